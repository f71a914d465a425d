/*
 * Runs the credential step of a transaction. It reads the allowed authentication credentials from
 * the parent NewBaseTransactionManagerFragment, keeps at most one SMS and one VASCO_TOKEN
 * credential, builds one tab per kept credential, and for the selected tab loads an SMS or
 * email-token entry fragment and asks the parent to send that token. The confirm button reads the
 * typed token from the selected child and asks the parent to execute the transaction with it.
 * Results come back through ResponseManagerResult callbacks that pass Bundles to the selected
 * child, show dialogs, or move the parent to its last page.
 */
package ca.com.melvono.celero.newbase.basetransactions;

import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.transactions.ResendEmailTokenInterface;
import ca.com.melvono.celero.interfaces.transactions.ResendSmsTokenInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.newbase.controller.TabFragmentControllerPhone;
import ca.com.melvono.celero.newbase.interfaces.tabFragment.OnTabSelectedListener;
import ca.com.melvono.celero.pvt.transactionsEngine.EmailTransactionFragment;
import ca.com.melvono.celero.pvt.transactionsEngine.credentials.GenericTransactionSmsFragment;
import ca.com.melvono.celero.pvt.transactionsEngine.credentials.GenericTransactionTokenFormFragment;
import ca.com.melvono.celero.pvt.transactionsEngine.credentials.GenericTransactionValidation;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NewBaseTransactionStep3Fragment extends NewBaseFragment implements BaseView, ResendSmsTokenInterface, ResendEmailTokenInterface, OnTabSelectedListener {

    public static final String HASH_MAP_SMS_TOKEN_TAG = "HASH_MAP_SMS_TOKEN_TAG";
    /**
     * Tag passed with every request made to the parent and used as the logger tag. It is the hash
     * code of the Class object, so every instance shares the same value within one run of the
     * process.
     */
    protected static Integer COMPONENT_TAG = NewBaseTransactionStep3Fragment.class.hashCode();

    //UI Elements
    private SuperRelativeLayout rootView;
    /**
     * Holds one entry per credential in transactionAuthenticationServiceCredentials, in the same
     * order. An entry is null when createTab has no mapping for its credential. onTabSelected uses
     * one tab position to index both lists, so the two must stay aligned.
     */
    ArrayList<TabFragmentControllerPhone.TabFragmentItem> authenticationTabs;

    /**
     * Banner text view; it is filled once in initializeElementsFromUI with the "requires
     * additional information" string.
     */
    private TextView alertLayoutTextTv;

    private FragmentManager fragmentManager;

    // Parent object
    private NewBaseTransactionManagerFragment baseTransactionManagerFragment;

    /**
     * Child fragment currently showing a token form. Token send results and matrix positions are
     * delivered to it, and confirm reads the typed input from it. Null until onTabSelected loads a
     * fragment.
     */
    private GenericTransactionValidation selectedGenericTransactionFragment;

    /**
     * Credential at the same index as the selected tab; its access code type is sent as a string
     * alongside the token on confirm.
     */
    private TransactionCredential selectTransactionCredential;

    /**
     * Starts as the presenter's list read in onCreate and is then replaced by the filtered list in
     * initCredentialsTabs.
     */
    private List<TransactionCredential> transactionAuthenticationServiceCredentials;

    /**
     * Initial selection handed to the tab controller. onCreateView still loads the content of tab
     * 0 whatever this value is.
     */
    protected int selectedContainerIndex = 0;

    //region ================================== Activity LifeCycle Methods Region ===============================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the parent is another fragment type. The null
        // check covers only this block; later methods use the reference directly.
        baseTransactionManagerFragment = ((NewBaseTransactionManagerFragment) getParentFragment());
        if (baseTransactionManagerFragment != null) {
            baseTransactionManagerFragment.setBaseView(this);
            transactionAuthenticationServiceCredentials = baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionAuthenticationServiceCredentials();
        }
        // The bottom navigation is hidden here and again in onResume, so it is hidden again when
        // the page comes back to the foreground.
        if (baseCoordinator instanceof PrivateCoordinator)
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_new_base_transaction_step_3, container, false);

        initializeElementsFromUI();

        // Must run after initializeElementsFromUI, because initCredentialsTabs reads and changes
        // views that are looked up on rootView.
        initCredentialsTabs();
        // Loads the first tab's content and sends its token straight away. This is skipped when no
        // tab was built, since onTabSelected would call get(0) on the list.
        if (CollectionUtils.isNotEmpty(authenticationTabs)) {
            onTabSelected(0);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }
        // Clears the toolbar menu, points the navigation icon at the parent's previousPage and
        // unhides it. updateToolbarMenuForExistingFragment runs last so that it applies these
        // settings.
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        baseTransactionManagerFragment.setCustomBaseNavigationIconClickListener(v -> baseTransactionManagerFragment.previousPage());

        applicationPage = baseTransactionManagerFragment.getApplicationPage();
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        baseTransactionManagerFragment.updateToolbarMenuForExistingFragment();
    }
    //endregion

    //region ================================== Methods Region ==================================
    private TabFragmentControllerPhone.TabFragmentItem createTab(TransactionCredential currentCredential) {
        // Maps a credential to a tab. SMS gets the SMS validation title, VASCO_TOKEN gets the
        // email-token title from GenericTransactionTokenFormFragment, and MATRIX_CARD or an
        // unknown type returns null. The title id is also the tab's type key: onTabSelected
        // switches on it.
        CredentialType credentialType = CredentialType.getCredentialType(currentCredential.getAccessCodeType());
        if (credentialType != null) {
            switch (credentialType) {
                case SMS:
                    return new TabFragmentControllerPhone.TabFragmentItem(R.string.transactions_validation_sms);
                case VASCO_TOKEN:
                    return new TabFragmentControllerPhone.TabFragmentItem(GenericTransactionTokenFormFragment.TokenType.EMAIL_TOKEN.getTitleId());
                case MATRIX_CARD:
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * The child FragmentManager is fetched lazily and cached, and onTabSelected reuses it.
     * onTabSelected is reached only after this method has run, either from onCreateView with a
     * non-empty tab list or from the tab controller created here.
     */
    private void formatTabController() {
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }

        // `this` is registered as the OnTabSelectedListener, so taps on a tab call onTabSelected
        // with the tab's position.
        TabFragmentControllerPhone pageControllerFragment = TabFragmentControllerPhone.newInstance(authenticationTabs, this, false, selectedContainerIndex);
        pageControllerFragment.setSelectedView(selectedContainerIndex);
        fragmentManager.beginTransaction()
                .replace(R.id.base_transaction_step_3_tab_selector_fl, pageControllerFragment)
                .commit();
    }

    /**
     * Example: with [VASCO_TOKEN, MATRIX_CARD, SMS, SMS] and a user who has both a phone number
     * and an email, the result is [SMS, VASCO_TOKEN]. If the phone number is empty, the result is
     * [VASCO_TOKEN].
     */
    private void formatTransactionAuthenticationServiceOrder() {
        // Keep at most one SMS credential followed by at most one VASCO_TOKEN credential
        List<TransactionCredential> tempTransactionAuthenticationServiceCredentials = new ArrayList<>();
        for (TransactionCredential currentCredential : transactionAuthenticationServiceCredentials) {
            if ((currentCredential.getAccessCodeType() == CredentialType.SMS.getTypeId())) {
                // A null user-credentials object counts as allowed; otherwise a phone number must
                // be present. The condition does not depend on the credential, so either the first
                // SMS entry is taken or none is.
                if (baseTransactionManagerFragment.getUserCredentails() == null || baseTransactionManagerFragment.getUserCredentails().isMobilePhoneNotEmpty()) {
                    tempTransactionAuthenticationServiceCredentials.add(currentCredential);
                    break;
                }
            }
        }
        for (TransactionCredential currentCredential : transactionAuthenticationServiceCredentials) {
            if ((currentCredential.getAccessCodeType() == CredentialType.VASCO_TOKEN.getTypeId())) {
                // Same rule for VASCO_TOKEN, gated on the email instead of the phone number.
                // Because this loop runs second, the VASCO_TOKEN entry always follows the SMS
                // entry.
                if (baseTransactionManagerFragment.getUserCredentails() == null || baseTransactionManagerFragment.getUserCredentails().isMobileEmailNotEmpty()) {
                    tempTransactionAuthenticationServiceCredentials.add(currentCredential);
                    break;
                }
            }
        }
        // The field is pointed at a new list, so the list object obtained from the presenter is
        // not modified by this method.
        transactionAuthenticationServiceCredentials = new ArrayList<>();
        transactionAuthenticationServiceCredentials.addAll(tempTransactionAuthenticationServiceCredentials);
    }

    private void initCredentialsTabs() {
        rootView.hideLoadingView();
        // The empty state is shown only when user credentials are known and both the email and the
        // phone number are empty. A null user-credentials object goes to the tab branch. In this
        // branch authenticationTabs is not assigned.
        if (baseTransactionManagerFragment.getUserCredentails() != null && !baseTransactionManagerFragment.getUserCredentails().isMobileEmailNotEmpty() && !baseTransactionManagerFragment.getUserCredentails().isMobilePhoneNotEmpty()) {
            rootView.findViewById(R.id.base_transaction_step_3_tab_selector_fl).setVisibility(View.GONE);
            rootView.findViewById(R.id.base_transaction_step_3_divider).setVisibility(View.GONE);
            rootView.findViewById(R.id.base_transaction_step_3_viewpager).setVisibility(View.GONE);
            rootView.findViewById(R.id.confirm_button).setVisibility(View.GONE);

            rootView.findViewById(R.id.empty_view_credentials).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.empty_view_credentials).findViewById(R.id.empty_view_text)).setText(R.string.general_no_credential);
            ((ImageView) rootView.findViewById(R.id.empty_view_credentials).findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.warning_error);
        } else {
            rootView.findViewById(R.id.base_transaction_step_3_tab_selector_fl).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.base_transaction_step_3_divider).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.base_transaction_step_3_viewpager).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.empty_view_credentials).setVisibility(View.GONE);
            authenticationTabs = new ArrayList<>();
            // With no credentials, no tab controller is created and authenticationTabs stays
            // empty, so onCreateView selects nothing.
            if (CollectionUtils.isNotEmpty(transactionAuthenticationServiceCredentials)) {
                formatTransactionAuthenticationServiceOrder();
                for (TransactionCredential currentCredential : transactionAuthenticationServiceCredentials) {
                    // A null tab from createTab is still added, which keeps tab indexes matched to
                    // credential indexes.
                    authenticationTabs.add(createTab(currentCredential));
                }
                formatTabController();
            }
        }
    }

    private void initializeElementsFromUI() {
        alertLayoutTextTv = rootView.findViewById(R.id.base_transaction_step_3_alert_text);
        alertLayoutTextTv.setText(getString(R.string.transactions_requires_aditional_information));

        ((EbkButton) rootView.findViewById(R.id.confirm_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is increased before the request starts, on each tap of confirm.
                UriIdlingResource.getUriIdlingResource().increment(this.getClass());
                getSecurityTokenValue();
                hideKeyboard();
            }
        });

        ((EbkButton) rootView.findViewById(R.id.cancel_button)).setOnClickListener(v -> showMessageCancel());
        // This decrement runs once, while the UI is being built, not in response to a click.
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());

        TextView disclaimerBottom = rootView.findViewById(R.id.disclaimer_bottom);
        // The disclaimer is set only when the parent's content is not blank, and it is rendered as
        // HTML through Html.fromHtml.
        if (StringUtils.isNotBlank(baseTransactionManagerFragment.getUmbracoOTPContent())) {
            disclaimerBottom.setVisibility(View.VISIBLE);
            disclaimerBottom.setText(Html.fromHtml(baseTransactionManagerFragment.getUmbracoOTPContent()));
        }
    }

    /**
     * Linear scan of the current credential list by numeric access code type; it returns false for
     * an empty list.
     */
    private boolean isCredentialPresentInAuthenticationsList(int accessCodeType) {
        for (TransactionCredential credential : transactionAuthenticationServiceCredentials) {
            if (credential.getAccessCodeType() == accessCodeType) {
                return true;
            }
        }
        return false;
    }

    private void sendEmailToken() {
        // Proceeds when user credentials are unknown or the email credential is active. Otherwise
        // it shows the lockdown message and sends nothing.
        if (baseTransactionManagerFragment.getUserCredentails() == null || baseTransactionManagerFragment.getUserCredentails().isHasEmailCredActive()) {
            showLoading();
            // On success the parent's string is passed to onSendEmailTokenSuccess, which hands it
            // to the selected child; on failure the message is shown as an error.
            baseTransactionManagerFragment.sendEmailToken(COMPONENT_TAG, baseTransactionManagerFragment.getTransactionId(), new ResponseManagerResult<String>() {
                @Override
                public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                    onSendTokenFailed(errorMessage);
                }

                @Override
                public void onInterfaceResultSuccess(String output) {
                    onSendEmailTokenSuccess(output);
                }
            });
        } else {
            showDialogTopErrorMessageNoTitle(getString(R.string.general_lockdown_credential));
        }
    }

    private void sendSmsToken() {
        // Same gate as sendEmailToken, checking that the SMS credential is active.
        if (baseTransactionManagerFragment.getUserCredentails() == null || baseTransactionManagerFragment.getUserCredentails().isHasSmsCredActive()) {
            showLoading();
            baseTransactionManagerFragment.sendSmsToken(COMPONENT_TAG, baseTransactionManagerFragment.getTransactionId(), new ResponseManagerResult<String>() {
                @Override
                public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                    onSendTokenFailed(errorMessage);
                }

                @Override
                public void onInterfaceResultSuccess(String output) {
                    onSendSmsTokenSuccess(output);
                }
            });
        } else
            showDialogTopErrorMessageNoTitle(getString(R.string.general_lockdown_credential));
    }

    //endregion

    //region ================================== Listeners / Callbacks / Observers Region ==================================
    public void getMatrixTokenRequiredPositions() {
        // Asks the parent for the matrix positions to request. The retry buttons in
        // onMatrixTokenRequiredPositionsFailed call this method again.
        baseTransactionManagerFragment.getMatrixTokenRequiredPositions(COMPONENT_TAG, new ResponseManagerResult<ArrayList<String>>() {
            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                onMatrixTokenRequiredPositionsFailed(errorMessage);
            }

            @Override
            public void onInterfaceResultSuccess(ArrayList<String> output) {
                onMatrixTokenRequiredPositionsSuccess(output);
            }
        });
    }

    public void getSecurityTokenValue() {
        // Does nothing until a tab has loaded a token fragment.
        if (selectedGenericTransactionFragment != null) {
            String token = selectedGenericTransactionFragment.getInputToken();
            // An empty token shows a "fill all fields" warning and sends no request.
            if (!TextUtils.isEmpty(token)) {
                // The credential type is sent as the string form of its numeric access code type,
                // together with the typed token and the parent's workflow object.
                baseTransactionManagerFragment.executeTransactionWithCredentials(COMPONENT_TAG, String.valueOf(selectTransactionCredential.getAccessCodeType()), token, baseTransactionManagerFragment.getTransactionWorkflowObject(), new ResponseManagerResult<BaseTransactionOutput>() {
                    @Override
                    public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                        showDialogTopErrorMessage(errorMessage);
                    }

                    @Override
                    public void onInterfaceResultSuccess(BaseTransactionOutput output) {
                        // Calls the hook, then stores the output before navigating, so the parent
                        // already holds the output when it moves to the last page.
                        validateSuccessMessage(output);
                        baseTransactionManagerFragment.setTransactionOutput(output);
                        baseTransactionManagerFragment.goToLastPage();
                    }
                });
            } else {
                showDialogTopWarningMessage(getResources().getString(R.string.error_fill_all));
            }
        }
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    /**
     * Empty hook called with a successful transaction output before navigation; subclasses can
     * override it.
     */
    public void validateSuccessMessage(BaseTransactionOutput output) {
    }

    /**
     * The address is passed to the child under the key "email" through its update method.
     */
    public void onSendEmailTokenSuccess(String email) {
        if (selectedGenericTransactionFragment != null) {
            Bundle args = new Bundle();
            args.putString("email", email);
            selectedGenericTransactionFragment.update(args);
        }
    }

    /**
     * The phone number is passed to the child under the key "phoneNumber".
     */
    public void onSendSmsTokenSuccess(String phoneNumber) {
        if (selectedGenericTransactionFragment != null) {
            Bundle args = new Bundle();
            args.putString("phoneNumber", phoneNumber);
            selectedGenericTransactionFragment.update(args);
        }
    }

    public void onSendTokenFailed(String message) {
        showDialogTopErrorMessage(message);
    }

    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> usedPositions) {
        // A null position list, or no selected child, drops the result. ArrayList is Serializable,
        // so it can be stored with putSerializable under "askedPositions".
        if (usedPositions != null && selectedGenericTransactionFragment != null) {
            Bundle args = new Bundle();
            args.putSerializable("askedPositions", usedPositions);
            selectedGenericTransactionFragment.update(args);
        }
    }

    public void onMatrixTokenRequiredPositionsFailed(String message) {
        Logger.t(COMPONENT_TAG.toString()).d("onMatrixTokenRequiredPositionsFailed");
        EbkAlertButton firstButton;
        EbkAlertButton secondButton;
        int alertType;
        boolean isFirstButtonDefault;
        // If matrix token is one of the credentials available and other credentials exist, show the retry button and ok button
        if (isCredentialPresentInAuthenticationsList(CredentialType.MATRIX_CARD.getTypeId()) && transactionAuthenticationServiceCredentials.size() > 1) {
            AlertButtonListener retryButtonListener = new AlertButtonListener() {
                @Override
                public void buttonClicked() {
                    getMatrixTokenRequiredPositions();
                }
            };
            AlertButtonListener okButtonListener = new AlertButtonListener() {
                @Override
                public void buttonClicked() {

                }
            };
            firstButton = new EbkAlertButton(getResources().getString(R.string.error_retry), retryButtonListener);
            secondButton = new EbkAlertButton(getResources().getString(R.string.celero_ok), okButtonListener);
            alertType = AlertDialogFragment.AlertType.ERROR.getValue();
            // Retry is not the default here, because the user can use another credential instead.
            isFirstButtonDefault = false;
        }
        // Otherwise (no matrix token, or it is the only credential) show the retry button and a back button to the dashboard
        else {
            AlertButtonListener retryButtonListener = new AlertButtonListener() {
                @Override
                public void buttonClicked() {
                    getMatrixTokenRequiredPositions();
                }
            };
            AlertButtonListener backButtonListener = () -> gotoDashboard();
            firstButton = new EbkAlertButton(getResources().getString(R.string.error_retry), retryButtonListener);
            secondButton = new EbkAlertButton(getResources().getString(R.string.general_back), backButtonListener);
            alertType = AlertDialogFragment.AlertType.ERROR.getValue();
            // Retry is the default when the user has no other credential to fall back on.
            isFirstButtonDefault = true;
        }
        showAlertWithTwoButtons(null, message, firstButton, secondButton, alertType, isFirstButtonDefault);
    }

    @Override
    public void onResendSmsToken() {
        sendSmsToken();
    }

    @Override
    public void onResendEmailToken() {
        // Email counterpart of onResendSmsToken, with the same gate as sendEmailToken.
        sendEmailToken();
    }

    @Override
    public void onTabSelected(int tabPosition) {
        // get throws for a position outside the tab list. A null tab, which comes from an unmapped
        // credential, loads nothing.
        TabFragmentControllerPhone.TabFragmentItem tabFragmentItem = authenticationTabs.get(tabPosition);
        if (tabFragmentItem != null) {

            NewBaseFragment fragment = null;
            GenericTransactionValidation genericTransactionFragment = null;

            // Only the email-token and SMS title ids load a fragment. Any other title id leaves
            // fragment null, so the selection and the container stay unchanged.
            switch (tabFragmentItem.getTitleId()) {
                case R.string.transactions_validation_email_token: {
                    EmailTransactionFragment emailFragment = EmailTransactionFragment.newInstance(null, this);
                    genericTransactionFragment = emailFragment;
                    fragment = emailFragment;
                    // The token send starts before selectedGenericTransactionFragment is assigned
                    // below. The success handler delivers to whatever that field holds when it
                    // runs.
                    sendEmailToken();
                    break;
                }
                case R.string.transactions_validation_sms: {
                    GenericTransactionSmsFragment smsFragment = GenericTransactionSmsFragment.newInstance(null, this);
                    genericTransactionFragment = smsFragment;
                    fragment = smsFragment;
                    sendSmsToken();
                    break;
                }
            }
            if (fragment != null) {
                selectedGenericTransactionFragment = genericTransactionFragment;

                // The same position indexes the credential list, which relies on the alignment set
                // up in initCredentialsTabs.
                selectTransactionCredential = transactionAuthenticationServiceCredentials.get(tabPosition);

                // The previous token fragment in the content container is replaced, not stacked,
                // and no back-stack entry is added.
                fragmentManager.beginTransaction()
                        .replace(R.id.base_transaction_step_3_viewpager, fragment)
                        .commit();
            }
        }
    }
    //endregion
}
