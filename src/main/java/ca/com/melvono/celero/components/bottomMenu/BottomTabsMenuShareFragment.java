package ca.com.melvono.celero.components.bottomMenu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.obledor.com.uicomponents.editTextView.EbkEditText;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.rules.RegexValidationConstraint;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.ScreenMenuShareAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailAttachmentObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountTransactionObject;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.objects.ActionIconLabelObj;
import ca.com.melvono.celero.pvt.transactions.CeleroEditTextDialogFragment;
import ca.com.melvono.celero.utils.PermissionsUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

/*
 *  Fragment that extends <code>PdfEmailUtils</code> and shows the share options (PDF, system share, email).
 *
 *  Methods:
 *         <code>setShareMenuUI()</code> (initialize views).
 *         <code>setSharePDFMenuUI()</code> (generate the PDF, optionally sharing it through the system).
 *         <code>setShareEmailMenuUI()</code> (initialize email sharing method).
 *         <code>onRequestPermissionsResult()</code> (handles the external storage write permission result and then calls <code>setSharePDFMenuUI()</code> for the pending option).
 */
public class BottomTabsMenuShareFragment extends PdfEmailUtils {

    /*
     *  Constant that stores the fragment name as a class.
     */
    public static final String TAG = BottomTabsMenuShareFragment.class.getSimpleName();
    /*
     *  Bundle argument keys.
     */
    private static final String PDF_TYPE_TAG = "PDF_TYPE_TAG";
    /**
     * Keys must match between newInstance and getBundleArguments.
     */
    private static final String EMAIL_TYPE_TAG = "EMAIL_TYPE_TAG";
    private static final String OPERATION_ID_TAG = "OPERATION_ID_TAG";
    private static final String PDF_DETAILS_OBJECT_TAG = "PDF_DETAILS_OBJECT_TAG";
    private static final String PDF_TRANSACTION_OBJECT_TAG = "PDF_TRANSACTION_OBJECT_TAG";
    private static final String EMAIL_OPERATION_OBJECT_TAG = "EMAIL_OPERATION_OBJECT_TAG";
    private static final String EMAIL_ATTACHMENT_OBJECT_TAG = "EMAIL_ATTACHMENT_OBJECT_TAG";
    private static final String SHARE_OPTIONS_LIST_TAG = "SHARE_OPTIONS_LIST_TAG";
    /*
     *  Type of PDF to generate.
     */
    private BottomTabsController.BottomBarPDFType pdfType;
    /*
     *  Type of email to send.
     */
    private BottomTabsController.BottomBarEmailType emailType;
    /*
     *  Id of the operation used to generate the operation PDF.
     */
    private String operationID;
    /*
     *  Data used to generate the account details PDF.
     */
    private PDFAccountDetailsObject detailsPDFObject;
    /*
     *  Data used to generate the account transactions PDF.
     */
    private PDFAccountTransactionObject transactionPDFObject;
    /*
     *  Data used to send the operation email.
     */
    private EmailOperationObject operationEmailObject;
    /*
     *  Data used to send the email with attachment.
     */
    private EmailAttachmentObject attachmentEmailObject;
    /*
     *  Share options to display.
     */
    private ArrayList<BottomTabsController.BottomBarButtonType> listShareOptions;
    /*
     *  SuperRecyclerView that is used to store the RecyclerView that displays the options as a list.
     */
    private SuperRecyclerView superRecyclerView;
    /*
     *  actualMenuType is a BottomBarButton that stores the current type used in onRequestPermissionsResult() method to make different PDF generations.
     */
    private BottomTabsController.BottomBarButtonType actualMenuType;

