/*
 * Every PagerAdapter call goes to the wrapped adapter. Calls with a position first have it reduced
 * modulo the real count; the other calls pass through unchanged. Data set observers are registered
 * on the wrapped adapter, and notifyDataSetChanged notifies both the wrapped adapter and this one.
 */
package ca.com.melvono.celero.adapters;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps a pager adapter so that an InfiniteViewPager can scroll through its pages endlessly:
 * the wrapper reports a very large count and maps every position onto the real pages.
 */
public class InfinitePagerAdapter extends PagerAdapter {

    /**
     * Must not be null; every method dereferences it.
     */
    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE when there is at least one real page. With no real pages it reports 0,
        // so the pager has no position to map and toRealPosition never divides by zero.
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Number of pages of the wrapped adapter.
     */
    public int getRealCount() {
        return adapter.getCount();
    }

    private int toRealPosition(int position) {
        // Pager positions lie in 0..getCount()-1, so the result is in 0..realCount-1. Example:
        // with 3 real pages, positions 4, 5 and 6 map to 1, 2 and 0.
        return position % getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, toRealPosition(position), object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, toRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(toRealPosition(position));
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(toRealPosition(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // The wrapped adapter's observers are notified first, then this adapter's own.
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registered on the wrapped adapter, so a change that it reports by itself also reaches
        // these observers.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
