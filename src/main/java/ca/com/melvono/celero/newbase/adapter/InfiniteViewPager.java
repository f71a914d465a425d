/*
 * Extends ViewPager so that, with an InfinitePagerAdapter, paging looks endless: logical item
 * indexes are moved forward by an offset of 100 real pages when set and folded back to the real
 * range when read. setAdapter resets the pager to logical item 0, which lands on that offset page.
 * On non-tablet screens larger than the AccessibilityUtils thresholds, onMeasure also measures the
 * children so the pager's height can follow them.
 */
package ca.com.melvono.celero.newbase.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import ca.com.melvono.celero.adapters.InfinitePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import android.obledor.com.uicomponents.utils.AccessibilityUtils;

public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 0 for an empty adapter or one that is not an InfinitePagerAdapter. Otherwise it
     * returns 100 real counts, so a real count of 3 gives 300.
     */
    private int getOffsetAmount() {
        if (getAdapter().getCount() == 0) {
            return 0;
        }
        if (getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter infAdapter = (InfinitePagerAdapter) getAdapter();
            return 100 * infAdapter.getRealCount();
        } else {
            return 0;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // The single-argument form always jumps without smooth scrolling.
        this.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        // The modulo uses the adapter's full count, not the real count. With a real count of 3 and
        // a larger full count, item 1 gives position 1 and lands on page 300 + 1 = 301.
        int position = item % getAdapter().getCount();
        super.setCurrentItem(getOffsetAmount() + position, smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return super.getCurrentItem();
        }
        int position = super.getCurrentItem();
        if (getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter infAdapter = (InfinitePagerAdapter) getAdapter();
            // Folds the raw page back to a real index, so page 301 with a real count of 3 reads
            // back as 1.
            return position % infAdapter.getRealCount();
        } else {
            return super.getCurrentItem();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Moves each new adapter onto its offset page; an empty or missing adapter is passed
        // through unchanged.
        setCurrentItem(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (!AccessibilityUtils.isTablet(getContext()) &&   //Check if is a tablet
                (AccessibilityUtils.getScreenWidth(getContext()) > AccessibilityUtils.widthThreshold ||
                        AccessibilityUtils.getScreenHeight(getContext()) > AccessibilityUtils.heightThreshold)) {
            try {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = getChildAt(i);
                    if (child != null) {
                        // Each child is measured with an unspecified height so it reports its
                        // natural height.
                        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        // Keeps whichever int is larger: the incoming spec or an EXACTLY spec of
                        // this child's height. The last larger value is what the pager gets.
                        heightMeasureSpec = Math.max(heightMeasureSpec, MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                    }
                }
            } catch (Exception ex) {
                // A failure is only logged, and measuring goes on with whatever spec was reached
                // so far.
                ex.printStackTrace();
            }

        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
