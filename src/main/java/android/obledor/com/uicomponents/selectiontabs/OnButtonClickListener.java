/*
 * Callback the selection tabs fragment runs when a tab button is tapped.
 */
package android.obledor.com.uicomponents.selectiontabs;

public interface OnButtonClickListener {
    void buttonClicked();
}
