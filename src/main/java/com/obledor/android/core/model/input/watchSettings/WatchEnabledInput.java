/*
 * Request value carrying one on/off flag for the watch setting. The flag is a primitive, so it is
 * always true or false and is fixed by the constructor; BaseInput gets no headers.
 */
package com.obledor.android.core.model.input.watchSettings;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class WatchEnabledInput extends BaseInput {

    private boolean state;

    public WatchEnabledInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, boolean state) {
        super(version, extendedPropertiesList);
        this.state = state;
    }

    public boolean isState() {
        return state;
    }

    @Override
    public String toString() {
        return "WatchEnabledInput{" +
                "state=" + state +
                '}';
    }
}
