/*
 * Mediates between ContactInfoManager's view and ContactInfoModel: it starts fetches and updates,
 * shows a loading indicator, and turns model callbacks into ContactInfoView calls through the view
 * state. Loading is shown only when no task is already pending for the component tag and hidden
 * only once none remain, so overlapping requests on one tag share a single indicator. Before an
 * update the DTO's addresses are rebuilt by constructDto, and the credentialed path turns the
 * password into request headers.
 */
package ca.com.melvono.celero.pvt.updateContactInfo;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.LegalAddress;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.MailingAddress;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.security.FetchSecretTask;

import moxy.InjectViewState;

@InjectViewState
public class ContactInfoPresenter extends BasePresenter<ContactInfoView> implements ContactInfoModel.UpdateContactInfoListener, ContactInfoModel.GetContactInfoListener {

    // Replaces the DTO's addresses with fresh LegalAddress/MailingAddress copies before sending
    private void constructDto(ContactInfoDto contactInfoDto) {
        // Reads from the current addresses, so getLegalAddress and getMailingAddress must be
        // non-null or this throws.
        LegalAddress legalAddress = new LegalAddress();
        legalAddress.setAddressLine1(contactInfoDto.getLegalAddress().getAddressLine1());
        legalAddress.setAddressLine2(contactInfoDto.getLegalAddress().getAddressLine2());
        legalAddress.setCity(contactInfoDto.getLegalAddress().getCity());
        legalAddress.setStateProvince(contactInfoDto.getLegalAddress().getStateProvince());
        legalAddress.setPostalCode(contactInfoDto.getLegalAddress().getPostalCode());
        legalAddress.setCountryCode(contactInfoDto.getLegalAddress().getCountryCode());
        legalAddress.setOtherCountry(contactInfoDto.getLegalAddress().getOtherCountry());
        contactInfoDto.setLegalAddress(legalAddress);

        MailingAddress mailingAddress = new MailingAddress();
        mailingAddress.setAddressLine1(contactInfoDto.getMailingAddress().getAddressLine1());
        mailingAddress.setAddressLine2(contactInfoDto.getMailingAddress().getAddressLine2());
        mailingAddress.setCity(contactInfoDto.getMailingAddress().getCity());
        mailingAddress.setStateProvince(contactInfoDto.getMailingAddress().getStateProvince());
        // The mailing copy also carries the other-state field, which the legal copy does not.
        mailingAddress.setStateProvinceOther(contactInfoDto.getMailingAddress().getStateProvinceOther());
        mailingAddress.setPostalCode(contactInfoDto.getMailingAddress().getPostalCode());
        mailingAddress.setCountryCode(contactInfoDto.getMailingAddress().getCountryCode());
        mailingAddress.setOtherCountry(contactInfoDto.getMailingAddress().getOtherCountry());
        contactInfoDto.setMailingAddress(mailingAddress);

        contactInfoDto.setIsSameAddress(contactInfoDto.getIsSameAddress());
        contactInfoDto.setEmail(contactInfoDto.getEmail());
        contactInfoDto.setMobilePhone(contactInfoDto.getMobilePhone());
        contactInfoDto.setHomePhone(contactInfoDto.getHomePhone());
        contactInfoDto.setWorkPhone(contactInfoDto.getWorkPhone());
    }

    void getContactInfo(int componentTag) {
        // existPendingTasks is checked before the request is queued, so the indicator appears only
        // when nothing is already outstanding on this tag.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // A new model per request; the presenter itself is passed as the listener for the
        // callbacks.
        ContactInfoModel model = new ContactInfoModel();
        model.getContactInfo(componentTag, this);
    }

    @Override
    public void onGetContactInfoSuccess(int componentTag, ResponseObjectResult<ContactInfoDto> response) {
        // The view is told first; loading is hidden only if no task for this tag is still pending.
        getViewState().onGetContactSuccess(response.getResult());
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
    }

    @Override
    public void onGetContactInfoFailed(int componentTag, String message, ErrorObj errorObj) {
        getViewState().onGetContactFailed(message, errorObj);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
    }

    @Override
    public void onUpdateContactInfoSuccess(int componentTag, ResponseObjectResultCredentials response) {
        // The raw credential response goes to the view, which wraps it for the transaction flow.
        getViewState().onUpdateContactSuccess(response);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
    }

    @Override
    public void onUpdateContactInfoFailed(int componentTag, String message, ErrorObj errorObj) {
        getViewState().onUpdateContactFailed(message, errorObj);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
    }

    void updateContactInfoWithCredentials(int componentTag, String userName, String encryptedPassword, ContactInfoDto contactInfoDto, boolean isSmallBusiness) {
        constructDto(contactInfoDto);
        // The password is transformed by FetchSecretTask and trimmed of surrounding whitespace
        // before it goes into the request headers with the user name.
        encryptedPassword = FetchSecretTask.encryptPasswordInteractionID(encryptedPassword);
        encryptedPassword = encryptedPassword.trim();

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        ContactInfoModel loginModel = new ContactInfoModel();
        // useEncryption is false here; the credentials travel as the extra headers from
        // MobileCredentialsUtils.
        loginModel.updateContactInfo(componentTag, false, MobileCredentialsUtils.getExtraHeaders(userName, encryptedPassword), contactInfoDto, this, isSmallBusiness);

    }

    void updateContactInfoWithOutCredentials(int componentTag, ContactInfoDto contactInfoDto, boolean isSmallBusiness) {

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Here constructDto runs after the loading check, whereas the credentialed path runs it
        // first; either way it completes before the request is built.
        constructDto(contactInfoDto);
        ContactInfoModel loginModel = new ContactInfoModel();
        // Passing null headers gives a service with no extra headers.
        loginModel.updateContactInfo(componentTag, false, null, contactInfoDto, this, isSmallBusiness);

    }
}
