package android.obledor.com.uicomponents.utils;

import android.obledor.com.uicomponents.AttrIds;

/**
 * The button styles of EbkButton, enabled and disabled. Each maps to the custom drawable state
 * attributes that the button background selectors test; Default adds none.
 */
public enum ButtonVariant implements ButtonDrawableState {
    Primary(new int[]{AttrIds.state_primary}),
    Secondary(new int[]{AttrIds.state_secondary}),
    Ghost(new int[]{AttrIds.state_ghost}),
    PrimaryDisabled(new int[]{AttrIds.state_primary, AttrIds.state_disabled}),
    SecondaryDisabled(new int[]{AttrIds.state_secondary, AttrIds.state_disabled}),
    GhostDisabled(new int[]{AttrIds.state_ghost, AttrIds.state_disabled}),
    Default(new int[]{});

    private final int[] states;

    ButtonVariant(int[] states) {
        this.states = states;
    }

    @Override
    public int[] getDrawableStates() {
        return states;
    }
}
