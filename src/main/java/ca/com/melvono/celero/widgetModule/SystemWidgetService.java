/*
 * Keeps the home-screen SystemWidget up to date as a JobIntentService, building RemoteViews with
 * an account card, next and previous arrows, up to four favourite shortcuts and a refresh button.
 * onHandleWork reads the move extra and either reloads, by showing a spinner and posting
 * getWidgets to the main thread, or steps through the cached account list. The presenter answers
 * through the listener callbacks, which fill the views and push them with refreshUI. The static
 * account list, position and widget ids outlive each job, and onCreate must attach the Moxy
 * delegate before onHandleWork touches the presenter.
 */
package ca.com.melvono.celero.widgetModule;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import android.os.Handler;
import android.os.Looper;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.ImagePersonalizationUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.UnitConverterClass;

import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpDelegate;
import moxy.presenter.InjectPresenter;

public class SystemWidgetService extends JobIntentService implements PreLoginWidgetsPresenter.SystemWidgetsListener, PreLoginWidgetsView {

    /**
     * Set by the delegate when onCreate attaches it, so it is ready before onHandleWork runs.
     */
    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;
    /**
     * Rebuilt at the start of every job; callbacks that arrive later write into whichever instance
     * the latest job made.
     */
    private RemoteViews remoteViews;
    /**
     * Ids of every placed SystemWidget, looked up again on each job and copied into the click
     * intents so their broadcasts name the widgets to update.
     */
    private static int[] appWidgetIds = null;
    private AppWidgetManager appWidgetManager;
    /**
     * Accounts from the last successful load. Being static, it survives between jobs, which lets
     * the arrow steps work without a new request.
     */
    private static ArrayList<PreLoginWidgets> widgetsAccounts = new ArrayList<>();
    /**
     * Passed as the first WidgetsInput argument for both the account and the favourite requests.
     */
    private static final Integer COMPONENT_TAG = SystemWidgetService.class.hashCode();
    private MvpDelegate<? extends SystemWidgetService> mMvpDelegate;

