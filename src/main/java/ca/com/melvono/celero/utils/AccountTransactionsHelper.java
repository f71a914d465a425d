/*
 * Maps transaction codes to drawable resources for list icons. String type codes go through
 * geDrawableByTransationTypeCode, which changeIconImageByTransationTypeCode applies directly to an
 * ImageView. isTransactionCheque tests for the single cheque code. getOperationDefaultIconResId
 * maps a numeric operation type, taken from a Favourite when one is given, to its icon. All
 * methods are static and keep no state.
 */
package ca.com.melvono.celero.utils;

import android.widget.ImageView;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

/**
 * Helper for Account Transactions.
 */

public class AccountTransactionsHelper {

    /**
     * Change an {@link ImageView} src by setting a new icon based on the transaction type code
     *
     * @param icon {@link ImageView} who will have the new src.
     */
    public static void changeIconImageByTransationTypeCode(ImageView icon, String PendingTransactionTypeCode) {
        // Delegates to the string lookup below, so an unrecognised code still sets the default
        // transfer icon on the view.
        icon.setImageResource(geDrawableByTransationTypeCode(PendingTransactionTypeCode));
    }

    /**
     * Matches the code exactly and case-sensitively: for example "WTH" gives the withdrawals icon
     * while "wth" falls to the default. A null code throws NullPointerException, since switching
     * on a null String does so in Java.
     */
    public static int geDrawableByTransationTypeCode(String PendingTransactionTypeCode) {
        switch (PendingTransactionTypeCode) {
            case "BPMT":
                return R.drawable.tr_pay_bills_list;
            case "WTH":
                return R.drawable.tr_activity_widthrawals;
            case "DEP":
                return R.drawable.tr_activity_deposits;
            // This is the same code isTransactionCheque checks, so the cheque icon here and a true
            // result there always go together.
            case "CWTH"://cheque
                return R.drawable.tr_cheque_deposits;
            default:
                return R.drawable.ic_transfer_own_accounts;
        }
    }

    /**
     * Calling equals on the literal makes a null typeCode return false instead of throwing.
     */
    public static boolean isTransactionCheque(String typeCode) {
        if ("CWTH".equals(typeCode)) {
            return true;
        }
        return false;
    }

