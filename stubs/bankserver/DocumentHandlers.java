// Part of the stand-in bank (BankServer): the calls of the digital documents of the legacy drawer (document types,
// the customer's documents, printing one), answered over BankData.
package bankserver;

final class DocumentHandlers {

    private DocumentHandlers() {
    }

    static void addRoutes(BankServer bank) {
    }
}
