package android.obledor.com.uicomponents.utils;

/**
 * A state a component merges into its drawable state, so that selectors in its background can
 * style it.
 */
public interface ButtonDrawableState {
    int[] getDrawableStates();
}
