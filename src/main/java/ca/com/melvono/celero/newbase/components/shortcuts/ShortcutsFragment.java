/*
 * Hosts the shortcuts page. It reads ShortcutsPageArgs from the base fragment's pageArgs, sets the
 * toolbar title, and puts either the share menu or the favourites list into menu_generic_frame as
 * a child fragment. It also serves as the FavouriteDetailInterface for the favourites child: a
 * favourite that is used gets opened through FavouriteOperationsUtils, and the base dialog is then
 * closed. ShortcutsPageArgs is a Serializable holder for everything the share child needs, and
 * MenuType picks which child is shown.
 */
package ca.com.melvono.celero.newbase.components.shortcuts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailAttachmentObject;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountDetailsObject;
import ca.com.melvono.celero.components.bottomMenu.objects.PDFAccountTransactionObject;
import ca.com.melvono.celero.interfaces.FavouriteDetailInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;
import java.util.ArrayList;

public class ShortcutsFragment extends NewBaseFragment implements FavouriteDetailInterface {

    public static final String TAG = ShortcutsFragment.class.getSimpleName();

    /**
     * Set in onCreateView by casting the base class's pageArgs; setMenuUI reads it, so it must be
     * assigned first.
     */
    private ShortcutsPageArgs shortcutsPageArgs;

    public ShortcutsFragment() {
    }

    /**
     * Whether the transaction type is one of the types that require authorization (4, 5 or 6).
     *
     * @param transactionType transaction type
     * @return true if the transaction type requires authorization
     */
    public static boolean transactionHasAuthorization(Integer transactionType) {
        // Auto-unboxing throws NullPointerException for a null argument. For example, 5 gives true
        // and 3 gives false.
        int type = transactionType;
        return type == 4 || type == 5 || type == 6;
    }

    private void favouriteGoTo(Favourite favouriteToOpen) {
        // Assumes the hosting activity is a NewBaseActivity; any other activity type fails this
        // cast.
        FavouriteOperationsUtils.useFavourite(favouriteToOpen, (NewBaseActivity) getActivity());
    }

    public static ShortcutsFragment newInstance() {
        return new ShortcutsFragment();
    }

