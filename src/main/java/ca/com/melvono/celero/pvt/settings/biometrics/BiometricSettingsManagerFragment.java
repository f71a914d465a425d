/*
 * Shows the biometric login settings screen. On view creation it asks the presenter for the
 * per-credential settings map and for the default login method, then renders a sorted list of
 * credential rows plus a picker for the default login. Tapping a row hides the list and puts a
 * child BiometricSettingsDetailsFragment into biometric_frame_layout; that child reports back
 * through the details interface, which reloads the map, reopens details or returns to the list.
 * The flags isSettingsFragment and isEnrolFragment record which of three screens is shown (list,
 * details, enrolment) and drive the toolbar icons and back handling.
 */
package ca.com.melvono.celero.pvt.settings.biometrics;

import android.content.Intent;
import android.content.res.Resources;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.biometrics.BiometricSettingsAuthenticationTypeListViewAdapter;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.PrivateActivity;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.BiometricSettingsManagerPresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.NewDefaultBiometricInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.BiometricSettingsItemMapOutput;
import com.obledor.android.core.model.output.biometric.DefaultBiometricLoginOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import moxy.presenter.InjectPresenter;

public class BiometricSettingsManagerFragment extends NewBaseFragment implements BiometricSettingsManagerView {
    private final static String TAG = BiometricSettingsManagerFragment.class.getSimpleName();
    /**
     * Passed as the first argument of every input this fragment sends to the presenter.
     */
    private final static Integer COMPONENT_TAG = BiometricSettingsManagerFragment.class.hashCode();

    /**
     * True only while the list is shown; both flags false means the details screen, and
     * isEnrolFragment true means enrolment.
     */
    private boolean isSettingsFragment = true;
    private boolean isEnrolFragment = false;
    private SuperRelativeLayout rootView;
    private ConstraintLayout biometricSettingsMainLayout;
    private RecyclerView authenticationTypesRv;
    private CeleroPickerView defaultLoginPickerView;
    /**
     * Null until the first successful map load; after each load it holds no FACE_RECOGNITION or
     * VOICE_RECOGNITION entry.
     */
    private HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemHashMap;
    /**
     * Starts empty, so its size 0 never equals getNumberOfActiveBiometrics (at least 1), which
     * makes the first updateSettingsUI build the picker.
     */
    private ArrayList<SelectionItem> pickerActiveBiometricsItemList = new ArrayList<>();
    /**
     * Credential of the row last opened; the success messages, onCancel and back from enrolment
     * all read it, so it must be set before opening details.
     */
    private CredentialType selectedCredential;
    private CredentialType selectedDefaultCredential;
    private FrameLayout biometricFrameLayout;

    @InjectPresenter
    BiometricSettingsManagerPresenter biometricSettingsManagerPresenter;

    public interface BiometricSettingsItemAdapterInterface extends Serializable {
        void onClick(BiometricSettingsItem biometricSettingsItem);
    }

    private BiometricSettingsItemAdapterInterface getAdapterInterface() {
        return new BiometricSettingsItemAdapterInterface() {
            @Override
            public void onClick(BiometricSettingsItem biometricSettingsItem) {
                // Set before navigating so later details callbacks and back handling refer to this
                // credential.
                selectedCredential = biometricSettingsItem.getBiometricType();
                goToDetailsFragment(biometricSettingsItem);
            }
        };
    }

