/*
 * Static no-op fallbacks for the OnWidgetStateListeners callbacks. Each on* method forwards to the
 * matching noop* method, which ignores its arguments and returns. The DefaultImpls bodies in
 * WidgetsSettingsManagerFragment delegate here, so any listener that does not override a default
 * callback gets no behaviour from it.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import ca.com.melvono.celero.pvt.settings.widgets.WidgetsSettingsManagerFragment.OnWidgetStateListeners;

public final class OnWidgetStateListenersDefaults {

  public static void noopFavouritesSaved(OnWidgetStateListeners node, boolean favouritesSaved) {
  }

  public static void noopFormatFavouritesWidgetsList(OnWidgetStateListeners node) {
  }

  public static void noopFormatProductsWidgetsList(OnWidgetStateListeners node) {
  }

  public static void noopHideLoading(OnWidgetStateListeners node) {
  }

  public static void noopRequestFavouritesWidgetsList(OnWidgetStateListeners node) {
  }

  public static void noopShowLoading(OnWidgetStateListeners node) {
  }

  /**
   * favouritesSaved is passed along but never read, so a true or false result is handled the same
   * way.
   */
  public static void onFavouritesSaved(OnWidgetStateListeners node, boolean favouritesSaved) {
    noopFavouritesSaved(node, favouritesSaved);
  }

  public static void onFormatFavouritesWidgetsList(OnWidgetStateListeners node) {
    noopFormatFavouritesWidgetsList(node);
  }

  public static void onFormatProductsWidgetsList(OnWidgetStateListeners node) {
    noopFormatProductsWidgetsList(node);
  }

  public static void onHideLoading(OnWidgetStateListeners node) {
    noopHideLoading(node);
  }

  public static void onRequestFavouritesWidgetsList(OnWidgetStateListeners node) {
    noopRequestFavouritesWidgetsList(node);
  }

  public static void onShowLoading(OnWidgetStateListeners node) {
    noopShowLoading(node);
  }
}
