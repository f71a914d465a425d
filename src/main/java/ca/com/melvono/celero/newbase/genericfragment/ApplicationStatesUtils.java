/*
 * Static factories that build the StateViewInfo for each empty state; the private constructor
 * means the class is never instantiated.
 */
package ca.com.melvono.celero.newbase.genericfragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.genericfragment.statehandling.StateViewInfo;

/**
 * The empty states the app's pages show.
 */
public class ApplicationStatesUtils {

    private ApplicationStatesUtils() {
    }

    public static StateViewInfo getCustomizeFavouritesEmptyState() {
        // The only state here that shows its description, through the true flag.
        return new StateViewInfo(new IconInfo(R.drawable.ic_empty_favourites_dark),
                R.string.customize_favourites_empty_view_title, R.string.customize_favourites_empty_view_description, true);
    }

    public static StateViewInfo getFavouritesWidgetEmptyState() {
        // A description id of 0 with the flag false makes getDescription return null, so only the
        // title shows.
        return new StateViewInfo(new IconInfo(R.drawable.ic_empty_favourites_dark),
                R.string.error_dashboard_no_favorites, 0, false);
    }

    public static StateViewInfo getDashBoardLatestTransactionsEmptyState() {
        return new StateViewInfo(new IconInfo(R.drawable.empty_account_list),
                R.string.general_transactions_empty_list_dashboard, 0, false);
    }

    public static StateViewInfo getGenericEmptyState(int messageId) {
        // A null icon means StateHandlingViewFragment adds no image.
        return new StateViewInfo(null, messageId, 0, false);
    }

    public static StateViewInfo getGenericEmptyState(int messageId, int iconDrawable) {
        return new StateViewInfo(new IconInfo(iconDrawable), messageId, 0, false);
    }
}
