/*
 * A dialog button handler that opens the system wireless settings screen, started for a result
 * with request code 0 on the fragment's host activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import ui.MyFragment;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener
{
    final MyFragment fragment;

    public WifiSettingsClickListener(MyFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        MyFragment.getHostActivity(this.fragment).startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), 0);
    }
}
