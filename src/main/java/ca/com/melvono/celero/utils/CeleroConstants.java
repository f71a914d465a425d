/*
 * Declares, as nested Retrofit interfaces, the POST endpoints of the app's custom services,
 * grouped by area from pre-login through accounts, cards and Interac e-Transfer. Calling a method
 * only builds a Call: nothing is sent until the caller executes or enqueues it. A Call can run
 * only once, so a retry needs clone(). Results come back in a few shared wrappers:
 * ResponseObjectResult with a typed result, ResponseObjectResultDefault without one,
 * ResponseObjectResultCredentials, ResponseBase64, or core response types. The interfaces hold no
 * state and only describe requests.
 */
package ca.com.melvono.celero.utils;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.GetCardSettingsRequest;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.GetCardSettingsResponse;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.objects.SetCardLimitRequest;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.objects.SetCardLockRequest;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.objects.SetCardNicknameRequest;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.objects.SetFullCardLockRequest;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PFMWidgetsInput;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PfmWidgetResponse;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects.VoidChequeDetailsRequest;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects.VoidChequeDetailsResponse;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.objects.GenerateVoidChequePDFRequest;
import ca.com.melvono.celero.objects.ChequeImage.ChequeImageInput;
import ca.com.melvono.celero.objects.ChequeImage.ChequeImageResult;
import ca.com.melvono.celero.objects.accounts.open.OpenAccountInput;
import ca.com.melvono.celero.objects.accounts.open.groupingType.MinorTypesResponse;
import ca.com.melvono.celero.objects.accounts.open.groupingType.OpenAccountGroupingTypeInput;
import ca.com.melvono.celero.objects.accounts.open.intended.IntendedUseOutput;
import ca.com.melvono.celero.objects.accounts.open.intended.OpenAccountIntendedInput;
import ca.com.melvono.celero.objects.accounts.open.majorType.OpenAccountMajorTypeResult;
import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Question;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateRequest;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateResponse;
import ca.com.melvono.celero.objects.etransfer.TransactionDetailHistoryResponse;
import ca.com.melvono.celero.objects.etransfer.TransactionResponse;
import ca.com.melvono.celero.objects.pdfCustom.PDFDocumentTransactionsObject;
import ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername.RecoverUsernameByContactResponse;
import ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername.RecoverUsernameLoginRequest;
import ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernameRequest;
import ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernameResponse;
import ca.com.melvono.celero.pbc.contacts.ContactUsRequest;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register.RegisterDelegateInput;
import ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginInput;
import ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterInput;
import ca.com.melvono.celero.pbc.firstTimeLogin.token.EmailAnonymousTokenResponse;
import ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin.OnBoardingLegacyLoginInput;
import ca.com.melvono.celero.pbc.passwordRecovery.SendEmailTokenRequest;
import ca.com.melvono.celero.pbc.passwordRecovery.ValidateEmailRecoverTokenRequest;
import ca.com.melvono.celero.pbc.preLogin.loginType.LoginTypeRequest;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactRequest;
import ca.com.melvono.celero.pbc.validateContact.validateEmail.ValidateEmailInput;
import ca.com.melvono.celero.pbc.validateContact.validateMobile.ValidateMobileInput;
import ca.com.melvono.celero.pbc.preLogin.loginType.LoginTypeResult;
import ca.com.melvono.celero.pbc.ralderel.response.RalderelConfigurationResult;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositInput;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermResponse;
import ca.com.melvono.celero.pvt.accounts.transactionsDetails.AccountTransactionsRequest;
import ca.com.melvono.celero.pvt.branches.ListAtmsRequest;
import ca.com.melvono.celero.pvt.branches.ResponseListAtms;
import ca.com.melvono.celero.pvt.branches.ResponseListBranchs;
import ca.com.melvono.celero.pvt.chequeDeposit.service.ConfirmMDCRequest;
import ca.com.melvono.celero.pvt.chequeDeposit.service.ConfirmMDCResponse;
import ca.com.melvono.celero.pvt.chequeDeposit.service.CoreProductCollection;
import ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCRequest;
import ca.com.melvono.celero.pvt.chequeDeposit.service.PreProcessMDCResponse;
import ca.com.melvono.celero.pvt.coreDate.CoreDateRestResponse;
import ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentRequest;
import ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentResponse;
import ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery.UpdateAccountStatementsDeliveryRequest;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsRequest;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsResponse;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.add.RequestAddAutoDeposit;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.list.ResponseListContact;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.AddContactRequest;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponseCollection;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersRequestInput;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactRequest;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactResponse;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.SendMoneyRequest;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferCancelRequest;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferEditRequestInput;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.AcceptETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.AuthorizeETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.DeclineETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.request.ReceiveETransferRequest;
import ca.com.melvono.celero.pvt.etransfers.accept.model.result.ReceiveETransferResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.request.FulfillExecuteRequest;
import ca.com.melvono.celero.pvt.etransfers.fulfill.request.FulfillReceiveRequest;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ExecuteFulfillETransferResult;
import ca.com.melvono.celero.pvt.etransfers.fulfill.response.ReceiveFulfillDetailsResult;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferOutgoingRequestInput;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferOutgoingRequestOutput;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferRenotifyRequest;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesRequest;
import ca.com.melvono.celero.pvt.payments.bills.PayBillsRequest;
import ca.com.melvono.celero.pvt.payments.bills.PayBillsResult;
import ca.com.melvono.celero.pvt.settings.changeAccessCode.service.ChangeAccessCodeCustomInput;
import ca.com.melvono.celero.pvt.transactions.SendEmailTokenInput;
import ca.com.melvono.celero.pvt.transactionsEngine.EmailTokenResponse;
import ca.com.melvono.celero.pvt.transfers.scheduledOrders.CustomCancelScheduledRecurringPayBillsRequest;
import ca.com.melvono.celero.pvt.transfers.scheduledOrders.CustomCancelScheduledRecurringRequest;
import ca.com.melvono.celero.pvt.transfers.scheduledOrders.CustomScheduleOrdersRequest;
import ca.com.melvono.celero.pvt.transfers.transferFunds.TransferFundsRequest;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;
import ca.com.melvono.celero.pvt.updateContactInfo.provinceStates.GenericTableRequest;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesResponse;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's own back-end endpoints (the bank's custom services, next to the core's ApiService),
 * one Retrofit interface per area, each built with NetworkService.createCustomService. Paths are
 * relative to the configured endpoint; "public/" services need no session, "private/" ones do.
 * Every call is a POST, as in ApiService; values that are not a request object go in the query
 * (or the path for the id of the item acted on).
 */
