/*
 * Shows a void cheque screen: the user picks an account, the screen fills in institution and
 * branch details for it, and an export button requests a PDF of the cheque, then saves and opens
 * it. Three presenters drive this: the content group presenter loads CMS text in onCreate, the
 * details presenter runs on each product selection, and the PDF presenter runs from the button.
 * Results return through the view callbacks, which store text, update the text views and hide the
 * progress dialog. accountNumber, pdfHeaderInfo and pdfBodyInfo are the shared state read when the
 * PDF request is built.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.ProgressDialogFragment;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.mvp.VoidChequeDetailsPresenter;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.mvp.VoidChequeDetailsView;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects.VoidChequeDetailsRequest;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects.VoidChequeDetailsResponse;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.mvp.GenerateVoidChequePDFPresenter;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.mvp.GenerateVoidChequePDFView;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.objects.GenerateVoidChequePDFRequest;
import ca.com.melvono.celero.utils.PDFUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import java.util.List;

import moxy.presenter.InjectPresenter;

public class DownloadVoidChequeFragment extends NewBaseFragment implements ProductChooserInterface, ContentGroupView,
        VoidChequeDetailsView, GenerateVoidChequePDFView {

    /**
     * Hash of the Class object, used as the request id for the details and PDF calls; the content
     * request uses getClass().hashCode(), which equals this value only when the running class is
     * this one and not a subclass.
     */
    protected static final Integer COMPONENT_TAG = DownloadVoidChequeFragment.class.hashCode();

    private View rootview;
    /**
     * Created once in onCreate and reused by every showLoading and hideLoading call.
     */
    private ProgressDialogFragment progressDialogFragment;
    /**
     * Starts as the page's preselected product, is replaced on each product selection, and may
     * stay null.
     */
    private String accountNumber;
    private String pdfHeaderInfo;
    private String pdfBodyInfo;

    private TextView umbracoHeaderTv;
    private TextView memberOrgNameTv;
    private TextView legalAddressTv;
    private TextView legalAddressTv2;
    private TextView branchNameTv;
    private TextView branchAddressTv;
    private TextView branchAddressTv2;
    private TextView transitNumberTv;
    private TextView institutionNumberTv;
    private TextView accountNumberTv;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    @InjectPresenter
    VoidChequeDetailsPresenter voidChequeDetailsPresenter;
    @InjectPresenter
    GenerateVoidChequePDFPresenter generateVoidChequePDFPresenter;
    
    /**
     * Null until content loads successfully; getContentWithID and populateUmbracoContent do
     * nothing while it is null.
     */
    private List<ResponseContent.ResponseContentResult> umbracoContentList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialogFragment = ProgressDialogFragment.newInstance();

        // Only a non-blank product number is taken, so missing page data or a blank number leaves
        // accountNumber null and the chooser gets no preselection.
        if (applicationPage.getPageData() != null && StringUtils.isNotBlank(applicationPage.getPageData().getSelectedProductNumber()))
            accountNumber = applicationPage.getPageData().getSelectedProductNumber();

        // Requested in onCreate, so it runs once per fragment instance and not on each view
        // recreation; the answer arrives in onGetContentGroupSuccess or onGetContentGroupFailed.
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(getClass().hashCode(), UmbracoEnum.VOID_CHEQUE));
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_download_void_cheque, container, false);
        hideKeyboardFromTouchView(rootview);

        // Views are bound before the chooser is attached, because a product selection writes to
        // accountNumberTv.
        initViews();
        initializeProductChooser();

        return rootview;
    }

    /**
     * Linear search that returns the first entry whose content id equals id, or null when the list
     * is not loaded or nothing matches; id must not be null since equals is called on it.
     */
    private ResponseContent.ResponseContentResult getContentWithID(String id) {
        if (umbracoContentList == null)
            return null;

        for (ResponseContent.ResponseContentResult content : umbracoContentList)
            if (id.equals(content.getContentId()))
                return content;

        return null;
    }

    private void initViews() {
        umbracoHeaderTv = rootview.findViewById(R.id.umbracoHeader_tv);
        memberOrgNameTv = rootview.findViewById(R.id.member_org_name_tv);
        legalAddressTv = rootview.findViewById(R.id.legal_address_tv);
        legalAddressTv2 = rootview.findViewById(R.id.legal_address_tv2);
        branchNameTv = rootview.findViewById(R.id.branch_name_tv);
        branchAddressTv = rootview.findViewById(R.id.branch_address_tv);
        branchAddressTv2 = rootview.findViewById(R.id.branch_address_tv2);
        transitNumberTv = rootview.findViewById(R.id.transit_number_tv);
        institutionNumberTv = rootview.findViewById(R.id.institution_number_tv);
        accountNumberTv = rootview.findViewById(R.id.account_number_tv);

        Button btnDownloadPdf = rootview.findViewById(R.id.button_export);
        // The request is built at click time, so it uses whatever account and CMS text are current
        // then; either PDF callback hides the dialog shown here.
        btnDownloadPdf.setOnClickListener(v -> {
            generateVoidChequePDFPresenter.generateVoidChequePDF(COMPONENT_TAG, populateVoidChequePDFRequest());
            showLoading();
        });
    }

    private void initializeProductChooser() {
        // The preselection passed here is the account number from page data, or null when there
        // was none.
        ProductChooserFragment fragment = ProductChooserFragment.newInstance(
                1000108, accountNumber,
                getString(R.string.transfers_choose_account), null,
                getString(R.string.etransfers_request_form_error_no_accounts));
        FragmentManager file = getChildFragmentManager();
        if (file != null) {
            file.beginTransaction()
                    .replace(R.id.chooser_frame, fragment)
                    .commit();
        }
    }

    /**
     * A field is set only when StringUtils.isNotEmpty accepts its value. Otherwise the view keeps whatever text it
     * already had. The account number is not set here; onProductSelected sets it.
     */
    private void populateChequeDetails(ResponseObjectResult<VoidChequeDetailsResponse> response) {
        // Example: if account A had a second branch address line and account B's response has an
        // empty one, A's line stays on screen after B is selected.
        if (response.getResult() == null)
            return;

        if (StringUtils.isNotEmpty(response.getResult().getMemberOrgName()))
            memberOrgNameTv.setText(response.getResult().getMemberOrgName());

        if (StringUtils.isNotEmpty(response.getResult().getLegalAddress1()))
            legalAddressTv.setText(response.getResult().getLegalAddress1());

        if (StringUtils.isNotEmpty(response.getResult().getLegalAddress2()))
            legalAddressTv2.setText(response.getResult().getLegalAddress2());

        if (StringUtils.isNotEmpty(response.getResult().getBranchName()))
            branchNameTv.setText(response.getResult().getBranchName());

        if (StringUtils.isNotEmpty(response.getResult().getBranchAddress1()))
            branchAddressTv.setText(response.getResult().getBranchAddress1());

        if (StringUtils.isNotEmpty(response.getResult().getBranchAddress2()))
            branchAddressTv2.setText(response.getResult().getBranchAddress2());

        if (StringUtils.isNotEmpty(response.getResult().getTransitNumber()))
            transitNumberTv.setText(response.getResult().getTransitNumber());

        if (StringUtils.isNotEmpty(response.getResult().getInstitutionNumber()))
            institutionNumberTv.setText(response.getResult().getInstitutionNumber());
    }

    /**
     * Each value is taken only when its content entry exists and has non-null text; the header
     * view is made visible only in that case, and the two PDF fields otherwise stay null.
     */
    private void populateUmbracoContent() {
        if (umbracoContentList == null)
            return;
        
        if (getContentWithID(UmbracoEnum.VOID_CHEQUE_LANDING_INFO.getTagName()) != null &&
                getContentWithID(UmbracoEnum.VOID_CHEQUE_LANDING_INFO.getTagName()).getValueAsText() != null) {
            umbracoHeaderTv.setVisibility(View.VISIBLE);
            umbracoHeaderTv.setText(getContentWithID(UmbracoEnum.VOID_CHEQUE_LANDING_INFO.getTagName()).getValueAsText());
        }

        if (getContentWithID(UmbracoEnum.VOID_CHEQUE_PDF_HEADER_INFO.getTagName()) != null &&
                getContentWithID(UmbracoEnum.VOID_CHEQUE_PDF_HEADER_INFO.getTagName()).getValueAsText() != null) {
            pdfHeaderInfo = getContentWithID(UmbracoEnum.VOID_CHEQUE_PDF_HEADER_INFO.getTagName()).getValueAsText();
        }

        if (getContentWithID(UmbracoEnum.VOID_CHEQUE_PDF_BODY_INFO.getTagName()) != null &&
                getContentWithID(UmbracoEnum.VOID_CHEQUE_PDF_BODY_INFO.getTagName()).getValueAsText() != null) {
            pdfBodyInfo = getContentWithID(UmbracoEnum.VOID_CHEQUE_PDF_BODY_INFO.getTagName()).getValueAsText();
        }
    }

    private GenerateVoidChequePDFRequest populateVoidChequePDFRequest() {
        GenerateVoidChequePDFRequest request = new GenerateVoidChequePDFRequest();
        // Null values become empty strings, so none of these three request fields is ever null;
        // with no account chosen, accountNumber is sent empty.
        request.accountNumber = accountNumber != null ? accountNumber : "";
        request.pdfHeaderInfo = pdfHeaderInfo != null ? pdfHeaderInfo : "";
        request.pdfBodyInfo = pdfBodyInfo != null ? pdfBodyInfo : "";
        return request;
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
        // A null response, result or content list leaves umbracoContentList null, so no CMS text
        // appears and no error is shown.
        if(responseContentGroup != null && responseContentGroup.getResult() != null &&
                responseContentGroup.getResult().getContent() != null) {
            umbracoContentList = responseContentGroup.getResult().getContent();
            populateUmbracoContent();
        }
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj error) {
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void showLoading() {
        // Without an attached activity no dialog is shown, though later callbacks still call
        // dismiss.
        if (getActivity() != null) {
            progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
        }
    }

    @Override
    public void hideLoading() {
        progressDialogFragment.dismiss();
    }

    @Override
    public void onProductSelected(Object customerProduct) {
        // The cast assumes the chooser passes a CustomerProduct; a null number still overwrites
        // accountNumber, leaving the old details on screen while the next PDF request carries an
        // empty account.
        accountNumber = ((CustomerProduct) customerProduct).getNumber();
        if (accountNumber != null) {
            accountNumberTv.setText(accountNumber);
            // This path shows no dialog, yet both details callbacks call hideLoading.
            voidChequeDetailsPresenter.getVoidChequeDetails(COMPONENT_TAG, new VoidChequeDetailsRequest(accountNumber));
        }
    }

    @Override
    public void onGetVoidChequeDetailsSuccess(int requestId, ResponseObjectResult<VoidChequeDetailsResponse> responseObjectResult) {
        // A null response skips populating, and the dialog is hidden either way.
        if (responseObjectResult != null)
            populateChequeDetails(responseObjectResult);

        hideLoading();
    }

    @Override
    public void onGetVoidChequeDetailsFailed(int requestId, String message, ErrorObj error) {
        showDialogTopErrorMessageNoTitle(message);
        hideLoading();
    }


    @Override
    public void onGenerateVoidChequePDFSuccess(int requestId, ResponseBase64 responseBase64) {
        if (responseBase64 != null) {
            // Example: with account 12345 and a context, the path becomes the app's external
            // Documents directory plus "/12345.pdf".
            String fileName = String.valueOf(new DateTime().getMillis());
            // Without a selected account the file is named after the current time
            if (accountNumber != null)
                fileName = accountNumber;
            String filePath;
            // With a context the file goes to app-specific external storage; without one, to the
            // root of shared external storage.
            if (getContext() != null) {
                ContextWrapper contextWrapper = new ContextWrapper(getContext());
                filePath = contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                        .toString()
                        + "/" + fileName + ".pdf";
            } else
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + fileName + ".pdf";

            if (getActivity() != null) {
                // The response and target path go to PDFUtils together with the activity; without
                // an activity nothing is written or opened, but the dialog is still hidden below.
                PDFUtils.decryptByteOpenPDF(getActivity(), responseBase64, filePath);
            }
        }
        hideLoading();
    }

    @Override
    public void onGenerateVoidChequePDFFailed(int requestId, String message, ErrorObj error) {
        // The dialog is dismissed before the error message is shown.
        hideLoading();
        showDialogTopErrorMessageNoTitle(message);
    }
}
