/*
 * First step of a funds transfer, run as a retained child of a TransferFundsManager parent, which
 * it uses for transaction ids, schedule state, content and the service call. It collects a source
 * account, a destination (a chosen own product or a typed member account number), an amount, a
 * memo and a schedule: immediate, one date, or a recurring range with a frequency. onCreateView
 * only requests the recurring-frequency table; its callback then builds the views, the source
 * chooser and any favourite prefill, in that order. Picking a source product filters destinations
 * and applies currency rules. A cross-currency destination fetches an exchange rate and locks
 * scheduling to immediate. Confirm validates the form, builds a TransferFundsDto and a details
 * list, calls the manager's service, and may wait for content before moving to the next page.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.interfaces.BeneficiaryAccountChooserInterface;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateRequest;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateResponse;
import ca.com.melvono.celero.pbc.genericTable.GenericTableModel;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep1Fragment;
import ca.com.melvono.celero.pvt.transfers.crossCurrency.ExchangePresenter;
import ca.com.melvono.celero.pvt.transfers.crossCurrency.ExchangeView;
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
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import moxy.presenter.InjectPresenter;

public class TransferFundsStep1 extends BaseTransactionStep1Fragment<TransferFundsDto>
        implements RadioGroup.OnCheckedChangeListener, ProductChooserInterface, BeneficiaryAccountChooserInterface,
        ExchangeView, GenericTableView, ContentView, TransferFundsManager.OnTransferFundsInterface {

    /**
     * Hash of the class object, passed as the component tag on every content request this screen
     * makes.
     */
    protected static final int COMPONENT_TAG = TransferFundsStep1.class.hashCode();

    /**
     * The memo gets an InputFilter.LengthFilter and the beneficiary field gets
     * MobileViewUtils.defineMaxInputLength, each capped at 30 characters.
     */
    private static final int DESCRIPTION_MAX_LENGTH = 30;
    private static final int BENEFICIARY_MAX_LENGTH = 30;

    /**
     * Null until a source chooser reports a selection through onProductSelected; isCrossCurrency
     * and the content lookup check it for null before use.
     */
    private CustomerProduct sourceProduct;
    /**
     * Reset to null on every source selection and set only by onBeneficiaryAccountSelected; when
     * it is null, updateBeneficiaryProductChooser builds a new beneficiary chooser.
     */
    private CustomerProduct selectedBeneficiaryProduct;
    private TransferFundsManager transferFundsManager;
    protected BaseView baseView;
    private SuperRelativeLayout rootView;
    private RadioButton anotherACUMemberRadioButton;
    private RadioButton ownAccountRadioButton;
    private RadioButton immediateRadioButton;
    private RadioButton scheduledRadioButton;
    private RadioButton recurringRadioButton;
    private ProductChooserFragment sourceProductChooser;
    /**
     * Placed into chooser_beneficiary_account_frame each time updateBeneficiaryProductChooser runs
     * with a non-empty destination list.
     */
    private BeneficiaryProductChooserFragment beneficiaryProductChooser;
    private CeleroAmountEditText amountEt;
    private TextView transferCurrencyTv;
    private CeleroEditText beneficiaryEt;
    private TextView benefiaryErrorTV;
    private CeleroEditText descriptionEt;
    private CeleroPickerView transferDatePicker;
    private CeleroPickerView transferStartDatePicker;
    private CeleroPickerView transferEndDatePicker;
    private CeleroPickerView transferFrequencyPicker;
    /**
     * Comes from the source chooser, either as all its products or as the list for the current
     * transaction id; verifyIfIsMyAccountTransfer scans it.
     */
    private ArrayList<CustomerProduct> sourceProducts;
    /**
     * Destinations allowed for the current source category and transaction id, with the source
     * account itself removed; an empty list disables the own-account option.
     */
    private ArrayList<CustomerProduct> destinationProducts;
    private FavouriteInput selectedFavourite;
    private String sourceAccountNumber;
    /**
     * Account number that a new beneficiary chooser starts with; set from a favourite's
     * destination account during prefill.
     */
    private String beneficiaryAccount;
    /**
     * Taken from PrivateActivity when the pickers are set up; it anchors the date ranges and is
     * the date shown for immediate transfers.
     */
    private Date coreDate;
    private FrameLayout chooserBeneficiaryAccountFrame;
    /**
     * Built on confirm. The same object goes to callService and later to the manager in
     * go2ConfirmPage.
     */
    private TransactionWorkflowObject bundleObject;
    private TextView amountUmbracoTV;
    /**
     * Captured during recurring validation from the picker's first selected item; the recurring
     * DTO builder reads it back to map the frequency enum.
     */
    private String selectedFrequency;
    /**
     * Sorted by value in setFrequencies. Its order has to match the picker's item order, because
     * setSelectionToPickerFrequency uses one index for both lists.
     */
    private List<GenericItem> recurringFrequencies;
    /**
     * Rows shown on the confirm page; hasCallUmbracoNextStep may add one more content row after
     * the service call.
     */
    private ArrayList<Object> detailsList;
    private ConstraintLayout customerExchangeLayout;
    private TextView exchangeRate;
    /**
     * Holds the last non-zero rate received; the failure callback hides the exchange panel but
     * does not clear this value.
     */
    private ExchangeRateResponse exchangeRateResponse;

    /**
     * True while a content request is pending whose callback must go on to the confirm page; the
     * success and failure handlers both check it.
     */
    private boolean hasCallUmbracoConfirmation = false;

    /**
     * With only these two codes, the exchange-rate detail row names the other one as the target
     * currency.
     */
    private static final String CURRENCY_CAD = "CAD";
    private static final String CURRENCY_USD = "USD";

    /**
     * Moxy fills these through the presenters binder, which is why they are package-visible rather
     * than private.
     */
    @InjectPresenter
    GenericTablePresenter genericTablePresenter;
    @InjectPresenter
    ContentPresenter contentPresenter;
    @InjectPresenter
    ExchangePresenter exchangePresenter;

    /**
     * Registers this fragment as base view and as both chooser callbacks on the parent manager,
     * then reads the favourite and preselected source account used later by setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the screen busy on the URI idling counter while it loads.
        UriIdlingResource.getUriIdlingResource().increment(getClass());
        // The parent fragment has to be a TransferFundsManager; any other parent makes this cast
        // throw.
        transferFundsManager = (TransferFundsManager) getParentFragment();
        if (transferFundsManager != null) {
            transferFundsManager.setBaseView(this);
            transferFundsManager.setProductChooserInterface(this);
            transferFundsManager.setBeneficiaryAccountChooserInterface(this);
        }
        // Retaining the instance keeps the selected products, lists and flags across configuration
        // changes.
        setRetainInstance(true);

        // A favourite set on the workflow presenter is stored here; getFavourite later uses it to
        // prefill the form once the views exist.
        if (transferFundsManager.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = transferFundsManager.getTransactionWorkflowPresenter().getFavourite();
        }
        // A non-blank product number from page data becomes the source chooser's initial selection
        // in initializeProductChooser.
        if (getPageData() != null && StringUtils.isNotBlank(getPageData().getSelectedProductNumber())) {
            sourceAccountNumber = getPageData().getSelectedProductNumber();
        }
    }

    /**
     * Only inflates the layout and requests the frequency table. View fields stay null until that
     * request's callback runs initializeElementsFromUI, so nothing here may touch them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.transfer_funds, container, false);
        hideKeyboardFromTouchView(rootView.findViewById(R.id.transfer_layout_cl));
        getGenericTables(GenericTableModel.GenericTables.RECURRING_FREQUENCY_TABlE_ID.getTableType());
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Looks up every view and wires listeners; it must run after recurringFrequencies is set, or
     * the frequency picker gets an empty list.
     */
    private void initializeElementsFromUI() {
        chooserBeneficiaryAccountFrame = rootView.findViewById(R.id.chooser_beneficiary_account_frame);
        customerExchangeLayout = rootView.findViewById(R.id.exchange_layout);
        exchangeRate = rootView.findViewById(R.id.exchange_rate);
        amountUmbracoTV = (TextView) rootView.findViewById(R.id.principal_amount_umbraco_content);
        amountEt = (CeleroAmountEditText) rootView.findViewById(R.id.transfer_amount);
        transferCurrencyTv = rootView.findViewById(R.id.transfers_cross_currency);
        beneficiaryEt = (CeleroEditText) rootView.findViewById(R.id.beneficiary_account_number);
        MobileViewUtils.defineMaxInputLength(beneficiaryEt, BENEFICIARY_MAX_LENGTH);
        benefiaryErrorTV = (TextView) rootView.findViewById(R.id.beneficiary_error_tv);
        descriptionEt = (CeleroEditText) rootView.findViewById(R.id.transfer_memo);
        // Caps the memo at DESCRIPTION_MAX_LENGTH characters through an input filter, so longer
        // pasted text is cut off.
        descriptionEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DESCRIPTION_MAX_LENGTH)});
        transferDatePicker = (CeleroPickerView) rootView.findViewById(R.id.schedule_transfer_date);
        transferStartDatePicker = (CeleroPickerView) rootView.findViewById(R.id.recurring_start_date);
        transferEndDatePicker = (CeleroPickerView) rootView.findViewById(R.id.recurring_end_date);
        // Needs the three date pickers found just above; it sets bounds, defaults and the
        // scheduled-date listener.
        setupStartAndEndDatePickers();
        transferFrequencyPicker = (CeleroPickerView) rootView.findViewById(R.id.recurring_frequency);
        ArrayList<SelectionItem> selectionItemList = new ArrayList<>();
        // If the table is empty or failed, the frequency picker simply gets no items.
        if (CollectionUtils.isNotEmpty(recurringFrequencies)) {
            for (GenericItem item : recurringFrequencies) {
                selectionItemList.add(new SelectionItem(item.getDisplay()));
            }
        }
        // The same selection list is stored as the tag so setSelectionToPickerFrequency can read
        // it back and check items.
        transferFrequencyPicker.setTag(selectionItemList);
        transferFrequencyPicker.setListItems(selectionItemList);
        // Changing the frequency re-checks both recurring dates, because the month-end rule
        // depends on which frequency is chosen.
        transferFrequencyPicker.setPickerLabelChangeListener(() -> {
            validateMonthEndFrequencyStartEndDatePicker(transferStartDatePicker);
            validateMonthEndFrequencyStartEndDatePicker(transferEndDatePicker);
        });
        // Start and end pickers get their listeners here; setupStartAndEndDatePickers only adds
        // one to the single-date picker, so none is overwritten.
        validateOnChangedStartAndEndPickers();
        View confirmTransferBtn = rootView.findViewById(R.id.transfers_confirm_button);
        // The beneficiary radio buttons must exist before any handler runs that enables or checks
        // them.
        initializeTransferToRadioGroup();
        confirmTransferBtn.setOnClickListener(getConfirmTransferClickEventListener());
        RadioGroup transferTypeRadioGroup = (RadioGroup) rootView.findViewById(R.id.transfer_type_radio_group);
        transferTypeRadioGroup.setOnCheckedChangeListener(this);
        immediateRadioButton = (RadioButton) rootView.findViewById(R.id.immediate_transfer);
        scheduledRadioButton = (RadioButton) rootView.findViewById(R.id.scheduled_transfer);
        recurringRadioButton = (RadioButton) rootView.findViewById(R.id.recurring_transfer);
        // Formats the amount as the user types and redraws the exchange panel after each edit.
        amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MobileViewUtils.onAmountTextChanged(amountEt, s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The panel shows only for a cross-currency pair with a known rate and an amount
                // that passes validation; otherwise it is hidden.
                showHideCustomerExchange(isCrossCurrency() && exchangeRateResponse != null
                        && MobileViewUtils.validateAmountEditText(amountEt));
            }
        });
    }

    /**
     * Each date picker re-checks only its own date against the month-end rule when its label
     * changes.
     */
    private void validateOnChangedStartAndEndPickers() {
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

    /**
     * Shows the month-end error only when a date is selected, the first chosen frequency has a
     * non-blank description equal to the MonthEnd name (case ignored), and the date is not a
     * month's last day; every other case clears the error. Example: MonthEnd with the 15th shows
     * the error, MonthEnd with the last day of a month hides it.
     */
    private void validateMonthEndFrequencyStartEndDatePicker(CeleroPickerView datePicker) {
        if (datePicker.getSelectedDate() != null && transferFrequencyPicker.getSelectedItems() != null
                && !transferFrequencyPicker.getSelectedItems().isEmpty()
                && transferFrequencyPicker.getSelectedItems().get(0) != null
                && !MobileDateUtils.isLastDayOfMonth(datePicker.getSelectedDate()) &&
                StringUtils.isNotBlank(transferFrequencyPicker.getSelectedItems().get(0).description)
                && transferFrequencyPicker.getSelectedItems().get(0).description.equalsIgnoreCase(RecurringFrequencyType.MonthEnd.frequencyName)) {
            datePicker.showError(getString(R.string.transfers_funds_recurrence_type_monthEnd_error));
        } else {
            datePicker.hideError();
        }
    }

    /**
     * Relies on child order in the group: index 0 is own account and index 1 is another member.
     */
    private void initializeTransferToRadioGroup() {
        RadioGroup beneficiaryRadioGroup = (RadioGroup) rootView.findViewById(R.id.beneficiary_radio_group);
        beneficiaryRadioGroup.setOnCheckedChangeListener(this);
        ownAccountRadioButton = (RadioButton) beneficiaryRadioGroup.getChildAt(0);
        anotherACUMemberRadioButton = (RadioButton) beneficiaryRadioGroup.getChildAt(1);
    }

    /**
     * Builds a new source chooser for the mapped transaction id and current source number; replace
     * swaps out any earlier chooser in the child fragment manager.
     */
    private void initializeProductChooser() {
        sourceProductChooser = ProductChooserFragment.newInstance(
                getObleDorTransactionID(transferFundsManager.getTransactionId()),
                sourceAccountNumber, getString(R.string.product_chooser_my_accounts));
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.chooser_frame, sourceProductChooser)
                    .commit();
        }
    }

    private int getObleDorTransactionID(int defaultTransactionID) {
        return TransactionRulesManager.getObleDorTransactionID(defaultTransactionID);
    }

    /**
     * Hides the exchange panel first because the beneficiary is being reset. With no destinations,
     * own account is disabled and another member is checked, which fires onCheckedChanged for that
     * button.
     */
    private void updateBeneficiaryProductChooser() {
        showHideCustomerExchange(false);
        if (destinationProducts.size() == 0) {
            disableOwnAccount(true);
            anotherACUMemberRadioButton.setChecked(true);
            return;
        }
        disableOwnAccount(false);

        if (selectedBeneficiaryProduct == null) {
            beneficiaryProductChooser = BeneficiaryProductChooserFragment.newInstance(beneficiaryAccount,
                    destinationProducts, TransactionRulesManager.getDestinationCategories(
                            getObleDorTransactionID(transferFundsManager.getTransactionId()),
                            TransactionRulesManager.getProductCategory(sourceProduct)));
        }
        // Uses getFragmentManager, not the child manager that holds the source chooser.
        FragmentManager rightFragmentManager = getFragmentManager();
        if (rightFragmentManager != null) {
            rightFragmentManager.beginTransaction()
                    .replace(R.id.chooser_beneficiary_account_frame, beneficiaryProductChooser)
                    .commit();
        }
    }

    /**
     * Sets the action bar title again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getTitleCurrentPage());
    }

    /**
     * Does nothing unless the host is a PrivateActivity, leaving pickers unbounded and coreDate
     * null. A scheduled date runs from core date plus one day to core date plus two years and
     * starts on the earliest allowed day.
     */
    private void setupStartAndEndDatePickers() {
        if (getActivity() instanceof PrivateActivity) {
            coreDate = ((PrivateActivity) getActivity()).getCoreDate();
            final Date minTransferDate = MobileDateUtils.datePlusDays(coreDate, 1);
            final Date maxTransferDate = MobileDateUtils.datePlusYears(coreDate, 2);
            transferDatePicker.setMinDate(minTransferDate);
            transferDatePicker.setMaxDate(maxTransferDate);
            transferDatePicker.setSelectedDate(minTransferDate);
            transferDatePicker.refreshUI();

            transferDatePicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
                @Override
                public void onTextChanged() {
                    // Clamps the scheduled date: a cleared date or one past the maximum is reset
                    // to the maximum.
                    if (transferDatePicker.getSelectedDate() == null || transferDatePicker.getSelectedDate().after(maxTransferDate)) {
                        transferDatePicker.setSelectedDate(maxTransferDate);
                        transferDatePicker.refreshUI();
                    }
                }
            });

            // Recurring start may be the core date itself, up to three years ahead; end ranges up
            // to ten years ahead with no default, so validation must catch an empty end date.
            transferStartDatePicker.setMinDate(coreDate);
            transferStartDatePicker.setMaxDate(MobileDateUtils.datePlusYears(coreDate, 3));
            transferStartDatePicker.setSelectedDate(coreDate);
            transferStartDatePicker.refreshUI();
            transferEndDatePicker.setMinDate(coreDate);
            transferEndDatePicker.setMaxDate(MobileDateUtils.datePlusYears(coreDate, 10));
        }
    }

    /**
     * Requires bundleObject from the confirm handler; it is stored on the manager before nextPage
     * so the next step can read it.
     */
    private void go2ConfirmPage() {
        hideLoading();
        transferFundsManager.setTransactionWorkflowObject(bundleObject);
        transferFundsManager.nextPage();
    }

    /**
     * Schedule id 0, 1 or 2 is the value that the confirm handler and generateDetailsList switch
     * on to pick immediate, scheduled or recurring.
     */
    private void toggleScheduleTypeImmediate() {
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

    /**
     * Recurring shows start, end and frequency together and hides the single-date picker.
     */
    private void toggleScheduleTypeRecurring() {
        transferFundsManager.setScheduleId(2);
        transferDatePicker.setVisibility(View.GONE);
        transferStartDatePicker.setVisibility(View.VISIBLE);
        transferEndDatePicker.setVisibility(View.VISIBLE);
        transferFrequencyPicker.setVisibility(View.VISIBLE);
    }

    private void toggleTransferType(boolean isOwnAccount) {
        // Transaction ids for own-account and another-member transfers
        transferFundsManager.setTransactionId(isOwnAccount ? 1000013 : 1000009);
        // The own-account path shows the product chooser frame; the member path shows the typed
        // account number field instead.
        chooserBeneficiaryAccountFrame.setVisibility(isOwnAccount ? View.VISIBLE : View.GONE);
        beneficiaryEt.setVisibility(isOwnAccount ? View.GONE : View.VISIBLE);
        // Refreshes the source list for the transaction id just set, so sourceProductChooser must
        // already exist.
        sourceProducts = sourceProductChooser.getCustomerProductsList(transferFundsManager.getTransactionId());
    }

    /**
     * One listener serves both radio groups. The int parameter is the checked button's id, and
     * each case matches one button.
     */
    @Override
    public void onCheckedChanged(RadioGroup buttonView, int isChecked) {
        hideKeyboard();
        switch (isChecked) {
            // The id switch comes first, so re-applying the current source rebuilds destinations
            // under the own-account id before the source chooser is replaced.
            case R.id.my_own_accounts:
                toggleTransferType(true);
                if (sourceProduct != null) {
                    onProductSelected(sourceProduct);
                }
                initializeProductChooser();
                beneficiaryEt.setText("");
                break;
            case R.id.another_member:
                toggleTransferType(false);
                // A TFSA source gets a new source chooser under the member transaction id; other
                // sources keep the current chooser.
                if (sourceProduct != null && TransactionRulesManager.isTfsa(sourceProduct)) {
                    initializeProductChooser();
                }
                showHideCustomerExchange(false);
                // Member transfers hide the exchange panel and unlock scheduled and recurring
                // options.
                lockScheduleTransfers(false);
                beneficiaryEt.setText("");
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

    /**
     * Builds the confirm handler. It validates, stores a DTO for the current schedule type, checks
     * that a member transfer does not target one of the user's own accounts, then builds the
     * details and workflow object and calls the service.
     */
    private View.OnClickListener getConfirmTransferClickEventListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasErrors = false;
                UriIdlingResource.getUriIdlingResource().increment(getClass());
                // The favourite id becomes the transaction reference; without a favourite an empty
                // string is sent.
                String transactionReferenceId = selectedFavourite != null
                        ? selectedFavourite.getiD() : "";
                if (validateAllFields()) {
                    // An unknown schedule type stores no new DTO and leaves whatever the manager
                    // already held.
                    switch (transferFundsManager.getScheduleType()) {
                        case 0:
                            transferFundsManager.setTransferFundsDto(generateTransferInputForScheduleImmediate());
                            break;
                        case 1:
                            transferFundsManager.setTransferFundsDto(generateTransferInputForScheduleScheduled());
                            break;
                        case 2:
                            transferFundsManager.setTransferFundsDto(generateTransferInputForScheduleRecurring());
                            break;
                        default:
                            break;
                    }
                } else {
                    hasErrors = true;
                    // Field errors are shown by validateAllFields; only a failing memo also gets a
                    // warning dialog here.
                    if (!MobileViewUtils.validateEditTextAlphaNumericWithSpaces(descriptionEt)) {
                        showDialogTopWarningMessage(getString(R.string.warning_memo_field_special_characters));
                    }
                }
                if (!hasErrors && isTransactionAvailable) {
                    // Stops a member transfer whose typed number equals one of the user's own
                    // source account numbers.
                    if (verifyIfIsMyAccountTransfer()) {
                        showDialogTopErrorMessageNoTitle(getResources().getString(R.string.transfers_own_account_error_same_account));
                    } else {
                        // The amount is parsed from raw text with Double.parseDouble; validation
                        // above has already accepted it.
                        detailsList = generateDetailsList(sourceProduct.getName(),
                                FormatterUtils.formatNumberToDisplay(Double.parseDouble(amountEt.getText())),
                                getBeneficiaryName(),
                                sourceProduct.getDisplayNumber(), getBeneficiaryNumber(),
                                descriptionEt.getText());
                        bundleObject =
                                TransactionWorkflowObject.buildTransactionWorkflowObject(
                                        transferFundsManager.getTransactionId(),
                                        FormatterUtils.formatNumberToDisplay(Double.parseDouble(amountEt.getText())),
                                        sourceProduct.getCurrency(),
                                        detailsList,
                                        transactionReferenceId,
                                        getResources()
                                                .getString(R.string.transfer_type,
                                                        transferFundsManager.getTransactionDescription()),
                                        transferFundsManager.getTransactionIcon());

                        // The loading view stays up until OnTransferFundsInterfaceSuccess or Fail
                        // receives the result for this screen.
                        showLoading();
                        transferFundsManager.callService(bundleObject, TransferFundsStep1.this);
                    }
                }
            }
        };
    }

    /**
     * Returns true only on the member path when the typed beneficiary number exactly equals some
     * source product's number; the comparison is plain string equality, so differently formatted
     * numbers do not match.
     */
    private boolean verifyIfIsMyAccountTransfer() {
        if (!ownAccountRadioButton.isChecked()) {
            if (!StringUtils.isBlank(getBeneficiaryNumber())) {
                if (!org.springframework.util.CollectionUtils.isEmpty(sourceProducts)) {
                    for (CustomerProduct myAccount : sourceProducts) {
                        if (getBeneficiaryNumber().equals(myAccount.getNumber())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds the confirm rows in a fixed order: converted amount and rate for cross-currency
     * pairs, from, to, transfer type, the schedule dates and frequency, memo, then any stored
     * content note.
     */
    private ArrayList<Object> generateDetailsList(String accountName,
                                                  String amount,
                                                  String beneficiaryName,
                                                  String accountNumber,
                                                  String beneficiaryNumber,
                                                  String memo) {

        ArrayList<Object> objectArrayList = new ArrayList<>();
        if (isCrossCurrency() && exchangeRateResponse != null) {
            if (StringUtils.isNotBlank(amount)) {
                // Reuses the text already shown in the exchange view and adds the beneficiary
                // currency.
                String amountExchangedCurrency = exchangeRate.getText().toString() + " " + selectedBeneficiaryProduct.getCurrency();
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.favourite_details_transfer_converted_amount), amountExchangedCurrency));
            }

            // The rate row reads source currency, rate, then target, where a CAD source implies
            // USD and any other source implies CAD.
            String exchangeRateDetails = getString(R.string.transfers_exchange_rate_details,
                    sourceProduct.getCurrency(),
                    String.valueOf(exchangeRateResponse.getRate()),
                    sourceProduct.getCurrency().equals(CURRENCY_CAD) ? CURRENCY_USD : CURRENCY_CAD);

            objectArrayList.add(new ObjectDetailValue(getResources()
                    .getString(R.string.favourite_details_transfer_exchange_rate),
                    exchangeRateDetails));
        }
        if (StringUtils.isNotBlank(accountNumber)) {
            objectArrayList.add(new ObjectDetailValue(getResources()
                    .getString(R.string.favourite_details_transfer_from),
                    getResources()
                            .getString(R.string.favourite_details_transfer_from_value,
                                    accountName, accountNumber)));
        }
        if (StringUtils.isNotBlank(beneficiaryNumber)) {
            StringBuilder finalBeneficiaryString = new StringBuilder();
            // With a name the row reads "name - number" under the transfer-to label; with a null
            // name (member path) it shows the number alone under the member-account label.
            if (beneficiaryName != null) {
                finalBeneficiaryString.append(beneficiaryName).append(" - ");
            }
            finalBeneficiaryString.append(beneficiaryNumber);

            if (beneficiaryName != null) {
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.favourite_details_transfer_to),
                        finalBeneficiaryString.toString()));
            } else {
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.favourite_details_member_account),
                        finalBeneficiaryString.toString()));
            }
        }

        // The schedule type decides both this transfer-type row and the date rows below; types
        // outside 0 to 2 add neither.
        switch (transferFundsManager.getScheduleType()) {
            case 0: {
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.scheduled_transfers_transfer_type),
                        getResources().getString(R.string.transfers_immediate)));
                break;
            }
            case 1: {
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.scheduled_transfers_transfer_type),
                        getResources().getString(R.string.transfers_scheduled)));
                break;
            }
            case 2: {
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.scheduled_transfers_transfer_type),
                        getResources().getString(R.string.transfers_recurring)));
                break;
            }
            default:
                break;
        }

        switch (transferFundsManager.getScheduleType()) {
            // An immediate transfer shows the core date as its transfer date.
            case 0: {
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.favourite_details_transfer_date),
                        MobileDateUtils.formatStringDate(coreDate)));
                break;
            }
            case 1: {
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.favourite_details_transfer_date),
                        MobileDateUtils.formatStringDate(transferDatePicker.getSelectedDate())));
                break;
            }
            case 2: {
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.transfers_funds_details_start_at),
                        MobileDateUtils.formatStringDate(transferStartDatePicker.getSelectedDate())));
                // Uses the first selected frequency's description; validation has already required
                // a selection for recurring.
                String frequencyDisplayName = transferFrequencyPicker.getSelectedItems().get(0).description;
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.favourite_details_transfer_frequency),
                        frequencyDisplayName));
                objectArrayList.add(new ObjectDetailValue(getResources()
                        .getString(R.string.transfers_funds_details_end),
                        MobileDateUtils.formatStringDate(transferEndDatePicker.getSelectedDate())));
                break;
            }
            default:
                break;
        }

        if (StringUtils.isNotBlank(memo)) {
            objectArrayList.add(new ObjectDetailValue(getResources().getString(R.string.favourite_details_transfer_memo), memo));
        }
        // Content stored on the manager before the service call is appended here as the final row.
        if (StringUtils.isNotBlank(transferFundsManager.getUmbracoConfirmContent())) {
            objectArrayList.add(new ObjectDetailValue(getString(R.string.general_key_umbraco), transferFundsManager.getUmbracoConfirmContent()));
        }
        return objectArrayList;
    }

    /**
     * Returns the chosen product's name when the manager reports an intra transaction, which
     * validation ensures has a selected product; otherwise null.
     */
    private String getBeneficiaryName() {
        if (transferFundsManager.isIntraTransaction()) {
            return selectedBeneficiaryProduct.getName();
        } else {
            return null;
        }
    }

    /**
     * On the intra path with no selected product, falls back to the typed field like the member
     * path.
     */
    private String getBeneficiaryNumber() {
        if (transferFundsManager.isIntraTransaction() && selectedBeneficiaryProduct != null) {
            return selectedBeneficiaryProduct.getDisplayNumber();
        } else {
            return beneficiaryEt.getText();
        }
    }

    /**
     * Immediate transfers carry no date; the memo is set only when it is non-blank.
     */
    private TransferFundsDto generateTransferInputForScheduleImmediate() {
        TransferFundsDto transferOutputData = new TransferFundsDto();
        transferOutputData.setTransferType(transferFundsManager.getTransferType());
        transferOutputData.setScheduleType(transferFundsManager.getScheduleType());
        transferOutputData.setFromAccount(sourceProduct.getDisplayNumber());
        transferOutputData.setToAccount(getBeneficiaryNumber());
        transferOutputData.setAmount(Double.parseDouble(amountEt.getText()));
        transferOutputData.setCurrency(sourceProduct.getCurrency());

        if (StringUtils.isNotBlank(descriptionEt.getText())) {
            transferOutputData.setMemo(descriptionEt.getText());
        }
        return transferOutputData;
    }

    private TransferFundsDto generateTransferInputForScheduleScheduled() {
        TransferFundsDto transferOutputData = new TransferFundsDto();
        transferOutputData.setTransferType(transferFundsManager.getTransferType());
        transferOutputData.setScheduleType(transferFundsManager.getScheduleType());
        transferOutputData.setFromAccount(sourceProduct.getDisplayNumber());
        transferOutputData.setToAccount(getBeneficiaryNumber());
        transferOutputData.setAmount(Double.parseDouble(amountEt.getText()));
        transferOutputData.setCurrency(sourceProduct.getCurrency());

        if (StringUtils.isNotBlank(descriptionEt.getText())) {
            transferOutputData.setMemo(descriptionEt.getText());
        }
        // The picker's date-only string is converted to the server's start-date format.
        transferOutputData.setTransferDate(FormatterUtils.formatStartDateToServer(
                transferDatePicker.getSelectedDateWithoutTimeAsString()));

        return transferOutputData;
    }

    /**
     * Recurring sends the start date as transferDate plus an end date, and maps the frequency from
     * selectedFrequency, which validateAllFields captured.
     */
    private TransferFundsDto generateTransferInputForScheduleRecurring() {
        TransferFundsDto transferOutputData = new TransferFundsDto();
        transferOutputData.setTransferType(transferFundsManager.getTransferType());
        transferOutputData.setScheduleType(transferFundsManager.getScheduleType());
        transferOutputData.setFromAccount(sourceProduct.getDisplayNumber());
        transferOutputData.setToAccount(getBeneficiaryNumber());
        transferOutputData.setAmount(Double.parseDouble(amountEt.getText()));
        transferOutputData.setCurrency(sourceProduct.getCurrency());

        if (StringUtils.isNotBlank(descriptionEt.getText())) {
            transferOutputData.setMemo(descriptionEt.getText());
        }
        transferOutputData.setTransferDate(FormatterUtils.formatStartDateToServer(
                transferStartDatePicker.getSelectedDateWithoutTimeAsString()));
        transferOutputData.setEndDate(FormatterUtils.formatStartDateToServer(
                transferEndDatePicker.getSelectedDateWithoutTimeAsString()));
        if (!transferFrequencyPicker.getSelectedItems().isEmpty()) {
            transferOutputData.setRecurringFrequency(
                    RecurringFrequencyType.getEnumFromName(selectedFrequency));
        }

        return transferOutputData;
    }

    /**
     * Clears old errors, then returns at the first failing check among amount, memo, beneficiary
     * and scheduled date. Recurring collects several errors before returning, except a missing end
     * date, which returns at once. Example: recurring with no frequency and start after end marks
     * both pickers and returns false.
     */
    private boolean validateAllFields() {
        cleanAllErrors();
        boolean isValid = MobileViewUtils.validateAmountEditText(amountEt,
                getString(R.string.general_enter_amount));
        if (!isValid) {
            return false;
        }
        if (!MobileViewUtils.validateEditTextAlphaNumericWithSpaces(descriptionEt)) {
            return false;
        }
        // When isIntraTransaction is false, a typed account number is required; when true, a
        // selected product with a non-blank display number is required.
        if (!transferFundsManager.isIntraTransaction()
                && StringUtils.isBlank(beneficiaryEt.getText())) {
            beneficiaryEt.showErrorMessage();
            return false;
        }
        if (transferFundsManager.isIntraTransaction()
                && (selectedBeneficiaryProduct == null
                || StringUtils.isBlank(selectedBeneficiaryProduct.getDisplayNumber()))) {
            benefiaryErrorTV.setVisibility(View.VISIBLE);
            return false;
        }
        if (transferFundsManager.getScheduleType() == 1) {
            if (transferDatePicker.getSelectedDate() == null) {
                transferDatePicker.showError();
                return false;
            }
        }
        if (transferFundsManager.getScheduleType() == 2) {
            boolean returnValue = true;
            boolean hasFrequency = transferFrequencyPicker.getSelectedItems() != null
                    && !transferFrequencyPicker.getSelectedItems().isEmpty();
            if (!hasFrequency) {
                transferFrequencyPicker.showError();
                returnValue = false;
            }
            // Date-range and month-end checks run only when both dates are present; missing dates
            // are flagged afterwards.
            if (transferStartDatePicker.getSelectedDate() != null && transferEndDatePicker.getSelectedDate() != null) {
                Date startDate = MobileDateUtils.getDateWithoutTime(transferStartDatePicker.getSelectedDate());
                Date endDate = MobileDateUtils.getDateWithoutTime(transferEndDatePicker.getSelectedDate());

                // With MonthEnd frequency, start and end must each be the last day of their month.
                if (hasFrequency && StringUtils.isNotBlank(transferFrequencyPicker.getSelectedItems().get(0).description)) {
                    selectedFrequency = transferFrequencyPicker.getSelectedItems().get(0).description;
                    if (selectedFrequency.equalsIgnoreCase(RecurringFrequencyType.MonthEnd.frequencyName)) {
                        if (!MobileDateUtils.isLastDayOfMonth(transferStartDatePicker.getSelectedDate())) {
                            transferStartDatePicker.showError(getString(R.string.transfers_funds_recurrence_type_monthEnd_error));
                            returnValue = false;
                        }
                        if (!MobileDateUtils.isLastDayOfMonth(transferEndDatePicker.getSelectedDate())) {
                            transferEndDatePicker.showError(getString(R.string.transfers_funds_recurrence_type_monthEnd_error));
                            returnValue = false;
                        }
                    }
                }

                // Times are stripped first, so the end must be a strictly later day; the same day
                // fails even with different times.
                if (startDate.getTime() >= endDate.getTime()) {
                    transferEndDatePicker.showError(getString(R.string.error_invalid_dates));
                    returnValue = false;
                }
            }
            if (transferStartDatePicker.getSelectedDate() == null) {
                transferStartDatePicker.showError();
                returnValue = false;
            }
            if (transferEndDatePicker.getSelectedDate() == null) {
                transferEndDatePicker.showError();
                return false;
            }
            return returnValue;
        }
        return true;
    }

    @Override
    public void OnTransferFundsInterfaceSuccess(ResponseObjectResultCredentials responseObjectResult) {
        // Clears the flag before the content lookup so it shows whether this call started a
        // request the confirm page must wait for.
        hasCallUmbracoConfirmation = false;
        callUmbracoContentToShowInNextStep();
        // LOC completion and RRSP content are requested without setting the flag, so the page
        // moves on at once and that content arrives later.
        if (!hasCallUmbracoConfirmation) {
            go2ConfirmPage();
        }
    }

    /**
     * Removes the loading view; a message is shown only when the manager asks for it.
     */
    @Override
    public void OnTransferFundsInterfaceFail(boolean shouldCallOptionProcessor, String error, ErrorObj errorObj) {
        hideLoading();
        if (shouldCallOptionProcessor) {
            showDialogTopErrorMessage(error);
        }
    }

    /**
     * Order matters: it clears the beneficiary, sets currency label and decimal places, filters
     * destinations and removes the source, applies the currency rule, then rebuilds the
     * beneficiary chooser.
     */
    @Override
    public void onProductSelected(Object selectedProduct) {
        sourceProduct = (CustomerProduct) selectedProduct;
        sourceAccountNumber = sourceProduct.getNumber();
        sourceProducts = sourceProductChooser.getAllProducts();
        // An empty product list opens a blocking dialog that returns to the dashboard.
        if (org.springframework.util.CollectionUtils.isEmpty(sourceProducts)) {
            showEmptyProductsDialog();
        }
        selectedBeneficiaryProduct = null;
        String productCurrency = sourceProduct.getCurrency();
        transferCurrencyTv.setText(productCurrency);
        Integer maxAmountDecimalPlaces = getNumberOfDecimalPlaces(productCurrency);
        amountEt.setMaxAmountDecimalPlaces(maxAmountDecimalPlaces);
        // Destinations are filtered from the source list by the source's product category and the
        // mapped transaction id.
        destinationProducts = TransactionRulesManager.filterDestinationProducts(sourceProducts,
                TransactionRulesManager.getProductCategory(sourceProduct),
                getObleDorTransactionID(transferFundsManager.getTransactionId()));
        removeSourceAccountFromDestination(sourceAccountNumber);
        validateAccountCurrency(productCurrency);
        updateBeneficiaryProductChooser();
        if (isCrossCurrency()) {
            getExchangeRate();
        }
    }

    /**
     * Removes only the first product whose number equals the source number; breaking right after
     * remove avoids iterating a list that was just changed.
     */
    private void removeSourceAccountFromDestination(String sourceAccountNumber) {
        for (CustomerProduct customerProduct : destinationProducts) {
            if (StringUtils.equals(customerProduct.getNumber(), sourceAccountNumber)) {
                destinationProducts.remove(customerProduct);
                break;
            }
        }
    }

    /**
     * Member transfers stay available only for a non-LOC source in CAD (case ignored). Anything
     * else forces own account, and checking it fires the group listener if it was not already
     * checked.
     */
    private void validateAccountCurrency(String currency) {
        if (!TransactionRulesManager.isLoc(sourceProduct) && currency.equalsIgnoreCase(CURRENCY_CAD)) {
            anotherACUMemberRadioButton.setEnabled(true);
        } else {
            ownAccountRadioButton.setChecked(true);
            anotherACUMemberRadioButton.setEnabled(false);
        }
    }

    private void disableOwnAccount(boolean isDisable) {
        ownAccountRadioButton.setEnabled(!isDisable);
    }

    /**
     * Builds a single-button, blocking dialog whose close action goes to the dashboard page.
     */
    private void showEmptyProductsDialog() {
        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
        dialogBuilder.setMessage(getString(R.string.transfers_own_account_error));
        dialogBuilder.setCloseButtonText(getString(R.string.general_transactions_empty_list_dashboard));
        dialogBuilder.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) TransferFundsStep1.this.getActivity(),
                        "dashboardPage", null, false);
            }
        });
        CeleroDialog mDialog = dialogBuilder.build();
        mDialog.setSingleButton(true);
        mDialog.setBlockDialog(true);
        mDialog.show(getFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    /**
     * Clears any stored confirm content. A cross-currency pair locks scheduling and fetches a
     * rate; a same-currency pair loads the amount hint, unlocks scheduling and hides the exchange
     * panel.
     */
    @Override
    public void onBeneficiaryAccountSelected(Object selectedProduct) {
        selectedBeneficiaryProduct = (CustomerProduct) selectedProduct;
        benefiaryErrorTV.setVisibility(View.GONE);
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

    /**
     * Locking first checks immediate, which fires the listener and sets schedule id 0; unlocking
     * keeps the current choice.
     */
    private void lockScheduleTransfers(boolean isLocked) {
        if (isLocked) {
            immediateRadioButton.setChecked(true);
        }
        scheduledRadioButton.setEnabled(!isLocked);
        recurringRadioButton.setEnabled(!isLocked);
    }

    @Override
    public void fillWithData(TransferFundsDto data) {

    }

    /**
     * Guards against calls before onCreateView, when rootView is still null.
     */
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

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * Beneficiaries matching isCnsOrCml or isMtg get a content request for a hint under the
     * amount; any other case, including no beneficiary, hides the hint.
     */
    private void getAmountUmbracoContent() {
        if (selectedBeneficiaryProduct != null) {
            if (TransactionRulesManager.isCnsOrCml(selectedBeneficiaryProduct)) {
                contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.LOC,
                        UmbracoEnum.LOC_DEPOSIT_DETAILS));
                return;
            } else if (TransactionRulesManager.isMtg(selectedBeneficiaryProduct)) {
                contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.MORTGAGEPAYMENTS,
                        UmbracoEnum.MORTGAGEPAYMENTS_DETAILS));
                return;
            }
        }
        amountUmbracoTV.setVisibility(View.GONE);
    }

    /**
     * Uses a result only when both its HTML and text are non-blank. Amount-hint ids show text
     * under the amount, LOC completion stores HTML as conclusion content, and any other id stores
     * text as confirm content.
     */
    @Override
    public void onGetContentSuccess(ResponseContent responseContent) {
        if (responseContent.getResult() != null) {
            ResponseContent.ResponseContentResult responseContentResult = responseContent.getResult();
            hideLoading();
            if (!StringUtils.isBlank(responseContentResult.getValueAsHtml()) && !StringUtils.isBlank(responseContentResult.getValueAsText())) {
                if (UmbracoEnum.LOC_DEPOSIT_DETAILS.getTagName().equals(responseContentResult.getContentId())
                        || UmbracoEnum.MORTGAGEPAYMENTS_DETAILS.getTagName().equals(responseContentResult.getContentId())) {
                    amountUmbracoTV.setVisibility(View.VISIBLE);
                    amountUmbracoTV.setText(responseContentResult.getValueAsText());
                } else if (UmbracoEnum.LOC_COMPLETION.getTagName().equals(responseContentResult.getContentId())) {
                    transferFundsManager.setUmbracoConclusionContent(responseContentResult.getValueAsHtml());
                } else {
                    transferFundsManager.setUmbracoConfirmContent(responseContentResult.getValueAsText());
                }
            }
        }
        // Goes on to the confirm page after a pending confirmation request whether or not its
        // content was usable.
        if (hasCallUmbracoConfirmation) {
            hasCallUmbracoNextStep();
        }
    }

    /**
     * A failed content request still goes on to the confirm page, so missing content never blocks
     * the transfer.
     */
    @Override
    public void onGetContentFailed(String mError, ErrorObj error) {
        hideLoading();
        if (hasCallUmbracoConfirmation) {
            hasCallUmbracoNextStep();
        }
    }

    /**
     * The first matching branch wins, in this order: TFSA source, LOC source, mortgage, isCnsOrCml
     * or TFSA beneficiary, then RRSP on either side. Example: a TFSA source paying a mortgage
     * requests only the TFSA withdrawal text. With no match the stored confirm content is cleared.
     */
    private void callUmbracoContentToShowInNextStep() {
        if (sourceProduct != null && TransactionRulesManager.isTfsa(sourceProduct)) {
            hasCallUmbracoConfirmation = true;
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.TFSA,
                    UmbracoEnum.TFSA_WITHDRAWAL));
        } else if (sourceProduct != null && TransactionRulesManager.isLoc(sourceProduct)) {
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.LOC,
                    UmbracoEnum.LOC_COMPLETION));
        } else if (selectedBeneficiaryProduct != null && TransactionRulesManager.isMtg(selectedBeneficiaryProduct)) {
            hasCallUmbracoConfirmation = true;
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.MORTGAGEPAYMENTS,
                    UmbracoEnum.MORTGAGEPAYMENTS_CONFIRMATION));
        } else if (selectedBeneficiaryProduct != null && TransactionRulesManager.isCnsOrCml(selectedBeneficiaryProduct)) {
            hasCallUmbracoConfirmation = true;
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.LOC,
                    UmbracoEnum.LOC_DEPOSIT_CONFIRMATION));
        } else if (selectedBeneficiaryProduct != null && TransactionRulesManager.isTfsa(selectedBeneficiaryProduct)) {
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.TFSA,
                    UmbracoEnum.TFSA_CONTRIBUTION));
            hasCallUmbracoConfirmation = true;
        } else {
            // RRSP content does not set the flag, so its result only updates stored content.
            if ((sourceProduct != null && TransactionRulesManager.isRrsp(sourceProduct))
                    || (selectedBeneficiaryProduct != null && TransactionRulesManager.isRrsp(selectedBeneficiaryProduct))) {
                contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.RRSP,
                        UmbracoEnum.RRSP_CONTRIBUTION));
            } else {
                transferFundsManager.setUmbracoConfirmContent(null);
            }
        }
    }

    /**
     * Clears the flag, adds stored confirm content to detailsList unless UmbracoUtils finds it
     * already there, then opens the confirm page.
     */
    private void hasCallUmbracoNextStep() {
        hasCallUmbracoConfirmation = false;
        if (StringUtils.isNotBlank(transferFundsManager.getUmbracoConfirmContent())) {
            if (!UmbracoUtils.hasUmbracoLastInDetails(detailsList, getString(R.string.general_key_umbraco))) {
                detailsList.add(new ObjectDetailValue(getString(R.string.general_key_umbraco), transferFundsManager.getUmbracoConfirmContent()));
            }
        }
        go2ConfirmPage();
    }

    /**
     * With page data, prefill comes from converting its "other" entries for the favourite's type;
     * otherwise the favourite's operation details are requested by id.
     */
    private void getFavourite() {
        if (selectedFavourite == null) {
            return;
        }
        if (getPageData() != null && getPageData().getOtherData() != null) {
            TransferFundsDto transferFundsDto = ContactDetailsUtils.convertContactDetailInTransfer(
                    (ArrayList) getPageData().getOtherData().get("other"),
                    selectedFavourite.getType());
            initViewForFavourite(transferFundsDto);
        } else {
            getOperationDetails(selectedFavourite.getOperationId());
        }
    }

    /**
     * Fills amount and memo, then sets transfer type, destination, source and schedule in that
     * order. Type 0 is own account and 1 is member; other values leave the radio buttons as they
     * are.
     */
    private void initViewForFavourite(TransferFundsDto transferFundsDto) {
        // The amount is written with the Canadian locale and the amount_format string.
        amountEt.setText(String.format(Locale.CANADA,
                getString(R.string.amount_format),
                transferFundsDto.getAmount()));
        setTextToEditText(transferFundsDto.getMemo(), descriptionEt);
        switch (transferFundsDto.getTransferType()) {
            case 0: {
                ownAccountRadioButton.setChecked(true);
                toggleTransferType(true);
                break;
            }
            case 1: {
                anotherACUMemberRadioButton.setChecked(true);
                toggleTransferType(false);
                break;
            }
            default:
                break;
        }
        // The typed beneficiary field is filled only when no destination number is already
        // resolved.
        if (StringUtils.isBlank(getBeneficiaryNumber())) {
            setTextToEditText(transferFundsDto.getToAccount(), beneficiaryEt);
        }
        if (transferFundsDto.getFromAccount() != null) {
            sourceAccountNumber = transferFundsDto.getFromAccount();
            sourceProductChooser.onItemClickedAccountNumber(sourceAccountNumber);
        }
        // The stored destination number is what the next beneficiary chooser starts with.
        if (transferFundsDto.getToAccount() != null) {
            beneficiaryAccount = transferFundsDto.getToAccount();
        }
        switch (transferFundsDto.getScheduleType()) {
            case 0: {
                immediateRadioButton.setChecked(true);
                toggleScheduleTypeImmediate();
                break;
            }
            case 1: {
                scheduledRadioButton.setChecked(true);
                setDateToPicker(transferFundsDto.getTransferDate(), transferDatePicker);
                toggleScheduleTypeScheduled();
                break;
            }
            // The recurring section is shown before its frequency and dates are applied.
            case 2: {
                recurringRadioButton.setChecked(true);
                toggleScheduleTypeRecurring();
                setSelectionToPickerFrequency(transferFundsDto.getRecurringFrequency(), transferFrequencyPicker);
                setDateToPicker(transferFundsDto.getTransferDate(), transferStartDatePicker);
                setDateToPicker(transferFundsDto.getEndDate(), transferEndDatePicker);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Does nothing when frequency or tag is missing or the enum ordinal is not below the list
     * size. Otherwise it checks each item whose table description matches the frequency name,
     * using the same index in the table and the picker list.
     */
    private void setSelectionToPickerFrequency(RecurringFrequencyType frequency, EbkPickerView pickerView) {
        if (frequency == null || pickerView.getTag() == null
                || frequency.ordinal() >= ((List<SelectionItem>) pickerView.getTag()).size()) {
            return;
        }
        List<SelectionItem> selectionList = ((List<SelectionItem>) pickerView.getTag());
        for (int i = 0; i < recurringFrequencies.size(); i++) {
            if (recurringFrequencies.get(i).getDescription().equalsIgnoreCase(frequency.frequencyName)) {
                selectionList.get(i).isChecked = true;
            }
        }
        pickerView.refreshUI();
    }

    /**
     * A null date leaves the picker unchanged; otherwise the string is parsed in the default
     * display format.
     */
    private void setDateToPicker(String dateToApply, EbkPickerView pickerView) {
        if (dateToApply != null) {
            pickerView.setSelectedDate(MobileDateUtils.displayToDateStringDefaultFormat(dateToApply));
            pickerView.refreshUI();
        }
    }

    /**
     * Blank values leave the field's current text in place.
     */
    private void setTextToEditText(String sourceValue, CeleroEditText celeroEditText) {
        if (StringUtils.isNotBlank(sourceValue)) {
            celeroEditText.setText(sourceValue);
        }
    }

    /**
     * The class hash tags the request made through the generic-table presenter.
     */
    private void getGenericTables(int tableType) {
        genericTablePresenter.getGenericTables(getClass().hashCode(), tableType);
    }

    /**
     * The list holds the requested table's items. An empty list only shows a warning; setup still
     * runs in order (views, chooser, favourite) because the prefill needs both.
     */
    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> cityList, int tableId) {
        if (CollectionUtils.isNotEmpty(cityList)) {
            if (tableId == GenericTableModel.GenericTables.RECURRING_FREQUENCY_TABlE_ID.getTableType()) {
                setFrequencies(cityList);
            }
        } else {
            showDialogTopWarningMessage(getString(R.string.error_generic_server_error_message));
        }
        initializeElementsFromUI();
        initializeProductChooser();
        getFavourite();
    }

    @Override
    public void onGetGenericTablesResultFailed(String error, ErrorObj errorObj, int tableId) {
        // An error text of "OK" (case ignored) skips all setup, so the views are never built on
        // that path.
        if (!error.equalsIgnoreCase("OK")) {
            showDialogTopWarningMessage(error);
            initializeElementsFromUI();
            initializeProductChooser();
            getFavourite();
        }
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> frequencies) {
    }

    public List<GenericItem> getFrequencies() {
        return recurringFrequencies;
    }

    /**
     * Sorts the given list in place by item value before storing it, so the picker and index
     * lookups follow that order.
     */
    public void setFrequencies(List<GenericItem> frequencies) {
        if (CollectionUtils.isNotEmpty(frequencies)) {
            Collections.sort(frequencies, new Comparator<GenericItem>() {
                @Override
                public int compare(GenericItem o1, GenericItem o2) {
                    return o1.getValue().compareTo(o2.getValue());
                }
            });
        }
        recurringFrequencies = frequencies;
    }

    /**
     * Asks for the rate for one unit of source currency into beneficiary currency; both products
     * must already be set.
     */
    private void getExchangeRate() {
        hideKeyboard();
        ExchangeRateRequest exchangeRateInput = new ExchangeRateRequest(sourceProduct.getCurrency(),
                selectedBeneficiaryProduct.getCurrency(), 1.0);
        exchangePresenter.getExchangeRate(exchangeRateInput);
    }

    @Override
    public void onGetExchangeSuccess(ResponseObjectResult<ExchangeRateResponse> responseObjectResult) {
        if (responseObjectResult.getResult() != null) {
            // A zero rate is ignored, leaving the panel and any earlier rate as they were; a null
            // result shows a generic error.
            if (responseObjectResult.getResult().getRate() != 0.0) {
                exchangeRateResponse = responseObjectResult.getResult();
                showHideCustomerExchange(true);
            }
        } else {
            showDialogTopErrorMessage(getString(R.string.error_generic_server_error_message));
        }
    }

    /**
     * Shows the error and hides the panel but keeps any earlier rate.
     */
    @Override
    public void onGetExchangeFailed(String mError, ErrorObj error) {
        showDialogTopErrorMessage(mError);
        showHideCustomerExchange(false);
    }

    /**
     * Converted value is the amount times the rate, rounded to two decimals in the Canadian locale
     * and formatted in the beneficiary currency. Example: 100 at a rate of 0.74 shows 74.00.
     */
    private void fillExchangeValueRate() {
        double result = FormatterUtils.formatNumberToDouble(amountEt.getText()) * exchangeRateResponse.getRate();
        String valueFormatted = MobileCurrencyUtils.formatAmountWithCurrency(selectedBeneficiaryProduct.getCurrency(),
                String.format(Locale.CANADA, "%.2f", result));
        exchangeRate.setText(getString(R.string.transfers_exchange_rate,
                valueFormatted,
                selectedBeneficiaryProduct.getCurrency(),
                sourceProduct.getCurrency(),
                Double.toString(exchangeRateResponse.getRate()),
                selectedBeneficiaryProduct.getCurrency()));
    }

    /**
     * True only when both products and both currencies are non-null and the codes differ by exact,
     * case-sensitive comparison.
     */
    private boolean isCrossCurrency() {
        return sourceProduct != null && sourceProduct.getCurrency() != null
                && selectedBeneficiaryProduct != null && selectedBeneficiaryProduct.getCurrency() != null
                && !sourceProduct.getCurrency().equals(selectedBeneficiaryProduct.getCurrency());
    }

    /**
     * Shows the panel only when asked, a rate is known and the amount field is non-empty. The
     * currency label shares this visibility, so hiding the panel also hides the label.
     */
    private void showHideCustomerExchange(boolean isVisible) {
        boolean showExchange = isVisible && exchangeRateResponse != null
                && StringUtils.isNotEmpty(amountEt.getText());
        int visibility = showExchange ? View.VISIBLE : View.GONE;
        if (showExchange) {
            fillExchangeValueRate();
        }
        transferCurrencyTv.setVisibility(visibility);
        customerExchangeLayout.setVisibility(visibility);
    }

    /**
     * Defaults to 2 and parses the configured currency JSON on each call. The last entry whose
     * name equals the currency wins; with no match the default stays.
     */
    private Integer getNumberOfDecimalPlaces(String productCurrency) {
        Integer maxAmountDecimalPlaces = 2;
        Gson gson = new Gson();
        String currencyList = ConfigData.getCurrenciesDecimalPlaces();
        Type listType = new TypeToken<ArrayList<Currency>>() {
        }.getType();
        List<Currency> currencyItems = gson.fromJson(currencyList, listType);
        for (Currency i : currencyItems) {
            if (productCurrency != null && i.getName() != null && i.getName().equals(productCurrency)) {
                maxAmountDecimalPlaces = i.getDecimalPlaces();
            }
        }
        return maxAmountDecimalPlaces;
    }

    /**
     * Resets every field and picker error, plus the beneficiary message, so each validation starts
     * clean.
     */
    private void cleanAllErrors() {
        amountEt.hideErrorMessage();
        descriptionEt.hideErrorMessage();
        beneficiaryEt.hideErrorMessage();
        transferFrequencyPicker.hideError();
        transferDatePicker.hideError();
        transferStartDatePicker.hideError();
        transferEndDatePicker.hideError();
        benefiaryErrorTV.setVisibility(View.GONE);
    }
}
