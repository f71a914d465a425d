package ca.com.melvono.celero.pvt.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.transactionsEngine.GenericTransactionStep4DetailsFragment;

import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.ObjectUtils.Null;

import java.util.Date;

/**
 * Final (step 4) screen of a transaction. It shows a success or pending banner, hosts the details
 * fragment, and may offer the store-and-forward dialog. It registers itself as the BaseView of its
 * parent manager.
 */
public class BaseTransactionStep4Fragment extends NewBaseFragment implements BaseView {

    /**
     * Tag sent with store-and-forward requests. It comes from the class object's hash code, so
     * every instance in one process sends the same value.
     */
    protected static Integer COMPONENT_TAG = BaseTransactionStep4Fragment.class.hashCode();

    protected BaseTransactionManagerFragment baseTransactionManagerFragment;
    protected StoreAndForwardFragment storeAndForwardFragment;
    protected TransactionWorkflowObject transactionWorkflowObject;
    protected SuperRelativeLayout rootView;

    /**
     * Method to add the parameters to the step fragment top message
     *
     * @param backgroundColor   Background color of the top message
     * @param iconDrawable      Icon to set to the top message image
     * @param messageTitleId    The ID of the title resources to set to the top message
     * @param messageContentId  The ID of the content resources to set to the top message
     */
    private void fillTopMessage(int backgroundColor, int iconDrawable, int messageTitleId, int messageContentId) {
        // A colour resource passed as backgroundColor still works with getDrawable, which resolves
        // it to a ColorDrawable.
        ConstraintLayout topMessageCl = rootView.findViewById(R.id.transaction_message_layout);
        topMessageCl.setBackground(getResources().getDrawable(backgroundColor));
        ImageView startTopMessageImage = topMessageCl.findViewById(R.id.message_icon);
        startTopMessageImage.setImageResource(iconDrawable);
        TextView startTopMessageTitle = topMessageCl.findViewById(R.id.conclusion_step_success_title);
        startTopMessageTitle.setText(getString(messageTitleId));
        TextView startTopMessageContent = topMessageCl.findViewById(R.id.message_layout_text_tv);
        startTopMessageContent.setText(getString(messageContentId));
    }



    /**
     * Method to retrieve the parent transaction manager and register this view on it
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a BaseTransactionManagerFragment, or this cast throws
        // ClassCastException. With no parent, the manager and workflow object stay null.
        baseTransactionManagerFragment = (BaseTransactionManagerFragment) getParentFragment();
        if (baseTransactionManagerFragment != null) {
            baseTransactionManagerFragment.setBaseView(this);
            transactionWorkflowObject = baseTransactionManagerFragment.getTransactionWorkflowObject();
        }
    }



    /**
     * Method to create the base interface of interaction for the step 4 transaction objects
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_base_transaction_step_4, container, false);
        rootView.hideLoadingView();
        // Precondition: this fragment is hosted inside a BaseTransactionManagerFragment, and
        // onCreate has already stored the reference used here.
        createStep4UI(baseTransactionManagerFragment.getTransactionTag());
        UriIdlingResource.getUriIdlingResource().decrement(getClass());
        return rootView;
    }


    /**
     * Method to create the final step of the transaction object
     */
    protected void createStep4UI(String transactionTag) {
        int progress;
        // A missing output or a missing progress is treated as UNKNOWN_ERROR.
        if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput() != null && baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress() != null) {
            progress = baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress().getStatus();
        } else {
            progress = ProgressStatusCode.UNKNOWN_ERROR.getCode();
        }

        // Only PENDING_AUTHORIZATION gets the pending banner. Every other status, including
        // UNKNOWN_ERROR from above, goes to loadSuccessMessages.
        if(ProgressStatusCode.PENDING_AUTHORIZATION.getCode() == progress){
            UriIdlingResource.getUriIdlingResource().increment(getClass());
            loadPendingMessages();
        }else{
            UriIdlingResource.getUriIdlingResource().increment(getClass());
            loadSuccessMessages();
        }
        UriIdlingResource.getUriIdlingResource().decrement(getClass());
        UriIdlingResource.getUriIdlingResource().decrement(getClass());


        GenericTransactionStep4DetailsFragment genericTransactionStep4DetailsFragment =
                GenericTransactionStep4DetailsFragment.newInstance(transactionTag, transactionWorkflowObject);
        // The details fragment goes through the child manager, since its container is in this
        // fragment's own view.
        getChildFragmentManager().beginTransaction().replace(R.id.generic_transaction_step_4_fragment_fl, genericTransactionStep4DetailsFragment).commit();

