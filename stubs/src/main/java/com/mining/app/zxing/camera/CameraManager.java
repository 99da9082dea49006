// Stand-in for the QR capture demo's CameraManager (outside code that no registry serves). A camera is a
// device, so this "camera" is a still picture: whoever drives the screen hands it in with setStillPicture,
// the preview shows it on the surface, and each picture is delivered once as a preview frame for decoding.
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理 (单例)。预览帧取自交给它的静态图片。
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private SurfaceHolder holder;
	private boolean previewing;
	private Bitmap picture;
	private boolean pictureDelivered;
	private Handler previewHandler;
	private int previewMessage;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * 放入一张"拍到"的图片; 它成为下一帧预览, 并交给正在等待的解码请求。
	 */
	public synchronized void setStillPicture(Bitmap bitmap) {
		picture = bitmap;
		pictureDelivered = false;
		drawPreview();
		deliverFrame();
	}

	/** 打开相机, 预览画在 holder 的 surface 上 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		this.holder = holder;
	}

	public synchronized void closeDriver() {
		stopPreview();
		holder = null;
	}

	public synchronized void startPreview() {
		previewing = true;
		drawPreview();
	}

	public synchronized void stopPreview() {
		previewing = false;
		previewHandler = null;
	}

	/**
	 * 请求一帧: 有尚未交出的图片时立即以 message (obj 为 Bitmap) 发给 handler, 否则等下一张图片。
	 */
	public synchronized void requestPreviewFrame(Handler handler, int message) {
		previewHandler = handler;
		previewMessage = message;
		deliverFrame();
	}

	private void deliverFrame() {
		if (previewing && previewHandler != null && picture != null && !pictureDelivered) {
			pictureDelivered = true;
			previewHandler.obtainMessage(previewMessage, picture).sendToTarget();
			previewHandler = null;
		}
	}

	private void drawPreview() {
		if (!previewing || holder == null || picture == null) {
			return;
		}
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			canvas.drawBitmap(picture, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
