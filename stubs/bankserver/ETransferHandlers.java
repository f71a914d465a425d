// Part of the stand-in bank (BankServer): the calls of the Interac e-Transfer jobs,
// answered over BankData.
package bankserver;

import static bankserver.BankServer.header;
import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;

final class ETransferHandlers {

    private ETransferHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        bank.route("private/custom/etransfers/profile", BankServer.Access.ACTIVE, call -> profile(data, call));
        bank.route("private/custom/etransfers/contacts", BankServer.Access.ACTIVE, call -> contacts(data, call));
        bank.route("private/custom/etransfers/contacts/add", BankServer.Access.ACTIVE, call -> saveContact(bank, data, call, false));
        bank.route("private/custom/etransfers/contacts/edit", BankServer.Access.ACTIVE, call -> saveContact(bank, data, call, true));
        bank.route("private/custom/etransfers/updateProfile", BankServer.Access.ACTIVE, call -> updateProfile(bank, data, call));
        bank.route("private/custom/etransfers/autodeposit/isAutodeposit", BankServer.Access.ACTIVE, call -> isAutodeposit(data, call));
        bank.route("private/custom/etransfers/sendMoney", BankServer.Access.ACTIVE, call -> sendMoney(bank, data, call));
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

    /** The customer's e-Transfer contacts, each with its e-mail and mobile. */
    private static JsonElement contacts(BankData data, BankServer.Call call) {
        JsonArray list = new JsonArray();
        for (BankData.ETransferContact c : data.eTransferContacts(call.session.customer)) {
            JsonArray ways = new JsonArray();
            if (c.mail != null) ways.add(obj("Contact", c.mail, "Type", "EMAIL", "Active", true));
            if (c.mobile != null) ways.add(obj("Contact", c.mobile, "Type", "SMS", "Active", true));
            list.add(obj("Name", c.name, "Id", c.id, "PreferredLanguage", c.language, "Contacts", ways,
                    "SecretQuestion", c.secretQuestion));
        }
        return obj("ContactsResponses", list, "Count", list.size(), "Index", 0, "HasMorePages", false);
    }

    /**
     * Adds a contact, or changes the one of "ContactId", once the SMS code is confirmed; a contact
     * needs a name and an e-mail or a mobile number.
     */
    private static JsonElement saveContact(BankServer bank, BankData data, BankServer.Call call, boolean edit) throws BankServer.Refusal {
        checkSmsCode(bank, call);
        String name = str(call.body, "Name");
        String mail = str(call.body, "Mail");
        String mobile = str(call.body, "MobileNumber");
        if (name == null || name.isBlank() || (mail == null || mail.isBlank()) && (mobile == null || mobile.isBlank())) {
            throw new BankServer.Refusal("ETR:0002", "Enter the contact's name and an e-mail or a mobile number.", true);
        }
        Integer method = call.body.has("NotificationMethod") ? call.body.get("NotificationMethod").getAsInt() : null;
        synchronized (data) {
            BankData.ETransferContact c;
            if (edit) {
                c = data.eTransferContact(call.session.customer, str(call.body, "ContactId"));
                if (c == null) throw new BankServer.Refusal("ETR:0003", "The contact was not found.", true);
                c.name = name;
                c.mail = mail;
                c.mobile = mobile;
                c.language = str(call.body, "PreferredLanguage");
                c.notificationMethod = method;
                c.secretQuestion = str(call.body, "SecretQuestion");
                c.answer = str(call.body, "Answer");
            } else {
                c = data.addETransferContact(call.session.customer, name, mail, mobile, str(call.body, "PreferredLanguage"), method,
                        str(call.body, "SecretQuestion"), str(call.body, "Answer"));
            }
            return obj("Success", true, "Message", (edit ? "Contact updated: " : "Contact added: ") + c.name);
        }
    }

