/*
 * Gathers the relative paths of the backend services as string constants, each rooted at public/,
 * private/ or, for two of them, api/. getNewServiceEndpoint lets any path be swapped for one read
 * from DatabaseCache, using the path text itself as the lookup key. An override is therefore tied
 * to the value of a constant, not to its name. Several paths carry brace-delimited placeholders
 * that nothing in this class fills in.
 */
package com.obledor.android.core.model.network;

import android.text.TextUtils;

import com.obledor.android.core.model.database.DatabaseCache;

/**
 * Every member is static and the class keeps no instance state. Each constant is a compile-time
 * constant, so Java copies its text into every class that reads it, and changing a value means
 * rebuilding those classes.
 */
public class CommunicationCenter {
    /**
     * Paths have no host and no leading slash. The same string is the override key in
     * getNewServiceEndpoint, so editing a value here also changes which cached override, if any,
     * applies to it.
     */
    public static final String CountriesList="public/countries";
    public static final String SetCookies="public/onboarding/SetCookies";
    /**
     * The recover-user check sits under public/security/ while the security-question check sits
     * directly under public/, so related services do not share one prefix pattern.
     */
    public static final String ServiceValidateRecoverUser = "public/security/ValidateRecoverUser";
    public static final String ServiceValidateSecurityQuestion = "public/ValidateSecurityQuestion";
    public static final String ServiceGetUserTransactionLimits = "private/transaction/UserTransactionLimits";
    public static final String ServiceSecurityConfigurations = "public/getSecurityConfigurations";
    public static final String ServiceRequestLog = "public/LogRequest";
    public static final String ServiceLogMultipleRequests = "public/LogMultipleRequests";
    public static final String ServiceAllTransactionConfiguration = "private/allTransactionConfiguration";


    /**
     * Listing and detail share the private/operations/ root. Cancelling scheduled orders uses
     * ServiceCancelScheduledOrders in the operations group further down.
     */
    public static final String ServiceScheduledOrders = "private/operations/ScheduledTransactions";
    public static final String ServiceScheduledOrdersDetail = "private/operations/Schedule";
    public static final String ServiceIdentityKeys = "public/security/identityKeys";
    public static final String ServiceTwoFactorAuthentication = "public/TwoFactorAuthentication";


    /**
     * Override keys must match these values exactly as written, including the favorits segment.
     * ServiceUpdateCustomerImage holds the insertCustomerImage path, so it shares its key with no
     * path ending in an update segment.
     */
    public static final String ServiceCustomerImage = "private/favorits/customerImage";
    public static final String ServiceSavingProductsImage = "private/savings/savingProductsImage";
    public static final String ServiceInsertCustomerFavorite = "private/favorits/insertCustomerFavorit";
    public static final String ServiceDeleteCustomerFavorite = "private/favorits/deleteCustomerFavorit";
    public static final String ServiceUpdateCustomerFavorite = "private/favorits/updateCustomerFavorit";
    public static final String ServiceUpdateCustomerImage = "private/favorits/insertCustomerImage";
    public static final String ServiceCustomerFavorites = "private/favorits/customerFavorits";
    public static final String ServiceFavoriteDetail = "private/favorits/favoritDetail";
    public static final String ReleaseNotes = "public/latestUpdateNotes";


    /**
     * These two are the only paths rooted at api/ rather than public/ or private/, and they use a
     * Home/ segment with capitalised names.
     */
    public static final String ServiceAugmentedRealityObject = "api/Home/GetLatestAR";
    public static final String ServiceAugmentedRealityBundleInformation = "api/Home/GetActiveBundleInformation";


    /**
     * All five campaign paths are public, with no security/ or onboarding/ segment between the
     * root and the service name.
     */
    public static final String ServiceCampaignResponse = "public/CampaignResponse";
    public static final String ServiceCampaignResponseTypes = "public/CampaignResponseTypes";
    public static final String ServiceCampaignResponseCodes = "public/CampaignResponseCodes";
    public static final String ServiceGetCampaignContent = "public/CampaignContent";
    public static final String ServiceGetCampaignPositions = "public/CampaignPositions";


