// Part of the stand-in bank (BankServer): the calls of the settings and profile jobs (More menus, contact information, pictures, accounts, favourites, widgets, biometrics, access code, alerts, watch, app info),
// answered over BankData.
package bankserver;

final class SettingsHandlers {

    private SettingsHandlers() {
    }

    static void addRoutes(BankServer bank) {
    }
}
