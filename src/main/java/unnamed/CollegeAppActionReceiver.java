package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

 public final class CollegeAppActionReceiver extends BroadcastReceiver {
	  @Override 
	  public final void onReceive(Context context, Intent intent) {
	  	// The action is read and its result discarded, so a received broadcast changes nothing
	  	// here.
	  	intent.getAction();
	  }
}
