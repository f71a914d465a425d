// Part of the stand-in bank (BankServer): the calls of the enrolment jobs (biometric login, consents, profiles, onboarding, first-time login, delegates, password and alias recovery),
// answered over BankData.
package bankserver;

import static bankserver.BankServer.array;
import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class EnrolmentHandlers {

    /** The credential type of a fingerprint's access code. */
    private static final int FINGERPRINT = 30;

    private EnrolmentHandlers() {
    }

    static void addRoutes(BankServer bank) {
        bank.route("public/custom/recoverUsername/validateContact", BankServer.Access.PUBLIC, call -> validateRecoverContact(bank, call));
        bank.route("public/custom/recoverUsername/aliasByContact", BankServer.Access.PUBLIC, call -> aliasesByContact(bank.getData(), call));
        bank.route("public/custom/recoverUsername/simulateLogin", BankServer.Access.PUBLIC, call -> recoverUsernameLogin(bank, call));
        bank.route("private/custom/passwordRecover/updateContactInfo", BankServer.Access.PUBLIC, call -> startPasswordRecovery(bank.getData(), call));
        bank.route("public/security/identityKeys", BankServer.Access.PUBLIC, call -> identityKeys(bank.getData()));
        bank.route("public/security/ValidateRecoverUser", BankServer.Access.PUBLIC, call -> validateRecoverUser(bank.getData(), call));
        bank.route("public/custom/emailToken/sendReset", BankServer.Access.PUBLIC, call -> sendResetToken(bank, call));
        bank.route("public/custom/emailToken/validateRecover", BankServer.Access.PUBLIC, call -> resetPassword(bank, call));
        bank.route("public/custom/firstTimeLogin/legacyLogin", BankServer.Access.PUBLIC, call -> cardLogin(bank, call));
        bank.route("public/custom/onboarding/legacyLogin", BankServer.Access.PUBLIC, call -> onboardingLogin(bank, call));
        bank.route("public/custom/firstTimeLogin/verifyAlias", BankServer.Access.PUBLIC, call -> verifyAlias(bank.getData(), call));
        bank.route("public/custom/firstTimeLogin/registerUser", BankServer.Access.PUBLIC, call -> registerCard(bank, call));
        bank.route("public/custom/validateContact/email", BankServer.Access.PUBLIC, call -> result(bank.getData().contactConfirmed(str(call.body, "Email")), null));
        bank.route("public/custom/validateContact/mobile", BankServer.Access.PUBLIC, call -> result(bank.getData().contactConfirmed(str(call.body, "Number")), null));
        bank.route("public/custom/validateContact/contact", BankServer.Access.PUBLIC, call -> validateContact(bank, call));
        bank.route("public/Consent/getConsents", BankServer.Access.PUBLIC, call -> consents(bank.getData(), null, str(call.body, "DefaultArea")));
        bank.route("private/Consent/getConsents", BankServer.Access.SESSION, call -> consents(bank.getData(), call.session.customer, str(call.body, "DefaultArea")));
        bank.route("public/custom/emailToken/sendAnonymous", BankServer.Access.SESSION, call -> obj("EmailAddress", mailTo(bank, call)));
        bank.route("public/custom/firstTimeLogin/registerDelegate", BankServer.Access.SESSION, call -> registerDelegate(bank, call));
        bank.route("private/Consent/Insert", BankServer.Access.SESSION, call -> answerConsents(bank.getData(), call));
        bank.route("private/custom/firstTimeLogin/userCredentials", BankServer.Access.SESSION, call -> delegateContacts(bank.getData(), call));
        // a fingerprint's sign-in, checked before public/login goes on as it did
        PlatformHandlers.around(bank, "public/login", (call, plain) -> plain.handle(PlatformHandlers.signedLogin(bank, call, FINGERPRINT)));
    }

    // ---- consents ----

    /** The bank's consents of an area, each marked accepted when this customer (if signed in) accepted it. */
    private static JsonElement consents(BankData data, BankData.Customer customer, String area) {
        JsonArray list = new JsonArray();
        int sequence = 0;
        for (BankData.Consent k : data.consents(area)) {
            list.add(obj("ConsentId", k.id, "VersionId", k.version, "Description", k.description,
                    "Content", obj("Language", "en", "Content", k.content, "AcceptContent", "Accept", "DeclineContent", "Decline"),
                    "IsMandatory", k.mandatory, "Accepted", customer != null && data.consentAccepted(customer, k),
                    "Sequence", ++sequence, "ConsentTypeId", 1));
        }
        return obj("ListConsents", list, "ExtendedProperties", new JsonArray());
    }

    /** Stores the customer's answers; an unknown consent, or a mandatory one declined, is refused. */
    private static JsonElement answerConsents(BankData data, BankServer.Call call) throws BankServer.Refusal {
        JsonArray answers = array(call.body, "Consents");
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            BankData.Consent k = data.consent(a.get("ConsentId").getAsInt(), a.get("VersionId").getAsInt());
            if (k == null) throw new BankServer.Refusal("APP:0041", "This consent is no longer offered.", true);
            if (k.mandatory && !a.get("Accepted").getAsBoolean()) {
                throw new BankServer.Refusal("APP:0040", "Accept the " + k.description + " to go on.", true);
            }
        }
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            data.answerConsent(call.session.customer, data.consent(a.get("ConsentId").getAsInt(), a.get("VersionId").getAsInt()),
                    a.get("Accepted").getAsBoolean());
        }
        return new JsonPrimitive(true);
    }

    // ---- first-time login ----

    /**
     * The card's number and access code (sealed with the anonymous session's id) sign the session
     * in to that card; the holder's name and party come back. A wrong code is refused.
     */
    private static JsonElement cardLogin(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        String session = anonymousSession(call);
        String pan = bank.crypto.openInteractionSecret(str(call.body, "Pan"), session);
        String pac = bank.crypto.openInteractionSecret(str(call.body, "Pac"), session);
        BankData.Card card = bank.getData().cardLogin(session, pan, pac, null);
        if (card == null) return result(false, "The card number or access code is incorrect.");
        return holder(card);
    }

    /**
     * The onboarding's sign-in: the debit card's number (sealed with the anonymous session's id)
     * and its holder's date of birth, with a contact confirmed by its code. A wrong date is refused.
     */
    private static JsonElement onboardingLogin(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        String session = anonymousSession(call);
        String email = str(call.body, "Email");
        if (!bank.getData().contactConfirmed(email != null && !email.isBlank() ? email : str(call.body, "MobileNumber"))) {
            return result(false, "Confirm your contact first.");
        }
        String pan = bank.crypto.openInteractionSecret(str(call.body, "Pan"), session);
        BankData.Card card = bank.getData().cardLogin(session, pan, null, str(call.body, "DateOfBirth"));
        if (card == null) return result(false, "The card number or date of birth is incorrect.");
        return holder(card);
    }

    private static JsonElement holder(BankData.Card card) {
        JsonArray items = new JsonArray();
        items.add(obj("Description", "ClientName", "Value", card.holder));
        items.add(obj("Description", "PartyId", "Value", card.partyId));
        return obj("Success", true, "Message", null, "Items", items);
    }

    /**
     * The alias travels in the URL's query, which the stand-in's calls do not hold: only the
     * card's sign-in is checked here, and a taken alias is refused when the customer is registered.
     */
    private static JsonElement verifyAlias(BankData data, BankServer.Call call) throws BankServer.Refusal {
        if (data.cardOfSession(anonymousSession(call)) == null) throw new BankServer.Refusal("APP:0032", "Start again.", true);
        return result(true, null);
    }

    /** The card's holder becomes a customer with the alias, password (sealed) and confirmed contact. */
    private static JsonElement registerCard(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        BankData data = bank.getData();
        String session = anonymousSession(call);
        BankData.Card card = data.cardOfSession(session);
        if (card == null || !card.pan.equals(bank.crypto.openInteractionSecret(str(call.body, "Pan"), session))) {
            throw new BankServer.Refusal("APP:0032", "Start again.", true);
        }
        String email = str(call.body, "Email");
        String mobile = str(call.body, "PhoneNumber");
        if (!data.contactConfirmed(email != null ? email : mobile)) return result(false, "Confirm your contact first.");
        String password = bank.crypto.openInteractionSecret(str(call.body, "EncryptedPassword"), session);
        if (data.registerCard(card, str(call.body, "Alias"), password, email, mobile) == null) return result(false, "This username is taken.");
        return result(true, null);
    }

    /** Without a code, sends one to the contact; with one (sealed with the session's id), confirms the contact when it is the code sent. */
    private static JsonElement validateContact(BankServer bank, BankServer.Call call) {
        BankData data = bank.getData();
        String contact = str(call.body, "Contact");
        String token = str(call.body, "Token");
        if (contact == null || contact.isBlank()) return result(false, "Enter a contact.");
        if (token == null) {
            data.sendContactCode(contact);
            return result(true, null);
        }
        return result(data.confirmContact(contact, bank.crypto.openInteractionSecret(token, cookie(call))), null);
    }

    /** E-mails a code to the signed-in delegate; answers with its address. */
    private static String mailTo(BankServer bank, BankServer.Call call) {
        bank.getData().newEmailToken(call.session);
        return call.session.customer.email;
    }

    /** Where the signed-in delegate's codes go: the e-mail address and mobile number the bank holds. */
    private static JsonElement delegateContacts(BankData data, BankServer.Call call) {
        synchronized (data) {
            return obj("mailEmail", call.session.customer.email, "mainMobilePhone", call.session.customer.mobileNumber);
        }
    }

    /**
     * The delegate's OTP (SMS or e-mail, sealed with the session's id) and new password activate it;
     * a wrong code, or an old access code other than its temporary password, changes nothing (no old
     * code comes after the identity server's sign-in, which checked that password).
     */
    private static JsonElement registerDelegate(BankServer bank, BankServer.Call call) {
        BankData.Session s = call.session;
        if (!s.customer.alias.equalsIgnoreCase(str(call.body, "Alias"))) return result(false, "Start again.");
        String oldCode = str(call.body, "OldAcessCode");
        synchronized (bank.getData()) {
            if (oldCode != null && !bank.crypto.interactionSecretMatches(oldCode, s.customer.password, s.id)) {
                return result(false, "Your temporary password is incorrect.");
            }
        }
        boolean byEmail = call.body.get("TokenId").getAsInt() == BankData.EMAIL_TOKEN;
        String code = bank.crypto.openInteractionSecret(str(call.body, "Token"), s.id);
        String password = bank.crypto.openInteractionSecret(str(call.body, "NewAcessCode"), s.id);
        return result(bank.getData().activateDelegate(s, byEmail, code, password), "The code is incorrect.");
    }

    private static String anonymousSession(BankServer.Call call) throws BankServer.Refusal {
        String session = cookie(call);
        if (session == null) throw new BankServer.Refusal("APP:0032", "Start again.", true);
        return session;
    }

    private static JsonObject result(boolean success, String message) {
        return obj("Success", success, "Message", message, "Items", new JsonArray());
    }

    // ---- password recovery ----

    /**
     * The first call of a password recovery, made before any login: the bank opens an anonymous
     * session for it (whose id the app then seals its secrets with).
     */
    private static JsonElement startPasswordRecovery(BankData data, BankServer.Call call) {
        BankData.Session anonymous = new BankData.Session();
        call.startedSession = anonymous;
        data.startPasswordRecovery(anonymous.id);
        return obj("Success", true, "Items", new JsonArray());
    }

    private static JsonElement identityKeys(BankData data) {
        JsonArray keys = new JsonArray();
        synchronized (data) {
            for (String[] k : data.recoveryIdentityKeys) keys.add(obj("Key", k[0], "Value", k[1]));
        }
        return obj("IdentityKeys", keys);
    }

    /** True when the alias belongs to a customer reached at the contact given; the recovery keeps them. */
    private static JsonElement validateRecoverUser(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.PasswordRecovery r = data.passwordRecovery(cookie(call));
        if (r == null) throw new BankServer.Refusal("APP:0032", "Start the recovery again.", true);
        JsonObject recoverData = call.body.has("RecoverData") ? call.body.getAsJsonObject("RecoverData") : new JsonObject();
        BankData.Customer c = data.customer(str(recoverData, "Alias"));
        JsonArray items = array(recoverData, "Items");
        JsonObject item = items.size() > 0 ? items.get(0).getAsJsonObject() : new JsonObject();
        boolean reached = data.reachesCustomer(c, str(item, "IdentityKey"), str(item, "IdentityValue"));
        synchronized (data) {
            r.alias = reached ? c.alias : null;
            r.identityKey = reached ? str(item, "IdentityKey") : null;
            r.identityValue = reached ? str(item, "IdentityValue").trim() : null;
            r.token = null;
        }
        return new JsonPrimitive(reached);
    }

    /** E-mails a reset code to the validated contact, which the app sends sealed with the session's id. */
    private static JsonElement sendResetToken(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        BankData.PasswordRecovery r = validatedRecovery(bank.getData(), call);
        if (!bank.crypto.interactionSecretMatches(str(call.body, "InteractionValue"), r.identityValue, r.id)) {
            throw new BankServer.Refusal("APP:0033", "This contact was not validated.", true);
        }
        bank.getData().newRecoveryToken(r);
        return obj("Success", true);
    }

    /** With the e-mailed code, sets the new password (both sealed with the session's id); a wrong code changes nothing. */
    private static JsonElement resetPassword(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        BankData data = bank.getData();
        BankData.PasswordRecovery r = validatedRecovery(data, call);
        if (r.token == null || !bank.crypto.interactionSecretMatches(str(call.body, "Token"), r.token, r.id)) {
            return obj("Success", false, "Message", "The code is incorrect.", "Items", new JsonArray());
        }
        String password = bank.crypto.openInteractionSecret(str(call.body, "NewAccessCode"), r.id);
        if (password == null || password.isEmpty()) throw new BankServer.Refusal("SEC:0010", "The request could not be read.", false);
        data.setPassword(data.customer(r.alias), password);
        synchronized (data) {
            r.token = null;
        }
        return obj("Success", true, "Message", "Your password was changed.", "Items", new JsonArray());
    }

    private static BankData.PasswordRecovery validatedRecovery(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.PasswordRecovery r = data.passwordRecovery(cookie(call));
        if (r == null || r.alias == null) throw new BankServer.Refusal("APP:0032", "Start the recovery again.", true);
        return r;
    }

    // ---- username recovery ----

    /**
     * Sends a code to the contact of a known customer, in an anonymous session that the bank opens
     * for the recovery; the app checks the code typed against the one returned, sealed as the app
     * seals it with that session's id. An unknown contact is refused.
     */
    private static JsonElement validateRecoverContact(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        String contact = str(call.body, "Contact");
        if (bank.getData().customersByContact(contact).isEmpty()) {
            throw new BankServer.Refusal("APP:0030", "We found no customer with this contact.", true);
        }
        BankData.Session anonymous = new BankData.Session();
        call.startedSession = anonymous;
        BankData.AliasRecovery r = bank.getData().startAliasRecovery(anonymous.id, contact);
        return obj("EncryptedToken", bank.crypto.sealWithAppText(anonymous.id, r.code), "Time", 5);
    }

    /** The aliases of the customers with the recovery's contact. */
    private static JsonElement aliasesByContact(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.AliasRecovery r = recovery(data, call);
        if (!r.contact.equalsIgnoreCase(String.valueOf(str(call.body, "Contact")).trim())) {
            throw new BankServer.Refusal("APP:0031", "Confirm this contact first.", true);
        }
        JsonArray aliases = new JsonArray();
        for (BankData.Customer c : data.customersByContact(r.contact)) {
            aliases.add(obj("AliasValue", c.alias, "AliasValueObfuscated", obfuscate(c.alias)));
        }
        return obj("Collection", aliases);
    }

    /**
     * Checks the password of the chosen alias (sealed with the recovery's session id) and sends the
     * alias to the recovery's contact.
     */
    private static JsonElement recoverUsernameLogin(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        BankData data = bank.getData();
        BankData.AliasRecovery r = recovery(data, call);
        String alias = str(call.body, "Alias");
        BankData.Customer customer = null;
        for (BankData.Customer c : data.customersByContact(r.contact)) {
            if (c.alias.equalsIgnoreCase(String.valueOf(alias))) customer = c;
        }
        JsonArray credentials = array(call.body, "Credentials");
        boolean valid = customer != null && credentials.size() > 0;
        for (JsonElement e : credentials) {
            valid = valid && bank.crypto.interactionSecretMatches(str(e.getAsJsonObject(), "Password"), customer.password, r.id);
        }
        if (!valid) throw new BankServer.Refusal(BankServer.WRONG_CREDENTIALS, "The password is incorrect.", true);
        synchronized (data) {
            r.sentAlias = customer.alias;
        }
        data.sendToContact(r.contact, "Your username is " + customer.alias);
        return obj("Success", true, "Message", "Your username was sent to " + r.contact + ".", "Items", new JsonArray());
    }

    private static BankData.AliasRecovery recovery(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.AliasRecovery r = data.aliasRecovery(cookie(call));
        if (r == null) throw new BankServer.Refusal("APP:0032", "Start the recovery again.", true);
        return r;
    }

    /** "jordan" → "jo**an": the first and last two letters shown. */
    private static String obfuscate(String alias) {
        if (alias.length() <= 4) return alias.charAt(0) + "***";
        return alias.substring(0, 2) + "*".repeat(alias.length() - 4) + alias.substring(alias.length() - 2);
    }

    private static String cookie(BankServer.Call call) {
        String header = BankServer.header(call, "Cookie");
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(BankServer.SESSION_COOKIE) && !kv[1].isEmpty()) return kv[1];
        }
        return null;
    }
}
