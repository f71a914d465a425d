// Stand-in for the bank's backend (its HTTP API): a small server on 127.0.0.1 that answers the app's
// ApiService calls of the start and the login with the JSON of the app's DTOs (PascalCase keys, the
// envelope {"Status":"Ok","Result":...} or {"Status":"Nok","Error":{...}}), over the data in
// BankData. The session is the cookie ITS_MTS_SESSION_ID that the login sets and the app's cookie jar
// sends back; bodies sent through the app's encrypted endpoint ({"Data":...}) are opened and the
// reply sealed the same way (BankCrypto). Its identity server (the OAuth login) answers under /ids
// (IdentityServer).
package bankserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BankServer {

    public static final String SESSION_COOKIE = "ITS_MTS_SESSION_ID";
    public static final String NO_SESSION = "COR:0002";
    public static final String WRONG_CREDENTIALS = "SEC:0001";
    public static final String WRONG_SMS_CODE = "SEC:0002";
    public static final String WRONG_ACCESS_TOKEN = "SEC:0003";
    public static final String SECOND_FACTOR_MISSING = "SEC:0004";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Who may call a route: anyone, a started session (SMS may be pending), or a full session. */
    enum Access { PUBLIC, SESSION, ACTIVE }

    interface Handler {
        JsonElement handle(Call call) throws Refusal;
    }

    static final class Route {
        final Access access;
        final Handler handler;

        Route(Access access, Handler handler) {
            this.access = access;
            this.handler = handler;
        }
    }

    /** A request being answered. */
    static final class Call {
        String path;
        String query;
        JsonObject body;
        Map<String, List<String>> headers;
        String deviceId;
        BankData.Session session;
        BankData.Session startedSession;
        boolean endSession;
    }

    /** A refused request: becomes {"Status":"Nok","Error":{...}} with HTTP 200, as the bank answers. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;
        final boolean visibleToHuman;

        Refusal(String code, String message, boolean visibleToHuman) {
            super(message);
            this.code = code;
            this.visibleToHuman = visibleToHuman;
        }
    }

    private final BankData data;
    final BankCrypto crypto;
    private final int requestedPort;
    final Map<String, Route> routes = new HashMap<>();
    private final IdentityServer identity;
    private HttpServer server;
    private ExecutorService executor;
    private boolean verbose;

    /**
     * @param port        the port on 127.0.0.1; 0 takes any free port (see getPort)
     * @param appText     the app's CoreApplicationClass.getAppText(), to check passwords that the app
     *                    encrypts; null accepts only passwords sent as typed
     * @param bodyKeyText the app's CoreApplicationClass.getAppEncryptKeyText(), to open encrypted
     *                    bodies; null refuses them
     */
    public BankServer(BankData data, int port, String appText, String bodyKeyText) {
        this.data = data;
        this.requestedPort = port;
        this.crypto = new BankCrypto(appText, bodyKeyText);
        this.identity = new IdentityServer(data, this::getBaseUrl);
        addRoutes();
    }

    /** The sample bank on that port, with the keys from the properties bankserver.appText and bankserver.bodyKey. */
    public BankServer(int port) {
        this(BankData.sample(), port, System.getProperty("bankserver.appText"), System.getProperty("bankserver.bodyKey"));
    }

    /** The sample bank on the port of the property bankserver.port (0, any free port, when unset). */
    public BankServer() {
        this(Integer.getInteger("bankserver.port", 0));
    }

    public BankData getData() {
        return data;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "bankserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::answer);
        server.createContext(IdentityServer.PATH, identity::answer);
        server.start();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The port it listens on (the one chosen when started with port 0); -1 when stopped. */
    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** What the app's project endpoint must be set to: http://127.0.0.1:port (no trailing slash). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** What the app's identity-server setting (its OAuth login) must be set to. */
    public String getIdentityUrl() {
        return identity.issuer();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("bankserver.port", 8080);
        BankServer bank = new BankServer(port);
        bank.setVerbose(true);
        bank.start();
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            bank.stop();
            stopped.countDown();
        }));
        System.out.println("Bank stand-in listening on " + bank.getBaseUrl() + ", identity server " + bank.getIdentityUrl()
                + " (customers: demo / Demo1234, jordan / Jordan5678 with an SMS code)");
        stopped.await();
    }

    // ---- routes ----

    private void addRoutes() {
        route("public/getSecurityConfigurations", Access.PUBLIC, this::securityConfigurations);
        route("public/latestUpdateNotes", Access.PUBLIC, this::latestUpdateNotes);
        route("public/content", Access.PUBLIC, this::content);
        route("public/contentByGroup", Access.PUBLIC, this::contentGroup);
        route("public/LogMultipleRequests", Access.PUBLIC, this::logRequests);
        route("public/GetAliasAvailableCredentials", Access.PUBLIC, this::aliasCredentials);
        route("public/custom/login/loginType", Access.PUBLIC, this::loginType);
        route("public/login", Access.PUBLIC, this::login);
        route("public/loginToken", Access.PUBLIC, this::loginToken);
        route("private/transaction/sendSMSToken", Access.SESSION, this::sendSmsToken);
        route("public/TwoFactorAuthentication", Access.SESSION, this::twoFactorAuthentication);
        route("public/selectProfile", Access.ACTIVE, this::selectProfile);
        route("private/allTransactionConfiguration", Access.ACTIVE, this::transactionConfiguration);
        route("private/customer/currencies", Access.ACTIVE, this::currencies);
        // private/customer/getCustomerProducts: ProductHandlers
        route("private/customer/logout", Access.PUBLIC, this::logout);
        route("private/custom/coreDate", Access.ACTIVE, this::coreDate);
        route("private/custom/transactionRules", Access.ACTIVE, this::transactionRules);
        route("private/custom/messaging/marketingMessages", Access.ACTIVE, this::marketingMessages);
        route("private/ProductSubscription/pendingProcesses", Access.ACTIVE, this::pendingProcesses);
        route("private/messaging/messageNewCount", Access.ACTIVE, this::messageNewCount);
        route("private/favorits/customerImage", Access.ACTIVE, this::customerImage);
        route("private/favorits/insertCustomerImage", Access.ACTIVE, this::insertCustomerImage);
        route("private/favorits/customerFavorits", Access.ACTIVE, this::customerFavourites);
        route("private/operations/customLastOperations", Access.ACTIVE, this::lastOperations);
        route("public/CampaignContent", Access.PUBLIC, this::campaignContent);
        route("public/custom/genericTables", Access.PUBLIC, this::genericTable);
        route("private/adaptiveAuthentication", Access.ACTIVE, this::adaptiveAuthentication);
        // each area of jobs answers its own calls
        PlatformHandlers.addRoutes(this);
        PublicAreaHandlers.addRoutes(this);
        EnrolmentHandlers.addRoutes(this);
        DashboardHandlers.addRoutes(this);
        ProductHandlers.addRoutes(this);
        PaymentHandlers.addRoutes(this);
        ETransferHandlers.addRoutes(this);
        SettingsHandlers.addRoutes(this);
        DocumentHandlers.addRoutes(this);
    }

    /** Each path is answered in one place; a second handler for it is a mistake of the areas' classes. */
    void route(String path, Access access, Handler handler) {
        if (routes.putIfAbsent(path.toLowerCase(Locale.ROOT), new Route(access, handler)) != null) {
            throw new IllegalStateException("Two handlers for " + path);
        }
    }

    private JsonElement securityConfigurations(Call call) {
        synchronized (data) {
            return obj("MultiStepEnable", data.multiStepEnabled,
                    "questionsEnable", data.questionsEnabled,
                    "questionsNumberGroups", data.questionsNumberGroups,
                    "questionsNumber", data.questionsNumber,
                    "QuestionsPasswordRecoveryEnable", data.questionsPasswordRecoveryEnabled,
                    "imagesEnable", data.imagesEnabled,
                    "imagesCaptionEnable", data.imagesCaptionEnabled,
                    "ImagesMinRequired", data.imagesMinRequired,
                    "ExtendedProperties", new JsonArray());
        }
    }

    private JsonElement latestUpdateNotes(Call call) throws Refusal {
        BankData.Release r = data.latestRelease();
        if (r == null) throw new Refusal("APP:0020", "There are no release notes.", false);
        JsonArray notes = new JsonArray();
        for (String[] n : r.notes) {
            notes.add(obj("Title", n[0], "Description", n[1], "IsPreview", "false"));
        }
        return obj("Title", r.title, "Date", r.date, "Number", r.number, "IsMandatory", r.mandatory,
                "ReleaseNotes", notes, "AndroidDownloadLink", r.androidLink, "Count", data.releaseCount(),
                "ExtendedProperties", new JsonArray());
    }

    private JsonElement content(Call call) throws Refusal {
        BankData.Content c = data.content(str(call.body, "ContentModule"), str(call.body, "ContentKey"));
        if (c == null) throw new Refusal("CMS:0001", "The content was not found.", false);
        return contentJson(c);
    }

    private JsonElement contentGroup(Call call) {
        JsonArray items = new JsonArray();
        for (BankData.Content c : data.contentGroup(str(call.body, "ContentModule"))) {
            items.add(contentJson(c));
        }
        return obj("Content", items, "ExtendedProperties", new JsonArray());
    }

    private JsonObject contentJson(BankData.Content c) {
        return obj("ContentId", c.key, "Title", c.title, "Description", c.description, "Link", c.link,
                "ValueAsHtml", c.html, "ValueAsText", c.text,
                "ContentImage", obj("Url", obj("Large", absolute(c.imageLarge), "Portrait", absolute(c.imagePortrait))),
                "ExtendedProperties", new JsonArray());
    }

    private String absolute(String path) {
        return path != null && path.startsWith("/") ? getBaseUrl() + path : path;
    }

    private JsonElement logRequests(Call call) {
        for (JsonElement e : array(call.body, "LogRequests")) {
            if (e.isJsonObject()) {
                data.addLog(call.deviceId, str(e.getAsJsonObject(), "LogType"), str(e.getAsJsonObject(), "LogEntry"));
            }
        }
        return obj("OperationResult", true, "ExtendedProperties", new JsonArray());
    }

    /** The credentials the alias signs in with; an unknown alias gets the usual ones, so none is revealed. */
    private JsonElement aliasCredentials(Call call) {
        if (call.session == null) call.startedSession = new BankData.Session(); // the anonymous interaction a first-time login or onboarding seals its secrets with
        String alias = str(call.body, "AliasValue");
        BankData.Customer c = data.customer(alias != null ? alias : str(call.body, "Username"));
        JsonArray list = new JsonArray();
        list.add(credential(BankData.PASSWORD, "Password", 1));
        if (c != null && c.smsRequired) {
            list.add(credential(BankData.SMS, "SMS token", 2));
        }
        JsonArray groups = new JsonArray();
        groups.add(obj("ListCredentials", list, "ExtendedProperties", new JsonArray()));
        return obj("groupCredentials", groups, "ExtendedProperties", new JsonArray());
    }

    /**
     * The sign-in flow of an alias: 0, the usual one (a customer's alias, or one the bank does not
     * know); a card's number with no alias yet: 1, its first-time login (it has an access code), or
     * 2, its onboarding (it has none); 3 and 4 the same for a small business's card.
     */
    private JsonElement loginType(Call call) {
        String alias = str(call.body, "Alias");
        BankData.Card card = alias == null || data.customer(alias) != null ? null : data.unregisteredCard(alias.trim());
        int type = card == null ? 0 : (card.pac != null ? 1 : 2) + (card.smallBusiness ? 2 : 0);
        return obj("LoginType", type, "ExtendedProperties", new JsonArray());
    }

    private static JsonObject credential(int type, String description, int level) {
        return obj("UserAccessCodeId", UUID.randomUUID().toString(), "AccessCodeTypeId", type,
                "AccessCodeTypeDescription", description, "AccessCodeStatusId", 1,
                "CredentialTypeId", type, "CredentialTypeDescription", description,
                "IsPrimary", 1, "Level", level, "IsValid", true, "RequiresChallenge", false);
    }

    private JsonElement login(Call call) throws Refusal {
        String alias = str(call.body, "Username");
        BankData.Customer c = data.customer(alias);
        JsonArray credentials = array(call.body, "AuthCredentials");
        boolean valid = c != null && credentials.size() > 0;
        for (JsonElement e : credentials) {
            JsonObject credential = e.getAsJsonObject();
            Integer type = credential.has("AccessCodeTypeId") && !credential.get("AccessCodeTypeId").isJsonNull()
                    ? credential.get("AccessCodeTypeId").getAsInt() : null;
            boolean passwordType = type == null || type == BankData.PASSWORD || type == BankData.PIN;
            valid = valid && passwordType && crypto.passwordMatches(str(credential, "Password"), c.password, alias);
        }
        if (!valid) throw new Refusal(WRONG_CREDENTIALS, "The alias or password is incorrect.", true);
        return startSession(call, c);
    }

    /** The OAuth sign-in: the identity server's access token, sent as "Authorization: Bearer <token>". */
    private JsonElement loginToken(Call call) throws Refusal {
        BankData.Customer c = data.customerForAccessToken(IdentityServer.bearerToken(header(call, "Authorization")));
        if (c == null) throw new Refusal(WRONG_ACCESS_TOKEN, "Your sign-in is no longer valid. Please sign in again.", true);
        JsonElement reply = startSession(call, c);
        synchronized (data) {
            call.startedSession.secondFactorDone = true; // the identity server has signed the customer in
        }
        return reply;
    }

    /** The date a profile never used before carries (the app shows "-" for it). */
    private static final String NEVER = "0001-01-01T00:00:00";

    private JsonElement startSession(Call call, BankData.Customer c) {
        String previousAccess = c.lastAccess;
        BankData.Session s = data.startSession(c, call.deviceId);
        call.startedSession = s;
        JsonArray accessCodes = accessCodes(s);
        JsonArray profiles = new JsonArray();
        for (BankData.Profile p : c.profiles) {
            profiles.add(obj("CustomerId", p.customerId, "ContractNumber", p.contractNumber,
                    "CustomerDataId", p.customerDataId, "Name", p.name, "SourceId", 1, "SegmentId", p.corporate ? 2 : 1,
                    "LastAccessDate", p.lastAccess == null ? NEVER : p.lastAccess, "LastAccessChannelDescription", p.lastAccess == null ? null : "Mobile"));
        }
        return obj("AccessCodeTypes", accessCodes, "SessionId", s.id,
                "CustomerId", c.profiles.isEmpty() ? c.alias : String.valueOf(c.profiles.get(0).customerId),
                "LastSignInData", previousAccess, "Name", c.name, "NeedApproval", false, "NeedsActivation", c.needsActivation,
                "Token", s.id, "UserType", obj("AliasType", 1, "Corporate", c.corporate), "WasMigrated", false,
                "HasSecurityQuestions", false, "UserProfiles", profiles, "Menus", menusJson(data.menus()),
                "PendingTasks", obj("RequiresActivation", c.needsActivation, "RequiresApproval", false,
                        "RequiresSecurityQuestionsDefinition", false, "RequiresCredentialUpdate", false,
                        "RequiresConsentsApproval", !data.pendingConsents(c).isEmpty()),
                "ExtendedProperties", new JsonArray());
    }

    private static JsonArray menusJson(List<BankData.Menu> menus) {
        JsonArray a = new JsonArray();
        for (BankData.Menu m : menus) {
            a.add(obj("Description", m.description, "Icon", m.icon, "Url", m.url, "Order", m.order,
                    "SubMenus", menusJson(m.subMenus)));
        }
        return a;
    }

    private JsonElement sendSmsToken(Call call) {
        String code = data.newSmsCode(call.session);
        String mobile = call.session.customer.mobileNumber;
        String masked = mobile == null || mobile.length() < 4 ? mobile : "*******" + mobile.substring(mobile.length() - 4);
        if (verbose) System.out.println("SMS to " + mobile + ": your code is " + code);
        return obj("MobileNumber", masked, "SMSMessage", "We sent a code to " + masked + ".",
                "TokenId", UUID.randomUUID().toString(), "ExtendedProperties", new JsonArray());
    }

    private JsonElement twoFactorAuthentication(Call call) throws Refusal {
        BankData.Session s = call.session;
        synchronized (data) {
            boolean valid = s.smsCode != null;
            for (JsonElement e : array(call.body, "AuthCredentials")) {
                valid = valid && crypto.interactionSecretMatches(str(e.getAsJsonObject(), "Password"), s.smsCode, s.id);
            }
            if (!valid || array(call.body, "AuthCredentials").size() == 0) {
                throw new Refusal(WRONG_SMS_CODE, "The code is incorrect.", true);
            }
            s.smsCode = null;
            s.secondFactorDone = true;
        }
        return GSON.toJsonTree(true);
    }

    /** The codes the session's customer signs in with: the password, the SMS code, and those the session's device registered (the fingerprint). */
    private JsonArray accessCodes(BankData.Session s) {
        JsonArray accessCodes = new JsonArray();
        accessCodes.add(obj("AccessCodeTypeId", BankData.PASSWORD, "AccessCodeStatusId", 1));
        if (s.customer.smsRequired) accessCodes.add(obj("AccessCodeTypeId", BankData.SMS, "AccessCodeStatusId", 1));
        synchronized (data) {
            for (BankData.DeviceAccessCode a : data.deviceAccessCodes) {
                if (a.customer == s.customer && a.deviceId.equals(s.deviceId)) accessCodes.add(obj("AccessCodeTypeId", a.type, "AccessCodeStatusId", 1));
            }
        }
        return accessCodes;
    }

    private JsonElement selectProfile(Call call) throws Refusal {
        BankData.Session s = call.session;
        String contract = str(call.body, "ContractNumber");
        BankData.Profile p = null;
        for (BankData.Profile candidate : s.customer.profiles) {
            if (candidate.contractNumber.equals(contract)) p = candidate;
        }
        if (p == null) throw new Refusal("APP:0010", "This profile is not available.", true);
        String previousAccess;
        synchronized (data) {
            previousAccess = p.lastAccess;
            p.lastAccess = BankData.now();
            s.profile = p;
        }
        JsonArray ids = new JsonArray();
        for (BankData.TransactionConfig t : data.transactionConfigs()) {
            if (t.enabled) ids.add(t.id);
        }
        JsonArray accounts = new JsonArray();
        BankData.Product main = null;
        for (BankData.Product product : p.products) {
            if (product.isDefault) main = product;
            if (product.type == BankData.CURRENT_ACCOUNT || product.type == BankData.SAVING_ACCOUNT) {
                accounts.add(obj("AccountNumber", product.number, "IsIncluded", true, "IsMain", product.isDefault,
                        "AccountFilters", obj("Items", new JsonArray())));
            }
        }
        return obj("AccessCodeTypes", accessCodes(s), "ConfigIds", ids, "OperationsIds", ids,
                "ExtendedProperties", new JsonArray(),
                "Accounts", obj("Accounts", accounts, "AllowNewAccounts", true),
                "CorporateName", p.corporate ? p.name : null, "CustomerId", String.valueOf(p.customerId),
                "DefaultAccount", main == null ? null : main.number,
                "DefaultAccountCurrency", main == null ? null : main.currency,
                "InteractionId", s.id, "LastSignonData", previousAccess, "Name", p.name, "Token", s.id,
                "TotalMessages", s.customer.messages.size(), "UnreadMessages", data.unreadMessages(s.customer),
                "UserType", obj("AliasType", 1, "Corporate", p.corporate), "WasMigrated", false,
                "ProfileType", p.corporate ? "Corporate" : "Individual", "ProductSubscriptions", new JsonArray());
    }

    private JsonElement transactionConfiguration(Call call) {
        JsonArray items = new JsonArray();
        for (BankData.TransactionConfig t : data.transactionConfigs()) {
            items.add(obj("TransactionID", (float) t.id, "ContactTransactionID", t.id, "Enable", t.enabled,
                    "Credential", t.credentialType == BankData.SMS ? "SMS" : "None",
                    "CredentialType", String.valueOf(t.credentialType), "AllowToCart", t.allowToCart,
                    "AllowSchedule", t.allowSchedule, "AllowToStoreAndForward", false));
        }
        return obj("Items", items, "ExtendedProperties", new JsonArray());
    }

    private JsonElement currencies(Call call) {
        JsonArray list = new JsonArray();
        List<BankData.Currency> all = data.currencies();
        for (BankData.Currency c : all) {
            list.add(obj("Name", c.code, "CurrencySymbol", c.symbol, "DecimalPlaces", c.decimals, "Pattern", c.pattern));
        }
        return obj("Currencies", list, "CurrencyCount", all.size(), "DefaultCurrency", data.defaultCurrency(),
                "ExtendedProperties", new JsonArray());
    }

    /** The bank's business date: today, at the start of the day. */
    private JsonElement coreDate(Call call) {
        return obj("CoreDate", LocalDate.now().atStartOfDay().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)),
                "ExtendedProperties", new JsonArray());
    }

    private JsonElement transactionRules(Call call) {
        JsonArray rules = new JsonArray();
        for (BankData.TransactionRule r : data.transactionRules()) {
            JsonArray ids = new JsonArray();
            for (int id : r.transactionIds) ids.add(id);
            JsonArray sourceTargets = new JsonArray();
            for (Map.Entry<String, List<String>> e : r.sourceTargets.entrySet()) {
                JsonArray targets = new JsonArray();
                for (String t : e.getValue()) targets.add(t);
                sourceTargets.add(obj("SourceProduct", e.getKey(), "AvailableDestinationProducts", targets));
            }
            rules.add(obj("TransactionType", r.transactionType, "ObledorTransactionId", ids,
                    "TransactionRuleSourceTargets", sourceTargets));
        }
        return obj("Success", true, "Message", null, "TransactionRules", rules, "ExtendedProperties", new JsonArray());
    }

    private JsonElement marketingMessages(Call call) throws Refusal {
        if (!data.marketingMessagesAvailable) throw new Refusal("MKT:0001", "Your messages cannot be loaded right now.", true);
        JsonArray items = new JsonArray();
        List<BankData.MarketingMessage> all = data.marketingMessages();
        for (BankData.MarketingMessage m : all) {
            items.add(obj("MessageID", m.id, "Subject", m.subject, "Message", m.message, "MessageType", m.type,
                    "MessageTypeID", m.typeId, "CreationDate", m.creationDate, "IsRead", m.read,
                    "TotalCount", all.size()));
        }
        return obj("Items", items, "TotalResults", all.size(), "ExtendedProperties", new JsonArray());
    }

    /** The customer's unfinished product subscriptions, of the asked products ("ProductIds"; none asked: all). */
    private JsonElement pendingProcesses(Call call) {
        List<Integer> productIds = new ArrayList<>();
        for (JsonElement e : array(call.body, "ProductIds")) productIds.add(e.getAsInt());
        JsonArray items = new JsonArray();
        for (BankData.PendingProcess p : data.pendingProcesses(call.session.customer)) {
            if (!productIds.isEmpty() && !productIds.contains(p.productId)) continue;
            items.add(obj("ProcessId", p.id, "ProductId", p.productId, "CreatedDate", p.createdDate,
                    "TaskDefinitionId", p.taskDefinitionId, "ProcessStateId", p.stateId, "Name", p.name));
        }
        return obj("ProductPendingProcesses", items, "TotalElements", items.size(), "ExtendedProperties", new JsonArray());
    }

    /** How many of the customer's messages are unread. */
    private JsonElement messageNewCount(Call call) {
        return obj("Count", data.unreadMessages(call.session.customer), "ExtendedProperties", new JsonArray());
    }

    /** The customer's picture as Base64; an empty text when none is stored. */
    private JsonElement customerImage(Call call) {
        String picture;
        synchronized (data) {
            picture = call.session.customer.picture;
        }
        return GSON.toJsonTree(picture == null ? "" : picture);
    }

    /** Stores the picture the customer chose ("imageBase64"); none removes it. */
    private JsonElement insertCustomerImage(Call call) {
        String picture = str(call.body, "imageBase64");
        data.setPicture(call.session.customer, picture == null || picture.isEmpty() ? null : picture);
        return GSON.toJsonTree(true);
    }

    private JsonElement customerFavourites(Call call) {
        JsonArray items = new JsonArray();
        int order = 0;
        for (BankData.Favourite f : data.favourites(call.session.customer)) {
            order++;
            items.add(obj("ID", f.id, "FavoritId", f.id, "Name", f.name, "Type", f.type, "OperationId", f.operationId,
                    "OperationType", f.type, "Amount", f.amount.toPlainString(), "Currency", f.currency,
                    "Destin", f.destination, "Order", order, "Status", true, "Visible", f.visible, "Image", f.image));
        }
        return obj("Items", items, "ExtendedProperties", new JsonArray());
    }

    /** The latest operations made from the chosen profile's products, newest first. */
    private JsonElement lastOperations(Call call) throws Refusal {
        BankData.Profile p = call.session.profile;
        if (p == null) throw new Refusal("APP:0011", "Choose a profile first.", true);
        JsonArray list = new JsonArray();
        for (BankData.Operation o : data.operations(p)) {
            list.add(obj("OperationId", o.id, "AccountNumber", o.accountNumber, "CreationDate", o.creationDate,
                    "TransactionId", o.transactionId, "TransactionDescription", o.description,
                    "TransactionValue", o.value, "TransactionCurrency", o.currency));
        }
        return obj("PageCount", 1, "RecordCount", list.size(), "OperationList", list, "ExtendedProperties", new JsonArray());
    }

    /** The campaigns running at the asked positions ("Positions"). */
    private JsonElement campaignContent(Call call) {
        List<Integer> positions = new ArrayList<>();
        for (JsonElement e : array(call.body, "Positions")) positions.add(e.getAsInt());
        JsonArray list = new JsonArray();
        for (BankData.Campaign c : data.campaigns(positions)) {
            JsonArray content = new JsonArray();
            content.add(obj("Title", c.title, "ContentDescription", c.text, "Phone", absolute(c.image),
                    "ClickUrl", c.clickUrl, "CtaLabel", c.ctaLabel, "ClickToReadMore", c.readMoreUrl));
            list.add(obj("CampaignId", c.id, "CampaignDescription", c.description, "ContentKey", c.contentKey,
                    "PositionKey", c.positionKey, "MediaTypeCode", c.mediaType, "Content", content, "Video", new JsonArray()));
        }
        return obj("CampaignsContent", list, "ExtendedProperties", new JsonArray());
    }

    /** The items of a generic table ("GenericTable": countries, reasons, frequencies...). */
    private JsonElement genericTable(Call call) throws Refusal {
        String table = str(call.body, "GenericTable");
        List<BankData.TableItem> rows = table == null ? null : data.genericTable(Integer.parseInt(table));
        if (rows == null) throw new Refusal("GT:0001", "The table was not found.", false);
        JsonArray items = new JsonArray();
        for (BankData.TableItem i : rows) {
            items.add(obj("EntityId", i.id, "Value", i.value, "Description", i.description, "Display", i.display));
        }
        return obj("Success", true, "Items", items);
    }

    /**
     * Whether a transaction may run and the credentials it asks for: those of its configuration
     * (none for 0); one that the bank does not configure, or has turned off, may not run.
     */
    private JsonElement adaptiveAuthentication(Call call) {
        String id = str(call.body, "TransactionId");
        BankData.TransactionConfig config = null;
        for (BankData.TransactionConfig t : data.transactionConfigs()) {
            if (String.valueOf(t.id).equals(id)) config = t;
        }
        boolean allowed = config != null && config.enabled;
        JsonArray credentials = new JsonArray();
        if (allowed && config.credentialType != 0) {
            credentials.add(obj("AccessCodeType", config.credentialType, "AccessCodeTypeDescription",
                    config.credentialType == BankData.SMS ? "SMS token" : null, "IsRequested", true));
        }
        return obj("AllowExecution", allowed, "RequestCredentials", credentials,
                "Reason", allowed ? null : "This operation is not available.", "ExtendedProperties", new JsonArray());
    }

    /** Ends the session; one that has already ended (a timeout at the bank) is ended all the same. */
    private JsonElement logout(Call call) {
        if (call.session != null) data.endSession(call.session.id);
        call.endSession = true;
        return GSON.toJsonTree(true);
    }

    // ---- HTTP ----

    private void answer(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call();
            call.path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            call.query = exchange.getRequestURI().getRawQuery();
            call.headers = exchange.getRequestHeaders();
            call.deviceId = exchange.getRequestHeaders().getFirst("ITSAPP-DEVICEID");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            call.body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();

            if (call.path.startsWith("media/") && "GET".equals(exchange.getRequestMethod())) {
                sendImage(exchange);
                return;
            }
            Route route = routes.get(call.path.toLowerCase(Locale.ROOT));
            if (route == null) route = routes.get(call.path.toLowerCase(Locale.ROOT).replaceFirst("/[^/]+(/[^/]+)$", "/{id}$1"));
            if (route == null) {
                send(exchange, 404, envelope(null, new Refusal("404", "Not found: " + call.path, false)), call, false);
                return;
            }
            boolean sealed = isEncrypted(call.body);
            JsonObject reply;
            try {
                if (sealed) {
                    call.body = openBody(call);
                }
                call.session = data.session(cookie(exchange, SESSION_COOKIE), call.deviceId);
                checkAccess(route.access, call);
                reply = envelope(route.handler.handle(call), null);
            } catch (Refusal refusal) {
                reply = envelope(null, refusal);
            }
            send(exchange, 200, reply, call, sealed);
        } catch (RuntimeException e) {
            send(exchange, 400, envelope(null, new Refusal("400", "Bad request: " + e.getMessage(), false)), null, false);
        } finally {
            exchange.close();
        }
    }

    private static boolean isEncrypted(JsonObject body) {
        if (!body.has("Data") || !body.get("Data").isJsonPrimitive()) return false;
        for (String key : body.keySet()) {
            if (!key.equals("Data") && !key.equals("ExtendedProperties")) return false;
        }
        return true;
    }

    private JsonObject openBody(Call call) throws Refusal {
        try {
            JsonElement clear = JsonParser.parseString(crypto.openBody(call.body.get("Data").getAsString(), call.deviceId));
            return clear.isJsonObject() ? clear.getAsJsonObject() : new JsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new Refusal("SEC:0010", "The request could not be read.", false);
        }
    }

    private void checkAccess(Access access, Call call) throws Refusal {
        if (access == Access.PUBLIC) return;
        if (call.session == null) {
            throw new Refusal(NO_SESSION, "Your session has ended. Please sign in again.", true);
        }
        if (access == Access.ACTIVE && !call.session.secondFactorDone) {
            throw new Refusal(SECOND_FACTOR_MISSING, "Confirm the code we sent you first.", true);
        }
    }

    private static JsonObject envelope(JsonElement result, Refusal refusal) {
        if (refusal == null) {
            return obj("Status", "Ok", "Success", true, "RequestId", UUID.randomUUID().toString(),
                    "RefreshAccounts", false, "Progress", obj("Status", 5), "Result", result,
                    "ApiMessages", result != null && result.isJsonObject() ? result.getAsJsonObject().get("ApiMessages") : null);
        }
        return obj("Status", "Nok", "Success", false, "RequestId", UUID.randomUUID().toString(),
                "Error", obj("Code", refusal.code, "Message", refusal.getMessage(), "Description", refusal.getMessage(),
                        "Type", refusal.visibleToHuman ? "Business" : "Technical", "VisibleToHuman", refusal.visibleToHuman));
    }

    private void send(HttpExchange exchange, int status, JsonObject reply, Call call, boolean sealed) throws IOException {
        String json = GSON.toJson(reply);
        if (sealed) {
            try {
                json = GSON.toJson(obj("Data", crypto.sealBody(json, call.deviceId)));
            } catch (GeneralSecurityException e) {
                status = 500;
            }
        }
        if (call != null && call.startedSession != null) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + call.startedSession.id + "; Path=/; HttpOnly");
        } else if (call != null && call.endSession) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0; HttpOnly");
        }
        if (verbose) {
            JsonElement error = reply.get("Error");
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> "
                    + status + " " + (error == null ? reply.get("Status").getAsString() : error.getAsJsonObject().get("Code").getAsString()));
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The contents' pictures (ContentImage urls under /media/): a plain placeholder, one solid colour. */
    private static void sendImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1F5FA8));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static String cookie(HttpExchange exchange, String name) {
        List<String> values = exchange.getRequestHeaders().get("Cookie");
        if (values == null) return null;
        String found = null;
        for (String header : values) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) found = kv[1];
            }
        }
        return found;
    }

    static String header(Call call, String name) {
        for (Map.Entry<String, List<String>> e : call.headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    // ---- JSON ----

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v != null) {
                o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
