package ca.com.melvono.celero.pvt.genericDetails;

/**
 * Keys and values shared by the generic details page and the pages that open it.
 */
public final class GenericDetailsConstants {

    private GenericDetailsConstants() {
    }

    // Argument keys of the details page.
    public static final String STATEMENT_TAG = "STATEMENT_TAG";
    public static final String DETAILS_TAG = "DETAILS_TAG";
    public static final String PERIODICITY_TAG = "PERIODICITY_TAG";
    public static final String ACCOUNT_SELECTED_TAG = "ACCOUNT_SELECTED_TAG";
    public static final String LOAN_PRODUCT_SELECTED_TAG = "LOAN_PRODUCT_SELECTED_TAG";
    public static final String LOAN_CALCULATION_VALUES_TAG = "LOAN_CALCULATION_VALUES_TAG";
    public static final String LOAN_CALCULATION_FREQUENCY_DESCRIPTION_TAG = "LOAN_CALCULATION_FREQUENCY_DESCRIPTION_TAG";
    public static final String GENERIC_DETAILS_ACTION_BAR_TITLE = "GENERIC_DETAILS_ACTION_BAR_TITLE";
    public static final String NO_COLOR_AMOUNT_TAG = "NO_COLOR_AMOUNT_TAG";

    // Transactions whose details get address headings: the change of contact information of a
    // retail customer and of a small business.
    public static final int TRANSACTION_ID_RETAIL_CHANGE_CONTACT = 1000035;
    public static final int TRANSACTION_ID_SB_CHANGE_CONTACT = 1000054;

    // Label ids the back end gives the first field of each address, and the pay-to fields of a
    // bill payment, in a transaction's detail values.
    public static final int RETAIL_CHANGE_CONTACT_LEGALADDRESS_LABELID = 1;
    public static final int RETAIL_CHANGE_CONTACT_MAILINGADDRESS_LABELID = 2;
    public static final int SB_CHANGE_CONTACT_LEGALADDRESS_LABELID = 1;
    public static final int SB_CHANGE_CONTACT_MAILINGADDRESS_LABELID = 2;
    public static final int PAYBILLS_PAYTO_LABELID = 3;
    public static final int PAYBILLS_PAYTO_LABELID2 = 4;

    // Row labels and values of a scheduled order's details, matched against the shown text
    // (R.string.scheduled_recurring_transfer_type / payment_type, transfers_recurring, ...).
    public static final String TRANSACTION_TYPE_TAG = "Type";
    public static final String TRANSACTION_TRANSFER_TYPE_TAG = "Transfer type";
    public static final String TRANSACTION_PAYMENT_TYPE_TAG = "Payment type";
    public static final String TRANSACTION_RECURRING_TYPE_TAG = "Recurring";
    public static final String TRANSACTION_SCHEDULE_TYPE_TAG = "Scheduled";
    public static final String TRANSACTION_IMMEDIATE_TYPE_TAG = "Immediate";
}
