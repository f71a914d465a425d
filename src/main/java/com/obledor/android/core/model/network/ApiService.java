/*
 * Declares the app's server endpoints as a Retrofit service interface: each abstract method maps
 * to one HTTP request whose verb and relative path come from its annotation, whose body comes from
 * the @Body argument, and whose reply is converted into the generic type of the returned Call.
 * Calling a method sends nothing; the caller gets an unexecuted Call and decides when to run it.
 * Most endpoints are POSTs under a public/ or private/ prefix that carry a request object, with
 * RequestEmpty used where no input is needed. A few are body-less GETs, path-templated calls or
 * query-string calls. Five methods take a whole URL instead of a fixed path and exchange
 * RequestEncrypted and ResponseEncrypted, so callers can choose GET, POST, PUT, PATCH or DELETE
 * for any target. The interface keeps no state: the base URL, converters and HTTP client all
 * belong to the Retrofit instance that implements it.
 */
package com.obledor.android.core.model.network;

import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;
import com.obledor.android.core.model.network.request.accountOpening.RequestDeleteProductDocument;
import com.obledor.android.core.model.network.request.accountOpening.RequestProductDocument;
import com.obledor.android.core.model.network.request.alerts.RequestAlertSubscriptions;
import com.obledor.android.core.model.network.request.alerts.RequestSubscribeNotificationsAccount;
import com.obledor.android.core.model.network.request.augmentedReality.RequestAugmentedRealityObject;
import com.obledor.android.core.model.network.request.biometrics.RequestDeleteBiometricAccessCode;
import com.obledor.android.core.model.network.request.biometrics.RequestRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.request.campaigns.RequestCampaignContent;
import com.obledor.android.core.model.network.request.campaigns.RequestCampaignResponse;
import com.obledor.android.core.model.network.request.cardCancellation.RequestCardCancellation;
import com.obledor.android.core.model.network.request.cardTransactions.RequestCardTransactions;
import com.obledor.android.core.model.network.request.cart.RequestCartProcess;
import com.obledor.android.core.model.network.request.cart.RequestCartTransactionDetail;
import com.obledor.android.core.model.network.request.cart.RequestUserCart;
import com.obledor.android.core.model.network.request.changeAccessCode.RequestChangeAccessCode;
import com.obledor.android.core.model.network.request.changeCardPaymentOptions.RequestChangeCardPaymentOptions;
import com.obledor.android.core.model.network.request.changeCreditLimit.RequestChangeCreditLimit;
import com.obledor.android.core.model.network.request.changeOmnichannelCode.RequestChangeOmnichannelCode;
import com.obledor.android.core.model.network.request.cheques.RequestIssuedCheques;
import com.obledor.android.core.model.network.request.cheques.RequestRequestCheques;
import com.obledor.android.core.model.network.request.consents.RequestConsents;
import com.obledor.android.core.model.network.request.consents.RequestManageConsents;
import com.obledor.android.core.model.network.request.contents.RequestContent;
import com.obledor.android.core.model.network.request.corporate.RequestCorporateGroupAccounts;
import com.obledor.android.core.model.network.request.creditCardPayment.RequestCreditCardPayment;
import com.obledor.android.core.model.network.request.currentAccounts.RequestAccountPersonalization;
import com.obledor.android.core.model.network.request.currentAccounts.RequestCurrentAccountDetails;
import com.obledor.android.core.model.network.request.customerImage.RequestUpdateCustomerImage;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.request.devicesManagement.RequestGetDevices;
import com.obledor.android.core.model.network.request.devicesManagement.RequestManageDevices;
import com.obledor.android.core.model.network.request.digitalDocuments.RequestDigitalDocuments;
import com.obledor.android.core.model.network.request.digitalDocuments.RequestDocumentPrint;
import com.obledor.android.core.model.network.request.email.RequestEmailWithAttachment;
import com.obledor.android.core.model.network.request.email.RequestSendEmailOperation;
import com.obledor.android.core.model.network.request.exchanges.RequestExchanges;
import com.obledor.android.core.model.network.request.exportData.RequestGetAuditDataFiles;
import com.obledor.android.core.model.network.request.exportData.RequestSendExportDataToWorkflow;
import com.obledor.android.core.model.network.request.favorites.RequestFavoriteDetail;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestDeleteCustomerFavorite;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestInsertCustomerFavorite;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestUpdateCustomerFavorite;
import com.obledor.android.core.model.network.request.forgetData.RequestSendToWorkflow;
import com.obledor.android.core.model.network.request.generalSettings.RequestInsertAlertCustomerData;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestEncrypted;
import com.obledor.android.core.model.network.request.generic.RequestWithAccountNumber;
import com.obledor.android.core.model.network.request.generic.RequestWithCustomerNumber;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.loans.RequestLoansAccountDetails;
import com.obledor.android.core.model.network.request.loans.RequestLoansPaymentsPlan;
import com.obledor.android.core.model.network.request.loans.loanPaymentFrequencies.RequestLoanPaymentFrequencies;
import com.obledor.android.core.model.network.request.loans.loanProducts.RequestLoanProducts;
import com.obledor.android.core.model.network.request.loans.loanSimulation.RequestLoanSimulation;
import com.obledor.android.core.model.network.request.log.RequestLog;
import com.obledor.android.core.model.network.request.logger.RequestLogMultipleRequests;
import com.obledor.android.core.model.network.request.login.RequestAliasAvailableCredentials;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.request.login.RequestSelectProfile;
import com.obledor.android.core.model.network.request.login.RequestTwoFactorAuthentication;
import com.obledor.android.core.model.network.request.login.RequestUserLoginQuestions;
import com.obledor.android.core.model.network.request.login.RequestUserSecurityQuestionStatus;
import com.obledor.android.core.model.network.request.login.RequestValidateSecurityQuestion;
import com.obledor.android.core.model.network.request.messages.RequestMessage;
import com.obledor.android.core.model.network.request.messages.RequestMessageSend;
import com.obledor.android.core.model.network.request.messages.RequestMessages;
import com.obledor.android.core.model.network.request.onBoarding.RequestAliasAvailable;
import com.obledor.android.core.model.network.request.onBoarding.RequestResendOtp;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetBank;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetConsentStatus;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetUrlOpenBanking;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestInsertUserConsent;
import com.obledor.android.core.model.network.request.openBanking.details.RequestGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.request.openBanking.details.RequestGetConsentAccountTransactions;
import com.obledor.android.core.model.network.request.openBankingConnect.RequestDeleteConsent;
import com.obledor.android.core.model.network.request.operations.RequestOperationDetail;
import com.obledor.android.core.model.network.request.operations.RequestOperationsList;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestGetOperations;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestManageBulk;
import com.obledor.android.core.model.network.request.passwordRecovery.RequestPasswordRecovery;
import com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions.RequestDefineRecoverQuestions;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverQuestions;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverUser;
import com.obledor.android.core.model.network.request.payments.RequestConfigurablePayments;
import com.obledor.android.core.model.network.request.payments.RequestMobileTopup;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntities;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntitiesOptions;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntitiesProducts;
import com.obledor.android.core.model.network.request.payments.RequestUtilityPayment;
import com.obledor.android.core.model.network.request.payments.RequestUtilityTopup;
import com.obledor.android.core.model.network.request.pdf.RequestDetailsPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentOperationPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentTransactionsPdf;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductCreate;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductExecute;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductGeneric;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductPendingProcesses;
import com.obledor.android.core.model.network.request.registration.RequestActivateAndCustomizeAlias;
import com.obledor.android.core.model.network.request.registration.RequestRegistration;
import com.obledor.android.core.model.network.request.savingProducts.RequestCustomerInterestRates;
import com.obledor.android.core.model.network.request.savingProducts.RequestNewTermDeposit;
import com.obledor.android.core.model.network.request.scheduled.RequestCancelScheduledOrders;
import com.obledor.android.core.model.network.request.scheduled.RequestScheduledOrdersDetail;
import com.obledor.android.core.model.network.request.scheduled.RequestScheduledTransactions;
import com.obledor.android.core.model.network.request.securityTokens.RequestSendSmsToken;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingManageSubscription;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingTransfer;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.request.transactions.RequestTransactionAuthenticationService;
import com.obledor.android.core.model.network.request.transactions.RequestUserTransactionLimits;
import com.obledor.android.core.model.network.request.transfer.RequestOtherBankTransfer;
import com.obledor.android.core.model.network.request.transfer.RequestOwnAccountTransfer;
import com.obledor.android.core.model.network.request.transfer.RequestSameBankTransfer;
import com.obledor.android.core.model.network.request.updatePushToken.RequestUpdatePushToken;
import com.obledor.android.core.model.network.request.widgets.RequestPreLoginWidgetsModifyOrDelete;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;
import com.obledor.android.core.model.network.response.augmentedReality.ResponseAugmentedRealityBundleInformation;
import com.obledor.android.core.model.network.response.augmentedReality.ResponseAugmentedRealityObject;
import com.obledor.android.core.model.network.response.beacons.ResponseBeaconsAvailable;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignContent;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignPositions;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponse;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseCodes;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseTypes;
import com.obledor.android.core.model.network.response.cardCancellation.ResponseCardCancellationReasons;
import com.obledor.android.core.model.network.response.cardPaymentOptions.ResponseCardPaymentOptions;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactionDetail;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;
import com.obledor.android.core.model.network.response.changeCardPaymentOptions.ResponseChangeCardPaymentOptions;
import com.obledor.android.core.model.network.response.changeCreditLimit.ResponseChangeCreditLimit;
import com.obledor.android.core.model.network.response.changeOmnichannelCode.ResponseAllUserAlias;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateCustomGroups;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateGroupAccounts;
import com.obledor.android.core.model.network.response.creditCardPayment.ResponseCreditCardPayment;
import com.obledor.android.core.model.network.response.cultures.ResponseCultures;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.devicesManagement.ResponseGetDevices;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.favourites.ResponseFavoriteDetail;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;
import com.obledor.android.core.model.network.response.generalSettings.ResponseAlertCustomerData;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseEncrypted;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanProducts.ResponseLoanProducts;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;
import com.obledor.android.core.model.network.response.openBanking.ResponseUserConsentDetailList;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBank;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBanks;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetConsentStatus;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetUrlOpenBanking;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactions;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.network.response.payments.ResponseConfigurablePayments;
import com.obledor.android.core.model.network.response.payments.ResponseEntityPayment;
import com.obledor.android.core.model.network.response.payments.ResponseMobileTopup;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import com.obledor.android.core.model.network.response.payments.ResponseUtilityTopup;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductAbort;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductDocument;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductFlowDefinition;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductListProducts;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseNewTermDeposit;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledOrdersDetail;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.network.response.socialBanking.ResponseSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.network.response.updatePushToken.ResponseUpdatePushToken;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.UUID;

