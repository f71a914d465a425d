/*
 * Runs the credential-validation step of a transaction inside a parent
 * BaseTransactionManagerFragment, which holds the workflow state and makes every network call. On
 * creation it takes the allowed credentials from the parent's workflow presenter. When the view is
 * built it reorders them and shows one tab per credential, or a warning view when the user has
 * neither a mobile email nor a mobile phone. Selecting an email or SMS tab asks the parent to send
 * a one-time code, and each reply reaches the selected tab through update(Bundle). The confirm
 * button submits the code typed in the selected tab; on success the parent stores the output and
 * moves to its last page.
 */
package ca.com.melvono.celero.pvt.transactions;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.orhanobut.logger.Logger;
import org.apache.commons.lang3.StringUtils;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.tabs.TabsWithViewPager;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.transactions.ResendEmailTokenInterface;
import ca.com.melvono.celero.interfaces.transactions.ResendSmsTokenInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.transactionsEngine.EmailTransactionFragment;
import ca.com.melvono.celero.pvt.transactionsEngine.credentials.GenericTransactionMatrixFragment;
import ca.com.melvono.celero.pvt.transactionsEngine.credentials.GenericTransactionSmsFragment;
import ca.com.melvono.celero.pvt.transactionsEngine.credentials.GenericTransactionTokenFormFragment;
import ca.com.melvono.celero.pvt.transactionsEngine.credentials.GenericTransactionValidation;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.utils.LogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the parent's BaseView, so the parent can show and hide this step's loading overlay. Its
 * resend interfaces let the SMS and email tabs ask for a new code.
 */
public class BaseTransactionStep3Fragment extends NewBaseFragment implements BaseView, ResendSmsTokenInterface, ResendEmailTokenInterface {

    private SuperRelativeLayout rootView;
    /**
     * Hash code of this class. It goes with every request made through the parent, and it is also
     * the logger tag in the matrix failure path.
     */
    protected static Integer COMPONENT_TAG = BaseTransactionStep3Fragment.class.hashCode();
    private TextView alertLayoutTextTv;
    private BaseTransactionManagerFragment baseTransactionManagerFragment;
    /**
     * Filled in onCreate from the parent's presenter, then replaced in initCredentialsTabs by the
     * reordered list. The tab position passed to the selection listener is used as an index into
     * this list.
     */
    private List<TransactionCredential> transactionAuthenticationServiceCredentials;
    /**
     * The tab fragment currently selected, as the validation interface. It stays null until the
     * first tab selection, and while it is null, confirm and every token reply are ignored.
     */
    private GenericTransactionValidation selectedGenericTransactionFragment;
    /**
     * The credential at the same position as the selected tab. Its access code type is sent with
     * the typed token.
     */
    private TransactionCredential selectTransactionCredential;

    public static final String HASH_MAP_SMS_TOKEN_TAG = "HASH_MAP_SMS_TOKEN_TAG";

    /**
     * Must run before onCreateView, because the view setup reads baseTransactionManagerFragment
     * and the credential list set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the parent is another fragment type. If there is no parent, the field
        // and the credential list both stay unset.
        baseTransactionManagerFragment = (BaseTransactionManagerFragment) getParentFragment();
        if (baseTransactionManagerFragment != null) {
            // Registers this step as the parent's view, so the parent's loading calls reach
            // showLoading and hideLoading below.
            baseTransactionManagerFragment.setBaseView(this);
            transactionAuthenticationServiceCredentials = baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionAuthenticationServiceCredentials();
        }
    }

    /**
     * UI setup runs before the tabs are built. The tab code looks up views from the same rootView
     * inflated here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_base_transaction_step_3, container, false);
        initializeElementsFromUI();
        initCredentialsTabs();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        formatToolbarIcons();
    }

    /**
     * Runs on every resume, so the back-as-up arrow comes back after another screen has changed
     * the toolbar. Activities other than PrivateActivity are left alone.
     */
    @Override
    public void formatToolbarIcons() {
        if (getActivity() instanceof PrivateActivity) {
            PrivateActivity pice = (PrivateActivity) getActivity();
            pice.setDisplayBackAsUpEnabled();
        }
    }

