/*
 * Callbacks a host supplies so the code view can request SMS or email codes and show warnings.
 */
package ca.com.melvono.celero.components;

public interface OperationValidateCodeCallbackInterface {

    void sendSmsToken();

    void sendEmailToken();

    void warningMessage(String errorMessage);

}