public interface ApiService {

    /**
     * Like the other lookups, this takes a RequestEmpty body instead of no body, so the server
     * still receives whatever the converter writes for that object. A body-less call would need a
     * different annotation shape.
     */
    @POST("private/socialBanking/InternationalCodes")
    Call<ResponseGetInternationalCodes> getInternationalCodes(@Body RequestEmpty requestEmpty);

    /**
     * Reads the customer's alert data from private/notifications/GetCustomerData.
     * insertAlertCustomerData writes to the sibling InsertCustomerData path with a
     * RequestInsertAlertCustomerData body and gets only a ResponseGeneric back.
     */
    @POST("private/notifications/GetCustomerData")
    Call<ResponseAlertCustomerData> getCustomerAlertData(@Body RequestEmpty requestEmpty);

    /**
     * This is one of three card-list calls. getCreditCards and getDebitCards use sibling
     * private/cards paths and return the same ResponseGenericCards type, so one parsing routine
     * can handle all three lists.
     */
    @POST("private/cards/prepaidCards")
    Call<ResponseGenericCards> getPrepaidCards(@Body RequestEmpty requestEmpty);

    /**
     * Lists every bank implementation under OpenBankingConnect. getBankImplementation fetches a
     * single entry, with a RequestGetBank body and the singular ResponseGetBank result.
     */
    @POST("private/OpenBankingConnect/GetBanksImplementations")
    Call<ResponseGetBanks> getBanksImplementations(@Body RequestEmpty request);

    /**
     * Sits under the public/ prefix, unlike the private/ lookups around it. Its input is still a
     * RequestEmpty body.
     */
    @POST("public/beacons")
    Call<ResponseBeaconsAvailable> getBeacons(@Body RequestEmpty request);

    /**
     * Returns only the audit data types. getAuditDataFiles, under the same ExportData prefix, adds
     * an idExportDataFile query parameter next to its body.
     */
    @POST("private/ExportData/AuditDataTypes")
    Call<ResponseAuditDataTypes> getAuditDataTypes(@Body RequestEmpty request);

    /**
     * Returns the cheque types. The cheque book order in requestChequeBook and the issued-cheque
     * list in getAccountCheques use their own request types under the same private/cheques prefix.
     */
    @POST("private/cheques/chequeTypes")
    Call<ResponseChequeTypes> getChequeTypes(@Body RequestEmpty request);

    /**
     * Returns ResponseGenericParameter, the same type as getTransferPeriodicities, so both
     * transfer lookups share one response shape.
     */
    @POST("private/transfers/categories")
    Call<ResponseGenericParameter> getTransferCategories(@Body RequestEmpty request);

    /**
     * Returns only the cart counter. The full cart contents come from getCartDetail as
     * ResponseCartTransactions.
     */
    @POST("private/cart/counter")
    Call<ResponseCartCounter> getCartCounter(@Body RequestEmpty request);

    /**
     * Needs no caller input. Its ResponseRelatedCustomers result type is imported from the cheques
     * response package, not from a customer package.
     */
    @POST("private/customer/relatedCustomers")
    Call<ResponseRelatedCustomers> getRelatedCustomers(@Body RequestEmpty request);

    /**
     * Posts an empty body under private/security and gets a confirmation. validateRecoverToken
     * checks a token under public/security and sends a RequestPasswordRecovery body.
     */
    @POST("private/security/sendRecoverToken")
    Call<ResponseGenericConfirmation> sendRecoverToken(@Body RequestEmpty request);

    /**
     * ResponseAllUserAlias comes from the changeOmnichannelCode package. changeOmnichannelAlias,
     * in the same group, posts the new alias to private/security/newLoginAlias.
     */
    @POST("private/security/allUserAlias")
    Call<ResponseAllUserAlias> getAllUserAliases(@Body RequestEmpty request);

    /**
     * Returns ResponseCultures from the notifications area and takes no input.
     */
    @POST("private/notifications/GetCultures")
    Call<ResponseCultures> getCultures(@Body RequestEmpty request);

    /**
     * Returns ResponseContentGroup, the same type as getContentByGroup, although this call takes
     * no RequestContent.
     */
    @POST("public/contacts")
    Call<ResponseContentGroup> getContacts(@Body RequestEmpty request);

    /**
     * Returns the customer's currencies as ResponseCurrencies, with no input.
     */
    @POST("private/customer/currencies")
    Call<ResponseCurrencies> getCustomerCurrencies(@Body RequestEmpty request);

    /**
     * Returns only a count. The message lists themselves come from getInboxMessages,
     * getOutboxMessages and getDeletedMessages, which share the RequestMessages body.
     */
    @POST("private/messaging/messageNewCount")
    Call<ResponseMessageNewCount> getMessageNewCount(@Body RequestEmpty request);

    /**
     * Reads the available card payment options. changeCardPaymentOptions posts the chosen option
     * to private/cards/changePaymentOption.
     */
    @POST("private/cards/paymentOptions")
    Call<ResponseCardPaymentOptions> getCardPaymentOptions(@Body RequestEmpty request);

