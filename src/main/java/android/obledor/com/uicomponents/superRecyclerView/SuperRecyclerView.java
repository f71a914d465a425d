package android.obledor.com.uicomponents.superRecyclerView;

import android.content.Context;
import android.obledor.com.uicomponents.UiComponentIds;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a progress indicator shown until an adapter is
 * set and a second one at the bottom while more items load. Pull to refresh is off until a
 * refresh listener is set. When the list is scrolled to within the given number of items from its
 * end, the OnMoreListener is asked once for more; the request is open again after
 * setLoadingMore(false), hideMoreProgress() or an adapter change.
 */
public class SuperRecyclerView extends FrameLayout {

    private static final int DEFAULT_ITEMS_LEFT_TO_LOAD_MORE = 10;

    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private final ProgressBar progress;
    private final ProgressBar moreProgress;

    private OnMoreListener onMoreListener;
    private int itemsLeftToLoadMore = DEFAULT_ITEMS_LEFT_TO_LOAD_MORE;
    private boolean isLoadingMore;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.setId(UiComponentIds.ptr_layout);
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setClipToPadding(false);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progress = new ProgressBar(context);
        progress.setId(UiComponentIds.progress_bar);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        moreProgress = new ProgressBar(context);
        moreProgress.setVisibility(View.GONE);
        addView(moreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void onDataChanged() {
        hideProgress();
        isLoadingMore = false;
        moreProgress.setVisibility(View.GONE);
        swipeToRefresh.setRefreshing(false);
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (onMoreListener == null || isLoadingMore || layoutManager == null) {
            return;
        }
        int lastVisiblePosition = findLastVisiblePosition(layoutManager);
        int totalItemCount = layoutManager.getItemCount();
        if (lastVisiblePosition != RecyclerView.NO_POSITION
                && totalItemCount - lastVisiblePosition <= itemsLeftToLoadMore) {
            isLoadingMore = true;
            moreProgress.setVisibility(View.VISIBLE);
            onMoreListener.onMoreAsked(totalItemCount, itemsLeftToLoadMore, lastVisiblePosition);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    /**
     * Unbounded (a list inside another list's row) the refresh layout would take no height; the list
     * is then as high as its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            recyclerView.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(recyclerView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Shows the list in place of the progress indicator and follows the adapter's changes.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter previous = recyclerView.getAdapter();
        if (previous != null) {
            previous.unregisterAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        onDataChanged();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.removeItemDecoration(itemDecoration);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }

    public void removeOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recyclerView.removeOnItemTouchListener(listener);
    }

    /**
     * Turns pull to refresh on and reports each pull to the listener.
     */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshingColorResources(int... colorResIds) {
        swipeToRefresh.setColorSchemeResources(colorResIds);
    }

    /**
     * @param max how many items before the end the listener is asked for more
     */
    public void setupMoreListener(OnMoreListener onMoreListener, int max) {
        this.onMoreListener = onMoreListener;
        this.itemsLeftToLoadMore = max;
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * Hides the bottom indicator; the next scroll near the end asks for more again.
     */
    public void hideMoreProgress() {
        isLoadingMore = false;
        moreProgress.setVisibility(View.GONE);
    }

    /**
     * Hides the main progress indicator and shows the list.
     */
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        swipeToRefresh.setVisibility(View.VISIBLE);
    }
}
