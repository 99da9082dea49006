/*
 * On completion, seeks the MediaPlayer back to 0; seekTo alone does not resume playback, so the
 * player rests at the start.
 */
package unnamed;

import android.media.MediaPlayer;

import com.edu.lyphone.teaPhone.teacher.ui.login.MipcaActivityCapture;

public final class LoopPlaybackListener implements MediaPlayer.OnCompletionListener
{
  final MipcaActivityCapture mipcaActivityCapture;

  public LoopPlaybackListener(MipcaActivityCapture activity)
  {
    this.mipcaActivityCapture=activity;
    
  }

  public final void onCompletion(MediaPlayer mediaPlayer)
  {
    mediaPlayer.seekTo(0);
  }
}