    /**
     * A GET with no parameters, so Retrofit sends no request body at all, unlike the POST lookups
     * that carry a RequestEmpty. Its api/Home/ prefix differs from public/ and private/, but it
     * resolves against the same base URL.
     */
    @GET("api/Home/GetActiveBundleInformation")
    Call<ResponseAugmentedRealityBundleInformation> getActiveBundleInformation();

    /**
     * insertWidget takes InputPreLoginWidgets from the objects package, while modifyWidget and
     * deleteWidget take RequestPreLoginWidgetsModifyOrDelete. All four widget calls, including
     * getPreLoginWidgets, return ResponsePreLoginWidgets.
     */
    @POST("private/widgets/insertWidget")
    Call<ResponsePreLoginWidgets> insertWidget(@Body InputPreLoginWidgets request);

    @HTTP(method = "DELETE", path = "public/ProductSubscription/document", hasBody = true)
    Call<ResponseProductDocument> abortProductDocument(@Body RequestDeleteProductDocument requestDeleteProductDocument);

    /**
     * A POST to the same path that abortProductDocument calls with DELETE. Both return
     * ResponseProductDocument.
     */
    @POST("public/ProductSubscription/document")
    Call<ResponseProductDocument> createProductDocument(@Body RequestProductDocument requestProductDocument);

    /**
     * Subscribes with a RequestSubscribeNotificationsAccount body. Active subscriptions are read
     * back through getAlertSubscriptions and getActiveNotifications.
     */
    @POST("private/notifications/subscribe")
    Call<ResponseSubscribeNotification> subscribeNotifications(@Body RequestSubscribeNotificationsAccount requestSubscribeNotificationsAccount);

    /**
     * A POST under api/Home, next to the body-less GET getActiveBundleInformation under the same
     * prefix.
     */
    @POST("api/Home/GetLatestAR")
    Call<ResponseAugmentedRealityObject> getLatestAugmentedReality(@Body RequestAugmentedRealityObject requestAugmentedRealityObject);

    /**
     * Deleting an access code returns only a confirmation. Registering one goes to a different
     * path, manageAccessCode, and returns its own response type.
     */
    @POST("private/security/deleteUserDeviceAccessCode")
    Call<ResponseGenericConfirmation> deleteBiometricAccessCode(@Body RequestDeleteBiometricAccessCode requestDeleteBiometricAccessCode);

    /**
     * Registration posts to manageAccessCode, not to an add-style path. Its result is
     * ResponseRegisterNewBiometricAccessCode, not the plain confirmation used for deletion.
     */
    @POST("private/security/manageAccessCode")
    Call<ResponseRegisterNewBiometricAccessCode> registerBiometricAccessCode(@Body RequestRegisterNewBiometricAccessCode requestRegisterNewBiometricAccessCode);

    /**
     * getCampaignContent and sendCampaignResponse are POSTs under public/. getCampaignPositions,
     * getCampaignResponseTypes and getCampaignResponseCodes are body-less GETs.
     */
    @POST("public/CampaignContent")
    Call<ResponseCampaignContent> getCampaignContent(@Body RequestCampaignContent requestCampaignContent);

    /**
     * Sends the customer's campaign answer as RequestCampaignResponse. The lists of allowed types
     * and codes come from the GET campaign calls.
     */
    @POST("public/CampaignResponse")
    Call<ResponseCampaignResponse> sendCampaignResponse(@Body RequestCampaignResponse requestCampaignResponse);

    /**
     * Cancelling a card returns only ResponseGeneric. The reasons offered to the user come
     * separately from getCardCancellationReasons.
     */
    @POST("private/cards/cardcancel")
    Call<ResponseGeneric> cancelCard(@Body RequestCardCancellation requestCardCancellation);

    /**
     * Uses card-specific request and response types on cards/cardTransactions.
     * getCardAccountTransactions posts to cards/accountTransactions with the generic transaction
     * types instead.
     */
    @POST("private/cards/cardTransactions")
    Call<ResponseCardTransactions> getCardTransactions(@Body RequestCardTransactions requestCardTransactions);

    /**
     * checkoutCart and deleteCartTransaction take the same RequestCartProcess body and return
     * ResponseCartProcess. Only the path, checkout or deleteCartTransaction, separates the two
     * actions.
     */
    @POST("private/cart/checkout")
    Call<ResponseCartProcess> checkoutCart(@Body RequestCartProcess requestCartProcess);

    /**
     * Combines a body with a query parameter. Retrofit writes the UUID with toString(), so
     * 123e4567-e89b-12d3-a456-426614174000 produces
     * private/cart/transacton/detail?cartTransactionId=123e4567-e89b-12d3-a456-426614174000. A
     * null UUID drops the parameter instead of sending an empty value.
     */
    @POST("private/cart/transacton/detail")
    Call<ResponseCartTransactionDetail> getCartTransactionDetail(@Body RequestCartTransactionDetail requestCartTransactionDetail, @Query("cartTransactionId") UUID cartTransactionId);

    /**
     * Returns the cart's transactions as ResponseCartTransactions. getCartCounter returns only the
     * count.
     */
    @POST("private/cart/detail")
    Call<ResponseCartTransactions> getCartDetail(@Body RequestUserCart requestUserCart);

    /**
     * Posts the access code change and gets ResponseChangeAccessCode back.
     */
    @POST("private/customer/changeAccessCode")
    Call<ResponseChangeAccessCode> changeAccessCode(@Body RequestChangeAccessCode requestChangeAccessCode);

    /**
     * Writes the choice read earlier through getCardPaymentOptions, and has its own request and
     * response pair.
     */
    @POST("private/cards/changePaymentOption")
    Call<ResponseChangeCardPaymentOptions> changeCardPaymentOptions(@Body RequestChangeCardPaymentOptions requestChangeCardPaymentOptions);

    /**
     * Sends the new limit in RequestChangeCreditLimit and gets a dedicated
     * ResponseChangeCreditLimit, not ResponseGeneric.
     */
    @POST("private/cards/changeLimit")
    Call<ResponseChangeCreditLimit> changeCreditLimit(@Body RequestChangeCreditLimit requestChangeCreditLimit);

    /**
     * Posts to private/security/newLoginAlias and returns only ResponseGeneric. The current
     * aliases come from getAllUserAliases.
     */
    @POST("private/security/newLoginAlias")
    Call<ResponseGeneric> changeOmnichannelAlias(@Body RequestChangeOmnichannelCode requestChangeOmnichannelCode);

    /**
     * Lists issued cheques for the account described in RequestIssuedCheques.
     */
    @POST("private/cheques/accountCheques")
    Call<ResponseAccountCheques> getAccountCheques(@Body RequestIssuedCheques requestIssuedCheques);

    /**
     * Orders a cheque book. The available cheque types come from getChequeTypes.
     */
    @POST("private/cheques/requestChequeBook")
    Call<ResponseRequestCheques> requestChequeBook(@Body RequestRequestCheques requestRequestCheques);

    /**
     * Shares its path tail and both types with getPrivateConsents, but sits under public/.
     * getUserConsents is a third variant that takes no input and returns the same
     * ResponseConsents.
     */
    @POST("public/Consent/getConsents")
    Call<ResponseConsents> getConsents(@Body RequestConsents requestConsents);

    /**
     * updateConsent and insertConsent take the same RequestManageConsents body and both return
     * ResponseGeneric. The final path segment, Update or Insert, alone selects the action.
     */
    @POST("private/Consent/Update")
    Call<ResponseGeneric> updateConsent(@Body RequestManageConsents requestManageConsents);

    /**
     * getContent posts the same RequestContent to public/content but returns a single
     * ResponseContent, not a group.
     */
    @POST("public/contentByGroup")
    Call<ResponseContentGroup> getContentByGroup(@Body RequestContent requestContent);