    private void initializeElementsFromUI() {
        alertLayoutTextTv = rootView.findViewById(R.id.alert_layout_text);
        alertLayoutTextTv.setText(getString(R.string.transactions_requires_aditional_information));

        Button confirmButton = this.rootView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks a request as in flight for the test idling resource before the token is
                // read and possibly submitted.
                UriIdlingResource.getUriIdlingResource().increment(this.getClass());
                getSecurityTokenValue();
                hideKeyboard();
            }
        });

        Button cancelButton = this.rootView.findViewById(R.id.cancel_button);
        // The cancel button stays hidden, so its listener to go back a page only runs if the
        // button is made visible again.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseTransactionManagerFragment.previousPage();
            }
        });
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());

        // Disclaimers
        TextView disclaimerBottom =  this.rootView.findViewById(R.id.disclaimer_bottom);
        // The bottom disclaimer is shown and rendered as HTML only when the parent's OTP content
        // has non-whitespace text. Otherwise it keeps the visibility set in the layout.
        if (StringUtils.isNotBlank(baseTransactionManagerFragment.getUmbracoOTPContent())) {
            disclaimerBottom.setVisibility(View.VISIBLE);
            disclaimerBottom.setText(Html.fromHtml(baseTransactionManagerFragment.getUmbracoOTPContent()));
        }

    }

    /**
     * Called once from onCreateView. It clears any loading overlay, then shows either the
     * credential tabs or the no-credential view.
     */
    private void initCredentialsTabs() {
        rootView.hideLoadingView();

        // The warning view is chosen only when user credentials are known and both the mobile
        // email and the mobile phone are empty. With null user credentials the tabs are still
        // built.
        if (baseTransactionManagerFragment.getUserCredentails() != null
                && (!baseTransactionManagerFragment.getUserCredentails().isMobileEmailNotEmpty()
                && !baseTransactionManagerFragment.getUserCredentails().isMobilePhoneNotEmpty())) {
            rootView.findViewById(R.id.credentials_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            rootView.findViewById(R.id.empty_view_credentials).findViewById(R.id.empty_view_text_title).setVisibility(View.GONE);
            rootView.findViewById(R.id.empty_view_credentials).setVisibility(View.VISIBLE);
            ((TextView)rootView.findViewById(R.id.empty_view_credentials).findViewById(R.id.empty_view_text)).setText(R.string.general_no_credential);
            ((ImageView)rootView.findViewById(R.id.empty_view_credentials).findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.warning_error);
        } else {
            rootView.findViewById(R.id.credentials_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.empty_view_credentials).setVisibility(View.GONE);
            ArrayList<TabsWithViewPager.TabsWithFragment> tabs = new ArrayList<>();
            // With a null or empty credential list, the credentials layout is shown without any
            // tabs being built.
            if (CollectionUtils.isNotEmpty(transactionAuthenticationServiceCredentials)) {
                // The list is replaced by the reordered one, so the positions passed to the tab
                // listener match the tabs created in the loop below.
                transactionAuthenticationServiceCredentials = formatTransactionAuthenticationServiceOrder();
                for (TransactionCredential credential : transactionAuthenticationServiceCredentials) {
                    TabsWithViewPager.TabsWithFragment newTab = createTab(credential);
                    tabs.add(newTab);
                }
                ViewPager sendPaymentStepThreeViewPager = rootView.findViewById(R.id.validation_viewpager);
                TabsWithViewPager tabsWithViewPager = new TabsWithViewPager(getContext(), sendPaymentStepThreeViewPager, getChildFragmentManager(), tabs);
                TabLayout validationTabs = rootView.findViewById(R.id.validation_tabs);
                Button singleTab = rootView.findViewById(R.id.single_tab);
                tabsWithViewPager.init(new TabsWithViewPager.TabSelectedListener() {
                    @Override
                    public void onTabSelected(Fragment tab, int position) {
                        // Entering the email or SMS tab triggers a code send right away. The token
                        // form tab only logs, and any other tab type sends nothing.
                        if (tab instanceof EmailTransactionFragment) {
                            sendEmailToken();
                        } else if (tab instanceof GenericTransactionSmsFragment) {
                            sendSmsToken();
                        } else if (tab instanceof GenericTransactionTokenFormFragment) {
                            LogUtils.d("Test", "Tokens");
                        }
                        // Every tab built here is cast to GenericTransactionValidation. A tab
                        // fragment that does not implement it would throw here.
                        selectedGenericTransactionFragment = (GenericTransactionValidation) tab;
                        selectTransactionCredential = transactionAuthenticationServiceCredentials.get(position);
                    }
                }).setupRoundTabs(validationTabs, singleTab);
            }

        }
    }

    /**
     * Builds a new list with at most one VASCO_TOKEN entry first and then at most one SMS entry,
     * each being the first match in the original order. A VASCO_TOKEN entry is kept only if user
     * credentials are null or include a mobile email, and an SMS entry only if they are null or
     * include a mobile phone. For example, [SMS, HARD_TOKEN, VASCO_TOKEN, SMS] for a user with an
     * email but no phone gives [VASCO_TOKEN].
     */
    private List<TransactionCredential> formatTransactionAuthenticationServiceOrder() {
        List<TransactionCredential> transactionCredentials = new ArrayList<>();

        for (TransactionCredential credential : transactionAuthenticationServiceCredentials) {
            if (credential.getAccessCodeType() == CredentialType.VASCO_TOKEN.getTypeId()) {
                if (baseTransactionManagerFragment.getUserCredentails() == null
                        || baseTransactionManagerFragment.getUserCredentails().isMobileEmailNotEmpty()){
                    transactionCredentials.add(credential);
                    break;
                }
            }
        }

        // A second pass is needed so the SMS entry always comes after the VASCO_TOKEN entry,
        // whatever order the presenter returned them in.
        for (TransactionCredential credential : transactionAuthenticationServiceCredentials) {
            if (credential.getAccessCodeType() == CredentialType.SMS.getTypeId()) {
                if (baseTransactionManagerFragment.getUserCredentails() == null
                        || baseTransactionManagerFragment.getUserCredentails().isMobilePhoneNotEmpty()){
                    transactionCredentials.add(credential);
                    break;
                }
            }
        }

        return transactionCredentials;
    }

    /**
     * Maps a credential's access code type to a tab title and fragment. An unknown type leaves
     * both null, and the tab is still built from those nulls.
     */
    private TabsWithViewPager.TabsWithFragment createTab(TransactionCredential credential) {

        String tabTitle = null;
        Fragment transactionFragment = null;

        CredentialType credentialType = CredentialType.getCredentialType(credential.getAccessCodeType());
        if (credentialType != null) {

            switch (credentialType) {
                case SMS:
                    tabTitle = getContext().getResources().getString(R.string.transactions_validation_sms);
                    transactionFragment = GenericTransactionSmsFragment.newInstance(null, this);
                    break;
                // VASCO_TOKEN is shown as the email tab, with the custom-token title. That is why
                // sendEmailToken fires when this tab is selected.
                case VASCO_TOKEN:
                    tabTitle = getContext().getResources().getString(GenericTransactionTokenFormFragment.TokenType.CUSTOM_TOKEN.getTitleId());
                    transactionFragment = EmailTransactionFragment.newInstance(null, this);
                    break;
                case HARD_TOKEN:
                    tabTitle = getContext().getResources().getString(GenericTransactionTokenFormFragment.TokenType.HARD_TOKEN.getTitleId());
                    transactionFragment = GenericTransactionTokenFormFragment.newInstance(GenericTransactionTokenFormFragment.TokenType.HARD_TOKEN);
                    break;
                case CUSTOM_TOKEN:
                    tabTitle = getContext().getResources().getString(GenericTransactionTokenFormFragment.TokenType.CUSTOM_TOKEN.getTitleId());
                    transactionFragment = GenericTransactionTokenFormFragment.newInstance(GenericTransactionTokenFormFragment.TokenType.CUSTOM_TOKEN);
                    break;
                case MATRIX_CARD:
                    tabTitle = getContext().getResources().getString(R.string.transactions_validation_matrix);
                    transactionFragment = GenericTransactionMatrixFragment.newInstance();
                    break;
            }
        }

        // The fragment created for each type is cast to NewBaseFragment for the tab holder.
        return new TabsWithViewPager.TabsWithFragment(tabTitle, (NewBaseFragment) transactionFragment);
    }

    /**
     * If user credentials are known and the email credential is not active, a lockdown error is
     * shown and no request is made. With null user credentials the send always goes ahead.
     */
    private void sendEmailToken() {
        if (baseTransactionManagerFragment.getUserCredentails() != null
                && !baseTransactionManagerFragment.getUserCredentails().isHasEmailCredActive()){
            showDialogTopErrorMessageNoTitle(getString(R.string.general_lockdown_credential));
        }else {
            // Shows the overlay before the async send. The overlay is hidden through the BaseView
            // calls the parent makes on this fragment.
            showLoading();
            baseTransactionManagerFragment.sendEmailToken(COMPONENT_TAG, baseTransactionManagerFragment.getTransactionId(), new BaseTransactionManagerFragment.TransactionManagerResult<String>() {
                @Override
                public void onInterfaceResultSuccess(String result) {
                    onSendEmailTokenSuccess(result);
                }

                @Override
                public void onInterfaceResultFailed(String message, ErrorObj error) {
                    onSendTokenFailed(message);
                }
            });
        }
    }

    /**
     * Same flow as sendEmailToken, but it checks the SMS credential flag and delivers the returned
     * phone number to the tab.
     */
    private void sendSmsToken() {
        if (baseTransactionManagerFragment.getUserCredentails() != null
                && !baseTransactionManagerFragment.getUserCredentails().isHasSmsCredActive()){
            showDialogTopErrorMessageNoTitle(getString(R.string.general_lockdown_credential));
        }else {
            showLoading();
            baseTransactionManagerFragment.sendSmsToken(COMPONENT_TAG, baseTransactionManagerFragment.getTransactionId(), new BaseTransactionManagerFragment.TransactionManagerResult<String>() {
                @Override
                public void onInterfaceResultSuccess(String result) {
                    onSendSmsTokenSuccess(result);
                }

                @Override
                public void onInterfaceResultFailed(String message, ErrorObj error) {
                    onSendTokenFailed(message);
                }
            });

        }
    }

    /**
     * Does nothing when no tab has been selected yet. Otherwise it reads the code from the
     * selected tab and submits it together with the matching credential.
     */
    public void getSecurityTokenValue() {
        if (selectedGenericTransactionFragment != null) {
            String inputToken = selectedGenericTransactionFragment.getInputToken();
            // Both null and empty input count as missing, and lead to the fill-all warning instead
            // of a request.
            if (!TextUtils.isEmpty(inputToken)) {
                // The credential's access code type is sent as its decimal string, next to the
                // parent's current workflow object.
                baseTransactionManagerFragment.executeTransactionWithCredentials(COMPONENT_TAG,
                    String.valueOf(selectTransactionCredential.getAccessCodeType()),
                    inputToken,
                    baseTransactionManagerFragment.getTransactionWorkflowObject(),
                    new BaseTransactionManagerFragment.TransactionManagerResult<BaseTransactionOutput>() {
                        @Override
                        public void onInterfaceResultSuccess(BaseTransactionOutput result) {
                            // Stores the output before navigating, so the last page can read the
                            // result.
                            baseTransactionManagerFragment.setTransactionOutput(result);
                            baseTransactionManagerFragment.goToLastPage();
                        }

                        @Override
                        public void onInterfaceResultFailed(String message, ErrorObj error) {
                            showDialogTopErrorMessage(message);
                        }
                    });
            } else {
                showDialogTopWarningMessage(getResources().getString(R.string.error_fill_all));
            }
        }
    }

    /**
     * Shows a two-button error dialog with a retry button that asks the parent for the matrix
     * positions again. When a matrix card is among the credentials and there is more than one
     * credential, the second button does nothing, so the user can switch tabs. Otherwise the
     * second button goes to the dashboard and the close flag is set.
     */
    public void onMatrixTokenRequiredPositionsFailed(String message) {
        Logger.t(COMPONENT_TAG.toString()).d("onMatrixTokenRequiredPositionsFailed");

        AlertButtonListener okListener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                getMatrixTokenRequiredPositions();
            }
        };

        AlertButtonListener goBackListener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                gotoDashboard();
            }
        };

        EbkAlertButton ebkAlertButtonTryAgain;
        EbkAlertButton ebkAlertButtonGoBack;
        int alertType = AlertDialogFragment.AlertType.ERROR.getValue();
        boolean showCloseButton = false;
        // The size check counts the reordered list, so it reflects only the tabs actually built.
        if (isCredentialPresentInAuthenticationsList(CredentialType.MATRIX_CARD.getTypeId()) && transactionAuthenticationServiceCredentials.size() > 1) {
            ebkAlertButtonTryAgain = new EbkAlertButton(getResources().getString(R.string.error_retry), okListener);
            ebkAlertButtonGoBack = new EbkAlertButton(getResources().getString(R.string.celero_ok), new AlertButtonListener() {
                @Override
                public void buttonClicked() {
                }
            });
        } else {
            ebkAlertButtonTryAgain = new EbkAlertButton(getResources().getString(R.string.error_retry), okListener);
            ebkAlertButtonGoBack = new EbkAlertButton(getResources().getString(R.string.general_back), goBackListener);
            showCloseButton = true;
        }
        showAlertWithTwoButtons(null, message, ebkAlertButtonTryAgain, ebkAlertButtonGoBack, alertType, showCloseButton);
    }

    /**
     * The result comes back asynchronously, and success and failure are routed to the two handlers
     * around it. A failure shows the retry dialog, whose retry button calls this method again.
     */
    public void getMatrixTokenRequiredPositions() {
        baseTransactionManagerFragment.getMatrixTokenRequiredPositions(COMPONENT_TAG, new BaseTransactionManagerFragment.TransactionManagerResult<ArrayList<String>>() {
            @Override
            public void onInterfaceResultSuccess(ArrayList<String> positions) {
                onMatrixTokenRequiredPositionsSuccess(positions);
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                onMatrixTokenRequiredPositionsFailed(message);
            }
        });
    }

    /**
     * A null positions list, or no selected tab, is ignored. Otherwise the positions are passed to
     * the tab under the "askedPositions" key.
     */
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> positions) {
        if (positions != null) {
            if (selectedGenericTransactionFragment != null) {
                Bundle args = new Bundle();
                args.putSerializable("askedPositions", positions);
                selectedGenericTransactionFragment.update(args);
            }
        }
    }

    /**
     * The value returned by the send is passed to the selected tab under the "email" key.
     */
    public void onSendEmailTokenSuccess(String result) {
        if (selectedGenericTransactionFragment != null) {
            Bundle args = new Bundle();
            args.putString("email", result);
            selectedGenericTransactionFragment.update(args);
        }
    }

    /**
     * The value returned by the send is passed to the selected tab under the "phoneNumber" key.
     */
    public void onSendSmsTokenSuccess(String result) {
        if (selectedGenericTransactionFragment != null) {
            Bundle args = new Bundle();
            args.putString("phoneNumber", result);
            selectedGenericTransactionFragment.update(args);
        }
    }

    /**
     * Shared by the email and SMS send failures. It shows the server message as a top error.
     */
    public void onSendTokenFailed(String message) {
        showDialogTopErrorMessage(message);
    }

    /**
     * Linear scan that returns true on the first credential whose access code type equals the
     * given id.
     */
    private boolean isCredentialPresentInAuthenticationsList(int credentialTypeId) {
        for (TransactionCredential credential : transactionAuthenticationServiceCredentials) {
            if (credential.getAccessCodeType() == credentialTypeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the SMS tab when a new code is requested. It runs the same lockdown check and send
     * as a tab selection.
     */
    @Override
    public void onResendSmsToken() {
        sendSmsToken();
    }

    @Override
    public void onResendEmailToken() {
        sendEmailToken();
    }

    /**
     * The overlay belongs to the root layout, so it covers the whole step, tabs included.
     */
    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }
}
