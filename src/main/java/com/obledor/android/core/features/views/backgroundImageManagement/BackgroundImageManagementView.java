/*
 * Receives the background image path that was read as a String, and the result of setting it as a
 * Boolean; this contract has no failure callbacks.
 */
package com.obledor.android.core.features.views.backgroundImageManagement;

import com.obledor.android.core.features.views.BaseView;

public interface BackgroundImageManagementView extends BaseView {

    void onGetBackgroundImagePathResult(String str);

    void onSetBackgroundImagePathResult(Boolean bool);

}
