/*
 * A callback that receives a warning message as a string.
 */
package ca.com.melvono.celero.components;

public interface DefinePasswordCallbackInterface {
    void warningMessage(String warning);
}
