/*
 * Holds one chart row of a RecyclerView: a heading plus both a bar chart and a line chart, each
 * looked up once by id when the holder is created, so binding code can fill whichever chart the
 * row uses.
 */
package com.welvara.hlog.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.welvara.hlog.R;

public class ChartViewHolder extends RecyclerView.ViewHolder {

    public TextView heading;
    public BarChart barChart;
    public LineChart lineChart;

    public ChartViewHolder(View itemView) {
        super(itemView);
        heading = (TextView) itemView.findViewById(R.id.tv_chart_heading);
        barChart = (BarChart) itemView.findViewById(R.id.chart_bar);
        lineChart = (LineChart) itemView.findViewById(R.id.chart_line);
    }
}
