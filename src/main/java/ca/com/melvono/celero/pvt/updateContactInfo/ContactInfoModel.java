/*
 * Performs the two network calls behind the contact update screen: fetching the current
 * ContactInfoDto and sending an edited one. Each method wraps its listener in a
 * BaseModelInterface, builds a service for CeleroConstants.UpdateContactInfoInterface through
 * NetworkService, and hands the call to the inherited executeTask under the caller's componentTag.
 * That tag is echoed back in every callback so the presenter can track pending work per component.
 */
package ca.com.melvono.celero.pvt.updateContactInfo;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ContactInfoModel extends BaseModel {

    public interface GetContactInfoListener {
        void onGetContactInfoSuccess(int componentTag, ResponseObjectResult<ContactInfoDto> response);

        void onGetContactInfoFailed(int componentTag, String message, ErrorObj errorObj);
    }

    public interface UpdateContactInfoListener {
        void onUpdateContactInfoSuccess(int componentTag, ResponseObjectResultCredentials response);

        void onUpdateContactInfoFailed(int componentTag, String message, ErrorObj errorObj);
    }

    public void getContactInfo(int componentTag, GetContactInfoListener getContactInfoListener) {
        // Copied into a final local so the anonymous callback can capture it.
        final int componentTag2 = componentTag;
        BaseModelInterface<ResponseObjectResult<ContactInfoDto>> baseModelInterface = new BaseModelInterface<ResponseObjectResult<ContactInfoDto>>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<ContactInfoDto>> call, Response<ResponseObjectResult<ContactInfoDto>> response) {
                getContactInfoListener.onGetContactInfoSuccess(componentTag2, response.body());
            }

            @Override
            public void onTaskFailed(String mensage, ErrorObj errorObj) {
                getContactInfoListener.onGetContactInfoFailed(componentTag2, mensage, errorObj);
            }
        };

        // The fetch uses no extra headers and no encryption, and sends an empty request object.
        CeleroConstants.UpdateContactInfoInterface service = NetworkService.createCustomService(null, false, CeleroConstants.UpdateContactInfoInterface.class, null);
        // ResponseObjectResult.class is the response type handed to executeTask for this call.
        executeTask(componentTag, service.getContactInfo(new RequestEmpty()), baseModelInterface, ResponseObjectResult.class);
    }

    public void updateContactInfo(final int componentTag, boolean useEncryption, HashMap<String, String> extraHeaders, ContactInfoDto contactInfoDto, UpdateContactInfoListener updateContactInfoListener, boolean isSmallBusiness) {

        BaseModelInterface<ResponseObjectResultCredentials> baseModelInterface = new BaseModelInterface<ResponseObjectResultCredentials>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResultCredentials> call, Response<ResponseObjectResultCredentials> response) {
                updateContactInfoListener.onUpdateContactInfoSuccess(componentTag, response.body());
            }

            @Override
            public void onTaskFailed(String mensage, ErrorObj errorObj) {
                updateContactInfoListener.onUpdateContactInfoFailed(componentTag, mensage, errorObj);
            }
        };

        // extraHeaders may be null, as for the update without credentials, or carry the credential
        // headers built by the presenter.
        CeleroConstants.UpdateContactInfoInterface service = NetworkService.createCustomService(extraHeaders, useEncryption, CeleroConstants.UpdateContactInfoInterface.class, null);

        // Small-business sessions go to the organization endpoint; the same DTO is sent either
        // way, and the raw Call type lets both endpoints share one variable.
        Call call = isSmallBusiness ? service.updateContactInfoOrganization(contactInfoDto) : service.updateContactInfo(contactInfoDto);
        // Unlike the fetch, this call passes ResponseObjectResultDefault.class to executeTask,
        // while the callback is typed to ResponseObjectResultCredentials.
        executeTask(componentTag, call, baseModelInterface, ResponseObjectResultDefault.class);

    }

}
