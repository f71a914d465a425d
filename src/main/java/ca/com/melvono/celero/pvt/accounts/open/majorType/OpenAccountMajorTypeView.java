/*
 * Declares the two callbacks the major-type presenter sends to its screen, one carrying the
 * OpenAccountMajorTypeResult and one the error message and ErrorObj; showLoading and hideLoading
 * are inherited through BaseView.
 */
package ca.com.melvono.celero.pvt.accounts.open.majorType;

import ca.com.melvono.celero.objects.accounts.open.majorType.OpenAccountMajorTypeResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface OpenAccountMajorTypeView extends BaseView {

    void onOpenAccountMajorTypeSuccess(OpenAccountMajorTypeResult result);

    void onOpenAccountMajorTypeFailed(String errorMessage, ErrorObj errorObj);
}
