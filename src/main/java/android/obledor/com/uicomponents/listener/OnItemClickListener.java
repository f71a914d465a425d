/*
 * Callback interface that reports a click on a list item by its position.
 */
package android.obledor.com.uicomponents.listener;

public interface OnItemClickListener
{
    void onItemClicked(int position);
}
