/*
 * Draws a centred row of dots for a ViewPager, one per adapter page, with the selected page's dot
 * filled. setViewPager registers this view as the pager's page change listener and reads the
 * current page. From then on, onPageSelected updates mCurrentPage and redraws. The dot count is
 * read from the adapter on every draw, so a change in page count shows only after the view is
 * invalidated.
 */
package com.welvara.hlog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of the pager, the current page filled and the others outlined.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private int mCurrentPage;
    private float mRadius;
    private Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A radius of 4dp is 8 px at density 2, and the dots sit three radii (24 px) apart centre
        // to centre.
        mRadius = 4 * density;
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(density);
        mPaintStroke.setColor(Color.WHITE);
    }

    /**
     * May be called again, for example after the pager got a new adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Unregisters from the previous pager so its page events stop moving the dot.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or adapter yet, the view stays empty.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        float spacing = mRadius * 3;
        // The first centre is placed so the row is centred: width 300, spacing 24 and 5 pages give
        // x = (300 - 96) / 2 = 102, so the centres fall at 102, 126, 150, 174 and 198.
        float x = (getWidth() - spacing * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * spacing, y, mRadius, i == mCurrentPage ? mPaintFill : mPaintStroke);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one dot's diameter, its stroke and the padding, plus 1 px for rounding:
        // radius 8 and stroke 2 give 18 + 1 = 19 px without padding. resolveSize lets an exact or
        // at-most size from the parent take precedence.
        int height = (int) (mRadius * 2 + mPaintStroke.getStrokeWidth()) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
