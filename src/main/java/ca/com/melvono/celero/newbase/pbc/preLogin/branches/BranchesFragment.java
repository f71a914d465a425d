/*
 * Shows ATM and branch locations in a map tab and a list tab, with a text search and a type filter
 * over both. onCreateView asks the presenter for ATMs, and both ATM callbacks then ask for
 * branches, whose callbacks sort the list, draw markers and build the list view.
 * allListOfBranchsAtms keeps everything received, applyFilter and updateBranchesListView derive
 * currentListToShow and updatedBranchList from it, and markerDetailMap links each drawn marker
 * back to its item. The map arrives asynchronously on resume, and setUpMap redraws markers for
 * lists that came first.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin.branches;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.divider.ListDividerDecoration;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.BranchesFilterInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.adapter.branches.BranchesListViewAdapter;
import ca.com.melvono.celero.newbase.controller.TabFragmentControllerPhone;
import ca.com.melvono.celero.newbase.interfaces.BranchClickInterface;
import ca.com.melvono.celero.newbase.interfaces.tabFragment.OnTabSelectedListener;
import ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment;
import ca.com.melvono.celero.newbase.utils.BitmapUtils;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.branches.CeleroMapFilterDialog;
import ca.com.melvono.celero.pvt.branches.ListAtmsBranchsView;
import ca.com.melvono.celero.pvt.branches.ListAtmsPresenter;
import ca.com.melvono.celero.pvt.branches.ListAtmsRequest;
import ca.com.melvono.celero.pvt.branches.ManageListAtmsBranchs;
import ca.com.melvono.celero.pvt.branches.ResponseListAtms;
import ca.com.melvono.celero.pvt.branches.ResponseListBranchs;
import ca.com.melvono.celero.pvt.branches.object.AtmBranchMV;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MapClusterOptionsProvider;
import ca.com.melvono.celero.utils.PermissionsUtils;
import ca.com.melvono.celero.utils.UnitConverterClass;
import ca.com.melvono.celero.utils.WebUtils;

import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.SupportMapFragment;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.LogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import moxy.presenter.InjectPresenter;

public class BranchesFragment extends NewBaseFragment implements ListAtmsBranchsView, OnTabSelectedListener, BranchClickInterface, BranchesFilterInterface {

    /**
     * Tab positions match the order formatTabController adds the tabs: the map tab first at 0, the
     * list tab at 1.
     */
    private static final int BRANCHES_LIST_TAG = 1;
    private static final int MAP_TAG = 0;

    /**
     * Null until getExtendedMapAsync delivers a map, and reset to null in onCreateView, so every
     * map call must tolerate or check for null.
     */
    protected GoogleMap map;
    /**
     * What the list and the markers show: the filtered and searched subset of
     * allListOfBranchsAtms. Some callbacks replace the reference outright, so no other object
     * should keep hold of it.
     */
    protected List<AtmBranchMV> currentListToShow;
    /**
     * Every ATM and branch received so far; applyFilter always starts from this list.
     */
    protected List<AtmBranchMV> allListOfBranchsAtms;
    protected LayoutInflater inflater;
    private TextWatcher textWatcher;
    private TabFragmentControllerPhone tabFragment;
    /**
     * Created lazily in AddMarkerToMapAsynctask.onPreExecute, so it stays null until markers are
     * drawn the first time; click handlers use it to map a marker back to its item.
     */
    private Map<Marker, AtmBranchMV> markerDetailMap;
    private SuperRecyclerView listViewBranches;
    /**
     * The list's one divider, so that a rebuild removes the divider it added before.
     */
    private ListDividerDecoration listDivider;
    private SupportMapFragment mapFragment;

    /**
     * Last known device position, null until getDeviceLocation succeeds; applyFilter checks it
     * before sortByDeviceLocation reads it.
     */
    LatLng currentLatLng;
    private final boolean enableClustering = false;
    /**
     * Set by a marker click and reset inside showPopup. A list-item click leaves it false, so the
     * camera moves without a popup. After a marker click, goToOffsetCenter shows the popup and
     * clears the flag, so focusCameraOnBranch's own check finds it false and the popup is built
     * once.
     */
    private boolean showPopup = false;
    /**
     * Set from the result of the location lookup; while false, formatListView keeps the list
     * hidden in the map tab.
     */
    private boolean isLocationActive = false;
    /**
     * Records that the ATM request failed, so a later branch failure shows the error alert instead
     * of the ATM-only list.
     */
    private boolean isListAtmFailed = false;
    /**
     * Type filter flags chosen in the filter dialog and read by applyFilter; both start true, so
     * everything shows at first.
     */
    private boolean isBranchsToShow = true;
    private boolean isAtmsToShow = true;
    /**
     * Chooses between the map and list behaviour of the search field, the list adapter and the
     * divider.
     */
    private boolean isTabMapSelected = true;
    /**
     * Last position passed to onTabSelected; formatToolbarIcons uses it to restore the toolbar on
     * resume.
     */
    private int selectedTab = 0;
    private SuperRelativeLayout branchesFragmentListViewContainerRl;
    private ImageButton searchIb;
    private ImageButton clearTextIb;
    private AutoCompleteTextView branchSearcherACTV;
    private PopupWindow popupWindow;
    /**
     * Runs the popup placement that showPopup delays. onDestroyView drops a pending one.
     */
    private final Handler popupHandler = new Handler();
    private ImageView filterBranchsAtms;
    private final boolean hasLocationPermission = false;
    private PreLoginManagerFragment managerFragment;
    private SuperRelativeLayout rootView;
    /**
     * Scratch list for applyFilter, then replaced by the search matches when the search is
     * non-blank. onBranchListItemClick indexes into it first, because updateBranchesListView
     * builds the adapter on it.
     */
    private List<AtmBranchMV> updatedBranchList = new ArrayList<>();

    @InjectPresenter
    ListAtmsPresenter listAtmsBranchsPresenter;
    private static final Integer COMPONENT_TAG = BranchesFragment.class.hashCode();
    private static final String TAG = BranchesFragment.class.getSimpleName();


    /**
     * Default Constructor
     */
    public BranchesFragment() {
        // Both lists exist from construction, so the list callbacks can add to them before any
        // view is built.
        currentListToShow = new ArrayList<>();
        allListOfBranchsAtms = new ArrayList<>();
    }

    /**
     * Method to apply Filter on the list which need sorting
     *
     * @param branchSearchString
     */
    private void applyFilter(String branchSearchString) {
        // Rebuilds currentListToShow from scratch. ATMs only, branches only and both each come
        // from allListOfBranchsAtms; with both flags false no branch matches and the list ends up
        // empty.
        currentListToShow.clear();
        ManageListAtmsBranchs manageListAtmsBranchs = new ManageListAtmsBranchs();
        if (isAtmsToShow && !isBranchsToShow) {
            currentListToShow.addAll(manageListAtmsBranchs.filterListByAtms(allListOfBranchsAtms));
        } else if (!isAtmsToShow && isBranchsToShow) {
            currentListToShow.addAll(manageListAtmsBranchs.filterListByBranchs(allListOfBranchsAtms));
        } else if (isAtmsToShow && isBranchsToShow) {
            currentListToShow.addAll(allListOfBranchsAtms);
        }

        //Sorting the list by the device location when there is a search string, otherwise in natural order
        updatedBranchList.clear();
        // Location order applies only when a position is known and the search text is non-blank;
        // otherwise the natural order of AtmBranchMV is used.
        if (currentLatLng != null && StringUtils.isNotBlank(branchSearchString)) {
            updatedBranchList.addAll(sortByDeviceLocation(currentListToShow));
        } else {
            updatedBranchList.addAll(sortBranchList(currentListToShow));
        }
        // The sorted copy is moved back into currentListToShow, and updatedBranchList keeps the
        // same items for updateBranchesListView.
        currentListToShow.clear();
        currentListToShow.addAll(updatedBranchList);
    }

    /**
     * Returns the added marker, or null when any exception occurs while building it, including a
     * null map; the failure is only logged.
     */
    private Marker buildBranchMarker(AtmBranchMV branch, int icon) {
        String branchName = branch.getName();
        String address = branch.getStreetName();

        Marker newMarker = null;
        try {
            double lat = branch.getLatitude();
            double lon = branch.getLongitude();

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(lat, lon))
                    .title(branchName)
                    .snippet(address)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getContext(), icon)));
            newMarker = map.addMarker(markerOptions);
        } catch (Exception exception) {
            LogUtils.e(TAG, "Invalid Longitude/Latitude");
        }
        return newMarker;

    }

    /**
     * Resets only the buttons to the empty-field state, with the search icon shown and the clear
     * icon hidden; the field's text is left as it is.
     */
    private void clearSearch() {
        branchSearcherACTV.removeTextChangedListener(textWatcher);
        clearTextIb.setVisibility(View.GONE);
        searchIb.setVisibility(View.VISIBLE);
        branchSearcherACTV.addTextChangedListener(textWatcher);
    }

    /**
     * @return SupportMapFragment
     */
    private SupportMapFragment createMapFragment() {
        return SupportMapFragment.newInstance();
    }

    /**
     * Creates a new BranchesFragment object and returns it
     *
     * @return BranchesFragment
     */
    public static BranchesFragment newInstance() {
        return new BranchesFragment();
    }

    /**
     * Reuses a map fragment the child fragment manager already holds, such as after recreation, so
     * map_container never gets a second one.
     */
    private void createMapFragmentIfNeeded() {
        FragmentManager fm = getChildFragmentManager();
        mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = createMapFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.map_container, mapFragment);
            transaction.commit();
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Type 1001 gets the map_atm_pin image and every other type gets map_branch_pin. A
     * NullPointerException, such as from a null item, is logged and that item is skipped.
     */
    private void drawMarker(AtmBranchMV branch) {
        try {
            Marker branchMarker = null;
            if (1001 == branch.getType()) {
                branchMarker = buildBranchMarker(branch, R.drawable.map_atm_pin);
            } else {
                branchMarker = buildBranchMarker(branch, R.drawable.map_branch_pin);
            }
            // A failed build stores its item under a null key; getMarkerForBranch skips null keys.
            markerDetailMap.put(branchMarker, branch);
        } catch (NullPointerException npe) {
            LogUtils.e("", npe.getLocalizedMessage());
        }
    }

    /**
     * Looks up the item behind the clicked marker, finds its marker again by item equality and
     * moves the camera there; an unknown marker or item does nothing.
     */
    private void focusCameraOnBranch(Marker marker) {
        AtmBranchMV branch = markerDetailMap.get(marker);
        if (branch == null) {
            return;
        }

        Marker newMarker = getMarkerForBranch(branch);
        if (newMarker == null) {
            return;
        }

        moveCameraToPosition(newMarker);
        if (showPopup) {
            showPopup(marker);
        }
    }

    private void formatBranchSearcherACTV() {
        // Every edit reruns the filter and search through updateBranchesListView, so the list
        // always matches the current text and type filter.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editBranch) {
                // In the map tab the list acts as a results overlay: it shows while text is
                // entered and hides again when the field becomes empty.
                if (isTabMapSelected) {
                    listViewBranches.setVisibility(View.VISIBLE);
                }

                // check whether the field is empty
                if (editBranch.toString().isEmpty()) {
                    clearTextIb.setVisibility(View.GONE);
                    searchIb.setVisibility(View.VISIBLE);
                    clearSearch();
                    if (isTabMapSelected) {
                        listViewBranches.setVisibility(View.GONE);
                    }

                } else {
                    clearTextIb.setVisibility(View.VISIBLE);
                    searchIb.setVisibility(View.GONE);
                }
                updateBranchesListView();
            }
        };
        branchSearcherACTV.addTextChangedListener(textWatcher);
    }

    /**
     * Method to format List View
     */
    private void formatListView() {
        // The adapter reads currentListToShow directly, and isTabMapSelected sets its mode. In the
        // map tab without a known location, the list starts hidden.
        BranchesListViewAdapter branchesListViewAdapter = new BranchesListViewAdapter(currentListToShow, isTabMapSelected, this);
        listViewBranches.setAdapter(branchesListViewAdapter);
        if (isTabMapSelected && !isLocationActive) {
            listViewBranches.setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar offers the other view: tab 0 (map) shows the list action and tab 1 shows the map
     * action; other values leave the menu empty.
     */
    private void formatSearchBarPrivate(int selectedTab) {
        List<Integer> menuIds = new ArrayList<>();
        if (selectedTab == 0) {
            menuIds.add(R.id.action_branch_list);
        } else if (selectedTab == 1) {
            menuIds.add(R.id.action_branch_map);
        }
        getApplicationPage().getToolbarPageConfigs().setListMenuIds(menuIds);
        updateToolbarMenuForExistingFragment();
    }

    private void formatTabController() {
        List<TabFragmentControllerPhone.TabFragmentItem> tabViewItemList = new ArrayList<>();
        tabViewItemList.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.branches_map));
        tabViewItemList.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.branches_branches));

        // Starts with index 0, the map tab, selected. It is committed to the activity's fragment
        // manager in branches_tab_fragment_fl, not to this fragment's child manager.
        tabFragment = TabFragmentControllerPhone.newInstance(tabViewItemList, this, false, 0);
        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.branches_tab_fragment_fl, tabFragment)
                .commit();
    }

    //gets current device location
    private void getDeviceLocation() {
        try {
            // The last known location may be null when the device has no recent fix; that case is
            // handled in the callback.
            Task<Location> locationResult = LocationServices.getFusedLocationProviderClient(requireActivity()).getLastLocation();
            locationResult.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> task) {
                    if (task.isSuccessful()) {
                        Location mLastKnownLocation = task.getResult();
                        // The map tab is selected on every successful lookup, whether or not a
                        // location came back.
                        onTabSelected(MAP_TAG);
                        if (mLastKnownLocation != null) {
                            isLocationActive = true;
                            currentLatLng = new LatLng(mLastKnownLocation.getLatitude(),
                                    mLastKnownLocation.getLongitude());

                            // Zoom level 15 centres the camera on the device; the same level is
                            // used for items in zoomToOffsetCenter.
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(currentLatLng, 15);

                            map.moveCamera(center);
                        } else {
                            // Without a location the my-location layer is turned off and the list
                            // stays hidden in the map tab.
                            isLocationActive = false;
                            map.setMyLocationEnabled(false);
                        }
                    }
                }
            });
        } catch (SecurityException e) {
            // A SecurityException here means location permission is not granted; it is only
            // logged.
            LogUtils.e("Exception: %s", e.getMessage());
        }
    }

    private void getDirections(AtmBranchMV branch) {
        String street = branch.getStreetName();
        street = WebUtils.encodeMapQueryPart(street);
        String city = branch.getCity();
        city = WebUtils.encodeMapQueryPart(city);
        String postal = branch.getPostalCode();
        postal = WebUtils.encodeMapQueryPart(postal);
        // Each part is encoded on its own and joined with commas. For example, street "1 Main St",
        // city "Ottawa" and postal "K1A 0A1" become one geo query, and the 0,0 coordinates defer
        // to that query.
        String location = String.format("%s, %s, %s", street, city, postal);
        Intent geoIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("geo:0,0?q=%s", location)));
        // A chooser lets the user pick the maps app that handles the geo URI.
        Intent chooser = Intent.createChooser(geoIntent, "Get directions");
        startActivity(chooser);
    }

    /**
     * Linear scan over all markers that returns the first whose item equals the given one; a null
     * item, a null or empty map, or no match gives null.
     */
    private Marker getMarkerForBranch(AtmBranchMV branch) {
        if (branch != null) {
            if (markerDetailMap != null) {
                if (!markerDetailMap.keySet().isEmpty()) {
                    for (Marker marker : markerDetailMap.keySet()) {
                        if (marker != null && markerDetailMap.get(marker) != null) {
                            if (Objects.equals(markerDetailMap.get(marker), branch)) {
                                return marker;
                            }
                        }
                    }

                }
            }
        }
        return null;
    }

    /**
     * Updates the toolbar icons first, then switches the tab; both paths take a tab position such
     * as MAP_TAG or BRANCHES_LIST_TAG.
     */
    private void getViewModesListener(int menuItem) {
        setupToolBarIconVisibility(menuItem);
        onTabSelected(menuItem);

    }

    private void goToOffsetCenter(Marker marker, int offsetX, int offsetY) {
        if (marker == null) {
            return;
        }

        // Works in screen pixels. The camera target is the marker's screen point moved left by
        // offsetX and down by offsetY, converted back to coordinates.
        Point markerPos = map.getProjection().toScreenLocation(marker.getPosition());
        Point newPoint = new Point(offsetX, offsetY);
        // With moveCameraToPosition's values (offsetX 0, offsetY the pixels of -50dp, say -100),
        // the target sits 100px above the marker, so the marker ends up 100px below the screen
        // centre.
        Point newMarkerPos = new Point(markerPos.x - newPoint.x, markerPos.y + newPoint.y);
        LatLng newGoal = map.getProjection().fromScreenLocation(newMarkerPos);

        map.animateCamera(CameraUpdateFactory.newLatLng(newGoal), new GoogleMap.CancelableCallback() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        });

        // Only a marker click has set the flag, so list-item taps move the camera without a popup.
        if (showPopup) {
            showPopup(marker);
        }
    }

    /**
     * Method to build clusters on map for GoogleMap
     *
     * @param googleMap
     */
    private void setClusteringAndInfoWindows(final GoogleMap googleMap) {
        LogUtils.d(TAG, "LocationsFragment setClusteringAndInfoWindows");
        // Clustering is built but switched off with enabled(false), so markers are never grouped
        // and the cluster branch below does not run while this holds.
        ClusteringSettings clusteringSettings = new ClusteringSettings()
                .enabled(false)
                .clusterOptionsProvider(new MapClusterOptionsProvider(getResources()))
                .addMarkersDynamically(true);
        googleMap.setClustering(clusteringSettings);

        googleMap.setOnInfoWindowClickListener(marker -> {
            LogUtils.d(TAG, "LocationsFragment onInfoWindowClick  clicked");
            // For a cluster, the camera is fitted to the bounds of all its markers, with
            // branches_cluster_padding as padding.
            if (marker.isCluster()) {
                final List<Marker> clusterMarkers = marker.getMarkers();
                final LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                for (Marker clusterMarker : clusterMarkers) {
                    boundsBuilder.include(clusterMarker.getPosition());
                }
                final LatLngBounds bounds = boundsBuilder.build();
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
                        getResources().getDimensionPixelSize(R.dimen.branches_cluster_padding)));
            }
        });

        // Returning true marks the click as handled, so the map's default info window and camera
        // move do not run; the fragment moves the camera and shows its own popup instead.
        googleMap.setOnMarkerClickListener(marker -> {
            showPopup = true;
            focusCameraOnBranch(marker);
            return true;
        });
    }

    /**
     * Method to setUp the Googlempa
     */
    private void setUpMap() {
        // Listeners and UI settings come first; the built-in my-location button is off, and the
        // camera is moved by getDeviceLocation instead.
        setClusteringAndInfoWindows(map);
        map.getUiSettings().setMapToolbarEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(false);

        // With location permission, the device position is read only after the map has finished
        // loading, since getDeviceLocation moves the camera.
        if (ValidatePermissions.permissionsAreAllowed(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            map.setMyLocationEnabled(true);
            map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    getDeviceLocation();
                }
            });
        } else {
            isLocationActive = false;
            map.setMyLocationEnabled(false);
            // Without permission the location layer is off and both location permissions are
            // requested.
            PermissionsUtils.requestMultiplePermissionsIfNeeded(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PermissionsUtils.PERMISSION_REQUEST_CODE);
        }
        // Draws the markers of lists that arrived before the map.
        buildMarkersOnMap();
    }

    /**
     * Requests the map asynchronously if it is not set up yet
     *
     */
    private void setUpMapIfNeeded() {
        // Called on every resume. onCreateView drops the map of an earlier view, so setup runs once
        // per view. A null map leaves the field null, and the next resume asks again.
        if (map == null) {
            // The callback runs later, so setUpMap may run after the list callbacks; that is why
            // setUpMap redraws markers. A null map is ignored.
            mapFragment.getExtendedMapAsync(googleMap -> {
                if (googleMap != null) {
                    map = googleMap;
                    setUpMap();
                }
            });
        }
    }

    /**
     * Method to update the toolbar icons
     *
     * @param selectedTab
     */
    private void setupToolBarIconVisibility(int selectedTab) {
        // The toolbar is handled two ways: an activity with navigation gets menu ids, and other
        // base activities toggle the toolbar_map_ll and toolbar_list_ll layouts.
        Activity currentActivity = requireActivity();

        if (currentActivity != null) {
            if (requireActivity() instanceof PrivateActivityWithNavigation) {
                formatSearchBarPrivate(selectedTab);
            } else if (requireActivity() instanceof NewBaseActivity) {
                if (selectedTab == 0) {
                    currentActivity.findViewById(R.id.toolbar_map_ll).setVisibility(View.GONE);
                    currentActivity.findViewById(R.id.toolbar_list_ll).setVisibility(View.VISIBLE);
                } else if (selectedTab == 1) {
                    currentActivity.findViewById(R.id.toolbar_map_ll).setVisibility(View.VISIBLE);
                    currentActivity.findViewById(R.id.toolbar_list_ll).setVisibility(View.GONE);
                }
            }
        }
    }

    private void setupToolbarViewsModes() {
        if (requireActivity() != null) {
            if (!(requireActivity() instanceof PrivateActivityWithNavigation)) {
                // Only activities without the navigation menu have these toolbar layouts to click,
                // and they switch to the list and map tabs.
                requireActivity().findViewById(R.id.toolbar_list_ll).setOnClickListener(v -> getViewModesListener(BRANCHES_LIST_TAG));
                requireActivity().findViewById(R.id.toolbar_map_ll).setOnClickListener(v -> getViewModesListener(MAP_TAG));
            }
        }
    }

    private void showPopup(Marker marker) {
        // The popup is built from scratch on each call and returns early, with nothing shown, when
        // the marker is not in markerDetailMap.
        View infoView = inflater.inflate(R.layout.adapter_new_branches_marker_popup, null);
        AtmBranchMV branch = markerDetailMap.get(marker);

        if (branch == null) {
            return;
        }

        TextView textView = infoView.findViewById(R.id.branch_marker_popup_name_tv);

        // Name, street and city are treated as HTML, so markup in the data is rendered and
        // entities are decoded.
        textView.setText(Html.fromHtml(branch.getName()));

        String branchAddress = String.format("%s\n%s",
                Html.fromHtml(branch.getStreetName()),
                Html.fromHtml(branch.getCity()));
        textView = infoView.findViewById(R.id.branch_marker_popup_address_tv);
        textView.setText(branchAddress);

        // The email, call and directions shortcuts show only when their field is non-blank, and
        // each click runs sendEmail, makeCall or getDirections for this item.
        if (StringUtils.isNotBlank(branch.getEmail())) {
            View email = infoView.findViewById(R.id.branch_email_shortcut_ll);
            email.setVisibility(View.VISIBLE);
            email.setOnClickListener(view -> sendEmail(branch));
        }
        if (StringUtils.isNotBlank(branch.getPhoneNumber())) {
            View phone = infoView.findViewById(R.id.branch_call_shortcut_ll);
            phone.setVisibility(View.VISIBLE);
            phone.setOnClickListener(view -> makeCall(branch));
        }
        if (StringUtils.isNotBlank(branch.getStreetName())) {
            View directions = infoView.findViewById(R.id.branch_directions_shortcut_ll);
            directions.setVisibility(View.VISIBLE);
            directions.setOnClickListener(view -> getDirections(branch));
        }

        textView = infoView.findViewById(R.id.branch_marker_popup_working_period_tv);
        // Hours text: closed items say so; type 1002 with a short schedule shows "open now", type
        // 1001 with a full schedule shows its hours; any other case hides the line.
        if (branch.isClosed()) {
            textView.setText(getString(R.string.branches_closed));
        } else {
            if (branch.getType() == 1002 && branch.getScheduleShort() != null) {
                textView.setText(getString(R.string.branches_open_now, branch.getScheduleShort()));
            } else if (branch.getType() == 1001 && branch.getScheduleComplete() != null) {
                textView.setText(getString(R.string.branches_open, branch.getScheduleComplete()));
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        popupWindow = new PopupWindow(getContext());
        Drawable popupWindowDrawable = getResources().getDrawable(R.drawable.shape_popup_branch_marker_background);
        Drawable transparentDrawable =  getResources().getDrawable(R.color.transparent);
        popupWindow.setBackgroundDrawable(transparentDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(infoView);
        // The size comes from the background shape's own intrinsic size, while the window's
        // background is the transparent colour.
        popupWindow.setHeight(popupWindowDrawable.getIntrinsicHeight());
        popupWindow.setWidth(popupWindowDrawable.getIntrinsicWidth());

        // The position is read from the map projection when the runnable runs 1500 ms later, so it
        // reflects the camera after the move has begun. onDestroyView removes a pending run.
        popupHandler.postDelayed(() -> {
            Point markerPos = map.getProjection().toScreenLocation(marker.getPosition());

            // Centres the popup over the marker and lifts it 50dp. For example, marker x 540 with
            // a popup width of 300px gives offsetX 390.
            int offsetX = markerPos.x - Math.round(getResources().getDimension(R.dimen.branchMarkerPopupWidth) / 2.0F);
            int offsetY = markerPos.y - UnitConverterClass.convertDpToPx(50.0F, getContext());

            popupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, offsetX, offsetY);
        }, 1500);

        // Clears the marker-click flag so the next camera move does not show a popup again.
        showPopup = false;
    }

    /**
     * Sorts the list in its natural order
     *
     * @param listToSort
     * @return listToSorted
     */
    private List<AtmBranchMV> sortBranchList(List<AtmBranchMV> listToSort) {

        // Sorts in place by AtmBranchMV's own ordering and returns the same list; null is returned
        // unchanged.
        if (listToSort != null) {
            Collections.sort(listToSort);
        }
        return listToSort;

    }

    /**
     * Method to sort the List of Atnd branches by the device location
     *
     * @param listToSort
     * @return listToSort
     */
    private List<AtmBranchMV> sortByDeviceLocation(List<AtmBranchMV> listToSort) {
        // Stable split: items whose coordinate strings share the first three characters with the
        // device's come first, and the rest keep their order after them.
        List<AtmBranchMV> listSecond = new ArrayList<>();
        List<AtmBranchMV> sortedLocationList = new ArrayList<>();

        String lat = Double.toString(currentLatLng.latitude);
        String lng = Double.toString(currentLatLng.longitude);
        // Double.toString always yields at least three characters, so substring(0, 3) does not
        // throw. For example, 45.5017 gives "45." and -73.5673 gives "-73". An item at 45.4215,
        // -75.6972 matches the latitude but not the longitude, so it goes to the second group.
        String latSearch = lat.substring(0, 3);
        String lngSearch = lng.substring(0, 3);
        for (AtmBranchMV n : listToSort) {
            String branchLat = String.valueOf(n.getLatitude());
            String branchLng = String.valueOf(n.getLongitude());
            if (StringUtils.startsWithIgnoreCase(branchLat, latSearch)
                    && StringUtils.startsWithIgnoreCase(branchLng, lngSearch)) {
                sortedLocationList.add(n);
            } else {
                listSecond.add(n);
            }
        }
        sortedLocationList.addAll(listSecond);

        return sortedLocationList;
    }

    /**
     * Method to update the Branches List View based on the textEntered by user
     */
    private void updateBranchesListView() {
        // A missing field or missing text counts as an empty search.
        String branchSearchString = (branchSearcherACTV != null && branchSearcherACTV.getText() != null) ? branchSearcherACTV.getText().toString() : "";
        applyFilter(branchSearchString);
        // Only a non-blank search narrows the list. A blank search, or a filter result that is
        // empty, leaves updatedBranchList as applyFilter produced it.
        if (StringUtils.isNotBlank(branchSearchString)) {
            if (CollectionUtils.isNotEmpty(currentListToShow)) {
                // A new list replaces the field here, so the filter result is left out of the
                // search result.
                updatedBranchList = new ArrayList<>();
                for (AtmBranchMV atmBranchMV : currentListToShow) {
                    // An item matches when its name, postal code, city, province or street
                    // contains the text anywhere, ignoring case.
                    if (searchBranch(atmBranchMV.getName(), branchSearchString)
                            || searchBranch(atmBranchMV.getPostalCode(), branchSearchString)
                            || searchBranch(atmBranchMV.getCity(), branchSearchString)
                            || searchBranch(atmBranchMV.getProvince(), branchSearchString)
                            || searchBranch(atmBranchMV.getStreetName(), branchSearchString)) {
                        updatedBranchList.add(atmBranchMV);
                    }
                }
                updatedBranchList = sortBranchList(updatedBranchList);
            }
        }
        currentListToShow.clear();
        currentListToShow.addAll(updatedBranchList);
        // The adapter is built on updatedBranchList, which is why onBranchListItemClick indexes
        // that list first.
        listViewBranches.setAdapter(new BranchesListViewAdapter(updatedBranchList, isTabMapSelected, this));
        // The divider is removed first so it is never added twice; the list tab gets it back, and
        // the map tab's overlay list has none.
        listViewBranches.removeItemDecoration(listDivider);
        if (!isTabMapSelected) {
            listViewBranches.addItemDecoration(listDivider);

        }
    }

    /**
     * Does nothing without a marker or a map. A cluster zooms in one step; a single marker zooms
     * to level 15 and then moves to the offset centre.
     */
    private void zoomToOffsetCenter(Marker marker, int offsetX, int offsetY) {
        int zoom = 15;
        if (marker != null && map != null) {
            if (marker.isCluster()) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomIn();
                map.moveCamera(cameraUpdate);
            } else {
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
                map.moveCamera(cameraUpdate);
                goToOffsetCenter(marker, offsetX, offsetY);
            }

        }
    }

    private void moveCameraToPosition(Marker marker) {
        // A negative dp value, so goToOffsetCenter places the camera target above the marker.
        int offset = UnitConverterClass.convertDpToPx(-50.0F, MobileApplicationClass.getInstance().getContext());
        zoomToOffsetCenter(marker, 0, offset);
    }

    /**
     * Method to match the searched String
     *
     * @param nameBranch
     * @param branchSearchString
     * @return true or false
     */
    private boolean searchBranch(String nameBranch, String branchSearchString) {
        // True when the field contains the search text anywhere, ignoring case; a null field gives
        // false.
        return StringUtils.startsWithIgnoreCase(nameBranch, branchSearchString) || StringUtils.containsIgnoreCase(nameBranch, branchSearchString);
    }

    private void sendEmail(AtmBranchMV branch) {
        if (StringUtils.isNotBlank(branch.getEmail())) {
            Intent intentEmail = new Intent(Intent.ACTION_SEND);
            // The email address goes in EXTRA_EMAIL as an array, and a chooser lets the user pick
            // the mail app.
            intentEmail.setType("plain/text");
            String[] to = {branch.getEmail()};
            intentEmail.putExtra(Intent.EXTRA_EMAIL, to);
            startActivity(Intent.createChooser(intentEmail, "Send mail..."));
        }
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE. With the permission the call starts; without
     * it the permission is requested and no call is placed.
     */
    @SuppressLint("MissingPermission")
    private void makeCall(AtmBranchMV branch) {
        String phoneNumber = branch.getPhoneNumber();
        if (phoneNumber != null) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + branch.getPhoneNumber()));
            if (ValidatePermissions.permissionsAreAllowed(new String[]{Manifest.permission.CALL_PHONE})) {
                getContext().startActivity(callIntent);
            } else
                PermissionsUtils.requestMultiplePermissionsIfNeeded(this, new String[]{Manifest.permission.CALL_PHONE}, PermissionsUtils.PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Draws the markers of the current list when Google Play services are available
     */
    public void buildMarkersOnMap() {
        // Markers are drawn only when Google Play services report SUCCESS; any other result leaves
        // the map as it was.
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int resultCode = googleApi.isGooglePlayServicesAvailable(requireActivity().getApplicationContext());
        if (resultCode == ConnectionResult.SUCCESS) {
            // Each call runs a new task that copies currentListToShow when it is created, so later
            // list changes do not affect markers already queued.
            AddMarkerToMapAsynctask addMarkerToMapAsynctask = new AddMarkerToMapAsynctask();
            addMarkerToMapAsynctask.execute();
        }

    }

    @Override
    public void formatToolbarIcons() {

        // Runs on every resume: restores the selected tab's toolbar state, wires the view-mode
        // buttons, and hides settings outside the navigation activity.
        if (requireActivity() != null) {
            setupToolBarIconVisibility(selectedTab);
            setupToolbarViewsModes();
            if (!(requireActivity() instanceof PrivateActivityWithNavigation)) {
                hideSettings();
            }
        }
    }

    @Override
    public void handleBranchList() {
        // Position 1 is BRANCHES_LIST_TAG and position 0 in handleBranchMap is MAP_TAG.
        getViewModesListener(1);
    }

    @Override
    public void handleBranchMap() {
        getViewModesListener(0);
    }

    @Override
    public void hideLoading() {
        // Either loading view may be absent: the parent manager fragment is null when there is
        // none, and the container is null before onCreateView.
        if (managerFragment != null) {
            managerFragment.hideLoadingView();
        }
        if (branchesFragmentListViewContainerRl != null) {
            branchesFragmentListViewContainerRl.hideLoadingView();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onBranchListItemClick(int position) {
        // The position refers to the list the adapter was built on, so updatedBranchList is used
        // when it has items, otherwise currentListToShow.
        List<AtmBranchMV> listToHandle = CollectionUtils.isNotEmpty(updatedBranchList) ? updatedBranchList : currentListToShow;
        AtmBranchMV branch = listToHandle.get(position);

        if (branch == null) {
            return;
        }

        // In the map tab a tap closes the results overlay and keyboard and moves the camera to the
        // item's marker; without a marker, zoomToOffsetCenter does nothing.
        if (isTabMapSelected) {
            listViewBranches.setVisibility(View.GONE);
            hideKeyboard();
            Marker branchMarker = getMarkerForBranch(branch);
            moveCameraToPosition(branchMarker);
        } else {
            Intent branchDetails = new Intent(getContext(), BranchesDetailsActivity.class);
            String branchType;
            // Type 1001 gets the filter_account_search_atm label, and any other type the literal
            // "Branch".
            if (branch.getType() == 1001) {
                branchType = getResources().getString(R.string.filter_account_search_atm);
            } else {
                branchType = "Branch";
            }
            // The details screen reads these keys, so renaming one here requires the same change
            // there.
            branchDetails.putExtra("branchType", branch.getType());
            branchDetails.putExtra("branchTypeDescription", branchType);
            branchDetails.putExtra("branchTitle", branch.getName());
            branchDetails.putExtra("branchAddress", branch.getStreetName());
            branchDetails.putExtra("branchZipCode", branch.getPostalCode());
            branchDetails.putExtra("branchCity", branch.getCity());
            branchDetails.putExtra("branchHours", branch.getScheduleComplete());
            branchDetails.putExtra("branchPhone", branch.getPhoneNumber());
            branchDetails.putExtra("branchEmail", branch.getEmail());
            startActivity(branchDetails);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects the parent to be a PreLoginManagerFragment or absent, in which case the
        // field is null and the loading calls skip it.
        managerFragment = (PreLoginManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_new_branches, container, false);
        // The map of an earlier view is dropped; onResume asks for this view's map.
        map = null;
        rootView.hideLoadingView();
        branchSearcherACTV = (AutoCompleteTextView) rootView.findViewById(R.id.branch_searcher_actv);
        searchIb = (ImageButton) rootView.findViewById(R.id.search_ib);
        clearTextIb = (ImageButton) rootView.findViewById(R.id.clear_text_ib);
        // The watcher is attached before listViewBranches is assigned; it only reads the list view
        // when the text changes later.
        formatBranchSearcherACTV();
        listViewBranches = (SuperRecyclerView) rootView.findViewById(R.id.listview_branches);
        // Clearing the text fires the watcher, which resets the buttons, hides the overlay and
        // rebuilds the list.
        clearTextIb.setOnClickListener(v -> {
            branchSearcherACTV.setText("");
        });
        branchesFragmentListViewContainerRl = (SuperRelativeLayout) rootView.findViewById(R.id.branches_fragment_listview_container_srl);
        this.inflater = inflater;
        listViewBranches.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Kept in a field so updateBranchesListView can remove this same divider before adding it
        // again.
        listDivider = new ListDividerDecoration(requireActivity());
        listViewBranches.addItemDecoration(listDivider);
        formatTabController();
        // The navigation activity keeps its own toolbar; other base activities get a back-arrow
        // toolbar.
        if ((requireActivity() != null && (requireActivity() instanceof PrivateActivityWithNavigation))) {

        } else if (requireActivity() != null && (requireActivity() instanceof NewBaseActivity)) {
            ((NewBaseActivity) requireActivity()).startToolbar(NewBaseActivity.ToolbarIcon.backBlack);
        }
        if (requireActivity() != null) {
            Window window = requireActivity().getWindow();

            // On API 23 and later the status bar is tinted and given dark icons; fullscreen is
            // cleared on every version.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(requireActivity().getColor(R.color.appBackgroundColor));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The request runs only while the list is empty, so a recreated view reuses the lists the
        // fragment already holds.
        if (listAtmsBranchsPresenter != null) {
            if (org.springframework.util.CollectionUtils.isEmpty(currentListToShow)) {
                listAtmsBranchsPresenter.getListAtms(new ListAtmsRequest());
            }
        }
        filterBranchsAtms = (ImageView) rootView.findViewById(R.id.filter_branches_button);
        filterBranchsAtms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until onFilterClose re-enables it, so a second tap cannot open a second
                // dialog.
                filterBranchsAtms.setEnabled(false);
                CeleroMapFilterDialog.newInstance(isBranchsToShow, isAtmsToShow, BranchesFragment.this).show(getFragmentManager(), "DIALOGTAG");
            }
        });
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending popup placement is removed before the popup is dismissed, so no popup is shown
        // against a destroyed view.
        popupHandler.removeCallbacksAndMessages(null);
        dismissPopup();
    }

    @Override
    public void onFilterClose(boolean isBranchsToSet, boolean isAtmsToSet) {
        // Runs when the filter dialog closes, re-enabling its button and resetting the search
        // buttons.
        filterBranchsAtms.setEnabled(true);
        clearSearch();
        Log.d("BRANCHS&ATM", " IS BRANCHES TO SHOW : " + isBranchsToSet + " AND IS ATMS TO SHOW : " + isAtmsToSet);
        isAtmsToShow = isAtmsToSet;
        isBranchsToShow = isBranchsToSet;
        // Recomputes the list with the new flags, redraws markers from it, then rebuilds the
        // adapter on currentListToShow.
        updateBranchesListView();
        buildMarkersOnMap();
        formatListView();
    }

    @Override
    public void onListAtmsFailed(String message, ErrorObj errorObj) {
        // An ATM failure still asks for branches, so the screen can show branches alone; the flag
        // tells the branch callbacks that both failed.
        listAtmsBranchsPresenter.getListBranchs();
        isListAtmFailed = true;
    }

    @Override
    public void onListAtmsSuccess(ResponseListAtms responseListAtms) {
        // Replaces the list with the ATMs, then adds them to the full list before the branch
        // request starts.
        currentListToShow = new ManageListAtmsBranchs().manageResponseAtms(responseListAtms);
        allListOfBranchsAtms.addAll(currentListToShow);
        listAtmsBranchsPresenter.getListBranchs();
    }

    @Override
    public void onListBranchsFailed(String message, ErrorObj errorObj) {
        // If the ATMs arrived, they are shown alone, sorted and drawn. If both requests failed, an
        // error alert offers Retry or Back.
        if (!isListAtmFailed) {
            buildMarkersOnMap();
            currentListToShow = sortBranchList(currentListToShow);
            formatListView();
        } else {
            AlertButtonListener clickOkListener = new AlertButtonListener() {
                @Override
                public void buttonClicked() {

                    // Back goes to the dashboard inside the private activity; elsewhere it acts as
                    // the system back.
                    if (requireActivity().getLocalClassName().equals(PrivateActivity.class.getCanonicalName())) {
                        MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity)requireActivity(), "dashboardPage", null, false);
                    } else {
                        requireActivity().onBackPressed();
                    }

                }
            };
            String title = null;
            showAlertWithTwoButtons(
                    title,
                    message,
                    new EbkAlertButton(getResources().getString(R.string.error_retry), new AlertButtonListener() {
                        @Override
                        public void buttonClicked() {
                            // Retry restarts from the ATM request, so the ATM-then-branch order is
                            // kept.
                            listAtmsBranchsPresenter.getListAtms(new ListAtmsRequest());
                        }
                    }),
                    new EbkAlertButton(getResources().getString(R.string.general_back), clickOkListener),
                    AlertDialogFragment.AlertType.ERROR.getValue(),
                    true);
        }
    }

    @Override
    public void onListBranchsSuccess(ResponseListBranchs branchs) {
        ManageListAtmsBranchs manageListAtmsBranchs = new ManageListAtmsBranchs();
        List<AtmBranchMV> branchList = manageListAtmsBranchs.manageResponseBranchs(branchs);
        // Appends the branches to the ATMs already in currentListToShow, so both types are shown
        // before sorting.
        currentListToShow.addAll(branchList);
        // only the branches are new here, the ATMs were already added
        allListOfBranchsAtms.addAll(branchList);
        // Markers are drawn from the list before the sort, and the sorted list then feeds the
        // adapter.
        buildMarkersOnMap();
        currentListToShow = sortBranchList(currentListToShow);
        formatListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is requested on every resume but set up only once per view, because the map
        // field stays set until onCreateView resets it.
        setUpMapIfNeeded();
        formatToolbarIcons();
        setActionBarTitle(this.getTitleCurrentPage());
    }

    @Override
    public void onTabSelected(int position) {
        // Both tabs reset the search buttons and rebuild the list first, then swap the visible
        // container and mark the matching tab; any other position only updates the toolbar.
        if (position == MAP_TAG) {
            isTabMapSelected = true;
            clearSearch();
            updateBranchesListView();

            listViewBranches.setVisibility(View.GONE);
            // Tab view index 0 is the map tab and 1 the list tab, the order formatTabController
            // adds them.
            tabFragment.selectView(tabFragment.getViews().get(0));
            rootView.findViewById(R.id.map_container).setVisibility(View.VISIBLE);
            branchesFragmentListViewContainerRl.setVisibility(View.GONE);

        } else if (position == BRANCHES_LIST_TAG) {
            isTabMapSelected = false;
            clearSearch();
            updateBranchesListView();

            listViewBranches.setVisibility(View.VISIBLE);
            tabFragment.selectView(tabFragment.getViews().get(1));
            rootView.findViewById(R.id.map_container).setVisibility(View.GONE);
            branchesFragmentListViewContainerRl.setVisibility(View.VISIBLE);
        }
        selectedTab = position;
        setupToolBarIconVisibility(position);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates the map fragment before onResume, where setUpMapIfNeeded asks it for the map.
        createMapFragmentIfNeeded();
    }

    @Override
    public void showLoading() {
        if (managerFragment != null) {
            managerFragment.showLoadingView();
        }
    }

    /**
     * Copies currentListToShow on the calling thread, then feeds its items one at a time to the
     * main thread for drawing. onPreExecute clears the map before any item is drawn.
     */
    public class AddMarkerToMapAsynctask extends AsyncTask<Void, AtmBranchMV, Boolean> {

        private final int numLocations;
        private List<AtmBranchMV> listMark = new ArrayList<>();

        public AddMarkerToMapAsynctask() {
            listMark = new ArrayList<>();
            // The copy keeps the count and items fixed, so later changes to currentListToShow do
            // not affect this run.
            listMark.addAll(currentListToShow);
            numLocations = listMark.size();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            for (int i = 0; i < numLocations; i++) {
                // Each item goes through publishProgress because markers must be added on the main
                // thread, where onProgressUpdate runs.
                publishProgress(listMark.get(i));
            }
            return true;
        }


        @Override
        protected void onPostExecute(Boolean textResult) {
        }

        @Override
        protected void onPreExecute() {
            if (map != null) {
                // Clears all markers on the map, but not the entries already in markerDetailMap.
                map.clear();
            }
            if (markerDetailMap == null)
                markerDetailMap = new HashMap<>();
        }

        @Override
        protected void onProgressUpdate(AtmBranchMV... items) {
            // publishProgress sends one item each time, so only the first element is read.
            drawMarker(items[0]);
        }
    }
}
