/*
 * Lists every page of the app, each paired with a fixed string id used in page configuration and
 * authorization lists. fromString turns a string id back into its constant by a linear scan,
 * falling back to UNKNOWN. value() gives the string id that ApplicationPageManager compares with
 * the authorized tag strings. GOTO_HOMEPAGE, GOTO_MY_PRODUCTS, MOVE_MONEY_PAGE_TAG,
 * PERSONAL_ACTIVITY_PAGE_TAG and MORE_PAGE_TAG are the root pages of the five bottom tabs in
 * PrivateCoordinator. NO_ACCESS_PAGE_TAG is what page lookups return when access is denied.
 */
package ca.com.melvono.celero.newbase.application;

/**
 * Tags of all application pages
 */
public enum ApplicationPageTag {
    // preLogin
    PRE_LOGIN_OPTIONS_PAGE_TAG("preLoginOptionsPage"),

    // Dashboard
    GOTO_HOMEPAGE("dashboardPage"),

    // My Products
    GOTO_MY_PRODUCTS("productsListPage"),
    GOTO_OPEN_ACCOUNTS("openAccount"),

    // Move Money
    MOVE_MONEY_PAGE_TAG("moveMoneyPage"),
    TRANSFERS_FUNDS_PAGE_TAG("transferPage"),
    GOTO_TRANSFER_FUNDS("ownAccountTransferPage"),
    GOTO_TRANSFERS_SCHEDULED_ORDERS("scheduledOrdersPage"),
    /**
     * The id strings follow no single naming pattern, so a lookup string must match the exact
     * characters given here, case included.
     */
    GOTO_MDC_DEPOSIT("chequeDepositPage"), // Deposit menu

    // Pay Bills
    PAY_BILLS_PAGE_TAG("payBillsPage"),
    GOTO_PAY_BILLS("payBills"),

    GOTO_TRANSFERS_PAY_BILLS_SCHEDULED_ORDERS("payBillsScheduledOrdersPage"),

    // Manage Payees
    GOTO_PAYMENTS_MANAGE_PAYEES("managePayeesPage"),

    // Add Payee
    GOTO_PAYMENTS_ADD_PAYEE_TAG("addPayeePage"),

    // Delete Payee
    GOTO_PAYMENTS_DELETE_PAYEE_TAG("deletePayeePage"),

    // E-Transfers
    E_TRANSFERS_PAGE_TAG("eTransferPage"),
    GOTO_ETRANSFERS_SEND_MONEY("sendMoneyPage"),
    GOTO_E_TRANSFERS_REQUEST("eTransfersRequestPage"),
    GOTO_ETRANSFER_HISTORY("eTransfersHistory"),
    GOTO_E_TRANSFERS_PROFILE("eTransfersProfilePage"),
    GOTO_ETRANSFERS_MANAGE_CONTACT("manageInteracContactsPage"),
    GOTO_ETRANSFER_AUTODEPOSIT("eTransfersAutodepositPage"),
    GOTO_ETRANSFER_FULFILL("eTransfersFulFillPage"),
    GOTO_ETRANSFERS_ACCEPT_INCOMING("eTransfersAcceptIncomingPage"),
    GOTO_ETRANSFER_CANCEL("eTransfersCancel"),

    // Activity
    PERSONAL_ACTIVITY_PAGE_TAG("activityPage"),
    GOTO_CURRENT_ACCOUNT_TRANSACTIONS("currentAccountTransactionsPage"),

    GOTO_OVERVIEW_TRANSACTIONS_HISTORY("transactionsHistoryPage"),
    GOTO_VIEW_E_STATEMENTS("viewEStatementsPage"),
    GOTO_DOWNLOAD_VOID_CHEQUES("downloadVoidChequePage"),

    // Business Service
    BUSINESS_PAGE_TAG("businessServicesPage"),

    GOTO_BUSINESS_SERVICE_MY_PENDING_TRANSACTIONS("myPendingTransactionsPage"),
    GOTO_BUSINESS_SERVICE_PENDING_TRANSACTIONS("pendingTransactionsPage"),

    // More
    MORE_PAGE_TAG("morePage"),

    // MORE >> PROFILE (SETTINGS) >> ...
    MORE_PROFILE_PAGE_TAG("moreProfilePageTag"),
    GOTO_SETTINGS_CHANGE_CONTACT("changeContactInfoPage"),
    GOTO_SETTINGS_CUSTOMIZE_PICTURES("customizePicturesPage"),

    GOTO_OVERVIEW_MESSAGES("messagesPage"),

    GOTO_OVERVIEW_FINANCIAL_OVERVIEW("financialOverviewPage"),

    // MORE >> GENERAL SETTINGS (SETTINGS) >> ...
    MORE_GENERAL_SETTINGS_PAGE_TAG("moreGeneralSettingsPageTag"),
    GOTO_E_STATEMENTS_PREFERENCES("eStatementPreferencesPage"),
    GOTO_SETTINGS_CUSTOMIZE_ACCOUNTS("customizeAccountsPage"),
    GOTO_SETTINGS_WIDGET_SETTINGS("widgetsPage"),
    GOTO_SETTINGS_CUSTOMIZE_FAVOURITES("customizeFavouritesPage"),

