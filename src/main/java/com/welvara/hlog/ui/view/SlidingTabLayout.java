/*
 * Builds one clickable tab per page of a ViewPager and keeps an underline on the selected tab.
 * setCustomTabView must be called before setViewPager, because setViewPager inflates each tab from
 * that layout and finds the title TextView by that id; setDistributeEvenly likewise only affects
 * tabs built after it is set. Tapping a tab sets the pager's page, and the pager's page-selected
 * callback then moves the TabStrip's underline and scrolls the row. The TabStrip is the only child
 * of this scroll view and holds every tab.
 */
package com.welvara.hlog.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per page of a ViewPager, each made from the custom tab view and
 * titled with the adapter's page title. The selected tab is underlined in the colorizer's color.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the underline color for each tab position; until one is set, the strip draws no
     * underline.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private ViewPager mViewPager;
    private TabStrip mTabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width when the tabs are narrower than the view, which
        // the weighted tabs rely on.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.colorizer = tabColorizer;
        mTabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Rebuilds the tabs from the adapter's current count and titles.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflated with the strip as parent but not attached, so the tab gets LinearLayout
            // params, which the cast below relies on.
            View tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
            ((TextView) tabView.findViewById(mTabViewTextViewId)).setText(adapter.getPageTitle(i));
            if (mDistributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Width 0 with weight 1 splits the strip equally: with 4 tabs, each gets a quarter
                // of the width.
                lp.width = 0;
                lp.weight = 1;
            }
            // Copied to a final local so each click listener keeps its own tab index.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tabView);
        }
        // Marks the pager's current page at once, because no page-selected event fires for the
        // page already showing.
        mTabStrip.select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabStrip.select(position);
                View tab = mTabStrip.getChildAt(position);
                if (tab != null) {
                    // Scrolls the row so the selected tab's left edge is at the start of the
                    // visible area.
                    smoothScrollTo(tab.getLeft(), 0);
                }
            }
        });
    }

    /**
     * Holds the tabs and draws the underline of the selected one.
     */
    private static class TabStrip extends LinearLayout {
        private TabColorizer colorizer;
        private int selectedPosition;
        private final Paint paint = new Paint();
        private final int thickness;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; turning drawing on is what lets the underline
            // appear.
            setWillNotDraw(false);
            // The underline is 3dp in pixels: at density 2 it is 6 px high.
            thickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void select(int position) {
            selectedPosition = position;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selectedPosition);
            // Nothing is drawn when the index has no tab, such as before any tab exists, or when
            // no colorizer is set.
            if (tab == null || colorizer == null) {
                return;
            }
            paint.setColor(colorizer.getIndicatorColor(selectedPosition));
            // The bar spans the selected tab's horizontal extent along the strip's bottom edge.
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
        }
    }
}