public class CeleroConstants {

    /**
     * Private and never called inside the class, so the class serves only as a namespace for the
     * nested interfaces.
     */
    private CeleroConstants() {
    }

    // ---------------------------------------------------------------- pre-login

    public interface LoginTypeInterface {
        /**
         * Paths have no leading slash, so Retrofit appends them to the base URL's own path; a
         * leading slash would drop that path and resolve from the host root.
         */
        @POST("public/custom/login/loginType")
        Call<ResponseObjectResult<LoginTypeResult>> getLoginType(@Body LoginTypeRequest loginTypeRequest);
    }

    public interface ContactUsInterface {
        /**
         * Needs no session, like every public/ path; the reply carries no typed result, only the
         * default wrapper.
         */
        @POST("public/custom/contactUs")
        Call<ResponseObjectResultDefault> contactUs(@Body ContactUsRequest contactUsRequest);
    }

    public interface GenericTablesInterface {
        /**
         * Returns ResponseObjectResultDefault rather than a typed result, so whatever table data
         * comes back is not mapped to a class by this declaration.
         */
        @POST("public/custom/genericTables")
        Call<ResponseObjectResultDefault> getGenericTables(@Body GenericTableRequest genericTableRequest);
    }

    public interface ListAtmsBranchsInterface {
        /**
         * ATMs take a ListAtmsRequest while branches below take only RequestEmpty, so only the ATM
         * list receives caller-chosen values.
         */
        @POST("public/custom/branches/atms")
        Call<ResponseListAtms> getListAtms(@Body ListAtmsRequest listAtmsRequest);

