/*
 * Loads a drawable off the UI thread through the activity's LoadImageFromWebOperations, then sets
 * it as the background of one of two activity buttons, chosen by a key passed with the URL.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

public final class ImageLoadTask extends AsyncTask {
   String imageKey;
   final MainActivity activity;

   // params: target key, image url
   @Override
   protected final Object doInBackground(Object... args) {
      String[] values = (String[])args;
      // The key is kept in a field because onPostExecute, which runs later on the UI thread, gets
      // only the drawable.
      this.imageKey = values[0];
      return this.activity.LoadImageFromWebOperations(values[1]);
   }

   @Override
   protected final void onPostExecute(Object result) {
      Drawable drawable = (Drawable)result;
      // "pgimage" goes to the bg button and "pgimage1" to the pg button; any other key, or a null
      // button, drops the drawable.
      if(MainActivity.getBgImageButton(this.activity) != null && this.imageKey.equals("pgimage")) {
         MainActivity.getBgImageButton(this.activity).setBackgroundDrawable(drawable);
      }

      if(MainActivity.getPgImageButton(this.activity) != null && this.imageKey.equals("pgimage1")) {
         MainActivity.getPgImageButton(this.activity).setBackgroundDrawable(drawable);
      }

   }

   private ImageLoadTask(MainActivity activity) {
      this.activity = activity;
   }

   public ImageLoadTask(MainActivity activity, byte ignored) {
      this(activity);
   }
}