    /**
     * Document paths are private and share the private/documents/ root with the PDF and email
     * paths near the end of the class.
     */
    public static final String ServiceGetDigitalDocumentTypes = "private/documents/getDigitalDocumentTypes";
    public static final String ServiceGenerateDocument = "private/documents/generateDocument";
    public static final String ServiceDocumentList = "private/documents/documentsList";
    public static final String ServiceDocumentPrint = "private/documents/documentPrint";

    /**
     * Both data-removal paths live under private/ForgetData/, with a capital F in the segment.
     */
    public static final String ServiceForgetDataGetReasons = "private/ForgetData/getReasons";
    public static final String ServiceForgetDataSendToWorkflow = "private/ForgetData/SendToWorkflow";

    /**
     * The export paths share private/ExportData/. SendDataToWorkFlow uses a different
     * capitalisation from SendToWorkflow in the group above, so the two keys are distinct strings.
     */
    public static final String ServiceGetAuditDataFiles = "private/ExportData/AuditDataFiles";
    public static final String ServiceGetAuditDataTypes = "private/ExportData/AuditDataTypes";
    public static final String ServiceSendExportDataToWorkflow = "private/ExportData/SendDataToWorkFlow";


    /**
     * The private consent paths mirror ServicePublicGetConsents further down, which holds
     * public/Consent/getConsents. Because the roots differ, each needs its own override entry.
     */
    public static final String ServiceGetUserConsents = "private/Consent/getUserConsents";
    public static final String ServiceInsertConsents = "private/Consent/Insert";
    public static final String ServiceUpdateConsents = "private/Consent/Update";
    public static final String ServicePrivateGetConsents = "private/Consent/getConsents";


    /**
     * The loan paths mix camel case such as accountDetail with all-lowercase names such as
     * getloansproductlist. An override key must use the same case.
     */
    public static final String ServiceLoansAccounts = "private/loans/accounts";
    public static final String ServiceLoansAccountDetails="private/loans/accountDetail";
    public static final String ServiceLoansAccountTransactions="private/loans/accountTransactions";
    public static final String ServiceLoanProductList="private/loans/getloansproductlist";
    public static final String ServiceLoanPaymentFrequencies="private/loans/getloanpaymentfrequencies";
    /**
     * These two sit among the loan constants but point under private/payments/, not
     * private/loans/.
     */
    public static final String ServiceMobileTopup="private/payments/phoneBillPayment";
    public static final String ServiceUtilityTopup="private/payments/rechargePayment";
    public static final String ServiceLoanSimulation="private/loans/getloansimulation";
    public static final String ServiceLoanPaymentPlan="private/loans/paymentPlan";

    /**
     * Reading widgets is public, while inserting, deleting and modifying them are private, even
     * though all four constants share the PreLoginWidgets name.
     */
    public static final String ServicePreLoginWidgets = "public/widgets/getWidgets";
    public static final String ServicePreLoginWidgetsInsert = "private/widgets/insertWidget";
    public static final String ServicePreLoginWidgetsDelete = "private/widgets/deleteWidget";
    public static final String ServicePreLoginWidgetsModify = "private/widgets/modifyWidget";

    /**
     * Card statements use cardTransactions, a different path from ServiceCardAccountTransactions,
     * which holds private/cards/accountTransactions.
     */
    public static final String ServiceCardsStatements = "private/cards/cardTransactions";

    public static final String ServiceSavingsStatements = "private/savings/AccountTransactions";
    public static final String ServicePeriodicityList = "private/transfers/periodicities";

    /**
     * The cart paths share private/cart/. The transaction detail path nests one level deeper,
     * under cart/transacton/.
     */
    public static final String ServiceCartTransactions = "private/cart/detail";
    public static final String ServiceCartTransactionDetail = "private/cart/transacton/detail";
    public static final String ServiceDeleteCartTransaction = "private/cart/deleteCartTransaction";
    public static final String ServiceCartCheckout = "private/cart/checkout";
    public static final String ServiceCartCounter = "private/cart/counter";

