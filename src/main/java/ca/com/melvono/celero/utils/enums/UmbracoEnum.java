/*
 * Maps each constant to a text tag, read through getTagName. The constants are laid out in groups,
 * mostly a group constant with an upper-case tag followed by members that share its name prefix
 * and carry shorter mixed-case tags. Tags repeat across groups, so only the constant, not the tag,
 * identifies an entry.
 */
package ca.com.melvono.celero.utils.enums;

public enum UmbracoEnum {

    OPEN_ACCOUNT_CHEQUING_ACCOUNT("CHEQUINGACCOUNT"),
    OPEN_ACCOUNT_SAVING_ACCOUNT("SAVINGACCOUNT"),
    OPEN_ACCOUNT_TERM_DEPOSIT("TERMDEPOSIT"),
    OPEN_ACCOUNT_TFSA_TERM_DEPOSIT("TFSATERMDEPOSIT"),
    OPEN_ACCOUNT_RRSP_TERM_DEPOSIT("RRSPTERMDEPOSIT"),
    /**
     * Details, Confirmation and Completion are generic tags that other groups reuse too.
     */
    OPEN_ACCOUNT_DETAILS("Details"),
    OPEN_ACCOUNT_CONFIRMATION("Confirmation"),
    OPEN_ACCOUNT_COMPLETION("Completion"),
    FTL("FTL"),
    /**
     * Step numbers are offset from the tags: step 1 maps to "StepWelcome", step 2 to "Step1", step
     * 3 to "Step2", and step 4 to "Confirmation".
     */
    FTL_STEP_1("StepWelcome"),
    FTL_STEP_2("Step1"),
    FTL_STEP_3("Step2"),
    FTL_STEP_4("Confirmation"),
    FTL_SUCCESSFUL("CompletionSuccessful"),
    FTL_FAILED("CompletionFailed"),
    FTL_DSA("DSA"),
    /**
     * The SB constants prefix "SB" to the matching tags, so FTL_STEP_2 "Step1" pairs with
     * SB_FTL_STEP_2 "SBStep1".
     */
    SB_FTL_STEP_1("SBStepWelcome"),
    SB_FTL_STEP_2("SBStep1"),
    SB_FTL_STEP_3("SBStep2"),
    SB_FTL_STEP_4("SBConfirmation"),
    SB_FTL_SUCCESSFUL("SBCompletionSuccessful"),
    SB_FTL_FAILED("SBCompletionFailed"),
    SB_FTL_DSA("SBDSA"),
    ONBOARDING("ONBOARDING"),
    /**
     * The onboarding steps reuse the FTL tags exactly but have no confirmation step, so "Step1"
     * alone cannot tell the two flows apart.
     */
    ONBOARDING_STEP_1("StepWelcome"),
    ONBOARDING_STEP_2("Step1"),
    ONBOARDING_STEP_3("Step2"),
    ONBOARDING_SUCCESSFUL("CompletionSuccessful"),
    ONBOARDING_FAILED("CompletionFailed"),
    ONBOARDING_DSA("DSA"),
    SB_ONBOARDING_STEP_1("SBStepWelcome"),
    SB_ONBOARDING_STEP_2("SBStep1"),
    SB_ONBOARDING_STEP_3("SBStep2"),
    SB_ONBOARDING_SUCCESSFUL("SBCompletionSuccessful"),
    SB_ONBOARDING_FAILED("SBCompletionFailed"),
    SB_ONBOARDING_DSA("SBDSA"),
    CONTACT_FORM("CONTACTFORM"),
    CONTACT_FORM_PRIVACY_AGREEMENT("PrivacyAgreement"),
    TERMS_AND_CONDITIONS("TERMSANDCONDITIONS"),
    TERMS_AND_CONDITIONS_FINGER_PRINT_TERMS("FingerprintTerms"),
    SETTINGS("SETTINGS"),
    SETTINGS_FINGER_PRINT_ENROLL("FingerprintEnroll"),
    FORYOU("FORYOU"),
    LOGIN("LOGIN"),
    LOGIN_SECURITY_INFO("SecurityInfo"),
    RECOVER_USER_NAME("RECOVERUSERNAME"),
    MANAGE_ESTATEMENTS("MANAGEESTATEMENTS"),
    MANAGE_ESTATEMENTS_PAGE_TOP("PageTop"),
    MANAGE_ESTATEMENTS_PAGE_BOTTOM("PageBottom"),
    VOID_CHEQUE("VOIDCHEQUE"),
    VOID_CHEQUE_LANDING_INFO("LandingInfo"),
    VOID_CHEQUE_PDF_HEADER_INFO("pdfHeaderInfo"),
    VOID_CHEQUE_PDF_BODY_INFO("pdfBodyInfo"),
    ONBOARDING_TOUR("ONBOARDINGTOUR"),
    ONBOARDING_TOUR_UPDATE_AVAILABLE("UpdateAvailable"),
    /**
     * The casing of these group tags differs ("Transfer_RRSP", "TRANSFER_LOC", "TRANSFER_Loan"),
     * and RRSP_CONTRIBUTION and TFSA_CONTRIBUTION share "Contribution".
     */
    RRSP("Transfer_RRSP"),
    RRSP_CONTRIBUTION("Contribution"),
    TFSA("Transfer_TFSA"),
    TFSA_WITHDRAWAL("Withdrawal"),
    TFSA_CONTRIBUTION("Contribution"),
    LOC("TRANSFER_LOC"),
    LOC_COMPLETION("CompletionWithdrawal"),
    LOC_DEPOSIT_CONFIRMATION("DepositConfirmation"),
    LOC_DEPOSIT_DETAILS("DepositDetails"),
    MORTGAGEPAYMENTS("MORTGAGEPAYMENTS"),
    MORTGAGEPAYMENTS_DETAILS("Details"),
    MORTGAGEPAYMENTS_CONFIRMATION("Confirmation"),
    LOAN("TRANSFER_Loan"),
    /**
     * Shares "DepositDetails" with LOC_DEPOSIT_DETAILS.
     */
    LOAN_DEPOSIT_DETAILS("DepositDetails"),
    VIEW_ESTATEMENTS("VIEWESTATEMENTS"),
    /**
     * Differs from the group tag "VIEWESTATEMENTS" only in case, so a case-insensitive comparison
     * would treat the two as equal.
     */
    VIEW_ESTATEMENTS_CHILD("viewestatements"),
    VIEW_ESTATEMENTS_RELATIONAL("ViewEStatementsRelational"),
    TRANSFERINTER("TRANSFERINTER"),
    TRANSFERINTERCONFIRMATION("InterMemberConfirmation"),
    TRANSACTIONS("TRANSACTIONS"),
    TRANSACTIONS_ALERTS("Alerts"),
    TRANSACTIONS_BILL_PAYMENT_COMPLETION("BillPaymentsCompletion"),
    TRANSACTIONS_TRANSACTIONAL_ALERTS("TransactionalAlerts"),
    TRANSACTIONS_BUSINESS_ALERTS("BusinessAlerts"),
    TRANSACTIONS_UPDATE_CONTACT_INFO("UpdateContactInfo"),
    TRANSACTIONS_LOANS_DISCLAIMER("LoansDisclaimer"),
    TRANSACTIONS_MDC_DETAILS("MDCDetails"),
    TRANSACTIONS_MDC_CONFIRMATION("MDCConfirmation"),
    TRANSACTIONS_SECURITY_ALERTS("SecurityAlerts"),
    TRANSACTIONS_NEW_SECURE_MESSAGE("NewMessageAlert"),
    /**
     * These have no group constant of the same prefix and their tags spell out the whole name.
     */
    SB_UPDATE_CONTACT_INFO_PAGE_TOP("SBUpdateContactInfoPageTop"),
    SB_UPDATE_CONTACT_INFO_PRIVACY_AGREEMENT_LINK("SBUpdateContactInfoPrivacyAgreementLink"),
    SB_UPDATE_CONTACT_INFO_EMAIL("SBUpdateContactInfoEmail"),
    MARKETING("MARKETING"),
    E_TRANSFERS("ETRANSFERS"),
    E_TRANSFERS_LOGO_DISCLAIMER("LogoDisclaimer"),
    E_TRANSFERS_INTERAC_LIST_CONTACTS("InteracListContacts"),
    E_TRANSFERS_ADD_CONTACT("AddContact"),
    /**
     * This is the only tag in the group that repeats the group name, and E_TRANSFERS_EDIT_CONTACT
     * maps to "EditContactsTop", pairing with EditContactsBottom.
     */
    E_TRANSFERS_ADD_CONTACT_TOOLTIP("eTransfersAddContactAnswer"),
    E_TRANSFERS_EDIT_CONTACTS_BOTTOM("EditContactsBottom"),
    E_TRANSFERS_TOP_PENDING_LIST("TopPendingList"),
    E_TRANSFERS_CANCEL_TRANSACTION("CancelTransaction"),
    E_TRANSFERS_EDIT_CONTACT("EditContactsTop"),
    E_TRANSFERS_PROFILE("ProfileDisclaimer"),
    E_TRANSFERS_AUTODEPOSIT_VIEW("AutodepositView"),
    E_TRANSFERS_AUTODEPOSIT_ADD("AutodepositAdd"),
    E_TRANSFERS_AUTODEPOSIT_EDIT("AutodepositEdit"),
    E_TRANSFERS_REQUEST_MONEY("RequestMoney"),
    E_TRANSFERS_SEND_MONEY("SendMoney"),
    E_TRANSFERS_RECEIVE_MONEY("ReceiveMoney"),
    E_TRANSFERS_NO_ANSWER_RECEIVE_MONEY("NoAnswerReceiveMoney"),
    E_TRANSFERS_DECLINE_RECEIVE_MONEY("DeclineTransfer"),
    E_TRANSFERS_ACCEPT_RECEIVE_MONEY("AcceptTransfer"),
    E_TRANSFERS_FULFILL_REQUEST("FulfillRequest"),
    TOOLTIPS("TOOLTIPS"),
    TOOLTIPS_E_TRANSFERS_INVOICE("EtransfersInvoice"),
    TOOLTIPS_E_TRANSFERS_MESSAGE("EtransfersMessage"),
    TOOLTIPS_E_TRANSFERS_PAYMENT_DUE_DATE("EtransfersPaymentDueDate"),
    /**
     * The tag "PRELOGIN" does not follow the constant name.
     */
    PRELOGIN_OPTIONS("PRELOGIN"),
    PRELOGIN_OPTIONS_HEADER("TopMessage"),
    SECURITY_CENTER("SECURITY_CENTER"),
    /**
     * The tag is the full constant name in upper case, unlike the shorter tags of other group
     * members.
     */
    SECURITY_CENTER_ENABLED("SECURITY_CENTER_ENABLED"),
    MANAGE_DEBIT_CARD("MANAGEDEBITCARD"),
    /**
     * The tags here are the constant names without the "MANAGE_DEBIT_CARD_" prefix, for example
     * ATM_POS.
     */
    MANAGE_DEBIT_CARD_DISCLAIMER("DISCLAIMER"),
    MANAGE_DEBIT_CARD_CRD("CRD"),
    MANAGE_DEBIT_CARD_IATM("IATM"),
    MANAGE_DEBIT_CARD_IPOS("IPOS"),
    MANAGE_DEBIT_CARD_ATM("ATM"),
    MANAGE_DEBIT_CARD_POS("POS"),
    MANAGE_DEBIT_CARD_MCP("MCP"),
    MANAGE_DEBIT_CARD_CSC("CSC"),
    MANAGE_DEBIT_CARD_PRV("PRV"),
    MANAGE_DEBIT_CARD_MCC("MCC"),
    MANAGE_DEBIT_CARD_ATM_POS("ATM_POS"),
    PFM("PFM"),
    /**
     * Tags are mostly the name suffix in camel case plus "LandingInfo", as NET_WORTH gives
     * "NetWorthLandingInfo"; PFM_INVESTMENTS maps to "InvestmentLandingInfo".
     */
    PFM_ACCOUNTS("AccountsLandingInfo"),
    PFM_CONNECT("ConnectLandingInfo"),
    PFM_CONNECTIONS("ConnectionsLandingInfo"),
    PFM_TRANSACTIONS("TransactionsLandingInfo"),
    PFM_INSIGHTS("InsightsLandingInfo"),
    PFM_SPENDING("SpendingLandingInfo"),
    PFM_BUDGETS("BudgetsLandingInfo"),
    PFM_TRENDS("TrendsLandingInfo"),
    PFM_DEBTS("DebtsLandingInfo"),
    PFM_NET_WORTH("NetWorthLandingInfo"),
    PFM_GOALS("GoalsLandingInfo"),
    PFM_INVESTMENTS("InvestmentLandingInfo"),
    PFM_CASH_FLOW("CashFlowLandingInfo"),
    PFM_FINANCIAL_HEALTH("FinancialHealthLandingInfo"),
    PFM_HELP("HelpLandingInfo"),
    PFM_NOTIFICATIONS_SETTINGS("NotificationsSettingsLandingInfo"),
    PFM_SETTINGS("SettingsLandingInfo");

    /**
     * Set once in the constructor and final, so each constant's tag is fixed.
     */
    private final String tagName;

    UmbracoEnum(String tagName) {
        this.tagName = tagName;
    }

    /**
     * No reverse lookup exists, and one would be ambiguous, since "Confirmation" alone belongs to
     * three constants.
     */
    public String getTagName() {
        return tagName;
    }
}
