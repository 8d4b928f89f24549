/*
 * Bundles an MPAndroidChart bar dataset and line dataset with a heading resource id, keeping the
 * references as passed, with no null checks.
 */
package com.welvara.hlog.model.item;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;

public class ChartItem {
    public BarData barData;
    public LineData lineData;
    public int headingResource;

    public ChartItem(int headingResource, BarData barData, LineData lineData) {
        this.headingResource = headingResource;
        this.barData = barData;
        this.lineData = lineData;
    }
}
