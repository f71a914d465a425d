/*
 * Runs the recurring bill payment form: it binds the payee, frequency, amount and start/end date
 * views, fills their lists from the base fragment's payee and frequency data, and may pre-fill
 * them from a favourite or from a stored payment detail. On Continue every field is validated, a
 * single-payment PayBillsRequest is built and handed to the parent fragment, acting as
 * PayBillsOperationsManager, which runs a simulation and calls back here. On success the entered
 * values become a TransactionWorkflowObject for the next step of the flow. Loading indicators are
 * shown and hidden through the PayBillsFragment held in the parent's transaction container.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.ContactDetailsUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayBillsOperationRecurringFragment extends PayBillsOperationBaseFragment implements View.OnClickListener, PayBillsOperationsManager.OnPayBillsInterface {

    private CeleroPickerView payToPicker;
    private CeleroAmountEditText amount;
    private EbkPickerView selectFrequency;
    private CeleroPickerView pickerStartDate;
    private CeleroPickerView pickerEndDate;
    /**
     * Points at the parent fragment itself, cast in onCreateView, so it is null until the view is
     * created.
     */
    private PayBillsOperationsManager payBillsOperationsManager;

    /**
     * Shows the "enter amount" error when the text is blank or parses to zero or less, e.g. "0" or
     * "-5"; a value such as "12.50" passes silently.
     */
    private void checkValidAmount(){
        if (!org.apache.commons.lang3.StringUtils.isNotBlank(amount.getText()) || (Double.valueOf(Double.parseDouble(amount.getText())).compareTo(0d) <= 0)) {
            amount.showErrorMessage(getString(R.string.general_enter_amount));
        }
    }

    /**
     * Converts a display-format date string into the picker's selected date and redraws the picker
     * so the label shows it.
     */
    private void formatAPickerDate(CeleroPickerView pickerDate, String date){
        pickerDate.setSelectedDate(MobileDateUtils.displayToDateStringDefaultFormat(date));
        pickerDate.refreshUI();
    }

    /**
     * Matches by substring: the first payee whose account number appears anywhere inside the given
     * string is selected, so a text like "Hydro - 12345" selects the payee with account "12345".
     * If none matches, only a debug log is written and the picker keeps its current state.
     */
    private void formatPayTo(String payee) {
        for (int i = 0; i < mPayeesList.size(); i++) {
            if (payee.contains(mPayeesList.get(i).getPayeeAccountNumber())) {
                payToPicker.selectOption(i);
                return;
            }
        }
        Log.d(PayBillsOperationRecurringFragment.class.getSimpleName(), "Payee not found");
    }

    /**
     * Compares entity ids case-insensitively and does not stop at a match, so if several entries
     * share an id the last one stays selected.
     */
    private void formatPaymentFrequency(String entityID){
        try {
            for (int i=0; i<mRecurringFrequencyList.size(); i++) {
                if (mRecurringFrequencyList.get(i).getEntityId().equalsIgnoreCase(entityID)){
                    selectFrequency.selectOption(i);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the fragment with an empty argument bundle; all its data comes from the base
     * fragment's fields and the parent manager.
     */
    public static PayBillsOperationRecurringFragment newInstance() {
        Bundle args = new Bundle();
        PayBillsOperationRecurringFragment fragment = new PayBillsOperationRecurringFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A favourite takes priority: when mFavoriteInput is set and the manager holds other data,
     * that contact data is converted into a PayBillsDetail; otherwise any detail already stored on
     * the manager is used.
     */
    private void setFavouriteInputInUI(){
        PayBillsDetail payBillsDetail = null;
        if(mFavoriteInput != null && payBillsOperationsManager.getOtherData() != null){
            payBillsDetail = ContactDetailsUtils.convertContactDetailIntoPayBillsDetail(payBillsOperationsManager.getOtherData());
        }else if(payBillsOperationsManager.getPayBillsDetail()!=null){
            payBillsDetail = payBillsOperationsManager.getPayBillsDetail();
        }
        if(payBillsDetail != null){
            formatPayTo(payBillsDetail.getPayTo());
            formatAPickerDate(pickerStartDate, payBillsDetail.getStartDate());
            formatAPickerDate(pickerEndDate, payBillsDetail.getEndDate());
            formatPaymentFrequency(payBillsDetail.getScheduleType());
            amount.setText(payBillsDetail.getAmount());

        }
        // Clearing the favourite and both manager values afterwards means the pre-fill is applied
        // once and is not repeated when the view is rebuilt.
        mFavoriteInput=null;
        payBillsOperationsManager.setOtherData(null);
        payBillsOperationsManager.setPayBillsDetails(null);
    }

    /**
     * Builds picker items from each frequency's display text in list order, so a picker position
     * is also an index into mRecurringFrequencyList; an empty or null list leaves the picker
     * unchanged.
     */
    private void setupFrequencyList() {

        if(CollectionUtils.isNotEmpty(mRecurringFrequencyList)){
            ArrayList<SelectionItem> selectionItemList = new ArrayList<>();
            for (GenericItem genericItem : mRecurringFrequencyList) {
                selectionItemList.add(new SelectionItem(genericItem.getDisplay()));
            }
            selectFrequency.setListItems(selectionItemList);
        }
    }

    /**
     * Only runs when the host activity can supply the server date. Start dates range from that
     * date to three years later and end dates from the next day to ten years later, e.g. a server
     * date in March gives an earliest end date of March plus one day. The start picker defaults to
     * the server date.
     */
    private void setupStartAndEndDatePickers() {
        if(getActivity()instanceof PrivateActivityWithNavigation) {
            Date dateFromServer = ((PrivateActivityWithNavigation) getActivity()).getCoreDate();

            pickerStartDate.setMinDate(dateFromServer);
            pickerEndDate.setMinDate(MobileDateUtils.datePlusDays(dateFromServer, 1));
            pickerStartDate.setMaxDate(MobileDateUtils.datePlusYears(dateFromServer, 3));
            pickerEndDate.setMaxDate(MobileDateUtils.datePlusYears(dateFromServer, 10));

            pickerStartDate.setSelectedDate(dateFromServer);
            pickerStartDate.refreshUI();
        }
        }

    /**
     * Keeps the pickers linked: each time a start date is chosen, the end picker's minimum becomes
     * the day after it, and choosing an end date resets the start picker's maximum from the end
     * date.
     */
    private void updateStartAndEndPickers(){
        pickerStartDate.setPickerLabelChangeListener(() -> pickerEndDate.setMinDate(MobileDateUtils.datePlusDays(pickerStartDate.getSelectedDate(), 1)));
        pickerEndDate.setPickerLabelChangeListener(() -> pickerStartDate.setMaxDate(MobileDateUtils.dateMinusDays(pickerEndDate.getSelectedDate(), -1)));

    }

    /**
     * Uses the non-short-circuit & so every check runs and each invalid field shows its own error
     * at once, instead of stopping at the first failure.
     */
    private boolean validatePayBillsRecurringFields() {
        return MobileViewUtils.validatePicker(payToPicker)
                & MobileViewUtils.validatePicker(selectFrequency)
                & MobileViewUtils.isDatePickerValid(pickerStartDate)
                & MobileViewUtils.isDatePickerValid(pickerEndDate)
                & MobileViewUtils.validateStartEndDate(this, pickerStartDate, pickerEndDate)
                & MobileViewUtils.validateAmountEditText(amount, getString(R.string.general_enter_amount));
    }

    @Override
    protected PayBillsRequest createPayBillsRequest() {

        // Assumes validation passed, so both pickers have a selection; the first selected position
        // indexes the same list the picker was built from.
        PayeeObject payee = mPayeesList.get(payToPicker.getSelectedPositions().get(0));
        // The server id is found by taking the selected item's description and scanning for
        // entries with the same description; the last match wins, and 0 is sent if the entity id
        // never gets assigned.
        int selectedFrequencyId=0;
        for(GenericItem item:mRecurringFrequencyList){
            if(mRecurringFrequencyList.get(selectFrequency.getSelectedPositions().get(0)).getDescription()
                    .equalsIgnoreCase(item.getDescription())){
                selectedFrequencyId=Integer.valueOf(item.getEntityId());
            }
        }
        // Start and end dates are both converted with the same display-to-server converter before
        // being sent.
        BillPayment billPayment= new BillPayment(
                payee.getPayeeId(),
                payee.getPayeeName(),
                payee.getPayeeAccountNumber(),
                Double.valueOf(Double.parseDouble(amount.getText())),
                        String.valueOf(selectedFrequencyId),
                        DateUtils.convertDisplayStartDateToServer(pickerStartDate.getSelectedDate()),
                        DateUtils.convertDisplayStartDateToServer(pickerEndDate.getSelectedDate()));
        List<BillPayment> billPaymentList = new ArrayList<>();
        billPaymentList.add(billPayment);

        // The request carries the chosen pay-from product number and a list holding this one
        // payment.
        return new PayBillsRequest(mChosenProduct.getNumber(), billPaymentList);
    }

    /**
     * Only touches the field once the view is bound and it holds text, so it can be called before
     * the view exists.
     */
    public void forceResetAmount(){
        if( this.amount != null && org.apache.commons.lang3.StringUtils.isNotEmpty(this.amount.getText())) {
            this.amount.setText("");
        }
    }

    /**
     * Produces one header-less group of label/value rows for the confirmation screen. The payee
     * account is shown masked, the amount carries the product currency's symbol, and a date row is
     * added only when that picker has a date.
     */
    @Override
    protected ArrayList<Object> generateDetailsList() {
        ArrayList<Object> details = new ArrayList<Object>();

        String labelPayFrom = getString(R.string.pay_bills_pay_from);
        String labelPayTo = getString(R.string.pay_bills_generic_dialog_pay_to);
        String labelAmount = getString(R.string.pay_bills_generic_dialog_amount);
        String labelFrequency = getString(R.string.pay_bills_recurring_frequency);
        String labelStartDate = getString(R.string.pay_bills_recurring_start_date);
        String labelEndDate = getString(R.string.pay_bills_recurring_end_date);

        List<ObjectDetailValue> detailValues = new ArrayList<>();
        detailValues.add(new ObjectDetailValue(labelPayFrom, getResources().getString(R.string.pay_bills_details_pay_from_value, mChosenProduct.getName(), mChosenProduct.getNumber())));
        detailValues.add(new ObjectDetailValue(labelPayTo, mPayeesList.get(payToPicker.getSelectedPositions().get(0)).getPayeeName() + " - " + FormatterUtils.formatStringToMaskedCardNumber(mPayeesList.get(payToPicker.getSelectedPositions().get(0)).getPayeeAccountNumber())));
        detailValues.add(new ObjectDetailValue(labelAmount, getString(R.string.pay_bills_item_payment_amount, MobileCurrencyUtils.getCurrencySymbol(mChosenProduct.getCurrency()), FormatterUtils.formatNumberToDisplay(amount.getText()))));
        detailValues.add(new ObjectDetailValue(labelFrequency, selectFrequency.getSelectedItems().get(0).description));
        if (pickerStartDate.getSelectedDate() != null) {
            detailValues.add(new ObjectDetailValue(labelStartDate, MobileDateUtils.formatStringDate(pickerStartDate.getSelectedDate())));
        }
        if(pickerEndDate.getSelectedDate() !=null){
            detailValues.add(new ObjectDetailValue(labelEndDate, MobileDateUtils.formatStringDate(pickerEndDate.getSelectedDate())));
        }
        details.add(new ObjectDetailValuesWithHeader(null, detailValues));

        return details;
    }

    /**
     * Does nothing unless the parent's transaction container currently holds a PayBillsFragment.
     */
    @Override
    public void hideLoading() {
        if (getParentFragment() != null && getParentFragment().getChildFragmentManager()
                .findFragmentById(R.id.fragmentTransactionContainer) instanceof PayBillsFragment) {
            ((PayBillsFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.fragmentTransactionContainer))
                    .hideLoading();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_bills_recurring_continue_button:

                // The simulation starts only when all fields are valid and a pay-from product is
                // chosen. The request is stored on the manager before the call, and this fragment
                // is passed as the callback that receives the result.
                if (validatePayBillsRecurringFields() && mChosenProduct != null) {
                    showLoading();
                    payBillsOperationsManager.setPayBillsRequest(createPayBillsRequest());
                    payBillsOperationsManager.executePayBillsSimulation(PayBillsFragment.class.hashCode(), PayBillsOperationRecurringFragment.this);
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the parent fragment to implement PayBillsOperationsManager; any other parent
        // fails this cast.
        payBillsOperationsManager = ((PayBillsOperationsManager) getParentFragment());
        return inflater.inflate(R.layout.pay_bills_operation_recurring_fragment, container, false);
    }


    @Override
    public void onPayBillsOperationFail(boolean isNetworkError, String message, ErrorObj errorObj) {
        hideLoading();
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onPayBillsOperationSuccess(PayBillsResult.Result billPaymentsRestResponse) {
        hideLoading();
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(payBillsOperationsManager.getTransactionId(),
                CurrencyUtils.formatCurrencyWithoutSymbol(amount.getText(), mChosenProduct.getCurrency(), true, true),
                mChosenProduct.getCurrency(), generateDetailsList(), "", mPayeesList.get(payToPicker.getSelectedPositions().get(0)).getPayeeName(), R.drawable.tr_pay_bills);
        mPayBillsOperationMakeInterface.onMakeOperationContinue(transactionWorkflowObject);
        payBillsOperationsManager.setIsRecurring(true);
    }

    /**
     * The order matters: views are bound before any setup, and the lists are filled before the
     * pre-fill runs because pre-fill selects options by position in those lists. The pre-fill also
     * comes after the date defaults, so stored dates replace the server date. The base class is
     * called last, once every view and listener is in place.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((SuperRelativeLayout) view).hideLoadingView();
        hideKeyboardFromTouchView(view.findViewById(R.id.pay_bills_layout_ll));
        Button payBillsContinueButton = view.findViewById(R.id.pay_bills_recurring_continue_button);
        // Cancel goes through the confirmation message rather than closing directly.
        view.findViewById(R.id.payBills_recurring_cancel_button).setOnClickListener(v -> showMessageCancel());
        payToPicker = view.findViewById(R.id.pay_bills_recurring_pay_to);

        amount = view.findViewById(R.id.pay_bills_recurring_amount);
        // Attaches the shared amount formatting watcher to the amount field.
        amount.addTextChangedListener(MobileViewUtils.getAmountTextWatcher(amount));

        selectFrequency = view.findViewById(R.id.pay_bills_recurring_select_frequency);
        pickerStartDate = view.findViewById(R.id.pay_bills_recurring_start_date);
        pickerEndDate = view.findViewById(R.id.pay_bills_recurring_end_date);

        setupPayeesList();
        setupFrequencyList();
        setupStartAndEndDatePickers();
        setFavouriteInputInUI();
        updateStartAndEndPickers();
        payBillsContinueButton.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setInitialState() {
        payToPicker.resetUI();
        selectFrequency.resetUI();
        pickerStartDate.resetUI();
        pickerEndDate.resetUI();
        amount.setText("");
    }

    /**
     * Each payee is listed as "name - account number" in list order, so picker positions match
     * mPayeesList indexes. Nothing happens if the payee list or the picker is null, e.g. before
     * the view is bound.
     */
    protected void setupPayeesList() {

        if (mPayeesList != null) {
            ArrayList<SelectionItem> payToList = new ArrayList<>();
            for (int i = 0; i < mPayeesList.size(); i++) {
                PayeeObject payee = mPayeesList.get(i);
                payToList.add(new SelectionItem(payee.getPayeeName() + " - " + payee.getPayeeAccountNumber()));
            }

            if (payToPicker != null) {
                payToPicker.setListItems(payToList);
                payToPicker.setPickerLabelChangeListener(() -> {
                    ArrayList selectedPayToList = payToPicker.getSelectedItems();

                    if (selectedPayToList != null && !selectedPayToList.isEmpty()) {
                        String payToAccount = ((SelectionItem) selectedPayToList.get(0)).description;
                    }
                });
                // Sets the floating label to the same "pay to" text used in the confirmation rows,
                // then redraws.
                payToPicker.setPickerFloatingLabelText(getString(R.string.pay_bills_generic_dialog_pay_to));
                payToPicker.refreshUI();
            }
        }
    }


    /**
     * Mirrors hideLoading: the indicator is shown only when a PayBillsFragment is in the parent's
     * transaction container.
     */
    @Override
    public void showLoading() {
        if (getParentFragment() != null && getParentFragment().getChildFragmentManager()
                .findFragmentById(R.id.fragmentTransactionContainer) instanceof PayBillsFragment) {
            ((PayBillsFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.fragmentTransactionContainer))
                    .showLoading();
        }
    }
}
