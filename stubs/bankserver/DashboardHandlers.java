// Part of the stand-in bank (BankServer): the calls of the dashboard jobs (dashboard, campaigns, messages, overview),
// answered over BankData.
package bankserver;

import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DashboardHandlers {

    private DashboardHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        // secure messages
        bank.route("private/messaging/messageTypes", BankServer.Access.ACTIVE, call -> messageTypes(data));
        bank.route("private/messaging/messagesInbox", BankServer.Access.ACTIVE, call -> messages(data, call, BankData.Box.INBOX));
        bank.route("private/messaging/messagesOutbox", BankServer.Access.ACTIVE, call -> messages(data, call, BankData.Box.OUTBOX));
        bank.route("private/messaging/messagesDeleted", BankServer.Access.ACTIVE, call -> messages(data, call, BankData.Box.DELETED));
        // the customer's own messages; any other id is a marketing message's (PlatformHandlers)
        bank.route("private/messaging/messageDetail", BankServer.Access.ACTIVE,
                call -> isOwnMessage(data, call) ? messageDetail(data, call) : PlatformHandlers.messageDetail(data, call));
        bank.route("private/messaging/messageSend", BankServer.Access.ACTIVE, call -> sendMessage(data, call));
        bank.route("private/messaging/messageDelete", BankServer.Access.ACTIVE, call -> deleteMessage(data, call));
        // campaign events
        bank.route("public/CampaignResponseTypes", BankServer.Access.PUBLIC, call -> campaignResponseTypes(data));
        bank.route("public/CampaignResponseCodes", BankServer.Access.PUBLIC, call -> campaignResponseCodes(data));
        bank.route("public/CampaignResponse", BankServer.Access.PUBLIC, call -> campaignResponse(data, call));
        // the first-access widget of a customer without products: the kinds of account the bank opens
        bank.route("public/ProductSubscription/products", BankServer.Access.PUBLIC, call -> subscriptionProducts(data, call));
        // financial overview
        bank.route("private/customer/overallIntegratedPosition", BankServer.Access.ACTIVE, call -> integratedPosition(call));
        // shortcuts of an operation's result and details: keep it as a favourite, its PDF, its e-mail
        bank.route("private/favorits/insertCustomerFavorit", BankServer.Access.ACTIVE, call -> insertFavourite(data, call));
        bank.route("private/custom/documents/generateOperationPDF", BankServer.Access.ACTIVE, call -> operationPdf(data, call));
        bank.route("private/documents/sendEmailOperation", BankServer.Access.ACTIVE, call -> emailOperation(data, call));
    }

    // ---- shortcuts ----

    /** The transaction id of the operations that transfers record (PaymentHandlers'). */
    private static final int TRANSFER = 4;
    /** The transaction id of the operations that bill payments record (PaymentHandlers'). */
    private static final int BILL_PAYMENT = 3;

    /** The chosen profile's operation of that id; unknown ones are refused. */
    private static BankData.Operation operation(BankData data, BankServer.Call call, String id) throws BankServer.Refusal {
        synchronized (data) {
            for (BankData.Product p : ProductHandlers.profile(call).products) {
                for (BankData.Operation o : p.operations) {
                    if (o.id.equals(id)) return o;
                }
            }
        }
        throw new BankServer.Refusal("OPR:0001", "The operation was not found.", true);
    }

    /**
     * Keeps an operation ("operationId") as a favourite of that "name": its amount, its account and its
     * destination ("destin"); a transfer to one of the profile's products is an own-account transfer (1000013),
     * to another an other member's (1000009); a bill payment is kept as one (1000023).
     */
    private static JsonElement insertFavourite(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String name = str(call.body, "name");
        if (name == null || name.trim().isEmpty()) throw new BankServer.Refusal("FAV:0002", "Give the favourite a name.", true);
        BankData.Operation o = operation(data, call, str(call.body, "operationId"));
        String destin = str(call.body, "destin");
        synchronized (data) {
            BankData.Product to = data.product(ProductHandlers.profile(call), destin);
            int type = o.transactionId == BILL_PAYMENT ? 1000023 : o.transactionId != TRANSFER ? o.transactionId : to != null ? 1000013 : 1000009;
            BankData.Favourite f = data.addFavourite(call.session.customer, type, name.trim(), o.value.abs().toPlainString(), o.currency,
                    to != null ? to.number : destin);
            f.source = o.accountNumber;
        }
        return BankServer.GSON.toJsonTree(true);
    }

    /** The lines of an operation's receipt, under the subject's name ("SubjectName"). */
    private static List<String> receipt(BankData.Operation o, String subject) {
        return List.of("Operation receipt", subject == null ? "" : subject, o.description, "Account: " + BankData.mask(o.accountNumber),
                "Amount: " + o.value.toPlainString() + " " + o.currency, "Date: " + o.creationDate, "Reference: " + o.id);
    }

    /** The receipt of an operation ("OperationId") as a PDF, in Base64. */
    private static JsonElement operationPdf(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Operation o = operation(data, call, str(call.body, "OperationId"));
        return BankServer.GSON.toJsonTree(Base64.getEncoder().encodeToString(ProductHandlers.pdf(receipt(o, str(call.body, "SubjectName")))));
    }

    /** Sends an operation's ("operationId") receipt to the address given ("emailTo"). */
    private static JsonElement emailOperation(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String to = str(call.body, "emailTo");
        if (to == null || !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new BankServer.Refusal("DOC:0002", "Enter a valid e-mail address.", true);
        BankData.Operation o = operation(data, call, str(call.body, "operationId"));
        data.sendToContact(to, String.join("\n", receipt(o, call.session.customer.name)));
        return BankServer.GSON.toJsonTree(true);
    }

    // ---- favourites ----

    /**
     * The labelled values of a favourite's operation, under the label ids of its kind: an own-account transfer
     * (1000013) or a transfer to another member (1000009) gives its source, destination (own accounts by the numbers
     * the app shows), amount, currency and
     * type (immediate); a bill payment (1000023) its account, payee, amount,
     * frequency and dates; any other kind the same values under
     * no label id.
     */
    static JsonArray favouriteDetails(BankData.Favourite f) {
        if (f.type == 1000066) return ETransferHandlers.favouriteDetails(f);
        JsonArray details = new JsonArray();
        if (f.type == 1000023) { // a bill payment: the labels the pay-bills form reads (ContactDetailsPayBills)
            detail(details, f, 9, "Pay from", f.source);
            detail(details, f, 10, "Pay to", f.destination);
            detail(details, f, 40, "Amount", f.amount.toPlainString());
            detail(details, f, 21, "Frequency", f.frequency);
            detail(details, f, 161, "Start date", f.startDate);
            detail(details, f, 42, "End date", f.endDate);
            return details;
        }
        boolean intra = f.type == 1000013;
        boolean transfer = intra || f.type == 1000009;
        detail(details, f, transfer ? (intra ? 1 : 9) : 0, "From", f.source == null ? null : BankData.mask(f.source));
        detail(details, f, transfer ? (intra ? 19 : 24) : 0, "To", intra ? BankData.mask(f.destination) : f.destination);
        detail(details, f, transfer ? (intra ? 12 : 17) : 0, "Amount", f.amount.toPlainString());
        detail(details, f, transfer ? (intra ? 16 : 18) : 0, "Currency", f.currency);
        if (transfer) detail(details, f, intra ? 17 : 21, "Type", "0");
        return details;
    }

    private static void detail(JsonArray details, BankData.Favourite f, int labelId, String label, String value) {
        if (value != null) {
            details.add(obj("TransactionId", f.type, "TransactionLabelId", labelId, "TransactionLabelDescription", label,
                    "LabelValue", value, "CustomerVisible", !"Type".equals(label)));
        }
    }

    // ---- first access ----

    /** The kinds of account the bank opens, of the query's "productTypeId" when it names one. */
    private static JsonElement subscriptionProducts(BankData data, BankServer.Call call) {
        String wanted = ETransferHandlers.query(call, "productTypeId");
        JsonArray products = new JsonArray();
        synchronized (data) {
            for (int i = 0; i < data.accountOffers.size(); i++) {
                BankData.AccountOffer offer = data.accountOffers.get(i);
                if (wanted != null && !"0".equals(wanted) && !wanted.equals(String.valueOf(offer.productType))) continue;
                products.add(obj("Id", i + 1, "ProductTypeId", offer.productType, "Name", offer.description,
                        "AllowMultiple", true, "RequireSession", true, "PersistTempData", false));
            }
        }
        return obj("Products", products, "TotalElements", products.size(), "ExtendedProperties", new JsonArray());
    }

    // ---- financial overview ----

    /**
     * The chosen profile's products as the overall integrated position: one value per product (its balance,
     * a debt below zero) under the position's type, and per currency the totals of assets and liabilities.
     */
    private static JsonElement integratedPosition(BankServer.Call call) throws BankServer.Refusal {
        JsonArray values = new JsonArray();
        Map<String, BigDecimal[]> totals = new LinkedHashMap<>();
        for (BankData.Product p : ProductHandlers.profile(call).products) {
            int type = BankData.integratedPositionType(p);
            if (type == 0) continue;
            values.add(obj("Type", type, "Description", p.name, "AccountNumber", p.number, "Currency", p.currency,
                    "Value", p.balance, "IsPositive", p.balance.signum() >= 0));
            BigDecimal[] sums = totals.computeIfAbsent(p.currency, c -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            int side = BankData.LIABILITIES.contains(type) ? 1 : 0;
            sums[side] = sums[side].add(p.balance);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> t : totals.entrySet()) {
            groups.add(obj("Currency", t.getKey(), "TotalAssets", t.getValue()[0], "TotalLiabilities", t.getValue()[1]));
        }
        return obj("Values", values, "Groups", groups, "FirstHolderName", call.session.customer.name,
                "DefaultCurrency", "CAD", "ExtendedProperties", new JsonArray());
    }

    // ---- campaign events ----

    private static JsonElement campaignResponseTypes(BankData data) {
        JsonArray items = new JsonArray();
        for (Map.Entry<Integer, String> t : data.campaignResponseTypes().entrySet()) {
            items.add(obj("ResponseTypeKey", t.getKey(), "ResponseTypeValue", t.getValue()));
        }
        return obj("ResponseTypes", items, "ExtendedProperties", new JsonArray());
    }

    private static JsonElement campaignResponseCodes(BankData data) {
        JsonArray items = new JsonArray();
        for (Map.Entry<Integer, String> c : data.campaignResponseCodes().entrySet()) {
            items.add(obj("ResponseCodeId", String.valueOf(c.getKey()), "ResponseCodeKey", c.getKey(), "Value", c.getValue()));
        }
        return obj("ObledorResponseCodes", items, "ExtendedProperties", new JsonArray());
    }

    /** A response ("ResponseTypeKey", "ResponseCodeKey") to the campaign ("ContentKey") at a position ("PositionKey"). */
    private static JsonElement campaignResponse(BankData data, BankServer.Call call) throws BankServer.Refusal {
        Integer type = call.body.has("ResponseTypeKey") && !call.body.get("ResponseTypeKey").isJsonNull() ? number(call, "ResponseTypeKey", 0) : null;
        Integer code = call.body.has("ResponseCodeKey") && !call.body.get("ResponseCodeKey").isJsonNull() ? number(call, "ResponseCodeKey", 0) : null;
        if (type != null && !data.campaignResponseTypes().containsKey(type) || code != null && !data.campaignResponseCodes().containsKey(code)) {
            throw new BankServer.Refusal("CMP:0002", "The campaign response is not known.", false);
        }
        if (data.addCampaignResponse(number(call, "PositionKey", -1), number(call, "ContentKey", -1), type, code) == null) {
            throw new BankServer.Refusal("CMP:0001", "The campaign was not found.", false);
        }
        return obj("Success", true, "ExtendedProperties", new JsonArray());
    }

    // ---- secure messages ----

    private static JsonElement messageTypes(BankData data) {
        JsonArray items = new JsonArray();
        for (BankData.MessageType t : data.messageTypes()) {
            items.add(obj("Id", t.id, "ParentId", t.parentId, "Description", t.description));
        }
        return obj("ItemsMessagesTypes", items, "ExtendedProperties", new JsonArray());
    }

    /** A page ("CurrentPage", from 1, of "NumberOfPages" items) of a box, of a type ("MessageType", 0: any) and dates. */
    private static JsonElement messages(BankData data, BankServer.Call call, BankData.Box box) {
        int type = number(call, "MessageType", 0);
        int page = Math.max(1, number(call, "CurrentPage", 1));
        int size = number(call, "NumberOfPages", 0);
        List<BankData.Message> all;
        synchronized (data) {
            all = data.messages(call.session.customer, box, type,
                    str(call.body, "RequestStartDate"), str(call.body, "RequestEndDate"));
            JsonArray items = new JsonArray();
            int first = size > 0 ? (page - 1) * size : 0;
            int end = size > 0 ? Math.min(all.size(), first + size) : all.size();
            for (int i = first; i < end; i++) {
                items.add(message(data, all.get(i), all.size()));
            }
            return obj("Items", items, "TotalResults", all.size(), "ExtendedProperties", new JsonArray());
        }
    }

    private static JsonElement message(BankData data, BankData.Message m, int total) {
        BankData.MessageType type = data.messageType(m.typeId);
        return obj("MessageID", String.valueOf(m.id), "Subject", m.subject, "Message", m.body,
                "MessageType", type == null ? null : type.description, "MessageTypeID", m.typeId,
                "CreationDate", withMillis(m.date), "IsRead", m.read, "TotalCount", total);
    }

    /** A message's date as the bank sends it, to the millisecond ("2026-12-17T14:19:35.000"). */
    private static String withMillis(String date) {
        return date == null || date.contains(".") ? date : date + ".000";
    }

    /** One message ("MessageId"), the customer's or a marketing one; reading it marks it read. */
    private static JsonElement messageDetail(BankData data, BankServer.Call call) throws BankServer.Refusal {
        synchronized (data) {
            for (BankData.MarketingMessage marketing : data.marketingMessages()) {
                if (String.valueOf(marketing.id).equals(str(call.body, "MessageId"))) {
                    marketing.read = true;
                    return obj("Subject", marketing.subject, "Message", marketing.message, "MessageType", marketing.type,
                            "MessageTypeID", marketing.typeId, "CreationDate", marketing.creationDate,
                            "ExtendedProperties", new JsonArray());
                }
            }
            BankData.Message m = found(data, call);
            m.read = true;
            BankData.MessageType type = data.messageType(m.typeId);
            return obj("Subject", m.subject, "Message", m.body, "MessageType", type == null ? null : type.description,
                    "MessageTypeID", m.typeId, "CreationDate", withMillis(m.date), "ExtendedProperties", new JsonArray());
        }
    }

    /** A message to the bank ("Subject", "Message", "MessageType"): it lands in the outbox. */
    private static JsonElement sendMessage(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String subject = str(call.body, "Subject");
        String body = str(call.body, "Message");
        int type = number(call, "MessageType", 0);
        if (subject == null || subject.isBlank() || body == null || body.isBlank()) {
            throw new BankServer.Refusal("MSG:0002", "Write a subject and a message.", true);
        }
        if (data.messageType(type) == null) {
            throw new BankServer.Refusal("MSG:0003", "Choose what the message is about.", true);
        }
        data.sendMessage(call.session.customer, subject, body, type);
        return BankServer.GSON.toJsonTree(true);
    }

    /** Moves a message ("MessageId") to the deleted ones. */
    private static JsonElement deleteMessage(BankData data, BankServer.Call call) throws BankServer.Refusal {
        synchronized (data) {
            BankData.Message m = found(data, call);
            if (m.deleted) throw new BankServer.Refusal("MSG:0004", "The message was already deleted.", true);
            m.deleted = true;
        }
        return BankServer.GSON.toJsonTree(true);
    }

    private static boolean isOwnMessage(BankData data, BankServer.Call call) {
        try {
            found(data, call);
            return true;
        } catch (BankServer.Refusal e) {
            return false;
        }
    }

    private static BankData.Message found(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String id = str(call.body, "MessageId");
        BankData.Message m = null;
        try {
            m = id == null ? null : data.message(call.session.customer, Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            // not one of the bank's ids
        }
        if (m == null) throw new BankServer.Refusal("MSG:0001", "The message was not found.", true);
        return m;
    }

    private static int number(BankServer.Call call, String key, int otherwise) {
        JsonElement e = call.body.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsInt();
    }
}
