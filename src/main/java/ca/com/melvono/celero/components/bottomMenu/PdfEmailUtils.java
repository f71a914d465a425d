/*
 * Turns server-built PDFs into local files the user can open or share, and sends documents by
 * email, acting as the view for three presenters. A caller picks a generate method, which records
 * whether to share or view and which identifier later names the file, then hands a request to the
 * core or custom PDF presenter. The presenter answers through the success or failure callbacks
 * here. Success callbacks pass the Base64 body to openPdf, which writes it to internal storage and
 * starts either a share chooser or a viewer through a FileProvider URI. The email methods follow
 * the same presenter-and-callback path and end in a top success or error dialog.
 */
package ca.com.melvono.celero.components.bottomMenu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.ProgressDialogFragment;
import ca.com.melvono.celero.components.bottomMenu.enums.DocumentFormatType;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailAttachmentObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountTransactionObject;
import ca.com.melvono.celero.components.bottomMenu.pdfCustom.PDFCustomDocumentPresenter;
import ca.com.melvono.celero.components.bottomMenu.pdfCustom.PDFCustomDocumentsView;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.pdfCustom.PDFDocumentTransactionsObject;
import ca.com.melvono.celero.objects.pdfCustom.PDFInput;

import com.obledor.android.core.features.presenters.email.EmailDocumentsPresenter;
import com.obledor.android.core.features.presenters.pdf.PDFDocumentsPresenter;
import com.obledor.android.core.features.views.email.EmailDocumentsView;
import com.obledor.android.core.features.views.pdf.PDFDocumentsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.pdf.PDFDocumentDetailsInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentOperationInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.email.EmailDocumentAttachmentInput;
import com.obledor.android.core.model.network.objects.email.EmailDocumentOperationInput;
import com.obledor.android.core.model.network.objects.generic.CoreAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.core.utils.LogUtils;

import org.joda.time.DateTime;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import moxy.presenter.InjectPresenter;

public class PdfEmailUtils extends NewBaseFragment implements EmailDocumentsView, PDFDocumentsView, PDFCustomDocumentsView {

    private static final String TAG = PdfEmailUtils.class.getSimpleName();
    /**
     * Every request input carries this tag, which is the class's hash code, so all instances of
     * this fragment share the same value.
     */
    private static final Integer COMPONENT_TAG = PdfEmailUtils.class.hashCode();

    @InjectPresenter
    EmailDocumentsPresenter emailDocumentsPresenter;
    @InjectPresenter
    PDFDocumentsPresenter pdfDocumentsPresenter;
    @InjectPresenter
    PDFCustomDocumentPresenter pdfCustomDocumentPresenter;

    /**
     * Written by each generate method and read later by openPdf, so with two requests in flight
     * the earlier file is handled with the later call's share or view choice.
     */
    private boolean isShareSystem;
    /**
     * Set only by generateDocumentTransactionsPDF, but used as the file name by both the
     * transactions and the details success callbacks.
     */
    private String accountNumber;
    private String operationId;
    private Context context;
    /**
     * Created in onCreate, and both showLoading and hideLoading use it, so neither may run before
     * onCreate.
     */
    private ProgressDialogFragment progressDialogFragment;

    private void showSendEmailError() {
        showDialogTopErrorMessage(getResources().getString(R.string.dialog_send_email_failed_message));
    }

    /**
     * Unlike the other two generate methods, this one leaves accountNumber and operationId
     * untouched, so the file name is settled later in onGenerateDocumentDetailsPdfSuccess.
     */
    public void generateDocumentDetailsPDF(PDFAccountDetailsObject accountDetailsObject, Boolean isShareSystem) {
        this.isShareSystem = isShareSystem;
        NetworkService.cleanResponseFromCache("private/documents/generateDocument");
        pdfDocumentsPresenter.generateDocumentDetailsPdf(new PDFDocumentDetailsInput(
                COMPONENT_TAG,
                null,
                accountDetailsObject.getElements(),
                accountDetailsObject.getOperationNumber(),
                accountDetailsObject.getTitle(),
                ""));
    }

    public void generateDocumentOperationPDF(String operationID, Boolean isShareSystem) {
        // Kept so onGenerateDocumentOperationPdfSuccess can name the file after it; for example,
        // operation A1 becomes A1.pdf in internal storage.
        this.operationId = operationID;
        this.isShareSystem = isShareSystem;
        String customer = SessionInformation.getSingleton().getCustomerName();
        pdfDocumentsPresenter.generateDocumentOperationPdf(new PDFDocumentOperationInput(
                COMPONENT_TAG,
                null,
                operationID,
                customer));
    }