    /**
     * Returns the accounts of one corporate group. The groups themselves come from
     * getCorporateCustomGroups, which takes no input.
     */
    @POST("private/customer/GetCorporateGroupAccountByIdGroup")
    Call<ResponseCorporateGroupAccounts> getCorporateGroupAccounts(@Body RequestCorporateGroupAccounts requestCorporateGroupAccounts);

    /**
     * Card payment has a dedicated ResponseCreditCardPayment, unlike the transfer calls, which
     * share ResponseGenericTransfer.
     */
    @POST("private/cards/payment")
    Call<ResponseCreditCardPayment> payCreditCard(@Body RequestCreditCardPayment request);

    /**
     * Reads personalization for the account described in the request, under private/customer.
     */
    @POST("private/customer/accountPersonalization")
    Call<ResponseAccountPersonalization> getAccountPersonalization(@Body RequestAccountPersonalization request);

    /**
     * Returns current-account detail. The list of current accounts comes from getCurrentAccounts
     * as ResponseGenericAccounts.
     */
    @POST("private/currentAccount/accountDetail")
    Call<ResponseCurrentAccountDetails> getCurrentAccountDetails(@Body RequestCurrentAccountDetails request);

    /**
     * Writes the image under the favorits prefix and returns only ResponseGeneric.
     * getCustomerImage reads the image back as ResponseBase64.
     */
    @POST("private/favorits/insertCustomerImage")
    Call<ResponseGeneric> updateCustomerImage(@Body RequestUpdateCustomerImage request);

    /**
     * Returns the customer's products as ResponseCustomerProducts, filtered by whatever
     * RequestCustomerProducts carries.
     */
    @POST("private/customer/getCustomerProducts")
    Call<ResponseCustomerProducts> getCustomerProducts(@Body RequestCustomerProducts request);

    /**
     * GetDevices lists the devices. ManageDevices posts changes to them and returns only
     * ResponseGeneric.
     */
    @POST("private/DevicesManagement/GetDevices")
    Call<ResponseGetDevices> getDevices(@Body RequestGetDevices requestGetDevices);

    /**
     * Pairs with getDevices under the same DevicesManagement prefix. The device entries read from
     * getDevices are what a RequestManageDevices refers to.
     */
    @POST("private/DevicesManagement/ManageDevices")
    Call<ResponseGeneric> manageDevices(@Body RequestManageDevices requestManageDevices);

    /**
     * Returns the document list. The types for filtering come from getDigitalDocumentTypes.
     */
    @POST("private/documents/documentsList")
    Call<ResponseDigitalDocuments> getDigitalDocuments(@Body RequestDigitalDocuments requestDigitalDocuments);

    /**
     * Returns ResponseDocumentPrint, not the ResponseBase64 used by the PDF generators under the
     * same private/documents prefix.
     */
    @POST("private/documents/documentPrint")
    Call<ResponseDocumentPrint> printDocument(@Body RequestDocumentPrint request);

    /**
     * sendEmailWithAttachment and sendEmailOperation both live under private/documents and return
     * only ResponseGeneric.
     */
    @POST("private/documents/sendEmailWithAttachment")
    Call<ResponseGeneric> sendEmailWithAttachment(@Body RequestEmailWithAttachment request);

    /**
     * Differs from sendEmailWithAttachment only in path and request type.
     */
    @POST("private/documents/sendEmailOperation")
    Call<ResponseGeneric> sendEmailOperation(@Body RequestSendEmailOperation requestSendEmailOperation);

    /**
     * Returns exchange data for the parameters in RequestExchanges.
     */
    @POST("private/customer/exchanges")
    Call<ResponseExchanges> getExchanges(@Body RequestExchanges request);

    /**
     * Both workflow submissions, ExportData and ForgetData, return ResponseGenericTransfer, the
     * same type as the money transfers.
     */
    @POST("private/ExportData/SendDataToWorkFlow")
    Call<ResponseGenericTransfer> sendExportDataToWorkflow(@Body RequestSendExportDataToWorkflow requestSendExportDataToWorkflow);

    /**
     * The favorites calls use the path segment favorits throughout, and the route must match it
     * exactly for the server to find it.
     */
    @POST("private/favorits/favoritDetail")
    Call<ResponseFavoriteDetail> getFavoriteDetail(@Body RequestFavoriteDetail request);

    /**
     * Insert, update and delete each have their own request type, and all three return only
     * ResponseGeneric.
     */
    @POST("private/favorits/deleteCustomerFavorit")
    Call<ResponseGeneric> deleteCustomerFavorite(@Body RequestDeleteCustomerFavorite requestDeleteCustomerFavorite);

    @POST("private/favorits/insertCustomerFavorit")
    Call<ResponseGeneric> insertCustomerFavorite(@Body RequestInsertCustomerFavorite requestInsertCustomerFavorite);

    @POST("private/favorits/updateCustomerFavorit")
    Call<ResponseGeneric> updateCustomerFavorite(@Body RequestUpdateCustomerFavorite requestUpdateCustomerFavorite);

    /**
     * Submits to the ForgetData workflow. The allowed reasons come from getForgetDataReasons.
     */
    @POST("private/ForgetData/SendToWorkflow")
    Call<ResponseGenericTransfer> sendDataToWorkflow(@Body RequestSendToWorkflow requestSendToWorkflow);

    /**
     * Writes the alert data that getCustomerAlertData reads.
     */
    @POST("private/notifications/InsertCustomerData")
    Call<ResponseGeneric> insertAlertCustomerData(@Body RequestInsertAlertCustomerData requestInsertAlertCustomerData);

    /**
     * The ResponseChallenge type is imported from the biometric response package, next to the
     * biometric access code calls.
     */
    @POST("private/Credentials/Challenge")
    Call<ResponseChallenge> requestChallenge(@Body RequestChallenge extras);

    /**
     * Posts an empty body and gets ResponseOperationStatusIn.
     */
    @POST("private/operations/operationStatusIn")
    Call<ResponseOperationStatusIn> getOperationStatusIn(@Body RequestEmpty requestEmpty);

    /**
     * RequestWithAccountNumber is one of the shared generic request types. Here it selects which
     * card account's detail comes back.
     */
    @POST("private/cards/cardAccountDetail")
    Call<ResponseCardAccountDetail> getCardAccountDetail(@Body RequestWithAccountNumber request);

    /**
     * Reads the customer image as ResponseBase64, the same type the PDF generators return.
     */
    @POST("private/favorits/customerImage")
    Call<ResponseBase64> getCustomerImage(@Body RequestWithCustomerNumber requestWithCustomerNumber);

    /**
     * RequestWithOperationId is also the body for executeAuthorization and cancelOperation, so one
     * operation id object can drive the detail, execute and cancel calls.
     */
    @POST("private/operations/getOperationAuthorizeDetail")
    Call<ResponseOperationAuthorizeDetail> getOperationAuthorizeDetail(@Body RequestWithOperationId requestWithOperationId);

    /**
     * The loan account detail, payment plan, payment frequencies, product list and simulation
     * calls each have their own request type under private/loans. getLoanTransactions and
     * getLoanAccounts use the generic types instead.
     */
    @POST("private/loans/accountDetail")
    Call<ResponseLoansAccountDetails> getLoanAccountDetails(@Body RequestLoansAccountDetails requestLoansAccountDetails);

    @POST("private/loans/paymentPlan")
    Call<ResponsePaymentsPlan> getLoanPaymentPlan(@Body RequestLoansPaymentsPlan requestLoansPaymentsPlan);

    /**
     * The parameter is named requestLoansPaymentsPlan-style, but its type is
     * RequestLoanPaymentFrequencies.
     */
    @POST("private/loans/getloanpaymentfrequencies")
    Call<ResponseLoanPaymentFrequencies> getLoanPaymentFrequencies(@Body RequestLoanPaymentFrequencies requestLoansPaymentFrequencies);

    @POST("private/loans/getloansproductlist")
    Call<ResponseLoanProducts> getLoanProducts(@Body RequestLoanProducts requestLoanProducts);

