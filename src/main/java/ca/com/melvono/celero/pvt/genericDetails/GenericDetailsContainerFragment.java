/*
 * Shows the detail screen for one financial record: a header with icon, description, amount,
 * status and created and updated lines, a list of label and value rows shown by a child fragment,
 * and a floating shortcut menu or a cancel button. The static factories put the record into the
 * argument Bundle under STATEMENT_TAG together with the noColor and hasBottomBar flags.
 * onCreateView binds the views and dispatches on the record's runtime type to one populate method,
 * which fills detailsList and items and ends in populateAccountsHeaders. formatBottomMenu then
 * reads the same fields, and onResume hands the lists to DetailsTransactionsAdapterFragment, so
 * population must come first.
 */
package ca.com.melvono.celero.pvt.genericDetails;

import android.content.Intent;
import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.button.FloatingActionObject;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.DetailsTransactionsAdapterFragment;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailAttachmentObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountTransactionObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.CloseDeleteGenericDialogInterface;
import ca.com.melvono.celero.interfaces.CloseGenericDialogInterface;
import ca.com.melvono.celero.interfaces.FavouritesInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.newbase.utils.OperationHelper;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.CardAccountStatement;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.objects.loanCalculation.LoanSimulationValues;
import ca.com.melvono.celero.pvt.payments.bills.BillPaymentOperationHelper;
import ca.com.melvono.celero.utils.FavouriteDetailsHelper;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.enums.RecurringFrequencyType;

import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Container fragment where the generic details fragment is added, populated from the statement object passed in the arguments.
 */
public class GenericDetailsContainerFragment extends NewBaseFragment implements CloseDeleteGenericDialogInterface, ImageLoadingListener {

    private static final String TAG = GenericDetailsContainerFragment.class.getSimpleName();
    /**
     * Bundle keys under which setFlags stores the two per-fragment flags; onCreateView reads them
     * back, using the current field values as defaults.
     */
    private static final String NO_COLOR_TAG = "noColor";
    private static final String HAS_BOTTOM_BAR_TAG = "hasBottomBar";

    /**
     * Transaction id compared in populateOperationWithHelper: an operation with this id gets no
     * created or last-updated text.
     */
    private static final int LoginTransactionID = 639;
    private static final int ChangePasswordWithCredentialsContactID = 2064;
    private static final int RenameAccountWithCredentials = 9;

    /**
     * Stored by setCloseInterface; the closeInterface callback of this class has an empty body.
     */
    private CloseGenericDialogInterface closeInterface;
    private SuperRelativeLayout rootView;
    /**
     * At most one of the statement fields below is set by onCreateView's type dispatch, and
     * formatBottomMenu relies on that when it tests them in a fixed order.
     */
    private CardTransaction statementCard;
    private AccountTransaction statementAccount;
    private Operation statementOperation;
    private ResponseLoanSimulation.ResponseLoanSimulationResult statementLoanCalculationResult;
    private LoanSimulationValues loanSimulationValues;
    private BillPaymentOperationHelper statementBillHelper;
    private OperationHelper statementNewOperationHelper;
    private ca.com.melvono.celero.utils.OperationHelper statementOperationHelper;
    private FavouriteDetailsHelper favouriteDetailsHelper;
    private CardAccountStatement statementCardAccount;
    private ChequeBook statementCheque;
    private CartTransactionItem statementCartTransactionItem;
    private EbkButton cancelButton;
    private FragmentManager fragmentManager;
    private SuperRelativeLayout detailsLayout;
    private LoanProduct loanProductSelected;
    private LoanPayment statementLoanPayment;
    /**
     * Rows shown by the child details fragment. The record populate methods replace it with a new
     * list, and the email attachment and PDF objects built in formatBottomMenu keep a reference to
     * it.
     */
    private ArrayList<ObjectDetailValue> detailsList;
    /**
     * Parallel lists of header text and the row index each header belongs to.
     * populateAccountsHeaders puts in one entry: an empty header at the current items value.
     */
    private ArrayList<String> headers;
    private ArrayList<Integer> headersIndexes;
    /**
     * Index of the last row added rather than a count: the populate methods start it at -1 and add
     * one per row, so six rows leave it at 5.
     */
    private int items;
    private ScheduledItem statementScheduledOrder;
    private OperationDetail statementOperationDetail;
    private String goToTag;
    private String title;
    private FrameLayout bottomMenuOperationsFavouritesFl;
    private final boolean isUseFavouriteButton = false;
    private boolean isSharePDF = false;
    private boolean isShareEmail = false;
    private boolean isShareSystem = false;
    private final boolean isOperationsButton = false;
    private String paymentFrequencyDescription;
    /**
     * Filled by formatBottomMenu and read by createNavigateToBottomMenu to configure the share
     * shortcuts; they stay null for records that get no share menu.
     */
    private FloatingActionShortcutsManager.BottomBarEmailType emailType = null;
    private FloatingActionShortcutsManager.BottomBarPDFType pdfType = null;
    private String operationID;
    private EmailAttachmentObject emailAttachmentObject = null;
    private EmailOperationObject emailOperationObject = null;
    private PDFAccountDetailsObject pdfAccountDetailsObject = null;
    private final PDFAccountTransactionObject pdfAccountTransactionObject = null;
    private String accountNumber;

    /**
     * Set per fragment by each factory that takes a nocolor flag. It is also stored in the
     * arguments Bundle, so a recreated fragment keeps its own value.
     */
    private Boolean noColor = false;
    /**
     * Per fragment like noColor. Only the two factories that take hasBottomBarNew change it.
     * formatBottomMenu reads it to decide whether a scheduled order gets the cancel button.
     */
    private Boolean hasBottomBar = true;
    private ImageView imageDescriptionOperationTransaction;
    private ImageView imageDescriptionOperationTransactionBackground;
    private TextView descriptionOperationTransaction;
    private TextView amountOperationTransaction;
    private TextView lastUpdateOperationTransaction;
    private TextView createdOperationTransaction;
    private TextView statusOperationTransaction;
    private String periodicity;

    // Empty constructor for fragment manager to properly recreate your fragment
    public GenericDetailsContainerFragment() {

    }