        /**
         * Sends a RequestEmpty object as the body, whereas methods with no parameter, such as
         * getRalderelConfiguration, send a zero-length POST body.
         */
        @POST("public/custom/branches/branches")
        Call<ResponseListBranchs> getListBranchs(@Body RequestEmpty requestEmpty);
    }

    public interface ValidateContactInterface {
        /**
         * This and validateContactPublic send the same ValidateContactRequest to two paths: the
         * private one needs a session, the public one does not, and the caller picks by whether
         * the user is signed in.
         */
        @POST("private/custom/validateContact/contact")
        Call<ResponseObjectResultDefault> validateContact(@Body ValidateContactRequest validateContactRequest);

        @POST("public/custom/validateContact/contact")
        Call<ResponseObjectResultDefault> validateContactPublic(@Body ValidateContactRequest validateContactRequest);

        /**
         * Email and mobile checks exist only on public paths, each with its own input type.
         */
        @POST("public/custom/validateContact/email")
        Call<ResponseObjectResultDefault> validateEmail(@Body ValidateEmailInput validateEmailInput);

        @POST("public/custom/validateContact/mobile")
        Call<ResponseObjectResultDefault> validateMobile(@Body ValidateMobileInput validateMobileInput);
    }

    public interface RalderelInterface {
        /**
         * No parameter, so Retrofit still sends a POST but with a zero-length body.
         */
        @POST("public/custom/ralderel/configuration")
        Call<ResponseObjectResult<RalderelConfigurationResult>> getRalderelConfiguration();
    }

    public interface OnBoardingInterface {
        /**
         * Same method name as FirstTimeLoginInterface.legacyLogin but a different path and input
         * type, so the two cannot stand in for each other.
         */
        @POST("public/custom/onboarding/legacyLogin")
        Call<ResponseObjectResultDefault> legacyLogin(@Body OnBoardingLegacyLoginInput legacyLoginInput);
    }

    public interface FirstTimeLoginInterface {
        @POST("public/custom/firstTimeLogin/legacyLogin")
        Call<ResponseObjectResultDefault> legacyLogin(@Body LegacyLoginInput input);

        /**
         * The account number goes in the URL query, not the body; Retrofit leaves the parameter
         * out when the value is null.
         */
        @POST("public/custom/firstTimeLogin/verifyAlias")
        Call<ResponseObjectResultDefault> verifyAlias(@Query("accountNumber") String accountNumber);

        /**
         * registerUser and registerCorporate take the same RegisterInput, so only the path tells
         * the server which kind of registration is meant.
         */
        @POST("public/custom/firstTimeLogin/registerUser")
        Call<ResponseObjectResultDefault> registerUser(@Body RegisterInput input);

        @POST("public/custom/firstTimeLogin/registerCorporate")
        Call<ResponseObjectResultDefault> registerCorporate(@Body RegisterInput input);

        /**
         * Delegates register with their own RegisterDelegateInput, not RegisterInput.
         */
        @POST("public/custom/firstTimeLogin/registerDelegate")
        Call<ResponseObjectResultDefault> registerDelegate(@Body RegisterDelegateInput input);
    }

    public interface FirstTimeLoginDelegateInterface {
        /**
         * Unlike the rest of first-time login this path is private, so it needs the session; it
         * returns the same UserCredentialResponse as SendEmailTokenInterface.getUserCredentials
         * from a different path.
         */
        @POST("private/custom/firstTimeLogin/userCredentials")
        Call<ResponseObjectResult<UserCredentialResponse>> getUserCredentialsFirstTimeLogin();
    }

