/*
 * Supplies one ViewPager page per slider item. Each page is inflated from a layout, its image is
 * loaded with Glide from the item's image URL, and a tap on the image opens CustomWebViewActivity
 * with the item's link in the "media_url" extra. Pages are added to the container when created and
 * removed when destroyed. The inflated view itself is returned as the page key, and
 * isViewFromObject matches it by identity.
 */
package com.welvara.hlog.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.welvara.hlog.R;
import com.welvara.hlog.model.SliderItem;
import com.welvara.hlog.ui.activity.CustomWebViewActivity;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<SliderItem> images;

    public ImagePagerAdapter(Context context, List<SliderItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SliderItem item = images.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_image_pager, container, false);

        ImageView headerImage = (ImageView) itemView.findViewById(R.id.iv_header);

        Glide.with(context).load(item.getImage_url())
                .into(headerImage);
        // PagerAdapter leaves adding the page to this method; the same view is then returned as
        // the page key.
        container.addView(itemView);
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up again at tap time by the captured position, so the link
                // comes from whatever the list holds at that index when tapped.
                SliderItem item = images.get(position);
                Intent intent = new Intent(context, CustomWebViewActivity.class);
                intent.putExtra("media_url", item.getUrl());
                context.startActivity(intent);
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the layout's root view to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
