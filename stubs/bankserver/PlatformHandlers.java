// Part of the stand-in bank (BankServer): the calls of the platform jobs (deep links, logout, bootstrap, push, the home-screen widget, the watches),
// answered over BankData.
package bankserver;

final class PlatformHandlers {

    private PlatformHandlers() {
    }

    static void addRoutes(BankServer bank) {
    }
}
