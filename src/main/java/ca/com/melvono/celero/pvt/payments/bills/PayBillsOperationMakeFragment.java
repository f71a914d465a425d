/*
 * Builds a list of bill payments, checks it with the server, and hands the result on to the
 * confirmation step. Each payment is added or edited through a generic filter dialog, and the
 * adapter's list holds the entries. On continue, the fragment stores a PayBillsRequest in the
 * parent fragment (used as PayBillsOperationsManager) and starts a simulation. A successful
 * simulation builds a TransactionWorkflowObject and passes it to mPayBillsOperationMakeInterface.
 * payeeBillUnderEdition is shared between the options sheet and the dialog callback, and decides
 * whether a dialog result replaces an entry or is appended.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.bottomSheet.EbkBottomSheetDialog;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.controller.GenericFilterObject;
import ca.com.melvono.celero.controller.GenericFilterResult;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.CurrencyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class PayBillsOperationMakeFragment extends PayBillsOperationBaseFragment implements View.OnClickListener, GenericFilterDialog.GenericFilterDialogInterface, PayBillsPaymentAdapter.PayBillsItemsInteractions, PayBillsOperationsManager.OnPayBillsInterface, Parcelable {

    /**
     * Derived from the class hash code, and passed as the tag to callUmbraco when moving to
     * confirmation.
     */
    protected static final Integer COMPONENT_TAG = PayBillsOperationMakeFragment.class.hashCode();

    private RecyclerView mPaymentsList;
    private View mEmptyView;
    private Button mAddPayments, mAddAnotherPayments;
    private EbkButton mCancelPaymentBt;

    private EbkBottomSheetDialog bottomSheetDialog;

    private PayBillsPaymentAdapter mPayBillsPaymentAdapter;
    private PayBillsOperationsManager payBillsOperationsManager;

    /**
     * Index in the adapter's list of the payment being edited, or null when the dialog adds a new
     * one. It is set by the edit option and cleared by showGenericFilter, by delete, and when a
     * dialog result is handled.
     */
    private Integer payeeBillUnderEdition;

    public static PayBillsOperationMakeFragment newInstance() {

        Bundle args = new Bundle();

        PayBillsOperationMakeFragment fragment = new PayBillsOperationMakeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds up each entry's amount as parsed by formatNumberToDouble and returns the plain double
     * text. For example, amounts that parse to 10.5 and 5 give "15.5", and an empty list gives
     * "0.0".
     */
    private String getTotalValueFromPayedBills(List<PayBillsInput> current) {
        double result = 0;
        for (PayBillsInput input : current) {
            result += FormatterUtils.formatNumberToDouble(input.getAmount());
        }
        return String.valueOf(result);
    }

    /**
     * The total is formatted without a symbol in the chosen product's currency. The request is
     * stored on the manager before the listener is told to continue. After that, the recurring
     * flag is cleared and callUmbraco runs with this fragment's tag.
     */
    private void goToConfirmationStep() {
        ArrayList<Object> list = generateDetailsList();
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(payBillsOperationsManager.getTransactionId(), CurrencyUtils.formatCurrencyWithoutSymbol(getTotalValueFromPayedBills(mPayBillsPaymentAdapter.getCurrentPayBillsPayments()), mChosenProduct.getCurrency(), true, true), mChosenProduct.getCurrency(), list, "", payBillsOperationsManager.getTransactionDescription(), R.drawable.tr_pay_bills);
        payBillsOperationsManager.setPayBillsRequest(createPayBillsRequest());
        mPayBillsOperationMakeInterface.onMakeOperationContinue(transactionWorkflowObject);
        payBillsOperationsManager.setIsRecurring(false);
        payBillsOperationsManager.callUmbraco(COMPONENT_TAG);
    }

    private void initViews(View view) {
        mPaymentsList = view.findViewById(R.id.pay_bills_payments_list);
        mEmptyView = view.findViewById(R.id.pay_bills_empty_view);
        mAddPayments = view.findViewById(R.id.pay_bills_action_add_continue);
        mAddAnotherPayments = view.findViewById(R.id.pay_bills_action_add_another);
        mCancelPaymentBt = view.findViewById(R.id.payBills_cancel_button);
        // Cancel goes straight to showMessageCancel, while both add buttons go through onClick.
        mCancelPaymentBt.setOnClickListener(v -> showMessageCancel());
        mAddPayments.setOnClickListener(this);
        mAddAnotherPayments.setOnClickListener(this);
    }


    /**
     * Opens the dialog with a single filter that carries the payee list and the entry to prefill,
     * or null for a blank new payment. The fragment passes itself as the listener, so the choice
     * comes back through onSearchClicked.
     */
    private void createAndShowDialog(PayBillsInput input) {
        ArrayList<GenericFilterObject> filters = new ArrayList<>();
        filters.add(new GenericFilterObject(678970, getString(R.string.pay_bills_generic_dialog_add), mPayeesList, input));

        GenericFilterDialog.showGenericFilter(this, getString(R.string.pay_bills_generic_dialog_add), getString(R.string.pay_bills_generic_dialog_add), filters)
                .show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    private void showGenericFilter() {
        // Clears any pending edit so that the dialog result is appended instead of replacing an
        // entry.
        payeeBillUnderEdition = null;
        createAndShowDialog(null);
    }

    private void startNewPaymentsList() {
        // The first adapter uses the fixed currency "CAD", while setInitialState later uses the
        // chosen product's currency.
        mPayBillsPaymentAdapter = new PayBillsPaymentAdapter(new ArrayList<>(), this, "CAD");
        mPaymentsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPaymentsList.setAdapter(mPayBillsPaymentAdapter);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected PayBillsRequest createPayBillsRequest() {

        // Source account shown in the request is the product's display number.
        String accountFrom = mChosenProduct.getDisplayNumber();
        // The activity must be a PrivateActivityWithNavigation, or this cast throws
        // ClassCastException.
        Date coreDate = (((PrivateActivityWithNavigation) getActivity()).getCoreDate());
        List<BillPayment> payments = new ArrayList<>();

        // Produces one BillPayment per adapter entry, in list order.
        List<PayBillsInput> pays = mPayBillsPaymentAdapter.getCurrentPayBillsPayments();
        for (PayBillsInput input : pays) {
            Double amount = FormatterUtils.formatNumberToDouble(input.getAmount());
            Date sentDate = MobileDateUtils.displayToDateStringDefaultFormat(input.getDate());
            // The date is sent as null when the entry's date formats to the same text as the core
            // date, which means the payment is for today; otherwise the parsed date is sent.
            BillPayment payment = new BillPayment(input.getPayee().getPayeeId(), input.getPayee().getPayeeName(), input.getPayee().getPayeeAccountNumber(), amount,
                    Objects.equals(MobileDateUtils.formatStringDate(input.getDate()), MobileDateUtils.formatStringDate(coreDate)) ? null : sentDate);
            payments.add(payment);

        }

        return new PayBillsRequest(accountFrom, payments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected ArrayList<Object> generateDetailsList() {
        // The first group has no header and only holds the source account as "name - number". Each
        // payment then adds its own group.
        ArrayList<Object> detailsList = new ArrayList<>();
        String payFromLabel = getString(R.string.pay_bills_pay_from);
        String payToLabel = getString(R.string.pay_bills_generic_dialog_pay_to);
        String amountLabel = getString(R.string.pay_bills_generic_dialog_amount);
        String dateLabel = getString(R.string.pay_bills_generic_date_details);

        List<ObjectDetailValue> accountFromList = new ArrayList<>();
        String typeAccount = mChosenProduct.getName() + " - " + mChosenProduct.getNumber();
        accountFromList.add(new ObjectDetailValue(payFromLabel, typeAccount));
        detailsList.add(new ObjectDetailValuesWithHeader(null, accountFromList));

        // Payments are numbered from 1 in their headers, so index 0 becomes "1".
        for (int i = 0; i < mPayBillsPaymentAdapter.getCurrentPayBillsPayments().size(); i++) {

            PayBillsInput input = mPayBillsPaymentAdapter.getCurrentPayBillsPayments().get(i);
            List<ObjectDetailValue> typeList = new ArrayList<>();
            // Shows the payee name next to a masked form of the payee account number.
            String formatBillPaymentValue = getString(R.string.general_key_value_string_with_dash_separator, input.getPayee().getPayeeName(), FormatterUtils.formatStringToMaskedCardNumber(input.getPayee().getPayeeAccountNumber()));
            typeList.add(new ObjectDetailValue(payToLabel, formatBillPaymentValue));

            Double amount = FormatterUtils.formatNumberToDouble(input.getAmount());
            // The amount is shown with the symbol of the chosen product's currency, not the
            // adapter's currency.
            String formatAmountValue = getString(R.string.pay_bills_item_payment_amount, MobileCurrencyUtils.getCurrencySymbol(mChosenProduct.getCurrency()), FormatterUtils.formatNumberToDisplay(amount));
            typeList.add(new ObjectDetailValue(amountLabel, formatAmountValue));

            String formatDateValue = org.apache.commons.lang3.StringUtils.capitalize(MobileDateUtils.formatStringDate(input.getDate()));
            typeList.add(new ObjectDetailValue(dateLabel, formatDateValue));

            String headerDetails = getString(R.string.pay_bills_step_2_header_notification, "" + (i + 1));
            detailsList.add(new ObjectDetailValuesWithHeader(headerDetails, typeList));

        }
        return detailsList;
    }

    @Override
    public void hideLoading() {
        // Loading is forwarded only when the parent's transaction container holds a
        // PayBillsFragment; otherwise nothing happens.
        if (getParentFragment() != null && getParentFragment().getChildFragmentManager().findFragmentById(R.id.fragmentTransactionContainer) instanceof PayBillsFragment) {
            PayBillsFragment f = (PayBillsFragment) (getParentFragment().getChildFragmentManager().findFragmentById(R.id.fragmentTransactionContainer));
            f.hideLoading();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_bills_action_add_another:
                showGenericFilter();
                break;
            case R.id.pay_bills_action_add_continue:
                // With no payments yet, the main button opens the add dialog instead of
                // simulating.
                if (mPayBillsPaymentAdapter.getItemCount() == 0) {
                    showGenericFilter();
                } else {
                    // Loading stays visible until onPayBillsOperationSuccess or
                    // onPayBillsOperationFail hides it.
                    showLoading();
                    payBillsOperationsManager.setPayBillsRequest(createPayBillsRequest());
                    // The simulation is tagged with PayBillsFragment's class hash, not this
                    // fragment's COMPONENT_TAG, and reports back to this fragment.
                    payBillsOperationsManager.executePayBillsSimulation(PayBillsFragment.class.hashCode(), this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The manager is taken from the parent fragment before super.onCreate runs; a parent of
        // another type throws ClassCastException here.
        payBillsOperationsManager = (PayBillsOperationsManager) getParentFragment();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; onViewCreated finishes setting it up.
        return inflater.inflate(R.layout.pay_bills_operation_make_fragment, container, false);
    }

    @Override
    public void onOtherOptionsClick(final int position) {

        // A new sheet is built on each tap. Its three options are added only when the user has
        // general access to the pay bills page; without that access, an empty sheet is shown.
        bottomSheetDialog = new EbkBottomSheetDialog();
        List<EbkBottomSheetDialog.BottomSheetItemObject> items = new ArrayList<>();

        if (getApplicationPageManager().hasGeneralAccess(ApplicationPageTag.GOTO_PAY_BILLS)) {
            items.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.pay_bills__other_options_edit_payment), (view) -> {
                // Remembers which entry is being edited so that onSearchClicked replaces it, then
                // prefills the dialog with that entry.
                payeeBillUnderEdition = position;
                createAndShowDialog(mPayBillsPaymentAdapter.getCurrentPayBillsPayments().get(position));
                bottomSheetDialog.dismiss();
            }));
            items.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.pay_bills__other_options_delete_payment), (view) -> {
                CeleroDialogBuilder builder = new CeleroDialogBuilder();
                builder.setMessage(getString(R.string.pay_bills_actions_delete_message));
                builder.setNegativeButtonText(getString(R.string.general_no));
                builder.setPositiveButtonText(getString(R.string.general_delete));

                builder.setPositiveListener((dialogInterface) -> {
                    // position is an int, so this removes by index, not by value.
                    mPayBillsPaymentAdapter.getCurrentPayBillsPayments().remove(position);
                    payeeBillUnderEdition = null;
                    mPayBillsPaymentAdapter.notifyDataSetChanged();
                    bottomSheetDialog.dismiss();
                    // Deleting the last entry returns the screen to its initial state, which also
                    // replaces the adapter.
                    if (mPayBillsPaymentAdapter.getCurrentPayBillsPayments().isEmpty()) {
                        setInitialState();
                    }
                });
                builder.build().show(getChildFragmentManager(), PayBillsOperationMakeFragment.class.getSimpleName());
            }));
            // Only closes the sheet, leaving the list unchanged.
            items.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.pay_bills__other_options_cancel), (view) -> {
                bottomSheetDialog.dismiss();
            }));

        }

        bottomSheetDialog.setSheetItemObjects(items);
        bottomSheetDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onPayBillsOperationFail(boolean isNetworkError, String message, ErrorObj error) {
        hideLoading();
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onPayBillsOperationSuccess(PayBillsResult.Result billPaymentsRestResponse) {
        hideLoading();
        goToConfirmationStep();
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterResult> result) {

        // Any non-empty result moves the screen to its "has payments" layout: the empty view is
        // hidden, the add-another button is shown, and the main button reads continue.
        if (result != null && !result.isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
            mAddAnotherPayments.setVisibility(View.VISIBLE);
            mAddPayments.setText(getString(R.string.pay_bills_actions_continue));
        }

        // A null or empty result ends any edit without changing the list.
        GenericFilterResult filterResult = result != null && !result.isEmpty() ? result.get(0) : null;
        if (filterResult == null) {
            payeeBillUnderEdition = null;
            return;
        }
        // The result is read by position. Index 1 is parsed as an int position in mPayeesList, and
        // indexes 0 and 2 are passed as strings around the payee. A non-numeric index 1 throws
        // NumberFormatException.
        ArrayList<String> filterFields = (ArrayList<String>) filterResult.getResult();

        PayBillsInput input = new PayBillsInput(filterFields.get(0), mPayeesList.get(Integer.parseInt(filterFields.get(1))), filterFields.get(2));

        // An edit inserts at the index and then removes the old entry, which has shifted one
        // place. For example, [A, B, C] edited at 1 with D becomes [A, D, B, C], then [A, D, C].
        // An index that is no longer in range falls through to appending.
        if (payeeBillUnderEdition != null && mPayBillsPaymentAdapter.getCurrentPayBillsPayments().size() > payeeBillUnderEdition) {
            mPayBillsPaymentAdapter.getCurrentPayBillsPayments().add(payeeBillUnderEdition, input);
            mPayBillsPaymentAdapter.getCurrentPayBillsPayments().remove(payeeBillUnderEdition + 1);
            mPayBillsPaymentAdapter.notifyDataSetChanged();
            payeeBillUnderEdition = null;
        } else {
            mPayBillsPaymentAdapter.addPaymentBill(input);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SuperRelativeLayout) view).hideLoadingView();
        initViews(view);
        // Runs after initViews because it needs the list and empty views.
        startNewPaymentsList();
    }

    @Override
    protected void setInitialState() {
        // Resets the buttons and empty view, and installs a fresh empty adapter in the chosen
        // product's currency, dropping any entries left over.
        mAddPayments.setText(getString(R.string.pay_bills_actions_add_payment));
        mAddAnotherPayments.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mPayBillsPaymentAdapter = new PayBillsPaymentAdapter(new ArrayList<>(), this, mChosenProduct.getCurrency());
        mPaymentsList.setAdapter(mPayBillsPaymentAdapter);
    }

    @Override
    public void showLoading() {
        if (getParentFragment() != null && getParentFragment().getChildFragmentManager().findFragmentById(R.id.fragmentTransactionContainer) instanceof PayBillsFragment) {
            PayBillsFragment f = (PayBillsFragment) (getParentFragment().getChildFragmentManager().findFragmentById(R.id.fragmentTransactionContainer));
            f.showLoading();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes a presence byte, then the index only when it is set. This is the only state
        // written to the parcel.
        if (payeeBillUnderEdition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(payeeBillUnderEdition);
        }

    }
}
