/*
 * Shows the detail screen for one pending operation: a status and creator header, a key/value list
 * of the operation's visible details, the earlier approvals, and approve/decline buttons.
 * Subclasses supply the operation, its detail result and the approve and decline actions through
 * the abstract methods. onCreateView inflates the layout into rootView and then runs the
 * formatting and setup helpers, each of which reads views from rootView, so none of them can run
 * before it. The loading methods toggle the spinner on the same root layout.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.divider.ListDividerDecoration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

public abstract class PendingOperationDetailsFragment extends NewBaseTransactionStep2Fragment {

    /**
     * Set only in onCreateView; every helper and both loading methods look up their views through
     * it.
     */
    private View rootView;

    protected abstract Operation getOperation();

    protected abstract OperationAuthorizeDetailOutput getOperationDetailResult();

    /**
     * Button visibility comes from the operation's flags: approve appears only when it can be
     * authorized, decline only when it can be cancelled, and the container is hidden when neither
     * holds. For example, canAuthorize false and canCancel true shows just the decline button,
     * labelled with the cancel-transaction text.
     */
    private void createNavigateButtons() {
        final View container_buttons_ll = rootView.findViewById(R.id.container_buttons_ll);

        final EbkButton approveButton = rootView.findViewById(R.id.confirm_btn);
        final EbkButton declineButton = rootView.findViewById(R.id.cancel_btn);

        // Everything is made visible first; the checks below then hide what the flags rule out.
        container_buttons_ll.setVisibility(View.VISIBLE);
        approveButton.setVisibility(View.VISIBLE);
        declineButton.setVisibility(View.VISIBLE);

        approveButton.setOnClickListener(view -> approveOperation());
        declineButton.setOnClickListener(view -> declineOperation());

        approveButton.setText(getResources().getString(R.string.pending_operations_list_approve));

        // The decline label depends on canAuthorize, while its visibility depends on canCancel.
        String cancelButtonText = getResources().getString(R.string.storeAndForward_cancelTransaction);
        if (getOperation().getCanAuthorize()) {
            cancelButtonText = getResources().getString(R.string.pending_operations_list_decline);
        }

        if (getOperation().getCanCancel()) {
            declineButton.setVisibility(View.VISIBLE);
            declineButton.setText(cancelButtonText);
        } else {
            declineButton.setVisibility(View.GONE);
        }

        if (getOperation().getCanAuthorize()) {
            approveButton.setVisibility(View.VISIBLE);
        } else {
            approveButton.setVisibility(View.GONE);
        }

        if (!getOperation().getCanAuthorize() && !getOperation().getCanCancel()) {
            container_buttons_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps only entries whose getAnAuthorization() is true, in their original order, and builds a
     * new list on each call.
     */
    private List<Authorization> getAuthorizations() {
        List<Authorization> authorizations = new ArrayList<>();
        for (Authorization authorization : getOperationDetailResult().getAuthorizations()) {
            if (authorization.getAnAuthorization()) {
                authorizations.add(authorization);
            }
        }
        return authorizations;
    }

    /**
     * Builds rows from the detail's contact values, skipping any with an empty description or
     * value or that are not customer visible. Rows with label type id 6 have their value parsed by
     * Double.valueOf and shown as a currency amount, so a non-numeric value there throws
     * NumberFormatException. Other rows keep the raw value.
     */
    private ArrayList<Object> getDetailsList() {
        OperationDetail operationDetail = getOperationDetailResult().getOperationDetail();
        ArrayList<Object> list = new ArrayList<>();
        for (ContactDetailValue contactDetailValue : operationDetail.getContactDetailValues()) {
            if (!TextUtils.isEmpty(contactDetailValue.getTransactionLabelDescription()) && !TextUtils.isEmpty(contactDetailValue.getLabelValue()) && contactDetailValue.getCustomerVisible()) {
                if(contactDetailValue.getLabelTypeId() == 6) {
                    list.add(new ObjectDetailValue(contactDetailValue.getTransactionLabelDescription(), MobileCurrencyUtils.formatAmountWithCurrency(Double.valueOf(contactDetailValue.getLabelValue()))));
                }else{
                    list.add(new ObjectDetailValue(contactDetailValue.getTransactionLabelDescription(), contactDetailValue.getLabelValue()));
                }
            }
        }
        return list;
    }

    /**
     * Adds one inflated row per authorization, showing its alias and its creation date formatted
     * with hours and capitalized. Rows are appended to previous_authorizations without removing
     * existing children. Without an attached activity nothing is added.
     */
    private void populateAuthorizations(List<Authorization> authorizationsVm) {
        if (getActivity() == null) {
            return;
        }
        LayoutInflater layoutInflator = getActivity().getLayoutInflater();
        for (Authorization pAuthorizationVm : authorizationsVm) {
            View line = layoutInflator.inflate(R.layout.line_previous_operation_authorizations, null);

            TextView userNameTv = line.findViewById(R.id.username_tv);
            TextView dateTv = line.findViewById(R.id.date_tv);

            userNameTv.setText(pAuthorizationVm.getAuthorizationAliasValue());
            // The creation date goes through a Joda DateTime to get a java.util.Date for the
            // formatter.
            dateTv.setText(StringUtils.capitalize(
                    MobileDateUtils.formatStringDateAndHours(
                            new DateTime(
                                    pAuthorizationVm.getAuthorizationCreationDate()
                            ).toDate()
                    )
            ));

            LinearLayout linearLayout = rootView.findViewById(R.id.previous_authorizations);
            linearLayout.addView(line);
        }
    }

    /**
     * Maps the detail's status id to a label: expired, cancelled and pending-not-executed each get
     * their own text, and any other id is shown as pending. Only that last case changes the text
     * colour. Nothing is set when the detail is missing.
     */
    private void setupHeader() {
        OperationDetail pOperationDetail = getOperationDetailResult().getOperationDetail();
        if (pOperationDetail == null){
            return;
        }

        TextView status = rootView.findViewById(R.id.status_tv);
        if (pOperationDetail.getOperationStatusId() == Operation.OperationStatusType.ExpiredStatusType.id()) {
            status.setText(getString(R.string.pending_operations_status_operation_expired));
        } else if (pOperationDetail.getOperationStatusId() == Operation.OperationStatusType.CancelledStatusType.id()) {
            status.setText(getString(R.string.pending_operations_status_operation_canceled));
        } else if (pOperationDetail.getOperationStatusId() == Operation.OperationStatusType.PendingNotExecuted.id()) {
            status.setText(getString(R.string.pending_operations_tab_not_executed));
        } else {
            status.setText(getString(R.string.pending_operations_search_operation_type_pending));
            status.setTextColor(getResources().getColor(R.color.product_body));
        }

        // The creator alias comes from the operation, while the date comes from the detail result.
        TextView createdBy = rootView.findViewById(R.id.createdBy_tv);
        createdBy.setText(getString(R.string.pending_operations_createdBy,
                getOperation().getOriginalAliasValue(),
                MobileDateUtils.formatStringDate(pOperationDetail.getCreationDate())));
    }

    /**
     * The approvals section is shown only when the detail result has combinations. Inside it, the
     * list of previous approvals and its divider appear when at least one entry passes
     * getAuthorizations; otherwise a no-approvals text takes their place. Without combinations the
     * whole section is hidden, whatever approvals exist.
     */
    private void setupPopulateAuthorizations(){
        List<Combination> combinations = getOperationDetailResult().getCombinations();
        final LinearLayout operation_authorization_ll = rootView.findViewById(R.id.operation_authorization_ll);

        if (CollectionUtils.isNotEmpty(combinations)) {
            operation_authorization_ll.setVisibility(View.VISIBLE);

            TextView textWithoutAuthorizations = rootView.findViewById(R.id.text_without_authorizations);
            LinearLayout previous_authorizations = rootView.findViewById(R.id.previous_authorizations);
            final View dividerApproval = rootView.findViewById(R.id.divider_approval);

            // getAuthorizations filters again on each call, so this check and the list passed
            // below are built separately.
            if(CollectionUtils.isNotEmpty(getAuthorizations())){
                previous_authorizations.setVisibility(View.VISIBLE);
                textWithoutAuthorizations.setVisibility(View.GONE);
                populateAuthorizations(getAuthorizations());
                dividerApproval.setVisibility(View.VISIBLE);
            }else {
                previous_authorizations.setVisibility(View.GONE);
                textWithoutAuthorizations.setVisibility(View.VISIBLE);
                dividerApproval.setVisibility(View.GONE);
            }
        } else {
            operation_authorization_ll.setVisibility(View.GONE);
        }

    }

    protected abstract void approveOperation();

    protected abstract void declineOperation();

    /**
     * Replaces the list's adapter with one built from getDetailsList. The layout manager and
     * divider are only set when an activity is attached.
     */
    @Override
    public void formatDetailsList() {
        RecyclerView detailsKeyValueListView = rootView.findViewById(R.id.details_key_value_lv);

        if (getActivity() != null) {
            detailsKeyValueListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            detailsKeyValueListView.addItemDecoration(new ListDividerDecoration(getActivity()));
        }

        ArrayList<Object> list = getDetailsList();
        GenericTransactionKeyValueAdapter adapter = new GenericTransactionKeyValueAdapter(R.layout.adapter_key_value_list, list, false, 1);
        detailsKeyValueListView.setAdapter(adapter);
    }

    /**
     * Picks the header text. A non-blank header amount wins: it is prefixed with "$" and split
     * into two text sizes from the amount and currency dimensions, so amount "12.50" becomes
     * "$12.50". Otherwise a non-blank header text other than "-" is used as is. With neither, the
     * view is hidden and left without text.
     */
    @Override
    public void formatHeader() {
        int amountWidth;
        TextView transactionDetailAmountTextView = rootView.findViewById(R.id.transaction_detail_amount);
        CharSequence headerText;
        transactionDetailAmountTextView.setVisibility(View.VISIBLE);
        if (StringUtils.isNotBlank(transactionWorkflowObject.getHeaderAmount())) {

            amountWidth = MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListAmountTextSize);
            int currencyWidth = MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListCurrencyTextSize);
            headerText = ca.com.melvono.celero.newbase.utils.TextUtils.convertAmountInTwoSizesString("$" + transactionWorkflowObject.getHeaderAmount(), amountWidth, currencyWidth);
        } else if (StringUtils.isNotBlank(transactionWorkflowObject.getHeaderText()) && !transactionWorkflowObject.getHeaderText().equalsIgnoreCase("-")) {
            headerText = transactionWorkflowObject.getHeaderText();
        } else {
            transactionDetailAmountTextView.setVisibility(View.GONE);
            return;
        }
        transactionDetailAmountTextView.setText(headerText);

    }

    /**
     * After the base toolbar setup, the activity's search toolbar is hidden; that lookup needs an
     * attached activity.
     */
    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        if (getActivity() != null) {
            View toolbar = getActivity().findViewById(R.id.toolbar_container_search);
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on rootView, so it only works after onCreateView.
     */
    @Override
    public void hideLoading() {
        final SuperRelativeLayout operation_details_sr = rootView.findViewById(R.id.operation_details_sr);
        operation_details_sr.hideLoadingView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // rootView must be assigned before any helper below, as they all read views from it.
        rootView = inflater.inflate(R.layout.fragment_pending_operations_step_2, container, false);

        setRootView(rootView);
        setDescriptionField();
        formatHeader();
        formatDetailsList();

        setImageTransactionField();

        // These three call getOperation() and getOperationDetailResult(), so the subclass must
        // have both ready when the view is created; setupHeader reads the operation for the
        // creator line even though it only checks the detail for null.
        createNavigateButtons();
        setupHeader();
        setupPopulateAuthorizations();

        return rootView;
    }

    @Override
    public void showLoading() {
        final SuperRelativeLayout operation_details_sr = rootView.findViewById(R.id.operation_details_sr);
        operation_details_sr.showLoadingView();
    }

}