    public interface RecoverUsername {
        /**
         * validateContactUsername and getAliasByContact send the same
         * ValidateRecoverUsernameRequest to different paths and get different result types back.
         */
        @POST("public/custom/recoverUsername/validateContact")
        Call<ResponseObjectResult<ValidateRecoverUsernameResponse>> validateContactUsername(@Body ValidateRecoverUsernameRequest validateRecoverUsernameRequest);

        @POST("public/custom/recoverUsername/aliasByContact")
        Call<ResponseObjectResult<RecoverUsernameByContactResponse>> getAliasByContact(@Body ValidateRecoverUsernameRequest validateRecoverUsernameRequest);

        /**
         * Takes its own RecoverUsernameLoginRequest and returns only the default wrapper.
         */
        @POST("public/custom/recoverUsername/simulateLogin")
        Call<ResponseObjectResultDefault> simulateLogin(@Body RecoverUsernameLoginRequest recoverUsernameLoginRequest);
    }

    public interface PasswordRecoverInterface {
        /**
         * Same method name as UpdateContactInfoInterface.updateContactInfo but a different path
         * and no parameter, so it sends a zero-length body and no caller-chosen data.
         */
        @POST("private/custom/passwordRecover/updateContactInfo")
        Call<ResponseObjectResultDefault> updateContactInfo();
    }

    public interface SendEmailTokenInterface {
        @POST("private/custom/emailToken/userCredentials")
        Call<ResponseObjectResult<UserCredentialResponse>> getUserCredentials();

        /**
         * Returns EmailTokenResponse directly, not wrapped in ResponseObjectResult like its
         * neighbours.
         */
        @POST("private/custom/emailToken/send")
        Call<EmailTokenResponse> sendEmailToken(@Body SendEmailTokenInput input);

        /**
         * Public and takes the core BaseInput rather than a request class of its own.
         */
        @POST("public/custom/emailToken/sendAnonymous")
        Call<ResponseObjectResult<EmailAnonymousTokenResponse>> sendAnonymousEmailToken(@Body BaseInput input);

        @POST("public/custom/emailToken/sendReset")
        Call<ResponseObjectResult> sendResetEmailToken(@Body SendEmailTokenRequest sendEmailTokenRequest);

        /**
         * Recovery tokens are checked on a public path, so this works without a session.
         */
        @POST("public/custom/emailToken/validateRecover")
        Call<ResponseObjectResultDefault> validateEmailRecoverToken(@Body ValidateEmailRecoverTokenRequest validateEmailRecoverTokenRequest);
    }

    // ---------------------------------------------------------------- private area: general

    public interface CoreDateInterface {
        /**
         * Sends a RequestEmpty body and gets a typed CoreDateRestResponse back.
         */
        @POST("private/custom/coreDate")
        Call<ResponseObjectResult<CoreDateRestResponse>> getCoreDate(@Body RequestEmpty requestEmpty);
    }

    public interface TransactionRulesInterface {
        /**
         * Takes no filter, so every rule arrives in one typed TransactionRulesResponse.
         */
        @POST("private/custom/transactionRules")
        Call<ResponseObjectResult<TransactionRulesResponse>> getAllTransactionRules(@Body RequestEmpty requestEmpty);
    }

    public interface MarketingMessagesInterface {
        /**
         * Returns the core ResponseMessages type rather than one of the app's wrappers.
         */
        @POST("private/custom/messaging/marketingMessages")
        Call<ResponseMessages> getMarketingMessages(@Body MarketingMessagesRequest request);
    }

    public interface TimezoneInterface {
        /**
         * No parameter, so a zero-length body; the result comes back untyped in the default
         * wrapper.
         */
        @POST("private/custom/timezoneAbbreviation")
        Call<ResponseObjectResultDefault> getTimezoneAbbreviation();
    }

    public interface UserInterface {
        /**
         * The username comes back as a ResponseBase64, the same type used by the statement and
         * void cheque documents.
         */
        @POST("private/custom/user/username")
        Call<ResponseBase64> getUsername();
    }

