/*
 * Shows the pre-login screen: a banner campaign, an optional pager of account widgets, a returning
 * user's greeting, and login and fingerprint buttons, all routed through the parent
 * PreLoginManagerFragment. Loading runs as a chain: the banner's listener, on success or failure,
 * starts the widget step. That step's results then check whether to auto-open the fingerprint
 * prompt and shrink the layout to fit. Separately, onResume sends a login-workflow START request
 * when a saved login exists, and its callback sets up the biometric button. Three hasFinish flags
 * gate the shared loading view, which hides only once campaign, widget and biometric work are all
 * done.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.utils.AccessibilityUtils;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.components.GenericPagerIndicatorView;
import ca.com.melvono.celero.components.campaigns.CampaignPosition;
import ca.com.melvono.celero.newbase.components.campaigns.banner.BannerCampaignFragment;
import ca.com.melvono.celero.newbase.pbc.login.LoginManagerFragment;
import ca.com.melvono.celero.pbc.preLogin.PreLoginWidget;
import ca.com.melvono.celero.pbc.preLogin.PreLoginWidgetsViewPagerAdapter;
import ca.com.melvono.celero.newbase.pbc.preLogin.widgets.WrapContentRtlViewPager;
import ca.com.melvono.celero.newbase.utils.BitmapUtils;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pbc.releaseNotes.ReleaseNotesDialog;
import ca.com.melvono.celero.utils.UnitConverterClass;
import ca.com.melvono.celero.widgetModule.SystemWidget;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.output.loginWorkflow.LoginAuthenticationOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowCredentialType;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.core.utils.biometric.FingerprintDialog;
import com.obledor.android.core.utils.biometric.FingerprintRecognizedListener;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class OAuthPreLoginFragment extends NewBaseFragment implements PreLoginWidgetsView, ReleaseNotesDialog.ReleaseNotesCallback {

    public static final String TAG = OAuthPreLoginFragment.class.getSimpleName();
    /**
     * Tag sent with every widget and login-workflow request from here. It is the class object's
     * hash, so all instances in one process share it.
     */
    private static final Integer COMPONENT_TAG = OAuthPreLoginFragment.class.hashCode();

    private LinearLayout userProfileInfoLl;
    private CircleImageView userPictureIv;
    private EbkButton loginButton;
    private EbkButton biometricLoginButton;
    private TextView onBoardingTextView;
    private View loginWithAnotherUser;
    /**
     * Set in onCreate from the parent fragment. The cast means this fragment must be a child of
     * PreLoginManagerFragment, which receives every navigation, request and loading call.
     */
    private PreLoginManagerFragment managerFragment;
    /**
     * Set once verifyBiometricToSHow has run after the widget step.
     * checkAndSetBiometricLoginButtonStateAndText auto-opens the prompt only when this is already
     * true, so whichever of the two steps finishes last can trigger it.
     */
    private boolean hasCallVerifyBiometric = false;
    /**
     * hideLoadingView needs all three of these flags to be true. onResume resets the biometric one
     * to false while its request is pending.
     */
    private boolean hasFinishCampaignProcess = false;
    private boolean hasFinishWidgetProcess = false;
    private boolean hasFinishBiometricProcess = false;
    private ImageView logoIV;
    private LinearLayout userSV;
    private Guideline bottomGL;
    private LinearLayout preLoginWidget;

    /**
     * Visibility used each time the biometric button is hidden. It starts as INVISIBLE, so the
     * button keeps its space. changeLayoutForSmallDevice switches it to GONE when space is short,
     * so later hides free the space too.
     */
    private int biometricInvisibility = View.INVISIBLE;

    /**
     * Package-private because the generated binder assigns the presenter to this field directly.
     */
    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;

    private WrapContentRtlViewPager widgetsRtlViewPager;
    private GenericPagerIndicatorView widgetsViewPagerIndicatorView;

    public static OAuthPreLoginFragment newInstance() {
        OAuthPreLoginFragment fragment = new OAuthPreLoginFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_oauth_pre_login, container, false);
        widgetsRtlViewPager = view.findViewById(R.id.pagerView);
        widgetsViewPagerIndicatorView = view.findViewById(R.id.indicatorView);
        logoIV = view.findViewById(R.id.logo_iv);
        userSV = view.findViewById(R.id.oauth_prelogin_profile_scroll);
        loginButton = view.findViewById(R.id.login_button);
        onBoardingTextView = view.findViewById(R.id.on_boarding_tv);
        userProfileInfoLl = (LinearLayout) view.findViewById(R.id.userProfileInfoLl);
        // The icon is looked up only to reach its parent below, so the click target becomes the
        // whole container holding the icon.
        loginWithAnotherUser = userProfileInfoLl.findViewById(R.id.welcomeMessageAnotherUserIv);
        userPictureIv = userProfileInfoLl.findViewById(R.id.userPictureIv);
        loginWithAnotherUser = (View) loginWithAnotherUser.getParent();
        biometricLoginButton = view.findViewById(R.id.login_biometric_button);
        biometricLoginButton.setVisibility(biometricInvisibility);
        bottomGL = view.findViewById(R.id.oauth_prelogin_campaign_bottom_guideline);
        preLoginWidget = view.findViewById(R.id.pre_login_widgets_ll);

        loginButton.setText(CoreApplicationClass.getInstance().getContext().getResources().getText(R.string.login_login));
        // managerFragment is already set here because onCreate runs before onCreateView.
        loginButton.setOnClickListener(v -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.LOGIN));

        loginWithAnotherUser.setOnClickListener(v -> showMessageSignWithAnotherUser());

        onBoardingTextView.setVisibility(View.GONE);
        onBoardingTextView.setOnClickListener(v -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.ON_BOARDING));

        // The widget step starts only after the banner reports success or failure, so the campaign
        // flag is always true before getWidgets runs.
        BannerCampaignFragment bannerCampaignFragment = BannerCampaignFragment.newInstance(CampaignPosition.PRE_LOGIN);
        bannerCampaignFragment.setCampaignsListener(new BannerCampaignFragment.CampaignsListener() {
            @Override
            public void onGetCampaignsWithSuccess() {
                hasFinishCampaignProcess = true;
                getWidgets();
            }

            @Override
            public void onGetCampaignsWithFailure() {
                hasFinishCampaignProcess = true;
                getWidgets();
            }
        });

        getChildFragmentManager().beginTransaction().replace(R.id.pre_login_campaigns_fl, bannerCampaignFragment).commit();

        return view;
    }

    /**
     * With product widgets enabled, the result arrives later through onGetPreLoginWidgetsSuccess
     * or onGetPreLoginWidgetsFailed. Otherwise this branch runs the same finishing steps at once.
     */
    private void getWidgets() {
        if (ConfigData.isProductsWidgetsEnabled()) {
            showLoadingView();
            // Holds off SystemWidget updates during the fetch. It is set back to true on success
            // or when widgets are disabled.
            SystemWidget.canUpdate = false;
            WidgetsInput input = new WidgetsInput(COMPONENT_TAG, null, null);
            preLoginWidgetsPresenter.getWidgets(input);
        } else {
            hasFinishWidgetProcess = true;
            SystemWidget.canUpdate = true;
            SystemWidget.updateWidgets();
            hideLoadingView();
            verifyBiometricToSHow();
            changeLayoutForSmallDevice();

        }
    }

    /**
     * Only entries whose visibleInPreLogin is TRUE are kept, and null counts as hidden. If none
     * qualify, the pager gets no adapter and no listeners.
     */
    private void handleWidgetsIfAny(List<PreLoginWidgets> items) {
        ArrayList<PreLoginWidget> preLoginWidgets = new ArrayList<>();
        for (PreLoginWidgets preLoginWidgetsItem : items) {
            if (preLoginWidgetsItem.getVisibleInPreLogin() != null && preLoginWidgetsItem.getVisibleInPreLogin())
                preLoginWidgets.add(new PreLoginWidget(preLoginWidgetsItem.getName(), preLoginWidgetsItem.getWidgetAccount().getBalance(),
                        preLoginWidgetsItem.getWidgetAccount().getCurrency(), preLoginWidgetsItem.getType(), preLoginWidgetsItem.getWidgetAccount().getAccountNumber(),
                        preLoginWidgetsItem.getWidgetAccount().getPercentage(),
                        preLoginWidgetsItem.getWidgetAccount().getValueForPercentage(), preLoginWidgetsItem.getWidgetAccount().getRemoved()));
        }
        if (preLoginWidgets.size() > 0) {
            PreLoginWidgetsViewPagerAdapter pagerAdapter = new PreLoginWidgetsViewPagerAdapter(getContext(), preLoginWidgets);
            widgetsRtlViewPager.setAdapter(pagerAdapter);
            widgetsViewPagerIndicatorView.setShouldShowFirst(true);
            widgetsViewPagerIndicatorView.setViewPager(widgetsRtlViewPager);
            ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reads the selected widget's text followed by the swipe hint, only while
                    // accessibility is enabled.
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext()))
                        widgetsRtlViewPager.announceForAccessibility(getAccessibilityAnnouce(preLoginWidgets.get(position)) + getString(R.string.accessibilityGeneral_swipe));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            widgetsRtlViewPager.addOnPageChangeListener(onPageChangeListener);
            if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                widgetsRtlViewPager.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void sendAccessibilityEvent(View host, int eventType) {
                        super.sendAccessibilityEvent(host, eventType);
                        // When the pager gains accessibility focus, devices whose manufacturer is
                        // "samsung" hear the current widget's text before the swipe hint. All
                        // others hear only the hint.
                        if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                            String accessibility = "";
                            if (Build.MANUFACTURER.equals("samsung"))
                                accessibility = getAccessibilityAnnouce(preLoginWidgets.get(widgetsRtlViewPager.getCurrentItem()));
                            widgetsRtlViewPager.announceForAccessibility(accessibility + getString(R.string.accessibilityGeneral_swipe));
                        }
                    }
                });

            }
        }
    }


    /**
     * Shrinks the screen in stages until allViewIsShow reports that everything fits. First it
     * collapses a biometric button that is not visible, then tightens widget and profile margins,
     * then button and logo margins, then the profile scroll, and lastly hides the user picture.
     * Each stage runs only if the one before was not enough.
     */
    private void changeLayoutForSmallDevice() {
        if (allViewIsShow()) return;
        // Switching to GONE here also updates biometricInvisibility, so later hides of the button
        // keep it collapsed.
        if (biometricLoginButton.getVisibility() != View.VISIBLE) {
            biometricInvisibility = View.GONE;
            biometricLoginButton.setVisibility(View.GONE);
        }

        if (allViewIsShow()) return;

        if (ConfigData.isProductsWidgetsEnabled()) {
            changeBottomMarginTo5DP(preLoginWidget);
            changeTopMarginTo5DP(preLoginWidget);
        } else {
            // The widget area gets tighter margins only when widgets are enabled; otherwise it is
            // removed from the layout.
            preLoginWidget.setVisibility(View.GONE);
        }

        changeTopMarginTo5DP(userProfileInfoLl);

        if (allViewIsShow()) return;

        changeBottomMarginTo5DP(loginButton);
        changeBottomMarginTo5DP(biometricLoginButton);
        changeBottomMarginTo5DP(logoIV);

        if (allViewIsShow()) return;
        changeBottomMarginTo5DP(userSV);

        if (allViewIsShow()) return;
        userPictureIv.setVisibility(View.GONE);
    }

    /**
     * Everything fits when the bottom guideline's bottom edge lies below the summed heights plus
     * vertical margins of the five main views. Example: a guideline bottom of 1200 px against
     * views totalling 1150 px returns true, so no stage runs.
     */
    private boolean allViewIsShow() {
        if (bottomGL.getBottom() > getViewSizeWithMarginPx(loginButton) + getViewSizeWithMarginPx(biometricLoginButton) +
                getViewSizeWithMarginPx(onBoardingTextView) + getViewSizeWithMarginPx(logoIV) +
                getViewSizeWithMarginPx(userSV)) {
            return true;
        }
        return false;
    }

    private float getViewSizeWithMarginPx(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // INVISIBLE views still take up layout space, so they count, while GONE views add zero.
        if (view.getVisibility() == View.VISIBLE || view.getVisibility() == View.INVISIBLE)
            return view.getHeight() + params.topMargin + params.bottomMargin;
        else
            return 0;
    }

    private void changeTopMarginTo5DP(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Keeps the left, right and bottom margins and sets only the top margin to 5 dp.
        params.setMargins(params.leftMargin, UnitConverterClass.convertDpToPx(5, getContext()), params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    private void changeBottomMarginTo5DP(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Besides setting the bottom margin to 5 dp, this also sets the top margin to 0.
        params.setMargins(params.leftMargin, 0, params.rightMargin, UnitConverterClass.convertDpToPx(5, getContext()));
        view.setLayoutParams(params);
    }


    /**
     * Release notes callback. It runs the same two steps that showBiometric skips while the notes
     * are active: it marks the prompt as shown, then opens it.
     */
    @Override
    public void onDismissReleaseNotes() {
        managerFragment.setHasShownBiometricScreen(true);
        showFingerprintLoginDialog();
    }

    /**
     * Builds the spoken text as the name, a line break, the value and another line break. A null
     * widget gives an empty string.
     */
    private String getAccessibilityAnnouce(PreLoginWidget widgetModel) {
        if (widgetModel == null)
            return "";
        String info = widgetModel.getName() + System.lineSeparator();
        if (widgetModel.isPercentage()) {
            // Percentage widgets use balance divided by valueForPercentage times 100. Any result
            // above 100, such as 130, is replaced by "100" before FormatterClass formats it with 2
            // as its decimals argument.
            double percentage = widgetModel.getBalance() / widgetModel.getValueForPercentage() * 100;
            String per = FormatterClass.formatNumberToDisplayXDecimals(percentage > 100 ? "100" : Double.toString(percentage), 2);
            info += String.format("%s %%", per);
        } else {
            // Other widgets join the balance text and the currency with no space between them.
            info += widgetModel.getBalance().toString() + widgetModel.getCurrency();
        }
        info += System.lineSeparator();
        return info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView and onResume, which both rely on managerFragment.
        managerFragment = (PreLoginManagerFragment) getParentFragment();
    }

    @Override
    public void formatToolbarIcons() {
        // Toolbar changes apply only when the host is LoginActivity. Other hosts keep their
        // toolbar as it is.
        if (getActivity() instanceof LoginActivity) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            ((NewBaseActivity) getActivity()).startToolbarWithoutNavigation();

            View view = getActivity().findViewById(R.id.toolbar_other_options_ll);
            view.setOnClickListener(view1 -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.OPTIONS_LOGIN));
            hideSettings();
            showOtherOptions();
        }
    }

    /**
     * Showing is unconditional. Only hideLoadingView below waits on the flags.
     */
    public void showLoadingView() {
        managerFragment.showLoadingView();
    }

    public void hideLoadingView() {
        // The loader stays up until campaign, widget and biometric work are all marked finished.
        // Each step calls this, and only the last one actually hides it.
        if (hasFinishWidgetProcess && hasFinishBiometricProcess && hasFinishCampaignProcess) {
            managerFragment.hideLoadingView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the parent asks to keep its current toolbar, the icons are not reset.
        if (!managerFragment.isToMaintainToolbar())
            formatToolbarIcons();

        // A non-empty saved login means a returning user, so the biometric step reopens and the
        // START request's callback finishes it. Without one, the biometric step counts as done at
        // once.
        if (!TextUtils.isEmpty(CustomLogin.getValue())) {
            hasFinishBiometricProcess = false;
            managerFragment.executeRequest(new LoginWorkflowInput(COMPONENT_TAG, null, null, null,
                    LoginWorkflowScreenType.START), this::checkAndSetBiometricLoginButtonStateAndText);
            userProfileInfoLl.setVisibility(View.VISIBLE);
            loginWithAnotherUser.setVisibility(View.VISIBLE);
            Bitmap picture = CustomLogin.getPicture();
            // The picture view is looked up again on each resume. Without a saved picture, the
            // default drawable is used, but only while the fragment still has a context.
            userPictureIv = userProfileInfoLl.findViewById(R.id.userPictureIv);
            TextView welcomeMessageTextView = userProfileInfoLl.findViewById(R.id.welcomeMessageTv);
            if (picture != null)
                userPictureIv.setImageBitmap(picture);
            else if (getContext() != null) {
                userPictureIv.setImageBitmap(BitmapUtils.getBitmapFromDrawable(getContext(), R.drawable.ic_user_picture));
            }
            // The greeting uses getUserFirstName, which returns null when no username is saved.
            welcomeMessageTextView.setText(getResources().getString(R.string.login_welcome, getUserFirstName()));
            welcomeMessageTextView.setGravity(Gravity.CENTER);
        } else {
            // INVISIBLE keeps the profile area's space in the layout while it is hidden.
            userProfileInfoLl.setVisibility(View.INVISIBLE);
            hasFinishBiometricProcess = true;
            hideLoadingView();
            biometricLoginButton.setVisibility(biometricInvisibility);
            loginWithAnotherUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMandatoryPermissionsFailed(String title, ErrorObj error, List<String> permissions) {
        // This only requests a hide; the loader stays up unless all three flags are set.
        hideLoadingView();
        boolean isLoginActivity = getActivity() instanceof LoginActivity;
    }

    /**
     * Callback of the START request from onResume. It marks the biometric step done first, then
     * parses the workflow output's JSON body. When there is no output, the button is left as it
     * was.
     */
    private void checkAndSetBiometricLoginButtonStateAndText() {
        hasFinishBiometricProcess = true;
        hideLoadingView();
        if (managerFragment.getLoginWorkflowOutput() != null) {
            LoginAuthenticationOutput loginAuthenticationOutput =
                    new Gson().fromJson(managerFragment.getLoginWorkflowOutput().getBody(), LoginAuthenticationOutput.class);

            if (loginAuthenticationOutput != null && loginAuthenticationOutput.getBiometricType() != null) {
                // Only Fingerprint sets the text, the click handler and the possible auto-prompt.
                // Any other non-null type still makes the button visible below.
                switch (loginAuthenticationOutput.getBiometricType()) {
                    case Fingerprint:
                        biometricLoginButton.setText(getResources().getText(R.string.login_withFingerprint));
                        biometricLoginButton.setOnClickListener((View view) -> {
                            showFingerprintLoginDialog();
                        });
                        // Auto-opens only if the user did not just sign out, the widget step has
                        // already run verifyBiometricToSHow, and the prompt has not been shown
                        // yet.
                        if (!MobileApplicationClass.getIsSignOut() && hasCallVerifyBiometric && !managerFragment.isHasShownBiometricScreen())
                            showBiometric();
                        break;
                    default:
                        break;
                }

                biometricLoginButton.setVisibility(View.VISIBLE);
            } else {
                biometricLoginButton.setVisibility(biometricInvisibility);
            }
        }
    }

    private void showBiometric() {
        // This fragment is passed to LoginActivity as the release notes callback. While the notes
        // are active, the prompt is not opened here.
        boolean hasShownReleaseNotes = ((LoginActivity) getActivity()).isReleaseNotesActive(this);

        if (!hasShownReleaseNotes) {
            managerFragment.setHasShownBiometricScreen(true);
            showFingerprintLoginDialog();
        }
    }

    /**
     * Opens the prompt only when the START output is already there, the prompt has not been shown,
     * the user did not sign out, and the type is Fingerprint. If the output is not ready yet, the
     * flag set first lets checkAndSetBiometricLoginButtonStateAndText open it later.
     */
    private void verifyBiometricToSHow() {
        hasCallVerifyBiometric = true;
        if (managerFragment.getLoginWorkflowOutput() != null && !managerFragment.isHasShownBiometricScreen()) {
            LoginAuthenticationOutput loginAuthenticationOutput =
                    new Gson().fromJson(managerFragment.getLoginWorkflowOutput().getBody(), LoginAuthenticationOutput.class);
            // Calling equals on the constant means a null biometric type simply fails to match.
            if (!MobileApplicationClass.getIsSignOut() && loginAuthenticationOutput != null &&
                    LoginAuthenticationOutput.BiometricType.Fingerprint.equals(loginAuthenticationOutput.getBiometricType()))
                showBiometric();
        }
    }

    /**
     * Returns the username text before the first space, the whole username when it has no space,
     * and null when none is saved. For example, "A B" gives "A", and a leading space gives an
     * empty string.
     */
    private String getUserFirstName() {
        String completeName = CustomLogin.getUsername();
        String firstName = null;
        String SPACE_STRING = " ";
        if (completeName != null) {
            int position = completeName.indexOf(SPACE_STRING);
            firstName = position != -1 ? completeName.substring(0, position) : completeName;
        }
        return firstName;
    }

    /**
     * Show dialog for fingerprint, login in the app
     */
    private void showFingerprintLoginDialog() {
        // Each call makes a new dialog and listener. The failed-try count is kept on
        // LoginActivity, so it carries over from one dialog to the next.
        FingerprintDialog fingerprintDialog = new FingerprintDialog();
        fingerprintDialog.addFingerprintRecognizedListener(new FingerprintRecognizedListener() {
            @Override
            public void onSuccess() {
                ArrayList<AuthCredential> credentials = new ArrayList<>();
                // A successful scan sends one fingerprint credential with no values, and the
                // credential type list holds only FINGERPRINT.
                credentials.add(new AuthCredential(null, null, false, CredentialType.FINGERPRINT));
                LoginWorkflowCredentialType loginWorkflowCredentialType = new LoginWorkflowCredentialType();
                loginWorkflowCredentialType.setCredentialTypes(Collections.singletonList(CredentialType.FINGERPRINT));
                executeLogin(credentials, loginWorkflowCredentialType);
            }

            @Override
            public void onCancel(AuthenticationFailureReason fingerprintResult, boolean b, CharSequence charSequence, int i, int helpCode) {
                // Only help code 7 shows the incorrect-data alert; every cancel is logged.
                if (helpCode == 7)
                    managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                Log.e(TAG, "Fingerprint dialog canceled");
            }

            @Override
            public void onFailure() {
                Log.e(TAG, "Fingerprint authentication failed");
                ((LoginActivity) getActivity()).setFailedTriesCount(((LoginActivity) getActivity()).getFailedTriesCount() + 1);
                // Once the count reaches the finger_printer_tries_nr_fail integer resource, the
                // button is hidden, the blocked alert is shown and the dialog is dismissed. Below
                // that limit the dialog stays open.
                if (((LoginActivity) getActivity()).getFailedTriesCount()
                        >= getResources().getInteger(R.integer.finger_printer_tries_nr_fail)) {
                    biometricLoginButton.setVisibility(biometricInvisibility);
                    managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.FINGERPRINT_BLOCKED_CHANCES);
                    fingerprintDialog.dismiss();
                }
            }
        });
        fingerprintDialog.show(getActivity().getFragmentManager(), TAG);
    }

    /**
     * Execute the login after the fingerprint success
     */
    private void executeLogin(ArrayList<AuthCredential> credentialsList, LoginWorkflowCredentialType loginWorkflowCredentialType) {
        // Serializes the credentials to JSON as the body of an AUTHENTICATION workflow request. No
        // callback is passed, so nothing in this fragment reacts to the result.
        LoginAuthenticationInput loginAuthenticationInput =
                new LoginAuthenticationInput(null, credentialsList, loginWorkflowCredentialType, true, false);
        Gson jsonConverter = new Gson();
        LoginWorkflowInput input = new LoginWorkflowInput(COMPONENT_TAG, null, null, jsonConverter.toJson(loginAuthenticationInput), LoginWorkflowScreenType.AUTHENTICATION);
        managerFragment.executeRequest(input);
    }

    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> preLoginWidgets) {
        // Marks the widget step done before hiding the loader and checking the prompt. It then
        // lets SystemWidget update again and fits the layout once the pager is filled.
        hasFinishWidgetProcess = true;
        handleWidgetsIfAny(preLoginWidgets);
        hideLoadingView();
        verifyBiometricToSHow();
        SystemWidget.canUpdate = true;
        SystemWidget.updateWidgets();
        changeLayoutForSmallDevice();
    }

    @Override
    public void onGetPreLoginWidgetsFailed(String errorMessage, ErrorObj errorObj) {
        // A failed fetch still counts as a finished step, so the loader and prompt checks go ahead
        // while the error message shows.
        hasFinishWidgetProcess = true;
        showDialogTopErrorMessage(getString(R.string.error_generic_server_error_message));
        hideLoadingView();
        verifyBiometricToSHow();
        changeLayoutForSmallDevice();
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> preLoginWidgets) {
        // These callbacks only mark the widget step finished; they neither hide the loader nor
        // check the fingerprint prompt.
        hasFinishWidgetProcess = true;
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String errorMessage, ErrorObj errorObj) {
        hasFinishWidgetProcess = true;
    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean isInsertedSuccessfully) {
        hasFinishWidgetProcess = true;
    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean isInsertedSuccessfully) {
        hasFinishWidgetProcess = true;
    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> ids) {
        hasFinishWidgetProcess = true;
    }

    public void showMessageSignWithAnotherUser() {
        // Confirming marks the session as a login by another user and then opens the login screen.
        // The negative button gets no listener here.
        View.OnClickListener confirmClickListener = v -> {
            SessionInformation.getSingleton().setOtherUserLogin(true);
            managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.LOGIN);
        };

        CeleroDialogBuilder alertDialog = new CeleroDialogBuilder();
        alertDialog.setMessage(getString(R.string.login_withADifferentUserPopup));
        alertDialog.setPositiveButtonText(getString(R.string.general_yes));
        alertDialog.setPositiveListener(confirmClickListener);
        alertDialog.setNegativeButtonText(getString(R.string.general_no));

        alertDialog.build().show(getFragmentManager(), TAG);
    }
}