    public void generateDocumentTransactionsPDF(PDFAccountTransactionObject accountTransactionObject, Boolean isShareSystem) {
        accountNumber = accountTransactionObject.getAccountNumber();
        this.isShareSystem = isShareSystem;

        // Checking-account statements go to the custom presenter with a PDFInput that holds only
        // the account and the dates. Every other type goes to the core presenter, which also
        // receives the title, page index and page size.
        if (BottomTabsMenuShareFragment.PDFStatementsType.PDFStatementsTypeCheckingAccount.id() == accountTransactionObject.getType().id()) {

            PDFDocumentTransactionsObject documentTransactionsObject = new PDFDocumentTransactionsObject();
            // Format and type are stored as numeric ids, with the type taken from the same enum
            // value just compared.
            documentTransactionsObject.format = DocumentFormatType.PDF.id();
            documentTransactionsObject.type = accountTransactionObject.getType().id();

            PDFInput pdfInput = new PDFInput();
            pdfInput.account = accountNumber;
            pdfInput.startDate = DateUtils.getDateStringToServer(accountTransactionObject.getStartDate());
            pdfInput.endDate = DateUtils.getDateStringToServer(accountTransactionObject.getEndDate());
            documentTransactionsObject.input = pdfInput;
            pdfCustomDocumentPresenter.generateDocumentPDF(documentTransactionsObject);
        } else {
            CoreAccountTransactionsInput input = new CoreAccountTransactionsInput(accountTransactionObject.getAccountNumber(),
                    DateUtils.getDateStringToServer(accountTransactionObject.getStartDate()),
                    DateUtils.getDateStringToServer(accountTransactionObject.getEndDate()),
                    accountTransactionObject.getPageIndex(),
                    accountTransactionObject.getPageSize(),
                    null);

            pdfDocumentsPresenter.generateDocumentTransactionsPdf(new PDFDocumentTransactionsInput(
                    COMPONENT_TAG,
                    null,
                    accountTransactionObject.getTitle(),
                    accountTransactionObject.getType().id(),
                    input));
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void hideLoading() {
        progressDialogFragment.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialogFragment = ProgressDialogFragment.newInstance();
    }

    @Override
    public void onGenerateDocumentDetailsPdfFailed(String s, ErrorObj errorObj) {
        showPdfError();
    }

    @Override
    public void onGenerateDocumentDetailsPdfSuccess(ResponseBase64 responseBase64) {
        // A null response ends here with no error shown and no file written.
        if (responseBase64 != null) {

            DateTime timestampDate = new DateTime();
            String name = String.valueOf(timestampDate.getMillis());

            // With no earlier transactions request, the name falls back to the current epoch
            // milliseconds. Because that value is stored in accountNumber, later details PDFs from
            // this fragment reuse the same name and overwrite that file.
            if (accountNumber == null) {
                accountNumber = name;
            }
            if (getContext() != null) {
                // String.format takes this String array as its varargs Object array, so both
                // entries fill the two placeholders; storage path /files and account 123 give
                // /files/123.pdf.
                String[] path = {FileUtils.getInternalStoragePath(), accountNumber};
                openPdf(responseBase64, String.format("%s/%s.pdf", path));
            } else
                showPdfError();
        }
    }

    @Override
    public void onGenerateDocumentOperationPdfFailed(String s, ErrorObj errorObj) {
        showPdfError();
    }

    @Override
    public void onGenerateDocumentOperationPdfSuccess(ResponseBase64 responseBase64) {
        // A null response is ignored silently, as in the other success callbacks.
        if (responseBase64 != null)
            openPdf(responseBase64, String.format("%s/%s.pdf", new Object[]{FileUtils.getInternalStoragePath(), operationId}));
    }

    @Override
    public void onGenerateDocumentTransactionsPdfFailed(String s, ErrorObj errorObj) {
        showPdfError();
    }

    @Override
    public void onGenerateDocumentTransactionsPdfSuccess(ResponseBase64 responseBase64) {
        // The account number recorded by generateDocumentTransactionsPDF names the file, so two
        // statements for the same account overwrite one file.
        if (responseBase64 != null)
            openPdf(responseBase64, String.format("%s/%s.pdf", new Object[]{FileUtils.getInternalStoragePath(), accountNumber}));
    }

    @Override
    public void onSendEmailOperationFailed(String errorMessage, ErrorObj errorObj) {
        showSendEmailError();
    }

    @Override
    public void onSendEmailOperationSuccess(ResponseGeneric result) {
        // A null result shows nothing, while a result whose flag is false is treated like a failed
        // call.
        if (result != null) {
            if (result.getResult())
                showDialogTopSuccessMessage(getResources().getString(R.string.dialog_send_email_success_message));
            else
                showSendEmailError();
        }
    }

    @Override
    public void onSendEmailWithAttachmentFailed(String errorMessage, ErrorObj errorObj) {
        showSendEmailError();
    }

    @Override
    public void onSendEmailWithAttachmentSuccess(ResponseGeneric result) {
        if (result != null) {
            if (result.getResult())
                showDialogTopSuccessMessage(getResources().getString(R.string.dialog_send_email_success_message));
            else
                showSendEmailError();
        }
    }

    /**
     * The caller chooses the path, and whatever file already sits there is truncated and replaced
     * by the new PDF.
     */
    public void openPdf(ResponseBase64 responseBase64, String path) {

        String pdfBase64 = responseBase64.getBase64Result();

        if (pdfBase64 == null) {
            showPdfError();
            return;
        }

        Intent intent;
        // Flag 0 is Base64.DEFAULT, which accepts line breaks in the encoded text; malformed text
        // makes decode throw IllegalArgumentException.
        byte[] pdfAsBytes = Base64.decode(pdfBase64, 0);

        File pdfFile = new File(path);


        // Write failures are logged and shown as a PDF error; the method then stops before the
        // share or view step.
        try (OutputStream os = new FileOutputStream(pdfFile)) {
            os.write(pdfAsBytes);
            os.flush();

        } catch (FileNotFoundException e) {
            LogUtils.e(TAG, "FileNotFoundException: " + e);
            showPdfError();
            return;

        } catch (IOException e) {
            LogUtils.e(TAG, "IOException: " + e);
            showPdfError();
            return;
        }

        // Share mode attaches the file as EXTRA_STREAM and wraps the intent in a chooser. The
        // read-URI grant lets the receiving app open the content URI, because the file itself sits
        // in this app's internal storage.
        if (isShareSystem) {
            intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // The authority is the package name plus .provider. It must match a FileProvider
            // declared in the manifest with a path covering internal storage, or getUriForFile
            // throws IllegalArgumentException.
            if (getActivity() != null)
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", pdfFile));

            try {
                intent = Intent.createChooser(intent, "Share PDF file");
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_install_pdf_reader), Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            // View mode opens the URI with ACTION_VIEW; with no attached activity it shows the
            // install-a-reader message instead of starting anything.
            try {
                if (getActivity() != null)
                    intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", pdfFile));
                else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_install_pdf_reader), Toast.LENGTH_LONG).show();
                    return;
                }
                // setFlags replaces any flags already on the intent before the read grant is
                // added, leaving exactly these two set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_install_pdf_reader), Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Both modes end here, and if no installed app handles the intent, the user is asked to
        // install a PDF reader.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_install_pdf_reader), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The elements, address and title from the object go into one attachment request tagged with
     * COMPONENT_TAG; its outcome arrives in onSendEmailWithAttachmentSuccess or
     * onSendEmailWithAttachmentFailed.
     */
    public void sendEmailAttachment(EmailAttachmentObject emailAttachmentObject) {
        emailDocumentsPresenter.sendEmailWithAttachment(new EmailDocumentAttachmentInput(COMPONENT_TAG, null,
                emailAttachmentObject.getElements(),
                emailAttachmentObject.getEmailTo(),
                "", emailAttachmentObject.getTitle()
        ));
    }

    /**
     * Only the address and operation id are sent; the outcome arrives in
     * onSendEmailOperationSuccess or onSendEmailOperationFailed.
     */
    public void sendEmailOperation(EmailOperationObject emailOperationObject) {
        emailDocumentsPresenter.sendOperationEmail(new EmailDocumentOperationInput(COMPONENT_TAG, null,
                emailOperationObject.getEmailTo(),
                emailOperationObject.getOperationID()));

    }

    @Override
    public void showLoading() {
        // Skipped when the fragment is detached, since the dialog needs the activity's fragment
        // manager.
        if (getActivity() != null)
            progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    public void showPdfError() {
        showDialogTopErrorMessage(getResources().getString(R.string.error_generating_pdf));
    }

}
