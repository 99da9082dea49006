package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.college.dialog.ShareDialog;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds the share url, title and size summary for the current page and stores them in
 * CollegeMediator under url, title, summary and description.
 */
public final class PhotoViewPagerShareClickListener implements android.view.View.OnClickListener {
	public PhotoViewPagerShareClickListener(PhotoViewPager thisPager) {
		this.pager = thisPager;
	}

	public PhotoViewPagerShareClickListener(PhotoViewPager thisPager, byte b) {
		this(thisPager);
	}

	@Override
	public final void onClick(View v) {
		CollegeMediator mediator = CollegeMediator.getInstance();
		// Nothing happens unless the mediator holds "imgMap", keyed by page position, and it has
		// an entry for the current page.
		if (mediator.containsKey("imgMap")) {
			@SuppressWarnings("unchecked")
			Map<Integer, JSONObject> map = (Map<Integer, JSONObject>) mediator.getMediatorObject("imgMap");
			JSONObject imgObj = map.get(PhotoViewPager.getPosition(pager));
			// A missing JSON key throws; nothing after the failing step is stored, and a toast
			// tells the user.
			try {
				if (null != imgObj) {
					ImageItem item = Bimp.tempSelectBitmap.get(PhotoViewPager.getPosition(pager));
					String savePath = imgObj.getString("savePath");
					String name = imgObj.getString("name");
					int space = imgObj.getInt("space");
					boolean isImage = false;
					boolean isAudio = false;
					String title;
					// "audio" is tested before "video", and any type matching neither is treated
					// as an image.
					if (item.getResType().indexOf("audio") != -1) {
						isAudio = true;
						title = "音频资源分享";
					} else if (item.getResType().indexOf("video") != -1) {
						title = "视频资源分享";
					} else {
						isImage = true;
						title = "图片资源分享";
					}
					String url;
					// Images link straight to the file service. Audio and video link to web share
					// pages that take fileDomain, webDomain, savePath and name as query
					// parameters.
					if (isImage) {
						url = new StringBuilder(String.valueOf(SystemUtil.getCloudBaseFileUrl())).append("image.do?f=")
								.append(savePath).toString();
					} else if (isAudio) {
						url = new StringBuilder(String.valueOf(SystemUtil.getCloudBaseWebUrl())).append("appFunction/noteShare_audio.html?fileDomain=")
								.append(ClientSocketUtil.getString("fileDomain", "")).append("&webDomain=")
								.append(ClientSocketUtil.getString("webDomain", "")).append("&savePath=").append(savePath).append("&titleName=")
								.append(URLEncoder.encode(name, "UTF-8").replace("+", "%20")).toString();
					} else {
						url = new StringBuilder(String.valueOf(SystemUtil.getCloudBaseWebUrl())).append("appFunction/noteShare_vedio.html?fileDomain=")
								.append(ClientSocketUtil.getString("fileDomain", "")).append("&webDomain=")
								.append(ClientSocketUtil.getString("webDomain", "")).append("&savePath=").append(savePath).append("&titleName=")
								.append(URLEncoder.encode(name, "UTF-8").replace("+", "%20")).toString();
					}
					mediator.setMediatorObject("url", url);
					mediator.setMediatorObject("title", title);
					String description;
					// Integer division picks the unit: 3,500,000 bytes gives 3M, 5,000 gives 4K,
					// 900 stays 900 bytes.
					if (space / 1024 / 1024 > 0) {
						description = new StringBuilder(String.valueOf(name)).append("\r\n ").append("资源大小:").append(space / 1024 / 1024)
								.append("M").toString();
					} else if (space / 1024 > 0) {
						description = new StringBuilder(String.valueOf(name)).append("\r\n ").append("资源大小:").append(space / 1024)
								.append("K").toString();
					} else {
						description = new StringBuilder(String.valueOf(name)).append("\r\n ").append("资源大小:").append(space).append("字节")
								.toString();
					}
					mediator.setMediatorObject("summary", description);
					mediator.setMediatorObject("description", "" + description);

					final ShareDialog dialog = new ShareDialog(pager, false);
					dialog.setCanceledOnTouchOutside(true);
					Toast.makeText(pager, "该功能暂未开放", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(pager, "资源分享失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	final PhotoViewPager pager;

}