    /**
     * A non-null favorite overrides the typeValue argument with its own type, so the passed
     * typeValue decides the icon only when favorite is null.
     */
    public static int getOperationDefaultIconResId(Favourite favorite, int typeValue, boolean isPending, boolean isPendingCorporate) {
        int iconResId;
        if (favorite != null) {
            typeValue = favorite.getType();
        }
        // Several codes share one icon through fall-through cases; for example 18 and 1000033 both
        // give the payment delete icon. An unlisted value such as 7 reaches default and gets
        // tr_other, the same icon as 0.
        switch (typeValue) {
            case 0:
                iconResId = R.drawable.tr_other;
                break;
            case 51:
            case 43:
                iconResId = R.drawable.tr_cheques_capture;
                break;
            case 18:
            case 1000033:
                iconResId = R.drawable.tr_payement_delete;
                break;
            case 29:
                iconResId = R.drawable.tr_card_payment_option;
                break;
            case 279:
                iconResId = R.drawable.tr_cheques_request;
                break;
            case 39:
                iconResId = R.drawable.tr_cheques_cancel;
                break;
            case 50:
                iconResId = R.drawable.tr_loan_calculation;
                break;
            case 354:
                iconResId = R.drawable.tr_card_pay;
                break;
            case 4:
            case 1000013:
                iconResId = R.drawable.ic_transfer_own_accounts;
                break;
            // 32 here and 974 further down both resolve to the phone top-up icon.
            case 32:
                iconResId = R.drawable.tr_payment_phone_topup;
                break;
            case 9:
                iconResId = R.drawable.tr_account_rename;
                break;
            case 248:
                iconResId = R.drawable.tr_term_deposit_apply;
                break;
            case 209:
                iconResId = R.drawable.tr_term_deposit_increase;
                break;
            case 144:
                iconResId = R.drawable.tr_term_deposit_withdrawal;
                break;
            case 137:
                iconResId = R.drawable.tr_payment_state;
                break;
            case 1000035:
            case 1000054:
                iconResId = R.drawable.change_contact;
                break;
            case 12:
            case 1000017:
            case 378:
                iconResId = R.drawable.tr_transfer_scheduled_cancel;
                break;
            case 1621:
                iconResId = R.drawable.corp_tr_transfer_ps2;
                break;
            case 1108:
                iconResId = R.drawable.corp_tr_transfer_multiple;
                break;
            case 1000097:
                iconResId = R.drawable.tr_transfer_scheduled;
                break;
            // 1000009 and 6 are separate cases that give the same other-bank icon, just as 1000102
            // gives the same payment delete icon as the 18 and 1000033 pair.
            case 1000009:
                iconResId = R.drawable.tr_transfer_other_bank;
                break;
            case 6:
                iconResId = R.drawable.tr_transfer_other_bank;
                break;
            case 5:
                iconResId = R.drawable.tr_transfer_same_bank;
                break;
            case 3:
            case 163:
                iconResId = R.drawable.tr_payment_configurable;
                break;
            case 1000023:
                iconResId = R.drawable.tr_immeddiate_pay_bill;
                break;
            case 2064:
                iconResId = R.drawable.access_code;
                break;
            case 1000102:
                iconResId = R.drawable.tr_payement_delete;
                break;
            case 21:
                iconResId = R.drawable.tr_card_limit;
                break;
            case 2079:
                iconResId = R.drawable.tr_user_edit;
                break;
            case 15:
                iconResId = R.drawable.tr_user_create;
                break;
            case 639:
                iconResId = R.drawable.tr_other_login;
                break;
            case 974:
                iconResId = R.drawable.tr_payment_phone_topup;
                break;
            // These four codes all fall through to the notification settings icon.
            case 2085:
            case 2084:
            case 2083:
            case 512:
                iconResId = R.drawable.tr_settings_notification;
                break;
            case 1000094:
                iconResId = R.drawable.tr_cra_file_remit;
                break;
            case 1000086:
                iconResId = R.drawable.tr_cra_file_only;
                break;
            case 1000079:
                iconResId = R.drawable.tr_cra_remove_account;
                break;
            case 1000083:
                iconResId = R.drawable.tr_cra_add_account;
                break;
            case 1000030:
                iconResId = R.drawable.tr_payee_add;
                break;
            case 56:
                iconResId = R.drawable.tr_transfer_international;
                break;
            case 168:
                iconResId = R.drawable.tr_payment_utility_topup;
                break;
            case 1000065:
                iconResId = R.drawable.ic_etransfer_receive;
                break;
            case 1000066:
                iconResId = R.drawable.ic_etransfer_send;
                break;
            case 1000072:
                iconResId = R.drawable.tr_etransfers_accept;
                break;
            case 1000051:
                iconResId = R.drawable.tr_etransfers_manage_profile;
                break;
            case 1000052:
                iconResId = R.drawable.tr_sbusiness_create_delegate;
                break;
            case 1000058:
                iconResId = R.drawable.tr_sbusiness_edit_delegate;
                break;
            case 1000060:
                iconResId = R.drawable.etransfers_add_contact;
                break;
            case 1000061:
                iconResId = R.drawable.etransfers_edit_contact;
                break;
            case 1000063:
                iconResId = R.drawable.tr_etransfer_add_ad;
                break;
            case 1000064:
                iconResId = R.drawable.tr_etransfer_edit_ad;
                break;
            case 1000076:
                iconResId = R.drawable.tr_sbusiness_add_profile;
                break;
            case 1000078:
                iconResId = R.drawable.tr_sbusiness_remove_profile;
                break;
            // Unknown types end here rather than failing, so a new operation type shows the
            // generic icon until a case is added for it.
            default:
                iconResId = R.drawable.tr_other;
                break;
        }
        // iconResId is assigned on every path, default included, so it is always set by this
        // point.
        return iconResId;
    }
}
