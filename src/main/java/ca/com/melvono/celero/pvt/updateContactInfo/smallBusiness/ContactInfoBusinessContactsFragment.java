/*
 * Form behind the business tab of the small-business contact page. The container pushes the lookup
 * tables and the stored contact info through setters in any order, and each setter calls
 * fillUIIfReady, which populates the pickers once and then copies the stored data into the views
 * once. The country pickers list the North American countries; choosing one repopulates the
 * matching province picker and switches between coded and free-text region fields. The phone code
 * pickers list all countries, and codePosition maps stored entity ids back to picker positions.
 * Later the container reads the same views through isAllFieldsValid, getDataFromUI and
 * generateDetailsList.
 */
package ca.com.melvono.celero.pvt.updateContactInfo.smallBusiness;

import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.payments.bills.ObjectDetailValuesWithHeader;
import ca.com.melvono.celero.pvt.updateContactInfo.Countries;
import ca.com.melvono.celero.pvt.updateContactInfo.LoadingInterface;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.LegalAddress;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.MailingAddress;
import ca.com.melvono.celero.pvt.updateContactInfo.retail.ContactInfoRetailFragment;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.collections.CollectionUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Business tab of the small-business contact information page: the organization's legal and
 * mailing addresses, its phones and e-mail, and the agreement checkbox. ContactInfoSBFragment
 * hands it the lookup tables (provinces, states, countries) and the stored contact info, reads its
 * validity and copies its fields into the ContactInfoDto sent for update.
 */
public class ContactInfoBusinessContactsFragment extends NewBaseFragment {

    /**
     * Length caps applied in initViews: 10 for postal codes, 25 for cities, 35 for address lines
     * and phone numbers, and 50 for e-mail.
     */
    private static final int MAX_LENGTH_10 = 10;
    private static final int MAX_LENGTH_25 = 25;
    private static final int MAX_LENGTH_35 = 35;
    private static final int MAX_LENGTH_50 = 50;

    /**
     * Set only by newInstance and not kept in the arguments bundle; showLoading and hideLoading do
     * nothing while it is null.
     */
    private LoadingInterface loadingInterface;
    /**
     * Stored contact info shown by fillUIIfReady; getDataFromUI writes into whatever DTO it is
     * given, not into this one.
     */
    private ContactInfoDto contactInfoDto;
    /**
     * Lookup tables from the container; fillUIIfReady waits until all four are non-null. Pickers
     * are built from these lists in list order, so a picker position is also an index into its
     * source list.
     */
    private List<GenericItem> northAmericaCountries, provinces, states, allCountries;
    /**
     * True once the five pickers hold their lists; reset in onCreateView because a freshly
     * inflated view starts with empty pickers.
     */
    private boolean pickersPopulated;
    /**
     * True once the stored contact info has been copied into the views; reset by onCreateView and
     * setContactInfoDto so the next fillUIIfReady copies it again.
     */
    private boolean dataFilled;
    /**
     * Kept in a field so onCreateView can reapply the error look to a newly inflated checkbox.
     */
    private boolean checkBoxError;

    private View rootView;
    private CeleroEditText addressLine1, addressLine2, city, stateProvinceOther, postalCode, postalZipCodeOther,
            mailingAddressLine1, mailingAddressLine2, mailingCity, mailingPostalCode, mailingStateProvinceOther, mailingPostalCodeOther,
            mobilePhone, email, homePhone, workPhone;
    private CeleroPickerView countryPicker, stateProvince, mailingCountry, mailingStateProvince,
            mobilePhoneCountryCode, homePhoneCountryCode, workPhoneCountryCode;
    private CheckBox sameAddressCheckbox, agreementCheckbox;
    private ConstraintLayout mailingAddressLayout;
    private Group otherCountryGroup, mailingOtherCountryGroup;
    /**
     * Index 0 is the state/province picker, 1 the postal code field, 2 the group shown for other
     * countries.
     */
    private final View[] legalLayoutComponents = new View[3], mailingLayoutComponents = new View[3];
    /**
     * Entity id of each country to its index in allCountries (and in the phone code pickers).
     */
    private final TreeMap<String, Integer> codePosition = new TreeMap<>();

