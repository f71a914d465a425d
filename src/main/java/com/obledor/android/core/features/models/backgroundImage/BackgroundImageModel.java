/*
 * Reads and writes the customer background image path kept in ConfigData, and reports each result
 * through a BackgroundImageCallback. Nothing goes over the network. Both methods run
 * synchronously, so the callback has fired before either method returns.
 */
package com.obledor.android.core.features.models.backgroundImage;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.backgroundImageManagement.BackgroundImageSetPathInput;

public class BackgroundImageModel extends BaseModel {
    private BackgroundImageCallback callback;

    public BackgroundImageModel(BackgroundImageCallback callback) {
        this.callback = callback;
    }

    public void fetchBackgroundImagePath() {
        // The stored path is handed straight to the callback with no check, so a null or empty
        // value from ConfigData reaches the receiver as it is.
        callback.onGetBackgroundImagePathResult(ConfigData.getCustomerBackgroundPath());
    }

    public void setBackgroundImagePath(BackgroundImageSetPathInput input) {
        try {
            ConfigData.setCustomerBackgroundPath(input.getBackgroundImagePath());
            callback.onSetBackgroundImagePathResult(true);
        } catch (Exception ex) {
            callback.onSetBackgroundImagePathResult(false);
        }
    }

    public interface BackgroundImageCallback {
        void onSetBackgroundImagePathResult(Boolean result);

        void onGetBackgroundImagePathResult(String path);
    }
}
