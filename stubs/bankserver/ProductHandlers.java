// Part of the stand-in bank (BankServer): the calls of the products jobs (product list, account details, history, documents; opening an account, Lock'N'Block, money manager),
// answered over BankData.
package bankserver;

final class ProductHandlers {

    private ProductHandlers() {
    }

    static void addRoutes(BankServer bank) {
    }
}
