package ca.com.melvono.celero.pvt.alerts;

import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Declares the screen callbacks for a contact lookup: an error message and ErrorObj on failure, or
 * the ContactInfoDto on success.
 */
public interface AlertContactInfoView extends BaseView {
    void onGetContactFailed(String message, ErrorObj errorObj);
    void onGetContactSuccess(ContactInfoDto response);
}
