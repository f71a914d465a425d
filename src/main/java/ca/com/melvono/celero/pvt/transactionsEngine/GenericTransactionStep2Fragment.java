/*
 * Shows the confirmation step of a transaction from a TransactionWorkflowObject passed in the
 * fragment arguments. onCreateView reads that object and wires the confirm button, and
 * onActivityCreated then fills the header, the key-value detail list, the image and the
 * description. A click on confirm is forwarded to the host activity, which must implement
 * ConfirmationButtonListener. The image comes from one of three sources: a resource id, an image
 * loaded asynchronously through the session's configured image loader with this fragment as the
 * listener, or a default drawable. Every image path sets the picture and a blurred copy of it as
 * the background. The root layout's loading overlay is shown only while a remote image loads.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.BlurBuilder;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.database.SessionInformation;

/**
 * Implements ImageLoadingListener so that setImageTransactionField can pass this fragment to the
 * image loader and receive the loading callbacks below.
 */
public class GenericTransactionStep2Fragment extends NewBaseFragment implements ImageLoadingListener {

    /**
     * Must be present in the arguments, because formatHeader, formatDetailsList and
     * setImageTransactionField dereference it without a null check.
     */
    private TransactionWorkflowObject transactionWorkflowObject;
    /**
     * Inflated as a SuperRelativeLayout so that the image loading callbacks can toggle its loading
     * overlay.
     */
    private SuperRelativeLayout rootView;
    private ImageView imageDescriptionOperationTransaction;
    private ImageView imageDescriptionOperationTransactionBackground;
    /**
     * Set from the host in onAttach and cleared in onDetach, so clicks reach the host only while
     * the fragment is attached.
     */
    private ConfirmationButtonListener confirmationButtonListener;

    private static final String TRANSACTION_TAG = "transactionTag";
    /**
     * Key for the boolean that only the three-argument newInstance stores.
     */
    private static final String LAYOUT_WITHOUT_CREDENTIALS_TAG = "LAYOUT_WITHOUT_CREDENTIALS_TAG";

    /**
     * Stores only the workflow object, so the transaction tag and the credentials flag are absent
     * from the arguments.
     */
    public static GenericTransactionStep2Fragment newInstance(TransactionWorkflowObject workflowObject) {
        GenericTransactionStep2Fragment fragment = new GenericTransactionStep2Fragment();
        Bundle args = new Bundle();

        // This key must match the one onCreateView reads back.
        args.putSerializable("genericOperationBundleObject", workflowObject);

        fragment.setArguments(args);
        return fragment;
    }

