package ca.com.melvono.celero.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.tabFragment.OnTabClickListener;
import ca.com.melvono.celero.newbase.interfaces.tabFragment.OnTabSelectedListener;

import java.util.ArrayList;

/**
 * Row of equal-width tabs built from icon and title resource ids. It keeps one selected tab
 * highlighted.
 */
public class TabFragmentControllerPhone extends Fragment {
    /**
     * <p>TAG String of this class.</p>
     */
    public static final String TAG = TabFragmentControllerPhone.class.getSimpleName();

    private static final String SELECTED_CONTAINER_INDEX_TAG = "selectedContainerIndex";
    private static final String ICONS_SELECTOR_TAG = "iconsSelector";
    private static final String TITLES_TAG = "titles";
    private static final String IS_DASHBOARD_TAB_FRAGMENT = "isDashboardTabFragment";
    // Fragment view.
    private View fragmentView;
    // Container Index.
    private int selectedContainerIndex = 0;
    // Arrays filled with the views created at runtime.
    private ArrayList<View> viewsArrayList;
    // Listener to notify the activity when a new view has been selected.
    private static OnTabSelectedListener onTabSelectedListener;
    // Listener to notify the activity which tab button has been clicked.
    private static OnTabClickListener onTabClickListener;
    // Selector icons auxiliary array.
    private ArrayList<Integer> iconsSelector;
    // Titles auxiliary array.
    private ArrayList<Integer> titles;
    //Used only for the dashboard tab fragment
    private boolean isDashboardTabFragment;


    /**
     * <p>Factory method to create a new instance of TabFragmentControllerPhone.
     *
     * @return A new instance of fragment TabFragmentControllerPhone.
     */
    public static TabFragmentControllerPhone newInstance() {
        return new TabFragmentControllerPhone();
    }

    public static TabFragmentControllerPhone newInstance(ArrayList<Integer> iconsSelector, ArrayList<Integer> titles, OnTabSelectedListener onTabSelectedListener, OnTabClickListener onTabClickListener, boolean isDashboardTabFragment, int selectedContainerIndex) {
        TabFragmentControllerPhone tabFragmentControllerPhone = TabFragmentControllerPhone.newInstance();
        Bundle params = new Bundle();
        params.putIntegerArrayList(ICONS_SELECTOR_TAG, iconsSelector);     //Set the Icons for the tabs
        params.putIntegerArrayList(TITLES_TAG, titles);                    //Set the Titles for the tabs
        params.putBoolean(IS_DASHBOARD_TAB_FRAGMENT, isDashboardTabFragment);
        params.putInt(SELECTED_CONTAINER_INDEX_TAG, selectedContainerIndex);
        // The listeners are static, not in the Bundle: they are shared by all instances, and a
        // later newInstance call replaces them for existing ones too.
        TabFragmentControllerPhone.onTabSelectedListener = onTabSelectedListener;
        TabFragmentControllerPhone.onTabClickListener = onTabClickListener;
        tabFragmentControllerPhone.setArguments(params);
        return tabFragmentControllerPhone;
    }

    public static TabFragmentControllerPhone newInstance(ArrayList<Integer> iconsSelector, ArrayList<Integer> titles, OnTabSelectedListener onTabSelectedListener, boolean isDashboardTabFragment, int selectedContainerIndex) {
        TabFragmentControllerPhone tabFragmentControllerPhone = TabFragmentControllerPhone.newInstance();
        Bundle params = new Bundle();
        params.putIntegerArrayList(ICONS_SELECTOR_TAG, iconsSelector);     //Set the Icons for the tabs
        params.putIntegerArrayList(TITLES_TAG, titles);                    //Set the Titles for the tabs
        params.putBoolean(IS_DASHBOARD_TAB_FRAGMENT, isDashboardTabFragment);
        params.putInt(SELECTED_CONTAINER_INDEX_TAG, selectedContainerIndex);
        // Clears the shared click listener, so new tabs use the selection listener. Already
        // created tabs of any instance that use the click path then do nothing on click.
        onTabClickListener = null;
        TabFragmentControllerPhone.onTabSelectedListener = onTabSelectedListener;
        tabFragmentControllerPhone.setArguments(params);
        return tabFragmentControllerPhone;
    }