    /**
     * Posts to getloansimulation and returns ResponseLoanSimulation. The products and frequencies
     * the simulation uses come from the two calls above it.
     */
    @POST("private/loans/getloansimulation")
    Call<ResponseLoanSimulation> simulateLoan(@Body RequestLoanSimulation requestLoanSimulation);

    /**
     * Sends one RequestLog under public/ and returns a plain ResponseObject, not a typed result.
     */
    @POST("public/LogRequest")
    Call<ResponseObject> logRequest(@Body RequestLog requestLog);

    /**
     * Sends RequestLogMultipleRequests to a separate path and returns a confirmation, not the
     * ResponseObject of logRequest.
     */
    @POST("public/LogMultipleRequests")
    Call<ResponseGenericConfirmation> logMultipleRequests(@Body RequestLogMultipleRequests log);

    /**
     * A public call that returns credential groups for an alias in ResponseListGroupCredential.
     */
    @POST("public/GetAliasAvailableCredentials")
    Call<ResponseListGroupCredential> getAliasAvailableCredentials(@Body RequestAliasAvailableCredentials request);

    /**
     * loginWithToken and login take the same RequestLogin and return ResponseLogin. Only the path,
     * loginToken or login, differs, so the method a caller picks decides the route.
     */
    @POST("public/loginToken")
    Call<ResponseLogin> loginWithToken(@Body RequestLogin request);

    /**
     * Posts the chosen profile and returns ResponseSelectProfile.
     */
    @POST("public/selectProfile")
    Call<ResponseSelectProfile> selectProfile(@Body RequestSelectProfile request);

    /**
     * Returns only ResponseGeneric, so the outcome is read from the generic fields, not from a
     * dedicated type.
     */
    @POST("public/TwoFactorAuthentication")
    Call<ResponseGeneric> twoFactorAuthentication(@Body RequestTwoFactorAuthentication request);

    /**
     * getUserLoginQuestions, checkUserSecurityQuestionStatus and validateSecurityQuestion all sit
     * under public/. The status check and the validation return only ResponseGenericConfirmation.
     */
    @POST("public/GetUserLoginQuestions")
    Call<ResponseUserLoginQuestions> getUserLoginQuestions(@Body RequestUserLoginQuestions request);

    @POST("public/CheckUserSecurityQuestionStatus")
    Call<ResponseGenericConfirmation> checkUserSecurityQuestionStatus(@Body RequestUserSecurityQuestionStatus request);

    @POST("public/ValidateSecurityQuestion")
    Call<ResponseGenericConfirmation> validateSecurityQuestion(@Body RequestValidateSecurityQuestion request);

    /**
     * deleteMessage and getMessageDetail take the same RequestMessage body. They differ only in
     * path and in their response types.
     */
    @POST("private/messaging/messageDelete")
    Call<ResponseMessageDelete> deleteMessage(@Body RequestMessage requestMessage);

    /**
     * Sends a new message and returns ResponseMessageSend.
     */
    @POST("private/messaging/messageSend")
    Call<ResponseMessageSend> sendMessage(@Body RequestMessageSend request);

    /**
     * getDeletedMessages, getInboxMessages and getOutboxMessages share RequestMessages and
     * ResponseMessages, and only the path picks the folder.
     */
    @POST("private/messaging/messagesDeleted")
    Call<ResponseMessages> getDeletedMessages(@Body RequestMessages request);

    /**
     * Onboarding alias check under public/. It returns a confirmation, not the alias data.
     */
    @POST("public/onboarding/register/checkAliasAvailable")
    Call<ResponseGenericConfirmation> checkAliasAvailable(@Body RequestAliasAvailable request);

    /**
     * Requests a new one-time code and returns only a confirmation.
     */
    @POST("public/onboarding/register/resendOTP")
    Call<ResponseGenericConfirmation> resendOtp(@Body RequestResendOtp request);

    /**
     * Fetches one bank implementation. The full list comes from getBanksImplementations.
     */
    @POST("private/OpenBankingConnect/GetBankImplementation")
    Call<ResponseGetBank> getBankImplementation(@Body RequestGetBank request);

    /**
     * Returns the status of the consent described in the request.
     */
    @POST("private/OpenBankingConnect/GetConsentStatus")
    Call<ResponseGetConsentStatus> getConsentStatus(@Body RequestGetConsentStatus requestGetConsentStatus);

    /**
     * Returns ResponseGetUrlOpenBanking for the request parameters.
     */
    @POST("private/OpenBankingConnect/GetUrlOpenBanking")
    Call<ResponseGetUrlOpenBanking> getUrlOpenBanking(@Body RequestGetUrlOpenBanking requestGetUrlOpenBanking);

    /**
     * Records a consent and returns only ResponseGeneric. deleteConsent removes one and returns
     * the same type.
     */
    @POST("private/OpenBankingConnect/InsertUserConsent")
    Call<ResponseGeneric> insertUserConsent(@Body RequestInsertUserConsent requestInsertUserConsent);

    /**
     * Returns one transaction's detail. The list comes from getConsentAccountTransactions.
     */
    @POST("private/OpenBankingConnect/GetConsentAccountTransactionDetail")
    Call<ResponseGetConsentAccountTransactionDetail> getConsentAccountTransactionDetail(@Body RequestGetConsentAccountTransactionDetail requestGetConsentAccountTransactionDetail);

    /**
     * The path literal GetConsentAcountTransactions must stay exactly as written for the route to
     * match.
     */
    @POST("private/OpenBankingConnect/GetConsentAcountTransactions")
    Call<ResponseGetConsentAccountTransactions> getConsentAccountTransactions(@Body RequestGetConsentAccountTransactions requestGetConsentAccountTransactions);

    /**
     * RequestDeleteConsent is imported from the openBankingConnect package, not from
     * openBanking.connect like the other requests in this group.
     */
    @POST("private/OpenBankingConnect/DeleteConsent")
    Call<ResponseGeneric> deleteConsent(@Body RequestDeleteConsent requestDeleteConsent);

    /**
     * Returns one operation's detail.
     */
    @POST("private/operations/operationDetail")
    Call<ResponseOperationDetail> getOperationDetail(@Body RequestOperationDetail requestOperationDetail);

    /**
     * Posts filter criteria to operationsFilter and returns ResponseOperationsList.
     */
    @POST("private/operations/operationsFilter")
    Call<ResponseOperationsList> getOperationsList(@Body RequestOperationsList requestOperationsList);

    /**
     * getPendingOperations and getNotExecutedOperationsCount post the same RequestGetOperations.
     * One returns the operations and the other only a count.
     */
    @POST("private/operations/GetOperations")
    Call<ResponseGetOperations> getPendingOperations(@Body RequestGetOperations requestGetOperations);

    /**
     * cancelBulkOperations and approveBulkOperations take the same RequestManageBulk, and only the
     * final path segment chooses cancel or approval.
     */
    @POST("private/operations/bulk/cancel")
    Call<ResponseGeneric> cancelBulkOperations(@Body RequestManageBulk requestManageBulk);

    /**
     * Validates a recover token under public/security and returns ResponsePasswordRecovery.
     */
    @POST("public/security/validateRecoverToken")
    Call<ResponsePasswordRecovery> validateRecoverToken(@Body RequestPasswordRecovery requestPasswordRecovery);

    /**
     * defineSecurityQuestions and defineRecoverQuestions take the same
     * RequestDefineRecoverQuestions body and both return ResponseGeneric. They differ only in
     * path.
     */
    @POST("private/security/defineSecurityQuestionsNoCredentials")
    Call<ResponseGeneric> defineSecurityQuestions(@Body RequestDefineRecoverQuestions requestDefineRecoverQuestions);

    /**
     * Validation of recover questions returns only ResponseGeneric. validateRecoverUser returns
     * its own ResponseValidateRecoverUser.
     */
    @POST("public/security/validateRecoverQuestions")
    Call<ResponseGeneric> validateRecoverQuestions(@Body RequestValidateRecoverQuestions requestValidateRecoverQuestions);

