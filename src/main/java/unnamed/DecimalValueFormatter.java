/*
 * Chart value formatter that renders each float value through the DecimalFormat given at
 * construction.
 */
package unnamed;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

public final class DecimalValueFormatter implements ValueFormatter {

    final Chart chart;
    private DecimalFormat format;

    public DecimalValueFormatter(Chart chart, DecimalFormat format) {
        this.chart = chart;
        this.format = format;
    }

    @Override
    public final String getFormattedValue(float value) {
        // Pattern, rounding and locale come wholly from the supplied format; a null format throws
        // here on the first value.
        return format.format(value);
    }
}
