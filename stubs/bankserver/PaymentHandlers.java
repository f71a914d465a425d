// Part of the stand-in bank (BankServer): the calls of the money-movement jobs (transfers, bill payments, payees, cheque deposit, the transaction engine, pending operations),
// answered over BankData.
package bankserver;

final class PaymentHandlers {

    private PaymentHandlers() {
    }

    static void addRoutes(BankServer bank) {
    }
}
