/*
 * Builds the second cheque deposit screen from a manager fragment found in the host activity.
 * onCreate finds the manager, registers this fragment as its base view and copies its workflow
 * object and title. onCreateView then inflates the layout, stores it in rootView and runs each
 * fill step, and every step looks up views through rootView and reads data from manager. The
 * helpers and onResume read manager directly, so they rely on onCreate having found one, and
 * rootView must be set before any helper, showLoading or hideLoading runs.
 */
package ca.com.melvono.celero.pvt.chequeDeposit;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.divider.ListDividerDecoration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.newbase.pvt.movemoney.mdc.NewChequeDepositManager;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.pendingOperations.NewBasePendingOperationManagerFragment;
import ca.com.melvono.celero.utils.ImagerClassUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.model.network.response.contents.ResponseContent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

/**
 * Second cheque deposit step. Shows the transaction header, the details list, both cheque images
 * and an optional bottom text, all read from the NewChequeDepositManager found in onCreate.
 */
public class ChequeDepositStep2Fragment extends NewBaseTransactionStep2Fragment {

    private static final Integer COMPONENT_TAG = ChequeDepositStep2Fragment.class.hashCode();
    /**
     * Set only in onCreate from the activity's fragment list; it supplies every value shown here
     * and the click listeners for the cheque images.
     */
    private NewChequeDepositManager manager;
    /**
     * Kept after onCreateView so the helpers and the loading overrides can find child views later.
     */
    private View rootView;
    private TextView umbracoBottom;

    /**
     * The layout manager and divider are added only when an activity is attached, but the adapter
     * is set either way. Each call appends another divider decoration, so running this twice on
     * the same recycler stacks two dividers.
     */
    private void formatDetailsList(RecyclerView detailsRecycler, ArrayList<Object> detailsList) {
        if (getActivity() != null) {
            detailsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            detailsRecycler.addItemDecoration(new ListDividerDecoration(getActivity()));
        }
        detailsRecycler.setAdapter(new GenericTransactionKeyValueAdapter(R.layout.adapter_key_value_list, detailsList, false, 0));
    }

    public static ChequeDepositStep2Fragment newInstance() {
        return new ChequeDepositStep2Fragment();
    }

    /**
     * Decodes each stored cheque photo from its path into its image button. The manager supplies
     * the click listener for each side, which is told apart only by the string passed in.
     */
    private void setChequeImageAction() {

        ImageView chequeFrontButton = rootView.findViewById(R.id.cheque_deposit_cheque_step_2_image_front_button);
        chequeFrontButton.setImageBitmap(ImagerClassUtils.getImageBitmapFromPath(manager.getChequeFrontPhotoPath()));
        chequeFrontButton.setOnClickListener(manager.showCaptureOnClick("EXTRA_CHEQUE_FRONT"));


        ImageView chequeBackButton = rootView.findViewById(R.id.cheque_deposit_cheque_step_2_image_back_button);
        chequeBackButton.setImageBitmap(ImagerClassUtils.getImageBitmapFromPath(manager.getChequeBackPhotoPath()));
        chequeBackButton.setOnClickListener(manager.showCaptureOnClick("EXTRA_CHEQUE_BACK"));
    }

    /**
     * Runs after the base formatHeader call in onCreateView, so the icon, title and forced
     * visibility set here are the last ones applied to these two views.
     */
    private void setupHeader() {
        /* set image */
        CircleImageView transactionImage = rootView.findViewById(R.id.transaction_detail_description_image);
        transactionImage.setImageResource(manager.getTransactionIcon());
        transactionImage.setVisibility(View.VISIBLE);
        /* set description */
        TextView transactionDescription = rootView.findViewById(R.id.transaction_detail_description);
        transactionDescription.setText(manager.getTitleCurrentPage());
        transactionDescription.setVisibility(View.VISIBLE);
    }

    /**
     * In this class the confirm button is made visible only here, as the last step of
     * onCreateView.
     */
    private void showContinueButton(){
        EbkButton continueButton = rootView.findViewById(R.id.confirm_btn);
        continueButton.setVisibility(View.VISIBLE);
    }

    /**
     * The text view is looked up and shown only when content exists and StringUtils.isBlank returns false for
     * its text. Otherwise the view keeps its layout visibility and umbracoBottom stays null.
     */
    private void showUmbracoBottom(){
        ResponseContent.ResponseContentResult content = manager.getContentWithID(UmbracoEnum.TRANSACTIONS_MDC_CONFIRMATION);
        if (content != null && !StringUtils.isBlank(content.getValueAsText())){
            umbracoBottom = rootView.findViewById(R.id.cheque_deposit_step_2_umbraco_bottom_tv);
            umbracoBottom.setVisibility(View.VISIBLE);
            umbracoBottom.setText(content.getValueAsText());
        }
    }

    /**
     * Fills the base hook by passing the layout's recycler and the manager's details list to the
     * private overload.
     */
    @Override
    public void formatDetailsList() {
        formatDetailsList((RecyclerView) rootView.findViewById(R.id.details_key_value_lv), manager.getDetailsListToShow());
    }

    /**
     * Like showLoading, this needs rootView, so it only works after onCreateView has run.
     */
    @Override
    public void hideLoading() {
        ((SuperRelativeLayout) rootView.findViewById(R.id.operation_details_sr)).hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Takes the manager from the activity's fragments. If several match, the last one
            // wins, and the cast fails if that match is not a NewChequeDepositManager.
            for (Fragment fragment: getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NewBasePendingOperationManagerFragment) {
                    manager = (NewChequeDepositManager) fragment;
                }
            }
        }
        // If no manager was found, view registration, the workflow object and the title are all
        // skipped.
        if (manager != null) {
            // Registers this fragment as the view the manager reports to.
            manager.setBaseView(this);
            // Fills the inherited workflow field from the manager before onCreateView uses the
            // base formatting steps.
            transactionWorkflowObject = manager.getTransactionWorkflowObject();
            setActionBarTitle(manager.getTitleCurrentPage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cheque_deposit_step_2, container, false);
        // rootView is assigned before any helper runs, because each helper looks up its views
        // through it; setRootView hands the same view to the base class.
        rootView = view;
        setRootView(view);
        formatHeader();
        formatDetailsList();
        setImageTransactionField();
        // Runs after formatHeader so its icon, text and visibility settings are applied last.
        setupHeader();
        setChequeImageAction();
        showUmbracoBottom();
        showContinueButton();

        return view;
    }

    @Override
    public void onResume() {
        // Reapplies the manager's current page title on every resume, before the base onResume
        // runs.
        setActionBarTitle(manager.getTitleCurrentPage());
        super.onResume();
    }

    @Override
    public void showLoading() {
        ((SuperRelativeLayout) rootView.findViewById(R.id.operation_details_sr)).showLoadingView();
    }
}
