/*
 * Builds the share menu shown inside the shortcuts page. ShortcutsPageArgs arrives through the
 * arguments Bundle, and onCreateView turns its list of share options into icon-and-label buttons.
 * The PDF and system-share buttons call the PdfEmailUtils generator chosen by pdfType. The email
 * button opens a dialog that checks the address with a regex, then sets it on the configured email
 * object and sends it. actualMenuType remembers the last PDF choice so it can be run again once
 * write-storage permission is granted.
 */
package ca.com.melvono.celero.newbase.components.shortcuts;

import android.content.pm.PackageManager;
import android.obledor.com.uicomponents.dialog.CustomEditTextDialog;
import android.obledor.com.uicomponents.divider.ListDividerDecoration;
import android.obledor.com.uicomponents.editTextView.EbkEditText;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.rules.RegexValidationConstraint;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.ScreenMenuShareAdapter;
import ca.com.melvono.celero.components.bottomMenu.PdfEmailUtils;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailAttachmentObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.objects.ActionIconLabelObj;
import ca.com.melvono.celero.utils.PermissionsUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ShortcutsShareFragment extends PdfEmailUtils {

    private static final String SHORTCUT_PAGE_ARGS_TAG = "SHORTCUT_PAGE_ARGS_TAG";

    public static final String TAG = ShortcutsShareFragment.class.getSimpleName();

    private SuperRecyclerView superRecyclerView;

    /**
     * Stays null until a PDF or system-share button is tapped; the email button never sets it.
     */
    private FloatingActionShortcutsManager.BottomBarButtonType actualMenuType;

    private ShortcutsFragment.ShortcutsPageArgs shortcutsPageArgs;

    public static ShortcutsShareFragment newInstance(ShortcutsFragment.ShortcutsPageArgs shortcutsPageArgs) {
        ShortcutsShareFragment fragment = new ShortcutsShareFragment();
        Bundle args = new Bundle();
        // ShortcutsPageArgs is Serializable; onCreate reads it back under the same key.
        args.putSerializable(SHORTCUT_PAGE_ARGS_TAG, shortcutsPageArgs);
        fragment.setArguments(args);
        return fragment;
    }

    private void setShareEmailMenuUI(String email) {
        // A null emailType throws NullPointerException here; any other email type does nothing.
        switch (shortcutsPageArgs.getEmailType()) { // EMAIL SHARE FUNCTION
            case AttachmentEmail:
                EmailAttachmentObject emailAttachmentObject = shortcutsPageArgs.getAttachmentEmailObject();
                // Sets the address on the object held in the page args itself, so it stays there
                // after this call.
                emailAttachmentObject.setEmailTo(email);
                sendEmailAttachment(emailAttachmentObject);
                break;
            case OperationEmail:
                EmailOperationObject emailOperationObject = shortcutsPageArgs.getOperationEmailObject();
                emailOperationObject.setEmailTo(email);
                sendEmailOperation(emailOperationObject);
                break;
        }
    }

    private void setShareMenuUI() {
        // With a null or empty option list no adapter is set, and the recycler stays empty.
        if (shortcutsPageArgs.getListShareOptions() != null && !shortcutsPageArgs.getListShareOptions().isEmpty()) {
            ArrayList<ActionIconLabelObj> buttons = new ArrayList<>();
            // Set Buttons
            for (FloatingActionShortcutsManager.BottomBarButtonType buttonType : shortcutsPageArgs.getListShareOptions()) { // Button Type
                ActionIconLabelObj buttonObj;
                // Each case gives the button its icon, its label and the action that runs on
                // click.
                switch (buttonType) {
                    case SharePDF:
                        buttonObj = new ActionIconLabelObj(R.drawable.pdf_icon, getString(R.string.bottom_menu_share_check_pdf), view -> {
                            // Stores the tapped type so onRequestPermissionsResult can repeat the
                            // same action.
                            actualMenuType = buttonType;
                            // false selects the PDF action, while the system-share button passes
                            // true; generators receive the flag unchanged.
                            setSharePDFMenuUI(false);
                        });
                        break;
                    case ShareSystem:
                        buttonObj = new ActionIconLabelObj(R.drawable.ic_bb_more_active, getString(R.string.general_share), view -> {
                            actualMenuType = buttonType;
                            setSharePDFMenuUI(true);
                        });
                        break;
                    case ShareEmail:
                        buttonObj = new ActionIconLabelObj(R.drawable.ic_email,
                                getString(R.string.general_email),
                                view -> {
                                            // Cancelling does nothing; the dialog is dismissed
                                            // without sending.
                                            CustomEditTextDialog.DialogCallback dialogCallback = new CustomEditTextDialog.DialogCallback() {
                                                @Override
                                                public void onCancel() {
                                                }

                                                @Override
                                                public void onConfirm(String result) {
                                                    // result is the text the dialog confirms, used as
                                                    // the recipient address.
                                                    setShareEmailMenuUI(result);
                                                }
                                            };

                                            CustomEditTextDialog cedPassword = CustomEditTextDialog.newInstance(EbkEditText.InputType.email,
                                                    getResources().getString(R.string.general_email),
                                                    null,
                                                    getResources().getString(R.string.general_email_adress),
                                                    getResources().getString(R.string.error_invalid_email),
                                                    getResources().getString(R.string.general_send),
                                                    getResources().getString(R.string.celero_cancel), dialogCallback);

                                            final RegexValidationConstraint emailConstraint =
                                                    new RegexValidationConstraint(Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2," + 6 + "}"), getResources().getString(R.string.error_invalid_email));

                                            ArrayList<Constraint> constraintList = new ArrayList<>();
                                            constraintList.add(emailConstraint);

                                            ConstraintValidator validator = new ConstraintValidator(constraintList);
                                            cedPassword.setGenericValidator(validator);
                                            // Shown through the child manager, so the dialog
                                            // belongs to this fragment.
                                            cedPassword.show(getChildFragmentManager(), CustomEditTextDialog.TAG);
                                        }
                        );
                        break;
                    default:
                        // Skips unknown option types, so buttonObj is only added once it has been
                        // assigned.
                        continue;
                }

                buttons.add(buttonObj);
            }
            ScreenMenuShareAdapter buttonAdapter = new ScreenMenuShareAdapter(getContext(), buttons, true);
            superRecyclerView.setAdapter(buttonAdapter);
        }
    }

    private void setSharePDFMenuUI(boolean isDefaultSystemShare) { // PDF SHARE CLICK
        // A null pdfType throws NullPointerException; other PDF types do nothing.
        switch (shortcutsPageArgs.getPdfType()) { // PDF SHARE FUNCTION
            case DetailsPDF:
                generateDocumentDetailsPDF(shortcutsPageArgs.getDetailsPDFObject(), isDefaultSystemShare);
                break;
            case TransactionsPDF:
                generateDocumentTransactionsPDF(shortcutsPageArgs.getTransactionPDFObject(), isDefaultSystemShare);
                break;
            case OperationPDF:
                // The operation PDF is built from the ID alone, not from a prepared object.
                generateDocumentOperationPDF(shortcutsPageArgs.getOperationID(), isDefaultSystemShare);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // newInstance puts the page args under this key; this is the only place the field is
            // assigned.
            shortcutsPageArgs = (ShortcutsFragment.ShortcutsPageArgs) getArguments().getSerializable(SHORTCUT_PAGE_ARGS_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a SuperRelativeLayout for this cast to work.
        SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_bottom_tabs_menu, container, false);

        view.hideLoadingView();

        superRecyclerView = view.findViewById(R.id.recycler_view);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));

        // This fragment never shows the empty view again.
        view.findViewById(R.id.empty_view).setVisibility(View.GONE);

        setShareMenuUI();

        return view;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // The base class gets the result first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionsUtils.REQUEST_WRITE_EXTERNAL_STORAGE:
                // A request that was interrupted gives empty arrays, so the length check comes
                // before reading grantResults[0].
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && actualMenuType != null) {
                    // ShareEmail never reaches this point, because it does not set actualMenuType.
                    switch (actualMenuType) {
                        case SharePDF:
                            setSharePDFMenuUI(false);
                            break;
                        case ShareSystem:
                            setSharePDFMenuUI(true);
                            break;
                    }
                }
                break;
        }
    }

    public enum PDFStatementsType {
        /**
         * Numeric ids run from 0 to 6 in declaration order; id() and fromId convert between them.
         */
        PDFStatementsTypeCard(0),
        PDFStatementsTypeCheckingAccount(1),
        PDFStatementsTypeSavingAccount(2),
        PDFStatementsTypeCreditAccount(3),
        PDFStatementsTypeCardAccount(4),
        PDFStatementsTypeCheque(5),
        PDFStatementsTypeFinancingPlan(6);

        private int mValue;

        PDFStatementsType(int value) {
            this.mValue = value;
        }

        /**
         * An unknown id falls back to PDFStatementsTypeCard: fromId(3) returns
         * PDFStatementsTypeCreditAccount, while fromId(9) returns PDFStatementsTypeCard, the same
         * as fromId(0).
         */
        public static PDFStatementsType fromId(int value) {
            for (PDFStatementsType operationType : values()) {
                if (operationType.mValue == value) {
                    return operationType;
                }
            }
            return PDFStatementsTypeCard;
        }

        public int id() {
            return this.mValue;
        }
    }
}
