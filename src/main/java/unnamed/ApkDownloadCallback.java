/*
 * Reports an APK download in a VersionCheckDialog2 and, once the file arrives, opens it for
 * installation only if its signatures match the running app's. Each progress call updates the
 * dialog's text and progress bar. It also updates the shared downloadSpeed and cancelled fields,
 * which isCancel exposes. Speed is measured from the moment this object is built, because
 * startTime is set at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.login.VersionCheckDialog2;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import utility.BaseUtility;
import utility.FileCallback;

public final class ApkDownloadCallback extends FileCallback{

final VersionCheckDialog2 dialog;
	 
	  /**
	   * Whole KB per second averaged since startTime; it stays 0 until at least one full second
	   * has passed.
	   */
	  private int downloadSpeed = 0;
	 
	  /**
	   * Once set it is never cleared, so a slow download stays cancelled for the life of this
	   * callback.
	   */
	  private boolean cancelled = false;
	 
	  private long startTime = System.currentTimeMillis();
	  
	  public ApkDownloadCallback(VersionCheckDialog2 digg){
		  
		  this.dialog = digg;
		  
	  }
	 
	  public void onProcessLongTask(int fileSize, int len){
		  
		  
	    // Float division gives the done fraction, for example 2,500,000 of 5,000,000 bytes gives
	    // 0.5 and then 50; a fileSize of 0 yields NaN or Infinity, which the int cast turns into 0
	    // or Integer.MAX_VALUE.
	    float progress = (float) len / fileSize;
	    
	    int curProgress = (int) (progress * 100);
	 
	    String len_tmp = "";
	    String fileSize_tmp = "";
	 
	    int tempLen = len / 1024;
	    // At 1024 KB or more the KB count is split into thousands, so 5,242,880 bytes gives 5120
	    // KB and "    5,120 kb/". Below that, 512,000 bytes gives "    500 kb / ".
	    len_tmp = tempLen / 1024 > 0 ? "    " + tempLen / 1000 + "," + String.format(Locale.US, "%03d", tempLen - tempLen / 1000 * 1000) + " kb/" : "    " + tempLen + " kb / ";
	 
	    tempLen = fileSize / 1024;
	    // Same thousands split for the total size, ending in spaces so the speed can follow.
	    fileSize_tmp = (tempLen / 1024 > 0 ? tempLen / 1000 + "," + String.format(Locale.US, "%03d", tempLen - tempLen / 1000 * 1000) +
	        " kb    " : tempLen + " kb    ");
	 
	    int curTime = (int)((System.currentTimeMillis() - startTime) / 1000);
	    // The curTime > 0 check skips the first second, so there is no division by zero.
	    if(curTime > 0)
	      downloadSpeed = len / 1024 / curTime;
	    // give up when the download stays too slow
	    if(curTime > 15 && downloadSpeed < 30)
	      cancelled = true;
	 
	    try{
	      final int finalCurProgress = curProgress;
	      final String len_progress = len_tmp;
	      String fileSize_progress = fileSize_tmp;
	      
	        StringBuilder sb = new StringBuilder();
	        sb.append(fileSize_progress).append(downloadSpeed).append(" kb/sec");
	        fileSize_progress = sb.toString();
	        // A 10,240 KB file at 5,120 KB and 320 KB/s reads "    5,120 kb/10,240 kb    320
	        // kb/sec".
	        String progressMsg = len_progress + fileSize_progress;
	        VersionCheckDialog2.getVersionText(dialog).setText(progressMsg); 
	                    
	            VersionCheckDialog2.getDownloadProgress(dialog).setProgress(finalCurProgress);
	            // Only a value of 100 or more closes the dialog, which happens once len reaches
	            // fileSize.
	            if(finalCurProgress > 99)
	              dialog.dismiss();
	          
	      }catch(Exception ex){
	      ;
	    }
	  }
	 
	  public boolean isCancel(){return cancelled;}
	 
	  
	  
	  /**
	   * The dialog is closed first, whatever the outcome. The install view starts only for an
	   * existing file whose signer check passes.
	   */
	  public void onSuccess(File file){
	    dialog.dismiss();
	    if(file == null || !file.exists() || !hasSameSigner(file))
	     ;
	     else
	    {
	        Intent intent = new Intent();
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.setAction(Intent.ACTION_VIEW);
	        // The MIME type is chosen by BaseUtility from the file path; the intent needs
	        // FLAG_ACTIVITY_NEW_TASK because it starts from the dialog's context.
	        String type = BaseUtility.getMIMEType(file.getAbsolutePath());
	        intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), type);
	        dialog.getContext().startActivity(intent);
	      
	    }
	     
	  }
	 
	  /**
	   * Reads signatures from the downloaded archive and from the installed package, and compares
	   * the two arrays element by element in order. A parse failure, a missing or empty signature
	   * set, or any exception gives false.
	   */
	  private boolean hasSameSigner(File file){
	    try{
	      Context ctx = dialog.getContext();
	      PackageManager pm = ctx.getPackageManager();
	      PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
	      PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
	      if(archive == null || archive.signatures == null || archive.signatures.length == 0 || installed.signatures == null)
	        return false;
	      return Arrays.equals(archive.signatures, installed.signatures);
	    }catch(Exception ex){
	      return false;
	    }
	  }
	 
	  /**
	   * Hides the progress area and disables the close, confirm and cancel controls, then closes
	   * the dialog and shows the net_busy string as a short toast.
	   */
	  public void onFailure(Throwable trowable){
		  VersionCheckDialog2.getProgressLayout(dialog).setVisibility(View.GONE);
		  VersionCheckDialog2.getCloseImage(dialog).setEnabled(false);
		  VersionCheckDialog2.getConfirmButton(dialog).setEnabled(false);
		  VersionCheckDialog2.getCancelButton(dialog).setEnabled(false);
		  
	    String errorMsg = VersionCheckDialog2.getDialogContext(dialog).getResources().getString(R.string.net_busy);
	    dialog.dismiss();
	    Toast.makeText(VersionCheckDialog2.getDialogContext(dialog), errorMsg, Toast.LENGTH_SHORT).show();
	 }
}