    /**
     * The empty Bundle gives the fragment an arguments object; the loading callback goes into a
     * field instead.
     */
    public static ContactInfoBusinessContactsFragment newInstance(LoadingInterface loadingInterface) {
        ContactInfoBusinessContactsFragment fragment = new ContactInfoBusinessContactsFragment();
        fragment.loadingInterface = loadingInterface;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_update_contact_info_business_contacts, container, false);
        initViews();
        // A new view has empty pickers and fields, so both stages of fillUIIfReady must run again;
        // if every setter has already run, this one call fills everything.
        pickersPopulated = false;
        dataFilled = false;
        fillUIIfReady();
        // Reapplies an error that was set while no view existed, when setCheckBoxError could only
        // store the flag.
        setCheckBoxError(checkBoxError);
        return rootView;
    }

    // ------------------------------- Data from the container -------------------------------- //

    void setContactInfoDto(ContactInfoDto contactInfoDto) {
        this.contactInfoDto = contactInfoDto;
        // Clearing the flag makes a newly supplied DTO replace whatever an earlier one put into
        // the fields.
        dataFilled = false;
        fillUIIfReady();
    }

    public void setProvinces(List<GenericItem> provinces) {
        // Each table setter stores its list and retries the fill, so the order in which the
        // container calls them does not matter.
        this.provinces = provinces;
        fillUIIfReady();
    }

    public void setStates(List<GenericItem> states) {
        this.states = states;
        fillUIIfReady();
    }

    public void setAllCountries(List<GenericItem> allCountries) {
        this.allCountries = allCountries;
        // The map is rebuilt from scratch so ids from an earlier list are dropped. For entity ids
        // a, b, c the map becomes a→0, b→1, c→2; a repeated id keeps its last index because put
        // overwrites. A null list throws on size().
        codePosition.clear();
        for (int i = 0; i < allCountries.size(); i++) {
            codePosition.put(allCountries.get(i).getEntityId(), i);
        }
        fillUIIfReady();
    }

    public void setNorthAmericaCountries(List<GenericItem> northAmericaCountries) {
        this.northAmericaCountries = northAmericaCountries;
        fillUIIfReady();
    }

    /**
     * Marks the agreement checkbox as missing (true) or clears the mark.
     */
    public void setCheckBoxError(boolean hasError) {
        checkBoxError = hasError;
        // Before onCreateView the checkbox is null, so only the flag is stored; onCreateView
        // applies it later.
        if (agreementCheckbox != null) {
            agreementCheckbox.setButtonDrawable(hasError ? R.drawable.checkbox_error : R.drawable.checkbox);
        }
    }

    /**
     * The pickers are filled once the view and every lookup table are there; the stored contact
     * info is shown once it has arrived too.
     */
    private void fillUIIfReady() {
        // Any missing piece postpones the work; whichever setter or onCreateView call supplies the
        // last piece triggers the fill.
        if (rootView == null || provinces == null || states == null || allCountries == null || northAmericaCountries == null) {
            return;
        }
        // Pickers must be filled before the data, because fillAddress and fillPhone select options
        // by their index in these lists.
        if (!pickersPopulated) {
            // Passing OTHER makes populatePicker use northAmericaCountries, so both country
            // pickers list the North American countries.
            populatePicker(countryPicker, Countries.OTHER.getCountryName());
            populatePicker(mailingCountry, Countries.OTHER.getCountryName());
            populateCodeCountryPicker(mobilePhoneCountryCode);
            populateCodeCountryPicker(homePhoneCountryCode);
            populateCodeCountryPicker(workPhoneCountryCode);
            pickersPopulated = true;
        }
        // Runs once per DTO and view. With no DTO yet, only the pickers are ready, and this part
        // waits for setContactInfoDto.
        if (contactInfoDto != null && !dataFilled) {
            // A missing address leaves its fields as inflated.
            if (contactInfoDto.getLegalAddress() != null) {
                fillAddress(contactInfoDto.getLegalAddress().getAddressLine1(), contactInfoDto.getLegalAddress().getAddressLine2(),
                        contactInfoDto.getLegalAddress().getCity(), contactInfoDto.getLegalAddress().getCountryCode(),
                        contactInfoDto.getLegalAddress().getStateProvince(), contactInfoDto.getLegalAddress().getPostalCode(), false);
            }
            if (contactInfoDto.getMailingAddress() != null) {
                fillAddress(contactInfoDto.getMailingAddress().getAddressLine1(), contactInfoDto.getMailingAddress().getAddressLine2(),
                        contactInfoDto.getMailingAddress().getCity(), contactInfoDto.getMailingAddress().getCountryCode(),
                        contactInfoDto.getMailingAddress().getStateProvince(), contactInfoDto.getMailingAddress().getPostalCode(), true);
            }
            fillPhone(mobilePhone, mobilePhoneCountryCode, contactInfoDto.getMobilePhone(), contactInfoDto.getMobilePhoneCountryCode());
            fillPhone(homePhone, homePhoneCountryCode, contactInfoDto.getHomePhone(), contactInfoDto.getHomePhoneCountryCode());
            fillPhone(workPhone, workPhoneCountryCode, contactInfoDto.getWorkPhone(), contactInfoDto.getWorkPhoneCountryCode());
            // A blank stored e-mail leaves the field untouched.
            if (StringUtils.isNotBlank(contactInfoDto.getEmail())) {
                email.setText(contactInfoDto.getEmail());
            }
            // A null flag counts as unchecked. When the state changes, the listener from initViews
            // shows or hides the mailing layout.
            sameAddressCheckbox.setChecked(Boolean.TRUE.equals(contactInfoDto.getIsSameAddress()));
            dataFilled = true;
        }
    }

    // ------------------------------- Views -------------------------------- //

    private void initViews() {
        mailingAddressLayout = rootView.findViewById(R.id.update_contact_info_retail_mailing_address_layout);
        otherCountryGroup = rootView.findViewById(R.id.update_contact_info_retail_other_country_group);
        mailingOtherCountryGroup = rootView.findViewById(R.id.update_contact_info_retail_mailing_other_country_group);
        addressLine1 = rootView.findViewById(R.id.update_contact_info_retail_address_line_1);
        addressLine2 = rootView.findViewById(R.id.update_contact_info_retail_address_line_2);
        city = rootView.findViewById(R.id.update_contact_info_retail_city);
        stateProvinceOther = rootView.findViewById(R.id.update_contact_info_retail_province_other);
        postalCode = rootView.findViewById(R.id.update_contact_info_retail_postal_code);
        postalZipCodeOther = rootView.findViewById(R.id.update_contact_info_retail_postal_code_other);
        mailingAddressLine1 = rootView.findViewById(R.id.update_contact_info_retail_mailing_address_line_1);
        mailingAddressLine2 = rootView.findViewById(R.id.update_contact_info_retail_mailing_address_line_2);
        mailingCity = rootView.findViewById(R.id.update_contact_info_retail_mailing_city);
        mailingPostalCode = rootView.findViewById(R.id.update_contact_info_retail_mailing_postal_code);
        mailingStateProvinceOther = rootView.findViewById(R.id.update_contact_info_retail_mailing_province_other);
        mailingPostalCodeOther = rootView.findViewById(R.id.update_contact_info_retail_mailing_postal_code_other);
        countryPicker = rootView.findViewById(R.id.update_contact_info_retail_country);
        mailingCountry = rootView.findViewById(R.id.update_contact_info_retail_mailing_country);
        stateProvince = rootView.findViewById(R.id.update_contact_info_retail_province);
        mailingStateProvince = rootView.findViewById(R.id.update_contact_info_retail_mailing_province);
        mobilePhoneCountryCode = rootView.findViewById(R.id.validate_contacts_mobile_phone_country_code);
        homePhoneCountryCode = rootView.findViewById(R.id.update_contact_info_retail_home_phone_country_code);
        workPhoneCountryCode = rootView.findViewById(R.id.update_contact_info_retail_work_phone_country_code);
        mobilePhone = rootView.findViewById(R.id.validate_contacts_mobile_phone_input);
        email = rootView.findViewById(R.id.validate_contacts_email_input);
        homePhone = rootView.findViewById(R.id.update_contact_info_retail_home_phone);
        workPhone = rootView.findViewById(R.id.update_contact_info_retail_work_phone);
        sameAddressCheckbox = rootView.findViewById(R.id.update_contact_info_retail_same_address_checkbox);
        agreementCheckbox = rootView.findViewById(R.id.agreement_checkbox);
        // Tapping the agreement box clears the error look at once, whether the box becomes checked
        // or unchecked.
        agreementCheckbox.setOnClickListener(v -> setCheckBoxError(false));

        // Slots follow the order documented on the arrays; the retail fragment's helper receives
        // them in that order.
        legalLayoutComponents[0] = stateProvince;
        legalLayoutComponents[1] = postalCode;
        legalLayoutComponents[2] = otherCountryGroup;
        mailingLayoutComponents[0] = mailingStateProvince;
        mailingLayoutComponents[1] = mailingPostalCode;
        mailingLayoutComponents[2] = mailingOtherCountryGroup;

        MobileViewUtils.defineMaxInputLength(postalCode, MAX_LENGTH_10);
        MobileViewUtils.defineMaxInputLength(mailingPostalCode, MAX_LENGTH_10);
        MobileViewUtils.defineMaxInputLength(addressLine1, MAX_LENGTH_35);
        MobileViewUtils.defineMaxInputLength(addressLine2, MAX_LENGTH_35);
        MobileViewUtils.defineMaxInputLength(mailingAddressLine1, MAX_LENGTH_35);
        MobileViewUtils.defineMaxInputLength(mailingAddressLine2, MAX_LENGTH_35);
        MobileViewUtils.defineMaxInputLength(city, MAX_LENGTH_25);
        MobileViewUtils.defineMaxInputLength(mailingCity, MAX_LENGTH_25);
        MobileViewUtils.defineMaxInputLength(mobilePhone, MAX_LENGTH_35);
        MobileViewUtils.defineMaxInputLength(email, MAX_LENGTH_50);
        MobileViewUtils.defineMaxInputLength(homePhone, MAX_LENGTH_35);
        MobileViewUtils.defineMaxInputLength(workPhone, MAX_LENGTH_35);

        // The initial visibility matches the box before any data arrives; the listener keeps it in
        // sync afterwards.
        mailingAddressLayout.setVisibility(sameAddressCheckbox.isChecked() ? View.GONE : View.VISIBLE);
        sameAddressCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mailingAddressLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            hideKeyboard();
        });

        // Label change listeners keep each country picker's region views and each phone picker's
        // tag in step with the current selection.
        countryPicker.setPickerLabelChangeListener(() -> onCountryChanged(countryPicker, stateProvince, legalLayoutComponents));
        mailingCountry.setPickerLabelChangeListener(() -> onCountryChanged(mailingCountry, mailingStateProvince, mailingLayoutComponents));
        mobilePhoneCountryCode.setPickerLabelChangeListener(() -> onPhoneCodeChanged(mobilePhoneCountryCode));
        homePhoneCountryCode.setPickerLabelChangeListener(() -> onPhoneCodeChanged(homePhoneCountryCode));
        workPhoneCountryCode.setPickerLabelChangeListener(() -> onPhoneCodeChanged(workPhoneCountryCode));
    }

    private void onCountryChanged(EbkPickerView country, EbkPickerView province, View[] components) {
        // With no selection there is nothing to react to.
        if (CollectionUtils.isEmpty(country.getSelectedItems())) {
            return;
        }
        // This is the text the selected item was built from in populatePicker, i.e. the country's
        // display text; getCountryCode later matches it against that same display text.
        String description = ((SelectionItem) country.getSelectedItems().get(0)).description;
        // For Canada the province picker gets provinces and for USA it gets states; for a label
        // equal to Other it gets northAmericaCountries. Any other label leaves the picker's items
        // unchanged.
        populatePicker(province, description);
        ContactInfoRetailFragment.updateProvincePostalCodeViews(description, components);
        province.resetUI();
    }

    /**
     * The label shows the chosen country's dialling code and the tag keeps its entity id, which
     * getDataFromUI sends.
     */
    private void onPhoneCodeChanged(EbkPickerView codePicker) {
        // Before setAllCountries runs, positions cannot be mapped, so nothing changes.
        if (codePicker.getSelectedPositions().isEmpty() || allCountries == null) {
            return;
        }
        // Positions match allCountries indices because populateCodeCountryPicker built the list in
        // that order.
        GenericItem genericItem = allCountries.get(codePicker.getSelectedPositions().get(0));
        codePicker.getPickerLabel().setText(genericItem.getDescription());
        // The tag is the only place the chosen id is kept; until this runs the tag is null, and
        // getDataFromUI then sends no phone for this picker.
        codePicker.setTag(genericItem.getEntityId());
    }

    private void populatePicker(EbkPickerView pickerView, String country) {
        // Labels are compared ignoring case. An empty or unknown label, or an empty list, leaves
        // the picker's items as they were.
        List<GenericItem> items = null;
        if (country.equalsIgnoreCase(Countries.CANADA.getCountryName())) {
            items = provinces;
        } else if (country.equalsIgnoreCase(Countries.USA.getCountryName())) {
            items = states;
        } else if (country.equalsIgnoreCase(Countries.OTHER.getCountryName())) {
            items = northAmericaCountries;
        }
        if (CollectionUtils.isNotEmpty(items)) {
            ArrayList<SelectionItem> list = new ArrayList<>();
            for (GenericItem item : items) {
                list.add(new SelectionItem(item.getDisplay()));
            }
            pickerView.setListItems(list);
        }
    }

    /**
     * Only called once fillUIIfReady has confirmed that allCountries is set.
     */
    private void populateCodeCountryPicker(EbkPickerView pickerView) {
        ArrayList<SelectionItem> listItems = new ArrayList<>();
        for (GenericItem item : allCountries) {
            // Each entry joins display and description with one space, so display X and
            // description Y give "X Y".
            listItems.add(new SelectionItem(String.format("%s %s", item.getDisplay(), item.getDescription())));
        }
        pickerView.setListItems(listItems);
        // Each phone code picker starts on the first country; fillPhone moves it when a stored
        // code is known.
        pickerView.selectOption(0);
        pickerView.setPickerDialogToolbarTitle(getString(R.string.update_contact_info_country_select));
    }

    /**
     * Writes one stored address into either the legal or the mailing views; null lines and city
     * become empty text. The country is selected first because the region and postal targets
     * depend on it.
     */
    private void fillAddress(String line1, String line2, String cityName, String countryCode, String stateProvinceCode,
                             String postal, boolean isMailing) {
        (isMailing ? mailingAddressLine1 : addressLine1).setText(StringUtils.defaultString(line1));
        (isMailing ? mailingAddressLine2 : addressLine2).setText(StringUtils.defaultString(line2));
        (isMailing ? mailingCity : city).setText(StringUtils.defaultString(cityName));
        CeleroPickerView country = isMailing ? mailingCountry : countryPicker;
        // The stored code is matched against each entry's value. The matching index is valid for
        // the picker because the picker lists northAmericaCountries in the same order. With no
        // match, or a null code, the earlier selection stays.
        if (countryCode != null) {
            for (int i = 0; i < northAmericaCountries.size(); i++) {
                if (countryCode.equalsIgnoreCase(northAmericaCountries.get(i).getValue())) {
                    country.selectOption(i);
                    break;
                }
            }
        }
        // The label is read back from the picker rather than from countryCode, so an unmatched
        // code falls back to the currently selected country, or to an empty label if none is
        // selected.
        String countryLabel = selectedDescription(country);
        boolean isCanadaOrUSA = isCanadaOrUSA(countryLabel);
        if (stateProvinceCode != null) {
            // An unknown province or state code selects the first entry, because
            // getProvinceStatePosition returns 0.
            if (isCanadaOrUSA) {
                (isMailing ? mailingStateProvince : stateProvince).selectOption(getProvinceStatePosition(stateProvinceCode, countryLabel));
            } else {
                (isMailing ? mailingStateProvinceOther : stateProvinceOther).setText(stateProvinceCode);
            }
        }
        // The postal code goes to the coded field or the free-text field by the same country test
        // that placed the region.
        if (StringUtils.isNotBlank(postal)) {
            if (isMailing) {
                (isCanadaOrUSA ? mailingPostalCode : mailingPostalCodeOther).setText(postal);
            } else {
                (isCanadaOrUSA ? postalCode : postalZipCodeOther).setText(postal);
            }
        }
    }

    private void fillPhone(CeleroEditText phone, CeleroPickerView code, String number, String countryCode) {
        // A blank or unknown code leaves the picker on its current option, which is the first
        // country after populateCodeCountryPicker.
        if (StringUtils.isNotBlank(countryCode) && codePosition.containsKey(countryCode)) {
            code.selectOption(codePosition.get(countryCode));
        }
        if (StringUtils.isNotBlank(number)) {
            phone.setText(number);
        }
    }

    /**
     * Callers pass the output of selectedDescription, which is never null.
     */
    private static boolean isCanadaOrUSA(String country) {
        return country.equalsIgnoreCase(Countries.CANADA.getCountryName()) || country.equalsIgnoreCase(Countries.USA.getCountryName());
    }

    private static String selectedDescription(EbkPickerView picker) {
        // Returns an empty string instead of null when nothing is selected, so callers can call
        // equalsIgnoreCase on the result safely.
        if (CollectionUtils.isNotEmpty(picker.getSelectedItems()) && picker.getSelectedItems().get(0) != null) {
            return StringUtils.defaultString(((SelectionItem) picker.getSelectedItems().get(0)).description);
        }
        return "";
    }

    private int getProvinceStatePosition(String code, String country) {
        // Any label other than Canada takes the state list; callers only reach this with Canada or
        // USA.
        List<GenericItem> items = country.equalsIgnoreCase(Countries.CANADA.getCountryName()) ? provinces : states;
        for (int i = 0; i < items.size(); i++) {
            if (code.equalsIgnoreCase(items.get(i).getValue())) {
                return i;
            }
        }
        // Falls back to the first entry when the code is not in the list.
        return 0;
    }

    private String getProvinceStateCode(EbkPickerView province, String country) {
        List<GenericItem> items = country.equalsIgnoreCase(Countries.CANADA.getCountryName()) ? provinces : states;
        // Expects a selection in the province picker; get(0) on an empty selection list throws.
        // The position indexes provinces or states because populatePicker filled the picker from
        // that list in order.
        return items.get(province.getSelectedPositions().get(0)).getValue();
    }

    private String getCountryCode(String countryLabel) {
        for (GenericItem item : northAmericaCountries) {
            // Matches by display text because the picker holds only display text; an empty or
            // unknown label yields an empty code.
            if (item.getDisplay().equalsIgnoreCase(countryLabel)) {
                return item.getValue();
            }
        }
        return "";
    }

    // ------------------------------- Read by the container -------------------------------- //

    /**
     * Every field is checked, so each shows its own error; the agreement must be accepted.
     */
    public boolean isAllFieldsValid() {
        // Before the view exists nothing can be read, so the form counts as invalid.
        if (rootView == null) {
            return false;
        }
        // Each check uses &= rather than && so every validator runs and shows its own error even
        // after an earlier one fails.
        boolean isAllValid = MobileViewUtils.validateEditText(addressLine1);
        isAllValid &= MobileViewUtils.validateEditText(city);
        isAllValid &= MobileViewUtils.validatePicker(countryPicker);
        isAllValid &= isRegionValid(countryPicker, stateProvince, postalCode, stateProvinceOther, postalZipCodeOther);
        // With the same-address box checked, the mailing fields are hidden and skipped here.
        if (!sameAddressCheckbox.isChecked()) {
            isAllValid &= MobileViewUtils.validateEditText(mailingAddressLine1);
            isAllValid &= MobileViewUtils.validateEditText(mailingCity);
            isAllValid &= MobileViewUtils.validatePicker(mailingCountry);
            isAllValid &= isRegionValid(mailingCountry, mailingStateProvince, mailingPostalCode, mailingStateProvinceOther, mailingPostalCodeOther);
        }
        // A blank e-mail passes; only a non-blank address is checked.
        if (StringUtils.isNotBlank(email.getText()) && MobileViewUtils.isTopLevelDomainInvalid(email.getText())) {
            email.showErrorMessage(getString(R.string.error_invalid_email));
            isAllValid = false;
        }
        if (MobileViewUtils.isCheckboxNotChecked(agreementCheckbox)) {
            setCheckBoxError(true);
            isAllValid = false;
        }
        return isAllValid;
    }

    /**
     * Validates the region pair that matches the selected country: the picker and postal field for
     * Canada or USA, the two free-text fields otherwise.
     */
    private boolean isRegionValid(EbkPickerView country, EbkPickerView province, CeleroEditText postal,
                                  CeleroEditText provinceOther, CeleroEditText postalOther) {
        // Returns true when no country is selected, because validatePicker on the country picker
        // already reports that case.
        if (CollectionUtils.isEmpty(country.getSelectedItems())) {
            return true;
        }
        if (isCanadaOrUSA(selectedDescription(country))) {
            // The single & evaluates both validators, so both fields show their errors.
            return MobileViewUtils.validatePicker(province) & MobileViewUtils.validateEditText(postal);
        }
        return MobileViewUtils.validateEditText(provinceOther) & MobileViewUtils.validateEditText(postalOther);
    }

    /**
     * Copies the addresses, phones and e-mail into the DTO; the mailing address is the legal one
     * when the same-address box is checked.
     */
    public void getDataFromUI(ContactInfoDto dto) {
        // The legal country label decides whether the region and postal code come from the coded
        // picker and field or from the free-text fields.
        String country = selectedDescription(countryPicker);
        LegalAddress legalAddress = new LegalAddress();
        legalAddress.setAddressLine1(addressLine1.getText());
        legalAddress.setAddressLine2(addressLine2.getText());
        legalAddress.setCity(city.getText());
        legalAddress.setCountryCode(getCountryCode(country));
        // For Canada or USA this calls getProvinceStateCode, which needs a chosen province or
        // state.
        legalAddress.setStateProvince(isCanadaOrUSA(country) ? getProvinceStateCode(stateProvince, country) : stateProvinceOther.getText());
        legalAddress.setPostalCode(isCanadaOrUSA(country) ? postalCode.getText() : postalZipCodeOther.getText());
        dto.setLegalAddress(legalAddress);

        MailingAddress mailingAddress = new MailingAddress();
        // Copies the legal values already built above instead of rereading the views.
        if (sameAddressCheckbox.isChecked()) {
            mailingAddress.setAddressLine1(legalAddress.getAddressLine1());
            mailingAddress.setAddressLine2(legalAddress.getAddressLine2());
            mailingAddress.setCity(legalAddress.getCity());
            mailingAddress.setCountryCode(legalAddress.getCountryCode());
            mailingAddress.setStateProvince(legalAddress.getStateProvince());
            mailingAddress.setPostalCode(legalAddress.getPostalCode());
        } else {
            String mailingCountryLabel = selectedDescription(mailingCountry);
            boolean northAmerican = isCanadaOrUSA(mailingCountryLabel);
            mailingAddress.setAddressLine1(mailingAddressLine1.getText());
            mailingAddress.setAddressLine2(mailingAddressLine2.getText());
            mailingAddress.setCity(mailingCity.getText());
            mailingAddress.setCountryCode(getCountryCode(mailingCountryLabel));
            mailingAddress.setStateProvince(northAmerican ? getProvinceStateCode(mailingStateProvince, mailingCountryLabel) : mailingStateProvinceOther.getText());
            mailingAddress.setPostalCode(northAmerican ? mailingPostalCode.getText() : mailingPostalCodeOther.getText());
        }
        dto.setMailingAddress(mailingAddress);
        dto.setIsSameAddress(sameAddressCheckbox.isChecked());

        // A phone is sent only when the number is non-blank and the code tag is set; otherwise the
        // DTO's existing phone fields keep whatever they already held.
        if (StringUtils.isNotBlank(mobilePhone.getText()) && mobilePhoneCountryCode.getTag() != null) {
            dto.setMobilePhone(mobilePhone.getText());
            dto.setMobilePhoneCountryCode(mobilePhoneCountryCode.getTag().toString());
        }
        if (StringUtils.isNotBlank(homePhone.getText()) && homePhoneCountryCode.getTag() != null) {
            dto.setHomePhone(homePhone.getText());
            dto.setHomePhoneCountryCode(homePhoneCountryCode.getTag().toString());
        }
        if (StringUtils.isNotBlank(workPhone.getText()) && workPhoneCountryCode.getTag() != null) {
            dto.setWorkPhone(workPhone.getText());
            dto.setWorkPhoneCountryCode(workPhoneCountryCode.getTag().toString());
        }
        // A blank e-mail leaves the DTO's e-mail as it was.
        if (StringUtils.isNotBlank(email.getText())) {
            dto.setEmail(email.getText());
        }
    }

    /**
     * Adds the summary of this tab (legal address, mailing address, phones and e-mail) to the
     * confirmation page's list.
     */
    public void generateDetailsList(ArrayList<Object> listDetailValues) {
        // Sections are added in this order: legal address, then mailing address, then phones and
        // e-mail.
        listDetailValues.add(new ObjectDetailValuesWithHeader(getString(R.string.update_contact_info_legal_address),
                addressDetails(addressLine1, addressLine2, city, countryPicker, stateProvince, postalCode, stateProvinceOther, postalZipCodeOther)));
        // With the same-address box checked the legal views are reused, so both sections show
        // identical rows.
        listDetailValues.add(new ObjectDetailValuesWithHeader(getString(R.string.update_contact_mailing_address),
                sameAddressCheckbox.isChecked()
                        ? addressDetails(addressLine1, addressLine2, city, countryPicker, stateProvince, postalCode, stateProvinceOther, postalZipCodeOther)
                        : addressDetails(mailingAddressLine1, mailingAddressLine2, mailingCity, mailingCountry, mailingStateProvince,
                        mailingPostalCode, mailingStateProvinceOther, mailingPostalCodeOther)));
        // Contact rows run mobile, e-mail, home, work; blank entries are skipped.
        List<ObjectDetailValue> contacts = new ArrayList<>();
        addPhoneDetail(contacts, R.string.update_contact_mobile_phone, mobilePhone, mobilePhoneCountryCode);
        if (StringUtils.isNotBlank(email.getText())) {
            contacts.add(new ObjectDetailValue(getString(R.string.update_contact_email), email.getText()));
        }
        addPhoneDetail(contacts, R.string.update_contact_home_phone, homePhone, homePhoneCountryCode);
        addPhoneDetail(contacts, R.string.update_contact_work_phone, workPhone, workPhoneCountryCode);
        listDetailValues.add(new ObjectDetailValuesWithHeader(getString(R.string.update_contact_phone_and_email), contacts));
    }

    private void addPhoneDetail(List<ObjectDetailValue> contacts, int label, CeleroEditText phone, CeleroPickerView code) {
        if (StringUtils.isNotBlank(phone.getText())) {
            // The picker label holds the dialling code set by onPhoneCodeChanged; it fills the
            // phone format string together with the formatted number.
            contacts.add(new ObjectDetailValue(getString(label), getString(R.string.update_contact_phone_format,
                    code.getPickerLabel().getText().toString(), FormatterUtils.formatPhoneNumber(phone.getText()))));
        }
    }

    /**
     * Builds the rows of one address section from its views; used for both the legal and the
     * mailing sections.
     */
    private List<ObjectDetailValue> addressDetails(CeleroEditText line1, CeleroEditText line2, CeleroEditText cityView,
                                                   CeleroPickerView country, CeleroPickerView province, CeleroEditText postal,
                                                   CeleroEditText provinceOther, CeleroEditText postalOther) {
        List<ObjectDetailValue> details = new ArrayList<>();
        details.add(new ObjectDetailValue(getString(R.string.update_contact_info_address_line_1), line1.getText()));
        if (StringUtils.isNotBlank(line2.getText())) {
            details.add(new ObjectDetailValue(getString(R.string.update_contact_info_address_line_2), line2.getText()));
        }
        details.add(new ObjectDetailValue(getString(R.string.update_contact_info_city), cityView.getText()));
        String countryLabel = selectedDescription(country);
        details.add(new ObjectDetailValue(getString(R.string.update_contact_info_country), countryLabel));
        // For Canada or USA the rows show the province picker's text and the coded postal field,
        // labelled as province and postal code for Canada or state and zip code for USA; other
        // countries show the free-text fields under combined labels.
        if (isCanadaOrUSA(countryLabel)) {
            boolean isCanada = countryLabel.equalsIgnoreCase(Countries.CANADA.getCountryName());
            details.add(new ObjectDetailValue(getString(isCanada ? R.string.update_contact_info_province : R.string.update_contact_info_state),
                    selectedDescription(province)));
            details.add(new ObjectDetailValue(getString(isCanada ? R.string.update_contact_info_postal_code : R.string.update_contact_info_zip_code),
                    postal.getText()));
        } else {
            details.add(new ObjectDetailValue(getString(R.string.update_contact_info_province_state), provinceOther.getText()));
            details.add(new ObjectDetailValue(getString(R.string.update_contact_info_postal_zip_code), postalOther.getText()));
        }
        return details;
    }

    @Override
    public void showLoading() {
        // Loading requests go to the container's indicator and are ignored when there is none.
        if (loadingInterface != null) {
            loadingInterface.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingInterface != null) {
            loadingInterface.hideLoading();
        }
    }
}
