// Part of the stand-in bank (BankServer): the calls of the money-movement jobs (transfers, bill payments, payees, cheque deposit, the transaction engine, pending operations),
// answered over BankData.
package bankserver;

import static bankserver.BankServer.header;
import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;

final class PaymentHandlers {

    private static final int TRANSFER_OPERATION = 4;
    private static final int BILL_PAYMENT_OPERATION = 3;

    private PaymentHandlers() {
    }

    static void addRoutes(BankServer bank) {
        bank.route("private/custom/payments/getMemberPayees", BankServer.Access.ACTIVE, call -> memberPayees(bank.getData(), call));
        bank.route("private/custom/payments/getPayees", BankServer.Access.ACTIVE, call -> directory(bank.getData(), call));
        bank.route("private/custom/payments/addMemberPayee", BankServer.Access.ACTIVE, call -> addPayee(bank.getData(), call));
        bank.route("private/custom/payments/removeMemberPayee", BankServer.Access.ACTIVE, call -> removePayee(bank.getData(), call));
        bank.route("private/custom/transfers/transfer", BankServer.Access.ACTIVE, call -> transfer(bank, call));
        bank.route("private/custom/payments/payBill", BankServer.Access.ACTIVE, call -> payBills(bank, call));
        bank.route("private/custom/emailToken/send", BankServer.Access.ACTIVE, call -> sendEmailToken(bank.getData(), call));
        bank.route("private/transfers/periodicities", BankServer.Access.ACTIVE, call -> periodicities(bank.getData()));
        bank.route("private/custom/transfers/scheduledTransfers", BankServer.Access.ACTIVE, call -> scheduledTransfers(bank.getData(), call));
        bank.route("private/custom/transfers/cancelScheduledTransfer", BankServer.Access.ACTIVE, call -> cancelScheduledTransfer(bank.getData(), call));
        bank.route("private/custom/payments/scheduledPayments", BankServer.Access.ACTIVE, call -> scheduledPayments(bank.getData(), call));
        bank.route("private/custom/payments/cancelScheduledPayment", BankServer.Access.ACTIVE, call -> cancelScheduledPayment(bank.getData(), call));
        bank.route("private/custom/mdc/accounts", BankServer.Access.ACTIVE, call -> depositAccounts(bank.getData(), call));
        bank.route("private/custom/mdc/preProcess", BankServer.Access.ACTIVE, call -> readCheque(bank.getData(), call));
        bank.route("private/custom/mdc/confirm", BankServer.Access.ACTIVE, call -> depositCheque(bank.getData(), call));
        bank.route("private/operations/GetOperations", BankServer.Access.ACTIVE, call -> pendingOperations(bank.getData(), call));
        bank.route("private/operations/getOperationAuthorizeDetail", BankServer.Access.ACTIVE, call -> pendingOperationDetail(bank.getData(), call));
        bank.route("private/transaction/executeAuthorization", BankServer.Access.ACTIVE, call -> approvePendingOperation(bank, call));
        bank.route("private/custom/pendingoperations/CancelOperation", BankServer.Access.ACTIVE, call -> cancelPendingOperation(bank.getData(), call));
    }

    private static JsonArray payeesJson(Iterable<BankData.Payee> payees) {
        JsonArray list = new JsonArray();
        for (BankData.Payee p : payees) {
            list.add(obj("PayeeId", p.id, "PayeeName", p.name, "PayeeAccountNumber", p.accountNumber,
                    "PayeeCategory", p.category, "MinimumDaysToPay", String.valueOf(p.minimumDaysToPay)));
        }
        return list;
    }

    /** The customer's payees. */
    private static JsonElement memberPayees(BankData data, BankServer.Call call) {
        synchronized (data) {
            return obj("Payees", payeesJson(call.session.customer.payees));
        }
    }

    /** The directory's billers whose name or category holds the text searched ("Description"; none: all). */
    private static JsonElement directory(BankData data, BankServer.Call call) {
        String text = str(call.body, "Description");
        String needle = text == null ? "" : text.trim().toLowerCase(java.util.Locale.ROOT);
        java.util.List<BankData.Payee> found = new java.util.ArrayList<>();
        synchronized (data) {
            for (BankData.Payee p : data.payeeDirectory) {
                if (p.name.toLowerCase(java.util.Locale.ROOT).contains(needle) || p.category.toLowerCase(java.util.Locale.ROOT).contains(needle)) found.add(p);
            }
        }
        return obj("Payees", payeesJson(found));
    }

