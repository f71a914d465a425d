/*
 * Shows a bar of bottom tabs for a page and runs the action behind each tab. A static factory
 * packs the page, the button-type ids and the share, email, favourite or contact payloads into the
 * argument bundle. onCreateView unpacks them with getBundleArguments before it builds the tabs
 * with setBottomTabsUI, so that order is required. The Operations tab fills operationsList for the
 * current page's go-to tag and opens a menu dialog, and the Share tab opens the same dialog with
 * the collected share ids. Two injected presenters do the network work, adding a favourite and
 * fetching a picked favourite's operation details, and their results return through the view
 * callbacks near the end.
 */
package ca.com.melvono.celero.components.bottomMenu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.obledor.com.uicomponents.editTextView.EbkEditText;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.obledor.com.uicomponents.selectiontabs.OnButtonClickListener;
import android.obledor.com.uicomponents.selectiontabs.SelectionTabsButton;
import android.obledor.com.uicomponents.selectiontabs.SelectionTabsFragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.ProgressDialogFragment;
import ca.com.melvono.celero.components.bottomMenu.objects.CeleroTabsIconButtonObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailAttachmentObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.InsertFavouriteObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountTransactionObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.OperationItem;
import ca.com.melvono.celero.pvt.transactions.CeleroEditTextDialogFragment;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.WebUtils;

import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.views.favouritesManagement.InsertFavoriteView;
import com.obledor.android.core.features.views.operation.OperationDetailView;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.branches.BranchAddress;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.presenter.InjectPresenter;

/**
 * Implementing both presenter view interfaces is what lets the presenters call back into this
 * fragment through the methods near the end of the class.
 */
public class BottomTabsController extends NewBaseFragment implements InsertFavoriteView, OperationDetailView {

    public static final String TAG = BottomTabsController.class.getSimpleName();
    public static final String USER_FAVORITE_INTERFACE_TAG = "USER_FAVORITE_INTERFACE_TAG";

    /**
     * The hash code of the Class object stays fixed while the process runs. The same value is
     * passed as the first argument of both presenter inputs built in this class.
     */
    private static final Integer COMPONENT_TAG = BottomTabsController.class.hashCode();

    /**
     * Bundle keys for the arguments. getBundleArguments reads each value back with the same key it
     * was stored under.
     */
    private static final String CURRENT_PAGE_TAG = "CURRENT_PAGE_TAG";
    private static final String LIST_BOTTOM_BUTTON_TYPES_TAG = "LIST_BOTTOM_BUTTON_TYPES_TAG";

    /**
     * Keys used only by the page factory, for the payloads the menu dialog needs.
     */
    private static final String PDF_TYPE_TAG = "PDF_TYPE_TAG";
    private static final String EMAIL_TYPE_TAG = "EMAIL_TYPE_TAG";
    private static final String OPERATION_ID_TAG = "OPERATION_ID_TAG";
    private static final String PDF_DETAILS_OBJECT_TAG = "PDF_DETAILS_OBJECT_TAG";
    private static final String PDF_TRANSACTION_OBJECT_TAG = "PDF_TRANSACTION_OBJECT_TAG";
    private static final String EMAIL_OPERATION_OBJECT_TAG = "EMAIL_OPERATION_OBJECT_TAG";
    private static final String EMAIL_ATTACHMENT_OBJECT_TAG = "EMAIL_ATTACHMENT_OBJECT_TAG";
    private static final String INSERT_FAVOURITE_OBJECT_TAG = "INSERT_FAVOURITE_OBJECT_TAG";

    /**
     * Keys used only by the contact factory, for the Call, SendEmailTo and GetDirections tabs.
     */
    private static final String EMAIL_TO_TEXT_TAG = "EMAIL_TO_TEXT_TAG";
    private static final String NUMBER_TO_CALL_TEXT_TAG = "NUMBER_TO_CALL_TEXT_TAG";
    private static final String ADDRESS_MAP_TAG = "ADDRESS_MAP_TAG";
    /**
     * Values copied out of the argument bundle. Each one stays null when its key was absent or
     * held null.
     */
    private BottomBarPDFType pdfType;
    private BottomBarEmailType emailType;
    private ApplicationPage currentPage;
    /**
     * Enum form of the integer ids passed to a factory, kept in the order the tabs are shown.
     */
    private ArrayList<BottomBarButtonType> listBottomButtonTypes;
    /**
     * Starts empty. Each click on the Operations tab replaces it through a feed method, and the
     * menu dialog then receives it.
     */
    private ArrayList<OperationItem> operationsList = new ArrayList<>();
    /**
     * BottomBarButtonType ids of the share types present, collected by setBottomTabsUI and passed
     * to the share menu.
     */
    private ArrayList<Integer> listShareOptions = new ArrayList<>();
    private EmailOperationObject operationEmailObject;
    private EmailAttachmentObject attachmentEmailObject;
    private PDFAccountDetailsObject detailsPDFObject;
    private PDFAccountTransactionObject transactionPDFObject;
    private String operationID;
    private InsertFavouriteObject insertFavouriteObject;
    private String emailTo;
    private String numberToCall;
    private BranchAddress addressToMap;

    /**
     * Package-private so the binder class in the same package can assign it. The binder's
     * providePresenter builds the instance.
     */
    @InjectPresenter
    InsertFavoritePresenter insertFavoritePresenter;

    @InjectPresenter
    OperationDetailPresenter operationDetailPresenter;

    /**
     * Created in onCreateView and reused by every showLoading and hideLoading call.
     */
    private ProgressDialogFragment progressDialogFragment;
    /**
     * Set when a favourite is picked in the menu dialog and read when its operation details
     * arrive. This is what ties the reply back to the favourite.
     */
    private Favourite selectedFavourite;

