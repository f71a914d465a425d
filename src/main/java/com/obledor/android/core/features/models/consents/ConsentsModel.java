/*
 * Wraps four consent operations as network calls whose results go to listener callbacks: fetching
 * the user's consents, fetching the consent list, inserting consents and updating consents. Each
 * public method builds a request object from its input and creates an ApiService through
 * NetworkService, using the caller's headers merged with the input's custom headers and the
 * encryption flag. It then passes the resulting Call to executeTask, inherited from BaseModel,
 * with an adapter that forwards success or failure to one listener. Each instance holds only the
 * listener given to its constructor, so it serves only the matching operation.
 */
package com.obledor.android.core.features.models.consents;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.consents.RequestConsents;
import com.obledor.android.core.model.network.request.consents.RequestManageConsents;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ConsentsModel extends BaseModel {

    /**
     * Only one of these four fields is set, by whichever constructor was used, and the others stay
     * null. Each operation's callbacks call their own field directly, so use an instance only for
     * the operation that matches its listener.
     */
    private UpdateConsentsListener updateConsentsListener;
    private InsertConsentsListener insertConsentsListener;
    private GetConsentsListener getConsentsListener;
    private GetUserConsentsListener getUserConsentsListener;

    /**
     * The listener type passed to the constructor picks the overload, and that fixes the one
     * operation this instance can report.
     */
    public ConsentsModel(GetConsentsListener getConsentsListener) {
        this.getConsentsListener = getConsentsListener;
    }

    public ConsentsModel(InsertConsentsListener insertConsentsListener) {
        this.insertConsentsListener = insertConsentsListener;
    }

    public ConsentsModel(UpdateConsentsListener updateConsentsListener) {
        this.updateConsentsListener = updateConsentsListener;
    }

    public ConsentsModel(GetUserConsentsListener getUserConsentsListener) {
        this.getUserConsentsListener = getUserConsentsListener;
    }

    public void getUserConsents(boolean isEncrypted, HashMap<String, String> extraHeaders, BaseInput baseInput) {
        // Turns executeTask's generic success and failure hooks into calls on the user-consents
        // listener. The full Retrofit Response is passed on, so the listener does the status and
        // body checks.
        BaseModelInterface getUserConsentsCallback = new BaseModelInterface<ResponseConsents>() {

            @Override
            public void onTaskSuccess(Call<ResponseConsents> call, Response<ResponseConsents> response) {
                getUserConsentsListener.onGetUserConsentsSuccess(response);
            }

            @Override
            public void onTaskFailed(String exceptionMsg, ErrorObj error) {
                getUserConsentsListener.onGetUserConsentsFailed(exceptionMsg, error);
            }
        };

        // The request carries only the input's extended properties; no other field of baseInput
        // goes into the body.
        RequestEmpty requestUserConsents = new RequestEmpty(baseInput.getExtendedProperties());

        // Headers from the caller and from the input are combined through mergeHeaders before the
        // service is built. The component tag passed to executeTask below comes from the same
        // input.
        Call<ResponseConsents> call = NetworkService.create(mergeHeaders(extraHeaders, baseInput.getCustomExtraHeaders()), isEncrypted).getUserConsents(requestUserConsents);

        executeTask(baseInput.getComponentTag(), call, getUserConsentsCallback, ResponseConsents.class);
    }

    public void getConsents(boolean isEncrypted, HashMap<String, String> extraHeaders, GetConsentsInput input) {
        BaseModelInterface getConsentsCallback = new BaseModelInterface<ResponseConsents>() {

            @Override
            public void onTaskSuccess(Call<ResponseConsents> call, Response<ResponseConsents> response) {
                getConsentsListener.onGetConsentsSuccess(response);
            }

            @Override
            public void onTaskFailed(String exceptionMsg, ErrorObj error) {
                getConsentsListener.onGetConsentsFailed(exceptionMsg, error);
            }
        };

        // Besides the extended properties, the request carries the input's default area.
        RequestConsents requestConsents = new RequestConsents(input.getExtendedProperties(), input.getDefaultArea());

        // Login state is read from the SessionInformation singleton at call time, so the endpoint
        // depends on the session that exists when getConsents runs, not when the model was built.
        boolean isUserLogged = SessionInformation.getSingleton().isUserLogged();
        ApiService networkApi = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), isEncrypted);
        // Logged-in and anonymous users use different requests
        Call<ResponseConsents> call = isUserLogged ? networkApi.getPrivateConsents(requestConsents)
                : networkApi.getConsents(requestConsents);

        executeTask(input.getComponentTag(), call, getConsentsCallback, ResponseConsents.class);
    }

    public void insertConsents(boolean isEncrypted, HashMap<String, String> extraHeaders, ManageConsentsInput input) {
        BaseModelInterface insertConsentsCallback = new BaseModelInterface<ResponseGeneric>() {

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                insertConsentsListener.onInsertConsentsSuccess(response);
            }

            @Override
            public void onTaskFailed(String exceptionMsg, ErrorObj error) {
                insertConsentsListener.onInsertConsentsFailed(exceptionMsg, error);
            }
        };

        // Insert and update send the same RequestManageConsents fields: the consents plus document
        // fields for file name, raw data, Base64 text and content type.
        RequestManageConsents requestInsertConsents = new RequestManageConsents(input.getExtendedProperties(), input.getConsents(),
                input.getFileName(), input.getDocumentData(), input.getDocumentDataBase64String(), input.getContentType());

        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), isEncrypted).insertConsent(requestInsertConsents);

        executeTask(input.getComponentTag(), call, insertConsentsCallback, ResponseGeneric.class);
    }

    public void updateConsents(boolean isEncrypted, HashMap<String, String> extraHeaders, ManageConsentsInput input) {
        BaseModelInterface updateConsentsCallback = new BaseModelInterface<ResponseGeneric>() {

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                updateConsentsListener.onUpdateConsentsSuccess(response);
            }

            @Override
            public void onTaskFailed(String exceptionMsg, ErrorObj error) {
                updateConsentsListener.onUpdateConsentsFailed(exceptionMsg, error);
            }
        };

        RequestManageConsents requestUpdateConsents = new RequestManageConsents(input.getExtendedProperties(), input.getConsents(),
                input.getFileName(), input.getDocumentData(), input.getDocumentDataBase64String(), input.getContentType());

        // Same payload as insertConsents; only the endpoint (updateConsent instead of
        // insertConsent) and the listener differ.
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), isEncrypted).updateConsent(requestUpdateConsents);

        executeTask(input.getComponentTag(), call, updateConsentsCallback, ResponseGeneric.class);
    }

    /**
     * Callbacks for getConsents. The success response has the same ResponseConsents type as
     * getUserConsents.
     */
    public interface GetConsentsListener {
        void onGetConsentsSuccess(Response<ResponseConsents> response);

        void onGetConsentsFailed(String exceptionMsg, ErrorObj error);
    }

    public interface InsertConsentsListener {
        void onInsertConsentsSuccess(Response<ResponseGeneric> response);

        void onInsertConsentsFailed(String exceptionMsg, ErrorObj error);
    }

    public interface UpdateConsentsListener {
        void onUpdateConsentsSuccess(Response<ResponseGeneric> response);

        void onUpdateConsentsFailed(String exceptionMsg, ErrorObj error);
    }

    public interface GetUserConsentsListener {
        void onGetUserConsentsSuccess(Response<ResponseConsents> response);

        void onGetUserConsentsFailed(String exceptionMsg, ErrorObj error);

    }


}
