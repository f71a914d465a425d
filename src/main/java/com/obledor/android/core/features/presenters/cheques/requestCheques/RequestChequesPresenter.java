/*
 * Drives a cheque book request screen: it loads the data the form needs (related customers, cheque
 * types and branches), builds parameter maps for confirming the transaction, and submits the
 * request either at once or as a store-and-forward operation. Each loader and submit method
 * follows the same pattern: reject a null input with a localized failure, store the input's
 * component tag, show loading unless existPendingTasks reports work for that tag, then call a
 * freshly built model with this presenter as its callback. The matching callbacks apply the same
 * check before hiding loading and pass the result to the Moxy view state. All four request kinds
 * share the single componentTag field, so the most recent call decides which tag every later
 * callback checks.
 */
package com.obledor.android.core.features.presenters.cheques.requestCheques;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.branches.GetBranchesModel;
import com.obledor.android.core.features.models.cheques.ChequeTypesModel;
import com.obledor.android.core.features.models.cheques.request.RequestChequesModel;
import com.obledor.android.core.features.models.relatedcustomers.RelatedCustomersModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;
import com.obledor.android.core.model.output.transactions.RequestChequesOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import org.joda.time.DateTime;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class RequestChequesPresenter extends BasePresenter<RequestChequesView> implements ChequeTypesModel.ChequeTypesCallback
        , RelatedCustomersModel.RelatedCustomersCallback, GetBranchesModel.BranchesCallback
        , RequestChequesModel.RequestChequesCallback {

    public static final int TRANSACTION_ID = 279;
    /**
     * Shared by all request methods and all callbacks; each request overwrites it, so callbacks
     * from an earlier request test the tag of the latest one.
     */
    private Integer componentTag;

    /**
     * Builds the map used when confirming the transaction by SMS token, with the text under key
     * "3" and the mobile number under key "5"; null values are stored as given.
     */
    public HashMap<String, String> getHashMapForSmsToken(String text, String mobileNumber) {
        // Fill in hashmap for confirming transaction
        HashMap<String, String> objectsToBeParsed = new HashMap<>();

        objectsToBeParsed.put("3", text);
        objectsToBeParsed.put("5", mobileNumber);

        return objectsToBeParsed;
    }

    /**
     * Collects the request fields under readable names for transaction authentication. input must
     * be non-null, and so must its quantity, because Quantity is converted with toString.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(RequestChequesInput input) {
        HashMap<String, String> objectsToBeParsed = new HashMap<>();

        objectsToBeParsed.put("AccountNumber", input.getAccountNumber());
        objectsToBeParsed.put("AccountCurrency", input.getAccountCurrency());
        objectsToBeParsed.put("DeliveryBranch", input.getDeliveryBranch());
        objectsToBeParsed.put("CheckbookTypeId", input.getCheckbookTypeId());
        objectsToBeParsed.put("Quantity", input.getQuantity().toString());
        objectsToBeParsed.put("Name", input.getName());

        return objectsToBeParsed;
    }


    /**
     * Removes NetworkService's cached response for the branches path; the two methods below do the
     * same for related customers and cheque types.
     */
    public void cleanCacheBranches() {
        NetworkService.cleanResponseFromCache("public/branches");
    }

    public void cleanCacheRelatedCustomers() {
        NetworkService.cleanResponseFromCache("private/customer/relatedCustomers");
    }

    public void cleanCacheChequeTypes() {
        NetworkService.cleanResponseFromCache("private/cheques/chequeTypes");
    }

    /**
     * A null input is reported through onGetRelatedCustomersFailed with a localized message and
     * code "5", leaving componentTag and the loading state unchanged.
     */
    public void getRelatedCustomers(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetRelatedCustomersFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        RelatedCustomersModel relatedCustomersModel = new RelatedCustomersModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The call goes to a new RelatedCustomersModel, which answers through the two callbacks
        // below.
        relatedCustomersModel.getRelatedCustomers(true, null, input);
    }

    @Override
    public void onGetRelatedCustomersSuccess(final Response<ResponseRelatedCustomers> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response becomes null for the view; otherwise the view gets the body, which
        // Retrofit leaves null for non-successful HTTP responses.
        if (response != null)
            getViewState().onGetRelatedCustomersSuccess(response.body());
        else
            getViewState().onGetRelatedCustomersSuccess(null);
    }

    @Override
    public void onGetRelatedCustomersFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetRelatedCustomersFailed(message, error);
    }

    /**
     * Loads the cheque book types that can be chosen, using the same null check, tag handling and
     * loading rule as the other loaders.
     */
    public void getChequeTypes(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetChequeTypesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ChequeTypesModel chequeTypesModel = new ChequeTypesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        chequeTypesModel.getChequeTypes(true, null, input);
    }

    @Override
    public void onGetChequeTypesSuccess(final Response<ResponseChequeTypes> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null)
            getViewState().onGetChequeTypesSuccess(response.body());
        else
            getViewState().onGetChequeTypesSuccess(null);
    }

    @Override
    public void onGetChequeTypesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetChequeTypesFailed(message, error);
    }

    /**
     * Loads the delivery branches; a null input is reported through onBranchesFailed instead.
     */
    public void getBranches(BaseInput input) {

        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onBranchesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        GetBranchesModel getBranchesModel = new GetBranchesModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getBranchesModel.getBranches(true, null, input);
    }

    @Override
    public void onBranchesSuccess(final Response<ResponseBranches> response) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // As with the other loaders, a missing Response is passed to the view as null rather than
        // unwrapped.
        if (response != null)
            getViewState().onBranchesSuccess(response.body());
        else
            getViewState().onBranchesSuccess(null);
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onBranchesFailed(message, error);
    }

    /**
     * Submits the cheque book request at once, adding request headers taken from the input to the
     * map that goes to the model.
     */
    public void makeRequestCheques(RequestChequesInput input) {

        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onRequestChequesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        RequestChequesModel requestChequesModel = new RequestChequesModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> objectsToBeParsed = new HashMap<>();

        // The credential type and encrypted token are added only as a pair: the type must be
        // non-null and non-empty and the token non-null. If either check fails, neither entry is
        // sent.
        if (input.getCredentialType() != null && !input.getCredentialType().isEmpty() && input.getTokenValue() != null) {
            objectsToBeParsed.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
            // The token is encrypted by FetchSecretTask and trimmed before it is stored, so the
            // raw token value is not placed in the map.
            objectsToBeParsed.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue()).trim());
        }

        // A favorite id is added only when it is non-empty, so an empty string sends no favorite
        // header.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty())
            objectsToBeParsed.put("ITSAPP-FAVID", input.getFavoriteId());

        requestChequesModel.requestCheques(false, objectsToBeParsed, input);
    }

    /**
     * Queues the same request as a store-and-forward operation; it reuses
     * RequestChequesModel.requestCheques, so its results arrive in the same callbacks as
     * makeRequestCheques.
     */
    public void addToStoreAndForward(RequestChequesInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onRequestChequesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        RequestChequesModel requestChequesModel = new RequestChequesModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> objectsToBeParsed = new HashMap<>();

        // The store-and-forward flag is always "true" here, and the operation id is stored as
        // given, even when it is null.
        objectsToBeParsed.put("ITSAPP-SF", "true");
        objectsToBeParsed.put("ITSAPP-OPERID", input.getOperationId());

        // The date is sent only when present: Date.getTime gives milliseconds, which become a Joda
        // DateTime and are formatted by DateUtils. For example, 0 ms becomes the epoch instant
        // before formatting.
        if (input.getStoreAndForwardDate() != null)
            objectsToBeParsed.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(new DateTime(input.getStoreAndForwardDate().getTime())));

        requestChequesModel.requestCheques(false, objectsToBeParsed, input);
    }

    @Override
    public void onRequestChequesSuccess(final Response<ResponseRequestCheques> response) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Unlike the loaders, a successful submit wraps the body in a RequestChequesOutput. A null
        // Response still reaches the view as null.
        if (response != null)
            getViewState().onRequestChequesSuccess(new RequestChequesOutput(response.body()));
        else
            getViewState().onRequestChequesSuccess(null);
    }

    @Override
    public void onRequestChequesFailed(String message, ErrorObj error) {
        // Both the immediate and the store-and-forward submit end here on failure, so the view
        // cannot tell from this callback which path was used.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onRequestChequesFailed(message, error);
    }
}
