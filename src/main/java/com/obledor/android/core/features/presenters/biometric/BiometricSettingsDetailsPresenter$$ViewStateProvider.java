/*
 * Supplies Moxy with a new BiometricSettingsDetailsView$$State for the biometric settings details
 * presenter, holding the commands sent to its view.
 */
package com.obledor.android.core.features.presenters.biometric;

import com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BiometricSettingsDetailsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BiometricSettingsDetailsView$$State();
    }

}
