package ca.com.melvono.celero.utils;

import ca.com.melvono.celero.pvt.etransfers.request.ETransfersRequestInput;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferEditRequestInput;
import ca.com.melvono.celero.pvt.payments.bills.PayBillsDetail;
import ca.com.melvono.celero.pvt.transfers.transferFunds.TransferFundsDto;
import ca.com.melvono.celero.utils.enums.ContactDetailsPayBills;
import ca.com.melvono.celero.utils.enums.ContactDetailsSendMoney;
import ca.com.melvono.celero.utils.enums.ContactDetailsTransfers;
import ca.com.melvono.celero.utils.enums.RecurringFrequencyType;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Turns the contact details of a favourite (the labelled values stored with its operation, each
 * identified by its transaction label id) into the input that pre-fills the form of the matching
 * operation. Labels that are not known for the operation are skipped.
 */
public class ContactDetailsUtils {

    /**
     * Key of the contact details in a page's other data.
     */
    private static final String OTHER_DATA_CONTACT_DETAILS_KEY = "other";

    private static final int SCHEDULE_TYPE_IMMEDIATE = 0;
    private static final int SCHEDULE_TYPE_SCHEDULED = 1;
    private static final int SCHEDULE_TYPE_RECURRING = 2;

    /**
     * Transaction id of a transfer to another member (the inter key set of
     * {@link ContactDetailsTransfers}); other transfers are between the customer's own accounts.
     */
    private static final int TRANSFER_TRANSACTION_ID_INTER = 1000009;
    private static final int TRANSFER_TYPE_OWN_ACCOUNT = 0;
    private static final int TRANSFER_TYPE_ANOTHER_MEMBER = 1;

    private ContactDetailsUtils() {
    }

    /**
     * @param contactDetails the {@link ContactDetailValue}s of the favourite
     * @param type           the transaction id, which decides the label ids of the transfer
     */
    public static TransferFundsDto convertContactDetailInTransfer(ArrayList contactDetails, Integer type) {
        TransferFundsDto transferFundsDto = new TransferFundsDto();
        int transactionId = type != null ? type : 0;
        transferFundsDto.setTransferType(transactionId == TRANSFER_TRANSACTION_ID_INTER
                ? TRANSFER_TYPE_ANOTHER_MEMBER : TRANSFER_TYPE_OWN_ACCOUNT);
        forEachDetailValue(contactDetails, id -> ContactDetailsTransfers.getKeyById(id, transactionId), (key, value) -> {
            switch (key) {
                case TRANSFER_FROM:
                    transferFundsDto.setFromAccount(value);
                    break;
                case TRANSFER_TO:
                    transferFundsDto.setToAccount(value);
                    break;
                case AMOUNT:
                    transferFundsDto.setAmount(MobileCurrencyUtils.formatAmountFromStringToDoubleWithoutSymbols(value));
                    break;
                case CURRENCY:
                    transferFundsDto.setCurrency(value);
                    break;
                case TYPE:
                    transferFundsDto.setScheduleType(toScheduleType(value));
                    break;
                case TRANSFER_TYPE:
                    if (StringUtils.isNumeric(value)) {
                        transferFundsDto.setTransferType(Integer.parseInt(value));
                    }
                    break;
                case TRANSFER_DATE:
                case START_DATE:
                    transferFundsDto.setTransferDate(value);
                    break;
                case END_DATE:
                    transferFundsDto.setEndDate(value);
                    break;
                case FREQUENCY:
                    transferFundsDto.setRecurringFrequency(toFrequency(value));
                    break;
                case MEMO:
                    transferFundsDto.setMemo(value);
                    break;
                default:
                    break;
            }
        });
        return transferFundsDto;
    }

    /**
     * @param otherData a page's other data, holding the contact details under "other"
     */
    public static PayBillsDetail convertContactDetailIntoPayBillsDetail(HashMap otherData) {
        Object contactDetails = otherData != null ? otherData.get(OTHER_DATA_CONTACT_DETAILS_KEY) : null;
        return convertContactDetailIntoPayBillsDetail(contactDetails instanceof ArrayList
                ? (ArrayList) contactDetails : new ArrayList<>());
    }

    public static PayBillsDetail convertContactDetailIntoPayBillsDetail(ArrayList contactDetails) {
        Map<ContactDetailsPayBills, String> values = new EnumMap<>(ContactDetailsPayBills.class);
        forEachDetail(contactDetails, ContactDetailsPayBills::getKeyById, values::put);
        return new PayBillsDetail(values.get(ContactDetailsPayBills.PAY_TO), values.get(ContactDetailsPayBills.AMOUNT),
                values.get(ContactDetailsPayBills.FREQUENCY), values.get(ContactDetailsPayBills.START_DATE),
                values.get(ContactDetailsPayBills.END_DATE));
    }

