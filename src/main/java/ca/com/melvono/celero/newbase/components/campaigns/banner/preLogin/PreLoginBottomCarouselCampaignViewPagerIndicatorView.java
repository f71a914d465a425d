/*
 * Draws a row of dot images that tracks the current page of a ViewPager. setViewPager reads the
 * pager's adapter. updateLayout then builds one dot per counted page and installs a page listener
 * that forwards every callback to an optional outside listener before moving the highlight through
 * updateDots. With shouldShowFirst false the first page has no dot: the row counts one fewer page
 * and is hidden while page 0 is showing. The flag and the pager's adapter are read only when the
 * row is built, so both must be set before setViewPager.
 */
package ca.com.melvono.celero.newbase.components.campaigns.banner.preLogin;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.UnitConverterClass;

public class PreLoginBottomCarouselCampaignViewPagerIndicatorView extends LinearLayout {

    /**
     * Number of dots built; updateDots expects exactly this many ImageView children in the row.
     */
    private int mCount = 0;
    /**
     * Index of the highlighted dot, which is one less than the page index when the first page has
     * no dot.
     */
    private int mSelectedPosition = 0;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    /**
     * Outside listener that receives every page event before the indicator's own handling.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * The indicator's own listener, kept so it can be removed from the pager before a replacement
     * is added.
     */
    private ViewPager.OnPageChangeListener mPageListener;
    private LinearLayout mRootView;
    private Context context;
    private int dotsPadding = 0;
    private boolean shouldShowFirst = true;

    public PreLoginBottomCarouselCampaignViewPagerIndicatorView(Context context) {
        super(context);

        init(context);
    }

    public PreLoginBottomCarouselCampaignViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public PreLoginBottomCarouselCampaignViewPagerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so mRootView is the indicator
        // and the later removeAllViews clears the inflated contents as well.
        mRootView = (LinearLayout) inflater.inflate(R.layout.item_pre_login_carousel_campaign_indicator, this, true);
        // Horizontal padding on each side of a dot, 2.5 dp, so neighbouring dots sit 5 dp apart.
        dotsPadding = UnitConverterClass.convertDpToPx(Float.parseFloat("2.5"), context);
    }

    private void updateDots(Resources res) {
        // Only swaps drawables on the existing dots, relying on child i being the ImageView that
        // updateLayout added for dot i.
        for (int i = 0; i < mCount; i++) {
            ImageView imageView;
            int drawableId = R.drawable.pre_login_carousel_campaign_indicator;
            if (i == mSelectedPosition) {
                imageView = (ImageView) mRootView.getChildAt(i);
                drawableId = R.drawable.pre_login_carousel_campaign_indicator_selected;
            } else {
                imageView = (ImageView) mRootView.getChildAt(i);
            }
            imageView.setImageDrawable(res.getDrawable(drawableId));
        }
    }

    private void updateLayout() {
        // Does nothing until a pager is attached, so setSelectedPosition on its own only stores
        // the index.
        if (mViewPager == null)
            return;

        Resources res = context.getResources();

        // Four pages give four dots when shouldShowFirst is true and three when it is false;
        // without an adapter there are no dots.
        mCount = shouldShowFirst ? mAdapter != null ? mAdapter.getCount() : 0 :
                mAdapter != null ? mAdapter.getCount() - 1 : 0;

        mRootView.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            ImageView rb = new ImageView(context);
            rb.setPadding(dotsPadding, 0, dotsPadding, 0);
            rb.setImageDrawable(res.getDrawable(i == mSelectedPosition ? R.drawable.pre_login_carousel_campaign_indicator_selected : R.drawable.pre_login_carousel_campaign_indicator));
            mRootView.addView(rb, i);
        }
        // The row is hidden only when the first page has no dot and page 0 is selected.
        mRootView.setVisibility(!(!shouldShowFirst && mSelectedPosition == 0) ? View.VISIBLE : View.INVISIBLE);

        // Removing the previous listener keeps repeated rebuilds from stacking duplicate listeners
        // on the pager.
        if (mPageListener != null)
            mViewPager.removeOnPageChangeListener(mPageListener);
        mPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }

                if (shouldShowFirst)
                    mSelectedPosition = position;
                else {
                    // Page 0 has no dot in this mode, so the row is hidden and no dot is redrawn.
                    if (position < 1) {
                        mSelectedPosition = position;
                        mRootView.setVisibility(View.INVISIBLE);

                        return;
                    } else {
                        // Later pages shift down by one: page 3 lights dot 2.
                        mSelectedPosition = position - 1;
                    }
                }

                mRootView.setVisibility(View.VISIBLE);
                updateDots(res);
            }
        };
        mViewPager.addOnPageChangeListener(mPageListener);
    }

    /**
     * Only stored here; it takes effect through the listener built in updateLayout, which reads it
     * on each event.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Moves the highlight and rebuilds the whole row, provided a pager is attached.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
        updateLayout();
    }

    public void setShouldShowFirst(boolean shouldShowFirst) {
        this.shouldShowFirst = shouldShowFirst;
    }

    /**
     * Detaches this indicator from any previous pager, then reads the new pager's adapter once; a
     * later change to the adapter is not picked up until setViewPager runs again.
     */
    public void setViewPager(ViewPager view) {
        if (mViewPager != null && mPageListener != null)
            mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager = view;
        mAdapter = view.getAdapter();
        updateLayout();
    }
}
