package ca.com.melvono.celero.newbase.genericfragment.statehandling;

/**
 * Told when the user taps a state view (to retry what failed).
 */
public interface StateClickListener {

    void onStateClick();
}
