// Part of the stand-in bank (BankServer): the calls of the Interac e-Transfer jobs,
// answered over BankData.
package bankserver;

final class ETransferHandlers {

    private ETransferHandlers() {
    }

    static void addRoutes(BankServer bank) {
    }
}
