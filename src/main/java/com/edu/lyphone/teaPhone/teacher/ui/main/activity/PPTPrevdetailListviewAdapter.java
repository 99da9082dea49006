package com.edu.lyphone.teaPhone.teacher.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import unnamed.PPTPrevAdapterImageHandler;
import unnamed.PPTPrevAdapterPreDrawListener;
import unnamed.PPTPrevAdapterLoadPictureTask;
import unnamed.PPTPrevAdapterReloadPictureTask;

import utility.StorageUtil;
import com.edu.lyphone.R;

@SuppressLint({ "ViewHolder", "InflateParams" })
public class PPTPrevdetailListviewAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	// Read directly by getCount and getItem, so it must be non-null before the list view asks for
	// rows.
	private List<BitmapEntity> objects = new ArrayList<BitmapEntity>();
	// The three pending fields are overwritten on each bind that finds a local thumbnail missing,
	// so they always describe the most recent such row only.
	public String pendingUrl = "";
	public String pendingName = "";
	public PPTPrevdetailListviewAdapter.ViewHolder pendingHolder;
	public Handler handler = new PPTPrevAdapterImageHandler(PPTPrevdetailListviewAdapter.this);
	
	// Swaps in the caller's list reference without notifying observers, so rows refresh only when
	// the caller triggers it.
	public List<BitmapEntity> setObjects(List<BitmapEntity> objs) {
		objects = objs;
		return objects;
	}

	public PPTPrevdetailListviewAdapter(Context context, List<BitmapEntity> objects) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public BitmapEntity getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each bind inflates a new row with its own holder and never
		// reuses a recycled one.
		convertView = inflater.inflate(R.layout.pptprev_detail_listview_item,null);

		PPTPrevdetailListviewAdapter.ViewHolder holder = new PPTPrevdetailListviewAdapter.ViewHolder(this);
		holder.imageView = (ImageView) convertView.findViewById(R.id.magic_ItemImage);
		// Example: screenWidth 1080 gives width 540 and height 540 * 9 / 16 = 303, since integer
		// division drops the fraction.
		holder.imageView.getLayoutParams().width = PPTPrevActivity.getInstance_2().screenWidth / 2;
		holder.imageView.getLayoutParams().height = (PPTPrevActivity.getInstance_2().screenWidth / 2) * 9 / 16;
		holder.textView = (TextView) convertView.findViewById(R.id.magic_ItemText);

		convertView.setTag(holder);

		BitmapEntity bitmapEntity = getItem(position);

		// Same object as holder, read back through the tag.
		PPTPrevdetailListviewAdapter.ViewHolder vh = (PPTPrevdetailListviewAdapter.ViewHolder) convertView.getTag();
		if(bitmapEntity.getUri_thumb() != null) {
			if(bitmapEntity.getUri_thumb().startsWith("http://")) {
				// The progress background is set first so the row shows an animation until a
				// picture replaces it; the animation is handed to a pre-draw listener on this
				// view.
				vh.imageView.setBackgroundResource(R.drawable.magic_ppt_progress_background);
				AnimationDrawable animationDrawable = (AnimationDrawable) vh.imageView.getBackground();
				PPTPrevAdapterPreDrawListener onPreDrawListener = new PPTPrevAdapterPreDrawListener(PPTPrevdetailListviewAdapter.this, animationDrawable);
				vh.imageView.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
				
				// Cache path example: name "slide3" gives <receive dir><presentation
				// hash>/slide3.png, the same path getPicture writes.
				String fileDir = StorageUtil.getReceiveFileDir() + PPTPrevActivity.getInstance_2().thisPPTHashCode;
				String picName = bitmapEntity.getName() + ".png";
				String filePath = fileDir + "/" + picName;
				
				File pictureFile = new File(filePath);
				// Only an uncached picture starts a thread; the holder goes with it so the task
				// can fill this exact row.
				if(!pictureFile.exists()) {
					String uriThumb = bitmapEntity.getUri_thumb();
					String picturename = bitmapEntity.getName();
					
					PPTPrevAdapterLoadPictureTask lpt = new PPTPrevAdapterLoadPictureTask(PPTPrevdetailListviewAdapter.this, uriThumb, picturename, vh);
					new Thread(lpt).start();
				} else {
					vh.imageView.setImageURI(Uri.fromFile(new File(filePath)));
				}
			} else {
				File picFile = new File(bitmapEntity.getUri_thumb());
				if (picFile.exists()) {
					vh.imageView.setImageURI(Uri.fromFile(new File(bitmapEntity.getUri_thumb())));
				} else {
					// Example: "/x/recv/model1/slide3.png" gives jpgName "slide3.jpg", parent
					// "/x/recv/model1" and thisModel "/model1" (slash kept), so the address ends
					// in "/tmp/model1/slide3.jpg". The file needs a parent directory, because
					// getParent returns null otherwise and substring would throw.
					String jpgName = picFile.getName().replace(".png", ".jpg");
					String thisParentPath = picFile.getParent();
					String thisModel = thisParentPath.substring(thisParentPath.lastIndexOf("/"));
					String bigPicUrl = "http://" + ClientSocketUtil.ServerIP() + ":13700/tmp" + thisModel + "/" + jpgName;
					Log.e("111111111111111", "1==================  " + bigPicUrl);
					pendingHolder = vh;
					// Example: "slide3.jpg" becomes pendingName "slide3".
					pendingName = jpgName.replace(".jpg", "");
					pendingUrl = bigPicUrl;
					// The picture is requested first. The reload thread takes this row's values
					// and waits 1500 ms itself, so the UI thread is not blocked.
					PPTPrevActivity.getInstance_2().getNewPicture(pendingName);
					Thread reloadBigPicThread = new Thread(new PPTPrevAdapterReloadPictureTask(PPTPrevdetailListviewAdapter.this, pendingUrl, pendingName, pendingHolder));
					reloadBigPicThread.start();
				}
			}
		}
		// Set on every row; when uri_thumb is null the image keeps its layout default.
		vh.textView.setText(bitmapEntity.getName());

		return convertView;
	}

	// Returns the cache path when the PNG already exists (no network use) or after a successful
	// download and save; returns null on a malformed address, an I/O error or a failed save. If
	// the stream doesn't decode, bitmap is null, compress throws, and the catch below logs it and
	// returns null.
	public String getPicture(String picUrl, String picname) {
		//设置图片地址
		String picPath = null;
		try {
			URL url = new URL(picUrl);
			String dir = StorageUtil.getReceiveFileDir() + PPTPrevActivity.getInstance_2().thisPPTHashCode;
			String picName = picname + ".png";
			String picPathName = dir + "/" + picName;
			picPath = picPathName;
			File file = new File(picPathName);
			//判断是否已存在缓存图片
			if (!file.exists()) {
				//打开远程链接
				URLConnection connection = url.openConnection();
				connection.connect();
				//获取图片
				InputStream is = connection.getInputStream();
				Bitmap bitmap;
				// The finally closes the input stream even when decoding throws.
				try {
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
				//保存图片
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					// PNG is lossless, so the quality value 100 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
				} catch (Exception e) {
					// Closes the stream on failure so the file handle is released before logging.
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException ignored) {
						}
					}
					ErrorUtility.writeErrorLog(e);
					picPath = null;
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			picPath = null;
		} catch (IOException e) {
			e.printStackTrace();
			picPath = null;
		}
		
		return picPath;
	}

	// Row views kept in the row's tag, with a reference to the adapter that built them.
	public static class ViewHolder {

		ImageView imageView;
		TextView textView;
		final PPTPrevdetailListviewAdapter adapter;
	
		protected ViewHolder(PPTPrevdetailListviewAdapter pptprevdetaillistviewadapter)
	    {
		    adapter = pptprevdetaillistviewadapter;
	    }

		/**
		 * Static accessor to the package-private image field, for code outside this package.
		 */
		public static ImageView getImageView1(ViewHolder holder) {
			return holder.imageView;
		}
	}
}
