/*
 * Lets a ViewPager start in the middle of its range when the adapter is an InfinitePagerAdapter.
 * setCurrentItem shifts every requested index by an offset of 100 times the real item count, and
 * getCurrentItem folds the raw position back with a modulo by the real count. With any other
 * adapter the offset is 0, and positions pass through a modulo by the adapter count.
 */
package ca.com.melvono.celero.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getOffsetAmount() {
        if (getAdapter().getCount() == 0) {
            return 0;
        }

        // make the offset a large multiple of the real count
        if (getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter infAdapter = (InfinitePagerAdapter)getAdapter();
            return infAdapter.getRealCount() * 100;
        }
        else {
            return 0;
        }
    }

    @Override
    public int getCurrentItem() {
        if (getAdapter().getCount() == 0) {
            return super.getCurrentItem();
        }


        int position = super.getCurrentItem();

        if (getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter infAdapter = (InfinitePagerAdapter)getAdapter();
            int virtualCount = infAdapter.getRealCount();
            // With 5 real items, raw position 502 is reported as item 2.
            return position % virtualCount;
        }
        else {
            return super.getCurrentItem();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Moves at once to logical item 0, which for an infinite adapter lands on the offset page.
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // An empty adapter skips the remapping, which avoids a modulo by zero.
        if (getAdapter().getCount() == 0) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }

        // With a plain adapter of 4 pages, item 6 becomes 0 + 6 % 4 = 2.
        item = getOffsetAmount() + (item % getAdapter().getCount());
        super.setCurrentItem(item, smoothScroll);
    }

}
