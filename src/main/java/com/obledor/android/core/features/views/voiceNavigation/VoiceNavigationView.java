/*
 * Voice navigation outcomes reach the view through these BaseView callbacks: a
 * VoiceNavigationResult on success, a message and ErrorObj on service failure, and three
 * argument-free callbacks for an invalid command, an invalid favourite or no main account.
 */
package com.obledor.android.core.features.views.voiceNavigation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceNavigationResult;

public interface VoiceNavigationView extends BaseView {

    void onVoiceNavigationInvalidCommand();

    void onVoiceNavigationInvalidFavourite();

    void onVoiceNavigationNoMainAccount();

    void onVoiceNavigationServiceFailed(String str, ErrorObj errorObj);

    void onVoiceNavigationSuccess(VoiceNavigationResult voiceNavigationResult);

}
