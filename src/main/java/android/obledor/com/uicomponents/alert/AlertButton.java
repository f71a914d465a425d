package android.obledor.com.uicomponents.alert;

/**
 * The name the app uses for an alert button model; it is an EbkAlertButton.
 */
public class AlertButton extends EbkAlertButton {

    public AlertButton(String textContent, AlertButtonListener listener) {
        super(textContent, listener);
    }
}
