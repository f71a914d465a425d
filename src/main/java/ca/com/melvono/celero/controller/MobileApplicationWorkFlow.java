/*
 * Maps string page tags to fragment classes, checks whether the session may open them, and carries
 * out the navigation. A static page list is built lazily on first use; it includes the biometric
 * page only when the fingerprint flag was set beforehand, and its titles are overwritten once from
 * the session's server menus. Lookups and authorization checks scan that list by tag or by class,
 * and authorization passes for transaction id 0 or for an id found in the session's configured
 * ids. parseGotoAction either forwards the tag and page data in an Intent to
 * PrivateActivityWithNavigation or, inside that activity, builds the fragment by reflection,
 * merges its default page data with the caller's, and hands it to switchFragment, which decides
 * whether the content frame is replaced. An unknown tag, or one whose fragment cannot be built,
 * falls back to the dashboard page.
 */
package ca.com.melvono.celero.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.utils.L;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.pendingOperations.NewBasePendingOperationManagerFragment;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pbc.releaseNotes.ReleaseNotesFragment;
import ca.com.melvono.celero.pvt.accounts.open.OpenAccountManager;
import ca.com.melvono.celero.pvt.accounts.transactionsDetails.AccountTransactionsDetailsFragment;
import ca.com.melvono.celero.pvt.alerts.AlertsManagerFragment;
import ca.com.melvono.celero.pvt.branches.BranchesFragment;
import ca.com.melvono.celero.newbase.pvt.movemoney.mdc.NewChequeDepositManager;
import ca.com.melvono.celero.pvt.contacts.ContactsFragmentManager;
import ca.com.melvono.celero.pvt.dashboard.DashboardFragment;
import ca.com.melvono.celero.pvt.digitalDocuments.DigitalDocumentsFragment;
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
import ca.com.melvono.celero.pvt.info.AppInfoFragment;
import ca.com.melvono.celero.pvt.messages.MessagesFragment;
import ca.com.melvono.celero.pvt.navigationDrawer.MenuChild;
import ca.com.melvono.celero.pvt.navigationDrawer.NavigationDrawerObject;
import ca.com.melvono.celero.pvt.payments.bills.PayBillsOperationsManager;
import ca.com.melvono.celero.pvt.payments.managePayees.ManagePayeesFragment;
import ca.com.melvono.celero.pvt.payments.managePayees.addPayee.AddPayeeManager;
import ca.com.melvono.celero.pvt.payments.managePayees.deletePayee.DeletePayeeManager;
import ca.com.melvono.celero.pvt.pendingOperations.OwnPendingOperationManagerFragment;
import ca.com.melvono.celero.pvt.pendingOperations.PendingOperationManagerFragment;
import ca.com.melvono.celero.pvt.products.CustomerProductsListFragment;
import ca.com.melvono.celero.pvt.settings.biometrics.BiometricSettingsManagerFragment;
import ca.com.melvono.celero.pvt.settings.changeAccessCode.ChangeAccessCodeManagerFragment;
import ca.com.melvono.celero.pvt.settings.customizeAccounts.CustomizeAccountsFragment;
import ca.com.melvono.celero.pvt.settings.customizeFavourites.CustomizeFavouritesFragment;
import ca.com.melvono.celero.pvt.settings.customizePictures.CustomizePicturesFragment;
import ca.com.melvono.celero.pvt.settings.securityQuestions.ChangeSecurityQuestionsManagerFragment;
import ca.com.melvono.celero.pvt.settings.watch.WatchSettingsFragment;
import ca.com.melvono.celero.pvt.settings.widgets.WidgetsSettingsFragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment;
import ca.com.melvono.celero.pvt.transactionsHistory.TransactionsHistoryFragment;
import ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledOrdersFragment;
import ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledPaymentsFragment;
import ca.com.melvono.celero.pvt.transfers.transferFunds.TransferFundsManager;
import ca.com.melvono.celero.pvt.updateContactInfo.ContactInfoManager;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every member is static and there is no instance state, so the page list and the flags below are
 * shared by all callers for the life of the process.
 */
public class MobileApplicationWorkFlow {

    /**
     * Passed as the first argument to L.e in parseGotoAction.
     */
    private static final String TAG = "MobileApplicationWorkFlow";

    /**
     * Intent extra key for the PageData that navigateToPrivateActivityWithNavigation attaches; it
     * pairs with GOTO_ACTION_TAG, and both are public so the receiving side can read the same
     * keys.
     */
    public static final String PAGE_DATA_TAG = "pageData";
    /**
     * Intent extra key that carries the page tag string, one of the GOTO_* values below.
     */
    public static final String GOTO_ACTION_TAG = "gotoAction";

    /**
     * No page in the workflow list is registered under this value, so parseGotoAction falls back
     * to the dashboard for it and checkGoToActionTagAuthorization returns false for it.
     */
    public static final String GOTO_LOGOUT_TAG = "logoutAction";

    /**
     * This page is also the fallback: parseGotoAction loads the class registered under this tag
     * whenever the requested tag is not found. Every tag value here is compared with String.equals
     * against registered tags, server menu URLs and drawer goto actions, so spelling and case must
     * match exactly.
     */
    public static final String GOTO_HOMEPAGE_TAG = "dashboardPage";
    public static final String GOTO_PENDING_OPERATIONS_TAG = "pendingOperationsListPage";
    public static final String GOTO_MY_PRODUCTS_TAG = "productsListPage";

    public static final String GOTO_OVERVIEW_MESSAGES_TAG = "messagesPage";
    public static final String GOTO_OVERVIEW_DIGITAL_DOCUMENTS_TAG = "digitalDocumentsPage";

    // Transfer funds workflow
    public static final String GOTO_TRANSFER_FUNDS_TAG = "ownAccountTransferPage";
    public static final String GOTO_OVERVIEW_FINANCIAL_OVERVIEW_TAG = "financialOverviewPage";
    public static final String GOTO_OVERVIEW_TRANSACTIONS_HISTORY_TAG = "transactionsHistoryPage";

