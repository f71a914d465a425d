/*
 * Declares the callbacks a settings screen receives after reading or writing configuration values.
 * Read callbacks get the value itself, and write callbacks get a boxed Boolean result. Loading
 * show/hide comes from BaseView, since the state class relays showLoading and hideLoading
 * alongside these.
 */
package com.obledor.android.core.features.views.configurations;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

public interface SettingsConfigurationView extends BaseView {

    void onGetOfflineModeSuccess(boolean offlineMode);

    void onSetEncryptedBodySuccess(Boolean result);

    void onGetEncryptedBodySuccess(boolean encryptedBody);

    void onSetOfflineARSuccess(Boolean result);

    void onGetOfflineARSuccess(boolean offlineAR);

    void onSetOfflineModeSuccess(Boolean result);

    void onSetEndpointSuccess(Boolean result);

    void onGetEndpointSuccess(String endpoint);

    void onSetLanguageRegionDefinitionSuccess(Boolean result);

    void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition);
}