    /**
     * The nine open-banking constants all share private/OpenBankingConnect/ with capitalised
     * service names.
     */
    public static final String ServiceGetUserConsentDetailList = "private/OpenBankingConnect/GetUserConsentDetailList";
    public static final String ServiceGetBanks = "private/OpenBankingConnect/GetBanksImplementations";
    public static final String ServiceGetBank = "private/OpenBankingConnect/GetBankImplementation";
    public static final String ServiceGetUrlOpenBanking = "private/OpenBankingConnect/GetUrlOpenBanking";
    public static final String ServiceGetConsentStatus = "private/OpenBankingConnect/GetConsentStatus";
    public static final String ServiceGetConsentAccountTransactions = "private/OpenBankingConnect/GetConsentAcountTransactions";
    public static final String ServiceGetConsentAccountTransactionDetail = "private/OpenBankingConnect/GetConsentAccountTransactionDetail";
    public static final String ServiceDeleteConsent = "private/OpenBankingConnect/DeleteConsent";
    public static final String ServiceInsertUserConsentOpenBanking = "private/OpenBankingConnect/InsertUserConsent";

    /**
     * The three biometric access-code paths are private, so they are only meaningful once a
     * session exists on the private side.
     */
    public static final String ChallengeForNewBiometricAccessCode = "private/security/challenge";
    public static final String RegisterNewBiometricAccessCode  = "private/security/manageAccessCode";
    public static final String DeleteBiometricAccessCode = "private/security/deleteUserDeviceAccessCode";

    // New Signup
    public static final String ServiceSelectProfile = "public/selectProfile";
    /**
     * The signup paths that follow mix public and private roots; the root of each is part of its
     * override key.
     */
    public static final String ServiceNewLoginAlias = "private/security/newLoginAlias";
    public static final String ServiceUserLoginQuestions = "public/GetUserLoginQuestions";
    /**
     * {sourceId} stays literal text in this constant. getNewServiceEndpoint does no substitution,
     * so an override for it must be stored under the path with the braces still in it.
     */
    public static final String ServiceActiveNotifications = "private/notifications/getactivenotifications/{sourceId}";
    public static final String ServicePublicGetConsents = "public/Consent/getConsents";
    public static final String ServiceAliasAvailableCredentials = "public/GetAliasAvailableCredentials";
    public static final String ServiceLoginToken = "public/loginToken";
    public static final String ServiceNewTermDeposit = "private/savings/NewTermDeposit";
    public static final String ServiceCheckUserSecurityQuestionStatus = "public/CheckUserSecurityQuestionStatus";
    public static final String ServiceValidateRecoverQuestions = "public/security/validateRecoverQuestions";
    public static final String ServiceValidateRecoverToken = "public/security/validateRecoverToken";
    public static final String ServiceRecoverQuestionGroup = "private/security/recoverQuestionGroup";
    public static final String ServiceActivateAndCustomizeAlias = "private/security/activateAndCustomizeAlias";
    public static final String ServiceDefineSecurityQuestionsNoCredentials = "private/security/defineSecurityQuestionsNoCredentials";
    public static final String ServiceAlertChannels = "private/notifications/getchannels";
    /**
     * The same placeholder rule applies here and to {customerNumber} two lines down.
     */
    public static final String ServiceAlertGroups = "private/notifications/getgroups/{sourceId}";
    public static final String ServiceAlertSubscribe = "private/notifications/subscribe";
    public static final String ServiceAlertSubscriptions = "private/notifications/getsubscriptions/{customerNumber}";
    /**
     * Product subscription mixes roots: create, products, execute, document and the two templated
     * paths are public, while abort, resume and pendingProcesses are private.
     */
    public static final String ProductSubscriptionCreate = "public/ProductSubscription/create";
    public static final String ProductSubscriptionProducts = "public/ProductSubscription/products";
    public static final String ProductSubscriptionAbort = "private/ProductSubscription/abort";
    public static final String ProductSubscriptionExecute = "public/ProductSubscription/execute";
    public static final String ProductSubscriptionResume = "private/ProductSubscription/resume";
    public static final String ProductSubscriptionPendingProcesses = "private/ProductSubscription/pendingProcesses";
    public static final String ProductSubscriptionDocument = "public/ProductSubscription/document";
    /**
     * {productId}, and {instanceId} and {documentId} on the next line, remain literal in these
     * values, as do any braces in an override key for them.
     */
    public static final String ProductSubscriptionGetFlowDefinition = "public/ProductSubscription/FlowDefinition/{productId}";
    public static final String ProductSubscriptionGetDocument = "public/ProductSubscription/document/{instanceId}/{documentId}";
    /**
     * This challenge path is separate from ChallengeForNewBiometricAccessCode, which points at
     * private/security/challenge.
     */
    public static final String Challenge = "private/Credentials/Challenge";
    /**
     * These are separate from ServiceAlertChannels and ServiceAlertGroups above. They use other
     * path names, and the groups path here has no {sourceId} placeholder.
     */
    public static final String ServiceAlertChannelsList =  "private/notifications/getalertchannels";
    public static final String ServiceAlertGroupsList =  "private/notifications/getAlertGroups";

