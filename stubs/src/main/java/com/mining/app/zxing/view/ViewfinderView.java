// Stand-in for the QR capture demo's ViewfinderView (outside code that no registry serves): dims the preview
// outside a centred square frame and outlines the frame the code should be placed in.
package com.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 取景框: 框外半透明遮罩, 框四角描边。
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 重画取景框 */
	public void drawViewfinder() {
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int side = Math.min(width, height) * 5 / 8;
		Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setColor(Color.GREEN);
		int len = side / 8;
		int thick = Math.max(2, side / 80);
		canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, paint);
		canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, paint);
		canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, paint);
		canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, paint);
		canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, paint);
	}
}
