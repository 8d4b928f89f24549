/*
 * Extends the audio row holder with a thumbnail image, while the heading, duration and click
 * wiring come from the superclass.
 */
package com.welvara.hlog.ui.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.welvara.hlog.R;

public class VideoViewHolder extends AudioViewHolder {

    public ImageView ivThumbnail;
    public View view;

    public VideoViewHolder(View itemView, View.OnClickListener onClickListener) {
        // The superclass constructor has already found heading and duration and set the listener
        // on itemView.
        super(itemView, onClickListener);
        view = itemView;
        view.setOnClickListener(onClickListener);
        ivThumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
    }
}
