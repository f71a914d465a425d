/*
 * Shared string identifiers for messages exchanged on the wearable message path, plus integer
 * codes for card and account types. PhoneReceiverService switches on the request IDs read from
 * incoming JSON and passes the same constants to SendThread as reply IDs. The values are matched
 * by exact string equality, so they must stay distinct and identical on both ends of the link.
 */
package ca.com.melvono.celero.wearModule;

public class CommunicationModule {

    //Request Message IDs
    public static final String REQUEST_LOGGED_IN = "asjwmgbo";
    public static final String REQUEST_PHONE_LOGIN = "fhuwoeif";
    public static final String REQUEST_CURRENT_PRODUCTS = "hgsesdkp";
    public static final String REQUEST_OVERALLPOSITION_DATA = "adnioasg";
    public static final String REQUEST_CURRENT_ACCOUNTS_DATA = "dadasdfr";
    public static final String REQUEST_CURRENT_ACCOUNT_TRANSACTIONS = "ghfghfhf";
    public static final String REQUEST_CARDS_DATA_TRANSACTIONS = "saffsadf";
    public static final String REQUEST_CARDS_DATA = "dfsggsfg";
    public static final String REQUEST_OPERATIONS_HISTORY_DATA = "dasgsggz";
    public static final String REQUEST_OPERATIONS_DETAIL_DATA = "pliytnvd";
    public static final String REQUEST_BILL_PAYMENT_TOKEN_POSITIONS = "jiuthgds";
    public static final String REQUEST_BILL_PAYMENT_FAVS_DATA = "fefsefsd";
    public static final String REQUEST_PAY_SOMEONE_FAVS_DATA = "gucyyhgf";
    public static final String REQUEST_SEEK_MASTER_NODE = "fsefgrsd";
    public static final String REQUEST_BRANCHES_DATA = "gdbtdfvc";
    public static final String REQUEST_CONTACTS = "guursvjk";
    public static final String REQUEST_MESSAGES_DATA = "vsddeagr";
    public static final String REQUEST_VALIDATION_TYPE = "jfuiroti";
    public static final String REQUEST_OPERATION_EXECUTION = "yorjencs";
    public static final String REQUEST_FAILED ="hjeucnho";
    /**
     * These user-status IDs are sent back when a request cannot be served, and are echoed
     * unchanged when received as requests.
     */
    public static final String REQUEST_USER_STATUS_WATCH_NOT_ACTIVE = "pooeubdd";
    public static final String REQUEST_USER_STATUS_NO_USER = "rwvwbkoo";
    public static final String REQUEST_USER_STATUS_NOT_LOGGED_IN = "mntjgwws";
    /**
     * This value contains a non-ASCII character, so it matches only if both ends read the source
     * in the same encoding.
     */
    public static final String REQUEST_USER_STATUS_UNKNOWN = "hrgjçgsr";
    public static final String REQUEST_BILL_PAYMENT_CONFIRM_TOKEN = "fjirutyf";
    //Response IDs
    public static final String RESPONSE_VALIDATION_TYPE = "difjturw";
    public static final String RESPONSE_OPERATION_EXECUTION = "ieutnbjc";
    //Custom IDs
    public static final int DEBIT_CARD = 1645;
    public static final int CREDIT_CARD = 2534;
    public static final int CHECKING_ACCOUNT = 3523;
    public static final int SAVING_ACCOUNT = 4575;

}
