/*
 * Two BaseView callbacks report the result of enabling the watch setting: failure with a message
 * and ErrorObj, or success with no data.
 */
package com.obledor.android.core.features.views.watchSettings;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface WatchSettingsView extends BaseView {

    void onSetWatchEnabledFailed(String str, ErrorObj errorObj);

    void onSetWatchEnabledSuccess();

}
