// Part of the stand-in bank (BankServer): the calls of the enrolment jobs (biometric login, consents, profiles, onboarding, first-time login, delegates, password and alias recovery),
// answered over BankData.
package bankserver;

final class EnrolmentHandlers {

    private EnrolmentHandlers() {
    }

    static void addRoutes(BankServer bank) {
    }
}
