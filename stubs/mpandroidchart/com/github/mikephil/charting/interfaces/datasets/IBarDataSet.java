// Stand-in for MPAndroidChart's IBarDataSet: the bar data set type that BarData holds.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    BarEntry getEntryForIndex(int index);

    int getEntryCount();

    String getLabel();
}
