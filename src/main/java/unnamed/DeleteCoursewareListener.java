/*
 * Confirmation handler that deletes one courseware item: it takes the data map tagged on the
 * clicked view under R.id.TAG_KEY_MAP and sends its id to the deleteCourseware request, whose
 * reply goes to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForMyTeacher;
import com.edu.lyphone.college.util.NetUtil;

import java.util.Map;

import org.json.JSONObject;

public final class DeleteCoursewareListener implements DialogInterface.OnClickListener {
	private final View view;
	final SearchActivityForMyTeacher activity;
	public DeleteCoursewareListener(SearchActivityForMyTeacher activity,View view){
		this.activity = activity;
		this.view=view;
	}

	  @Override
	  public final void onClick(DialogInterface dialog,int which) {								        
		try{
			@SuppressWarnings("unchecked")
		    Map<String, Object> dataMap =(Map<String, Object>) view.getTag(R.id.TAG_KEY_MAP);
		    // With no tagged map nothing is sent; an exception from the cast or the JSON put ends
		    // the click without further effect.
		    if(dataMap!=null){
		    	JSONObject params =new JSONObject();
		    	params.put("id",dataMap.get("id"));
		    	NetUtil.sendGetMessage(params, "deleteCourseware",	activity.getHandler());
		    }
		   }catch(Exception e){
		   }
	   }
}
