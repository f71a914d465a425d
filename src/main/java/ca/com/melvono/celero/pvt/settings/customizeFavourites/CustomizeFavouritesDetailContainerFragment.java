/*
 * Shows one favourite: a header with image, amount and name, a list of its operation details, and
 * actions to use, edit or delete it. The favourite arrives either through newInstance and
 * setFavourite from the activity, or in onCreate from the arguments of a
 * WidgetsSettingsManagerFragment parent. It must be set before onCreateView, or the header is not
 * filled. onActivityCreated loads the details through OperationDetailPresenter, and
 * onGetOperationDetailsSuccess stores the ContactDetailValue list and fills the recycler through
 * generateFavouriteDetailsList. A normal delete goes through FavoritesManagementPresenter and
 * finishes the host with RESULT_DELETE, while a widget delete is handed to the parent manager.
 */
package ca.com.melvono.celero.pvt.settings.customizeFavourites;

import android.content.Intent;
import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.button.FloatingActionObject;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.DetailsGenericAdapter;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.pvt.settings.widgets.WidgetsSettingsManagerFragment;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.views.favouritesManagement.FavoritesManagementView;
import com.obledor.android.core.features.views.operation.OperationDetailView;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class CustomizeFavouritesDetailContainerFragment extends NewBaseFragment implements OperationDetailView, WidgetsSettingsManagerFragment.OnWidgetStateListeners, FavoritesManagementView {

    private static final String TAG = CustomizeFavouritesDetailContainerFragment.class.getSimpleName();
    private SuperRecyclerView favouriteDetailsListView;
    private ArrayList<ContactDetailValue> favouriteDetailsList;

    /**
     * The class object's hash is the same for every instance in the process; it is sent as the
     * component id with both the detail and the delete requests.
     */
    private static final Integer COMPONENT_TAG = CustomizeFavouritesDetailContainerFragment.class.hashCode();
    private View emptyView;
    private ImageView imageDescriptionOperationTransaction;
    private TextView descriptionOperationTransaction;
    private TextView amountOperationTransaction;

    private SuperRelativeLayout rootView;

    @InjectPresenter
    OperationDetailPresenter operationDetailPresenter;

    /**
     * Set true on a detail failure and false on success; the empty-view retry only acts while it
     * is true.
     */
    private boolean serviceError = false;

    private Favourite favourite;
    /**
     * Captured when a delete dialog opens; the positive listener of deleteFavourite reads the id
     * from this field.
     */
    private Favourite selectedFavourite;
    /**
     * The parent fragment; it is null when this fragment sits directly in
     * CustomizeFavouritesDetailActivity.
     */
    private NewBaseTransactionManagerFragment managerFragment;
    private boolean isWidget = false;
    @InjectPresenter
    FavoritesManagementPresenter favoritesManagementPresenter;

    /**
     * Stores the favourite on the instance; the caller sets the widget flag separately through
     * setIsWidget.
     */
    public static Fragment newInstance(Favourite favourite){
        CustomizeFavouritesDetailContainerFragment customizeFavouritesDetailFragmentContainer = new CustomizeFavouritesDetailContainerFragment();
        customizeFavouritesDetailFragmentContainer.setFavourite(favourite);

        return customizeFavouritesDetailFragmentContainer;
    }

    private void createFloatingBottomMenu() {
        FloatingActionShortcutsManager floatingActionShortcutsManager = getFloatingButtonOptions();

        // getFloatingButtonOptions returns null in widget mode, so no floating menu appears there.
        if (floatingActionShortcutsManager != null && getActivity() != null) {
            showFloatingActionButton(floatingActionShortcutsManager);
        }

    }

    private void deleteFavouriteWidget() {
        // Only a WidgetsSettingsManagerFragment parent can delete a widget favourite; with any
        // other parent, or none, nothing happens.
        if (managerFragment != null && managerFragment instanceof WidgetsSettingsManagerFragment) {
            ((WidgetsSettingsManagerFragment) managerFragment).deleteFavouriteWidget(favourite);
        }
    }

    /**
     * Requires favouriteDetailsList to be non-null. It keeps only entries that are
     * customer-visible and whose label and value both pass StringUtils.isNotBlank. Source order is preserved.
     */
    private ArrayList<Object> generateFavouriteDetailsList() {
        ArrayList<Object> finalFavouriteDetails = new ArrayList<>();

        for (ContactDetailValue item : this.favouriteDetailsList) {

            String key = item.getTransactionLabelDescription();
            String value = item.getLabelValue();

            // For example, the entries ("Account","123",visible), ("Ref","",visible) and
            // ("Note","x",hidden) yield only the Account row.
            if (StringUtils.isNotBlank(key) && StringUtils.isNotBlank(value) && item.getCustomerVisible()) {
                ObjectDetailValue objectDetail = new ObjectDetailValue(key, value);
                finalFavouriteDetails.add(objectDetail);
            }
        }
        return finalFavouriteDetails;
    }

    private void getOperationDetail() {

        if (this.favourite == null) {
            // With no favourite there is nothing to query, so the screen is left through the
            // activity's back handling.
            getActivity().onBackPressed();
        }
        else {
            // The query is keyed only by the favourite's operation id; the second argument is
            // passed as null.
            OperationDetailsInput operationDetailsInput = new OperationDetailsInput(COMPONENT_TAG, null, this.favourite.getOperationId());
            operationDetailPresenter.getOperationDetails(operationDetailsInput);
        }

    }

    private void populateScreen() {


        FavouriteOperationsUtils.setFavouriteImage(imageDescriptionOperationTransaction, getActivity(), this.favourite, false, false);

        // A non-blank amount must be numeric, because Double.parseDouble throws otherwise. The
        // formatted amount is then drawn with the integer-part and decimal-part text sizes from
        // the dimension resources.
        if (StringUtils.isNotBlank(this.favourite.getAmount())) {
            amountOperationTransaction.setVisibility(View.VISIBLE);
            amountOperationTransaction.setText(
                    TextUtils.convertAmountInTwoSizesString(MobileCurrencyUtils.formatAmountWithCurrency(this.favourite.getCurrency(), Double.parseDouble(this.favourite.getAmount())),
                            MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountIntPartTextSize),
                            MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountDecimalPartTextSize)));
        }
        else {
            // GONE rather than INVISIBLE, so a favourite without an amount leaves no blank space.
            amountOperationTransaction.setVisibility(View.GONE);
        }

        descriptionOperationTransaction.setText(favourite.getName());

        if (isWidget) {

            // Only widget mode shows the delete button; the button's parent container is what gets
            // made visible.
            EbkButton deleteBtn = rootView.findViewById(R.id.favourite_details_delete_button);
            ((View) deleteBtn.getParent()).setVisibility(View.VISIBLE);
            deleteBtn.setOnClickListener(v -> {
                confirmDeleteFavouriteWidget();
            });
        }

    }

    /**
     * Asks for confirmation; only the positive button reaches deleteFavouriteWidget, and the
     * negative listener does nothing.
     */
    public void confirmDeleteFavouriteWidget() {

        selectedFavourite = favourite;

        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();

        dialogBuilder.setMessage(getResources().getString(R.string.settings_private_widget_settings_delete_favourite_widget));
        dialogBuilder.setPositiveButtonText(getResources().getString(R.string.general_delete));
        dialogBuilder.setNegativeButtonText(getResources().getString(R.string.general_no));

        dialogBuilder.setPositiveListener(view -> deleteFavouriteWidget());
        dialogBuilder.setNegativeListener(view -> {
        });

        // Uses the parent fragment manager, with the class simple name as the dialog tag.
        dialogBuilder.build().show(getParentFragmentManager(), this.getClass().getSimpleName());
    }

    /**
     * Asks before deleting; on confirmation the presenter's reply arrives in
     * onDeleteFavoriteSuccess or onDeleteFavoriteFailed.
     */
    public void deleteFavourite() {
        selectedFavourite = favourite;

        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();

        dialogBuilder.setMessage(getResources().getString(R.string.edit_favorite_delete_question));
        dialogBuilder.setPositiveButtonText(getResources().getString(R.string.general_delete));
        dialogBuilder.setNegativeButtonText(getResources().getString(R.string.general_no));

        dialogBuilder.setPositiveListener(view -> {
            // Reads the id from selectedFavourite, set just above, rather than from favourite.
            DeleteCustomerFavoriteInput deleteCustomerFavoriteInput = new DeleteCustomerFavoriteInput(COMPONENT_TAG, null, selectedFavourite.getiD());
            favoritesManagementPresenter.deleteCustomerFavorite(deleteCustomerFavoriteInput);
        });
        dialogBuilder.setNegativeListener(view -> {
        });

        dialogBuilder.build().show(getFragmentManager(), this.getClass().getSimpleName());
    }

    public void editFavourite() {
        // Sends the favourite under the literal key "favourite". Request code 645 is the value
        // onActivityResult checks, so the two must stay equal.
        Intent edit = new Intent(getActivity(), CustomizeFavouritesEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("favourite", favourite);
        edit.putExtras(bundle);
        startActivityForResult(edit, 645);
    }

    public FloatingActionShortcutsManager getFloatingButtonOptions() {

        // Widget mode gets no floating menu; its delete comes from the in-layout button instead.
        if (isWidget) {
            return null;
        }

        // The shortcuts are added in the order use, edit, delete.
        List shortcutObjects = new ArrayList<>();

        FloatingActionObject use = new FloatingActionObject(R.drawable.ic_sc_float_favourite, R.string.general_use, this::useFavourite);

        shortcutObjects.add(use);

        FloatingActionObject edit;
        FloatingActionObject delete;

        if (!isWidget) {
            edit = new FloatingActionObject(R.drawable.bb_edit_active, R.string.general_edit, this::editFavourite);

            delete = new FloatingActionObject(R.drawable.sc_message_delete, R.string.general_delete, this::deleteFavourite);

            shortcutObjects.add(edit);
            shortcutObjects.add(delete);

        }

        FloatingActionShortcutsManager.ListedShortcutsPageArgs favouritesListedShortcutsArgs = new FloatingActionShortcutsManager.ListedShortcutsPageArgs(shortcutObjects, EbkMenuFloatingActionButton.MainButtonRotationType.Degress90);

        FloatingActionShortcutsManager shortcutsManager = FloatingActionShortcutsManager.newInstance(
                favouritesListedShortcutsArgs, R.drawable.ic_sc_float_main_details
        );

        return shortcutsManager;
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * Runs after onCreateView, so the list view already exists. If details were already loaded,
     * the adapter is rebuilt from them without a new request; otherwise they are requested.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (favouriteDetailsList != null) {
            DetailsGenericAdapter adapter = new DetailsGenericAdapter(getActivity(), generateFavouriteDetailsList());
            favouriteDetailsListView.setAdapter(adapter);
        }
        else {
            getOperationDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a return from the edit screen with RESULT_USE and data is handled. That data must
        // carry the updated favourite under "result", and the header is then redrawn with it.
        if (requestCode == 645 && resultCode == CustomizeFavouritesDetailActivity.RESULT_USE) {
            if (data != null) {
                showDialogTopSuccessMessage(getResources().getString(R.string.edit_favorite_edited_success));
                setFavourite((Favourite) data.getExtras().get("result"));
                populateScreen();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent, if there is one, must be a NewBaseTransactionManagerFragment or this cast
        // throws.
        this.managerFragment = (NewBaseTransactionManagerFragment) getParentFragment();

        if (managerFragment != null && managerFragment instanceof WidgetsSettingsManagerFragment) {
            Bundle incomingBundle = ((WidgetsSettingsManagerFragment) managerFragment).getArguments();

            // In widget mode the favourite and flag come from the parent's arguments, which must
            // contain both keys.
            this.favourite = (Favourite) incomingBundle.getSerializable(CustomizeFavouritesDetailActivity.FAVOURITE_TAG);
            this.isWidget = incomingBundle.getBoolean(CustomizeFavouritesDetailActivity.IS_WIDGET_TAG);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_favourites_detail_container, container, false);

        // Starts with the loading overlay hidden; presenter callbacks toggle it through
        // showLoading and hideLoading.
        rootView.hideLoadingView();
        emptyView = rootView.findViewById(R.id.empty_view);
        imageDescriptionOperationTransaction = rootView.findViewById(R.id.transaction_detail_description_image);
        descriptionOperationTransaction = rootView.findViewById(R.id.transaction_detail_description);
        amountOperationTransaction = rootView.findViewById(R.id.transaction_detail_amount);


        favouriteDetailsListView = rootView.findViewById(R.id.favourite_details_list);
        favouriteDetailsListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // favourite is set by newInstance or by the widget arguments. Without it, populateScreen
        // is skipped and getOperationDetail leaves the screen.
        if (this.favourite != null) {
            populateScreen();
        }

        return rootView;
    }

    @Override
    public void onDeleteFavoriteFailed(String ex, ErrorObj errorObj) {
        // Shows the presenter's message; the screen stays open and the favourite stays in place.
        showDialogTopErrorMessage(ex);
    }

    @Override
    public void onDeleteFavoriteSuccess(ResponseGeneric customerFavorite) {
        // clean cache for favorites call
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");

        Intent intent = new Intent();
        // Along with RESULT_DELETE, the "delete" extra marks the outcome for the caller.
        intent.putExtra("result", "delete");
        getActivity().setResult(CustomizeFavouritesDetailActivity.RESULT_DELETE, intent);
        getActivity().finish();
    }

    @Override
    public void onFavouritesSaved(boolean success) {
        // The loading overlay is hidden for both outcomes. Success returns the widget manager to
        // its first page, and failure shows a generic server error.
        hideLoading();
        if (success) {
            if (managerFragment != null && managerFragment instanceof WidgetsSettingsManagerFragment) {
                managerFragment.goToFirstPage();
            }
        } else {
            showDialogTopErrorMessage(getResources().getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onFormatFavouritesWidgetsList() {

    }

    @Override
    public void onFormatProductsWidgetsList() {

    }

    @Override
    public void onGetOperationDetailsFailed(String ex, ErrorObj errCod) {
        // Marks the failure so the empty view can retry.
        serviceError = true;

        showErrorMessage(rootView, ex);

        // Each failure installs a new listener, replacing the previous one; a tap re-requests the
        // details and hides the empty view.
        emptyView.setOnClickListener(v -> {
            if (serviceError) {
                getOperationDetail();
                rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {

        serviceError = false;

        if (response != null) {

            ResponseOperationDetail.ResponseOperationsDetailResult result = response.getResult();
            // A missing result or an empty detail list leaves the screen unchanged and only clears
            // the cached operation-detail response.
            if (result != null && CollectionUtils.isNotEmpty(result.getContactDetailValues())) {

                // The cast requires the presenter's list to be an ArrayList; useFavourite later
                // stores it as a Serializable extra.
                favouriteDetailsList = (ArrayList<ContactDetailValue>) result.getContactDetailValues();

                SuperRecyclerView favourite_details_list = (SuperRecyclerView) rootView.findViewById(R.id.favourite_details_list);
                favourite_details_list.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Makes the details list visible before the filtered rows are attached to it.
                favourite_details_list.setVisibility(View.VISIBLE);
                DetailsGenericAdapter detailsFavouriteAdapter = new DetailsGenericAdapter(getActivity(), generateFavouriteDetailsList());
                favourite_details_list.setAdapter(detailsFavouriteAdapter);
            } else {
                NetworkService.cleanResponseFromCache("private/operations/operationDetail");
            }
        }
    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onRequestFavouritesWidgetsList() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The menu is rebuilt on every resume.
        createFloatingBottomMenu();
        if (managerFragment != null) {

            // Inside a manager, the navigation icon returns to its first page instead of leaving
            // the screen.
            setCustomNavigationIconClickListener(view -> {
                managerFragment.goToFirstPage();
            });

            managerFragment.setCustomTitle(getString(R.string.settings_private_widget_pre_login_edit));

            if (managerFragment instanceof WidgetsSettingsManagerFragment) {
                ((WidgetsSettingsManagerFragment) managerFragment).setOnWidgetStateListeners(this);
            }
        }

    }

    @Override
    public void onShowLoading() {
        showLoading();
    }

    @Override
    public void onUpdateFavoriteFailed(String ex, ErrorObj errCod) {

    }

    @Override
    public void onUpdateFavoriteSuccess(ResponseGeneric customerFavorite) {

    }

    /**
     * Used by newInstance and after a successful edit, before populateScreen redraws the header.
     */
    public void setFavourite(Favourite favourite) {
        this.favourite = favourite;
    }

    /**
     * Unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setIsWidget(Boolean isWidget) {
        this.isWidget = isWidget;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    public void useFavourite() {

        Bundle results = new Bundle();
        results.putSerializable("use", this.favourite);
        // If the details have not loaded yet, this extra is null; the favourite goes under "use".
        results.putSerializable("otherDataTag", this.favouriteDetailsList);
        Intent intent = new Intent();
        intent.putExtras(results);
        // Hands the favourite back to the caller with RESULT_USE and closes the host activity.
        getActivity().setResult(CustomizeFavouritesDetailActivity.RESULT_USE, intent);
        getActivity().finish();
    }
}