    /**
     * Retrieves the parameters sent when the fragment instance was created.
     * @param bundle Bundle that contains the fragment arguments
     */
    private void getBundleArguments(Bundle bundle) {
        // A field is only assigned when its key holds a non-null value. Absent arguments leave
        // fields null, so later switches on pdfType or emailType need them set.
        if (bundle.getSerializable(PDF_TYPE_TAG) != null) {
            pdfType = (BottomTabsController.BottomBarPDFType) bundle.getSerializable(PDF_TYPE_TAG);
        }

        if (bundle.getSerializable(EMAIL_TYPE_TAG) != null) {
            emailType = (BottomTabsController.BottomBarEmailType) bundle.getSerializable(EMAIL_TYPE_TAG);
        }

        if (bundle.getString(OPERATION_ID_TAG) != null) {
            operationID = bundle.getString(OPERATION_ID_TAG);
        }

        if (bundle.getSerializable(PDF_DETAILS_OBJECT_TAG) != null) {
            detailsPDFObject = (PDFAccountDetailsObject) bundle.getSerializable(PDF_DETAILS_OBJECT_TAG);
        }

        if (bundle.getSerializable(PDF_TRANSACTION_OBJECT_TAG) != null) {
            transactionPDFObject = (PDFAccountTransactionObject) bundle.getSerializable(PDF_TRANSACTION_OBJECT_TAG);
        }

        if (bundle.getSerializable(EMAIL_OPERATION_OBJECT_TAG) != null) {
            operationEmailObject = (EmailOperationObject) bundle.getSerializable(EMAIL_OPERATION_OBJECT_TAG);
        }

        if (bundle.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG) != null) {
            attachmentEmailObject = (EmailAttachmentObject) bundle.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG);
        }

        if (bundle.getSerializable(SHARE_OPTIONS_LIST_TAG) != null) {
            // Share options travel as integer ids and are mapped back here. The order of the list
            // is the order of the menu rows, and a repeated id gives a repeated row.
            ArrayList<Integer> shareOptionsList = (ArrayList<Integer>) bundle.getSerializable(SHARE_OPTIONS_LIST_TAG);
            if (shareOptionsList != null) {
                listShareOptions = new ArrayList<>();
                for (Integer id : shareOptionsList) {
                    listShareOptions.add(BottomTabsController.BottomBarButtonType.fromId(id));
                }
            }
        }
    }

    /**
     * Public method used to create an instance of this fragment
     * @param pdfType Type of PDF file to be generated
     * @param emailType Type of email to be sent
     * @param operationID Operation id
     * @param detailsPDFObject Account details PDF data
     * @param transactionPDFObject Account transactions PDF data
     * @param operationEmailObject Operation email data
     * @param attachmentEmailObject Attachment email data
     * @param listShareOptions Ids of the share options to display
     * @return BottomTabsMenuShareFragment instance
     */
    public static BottomTabsMenuShareFragment newInstance(
            BottomTabsController.BottomBarPDFType pdfType,
            BottomTabsController.BottomBarEmailType emailType,
            String operationID,
            PDFAccountDetailsObject detailsPDFObject,
            PDFAccountTransactionObject transactionPDFObject,
            EmailOperationObject operationEmailObject,
            EmailAttachmentObject attachmentEmailObject,
            ArrayList<Integer> listShareOptions) {
        // Any argument may be null. Only the data object that matches pdfType or emailType has to
        // be set for the options shown.
        BottomTabsMenuShareFragment menuAccountFragment = new BottomTabsMenuShareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PDF_TYPE_TAG, pdfType);
        bundle.putSerializable(EMAIL_TYPE_TAG, emailType);
        bundle.putString(OPERATION_ID_TAG, operationID);
        bundle.putSerializable(PDF_DETAILS_OBJECT_TAG, detailsPDFObject);
        bundle.putSerializable(PDF_TRANSACTION_OBJECT_TAG, transactionPDFObject);
        bundle.putSerializable(EMAIL_OPERATION_OBJECT_TAG, operationEmailObject);
        bundle.putSerializable(EMAIL_ATTACHMENT_OBJECT_TAG, attachmentEmailObject);
        bundle.putSerializable(SHARE_OPTIONS_LIST_TAG, listShareOptions);
        menuAccountFragment.setArguments(bundle);
        return menuAccountFragment;
    }

    /**
     * Method used to send the requested email. Checks the previously received email type, sets the recipient on the corresponding object and sends it.
     * @param email Recipient email address
     */
    private void setShareEmailMenuUI(String email) {
        // emailType must be non-null here, because switching on a null enum throws
        // NullPointerException. The object matching the type must also be set, since setEmailTo is
        // called on it.
        switch (emailType) {
            case AttachmentEmail:
                attachmentEmailObject.setEmailTo(email);
                sendEmailAttachment(attachmentEmailObject);
                break;
            case OperationEmail:
                operationEmailObject.setEmailTo(email);
                sendEmailOperation(operationEmailObject);
                break;
        }
    }

    /**
     * Method that receives the all the share options and retrieves the ones that are going to be seen by the user.
     */
    private void setShareMenuUI() {
        // With no options, no adapter is set. The empty view stays hidden because onCreateView
        // sets it to GONE.
        if (listShareOptions != null && !listShareOptions.isEmpty()) {
            //Create list of objects to iterate in view
            ArrayList<ActionIconLabelObj> shareOptionsList = new ArrayList<>();
            //Create and add the corresponding object to the list for each share option
            for (final BottomTabsController.BottomBarButtonType type : listShareOptions) {
                // Button types other than these three add no row.
                switch (type) {
                    case ShareEmail:
                        shareOptionsList.add(new ActionIconLabelObj(R.drawable.ic_email,
                                getString(R.string.general_email),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        final CeleroEditTextDialogFragment.CeleroEditTextPopUpConfirmInterface receiveEmailInterface = new CeleroEditTextDialogFragment.CeleroEditTextPopUpConfirmInterface() {
                                            @Override
                                            public void onConfirm(String data) {
                                                setShareEmailMenuUI(data);
                                            }
                                        };

                                        CeleroEditTextDialogFragment editEmailDialogFragment = CeleroEditTextDialogFragment.createCeleroEditTextDialogFragment(EbkEditText.InputType.email, getResources().getString(R.string.general_email), getResources().getString(R.string.general_email_adress), getResources().getString(R.string.error_invalid_email), getResources().getString(R.string.general_send), receiveEmailInterface);
                                        Constraint emailConstraint = new RegexValidationConstraint(Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}"), getResources().getString(R.string.error_invalid_email));
                                        ArrayList<Constraint> constraints = new ArrayList<>();
                                        constraints.add(emailConstraint);
                                        editEmailDialogFragment.setGenericValidator(new ConstraintValidator(constraints));
                                        editEmailDialogFragment.show(getFragmentManager(), CeleroEditTextDialogFragment.TAG);
                                    }
                                }
                        ));
                        break;
                    case ShareSystem:
                        shareOptionsList.add(new ActionIconLabelObj(R.drawable.share_icon,
                                getString(R.string.general_share),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Runtime permission checks apply only from API 23. On
                                        // LOLLIPOP_MR1 and below, a declared permission is granted
                                        // at install, so the PDF is generated directly.
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            // Remembers the tapped option so
                                            // onRequestPermissionsResult can resume the same
                                            // action. Request code 5 must match the case handled
                                            // there.
                                            actualMenuType = type;
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionsUtils.REQUEST_WRITE_EXTERNAL_STORAGE);
                                        } else {
                                            setSharePDFMenuUI(true);
                                        }
                                    }
                                }
                        ));
                        break;
                    case SharePDF:
                        shareOptionsList.add(new ActionIconLabelObj(R.drawable.pdf_icon,
                                getString(R.string.bottom_menu_share_check_pdf),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same permission flow as the system share option, but the
                                        // PDF is generated without being shared through the
                                        // system.
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            actualMenuType = type;
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionsUtils.REQUEST_WRITE_EXTERNAL_STORAGE);
                                        } else {
                                            setSharePDFMenuUI(false);
                                        }
                                    }
                                }
                        ));
                        break;
                }
            }

            //Use the adapter and populate the recycler view
            ScreenMenuShareAdapter screenMenuShareAdapter = new ScreenMenuShareAdapter(getActivity(), shareOptionsList, true);
            // superRecyclerView must already be assigned, so this method must run after the view
            // lookup in onCreateView.
            superRecyclerView.setAdapter(screenMenuShareAdapter);
        }
    }

    /**
     * Method used to generate the PDF requested by the user, according to the previously received PDF type.
     * @param openWithSystem Whether the generated file is shared through the system.
     */
    private void setSharePDFMenuUI(boolean openWithSystem) {

        // pdfType must be non-null, and the data object or operation id for that type must be
        // present. An unlisted type does nothing.
        switch (pdfType) {
            case DetailsPDF:
                generateDocumentDetailsPDF(detailsPDFObject, openWithSystem);
                break;
            case TransactionsPDF:
                generateDocumentTransactionsPDF(transactionPDFObject, openWithSystem);
                break;
            case OperationPDF:
                generateDocumentOperationPDF(operationID, openWithSystem);
                break;
        }
    }

    /**
     * Overridden onCreate method that reads the arguments when they are not null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getBundleArguments(getArguments());
        }
    }

    /**
     * Overridden onCreateView method to inflate the fragment with the options that will used by the user.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        SuperRelativeLayout rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_bottom_tabs_menu, container, false);
        rootView.hideLoadingView();
        //Set recycler view
        superRecyclerView = rootView.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        superRecyclerView.setLayoutManager(mLayoutManager);
        superRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        //Set empty view
        View emptyView = rootView.findViewById(R.id.empty_view);
        // Hidden even when no share options exist, so an empty list shows a blank menu.
        emptyView.setVisibility(View.GONE);

        //Set share menu adapter
        setShareMenuUI();

        return rootView;
    }

    /**
     * Overridden method that according to the requested permission type, executes the corresponding action (PDF sharing).
     * @param requestCode Code of the requested permission.
     * @param permissions List of requested permissions.
     * @param grantResults Results of the permission check (Denied/Allowed).
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionsUtils.REQUEST_WRITE_EXTERNAL_STORAGE: {
                // An empty grantResults means the request was cancelled. Either cancellation or
                // denial does nothing, and the user must tap the option again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // actualMenuType is set only just before a permission request, so it holds the
                    // option that triggered code 5.
                    switch (actualMenuType) {
                        case SharePDF:
                            setSharePDFMenuUI(false);
                            break;
                        case ShareSystem:
                            setSharePDFMenuUI(true);
                            break;
                    }
                }
            }
            break;
        }
    }

    /**
     * Statement PDF kinds with stable numeric ids from 0 to 6.
     */
    public enum PDFStatementsType {
        PDFStatementsTypeCard(0),
        PDFStatementsTypeCheckingAccount(1),
        PDFStatementsTypeSavingAccount(2),
        PDFStatementsTypeCreditAccount(3),
        PDFStatementsTypeCardAccount(4),
        PDFStatementsTypeCheque(5),
        PDFStatementsTypeFinancingPlan(6);

        private int mValue;

        PDFStatementsType(int value) {
            mValue = value;
        }

        /**
         * Unknown ids fall back to PDFStatementsTypeCard, so this never returns null. For example,
         * fromId(9) and fromId(0) both give PDFStatementsTypeCard.
         */
        public static PDFStatementsType fromId(int value) {
            for (PDFStatementsType val : values()) {
                if (val.mValue == value) {
                    return val;
                }
            }
            return PDFStatementsTypeCard;
        }

        /**
         * Inverse of fromId for ids 0 to 6.
         */
        public int id() {
            return mValue;
        }
    }
}
