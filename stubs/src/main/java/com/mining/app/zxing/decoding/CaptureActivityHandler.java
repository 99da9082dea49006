// Stand-in for the QR capture demo's CaptureActivityHandler (outside code that no registry serves): starts
// the preview, decodes each preview frame on a decode thread with zxing core's MultiFormatReader, and hands
// a found code back to MipcaActivityCapture.handleDecode(Result, Bitmap); on failure it asks for the next frame.
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.edu.lyphone.teaPhone.teacher.ui.login.MipcaActivityCapture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫描界面的消息处理: 预览、解码、回传结果。
 */
public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final MipcaActivityCapture activity;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private State state;

	/**
	 * decodeFormats 为 null 时识别 QR 码与常见条码; characterSet 为 null 时由解码器判断字符集。
	 */
	public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		final MultiFormatReader reader = new MultiFormatReader();
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				if (message.what == DECODE) {
					decode(reader, (Bitmap) message.obj);
				}
				return true;
			}
		});
		state = State.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	/** 在解码线程中识别一帧 */
	private void decode(MultiFormatReader reader, Bitmap frame) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
		} catch (ReaderException e) {
			// 本帧没有可识别的码
		} finally {
			reader.reset();
		}
		if (result != null) {
			obtainMessage(DECODE_SUCCEEDED, new Object[] { result, frame }).sendToTarget();
		} else {
			obtainMessage(DECODE_FAILED).sendToTarget();
		}
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case DECODE_SUCCEEDED:
			if (state == State.PREVIEW) {
				state = State.SUCCESS;
				Object[] decoded = (Object[]) message.obj;
				activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
			}
			break;
		case DECODE_FAILED:
			if (state == State.PREVIEW) {
				CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			}
			break;
		default:
			break;
		}
	}

	/** 停止预览与解码线程, 丢弃未处理的结果 */
	public void quitSynchronously() {
		state = State.DONE;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 继续退出
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			activity.drawViewfinder();
		}
	}
}
