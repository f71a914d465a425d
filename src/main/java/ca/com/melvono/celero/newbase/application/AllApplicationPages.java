/*
 * Builds and holds the lookup from page tag to page description for the new shell. The first
 * lookup fills a static map; clearList empties it so the next lookup builds it again. Each entry
 * goes through one helper, which picks the page title, builds a toolbar config from the title and
 * the page's menu options, and stores a NewApplicationPage. Titles come from the session's server
 * menus, gathered once per build: a menu description for the tag wins over the app's string
 * resource. A few entries are then changed in place, and those pages keep the change.
 */
package ca.com.melvono.celero.newbase.application;

import android.content.Context;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.components.shortcuts.ShortcutsFragment;
import ca.com.melvono.celero.newbase.genericfragment.noaccess.NoAccessFragment;
import ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginOptionsFragment;
import ca.com.melvono.celero.newbase.pbc.preLogin.branches.BranchesFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.NewDashboardFragment;
import ca.com.melvono.celero.newbase.pvt.more.MoreAlertSettingsFragment;
import ca.com.melvono.celero.newbase.pvt.more.MoreEtransferFragment;
import ca.com.melvono.celero.newbase.pvt.more.MoreFragment;
import ca.com.melvono.celero.newbase.pvt.more.MoreGeneralSettingsFragment;
import ca.com.melvono.celero.newbase.pvt.more.MoreInformationFragment;
import ca.com.melvono.celero.newbase.pvt.more.MoreProfileFragment;
import ca.com.melvono.celero.newbase.pvt.more.MoreSecuritySettingsFragment;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.LockNBlockFragment;
import ca.com.melvono.celero.newbase.pvt.more.pfm.MoreMoneyManager;
import ca.com.melvono.celero.newbase.pvt.more.pfm.PfmFragment;
import ca.com.melvono.celero.newbase.pvt.movemoney.MoveMoneyFragment;
import ca.com.melvono.celero.newbase.pvt.movemoney.etransfer.MoveMoneyETransferFragment;
import ca.com.melvono.celero.newbase.pvt.movemoney.mdc.NewChequeDepositManager;
import ca.com.melvono.celero.newbase.pvt.movemoney.payment.MoveMoneyPaymentsFragment;
import ca.com.melvono.celero.newbase.pvt.movemoney.transfer.MoveMoneyTransferFragment;
import ca.com.melvono.celero.newbase.pvt.movemoney.transfer.NewTransferFundsManager;
import ca.com.melvono.celero.newbase.pvt.myactivity.ActivityBusinessFragment;
import ca.com.melvono.celero.newbase.pvt.myactivity.MyActivityFragment;
import ca.com.melvono.celero.newbase.pvt.myactivity.NewTransactionsHistoryFragment;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.DownloadVoidChequeFragment;
import ca.com.melvono.celero.newbase.pvt.products.MyProductsFragment;
import ca.com.melvono.celero.newbase.pvt.restrictedDefaultPage.RestrictedDefaultPageFragment;
import ca.com.melvono.celero.newbase.toolbar.ToolbarPageConfigs;
import ca.com.melvono.celero.newbase.toolbar.ToolbarTitleType;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pbc.releaseNotes.ReleaseNotesFragment;
import ca.com.melvono.celero.pvt.accounts.open.OpenAccountManager;
import ca.com.melvono.celero.pvt.accounts.transactionsDetails.AccountTransactionsDetailsFragment;
import ca.com.melvono.celero.pvt.alerts.AlertsManagerFragment;
import ca.com.melvono.celero.pvt.contacts.ContactsFragmentManager;
import ca.com.melvono.celero.pvt.eStatements.EStatementsPreferencesFragment;
import ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment;
import ca.com.melvono.celero.pvt.etransfers.accept.ETransfersAcceptManager;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.add.ETransfersAutoDepositAddManager;
import ca.com.melvono.celero.pvt.etransfers.cancel.ETransferTransactionCancelManager;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.eTransfersContactsManager;
import ca.com.melvono.celero.pvt.etransfers.fulfill.ETransferFulfillManager;
import ca.com.melvono.celero.pvt.etransfers.profile.ETransfersProfileManager;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersRequestManager;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.ETransferSendMoneyManager;
import ca.com.melvono.celero.pvt.etransfers.transaction.ETransferTransactionManager;
import ca.com.melvono.celero.pvt.financialOverview.FinancialOverviewFragment;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsContainerFragment;
import ca.com.melvono.celero.pvt.info.AppInfoFragment;
import ca.com.melvono.celero.pvt.messages.MessagesFragmentManager;
import ca.com.melvono.celero.pvt.payments.bills.PayBillsOperationsManager;
import ca.com.melvono.celero.pvt.payments.managePayees.ManagePayeesFragment;
import ca.com.melvono.celero.pvt.payments.managePayees.addPayee.AddPayeeManager;
import ca.com.melvono.celero.pvt.payments.managePayees.deletePayee.DeletePayeeManager;
import ca.com.melvono.celero.pvt.pendingOperations.OwnPendingOperationManagerFragment;
import ca.com.melvono.celero.pvt.pendingOperations.PendingOperationManagerFragment;
import ca.com.melvono.celero.pvt.settings.biometrics.BiometricSettingsManagerFragment;
import ca.com.melvono.celero.pvt.settings.changeAccessCode.ChangeAccessCodeManagerFragment;
import ca.com.melvono.celero.pvt.settings.customizeAccounts.CustomizeAccountsFragment;
import ca.com.melvono.celero.pvt.settings.customizeFavourites.CustomizeFavouritesFragment;
import ca.com.melvono.celero.pvt.settings.customizePictures.CustomizePicturesFragment;
import ca.com.melvono.celero.pvt.settings.widgets.WidgetsSettingsManagerFragment;
import ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledOrdersFragment;
import ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledPaymentsFragment;
import ca.com.melvono.celero.pvt.updateContactInfo.ContactInfoManager;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Registry of every page of the new shell: for each ApplicationPageTag the fragment that serves
 * it, the transaction ids that give access to it (0 = always), its toolbar and its default page
 * data. Built once per session; a page's title is the description the server's menu gives for
 * the page's tag, else the app's own title for it.
 */
