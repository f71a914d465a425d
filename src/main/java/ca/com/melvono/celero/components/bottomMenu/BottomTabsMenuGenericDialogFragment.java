/*
 * Shows a full-screen bottom menu dialog whose body is one of three child fragments: available
 * operations, share options or a favourites picker. newInstance stores every input in the
 * arguments and onCreate reads them back. onCreateView then sets the toolbar title and swaps the
 * chosen child into the frame through the child fragment manager. The dialog itself serves as the
 * children's callback: closeInterface lets a child close it, and onUseButtonClick passes a chosen
 * favourite to the listener set with setFavouriteInterface before dismissing. Every touch on the
 * dialog restarts the session countdown timer.
 */
package ca.com.melvono.celero.components.bottomMenu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailAttachmentObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountTransactionObject;
import ca.com.melvono.celero.interfaces.DismissDialogInterface;
import ca.com.melvono.celero.interfaces.FavouriteDetailInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.OperationItem;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.util.ArrayList;

public class BottomTabsMenuGenericDialogFragment extends DialogFragment implements DismissDialogInterface, FavouriteDetailInterface {

    public final static String TAG = BottomTabsMenuGenericDialogFragment.class.getSimpleName();

    private static final String CURRENT_PAGE_TAG = "CURRENT_PAGE_TAG";
    private static final String MENU_TYPE_TAG = "MENU_TYPE_TAG";
    private static final String PDF_TYPE_TAG = "PDF_TYPE_TAG";
    private static final String EMAIL_TYPE_TAG = "EMAIL_TYPE_TAG";
    private static final String OPERATION_ID_TAG = "OPERATION_ID_TAG";
    private static final String PDF_DETAILS_OBJECT_TAG = "PDF_DETAILS_OBJECT_TAG";
    private static final String PDF_TRANSACTION_OBJECT_TAG = "PDF_TRANSACTION_OBJECT_TAG";
    private static final String EMAIL_OPERATION_OBJECT_TAG = "EMAIL_OPERATION_OBJECT_TAG";
    private static final String EMAIL_ATTACHMENT_OBJECT_TAG = "EMAIL_ATTACHMENT_OBJECT_TAG";
    private static final String SHARE_OPTIONS_LIST_TAG = "SHARE_OPTIONS_LIST_TAG";
    private static final String OPERATIONS_LIST_TAG = "OPERATIONS_LIST_TAG";

    private ApplicationPage currentPage;
    private MenuType menuType;
    private BottomTabsController.BottomBarPDFType pdfType;
    private BottomTabsController.BottomBarEmailType emailType;
    private String operationID;
    private PDFAccountDetailsObject detailsPDFObject;
    private PDFAccountTransactionObject transactionPDFObject;
    private EmailOperationObject operationEmailObject;
    private EmailAttachmentObject attachmentEmailObject;
    private ArrayList<Integer> listShareOptions;
    private ArrayList<OperationItem> operationsList;
    /**
     * transient keeps these fields out of any Java serialization of this dialog. That matters
     * because the dialog is itself passed as a Serializable listener to the favourites list.
     */
    private transient BottomTabsUseFavoriteInterface bottomTabsUseFavoriteInterface;

    private transient TextView toolbarTitleView;

    /**
     * Lets a child that holds this dialog as a DismissDialogInterface close the whole menu.
     */
    @Override
    public void closeInterface() {
        dismiss();
    }

    /**
     * Ids travel through the Bundle as ints and are mapped back to constants by fromId.
     */
    public enum MenuType {
        Operations(1),
        Share(2),
        Favourite(3);

        private int mValue;

        MenuType(int value) {
            mValue = value;
        }

        /**
         * Unknown ids fall back to Operations. For example, when MENU_TYPE_TAG is absent, getInt
         * yields 0, no constant matches, and the operations menu is shown. It never returns null,
         * so setMenuUI always hits a case.
         */
        public static MenuType fromId(int id) {
            for (MenuType f : values()) {
                if (f.id() == id) return f;
            }
            return Operations;
        }

        public int id() {
            return mValue;
        }
    }

