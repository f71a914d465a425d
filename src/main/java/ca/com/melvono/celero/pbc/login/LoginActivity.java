/*
 * Hosts the login flow as a small state machine: currentLoginScreenType decides which fragment
 * fills the login frame and which toolbar pieces are shown. Each goTo method sets the type, swaps
 * the fragment through switchFragment and refreshes the toolbar through updateToolbarByScreenType.
 * Back presses pass through onBackPressed, which lets the current fragment consume them before
 * onFragmentBackPressed maps the type to the previous screen. onCreate picks the starting type
 * from intent extras, then handles release notes, a pending e-transfer, widget launches, log
 * upload and a one-time notification permission prompt. The background-image, fingerprint and
 * Ralderel callbacks report back into the same view state, and an idling counter is raised and
 * lowered around toolbar refreshes.
 */
package ca.com.melvono.celero.pbc.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.ProgressDialogFragment;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.components.ralderel.RalderelManager;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.LoadingInterface;
import ca.com.melvono.celero.interfaces.PasswordRecoveryCancelInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.pbc.login.LoginManagerFragment;
import ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment;
import ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginOptionsFragment;
import ca.com.melvono.celero.newbase.pbc.preLogin.branches.BranchesFragment;
import ca.com.melvono.celero.pbc.PublicActivity;
import ca.com.melvono.celero.pbc.SettingsActivity;
import ca.com.melvono.celero.pbc.multiUserContract.MultiUserContractSelectorFragment;
import ca.com.melvono.celero.pbc.releaseNotes.ReleaseNotesDialog;
import ca.com.melvono.celero.pbc.releaseNotes.ReleaseNotesOnboardDialog;
import ca.com.melvono.celero.pvt.contacts.ContactsFragment;
import ca.com.melvono.celero.pvt.contacts.ContactsFragmentManager;
import ca.com.melvono.celero.pvt.etransfers.ETransferDL;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.PermissionsUtils;
import ca.com.melvono.celero.utils.UnitConverterClass;

