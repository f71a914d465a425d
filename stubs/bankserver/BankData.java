// Stand-in for the bank's backend (its data): the customers, profiles, products, sessions, contents,
// release notes, menus and configurations that the bank's server holds (with each customer's
// messages, favourites, picture and pending product subscriptions, each product's operations and the
// campaigns), kept in memory. BankServer
// reads and changes them while it answers the app; tests may add to them through the same methods.
package bankserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BankData {

    public static final int PASSWORD = 1;
    public static final int SMS = 21;
    public static final int PIN = 35;

    /** Product types as the app reads them (ProductContainerPageArgs.ProductType). */
    public static final int SAVING_ACCOUNT = 1;
    public static final int CREDIT_CARD = 2;
    public static final int DEBIT_CARD = 3;
    public static final int LOAN = 12;
    public static final int CURRENT_ACCOUNT = 18;
    public static final int PREPAID_CARD = 19;

    public static class Customer {
        public String alias;
        public String password;
        public String name;
        public String mobileNumber;
        public String email;
        public boolean smsRequired;
        public boolean corporate;
        public String lastAccess;
        public final List<Profile> profiles = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        public final List<Favourite> favourites = new ArrayList<>();
        public final List<PendingProcess> pendingProcesses = new ArrayList<>();
        public final List<Payee> payees = new ArrayList<>();
        /** The picture the customer stored, as Base64 PNG; null while there is none. */
        public String picture;
        public boolean consentsRequired;
        public boolean needsActivation; // a delegate signed in with its temporary password, to set its own
    }

    public static class Profile {
        public int customerId;
        public String contractNumber;
        public String customerDataId;
        public String name;
        public boolean corporate;
        public String lastAccess;
        public final List<Product> products = new ArrayList<>();
        public final List<ScheduledTransfer> scheduledTransfers = new ArrayList<>();
        public final List<ScheduledPayment> scheduledPayments = new ArrayList<>();
    }

    public static class Product {
        public String id;
        public String name;
        public String number;
        public String displayNumber;
        public int type;
        public String currency;
        public BigDecimal balance;
        public BigDecimal available;
        public int status = 1;
        public boolean visible = true;
        public boolean isDefault;
        public String relatedAccount;
        public String branchId;
        public boolean eTransfer; // the product sends and receives Interac e-Transfers (ExtendedProperties eTransfer)
        public String majorType; // the bank's category of the product (ExtendedProperties MajorTypeCode), which the transaction rules name
        /** The operations made from this product, oldest first. */
        public final List<Operation> operations = new ArrayList<>();
    }

    /** An operation (transfer, payment...) made from a product. */
    public static class Operation {
        public String id;
        public String accountNumber;
        /** The operation's transaction id (as in the transaction configuration). */
        public int transactionId;
        public String description;
        public BigDecimal value;
        public String currency;
        public String creationDate;
        public String chequeNumber; // set for a cheque written on the account, whose image the bank keeps
    }

    /** A message of the bank to a customer. */
    public static class Message {
        public int id;
        public String subject;
        public String body;
        public String date;
        public boolean read;
        public int typeId = 1;
        public boolean sent;
        public boolean deleted;
    }

    /** An operation the customer kept to repeat it. */
    public static class Favourite {
        public String id;
        public String name;
        /** The operation's transaction id, which picks the favourite's icon. */
        public int type;
        public String operationId;
        public BigDecimal amount;
        public String currency;
        public String destination;
        public String source; // the account a transfer favourite takes the money from
        public String frequency, startDate, endDate; // a recurring bill payment favourite's
        public boolean visible = true;
        public String image; // the picture the customer gave it, as Base64; null while there is none
    }

    /** A product subscription the customer started and has not finished. */
    public static class PendingProcess {
        public long id;
        public int productId;
        public String name;
        public String createdDate;
        public int taskDefinitionId;
        public int stateId;
    }

    /** A marketing campaign shown at one of the app's campaign positions. */
    public static class Campaign {
        public final String id = UUID.randomUUID().toString();
        public int positionKey;
        public int contentKey;
        /** IMAGE, TEXT, CAROUSEL, CUSTOM_MEDIA or VIDEO. */
        public String mediaType;
        public String description;
        public String title;
        public String text;
        public String image;
        public String clickUrl;
        public String ctaLabel;
        public String readMoreUrl;
    }

    public static class Session {
        public final String id = UUID.randomUUID().toString();
        public Customer customer;
        public String deviceId;
        /** False while the SMS code that the login asked for has not been confirmed. */
        public boolean secondFactorDone;
        public String smsCode;
        public String emailToken; // the code the bank last e-mailed for a transaction
        public Profile profile;
    }

    public static class Content {
        public String module;
        public String key;
        public String title;
        public String description;
        public String text;
        public String html;
        public String link;
        public String imageLarge;
        public String imagePortrait;
    }

    public static class Release {
        public String number;
        public String title;
        public String date;
        public boolean mandatory;
        public String androidLink;
        /** Each note: title, description. */
        public final List<String[]> notes = new ArrayList<>();
    }

    public static class Menu {
        public String description;
        public String icon;
        public String url;
        public int order;
        public final List<Menu> subMenus = new ArrayList<>();
    }

    public static class TransactionConfig {
        public int id;
        public boolean enabled = true;
        public int credentialType;
        public boolean allowToCart;
        public boolean allowSchedule;
    }

    public static class Currency {
        public String code;
        public String symbol;
        public int decimals;
        public String pattern;
    }

    /** Which source products may send to which destination products in the given transactions. */
    public static class TransactionRule {
        public String transactionType;
        public final List<Integer> transactionIds = new ArrayList<>();
        public final Map<String, List<String>> sourceTargets = new LinkedHashMap<>();
    }

    public static class MarketingMessage {
        public int id;
        public String subject;
        public String message;
        public String type;
        public int typeId;
        public String creationDate;
        public boolean read;
    }

    public static class LogEntry {
        public String deviceId;
        public String type;
        public String entry;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new LinkedHashMap<>();
    private final Map<String, String> lastSmsCodes = new LinkedHashMap<>();
    private final List<Content> contents = new ArrayList<>();
    private final List<Release> releases = new ArrayList<>();
    private final List<Menu> menus = new ArrayList<>();
    private final List<TransactionConfig> transactionConfigs = new ArrayList<>();
    private final List<Currency> currencies = new ArrayList<>();
    private final List<LogEntry> logs = new ArrayList<>();
    private final List<TransactionRule> transactionRules = new ArrayList<>();
    private final List<MarketingMessage> marketingMessages = new ArrayList<>();
    /** The marketing messages service is up; while it is down, the bank refuses their list. */
    public boolean marketingMessagesAvailable = true;
    private final List<Campaign> campaigns = new ArrayList<>();
    private String defaultCurrency = "CAD";

    /** Security settings of the login (public/getSecurityConfigurations). */
    public boolean multiStepEnabled;
    public boolean questionsEnabled;
    public int questionsNumberGroups = 3;
    public int questionsNumber = 3;
    public boolean questionsPasswordRecoveryEnabled;
    public boolean imagesEnabled;
    public boolean imagesCaptionEnabled;
    public int imagesMinRequired;

    // ---- customers and sessions ----

    public synchronized Customer addCustomer(String alias, String password, String name, String mobileNumber, boolean smsRequired) {
        Customer c = new Customer();
        c.alias = alias;
        c.password = password;
        c.name = name;
        c.mobileNumber = mobileNumber;
        c.smsRequired = smsRequired;
        customers.put(alias.toLowerCase(Locale.ROOT), c);
        return c;
    }

    public synchronized Customer customer(String alias) {
        return alias == null ? null : customers.get(alias.trim().toLowerCase(Locale.ROOT));
    }

    public synchronized Profile addProfile(Customer customer, String contractNumber, String name, boolean corporate) {
        Profile p = new Profile();
        p.customerId = 1000 + countProfiles();
        p.contractNumber = contractNumber;
        p.customerDataId = UUID.nameUUIDFromBytes(contractNumber.getBytes()).toString();
        p.name = name;
        p.corporate = corporate;
        customer.profiles.add(p);
        return p;
    }

    private int countProfiles() {
        int n = 0;
        for (Customer c : customers.values()) n += c.profiles.size();
        return n;
    }

    public synchronized Product addProduct(Profile profile, int type, String name, String number, String currency, String balance, String available) {
        Product p = new Product();
        p.id = UUID.nameUUIDFromBytes((profile.contractNumber + number).getBytes()).toString();
        p.type = type;
        p.name = name;
        p.number = number;
        p.displayNumber = mask(number);
        p.currency = currency;
        p.balance = new BigDecimal(balance);
        p.available = new BigDecimal(available);
        p.isDefault = profile.products.isEmpty();
        p.branchId = "001";
        profile.products.add(p);
        return p;
    }

    static String mask(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        return digits.length() <= 4 ? number : "****" + digits.substring(digits.length() - 4);
    }

    /** Records an operation made from the product, dated daysAgo days before now. */
    public synchronized Operation addOperation(Product product, int transactionId, String description, String value, int daysAgo) {
        Operation o = new Operation();
        o.id = UUID.randomUUID().toString();
        o.accountNumber = product.number;
        o.transactionId = transactionId;
        o.description = description;
        o.value = new BigDecimal(value);
        o.currency = product.currency;
        o.creationDate = dateTime(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        product.operations.add(o);
        return o;
    }

    /** The operations of the profile's products, newest first. */
    public synchronized List<Operation> operations(Profile profile) {
        List<Operation> all = new ArrayList<>();
        for (Product p : profile.products) all.addAll(p.operations);
        all.sort((a, b) -> b.creationDate.compareTo(a.creationDate));
        return all;
    }

    public synchronized Message addMessage(Customer customer, String subject, String body, boolean read) {
        Message m = new Message();
        m.id = customer.messages.size() + 1;
        m.subject = subject;
        m.body = body;
        m.date = now();
        m.read = read;
        customer.messages.add(m);
        return m;
    }

    public synchronized int unreadMessages(Customer customer) {
        int n = 0;
        for (Message m : customer.messages) if (!m.read) n++;
        return n;
    }

    public synchronized Favourite addFavourite(Customer customer, int type, String name, String amount, String currency, String destination) {
        Favourite f = new Favourite();
        f.id = UUID.randomUUID().toString();
        f.operationId = UUID.randomUUID().toString();
        f.type = type;
        f.name = name;
        f.amount = new BigDecimal(amount);
        f.currency = currency;
        f.destination = destination;
        customer.favourites.add(f);
        return f;
    }

    public synchronized List<Favourite> favourites(Customer customer) {
        return new ArrayList<>(customer.favourites);
    }

    public synchronized List<PendingProcess> pendingProcesses(Customer customer) {
        return new ArrayList<>(customer.pendingProcesses);
    }

    /** Stores (or, with null, removes) the customer's picture. */
    public synchronized void setPicture(Customer customer, String base64Png) {
        customer.picture = base64Png;
    }

    /** Starts a session for a customer whose credentials were checked, and records the access. */
    public synchronized Session startSession(Customer customer, String deviceId) {
        Session s = new Session();
        s.customer = customer;
        s.deviceId = deviceId;
        s.secondFactorDone = !customer.smsRequired;
        customer.lastAccess = now();
        sessions.put(s.id, s);
        return s;
    }

    /** The session of that id, provided it was started from the same device (when the device is known). */
    public synchronized Session session(String id, String deviceId) {
        Session s = id == null ? null : sessions.get(id);
        if (s != null && s.deviceId != null && deviceId != null && !s.deviceId.equals(deviceId)) {
            return null;
        }
        return s;
    }

    public synchronized boolean endSession(String id) {
        return sessions.remove(id) != null;
    }

    /** A new six-digit code for the session's customer, as the SMS gateway would send it. */
    public synchronized String newSmsCode(Session session) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        session.smsCode = code;
        lastSmsCodes.put(session.customer.alias.toLowerCase(Locale.ROOT), code);
        return code;
    }

    /** The last SMS code sent to that customer (what the customer reads on the phone). */
    public synchronized String lastSmsCode(String alias) {
        return lastSmsCodes.get(alias.toLowerCase(Locale.ROOT));
    }

    /** Access token of the identity server for a customer; loginToken accepts it as "Bearer <token>". */
    public synchronized String issueAccessToken(String alias) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, alias);
        return token;
    }

    public synchronized Customer customerForAccessToken(String token) {
        return token == null ? null : customer(accessTokens.get(token));
    }

    // ---- generic tables (countries, reasons, frequencies...), which several areas read ----

    /** A row of one of the bank's generic tables (countries, contact reasons...). */
    public static class TableItem {
        public String id;
        public String value;
        public String description;
        public String display;
    }

    private final Map<Integer, List<TableItem>> genericTables = new LinkedHashMap<>();

    public synchronized TableItem addTableItem(int table, String value, String description, String display) {
        List<TableItem> rows = genericTables.computeIfAbsent(table, t -> new ArrayList<>());
        TableItem i = new TableItem();
        i.id = String.valueOf(rows.size() + 1);
        i.value = value;
        i.description = description;
        i.display = display;
        rows.add(i);
        return i;
    }

    /** The rows of a generic table; null when the bank has no such table. */
    public synchronized List<TableItem> genericTable(int table) {
        List<TableItem> rows = genericTables.get(table);
        return rows == null ? null : new ArrayList<>(rows);
    }

    // ---- platform ----

    /** Registers the device's access code of the alias (device authentication, 34): the public key that checks what the device signs. */
    public synchronized void registerDeviceKey(String alias, String deviceId, String publicKey) {
        Customer c = customer(alias);
        DeviceAccessCode a = deviceAccessCode(c, deviceId, 34);
        if (a == null) {
            a = new DeviceAccessCode();
            a.customer = c;
            a.deviceId = deviceId;
            a.type = 34;
            deviceAccessCodes.add(a);
        }
        a.securityKey = publicKey;
    }

    /** The public key of the alias's access code on that device; null when none is registered. */
    public synchronized String deviceKey(String alias, String deviceId) {
        Customer c = customer(alias);
        DeviceAccessCode a = c == null ? null : deviceAccessCode(c, deviceId, 34);
        return a == null ? null : a.securityKey;
    }

    /** Ends the customer's sessions, as the bank does when they time out. */
    public synchronized void endSessions(Customer customer) {
        sessions.values().removeIf(s -> s.customer == customer);
    }

    /** How many sessions the customer has open (signed in and not yet logged out). */
    public synchronized int openSessions(Customer customer) {
        int n = 0;
        for (Session s : sessions.values()) if (s.customer == customer) n++;
        return n;
    }

    /**
     * A marketing message of the intercept kind (type 101), which the private area shows once
     * after sign-in until the customer closes it; its id stands apart from the customers' messages.
     */
    public synchronized MarketingMessage addInterceptMessage(String subject, String html) {
        MarketingMessage m = addMarketingMessage(subject, html);
        m.id = 9000 + marketingMessages.size();
        m.type = "101";
        m.typeId = 101;
        return m;
    }

    /** The marketing message of that id, now read (as opening its details marks it); null when there is none. */
    public synchronized MarketingMessage readMarketingMessage(int id) {
        for (MarketingMessage m : marketingMessages) {
            if (m.id == id) {
                m.read = true;
                return m;
            }
        }
        return null;
    }


    // ---- public area ----

    /** A way to reach the bank, as the contacts page lists it (type: Phone, Email, Website, Contact Form, Ralderel, Facebook...). */
    public static class ContactChannel {
        public String type;
        public String title;
        public String value;
    }

    /** A message sent through the contact-us form. */
    public static class ContactRequest {
        public String firstName;
        public String lastName;
        public String email;
        public String phone;
        public String reason;
        public int method;
        public String message;
        public String date;
    }

    /** A branch or an ATM of the locator. */
    public static class Place {
        public String id;
        public String name;
        public String street;
        public String city;
        public String province;
        public String postalCode;
        public String phone;
        public String email;
        public double latitude;
        public double longitude;
        public boolean driveThrough;
        public final List<String> services = new ArrayList<>();
    }

    /** The engagement (live chat) service the bank offers; its url is set where the stand-in runs. */
    public boolean engagementEnabled = true;
    public String engagementUrl;
    public String engagementApiKey = "celero-mobile-key";

    private final List<ContactChannel> contacts = new ArrayList<>();
    private final List<ContactRequest> contactRequests = new ArrayList<>();
    private final List<Place> branches = new ArrayList<>();
    private final List<Place> atms = new ArrayList<>();
    private final List<String> cookieDevices = new ArrayList<>();

    public synchronized ContactChannel addContact(String type, String title, String value) {
        ContactChannel c = new ContactChannel();
        c.type = type;
        c.title = title;
        c.value = value;
        contacts.add(c);
        return c;
    }

    public synchronized List<ContactChannel> contacts() {
        return new ArrayList<>(contacts);
    }

    public synchronized ContactRequest addContactRequest(ContactRequest r) {
        r.date = now();
        contactRequests.add(r);
        return r;
    }

    public synchronized List<ContactRequest> contactRequests() {
        return new ArrayList<>(contactRequests);
    }

    public synchronized Place addBranch(String name, String street, String city, String province, String postalCode,
                                        String phone, double latitude, double longitude) {
        Place p = place(name, street, city, province, postalCode, latitude, longitude);
        p.phone = phone;
        branches.add(p);
        return p;
    }

    public synchronized Place addAtm(String name, String street, String city, String province, String postalCode,
                                     double latitude, double longitude) {
        Place p = place(name, street, city, province, postalCode, latitude, longitude);
        atms.add(p);
        return p;
    }

    private Place place(String name, String street, String city, String province, String postalCode, double latitude, double longitude) {
        Place p = new Place();
        p.id = String.valueOf(branches.size() + atms.size() + 1);
        p.name = name;
        p.street = street;
        p.city = city;
        p.province = province;
        p.postalCode = postalCode;
        p.latitude = latitude;
        p.longitude = longitude;
        return p;
    }

    public synchronized List<Place> branches() {
        return new ArrayList<>(branches);
    }

    public synchronized List<Place> atms() {
        return new ArrayList<>(atms);
    }

    /** Records that the device took the onboarding cookies. */
    public synchronized void setCookies(String deviceId) {
        cookieDevices.add(deviceId);
    }

    public synchronized List<String> cookieDevices() {
        return new ArrayList<>(cookieDevices);
    }


    // ---- enrolment ----

    /** A delegate's activation: the OTP sent to it (by SMS or e-mail) confirms it, and its new password replaces the temporary one. */
    public synchronized boolean activateDelegate(Session session, boolean byEmail, String code, String password) {
        String sent = byEmail ? session.emailToken : session.smsCode;
        if (sent == null || !sent.equals(code) || password == null || password.isEmpty()) return false;
        session.customer.password = password;
        session.customer.needsActivation = false;
        session.smsCode = null;
        session.emailToken = null;
        return true;
    }

    /** A consent the bank asks of its customers, in one version, for an area of the app. */
    public static class Consent {
        public int id;
        public int version;
        public String area;
        public String description;
        public String content;
        public boolean mandatory;
    }

    private final List<Consent> consents = new ArrayList<>();
    /** The consents each alias accepted, as "id/version". */
    private final Map<String, List<String>> acceptedConsents = new LinkedHashMap<>();

    public synchronized Consent addConsent(int id, int version, String area, String description, String content, boolean mandatory) {
        Consent k = new Consent();
        k.id = id;
        k.version = version;
        k.area = area;
        k.description = description;
        k.content = content;
        k.mandatory = mandatory;
        consents.add(k);
        return k;
    }

    public synchronized List<Consent> consents(String area) {
        List<Consent> found = new ArrayList<>();
        for (Consent k : consents) {
            if (area == null || area.equals(k.area)) found.add(k);
        }
        return found;
    }

    public synchronized boolean consentAccepted(Customer c, Consent k) {
        return acceptedConsents.getOrDefault(c.alias, List.of()).contains(k.id + "/" + k.version);
    }

    /** The consents the customer has not accepted yet, when the bank asks them of this customer. */
    public synchronized List<Consent> pendingConsents(Customer c) {
        List<Consent> pending = new ArrayList<>();
        for (Consent k : consents) {
            if (c.consentsRequired && !consentAccepted(c, k)) pending.add(k);
        }
        return pending;
    }

    public synchronized Consent consent(int id, int version) {
        for (Consent k : consents) {
            if (k.id == id && k.version == version) return k;
        }
        return null;
    }

    public synchronized void answerConsent(Customer c, Consent k, boolean accepted) {
        List<String> mine = acceptedConsents.computeIfAbsent(c.alias, a -> new ArrayList<>());
        mine.remove(k.id + "/" + k.version);
        if (accepted) mine.add(k.id + "/" + k.version);
    }

    /**
     * A debit card that the bank issued to a person with no alias yet: the number (PAN) and access
     * code (PAC) of its letter, its holder and party, and the alias registered with it (null until then).
     */
    public static class Card {
        public String pan;
        public String pac;
        public String holder;
        public String partyId;
        public String birthDate;
        public String alias;
        public boolean smallBusiness; // issued to a small business's owner
    }

    private final List<Card> cards = new ArrayList<>();
    /** The card each anonymous session signed in with (the legacy login), by session id. */
    private final Map<String, Card> cardSessions = new LinkedHashMap<>();
    /** The last code sent to each contact before a login, and the contacts confirmed with it. */
    private final Map<String, String> contactCodes = new LinkedHashMap<>();
    private final List<String> confirmedContacts = new ArrayList<>();

    public synchronized Card addCard(String pan, String pac, String holder) {
        Card c = new Card();
        c.pan = pan;
        c.pac = pac;
        c.holder = holder;
        c.partyId = "P" + (700000 + cards.size());
        cards.add(c);
        return c;
    }

    /**
     * The card with that number and no alias yet whose access code (or, with none, holder's date
     * of birth, yyyy-MM-dd) is the one given, now the session's; null when none is.
     */
    public synchronized Card cardLogin(String sessionId, String pan, String pac, String birthDate) {
        for (Card c : cards) {
            boolean proof = pac != null ? pac.equals(c.pac) : birthDate != null && birthDate.equals(c.birthDate);
            if (c.alias == null && c.pan.equals(pan) && proof && sessionId != null) {
                cardSessions.put(sessionId, c);
                return c;
            }
        }
        return null;
    }

    /** The card with that number that has no alias yet; null when none has. */
    public synchronized Card unregisteredCard(String pan) {
        for (Card c : cards) {
            if (c.alias == null && c.pan.equals(pan)) return c;
        }
        return null;
    }

    public synchronized Card cardOfSession(String sessionId) {
        return sessionId == null ? null : cardSessions.get(sessionId);
    }

    /** Sends a new six-digit code to the contact (an e-mail address or a mobile number). */
    public synchronized void sendContactCode(String contact) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        contactCodes.put(contact.trim().toLowerCase(Locale.ROOT), code);
        sendToContact(contact.trim(), "Your code is " + code);
    }

    /** True, and the contact confirmed, when the code is the last one sent to it. */
    public synchronized boolean confirmContact(String contact, String code) {
        String key = contact.trim().toLowerCase(Locale.ROOT);
        boolean right = code != null && code.trim().equals(contactCodes.get(key));
        if (right && !confirmedContacts.contains(key)) confirmedContacts.add(key);
        return right;
    }

    public synchronized boolean contactConfirmed(String contact) {
        return contact != null && confirmedContacts.contains(contact.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * Gives the card's holder the alias, password and confirmed contact: a new customer whose
     * profile holds the card's chequing account; null when the alias is taken.
     */
    public synchronized Customer registerCard(Card card, String alias, String password, String email, String mobile) {
        if (customer(alias) != null) return null;
        Customer c = addCustomer(alias, password, card.holder, mobile, false);
        c.email = email;
        Profile p = addProfile(c, "C-" + card.partyId, card.holder, false);
        addProduct(p, CURRENT_ACCOUNT, "Everyday Chequing", "0044-" + card.pan.substring(card.pan.length() - 7), "CAD", "0.00", "0.00").majorType = majorTypeOf(CURRENT_ACCOUNT);
        card.alias = c.alias;
        return c;
    }


    /**
     * A username recovery that a contact (e-mail address or mobile number) started before any
     * login: its id is the anonymous session the bank opened for it, the code it sent there, and
     * whether the alias was then sent to it.
     */
    public static class AliasRecovery {
        public String id;
        public String contact;
        public String code;
        public String sentAlias;
    }

    private final Map<String, AliasRecovery> aliasRecoveries = new LinkedHashMap<>();
    /** What the bank sent to each contact (e-mail address or mobile number), oldest first. */
    private final Map<String, List<String>> sentToContact = new LinkedHashMap<>();

    /** The customers whose e-mail address or mobile number is that contact (numbers compared by their digits). */
    public synchronized List<Customer> customersByContact(String contact) {
        List<Customer> found = new ArrayList<>();
        if (contact == null || contact.isBlank()) return found;
        String digits = contact.replaceAll("[^0-9]", "");
        for (Customer c : customers.values()) {
            boolean email = c.email != null && c.email.equalsIgnoreCase(contact.trim());
            boolean mobile = c.mobileNumber != null && !digits.isEmpty() && c.mobileNumber.replaceAll("[^0-9]", "").equals(digits);
            if (email || mobile) found.add(c);
        }
        return found;
    }

    /** Starts a username recovery (of that anonymous session) for that contact and sends it a six-digit code. */
    public synchronized AliasRecovery startAliasRecovery(String sessionId, String contact) {
        AliasRecovery r = new AliasRecovery();
        r.id = sessionId;
        r.contact = contact.trim();
        r.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        aliasRecoveries.put(r.id, r);
        sendToContact(r.contact, "Your code is " + r.code);
        return r;
    }

    public synchronized AliasRecovery aliasRecovery(String id) {
        return id == null ? null : aliasRecoveries.get(id);
    }

    public synchronized void sendToContact(String contact, String text) {
        sentToContact.computeIfAbsent(contact.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(text);
    }

    /** The messages sent to that contact, oldest first (what its owner reads). */
    public synchronized List<String> sentTo(String contact) {
        return new ArrayList<>(sentToContact.getOrDefault(contact.toLowerCase(Locale.ROOT), new ArrayList<>()));
    }

    /**
     * A password recovery started before any login: its id is the anonymous session the bank
     * opened for it; the alias and contact it validated; the code it e-mailed there.
     */
    public static class PasswordRecovery {
        public String id;
        public String alias;
        public String identityKey;
        public String identityValue;
        public String token;
    }

    /** The ways a customer can be reached to recover a password (key, description), as the app offers them. */
    public final List<String[]> recoveryIdentityKeys = new ArrayList<>();
    private final Map<String, PasswordRecovery> passwordRecoveries = new LinkedHashMap<>();

    public synchronized PasswordRecovery startPasswordRecovery(String sessionId) {
        PasswordRecovery r = new PasswordRecovery();
        r.id = sessionId;
        passwordRecoveries.put(r.id, r);
        return r;
    }

    public synchronized PasswordRecovery passwordRecovery(String id) {
        return id == null ? null : passwordRecoveries.get(id);
    }

    /** True when the customer can be reached at that contact: "EMAIL" (any case) or "PHONE" (digits compared). */
    public synchronized boolean reachesCustomer(Customer c, String identityKey, String identityValue) {
        if (c == null || identityKey == null || identityValue == null) return false;
        if (identityKey.equalsIgnoreCase("EMAIL")) return c.email != null && c.email.equalsIgnoreCase(identityValue.trim());
        String digits = identityValue.replaceAll("[^0-9]", "");
        return c.mobileNumber != null && !digits.isEmpty() && c.mobileNumber.replaceAll("[^0-9]", "").endsWith(digits);
    }

    /** Sends a new six-digit reset code to the recovery's validated contact. */
    public synchronized String newRecoveryToken(PasswordRecovery r) {
        r.token = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sendToContact(r.identityValue, "Your reset code is " + r.token);
        return r.token;
    }

    /** Sets a customer's new password. */
    public synchronized void setPassword(Customer c, String password) {
        c.password = password;
    }


    // ---- dashboard ----

    /** The overall integrated position's liability types: overdraft, financial credit, other liabilities. */
    public static final List<Integer> LIABILITIES = List.of(23, 6, 22);

    /**
     * A product's type in the overall integrated position: accounts 1 (current), a loan 6 (financial credit),
     * a credit card 22 (other liabilities), a prepaid card 21 (other assets); 0 for a debit card, whose money
     * is its account's.
     */
    public static int integratedPositionType(Product p) {
        switch (p.type) {
            case SAVING_ACCOUNT: case CURRENT_ACCOUNT: return 1;
            case LOAN: return 6;
            case CREDIT_CARD: return 22;
            case PREPAID_CARD: return 21;
            default: return 0;
        }
    }

    /** A customer's answer to a campaign (public/CampaignResponse): its position, content and response type (1: click). */
    public static class CampaignResponse {
        public int positionKey;
        public int contentKey;
        public Integer responseTypeKey;
        public Integer responseCodeKey;
        public String date;
    }

    private final List<CampaignResponse> campaignResponses = new ArrayList<>();

    /** Records a response to the campaign at the position; null when no such campaign runs there. */
    public synchronized CampaignResponse addCampaignResponse(int positionKey, int contentKey, Integer typeKey, Integer codeKey) {
        for (Campaign c : campaigns) {
            if (c.positionKey == positionKey && c.contentKey == contentKey) {
                CampaignResponse r = new CampaignResponse();
                r.positionKey = positionKey;
                r.contentKey = contentKey;
                r.responseTypeKey = typeKey;
                r.responseCodeKey = codeKey;
                r.date = now();
                campaignResponses.add(r);
                return r;
            }
        }
        return null;
    }

    public synchronized List<CampaignResponse> campaignResponses() {
        return new ArrayList<>(campaignResponses);
    }

    /** The kinds of campaign response (key to name) and the response codes (key to value) the bank knows. */
    private final Map<Integer, String> campaignResponseTypes = new LinkedHashMap<>();
    private final Map<Integer, String> campaignResponseCodes = new LinkedHashMap<>();

    public synchronized void addCampaignResponseType(int key, String name) {
        campaignResponseTypes.put(key, name);
    }

    public synchronized void addCampaignResponseCode(int key, String value) {
        campaignResponseCodes.put(key, value);
    }

    public synchronized Map<Integer, String> campaignResponseTypes() {
        return new LinkedHashMap<>(campaignResponseTypes);
    }

    public synchronized Map<Integer, String> campaignResponseCodes() {
        return new LinkedHashMap<>(campaignResponseCodes);
    }

    /** A subject the customer may write to the bank about (a message type); parentId 0 is a top one. */
    public static class MessageType {
        public int id;
        public int parentId;
        public String description;
    }

    private final List<MessageType> messageTypes = new ArrayList<>();

    public synchronized MessageType addMessageType(int id, int parentId, String description) {
        MessageType t = new MessageType();
        t.id = id;
        t.parentId = parentId;
        t.description = description;
        messageTypes.add(t);
        return t;
    }

    public synchronized List<MessageType> messageTypes() {
        return new ArrayList<>(messageTypes);
    }

    public synchronized MessageType messageType(int id) {
        for (MessageType t : messageTypes) if (t.id == id) return t;
        return null;
    }

    /** Which of a customer's messages a box holds. */
    public enum Box { INBOX, OUTBOX, DELETED }

    /**
     * The customer's messages of that box, newest first, of that type (0: any) and dated between
     * from and to ("yyyy-MM-ddTHH:mm:ss..."; null: no bound).
     */
    public synchronized List<Message> messages(Customer customer, Box box, int typeId, String from, String to) {
        List<Message> found = new ArrayList<>();
        for (Message m : customer.messages) {
            Box in = m.deleted ? Box.DELETED : m.sent ? Box.OUTBOX : Box.INBOX;
            if (in != box || (typeId != 0 && m.typeId != typeId)) continue;
            if (from != null && m.date.compareTo(from.substring(0, Math.min(19, from.length()))) < 0) continue;
            if (to != null && m.date.compareTo(to.substring(0, Math.min(19, to.length()))) > 0) continue;
            found.add(0, m);
        }
        return found;
    }

    public synchronized Message message(Customer customer, int id) {
        for (Message m : customer.messages) if (m.id == id) return m;
        return null;
    }

    /** A message the customer writes to the bank: it goes to the outbox, already read. */
    public synchronized Message sendMessage(Customer customer, String subject, String body, int typeId) {
        Message m = addMessage(customer, subject, body, true);
        m.typeId = typeId;
        m.sent = true;
        return m;
    }


    // ---- products ----

    /**
     * A kind of account the bank opens: its major type (CK, SAV, TD) and category (a term deposit's
     * plan: TD, RSPT, TFST), the product type it becomes, its texts, its minor types (code to name)
     * and, for a term deposit, its rates.
     */
    public static class AccountOffer {
        public String majorType;
        public String category;
        public int productType;
        public String description;
        public String content;
        public final Map<String, String> minorTypes = new LinkedHashMap<>();
        public final List<TermRate> rates = new ArrayList<>();
    }

    /** A term deposit's rate: for terms (in its units) and amounts within its bounds. */
    public static class TermRate {
        public String id;
        public double rate;
        public String units;
        public int minTerm;
        public int maxTerm;
        public BigDecimal minAmount;
        public BigDecimal maxAmount;
        public String termDescription;
    }

    /** A question asked before an account is opened, and whether "Yes" is the answer that lets it open. */
    public static class OpeningQuestion {
        public int id;
        public String title;
        public String text;
        public boolean yesOpens;
    }

    public final List<AccountOffer> accountOffers = new ArrayList<>();
    public final List<OpeningQuestion> openingQuestions = new ArrayList<>();
    /** The intended uses of a new account the customer chooses from. */
    public final List<String> intendedUses = new ArrayList<>();
    /** The social insurance number on file of each customer (by alias); a customer without one gives it when opening an account. */
    public final Map<String, String> sins = new LinkedHashMap<>();

    /** A debit card's Lock'N'Block settings: its channel locks and limits by code, their names, the limits' maxima and the full lock. */
    public static class CardLocks {
        public final Map<String, Boolean> locks = new LinkedHashMap<>();
        public final Map<String, Integer> limits = new LinkedHashMap<>();
        public final Map<String, Integer> maxLimits = new LinkedHashMap<>();
        public final Map<String, String> names = new LinkedHashMap<>();
        public boolean fullLock;
        public String cardStatus = "Active"; // the card's status (ExtendedProperties CardStatus): Active or Issued cards are managed
    }

    /** The debit cards' Lock'N'Block settings, by card number. */
    public final Map<String, CardLocks> cardLocks = new LinkedHashMap<>();

    /** A money-manager widget page the bank handed out for a session: its address holds the token. */
    public static class PfmWidgetGrant {
        public String token;
        public String widgetType;
        public Session session;
    }

    /** The widget pages handed out, by token. */
    public final Map<String, PfmWidgetGrant> pfmWidgetGrants = new LinkedHashMap<>();

    /** The bank's institution number, printed on its cheques. */
    public String institutionNumber = "809";

    /** A branch that keeps accounts: its place (of the branch list) and its transit number. */
    public static class AccountBranch {
        public Place place;
        public String transit;
    }

    /** The branches that keep accounts, by the products' branch id. */
    public final Map<String, AccountBranch> accountBranches = new LinkedHashMap<>();

    /** The accounts with statements, by number: the month (yyyy-MM) of their first statement. */
    public final Map<String, String> firstStatementMonths = new LinkedHashMap<>();

    /** The statement accounts whose statements go out on paper, by number (the others: electronic only). */
    public final Map<String, Boolean> paperStatements = new LinkedHashMap<>();

    /** A new widget page of that type for the session. */
    public synchronized PfmWidgetGrant grantPfmWidget(Session session, String widgetType) {
        PfmWidgetGrant g = new PfmWidgetGrant();
        g.token = UUID.randomUUID().toString().replace("-", "");
        g.widgetType = widgetType;
        g.session = session;
        pfmWidgetGrants.put(g.token, g);
        return g;
    }

    /** The bank's category code of a product type. */
    static String majorTypeOf(int type) {
        switch (type) {
            case CURRENT_ACCOUNT: return "CHQ";
            case SAVING_ACCOUNT: return "SAV";
            case CREDIT_CARD: return "CRC";
            case DEBIT_CARD: return "DBC";
            case LOAN: return "LON";
            case PREPAID_CARD: return "PPC";
            default: return "OTH";
        }
    }


    // ---- payments ----

    /**
     * An operation made on a business profile that waits for another user of the profile to approve
     * it: a transfer between two of the profile's accounts, made by one user (its creator).
     */
    public static class PendingOperation {
        public String id;
        public Profile profile;
        /** The operation's transaction id (1000013: a transfer between own accounts). */
        public int transactionId = 1000013;
        public String creatorAlias;
        public String creatorName;
        public String fromAccount;
        public String toAccount;
        public BigDecimal amount;
        public String currency;
        public String creationDate;
        public String expirationDate;
        /** 1 pending, 2 executed (approved), 3 cancelled, as the app's operation statuses number them. */
        public int status = 1;
    }

    /** The operations awaiting approval, oldest first. */
    public final List<PendingOperation> pendingOperations = new ArrayList<>();

    public synchronized PendingOperation addPendingOperation(Profile profile, String creatorAlias, String creatorName, Product from, Product to, String amount, int daysAgo) {
        PendingOperation o = new PendingOperation();
        o.id = "PO" + (1000 + pendingOperations.size() + 1);
        o.profile = profile;
        o.creatorAlias = creatorAlias;
        o.creatorName = creatorName;
        o.fromAccount = from.number;
        o.toAccount = to.number;
        o.amount = new BigDecimal(amount);
        o.currency = from.currency;
        o.creationDate = dateTime(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        o.expirationDate = dateTime(new Date(System.currentTimeMillis() + (7 - daysAgo) * 86400000L));
        pendingOperations.add(o);
        return o;
    }

    /** A cheque the bank has read (pre-processed) for a deposit, kept until it is confirmed. */
    public static class ChequeDeposit {
        public String id;
        public String reference;
        public Product account;
        public BigDecimal amount;
        public String frontDigest;
        public boolean confirmed;
    }

    /** The cheque deposits read by the bank, by deposit id. */
    public final Map<String, ChequeDeposit> chequeDeposits = new LinkedHashMap<>();

    /** The credential type of the e-mailed token (the app's VASCO_TOKEN). */
    public static final int EMAIL_TOKEN = 36;

    /** The last e-mailed token of each customer (by alias), as the customer reads it. */
    private final Map<String, String> lastEmailTokens = new LinkedHashMap<>();

    /** A new six-digit code e-mailed to the session's customer for a transaction. */
    public synchronized String newEmailToken(Session session) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        session.emailToken = code;
        lastEmailTokens.put(session.customer.alias.toLowerCase(Locale.ROOT), code);
        return code;
    }

    public synchronized String lastEmailToken(String alias) {
        return lastEmailTokens.get(alias.toLowerCase(Locale.ROOT));
    }

    /** The number of the last bill payment the bank took. */
    public long billPaymentCount = 1000;

    /** A bill payment the bank runs later: once on its date, or from its start to its end date at a frequency. */
    public static class ScheduledPayment {
        public long id;
        public String fromAccount;
        public String payeeId;
        public String payeeName;
        public BigDecimal amount;
        public String currency;
        public String paymentDate;
        /** The frequency (the payments' frequency table value), null for a single payment. */
        public String frequency;
        public String startDate;
        public String endDate;
        public boolean cancelled;
    }

    /** A transfer the bank runs later: once on its date, or from its date to its end date at a frequency. */
    public static class ScheduledTransfer {
        /** The bank's number of the order (set when it is scheduled). */
        public String id;
        public String fromAccount;
        public String toAccount;
        public BigDecimal amount;
        public String currency;
        public String memo;
        public String startDate;
        public String endDate;
        /** The frequency (RecurringFrequencyType's value), null for a single transfer. */
        public Integer frequency;
        public boolean cancelled;
    }

    /** The profile's product of that number, or of that masked number (what the app's forms send). */
    public synchronized Product product(Profile profile, String number) {
        if (number == null) return null;
        for (Product p : profile.products) {
            if (number.equals(p.number) || number.equals(p.displayNumber)) return p;
        }
        return null;
    }

    /** Moves the amount from one product to the other (converted at the bank's rate) and records it in both histories; returns the source's operation. */
    public synchronized Operation transfer(Product from, Product to, BigDecimal amount, int transactionId, String memo) {
        BigDecimal credited = exchange(amount, from.currency, to.currency);
        from.balance = from.balance.subtract(amount);
        from.available = from.available.subtract(amount);
        to.balance = to.balance.add(credited);
        to.available = to.available.add(credited);
        String text = memo == null || memo.isEmpty() ? "Transfer to " + to.name : memo;
        Operation out = addOperation(from, transactionId, text, amount.negate().toPlainString(), 0);
        addOperation(to, transactionId, memo == null || memo.isEmpty() ? "Transfer from " + from.name : memo, credited.toPlainString(), 0);
        return out;
    }

    /** The bank's rates to CAD. */
    private static final Map<String, BigDecimal> RATES_TO_CAD = Map.of("CAD", BigDecimal.ONE, "USD", new BigDecimal("1.36"), "EUR", new BigDecimal("1.48"));

    public static BigDecimal exchange(BigDecimal amount, String from, String to) {
        if (from.equals(to)) return amount;
        return amount.multiply(RATES_TO_CAD.get(from)).divide(RATES_TO_CAD.get(to), 2, java.math.RoundingMode.HALF_EVEN);
    }

    /** A biller of the bank's payee directory, or one a customer added with the customer's account number there. */
    public static class Payee {
        public String id;
        public String name;
        public String category;
        public String accountNumber;
        public int minimumDaysToPay = 2;
    }

    /** The billers customers may add as payees. */
    public final List<Payee> payeeDirectory = new ArrayList<>();

    public synchronized Payee addBiller(String id, String name, String category) {
        Payee p = new Payee();
        p.id = id;
        p.name = name;
        p.category = category;
        payeeDirectory.add(p);
        return p;
    }

    /** Adds the directory's biller to the customer's payees with the customer's account number there. */
    public synchronized Payee addPayee(Customer customer, String billerId, String accountNumber) {
        for (Payee biller : payeeDirectory) {
            if (biller.id.equals(billerId)) {
                Payee p = new Payee();
                p.id = biller.id;
                p.name = biller.name;
                p.category = biller.category;
                p.accountNumber = accountNumber;
                customer.payees.add(p);
                return p;
            }
        }
        return null;
    }

    /** The number of the last transfer order the bank scheduled. */
    public long scheduledTransferCount = 500;

    public synchronized ScheduledTransfer schedule(Profile profile, ScheduledTransfer t) {
        t.id = String.valueOf(++scheduledTransferCount);
        profile.scheduledTransfers.add(t);
        return t;
    }

    /** Schedules a transfer between two products: once on its date (no frequency) or from it at a frequency until the end date. */
    public synchronized ScheduledTransfer schedule(Profile profile, Product from, Product to, String amount, String memo, String date, Integer frequency, String endDate) {
        ScheduledTransfer t = new ScheduledTransfer();
        t.fromAccount = from.number;
        t.toAccount = to.number;
        t.amount = new BigDecimal(amount);
        t.currency = from.currency;
        t.memo = memo;
        t.startDate = date;
        t.frequency = frequency;
        t.endDate = endDate;
        return schedule(profile, t);
    }

    /** Schedules a bill payment to a payee: once on its date (no frequency) or from it at a frequency until the end date. */
    public synchronized ScheduledPayment schedulePayment(Profile profile, Product from, Payee payee, String amount, String date, String frequency, String endDate) {
        ScheduledPayment s = new ScheduledPayment();
        s.id = ++billPaymentCount;
        s.fromAccount = from.number;
        s.payeeId = payee.id;
        s.payeeName = payee.name;
        s.amount = new BigDecimal(amount);
        s.currency = from.currency;
        s.paymentDate = frequency == null ? date : null;
        s.startDate = frequency == null ? null : date;
        s.frequency = frequency;
        s.endDate = endDate;
        profile.scheduledPayments.add(s);
        return s;
    }



    // ---- e-Transfer ----

    /** An e-Transfer the customer sent: from which account, to whom, how much, with what question. */
    public static class SentETransfer {
        public final String id = UUID.randomUUID().toString();
        public String confirmationNumber;
        public String accountNumber;
        public String contactId;
        public String contactName;
        public String email;
        public String mobile;
        public BigDecimal amount;
        public String message;
        public String securityQuestion;
        public boolean autodeposit;
        public String creationDate;
        /** 0 sent, 2 money requested from the contact (the app's TransactionTypeEnum). */
        public int type;
        public String status = "Pending";
        /** Each status the transfer went through, with its date: {status, date}. */
        public final List<String[]> statusHistory = new ArrayList<>();
        public int notifications = 1;
        public String dueDate;
        public String invoiceNumber;
    }

    /** The customer's transfer or request of that id, or null. */
    public synchronized SentETransfer sentETransfer(Customer customer, String id) {
        for (SentETransfer t : sentETransfers(customer)) {
            if (t.id.equalsIgnoreCase(id)) return t;
        }
        return null;
    }

    /** A transfer (type 0) or request (type 2) made daysAgo, pending, from the account to the contact. */
    public synchronized SentETransfer addSentETransfer(Customer customer, int type, Product account, ETransferContact contact,
                                                       String amount, String message, int daysAgo) {
        SentETransfer t = new SentETransfer();
        t.type = type;
        t.confirmationNumber = "CA" + t.id.replace("-", "").substring(0, 8).toUpperCase(Locale.ROOT);
        t.accountNumber = account.number;
        t.contactId = contact.id;
        t.contactName = contact.name;
        t.email = contact.mail;
        t.mobile = contact.mobile;
        t.amount = new BigDecimal(amount);
        t.message = message;
        t.securityQuestion = type == 0 ? contact.secretQuestion : null;
        t.creationDate = dateTime(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        t.statusHistory.add(new String[]{type == 0 ? "Sent" : "Requested", t.creationDate});
        sentETransfers(customer).add(t);
        return t;
    }

    /** Sets the transfer's status, dated now. */
    public synchronized void setETransferStatus(SentETransfer t, String status) {
        t.status = status;
        t.statusHistory.add(new String[]{status, dateTime(new Date())});
    }

    private final Map<String, List<SentETransfer>> sentETransfers = new LinkedHashMap<>();

    public synchronized List<SentETransfer> sentETransfers(Customer customer) {
        return sentETransfers.computeIfAbsent(customer.alias.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
    }

    /** E-mails and mobile numbers registered for autodeposit at any bank, with their owner's legal name. */
    public final Map<String, String> autodepositLegalNames = new LinkedHashMap<>();

    /** An e-mail or mobile number the customer registered for autodeposit into one of the accounts. */
    public static class AutodepositRegistration {
        public final String id = UUID.randomUUID().toString();
        /** "EMAIL" or "PHONE". */
        public String contactType;
        public String contact;
        public String accountNumber;
        public String status = "ACTIVE";
    }

    private final Map<String, List<AutodepositRegistration>> autodepositRegistrations = new LinkedHashMap<>();

    public synchronized List<AutodepositRegistration> autodepositRegistrations(Customer customer) {
        return autodepositRegistrations.computeIfAbsent(customer.alias.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
    }

    /** Registers the e-mail or number for the customer, known from then on as autodeposit to the customer's name. */
    public synchronized AutodepositRegistration addAutodeposit(Customer customer, String contactType, String contact, Product account) {
        AutodepositRegistration r = new AutodepositRegistration();
        r.contactType = contactType;
        r.contact = contact;
        r.accountNumber = account.number;
        autodepositRegistrations(customer).add(r);
        autodepositLegalNames.put(contact.toLowerCase(Locale.ROOT), customer.name);
        return r;
    }

    /** A customer's Interac e-Transfer profile: the name and e-mail shown to recipients. */
    public static class ETransferProfile {
        public String name;
        public String legalName;
        public String mail;
        public String mobile;
        /** The notification method's value (generic table 5). */
        public String notificationMethod;
    }

    /** A person the customer sends e-Transfers to or requests money from. */
    public static class ETransferContact {
        public final String id = UUID.randomUUID().toString();
        public String name;
        public String mail;
        public String mobile;
        /** "en" or "fr". */
        public String language;
        /** The notification method's value (generic table 6). */
        public Integer notificationMethod;
        public String secretQuestion;
        public String answer;
    }

    private final Map<String, List<ETransferContact>> eTransferContacts = new LinkedHashMap<>();

    public synchronized List<ETransferContact> eTransferContacts(Customer customer) {
        return eTransferContacts.computeIfAbsent(customer.alias.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
    }

    public synchronized ETransferContact eTransferContact(Customer customer, String id) {
        for (ETransferContact c : eTransferContacts(customer)) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    public synchronized ETransferContact addETransferContact(Customer customer, String name, String mail, String mobile, String language,
                                                            Integer notificationMethod, String secretQuestion, String answer) {
        ETransferContact c = new ETransferContact();
        c.name = name;
        c.mail = mail;
        c.mobile = mobile;
        c.language = language;
        c.notificationMethod = notificationMethod;
        c.secretQuestion = secretQuestion;
        c.answer = answer;
        eTransferContacts(customer).add(c);
        return c;
    }

    /** Each customer's e-Transfer profile (by alias); a customer without one is not registered. */
    private final Map<String, ETransferProfile> eTransferProfiles = new LinkedHashMap<>();

    public synchronized ETransferProfile eTransferProfile(Customer customer) {
        return eTransferProfiles.get(customer.alias.toLowerCase(Locale.ROOT));
    }

    public synchronized ETransferProfile putETransferProfile(Customer customer, String name, String mail, String mobile, String notificationMethod) {
        ETransferProfile p = eTransferProfiles.computeIfAbsent(customer.alias.toLowerCase(Locale.ROOT), k -> new ETransferProfile());
        p.name = name;
        p.legalName = customer.name;
        p.mail = mail;
        p.mobile = mobile;
        p.notificationMethod = notificationMethod;
        return p;
    }

    /**
     * An e-Transfer sent to the customer (type 0) or money requested from the customer (type 2).
     * When its sender is a customer of this bank, senderAccount and sent are the sender's side.
     */
    public static class IncomingETransfer {
        public final String id = UUID.randomUUID().toString();
        public int type;
        public String senderName;
        public String senderMail;
        public BigDecimal amount;
        public String message;
        /** The security question and its answer; none when the sender's contact needs no answer. */
        public String securityQuestion;
        public String answer;
        public boolean answered;
        public String creationDate;
        public String status = "Pending";
        /** The account it went into or was paid from, the customer's message back (or reason to decline), the confirmation. */
        public String accountNumber;
        public String reply;
        public String confirmationNumber;
        public Product senderAccount;
        public SentETransfer sent;
    }

    private final Map<String, List<IncomingETransfer>> incomingETransfers = new LinkedHashMap<>();

    public synchronized List<IncomingETransfer> incomingETransfers(Customer customer) {
        return incomingETransfers.computeIfAbsent(customer.alias.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
    }

    /** The customer's pending incoming transfer (type 0) or request (type 2) of that id, or null. */
    public synchronized IncomingETransfer pendingIncomingETransfer(Customer customer, String id, int type) {
        for (IncomingETransfer t : incomingETransfers(customer)) {
            if (t.id.equalsIgnoreCase(id) && t.type == type && "Pending".equals(t.status)) return t;
        }
        return null;
    }

    public synchronized IncomingETransfer addIncomingETransfer(Customer customer, int type, String senderName, String senderMail, String amount,
                                                              String message, String securityQuestion, String answer, int daysAgo) {
        IncomingETransfer t = new IncomingETransfer();
        t.type = type;
        t.senderName = senderName;
        t.senderMail = senderMail;
        t.amount = new BigDecimal(amount);
        t.message = message;
        t.securityQuestion = securityQuestion;
        t.answer = answer;
        t.creationDate = dateTime(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        incomingETransfers(customer).add(t);
        return t;
    }



    // ---- settings ----

    /** The bank's groups of security questions, each question as {value, description}; a customer answers one of each group. */
    public final List<List<String[]>> recoverQuestionGroups = new ArrayList<>();
    /** Each customer's security answers, by question value. */
    public final Map<Customer, Map<String, String>> recoverAnswers = new LinkedHashMap<>();

    /** An access code a device registered for the customer (device authentication, fingerprint, the watch), by its public key. */
    public static class DeviceAccessCode {
        public Customer customer;
        public String deviceId;
        public int type;
        public String securityKey;
    }

    public final List<DeviceAccessCode> deviceAccessCodes = new ArrayList<>();

    /** The device's access code of that type; null when the device has none. */
    public synchronized DeviceAccessCode deviceAccessCode(Customer customer, String deviceId, int type) {
        for (DeviceAccessCode a : deviceAccessCodes) {
            if (a.customer == customer && a.deviceId.equals(deviceId) && a.type == type) return a;
        }
        return null;
    }

    /** A balance widget of the customer: an account shown on the home-screen widget and/or before login. */
    public static class Widget {
        public int id;
        public String name;
        public int type;
        public String accountNumber;
        public boolean percentage;
        public Double valueForPercentage;
        public boolean visibleInPreLogin;
        public boolean visibleInSystemWidget;
    }

    private final Map<Customer, List<Widget>> widgets = new LinkedHashMap<>();
    private int lastWidgetId;

    /** The customer's widgets, in their order (the list itself). */
    public synchronized List<Widget> widgets(Customer customer) {
        return widgets.computeIfAbsent(customer, c -> new ArrayList<>());
    }

    public synchronized Widget addWidget(Customer customer) {
        Widget w = new Widget();
        w.id = ++lastWidgetId;
        widgets(customer).add(w);
        return w;
    }

    /** A code the bank sent to a new e-mail or mobile number, to validate it. */
    public static class ContactCheck {
        public String contact;
        public String code;
    }

    private final Map<Customer, ContactCheck> contactChecks = new LinkedHashMap<>();
    private final Map<Customer, java.util.Set<String>> validatedContacts = new LinkedHashMap<>();

    /** Sends a new six-digit code to that contact of the customer (the last one sent replaces any earlier). */
    public synchronized String sendContactCode(Customer customer, String contact) {
        ContactCheck check = new ContactCheck();
        check.contact = contact;
        check.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        contactChecks.put(customer, check);
        return check.code;
    }

    /** The last code sent to a contact of the customer (what the customer reads there); null when none is pending. */
    public synchronized ContactCheck contactCheck(Customer customer) {
        return contactChecks.get(customer);
    }

    /** Notes that the customer confirmed the code sent to that contact. */
    public synchronized void contactValidated(Customer customer, String contact) {
        contactChecks.remove(customer);
        validatedContacts.computeIfAbsent(customer, c -> new java.util.HashSet<>()).add(contact.toLowerCase(Locale.ROOT));
    }

    public synchronized boolean isContactValidated(Customer customer, String contact) {
        return validatedContacts.getOrDefault(customer, java.util.Set.of()).contains(contact.toLowerCase(Locale.ROOT));
    }

    /** A way the bank sends alerts (e-mail, SMS, push). */
    public static class AlertChannel {
        public int id;
        public String name;
    }

    /** An alert the customer may subscribe to, in a group, for one source (1 account, 2 security, ...). */
    public static class AlertNotification {
        public int id;
        public int sourceId;
        public int groupId;
        public String groupName;
        public String name;
        public boolean mandatory;
        public final List<Integer> channelIds = new ArrayList<>();
        /** For account alerts: the comparisons offered with an amount (ids 1, 2, ... in this order). */
        public final List<String> operators = new ArrayList<>();
    }

    /** A customer's subscription to one alert, for a source and (for account alerts) an account. */
    public static class AlertSubscription {
        public int id;
        public String customerNumber;
        public int sourceId;
        public String accountNumber;
        public int notificationId;
        public final List<Integer> channelIds = new ArrayList<>();
        public Integer operatorId;
        public Double value;
    }

    public final List<AlertChannel> alertChannels = new ArrayList<>();
    public final List<AlertNotification> alertNotifications = new ArrayList<>();
    public final List<AlertSubscription> alertSubscriptions = new ArrayList<>();
    /** The accounts whose alerts were registered with the external alert service (private/custom/alerts/registerexternalalerts). */
    public final java.util.Set<String> externalAlertAccounts = new java.util.LinkedHashSet<>();

    public synchronized AlertNotification addAlert(int sourceId, int groupId, String groupName, int id, String name, Integer... channelIds) {
        AlertNotification n = new AlertNotification();
        n.sourceId = sourceId;
        n.groupId = groupId;
        n.groupName = groupName;
        n.id = id;
        n.name = name;
        n.channelIds.addAll(java.util.Arrays.asList(channelIds));
        alertNotifications.add(n);
        return n;
    }

    /** The customer's subscriptions of that source (and account, where the source has one). */
    public synchronized List<AlertSubscription> alertSubscriptions(String customerNumber, int sourceId, String accountNumber) {
        List<AlertSubscription> list = new ArrayList<>();
        for (AlertSubscription s : alertSubscriptions) {
            if (s.customerNumber.equals(customerNumber) && s.sourceId == sourceId && java.util.Objects.equals(s.accountNumber, accountNumber)) list.add(s);
        }
        return list;
    }

    /** Replaces the customer's subscriptions of that source and account with the given set. */
    public synchronized void replaceAlertSubscriptions(String customerNumber, int sourceId, String accountNumber, List<AlertSubscription> subscriptions) {
        alertSubscriptions.removeAll(alertSubscriptions(customerNumber, sourceId, accountNumber));
        for (AlertSubscription s : subscriptions) {
            s.id = 1 + alertSubscriptions.stream().mapToInt(x -> x.id).max().orElse(0);
            s.customerNumber = customerNumber;
            s.sourceId = sourceId;
            s.accountNumber = accountNumber;
            alertSubscriptions.add(s);
        }
    }

    /** The customer numbers the app sends for the bank's customers (the first profile's id, else the alias). */
    public synchronized List<String> customerNumbers() {
        List<String> list = new ArrayList<>();
        for (Customer c : customers.values()) list.add(c.profiles.isEmpty() ? c.alias : String.valueOf(c.profiles.get(0).customerId));
        return list;
    }

    /** The abbreviation of the bank's time zone, shown beside its times (private/custom/timezoneAbbreviation). */
    public String timezoneAbbreviation = "EST";

    /** The menu entry of that page tag, searched through all menus; null when there is none. */
    public synchronized Menu menu(String url) {
        return menu(menus, url);
    }

    /** A customer's contact details: address, phones and e-mail. */
    public static class ContactInfo {
        public String address;
        public String city;
        public String postalCode;
        public String mobile;
        public String phone;
        public String email;
        public String addressLine2;
        public String province;
        public String country;
        public String workPhone;
        /** The generic-table (2) ids of the phones' country codes. */
        public String mobileCountry = "1", phoneCountry = "1", workPhoneCountry = "1";
        /** The mailing address, when it is not the legal one (address, line 2, city, province, postal code, country). */
        public String[] mailing;
    }

    private final Map<Customer, ContactInfo> contactInfos = new LinkedHashMap<>();

    /** The customer's contact details (made, with the mobile number only, on first use). */
    public synchronized ContactInfo contactInfo(Customer customer) {
        return contactInfos.computeIfAbsent(customer, c -> {
            ContactInfo info = new ContactInfo();
            info.mobile = c.mobileNumber;
            return info;
        });
    }

    private final Map<Profile, ContactInfo> organisationContactInfos = new LinkedHashMap<>();

    /** A business profile's (organisation's) contact details (made empty on first use). */
    public synchronized ContactInfo organisationContactInfo(Profile profile) {
        return organisationContactInfos.computeIfAbsent(profile, p -> new ContactInfo());
    }

    /**
     * The rule of the bank's passwords that a new password breaks (at least 10 characters, with
     * letters and digits, other than the alias and the current password); null when it keeps them.
     */
    public static String passwordRuleBroken(Customer customer, String password) {
        if (password == null || password.length() < 10) return "The new password must have at least 10 characters.";
        if (!password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*")) return "The new password must have letters and digits.";
        if (password.equalsIgnoreCase(customer.alias)) return "The new password must not be your alias.";
        if (password.equals(customer.password)) return "The new password must differ from the current one.";
        return null;
    }

    private static Menu menu(List<Menu> list, String url) {
        for (Menu m : list) {
            Menu found = url.equals(m.url) ? m : menu(m.subMenus, url);
            if (found != null) return found;
        }
        return null;
    }

    // ---- documents ----

    /** A digital document the bank keeps for a customer: its type, name, date and file (a PDF). */
    public static class DigitalDocument {
        public Customer customer;
        public String typeId;
        public String name;
        public String date;
        public byte[] content;
    }

    /** The kinds of digital documents, by id (in the order the bank lists them). */
    public final Map<String, String> documentTypes = new LinkedHashMap<>();
    public final List<DigitalDocument> digitalDocuments = new ArrayList<>();

    /** Keeps a document of that type for the customer, dated daysAgo days before now. */
    public synchronized DigitalDocument addDigitalDocument(Customer customer, String typeId, String name, int daysAgo, byte[] content) {
        DigitalDocument doc = new DigitalDocument();
        doc.customer = customer;
        doc.typeId = typeId;
        doc.name = name;
        doc.date = dateTime(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        doc.content = content;
        digitalDocuments.add(doc);
        return doc;
    }

    // ---- public data ----

    public synchronized Content putContent(String module, String key, String title, String text) {
        Content c = content(module, key);
        if (c == null) {
            c = new Content();
            c.module = module;
            c.key = key;
            contents.add(c);
        }
        c.title = title;
        c.text = text;
        c.html = text == null ? null : "<p>" + text + "</p>";
        return c;
    }

    public synchronized Content content(String module, String key) {
        for (Content c : contents) {
            if (c.module.equalsIgnoreCase(module) && c.key.equalsIgnoreCase(key)) return c;
        }
        return null;
    }

    public synchronized List<Content> contentGroup(String module) {
        List<Content> group = new ArrayList<>();
        for (Content c : contents) {
            if (c.module.equalsIgnoreCase(module)) group.add(c);
        }
        return group;
    }

    public synchronized Release addRelease(String number, String title, boolean mandatory) {
        Release r = new Release();
        r.number = number;
        r.title = title;
        r.mandatory = mandatory;
        r.date = now();
        releases.add(r);
        return r;
    }

    /** The release with the highest version number, or null when none is published. */
    public synchronized Release latestRelease() {
        Release latest = null;
        for (Release r : releases) {
            if (latest == null || compareVersions(r.number, latest.number) > 0) latest = r;
        }
        return latest;
    }

    public synchronized int releaseCount() {
        return releases.size();
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int v = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    public synchronized Menu addMenu(Menu parent, String description, String url, String icon) {
        Menu m = new Menu();
        m.description = description;
        m.url = url;
        m.icon = icon;
        List<Menu> siblings = parent == null ? menus : parent.subMenus;
        m.order = siblings.size() + 1;
        siblings.add(m);
        return m;
    }

    public synchronized List<Menu> menus() {
        return new ArrayList<>(menus);
    }

    public synchronized TransactionConfig addTransactionConfig(int id, int credentialType) {
        TransactionConfig t = new TransactionConfig();
        t.id = id;
        t.credentialType = credentialType;
        transactionConfigs.add(t);
        return t;
    }

    public synchronized List<TransactionConfig> transactionConfigs() {
        return new ArrayList<>(transactionConfigs);
    }

    public synchronized Currency addCurrency(String code, String symbol, int decimals) {
        Currency c = new Currency();
        c.code = code;
        c.symbol = symbol;
        c.decimals = decimals;
        c.pattern = symbol + "#,##0" + (decimals > 0 ? "." + "0".repeat(decimals) : "");
        currencies.add(c);
        return c;
    }

    public synchronized List<Currency> currencies() {
        return new ArrayList<>(currencies);
    }

    public synchronized String defaultCurrency() {
        return defaultCurrency;
    }

    public synchronized void setDefaultCurrency(String code) {
        defaultCurrency = code;
    }

    public synchronized void addLog(String deviceId, String type, String entry) {
        LogEntry l = new LogEntry();
        l.deviceId = deviceId;
        l.type = type;
        l.entry = entry;
        logs.add(l);
    }

    public synchronized List<LogEntry> logs() {
        return new ArrayList<>(logs);
    }

    public synchronized TransactionRule addTransactionRule(String transactionType, int... transactionIds) {
        TransactionRule r = new TransactionRule();
        r.transactionType = transactionType;
        for (int id : transactionIds) r.transactionIds.add(id);
        transactionRules.add(r);
        return r;
    }

    public synchronized List<TransactionRule> transactionRules() {
        return new ArrayList<>(transactionRules);
    }

    public synchronized MarketingMessage addMarketingMessage(String subject, String message) {
        MarketingMessage m = new MarketingMessage();
        m.id = marketingMessages.size() + 1;
        m.subject = subject;
        m.message = message;
        m.type = "Marketing";
        m.typeId = 1;
        m.creationDate = now();
        marketingMessages.add(m);
        return m;
    }

    public synchronized List<MarketingMessage> marketingMessages() {
        return new ArrayList<>(marketingMessages);
    }

    public synchronized Campaign addCampaign(int positionKey, String mediaType, String title, String text) {
        Campaign c = new Campaign();
        c.positionKey = positionKey;
        c.contentKey = campaigns.size() + 1;
        c.mediaType = mediaType;
        c.title = title;
        c.text = text;
        c.description = title;
        campaigns.add(c);
        return c;
    }

    /** The campaigns shown at any of the positions. */
    public synchronized List<Campaign> campaigns(List<Integer> positionKeys) {
        List<Campaign> found = new ArrayList<>();
        for (Campaign c : campaigns) {
            if (positionKeys.contains(c.positionKey)) found.add(c);
        }
        return found;
    }

    static String now() {
        return dateTime(new Date());
    }

    private static String dateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(date);
    }

    /**
     * A small bank to start from: two customers ("demo", one profile; "jordan", who confirms each
     * login with an SMS code and holds a personal and a business profile), their accounts and cards,
     * demo's recent operations, messages and a favourite, the login contents, a release, the menus
     * and the transaction configuration. No customer has a picture or a pending subscription, and no
     * campaign runs.
     */
    public static BankData sample() {
        BankData d = new BankData();

        Customer demo = d.addCustomer("demo", "Demo1234", "Alex Martin", "+15145550123", false);
        Profile alex = d.addProfile(demo, "100200300", "Alex Martin", false);
        Product chequing = d.addProduct(alex, CURRENT_ACCOUNT, "Everyday Chequing", "0012-3456789", "CAD", "2450.75", "2450.75");
        d.addProduct(alex, SAVING_ACCOUNT, "High Interest Savings", "0012-9876543", "CAD", "10200.00", "10200.00");
        Product visa = d.addProduct(alex, CREDIT_CARD, "Classic Visa", "4520880012341234", "CAD", "-350.20", "4649.80");
        d.addProduct(alex, DEBIT_CARD, "Debit Card", "5012660098769876", "CAD", "2450.75", "2450.75").relatedAccount = "0012-3456789";

        d.addOperation(chequing, 4, "Transfer to High Interest Savings", "500.00", 6);
        d.addOperation(chequing, 3, "Bill payment - City Hydro", "84.20", 4);
        d.addOperation(visa, 3, "Card payment - Grocery Mart", "62.35", 2);
        d.addOperation(chequing, 6, "e-Transfer to Sam Taylor", "40.00", 1);
        d.addMessage(demo, "Welcome", "Your accounts are ready to use in the app.", true);
        d.addMessage(demo, "Your statement is ready", "Your monthly statement can now be viewed.", false);
        d.addFavourite(demo, 4, "Savings top-up", "100.00", "CAD", "0012-9876543");

        Customer jordan = d.addCustomer("jordan", "Jordan5678", "Jordan Lee", "+14165550199", true);
        Profile personal = d.addProfile(jordan, "200300400", "Jordan Lee", false);
        d.addProduct(personal, CURRENT_ACCOUNT, "Everyday Chequing", "0034-1122334", "CAD", "830.10", "830.10");
        d.addProduct(personal, LOAN, "Car Loan", "0034-5566778", "CAD", "-12500.00", "0.00");
        Profile business = d.addProfile(jordan, "200300401", "Lee Design Inc.", true);
        d.addProduct(business, CURRENT_ACCOUNT, "Business Chequing", "0034-9900112", "CAD", "45210.00", "45210.00");
        d.addProduct(business, PREPAID_CARD, "Business Prepaid", "4111220033334444", "CAD", "500.00", "500.00");

        // "TRUE" keeps the classic (alias and password) login; any other value turns OAuth on.
        d.putContent("SECURITY_CENTER", "SECURITY_CENTER_ENABLED", "Security centre", "TRUE");
        d.putContent("LOGIN", "SecurityInfo", "Your security",
                "We will never ask for your password by e-mail or text message.");
        Content tour = d.putContent("ONBOARDINGTOUR", "UpdateAvailable", "A new version is available",
                "Update the app to get the latest features.");
        tour.imagePortrait = "/media/onboarding/update-portrait.png";
        tour.imageLarge = "/media/onboarding/update-large.png";

        Release first = d.addRelease("1.0.0", "First release", false);
        first.notes.add(new String[]{"Welcome", "Check your accounts, move money and pay bills."});

        Menu dashboard = d.addMenu(null, "Dashboard", "dashboardPage", "ic_menu_dashboard");
        Menu products = d.addMenu(null, "My Products", "productsListPage", "ic_menu_products");
        Menu moveMoney = d.addMenu(null, "Move Money", "moveMoneyPage", "ic_menu_move_money");
        Menu transfers = d.addMenu(moveMoney, "Transfers", "transferPage", "ic_menu_transfers");
        d.addMenu(transfers, "Between my accounts", "ownAccountTransferPage", "ic_menu_transfers");
        d.addMenu(transfers, "Scheduled transfers", "scheduledOrdersPage", "ic_menu_scheduled");
        Menu bills = d.addMenu(moveMoney, "Pay Bills", "payBillsPage", "ic_menu_bills");
        d.addMenu(bills, "Manage payees", "managePayeesPage", "ic_menu_payees");
        Menu eTransfer = d.addMenu(moveMoney, "e-Transfer", "eTransferPage", "ic_menu_etransfer");
        d.addMenu(eTransfer, "Send money", "sendMoneyPage", "ic_menu_etransfer");
        Menu activity = d.addMenu(null, "Activity", "activityPage", "ic_menu_activity");
        d.addMenu(activity, "Transaction history", "transactionsHistoryPage", "ic_menu_history");
        d.addMenu(activity, "Pending transactions", "pendingTransactionsPage", "ic_menu_pending");
        Menu more = d.addMenu(null, "More", "morePage", "ic_menu_more");
        Menu profile = d.addMenu(more, "Profile", "moreProfilePageTag", "ic_menu_profile");
        d.addMenu(profile, "Contact information", "changeContactInfoPage", "ic_menu_profile");
        d.addMenu(more, "General settings", "moreGeneralSettingsPageTag", "ic_menu_settings");
        Menu security = d.addMenu(more, "Security settings", "moreSecuritySettingsPageTag", "ic_menu_security");
        d.addMenu(security, "Change password", "changeAccessCodePage", "ic_menu_security");
        d.addMenu(security, "Biometrics", "biometricSettingsPage", "ic_menu_security");
        Menu info = d.addMenu(more, "Information", "moreInformationPageTag", "ic_menu_info");
        d.addMenu(info, "Contacts", "contactsPage", "ic_menu_contacts");
        d.addMenu(info, "Branches", "branchesPage", "ic_menu_branches");
        d.addMenu(info, "Release notes", "releaseNotesPage", "ic_menu_info");

        // Transaction ids of the operations the app knows; 639 is the login's own SMS step, 23 the
        // dashboard and 1000012 the product list.
        int[] ids = {3, 4, 6, 10, 21, 23, 29, 163, 168, 172, 248, 279, 354, 639, 974, 1479, 2064, 2066, 2096, 3001, 3002, 3004, 3023, 3025, 1000012};
        for (int id : ids) {
            TransactionConfig t = d.addTransactionConfig(id, id == 639 ? SMS : 0);
            t.allowSchedule = id == 3 || id == 4 || id == 6;
            t.allowToCart = id == 3 || id == 4;
        }

        // Transfers between demo's own accounts: chequing and savings, each way.
        TransactionRule own = d.addTransactionRule("OwnAccountTransfer", 3);
        own.sourceTargets.put("0012-3456789", new ArrayList<>(List.of("0012-9876543")));
        own.sourceTargets.put("0012-9876543", new ArrayList<>(List.of("0012-3456789")));

        d.addCurrency("CAD", "$", 2);
        d.addCurrency("USD", "US$", 2);
        d.addCurrency("EUR", "\u20ac", 2);
        // platform


        // public area
        d.putContent("PRELOGIN", "TopMessage", "How can we help?", "How can we help you today?");
        Content privacy = d.putContent("CONTACTFORM", "PrivacyAgreement", "Privacy", "I agree that Celero keeps my message to answer it.");
        privacy.description = "Privacy policy";
        privacy.link = "https://www.celero.example/privacy";
        d.addContact("Phone", "Call centre", "18005550100");
        d.addContact("Email", null, "help@celero.example");
        d.addContact("Website", null, "www.celero.example");
        d.addContact("Contact Form", null, null);
        d.addContact("Ralderel", null, null);
        d.addContact("Facebook", null, "www.facebook.com/celero");
        d.addTableItem(2, "CA", "+1", "Canada");
        d.addTableItem(2, "PT", "+351", "Portugal");
        d.addTableItem(4, "ACCOUNTS", "Accounts", "Accounts");
        d.addTableItem(4, "CARDS", "Cards", "Cards");
        d.addTableItem(4, "OTHER", "Other", "Other");
        Place downtown = d.addBranch("Downtown Branch", "100 King St W", "Toronto", "ON", "M5X 1A9", "4165550100", 43.6487, -79.3817);
        downtown.services.add("Financial advice");
        d.addBranch("Plateau Branch", "4200 Rue Saint-Denis", "Montreal", "QC", "H2J 2K8", "5145550100", 45.5200, -73.5800).driveThrough = true;
        d.addAtm("Union Station ATM", "65 Front St W", "Toronto", "ON", "M5J 1E6", 43.6453, -79.3806);
        d.addAtm("Old Port ATM", "333 Rue de la Commune O", "Montreal", "QC", "H2Y 2E2", 45.5010, -73.5560);


        // enrolment
        Customer delegate = d.addCustomer("casey.delegate", "Temp1357", "Casey Nguyen", "+15145550177", false);
        delegate.email = "casey@example.com";
        delegate.needsActivation = true;
        d.addProduct(d.addProfile(delegate, "100200399", "Casey Nguyen", false), CURRENT_ACCOUNT, "Everyday Chequing", "0012-5550177", "CAD", "820.00", "820.00");
        d.addConsent(1, 2, "DefaultArea", "Terms of online banking", "The terms that apply to your use of online banking.", true);
        d.addConsent(2, 1, "DefaultArea", "Marketing offers", "Offers that suit you, by e-mail.", false);
        d.addCard("4506441234567890", "918273", "Sam Rivera");
        d.addCard("4506449876543210", null, "Noor Haddad").birthDate = "1988-09-30";
        d.putContent("ONBOARDING", "StepWelcome", "Welcome", "Register with your debit card.");
        d.putContent("ONBOARDING", "Step1", "Your sign-in", "Hello {0}, choose your username and password.");
        d.putContent("ONBOARDING", "Step2", "Confirm", "Check your details before we open your access.");
        d.putContent("ONBOARDING", "CompletionSuccessful", "Done", "Your access is ready: sign in with your new username.");
        d.putContent("ONBOARDING", "CompletionFailed", "Not done", "We could not open your access.");
        d.putContent("ONBOARDING", "DSA", "Digital services agreement", "The terms of online banking.").link = "https://celero.example/dsa";
        d.putContent("FTL", "StepWelcome", "Welcome", "Enter the access code from your card's letter.");
        d.putContent("FTL", "Step1", "Your sign-in", "Hello {0}, choose your username and password.");
        d.putContent("FTL", "Step2", "Your contact", "How can we reach you?");
        d.putContent("FTL", "Confirmation", "Confirm", "Check your details.");
        d.putContent("FTL", "CompletionSuccessful", "Done", "You can now sign in with your username.");
        d.putContent("FTL", "CompletionFailed", "Not done", "We could not create your profile.");
        d.putContent("FTL", "DSA", "Digital services agreement", "The terms of online banking.").link = "https://celero.example/dsa";
        demo.email = "alex.martin@example.com";
        jordan.email = "jordan.lee@example.com";
        d.recoveryIdentityKeys.add(new String[]{"EMAIL", "E-mail address"});


        // dashboard
        Favourite topUp = demo.favourites.get(0); // an own-account transfer (1000013) from chequing
        topUp.type = 1000013;
        topUp.source = chequing.number;
        d.addMenu(d.menu("moreProfilePageTag"), "Financial overview", "financialOverviewPage", "ic_menu_profile");
        d.addTransactionConfig(24, 0);
        d.addCampaignResponseType(1, "Click");
        d.addCampaignResponseType(2, "Dismiss");
        d.addCampaignResponseCode(1, "Accepted");
        d.addCampaignResponseCode(2, "Not interested");
        d.addMessageType(1, 0, "General enquiry");
        d.addMessageType(2, 0, "Cards");
        d.addMessageType(3, 0, "Loans");
        d.addMessageType(4, 2, "Lost or stolen card");
        d.addTransactionConfig(1000048, 0);
        d.addTransactionConfig(24, 0);
        d.addTransactionConfig(1000009, 0);
        d.addMenu(profile, "Messages", "messagesPage", "ic_menu_messages");
        // the dashboard's enhanced messages (type 201), numbered apart from the customers' messages
        MarketingMessage enhanced = d.addMarketingMessage("Higher savings rate", "<p>Earn 4% on new savings deposits this month.</p>");
        enhanced.id = 901;
        enhanced.typeId = 201;


        // products
        AccountOffer chequingOffer = new AccountOffer();
        chequingOffer.majorType = "CK";
        chequingOffer.category = "CK";
        chequingOffer.productType = CURRENT_ACCOUNT;
        chequingOffer.description = "Chequing accounts";
        chequingOffer.content = "<p>Everyday banking with unlimited transactions.</p>";
        chequingOffer.minorTypes.put("CK-EVD", "Everyday Plus Chequing");
        chequingOffer.minorTypes.put("CK-STU", "Student Chequing");
        d.accountOffers.add(chequingOffer);
        AccountOffer depositOffer = new AccountOffer();
        depositOffer.majorType = "TD";
        depositOffer.category = "TD";
        depositOffer.productType = 17;
        depositOffer.description = "Term deposits";
        depositOffer.content = "<p>A guaranteed rate for the term you choose.</p>";
        depositOffer.minorTypes.put("TD-GIC", "Guaranteed Investment Certificate");
        for (int[] r : new int[][]{{1, 12, 425}, {13, 60, 390}}) {
            TermRate rate = new TermRate();
            rate.id = "GIC-" + r[0];
            rate.rate = r[2] / 100.0;
            rate.units = "M";
            rate.minTerm = r[0];
            rate.maxTerm = r[1];
            rate.minAmount = new BigDecimal("500");
            rate.maxAmount = new BigDecimal("100000");
            rate.termDescription = r[0] + " to " + r[1] + " months";
            depositOffer.rates.add(rate);
        }
        d.accountOffers.add(depositOffer);
        OpeningQuestion thirdParty = new OpeningQuestion();
        thirdParty.id = 1;
        thirdParty.title = "Third party";
        thirdParty.text = "Will this account be used by or for someone else?";
        d.openingQuestions.add(thirdParty);
        OpeningQuestion resident = new OpeningQuestion();
        resident.id = 2;
        resident.title = "Residency";
        resident.text = "Are you a resident of Canada for tax purposes?";
        resident.yesOpens = true;
        d.openingQuestions.add(resident);
        d.intendedUses.addAll(List.of("Day-to-day banking", "Savings", "Travel"));
        d.sins.put("demo", "046454286");
        // open a chequing account, a savings account and a term deposit: from chequing and savings
        for (int id : new int[]{1000043, 1000046, 1000047}) d.addTransactionConfig(id, 0);
        TransactionRule opening = d.addTransactionRule("1000043", 1000043, 1000046, 1000047);
        opening.sourceTargets.put("CHQ", new ArrayList<>(List.of("CK", "SAV", "TD")));
        opening.sourceTargets.put("SAV", new ArrayList<>(List.of("CK", "SAV", "TD")));
        CardLocks debitLocks = new CardLocks();
        debitLocks.names.put("FULLOCK", "Lock my debit card");
        debitLocks.names.put("IPOS", "Online purchases");
        debitLocks.locks.put("IPOS", false);
        debitLocks.names.put("IATM", "Withdrawals abroad");
        debitLocks.locks.put("IATM", true);
        debitLocks.names.put("LIMITS", "Daily limits");
        debitLocks.names.put("ATMLMT", "Cash withdrawals");
        debitLocks.limits.put("ATMLMT", 0);
        debitLocks.maxLimits.put("ATMLMT", 1000);
        debitLocks.names.put("POSLMT", "Purchases");
        debitLocks.limits.put("POSLMT", 800);
        debitLocks.maxLimits.put("POSLMT", 3000);
        d.cardLocks.put("5012660098769876", debitLocks);
        d.addMenu(more, "Manage debit cards", "manageDebitPage", "ic_menu_settings");
        d.putContent("MANAGEDEBITCARD", "DISCLAIMER", "Lock'N'Block", "Lock your card or set its limits at any time.");
        // the products pages' transactions: account transactions, history, e-statements and their
        // preferences, open an account, void cheque, Lock'N'Block, the money manager's widgets
        for (int id : new int[]{1000015, 1000020, 1000042, 1000044, 1000045, 1000108, 1000111}) d.addTransactionConfig(id, 0);
        for (int id = 1000129; id <= 1000145; id++) d.addTransactionConfig(id, 0);
        // Each product's category, and the rules that name them: a product in no rule is not listed.
        for (Customer c : new Customer[]{demo, jordan}) {
            for (Profile pr : c.profiles) {
                for (Product p : pr.products) p.majorType = majorTypeOf(p.type);
            }
        }
        d.addProduct(alex, CURRENT_ACCOUNT, "US Dollar Chequing", "0012-5550001", "USD", "1300.00", "1300.00").majorType = "CHQ";
        // a cheque written on the US dollar account, whose images the bank keeps
        d.addOperation(d.product(alex, "0012-5550001"), 1, "Cheque 104 - Maple Roofing", "350.00", 9).chequeNumber = "104";
        own.sourceTargets.put("CHQ", new ArrayList<>(List.of("SAV")));
        own.sourceTargets.put("SAV", new ArrayList<>(List.of("CHQ")));
        TransactionRule transferFunds = d.addTransactionRule("1000009", 3);
        transferFunds.sourceTargets.put("CHQ", new ArrayList<>(List.of("SAV", "CRC", "LON")));
        transferFunds.sourceTargets.put("SAV", new ArrayList<>(List.of("CHQ")));
        d.addTransactionRule("1000023", 10).sourceTargets.put("CHQ", new ArrayList<>());
        d.addTransactionRule("1000066", 6).sourceTargets.put("CHQ", new ArrayList<>());
        d.addTransactionRule("1000108", 1000108).sourceTargets.put("CHQ", new ArrayList<>());
        TransactionRule cards = d.addTransactionRule("CardSettings", 1000110);
        cards.sourceTargets.put("DBC", new ArrayList<>());
        cards.sourceTargets.put("PPC", new ArrayList<>());
        // the branch of the accounts, on their void cheques, and the void cheque page's texts
        AccountBranch accountsBranch = new AccountBranch();
        accountsBranch.place = d.branches().get(0);
        accountsBranch.transit = "10012";
        d.accountBranches.put("001", accountsBranch);
        d.putContent("VOIDCHEQUE", "LandingInfo", "Void cheque", "Use these details to set up direct deposits and pre-authorized debits.");
        d.putContent("VOIDCHEQUE", "pdfHeaderInfo", "Header", "Celero - Void cheque");
        d.putContent("VOIDCHEQUE", "pdfBodyInfo", "Body", "This cheque is void and cannot be cashed.");
        // demo's chequing and savings have monthly statements since last year
        d.firstStatementMonths.put("0012-3456789", (java.time.LocalDate.now().getYear() - 1) + "-10");
        d.firstStatementMonths.put("0012-9876543", java.time.LocalDate.now().getYear() + "-01");
        d.putContent("VIEWESTATEMENTS", "ViewEStatementsRelational", "e-Statements", "Tap a statement to open it as a PDF.");
        d.paperStatements.put("0012-3456789", true);
        d.paperStatements.put("0012-9876543", false);
        d.addMenu(d.menu("moreGeneralSettingsPageTag"), "e-Statement preferences", "eStatementPreferencesPage", "ic_menu_settings");
        d.putContent("MANAGEESTATEMENTS", "PageTop", "e-Statements", "Choose paper statements or e-statements for each account.");
        // the money manager's pages in More, each with its disclaimer
        Menu moneyManager = d.addMenu(more, "Money Manager", "moneyManagerPage", "ic_menu_info");
        d.addMenu(moneyManager, "Spending", "pfmSpendingPage", "ic_menu_info");
        d.addMenu(moneyManager, "Budgets", "pfmBudgetsPage", "ic_menu_info");
        d.putContent("PFM", "SpendingLandingInfo", "Spending", "See where your money goes, by category.");
        d.putContent("PFM", "BudgetsLandingInfo", "Budgets", "Set a monthly budget and follow it.");


        // payments
        d.addTransactionConfig(43, 0); // the mobile cheque deposit
        // Lee Design Inc.'s transfers awaiting approval: one by Morgan, for Jordan to approve, and one by Jordan, awaiting Morgan
        Product businessChequing = d.product(business, "0034-9900112");
        Product businessPrepaid = d.product(business, "4111220033334444");
        d.addPendingOperation(business, "morgan", "Morgan Lee", businessChequing, businessPrepaid, "1200.00", 1);
        d.addPendingOperation(business, "jordan", "Jordan Lee", businessChequing, businessPrepaid, "300.00", 0);
        d.addMenu(activity, "My pending transactions", "myPendingTransactionsPage", "ic_menu_pending");
        // the frequencies of recurring transfers (3) and payments (7), numbered from 0 as the app's
        // RecurringFrequencyType numbers them
        String[] frequencies = {"Daily", "Weekly", "Bi-Weekly", "Monthly", "Yearly", "MonthEnd"};
        for (int table : new int[]{3, 7}) {
            for (int i = 0; i < frequencies.length; i++) {
                d.addTableItem(table, String.valueOf(i), frequencies[i], frequencies[i]).id = String.valueOf(i);
            }
        }
        // The Move Money pages' own transaction ids (transfers, scheduled transfers, cheque deposit,
        // pay bills, scheduled payments, payees, pending operations).
        for (int id : new int[]{1000009, 1000013, 1000097, 43, 1000023, 1000098, 1000096, 1000030, 1000033, 1000053, 1000056}) {
            d.addTransactionConfig(id, 0);
        }
        d.addMenu(transfers, "Deposit a cheque", "chequeDepositPage", "ic_menu_transfers");
        d.addMenu(bills, "Pay a bill", "payBills", "ic_menu_bills");
        d.addMenu(bills, "Scheduled payments", "payBillsScheduledOrdersPage", "ic_menu_scheduled");
        d.addBiller("HYDRO01", "City Hydro", "Utilities");
        d.addBiller("TELCO02", "Northern Telecom", "Telephone");
        d.addBiller("VISA03", "Visa Payment Centre", "Credit cards");
        d.addBiller("TAX04", "Municipal Property Tax", "Taxes");
        d.addBiller("ACCESS05", "Access Communications", "Telephone");
        d.addBiller("ACCESS06", "Access Communications Business", "Telephone");
        d.addPayee(demo, "HYDRO01", "7788990011");
        d.addPayee(demo, "TELCO02", "5145550123");
        // demo's orders that the bank runs later: to savings on a date and monthly, to the payees on a date and monthly
        String inTenDays = dateTime(new Date(System.currentTimeMillis() + 10 * 86400000L));
        String inAYear = dateTime(new Date(System.currentTimeMillis() + 365 * 86400000L));
        Product savings = d.product(alex, "0012-9876543");
        d.schedule(alex, chequing, savings, "300.00", "Tuition", inTenDays, null, null);
        d.schedule(alex, chequing, savings, "50.00", "Savings plan", inTenDays, 3, inAYear);
        d.schedulePayment(alex, chequing, demo.payees.get(0), "84.20", inTenDays, null, null);
        d.schedulePayment(alex, chequing, demo.payees.get(1), "45.00", inTenDays, "3", inAYear);


        // e-Transfer
        Menu eTransferSettings = d.addMenu(more, "e-Transfer settings", "moreETransferSettingsPageTag", "ic_menu_etransfer");
        d.addMenu(eTransferSettings, "e-Transfer profile", "eTransfersProfilePage", "ic_menu_etransfer");
        d.addMenu(eTransferSettings, "e-Transfer contacts", "manageInteracContactsPage", "ic_menu_etransfer");
        d.addMenu(eTransferSettings, "Autodeposit", "eTransfersAutodepositPage", "ic_menu_etransfer");
        // notification methods of the profile (5) and of a contact (6)
        d.addTableItem(5, "EMAIL", "E-mail", "EMAIL");
        d.addTableItem(5, "EMAILSMS", "E-mail and text message", "EMAILSMS");
        d.addTableItem(6, "0", "E-mail", "E-mail");
        d.addTableItem(6, "1", "Text message", "Text message");
        d.addTableItem(6, "2", "E-mail and text message", "E-mail and text message");
        d.addETransferContact(demo, "Sam Taylor", "sam.taylor@example.com", null, "en", 0, "Our street?", "maple");
        d.addETransferContact(demo, "Chris Wong", "chris.wong@example.com", "4165550142", "fr", 2, "First pet?", "rex");
        d.putContent("ETRANSFERS", "LogoDisclaimer", "Interac", "Interac e-Transfer is a registered trade-mark of Interac Corp.");
        d.putContent("ETRANSFERS", "InteracListContacts", "Contacts", "The people you send money to and request money from.");
        d.putContent("ETRANSFERS", "ProfileDisclaimer", "Profile", "Recipients see this name and e-mail.");
        d.putContent("TOOLTIPS", "eTransfersAddContactAnswer", "Answer", "Tell the answer to the contact, never in the message.");
        d.putETransferProfile(demo, "Alex M.", "alex.martin@example.com", "", "EMAIL");
        d.addAutodeposit(demo, "EMAIL", "alex.martin@example.com", chequing);
        d.autodepositLegalNames.put("chris.wong@example.com", "Christopher Wong");
        d.addMenu(eTransfer, "History", "eTransfersHistory", "ic_menu_etransfer");
        d.addMenu(eTransfer, "Request money", "eTransfersRequestPage", "ic_menu_etransfer");
        ETransferContact sam = d.eTransferContacts(demo).get(0);
        ETransferContact chris = d.eTransferContacts(demo).get(1);
        d.setETransferStatus(d.addSentETransfer(demo, 0, chequing, chris, "80.00", "Dinner", 12), "Deposited");
        d.addSentETransfer(demo, 0, chequing, sam, "45.00", "Hockey fees", 2);
        d.addSentETransfer(demo, 2, chequing, chris, "30.00", "Pizza night", 1).dueDate = dateTime(new Date(System.currentTimeMillis() + 7 * 86400000L)).substring(0, 10);
        chequing.eTransfer = true;
        // sent to demo: by a person of another bank, with a question; by Jordan, from his chequing; and Jordan's request to demo
        d.addIncomingETransfer(demo, 0, "Pat Kim", "pat.kim@example.org", "150.00", "Concert share", "Band we saw?", "Muse", 1);
        Product jordanChequing = d.product(personal, "0034-1122334");
        ETransferContact alexForJordan = d.addETransferContact(jordan, "Alex Martin", "alex.martin@example.com", null, "en", 0, null, null);
        jordanChequing.balance = jordanChequing.balance.subtract(new BigDecimal("25.00"));
        jordanChequing.available = jordanChequing.available.subtract(new BigDecimal("25.00"));
        IncomingETransfer fromJordan = d.addIncomingETransfer(demo, 0, "Jordan Lee", jordan.email, "25.00", "Lunch", null, null, 1);
        fromJordan.senderAccount = jordanChequing;
        fromJordan.sent = d.addSentETransfer(jordan, 0, jordanChequing, alexForJordan, "25.00", "Lunch", 1);
        IncomingETransfer askedByJordan = d.addIncomingETransfer(demo, 2, "Jordan Lee", jordan.email, "40.00", "Hockey tickets", null, null, 2);
        askedByJordan.senderAccount = jordanChequing;
        askedByJordan.sent = d.addSentETransfer(jordan, 2, jordanChequing, alexForJordan, "40.00", "Hockey tickets", 2);
        // the e-Transfer pages' transaction ids: the profile, contacts and autodeposit ask for the SMS code
        for (int id : new int[]{1000051, 1000059, 1000060, 1000061, 1000062, 1000063, 1000064, 1000066}) {
            d.addTransactionConfig(id, SMS);
        }
        for (int id : new int[]{1000065, 1000067, 1000068, 1000069, 1000070, 1000071, 1000075}) {
            d.addTransactionConfig(id, 0);
        }


        // settings
        d.recoverQuestionGroups.add(List.of(new String[]{"11", "What was the name of your first pet?"}, new String[]{"12", "In what city were you born?"}));
        d.recoverQuestionGroups.add(List.of(new String[]{"21", "What was your first car?"}, new String[]{"22", "What is your favourite book?"}));
        for (String[] ch : new String[][]{{"1", "SMS"}, {"2", "E-mail"}, {"3", "Push"}}) {
            AlertChannel c = new AlertChannel();
            c.id = Integer.parseInt(ch[0]);
            c.name = ch[1];
            d.alertChannels.add(c);
        }
        d.addAlert(1, 10, "Balance", 501, "Low balance", 1, 2, 3).operators.addAll(List.of("Below", "Above"));
        d.addAlert(1, 11, "Transactions", 502, "Deposit received", 1, 2, 3);
        d.addAlert(2, 20, "Sign-in", 519, "Successful login", 1, 2, 3);
        d.addAlert(2, 20, "Sign-in", 520, "Password changed", 1, 2, 3);
        d.addAlert(2, 21, "Messages", 565, "New secure message", 2, 3);
        AlertSubscription secureMessage = new AlertSubscription();
        secureMessage.notificationId = 565;
        secureMessage.channelIds.add(2);
        d.replaceAlertSubscriptions(String.valueOf(alex.customerId), 2, null, new ArrayList<>(List.of(secureMessage)));
        AlertSubscription deposits = new AlertSubscription();
        deposits.notificationId = 502;
        deposits.channelIds.add(3);
        d.replaceAlertSubscriptions(String.valueOf(alex.customerId), 1, chequing.displayNumber, new ArrayList<>(List.of(deposits)));
        alex.lastAccess = "2026-12-01T09:30:00";
        ContactInfo alexContact = d.contactInfo(demo);
        alexContact.address = "12 Maple Street";
        alexContact.city = "Ottawa";
        alexContact.postalCode = "K1A 0B1";
        alexContact.email = "alex.martin@example.com";
        alexContact.province = "ON";
        alexContact.country = "1";
        for (String[] p : new String[][]{{"ON", "Ontario"}, {"QC", "Quebec"}, {"BC", "British Columbia"}}) d.addTableItem(0, p[0], p[1], p[1]);
        for (String[] p : new String[][]{{"NY", "New York"}, {"WA", "Washington"}}) d.addTableItem(1, p[0], p[1], p[1]);
        for (String[] p : new String[][]{{"1", "Canada"}, {"3", "USA"}, {"4", "Other"}}) d.addTableItem(9, p[0], p[1], p[1]);
        d.putContent("SETTINGS", "FingerprintEnroll", "Sign in with your fingerprint", "Use the fingerprint kept on this device instead of your password.");
        d.putContent("TERMSANDCONDITIONS", "FingerprintTerms", "Fingerprint terms", "Anyone whose fingerprint this device keeps can sign in to your accounts.");
        d.putContent("TRANSACTIONS", "UpdateContactInfo", "Contact information", "I confirm that these details are mine.").link = "https://celero.example/privacy";
        ContactInfo leeContact = d.organisationContactInfo(business);
        leeContact.address = "220 King Street West";
        leeContact.city = "Toronto";
        leeContact.postalCode = "M5H 1K4";
        leeContact.province = "ON";
        leeContact.country = "1";
        leeContact.email = "office@leedesign.example";
        d.putContent("TRANSACTIONS", "SBUpdateContactInfoPageTop", "Business contact information", "Keep Lee Design Inc.'s addresses and phones up to date.");
        d.addFavourite(demo, 3, "City Hydro bill", "84.20", "CAD", "City Hydro");
        d.addFavourite(demo, 6, "Rent to Sam", "900.00", "CAD", "Sam Taylor");
        Release latest = d.addRelease("15.2.2", "Spring update", false);
        latest.notes.add(new String[]{"Quicker transfers", "Move money between your accounts in two taps."});
        latest.notes.add(new String[]{"Your picture", "Add a profile picture to your profile."});
        Menu alertSettings = d.addMenu(more, "Alert settings", "moreAlertSettingsPageTag", "ic_menu_alerts");
        d.addMenu(alertSettings, "Account alerts", "accountNotificationsPage", "ic_menu_alerts");
        d.addMenu(alertSettings, "Security alerts", "securityNotificationsPage", "ic_menu_alerts");
        d.addMenu(profile, "Pictures", "customizePicturesPage", "ic_menu_profile");
        Menu general = d.menu("moreGeneralSettingsPageTag");
        d.addMenu(general, "Customize accounts", "customizeAccountsPage", "ic_menu_settings");
        d.addMenu(general, "Customize favourites", "customizeFavouritesPage", "ic_menu_settings");
        d.addMenu(general, "Widgets", "widgetsPage", "ic_menu_settings");
        d.addMenu(info, "App info", "appInfo", "ic_menu_info");
        // contact information, pictures, accounts, favourites, widgets, change password, account and security alerts
        for (int id : new int[]{1000035, 30, 28, 33, 48, 1000039, 34, 2085, 1000054}) {
            d.addTransactionConfig(id, 0);
        }

        // demo's "Rent to Sam" repeats an e-Transfer (send money, 1000066) from chequing
        Favourite rent = demo.favourites.get(2);
        rent.type = 1000066;
        rent.source = "0012-3456789";
        // demo's "City Hydro bill" repeats a bill payment (1000023) from chequing to City Hydro's account
        Favourite hydro = demo.favourites.get(1);
        hydro.type = 1000023;
        hydro.source = "0012-3456789";
        hydro.destination = "City Hydro - 7788990011";
        hydro.frequency = "3"; // monthly, for a year from next month
        hydro.startDate = java.time.LocalDate.now().plusMonths(1) + "T00:00:00";
        hydro.endDate = java.time.LocalDate.now().plusMonths(13) + "T00:00:00";

        // documents
        d.documentTypes.put("1", "Tax slip");
        d.documentTypes.put("2", "Contract");
        d.documentTypes.put("3", "Insurance certificate");
        d.addDigitalDocument(demo, "1", "T5 slip 2025", 40, ProductHandlers.pdf(java.util.Arrays.asList("T5 slip 2025", "Alex Martin", "Interest income 182.40 CAD")));
        d.addDigitalDocument(demo, "2", "Account agreement", 90, ProductHandlers.pdf(java.util.Arrays.asList("Account agreement", "Alex Martin", "Everyday Chequing 0012-3456789")));
        d.addDigitalDocument(demo, "2", "Visa cardholder agreement", 20, ProductHandlers.pdf(java.util.Arrays.asList("Visa cardholder agreement", "Alex Martin", "Classic Visa")));
        d.addDigitalDocument(jordan, "3", "Business insurance certificate", 30, ProductHandlers.pdf(java.util.Arrays.asList("Business insurance certificate", "Jordan Lee")));

        return d;
    }
}