    /**
     * <p>This method gets the views list filled in the onViewCreated method.
     *
     * @return the views array.
     */
    public ArrayList<View> getViews() {
        return viewsArrayList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive fragment recreation; the static listeners are not restored with them.
        if (getArguments() != null) {
            iconsSelector = getArguments().getIntegerArrayList(ICONS_SELECTOR_TAG);
            titles = getArguments().getIntegerArrayList(TITLES_TAG);
            isDashboardTabFragment = getArguments().getBoolean(IS_DASHBOARD_TAB_FRAGMENT, false);
            selectedContainerIndex = getArguments().getInt(SELECTED_CONTAINER_INDEX_TAG, 0);
        }
        viewsArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_tab_controller_phone, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Linear layout's object.
        LinearLayout linearLayout = (LinearLayout) fragmentView.findViewById(R.id.fragment_tab_controller_phone_ll);
        viewsArrayList.clear();
        // The list has just been emptied, so a weight sum of 0 makes LinearLayout use
        // the children's total weight (1 per tab).
        linearLayout.setWeightSum(viewsArrayList.size());
        // We fill the list.
        for (int i = 0; i < titles.size(); i++) {
            final View tabElement = inflater.inflate(R.layout.include_tab_element_phone, linearLayout, false);
            tabElement.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                // The tab index doubles as the view id, and onTabSelected receives it.
                tabElement.setId(i);
                // Chosen once per view creation: the click listener if set, otherwise the
                // selection listener.
                tabElement.setOnClickListener(onTabClickListener == null
                        ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTabSelectedListener != null) {
                            onTabSelectedListener.onTabSelected(tabElement.getId());
                            // Only the selection path updates the highlight; on the click-listener
                            // path the caller must call selectView.
                            selectView(tabElement);
                        }
                    }
                }
                        : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTabClickListener != null) {
                            onTabClickListener.onTabClick(tabElement);
                        }
                    }
                });
            // A new View is added.
            viewsArrayList.add(tabElement);
            // Get textView title from the new view (tabElement) and fill it.
            TextView textView = (TextView) tabElement.findViewById(R.id.tab_fragment_tv);
            // Both lists hold resource ids: string ids for titles, drawable ids for icons.
            textView.setText(getString(titles.get(i)));

            // Dashboard tabs keep the text colour from the layout.
            if(!isDashboardTabFragment) {
                textView.setTextColor(getResources().getColorStateList(R.color.tab_fragment_selector_text));
            }
            // Get imageView icon from the new view (tabElement) and fill it.
            ImageView imageView = (ImageView) tabElement.findViewById(R.id.tab_fragment_iv);
            imageView.setImageResource(iconsSelector.get(i));

            // Add the view (tabElement) to the layout.
            linearLayout.addView(tabElement);

            if(isDashboardTabFragment)
                linearLayout.setBackgroundColor(getResources().getColor(R.color.dashboard_tab_selector_background));

            // An index outside 0..size-1 leaves no tab selected.
            if(i == selectedContainerIndex) {
                selectView(tabElement);
            }
        }
    }

    /**
     * <p>This method selects the given view and marks it as selected in the
     * view container element.
     *
     * @param view The view to be selected.
     */
    public void selectView(View view) {
        // Single selection: every tab is cleared before the given view is marked.
        unSelectViews(viewsArrayList);
        view.setSelected(true);
        view.setBackgroundColor(getResources().getColor(R.color.colorTertiary));
    }

    /**
     * <p>Sets the index of the tab to be selected when the tab views are created.
     *
     * @param index index of the selected tab.
     */
    public void setSelectedView(int index) {
        // Read only when the tabs are built in onViewCreated; it does not change the current
        // highlight.
        this.selectedContainerIndex = index;
    }

    /**
     * <p>Unselects all the views contained under the parameter.
     *
     * @param viewsArrayList list of views to be unselected.
     */
    public void unSelectViews(ArrayList<View> viewsArrayList) {
        for (int i = 0; i < viewsArrayList.size(); i++) {
            final View view = viewsArrayList.get(i);
            view.setSelected(false);
            view.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }
}
