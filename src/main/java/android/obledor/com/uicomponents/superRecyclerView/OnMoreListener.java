package android.obledor.com.uicomponents.superRecyclerView;

/**
 * Asked for more items when the list is scrolled near its end.
 */
public interface OnMoreListener {
    /**
     * @param overallItemsCount     items in the adapter
     * @param itemsBeforeMore       how close to the end the request fires
     * @param maxLastVisiblePosition the last visible adapter position
     */
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
