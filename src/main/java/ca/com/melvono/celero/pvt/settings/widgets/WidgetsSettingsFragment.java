/*
 * Lets the user turn the favourites and products widgets on and off, and open, reorder and add
 * their entries, inside a parent WidgetsSettingsManagerFragment that loads and stores the widget
 * data and switches pages. Each user toggle first pushes both switch states to the parent. If the
 * device-authentication access code is not registered yet, a registration request goes out and its
 * success callback formats both sections; otherwise the toggled section is formatted at once.
 * Turning both off while the watch is disabled deletes that credential. The parent calls back
 * through OnWidgetStateListeners, set in onResume, to rebuild the lists and drive the loading
 * view.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.widgets.FavouritesWidgetListAdapter;
import ca.com.melvono.celero.adapters.widgets.ProductsWidgetListAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.settings.customizeFavourites.CustomizeFavouritesDetailActivity;
import ca.com.melvono.celero.utils.draggablerecyclerviewhelper.LinearLayoutManager;
import ca.com.melvono.celero.utils.draggablerecyclerviewhelper.OnStartDragListener;
import ca.com.melvono.celero.utils.draggablerecyclerviewhelper.SimpleItemTouchHelperCallback;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.DeleteBiometricAccessCodePresenter;
import com.obledor.android.core.features.presenters.biometric.RegisterNewBiometricAccessCodePresenter;
import com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView;
import com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.io.Serializable;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class WidgetsSettingsFragment extends NewBaseFragment implements WidgetsSettingsManagerFragment.OnWidgetStateListeners, View.OnClickListener, OnStartDragListener,
        RegisterNewBiometricAccessCodeView, DeleteBiometricAccessCodeView
{

	/**
	 * Adding a favourite is refused once the parent already holds this many favourites widgets.
	 */
	private static final int FAVOURITE_LIMIT = 4;
	/**
	 * Adding a product is refused once this many products are visible in the system widget; hidden
	 * products don't count toward it.
	 */
	private static final int PRODUCT_LIMIT = 3;
	/**
	 * Identity hash of the class object, so every instance in one process sends the same tag with
	 * both the register and delete inputs.
	 */
	private static final Integer COMPONENT_TAG = WidgetsSettingsFragment.class.hashCode();
	public static final String WIDGET_OBJECT = "WIDGET_OBJECT";
	public static final String UPDATE_PRODUCTS_WIDGET_LIST_INTENT_FILTER = "updateProductsWidgetListIntentFilter";
	public static final String UPDATE_FAVOURITES_WIDGET_LIST_INTENT_FILTER = "updateFavouritesWidgetListIntentFilter";

	/**
	 * Static, so both adapters outlive this fragment and are shared by any instance; onDestroy
	 * clears each only while it is still the adapter of this instance's list.
	 */
	public static FavouritesWidgetListAdapter favouritesAdapter;
	public static ProductsWidgetListAdapter productsAdapter;

	private SuperRelativeLayout rootView;

	private RecyclerView widgetsFavouritesList;
	private SwitchCompat widgetFavouritesSwitch;
	private Group widgetFavouritesGroup;
	private View favouritesAfterSwitchDivider;

	private RecyclerView widgetsProductsList;
	private SwitchCompat widgetProductsSwitch;
	private Group widgetProductsGroup;
	private View productsAfterSwitchDivider;

	private WidgetsSettingsManagerFragment managerFragment;
	public Favourite selectedFavourite;

	private ItemTouchHelper mItemTouchHelperFavourite;
	private ItemTouchHelper mItemTouchHelperProduct;

	private final boolean productsUpdated = false;
	private final boolean favoritesUpdated = false;
	private boolean isProductSwitchChecked = false;
	private boolean isFavouriteSwitchChecked = false;
	/**
	 * Starts true and flips on every registration failure, so the error dialog appears on failures
	 * one, three, five and so on.
	 */
	private boolean isFirstSwitch = true;
	/**
	 * Set while the switches are unchecked programmatically, so their listeners only record state.
	 */
	private boolean isResettingSwitches = false;

	/**
	 * Chosen in onCreateView before the switch listeners exist; registration encrypts with the key
	 * of this type.
	 */
	private KeyStoreType keyStoreTypeToUse;

	@InjectPresenter
	RegisterNewBiometricAccessCodePresenter registerNewBiometricAccessCodePresenter;

	@InjectPresenter
	DeleteBiometricAccessCodePresenter deleteBiometricAccessCodePresenter;

	/**
	 * Runs on each user toggle, outside a reset. The deletion request goes out only when both
	 * switches are off and the watch is not enabled, and the loading view it shows is hidden by
	 * either delete callback.
	 */
	private void checkAndDeleteCredential() {
		managerFragment.setWidgetsEnabled(isFavouriteSwitchChecked, isProductSwitchChecked);

		if (!isFavouriteSwitchChecked && !isProductSwitchChecked && !ConfigData.isWatchEnabled()) {
			showLoading();

			deleteBiometricAccessCodePresenter.deleteBiometricAccessCode(
					new DeleteBiometricAccessCodeInput(
							COMPONENT_TAG,
							null,
							ConfigData.getDeviceId(),
							CredentialType.DEVICE_AUTHENTICATION.getTypeId()
					)
			);
		}
	}

	/**
	 * Reuses the authentication key only when that key exists and the access code is registered.
	 * Any other case, for example a key that exists while the code is unregistered, falls back to
	 * the device-authentication key and creates keys for it.
	 */
	private void checkAndSetKeyStoreType() {
		if (NewKeyStoreHelper.getInstance().checkKeyExistance(KeyStoreType.AUTHENTICATION_KEY) &&
				ConfigData.isDeviceAuthenticationAccessCodeRegistered())
			keyStoreTypeToUse = KeyStoreType.AUTHENTICATION_KEY;
		else {
			keyStoreTypeToUse = KeyStoreType.DEVICE_AUTHENTICATION_KEY;
			NewKeyStoreHelper.getInstance().createKeys(keyStoreTypeToUse);
		}
	}

	/**
	 * Rebuilds the favourites list from the parent's current data. Each call replaces the static
	 * adapter and attaches a new drag helper built on it.
	 */
	@SuppressLint("NotifyDataSetChanged")
	private void formatFavouritesWidgetsList() {
		final List<Favourite> favouritesWidgets = managerFragment.getFavouritesWidgets();

		// The divider under the switch is coloured only when there is at least one entry; with an
		// empty list it is transparent.
		favouritesAfterSwitchDivider.setBackgroundColor(favouritesWidgets.size() > 0 ? ContextCompat.getColor(getContext(), R.color.divider_background) : Color.TRANSPARENT);
		favouritesAdapter = new FavouritesWidgetListAdapter(getContext(), this, favouritesWidgets, new FavouritesWidgetListAdapter.OnItemActionPerformedInterface()
		{
			@Override
			public void onClick(View view, int position) {
				// The tapped favourite and an isWidget flag travel to page 3 through the parent's
				// arguments, which must be set before goToPage.
				Bundle bundle = new Bundle();
				bundle.putSerializable(CustomizeFavouritesDetailActivity.FAVOURITE_TAG, (Serializable) favouritesWidgets.get(position));
				bundle.putBoolean("isWidget", true);
				managerFragment.setArguments(bundle);
				managerFragment.goToPage(3);
			}

			@Override
			public void onItemMoved(int fromPosition, int toPosition) {
				// Marks the adapter and the parent as changed, then has the parent sort and store
				// favourite ids in the adapter's new order.
				favouritesAdapter.setHasDataChanged(true);
				managerFragment.setItemMoved(true);
				FavouritesWidgetListAdapter adapter = (FavouritesWidgetListAdapter) widgetsFavouritesList.getAdapter();
				if (managerFragment != null) {
					managerFragment.sortAndStoreFavouritesIdWidgets(adapter);
				}
			}
		});

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
		widgetsFavouritesList.setLayoutManager(layoutManager);
		widgetsFavouritesList.setHasFixedSize(false);
		widgetsFavouritesList.setAdapter(favouritesAdapter);
		// Unlike the products list, this list is shown whatever the switch state.
		widgetsFavouritesList.setVisibility(View.VISIBLE);

		// The callback forwards drag gestures to the adapter; onStartDrag starts drags on this
		// helper for favourites rows.
		SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(favouritesAdapter);
		mItemTouchHelperFavourite = new ItemTouchHelper(callback);
		mItemTouchHelperFavourite.attachToRecyclerView(widgetsFavouritesList);
		if (favouritesAdapter != null) {
			favouritesAdapter.setIsInEditMode(true);
			favouritesAdapter.notifyDataSetChanged();
		}
	}


	@SuppressLint("NotifyDataSetChanged")
	private void formatProductWidgetsList() {
		final List<PreLoginWidgets> productsWidgets = managerFragment.getProductsWidgets();
		productsAfterSwitchDivider.setBackgroundColor(productsWidgets.size() > 0 ? ContextCompat.getColor(getContext(), R.color.divider_background) : Color.TRANSPARENT);

		productsAdapter = new ProductsWidgetListAdapter(this, productsWidgets, new ProductsWidgetListAdapter.OnItemActionPerformedInterface()
		{
			@Override
			public void onClick(View view, int position) {
				// The product is looked up through the parent by the tapped position and passed as
				// WIDGET_OBJECT to page 2, the page the add icon opens with cleared arguments.
				PreLoginWidgets productWidget = managerFragment.getProductWidgetById(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable(WIDGET_OBJECT, productWidget);
				managerFragment.setArguments(bundle);
				managerFragment.goToPage(2);

			}

			@Override
			public void onItemMoved(int fromPosition, int toPosition) {
				// Same as favourites, except that the parent sorts and stores the product widgets
				// themselves in the new order.
				productsAdapter.setHasDataChanged(true);
				managerFragment.setItemMoved(true);
				ProductsWidgetListAdapter adapter = (ProductsWidgetListAdapter) widgetsProductsList.getAdapter();
				if (managerFragment != null) {
					managerFragment.sortAndStoreProductsWidgets(adapter);
				}
			}
		});

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
		widgetsProductsList.setLayoutManager(layoutManager);
		widgetsProductsList.setHasFixedSize(false);
		widgetsProductsList.setAdapter(productsAdapter);
		// Shown only while the products switch is checked.
		widgetsProductsList.setVisibility(widgetProductsSwitch.isChecked() ? View.VISIBLE : View.GONE);
		SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(productsAdapter);
		mItemTouchHelperProduct = new ItemTouchHelper(callback);
		mItemTouchHelperProduct.attachToRecyclerView(widgetsProductsList);

		if (productsAdapter != null) {
			productsAdapter.setIsInEditMode(true);
			productsAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Sends only the favourites state to the parent, with null in the products slot. When on, it
	 * loads favourites and shows the group; the loading view is hidden either way.
	 */
	private void formatSwitchFavouritesUIBehaviour() {
		managerFragment.setWidgetsEnabled(isFavouriteSwitchChecked, null);

		if (isFavouriteSwitchChecked) {
			requestFavouritesWidgets();
			widgetFavouritesGroup.setVisibility(View.VISIBLE);
		} else {
			widgetFavouritesGroup.setVisibility(View.GONE);
		}

		hideLoading();
	}

	/**
	 * Products counterpart. It does not hide the loading view, and turning products on starts a
	 * load that shows it.
	 */
	private void formatSwitchProductsUIBehaviour() {
		managerFragment.setWidgetsEnabled(null, isProductSwitchChecked);
		if (isProductSwitchChecked) {
			requestProductsWidgets();
			widgetProductsGroup.setVisibility(View.VISIBLE);
		} else {
			widgetProductsGroup.setVisibility(View.GONE);
		}
	}

	@Deprecated
	public static WidgetsSettingsFragment newInstance() {
		Bundle args = new Bundle();

		WidgetsSettingsFragment fragment = new WidgetsSettingsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The instanceof test is also false for a null parent, so nothing is requested then.
	 */
	private void requestFavouritesWidgets() {
		if (managerFragment instanceof WidgetsSettingsManagerFragment) {
			managerFragment.loadFavouritesWidgets();
		}
	}

	/**
	 * Shows the loading view before the parent loads; hiding it is left to a later call such as
	 * onHideLoading.
	 */
	private void requestProductsWidgets() {
		if (managerFragment instanceof WidgetsSettingsManagerFragment) {
			showLoading();
			managerFragment.loadProductsWidgets();
		}
	}

	@Override
	public void hideLoading() {
		rootView.hideLoadingView();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires a WidgetsSettingsManagerFragment parent: any other parent type fails this cast,
		// and a null parent leaves the field null.
		managerFragment = (WidgetsSettingsManagerFragment) getParentFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_widgets_settings, container, false);

		// Must run before the switch listeners below are attached, as they encrypt with
		// keyStoreTypeToUse.
		checkAndSetKeyStoreType();

		widgetsFavouritesList = rootView.findViewById(R.id.widget_settings_favourites_account_list);
		// Each list gets the generic divider only when a context and the drawable are both
		// available.
		if (getContext() != null) {
			DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
			Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_generic_list_divider, null);
			if (divider != null) {
				itemDecoration.setDrawable(divider);
				widgetsFavouritesList.addItemDecoration(itemDecoration);
			}
		}
		widgetFavouritesSwitch = rootView.findViewById(R.id.widget_settings_favourites_switch);
		widgetFavouritesGroup = rootView.findViewById(R.id.widget_add_favourite_group);
		favouritesAfterSwitchDivider = rootView.findViewById(R.id.widget_favourite_divider);
		ImageView favouriteIcon = rootView.findViewById(R.id.widget_add_favourite_icon);

		widgetsProductsList = rootView.findViewById(R.id.widget_settings_products_account_list);
		if (getContext() != null) {
			DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
			Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_generic_list_divider, null);
			if (divider != null) {
				itemDecoration.setDrawable(divider);
				widgetsProductsList.addItemDecoration(itemDecoration);
			}
		}
		widgetProductsSwitch = rootView.findViewById(R.id.widget_settings_products_switch);
		widgetProductsGroup = rootView.findViewById(R.id.widget_add_account_group);
		productsAfterSwitchDivider = rootView.findViewById(R.id.widget_balance_divider);
		ImageView productIcon = rootView.findViewById(R.id.widget_add_account_icon);

		hideLoading();

		// The initial states come from ConfigData and are applied before the listeners are
		// attached, so these setChecked calls start no registration or deletion.
		if (ConfigData.isFavouritesWidgetsEnabled()) {
			requestFavouritesWidgets();
			isFavouriteSwitchChecked = true;
			widgetFavouritesSwitch.setChecked(true);
			widgetFavouritesGroup.setVisibility(View.VISIBLE);
		} else {
			isFavouriteSwitchChecked = false;
			widgetFavouritesSwitch.setChecked(false);
			widgetFavouritesGroup.setVisibility(View.GONE);
		}

		// Products are not requested here; the request at the end of this method covers them.
		if (ConfigData.isProductsWidgetsEnabled()) {
			isProductSwitchChecked = true;
			widgetProductsSwitch.setChecked(true);
			widgetProductsGroup.setVisibility(View.VISIBLE);
		} else {
			isProductSwitchChecked = false;
			widgetProductsSwitch.setChecked(false);
			widgetProductsGroup.setVisibility(View.GONE);
		}

		// Records the state first. During a reset it only forwards the state to the parent;
		// otherwise it may delete the credential, then either registers or formats this section.
		widgetFavouritesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			isFavouriteSwitchChecked = isChecked;
			if (isResettingSwitches) {
				managerFragment.setWidgetsEnabled(isChecked, null);
				return;
			}
			checkAndDeleteCredential();

			// Unregistered case: the encrypted public key is sent, and the sections are formatted
			// later by onRegisterNewBiometricAccessSuccess instead of here.
			if (!ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
				RegisterNewBiometricAccessCodeInput input =
						new RegisterNewBiometricAccessCodeInput(COMPONENT_TAG, null,
								FetchSecretTask.encryptPasswordInteractionIDPublicKey(keyStoreTypeToUse),
								ConfigData.getDeviceId(), CredentialType.DEVICE_AUTHENTICATION);

				registerNewBiometricAccessCodePresenter.registerNewBiometricAccessCode(input);
			} else formatSwitchFavouritesUIBehaviour();
		});
		// Mirrors the favourites listener, using the products state and section.
		widgetProductsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			isProductSwitchChecked = isChecked;
			if (isResettingSwitches) {
				managerFragment.setWidgetsEnabled(null, isChecked);
				return;
			}
			checkAndDeleteCredential();

			if (!ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
				RegisterNewBiometricAccessCodeInput input =
						new RegisterNewBiometricAccessCodeInput(COMPONENT_TAG, null,
								FetchSecretTask.encryptPasswordInteractionIDPublicKey(keyStoreTypeToUse),
								ConfigData.getDeviceId(), CredentialType.DEVICE_AUTHENTICATION);

				registerNewBiometricAccessCodePresenter.registerNewBiometricAccessCode(input);
			} else formatSwitchProductsUIBehaviour();
		});
		// With four or more favourites a warning shows; with three, for example, page 1 opens to
		// add another.
		favouriteIcon.setOnClickListener(v -> {
			if (managerFragment.getFavouritesWidgets().size() >= FAVOURITE_LIMIT) {
				String alertMessage = getResources().getString(R.string.settings_private_favourite_exceed_number_warning);
				showDialogTopWarningMessage(alertMessage);
			} else {
				managerFragment.goToPage(1);
			}
		});

		productIcon.setOnClickListener(v -> {
			// Counts only products visible in the system widget. For example, five products with
			// two visible gives 2, below the limit of 3, so page 2 opens with cleared arguments.
			int visibleProducts = 0;
			final List<PreLoginWidgets> productsWidgets = managerFragment.getProductsWidgets();
			for(int i = 0; i< productsWidgets.size(); i++) {
				if(productsWidgets.get(i).getVisibleInSystemWidget()) {
					visibleProducts++;
				}
			}

			if (visibleProducts >= PRODUCT_LIMIT) {
				String alertMessage = getResources().getString(R.string.settings_private_number_warning);
				showDialogTopWarningMessage(alertMessage);
			} else {
				managerFragment.setArguments(null);
				managerFragment.goToPage(2);
			}
		});

		// Products are loaded on every view creation, whatever the switch state.
		requestProductsWidgets();
		return rootView;
	}

	@Override
	public void onDeleteBiometricAccessFailed(String message, ErrorObj error) {
		// On failure the registered flag in ConfigData stays as it was.
		hideLoading();

		showDialogTopErrorMessage(message);
	}

	@Override
	public void onDeleteBiometricAccessSuccess(ResponseGenericConfirmation response) {
		hideLoading();

		// Cleared so that the next toggle registers a new access code.
		ConfigData.setDeviceAuthenticationAccessCodeRegistered(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("WIDGETS", "CALL SERVICE !!!");
		// A newer instance may already have replaced the static adapter; the identity check keeps
		// that one and clears only this instance's.
		if (favouritesAdapter != null && widgetsFavouritesList != null && favouritesAdapter == widgetsFavouritesList.getAdapter()) {
			favouritesAdapter = null;
		}
		if (productsAdapter != null && widgetsProductsList != null && productsAdapter == widgetsProductsList.getAdapter()) {
			productsAdapter = null;
		}
	}

	@Override
	public void onFavouritesSaved(boolean isDataSaved) {
		// Delegates to the interface's default implementation.
		WidgetsSettingsManagerFragment.OnWidgetStateListeners.super.onFavouritesSaved(isDataSaved);
	}

	/**
	 * Parent callbacks for rebuilding the lists and showing or hiding loading route to this
	 * fragment's own methods.
	 */
	@Override
	public void onFormatFavouritesWidgetsList() {
		formatFavouritesWidgetsList();
	}

	@Override
	public void onFormatProductsWidgetsList() {
		formatProductWidgetsList();
	}

	@Override
	public void onHideLoading() {
		hideLoading();
	}

	@Override
	public void onRegisterNewBiometricAccessFailed(String message, ErrorObj error) {
		hideLoading();
		// The first failure shows the error and the next one only resets the flag. The switches are
		// unchecked below without their listeners starting registration or deletion again.
		if (isFirstSwitch) {
			showDialogTopErrorMessage(message);
			isFirstSwitch = false;
		} else
			isFirstSwitch = true;

		uncheckSwitches();
	}

	/**
	 * Unchecks both switches; their listeners only record the state meanwhile.
	 */
	private void uncheckSwitches() {
		isResettingSwitches = true;
		widgetFavouritesSwitch.setChecked(false);
		widgetProductsSwitch.setChecked(false);
		// Cleared straight after the two calls, since setChecked runs the listeners synchronously
		// during the reset.
		isResettingSwitches = false;
	}

	@Override
	public void onRegisterNewBiometricAccessSuccess(ResponseRegisterNewBiometricAccessCode response) {
		hideLoading();

		// Only a result whose isSuccess is true formats both sections and marks the code
		// registered. Any other result unchecks both switches with no dialog and leaves
		// isFirstSwitch unchanged.
		if (response.getResult().getIsSuccess()) {
			formatSwitchProductsUIBehaviour();
			formatSwitchFavouritesUIBehaviour();
			ConfigData.setDeviceAuthenticationAccessCodeRegistered(true);
		} else {
			uncheckSwitches();
		}
	}

	@Override
	public void onRequestFavouritesWidgetsList() {
		requestFavouritesWidgets();
	}

	@Override
	public void onResume() {
		// Runs on every resume: it sets the parent's title and registers this fragment as the
		// widget-state listener, so parent callbacks reach the visible instance.
		managerFragment.setCustomTitle(getTitleCurrentPage());
		if (managerFragment != null) {
			managerFragment.setOnWidgetStateListeners(this);
		}

		super.onResume();
	}

	@Override
	public void onShowLoading() {
		showLoading();
	}

	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
		// Routes the drag to the helper of the list the holder belongs to; any other holder type
		// is ignored.
		if (viewHolder instanceof FavouritesWidgetListAdapter.ItemViewHolder) {
			mItemTouchHelperFavourite.startDrag(viewHolder);
		} else if (viewHolder instanceof ProductsWidgetListAdapter.ItemViewHolder) {
			mItemTouchHelperProduct.startDrag(viewHolder);
		}
	}

	@Override
	public void showLoading() {
		rootView.showLoadingView();
	}
}
