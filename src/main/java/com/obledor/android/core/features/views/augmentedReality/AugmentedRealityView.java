/*
 * Declares the content outcomes a screen receives: success with the content string, or empty or
 * failed with a title and an ErrorObj.
 */
package com.obledor.android.core.features.views.augmentedReality;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface AugmentedRealityView extends BaseView {
    void onGetAugmentedRealityContentSuccess(String content);

    void onGetAugmentedRealityContentEmpty(String errorTitle, ErrorObj errorObj);

    void onGetAugmentedRealityContentFailed(String errorTitle, ErrorObj errorObj);
}
