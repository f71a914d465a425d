/*
 * Drives a term-deposit creation screen for a Moxy view through three request flows: loading
 * saving products, loading interest rates, and creating the deposit either at once or as a
 * store-and-forward operation. Each request method validates its input, records the component tag,
 * and shows the loading indicator when BaseModel.existPendingTasks reports nothing pending for
 * that tag. It then hands off to a model with this presenter as listener, and the matching
 * callback hides the indicator once nothing is pending and forwards the result to the view. All
 * flows share one componentTag field, and the presenter also keeps the selected product and builds
 * the parameter maps used for authentication.
 */
package com.obledor.android.core.features.presenters.savingConstitution;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.savings.InterestRatesModel;
import com.obledor.android.core.features.models.savings.NewTermDepositModel;
import com.obledor.android.core.features.models.savings.SavingProductsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.savingConstitution.SavingConstitutionView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.savingConstitution.InterestRatesInput;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.savingProducts.SavingProduct;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseNewTermDeposit;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.core.model.output.transactions.savingConstitution.NewTermDepositOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class SavingConstitutionPresenter extends BasePresenter<SavingConstitutionView>
        implements SavingProductsModel.SavingProductsListener, InterestRatesModel.InterestRatesListener, NewTermDepositModel.SavingCreationListener {


    public static final int TRANSACTION_ID = 248;

    /**
     * Holds the product the view picked. It is set and read only through the accessors below,
     * never by the request flows.
     */
    private SavingProduct selectedSavingProduct;

    /**
     * Shared by all three flows: a later request overwrites the tag, so the callbacks of an
     * earlier request check pending tasks against the newer tag.
     */
    private Integer componentTag;

    public void getSavingProducts(BaseInput baseInput) {
        if(baseInput == null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSavingProductsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        // The tag is stored before the pending-task check, so both that check and the later
        // callbacks use this request's tag.
        componentTag = baseInput.getComponentTag();
        SavingProductsModel model = new SavingProductsModel(this);
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        model.getSavingProducts(true, null, baseInput);
    }

    @Override
    public void onGetSavingProductsFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onGetSavingProductsFailed(message, errorObj);
    }

    @Override
    public void onGetSavingProductsSuccess(Response<ResponseSavingProductsImage> res) {
        // The indicator is hidden only when no task remains pending for the stored tag, and the
        // view callback is forwarded either way.
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        if(res != null){
            getViewState().onGetSavingProductsSuccess(res.body());
        }else{
            getViewState().onGetSavingProductsSuccess(null);
        }
    }

    /**
     * Clears any response NetworkService has cached under the saving-products-image path key.
     */
    public void cleanCacheSavingProductsImage() {
        NetworkService.cleanResponseFromCache("private/savings/savingProductsImage");
    }

    /**
     * Same flow as getSavingProducts, but it uses an InterestRatesModel and reports failures
     * through the interest-rates callbacks.
     */
    public void getInterestRates(InterestRatesInput interestRatesInput) {
        if(interestRatesInput == null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetInterestRatesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = interestRatesInput.getComponentTag();
        InterestRatesModel model = new InterestRatesModel(this);
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        model.getInterestRates(true, null, interestRatesInput);
    }

    @Override
    public void onGetInterestRatesFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onGetInterestRatesFailed(message, errorObj);
    }

    @Override
    public void onGetInterestRatesSuccess(Response<ResponseCustomerInterestRates> res) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        if(res != null){
            getViewState().onGetInterestRatesSuccess(res.body());
        }else{
            getViewState().onGetInterestRatesSuccess(null);
        }
    }

    public void cleanCacheCustomerInterestRates() {
        NetworkService.cleanResponseFromCache("private/customer/interestRates");
    }

    /**
     * Creates the deposit at once. Extra request headers are built here and passed to the model
     * with the input, and the first argument is false where the fetches pass true.
     */
    public void makeNewSaving(NewTermDepositInput newTermDepositInput) {
        if(newTermDepositInput == null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCreateSavingFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = newTermDepositInput.getComponentTag();
        NewTermDepositModel model = new NewTermDepositModel(this);
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        HashMap<String, String> headerData = new HashMap<>();

        // Credential headers go as a pair: when the credential type is null or empty, neither the
        // type header nor the token header is sent. The token value is passed through
        // FetchSecretTask.encryptPasswordInteractionID and the result is trimmed of surrounding
        // whitespace.
        if(newTermDepositInput.getCredentialType() != null && !newTermDepositInput.getCredentialType().isEmpty()) {
            headerData.put("OBLEDOR-ACCESSCODETYPE", newTermDepositInput.getCredentialType());
            headerData.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(newTermDepositInput.getTokenValue()).trim());
        }

        String favoriteId = newTermDepositInput.getFavoriteId();
        // The favorite-id header does not depend on the credential pair and is added only for a
        // non-null, non-empty id.
        if (favoriteId != null && !favoriteId.isEmpty()) {
            headerData.put("ITSAPP-FAVID", favoriteId);
        }

        model.createTermDeposit(false, headerData, newTermDepositInput);
    }

    /**
     * Queues the deposit as a store-and-forward operation instead of creating it at once. It
     * expects a non-null input, since getComponentTag is called on it directly, and it sends no
     * credential or favorite headers.
     */
    public void addToStoreAndForward(NewTermDepositInput newTermDepositInput){
        componentTag = newTermDepositInput.getComponentTag();
        NewTermDepositModel model = new NewTermDepositModel(this);
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        HashMap<String, String> headerData = new HashMap<>();
        // Store-and-forward is marked only by headers: the flag and the operation id are always
        // sent, and the date header is added only when a date is set, formatted by
        // DateUtils.getDateStringToServer.
        headerData.put("ITSAPP-SF", "true");
        headerData.put("ITSAPP-OPERID", newTermDepositInput.getOperationId());
        if(newTermDepositInput.getStoreAndForwardDate() != null){
            headerData.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(newTermDepositInput.getStoreAndForwardDate()));
        }

        // Both creation paths make the same model call and so share the same onCreateSaving
        // callbacks.
        model.createTermDeposit(false, headerData, newTermDepositInput);
    }

    @Override
    public void onCreateSavingFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onCreateSavingFailed(message, errorObj);
    }

    @Override
    public void onCreateSavingSuccess(Response<ResponseNewTermDeposit> res) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        // Unlike the fetch callbacks, a successful creation wraps the body in a
        // NewTermDepositOutput, while a null response still yields null.
        if(res != null){
            getViewState().onCreateSavingSuccess(new NewTermDepositOutput(res.body()));
        }else{
            getViewState().onCreateSavingSuccess(null);
        }
    }

    public SavingProduct getSelectedSavingProduct() {
        return selectedSavingProduct;
    }

    public void setSelectedSavingProduct(SavingProduct selectedSavingProduct) {
        this.selectedSavingProduct = selectedSavingProduct;
    }

    /**
     * Maps each argument to a fixed numeric string key, one entry per argument. Null arguments are
     * stored as null values, which HashMap allows, and the keys are not interpreted here.
     */
    public HashMap<String, String> getHashMapForSmsToken(String oobMessageTransKey, String header, String body, String footer, String validationRegex){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("2", oobMessageTransKey);
        hashMap.put("3", header);
        hashMap.put("4", body);
        hashMap.put("6", footer);
        hashMap.put("9", validationRegex);
        return hashMap;
    }

    /**
     * Copies the deposit input into named string parameters. getLenght, getAutoRenewal and
     * getCapitalizeInterest are converted with toString, so each must be non-null or this throws
     * NullPointerException. Every other value is stored as returned, null included.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(NewTermDepositInput newTermDepositInput){
        /**
         * Build Key value parameters for Authentication
         */
        HashMap<String, String> customParameters = new HashMap<>();
        customParameters.put("TermDepositProductId", newTermDepositInput.getTermDepositProductId());
        customParameters.put("TermDepositProductDescription", newTermDepositInput.getTermDepositProductDescription());
        customParameters.put("CurrentAccountNumber", newTermDepositInput.getCurrentAccountNumber());
        customParameters.put("Amount", newTermDepositInput.getAmount());
        customParameters.put("Currency", newTermDepositInput.getCurrency());
        customParameters.put("Lenght", newTermDepositInput.getLenght().toString());
        customParameters.put("LenghtTypeId", newTermDepositInput.getLenghtTypeId());
        customParameters.put("MaturityTypeId", newTermDepositInput.getMaturityTypeId());
        customParameters.put("AutoRenewal", newTermDepositInput.getAutoRenewal().toString());
        customParameters.put("BeginDate", newTermDepositInput.getBeginDate());
        customParameters.put("CapitalizeInterest", newTermDepositInput.getCapitalizeInterest().toString());
        customParameters.put("InterestRate", newTermDepositInput.getInterestRate());

        // The returned map holds thirteen distinct keys, so no entry overwrites another.
        customParameters.put("MonthlyReinforcementValue", newTermDepositInput.getMonthlyReinforcementValue());
        return customParameters;
    }

}