    /**
     * Index of the shown account in widgetsAccounts; it can sit outside 0..size-1 between steps
     * and is wrapped only by controlPositions.
     */
    private static int selectedPosition = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Create, then attach: attaching is what lets the delegate inject preLoginWidgetsPresenter
        // through the binder.
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
        // Sets up the session database, locale and endpoint before any presenter request runs.
        SystemWidgetServiceNotification systemWidgetServiceNotification=new SystemWidgetServiceNotification();
        systemWidgetServiceNotification.initializeDB();
    }

    /**
     * Made lazily, once per service instance, with this service as the delegate's target.
     */
    public MvpDelegate getMvpDelegate() {
        if (this.mMvpDelegate == null) {
            this.mMvpDelegate = new MvpDelegate<>(this);
        }
        return this.mMvpDelegate;
    }

    static void enqueueWork(Context context, Intent intent) {
        // JobIntentService expects the same job id on every enqueue of the same service class.
        enqueueWork(context, SystemWidgetService.class, 1000, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Registered again on every job so the presenter's listener callbacks reach this service.
        preLoginWidgetsPresenter.setSystemWidgetsInterface(SystemWidgetService.this);
        // A new RemoteViews starts with no recorded actions, so only what this job and its
        // callbacks set will be sent.
        remoteViews = new RemoteViews(getPackageName(), R.layout.widget_layout);
        appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName thisWidget = new ComponentName(SystemWidgetService.this, SystemWidget.class);
        // Looked up here because fillDataAccount, setFavouriteWidgetItem and the arrow intents all
        // copy this array into their broadcasts.
        appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        // Move extra: 0 reloads from the server, and 1 or -1 steps the card forward or back
        // through the cached list, or reloads when that list is empty. Any other value, or no
        // extra at all, only rebinds the click handlers.
        if (intent.hasExtra(SystemWidgetServiceConstants.WIDGET_MOVE_ACTION)) {
            int moveToPosition = intent.getIntExtra(SystemWidgetServiceConstants.WIDGET_MOVE_ACTION, 0);
            if ((moveToPosition == 1 || moveToPosition == -1) && widgetsAccounts.isEmpty()) {
                moveToPosition = 0;
            }
            // Example: with three cached accounts at position 2, a value of 1 makes it 3, and
            // fillDataAccount wraps it to 0.
            switch (moveToPosition) {
                case 0:
                    // Only starts the reload; the account and favourite results arrive later
                    // through the listener callbacks.
                    callServiceWidgets();
                    break;
                case 1:
                    selectedPosition++;
                    fillDataAccount();
                    break;
                case -1:
                    selectedPosition--;
                    fillDataAccount();
                    break;
                default:
                    break;
            }
        }
        // Same lock as the reset in getWidgets. setNextWidgetOption adds one and
        // setPrevWidgetOption takes one away, so together they leave selectedPosition as it was
        // and only rebind the two arrows.
        synchronized (SystemWidgetService.class) {
            setNextWidgetOption();
            setPrevWidgetOption();
        }
        // Pushes to each id and then to the whole provider; during a reload this push carries the
        // loading state set by callServiceWidgets, which does not push it itself.
        updateWidgetIds();
        appWidgetManager.updateAppWidget(thisWidget, remoteViews);
    }

    /**
     * Runs on the main thread, where the presenter's models (Activities) can be made.
     * The position resets to 0 so a reload starts at the first
     * account. A disabled section shows its empty view and is pushed at once; an enabled one is
     * pushed later by the presenter callbacks.
     */
    private void getWidgets() {
        synchronized (SystemWidgetService.class) {
            selectedPosition = 0;
        }
        // The account request is asynchronous; its result comes back in
        // onGetPreLoginWidgetsSuccess or one of the account failure callbacks.
        if (ConfigData.isProductsWidgetsEnabled()) {
            preLoginWidgetsPresenter.getWidgets(new WidgetsInput(COMPONENT_TAG, null, null));
        } else {
            remoteViews.setViewVisibility(R.id.widget_account_empty, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_account_frame, View.GONE);
            refreshUI();
        }


        // Checked on its own, so one section can load while the other shows its empty view.
        if (ConfigData.isFavouritesWidgetsEnabled()) {
            preLoginWidgetsPresenter.getFavourites(new WidgetsInput(COMPONENT_TAG, null, null));
        } else {
            remoteViews.setViewVisibility(R.id.widget_favourites_empty, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_favourite_list, View.GONE);
            refreshUI();
        }
    }

    /**
     * Pushes the same views to every id from the last lookup, and does nothing when no lookup has
     * run yet.
     */
    private void updateWidgetIds() {
        if (appWidgetIds != null) {
            for (int widgetId : appWidgetIds) {
                appWidgetManager.updateAppWidget(widgetId, remoteViews);
            }
        }
    }

    /**
     * Wraps one step past either end: with three accounts, -1 becomes 2 and 3 becomes 0. Only
     * these two values are changed.
     */
    private void controlPositions() {
        int maxValue = widgetsAccounts.size() - 1;
        if (selectedPosition < 0) {
            selectedPosition = maxValue;
        } else if (selectedPosition == widgetsAccounts.size()) {
            selectedPosition = 0;
        }
    }

    /**
     * Maps list order onto four fixed slots; the fifth favourite onward is skipped, and slots past
     * the list size are left untouched.
     */
    private void fillDataFavourite(ArrayList<Favourite> favourites) {
        for (int i = 0; i < favourites.size(); i++) {
            Favourite favourite = favourites.get(i);
            switch (i) {
                case 0:
                    setFavouriteWidgetItem(favourite, R.id.widget_favourite_1_ll,
                            R.id.widget_favourite_1_iv, R.id.widget_favourite_1_tv, SystemWidgetServiceConstants.SHOW_WIDGET_FAVOURITE_ACTION_1);
                    break;
                case 1:
                    setFavouriteWidgetItem(favourite, R.id.widget_favourite_2_ll,
                            R.id.widget_favourite_2_iv, R.id.widget_favourite_2_tv, SystemWidgetServiceConstants.SHOW_WIDGET_FAVOURITE_ACTION_2);
                    break;

                case 2:
                    setFavouriteWidgetItem(favourite, R.id.widget_favourite_3_ll,
                            R.id.widget_favourite_3_iv, R.id.widget_favourite_3_tv, SystemWidgetServiceConstants.SHOW_WIDGET_FAVOURITE_ACTION_3);
                    break;
                case 3:
                    setFavouriteWidgetItem(favourite, R.id.widget_favourite_4_ll,
                            R.id.widget_favourite_4_iv, R.id.widget_favourite_4_tv, SystemWidgetServiceConstants.SHOW_WIDGET_FAVOURITE_ACTION_4);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Needs a non-empty widgetsAccounts: onHandleWork turns steps on an empty list into a reload,
     * and onGetPreLoginWidgetsSuccess calls this only after storing a non-empty list.
     */
    private void fillDataAccount() {
        controlPositions();
        PreLoginWidgets widgetAccount = widgetsAccounts.get(selectedPosition);
        remoteViews.setTextViewText(R.id.widget_account_name_tv, widgetAccount.getName());
        remoteViews.setTextViewText(R.id.widget_account_number_tv, widgetAccount.getWidgetAccount().getAccountNumber());
        if (widgetAccount.getWidgetAccount().getPercentage()) {
            String percent;
            // Share of the target value as a percent, for example a balance of 50 against 200
            // gives 25, shown with two decimals.
            double res = (widgetAccount.getWidgetAccount().getBalance() / widgetAccount.getWidgetAccount().getValueForPercentage()) * 100;

            // Capped so an overshoot, such as 300 against 200 giving 150, is shown as 100.
            if (res > 100) {
                percent = FormatterUtils.formatNumberToDisplayXDecimals("100", 2) + " %";
            } else {
                percent = FormatterUtils.formatNumberToDisplayXDecimals(Double.toString(res), 2) + " %";
            }
            remoteViews.setTextViewText(R.id.widget_account_balance, percent);
        } else {
            // Without the percentage flag the plain balance is shown in the account's currency.
            remoteViews.setTextViewText(R.id.widget_account_balance, MobileCurrencyUtils.formatAmountWithCurrency(widgetAccount.getWidgetAccount().getCurrency(),
                    widgetAccount.getWidgetAccount().getBalance().doubleValue()));
        }
        // Tapping the card broadcasts to SystemWidget with the shown account attached. The request
        // code SHOW_WIDGET_ACCOUNT_ACTION keeps this PendingIntent apart from the arrows and
        // favourites; the account shown now replaces the extras of the one made before.
        Intent intent = new Intent(getApplicationContext(), SystemWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        Bundle bundle = new Bundle();
        bundle.putString(SystemWidgetServiceConstants.ACTION, SystemWidgetServiceConstants.WIDGET_UPDATE_ACTION);
        bundle.putInt(SystemWidgetServiceConstants.VALUE, SystemWidgetServiceConstants.SHOW_WIDGET_ACCOUNT_ACTION);
        intent.putExtra(SystemWidgetServiceConstants.WIDGET, bundle);
        intent.putExtra(SystemWidgetServiceConstants.WIDGETS_ACCOUNT_OBJECT, widgetsAccounts.get(selectedPosition));
        PendingIntent SHOW_WIDGET_ACCOUNT_INTENT = PendingIntent.getBroadcast(getApplicationContext(), SystemWidgetServiceConstants.SHOW_WIDGET_ACCOUNT_ACTION, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widget_account_frame, SHOW_WIDGET_ACCOUNT_INTENT);
    }

    /**
     * Pushes the current views to every widget of the SystemWidget provider; the callbacks use
     * this because they run after onHandleWork has already pushed.
     */
    private void refreshUI() {
        ComponentName thisWidget = new ComponentName(SystemWidgetService.this, SystemWidget.class);
        appWidgetManager.updateAppWidget(thisWidget, remoteViews);
    }

    /**
     * Shows one favourite slot: a round bitmap from the Base64 image when there is one, otherwise
     * the default icon for its type, then a tap target carrying the favourite.
     */
    private void setFavouriteWidgetItem(Favourite favouriteObject, int favouriteLayout, int favouriteIV,
                                        int favouriteTV, int favouriteIntentConstant) {
        remoteViews.setViewVisibility(favouriteLayout, View.VISIBLE);
        remoteViews.setTextViewText(favouriteTV, favouriteObject.getName());
        if (!TextUtils.isEmpty(favouriteObject.getImage())) {
            Bitmap favouriteIVBitmap =
                    ImagePersonalizationUtils.getCircleBitmap(UnitConverterClass.base64toBitmap(favouriteObject.getImage()));
            remoteViews.setImageViewBitmap(favouriteIV, favouriteIVBitmap);
        } else {
            remoteViews.setImageViewResource(favouriteIV, FavouriteOperationsUtils.getOperationDefaultIconResId(null,
                    favouriteObject.getType(), false, false));
        }
        Intent intent = new Intent(getApplicationContext(), SystemWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        Bundle bundle = new Bundle();
        bundle.putString(SystemWidgetServiceConstants.ACTION, SystemWidgetServiceConstants.WIDGET_UPDATE_ACTION);
        bundle.putInt(SystemWidgetServiceConstants.VALUE, favouriteIntentConstant);
        intent.putExtra(SystemWidgetServiceConstants.WIDGET, bundle);
        intent.putExtra(SystemWidgetServiceConstants.WIDGETS_FAVOURITE_OBJECT, favouriteObject);
        // The slot constant serves as request code, keeping the four slots' PendingIntents apart,
        // and FLAG_UPDATE_CURRENT swaps in the newly shown favourite's extras.
        PendingIntent SHOW_WIDGET_ACCOUNT_INTENT = PendingIntent.getBroadcast(getApplicationContext(), favouriteIntentConstant, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(favouriteLayout, SHOW_WIDGET_ACCOUNT_INTENT);
    }

    /**
     * Binds the next arrow to a broadcast whose bundle VALUE is WIDGET_ACCOUNT_NEXT_POSITION; its
     * extras are the same on every job.
     */
    private void setNextWidgetOption() {
        selectedPosition++;
        Intent intent = new Intent(getApplicationContext(), SystemWidget.class);
        Bundle bundle = new Bundle();
        bundle.putString(SystemWidgetServiceConstants.ACTION, SystemWidgetServiceConstants.WIDGET_UPDATE_ACTION);
        bundle.putInt(SystemWidgetServiceConstants.VALUE, SystemWidgetServiceConstants.WIDGET_ACCOUNT_NEXT_POSITION);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        intent.putExtra(SystemWidgetServiceConstants.WIDGET, bundle);
        PendingIntent PREVIOUS_ACCOUNT_INTENT = PendingIntent.getBroadcast(getApplicationContext(), SystemWidgetServiceConstants.WIDGET_ACCOUNT_NEXT_POSITION, intent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widget_arrow_next, PREVIOUS_ACCOUNT_INTENT);
    }

    /**
     * Mirror of setNextWidgetOption for the previous arrow, with its own request code so the two
     * PendingIntents stay apart.
     */
    private void setPrevWidgetOption() {
        selectedPosition--;
        Intent intent = new Intent(getApplicationContext(), SystemWidget.class);
        Bundle bundle = new Bundle();
        bundle.putString(SystemWidgetServiceConstants.ACTION, SystemWidgetServiceConstants.WIDGET_UPDATE_ACTION);
        bundle.putInt(SystemWidgetServiceConstants.VALUE, SystemWidgetServiceConstants.WIDGET_ACCOUNT_PREV_POSITION);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        intent.putExtra(SystemWidgetServiceConstants.WIDGET, bundle);
        PendingIntent PREVIOUS_ACCOUNT_INTENT = PendingIntent.getBroadcast(getApplicationContext(), SystemWidgetServiceConstants.WIDGET_ACCOUNT_PREV_POSITION, intent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widget_arrow_previous, PREVIOUS_ACCOUNT_INTENT);
    }

    /**
     * Binds the toolbar refresh icon to a broadcast with request code 0 and bundle VALUE 0; unlike
     * the other click intents it carries no widget id list.
     */
    private void setActionButtonRefrersh() {
        Intent intent = new Intent(getApplicationContext(), SystemWidget.class);
        Bundle bundle = new Bundle();
        bundle.putString(SystemWidgetServiceConstants.ACTION, SystemWidgetServiceConstants.WIDGET_UPDATE_ACTION);
        bundle.putInt(SystemWidgetServiceConstants.VALUE, 0);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(SystemWidgetServiceConstants.WIDGET, bundle);
        PendingIntent refreshButtonIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widget_toolbar_refresh_icon, refreshButtonIntent);
    }

    /**
     * Runs on the job thread. When either section is enabled it only records the loading state
     * here, and onHandleWork pushes it at its end.
     */
    private void callServiceWidgets() {
        if (ConfigData.isProductsWidgetsEnabled() || ConfigData.isFavouritesWidgetsEnabled()) {

            remoteViews.setViewVisibility(R.id.system_widgets_progress_bar, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_toolbar_refresh_icon, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.system_widgets_divider, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_account_empty, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_favourites_empty, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_account_frame, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_favourite_list, View.GONE);
            setActionButtonRefrersh();
            // The fetch itself moves to the main looper, as getWidgets requires.
            new Handler(Looper.getMainLooper()).post(SystemWidgetService.this::getWidgets);

        } else {
            // With both sections off, no request is made: both empty views show and are pushed at
            // once.
            remoteViews.setViewVisibility(R.id.system_widgets_progress_bar, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_toolbar_refresh_icon, View.GONE);
            remoteViews.setViewVisibility(R.id.system_widgets_divider, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_account_empty, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_favourites_empty, View.VISIBLE);
            refreshUI();
        }
    }

    /**
     * Empty: the widget does not react to the database-storing or favourite-id results.
     */
    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean result) {
    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean result) {
    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> widgetsIds) {

    }

    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> widgets) {
        // Ends the account loading state. One account hides both arrows with INVISIBLE, so they
        // keep their space. A non-empty list becomes the new cache, and its card at
        // selectedPosition, which getWidgets reset to 0, is filled and shown.
        remoteViews.setViewVisibility(R.id.system_widgets_progress_bar, View.GONE);
        remoteViews.setViewVisibility(R.id.system_widgets_divider, View.VISIBLE);
        if (widgets == null || widgets.isEmpty()) {
            remoteViews.setViewVisibility(R.id.widget_account_empty, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_account_frame, View.GONE);
        } else {
            if (widgets.size() == 1) {
                remoteViews.setViewVisibility(R.id.widget_arrow_previous, View.INVISIBLE);
                remoteViews.setViewVisibility(R.id.widget_arrow_next, View.INVISIBLE);
            }
            // Replaces the cache with the presenter's list itself, so later arrow steps read these
            // accounts.
            widgetsAccounts = widgets;
            fillDataAccount();
            remoteViews.setViewVisibility(R.id.widget_account_frame, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_account_empty, View.GONE);
        }
        refreshUI();
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> favourites) {
        // Ends the favourites loading state and fills up to four slots, or shows the favourites
        // empty view on a null or empty list.
        remoteViews.setViewVisibility(R.id.system_widgets_progress_bar, View.GONE);
        remoteViews.setViewVisibility(R.id.system_widgets_divider, View.VISIBLE);
        if (favourites == null || favourites.isEmpty()) {
            remoteViews.setViewVisibility(R.id.widget_favourites_empty, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_favourite_list, View.GONE);
        } else {
            fillDataFavourite(favourites);
            remoteViews.setViewVisibility(R.id.widget_favourite_list, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_favourites_empty, View.GONE);
        }
        refreshUI();

    }

    /**
     * Hides the spinner, shows the account empty view and pushes at once.
     */
    @Override
    public void onGetPreLoginWidgetsFailed(String message, ErrorObj error) {
        remoteViews.setViewVisibility(R.id.system_widgets_progress_bar, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_account_empty, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_account_frame, View.GONE);
        refreshUI();

    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj error) {
        // Leaves the spinner visibility unchanged, unlike onGetPreLoginWidgetsFailed.
        remoteViews.setViewVisibility(R.id.widget_favourites_empty, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_favourite_list, View.GONE);
        refreshUI();
    }

    /**
     * The remaining view and listener methods below have empty bodies, except the account failure
     * variant.
     */
    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> permissions) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccessInterface(ArrayList<Favourite> widgets) {
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailedInterface(String message, ErrorObj errorObj) {
    }

    @Override
    public void onGetPreLoginWidgetsSuccessInterface(ArrayList<PreLoginWidgets> widgets) {
    }

    /**
     * Interface variant of the account failure. Like the other variant, it pushes at once.
     */
    @Override
    public void onGetPreLoginWidgetsFailedInterface(String message, ErrorObj errorObj) {
        remoteViews.setViewVisibility(R.id.widget_account_empty, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_account_frame, View.GONE);
        refreshUI();
    }

    @Override
    public void onGetFavouritesIdWidgetsSuccessInterface(ArrayList<String> widgetsIds) {
    }
}
