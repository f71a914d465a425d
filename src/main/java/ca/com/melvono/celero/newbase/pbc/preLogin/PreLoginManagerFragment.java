/*
 * Hosts the public pre-login screens and drives the login workflow that leads into the private
 * area. goToScreen does one of four things: it stacks a child fragment into pre_login_manager_fl,
 * hands navigation to a hosting LoginActivity, starts the contact form, or asks
 * SetCookiesPresenter to set cookies. The fragments list mirrors that child stack so that
 * onBackPressed can pop it. executeRequest runs CustomLoginWorkFlowPresenter, and its success
 * callback chains further steps by the returned screen type. Authentication re-requests, consents
 * open ConsentsManagerFragment, and the dashboard fetches products and then starts
 * PrivateActivityWithNavigation whether that fetch succeeds or fails. Loading and top-alert UI
 * reach the user only when the host activity is a LoginActivity.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin;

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

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.customNetwork.login.CustomLoginWorkFlowInterface;
import ca.com.melvono.celero.customNetwork.login.CustomLoginWorkFlowPresenter;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.pbc.login.BaseLoginManagerFragment;
import ca.com.melvono.celero.newbase.pbc.login.LoginManagerFragment;
import ca.com.melvono.celero.newbase.pbc.preLogin.forYou.ForYouListFragment;
import ca.com.melvono.celero.newbase.pvt.consentsManagement.ConsentsManagerFragment;
import ca.com.melvono.celero.pbc.PublicActivity;
import ca.com.melvono.celero.pbc.SettingsFragment;
import ca.com.melvono.celero.pbc.contacts.ContactsFormActivity;
import ca.com.melvono.celero.pbc.contacts.ContactsFormFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.branches.BranchesFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransferDL;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.onBoarding.SetCookiesPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.onBoarding.SetCookiesView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PreLoginManagerFragment extends NewBaseFragment
        implements SetCookiesView, CustomLoginWorkFlowPresenter.CustomLoginWorkFlowView,
        ProductsView, BaseLoginManagerFragment, CustomLoginWorkFlowInterface {

    /**
     * Argument key under which newInstance(PreLoginScreenType) stores the screen that onCreateView
     * opens first.
     */
    private static final String TYPE_TAG = "TYPE_TAG";
    /**
     * Child fragments added by switchFragment, oldest first, with the last one being the visible
     * one. The list must stay in step with the child fragment manager, because previousPage
     * removes by position.
     */
    private final List<NewBaseFragment> fragments = new ArrayList<>();

    @InjectPresenter
    CustomLoginWorkFlowPresenter loginWorkflowPresenter;

    @InjectPresenter
    SetCookiesPresenter setCookiesPresenter;

    @InjectPresenter
    ProductsPresenter productsPresenter;

    /**
     * Last input sent through executeRequest; the retry buttons in both error alerts resend it.
     */
    private LoginWorkflowInput loginWorkflowInput;
    /**
     * Result of the latest workflow call, or null after a failure, and exposed through
     * getLoginWorkflowOutput.
     */
    private LoginWorkflowOutput loginWorkflowOutput;

    /**
     * Read through isToMaintainToolbar. goToScreen sets it for screens that keep the toolbar, and
     * a back press clears it.
     */
    private boolean maintainToolbar = false;
    private boolean hasShownBiometricScreen = false;
    /**
     * Optional callback replaced on each executeRequest. When it is non-null, a successful result
     * only calls it and skips the screen-type handling.
     */
    private UserInfoUpdateListener listener;

    /**
     * Tag attached to every input this fragment sends, so hideLoadingView can check for pending
     * tasks under the same tag. Because it is the class's hash code, all instances share it.
     */
    private static final Integer COMPONENT_TAG = PreLoginManagerFragment.class.hashCode();


    public static PreLoginManagerFragment newInstance() {
        return new PreLoginManagerFragment();
    }

    /**
     * The type is stored as a Serializable argument so that onCreateView can read it back.
     */
    public static PreLoginManagerFragment newInstance(PreLoginScreenType typeTag) {
        PreLoginManagerFragment fragment = new PreLoginManagerFragment();
        Bundle args = new Bundle();
        args.putSerializable(TYPE_TAG, typeTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pre_login_manager, container, false);

        // Without arguments (the no-argument newInstance) or without a stored type, the landing
        // screen is opened.
        PreLoginManagerFragment.PreLoginScreenType preLoginScreenType = null;
        if (getArguments() != null) {
            preLoginScreenType = (PreLoginScreenType) getArguments().getSerializable(TYPE_TAG);
        }

        if (preLoginScreenType != null) {
            goToScreen(preLoginScreenType);
        } else {
            goToScreen(PreLoginManagerFragment.PreLoginScreenType.PRE_LOGIN_LANDING);
        }
        return view;
    }

    public boolean isToMaintainToolbar() {
        return maintainToolbar;
    }

    /**
     * Pops the top child by removing it from both the manager and the list, then shows the new
     * top. Precondition: at least two entries, which onBackPressed checks. formatToolbarIcons and
     * onResume are called directly so the re-shown fragment refreshes its toolbar and state.
     * Example: [landing, settings] becomes [landing] with landing visible again.
     */
    private void previousPage() {
        hideKeyboard();

        getChildFragmentManager()
                .beginTransaction()
                .remove(fragments.get(fragments.size() - 1))
                .commit();

        fragments.remove(fragments.size() - 1);

        NewBaseFragment toShowFragment = fragments.get(fragments.size() - 1);


        getChildFragmentManager()
                .beginTransaction()
                .show(toShowFragment)
                .commit();


        toShowFragment.formatToolbarIcons();
        toShowFragment.onResume();
    }

    /**
     * Pushes a child. The previous top is hidden rather than removed, so going back can show it
     * again with its state, and the new one is added into pre_login_manager_fl. Example: landing
     * followed by BRANCHES gives [landing, branches] with landing hidden.
     */
    private void switchFragment(final NewBaseFragment toSwitchFragment) {
        showLoadingView();

        fragments.add(toSwitchFragment);
        if (fragments.size() > 1) {
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(fragments.get(fragments.size() - 2))
                    .commit();
        }

        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.pre_login_manager_fl, fragments.get(fragments.size() - 1))
                .commit();
        hideLoadingView();
    }

    public void goToScreen(PreLoginScreenType preLoginScreenType) {
        // Reset first, so only the cases below that set it leave the toolbar kept.
        maintainToolbar = false;

        switch (preLoginScreenType) {
            case PRE_LOGIN_LANDING:
                switchFragment(OAuthPreLoginFragment.newInstance());
                break;
            // Navigation is left to LoginActivity; in any other host only the toolbar flag
            // changes.
            case OPTIONS_LOGIN:
                maintainToolbar = true;
                if (getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).goToPreLoginOptionsFragment();
                }
                break;
            case FOR_YOU_LOGIN:
                switchFragment(ForYouListFragment.newInstance());
                break;
            case LOYALTY_CARDS:
                break;
            case CONTACTS:
                maintainToolbar = true;
                openContactFormActivity();
                break;
            case BRANCHES:
                maintainToolbar = true;
                switchFragment(BranchesFragment.newInstance());
                break;
            case SETTINGS:
                maintainToolbar = true;
                switchFragment(SettingsFragment.newInstance());
                break;
            case ON_BOARDING:
                // Only starts the cookie request; the outcome arrives in onSetCookiesSuccess or
                // onSetCookiesFailed.
                setCookiesPresenter.setCookies(new BaseInput(COMPONENT_TAG, null));
                break;
            case LOGIN:
                // Cookies are requested and the login screen is opened at once, without waiting
                // for the cookie result. Outside LoginActivity neither happens.
                if (getActivity() instanceof LoginActivity) {
                    setCookiesPresenter.setCookies(new BaseInput(COMPONENT_TAG, null));
                    ((LoginActivity) getActivity()).goToLoginFragment();
                }
                break;
            case ACCESSIBILITY_DEMO:
                maintainToolbar = true;
                break;
        }
    }

    public enum PreLoginScreenType {
        PRE_LOGIN_LANDING,
        OPTIONS_LOGIN,
        FOR_YOU_LOGIN,
        LOYALTY_CARDS,
        CONTACTS,
        BRANCHES,
        SETTINGS,
        ON_BOARDING,
        LOGIN,
        ACCESSIBILITY_DEMO
    }

    /**
     * Passed to the two-argument executeRequest to take over handling of a successful result.
     */
    protected interface UserInfoUpdateListener {
        void updateUserInfo();
    }

    /**
     * Adds the consents screen to the host activity's login_frame_layout, not to this fragment's
     * child container, and wires its callbacks back to this fragment.
     */
    private void startConsentsManager() {
        ConsentsManagerFragment consentsManagerFragment = ConsentsManagerFragment.newInstance();
        consentsManagerFragment.setConsentManageActions(getConsentManagerActionsListener());
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.login_frame_layout, consentsManagerFragment).commit();
    }

    private ConsentsManagerFragment.ConsentManageActions getConsentManagerActionsListener() {
        return new ConsentsManagerFragment.ConsentManageActions() {
            @Override
            public void finishAllConsents() {
                // Once all consents are done, the workflow resumes at the CONSENTS step with no
                // listener, so the result is routed by screen type.
                executeRequest(new LoginWorkflowInput(COMPONENT_TAG, null, null, null, LoginWorkflowScreenType.CONSENTS));
            }

            @Override
            public void closeConsentDialog() {
                // Closing logs out at the bank, then opens the login, only when hosted by
                // PublicActivity; any other host does nothing.
                if (getActivity() instanceof PublicActivity) {
                    ((PublicActivity) PreLoginManagerFragment.this.getActivity()).doLogout();
                }
            }

            @Override
            public void onGetConsentsFailed(String message, ErrorObj errorObj) {
                // Loading is hidden before the alert. Code 1009 maps to the no-network text as in
                // onExecuteFailed, and every other code maps to incorrect data.
                hideLoadingView();

                if (errorObj.getCode().equals("1009")) {
                    showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.NO_NETWORK);
                } else {
                    showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                }

            }
        };
    }

    @Override
    public void executeRequest(LoginWorkflowInput loginWorkflowInput) {
        // Interface entry point; it runs without a listener so the result is routed by screen type
        // in onExecuteSuccess.
        executeRequest(loginWorkflowInput, null);
    }

    /**
     * Each call replaces the stored listener and input, so a later call without a listener clears
     * an earlier one.
     */
    public void executeRequest(LoginWorkflowInput loginWorkflowInput,
                               UserInfoUpdateListener listener) {
        showLoadingView();
        this.listener = listener;
        this.loginWorkflowInput = loginWorkflowInput;

        // The fragment registers itself as the presenter's workflow interface before each call.
        loginWorkflowPresenter.setLoginWorkFlowInterface(this);
        loginWorkflowPresenter.execute(loginWorkflowInput);
    }

    @Override
    public LoginWorkflowOutput getLoginWorkflowOutput() {
        return loginWorkflowOutput;
    }

    @Override
    public void successToRegistration(LoginWorkflowOutput loginWorkflowOutput) {
        // A registration success is handled exactly like any other workflow success.
        onExecuteSuccess(loginWorkflowOutput);
    }

    @Override
    public void onExecuteSuccess(LoginWorkflowOutput workflowOutput) {
        // Stored before branching, so getLoginWorkflowOutput returns the newest result even when a
        // listener consumes it.
        loginWorkflowOutput = workflowOutput;

        if (listener != null) {
            listener.updateUserInfo();
        } else {
            switch (loginWorkflowOutput.getLoginWorkflowScreenType()) {
                // AUTHENTICATION triggers a follow-up request at the same step, whose result comes
                // back into this method. The loading view stays on across both calls.
                case AUTHENTICATION:
                    LoginWorkflowInput input = new LoginWorkflowInput(COMPONENT_TAG, null,
                            null, null, LoginWorkflowScreenType.AUTHENTICATION);
                    executeRequest(input);
                    break;
                // These screen types take no action here.
                case REGISTRATION:
                case SECURITY_QUESTIONS:
                    break;
                case SELECT_PROFILE:
                    showMultiUserSelector();
                    break;
                case CONSENTS:
                    hideLoadingView();
                    startConsentsManager();
                    break;
                // The dashboard is not opened directly: products are fetched first, and both
                // products callbacks then start the private activity.
                case DASHBOARD:
                    callProductsBeforeStartActivity();
                    break;
                default:
                    showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                    break;
            }
        }
    }

    @Override
    public void onExecuteFailed(String message, ErrorObj errorObj) {
        // Cleared so that getLoginWorkflowOutput reports no result after a failure.
        loginWorkflowOutput = null;

        hideLoadingView();

        // Codes are matched as strings. A code without a case shows the server message, or the
        // incorrect-data text when that message is null or empty.
        switch (errorObj.getCode()) {
            case "13":
                showPermissionsErrorAlert();
                break;
            case "14":
            case "21":
                // Codes 14 and 21 show a one-button dialog whose close action restarts the
                // workflow from the START step.
                CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
                celeroDialogBuilder.setSingleButton(true);
                celeroDialogBuilder.setMessage(getResources().getString(R.string.login_errorFingerprintOutdatedVersionMessage));
                celeroDialogBuilder.setCloseListener(view -> {
                    LoginWorkflowInput input = new LoginWorkflowInput(COMPONENT_TAG, null,
                            null, null, LoginWorkflowScreenType.START);
                    executeRequest(input);
                });
                celeroDialogBuilder.setCloseButtonText(getResources().getString(R.string.login_login));
                CeleroDialog dialog = celeroDialogBuilder.build();
                dialog.show(getParentFragmentManager(), CeleroDialog.class.getSimpleName());
                break;
            case "25":
                showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.SMS_ERROR);
                break;
            case "26":
                // Code 26 offers a retry with the last input, or a logout.
                showSelectProfileErrorAlert(message);
                break;
            case "31":
                showTopErrorMessage(message);
                break;
            case "1009":
                showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.NO_NETWORK);
                break;
            default:
                if (StringUtils.isNotEmpty(message)) {
                    showTopErrorMessage(message);
                } else {
                    showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                }
                break;
        }
    }

    @Override
    public void showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus errorStatus) {
        // Starts empty, so a status without a case below shows an empty message.
        String errorMessage = "";
        switch (errorStatus) {
            case INCORRECT_DATA:
                errorMessage = getResources().getString(R.string.login_errorIncorrectData);
                break;
            case FINGERPRINT_INACTIVATED:
                errorMessage = getResources().getString(R.string.login_errorFingerprintOutdated);
                break;
            case NO_NETWORK:
                errorMessage = getResources().getString(R.string.error_no_network);
                break;
            case FILL_USERNAME:
                errorMessage = getResources().getString(R.string.login_errorFillUsername);
                break;
            case FILL_PASSWORD:
                errorMessage = getResources().getString(R.string.login_errorFillPassword);
                break;
            case FILL_SMS:
                errorMessage = getResources().getString(R.string.login_errorFillSms);
                break;
            case SMS_ERROR:
                errorMessage = getResources().getString(R.string.sendSMS_errorLabel);
                break;
            case FINGERPRINT_BLOCKED_CHANCES:
                errorMessage = getResources().getString(R.string.login_fingerprint_maximum_tries);
                break;
            case GENERIC_SERVER:
                errorMessage = getResources().getString(R.string.error_generic_server_error_message);
                break;
            default:
                break;
        }
        // Reaches the user only when the host is a LoginActivity, as with every top message in
        // this class.
        showTopErrorMessage(errorMessage);
    }

    private void openContactFormActivity() {
        Intent i = new Intent(getActivity(), ContactsFormActivity.class);
        // The result comes back in onActivityResult, which shows a success message when the form
        // reports RESULT_OK.
        startActivityForResult(i, ContactsFormFragment.CONTACT_US_REQUEST_CODE);
    }

    private void showSelectProfileErrorAlert(String message) {
        // Retry resends the stored loginWorkflowInput unchanged.
        AlertButtonListener retryButtonListener = () -> executeRequest(loginWorkflowInput);

        AlertButtonListener closeButtonListener = () -> {
            showLoadingView();
            doLogoutAndGoToLogin();
        };

        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getValue());
        alertDialogFragment.message = new DialogTextContent(message);
        alertDialogFragment.firstButtonModel = new EbkAlertButton(getResources().getString(R.string.error_retry), retryButtonListener);
        alertDialogFragment.secondButtonModel = new EbkAlertButton(getResources().getString(R.string.general_logout), closeButtonListener);
        // Touching outside does not dismiss the alert, so the user must pick retry or logout.
        alertDialogFragment.dismissOnTouch = false;
        alertDialogFragment.show(getParentFragmentManager(), AlertDialogFragment.TAG);
    }

    private void showMultiUserSelector() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).goToMultiUserContractSelectorFragment();
        }
    }

    private void showPermissionsErrorAlert() {
        // Retry resends the last input; the go-back button only closes the alert.
        AlertButtonListener retryButtonListener = () -> executeRequest(loginWorkflowInput);
        AlertButtonListener closeButtonListener = () -> {
        };
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.OTHER.getValue());
        alertDialogFragment.title = new DialogTextContent(getResources().getString(R.string.general_alert));
        alertDialogFragment.message = new DialogTextContent(getResources().getString(R.string.general_errorStartingEnviroment));
        alertDialogFragment.firstButtonModel = new EbkAlertButton(getResources().getString(R.string.generic_tryAgain), retryButtonListener);
        alertDialogFragment.secondButtonModel = new EbkAlertButton(getResources().getString(R.string.generic_goBack), closeButtonListener);
        alertDialogFragment.dismissOnTouch = false;
        // Unlike the profile error alert, this one is shown through the child fragment manager.
        alertDialogFragment.show(getChildFragmentManager(), AlertDialogFragment.TAG);
    }

    /**
     * Requests all product types. The response only updates a session flag before the private
     * activity starts.
     */
    private void callProductsBeforeStartActivity() {
        ProductsInput productsInput = new ProductsInput(
                COMPONENT_TAG,
                null,
                RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS,
                null,
                true,
                null
        );
        productsPresenter.getProducts(productsInput);
    }

    private void startPrivateActivity() {
        // Marked as logged in before the private activity starts.
        MobileApplicationClass.getInstance().setIsLoggedIn(true);

        Intent intent = new Intent(getActivity(), PrivateActivityWithNavigation.class);

        // A pending goto action held by LoginActivity is forwarded once and then cleared, so it is
        // not replayed.
        if (getActivity() instanceof LoginActivity && ((LoginActivity) getActivity()).getGotoAction() != null) {
            intent.putExtra("gotoAction", ((LoginActivity) getActivity()).getGotoAction());
            ((LoginActivity) getActivity()).setGotoAction(null);
        }

        // An e-transfer deep link received by the host activity is forwarded as a new ETransferDL
        // built from its host, scheme and query. Each null check covers a missing intent, missing
        // extras or a missing entry.
        if (requireActivity().getIntent() != null && requireActivity().getIntent().getExtras() != null &&
                requireActivity().getIntent().getExtras().getSerializable("ETRANSFER_DL") != null) {
            ETransferDL data = (ETransferDL) requireActivity().getIntent().getExtras().getSerializable("ETRANSFER_DL");
            intent.putExtra("ETRANSFER_DL", new ETransferDL(data.getHost(), data.getScheme(), data.getQuery()));
        }

        startActivity(intent);
        // The host activity is finished, so pressing back does not return to the login screens.
        requireActivity().finish();
    }

    private void showTopErrorMessage(String message) {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showDialogTopAlertMessage(message, false);
        }
    }

    @Override
    public void doLogoutAndGoToLogin() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).doLogoutAndGoToLogin();
        } else if (getActivity() instanceof SessionActivity) {
            ((SessionActivity) getActivity()).doLogoutAndGoToLogin();
        }
    }

    @Override
    public void showLoadingView() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onShowLoading();
        }
    }

    @Override
    public void hideLoadingView() {
        // Loading stays visible while any task tagged with COMPONENT_TAG is still pending, so
        // overlapping requests keep it on until the last one ends.
        if (getActivity() instanceof LoginActivity && !BaseModel.existPendingTasks(COMPONENT_TAG)) {
            ((LoginActivity) getActivity()).onHideLoading();
        }
    }

    @Override
    public void onSetCookiesSuccess(ResponseSetCookies response) {
        // A response with a result counts as success. A null response or result shows a timeout
        // alert instead: its retry resends the same cookie request, and its back button only hides
        // loading.
        if (response != null && response.getResult() != null) {
            maintainToolbar = true;
        } else {
            AlertButtonListener retryButtonListener = () -> setCookiesPresenter.setCookies(new BaseInput(COMPONENT_TAG, null));
            AlertButtonListener goBackButtonListener = this::hideLoadingView;

            showAlertWithTwoButtons(null,
                    getResources().getString(R.string.error_server_timeout),
                    new EbkAlertButton(getResources().getString(R.string.error_retry), retryButtonListener),
                    new EbkAlertButton(getResources().getString(R.string.general_back), goBackButtonListener), AlertDialogFragment.AlertType.ERROR.getValue(), true);
        }
    }

    @Override
    public void onSetCookiesFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessage(message);
        hideLoadingView();
    }

    /**
     * ProductsView
     */
    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts productsResponse) {
        // The flag is set only when a result is present and is otherwise left unchanged here.
        // Example: an empty product list sets it to false.
        if (productsResponse != null && productsResponse.getResult() != null)
            SessionInformation.getSingleton().setUserHasProducts(!productsResponse.getResult().getListCustomerProducts().isEmpty());

        startPrivateActivity();
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj errorObj) {
        // A failure still continues into the private area, just without updating the products
        // flag.
        startPrivateActivity();
    }

    //region hardware
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ContactsFormFragment.CONTACT_US_REQUEST_CODE)
                showDialogTopSuccessMessage(getResources().getString(R.string.messages_sent_successfully));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Every back press clears the toolbar flag, even when this fragment does not consume the
        // press.
        if (maintainToolbar) {
            maintainToolbar = false;
        }

        // With one or no child left, the press is not consumed, and false lets the caller handle
        // it.
        if (fragments.size() > 1) {
            previousPage();
            return true;
        }

        return false;
    }
    //endregion

    //region getters and setters
    public boolean isHasShownBiometricScreen() {
        return hasShownBiometricScreen;
    }

    public void setHasShownBiometricScreen(boolean hasShownBiometricScreen) {
        this.hasShownBiometricScreen = hasShownBiometricScreen;
    }
    //endregion
}
