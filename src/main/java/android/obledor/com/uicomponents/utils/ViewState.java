package android.obledor.com.uicomponents.utils;

import android.obledor.com.uicomponents.AttrIds;

/**
 * The validation and availability states of the input components. Each maps to the custom
 * drawable state attributes that selectors test (state_error, state_success, state_disabled);
 * Default adds none.
 */
public enum ViewState implements ButtonDrawableState, ComplexState {
    Default(new int[]{}),
    Error(new int[]{AttrIds.state_error}),
    Success(new int[]{AttrIds.state_success}),
    Disabled(new int[]{AttrIds.state_disabled});

    private final int[] states;

    ViewState(int[] states) {
        this.states = states;
    }

    @Override
    public int[] getDrawableStates() {
        return states;
    }

    @Override
    public int[] getStates() {
        return states;
    }
}
