/*
 * Prepares share data for the gallery page on screen and stores it in the shared CollegeMediator.
 * It reads the page's JSON entry from the mediator's "imgMap" by the current page index and takes
 * the matching item from the shared selected-bitmap list. It then picks a title and link by the
 * item's resource type and formats a size summary. The url, title, summary and description entries
 * are written to the mediator; a JSON or encoding error shows a share-failed toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.college.dialog.ShareDialog;
import com.edu.lyphone.college.ui.GalleryActivity2;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public final class ShareClickListener implements android.view.View.OnClickListener {

	public final void onClick(View view) {

		CollegeMediator collegemediator = CollegeMediator.getInstance();
		// Without an "imgMap" entry, or with no JSON object for the current page, the click does
		// nothing.
		if (collegemediator.containsKey("imgMap")) {
			Map map = (Map) collegemediator.getMediatorObject("imgMap");
			JSONObject jsonobject = (JSONObject) map.get(GalleryActivity2
					.getCurrentPage(activity));

			try {
				if (jsonobject != null) {

					ImageItem imageItem = Bimp.tempSelectBitmap
							.get(GalleryActivity2.getCurrentPage(activity));
					String savePath = jsonobject.getString("savePath");
					String name = jsonobject.getString("name");
					int space = jsonobject.getInt("space");

					String title = "";
					String url = "";
					boolean picFlag = false;
					boolean audioFlag = false;

					// Types are matched by substring, with audio checked before video; any other
					// type is treated as a picture.
					if (imageItem.getResType().indexOf("audio") != -1) {
						title = "音频资源分享";
						audioFlag = true;

					} else if (imageItem.getResType().indexOf("video") != -1) {
						title = "视频资源分享";
					} else {
						title = "图片资源分享";
						picFlag = true;
					}

					// Pictures link straight to the cloud file address. Audio and video link to a
					// web share page that carries the stored file and web domains, the save path
					// and the encoded name.
					if (picFlag == true) {

						url = (new StringBuilder())
								.append(SystemUtil.getCloudBaseFileUrl())
								.append("image.do?f=").append(savePath).toString();
					} else if (audioFlag == true) {

						// URLEncoder turns spaces into +, and the replace turns those into %20, so
						// a name "my clip" becomes my%20clip.
						url = (new StringBuilder())
								.append(SystemUtil.getCloudBaseWebUrl())
								.append("appFunction/noteShare_audio.html?fileDomain=")
								.append(ClientSocketUtil.getString("fileDomain",
										""))
								.append("&webDomain=")
								.append(ClientSocketUtil.getString("webDomain", ""))
								.append("&savePath=").append(savePath)
								.append("&titleName=").append(URLEncoder.encode(name, "UTF-8").replace("+", "%20")).toString();
					} else {

						url = (new StringBuilder())
								.append(SystemUtil.getCloudBaseWebUrl())
								.append("appFunction/noteShare_vedio.html?fileDomain=")
								.append(ClientSocketUtil.getString("fileDomain",
										""))
								.append("&webDomain=")
								.append(ClientSocketUtil.getString("webDomain", ""))
								.append("&savePath=").append(savePath)
								.append("&titleName=").append(URLEncoder.encode(name, "UTF-8").replace("+", "%20")).toString();

					}
					collegemediator.setMediatorObject("url", url);
					collegemediator.setMediatorObject("title", title);

					String summary = "";
					// Integer division picks the unit: 3145728 gives 3M, 5000 gives 4K because
					// 5000/1024 is 4, and 500 stays as 500 bytes.
					if (space / 1024 / 1024 > 0) {
						summary = name + "\r\n 资源大小:" + space / 1024 / 1024 + "M";
					} else if (space / 1024 > 0) {
						summary = name + "\r\n 资源大小:" + space / 1024 + "K";
					} else {
						summary = name + "\r\n 资源大小:" + space + "字节";
					}
					collegemediator.setMediatorObject("summary", summary);
					collegemediator.setMediatorObject("description", "" + summary);
					new ShareDialog(activity,
							false).setCanceledOnTouchOutside(true);
					Toast.makeText(activity, "该功能暂未开放", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				Toast.makeText(activity, "资源分享失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public ShareClickListener(final GalleryActivity2 activity2) {
		activity = activity2;
	}

	public ShareClickListener(final GalleryActivity2 activity2, byte byte0) {
		this(activity2);
	}

	final GalleryActivity2 activity;
}