    private void setMenuUI() {
        // Uses the child manager, so the menu fragment's lifecycle is tied to this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();

        NewBaseFragment shortcutsMenuFragment;
        // Switching on a null menu type throws NullPointerException.
        switch (shortcutsPageArgs.getMenuType()) {
            case Share:
                // applicationPage is inherited; its custom title is set before
                // updateToolbarMenuForExistingFragment runs in onCreateView.
                applicationPage.getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.general_share));
                shortcutsMenuFragment = ShortcutsShareFragment.newInstance(shortcutsPageArgs);
                break;
            case Favourite:
                applicationPage.getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.bottom_menu_favorite_title_select));
                // Passes this fragment as the callback, so taps on "use" come back to
                // onUseButtonClick.
                shortcutsMenuFragment = ShortcutsFavouriteFragment.newInstance(this);
                break;
            default:
                // Any other menu type leaves both the frame and the title untouched.
                return;
        }

        // replace swaps out any child already in the frame rather than stacking a new one; commit
        // only schedules the transaction.
        fragmentManager
                .beginTransaction()
                .replace(R.id.menu_generic_frame, shortcutsMenuFragment)
                .commit()
        ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shortcuts, container, false);

        // GET fields
        this.shortcutsPageArgs = (ShortcutsPageArgs) this.pageArgs;

        // SET UI
        setMenuUI();

        // Runs after setMenuUI, so it sees the custom title set there.
        updateToolbarMenuForExistingFragment();

        return view;
    }

    @Override
    public void onEditButtonClick(Favourite operation) {
    }

    @Override
    public void onUseButtonClick(Favourite item) {
        // A null item opens nothing, but the dialog is still closed.
        if (item != null) {
            favouriteGoTo(item);
        }
        closeBaseDialog();
    }

    @Override
    public void onDeleteButtonClick(Favourite operation) {
    }

    //------------------------------------------------------------------------------------------------------------------
    // CLASSES AND ENUMS
    //------------------------------------------------------------------------------------------------------------------

    public enum MenuType {
        /**
         * Share has id 1 and Favourite has id 2; id() and fromId convert between a constant and
         * its number.
         */
        Share(1),
        Favourite(2);

        private int mValue;

        MenuType(int value) {
            this.mValue = value;
        }

        /**
         * Linear search over the constants. An unknown id falls back to Share: fromId(2) returns
         * Favourite, while fromId(9) returns Share.
         */
        public static MenuType fromId(int value) {
            for (MenuType strategyMode : values()) {
                if (strategyMode.mValue == value) {
                    return strategyMode;
                }
            }
            return Share;
        }

        public int id() {
            return this.mValue;
        }
    }

    /**
     * Serializable so it can be put into a Bundle; serializing it also needs every non-null field
     * to be Serializable at run time.
     */
    public static class ShortcutsPageArgs implements Serializable {

        /**
         * Chooses the child fragment in setMenuUI.
         */
        private MenuType menuType;
        /**
         * Chooses which PDF generator the share fragment calls.
         */
        private FloatingActionShortcutsManager.BottomBarPDFType pdfType;
        /**
         * Chooses which email object the share fragment fills in and sends.
         */
        private FloatingActionShortcutsManager.BottomBarEmailType emailType;
        /**
         * Used only by the OperationPDF branch of the share fragment.
         */
        private String operationID;
        private PDFAccountDetailsObject detailsPDFObject;
        private PDFAccountTransactionObject transactionPDFObject;
        private EmailOperationObject operationEmailObject;
        private EmailAttachmentObject attachmentEmailObject;

        /**
         * Each entry becomes one button in the share menu, in list order.
         */
        private ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> listShareOptions;

        /**
         * Stores every value as given, with no null checks; the list is kept by reference, not
         * copied.
         */
        public ShortcutsPageArgs(MenuType menuType,
                                 FloatingActionShortcutsManager.BottomBarPDFType pdfType,
                                 FloatingActionShortcutsManager.BottomBarEmailType emailType,
                                 String operationID,
                                 PDFAccountDetailsObject detailsPDFObject,
                                 PDFAccountTransactionObject transactionPDFObject,
                                 EmailOperationObject operationEmailObject,
                                 EmailAttachmentObject attachmentEmailObject,
                                 ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> listShareOptions) {
            this.menuType = menuType;
            this.pdfType = pdfType;
            this.emailType = emailType;
            this.operationID = operationID;
            this.detailsPDFObject = detailsPDFObject;
            this.transactionPDFObject = transactionPDFObject;
            this.operationEmailObject = operationEmailObject;
            this.attachmentEmailObject = attachmentEmailObject;
            this.listShareOptions = listShareOptions;
        }

        public EmailAttachmentObject getAttachmentEmailObject() {
            return attachmentEmailObject;
        }

        public PDFAccountDetailsObject getDetailsPDFObject() {
            return detailsPDFObject;
        }

        public FloatingActionShortcutsManager.BottomBarEmailType getEmailType() {
            return emailType;
        }

        /**
         * Returns the stored list itself, so a caller's changes show up here.
         */
        public ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> getListShareOptions() {
            return listShareOptions;
        }

        public MenuType getMenuType() {
            return menuType;
        }

        public EmailOperationObject getOperationEmailObject() {
            return operationEmailObject;
        }

        public String getOperationID() {
            return operationID;
        }

        public FloatingActionShortcutsManager.BottomBarPDFType getPdfType() {
            return pdfType;
        }

        public PDFAccountTransactionObject getTransactionPDFObject() {
            return transactionPDFObject;
        }

        public void setAttachmentEmailObject(EmailAttachmentObject attachmentEmailObject) {
            this.attachmentEmailObject = attachmentEmailObject;
        }

        public void setDetailsPDFObject(PDFAccountDetailsObject detailsPDFObject) {
            this.detailsPDFObject = detailsPDFObject;
        }

        public void setEmailType(FloatingActionShortcutsManager.BottomBarEmailType emailType) {
            this.emailType = emailType;
        }

        public void setListShareOptions(ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> listShareOptions) {
            this.listShareOptions = listShareOptions;
        }

        public void setMenuType(MenuType menuType) {
            this.menuType = menuType;
        }

        public void setOperationEmailObject(EmailOperationObject operationEmailObject) {
            this.operationEmailObject = operationEmailObject;
        }

        public void setOperationID(String operationID) {
            this.operationID = operationID;
        }

        public void setPdfType(FloatingActionShortcutsManager.BottomBarPDFType pdfType) {
            this.pdfType = pdfType;
        }

        public void setTransactionPDFObject(PDFAccountTransactionObject transactionPDFObject) {
            this.transactionPDFObject = transactionPDFObject;
        }
    }
}
