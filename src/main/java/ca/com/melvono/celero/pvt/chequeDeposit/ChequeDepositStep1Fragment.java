/*
 * Drives the first cheque-deposit step: choosing an account, entering an amount, capturing both
 * cheque sides and sending them for pre-processing. All flow state (selected product, amount,
 * photo paths, pre-process response, workflow object) is kept on the parent
 * NewChequeDepositManager, which onCreate fetches and every later step reads. Photos come back
 * from TakePhotoActivity under request code 100 as file paths. Continue validates the inputs,
 * encodes both images as base64 and posts them. On success the amount read from the cheque is
 * compared with the entered one, asking for confirmation when they differ, before goToNextPage
 * builds the workflow object and advances the manager.
 */
package ca.com.melvono.celero.pvt.chequeDeposit;

import android.content.Intent;
import android.obledor.com.uicomponents.button.EbkButton;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import ca.com.melvono.celero.newbase.pvt.movemoney.mdc.NewChequeDepositManager;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.BeneficiaryAccountChooserInterface;
import ca.com.melvono.celero.interfaces.ProductsRequestInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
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

/**
 * Step one of cheque deposit: collects the destination account, amount and both cheque images,
 * sends them for pre-processing, then advances the parent flow. It must be hosted as a child of a
 * NewChequeDepositManager fragment.
 */
