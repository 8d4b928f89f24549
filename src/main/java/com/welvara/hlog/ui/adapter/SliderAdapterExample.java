/*
 * Supplies ViewPager pages from a list of SliderItem, one page per item, each showing its image
 * loaded through Glide. instantiateItem inflates a page, adds it to the pager and returns the page
 * view as its key. destroyItem removes that same view, and isViewFromObject matches pages by
 * identity. Tapping a page shows a short toast naming the slide.
 */
package com.welvara.hlog.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welvara.hlog.R;
import com.welvara.hlog.model.SliderItem;

import java.util.List;

public class SliderAdapterExample extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    List<SliderItem> images;


    public SliderAdapterExample(Context context, List<SliderItem> images){
        this.context = context;
        this.images = images;
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root; the view is attached afterwards by addView.
        View view = layoutInflater.inflate(R.layout.custom_bottom_image, null);
        ImageView imageView = view.findViewById(R.id.imageView);
        SliderItem item = images.get(position);
        // Glide loads the image asynchronously into the ImageView.
        Glide.with(context).load(item.getImage_url()).into(imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 and 1 get their own text, and any other position shows "Slide 3
                // Clicked"; for example, position 4 also shows "Slide 3 Clicked".
                if(position == 0){
                    Toast.makeText(context, "Slide 1 Clicked", Toast.LENGTH_SHORT).show();
                }
                else if(position == 1) {
                    Toast.makeText(context, "Slide 2 Clicked", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(context, "Slide 3 Clicked", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The container is expected to be a ViewPager; the cast fails for any other ViewGroup.
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        return view;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        // Removes the view that instantiateItem returned for this position.
        vp.removeView(view);
    }
}
