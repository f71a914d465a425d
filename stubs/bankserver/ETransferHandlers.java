// Part of the stand-in bank (BankServer): the calls of the Interac e-Transfer jobs,
// answered over BankData.
package bankserver;

import static bankserver.BankServer.header;
import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class ETransferHandlers {

    private ETransferHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        bank.route("public/custom/genericTables", BankServer.Access.PUBLIC, call -> genericTable(data, call));
        bank.route("private/adaptiveAuthentication", BankServer.Access.ACTIVE, call -> adaptiveAuthentication(data, call));
        bank.route("private/custom/etransfers/profile", BankServer.Access.ACTIVE, call -> profile(data, call));
        bank.route("private/custom/etransfers/updateProfile", BankServer.Access.ACTIVE, call -> updateProfile(bank, data, call));
    }

    /** The items of the asked generic table ("GenericTable"). */
    private static JsonElement genericTable(BankData data, BankServer.Call call) {
        JsonArray items = new JsonArray();
        int id = 1;
        for (String[] item : data.genericTable(call.body.get("GenericTable").getAsInt())) {
            items.add(obj("EntityId", id++, "Value", item[0], "Description", item[1], "Display", item[0]));
        }
        return obj("Success", true, "Items", items);
    }

    /**
     * Whether the transaction may run and which credentials it asks for: the transaction
     * configuration's credential type (none for 0); a transaction the bank does not configure, or
     * has turned off, may not run. (The same answer as the payments' engine gives.)
     */
    private static JsonElement adaptiveAuthentication(BankData data, BankServer.Call call) {
        String id = str(call.body, "TransactionId");
        BankData.TransactionConfig config = null;
        for (BankData.TransactionConfig t : data.transactionConfigs()) {
            if (String.valueOf(t.id).equals(id)) config = t;
        }
        JsonArray credentials = new JsonArray();
        if (config != null && config.credentialType != 0) credentials.add(obj("AccessCodeType", config.credentialType));
        boolean allowed = config != null && config.enabled;
        return obj("AllowExecution", allowed, "RequestCredentials", credentials,
                "Reason", allowed ? null : "This operation is not available.");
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
