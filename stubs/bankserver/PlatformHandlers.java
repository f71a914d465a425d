// Part of the stand-in bank (BankServer): the calls of the platform jobs (deep links, logout, bootstrap, push, the home-screen widget, the watches),
// answered over BankData.
package bankserver;

import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class PlatformHandlers {

    /** The credential type of a device's access code. */
    private static final int DEVICE_AUTHENTICATION = 34;
    /** The device models with which the app encrypts a password (see BankCrypto). */
    private static final String[] DEVICE_MODELS = {"ANDROIDPHONE", "ANDROIDTABLET"};

    private PlatformHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        // private/messaging/messageDetail is answered by DashboardHandlers, which hands a marketing
        // message's id on to messageDetail here
        // the device's access code (DEVICE_AUTHENTICATION), with which the widget and the watches sign in
        around(bank, "public/GetAliasAvailableCredentials", (call, plain) -> deviceCredentials(data, call, plain.handle(call)));
        around(bank, "public/login", (call, plain) -> plain.handle(signedLogin(bank, call, DEVICE_AUTHENTICATION)));
        route(bank, "public/widgets/getWidgets", call -> SettingsHandlers.widgetsJson(data, call.session.customer, call.session.profile));
        route(bank, "private/currentAccount/transactions", call -> currentAccountTransactions(data, call));
        // the watches' branches (near me): the bank's branches, as the core BranchesPresenter reads them
        bank.route("public/branches", BankServer.Access.PUBLIC, call -> branches(data));
    }

    private static JsonElement branches(BankData data) {
        JsonArray list = new JsonArray();
        for (BankData.Place p : data.branches()) {
            list.add(obj("BranchID", p.id, "Name", p.name, "Address", obj("Street", p.street, "City", p.city, "Country", "CA",
                    "ZipCode", p.postalCode), "Contacts", obj("Phone", p.phone, "Email", p.email),
                    "Coordinates", obj("Latitude", p.latitude, "Longitude", p.longitude), "WorkingPeriod", "Mon-Fri 9:00-17:00"));
        }
        return obj("Branches", list, "ExtendedProperties", new JsonArray());
    }

    /** How a path is answered around the way the bank answered it before. */
    interface Around {
        JsonElement handle(BankServer.Call call, BankServer.Handler plain) throws BankServer.Refusal;
    }

    static void around(BankServer bank, String path, Around around) {
        BankServer.Route plain = bank.routes.remove(path.toLowerCase(Locale.ROOT));
        bank.route(path, plain.access, call -> around.handle(call, plain.handler));
    }

    /** An alias whose device has an access code also signs in with it alone (a group of its own). */
    private static JsonElement deviceCredentials(BankData data, BankServer.Call call, JsonElement plain) {
        String alias = str(call.body, "AliasValue");
        if (data.deviceKey(alias != null ? alias : str(call.body, "Username"), call.deviceId) != null) {
            JsonArray device = new JsonArray();
            device.add(obj("AccessCodeTypeId", DEVICE_AUTHENTICATION, "AccessCodeTypeDescription", "Device",
                    "CredentialTypeId", DEVICE_AUTHENTICATION, "CredentialTypeDescription", "Device", "AccessCodeStatusId", 1,
                    "IsPrimary", 1, "Level", 1, "IsValid", true, "RequiresChallenge", false));
            plain.getAsJsonObject().getAsJsonArray("groupCredentials").add(obj("ListCredentials", device, "ExtendedProperties", new JsonArray()));
        }
        return plain;
    }

    /**
     * A sign-in with a key of the device (its access code, 34; its fingerprint, 30): what the device
     * signed (the type, the alias, the device id) must check against the key registered for that alias,
     * device and type; then it counts as the customer's own sign-in. A wrong or unregistered one is
     * refused as a wrong password is.
     */
    static BankServer.Call signedLogin(BankServer bank, BankServer.Call call, int type) throws BankServer.Refusal {
        BankData data = bank.getData();
        String alias = str(call.body, "Username");
        BankData.Customer c = data.customer(alias);
        for (JsonElement e : BankServer.array(call.body, "AuthCredentials")) {
            JsonObject credential = e.getAsJsonObject();
            if (!credential.has("AccessCodeTypeId") || credential.get("AccessCodeTypeId").isJsonNull()
                    || credential.get("AccessCodeTypeId").getAsInt() != type) continue;
            BankData.DeviceAccessCode code = c == null ? null : data.deviceAccessCode(c, call.deviceId, type);
            if (code == null || !signed(bank, code.securityKey, type + alias + call.deviceId, str(credential, "Password"), alias)) {
                throw new BankServer.Refusal(BankServer.WRONG_CREDENTIALS, "The alias or password is incorrect.", true);
            }
            credential.addProperty("AccessCodeTypeId", BankData.PASSWORD);
            credential.addProperty("Password", c.password);
        }
        return call;
    }

    /** Whether what was sent (encrypted as the app encrypts a password, or as it is) signs the text. */
    private static boolean signed(BankServer bank, String publicKey, String text, String sent, String alias) {
        if (sent == null) return false;
        boolean signed = signed(publicKey, text, sent);
        for (String model : DEVICE_MODELS) {
            signed |= signed(publicKey, text, bank.crypto.openInteractionSecret(sent, model + alias));
        }
        return signed;
    }

    private static boolean signed(String publicKey, String text, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
            Signature check = Signature.getInstance("SHA256withRSA");
            check.initVerify(key);
            check.update(text.getBytes(StandardCharsets.UTF_8));
            return check.verify(Base64.getMimeDecoder().decode(signature));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * A page ("PageIndex" from 1, "PageSize") of the account's transactions between the asked days
     * ("DateFrom", "DateTo"), newest first, each with the balance after it.
     */
    private static JsonElement currentAccountTransactions(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Product product = ProductHandlers.product(call, str(call.body, "AccountNumber"));
        String from = ProductHandlers.day(str(call.body, "DateFrom"));
        String to = ProductHandlers.day(str(call.body, "DateTo"));
        int size = call.body.has("PageSize") ? call.body.get("PageSize").getAsInt() : 10;
        int skip = (call.body.has("PageIndex") ? Math.max(call.body.get("PageIndex").getAsInt() - 1, 0) : 0) * size;
        JsonArray page = new JsonArray();
        synchronized (data) {
            List<BankData.Operation> ops = new ArrayList<>(product.operations);
            ops.sort((a, b) -> b.creationDate.compareTo(a.creationDate));
            BigDecimal balance = product.balance;
            for (BankData.Operation o : ops) {
                BigDecimal after = balance;
                balance = balance.add(o.value);
                String day = ProductHandlers.day(o.creationDate);
                if ((from != null && day.compareTo(from) < 0) || (to != null && day.compareTo(to) > 0)) continue;
                if (skip-- > 0 || page.size() >= size) continue;
                page.add(obj("AccountTransactionId", o.id, "TransactionalAccountNumber", product.number,
                        "DateTime", o.creationDate, "ValueDateTime", o.creationDate, "Description", o.description,
                        "Value", o.value.negate().toPlainString(), "Balance", after.toPlainString(), "Currency", o.currency));
            }
        }
        return obj("AccountTransactions", page, "Count", page.size(), "ExtendedProperties", new JsonArray());
    }

    private static void route(BankServer bank, String path, BankServer.Handler handler) {
        bank.route(path, BankServer.Access.ACTIVE, handler);
    }

    /** A message's details ("MessageId"); opening a marketing message (an intercept message) marks it read. */
    static JsonElement messageDetail(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.MarketingMessage m = null;
        try {
            m = data.readMarketingMessage(Integer.parseInt(str(call.body, "MessageId")));
        } catch (NumberFormatException e) {
            // not a number: no message of the bank has that id
        }
        if (m == null) throw new BankServer.Refusal("MSG:0001", "The message was not found.", true);
        return obj("MessageID", m.id, "Subject", m.subject, "Message", m.message, "MessageType", m.type,
                "MessageTypeID", m.typeId, "CreationDate", m.creationDate, "IsRead", true,
                "ExtendedProperties", new JsonArray());
    }
}
