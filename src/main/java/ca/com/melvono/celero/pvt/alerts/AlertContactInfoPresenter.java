/*
 * Loads contact information for AlertContactInfoView through ContactInfoModel, with this presenter
 * as listener. It shows and hides the loading indicator around the request and passes either the
 * error or the unwrapped DTO to the view state.
 */
package ca.com.melvono.celero.pvt.alerts;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.updateContactInfo.ContactInfoModel;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class AlertContactInfoPresenter extends BasePresenter<AlertContactInfoView> implements ContactInfoModel.GetContactInfoListener {


    void getContactInfo(int tag){
        // The indicator is shown only if BaseModel reports no pending task for this tag, so a call
        // made while one is still running does not show it again.
        if(!BaseModel.existPendingTasks(tag))
            getViewState().showLoading();

        // The int tag is passed to the model and comes back in both callbacks, where it drives the
        // pending-task check.
        new ContactInfoModel().getContactInfo(tag, this);
    }

    @Override
    public void onGetContactInfoFailed(int tag, String message, ErrorObj errorObj) {
        // On failure the indicator is hidden unconditionally, unlike the success path.
        getViewState().hideLoading();
        getViewState().onGetContactFailed(message, errorObj);
    }

    @Override
    public void onGetContactInfoSuccess(int tag, ResponseObjectResult<ContactInfoDto> response) {
        // On success the indicator is hidden only once no task with this tag is pending, so it
        // stays up while related work continues.
        if(!BaseModel.existPendingTasks(tag))
            getViewState().hideLoading();
        // Only the DTO inside ResponseObjectResult reaches the view.
        getViewState().onGetContactSuccess(response.getResult());
    }
}
