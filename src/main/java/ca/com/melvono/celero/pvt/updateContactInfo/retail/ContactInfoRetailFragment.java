/*
 * Runs the retail "update contact info" screen: the legal address, an optional separate mailing
 * address, and the phone and email contacts. On creation it asks for four lookup tables
 * (provinces, states, all countries and the country list used for addresses). Each table fills its
 * pickers, and once four results have come in, the stored contact info is requested and copied
 * into the form. Mobile and email must be verified through ValidateContactPresenter before they
 * count as confirmed, which is shown by swapping a gray validate button for a green verified one.
 * On confirm, the form is validated, built into a ContactInfoDto and a summary list, and both are
 * handed to the parent ContactInfoManager for the next page.
 */
package ca.com.melvono.celero.pvt.updateContactInfo.retail;

import android.content.Intent;
import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.genericTable.GenericTableModel;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactDialog;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactModel;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactPresenter;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactRequest;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactView;
import ca.com.melvono.celero.pvt.payments.bills.ObjectDetailValuesWithHeader;
import ca.com.melvono.celero.pvt.updateContactInfo.ContactInfoManager;
import ca.com.melvono.celero.pvt.updateContactInfo.Countries;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.LegalAddress;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.MailingAddress;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;
import ca.com.melvono.celero.utils.security.MobileFilterUtils;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import moxy.presenter.InjectPresenter;

