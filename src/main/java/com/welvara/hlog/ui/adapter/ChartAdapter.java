/*
 * Turns each ChartItem into a card with a heading, a bar chart and a line chart drawn with
 * MPAndroidChart. setDataset replaces the list, stores GraphColumn and refreshes. GraphColumn sets
 * the top of both bar-chart Y axes, while the line-chart Y axes always run from 0 to 100. Every
 * bind styles the charts again, because recycled holders keep the settings from their last row.
 */
package com.welvara.hlog.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.welvara.hlog.R;
import com.welvara.hlog.model.item.ChartItem;
import com.welvara.hlog.ui.activity.PerformanceActivity;
import com.welvara.hlog.ui.viewholder.ChartViewHolder;

import java.util.ArrayList;

public class ChartAdapter extends RecyclerView.Adapter<ChartViewHolder> {
    /**
     * This is set only by setDataset and is 0 before then, so until that call both bar axes run
     * from 0 to 0.
     */
    private int GraphColumn;
    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<ChartItem> dataset;

    // Constructor
    public ChartAdapter(ArrayList<ChartItem> dataset, Context context) {
        this.dataset = dataset;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_chart, parent, false);
        return new ChartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChartViewHolder vh, int position) {

        ChartItem item = dataset.get(position);
        // A null item returns early, so the recycled holder keeps showing its previous contents.
        if (item == null) {
            return;
        }

        vh.heading.setText(item.headingResource);
        // An empty description means no description text is drawn on the chart.
        vh.barChart.setDescription("");
        vh.barChart.setData(item.barData);
        vh.barChart.setBackgroundColor(Color.WHITE);
        vh.barChart.setDrawGridBackground(false);
        vh.barChart.setDrawBarShadow(false);

        vh.lineChart.setBackgroundColor(Color.WHITE);
        vh.lineChart.setDrawGridBackground(false);
        vh.lineChart.setDescription("");

        // Both bar axes get the same range and formatter, so the labels on the left and right
        // sides match.
        YAxis y1 = vh.barChart.getAxisRight();
        y1.setDrawGridLines(false);
        y1.setAxisMinValue(0);
        y1.setAxisMaxValue(GraphColumn);
        y1.setValueFormatter(new CustomFormatter());

        YAxis y2 = vh.barChart.getAxisLeft();
        y2.setDrawGridLines(false);
        y2.setAxisMinValue(0);
        y2.setAxisMaxValue(GraphColumn);
        y2.setValueFormatter(new CustomFormatter());

        XAxis xAxis1 = vh.barChart.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setSpaceBetweenLabels(5);

        vh.lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis y3 = vh.lineChart.getAxisRight();
        y3.setDrawGridLines(false);
        y3.setAxisMinValue(0);
        y3.setAxisMaxValue(100);
        y3.setValueFormatter(new CustomFormatter());

        YAxis y4 = vh.lineChart.getAxisLeft();
        y4.setDrawGridLines(false);
        y4.setAxisMinValue(0);
        y4.setAxisMaxValue(100);
        y4.setValueFormatter(new CustomFormatter());

        // The user cannot zoom the bar chart in to fewer than ten x values.
        vh.barChart.setVisibleXRangeMinimum(10);

        vh.lineChart.setData(item.lineData);

    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    /**
     * The fraction is dropped rather than rounded, so 7.9 shows as "7".
     */
    private class CustomFormatter implements YAxisValueFormatter {

        @Override
        public String getFormattedValue(float v, YAxis yAxis) {
            return (int) v + "";
        }
    }

    public void setDataset(ArrayList<ChartItem> list, int GraphColumn) {
        dataset = list;
        this.GraphColumn = GraphColumn;
        notifyDataSetChanged();
        // list.size() is read after the refresh call, so a null list throws here after it has
        // already been stored.
        Log.d(PerformanceActivity.TAG, "Dataset Size: " + list.size());
    }

}
