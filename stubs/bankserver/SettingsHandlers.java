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

import java.util.List;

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
        bank.route("private/custom/contactInfo/get", BankServer.Access.ACTIVE, call -> contactInfo(data, call));
        bank.route("private/custom/contactInfo/update", BankServer.Access.ACTIVE, call -> updateContactInfo(data, call));
        bank.route("private/custom/contactInfo/updateOrganization", BankServer.Access.ACTIVE, call -> updateContactInfo(data, call));
        bank.route("private/custom/validateContact/contact", BankServer.Access.ACTIVE, call -> validateContact(bank, call));
        bank.route("private/security/recoverQuestionGroup", BankServer.Access.ACTIVE, call -> questionGroups(data));
        bank.route("private/security/defineRecoverQuestions", BankServer.Access.ACTIVE, call -> defineAnswers(data, call));
        bank.route("private/security/manageAccessCode", BankServer.Access.ACTIVE, call -> registerAccessCode(data, call, bank.crypto));
        bank.route("private/security/deleteUserDeviceAccessCode", BankServer.Access.ACTIVE, call -> deleteAccessCode(data, call));
        bank.route("private/widgets/insertWidget", BankServer.Access.ACTIVE, call -> insertWidget(data, call));
        bank.route("private/widgets/modifyWidget", BankServer.Access.ACTIVE, call -> modifyWidgets(data, call));
        bank.route("private/widgets/deleteWidget", BankServer.Access.ACTIVE, call -> deleteWidgets(data, call));
    }

    // ---- security questions ----

    private static JsonElement questionGroups(BankData data) {
        JsonArray groups = new JsonArray();
        synchronized (data) {
            for (List<String[]> g : data.recoverQuestionGroups) {
                JsonArray questions = new JsonArray();
                for (String[] q : g) questions.add(obj("Value", q[0], "Description", q[1]));
                groups.add(obj("ListOfQuestion", questions));
            }
        }
        return obj("QuestionGroup", groups);
    }

    /** Stores the customer's answers: one non-empty answer to a question of each group; a simulation checks only. */
    private static JsonElement defineAnswers(BankData data, BankServer.Call call) throws BankServer.Refusal {
        java.util.Map<String, String> answers = new java.util.LinkedHashMap<>();
        JsonArray list = call.body.has("QuestionsList") ? call.body.getAsJsonArray("QuestionsList") : new JsonArray();
        synchronized (data) {
            for (List<String[]> g : data.recoverQuestionGroups) {
                String answered = null;
                for (JsonElement e : list) {
                    String value = str(e.getAsJsonObject(), "Value");
                    if (inGroup(g, value)) {
                        answered = value;
                        String answer = str(e.getAsJsonObject(), "Description");
                        if (answer == null || answer.trim().isEmpty()) throw new BankServer.Refusal("SEC:0020", "Every question needs an answer.", true);
                        answers.put(value, answer.trim());
                    }
                }
                if (answered == null) throw new BankServer.Refusal("SEC:0021", "Answer one question of each group.", true);
            }
            if (answers.size() != list.size()) throw new BankServer.Refusal("SEC:0021", "Answer one question of each group.", true);
            if (!isSimulation(call)) data.recoverAnswers.put(call.session.customer, answers);
        }
        return new JsonPrimitive(true);
    }

    private static boolean inGroup(List<String[]> group, String value) {
        for (String[] q : group) if (q[0].equals(value)) return true;
        return false;
    }

    // ---- device access codes and widgets ----

    /** Registers (or renews) the device's access code of that type with its public key. */
    private static JsonElement registerAccessCode(BankData data, BankServer.Call call, BankCrypto crypto) throws BankServer.Refusal {
        String device = str(call.body, "DeviceId");
        String key = str(call.body, "SecurityKey");
        if (device == null || device.isEmpty() || key == null || key.isEmpty() || !call.body.has("AccessCodetypeId")) {
            throw new BankServer.Refusal("SEC:0010", "The device and its key are needed.", true);
        }
        int type = call.body.get("AccessCodetypeId").getAsInt();
        synchronized (data) {
            BankData.DeviceAccessCode a = data.deviceAccessCode(call.session.customer, device, type);
            if (a == null) {
                a = new BankData.DeviceAccessCode();
                a.customer = call.session.customer;
                a.deviceId = device;
                a.type = type;
                data.deviceAccessCodes.add(a);
            }
            a.securityKey = crypto.openInteractionSecret(key, call.session.id); // sent sealed with the session's id
        }
        return obj("Success", true, "Result", "Ok");
    }

    private static JsonElement deleteAccessCode(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String device = str(call.body, "DeviceId");
        int type = call.body.has("AccessCodeTypeId") ? call.body.get("AccessCodeTypeId").getAsInt() : -1;
        synchronized (data) {
            BankData.DeviceAccessCode a = device == null ? null : data.deviceAccessCode(call.session.customer, device, type);
            if (a == null) throw new BankServer.Refusal("SEC:0011", "This device has no such access code.", true);
            data.deviceAccessCodes.remove(a);
        }
        return obj("OperationResult", true);
    }

    /** The customer's widgets with their accounts' balances (the answer of every widget call). */
    static JsonElement widgetsJson(BankData data, BankData.Customer c, BankData.Profile profile) {
        JsonArray items = new JsonArray();
        synchronized (data) {
            int order = 0;
            for (BankData.Widget w : data.widgets(c)) {
                BankData.Product p = profile == null ? null : data.product(profile, w.accountNumber);
                items.add(obj("Id", w.id, "Name", w.name, "Type", w.type, "Order", order++, "VisibleInPreLogin", w.visibleInPreLogin,
                        "VisibleInSystemWidget", w.visibleInSystemWidget, "WidgetAccount", obj("AccountNumber", BankData.mask(w.accountNumber), // the number the app shows and matches its accounts by
                                "Currency", p == null ? null : p.currency, "Balance", p == null ? null : p.balance,
                                "Percentage", w.percentage, "ValueForPercentage", w.valueForPercentage, "Removed", p == null)));
            }
        }
        return obj("Widgets", items, "Count", items.size());
    }

    /** Takes the widget's values from the request: a name and one of the customer's accounts. */
    private static void fillWidget(BankData data, BankServer.Call call, BankData.Widget w, JsonObject o) throws BankServer.Refusal {
        String name = str(o, "Name");
        String account = str(o, "AccountNumber");
        if (name == null || name.trim().isEmpty()) throw new BankServer.Refusal("WDG:0001", "Give the widget a name.", true);
        BankData.Product p = account == null || call.session.profile == null ? null : data.product(call.session.profile, account);
        if (p == null) throw new BankServer.Refusal("WDG:0002", "This account is not yours.", true);
        w.name = name.trim();
        w.accountNumber = p.number;
        if (o.has("Type") && !o.get("Type").isJsonNull()) w.type = o.get("Type").getAsInt();
        w.percentage = o.has("Percentage") && !o.get("Percentage").isJsonNull() && o.get("Percentage").getAsBoolean();
        w.valueForPercentage = o.has("ValueForPercentage") && !o.get("ValueForPercentage").isJsonNull() ? o.get("ValueForPercentage").getAsDouble() : null;
        w.visibleInPreLogin = !o.has("VisibleInPreLogin") || o.get("VisibleInPreLogin").getAsBoolean();
        w.visibleInSystemWidget = !o.has("VisibleInSystemWidget") || o.get("VisibleInSystemWidget").getAsBoolean();
    }

    private static JsonElement insertWidget(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Widget w = new BankData.Widget();
        fillWidget(data, call, w, call.body);
        synchronized (data) {
            BankData.Widget added = data.addWidget(call.session.customer);
            w.id = added.id;
            data.widgets(call.session.customer).set(data.widgets(call.session.customer).indexOf(added), w);
        }
        return widgetsJson(data, call.session.customer, call.session.profile);
    }

    private static BankData.Widget widget(BankData data, BankServer.Call call, JsonObject o) throws BankServer.Refusal {
        int id = o.has("Id") && !o.get("Id").isJsonNull() ? o.get("Id").getAsInt() : -1;
        for (BankData.Widget w : data.widgets(call.session.customer)) {
            if (w.id == id) return w;
        }
        throw new BankServer.Refusal("WDG:0003", "This widget does not exist.", true);
    }

    /** Stores the widgets sent, in the order sent. */
    private static JsonElement modifyWidgets(BankData data, BankServer.Call call) throws BankServer.Refusal {
        synchronized (data) {
            List<BankData.Widget> order = new java.util.ArrayList<>();
            for (JsonElement e : BankServer.array(call.body, "Widgets")) {
                BankData.Widget w = widget(data, call, e.getAsJsonObject());
                fillWidget(data, call, w, e.getAsJsonObject());
                order.add(w);
            }
            List<BankData.Widget> all = data.widgets(call.session.customer);
            all.removeAll(order);
            all.addAll(0, order);
        }
        return widgetsJson(data, call.session.customer, call.session.profile);
    }

    private static JsonElement deleteWidgets(BankData data, BankServer.Call call) throws BankServer.Refusal {
        synchronized (data) {
            List<BankData.Widget> gone = new java.util.ArrayList<>();
            for (JsonElement e : BankServer.array(call.body, "Widgets")) gone.add(widget(data, call, e.getAsJsonObject()));
            data.widgets(call.session.customer).removeAll(gone);
        }
        return widgetsJson(data, call.session.customer, call.session.profile);
    }

    // ---- contact information ----

    private static JsonObject address(String line1, String line2, String city, String province, String postalCode, String country) {
        return obj("AddressLine1", line1, "AddressLine2", line2, "City", city, "StateProvince", province, "PostalCode", postalCode, "CountryCode", country);
    }

    /** On a business profile, the contact details are the organisation's; else the customer's. */
    private static BankData.ContactInfo held(BankData data, BankServer.Call call) {
        return call.session.profile != null && call.session.profile.corporate
                ? data.organisationContactInfo(call.session.profile) : data.contactInfo(call.session.customer);
    }

    /** The customer's (or organisation's) address, phones and e-mail as the bank holds them, with the customer's own mobile and e-mail. */
    private static JsonElement contactInfo(BankData data, BankServer.Call call) {
        BankData.ContactInfo i = held(data, call);
        BankData.ContactInfo own = data.contactInfo(call.session.customer);
        synchronized (data) {
            JsonObject legal = address(i.address, i.addressLine2, i.city, i.province, i.postalCode, i.country);
            return obj("LegalAddress", legal, "IsSameAddress", i.mailing == null,
                    "MailingAddress", i.mailing == null ? legal : address(i.mailing[0], i.mailing[1], i.mailing[2], i.mailing[3], i.mailing[4], i.mailing[5]),
                    "MobilePhone", i.mobile, "MobilePhoneInd", i.mobileCountry, "HomePhone", i.phone, "HomePhoneInd", i.phoneCountry,
                    "WorkPhone", i.workPhone, "WorkPhoneInd", i.workPhoneCountry, "Email", i.email,
                    "PersonalMobilePhone", own.mobile, "PersonalMobilePhoneInd", own.mobileCountry, "PersonalEmail", own.email);
        }
    }

    /** A new e-mail or mobile number is taken only once the customer confirmed the code the bank sent to it. */
    private static String checkedContact(BankData data, BankData.Customer c, String sent, String held) throws BankServer.Refusal {
        if (sent == null || sent.isEmpty() || sent.equalsIgnoreCase(held)) return held;
        if (!data.isContactValidated(c, sent)) throw new BankServer.Refusal("CTI:0002", sent + " was not validated.", true);
        return sent;
    }

    /**
     * Stores the customer's (on a business profile, the organisation's) new address, phones and
     * e-mail; the organisation's e-mail and mobile need no code, the customer's own ones do.
     */
    private static JsonElement updateContactInfo(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Customer c = call.session.customer;
        BankData.ContactInfo i = held(data, call);
        boolean organisation = i != data.contactInfo(c);
        JsonObject legal = call.body.getAsJsonObject("LegalAddress");
        JsonObject mailing = call.body.getAsJsonObject("MailingAddress");
        if (legal == null || str(legal, "AddressLine1") == null || str(legal, "AddressLine1").trim().isEmpty() || str(legal, "City") == null) {
            throw new BankServer.Refusal("CTI:0001", "Give the address and the city.", true);
        }
        synchronized (data) {
            String email = organisation ? str(call.body, "Email") : checkedContact(data, c, str(call.body, "Email"), i.email);
            String mobile = organisation ? str(call.body, "MobilePhone") : checkedContact(data, c, str(call.body, "MobilePhone"), i.mobile);
            if (organisation) {
                BankData.ContactInfo own = data.contactInfo(c);
                own.email = checkedContact(data, c, str(call.body, "PersonalEmail"), own.email);
                String ownMobile = checkedContact(data, c, str(call.body, "PersonalMobilePhone"), own.mobile);
                if (!java.util.Objects.equals(ownMobile, own.mobile) && call.body.has("PersonalMobilePhoneInd")) own.mobileCountry = str(call.body, "PersonalMobilePhoneInd");
                own.mobile = ownMobile;
            }
            i.email = email;
            if (!java.util.Objects.equals(mobile, i.mobile) && call.body.has("MobilePhoneInd")) i.mobileCountry = str(call.body, "MobilePhoneInd");
            i.mobile = mobile;
            i.address = str(legal, "AddressLine1");
            i.addressLine2 = str(legal, "AddressLine2");
            i.city = str(legal, "City");
            i.province = str(legal, "StateProvince");
            i.postalCode = str(legal, "PostalCode");
            i.country = str(legal, "CountryCode");
            i.phone = str(call.body, "HomePhone");
            if (i.phone != null) i.phoneCountry = str(call.body, "HomePhoneInd");
            i.workPhone = str(call.body, "WorkPhone");
            if (i.workPhone != null) i.workPhoneCountry = str(call.body, "WorkPhoneInd");
            boolean same = !call.body.has("IsSameAddress") || call.body.get("IsSameAddress").getAsBoolean();
            i.mailing = same || mailing == null ? null : new String[]{str(mailing, "AddressLine1"), str(mailing, "AddressLine2"),
                    str(mailing, "City"), str(mailing, "StateProvince"), str(mailing, "PostalCode"), str(mailing, "CountryCode")};
        }
        return obj("Success", true, "Message", "Your contact information was updated.", "Items", new JsonArray());
    }

    /**
     * Without a code, sends a new code to the e-mail or mobile number; with one, checks it against the
     * code sent to that contact (a wrong code answers no success).
     */
    private static JsonElement validateContact(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        BankData data = bank.getData();
        String contact = str(call.body, "Contact");
        if (contact == null || contact.trim().isEmpty()) throw new BankServer.Refusal("CTI:0003", "Give the contact to validate.", true);
        String token = str(call.body, "Token");
        if (token == null) {
            data.sendContactCode(call.session.customer, contact.trim());
            return obj("Success", true, "Message", "A code was sent to " + contact.trim() + ".", "Items", new JsonArray());
        }
        BankData.ContactCheck check = data.contactCheck(call.session.customer);
        boolean valid = check != null && check.contact.equalsIgnoreCase(contact.trim())
                && bank.crypto.interactionSecretMatches(token, check.code, call.session.id);
        if (valid) data.contactValidated(call.session.customer, check.contact);
        return obj("Success", valid, "Message", valid ? "Validated." : "The code is not the one sent.", "Items", new JsonArray());
    }

    private static BankData.Favourite favourite(BankData data, BankServer.Call call, String id, boolean byOperation) throws BankServer.Refusal {
        for (BankData.Favourite f : data.favourites(call.session.customer)) {
            if ((byOperation ? f.operationId : f.id).equals(id)) return f;
        }
        throw new BankServer.Refusal("FAV:0001", "This favourite does not exist.", true);
    }

    /**
     * The operation that a favourite repeats: its kind, amount, currency and destination. An operation of the
     * chosen profile's products that no favourite repeats is answered with its own values.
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
                    "ContactDetailValues", DashboardHandlers.favouriteDetails(f), "ExtendedProperties", new JsonArray());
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

    /** Renames a favourite, shows or hides it, and keeps the picture given to it. */
    private static JsonElement updateFavourite(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Favourite f = favourite(data, call, str(call.body, "FavoritId"), false);
        String name = str(call.body, "Name");
        if (name == null || name.trim().isEmpty()) throw new BankServer.Refusal("FAV:0002", "Give the favourite a name.", true);
        synchronized (data) {
            f.name = name.trim();
            if (call.body.has("IsVisible") && !call.body.get("IsVisible").isJsonNull()) f.visible = call.body.get("IsVisible").getAsBoolean();
            if (call.body.has("Image") && !call.body.get("Image").isJsonNull()) f.image = str(call.body, "Image");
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
