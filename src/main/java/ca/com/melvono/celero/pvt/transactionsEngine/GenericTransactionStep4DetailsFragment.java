/*
 * Builds the details view of a transaction from a workflow object passed in the arguments. The
 * header shows either an amount with its currency symbol, or a header text. Below it come a
 * key/value list and a description. An image is shown twice, once sharp and once blurred as the
 * background. The image comes from a resource id, from a URL fetched by the session's configured
 * image loader, or from the tr_other fallback drawable. For a URL, this fragment is the loader's
 * listener, and the callbacks below show or hide the root layout's loading view and fill both
 * image views.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.BlurBuilder;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.database.SessionInformation;

public class GenericTransactionStep4DetailsFragment extends NewBaseFragment implements ImageLoadingListener {

    /**
     * Read from the arguments in onCreateView. formatHeader, formatDetailsList and
     * setImageTransactionField use it without a null check, so the arguments must carry it.
     */
    protected TransactionWorkflowObject transactionWorkflowObject;

    protected RecyclerView detailsKeyValueLv;
    /**
     * Argument key under which newInstance stores the tag passed to it.
     */
    protected static final String TRANSACTION_TAG = "transactionTag";
    protected SuperRelativeLayout rootView;

    /**
     * Kept as fields because the image loader callbacks fill them after onCreateView has returned.
     */
    private ImageView imageDescriptionOperationTransaction;
    private ImageView imageDescriptionOperationTransactionBackground;


    public GenericTransactionStep4DetailsFragment() {
    }

    public static GenericTransactionStep4DetailsFragment newInstance(String transactionTagIn, TransactionWorkflowObject transactionWorkflowObjectIn) {
        GenericTransactionStep4DetailsFragment fragment = new GenericTransactionStep4DetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("genericOperationBundleObject", transactionWorkflowObjectIn);
        args.putString(TRANSACTION_TAG, transactionTagIn);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_transaction_step_4_details, container, false);

        // The loading view starts hidden and appears only once a URL image load reports that it
        // has started.
        rootView.hideLoadingView();

        if (getArguments() != null)
        {
            transactionWorkflowObject = (TransactionWorkflowObject) getArguments().getSerializable("genericOperationBundleObject");
        }

        // Every step reads views from rootView, so they run only after the inflate above.
        formatHeader();
        formatDetailsList();
        setImageTransactionField();
        setDescriptionField();
        return rootView;
    }

    private void formatHeader() {

        TextView amount = (TextView) rootView.findViewById(R.id.amount_tv);
        TextView currency = (TextView) rootView.findViewById(R.id.currency_tv);
        TextView headerText = (TextView) rootView.findViewById(R.id.header_tv);

        //check data to show
        if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderAmount())) {
            //if we have a amount suposed to have currency, so show both fields
            amount.setText(transactionWorkflowObject.getHeaderAmount());

            // The currency symbol is set only when an amount exists; with an amount but no
            // currency, the currency view keeps its layout text.
            if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderCurrency())) {
                currency.setText(MobileCurrencyUtils.getCurrencySymbol(transactionWorkflowObject.getHeaderCurrency()));
            }
        } else {
            //if we dont have amount to show, we only can use title
            if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderText()) &&
                    !transactionWorkflowObject.getHeaderText().equals("-"))//a lone "-" is treated as no header text
            {
                // When the header text is empty or "-", the header view is left as the layout
                // defines it, while amount and currency are still hidden.
                headerText.setText(transactionWorkflowObject.getHeaderText());
                headerText.setVisibility(View.VISIBLE);
            }
            amount.setVisibility(View.GONE);
            currency.setVisibility(View.GONE);
        }


    }

    private void setDescriptionField() {

        // The text is left unchanged when there is no object or the description is null or empty.
        TextView descriptionTextView = (TextView) rootView.findViewById(R.id.transaction_detail_description);
        if (transactionWorkflowObject != null && transactionWorkflowObject.getTransactionDescription() != null && !transactionWorkflowObject.getTransactionDescription().isEmpty()) {
            // When the description equals the resource string, getText shows the resource's own
            // text with any styling it has; otherwise the raw description is shown.
            descriptionTextView.setText(transactionWorkflowObject.getTransactionDescription().equals(getResources().getString(R.string.etransfers_profile_transaction_title))?getText(R.string.etransfers_profile_transaction_title):transactionWorkflowObject.getTransactionDescription());
        }
    }

    private void setImageTransactionField() {
        imageDescriptionOperationTransaction = (ImageView) rootView.findViewById(R.id.transaction_detail_description_image);
        imageDescriptionOperationTransactionBackground = (ImageView) rootView.findViewById(R.id.transaction_detail_description_background_image);

        // A value of 0 means no resource was given, since 0 is never a valid Android resource id.
        if(transactionWorkflowObject.getImageResource()!=0){
            imageDescriptionOperationTransaction.setImageResource(transactionWorkflowObject.getImageResource());
            // The full drawable is decoded to a bitmap because the blur works on bitmaps, not on
            // resource ids.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), transactionWorkflowObject.getImageResource());
            imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), bmp));
        }else{
            if(transactionWorkflowObject.getDetailImage()!=null){
                // loadImage is asynchronous and binds to no view, so the result reaches the screen
                // only through the listener methods of this fragment.
                SessionInformation.getSingleton().getConfiguredImageLoader().loadImage(transactionWorkflowObject.getDetailImage(), this);
            }else{
                // Fallback when neither a resource nor a URL is given; onLoadingFailed repeats it.
                imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other);
                imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), bmp));
            }
        }
    }

    protected void formatDetailsList() {
        detailsKeyValueLv = (RecyclerView) rootView.findViewById(R.id.details_key_value_lv);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        detailsKeyValueLv.setLayoutManager(mLayoutManager);

        // The list shows the workflow's details list through the shared key/value adapter and its
        // row layout.
        GenericTransactionKeyValueAdapter adapter = new GenericTransactionKeyValueAdapter(R.layout.adapter_key_value_list, transactionWorkflowObject.getDetailsList(), true, 1);
        detailsKeyValueLv.setAdapter(adapter);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Shown during a URL load and hidden again by whichever of complete, failed or cancelled
        // arrives.
        rootView.showLoadingView();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        rootView.hideLoadingView();
        // A load that fails after the screen was left has no resources to draw the fallback with.
        if (getContext() == null) {
            return;
        }
        // Uses the same fallback as a workflow with no image at all.
        imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tr_other);
        imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), bmp));

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The same loaded bitmap is shown sharp and, blurred, as the background.
        imageDescriptionOperationTransaction.setImageBitmap(loadedImage);
        imageDescriptionOperationTransactionBackground.setImageBitmap(BlurBuilder.blur(getContext(), loadedImage));
        rootView.hideLoadingView();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load leaves both image views as they were.
        rootView.hideLoadingView();

    }

}
