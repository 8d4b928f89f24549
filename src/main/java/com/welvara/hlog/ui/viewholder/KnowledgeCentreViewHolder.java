/*
 * Holds one knowledge centre row, a heading text and an action image, with the whole row wired to
 * the given click listener.
 */
package com.welvara.hlog.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvara.hlog.R;

public class KnowledgeCentreViewHolder extends RecyclerView.ViewHolder {

    public TextView tvKnowledgeCentreHeading;
    public ImageView ivKnowledgeCentreAction;
    public View view;

    public KnowledgeCentreViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        view = itemView;
        view.setOnClickListener(onClickListener);
        // The heading is read from the generic text id, the same id AudioViewHolder uses, so
        // layouts bound by both holders share that id.
        tvKnowledgeCentreHeading = (TextView) itemView.findViewById(R.id.text);
        ivKnowledgeCentreAction = (ImageView) itemView.findViewById(R.id.iv_knowledge_centre_action);
    }
}
