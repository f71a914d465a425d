/*
 * Shows bank locations on a map tab and a list tab, with text search and a type filter. The
 * presenter loads ATMs first and branches second. Each callback appends to allListOfBranchsAtms,
 * while currentListToShow holds the filtered subset that the map markers and list adapter are
 * built from. Marker taps and list taps both go through getMarkerForBranch and zoomToOffsetCenter
 * to move the camera, and a marker tap also opens a popup with call, email and directions buttons.
 * The map is reset in onCreateView and set up in setUpMap, and markers are redrawn whenever the
 * data, the filter or the map changes, so data and map may arrive in either order.
 */
package ca.com.melvono.celero.pvt.branches;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.selectiontabs.OnButtonClickListener;
import android.obledor.com.uicomponents.selectiontabs.SelectionTabsButtonBinder;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.SupportMapFragment;
import com.google.android.gms.tasks.Task;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.branches.BranchesListViewAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.components.bottomMenu.objects.CeleroTabsIconButtonObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.controller.TabFragmentControllerPhone;
import ca.com.melvono.celero.interfaces.BranchClickInterface;
import ca.com.melvono.celero.interfaces.BranchesFilterInterface;
import ca.com.melvono.celero.newbase.interfaces.tabFragment.OnTabSelectedListener;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.branches.object.AtmBranchMV;
import ca.com.melvono.celero.utils.MapClusterOptionsProvider;
import ca.com.melvono.celero.utils.PermissionsUtils;
import ca.com.melvono.celero.utils.UnitConverterClass;
import ca.com.melvono.celero.utils.WebUtils;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.LogUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moxy.presenter.InjectPresenter;

