/*
 * Shows the end-of-transaction screen: a success banner at the top and two campaign slots below
 * it. onCreateView reads the workflow object from the arguments and fills the banner with the
 * first workflow message. It then calls getCampaigns, which puts a TransactionCampaignFragment
 * into each slot. Each child is keyed by the transaction id and a left or right suffix. When the
 * arguments carry no workflow object, the banner keeps its layout defaults and no campaign
 * children are added.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;

public class GenericTransactionStep4CampaignFragment extends NewBaseFragment {

    /**
     * Set only in onCreateView from the arguments, so it stays null for instances made with the
     * no-argument newInstance.
     */
    private TransactionWorkflowObject transactionWorkflowObject;

    /*
    Default Content Component Tags
     */
    public static final String CONTENT_MODULE_TAG = "TRANSACTIONS";
    /**
     * These hold the same strings as the fallback keys that TransactionCampaignFragment requests
     * when a transaction-specific key gives no campaign.
     */
    public static final String DEFAULT_CONTENT_KEY_L_TAG = "DEFAULTMB_TRX" + "-Result_L";
    public static final String DEFAULT_CONTENT_KEY_R_TAG = "DEFAULTMB_TRX" + "-Result_R";

    public GenericTransactionStep4CampaignFragment() {
    }

    /**
     * No arguments are set, so the resulting screen shows neither banner text nor campaigns.
     */
    public static GenericTransactionStep4CampaignFragment newInstance() {
        return new GenericTransactionStep4CampaignFragment();
    }

    public static GenericTransactionStep4CampaignFragment newInstance(TransactionWorkflowObject transactionWorkflowObjectIn) {
        GenericTransactionStep4CampaignFragment fragment = new GenericTransactionStep4CampaignFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreateView.
        args.putSerializable("genericOperationBundleObject", transactionWorkflowObjectIn);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_generic_transaction_step_4_campaign, container, false);

        if (getArguments() != null) {
            transactionWorkflowObject = (TransactionWorkflowObject) getArguments().getSerializable("genericOperationBundleObject");
        }

        if (transactionWorkflowObject != null) {
            String message;
            // Used when the workflow has no messages, so the banner never shows empty text.
            message = getString(R.string.celero_success);

            if (transactionWorkflowObject != null && transactionWorkflowObject.getMessages() != null && !transactionWorkflowObject.getMessages().isEmpty()) {
                // Only the first message is shown.
                message = transactionWorkflowObject.getMessages().get(0);
            }

            // The title, background and icon are always the success variants; only the body text
            // depends on the workflow.
            fillTopMessage(view, R.color.transactions_success_background, R.drawable.warning_success, R.string.celero_success, message);
        }

        getCampaigns();

        return view;
    }

    /**
     * Every view is looked up inside transaction_message_layout, so the layout must contain the
     * icon, title and text ids as children of that container.
     */
    private void fillTopMessage(View rootView, int backgroundResId, int iconResId, int titleResId, String message) {
        ConstraintLayout transactionMessageLayout = rootView.findViewById(R.id.transaction_message_layout);
        transactionMessageLayout.setBackground(getResources().getDrawable(backgroundResId));
        ImageView messageIcon = transactionMessageLayout.findViewById(R.id.message_icon);
        messageIcon.setImageResource(iconResId);
        TextView messageSuccessTitle = (TextView) transactionMessageLayout.findViewById(R.id.conclusion_step_success_title);
        messageSuccessTitle.setText(getString(titleResId));
        TextView messageLayoutText = (TextView) transactionMessageLayout.findViewById(R.id.message_layout_text_tv);
        messageLayoutText.setText(message);
    }

    /**
     * Runs after the workflow object is read, because the content keys are built from its
     * transaction id.
     */
    private void getCampaigns() {
        if (transactionWorkflowObject == null) {
            return;
        }
        // For a transaction id of 12, the left key is "TRX12-Result_L"; the child falls back to
        // the default left key if this one yields nothing.
        TransactionCampaignFragment transactionCampaignFragment = TransactionCampaignFragment.newInstance(CONTENT_MODULE_TAG,
                "TRX" + transactionWorkflowObject.getTransactionId() + "-Result_L");

        FragmentManager contentManager = getChildFragmentManager();
        // replace, rather than add, means a repeat of onCreateView swaps the child in
        // campaign_one_fl instead of stacking a second one.
        contentManager.beginTransaction().replace(R.id.campaign_one_fl, transactionCampaignFragment).commit();


        TransactionCampaignFragment transactionCampaignFragment2 = TransactionCampaignFragment.newInstance(CONTENT_MODULE_TAG,
                "TRX" + transactionWorkflowObject.getTransactionId() + "-Result_R");

        // Uses the same child manager and works like the left slot, with the right suffix and
        // frame.
        contentManager.beginTransaction().replace(R.id.campaign_two_fl, transactionCampaignFragment2).commit();
    }

}