    public interface ChangeAccessCodeInterface {
        /**
         * Returns ResponseObjectResultCredentials, the wrapper also used by the contact-info
         * updates, transfers, and e-Transfer profile and contact changes.
         */
        @POST("private/custom/security/changeAccessCode")
        Call<ResponseObjectResultCredentials> changeAccessCode(@Body ChangeAccessCodeCustomInput input);
    }

    public interface UpdateContactInfoInterface {
        /**
         * getContactInfo returns the same ContactInfoDto type that both updates send, so a screen
         * can load one object, edit it and send it back.
         */
        @POST("private/custom/contactInfo/get")
        Call<ResponseObjectResult<ContactInfoDto>> getContactInfo(@Body RequestEmpty requestEmpty);

        @POST("private/custom/contactInfo/update")
        Call<ResponseObjectResultCredentials> updateContactInfo(@Body ContactInfoDto contactInfoDto);

        /**
         * Same body type as updateContactInfo; only the path decides whether the organization's
         * details are changed.
         */
        @POST("private/custom/contactInfo/updateOrganization")
        Call<ResponseObjectResultCredentials> updateContactInfoOrganization(@Body ContactInfoDto contactInfoDto);
    }

    public interface GenerateStatementsDocument {
        /**
         * The document comes back as a ResponseBase64 rather than a typed result.
         */
        @POST("private/custom/documents/statementsDocument")
        Call<ResponseBase64> generateStatementsDocument(@Body PDFDocumentTransactionsObject pdfDocumentTransactionsObject);
    }

    public interface EStatementsInterface {
        /**
         * Listing and fetching a document are separate calls with their own request and response
         * types.
         */
        @POST("private/custom/eStatements/list")
        Call<ResponseObjectResult<ViewEStatementsResponse>> getEStatements(@Body ViewEStatementsRequest viewEStatementsRequest);

        @POST("private/custom/eStatements/document")
        Call<ResponseObjectResult<GetEStatementDocumentResponse>> getEStatementDocument(@Body GetEStatementDocumentRequest getEStatementDocumentRequest);

        /**
         * Changes the delivery setting and returns only the default wrapper.
         */
        @POST("private/custom/eStatements/delivery")
        Call<ResponseObjectResultDefault> updateAccountStatementsDelivery(@Body UpdateAccountStatementsDeliveryRequest request);
    }

    // ---------------------------------------------------------------- accounts and products

    public interface TransfersPaymentsInterface {
        /**
         * Lives under the accounts/ path although it sits in this interface, and returns the core
         * ResponseGenericTransactions type.
         */
        @POST("private/custom/accounts/transactions")
        Call<ResponseGenericTransactions> applyFilterOnAccountTransaction(@Body AccountTransactionsRequest accountTransactionsRequest);

        @POST("private/custom/transfers/transfer")
        Call<ResponseObjectResultCredentials> makeCustomTransfer(@Body TransferFundsRequest transferFundsRequest);

        /**
         * Transfers and payments share CustomScheduleOrdersRequest and
         * ResponseScheduledTransactions; only the path differs.
         */
        @POST("private/custom/transfers/scheduledTransfers")
        Call<ResponseScheduledTransactions> getScheduledRecurringTransfers(@Body CustomScheduleOrdersRequest request);

        /**
         * Cancelling differs in request type: CustomCancelScheduledRecurringRequest here,
         * CustomCancelScheduledRecurringPayBillsRequest for payments.
         */
        @POST("private/custom/transfers/cancelScheduledTransfer")
        Call<ResponseObjectResultDefault> cancelScheduledRecurringTransfer(@Body CustomCancelScheduledRecurringRequest request);

        @POST("private/custom/payments/scheduledPayments")
        Call<ResponseScheduledTransactions> getScheduledRecurringPayments(@Body CustomScheduleOrdersRequest request);

        @POST("private/custom/payments/cancelScheduledPayment")
        Call<ResponseObjectResultDefault> cancelScheduledRecurringPayments(@Body CustomCancelScheduledRecurringPayBillsRequest request);
    }