    /** Adds a biller of the directory with the customer's account number; one already added is refused. */
    private static JsonElement addPayee(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String id = str(call.body, "PayeeId");
        String account = str(call.body, "PayeeAccountNumber");
        if (account == null || account.isBlank()) throw new BankServer.Refusal("PAY:0002", "Enter your account number with the payee.", true);
        synchronized (data) {
            for (BankData.Payee p : call.session.customer.payees) {
                if (p.id.equals(id)) throw new BankServer.Refusal("PAY:0003", p.name + " is already one of your payees.", true);
            }
            BankData.Payee added = data.addPayee(call.session.customer, id, account.trim());
            if (added == null) throw new BankServer.Refusal("PAY:0001", "The payee was not found.", true);
            return obj("Success", true, "Message", added.name + " was added to your payees.", "Items", new JsonArray());
        }
    }

    /** Removes one of the customer's payees; an unknown one is refused. */
    private static JsonElement removePayee(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String id = str(call.body, "PayeeId");
        synchronized (data) {
            if (!call.session.customer.payees.removeIf(p -> p.id.equals(id))) {
                throw new BankServer.Refusal("PAY:0001", "The payee was not found.", true);
            }
        }
        return obj("Success", true, "Message", "The payee was removed.", "Items", new JsonArray());
    }

    private static BankData.Profile profile(BankServer.Call call) throws BankServer.Refusal {
        if (call.session.profile == null) throw new BankServer.Refusal("APP:0011", "Choose a profile first.", true);
        return call.session.profile;
    }

    private static boolean simulation(BankServer.Call call) {
        return "true".equalsIgnoreCase(header(call, "ITSAPP-ISSIMULATION"));
    }

    /**
     * The code the bank's configuration of that transaction asks for (header ITSAPP-TOKEN): the
     * last SMS code or e-mailed token sent to the customer.
     */
    private static void checkCredential(BankServer bank, BankServer.Call call, int transactionId) throws BankServer.Refusal {
        int type = 0;
        for (BankData.TransactionConfig t : bank.getData().transactionConfigs()) {
            if (t.id == transactionId) type = t.credentialType;
        }
        if (type == BankData.SMS) ETransferHandlers.checkSmsCode(bank, call);
        if (type == BankData.EMAIL_TOKEN && !bank.crypto.interactionSecretMatches(header(call, "ITSAPP-TOKEN"), call.session.emailToken, call.session.id)) {
            throw new BankServer.Refusal(BankServer.WRONG_SMS_CODE, "The code is not valid.", true);
        }
    }

    /** E-mails a transaction's token to the customer; answers the address it went to. */
    private static JsonElement sendEmailToken(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String email = call.session.customer.email;
        if (email == null) throw new BankServer.Refusal("SEC:0020", "There is no e-mail address to send the code to.", true);
        data.newEmailToken(call.session);
        return obj("EmailAddress", email);
    }

    private static BigDecimal amount(BankServer.Call call, String key) throws BankServer.Refusal {
        String text = str(call.body, key);
        BigDecimal amount = text == null ? null : new BigDecimal(text);
        if (amount == null || amount.signum() <= 0) throw new BankServer.Refusal("TRF:0002", "Enter an amount.", true);
        return amount;
    }

