/*
 * Fragment that shows a floating action menu button whose entries come from one of several
 * serializable argument objects. The factory methods put these objects into the fragment Bundle,
 * and onCreateView reads them back. It then either shows a caller-supplied list of items or builds
 * items from a list of button types. An item may open the shortcuts dialog for sharing or
 * favourites, ask for a favourite name and send it through the injected presenter, or start a
 * call, email or map intent for a branch. The presenter reports back through the
 * InsertFavoriteView callbacks for loading, success and failure.
 */
package ca.com.melvono.celero.newbase.components.shortcuts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.obledor.com.uicomponents.button.FloatingActionObject;
import android.obledor.com.uicomponents.editTextView.EbkEditText;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.obledor.com.uicomponents.dialog.CustomEditTextDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.ProgressDialogFragment;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailAttachmentObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.InsertFavouriteObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountTransactionObject;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.utils.WebUtils;

import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.core.features.views.favouritesManagement.InsertFavoriteView;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.branches.BranchAddress;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class FloatingActionShortcutsManager extends NewBaseFragment implements InsertFavoriteView {

    public static final String TAG = FloatingActionShortcutsManager.class.getSimpleName();
    /**
     * Boxed identity hash of the class object. It is passed as the first argument of every
     * favourite insert request built here, so all instances in one process run send the same
     * value.
     */
    private static final Integer COMPONENT_TAG = FloatingActionShortcutsManager.class
            .hashCode();
    /**
     * Maximum length of the favourite name, applied as an input filter on the name dialog.
     */
    private static final int MAX_CHARS_ALLOWED = 25;

    //region ShortcutsPageArgs
    private static final String BRANCHES_SHORTCUT_PAGE_ARGS_TAG = "BRANCHES_SHORTCUT_PAGE_ARGS_TAG";
    public static final String GENERAL_SHORTCUT_PAGE_ARGS_TAG = "GENERAL_SHORTCUT_PAGE_ARGS_TAG";
    private static final String LISTED_SHORTCUT_PAGE_ARGS_TAG = "LISTED_SHORTCUT_PAGE_ARGS_TAG";
    private static final String OPEN_ACCOUNT_SHORTCUT_PAGE_ARGS_TAG = "OPEN_ACCOUNT_SHORTCUT_PAGE_ARGS_TAG";
    private static final String BUTTON_SHORTCUT_PAGE_ARGS_TAG = "BUTTON_SHORTCUT_PAGE_ARGS_TAG";
    /**
     * Share-type buttons collected by setBottomTabsUI. The share menu lambda holds this same list
     * object, so the list is cleared and refilled in place instead of being replaced.
     */
    private ArrayList<BottomBarButtonType> listShareOptions;
    private GeneralShortcutsPageArgs generalShortcutsPageArgs;
    private BranchesShortcutPageArgs branchesShortcutPageArgs;
    private OpenAccountShortcutPageArgs openAccountShortcutPageArgs;
    private ListedShortcutsPageArgs listedShortcutsPageArgs;
    /**
     * Drawable resource id for the main button. A null value keeps the menu's default icon, and
     * the field is set only when the Bundle contains BUTTON_SHORTCUT_PAGE_ARGS_TAG.
     */
    private Integer idButtonFloating;

    // endregion

    @InjectPresenter
    InsertFavoritePresenter insertFavoritePresenter;

    private View rootView;
    /**
     * Accessibility text for the main button. A value given through setContentDescription before
     * the view is created takes precedence over the defaults chosen in setBottomTabsUI.
     */
    private String contentDescription;
    /**
     * Created in onCreateView, so showLoading and hideLoading depend on the view having been
     * created first.
     */
    private ProgressDialogFragment progressDialogFragment;

    /**
     * Android recreates fragments through this no-argument constructor. For that reason the
     * factories pass data through setArguments instead of constructor parameters.
     */
    public FloatingActionShortcutsManager() {
        listShareOptions = new ArrayList<>();
    }

    //region Factory methods

    public static FloatingActionShortcutsManager newInstance() {
        // With no arguments, onCreateView falls through to setBottomTabsUI with no args objects,
        // which gives a main button with no menu items.
        return new FloatingActionShortcutsManager();
    }

    public static FloatingActionShortcutsManager newInstance(GeneralShortcutsPageArgs generalShortcutsPageArgs) {
        FloatingActionShortcutsManager instance = new FloatingActionShortcutsManager();
        // Each factory stores exactly one args object, and optionally the icon id, so the branch
        // onCreateView takes follows from the factory used.
        Bundle args = new Bundle();
        // The args object goes in as a Serializable, so it and everything it holds must be
        // serializable for the Bundle to be saved.
        args.putSerializable(GENERAL_SHORTCUT_PAGE_ARGS_TAG, generalShortcutsPageArgs);
        instance.setArguments(args);
        return instance;
    }

    public static FloatingActionShortcutsManager newInstance(ListedShortcutsPageArgs listedShortcutsPageArgs) {
        FloatingActionShortcutsManager instance = new FloatingActionShortcutsManager();
        Bundle args = new Bundle();
        args.putSerializable(LISTED_SHORTCUT_PAGE_ARGS_TAG, listedShortcutsPageArgs);
        instance.setArguments(args);
        return instance;
    }

    public static FloatingActionShortcutsManager newInstance(OpenAccountShortcutPageArgs openAccountShortcutPageArgs) {
        FloatingActionShortcutsManager instance = new FloatingActionShortcutsManager();
        Bundle args = new Bundle();
        args.putSerializable(OPEN_ACCOUNT_SHORTCUT_PAGE_ARGS_TAG, openAccountShortcutPageArgs);
        instance.setArguments(args);
        return instance;
    }

    public static FloatingActionShortcutsManager newInstance(GeneralShortcutsPageArgs generalShortcutsPageArgs, int resourceId) {
        FloatingActionShortcutsManager instance = new FloatingActionShortcutsManager();
        Bundle args = new Bundle();
        args.putSerializable(GENERAL_SHORTCUT_PAGE_ARGS_TAG, generalShortcutsPageArgs);
        // resourceId is boxed to an Integer and stored as a Serializable. onCreateView reads it
        // back with getInt, which accepts the boxed value.
        args.putSerializable(BUTTON_SHORTCUT_PAGE_ARGS_TAG, resourceId);
        instance.setArguments(args);
        return instance;
    }

    public static FloatingActionShortcutsManager newInstance(ListedShortcutsPageArgs listedShortcutsPageArgs, int resourceId) {
        FloatingActionShortcutsManager instance = new FloatingActionShortcutsManager();
        Bundle args = new Bundle();
        args.putSerializable(LISTED_SHORTCUT_PAGE_ARGS_TAG, listedShortcutsPageArgs);
        args.putSerializable(BUTTON_SHORTCUT_PAGE_ARGS_TAG, resourceId);
        instance.setArguments(args);
        return instance;
    }


    /**
     * Branches args are used only when no general args are present, and this factory ensures that
     * by storing only the branches key.
     */
    public static FloatingActionShortcutsManager newInstance(BranchesShortcutPageArgs branchesShortcutPageArgs, int resourceId) {
        FloatingActionShortcutsManager instance = new FloatingActionShortcutsManager();
        Bundle args = new Bundle();
        args.putSerializable(BRANCHES_SHORTCUT_PAGE_ARGS_TAG, branchesShortcutPageArgs);
        args.putSerializable(BUTTON_SHORTCUT_PAGE_ARGS_TAG, resourceId);
        instance.setArguments(args);
        return instance;
    }
//endregion

    private void formatAddFavouriteClick() {
        // onCancel does nothing, so dismissing the dialog sends no request. Only onConfirm inserts
        // a favourite.
        CustomEditTextDialog.DialogCallback editCallback = new CustomEditTextDialog.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String favoriteText) {
                // Operation, account, ownership and destination all come from the general args'
                // InsertFavouriteObject, so this path needs general args that carry one.
                InsertFavouriteInput insertFavourite = new InsertFavouriteInput(COMPONENT_TAG,
                        null, generalShortcutsPageArgs.getInsertFavouriteObject().getOperationId(),
                        generalShortcutsPageArgs.getInsertFavouriteObject().getNumberAccount(),
                        generalShortcutsPageArgs.getInsertFavouriteObject().getOwnAccount(), favoriteText,
                        generalShortcutsPageArgs.getInsertFavouriteObject().getDestin());
                // The result comes back asynchronously through onInsertFavoriteSuccess or
                // onInsertFavoriteFailed.
                insertFavoritePresenter.insertCustomerFavorite(insertFavourite);
            }
        };

        CustomEditTextDialog commentsDialog = CustomEditTextDialog.newInstance(EbkEditText
                        .InputType.anyString, getResources().getString(R.string.edit_favorite_add_name_title), null,
                getResources().getString(R.string.edit_favorite_add_name),
                getResources().getString(R.string.error_invalid_option),
                getResources().getString(R.string.celero_continue),
                getResources().getString(R.string.celero_cancel), editCallback);
        // Requires a name length greater than 0. The filter added below caps the length at 25, so
        // valid names are 1 to 25 characters long.
        LengthValidationConstraint lenghtConstraint = new LengthValidationConstraint(Constraint.Comparison.GreaterThan,
                0, null);
        ArrayList<Constraint> validations = new ArrayList<>();
        validations.add(lenghtConstraint);
        commentsDialog.setGenericValidator(new ConstraintValidator(validations));
        // Uses the child fragment manager, so the dialog is tied to this fragment rather than to
        // the activity.
        commentsDialog.show(getChildFragmentManager(), CustomEditTextDialog.TAG);
        InputFilter[] fArray = new InputFilter[1];
        // LengthFilter truncates input past MAX_CHARS_ALLOWED, so a pasted 30-character name is
        // cut to its first 25 characters.
        fArray[0] = new InputFilter.LengthFilter(MAX_CHARS_ALLOWED);
        commentsDialog.setInputFilters(fArray);

    }

    //region ListedShortcuts
    private void setListedShortcutsUi(ListedShortcutsPageArgs listedShortcutsPageArgs) {

        // Uses the caller's menu items unchanged. Only the icon, rotation and content description
        // are set here.
        EbkMenuFloatingActionButton fab = rootView.findViewById(R.id.floatingActionMenu);
        EbkMenuFloatingActionButton.MainButtonRotationType mainButtonRotationType = EbkMenuFloatingActionButton.MainButtonRotationType.Unspecified;
        // Same icon handling as setBottomTabsUI: the default icon stays unless a resource id was
        // passed to a factory.
        if (idButtonFloating != null) {
            fab.setMainButtonIcon(idButtonFloating);
        }
        // A null rotation in the args falls back to Unspecified.
        fab.setMainButtonRotationType(listedShortcutsPageArgs.getMainButtonRotationType() != null ?
                listedShortcutsPageArgs.getMainButtonRotationType() : mainButtonRotationType);
        // Unlike setBottomTabsUI, no default description is chosen here, so it stays null unless
        // setContentDescription was called.
        fab.setMainButtonContentDescription(contentDescription);

        fab.setMenuItems(listedShortcutsPageArgs.getMenuObjects());
    }
