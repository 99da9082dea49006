/*
 * Mutable point for a LineChart that holds the current x and y plus previous coordinates, which
 * start at 0.
 */
package unnamed;

import com.github.mikephil.charting.charts.LineChart;

public final class LinePoint {

    final LineChart chart;

    public LinePoint(LineChart chart, float x, float y) {
        this.chart = chart;

        this.x = x;
        this.y = y;
    }

    public float x = 0;
    public float y = 0;

    public float prevX = 0;
    public float prevY = 0;
}
