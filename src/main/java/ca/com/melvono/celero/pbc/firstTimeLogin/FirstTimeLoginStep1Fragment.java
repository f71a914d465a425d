/*
 * First step of a first-time login. The page shows the user's PAN as read-only text, takes a PAC,
 * and runs a legacy login when the user confirms. onCreate registers the fragment with its parent
 * fragment, which must be a FirstTimeLoginManager. That manager holds the username, the cached
 * content, the collected key/value list and the page navigation, and most methods here reach
 * through it. onCreateView starts an alias-credentials request and a content-group request. The
 * content result is cached in the manager and rendered as the toolbar title and welcome text. On a
 * successful legacy login, selected result items are copied into the manager before it moves to
 * the next page.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginPresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginView;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.login.LoginView;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;

import java.util.List;

import moxy.presenter.InjectPresenter;

public class FirstTimeLoginStep1Fragment extends NewBaseFragment implements LegacyLoginView, ContentGroupView, LoginView {

    /**
     * The value is the hash of the Class object, so every instance shares it within one process.
     * It is passed as the first argument of both request inputs built here.
     */
    private final static Integer COMPONENT_TAG = FirstTimeLoginStep1Fragment.class.hashCode();

    /**
     * MobileViewUtils applies this cap to the PAC field in onCreateView.
     */
    private static final int PAC_MAX_LENGTH = 35;

    private SuperRelativeLayout rootView;

    private EbkButton confirmButton;
    private EbkButton cancelButton;
    private CeleroEditText pac;
    private CeleroEditText pan;
    private TextView welcomeTV;

    @InjectPresenter
    LegacyLoginPresenter legacyLoginPresenter;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    @InjectPresenter
    LoginPresenter loginPresenter;

    /**
     * This field is set in onCreate from the parent fragment. The view setup, the requests and the
     * callbacks all dereference it without a null check, so a parent manager is a precondition.
     */
    private FirstTimeLoginManager firstTimeLoginManager;

    public static FirstTimeLoginStep1Fragment newInstance() {
        Bundle args = new Bundle();

        // The fragment carries an empty Bundle, so it reads no arguments.
        FirstTimeLoginStep1Fragment fragment = new FirstTimeLoginStep1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // The method only navigates when the host is a LoginActivity, but it returns true in every
        // case.
        if(getActivity() instanceof LoginActivity){
            ((LoginActivity)getActivity()).goToPreLoginFragment();
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With setRetainInstance(true), Android keeps this fragment instance, and so its fields,
        // across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the parent is some other fragment type. It yields
        // null when there is no parent fragment.
        firstTimeLoginManager = (FirstTimeLoginManager) getParentFragment();

        if(firstTimeLoginManager != null){
            firstTimeLoginManager.setBaseView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.first_time_login_step1, container, false);

        cancelButton = rootView.findViewById(R.id.cancel_button);
        confirmButton = rootView.findViewById(R.id.confirm_button);

        // The confirm button starts disabled and is only re-enabled by the PAC text watcher.
        confirmButton.setEnabled(false);

        pan = rootView.findViewById(R.id.pan);

        pac = rootView.findViewById(R.id.pac);
        // Input is limited to 35 characters before the watcher that toggles the confirm button is
        // attached.
        MobileViewUtils.defineMaxInputLength(pac, PAC_MAX_LENGTH);
        pac.setTextWatcherValidator(getFormattedTextWatcher());

        welcomeTV = rootView.findViewById(R.id.welcome_message);

        // The loading view is shown after this request is started, and onResume calls hideLoading.
        callGetAliasAvailableCredentials();

        formatToolbarIcons();
        // The content result comes back through onGetContentGroupSuccess or
        // onGetContentGroupFailed.
        callUmbraco();

        hideKeyboardFromTouchView(rootView.findViewById(R.id.ftl_first_step_cl));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The username from the manager is shown as the PAN and the field is disabled.
        // doLegacyLogin sends this same text.
        pan.setText(firstTimeLoginManager.getUsername());
        pan.disableView();

        confirmButton.setOnClickListener(getGoToNextPageListener());
        cancelButton.setOnClickListener(cancelListener());
    }

    @Override
    public void onResume() {
        super.onResume();

        hideLoading();
        // false is passed because the content request may not have returned yet. Content the
        // manager already cached, for example when returning to this page, is still applied with
        // no error.
        updateUmbraco(false);
    }

    /**
     * Methods that are called over the network
     */

    /**
     * Start a request to get the available credential types.
     */
    private void callGetAliasAvailableCredentials() {
        // The input carries the shared tag and the manager's username, with null in the second and
        // fourth positions.
        AliasAvailableCredentialsInput input = new AliasAvailableCredentialsInput(COMPONENT_TAG, null, firstTimeLoginManager.getUsername(), null);
        loginPresenter.getAliasAvailableCredentials(input);
        showLoading();
    }

    /**
     * Start the request to populate the page with Umbraco
     * content.
     */
    private void callUmbraco() {
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.FTL));
    }

    /**
     * Verify if all fields are valid
     */
    private boolean isAllFieldsValid() {
        // Only the PAC is validated, since the PAN field is disabled and filled from the manager.
        return MobileViewUtils.validateEditText(pac);
    }

    /**
     * Build the legacy login input from the entered values
     * and start the legacy login request.
     */
    private void doLegacyLogin() {
        // The presenter must first build its input from PAN and PAC, then send it, so these two
        // calls must stay in this order.
        legacyLoginPresenter.constructLegacyLoginInput(pan.getText(), pac.getText());
        legacyLoginPresenter.legacyLogin();
    }

    /**
     * Extract all relevant data from the current UI state to
     * add to the list within the Manager.
     */
    private void getDataFromUI() {
        //noinspection SpellCheckingInspection
        firstTimeLoginManager.updateList("PAN", pan.getText());
    }

    /**
     * Methods that populate the UI appropriately
     */

    /**
     * @param showErrorIfMissing
     * Set if an error message should be shown if the content is
     * missing. This is set to false for the onResume, because
     * the call to populate the content may not have been made.
     */
    private void updateUmbraco(boolean showErrorIfMissing){
        // The manager is looked up with the page key and a second key. The result is null when no
        // matching content is cached yet.
        ResponseContent.ResponseContentResult content = firstTimeLoginManager.getUmbracoContent(UmbracoEnum.FTL_STEP_1, UmbracoEnum.SB_FTL_STEP_1);

        // Both the HTML body and the title must be non-blank. If either is blank, the title and
        // welcome text keep their current values.
        if(content != null && org.apache.commons.lang3.StringUtils.isNotBlank(content.getValueAsHtml()) && org.apache.commons.lang3.StringUtils.isNotBlank(content.getTitle())){
            setActionBarTitle(content.getTitle());
            welcomeTV.setText(FormatterUtils.getHTMLText(content.getValueAsHtml()));
        }
        else if(showErrorIfMissing) {
            // The error is shown only when showErrorIfMissing is true, which
            // onGetContentGroupSuccess passes after content has arrived.
            showDialogTopErrorMessage(getString(R.string.umbraco_error_loading_content));
        }
    }

    @Override
    public void showError(String message) {
        showDialogTopErrorMessage(message);
    }

    /**
     * Methods of interface TextWatcher
     */

    private TextWatcher getFormattedTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-checks the PAC. For example, "  " keeps the button disabled, while
                // "a1" enables it.
                confirmButton.setEnabled(org.apache.commons.lang3.StringUtils.isNoneBlank(pac.getText()));
            }
        };
    }

    /**
     * Methods of interface OnClickListener
     */

    private View.OnClickListener cancelListener() {
        // The manager decides what cancelling means. The same listener also serves as the back
        // action of the retry dialog.
        return view -> firstTimeLoginManager.onCancel();
    }

    /**
     * Invoked by pressing the confirm button. Proceeds to
     * the following page, if all fields are valid.
     */
    private View.OnClickListener getGoToNextPageListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on every tap, whether or not the fields pass validation.
                hideKeyboard();

                if (isAllFieldsValid()) {
                    doLegacyLogin();
                }
            }
        };
    }

    /**
     * Methods that populate the content
     */

    /**
     * @param message
     * The message to be sent for display
     */
    private void showErrorRetryOrBack(String message) {
        View.OnClickListener retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry only re-requests the content group; it does not repeat the login or the
                // alias request.
                callUmbraco();
            }
        };

        // Back runs the manager's cancel and retry re-requests the content.
        super.showMessageErrorRetryOrBack(message, cancelListener(), retryClickListener);
    }

    /*
     * ======
     * LOADER
     * ======
     */

    @Override
    public void showLoading() {
        // The loader is shown and hidden on the inflated SuperRelativeLayout, so rootView must
        // already be set when showLoading or hideLoading is called.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * Methods whose call resulted from an onGet* call
     */

    /**
     * Part of LegacyLoginView
     * Stacks the response information into the list within the
     * manager and progresses to the following page.
     */
    @Override
    public void onLegacyLoginSuccess(ResponseObjectResultDefault result) {
        // When the result flag is false, a fixed step-one error is shown, nothing is stored, and
        // the page does not change.
        if (!result.getResult().isSuccess()) {
            showDialogTopErrorMessage(getString(R.string.on_boarding_step1_error_message));
        } else {
            // The PAN is stored under "PAN" before the returned items are stored.
            getDataFromUI();

            for (GenericItem item : result.getResult().getItems()) {
                String itemValue = item.getValue();

                // A String switch throws NullPointerException on a null description, so each item
                // needs one. Descriptions not listed are skipped, and two are renamed, for example
                // "ClientName" is stored as "Name" and "OrganizationName" as "Business name".
                switch (item.getDescription()) {
                    case "ClientName":
                        firstTimeLoginManager.updateList("Name", itemValue);
                        break;
                    case "OrgId":
                        firstTimeLoginManager.updateList("OrgId", itemValue);
                        break;
                    case "PartyId":
                        firstTimeLoginManager.updateList("PartyId", itemValue);
                        break;
                    case "OrganizationName":
                        firstTimeLoginManager.updateList("Business name", itemValue);
                        break;
                }
            }

            // The manager moves on only after every item has been examined.
            firstTimeLoginManager.nextPage();
        }
    }

    /**
     * Part of ContentGroupView
     * Updates the relevant views with the received content.
     */
    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
        // A null response, a null result or an empty content list leaves the page as it is and
        // shows no error.
        if(responseContentGroup != null && responseContentGroup.getResult() != null && CollectionUtils.isNotEmpty(responseContentGroup.getResult().getContent())){
            firstTimeLoginManager.setUmbracoGroupContent(responseContentGroup.getResult().getContent());
            // Now that content has arrived, a missing title or body is reported as an error.
            updateUmbraco(true);
        }
    }

    /**
     * Part of LegacyLoginView
     * Shows the associated error message.
     */
    @Override
    public void onLegacyLoginFailed(String message, ErrorObj errorObj) {
        // The presenter's message is shown as a top error, the fields keep their values, and the
        // user can try again.
        showError(message);
    }

    /**
     * Part of ContentGroupView
     * Show the associated error.
     */
    @Override
    public void onGetContentGroupFailed(String message, ErrorObj errorObj) {
        // The retry/back dialog is shown with null as its message. Retry re-requests the content
        // and back runs the manager's cancel.
        showErrorRetryOrBack(null);
    }

    /**
     * The LoginView callbacks from here on have empty bodies, so none of those results changes
     * this page.
     */
    @Override
    public void onGetDefaultBiometricLoginCredentialSuccess(CredentialType defaultBiometricLoginCredential) {

    }

    @Override
    public void onGetDefaultBiometricLoginCredentialFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onTwoFactorAuthenticationSuccess(ResponseGeneric responseGeneric) {

    }

    @Override
    public void onTwoFactorAuthenticationFailed(String message, ErrorObj errorObj) {

    }

    /**
     * Part of LoginView
     * This method has no implementation.
     */
    @Override
    public void onChallengeSuccess(ChallengeOutput challengeOutput) {    }

    /**
     * Part of LoginView
     * This method has no implementation.
     */
    @Override
    public void onChallengeFailed(String message, ErrorObj errorObj) {    }

    /**
     * Part of LoginView
     * This method has no implementation.
     */
    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken responseSendSmsToken) {    }

    /**
     * Part of LoginView
     * This method has no implementation.
     */
    @Override
    public void onSendSmsTokenFailed(String message, ErrorObj errorObj) {    }

    @Override
    public void onGetAliasAvailableCredentialsSuccess(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {

    }

    @Override
    public void onGetAliasAvailableCredentialsFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onBiometricValidationFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onMandatoryPermissionsSuccess(CredentialType preferredLoginCredential) {

    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj errorObj, List<String> permissionsList) {

    }

    @Override
    public void onLoginSuccess(ResponseLogin response) {

    }

    @Override
    public void onLoginFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void userInvalidateMandatoryPermission(String message, ErrorObj errorObj, List<String> permissionsList) {

    }
}