    public interface ChequeImageInterface {
        /**
         * Returns ChequeImageResult directly rather than one of the wrappers.
         */
        @POST("private/custom/accounts/chequeImages")
        Call<ChequeImageResult> getChequeImages(@Body ChequeImageInput chequeImageInput);
    }

    public interface CustomerExchangesInterface {
        @POST("private/custom/exchanges/exchangeRate")
        Call<ResponseObjectResult<ExchangeRateResponse>> getExchangeRate(@Body ExchangeRateRequest exchangeRateRequest);
    }

    public interface PayBillsApiInterface {
        /**
         * The typed result is the nested PayBillsResult.Result, not PayBillsResult itself.
         */
        @POST("private/custom/payments/payBill")
        Call<ResponseObjectResult<PayBillsResult.Result>> payBillsCall(@Body PayBillsRequest request);
    }

    public interface ChequeDepositMDCInterface {
        /**
         * No parameter, so a zero-length body; the accounts come back as a typed
         * CoreProductCollection.
         */
        @POST("private/custom/mdc/accounts")
        Call<ResponseObjectResult<CoreProductCollection>> getMDCAccounts();

        /**
         * preProcessMDC and confirmMDC take separate request types; nothing in these declarations
         * carries data from the first response into the second request.
         */
        @POST("private/custom/mdc/preProcess")
        Call<ResponseObjectResult<PreProcessMDCResponse>> preProcessMDC(@Body PreProcessMDCRequest preProcessMDCRequest);

        @POST("private/custom/mdc/confirm")
        Call<ResponseObjectResult<ConfirmMDCResponse>> confirmMDC(@Body ConfirmMDCRequest confirmMDCRequest);
    }

    public interface DownloadVoidChequeInterface {
        @POST("private/custom/voidCheque/details")
        Call<ResponseObjectResult<VoidChequeDetailsResponse>> getVoidChequeDetails(@Body VoidChequeDetailsRequest request);

        /**
         * The details come back typed, while the PDF comes back as a ResponseBase64.
         */
        @POST("private/custom/voidCheque/pdf")
        Call<ResponseBase64> generateVoidChequePDF(@Body GenerateVoidChequePDFRequest request);
    }

    public interface CardSettingsInterface {
        /**
         * Only getCardSettings returns data; the lock, full lock, limit and nickname changes
         * return the default wrapper.
         */
        @POST("private/custom/cards/settings")
        Call<ResponseObjectResult<GetCardSettingsResponse>> getCardSettings(@Body GetCardSettingsRequest request);

        @POST("private/custom/cards/lock")
        Call<ResponseObjectResultDefault> setCardLock(@Body SetCardLockRequest request);

        @POST("private/custom/cards/fullLock")
        Call<ResponseObjectResultDefault> setFullCardLock(@Body SetFullCardLockRequest request);

        @POST("private/custom/cards/limit")
        Call<ResponseObjectResultDefault> setCardLimit(@Body SetCardLimitRequest request);

        @POST("private/custom/cards/nickname")
        Call<ResponseObjectResultDefault> setCardNickname(@Body SetCardNicknameRequest request);
    }

    public interface PfmInterface {
        /**
         * The PFM widget data comes back typed as PfmWidgetResponse.
         */
        @POST("private/custom/pfm/widgets")
        Call<ResponseObjectResult<PfmWidgetResponse>> getPfmWidget(@Body PFMWidgetsInput input);
    }

    public interface OpenAccountMajorTypeInterface {
        /**
         * Returns OpenAccountMajorTypeResult directly, while the other account-opening calls use
         * the ResponseObjectResult wrappers.
         */
        @POST("private/custom/openAccount/majorTypes")
        Call<OpenAccountMajorTypeResult> getAccountMajorTypes(@Body RequestEmpty requestEmpty);
    }

    public interface OpenAccountGroupingTypeInterface {
        @POST("private/custom/openAccount/groupingTypes")
        Call<ResponseObjectResult<MinorTypesResponse>> getAccountGroupingTypes(@Body OpenAccountGroupingTypeInput input);
    }

