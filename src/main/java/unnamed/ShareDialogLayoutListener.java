/*
 * One-shot layout listener for the share dialog. On the first layout pass, it stores the QR image
 * view's measured width as the static QR size and then generates the QR code at that size.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.edu.lyphone.college.dialog.ShareDialog;

public final class ShareDialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ShareDialog dialog;

	public ShareDialogLayoutListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
    @SuppressWarnings("deprecation")
	public final void onGlobalLayout() {
		// Unregistering first means later layout passes do not regenerate the code, and it runs
		// only once the width has been measured.
		ShareDialog.getQrImageView(dialog).getViewTreeObserver().removeOnGlobalLayoutListener(this);
		ShareDialog.setQrSize(ShareDialog.getQrImageView(dialog).getMeasuredWidth());
		ShareDialog.generateQrCode(dialog, ShareDialog.getQrSize());
	}


}