public class ContactInfoRetailFragment extends NewBaseFragment implements
        ContactInfoManager.OnGetContactInfoInterface, GenericTableView, ContentView, ValidateContactView {

    /**
     * These are the character limits applied in defineMaxInputLength: 10 for postal codes, 25 for
     * cities, 35 for address lines and phones, and 50 for the email.
     */
    private static final int MAX_LENGTH_10 = 10;
    private static final int MAX_LENGTH_25 = 25;
    private static final int MAX_LENGTH_35 = 35;
    private static final int MAX_LENGTH_50 = 50;
    private static final int PROVINCE_TABLE_ID = 0;
    private static final int STATE_TABLE_ID = 1;
    private static final int COUNTRIES_TABLE_ID = 2;
    /**
     * Matches the last case label in onGetGenericTablesResultSuccess, which is the table that
     * fills the legal and mailing country pickers.
     */
    private static final int COUNTRIES_CONTACT_DETAILS_ID = 9;
    /**
     * The same tag is sent with the content request and with the contact info request. It equals
     * getClass().hashCode() used in getGenericTables as long as the runtime class is this one.
     */
    private static final Integer COMPONENT_TAG = ContactInfoRetailFragment.class.hashCode();

    /**
     * Inflated in onCreateView. Every view lookup in initializeUI and the loading overlay calls go
     * through this layout.
     */
    public SuperRelativeLayout rootView;

    @InjectPresenter
    GenericTablePresenter genericTablePresenter;
    @InjectPresenter
    ValidateContactPresenter validateContactPresenter;
    private ContactInfoManager contactInfoManager;

    private CeleroEditText addressLine1, addressLine2, city, stateProvinceOther, postalCode, postalZipCodeOther, mobilePhone, email, homePhone, workPhone,
            mailingAddressLine1, mailingAddressLine2, mailingCity, mailingPostalCode, mailingStateProvinceOther, mailingPostalCodeOther;
    private CeleroPickerView countryPicker, stateProvince, mailingCountry, mailingStateProvince,
            mobilePhoneCountryCode, homePhoneCountryCode, workPhoneCountryCode;
    private CheckBox sameAddressCheckbox, agreementCheckbox;
    private Button validatePhoneGray, validatedPhoneGreen, validateEmailGray, validatedEmailGreen;
    /**
     * Maps a country entity id to its index in allCountries, which is also its index in the three
     * phone code pickers. fillContacts uses it to select the stored dialing code.
     */
    private TreeMap<String, Integer> codePosition;
    /**
     * Each list is filled from a lookup table result. Picker positions are indexes into these
     * lists, so a list and the picker built from it must keep the same order.
     */
    private List<GenericItem> northAmericaCountries, provinces, states, allCountries;
    /**
     * Counts successful table results. When it reaches 4, the contact info request is sent.
     */
    private int areAllPickersPopulated;
    private ConstraintLayout mailingAddressLayout;
    private Group otherCountryGroup, mailingOtherCountryGroup;
    /**
     * Each array holds, in order, the state or province picker, the postal code field and the
     * "other country" group. changeNamesProvincePostalCodeViews casts index 0 and index 1, so that
     * order is required.
     */
    private final View[] legalLayoutComponents = new View[3], mailingLayoutComponents = new View[3];
    /**
     * The verified values are the mobile number and email last loaded or confirmed.
     * initialMobileCode is the dialing code entity id that goes with the verified mobile, and link
     * is the agreement URL from the content result.
     */
    private String verifiedEmail, verifiedMobilePhone, initialMobileCode, link;
    private TextView agreementLink;

    @InjectPresenter
    ContentPresenter contentPresenter;

    public static ContactInfoRetailFragment newInstance() {

        Bundle args = new Bundle();

        ContactInfoRetailFragment fragment = new ContactInfoRetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * viewLayout[0] must be an EbkPickerView and viewLayout[1] an EbkEditTextView. The picker gets
     * its label, dialog title and error text switched between province and state wording, then
     * refreshUI redraws it.
     */
    private static void changeNamesProvincePostalCodeViews(boolean isInCanada, View[] viewLayout) {
        ((EbkPickerView) viewLayout[0]).setPickerFloatingLabelText(viewLayout[0].getResources().getString(isInCanada ?
                R.string.update_contact_info_province : R.string.update_contact_info_state));
        ((EbkPickerView) viewLayout[0]).setPickerDialogToolbarTitle(viewLayout[0].getResources().getString(isInCanada ?
                R.string.update_contact_info_province_select : R.string.update_contact_info_state_select));
        ((EbkPickerView) viewLayout[0]).setPickerErrorMessageText(viewLayout[0].getResources().getString(isInCanada ?
                R.string.update_contact_province_error : R.string.update_contact_state_error));
        ((EbkPickerView) viewLayout[0]).refreshUI();
        ((EbkEditTextView) viewLayout[1]).setLabelText(viewLayout[1].getResources()
                .getString(isInCanada ? R.string.update_contact_info_postal_code : R.string.update_contact_info_zip_code));
    }

    /**
     * Runs before every full validation, so errors left from a previous confirm attempt do not
     * stay on fields that are now valid.
     */
    private void cleanAllErrors() {
        addressLine1.hideErrorMessage();
        addressLine2.hideErrorMessage();
        city.hideErrorMessage();
        countryPicker.hideError();
        stateProvince.hideError();
        stateProvinceOther.hideErrorMessage();
        postalCode.hideErrorMessage();
        postalZipCodeOther.hideErrorMessage();
        mailingAddressLine1.hideErrorMessage();
        mailingAddressLine2.hideErrorMessage();
        mailingCity.hideErrorMessage();
        mailingPostalCode.hideErrorMessage();
        mobilePhone.hideErrorMessage();
        email.hideErrorMessage();
        homePhone.hideErrorMessage();
        workPhone.hideErrorMessage();
    }

    /**
     * A code that is missing from northAmericaCountries selects position 0 instead of failing.
     */
    private void countrySelector(String code, EbkPickerView pickerView) {
        int selected = 0;
        for (int i = 0; i < northAmericaCountries.size(); i++) {
            // The match is case-insensitive against the item value, and break keeps the first
            // matching index. For values ["AA", "BB"] and code "bb", position 1 is selected.
            if (code.equalsIgnoreCase(northAmericaCountries.get(i).getValue())) {
                selected = i;
                break;
            }
        }
        pickerView.selectOption(selected);
    }

    /**
     * Builds the "phone and email" summary section. Mobile and email appear only when they are
     * both non-blank and shown as verified. Home and work phones appear whenever they are
     * non-blank.
     */
    private List<ObjectDetailValue> createContactsDetailsList() {
        List<ObjectDetailValue> contactsDetailsList = new ArrayList<>();
        // Each phone line is formatted by the phone_format string from the picker label text and
        // FormatterUtils' formatted number, so the summary shows what the user sees in the code
        // picker.
        if (StringUtils.isNotBlank(mobilePhone.getText()) && (validatedPhoneGreen.getVisibility() == View.VISIBLE)) {
            contactsDetailsList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_mobile_phone),
                    getString(R.string.update_contact_phone_format, mobilePhoneCountryCode.getPickerLabel().getText().toString(),
                            FormatterUtils.formatPhoneNumber(mobilePhone.getText()))));
        }
        if (StringUtils.isNotBlank(email.getText()) && (validatedEmailGreen.getVisibility() == View.VISIBLE)) {
            contactsDetailsList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_email), email.getText()));
        }
        if (StringUtils.isNotBlank(homePhone.getText())) {
            contactsDetailsList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_home_phone),
                    getString(R.string.update_contact_phone_format, homePhoneCountryCode.getPickerLabel().getText().toString(),
                            FormatterUtils.formatPhoneNumber(homePhone.getText()))));
        }
        if (StringUtils.isNotBlank(workPhone.getText())) {
            contactsDetailsList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_work_phone),
                    getString(R.string.update_contact_phone_format, workPhoneCountryCode.getPickerLabel().getText().toString(),
                            FormatterUtils.formatPhoneNumber(workPhone.getText()))));
        }

        return contactsDetailsList;
    }

    /**
     * Reads the legal address fields into a LegalAddress. Which state and postal code fields are
     * read depends on whether the selected country is Canada, the USA or another country.
     */
    private LegalAddress createLegalAddress() {
        LegalAddress legalAddress = new LegalAddress();
        legalAddress.setAddressLine1(addressLine1.getText());
        legalAddress.setAddressLine2(addressLine2.getText());
        legalAddress.setCity(city.getText());
        // Assumes the country picker has a selection. isAllFieldsValid checks it before this runs
        // on the confirm path.
        String country = countryPicker.getSelectedItems().get(0).description;
        String countryCode = "";
        // There is no break, so if several items share the display text, the last one's value is
        // used. If none matches, the country code stays an empty string.
        for (GenericItem item : northAmericaCountries) {
            if (item.getDisplay().equalsIgnoreCase(country)) {
                countryCode = item.getValue();
            }
        }
        legalAddress.setCountryCode(countryCode);
        EbkEditTextView postalCodeView;
        // For Canada or the USA the province or state is a picker index turned into a code. Any
        // other country takes free text from stateProvinceOther and postalZipCodeOther.
        if (country.equalsIgnoreCase(Countries.CANADA.getCountryName())
                || country.equalsIgnoreCase(Countries.USA.getCountryName())) {
            // getProvinceStateCode indexes provinces or states by the picker position, so the
            // picker must have been filled from the same list.
            legalAddress.setStateProvince(getProvinceStateCode(stateProvince.getSelectedPositions().get(0), country));
            postalCodeView = postalCode;
        } else {
            legalAddress.setStateProvince(stateProvinceOther.getText());
            postalCodeView = postalZipCodeOther;
        }
        legalAddress.setPostalCode(postalCodeView.getText());

        return legalAddress;
    }

    private List<ObjectDetailValue> createLegalAddressDetailList() {
        List<ObjectDetailValue> legalAddressDetailList = new ArrayList<>();
        legalAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_address_line_1), addressLine1.getText()));
        if (StringUtils.isNotBlank(addressLine2.getText())) {
            legalAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_address_line_2), addressLine2.getText()));
        }
        legalAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_city), city.getText()));
        String selectedCountry = countryPicker.getSelectedItems().get(0).description;
        // Canada picks the province and postal code labels, and the USA picks the state and zip
        // code labels. Other countries use the combined province/state and postal/zip labels
        // together with the free-text fields.
        if (selectedCountry.equalsIgnoreCase(Countries.CANADA.getCountryName())
                || selectedCountry.equalsIgnoreCase(Countries.USA.getCountryName())) {
            legalAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_country), selectedCountry));
            legalAddressDetailList.add(new ObjectDetailValue(getResources().getString(selectedCountry.equalsIgnoreCase(Countries.CANADA.getCountryName())
                    ? R.string.update_contact_info_province : R.string.update_contact_info_state),
                    stateProvince.getSelectedItems().get(0).description));
            legalAddressDetailList.add(new ObjectDetailValue(getResources().getString(selectedCountry.equalsIgnoreCase(Countries.CANADA.getCountryName())
                    ? R.string.update_contact_info_postal_code : R.string.update_contact_info_zip_code), postalCode.getText()));
        } else {
            legalAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_country), selectedCountry));
            legalAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_province_state), stateProvinceOther.getText()));
            legalAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_postal_zip_code), postalZipCodeOther.getText()));
        }
        return legalAddressDetailList;
    }

    /**
     * When the same-address box is checked, the mailing address is copied from the legal address
     * fields. Otherwise it is read from the mailing fields.
     */
    private MailingAddress createMailingAddress() {
        MailingAddress mailingAddress = new MailingAddress();
        EbkEditTextView mailingPostalCodeView;
        // The mailing country code is looked up by display text in allCountries, the same way the
        // legal address uses northAmericaCountries. Any later match overwrites an earlier one.
        if (!sameAddressCheckbox.isChecked()) {
            mailingAddress.setAddressLine1(mailingAddressLine1.getText());
            mailingAddress.setAddressLine2(mailingAddressLine2.getText());
            mailingAddress.setCity(mailingCity.getText());
            String mailingCountryLabel = mailingCountry.getSelectedItems().get(0).description;
            String mailingCountryCode = "";
            for (GenericItem item : allCountries) {
                if (item.getDisplay().equalsIgnoreCase(mailingCountryLabel)) {
                    mailingCountryCode = item.getValue();
                }
            }
            mailingAddress.setCountryCode(mailingCountryCode);
            if (mailingCountryLabel.equalsIgnoreCase(Countries.CANADA.getCountryName())
                    || mailingCountryLabel.equalsIgnoreCase(Countries.USA.getCountryName())) {
                mailingAddress.setStateProvince(getProvinceStateCode(mailingStateProvince.getSelectedPositions().get(0), mailingCountryLabel));
                mailingPostalCodeView = mailingPostalCode;
            } else {
                mailingAddress.setStateProvince(mailingStateProvinceOther.getText());
                mailingPostalCodeView = mailingPostalCodeOther;
            }
        } else {
            // Mirrors createLegalAddress, except that the country code comes from allCountries
            // instead of northAmericaCountries.
            mailingAddress.setAddressLine1(addressLine1.getText());
            mailingAddress.setAddressLine2(addressLine2.getText());
            mailingAddress.setCity(city.getText());
            String country = countryPicker.getSelectedItems().get(0).description;
            String countryCode = "";
            for (GenericItem item : allCountries) {
                if (item.getDisplay().equalsIgnoreCase(country)) {
                    countryCode = item.getValue();
                }
            }
            mailingAddress.setCountryCode(countryCode);
            if (country.equalsIgnoreCase(Countries.CANADA.getCountryName())
                    || country.equalsIgnoreCase(Countries.USA.getCountryName())) {
                mailingAddress.setStateProvince(getProvinceStateCode(stateProvince.getSelectedPositions().get(0), country));
                mailingPostalCodeView = postalCode;
            } else {
                mailingAddress.setStateProvince(stateProvinceOther.getText());
                mailingPostalCodeView = postalZipCodeOther;
            }
        }
        // The postal code view was picked in the country branch above: the picker-based field for
        // Canada and the USA, and the "other" field for anything else.
        mailingAddress.setPostalCode(mailingPostalCodeView.getText());
        return mailingAddress;
    }

    /**
     * Builds the mailing summary lines from either the mailing fields or the legal fields, with
     * the same choice as createMailingAddress. Every branch here uses the province and postal code
     * labels.
     */
    private List<ObjectDetailValue> createMailingAddressDetailsList() {
        List<ObjectDetailValue> mailingAddressDetailList = new ArrayList<>();
        // Reading mailingCountry.getSelectedItems().get(0) needs a mailing country selection,
        // which isAllFieldsValid requires when the box is unchecked.
        if (!sameAddressCheckbox.isChecked()) {
            mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_address_line_1), mailingAddressLine1.getText()));
            if (StringUtils.isNotBlank(mailingAddressLine2.getText())) {
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_address_line_2), mailingAddressLine2.getText()));
            }
            mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_city), mailingCity.getText()));
            String mailingCountryLabel = mailingCountry.getSelectedItems().get(0).description;
            if (mailingCountryLabel.equalsIgnoreCase(Countries.CANADA.getCountryName())
                    || mailingCountryLabel.equalsIgnoreCase(Countries.USA.getCountryName())) {
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_country), mailingCountryLabel));
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_province),
                        mailingStateProvince.getSelectedItems().get(0).description));
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_postal_code),
                        mailingPostalCode.getText()));
            } else {
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_country), mailingCountryLabel));
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_province), mailingStateProvinceOther.getText()));
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_postal_code), mailingPostalCodeOther.getText()));
            }
        } else {
            // With the box checked the summary repeats the legal address values, so both sections
            // show the same lines.
            mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_address_line_1), addressLine1.getText()));
            if (StringUtils.isNotBlank(addressLine2.getText())) {
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_address_line_2), addressLine2.getText()));
            }
            mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_city), city.getText()));
            String country = countryPicker.getSelectedItems().get(0).description;
            if (country.equalsIgnoreCase(Countries.CANADA.getCountryName())
                    || country.equalsIgnoreCase(Countries.USA.getCountryName())) {
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_country), country));
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_province),
                        stateProvince.getSelectedItems().get(0).description));
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_postal_code),
                        postalCode.getText()));
            } else {
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_country), country));
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_province),
                        stateProvinceOther.getText()));
                mailingAddressDetailList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_postal_code),
                        postalZipCodeOther.getText()));
            }
        }
        return mailingAddressDetailList;
    }

    /**
     * Positions follow allCountries order. For entity ids [A, B, C] the map holds A→0, B→1, C→2. A
     * repeated id keeps its last position.
     */
    private void createMapForCodeCountries() {
        // The map is created once and reused. A later countries result overwrites entries by key,
        // but it does not remove keys that are no longer present.
        if (codePosition == null)
            codePosition = new TreeMap<>();
        int i = 0;
        for (GenericItem item : allCountries) {
            codePosition.put(item.getEntityId(), i);
            i++;
        }
    }

    /**
     * Limits the four address line fields to the symbol set in CONTACT_DETAILS_ADDRESS_SYMBOLS.
     * City and postal fields are not covered here.
     */
    private void defineAllowedSymbols() {
        MobileViewUtils.defineAllowedSymbols(addressLine1, MobileFilterUtils.CONTACT_DETAILS_ADDRESS_SYMBOLS);
        MobileViewUtils.defineAllowedSymbols(addressLine2, MobileFilterUtils.CONTACT_DETAILS_ADDRESS_SYMBOLS);
        MobileViewUtils.defineAllowedSymbols(mailingAddressLine1, MobileFilterUtils.CONTACT_DETAILS_ADDRESS_SYMBOLS);
        MobileViewUtils.defineAllowedSymbols(mailingAddressLine2, MobileFilterUtils.CONTACT_DETAILS_ADDRESS_SYMBOLS);
    }

    /**
     * Applied once in initializeUI. The "other" postal code, state and mailing fields get no limit
     * from this method.
     */
    private void defineMaxInputLength() {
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
    }

    /**
     * Fills the phone and email part of the form from the loaded DTO. A stored mobile or email is
     * treated as already verified, so its green button is shown.
     */
    private void fillContacts(ContactInfoDto contactInfoDto) {
        String mobileCodeCtr = contactInfoDto.getMobilePhoneCountryCode();
        String homeCodeCtr = contactInfoDto.getHomePhoneCountryCode();
        String workCodeCtr = contactInfoDto.getWorkPhoneCountryCode();

        if (mobileCodeCtr != null && !mobileCodeCtr.isEmpty()) {
            // codePosition.get returns the index of the stored dialing code. The picker listener
            // then sets the label and the entity id tag that isCodeChanged compares with
            // initialMobileCode.
            mobilePhoneCountryCode.selectOption(codePosition.get(mobileCodeCtr));
            initialMobileCode = mobileCodeCtr;
        }
        if (homeCodeCtr != null && !homeCodeCtr.isEmpty()) {
            homePhoneCountryCode.selectOption(codePosition.get(homeCodeCtr));
        }
        if (workCodeCtr != null && !workCodeCtr.isEmpty()) {
            workPhoneCountryCode.selectOption(codePosition.get(workCodeCtr));
        }
        // The gray phone button starts disabled. The phone watcher enables it only once the mobile
        // field has text.
        validatePhoneGray.setEnabled(false);
        // A non-empty stored mobile shows the green button. If there is none, the gray one is
        // shown and the field is left as it is.
        if ((contactInfoDto.getMobilePhone() != null) && !contactInfoDto.getMobilePhone().isEmpty()) {
            validatePhoneGray.setVisibility(View.INVISIBLE);
            validatedPhoneGreen.setVisibility(View.VISIBLE);
            mobilePhone.setText(contactInfoDto.getMobilePhone());
        } else {
            validatePhoneGray.setVisibility(View.VISIBLE);
            validatedPhoneGreen.setVisibility(View.INVISIBLE);
        }
        // Unlike the mobile branch, there is no else branch here, so when no email is stored both
        // buttons keep their layout visibility.
        validateEmailGray.setEnabled(false);
        if ((contactInfoDto.getEmail() != null) && !contactInfoDto.getEmail().isEmpty()) {
            validateEmailGray.setVisibility(View.INVISIBLE);
            validatedEmailGreen.setVisibility(View.VISIBLE);
            email.setText(contactInfoDto.getEmail());
        }
        // Home and work phones are set without a blank check, and they need no verification.
        homePhone.setText(contactInfoDto.getHomePhone());
        workPhone.setText(contactInfoDto.getWorkPhone());
    }

    /**
     * Copies the stored legal address into the form. Blank text values are skipped so the fields
     * keep whatever they already hold.
     */
    private void fillLegalAddress(ContactInfoDto contactInfoDto) {
        if (StringUtils.isNotBlank(contactInfoDto.getLegalAddress().getAddressLine1())) {
            addressLine1.setText(contactInfoDto.getLegalAddress().getAddressLine1());
        }
        if (StringUtils.isNotBlank(contactInfoDto.getLegalAddress().getAddressLine2())) {
            addressLine2.setText(contactInfoDto.getLegalAddress().getAddressLine2());
        }
        if (StringUtils.isNotBlank(contactInfoDto.getLegalAddress().getCity())) {
            city.setText(contactInfoDto.getLegalAddress().getCity());
        }
        // Selecting the country first matters, because the label read next decides whether the
        // state goes into the picker or the free-text field.
        if (contactInfoDto.getLegalAddress().getCountryCode() != null) {
            countrySelector(contactInfoDto.getLegalAddress().getCountryCode(), countryPicker);
        }
        // The label stays empty when nothing is selected, so isCanadaOrUSA is false and the state
        // and postal code go to the "other" fields.
        String countryLabel = "";
        if (CollectionUtils.isNotEmpty(countryPicker.getSelectedItems())
                && StringUtils.isNotBlank(countryPicker.getSelectedItems().get(0).description)) {
            countryLabel = countryPicker.getSelectedItems().get(0).description;
        }
        boolean isCanadaOrUSA = countryLabel.equalsIgnoreCase(Countries.CANADA.getCountryName()) ||
                countryLabel.equalsIgnoreCase(Countries.USA.getCountryName());
        // For Canada or the USA the stored code is turned into a picker index. A code that is not
        // found falls back to index 0 in getProvinceStatePosition.
        if (contactInfoDto.getLegalAddress().getStateProvince() != null) {
            if (isCanadaOrUSA) {
                stateProvince.selectOption(getProvinceStatePosition(contactInfoDto.getLegalAddress().getStateProvince(),
                        countryPicker.getSelectedItems().get(0).description));
            } else {
                stateProvinceOther.setText(contactInfoDto.getLegalAddress().getStateProvince());
            }
        }
        if (StringUtils.isNotBlank(contactInfoDto.getLegalAddress().getPostalCode())) {
            (isCanadaOrUSA ? postalCode : postalZipCodeOther).setText(contactInfoDto.getLegalAddress().getPostalCode());
        }
    }

    /**
     * Same steps as fillLegalAddress, applied to the mailing fields and the mailing country
     * picker.
     */
    private void fillMailingAddress(ContactInfoDto contactInfoDto) {
        if (StringUtils.isNotBlank(contactInfoDto.getMailingAddress().getAddressLine1()) )
            mailingAddressLine1.setText(contactInfoDto.getMailingAddress().getAddressLine1());
        if (StringUtils.isNotBlank(contactInfoDto.getMailingAddress().getAddressLine2())) {
            mailingAddressLine2.setText(contactInfoDto.getMailingAddress().getAddressLine2());
        }
        if (StringUtils.isNotBlank(contactInfoDto.getMailingAddress().getCity())) {
            mailingCity.setText(contactInfoDto.getMailingAddress().getCity());
        }
        if (contactInfoDto.getMailingAddress().getCountryCode() != null) {
            countrySelector(contactInfoDto.getMailingAddress().getCountryCode(), mailingCountry);
        }
        String countryLabel = "";
        // The selection list is checked for items and the first item for null before it is read.
        if (CollectionUtils.isNotEmpty(mailingCountry.getSelectedItems()) && (mailingCountry.getSelectedItems().get(0) != null) &&
                StringUtils.isNotBlank(mailingCountry.getSelectedItems().get(0).description)) {
            countryLabel = mailingCountry.getSelectedItems().get(0).description;
        }
        boolean isCanadaOrUSA = countryLabel.equalsIgnoreCase(Countries.CANADA.getCountryName()) ||
                countryLabel.equalsIgnoreCase(Countries.USA.getCountryName());
        // The position lookup uses the mailing country label just selected, so a Canadian mailing
        // code is searched in provinces and a US code in states.
        if (contactInfoDto.getMailingAddress().getStateProvince() != null) {
            if (isCanadaOrUSA) {
                mailingStateProvince.selectOption(getProvinceStatePosition(contactInfoDto.getMailingAddress().getStateProvince(),
                        mailingCountry.getSelectedItems().get(0).description));
            } else {
                mailingStateProvinceOther.setText(contactInfoDto.getMailingAddress().getStateProvince());
            }
        }
        if (StringUtils.isNotBlank(contactInfoDto.getMailingAddress().getPostalCode())) {
            (isCanadaOrUSA ? mailingPostalCode : mailingPostalCodeOther).setText(contactInfoDto.getMailingAddress().getPostalCode());
        }
    }

    /**
     * Returns three headed sections in a fixed order: legal address, mailing address, then phone
     * and email. This is the details list passed to the workflow object in goToNextPage.
     */
    private ArrayList<Object> generateDetailsList() {
        ArrayList<Object> objectList = new ArrayList<>();
        List<ObjectDetailValue> details = createLegalAddressDetailList();

        objectList.add(new ObjectDetailValuesWithHeader(getResources().getString(R.string.update_contact_info_legal_address), details));
        details = createMailingAddressDetailsList();

        objectList.add(new ObjectDetailValuesWithHeader(getResources().getString(R.string.update_contact_mailing_address), details));
        details = createContactsDetailsList();

        objectList.add(new ObjectDetailValuesWithHeader(getResources().getString(R.string.update_contact_phone_and_email), details));
        return objectList;
    }

    /**
     * Sets the plain checkbox drawable on every click, whatever the new checked state is.
     */
    private View.OnClickListener getCheckboxListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementCheckbox.setButtonDrawable(R.drawable.checkbox);
            }
        };
    }

    private View.OnClickListener getConfirmUpdateContactInfoListener() {
        // Nothing is read from the form or sent on until isAllFieldsValid passes. On failure, that
        // method has already shown the warnings.
        return view -> {
            ContactInfoDto contactInfoDto = new ContactInfoDto();
            if (isAllFieldsValid()) {
                getDataFromUI(contactInfoDto);
                goToNextPage(contactInfoDto);
            }
        };
    }

    /**
     * Copies the form into the given DTO. Mobile and email are included only when verified, and
     * each phone's dialing code is taken from its picker tag, which holds the country entity id.
     */
    private void getDataFromUI(ContactInfoDto legalAddress) {
        legalAddress.setLegalAddress(createLegalAddress());
        legalAddress.setMailingAddress(createMailingAddress());
        legalAddress.setIsSameAddress(sameAddressCheckbox.isChecked());
        if (validatedEmailGreen.getVisibility() == View.VISIBLE)
            legalAddress.setEmail(email.getText());
        // The mobile number and its code travel together. Both are left out unless the green
        // verified button is visible and the field has text.
        if (validatedPhoneGreen.getVisibility() == View.VISIBLE && !mobilePhone.getText().isEmpty()) {
            legalAddress.setMobilePhone(mobilePhone.getText());
            // The tag is set by the picker's label change listener. Without a selection there,
            // getTag() has no value to convert.
            legalAddress.setMobilePhoneCountryCode(mobilePhoneCountryCode.getTag().toString());
        }
        if (!homePhone.getText().isEmpty()) {
            legalAddress.setHomePhone(homePhone.getText());
            legalAddress.setHomePhoneCountryCode(homePhoneCountryCode.getTag().toString());
        }
        if (!workPhone.getText().isEmpty()) {
            legalAddress.setWorkPhone(workPhone.getText());
            legalAddress.setWorkPhoneCountryCode(workPhoneCountryCode.getTag().toString());
        }
    }

    /**
     * Keeps the email's gray and green buttons in step with the text. The green button shows only
     * while the text matches the verified email, ignoring case.
     */
    private TextWatcher getEmailWatcher(Button validateButton, Button verifiedButton) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                email.hideErrorMessage();
                // With no verified email, equalsIgnoreCase(null) is false, so any text counts as
                // modified and the gray button is shown.
                boolean isModifiedField = !s.toString().equalsIgnoreCase(getVerifiedEmail());
                boolean isEmpty = TextUtils.isEmpty(s);
                // An empty field disables the gray button even when it is visible, so an empty
                // email cannot be sent for validation.
                validateButton.setEnabled(!isEmpty);
                if (isModifiedField) {
                    validateButton.setVisibility(View.VISIBLE);
                    verifiedButton.setVisibility(View.INVISIBLE);
                } else {
                    validateButton.setVisibility(View.INVISIBLE);
                    verifiedButton.setVisibility(View.VISIBLE);
                }

                // This runs after the visibility swap, so a top-level-domain error can show while
                // the field still looks verified.
                if (MobileViewUtils.isTopLevelDomainInvalid(s.toString()))
                    email.showErrorMessage(getResources().getString(R.string.error_invalid_email));
            }
        };
    }

    /**
     * Every request carries this class's hash code as the component id, and the table type chooses
     * which lookup table comes back.
     */
    private void getGenericTables(int tabletype) {
        genericTablePresenter.getGenericTables(getClass().hashCode(), tabletype);
    }

    /**
     * Keeps the mobile's buttons in step. Green shows only when both the number and the dialing
     * code match the verified pair.
     */
    private TextWatcher getPhoneWatcher(Button validateButton, Button verifiedButton) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mobilePhone.hideErrorMessage();
                // Example: with verified "5550000" and an unchanged code, typing "5550001" makes
                // isContactEdited true, so the gray button returns. Deleting back to "5550000"
                // shows green again.
                boolean isContactCodeChanged = isCodeChanged();
                boolean isContactEdited = !s.toString().equalsIgnoreCase(getVerifiedMobilePhone());
                boolean isEmpty = TextUtils.isEmpty(s);
                validateButton.setEnabled(!isEmpty);

                // Either a code change or a number change is enough to require validating again.
                if (!isContactCodeChanged && !isContactEdited) {
                    validateButton.setVisibility(View.INVISIBLE);
                    verifiedButton.setVisibility(View.VISIBLE);
                } else {
                    validateButton.setVisibility(View.VISIBLE);
                    verifiedButton.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * Turns a picker position into the stored code for Canada or the USA. The country label must
     * match the country name exactly, because equals is case-sensitive, and any other country
     * gives an empty string.
     */
    private String getProvinceStateCode(int currentPosition, String country) {
        List<GenericItem> cities;

        if (country.equals(Countries.CANADA.getCountryName())) {
            cities = provinces;
        } else if (country.equals(Countries.USA.getCountryName())) {
            cities = states;
        } else {
            return "";
        }
        // currentPosition must be within the list, so the picker must have been filled from this
        // same list.
        return cities.get(currentPosition).getValue();
    }

    /**
     * The inverse of getProvinceStateCode: it finds the index whose value matches the code,
     * ignoring case.
     */
    private int getProvinceStatePosition(String state, String country) {
        if (country.equals(Countries.CANADA.getCountryName())) {
            for (int iterator = 0; iterator < provinces.size(); iterator++) {
                if (state.equalsIgnoreCase(provinces.get(iterator).getValue()))
                    return iterator;
            }
        } else if (country.equals(Countries.USA.getCountryName())) {
            for (int iterator = 0; iterator < states.size(); iterator++) {
                if (state.equalsIgnoreCase(states.get(iterator).getValue()))
                    return iterator;
            }
        }
        // An unknown code, or a country other than Canada or the USA, falls back to the first
        // entry.
        return 0;
    }

    /**
     * One listener serves both gray buttons. The clicked view decides whether a phone or an email
     * request is built.
     */
    private View.OnClickListener getValidateContactListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The email is checked locally first. An invalid format or a bad top-level domain
                // stops the request from being sent.
                if (v == validateEmailGray) {
                    if (!email.validateText() || MobileViewUtils.isTopLevelDomainInvalid(email.getText()))
                        return;
                }
                // A phone request carries the dialing code picker's label text and the number. An
                // email request has a null code and the email text.
                ValidateContactRequest request = new ValidateContactRequest(v.equals(validatePhoneGray) ?
                        ValidateContactModel.ContactType.PHONE.getType() : ValidateContactModel.ContactType.EMAIL.getType(),
                        v.equals(validatePhoneGray) ? mobilePhoneCountryCode.getPickerLabel().getText().toString() : null,
                        v.equals(validatePhoneGray) ? mobilePhone.getText() : email.getText());
                validateContactPresenter.validateContact(request);
            }
        };
    }

    private String getVerifiedEmail() {
        return verifiedEmail;
    }

    private String getVerifiedMobilePhone() {
        return verifiedMobilePhone;
    }

    /**
     * Order matters: the DTO and workflow object are stored on the manager before nextPage, so the
     * next page can read them.
     */
    private void goToNextPage(ContactInfoDto contactInfoDto) {
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(contactInfoManager.getTransactionId(), null,
                null, generateDetailsList(), null, getResources().getString(R.string.update_contact_change_contact), R.drawable.change_contact);
        contactInfoManager.setContactInfoDto(contactInfoDto);
        contactInfoManager.setTransactionWorkflowObject(transactionWorkflowObject);
        contactInfoManager.nextPage();

    }

    /**
     * Must run before initializePickers, because the country listeners pass these arrays to
     * updateProvincePostalCodeViews.
     */
    private void initializeLayoutComponentsArray() {
        legalLayoutComponents[0] = stateProvince;
        legalLayoutComponents[1] = postalCode;
        legalLayoutComponents[2] = otherCountryGroup;

        mailingLayoutComponents[0] = mailingStateProvince;
        mailingLayoutComponents[1] = mailingPostalCode;
        mailingLayoutComponents[2] = mailingOtherCountryGroup;
    }

    /**
     * The mailing block starts hidden or shown to match the checkbox, then follows each change.
     * setChecked in getContactInfoSuccess also goes through this listener.
     */
    private void initializeMailingAddressLayout() {
        mailingAddressLayout.setVisibility(sameAddressCheckbox.isChecked() ? View.GONE : View.VISIBLE);
        sameAddressCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mailingAddressLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            hideKeyboard();
        });
    }

    /**
     * Whatever is in the fields now becomes the verified baseline, so values loaded from the
     * server count as verified. The watchers are added afterwards, so the loaded text does not
     * trigger them.
     */
    private void initializePhoneAndEmail() {
        if (StringUtils.isNotBlank(mobilePhone.getText())) {
            setVerifiedMobilePhone(mobilePhone.getText());
        }

        if (StringUtils.isNotBlank(email.getText())) {
            setVerifiedEmail(email.getText());
        }
        mobilePhone.addTextChangedListener(getPhoneWatcher(validatePhoneGray, validatedPhoneGreen));
        email.addTextChangedListener(getEmailWatcher(validateEmailGray, validatedEmailGreen));
    }

    /**
     * Wires the country pickers to refill their state pickers and swap between the province/postal
     * and "other" layouts, and wires the three dialing code pickers to show the country
     * description and tag the entity id.
     */
    private void initializePickers() {
        countryPicker.setPickerLabelChangeListener(() -> {
            // For a country other than Canada or the USA, populatePicker finds no list and leaves
            // the state picker's previous items in place. That picker is hidden by
            // updateProvincePostalCodeViews.
            SelectionItem item = countryPicker.getSelectedItems().get(0);
            populatePicker(stateProvince, item.description);
            updateProvincePostalCodeViews(item.description, legalLayoutComponents);
            stateProvince.resetUI();
        });
        mailingCountry.setPickerLabelChangeListener(() -> {
            SelectionItem item = (SelectionItem) mailingCountry.getSelectedItems().get(0);
            populatePicker(mailingStateProvince, item.description);
            updateProvincePostalCodeViews(item.description, mailingLayoutComponents);
            mailingStateProvince.resetUI();
        });
        // After a code change, the mobile shows verified only if the code and number still match
        // the verified pair and the number is not empty.
        mobilePhoneCountryCode.setPickerLabelChangeListener(() -> {
            if (mobilePhoneCountryCode.getSelectedPositions().isEmpty()) {
                return;
            }
            // The picker's position indexes allCountries directly, which holds because
            // populateCodeCountryPicker built the items in the same order.
            int position = (Integer) mobilePhoneCountryCode.getSelectedPositions().get(0);
            GenericItem genericItem = allCountries.get(position);
            String result = genericItem.getDescription();
            mobilePhoneCountryCode.getPickerLabel().setText(result);
            mobilePhoneCountryCode.setTag(genericItem.getEntityId());
            // isContactChanged is true when no verified mobile exists, so a new number always
            // needs validating.
            if(!isCodeChanged() && !isContactChanged() && !TextUtils.isEmpty(mobilePhone.getText())) {
                validatePhoneGray.setVisibility(View.INVISIBLE);
                validatedPhoneGreen.setVisibility(View.VISIBLE);
            }
            else {
                validatePhoneGray.setVisibility(View.VISIBLE);
                validatedPhoneGreen.setVisibility(View.INVISIBLE);
            }
        });
        // The home and work code pickers only update the label and tag, because those numbers are
        // never verified.
        homePhoneCountryCode.setPickerLabelChangeListener(() -> {
            if (homePhoneCountryCode.getSelectedPositions().isEmpty()) {
                return;
            }
            int position = (Integer) homePhoneCountryCode.getSelectedPositions().get(0);
            GenericItem genericItem = allCountries.get(position);
            String result = genericItem.getDescription();
            homePhoneCountryCode.getPickerLabel().setText(result);
            homePhoneCountryCode.setTag(genericItem.getEntityId());
        });
        workPhoneCountryCode.setPickerLabelChangeListener(() -> {
            if (workPhoneCountryCode.getSelectedPositions().isEmpty()) {
                return;
            }
            int position = (Integer) workPhoneCountryCode.getSelectedPositions().get(0);
            GenericItem genericItem = allCountries.get(position);
            String result = genericItem.getDescription();
            workPhoneCountryCode.getPickerLabel().setText(result);
            workPhoneCountryCode.setTag(genericItem.getEntityId());
        });
    }

    /**
     * Validates the whole form, shows errors, and returns whether confirm may go on.
     */
    private boolean isAllFieldsValid() {
        cleanAllErrors();
        // At least one of mobile or email must be verified before any other check counts.
        boolean isAllValid = validateContactFields();

        // Uses &= instead of && so that every validator runs and shows its own error, even after
        // an earlier field has failed.
        isAllValid &= MobileViewUtils.validateEditText(addressLine1);
        isAllValid &= MobileViewUtils.validateEditText(city);
        isAllValid &= MobileViewUtils.validatePicker(countryPicker);
    
        // A missing agreement returns at once with its own warning. Fields below this point are
        // not checked on that attempt.
        if (MobileViewUtils.isCheckboxNotChecked(agreementCheckbox)) {
            showDialogTopWarningMessage(getResources().getString(R.string.dsa_top_error_message));
            return false;
        }
        // The state and postal checks follow the selected country: picker and postal code for
        // Canada or the USA, free text for others.
        if (CollectionUtils.isNotEmpty(countryPicker.getSelectedItems())) {
            String country = ((SelectionItem) countryPicker.getSelectedItems().get(0)).description;
            if (country.equalsIgnoreCase(Countries.CANADA.getCountryName()) ||
                    country.equalsIgnoreCase(Countries.USA.getCountryName())) {
                isAllValid &= MobileViewUtils.validatePicker(stateProvince);
                isAllValid &= MobileViewUtils.validateEditText(postalCode);
            } else {
                isAllValid &= MobileViewUtils.validateEditText(stateProvinceOther);
                isAllValid &= MobileViewUtils.validateEditText(postalZipCodeOther);
            }
        }

        // Mailing fields are checked only when they are shown, that is, when the same-address box
        // is unchecked.
        if (!sameAddressCheckbox.isChecked()) {
            boolean isMailingValid = MobileViewUtils.validateEditText(mailingAddressLine1);
            isMailingValid &= MobileViewUtils.validateEditText(mailingCity);
            isMailingValid &= MobileViewUtils.validatePicker(mailingCountry);

            // The mailing country is only read once its picker holds a valid selection
            if (isMailingValid) {
                String country = ((SelectionItem) mailingCountry.getSelectedItems().get(0)).description;
                if (country.equalsIgnoreCase(Countries.CANADA.getCountryName()) ||
                        country.equalsIgnoreCase(Countries.USA.getCountryName())) {
                    isMailingValid &= MobileViewUtils.validatePicker(mailingStateProvince);
                    isMailingValid &= MobileViewUtils.validateEditText(mailingPostalCode);
                } else {
                    isMailingValid &= MobileViewUtils.validateEditText(mailingStateProvinceOther);
                    isMailingValid &= MobileViewUtils.validateEditText(mailingPostalCodeOther);
                }
            }
            // Folds the mailing result into the overall one, so a mailing error alone also blocks
            // confirm.
            isAllValid &= isMailingValid;
        }
        // A single generic warning is shown for any field error, and the keyboard is hidden so the
        // field errors can be seen.
        if (!isAllValid){
            showDialogTopWarningMessage(getResources().getString(R.string.warning_incorrect_fields));
            hideKeyboard();
        }
        return isAllValid;
    }

    /**
     * True when no initial code is recorded, or when the code picker's tag differs from it,
     * ignoring case.
     */
    private boolean isCodeChanged() {
        return (initialMobileCode == null) || !(mobilePhoneCountryCode.getTag().toString().equalsIgnoreCase(initialMobileCode));
    }

    /**
     * True when there is no verified mobile, or when the field has non-blank text that differs
     * from it. Blank text counts as unchanged here.
     */
    private boolean isContactChanged() {
        return (verifiedMobilePhone == null) || (StringUtils.isNotBlank(mobilePhone.getText()) && !(mobilePhone.getText().equalsIgnoreCase(verifiedMobilePhone)));
    }

    /**
     * Each item reads "display description" for one entry of allCountries, in list order. Nothing
     * happens while allCountries is null.
     */
    private void populateCodeCountryPicker(EbkPickerView pickerView) {
        String display;
        String description;
        ArrayList<SelectionItem> listItems = new ArrayList<>();
        if (allCountries != null) {
            for (int i = 0; i < allCountries.size(); i++) {
                display = allCountries.get(i).getDisplay();
                description = allCountries.get(i).getDescription();
                String selectionItemName = String.format("%s %s", display, description);
                listItems.add(new SelectionItem(selectionItemName));
            }
            pickerView.setListItems(listItems);
            // Position 0 is selected straight away, so each code picker starts with the first
            // country.
            pickerView.selectOption(0);
            pickerView.setPickerDialogToolbarTitle(getString(R.string.update_contact_info_country_select));
        }
    }

    /**
     * The key decides the source list: provinces for Canada, states for the USA,
     * northAmericaCountries for the "other" key. Any other key leaves the list empty.
     */
    private void populatePicker(EbkPickerView pickerView, String stringDefinitionKey) {
        List<GenericItem> listToPopulatePicker = new ArrayList<>();
        if (stringDefinitionKey.equalsIgnoreCase(Countries.CANADA.getCountryName())) {
            listToPopulatePicker = getProvinces();
        } else if (stringDefinitionKey.equalsIgnoreCase(Countries.USA.getCountryName())) {
            listToPopulatePicker = getStates();
        } else if (stringDefinitionKey.equalsIgnoreCase(Countries.OTHER.getCountryName())) {
            listToPopulatePicker = northAmericaCountries;
        }
        ArrayList<SelectionItem> list = new ArrayList<>();

        // An empty or missing list leaves the picker's current items unchanged.
        if (CollectionUtils.isNotEmpty(listToPopulatePicker)) {
            for (int i = 0; i < listToPopulatePicker.size(); i++) {
                list.add(new SelectionItem(listToPopulatePicker.get(i).getDisplay()));
            }
            pickerView.setListItems(list);
        }
    }

    /**
     * Asks for the agreement content, whose link arrives in onGetContentSuccess, and makes the
     * whole click label a link that opens that URL in a browser.
     */
    private void setAgreementLink() {
        contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.TRANSACTIONS,
                UmbracoEnum.TRANSACTIONS_UPDATE_CONTACT_INFO));
        agreementLink.setMovementMethod(LinkMovementMethod.getInstance());
        String clickLabel = getString(R.string.dsa_click_label);
        Spannable spannableContent = new SpannableString(clickLabel);
        // The click does nothing until a non-blank link has been stored, so a tap before the
        // content result comes back is ignored.
        spannableContent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (StringUtils.isNotBlank(link)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(browserIntent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorTertiary));
                ds.setUnderlineText(true);
            }
        }, 0, clickLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementLink.setText(spannableContent);
    }

    private void setVerifiedEmail(String verifiedEmail) {
        this.verifiedEmail = verifiedEmail;
    }

    private void setVerifiedMobilePhone(String verifiedCellphone) {
        this.verifiedMobilePhone = verifiedCellphone;
    }

    /**
     * Index 0 and index 1 are the picker and postal field, and index 2 is the "other country"
     * group. One set is visible while the other is gone.
     */
    private static void toggleOtherCountryVisibility(boolean isSelectedCountryOther, View[] componentsContainer) {
        componentsContainer[0].setVisibility(isSelectedCountryOther ? View.GONE : View.VISIBLE);
        componentsContainer[1].setVisibility(isSelectedCountryOther ? View.GONE : View.VISIBLE);
        componentsContainer[2].setVisibility(isSelectedCountryOther ? View.VISIBLE : View.GONE);
    }

    /**
     * Canada or the USA relabel and show the picker layout, and any other label shows the
     * free-text group. For "USA", the state and zip labels are applied and the other group is
     * hidden.
     */
    public static void updateProvincePostalCodeViews(String selectedValue, View[] componentsContainer) {
        boolean isSelectedCountryAnyNorthAmerican = false;

        if (selectedValue.equalsIgnoreCase(Countries.CANADA.getCountryName()) ||
                selectedValue.equalsIgnoreCase(Countries.USA.getCountryName())) {
            isSelectedCountryAnyNorthAmerican = true;
            changeNamesProvincePostalCodeViews(selectedValue.equalsIgnoreCase(Countries.CANADA.getCountryName()), componentsContainer);
        }
        toggleOtherCountryVisibility(!isSelectedCountryAnyNorthAmerican, componentsContainer);
    }

    /**
     * Both contact fields get an error only when neither green button is visible. One verified
     * contact is enough.
     */
    private boolean validateContactFields() {
        boolean validate = true;
        if (validatedPhoneGreen.getVisibility() == View.INVISIBLE && validatedEmailGreen.getVisibility() == View.INVISIBLE) {
            mobilePhone.showErrorMessage();
            email.showErrorMessage(getString(R.string.update_contact_email_error));
            validate = false;
        }
        return validate;
    }

    /**
     * When the contact info cannot be loaded, both contacts are shown as unverified, and the
     * watchers are still attached so validation works for new input.
     */
    @Override
    public void getContactFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
        validatePhoneGray.setVisibility(View.VISIBLE);
        validatedPhoneGreen.setVisibility(View.INVISIBLE);
        validateEmailGray.setVisibility(View.VISIBLE);
        validatedEmailGreen.setVisibility(View.INVISIBLE);
        initializePhoneAndEmail();
    }

    /**
     * Addresses are filled before contacts. Setting the checkbox afterwards shows or hides the
     * mailing block, and initializePhoneAndEmail runs last so the loaded mobile and email become
     * the verified baseline.
     */
    @Override
    public void getContactInfoSuccess(ContactInfoDto contactInfoDto) {
        fillLegalAddress(contactInfoDto);
        fillMailingAddress(contactInfoDto);
        fillContacts(contactInfoDto);
        sameAddressCheckbox.setChecked(contactInfoDto.getIsSameAddress());
        initializePhoneAndEmail();
    }

    public List<GenericItem> getProvinces() {
        return provinces;
    }

    public List<GenericItem> getStates() {
        return states;
    }

    @Override
    public void hideContactKeyboard() {
        hideKeyboard();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        rootView.hideLoadingView();
    }

    /**
     * Looks up every view, attaches listeners, and then runs the setup helpers in an order that
     * needs the layout component arrays filled before the pickers are wired.
     */
    public void initializeUI() {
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
        validatePhoneGray = rootView.findViewById(R.id.validate_contacts_confirm_phone_gray);
        validatedPhoneGreen = rootView.findViewById(R.id.validate_contacts_confirmed_phone_green);
        validateEmailGray = rootView.findViewById(R.id.validate_contacts_confirm_email_gray);
        validatedEmailGreen = rootView.findViewById(R.id.validate_contacts_confirmed_email_green);
        validatePhoneGray.setOnClickListener(getValidateContactListener());
        validateEmailGray.setOnClickListener(getValidateContactListener());
        agreementCheckbox = rootView.findViewById(R.id.agreement_checkbox);
        agreementLink = rootView.findViewById(R.id.agreement_link);
        // The agreement link stays hidden until onGetContentSuccess receives a non-blank link.
        agreementLink.setVisibility(View.GONE);
        TextView agreementLabel = rootView.findViewById(R.id.agreement_label);
        agreementLabel.setText(R.string.update_contact_privacy_agreement);
        agreementCheckbox.setOnClickListener(getCheckboxListener());
        EbkButton confirmBtn = rootView.findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(getConfirmUpdateContactInfoListener());
        EbkButton cancelBtn = rootView.findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(view -> navigationGoBack());

        initializeLayoutComponentsArray();
        initializeMailingAddressLayout();
        defineMaxInputLength();
        defineAllowedSymbols();
        initializePickers();
        MobileViewUtils.addEmailValidator(email);
        MobileViewUtils.topLevelDomainValidTextWatcher(email);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must be a ContactInfoManager. Without a parent, no tables are
        // requested and the contact info is never loaded.
        contactInfoManager = ((ContactInfoManager) getParentFragment());
        if (contactInfoManager != null) {
            contactInfoManager.setBaseView(this);
            // Four table requests go out. Each result arrives in onGetGenericTablesResultSuccess
            // in whatever order it comes back.
            getGenericTables(GenericTableModel.GenericTables.PROVINCE_TABLE_ID.getTableType());
            getGenericTables(GenericTableModel.GenericTables.STATE_TABLE_ID.getTableType());
            getGenericTables(GenericTableModel.GenericTables.COUNTRIES_TABLE_ID.getTableType());
            getGenericTables(GenericTableModel.GenericTables.COUNTRIES_CONTACT_DETAILS_ID.getTableType());
            contactInfoManager.setGetContactInfoListener(this);
        }
        // The fragment instance, with its loaded lists and counters, is kept across configuration
        // changes, while the view is rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initializeUI needs rootView, so the layout is inflated before it runs.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_update_contact_info_retail, container, false);
        hideKeyboardFromTouchView(rootView.findViewById(R.id.update_contact_info_cl));
        initializeUI();
        return rootView;
    }

    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj error) {
        showDialogTopErrorMessage(errorMessage);
    }

    /**
     * Keeps the link for the clickable span and shows the link view only when a URL was received.
     */
    @Override
    public void onGetContentSuccess(ResponseContent result) {
        link = result.getResult().getLink();
        if (StringUtils.isNotBlank(link))
            agreementLink.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetGenericTablesResultFailed(String message, ErrorObj error, int table) {
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> listTable, int table) {
        // Each success adds one to the counter. Once the fourth result arrives, every later
        // success calls getContactInfo again.
        switch (table) {
            case 0:
                setProvinces(listTable);
                populatePicker(stateProvince, Countries.CANADA.getCountryName());
                populatePicker(mailingStateProvince, Countries.CANADA.getCountryName());
                areAllPickersPopulated++;
                break;
            case 1:
                setStates(listTable);
                populatePicker(stateProvince, Countries.USA.getCountryName());
                populatePicker(mailingStateProvince, Countries.USA.getCountryName());
                areAllPickersPopulated++;
                break;
            case 2:
                allCountries = listTable;
                populateCodeCountryPicker(mobilePhoneCountryCode);
                populateCodeCountryPicker(homePhoneCountryCode);
                populateCodeCountryPicker(workPhoneCountryCode);
                createMapForCodeCountries();
                areAllPickersPopulated++;
                break;
            // Provinces and states fill the state pickers, all countries fill the three dialing
            // code pickers and the code-to-position map, and this table fills the two address
            // country pickers.
            case COUNTRIES_CONTACT_DETAILS_ID:
                northAmericaCountries = listTable;
                populatePicker(countryPicker, Countries.OTHER.getCountryName());
                populatePicker(mailingCountry, Countries.OTHER.getCountryName());
                areAllPickersPopulated++;
                break;
        }
        // Once all four tables have filled the pickers, the contact info can be loaded into them
        if (areAllPickersPopulated >= 4)
            contactInfoManager.getContactInfo(COMPONENT_TAG);
    }

    @Override
    public void onResume() {
        // Shows the toolbar navigation icon before the base class resumes.
        if (contactInfoManager != null)
            contactInfoManager.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        super.onResume();
    }

    /**
     * Handles the server's answer to a validation code for a phone or an email. On success the
     * contact becomes the new verified value, and the green button is shown.
     */
    @Override
    public void onValidateCodeSuccess(ResponseObjectResultDefault result, ValidateContactRequest request) {
        hideKeyboard();
        if (request.getContactMethod() == ValidateContactModel.ContactType.PHONE.getType()) {
            if (result.getResult().isSuccess()) {
                setVerifiedMobilePhone(request.getContact());
                // Recording the current code tag makes isCodeChanged false for the verified pair,
                // so the watcher keeps the green button shown.
                initialMobileCode = mobilePhoneCountryCode.getTag().toString();
            }
            validatedPhoneGreen.setVisibility(result.getResult().isSuccess() ? View.VISIBLE : View.INVISIBLE);
            validatePhoneGray.setVisibility(result.getResult().isSuccess() ? View.INVISIBLE : View.VISIBLE);
            if (result.getResult().isSuccess())
                showDialogTopSuccessMessage(getResources().getString(R.string.update_contact_validated_mobile_phone));
            else
                showDialogTopErrorMessage(getResources().getString(R.string.update_contact_validate_error));
        } else if (request.getContactMethod() == ValidateContactModel.ContactType.EMAIL.getType()) {
            if (result.getResult().isSuccess())
                setVerifiedEmail(request.getContact());
            validatedEmailGreen.setVisibility(result.getResult().isSuccess() ? View.VISIBLE : View.INVISIBLE);
            validateEmailGray.setVisibility(result.getResult().isSuccess() ? View.INVISIBLE : View.VISIBLE);
            if (result.getResult().isSuccess())
                showDialogTopSuccessMessage(getResources().getString(R.string.update_contact_validated_email));
            else
                showDialogTopErrorMessage(getResources().getString(R.string.update_contact_validate_error));
        }
    }

    @Override
    public void onValidateContactFailed(String message, ErrorObj error) {
        showDialogTopErrorMessage(message);
    }

    /**
     * A first validation request opens the code dialog. Its confirm and resend actions reuse the
     * original request's method, dialing code and contact.
     */
    @Override
    public void onValidateContactSuccess(ResponseObjectResultDefault result, ValidateContactRequest request) {
        ValidateContactDialog fragment = new ValidateContactDialog();
        fragment.hasUnderline(true);
        fragment.setRequest(request);
        fragment.show(getParentFragmentManager(), "ValidateContactDialog");
        fragment.setValidateListener(new ValidateContactDialog.ValidateContactDialogListener() {
            @Override
            public void onClickOnConfirm(String code) {
                // The confirm request is the original request plus the code the user typed.
                ValidateContactRequest codeRequest = new ValidateContactRequest(request.getContactMethod(), request.getInternationalDialingCode(),
                        request.getContact(), code);
                validateContactPresenter.validateContact(codeRequest);
            }

            @Override
            public void onClickResendCode() {
                // Resend rebuilds the request without a code, the same shape as the first
                // validation request.
                ValidateContactRequest resendRequest = new ValidateContactRequest(request.getContactMethod(), request.getInternationalDialingCode(),
                        request.getContact());
                validateContactPresenter.validateContact(resendRequest);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content request needs contentPresenter and the agreement link view, both of which
        // exist once the view has been created.
        setAgreementLink();
    }

    /**
     * Only stores the list. populatePicker reads it through getProvinces when the province picker
     * is filled.
     */
    public void setProvinces(List<GenericItem> provinces) {
        this.provinces = provinces;
    }

    public void setStates(List<GenericItem> states) {
        this.states = states;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        rootView.showLoadingView();
    }
}