    public interface SelectTermDepositInterface {
        @POST("private/custom/openAccount/termsDeposit")
        Call<ResponseObjectResult<SelectTermResponse>> getTermsDeposit(@Body SelectTermDepositInput input);
    }

    public interface OpenAccountInterface {
        /**
         * No parameter, sent with a zero-length body; the answer comes in the untyped default
         * wrapper.
         */
        @POST("private/custom/openAccount/customerHasSin")
        Call<ResponseObjectResultDefault> getCustomerHasSin();

        /**
         * The typed result is a List of Question, so the wrapper holds the list itself.
         */
        @POST("private/custom/openAccount/openingQuestions")
        Call<ResponseObjectResult<List<Question>>> getOpeningQuestions();

        @POST("private/custom/openAccount/intendedUse")
        Call<ResponseObjectResult<IntendedUseOutput>> getIntendedItems(@Body OpenAccountIntendedInput openAccountIntendedInput);

        /**
         * Unlike customerHasSin, this one sends a RequestEmpty body.
         */
        @POST("private/custom/openAccount/sinDeclineItems")
        Call<ResponseObjectResultDefault> getSinDeclineItems(@Body RequestEmpty requestEmpty);

        /**
         * Opening the account returns only the default wrapper, with no typed result.
         */
        @POST("private/custom/openAccount/open")
        Call<ResponseObjectResultDefault> openAccount(@Body OpenAccountInput openAccountInput);
    }

    // ---------------------------------------------------------------- Interac e-Transfer

    public interface ETransfersInterface {
        /**
         * getETransfersProfile returns the ETransfersProfileDto type that updateETransfersProfile
         * sends, so the profile can be read, edited and sent back.
         */
        @POST("private/custom/etransfers/profile")
        Call<ResponseObjectResult<ETransfersProfileDto>> getETransfersProfile();

        @POST("private/custom/etransfers/updateProfile")
        Call<ResponseObjectResultCredentials> updateETransfersProfile(@Body ETransfersProfileDto eTransfersProfileDto);

        /**
         * requestMoney and editRequest return the same ETransfersResponse, as does sendMoney in
         * ETransfersAutoDepositInterface.
         */
        @POST("private/custom/etransfers/requestMoney")
        Call<ResponseObjectResult<ETransfersResponse>> requestMoney(@Body ETransfersRequestInput eTransfersRequestInput);

        @POST("private/custom/etransfers/editRequest")
        Call<ResponseObjectResult<ETransfersResponse>> editRequest(@Body ETransferEditRequestInput eTransferEditRequestInput);

        /**
         * Returns only the default wrapper, with no typed result.
         */
        @POST("private/custom/etransfers/renotify")
        Call<ResponseObjectResultDefault> postRenotify(@Body ETransferRenotifyRequest eTransferRenotifyRequest);
    }

    public interface ETransferTransactionsInterface {
        /**
         * Both dates travel as strings in the query, in whatever format the caller builds; a null
         * date drops that parameter.
         */
        @POST("private/custom/etransfers/transactions/history")
        Call<ResponseObjectResult<List<TransactionResponse>>> getHistory(@Query("startDate") String startDate, @Query("endDate") String endDate);

        /**
         * No parameter, so a zero-length body; the pending items come back as a typed list.
         */
        @POST("private/custom/etransfers/transactions/pending")
        Call<ResponseObjectResult<List<TransactionResponse>>> getPending();

        /**
         * type and id are query parameters; id is an Integer, so it can be null, and Retrofit then
         * omits it.
         */
        @POST("private/custom/etransfers/transactions/detail")
        Call<ResponseObjectResult<List<TransactionDetailHistoryResponse>>> getDetail(@Query("type") String type, @Query("id") Integer id);

        /**
         * Returns ETransferOutgoingRequestOutput directly, unwrapped.
         */
        @POST("private/custom/etransfers/transactions/outgoingRequest")
        Call<ETransferOutgoingRequestOutput> getOutgoingRequest(@Body ETransferOutgoingRequestInput input);