    //SignUp Service Endpoints New Endpoints
    public static final String CheckAliasAvailable = "public/onboarding/register/checkAliasAvailable";
    /**
     * Both onboarding paths are public and share public/onboarding/register/.
     */
    public static final String ResendOtp = "public/onboarding/register/resendOTP";

    //CommonServices Endpoints
    public static final String ServiceGetAdaptiveAuthentication = "private/adaptiveAuthentication";
    /**
     * The push-token update is public, while the other common-service paths around it are private.
     */
    public static final String ServiceUpdatePushToken = "public/notifications/updatepushtoken";
    public static final String ServiceGetAlertCustomerData = "private/notifications/GetCustomerData";
    public static final String ServiceInsertAlertCustomerData = "private/notifications/InsertCustomerData";
    public static final String ServiceGetOperations = "private/operations/GetOperations";
    public static final String ServiceGetOperationsCount = "private/operations/GetNotExecutedNewOperationsCount";

    //Devices Management Endpoints
    public static final String ServiceGetDevices = "private/DevicesManagement/GetDevices";
    /**
     * Listing and managing devices share private/DevicesManagement/.
     */
    public static final String ServiceManageDevices = "private/DevicesManagement/ManageDevices";

    //Contacts Endpoints
    public static final String ServiceContacts = "public/contacts";

    //AccountPositions Endpoints
    public static final String ServiceCreditCards = "private/cards/creditCards";
    /**
     * Each card type has its own path under private/cards/, while current and saving accounts use
     * their own roots.
     */
    public static final String ServiceDebitCards = "private/cards/debitCards";
    public static final String ServicePrepaidCards = "private/cards/prepaidCards";
    public static final String ServiceCurrentAccounts = "private/currentAccount/currentAccounts";
    public static final String ServiceSavingAccounts = "private/savings/savingAccounts";

    //Messages Endpoints
    public static final String ServiceMessagesInbox = "private/messaging/messagesInbox";
    /**
     * All eight messaging paths share private/messaging/. The inbox, outbox and deleted lists are
     * separate keys.
     */
    public static final String ServiceMessagesTypes = "private/messaging/messageTypes";
    public static final String ServiceMessageNewCount = "private/messaging/messageNewCount";
    public static final String ServiceMessageSend = "private/messaging/messageSend";
    public static final String ServiceMessageDetail = "private/messaging/messageDetail";
    public static final String ServiceMessageDelete = "private/messaging/messageDelete";
    public static final String ServiceMessagesOutbox = "private/messaging/messagesOutbox";
    public static final String ServiceMessagesDeleted = "private/messaging/messagesDeleted";

