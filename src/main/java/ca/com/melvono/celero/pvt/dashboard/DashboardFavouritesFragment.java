/*
 * Shows the customer's visible favourites in a list on the dashboard and opens a detail screen for
 * the one the user picks. Creating the view asks the favourites presenter for the list and shows
 * the in-layout loading view. On success the items are stored and formatFavourites filters them
 * into a new adapter, while on failure an error appears and the root view becomes tappable to
 * retry. Picking a favourite records it in selectedFavourite and requests its operation details
 * behind a progress dialog. When the details arrive the details activity starts, and its result
 * either reloads the list or passes the favourite to the use flow.
 */
package ca.com.melvono.celero.pvt.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.dashboard.DashboardFavouritesAdapterPhone;
import ca.com.melvono.celero.components.ProgressDialogFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.FavouriteDetailInterface;
import ca.com.melvono.celero.interfaces.FavouritesInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsActivity;
import ca.com.melvono.celero.utils.FavouriteDetailsHelper;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.views.favorites.FavoritesView;
import com.obledor.android.core.features.views.operation.OperationDetailView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.presenter.InjectPresenter;

public class DashboardFavouritesFragment extends NewBaseFragment implements FavouritesInterface, FavouriteDetailInterface, FavoritesView, OperationDetailView
{
    private static final String TAG = DashboardFavouritesFragment.class.getSimpleName();
    /**
     * All instances share one tag, the hash of the class object, which is sent as the component
     * tag in both request inputs.
     */
    private static final Integer COMPONENT_TAG = DashboardFavouritesFragment.class.hashCode();

    /**
     * Caps the items handed to the adapter, and visible favourites beyond this count are dropped
     * rather than paged.
     */
    public static final int MAXIMUM_CARROSEL_ITEMS = 15;

    private ArrayList<Favourite> favourites = new ArrayList<>();
    /**
     * Set before the detail request is sent and read when the details arrive, so a second
     * selection made before the reply replaces the favourite the response is paired with.
     */
    private Favourite selectedFavourite;

    private RecyclerView dashboardFavoritesLv;

    public static final String USE_TAG = "use";

    @InjectPresenter
    FavoritesPresenter favoritesPresenter;

    @InjectPresenter
    OperationDetailPresenter operationDetailPresenter;

    private ProgressDialogFragment progressDialogFragment;

    private SuperRelativeLayout rootView;

    /**
     * True after a failed list load, and the retry click listener acts only while it is set, and a
     * successful load clears it.
     */
    private boolean serviceError = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DashboardFavouritesFragment.
     */
    public static DashboardFavouritesFragment newInstance()
    {
        return new DashboardFavouritesFragment();
    }

