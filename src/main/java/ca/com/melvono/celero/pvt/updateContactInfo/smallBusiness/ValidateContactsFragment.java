/*
 * Shows a mobile number with a country picker and an email address, and lets each be confirmed
 * through ValidateContactPresenter before it counts. The host passes the country list and a
 * ContactInfoDto, then calls fillUIWithData, which builds the code-to-position map before
 * fillContacts uses it to preselect the stored country. The confirmed* fields hold the last
 * confirmed values, and the text watchers and picker listener compare input against them to show
 * either the gray confirm button or the green confirmed button of each pair. Green visibility is
 * the confirmation state that getDataFromUI and isAllFieldsValid later read back.
 */
package ca.com.melvono.celero.pvt.updateContactInfo.smallBusiness;

import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactDialog;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactModel;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactPresenter;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactRequest;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactView;
import ca.com.melvono.celero.pvt.payments.bills.ObjectDetailValuesWithHeader;
import ca.com.melvono.celero.pvt.updateContactInfo.LoadingInterface;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import moxy.presenter.InjectPresenter;

/**
 * Implementing ValidateContactView is how the presenter's loading, failure and success callbacks
 * reach this fragment.
 */
public class ValidateContactsFragment extends NewBaseFragment implements ValidateContactView {

    /**
     * Set only by newInstance. A fragment built through the empty constructor leaves it null,
     * which is why showLoading and hideLoading check it first.
     */
    private LoadingInterface loadingInterface;

    private ConstraintLayout rootView;
    /**
     * Each gray/green pair has exactly one button visible after any update. The gray button starts
     * validation, and the green one marks the current value as confirmed.
     */
    private Button confirmPhoneGray;
    private Button confirmedPhoneGreen;
    private Button confirmEmailGray;
    private Button confirmedEmailGreen;

    private CeleroPickerView mobilePhoneCountryCode;
    private CeleroEditText mobilePhoneInput;
    private CeleroEditText emailInput;

    /**
     * Index order here matches the picker rows, so a picker position is also an index into this
     * list.
     */
    private List<GenericItem> allCountries;
    /**
     * Maps a country entity id to its index in allCountries, so fillContacts can select a stored
     * code by position.
     */
    private TreeMap<String, Integer> codePosition;
    private ContactInfoDto contactInfoDto;

    /**
     * A null value means nothing is confirmed yet. isCodeChanged and isContactChanged then report
     * a change, so the green button cannot appear.
     */
    private String confirmedPhoneNumber;
    private String confirmedCountryCode;
    private String confirmedEmail;

    /**
     * Email input is capped at 50 characters and the phone number at 35.
     */
    private static final int MAX_LENGTH_50 = 50;
    private static final int MAX_LENGTH_35 = 35;

    /**
     * Moxy injects and attaches this presenter. The view callbacks below are driven by it.
     */
    @InjectPresenter
    ValidateContactPresenter validateContactPresenter;