    /**
     * A transfer between two of the profile's products: now (ScheduleType 0), on a date (1) or
     * recurring (2). The simulation (header ITSAPP-ISSIMULATION: true) checks and quotes; the
     * execution moves the money or schedules it.
     */
    private static JsonElement transfer(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        BankData data = bank.getData();
        BankData.Profile p = profile(call);
        // own accounts (TransferType 0) or another member's (1): the execution gives the SMS code where the bank's configuration asks for one
        int transactionId = call.body.has("TransferType") && call.body.get("TransferType").getAsInt() == 1 ? 1000009 : 1000013;
        if (!simulation(call)) checkCredential(bank, call, transactionId);
        synchronized (data) {
            BankData.Product from = data.product(p, str(call.body, "FromAccount"));
            BankData.Product to = data.product(p, str(call.body, "ToAccount"));
            if (from == null || to == null) throw new BankServer.Refusal("TRF:0001", "The account was not found.", true);
            if (from == to) throw new BankServer.Refusal("TRF:0004", "Choose two different accounts.", true);
            BigDecimal amount = amount(call, "Amount");
            String memo = str(call.body, "Memo");
            int scheduleType = call.body.has("ScheduleType") ? call.body.get("ScheduleType").getAsInt() : 0;
            if (scheduleType == 0 && amount.compareTo(from.available) > 0) {
                throw new BankServer.Refusal("TRF:0003", "Insufficient funds in " + from.name + ".", true);
            }
            BigDecimal credited = BankData.exchange(amount, from.currency, to.currency);
            String quote = amount.toPlainString() + " " + from.currency + " to " + to.name + ": " + credited.toPlainString() + " " + to.currency;
            if (simulation(call)) {
                return obj("Success", true, "Message", quote, "Items", new JsonArray());
            }
            if (scheduleType == 0) {
                BankData.Operation o = data.transfer(from, to, amount, TRANSFER_OPERATION, memo);
                return obj("Success", true, "Message", "Transferred " + quote + ". Reference " + o.id, "OperationId", o.id, "Items", new JsonArray());
            }
            BankData.ScheduledTransfer t = new BankData.ScheduledTransfer();
            t.fromAccount = from.number;
            t.toAccount = to.number;
            t.amount = amount;
            t.currency = from.currency;
            t.memo = memo;
            t.startDate = str(call.body, "TransferDate");
            t.endDate = scheduleType == 2 ? str(call.body, "EndDate") : null;
            t.frequency = scheduleType == 2 && call.body.has("RecurringFrequency") ? call.body.get("RecurringFrequency").getAsInt() : null;
            data.schedule(p, t);
            return obj("Success", true, "Message", "Scheduled " + quote + ". Reference " + t.id, "OperationId", t.id, "Items", new JsonArray());
        }
    }

    /**
     * Bill payments from one of the profile's products to the customer's payees ("BillPayments"): each
     * paid now (no date), on a date ("PaymentDate") or recurring ("RecurringFrequency", "StartDate",
     * "EndDate"). The simulation (header ITSAPP-ISSIMULATION: true) checks and quotes; the execution
     * debits the account for those paid now and keeps the others for the bank to run later.
     */
    private static JsonElement payBills(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        BankData data = bank.getData();
        BankData.Profile p = profile(call);
        // the execution gives the SMS code where the bank's configuration asks bill payments (1000023) for one
        if (!simulation(call)) checkCredential(bank, call, 1000023);
        synchronized (data) {
            BankData.Product from = data.product(p, str(call.body, "FromAccount"));
            if (from == null) throw new BankServer.Refusal("TRF:0001", "The account was not found.", true);
            JsonArray bills = call.body.has("BillPayments") && call.body.get("BillPayments").isJsonArray() ? call.body.getAsJsonArray("BillPayments") : new JsonArray();
            if (bills.size() == 0) throw new BankServer.Refusal("PAY:0004", "Add a payment.", true);
            java.util.List<BankData.Payee> payees = new java.util.ArrayList<>();
            java.util.List<BigDecimal> amounts = new java.util.ArrayList<>();
            BigDecimal now = BigDecimal.ZERO;
            for (JsonElement e : bills) {
                com.google.gson.JsonObject bill = e.getAsJsonObject();
                BankData.Payee payee = null;
                for (BankData.Payee c : call.session.customer.payees) {
                    if (c.id.equals(str(bill, "PayeeId"))) payee = c;
                }
                if (payee == null) throw new BankServer.Refusal("PAY:0001", "The payee was not found.", true);
                String text = str(bill, "Amount");
                BigDecimal amount = text == null ? null : new BigDecimal(text);
                if (amount == null || amount.signum() <= 0) throw new BankServer.Refusal("TRF:0002", "Enter an amount.", true);
                payees.add(payee);
                amounts.add(amount);
                if (str(bill, "PaymentDate") == null && str(bill, "RecurringFrequency") == null) now = now.add(amount);
            }
            if (now.compareTo(from.available) > 0) throw new BankServer.Refusal("TRF:0003", "Insufficient funds in " + from.name + ".", true);
            if (simulation(call)) {
                return obj("Success", true, "Message", bills.size() + " payment(s) from " + from.name, "Items", new JsonArray());
            }
            JsonArray statuses = new JsonArray();
            String reference = null;
            for (int i = 0; i < bills.size(); i++) {
                com.google.gson.JsonObject bill = bills.get(i).getAsJsonObject();
                BankData.Payee payee = payees.get(i);
                BigDecimal amount = amounts.get(i);
                long paymentId = ++data.billPaymentCount;
                if (str(bill, "PaymentDate") == null && str(bill, "RecurringFrequency") == null) {
                    from.balance = from.balance.subtract(amount);
                    from.available = from.available.subtract(amount);
                    BankData.Operation o = data.addOperation(from, BILL_PAYMENT_OPERATION, "Bill payment - " + payee.name, amount.negate().toPlainString(), 0);
                    if (reference == null) reference = o.id;
                    statuses.add(obj("BillPaymentId", paymentId, "Status", "Paid"));
                } else {
                    BankData.ScheduledPayment s = new BankData.ScheduledPayment();
                    s.id = paymentId;
                    s.fromAccount = from.number;
                    s.payeeId = payee.id;
                    s.payeeName = payee.name;
                    s.amount = amount;
                    s.currency = from.currency;
                    s.paymentDate = str(bill, "PaymentDate");
                    s.frequency = str(bill, "RecurringFrequency");
                    s.startDate = str(bill, "StartDate");
                    s.endDate = str(bill, "EndDate");
                    p.scheduledPayments.add(s);
                    if (reference == null) reference = String.valueOf(paymentId);
                    statuses.add(obj("BillPaymentId", paymentId, "Status", "Scheduled"));
                }
            }
            return obj("Success", true, "Message", "Bill payment(s) made. Reference " + reference, "OperationId", reference,
                    "BillPaymentStatus", statuses, "Items", new JsonArray());
        }
    }

