/*
 * Second, confirmation step of a transaction workflow, where the user reviews the workflow object
 * and then confirms it, adds it to a cart or saves a cart edit. onCreate finds the transaction
 * manager fragment in the host activity and takes the workflow object and confirm label from it.
 * onCreateView then fills the header, details list, image and description from that object.
 * Confirm runs a chain: trim or extend the details list, fetch user credentials through the
 * presenter, and call the adaptive authentication service whether or not that fetch succeeds. The
 * result then decides whether the manager executes directly, moves to the credentials page or
 * shows an error. The manager must be found before onCreateView, since the button setup calls it
 * without a null check.
 */
package ca.com.melvono.celero.pvt.transactions;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialView;
import ca.com.melvono.celero.utils.BlurBuilder;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.presenter.InjectPresenter;

/**
 * BaseView lets the manager drive showLoading and hideLoading once setBaseView is called.
 * ImageLoadingListener receives remote image results, and UserCredentialView receives the
 * presenter's credential callbacks.
 */
public class BaseTransactionStep2Fragment extends NewBaseFragment implements BaseView, ImageLoadingListener, UserCredentialView {


    /**
     * The hash of the Class object is shared by every instance and is passed as the tag on each
     * manager and presenter request from this screen.
     */
    protected static Integer COMPONENT_TAG = BaseTransactionStep2Fragment.class.hashCode();

    protected TextView alertTextView;
    /**
     * Stays null if the activity holds no manager fragment; initializeElementsFromUI and
     * showBottomButtons require it to be set.
     */
    protected BaseTransactionManagerFragment baseTransactionManagerFragment;
    protected SuperRelativeLayout rootView;
    /**
     * Stays empty when no manager is found, so the confirm button then shows no text.
     */
    private String confirmLabel = "";
    /**
     * Holds the last details list handled by resetUmbracoContent, compared by reference so that
     * repeated confirm taps do not trim the same list twice.
     */
    private Object trimmedDetailsList;
    private ImageView imageDescriptionOperationTransaction;
    private ImageView imageDescriptionOperationTransactionBackground;
    /**
     * Taken from the manager in onCreate; formatHeader, formatDetailsList and
     * setImageTransactionField call it without a null check.
     */
    protected TransactionWorkflowObject transactionWorkflowObject;

