// Stand-in for MPAndroidChart's YAxis: keeps the axis settings it is given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis {
    private boolean drawGridLines = true;
    private float axisMinValue;
    private float axisMaxValue;
    private YAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    /**
     * Only stores the minimum, which nothing here reads; the library's setter also marks it as
     * custom, so the axis stops taking its lower bound from the data.
     */
    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