    public ValidateContactsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ConstraintLayout) inflater.inflate(R.layout.validate_contacts_fragment, container, false);

        initViews();
        initPhone();
        initEmail();

        return rootView;
    }

    /**
     * The loading interface goes into a field rather than into the arguments bundle, so the bundle
     * stays empty.
     */
    public static ValidateContactsFragment newInstance(LoadingInterface loadingInterface) {
        Bundle args = new Bundle();

        ValidateContactsFragment fragment = new ValidateContactsFragment();
        fragment.loadingInterface = loadingInterface;
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        confirmPhoneGray = rootView.findViewById(R.id.validate_contacts_confirm_phone_gray);
        confirmedPhoneGreen = rootView.findViewById(R.id.validate_contacts_confirmed_phone_green);

        confirmEmailGray = rootView.findViewById(R.id.validate_contacts_confirm_email_gray);
        confirmedEmailGreen = rootView.findViewById(R.id.validate_contacts_confirmed_email_green);

        mobilePhoneCountryCode = rootView.findViewById(R.id.validate_contacts_mobile_phone_country_code);
        mobilePhoneInput = rootView.findViewById(R.id.validate_contacts_mobile_phone_input);
        emailInput = rootView.findViewById(R.id.validate_contacts_email_input);
    }

    /**
     * Runs when the picker label changes. It replaces the label with the description only and
     * stores the entity id as the picker tag, which isCodeChanged, onValidateCodeSuccess and
     * getDataFromUI read. With no selection it does nothing.
     */
    private EbkPickerView.PickerLabelChangeListener getCountryCodePickerLabelListener() {
        return () -> {
            if (mobilePhoneCountryCode.getSelectedPositions().isEmpty()) {
                return;
            }
            int position = mobilePhoneCountryCode.getSelectedPositions().get(0);
            GenericItem genericItem = allCountries.get(position);
            String description = genericItem.getDescription();
            mobilePhoneCountryCode.getPickerLabel().setText(description);
            mobilePhoneCountryCode.setTag(genericItem.getEntityId());
            // Green appears only when the code and number both match the confirmed ones and the
            // number is not empty. For example, with CA/5551234 confirmed, picking another country
            // makes isCodeChanged true, so the gray button returns.
            if (isCodeChanged() || isContactChanged() || TextUtils.isEmpty(mobilePhoneInput.getText())) {
                confirmPhoneGray.setVisibility(View.VISIBLE);
                confirmedPhoneGreen.setVisibility(View.INVISIBLE);
            } else {
                confirmPhoneGray.setVisibility(View.INVISIBLE);
                confirmedPhoneGreen.setVisibility(View.VISIBLE);
            }

        };
    }

    /**
     * The parameters shadow the fields of the same name, and initPhone passes those same buttons.
     */
    private TextWatcher getPhoneWatcher(Button confirmPhoneGray, Button confirmedPhoneGreen) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = TextUtils.isEmpty(s);
                // The comparison ignores case, and a changed country code also counts. So retyping
                // the confirmed number under a different country still leaves the gray button
                // showing.
                boolean isModified = !s.toString().equalsIgnoreCase(confirmedPhoneNumber) || isCodeChanged();

                // An empty number shows the gray button but disables it, so no request can be sent
                // for an empty number. Any other change re-enables it.
                if (isEmpty) {
                    confirmPhoneGray.setVisibility(View.VISIBLE);
                    confirmPhoneGray.setEnabled(false);
                    confirmedPhoneGreen.setVisibility(View.INVISIBLE);
                } else if (isModified) {
                    confirmPhoneGray.setVisibility(View.VISIBLE);
                    confirmPhoneGray.setEnabled(true);
                    confirmedPhoneGreen.setVisibility(View.INVISIBLE);
                } else {
                    confirmPhoneGray.setVisibility(View.INVISIBLE);
                    confirmedPhoneGreen.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private TextWatcher getEmailWatcher(Button confirmEmailGray, Button confirmEmailGreen) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = TextUtils.isEmpty(s);
                boolean isModified = !s.toString().equalsIgnoreCase(confirmedEmail);

                if (isEmpty) {
                    confirmEmailGray.setVisibility(View.VISIBLE);
                    confirmEmailGray.setEnabled(false);
                    confirmEmailGreen.setVisibility(View.INVISIBLE);
                    // Returning here skips the domain check, so an empty field gets no domain
                    // error.
                    return;
                } else if (isModified) {
                    confirmEmailGray.setVisibility(View.VISIBLE);
                    confirmEmailGray.setEnabled(true);
                    confirmEmailGreen.setVisibility(View.INVISIBLE);
                } else {
                    confirmEmailGray.setVisibility(View.INVISIBLE);
                    confirmEmailGreen.setVisibility(View.VISIBLE);
                }

                //Show the topLevelDomain error when the domain is invalid
                if ((MobileViewUtils.isTopLevelDomainInvalid(s.toString()))) {
                    emailInput.showErrorMessage(getResources().getString(R.string.error_invalid_email));
                }
            }
        };
    }

    private View.OnClickListener getValidateMobileListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the field check fails, no request is built.
                if (!MobileViewUtils.validateEditText(mobilePhoneInput)) {
                    return;
                }
                // The dialing code sent is the picker label text, which the label listener has set
                // to the country description, not the entity id held in the tag.
                ValidateContactRequest request = new ValidateContactRequest(ValidateContactModel.ContactType.PHONE.getType(),
                        mobilePhoneCountryCode.getPickerLabel().getText().toString(), mobilePhoneInput.getText());
                validateContactPresenter.validateContactPublic(request);
            }
        };
    }

    private View.OnClickListener getValidateEmailListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MobileViewUtils.validateEditText(emailInput)) {
                    return;
                }
                // Both the validator attached in initEmail and the domain check must pass.
                // Otherwise the click does nothing. Email requests carry no dialing code.
                if (emailInput.validateText() && !MobileViewUtils.isTopLevelDomainInvalid(emailInput.getText())) {
                    ValidateContactRequest request = new ValidateContactRequest(ValidateContactModel.ContactType.EMAIL.getType(), null,
                            emailInput.getText());
                    validateContactPresenter.validateContactPublic(request);
                }
            }
        };
    }

    private void initPhone() {
        // The listener must be attached before populateCountries fills and selects the picker,
        // because it sets the tag that later reads depend on.
        mobilePhoneCountryCode.setPickerLabelChangeListener(getCountryCodePickerLabelListener());

        MobileViewUtils.defineMaxInputLength(mobilePhoneInput, MAX_LENGTH_35);

        confirmPhoneGray.setOnClickListener(getValidateMobileListener());
        mobilePhoneInput.addTextChangedListener(getPhoneWatcher(confirmPhoneGray, confirmedPhoneGreen));
    }

    private void initEmail() {
        MobileViewUtils.defineMaxInputLength(emailInput, MAX_LENGTH_50);
        MobileViewUtils.addEmailValidator(emailInput);
        confirmEmailGray.setOnClickListener(getValidateEmailListener());
        // The watcher runs on every edit, including the setText calls in fillContacts, so restored
        // values immediately show their green state.
        emailInput.addTextChangedListener(getEmailWatcher(confirmEmailGray, confirmedEmailGreen));
    }


    /**
     * Requires setContactInfoDto and populateCountries to have run first, since this reads
     * contactInfoDto and codePosition. The stored phone number is written back only when the field
     * is empty or already holds it (ignoring case), so a number the user typed is kept on refill.
     * The email check matches exactly, with case.
     */
    void fillContacts() {
        confirmedCountryCode = contactInfoDto.getPersonalMobilePhoneCode();
        confirmedPhoneNumber = contactInfoDto.getPersonalMobilePhone();
        confirmedEmail = contactInfoDto.getPersonalEmail();

        if (StringUtils.isNotBlank(confirmedCountryCode)) {
            mobilePhoneCountryCode.selectOption(codePosition.get(confirmedCountryCode));
        }

        if (StringUtils.isNotBlank(confirmedPhoneNumber) && !isContactChanged()) {
            mobilePhoneInput.setText(confirmedPhoneNumber);
        }
        if (StringUtils.isNotBlank(confirmedEmail) && (emailInput.getText().isEmpty() || emailInput.getText().equals(confirmedEmail))) {
            emailInput.setText(confirmedEmail);
        }
    }


    /**
     * Compares the picker tag, which holds the entity id, against the confirmed code while
     * ignoring case. A null confirmed code always counts as changed.
     */
    private boolean isCodeChanged() {
        if (confirmedCountryCode == null) {
            return true;
        }
        return !mobilePhoneCountryCode.getTag().toString().equalsIgnoreCase(confirmedCountryCode);
    }

    /**
     * An empty field is not a change. For example, with 5551234 confirmed, input "" returns false
     * and 5559999 returns true. Callers that care about emptiness test it separately.
     */
    private boolean isContactChanged() {
        if (confirmedPhoneNumber == null) {
            return true;
        }
        return !TextUtils.isEmpty(mobilePhoneInput.getText()) && !mobilePhoneInput.getText().equalsIgnoreCase(confirmedPhoneNumber);
    }


    /**
     * The map is built before the picker is filled, so positions in codePosition match the picker
     * rows.
     */
    void populateCountries() {
        createMapForCodeCountries();
        populateCodeCountryPicker(mobilePhoneCountryCode);
    }

    /**
     * Each row reads "display description", so display X and description Y give "X Y". The first
     * row is preselected. With a null list, the picker is left untouched.
     */
    private void populateCodeCountryPicker(EbkPickerView ebkPickerView) {
        ArrayList<SelectionItem> selectionItems = new ArrayList<>();

        int composeDetailsListSize = allCountries == null ? 0 : allCountries.size();
        if (allCountries != null) {
            for (int i = 0; i < composeDetailsListSize; i++) {
                String countryCodeLabel = String.format("%s %s", allCountries.get(i).getDisplay(), allCountries.get(i).getDescription());
                selectionItems.add(new SelectionItem(countryCodeLabel));
            }

            ebkPickerView.setListItems(selectionItems);
            ebkPickerView.selectOption(0);
            ebkPickerView.setPickerDialogToolbarTitle(getString(R.string.update_contact_info_country_select));

        }
    }

    /**
     * An existing map is reused, so entries from earlier lists stay unless overwritten. When two
     * items share an entity id, the later index wins.
     */
    private void createMapForCodeCountries() {
        if (codePosition == null)
            codePosition = new TreeMap<>();

        int positionOnList = 0;
        for (GenericItem genericItem : allCountries) {
            codePosition.put(genericItem.getEntityId(), positionOnList);
            positionOnList++;
        }
    }

    @Override
    public void hideLoading() {
        if (loadingInterface != null) {
            loadingInterface.hideLoading();
        }
    }

    @Override
    public void hideContactKeyboard() {
        hideKeyboard();
    }

    @Override
    public void showLoading() {
        if (loadingInterface != null) {
            loadingInterface.showLoading();
        }
    }

    @Override
    public void onValidateContactFailed(String title, ErrorObj err) {
        showDialogTopErrorMessageNoTitle(title);
    }


    @Override
    public void onValidateContactSuccess(ResponseObjectResultDefault resultDefault, ValidateContactRequest request) {
        ValidateContactDialog dialog = new ValidateContactDialog();
        dialog.hasUnderline(true);
        dialog.setRequest(request);
        if (getFragmentManager() == null) {
            showDialogTopErrorMessageNoTitle(getString(R.string.storeAndForward_errorTitle));
            return;
        }
        dialog.show(getFragmentManager(), "ValidateContactDialog");
        dialog.setValidateListener(new ValidateContactDialog.ValidateContactDialogListener() {
            @Override
            public void onClickResendCode() {
                ValidateContactRequest newRequest = new ValidateContactRequest(request.getContactMethod(), request.getInternationalDialingCode(),
                        request.getContact());
                validateContactPresenter.validateContactPublic(newRequest);
            }

            @Override
            public void onClickOnConfirm(String code) {
                ValidateContactRequest newRequest = new ValidateContactRequest(request.getContactMethod(), request.getInternationalDialingCode(),
                        request.getContact(), code);
                validateContactPresenter.validateContactPublic(newRequest);
            }
        });
    }

    @Override
    public void onValidateCodeSuccess(ResponseObjectResultDefault resultDefault, ValidateContactRequest request) {
        this.hideKeyboard();
        hideLoading();
        if (request.getContactMethod() == ValidateContactModel.ContactType.PHONE.getType()) {
            if (resultDefault.getResult().isSuccess()) {
                confirmedPhoneNumber = request.getContact();
                confirmedCountryCode = mobilePhoneCountryCode.getTag().toString();
                confirmedPhoneGreen.setVisibility(View.VISIBLE);
                confirmPhoneGray.setVisibility(View.INVISIBLE);
                contactInfoDto.setPersonalMobilePhone(request.getContact());
                showDialogTopSuccessMessage(getResources().getString(R.string.update_contact_validated_mobile_phone));
            } else {
                confirmedPhoneGreen.setVisibility(View.INVISIBLE);
                // On failure, the previous confirmed* values are kept. Only the buttons flip back
                // to gray.
                confirmPhoneGray.setVisibility(View.VISIBLE);
                showDialogTopErrorMessageNoTitle(getResources().getString(R.string.update_contact_validate_error));
            }
        } else if (request.getContactMethod() == ValidateContactModel.ContactType.EMAIL.getType()) {
            if (resultDefault.getResult().isSuccess()) {
                confirmedEmail = request.getContact();
                confirmedEmailGreen.setVisibility(View.VISIBLE);
                confirmEmailGray.setVisibility(View.INVISIBLE);
                showDialogTopSuccessMessage(getResources().getString(R.string.update_contact_validated_email));
            } else {
                confirmedEmailGreen.setVisibility(View.INVISIBLE);
                confirmEmailGray.setVisibility(View.VISIBLE);
                showDialogTopErrorMessageNoTitle(getResources().getString(R.string.update_contact_validate_error));
            }
        }
    }

    /**
     * Entry point for the host. setAllCountries and setContactInfoDto must be called before it.
     */
    public void fillUIWithData() {
        populateCountries();
        fillContacts();
    }

    /**
     * Copies only values whose green button is visible into the given dto, which need not be the
     * stored one. Unconfirmed edits leave that dto's existing values in place.
     */
    public void getDataFromUI(ContactInfoDto contactInfoDto) {
        //Get contacts
        if (confirmedPhoneGreen.getVisibility() == View.VISIBLE) {
            contactInfoDto.setPersonalMobilePhone(mobilePhoneInput.getText());
            contactInfoDto.setPersonalMobilePhoneCode(mobilePhoneCountryCode.getTag().toString());
        }
        if (confirmedEmailGreen.getVisibility() == View.VISIBLE) {
            contactInfoDto.setPersonalEmail(emailInput.getText());
        }
    }

    public void setAllCountries(List<GenericItem> allCountries) {
        this.allCountries = allCountries;
    }

    void setContactInfoDto(ContactInfoDto contactInfoDto) {
        this.contactInfoDto = contactInfoDto;
    }


    /**
     * Appends one section with a header and the rows built below to the caller's list.
     */
    public void generateDetailsList(ArrayList<Object> listDetailValues) {
        List<ObjectDetailValue> detailValues = createPersonalContactsDetailsList();
        listDetailValues.add(new ObjectDetailValuesWithHeader(getResources().getString(R.string.update_contact_personal_details_title), detailValues));
    }

    /**
     * The phone row is added only when a number is entered and combines the picker label with the
     * formatted number. The email row is always added, even when the email is empty.
     */
    private List<ObjectDetailValue> createPersonalContactsDetailsList() {
        List<ObjectDetailValue> personalDetailsObjectsList = new ArrayList<>();
        if (StringUtils.isNotBlank(mobilePhoneInput.getText())) {
            personalDetailsObjectsList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_mobile_phone), getString(R.string.update_contact_phone_format,
                    StringUtils.isNotBlank(mobilePhoneInput.getText()) ? mobilePhoneCountryCode.getPickerLabel().getText().toString() : "", FormatterUtils.formatPhoneNumber(mobilePhoneInput.getText()))));
        }

        personalDetailsObjectsList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_email), emailInput.getText()));

        return personalDetailsObjectsList;
    }


    /**
     * One confirmed contact is enough to pass. Only when neither green button is showing are
     * errors marked on both fields and false returned.
     */
    public boolean isAllFieldsValid() {
        if (confirmedPhoneGreen.getVisibility() == View.INVISIBLE && confirmedEmailGreen.getVisibility() == View.INVISIBLE) {
            mobilePhoneInput.showErrorMessage();
            emailInput.showErrorMessage(getString(R.string.update_contact_email_error));
            return false;
        }
        return true;
    }
}