    // MORE >> SECURITY SETTINGS (SETTINGS) >> ...
    MORE_SECURITY_SETTINGS_PAGE_TAG("moreSecuritySettingsPageTag"),
    GOTO_SETTINGS_CHANGE_PASSWORD("changeAccessCodePage"),
    GOTO_SETTINGS_BIOMETRIC_LOGIN("biometricSettingsPage"),

    // MORE >> ALERT SETTINGS (SETTINGS) >> ...
    MORE_ALERT_SETTINGS_PAGE_TAG("moreAlertSettingsPageTag"),
    GOTO_NOTIFICATIONS_ACCOUNT("accountNotificationsPage"),
    GOTO_NOTIFICATIONS_BUSINESS("businessNotificationsPage"),
    GOTO_NOTIFICATIONS_SECURITY("securityNotificationsPage"),

    // MORE >> ...
    MORE_ETRANSFER_SETTINGS_PAGE_TAG("moreETransferSettingsPageTag"),
    MORE_MANAGE_DEBIT_CARDS_PAGE_TAG("manageDebitPage"),

    // MORE >> Money Manager (pfm)
    MORE_MONEY_MANAGER("moneyManagerPage"),

    GOTO_PFM_ACCOUNTS("pfmAccountsPage"),
    GOTO_PFM_CONNECT("pfmConnectPage"),
    GOTO_PFM_CONNECTIONS("pfmConnectionsPage"),
    GOTO_PFM_TRANSACTIONS("pfmTransactionsPage"),
    GOTO_PFM_INSIGHTS("pfmInsightsPage"),
    GOTO_PFM_SPENDING("pfmSpendingPage"),
    GOTO_PFM_BUDGETS("pfmBudgetsPage"),
    GOTO_PFM_TRENDS("pfmTrendsPage"),
    GOTO_PFM_DEBTS("pfmDebtsPage"),
    GOTO_PFM_NET_WORTH("pfmNetWorthPage"),
    GOTO_PFM_GOALS("pfmGoalsPage"),
    GOTO_PFM_INVESTMENTS("pfmInvestmentsPage"),
    GOTO_PFM_CASH_FLOW("pfmCashFlowPage"),
    GOTO_PFM_FINANCIAL_HEALTH("pfmFinancialHealthPage"),
    GOTO_PFM_HELP("pfmHelpPage"),
    GOTO_PFM_NOTIFICATIONS_SETTINGS("pfmNotificationSettingsPage"),
    GOTO_PFM_SETTINGS("pfmSettingsPage"),

    // MORE >> INFORMATION (SETTINGS) >> ...
    MORE_INFORMATION_PAGE_TAG("moreInformationPageTag"),
    GOTO_INFORMATION_CONTACTS("contactsPage"),
    GOTO_INFORMATION_BRANCHES("branchesPage"),
    GOTO_INFORMATION_APP_INFO("appInfo"),
    GOTO_RELEASE_NOTES("releaseNotesPage"),


    // Other
    NO_ACCESS_PAGE_TAG("noAccessPage"),
    SHORTCUTS_PAGE_TAG("shortcutsPage"),
    ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG("enablePermissionOnDeviceSettingsPage"),
    /**
     * Fallback result of fromString. Its own id "UnknownPage" also resolves here, so that string
     * cannot be told apart from an unmatched one.
     */
    UNKNOWN("UnknownPage"),
    RESTRICTED_DEFAULT_PAGE_TAG("restrictedDefaultPage"),

    GENERIC_DETAILS_PAGE_MANAGER("genericDetailsPageManager"),
    GENERIC_DETAILS_PAGE("genericDetailsPage"),
    /**
     * A new page needs its own constant here with a unique id string. fromString returns the first
     * match in declaration order, so a repeated id would make the later constant unreachable by
     * string.
     */
    GENERIC_DETAILS_DIALOG("genericDetailsDialog");


    /**
     * The page id string; it is compared case-sensitively by fromString and returned by value().
     */
    private final String applicationPageTag;

    /**
     * Enum constructors are implicitly private; each constant above passes its id here once at
     * class load.
     */
    ApplicationPageTag(String applicationPageTag) {
        this.applicationPageTag = applicationPageTag;
    }

    /**
     * Example: "dashboardPage" returns GOTO_HOMEPAGE. Any string matching no id, null included,
     * returns UNKNOWN, because equals(null) is false; the result is never null.
     */
    public static ApplicationPageTag fromString(String stringName) {
        // values() builds a new array on each call, so every lookup copies and scans all
        // constants.
        for (ApplicationPageTag applicationPageTag : ApplicationPageTag.values()) {
            if (applicationPageTag.applicationPageTag.equals(stringName)) {
                return applicationPageTag;
            }
        }
        return ApplicationPageTag.UNKNOWN;
    }

    /**
     * True both for unmatched strings and for the literal "UnknownPage".
     */
    public static Boolean isUnknown(String stringName) {
        ApplicationPageTag applicationPageTag = ApplicationPageTag.fromString(stringName);
        return UNKNOWN.equals(applicationPageTag);
    }

    public String value() {
        return this.applicationPageTag;
    }
}
