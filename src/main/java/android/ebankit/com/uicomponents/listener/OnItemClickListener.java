package android.ebankit.com.uicomponents.listener;

public interface OnItemClickListener
{
    /**
     * Receives the adapter position of the clicked item.
     */
    void onItemClicked(int position);
}