        // The dialog is shown through the child manager so that its getParentFragment() returns
        // this fragment. StoreAndForwardFragment casts that parent to
        // BaseTransactionStep4Fragment.
        if (baseTransactionManagerFragment.allowToStoreAndForward()) {
            // show the store and forward dialog
            storeAndForwardFragment = StoreAndForwardFragment.newInstance();
            // storeAndForwardFragment is only assigned here. addToStoreAndForward's success path
            // dismisses it, so that path is reached only after this dialog was shown.
            storeAndForwardFragment.show(getChildFragmentManager(), "tag");
        }

        createBottomBar();
        rootView.hideLoadingView();
    }

    /**
     * Returns false while no manager is attached.
     */
    protected boolean allowSchedule() {
        return baseTransactionManagerFragment != null && baseTransactionManagerFragment.allowSchedule();
    }

    /**
     * Create the custom bottom bar of the final step
     */
    protected void createBottomBar() {
        // The manager may supply no bottom bar. In that case the bottom container is left empty.
        BottomTabsController newFragment = baseTransactionManagerFragment.getBottomBarOptions();
        if(newFragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.bottom_menu_transactions_step4_fl, newFragment).commit();
        }
    }


    /**
     * Method to load the success messages or the general messages of the final step
     */
    protected void loadSuccessMessages() {
        UriIdlingResource.getUriIdlingResource().increment(getClass());
        fillTopMessage(R.color.transactions_success_background, R.drawable.warning_success, R.string.celero_success, R.string.transactions_done_successful_operation);

        // The generic success text stays unless StringUtils.isNotEmpty holds for the manager's conclusion message
        // and the tag is "changePassword" (case-insensitive). Then the content is replaced by the
        // password-change text.
        if (StringUtils.isNotEmpty(baseTransactionManagerFragment.getConclusionTopMessage())) {
            UriIdlingResource.getUriIdlingResource().increment(getClass());
            TextView startTopMessageContent = rootView.findViewById(R.id.message_layout_text_tv);

            if(baseTransactionManagerFragment.getTransactionTag() != null && baseTransactionManagerFragment.getTransactionTag().equalsIgnoreCase("changePassword"))
                startTopMessageContent.setText(getResources().getString(R.string.settings_private_change_password_change_successful));

            UriIdlingResource.getUriIdlingResource().decrement(getClass());
        }
        UriIdlingResource.getUriIdlingResource().decrement(getClass());

    }

    /**
     * Method to load the pending transaction messages
     */
    protected void loadPendingMessages() {
        UriIdlingResource.getUriIdlingResource().increment(getClass());
        fillTopMessage(R.color.transactions_success_background, R.drawable.warning_alert, R.string.celero_success, R.string.transactions_done_pending_operation);

        // When StringUtils.isNotEmpty holds for the manager's conclusion message, that message replaces the default
        // pending text.
        String conclusionTopMessage = baseTransactionManagerFragment.getConclusionTopMessage();
        if (StringUtils.isNotEmpty(conclusionTopMessage)) {
            UriIdlingResource.getUriIdlingResource().increment(getClass());
            TextView startTopMessageContent = rootView.findViewById(R.id.message_layout_text_tv);
            startTopMessageContent.setText(conclusionTopMessage);
            UriIdlingResource.getUriIdlingResource().decrement(getClass());
        }
        UriIdlingResource.getUriIdlingResource().decrement(getClass());
    }

    /**
     * Schedules the transaction through the manager. On failure the error is shown here before the
     * caller is told. On success the caller's callback receives null, not the output.
     */
    protected void addToStoreAndForward(Date date, BaseTransactionManagerFragment.TransactionManagerResult<Null> transactionManagerResult) {

        baseTransactionManagerFragment.addToStoreAndForward(COMPONENT_TAG, transactionWorkflowObject, date, new BaseTransactionManagerFragment.TransactionManagerResult<BaseTransactionOutput>() {
            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                showDialogTopErrorMessage(message);
                transactionManagerResult.onInterfaceResultFailed(message, error);
            }

            @Override
            public void onInterfaceResultSuccess(BaseTransactionOutput transactionOutput) {
                // The output is stored on the manager before the banner is redrawn as success and
                // the dialog is dismissed.
                baseTransactionManagerFragment.setTransactionOutput(transactionOutput);
                transactionManagerResult.onInterfaceResultSuccess(null);
                loadSuccessMessages();
                storeAndForwardFragment.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the up arrow is restored when the user returns to this
        // screen.
        formatToolbarIcons();
    }

    @Override
    public void formatToolbarIcons() {
        // Only a PrivateActivity host gets the up arrow; other activities are left untouched.
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).setDisplayHomeAsUpEnabled();
        }
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }
}
