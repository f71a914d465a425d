package ca.com.melvono.celero.widgetModule;

/**
 * Keys and codes shared by SystemWidgetService's click intents: ACTION and VALUE name entries of
 * the bundle stored under WIDGET, the object keys carry the tapped account or favourite, and
 * WIDGET_MOVE_ACTION is the step extra onHandleWork reads. Each int code is both a bundle VALUE
 * and a PendingIntent request code, so they must stay distinct for each click target to keep its
 * own PendingIntent.
 */
public class SystemWidgetServiceConstants {

    public static final String ACTION = "WIDGET_ACTION";
    public static final String VALUE = "WIDGET_VALUE";
    public static final String WIDGET = "WIDGET";
    public static final String WIDGETS_ACCOUNT_OBJECT = "WIDGETS_ACCOUNT_OBJECT";
    public static final String WIDGETS_FAVOURITE_OBJECT = "WIDGETS_FAVOURITE_OBJECT";
    public static final String WIDGETS_FAVOURITE_POSITION = "WIDGETS_FAVOURITE_POSITION";
    public static final String WIDGET_MOVE_ACTION = "WIDGET_MOVE_POSITION_SERVICE";
    public static final String OPEN_FROM_WIDGETS = "OPEN_FROM_WIDGETS";
    public static final String OPEN_FROM_WIDGETS_FAVOURITE = "OPEN_FROM_WIDGETS_FAVOURITE";
    public static final String WIDGET_UPDATE_ACTION = "WIDGET_UPDATE_ACTION";
    public static final String WIDGET_REFRESH_ACTION = "WIDGET_REFRESH_SERVICE";

    public static final int SHOW_WIDGET_ACCOUNT_ACTION = 111111;
    public static final int SHOW_WIDGET_FAVOURITE_ACTION_1 = 211111;
    public static final int SHOW_WIDGET_FAVOURITE_ACTION_2 = 211112;
    public static final int SHOW_WIDGET_FAVOURITE_ACTION_3 = 211113;
    public static final int SHOW_WIDGET_FAVOURITE_ACTION_4 = 211114;
    public static final int WIDGET_ACCOUNT_NEXT_POSITION = 311112;
    public static final int WIDGET_ACCOUNT_PREV_POSITION = 311111;
    public static boolean isRefresh;


    /**
     * Id and name for the channel built by SystemWidgetServiceNotification.
     */
    public static String NOTIFICATION_CHANNEL_ID = "com.example.app";
    public static String NOTIFICATION_CHANNEL_NAME = "My Background Service";


}