    public static GenericTransactionStep2Fragment newInstance(String transactionTag, TransactionWorkflowObject workflowObject) {
        GenericTransactionStep2Fragment fragment = new GenericTransactionStep2Fragment();
        Bundle args = new Bundle();

        args.putString(TRANSACTION_TAG, transactionTag);
        args.putSerializable("genericOperationBundleObject", workflowObject);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, and also stores withoutCredentials under
     * LAYOUT_WITHOUT_CREDENTIALS_TAG.
     */
    public static GenericTransactionStep2Fragment newInstance(String transactionTag, TransactionWorkflowObject workflowObject, boolean withoutCredentials) {
        GenericTransactionStep2Fragment fragment = new GenericTransactionStep2Fragment();
        Bundle args = new Bundle();

        args.putString(TRANSACTION_TAG, transactionTag);
        args.putSerializable("genericOperationBundleObject", workflowObject);

        args.putBoolean(LAYOUT_WITHOUT_CREDENTIALS_TAG, withoutCredentials);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host and rethrows with the context's name, so a host that lacks the interface
        // fails at attach time rather than on the first click.
        try {
            confirmationButtonListener = (ConfirmationButtonListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ConfirmationButtonListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        confirmationButtonListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_transaction_step_2, container, false);
        // Starts with the overlay hidden; only onLoadingStarted shows it.
        rootView.hideLoadingView();

        // With no arguments the workflow object stays null.
        if(getArguments() != null)
            transactionWorkflowObject = (TransactionWorkflowObject) getArguments().getSerializable("genericOperationBundleObject");

        // Only binds views and the click handler here; the data is filled later in
        // onActivityCreated.
        initializeElementsFromUI();

        return rootView;
    }

    private void initializeElementsFromUI () {
        imageDescriptionOperationTransaction = rootView.findViewById(R.id.transaction_detail_description_image);
        imageDescriptionOperationTransactionBackground = rootView.findViewById(R.id.transaction_detail_description_background_image);

        Button confirmationButton = (Button) rootView.findViewById(R.id.confirm_btn);
        confirmationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brackets the host callback with increment and decrement on the shared
                // UriIdlingResource. The key is getClass(), which here is the anonymous listener
                // class, not the fragment.
                UriIdlingResource.getUriIdlingResource().increment(getClass());
                confirmationButtonListener.onConfirmationButtonClicked();
                UriIdlingResource.getUriIdlingResource().decrement(getClass());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so transactionWorkflowObject is already read when these fill
        // methods use it.
        formatHeader();
        formatDetailsList();
        setImageTransactionField();
        setDescriptionField();
    }

    private void formatHeader () {
        TextView amountTv = (TextView) rootView.findViewById(R.id.amount_tv);
        TextView currencyTv = (TextView) rootView.findViewById(R.id.currency_tv);
        TextView headerTv = (TextView) rootView.findViewById(R.id.header_tv);

        // An amount takes precedence over header text. For example, amount "150.00" with currency
        // "USD" fills both views and leaves header_tv as the layout sets it. An empty amount with
        // header text "Payment" shows header_tv and hides the amount and currency views.
        if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderAmount())) {
            amountTv.setText(transactionWorkflowObject.getHeaderAmount());

            // The currency is written only together with a non-empty amount; an empty currency
            // keeps the layout's text.
            if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderCurrency()))
                currencyTv.setText(transactionWorkflowObject.getHeaderCurrency());
        } else {

            if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderText())) {
                headerTv.setText(transactionWorkflowObject.getHeaderText());
                headerTv.setVisibility(View.VISIBLE);
            }

            // The amount and currency are hidden in this branch even when the header text is empty
            // too.
            amountTv.setVisibility(View.GONE);
            currencyTv.setVisibility(View.GONE);
        }
    }

    private void formatDetailsList () {
        RecyclerView detailsRv = (RecyclerView) rootView.findViewById(R.id.details_key_value_lv);
        // The details list is laid out vertically, one row per entry, using the
        // adapter_key_value_list row layout.
        detailsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        GenericTransactionKeyValueAdapter adapter = new GenericTransactionKeyValueAdapter(R.layout.adapter_key_value_list, transactionWorkflowObject.getDetailsList(), true,1);
        detailsRv.setAdapter(adapter);
    }

    private void setImageTransactionField() {
        // A resource id of 0 means none is set, because Android resource ids are never 0. The next
        // choice is the remote detail image, and the last is the tr_other fallback.
        if (transactionWorkflowObject.getImageResource() != 0) {
            imageDescriptionOperationTransaction.setImageResource(transactionWorkflowObject.getImageResource());

            // Decodes the same resource again as a Bitmap because BlurBuilder.blur works on a
            // bitmap; the blurred result becomes the background.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), transactionWorkflowObject.getImageResource());
            imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), bitmap));
        } else if (transactionWorkflowObject.getDetailImage() != null) {
            // Asynchronous: the views are filled later by onLoadingComplete or onLoadingFailed.
            SessionInformation.getSingleton().getConfiguredImageLoader().loadImage(transactionWorkflowObject.getDetailImage(), this);
        } else {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other);
            imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), bitmap));
        }
    }

    private void setDescriptionField() {
        TextView detailDescriptionOperation = (TextView) rootView.findViewById(R.id.transaction_detail_description);
        // A null or empty description leaves the view with its layout text.
        if(transactionWorkflowObject != null && transactionWorkflowObject.getTransactionDescription() != null && !transactionWorkflowObject.getTransactionDescription().isEmpty()){
            detailDescriptionOperation.setText(transactionWorkflowObject.getTransactionDescription());
        }
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        rootView.showLoadingView();
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        // A failed load falls back to the same tr_other picture and blurred background as the
        // no-image branch.
        rootView.hideLoadingView();

        imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other);
        imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), bitmap));
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The overlay is hidden only after both the picture and its blurred background are set.
        imageDescriptionOperationTransaction.setImageBitmap(bitmap);
        imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), bitmap));

        rootView.hideLoadingView();
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        // Cancelling hides the overlay without setting either image.
        rootView.hideLoadingView();
    }


    /**
     * Contract the host activity must implement; the confirm button calls it with no arguments.
     */
    public interface ConfirmationButtonListener {
        void onConfirmationButtonClicked();
    }
}