    @POST("public/security/ValidateRecoverUser")
    Call<ResponseValidateRecoverUser> validateRecoverUser(@Body RequestValidateRecoverUser requestValidateRecoverUser);

    /**
     * Each payment endpoint under private/payments pairs its own request type with its own
     * response type, except that payEntity takes RequestUtilityPayment.
     */
    @POST("private/payments/parameterizedPayment")
    Call<ResponseConfigurablePayments> makeParameterizedPayment(@Body RequestConfigurablePayments request);

    @POST("private/payments/phoneBillPayment")
    Call<ResponseMobileTopup> payPhoneBill(@Body RequestMobileTopup requestMobileTopup);

    /**
     * Lists payment entities. getPaymentEntitiesOptions and getPaymentEntitiesProducts each have
     * their own request and response pair.
     */
    @POST("private/payments/paymentEntities")
    Call<ResponsePaymentEntities> getPaymentEntities(@Body RequestPaymentEntities requestPaymentEntities);

    @POST("private/payments/paymentEntitiesOptions")
    Call<ResponsePaymentEntitiesOptions> getPaymentEntitiesOptions(@Body RequestPaymentEntitiesOptions requestPaymentEntitiesOptions);

    @POST("private/payments/paymentEntitiesProducts")
    Call<ResponsePaymentEntitiesProducts> getPaymentEntitiesProducts(@Body RequestPaymentEntitiesProducts requestPaymentEntitiesProducts);

    /**
     * Takes RequestUtilityPayment but returns ResponseEntityPayment on the entityPayment path.
     */
    @POST("private/payments/entityPayment")
    Call<ResponseEntityPayment> payEntity(@Body RequestUtilityPayment requestUtilityPayment);

    /**
     * Takes RequestUtilityTopup and posts to rechargePayment.
     */
    @POST("private/payments/rechargePayment")
    Call<ResponseUtilityTopup> rechargeUtility(@Body RequestUtilityTopup requestUtilityTopup);

    /**
     * All three PDF generators under private/documents return ResponseBase64, and each has its own
     * request type.
     */
    @POST("private/documents/generateDocument")
    Call<ResponseBase64> generateDocumentPdf(@Body RequestDetailsPdf requestDetailsPdf);

    @POST("private/documents/generateOperationPDF")
    Call<ResponseBase64> generateOperationPdf(@Body RequestDocumentOperationPdf requestDocumentOperationPdf);

    @POST("private/documents/generateStatementsDocumentPDF")
    Call<ResponseBase64> generateStatementsPdf(@Body RequestDocumentTransactionsPdf requestDocumentTransactionsPdf);

    /**
     * create and execute sit under public/, while abort, pendingProcesses and resume sit under
     * private/.
     */
    @POST("public/ProductSubscription/create")
    Call<ResponseProductCreate> createProductSubscription(@Body RequestProductCreate request);

    /**
     * Sends RequestProductExecute and returns ResponseProductExecute.
     */
    @POST("public/ProductSubscription/execute")
    Call<ResponseProductExecute> executeProductSubscription(@Body RequestProductExecute request);

    /**
     * abortProductSubscription and resumeProductSubscription take the same RequestProductGeneric
     * body.
     */
    @POST("private/ProductSubscription/abort")
    Call<ResponseProductAbort> abortProductSubscription(@Body RequestProductGeneric request);

    /**
     * Returns pending processes as ResponseProductPendingProcess.
     */
    @POST("private/ProductSubscription/pendingProcesses")
    Call<ResponseProductPendingProcess> getProductPendingProcesses(@Body RequestProductPendingProcesses request);

    /**
     * Returns only a confirmation after activating and customizing the alias.
     */
    @POST("private/security/activateAndCustomizeAlias")
    Call<ResponseGenericConfirmation> activateAndCustomizeAlias(@Body RequestActivateAndCustomizeAlias requestActivateAndCustomizeAlias);

    /**
     * Registers the customer and returns only ResponseGeneric.
     */
    @POST("private/customer/register")
    Call<ResponseGeneric> registerCustomer(@Body RequestRegistration requestRegistration);

    /**
     * Returns the interest rates for the request parameters.
     */
    @POST("private/customer/interestRates")
    Call<ResponseCustomerInterestRates> getCustomerInterestRates(@Body RequestCustomerInterestRates requestCustomerInterestRates);

    /**
     * Creates a term deposit and returns ResponseNewTermDeposit.
     */
    @POST("private/savings/NewTermDeposit")
    Call<ResponseNewTermDeposit> createTermDeposit(@Body RequestNewTermDeposit request);

    /**
     * Cancels the scheduled orders described in the request.
     */
    @POST("private/operations/cancelScheduled")
    Call<ResponseCancelScheduledOrders> cancelScheduledOrders(@Body RequestCancelScheduledOrders requestCancelScheduledOrders);

    /**
     * The path segment is Schedule, and it returns the scheduled order detail.
     */
    @POST("private/operations/Schedule")
    Call<ResponseScheduledOrdersDetail> getScheduledOrdersDetail(@Body RequestScheduledOrdersDetail requestScheduledOrdersDetail);

    /**
     * Returns the scheduled transactions as ResponseScheduledTransactions.
     */
    @POST("private/operations/ScheduledTransactions")
    Call<ResponseScheduledTransactions> getScheduledTransactions(@Body RequestScheduledTransactions requestScheduledTransactions);

    /**
     * Returns ResponseSendSmsToken under private/transaction.
     */
    @POST("private/transaction/sendSMSToken")
    Call<ResponseSendSmsToken> sendSmsToken(@Body RequestSendSmsToken request);

    /**
     * Returns ResponseSocialBankingCrossContactSubscriptions for the request parameters.
     */
    @POST("private/socialBanking/crossContactSubscriptions")
    Call<ResponseSocialBankingCrossContactSubscriptions> getSocialBankingCrossContactSubscriptions(@Body RequestSocialBankingCrossContactSubscriptions requestSocialBankingCrossContactSubscriptions);

    /**
     * Subscribes or changes a subscription and returns only ResponseGeneric.
     */
    @POST("private/socialBanking/subscribe")
    Call<ResponseGeneric> manageSocialBankingSubscription(@Body RequestSocialBankingManageSubscription requestSocialBankingManageSubscription);

    /**
     * Returns ResponseGenericTransfer, the same as the other transfer calls.
     */
    @POST("private/socialBanking/SocialBankingInternalBankTransfer")
    Call<ResponseGenericTransfer> makeSocialBankingTransfer(@Body RequestSocialBankingTransfer requestSocialBankingTransfer);

    /**
     * getAccountTransactions, getCardAccountTransactions, getLoanTransactions and
     * getSavingAccountTransactions all send RequestGenericTransactions and receive
     * ResponseGenericTransactions. Only the path prefix selects the product family.
     */
    @POST("private/currentAccount/transactions")
    Call<ResponseGenericTransactions> getAccountTransactions(@Body RequestGenericTransactions requestCurrentAccountTransactions);

    /**
     * Posts to private/adaptiveAuthentication with a transaction-specific request and response
     * pair.
     */
    @POST("private/adaptiveAuthentication")
    Call<ResponseTransactionAuthenticationService> authenticateTransaction(@Body RequestTransactionAuthenticationService request);

    /**
     * Returns the user's transaction limits.
     */
    @POST("private/transaction/UserTransactionLimits")
    Call<ResponseUserTransactionLimits> getUserTransactionLimits(@Body RequestUserTransactionLimits requestUserTransactionLimits);

    /**
     * Inter-bank transfer with its own request type and the shared ResponseGenericTransfer.
     */
    @POST("private/transfers/interBankTransferTransaction")
    Call<ResponseGenericTransfer> makeInterBankTransfer(@Body RequestOtherBankTransfer requestOtherBankTransfer);

