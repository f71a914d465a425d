/*
 * Pair of callbacks a screen implements to show or hide loading.
 */
package ca.com.melvono.celero.pvt.updateContactInfo;

public interface LoadingInterface {

    void showLoading();

    void hideLoading();

}