public class ChequeDepositStep1Fragment extends NewBaseFragment implements ContentGroupView, ProductsRequestInterface,
        BeneficiaryAccountChooserInterface, PreProcessMDCView {

    /**
     * The identity hash of the Class object, stable while the process runs, used as the tag for
     * the products and content-group requests.
     */
    private static final Integer COMPONENT_TAG = ChequeDepositStep1Fragment.class.hashCode();
    /**
     * The presenter fields are package-visible, not private, because the generated binder assigns
     * them directly.
     */
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    @InjectPresenter
    PreProcessMDCPresenter preProcessMDCPresenter;
    private SuperRelativeLayout rootView;
    private TextView umbracoTop;
    private CeleroAmountEditText amountInput;
    private FrameLayout chooserBeneficiaryAccountFrame;
    private TextView chooserError;
    private ImageView chequeMiniBackSideIV,
            chequeMiniFrontSideIV,
            buttonToCaptureFrontSide,
            buttonToCaptureBackSide;
    private BeneficiaryProductChooserFragment beneficiaryProductChooser;
    private TextView frontErrorTV,
            backErrorTV;
    private EbkButton continueButton;
    /**
     * Set in onCreate from the parent fragment, and used by nearly every method afterwards, so it
     * must be non-null before any view or callback code runs.
     */
    private NewChequeDepositManager manager;

    /**
     * Shown only when the amount read from the cheque differs from the one entered. The message
     * shows the entered amount formatted in the response's currency code, and only the confirm
     * button gets a listener, which proceeds to the next page.
     */
    private void comfirmAmoutIsCorrect(PreProcessMDCResponse preProcessMDCResponse) {
        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
        dialogBuilder.setMessage(getResources().getString(R.string.cheque_deposit_message_amount,
                MobileCurrencyUtils.formatAmountWithCurrency(preProcessMDCResponse.getCurrencyCode(),
                        manager.getAmount())));

        dialogBuilder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextPage();
            }
        });
        dialogBuilder.setPositiveButtonText(getResources().getString(R.string.cheque_deposit_confirm_amount));
        dialogBuilder.setNegativeButtonText(getResources().getString(R.string.cheque_deposit_edit));
        CeleroDialog celeroDialog = dialogBuilder.build();
        celeroDialog.setTitle(getString(R.string.cheque_deposit_confirm_amount));
        celeroDialog.show(getChildFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    /**
     * The validation gate means the amount text has passed the amount check before
     * Double.parseDouble runs; for example "125.50" becomes 125.5. The amount is stored on the
     * manager before the request is built, because the request, the later amount comparison and
     * goToNextPage all read it from there. Both images are decoded again from their stored paths
     * here.
     */
    private void continueNextPage() {
        if (!isInputDataValid()) {
            return;
        }
        Bitmap bitMapFront = ImagerClassUtils.getImageBitmapFromPath(manager.getChequeFrontPhotoPath());
        Bitmap bitMapBack = ImagerClassUtils.getImageBitmapFromPath(manager.getChequeBackPhotoPath());
        String base64FrontC = ImagerClassUtils.bitmapToBase64(bitMapFront);
        String base64BackC = ImagerClassUtils.bitmapToBase64(bitMapBack);

        manager.setAmount(Double.parseDouble(amountInput.getText()));

        PreProcessMDCRequest preProcessMDCRequest = new ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCRequest(ConfigData.getDeviceId(),
                manager.getSelectedBeneficiaryProduct().getId(), manager.getAmount(), base64FrontC, base64BackC);
        preProcessMDCPresenter.postPreProcessMDC(preProcessMDCRequest);
    }

    /**
     * The returned listener captures the side key and the title (the parameter s) for
     * takePhotoChequeInit.
     */
    private View.OnClickListener getCaptureOnClick(String frontSideCheque, String s) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhotoChequeInit(frontSideCheque, s);
            }
        };
    }

    /**
     * The manager fills the details list first, then keeps it, and the workflow object is built
     * from that stored list. The selected product and the amount must already be set, since both
     * are dereferenced here.
     */
    private void goToNextPage() {
        ArrayList<Object> details = new ArrayList<>();
        manager.generateDetailAccount(details);
        manager.setDetailsListToShow(details);
        TransactionWorkflowObject twobj = TransactionWorkflowObject.buildTransactionWorkflowObject(manager.getTransactionId(),
                FormatterUtils.formatNumberToDisplay(manager.getAmount()), manager.getSelectedBeneficiaryProduct().getCurrency(),
                manager.getDetailsListToShow(), null, manager.getTitleCurrentPage(), manager.getTransactionIcon());
        manager.setTransactionWorkflowObject(twobj);
        manager.nextPage();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * A new chooser is created when no account is selected yet or this instance has no chooser;
     * otherwise the existing chooser instance is placed in the frame again.
     */
    private void initializeProductChooser(ArrayList<CustomerProduct> productList) {
        if (beneficiaryProductChooser == null || manager.getSelectedBeneficiaryProduct() == null) {
            beneficiaryProductChooser = BeneficiaryProductChooserFragment.newInstance(
                    null, productList, null);
        }
        // When this fragment is not attached the manager is null, and the chooser is quietly not
        // placed.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.cheque_deposit_account_frame, beneficiaryProductChooser)
                    .commit();
        }
    }

    /**
     * All four checks run without returning early, so every missing input shows its error at once.
     * For example, with no account and no back photo, both the chooser error and the back-photo
     * error become visible and false is returned. The amount check delegates to MobileViewUtils
     * with the "enter amount" message.
     */
    private boolean isInputDataValid() {
        boolean isValid = true;

        CustomerProduct beneficiaryProduct = manager.getSelectedBeneficiaryProduct();
        if (beneficiaryProduct == null) {
            showChooserError(true);
            isValid = false;
        }

        if (amountInput == null || !MobileViewUtils.validateAmountEditText(amountInput, getString(R.string.general_enter_amount))) {
            isValid = false;
        }

        if (StringUtils.isBlank(manager.getChequeFrontPhotoPath())) {
            showFrontError(true);
            isValid = false;
        }

        if (StringUtils.isBlank(manager.getChequeBackPhotoPath())) {
            showBackError(true);
            isValid = false;
        }

        return isValid;
    }

    private void showBackError(boolean show) {
        backErrorTV.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A blocking dialog with one close button, titled with the unreadable-cheque error. It is used
     * both when the pre-process call fails and when the server reports an unsuccessful result.
     */
    private void showCaptureImageError(String message) {
        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
        dialogBuilder.setMessage(message);
        dialogBuilder.setNegativeButtonText(getString(R.string.general_close));
        CeleroDialog celeroDialog = dialogBuilder.build();
        celeroDialog.setTitle((getString(R.string.cheque_deposit_unreadable_cheque_image_error)));
        celeroDialog.setSingleButton(true);
        celeroDialog.setBlockDialog(true);
        celeroDialog.show(getChildFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    private void showChooserError(boolean show) {
        chooserError.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A blocking dialog whose only button leads to the dashboard, used when no account is
     * available to deposit into.
     */
    private void showEmptyProductsDialog(String message) {
        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
        dialogBuilder.setMessage(message);
        dialogBuilder.setCloseButtonText(getString(R.string.general_transactions_empty_list_dashboard));
        dialogBuilder.setCloseListener(v -> gotoDashboard());
        CeleroDialog celeroDialog = dialogBuilder.build();
        celeroDialog.setSingleButton(true);
        celeroDialog.setBlockDialog(true);
        celeroDialog.show(getChildFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    private void showFrontError(boolean show) {
        frontErrorTV.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The banner is shown only when the content has non-blank HTML; otherwise its visibility is
     * left as the layout or an earlier call set it. Trailing whitespace is trimmed from the
     * rendered HTML.
     */
    private void showUmbracoTop() {
        ResponseContent.ResponseContentResult content = manager.getContentWithID(UmbracoEnum.TRANSACTIONS_MDC_DETAILS);
        if (content != null && !StringUtils.isBlank(content.getValueAsHtml())) {
            umbracoTop.setVisibility(View.VISIBLE);
            umbracoTop.setText(FormatterUtils.trimTrailingWhitespace(Html.fromHtml(content.getValueAsHtml())));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the request code used by takePhotoChequeInit. Results missing either extra,
        // or carrying a blank path, are ignored, so any previously captured photo stays in place.
        if (requestCode == 100) {
            if (data == null || !data.hasExtra("photo_type") || !data.hasExtra("bundle_photo")) {
                return;
            }
            Bundle extras = data.getBundleExtra("bundle_photo");
            // Despite its key, this value is a file path: it is decoded with
            // getImageBitmapFromPath and stored as the photo path.
            String photoBitmap = extras.getString("photo_bitmap", "");
            if (StringUtils.isBlank(photoBitmap)) {
                return;
            }
            Bitmap bitmap = ImagerClassUtils.getImageBitmapFromPath(photoBitmap);
            String typePhoto = data.getStringExtra("photo_type");
            // The photo_type values match the side strings set in onCreateView, and any other
            // value is ignored.
            switch (typePhoto) {
                case "back_camera":
                    // Only the path is kept on the manager; continueNextPage decodes the image
                    // from it again at submit time. The thumbnail is shown and the missing-photo
                    // error is cleared.
                    manager.setChequeBackPhotoPath(photoBitmap);
                    chequeMiniBackSideIV.setImageBitmap(bitmap);
                    chequeMiniBackSideIV.setVisibility(View.VISIBLE);
                    showBackError(false);
                    break;
                case "front_camera":
                    manager.setChequeFrontPhotoPath(photoBitmap);
                    chequeMiniFrontSideIV.setImageBitmap(bitmap);
                    chequeMiniFrontSideIV.setVisibility(View.VISIBLE);
                    showFrontError(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBeneficiaryAccountSelected(Object object) {
        // The chooser is expected to pass a CustomerProduct, and the cast fails for anything else.
        showChooserError(false);
        manager.setSelectedBeneficiaryProduct((CustomerProduct) object);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws a cast exception if the parent is not a NewChequeDepositManager.
        manager = ((NewChequeDepositManager) getParentFragment());
        // The fragment registers as the base view and as the chooser callback before requesting
        // products, and the product list arrives through the ProductsRequestInterface callbacks
        // tagged with COMPONENT_TAG.
        manager.setBaseView(this);
        manager.setBeneficiaryAccountChooserInterface(this);
        manager.getProductsList(COMPONENT_TAG, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on manager having been set in onCreate, since the thumbnail listeners below come
        // from it.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_cheque_deposit_step_1, container, false);
        hideKeyboardFromTouchView(rootView.findViewById(R.id.cheque_deposit_cl));
        umbracoTop = (TextView) rootView.findViewById(R.id.cheque_deposit_umbraco_top_tv);

        amountInput = (CeleroAmountEditText) rootView.findViewById(R.id.cheque_deposit_amount_input);
        amountInput.addTextChangedListener(MobileViewUtils.getAmountTextWatcher(amountInput));
        chooserBeneficiaryAccountFrame = rootView.findViewById(R.id.cheque_deposit_account_frame);
        chooserBeneficiaryAccountFrame.setVisibility(View.VISIBLE);
        chooserError = rootView.findViewById(R.id.cheque_deposit_account_frame_error);
        continueButton = rootView.findViewById(R.id.cheque_deposit_confirm_btn);

        EbkButton cancelButton = rootView.findViewById(R.id.cheque_deposit_cancel_btn);
        cancelButton.setOnClickListener(v -> showMessageCancel());
        buttonToCaptureFrontSide = rootView.findViewById(R.id.cheque_deposit_capture_cheque_image_front_button);
        // These side strings must match the cases in onActivityResult; the titles are shown by the
        // capture screen through EXTRA_TITLE.
        String side = "front_camera";
        String title = getString(R.string.cheque_deposit_cheque_front);
        buttonToCaptureFrontSide.setOnClickListener(getCaptureOnClick(side, title));
        buttonToCaptureBackSide = rootView.findViewById(R.id.cheque_deposit_capture_cheque_image_back_button);
        side = "back_camera";
        title = getString(R.string.cheque_deposit_cheque_back);
        buttonToCaptureBackSide.setOnClickListener(getCaptureOnClick(side, title));
        chequeMiniFrontSideIV = rootView.findViewById(R.id.cheque_deposit_cheque_image_mini_front_button);
        // Tapping a thumbnail uses a listener from the manager, keyed by the front or back extra
        // name.
        chequeMiniFrontSideIV.setOnClickListener(manager.showCaptureOnClick("EXTRA_CHEQUE_FRONT"));
        chequeMiniBackSideIV = rootView.findViewById(R.id.cheque_deposit_cheque_image_mini_back_button);
        chequeMiniBackSideIV.setOnClickListener(manager.showCaptureOnClick("EXTRA_CHEQUE_BACK"));

        frontErrorTV = rootView.findViewById(R.id.cheque_deposit_cheque_image_front_error);
        backErrorTV = rootView.findViewById(R.id.cheque_deposit_cheque_image_back_error);

        if (getContext() != null) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_generic_list_divider));
        }

        // Requests the TRANSACTIONS content group; on success it is stored on the manager and the
        // top banner is filled from it.
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.TRANSACTIONS));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueNextPage();
            }
        });
        // Hides the loading view once the views are wired, so the step starts interactive.
        hideLoading();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideInteracLogo();
    }

    @Override
    public void onGetContentGroupFailed(String errorMessage, ErrorObj serverErrorObj) {
        showDialogTopErrorMessageNoTitle(errorMessage);
        umbracoTop.setVisibility(View.GONE);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseCG) {
        // A null or empty result leaves the manager's content and the banner unchanged.
        if (responseCG != null && responseCG.getResult() != null && CollectionUtils.isNotEmpty(responseCG.getResult().getContent())) {
            manager.setUmbracoGroupContent(responseCG.getResult().getContent());
            showUmbracoTop();
        }
    }

    @Override
    public void onPostPreProcessMDCFailed(String errorMessage, ErrorObj serverErrorObj) {
        showCaptureImageError(errorMessage);
    }

    @Override
    public void onPostPreProcessMDCSuccess(ResponseObjectResult<PreProcessMDCResponse> result) {
        // A null result is ignored with no message. The response is stored on the manager before
        // branching, so it is available to later steps.
        if (result != null && result.getResult() != null) {
            PreProcessMDCResponse preProcessMDCResponse = result.getResult();
            manager.setPreProcessMDCResponse(preProcessMDCResponse);
            if (!preProcessMDCResponse.getSuccess()) {
                showCaptureImageError(preProcessMDCResponse.getMessage());
            } else {
                // The comparison uses equals: an entered 125.5 against a read 125.5 proceeds
                // directly, while 125.5 against 120.0 asks for confirmation. If no amount is
                // stored, the step moves on without asking.
                if (manager.getAmount() != null && !manager.getAmount().equals(preProcessMDCResponse.getReadAmount())) {
                    comfirmAmoutIsCorrect(preProcessMDCResponse);
                } else {
                    goToNextPage();
                }
            }
        }
    }

    @Override
    public void onProductsRequestFailed(String errorMessage, ErrorObj serverErrorObj) {
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    @Override
    public void onProductsRequestSuccess(ArrayList<CustomerProduct> productList) {
        // A null or empty list blocks the step with the dialog that leads to the dashboard.
        if (CollectionUtils.isNotEmpty(productList)) {
            initializeProductChooser(productList);
        } else {
            showEmptyProductsDialog(getString(R.string.cheque_deposit_error_unable));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this step again as the manager's base view each time it resumes.
        if (manager != null) {
            manager.setBaseView(this);
        }
        setActionBarTitle(manager.getTitleCurrentPage());
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    /**
     * Starts the capture screen with the side in photo_type and the title in EXTRA_TITLE; request
     * code 100 must stay in step with onActivityResult.
     */
    public void takePhotoChequeInit(String chequeSide, String title) {
        Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
        intent.putExtra("photo_type", chequeSide);
        intent.putExtra("EXTRA_TITLE", title);
        startActivityForResult(intent, 100);
    }
}
