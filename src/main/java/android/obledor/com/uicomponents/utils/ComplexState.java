package android.obledor.com.uicomponents.utils;

/**
 * A state made of several custom drawable states, merged by a component into its drawable state.
 */
public interface ComplexState {
    int[] getStates();
}
