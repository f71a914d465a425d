/*
 * Builds QuickAction entries for navigation shortcuts from goto-action page names. getQuickAction
 * picks an icon and label per name, the private overload wraps them in a NavigationDrawerObject
 * carried by the QuickAction, and getListQuickActionsIds reads the page names back out of those
 * objects. getDefaultListQuickActions feeds a fixed list of seven names through the same path.
 */
package ca.com.melvono.celero.utils;

import android.content.Context;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.navigationDrawer.NavigationDrawerObject;

import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.ArrayList;

public class QuickActionsHelper {

    public static ArrayList<QuickAction> getListQuickActions(ArrayList<String> gotoActions, Context context) {
        ArrayList<QuickAction> quickActions = new ArrayList<>();

        // One QuickAction per name in input order, duplicates included; unknown names still
        // produce an entry with the fallback icon and label.
        for (String gotoAction : gotoActions) {
            quickActions.add(getQuickAction(gotoAction, context));
        }

        return quickActions;
    }

    public static ArrayList<String> getListQuickActionsIds(ArrayList<QuickAction> quickActionsId) {
        ArrayList<String> listIds = new ArrayList<>();
        for (QuickAction quickAction : quickActionsId) {
            // The cast holds for QuickActions built by getQuickAction and recovers the gotoAction
            // given to it, so passing getListQuickActions output here returns the original names.
            listIds.add(((NavigationDrawerObject)quickAction.getQuickActionObject()).getGotoAction());
        }

        return listIds;
    }

    public static ArrayList<QuickAction> getDefaultListQuickActions(Context context) {
        ArrayList<String> gotoActions = new ArrayList<>();
        // The order added here is the order of the resulting list.
        gotoActions.add("ownAccountTransferPage");
        gotoActions.add("utilityPaymentsPage");
        gotoActions.add("configurablePaymentsPage");
        gotoActions.add("utilityTopUpPage");
        gotoActions.add("mobileTopUpPage");
        gotoActions.add("qrCodePaymentPage");
        gotoActions.add("qrCodeRequestPaymentPage");

        return getListQuickActions(gotoActions, context);
    }

    public static QuickAction getQuickAction(String gotoAction, Context context) {
        QuickAction quickAction;

        // Defaults set before the switch; the two payments cases below keep this icon and change
        // only the label.
        int icon = R.drawable.tr_payment_configurable;
        int label = R.string.quick_actions_options;

        switch (gotoAction) {
            case "ownAccountTransferPage":
                icon = R.drawable.ic_transfer_own_accounts;
                label = R.string.transfers_own_account_title;
                break;

            case "utilityPaymentsPage":
                label = R.string.payments_services_payment_title;
                break;

            case "configurablePaymentsPage":
                label = R.string.payments_special_services_payment_title;
                break;

            case "utilityTopUpPage":
                icon = R.drawable.tr_payment_utility_topup;
                label = R.string.payments_recharges_title;
                break;

            case "mobileTopUpPage":
                icon = R.drawable.tr_payment_phone_topup;
                label = R.string.main_menu_payments_mobile_monthly_subscription;
                break;

            case "qrCodePaymentPage":
                icon = R.drawable.tr_transfer_qrcode;
                label = R.string.main_menu_payments_qr_payment;
                break;

            case "qrCodeRequestPaymentPage":
                icon = R.drawable.tr_transfer_qrcode_request;
                label = R.string.main_menu_payments_request_qr_payment;
                break;

            // Any unrecognised page name gets the generic icon with the quick actions options
            // label.
            default:
                icon = R.drawable.tr_other;
                label = R.string.quick_actions_options;
                break;
        }

        quickAction = getQuickAction(icon, label, gotoAction, context);

        return quickAction;
    }

    private static QuickAction getQuickAction(int icon, int label, String gotoAction, Context context) {
        QuickAction quickAction;

        NavigationDrawerObject quickActionObject;
        // Without a Context the label text stays null, though the string resource id still reaches
        // the QuickAction below.
        if (context != null) {
            quickActionObject = new NavigationDrawerObject(icon,
                    context.getResources().getString(label), gotoAction,
                    null);
        } else {
            quickActionObject = new NavigationDrawerObject(icon, null, gotoAction, null);
        }

        // The QuickAction takes the string resource id, the resolved text from the drawer object
        // (null when no Context was given), false, and the drawer object itself.
        quickAction = new QuickAction(label, quickActionObject.getLabel(), false, quickActionObject);

        return quickAction;
    }

}
