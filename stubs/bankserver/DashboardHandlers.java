// Part of the stand-in bank (BankServer): the calls of the dashboard jobs (dashboard, campaigns, messages, overview),
// answered over BankData.
package bankserver;

final class DashboardHandlers {

    private DashboardHandlers() {
    }

    static void addRoutes(BankServer bank) {
    }
}
