package ca.com.melvono.celero.newbase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter for an InfiniteAutoScrollViewPager. With infinite scroll (and more than one
 * item) it reports a very large count and maps every position onto the items, so the pager can
 * go on past the last item to the first. Subclasses inflate and fill each page.
 *
 * @param <T> type of the items
 */
public abstract class InfiniteAutoScrollPagerAdapter<T> extends PagerAdapter {

    /**
     * Count reported with infinite scroll; large enough that the user never reaches an end.
     */
    private static final int INFINITE_COUNT = 10000;

    protected final Context context;
    protected final List<T> itemList;
    private final boolean infiniteScroll;

    public InfiniteAutoScrollPagerAdapter(Context context, List<T> itemList, boolean infiniteScroll) {
        this.context = context;
        this.itemList = itemList;
        this.infiniteScroll = infiniteScroll;
    }

    /**
     * Fills a page with the item at the given position.
     */
    protected abstract void bindView(View convertView, int position, int viewType);

    protected abstract View inflateView(int viewType, ViewGroup parentView, int position);

    /**
     * View type of an item's page; one type unless a subclass has more.
     */
    protected int getItemViewType(int position) {
        return 0;
    }

    public int getRealCount() {
        return itemList == null ? 0 : itemList.size();
    }

    public boolean isInfinite() {
        return infiniteScroll && getRealCount() > 1;
    }

    /**
     * Item position of a pager position.
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    @Override
    public int getCount() {
        return isInfinite() ? INFINITE_COUNT : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        int viewType = getItemViewType(realPosition);
        View view = inflateView(viewType, container, realPosition);
        bindView(view, realPosition, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
