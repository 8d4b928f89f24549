/*
 * Caches the views of one assessment or course list row, namely heading, start date, end date and
 * status, together with the row root and its LinearLayout container, and sends taps on the whole
 * row to the listener passed in.
 */
package com.welvara.hlog.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvara.hlog.R;

public class AssessmentsAndCoursesViewHolder extends RecyclerView.ViewHolder {

    public TextView tvHeading;
    public TextView tvStartDate;
    public TextView tvEndDate;
    public TextView tvStatus;
    public View view;
    public LinearLayout llView;

    /**
     * If the layout lacks one of these ids, findViewById returns null and the failure shows only
     * when that field is used.
     */
    public AssessmentsAndCoursesViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        view = itemView;
        view.setOnClickListener(onClickListener);
        llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
        tvHeading = (TextView) itemView.findViewById(R.id.tv_ac_heading);
        tvStartDate = (TextView) itemView.findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) itemView.findViewById(R.id.tv_ac_end_date);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
    }
}
