package ca.com.melvono.celero.newbase.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * View pager that moves on to the next page by itself every interval while it is on screen, and
 * pauses while the user touches it. With an InfiniteAutoScrollPagerAdapter it starts in the
 * middle of the adapter's range, so the user can also go back from the first item.
 */
public class InfiniteAutoScrollViewPager extends ViewPager {

    private static final int DEFAULT_INTERVAL = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval = DEFAULT_INTERVAL;
    private boolean attached = false;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            scheduleNext();
        }
    };

    public InfiniteAutoScrollViewPager(Context context) {
        super(context);
    }

    public InfiniteAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Time between two automatic page changes, in milliseconds.
     */
    public void setInterval(int interval) {
        this.interval = interval;
        scheduleNext();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfiniteAutoScrollPagerAdapter && ((InfiniteAutoScrollPagerAdapter) adapter).isInfinite()) {
            InfiniteAutoScrollPagerAdapter infiniteAdapter = (InfiniteAutoScrollPagerAdapter) adapter;
            int middle = infiniteAdapter.getCount() / 2;
            setCurrentItem(middle - infiniteAdapter.getRealPosition(middle), false);
        }
        scheduleNext();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(scrollRunnable);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            scheduleNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    private void scheduleNext() {
        handler.removeCallbacks(scrollRunnable);
        if (attached && interval > 0) {
            handler.postDelayed(scrollRunnable, interval);
        }
    }
}