    //Transfers Endpoints
    public static final String ServiceOwnAccountTransferTransaction = "private/transfers/internalBankTransferTransaction";
    /**
     * Inter-bank transfers use interBankTransferTransaction. The own-account and same-bank
     * constants around this line both hold internalBankTransferTransaction.
     */
    public static final String ServiceOtherBankTransferTransaction = "private/transfers/interBankTransferTransaction";
    /**
     * This value is identical to ServiceOwnAccountTransferTransaction, so one override entry for
     * that path redirects both constants, and they cannot be redirected separately.
     */
    public static final String ServiceSameBankTransferTransaction = "private/transfers/internalBankTransferTransaction";
    /**
     * The social-banking transfer lives under private/socialBanking/, not private/transfers/.
     */
    public static final String ServiceSocialBankingTransferTransaction = "private/socialBanking/SocialBankingInternalBankTransfer";
    public static final String ServiceTransferCategories = "private/transfers/categories";

    //OperationsWorkflow Endpoints
    public static final String ServiceLastOperations = "private/operations/lastOperations";
    /**
     * Most operation paths are under private/operations/, but executeAuthorization and
     * sendSMSToken use private/transaction/, and the token-required positions path sits directly
     * under private/.
     */
    public static final String ServiceOperationDetail = "private/operations/operationDetail";
    public static final String ServiceOperationsFilter = "private/operations/operationsFilter";
    public static final String ServiceOperationsStatusIn = "private/operations/operationStatusIn";
    public static final String ServiceCancelOperation = "private/operations/cancelOperation";
    public static final String ServiceExecuteAuthorization = "private/transaction/executeAuthorization";
    /**
     * Bulk approval and bulk cancel nest one level deeper, under private/operations/bulk/.
     */
    public static final String ServicePendingOperationsBulkApproval = "private/operations/bulk/approval";
    public static final String ServicePendingOperationsBulkCancel = "private/operations/bulk/cancel";
    public static final String ServiceCancelScheduledOrders = "private/operations/cancelScheduled";
    public static final String ServiceOperationAuthorizeDetail = "private/operations/getOperationAuthorizeDetail";
    public static final String ServiceSendSmsToken = "private/transaction/sendSMSToken";
    public static final String ServiceSecurityTokenRequiredPositions = "private/securityTokenRequiredPositions";

    //Logout Endpoints
    public static final String ServiceLogout = "private/customer/logout";

    //SAP Endpoints
    public static final String ServiceGetCultures = "private/notifications/GetCultures";
    /**
     * Corporate group paths are under private/customer/, while GetCultures uses
     * private/notifications/.
     */
    public static final String ServiceGetCorporateCustomGroups = "private/customer/GetCorporateCustomGroups";
    public static final String ServiceGetCorporateGroupAccountByIdGroup = "private/customer/GetCorporateGroupAccountByIdGroup";

    //OtherProducts(OtherBankProducts) Endpoints(SAP)
    public static final String ServiceProducts = "private/customer/getCustomerProducts";

    //AugmentedReality Endpoints(SAP)
    public static final String ServiceAugmentedReality = "public/augmentedReality";
    /**
     * These location paths are public like ServiceAugmentedReality, unlike the api/-rooted
     * augmented-reality paths near the top.
     */
    public static final String ServiceBeacons = "public/beacons";
    public static final String ServiceBranches = "public/branches";

    //Other
    public static final String ServiceCurrencies = "private/customer/currencies";
    /**
     * The remaining constants mix public and private roots, for example public/login and
     * public/content next to private/customer/ and private/payments/ paths.
     */
    public static final String ServiceOverallIntegratedPosition = "private/customer/overallIntegratedPosition";
    public static final String ServiceAccountCheques = "private/cheques/accountCheques";
    public static final String ServiceAccountPersonalization = "private/customer/accountPersonalization";
    public static final String ServiceAccountNotificationSubscription = "private/notifications/getAccountSubscription";
    public static final String ServiceChequeTypes = "private/cheques/chequeTypes";
    public static final String ServiceConfigurablePayment = "private/payments/parameterizedPayment";
    public static final String ServiceContent = "public/content";
    public static final String ServiceContentGroup = "public/contentByGroup";
    public static final String ServiceCreditCardPayment = "private/cards/payment";
    public static final String ServiceCurrentAccountDetail = "private/currentAccount/accountDetail";
    public static final String ServiceCurrentAccountTransactions = "private/currentAccount/transactions";
    public static final String ServiceEntityPayment = "private/payments/entityPayment";
    public static final String ServiceExchanges = "private/customer/exchanges";
    public static final String ServiceCustomerInterestRates = "private/customer/interestRates";
    /**
     * Login is public, as is ServiceLoginToken higher up, which holds public/loginToken.
     */
    public static final String ServiceLogin = "public/login";
    public static final String ServicePaymentEntities = "private/payments/paymentEntities";
    public static final String ServicePaymentEntitiesOptions = "private/payments/paymentEntitiesOptions";
    public static final String ServicePaymentEntitiesProducts = "private/payments/paymentEntitiesProducts";
    public static final String ServiceRegistration = "private/customer/register";
    public static final String ServiceRelatedCustomers = "private/customer/relatedCustomers";
    public static final String ServiceRequestCheques = "private/cheques/requestChequeBook";