    /**
     * makeOwnAccountTransfer and makeSameBankTransfer post to the identical path
     * private/transfers/internalBankTransferTransaction. Only the converted body,
     * RequestOwnAccountTransfer or RequestSameBankTransfer, differs between them.
     */
    @POST("private/transfers/internalBankTransferTransaction")
    Call<ResponseGenericTransfer> makeOwnAccountTransfer(@Body RequestOwnAccountTransfer requestOwnAccountTransfer);

    /**
     * Same endpoint as makeOwnAccountTransfer. Any field that separates the two cases has to be
     * carried in RequestSameBankTransfer.
     */
    @POST("private/transfers/internalBankTransferTransaction")
    Call<ResponseGenericTransfer> makeSameBankTransfer(@Body RequestSameBankTransfer request);

    /**
     * Updates the push token under public/notifications, not private/.
     */
    @POST("public/notifications/updatepushtoken")
    Call<ResponseUpdatePushToken> updatePushToken(@Body RequestUpdatePushToken request);

    /**
     * Shares RequestPreLoginWidgetsModifyOrDelete with modifyWidget, and only the path chooses
     * delete or modify.
     */
    @POST("private/widgets/deleteWidget")
    Call<ResponsePreLoginWidgets> deleteWidget(@Body RequestPreLoginWidgetsModifyOrDelete request);

    /**
     * A GET whose only input is a query parameter. getProductsByType(4) requests
     * public/ProductSubscription/products?productTypeId=4, while null drops the parameter and
     * sends the bare path.
     */
    @GET("public/ProductSubscription/products")
    Call<ResponseProductListProducts> getProductsByType(
            @Query("productTypeId") Integer productTypeId
    );

    /**
     * The Integer fills {sourceId}, so getNotificationGroups(3, body) posts to
     * private/notifications/getgroups/3. A null sourceId makes Retrofit throw
     * IllegalArgumentException, because path values must not be null.
     */
    @POST("private/notifications/getgroups/{sourceId}")
    Call<ResponseAlertGroups> getNotificationGroups(@Path("sourceId") Integer sourceId, @Body RequestEmpty request);

    /**
     * Path values are matched by name, not by position: getProductDocument(12, 5) requests
     * public/ProductSubscription/document/12/5. A null for either value throws
     * IllegalArgumentException.
     */
    @GET("public/ProductSubscription/document/{instanceId}/{documentId}")
    Call<ResponseProductGetDocument> getProductDocument(
            @Path("instanceId") Integer instanceId,
            @Path("documentId") Integer documentId
    );

    @GET
    Call<ResponseEncrypted> getEncryptedFromUrl(@Url String url);

    /**
     * The customerNumber is URL-encoded into the path because encoded defaults to false. A value
     * such as AB 12 becomes AB%2012, and a slash becomes %2F, so it cannot add a path segment.
     */
    @POST("private/notifications/getsubscriptions/{customerNumber}")
    Call<ResponseAlertSubscriptions> getAlertSubscriptions(
            @Path("customerNumber") String customerNumber,
            @Body RequestAlertSubscriptions request
    );

    /**
     * A value of 7 gives private/ExportData/AuditDataFiles?idExportDataFile=7, and null drops the
     * query parameter. The RequestGetAuditDataFiles body is sent either way.
     */
    @POST("private/ExportData/AuditDataFiles")
    Call<ResponseGetAuditDataFiles> getAuditDataFiles(
            @Query("idExportDataFile") String idExportDataFile,
            @Body RequestGetAuditDataFiles requestGetAuditDataFiles
    );

    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseEncrypted> deleteEncryptedFromUrl(@Url String url, @Body RequestEncrypted requestEncrypted);

    /**
     * A body-less GET under public/ that returns the country list.
     */
    @GET("public/countries")
    Call<ResponseCountriesList> getCountries();

    /**
     * Shares RequestCartProcess and ResponseCartProcess with checkoutCart, and differs only in
     * path.
     */
    @POST("private/cart/deleteCartTransaction")
    Call<ResponseCartProcess> deleteCartTransaction(@Body RequestCartProcess requestCartProcess);

    /**
     * The private/ counterpart of getConsents, with identical request and response types.
     */
    @POST("private/Consent/getConsents")
    Call<ResponseConsents> getPrivateConsents(@Body RequestConsents request);

    /**
     * Insert counterpart of updateConsent, with the same body type.
     */
    @POST("private/Consent/Insert")
    Call<ResponseGeneric> insertConsent(@Body RequestManageConsents requestManageConsents);

    /**
     * Returns a single ResponseContent, where getContentByGroup returns a ResponseContentGroup for
     * the same request type.
     */
    @POST("public/content")
    Call<ResponseContent> getContent(@Body RequestContent requestContent);

    /**
     * Returns ResponseSavingProductsImage and takes no input.
     */
    @POST("private/savings/savingProductsImage")
    Call<ResponseSavingProductsImage> getSavingProductsImage(@Body RequestEmpty request);

    /**
     * Takes the same RequestWithOperationId as getOperationAuthorizeDetail and cancelOperation,
     * and returns ResponseExecuteAuthorization.
     */
    @POST("private/transaction/executeAuthorization")
    Call<ResponseExecuteAuthorization> executeAuthorization(@Body RequestWithOperationId request);

    /**
     * Same types as loginWithToken, but posted to public/login.
     */
    @POST("public/login")
    Call<ResponseLogin> login(@Body RequestLogin request);

    /**
     * Message detail uses RequestMessage, the same body as deleteMessage.
     */
    @POST("private/messaging/messageDetail")
    Call<ResponseMessage> getMessageDetail(@Body RequestMessage request);

    /**
     * Inbox listing, one of three folders that share RequestMessages.
     */
    @POST("private/messaging/messagesInbox")
    Call<ResponseMessages> getInboxMessages(@Body RequestMessages request);

    /**
     * Posts the same body as getPendingOperations but returns only ResponseGetOperationsCount.
     */
    @POST("private/operations/GetNotExecutedNewOperationsCount")
    Call<ResponseGetOperationsCount> getNotExecutedOperationsCount(@Body RequestGetOperations request);

    /**
     * Approval counterpart of cancelBulkOperations, with the same RequestManageBulk body.
     */
    @POST("private/operations/bulk/approval")
    Call<ResponseGeneric> approveBulkOperations(@Body RequestManageBulk requestManageBulk);

    /**
     * Same body and result as defineSecurityQuestions, but on the defineRecoverQuestions path.
     */
    @POST("private/security/defineRecoverQuestions")
    Call<ResponseGeneric> defineRecoverQuestions(@Body RequestDefineRecoverQuestions requestDefineRecoverQuestions);

    /**
     * Resuming returns ResponseProductCreate, the same type that createProductSubscription
     * returns, so both paths can hand their result to the same handling code.
     */
    @POST("private/ProductSubscription/resume")
    Call<ResponseProductCreate> resumeProductSubscription(@Body RequestProductGeneric request);

    /**
     * Loan transactions use the shared generic transaction types.
     */
    @POST("private/loans/accountTransactions")
    Call<ResponseGenericTransactions> getLoanTransactions(@Body RequestGenericTransactions requestGenericTransactions);

    /**
     * Modify counterpart of deleteWidget, with the same request type.
     */
    @POST("private/widgets/modifyWidget")
    Call<ResponsePreLoginWidgets> modifyWidget(@Body RequestPreLoginWidgetsModifyOrDelete request);

    /**
     * getProductFlowDefinition(9) requests public/ProductSubscription/FlowDefinition/9. A null
     * productId throws IllegalArgumentException.
     */
    @GET("public/ProductSubscription/FlowDefinition/{productId}")
    Call<ResponseProductFlowDefinition> getProductFlowDefinition(
            @Path("productId") Integer productId
    );

    /**
     * Same shape as getNotificationGroups: the sourceId fills the path and a RequestEmpty body is
     * still sent.
     */
    @POST("private/notifications/getactivenotifications/{sourceId}")
    Call<ResponseActiveNotifications> getActiveNotifications(@Path("sourceId") Integer sourceId, @Body RequestEmpty request);

    @POST
    Call<ResponseEncrypted> postEncryptedToUrl(@Url String url, @Body RequestEncrypted requestEncrypted);

