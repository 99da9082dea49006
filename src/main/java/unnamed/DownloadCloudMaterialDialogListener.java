/*
 * When the dialog button is pressed, downloads and opens a cloud material whose URL, name and type
 * were fixed at construction, passing the interaction's parent to BaseUtility as the context to
 * open it in.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.interaction.AbstractBaseJSInteraction;

import utility.BaseUtility;

public final class DownloadCloudMaterialDialogListener implements
		DialogInterface.OnClickListener {
	final AbstractBaseJSInteraction interaction;
	private final String url;
	private final String name;
	private final int type;

	public DownloadCloudMaterialDialogListener(
			AbstractBaseJSInteraction interaction, String url, String name,
			int type) {
		this.interaction = interaction;
		this.url = url;
		this.name = name;
		this.type = type;
	}

	public void onClick(DialogInterface dialog, int which) {
		BaseUtility.downloadAndOpenCloudMaterial(this.url, this.name, this.type,
				this.interaction.getParent());
	}
}