    // Settings
    public static final String GOTO_SETTINGS_CUSTOMIZE_PICTURES_TAG = "customizePicturesPage";
    public static final String GOTO_SETTINGS_CUSTOMIZE_ACCOUNTS_TAG = "customizeAccountsPage";
    public static final String GOTO_SETTINGS_CUSTOMIZE_FAVOURITES_TAG = "customizeFavouritesPage";
    public static final String GOTO_SETTINGS_BIOMETRIC_LOGIN_TAG = "biometricSettingsPage";
    public static final String GOTO_SETTINGS_WIDGET_SETTINGS_TAG = "widgetsPage";
    public static final String GOTO_SETTINGS_WATCH_SETTINGS_TAG = "watchSettingsPage";

    // Contacts and branches
    public static final String GOTO_INFORMATION_CONTACTS_TAG = "contactsPage";
    public static final String GOTO_INFORMATION_BRANCHES_TAG = "branchesPage";
    public static final String GOTO_INFORMATION_APP_INFO_TAG = "appInfo";
    public static final String GOTO_INFORMATION_PRICE_LIST_TAG = "priceListPage";

    // Pending operations
    public static final String GOTO_BUSINESS_SERVICE_MY_PENDING_TRANSACTIONS = "myPendingTransactionsPage";
    public static final String GOTO_BUSINESS_SERVICE_PENDING_TRANSACTIONS = "pendingTransactionsPage";

    //Notifications
    public static final String GOTO_NOTIFICATIONS_BUSINESS_TAG = "businessNotificationsPage";
    public static final String GOTO_NOTIFICATIONS_ACCOUNT_TAG = "accountNotificationsPage";
    public static final String GOTO_NOTIFICATIONS_TRANSACTIONAL_TAG = "transactionalNotificationsPage";
    public static final String GOTO_NOTIFICATIONS_SECURITY_TAG = "securityNotificationsPage";
    public static final String GOTO_NOTIFICATIONS_GENERIC_TAG = "genericNotificationsPage";

    //Payees
    public static final String GOTO_PAYMENTS_MANAGE_PAYEES_TAG = "managePayeesPage";
    public static final String GOTO_PAYMENTS_ADD_PAYEE_TAG = "addPayeesPage";
    public static final String GOTO_PAYMENTS_DELETE_PAYEE_TAG = "deletePayeesPage";

    // Settings | Change Access Code
    public static final String GOTO_SETTINGS_CHANGE_PASSWORD = "changeAccessCodePage";

    // Settings | Security Questions
    public static final String GOTO_SETTINGS_CHANGE_SECURITY_QUESTIONS = "securityQuestionsPage";

    /**
     * Like several other constants in this class, among them the QR, loan, card, cheque and top-up
     * tags, this value has no entry in createAvailableApplicationWorkflows, so navigating to it
     * ends on the dashboard.
     */
    public static final String GOTO_TRANSFERS_REQUEST_QR_TRANSFER_TAG = "qrCodeRequestPaymentPage";
    public static final String GOTO_TRANSFERS_QR_TRANSFER_TAG = "qrCodePaymentPage";

    public static final String GOTO_TRANSFERS_SCHEDULED_ORDERS_TAG = "scheduledOrdersPage";
    public static final String GOTO_TRANSFERS_PAY_BILLS_SCHEDULED_ORDERS_TAG = "payBillsScheduledOrdersPage";

    public static final String GOTO_LOANS_LOAN_CALCULATION_TAG = "loanSimulationPage";
    public static final String GOTO_LOANS_PAYMENT_PLAN_TAG = "loanPaymentsPlanPage";

    public static final String GOTO_TERM_DEPOSITS_NEW_TERM_DEPOSIT_TAG = "savingsSubscriptionPage";

    public static final String GOTO_TRANSACTIONS_CART_TAG = "transactionCartPage";

    public static final String GOTO_PAYMENTS_CONFIGURABLE_PAYMENTS_TAG = "configurablePaymentsPage";
    public static final String GOTO_PAYMENTS_UTILITY_PAYMENTS_TAG = "utilityPaymentsPage";
    public static final String GOTO_PAYMENTS_MOBILE_TOPUP_TAG = "utilityTopUpPage";
    public static final String GOTO_PAYMENTS_MOBILE_MONTHLY_SUBSCRIPTION_TAG = "mobileTopUpPage";

    public static final String GOTO_RELEASE_NOTES_TAG = "releaseNotesPage";

    public static final String GOTO_SETTINGS_CHANGE_CONTACT_TAG = "changeContactInfoPage";
    public static final String GOTO_PAY_BILLS_TAG = "payBills";
    public static final String GOTO_OPEN_ACCOUNT = "openAccount";

    public static final String GOTO_CHEQUES_REQUEST_CHEQUES_TAG = "requestChequesPage";
    public static final String GOTO_CHEQUES_ISSUED_CHEQUES_TAG = "issuedChequesPage";

    public static final String GOTO_CREDIT_CARD_TRANSACTIONS_TAG = "creditCardTransactionsPage";
    public static final String GOTO_CREDIT_CARD_DETAILS_TAG = "creditCardDetailsPage";

    public static final String GOTO_CARDS_CHANGE_CREDIT_LIMIT_TAG = "creditCardChangeCreditLimitPage";
    public static final String GOTO_CARDS_CHANGE_PAYMENT_OPTION_TAG = "creditCardChangePaymentOptionPage";
    public static final String GOTO_CARDS_CANCEL_CARD_TAG = "cardCancelationPage";
    public static final String GOTO_CARDS_CREDIT_CARD_PAYMENT_TAG = "creditCardPaymentPage";

    // Debit and prepaid card details
    public static final String GOTO_DEBIT_CARD_DETAILS_TAG = "debitCardDetailsPage";
    public static final String GOTO_PREPAID_CARD_DETAILS_TAG = "prepaidCardDetailsPage";

