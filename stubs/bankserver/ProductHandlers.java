// Part of the stand-in bank (BankServer): the calls of the products jobs (product list, account details, history, documents; opening an account, Lock'N'Block, money manager),
// answered over BankData.
package bankserver;

import static bankserver.BankServer.array;
import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;

final class ProductHandlers {

    /** The transaction id of a bill payment. */
    static final int BILL_PAYMENT = 3;

    private ProductHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        bank.route("private/customer/getCustomerProducts", BankServer.Access.ACTIVE, call -> customerProducts(data, call));
        bank.route("private/custom/accounts/transactions", BankServer.Access.ACTIVE, call -> accountTransactions(data, call));
        bank.route("private/operations/customOperationsFilter", BankServer.Access.ACTIVE, call -> operationsFilter(data, call));
        bank.route("private/operations/customoperationstatusin", BankServer.Access.ACTIVE,
                call -> obj("Operations", statuses(), "ExtendedProperties", new JsonArray()));
        bank.route("private/custom/accounts/getAllAccounts", BankServer.Access.ACTIVE, call -> allAccounts(data, call));
        bank.route("private/custom/pfm/widgets", BankServer.Access.ACTIVE, call -> pfmWidgets(bank, call));
        bank.route("private/custom/voidCheque/details", BankServer.Access.ACTIVE, call -> voidChequeDetails(data, call));
        bank.route("private/custom/voidCheque/pdf", BankServer.Access.ACTIVE, call -> voidChequePdf(data, call));
        bank.route("private/custom/eStatements/list", BankServer.Access.ACTIVE, call -> eStatements(data, call));
        bank.route("private/custom/eStatements/document", BankServer.Access.ACTIVE, call -> eStatementDocument(data, call));
        bank.route("private/custom/eStatements/delivery", BankServer.Access.ACTIVE, call -> statementDelivery(data, call));
        bank.route("private/currentAccount/accountDetail", BankServer.Access.ACTIVE, call -> accountDetail(data, call));
        bank.route("private/custom/accounts/chequeImages", BankServer.Access.ACTIVE, call -> chequeImages(data, call));
        bank.route("private/custom/openAccount/majorTypes", BankServer.Access.ACTIVE, call -> {
            JsonArray list = new JsonArray();
            for (BankData.AccountOffer o : data.accountOffers) {
                list.add(obj("ExternalProductCategory", o.category, "MajorTypeDescription", o.description, "ContentDescription", o.content));
            }
            return obj("MajorTypes", list);
        });
        bank.route("private/custom/openAccount/groupingTypes", BankServer.Access.ACTIVE, call -> {
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, String> e : offer(data, call, "AccountMajorType").minorTypes.entrySet()) {
                list.add(obj("MinorTypeCode", e.getKey(), "ContentTitle", e.getValue(), "ContentDescription", null, "ContentImgSrc", null));
            }
            return obj("MinorTypes", list);
        });
        bank.route("private/custom/openAccount/termsDeposit", BankServer.Access.ACTIVE, call -> {
            JsonArray rates = new JsonArray();
            for (BankData.TermRate r : offer(data, call, "MajorTypeCode").rates) {
                rates.add(obj("RateId", r.id, "Rate", r.rate, "RateDescription", r.rate + "%", "TermUnits", r.units,
                        "MinTerm", r.minTerm, "MaxTerm", r.maxTerm, "MinAmount", r.minAmount.doubleValue(),
                        "MaxAmount", r.maxAmount.doubleValue(), "TermDescription", r.termDescription));
            }
            return obj("InterestRates", rates, "RegisteredPlans", new JsonArray());
        });
        bank.route("private/custom/openAccount/customerHasSin", BankServer.Access.ACTIVE,
                call -> obj("Success", data.sins.containsKey(call.session.customer.alias)));
        bank.route("private/custom/openAccount/openingQuestions", BankServer.Access.ACTIVE, call -> {
            JsonArray list = new JsonArray();
            for (BankData.OpeningQuestion q : data.openingQuestions) {
                JsonArray answers = new JsonArray();
                answers.add(obj("QuestionId", q.id, "Value", "1", "Description", "Yes", "DisplayValue", "Yes", "IsCorrectAnswer", q.yesOpens));
                answers.add(obj("QuestionId", q.id, "Value", "2", "Description", "No", "DisplayValue", "No", "IsCorrectAnswer", !q.yesOpens));
                list.add(obj("QuestionId", q.id, "Description", q.text, "DisplayValue", q.title, "Answers", answers));
            }
            return list;
        });
        bank.route("private/custom/openAccount/intendedUse", BankServer.Access.ACTIVE, call -> {
            JsonArray items = new JsonArray();
            for (int i = 0; i < data.intendedUses.size(); i++) items.add(obj("Value", String.valueOf(i + 1), "Display", data.intendedUses.get(i)));
            return obj("ShowIntendedUse", true, "Items", items);
        });
        bank.route("private/custom/openAccount/open", BankServer.Access.ACTIVE, call -> openAccount(data, call));
        bank.route("private/custom/cards/settings", BankServer.Access.ACTIVE, call -> cardSettings(data, call));
        bank.route("private/custom/cards/lock", BankServer.Access.ACTIVE, call -> cardLock(data, call));
        bank.route("private/custom/cards/fullLock", BankServer.Access.ACTIVE, call -> {
            cardLocks(data, call).fullLock = call.body.get("FullLock").getAsBoolean();
            return obj("Success", true);
        });
        bank.route("private/custom/cards/limit", BankServer.Access.ACTIVE, call -> cardLimit(data, call));
        bank.route("private/custom/cards/nickname", BankServer.Access.ACTIVE, call -> {
            String nickname = str(call.body, "Nickname");
            if (nickname == null || nickname.isBlank()) throw new BankServer.Refusal("CRD:0003", "Give the card a name.", true);
            synchronized (data) {
                product(call, str(call.body, "CardNumber")).name = nickname.trim();
            }
            return obj("Success", true);
        });
    }

    static BankData.Profile profile(BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = call.session.profile;
        if (p == null) throw new BankServer.Refusal("APP:0011", "Choose a profile first.", true);
        return p;
    }

    /** The chosen profile's product of that number; an unknown number is refused. */
    static BankData.Product product(BankServer.Call call, String number) throws BankServer.Refusal {
        for (BankData.Product p : profile(call).products) {
            if (p.number.equals(number)) return p;
        }
        throw new BankServer.Refusal("PRD:0001", "This account is not one of yours.", true);
    }

    /** The date part (yyyy-MM-dd) of a date the app sends (yyyy-MM-dd... or dd-MM-yyyy, dd/MM/yyyy); null when none. */
    static String day(String date) {
        if (date == null || date.length() < 10) return null;
        String d = date.substring(0, 10);
        if (d.matches("\\d{2}[-/]\\d{2}[-/]\\d{4}")) return d.substring(6) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2);
        return d;
    }

    /**
     * The account's transactions, newest first, with the balance after each: those between the
     * asked days ("StartDate", "EndDate"), of the asked amount and with the asked text in their
     * description, a page ("PageSize") from the one after the asked position ("PageIndex", the
     * TimeUniqueId of the last one the app holds).
     */
    private static JsonElement accountTransactions(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Product product = product(call, str(call.body, "Account"));
        String from = day(str(call.body, "StartDate"));
        String to = day(str(call.body, "EndDate"));
        String amount = str(call.body, "Amount");
        String text = str(call.body, "Description");
        String category = str(call.body, "Category");
        String cheque = str(call.body, "ChequeNumber");
        int pageSize = call.body.has("PageSize") && !call.body.get("PageSize").isJsonNull() ? call.body.get("PageSize").getAsInt() : 20;
        int after = call.body.has("PageIndex") && !call.body.get("PageIndex").isJsonNull() ? call.body.get("PageIndex").getAsInt() : 0;
        List<JsonObject> found = new ArrayList<>();
        synchronized (data) {
            List<BankData.Operation> ops = new ArrayList<>(product.operations);
            ops.sort((a, b) -> b.creationDate.compareTo(a.creationDate));
            BigDecimal balance = product.balance;
            for (BankData.Operation o : ops) {
                BigDecimal after0 = balance;
                balance = balance.add(o.value);
                String d = day(o.creationDate);
                if (from != null && d.compareTo(from) < 0) continue;
                if (to != null && d.compareTo(to) > 0) continue;
                if (amount != null && o.value.compareTo(new BigDecimal(amount).abs()) != 0) continue;
                if ("deposits".equals(category) && o.value.signum() > 0) continue;
                if ("withdrawals".equals(category) && o.value.signum() < 0) continue;
                if ("checks".equals(category) && o.chequeNumber == null) continue;
                if ("billpayments".equals(category) && o.transactionId != BILL_PAYMENT) continue;
                if (cheque != null && !cheque.equals(o.chequeNumber)) continue;
                if (text != null && !o.description.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) continue;
                JsonArray properties = new JsonArray();
                properties.add(obj("ID", "TransactionTypeCode", "Value", o.chequeNumber != null ? "CWTH" : "TRF"));
                properties.add(obj("ID", "ExtDescLine1", "Value", o.description));
                if (o.chequeNumber != null) properties.add(obj("ID", "ChequeNumber", "Value", o.chequeNumber));
                properties.add(obj("ID", "TimeUniqueId", "Value", String.valueOf(found.size() + 1)));
                found.add(obj("AccountTransactionId", o.id, "TransactionalAccountNumber", product.number,
                        "DateTime", o.creationDate, "ValueDateTime", o.creationDate, "Description", o.description,
                        "Value", o.value.negate().toPlainString(), "Balance", after0.toPlainString(), "Currency", o.currency,
                        "ExtendedProperties", properties));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = after; i < found.size() && page.size() < pageSize; i++) page.add(found.get(i));
        return obj("AccountTransactions", page, "HasMorePages", after + page.size() < found.size(), "Count", page.size(),
                "ExtendedProperties", new JsonArray());
    }

    /**
     * The account's details (the Details tab): its numbers, balances and currency, its branch, and
     * as extended properties its plan (its name), member number (the profile's), hold (balance
     * less available) and cheque count.
     */
    private static JsonElement accountDetail(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Product p = product(call, str(call.body, "AccountNumber"));
        synchronized (data) {
            BankData.AccountBranch branch = data.accountBranches.get(p.branchId);
            JsonArray properties = categoryProperty(p);
            properties.add(obj("ID", "AccountPlan", "Value", p.name));
            properties.add(obj("ID", "MemberNumber", "Value", profile(call).contractNumber));
            properties.add(obj("ID", "HoldAmount", "Value", p.balance.subtract(p.available).max(BigDecimal.ZERO).toPlainString()));
            JsonObject account = obj("TransactionalAccountNumber", p.number, "DisplayAccountNumber", p.displayNumber,
                    "AccountName", p.name, "Name", p.name, "BranchName", branch != null ? branch.place.name : null,
                    "Currency", p.currency, "Balance", p.balance.toPlainString(), "AvailableBalance", p.available.toPlainString(),
                    "Default", p.isDefault, "Visible", p.visible, "ExtendedProperties", properties);
            JsonArray holders = new JsonArray();
            holders.add(obj("Name", call.session.customer.name));
            return obj("Account", account, "AccountHolders", holders, "ExtendedProperties", new JsonArray());
        }
    }

    /** The front and back (PNG, Base64) of a cheque written on the account, found by its cheque number; another is refused. */
    private static JsonElement chequeImages(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Product p = product(call, str(call.body, "AccountNumber"));
        String cheque = str(call.body, "ChequeNumber");
        synchronized (data) {
            for (BankData.Operation o : p.operations) {
                if (cheque != null && cheque.equals(o.chequeNumber)) {
                    return obj("FrontImage", chequeSide(java.awt.Color.WHITE), "BackImage", chequeSide(java.awt.Color.LIGHT_GRAY));
                }
            }
        }
        throw new BankServer.Refusal("PRD:0002", "No image of this cheque is kept.", true);
    }

    /** A cheque's side: a plain PNG of that colour, Base64. */
    private static String chequeSide(java.awt.Color colour) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 144, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 320, 144);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** The states an operation can be in: every operation the bank holds is executed. */
    private static JsonArray statuses() {
        JsonArray list = new JsonArray();
        list.add(obj("OperationStatus", EXECUTED, "Description", "Executed"));
        return list;
    }

    static final int EXECUTED = 1;

    /** The profile's accounts (chequing and savings), which the history may be narrowed to. */
    private static JsonElement allAccounts(BankData data, BankServer.Call call) throws BankServer.Refusal {
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (BankData.Product p : profile(call).products) {
                if (p.type != BankData.CURRENT_ACCOUNT && p.type != BankData.SAVING_ACCOUNT) continue;
                list.add(obj("TransactionalAccountNumber", p.number, "DisplayAccountNumber", p.displayNumber, "AccountName", p.name,
                        "Name", p.name, "Currency", p.currency, "Balance", p.balance.toPlainString(),
                        "AvailableBalance", p.available.toPlainString(), "Default", p.isDefault, "Visible", p.visible,
                        "ExtendedProperties", categoryProperty(p)));
            }
        }
        return obj("Accounts", list, "HasMorePages", false, "Count", list.size(), "ExtendedProperties", new JsonArray());
    }

    /**
     * The profile's operations, newest first: of the asked account ("AccountNumber"), between the
     * asked days and amounts (every state of the history: all the bank's operations are executed), a page ("Page" from 1, "PageSize") of them.
     */
    private static JsonElement operationsFilter(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile profile = profile(call);
        String account = str(call.body, "AccountNumber");
        if (account != null && !account.isEmpty()) product(call, account);
        String from = day(str(call.body, "InitialDate"));
        String to = day(str(call.body, "FinalDate"));
        String min = str(call.body, "InitialAmount");
        String max = str(call.body, "FinalAmount");
        int page = call.body.has("Page") && !call.body.get("Page").isJsonNull() ? Math.max(1, call.body.get("Page").getAsInt()) : 1;
        int size = call.body.has("PageSize") && !call.body.get("PageSize").isJsonNull() ? call.body.get("PageSize").getAsInt() : 20;
        if (size <= 0) size = 20;
        List<BankData.Operation> found = new ArrayList<>();
        for (BankData.Operation o : data.operations(profile)) {
            String d = day(o.creationDate);
            if (account != null && !account.isEmpty() && !account.equals(o.accountNumber)) continue;
            if (from != null && d.compareTo(from) < 0) continue;
            if (to != null && d.compareTo(to) > 0) continue;
            if (min != null && o.value.compareTo(new BigDecimal(min)) < 0) continue;
            if (max != null && new BigDecimal(max).signum() > 0 && o.value.compareTo(new BigDecimal(max)) > 0) continue;
            found.add(o);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && list.size() < size; i++) {
            BankData.Operation o = found.get(i);
            list.add(obj("OperationId", o.id, "AccountNumber", o.accountNumber, "OperationStatusId", EXECUTED,
                    "OperationStatusDescription", "Executed", "StatusIsNew", false, "CanAuthorize", false, "CanCancel", false,
                    "CreationDate", o.creationDate, "UpdateDate", o.creationDate, "TransactionId", o.transactionId,
                    "TransactionDescription", o.description, "TransactionValue", o.value, "TransactionCurrency", o.currency,
                    "ExtendedPropertyList", new JsonArray()));
        }
        return obj("OperationList", list, "PageCount", (found.size() + size - 1) / size, "RecordCount", found.size(),
                "ExtendedProperties", new JsonArray());
    }

    /** The product's category, as the app reads it (ExtendedProperties MajorTypeCode). */
    static JsonArray categoryProperty(BankData.Product product) {
        JsonArray properties = new JsonArray();
        if (product.majorType != null) properties.add(obj("ID", "MajorTypeCode", "Value", product.majorType));
        if (product.eTransfer) properties.add(obj("ID", "eTransfer", "Value", "True"));
        return properties;
    }

    /** The product's properties, with IsStatementAccount for an account that has statements. */
    private static JsonArray statementProperty(BankData data, BankData.Product product, JsonArray properties) {
        if (data.firstStatementMonths.containsKey(product.number)) {
            properties.add(obj("ID", "IsStatementAccount", "Value", "True"));
            properties.add(obj("ID", "StatementDelivery", "Value", String.valueOf(Boolean.TRUE.equals(data.paperStatements.get(product.number)))));
        }
        return properties;
    }

    /** The card's status and limit maxima (CardStatus, POSLimitAmount, ATMLimitAmount), for a debit card with lock settings. */
    private static JsonArray cardLimitProperty(BankData data, BankData.Product product, JsonArray properties) {
        BankData.CardLocks locks = data.cardLocks.get(product.number);
        if (locks != null) {
            properties.add(obj("ID", "CardStatus", "Value", locks.cardStatus));
            for (java.util.Map.Entry<String, Integer> e : locks.maxLimits.entrySet()) {
                properties.add(obj("ID", e.getKey().replace("LMT", "") + "LimitAmount", "Value", String.valueOf(e.getValue())));
            }
        }
        return properties;
    }

    /** The products of the chosen profile, of the asked types ("types"; none asked: all), with their categories. */
    private static JsonElement customerProducts(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        List<Integer> types = new ArrayList<>();
        for (JsonElement e : array(call.body, "types")) types.add(e.getAsInt());
        JsonArray list = new JsonArray();
        synchronized (data) {
            int order = 0;
            for (BankData.Product product : p.products) {
                order++;
                if (!types.isEmpty() && !types.contains(product.type)) continue;
                list.add(obj("Name", product.name, "Id", product.id, "Number", product.number,
                        "DisplayNumber", product.displayNumber, "ExternalNumber", product.number,
                        "Balance", product.balance.toPlainString(), "AvaibleBalance", product.available.toPlainString(),
                        "Currency", product.currency, "Type", product.type, "ProductOrder", order,
                        "IsDefault", product.isDefault, "IsVisible", product.visible,
                        "RelatedAccount", product.relatedAccount, "Order", order, "BranchId", product.branchId,
                        "Status", product.status, "ExtendedProperties", cardLimitProperty(data, product, statementProperty(data, product, categoryProperty(product)))));
            }
        }
        return obj("CustomerProducts", list, "ExtendedProperties", new JsonArray());
    }

    /** The account the bank opens of the asked major type (under that key) and category; an unknown one is refused. */
    private static BankData.AccountOffer offer(BankData data, BankServer.Call call, String key) throws BankServer.Refusal {
        for (BankData.AccountOffer o : data.accountOffers) {
            if (o.majorType.equals(str(call.body, key)) && o.category.equals(str(call.body, "ExternalProductCategory"))) return o;
        }
        throw new BankServer.Refusal("OPA:0001", "This account cannot be opened.", true);
    }

    /**
     * Opens the account: of a minor type of the offer, named, with every opening question answered
     * as the bank asks, a valid social insurance number from a customer without one on file (kept),
     * a term deposit's term and amount within one of its rates; the funding amount moves from the
     * funding account, which must hold it. Nothing changes when it is refused.
     */
    private static JsonElement openAccount(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.AccountOffer offer = offer(data, call, "AccountMajorType");
        String minor = offer.minorTypes.containsKey(str(call.body, "MinorTypeCode")) ? str(call.body, "MinorTypeCode") : null;
        String name = str(call.body, "AccountName");
        if (minor == null || name == null || name.isBlank()) throw new BankServer.Refusal("OPA:0002", "Choose the account and its name.", true);
        String alias = call.session.customer.alias;
        String sin = str(call.body, "Sin");
        if (!data.sins.containsKey(alias) && (sin == null || !validSin(sin))) {
            throw new BankServer.Refusal("OPA:0003", "A valid social insurance number is needed to open an account.", true);
        }
        JsonArray answers = call.body.has("Answers") && call.body.get("Answers").isJsonArray() ? array(call.body, "Answers") : new JsonArray();
        for (BankData.OpeningQuestion q : data.openingQuestions) {
            String given = null;
            for (JsonElement a : answers) {
                if (a.getAsJsonObject().get("QuestionId").getAsInt() == q.id) given = str(a.getAsJsonObject(), "Value");
            }
            if (!(q.yesOpens ? "1" : "2").equals(given)) throw new BankServer.Refusal("OPA:0004", "This account cannot be opened online.", true);
        }
        BigDecimal amount = call.body.has("FundingAmount") && !call.body.get("FundingAmount").isJsonNull()
                ? call.body.get("FundingAmount").getAsBigDecimal() : BigDecimal.ZERO;
        if (!offer.rates.isEmpty()) {
            int term = call.body.get("TermValue").getAsInt();
            boolean within = false;
            for (BankData.TermRate r : offer.rates) {
                within |= r.units.equals(str(call.body, "TermUnits")) && term >= r.minTerm && term <= r.maxTerm
                        && amount.compareTo(r.minAmount) >= 0 && amount.compareTo(r.maxAmount) <= 0;
            }
            if (!within) throw new BankServer.Refusal("OPA:0005", "No rate is offered for this term and amount.", true);
        }
        synchronized (data) {
            BankData.Product from = amount.signum() > 0 ? product(call, str(call.body, "FundingAccountNumber")) : null;
            if (from != null && from.available.compareTo(amount) < 0) throw new BankServer.Refusal("OPA:0006", "Insufficient funds in " + from.name + ".", true);
            if (!data.sins.containsKey(alias)) data.sins.put(alias, sin);
            BankData.Profile profile = profile(call);
            String number = String.format(Locale.ROOT, "0012-%07d", 5550100 + profile.products.size());
            BankData.Product opened = data.addProduct(profile, offer.productType, name.trim(), number, "CAD", "0.00", "0.00");
            opened.majorType = BankData.majorTypeOf(offer.productType);
            BankData.Operation op = from == null ? null : data.transfer(from, opened, amount, 1000045, "Opening deposit");
            return obj("Success", true, "OperationId", op == null ? null : op.id, "AccountNumber", number);
        }
    }

    /** Nine digits that pass the Luhn check. */
    private static boolean validSin(String sin) {
        if (!sin.matches("\\d{9}")) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            int d = (sin.charAt(i) - '0') * (i % 2 == 0 ? 1 : 2);
            sum += d > 9 ? d - 9 : d;
        }
        return sum % 10 == 0;
    }

    /** The Lock'N'Block settings of the chosen profile's debit card; a card without any is refused. */
    private static BankData.CardLocks cardLocks(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.CardLocks locks = data.cardLocks.get(product(call, str(call.body, "CardNumber")).number);
        if (locks == null) throw new BankServer.Refusal("CRD:0001", "This card has no lock settings.", true);
        return locks;
    }

    private static JsonObject lockType(BankData.CardLocks locks, String code, Boolean status, Integer limit) {
        return obj("Code", code, "Description", locks.names.get(code), "Status", status, "Limit", limit);
    }

    /** The card's settings: the full lock (group 3), each channel lock (group 0) and the limits (group 1), and its nickname. */
    private static JsonElement cardSettings(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.CardLocks locks = cardLocks(data, call);
        JsonArray categories = new JsonArray();
        synchronized (data) {
            categories.add(obj("LockGroup", 3, "IsTransactionActive", true, "LockType", lockType(locks, "FULLOCK", locks.fullLock, null)));
            for (java.util.Map.Entry<String, Boolean> e : locks.locks.entrySet()) {
                categories.add(obj("LockGroup", 0, "IsTransactionActive", true, "LockType", lockType(locks, e.getKey(), e.getValue(), null)));
            }
            JsonArray limits = new JsonArray();
            for (java.util.Map.Entry<String, Integer> e : locks.limits.entrySet()) limits.add(lockType(locks, e.getKey(), null, e.getValue()));
            categories.add(obj("LockGroup", 1, "IsTransactionActive", true, "LockType", lockType(locks, "LIMITS", null, null), "ListLockTypes", limits));
        }
        return obj("CardSettings", obj("LockCategoryList", categories, "Nickname", product(call, str(call.body, "CardNumber")).name,
                "IsNicknameTransactionActive", true));
    }

    /** Locks or unlocks the asked channels ("LockTypes"); an unknown channel is refused. */
    private static JsonElement cardLock(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.CardLocks locks = cardLocks(data, call);
        boolean lock = call.body.get("Lock").getAsBoolean();
        synchronized (data) {
            for (JsonElement code : array(call.body, "LockTypes")) {
                if (!locks.locks.containsKey(code.getAsString())) throw new BankServer.Refusal("CRD:0002", "This card has no such lock.", true);
            }
            for (JsonElement code : array(call.body, "LockTypes")) locks.locks.put(code.getAsString(), lock);
        }
        return obj("Success", true);
    }

    /** Sets a limit ("LimitType" ATM or POS; 0 removes it); one above the card's maximum is refused. */
    private static JsonElement cardLimit(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.CardLocks locks = cardLocks(data, call);
        String code = str(call.body, "LimitType") + "LMT";
        int limit = call.body.get("Limit").getAsInt();
        synchronized (data) {
            Integer max = locks.maxLimits.get(code);
            if (max == null) throw new BankServer.Refusal("CRD:0002", "This card has no such limit.", true);
            if (limit < 0 || limit > max) throw new BankServer.Refusal("CRD:0004", "The limit can be at most " + max + ".", true);
            locks.limits.put(code, limit);
        }
        return obj("Success", true);
    }

    /**
     * The money manager's widgets: for each asked widget a page of its own at the bank
     * ("pfm/widget/" and a token), which shows the session's customer the widget while the session lasts.
     */
    private static JsonElement pfmWidgets(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        profile(call);
        JsonArray results = new JsonArray();
        for (JsonElement e : array(call.body, "Widgets")) {
            String type = str(e.getAsJsonObject(), "WidgetType");
            if (type == null) throw new BankServer.Refusal("CORE_GeneralError_ERR-MX-002", "This widget is not available.", true);
            BankData.PfmWidgetGrant grant = bank.getData().grantPfmWidget(call.session, type);
            String path = "pfm/widget/" + grant.token;
            bank.route(path, BankServer.Access.PUBLIC, page -> pfmWidgetPage(bank.getData(), grant));
            results.add(obj("WidgetType", type, "Url", bank.getBaseUrl() + "/" + path));
        }
        return obj("PfmWidgetListResult", obj("PfmWidgetResult", results));
    }

    /** A widget's page: the customer's accounts and what went out of them; refused once the session has ended. */
    private static JsonElement pfmWidgetPage(BankData data, BankData.PfmWidgetGrant grant) throws BankServer.Refusal {
        if (data.session(grant.session.id, null) == null) throw new BankServer.Refusal(BankServer.NO_SESSION, "Your session has ended.", true);
        JsonArray accounts = new JsonArray();
        BigDecimal spent = BigDecimal.ZERO;
        synchronized (data) {
            for (BankData.Product p : grant.session.profile.products) {
                accounts.add(obj("Name", p.name, "Balance", p.balance.toPlainString(), "Currency", p.currency));
                for (BankData.Operation o : p.operations) if (o.value.signum() > 0) spent = spent.add(o.value);
            }
        }
        return obj("Widget", grant.widgetType, "Customer", grant.session.customer.name, "Accounts", accounts, "Spent", spent.toPlainString());
    }

    /** The void cheque of a chequing or savings account: the holder and address, the account's branch, transit and institution. */
    private static JsonObject voidChequeDetails(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Product product = product(call, str(call.body, "AccountNumber"));
        if (product.type != BankData.CURRENT_ACCOUNT && product.type != BankData.SAVING_ACCOUNT) {
            throw new BankServer.Refusal("PRD:0010", "Void cheques are only for chequing and savings accounts.", true);
        }
        synchronized (data) {
            BankData.AccountBranch branch = data.accountBranches.get(product.branchId);
            if (branch == null) throw new BankServer.Refusal("PRD:0011", "The account's branch is unknown.", true);
            BankData.ContactInfo address = data.contactInfo(call.session.customer);
            return obj("FullMemberName", profile(call).name, "LegalAddress1", address.address,
                    "LegalAddress2", address.city == null ? null : address.city + " " + address.postalCode,
                    "BranchName", branch.place.name, "BranchAddress1", branch.place.street,
                    "BranchAddress2", branch.place.city + ", " + branch.place.province + " " + branch.place.postalCode,
                    "TransitNumber", branch.transit, "InstitutionNumber", data.institutionNumber);
        }
    }

    /** The void cheque as a PDF (Base64): the page's header, the details, the account number and the page's body. */
    private static JsonElement voidChequePdf(BankData data, BankServer.Call call) throws BankServer.Refusal {
        JsonObject d = voidChequeDetails(data, call);
        List<String> lines = new ArrayList<>();
        lines.add(str(call.body, "PdfHeaderInfo"));
        for (String key : new String[]{"FullMemberName", "LegalAddress1", "LegalAddress2", "BranchName", "BranchAddress1", "BranchAddress2"}) {
            lines.add(str(d, key));
        }
        lines.add("Transit " + str(d, "TransitNumber") + "  Institution " + str(d, "InstitutionNumber")
                + "  Account " + str(call.body, "AccountNumber"));
        lines.add("VOID");
        lines.add(str(call.body, "PdfBodyInfo"));
        return new JsonPrimitive(Base64.getEncoder().encodeToString(pdf(lines)));
    }

    /** A one-page PDF that shows the lines (those not null), one under the other. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            if (line != null) text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The first month of the account's statements; an account without statements is refused. */
    private static YearMonth firstStatementMonth(BankData data, BankData.Product product) throws BankServer.Refusal {
        String first;
        synchronized (data) {
            first = data.firstStatementMonths.get(product.number);
        }
        if (first == null) throw new BankServer.Refusal("STM:0001", "This account has no statements.", true);
        return YearMonth.parse(first);
    }

    /**
     * The account's monthly statements up to the asked end date ("EndDate"), newest first and by
     * year: each from the first of its month to its last day (the current one to the end date).
     */
    private static JsonElement eStatements(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Product product = product(call, str(call.body, "AccountNumber"));
        YearMonth first = firstStatementMonth(data, product);
        String endText = day(str(call.body, "EndDate"));
        LocalDate end = endText == null ? LocalDate.now() : LocalDate.parse(endText);
        JsonArray years = new JsonArray();
        JsonArray months = null;
        String year = null;
        for (YearMonth m = YearMonth.from(end); !m.isBefore(first); m = m.minusMonths(1)) {
            if (!String.valueOf(m.getYear()).equals(year)) {
                year = String.valueOf(m.getYear());
                months = new JsonArray();
                years.add(obj("Year", year, "EStatements", months));
            }
            LocalDate to = m.atEndOfMonth().isAfter(end) ? end : m.atEndOfMonth();
            months.add(obj("Id", product.number + ":" + m, "FromDate", m.atDay(1).toString(), "ToDate", to.toString()));
        }
        return obj("EStatementsByYears", years);
    }

    /**
     * A statement (its "DocId": the account and month) as a PDF (Base64): the account, the period,
     * the balance at its start, the account's transactions of the period and the balance at its end.
     */
    private static JsonElement eStatementDocument(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Product product = product(call, str(call.body, "AccountNumber"));
        String doc = str(call.body, "DocId");
        YearMonth first = firstStatementMonth(data, product);
        YearMonth month;
        try {
            if (doc == null || !doc.startsWith(product.number + ":")) throw new DateTimeParseException("", "", 0);
            month = YearMonth.parse(doc.substring(product.number.length() + 1));
        } catch (DateTimeParseException e) {
            throw new BankServer.Refusal("STM:0002", "This statement is unknown.", true);
        }
        if (month.isBefore(first) || month.isAfter(YearMonth.now())) throw new BankServer.Refusal("STM:0002", "This statement is unknown.", true);
        String from = month.atDay(1).toString();
        String to = month.atEndOfMonth().toString();
        List<String> lines = new ArrayList<>();
        synchronized (data) {
            lines.add("Statement of " + product.name + " " + product.number);
            lines.add("From " + from + " to " + to);
            BigDecimal closing = product.balance;
            List<BankData.Operation> inMonth = new ArrayList<>();
            for (BankData.Operation o : product.operations) {
                String d = day(o.creationDate);
                if (d.compareTo(to) > 0) closing = closing.add(o.value);
                else if (d.compareTo(from) >= 0) inMonth.add(o);
            }
            BigDecimal opening = closing;
            for (BankData.Operation o : inMonth) opening = opening.add(o.value);
            lines.add("Opening balance " + opening.toPlainString() + " " + product.currency);
            for (BankData.Operation o : inMonth) lines.add(day(o.creationDate) + " " + o.description + " " + o.value.negate().toPlainString());
            lines.add("Closing balance " + closing.toPlainString() + " " + product.currency);
        }
        return obj("EStatementDocument", Base64.getEncoder().encodeToString(pdf(lines)));
    }

    /**
     * Paper or electronic statements for each listed account ("AccountStatementsDeliveryList":
     * AccountNumber, IsStatementDelivery true for paper); an empty list or an account without
     * statements is refused, and nothing is changed.
     */
    private static JsonElement statementDelivery(BankData data, BankServer.Call call) throws BankServer.Refusal {
        JsonArray list = array(call.body, "AccountStatementsDeliveryList");
        if (list.size() == 0) throw new BankServer.Refusal("STM:0003", "Change the delivery of an account first.", true);
        List<BankData.Product> products = new ArrayList<>();
        for (JsonElement e : list) {
            BankData.Product p = product(call, str(e.getAsJsonObject(), "AccountNumber"));
            firstStatementMonth(data, p);
            products.add(p);
        }
        synchronized (data) {
            for (int i = 0; i < products.size(); i++) {
                data.paperStatements.put(products.get(i).number, list.get(i).getAsJsonObject().get("IsStatementDelivery").getAsBoolean());
            }
        }
        return obj("Success", true, "Message", "Your statement delivery preferences are saved.");
    }
}