    /**
     * The send money form selects the contact by the name it reads from the invoice number field
     * of the input (the edit input has no contact field), so the contact's name goes there.
     */
    public static ETransferEditRequestInput convertContactDetailIntoSendMoneyDetail(ArrayList contactDetails) {
        ETransferEditRequestInput input = new ETransferEditRequestInput();
        forEachDetailValue(contactDetails, ContactDetailsSendMoney::getKeyById, (key, value) -> {
            switch (key) {
                case ACCOUNT_NUMBER:
                    input.setAccountNumber(value);
                    break;
                case CONTACT_NAME:
                    input.setInvoiceNumber(value);
                    break;
                case AMOUNT:
                    input.setAmount(MobileCurrencyUtils.formatAmountFromStringToDoubleWithoutSymbols(value));
                    break;
                case MESSAGE:
                    input.setMessage(value);
                    break;
                default:
                    break;
            }
        });
        return input;
    }

    public static ETransfersRequestInput convertContactDetailIntoRequestMoneyDetail(ArrayList contactDetails) {
        ETransfersRequestInput input = new ETransfersRequestInput();
        forEachDetailValue(contactDetails, ContactDetailsSendMoney::getKeyById, (key, value) -> {
            switch (key) {
                case ACCOUNT_NUMBER_REQUEST:
                    input.setAccountNumber(value);
                    break;
                case CONTACT_NAME:
                    input.setContactName(value);
                    break;
                case CONTACT_ID:
                    input.setContactId(value);
                    break;
                case AMOUNT_REQUEST:
                    input.setAmount(MobileCurrencyUtils.formatAmountFromStringToDoubleWithoutSymbols(value));
                    break;
                case INVOICE_NUMBER:
                    input.setInvoiceNumber(value);
                    break;
                case PAYMENT_DUE_DATE:
                    input.setPaymentDueDate(value);
                    break;
                case MESSAGE_REQUEST:
                    input.setMessage(value);
                    break;
                default:
                    break;
            }
        });
        return input;
    }

    /**
     * Hands each contact detail whose label id is known for the operation to the handler, in list
     * order, with its value (which may be null).
     */
    private static <K> void forEachDetail(ArrayList contactDetails, KeyLookup<K> keyLookup, DetailHandler<K> handler) {
        for (ContactDetailValue detail : asContactDetails(contactDetails)) {
            K key = keyLookup.getKeyById(detail.getTransactionLabelId());
            String value = detail.getLabelValue();
            if (key != null) {
                handler.handle(key, value);
            }
        }
    }

    /**
     * As {@link #forEachDetail}, skipping the details that hold no value.
     */
    private static <K> void forEachDetailValue(ArrayList contactDetails, KeyLookup<K> keyLookup, DetailHandler<K> handler) {
        forEachDetail(contactDetails, keyLookup, (key, value) -> {
            if (value != null) {
                handler.handle(key, value);
            }
        });
    }

    private interface KeyLookup<K> {
        K getKeyById(int transactionLabelId);
    }

    private interface DetailHandler<K> {
        void handle(K key, String value);
    }

    private static List<ContactDetailValue> asContactDetails(ArrayList contactDetails) {
        List<ContactDetailValue> result = new ArrayList<>();
        if (contactDetails != null) {
            for (Object item : contactDetails) {
                if (item instanceof ContactDetailValue) {
                    result.add((ContactDetailValue) item);
                }
            }
        }
        return result;
    }

    /**
     * The schedule type is stored as its number (0 immediate, 1 scheduled, 2 recurring) or its
     * name.
     */
    private static int toScheduleType(String value) {
        if (StringUtils.isNumeric(value)) {
            return Integer.parseInt(value);
        }
        String name = value.toLowerCase(Locale.ROOT);
        if (name.contains("recurr")) {
            return SCHEDULE_TYPE_RECURRING;
        }
        if (name.contains("schedul") || name.contains("future")) {
            return SCHEDULE_TYPE_SCHEDULED;
        }
        return SCHEDULE_TYPE_IMMEDIATE;
    }

    /**
     * The frequency is stored as its code (e.g. "2") or its name (e.g. "Bi-Weekly").
     */
    private static RecurringFrequencyType toFrequency(String value) {
        return StringUtils.isNumeric(value)
                ? RecurringFrequencyType.getEnumFromValue(value)
                : RecurringFrequencyType.getEnumFromName(value);
    }
}