    @HTTP(method = "PUT", hasBody = true)
    Call<ResponseEncrypted> putEncryptedToUrl(@Url String url, @Body RequestEncrypted requestEncrypted);

    @HTTP(method = "PATCH", hasBody = true)
    Call<ResponseEncrypted> patchEncryptedToUrl(@Url String url, @Body RequestEncrypted requestEncrypted);

    /**
     * A body-less GET under public/ for campaign positions.
     */
    @GET("public/CampaignPositions")
    Call<ResponseCampaignPositions> getCampaignPositions();

    /**
     * Supplies the reasons that cancelCard is used with.
     */
    @POST("private/cards/reasons")
    Call<ResponseCardCancellationReasons> getCardCancellationReasons(@Body RequestEmpty request);

    /**
     * Cancels by operation id and returns only ResponseGeneric.
     */
    @POST("private/operations/cancelOperation")
    Call<ResponseGeneric> cancelOperation(@Body RequestWithOperationId request);

    /**
     * Outbox listing, with the same types as inbox and deleted.
     */
    @POST("private/messaging/messagesOutbox")
    Call<ResponseMessages> getOutboxMessages(@Body RequestMessages request);

    /**
     * Card account transactions use the generic types, unlike getCardTransactions.
     */
    @POST("private/cards/accountTransactions")
    Call<ResponseGenericTransactions> getCardAccountTransactions(@Body RequestGenericTransactions requestCurrentAccountTransactions);

    /**
     * A body-less GET for the campaign response types.
     */
    @GET("public/CampaignResponseTypes")
    Call<ResponseCampaignResponseTypes> getCampaignResponseTypes();

    /**
     * The parameter is named identifiers, but its type is RequestEmpty, so no caller data is sent.
     */
    @POST("public/security/identityKeys")
    Call<ResponseIdentityKeys> getIdentityKeys(@Body RequestEmpty identifiers);

    /**
     * Savings transactions use the generic types. The path segment is AccountTransactions with a
     * capital A.
     */
    @POST("private/savings/AccountTransactions")
    Call<ResponseGenericTransactions> getSavingAccountTransactions(@Body RequestGenericTransactions requestGenericTransactions);

    /**
     * A body-less GET under public/onboarding that returns ResponseSetCookies.
     */
    @GET("public/onboarding/SetCookies")
    Call<ResponseSetCookies> getSetCookies();

    /**
     * Shares ResponseGenericParameter with getTransferCategories.
     */
    @POST("private/transfers/periodicities")
    Call<ResponseGenericParameter> getTransferPeriodicities(@Body RequestEmpty requestEmpty);

    /**
     * A body-less GET for the campaign response codes.
     */
    @GET("public/CampaignResponseCodes")
    Call<ResponseCampaignResponseCodes> getCampaignResponseCodes();

    /**
     * Returns the question group that defineRecoverQuestions builds on.
     */
    @POST("private/security/recoverQuestionGroup")
    Call<ResponseRecoverQuestionGroup> getRecoverQuestionGroup(@Body RequestEmpty request);

    /**
     * The only POST here with no parameters at all. Retrofit still sends a POST, with an empty
     * request body because the verb allows one and none is given.
     */
    @POST("public/latestUpdateNotes")
    Call<ResponseLatestUpdateNotes> getLatestUpdateNotes();

    /**
     * Returns ResponseIntegratedPosition and takes no input.
     */
    @POST("private/customer/overallIntegratedPosition")
    Call<ResponseIntegratedPosition> getOverallIntegratedPosition(@Body RequestEmpty request);

    /**
     * A public call with an empty body that returns ResponseSecurityConfigurations.
     */
    @POST("public/getSecurityConfigurations")
    Call<ResponseSecurityConfigurations> getSecurityConfigurations(@Body RequestEmpty request);

    /**
     * The public read of widgets, returning the same ResponsePreLoginWidgets as the private
     * insert, modify and delete calls.
     */
    @POST("public/widgets/getWidgets")
    Call<ResponsePreLoginWidgets> getPreLoginWidgets(@Body RequestEmpty requestEmpty);

    /**
     * Credit card list, with the same response type as the prepaid and debit lists.
     */
    @POST("private/cards/creditCards")
    Call<ResponseGenericCards> getCreditCards(@Body RequestEmpty requestEmpty);

    /**
     * Supplies the groups whose accounts getCorporateGroupAccounts fetches.
     */
    @POST("private/customer/GetCorporateCustomGroups")
    Call<ResponseCorporateCustomGroups> getCorporateCustomGroups(@Body RequestEmpty requestEmpty);

    /**
     * Debit card list, with the shared ResponseGenericCards.
     */
    @POST("private/cards/debitCards")
    Call<ResponseGenericCards> getDebitCards(@Body RequestEmpty requestEmpty);

    /**
     * Logout posts an empty body and returns ResponseLogout.
     */
    @POST("private/customer/logout")
    Call<ResponseLogout> logout(@Body RequestEmpty request);

    /**
     * Document types for the digitalDocuments calls.
     */
    @POST("private/documents/getDigitalDocumentTypes")
    Call<ResponseDigitalDocumentTypes> getDigitalDocumentTypes(@Body RequestEmpty request);

    /**
     * getCurrentAccounts, getSavingAccounts and getLoanAccounts all return
     * ResponseGenericAccounts, and only the path prefix differs.
     */
    @POST("private/currentAccount/currentAccounts")
    Call<ResponseGenericAccounts> getCurrentAccounts(@Body RequestEmpty request);

    /**
     * Supplies the reasons used by sendDataToWorkflow.
     */
    @POST("private/ForgetData/getReasons")
    Call<ResponseReasons> getForgetDataReasons(@Body RequestEmpty requestEmpty);

    /**
     * Lists the user's open banking consent details.
     */
    @POST("private/OpenBankingConnect/GetUserConsentDetailList")
    Call<ResponseUserConsentDetailList> getUserConsentDetailList(@Body RequestEmpty requestEmpty);

    /**
     * Returns the most recent operations and takes no input.
     */
    @POST("private/operations/lastOperations")
    Call<ResponseLastOperations> getLastOperations(@Body RequestEmpty requestEmpty);

    /**
     * Returns the notification channels as ResponseAlertChannels.
     */
    @POST("private/notifications/getchannels")
    Call<ResponseAlertChannels> getNotificationChannels(@Body RequestEmpty requestEmpty);

    /**
     * Savings account list, with the shared ResponseGenericAccounts.
     */
    @POST("private/savings/savingAccounts")
    Call<ResponseGenericAccounts> getSavingAccounts(@Body RequestEmpty requestEmpty);

    /**
     * Lists the favorites that the insert, update and delete calls change.
     */
    @POST("private/favorits/customerFavorits")
    Call<ResponseCustomerFavorites> getCustomerFavorites(@Body RequestEmpty requestEmpty);

    /**
     * Takes no input but returns the same ResponseConsents as getConsents.
     */
    @POST("private/Consent/getUserConsents")
    Call<ResponseConsents> getUserConsents(@Body RequestEmpty requestEmpty);

    /**
     * Returns ResponseAllTransactionConfiguration directly under private/.
     */
    @POST("private/allTransactionConfiguration")
    Call<ResponseAllTransactionConfiguration> getAllTransactionConfiguration(@Body RequestEmpty requestEmpty);

    /**
     * Loan account list, with the shared ResponseGenericAccounts.
     */
    @POST("private/loans/accounts")
    Call<ResponseGenericAccounts> getLoanAccounts(@Body RequestEmpty requestEmpty);

    /**
     * Returns the message types used with sendMessage.
     */
    @POST("private/messaging/messageTypes")
    Call<ResponseMessagesTypes> getMessageTypes(@Body RequestEmpty requestEmpty);

    /**
     * A public branch list that takes an empty body.
     */
    @POST("public/branches")
    Call<ResponseBranches> getBranches(@Body RequestEmpty requestEmpty);
}
