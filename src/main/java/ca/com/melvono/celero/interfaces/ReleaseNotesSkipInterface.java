package ca.com.melvono.celero.interfaces;

/**
 * Told which label of the release notes tour was tapped (ReleaseNotesViewPagerIndicatorView.SKIP
 * or DONE).
 */
public interface ReleaseNotesSkipInterface {

    void onSkipInterface(int action);
}