    /**
     * Page factory. It stores the page, the button ids and every share, email and favourite
     * payload under its key, and any of these may be null. Button ids are BottomBarButtonType ids,
     * for example [1, 2, 5] for Operations, SharePDF and AddFavourite.
     */
    public static BottomTabsController newInstance(ApplicationPage currentPage, ArrayList<Integer> listBottomButtonTypes,
                                                   BottomBarPDFType pdfType, BottomBarEmailType emailType, String operationID,
                                                   PDFAccountDetailsObject detailsPDFObject, PDFAccountTransactionObject transactionPDFObject,
                                                   EmailOperationObject operationEmailObject, EmailAttachmentObject attachmentEmailObject,
                                                   InsertFavouriteObject insertFavouriteObject) {
        BottomTabsController bottomTabsController = new BottomTabsController();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CURRENT_PAGE_TAG, currentPage);
        bundle.putSerializable(LIST_BOTTOM_BUTTON_TYPES_TAG, listBottomButtonTypes);
        bundle.putSerializable(PDF_TYPE_TAG, pdfType);
        bundle.putSerializable(EMAIL_TYPE_TAG, emailType);
        bundle.putString(OPERATION_ID_TAG, operationID);
        bundle.putSerializable(PDF_DETAILS_OBJECT_TAG, detailsPDFObject);
        bundle.putSerializable(PDF_TRANSACTION_OBJECT_TAG, transactionPDFObject);
        bundle.putSerializable(EMAIL_OPERATION_OBJECT_TAG, operationEmailObject);
        bundle.putSerializable(EMAIL_ATTACHMENT_OBJECT_TAG, attachmentEmailObject);
        bundle.putSerializable(INSERT_FAVOURITE_OBJECT_TAG, insertFavouriteObject);
        // The arguments are set on the new instance before it is returned, so onCreateView finds
        // them through getArguments.
        bottomTabsController.setArguments(bundle);
        return bottomTabsController;
    }

    /**
     * Contact factory. It stores only the button ids, a phone number, an email address and a
     * branch address. currentPage, the PDF and email payloads and insertFavouriteObject therefore
     * stay null, so only the Call, SendEmailTo and GetDirections tabs have the data they rely on.
     */
    public static BottomTabsController newInstance(ArrayList<Integer> listBottomButtonTypes, String numberToCall, String emailTo, BranchAddress addressToMap) {
        BottomTabsController bottomTabsController = new BottomTabsController();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST_BOTTOM_BUTTON_TYPES_TAG, listBottomButtonTypes);
        bundle.putString(NUMBER_TO_CALL_TEXT_TAG, numberToCall);
        bundle.putString(EMAIL_TO_TEXT_TAG, emailTo);
        bundle.putSerializable(ADDRESS_MAP_TAG, addressToMap);
        bottomTabsController.setArguments(bundle);
        return bottomTabsController;
    }

    /**
     * The lint suppression covers starting ACTION_CALL, because the CALL_PHONE permission is
     * checked at run time below.
     */
    @SuppressLint("MissingPermission")
    private void makeCall() {
        // A null or empty number makes the Call tab do nothing.
        if (numberToCall != null && !numberToCall.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The tel: scheme targets this number, and ACTION_CALL asks to place the call rather
            // than only open a dialer.
            intent.setData(Uri.parse("tel:" + numberToCall));
            // When CALL_PHONE is not granted, the branch below only asks for it through the
            // permission helper that insertFavoritePresenter exposes, and no call is placed on
            // this tap.
            if (ValidatePermissions.permissionsAreAllowed(Manifest.permission.CALL_PHONE))
                getContext().startActivity(intent);
            else {
                insertFavoritePresenter.getValidatePermissions()
                        .setOptionalPermissions(Manifest.permission.CALL_PHONE)
                        .checkPermissions();
            }
        }
    }

    /**
     * Opens a chooser for a send intent addressed to emailTo. A null or empty address does
     * nothing.
     */
    private void sendEmail() {
        if (emailTo != null && !emailTo.isEmpty()) {
            // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in a
            // one-element array.
            String[] TO = {emailTo};
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            // createChooser makes the user pick the mail app each time instead of using a stored
            // default.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
    }

    /**
     * Builds a geo query from the branch address and lets the user pick a maps app. With no
     * address, the tab does nothing.
     */
    private void getDirections() {
        if (addressToMap != null) {
            // Street, city and zip code are each passed through WebUtils.encodeMapQueryPart and
            // then joined in that order with ", " between them.
            String address = String.format("%s, %s, %s",
                    WebUtils.encodeMapQueryPart(addressToMap.getStreet()),
                    WebUtils.encodeMapQueryPart(addressToMap.getCity()),
                    WebUtils.encodeMapQueryPart(addressToMap.getZipCode()));
            // The geo URI with a q parameter asks the maps app to search for the address text; the
            // chooser title is a fixed English string.
            startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(String.format("geo:0,0?q=%s", address))),
                    "Get directions"));
        }
    }

    /**
     * Asks for a favourite name in an edit-text dialog and, on confirm, sends an insert request
     * built from insertFavouriteObject. The presenter's outcome comes back through
     * onInsertFavoriteSuccess or onInsertFavoriteFailed.
     */
    private void formatAddFavouriteClick() {
        CeleroEditTextDialogFragment.CeleroEditTextPopUpConfirmInterface confirmInterface = new CeleroEditTextDialogFragment.CeleroEditTextPopUpConfirmInterface() {
            @Override
            public void onConfirm(String favouriteName) {
                // Needs insertFavouriteObject from the page factory's arguments, because the
                // callback dereferences it. The input takes COMPONENT_TAG, null, the operation id,
                // the account number, the own-account value, the typed name and the destination,
                // in that order.
                InsertFavouriteInput insertFavouriteInput = new InsertFavouriteInput(COMPONENT_TAG, null,
                        insertFavouriteObject.getOperationId(),
                        insertFavouriteObject.getNumberAccount(),
                        insertFavouriteObject.getOwnAccount(), favouriteName,
                        insertFavouriteObject.getDestin());
                insertFavoritePresenter.insertCustomerFavorite(insertFavouriteInput);
            }
        };
        // The three resource strings, the null and the confirm interface are passed positionally
        // to the dialog factory, with the input type allowing any string.
        CeleroEditTextDialogFragment editTextDialogFragment = CeleroEditTextDialogFragment.createCeleroEditTextDialogFragment(
                EbkEditText.InputType.anyString,
                getResources().getString(R.string.edit_favorite_add_name_title),
                getResources().getString(R.string.edit_favorite_add_name),
                getResources().getString(R.string.error_invalid_option), null, confirmInterface);
        // The favourite name must not be empty
        LengthValidationConstraint lengthConstraint = new LengthValidationConstraint(Constraint.Comparison.GreaterThan, 0, null);
        ArrayList<Constraint> constraints = new ArrayList<>();
        constraints.add(lengthConstraint);
        // With GreaterThan 0, a one-character name such as "a" has length 1 and passes, while a
        // name of length 0 is rejected.
        editTextDialogFragment.setGenericValidator(new ConstraintValidator(constraints));
        // getFragmentManager is the manager that holds this fragment, so the dialog is shown at
        // that level rather than as a child.
        editTextDialogFragment.show(getFragmentManager(), CeleroEditTextDialogFragment.TAG);
    }

    /**
     * Builds one tab per button type, in list order. SharePDF, ShareEmail and ShareSystem share a single tab.
     * Types with no case here (Unspecified, UseFavourite) add no tab.
     * listShareOptions is rebuilt on each call, so the share ids are not appended again.
     */
    private void setBottomTabsUI() {
        // Tabs are collected in the order of listBottomButtonTypes and handed to
        // SelectionTabsFragment all at once. For example, [Operations, SharePDF, ShareEmail, Call]
        // gives three tabs (Operations, Share, Call) and listShareOptions becomes [2, 3].
        ArrayList<SelectionTabsButton> listBottomBarButtons = new ArrayList<>();
        listShareOptions = new ArrayList<>();
        // Records whether the Share tab has been created yet, so that only the first share type
        // creates it.
        boolean alreadyFound = false;
        // getBundleArguments sets this list, so the fragment must be built through a newInstance
        // factory. An empty list gives an empty tab bar.
        for (BottomBarButtonType bottomBarButtonType : listBottomButtonTypes) {
            // fromId never returns null, so every element reaching this switch is a real constant,
            // and unknown ids arrive as Unspecified.
            switch (bottomBarButtonType) {
                case Operations:
                    OnButtonClickListener listenerShortcuts = new OnButtonClickListener() {
                        @Override
                        public void buttonClicked() {
                            // The shortcut list is rebuilt at click time from the page's go-to
                            // tag, so it reflects the authorization checks at that moment. This
                            // needs currentPage, which only the page factory stores.
                            generateListShortcutsByClass(currentPage.getGotoTag());
                            // The Operations menu passes no share ids.
                            openGenericMenuDialogFragment(BottomTabsMenuGenericDialogFragment.MenuType.Operations.id(), null);
                        }
                    };

                    // Each tab gets its own label and icon, and all tabs use the same regular font
                    // loaded through ResourcesCompat.
                    listBottomBarButtons.add(
                            new CeleroTabsIconButtonObject(getResources().getString(R.string.bottom_menu_available_operations),
                                    listenerShortcuts,
                                    R.drawable.bb_shortcuts,
                                    ResourcesCompat.getFont(getContext(), R.font.open_sans_regular))
                    );
                    break;
                case SharePDF:
                case ShareEmail:
                case ShareSystem:
                    // The id is added for every share type, including those after the first, so
                    // the single Share tab offers all of them.
                    listShareOptions.add(bottomBarButtonType.id());
                    // All share options are grouped behind a single share button
                    if (!alreadyFound) {
                        alreadyFound = true;
                        OnButtonClickListener listenerShareDrawer = new OnButtonClickListener() {
                            @Override
                            public void buttonClicked() {
                                // The anonymous listener reads the field at click time, so it sees
                                // the list from the latest setBottomTabsUI call.
                                openGenericMenuDialogFragment(BottomTabsMenuGenericDialogFragment.MenuType.Share.id(), listShareOptions);
                            }
                        };
                        listBottomBarButtons.add(
                                new CeleroTabsIconButtonObject(getResources().getString(R.string.general_share),
                                        listenerShareDrawer,
                                        R.drawable.bb_share,
                                        ResourcesCompat.getFont(getContext(), R.font.open_sans_regular))
                        );
                    }
                    break;
                case AddFavourite:
                    // A method reference serves as the listener, because formatAddFavouriteClick
                    // matches the no-argument buttonClicked.
                    listBottomBarButtons.add(
                            new CeleroTabsIconButtonObject(getResources().getString(R.string.dialog_add_to_favorites),
                                    this::formatAddFavouriteClick,
                                    R.drawable.app_ic_action_favourite,
                                    ResourcesCompat.getFont(getContext(), R.font.open_sans_regular))
                    );
                    break;
                // Call, SendEmailTo and GetDirections depend on numberToCall, emailTo and
                // addressToMap from the contact factory, and each does nothing when its value is
                // missing.
                case Call:
                    OnButtonClickListener listenerCall = new OnButtonClickListener() {
                        @Override
                        public void buttonClicked() {
                            makeCall();
                        }
                    };
                    listBottomBarButtons.add(
                            new CeleroTabsIconButtonObject(getResources().getString(R.string.branches_call),
                                    listenerCall,
                                    R.drawable.bb_call,
                                    ResourcesCompat.getFont(getContext(), R.font.open_sans_regular))
                    );
                    break;
                case SendEmailTo:
                    OnButtonClickListener listenerEmailTo = new OnButtonClickListener() {
                        @Override
                        public void buttonClicked() {
                            sendEmail();
                        }
                    };
                    listBottomBarButtons.add(
                            new CeleroTabsIconButtonObject(getResources().getString(R.string.branches_email),
                                    listenerEmailTo,
                                    R.drawable.bb_email,
                                    ResourcesCompat.getFont(getContext(), R.font.open_sans_regular))
                    );
                    break;
                case GetDirections:
                    OnButtonClickListener listenerDirections = new OnButtonClickListener() {
                        @Override
                        public void buttonClicked() {
                            getDirections();
                        }
                    };
                    listBottomBarButtons.add(
                            new CeleroTabsIconButtonObject(getResources().getString(R.string.branches_directions),
                                    listenerDirections,
                                    R.drawable.bb_directions,
                                    ResourcesCompat.getFont(getContext(), R.font.open_sans_regular))
                    );
                    break;
                case Edit:
                    OnButtonClickListener listenerEdit = new OnButtonClickListener() {
                        @Override
                        public void buttonClicked() {
                            getDirections();
                        }
                    };
                    listBottomBarButtons.add(
                            new CeleroTabsIconButtonObject(getResources().getString(R.string.general_edit),
                                    listenerEdit,
                                    R.drawable.bb_edit,
                                    ResourcesCompat.getFont(getContext(), R.font.open_sans_regular))
                    );
                    break;
                case Cancel:
                    OnButtonClickListener listenerCancel = new OnButtonClickListener() {
                        @Override
                        public void buttonClicked() {
                            getDirections();
                        }
                    };
                    listBottomBarButtons.add(
                            new CeleroTabsIconButtonObject(getResources().getString(R.string.celero_cancel),
                                    listenerCancel,
                                    R.drawable.bb_cancel,
                                    ResourcesCompat.getFont(getContext(), R.font.open_sans_regular))
                    );
                    break;
                case ReNotify:
                    OnButtonClickListener listenerReNotify = new OnButtonClickListener() {
                        @Override
                        public void buttonClicked() {
                            getDirections();
                        }
                    };
                    listBottomBarButtons.add(
                            new CeleroTabsIconButtonObject(getResources().getString(R.string.general_renotify),
                                    listenerReNotify,
                                    R.drawable.bb_reuse,
                                    ResourcesCompat.getFont(getContext(), R.font.open_sans_regular))
                    );
                    break;
            }
        }

        // The finished list goes to a new SelectionTabsFragment, which lays out the tabs.
        SelectionTabsFragment selectionTabsFragment = SelectionTabsFragment.newInstance(listBottomBarButtons);
        // replace swaps out any tabs fragment already in frame_bottom_tabs, so building again does
        // not stack a second bar. commit runs the transaction later, not inline.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_bottom_tabs, selectionTabsFragment).commit();
    }

    /**
     * Opens the bottom-tabs menu dialog for a MenuType id, with every payload this fragment holds.
     * It also routes a favourite picked there into an operation-details request.
     */
    private void openGenericMenuDialogFragment(Integer type, ArrayList<Integer> listShareOptions) {
        // The listShareOptions parameter shadows the field: it is null for the Operations menu and
        // the field's list for the Share menu.
        BottomTabsUseFavoriteInterface applicationPageInterface = new BottomTabsUseFavoriteInterface() {
            @Override
            public void onUseFavouriteClick(Favourite favourite) {
                // The favourite is stored before the request is sent, so the success callback can
                // find it. A second pick before the reply replaces it.
                selectedFavourite = favourite;
                // Requests the picked favourite's operation details, tagged with COMPONENT_TAG.
                // The reply comes back through onGetOperationDetailsSuccess or
                // onGetOperationDetailsFailed.
                OperationDetailsInput operationDetailsInput = new OperationDetailsInput(COMPONENT_TAG, null, favourite.getOperationId());
                operationDetailPresenter.getOperationDetails(operationDetailsInput);
            }
        };
        // operationsList is passed as the last feed call left it. For the Share menu, that is
        // whatever the Operations tab last built, or the initial empty list.
        BottomTabsMenuGenericDialogFragment bottomTabsMenuDialog = BottomTabsMenuGenericDialogFragment
                .newInstance(currentPage, type, pdfType, emailType, operationID,
                        detailsPDFObject, transactionPDFObject,
                        operationEmailObject, attachmentEmailObject, listShareOptions, operationsList);
        // Shown as a child of this fragment under this class's TAG.
        bottomTabsMenuDialog.show(getChildFragmentManager(), TAG);
        // DialogFragment.show commits its transaction asynchronously, so the interface is in place
        // before the dialog appears.
        bottomTabsMenuDialog.setFavouriteInterface(applicationPageInterface);
    }

    /**
     * Maps a page's go-to tag to the feed method that fills operationsList with that page's
     * shortcuts, and several tags share one feed. For example, "creditCardTransactionsPage" and
     * "creditCardDetailsPage" both use feedListCreditCardDetails.
     */
    private void generateListShortcutsByClass(String tag) {
        // A switch on a null String throws NullPointerException, so the tag must be non-null.
        switch (tag) {
            // "changeContactInfoPage" gets the same list as any tag not named here.
            case "changeContactInfoPage":
                feedListOperationsDefault();
                break;
            case "currentAccountTransactionsPage":
                feedListOperationsTransfer();
                break;
            // These pages, together with "currentAccountTransactionsPage" and
            // "currentAccountDetailsPage", all get the transfer shortcuts.
            case "eTransfersRequestPage":
            case "chequeDepositPage":
            case "ownAccountTransferPage":
            case "investmentsAccountDetailsPage":
            case "eTransfersProfilePage":
            case "managePayeesPage":
            case "addPayeesPage":
            case "sendMoneyPage":
            case "manageInteracContactsPage":
            case "eTransfersAutodepositPage":
            case "eTransfersHistory":
                feedListOperationsTransfer();
                break;
            case "currentAccountDetailsPage":
                feedListOperationsTransfer();
                break;
            case "utilityPaymentsPage":
                feedListUtilityPayment();
                break;
            case "mobileTopUpPage":
                feedListMobileTopUp();
                break;
            case "configurablePaymentsPage":
                feedListConfigurablePayments();
                break;
            case "utilityTopUpPage":
                feedListUtilityTopUp();
                break;
            case "savingAccountDetailsPage":
                feedListSavingAccountDetails();
                break;
            case "loanAccountTransactionsPage":
                feedListLoanAccountDetails();
                break;
            case "loanAccountDetailsPage":
                feedListLoanAccountDetails();
                break;
            case "creditCardTransactionsPage":
                feedListCreditCardDetails();
                break;
            case "creditCardDetailsPage":
                feedListCreditCardDetails();
                break;
            case "prepaidCardDetailsPage":
                feedListPrepaidDebitCards();
                break;
            case "debitCardDetailsPage":
                feedListPrepaidDebitCards();
                break;
            case "loanPaymentsPlanPage":
                feedListLoanPaymentPlan();
                break;
            case "requestChequesPage":
                feedListRequestCheques();
                break;
            case "creditCardPaymentPage":
                feedListCreditCardPayment();
                break;
            case "creditCardChangePaymentOptionPage":
                feedListChangeCardPaymentOption();
                break;
            case "creditCardChangeCreditLimitPage":
                feedListCreditCardChangeLimit();
                break;
            case "pendingOperationsListPage":
                feedListPendingOperations();
                break;
            // Card cancellation, access code change and security questions offer only the way back
            // to the dashboard.
            case "cardCancelationPage":
                feedListGoToDashboard();
                break;
            case "changeAccessCodePage":
                feedListGoToDashboard();
                break;
            case "securityQuestionsPage":
                feedListGoToDashboard();
                break;
            case "savingsSubscriptionPage":
                feedListSavingSubscription();
                break;
            case "transactionCartPage":
                feedListTransactionsCart();
                break;
            // Any tag not named above, such as "productsListPage", gets the default list.
            default:
                feedListOperationsDefault();
                break;
        }
    }

    /**
     * Replaces operationsList with a new list, as every feed method does, so a list handed to an
     * earlier dialog is not changed by this method. Each OperationItem holds an icon, a label and
     * a go-to tag. Each entry below is added only when its tag passes
     * checkGoToActionTagAuthorizationWithMenu, so with nothing authorized the list is empty.
     */
    private void feedListSavingSubscription() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("savingsSubscriptionPage"))
            operationsList.add(new OperationItem(R.drawable.tr_term_deposit_apply, R.string.savings_constitution_details_short_title, "savingsSubscriptionPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("savingAccountDetailsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_term_deposit_details, R.string.savings_savings_details_title, "savingAccountDetailsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * For configurable payments, in this order: the page itself, loan details, then the dashboard,
     * each checked on its own.
     */
    private void feedListConfigurablePayments() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("configurablePaymentsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_payment_configurable, R.string.bottom_menu_operations_special_services_payment, "configurablePaymentsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("loanAccountDetailsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_account_details, R.string.loans_details_title, "loanAccountDetailsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * For the payment-option change page: the page itself, credit card details, then the
     * dashboard.
     */
    private void feedListChangeCardPaymentOption() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("creditCardChangePaymentOptionPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_payment_option, R.string.main_menu_cards_change_payment_option, "creditCardChangePaymentOptionPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("creditCardDetailsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_details, R.string.cards_credit_details_title, "creditCardDetailsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Same shape as the payment-option list, with the credit-limit page first.
     */
    private void feedListCreditCardChangeLimit() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("creditCardChangeCreditLimitPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_limit, R.string.main_menu_cards_change_credit_limit, "creditCardChangeCreditLimitPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("creditCardDetailsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_details, R.string.cards_credit_details_title, "creditCardDetailsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * The card payment page, credit card details and the dashboard, so at most three entries.
     */
    private void feedListCreditCardPayment() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("creditCardPaymentPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_pay, R.string.bottom_menu_operations_payment_card, "creditCardPaymentPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("creditCardDetailsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_details, R.string.cards_credit_details_title, "creditCardDetailsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Yields at most one entry. If the dashboard tag is not authorized, the menu receives an empty
     * list.
     */
    private void feedListGoToDashboard() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * The payment plan page offers loan simulation and loan details, not itself.
     */
    private void feedListLoanPaymentPlan() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("loanSimulationPage"))
            operationsList.add(new OperationItem(R.drawable.tr_loan_calculation, R.string.main_menu_loans_loan_calculation, "loanSimulationPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("loanAccountDetailsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_account_details, R.string.loans_details_title, "loanAccountDetailsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Shared by the credit card details and transactions pages. It holds up to five entries, with
     * cancellation first and the dashboard last.
     */
    private void feedListCreditCardDetails() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("cardCancelationPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_cancel, R.string.main_menu_cards_cancel_card, "cardCancelationPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("creditCardPaymentPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_pay, R.string.bottom_menu_operations_payment_card, "creditCardPaymentPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("creditCardChangePaymentOptionPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_payment_option, R.string.main_menu_cards_change_payment_option, "creditCardChangePaymentOptionPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("creditCardChangeCreditLimitPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_limit, R.string.main_menu_cards_change_credit_limit, "creditCardChangeCreditLimitPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Shared by the prepaid and debit card details pages: card cancellation and the dashboard
     * only.
     */
    private void feedListPrepaidDebitCards() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("cardCancelationPage"))
            operationsList.add(new OperationItem(R.drawable.tr_card_cancel, R.string.main_menu_cards_cancel_card, "cardCancelationPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * The subscription entry here uses bottom_menu_operations_saving_constitution as its label,
     * where feedListSavingSubscription uses savings_constitution_details_short_title.
     */
    private void feedListSavingAccountDetails() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("savingsSubscriptionPage"))
            operationsList.add(new OperationItem(
                    R.drawable.tr_term_deposit_apply,
                    R.string.bottom_menu_operations_saving_constitution,
                    "savingsSubscriptionPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("ownAccountTransferPage"))
            operationsList.add(new OperationItem(
                    R.drawable.ic_transfer_own_accounts,
                    R.string.main_menu_transfers_my_accounts,
                    "ownAccountTransferPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("currentAccountTransactionsPage"))
            operationsList.add(new OperationItem(
                    R.drawable.tr_account_list,
                    R.string.bottom_menu_operations_account_transactions,
                    "currentAccountTransactionsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(
                    R.drawable.tr_other_home,
                    R.string.main_bottom_bar_dashboard,
                    "dashboardPage"));
    }

    /**
     * Up to five entries, with the two cheque pages before transfers, transactions and the
     * dashboard.
     */
    private void feedListRequestCheques() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("requestChequesPage"))
            operationsList.add(new OperationItem(R.drawable.tr_cheques_request, R.string.bottom_menu_operations_cheque_requisition, "requestChequesPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("issuedChequesPage"))
            operationsList.add(new OperationItem(R.drawable.tr_cheques_issued, R.string.main_menu_cheques_issued_cheques, "issuedChequesPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("ownAccountTransferPage"))
            operationsList.add(new OperationItem(
                    R.drawable.ic_transfer_own_accounts,
                    R.string.main_menu_transfers_my_accounts,
                    "ownAccountTransferPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("currentAccountTransactionsPage"))
            operationsList.add(new OperationItem(
                    R.drawable.tr_account_list,
                    R.string.bottom_menu_operations_account_transactions,
                    "currentAccountTransactionsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(
                    R.drawable.tr_other_home,
                    R.string.main_bottom_bar_dashboard,
                    "dashboardPage"));
    }

    /**
     * The pending operations page and the dashboard, each checked on its own.
     */
    private void feedListPendingOperations() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("pendingOperationsListPage"))
            operationsList.add(new OperationItem(R.drawable.corp_tr_other_pending, R.string.dashboard_pending_operations, "pendingOperationsListPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Mobile top-up, utility top-up and utility payments share one shape: the page, current
     * account details, then the dashboard.
     */
    private void feedListMobileTopUp() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("mobileTopUpPage"))
            operationsList.add(new OperationItem(R.drawable.tr_payment_phone_topup, R.string.bottom_menu_operations_phone_recharge, "mobileTopUpPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("currentAccountDetailsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_account_details, R.string.bottom_menu_operations_account_details, "currentAccountDetailsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Up to five entries. Here the transactions entry uses the tr_account_details icon and the
     * checking-account transaction label.
     */
    private void feedListTransactionsCart() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("transactionCartPage"))
            operationsList.add(new OperationItem(R.drawable.tr_cart, R.string.transactionCart_title, "transactionCartPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("ownAccountTransferPage"))
            operationsList.add(new OperationItem(R.drawable.ic_transfer_own_accounts, R.string.main_menu_transfers_my_accounts, "ownAccountTransferPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("currentAccountTransactionsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_account_details, R.string.bottom_menu_operations_checking_account_transaction, "currentAccountTransactionsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("savingsSubscriptionPage"))
            operationsList.add(new OperationItem(R.drawable.tr_term_deposit_apply, R.string.savings_constitution_details_short_title, "savingsSubscriptionPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Utility top-up page, current account details, then the dashboard.
     */
    private void feedListUtilityTopUp() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("utilityTopUpPage"))
            operationsList.add(new OperationItem(R.drawable.tr_payment_utility_topup, R.string.payments_recharges_title, "utilityTopUpPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("currentAccountDetailsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_account_details, R.string.bottom_menu_operations_account_details, "currentAccountDetailsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Utility payments page, current account details, then the dashboard.
     */
    private void feedListUtilityPayment() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("utilityPaymentsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_payment_utility, R.string.bottom_menu_operations_services_payment, "utilityPaymentsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("currentAccountDetailsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_account_details, R.string.bottom_menu_operations_account_details, "currentAccountDetailsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Shared by the loan details and loan transactions pages: simulation, payment plan, then the
     * dashboard.
     */
    private void feedListLoanAccountDetails() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("loanSimulationPage"))
            operationsList.add(new OperationItem(R.drawable.tr_loan_calculation, R.string.main_menu_loans_loan_calculation, "loanSimulationPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("loanPaymentsPlanPage"))
            operationsList.add(new OperationItem(R.drawable.tr_loan_payment_plan, R.string.main_menu_loans_payments_plan, "loanPaymentsPlanPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Adds its three entries unconditionally, so the transfer group and both current account pages
     * always show own-account transfer, transactions and the home entry.
     */
    private void feedListOperationsTransfer() {
        operationsList = new ArrayList<>();
        operationsList.add(new OperationItem(
                R.drawable.ic_transfer_own_accounts,
                R.string.main_menu_transfers_my_accounts,
                "ownAccountTransferPage"));

        operationsList.add(new OperationItem(
                R.drawable.account_transactions_navigate_to,
                R.string.bottom_menu_operations_account_transactions,
                "currentAccountTransactionsPage"));

        operationsList.add(new OperationItem(
                R.drawable.tr_other_home,
                R.string.homepage_navigate_to,
                "dashboardPage"));
    }

    /**
     * Up to eight entries: own-account transfer, four payment and top-up pages, cheque requests,
     * savings subscription, then the dashboard.
     */
    private void feedListOperationsOrderAccounts() {
        operationsList = new ArrayList<>();
        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("ownAccountTransferPage"))
            operationsList.add(new OperationItem(
                    R.drawable.ic_transfer_own_accounts,
                    R.string.main_menu_transfers_my_accounts,
                    "ownAccountTransferPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("utilityPaymentsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_payment_utility, R.string.bottom_menu_operations_services_payment, "utilityPaymentsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("configurablePaymentsPage"))
            operationsList.add(new OperationItem(R.drawable.tr_payment_configurable, R.string.bottom_menu_operations_special_services_payment, "configurablePaymentsPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("utilityTopUpPage"))
            operationsList.add(new OperationItem(R.drawable.tr_payment_utility_topup, R.string.payments_recharges_title, "utilityTopUpPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("mobileTopUpPage"))
            operationsList.add(new OperationItem(R.drawable.tr_payment_phone_topup, R.string.main_menu_payments_mobile_monthly_subscription, "mobileTopUpPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("requestChequesPage"))
            operationsList.add(new OperationItem(R.drawable.tr_cheques_request, R.string.bottom_menu_operations_cheque_requisition, "requestChequesPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("savingsSubscriptionPage"))
            operationsList.add(new OperationItem(R.drawable.tr_term_deposit_apply, R.string.savings_constitution_details_short_title, "savingsSubscriptionPage"));

        if (MobileApplicationWorkFlow.checkGoToActionTagAuthorizationWithMenu("dashboardPage"))
            operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Fallback list with three unconditional entries: products list, transactions history and the
     * dashboard.
     */
    private void feedListOperationsDefault() {
        operationsList = new ArrayList<>();
        operationsList.add(new OperationItem(R.drawable.tr_account_list, R.string.my_accounts_title, "productsListPage"));
        operationsList.add(new OperationItem(R.drawable.tr_other_history_operations, R.string.bottom_menu_operations_activities, "transactionsHistoryPage"));
        operationsList.add(new OperationItem(R.drawable.tr_other_home, R.string.main_bottom_bar_dashboard, "dashboardPage"));
    }

    /**
     * Copies the arguments into fields. Button ids become enum values through fromId, so an
     * unknown id such as 42 becomes Unspecified and adds no tab. Every other field is assigned
     * only when its key holds a non-null value, so an absent key leaves the field as it was.
     */
    private void getBundleArguments(Bundle bundle) {
        currentPage = (ApplicationPage) bundle.getSerializable(CURRENT_PAGE_TAG);
        // Always a new list, so repeated calls do not add buttons twice and the tab loop gets a
        // list even when the key is missing.
        listBottomButtonTypes = new ArrayList<>();
        // This is an unchecked cast, which relies on both factories storing an ArrayList<Integer>
        // under this key.
        ArrayList<Integer> listButtonsTypes = (ArrayList<Integer>) bundle.getSerializable(LIST_BOTTOM_BUTTON_TYPES_TAG);
        if (listButtonsTypes != null)
            for (Integer buttonId : listButtonsTypes)
                listBottomButtonTypes.add(BottomBarButtonType.fromId(buttonId));

        if (bundle.getSerializable(PDF_TYPE_TAG) != null) {
            pdfType =
                    (BottomBarPDFType) bundle.getSerializable(PDF_TYPE_TAG);
        }

        if (bundle.getSerializable(EMAIL_TYPE_TAG) != null) {
            emailType =
                    (BottomBarEmailType) bundle.getSerializable(EMAIL_TYPE_TAG);
        }

        if (bundle.getString(OPERATION_ID_TAG) != null) {
            operationID = bundle.getString(OPERATION_ID_TAG);
        }

        if (bundle.getSerializable(PDF_DETAILS_OBJECT_TAG) != null) {
            detailsPDFObject =
                    (PDFAccountDetailsObject)
                            bundle.getSerializable(PDF_DETAILS_OBJECT_TAG);
        }

        if (bundle.getSerializable(PDF_TRANSACTION_OBJECT_TAG) != null) {
            transactionPDFObject =
                    (PDFAccountTransactionObject)
                            bundle.getSerializable(PDF_TRANSACTION_OBJECT_TAG);
        }

        if (bundle.getSerializable(EMAIL_OPERATION_OBJECT_TAG) != null) {
            operationEmailObject =
                    (EmailOperationObject)
                            bundle.getSerializable(EMAIL_OPERATION_OBJECT_TAG);
        }

        if (bundle.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG) != null) {
            attachmentEmailObject =
                    (EmailAttachmentObject)
                            bundle.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG);
        }

        if (bundle.getSerializable(INSERT_FAVOURITE_OBJECT_TAG) != null) {
            insertFavouriteObject =
                    (InsertFavouriteObject)
                            bundle.getSerializable(INSERT_FAVOURITE_OBJECT_TAG);
        }

        if (bundle.getString(EMAIL_TO_TEXT_TAG) != null) {
            emailTo = bundle.getString(EMAIL_TO_TEXT_TAG);
        }

        if (bundle.getString(NUMBER_TO_CALL_TEXT_TAG) != null) {
            numberToCall = bundle.getString(NUMBER_TO_CALL_TEXT_TAG);
        }

        // Only the contact factory stores an address. With the page factory it stays null, and
        // GetDirections then does nothing.
        if (bundle.getSerializable(ADDRESS_MAP_TAG) != null) {
            addressToMap = (BranchAddress) bundle.getSerializable(ADDRESS_MAP_TAG);
        }
    }

    /**
     * Inflates the layout, creates the progress dialog, reads the arguments and builds the tabs,
     * in that order, because setBottomTabsUI iterates the list that getBundleArguments fills.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_tabs_controller, container, false);
        // Created before the tabs exist, so it is already set when any tab click starts a request.
        progressDialogFragment = ProgressDialogFragment.newInstance();
        if (getArguments() != null) {
            getBundleArguments(getArguments());
        }

        setBottomTabsUI();
        return view;
    }

    /**
     * Shows the shared progress dialog on the activity's fragment manager, not this fragment's
     * child manager.
     */
    @Override
    public void showLoading() {
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    @Override
    public void hideLoading() {
        // Dismisses the same instance that showLoading displayed.
        progressDialogFragment.dismiss();
    }

    @Override
    public void onInsertFavoriteFailed(String message, ErrorObj error) {
        // The presenter's message goes to the top error dialog as it is.
        showDialogTopErrorMessage(message);
    }

    /**
     * A true result clears the favourites list response and the rest of the network cache, so a
     * later fetch does not reuse the list from before the insert, and then shows the success text.
     * A false result shows the add-favourite error text instead.
     */
    @Override
    public void onInsertFavoriteSuccess(ResponseGeneric response) {
        boolean result = response.getResult();
        if (result) {
            // The path string names the cached response to drop before cleanCache clears the rest.
            NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
            NetworkService.cleanCache();
            showDialogTopSuccessMessage(getResources().getString(R.string.edit_favorite_add_success));
        } else
            showDialogTopErrorMessage(getResources().getString(R.string.error_favorites_add));
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj error) {
        // A failed details fetch shows a warning rather than an error, and selectedFavourite stays
        // set.
        showDialogTopWarningMessage(message);
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        // The favourite is used only when the response, its result and its contact detail values
        // are all present and non-empty. Otherwise the generic server error warning is shown.
        if (response != null && response.getResult() != null && CollectionUtils.isNotEmpty(response.getResult().getContactDetailValues())) {
            HashMap<String, Object> objectHashMap = new HashMap<>();
            // The contact detail values go into the map under the key "other", and the map is
            // handed to useFavourite together with selectedFavourite.
            objectHashMap.put("other", response.getResult().getContactDetailValues());
            // The cast requires the host activity to be a NewBaseActivity.
            FavouriteOperationsUtils.useFavourite(selectedFavourite, (NewBaseActivity) getActivity(), objectHashMap);
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.error_generic_server_error_message));
        }
    }

    /**
     * PDF kind passed unchanged from the page factory to the menu dialog, with ids 0 to 3.
     */
    public enum BottomBarPDFType {
        Unspecified(0),
        DetailsPDF(1),
        TransactionsPDF(2),
        OperationPDF(3);

        /**
         * Stable integer id of the constant, which fromId maps back to the constant.
         */
        private int mValue;

        BottomBarPDFType(int i) {
            mValue = i;
        }

        /**
         * Scans values() in order. An id with no match, such as 7, yields Unspecified rather than
         * null.
         */
        public static BottomBarPDFType fromId(int buttonId) {
            for (BottomBarPDFType b : values()) {
                if (b.id() == buttonId)
                    return b;
            }
            return Unspecified;
        }

        public int id() {
            return mValue;
        }

    }

    /**
     * Email kind passed unchanged to the menu dialog, with ids 0 to 2.
     */
    public enum BottomBarEmailType {
        Unspecified(0),
        AttachmentEmail(1),
        OperationEmail(2);

        private int mValue;

        BottomBarEmailType(int i) {
            mValue = i;
        }

        /**
         * Same scan as the PDF type. For example, fromId(5) returns Unspecified.
         */
        public static BottomBarEmailType fromId(int buttonId) {
            for (BottomBarEmailType b : values()) {
                if (b.id() == buttonId)
                    return b;
            }
            return Unspecified;
        }

        public int id() {
            return mValue;
        }

    }

    /**
     * The factories receive these ids in their integer list. The share ids 2, 3 and 4 are also
     * what listShareOptions holds.
     */
    public enum BottomBarButtonType {
        Unspecified(0),
        Operations(1),
        SharePDF(2),
        ShareEmail(3),
        ShareSystem(4),
        AddFavourite(5),
        UseFavourite(6),
        Call(7),
        SendEmailTo(8),
        GetDirections(9),
        ReNotify(10),
        Edit(11),
        Cancel(12);

        private int mValue;

        BottomBarButtonType(int i) {
            mValue = i;
        }

        /**
         * getBundleArguments calls this for each stored id. For example, fromId(9) returns
         * GetDirections and fromId(-1) returns Unspecified.
         */
        public static BottomBarButtonType fromId(int buttonId) {
            for (BottomBarButtonType b : values()) {
                if (b.id() == buttonId)
                    return b;
            }
            return Unspecified;
        }

        /**
         * For share types, this is the value setBottomTabsUI adds to listShareOptions.
         */
        public int id() {
            return mValue;
        }

    }
}
