/*
 * A second Gson TypeToken for List<String>, the same as StringListTypeToken; its activity field is
 * never read.
 */
package unnamed;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeTokenB extends TypeToken<List<String>> {
   final MainActivity activity;

   public StringListTypeTokenB(MainActivity activity) {
      this.activity = activity;
   }
}
