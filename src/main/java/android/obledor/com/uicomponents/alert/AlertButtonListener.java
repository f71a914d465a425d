/*
 * Callback that an alert button runs when tapped, just before its dialog is dismissed.
 */
package android.obledor.com.uicomponents.alert;

public interface AlertButtonListener {
    void buttonClicked();
}
