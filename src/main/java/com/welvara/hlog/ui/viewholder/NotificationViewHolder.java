/*
 * Caches the heading and date text views of one notification row, keeps the root in the public
 * view field, and routes taps on the row to the caller's listener.
 */
package com.welvara.hlog.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvara.hlog.R;

public class NotificationViewHolder extends RecyclerView.ViewHolder {

    public TextView tvNotificationHeading;
    public TextView tvNotificationDate;
    public View view;

    public NotificationViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        view = itemView;
        view.setOnClickListener(onClickListener);
        tvNotificationHeading = (TextView) itemView.findViewById(R.id.tv_notif_head);
        tvNotificationDate = (TextView) itemView.findViewById(R.id.tv_notif_date);
    }
}