    @InjectPresenter
    UserCredentialPresenter userCredentialPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            // The loop does not stop at the first match, so if several manager fragments are
            // present the last one wins.
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseTransactionManagerFragment) {
                    baseTransactionManagerFragment = (BaseTransactionManagerFragment) fragment;
                    confirmLabel = baseTransactionManagerFragment.getBtnConfirmLabel();
                }
            }
        }

        if (baseTransactionManagerFragment != null) {
            // Routes the manager's loading calls to this fragment's root view.
            baseTransactionManagerFragment.setBaseView(this);
            transactionWorkflowObject = baseTransactionManagerFragment.getTransactionWorkflowObject();
        }

        // Decrements the idling counter keyed by the runtime class; the confirm click increments
        // it under the same key, so subclasses use their own key.
        UriIdlingResource.getUriIdlingResource().decrement(getClass());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout)
                inflater.inflate(R.layout.fragment_base_transaction_step_2, container, false);
        // Must run first, because it assigns the image views that setImageTransactionField draws
        // into.
        initializeElementsFromUI();
        formatHeader();
        formatDetailsList();
        setImageTransactionField();
        setDescriptionField();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on every resume, so back-as-up is restored after returning from another
        // screen.
        formatToolbarIcons();
    }


    private void initializeElementsFromUI() {
        imageDescriptionOperationTransaction = (ImageView) rootView.findViewById(R.id.transaction_detail_description_image);
        imageDescriptionOperationTransactionBackground = (ImageView) rootView.findViewById(R.id.transaction_detail_description_background_image);
        alertTextView = (TextView) rootView.findViewById(R.id.transaction_step_2_alert_text);
        // The alert text view is optional in the layout, so a root supplied through setRootView
        // may lack it.
        if (alertTextView != null) {
            alertTextView.setText(baseTransactionManagerFragment.getConfirmationTopMessage());
        }
        showBottomButtons();
        rootView.hideLoadingView();
    }

    public void formatHeader() {

        TextView headerAmountTv = (TextView) rootView.findViewById(R.id.amount_tv);
        TextView headerCurrencyTv = (TextView) rootView.findViewById(R.id.currency_tv);
        TextView headerTextTv = (TextView) rootView.findViewById(R.id.header_tv);

        headerAmountTv.setVisibility(View.VISIBLE);
        headerCurrencyTv.setVisibility(View.VISIBLE);

        // A non-empty amount wins over header text. With amount "25.00" and a currency set, the
        // symbol goes in the currency view; with no currency, that view keeps its layout text.
        if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderAmount())) {
            //Show amount
            headerAmountTv.setText(transactionWorkflowObject.getHeaderAmount());
            if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderCurrency())) {
                headerCurrencyTv.setText(MobileCurrencyUtils.getCurrencySymbol(transactionWorkflowObject.getHeaderCurrency()));
            }
        } else {
            //Show text
            if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderText()) && !transactionWorkflowObject.getHeaderText().equalsIgnoreCase("-")) {
                headerTextTv.setText(transactionWorkflowObject.getHeaderText());
                headerTextTv.setVisibility(View.VISIBLE);
            }
            headerAmountTv.setVisibility(View.GONE);
            headerCurrencyTv.setVisibility(View.GONE);
        }
    }

    public void formatDetailsList() {
        RecyclerView detailsKeyValueListView = (RecyclerView) rootView.findViewById(R.id.details_key_value_lv);
        if (getActivity() != null) {
            detailsKeyValueListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // The adapter gets the workflow object's own list, the same object that
        // resetUmbracoContent later edits in place.
        detailsKeyValueListView.setAdapter(new GenericTransactionKeyValueAdapter(
                R.layout.adapter_key_value_list,
                transactionWorkflowObject.getDetailsList(),
                true,
                1));
    }

    @Override
    public void formatToolbarIcons() {
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).setDisplayBackAsUpEnabled();
        }
    }

    public void showBottomButtons() {
        Button confirm_btn = ((Button) rootView.findViewById(R.id.confirm_btn));
        confirm_btn.setText(confirmLabel);
        // Disables the tapped button for 1000 ms to absorb double taps; it is re-enabled after
        // that delay whatever the outcome of the request.
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriIdlingResource.getUriIdlingResource().increment(getClass());
                v.setEnabled(false);
                getConfirmButtonAction();
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 1000);
            }
        });

        Button add_to_cart_btn = ((Button) rootView.findViewById(R.id.add_to_cart_btn));
        // This only ever makes the button visible; otherwise its visibility comes from the layout.
        if (baseTransactionManagerFragment.allowToCart())
            add_to_cart_btn.setVisibility(View.VISIBLE);
        add_to_cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the manager keeps the output and jumps to the last page; on failure
                // the message is shown at the top.
                baseTransactionManagerFragment.addToCart(COMPONENT_TAG, transactionWorkflowObject, new BaseTransactionManagerFragment.TransactionManagerResult<BaseTransactionOutput>() {
                    @Override
                    public void onInterfaceResultSuccess(BaseTransactionOutput result) {
                        baseTransactionManagerFragment.setTransactionOutput(result);
                        baseTransactionManagerFragment.goToLastPage();
                    }

                    @Override
                    public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                        showDialogTopErrorMessage(errorMessage);
                    }
                });
            }
        });

        Button save_to_cart_btn = ((Button) rootView.findViewById(R.id.save_to_cart_btn));
        // A non-empty cart id means an existing cart entry is being edited, so only the save
        // button remains shown.
        if (baseTransactionManagerFragment.getCartId() != null && !baseTransactionManagerFragment.getCartId().isEmpty()) {
            save_to_cart_btn.setVisibility(View.VISIBLE);
            add_to_cart_btn.setVisibility(View.GONE);
            confirm_btn.setVisibility(View.GONE);
        }

        save_to_cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseTransactionManagerFragment.editCart(COMPONENT_TAG, transactionWorkflowObject, new BaseTransactionManagerFragment.TransactionManagerResult<BaseTransactionOutput>() {
                    @Override
                    public void onInterfaceResultSuccess(BaseTransactionOutput result) {
                        baseTransactionManagerFragment.setTransactionOutput(result);
                        baseTransactionManagerFragment.goToLastPage();
                    }

                    @Override
                    public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                        showDialogTopErrorMessage(errorMessage);
                    }
                });
            }
        });

    }

    /**
     * Fixes the details list before the credential request, so every later step works with the
     * final list.
     */
    public void getConfirmButtonAction() {

        //In case the Umbraco Content is set, get the last position and remove it.
        resetUmbracoContent();


        // The answer arrives in onUserCredentialSuccess or onUserCredentialFailed, and both
        // continue to callAdaptiveService.
        userCredentialPresenter.getCredentialsUser(COMPONENT_TAG);

    }

    @Override
    public void onUserCredentialSuccess(UserCredentialResponse result) {
        this.baseTransactionManagerFragment.setUserCredentials(result);
        this.callAdaptiveService(); //then call the Adaptive Authentication service.
    }

    @Override
    public void onUserCredentialFailed(String errorMessage, ErrorObj errorObj) {
        // On failure no credentials are stored on the manager, but authentication still proceeds.
        this.callAdaptiveService(); //then call the Adaptive Authentication service.
    }


    private void callAdaptiveService() {

        // The service result picks the path: execute directly, go to the credentials page, or show
        // an error with a way back to the dashboard.
        baseTransactionManagerFragment.getTransactionAuthenticationService(
                COMPONENT_TAG,
                new BaseTransactionManagerFragment.TransactionManagerResult<TransactionAuthenticationServiceOutput>() {

                    @Override
                    public void onInterfaceResultSuccess(TransactionAuthenticationServiceOutput result) {
                        if (result.isAllowExecution()) {

                            // A null credentials list leads to none of the branches, so the screen
                            // stays as it is.
                            if (result.getRequestedCredentials() != null) {

                                // An empty list means the service asks for no credentials, so the
                                // transaction runs at once and ends on the last page.
                                if (result.getRequestedCredentials().isEmpty()) {
                                    baseTransactionManagerFragment.executeTransactionWithoutCredentials(
                                            COMPONENT_TAG,
                                            transactionWorkflowObject,
                                            new BaseTransactionManagerFragment.TransactionManagerResult<BaseTransactionOutput>() {
                                                @Override
                                                public void onInterfaceResultSuccess(BaseTransactionOutput result) {
                                                    baseTransactionManagerFragment.setTransactionOutput(result);
                                                    baseTransactionManagerFragment.goToLastPage();
                                                }

                                                @Override
                                                public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                                                    showDialogTopErrorMessage(errorMessage);
                                                }
                                            });
                                } else {
                                /*
                                    Credentials are requested: go to the next page of the Transaction Manager.
                                 */
                                    baseTransactionManagerFragment.nextPage();
                                }
                            }
                        } else {
                            // The only button on the error alert leads back to the dashboard.
                            AlertButtonListener clickListener = () -> gotoDashboard();
                            showAlertWithOneButton(null,
                                    getResources().getString(R.string.error_generic_server_error_message),
                                    new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), clickListener),
                                    AlertDialogFragment.AlertType.ERROR.getValue(),
                                    true);
                        }
                    }

                    @Override
                    public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                        showDialogTopErrorMessage(errorMessage);
                    }
                });
    }

    /**
     * Only acts on a non-empty details list, once per list. With a null or empty list, no
     * conclusion content is added either.
     */
    private void resetUmbracoContent() {
        // The reference check lets a replacement list object be processed again, while the same
        // list is handled only once.
        if (transactionWorkflowObject.getDetailsList() != null && !transactionWorkflowObject.getDetailsList().isEmpty()
                && transactionWorkflowObject.getDetailsList() != trimmedDetailsList) {
            trimmedDetailsList = transactionWorkflowObject.getDetailsList();

            if (!TextUtils.isEmpty(baseTransactionManagerFragment.getUmbracoConfirmContent())) {
                // When confirm content is set, the last entry is dropped. For example, a 4-entry
                // list loses index 3, and an added conclusion entry brings it back to 4.
                int lastPosition = transactionWorkflowObject.getDetailsList().size() - 1;
                transactionWorkflowObject.getDetailsList().remove(lastPosition);
            }

            //In case the Umbraco conclusion content is set, add it at the end.
            if (!TextUtils.isEmpty(baseTransactionManagerFragment.getUmbracoConclusionContent())) {
                transactionWorkflowObject.getDetailsList().add(new ObjectDetailValue(getString(R.string.general_key_umbraco), baseTransactionManagerFragment.getUmbracoConclusionContent()));
            }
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


    /**
     * Lets a caller supply a different root view; only initializeElementsFromUI is rerun, so the
     * header, details, image and description are not refilled.
     */
    public void setRootView(View view) {
        this.rootView = (SuperRelativeLayout) view;
        this.initializeElementsFromUI();

    }

    public void setDescriptionField() {

        TextView detailsTextView = rootView.findViewById(R.id.transaction_detail_description);
        if (transactionWorkflowObject != null && transactionWorkflowObject.getTransactionDescription() != null && !transactionWorkflowObject.getTransactionDescription().isEmpty()) // description
        {
            // When the description equals the title string, getText is used in place of the plain
            // string so that any styling in the resource is kept.
            detailsTextView.setText(transactionWorkflowObject.getTransactionDescription().equals(getResources().getString(R.string.etransfers_profile_transaction_title)) ? getText(R.string.etransfers_profile_transaction_title)
                    : transactionWorkflowObject.getTransactionDescription());
        }

    }


    public void setImageTransactionField() {
        // Order of sources: a non-zero resource id, then a remote detail image, then the tr_other
        // drawable. The background view always gets a blurred copy of the chosen image.
        if (transactionWorkflowObject.getImageResource() != 0) {
            imageDescriptionOperationTransaction.setImageResource(transactionWorkflowObject.getImageResource());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), transactionWorkflowObject.getImageResource());
            imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), bitmap));
        } else if (transactionWorkflowObject.getDetailImage() != null) {
            // The load reports back through the ImageLoadingListener methods below, which draw the
            // images and hide the loading view.
            SessionInformation.getSingleton().getConfiguredImageLoader().loadImage(transactionWorkflowObject.getDetailImage(), this);
        } else {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other);
            imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), bitmap));
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Shown only for remote loads; complete, failed and cancelled each hide it again.
        rootView.showLoadingView();
    }


    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        rootView.hideLoadingView();
        // A load that fails after the screen was left has no resources to draw the fallback with.
        if (getContext() == null) {
            return;
        }
        // The same tr_other fallback as setImageTransactionField, applied when the remote load
        // fails.
        imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other);
        imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), bitmap));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageDescriptionOperationTransaction.setImageBitmap(loadedImage);
        // Both views are set before the loading view is hidden.
        imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), loadedImage));
        rootView.hideLoadingView();

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        rootView.hideLoadingView();
    }

    public TransactionWorkflowObject getTransactionWorkflowObject() {
        return this.transactionWorkflowObject;
    }

    public void setTransactionWorkflowObject(TransactionWorkflowObject obj) {
        // Replacing the object does not refresh views that were already filled from the previous
        // one.
        this.transactionWorkflowObject = obj;
    }
}
