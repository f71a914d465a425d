package ca.com.melvono.celero.interfaces;

/**
 * Lets the screens hosted by an activity show and hide its loading view.
 */
public interface LoadingInterface {

    void onShowLoading();

    void onHideLoading();
}
