/*
 * newInstance puts the tab items, the dashboard flag and the initial index into the arguments, and
 * keeps the listener in a plain field. onCreate reads the arguments back, and onViewCreated
 * inflates one weighted tab per item, recording each in viewsArrayList. selectView walks that list
 * to clear every tab before marking one. A tap selects the tab and passes its index to the
 * listener. setSelectedView only changes the index used the next time the tabs are built; it does
 * not repaint tabs already shown.
 */
package ca.com.melvono.celero.newbase.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.interfaces.tabFragment.OnTabSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal-width text tabs (the new screens' variant of controller.TabFragmentControllerPhone,
 * with titles only). One tab is selected at a time; tapping a tab tells the listener its index.
 */
public class TabFragmentControllerPhone extends Fragment {

    public static final String TAG = TabFragmentControllerPhone.class.getSimpleName();

    /**
     * Keys of the arguments Bundle written by newInstance and setSelectedView and read in
     * onCreate.
     */
    private static final String TABS_TAG = "tabs";
    private static final String IS_DASHBOARD_TAB_FRAGMENT = "isDashboardTabFragment";
    private static final String SELECTED_CONTAINER_INDEX_TAG = "selectedContainerIndex";

    /**
     * One tab: its title, and whether it is shown.
     */
    public static class TabFragmentItem implements Serializable {
        /**
         * String resource passed to getString when the tab is built.
         */
        private final int titleId;
        private final boolean visible;

        public TabFragmentItem(int titleId) {
            this(titleId, true);
        }

        public TabFragmentItem(int titleId, boolean visible) {
            this.titleId = titleId;
            this.visible = visible;
        }

        public int getTitleId() {
            return titleId;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    /**
     * Read from the arguments in onCreate; an empty list when none was given, which builds no
     * tabs.
     */
    private ArrayList<TabFragmentItem> tabs;
    private boolean isDashboardTabFragment;
    /**
     * An index outside the tab list matches no tab in onViewCreated, so no tab starts selected.
     */
    private int selectedContainerIndex = 0;
    /**
     * Tab views in index order, refilled by each onViewCreated.
     */
    private final ArrayList<View> viewsArrayList = new ArrayList<>();
    /**
     * Not stored in the Bundle, so after the system recreates the fragment it is null until
     * onCreate takes a listening parent fragment.
     */
    private OnTabSelectedListener onTabSelectedListener;

    public static TabFragmentControllerPhone newInstance(List<TabFragmentItem> tabs, OnTabSelectedListener onTabSelectedListener,
                                                         boolean isDashboardTabFragment, int selectedContainerIndex) {
        TabFragmentControllerPhone tabFragmentControllerPhone = new TabFragmentControllerPhone();
        Bundle params = new Bundle();
        // Copied into an ArrayList, which is Serializable, so any List the caller passes can go
        // into the Bundle.
        params.putSerializable(TABS_TAG, new ArrayList<>(tabs));
        params.putBoolean(IS_DASHBOARD_TAB_FRAGMENT, isDashboardTabFragment);
        params.putInt(SELECTED_CONTAINER_INDEX_TAG, selectedContainerIndex);
        tabFragmentControllerPhone.setArguments(params);
        tabFragmentControllerPhone.onTabSelectedListener = onTabSelectedListener;
        return tabFragmentControllerPhone;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabs = (ArrayList<TabFragmentItem>) getArguments().getSerializable(TABS_TAG);
            isDashboardTabFragment = getArguments().getBoolean(IS_DASHBOARD_TAB_FRAGMENT, false);
            selectedContainerIndex = getArguments().getInt(SELECTED_CONTAINER_INDEX_TAG, 0);
        }
        // Guarantees a non-null list for the loop in onViewCreated.
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        // A listening parent fragment takes over after the fragment is recreated by the system.
        if (onTabSelectedListener == null && getParentFragment() instanceof OnTabSelectedListener) {
            onTabSelectedListener = (OnTabSelectedListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_controller_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout linearLayout = view.findViewById(R.id.fragment_tab_controller_phone_ll);
        // Cleared so that a rebuilt view does not keep tabs from an earlier layout in the
        // selection loop.
        viewsArrayList.clear();
        if (isDashboardTabFragment) {
            // The dashboard variant colours the bar and keeps the layout's own text colour,
            // skipping the selector below.
            linearLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dashboard_tab_selector_background));
        }
        for (int i = 0; i < tabs.size(); i++) {
            final View tabElement = inflater.inflate(R.layout.include_tab_element_phone, linearLayout, false);
            // Zero width with weight 1: visible tabs split the row equally, and GONE tabs take no
            // share.
            tabElement.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            // The tab index doubles as the view id, and onTabSelected receives it.
            tabElement.setId(i);
            // A tap does not update selectedContainerIndex, so a rebuilt view returns to that
            // index unless setSelectedView was called.
            tabElement.setOnClickListener(v -> {
                selectView(tabElement);
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(tabElement.getId());
                }
            });

            TextView textView = tabElement.findViewById(R.id.tab_fragment_tv);
            textView.setText(getString(tabs.get(i).getTitleId()));
            if (!isDashboardTabFragment) {
                // A colour state list lets the text follow the selected state that selectView
                // sets.
                textView.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.tab_fragment_selector_text));
            }
            ImageView imageView = tabElement.findViewById(R.id.tab_fragment_iv);
            // The element layout may have no image; when it has one, it is hidden because these
            // tabs show titles only.
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

            // A hidden tab keeps its index, so positions still match the caller's list.
            tabElement.setVisibility(tabs.get(i).isVisible() ? View.VISIBLE : View.GONE);
            viewsArrayList.add(tabElement);
            linearLayout.addView(tabElement);
            // Selected after being added to viewsArrayList, so the reset loop in selectView covers
            // it too; a hidden tab can still be the selected one.
            if (i == selectedContainerIndex) {
                selectView(tabElement);
            }
        }
    }

    public ArrayList<View> getViews() {
        // Returns the field itself, so the caller sees the tabs of the current view.
        return viewsArrayList;
    }

    /**
     * Marks the view as the selected tab (and no other).
     */
    public void selectView(View view) {
        // requireContext means this may only run while the fragment is attached.
        for (View tab : viewsArrayList) {
            tab.setSelected(false);
            tab.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent));
        }
        view.setSelected(true);
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorTertiary));
    }

    /**
     * Tab selected when the tabs are built.
     */
    public void setSelectedView(int index) {
        this.selectedContainerIndex = index;
        // Written into the arguments as well, so the index survives the fragment being recreated.
        if (getArguments() != null) {
            getArguments().putInt(SELECTED_CONTAINER_INDEX_TAG, index);
        }
    }
}
