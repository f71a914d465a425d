/*
 * Hosts the widget settings pages and keeps two widget lists: favourites and product widgets, each
 * with an ordered id list. Load methods show loading and ask productsWidgetsPresenter for data.
 * Each presenter callback hides loading, stores the result in a field and fires a format callback
 * on the optional listener. Storing an id order replaces the id field and sends a copy of it to
 * the presenter. When that save succeeds and itemMoved is set, the loaded list is re-ordered to
 * match the saved ids; favourites are then reloaded. The transaction hooks inherited from the base
 * class return 0, an empty tag or null, or have empty bodies.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.widgets.FavouritesWidgetListAdapter;
import ca.com.melvono.celero.adapters.widgets.ProductsWidgetListAdapter;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.pvt.settings.customizeFavourites.CustomizeFavouritesDetailContainerFragment;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.StoreIdWidgetsInDatabaseInput;
import com.obledor.android.core.model.input.widgets.WidgetsEnabledInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import moxy.presenter.ProvidePresenter;

public final class WidgetsSettingsManagerFragment extends ProductsWidgetsPresenterWrapper implements PreLoginWidgetsView {

  /**
   * Gives other classes access to COMPONENT_TAG through getCOMPONENT_TAG().
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Tag put into every presenter input built here. It comes from the class hash code, so it is the
   * same for every instance within one run.
   */
  private static final int COMPONENT_TAG = WidgetsSettingsManagerFragment.class.hashCode();
  /**
   * Optional receiver of loading and list-ready events. It is re-read and null-checked before each
   * call, so the fragment works with no listener set or with one swapped in later.
   */
  private OnWidgetStateListeners onWidgetStateListeners;
  /**
   * Set from outside through setItemMoved. It is cleared only after a successful save has
   * re-ordered the list that was saved; both lists share this one flag.
   */
  private boolean itemMoved; //Flag for re-ordering favourites and products if items were moved from their position

  /**
   * Ordered favourite ids, either last saved or read from the database. While this list is empty,
   * loadFavouritesWidgets also asks for the stored ids.
   */
  private List<String> favouritesIdWidgets = CollectionsKt.emptyList();

  /**
   * Loaded favourites in display order. Re-ordering replaces the whole list instead of changing it
   * in place.
   */
  private List<? extends Favourite> favouritesWidgets = CollectionsKt.emptyList();

  /**
   * Product ids as strings, made from each widget's Integer id in sortAndStoreProductsWidgets and
   * parsed back when re-ordering.
   */
  private List<String> productsIdWidgets = CollectionsKt.emptyList();

  private List<? extends PreLoginWidgets> productsWidgets = CollectionsKt.emptyList();

  /**
   * Only onShowLoading must be implemented. The other callbacks default to DefaultImpls, which end
   * in no-ops.
   */
  public interface OnWidgetStateListeners {

    void onShowLoading();

    default void onHideLoading() { DefaultImpls.onHideLoading(this); }

    default void onRequestFavouritesWidgetsList() { DefaultImpls.onRequestFavouritesWidgetsList(this); }

    default void onFormatFavouritesWidgetsList() { DefaultImpls.onFormatFavouritesWidgetsList(this); }

    default void onFormatProductsWidgetsList() { DefaultImpls.onFormatProductsWidgetsList(this); }

    default void onFavouritesSaved(boolean favouritesSaved) { DefaultImpls.onFavouritesSaved(this, favouritesSaved); }

    /**
     * Static bodies behind the interface defaults. Each forwards to
     * OnWidgetStateListenersDefaults.
     */
    public static final class DefaultImpls {

      @Deprecated
      public static void onShowLoading(OnWidgetStateListeners listeners) {
        OnWidgetStateListenersDefaults.onShowLoading(listeners);
      }

      @Deprecated
      public static void onHideLoading(OnWidgetStateListeners listeners) {
        OnWidgetStateListenersDefaults.onHideLoading(listeners);
      }

      @Deprecated
      public static void onRequestFavouritesWidgetsList(OnWidgetStateListeners listeners) {
        OnWidgetStateListenersDefaults
            .onRequestFavouritesWidgetsList(listeners);
      }

      @Deprecated
      public static void onFormatFavouritesWidgetsList(OnWidgetStateListeners listeners) {
        OnWidgetStateListenersDefaults
            .onFormatFavouritesWidgetsList(listeners);
      }

      @Deprecated
      public static void onFormatProductsWidgetsList(OnWidgetStateListeners listeners) {
        OnWidgetStateListenersDefaults
            .onFormatProductsWidgetsList(listeners);
      }

      @Deprecated
      public static void onFavouritesSaved(OnWidgetStateListeners listeners, boolean favouritesSaved) {
        OnWidgetStateListenersDefaults
            .onFavouritesSaved(listeners, favouritesSaved);
      }

    }

  }

  public WidgetsSettingsManagerFragment() {
  }

  public final void setOnWidgetStateListeners(
      OnWidgetStateListeners onWidgetStateListeners) {
    this.onWidgetStateListeners = onWidgetStateListeners;
  }

  public final void setItemMoved(boolean value) {
    this.itemMoved = value;
  }

  /**
   * The hooks from here to getBottomBarOptions supply no transaction, shortcut or bottom-bar
   * behaviour for this screen.
   */
  @Override
  public int getTransactionId() {
    return 0;
  }

  @Override
  public String getTransactionTag() {
    return "";
  }

  @Override
  public HashMap<String, String> getHashMapForSmsToken() {
    return null;
  }

  @Override
  public HashMap<String, String> getHashMapForTransactionAuthentication() {
    return null;
  }

  @Override
  public void executeTransactionWithoutCredentials(Integer inputTag,
      TransactionWorkflowObject transactionWorkflowObject,
      ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
  }

  @Override
  public void executeTransactionWithCredentials(Integer inputTag,
      String userName, String password,
      TransactionWorkflowObject transactionWorkflowObject,
      ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
  }

  @Override
  public void setTransactionInput(List<ContactDetailValue> contactDetailValueList) {
  }

  @Override
  public void addToCart(Integer inputTag,
      TransactionWorkflowObject transactionWorkflowObject,
      ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
  }

  @Override
  public void addToStoreAndForward(Integer inputTag,
      TransactionWorkflowObject transactionWorkflowObject, Date valueDate,
      ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
  }

  @Override
  public void editCart(Integer inputTag,
      TransactionWorkflowObject transactionWorkflowObject,
      ResponseManagerResult<BaseTransactionOutput> transactionManagerResult) {
  }

  @Override
  public FloatingActionShortcutsManager getFloatingButtonOptions() {
    return null;
  }

  @Override
  public BottomTabsController getBottomBarOptions() {
    return null;
  }

  @Override
  public List<Class<? extends NewBaseFragment>> getPages() {
    // A raw List lets the concrete fragment classes be added to the wildcard-typed result without
    // casts. The four pages are returned in this fixed order.
    List list = (List) (new ArrayList());
    list.add(WidgetsSettingsFragment.class);
    list.add(ManageFavouriteAddWidgetFragment.class);
    list.add(ManageProductWidgetFragment.class);
    list.add(CustomizeFavouritesDetailContainerFragment.class);
    return list;
  }

  /**
   * A null flag leaves that widget kind alone. For example, (true, null) sends only the
   * favourites-enabled request.
   */
  public final void setWidgetsEnabled(Boolean isFavouritesEnabled,
      Boolean isProductsEnabled) {
    if (isFavouritesEnabled != null) {
      boolean favouritesEnabled = isFavouritesEnabled.booleanValue();
      productsWidgetsPresenter
          .setFavouritesWidgetsEnabled(new WidgetsEnabledInput(COMPONENT_TAG, null, favouritesEnabled));
    }

    if (isProductsEnabled != null) {
      boolean productsEnabled = isProductsEnabled.booleanValue();
      productsWidgetsPresenter
          .setProductsWidgetsEnabled(new WidgetsEnabledInput(COMPONENT_TAG, null, productsEnabled));
    }
  }

  /**
   * Always shows loading and asks for favourites. When no ids are held yet, it first requests the
   * stored id list, whose callback fills favouritesIdWidgets.
   */
  public final void loadFavouritesWidgets() {
    OnWidgetStateListeners listeners = onWidgetStateListeners;

    if (listeners != null) {
      listeners.onShowLoading();
    }

    if (favouritesIdWidgets.isEmpty()) {
      productsWidgetsPresenter
          .getFavouritesFromDB(new BaseInput(COMPONENT_TAG, null));
    }

    productsWidgetsPresenter
        .getFavouritesWithLogin(new BaseInput(COMPONENT_TAG, null));
  }

  /**
   * Unlike favourites, no id list is fetched here. The product id order comes only from
   * sortAndStoreProductsWidgets.
   */
  public final void loadProductsWidgets() {
    OnWidgetStateListeners listeners = onWidgetStateListeners;

    if (listeners != null) {
      listeners.onShowLoading();
    }

    productsWidgetsPresenter
        .getWidgetsWithLogin(new BaseInput(COMPONENT_TAG, null));
  }

  // Keeps the stored ids that are not in the given set, then appends the ids of the set
  public final void storeFavouritesIdDb(HashSet<Favourite> favouritesList) {
    // Worked case: stored [a, b, c] with the set {b, d} gives [a, c] followed by b and d in
    // HashSet iteration order. A null set changes nothing and saves nothing.
    if (favouritesList != null) {
      List<String> favouritesIdList = new ArrayList<>();
      Collection<String> remainingIds = new ArrayList<>();

      for (String id : this.favouritesIdWidgets) {
        // The set's id list is rebuilt for each stored id but has the same contents on every pass.
        List<String> selectedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favouritesList, 10));
        for (Favourite favourite : favouritesList) {
          selectedIds.add(favourite.getiD());
        }

        if (!selectedIds.contains(id)) {
          remainingIds.add(id);
        }
      }

      favouritesIdList.addAll(remainingIds);
      Collection<String> newIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favouritesList, 10));
      for (Favourite favourite : favouritesList) {
        newIds.add(favourite.getiD());
      }

      favouritesIdList.addAll(newIds);
      this.favouritesIdWidgets = favouritesIdList;
      // Persists the new order. The presenter's result arrives in
      // onStoredFavouritesIdWidgetsInDatabaseResult.
      saveFavouritesIdList();
    }
  }

  /**
   * Takes the adapter's current item order, for example after a drag, as the new favourite id
   * order and saves it. Every item is cast to Favourite. A null adapter is ignored.
   */
  public final void sortAndStoreFavouritesIdWidgets(
      FavouritesWidgetListAdapter adapter) {
    if (adapter != null) {
      Iterable items = adapter.getItems();
      ArrayList<String> favouritesIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

      for (Object item : items) {
        Favourite favourite = (Favourite) item;
        favouritesIdList.add(favourite.getiD());
      }

      this.favouritesIdWidgets = favouritesIdList;
      saveFavouritesIdList();
    }

  }

  /**
   * Same as the favourites version but for products. String.valueOf turns a null widget id into
   * "null", which later fails parsing and so matches no widget when re-ordering.
   */
  public final void sortAndStoreProductsWidgets(ProductsWidgetListAdapter productsWidgetListAdapter) {
    if (productsWidgetListAdapter != null) {
      Iterable items = productsWidgetListAdapter.getItems();
      ArrayList<String> productsIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

      for (Object item : items) {
        PreLoginWidgets widget = (PreLoginWidgets) item;
        productsIdList.add(String.valueOf(widget.getId()));
      }

      this.productsIdWidgets = productsIdList;
      saveProductsIdList();
    }

  }

  @Override
  @ProvidePresenter
  public void onGetPreLoginWidgetsSuccess(
      ArrayList<PreLoginWidgets> productsWidgetsList) {
    // Loading is hidden before the list is stored. Listeners then format from the productsWidgets
    // field rather than from the argument.
    OnWidgetStateListeners listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onHideLoading();
    }

    // A null result becomes an empty list, so productsWidgets and its getter never hold null.
    List widgets = productsWidgetsList != null ? (List) productsWidgetsList : CollectionsKt.emptyList();

    productsWidgets = widgets;
    listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onFormatProductsWidgetsList();
    }

    listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onFormatProductsWidgetsList();
    }

  }

  /**
   * The stored lists are left as they were. A dialog appears only when a message is given.
   */
  @Override
  public void onGetPreLoginWidgetsFailed(String message, ErrorObj error) {
    OnWidgetStateListeners listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onHideLoading();
    }

    if (message != null) {
      showDialogTopErrorMessage(message);
    }

  }

  @Override
  public void onGetPreLoginFavouritesWidgetsSuccess(
      ArrayList<Favourite> favouritesList) {
    OnWidgetStateListeners listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onHideLoading();
    }

    // A null result is replaced with an empty list, as for products.
    List widgets = favouritesList != null ? (List) favouritesList : CollectionsKt.emptyList();
    favouritesWidgets = widgets;
    listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onFormatFavouritesWidgetsList();
    }

  }

  @Override
  public void onGetPreLoginFavouritesWidgetsFailed(String message,
      ErrorObj error) {
    OnWidgetStateListeners listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onHideLoading();
    }

    if (message != null) {
      showDialogTopErrorMessage(message);
    }

  }

  /**
   * A null result keeps the current ids. A non-null list is kept as the same instance, so later
   * changes by the caller show through.
   */
  @Override
  public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> favouritesIdList) {
    OnWidgetStateListeners listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onHideLoading();
    }

    if (favouritesIdList != null) {
      favouritesIdWidgets = favouritesIdList;
    }

  }

  /**
   * The request gets a copy of the ids, so replacing or changing favouritesIdWidgets afterwards
   * does not alter what is being stored.
   */
  private void saveFavouritesIdList() {
    OnWidgetStateListeners listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onShowLoading();
    }

    productsWidgetsPresenter.storeFavouritesIdWidgetsInDatabase(
        new StoreIdWidgetsInDatabaseInput(COMPONENT_TAG, null, new ArrayList<>(
            this.favouritesIdWidgets)));
  }

  private void saveProductsIdList() {
    OnWidgetStateListeners listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onShowLoading();
    }

    productsWidgetsPresenter.storeProductsIdWidgetsInDatabase(
        new StoreIdWidgetsInDatabaseInput(COMPONENT_TAG, null, new ArrayList<>(
            this.productsIdWidgets)));
  }

  /**
   * A null result only hides loading. true reports success, re-orders if itemMoved is set, then
   * reloads favourites. false reports failure and shows the generic server error.
   */
  @Override
  public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean stored) {
    OnWidgetStateListeners listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onHideLoading();
    }

    if (stored != null) {
      boolean saved = stored.booleanValue();
      listeners = onWidgetStateListeners;
      if (listeners != null) {
        listeners.onFavouritesSaved(saved);
      }

      if (saved) {
        if (itemMoved) {
          // Re-order the loaded favourites following the stored id order
          List<Favourite> sortedFavourites = new ArrayList<>();

          // Example: ids [c, a] and favourites [a, b, c] give [c, a]. b is dropped because its id
          // is not stored, and when two favourites share an id only the first is kept.
          for (String id : this.favouritesIdWidgets) {
            List<Favourite> matchingFavourites = new ArrayList<>();

            for (Favourite favourite : this.favouritesWidgets) {
              if (kotlin.jvm.internal.Intrinsics.areEqual(favourite.getiD(), id)) {
                matchingFavourites.add(favourite);
              }
            }

            if (!matchingFavourites.isEmpty()) {
              sortedFavourites.add(matchingFavourites.get(0));
            }
          }

          this.favouritesWidgets = sortedFavourites;
          itemMoved = false;
        }

        // This reload shows loading again. It skips the id fetch because the ids are already held.
        this.loadFavouritesWidgets();
      } else {
        this.showDialogTopErrorMessage(getResources().getString(R.string.error_generic_server_error_message));
      }
    }

  }

  /**
   * Unlike favourites, no saved result is reported to the listener and nothing is reloaded. Only
   * the in-memory product order changes.
   */
  @Override
  public void onStoredProductsIdWidgetsInDatabaseResult(Boolean isProductsSaved) {
    OnWidgetStateListeners listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onHideLoading();
    }

    if (isProductsSaved != null) {
      if (isProductsSaved.booleanValue()) {
        if (itemMoved) {
          // Re-order the loaded products following the stored id order
          List<PreLoginWidgets> sortedProducts = new ArrayList<>();

          for (String id : this.productsIdWidgets) {
            List<PreLoginWidgets> matchingProducts = new ArrayList<>();

            for (PreLoginWidgets widget : this.productsWidgets) {
              Integer widgetId = widget.getId();
              int parsedId;
              // Parsing happens for each widget. An id such as "null" throws, so that widget is
              // skipped, and an id that never parses adds nothing to the sorted list.
              try {
                parsedId = Integer.parseInt(id);
              } catch (NumberFormatException e) {
                continue;
              }
              if (widgetId != null && widgetId.intValue() == parsedId) {
                matchingProducts.add(widget);
              }
            }

            if (!matchingProducts.isEmpty()) {
              sortedProducts.add(matchingProducts.get(0));
            }
          }

          this.productsWidgets = sortedProducts;
          itemMoved = false;
        }
      } else {
        showDialogTopErrorMessage(getResources().getString(R.string.error_generic_server_error_message));
      }
    }

  }

  /**
   * Hides loading and always passes the message to the dialog, with no null check, unlike the
   * other failure callbacks.
   */
  @Override
  public void onMandatoryPermissionsFailed(String message, ErrorObj error,
      List<String> permissions) {
    OnWidgetStateListeners listeners = onWidgetStateListeners;
    if (listeners != null) {
      listeners.onHideLoading();
    }

    showDialogTopErrorMessage(message);
  }

  /**
   * Sends the ids of every favourite whose id differs from favouriteToDelete's. Neither
   * favouritesWidgets nor favouritesIdWidgets is changed here, and no loading is shown first. Both
   * favouriteToDelete and each held favourite need a non-null id for the comparison.
   */
  public final void deleteFavouriteWidget(Favourite favouriteToDelete) {
    List<Favourite> remainingFavourites = new ArrayList<>();

    for (Favourite favourite : this.favouritesWidgets) {
      if (!favourite.getiD().equals(favouriteToDelete.getiD())) {
        remainingFavourites.add(favourite);
      }
    }

    List<String> favouritesIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(remainingFavourites, 10));

    for (Favourite favourite : remainingFavourites) {
      favouritesIdList.add(favourite.getiD());
    }

    StoreIdWidgetsInDatabaseInput inputData = new StoreIdWidgetsInDatabaseInput(COMPONENT_TAG,
        null, new ArrayList<>(favouritesIdList));
    productsWidgetsPresenter.storeFavouritesIdWidgetsInDatabase(inputData);
  }

  /**
   * Returns a copy, so callers cannot change the stored id order through it.
   */
  public final ArrayList<String> getFavouritesIdWidgets() {
    return new ArrayList<>(favouritesIdWidgets);
  }

  /**
   * Returns the field itself through an unchecked cast. Callers see this instance until a load or
   * re-order replaces it.
   */
  public final List<Favourite> getFavouritesWidgets() {
    return (List) favouritesWidgets;
  }

  public final List<PreLoginWidgets> getProductsWidgets() {
    return (List) productsWidgets;
  }

  /**
   * Returns the first widget whose id equals idToSearch. If none matches, get(0) on the empty list
   * throws IndexOutOfBoundsException, so callers must pass an id that is present.
   */
  public final PreLoginWidgets getProductWidgetById(int idToSearch) {
    List<PreLoginWidgets> matchingProducts = new ArrayList<>();

    for (PreLoginWidgets widget : productsWidgets) {
      Integer widgetId = widget.getId();
      if (widgetId != null && widgetId.intValue() == idToSearch) {
        matchingProducts.add(widget);
      }
    }

    return matchingProducts.get(0);
  }

  /**
   * Static holder for COMPONENT_TAG access. The public constructor ignores its marker argument and
   * calls the private one.
   */
  public static final class Companion {

    public final int getCOMPONENT_TAG() {
      return WidgetsSettingsManagerFragment.COMPONENT_TAG;
    }

    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
