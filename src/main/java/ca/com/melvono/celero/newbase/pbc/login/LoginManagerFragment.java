/*
 * Drives login as a loop of server steps. executeRequest sends a LoginWorkflowInput through the
 * workflow presenter, and onExecuteSuccess stores the output so that updateUI can choose the next
 * action from its screen type. That action may send another workflow request, swap a child
 * fragment into the workflow container, or, at the dashboard, load products, open the private area
 * and finish the host activity. Failures of workflow and consents calls go through
 * onExecuteFailed, which maps the error code to a top alert, a retry dialog or a return to the
 * pre-login screen. The last input and output are kept in fields so that retry buttons and the
 * biometric refresh can replay them, and loading and alerts appear only when the host is a
 * LoginActivity.
 */
package ca.com.melvono.celero.newbase.pbc.login;

import android.app.Activity;
import android.content.Intent;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.DialogTextContent;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;
import ca.com.melvono.celero.customNetwork.login.CustomLoginWorkFlowInterface;
import ca.com.melvono.celero.customNetwork.login.CustomLoginWorkFlowPresenter;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.pvt.consentsManagement.ConsentsManagerFragment;
import ca.com.melvono.celero.newbase.utils.ShapeUtils;
import ca.com.melvono.celero.pbc.PublicActivity;
import ca.com.melvono.celero.pbc.login.FirstTimeLoginDelegateViewPagerFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pbc.multiUserContract.MultiUserContractSelectorFragment;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.consents.ConsentsView;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginStartInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginDashboardOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class LoginManagerFragment extends NewBaseFragment implements
        CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView, ProductsView, BaseLoginManagerFragment, CustomLoginWorkFlowInterface, SelectProfileView, ConsentsView {

    public static final String LOGIN_EXTENDED_PROPERTY = "LOGIN_EXTENDED_PROPERTY";

    /**
     * Enum to manage types of error
     */
    public enum  LoginErrorStatus {
        /**
         * showTopAlertErrorByErrorStatus turns a value into top-alert text; within this class only
         * NO_NETWORK, GENERIC_SERVER, SMS_ERROR and INCORRECT_DATA are raised.
         */
        FILL_USERNAME,
        FILL_PASSWORD,
        FILL_SMS,
        INCORRECT_DATA,
        FINGERPRINT_INACTIVATED,
        NO_NETWORK,
        GENERIC_SERVER,
        SMS_ERROR,
        FINGERPRINT_BLOCKED_CHANCES
    }

    /**
     * Last workflow response, null until the first success; updateUI and
     * callProductsBeforeStartActivity read it, and getLoginWorkflowOutput returns it.
     */
    private LoginWorkflowOutput loginWorkflowOutput;
    /**
     * Last request sent, set in executeRequest; the retry buttons of both error dialogs resend
     * this exact object.
     */
    private LoginWorkflowInput loginWorkflowInput;

    /**
     * Filled through the presenter binder; every workflow step is sent through it.
     */
    @InjectPresenter
    CustomLoginWorkFlowPresenter loginWorkflowPresenter;

    @InjectPresenter
    ProductsPresenter productsPresenter;

    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;

    @InjectPresenter
    ConsentsPresenter consentsPresenter;

    /**
     * Read and written only through its accessors; the START request takes its flag from
     * SessionInformation, not from this field.
     */
    private boolean isOtherUserLogin = false;

    /**
     * Set from outside through setBiometricLogin; updateUI clears it unless the screen type is
     * AUTHENTICATION, and onExecuteFailed uses it to rerun updateUI on the last output.
     */
    private boolean isBiometricLogin = false;

    /**
     * True only while the registration pager is shown; onResume checks it before formatting the
     * toolbar.
     */
    private boolean isRegistrationScreen = false;


    private static final String ERROR_CODE_INVALID_USER = "InvalidUser";
    private static final String ERROR_CODE_INVALID_USER_SIGNATORY = "InvalidSigningRelation";

    /**
     * Identity hash of the class object, constant within the process but not across runs; every
     * input built here uses it as its tag.
     */
    private static final Integer COMPONENT_TAG = LoginManagerFragment.class.hashCode();


    /**
     * CONSENTS
     */

    private void automaticGetConsents(){


        // Asks only for the DefaultArea consents; onGetConsentsSuccess receives the list and hands
        // it to automaticSetConsents.
        GetConsentsInput getConsentsInput = new GetConsentsInput(COMPONENT_TAG, null, null,  "DefaultArea");


        consentsPresenter.getConsents(getConsentsInput);
    }

    /**
     * Accepts every listed consent at its current version with no user input. For example, two
     * consents give two ConsentInput entries, each with the flag set to true, and an empty list
     * sends an insert with no entries. onInsertConsentsSuccess then resumes the workflow.
     */
    private void automaticSetConsents(ConsentsListOutput consentsListOutput){
        List<ConsentInput> consentInputs = new ArrayList<>();

        for(Consent consent : consentsListOutput.getListConsents()){
            consentInputs.add(new ConsentInput(consent.getConsentId(), consent.getVersionId(), true));
        }

        ManageConsentsInput manageConsentsInput = new ManageConsentsInput(COMPONENT_TAG, null, null,consentInputs,null,null,null,null);
        consentsPresenter.insertConsents(manageConsentsInput);
    }

    /**
     * Manager callbacks to know what is happening after the selection of the consents
     * @return Object that manage callbacks
     */
    private ConsentsManagerFragment.ConsentManageActions getConsentManagerActionsListener() {
        // Callbacks for the on-screen ConsentsManagerFragment: completion resumes the workflow at
        // CONSENTS, a fetch failure hides loading and shows a top alert, and cancelling logs out.
        return new ConsentsManagerFragment.ConsentManageActions() {
            /**
             * Action after finish all the consents available
             */
            @Override
            public void finishAllConsents() {
                //All consents handled, continue the workflow
                executeRequest(new LoginWorkflowInput(COMPONENT_TAG, null,
                        null, null, LoginWorkflowScreenType.CONSENTS));
            }
            /**
             * Action if fail to get the consents
             * @param errorMessage error message from server
             * @param error Error object
             */
            @Override
            public void onGetConsentsFailed(String errorMessage, ErrorObj error) {
                hideLoadingView();
                // Code 1009 gets the no-network alert, as in onExecuteFailed; any other code shows
                // incorrect data.
                if (error.getCode().equals("1009")) {
                    showTopAlertErrorByErrorStatus(LoginErrorStatus.NO_NETWORK);
                } else {
                    showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
                }
            }
            /**
             * Callback of cancel consents
             */
            @Override
            public void closeConsentDialog() {
                // Under any host other than PublicActivity, cancelling does nothing.
                if (getActivity() instanceof PublicActivity) {
                    ((PublicActivity)getActivity()).doLogoutAndGoToLogin();
                }
            }
        };
    }


    /**
     * The CONSENTS step takes the automatic route, which fetches and accepts all consents instead
     * of showing ConsentsManagerFragment.
     */
    private void manageProfileLoginFromConsents(){
        automaticGetConsents();
    }

    /**
     * No arguments are set, because all state comes from the workflow responses.
     */
    public static LoginManagerFragment newInstance() {
        LoginManagerFragment loginFragment = new LoginManagerFragment();

        return loginFragment;
    }

    /**
     * Starts the workflow as soon as the view is built. The START request carries LoginStartInput
     * serialised to JSON by Gson, and its other-user flag comes from SessionInformation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login_workflow_manager, container, false);

        // hideLoadingView is called only on the ERROR screen type and in failure handlers, so
        // successful steps keep this loading view up.
        showLoadingView();

        LoginStartInput input= new LoginStartInput(SessionInformation.getSingleton().isOtherUserLogin());

        String value = new com.google.gson.Gson().toJson(input);

        executeRequest(new LoginWorkflowInput(COMPONENT_TAG,null,null,value, LoginWorkflowScreenType.START));

        return view;
    }

    @Override
    public void onResume() {
        // The toolbar options are hidden after the superclass call, except while the registration
        // screen is up, whose toolbar the REGISTRATION branch set through LoginActivity.
        super.onResume();

        //Toolbar format
        if(!isRegistrationScreen) {
            formatToolbarIcons();
        }

    }

    /**
     * Update UI to show the X screen depending to response
     */
    private void updateUI(){
        //Clear biometric logic mode
        if (loginWorkflowOutput.getLoginWorkflowScreenType() != LoginWorkflowScreenType.AUTHENTICATION) {
            // Biometric mode survives only an AUTHENTICATION response, so a later failure
            // refreshes the screen only while that step is current.
            isBiometricLogin = false;
        }

        // Reset on every response; only the REGISTRATION branch sets it back to true.
        isRegistrationScreen = false;
        //Create of show the correct fragment for this workflow
        switch (loginWorkflowOutput.getLoginWorkflowScreenType()) {
            // Requires the top activity to be a LoginActivity for both casts. The registration
            // pager then replaces the content of the workflow container.
            case REGISTRATION:
                ((LoginActivity)MobileApplicationClass.getInstance().getTopActivity())
                        .setCurrentLoginScreenType(LoginActivity.LoginScreenType.FTL_DELEGATE);

                ((LoginActivity)MobileApplicationClass.getInstance().getTopActivity())
                        .updateToolbarByScreenType();

                FirstTimeLoginDelegateViewPagerFragment fragment = FirstTimeLoginDelegateViewPagerFragment.newInstance();
                isRegistrationScreen = true;
                switchFragment(fragment);
                break;
            // START needs no action here, and the loading view stays up.
            case START:
                break;
            case AUTHENTICATION:
                // With OAuth enabled, the AUTHENTICATION step is sent straight back with a null
                // body; without OAuth this branch does nothing.
                if (SessionInformation.getSingleton().isOauthEnable())
                {
                    executeRequest(new LoginWorkflowInput(COMPONENT_TAG,
                            null, null, null, LoginWorkflowScreenType.AUTHENTICATION));
                }
                break;
            // Fetches and auto-accepts consents, after which the workflow is called again with
            // CONSENTS.
            case CONSENTS:
                manageProfileLoginFromConsents();
                break;
            // Only swaps in the selector; onSelectProfileSuccess, the callback of
            // selectProfilePresenter, later continues to products.
            case SELECT_PROFILE:
                showMultiUserSelector();
                break;
            // Products load before the private area opens, and both the success and the failure of
            // that call open it.
            case DASHBOARD:
                callProductsBeforeStartActivity();
                break;
            // A server ERROR screen type is always shown as incorrect data, whatever its body
            // holds.
            case ERROR:
                hideLoadingView();
                showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
                break;
        }
    }

    /**
     * Parses the body of the current loginWorkflowOutput as LoginDashboardOutput JSON, and the
     * body must contain a userType. It stores the corporate flag as small business, then asks for
     * all product types; onGetProductsSuccess or onGetProductsFailed continues from there.
     */
    private void callProductsBeforeStartActivity() {
        com.google.gson.Gson gson = new com.google.gson.Gson();

        LoginDashboardOutput dashboardOutput = gson.fromJson(loginWorkflowOutput.getBody(), LoginDashboardOutput.class);

        //Set session information
        MobileSessionInformation.getSingleton().setSmallBusiness(dashboardOutput.getUserType().getCorporate());

        ProductsInput inputRequest = new ProductsInput(
                COMPONENT_TAG,
                null,
                RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, null,
                true,
                null
        );

        productsPresenter.getProducts(inputRequest);
    }

    /**
     * Marks the app as logged in, copies any deep-link data from a LoginActivity host into the
     * intent, starts PrivateActivityWithNavigation and finishes the login activity.
     */
    private void startPrivateActivity() {
        MobileApplicationClass.getInstance().setIsLoggedIn(true);
        Intent intent = new Intent(getActivity(), PrivateActivityWithNavigation.class);

        // Deep link - Navigate to the internal page
        if (getActivity() instanceof LoginActivity) {
            LoginActivity loginActivity = (LoginActivity) getActivity();
            ApplicationPageTag internalLinkPage = loginActivity.getInternalLinkPage();
            // Without an internal link page, no INTERNAL_LINK_TAG extra is added.
            if (internalLinkPage != null) {
                intent.putExtra(NewBaseActivity.INTERNAL_LINK_TAG, internalLinkPage.value());
            }
        }

        //eTransfer deep link
        if(getActivity() instanceof LoginActivity && ((LoginActivity) getActivity()).getETransfer() != null && !MobileApplicationClass.getIsSignOut()) {
            // The eTransfer link is forwarded only while MobileApplicationClass is not flagged as
            // signed out.
            intent.putExtra("ETRANSFER_DL", ((LoginActivity) getActivity()).getETransfer());
        }

        // The goto action is cleared on LoginActivity after being copied, so it is delivered only
        // once.
        if(getActivity() != null && getActivity() instanceof LoginActivity && ((LoginActivity) getActivity()).getGotoAction() != null) {
            intent.putExtra("gotoAction", ((LoginActivity) getActivity()).getGotoAction());
            ((LoginActivity) getActivity()).setGotoAction(null);
        }
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Shown for error code 13. Try again resends the stored input, Go back only closes the dialog,
     * and dismissOnTouch is off.
     */
    private void showPermissionsErrorAlert() {
        // Try again button
        AlertButtonListener positiveListener = () -> {
            executeRequest(loginWorkflowInput);
        };
        //Goback button
        AlertButtonListener negativeListener = () -> {};

        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.OTHER.getValue());
        alertDialogFragment.title = new DialogTextContent(getResources().getString(R.string.general_alert));
        alertDialogFragment.message = new DialogTextContent(getResources().getString(R.string.general_errorStartingEnviroment));
        alertDialogFragment.firstButtonModel = new EbkAlertButton(getResources().getString(R.string.generic_tryAgain), positiveListener);
        alertDialogFragment.secondButtonModel = new EbkAlertButton(getResources().getString(R.string.generic_goBack), negativeListener);
        alertDialogFragment.dismissOnTouch = false;

        alertDialogFragment.show(getChildFragmentManager(), AlertDialogFragment.TAG);
    }

    /**
     * Shown for error code 26 with the server's message. Retry resends the stored input, and
     * Logout shows loading and logs out through the host. Unlike the permissions alert, this one
     * uses the parent fragment manager.
     */
    private void showSelectProfileErrorAlert(String errorMessage) {
        // Retry button
        AlertButtonListener positiveListener = () -> {
            executeRequest(loginWorkflowInput);
        };
        // Logout button
        AlertButtonListener negativeListener = () -> {
            showLoadingView();
            doLogoutAndGoToLogin();
        };

        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getValue());
        alertDialogFragment.message = new DialogTextContent(errorMessage);
        alertDialogFragment.firstButtonModel = new EbkAlertButton(getResources().getString(R.string.error_retry), positiveListener);
        alertDialogFragment.secondButtonModel = new EbkAlertButton(getResources().getString(R.string.general_logout), negativeListener);
        alertDialogFragment.dismissOnTouch = false;

        alertDialogFragment.show(getParentFragmentManager(), AlertDialogFragment.TAG);
    }

    /**
     * Replaces whatever the workflow container holds, so only one step fragment lives there at a
     * time; commit runs asynchronously.
     */
    private void switchFragment(NewBaseFragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.login_workflow_manager_fl, fragment)
                .commit();
    }

    @Override
    public void formatToolbarIcons() {
        hideOtherOptions();
        hideSettings();
    }

    @Override
    public void doLogoutAndGoToLogin() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).doLogoutAndGoToLogin();
        } else if (getActivity() instanceof SessionActivity) {
            ((SessionActivity) getActivity()).doLogoutAndGoToLogin();
        }
    }

    /**
     * Single entry point for workflow calls. It attaches the extra headers for public/loginToken
     * to the input and registers this fragment as the presenter's callback interface before every
     * call, so results come back to onExecuteSuccess or onExecuteFailed.
     */
    @Override
    public void executeRequest(LoginWorkflowInput workflowInput) {
        //Show up loading screen
        showLoadingView();
        // Stored before sending, so the retry dialogs replay this input.
        this.loginWorkflowInput = workflowInput;

        loginWorkflowInput.setCustomExtraHeaders(ShapeUtils.getExtraHeaders("public/loginToken"));
        loginWorkflowPresenter.setLoginWorkFlowInterface(this);
        loginWorkflowPresenter.execute(workflowInput);
    }


    /**
     * Success to execute on any type request
     *
     * @param output workflow response
     */
    @Override
    public void onExecuteSuccess(LoginWorkflowOutput output) {
        // Stored first because updateUI and callProductsBeforeStartActivity read it from the
        // field.
        loginWorkflowOutput = output;
        updateUI();
    }

    /**
     * All the requests for this workflow shift to onExecuteFailed
     *
     * @param errorMessage error message from server
     * @param error        Error object
     */
    @Override
    public void onExecuteFailed(String errorMessage, ErrorObj error) {
        // Loading is hidden for every failure; the error code then picks the reaction, checked in
        // the order below.
        hideLoadingView();

        // Codes 1009, 1001 and 502 also return to the pre-login screen; the remaining codes leave
        // the user on the current step.
        if (error.getCode().equals("1009")) {
            showTopAlertErrorByErrorStatus(LoginErrorStatus.NO_NETWORK);
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).goToPreLoginFragment();
            }

        } else if (error.getCode().equals("1001") || error.getCode().equals("502")) {
            showTopAlertErrorByErrorStatus(LoginErrorStatus.GENERIC_SERVER);
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).goToPreLoginFragment();
            }

        } else if (error.getCode().equalsIgnoreCase("26")) {
            // Codes 26 and 13 open dialogs whose retry resends the stored input.
            showSelectProfileErrorAlert(errorMessage);

        } else if (error.getCode().equalsIgnoreCase("13")) {
            showPermissionsErrorAlert();

        } else if (error.getCode().equalsIgnoreCase("14")
                || error.getCode().equalsIgnoreCase("21")) {
            //No alert for these codes

        } else if (error.getCode().equalsIgnoreCase("25")) {
            // Code 25 shows the SMS error alert.
            showTopAlertErrorByErrorStatus(LoginErrorStatus.SMS_ERROR);
        } else if(error.getCode().equalsIgnoreCase("5")){
            // Code 5 shows the generic server alert. For example, in biometric mode with an
            // AUTHENTICATION output and OAuth enabled, the updateUI rerun resends the
            // AUTHENTICATION request.
            showTopAlertErrorByErrorStatus(LoginErrorStatus.GENERIC_SERVER);
            if(isBiometricLogin){
                //If login is biometric mode, refresh the current screen
                updateUI();
            }
        }
        else if (!error.getCode().equalsIgnoreCase("29")){
            // Any unmatched code except 29 counts as incorrect data; for example, code 7 shows
            // that alert. Code 29 shows nothing but still reaches the OAuth check below.
            showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
            if(isBiometricLogin){
                //If login is biometric mode, refresh the current screen
                updateUI();
            }
        }

        // With OAuth, go back to the pre-login screen in case of failure
        if (SessionInformation.getSingleton().isOauthEnable()) {
            // Runs after every branch above, including the silent codes 14, 21 and 29.
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).goToPreLoginFragment();
            }
        }
    }

    public boolean isOtherUserLogin() {
        return isOtherUserLogin;
    }

    public void setOtherUserLogin(boolean otherUserLogin) {
        isOtherUserLogin = otherUserLogin;
    }


    @Override
    public void showLoadingView() {
        // Under hosts other than LoginActivity, show and hide do nothing.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onShowLoading();
        }
    }

    @Override
    public void hideLoadingView() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onHideLoading();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Clears the registration flag and always returns false, leaving the back press
        // unconsumed.
        if(isRegistrationScreen){
            isRegistrationScreen = false;
        }
        return false;
    }

    @Override
    public void onInsertConsentsSuccess(GenericOutput output) {
        // After the consents are stored, the workflow is called again at the CONSENTS step.
        executeRequest(new LoginWorkflowInput(COMPONENT_TAG,
                null, null, null, LoginWorkflowScreenType.CONSENTS));
    }

    //Callback onSuccess()
    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        // A null response or result leaves the has-products flag unchanged; otherwise it is true
        // when the list is non-empty, so two products give true.
        if (responseCustomerProducts != null && responseCustomerProducts.getResult() != null) {
            SessionInformation.getSingleton().setUserHasProducts(!responseCustomerProducts.getResult()
                    .getListCustomerProducts()
                    .isEmpty());
        }
        // Once products are loaded, open the private area
        startPrivateActivity();
    }

    //Callback onFailed()
    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj error) {
        //Open the private area anyway
        startPrivateActivity();
    }

    @Override
    public void onGetConsentsFailed(String errorMessage, ErrorObj error) {
        // Consent fetch failures use the same code mapping as workflow failures.
        onExecuteFailed(errorMessage, error);
    }

    @Override
    public void onGetConsentsSuccess(ConsentsListOutput output) {
        automaticSetConsents(output);
    }

    @Override
    public void onInsertConsentsFailed(String errorMessage, ErrorObj error) {
        // Consent insert failures also use the workflow code mapping, including retry dialogs that
        // resend the stored workflow input.
        onExecuteFailed(errorMessage, error);
    }

    private void showMultiUserSelector() {
        switchFragment(MultiUserContractSelectorFragment.newInstance());
    }

    /**
     * Records the corporate flag from the selection response, then loads products as the DASHBOARD
     * branch does.
     */
    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile responseSelectProfile) {
        //Filled session information
        MobileSessionInformation.getSingleton().setSmallBusiness(responseSelectProfile.getResult().getUserType().getCorporate());
        callProductsBeforeStartActivity();
    }


    /**
     * Only a LoginActivity host can open password recovery; elsewhere this does nothing.
     */
    public void recoverAccessData() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).goToRecoverPassword();
        }
    }

    /**
     * Hides the soft keyboard for the focused view, and does nothing when no view has focus.
     */
    public void clearFocus() {
        //Hide the soft keyboard for the focused view
        View viewFocus = getActivity().getCurrentFocus();
        if (viewFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
        }
    }

    /**
     * Looks up the string resource for the status and passes it to showTopErrorMessage.
     */
    @Override
    public void showTopAlertErrorByErrorStatus(LoginErrorStatus errorStatus) {
        String errorMessage = "";
        switch (errorStatus) {
            case FILL_USERNAME:
                errorMessage = getResources().getString(R.string.login_errorFillUsername);
                break;
            case FILL_PASSWORD:
                errorMessage = getResources().getString(R.string.login_errorFillPassword);
                break;
            case FILL_SMS:
                errorMessage = getResources().getString(R.string.login_errorFillSms);
                break;
            case INCORRECT_DATA:
                errorMessage = getResources().getString(R.string.login_errorIncorrectData);
                break;
            case FINGERPRINT_INACTIVATED:
                errorMessage = getResources().getString(R.string.login_errorFingerprintOutdated);
                break;
            case NO_NETWORK:
                errorMessage = getResources().getString(R.string.error_no_network);
                break;
            case GENERIC_SERVER:
                errorMessage = getResources().getString(R.string.error_generic_server_error_message);
                break;
            case SMS_ERROR:
                errorMessage = getResources().getString(R.string.sendSMS_errorLabel);
                break;
        }

        showTopErrorMessage(errorMessage);
    }

    /**
     * Top alerts appear only under a LoginActivity host.
     */
    public void showTopErrorMessage(String authenticationError) {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showDialogTopAlertMessage(authenticationError, false);
        }
    }

    @Override
    public LoginWorkflowOutput getLoginWorkflowOutput() {
        return loginWorkflowOutput;
    }


    @Override
    public void onSelectProfileFailed(String errorMessage, ErrorObj error) {
        // Unlike onExecuteFailed, this shows a fixed message and leaves the loading view as it is.
        showTopErrorMessage("Failed to select profile...");
    }


    @Override
    public void successToRegistration(LoginWorkflowOutput output) {
        // Registration results take the same path as workflow successes, so the returned screen
        // type decides the next step.
        onExecuteSuccess(output);
    }

    public boolean isBiometricLogin() {
        return isBiometricLogin;
    }

    public void setBiometricLogin(boolean biometricLogin) {
        isBiometricLogin = biometricLogin;
    }

    /**
     * Adds ConsentsManagerFragment over the activity's login frame layout, not the workflow
     * container, wired to the listener above; it does nothing while detached.
     */
    private void startConsentsManager() {
        if (getActivity() != null) {
            ConsentsManagerFragment launchFragment = ConsentsManagerFragment.newInstance();
            launchFragment.setConsentManageActions(getConsentManagerActionsListener());
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_frame_layout,
                            launchFragment)
                    .commit();
        }
    }
}
