// Part of the stand-in bank (BankServer): the calls of the Interac e-Transfer jobs,
// answered over BankData.
package bankserver;

import static bankserver.BankServer.header;
import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonElement;

final class ETransferHandlers {

    private ETransferHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        bank.route("private/custom/etransfers/profile", BankServer.Access.ACTIVE, call -> profile(data, call));
        bank.route("private/custom/etransfers/updateProfile", BankServer.Access.ACTIVE, call -> updateProfile(bank, data, call));
    }

    private static JsonElement profile(BankData data, BankServer.Call call) {
        BankData.ETransferProfile p = data.eTransferProfile(call.session.customer);
        if (p == null) {
            return obj("LegalName", call.session.customer.name, "HasInteracProfile", false);
        }
        return obj("Name", p.name, "LegalName", p.legalName, "Mail", p.mail, "Mobile", p.mobile,
                "SelectedNotificationMethod", p.notificationMethod, "HasInteracProfile", true);
    }

    /** Stores the profile once the SMS code of the transaction is confirmed. */
    private static JsonElement updateProfile(BankServer bank, BankData data, BankServer.Call call) throws BankServer.Refusal {
        checkSmsCode(bank, call);
        String name = str(call.body, "Name");
        String mail = str(call.body, "Mail");
        if (name == null || name.isBlank() || mail == null || !mail.contains("@")) {
            throw new BankServer.Refusal("ETR:0001", "Enter your name and a valid e-mail.", true);
        }
        data.putETransferProfile(call.session.customer, name, mail, str(call.body, "Mobile"), str(call.body, "SelectedNotificationMethod"));
        return obj("Success", true, "Message", "Your e-Transfer profile was updated.");
    }

    /**
     * The code of the transaction's SMS (header ITSAPP-TOKEN, encrypted with the session's id) must
     * be the last one sent to the customer.
     */
    static void checkSmsCode(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        String sent = header(call, "ITSAPP-TOKEN");
        if (!bank.crypto.interactionSecretMatches(sent, call.session.smsCode, call.session.id)) {
            throw new BankServer.Refusal(BankServer.WRONG_SMS_CODE, "The code is not valid.", true);
        }
    }
}