    /** The frequencies of recurring transfers (generic table 3), each under its value. */
    private static JsonElement periodicities(BankData data) {
        JsonArray items = new JsonArray();
        java.util.List<BankData.TableItem> rows = data.genericTable(3);
        if (rows != null) {
            for (BankData.TableItem t : rows) items.add(obj("EntityId", t.value, "Value", t.value, "Description", t.description, "Display", t.display));
        }
        return obj("GenericItems", items);
    }

    private static JsonElement scheduledList(JsonArray items) {
        return obj("HasMorePages", false, "Count", items.size(), "Index", "0", "ScheduledItems", items);
    }

    /** The profile's product that the list asks for ("AccountNumber"), refused when it is not the profile's. */
    private static BankData.Product listedAccount(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Product account = data.product(profile(call), str(call.body, "AccountNumber"));
        if (account == null) throw new BankServer.Refusal("TRF:0001", "The account was not found.", true);
        return account;
    }

    /**
     * The transfers the bank runs later from the account: a single one (RecurrenceType 0) on its
     * date, a recurring one (1) from its start at its frequency ("Periodicity").
     */
    private static JsonElement scheduledTransfers(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        synchronized (data) {
            BankData.Product from = listedAccount(data, call);
            JsonArray items = new JsonArray();
            for (BankData.ScheduledTransfer t : p.scheduledTransfers) {
                if (t.cancelled || !t.fromAccount.equals(from.number)) continue;
                BankData.Product to = data.product(p, t.toAccount);
                boolean recurring = t.frequency != null;
                String frequency = recurring ? String.valueOf(t.frequency) : null;
                JsonArray ext = new JsonArray();
                ext.add(obj("ID", "RecurrenceType", "Value", recurring ? "1" : "0"));
                if (recurring) ext.add(obj("ID", "Periodicity", "Value", frequency));
                ext.add(obj("ID", "ToAccountName", "Value", to == null ? null : to.name));
                ext.add(obj("ID", "FromAccountName", "Value", from.name));
                ext.add(obj("ID", "BeginDate", "Value", t.startDate));
                items.add(obj("ScheduledId", Integer.parseInt(t.id), "AccountId", from.number.replaceAll("[^0-9]", ""),
                        "DestinationAccountId", t.toAccount.replaceAll("[^0-9]", ""), "BeneficiaryName", to == null ? null : to.name,
                        "BankInternal", true, "Amount", t.amount.toPlainString(), "Currency", t.currency, "Description", t.memo,
                        "Date", t.startDate, "BeginDate", t.startDate, "EndDate", t.endDate, "RecurrenceStatusId", "SC",
                        "RecurrenceTypeId", frequency, "ExtendedProperties", ext));
            }
            return scheduledList(items);
        }
    }

