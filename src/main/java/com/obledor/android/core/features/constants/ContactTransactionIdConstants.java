/*
 * Collects fixed integer ids for contact transaction kinds as plain int constants, so any int is
 * accepted where one is expected, and no lookup or validation exists here. All values are
 * distinct, so they can serve together as case labels in one switch.
 */
package com.obledor.android.core.features.constants;

public class ContactTransactionIdConstants {
    /**
     * Because this id is zero, it is also what an uninitialised int field holds, so an unset id
     * reads as UnknownContactID.
     */
    public static final int UnknownContactID = 0;
    public static final int UtilityPaymentContactID = 3;
    public static final int SameBankTransferContactID = 5;
    public static final int InterBankTransferContactID = 6;
    public static final int CancelChequeContactID = 39;
    public static final int CardCashAdvancedContactID = 22;
    public static final int CardRequestContactID = 57;
    public static final int CreateAdherentContactID = 15;
    public static final int ChangeCardOptionContactID = 29;
    /**
     * Ids are not sorted in declaration order: this 4 follows 29, and 172 just below comes before
     * 168, so find a constant by name, not by position.
     */
    public static final int OwnAccountsContactID = 4;
    public static final int CardCancelContactID = 172;
    public static final int RechargesContactID = 168;
    public static final int RegistrationContactID = 1479;
    public static final int UtilityCustomPaymentContactID = 163;
    public static final int DefinePasswordRecoveryQuestionsContactID = 8;
    public static final int EndTermDepositContactID = 144;
    public static final int CreditSimulatorContactID = 50;
    public static final int InternationalTransferContactID = 56;
    public static final int ChangeContactContactID = 32;
    public static final int DebitCardRequestContactID = 663;
    public static final int CartExecuteContactID = 10;
    public static final int ChequeBookChequesContactID = 44;
    public static final int ChangeCardAccountPaymentDateContactID = 72;
    public static final int ReinforceTermDepositContactID = 209;
    public static final int ChequeRequestContactID = 279;
    public static final int RequestExchangeContactID = 426;
    public static final int SavingCreateContactID = 248;
    public static final int StatePaymentContactID = 137;
    public static final int ChangeCardAcountLimitContactID = 21;
    /**
     * Ids range from 0 to 3042 with large gaps, so they cannot index a compact array.
     */
    public static final int ChangeAccessCodeContactID = 951;
    public static final int CancelContractContactID = 877;
    public static final int AuthorizeOperationContactID = 742;
    public static final int AproveContractContactID = 2038;
    /**
     * MyPendingOperationsTransactionContactID and PendingOperationTransactionContactID below are
     * separate ids, 2070 and 377.
     */
    public static final int MyPendingOperationsTransactionContactID = 2070;
    public static final int PaymentPhoneBillContactID = 974;
    public static final int MultipleTransferContactID = 1108;
    public static final int CancelTransferContactID = 378;
    public static final int PaymentsPlanContactID = 391;
    public static final int AuthenticateAliasContactID = 639;
    public static final int PendingOperationTransactionContactID = 377;
    public static final int CustomerAccessCodeResetContactID = 878;
    public static final int CardPaymentTransactionContactID = 354;
    public static final int ManageLimitsContactID = 2044;
    public static final int PS2TransferContactID = 1621;
    public static final int ChangePasswordContactID = 186;
    public static final int RegisterMultichannelContactID = 2037;
    public static final int SetUserSecurityImageContactID = 2036;
    public static final int DefineSecurityQuestionsContactID = 2066;
    public static final int AccountIBANTransactionContactID = 1418;
    /**
     * The 3001 to 3004 ids are also out of order: 3004 comes before 3001 and 3002, and 3003 is
     * unassigned.
     */
    public static final int ForgetUserContactID = 3004;
    public static final int SocialBankingManageSubscriptionContactID = 3001;
    public static final int SocialBankingTransferContactID = 3002;
    /**
     * Five alert subscription ids follow. Four sit together at 2083 to 2086, but the account one
     * is 512, so a range check on 2083 to 2086 would leave it out.
     */
    public static final int AccountAlertsSubscriptionContactID = 512;
    public static final int TransactionAlertsSubscriptionContactID = 2084;
    public static final int SecurityAlertsSubscriptionContactID = 2085;
    public static final int BusinessAlertsSubscriptionContactID = 2083;
    public static final int GenericAlertsSubscriptionContactID = 2086;
    public static final int ChangePasswordWithCredentialsContactID = 2064;
    /**
     * From here to the end of the block, ids take values between 3021 and 3042 in no numeric
     * order, and values such as 3022 and 3029 are unassigned.
     */
    public static final int PasswordRecoveryTransactionContactID = 3027;
    public static final int AssociateAccountTransactionContactID = 3037;
    public static final int RemoveAccountTransactionContactID = 3042;
    public static final int ChangeOmnichannelCodeTransactionContactID = 3025;
    public static final int AccountOpeningContactID = 3021;
    public static final int BulkApprovalTransactionContactID = 3023;
    public static final int BulkCancelTransactionContactID = 3024;
    public static final int SendMucToValidationTransactionContactID = 3026;
    public static final int ApproveMucTransactionContactID = 3028;
    public static final int RejectedMucTransactionContactID = 3030;
    public static final int EditTrusteeContactID = 2079;
    public static final int ChangeStatusMultiUserContractTransactionContactID = 3035;
    public static final int ApproveMucUpdateTransactionContactID = 3032;
    public static final int SendMucToValidationUpdateTransactionContactID = 3031;
    public static final int ApproveMucOnboardingTransactionContactID = 3036;
    public static final int RejectedMucUpdateTransactionContactID = 3033;
    public static final int SendStepEditMucToValidationTransactionContactID = 3034;

    /**
     * This name and ChangeOmnichannelCodeTransactionContactID carry different ids, 210 and 3025,
     * so choose by the exact spelling.
     */
    public static final int ChangeOmnichanelCode = 210;

    /**
     * The name is spelled with Id rather than ID, unlike the others, and its value 2096 is
     * distinct from every other id.
     */
    public static final int ExportDataTransactionContactId = 2096;
}
