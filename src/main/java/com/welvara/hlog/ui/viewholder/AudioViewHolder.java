/*
 * Holds the heading and duration text views of an audio row and sends taps on the row to the given
 * listener; VideoViewHolder extends it and reuses these lookups.
 */
package com.welvara.hlog.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvara.hlog.R;

public class AudioViewHolder extends RecyclerView.ViewHolder {

    public TextView tvHeading;
    public TextView tvDuration;
    public View view;

    public AudioViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        view = itemView;
        view.setOnClickListener(onClickListener);
        tvHeading = (TextView) itemView.findViewById(R.id.text);
        tvDuration = (TextView) itemView.findViewById(R.id.answer1);
    }
}