public class AllApplicationPages {

    /**
     * Null before the first lookup and after clearList; otherwise it holds one page per registered
     * tag.
     */
    private static HashMap<ApplicationPageTag, NewApplicationPage> allApplicationPageMap;

    private AllApplicationPages() {
    }

    /**
     * Synchronized so that two first callers cannot each build a map. The caller gets the live
     * map, not a copy, so a change made to one of its pages lasts as long as the map does.
     */
    public static synchronized HashMap<ApplicationPageTag, NewApplicationPage> getAllApplicationPageMap() {
        if (allApplicationPageMap == null) {
            allApplicationPageMap = createAllApplicationPages();
        }
        return allApplicationPageMap;
    }

    /**
     * @return the page of the tag, or null for a tag no screen serves
     */
    public static NewApplicationPage getApplicationPage(ApplicationPageTag applicationPageTag) {
        // Goes through the synchronized getter, so this call builds the registry if nothing has
        // built it yet.
        return getAllApplicationPageMap().get(applicationPageTag);
    }

    /**
     * Drops the registry, so the next session builds it again (with its own menus and page data).
     */
    public static synchronized void clearList() {
        // Only later lookups see a new map. Code already holding a page from the old map keeps
        // that object.
        allApplicationPageMap = null;
    }

    private static HashMap<ApplicationPageTag, NewApplicationPage> createAllApplicationPages() {
        // One HashMap keyed by tag: a second add for the same tag would replace the first entry.
        HashMap<ApplicationPageTag, NewApplicationPage> pages = new HashMap<>();
        // The application context is used only to read string resources for titles, so this build
        // is not tied to any screen.
        Context context = MobileApplicationClass.getInstance().getApplicationContext();
        // The menus are read once, here. Menus the session gets after this build are not used for
        // titles until clearList and a rebuild.
        HashMap<String, String> menuTitles = getMenuTitles();

        // Pre-login
        add(pages, context, menuTitles, ApplicationPageTag.PRE_LOGIN_OPTIONS_PAGE_TAG, PreLoginOptionsFragment.class, 0, null, false, null, 0);

        // Dashboard
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_HOMEPAGE, NewDashboardFragment.class, R.string.main_menu_homepage,
                Arrays.asList(R.id.action_messages), false, null, 23);
        // The dashboard shows the customer's products in the collapsing toolbar, which stays while
        // the page is shown, under its greeting in white on the toolbar's colour.
        NewApplicationPage dashboard = pages.get(ApplicationPageTag.GOTO_HOMEPAGE);
        // This needs the dashboard entry added just above; without it pages.get returns null and
        // this line throws. The title and menu ids are taken from the config that add built, so a
        // menu title for the tag still applies. The new config replaces the whole old one.
        dashboard.setToolbarPageConfigs(new ToolbarPageConfigs(ToolbarTitleType.Title, dashboard.getToolbarPageConfigs().getTitle(),
                null, null, null, dashboard.getToolbarPageConfigs().getListMenuIds(), R.color.colorToolbar,
                R.style.EbkToolbarTitleOnToolbarColorAppearance, false, true));