        /**
         * The id fills the {id} segment of the path while the cancel details go in the body; a
         * null id makes Retrofit fail the request rather than send it.
         */
        @POST("private/custom/etransfers/transactions/{id}/cancel")
        Call<ResponseObjectResultDefault> doCancel(@Path("id") String id, @Body ETransferCancelRequest eTransferCancelRequest);
    }

    public interface ETransfersContactInterface {
        /**
         * index is an Integer and is left out of the query when null, but count is an int and is
         * always sent; for example, index null and count 20 send only count=20.
         */
        @POST("private/custom/etransfers/contacts")
        Call<ResponseObjectResult<ContactsResponseCollection>> getETransfersContacts(@Query("index") Integer index, @Query("count") int count);

        /**
         * Adding and editing send the same AddContactRequest, so the path alone decides whether a
         * contact is created or changed.
         */
        @POST("private/custom/etransfers/contacts/add")
        Call<ResponseObjectResultCredentials> addETransfersContact(@Body AddContactRequest addContactRequest);

        @POST("private/custom/etransfers/contacts/edit")
        Call<ResponseObjectResultCredentials> editETransfersContact(@Body AddContactRequest addContactRequest);

        /**
         * Deletion takes only the contact id, in the query.
         */
        @POST("private/custom/etransfers/contacts/delete")
        Call<ResponseObjectResultCredentials> deleteETransfersContact(@Query("contactId") String contactId);
    }

    public interface ETransfersAutoDepositInterface {
        /**
         * No parameter, so a zero-length body; the auto-deposit entries come back as a typed list.
         */
        @POST("private/custom/etransfers/autodeposit/list")
        Call<ResponseObjectResult<List<ResponseListContact>>> getListContacts();

        @POST("private/custom/etransfers/autodeposit/add")
        Call<ResponseObjectResultDefault> addAutoDeposit(@Body RequestAddAutoDeposit requestAddAutoDeposit);

        /**
         * Deletes by id in the query, like contact deletion.
         */
        @POST("private/custom/etransfers/autodeposit/delete")
        Call<ResponseObjectResultDefault> deleteAutoDeposit(@Query("id") String id);

        @POST("private/custom/etransfers/autodeposit/isAutodeposit")
        Call<ResponseObjectResult<IsAutodepositContactResponse>> isAutodeposit(@Body IsAutodepositContactRequest request);

        /**
         * sendMoney sits in the auto-deposit interface and returns ETransfersResponse, the same
         * result as requestMoney.
         */
        @POST("private/custom/etransfers/sendMoney")
        Call<ResponseObjectResult<ETransfersResponse>> sendMoney(@Body SendMoneyRequest request);
    }

    public interface ETransfersIncomingInterface {
        /**
         * receiveETransfer is the only call here with a typed result; authorize, accept and
         * decline return the default wrapper.
         */
        @POST("private/custom/etransfers/incoming/receive")
        Call<ResponseObjectResult<ReceiveETransferResult>> receiveETransfer(@Body ReceiveETransferRequest request);

        @POST("private/custom/etransfers/incoming/authorize")
        Call<ResponseObjectResultDefault> authorizeETransfer(@Body AuthorizeETransferRequest request);

        @POST("private/custom/etransfers/incoming/accept")
        Call<ResponseObjectResultDefault> acceptETransfer(@Body AcceptETransferRequest request);

        @POST("private/custom/etransfers/incoming/decline")
        Call<ResponseObjectResultDefault> declineETransfer(@Body DeclineETransferRequest request);
    }

    public interface ETransfersFulfillInterface {
        /**
         * Both fulfill calls return typed results, each with its own request and result class.
         */
        @POST("private/custom/etransfers/fulfill/receive")
        Call<ResponseObjectResult<ReceiveFulfillDetailsResult>> receiveFulfillDetails(@Body FulfillReceiveRequest request);

        @POST("private/custom/etransfers/fulfill/execute")
        Call<ResponseObjectResult<ExecuteFulfillETransferResult>> executeFulfill(@Body FulfillExecuteRequest request);
    }
}
