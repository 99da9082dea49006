package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.VersionCheckDialog2;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import utility.BaseUtility;
import utility.FileCallback;

/**
 * Shows download progress and speed in the version dialog. It cancels slow downloads and installs
 * the result only if its signatures match.
 */
public final class MainApkDownloadCallback extends FileCallback {
   private boolean cancelled = false;
   private int speed;
   /**
    * The speed is averaged from construction time, not from the latest chunk.
    */
   private long startTime = System.currentTimeMillis();
   final VersionCheckDialog2 dialog;

   public MainApkDownloadCallback(VersionCheckDialog2 dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onProcessLongTask(int total, int loaded) {
      // Float division truncated to an int: 2,500,000 of 10,000,000 bytes gives 25.
      int percent = (int)((float)loaded / (float)total * 100.0F);
      int loadedKb = loaded / 1024;
      String loadedText;
      // From 1024 kb up, the value is split by 1000 with a comma: 5,000,000 bytes gives 4882 kb,
      // shown as "4,882 kb/". Below that: "512 kb / ".
      if(loadedKb / 1024 > 0) {
         StringBuilder loadedBuilder = (new StringBuilder("    ")).append(loadedKb / 1000).append(",");
         int loadedRest = loadedKb - loadedKb / 1000 * 1000;
         loadedText = loadedBuilder.append(String.format("%03d", loadedRest)).append(" kb/").toString();
      } else {
         loadedText = "    " + loadedKb + " kb / ";
      }

      int totalKb = total / 1024;
      StringBuilder totalBuilder;
      // 10,485,760 bytes gives 10240 kb, shown as "10,240 kb    ".
      if(totalKb / 1024 > 0) {
         totalBuilder = (new StringBuilder(String.valueOf(totalKb / 1000))).append(",");
         int totalRest = totalKb - totalKb / 1000 * 1000;
         totalBuilder = totalBuilder.append(String.format("%03d", totalRest)).append(" kb    ");
      } else {
         totalBuilder = (new StringBuilder(String.valueOf(totalKb))).append(" kb    ");
      }

      String totalText = totalBuilder.toString();
      int elapsedSeconds = (int)((System.currentTimeMillis() - this.startTime) / 1000L);
      // In the first second the speed keeps its previous value, which starts at 0.
      if(elapsedSeconds > 0) {
         this.speed = loadedKb / elapsedSeconds;
      }

      // give up when the download is still slower than 30 kb/sec after 15 seconds
      if(elapsedSeconds > 15 && this.speed < 30) {
         // Once set, cancelled is never cleared. For example, 400 kb after 20 s averages 20 kb/s,
         // which cancels.
         this.cancelled = true;
      }

      try {
         StringBuilder speedBuilder = (new StringBuilder(String.valueOf(totalText))).append(this.speed).append(" kb/");
         String speedText = speedBuilder.append("sec").toString();
         StringBuilder progressBuilder = new StringBuilder(String.valueOf(loadedText));
         TextView versionText = VersionCheckDialog2.getVersionText(this.dialog);
         StringBuilder fullBuilder = progressBuilder.append(speedText);
         versionText.setText(fullBuilder.toString());
         VersionCheckDialog2.getProgressBar(this.dialog).setProgress(percent);
         if(percent > 99) {
            this.dialog.dismiss();
         }
      } catch (Exception e) {
         return;
      }

   }

   @Override
   public final boolean isCancel() {
      return this.cancelled;
   }

   @Override
   public final void onSuccess(File file) {
      this.dialog.dismiss();
      // If the file is missing or its signatures differ from the installed app, nothing is
      // installed after the dismiss.
      if(file != null && file.exists() && hasSameSignature(this.dialog.getContext(), file)) {
         Intent installIntent = new Intent();
         // The new-task flag lets the install screen start from the dialog's context.
         installIntent.addFlags(268435456);
         installIntent.setAction("android.intent.action.VIEW");
         String mimeType = BaseUtility.getMIMEType(file.getAbsolutePath());
         StringBuilder uriBuilder = new StringBuilder("file://");
         String absolutePath = file.getAbsolutePath();
         Uri fileUri = Uri.parse(uriBuilder.append(absolutePath).toString());
         installIntent.setDataAndType(fileUri, mimeType);
         Context context = this.dialog.getContext();
         context.startActivity(installIntent);
      }

   }

   private static boolean hasSameSignature(Context context, File file) {
      try {
         PackageManager packageManager = context.getPackageManager();
         PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
         PackageInfo installedInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
         // A missing or empty signature list on either side counts as a mismatch.
         if(archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
               || installedInfo.signatures == null || installedInfo.signatures.length == 0) {
            return false;
         }
         // Compared as sets, so the order of signatures doesn't matter.
         return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)).equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
      } catch (Exception e) {
         return false;
      }
   }

   @Override
   public final void onFailure(Throwable error) {
      // Controls are disabled and the message text is read before dismiss(), while the dialog is
      // still valid.
      VersionCheckDialog2.getProgressContainer(this.dialog).setVisibility(View.GONE);
      VersionCheckDialog2.getCloseImage(this.dialog).setEnabled(false);
      VersionCheckDialog2.getDownloadButton(this.dialog).setEnabled(false);
      VersionCheckDialog2.getCancelButton(this.dialog).setEnabled(false);
      String failureText = VersionCheckDialog2.getActivity(this.dialog).getResources().getString(R.string.net_busy);
      this.dialog.dismiss();
      Toast.makeText(VersionCheckDialog2.getActivity(this.dialog), failureText, Toast.LENGTH_SHORT).show();
   }
}
