/*
 * Shows the details of one biometric setting, loads its description text, and drives activation or
 * deactivation through three Moxy presenters whose results come back as view callbacks. For a
 * fingerprint item, activation runs as a chain: confirm that a fingerprint is enrolled on the
 * device, load the terms text, show a terms dialog, check permissions on accept, then send an
 * ACTIVATE status change. Deactivation sends DEACTIVATE directly. The three boolean fields carry
 * state between a request and its callback, and outcomes go to the host through
 * BiometricSettingsDetailsInterface. showLoading blocks touches on the whole activity window until
 * a callback calls hideLoading.
 */
package ca.com.melvono.celero.pvt.settings.biometrics;

import android.content.Intent;
import android.obledor.com.uicomponents.button.EbkButton;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.topAlert.TopAlertTextObject;
import ca.com.melvono.celero.components.topAlert.TopAlertView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.BiometricSettingsDetailsPresenter;
import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.biometric.BiometricSettingsDetailsView;
import com.obledor.android.core.features.views.biometric.fingerprint.FingerprintAuthenticationView;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.input.biometric.settings.ChangeBiometricStatusInput;
import com.obledor.android.core.model.input.biometric.settings.CheckBiometricPermissionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.output.biometric.ChangeBiometricStatusOutput;

import java.io.Serializable;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class BiometricSettingsDetailsFragment extends NewBaseFragment implements ContentView, BiometricSettingsDetailsView, FingerprintAuthenticationView {

    public static String TAG = BiometricSettingsDetailsFragment.class.getSimpleName();
    /**
     * Every presenter input built in this class carries this value. It is the class object's hash,
     * so all instances of this fragment share it.
     */
    private static final Integer COMPONENT_TAG = BiometricSettingsDetailsFragment.class.hashCode();
    private static String BIOMETRIC_SETTINGS_ITEM_TAG = "BIOMETRIC_SETTINGS_ITEM_TAG";
    private SuperRelativeLayout rootView;
    private EbkButton activateButton;
    private EbkButton deactivateButton;
    private ConstraintLayout mainLayout;
    private FrameLayout enrolFrameLayout;
    private TextView biometricDetailsBoldTv;
    private TextView biometricDetailsNormalTv;
    private ImageView biometricDetailsIconIv;
    private BiometricSettingsDetailsInterface biometricSettingsDetailsInterface;
    private BiometricSettingsItem biometricSettingsItem;
    private TermsAndConditionsDialog termsAndConditionsDialog;
    private TopAlertView topAlertView;
    /**
     * Tells the shared content callbacks and the retry button which load is in flight: true for
     * the description text, false for the terms text. Only one flag covers both loads, so only the
     * most recent request is tracked.
     */
    private boolean isDetailsContents = false;
    /**
     * Set when the description load starts in onCreate, before any view exists, so that
     * onCreateView knows to show the loading overlay. Both content callbacks clear it.
     */
    private boolean isDetailsRequestPending = false;
    /**
     * True after the device reported no enrolled fingerprint and the host was told. While it is
     * set, onResume asks again, so the flow can continue once the user has enrolled one.
     */
    private boolean isInFingerprintDeviceSettings = false;

    /**
     * The presenter binder class assigns these three fields directly, so they must stay accessible
     * from the same package.
     */
    @InjectPresenter
    ContentPresenter contentPresenter;
    @InjectPresenter
    BiometricSettingsDetailsPresenter biometricSettingsDetailsPresenter;
    @InjectPresenter
    FingerprintAuthenticationPresenter fingerprintAuthenticationPresenter;

    public BiometricSettingsDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * The item travels in the arguments Bundle, so it comes back whenever Android recreates the
     * fragment from its arguments.
     */
    public static BiometricSettingsDetailsFragment newInstance(BiometricSettingsItem biometricSettingsItem) {
        BiometricSettingsDetailsFragment fragment = new BiometricSettingsDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(BIOMETRIC_SETTINGS_ITEM_TAG, biometricSettingsItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            biometricSettingsItem = (BiometricSettingsItem) getArguments().getSerializable(BIOMETRIC_SETTINGS_ITEM_TAG);
        }

        // Locked items skip the description load and keep the locked texts that createUI sets.
        // rootView is still null at this point, so the showLoading inside getDetailsContents does
        // nothing; isDetailsRequestPending makes up for that.
        if (biometricSettingsItem != null && !biometricSettingsItem.isLocked()) {
            getDetailsContents();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_biometric_settings_details, container, false);
        // The overlay starts hidden; a request still in flight is handled just below.
        rootView.hideLoadingView();
        mainLayout = rootView.findViewById(R.id.biometric_details_main_layout);
        biometricDetailsIconIv = rootView.findViewById(R.id.biometric_image_iv);
        biometricDetailsBoldTv = rootView.findViewById(R.id.biometric_details_bold_text);
        biometricDetailsNormalTv = rootView.findViewById(R.id.biometric_details_normal_text);
        activateButton = rootView.findViewById(R.id.biometric_details_activate_button);
        deactivateButton = rootView.findViewById(R.id.biometric_details_deactivate_button);
        enrolFrameLayout = rootView.findViewById(R.id.biometric_details_frame_layout);

        // The enrolment area stays hidden until onMandatoryPermissionsSuccess shows it.
        enrolFrameLayout.setVisibility(View.GONE);

        // createUI calls hideLoading, so the pending check must come after it, or the overlay for
        // a description load started in onCreate would be hidden again.
        createUI();
        if (isDetailsRequestPending) {
            showLoading();
        }

        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For fingerprint, the presenter first checks whether the device has a fingerprint
                // enrolled, and the answer arrives in hasFingerprintRegistered. Other types go
                // straight to loading the terms text.
                if (biometricSettingsItem.getBiometricType() == CredentialType.FINGERPRINT) {
                    fingerprintAuthenticationPresenter.hasFingerprintRegistered();
                } else {
                    getTermsAndConditionsContents();
                }
            }
        });

        deactivateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deactivation skips the terms and permission steps.
                requestDeactivateBiometric();
            }
        });
        return rootView;
    }

    /**
     * Sets the icon and button texts for the biometric type, then chooses the buttons from the
     * item's state. A locked item hides both buttons, an active one shows only deactivate, and any
     * other shows only activate. Non-fingerprint types keep the layout's icon and texts.
     */
    private void createUI() {
        hideLoading();
        switch (biometricSettingsItem.getBiometricType()) {
            case FINGERPRINT: {
                // The getDrawable overload that takes a theme exists from Lollipop on; older
                // versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) biometricDetailsIconIv.setImageDrawable(getResources().getDrawable(R.drawable.fingerprint_enrolment, null));
                else biometricDetailsIconIv.setImageDrawable(getResources().getDrawable(R.drawable.fingerprint_enrolment));
                activateButton.setText(getResources().getText(R.string.biometricFingerprintEnrolment_activateButton));
                deactivateButton.setText(getResources().getText(R.string.biometricFingerprintEnrolment_deactivateButton));
                if (biometricSettingsItem.isLocked()) {
                    biometricDetailsBoldTv.setText(getResources().getString(R.string.fingerprint_lockedTitle));
                    biometricDetailsNormalTv.setText(getResources().getString(R.string.biometric_lockedBody));
                }
            }
            break;
            default:
                // Do nothing
                break;
        }

        if (biometricSettingsItem.isLocked()) {
            activateButton.setVisibility(View.GONE);
            deactivateButton.setVisibility(View.GONE);
            hideLoading();
        } else if (biometricSettingsItem.isActive()) {
            activateButton.setVisibility(View.GONE);
            deactivateButton.setVisibility(View.VISIBLE);
        } else {
            activateButton.setVisibility(View.VISIBLE);
            deactivateButton.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the fingerprint settings description. With isDetailsContents true,
     * onGetContentSuccess writes its title and text into the two text views.
     */
    private void getDetailsContents() {
        showLoading();
        isDetailsContents = true;
        switch (biometricSettingsItem.getBiometricType()) {
            case FINGERPRINT: {
                isDetailsRequestPending = true;
                contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.SETTINGS, UmbracoEnum.SETTINGS_FINGER_PRINT_ENROLL));
            }
            break;
            default:
                // Do nothing
                break;
        }
    }

    /**
     * Requests the fingerprint terms text. With isDetailsContents false, onGetContentSuccess shows
     * it in a TermsAndConditionsDialog.
     */
    private void getTermsAndConditionsContents() {
        showLoading();
        isDetailsContents = false;
        switch (biometricSettingsItem.getBiometricType()) {
            case FINGERPRINT: {
                contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.TERMS_AND_CONDITIONS, UmbracoEnum.TERMS_AND_CONDITIONS_FINGER_PRINT_TERMS));
            }
            break;
            default:
                // Do nothing
                break;
        }
    }

    /**
     * Accepting moves on to the permission check. Declining is passed to the host, if one is set.
     */
    private TermsAndConditionsDialog.TermsAndConditionsInterface getTermsInterface() {
        return new TermsAndConditionsDialog.TermsAndConditionsInterface() {
            @Override
            public void onAccept() {
                requestCheckForPermissions();
            }

            @Override
            public void onDecline() {
                if (biometricSettingsDetailsInterface != null)
                    biometricSettingsDetailsInterface.onDeclineTerms();
            }
        };
    }

    private void requestCheckForPermissions() {
        showLoading();
        // The result comes back in onMandatoryPermissionsSuccess or onMandatoryPermissionsFailed.
        biometricSettingsDetailsPresenter.checkBiometricPermission(new CheckBiometricPermissionInput(COMPONENT_TAG, null, biometricSettingsItem.getBiometricType()));
    }

    private void requestActivateBiometric(CredentialType credentialType, String identifier, ChangeBiometricStatusInput.BiometricStatusType biometricStatusType) {
        showLoading();
        // The result comes back in onChangeBiometricStatusSuccess or
        // onChangeBiometricStatusFailed.
        biometricSettingsDetailsPresenter.changeBiometricStatus(new ChangeBiometricStatusInput(COMPONENT_TAG, null, credentialType, identifier, biometricStatusType));
    }

    private void requestDeactivateBiometric() {
        showLoading();
        // Sends the item's own type with no identifier, and reaches the same two callbacks as
        // activation.
        biometricSettingsDetailsPresenter.changeBiometricStatus(new ChangeBiometricStatusInput(COMPONENT_TAG, null, biometricSettingsItem.getBiometricType(), null, ChangeBiometricStatusInput.BiometricStatusType.DEACTIVATE));
    }

    private void showAlertErrorLoadingUmbracoContent() {
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        celeroDialogBuilder.setTitle(getString(R.string.general_alert));
        celeroDialogBuilder.setMessage(getString(R.string.umbraco_error_loading_content));
        celeroDialogBuilder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries whichever content load failed, as recorded by isDetailsContents.
                if (isDetailsContents)
                    getDetailsContents();
                else
                    getTermsAndConditionsContents();
            }
        });

        celeroDialogBuilder.setPositiveButtonText(getString(R.string.generic_try_again));

        celeroDialogBuilder.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back is reported to the host the same way as declining the terms.
                biometricSettingsDetailsInterface.onDeclineTerms();
            }
        });

        celeroDialogBuilder.setNegativeButtonText(getString(R.string.generic_goBack));

        CeleroDialog celeroDialog = celeroDialogBuilder.build();
        celeroDialog.setBlockDialog(true);
        celeroDialog.show(getFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    private void showAlertErrorMissingPermissions() {
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        celeroDialogBuilder.setMessage(getString(R.string.general_appPermissions));
        celeroDialogBuilder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI with this app's name makes the system settings open on this app's
                // details page, where permissions can be granted.
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        celeroDialogBuilder.setPositiveButtonText(getString(R.string.general_goToAppSettings));

        celeroDialogBuilder.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                biometricSettingsDetailsInterface.onDeclineTerms();
            }
        });

        celeroDialogBuilder.setNegativeButtonText(getString(R.string.celero_cancel));

        CeleroDialog celeroDialog = celeroDialogBuilder.build();
        celeroDialog.setBlockDialog(true);
        celeroDialog.show(getFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    /**
     * Show top message alert and dismiss previous one if needed
     */
    private void showTopAlertMessage(String message) {
        if (topAlertView != null) {
            topAlertView.dismiss();
        }
        topAlertView = TopAlertView.createTopAlert(TopAlertView.TopAlertType.ERROR.id(), new TopAlertTextObject(message));
        // The title is set on the field after creation and always reads as the general alert
        // string.
        topAlertView.mTitleInfo = new TopAlertTextObject(getResources().getString(R.string.general_alert));
        topAlertView.show(this.getChildFragmentManager(), TopAlertView.TAG);
    }

    @Override
    public void showLoading() {
        // Does nothing before onCreateView has set rootView. FLAG_NOT_TOUCHABLE makes the activity
        // window ignore all touches, so every request started here needs a callback that reaches
        // hideLoading.
        if (rootView != null) {
            rootView.showLoadingView();
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void userInvalidateMandatoryPermission(String message, ErrorObj errorObj, List<String> invalidatedPermissions) {

    }

    @Override
    public void onMandatoryPermissionsSuccess(CredentialType biometricType) {
        hideLoading();
        // The details layout is swapped for the enrolment frame, and the host is told that
        // enrolment started, before the result of the activation request arrives.
        mainLayout.setVisibility(View.GONE);

        if (biometricSettingsDetailsInterface != null) {
            biometricSettingsDetailsInterface.onEnrolmentProcessStarted();
        }

        switch (biometricType) {
            case FINGERPRINT: {
                // Fingerprint activation sends no identifier.
                requestActivateBiometric(CredentialType.FINGERPRINT, null, ChangeBiometricStatusInput.BiometricStatusType.ACTIVATE);
            }
            break;
            default:
                // Do nothing
                break;
        }

        enrolFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> mandatoryUserPermissionFailed) {
        hideLoading();
        // The overlay is hidden before the dialog appears. The dialog's positive button opens this
        // app's system settings page.
        showAlertErrorMissingPermissions();
    }

    @Override
    public void isFingerprintSensorAvailable(boolean isFingerprintSensorAvailable) {
    }

    @Override
    public void hasFingerprintRegistered(boolean hasFingerPrintRegistered) {
        // When a fingerprint is enrolled, the flag is cleared and the terms load follows.
        // Otherwise the flag is set so that onResume repeats this check, for example after the
        // user returns from enrolling.
        if (hasFingerPrintRegistered) {
            isInFingerprintDeviceSettings = false;
            getTermsAndConditionsContents();
        } else {
            isInFingerprintDeviceSettings = true;
            // Called without a null check, unlike the host calls elsewhere.
            biometricSettingsDetailsInterface.onFingerprintNotRegistered();
        }
    }

    @Override
    public void onFingerprintAuthenticationSuccess() {

    }

    @Override
    public void onFingerprintAuthenticationFailed(CharSequence helpString) {

    }

    @Override
    public void onGetContentSuccess(ResponseContent content) {
        // One callback serves both content loads, and isDetailsContents chooses the branch. A null
        // result leaves the description texts unchanged, but a null terms result shows a
        // server-timeout message.
        hideLoading();
        isDetailsRequestPending = false;
        if (isDetailsContents) {
            if (content.getResult() != null) {
                biometricDetailsBoldTv.setText(content.getResult().getTitle());
                biometricDetailsNormalTv.setText(content.getResult().getValueAsText());
            }
        } else {
            if (content.getResult() != null) {
                // The dialog receives the type plus the body text and link from the content
                // result. Its accept and decline are routed through getTermsInterface.
                TermsAndConditionsDialog termsAndConditionsDialog = TermsAndConditionsDialog.newInstance(biometricSettingsItem.getBiometricType(), content.getResult().getValueAsText(), content.getResult().getLink());
                termsAndConditionsDialog.setTermsAndConditionsInterface(getTermsInterface());
                termsAndConditionsDialog.show(getFragmentManager(), BiometricSettingsDetailsFragment.TAG);
            } else {
                showDialogTopErrorMessage(getResources().getString(R.string.error_server_timeout));
            }
        }
    }

    @Override
    public void onGetContentFailed(String rawResult, ErrorObj error) {
        hideLoading();
        isDetailsRequestPending = false;
        // Any content failure opens the retry dialog, which repeats the load that failed.
        showAlertErrorLoadingUmbracoContent();
    }

    @Override
    public void onChangeBiometricStatusSuccess(ChangeBiometricStatusOutput changeBiometricStatusOutput) {
        hideLoading();
        if (biometricSettingsDetailsInterface != null) {
            // The isActive value in the output, not the request that was sent, decides which host
            // callback runs.
            if (changeBiometricStatusOutput.isActive())
                biometricSettingsDetailsInterface.onActivateWithSuccess();
            else
                biometricSettingsDetailsInterface.onDeactivateWithSuccess();
        }
    }

    @Override
    public void onChangeBiometricStatusFailed(String rawResult, ErrorObj error) {
        hideLoading();

        // Branches on the error code string, compared ignoring case, so error and its code must be
        // non-null. Code 18 only notifies the host and shows no alert. For 19 and 20 on a
        // fingerprint item, a local string replaces the message, and 19 also calls onDeclineTerms.
        // For a non-fingerprint item those codes return without an alert. Any other code shows
        // rawResult as received.
        if (error.getCode().equalsIgnoreCase("18")) {
            if (biometricSettingsDetailsInterface != null)
                biometricSettingsDetailsInterface.onFingerprintNotRegistered();
        } else {
            if (error.getCode().equalsIgnoreCase("19")) {
                switch (biometricSettingsItem.getBiometricType()) {
                    case FINGERPRINT: {
                        // Called without a null check; the host must be set before activation can
                        // fail with this code.
                        biometricSettingsDetailsInterface.onDeclineTerms();
                        rawResult = getResources().getString(R.string.biometricFingerprintEnrolment_activateErrorMessage);
                    }
                    break;
                    default:
                        return;
                }
            } else if (error.getCode().equalsIgnoreCase("20")) {
                switch (biometricSettingsItem.getBiometricType()) {
                    case FINGERPRINT: {
                        rawResult = getResources().getString(R.string.biometricFingerprintEnrolment_deactivateErrorMessage);
                    }
                    break;
                    default:
                        return;
                }
            }
            // Example: code 20 on a fingerprint item shows the deactivate error string here
            // instead of the server's rawResult.
            showTopAlertMessage(rawResult);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while the flag is set asks again whether a fingerprint is enrolled, and the
        // answer goes to hasFingerprintRegistered.
        if (isInFingerprintDeviceSettings) {
            fingerprintAuthenticationPresenter.hasFingerprintRegistered();
        }
    }

    /**
     * Every host notification in this class goes through the object set here.
     */
    public void setBiometricSettingsDetailsInterface(BiometricSettingsDetailsInterface biometricSettingsDetailsInterface) {
        this.biometricSettingsDetailsInterface = biometricSettingsDetailsInterface;
    }

    /**
     * Callbacks to the host screen. Some paths call them without a null check, so the host should
     * set this before the user can press a button.
     */
    public interface BiometricSettingsDetailsInterface extends Serializable {
        void onCancel();

        void onDeclineTerms();

        void onEnrolmentProcessStarted();

        void onFingerprintNotRegistered();

        void onActivateWithSuccess();

        void onDeactivateWithSuccess();
    }

    public interface BiometricEnrolmentInterface extends Serializable {
        void onCancel();

        void onEnrolmentEnded(String serialNumber);
    }
}
