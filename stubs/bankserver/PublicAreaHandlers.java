// Part of the stand-in bank (BankServer): the calls of the pre-login area (landing widgets, options, campaigns, branches, contacts, the contact form, settings, release notes) and the chat's configuration,
// answered over BankData.
package bankserver;

final class PublicAreaHandlers {

    private PublicAreaHandlers() {
    }

    static void addRoutes(BankServer bank) {
    }
}
