/*
 * Declares the alias-availability callbacks: the failure callback gets a description and an
 * ErrorObj, and the success callback gets a GenericOutput.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

public interface AliasAvailableView extends BaseView {

    void onAliasAvailableFailed(String desc, ErrorObj error);

    void onAliasAvailableSuccess(GenericOutput response);

}