    /**
     * Cancels one of the profile's scheduled transfers ("RecurringId"); an unknown one is refused, and
     * so is a recurring one sent with another start ("StartDate") than its own.
     */
    private static JsonElement cancelScheduledTransfer(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        String id = str(call.body, "RecurringId");
        synchronized (data) {
            for (BankData.ScheduledTransfer t : p.scheduledTransfers) {
                if (!t.cancelled && t.id.equals(id)) {
                    if (t.frequency != null && !t.startDate.equals(str(call.body, "StartDate"))) {
                        throw new BankServer.Refusal("TRF:0006", "The start date is not the scheduled transfer's.", true);
                    }
                    t.cancelled = true;
                    return obj("Success", true, "Message", "The scheduled transfer " + t.id + " was cancelled.", "Items", new JsonArray());
                }
            }
        }
        throw new BankServer.Refusal("TRF:0005", "The scheduled transfer was not found.", true);
    }

    /**
     * The bill payments the bank runs later from the account: one on its date (RecurrenceType 0)
     * or recurring (1) at its frequency ("Periodicity"), to the payee ("BillPayeeName", "ToAccount").
     */
    private static JsonElement scheduledPayments(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        synchronized (data) {
            BankData.Product from = listedAccount(data, call);
            JsonArray items = new JsonArray();
            for (BankData.ScheduledPayment s : p.scheduledPayments) {
                if (s.cancelled || !s.fromAccount.equals(from.number)) continue;
                boolean recurring = s.frequency != null;
                String date = recurring ? s.startDate : s.paymentDate;
                JsonArray ext = new JsonArray();
                ext.add(obj("ID", "BillId", "Value", String.valueOf(s.id)));
                ext.add(obj("ID", "RecurrenceType", "Value", recurring ? "1" : "0"));
                if (recurring) ext.add(obj("ID", "Periodicity", "Value", s.frequency));
                ext.add(obj("ID", "BillPayeeName", "Value", s.payeeName));
                ext.add(obj("ID", "ToAccount", "Value", s.payeeId));
                ext.add(obj("ID", "FromAccountName", "Value", from.name));
                ext.add(obj("ID", "BeginDate", "Value", date));
                items.add(obj("ScheduledId", (int) s.id, "AccountId", from.number.replaceAll("[^0-9]", ""), "DestinationAccountId", "0",
                        "BeneficiaryName", s.payeeName, "BankInternal", false, "Amount", s.amount.toPlainString(), "Currency", s.currency,
                        "Description", s.payeeName, "Date", date, "BeginDate", date, "EndDate", s.endDate, "RecurrenceStatusId", "SC",
                        "RecurrenceTypeId", s.frequency, "ExtendedProperties", ext));
            }
            return scheduledList(items);
        }
    }

    /**
     * Cancels one of the profile's scheduled bill payments ("BillId"); an unknown one is refused, and
     * so is a recurring one sent with another start ("StartDate") than its own.
     */
    private static JsonElement cancelScheduledPayment(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        String id = str(call.body, "BillId");
        synchronized (data) {
            for (BankData.ScheduledPayment s : p.scheduledPayments) {
                if (!s.cancelled && String.valueOf(s.id).equals(id)) {
                    if (s.frequency != null && !s.startDate.equals(str(call.body, "StartDate"))) {
                        throw new BankServer.Refusal("PAY:0006", "The start date is not the scheduled payment's.", true);
                    }
                    s.cancelled = true;
                    return obj("Success", true, "Message", "The scheduled payment to " + s.payeeName + " was cancelled.", "Items", new JsonArray());
                }
            }
        }
        throw new BankServer.Refusal("PAY:0005", "The scheduled payment was not found.", true);
    }

