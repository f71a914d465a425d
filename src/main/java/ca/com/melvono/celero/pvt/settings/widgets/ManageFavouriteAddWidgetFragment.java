/*
 * Lets the user pick favourites to turn into widgets, inside a parent
 * WidgetsSettingsManagerFragment. Each onResume reloads the parent's ids of favourites that
 * already have widgets and asks the FavoritesPresenter for the customer's favourites.
 * onFavoritesSuccess stores the result, and generateFavourites drops ids already in use, then
 * shows either the list or an empty view. Row taps toggle entries in selectedFavourite up to the
 * number of free slots, and the add button hands that set to the parent's storeFavouritesIdDb. The
 * parent reports back through OnWidgetStateListeners, and on success it goes back to its first
 * page.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.widgets.FavouritesAddWidgetListAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.ManageWidgetInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.RecyclerUtils;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;


import java.util.ArrayList;
import java.util.HashSet;

import moxy.presenter.InjectPresenter;

public class ManageFavouriteAddWidgetFragment extends NewBaseFragment implements FavoritesView, WidgetsSettingsManagerFragment.OnWidgetStateListeners {
    private static final String TAG = ManageFavouriteAddWidgetFragment.class.getSimpleName();

    /**
     * The class hash code serves as the component tag of the favourites request built in
     * getFavourites.
     */
    private static final Integer COMPONENT_TAG = ManageFavouriteAddWidgetFragment.class.hashCode();

    private static int MAX_NUMBER_FAVOURITE_WIDGETS = 4;

    /**
     * Number of favourites that may still be selected. generateFavourites sets it to the cap minus
     * the existing widget count, and it keeps its value if the parent gave no id list.
     */
    private int MAXSIZE = 4;

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;

    private SuperRelativeLayout rootView;
    private TextView favouriteAddDescriptionTv;
    private View favouritesListEmptyView;
    private SuperRecyclerView favouritesListView;
    private RecyclerView.Adapter adapter;
    private RelativeLayout widgetAddButton;

    private boolean serviceError = false;
    private boolean favouritesSuccess = false;
    private boolean favouritesDbSuccess = false;

    public ArrayList<Favourite> favourites;
    public ArrayList<Favourite> filteredFavourites;
    /**
     * Ids of favourites that already have widgets, taken from the parent fragment.
     */
    public ArrayList<String> favouritesIdWidgets;

    private WidgetsSettingsManagerFragment managerFragment;

    /**
     * Row-tap handler. The tapped position indexes filteredFavourites, the list the adapter was
     * built from. Example with a cap of 4 and one existing widget: MAXSIZE is 3, so a fourth
     * distinct tap is ignored, while tapping a selected row still removes it.
     */
    RecyclerUtils.RecyclerItemClickListener onFavouriteClick = new RecyclerUtils.RecyclerItemClickListener(getContext(),
        new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps the adapter's own limit in step with the current count of existing widgets
                // before the selection changes.
                if (favouritesIdWidgets != null && adapter != null) {
                    ((FavouritesAddWidgetListAdapter)adapter).setMaxsize(MAX_NUMBER_FAVOURITE_WIDGETS - favouritesIdWidgets.size());
                }
                // onResume resets the set to null, so it is created on the first tap after each
                // resume.
                if(selectedFavourite == null){
                    selectedFavourite = new HashSet<>();
                }
                Favourite favourite = filteredFavourites.get(position);
                if (selectedFavourite.contains(favourite)) {
                    selectedFavourite.remove(favourite);
                } else if (selectedFavourite.size() < MAXSIZE) {
                    selectedFavourite.add(favourite);
                }
            }
        });

    /**
     * Favourites chosen for new widgets. It stays null until the first tap, and while it is null
     * the add button does nothing.
     */
    private HashSet<Favourite> selectedFavourite;

    public static ManageFavouriteAddWidgetFragment newInstance(ManageWidgetInterface manageWidgetInterface) {
        return new ManageFavouriteAddWidgetFragment();
    }

    /**
     * Starts the presenter request; the result arrives in onFavoritesSuccess or onFavoritesFailed.
     */
    private void getFavourites() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        favoritesPresenter.getFavorites(input);
    }
    private void getFavouritesFromDB() {
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null parent passes the cast, and the instanceof check then skips the id lookup.
        managerFragment = (WidgetsSettingsManagerFragment) getParentFragment();
        if (managerFragment instanceof WidgetsSettingsManagerFragment) {
            favouritesIdWidgets = managerFragment.getFavouritesIdWidgets();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts with the loading view hidden; showLoading and hideLoading toggle it later.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_add_favourites_widget, container, false);
        rootView.hideLoadingView();
        favouriteAddDescriptionTv = (TextView) rootView.findViewById(R.id.favourite_add_description_tv);

        // The empty view gets its favourites image and texts once here; later code only toggles
        // its visibility.
        favouritesListEmptyView = rootView.findViewById(R.id.empty_view_no_service);
        ((ImageView) favouritesListEmptyView.findViewById(R.id.acu_empty_view_image)).setImageResource(R.drawable.ic_empty_favourites_dark);
        favouritesListEmptyView.findViewById(R.id.acu_empty_view_image).setVisibility(View.VISIBLE);
        ((TextView) favouritesListEmptyView.findViewById(R.id.acu_empty_view_title)).setText(getString(R.string.customize_favourites_empty_view_title));
        ((TextView) favouritesListEmptyView.findViewById(R.id.acu_empty_view_description)).setText(getString(R.string.customize_favourites_empty_view_description));
        favouritesListView = rootView.findViewById(R.id.favourites_list);
        favouritesListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        favouritesListView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        widgetAddButton = rootView.findViewById(R.id.widgets_settings_add_button);
        widgetAddButton.setOnClickListener((View v) -> {
            if(selectedFavourite != null){
                insertWidget();
            }
        });
        return rootView;
    }



    private void generateFavourites() {
        // Rebuilt from scratch on each call, so filtering reflects the latest ids from the parent.
        filteredFavourites = new ArrayList<>();
        if (favouritesSuccess) {
            if (CollectionUtils.isNotEmpty(this.favourites)) {
                // Ids are compared exactly. Example: favourites A, B and C with widget ids [B]
                // leave A and C.
                if (CollectionUtils.isNotEmpty(favouritesIdWidgets)) {
                    // Skip favourites that already have a widget
                    for (Favourite favourite : this.favourites) {
                        Boolean isDup = Boolean.FALSE;
                        for (String favouritesIdWidget : this.favouritesIdWidgets) {

                            if (favourite.getiD().equals(favouritesIdWidget)) {
                                isDup = Boolean.TRUE;
                            }
                        }
                        if (!isDup) {
                            filteredFavourites.add(favourite);
                        }
                    }
                } else {
                    // With no existing widgets, the filtered list is the same list object as
                    // favourites, not a copy.
                    filteredFavourites = this.favourites;
                }
                if (CollectionUtils.isEmpty(filteredFavourites)) {
                    favouritesListEmptyView.setVisibility(View.VISIBLE);
                    widgetAddButton.setVisibility(View.GONE);
                    favouritesListView.setVisibility(View.GONE);
                    favouriteAddDescriptionTv.setVisibility(View.GONE);
                } else {
                    favouritesListEmptyView.setVisibility(View.GONE);
                    favouritesListView.setVisibility(View.VISIBLE);
                    favouriteAddDescriptionTv.setVisibility(View.VISIBLE);
                    widgetAddButton.setVisibility(View.VISIBLE);
                    adapter = new FavouritesAddWidgetListAdapter((NewBaseActivity) getActivity(),
                        R.layout.adapter_customize_favourites_listview, filteredFavourites, rootView);
                    if(favouritesIdWidgets != null){
                        this.MAXSIZE = MAX_NUMBER_FAVOURITE_WIDGETS - this.favouritesIdWidgets.size();
                       ((FavouritesAddWidgetListAdapter)adapter).setMaxsize(MAXSIZE);

                    }
                    favouritesListView.setAdapter(adapter);
                    // Removing the listener first keeps it from being registered twice when
                    // generateFavourites runs again after a later onResume.
                    favouritesListView.removeOnItemTouchListener(onFavouriteClick);
                    favouritesListView.addOnItemTouchListener(onFavouriteClick);
                }
            } else {
                // Reached only when the success flag is set but the list is empty. The retry
                // listener on the root view acts only while serviceError is true.
                favouriteAddDescriptionTv.setVisibility(View.GONE);
                showErrorMessage(rootView, getResources().getString(R.string.error_generic_server_error_message));
                rootView.setOnClickListener(v -> {
                    if (serviceError) {
                        getFavourites();
                        getFavouritesFromDB();
                        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites favorites) {
        // Clearing serviceError disables any retry listener left on the root view by an earlier
        // failure.
        this.serviceError = false;
        this.favouritesSuccess = true;

        favouritesListEmptyView.setVisibility(View.GONE);
        favouritesListView.setVisibility(View.VISIBLE);

        // A null response, a null result or an empty item list takes the empty-state branch
        // without calling generateFavourites.
        if (favorites != null && favorites.getResult() != null && CollectionUtils.isNotEmpty(favorites.getResult().getItems())) {
            this.favourites = favorites.getResult().getItems();
            generateFavourites();
        } else {
            this.favourites = new ArrayList<>();
            favouritesListEmptyView.setVisibility(View.VISIBLE);
            widgetAddButton.setVisibility(View.GONE);
            favouritesListView.setVisibility(View.GONE);
            favouriteAddDescriptionTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj error) {
        // Set before the listener, so a tap on the root calls getFavourites again and hides the
        // empty view until the next result.
        this.serviceError = true;
        favouriteAddDescriptionTv.setVisibility(View.GONE);
        showErrorMessage(rootView, message);
        rootView.setOnClickListener(v -> {
            if (serviceError) {
                getFavourites();
                rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
            }
        });
    }


    // ************************ INSERT WIDGET ********************************

    private void insertWidget() {
        // A missing id list counts as zero existing widgets.
        if(favouritesIdWidgets == null){
            favouritesIdWidgets = new ArrayList<>();
        }
        // Example: with 4 widgets already stored, the warning is shown and nothing is sent to the
        // parent.
        if (favouritesIdWidgets.size() >= MAX_NUMBER_FAVOURITE_WIDGETS) {
            showDialogTopWarningMessage(getResources().getString(R.string.settings_private_favourite_exceed_number_warning));
        } else {
            if (managerFragment instanceof WidgetsSettingsManagerFragment) {
                managerFragment.storeFavouritesIdDb(selectedFavourite);
            }

        }
    }

    /**
     * Returns false as soon as an id matches the favourite's id ignoring case, and true if none
     * does, including for an empty list.
     */
    private boolean validateDuplicateFavourite(ArrayList<String> favouritesIdWidget, Favourite favourite) {
        for (String favouriteIdWidgets : favouritesIdWidget) {
            if (favouriteIdWidgets.equalsIgnoreCase(favourite.getiD())) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onResume() {
        // Clearing the adapter and dropping the selection makes each return to this page start
        // with nothing chosen.
        formatToolbarIcons();
        if (adapter != null) {
            ((FavouritesAddWidgetListAdapter) adapter).clear();
        }
        selectedFavourite = null;
        favouriteAddDescriptionTv.setVisibility(View.VISIBLE);
        if (managerFragment != null) {
            managerFragment.setCustomTitle(getString(R.string.dialog_add_to_favorites));

            if (managerFragment instanceof WidgetsSettingsManagerFragment) {
                // The ids are read again here because they may have changed since onCreate. This
                // fragment is also registered as the parent's OnWidgetStateListeners, the
                // interface that onFavouritesSaved and onShowLoading implement.
                favouritesIdWidgets = managerFragment.getFavouritesIdWidgets();
                managerFragment.setOnWidgetStateListeners(this);
            }

        }

        getFavourites();

        // The toolbar navigation icon calls the parent's previousPage instead of the default
        // navigation.
        setCustomNavigationIconClickListener(v -> {
            managerFragment.previousPage();
        });
        super.onResume();
    }


    @Override
    public void onFavouritesSaved(boolean isSaved) {
        hideLoading();
        if (isSaved) {
            managerFragment.goToFirstPage();
        } else {
            showDialogTopErrorMessage(getResources().getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onShowLoading() {
        showLoading();
    }
}
