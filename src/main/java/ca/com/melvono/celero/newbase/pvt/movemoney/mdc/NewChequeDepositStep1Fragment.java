/*
 * First step of a mobile cheque deposit: the user picks a destination account, enters an amount
 * and photographs both sides of the cheque. Shared state such as the selected product, amount,
 * photo paths and server responses lives in the parent NewChequeDepositManager, which also
 * supplies the product list and moves to the next page. Photos come back from TakePhotoActivity
 * through onActivityResult. Continue validates the input, then sends both images as base64 with
 * the amount to PreProcessMDCPresenter. On success the user goes to the next page directly, or
 * first confirms the amount when the amount read from the cheque differs.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.mdc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.BeneficiaryAccountChooserInterface;
import ca.com.melvono.celero.interfaces.ProductsRequestInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCPresenter;
import ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCRequest;
import ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCResponse;
import ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCView;
import ca.com.melvono.celero.pvt.chequeDeposit.takePhoto.TakePhotoActivity;
import ca.com.melvono.celero.pvt.transfers.transferFunds.BeneficiaryProductChooserFragment;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.ImagerClassUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class NewChequeDepositStep1Fragment extends NewBaseFragment implements ContentGroupView, ProductsRequestInterface, BeneficiaryAccountChooserInterface, PreProcessMDCView {
    /**
     * The class hash code serves as the tag for both the products request and the content group
     * request made by this fragment.
     */
    private static final Integer COMPONENT_TAG = NewChequeDepositStep1Fragment.class.hashCode();
    private NewChequeDepositManager newChequeDepositManager;
    private SuperRelativeLayout rootView;
    private TextView umbracoContent;
    private CeleroEditText amountInput;

    private FrameLayout chooserBeneficiaryAccountFrame;
    private TextView chooserError;

    private ImageView buttonToCaptureFrontSide;
    private ImageView buttonToCaptureBackSide;

    private ImageView chequeMiniFrontSideIV;
    private ImageView chequeMiniBackSideIV;
    private TextView frontErrorTV;
    private TextView backErrorTV;

    private BeneficiaryProductChooserFragment beneficiaryProductChooser;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    @InjectPresenter
    PreProcessMDCPresenter preProcessMDCPresenter;

    private Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment is taken to be the manager; each later step reads and writes deposit
        // state through this reference.
        newChequeDepositManager = (NewChequeDepositManager) getParentFragment();
        if (newChequeDepositManager != null) {
            newChequeDepositManager.setBaseView(this);
            newChequeDepositManager.setBeneficiaryAccountChooserInterface(this);
            // The product list arrives asynchronously in onProductsRequestSuccess or
            // onProductsRequestFailed, which then builds the account chooser.
            newChequeDepositManager.getProductsList(COMPONENT_TAG, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_cheque_deposit_step_1, container, false);

        View mainLayout = rootView.findViewById(R.id.cheque_deposit_cl);

        hideKeyboardFromTouchView(mainLayout);

        umbracoContent = rootView.findViewById(R.id.cheque_deposit_umbraco_top_tv);
        amountInput = rootView.findViewById(R.id.cheque_deposit_amount_input);
        chooserBeneficiaryAccountFrame = rootView.findViewById(R.id.cheque_deposit_account_frame);
        chooserBeneficiaryAccountFrame.setVisibility(View.VISIBLE);
        chooserError = rootView.findViewById(R.id.cheque_deposit_account_frame_error);
        continueButton = rootView.findViewById(R.id.cheque_deposit_confirm_btn);
        buttonToCaptureFrontSide = rootView.findViewById(R.id.cheque_deposit_capture_cheque_image_front_button);
        // The "front_camera" and "back_camera" types sent here are the values that
        // onActivityResult switches on to decide which side a returned photo belongs to.
        buttonToCaptureFrontSide.setOnClickListener(getCaptureOnClick("front_camera", getString(R.string.cheque_deposit_cheque_front)));
        buttonToCaptureBackSide = rootView.findViewById(R.id.cheque_deposit_capture_cheque_image_back_button);
        buttonToCaptureBackSide.setOnClickListener(getCaptureOnClick("back_camera", getString(R.string.cheque_deposit_cheque_back)));
        chequeMiniFrontSideIV = rootView.findViewById(R.id.cheque_deposit_cheque_image_mini_front_button);
        // Tapping a thumbnail asks the manager for a viewer listener; these keys are the same
        // strings as NewShowChequeActivity.EXTRA_CHEQUE_FRONT and EXTRA_CHEQUE_BACK.
        chequeMiniFrontSideIV.setOnClickListener(newChequeDepositManager.showCaptureOnClick("EXTRA_CHEQUE_FRONT"));
        chequeMiniBackSideIV = rootView.findViewById(R.id.cheque_deposit_cheque_image_mini_back_button);
        chequeMiniBackSideIV.setOnClickListener(newChequeDepositManager.showCaptureOnClick("EXTRA_CHEQUE_BACK"));
        frontErrorTV = rootView.findViewById(R.id.cheque_deposit_cheque_image_front_error);
        backErrorTV = rootView.findViewById(R.id.cheque_deposit_cheque_image_back_error);
        if (getContext() != null) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));
        }
        // The content text arrives in onGetContentGroupSuccess, which fills the top text view.
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.TRANSACTIONS));
        continueButton.setOnClickListener(v -> {
            continueNextPage();
        });
        hideLoading();
        return rootView;
    }

    private View.OnClickListener getCaptureOnClick(String captureExtra, String title) {
        return v -> takePhotoChequeInit(captureExtra, title);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (newChequeDepositManager != null) {
            // Registers this fragment as the manager's base view again on every resume, not only
            // at creation.
            newChequeDepositManager.setBaseView(this);
        }
        if (getActivity() instanceof PrivateActivity) ((PrivateActivity) getActivity()).setDisplayHomeAsUpEnabled();
        // The title comes from the manager's current page rather than from this fragment.
        setActionBarTitle(newChequeDepositManager.getTitleCurrentPage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideInteracLogo();
    }

    private void initializeProductChooser(ArrayList<CustomerProduct> products) {
        // A new chooser is built only while no product is selected; otherwise the replace below
        // reuses whatever instance the field already holds.
        if (newChequeDepositManager.getSelectedBeneficiaryProduct() == null)
            beneficiaryProductChooser = BeneficiaryProductChooserFragment.newInstance(null, products, null);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().replace(R.id.cheque_deposit_account_frame, beneficiaryProductChooser).commit();
        }
    }

    private void showChooserError(boolean isVisible) {
        chooserError.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs only after all checks pass, so the amount text is a valid number for Double.parseDouble
     * and a beneficiary product is non-null. Both photos are decoded from their stored paths and
     * re-encoded to base64 before the request is built.
     */
    private void continueNextPage() {
        if (!isInputDataValid())
            return;
        Bitmap frontSide = ImagerClassUtils.getImageBitmapFromPath(newChequeDepositManager.getChequeFrontPhotoPath());
        Bitmap backSide = ImagerClassUtils.getImageBitmapFromPath(newChequeDepositManager.getChequeBackPhotoPath());
        String imageFrontInBase64 = ImagerClassUtils.bitmapToBase64(frontSide);
        String imageBackInBase64 = ImagerClassUtils.bitmapToBase64(backSide);
        newChequeDepositManager.setAmount(Double.parseDouble(amountInput.getText()));
        PreProcessMDCRequest body = new PreProcessMDCRequest(ConfigData.getDeviceId(), newChequeDepositManager.getSelectedBeneficiaryProduct().getId(), newChequeDepositManager.getAmount(), imageFrontInBase64, imageBackInBase64);
        // The result arrives in onPostPreProcessMDCSuccess or onPostPreProcessMDCFailed.
        preProcessMDCPresenter.postPreProcessMDC(body);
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
    public void onGetContentGroupFailed(String errorMessage, ErrorObj error) {
        showDialogTopErrorMessageNoTitle(errorMessage);
        umbracoContent.setVisibility(View.GONE);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        // Empty or partial responses are ignored, and the top text view keeps its previous
        // visibility.
        if (response == null || response.getResult() == null || !CollectionUtils.isNotEmpty(response.getResult().getContent())) {
            return;
        }
        newChequeDepositManager.setUmbracoGroupContent(response.getResult().getContent());
        showUmbracoTop();
    }

    private void showUmbracoTop() {
        ResponseContent.ResponseContentResult result = newChequeDepositManager.getContentWithID(UmbracoEnum.TRANSACTIONS_MDC_DETAILS);
        // The text is shown only when it is non-blank. For example, whitespace-only content leaves
        // the view as it is.
        if (result != null && !StringUtils.isBlank(result.getValueAsText())) {
            umbracoContent.setVisibility(View.VISIBLE);
            umbracoContent.setText(result.getValueAsText());
        }
    }

    @Override
    public void onProductsRequestSuccess(ArrayList<CustomerProduct> products) {
        if (CollectionUtils.isNotEmpty(products)) {
            // The chooser is created only when at least one product exists. An empty list instead
            // shows a blocking dialog whose only button returns to the dashboard.
            initializeProductChooser(products);
        } else {
            showEmptyProductsDialog(getString(R.string.cheque_deposit_error_unable));
        }
    }

    @Override
    public void onProductsRequestFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
    }

    private void showEmptyProductsDialog(String message) {
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        celeroDialogBuilder.setMessage(message);
        celeroDialogBuilder.setCloseButtonText(getString(R.string.general_transactions_empty_list_dashboard));
        celeroDialogBuilder.setCloseListener(v -> gotoDashboard());

        CeleroDialog celeroDialog = celeroDialogBuilder.build();
        celeroDialog.setSingleButton(true);
        // The single-button blocking setup leaves the close button, which calls gotoDashboard, as
        // the way out.
        celeroDialog.setBlockDialog(true);
        celeroDialog.show(getChildFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    @Override
    public void onBeneficiaryAccountSelected(Object object) {
        showChooserError(false);
        // The chooser is expected to hand back a CustomerProduct, and the cast relies on that.
        CustomerProduct productToSend = (CustomerProduct) object;
        newChequeDepositManager.setSelectedBeneficiaryProduct(productToSend);
    }

    private void showCaptureImageError(String message) {
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        celeroDialogBuilder.setMessage(message);
        celeroDialogBuilder.setNegativeButtonText(getString(R.string.general_close));
        CeleroDialog celeroDialog = celeroDialogBuilder.build();
        celeroDialog.setSingleButton(true);
        celeroDialog.setBlockDialog(true);
        celeroDialog.show(getChildFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    public void takePhotoChequeInit(String type, String title) {
        Intent takePhotoChequeActivity = new Intent(getActivity(), TakePhotoActivity.class);
        takePhotoChequeActivity.putExtra("photo_type", type);
        takePhotoChequeActivity.putExtra("EXTRA_TITLE", title);
        startActivityForResult(takePhotoChequeActivity, 100);
    }

    /**
     * All four checks run without returning early, so every missing input shows its indicator at
     * once. For example, with no account chosen and no back photo, both the chooser error and the
     * back error become visible and the method returns false. The amount check shows no indicator
     * of its own here.
     */
    private boolean isInputDataValid() {
        CustomerProduct beneficiaryProduct = newChequeDepositManager.getSelectedBeneficiaryProduct();
        boolean isInputDataValid = true;
        if (beneficiaryProduct == null) {
            showChooserError(true);
            isInputDataValid = false;
        }
        if (!(amountInput != null && MobileViewUtils.validateAmountEditText(amountInput))) {
            isInputDataValid = false;
        }
        if (StringUtils.isBlank(newChequeDepositManager.getChequeFrontPhotoPath())) {
            // Error indicators are cleared elsewhere: the front and back errors when a photo comes
            // back, and the chooser error when an account is selected.
            showFrontError(true);
            isInputDataValid = false;
        }
        if (StringUtils.isBlank(newChequeDepositManager.getChequeBackPhotoPath())) {
            showBackError(true);
            isInputDataValid = false;
        }
        return isInputDataValid;
    }

    private void showFrontError(boolean isVisible) {
        frontErrorTV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showBackError(boolean isVisible) {
        backErrorTV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPostPreProcessMDCSuccess(ResponseObjectResult<PreProcessMDCResponse> data) {
        // A missing body or result is ignored silently, with no error shown.
        if (data == null || data.getResult() == null)
            return;
        PreProcessMDCResponse result = data.getResult();
        // The response is stored even when it reports failure, so the manager holds the latest
        // server answer.
        newChequeDepositManager.setPreProcessMDCResponse(result);
        if (!result.getSuccess()) {
            showCaptureImageError(result.getMessage());
            return;
        }
        // Ask the user to confirm when the amount read from the cheque differs from the entered one
        if (newChequeDepositManager.getAmount() == null || newChequeDepositManager.getAmount().equals(result.getReadAmount())) {
            goToNextPage();
        } else {
            comfirmAmoutIsCorrect(result);
        }
    }

    @Override
    public void onPostPreProcessMDCFailed(String errorMessage, ErrorObj error) {
        showCaptureImageError(errorMessage);
    }

    private void goToNextPage() {
        ArrayList<Object> productInfo = new ArrayList<>();
        // The manager fills productInfo with the account detail rows, and the same list is then
        // stored as the rows to show.
        newChequeDepositManager.generateDetailAccount(productInfo);
        newChequeDepositManager.setDetailsListToShow(productInfo);

        // The workflow object combines the transaction id, the formatted amount, the selected
        // product's currency, the detail rows and the page title and icon. The next page reads it
        // from the manager.
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(newChequeDepositManager.getTransactionId(), FormatterUtils.formatNumberToDisplay(newChequeDepositManager.getAmount()), newChequeDepositManager.getSelectedBeneficiaryProduct().getCurrency(), newChequeDepositManager.getDetailsListToShow(), null, newChequeDepositManager.getTitleCurrentPage(), newChequeDepositManager.getTransactionIcon());
        newChequeDepositManager.setTransactionWorkflowObject(transactionWorkflowObject);
        newChequeDepositManager.nextPage();
    }

    private void comfirmAmoutIsCorrect(PreProcessMDCResponse data) {
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        // The message shows the amount the user entered, formatted with the currency code from the
        // server response.
        celeroDialogBuilder.setMessage(getResources().getString(R.string.cheque_deposit_message_amount, MobileCurrencyUtils.formatAmountWithCurrency(data.getCurrencyCode(), newChequeDepositManager.getAmount().doubleValue())));
        celeroDialogBuilder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming proceeds with the entered amount unchanged. No listener is set for
                // the edit button, so choosing it leaves the user on this page.
                goToNextPage();
            }
        });
        celeroDialogBuilder.setPositiveButtonText(getResources().getString(R.string.cheque_deposit_confirm_amount));
        celeroDialogBuilder.setNegativeButtonText(getResources().getString(R.string.cheque_deposit_edit));
        CeleroDialog celeroDialog = celeroDialogBuilder.build();
        celeroDialog.show(getChildFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100, the code used in takePhotoChequeInit, are handled,
        // and both the type and photo bundle extras must be present.
        if (requestCode != 100 || data == null || !data.hasExtra("photo_type") || !data.hasExtra("bundle_photo")) {
            return;
        }
        Bundle intentBundle = data.getBundleExtra("bundle_photo");
        String imagePath = intentBundle.getString("photo_bitmap", "");
        // A blank path means no photo was saved, so the thumbnails and stored paths stay as they
        // were.
        if (StringUtils.isBlank(imagePath))
            return;
        Bitmap imageBitmap = ImagerClassUtils.getImageBitmapFromPath(imagePath);
        // Unknown photo types match no case and are ignored. A matching type stores the path in
        // the manager, shows the thumbnail and clears that side's error.
        switch (data.getStringExtra("photo_type")) {
            case "back_camera": {
                newChequeDepositManager.setChequeBackPhotoPath(imagePath);
                chequeMiniBackSideIV.setImageBitmap(imageBitmap);
                chequeMiniBackSideIV.setVisibility(View.VISIBLE);
                showBackError(false);
                break;
            }
            case "front_camera": {
                newChequeDepositManager.setChequeFrontPhotoPath(imagePath);
                chequeMiniFrontSideIV.setImageBitmap(imageBitmap);
                chequeMiniFrontSideIV.setVisibility(View.VISIBLE);
                showFrontError(false);
                break;
            }
        }
    }
}
