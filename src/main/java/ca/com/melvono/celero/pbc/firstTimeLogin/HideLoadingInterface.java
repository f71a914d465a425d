/*
 * Declares one no-argument callback, setResultToHideLoading, for implementers to provide.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

public interface HideLoadingInterface {
    void setResultToHideLoading();
}
