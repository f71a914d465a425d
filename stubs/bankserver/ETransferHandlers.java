// Part of the stand-in bank (BankServer): the calls of the Interac e-Transfer jobs,
// answered over BankData.
package bankserver;

import static bankserver.BankServer.header;
import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ETransferHandlers {

    private ETransferHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        bank.route("private/custom/etransfers/profile", BankServer.Access.ACTIVE, call -> profile(data, call));
        bank.route("private/custom/etransfers/contacts", BankServer.Access.ACTIVE, call -> contacts(data, call));
        bank.route("private/custom/etransfers/contacts/add", BankServer.Access.ACTIVE, call -> saveContact(bank, data, call, false));
        bank.route("private/custom/etransfers/contacts/edit", BankServer.Access.ACTIVE, call -> saveContact(bank, data, call, true));
        bank.route("private/custom/etransfers/contacts/delete", BankServer.Access.ACTIVE, call -> deleteContact(data, call));
        bank.route("private/custom/etransfers/updateProfile", BankServer.Access.ACTIVE, call -> updateProfile(bank, data, call));
        bank.route("private/custom/etransfers/autodeposit/isAutodeposit", BankServer.Access.ACTIVE, call -> isAutodeposit(data, call));
        bank.route("private/custom/etransfers/sendMoney", BankServer.Access.ACTIVE, call -> sendMoney(bank, data, call));
        bank.route("private/custom/etransfers/transactions/history", BankServer.Access.ACTIVE, call -> transactions(data, call, false));
        bank.route("private/custom/etransfers/transactions/pending", BankServer.Access.ACTIVE, call -> transactions(data, call, true));
        bank.route("private/custom/etransfers/transactions/detail", BankServer.Access.ACTIVE, call -> detail(data, call));
        bank.route("private/custom/etransfers/renotify", BankServer.Access.ACTIVE, call -> renotify(data, call));
        bank.route("private/custom/etransfers/transactions/{id}/cancel", BankServer.Access.ACTIVE, call -> cancel(data, call));
        bank.route("private/custom/etransfers/requestMoney", BankServer.Access.ACTIVE, call -> requestMoney(data, call, false));
        bank.route("private/custom/etransfers/editRequest", BankServer.Access.ACTIVE, call -> requestMoney(data, call, true));
        bank.route("private/custom/etransfers/transactions/outgoingRequest", BankServer.Access.ACTIVE, call -> outgoingRequest(data, call));
        bank.route("private/custom/etransfers/incoming/receive", BankServer.Access.ACTIVE, call -> receiveIncoming(data, call));
        bank.route("private/custom/etransfers/incoming/authorize", BankServer.Access.ACTIVE, call -> authorizeIncoming(data, call));
        bank.route("private/custom/etransfers/incoming/accept", BankServer.Access.ACTIVE, call -> acceptIncoming(data, call));
        bank.route("private/custom/etransfers/incoming/decline", BankServer.Access.ACTIVE, call -> declineIncoming(data, call));
        bank.route("private/custom/etransfers/fulfill/receive", BankServer.Access.ACTIVE, call -> receiveRequest(data, call));
        bank.route("private/custom/etransfers/fulfill/execute", BankServer.Access.ACTIVE, call -> fulfillRequest(data, call));
        bank.route("private/custom/etransfers/autodeposit/list", BankServer.Access.ACTIVE, call -> autodeposits(data, call));
        bank.route("private/custom/etransfers/autodeposit/add", BankServer.Access.ACTIVE, call -> saveAutodeposit(bank, data, call));
        bank.route("private/custom/etransfers/autodeposit/delete", BankServer.Access.ACTIVE, call -> deleteAutodeposit(data, call));
    }

    /**
     * A new money request to one of the customer's contacts, to be paid into one of the profile's
     * accounts, or a change of a pending one ("TransferId"); the simulation (header
     * ITSAPP-ISSIMULATION: true) only checks it.
     */
    private static JsonElement requestMoney(BankData data, BankServer.Call call, boolean edit) throws BankServer.Refusal {
        boolean simulation = "true".equalsIgnoreCase(header(call, "ITSAPP-ISSIMULATION"));
        synchronized (data) {
            BankData.Product into = data.product(call.session.profile, str(call.body, "AccountNumber"));
            if (into == null || !into.eTransfer) throw new BankServer.Refusal("ETR:0004", "The account was not found.", true);
            BankData.SentETransfer t = edit ? data.sentETransfer(call.session.customer, str(call.body, "TransferId")) : null;
            BankData.ETransferContact contact = edit ? null : data.eTransferContact(call.session.customer, str(call.body, "ContactId"));
            if (edit ? t == null || t.type != 2 || !"Pending".equals(t.status) : contact == null) {
                throw new BankServer.Refusal("ETR:0003", edit ? "Only a pending request can be changed." : "The contact was not found.", true);
            }
            BigDecimal amount = call.body.has("Amount") ? call.body.get("Amount").getAsBigDecimal() : BigDecimal.ZERO;
            if (amount.signum() <= 0) throw new BankServer.Refusal("ETR:0005", "Enter an amount.", true);
            if (simulation) return obj("Success", true, "ServiceCharge", "0.00", "Message", "Request of " + amount.toPlainString());
            if (!edit) t = data.addSentETransfer(call.session.customer, 2, into, contact, amount.toPlainString(), str(call.body, "Message"), 0);
            t.accountNumber = into.number;
            t.amount = amount;
            t.message = str(call.body, "Message");
            t.dueDate = str(call.body, "PaymentDueDate");
            t.invoiceNumber = str(call.body, "InvoiceNumber");
            return obj("Success", true, "ConfirmationNumber", t.confirmationNumber, "ServiceCharge", "0.00",
                    "Message", (edit ? "Request changed: " : "Request sent to ") + t.contactName);
        }
    }

    /** The customer's pending incoming e-Transfer of the body's "TransferId"; refused when there is none. */
    private static BankData.IncomingETransfer incoming(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.IncomingETransfer t = data.pendingIncomingETransfer(call.session.customer, str(call.body, "TransferId"), 0);
        if (t == null) throw new BankServer.Refusal("ETR:0012", "This e-Transfer was already deposited, declined or cancelled.", true);
        return t;
    }

    /** An e-Transfer sent to the customer: who sent how much, and the question to answer when there is one. */
    private static JsonElement receiveIncoming(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.IncomingETransfer t = incoming(data, call);
        return obj("Success", true, "Id", t.id, "SenderName", t.senderName, "Amount", t.amount, "Currency", "CAD",
                "SecurityQuestion", t.securityQuestion, "AuthenticationRequired", t.answer != null && !t.answered,
                "Message", t.message, "Status", t.status);
    }

    /** The answer to the transfer's question (case and spaces aside) lets the customer deposit or decline it. */
    private static JsonElement authorizeIncoming(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.IncomingETransfer t = incoming(data, call);
        String answer = str(call.body, "Answer");
        synchronized (data) {
            if (t.answer != null && (answer == null || !t.answer.trim().equalsIgnoreCase(answer.trim()))) {
                throw new BankServer.Refusal("ETR:0013", "The answer to the security question is not correct.", true);
            }
            t.answered = true;
        }
        return obj("Success", true, "Message", "Answer accepted.");
    }

    /** Deposits the transfer into one of the profile's e-Transfer accounts; the sender's transfer is then deposited. */
    private static JsonElement acceptIncoming(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.IncomingETransfer t = incoming(data, call);
        synchronized (data) {
            if (t.answer != null && !t.answered) throw new BankServer.Refusal("ETR:0013", "Answer the security question first.", true);
            BankData.Product into = data.product(call.session.profile, str(call.body, "AccountNumber"));
            if (into == null || !into.eTransfer) throw new BankServer.Refusal("ETR:0004", "The account was not found.", true);
            into.balance = into.balance.add(t.amount);
            into.available = into.available.add(t.amount);
            BankData.Operation o = data.addOperation(into, 6, "e-Transfer from " + t.senderName, t.amount.toPlainString(), 0);
            t.accountNumber = into.number;
            t.reply = str(call.body, "Message");
            t.status = "Deposited";
            if (t.sent != null) data.setETransferStatus(t.sent, "Deposited");
            return obj("Success", true, "Message", t.amount.toPlainString() + " CAD deposited into " + into.name + ".", "OperationId", o.id);
        }
    }

    /** Declines the transfer with the customer's reason; a sender of this bank gets the amount back. */
    private static JsonElement declineIncoming(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.IncomingETransfer t = incoming(data, call);
        synchronized (data) {
            if (t.answer != null && !t.answered) throw new BankServer.Refusal("ETR:0013", "Answer the security question first.", true);
            t.reply = str(call.body, "DeclineReason");
            t.status = "Declined";
            if (t.senderAccount != null) {
                t.senderAccount.balance = t.senderAccount.balance.add(t.amount);
                t.senderAccount.available = t.senderAccount.available.add(t.amount);
                data.addOperation(t.senderAccount, 6, "e-Transfer declined", t.amount.toPlainString(), 0);
            }
            if (t.sent != null) data.setETransferStatus(t.sent, "Declined");
            return obj("Success", true, "Message", "The e-Transfer from " + t.senderName + " was declined.");
        }
    }

    /** A money request made to the customer, as the fulfil page shows it. */
    private static JsonElement receiveRequest(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.IncomingETransfer r = data.pendingIncomingETransfer(call.session.customer, str(call.body, "RequestId"), 2);
        if (r == null) throw new BankServer.Refusal("ETR:0012", "This request was already paid or cancelled.", true);
        return obj("Success", true, "Id", r.id, "SenderName", r.senderName, "Amount", r.amount, "Currency", "CAD",
                "RequestDate", r.creationDate, "SendBy", r.senderMail, "EndToEndIdentification", r.id.substring(0, 8), "Message", r.message,
                "Status", r.status);
    }

    /**
     * Pays a money request made to the customer from one of the profile's accounts. The simulation
     * (header ITSAPP-ISSIMULATION: true) checks it and quotes the service charge; the execution
     * debits the account, and a requester of this bank is credited.
     */
    private static JsonElement fulfillRequest(BankData data, BankServer.Call call) throws BankServer.Refusal {
        boolean simulation = "true".equalsIgnoreCase(header(call, "ITSAPP-ISSIMULATION"));
        BankData.IncomingETransfer r = data.pendingIncomingETransfer(call.session.customer, str(call.body, "TransferId"), 2);
        if (r == null) throw new BankServer.Refusal("ETR:0012", "This request was already paid or cancelled.", true);
        synchronized (data) {
            BankData.Product from = data.product(call.session.profile, str(call.body, "AccountNumber"));
            if (from == null || !from.eTransfer) throw new BankServer.Refusal("ETR:0004", "The account was not found.", true);
            if (r.amount.compareTo(from.available) > 0) throw new BankServer.Refusal("ETR:0006", "Insufficient funds in " + from.name + ".", true);
            if (simulation) return obj("Success", true, "ServiceCharge", 0.0);
            from.balance = from.balance.subtract(r.amount);
            from.available = from.available.subtract(r.amount);
            BankData.Operation o = data.addOperation(from, 6, "e-Transfer to " + r.senderName, r.amount.negate().toPlainString(), 0);
            if (r.senderAccount != null) {
                r.senderAccount.balance = r.senderAccount.balance.add(r.amount);
                r.senderAccount.available = r.senderAccount.available.add(r.amount);
                data.addOperation(r.senderAccount, 6, "e-Transfer request paid", r.amount.toPlainString(), 0);
            }
            if (r.sent != null) data.setETransferStatus(r.sent, "Fulfilled");
            r.accountNumber = from.number;
            r.reply = str(call.body, "Message");
            r.status = "Fulfilled";
            r.confirmationNumber = "CA" + o.id.replace("-", "").substring(0, 8).toUpperCase(java.util.Locale.ROOT);
            return obj("Success", true, "ServiceCharge", 0.0, "ConfirmationNumber", r.confirmationNumber, "OperationId", o.id);
        }
    }

    /** The customer's autodeposit registrations, each with the account it deposits into. */
    private static JsonElement autodeposits(BankData data, BankServer.Call call) {
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (BankData.AutodepositRegistration r : data.autodepositRegistrations(call.session.customer)) {
                BankData.Product account = data.product(call.session.profile, r.accountNumber);
                list.add(obj("Id", r.id, "Contact", r.contact, "ContactType", r.contactType, "ContactDescription", r.contact,
                        "Account", r.accountNumber, "AccountDescription", (account != null ? account.name + " - " : "") + r.accountNumber,
                        "Status", r.status));
            }
        }
        return list;
    }

    /**
     * Registers an e-mail or mobile number for autodeposit into one of the profile's e-Transfer
     * accounts, or moves the registration of "Id" to another account. A contact already registered
     * (here or at another bank) is refused, and so is a sixth registration. The SMS code of the
     * transaction must be confirmed.
     */
    private static JsonElement saveAutodeposit(BankServer bank, BankData data, BankServer.Call call) throws BankServer.Refusal {
        checkSmsCode(bank, call);
        synchronized (data) {
            BankData.Product account = data.product(call.session.profile, str(call.body, "SelectedAccount"));
            if (account == null || !account.eTransfer) throw new BankServer.Refusal("ETR:0004", "The account was not found.", true);
            List<BankData.AutodepositRegistration> all = data.autodepositRegistrations(call.session.customer);
            String id = str(call.body, "Id");
            if (id != null) {
                for (BankData.AutodepositRegistration r : all) {
                    if (r.id.equals(id)) {
                        r.accountNumber = account.number;
                        return obj("Success", true, "Message", "Autodeposit for " + r.contact + " now goes to " + account.name + ".");
                    }
                }
                throw new BankServer.Refusal("ETR:0014", "The autodeposit registration was not found.", true);
            }
            String mail = str(call.body, "Mail");
            String mobile = str(call.body, "MobilePhone");
            String contact = mail != null && !mail.isBlank() ? mail.trim() : mobile != null && !mobile.isBlank() ? mobile.trim() : null;
            if (contact == null) throw new BankServer.Refusal("ETR:0002", "Enter an e-mail or a mobile number.", true);
            if (data.autodepositLegalNames.containsKey(contact.toLowerCase(java.util.Locale.ROOT))) {
                throw new BankServer.Refusal("ETR:0015", contact + " is already registered for autodeposit.", true);
            }
            if (all.size() >= 5) throw new BankServer.Refusal("ETR:0016", "At most five autodeposit registrations.", true);
            data.addAutodeposit(call.session.customer, contact.equals(mail == null ? null : mail.trim()) ? "EMAIL" : "PHONE", contact, account);
            return obj("Success", true, "Message", contact + " is registered for autodeposit into " + account.name + ".");
        }
    }

    /** Ends the registration of the query's id; its e-mail or number no longer deposits automatically. */
    private static JsonElement deleteAutodeposit(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String id = query(call, "id");
        synchronized (data) {
            List<BankData.AutodepositRegistration> all = data.autodepositRegistrations(call.session.customer);
            for (BankData.AutodepositRegistration r : all) {
                if (r.id.equals(id)) {
                    all.remove(r);
                    data.autodepositLegalNames.remove(r.contact.toLowerCase(java.util.Locale.ROOT));
                    return obj("Success", true, "Message", "Autodeposit for " + r.contact + " was deleted.");
                }
            }
        }
        throw new BankServer.Refusal("ETR:0014", "The autodeposit registration was not found.", true);
    }

    /** A pending request of the customer, as its edit form shows it. */
    private static JsonElement outgoingRequest(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.SentETransfer t = data.sentETransfer(call.session.customer, str(call.body, "RequestId"));
        if (t == null || t.type != 2) throw new BankServer.Refusal("ETR:0008", "The request was not found.", true);
        return obj("RequestId", t.id, "ContactName", t.contactName, "Email", t.email, "MobilePhone", t.mobile,
                "AccountNumber", t.accountNumber, "Amount", t.amount.toPlainString(), "PaymentDueDate", t.dueDate, "Message", t.message);
    }

    /** A parameter of the request's query string, decoded; null when it has none. */
    static String query(BankServer.Call call, String name) {
        for (String part : call.query == null ? new String[0] : call.query.split("&")) {
            String[] kv = part.split("=", 2);
            if (kv.length == 2 && kv[0].equalsIgnoreCase(name)) return java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The customer's transfers and requests: the pending ones, or all made between the query's
     * startDate and endDate (yyyy-MM-dd), newest first.
     */
    private static JsonElement transactions(BankData data, BankServer.Call call, boolean pending) {
        String from = query(call, "startDate");
        String to = query(call, "endDate");
        JsonArray list = new JsonArray();
        synchronized (data) {
            List<BankData.SentETransfer> all = new ArrayList<>(data.sentETransfers(call.session.customer));
            Collections.reverse(all);
            for (BankData.SentETransfer t : all) {
                String day = t.creationDate.substring(0, 10);
                if (pending ? !"Pending".equals(t.status)
                        : from != null && day.compareTo(from.substring(0, 10)) < 0 || to != null && day.compareTo(to.substring(0, 10)) > 0) {
                    continue;
                }
                list.add(transaction(data, t));
            }
        }
        return list;
    }

    private static JsonElement transaction(BankData data, BankData.SentETransfer t) {
        JsonArray contacts = new JsonArray();
        contacts.add(obj("Value", t.contactName, "Type", "NAME"));
        if (t.email != null) contacts.add(obj("Value", t.email, "Type", "EMAIL"));
        if (t.mobile != null) contacts.add(obj("Value", t.mobile, "Type", "SMS"));
        boolean pending = "Pending".equals(t.status);
        return obj("Id", t.id, "ConfirmationNumber", t.confirmationNumber, "AccountNumber", t.accountNumber,
                "AllowCancel", pending, "AllowReNotify", pending, "AllowEdit", pending && t.type == 2,
                "Message", t.message, "TransactionDate", t.creationDate, "IsPending", pending, "Contacts", contacts,
                "Currency", "CAD", "Type", t.type == 2 ? "Money request" : "e-Transfer sent", "TypeEnum", t.type,
                "Amount", t.amount, "Status", t.status);
    }

    /** The statuses a transfer went through (the app sends the transfer's id as "type"). */
    private static JsonElement detail(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.SentETransfer t = data.sentETransfer(call.session.customer, query(call, "type"));
        if (t == null) throw new BankServer.Refusal("ETR:0008", "The e-Transfer was not found.", true);
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (String[] s : t.statusHistory) list.add(obj("Status", s[0], "Date", s[1]));
        }
        return list;
    }

    /** Sends the pending transfer's or request's notice to the contact again. */
    private static JsonElement renotify(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.SentETransfer t = data.sentETransfer(call.session.customer, str(call.body, "TransferId"));
        synchronized (data) {
            if (t == null || !"Pending".equals(t.status)) throw new BankServer.Refusal("ETR:0009", "Only a pending e-Transfer can be sent again.", true);
            t.notifications++;
        }
        return obj("Success", true, "Message", "The notice was sent again to " + t.contactName + ".");
    }

    /**
     * Cancels the pending transfer or request of the path's id; a transfer's amount returns to the
     * account it came from.
     */
    private static JsonElement cancel(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String[] parts = call.path.split("/");
        BankData.SentETransfer t = data.sentETransfer(call.session.customer, parts[parts.length - 2]);
        synchronized (data) {
            if (t == null || !"Pending".equals(t.status)) throw new BankServer.Refusal("ETR:0010", "Only a pending e-Transfer can be cancelled.", true);
            String operationId = null;
            if (t.type == 0) {
                BankData.Product account = data.product(call.session.profile, t.accountNumber);
                if (account == null) throw new BankServer.Refusal("ETR:0004", "The account was not found.", true);
                account.balance = account.balance.add(t.amount);
                account.available = account.available.add(t.amount);
                operationId = data.addOperation(account, 6, "e-Transfer cancelled: " + t.contactName, t.amount.toPlainString(), 0).id;
            }
            data.setETransferStatus(t, "Cancelled");
            return obj("Success", true, "Message", (t.type == 0 ? "e-Transfer to " : "Request to ") + t.contactName + " cancelled.",
                    "OperationId", operationId);
        }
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

    /** Removes the contact of the query's contactId from the customer's contacts. */
    private static JsonElement deleteContact(BankData data, BankServer.Call call) throws BankServer.Refusal {
        synchronized (data) {
            BankData.ETransferContact c = data.eTransferContact(call.session.customer, query(call, "contactId"));
            if (c == null) throw new BankServer.Refusal("ETR:0003", "The contact was not found.", true);
            data.eTransferContacts(call.session.customer).remove(c);
            return obj("Success", true, "Message", "Contact deleted: " + c.name);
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
            BankData.SentETransfer t = data.addSentETransfer(call.session.customer, 0, from, contact, amount.toPlainString(), str(call.body, "Message"), 0);
            t.securityQuestion = autodeposit ? null : contact.secretQuestion;
            t.autodeposit = autodeposit;
            if (autodeposit) data.setETransferStatus(t, "Deposited");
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

    /**
     * A send money favourite's (1000066) values under the label ids that Send money reads: the account it
     * comes from (1), the contact (2) and the amount (15).
     */
    static JsonArray favouriteDetails(BankData.Favourite f) {
        JsonArray details = new JsonArray();
        String[][] values = {{"1", "Account", f.source}, {"2", "Contact", f.destination}, {"15", "Amount", f.amount.toPlainString()}};
        for (String[] v : values) {
            details.add(obj("TransactionId", f.type, "TransactionLabelId", Integer.parseInt(v[0]), "TransactionLabelDescription", v[1],
                    "LabelValue", v[2], "CustomerVisible", true));
        }
        return details;
    }
}
