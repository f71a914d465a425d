package ca.com.melvono.celero.tizenWatchModule;

/**
 * Samsung watch Requests constants.
 *
 * This class depends on the request string formats set on the Samsung side.
 */
@SuppressWarnings("unused")
public class SamsungRequestMapping {

    /**
     * Samsung requests to get Accounts List.
     *
     * Samsung Data format: REQUEST_ACCOUNTS_LIST
     */
    public static final String REQUEST_ACCOUNTS_LIST = "REQUEST_ACCOUNTS_LIST";

    /**
     * Samsung requests to get Cards List.
     *
     *  Samsung Data format: REQUEST_CARDS
     */
    public static final String REQUEST_CARDS = "REQUEST_CARDS";

    /**
     * Samsung requests to get Products List.
     *
     *  Samsung Data format: REQUEST_PRODUCTS
     */
    public static final String REQUEST_PRODUCTS = "REQUEST_PRODUCTS";

    /**
     * Samsung requests to get Last Operations.
     *
     * Samsung Data format: "REQUEST_LAST_OPERATIONS"
     */
    public static final String REQUEST_LAST_OPERATIONS = "REQUEST_LAST_OPERATIONS";

    /**
     * Samsung requests an Account Transactions.
     *
     * Samsung Data format: "REQUEST_ACCOUNT_TRANSACTION"
     */
    public static final String REQUEST_ACCOUNT_TRANSACTION = "REQUEST_ACCOUNT_TRANSACTION";

    /**
     * Samsung requests a Card Transactions.
     *
     * Samsung Data format: "REQUEST_CARD_TRANSACTION"
     */
    public static final String REQUEST_CARD_TRANSACTION = "REQUEST_CARD_TRANSACTION";

    /**
     * Samsung requests Contacts list.
     *
     * Samsung Data format: "REQUEST_CONTACTS"
     */
    public static final String REQUEST_CONTACTS = "REQUEST_CONTACTS";

    /**
     * Samsung requests Overall position.
     *
     * Samsung Data format: "REQUEST_OVERALL_POSITION"
     */
    public static final String REQUEST_OVERALL_POSITION = "REQUEST_OVERALL_POSITION";

    /**
     * Samsung requests Operation Detail.
     *
     * Samsung Data format: "REQUEST_OPERATION_DETAIL"
     */
    public static final String REQUEST_OPERATION_DETAIL = "REQUEST_OPERATION_DETAIL";

    /**
     * Samsung requests Near Me.
     *
     * Samsung Data format: "REQUEST_NEAR_ME"
     */
    public static final String REQUEST_NEAR_ME = "REQUEST_NEAR_ME";

    /**
     * User is logged in Tizen Device.
     */
    public static final String REQUEST_LOGGED_IN = "REQUEST_LOGGED_IN";

    /**
     * User is logged out on Tizen Device.
     */
    public static final String REQUEST_LOGOUT = "REQUEST_LOGOUT";

    /**
     * Request failed on Tizen device.
     */
    public static final String REQUEST_FAILED = "REQUEST_FAILED";

    /**
     * User status: logged in.
     */
    public static final String REQUEST_USER_STATUS_LOGGED_IN = "REQUEST_USER_STATUS_LOGGED_IN";
    /**
     * User status: no user.
     */
    public static final String REQUEST_USER_STATUS_NO_USER = "REQUEST_USER_STATUS_NO_USER";
    /**
     * User status: not logged in.
     */
    public static final String REQUEST_USER_STATUS_NOT_LOGGED_IN = "REQUEST_USER_STATUS_NOT_LOGGED_IN";
    /**
     * User status: watch not active.
     */
    public static final String REQUEST_USER_STATUS_WATCH_NOT_ACTIVE = "REQUEST_USER_STATUS_WATCH_NOT_ACTIVE";
    /**
     * User status: unknown.
     */
    public static final String REQUEST_USER_STATUS_UNKNOWN = "REQUEST_USER_STATUS_UNKNOWN";
    /**
     * User status: has user.
     */
    public static final String REQUEST_USER_STATUS_HAS_USER = "REQUEST_USER_STATUS_HAS_USER";
}