    /**
     * Appends one row with a resolved label and advances items. A null or empty value is shown as
     * a dash, so an end date that formats to an empty string still gets its row, with - as the
     * value.
     */
    private void addDetailList(int descriptionResId, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "-";
        }
        detailsList.add(new ObjectDetailValue(getString(descriptionResId), value));
        items++;
    }

    /**
     * Hides the status line for a null or empty description rather than leaving a blank line;
     * otherwise shows it with the given text.
     */
    private void checkAndSetStatus(String statusDescription) {
        if (statusDescription == null || statusDescription.isEmpty()) {
            statusOperationTransaction.setVisibility(View.GONE);
        } else {
            statusOperationTransaction.setVisibility(View.VISIBLE);
            statusOperationTransaction.setText(statusDescription);
        }
    }

    /**
     * Builds the share shortcut menu from the flags and share objects that formatBottomMenu has
     * just set, so it must run after them. Buttons are added in the order PDF, email, system, and
     * a button whose flag is false is left out.
     */
    private void createNavigateToBottomMenu() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> buttonsList = new ArrayList<>();
        if (isSharePDF) {
            buttonsList.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        }
        if (isShareEmail) {
            buttonsList.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        }
        if (isShareSystem) {
            buttonsList.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);
        }

        ApplicationPage applicationPage;
        // With a goToTag the page comes from the workflow and carries accountNumber in its
        // PageData; without one an empty ApplicationPage is built.
        if (goToTag != null) {
            applicationPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag(goToTag);
            applicationPage.setPageData(new PageData(null, null, accountNumber, null, null));
        } else {
            applicationPage = new ApplicationPage(null, 0, null, null, null);
        }

        // The shortcut arguments take the button list, a main button rotated by 90 degrees, the
        // PDF and email types, the operation id, pdfAccountDetailsObject,
        // pdfAccountTransactionObject and emailOperationObject; the last two slots are passed as
        // null.
        FloatingActionShortcutsManager floatingActionShortcutsManager =
                FloatingActionShortcutsManager.newInstance(
                        new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                                buttonsList,
                                EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                                pdfType,
                                emailType,
                                operationID,
                                pdfAccountDetailsObject,
                                pdfAccountTransactionObject,
                                emailOperationObject,
                                null,
                                null
                        ),
                        R.drawable.ic_sc_float_main_details);

        // showFloatingActionButton comes from the base fragment; onDestroy pairs it with
        // cleanFloatingActionButton.
        showFloatingActionButton(floatingActionShortcutsManager);
    }

    /**
     * Chooses the bottom controls from whichever statement field onCreateView set, testing them in
     * a fixed priority order. The three operation kinds get operation PDF and email sharing keyed
     * by their operation id, a favourite gets a single use shortcut, an account transaction gets a
     * details PDF and an attachment email built from detailsList, and anything else gets no
     * shortcut menu. Because the account branch captures detailsList, this must run after the
     * populate method.
     */
    private void formatBottomMenu() {

        if (statementOperation != null) {
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
            operationID = statementOperation.getOperationId();
            accountNumber = statementOperation.getAccountNumber();
            emailOperationObject = new EmailOperationObject(null, operationID);
        } else if (statementNewOperationHelper != null && statementNewOperationHelper.isToShowFloatActionButton()) {
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
            operationID = statementNewOperationHelper.getOperationId();
            accountNumber = statementNewOperationHelper.getAccountNumber();
            emailOperationObject = new EmailOperationObject(null, operationID);
        } else if (statementOperationHelper != null) {

            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF;
            // Reads the id and account from the wrapped Operation, so this path needs getOperation
            // to be non-null.
            operationID = statementOperationHelper.getOperation().getOperationId();
            accountNumber = statementOperationHelper.getOperation().getAccountNumber();
            emailOperationObject = new EmailOperationObject(null, operationID);
        } else if (favouriteDetailsHelper != null) {
            // Favourites skip the share flags and get a listed shortcut whose single button calls
            // useFavourite; the early return keeps createNavigateToBottomMenu from also running.
            List<FloatingActionObject> buttons = new ArrayList<>();
            buttons.add(new FloatingActionObject(R.drawable.ic_sc_float_favourite, R.string.general_use, this::useFavourite));
            FloatingActionShortcutsManager floatingActionShortcutsManager =
                    FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.ListedShortcutsPageArgs(buttons,
                            EbkMenuFloatingActionButton.MainButtonRotationType.Degress90),
                            R.drawable.ic_sc_float_main_details);
             showFloatingActionButton(floatingActionShortcutsManager);
             return;
        } else if (statementAccount != null) {
            isShareSystem = true;
            isShareEmail = true;
            isSharePDF = true;
            // Account rows go out as an email attachment and as a details PDF, both built from the
            // detailsList that populateAccounts filled and titled with the same account-details
            // string.
            emailType = FloatingActionShortcutsManager.BottomBarEmailType.AttachmentEmail;
            pdfType = FloatingActionShortcutsManager.BottomBarPDFType.DetailsPDF;
            accountNumber = statementAccount.getTransactionalAccountNumber();
            emailAttachmentObject = new EmailAttachmentObject(null, getString(R.string.my_accounts_details), detailsList);
            pdfAccountDetailsObject = new PDFAccountDetailsObject(detailsList, statementAccount.getTransactionalAccountNumber(), getString(R.string.my_accounts_details));
        } else {
            // Scheduled orders get no shortcut menu. The cancel button is made visible only when
            // hasBottomBar is true and the recurrence status id equals SC ignoring case; a null
            // status or any other value leaves the button as the layout declares it.
            if(statementScheduledOrder != null && hasBottomBar){
                if(statementScheduledOrder.getRecurrenceStatusId() != null && statementScheduledOrder.getRecurrenceStatusId().equalsIgnoreCase("SC")){
                    cancelButton.setVisibility(View.VISIBLE);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelTransfer();
                        }
                    });
                }
            }
            // Returning here shows nothing more; this branch also covers a fragment whose
            // arguments held no recognised record.
            return;
        }

        createNavigateToBottomMenu();

    }

    /**
     * Builds favourite rows from the contact values that are customer visible and have a non-null,
     * non-empty label value, keeping input order. It returns a new list instead of filling the
     * field; the caller assigns it and then sets items to the list size minus one.
     */
    private ArrayList<ObjectDetailValue> generateFavouriteDetailsListMappingStrings(ArrayList<ContactDetailValue> cdvs) {
        ArrayList<ObjectDetailValue> detailsList = new ArrayList<>();
        for (ContactDetailValue contactDetailValue : cdvs) {
            if (contactDetailValue.getCustomerVisible()
                    && contactDetailValue.getLabelValue() != null
                    && !contactDetailValue.getLabelValue().isEmpty()) {
                detailsList.add(new ObjectDetailValue(contactDetailValue.getTransactionLabelDescription(), contactDetailValue.getLabelValue()));
                items++;
            }
        }
        return detailsList;
    }

    /**
     * Returns the value of the first extended property of the scheduled order whose id matches key
     * ignoring case, or an empty string when none matches. It needs statementScheduledOrder and
     * its property list to be non-null. Callers treat the empty result as absent; for example an
     * empty BillId makes the order a transfer.
     */
    private String getExtendedPropertyValueFromKey(String key) {
        for (ExtendedPropertie extend : statementScheduledOrder.getExtendedProperties()) {
            if (extend.getiD().equalsIgnoreCase(key)) {
                return extend.getValue();
            }
        }
        return "";
    }

    /**
     * Maps the RecurrenceType property to a display string: 0 gives the scheduled string, 2 gives
     * the immediate string, and a null list, a missing property or any other value such as 1 gives
     * the recurring string. The first RecurrenceType entry holding 0 or 2 decides. The result is a
     * localized string that later code compares with GenericDetailsConstants tags ignoring case.
     */
    private String getScheduleRecurringType(List<ExtendedPropertie> extendedProperties) {
        if (extendedProperties != null) {
            for (ExtendedPropertie extend : extendedProperties) {
                if ("RecurrenceType".equalsIgnoreCase(extend.getiD())) {
                    if ("0".equalsIgnoreCase(extend.getValue())) {
                        return getString(R.string.transfers_scheduled);
                    } else if ("2".equalsIgnoreCase(extend.getValue())) {
                        return getString(R.string.transfers_immediate);
                    }
                }
            }
        }
        return getString(R.string.transfers_recurring);
    }

    /**
     * Stores the loan simulation result and its inputs only when statement is a loan simulation
     * result; otherwise the fragment has no arguments. It does not call setFlags, so noColor stays
     * false and hasBottomBar stays true.
     */
    public static GenericDetailsContainerFragment newInstance(Object statement, CustomerProduct accountSelected,
                                                              LoanProduct loanProductSelected, LoanSimulationValues loanSimulationValues, String paymentFrequencyDescription) {
        GenericDetailsContainerFragment genericDetailsContainer = new GenericDetailsContainerFragment();
        Bundle args;
        if (statement instanceof ResponseLoanSimulation.ResponseLoanSimulationResult) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (ResponseLoanSimulation.ResponseLoanSimulationResult) statement);
            args.putSerializable(GenericDetailsConstants.ACCOUNT_SELECTED_TAG, accountSelected);
            args.putSerializable(GenericDetailsConstants.LOAN_PRODUCT_SELECTED_TAG, loanProductSelected);
            args.putSerializable(GenericDetailsConstants.LOAN_CALCULATION_VALUES_TAG, loanSimulationValues);
            args.putSerializable(GenericDetailsConstants.LOAN_CALCULATION_FREQUENCY_DESCRIPTION_TAG, paymentFrequencyDescription);
            genericDetailsContainer.setArguments(args);
        }
        return genericDetailsContainer;
    }

    /**
     * Sets this fragment's flags and stores the statement under STATEMENT_TAG according to
     * its runtime type. An unmatched type returns a fragment without arguments, so onCreateView
     * populates nothing. For a Favourite, otherInfo is also stored under DETAILS_TAG and must be
     * serializable.
     */
    public static GenericDetailsContainerFragment newInstance(Object statement, List<ContactDetailValue> otherInfo, boolean nocolor, boolean hasBottomBarNew) {
        GenericDetailsContainerFragment genericDetailsContainer = new GenericDetailsContainerFragment();
        Bundle args;
        if (statement instanceof AccountTransaction) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (AccountTransaction) statement);
            genericDetailsContainer.setArguments(args);

        } else if (statement instanceof Operation) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (Operation) statement);
            genericDetailsContainer.setArguments(args);

        } else if (statement instanceof OperationHelper) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (OperationHelper) statement);
            genericDetailsContainer.setArguments(args);

        } else if (statement instanceof ca.com.melvono.celero.utils.OperationHelper) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (ca.com.melvono.celero.utils.OperationHelper) statement);
            genericDetailsContainer.setArguments(args);

        } else if (statement instanceof FavouriteDetailsHelper) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (FavouriteDetailsHelper) statement);
            genericDetailsContainer.setArguments(args);

        } else if (statement instanceof Favourite) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.DETAILS_TAG, (Serializable) otherInfo);
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (Favourite) statement);
            genericDetailsContainer.setArguments(args);
        } else if (statement instanceof ChequeBook) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (ChequeBook) statement);
            genericDetailsContainer.setArguments(args);
        } else if (statement instanceof ScheduledOrdersDetailOutput) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (ScheduledOrdersDetailOutput) statement);
            genericDetailsContainer.setArguments(args);

        } else if (statement instanceof OperationDetail) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (OperationDetail) statement);
            genericDetailsContainer.setArguments(args);

        }else if (statement instanceof BillPaymentOperationHelper) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (BillPaymentOperationHelper) statement);
            genericDetailsContainer.setArguments(args);
        }
        // Runs after setArguments so the flags are also written into the Bundle; for an unmatched
        // type only the fields are set, and a fragment recreated through the empty constructor
        // gets the field defaults back.
        setFlags(genericDetailsContainer, nocolor, hasBottomBarNew);
        return genericDetailsContainer;
    }

    /**
     * Sets this fragment's noColor flag but leaves hasBottomBar at its default. Arguments are stored only
     * for a FavouriteDetailsHelper.
     */
    public static GenericDetailsContainerFragment newInstance(Object statement, boolean nocolor, FavouritesInterface favouritesInterface) {
        GenericDetailsContainerFragment genericDetailsContainer = new GenericDetailsContainerFragment();
        Bundle args;
        if (statement instanceof FavouriteDetailsHelper) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (FavouriteDetailsHelper) statement);
            genericDetailsContainer.setArguments(args);

        }
        // Passing null for hasBottomBarNew leaves hasBottomBar at true and writes no
        // HAS_BOTTOM_BAR_TAG key.
        setFlags(genericDetailsContainer, nocolor, null);
        return genericDetailsContainer;
    }

    /**
     * Stores a ScheduledItem together with its periodicity text under PERIODICITY_TAG and sets
     * both flags. Any other statement type leaves the fragment without arguments, so onCreateView
     * populates nothing and formatBottomMenu shows no controls.
     */
    public static GenericDetailsContainerFragment newInstance(boolean nocolor, Object statement, String periodicity, boolean hasBottomBarNew) {
        GenericDetailsContainerFragment genericDetailsContainer = new GenericDetailsContainerFragment();
        Bundle args;
        if (statement instanceof ScheduledItem) {
            args = new Bundle();
            args.putSerializable(GenericDetailsConstants.STATEMENT_TAG, (ScheduledItem) statement);
            args.putString(GenericDetailsConstants.PERIODICITY_TAG, periodicity);
            genericDetailsContainer.setArguments(args);
        }
        setFlags(genericDetailsContainer, nocolor, hasBottomBarNew);
        return genericDetailsContainer;
    }

    /**
     * Writes the flags into the fragment fields and, when arguments exist, into the Bundle, so
     * onCreateView can restore them after the system recreates the fragment. A null
     * hasBottomBarNew keeps the current hasBottomBar value and keeps its key out of the Bundle.
     */
    private static void setFlags(GenericDetailsContainerFragment fragment, boolean nocolor, Boolean hasBottomBarNew) {
        fragment.noColor = nocolor;
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putBoolean(NO_COLOR_TAG, nocolor);
        }
        if (hasBottomBarNew != null) {
            fragment.hasBottomBar = hasBottomBarNew;
            if (args != null) {
                args.putBoolean(HAS_BOTTOM_BAR_TAG, hasBottomBarNew);
            }
        }
    }

    /**
     * Fills the header and six fixed rows from an account transaction: movement date, order
     * number, description, amount, balance after and value date, in that order, each showing a
     * dash when its value is null or empty. With six rows items ends at 5. The header amount is
     * formatted without a symbol, while the row amounts append a space and the currency code.
     */
    private void populateAccounts() {
        detailsList = new ArrayList<>();
        items = -1;

        String desc = statementAccount.getDescription();
        String value = statementAccount.getValue();
        String currency = statementAccount.getCurrency();

        imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other_outcome);
        // With noColor the text keeps the layout's color; otherwise the header amount uses the
        // positive color whatever the sign of the value.
        if (!noColor) {
            amountOperationTransaction.setTextColor(getActivity().getResources().getColor(R.color.positive_amount));
        }
        String amount = CurrencyUtils.formatCurrencyWithoutSymbol(value, currency, true, true);
        amountOperationTransaction.setText(amount);
        descriptionOperationTransaction.setText(desc);

        String movementType = MobileDateUtils.formatStringDate(statementAccount.getDateTime());
        String transactionOrderNumber = statementAccount.getAccountTransactionId();
        String transactionDescription = statementAccount.getDescription();
        String transactionAmount = CurrencyUtils.formatCurrencyWithoutSymbol(statementAccount.getValue(), currency, true, true)
                + " " + currency;
        String transactionBalanceAfter = CurrencyUtils.formatCurrencyWithoutSymbol(statementAccount.getBalance(), currency, true, true) + " " + currency;
        String transactionDateValue = MobileDateUtils.formatStringDate(statementAccount.getValueDateTime());

        if (movementType != null && !movementType.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.general_transactions_movement_date),
                    movementType));
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.general_transactions_movement_date),
                    "-"));
        }
        items++;
        if (transactionOrderNumber != null && !transactionOrderNumber.isEmpty()) {
            String barcodeNormalized = FormatterUtils.removeLeftZeros(transactionOrderNumber);
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_order_number),
                    barcodeNormalized));
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_order_number),
                    "-"));
        }
        items++;
        if (transactionDescription != null && !transactionDescription.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_description),
                    transactionDescription));
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_description),
                    "-"));
        }
        items++;
        if (!transactionAmount.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_amount),
                    transactionAmount));
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_amount),
                    "-"));
        }
        items++;
        if (!transactionBalanceAfter.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_balance_after),
                    transactionBalanceAfter));
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_balance_after),
                    "-"));
        }
        items++;
        if (transactionDateValue != null && !transactionDateValue.isEmpty()) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_date_value),
                    transactionDateValue));
        } else {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.my_accounts_transaction_date_value),
                    "-"));
        }
        items++;
        populateAccountsHeaders();
    }

    /**
     * Called last by the record populate methods: records a single empty header at the index of
     * the last row and hides the loading views. Because it reads items, it must come after all
     * rows have been added.
     */
    private void populateAccountsHeaders() {
        headersIndexes = new ArrayList<>();
        headers = new ArrayList<>();
        headersIndexes.add(items);
        headers.add("");
        hideLoading();
    }

    /**
     * Fills the view for a bill payment helper from its OperationDetail. The created line is shown
     * and the updated line hidden first, then populateCreatedByAndLastUpdate sets their final
     * state. detailsList is reset before populateContactDetails appends to it, and the header
     * amount and description come from populateTransactionAmount.
     */
    private void populateBillWithHelper(){
        showCreatedAndUpdated(true, false);
        detailsList = new ArrayList<>();
        items = -1;

        String description = statementBillHelper.getOperationDetail().getTransactionDescription();
        String value = statementBillHelper.getOperationDetail().getTransactionValue();
        String currencyOrigin = statementBillHelper.getOperationDetail().getTransactionCurrency();

        populateCreatedByAndLastUpdate();
        setOperationImageResource(statementBillHelper.getOperationDetail().getTransactionId());
        populateContactDetails( statementBillHelper.getOperationDetail().getContactDetailValues());
        populateTransactionAmount(description, value, currencyOrigin);

        if(statementBillHelper != null && statementBillHelper.getOperationDetail() != null) {
            checkAndSetStatus(statementBillHelper.getOperationDetail().getOperationStatusDescription());
        }

        populateAccountsHeaders();
    }

    /**
     * Appends the contact values that are customer visible and have a non-null, non-empty label
     * value to detailsList, keeping input order; the caller must have created the list. Before
     * some values it inserts a heading row with an empty value: a legal-address or mailing-address
     * heading for the change-contact transactions, and a numbered payee heading before each pay-to
     * label of transaction 1000023. For example, two pay-to values produce heading rows with 1 and
     * 2.
     */
    private void populateContactDetails(List<ContactDetailValue> details){
        Integer payeeNumber = 1;

        for (ContactDetailValue contactDetailValue : details) {
            if (contactDetailValue.getCustomerVisible()
                    && contactDetailValue.getLabelValue() != null
                    && !contactDetailValue.getLabelValue().isEmpty()) {

                if ((contactDetailValue.getTransactionId() == GenericDetailsConstants.TRANSACTION_ID_RETAIL_CHANGE_CONTACT
                        && contactDetailValue.getTransactionLabelId() == GenericDetailsConstants.RETAIL_CHANGE_CONTACT_LEGALADDRESS_LABELID)
                        || (contactDetailValue.getTransactionId() == GenericDetailsConstants.TRANSACTION_ID_SB_CHANGE_CONTACT
                        && contactDetailValue.getTransactionLabelId() == GenericDetailsConstants.SB_CHANGE_CONTACT_LEGALADDRESS_LABELID)) {
                    detailsList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_legal_address), ""));
                }

                if ((contactDetailValue.getTransactionId() == GenericDetailsConstants.TRANSACTION_ID_RETAIL_CHANGE_CONTACT
                        && contactDetailValue.getTransactionLabelId() == GenericDetailsConstants.RETAIL_CHANGE_CONTACT_MAILINGADDRESS_LABELID)
                        || (contactDetailValue.getTransactionId() == GenericDetailsConstants.TRANSACTION_ID_SB_CHANGE_CONTACT
                        && contactDetailValue.getTransactionLabelId() == GenericDetailsConstants.SB_CHANGE_CONTACT_MAILINGADDRESS_LABELID)) {
                    detailsList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_mailing_address), ""));
                    items++;
                }

                if (contactDetailValue.getTransactionId() == 1000023
                        && (contactDetailValue.getTransactionLabelId() == GenericDetailsConstants.PAYBILLS_PAYTO_LABELID
                        || contactDetailValue.getTransactionLabelId() == GenericDetailsConstants.PAYBILLS_PAYTO_LABELID2)) {

                    detailsList.add(new ObjectDetailValue(getResources().getString(R.string.payments_view_details_header), payeeNumber.toString()));
                    payeeNumber++;
                    items++;
                }

                detailsList.add(new ObjectDetailValue(contactDetailValue.getTransactionLabelDescription(), contactDetailValue.getLabelValue()));
                items++;
            }
        }
    }

    /**
     * Sets the created line from the bill detail: a non-empty alias and a non-null formatted
     * creation date give created by alias on date, a date without an alias gives created on date,
     * and a null date hides the line. A non-null formatted effective date then sets and shows the
     * last-updated line; a null one leaves that line as the caller set it.
     */
    private void populateCreatedByAndLastUpdate(){
        String alias = statementBillHelper.getOperationDetail().getAliasValue();
        String date = MobileDateUtils.formatStringToString(statementBillHelper.getOperationDetail().getCreationDate(), "MMM dd, yyyy");

        Boolean showCreatedByAndOn;
        if (StringUtils.isNotEmpty(alias) && date != null) {
            createdOperationTransaction.setText(getString(R.string.transaction_details_created_by, alias, date));
            showCreatedByAndOn = true;
        } else if (date == null) {
            showCreatedByAndOn = false;
        } else {
            createdOperationTransaction.setText(getString(R.string.transaction_details_created_on, date));
            showCreatedByAndOn = true;
        }
        showCreatedAndUpdated(showCreatedByAndOn, null);

        date = MobileDateUtils.formatStringToString(statementBillHelper.getOperationDetail().getTransactionEffectiveDate(), "MMM dd, yyyy");
        if (date != null) {
            lastUpdateOperationTransaction.setText(getString(R.string.transaction_details_last_updated, date));
            showCreatedAndUpdated(null, true);
        }
    }


    /**
     * Fills the view from a favourite: its name as the description, its image through
     * FavouriteOperationsUtils, and rows from the visible contact values of its operation detail
     * when that detail exists. getAmount must be non-null.
     */
    private void populateFavouriteWithHelper() {
        detailsList = new ArrayList<>();
        items = -1;
        String description = favouriteDetailsHelper.getFavourite().getName();
        String value = favouriteDetailsHelper.getFavourite().getAmount();
        String currencyOrigin = favouriteDetailsHelper.getFavourite().getCurrency();

        FavouriteOperationsUtils.setFavouriteImage(
                imageDescriptionOperationTransaction,
                getActivity(),
                favouriteDetailsHelper.getFavourite(),
                false,
                false);

        if (favouriteDetailsHelper != null && favouriteDetailsHelper.getOperationDetail() != null) {
            detailsList = generateFavouriteDetailsListMappingStrings(new ArrayList<>(favouriteDetailsHelper.getOperationDetail().getContactDetailValues()));
            items = detailsList.size() - 1;
        }

        // Amount rules: exactly 0 shows a dash; a non-empty value that parses above zero after its
        // first comma becomes a point is shown with its currency in two text sizes; anything else,
        // such as empty, negative or 0.00, shows empty text in the negative color. For example
        // 12,50 parses as 12.5 and is displayed, while 0.00 parses as 0, fails the test and shows
        // nothing. Non-numeric text throws NumberFormatException.
        if (value.equals("0")) {
            amountOperationTransaction.setText("-");

        } else if (!value.isEmpty() && Double.parseDouble(value.replaceFirst(",",".")) > 0) {
            CharSequence convertedStringValue = ca.com.melvono.celero.newbase.utils.TextUtils.convertAmountInTwoSizesString(
                    MobileCurrencyUtils.formatAmountWithCurrency(currencyOrigin, Double.parseDouble(value.replaceFirst(",", "."))),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListAmountTextSize),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListCurrencyTextSize));

            amountOperationTransaction.setText(convertedStringValue);

        } else {

            amountOperationTransaction.setTextColor(getResources().getColor(R.color.negative_amount));
            amountOperationTransaction.setText("");
        }


        descriptionOperationTransaction.setText(description);

        populateAccountsHeaders();
    }

    /**
     * Fills the view for a newbase OperationHelper. The updated line is hidden first and not set
     * again here; the created line reads created by alias on date, created on date, or is hidden
     * when the creation date formats to null. Icon, contact rows, amount and status then follow in
     * the same order as in populateBillWithHelper.
     */
    private void populateNewOperationWithHelper(){

        showCreatedAndUpdated(true, false);
        detailsList = new ArrayList<>();
        items = -1;

        String name = statementNewOperationHelper.getOperationDetail().getTransactionDescription();
        String value = statementNewOperationHelper.getOperationDetail().getTransactionValue();
        String currencyOrigin = statementNewOperationHelper.getOperationDetail().getTransactionCurrency();

        String alias = statementNewOperationHelper.getOperationDetail().getAliasValue();
        String date = MobileDateUtils.formatStringToString(statementNewOperationHelper.getOperationDetail().getCreationDate(), "MMM dd, yyyy");

        if (StringUtils.isNotEmpty(alias) && date != null) {
            createdOperationTransaction.setText(getString(R.string.transaction_details_created_by, alias, date));
        } else if (date != null) {
            createdOperationTransaction.setText(getString(R.string.transaction_details_created_on, date));
        } else {
            showCreatedAndUpdated(false, null);
        }

        setOperationImageResource(statementNewOperationHelper.getOperationDetail().getTransactionId());
        populateContactDetails( statementNewOperationHelper.getOperationDetail().getContactDetailValues());
        populateTransactionAmount(name, value, currencyOrigin);

        if(statementNewOperationHelper != null && statementNewOperationHelper.getOperationDetail() != null) {
            checkAndSetStatus(statementNewOperationHelper.getOperationDetail().getOperationStatusDescription());
        }

        populateAccountsHeaders();
    }

    /**
     * Fills the view from a bare Operation, whose transaction value must be non-null. Zero shows a
     * dash; a positive amount uses the positive color and a negative one the negative color with a
     * leading minus added to the formatted text, colors being skipped under noColor. Up to three
     * rows follow, each only when its value is present: transaction id, account number formatted
     * as a bank account, and expiration date converted for display, so items ends between -1 and
     * 2.
     */
    private void populateOperation() {
        detailsList = new ArrayList<>();
        items = -1;
        String description = statementOperation.getTransactionDescription();
        String value = statementOperation.getTransactionValue().toString();
        String currencyOrigin = statementOperation.getTransactionCurrency();

        FavouriteOperationsUtils.setOperationImage(imageDescriptionOperationTransaction, getActivity(), statementOperation);

        if (statementOperation.getTransactionValue().signum() == 0) {
            amountOperationTransaction.setText("-");
        } else {
            // A zero value was handled above, so this test only separates positive from negative.
            if (statementOperation.getTransactionValue().compareTo(BigDecimal.ZERO) >= 0) {
                if (!noColor)
                    amountOperationTransaction.setTextColor(getActivity().getResources().getColor(R.color.positive_amount));
                amountOperationTransaction.setText(CurrencyUtils.formatCurrencyWithoutSymbol(value, currencyOrigin, true, true));
            } else {
                if (!noColor)
                    amountOperationTransaction.setTextColor(getResources().getColor(R.color.negative_amount));
                amountOperationTransaction.setText(String.format("-%s", CurrencyUtils.formatCurrencyWithoutSymbol(value, currencyOrigin, true, true)));
            }
        }

        descriptionOperationTransaction.setText(description);

        // The id is tested through toString, so a non-null id yields a row unless its text is
        // empty.
        if (statementOperation.getTransactionId() != null && !statementOperation.getTransactionId().toString().isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_number),
                    statementOperation.getTransactionId().toString()));
            items++;
        }

        if (statementOperation.getAccountNumber() != null && !statementOperation.getAccountNumber().isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_account_number),
                    FormatterUtils.formatStringToBankAccount(statementOperation.getAccountNumber())));
            items++;
        }

        if (statementOperation.getExpirationDate() != null && !statementOperation.getExpirationDate().isEmpty()) {
            detailsList.add(new ObjectDetailValue(getString(R.string.transactions_done_operations_experation_date),
                    DateUtils.convertServerDateToDisplay(statementOperation.getExpirationDate())));
            items++;
        }
        populateAccountsHeaders();
    }

    /**
     * Fills the view for a utils OperationHelper, which carries both an Operation and an
     * OperationDetail. The created and last-updated texts are set only when the transaction id
     * differs from LoginTransactionID and both dates exist; the created text names the detail's
     * alias when that alias is non-null.
     */
    private void populateOperationWithHelper() {

        detailsList = new ArrayList<>();
        items = -1;

        String name = statementOperationHelper.getOperation().getTransactionDescription();
        String value = statementOperationHelper.getOperation().getTransactionValue().toString();
        String currencyOrigin = statementOperationHelper.getOperation().getTransactionCurrency();
        FavouriteOperationsUtils.setOperationImage(imageDescriptionOperationTransaction, getActivity(), statementOperationHelper.getOperation());
        if (statementOperationHelper.getOperation() != null && statementOperationHelper.getOperation().getTransactionId() != LoginTransactionID
                && statementOperationHelper.getOperation().getCreationDate() != null && statementOperationHelper.getOperation().getUpdateDate() != null) {
            String aliasName = statementOperationHelper.getOperationDetail().getAliasName();
            if(aliasName != null ) {
                createdOperationTransaction.setText(getString(R.string.transaction_details_created_by, aliasName
                        , MobileDateUtils.formatStringToString(statementOperationHelper.getOperation().getCreationDate(), "MMM dd, yyyy")));
            } else {
                createdOperationTransaction.setText(getString(R.string.transaction_details_created_on
                        , MobileDateUtils.formatStringToString(statementOperationHelper.getOperation().getCreationDate(), "MMM dd, yyyy")));
            }
            lastUpdateOperationTransaction.setText(getString(R.string.transaction_details_last_updated, MobileDateUtils.formatStringToString(statementOperationHelper.getOperation().getUpdateDate(), "MMM dd, yyyy")));
            items++;
        }

        // Same visibility filter and address headings as populateContactDetails, without payee
        // numbering, reading the helper's OperationDetail, which must be non-null here.
        for (ContactDetailValue contactDetailValue : statementOperationHelper.getOperationDetail().getContactDetailValues()) {

            if (contactDetailValue.getCustomerVisible()
                    && contactDetailValue.getLabelValue() != null
                    && !contactDetailValue.getLabelValue().isEmpty()) {

                if ((contactDetailValue.getTransactionId() == GenericDetailsConstants.TRANSACTION_ID_RETAIL_CHANGE_CONTACT
                        && contactDetailValue.getTransactionLabelId() == GenericDetailsConstants.RETAIL_CHANGE_CONTACT_LEGALADDRESS_LABELID)
                        || (contactDetailValue.getTransactionId() == GenericDetailsConstants.TRANSACTION_ID_SB_CHANGE_CONTACT
                        && contactDetailValue.getTransactionLabelId() == GenericDetailsConstants.SB_CHANGE_CONTACT_LEGALADDRESS_LABELID)) {
                    detailsList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_info_legal_address), ""));
                }

                if ((contactDetailValue.getTransactionId() == GenericDetailsConstants.TRANSACTION_ID_RETAIL_CHANGE_CONTACT
                        && contactDetailValue.getTransactionLabelId() == GenericDetailsConstants.RETAIL_CHANGE_CONTACT_MAILINGADDRESS_LABELID)
                        || (contactDetailValue.getTransactionId() == GenericDetailsConstants.TRANSACTION_ID_SB_CHANGE_CONTACT
                        && contactDetailValue.getTransactionLabelId() == GenericDetailsConstants.SB_CHANGE_CONTACT_MAILINGADDRESS_LABELID)) {
                    detailsList.add(new ObjectDetailValue(getResources().getString(R.string.update_contact_mailing_address), ""));
                }
                detailsList.add(new ObjectDetailValue(contactDetailValue.getTransactionLabelDescription(), contactDetailValue.getLabelValue()));
                items++;
            }
        }

        // The transaction value decides color and text: zero clears value so a dash is shown in
        // the dark text color even under noColor; otherwise the sign picks the positive or
        // negative color unless noColor is set.
        if (statementOperationHelper.getOperation().getTransactionValue().signum() == 0) {
            value = null;
            amountOperationTransaction.setTextColor(getResources().getColor(R.color.text_dark));
        } else {
            if (statementOperationHelper.getOperation().getTransactionValue().compareTo(BigDecimal.ZERO) >= 0) {
                if (!noColor)
                    amountOperationTransaction.setTextColor(getActivity().getResources().getColor(R.color.positive_amount));
            } else {
                if (!noColor)
                    amountOperationTransaction.setTextColor(getResources().getColor(R.color.negative_amount));
            }
        }

        if (value == null) {

             amountOperationTransaction.setText("-");

        } else {

            // value is the BigDecimal string, which Double.parseDouble also accepts in exponent
            // form such as 1E+3.
            CharSequence convertedStringValue = ca.com.melvono.celero.newbase.utils.TextUtils.convertAmountInTwoSizesString(
                    MobileCurrencyUtils.formatAmountWithCurrency(currencyOrigin, Double.parseDouble(value)),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListAmountTextSize),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListCurrencyTextSize));

            amountOperationTransaction.setText(convertedStringValue);
        }

        descriptionOperationTransaction.setText(name);

        if(statementOperationHelper != null && statementOperationHelper.getOperation() != null) {
            checkAndSetStatus(statementOperationHelper.getOperation().getOperationStatusDescription());
        }

        populateAccountsHeaders();
    }

    /**
     * Lists the contact values of a pending OperationDetail that are customer visible and have
     * both a non-empty label description and a non-empty value; this uses the customer-package
     * ContactDetailValue type. The header views keep their inflated state, and only
     * populateAccountsHeaders runs after the rows.
     */
    private void populatePendingOperationDetails() {
        List<com.obledor.android.core.model.network.objects.customer.ContactDetailValue> details = statementOperationDetail.getContactDetailValues();
        detailsList = new ArrayList<>();
        items = -1;
        for (com.obledor.android.core.model.network.objects.customer.ContactDetailValue contactDetailValue : details) {
            if (!TextUtils.isEmpty(contactDetailValue.getTransactionLabelDescription())
                    && !TextUtils.isEmpty(contactDetailValue.getLabelValue()) && contactDetailValue.getCustomerVisible()) {
                detailsList.add(new ObjectDetailValue(contactDetailValue.getTransactionLabelDescription(), contactDetailValue.getLabelValue()));
                items++;
            }
        }
        populateAccountsHeaders();
    }

    /**
     * Fills the view for a scheduled item, treating it as a bill payment when its BillId property
     * is non-empty and as a transfer otherwise. The header shows the amount in two text sizes,
     * with a cross-currency flag passed to the formatter, then either the payee name and bill icon
     * or a transfer description and default icon. getAmount must hold a number, since
     * Double.valueOf throws on null or non-numeric text.
     */
    private void populateScheduledOrder() {
        boolean isBillPayment = !TextUtils.isEmpty(getExtendedPropertyValueFromKey("BillId"));
        String currencyOrigin = statementScheduledOrder.getCurrency();

        String convertedStringValue = String.format("%s",
            MobileCurrencyUtils.formatAmountWithCurrency(currencyOrigin,
            Double.valueOf(statementScheduledOrder.getAmount()), MobileCurrencyUtils.isCrossCurrency(currencyOrigin)));

        CharSequence convertedAmount = ca.com.melvono.celero.newbase.utils.TextUtils.convertAmountInTwoSizesString(
                convertedStringValue,
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.scheduleOrderAdapterAmountTextSize),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.scheduleOrderAdapterCurrencyTextSize));

        amountOperationTransaction.setText(convertedAmount);

        if (isBillPayment) {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_immeddiate_pay_bill);
            descriptionOperationTransaction.setText(getExtendedPropertyValueFromKey("BillPayeeName"));
        } else {
            String desc;
            int defaultOperationIcon;

            if (statementScheduledOrder.getBankInternal()) {
                desc = getResources().getString(R.string.favorite_type_own_account_transfer);
                defaultOperationIcon = 1000013;
            } else {
                desc = getResources().getString(R.string.favorite_type_to_member_transfer);
                defaultOperationIcon = 1000009;
            }

            descriptionOperationTransaction.setText(desc);

            imageDescriptionOperationTransaction.setImageResource(FavouriteOperationsUtils.getOperationDefaultIconResId(
                    null,
                    defaultOperationIcon,
                    false,
                    false

            ));
        }

        // recurringType is a display string; it becomes the payment or transfer type row, and
        // cancelTransfer later reads it back from detailsList.
        String recurringType = getScheduleRecurringType(statementScheduledOrder.getExtendedProperties());

        detailsList = new ArrayList<>();
        items = -1;

        String amount = statementScheduledOrder.getAmount();

        String benefName = isBillPayment ? getExtendedPropertyValueFromKey("BillPayeeName") : statementScheduledOrder.getBeneficiaryName();
        String account = isBillPayment ? getExtendedPropertyValueFromKey("BillId") : statementScheduledOrder.getDestinationAccountId();
        // Bill rows: pay from as account name and account id, pay to as payee and masked
        // ToAccount, the amount and the payment type, then rows that depend on the type.
        if (isBillPayment) {

            addDetailList(R.string.scheduled_recurring_pay_from, (getExtendedPropertyValueFromKey("FromAccountName")).concat(" - ")
                    .concat(FormatterUtils.formatDecimalToString(statementScheduledOrder.getAccountId())));
            addDetailList(R.string.scheduled_recurring_pay_to_label, (benefName).concat(" - ")
                    .concat(FormatterUtils.formatStringToMaskedCardNumber(getExtendedPropertyValueFromKey("ToAccount"))));
            // The bill amount row is the currency symbol followed by formatNumberToDisplay of the
            // raw amount, while the transfer amount row uses formatAmountWithCurrency.
            addDetailList(R.string.scheduled_recurring_transfer_amount, MobileCurrencyUtils.getCurrencySymbol(statementScheduledOrder.getCurrency()) + FormatterUtils.formatNumberToDisplay(amount));
            addDetailList(R.string.scheduled_recurring_payment_type, recurringType);

            // Recurring bills add frequency, start, end and next payment dates; the frequency text
            // comes from RecurringFrequencyType for the Periodicity property.
            if (GenericDetailsConstants.TRANSACTION_RECURRING_TYPE_TAG.equalsIgnoreCase(recurringType)) {
                String frequency = RecurringFrequencyType.getEnumNameForValue(getExtendedPropertyValueFromKey("Periodicity"));
                String startDate = FormatterUtils.formatStartDateToServer(getExtendedPropertyValueFromKey("BeginDate"));
                String endDate = statementScheduledOrder.getEndDate();
                String paymentNextPaymentDate = statementScheduledOrder.getDate();

                addDetailList(R.string.scheduled_recurring_payment_frequency, frequency);
                addDetailList(R.string.scheduled_payments_start_date, MobileDateUtils.formatStringDate(startDate));
                addDetailList(R.string.scheduled_payments_end_date, MobileDateUtils.formatStringDate(endDate));
                addDetailList(R.string.scheduled_recurring_payment_next_payment_date, MobileDateUtils.formatStringDate(paymentNextPaymentDate));

            } else if (GenericDetailsConstants.TRANSACTION_IMMEDIATE_TYPE_TAG.equalsIgnoreCase(recurringType)) {
                String paymentDate = getExtendedPropertyValueFromKey("BeginDate");
                // The immediate payment date shows a dash when BeginDate formats to the same text
                // as the literal 0001-01-01T00:00:00; comparing formatted strings puts both sides
                // through the same formatter.
                addDetailList(R.string.scheduled_recurring_payment_payment_date,
                        !MobileDateUtils.formatStringDate("0001-01-01T00:00:00").
                                equals(MobileDateUtils.formatStringDate(paymentDate)) ?
                                MobileDateUtils.formatStringDate(paymentDate) : "-");
                // Immediate bills also show BillId as the confirmation number row.
                addDetailList(R.string.pay_bills_recurring_confirm_number, getExtendedPropertyValueFromKey("BillId"));
            } else {//TRANSACTION_SCHEDULE_TYPE_TAG
                // Besides the scheduled type, this branch takes any value that matches neither the
                // recurring nor the immediate tag.
                addDetailList(R.string.scheduled_recurring_payment_payment_date, MobileDateUtils.formatStringDate(getExtendedPropertyValueFromKey("BeginDate")));
            }
        } else {

            // Transfer rows: from, amount, currency, type and to, then dates by type, and the memo
            // last. The from text gets the separator unconditionally, while the to name gets one
            // only when it is non-empty: a name gives the name, the separator and the formatted
            // account, and a blank name gives only the formatted account.
            String fromAccountNumber = (getExtendedPropertyValueFromKey("FromAccountName")).concat(" - ");
            String toAccountNumber = getExtendedPropertyValueFromKey("ToAccountName");
            String startDate = getExtendedPropertyValueFromKey("BeginDate");
            String date = statementScheduledOrder.getDate();
            String frequency = RecurringFrequencyType.getEnumNameForValue(getExtendedPropertyValueFromKey("Periodicity"));
            String endDate = statementScheduledOrder.getEndDate();
            String transferMemo = statementScheduledOrder.getDescription();

            if (!TextUtils.isEmpty(toAccountNumber))
                toAccountNumber = toAccountNumber.concat(" - ");

            addDetailList(R.string.scheduled_recurring_transfer_from, fromAccountNumber.concat(FormatterUtils.formatDecimalToString(statementScheduledOrder.getAccountId())));
            addDetailList(R.string.scheduled_recurring_transfer_amount, MobileCurrencyUtils.formatAmountWithCurrency(currencyOrigin, Double.valueOf(amount)));
            addDetailList(R.string.scheduled_recurring_transfer_currency, currencyOrigin);
            addDetailList(R.string.scheduled_recurring_transfer_type, recurringType);
            addDetailList(R.string.scheduled_recurring_transfer_to, toAccountNumber.concat(FormatterUtils.formatDecimalToString(account)));

            // Recurring transfers show start, next transfer, frequency and end date, with a dash
            // for a start or end equal to the literal 0001-01-01T00:00:00; any other type shows a
            // single transfer date under the same rule.
            if (GenericDetailsConstants.TRANSACTION_RECURRING_TYPE_TAG.equalsIgnoreCase(recurringType)) {


                addDetailList(R.string.scheduled_recurring_start_at, Objects.equals(startDate, "0001-01-01T00:00:00") ? "-" : MobileDateUtils.formatStringDate(startDate));
                addDetailList(R.string.scheduled_recurring_next_transfer, MobileDateUtils.formatStringDate(date));
                addDetailList(R.string.scheduled_recurring_transfer_frequency, frequency);
                addDetailList(R.string.scheduled_recurring_end_date, Objects.equals(endDate, "0001-01-01T00:00:00") ? "-" : MobileDateUtils.formatStringDate(endDate));

            } else {// TRANSACTION_SCHEDULE_TYPE_TAG

                addDetailList(R.string.scheduled_recurring_transfer_date, Objects.equals(date, "0001-01-01T00:00:00") ? "-" : MobileDateUtils.formatStringDate(date));

            }
            addDetailList(R.string.scheduled_recurring_transfer_memo, transferMemo);
        }

        populateAccountsHeaders();
    }

    /**
     * Sets the header amount and description. A blank value counts as zero and shows a dash in the
     * dark text color, which noColor does not prevent. A non-zero value picks the positive or
     * negative color unless noColor is set and is formatted with its currency in two text sizes;
     * for example -25.5 gets the negative color. Non-numeric text throws NumberFormatException.
     */
    private void populateTransactionAmount(String name, String value, String currencyOrigin){
        double transactionValue = 0;

        if (StringUtils.isNotBlank(value)) {
            transactionValue = Double.parseDouble(value);
        }

        if (transactionValue == 0) {
            value = null;
            amountOperationTransaction.setTextColor(getResources().getColor(R.color.text_dark));
        } else {
            if (transactionValue >= 0) {
                if (!noColor)
                    amountOperationTransaction.setTextColor(getActivity().getResources().getColor(R.color.positive_amount));
            } else {
                if (!noColor)
                    amountOperationTransaction.setTextColor(getResources().getColor(R.color.negative_amount));
            }
        }

        if (value == null) {
            amountOperationTransaction.setText("-");
        } else {
            CharSequence convertedStringValue = ca.com.melvono.celero.newbase.utils.TextUtils.convertAmountInTwoSizesString(
                    MobileCurrencyUtils.formatAmountWithCurrency(currencyOrigin, Double.parseDouble(value)),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListAmountTextSize),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListCurrencyTextSize));
            amountOperationTransaction.setText(convertedStringValue);
        }

        descriptionOperationTransaction.setText(name);
    }

    /**
     * Picks a default icon from the transaction id alone, passing null and false for the other
     * inputs of getOperationDefaultIconResId.
     */
    private void setOperationImageResource(int transactionId){
        imageDescriptionOperationTransaction.setImageResource(FavouriteOperationsUtils.getOperationDefaultIconResId(
                null,
                transactionId,
                false,
                false
        ));
    }

    private void showCreatedAndUpdated(boolean show) {
        showCreatedAndUpdated(show, show);
    }

    /**
     * Takes Object so callers can pass null for a line they do not want to change; only a Boolean
     * argument changes that line's visibility. For example showCreatedAndUpdated(false, null)
     * hides the created line and leaves the updated line as it was.
     */
    private void showCreatedAndUpdated(Object showCreatedAndBy, Object showUpdated) {
        if (showCreatedAndBy instanceof Boolean) {
            createdOperationTransaction.setVisibility(((boolean) showCreatedAndBy) ? View.VISIBLE : View.GONE);
        }

        if (showUpdated instanceof Boolean) {
            lastUpdateOperationTransaction.setVisibility(((boolean) showUpdated) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides or shows the host's bottom_nav view when the host is a PrivateActivityWithNavigation;
     * other hosts, a detached fragment or a layout without that view are left alone. onCreate
     * hides it and onDestroy shows it again.
     */
    private void showPrivateActivityBottomNavMenu(boolean isVisible) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof PrivateActivityWithNavigation) {
            View bottomNav = ((PrivateActivityWithNavigation) activity).findViewById(R.id.bottom_nav);
            if (bottomNav != null) {
                bottomNav.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Returns the favourite to the calling activity with result code 2, putting the favourite
     * under use and a map holding the contact values under other into otherDataTag, then finishes
     * the activity. Needs favouriteDetailsHelper and its operation detail to be set.
     */
    private void useButtonClick(Favourite fav) {
        Intent returnIntent = new Intent();
        Bundle returnBundle = new Bundle();
        HashMap<String, Object> other = new HashMap<>();
        other.put("other", favouriteDetailsHelper.getOperationDetail().getContactDetailValues());
        returnBundle.putSerializable("use", fav);
        returnBundle.putSerializable("otherDataTag", other);
        returnIntent.putExtras(returnBundle);
        getActivity().setResult(2, returnIntent);
        getActivity().finish();
    }

    /**
     * Hands the favourite and its contact values, keyed other, to
     * FavouriteOperationsUtils.useFavourite, then closes the base dialog. The host must be a
     * NewBaseActivity, or the casts throw ClassCastException.
     */
    private void useFavourite() {
        HashMap<String, Object> other = new HashMap<>();
        other.put("other", favouriteDetailsHelper.getOperationDetail().getContactDetailValues());
        FavouriteOperationsUtils.useFavourite(favouriteDetailsHelper.getFavourite(), (NewBaseActivity) getActivity(), other);
        ((NewBaseActivity) getActivity()).closeBaseDialog();
    }

    /**
     * Asks the user to confirm cancelling the scheduled item on screen. The message is chosen from
     * the type row that populateScheduledOrder wrote into detailsList, found by comparing row
     * labels with GenericDetailsConstants tags ignoring case, so it needs that list to be filled.
     */
    public void cancelTransfer(){
        CeleroDialogBuilder cancelDialogBuilder = new CeleroDialogBuilder();
        cancelDialogBuilder.setTitle(null);
        String messageDifferent="";
        String recurringType="";
        boolean isBillPayment = false;

        // A transfer-type label ends the scan at once; a payment-type label marks a bill payment
        // but the scan goes on, so a later transfer-type row would replace recurringType.
        for (ObjectDetailValue object : detailsList){
            if (GenericDetailsConstants.TRANSACTION_TYPE_TAG.equalsIgnoreCase(object.getText()) ||
                    GenericDetailsConstants.TRANSACTION_TRANSFER_TYPE_TAG.equalsIgnoreCase(object.getText())) {
                recurringType = object.getValue();
                break;
            }
            else if(GenericDetailsConstants.TRANSACTION_PAYMENT_TYPE_TAG.equalsIgnoreCase(object.getText())){
                recurringType = object.getValue();
                isBillPayment = true;
            }
        }

        boolean isRecurringTransaction = GenericDetailsConstants.TRANSACTION_RECURRING_TYPE_TAG.equalsIgnoreCase(recurringType);
        boolean isScheduleTransaction = GenericDetailsConstants.TRANSACTION_SCHEDULE_TYPE_TAG.equalsIgnoreCase(recurringType);

        // Bills get one of three messages by type, with the immediate message as the fallback.
        // Transfers get the recurring or scheduled message, and any other transfer type keeps the
        // empty message. For example a recurring bill payment shows
        // pay_bills_actions_delete_message_recurring.
        if (isBillPayment) {
            messageDifferent = isRecurringTransaction ? getString(R.string.pay_bills_actions_delete_message_recurring) : isScheduleTransaction ? getString(R.string.pay_bills_actions_delete_message_schedule) : getString(R.string.pay_bills_actions_delete_message_immediate);

        } else if (isRecurringTransaction) {
            messageDifferent = getString(R.string.dialog_delete_recurring_transfer_alert);

        } else if (isScheduleTransaction) {
            messageDifferent = getString(R.string.dialog_delete_schedule_transfer_alert);
        }

        cancelDialogBuilder.setMessage(messageDifferent);

        cancelDialogBuilder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(true);
            }

        });
        // The negative listener does no work here.
        cancelDialogBuilder.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        cancelDialogBuilder.setPositiveButtonText(getResources().getString(R.string.general_delete));
        cancelDialogBuilder.setNegativeButtonText(getResources().getString(R.string.celero_cancel));
        DialogFragment permissionDialog = cancelDialogBuilder.build();
        // The dialog is shown only while a fragment manager is available; otherwise it is built
        // but not shown.
        if (getFragmentManager() != null) {
            permissionDialog.show(getFragmentManager(), CeleroDialog.class.getSimpleName());
        }
    }

    /**
     * Required by CloseDeleteGenericDialogInterface; has no effect here.
     */
    @Override
    public void closeInterface() {
    }

    /**
     * Ignores accepted: sends the local broadcast cancelScheduledTransactionItem and then finishes
     * the host activity. It is reached from the positive button of the dialog built in
     * cancelTransfer.
     */
    @Override
    public void deleteItem(boolean accepted) {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("cancelScheduledTransactionItem"));
        getActivity().finish();
    }

    /**
     * Hides the loading views of both the root and the details layout; populateAccountsHeaders and
     * the image callbacks call it, so it needs onCreateView to have set both views.
     */
    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
        detailsLayout.hideLoadingView();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Hides the host's bottom navigation, then, when the base fragment's pageArgs is a Bundle,
     * builds the real arguments from it with GenericDetailsContainerHelper, sets the action bar
     * title from them, using an empty title when none is given, and replaces the arguments. In
     * that path onCreateView reads the record and flags from the built Bundle, not from the one a
     * factory set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPrivateActivityBottomNavMenu(false);

        if (pageArgs != null && pageArgs instanceof Bundle) {
            Bundle finalBundle = GenericDetailsContainerHelper.buildDetailsContentsFragmentArgs((Bundle) pageArgs, getResources());
            String title = finalBundle.getString(GenericDetailsConstants.GENERIC_DETAILS_ACTION_BAR_TITLE);
            if (title == null) {
                title = "";
            }
            setActionBarTitle(title);
            setArguments(finalBundle);
        }
    }

    /**
     * Inflates the container, binds the header views, restores the flags, populates from the
     * stored record and then sets the bottom controls. The child fragment manager kept here is
     * used later by onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.generic_transaction_detail_container_fragment, container, false);
        detailsLayout = rootView.findViewById(R.id.details_layout);
        fragmentManager = getChildFragmentManager();

        imageDescriptionOperationTransaction = (ImageView) rootView.findViewById(R.id.transaction_detail_description_image);
        descriptionOperationTransaction = (TextView) rootView.findViewById(R.id.transaction_detail_description);
        amountOperationTransaction = (TextView) rootView.findViewById(R.id.transaction_detail_currency_and_amount);
        createdOperationTransaction = (TextView) rootView.findViewById(R.id.transaction_detail_created_by_and_date);
        lastUpdateOperationTransaction = (TextView) rootView.findViewById(R.id.transaction_detail_last_update);
        statusOperationTransaction = rootView.findViewById(R.id.transaction_detail_status);
        cancelButton =  rootView.findViewById(R.id.cancel_button);


        if (getArguments() != null) {
            // The current field values serve as defaults, so a Bundle without a flag key keeps
            // what a factory set or what the field initialiser gave.
            noColor = getArguments().getBoolean(NO_COLOR_TAG, noColor);
            hasBottomBar = getArguments().getBoolean(HAS_BOTTOM_BAR_TAG, hasBottomBar);
            Serializable s = getArguments().getSerializable(GenericDetailsConstants.STATEMENT_TAG);
            // Dispatch by runtime type: the first matching branch stores the record in its field
            // and fills the view. The newbase OperationHelper is tested before the utils one, and
            // a record of another type leaves the view unfilled.
            if (s != null) {
                if (s instanceof AccountTransaction) {
                    statementAccount = (AccountTransaction) s;
                    populateAccounts();
                } else if (s instanceof Operation) {
                    statementOperation = (Operation) s;
                    populateOperation();
                } else if (s instanceof OperationHelper) {
                    statementNewOperationHelper = (OperationHelper) s;
                    populateNewOperationWithHelper();

                } else if (s instanceof ca.com.melvono.celero.utils.OperationHelper) {
                    statementOperationHelper = (ca.com.melvono.celero.utils.OperationHelper) s;
                    populateOperationWithHelper();

                } else if (s instanceof FavouriteDetailsHelper) {
                    favouriteDetailsHelper = (FavouriteDetailsHelper) s;
                    populateFavouriteWithHelper();

                } else if (s instanceof ScheduledItem) {
                    statementScheduledOrder = (ScheduledItem) s;
                    // periodicity is read from the Bundle for scheduled items only.
                    periodicity = getArguments().getString(GenericDetailsConstants.PERIODICITY_TAG);
                    populateScheduledOrder();
                }else if (s instanceof OperationDetail) {
                    statementOperationDetail = (OperationDetail) s;
                    populatePendingOperationDetails();
                } else if (s instanceof BillPaymentOperationHelper) {
                    statementBillHelper = (BillPaymentOperationHelper)s;
                    populateBillWithHelper();
                }
            }
        }

        // Runs after the populate call because the account branch captures detailsList and the
        // branches read the statement fields set above.
        formatBottomMenu();
        return rootView;
    }

    /**
     * Restores the host's bottom navigation hidden in onCreate and removes the floating button
     * shown by formatBottomMenu.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        showPrivateActivityBottomNavMenu(true);
        cleanFloatingActionButton();
    }

    /**
     * Image loader callbacks: a start shows the loading views, a cancel hides them, a completion
     * sets the loaded bitmap as the header icon, and a failure hides loading and falls back to the
     * tr_other drawable.
     */
    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
        hideLoading();
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedBitmap) {
        imageDescriptionOperationTransaction.setImageBitmap(loadedBitmap);
        hideLoading();
    }

    /**
     * Hides loading first, then sets tr_other so the header still has an icon after a failed load.
     */
    @Override
    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        hideLoading();
        imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
        showLoading();
    }

    /**
     * Rebuilds the child details fragment from headersIndexes, headers and detailsList on each
     * resume and replaces whatever occupies details_fragment_transaction, so changes to those
     * lists appear after the next resume. When no populate method ran, the three fields are still
     * null and are passed as such.
     */
    @Override
    public void onResume() {
        super.onResume();
        DetailsTransactionsAdapterFragment detailsTransactionsAdapterFragment = DetailsTransactionsAdapterFragment
                .newInstance(headersIndexes, headers, detailsList);
        fragmentManager.beginTransaction().replace(R.id.details_fragment_transaction, detailsTransactionsAdapterFragment).commit();
    }

    public void setCloseInterface(CloseGenericDialogInterface closeInterface) {
        this.closeInterface = closeInterface;
    }

    /**
     * Counterpart of hideLoading, called when an image load starts; it also needs the views bound
     * in onCreateView.
     */
    @Override
    public void showLoading() {
        rootView.showLoadingView();
        detailsLayout.showLoadingView();
    }
}
