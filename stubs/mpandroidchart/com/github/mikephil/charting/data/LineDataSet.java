// Stand-in for MPAndroidChart's LineDataSet: keeps line entries and their settings.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private float lineWidth;
    private boolean drawValues;
    private float valueTextSize;
    private float circleRadius;
    private int valueTextColor;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Stores the raw width; the library's setter clamps it to a fixed range and converts it from
     * dp to pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /**
     * Stores the raw radius; the library's setter converts it from dp to pixels and ignores values
     * below 1.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