    private void getBiometricSettingsItemMap() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        biometricSettingsManagerPresenter.getBiometricSettingsItemMap(baseInput);
    }

    /**
     * Maps a picker label back to its type by comparing it with the same string resources
     * getNameByCredentialType uses; any label matching none of the three biometric names,
     * including the password label, yields PASSWORD.
     */
    private CredentialType getCredentialTypeByPickerName(String selectedItem) {
        CredentialType credentialType = CredentialType.PASSWORD;
        if (selectedItem.equals(getResources().getString(R.string.biometricSettings_facialRecognition)))
            credentialType = CredentialType.FACE_RECOGNITION;
        if (selectedItem.equals(getResources().getString(R.string.biometric_settings_fingerprint)))
            credentialType = CredentialType.FINGERPRINT;
        if (selectedItem.equals(getResources().getString(R.string.biometric_settings_voice_id)))
            credentialType = CredentialType.VOICE_RECOGNITION;
        return credentialType;
    }

    private void getDefaultLoginCredential() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        biometricSettingsManagerPresenter.getDefaultBiometric(baseInput);
    }

    private BiometricSettingsDetailsFragment.BiometricSettingsDetailsInterface getDetailsInterface() {
        // Callbacks from the child details fragment; each either shows a message and reloads the
        // map, or switches between details, enrolment and list.
        return new BiometricSettingsDetailsFragment.BiometricSettingsDetailsInterface() {
            @Override
            public void onActivateWithSuccess() {
                showActivateSuccessMessage();
                // Reloading the map lets onGetBiometricSettingsItemMapSuccess redraw the list with
                // the new active state.
                getBiometricSettingsItemMap();
            }

            @Override
            public void onCancel() {
                // Clears the enrolment child first, then reopens details for the same credential.
                biometricFrameLayout.removeAllViews();
                goToDetailsFragment(biometricSettingsItemHashMap.get(selectedCredential));
            }

            @Override
            public void onDeactivateWithSuccess() {
                showDeactivateSuccessMessage();
                getBiometricSettingsItemMap();
            }

            @Override
            public void onDeclineTerms() {
                // Declining terms returns to the list and rebuilds the picker unconditionally.
                updateSettingsUI();
                setDefaultLoginPickerUI();
            }

            @Override
            public void onEnrolmentProcessStarted() {
                // Marks the enrolment screen so back and toolbar handling return to details
                // instead of the list.
                isEnrolFragment = true;
                isSettingsFragment = false;
            }

            @Override
            public void onFingerprintNotRegistered() {
                showFingerprintAlertView();
            }
        };
    }

    /**
     * Gives the display label used both for list sorting and picker entries; any type not listed
     * yields the empty string.
     */
    private String getNameByCredentialType(CredentialType credentialType) {
        String name = "";
        switch (credentialType) {
            case FACE_RECOGNITION:
                name = getResources().getString(R.string.biometricSettings_facialRecognition);
                break;
            case FINGERPRINT:
                name = getResources().getString(R.string.biometric_settings_fingerprint);
                break;
            case VOICE_RECOGNITION:
                name = getResources().getString(R.string.biometric_settings_voice_id);
                break;
            case PASSWORD:
                name = getResources().getString(R.string.fingerprint_password);
                break;
        }
        return name;
    }

    private int getNumberOfActiveBiometrics() {
        // Starts at 1 to count the password entry setDefaultLoginPickerUI always appends, so the
        // result equals the expected picker size; for example, one active fingerprint gives 2.
        int result = 1;
        for (BiometricSettingsItem item : biometricSettingsItemHashMap.values()) {
            if (item.isActive()) {
                result++;
            }
        }
        return result;
    }

    private void goToDetailsFragment(BiometricSettingsItem biometricSettingsItem) {
        // Both flags false marks the details screen; formatToolbarIcons must run after they change
        // so the back-as-up indicator appears.
        isSettingsFragment = false;
        isEnrolFragment = false;
        formatToolbarIcons();
        BiometricSettingsDetailsFragment biometricSettingsDetailsFragment = BiometricSettingsDetailsFragment.newInstance(biometricSettingsItem);
        biometricSettingsDetailsFragment.setBiometricSettingsDetailsInterface(getDetailsInterface());
        // replace drops any earlier child in the frame, so only one details or enrolment child is
        // ever attached here.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.biometric_frame_layout, biometricSettingsDetailsFragment)
                .commit();

        biometricSettingsMainLayout.setVisibility(View.GONE);
        biometricFrameLayout.setVisibility(View.VISIBLE);
        // The toolbar shows the credential's label, such as the fingerprint string, while on
        // details.
        setActionBarTitle(getNameByCredentialType(biometricSettingsItem.getBiometricType()));
    }

    private void setDefaultLoginPickerUI() {
        // Rebuilt from scratch each time: every active item adds its label, preselected when it is
        // the default.
        pickerActiveBiometricsItemList = new ArrayList<>();
        boolean hasDefault = false;
        for (BiometricSettingsItem biometricSettingsItem : biometricSettingsItemHashMap.values()) {
            if (biometricSettingsItem.isActive()) {
                if (biometricSettingsItem.isDefault()) {
                    pickerActiveBiometricsItemList.add(new SelectionItem(getNameByCredentialType(biometricSettingsItem.getBiometricType()), true));
                    hasDefault = true;
                } else {
                    pickerActiveBiometricsItemList.add(new SelectionItem(getNameByCredentialType(biometricSettingsItem.getBiometricType())));
                }
            }

        }
        // Password is always appended, preselected only when no active item is the default; for
        // example, an active non-default fingerprint gives Fingerprint and a selected Password.
        pickerActiveBiometricsItemList.add(hasDefault ? new SelectionItem(getNameByCredentialType(CredentialType.PASSWORD)) : new SelectionItem(getNameByCredentialType(CredentialType.PASSWORD), true));
        // Case-insensitive alphabetical order by label, the same rule used for the list rows.
        Collections.sort(pickerActiveBiometricsItemList, new Comparator<SelectionItem>() {
            @Override
            public int compare(SelectionItem buildingItem1, SelectionItem buildingItem2) {
                return buildingItem1.description.compareToIgnoreCase(buildingItem2.description);
            }
        });
        defaultLoginPickerView.setListItems(pickerActiveBiometricsItemList);
        defaultLoginPickerView.refreshUI();
        // With only the password entry there is nothing to choose, so a no-op click listener takes
        // the tap; otherwise the listener is cleared.
        if (pickerActiveBiometricsItemList.size() == 1) {
            defaultLoginPickerView.setPickerLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {
            defaultLoginPickerView.setPickerLayoutClickListener(null);
        }
        defaultLoginPickerView.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                // Reads the first selected position from the same list passed to setListItems,
                // converts the label back to a type and sends it to the presenter at once.
                selectedDefaultCredential = getCredentialTypeByPickerName(pickerActiveBiometricsItemList.get(defaultLoginPickerView.getSelectedPositions().get(0)).description);
                setNewDefaultLoginCredential(selectedDefaultCredential);
            }
        });
    }

    private void setNewDefaultLoginCredential(CredentialType credentialType) {
        NewDefaultBiometricInput newDefaultBiometricInput = new NewDefaultBiometricInput(COMPONENT_TAG, null, credentialType);
        biometricSettingsManagerPresenter.setNewDefaultBiometric(newDefaultBiometricInput);
    }

    private void showActivateSuccessMessage() {
        // Only the three biometric types have a message; any other selectedCredential shows
        // nothing.
        switch (selectedCredential) {
            case FACE_RECOGNITION:
                showDialogTopSuccessMessage(getResources().getString(R.string.biometricFacialRecognitionEnrolment_activateSuccessMessage));
                break;
            case FINGERPRINT:
                showDialogTopSuccessMessage(getResources().getString(R.string.biometricFingerprintEnrolment_activateSuccessMessage));
                break;
            case VOICE_RECOGNITION:
                showDialogTopSuccessMessage(getResources().getString(R.string.biometricVoiceIdEnrolment_activateSuccessMessage));
                break;
        }
    }

    private void showDeactivateSuccessMessage() {
        switch (selectedCredential) {
            case FACE_RECOGNITION:
                showDialogTopSuccessMessage(getResources().getString(R.string.biometricFacialRecognitionEnrolment_deactivateSuccessMessage));
                break;
            case FINGERPRINT:
                showDialogTopSuccessMessage(getResources().getString(R.string.biometricFingerprintEnrolment_deactivateSuccessMessage));
                break;
            case VOICE_RECOGNITION:
                showDialogTopSuccessMessage(getResources().getString(R.string.biometricVoiceIdEnrolment_deactivateSuccessMessage));
                break;
        }
    }

    private void showFingerprintAlertView() {
        CeleroDialogBuilder builder = new CeleroDialogBuilder();
        builder.setTitle(getString(R.string.biometricFingerprintEnrolment_beforeStartTitle));
        builder.setMessage(getString(R.string.biometricFingerprintEnrolment_beforeStartDescription));
        builder.setNegativeButtonText(getString(R.string.dialog_button_cancel));
        builder.setPositiveButtonText(getString(R.string.main_menu_settings));
        builder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button opens the system security settings, where a fingerprint can
                // be registered.
                startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
            }
        });
        builder.build().show(getChildFragmentManager(), AlertDialogFragment.TAG);
    }

    private void updateSettingsUI() {
        // With no map yet it only requests one; the success callback calls back into this method
        // once data arrives.
        if (biometricSettingsItemHashMap == null || biometricSettingsItemHashMap.isEmpty()) {
            getBiometricSettingsItemMap();
        } else {
            // Returning to the list state, so the toolbar shows home-as-up and the page title.
            isSettingsFragment = true;
            isEnrolFragment = false;
            formatToolbarIcons();
            ArrayList<BiometricSettingsItem> items = new ArrayList<>(biometricSettingsItemHashMap.values());
            Collections.sort(items, new Comparator<BiometricSettingsItem>() {
                @Override
                public int compare(BiometricSettingsItem biometricSettingsItem, BiometricSettingsItem otherBiometricSettingsItem) {
                    return getNameByCredentialType(biometricSettingsItem.getBiometricType()).compareToIgnoreCase(getNameByCredentialType(otherBiometricSettingsItem.getBiometricType()));
                }
            });
            BiometricSettingsAuthenticationTypeListViewAdapter adapter = new BiometricSettingsAuthenticationTypeListViewAdapter(getContext(), items, getAdapterInterface());
            authenticationTypesRv.setAdapter(adapter);
            // The picker is rebuilt only when the active count plus password differs from its
            // current entries, so a change that keeps the count leaves it as it is.
            if (getNumberOfActiveBiometrics() != pickerActiveBiometricsItemList.size()) {
                setDefaultLoginPickerUI();
            }
            biometricSettingsMainLayout.setVisibility(View.VISIBLE);
            biometricFrameLayout.setVisibility(View.GONE);
            // Removes the detached child views and clears FLAG_NOT_TOUCHABLE, in case showLoading
            // left it set.
            biometricFrameLayout.removeAllViews();
            biometricFrameLayout.invalidate();
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        // Only a PrivateActivity host has its up indicator changed: the list shows home-as-up with
        // the page title, details and enrolment show back-as-up.
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            if (isSettingsFragment) {
                ((PrivateActivity) getActivity()).setDisplayHomeAsUpEnabled();
                setActionBarTitle(getTitleCurrentPage());
            } else ((PrivateActivity) getActivity()).setDisplayBackAsUpEnabled();
        }
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public boolean onBackPressed() {
        // On the list, back goes to the base class; otherwise it is consumed here and moves one
        // screen back.
        if (isSettingsFragment)
            return super.onBackPressed();
        else {
            if (isEnrolFragment) {
                // From enrolment back goes to details of the same credential; from details it
                // returns to the list.
                goToDetailsFragment(biometricSettingsItemHashMap.get(selectedCredential));
            } else {
                updateSettingsUI();
                setDefaultLoginPickerUI();
            }
            return true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loading view is hidden at first; the two requests below start at once and their
        // results may arrive in either order.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_biometric_settings_manager, container, false);
        rootView.hideLoadingView();
        biometricSettingsMainLayout = rootView.findViewById(R.id.biometric_settings_manager_layout);
        authenticationTypesRv = rootView.findViewById(R.id.authentication_types_rv);
        defaultLoginPickerView = rootView.findViewById(R.id.default_login_option_picker);
        defaultLoginPickerView.setBoxBackground(getContext().getColor(R.color.transparent));
        biometricFrameLayout = rootView.findViewById(R.id.biometric_frame_layout);

        authenticationTypesRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // If the default arrives before the map, onGetDefaultBiometricSuccess skips the picker and
        // updateSettingsUI builds it when the map arrives.
        getBiometricSettingsItemMap();
        getDefaultLoginCredential();

        return rootView;
    }

    @Override
    public void onDestroy() {
        getActivity();

        super.onDestroy();

    }

    @Override
    public void onGetBiometricSettingsItemMapFailed(String error, ErrorObj errorObj) {
        // Load failures end loading and show the error text at the top.
        hideLoading();
        showDialogTopErrorMessage(error);
    }

    @Override
    public void onGetBiometricSettingsItemMapSuccess(BiometricSettingsItemMapOutput biometricSettingsItemMapOutput) {
        hideLoading();
        biometricSettingsItemHashMap = biometricSettingsItemMapOutput.getBiometricSettingsItemMap();
        // Face and voice entries are dropped, so the list and picker offer only the remaining
        // types.
        biometricSettingsItemHashMap.remove(CredentialType.FACE_RECOGNITION);
        biometricSettingsItemHashMap.remove(CredentialType.VOICE_RECOGNITION);
        // The first-login flag is cleared before navigating, so only the first load after it is
        // set opens fingerprint details directly instead of the list.
        if (SessionInformation.getSingleton().isFirstLogin()) {
            SessionInformation.getSingleton().setFirstLogin(false);
            selectedCredential = CredentialType.FINGERPRINT;
            goToDetailsFragment(biometricSettingsItemHashMap.get(selectedCredential));
        } else {
            updateSettingsUI();
        }

    }

    @Override
    public void onGetDefaultBiometricFailed(String error, ErrorObj errorObj) {
        hideLoading();
        showDialogTopErrorMessage(error);
    }

    @Override
    public void onGetDefaultBiometricSuccess(DefaultBiometricLoginOutput defaultBiometricLoginOutput) {
        // The output is not read; the picker takes its default from the items' isDefault flags in
        // the map.
        hideLoading();
        if (biometricSettingsItemHashMap != null) {
            setDefaultLoginPickerUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the list screen resets the title; details keeps the credential label set by
        // goToDetailsFragment.
        if (isSettingsFragment)
            setActionBarTitle(getTitleCurrentPage());
    }

    @Override
    public void onSetNewDefaultBiometricFailed(String error, ErrorObj errorObj) {
        hideLoading();
        showDialogTopErrorMessage(error);
    }

    @Override
    public void onSetNewDefaultBiometricSuccess() {
        hideLoading();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
        // FLAG_NOT_TOUCHABLE blocks all touches on the window while loading; hideLoading and
        // updateSettingsUI clear it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
