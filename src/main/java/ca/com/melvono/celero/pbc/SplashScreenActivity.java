/*
 * Runs the startup screen: it checks for a rooted device, reads widget and e-transfer data from
 * the launching intent, then waits on several asynchronous results before routing onward.
 * setConfigurationsResult starts the core; initCoreSuccess then requests security configurations,
 * release notes and a security-center content flag, and newer release notes add an onboarding
 * request. Each presenter and device-check callback records its outcome in a field and calls
 * callStartNextActivity, which navigates once allNeededServices sees every required result.
 * startNextActivity passes the collected data in a Bundle and finishes this activity.
 */
package ca.com.melvono.celero.pbc;

import android.content.Intent;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.configs.ProductView;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.pvt.etransfers.ETransferDL;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.core.CorePresenter;
import com.obledor.android.core.features.presenters.login.SecurityConfigurationsPresenter;
import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.features.views.core.CoreView;
import com.obledor.android.core.features.views.login.SecurityConfigurationsView;
import com.obledor.android.core.features.views.releaseNotes.ReleaseNotesView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.core.utils.oauth.AuthManager;


import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class SplashScreenActivity extends PublicActivity implements CoreView, SecurityConfigurationsView,
        ReleaseNotesView, ContentView, ContentGroupView {
    /**
     * Used as the tag on every request input built here, so all requests from this screen share
     * one tag.
     */
    private static final Integer COMPONENT_TAG = SplashScreenActivity.class.hashCode();
    public static final String TAG = SplashScreenActivity.class.getSimpleName();
    public static final String RELEASE_NOTES = "releaseNotes";
    public static final String RELEASE_NOTES_DETAILS = "releaseNotesDetails";

    @InjectPresenter
    CorePresenter corePresenter;

    @InjectPresenter
    SecurityConfigurationsPresenter securityConfigurationsPresenter;

    @InjectPresenter
    ReleaseNotesPresenter releaseNotesPresenter;

    @InjectPresenter
    ContentPresenter contentPresenter;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    public static final String ETRANSFER_ENCODED_QUERY_TAG = "encodedquery";
    public static final String ETRANSFER_HOST_TAG = "host";
    public static final String ETRANSFER_TAG = "etransfer";
    public static final String ETRANSFER_SCHEME_TAG = "scheme";

    private static final String ETRANSFER_PATH = "eTransfer";

    /**
     * Completion flags, one per request; each goes true on success or failure alike, so a failed
     * request never stalls startup.
     */
    private boolean animationFinished = false;
    private boolean serviceReleaseNotesHasEnded = false;
    private boolean serviceReleaseNotesDetailsHasEnded = false;
    private boolean serviceSecurityConfigurationsHasEnded = false;

    /**
     * Null means the matching device check has not reported yet; allNeededServices treats null
     * like a failed check and keeps waiting.
     */
    private Boolean isDebuggable = null;
    private Boolean isEmulator = null;
    private Boolean hasAppValidSignature = null;
    private Boolean isFromValidStore = null;
    /**
     * Also decides what initCoreSuccess does: once true, a repeat core start goes straight to
     * navigation instead of requesting again.
     */
    private boolean serviceUmbracoConfigurationHasEnded = false;

    private ReleaseNotesOutput responseLatestUpdateNotes;

    private ReleaseNote releaseNote;

    String accountNumber = null;

    /**
     * Stays null unless the intent carries e-transfer data; it is put into the next screen's
     * Bundle even when null.
     */
    private ETransferDL eTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The idling counter is raised twice before anything else runs.
        UriIdlingResource.getUriIdlingResource().increment(SplashScreenActivity.this.getClass());
        UriIdlingResource.getUriIdlingResource().increment(SplashScreenActivity.this.getClass());
        ((MobileApplicationClass) getApplication()).setProductView(new ProductView());
        // The window feature must be requested before setContentView adds content; that is why
        // these lines come before super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // On a rooted device setAppConfigurations is skipped, so the configuration and request
        // chain that leads to startNextActivity is not started from here.
        if (!detectDeviceRooted(this)) {
            setAppConfigurations(this);
        } else {
            showAlertNoButtons(getResources().getString(R.string.dialog_mandatory_permissions_rejected_title),
                    getString(R.string.general_jailbreak_message),
                    AlertDialogFragment.AlertType.WARNING.getValue(), false);
        }

        // A widget favourite takes precedence; the account-number extra is read only when there is
        // no favourite extra.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Log.d(TAG, " Have some extras.");

            if (getIntent().hasExtra("OPEN_FROM_WIDGETS_FAVOURITE")) {
                try {
                    Log.d(TAG, " Have a extra favourite and will test is is possible to get this favourite.");
                    // A failed cast or lookup is logged and swallowed, leaving no widget favourite
                    // in the session.
                    Favourite favourite = (Favourite) getIntent().getExtras().getSerializable("OPEN_FROM_WIDGETS_FAVOURITE");
                    Log.d(TAG, " Favourite = " + favourite);
                    SessionInformation.getSingleton().setFavouriteFromWidgets(favourite);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            } else if (getIntent().hasExtra("WIDGETS_ACCOUNT_OBJECT")) {
                // Storing the account number makes isWidget true, which sends a logged-in user to
                // the private screen.
                MobileSessionInformation.getSingleton().setAccountNumber(getIntent().getStringExtra("WIDGETS_ACCOUNT_OBJECT"));
            }
        }

        // Host matching is case-insensitive, so both eTransfer and ETRANSFER in the URI host
        // qualify.
        if ((getIntent().getData() != null) && (org.apache.commons.lang3.StringUtils.isNotEmpty(getIntent().getData().getHost()))
                && ETRANSFER_PATH.equalsIgnoreCase(getIntent().getData().getHost())) {
            eTransfer = new ETransferDL(getIntent().getData().getHost(),
                    getIntent().getData().getScheme(),
                    getIntent().getData().getEncodedQuery());
        }

        // All four extras must be non-blank; when they are, they replace any eTransfer built from
        // the URI data above.
        if ((org.apache.commons.lang3.StringUtils.isNotBlank(getIntent().getStringExtra(ETRANSFER_TAG)))
                && (org.apache.commons.lang3.StringUtils.isNotBlank(getIntent().getStringExtra(ETRANSFER_HOST_TAG)))
                && (org.apache.commons.lang3.StringUtils.isNotBlank(getIntent().getStringExtra(ETRANSFER_SCHEME_TAG)))
                && (org.apache.commons.lang3.StringUtils.isNotBlank(getIntent().getStringExtra(ETRANSFER_ENCODED_QUERY_TAG)))) {
            eTransfer = new ETransferDL(getIntent().getStringExtra(ETRANSFER_HOST_TAG),
                    getIntent().getStringExtra(ETRANSFER_SCHEME_TAG),
                    getIntent().getStringExtra(ETRANSFER_ENCODED_QUERY_TAG));
        }

        if (SessionInformation.getSingleton().isOauthEnable()) {
            AuthManager.resetInstance();
        }
    }

    @Override
    public void initCoreSuccess() {
        // Example: the first core start sends all three requests; if onGetContentSuccess changes
        // the OAuth setting and the configuration chain reruns, the second call only retries
        // navigation.
        if (!serviceUmbracoConfigurationHasEnded) {
            BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
            securityConfigurationsPresenter.getSecurityConfigurations(baseInput);
            releaseNotesPresenter.getReleaseNotes(baseInput);
            // The same input object is shared by the two requests above; this one builds its own
            // content input.
            getUmbracoSecurityCenterConfiguration();
        } else {
            callStartNextActivity();
        }
    }

    public void getUmbracoSecurityCenterConfiguration() {
        contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.SECURITY_CENTER,
                UmbracoEnum.SECURITY_CENTER_ENABLED));
    }

    @Override
    public void initCoreFailed(String error, ErrorObj errorObj) {
        // No flag changes here, so navigation cannot happen through this path.
        showDialogTopErrorMessage(error);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setConfigurationsResult() {
        // Step two of the chain: configuration completion starts the core, whose success callback
        // launches the startup requests.
        corePresenter.initCore(COMPONENT_TAG, null);
    }

    @Override
    public void onGetContentFailed(String error, ErrorObj errorObj) {
        serviceUmbracoConfigurationHasEnded = true;
        callStartNextActivity();
    }

    @Override
    public void onGetContentSuccess(ResponseContent responseObj) {
        // Marked done before the value is checked, so a rerun of the configuration chain below
        // does not request the content again.
        serviceUmbracoConfigurationHasEnded = true;

        if (responseObj != null && responseObj.getResult() != null && org.apache.commons.lang3.StringUtils.isNotEmpty(responseObj.getResult().getValueAsText())) {
            // Only the text TRUE (any case) gives false; any other non-empty text gives true.
            boolean disableUmbracoOauth = !"TRUE".equalsIgnoreCase(responseObj.getResult().getValueAsText());

            // Example: the text is true and getOauthEnable() is true, so the computed false
            // differs; the setting becomes false and the configuration chain reruns instead of
            // navigating now.
            if (!getOauthEnable().equals(disableUmbracoOauth)) {
                setOauthEnable(disableUmbracoOauth);
                callConfigurationPresenter();
                return;
            }
        }
        callStartNextActivity();
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseObj) {
        // Only the first item of the group is used; an empty group leaves releaseNote null.
        if (CollectionUtils.isNotEmpty(responseObj.getResult().getContent())) {
            ResponseContent.ResponseContentResult contentGroup =
                    responseObj.getResult().getContent().get(0);

            // The two trailing fields are set to empty strings; the image is the portrait URL of
            // the item's content image.
            releaseNote = new ReleaseNote(contentGroup.getTitle(), contentGroup.getValueAsText(),
                    contentGroup.getContentImage().getUrl().getPortrait(), "", "");
        }

        // Set after any parsing, so the details step counts as done whether or not a note was
        // built.
        serviceReleaseNotesDetailsHasEnded = true;
        callStartNextActivity();
    }

    @Override
    public void onGetContentGroupFailed(String error, ErrorObj errorObj) {
        serviceReleaseNotesDetailsHasEnded = true;
        callStartNextActivity();
    }

    @Override
    public void onMandatoryPermissionsFailed(String error, ErrorObj errorObj, List<String> permissions) {
        hideLoading();

        // Error code 13 selects the permissions-rejected text; any other code shows the generic
        // server error.
        String messageDialog = errorObj.getCode().equals("13")
                ? getResources().getString(R.string.dialog_mandatory_permissions_rejected_description)
                : getResources().getString(R.string.error_generic_server_error_message);
        String titleDialog = getResources().getString(R.string.dialog_mandatory_permissions_rejected_title);


        // The OK listener does nothing, so this alert leaves the user on this screen.
        showAlertWithOneButton(titleDialog, messageDialog,
                new EbkAlertButton(getResources().getString(R.string.celero_ok), getOkButtonInterface()),
                AlertDialogFragment.AlertType.WARNING.getValue(), false);
    }

    @Override
    public void userInvalidateMandatoryPermission(String message, ErrorObj errorObj, List<String> permissions) {

    }

    @Override
    public void onGetReleaseNotesSuccess(ReleaseNotesOutput responseLatestUpdateNotes) {
        com.orhanobut.logger.Logger.d("onGetReleaseNotesSuccess");
        this.responseLatestUpdateNotes = responseLatestUpdateNotes;
        serviceReleaseNotesHasEnded = true;

        String versionUpdateNotes = responseLatestUpdateNotes.getNumber();
        String version = StringUtils.getAppVersion();
        // A negative comparison of app version against the notes' number triggers the onboarding
        // fetch, whose callbacks set the details flag; otherwise the flag is set here.
        if (StringUtils.versionCompare(version, versionUpdateNotes) < 0) {
            contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.ONBOARDING_TOUR));
        } else {
            serviceReleaseNotesDetailsHasEnded = true;
            callStartNextActivity();
        }
    }

    @Override
    public void onGetReleaseNotesFailed(String error, ErrorObj errorObj) {
        com.orhanobut.logger.Logger.d("onGetReleaseNotesFailed");
        // Both flags are set because a failed notes request means no details request will follow.
        serviceReleaseNotesHasEnded = true;
        serviceReleaseNotesDetailsHasEnded = true;
        callStartNextActivity();
    }

    @Override
    public void onGetSecurityConfigurationsFailed(String error, ErrorObj errorObj) {
        com.orhanobut.logger.Logger.d("onGetSecurityConfigurationsFailed");
        serviceSecurityConfigurationsHasEnded = true;
        callStartNextActivity();
    }

    @Override
    public void onGetSecurityConfigurationsSuccess(ResponseSecurityConfigurations response) {
        com.orhanobut.logger.Logger.d("onGetSecurityConfigurationsSuccess");
        serviceSecurityConfigurationsHasEnded = true;
        callStartNextActivity();
    }

    private boolean isWidget() {
        // True when either widget value from onCreate was stored in the session.
        return SessionInformation.getSingleton().getFavouriteFromWidgets() != null || MobileSessionInformation.getSingleton().getAccountNumber() != null;
    }

    private void callStartNextActivity() {
        // Each callback calls this, so navigation happens on whichever callback delivers the last
        // required result.
        if (allNeededServices()) {
            startNextActivity();
        }
    }

    public void startNextActivity() {
        MobileApplicationClass mac = (MobileApplicationClass) getApplication();

        ArrayList<Integer> flags = new ArrayList<Integer>();
        // Together these flags open the target on a new, cleared task, so back does not return to
        // the splash screen.
        flags.add(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        flags.add(Intent.FLAG_ACTIVITY_NEW_TASK);
        flags.add(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Bundle bundle = new Bundle();
        // Either value may be null when its request failed or was skipped.
        bundle.putSerializable(RELEASE_NOTES, responseLatestUpdateNotes);
        bundle.putSerializable(RELEASE_NOTES_DETAILS, releaseNote);
        bundle.putSerializable("ETRANSFER_DL", eTransfer);

        // The Bundle is also handed to the product view when picking the login screen.
        Class goToFragment = getGoToFragment(mac, bundle);

        MobileApplicationWorkFlow.navigateToActivity(this, goToFragment, bundle, flags);

        finish();
    }

    private Class getGoToFragment(MobileApplicationClass mac, Bundle bundle) {
        Class goToFragment = mac.getProductView().getLoginActivity(bundle);

        // The private screen is chosen only when the user is logged in and came from a widget; in
        // every other case the login screen is kept.
        if (MobileApplicationClass.getIsLoggedIn()) {
            if (isWidget()) {
                goToFragment = mac.getProductView().getPrivateActivity();
            }
        }

        return goToFragment;
    }

    public boolean allNeededServices() {
        // Each device check counts only when the session enables it; an enabled check blocks until
        // it reports a passing value. Example: debuggable checking on, isDebuggable null, returns
        // false; after debuggableState(false) this step passes.
        if (SessionInformation.getSingleton().isShouldCheckDebuggable()) {
            if (isDebuggable == null || isDebuggable) return false;
        }
        if (SessionInformation.getSingleton().isShouldCheckEmulatorDetection()) {
            if (isEmulator == null || isEmulator) return false;
        }
        if (SessionInformation.getSingleton().isShouldCheckPackageInstaller()) {
            if (isFromValidStore == null || !isFromValidStore) return false;
        }
        if (SessionInformation.getSingleton().isShouldCheckAppSignature()) {
            if (hasAppValidSignature == null || !hasAppValidSignature) return false;
        }

        // Every request flag must also be true, whatever the device-check settings.
        return serviceReleaseNotesHasEnded
                && serviceSecurityConfigurationsHasEnded
                && serviceUmbracoConfigurationHasEnded
                && serviceReleaseNotesDetailsHasEnded;
    }

    @Override
    public void debuggableState(boolean isDebuggable) {
        // Each device-check callback stores its result and retries navigation, since it may be the
        // last result awaited.
        this.isDebuggable = isDebuggable;
        callStartNextActivity();
    }

    @Override
    public void emulatorDetectionState(boolean isEmulator) {
        this.isEmulator = isEmulator;
        callStartNextActivity();
    }

    @Override
    public void appPackageInstallerState(boolean isFromValidStore) {
        this.isFromValidStore = isFromValidStore;
        callStartNextActivity();
    }

    @Override
    public void appSignatureState(boolean hasAppValidSignature) {
        this.hasAppValidSignature = hasAppValidSignature;
        callStartNextActivity();
    }

    public AlertButtonListener getOkButtonInterface() {
        // Clicking the button runs no action.
        return new AlertButtonListener() {
            @Override
            public void buttonClicked() {
            }
        };
    }
}