    /**
     * Card account detail and transactions share private/cards/ with the cancellation,
     * payment-option and limit paths below.
     */
    public static final String ServiceCardAccountDetail = "private/cards/cardAccountDetail";
    public static final String ServiceCardAccountTransactions = "private/cards/accountTransactions";
    public static final String ServiceCardCancellation = "private/cards/cardcancel";
    public static final String ServiceCardCancellationReasons = "private/cards/reasons";
    public static final String ServiceCardPaymentOptions = "private/cards/paymentOptions";
    public static final String ServiceChangeAccessCode = "private/customer/changeAccessCode";
    public static final String ServiceChangeCardPaymentOptions = "private/cards/changePaymentOption";
    public static final String ServiceChangeCreditLimit = "private/cards/changeLimit";
    public static final String ServiceDefineRecoverQuestions = "private/security/defineRecoverQuestions";
    /**
     * SendRecoverToken is private, while the matching validation path ServiceValidateRecoverToken
     * is public.
     */
    public static final String SendRecoverToken = "private/security/sendRecoverToken";
    public static final String ServiceSubscribeAccountNotifications = "private/notifications/subscribeAccount";
    public static final String ServiceUnsubscribeAccountNotifications = "private/notifications/unsubscribeaccount";
    public static final String ServiceSendEmailOperation = "private/documents/sendEmailOperation";
    public static final String ServiceSendEmailWithAttachment = "private/documents/sendEmailWithAttachment";
    /**
     * The statement and operation PDF paths share private/documents/ with the email paths just
     * above.
     */
    public static final String ServiceStatementsPdf = "private/documents/generateStatementsDocumentPDF";
    public static final String ServiceOperationPdf = "private/documents/generateOperationPDF";
    public static final String ServiceSocialBankingCrossContactSubscriptions = "private/socialBanking/crossContactSubscriptions";
    public static final String ServiceSocialBankingManageSubscription = "private/socialBanking/subscribe";
    public static final String ServiceSocialBankingGetInternationalCodes = "private/socialBanking/InternationalCodes";
    /**
     * The alias list is private, unlike ServiceAliasAvailableCredentials, which is public.
     */
    public static final String ServiceGetAllUserAlias = "private/security/allUserAlias";



    // Returns the custom endpoint configured for the key, or the key itself when none is set
    public static String getNewServiceEndpoint(String key){
        // Falls back to the key in any of three cases: the cached table is null, it is empty, or
        // its entry for the key is missing or empty, since TextUtils.isEmpty is true for both. For
        // example, an entry of an empty string for public/login still returns public/login. The
        // cache is read once for each check, up to four times per call.
        if(DatabaseCache.getServiceCustomEndpoints() != null && !DatabaseCache.getServiceCustomEndpoints().isEmpty() && !TextUtils.isEmpty(DatabaseCache.getServiceCustomEndpoints().get(key))) {
            // Returns the cached override text unchanged. No placeholder is filled in and no
            // prefix is added, so an override must be a complete relative path in the same form as
            // the constants.
            return DatabaseCache.getServiceCustomEndpoints().get(key);
        }
        // With no usable override the key comes back unchanged, so passing a constant such as
        // ServiceLogin yields its own path public/login.
        return key;
    }
}