import com.obledor.android.core.features.models.log.LogModel;
import com.obledor.android.core.features.presenters.backgroundImageManagement.BackgroundImageManagementPresenter;
import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.views.backgroundImageManagement.BackgroundImageManagementView;
import com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class LoginActivity extends PublicActivity implements LoadingInterface,
        BackgroundImageManagementView,
        PasswordRecoveryCancelInterface,
        FingerprintAuthenticationView,
        RalderelManager.RalderelConfigurationListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Class.hashCode is the identity hash of the class object, so this tag stays fixed within one
     * process but may differ between runs; it keys the background-image request and the log
     * upload.
     */
    private static final Integer COMPONENT_TAG = LoginActivity.class.hashCode();
    public static final String MULTI_USER_CONTRACT_SELECTOR_SCREEN_TAG = "multiUserContractSelectorScreen";
    public static final String GO_TO_USER_SELECTOR = "goToUserSelector";
    public static final int RESULT_HIDE_LOADING = 201;
    /**
     * onActivityResult forwards a result only when this request code arrives together with
     * RESULT_HIDE_LOADING (201).
     */
    public static final int LOGIN_ACTIVITY_REQUEST_CODE = 101;

    private String gotoAction;
    public transient ImageView rootImageView;
    private SuperRelativeLayout rootView;
    private TopAlertView topAlertView;
    private transient RelativeLayout toolbarMainLayout;
    private transient FrameLayout loginFrameLayout;
    private ProgressDialogFragment progressDialogFragment;
    private ApplicationPageTag internalLinkPage;

    /**
     * Read by updateUIByScreenType, updateToolbarByScreenType and onFragmentBackPressed; onCreate
     * always assigns it before the first of those switches runs.
     */
    private LoginScreenType currentLoginScreenType;

    private NewBaseFragment fragmentManager;
    /**
     * Reset to 0 on every onCreate, so a recreated activity starts counting again; it is touched
     * here only through the accessors.
     */
    protected int failedTriesCount;

    /**
     * Static, so the value is shared by every instance and outlives a recreated activity; onCreate
     * overwrites it only when a non-null extra arrives while not signed out, otherwise the earlier
     * value is kept.
     */
    private static ETransferDL eTransfer;

    private boolean multiUserContractSelectorScreen = false;
    private boolean isRedirectInputUser = false;
    /**
     * Loaded from the session only after onCreate's first updateUIByScreenType call, so that first
     * call still sees the default false.
     */
    private boolean isLoginMultiStep;
    private RalderelManager ralderelManager;
    private static final String NOTIFICATION_PERMISSION_ASKED = "notification_permission_asked";

    private String updateUrl;
    ReleaseNotesDialog releaseNotesDialog;
    private ReleaseNotesOutput responseLatestUpdateNotes;

    @InjectPresenter
    FingerprintAuthenticationPresenter fingerprintAuthenticationPresenter;

    @InjectPresenter
    BackgroundImageManagementPresenter backgroundImageManagementPresenter;

    /**
     * Assigned only on the non-OAuth branch of goToLoginFragment; onActivityResult forwards
     * results to it when it is non-null.
     */
    private LoginFragment currentLoginFragment;

    /**
     * updateUIByScreenType handles only PRE_LOGIN, FOR_YOU_LOGIN, LOGIN, MULTI_USER_CONTRACT,
     * RECOVER_PASSWORD and RECOVER_USERNAME; the other values are reached through their own goTo
     * methods or setCurrentLoginScreenType.
     */
    public enum LoginScreenType {
        PRE_LOGIN,
        OPTIONS_LOGIN,
        FOR_YOU_LOGIN,
        LOGIN,
        MULTI_USER_CONTRACT,
        REGISTER_SECURITY_QUESTIONS,
        MULTI_STEP_SECURITY_QUESTIONS,
        RECOVER_PASSWORD,
        RECOVER_USERNAME,
        NEW_USER,
        PRE_LOGIN_OPTIONS,
        BRANCHES,
        CONTACTS,
        FTL_DELEGATE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_login_2);

        // The answer is stored by the isFingerprintSensorAvailable(boolean) view callback further
        // down.
        if (fingerprintAuthenticationPresenter != null) {
            fingerprintAuthenticationPresenter.isFingerprintSensorAvailable();
        }
        progressDialogFragment = ProgressDialogFragment.newInstance();

        failedTriesCount = 0;

        // FLAG_LAYOUT_NO_LIMITS lets the window draw past the screen decorations and under the
        // system bars, while clearing FLAG_FULLSCREEN keeps the status bar shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rootView = (SuperRelativeLayout) findViewById(R.id.main_layout);
        rootView.hideLoadingView();
        rootImageView = (ImageView) findViewById(R.id.login_background_image_view);
        // The result arrives through onGetBackgroundImagePathResult, which writes into
        // rootImageView, so that view is looked up on the line before.
        backgroundImageManagementPresenter.getBackgroundImagePath(new BaseInput(COMPONENT_TAG, null));
        toolbarMainLayout = (RelativeLayout) findViewById(R.id.toolbar_main_layout);
        loginFrameLayout  = (FrameLayout) findViewById(R.id.login_frame_layout);
            if (getIntent() != null) {
                if (getIntent().hasExtra(MULTI_USER_CONTRACT_SELECTOR_SCREEN_TAG)) {
                    multiUserContractSelectorScreen = getIntent().getBooleanExtra(MULTI_USER_CONTRACT_SELECTOR_SCREEN_TAG, false);
                }
                if (getIntent().hasExtra(GO_TO_USER_SELECTOR)) {
                    isRedirectInputUser = getIntent().getBooleanExtra(GO_TO_USER_SELECTOR, false);
                }
            }
            // MULTI_USER_CONTRACT wins over LOGIN. With both extras true the start is
            // MULTI_USER_CONTRACT, with only GO_TO_USER_SELECTOR true it is LOGIN, and with
            // neither it is PRE_LOGIN.
            currentLoginScreenType = multiUserContractSelectorScreen ? LoginScreenType.MULTI_USER_CONTRACT : isRedirectInputUser ?
                    LoginScreenType.LOGIN : LoginScreenType.PRE_LOGIN;
            // Runs after rootView, toolbarMainLayout and loginFrameLayout are assigned, because
            // switchFragment and the toolbar refresh both use them.
            updateUIByScreenType();

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Either extra may be missing; processReleaseNotes accepts null for both and then
            // shows nothing.
            ReleaseNotesOutput notes = getIntent().hasExtra("releaseNotes") ? (ReleaseNotesOutput) getIntent().getSerializableExtra("releaseNotes") : null;
            ReleaseNote details = getIntent().hasExtra("releaseNotesDetails") ? (ReleaseNote) getIntent().getSerializableExtra("releaseNotesDetails") : null;

            processReleaseNotes(notes, details);

            if (getIntent().hasExtra("ETRANSFER_DL")) {
                if (getIntent().getSerializableExtra("ETRANSFER_DL") != null &&
                        !MobileApplicationClass.getIsSignOut()) {
                    eTransfer = (ETransferDL) getIntent().getSerializableExtra("ETRANSFER_DL");
                }
            }
        }

        isLoginMultiStep = SessionInformation.getSingleton().getMultiStepLoginEnabled();

        //Verify if login was started from widgets and if user is logged in
        if(SessionInformation.getSingleton().getOpenFromWidgets() &&
                MobileApplicationClass.getIsLoggedIn()){
            // finish() does not end onCreate, so the log upload, idling decrements, Ralderel setup
            // and permission prompt below still run for this instance.
            Intent intent = new Intent(this, mProductView.getPrivateActivity());
            startActivity(intent);
            finish();
        }


        LogModel logModel = new LogModel();
        logModel.sendLogsToService(COMPONENT_TAG);

        // updateToolbarByScreenType balances its own increment for each start type, so these two
        // calls lower the class's count by two more at the end of setup.
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());

        // The activity serves as both the context and the configuration listener. Callbacks land
        // in onRalderelConfigurationSuccess or in the error methods.
        ralderelManager = new RalderelManager(this,this);
        // TIRAMISU is API 33, the first level where POST_NOTIFICATIONS is a runtime permission;
        // below it no prompt is made.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !getNotificationPermissionAsked()) {
            requestNotificationPermission();
        }
    }

    private boolean getNotificationPermissionAsked() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false when the key was never written, so the first launch on API 33 and up
        // prompts.
        return prefs.getBoolean(NOTIFICATION_PERMISSION_ASKED, false);
    }

    private void requestNotificationPermission(){
        String[] permission = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        // The answer comes back through onRequestPermissionsResult under REQUEST_NOTIFICATION,
        // which records that the prompt was made.
        PermissionsUtils.requestMultiplePermissionsIfNeeded(this, permission, PermissionsUtils.REQUEST_NOTIFICATION);
    }

    private void setNotificationPermissionAsked() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putBoolean(NOTIFICATION_PERMISSION_ASKED, true).apply();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every resource and string lookup in this
        // activity resolves with the configuration from LocaleUtils.
        Context updatedContext = newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext());
        super.attachBaseContext(updatedContext);
    }

    private void processReleaseNotes(ReleaseNotesOutput notes, ReleaseNote details) {
        // Example: app 1.1 and notes 1.2 shows the update dialog when details are present. App 1.2
        // and notes 1.2, with a stored version that is empty or 1.1, stores 1.2 and shows the
        // onboard dialog. The next launch finds 1.2 stored, so the onboard dialog is not repeated.
        if (notes != null && notes.getNumber() != null) {
            responseLatestUpdateNotes = notes;
            String notesVersion = notes.getNumber();
            String appVersion = StringUtils.getAppVersion();
            updateUrl = notes.getAndroidDownloadLink();

            // When the app is older but details are null, nothing is shown, because the else
            // branch needs the versions to be equal.
            if (StringUtils.versionCompare(appVersion, notesVersion) < 0 && details != null) {
                // 1.1 - 1.2 -> smaller than
                showReleaseNotesDialog(details);
            } else if (StringUtils.versionCompare(appVersion, notesVersion) == 0 && (TextUtils.isEmpty(ConfigData.getReleaseNotesAppVersion())
                            || StringUtils.versionCompare(ConfigData.getReleaseNotesAppVersion(), notesVersion) < 0)) {
                // 1.2 - 1.2 -> equal
                // 1.2 - 1.1 -> greater than but didn't show onboard dialog yet

                List<ReleaseNote> releaseNotes = notes.getReleaseNotes();
                // The version is saved before the dialog appears, so leaving the dialog early
                // still counts as seen.
                ConfigData.setReleaseNotesAppVersion(notesVersion);
                showOnboardReleaseNotes(releaseNotes);
            }
        }
    }

    private void showReleaseNotesDialog(final ReleaseNote notesDetails) {
        List<ReleaseNote> releaseNotesList = new ArrayList<>();
        releaseNotesList.add(notesDetails);
        // This replaces the release-note list of responseLatestUpdateNotes with this single note;
        // processReleaseNotes sets that field first, so it is non-null here.
        responseLatestUpdateNotes.setReleaseNotes(releaseNotesList);
        // Kept in a field so isReleaseNotesActive can report whether it is still showing.
        releaseNotesDialog = new ReleaseNotesDialog(this);
        releaseNotesDialog.setUpdateInfo(notesDetails);
        releaseNotesDialog.setReleaseNumber(responseLatestUpdateNotes.getNumber());
        releaseNotesDialog.setMandatory(responseLatestUpdateNotes.getMandatory());
        releaseNotesDialog.setUrlUpdate(responseLatestUpdateNotes.getAndroidDownloadLink());
        releaseNotesDialog.show();

    }

    private void showOnboardReleaseNotes(List<ReleaseNote> notes) {
        Boolean hasPreview = false;
        ReleaseNote previewReleaseNote = new ReleaseNote("", "", "", "", "");
        // The loop keeps the last note marked preview, matched case-insensitively. Example: [A,
        // B(preview), C(preview)] picks C and ends as [C, A, B].
        for(int index =0;index<notes.size();index++) {
            if (notes.get(index).getIsPreview() != null &&
                    !notes.get(index).getIsPreview().isEmpty() &&
                    notes.get(index).getIsPreview().equalsIgnoreCase("true")) {
                hasPreview = true;
                previewReleaseNote = notes.get(index);
            }
        }
        if (hasPreview) {
            // remove(Object) drops the first element equal to the chosen note. The list passed in
            // is reordered in place.
            notes.remove(previewReleaseNote);
            notes.add(0, previewReleaseNote);
        }

        ReleaseNotesOnboardDialog onboardDialog = new ReleaseNotesOnboardDialog(this, notes, updateUrl);
        onboardDialog.setAskToUpdate(false);
        onboardDialog.show();
    }

    public void updateToolbarByScreenType() {
        // Each handled case decrements once to balance this increment;
        // MULTI_STEP_SECURITY_QUESTIONS has no case, so for that type the count stays raised.
        UriIdlingResource.getUriIdlingResource().increment(this.getClass());
        LinearLayout loginLayout = (LinearLayout) findViewById(R.id.toolbar_login_include);
        LinearLayout forYouLoginLayout = (LinearLayout) findViewById(R.id.toolbar_for_you_login_include);
        LinearLayout preLoginOptionsLayout = (LinearLayout) findViewById(R.id.toolbar_pre_login_options_include);
        LinearLayout recoverPasswordLayout = (LinearLayout) findViewById(R.id.toolbar_recover_password_login_include);
        LinearLayout recoverUsernameLayout = (LinearLayout) findViewById(R.id.toolbar_recover_username_include);
        LinearLayout preLoginOptionsBackButtonLayout = (LinearLayout) findViewById(R.id.toolbar_pre_login_options_back_ll);
        LinearLayout includeLayouts = (LinearLayout) findViewById(R.id.toolbar_include_layouts);
        LinearLayout defaultLayout = (LinearLayout) findViewById(R.id.toolbar_default_include);

        LinearLayout backArrowLinkLayout = (LinearLayout) findViewById(R.id.toolbar_go_back_ll);
        LinearLayout settingsLinkLayout = (LinearLayout) findViewById(R.id.toolbar_settings_ll);
        LinearLayout otherOptionsLinkLayout = (LinearLayout) findViewById(R.id.toolbar_other_options_ll);
        LinearLayout logoLayout = (LinearLayout) findViewById(R.id.toolbar_logo_ll);
        LinearLayout forYouBackArrowLayout = (LinearLayout) findViewById(R.id.toolbar_for_you_go_back_ll);
        LinearLayout recoverPasswordBackLink = (LinearLayout) findViewById(R.id.toolbar_recover_password_go_back_ll);
        LinearLayout recoverUsernameBackLink = (LinearLayout) findViewById(R.id.toolbar_recover_username_go_back_ll);
        LinearLayout branchesBackButton = (LinearLayout) findViewById(R.id.toolbar_branches_back_ll);
        LinearLayout defaultBackButton = (LinearLayout) findViewById(R.id.toolbar_default_back_ll);
        TextView forYouLoginTitle = (TextView) findViewById(R.id.toolbar_title_tv);

        // Baseline for every type; toolbarMainLayout, the back arrow, the logo, the settings link
        // and loginFrameLayout are not reset here. Example: going from LOGIN to RECOVER_PASSWORD
        // leaves toolbarMainLayout visible.
        loginLayout.setVisibility(View.VISIBLE);
        forYouLoginLayout.setVisibility(View.GONE);
        preLoginOptionsLayout.setVisibility(View.GONE);
        hideLayoutChildren(includeLayouts);
        recoverPasswordLayout.setVisibility(View.GONE);
        recoverUsernameLayout.setVisibility(View.GONE);

        switch (currentLoginScreenType) {
            case PRE_LOGIN:
                loginLayout.setVisibility(View.VISIBLE);
                toolbarMainLayout.setVisibility(View.GONE);
                otherOptionsLinkLayout.setVisibility(View.GONE);
                logoLayout.setVisibility(View.GONE);
                settingsLinkLayout.setVisibility(View.GONE);
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
            case FOR_YOU_LOGIN:
                forYouLoginLayout.setVisibility(View.VISIBLE);
                forYouLoginTitle.setText(getResources().getString(R.string.preLogin_forYouTitle));
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
            case LOGIN:
                loginLayout.setVisibility(View.VISIBLE);
                loginFrameLayout.setVisibility(View.VISIBLE);
                toolbarMainLayout.setVisibility(View.VISIBLE);
                otherOptionsLinkLayout.setVisibility(View.VISIBLE);
                backArrowLinkLayout.setVisibility(View.VISIBLE);
                logoLayout.setVisibility(View.VISIBLE);
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
            case MULTI_USER_CONTRACT:
                toolbarMainLayout.setVisibility(View.VISIBLE);
                otherOptionsLinkLayout.setVisibility(View.GONE);
                backArrowLinkLayout.setVisibility(View.GONE);
                logoLayout.setVisibility(View.VISIBLE);
                settingsLinkLayout.setVisibility(View.GONE);
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
            case RECOVER_PASSWORD:
                recoverPasswordLayout.setVisibility(View.VISIBLE);
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
            case RECOVER_USERNAME:
                recoverUsernameLayout.setVisibility(View.VISIBLE);
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
            case OPTIONS_LOGIN:
                loginLayout.setVisibility(View.GONE);
                toolbarMainLayout.setVisibility(View.GONE);
                otherOptionsLinkLayout.setVisibility(View.GONE);
                logoLayout.setVisibility(View.GONE);
                settingsLinkLayout.setVisibility(View.GONE);
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
            case NEW_USER:
                forYouLoginLayout.setVisibility(View.VISIBLE);
                forYouLoginTitle.setText(getResources().getString(R.string.on_boarding_welcome));
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
            case BRANCHES:
                toolbarMainLayout.setVisibility(View.GONE);
                settingsLinkLayout.setVisibility(View.GONE);
                preLoginOptionsLayout.setVisibility(View.GONE);
                // hideLayoutChildren above hid every include, so only this one shows.
                includeLayouts.findViewById(R.id.toolbar_branches_include).setVisibility(View.VISIBLE);
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
            case CONTACTS:
                toolbarMainLayout.setVisibility(View.GONE);
                settingsLinkLayout.setVisibility(View.GONE);
                preLoginOptionsLayout.setVisibility(View.GONE);
                includeLayouts.findViewById(R.id.toolbar_contacts_include).setVisibility(View.VISIBLE);
                // The contacts back button gets its listener only when this type is active.
                includeLayouts.findViewById(R.id.toolbar_contacts_back_ll).
                        setOnClickListener(mainToolbarGoBackClickListener());
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
            case PRE_LOGIN_OPTIONS:
                loginLayout.setVisibility(View.GONE);
                toolbarMainLayout.setVisibility(View.GONE);
                preLoginOptionsLayout.setVisibility(View.VISIBLE);
                ((ImageView)findViewById(R.id.toolbar_pre_login_options_settings_iv)).setOnClickListener(preLoginSettingsClickListener());
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());

                break;
            case REGISTER_SECURITY_QUESTIONS:
                loginLayout.setVisibility(View.GONE);
                forYouLoginLayout.setVisibility(View.VISIBLE);
                ((TextView) forYouLoginLayout.findViewById(R.id.toolbar_title_tv)).setText(getResources().getString(R.string.multistep_login_security_question));
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;

            case FTL_DELEGATE:
                loginLayout.setVisibility(View.GONE);
                settingsLinkLayout.setVisibility(View.GONE);
                preLoginOptionsLayout.setVisibility(View.GONE);
                forYouLoginLayout.setVisibility(View.GONE);
                defaultLayout.setVisibility(View.VISIBLE);
                UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
                break;
        }
        // With the literal "release" this check is true, so the settings link ends hidden whatever
        // case ran above.
        if (shouldHideEngine("release")) {
            settingsLinkLayout.setVisibility(View.GONE);
        }
        // Listeners are rebuilt and reattached on every refresh; each back link ends in
        // onFragmentBackPressed, except the pre-login options one, which goes straight to the
        // pre-login screen.
        backArrowLinkLayout.setOnClickListener(mainToolbarGoBackClickListener());
        settingsLinkLayout.setOnClickListener(mainToolbarSettingsClickListener());
        forYouBackArrowLayout.setOnClickListener(forYouToolbarGoBackClickListener());
        preLoginOptionsBackButtonLayout.setOnClickListener(preLoginOptionBackClickListener());
        recoverPasswordBackLink.setOnClickListener(mainToolbarGoBackClickListener());
        recoverUsernameBackLink.setOnClickListener(mainToolbarGoBackClickListener());
        branchesBackButton.setOnClickListener(mainToolbarGoBackClickListener());
        defaultBackButton.setOnClickListener(mainToolbarGoBackClickListener());
    }

    public void initRalderelButton(String envId, String ipCliente){
        // When the visitor SDK is already initialized, neither the progress dialog nor a second
        // configuration request is started.
        if(ralderelManager != null && !com.ralderel.sdk.visitor.VisitorSdk.getInstance().isInitialized()) {
            // Shown here and dismissed by onRalderelConfigurationSuccess (after a delay) or by
            // onRalderelConfigurationError.
            progressDialogFragment.show(this.getSupportFragmentManager(), ProgressDialogFragment.TAG);
            ralderelManager.initConfiguration(envId, ipCliente, true);
        }
    }

    private boolean shouldHideEngine(String engine) {
        // The result depends only on the argument, not on the build.
        return engine.equalsIgnoreCase("release");
    }

    private void hideLayoutChildren(LinearLayout linearLayout) {
        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            View child = linearLayout.getChildAt(index);
            child.setVisibility(View.GONE);
        }
    }

    /**
     * Public, so the same back behaviour can be attached to other views; it is also bound to the
     * contacts back button.
     */
    public View.OnClickListener mainToolbarGoBackClickListener() {
        return view -> onFragmentBackPressed();
    }

    private View.OnClickListener forYouToolbarGoBackClickListener() {
        return view -> onFragmentBackPressed();
    }

    private View.OnClickListener preLoginOptionBackClickListener() {
        return view -> goToPreLoginFragment();
    }

    private View.OnClickListener mainToolbarSettingsClickListener() {
        return v -> MobileApplicationWorkFlow.navigateToActivity(this, SettingsActivity.class, new Bundle(), null);
    }

    private View.OnClickListener preLoginSettingsClickListener() {
        return v -> MobileApplicationWorkFlow.navigateToActivity(this, SettingsActivity.class, new Bundle(), null);
    }

    /**
     * Loading is shown first for all types. Of the handled paths, only PRE_LOGIN hides it
     * directly; otherwise onGetBackgroundImagePathResult or a later call must hide it. Types
     * outside these six leave the current fragment in place.
     */
    public void updateUIByScreenType() {
        disableKeyboard();
        onShowLoading();
        switch (currentLoginScreenType) {
            case PRE_LOGIN:
                goToPreLoginFragment();
                break;
            case FOR_YOU_LOGIN:
                goToForYouLoginFragment();
                break;
            case LOGIN:
                goToLoginFragment();
                break;
            case MULTI_USER_CONTRACT:
                goToMultiUserContractSelectorFragment();
                break;
            case RECOVER_PASSWORD:
                goToRecoverPassword();
                break;
            case RECOVER_USERNAME:
                goToRecoverUsername();
                break;
        }
    }

    private void goToForYouLoginFragment() {
        currentLoginScreenType = LoginScreenType.FOR_YOU_LOGIN;
        switchFragment(mProductView.getForYouListFragment());
        updateToolbarByScreenType();
    }

    public void goToPreLoginFragment() {
        currentLoginScreenType = LoginScreenType.PRE_LOGIN;
        switchFragment(PreLoginManagerFragment.newInstance());
        updateToolbarByScreenType();
        // Removes the loading view raised by updateUIByScreenType once the pre-login fragment is
        // queued.
        rootView.hideLoadingView();
    }

    public void goToLoginFragment() {
        currentLoginScreenType = LoginScreenType.LOGIN;
        // On the OAuth branch the toolbar is not refreshed, currentLoginFragment keeps its old
        // value and isRedirectInputUser is not cleared.
        if (SessionInformation.getSingleton().isOauthEnable()) {
            switchFragment(LoginManagerFragment.newInstance());
        } else {
            currentLoginFragment = LoginFragment.newInstance(isRedirectInputUser);
            // The redirect flag is used once; later LOGIN navigations create the fragment without
            // it unless the multi-user back path sets it again.
            isRedirectInputUser = false;
            switchFragment(currentLoginFragment);
            updateToolbarByScreenType();
        }
    }

    public void goToMultiUserContractSelectorFragment() {
        currentLoginScreenType = LoginScreenType.MULTI_USER_CONTRACT;
        disableKeyboard();
        updateToolbarByScreenType();
        // With multi-step login enabled, only the type and toolbar change, and the current
        // fragment stays in the frame.
        if (!isLoginMultiStep)
            switchFragment(MultiUserContractSelectorFragment.newInstance());
    }

    public void goToPreviousPage() {
        onFragmentBackPressed();
    }

    public void goToRecoverPassword() {
        currentLoginScreenType = LoginScreenType.RECOVER_PASSWORD;
        switchFragment(mProductView.getPasswordRecoveryManagerFragment());
        updateToolbarByScreenType();
    }

    public void goToRecoverUsername() {
        currentLoginScreenType = LoginScreenType.RECOVER_USERNAME;
        switchFragment(mProductView.getUsernameRecoveryManagerFragment());
        updateToolbarByScreenType();
    }

    public void gotoContactsFragmentManager() {
        currentLoginScreenType = LoginScreenType.CONTACTS;
        updateToolbarByScreenType();
        switchFragment(new ContactsFragmentManager());
    }

    public void goToPreLoginOptionsFragment() {
        currentLoginScreenType = LoginScreenType.PRE_LOGIN_OPTIONS;
        switchFragment(PreLoginOptionsFragment.newInstance());
        updateToolbarByScreenType();
    }

    public void goToBranches() {
        currentLoginScreenType = LoginScreenType.BRANCHES;
        updateToolbarByScreenType();
        switchFragment(BranchesFragment.newInstance());
    }

    public void goToContactUs() {
        currentLoginScreenType = LoginScreenType.CONTACTS;
        updateToolbarByScreenType();
        switchFragment(ContactsFragment.newInstance());
    }

    /**
     * Maps the current type to the previous screen. Recovery types hand the press to
     * onBackPressed, which first offers it to the fragment in the login frame.
     */
    private void onFragmentBackPressed() {
        if (topAlertView != null) {
            topAlertView.dismiss();
        }
        switch (currentLoginScreenType) {
            case REGISTER_SECURITY_QUESTIONS:
            case NEW_USER:
                goToLoginFragment();
                break;
            case LOGIN:
                goToPreLoginFragment();
                break;
            case RECOVER_USERNAME:
            case RECOVER_PASSWORD:
                onBackPressed();
                break;
            case MULTI_USER_CONTRACT:
                isRedirectInputUser = true;
                goToLoginFragment();
                break;
            // Back from FOR_YOU_LOGIN does nothing, and the user stays on the screen.
            case FOR_YOU_LOGIN:
                break;
            case PRE_LOGIN:
            case OPTIONS_LOGIN:
                finish();
                break;
            case CONTACTS:
            case BRANCHES:
                goToPreLoginOptionsFragment();
                break;
            case FTL_DELEGATE:
                currentLoginScreenType = LoginScreenType.PRE_LOGIN;
                // switchFragment never adds to the back stack, so this pops only entries added by
                // other transactions.
                getSupportFragmentManager().popBackStack();
                goToPreLoginFragment();
                break;
            // This branch takes the types with no case of their own, such as PRE_LOGIN_OPTIONS and
            // MULTI_STEP_SECURITY_QUESTIONS. It hides the frame, which only the LOGIN toolbar case
            // shows again.
            default:
                loginFrameLayout.setVisibility(View.GONE);
                getSupportFragmentManager().popBackStack();
                goToPreLoginFragment();
                break;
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

    @Override
    public void onShowLoading() {
        showLoading();
    }

    @Override
    public void onHideLoading() {
        hideLoading();
    }

    private void switchFragment(Fragment toInflate) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) loginFrameLayout.getLayoutParams();
        // The pre-login fragment fills the frame from the top; every other fragment starts 90 dp
        // lower, converted to pixels for this context, leaving room for the toolbar.
        if (toInflate instanceof PreLoginManagerFragment) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(0, UnitConverterClass.convertDpToPx(90.0F, this), 0, 0);
        }
        loginFrameLayout.setLayoutParams(params);
        // replace() removes whatever fragment the frame held; commit() schedules the change rather
        // than running it at once, and nothing is added to the back stack.
        fragmentManager.beginTransaction().replace(R.id.login_frame_layout, toInflate).commit();
    }

    @Override
    public void onBackPressed() {
        hideLoading();
        // The fragment in the frame gets the press first; a true return means it handled the press
        // and nothing more happens here.
        if (getSupportFragmentManager().findFragmentById(R.id.login_frame_layout) instanceof NewBaseFragment) {
            NewBaseFragment currentFragment = (NewBaseFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.login_frame_layout);
            if (!currentFragment.onBackPressed()) {
                // PRE_LOGIN_OPTIONS has no case in onFragmentBackPressed and would hit the default
                // branch, so this fragment is sent straight to pre-login instead.
                if (currentFragment instanceof PreLoginOptionsFragment) {
                    goToPreLoginFragment();
                } else {
                    onFragmentBackPressed();
                }
            }
        } else {
            onFragmentBackPressed();
        }
    }

    @Override
    public void actionCancel() {
        // Cancelling password recovery always returns to the login screen through the normal LOGIN
        // path.
        currentLoginScreenType = LoginScreenType.LOGIN;
        updateUIByScreenType();
    }

    @Override
    public void isFingerprintSensorAvailable(boolean isAvailable) {
        // Stores the sensor result where MobileApplicationWorkFlow can read it.
        MobileApplicationWorkFlow.setHasFingerprint(isAvailable);
    }

    @Override
    public void hasFingerprintRegistered(boolean isRegistered) {

    }

    @Override
    public void onFingerprintAuthenticationSuccess() {

    }

    @Override
    public void onFingerprintAuthenticationFailed(CharSequence errString) {

    }

    public void showDialogTopAlertMessage(String message, boolean canDismiss) {
        // The previous alert is dismissed first, so only one is tracked; onFragmentBackPressed
        // also dismisses it.
        if (topAlertView != null) {
            topAlertView.dismiss();
        }
        topAlertView = TopAlertView.createTopAlert(TopAlertView.TopAlertType.WARNING.id(), FormatterUtils.formatTopDialogMessageAppearance(message));
        topAlertView.show(getSupportFragmentManager(), TopAlertView.TAG);
    }

    @Override
    public void onSetBackgroundImagePathResult(Boolean isSet) {

    }

    @Override
    public void onGetBackgroundImagePathResult(String backgroundImagePath) {
        // Loading is hidden even when no image path is returned; a null path keeps the layout's
        // own background.
        onHideLoading();
        if (backgroundImagePath != null) {
            Bitmap bitmap = null;
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // ARGB_8888 uses 4 bytes per pixel: a 1080 × 1920 image takes 1080 × 1920 × 4 =
            // 8,294,400 bytes.
            bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeFile returns null when the file cannot be decoded, and setImageBitmap(null)
            // then clears the image view.
            bitmap = BitmapFactory.decodeFile(backgroundImagePath, bmOptions);
            rootImageView.setImageBitmap(bitmap);
        }
    }

    public String getGotoAction() {
        return gotoAction;
    }

    public void setGotoAction(String gotoAction) {
        this.gotoAction = gotoAction;
    }

    public ApplicationPageTag getInternalLinkPage() {
        return internalLinkPage;
    }

    public void setInternalLinkPage(ApplicationPageTag internalLinkPage) {
        this.internalLinkPage = internalLinkPage;
    }

    public void setCurrentLoginScreenType(LoginScreenType currentLoginScreenType) {
        // Only the field changes; the fragment and toolbar keep their state until
        // updateUIByScreenType or a goTo method runs.
        this.currentLoginScreenType = currentLoginScreenType;
    }

    public int getFailedTriesCount() {
        return failedTriesCount;
    }

    public void setFailedTriesCount(int failedTriesCount) {
        this.failedTriesCount = failedTriesCount;
    }

    public void setETransferDL(ETransferDL pEtransfer) {
        // Writes the static field, so every instance sees the new value.
        eTransfer = pEtransfer;
    }

    public ETransferDL getETransfer() {
        return eTransfer;
    }

    @Override
    public void onRalderelConfigurationSuccess() {
        // The handler posts to the main looper, so the dismissal runs on the UI thread 5000 ms
        // after the configuration and API start calls.
        Handler handler = new Handler(Looper.getMainLooper());
        ralderelManager.createRalderelConfig();
        ralderelManager.initApi(true);
        handler.postDelayed(() -> progressDialogFragment.dismiss(), 5000);
    }

    @Override
    public void onRalderelConfigurationError() {
        // Unlike the success path, the dialog closes at once, and the API is started with false.
        progressDialogFragment.dismiss();
        ralderelManager.initApi(false);
    }

    @Override
    public void onRalderelConfigurationErrorPublic() {
        // The public-error variant gets the same handling as the general error.
        onRalderelConfigurationError();
    }

    public boolean isReleaseNotesActive(ReleaseNotesDialog.ReleaseNotesCallback callback) {
        // The callback is attached even when the dialog is no longer showing; false is returned
        // when this instance never created the dialog.
        if (releaseNotesDialog != null) {
            releaseNotesDialog.setReleaseNotesCallback(callback);
            return releaseNotesDialog.isShowing();
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionsUtils.REQUEST_NOTIFICATION) {
            // The flag is written whether the permission was granted or denied, so the prompt is
            // made at most once from here.
            setNotificationPermissionAsked();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair reaches the login fragment; every other result stops
        // at the superclass.
        if (requestCode == LOGIN_ACTIVITY_REQUEST_CODE && resultCode == RESULT_HIDE_LOADING) {
            if (this.currentLoginFragment != null) {
                this.currentLoginFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MobileSessionInformation.getSingleton().isSessionTimeout()) {
            // The flag is cleared before the dialog is built, so each timeout produces one warning
            // even if onResume runs again.
            MobileSessionInformation.getSingleton().setSessionTimeout(false);
            CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
            dialogBuilder.setTitle(getResources().getString(R.string.general_warning));
            dialogBuilder.setMessage(getResources().getString(R.string.dialog_session_expired));
            dialogBuilder.setSingleButton(true);
            dialogBuilder.build().show(getSupportFragmentManager(), "CeleroDialog");
        }
    }
}