public class BranchesFragment extends BranchesBaseFragment
        implements ListAtmsBranchsView, OnTabSelectedListener, BranchClickInterface, BranchesFilterInterface {

    private static final String TAG = BranchesFragment.class.getSimpleName();

    /**
     * Tab positions; they match the order of the titles and images given to
     * TabFragmentControllerPhone in formatTabController, index 0 for the map and 1 for the list.
     */
    private static final int MAP_TAG = 0;
    private static final int BRANCHES_LIST_TAG = 1;

    /**
     * Every location loaded so far, ATMs then branches, never narrowed by the filter; an empty
     * search and onFilterClose rebuild from it.
     */
    protected List<AtmBranchMV> allListOfBranchsAtms = new ArrayList<>();
    /**
     * The filtered subset that markers and the list adapter are built from; it stays null until
     * onActivityCreated starts the first load, which keeps a recreated view from loading again.
     */
    protected List<AtmBranchMV> currentListToShow;
    /**
     * Lives in the activity's toolbar, not in this fragment's layout; see formatSearchEdittext.
     */
    protected AutoCompleteTextView editTextSearch;
    /**
     * Maps each drawn marker back to its location so popups and list clicks can find one from the
     * other; AddMarkerToMapAsynctask creates it on first use.
     */
    protected Map<Marker, AtmBranchMV> markerDetailMap;

    private SuperRelativeLayout branchesFragmentListViewContainerRl;
    private SuperRecyclerView listViewBranches;
    // The list's one divider, so that a rebuild removes the divider it added before.
    private SimpleDividerItemDecoration listDivider;
    private SuperRelativeLayout rootView;
    private TextWatcher textWatcher;
    private TabFragmentControllerPhone tabFragment;
    /**
     * The list last given to the adapter by updateBranchesListView, or the ordered list built by
     * onFilterClose.
     */
    private List<AtmBranchMV> updatedBranchList;
    // Runs the popup placement that showPopup delays; onDestroyView drops a pending one.
    private final Handler popupHandler = new Handler();

    /**
     * Null until getDeviceLocation gets a device location; while set, unsearched lists are ordered
     * by sortByDeviceLocation instead of the natural order.
     */
    LatLng currentLatLng;

    /**
     * Set by a marker tap and cleared by showPopup(Marker), so one tap opens at most one popup
     * even though both goToOffsetCenter and focusCameraOnBranch check it.
     */
    private boolean showPopup = false;
    /**
     * True only after a device location is found; while it is false, formatListView keeps the list
     * hidden over the map.
     */
    private boolean isLocationActive = false;
    private boolean isBranchsToShow = true;
    private boolean isAtmsToShow = true;
    /**
     * Records that the ATM request failed, so a later branch failure means nothing loaded and an
     * error alert is shown.
     */
    private boolean isListAtmFailed = false;
    /**
     * Starts on the map tab; it decides the adapter mode, the divider, and whether the list is an
     * overlay above the map.
     */
    private boolean isTabMapSelected = true;

    /*
     * Presenters
     * */
    @InjectPresenter
    ListAtmsPresenter listAtmsBranchsPresenter;
    /*
     * Methods
     * */
    private void clearSearch() {
        // The watcher is detached while the text is emptied; otherwise setText would fire
        // afterTextChanged, which calls clearSearch and updateBranchesListView again.
        editTextSearch.removeTextChangedListener(textWatcher);
        editTextSearch.setText("");
        // Puts back the search icon that afterTextChanged swapped for a close icon.
        rootView.findViewById(R.id.search_image).setBackgroundResource(R.drawable.other_search);
        editTextSearch.addTextChangedListener(textWatcher);
    }

    /**
     * Fills the popup's action bar with one button per available contact: call when the phone
     * number is non-empty, email when the email is non-empty, directions when both coordinates are
     * present.
     */
    private void createBottomOptions(final AtmBranchMV selectedBranch, View rootView) {
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.bottom_menu_actions);
        layout.setVisibility(View.VISIBLE);
        View divider = rootView.findViewById(R.id.branch_divider_view);
        divider.setVisibility((View.VISIBLE));
        if (selectedBranch != null) {
            if (selectedBranch.getPhoneNumber() != null && !selectedBranch.getPhoneNumber().isEmpty()) {
                layout.addView(createButton(selectedBranch, getResources().getString(R.string.branches_call), R.drawable.map_call));
            }
            if (selectedBranch.getEmail() != null && !selectedBranch.getEmail().isEmpty()) {
                layout.addView(createButton(selectedBranch, getResources().getString(R.string.branches_email), R.drawable.map_email));
            }
            if (selectedBranch.getLatitude() != null && selectedBranch.getLongitude() != null) {
                layout.addView(createButton(selectedBranch, getResources().getString(R.string.branches_directions), R.drawable.map_directions));
            }
        }
        // When no button was added, including when selectedBranch is null, the bar and its divider
        // are hidden again.
        if (layout.getChildCount() == 0) {
            layout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one action button; the drawable id also picks the action, so it must be one of the
     * three ids the switch handles or the click does nothing.
     */
    private Button createButton(final AtmBranchMV selectedBranch, String buttonText, final int resource) {
        Button buttonView = (Button) getLayoutInflater().inflate(R.layout.template_white_tabs_bottom_button, null);
        // Weight 1 with MATCH_PARENT splits the bar equally, so three buttons each take a third.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        buttonView.setLayoutParams(layoutParams);

        final OnButtonClickListener buttonListener = new OnButtonClickListener() {
            @Override
            public void buttonClicked() {
                switch (resource) {
                    case R.drawable.map_call:
                        makeCall(selectedBranch);
                        break;
                    case R.drawable.map_email:
                        sendEmail(selectedBranch);
                        break;
                    case R.drawable.map_directions:
                        getDirections(selectedBranch);
                        break;
                    default:
                        break;
                }
            }
        };
        final CeleroTabsIconButtonObject button = new CeleroTabsIconButtonObject(buttonText, buttonListener, resource, ResourcesCompat.getFont(getContext(), R.font.open_sans_regular));
        SelectionTabsButtonBinder.bind(button, buttonView, getContext());
        // Clicks on the inflated view are routed to the click interface of the bound button
        // object.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button.getSelectionTabsButtonClickInterface().buttonClicked();
            }
        });
        return buttonView;
    }

    /**
     * Type 1001 gets the map_atm_pin icon and any other type the map_branch_pin icon; the marker
     * is then recorded against its location for popup lookups.
     */
    private void drawMarker(AtmBranchMV branch) {
        try {
            Marker marker;
            if (branch.getType() == 1001) {
                marker = buildBranchMarker(branch, R.drawable.map_atm_pin);
            } else {
                marker = buildBranchMarker(branch, R.drawable.map_branch_pin);
            }
            markerDetailMap.put(marker, branch);
        } catch (NullPointerException e) {
            LogUtils.e("", e.getLocalizedMessage());
        }
    }

    /**
     * Rebuilds the adapter from currentListToShow, sorted in place; before a device location is
     * known, the list stays hidden while the map tab is shown.
     */
    private void formatListView() {
        List<AtmBranchMV> list = sortBranchList(currentListToShow);
        BranchesListViewAdapter adapter = new BranchesListViewAdapter(list, isTabMapSelected, this);
        listViewBranches.setAdapter(adapter);

        if (isTabMapSelected && !isLocationActive) {
            listViewBranches.setVisibility(View.GONE);
        }
    }

    private void formatSearchEdittext() {
        // Looks in the activity because the field sits in the toolbar; the listeners below also
        // need rootView and listViewBranches, which onCreateView sets.
        editTextSearch = getActivity().findViewById(R.id.current_access_key);
        rootView.findViewById(R.id.search_image).setBackgroundResource(R.drawable.other_search);
        // The search image works as a clear button only while there is text; clearing hides the
        // map overlay and restores the unsearched list.
        rootView.findViewById(R.id.search_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTextSearch.getText() != null && !editTextSearch.getText().toString().isEmpty()) {
                    clearSearch();
                    if (isTabMapSelected) {
                        listViewBranches.setVisibility(View.GONE);
                    }

                    updateBranchesListView("");
                }
            }
        });

        // Any text change swaps the icon to close and shows the result list over the map; emptied
        // text resets both.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rootView.findViewById(R.id.search_image).setBackgroundResource(R.drawable.ic_close);
                if (isTabMapSelected) {
                    listViewBranches.setVisibility(View.VISIBLE);
                }
                if (s.toString().isEmpty()) {
                    clearSearch();
                    if (isTabMapSelected) {
                        listViewBranches.setVisibility(View.GONE);
                    }

                }
                // Runs for every change, including empty text, so the list always matches the
                // field.
                updateBranchesListView(s.toString());
            }
        };
        editTextSearch.addTextChangedListener(textWatcher);
    }

    /**
     * Builds the two-tab selector; the title and image lists must keep the MAP_TAG then
     * BRANCHES_LIST_TAG order.
     */
    private void formatTabController() {
        ArrayList<Integer> titles = new ArrayList<>();
        titles.add(R.string.branches_map);
        titles.add(R.string.branches_branches);

        ArrayList<Integer> imagesSelected = new ArrayList<>();
        imagesSelected.add(R.drawable.navbar_view_map);
        imagesSelected.add(R.drawable.navbar_view_list_dark);

        tabFragment = TabFragmentControllerPhone.newInstance
                (imagesSelected, titles, this, false, 0);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.branches_tab_fragment_fl, tabFragment)
                .commit();
    }

    /**
     * Reads the last known location once; a successful task always switches to the map tab first,
     * even when the location is null.
     */
    private void getDeviceLocation() {
        try {
            com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(getActivity()).getLastLocation()
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            if (task.isSuccessful()) {
                                Location location = task.getResult();
                                onTabSelected(MAP_TAG);

                                // With a location, the toolbar shows the list toggle and the
                                // camera centres on the device at zoom 15; without one, the
                                // my-location layer is turned off.
                                if (location != null) {
                                    isLocationActive = true;
                                    getActivity().findViewById(R.id.toolbar_map_ll).setVisibility(View.GONE);
                                    getActivity().findViewById(R.id.toolbar_list_ll).setVisibility(View.VISIBLE);
                                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                                    CameraUpdate mCameraLatLong = com.google.android.gms.maps.CameraUpdateFactory
                                            .newLatLngZoom(currentLatLng, 15F);
                                    map.moveCamera(mCameraLatLong);
                                } else {
                                    isLocationActive = false;
                                    map.setMyLocationEnabled(false);
                                }
                            }
                        }
                    });
        } catch (SecurityException e) {
            // Thrown when location permission is missing; it is only logged and the camera is not
            // moved.
            LogUtils.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * Opens a geo: query made from street, city and postal code, each encoded by WebUtils and
     * joined with a comma and a space; nothing happens when the street is null.
     */
    private void getDirections(AtmBranchMV selectedBranch) {
        if (selectedBranch.getStreetName() != null) {
            String addressQuery = String.format("%s, %s, %s", WebUtils.encodeMapQueryPart(selectedBranch.getStreetName()), WebUtils.encodeMapQueryPart(selectedBranch.getCity()), WebUtils.encodeMapQueryPart(selectedBranch.getPostalCode()));
            Uri gmmIntentUri = Uri.parse(String.format("geo:0,0?q=%s", addressQuery));
            Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            startActivity(Intent.createChooser(intent, "Get directions"));
        }
    }

    /**
     * Each toolbar toggle hides itself, shows the other one, hides the keyboard and selects the
     * matching tab.
     */
    private View.OnClickListener getViewModesListener(final int id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id == R.id.toolbar_list_ll) {
                    if (getActivity() != null) {
                        hideKeyboard();
                        getActivity().findViewById(id).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.toolbar_map_ll).setVisibility(View.VISIBLE);
                        onTabSelected(BRANCHES_LIST_TAG);
                    }
                } else if (id == R.id.toolbar_map_ll) {
                    if (getActivity() != null) {
                        hideKeyboard();
                        getActivity().findViewById(id).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.toolbar_list_ll).setVisibility(View.VISIBLE);
                        onTabSelected(MAP_TAG);
                    }
                }
            }
        };
    }

    /**
     * ACTION_CALL dials directly and needs CALL_PHONE; without it, the permission is requested and
     * this tap places no call.
     */
    @SuppressLint("MissingPermission")
    private void makeCall(AtmBranchMV selectedBranch) {
        if (selectedBranch.getPhoneNumber() != null) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + selectedBranch.getPhoneNumber()));
            if (ValidatePermissions.permissionsAreAllowed(Manifest.permission.CALL_PHONE))
                getContext().startActivity(callIntent);
            else
                PermissionsUtils.requestMultiplePermissionsIfNeeded(this, new String[]{Manifest.permission.CALL_PHONE}, 55);
        }
    }

    public static BranchesFragment newInstance() {
        return new BranchesFragment();
    }

    /**
     * Case-insensitive substring match; commons-lang3 returns false when either string is null, so
     * a location missing a field does not match on that field.
     */
    private boolean searchBranch(String extractFrom, String searchFor) {
        return org.apache.commons.lang3.StringUtils.startsWithIgnoreCase(extractFrom, searchFor)
                || org.apache.commons.lang3.StringUtils.containsIgnoreCase(extractFrom, searchFor);
    }

    /**
     * Prefills the recipient through EXTRA_EMAIL and lets the user pick a mail app; nothing
     * happens when the email is null.
     */
    private void sendEmail(AtmBranchMV selectedBranch) {
        if (selectedBranch.getEmail() != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{selectedBranch.getEmail()});
            startActivity(Intent.createChooser(intent, "Send mail..."));
        }
    }

    private void setupTollbarViewsModes() {
        if (getActivity() != null) {
            getActivity().findViewById(R.id.toolbar_list_ll).setOnClickListener(getViewModesListener(R.id.toolbar_list_ll));
            getActivity().findViewById(R.id.toolbar_map_ll).setOnClickListener(getViewModesListener(R.id.toolbar_map_ll));
        }
    }

    /**
     * Builds the detail popup for a tapped marker; the marker must be a key of markerDetailMap,
     * since the lookup result is used without a null check.
     */
    private void showPopup(final Marker marker) {
        View markerPopUpView = getLayoutInflater().inflate(R.layout.adapter_branches_marker_popup, null);

        AtmBranchMV markerRefreshDetail = markerDetailMap.get(marker);

        TextView branchNameTV = (TextView) markerPopUpView.findViewById(R.id.branch_marker_popup_name_tv);
        // Html.fromHtml renders markup or entities in the stored text.
        branchNameTV.setText(Html.fromHtml(markerRefreshDetail.getName()));

        TextView branchAddressTV = (TextView) markerPopUpView.findViewById(R.id.branch_marker_popup_address_tv);
        branchAddressTV.setText(String.format("%s\n%s", Html.fromHtml(markerRefreshDetail.getStreetName()), Html.fromHtml(markerRefreshDetail.getCity())));

        TextView workingPeriodTV = (TextView) markerPopUpView.findViewById(R.id.branch_marker_popup_working_period_tv);
        // A closed location shows the closed text first; otherwise type 1002 uses the short
        // schedule and type 1001 the complete one, and the line is hidden when the matching
        // schedule is null.
        if (markerRefreshDetail.isClosed()) {
            workingPeriodTV.setText(getString(R.string.branches_closed));
        } else if (markerRefreshDetail.getType() == 1002 && markerRefreshDetail.getScheduleShort() != null) {
            workingPeriodTV.setText(getString(R.string.branches_open_now, markerRefreshDetail.getScheduleShort()));
        } else if (markerRefreshDetail.getType() == 1001 && markerRefreshDetail.getScheduleComplete() != null) {
            workingPeriodTV.setText((getString(R.string.branches_open, markerRefreshDetail.getScheduleComplete())));
        } else {
            workingPeriodTV.setVisibility(View.GONE);
        }

        createBottomOptions(markerRefreshDetail, markerPopUpView);

        final PopupWindow popupWindow = new PopupWindow(getContext());
        // A background drawable combined with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.setWidth(UnitConverterClass.convertDpToPx(291F, getContext()));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(markerPopUpView);

        // Shows the popup above the marker after a delay
        popupHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The marker's screen point is read when the runnable runs, so it reflects the
                // camera after the 1500 ms delay; x moves left by 140dp of the 291dp width and y
                // lifts the popup 235dp above the marker.
                Point location = map.getProjection().toScreenLocation(marker.getPosition());
                int x = location.x - UnitConverterClass.convertDpToPx(140F, getContext());
                int y = location.y - UnitConverterClass.convertDpToPx(235F, getContext());
                popupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, x, y);
            }
        }, 1500);
        // Cleared at once rather than after the delay, so the later showPopup check in
        // focusCameraOnBranch sees false.
        showPopup = false;
    }

    /**
     * Sorts the given list in place by AtmBranchMV's natural order and returns the same object; a
     * null list is returned unchanged.
     */
    private List<AtmBranchMV> sortBranchList(List<AtmBranchMV> currentListToShow) {
        if (currentListToShow != null) {
            Collections.sort(currentListToShow);
        }
        return currentListToShow;
    }

    // Puts first the locations whose coordinates start like the device's ones
    private List<AtmBranchMV> sortByDeviceLocation(List<AtmBranchMV> currentListToShow) {
        // Two lists keep each group in input order, near ones first and then the rest; a new list
        // is returned and the argument is left unchanged.
        List<AtmBranchMV> farList = new ArrayList<>();
        List<AtmBranchMV> result = new ArrayList<>();

        // Only the first three characters of each coordinate string are compared. For example
        // 46.0878 gives "46." and -64.7782 gives "-64", so precision depends on the sign and digit
        // count. currentLatLng must be non-null; a branch missing a coordinate joins the far list.
        String currentLatitude = Double.toString(currentLatLng.latitude).substring(0, 3);
        String currentLongitude = Double.toString(currentLatLng.longitude).substring(0, 3);

        for (AtmBranchMV branch : currentListToShow) {
            String latitude = String.valueOf(branch.getLatitude());
            String longitude = String.valueOf(branch.getLongitude());
            if (org.apache.commons.lang3.StringUtils.startsWithIgnoreCase(latitude, currentLatitude) &&
                    org.apache.commons.lang3.StringUtils.startsWithIgnoreCase(longitude, currentLongitude)) {
                result.add(branch);
            } else {
                farList.add(branch);
            }
        }

        result.addAll(farList);
        return result;
    }

    /**
     * An empty search lists allListOfBranchsAtms, ordered by device location when one is known and
     * otherwise sorted in place; a non-empty one keeps the currentListToShow entries whose name,
     * postal code, city, province or street contains the text, then sorts them.
     */
    private void updateBranchesListView(String searchValue) {
        updatedBranchList = new ArrayList<>();
        if (searchValue.isEmpty()) {
            if(currentLatLng != null) {
                updatedBranchList = sortByDeviceLocation(allListOfBranchsAtms);
            } else {
                updatedBranchList = sortBranchList(allListOfBranchsAtms);
            }
        } else {
            if (currentListToShow != null) {
                AtmBranchMV currentBranch;
                for (int i = 0; i < currentListToShow.size(); i++) {
                    currentBranch = currentListToShow.get(i);
                    if (searchBranch(currentBranch.getName(), searchValue) ||
                            searchBranch(currentBranch.getPostalCode(), searchValue) ||
                            searchBranch(currentBranch.getCity(), searchValue) ||
                            searchBranch(currentBranch.getProvince(), searchValue) ||
                            searchBranch(currentBranch.getStreetName(), searchValue)) {
                        updatedBranchList.add(currentBranch);
                    }
                }
                updatedBranchList = sortBranchList(updatedBranchList);
            }
        }
        // The adapter is rebuilt every time, using the current tab mode.
        BranchesListViewAdapter adapter = new BranchesListViewAdapter(updatedBranchList, isTabMapSelected, this);
        listViewBranches.setAdapter(adapter);
        // Removing before adding keeps at most one divider however often this runs, and the map
        // tab's overlay gets none.
        listViewBranches.removeItemDecoration(listDivider);
        if (!isTabMapSelected) {
            listViewBranches.addItemDecoration(listDivider);
        }
    }

    /**
     * Any exception while reading the coordinates or adding the marker, such as unboxing a null
     * latitude, is logged and null is returned.
     */
    protected Marker buildBranchMarker(AtmBranchMV branch, int iconId) {
        Marker marker = null;
        String name = branch.getName();
        String address = branch.getStreetName();
        try {
            Double positionLatitude = branch.getLatitude();
            Double positionLongitude = branch.getLongitude();
            marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(positionLatitude, positionLongitude))
                    .title(name)
                    .snippet(address)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(iconId)));
        } catch (Exception e) {
            LogUtils.e(TAG, "Invalid Longitude/Latitude");
        }
        return marker;
    }

    /**
     * Redraws only when Google Play services reports 0 (SUCCESS); otherwise Play services shows
     * its error dialog.
     */
    public void buildMarkersOnMap() {
        int errorCode = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity().getApplicationContext());
        if (errorCode == 0) {
            new AddMarkerToMapAsynctask().execute();
        } else {
            com.google.android.gms.common.GooglePlayServicesUtil.showErrorDialogFragment(errorCode, getActivity(), 1);
        }
    }

    @Override
    protected SupportMapFragment createMapFragment() {
        return SupportMapFragment.newInstance();
    }

    /**
     * The initial toolbar state matches the map tab: the list toggle is visible and the map toggle
     * hidden.
     */
    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        Activity activity = getActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_map_ll).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_list_ll).setVisibility(View.VISIBLE);

            setupTollbarViewsModes();
        }
    }

    /**
     * Linear scan for the first marker whose location equals branch; HashMap order is unspecified,
     * so equal locations may match any of their markers. Returns null for a null branch or a null
     * or empty map.
     */
    protected Marker getMarkerForBranch(AtmBranchMV branch) {
        if (branch != null && markerDetailMap != null && !markerDetailMap.keySet().isEmpty()) {
            for (Marker marker : markerDetailMap.keySet()) {
                if (marker != null && markerDetailMap.get(marker) != null
                        && markerDetailMap.get(marker).equals(branch)) {
                    return marker;
                }
            }
        }
        return null;
    }

    /**
     * Used by marker taps; the location is looked up again, and the camera goes to the marker
     * recorded for it.
     */
    protected void focusCameraOnBranch(final Marker marker) {
        AtmBranchMV checkAtmBranchMV = markerDetailMap.get(marker);
        if (checkAtmBranchMV == null) {
            return;
        }
        Marker markerForBranch = getMarkerForBranch(checkAtmBranchMV);
        if (markerForBranch != null) {
            moveCameraToPosition(markerForBranch);
            // For a cluster, zoomToOffsetCenter only zooms in and never reaches goToOffsetCenter,
            // so this check shows the popup; for a single marker goToOffsetCenter has already
            // shown it and cleared the flag.
            if (showPopup) {
                showPopup(marker);
            }
        }
    }

    /**
     * The offsets are used as screen pixels: the camera animates to the point xOffset left of and
     * yOffset below the marker. For example, a marker at (540, 960) with yOffset -150 targets
     * (540, 810), leaving the marker 150 px below centre.
     */
    protected void goToOffsetCenter(final Marker marker, int xOffsetInDp, int yOffsetInDp) {
        if (marker == null) {
            return;
        }
        Point markerPoint = map.getProjection().toScreenLocation(marker.getPosition());
        Point offSetPoint = new Point(xOffsetInDp, yOffsetInDp);
        Point targetPoint = new Point(markerPoint.x - offSetPoint.x, markerPoint.y + offSetPoint.y);
        LatLng latLng = map.getProjection().fromScreenLocation(targetPoint);
        // Both callbacks are empty; the popup check below runs right after the animation starts,
        // not after it ends.
        map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng), new GoogleMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }
        });
        if (showPopup) {
            showPopup(marker);
        }
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
        if (branchesFragmentListViewContainerRl != null) {
            branchesFragmentListViewContainerRl.hideLoadingView();
        }
    }

    /**
     * Converts -50dp to pixels and passes it as the y offset, so after zooming the marker sits
     * 50dp below the map centre.
     */
    protected void moveCameraToPosition(Marker marker) {
        zoomToOffsetCenter(marker, 0, UnitConverterClass.convertDpToPx(-50F, getActivity()));
    }

    /**
     * Order matters: the toolbar views and the search field need the activity and the view from
     * onCreateView. The first load starts only while currentListToShow is null, so a recreated
     * view reuses the lists this instance already holds.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        formatToolbarIcons();
        setActionBarTitle(getTitleCurrentPage());
        formatSearchEdittext();

        if(listAtmsBranchsPresenter != null && currentListToShow == null) {
            currentListToShow = new ArrayList<>();
            listAtmsBranchsPresenter.getListAtms(new ListAtmsRequest());
        }
    }

    /**
     * In the map tab, the list is a search overlay: a tap hides it and moves the camera to the
     * location's marker. In the list tab, the tap opens the details screen with the location's
     * fields as extras.
     */
    @Override
    public void onBranchListItemClick(AtmBranchMV itemClickedOn) {
        if (itemClickedOn == null) {
            return;
        }

        if (isTabMapSelected) {
            listViewBranches.setVisibility(View.GONE);
            hideKeyboard();
            moveCameraToPosition(getMarkerForBranch(itemClickedOn));
        } else {
            Intent intent = new Intent(getContext(), BranchesDetailsActivity.class);
            // Type 1001 is labelled with the filter_account_search_atm string; any other type gets
            // the literal Branch.
            intent.putExtra("branchType", itemClickedOn.getType() == 1001 ? getResources().getString(R.string.filter_account_search_atm) : "Branch");
            intent.putExtra("branchTitle", itemClickedOn.getName());
            intent.putExtra("branchAddress", itemClickedOn.getStreetName());
            intent.putExtra("branchZipCode", itemClickedOn.getPostalCode());
            intent.putExtra("branchCity", itemClickedOn.getCity());
            intent.putExtra("branchProvince", itemClickedOn.getProvince());
            intent.putExtra("branchHours", itemClickedOn.getScheduleComplete());
            intent.putExtra("branchPhone", itemClickedOn.getPhoneNumber());
            intent.putExtra("branchEmail", itemClickedOn.getEmail());
            intent.putExtra("branchServices", itemClickedOn.getTextForServices());
            intent.putExtra("branchDriveThrough", itemClickedOn.isDriveThrough());
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_branches, container, false);
        // The map of an earlier view is dropped; onResume asks for this view's map.
        map = null;
        listViewBranches = rootView.findViewById(R.id.listview_branches);
        branchesFragmentListViewContainerRl = rootView.findViewById(R.id.branches_fragment_listview_container_srl);
        listViewBranches.setLayoutManager(new LinearLayoutManager(getActivity()));
        listDivider = new SimpleDividerItemDecoration(getActivity());
        // Added only on the list tab, in line with updateBranchesListView.
        if (!isTabMapSelected) {
            listViewBranches.addItemDecoration(listDivider);
        }
        formatTabController();
        ImageView filter = rootView.findViewById(R.id.filter_branches_button);
        // The filter dialog receives the current flags and reports back through onFilterClose.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CeleroMapFilterDialog fragment = CeleroMapFilterDialog.newInstance(isBranchsToShow, isAtmsToShow, BranchesFragment.this);
                fragment.show(getFragmentManager(), "DIALOGTAG");
            }
        });

        return rootView;
    }

    /**
     * Rebuilds currentListToShow from the full list as ATMs only, branches only, or all; with both
     * flags off it stays empty, so the map and the list are emptied.
     */
    @Override
    public void onFilterClose(boolean isBranchs, boolean isAtms) {
        Log.d("BRANCHS&ATM", " IS BRANCHES TO SHOW : " + isBranchs + " AND IS ATMS TO SHOW : " + isAtms);
        isAtmsToShow = isAtms;
        isBranchsToShow = isBranchs;
        currentListToShow.clear();
        ManageListAtmsBranchs manageList = new ManageListAtmsBranchs();
        if (isAtmsToShow && !isBranchsToShow) {
            currentListToShow = manageList.filterListByAtms(allListOfBranchsAtms);
        } else if (!isAtmsToShow && isBranchsToShow) {
            currentListToShow = manageList.filterListByBranchs(allListOfBranchsAtms);
        } else if (isAtmsToShow && isBranchsToShow) {
            currentListToShow.addAll(allListOfBranchsAtms);
        }
        if(currentLatLng != null) {
            updatedBranchList = sortByDeviceLocation(currentListToShow);
        } else {
            // Copied because sortBranchList returns the same list object, which the next line
            // clears; sortByDeviceLocation already returns a new list.
            updatedBranchList = new ArrayList<>(sortBranchList(currentListToShow));
        }
        currentListToShow.clear();
        currentListToShow.addAll(updatedBranchList);
        // Markers are redrawn from the new subset; on the list tab the list is refreshed too, and
        // formatListView then sets the adapter from currentListToShow.
        buildMarkersOnMap();
        if (!isTabMapSelected) {
            updateBranchesListView("");
        }
        formatListView();
    }

    /**
     * A failed ATM request still goes on to branches; the flag lets onListBranchsFailed tell
     * whether anything loaded.
     */
    @Override
    public void onListAtmsFailed(String message, ErrorObj error) {
        listAtmsBranchsPresenter.getListBranchs();
        isListAtmFailed = true;
    }

    @Override
    public void onListAtmsSuccess(ResponseListAtms listAtms) {
        // Replaces currentListToShow with the ATMs, adds them to the full list and then requests
        // branches; markers wait for the branch callback.
        currentListToShow = new ManageListAtmsBranchs().manageResponseAtms(listAtms);
        allListOfBranchsAtms.addAll(currentListToShow);
        listAtmsBranchsPresenter.getListBranchs();
    }

    @Override
    public void onListBranchsFailed(String message, ErrorObj Error) {
        // If ATMs loaded, they are shown alone. If both requests failed, an error alert offers
        // Retry, which restarts from the ATM request, and Back, which opens the dashboard page
        // when the host's class name matches PrivateActivity and otherwise presses back.
        if (!isListAtmFailed) {
            buildMarkersOnMap();
            formatListView();
        } else {
            AlertButtonListener alertOkButtonListener = new AlertButtonListener() {
                @Override
                public void buttonClicked() {
                    if (getActivity().getLocalClassName().equals(PrivateActivity.class.getCanonicalName())) {
                        MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) getActivity(), "dashboardPage", null, false);
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            };
            showAlertWithTwoButtons(null,
                    message,
                    new EbkAlertButton(getResources().getString(R.string.error_retry), new AlertButtonListener() {
                        @Override
                        public void buttonClicked() {
                            listAtmsBranchsPresenter.getListAtms(new ListAtmsRequest());
                        }
                    }),
                    new EbkAlertButton(getResources().getString(R.string.general_back), alertOkButtonListener),
                    AlertDialogFragment.AlertType.ERROR.getValue(), true);
        }
    }

    @Override
    public void onListBranchsSuccess(ResponseListBranchs listBranchs) {
        // Appends the branches to both lists, so currentListToShow holds ATMs then branches before
        // the markers and the list are built.
        List<AtmBranchMV> branchList = new ManageListAtmsBranchs().manageResponseBranchs(listBranchs);
        currentListToShow.addAll(branchList);
        allListOfBranchsAtms.addAll(branchList);
        buildMarkersOnMap();
        formatListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getTitleCurrentPage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        popupHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTabSelected(int position) {
        // The flag is set before updateBranchesListView so that the adapter mode and the divider
        // follow the new tab; search is cleared on every switch.
        if (position == MAP_TAG) {
            isTabMapSelected = true;
            clearSearch();
            updateBranchesListView("");
            listViewBranches.setVisibility(View.GONE);
            // Highlights the tab view at the same index, since the tab views follow the MAP_TAG
            // and BRANCHES_LIST_TAG order.
            tabFragment.selectView(tabFragment.getViews().get(MAP_TAG));
            rootView.findViewById(R.id.map_container).setVisibility(View.VISIBLE);
            branchesFragmentListViewContainerRl.setVisibility(View.GONE);
        } else if (position == BRANCHES_LIST_TAG) {
            isTabMapSelected = false;
            clearSearch();
            updateBranchesListView("");
            listViewBranches.setVisibility(View.VISIBLE);
            tabFragment.selectView(tabFragment.getViews().get(BRANCHES_LIST_TAG));
            rootView.findViewById(R.id.map_container).setVisibility(View.GONE);
            branchesFragmentListViewContainerRl.setVisibility(View.VISIBLE);
        }
    }

    protected void setClusteringAndInfoWindows(final GoogleMap googleMap) {
        LogUtils.d(TAG, "LocationsFragment setClusteringAndInfoWindows");
        // Clustering is configured but disabled, with markers added dynamically.
        googleMap.setClustering(new ClusteringSettings()
                .enabled(false)
                .clusterOptionsProvider(new MapClusterOptionsProvider(getResources()))
                .addMarkersDynamically(true));

        // A tap on a cluster's info window zooms to fit all of its markers, padded by
        // branches_cluster_padding; other markers' info windows do nothing.
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                LogUtils.d(TAG, "LocationsFragment onInfoWindowClick  clicked");
                if (marker.isCluster()) {
                    List<Marker> markers = marker.getMarkers(); // to interact with markers in cluster

                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (Marker item : markers) {
                        builder.include(item.getPosition());
                    }
                    LatLngBounds bounds = builder.build();

                    googleMap.animateCamera(
                            com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds,
                                    getResources()
                                            .getDimensionPixelSize(R.dimen.branches_cluster_padding)));
                }
            }
        });

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the tap, so the map skips its default info window and
                // camera move; the flag makes focusCameraOnBranch open this fragment's popup.
                showPopup = true;
                focusCameraOnBranch(marker);
                return true;
            }
        });
    }

    @Override
    protected void setUpMap() {
        // Wires the marker listeners first. With location permission it turns on the my-location
        // layer and reads the device location once the map has loaded; without it, it requests the
        // permission and leaves location inactive.
        setClusteringAndInfoWindows(map);
        map.getUiSettings().setMapToolbarEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        if (ValidatePermissions.permissionsAreAllowed(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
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
            PermissionsUtils.requestMultiplePermissionsIfNeeded(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 55);
        }
        // Draws the markers of lists that arrived before the map.
        buildMarkersOnMap();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    /**
     * A cluster only zooms in one step; a single marker goes to zoom 15 and is then offset, and
     * because moveCamera is immediate, goToOffsetCenter's projection already reflects zoom 15.
     */
    protected void zoomToOffsetCenter(final Marker marker, int xOffsetInDp, int yOffsetInDp) {
        if (marker == null || map == null) {
            return;
        }
        if (marker.isCluster()) {
            map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomIn());
        } else {
            map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(15F));
            goToOffsetCenter(marker, xOffsetInDp, yOffsetInDp);
        }
    }

    /**
     * Walks currentListToShow off the UI thread but publishes each location, so drawMarker runs on
     * the UI thread, where the map must be touched.
     */
    public class AddMarkerToMapAsynctask extends AsyncTask<Void, AtmBranchMV, Boolean> {
        private int numLocations;

        {
            // The size is fixed when the task is created; if the list shrinks before the loop
            // ends, the IndexOutOfBoundsException ends the walk and is logged.
            numLocations = currentListToShow.size();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                for (int i = 0; i < numLocations; i++) {
                    publishProgress(currentListToShow.get(i));
                }
            } catch (IndexOutOfBoundsException e) {
                Log.d(TAG, e.getMessage());
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }

        @Override
        protected void onPreExecute() {
            // Clears old markers so that each run redraws the whole subset, and creates
            // markerDetailMap on first use.
            if (map != null) {
                map.clear();
            }
            if (markerDetailMap == null) {
                markerDetailMap = new HashMap<>();
            }
        }

        @Override
        protected void onProgressUpdate(AtmBranchMV... values) {
            drawMarker(values[0]);
        }
    }
}
