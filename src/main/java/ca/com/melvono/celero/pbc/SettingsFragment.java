/*
 * Settings screen for the app language, the service endpoint, the identity (IDS) endpoint and the
 * offline and encrypted-body switches. onCreateView inflates the layout and asks the presenter for
 * stored options; the onGet…Success callbacks then fill the language picker, endpoint radio group
 * and switches, while the IDS endpoint is read directly from ConfigData. Radio and selection
 * listeners set change flags that decide whether confirm writes a predefined endpoint. Confirm
 * pushes every value to the presenter and applies the locale, and on valid input restarts at
 * LoginActivity in a fresh task; cancel only finishes the activity.
 */
package ca.com.melvono.celero.pbc;

import android.content.Intent;
import android.content.res.Configuration;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.obledor.com.uicomponents.toggle.EbkToggle;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.obledor.android.core.utils.LogUtils;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.SpinnerOptionsPopUp;
import ca.com.melvono.celero.configs.Configs;
import ca.com.melvono.celero.configs.MainConfigs;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.views.configurations.SettingsConfigurationView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.core.utils.oauth.AuthManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import moxy.presenter.InjectPresenter;

public class SettingsFragment extends NewBaseFragment
        implements SpinnerOptionsPopUp.LoginOptionsPopUpInterface, SettingsConfigurationView {

    protected static final String TAG = SettingsFragment.class.getSimpleName();

    @SuppressWarnings("unused")
    private static final Integer COMPONENT_TAG = SettingsFragment.class.hashCode();

    /**
     * Matched with contains() against the current language code in formatChangeLanguage.
     */
    public static final String ARABIC_LANGUAGE = "ar";
    public static final String PORTUGUESE_LANGUAGE = "pt";

    private RadioGroup endpointTypeRg;
    private RadioGroup endpointIdsTypeRg;

    private EbkToggle useOfflineModeSw;
    private EbkToggle arOfflineBundleSwitch;
    private EbkToggle useEncryptedBodyCsb;

    private EbkPickerView endPointsPicker;
    private EbkEditTextView endpointCetv;

    private EbkPickerView endPointsIdsPicker;
    private EbkEditTextView endPointIdsCetv;

    private TextView languageTV;
    private TextView endPointTV;
    private View endPointsSp;
    private View languageSp;
    private LinearLayout endPointLL;
    private EbkPickerView languagePicker;

    /**
     * Indexes into the picker list built from appLocales, so they point at the right language only
     * while appLocales lists English, Portuguese and Arabic in that order.
     */
    private final int ENGLISH_SPINNER_POSITION = 0;
    private final int PORTUGUESE_SPINNER_POSITION = 1;
    private final int ARABIC_SPINNER_POSITION = 2;
    private int languageSelectedIndex;
    /**
     * Set only by getSelection when the language popup reports a choice.
     */
    private Boolean langIsChanged = false;
    /**
     * Current service endpoint as reported by onGetEndpointSuccess; shown in current_endpoint_tv.
     */
    private String endpoint = "";
    /**
     * Current IDS endpoint, read from ConfigData in getEndpointIds.
     */
    private String endPointIds = "";

    private String endPointStr;
    private String endPointIdsStr;
    /**
     * Arrays.asList is wrapped in a new ArrayList, so these lists are copies of the Configs
     * arrays. Their order must match the picker rows, because confirm indexes them by the picker's
     * selected position.
     */
    private ArrayList<String> endPointsList = new ArrayList<>(Arrays.asList(Configs.SERVER_URLS));
    private ArrayList<String> endPointsIdsList = new ArrayList<>(Arrays.asList(Configs.SERVER_IDS_URLS));

    /**
     * Refers to the shared MainConfigs list itself, not a copy; confirm indexes it by the language
     * picker position.
     */
    private ArrayList<LanguageRegionDefinition> appLocales = MainConfigs.APP_LOCALES;

    private View rootView;

    /**
     * Not private, because SettingsFragment$$PresentersBinder assigns it directly.
     */
    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;
    private SettingsFragmentInterface settingsFragmentInterface;
    private LanguageRegionDefinition languageRegionDefinition;

    /**
     * Change flags: confirm writes a predefined endpoint only when the matching radio group or
     * selection flag is true, so an untouched form does not overwrite the stored endpoint.
     */
    private boolean radioButtonWasChanged = false;
    private boolean radioButtonIdsWasChanged = false;
    private boolean spinnerWasChanged;
    private boolean spinnerIdsWasChanged;
    private int oldEndpointposition = 0;
    private int oldEndpointIdsposition = 0;

    public interface SettingsFragmentInterface {
        void actionCancel();
        void actionConfirm();
    }

    /**
     * Stores the host's cancel/confirm callback; may be left null.
     */
    public void setSettingsFragmentInterface(SettingsFragmentInterface settingsFragmentInterface){
        this.settingsFragmentInterface = settingsFragmentInterface;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView must be assigned before any format… method runs, since they all look views up
        // through it.
        this.rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        this.endpointTypeRg = this.rootView.findViewById(R.id.options_endpoint_type_rg);
        // The radio groups must be found before getEndpointIds below, which calls check() on
        // endpointIdsTypeRg.
        this.endpointIdsTypeRg = this.rootView.findViewById(R.id.options_endpoint_ids_type_rg);
        this.useOfflineModeSw = this.rootView.findViewById(R.id.settings_offline_mode_sw);
        this.arOfflineBundleSwitch = this.rootView.findViewById(R.id.ar_offline_bundle_switch);
        this.useEncryptedBodyCsb = this.rootView.findViewById(R.id.settings_use_encrypted_body_csb);

        // Requests the stored settings; the onGet…Success methods of this class apply them to the
        // views.
        settingsConfigurationsPresenter.getOptions(getActivity());

        // Reads the IDS endpoint synchronously, unlike the other settings, which arrive through
        // presenter callbacks.
        getEndpointIds();
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Retains this fragment instance across configuration changes instead of recreating it.
        this.setRetainInstance(true);

        setActionBarTitle(getString(R.string.main_menu_settings));

        //format app version
        formatAppVersion();

        // Runs after onCreateView, so rootView already holds the inflated layout the listeners
        // attach to.
        formatButtons();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null && getActivity() instanceof NewBaseActivity) {
        }
    }

    @Override
    public void formatToolbarIcons() {
        // The cast is outside the try block, so this method requires the top activity to be a
        // LoginActivity; a ClassCastException here is not caught.
        AppCompatActivity topActivity = (LoginActivity) MobileApplicationClass.getInstance().getTopActivity();
        try {
            Toolbar toolbar = topActivity.findViewById(R.id.toolbar);
            // In RTL layouts the color is replaced by the gradient drawable set just below,
            // because setBackground overrides the background color.
            toolbar.setBackgroundColor(getContext().getColor(R.color.appBackgroundColor));
            if (CoreApplicationClass.isRtl()) {
                toolbar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
            }
            // Hides every toolbar action container, leaving a plain bar for the settings screen. A
            // missing view makes findViewById return null; the resulting exception is caught and
            // logged.
            toolbar.findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_container).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_container_send_message).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_container_close).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_map_ll).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_list_ll).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_settings_ll).setVisibility(View.GONE);
        } catch (Exception e) {
            LogUtils.e(TAG, "Error handling toolbar: " + e.toString());
        }
    }

    private void formatAppVersion() {
        //format version
        ((TextView) rootView.findViewById(R.id.options_version_tv)).setText(StringUtils.getAppVersion());
    }

    private void formatButtons() {
        Button confirmBtn = rootView.findViewById(R.id.options_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Increments the idling counter under the anonymous listener class; nothing in
                // this listener decrements it.
                UriIdlingResource.getUriIdlingResource().increment(getClass());
                // isValid is shared by both URL sections below; any failed check stops the restart
                // at the end of this method.
                boolean isValid = true;

                // The three switches are written on every confirm, whatever their visibility.
                settingsConfigurationsPresenter.setOfflineMode(useOfflineModeSw.isChecked());
                settingsConfigurationsPresenter.setOfflineAR(arOfflineBundleSwitch.isChecked());
                settingsConfigurationsPresenter.setEncryptedBody(useEncryptedBodyCsb.isChecked());

                //form custom endpoints
                int checkedId = endpointTypeRg.getCheckedRadioButtonId();
                // Predefined branch: the endpoint is taken from endPointsList at the picker's
                // first selected position, e.g. position 2 writes the third entry of
                // Configs.SERVER_URLS.
                if (checkedId == R.id.options_pre_defined_endpoint_rb) {

                    if (endPointsSp != null || endPointsPicker != null) {
                        if(radioButtonWasChanged || spinnerWasChanged) {
                            settingsConfigurationsPresenter.setEndpoint(endPointsList.get(endPointsPicker.getSelectedPositions().get(0)));
                        }
                    }
                } else if (checkedId == R.id.options_custom_endpoint_rb && endpointCetv != null) {


                    // Custom branch: the text must first pass the length constraint (more than 0
                    // characters) and then match Patterns.WEB_URL; failing either step marks the
                    // form invalid and shows the error banner.
                    if(endpointCetv.validateText()){
                        if (Patterns.WEB_URL.matcher(endpointCetv.getText()).matches()) {
                            settingsConfigurationsPresenter.setEndpoint(endpointCetv.getText());
                        } else {
                            endpointCetv.showErrorMessage();
                            isValid = false;
                        }
                    }
                    else{
                        isValid = false;
                    }
                    if(!isValid){
                        showDialogTopErrorMessage("INVALID URL");
                    }
                }

                //form change endpoint ids
                checkedId = endpointIdsTypeRg.getCheckedRadioButtonId();
                // Same flow as the service endpoint, but the chosen value goes through
                // setEndPointIDS, which stores it only when OAuth is enabled.
                if (checkedId == R.id.options_pre_defined_endpoint_ids_rb) {

                    if (endPointsIdsPicker != null) {
                        if(radioButtonIdsWasChanged || spinnerIdsWasChanged) {
                            setEndPointIDS(endPointsIdsList.get(endPointsIdsPicker.getSelectedPositions().get(0)));
                        }
                    }
                } else if (checkedId == R.id.options_custom_endpoint_ids_rb && endPointIdsCetv != null) {


                    if(endPointIdsCetv.validateText()){
                        if (Patterns.WEB_URL.matcher(endPointIdsCetv.getText()).matches()) {
                            setEndPointIDS(endPointIdsCetv.getText());
                        } else {
                            endPointIdsCetv.showErrorMessage();
                            isValid = false;
                        }
                    }else{
                        isValid=false;
                    }
                    if(!isValid){
                        showDialogTopErrorMessage("INVALID IDS URL");
                    }
                }


                // change language
                int languagePosition = languagePicker.getSelectedPositions().get(0);
                // The locale is saved and applied before the isValid check, so a language change
                // is kept even when a URL was rejected.
                settingsConfigurationsPresenter.setLocale(getActivity(), appLocales.get(languagePosition));

                changeLanguageAppConfig(languagePosition);

                // On valid input the activity is recreated and LoginActivity is started with
                // CLEAR_TOP, NEW_TASK and CLEAR_TASK, which discards the existing back stack;
                // finish() then closes this activity.
                if(isValid) {
                    getActivity().recreate();
                    Intent i = new Intent(getContext(), LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    getActivity().finish();
                }
            }

        });

        Button cancelBtn = rootView.findViewById(R.id.options_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves without saving anything; the presenter setters are called only by the
                // confirm listener.
                getActivity().finish();

            }

        });

    }

    /**
     * When OAuth is off, the IDS value is dropped. When OAuth is on, the base URL is stored and
     * the AuthManager singleton is reset.
     */
    private void setEndPointIDS(String endPointIDS){
        if(SessionInformation.getSingleton().isOauthEnable()){
            settingsConfigurationsPresenter.setOauthIdentityBaseUrl(endPointIDS);
            AuthManager.resetInstance();
        }
    }


    /**
     * Builds a Configuration for the chosen appLocales entry, using setLocale on API 24+ and the
     * older locale field below that.
     */
    private void changeLanguageAppConfig(int languagePosition){

        Configuration config = new Configuration();
        Locale locale = new Locale(appLocales.get(languagePosition).getLanguage(),appLocales.get(languagePosition).getCountry());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }

        // createConfigurationContext returns a new Context, and that return value is not kept
        // here.
        getActivity().getApplicationContext().createConfigurationContext(config);

        // Clears the network cache and the stored page workflow before the restart.
        NetworkService.cleanCache();
        MobileApplicationWorkFlow.setAllApplicationPagesWorkFlow(null);

    }

    /**
     * The endpoint and IDS variants both hide the same options_change_endpoint container.
     */
    private void formatEndpointSpinner() {
        rootView.findViewById(R.id.options_change_endpoint).setVisibility(View.GONE);
    }

    private void formatEndpointIDSSpinner() {
        rootView.findViewById(R.id.options_change_endpoint).setVisibility(View.GONE);
    }

    /**
     * Wires the custom endpoint field and radio listener only while the options_change_endpoint
     * section is visible. onGetEndpointSuccess calls formatEndpointSpinner first, which hides that
     * section.
     */
    private void formatEndpointType() {
        if(rootView.findViewById(R.id.options_change_endpoint).getVisibility() == View.VISIBLE){

            TextView currentEndpointTv = rootView.findViewById(R.id.current_endpoint_tv);
            currentEndpointTv.setText(endpoint);

            //format custom endpoints
            endpointCetv = rootView.findViewById(R.id.endpoint_cetv);
            // GreaterThan 0 with no upper bound means the field only has to be non-empty; the URL
            // format is checked later, in confirm.
            LengthValidationConstraint lengthConstraint = new LengthValidationConstraint(Constraint.Comparison.GreaterThan,0,null);
            ArrayList<Constraint> validationList = new ArrayList<>();
            validationList.add(lengthConstraint);
            endpointCetv.setGenericValidator(new ConstraintValidator(validationList));
            endpointCetv.refreshUI();

            endpointTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Set for any change, including programmatic check() calls made after this
                        // listener is registered.
                        radioButtonWasChanged = true;
                        // Switching radio buttons swaps which input is visible: picker for
                        // predefined, text field for custom.
                        switch (checkedId) {

                            case R.id.options_custom_endpoint_rb:
                                endPointsPicker.setVisibility(View.GONE);
                                endpointCetv.setVisibility(View.VISIBLE);
                                break;

                            case R.id.options_pre_defined_endpoint_rb:
                                endPointsPicker.setVisibility(View.VISIBLE);
                                endpointCetv.setVisibility(View.GONE);
                                break;
                        }
                    }

            });
        }
    }

    /**
     * Mirror of formatEndpointType for the IDS endpoint, with the same visibility condition and
     * length rule.
     */
    private void formatEndpointIDSType() {
        if(rootView.findViewById(R.id.options_change_endpoint).getVisibility() == View.VISIBLE){
            //endpointIDS cetv
            TextView currentIdsEndpointTv = rootView.findViewById(R.id.current_endpoint_ids_tv);
            currentIdsEndpointTv.setText(endPointIds);
            currentIdsEndpointTv.setVisibility(View.VISIBLE);
            endPointIdsCetv = rootView.findViewById(R.id.endpoint_ids_cetv);

            LengthValidationConstraint lengthConstraint = new LengthValidationConstraint(Constraint.Comparison.GreaterThan, 0, null);
            ArrayList<Constraint> validationList = new ArrayList<>();
            validationList.add(lengthConstraint);
            endPointIdsCetv.setGenericValidator(new ConstraintValidator(validationList));
            endPointIdsCetv.refreshUI();

            endpointIdsTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any change, including programmatic check() calls, makes confirm write the
                    // predefined IDS value.
                    radioButtonIdsWasChanged = true;
                    switch (checkedId) {
                        case R.id.options_custom_endpoint_ids_rb:
                            endPointsIdsPicker.setVisibility(View.GONE);
                            endPointIdsCetv.setVisibility(View.VISIBLE);
                            break;

                        case R.id.options_pre_defined_endpoint_ids_rb:
                            endPointsIdsPicker.setVisibility(View.VISIBLE);
                            endPointIdsCetv.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Builds one SelectionItem per appLocales entry and pre-checks the current language. The
     * lookup uses contains, so a language code of "pt" selects position 1, "ar" selects position
     * 2, and anything else falls back to position 0. appLocales needs at least three entries for
     * the Arabic case, or list.get throws.
     */
    private void formatChangeLanguage() {
        ArrayList<SelectionItem> list = new ArrayList<>();
        ArrayList<String> mAdapter = new ArrayList<>();

        Integer selectedItem;

        for (LanguageRegionDefinition languageRegionDefinition : appLocales){
            list.add(new SelectionItem(languageRegionDefinition.getDisplayLanguage()));
        }

        for (LanguageRegionDefinition languageRegionDefinition : appLocales){
            mAdapter.add(languageRegionDefinition.getDisplayLanguage());
        }

        // Requires languageRegionDefinition to be set; onGetLanguageRegionDefinitionSuccess
        // assigns it just before calling this method.
        if (languageRegionDefinition.getLanguage().contains(PORTUGUESE_LANGUAGE)) {
            selectedItem = PORTUGUESE_SPINNER_POSITION;
        } else if (languageRegionDefinition.getLanguage().contains(ARABIC_LANGUAGE)) {
            selectedItem = ARABIC_SPINNER_POSITION;
        } else {
            selectedItem = ENGLISH_SPINNER_POSITION;
        }

        // This is the only assignment of languagePicker, which the confirm listener dereferences.
        languagePicker = rootView.findViewById(R.id.language_picker);
        list.get(selectedItem).isChecked =true;
        languagePicker.setListItems(list);
        languagePicker.refreshUI();
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition) {
        // Must be stored before formatChangeLanguage, which reads this field to choose the
        // preselected row.
        this.languageRegionDefinition = languageRegionDefinition;
        formatChangeLanguage();
    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean languageRegionDefinition) {

    }

    @Override
    public void onGetEndpointSuccess(String endPoint) {

        // The endpoint is saved first because formatEndpointType shows it in current_endpoint_tv.
        endpoint = endPoint;

        formatEndpointSpinner();

        formatEndpointType();

        // The radio choice comes from an exact string match against Configs.SERVER_URLS: a value
        // differing only by a trailing slash finds no match and selects the custom option. If the
        // listener was registered, this check() also sets radioButtonWasChanged.
        if (endPointsList != null) {
            for (String pointStr : endPointsList) {
                if (pointStr.equals(endPoint)) {
                    endpointTypeRg.check(R.id.options_pre_defined_endpoint_rb);
                    return;
                }
            }
            endpointTypeRg.check(R.id.options_custom_endpoint_rb);
        }
    }

    @Override
    public void onSetEndpointSuccess(Boolean endPoint) {

    }

    /**
     * Same selection rule as onGetEndpointSuccess, applied to Configs.SERVER_IDS_URLS. When that
     * list is empty, neither IDS radio button is checked, so confirm skips both IDS branches.
     */
    public void getEndpointIds(){
        endPointIds = ConfigData.getProjectIDSEndPoint();
        formatEndpointIDSSpinner();
        formatEndpointIDSType();
        if (CollectionUtils.isNotEmpty(endPointsIdsList)) {
            for (String pointStr : endPointsIdsList) {
                if (pointStr.equals(endPointIds)) {
                    endpointIdsTypeRg.check(R.id.options_pre_defined_endpoint_ids_rb);
                    return;
                }
            }
            endpointIdsTypeRg.check(R.id.options_custom_endpoint_ids_rb);
        }

    }

    @Override
    public void onGetOfflineModeSuccess(boolean offlineMode) {
        // The fetched value is not applied; the switch is only hidden. Confirm still writes its
        // isChecked state.
        useOfflineModeSw.setVisibility(View.GONE);
    }

    @Override
    public void onSetOfflineModeSuccess(Boolean offlineMode) {

    }

    @Override
    public void onGetOfflineARSuccess(boolean offlineModeEnabled) {
        // The fetched value is ignored and the switch hidden, the same handling as offline mode.
        arOfflineBundleSwitch.setVisibility(View.GONE);
    }

    @Override
    public void onSetOfflineARSuccess(Boolean offlineModeEnabled) {

    }

    @Override
    public void onGetEncryptedBodySuccess(boolean encryptedBody) {
        // Unlike the two switches above, this one reflects the stored value, so confirm writes it
        // back unchanged unless the user toggles it.
        useEncryptedBodyCsb.setChecked(encryptedBody);
    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean encryptedBody) {

    }

    @Override
    public void getSelection(int idComponent, int selectPos, String text) {
        if (idComponent == languageSp.getId()) {

            // selected language is changed
            languageTV.setText(text);
            languageSelectedIndex = selectPos;
            langIsChanged = true;

        } else if (idComponent == endPointsSp.getId()) {

            endPointTV.setText(text);
            endPointStr = text;
            spinnerWasChanged = true;
        }
    }

}
