/*
 * Runnable that uploads a local image to cloud storage with the head-sculpture upload type. If the
 * reply has errorCode 0 and a result object, it copies the savePath, name and space from that
 * result into a setHeadSculpture request, whose reply goes to the fragment's handler.
 */
package unnamed;

import com.edu.lyphone.college.ui.fragment.person.PresonHomeFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;

import org.json.JSONObject;

public final class HeadSculptureUploader implements Runnable {
	final PresonHomeFragment fragment;
	private final String path;
	public HeadSculptureUploader(PresonHomeFragment fragment,String path){
		this.fragment = fragment;
		this.path = path;
	}
	@Override
	public final void run() {
		// A null path or a file that does not exist ends the task with no upload and no message.
		if (path != null && new File(path).exists()) {
			JSONObject obj = ClientSocketUtil.uploadImgToCloud(path,false, null,ClientSocketUtil.CLOUD_UPLOAD_TYPE_HEADSCULPTURE);
	
			if (obj != null) {
				try {
					if (obj.getInt("errorCode") == 0 && obj.has("result")) {
						JSONObject params = new JSONObject();
						JSONObject result = obj.getJSONObject("result");
						
						params.put("type", "user");
						params.put("savePath", result.getString("savePath"));
						params.put("name", result.getString("name"));
						params.put("space", result.getInt("space"));
						NetUtil.sendGetMessage(params, "setHeadSculpture",fragment.getHandler());
					}
				} catch (Exception e) {
					return;
				}
			}
		}	
	}
}
