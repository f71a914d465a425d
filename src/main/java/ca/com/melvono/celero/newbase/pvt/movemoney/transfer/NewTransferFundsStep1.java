/*
 * Runs the first step of a funds transfer. The user picks a source account, then either one of
 * their own accounts or a typed member account number, then an amount, a memo and an immediate,
 * scheduled or recurring schedule. onCreate links the fragment to its parent
 * NewTransferFundsManager. onCreateView only requests the recurring-frequency table; the views,
 * the source chooser and any favourite prefill are built in that request's callbacks. Choosing a
 * source filters the destinations. A destination in another currency fetches an exchange rate and
 * locks scheduling. Confirming validates the input, stores a TransferFundsDto on the manager and
 * calls its service; on success, optional content may be loaded before the next page opens.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.transfer;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.interfaces.BeneficiaryAccountChooserInterface;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateRequest;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateResponse;
import ca.com.melvono.celero.pbc.genericTable.GenericTableModel;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import ca.com.melvono.celero.pvt.transfers.crossCurrency.ExchangePresenter;
import ca.com.melvono.celero.pvt.transfers.crossCurrency.ExchangeView;
import ca.com.melvono.celero.pvt.transfers.transferFunds.BeneficiaryProductChooserFragment;
import ca.com.melvono.celero.pvt.transfers.transferFunds.TransferFundsDto;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.ContactDetailsUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.RecurringFrequencyType;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import moxy.presenter.InjectPresenter;

public class NewTransferFundsStep1 extends NewBaseTransactionStep1Fragment<TransferFundsDto> implements RadioGroup.OnCheckedChangeListener, ProductChooserInterface, BeneficiaryAccountChooserInterface, ExchangeView, GenericTableView, ContentView, NewTransferFundsManager.OnTransferFundsInterface {

    /**
     * This is the hash of the class object. It is the tag on every content request this fragment
     * sends.
     */
    protected static final int COMPONENT_TAG = NewTransferFundsStep1.class.hashCode();

    /**
     * generateDetailsList uses these two codes to name the counter-currency: a CAD source shows
     * USD, and any other source shows CAD.
     */
    private static final String CURRENCY_USD = "USD";
    private static final String CURRENCY_CAD = "CAD";
    protected BaseView baseView;
    /**
     * The memo field uses this as an InputFilter.LengthFilter, so text typed or pasted past 30
     * characters is cut off.
     */
    private static final int DESCRIPTION_MAX_LENGTH = 30;
    private FrameLayout chooserBeneficiaryAccountFrame;
    private TextView exchangeRate, amountUmbracoTV, transferCurrencyTv;
    private ConstraintLayout customerExchangeLayout;
    private SuperRelativeLayout rootView;
    private CeleroEditText beneficiaryEt, descriptionEt;
    private TextView benefiaryErrorTV;
    private CeleroAmountEditText amountEt;
    private NewTransferFundsManager transferFundsManager;
    private RadioButton ownAccountRadioButton;
    private RadioButton anotherACUMemberRadioButton;
    private RadioButton immediateRadioButton;
    private RadioButton scheduledRadioButton;
    private RadioButton recurringRadioButton;
    private CeleroPickerView transferFrequencyPicker;
    private CeleroPickerView transferDatePicker;
    private CeleroPickerView transferStartDatePicker;
    private CeleroPickerView transferEndDatePicker;
    /**
     * This is set only as a side effect of validateAllFields, when both recurring dates are
     * present. generateTransferInputForScheduleRecurring reads it, so it is correct only after
     * validation has passed.
     */
    private String selectedFrequency;
    /**
     * setFrequencies sorts this list by value. The frequency picker items are built from it in the
     * same order, and setSelectionToPickerFrequency relies on the matching indices.
     */
    private List<GenericItem> recurringFrequencies;
    /**
     * These are the label and value rows built at confirm and passed inside bundleObject to the
     * next page.
     */
    private ArrayList<Object> detailsList;
    private ProductChooserFragment sourceProductChooser;
    private BeneficiaryProductChooserFragment beneficiaryProductChooser;
    private ArrayList<CustomerProduct> sourceProducts;
    private ArrayList<CustomerProduct> destinationProducts;
    private CustomerProduct sourceProduct, selectedBeneficiaryProduct;
    private String sourceAccountNumber, beneficiaryAccount;
    private FavouriteInput selectedFavourite;
    /**
     * This is built in the confirm listener and handed to the manager by go2ConfirmPage. It is
     * null until the first valid confirm.
     */
    private TransactionWorkflowObject bundleObject;
    private ExchangeRateResponse exchangeRateResponse;
    /**
     * This is true while a content request is pending whose answer must arrive before the next
     * page opens. Both content callbacks then call hasCallUmbracoNextStep, which clears it and
     * navigates.
     */
    private boolean hasCallUmbracoConfirmation = false;
    /**
     * This is taken from the hosting activity in setupStartAndEndDatePickers. It stays null when
     * the activity is of another type, and the immediate-transfer date row formats it.
     */
    private Date coreDate;

    /**
     * NewTransferFundsStep1$$PresentersBinder assigns these three fields with new presenters. The
     * fields are package-visible so that binder can write them.
     */
    @InjectPresenter
    ContentPresenter contentPresenter;

    @InjectPresenter
    GenericTablePresenter genericTablePresenter;

    @InjectPresenter
    ExchangePresenter exchangePresenter;

    @Override
    public void formatSchedulingFragment(List<GenericItem> frequencies) {

    }

    @Override
    public void onProductSelected(Object object) {
        if (object != null) {
            sourceProduct = (CustomerProduct) object;
            sourceAccountNumber = sourceProduct.getNumber();
            sourceProducts = sourceProductChooser.getAllProducts();
            // An empty source list shows a blocking dialog that leads to the dashboard. The rest
            // of the method still runs.
            if (org.springframework.util.CollectionUtils.isEmpty(sourceProducts)) {
                showEmptyProductsDialog();
            }
            // Clearing the destination makes updateBeneficiaryProductChooser build a new chooser
            // from the new destination list.
            selectedBeneficiaryProduct = null;
            String currency = sourceProduct.getCurrency();
            transferCurrencyTv.setText(currency);
            Integer numberOfDecimalPlaces = getNumberOfDecimalPlaces(currency);
            amountEt.setMaxAmountDecimalPlaces(numberOfDecimalPlaces);

            destinationProducts = TransactionRulesManager.filterDestinationProducts(sourceProducts, TransactionRulesManager.getProductCategory(sourceProduct), getObleDorTransactionID(transferFundsManager.getTransactionId()));

            removeSourceAccountFromDestination(sourceAccountNumber);
            // This may force the own-accounts option on and disable the other-member option. That
            // happens for sources that are not CAD, or that isLoc or isTfsa match.
            validateAccountCurrency(currency);

            updateBeneficiaryProductChooser();
            // This runs last, so session config can disable the other-member option even if
            // validateAccountCurrency has just enabled it.
            isTransferToAnotherMemberEnabled();
        }
    }

    @Override
    public void onBeneficiaryAccountSelected(Object beneficiaryProduct) {
        selectedBeneficiaryProduct = (CustomerProduct) beneficiaryProduct;
        benefiaryErrorTV.setVisibility(View.GONE);
        // Clearing the confirm content keeps text loaded for an earlier destination from reaching
        // the next page.
        transferFundsManager.setUmbracoConfirmContent(null);
        if (isCrossCurrency()) {
            lockScheduleTransfers(true);
            getExchangeRate();
            transferCurrencyTv.setVisibility(View.VISIBLE);
        } else {
            getAmountUmbracoContent();
            lockScheduleTransfers(false);
            showHideCustomerExchange(false);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checked) {
        hideKeyboard();
        switch (checked) {
            case R.id.my_own_accounts:
                toggleTransferType(true);
                // toggleTransferType has just changed the transaction id, so the destination list
                // is rebuilt for own-account rules. Nothing happens if no source is chosen yet.
                onProductSelected(sourceProduct);
                beneficiaryEt.setText("");
                amountEt.setText("");
                break;
            case R.id.another_member:
                toggleTransferType(false);
                // The other-member path never converts currency, so the exchange panel is hidden
                // and all schedule types are unlocked.
                showHideCustomerExchange(false);
                lockScheduleTransfers(false);
                beneficiaryEt.setText("");
                amountEt.setText("");
                amountUmbracoTV.setText("");
                break;
            case R.id.immediate_transfer:
                toggleScheduleTypeImmediate();
                break;
            case R.id.scheduled_transfer:
                toggleScheduleTypeScheduled();
                break;
            case R.id.recurring_transfer:
                toggleScheduleTypeRecurring();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.transfer_funds, container, false);
        if (rootView.findViewById(R.id.transfer_layout_cl) != null) {
            hideKeyboardFromTouchView(rootView.findViewById(R.id.transfer_layout_cl));
        }
        getGenericTables(GenericTableModel.GenericTables.RECURRING_FREQUENCY_TABlE_ID.getTableType());
        // The super call comes after inflation. Its return value is ignored and the fragment's own
        // rootView is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The confirm listener increments the same counter on each click.
        UriIdlingResource.getUriIdlingResource().increment(getClass());
        transferFundsManager = (NewTransferFundsManager) getParentFragment();
        if (transferFundsManager != null) {
            transferFundsManager.setBaseView(this);
            transferFundsManager.setProductChooserInterface(this);
            transferFundsManager.setBeneficiaryAccountChooserInterface(this);
        }
        // The fragment instance is kept across configuration changes, so its fields, including the
        // chosen products, survive recreation.
        setRetainInstance(true);

        if (transferFundsManager.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = transferFundsManager.getTransactionWorkflowPresenter().getFavourite();
        }

        // A product number from page data becomes the source chooser's initial selection in
        // initializeProductChooser.
        if (transferFundsManager.getPageData() != null && StringUtils.isNotBlank(transferFundsManager.getPageData().getSelectedProductNumber())) {
            sourceAccountNumber = transferFundsManager.getPageData().getSelectedProductNumber();
        }

    }

    /**
     * Removes at most one product whose number matches. The break right after remove is
     * required, because continuing the for-each after a removal would throw
     * ConcurrentModificationException.
     */
    private void removeSourceAccountFromDestination(String accountNumber) {
        for (CustomerProduct customerProduct : destinationProducts) {
            if (StringUtils.equals(customerProduct.getNumber(), accountNumber)) {
                destinationProducts.remove(customerProduct);
                break;
            }
        }
    }

    private void initializeProductChooser() {
        // The chooser is built for the current transaction id and preselects sourceAccountNumber,
        // which may be null. It is placed in chooser_frame through this fragment's child fragment
        // manager.
        sourceProductChooser = ProductChooserFragment.newInstance(getObleDorTransactionID(transferFundsManager.getTransactionId()), sourceAccountNumber,
                getString(R.string.product_chooser_my_accounts));
        FragmentManager fragmentManager = getChildFragmentManager();

        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.chooser_frame, sourceProductChooser)
                    .commit();
        }
    }

    private void initializeElementsFromUI() {
        // This binds every view field and wires the listeners. Any method that touches these
        // fields must run after it, which is why the generic-table callbacks call it first.
        chooserBeneficiaryAccountFrame = (FrameLayout) rootView.findViewById(R.id.chooser_beneficiary_account_frame);
        customerExchangeLayout = (ConstraintLayout) rootView.findViewById(R.id.exchange_layout);
        exchangeRate = (TextView) rootView.findViewById(R.id.exchange_rate);
        amountUmbracoTV = (TextView) rootView.findViewById(R.id.principal_amount_umbraco_content);
        amountEt = (CeleroAmountEditText) rootView.findViewById(R.id.transfer_amount);
        transferCurrencyTv = (TextView) rootView.findViewById(R.id.transfers_cross_currency);
        beneficiaryEt = (CeleroEditText) rootView.findViewById(R.id.beneficiary_account_number);
        benefiaryErrorTV = (TextView) rootView.findViewById(R.id.beneficiary_error_tv);
        descriptionEt = (CeleroEditText) rootView.findViewById(R.id.transfer_memo);
        descriptionEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(DESCRIPTION_MAX_LENGTH)});
        transferDatePicker = rootView.findViewById(R.id.schedule_transfer_date);
        transferStartDatePicker = rootView.findViewById(R.id.recurring_start_date);
        transferEndDatePicker = rootView.findViewById(R.id.recurring_end_date);
        // This must follow the three date-picker lookups above, because it sets their ranges and
        // defaults.
        setupStartAndEndDatePickers();
        transferFrequencyPicker = rootView.findViewById(R.id.recurring_frequency);
        ArrayList<SelectionItem> frequencies = new ArrayList<>();
        // When the frequency table was empty or failed to load, recurringFrequencies is empty or
        // null and the picker gets no items.
        if (CollectionUtils.isNotEmpty(recurringFrequencies)) {
            for (GenericItem genericTableElement : recurringFrequencies) {
                frequencies.add(new SelectionItem(genericTableElement.getDisplay()));
            }
        }
        // The SelectionItem list is also stored as the tag. setSelectionToPickerFrequency can then
        // check the same objects the picker shows.
        transferFrequencyPicker.setTag(frequencies);
        transferFrequencyPicker.setListItems(frequencies);
        // The month-end rule depends on the frequency, so a frequency change re-checks both dates.
        // This listener is separate from the date pickers' own listeners set next.
        transferFrequencyPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                validateMonthEndFrequencyStartEndDatePicker(transferStartDatePicker);
                validateMonthEndFrequencyStartEndDatePicker(transferEndDatePicker);
            }
        });
        validateOnChangedStartAndEndPickers();
        EbkButton confirmButton = (EbkButton) rootView.findViewById(R.id.transfers_confirm_button);
        EbkButton cancelButton = (EbkButton) rootView.findViewById(R.id.transfers_cancel_button);

        initializeTransferToRadioGroup();

        confirmButton.setOnClickListener(getConfirmTransferClickEventListener());
        cancelButton.setOnClickListener(view -> {
            showMessageCancel();
        });

        RadioGroup transferTypeRg = (RadioGroup) rootView.findViewById(R.id.transfer_type_radio_group);
        // This is the schedule group, with the immediate, scheduled and recurring buttons. The
        // destination group is wired in initializeTransferToRadioGroup.
        transferTypeRg.setOnCheckedChangeListener(this);
        immediateRadioButton = (RadioButton) rootView.findViewById(R.id.immediate_transfer);
        scheduledRadioButton = (RadioButton) rootView.findViewById(R.id.scheduled_transfer);
        recurringRadioButton = (RadioButton) rootView.findViewById(R.id.recurring_transfer);

        amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                MobileViewUtils.onAmountTextChanged(amountEt, charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After each edit the conversion panel is shown only for a cross-currency transfer
                // that has a rate and a valid amount. Showing it runs fillExchangeValueRate, so
                // the converted figure follows the typed amount.
                showHideCustomerExchange(isCrossCurrency() && exchangeRateResponse != null && MobileViewUtils.validateAmountEditText(amountEt));
            }
        });

    }

    private void setupStartAndEndDatePickers() {
        // Nothing is set when the activity is not a PrivateActivityWithNavigation. Otherwise, with
        // core date D: the scheduled date ranges from D+1 day to D+2 years and defaults to D+1;
        // the recurring start ranges from D to D+3 years and defaults to D; the recurring end
        // ranges from D to D+10 years and has no default.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            coreDate = ((PrivateActivityWithNavigation) getActivity()).getCoreDate();
            Date minDatePlus1 = MobileDateUtils.datePlusDays(coreDate, 1);
            Date maxDatePlus2 = MobileDateUtils.datePlusYears(coreDate, 2);
            transferDatePicker.setMinDate(minDatePlus1);
            transferDatePicker.setMaxDate(maxDatePlus2);
            transferDatePicker.setSelectedDate(minDatePlus1);
            transferDatePicker.refreshUI();
            transferDatePicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
                @Override
                public void onTextChanged() {
                    // A cleared date, or one past the maximum, is reset to the maximum, so a
                    // scheduled transfer always has a date in range.
                    if (transferDatePicker.getSelectedDate() == null
                            || transferDatePicker.getSelectedDate().after(maxDatePlus2)) {
                        transferDatePicker.setSelectedDate(maxDatePlus2);
                        transferDatePicker.refreshUI();
                    }
                }
            });

            transferStartDatePicker.setMinDate(coreDate);
            transferStartDatePicker.setMaxDate(MobileDateUtils.datePlusYears(coreDate, 3));
            transferStartDatePicker.setSelectedDate(coreDate);
            transferStartDatePicker.refreshUI();

            transferEndDatePicker.setMinDate(coreDate);
            transferEndDatePicker.setMaxDate(MobileDateUtils.datePlusYears(coreDate, 10));
        }
    }

    private void initializeTransferToRadioGroup() {
        // This depends on the layout's child order: child 0 is the own-account button and child 1
        // is the other-member button.
        RadioGroup beneficiaryRg = (RadioGroup) rootView.findViewById(R.id.beneficiary_radio_group);
        beneficiaryRg.setOnCheckedChangeListener(this);
        ownAccountRadioButton = (RadioButton) beneficiaryRg.getChildAt(0);
        anotherACUMemberRadioButton = (RadioButton) beneficiaryRg.getChildAt(1);
    }

    private void updateBeneficiaryProductChooser() {
        // With no destinations, the own-account option is disabled and the other-member button is
        // checked. If the state changes, this fires onCheckedChanged, which toggles the transfer
        // type and clears the fields.
        showHideCustomerExchange(false);
        if (destinationProducts.size() == 0) {
            disableOwnAccount(true);
            anotherACUMemberRadioButton.setChecked(true);
            return;
        } else {
            disableOwnAccount(false);
        }
        // A new chooser is built only when no destination is chosen; otherwise the previous
        // instance is placed again. It preselects beneficiaryAccount, which a favourite may have
        // set.
        if (selectedBeneficiaryProduct == null) {
            beneficiaryProductChooser = BeneficiaryProductChooserFragment.newInstance(getString(R.string.beneficiary_product_chooser_title),
                    beneficiaryAccount, destinationProducts, TransactionRulesManager.getDestinationCategories(getObleDorTransactionID(transferFundsManager.getTransactionId()), TransactionRulesManager.getProductCategory(sourceProduct)));
        }

        // This uses getFragmentManager, the manager that holds this fragment, not the child
        // manager the source chooser uses.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.chooser_beneficiary_account_frame, beneficiaryProductChooser)
                    .commit();
        }
    }

    private void toggleTransferType(boolean mine) {
        // Own-account transfers use id 1000013 and transfers to another member use 1000009.
        // isTransferToAnotherMemberEnabled checks the session config for the same 1000009. The
        // source products are reloaded for the new id.
        int transactionId = mine ? 1000013 : 1000009;
        transferFundsManager.setTransactionId(transactionId);
        chooserBeneficiaryAccountFrame.setVisibility(mine ? View.VISIBLE : View.GONE);
        beneficiaryEt.setVisibility(mine ? View.GONE : View.VISIBLE);
        sourceProducts = sourceProductChooser.getCustomerProductsList(transferFundsManager.getTransactionId());
    }

    private void toggleScheduleTypeImmediate() {
        // Schedule ids 0, 1 and 2 stand for immediate, scheduled and recurring. The switches on
        // getScheduleType in validation, in generateDetailsList, in the confirm listener and in
        // favourite prefill use the same numbering.
        transferFundsManager.setScheduleId(0);
        transferDatePicker.setVisibility(View.GONE);
        transferStartDatePicker.setVisibility(View.GONE);
        transferEndDatePicker.setVisibility(View.GONE);
        transferFrequencyPicker.setVisibility(View.GONE);
    }

    private void toggleScheduleTypeScheduled() {
        transferFundsManager.setScheduleId(1);
        transferDatePicker.setVisibility(View.VISIBLE);
        transferStartDatePicker.setVisibility(View.GONE);
        transferEndDatePicker.setVisibility(View.GONE);
        transferFrequencyPicker.setVisibility(View.GONE);
    }

    private void toggleScheduleTypeRecurring() {
        transferFundsManager.setScheduleId(2);
        transferDatePicker.setVisibility(View.GONE);
        transferStartDatePicker.setVisibility(View.VISIBLE);
        transferEndDatePicker.setVisibility(View.VISIBLE);
        transferFrequencyPicker.setVisibility(View.VISIBLE);
    }

    private boolean validateAllFields() {
        // Fails with a top message when there is no source or its chooser is not visible.
        // Otherwise it checks, in order, the source number, amount, memo, destination and
        // scheduled date, and stops at the first failure. For recurring transfers it checks the
        // frequency and both dates together, so all their errors show at once.
        cleanAllErrors();

        if (sourceProduct != null && sourceProductChooser.isVisible()) {
            if (StringUtils.isEmpty(this.sourceProduct.getDisplayNumber())) {
                sourceProductChooser.showDialogTopErrorMessage(getString(R.string.error_no_products_to_display));
                return false;
            }

            if (!MobileViewUtils.validateAmountEditText(amountEt, getString(R.string.general_enter_amount))) {
                return false;
            }

            if (!MobileViewUtils.validateEditTextAlphaNumericWithSpaces(descriptionEt)) {
                return false;
            }

            // Intra transactions need a chosen destination product with a display number. All
            // other transactions need a typed account number.
            if (!transferFundsManager.isIntraTransaction() && StringUtils.isBlank(beneficiaryEt.getText())) {
                beneficiaryEt.showErrorMessage();
                return false;
            }

            if (transferFundsManager.isIntraTransaction() &&
                    (selectedBeneficiaryProduct == null || StringUtils.isBlank(selectedBeneficiaryProduct.getDisplayNumber()))) {
                benefiaryErrorTV.setVisibility(View.VISIBLE);
                return false;
            }

            // A scheduled transfer needs a date. The picker's label listener normally keeps one
            // set, but a null date is still checked here.
            if (transferFundsManager.getScheduleType() == 1 && transferDatePicker.getSelectedDate() == null) {
                transferDatePicker.showError();
                return false;
            }

            boolean result = true;

            if (transferFundsManager.getScheduleType() == 2) {

                if (transferFrequencyPicker.getSelectedItems() == null || transferFrequencyPicker.getSelectedItems().isEmpty()) {
                    transferFrequencyPicker.showError();
                    result = false;
                }

                if (transferStartDatePicker.getSelectedDate() == null || transferEndDatePicker.getSelectedDate() == null) {

                    if (transferStartDatePicker.getSelectedDate() == null) {
                        transferStartDatePicker.showError();
                        result = false;
                    }

                    if (transferEndDatePicker.getSelectedDate() == null) {
                        transferEndDatePicker.showError();
                        result = false;
                    }

                } else {

                    Date transferStartDate = MobileDateUtils.getDateWithoutTime(transferStartDatePicker.getSelectedDate());
                    Date transferEndDate = MobileDateUtils.getDateWithoutTime(transferEndDatePicker.getSelectedDate());

                    // the chosen frequency is kept for the recurring transfer input
                    if (CollectionUtils.isNotEmpty(transferFrequencyPicker.getSelectedItems())
                            && transferFrequencyPicker.getSelectedItems().get(0) != null
                            && StringUtils.isNotBlank(transferFrequencyPicker.getSelectedItems().get(0).description)
                            && (selectedFrequency = transferFrequencyPicker.getSelectedItems().get(0).description).equalsIgnoreCase(RecurringFrequencyType.MonthEnd.frequencyName)) {

                        // Under the month-end frequency both dates must fall on the last day of
                        // their month. For example, a start on the 30th of a 31-day month fails.
                        if (!MobileDateUtils.isLastDayOfMonth(transferStartDatePicker.getSelectedDate())) {
                            transferStartDatePicker.showError(getString(R.string.transfers_funds_recurrence_type_monthEnd_error));
                            result = false;
                        }

                        if (!MobileDateUtils.isLastDayOfMonth(transferEndDatePicker.getSelectedDate())) {
                            transferEndDatePicker.showError(getString(R.string.transfers_funds_recurrence_type_monthEnd_error));
                            result = false;
                        }

                    }

                    // Times are stripped first, so the start must be on an earlier calendar day
                    // than the end. Equal days fail.
                    if (transferStartDate.getTime() >= transferEndDate.getTime()) {
                        transferEndDatePicker.showError(getString(R.string.error_invalid_dates));
                        result = false;
                    }

                }

            }
            return result;

        } else {
            showDialogTopErrorMessage(getString(R.string.error_no_products_to_display));
            return false;
        }
    }

    private void validateMonthEndFrequencyStartEndDatePicker(CeleroPickerView pickerView) {
        // The month-end error shows only when the picker has a date, a frequency is chosen, that
        // frequency is month-end and the date is not a month's last day. Every other case clears
        // the picker's error.
        if (pickerView.getSelectedDate() != null
                && CollectionUtils.isNotEmpty(transferFrequencyPicker.getSelectedItems())
                && transferFrequencyPicker.getSelectedItems().get(0) != null
                && !MobileDateUtils.isLastDayOfMonth(pickerView.getSelectedDate())
                && StringUtils.isNotBlank(transferFrequencyPicker.getSelectedItems().get(0).description)
                && transferFrequencyPicker.getSelectedItems().get(0).description.equalsIgnoreCase(RecurringFrequencyType.MonthEnd.frequencyName)) {
            pickerView.showError(getString(R.string.transfers_funds_recurrence_type_monthEnd_error));
        } else {
            pickerView.hideError();
        }
    }

    private void validateOnChangedStartAndEndPickers() {
        // Each date picker re-checks only itself when its label changes. The frequency picker's
        // listener re-checks both.
        transferStartDatePicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                validateMonthEndFrequencyStartEndDatePicker(transferStartDatePicker);
            }
        });
        transferEndDatePicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                validateMonthEndFrequencyStartEndDatePicker(transferEndDatePicker);
            }
        });
    }

    private ArrayList<Object> generateDetailsList(String from, String amount, String beneficiaryAccountName, String accountFrom, String accountTo, String memo) {
        // Builds the ordered rows for the next page. Cross-currency rows (converted amount and
        // rate) come first, followed by from, to, transfer type, one or more date rows and the
        // memo. The amount argument is only tested for blank. The converted figure comes from the
        // exchangeRate text view's current text.
        ArrayList<Object> list = new ArrayList<>();
        ObjectDetailValue detailFrom;
        if (isCrossCurrency() && exchangeRateResponse != null) {
            if (StringUtils.isNotBlank(amount)) {
                String amountConverted = exchangeRate.getText().toString() + " " + selectedBeneficiaryProduct.getCurrency();
                detailFrom = new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_converted_amount), amountConverted);
                list.add(detailFrom);
            }

            // The arguments are source currency, rate and counter-currency. For example, a USD
            // source with rate 1.35 gives USD, 1.35, CAD.
            String exchangedRateDetails = getString(R.string.transfers_exchange_rate_details, sourceProduct.getCurrency(), String.valueOf(exchangeRateResponse.getRate()), sourceProduct.getCurrency().equals(CURRENCY_CAD) ? CURRENCY_USD : CURRENCY_CAD);
            detailFrom = new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_exchange_rate), exchangedRateDetails);
            list.add(detailFrom);
        }

        if (StringUtils.isNotBlank(accountFrom)) {

            String transfer = getResources().getString(R.string.favourite_details_transfer_from_value, from, accountFrom);
            detailFrom = new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_from), transfer);
            list.add(detailFrom);
        }

        if (StringUtils.isNotBlank(accountTo)) {

            StringBuilder accountBuilder = new StringBuilder();
            // getBeneficiaryName returns null outside intra transactions. The row then uses the
            // member-account label and the number alone; otherwise it shows "name - number" under
            // the to label.
            if (beneficiaryAccountName != null) {
                accountBuilder.append(beneficiaryAccountName);
                accountBuilder.append(" - ");
            }
            accountBuilder.append(accountTo);
            ObjectDetailValue detailTo = beneficiaryAccountName != null ?
                    new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_to), accountBuilder.toString()) :
                    new ObjectDetailValue(getResources().getString(R.string.favourite_details_member_account), accountBuilder.toString());
            list.add(detailTo);
        }

        ObjectDetailValue detailType;
        switch (transferFundsManager.getScheduleType()) {
            case 0:
                detailType = new ObjectDetailValue(getResources().getString(R.string.scheduled_transfers_transfer_type), getResources().getString(R.string.transfers_immediate));
                list.add(detailType);
                break;
            case 1:
                detailType = new ObjectDetailValue(getResources().getString(R.string.scheduled_transfers_transfer_type), getResources().getString(R.string.transfers_scheduled));
                list.add(detailType);
                break;
            case 2:
                detailType = new ObjectDetailValue(getResources().getString(R.string.scheduled_transfers_transfer_type), getResources().getString(R.string.transfers_recurring));
                list.add(detailType);
                break;
        }
        ObjectDetailValue detailDate;
        // Immediate transfers show coreDate as the date. Recurring transfers add three rows: start
        // date, frequency and end date.
        switch (transferFundsManager.getScheduleType()) {
            case 0:
                detailDate = new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_date),
                        MobileDateUtils.formatStringDate(coreDate));
                list.add(detailDate);
                break;
            case 1:
                detailDate = new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_date), MobileDateUtils.formatStringDate(transferDatePicker.getSelectedDate()));
                list.add(detailDate);
                break;
            case 2:
                list.add(new ObjectDetailValue(getResources().getString(R.string.transfers_funds_details_start_at), MobileDateUtils.formatStringDate(transferStartDatePicker.getSelectedDate())));
                // validateAllFields has required a chosen frequency on this path, so item 0
                // exists.
                String frequency = transferFrequencyPicker.getSelectedItems().get(0).description;
                list.add(new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_frequency), frequency));
                detailDate = new ObjectDetailValue(getResources().getString(R.string.transfers_funds_details_end), MobileDateUtils.formatStringDate(transferEndDatePicker.getSelectedDate()));
                list.add(detailDate);
                break;
        }

        if (StringUtils.isNotBlank(memo)) {
            ObjectDetailValue detailMemo = new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_memo), memo);
            list.add(detailMemo);
        }

        return list;
    }

    private boolean verifyIfIsMyAccountTransfer() {
        // Returns true only when the other-member path is used and the typed number equals the
        // number of one of the user's own source products. The confirm listener then blocks the
        // transfer.
        if (!ownAccountRadioButton.isChecked() && !StringUtils.isBlank(getBeneficiaryNumber()) && !org.springframework.util.CollectionUtils.isEmpty(sourceProducts)) {
            for (CustomerProduct product : sourceProducts) {
                if (getBeneficiaryNumber().equals(product.getNumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    private View.OnClickListener getConfirmTransferClickEventListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean showWarningDialog = false;
                UriIdlingResource.getUriIdlingResource().increment(getClass());
                // With no favourite, an empty id is passed to the workflow object.
                String favourite = selectedFavourite != null ? selectedFavourite.getiD() : "";

                TransferFundsDto input = null;
                // The DTO is built for the current schedule type and stored on the manager before
                // the service call.
                if (validateAllFields()) {
                    switch (transferFundsManager.getScheduleType()) {
                        case 0:
                            input = generateTransferInputForScheduleImmediate();
                            transferFundsManager.setTransferFundsDto(input);
                            break;
                        case 1:
                            input = generateTransferInputForScheduleScheduled();
                            transferFundsManager.setTransferFundsDto(input);
                            break;
                        case 2:
                            input = generateTransferInputForScheduleRecurring();
                            transferFundsManager.setTransferFundsDto(input);
                            break;
                    }
                } else {
                    // On failure, a memo with special characters also gets a top warning, in
                    // addition to the field errors already shown.
                    if (!MobileViewUtils.validateEditTextAlphaNumericWithSpaces(descriptionEt)) {
                        showDialogTopWarningMessageNoTitle(getString(R.string.warning_memo_field_special_characters));
                    }
                    showWarningDialog = true;
                }

                // The transfer goes ahead only when validation passed and the inherited
                // isTransactionAvailable flag is set.
                if (!showWarningDialog && isTransactionAvailable) {
                    if (verifyIfIsMyAccountTransfer()) {
                        showDialogTopErrorMessageNoTitle(getResources().getString(R.string.transfers_own_account_error_same_account));
                        return;
                    }
                    detailsList = generateDetailsList(sourceProduct.getName(), FormatterUtils.formatNumberToDisplay(Double.parseDouble(amountEt.getText())), getBeneficiaryName(), sourceProduct.getDisplayNumber(), getBeneficiaryNumber(), descriptionEt.getText());
                    bundleObject = TransactionWorkflowObject.buildTransactionWorkflowObject(transferFundsManager.getTransactionId(),
                            FormatterUtils.formatNumberToDisplay(Double.parseDouble(amountEt.getText())), sourceProduct.getCurrency(), detailsList, favourite, getResources().getString(R.string.transfer_type, transferFundsManager.getTransactionDescription()), transferFundsManager.getTransactionIcon());

                    // Loading stays visible until go2ConfirmPage or OnTransferFundsInterfaceFail
                    // hides it.
                    showLoading();
                    transferFundsManager.callService(bundleObject, NewTransferFundsStep1.this);

                }
            }
        };
    }

    private String getBeneficiaryNumber() {
        // Returns the chosen product's display number for intra transactions that have a
        // selection. In every other case it returns the typed text.
        String accountTo;
        if (transferFundsManager.isIntraTransaction() && selectedBeneficiaryProduct != null) {
            accountTo = selectedBeneficiaryProduct.getDisplayNumber();
        } else {
            accountTo = beneficiaryEt.getText();
        }
        return accountTo;
    }

    private String getBeneficiaryName() {
        // Returns null outside intra transactions. generateDetailsList uses that null to pick the
        // member-account label.
        String accountToName = null;
        if (transferFundsManager.isIntraTransaction()) {
            accountToName = selectedBeneficiaryProduct.getName();
        }
        return accountToName;
    }

    private TransferFundsDto generateTransferInputForScheduleImmediate() {
        // The three builders set the same base fields: type, schedule, from, to, amount, currency
        // and a memo when one is present. The scheduled builder adds a date; the recurring builder
        // adds start, end and frequency.
        TransferFundsDto transferDto = new TransferFundsDto();
        transferDto.setTransferType(transferFundsManager.getTransferType());
        transferDto.setScheduleType(transferFundsManager.getScheduleType());
        transferDto.setFromAccount(sourceProduct.getDisplayNumber());
        transferDto.setToAccount(getBeneficiaryNumber());
        transferDto.setAmount(Double.parseDouble(amountEt.getText()));
        transferDto.setCurrency(sourceProduct.getCurrency());

        if (StringUtils.isNotBlank(descriptionEt.getText())) {
            transferDto.setMemo(descriptionEt.getText());
        }
        return transferDto;
    }

    private TransferFundsDto generateTransferInputForScheduleScheduled() {
        TransferFundsDto scheduledTransferDto = new TransferFundsDto();
        scheduledTransferDto.setTransferType(transferFundsManager.getTransferType());
        scheduledTransferDto.setScheduleType(transferFundsManager.getScheduleType());
        scheduledTransferDto.setFromAccount(sourceProduct.getDisplayNumber());
        scheduledTransferDto.setToAccount(getBeneficiaryNumber());
        scheduledTransferDto.setAmount(Double.parseDouble(amountEt.getText()));
        scheduledTransferDto.setCurrency(sourceProduct.getCurrency());

        if (StringUtils.isNotBlank(descriptionEt.getText())) {
            scheduledTransferDto.setMemo(descriptionEt.getText());
        }
        // The picker's date string, without time, is converted to the server date format.
        scheduledTransferDto.setTransferDate(FormatterUtils.formatStartDateToServer(transferDatePicker.getSelectedDateWithoutTimeAsString()));

        return scheduledTransferDto;
    }

    private TransferFundsDto generateTransferInputForScheduleRecurring() {
        TransferFundsDto recurringTransferDto = new TransferFundsDto();
        recurringTransferDto.setTransferType(transferFundsManager.getTransferType());
        recurringTransferDto.setScheduleType(transferFundsManager.getScheduleType());
        recurringTransferDto.setFromAccount(sourceProduct.getDisplayNumber());
        recurringTransferDto.setToAccount(getBeneficiaryNumber());
        recurringTransferDto.setAmount(Double.parseDouble(amountEt.getText()));
        recurringTransferDto.setCurrency(sourceProduct.getCurrency());

        if (StringUtils.isNotBlank(descriptionEt.getText())) {
            recurringTransferDto.setMemo(descriptionEt.getText());
        }
        recurringTransferDto.setTransferDate(FormatterUtils.formatStartDateToServer(transferStartDatePicker.getSelectedDateWithoutTimeAsString()));
        recurringTransferDto.setEndDate(FormatterUtils.formatStartDateToServer(transferEndDatePicker.getSelectedDateWithoutTimeAsString()));

        if (!transferFrequencyPicker.getSelectedItems().isEmpty()) {
            // This depends on selectedFrequency, which validateAllFields set while checking the
            // month-end rule.
            recurringTransferDto.setRecurringFrequency(RecurringFrequencyType.getEnumFromName(selectedFrequency));
        }
        return recurringTransferDto;
    }

    private Integer getNumberOfDecimalPlaces(String currencyName) {
        // Parses the JSON list of currency decimal places from config on every call. The last
        // entry whose name matches wins. A null currency name, an empty list or no match leaves
        // the default of 2.
        Integer decimalPlaces = 2;

        List<Currency> currencies = (List<Currency>) new com.google.gson.Gson().
                fromJson(ConfigData.getCurrenciesDecimalPlaces(), new TypeToken<ArrayList<Currency>>() {
                }.getType());

        if (CollectionUtils.isNotEmpty(currencies)) {
            for (Currency currency : currencies) {
                if (currencyName != null && currency.getName() != null && currency.getName().equals(currencyName)) {
                    decimalPlaces = currency.getDecimalPlaces();
                }
            }
        }
        return decimalPlaces;
    }

    private void getExchangeRate() {
        hideKeyboard();
        // Asks for the rate of 1.0 unit of the source currency in the destination currency. The
        // answer arrives in onGetExchangeSuccess or onGetExchangeFailed.
        ExchangeRateRequest customerExchange = new ExchangeRateRequest(sourceProduct.getCurrency(), selectedBeneficiaryProduct.getCurrency(), 1.0);
        exchangePresenter.getExchangeRate(customerExchange);
    }

    private void showEmptyProductsDialog() {
        // The dialog is blocking and has one button. Closing it goes to the dashboard.
        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
        dialogBuilder.setMessage(getString(R.string.transfers_own_account_error));
        dialogBuilder.setCloseButtonText(getString(R.string.general_transactions_empty_list_dashboard));
        dialogBuilder.setCloseListener(view -> {
            gotoDashboard();
        });
        CeleroDialog mobileDialogFragment = dialogBuilder.build();
        mobileDialogFragment.setSingleButton(true);
        mobileDialogFragment.setBlockDialog(true);
        mobileDialogFragment.show(getParentFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    /**
     * Passing true disables the own-account option, and false enables it.
     */
    private void disableOwnAccount(boolean isVisible) {
        ownAccountRadioButton.setEnabled(!isVisible);
    }

    private void isTransferToAnotherMemberEnabled() {
        // Only disables: the other-member option is turned off when the session config ids lack
        // 1000009, and it is never re-enabled here.
        if (!SessionInformation.getSingleton().getConfigsIds().contains(1000009)) {
            anotherACUMemberRadioButton.setEnabled(false);
        }
    }

    private boolean isCrossCurrency() {
        // Only own-account transfers can be cross-currency. Both products and both currencies must
        // be non-null and the currencies must differ.
        return ownAccountRadioButton.isChecked() && null != sourceProduct && null != sourceProduct.getCurrency() && null != selectedBeneficiaryProduct &&
                null != selectedBeneficiaryProduct.getCurrency() && !sourceProduct.getCurrency().equals(selectedBeneficiaryProduct.getCurrency());
    }

    private void validateAccountCurrency(String currency) {
        // The other-member option is allowed only for CAD sources that isLoc and isTfsa do not
        // match. Otherwise own accounts is forced on. If other-member was checked, this fires
        // onCheckedChanged, which re-enters onProductSelected once; on that second pass the
        // own-account button is already checked, so no further event fires.
        if (!TransactionRulesManager.isLoc(sourceProduct) && !TransactionRulesManager.isTfsa(sourceProduct)
                && currency.equalsIgnoreCase(CURRENCY_CAD)) {
            anotherACUMemberRadioButton.setEnabled(true);
        } else {
            ownAccountRadioButton.setChecked(true);
            anotherACUMemberRadioButton.setEnabled(false);
        }
    }

    private void showHideCustomerExchange(boolean show) {
        // The panel shows only when asked to, a rate is held and the amount is non-empty. The text
        // is refreshed before the panel becomes visible.
        if (show && exchangeRateResponse != null && StringUtils.isNotEmpty(amountEt.getText())) {
            fillExchangeValueRate();
            transferCurrencyTv.setVisibility(View.VISIBLE);
            customerExchangeLayout.setVisibility(View.VISIBLE);
        } else {
            transferCurrencyTv.setVisibility(View.GONE);
            customerExchangeLayout.setVisibility(View.GONE);
        }
    }

    private void lockScheduleTransfers(boolean lock) {
        // Locking checks immediate, which fires onCheckedChanged and hides the date pickers, and
        // disables the other two options. Unlocking only re-enables them and leaves the current
        // choice as it is.
        if (lock) {
            immediateRadioButton.setChecked(true);
        }
        scheduledRadioButton.setEnabled(!lock);
        recurringRadioButton.setEnabled(!lock);
    }

    private void fillExchangeValueRate() {
        // The converted amount is amount times rate, formatted to two decimals with Locale.CANADA.
        // For example, 100 at rate 0.74 gives "74.00", then formatted with the destination
        // currency.
        exchangeRate.setText(getString(R.string.transfers_exchange_rate, MobileCurrencyUtils.formatAmountWithCurrency(selectedBeneficiaryProduct.getCurrency(), String.format(Locale.CANADA, "%.2f", FormatterUtils.formatNumberToDouble(amountEt.getText()) * exchangeRateResponse.getRate())), selectedBeneficiaryProduct.getCurrency(), sourceProduct.getCurrency(), Double.toString(exchangeRateResponse.getRate()), selectedBeneficiaryProduct.getCurrency()));
    }

    private int getObleDorTransactionID(int transactionID) {
        return TransactionRulesManager.getObleDorTransactionID(transactionID);
    }

    private void getGenericTables(int genericTableID) {
        // The request is tagged with this class's hash. onGetGenericTablesResultSuccess then
        // checks the table type, not the tag.
        genericTablePresenter.getGenericTables(this.getClass().hashCode(), genericTableID);
    }

    private void getAmountUmbracoContent() {
        // Requests help text only for destinations that isCnsOrCml or isMtg match. Any other
        // destination, or none, hides the help view. The text appears through onGetContentSuccess.
        if (selectedBeneficiaryProduct != null) {
            if (TransactionRulesManager.isCnsOrCml(selectedBeneficiaryProduct)) {
                contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.LOC, UmbracoEnum.LOC_DEPOSIT_DETAILS));
                return;
            } else if (TransactionRulesManager.isMtg(selectedBeneficiaryProduct)) {
                contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.MORTGAGEPAYMENTS, UmbracoEnum.MORTGAGEPAYMENTS_DETAILS));
                return;
            }
        }
        amountUmbracoTV.setVisibility(View.GONE);
    }

    private void getFavourite() {
        // Nothing happens without a favourite. With contact details stored under "other" in page
        // data, the form is filled at once. Otherwise the favourite's operation details are
        // requested by id.
        if (selectedFavourite == null) return;

        if (transferFundsManager.getPageData() != null && transferFundsManager.getPageData().getOtherData() != null) {
            ArrayList contactDetails = (ArrayList) transferFundsManager.getPageData().getOtherData().get("other");
            initViewForFavourite(ContactDetailsUtils.convertContactDetailInTransfer(contactDetails, selectedFavourite.getType()));
        } else {
            getOperationDetails(selectedFavourite.getOperationId());
        }

    }

    private void initViewForFavourite(TransferFundsDto fillData) {
        // Fills the form in this order: amount, memo, transfer type (0 own, 1 another member), the
        // typed number if none is set, source selection, stored destination, then schedule.
        amountEt.setText(String.format(Locale.CANADA, getString(R.string.amount_format), fillData.getAmount()));

        setTextToEditText(fillData.getMemo(), descriptionEt);

        switch (fillData.getTransferType()) {
            case 0:
                ownAccountRadioButton.setChecked(true);
                toggleTransferType(true);
                break;
            case 1:
                anotherACUMemberRadioButton.setChecked(true);
                toggleTransferType(false);
                break;
        }

        // The typed destination is set only when no number is present yet. This keeps a chosen or
        // already typed destination.
        if (StringUtils.isBlank(getBeneficiaryNumber())) {
            setTextToEditText(fillData.getToAccount(), beneficiaryEt);
        }

        if (fillData.getFromAccount() != null) {
            sourceAccountNumber = fillData.getFromAccount();
            // The source chooser is asked to select this account. That selection can run
            // onProductSelected, which rebuilds the destination chooser.
            sourceProductChooser.onItemClickedAccountNumber(sourceAccountNumber);
        }

        if (fillData.getToAccount() != null) {
            // beneficiaryAccount becomes the preselected destination the next time
            // updateBeneficiaryProductChooser builds a chooser.
            beneficiaryAccount = fillData.getToAccount();
        }

        switch (fillData.getScheduleType()) {
            case 0:
                immediateRadioButton.setChecked(true);
                toggleScheduleTypeImmediate();
                break;
            case 1:
                scheduledRadioButton.setChecked(true);
                setDateToPicker(fillData.getTransferDate(), transferDatePicker);
                toggleScheduleTypeScheduled();
                break;
            case 2:
                recurringRadioButton.setChecked(true);
                toggleScheduleTypeRecurring();
                // For recurring transfers the frequency is set before the dates. The date pickers'
                // listeners then check the month-end rule against the right frequency.
                setSelectionToPickerFrequency(fillData.getRecurringFrequency(), transferFrequencyPicker);
                setDateToPicker(fillData.getTransferDate(), transferStartDatePicker);
                setDateToPicker(fillData.getEndDate(), transferEndDatePicker);
                break;
        }
    }

    private void setTextToEditText(String text, CeleroEditText editText) {
        if (StringUtils.isNotBlank(text)) {
            editText.setText(text);
        }
    }

    private void setDateToPicker(String stringDate, EbkPickerView pickerView) {
        // A null string leaves the picker unchanged. Otherwise the string is parsed in the default
        // display format.
        if (stringDate != null) {
            Date transferDate = MobileDateUtils.displayToDateStringDefaultFormat(stringDate);
            pickerView.setSelectedDate(transferDate);
            pickerView.refreshUI();
        }
    }

    private void setSelectionToPickerFrequency(RecurringFrequencyType selectedItem, EbkPickerView frequencyPicker) {
        // The ordinal check guards the tag list's size. The item checked is the one at the same
        // index as the recurringFrequencies entry whose description matches the enum's frequency
        // name. This works because the picker items were built from that list in the same order.
        if (selectedItem != null && frequencyPicker.getTag() != null && selectedItem.ordinal() < ((List) frequencyPicker.getTag()).size()) {
            List<SelectionItem> items = (List<SelectionItem>) frequencyPicker.getTag();
            for (int i = 0; recurringFrequencies.size() > i; i++) {
                GenericItem item = recurringFrequencies.get(i);
                if (item.getDescription().equalsIgnoreCase(selectedItem.frequencyName)) {
                    items.get(i).isChecked = true;
                }
            }
            frequencyPicker.refreshUI();
        }
    }

    @Override
    public void showLoading() {
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    private void cleanAllErrors() {
        // Clears every field error before validation, so errors from an earlier attempt do not
        // remain.
        amountEt.hideErrorMessage();
        descriptionEt.hideErrorMessage();
        beneficiaryEt.hideErrorMessage();
        transferFrequencyPicker.hideError();
        transferDatePicker.hideError();
        transferStartDatePicker.hideError();
        transferEndDatePicker.hideError();
        benefiaryErrorTV.setVisibility(View.GONE);
    }

    @Override
    public void onGetExchangeSuccess(ResponseObjectResult<ExchangeRateResponse> result) {
        if (result.getResult() != null) {
            if (result.getResult().getRate() != 0) {
                exchangeRateResponse = result.getResult();
                showHideCustomerExchange(true);
            }
        } else
            showDialogTopErrorMessageNoTitle(getString(R.string.error_generic_server_error_message));
    }

    @Override
    public void onGetExchangeFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
        showHideCustomerExchange(false);
    }

    @Override
    public void onGetContentSuccess(ResponseContent responseContent) {
        if (responseContent.getResult() != null) {
            ResponseContent.ResponseContentResult contentResult = responseContent.getResult();
            hideLoading();
            if (StringUtils.isNotBlank(contentResult.getValueAsText()) && UmbracoEnum.LOC_DEPOSIT_DETAILS.getTagName().equals(contentResult.getContentId()) ||
                    UmbracoEnum.MORTGAGEPAYMENTS_DETAILS.getTagName().equals(contentResult.getContentId())) {
                amountUmbracoTV.setVisibility(View.VISIBLE);
                amountUmbracoTV.setText(contentResult.getValueAsText());
            } else if (StringUtils.isNotBlank(contentResult.getValueAsHtml()) && UmbracoEnum.LOC_COMPLETION.getTagName().equals(contentResult.getContentId())) {
                transferFundsManager.setUmbracoConclusionContent(contentResult.getValueAsHtml());
            } else if (StringUtils.isNotBlank(contentResult.getValueAsText())) {
                transferFundsManager.setUmbracoConfirmContent(contentResult.getValueAsText());
            }
        }
        if (hasCallUmbracoConfirmation) {
            hasCallUmbracoNextStep();
        }
    }

    @Override
    public void onGetContentFailed(String message, ErrorObj errorObj) {
        hideLoading();
        if (hasCallUmbracoConfirmation) {
            hasCallUmbracoNextStep();
        }
    }

    private void callUmbracoContentToShowInNextStep() {
        // The first matching rule wins. Branches that set hasCallUmbracoConfirmation wait for the
        // content before the next page opens. The LOC completion and RRSP branches do not set it,
        // so the caller opens the next page at once and their content arrives afterwards.
        if (sourceProduct != null && TransactionRulesManager.isTfsa(sourceProduct)) {
            hasCallUmbracoConfirmation = true;
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.TFSA, UmbracoEnum.TFSA_WITHDRAWAL));
        } else if (sourceProduct != null && TransactionRulesManager.isLoc(sourceProduct)) {
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.LOC, UmbracoEnum.LOC_COMPLETION));
        } else if (!transferFundsManager.isIntraTransaction()) {
            hasCallUmbracoConfirmation = true;
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.TRANSFERINTER, UmbracoEnum.TRANSFERINTERCONFIRMATION));
        } else if (selectedBeneficiaryProduct != null && TransactionRulesManager.isMtg(selectedBeneficiaryProduct)) {
            hasCallUmbracoConfirmation = true;
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.MORTGAGEPAYMENTS, UmbracoEnum.MORTGAGEPAYMENTS_CONFIRMATION));
        } else if (selectedBeneficiaryProduct != null && TransactionRulesManager.isCnsOrCml(selectedBeneficiaryProduct)) {
            hasCallUmbracoConfirmation = true;
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.LOC, UmbracoEnum.LOC_DEPOSIT_CONFIRMATION));
        } else if (selectedBeneficiaryProduct != null && TransactionRulesManager.isTfsa(selectedBeneficiaryProduct)) {
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.TFSA, UmbracoEnum.TFSA_CONTRIBUTION));
            hasCallUmbracoConfirmation = true;
            return;
        } else if (sourceProduct != null && TransactionRulesManager.isRrsp(sourceProduct)
                || selectedBeneficiaryProduct != null && TransactionRulesManager.isRrsp(selectedBeneficiaryProduct)) {
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.RRSP, UmbracoEnum.RRSP_CONTRIBUTION));
        } else {
            // With no rule matched, any earlier confirm content is cleared.
            transferFundsManager.setUmbracoConfirmContent(null);
        }
    }

    private void hasCallUmbracoNextStep() {
        // The flag is cleared before navigating, so a later content callback does not navigate a
        // second time.
        hasCallUmbracoConfirmation = false;
        go2ConfirmPage();
    }

    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> items, int genericTableType) {
        if (CollectionUtils.isNotEmpty(items)) {
            if (genericTableType == GenericTableModel.GenericTables.RECURRING_FREQUENCY_TABlE_ID.getTableType()) {
                setFrequencies(items);
            }
        } else {
            showDialogTopWarningMessageNoTitle(getString(R.string.error_generic_server_error_message));
        }
        initializeElementsFromUI();
        initializeProductChooser();
        getFavourite();
    }

    @Override
    public void onGetGenericTablesResultFailed(String message, ErrorObj error, int tableType) {
        // Nothing is built when the message equals "OK", ignoring case. Any other message shows a
        // warning and builds the UI as on success.
        if (!message.equalsIgnoreCase("OK")) {
            showDialogTopWarningMessageNoTitle(message);
            initializeElementsFromUI();
            initializeProductChooser();
            getFavourite();
        }
    }

    public void setFrequencies(List<GenericItem> frequencies) {
        // Sorts the caller's list in place, ascending by value. A null or empty list is stored
        // unchanged.
        if (CollectionUtils.isNotEmpty(frequencies)) {
            Collections.sort(frequencies, new Comparator<GenericItem>() {
                @Override
                public int compare(GenericItem it1, GenericItem it2) {
                    return it1.getValue().compareTo(it2.getValue());
                }
            });
        }
        this.recurringFrequencies = frequencies;
    }

    public List<GenericItem> getFrequencies() {
        return recurringFrequencies;
    }

    @Override
    public void OnTransferFundsInterfaceSuccess(ResponseObjectResultCredentials info) {
        hasCallUmbracoConfirmation = false;
        callUmbracoContentToShowInNextStep();
        if (!hasCallUmbracoConfirmation) {
            go2ConfirmPage();
        }
    }

    private void go2ConfirmPage() {
        // Hands the manager the workflow object built at confirm, then moves to the next page.
        hideLoading();
        transferFundsManager.setTransactionWorkflowObject(bundleObject);
        transferFundsManager.nextPage();
    }

    @Override
    public void OnTransferFundsInterfaceFail(boolean showMessage, String message, ErrorObj errorObj) {
        hideLoading();
        if (showMessage) {
            showDialogTopErrorMessageNoTitle(message);
        }
    }

    @Override
    public void fillWithData(TransferFundsDto pageData) {
        if (pageData != null) {
            initViewForFavourite(pageData);
        }
    }

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

}
