/*
 * Caches six text views of one ILTTrainings row: heading, subheading, start date, post-test score,
 * feedback and status.
 */
package com.welvara.hlog.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvara.hlog.R;

public class ILTTrainingsViewHolder extends RecyclerView.ViewHolder {

    public TextView tvHeading;
    public TextView tvSubHeading;
    public TextView tvStartDate;
    public TextView tvPostTestScore;
    public TextView tvFeedback;
    public TextView tvStatus;

    /**
     * Unlike the other holders here, this one takes no click listener and keeps no root view, so
     * its rows react to taps only if the caller wires them elsewhere.
     */
    public ILTTrainingsViewHolder(View itemView) {
        super(itemView);
        tvHeading = (TextView) itemView.findViewById(R.id.tv_ilt_heading);
        tvSubHeading = (TextView) itemView.findViewById(R.id.tv_ilt_subheading);
        tvStartDate = (TextView) itemView.findViewById(R.id.tv_start_date);
        tvPostTestScore = (TextView) itemView.findViewById(R.id.tv_post_training_score);
        tvFeedback = (TextView) itemView.findViewById(R.id.tv_feedback);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
    }
}
