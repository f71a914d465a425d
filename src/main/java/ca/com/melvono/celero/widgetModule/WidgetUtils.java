/*
 * Holds string constants for widget update broadcasts and their extras: two intent actions, names
 * for main-account and favourites data with matching error names, four plain keys for main-account
 * fields, a key for selected favourites and a limit of five favourites.
 */
package ca.com.melvono.celero.widgetModule;

public class WidgetUtils {

    public static final String WIDGET_UPDATE_MAIN_ACCOUNT_ACTION = "com.obledor.android.ebankitdemo.intent.action.UPDATE_WIDGET_MAIN_ACCOUNT";
    public static final String WIDGET_UPDATE_FAVORITES_ACTION = "com.obledor.android.ebankitdemo.intent.action.UPDATE_FAVORITES_ACCOUNT";
    public static final String WIDGET_MAIN_ACCOUNT_INFO = "com.obledor.android.ebankitdemo.WIDGET_MAIN_ACCOUNT_INFO";
    public static final String WIDGET_MAIN_ACCOUNT_INFO_ERROR = "com.obledor.android.ebankitdemo.WIDGET_MAIN_ACCOUNT_INFO_ERROR";
    /**
     * Plain keys for the main account's number, balance, currency and name, unlike the
     * package-qualified names above.
     */
    public static final String WIDGET_MAIN_ACCOUNT_NUMBER = "widgetMainAccountNumber";
    public static final String WIDGET_MAIN_ACCOUNT_BALANCE = "widgetMainAccountBalance";
    public static final String WIDGET_MAIN_ACCOUNT_CURRENCY = "widgetMainAccountCurrency";
    public static final String WIDGET_MAIN_ACCOUNT_NAME = "widgetMainAccountName";
    public static final String WIDGET_FAVORITES = "com.obledor.android.ebankitdemo.WIDGET_FAVORITES";
    public static final String WIDGET_FAVORITES_ERROR = "com.obledor.android.ebankitdemo.WIDGET_FAVORITES_ERROR";
    public static final String WIDGET_FAVORITES_SELECTED = "widgetFavoritesSelected";
    public static final int WIDGET_FAVORITES_MAX_NUMBER = 5;

}
