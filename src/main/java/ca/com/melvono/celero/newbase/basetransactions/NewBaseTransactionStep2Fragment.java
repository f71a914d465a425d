/*
 * Shows the confirmation step of a transaction flow and starts execution when the user confirms.
 * onCreate finds the NewBaseTransactionManagerFragment among the activity's fragments, registers
 * this fragment with it, and copies its workflow object and confirm label. onCreateView fills the
 * header, details list, disclaimer, image and description from those values, so onCreate must run
 * first. A confirm tap trims the details list and asks userCredentialPresenter for credentials.
 * Both presenter callbacks then call callAdaptiveService, whose result decides between executing
 * directly, moving to the next page, or sending the user to the dashboard.
 */
package ca.com.melvono.celero.newbase.basetransactions;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.button.EbkButton;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.BaseCoordinator;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialView;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.TextUtils;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class NewBaseTransactionStep2Fragment extends NewBaseFragment implements BaseView, ImageLoadingListener, UserCredentialView {

    /**
     * Built from the hash of the Class object, so every instance shares one tag; it is passed to
     * each manager and presenter request made here.
     */
    protected static Integer COMPONENT_TAG =  NewBaseTransactionStep2Fragment.class.hashCode();
    protected SuperRelativeLayout rootView;
    protected NewBaseTransactionManagerFragment baseTransactionManagerFragment;
    protected TransactionWorkflowObject transactionWorkflowObject;
    protected TextView alertTextView;
    /**
     * Stays empty until onCreate copies the manager's label; showBottomButtons puts it on the
     * confirm button.
     */
    private String confirmLabel = "";
    /**
     * Holds the last list that was trimmed, compared by reference in resetUmbracoContent. For
     * example, with four entries and a disclaimer set, the first tap removes index 3 and stores
     * the list; a second tap sees the same reference and keeps all three remaining entries.
     */
    private Object trimmedDetailsList;

    /* Image */
    private ImageView imageDescriptionOperationTransaction;

    /**
     * Filled through the presenter binder before use; getConfirmButtonAction is its only caller
     * here.
     */
    @InjectPresenter
    UserCredentialPresenter userCredentialPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper calls below all read rootView, so inflation must come first; they also read
        // baseTransactionManagerFragment and transactionWorkflowObject, which onCreate sets.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_new_base_transaction_step2, container, false);
        initializeElementsFromUI();
        formatHeader();
        formatDetailsList();
        setImageTransactionField();
        setDescriptionField();
        return rootView;
    }

    /**
     * Asks the manager whether the transaction may run and which credentials it still needs, then
     * routes the flow from the answer.
     */
    private void callAdaptiveService() {
        baseTransactionManagerFragment.getTransactionAuthenticationService(COMPONENT_TAG,new ResponseManagerResult<TransactionAuthenticationServiceOutput>() {
            @Override
            public void onInterfaceResultFailed(String errorDesc, ErrorObj errorObj) {
                showDialogTopErrorMessage(errorDesc);
            }

            @Override
            public void onInterfaceResultSuccess(TransactionAuthenticationServiceOutput result) {
                // When execution is allowed but getRequestedCredentials is null, no branch runs
                // and the page stays as it is.
                if(result.isAllowExecution()) {
                    if(result.getRequestedCredentials() != null ) {
                        if (result.getRequestedCredentials().isEmpty()) {
                            // An empty credential list means the transaction runs at once; on
                            // success the output is stored in the manager before jumping to the
                            // last page.
                            baseTransactionManagerFragment.executeTransactionWithoutCredentials(COMPONENT_TAG, transactionWorkflowObject, new ResponseManagerResult<BaseTransactionOutput>() {
                                @Override
                                public void onInterfaceResultSuccess(BaseTransactionOutput result) {
                                    baseTransactionManagerFragment.setTransactionOutput(result);
                                    baseTransactionManagerFragment.goToLastPage();
                                }

                                @Override
                                public void onInterfaceResultFailed(String message, ErrorObj when) {
                                    showDialogTopErrorMessage(message);
                                }
                            });
                        } else {
                            // A non-empty credential list moves the flow on to the manager's next
                            // page instead of executing here.
                            baseTransactionManagerFragment.nextPage();
                        }
                    }
                }else{
                    // When execution is not allowed, the alert's only button leads to the
                    // dashboard.
                    AlertButtonListener onClickOk = () -> gotoDashboard();
                    showAlertWithOneButton(null
                            , getResources().getString(R.string.error_generic_server_error_message),
                            new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), onClickOk), AlertDialogFragment.AlertType.ERROR.getValue(),true);
                }



            }
        });
    }

    private void initializeElementsFromUI() {

        // Also runs from setRootView, so it looks up views on whatever rootView is current.
        this.imageDescriptionOperationTransaction = rootView.findViewById(R.id.transaction_detail_description_image);
        alertTextView = (TextView) rootView.findViewById(R.id.transaction_step_2_alert_text);
        if (alertTextView != null) {
            // The top message is shown only when the manager supplies one that passes StringUtils.isNotEmpty;
            // otherwise the view takes no space.
            if (StringUtils.isNotEmpty(baseTransactionManagerFragment.getConfirmationTopMessage())) {
                alertTextView.setVisibility(View.VISIBLE);
                alertTextView.setText(baseTransactionManagerFragment.getConfirmationTopMessage());
            } else {
                alertTextView.setVisibility(View.GONE);
            }
        }
        // Because button wiring happens here, setRootView re-attaches both click listeners on the
        // new view.
        showBottomButtons();
        rootView.hideLoadingView();
    }


    public void showBottomButtons() {
        EbkButton confirmBtn = (EbkButton) rootView.findViewById(R.id.confirm_btn);
        EbkButton cancelBtn = (EbkButton) rootView.findViewById(R.id.cancel_btn);
        confirmBtn.setText(confirmLabel);
        // The clicked view is disabled before the request starts and re-enabled 1000 ms later, so
        // taps within that second are ignored. Re-enabling does not wait for the request to
        // finish.
        confirmBtn.setOnClickListener(new android.view.View.OnClickListener() {
                              @Override
                              public void onClick(final View view) {
                                  // Counted up on each tap; onCreate counts down with the same
                                  // getClass() key.
                                  UriIdlingResource.getUriIdlingResource().increment(getClass());
                                  view.setEnabled(false);
                                  getConfirmButtonAction();
                                  view.postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          view.setEnabled(true);
                                      }
                                  }, 1000);

                              }
              }
        );
        // The same cancel prompt also appears from onBackPressed.
        cancelBtn.setOnClickListener(view -> showMessageCancel());
    }

    public void getConfirmButtonAction() {
        // The detail list is trimmed before the credential request, once per list.
        resetUmbracoContent();
        // The answer comes back through onUserCredentialSuccess or onUserCredentialFailed.
        userCredentialPresenter.getCredentialsUser(COMPONENT_TAG);
    }

    private void resetUmbracoContent(){
        // Removes the last details entry only when the list is non-empty,
        // getUmbracoConfirmContent is non-empty and this list was not trimmed before.
        if(transactionWorkflowObject.getDetailsList() != null && !transactionWorkflowObject.getDetailsList().isEmpty()
                && transactionWorkflowObject.getDetailsList() != trimmedDetailsList){
            if(!android.text.TextUtils.isEmpty(baseTransactionManagerFragment.getUmbracoConfirmContent())){
                // For a list of one entry, lastItem is 0, so the list becomes empty.
                int lastItem = transactionWorkflowObject.getDetailsList().size() -1;
                transactionWorkflowObject.getDetailsList().remove(lastItem);
                trimmedDetailsList = transactionWorkflowObject.getDetailsList();
            }
        }
    }

    /**
     * Picks the header by priority: the amount, with a currency symbol prefix when a currency is
     * set; otherwise the header text unless it is "-"; otherwise the view is hidden. For example,
     * amount "25.00" with currency "CAD" becomes getCurrencySymbol("CAD") followed by "25.00".
     */
    public void formatHeader() {
        TextView amountTextView = (TextView) rootView.findViewById(R.id.transaction_detail_amount);
        amountTextView.setVisibility(View.VISIBLE);
        if(StringUtils.isNotBlank(this.transactionWorkflowObject.getHeaderAmount())) {
            set2SizesAmountText(amountTextView,StringUtils.isNotBlank(this.transactionWorkflowObject.getHeaderCurrency())?MobileCurrencyUtils.getCurrencySymbol(this.transactionWorkflowObject.getHeaderCurrency()) + this.transactionWorkflowObject.getHeaderAmount() : this.transactionWorkflowObject.getHeaderAmount(), R.dimen.AccountListAmountTextSize, R.dimen.AccountListCurrencyTextSize);
        }else if(StringUtils.isNotBlank(this.transactionWorkflowObject.getHeaderText()) && !this.transactionWorkflowObject.getHeaderText().equalsIgnoreCase("-")) {
            amountTextView.setText(this.transactionWorkflowObject.getHeaderText());
        } else
            amountTextView.setVisibility(View.GONE);
    }

    public void formatDetailsList() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.details_key_value_lv);
        if (getActivity() != null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
        }

        // The disclaimer view is set before the adapter is attached. It is shown only when
        // getUmbracoConfirmContent passes StringUtils.isNotBlank.
        formatUmbracoDisclaimer();

        // The adapter receives the workflow's own list object, the same one resetUmbracoContent
        // later shortens.
        GenericTransactionKeyValueAdapter adapter = new GenericTransactionKeyValueAdapter(R.layout.adapter_key_value_list, this.transactionWorkflowObject.getDetailsList(), true, 1);
        recyclerView.setAdapter(adapter);
    }

    private void formatUmbracoDisclaimer(){
        TextView umbracoDisclaimer = (TextView) rootView.findViewById(R.id.umbraco_disclaimer_bottom);
        int visibility = View.GONE;
        if(StringUtils.isNotBlank(baseTransactionManagerFragment.getUmbracoConfirmContent())){
            // The content is parsed as HTML, and the resulting Spanned is passed through
            // trimSpanned before display.
            umbracoDisclaimer.setText(TextUtils.trimSpanned(Html.fromHtml(baseTransactionManagerFragment.getUmbracoConfirmContent())));
            visibility = View.VISIBLE;
        }
        umbracoDisclaimer.setVisibility(visibility);
    }

    /**
     * Sets an amount string on a text view using two text sizes
     * @param textView The view that shows the amount
     * @param text Is a string with the amount to show
     * @param textSize1 Dimension resource of the first text size
     * @param textSize2 Dimension resource of the second text size
     */
    private void set2SizesAmountText(TextView textView, String text,int textSize1,int textSize2){
        // Both dimension resources are resolved to pixel sizes through the application context
        // before splitting the amount text.
        textView.setText(ca.com.melvono.celero.newbase.utils.TextUtils.convertAmountInTwoSizesString(text,MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(textSize1),MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(textSize2)));
    }

    @Override
    public void formatToolbarIcons() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If several fragments match, the last one in the fragment manager's list wins, along with
        // its confirm label.
        if(getActivity() != null){
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if(fragment instanceof NewBaseTransactionManagerFragment){
                    baseTransactionManagerFragment = (NewBaseTransactionManagerFragment) fragment;
                    confirmLabel = baseTransactionManagerFragment.getBtnConfirmLabel();
                }
            }
        }
       // When no manager fragment is found, both baseTransactionManagerFragment and
       // transactionWorkflowObject stay null.
       if(baseTransactionManagerFragment != null){
           baseTransactionManagerFragment.setBaseView(this);
           transactionWorkflowObject = baseTransactionManagerFragment.getTransactionWorkflowObject();
       }
       // Counts down the idling resource that a confirm tap counted up.
       UriIdlingResource.getUriIdlingResource().decrement(getClass());
    }

    /**
     * Only re-runs initializeElementsFromUI; the header, details, image and description are not
     * rebuilt for the new view.
     */
    public void setRootView(View view) {
        rootView = (SuperRelativeLayout) view;
        initializeElementsFromUI();
    }

    /**
     * The loading view shown here is hidden again by each of the complete, failed and cancelled
     * callbacks.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        rootView.showLoadingView();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        rootView.hideLoadingView();
        // A failed load falls back to the same generic drawable used when no image is given.
        imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageDescriptionOperationTransaction.setImageBitmap(loadedImage);
        rootView.hideLoadingView();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        rootView.hideLoadingView();
    }

    public void setTransactionWorkflowObject(TransactionWorkflowObject transactionWorkflowObject) {
        this.transactionWorkflowObject = transactionWorkflowObject;
    }

    public TransactionWorkflowObject getTransactionWorkflowObject() {
        return transactionWorkflowObject;
    }

    /**
     * Chooses the image by priority: a non-zero drawable id, then an asynchronous load of
     * getDetailImage reported to this listener, then the generic tr_other drawable.
     */
    public void setImageTransactionField() {
        if (this.transactionWorkflowObject.getImageResource() != 0) {
            this.imageDescriptionOperationTransaction.setImageResource(this.transactionWorkflowObject.getImageResource());
        } else {
            if (transactionWorkflowObject.getDetailImage() != null) {
                SessionInformation.getSingleton().getConfiguredImageLoader().loadImage(this.transactionWorkflowObject.getDetailImage(), this);
            } else {
                this.imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);
            }
        }
    }

    public void setDescriptionField() {
        TextView description = (TextView) rootView.findViewById(R.id.transaction_detail_description);
        if (this.transactionWorkflowObject != null) {
            if (transactionWorkflowObject.getTransactionDescription() != null && !transactionWorkflowObject.getTransactionDescription().isEmpty()) {
                // For that one title, getText is used instead of the plain string, so any styling
                // in the string resource is kept.
                if (transactionWorkflowObject.getTransactionDescription().equals(getResources().getString(R.string.etransfers_profile_page_title))) {
                    description.setText(getText(R.string.etransfers_profile_page_title));
                } else {
                    description.setText(transactionWorkflowObject.getTransactionDescription());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar settings below are applied before updateToolbarMenuForExistingFragment, so
        // the update sees an empty menu, a visible navigation icon, and a back action that returns
        // to the previous page.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator)baseCoordinator).hideBottomNavigationView();
        }
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        baseTransactionManagerFragment.setCustomBaseNavigationIconClickListener(view -> baseTransactionManagerFragment.previousPage());
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        baseTransactionManagerFragment.updateToolbarMenuForExistingFragment();
        // Adopts the manager's page as this fragment's applicationPage after the toolbar changes
        // are made.
        applicationPage = baseTransactionManagerFragment.getApplicationPage();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public boolean onBackPressed() {
        // The cancel prompt is shown, and the parent's result is still returned unchanged.
        showMessageCancel();
        return super.onBackPressed();
    }

    @Override
    public void onUserCredentialSuccess(UserCredentialResponse response) {
        // Credentials are stored in the manager before callAdaptiveService runs, so the service
        // call can use them.
        baseTransactionManagerFragment.setUserCredentials(response);
        callAdaptiveService();
    }

    @Override
    public void onUserCredentialFailed(String message, ErrorObj errorObj) {
        // On failure nothing is stored, yet callAdaptiveService still runs, so the service alone
        // decides what happens next.
        callAdaptiveService();
    }
}