        // My products
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_MY_PRODUCTS, MyProductsFragment.class, R.string.product_list_title,
                Arrays.asList(R.id.action_search), false, null, 1000012);
        // Worked example: if no server menu has this tag's value as its URL, the title is the text
        // of open_account_title, the menu list is empty, and the page's transaction ids are
        // {1000045}.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_OPEN_ACCOUNTS, OpenAccountManager.class, R.string.open_account_title, null, false, null, 1000045);

        // Move money
        add(pages, context, menuTitles, ApplicationPageTag.MOVE_MONEY_PAGE_TAG, MoveMoneyFragment.class, 0, null, false, null, 0);
        // Move Money shows its tabs (Transfer, Pay bills, e-Transfer) in the toolbar's tab strip.
        pages.get(ApplicationPageTag.MOVE_MONEY_PAGE_TAG).getToolbarPageConfigs().setShowTabs(true);
        // The move-money tab pages use 0 as their id, so access alone never keeps them out.
        add(pages, context, menuTitles, ApplicationPageTag.TRANSFERS_FUNDS_PAGE_TAG, MoveMoneyTransferFragment.class, R.string.menu_move_money_tab_transfer, null, false, null, 0);
        // needAccount is true here, so a customer without products is refused this page.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_TRANSFER_FUNDS, NewTransferFundsManager.class, R.string.transfers_own_account_title, null, true, null, 1000009);
        // The map goes into this page's PageData; IS_PAY_BILL_TAG false tells scheduled transfers
        // apart from the scheduled payments below.
        HashMap<String, Object> otherData = new HashMap<>();
        otherData.put("IS_PAY_BILL_TAG", false);
        // Uses the one-argument PageData overload; the activity and alert pages below use the
        // five-argument one.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_TRANSFERS_SCHEDULED_ORDERS, ScheduledOrdersFragment.class, R.string.main_menu_overview_standing_orders, null, false, new PageData(otherData), 1000097);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_MDC_DEPOSIT, NewChequeDepositManager.class, R.string.cheque_deposit_title, null, true, null, 43);

        // Pay bills
        add(pages, context, menuTitles, ApplicationPageTag.PAY_BILLS_PAGE_TAG, MoveMoneyPaymentsFragment.class, R.string.menu_move_money_tab_payment, null, false, null, 0);
        // Needs an account, like the other pages here that start a money movement.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PAY_BILLS, PayBillsOperationsManager.class, R.string.pay_bills_actions_add_payment, null, true, null, 1000023);
        // A new map is made instead of reusing the last one: PageData may keep the map it is
        // given, and putting true into the old map would then change the scheduled-orders page
        // too.
        otherData = new HashMap<>();
        otherData.put("IS_PAY_BILL_TAG", true);
        // Same key as the scheduled-orders entry but set to true, so both page classes can read
        // one flag.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_TRANSFERS_PAY_BILLS_SCHEDULED_ORDERS, ScheduledPaymentsFragment.class, R.string.pay_bills_chooser_scheduled_payment, null, false, new PageData(otherData), 1000098);
        // The add option is the only toolbar option this page handles.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PAYMENTS_MANAGE_PAYEES, ManagePayeesFragment.class, R.string.manage_payees_menu_entry,
                Arrays.asList(R.id.action_add), false, null, 1000096);
        // Adding and deleting a payee have their own transaction ids, so either one can be allowed
        // alone.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PAYMENTS_ADD_PAYEE_TAG, AddPayeeManager.class, R.string.add_payee_title, null, false, null, 1000030);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PAYMENTS_DELETE_PAYEE_TAG, DeletePayeeManager.class, R.string.delete_payee_title, null, false, null, 1000033);

        // e-Transfers
        add(pages, context, menuTitles, ApplicationPageTag.E_TRANSFERS_PAGE_TAG, MoveMoneyETransferFragment.class, R.string.menu_move_money_tab_e_transfer, null, false, null, 0);
        // Send money, requests and autodeposit need an account; the e-Transfer pages below them do
        // not.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_ETRANSFERS_SEND_MONEY, ETransferSendMoneyManager.class, R.string.etransfers_send_money_title, null, true, null, 1000066);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_E_TRANSFERS_REQUEST, ETransfersRequestManager.class, R.string.etransfers_request_page_title, null, true, null, 1000065);
        // Handles the search option in its toolbar.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_ETRANSFER_HISTORY, ETransferTransactionManager.class, R.string.e_transfer_transactions_title,
                Arrays.asList(R.id.action_search), false, null, 1000067);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_E_TRANSFERS_PROFILE, ETransfersProfileManager.class, R.string.etransfers_profile_page_title, null, false, null, 1000051);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_ETRANSFERS_MANAGE_CONTACT, eTransfersContactsManager.class, R.string.etransfers_contacts_list_title, null, false, null, 1000059);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_ETRANSFER_AUTODEPOSIT, ETransfersAutoDepositAddManager.class, R.string.etransfer_autodeposit_title, null, true, null, 1000062);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_ETRANSFER_FULFILL, ETransferFulfillManager.class, R.string.etransfers_fulfill_form_title, null, false, null, 1000075);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_ETRANSFERS_ACCEPT_INCOMING, ETransfersAcceptManager.class, R.string.etransfers_accept_form_title, null, false, null, 1000070);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_ETRANSFER_CANCEL, ETransferTransactionCancelManager.class, R.string.e_transfer_cancel_title, null, false, null, 1000069);

        // Activity
        add(pages, context, menuTitles, ApplicationPageTag.PERSONAL_ACTIVITY_PAGE_TAG, MyActivityFragment.class, 0, null, false, null, 0);
        // New map again, for the same reason as for the pay-bill flag above.
        otherData = new HashMap<>();
        otherData.put("CONTAINER_TYPE", "ACCOUNTS_TRANSACTIONS");
        // Needs an account, handles search, and gets CONTAINER_TYPE through the five-argument
        // PageData.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_CURRENT_ACCOUNT_TRANSACTIONS, AccountTransactionsDetailsFragment.class, R.string.my_accounts_details_title,
                Arrays.asList(R.id.action_search), true, new PageData(null, null, null, null, otherData), 1000015);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_OVERVIEW_TRANSACTIONS_HISTORY, NewTransactionsHistoryFragment.class, R.string.transaction_history_title, null, false, null, 1000020);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_VIEW_E_STATEMENTS, ViewEStatementsFragment.class, R.string.e_statements_view_title, null, false, null, 1000042);
        // titleId 0 with needAccount true: the title comes only from a server menu for this tag,
        // otherwise it stays null.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_DOWNLOAD_VOID_CHEQUES, DownloadVoidChequeFragment.class, 0, null, true, null, 1000108);

        // Business services
        add(pages, context, menuTitles, ApplicationPageTag.BUSINESS_PAGE_TAG, ActivityBusinessFragment.class, 0, null, false, null, 0);
        // Both pending-operation pages handle search; own and others' pending operations have
        // their own ids.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_BUSINESS_SERVICE_MY_PENDING_TRANSACTIONS, OwnPendingOperationManagerFragment.class, R.string.main_menu_overview_my_pending_operations,
                Arrays.asList(R.id.action_search), false, null, 1000056);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_BUSINESS_SERVICE_PENDING_TRANSACTIONS, PendingOperationManagerFragment.class, R.string.main_menu_overview_pending_operations,
                Arrays.asList(R.id.action_search), false, null, 1000053);

        // More
        add(pages, context, menuTitles, ApplicationPageTag.MORE_PAGE_TAG, MoreFragment.class, 0, null, false, null, 0);
        // The More sub-hubs use 0 and are always allowed, while the pages under them carry ids.
        add(pages, context, menuTitles, ApplicationPageTag.MORE_PROFILE_PAGE_TAG, MoreProfileFragment.class, R.string.main_menu_user_profile, null, false, null, 0);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_SETTINGS_CHANGE_CONTACT, ContactInfoManager.class, R.string.update_contact_change_contact, null, false, null, 1000035);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_SETTINGS_CUSTOMIZE_PICTURES, CustomizePicturesFragment.class, R.string.personalization_profile_photo_title, null, false, null, 30);
        // The only page here with two toolbar options, search and close.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_OVERVIEW_MESSAGES, MessagesFragmentManager.class, R.string.messages_title,
                Arrays.asList(R.id.action_search, R.id.action_close), false, null, 1000048);
        // The customise pages below have ids in the same low range as this one, not the
        // seven-digit kind.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_OVERVIEW_FINANCIAL_OVERVIEW, FinancialOverviewFragment.class, R.string.integrated_position_integrated_position, null, false, null, 24);

        add(pages, context, menuTitles, ApplicationPageTag.MORE_GENERAL_SETTINGS_PAGE_TAG, MoreGeneralSettingsFragment.class, R.string.main_menu_settings, null, false, null, 0);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_E_STATEMENTS_PREFERENCES, EStatementsPreferencesFragment.class, R.string.e_statements_preferences_title, null, false, null, 1000044);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_SETTINGS_CUSTOMIZE_ACCOUNTS, CustomizeAccountsFragment.class, R.string.personalization_account_custom_title, null, false, null, 28);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_SETTINGS_WIDGET_SETTINGS, WidgetsSettingsManagerFragment.class, R.string.widgets_settings, null, false, null, 48);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_SETTINGS_CUSTOMIZE_FAVOURITES, CustomizeFavouritesFragment.class, R.string.edit_favorite_list_title, null, false, null, 33);

        add(pages, context, menuTitles, ApplicationPageTag.MORE_SECURITY_SETTINGS_PAGE_TAG, MoreSecuritySettingsFragment.class, 0, null, false, null, 0);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_SETTINGS_CHANGE_PASSWORD, ChangeAccessCodeManagerFragment.class, R.string.main_menu_settings_change_password, null, false, null, 1000039);
        // Id 0, so biometric settings are always allowed, unlike the password change above.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_SETTINGS_BIOMETRIC_LOGIN, BiometricSettingsManagerFragment.class, R.string.mainMenuSettings_biometricAuthentication, null, false, null, 0);

        add(pages, context, menuTitles, ApplicationPageTag.MORE_ALERT_SETTINGS_PAGE_TAG, MoreAlertSettingsFragment.class, 0, null, false, null, 0);
        // All three alert pages use the same fragment; the ALERT_SOURCE_TYPE in their page data
        // tells it which alerts to show.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_NOTIFICATIONS_ACCOUNT, AlertsManagerFragment.class, R.string.main_menu_notifications_accounts, null, false,
                alertPageData(AlertSourceType.Account), 34);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_NOTIFICATIONS_BUSINESS, AlertsManagerFragment.class, R.string.main_menu_notifications_business, null, false,
                alertPageData(AlertSourceType.Business), 2083);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_NOTIFICATIONS_SECURITY, AlertsManagerFragment.class, R.string.main_menu_notifications_security, null, false,
                alertPageData(AlertSourceType.Security), 2085);

        add(pages, context, menuTitles, ApplicationPageTag.MORE_ETRANSFER_SETTINGS_PAGE_TAG, MoreEtransferFragment.class, 0, null, false, null, 0);
        // Handles debit cards and, unlike its sibling hubs, needs an account.
        add(pages, context, menuTitles, ApplicationPageTag.MORE_MANAGE_DEBIT_CARDS_PAGE_TAG, LockNBlockFragment.class, 0, null, true, null, 1000111);

        // Money manager (PFM): one page per widget, told apart by its transaction id
        add(pages, context, menuTitles, ApplicationPageTag.MORE_MONEY_MANAGER, MoreMoneyManager.class, 0, null, false, null, 0);
        // Every PFM page below is the same fragment with titleId 0; only the tag and the
        // transaction id differ, so the title depends on the server menu.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_ACCOUNTS, PfmFragment.class, 0, null, false, null, 1000129);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_INSIGHTS, PfmFragment.class, 0, null, false, null, 1000130);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_TRANSACTIONS, PfmFragment.class, 0, null, false, null, 1000131);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_FINANCIAL_HEALTH, PfmFragment.class, 0, null, false, null, 1000132);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_SPENDING, PfmFragment.class, 0, null, false, null, 1000133);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_BUDGETS, PfmFragment.class, 0, null, false, null, 1000134);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_NET_WORTH, PfmFragment.class, 0, null, false, null, 1000135);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_GOALS, PfmFragment.class, 0, null, false, null, 1000136);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_DEBTS, PfmFragment.class, 0, null, false, null, 1000137);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_TRENDS, PfmFragment.class, 0, null, false, null, 1000138);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_CASH_FLOW, PfmFragment.class, 0, null, false, null, 1000139);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_INVESTMENTS, PfmFragment.class, 0, null, false, null, 1000140);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_CONNECT, PfmFragment.class, 0, null, false, null, 1000141);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_CONNECTIONS, PfmFragment.class, 0, null, false, null, 1000142);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_HELP, PfmFragment.class, 0, null, false, null, 1000143);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_SETTINGS, PfmFragment.class, 0, null, false, null, 1000144);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_PFM_NOTIFICATIONS_SETTINGS, PfmFragment.class, 0, null, false, null, 1000145);

        // Information
        add(pages, context, menuTitles, ApplicationPageTag.MORE_INFORMATION_PAGE_TAG, MoreInformationFragment.class, 0, null, false, null, 0);
        // Closes through its toolbar; with id 0 it is always allowed.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_INFORMATION_CONTACTS, ContactsFragmentManager.class, R.string.contacts_contacts,
                Arrays.asList(R.id.action_close), false, null, 0);
        // Two toolbar options, for the branch map and the branch list.
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_INFORMATION_BRANCHES, BranchesFragment.class, R.string.branches_branches,
                Arrays.asList(R.id.action_branch_map, R.id.action_branch_list), false, null, 0);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_INFORMATION_APP_INFO, AppInfoFragment.class, R.string.app_info_title, null, false, null, 0);
        add(pages, context, menuTitles, ApplicationPageTag.GOTO_RELEASE_NOTES, ReleaseNotesFragment.class, R.string.main_menu_release_notes, null, false, null, 0);

        // Other
        add(pages, context, menuTitles, ApplicationPageTag.NO_ACCESS_PAGE_TAG, NoAccessFragment.class, 0, null, false, null, 0);
        add(pages, context, menuTitles, ApplicationPageTag.SHORTCUTS_PAGE_TAG, ShortcutsFragment.class, 0, null, false, null, 0);
        add(pages, context, menuTitles, ApplicationPageTag.RESTRICTED_DEFAULT_PAGE_TAG, RestrictedDefaultPageFragment.class, 0, null, false, null, 0);
        // The generic details container is registered like any other page, with id 0.
        add(pages, context, menuTitles, ApplicationPageTag.GENERIC_DETAILS_PAGE, GenericDetailsContainerFragment.class, 0, null, false, null, 0);

        // The complete map; the getter keeps it until clearList.
        return pages;
    }

    /**
     * Builds a new map on each call, so the three alert pages never share one map.
     */
    private static PageData alertPageData(AlertSourceType alertSourceType) {
        HashMap<String, Object> otherData = new HashMap<>();
        otherData.put("ALERT_SOURCE_TYPE", alertSourceType);
        return new PageData(null, null, null, null, otherData);
    }

    /**
     * @param titleId        the app's title for the page, 0 for none (the server menu names it)
     * @param menuIds        toolbar options the page handles, null for none
     * @param needAccount    whether the page is refused to a customer without products
     * @param transactionIds ids that give access to the page; 0 = always
     */
    private static void add(HashMap<ApplicationPageTag, NewApplicationPage> pages, Context context,
                            HashMap<String, String> menuTitles, ApplicationPageTag tag, Class fragmentClass,
                            int titleId, List<Integer> menuIds, boolean needAccount, PageData pageData,
                            int... transactionIds) {
        // The menu title is looked up by tag.value(), the string the server menus use as their
        // URL.
        String title = menuTitles.get(tag.value());
        // The resource is read only when there is no menu title; with titleId 0 and no menu title
        // the page's title stays null.
        if (title == null && titleId != 0) {
            title = context.getString(titleId);
        }
        // menuIds is copied into a new ArrayList, so the config owns a resizable list instead of
        // the fixed-size Arrays.asList view; null gives an empty list.
        ToolbarPageConfigs toolbarPageConfigs = new ToolbarPageConfigs(ToolbarTitleType.Title, title, null, null,
                menuIds != null ? new ArrayList<>(menuIds) : new ArrayList<>());
        // transactionIds is the varargs array as passed: a trailing 23 gives {23}, and 0 gives
        // {0}.
        pages.put(tag, new NewApplicationPage(tag, fragmentClass, transactionIds, toolbarPageConfigs, needAccount,
                false, null, pageData, null));
    }

    /**
     * Menu descriptions of the session by menu URL (a page tag), first and second level; a later
     * entry wins, as in the legacy registry. Empty without menus.
     */
    private static HashMap<String, String> getMenuTitles() {
        // Returns an empty map, never null, so add can look up any tag without a null check.
        HashMap<String, String> titles = new HashMap<>();
        // The session's menus at build time; null when the session has none yet.
        ArrayList<MobileMenu> menus = SessionInformation.getSingleton().getMenus();
        if (menus == null) {
            return titles;
        }
        // Two levels are read: each top menu and then its direct submenus; deeper levels are not
        // visited.
        for (MobileMenu menu : menus) {
            putMenuTitle(titles, menu);
            if (menu.getSubMenus() != null) {
                for (MobileMenu subMenu : menu.getSubMenus()) {
                    // A submenu is put after its parent, so when both share a URL the submenu's
                    // description is the one kept.
                    putMenuTitle(titles, subMenu);
                }
            }
        }
        return titles;
    }

    private static void putMenuTitle(HashMap<String, String> titles, MobileMenu menu) {
        // Entries without a URL or with a null or empty description are skipped, so such a menu
        // leaves the app's own title in place.
        if (menu.getUrl() != null && menu.getDescription() != null && !menu.getDescription().isEmpty()) {
            titles.put(menu.getUrl(), menu.getDescription());
        }
    }
}
