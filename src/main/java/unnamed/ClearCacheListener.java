/*
 * Dialog button handler that empties the home and download storage directories and then asks the
 * settings fragment to recompute its displayed cache size.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.person.SettingHomeFragment;
import com.edu.lyphone.college.util.SystemUtil;

import utility.StorageUtil;

public final class ClearCacheListener implements DialogInterface.OnClickListener{
	
	final SettingHomeFragment fragment;
	public ClearCacheListener(SettingHomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Both folders are cleared before refreshCacheSize runs, so the size it shows is measured
		// after the files are gone.
		SystemUtil.deleteFolderFile(StorageUtil.getHomeDir(), false);
		SystemUtil.deleteFolderFile(StorageUtil.getDownloadFileDir(), false);
		SettingHomeFragment.refreshCacheSize(fragment);
	}
}