    /**
     * Each optional value is copied only when present, so a missing or null entry leaves its field
     * null. The two list casts are unchecked and rely on newInstance having stored lists of the
     * right element type.
     */
    private void getBundleArguments(Bundle args) {
        currentPage = (ApplicationPage) args.getSerializable(CURRENT_PAGE_TAG);
        menuType = MenuType.fromId(args.getInt(MENU_TYPE_TAG));
        if (args.getSerializable(PDF_TYPE_TAG) != null) {
            pdfType = (BottomTabsController.BottomBarPDFType) args.getSerializable(PDF_TYPE_TAG);
        }
        if (args.getSerializable(EMAIL_TYPE_TAG) != null) {
            emailType = (BottomTabsController.BottomBarEmailType) args.getSerializable(EMAIL_TYPE_TAG);
        }
        if (args.getString(OPERATION_ID_TAG) != null) {
            operationID = args.getString(OPERATION_ID_TAG);
        }
        if (args.getSerializable(PDF_DETAILS_OBJECT_TAG) != null) {
            detailsPDFObject = (PDFAccountDetailsObject) args.getSerializable(PDF_DETAILS_OBJECT_TAG);
        }
        if (args.getSerializable(PDF_TRANSACTION_OBJECT_TAG) != null) {
            transactionPDFObject = (PDFAccountTransactionObject) args.getSerializable(PDF_TRANSACTION_OBJECT_TAG);
        }
        if (args.getSerializable(EMAIL_OPERATION_OBJECT_TAG) != null) {
            operationEmailObject = (EmailOperationObject) args.getSerializable(EMAIL_OPERATION_OBJECT_TAG);
        }
        if (args.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG) != null) {
            attachmentEmailObject = (EmailAttachmentObject) args.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG);
        }
        if (args.getSerializable(OPERATIONS_LIST_TAG) != null) {
            operationsList = (ArrayList<OperationItem>) args.getSerializable(OPERATIONS_LIST_TAG);
        }
        if (args.getSerializable(SHARE_OPTIONS_LIST_TAG) != null) {
            listShareOptions = (ArrayList<Integer>) args.getSerializable(SHARE_OPTIONS_LIST_TAG);
        }
    }

    /**
     * menuType is unboxed into putInt, so it must not be null; every other argument may be null
     * and is then read back as absent. Only the values the chosen type uses matter: Operations
     * needs currentPage and operationsList, Share needs the PDF, email and share-option values,
     * and Favourite needs none.
     */
    public static BottomTabsMenuGenericDialogFragment newInstance(ApplicationPage currentPage,
                                                                  Integer menuType,
                                                                  BottomTabsController.BottomBarPDFType pdfType,
                                                                  BottomTabsController.BottomBarEmailType emailType,
                                                                  String operationId,
                                                                  PDFAccountDetailsObject pdfDetailsObject,
                                                                  PDFAccountTransactionObject pdfTransactionObject,
                                                                  EmailOperationObject emailOperationObject,
                                                                  EmailAttachmentObject emailAttachmentObject,
                                                                  ArrayList<Integer> listShareOptions,
                                                                  ArrayList<OperationItem> operationsList) {
        BottomTabsMenuGenericDialogFragment dialog = new BottomTabsMenuGenericDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(CURRENT_PAGE_TAG, currentPage);
        args.putInt(MENU_TYPE_TAG, menuType);
        args.putSerializable(PDF_TYPE_TAG, pdfType);
        args.putSerializable(EMAIL_TYPE_TAG, emailType);
        args.putString(OPERATION_ID_TAG, operationId);
        args.putSerializable(PDF_DETAILS_OBJECT_TAG, pdfDetailsObject);
        args.putSerializable(PDF_TRANSACTION_OBJECT_TAG, pdfTransactionObject);
        args.putSerializable(EMAIL_OPERATION_OBJECT_TAG, emailOperationObject);
        args.putSerializable(EMAIL_ATTACHMENT_OBJECT_TAG, emailAttachmentObject);
        args.putSerializable(SHARE_OPTIONS_LIST_TAG, listShareOptions);
        args.putSerializable(OPERATIONS_LIST_TAG, operationsList);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Must run after toolbarTitleView is found, since each case sets the title. replace swaps out
     * any child already in the frame, so a rebuilt view holds one menu fragment, not a stack.
     */
    private void setMenuUI() {
        int idFragment = R.id.menu_generic_frame;

        FragmentManager childFragmentManager = getChildFragmentManager();

        NewBaseFragment fragment = null;

        switch (menuType) {
            case Operations:
                toolbarTitleView.setText(getResources().getString(R.string.bottom_menu_available_operations));
                fragment = BottomTabsMenuOperationsFragment.newInstance(currentPage, operationsList, this);
                break;
            case Share:
                toolbarTitleView.setText(getResources().getString(R.string.general_share));
                fragment = BottomTabsMenuShareFragment.newInstance(pdfType, emailType, operationID, detailsPDFObject, transactionPDFObject, operationEmailObject, attachmentEmailObject, listShareOptions);
                break;
            case Favourite:
                toolbarTitleView.setText(getResources().getString(R.string.bottom_menu_favorite_title_select));
                // Passing this dialog routes favourite actions from the list into the
                // FavouriteDetailInterface methods below.
                fragment = BottomTabsMenuFavouriteFragment.newInstance(this);
                break;
        }

        if (fragment != null)
            childFragmentManager.beginTransaction().replace(idFragment, fragment).commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set once the dialog window exists, so showing and hiding use the DialogSlideUp animation
        // style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getBundleArguments(getArguments());
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // creating the fullscreen dialog
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only ACTION_DOWN restarts the countdown, so one gesture counts once; the event
                // is always passed on to normal handling.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        // requestFeature must come before the dialog's content is set, so it is requested here at
        // creation.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_generic_bottom_tabs_dialog_menu, container, false);

        toolbarTitleView = v.findViewById(R.id.title_tv);
        FrameLayout contentFrameLayout = v.findViewById(R.id.menu_generic_frame);
        View toolbarCloseIcon = v.findViewById(R.id.menu_close_iv);
        toolbarCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The frame and title view exist only after inflation, so the child fragment is attached
        // here rather than in onCreate.
        setMenuUI();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // Full-screen, transparent and undimmed, so the menu layout itself draws everything,
            // including the area behind its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setDimAmount(0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Moves the window one pixel down; the change takes effect by passing the attributes
            // back through setAttributes.
            layoutParams.y = 1;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onEditButtonClick(Favourite favourite) {

    }

    @Override
    public void onDeleteButtonClick(Favourite favourite) {

    }

    @Override
    public void onUseButtonClick(Favourite favourite) {
        // A null favourite or a missing listener skips the callback, but the dialog closes in
        // every case.
        if (favourite != null && bottomTabsUseFavoriteInterface != null) {
            bottomTabsUseFavoriteInterface.onUseFavouriteClick(favourite);
        }
        dismiss();
    }

    /**
     * Kept only in a transient field outside the arguments, so the caller must set it; a dialog
     * recreated by the system has none.
     */
    public void setFavouriteInterface(BottomTabsUseFavoriteInterface favouriteInterface) {
        this.bottomTabsUseFavoriteInterface = favouriteInterface;
    }
}