    public static final String GOTO_ETRANSFERS_ACCEPT_INCOMING_TAG = "eTransfersAcceptIncomingPage";
    public static final String GOTO_ETRANSFER_FULFILL_TAG = "eTransfersFulFillPage";
    public static final String GOTO_E_TRANSFERS_REQUEST_TAG = "eTransfersRequestPage";
    public static final String GOTO_ETRANSFERS_MANAGE_CONTACT_TAG = "manageInteracContactsPage";
    public static final String GOTO_ETRANSFER_HISTORY = "eTransfersHistory";
    public static final String GOTO_ETRANSFER_CANCEL = "eTransfersCancel";

    public static final String GOTO_ETRANSFER_AUTODEPOSIT_TAG = "eTransfersAutodepositPage";
    public static final String GOTO_ETRANSFERS_SEND_MONEY_TAG = "sendMoneyPage";

    public static final String GOTO_MDC_DEPOSIT_TAG = "chequeDepositPage";

    /**
     * Every account-details tag resolves to AccountTransactionsDetailsFragment; only the
     * CONTAINER_TYPE value in the default page data tells these screens apart.
     */
    public static final String GOTO_SAVING_ACCOUNT_DETAILS_TAG = "savingAccountDetailsPage";
    public static final String GOTO_RETIREMENT_ACCOUNT_DETAILS_TAG = "retirementsAccountDetailsPage";
    public static final String GOTO_OTHER_ACCOUNT_DETAILS_TAG = "othersAccountDetailsPage";
    public static final String GOTO_INVESTMENTS_ACCOUNT_DETAILS_TAG = "investmentsAccountDetailsPage";
    public static final String GOTO_CURRENT_ACCOUNT_DETAILS_TAG = "currentAccountDetailsPage";
    public static final String GOTO_LOAN_ACCOUNT_DETAILS_TAG = "loanAccountDetailsPage";

    /**
     * These two transaction tags use the same fragment, but with CONTAINER_TYPE set to
     * ACCOUNTS_TRANSACTIONS instead of ACCOUNTS_DETAILS.
     */
    public static final String GOTO_CURRENT_ACCOUNT_TRANSACTIONS_TAG = "currentAccountTransactionsPage";
    public static final String GOTO_LOAN_ACCOUNT_TRANSACTIONS_TAG = "loanAccountTransactionsPage";

    public static final String GOTO_E_STATEMENTS_PREFERENCES_TAG = "eStatementPreferencesPage";
    public static final String GOTO_VIEW_E_STATEMENTS_TAG = "viewEStatementsPage";

    public static final String GOTO_E_TRANSFERS_PROFILE_TAG = "eTransfersProfilePage";

    /**
     * Holds the registered pages in insertion order and stays null until
     * getAllApplicationPagesWorkFlow builds it or setAllApplicationPagesWorkFlow replaces it.
     * Order matters: the lookups by tag and by class return the first match, while parseGotoAction
     * keeps the outcome of the last match.
     */
    private static ArrayList<ApplicationPage> allApplicationPagesWorkFlow;
    /**
     * Read only while the list is being built, so it must be set before the first lookup. Changing
     * it afterwards has no effect until the list is set back to null and rebuilt.
     */
    private static boolean hasFingerprint;

