/*
 * Recentres a bar or line chart's viewport on a given x index and y value. It shifts a copy of the
 * chart's touch matrix and hands the result back through refreshTouch.
 */
package unnamed;

import android.graphics.Matrix;

import com.github.mikephil.charting.charts.BarLineChartBase;

public final class ChartRefreshRunnable implements Runnable {

    final BarLineChartBase chart;
    private final int pointX;
    private final float pointY;

    public ChartRefreshRunnable(BarLineChartBase chart, int pointX, float pointY) {
        this.chart = chart;

        this.pointX = pointX;
        this.pointY = pointY;
    }

    @Override
    public final void run() {
        // 平移触摸矩阵，使可见区域以指定点为中心
        float invisibleX = chart.mDeltaX / chart.mScaleX;
        float invisibleY = chart.mDeltaY / chart.mScaleY;
        // The point is moved half a visible span left and up in value units, so the view's corner
        // lands there; e.g. pointX 10, mDeltaX 8, mScaleX 2 gives a span of 4 and x 8.
        float[] tmp = new float[]{
                pointX - invisibleX / 2, pointY + invisibleY / 2
        };
        Matrix touchMatrix = new Matrix();
        // The chart's own matrix stays untouched until refreshTouch takes the new one.
        touchMatrix.set(chart.mMatrixTouch);
        chart.transformPointArray(tmp);
        touchMatrix.postTranslate(-tmp[0] + chart.getOffsetLeft(), -tmp[1] - chart.getOffsetTop());
        chart.refreshTouch(touchMatrix);
    }
}
