/*
 * Lets a settings screen read and change the language/region, endpoint URLs, offline mode, offline
 * AR and body encryption through one lazily created SettingsModel. Each public request method
 * builds the model on first use with this presenter in every callback slot, may show loading, and
 * then calls the matching model method. The on...Success overrides may hide loading and then
 * forward the value to the SettingsConfigurationView. Both the show and the hide decisions come
 * from BaseModel.existPendingTasks for the componentTag field, which is read when a request starts
 * and again in each callback. getOptions issues all five reads at once.
 */
package com.obledor.android.core.features.presenters.configurations;

import android.app.Activity;
import android.webkit.URLUtil;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.settings.SettingsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.configurations.SettingsConfigurationView;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import moxy.InjectViewState;

@InjectViewState
public class SettingsConfigurationsPresenter extends BasePresenter<SettingsConfigurationView>
        implements SettingsModel.LanguageRegionCallback, SettingsModel.EndpointCallback, SettingsModel.OfflineModeCallback,
        SettingsModel.OfflineArCallback, SettingsModel.EncryptedBodyCallback {

    private static final String TAG = SettingsConfigurationsPresenter.class.getSimpleName();

    /**
     * Shared by every request method and created lazily, so all of them use one instance for the
     * presenter's lifetime.
     */
    private SettingsModel configurationsModel;

    /**
     * Key passed to BaseModel.existPendingTasks in every loading check, both when a request starts
     * and in each callback.
     */
    private Integer componentTag;



    public void getLocale(Activity context) {
        // Passes this presenter in all five constructor slots, matching the five callback
        // interfaces it implements: LanguageRegionCallback, EndpointCallback, OfflineModeCallback,
        // OfflineArCallback and EncryptedBodyCallback.
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        // Loading is shown only when BaseModel reports no pending tasks for componentTag; each
        // request method below repeats the same check.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        configurationsModel.getLanguageRegionDefinition(context);
    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition) {
        // Callbacks use the same check as the requests: loading is hidden only when no tasks are
        // pending for componentTag, and the value is forwarded to the view in either case.
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            getViewState().hideLoading();
        }
        getViewState().onGetLanguageRegionDefinitionSuccess(languageRegionDefinition);
    }

    /**
     * Paired with onSetLanguageRegionDefinitionSuccess, which receives a Boolean outcome.
     */
    public void setLocale(Activity context, LanguageRegionDefinition languageRegionDefinition) {
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        configurationsModel.setLanguageRegionDefinition(context, languageRegionDefinition);
    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean success) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            getViewState().hideLoading();
        }
        getViewState().onSetLanguageRegionDefinitionSuccess(success);
    }

    /**
     * Paired with onGetEndpointSuccess, which hands the String to the view unchanged.
     */
    public void getEndpoint() {
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        configurationsModel.getEndpoint();
    }

    @Override
    public void onGetEndpointSuccess(String endpoint) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            getViewState().hideLoading();
        }
        getViewState().onGetEndpointSuccess(endpoint);
    }

    public void setEndpoint(String endpoint) {
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        if (URLUtil.isValidUrl(endpoint))
            configurationsModel.setProjectEndpoint(endpoint);
        else
            onSetEndpointSuccess(false);
    }

    /**
     * Uses the same validation as setEndpoint but writes through setProjectIdsEndpoint. Its
     * invalid case reports through onSetEndpointSuccess, the same callback that reports endpoint
     * writes, so the Boolean the view receives does not say which of the two URLs it concerns.
     */
    public void setOauthIdentityBaseUrl(String url){
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        if (URLUtil.isValidUrl(url))
            configurationsModel.setProjectIdsEndpoint(url);
        else
            onSetEndpointSuccess(false);
    }

    @Override
    public void onSetEndpointSuccess(Boolean success) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            getViewState().hideLoading();
        }
        getViewState().onSetEndpointSuccess(success);
    }

    public void getOfflineMode() {
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        configurationsModel.getOfflineMode();
    }

    @Override
    public void onGetOfflineModeSuccess(boolean offlineMode) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            getViewState().hideLoading();
        }
        getViewState().onGetOfflineModeSuccess(offlineMode);
    }

    public void setOfflineMode(boolean offlineMode) {
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        configurationsModel.setOfflineMode(offlineMode);
    }

    @Override
    public void onSetOfflineModeSuccess(Boolean success) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            getViewState().hideLoading();
        }
        getViewState().onSetOfflineModeSuccess(success);
    }

    public void getOfflineAR() {
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        configurationsModel.getOfflineAr();
    }

    @Override
    public void onGetOfflineARSuccess(boolean offlineAR) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            getViewState().hideLoading();
        }
        getViewState().onGetOfflineARSuccess(offlineAR);
    }

    public void setOfflineAR(boolean offlineAR) {
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        configurationsModel.setOfflineAr(offlineAR);
    }

    @Override
    public void onSetOfflineARSuccess(Boolean success) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            getViewState().hideLoading();
        }
        getViewState().onSetOfflineARSuccess(success);
    }

    public void getEncryptedBody() {
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        configurationsModel.getEncryptedBody();
    }

    @Override
    public void onGetEncryptedBodySuccess(boolean isEncrypted) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            getViewState().hideLoading();
        }
        getViewState().onGetEncryptedBodySuccess(isEncrypted);
    }

    /**
     * Unlike the URL setters, this writes the flag with no validation; onSetEncryptedBodySuccess
     * receives the Boolean outcome.
     */
    public void setEncryptedBody(boolean isEncrypted) {
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        configurationsModel.setEncryptedBody(isEncrypted);
    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean success) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            getViewState().hideLoading();
        }
        getViewState().onSetEncryptedBodySuccess(success);
    }

    /**
     * Fires all five reads back to back after a single loading check. Each read has its own
     * onGet...Success callback that makes its own hide-loading decision, so the view gets five
     * separate updates rather than one combined result.
     */
    public void getOptions(Activity context) {
        if (configurationsModel == null)
            configurationsModel = new SettingsModel(SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this,
                    SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this, SettingsConfigurationsPresenter.this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Only the language/region read needs the Activity; the other four model calls take no
        // context.
        configurationsModel.getLanguageRegionDefinition(context);
        configurationsModel.getEndpoint();
        configurationsModel.getOfflineMode();
        configurationsModel.getOfflineAr();
        configurationsModel.getEncryptedBody();
    }
}