    /**
     * Stays false until changeApplicationPageTitleWithMenuDescription finishes with a non-empty
     * menu list. Nothing in this class sets it back to false.
     */
    private static boolean configuredMenuTitles;
    //------------------- Work Flow ---------------------------//
    private static void createAvailableApplicationWorkflows() {
        // Builds the registry from scratch. Each entry pairs a tag with a number, the fragment
        // class to instantiate, a title string resource and optional default PageData.
        allApplicationPagesWorkFlow = new ArrayList<>();
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_MY_PRODUCTS_TAG, 1000012, CustomerProductsListFragment.class, R.string.product_list_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_PENDING_OPERATIONS_TAG, 1000057, NewBasePendingOperationManagerFragment.class, R.string.dashboard_pending_operations, null));

        // This entry must stay registered: parseGotoAction builds the class under
        // GOTO_HOMEPAGE_TAG as its fallback, and without it an unknown tag would leave
        // switchFragment with null and nothing would happen.
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_HOMEPAGE_TAG, 23, DashboardFragment.class, R.string.main_menu_homepage, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_OVERVIEW_DIGITAL_DOCUMENTS_TAG, 0, DigitalDocumentsFragment.class, R.string.digital_documents_consult_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_OVERVIEW_MESSAGES_TAG, 1000048, MessagesFragment.class, R.string.messages_title, null));

        // IS_PAY_BILL_TAG separates the two scheduled-order pages. A new map is allocated for each
        // page so that no two entries share one mutable map, since pageDataMerge can hand the
        // default map out directly.
        HashMap<String, Object> otherData = new HashMap<>();
        otherData.put("IS_PAY_BILL_TAG", true);
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_TRANSFERS_PAY_BILLS_SCHEDULED_ORDERS_TAG, 1000098, ScheduledPaymentsFragment.class, R.string.pay_bills_chooser_scheduled_payment, new PageData(otherData)));
        otherData = new HashMap<>();
        otherData.put("IS_PAY_BILL_TAG", false); //Other scheduled orders that are not pay bills
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_TRANSFERS_SCHEDULED_ORDERS_TAG, 1000097, ScheduledOrdersFragment.class, R.string.main_menu_overview_standing_orders, new PageData(otherData)));
        // Registered with a null title, so this page has a title only if a server menu entry
        // supplies a description.
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_TRANSFER_FUNDS_TAG, 1000009, TransferFundsManager.class, null, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_OVERVIEW_FINANCIAL_OVERVIEW_TAG, 24, FinancialOverviewFragment.class, R.string.integrated_position_integrated_position, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_OVERVIEW_TRANSACTIONS_HISTORY_TAG, 1000020, TransactionsHistoryFragment.class, R.string.transaction_history_title, null));

        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_SETTINGS_CUSTOMIZE_PICTURES_TAG, 30, CustomizePicturesFragment.class, R.string.personalization_profile_photo_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_SETTINGS_CUSTOMIZE_ACCOUNTS_TAG, 28, CustomizeAccountsFragment.class, R.string.personalization_account_custom_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_SETTINGS_CUSTOMIZE_FAVOURITES_TAG, 33, CustomizeFavouritesFragment.class, R.string.edit_favorite_list_title, null));

        // Without the flag the biometric tag is absent, so navigating to it falls back to the
        // dashboard and the authorization check for it returns false.
        if(hasFingerprint) {
            allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_SETTINGS_BIOMETRIC_LOGIN_TAG, 0, BiometricSettingsManagerFragment.class, R.string.mainMenuSettings_biometricAuthentication, null));
        }

        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_INFORMATION_CONTACTS_TAG, 0, ContactsFragmentManager.class, R.string.contacts_contacts, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_INFORMATION_BRANCHES_TAG, 0, BranchesFragment.class, R.string.branches_branches, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_INFORMATION_APP_INFO_TAG, 0, AppInfoFragment.class, R.string.app_info_title, null));

        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_BUSINESS_SERVICE_MY_PENDING_TRANSACTIONS, 1000056, OwnPendingOperationManagerFragment.class, R.string.main_menu_overview_my_pending_operations, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_BUSINESS_SERVICE_PENDING_TRANSACTIONS, 1000053, PendingOperationManagerFragment.class, R.string.main_menu_overview_pending_operations, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_SETTINGS_WIDGET_SETTINGS_TAG, 48, WidgetsSettingsFragment.class, R.string.widgets_settings, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_SETTINGS_WATCH_SETTINGS_TAG, 0, WatchSettingsFragment.class, R.string.main_menu_settings_watch_settings, null));

        // The alert pages share AlertsManagerFragment and differ only in ALERT_SOURCE_TYPE; the
        // transactional and generic entries both carry AlertSourceType.Generic.
        // getApplicationPageFromClass(AlertsManagerFragment.class) returns the business entry
        // because it is registered first.
        otherData = new HashMap<>();
        otherData.put("ALERT_SOURCE_TYPE", AlertSourceType.Business);
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_NOTIFICATIONS_BUSINESS_TAG, 2083, AlertsManagerFragment.class, R.string.main_menu_notifications_business, new PageData(null, null, null, null, otherData)));
        otherData = new HashMap<>();
        otherData.put("ALERT_SOURCE_TYPE", AlertSourceType.Account);
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_NOTIFICATIONS_ACCOUNT_TAG, 34, AlertsManagerFragment.class, R.string.main_menu_notifications_accounts, new PageData(null, null, null, null, otherData)));
        otherData = new HashMap<>();
        otherData.put("ALERT_SOURCE_TYPE", AlertSourceType.Generic);
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_NOTIFICATIONS_TRANSACTIONAL_TAG, 35, AlertsManagerFragment.class, R.string.main_menu_notifications_transactional, new PageData(null, null, null, null, otherData)));
        otherData = new HashMap<>();
        otherData.put("ALERT_SOURCE_TYPE", AlertSourceType.Security);
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_NOTIFICATIONS_SECURITY_TAG, 2085, AlertsManagerFragment.class, R.string.main_menu_notifications_security, new PageData(null, null, null, null, otherData)));
        otherData = new HashMap<>();
        otherData.put("ALERT_SOURCE_TYPE", AlertSourceType.Generic);
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_NOTIFICATIONS_GENERIC_TAG, 2086, AlertsManagerFragment.class, R.string.main_menu_notifications_generic, new PageData(null, null, null, null, otherData)));

        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_PAYMENTS_MANAGE_PAYEES_TAG, 1000096, ManagePayeesFragment.class, R.string.manage_payees_menu_entry, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_PAYMENTS_ADD_PAYEE_TAG, 1000030, AddPayeeManager.class, R.string.add_payee_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_PAYMENTS_DELETE_PAYEE_TAG, 1000033, DeletePayeeManager.class, R.string.delete_payee_title, null));

        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_SETTINGS_CHANGE_PASSWORD, 1000039, ChangeAccessCodeManagerFragment.class, R.string.main_menu_settings_change_password, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_SETTINGS_CHANGE_SECURITY_QUESTIONS, 2066, ChangeSecurityQuestionsManagerFragment.class, R.string.main_menu_settings_change_security_questions, null));

        // getApplicationPageFromClass(AccountTransactionsDetailsFragment.class) returns this
        // retirement entry because it is the first one with that class. Reaching a particular
        // account page therefore needs getApplicationPageFromGoToTag.
        otherData = new HashMap<>();
        otherData.put("CONTAINER_TYPE", "ACCOUNTS_DETAILS");
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_RETIREMENT_ACCOUNT_DETAILS_TAG, 1000007, AccountTransactionsDetailsFragment.class, R.string.my_accounts_details_title, new PageData(null, null, null, null, otherData)));

        otherData = new HashMap<>();
        otherData.put("CONTAINER_TYPE", "ACCOUNTS_DETAILS");
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_SAVING_ACCOUNT_DETAILS_TAG, 1000007, AccountTransactionsDetailsFragment.class, R.string.my_accounts_details_title, new PageData(null, null, null, null, otherData)));

        otherData = new HashMap<>();
        otherData.put("CONTAINER_TYPE", "ACCOUNTS_DETAILS");
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_OTHER_ACCOUNT_DETAILS_TAG, 1000007, AccountTransactionsDetailsFragment.class, R.string.my_accounts_details_title, new PageData(null, null, null, null, otherData)));

        otherData = new HashMap<>();
        otherData.put("CONTAINER_TYPE", "ACCOUNTS_DETAILS");
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_INVESTMENTS_ACCOUNT_DETAILS_TAG, 1000007, AccountTransactionsDetailsFragment.class, R.string.my_accounts_details_title, new PageData(null, null, null, null, otherData)));

        otherData = new HashMap<>();
        otherData.put("CONTAINER_TYPE", "ACCOUNTS_TRANSACTIONS");
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_LOAN_ACCOUNT_TRANSACTIONS_TAG, 1000015, AccountTransactionsDetailsFragment.class, R.string.my_accounts_details_title, new PageData(null, null, null, null, otherData)));

        otherData = new HashMap<>();
        otherData.put("CONTAINER_TYPE", "ACCOUNTS_DETAILS");
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_CURRENT_ACCOUNT_DETAILS_TAG, 1000007, AccountTransactionsDetailsFragment.class, R.string.my_accounts_details_title, new PageData(null, null, null, null, otherData)));

        otherData = new HashMap<>();
        otherData.put("CONTAINER_TYPE", "ACCOUNTS_DETAILS");
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_LOAN_ACCOUNT_DETAILS_TAG, 1000007, AccountTransactionsDetailsFragment.class, R.string.my_accounts_details_title, new PageData(null, null, null, null, otherData)));

        otherData = new HashMap<>();
        otherData.put("CONTAINER_TYPE", "ACCOUNTS_TRANSACTIONS");
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_CURRENT_ACCOUNT_TRANSACTIONS_TAG, 1000015, AccountTransactionsDetailsFragment.class, R.string.my_accounts_details_title, new PageData(null, null, null, null, otherData)));

        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_RELEASE_NOTES_TAG, 0, ReleaseNotesFragment.class, R.string.main_menu_release_notes, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_SETTINGS_CHANGE_CONTACT_TAG, 1000035, ContactInfoManager.class, R.string.update_contact_change_contact, null));
        // getPendingRedirectByTransactionID also reaches this entry, for transaction id 1000023.
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_PAY_BILLS_TAG, 1000023, PayBillsOperationsManager.class, R.string.pay_bills_actions_add_payment, null));

        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_OPEN_ACCOUNT, 1000045, OpenAccountManager.class, R.string.open_account_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_VIEW_E_STATEMENTS_TAG, 1000042, ViewEStatementsFragment.class, R.string.e_statements_view_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_E_STATEMENTS_PREFERENCES_TAG, 1000044, EStatementsPreferencesFragment.class, R.string.e_statements_preferences_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_E_TRANSFERS_PROFILE_TAG, 1000051, ETransfersProfileManager.class, R.string.etransfers_profile_page_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_ETRANSFERS_ACCEPT_INCOMING_TAG, 1000070, ETransfersAcceptManager.class, R.string.etransfers_accept_form_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_ETRANSFER_FULFILL_TAG, 1000075, ETransferFulfillManager.class, R.string.etransfers_fulfill_form_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_E_TRANSFERS_REQUEST_TAG, 1000065, ETransfersRequestManager.class, R.string.etransfers_request_page_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_ETRANSFERS_MANAGE_CONTACT_TAG, 1000059, eTransfersContactsManager.class, R.string.etransfers_contacts_list_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_ETRANSFER_HISTORY, 1000067, ETransferTransactionManager.class, R.string.e_transfer_transactions_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_ETRANSFER_CANCEL, 1000069, ETransferTransactionCancelManager.class, R.string.e_transfer_transactions_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_ETRANSFER_AUTODEPOSIT_TAG, 1000062, ETransfersAutoDepositAddManager.class, R.string.etransfer_autodeposit_title, null));
        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_ETRANSFERS_SEND_MONEY_TAG, 1000066, ETransferSendMoneyManager.class, R.string.etransfers_send_money_title, null));

        allApplicationPagesWorkFlow.add(new ApplicationPage(GOTO_MDC_DEPOSIT_TAG, 43, NewChequeDepositManager.class, R.string.cheque_deposit_title, null));
    }
    //---------------------- Work Flow Handlers -------------- //

    /***
     * Initializes the work flow only once in order to save time for other operations. lazy instantiation.
     */
    private static ArrayList<ApplicationPage> getAllApplicationPagesWorkFlow() {
        // The list is built only once. A later setAllApplicationPagesWorkFlow(null) makes the next
        // call rebuild it and read hasFingerprint again.
        if (allApplicationPagesWorkFlow == null) {
            createAvailableApplicationWorkflows();
        }

        // Titles are applied on the first call that finds session menus, which may come well after
        // the build. Until then, pages keep their resource titles.
        if (allApplicationPagesWorkFlow != null && !configuredMenuTitles && SessionInformation.getSingleton().getMenus() != null) {
            changeApplicationPageTitleWithMenuDescription();
        }

        // The live shared list is returned here, while the public lookups hand out page.clone()
        // rather than these registered objects.
        return allApplicationPagesWorkFlow;
    }

    /**
     * Replaces the registry as a whole, and passing null forces a rebuild on the next access. The
     * supplied pages get menu titles only if no earlier list has already been titled.
     */
    public static void setAllApplicationPagesWorkFlow(ArrayList<ApplicationPage> pages){
        allApplicationPagesWorkFlow = pages;
    }

    public static void setHasFingerprint(boolean has) {
        hasFingerprint = has;
    }

    private static void changeApplicationPageTitleWithMenuDescription(){
        ArrayList<MobileMenu> menus = SessionInformation.getSingleton().getMenus();
        // An empty or null menu list returns without setting configuredMenuTitles, so
        // getAllApplicationPagesWorkFlow tries the overwrite again on each later call.
        if(menus == null || menus.isEmpty()) return;

        // Every page is compared with every top-level menu and with each of its submenus. When
        // several match, the last non-empty description in iteration order wins, and because a
        // submenu is checked after its parent it overrides it. Example: page messagesPage, a top
        // menu with url messagesPage and description A, and a submenu with the same url and
        // description B give the title B.
        for(ApplicationPage page : allApplicationPagesWorkFlow){
            for(MobileMenu menu : menus){

                //check first level
                if(page.getGotoTag().equals(menu.getUrl())){
                    // A null or empty description keeps the existing title, so server menus can
                    // replace titles but never clear them.
                    if(menu.getDescription() != null && !menu.getDescription().isEmpty()){
                        page.setTitle(menu.getDescription());
                    }
                }

                //check second level
                if(menu.getSubMenus() != null){
                    for(MobileMenu subMenu : menu.getSubMenus()){
                        if(page.getGotoTag().equals(subMenu.getUrl())){
                            if(subMenu.getDescription() != null && !subMenu.getDescription().isEmpty()){
                                page.setTitle(subMenu.getDescription());
                            }
                        }
                    }
                }

            }
        }

        configuredMenuTitles = true;
    }

    /**
     * Authorizes a Go to Action tag against the transaction id of its page
     * @param tag Go to Action Tag
     * @return True if authorized otherwise false.
     */
    public static boolean checkGoToActionTagAuthorization(String tag) {
        // A null or unknown tag matches no page and gives false. If a tag is registered more than
        // once, one authorized entry is enough.
        for (ApplicationPage applicationPage : getAllApplicationPagesWorkFlow()) {
            if(applicationPage.getGotoTag().equals(tag)) {
                if (checkTransactionIdAuthorization(applicationPage.getTransactionId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Both checks must pass: the page's transaction id is authorized and the tag appears in the
     * navigation drawer built for the session. An unknown tag already fails the first check.
     */
    public static boolean checkGoToActionTagAuthorizationWithMenu(String tag) {
        if(checkGoToActionTagAuthorization(tag)) {
            if(checkGoToActionTagOnMenu(tag)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Searches the drawer built for the session. An object with children is matched only through
     * those children, never by its own goto action, while an object without children is matched
     * directly. A null drawer list gives false.
     */
    public static boolean checkGoToActionTagOnMenu(String tag) {
        ArrayList<NavigationDrawerObject> menuConstructionArrayList = MobileSessionInformation.getSingleton().getMenuConstructionArrayList();
        if(menuConstructionArrayList != null) {

            for(NavigationDrawerObject navigationDrawerObject : menuConstructionArrayList) {

                if(navigationDrawerObject.getChilds() != null) {
                    for (MenuChild e : navigationDrawerObject.getChilds()) {
                        if (e.getGotoAction().equals(tag))
                            return true;
                    }
                }else{
                    if (navigationDrawerObject.getGotoAction().equals(tag))
                        return true;
                }
            }

            return false;

        }else{
            return false;
        }
    }

    /**
     * Authorizes a transaction id
     * @param transactionId Transaction id
     * @return True if authorized, otherwise false.
     */
    public static boolean checkTransactionIdAuth(int transactionId) {
        // Public entry to the private check, so code outside this class can authorize an id
        // without a page tag.
        return checkTransactionIdAuthorization(transactionId);
    }

    /**
     * Id 0 always passes, even before the session's configuration is loaded. Any other id needs
     * the session's config ids list, and a null list denies all of them. Example: 1000009 passes
     * only when that list contains it.
     */
    private static boolean checkTransactionIdAuthorization(int transactionId) {
        if(transactionId == 0){
            return true;
        } else {
            ArrayList<Integer> transactionIds = SessionInformation.getSingleton().getConfigsIds();

            if (transactionIds == null) {
                return false;
            } else {
                return transactionIds.contains(transactionId);
            }
        }
    }

    /**
     * Linear scan for the first page whose class equals clazz exactly, so a subclass does not
     * match. Returns page.clone() rather than the registered object, or null when no page uses the
     * class.
     */
    public static ApplicationPage getApplicationPageFromClass(Class<?> clazz){
        ArrayList<ApplicationPage> pages = getAllApplicationPagesWorkFlow();

        for(ApplicationPage page : pages){
            if(page.getClassObj().equals(clazz)){
                return page.clone();
            }
        }

        return null;
    }

    public static ApplicationPage getApplicationPageFromGoToTag(String gotoTag) {
        ArrayList<ApplicationPage> pages = getAllApplicationPagesWorkFlow();

        // The null check comes after the list is fetched, so even a null tag triggers the lazy
        // build and the title pass.
        if(gotoTag == null) return null;

        for (ApplicationPage page : pages) {
            if (page.getGotoTag().equals(gotoTag)) {
                return page.clone();
            }
        }

        return null;
    }

    /**
     * Maps the transaction id of a pending operation to the page that handles it. The ids listed
     * below, for example 1000013, go to the own-account transfer page, and 1000023 goes to pay
     * bills. Any other id returns null before a lookup is made.
     */
    public static ApplicationPage getPendingRedirectByTransactionID(int transactionID){
        String pagetag = "";

        switch(transactionID){
            case 1000009:
            case 1000013:
            case 1000043:
            case 1000045:
            case 1000046:
            case 1000047:
            case 1000049:
            case 1000050:
                pagetag = GOTO_TRANSFER_FUNDS_TAG;
                break;

            case 1000023:
                pagetag = GOTO_PAY_BILLS_TAG;
                break;

            default:
                return null;
        }
        // Goes through getApplicationPageFromGoToTag, so the result is a clone, or null if the
        // target tag is not registered.
        return getApplicationPageFromGoToTag(pagetag);
    }

    /**
     * Gets a proper Fragment by context and gotoTag. If the fragment is the same, this operation is yielded to prevent lots of stamping loading similar views to the user.
     * Falls back to the dashboard when the gotoTag is not defined.
     *
     * @param baseActivity Base Activity 'this'
     * @param gotoTag Where it intend to go
     * @param pageData Data to be passed on the other container
     * @param typeOfNavigation Forces the fragment to be replaced.
     * @return Returns false if the activity or gotoTag are missing, otherwise true
     */
    public static boolean parseGotoAction(NewBaseActivity baseActivity, String gotoTag, PageData pageData, boolean typeOfNavigation ){

        // A null activity is logged and rejected before anything else, since both branches below
        // need it.
        if (baseActivity == null){
            L.e(TAG, "Received baseActivity is null. It shouldn't be. Investigate why.");

            return false;
        }

        // Null and empty tags are rejected with false; unlike an unknown tag, they do not fall
        // back to the dashboard.
        if (gotoTag == null) {
            return false;
        }

        if (gotoTag.equals("")) {
            return false;
        }

        // Outside the navigation activity nothing is looked up or authorized here. The tag and the
        // raw page data travel in an Intent, and true is returned whether or not the tag is
        // registered.
        if (!(baseActivity instanceof PrivateActivityWithNavigation)){
            navigateToPrivateActivityWithNavigation(baseActivity, gotoTag, pageData);

            return true;
        }

        boolean hasFound = false;
        NewBaseFragment fragmentToLoad = null;
        NewBaseFragment fragmentTw = null;
        PageData pageDataToSet = null;

        // Filled on every call by building the dashboard page's class, even when the requested
        // page is found.
        NewBaseFragment Dashboard_F = null;

        // A single pass over the registry finds both the requested page and the dashboard. If a
        // tag is registered more than once, the last match decides.
        for (ApplicationPage page : getAllApplicationPagesWorkFlow()) {

            if (page.getGotoTag().equals(gotoTag)) {
                hasFound = true;

                fragmentToLoad = getBaseFragmentInstantiationForClass(page.getClassObj());
                // A class that cannot be instantiated is treated like an unknown tag and leads to
                // the dashboard fallback.
                if (fragmentToLoad == null) {
                    hasFound = false;
                } else {
                    // The registered defaults are merged with the caller's data, and the caller's
                    // fields win.
                    pageDataToSet = pageDataMerge(page.getPageData(), pageData);
                }
            }

            if(page.getGotoTag().equals(GOTO_HOMEPAGE_TAG)) {
                Dashboard_F = getBaseFragmentInstantiationForClass(page.getClassObj());
            }

        }

        // On fallback pageDataToSet stays null, so the dashboard receives no page data. Example:
        // priceListPage has no entry and ends on the dashboard with null data.
        if (!hasFound) {
            L.e(TAG, "Action not defined in the available application workflows. Please define it.");
            fragmentTw = Dashboard_F;
        } else {
            fragmentTw = fragmentToLoad;
        }

        // Pending-operation managers and account-details fragments always force a replace,
        // whatever typeOfNavigation says. Every other fragment follows the caller's flag, subject
        // to switchFragment's own rules.
        switchFragment(baseActivity, fragmentTw, pageDataToSet, (fragmentTw instanceof NewBasePendingOperationManagerFragment)||
                (fragmentTw instanceof AccountTransactionsDetailsFragment)||
                typeOfNavigation);

        // Returns true even when no fragment could be built and switchFragment did nothing.
        return true;
    }

    /**
     * Activities without the navigation drawer hand the page and data to a new
     * PrivateActivityWithNavigation, as parseGotoAction does. The activity is registered as the top
     * activity before the fragment switch.
     */
    public static boolean parseGotoActionWithFavourite(NewBaseActivity baseActivity, ApplicationPageTag selectedPageTag, PageData pageDataToSet){
        if(!(baseActivity instanceof PrivateActivityWithNavigation)) {
            navigateToPrivateActivityWithNavigation(baseActivity, selectedPageTag.value(), pageDataToSet);
            return true;
        }
        MobileApplicationClass.getInstance().setTopActivity(baseActivity);
        // This path does no registry lookup and no authorization; the tag and data go straight to
        // the activity's goToFragment.
        baseActivity.goToFragment(selectedPageTag, null, null, pageDataToSet);
        return true;
    }

    /**
     *
     * @return the base fragment needed to proceed with operation.
     */
    private static NewBaseFragment getBaseFragmentInstantiationForClass(Class<?> clazz) {
        NewBaseFragment fragment = null;
        Constructor<?> curCon = null;
        // The loop stops at the first constructor that takes no parameters, because newInstance()
        // below is called with no arguments.
        for (Constructor<?> con : clazz.getDeclaredConstructors()) {
            curCon = con;
            //takes only the constructor with no args to call defaults
            if (con.getGenericParameterTypes().length == 0) {
                break;
            }
        }
        if (curCon != null) {
            // setAccessible lets a private or package-private constructor be invoked from here.
            curCon.setAccessible(true);

            try {
                // The constructor runs once here to check the class. MessagesFragment is then
                // built through its newInstance factory and every other class by invoking the
                // constructor a second time, so the fragment returned is never this first object.
                Object obj = curCon.newInstance();
                if(obj.getClass().equals(MessagesFragment.class))
                    fragment = (NewBaseFragment) MessagesFragment.newInstance();
                else
                    fragment = (NewBaseFragment) curCon.newInstance();
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
                // Failures are only printed: null is returned and parseGotoAction falls back to
                // the dashboard.
                e.printStackTrace();
            }
        }
        return fragment;
    }

    /**
     * Merges two pageData object's into one object.
     * @param defaultPageData The default page data from a given Application Page.
     * @param outsidePageData The page data generated from the bundle
     * @return Two merged page data.
     */
    private static PageData pageDataMerge(PageData defaultPageData, PageData outsidePageData) {
        // When only one side exists it is returned as is, so if the caller passed null the
        // registered default object itself reaches the fragment.
        if (outsidePageData == null) {
            return defaultPageData;
        } else if (defaultPageData == null) {
            return outsidePageData;
        } else {
            // Caller values override the defaults field by field, and each null caller field falls
            // back to the default.
            PageData builder = new PageData(null, null, null, null, null);
            builder.setFavourite(outsidePageData.getFavourite() != null ? outsidePageData.getFavourite() : defaultPageData.getFavourite());
            builder.setSelectedProductNumber(outsidePageData.getSelectedProductNumber() != null ? outsidePageData.getSelectedProductNumber() : defaultPageData.getSelectedProductNumber());
            builder.setSelectedProduct(outsidePageData.getSelectedProduct() != null ? outsidePageData.getSelectedProduct() : defaultPageData.getSelectedProduct());
            if(outsidePageData.getOtherData() != null) {
                // A new map is built so the registered defaults stay unchanged, and caller keys
                // overwrite default keys. Example: the default {IS_PAY_BILL_TAG=true} merged with
                // the caller's {IS_PAY_BILL_TAG=false, k=v} gives {IS_PAY_BILL_TAG=false, k=v}.
                HashMap<String, Object> defaultData = new HashMap<>(defaultPageData.getOtherData());
                defaultData.putAll(outsidePageData.getOtherData());
                builder.setOtherData(defaultData);
            }else {
                // Without caller extras, the merged result shares the default map object itself.
                builder.setOtherData(defaultPageData.getOtherData());
            }
            return builder;
        }
    }

    /**
     * Generates an Intent that in the proper activity already contains the needed fragment accorded by page gotoTag with the given pageData.
     *
     * @param baseActivity Acting activity.
     * @param gotoTag Tag representation of which fragment it intends to go to.
     * @param pageData Specific pageData possible for the content the page expects.
     */
    private static void navigateToPrivateActivityWithNavigation(NewBaseActivity baseActivity, String gotoTag, PageData pageData) {
        // The tag is not checked against the registry here; it is passed on as given.
        Intent intent = new Intent(baseActivity, PrivateActivityWithNavigation.class);

        intent.putExtra(GOTO_ACTION_TAG, gotoTag);
        intent.putExtra(PAGE_DATA_TAG, pageData);

        // With FLAG_ACTIVITY_CLEAR_TOP, if PrivateActivityWithNavigation is already in the task,
        // the activities above it are finished instead of a new copy being stacked on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        baseActivity.startActivity(intent);
    }

    public static void navigateToActivity(Activity activity, Class<?> activityClass,
                                          Bundle extras, ArrayList<Integer> flags) {
        // -1 is the value navigateToActivityForResult reads as "no result wanted" and routes to
        // startActivity.
        navigateToActivityForResult(activity, activityClass, extras, flags, -1);
    }

    public static void navigateToActivityForResult(Activity activity, Class<?> activityClass,
                                                   Bundle extras, ArrayList<Integer> flags, int requestCode) {
        // A null class makes the whole call do nothing.
        if(activityClass != null) {
            Intent i = new Intent(activity, activityClass);

            if (extras != null) {
                i.putExtras(extras);
            }

            // Each flag is ORed into the intent with addFlags, so the flags build up on top of any
            // already set.
            if (flags != null && !flags.isEmpty()) {
                for (int j = 0; j < flags.size(); j++) {
                    i.addFlags(flags.get(j));
                }
            }

            // Any request code other than -1, negative values included, goes to
            // startActivityForResult.
            if (requestCode == -1)
                activity.startActivity(i);
            else
                activity.startActivityForResult(i, requestCode);
        }
    }

    public static void switchFragment(NewBaseActivity baseActivity, Fragment fragment, PageData pageData, boolean typeOfNavigation) {
        // A null activity or fragment returns silently; parseGotoAction can pass null here when
        // even the dashboard could not be built.
        if (baseActivity == null || fragment == null) {
            return;
        }

        // The keyboard is hidden before the same-class check below, so even a switch that gets
        // dropped closes it.
        baseActivity.hideKeyboard();
        // Classes are compared by canonical name, so two instances of the same class count as the
        // same page.
        String newFragmentName = fragment.getClass().getCanonicalName();
        String previousFragmentName = null;
        Fragment previousFragment = baseActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (previousFragment != null) {
            previousFragmentName = previousFragment.getClass().getCanonicalName();
        }

        // A finished transaction flow or an alerts page is always replaced
        boolean replaceFragment = typeOfNavigation;
        // A transaction manager on its last page counts as finished, so a same-class request then
        // starts it afresh; in the middle of a flow, only the caller's flag can do that.
        if (previousFragment instanceof BaseTransactionManagerFragment) {
            replaceFragment = ((BaseTransactionManagerFragment) previousFragment).isLastPage() || typeOfNavigation;
        } else if (previousFragment instanceof AlertsManagerFragment) {
            replaceFragment = true;
        }

        // replaceFragment matters only here, because a fragment of a different class is always
        // committed. With the same class and no forced replace, the switch is dropped unless both
        // fragments hold non-null, equal argument Bundles. Example: asking for the dashboard while
        // it is shown, with no arguments on either fragment, does nothing.
        if (!replaceFragment && previousFragment != null && previousFragmentName.equals(newFragmentName)) {
            if (fragment.getArguments() == null || previousFragment.getArguments() == null
                    || !fragment.getArguments().equals(previousFragment.getArguments())) {
                return;
            }
        }

        // A NewBaseFragment receives the page data and formats its own toolbar icons. Any other
        // fragment gets no page data, and the activity formats the toolbar instead.
        if (fragment instanceof NewBaseFragment) {
            ((NewBaseFragment)fragment).formatToolbarIcons();
            ((NewBaseFragment) fragment).setPageData(pageData);
        } else {
            baseActivity.formatToolbarIcons();
        }

        // the dashboard's header would push the page down, under the bottom bar
        if (baseActivity instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) baseActivity).removeCollapseToolbar();
        }

        FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
        // replace removes whatever sits in content_frame, and addToBackStack is never called, so
        // Back does not return to the previous fragment through this transaction.
        transaction.replace(R.id.content_frame, fragment);
        // commitAllowingStateLoss lets the switch run after the activity has saved its state
        // without throwing, at the cost that the change can be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }
}
