/*
 * Looks up the certification name and date text views once, when the holder is built, keeps the
 * row root in view, and forwards taps anywhere on the row to the supplied listener.
 */
package com.welvara.hlog.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvara.hlog.R;

public class CertificationViewHolder extends RecyclerView.ViewHolder {

    public TextView tvCertificationName;
    public TextView tvCertificationDate;
    public View view;

    public CertificationViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        view = itemView;
        view.setOnClickListener(onClickListener);
        tvCertificationName = (TextView) itemView.findViewById(R.id.tv_certification_name);
        tvCertificationDate = (TextView) itemView.findViewById(R.id.tv_certification_date);
    }
}