    /** The profile's chequing and savings accounts, which take cheque deposits. */
    private static JsonElement depositAccounts(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (BankData.Product product : p.products) {
                if (product.type != BankData.CURRENT_ACCOUNT && product.type != BankData.SAVING_ACCOUNT) continue;
                list.add(obj("Name", product.name, "Id", product.id, "Number", product.number, "DisplayNumber", product.displayNumber,
                        "Balance", product.balance.toPlainString(), "AvaibleBalance", product.available.toPlainString(),
                        "Currency", product.currency, "Type", product.type, "IsVisible", product.visible, "Status", product.status));
            }
        }
        return obj("CustomerProducts", list);
    }

    private static BankData.Product productById(BankData.Profile p, String id) {
        for (BankData.Product product : p.products) if (product.id.equals(id)) return product;
        return null;
    }

    /** A picture sent in Base64, checked to be a JPEG or PNG image; null when it is not one. */
    private static byte[] picture(BankServer.Call call, String name) {
        try {
            byte[] b = java.util.Base64.getMimeDecoder().decode(str(call.body, name) == null ? "" : str(call.body, name));
            boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
            boolean png = b.length > 8 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
            return jpeg || png ? b : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Reads the cheque's two sides for a deposit to one of the profile's accounts: both must be pictures,
     * the front one not already deposited; the amount read is the one declared. Nothing is credited yet.
     */
    private static JsonElement readCheque(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        synchronized (data) {
            BankData.Product account = productById(p, str(call.body, "account"));
            if (account == null) throw new BankServer.Refusal("MDC:0001", "The account was not found.", true);
            BigDecimal amount = amount(call, "amount");
            byte[] front = picture(call, "frontImage");
            byte[] back = picture(call, "backImage");
            if (front == null || back == null) {
                return obj("success", false, "message", "The " + (front == null ? "front" : "back") + " of the cheque could not be read.");
            }
            String digest = java.util.Base64.getEncoder().encodeToString(digest(front));
            for (BankData.ChequeDeposit d : data.chequeDeposits.values()) {
                if (d.confirmed && d.frontDigest.equals(digest)) return obj("success", false, "message", "This cheque has already been deposited.");
            }
            BankData.ChequeDeposit d = new BankData.ChequeDeposit();
            d.id = java.util.UUID.randomUUID().toString();
            d.reference = "MDC" + (100000 + data.chequeDeposits.size() + 1);
            d.account = account;
            d.amount = amount;
            d.frontDigest = digest;
            data.chequeDeposits.put(d.id, d);
            return obj("success", true, "depositId", d.id, "referenceNumber", d.reference,
                    "readAmount", amount.doubleValue(), "currencyCode", account.currency);
        }
    }

    private static byte[] digest(byte[] b) {
        try {
            return java.security.MessageDigest.getInstance("SHA-256").digest(b);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Confirms a read cheque: the account is credited and the deposit shows in its history. */
    private static JsonElement depositCheque(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        synchronized (data) {
            BankData.ChequeDeposit d = data.chequeDeposits.get(str(call.body, "depositId"));
            if (d == null || d.confirmed || !p.products.contains(d.account)) throw new BankServer.Refusal("MDC:0002", "The deposit was not found.", true);
            d.confirmed = true;
            d.account.balance = d.account.balance.add(d.amount);
            d.account.available = d.account.available.add(d.amount);
            BankData.Operation o = data.addOperation(d.account, 43, "Mobile cheque deposit " + d.reference, d.amount.toPlainString(), 0);
            return obj("confirmationNumber", o.id, "referenceNumber", d.reference, "Success", true,
                    "Message", "Cheque deposited. Reference " + d.reference, "Items", new JsonArray());
        }
    }

    /** The profile's operation of that id ("OperationId"), refused when unknown or (pendingOnly) no longer pending. */
    private static BankData.PendingOperation pendingOperation(BankData data, BankServer.Call call, boolean pendingOnly) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        String id = str(call.body, "OperationId");
        for (BankData.PendingOperation o : data.pendingOperations) {
            if (o.profile == p && o.id.equals(id) && (o.status == 1 || !pendingOnly)) return o;
        }
        throw new BankServer.Refusal("OPE:0001", "The operation is no longer pending.", true);
    }

    /**
     * The profile's operations in the statuses asked for ("StatusIds"): the customer's own ones
     * ("OwnOperation": true) or all of them; the customer approves those that others made, and
     * cancels (declines) any that waits.
     */
    private static JsonElement pendingOperations(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        boolean own = call.body.has("OwnOperation") && call.body.get("OwnOperation").getAsBoolean();
        java.util.Set<Integer> statuses = new java.util.HashSet<>();
        if (call.body.has("StatusIds") && call.body.get("StatusIds").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("StatusIds")) statuses.add(e.getAsInt());
        }
        String alias = call.session.customer.alias;
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (BankData.PendingOperation o : data.pendingOperations) {
                boolean mine = o.creatorAlias.equals(alias);
                if (o.profile != p || (own && !mine) || (!statuses.isEmpty() && !statuses.contains(o.status))) continue;
                BankData.Product to = data.product(p, o.toAccount);
                list.add(obj("OperationId", o.id, "AccountNumber", o.fromAccount, "OperationStatusId", o.status, "StatusIsNew", false,
                        "CanAuthorize", o.status == 1 && !mine, "CanCancel", o.status == 1, "CreationDate", o.creationDate,
                        "ExpirationDate", o.expirationDate, "OriginalAliasValue", o.creatorName, "TransactionId", o.transactionId,
                        "TransactionDescription", "Transfer to " + (to == null ? o.toAccount : to.name), "TransactionValue", o.amount,
                        "TransactionCurrency", o.currency));
            }
        }
        return obj("TotalRows", list.size(), "Collection", list);
    }

    private static JsonElement detailValue(int id, String label, int type, String value) {
        return obj("ContactDetailValueId", id, "TransactionLabelDescription", label, "LabelTypeId", type, "LabelValue", value, "CustomerVisible", true);
    }

    /** What a pending operation does (accounts, amount), its creator and the approvals it waits for. */
    private static JsonElement pendingOperationDetail(BankData data, BankServer.Call call) throws BankServer.Refusal {
        synchronized (data) {
            BankData.PendingOperation o = pendingOperation(data, call, false);
            BankData.Product from = data.product(o.profile, o.fromAccount);
            BankData.Product to = data.product(o.profile, o.toAccount);
            JsonArray values = new JsonArray();
            values.add(detailValue(9, "From account", 1, from.name + " " + from.displayNumber));
            values.add(detailValue(10, "To account", 1, to.name + " " + to.displayNumber));
            values.add(detailValue(17, "Amount", 6, o.amount.toPlainString()));
            values.add(detailValue(18, "Created by", 1, o.creatorName));
            JsonArray combinations = new JsonArray();
            combinations.add(obj("Approvers", 1));
            return obj("Combinations", combinations, "Authorizations", new JsonArray(),
                    "Detail", obj("OperationStatusId", o.status, "CreationDate", o.creationDate, "ContactDetailValues", values));
        }
    }

    /**
     * Another user's approval of a pending operation: with the code the bank's configuration of its
     * transaction asks for, the transfer is made (the money moves) and the operation is no longer pending.
     * The app's details page reads the reply's first ApiMessage, which the bank's envelope takes from
     * the result's "ApiMessages" once BankServer lifts it there (not yet: see the payments report).
     */
    private static JsonElement approvePendingOperation(BankServer bank, BankServer.Call call) throws BankServer.Refusal {
        BankData data = bank.getData();
        BankData.PendingOperation o;
        synchronized (data) {
            o = pendingOperation(data, call, true);
        }
        if (o.creatorAlias.equals(call.session.customer.alias)) throw new BankServer.Refusal("OPE:0002", "Another user must approve your operation.", true);
        checkCredential(bank, call, o.transactionId);
        synchronized (data) {
            BankData.Product from = data.product(o.profile, o.fromAccount);
            BankData.Product to = data.product(o.profile, o.toAccount);
            if (o.amount.compareTo(from.available) > 0) throw new BankServer.Refusal("TRF:0003", "Insufficient funds in " + from.name + ".", true);
            BankData.Operation done = data.transfer(from, to, o.amount, TRANSFER_OPERATION, "Transfer to " + to.name);
            o.status = 2;
            JsonArray messages = new JsonArray();
            messages.add(obj("Code", "0", "Message", "Approved. Reference " + done.id));
            return obj("Success", true, "Message", "Approved. Reference " + done.id, "Items", new JsonArray(), "ApiMessages", messages);
        }
    }

    /** Cancels a pending operation: it is no longer listed as pending and nothing moves (the answer: true). */
    private static JsonElement cancelPendingOperation(BankData data, BankServer.Call call) throws BankServer.Refusal {
        synchronized (data) {
            BankData.PendingOperation o = pendingOperation(data, call, true);
            o.status = 3;
            return new com.google.gson.JsonPrimitive(true);
        }
    }
}