//endregion

    //region BranchesShortcuts, by Address data
    private void getDirections() {
        // Does nothing when the branch has no address.
        if (branchesShortcutPageArgs.getBranchAddress() != null) {
            String streetFormatted = WebUtils.encodeMapQueryPart(branchesShortcutPageArgs.getBranchAddress().getStreet());
            String cityFormatted = WebUtils.encodeMapQueryPart(branchesShortcutPageArgs.getBranchAddress().getCity());
            String zippCodeFormatted = WebUtils.encodeMapQueryPart(branchesShortcutPageArgs.getBranchAddress().getZipCode());
            // For example, encoded parts S, C and Z give the query "S, C, Z", which is sent as
            // geo:0,0?q=S, C, Z. A 0,0 position with a q parameter asks a maps app to search for
            // that text.
            String address = String.format("%s, %s, %s", streetFormatted, cityFormatted, zippCodeFormatted);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(String.format("geo:0,0?q=%s", address)));
            // The chooser lets the user pick among the apps that handle the geo URI.
            startActivity(Intent.createChooser(intent, "Get directions"));
        }
    }

    //endregion

    //region BranchesShortcuts, by email, call and directions data
    @SuppressLint("MissingPermission")
    private void makeCall() {

        // A null or empty number makes the call entry do nothing.
        if (branchesShortcutPageArgs.getNumberToCall() != null && !branchesShortcutPageArgs.getNumberToCall().isEmpty()) {

            // ACTION_CALL places the call directly instead of opening the dialer, which is why the
            // CALL_PHONE check below is needed.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + branchesShortcutPageArgs.getNumberToCall()));

            // When the permission is missing, only the permission request is started. Nothing here
            // places the call after that request.
            if (ValidatePermissions.permissionsAreAllowed(android.Manifest.permission.CALL_PHONE)) {
                getContext().startActivity(callIntent);
            } else {
                insertFavoritePresenter.getValidatePermissions().setOptionalPermissions(android.Manifest.permission.CALL_PHONE).checkPermissions();
            }

        }
    }

    private void sendEmail() {
        // A null or empty address makes the email entry do nothing. Only the recipient is filled
        // in; subject and body are left to the chosen mail app.
        if (branchesShortcutPageArgs.getEmailTo() != null && !branchesShortcutPageArgs.getEmailTo().isEmpty()) {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{branchesShortcutPageArgs.getEmailTo()});
            startActivity(Intent.createChooser(intent, "Send mail..."));

        }
    }
    //endregion

    //region BottomTabs
    private void setBottomTabsUI() {

        // Starts empty, so when neither general nor branches args are present the loop adds
        // nothing.
        List<BottomBarButtonType> generalShortcutsPageArgsList = new ArrayList<>();
        EbkMenuFloatingActionButton.MainButtonRotationType mainButtonRotationType = EbkMenuFloatingActionButton.MainButtonRotationType.Unspecified;

        // General args win over branches args when both are present. Each branch supplies its own
        // default description and rotation.
        if (generalShortcutsPageArgs != null) {
            generalShortcutsPageArgsList = generalShortcutsPageArgs.getListBottomButtonTypes();
            // TextUtils.isEmpty treats null and "" alike, so a description set by the caller is
            // replaced only when it is absent.
            if (TextUtils.isEmpty(contentDescription)) {
                contentDescription = getResources().getString(R.string.accessibilityFloatingActionShortcuts_generalShortcutsOptions);
            }

            if (generalShortcutsPageArgs.getMainButtonRotationType() != null) {
                mainButtonRotationType = generalShortcutsPageArgs.getMainButtonRotationType();
            }

        } else if (branchesShortcutPageArgs != null) {
            generalShortcutsPageArgsList = branchesShortcutPageArgs.getListBottomButtonTypes();

            if (TextUtils.isEmpty(contentDescription)) {
                contentDescription = getResources().getString(R.string.accessibilityFloatingActionShortcuts_branchesShortcutsOptions);
            }

            if (branchesShortcutPageArgs.getMainButtonRotationType() != null) {
                mainButtonRotationType = branchesShortcutPageArgs.getMainButtonRotationType();
            }
        }
        // Example: [SharePDF, ShareEmail, AddFavourite, UseFavourite, Call] gives three items.
        // They are one Share entry with options [SharePDF, ShareEmail], the add-favourite entry,
        // and Call. UseFavourite is skipped because the favourite slot is already taken.
        List<FloatingActionObject> menuObjects = new ArrayList<>();
        // The add and use favourite entries share this flag, so at most one favourite entry
        // appears, whichever type comes first in the list.
        boolean isOperationFavoriteMenuAdded = false;
        boolean isShareMenuAdded = false;
        // Clearing instead of reallocating keeps the list held by an existing share lambda in step
        // with this rebuild.
        listShareOptions.clear();

        // The order of the input list sets the order of the menu items.
        for (BottomBarButtonType bottomBarButtonType : generalShortcutsPageArgsList) {
            // Every share type is recorded, but only the first one adds a menu entry. That entry
            // opens the shortcuts dialog with all the collected share options.
            if (bottomBarButtonType == BottomBarButtonType.SharePDF ||
                    bottomBarButtonType == BottomBarButtonType.ShareEmail ||
                    bottomBarButtonType == BottomBarButtonType.ShareSystem) {
                listShareOptions.add(bottomBarButtonType);
                if (!isShareMenuAdded) {
                    isShareMenuAdded = true;
                    // The lambda reads listShareOptions when tapped, not now, so it sees every
                    // share type collected in the rest of the loop.
                    menuObjects.add(new FloatingActionObject(R.drawable.ic_sc_float_share,
                            R.string.general_share, () -> openGenericMenuDialogFragment(ShortcutsFragment.MenuType.Share, listShareOptions)));
                }
            }

            if (bottomBarButtonType == BottomBarButtonType.AddFavourite & !isOperationFavoriteMenuAdded) {
                isOperationFavoriteMenuAdded = true;
                // This entry asks for a favourite name and inserts it, so it needs general args
                // with an InsertFavouriteObject.
                menuObjects.add(new FloatingActionObject(R.drawable.ic_sc_float_favourite,
                        R.string.general_favorite, this::formatAddFavouriteClick));
            }

            if (bottomBarButtonType == BottomBarButtonType.UseFavourite & !isOperationFavoriteMenuAdded) {
                isOperationFavoriteMenuAdded = true;
                // Opens the shortcuts dialog in favourite mode with no option list.
                menuObjects.add(new FloatingActionObject(R.drawable.ic_sc_float_favourite,
                        R.string.bottom_menu_favorites_operations, () -> openGenericMenuDialogFragment(ShortcutsFragment.MenuType.Favourite, null)));
            }

            // Call, email and directions read branchesShortcutPageArgs when tapped, so they belong
            // in menus built from branches args. Each occurrence in the list adds another entry.
            if (bottomBarButtonType == BottomBarButtonType.Call) {
                menuObjects.add(new FloatingActionObject(R.drawable.ic_sc_float_call,
                        R.string.branches_call, this::makeCall));
            }

            if (bottomBarButtonType == BottomBarButtonType.SendEmailTo) {
                menuObjects.add(new FloatingActionObject(R.drawable.ic_sc_float_email,
                        R.string.branches_email, this::sendEmail));
            }

            if (bottomBarButtonType == BottomBarButtonType.GetDirections) {
                menuObjects.add(new FloatingActionObject(R.drawable.ic_sc_float_directions,
                        R.string.branches_directions, this::getDirections));
            }

        }

        // The built entries replace the menu's items. OpenAccountDocuments and Unspecified add no
        // entry.
        EbkMenuFloatingActionButton fab = rootView.findViewById(R.id.floatingActionMenu);
        if (idButtonFloating != null) {
            fab.setMainButtonIcon(idButtonFloating);
        }
        // Rotation stays Unspecified unless the chosen args supply one.
        fab.setMainButtonRotationType(mainButtonRotationType);
        fab.setMainButtonContentDescription(contentDescription);
        fab.setMenuItems(menuObjects);
    }

    /**
     * Copies the PDF, email and operation fields from the general args into the shortcuts dialog's
     * args, so it relies on general args being present. options is null for the favourite menu.
     */
    private void openGenericMenuDialogFragment(ShortcutsFragment.MenuType method, ArrayList<BottomBarButtonType> options) {
        ShortcutsFragment.ShortcutsPageArgs shortcutsPageArgs = new ShortcutsFragment.ShortcutsPageArgs(method,
                generalShortcutsPageArgs.getPdfType(), generalShortcutsPageArgs.getEmailType(),
                generalShortcutsPageArgs.getOperationID(), generalShortcutsPageArgs.getDetailsPDFObject(),
                generalShortcutsPageArgs.getTransactionPDFObject(), generalShortcutsPageArgs.getOperationEmailObject(),
                generalShortcutsPageArgs.getAttachmentEmailObject(), options);
        showDialogFragment(ApplicationPageTag.SHORTCUTS_PAGE_TAG, shortcutsPageArgs, ShortcutsFragment.ShortcutsPageArgs.class);
    }

    private void openAccountConclusionDialogFragment() {
    }
    //endregion


    public void setListedShortcutsPageArgs(ListedShortcutsPageArgs listedShortcutsPageArgs) {
        // Takes effect only before onCreateView. onCreateView overwrites this field with the
        // Bundle value whenever arguments exist, even when that value is null.
        this.listedShortcutsPageArgs = listedShortcutsPageArgs;
    }

    @Override
    public void onInsertFavoriteSuccess(ResponseGeneric responseGeneric) {
        // A response whose result is false is treated as a failed insert and shows the generic add
        // error.
        if (responseGeneric.getResult()) {
            // Cleans the cached response for the customer favourites path before confirming,
            // because a stored list from before this insert lacks the new favourite.
            NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
            showDialogTopSuccessMessage(getResources().getString(R.string.edit_favorite_add_success));
        } else {
            showDialogTopErrorMessage(getResources().getString(R.string.error_favorites_add));
        }
    }

    @Override
    public void onInsertFavoriteFailed(String msg, ErrorObj errorObj) {
        // Shows the presenter's message exactly as given.
        showDialogTopErrorMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_floating_action_shortcuts, container, false);
        progressDialogFragment = ProgressDialogFragment.newInstance();
        // Each read returns null for a key that was not stored, so only the field matching the
        // factory used becomes non-null.
        if (getArguments() != null) {
            generalShortcutsPageArgs = (GeneralShortcutsPageArgs) getArguments().getSerializable(GENERAL_SHORTCUT_PAGE_ARGS_TAG);
            branchesShortcutPageArgs = (BranchesShortcutPageArgs) getArguments().getSerializable(BRANCHES_SHORTCUT_PAGE_ARGS_TAG);
            listedShortcutsPageArgs = (ListedShortcutsPageArgs) getArguments().getSerializable(LISTED_SHORTCUT_PAGE_ARGS_TAG);
            // containsKey is checked because getInt returns 0 for a missing key, and 0 would then
            // be used as the icon.
            if (getArguments().containsKey(BUTTON_SHORTCUT_PAGE_ARGS_TAG)) {
                idButtonFloating = getArguments().getInt(BUTTON_SHORTCUT_PAGE_ARGS_TAG);
            }
        }
        // Listed args take priority; otherwise the menu is built from button types.
        if (listedShortcutsPageArgs != null) {
            setListedShortcutsUi(listedShortcutsPageArgs);
        } else {
            setBottomTabsUI();
        }
        return rootView;
    }

    public void setContentDescription(String contentDescription) {
        // Has to be called before onCreateView to affect the button, because the description is
        // applied only while the UI is built.
        this.contentDescription = contentDescription;
    }

    //region PageObjects
    public static class GeneralShortcutsPageArgs implements Serializable {
        private ArrayList<BottomBarButtonType> listBottomButtonTypes;
        private EbkMenuFloatingActionButton.MainButtonRotationType mainButtonRotationType;

        //region PDF, Email
        private BottomBarPDFType pdfType;
        private BottomBarEmailType emailType;
        private PDFAccountDetailsObject detailsPDFObject;
        private PDFAccountTransactionObject transactionPDFObject;
        private EmailOperationObject operationEmailObject;
        private EmailAttachmentObject attachmentEmailObject;
        private InsertFavouriteObject insertFavouriteObject;
        private String operationID;
        //endregion

        public GeneralShortcutsPageArgs(ArrayList<BottomBarButtonType> listBottomButtonTypes) {
            this.listBottomButtonTypes = listBottomButtonTypes;
        }

        public GeneralShortcutsPageArgs(ArrayList<BottomBarButtonType> listBottomButtonTypes,
                                        EbkMenuFloatingActionButton.MainButtonRotationType
                                                mainButtonRotationType, BottomBarPDFType pdfType,
                                        BottomBarEmailType emailType, String operationID,
                                        PDFAccountDetailsObject detailsPDFObject,
                                        PDFAccountTransactionObject transactionPDFObject,
                                        EmailOperationObject operationEmailObject,
                                        EmailAttachmentObject attachmentEmailObject,
                                        InsertFavouriteObject insertFavouriteObject) {
            // These fields are what the shortcuts dialog and the favourite insert read when the
            // user taps an entry.
            this.listBottomButtonTypes = listBottomButtonTypes;
            this.mainButtonRotationType = mainButtonRotationType;
            this.pdfType = pdfType;
            this.emailType = emailType;
            this.operationID = operationID;
            this.detailsPDFObject = detailsPDFObject;
            this.transactionPDFObject = transactionPDFObject;
            this.operationEmailObject = operationEmailObject;
            this.attachmentEmailObject = attachmentEmailObject;
            this.insertFavouriteObject = insertFavouriteObject;
        }

        public ArrayList<BottomBarButtonType> getListBottomButtonTypes() {
            return listBottomButtonTypes;
        }

        public void setListBottomButtonTypes(ArrayList<BottomBarButtonType> listBottomButtonTypes) {
            this.listBottomButtonTypes = listBottomButtonTypes;
        }

        public EbkMenuFloatingActionButton.MainButtonRotationType
        getMainButtonRotationType() {
            return mainButtonRotationType;
        }

        public void setMainButtonRotationType(EbkMenuFloatingActionButton.MainButtonRotationType
                                                      aMainButtonRotationType) {
            mainButtonRotationType = aMainButtonRotationType;
        }

        public PDFAccountDetailsObject getDetailsPDFObject() {
            return detailsPDFObject;
        }

        public void setDetailsPDFObject(PDFAccountDetailsObject detailsPDFObject) {
            this.detailsPDFObject = detailsPDFObject;
        }

        public PDFAccountTransactionObject getTransactionPDFObject() {
            return transactionPDFObject;
        }

        public void setTransactionPDFObject(PDFAccountTransactionObject transactionPDFObject) {
            this.transactionPDFObject = transactionPDFObject;
        }

        public EmailOperationObject getOperationEmailObject() {
            return operationEmailObject;
        }

        public void setOperationEmailObject(EmailOperationObject operationEmailObject) {
            this.operationEmailObject = operationEmailObject;
        }

        public EmailAttachmentObject getAttachmentEmailObject() {
            return attachmentEmailObject;
        }

        public void setAttachmentEmailObject(EmailAttachmentObject attachmentEmailObject) {
            this.attachmentEmailObject = attachmentEmailObject;
        }

        public String getOperationID() {
            return operationID;
        }

        public void setOperationID(String operationID) {
            this.operationID = operationID;
        }

        public BottomBarPDFType getPdfType() {
            return pdfType;
        }

        public void setPdfType(BottomBarPDFType pdfType) {
            this.pdfType = pdfType;
        }

        public BottomBarEmailType getEmailType() {
            return emailType;
        }

        public void setEmailType(BottomBarEmailType emailType) {
            this.emailType = emailType;
        }

        public InsertFavouriteObject getInsertFavouriteObject() {
            return insertFavouriteObject;
        }

        public void setInsertFavouriteObject(InsertFavouriteObject insertFavouriteObject) {
            this.insertFavouriteObject = insertFavouriteObject;
        }
    }

    /**
     * Holds the contact data read when the call, email and directions entries are tapped. A null
     * or empty email or number, or a null address, makes that entry do nothing.
     */
    public static class BranchesShortcutPageArgs implements Serializable {
        private ArrayList<BottomBarButtonType> listBottomButtonTypes;
        private EbkMenuFloatingActionButton.MainButtonRotationType mainButtonRotationType;
        //region Branches info
        private String emailTo;
        private String numberToCall;
        private BranchAddress branchAddress;

        //endregion

        public BranchesShortcutPageArgs(ArrayList<BottomBarButtonType> listBottomButtonTypes, EbkMenuFloatingActionButton.MainButtonRotationType mainButtonRotationType,
                                        String emailTo, String numberToCall, BranchAddress branchAddress) {
            this.listBottomButtonTypes = listBottomButtonTypes;
            this.mainButtonRotationType = mainButtonRotationType;
            this.emailTo = emailTo;
            this.numberToCall = numberToCall;
            this.branchAddress = branchAddress;
        }

        public ArrayList<BottomBarButtonType> getListBottomButtonTypes() {
            return listBottomButtonTypes;
        }

        public void setListBottomButtonTypes(ArrayList<BottomBarButtonType> listBottomButtonTypes) {
            this.listBottomButtonTypes = listBottomButtonTypes;
        }

        public EbkMenuFloatingActionButton.MainButtonRotationType getMainButtonRotationType() {
            return mainButtonRotationType;
        }

        public void setMainButtonRotationType(EbkMenuFloatingActionButton.MainButtonRotationType mainButtonRotationType) {
            this.mainButtonRotationType = mainButtonRotationType;
        }

        public String getEmailTo() {
            return emailTo;
        }

        public void setEmailTo(String emailTo) {
            this.emailTo = emailTo;
        }

        public String getNumberToCall() {
            return numberToCall;
        }

        public void setNumberToCall(String numberToCall) {
            this.numberToCall = numberToCall;
        }

        public BranchAddress getBranchAddress() {
            return branchAddress;
        }

        public void setBranchAddress(BranchAddress branchAddress) {
            this.branchAddress = branchAddress;
        }
    }


    public static class OpenAccountShortcutPageArgs implements Serializable {
    }

    /**
     * Carries ready-made menu items for the listed variant, which bypasses the button-type
     * mapping.
     */
    public static class ListedShortcutsPageArgs implements Serializable {
        /**
         * Java serialization skips transient fields, so a copy of these args restored from
         * serialized form has a null list and keeps only the rotation type.
         */
        private transient List<FloatingActionObject> menuObjects;
        EbkMenuFloatingActionButton.MainButtonRotationType mainButtonRotationType;

        public ListedShortcutsPageArgs(List<FloatingActionObject> menuObjects, EbkMenuFloatingActionButton.MainButtonRotationType mainButtonRotationType) {
            this.menuObjects = menuObjects;
            this.mainButtonRotationType = mainButtonRotationType;
        }

        public EbkMenuFloatingActionButton.MainButtonRotationType getMainButtonRotationType() {
            return mainButtonRotationType;
        }

        public List<FloatingActionObject> getMenuObjects() {
            return menuObjects;
        }

        public void setMainButtonRotationType(EbkMenuFloatingActionButton.MainButtonRotationType mainButtonRotationType) {
            this.mainButtonRotationType = mainButtonRotationType;
        }

        public void setMenuObjects(List<FloatingActionObject> menuObjects) {
            this.menuObjects = menuObjects;
        }
    }
    //endregion

    public enum BottomBarButtonType {
        /**
         * The numeric ids skip 1, so fromId(1) and any other unknown id return Unspecified instead
         * of throwing.
         */
        Unspecified(0),
        SharePDF(2),
        ShareEmail(3),
        ShareSystem(4),
        AddFavourite(5),
        UseFavourite(6),
        Call(7),
        SendEmailTo(8),
        GetDirections(9),
        OpenAccountDocuments(10);


        /**
         * Set once by the constructor. The ids are distinct, so fromId finds at most one match.
         */
        private int mValue;

        private BottomBarButtonType(int aValue) {
            mValue = aValue;
        }

        /**
         * Linear scan over all constants: fromId(7) returns Call, and fromId(-3) returns
         * Unspecified.
         */
        public static BottomBarButtonType fromId(final int aValue) {
            for (BottomBarButtonType enumValue : BottomBarButtonType.values()) {
                if (enumValue.mValue == aValue)
                    return enumValue;
            }
            return Unspecified;
        }

        public int id() {
            return mValue;
        }
    }

    /**
     * PDF variant passed on to the shortcuts dialog. The ids run 0 to 3 in declaration order, and
     * fromId falls back to Unspecified for anything else, such as fromId(4).
     */
    public enum BottomBarPDFType {
        Unspecified(0),
        DetailsPDF(1),
        TransactionsPDF(2),
        OperationPDF(3);

        private int mValue;

        private BottomBarPDFType(int aValue) {
            mValue = aValue;
        }

        public static BottomBarPDFType fromId(final int aValue) {
            for (BottomBarPDFType enumValue : BottomBarPDFType.values()) {
                if (enumValue.mValue == aValue)
                    return enumValue;
            }
            return Unspecified;
        }

        public int id() {
            return mValue;
        }
    }

    /**
     * Email variant passed on to the shortcuts dialog. fromId(2) gives OperationEmail, and
     * fromId(5) gives Unspecified.
     */
    public enum BottomBarEmailType {
        Unspecified(0),
        AttachmentEmail(1),
        OperationEmail(2);

        private int mValue;

        private BottomBarEmailType(int aValue) {
            mValue = aValue;
        }

        public static BottomBarEmailType fromId(final int aValue) {
            for (BottomBarEmailType enumValue : BottomBarEmailType.values()) {
                if (enumValue.mValue == aValue)
                    return enumValue;
            }
            return Unspecified;
        }

        public int id() {
            return mValue;
        }
    }

    @Override
    public void showLoading() {
        // Shows the progress dialog on the activity's fragment manager, not on the child manager
        // used for the name dialog.
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    @Override
    public void hideLoading() {
        // Dismisses the same instance that onCreateView created.
        progressDialogFragment.dismiss();
    }

}
