// Part of the stand-in bank (BankServer): the calls of the settings and profile jobs (More menus, contact information, pictures, accounts, favourites, widgets, biometrics, access code, alerts, watch, app info),
// answered over BankData.
package bankserver;

import static bankserver.BankServer.header;
import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class SettingsHandlers {

    private SettingsHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        bank.route("private/custom/timezoneAbbreviation", BankServer.Access.ACTIVE, call -> timezone(data));
        bank.route("private/custom/emailToken/userCredentials", BankServer.Access.ACTIVE, call -> userCredentials(data, call));
        bank.route("private/custom/security/changeAccessCode", BankServer.Access.ACTIVE, call -> changeAccessCode(bank, call));
        // private/custom/accounts/getAllAccounts: ProductHandlers
        bank.route("private/custom/accounts/personalization", BankServer.Access.ACTIVE, call -> personalizeAccount(data, call));
        bank.route("private/operations/customoperationdetail", BankServer.Access.ACTIVE, call -> favouriteOperation(data, call));
        bank.route("private/favorits/updateCustomerFavorit", BankServer.Access.ACTIVE, call -> updateFavourite(data, call));
        bank.route("private/favorits/deleteCustomerFavorit", BankServer.Access.ACTIVE, call -> deleteFavourite(data, call));
        // The alert calls carry the source or the customer in the path: one route per value the app sends.
        bank.route("private/notifications/getchannels", BankServer.Access.ACTIVE, call -> alertChannels(data));
        for (int source = 1; source <= 6; source++) {
            int sourceId = source;
            bank.route("private/notifications/getgroups/" + source, BankServer.Access.ACTIVE, call -> alertGroups(data, sourceId));
            bank.route("private/notifications/getactivenotifications/" + source, BankServer.Access.ACTIVE, call -> activeAlerts(data, sourceId));
        }
        for (String number : data.customerNumbers()) {
            bank.route("private/notifications/getsubscriptions/" + number, BankServer.Access.ACTIVE, call -> alertSubscriptions(data, call, number));
        }
        bank.route("private/notifications/subscribe", BankServer.Access.ACTIVE, call -> subscribeAlerts(data, call));
        bank.route("private/custom/alerts/registerexternalalerts", BankServer.Access.ACTIVE, call -> registerExternalAlerts(data, call));
    }

    private static BankData.Favourite favourite(BankData data, BankServer.Call call, String id, boolean byOperation) throws BankServer.Refusal {
        for (BankData.Favourite f : data.favourites(call.session.customer)) {
            if ((byOperation ? f.operationId : f.id).equals(id)) return f;
        }
        throw new BankServer.Refusal("FAV:0001", "This favourite does not exist.", true);
    }

    /**
     * The operation that a favourite repeats: its kind, amount, currency and destination. An operation of the
     * chosen profile's products that no favourite repeats is answered with its own values (job 42's details).
     */
    private static JsonElement favouriteOperation(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String operationId = str(call.body, "OperationId");
        boolean kept = false;
        for (BankData.Favourite f : data.favourites(call.session.customer)) kept |= f.operationId.equals(operationId);
        if (!kept && call.session.profile != null) {
            synchronized (data) {
                for (BankData.Product p : call.session.profile.products) {
                    for (BankData.Operation o : p.operations) {
                        if (o.id.equals(operationId)) return operationDetail(p, o);
                    }
                }
            }
        }
        BankData.Favourite f = favourite(data, call, operationId, true);
        synchronized (data) {
            return obj("TransactionId", f.type, "TransactionValue", f.amount.toPlainString(), "TransactionCurrency", f.currency,
                    "AccountNumber", f.destination, "ShortDescription", f.name, "ExternalId", f.operationId,
                    "ExtendedProperties", new JsonArray());
        }
    }

    private static JsonElement operationDetail(BankData.Product p, BankData.Operation o) {
        JsonArray details = new JsonArray();
        details.add(obj("TransactionId", o.transactionId, "TransactionLabelId", 1, "TransactionLabelDescription", "Account",
                "LabelValue", p.name, "CustomerVisible", true));
        details.add(obj("TransactionId", o.transactionId, "TransactionLabelId", 2, "TransactionLabelDescription", "Account number",
                "LabelValue", o.accountNumber, "CustomerVisible", true));
        return obj("TransactionId", o.transactionId, "TransactionValue", o.value.toPlainString(), "TransactionCurrency", o.currency,
                "AccountNumber", o.accountNumber, "AccountProduct", p.name, "ShortDescription", o.description, "ExternalId", o.id,
                "CreationDate", o.creationDate, "TransactionEffectiveDate", o.creationDate,
                "ContactDetailValues", details, "ExtendedProperties", new JsonArray());
    }

    /** Renames a favourite, shows or hides it. */
    private static JsonElement updateFavourite(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Favourite f = favourite(data, call, str(call.body, "FavoritId"), false);
        String name = str(call.body, "Name");
        if (name == null || name.trim().isEmpty()) throw new BankServer.Refusal("FAV:0002", "Give the favourite a name.", true);
        synchronized (data) {
            f.name = name.trim();
            if (call.body.has("IsVisible") && !call.body.get("IsVisible").isJsonNull()) f.visible = call.body.get("IsVisible").getAsBoolean();
        }
        return new JsonPrimitive(true);
    }

    private static JsonElement deleteFavourite(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Favourite f = favourite(data, call, str(call.body, "favoritId"), false);
        synchronized (data) {
            call.session.customer.favourites.remove(f);
        }
        return new JsonPrimitive(true);
    }

    /** Stores an account's name, whether it is the main account and whether it is shown. */
    private static JsonElement personalizeAccount(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = ProductHandlers.profile(call);
        String number = str(call.body, "accountNumber");
        String name = str(call.body, "accountName");
        synchronized (data) {
            BankData.Product account = null;
            for (BankData.Product a : p.products) {
                if (a.number.equals(number)) account = a;
            }
            if (account == null) throw new BankServer.Refusal("ACC:0001", "This account is not yours.", true);
            if (name == null || name.trim().isEmpty()) throw new BankServer.Refusal("ACC:0002", "Give the account a name.", true);
            account.name = name.trim();
            if (call.body.has("isVisible") && !call.body.get("isVisible").isJsonNull()) account.visible = call.body.get("isVisible").getAsBoolean();
            if (call.body.has("isDefault") && !call.body.get("isDefault").isJsonNull() && call.body.get("isDefault").getAsBoolean()) {
                for (BankData.Product a : p.products) a.isDefault = a == account;
            }
        }
        return new JsonPrimitive(true);
    }

    static boolean isSimulation(BankServer.Call call) {
        return "true".equalsIgnoreCase(header(call, "ITSAPP-ISSIMULATION"));
    }

    /** Where the customer's one-time codes go: the e-mail and mobile the bank holds. */
    private static JsonElement userCredentials(BankData data, BankServer.Call call) {
        BankData.ContactInfo info = data.contactInfo(call.session.customer);
        synchronized (data) {
            return obj("mailEmail", info.email, "memberId", call.session.profile == null ? null : String.valueOf(call.session.profile.customerId), "mainMobilePhone", info.mobile);
        }
    }

    /**
     * Changes the customer's password: the current one must match and the new one keep the bank's
     * rules; a simulation checks only, the execution stores the new password.
     */
    private static JsonElement changeAccessCode(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        BankData.Customer c = call.session.customer;
        String interaction = call.session.id;
        String oldCode = str(call.body, "OldAcessCode");
        String newCode = bank.crypto.openInteractionSecret(str(call.body, "newAcessCode"), interaction);
        synchronized (bank.getData()) {
            if (!bank.crypto.interactionSecretMatches(oldCode, c.password, interaction)) {
                throw new BankServer.Refusal("SEC:0005", "Your current password is incorrect.", true);
            }
            String broken = BankData.passwordRuleBroken(c, newCode);
            if (broken != null) throw new BankServer.Refusal("SEC:0006", broken, true);
            if (!isSimulation(call)) c.password = newCode;
        }
        return obj("Success", true, "Message", isSimulation(call) ? "Ok" : "Your password was changed.",
                "Items", new JsonArray(), "ExtendedProperties", new JsonArray());
    }

    /** The bank's time-zone abbreviation, as the only item of a generic list. */
    private static JsonElement timezone(BankData data) {
        JsonArray items = new JsonArray();
        synchronized (data) {
            items.add(obj("Value", data.timezoneAbbreviation, "Description", "Time zone"));
        }
        return obj("Success", true, "Items", items, "ExtendedProperties", new JsonArray());
    }

    // ---- alerts ----

    private static String customerNumber(BankServer.Call call) {
        BankData.Customer c = call.session.customer;
        return c.profiles.isEmpty() ? c.alias : String.valueOf(c.profiles.get(0).customerId);
    }

    private static JsonElement alertChannels(BankData data) {
        JsonArray items = new JsonArray();
        synchronized (data) {
            for (BankData.AlertChannel c : data.alertChannels) items.add(obj("AlertChannelId", c.id, "Name", c.name));
        }
        return obj("Items", items);
    }

    private static JsonElement alertGroups(BankData data, int sourceId) {
        JsonArray items = new JsonArray();
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        synchronized (data) {
            for (BankData.AlertNotification n : data.alertNotifications) {
                if (n.sourceId == sourceId && seen.add(n.groupId)) items.add(obj("AlertNotificationGroupId", n.groupId, "Name", n.groupName));
            }
        }
        return obj("Items", items);
    }

    private static JsonElement activeAlerts(BankData data, int sourceId) {
        JsonArray items = new JsonArray();
        synchronized (data) {
            for (BankData.AlertNotification n : data.alertNotifications) {
                if (n.sourceId != sourceId) continue;
                JsonObject templates = new JsonObject();
                for (int channel : n.channelIds) templates.addProperty(String.valueOf(channel), n.name);
                JsonArray operators = new JsonArray();
                for (int i = 0; i < n.operators.size(); i++) operators.add(obj("AlertOperatorId", i + 1, "Name", n.operators.get(i)));
                items.add(obj("AlertNotificationId", n.id, "Name", n.name, "Mandatory", n.mandatory,
                        "Group", obj("AlertNotificationGroupId", n.groupId, "Name", n.groupName),
                        "Operators", operators, "ChannelNotificationTemplate", templates));
            }
        }
        return obj("Items", items);
    }

    /** Account alerts are kept per account; the other sources per customer. */
    private static String alertAccount(JsonObject body, int sourceId) {
        String account = str(body, "AccountNumber");
        return sourceId == 1 && account != null && !account.isEmpty() ? account : null;
    }

    private static JsonElement alertSubscriptions(BankData data, BankServer.Call call, String number) throws BankServer.Refusal {
        if (!number.equals(customerNumber(call))) throw new BankServer.Refusal("17", "These alerts belong to another customer.", true);
        int sourceId = call.body.get("SourceId").getAsInt();
        String account = alertAccount(call.body, sourceId);
        JsonArray subscriptions = new JsonArray();
        synchronized (data) {
            for (BankData.AlertSubscription s : data.alertSubscriptions(number, sourceId, account)) {
                JsonArray channels = new JsonArray();
                for (BankData.AlertChannel c : data.alertChannels) {
                    if (s.channelIds.contains(c.id)) channels.add(obj("AlertChannelId", c.id, "Name", c.name));
                }
                subscriptions.add(obj("SubscriptionId", s.id, "NotificationId", s.notificationId, "Channels", channels,
                        "Operator", obj("AlertOperatorId", s.operatorId == null ? 0 : s.operatorId), "Value", s.value));
            }
        }
        return obj("Item", obj("SourceId", sourceId, "CustomerNumber", number, "AccountNumber", account,
                "ContractId", str(call.body, "ContractId"), "Active", true, "Subscriptions", subscriptions));
    }

    /** Stores the whole set of subscriptions the app sends for one source (and account). */
    private static JsonElement subscribeAlerts(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String number = customerNumber(call);
        if (!number.equals(str(call.body, "CustomerNumber"))) throw new BankServer.Refusal("17", "These alerts belong to another customer.", true);
        int sourceId = call.body.get("SourceId").getAsInt();
        java.util.List<BankData.AlertSubscription> list = new java.util.ArrayList<>();
        JsonArray sent = BankServer.array(call.body, "Subscriptions");
        synchronized (data) {
            for (JsonElement e : sent == null ? new JsonArray() : sent) {
                JsonObject o = e.getAsJsonObject();
                int id = o.get("NotificationId").getAsInt();
                if (data.alertNotifications.stream().noneMatch(n -> n.id == id && n.sourceId == sourceId)) {
                    throw new BankServer.Refusal("ALR:0001", "This alert does not exist.", true);
                }
                BankData.AlertSubscription s = new BankData.AlertSubscription();
                s.notificationId = id;
                JsonArray channels = BankServer.array(o, "Channels");
                for (JsonElement c : channels == null ? new JsonArray() : channels) s.channelIds.add(c.getAsJsonObject().get("AlertChannelId").getAsInt());
                if (o.has("Operator") && o.get("Operator").isJsonObject()) s.operatorId = o.getAsJsonObject("Operator").get("AlertOperatorId").getAsInt();
                if (o.has("Value") && !o.get("Value").isJsonNull()) s.value = o.get("Value").getAsDouble();
                list.add(s);
            }
            data.replaceAlertSubscriptions(number, sourceId, alertAccount(call.body, sourceId), list);
        }
        return obj("Result", true);
    }

    /** Hands the account's alert subscriptions on to the bank's external alert service (noted per account). */
    private static JsonElement registerExternalAlerts(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String account = str(call.body, "AccountNumber");
        if (account == null || call.session.profile == null || data.product(call.session.profile, account) == null) throw new BankServer.Refusal("ALR:0002", "This account does not exist.", true);
        synchronized (data) {
            data.externalAlertAccounts.add(account);
        }
        return obj("Success", true, "Message", "Ok");
    }
}