    public DashboardFavouritesFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        this.rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_dashboard_favourites, container, false);

        // Created here so the show and hide dialog methods have an instance, which means they rely
        // on onCreateView having run first.
        progressDialogFragment = ProgressDialogFragment.newInstance();

        dashboardFavoritesLv = (RecyclerView) this.rootView.findViewById(R.id.dashboard_favourites_lv);

        // The load starts on every view creation, so a recreated view re-requests the whole list.
        getFavourites();

        return this.rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * This method calls the core layer to request the Operation Details
     *
     * @param favourite
     */
    private void getFavouriteDetails(Favourite favourite)
    {
        selectedFavourite = favourite;
        // Only the favourite's operation id is sent, with null as the second argument.
        OperationDetailsInput operationDetailsInput = new OperationDetailsInput(COMPONENT_TAG, null, favourite.getOperationId());
        this.operationDetailPresenter.getOperationDetails(operationDetailsInput);
        // The dialog opens after the request is sent, and both the success and the failure
        // callback dismiss it.
        showProgressDialog();
    }

    /**
     * This method checks only the Favourites that are Visible.
     * The maximum number of items is MAXIMUM_CARROSEL_ITEMS, if there are more, they are not shown.
     */
    public  void formatFavourites()
    {
        ArrayList<Favourite> formatedFavourites = new ArrayList<>();
        if(favourites.isEmpty())
        {
            // An empty list only shows the warning and sets no adapter, so any adapter set earlier
            // stays in place.
            showWarningMessageWithoutTitleAndIcon(rootView, getResources().getString(R.string.error_dashboard_no_favorites));
        }
        else
        {
            boolean showEmptyView = true;
            // Every visible item clears showEmptyView even once the cap is reached, so 20 visible
            // favourites give 15 adapter items and no warning. Three favourites that are all
            // hidden give the no-visible warning instead, and the source order is kept.
            for(int i=0; i<favourites.size(); i++)
            {
                if(favourites.get(i).getVisible())
                {
                    if(formatedFavourites.size() < MAXIMUM_CARROSEL_ITEMS)
                    {
                        formatedFavourites.add(favourites.get(i));
                    }
                    showEmptyView=false;
                }
            }
           if(showEmptyView)
            {
                showWarningMessageWithoutTitleAndIcon(rootView, getResources().getString(R.string.error_dashboard_no_favorites_visible));
            }
           else
           {
               // A new adapter is built on every call and replaces the previous one, and the
               // fragment itself is passed along with the trimmed list.
               DashboardFavouritesAdapterPhone adapter = new DashboardFavouritesAdapterPhone((NewBaseActivity)getActivity(), formatedFavourites, this);
               dashboardFavoritesLv.setAdapter(adapter);
           }
        }
    }

    // --------------------------- FavouritesInterface methods implementation ------------------------------
    @Override
    public void onUseButtonClick(Favourite favourite)
    {

    }

    @Override
    public void onEditButtonClick(Favourite favourite)
    {

    }

    @Override
    public void onDeleteButtonClick(Favourite favourite)
    {

    }

    //---------------------------- FavouriteDetailInterface methods implementation ----------------------------------------------
    @Override
    public void onMenuFavouriteClose(boolean closeRequestCode)
    {

    }

    @Override
    public void onFavouriteUpdate(Favourite updatedFavourite)
    {
            // Any update reloads the whole list from the presenter instead of changing the local
            // copy.
            getFavourites();
    }

    @Override
    public void onFavouriteDelete()
    {

    }

    @Override
    public void onFavouriteSelect(Favourite selectedFavourite)
    {
        // Starts the detail request for the chosen favourite, and the answer comes back through
        // onGetOperationDetailsSuccess or onGetOperationDetailsFailed.
        getFavouriteDetails(selectedFavourite);
    }

    //--------------------------------- ProgressDialogFragment methods ------------------------------------------------------------
    public void showProgressDialog()
    {
        // Shown through the activity's fragment manager, so getActivity() must be non-null when
        // this runs.
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    public void hideProgressDialog()
    {
        progressDialogFragment.dismiss();
    }

    public void showProgressDialogOnFragment()
    {
        // Unlike the dialog methods above, these toggle a loading view inside the fragment's own
        // root layout, which is what the list load uses.
        rootView.showLoadingView();
    }

    public void hideProgressDialogOnFragment()
    {
        rootView.hideLoadingView();
    }

    //------------------------------------ FavouritesView methods implementation ----------------------------------------------
    /**
     * This method starts the process of Get FavouritesCustomers in the core layer.
     */
    private void getFavourites()
    {
        BaseInput favoritesInputModel = new BaseInput(COMPONENT_TAG, null);
        this.favoritesPresenter.getFavorites(favoritesInputModel);
        showProgressDialogOnFragment();
    }

    @Override
    public void onFavoritesSuccess(ResponseCustomerFavorites favoritesResponse)
    {
        serviceError = false;
        hideProgressDialogOnFragment();
        // If the response, its result or its items are null, the old list stays and
        // formatFavourites is skipped, so no message or new adapter appears, though the loading
        // view is still hidden.
        if(favoritesResponse != null && favoritesResponse.getResult() != null && favoritesResponse.getResult().getItems() != null)
        {
            this.favourites = favoritesResponse.getResult().getItems();
            formatFavourites();
        }
    }

    @Override
    public void onFavoritesFailed(String errorMessage, ErrorObj errorObj)
    {
        serviceError = true;
        hideProgressDialogOnFragment();
        showErrorMessage(rootView, getResources().getString(R.string.error_generic_server_error_message));
        // A listener is set on every failure and stays attached afterwards, and the serviceError
        // check makes taps do nothing once a later load has succeeded.
        rootView.setOnClickListener(view ->
        {
            if(serviceError)
            {
                getFavourites();
                // Hides the empty_view child, looked up by id in the root layout, once the retry
                // request has gone out.
                rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    //------------------- OperationDetailView Methods --------------------------------------------------------

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseOperationDetail)
    {
        hideProgressDialog();
        // The helper carries the selected favourite and the operation result, with false as its
        // second argument, into the details activity under the "objectDetails" extra.
        FavouriteDetailsHelper favouriteDetailsHelper = new FavouriteDetailsHelper(selectedFavourite, false, responseOperationDetail.getResult());
        Intent intent = new Intent(getActivity(), GenericDetailsActivity.class);
        intent.putExtra("objectDetails", favouriteDetailsHelper);
        // 465 is the request code that onActivityResult matches below.
        startActivityForResult(intent, 465);
    }

    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj)
    {
        hideProgressDialog();
        showDialogTopErrorMessage(errorMessage);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

            // Only request code 465 is handled. Result code 1 reloads the list and 2 passes the
            // returned favourite and its otherDataTag map to the use flow, while any other code
            // does nothing, and the superclass method is never called.
            switch(requestCode)
            {
                case 465:
                    switch(resultCode)
                    {
                        case 1:
                            getFavourites();
                            break;
                        case 2:
                            // Both extras are read from data without null checks, so result code 2
                            // needs a returned intent that carries extras.
                            Favourite favouriteToUse = (Favourite) data.getExtras().getSerializable(USE_TAG);
                            HashMap<String, String> otherDataTag = (HashMap<String, String>) data.getExtras().getSerializable("otherDataTag");
                            FavouriteOperationsUtils.useFavourite(favouriteToUse, (NewBaseActivity) getActivity(), otherDataTag);
                            break;
                    }
            }

    }

}
