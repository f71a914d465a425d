/*
 * Draws a row of dot images for a ViewPager, one per page, and highlights the dot of the current
 * page. It keeps in step by registering its own page-change listener on the pager. setViewPager
 * captures the pager and its adapter and rebuilds the dots; setSelectedPosition also rebuilds
 * them. When shouldShowFirst is false the first page gets no dot: the count drops by one, page n
 * lights dot n-1, and the row turns invisible on page 0. setShouldShowFirst only stores the flag,
 * so it takes effect at the next rebuild.
 */
package ca.com.melvono.celero.pbc.preLogin;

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

public class WidgetsViewPagerIndicatorView extends LinearLayout {

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private LinearLayout mRootView;
    /**
     * Caller's listener, which receives every event forwarded by mPageListener; it is read at
     * event time, so it can be set or replaced at any point.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * The listener this view put on the pager, kept so it can be removed before a new one is added
     * and the pager never receives two copies.
     */
    private ViewPager.OnPageChangeListener mPageListener;

    private int mCount = 0;
    /**
     * Index of the highlighted dot; onPageSelected subtracts one from the page when
     * shouldShowFirst is false, while setSelectedPosition stores its argument as given.
     */
    private int mSelectedPosition = 0;
    private int dotsPadding = 0;
    private Context context;
    private boolean shouldShowFirst = true;

    public WidgetsViewPagerIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public WidgetsViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WidgetsViewPagerIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mRootView = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_widgets_pager_indicator, this, true);
        // 2.5 dp converted to pixels, used as the left and right padding of each dot.
        dotsPadding = UnitConverterClass.convertDpToPx(Float.parseFloat("2.5"), context);
    }

    private void updateDots(Resources resources) {
        // Relies on the children being exactly the mCount dots that updateLayout added in order
        // after clearing the row.
        for (int i = 0; i < mCount; i++) {
            if (i == mSelectedPosition) {
                ((ImageView) mRootView.getChildAt(i)).setImageDrawable(resources.getDrawable(R.drawable.widget_pager_indicator_selected));
            } else {
                ((ImageView) mRootView.getChildAt(i)).setImageDrawable(resources.getDrawable(R.drawable.widget_pager_indicator));
            }
        }
    }

    private void updateLayout() {
        if (mViewPager != null) {
            final Resources res = context.getResources();

            // Example: an adapter with 4 pages gives 4 dots, or 3 when shouldShowFirst is false;
            // with no adapter there are no dots.
            mCount = shouldShowFirst ? (mAdapter != null ? mAdapter.getCount() : 0) :
                    (mAdapter != null ? mAdapter.getCount() - 1 : 0);
            mRootView.removeAllViews();

            for (int i = 0; i < mCount; i++) {
                ImageView view = new ImageView(context);
                view.setPadding(dotsPadding, 0, dotsPadding, 0); // left and right padding
                view.setImageDrawable(res.getDrawable(i == mSelectedPosition ? R.drawable.widget_pager_indicator_selected : R.drawable.widget_pager_indicator));
                mRootView.addView(view, i);
            }
            // With the first page excluded, the row is made invisible, keeping its space, while
            // page 0 is current.
            mRootView.setVisibility(shouldShowFirst ? View.VISIBLE : (mViewPager.getCurrentItem() == 0 ? View.INVISIBLE : View.VISIBLE));

            if (mPageListener != null) {
                mViewPager.removeOnPageChangeListener(mPageListener);
            }
            mViewPager.addOnPageChangeListener(mPageListener = new ViewPager.OnPageChangeListener() {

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

                    if (shouldShowFirst) {
                        mSelectedPosition = position;
                    } else {
                        // Page 0 has no dot in this mode, so the row is hidden and the early
                        // return skips redrawing the dots.
                        if (position < 1) {
                            mSelectedPosition = position;
                            mRootView.setVisibility(View.INVISIBLE);
                            return;
                        } else {
                            // Example: page 3 lights dot 2.
                            mSelectedPosition = position - 1;
                        }
                    }
                    mRootView.setVisibility(View.VISIBLE);
                    updateDots(res);
                }
            });
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        updateLayout();
    }

    public void setShouldShowFirst(boolean shouldShowFirst) {
        this.shouldShowFirst = shouldShowFirst;
    }

    /**
     * The pager must not be null; its adapter is read only here, so an adapter set on the pager
     * later is seen only after this is called again.
     */
    public void setViewPager(ViewPager view) {
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = view;
        mAdapter = view.getAdapter();
        updateLayout();
    }
}