    /** Whether the e-mail or mobile number is registered for autodeposit, with its owner's legal name. */
    private static JsonElement isAutodeposit(BankData data, BankServer.Call call) {
        String key = str(call.body, "Email") != null ? str(call.body, "Email") : str(call.body, "MobilePhone");
        String legalName;
        synchronized (data) {
            legalName = key == null ? null : data.autodepositLegalNames.get(key.toLowerCase(java.util.Locale.ROOT));
        }
        return obj("Success", legalName != null, "LegalName", legalName,
                "Message", legalName != null ? "Autodeposit is on." : "No autodeposit.", "Items", new JsonArray());
    }

    /**
     * An e-Transfer from one of the profile's accounts to one of the customer's contacts. The
     * simulation (header ITSAPP-ISSIMULATION: true) checks and quotes the service charge; the
     * execution, with the SMS code, debits the account and keeps the transfer.
     */
    private static JsonElement sendMoney(BankServer bank, BankData data, BankServer.Call call) throws BankServer.Refusal {
        boolean simulation = "true".equalsIgnoreCase(header(call, "ITSAPP-ISSIMULATION"));
        if (!simulation) checkSmsCode(bank, call);
        BankData.Profile p = call.session.profile;
        if (p == null) throw new BankServer.Refusal("APP:0011", "Choose a profile first.", true);
        synchronized (data) {
            BankData.Product from = data.product(p, str(call.body, "AccountNumber"));
            if (from == null) throw new BankServer.Refusal("ETR:0004", "The account was not found.", true);
            BankData.ETransferContact contact = data.eTransferContact(call.session.customer, str(call.body, "ContactId"));
            if (contact == null) throw new BankServer.Refusal("ETR:0003", "The contact was not found.", true);
            String amountText = str(call.body, "Amount");
            BigDecimal amount = amountText == null ? null : new BigDecimal(amountText);
            if (amount == null || amount.signum() <= 0) throw new BankServer.Refusal("ETR:0005", "Enter an amount.", true);
            if (amount.compareTo(from.available) > 0) {
                throw new BankServer.Refusal("ETR:0006", "Insufficient funds in " + from.name + ".", true);
            }
            String mail = contact.mail != null ? contact.mail.toLowerCase(java.util.Locale.ROOT) : null;
            boolean autodeposit = mail != null && data.autodepositLegalNames.containsKey(mail)
                    || contact.mobile != null && data.autodepositLegalNames.containsKey(contact.mobile);
            if (!autodeposit && (contact.secretQuestion == null || contact.secretQuestion.isBlank()
                    || contact.answer == null || contact.answer.isBlank())) {
                throw new BankServer.Refusal("ETR:0007", "Give " + contact.name + " a security question and answer first.", true);
            }
            if (simulation) {
                return obj("Success", true, "Message", amount.toPlainString() + " " + from.currency + " to " + contact.name,
                        "ServiceCharge", "0.00");
            }
            from.balance = from.balance.subtract(amount);
            from.available = from.available.subtract(amount);
            BankData.Operation o = data.addOperation(from, 6, "e-Transfer to " + contact.name, amount.negate().toPlainString(), 0);
            BankData.SentETransfer t = new BankData.SentETransfer();
            t.confirmationNumber = "CA" + o.id.replace("-", "").substring(0, 8).toUpperCase(java.util.Locale.ROOT);
            t.accountNumber = from.number;
            t.contactId = contact.id;
            t.contactName = contact.name;
            t.email = contact.mail;
            t.mobile = contact.mobile;
            t.amount = amount;
            t.message = str(call.body, "Message");
            t.securityQuestion = autodeposit ? null : contact.secretQuestion;
            t.autodeposit = autodeposit;
            t.creationDate = o.creationDate;
            data.sentETransfers(call.session.customer).add(t);
            return obj("Success", true, "Message", "e-Transfer sent to " + contact.name + ".",
                    "ConfirmationNumber", t.confirmationNumber, "ServiceCharge", "0.00", "OperationId", o.id);
        }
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
