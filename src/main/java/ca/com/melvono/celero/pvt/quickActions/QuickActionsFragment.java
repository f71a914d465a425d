package ca.com.melvono.celero.pvt.quickActions;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obledor.android.core.utils.LogUtils;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.quickActions.QuickActionHeaderAdapter;
import ca.com.melvono.celero.adapters.quickActions.QuickActionListAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecorationCustomDrawable;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.navigationDrawer.NavigationDrawerObject;
import ca.com.melvono.celero.utils.QuickActionsHelper;

import com.obledor.android.core.features.presenters.quickActions.QuickActionsPresenter;
import com.obledor.android.core.features.views.quickActions.QuickActionsView;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.presenter.InjectPresenter;

/**
 * Screen that lists every quick action and shows a row with the ones the user has selected.
 * Toggling an item in the list goes through the presenter, which reports back through the view
 * callbacks.
 */
public class QuickActionsFragment extends NewBaseFragment implements QuickActionsView, QuickActionListAdapter.OnItemClickListener {

    public static final String TAG = QuickActionsFragment.class.getSimpleName();

    private static final Integer COMPONENT_TAG = QuickActionsFragment.class.hashCode();

    private SuperRelativeLayout rootView;

    private SuperRecyclerView quickActionsListSRV;

    private QuickActionListAdapter quickActionListAdapter;
    private LinearLayout quickActionsEnabledLL;

    @InjectPresenter
    QuickActionsPresenter quickActionsPresenter;

    /**
     * Cleared after the first successful update so that a later onGetAllQuickActions does not
     * build a second adapter or add the decorations again.
     */
    private boolean getAllQuickActions = true;
    private ArrayList<QuickAction> listSelectedQuickActions = new ArrayList<>();
    /**
     * Keyed by position in the adapter list and kept alongside listSelectedQuickActions. A failed
     * update uses the key to check whether the entry is selected.
     */
    private HashMap<Integer, QuickAction> mapSelectedQuickActions = new HashMap<>();
    /**
     * Matches the "up to 4" warning text in onItemClick. Change both together.
     */
    private int quickActionsLimitPhone = 4;
    /**
     * position and isChecked hold the one pending toggle between onItemClick and
     * onUpdateQuickActionResult. A second click before the result arrives overwrites them.
     */
    private int position;
    private boolean isChecked;


    public static QuickActionsFragment newInstance() {
        return new QuickActionsFragment();
    }

    /**
     * Method that update the section about the selected quick actions view
     */
    private void updateSelectedQuickActionsView() {
        // Refresh view with all QAs
        quickActionsEnabledLL.removeAllViews();
        // When nothing is selected, a placeholder layout takes the row's place.
        if (listSelectedQuickActions == null || listSelectedQuickActions.isEmpty()) {
            // Empty Quick Action View
            LinearLayout quickActionEmptyLL = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.adapter_quick_actions_empty, quickActionsEnabledLL, false);
            quickActionsEnabledLL.addView(quickActionEmptyLL);
        } else {
            // The weight sum follows the item count, so 3 selected items give a sum of 3.
            quickActionsEnabledLL.setWeightSum(listSelectedQuickActions.size());
            for (int index = 0; index < listSelectedQuickActions.size(); index++) {

                QuickAction auxQuickAction = listSelectedQuickActions.get(index);

                // Not attached here so the parent's layout params are applied. The view is added
                // explicitly at the end of the loop.
                LinearLayout quickActionEnabledLL = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.adapter_quick_actions_enabled, quickActionsEnabledLL, false);

                TextView quickActionNameTV = quickActionEnabledLL.findViewById(R.id.quick_action_name_tv);
                CircleImageView quickActionImageIV = quickActionEnabledLL.findViewById(R.id.quick_action_image_iv);
                quickActionNameTV.setText(auxQuickAction.getQuickActionName());
                // Assumes every quick action carries a NavigationDrawerObject whose icon is a
                // drawable resource id. Any other type fails the cast.
                NavigationDrawerObject object = (NavigationDrawerObject) auxQuickAction.getQuickActionObject();
                Drawable iconDrawable = ResourcesCompat.getDrawable(getContext().getResources(), object.getIcon(), null);
                quickActionImageIV.setBackgroundResource(R.drawable.shape_circle_layout_messages);
                quickActionImageIV.setImageDrawable(iconDrawable);

                quickActionEnabledLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Find the clicked quick action among the selected ones
                        position = -1;
                        // Matches by name rather than by instance. If two entries share a name,
                        // the last key visited wins. position stays -1 when nothing matches.
                        for (Integer quickActionsIterator : mapSelectedQuickActions.keySet()) {

                            QuickAction quickAction = mapSelectedQuickActions.get(quickActionsIterator);

                            if (quickAction.getQuickActionName().equals(auxQuickAction.getQuickActionName())) {
                                position = quickActionsIterator;
                                isChecked = !quickAction.getQuickActionState();
                            }
                        }
                        // Only records the pending position and inverted state, then rebuilds the
                        // row.
                        updateSelectedQuickActionsView();
                    }
                });

                quickActionsEnabledLL.addView(quickActionEnabledLL);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatToolbarIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the fragment framework attaches the returned
        // view.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_quick_actions, container,false);

        quickActionsEnabledLL = rootView.findViewById(R.id.quick_actions_enabled_ll);
        quickActionsListSRV = rootView.findViewById(R.id.quick_actions_list_srv);

        quickActionsListSRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }

    /**
     * Reaction to the getQuickActions event.
     *
     * @param quickActionsList, list with the available quick actions
     */
    @Override
    public void onGetAllQuickActions(ArrayList<QuickAction> quickActionsList) {
        // Runs only until the first successful update. Later deliveries leave the existing adapter
        // and decorations in place.
        if (getAllQuickActions) {
            quickActionListAdapter = new QuickActionListAdapter(getContext(), quickActionsList, this);
            quickActionListAdapter.setHasStableIds(true);

            // The header adapter gets the same list so that headers line up with list positions.
            StickyHeadersItemDecoration adapterConfig = new StickyHeadersBuilder()
                    .setAdapter(quickActionListAdapter)
                    .setRecyclerView(quickActionsListSRV.getRecyclerView())
                    .setStickyHeadersAdapter(new QuickActionHeaderAdapter(getActivity(), quickActionsList))
                    .setSticky(false)
                    .build();

            // The divider needs an activity context. It is skipped when the fragment is detached.
            if (getActivity() != null) {
                quickActionsListSRV.addItemDecoration(new SimpleDividerItemDecorationCustomDrawable(getActivity(),
                        R.drawable.shape_generic_list_divider_margin));
            }

            quickActionsListSRV.addItemDecoration(adapterConfig);
            quickActionsListSRV.setAdapter(quickActionListAdapter);
        }
    }

    /**
     * Reaction to the getSelectedQuickActions event.
     *
     * @param selectedQuickActionsList, list with the selected quick actions
     */
    @Override
    public void onGetSelectedQuickActions(ArrayList<QuickAction> selectedQuickActionsList) {
        // The passed list is copied into listSelectedQuickActions and the row is rebuilt from it.
        listSelectedQuickActions.clear();
        if (selectedQuickActionsList != null) {
            listSelectedQuickActions.addAll(selectedQuickActionsList);
        }
        updateSelectedQuickActionsView();
    }

    @Override
    public void onItemClick(int position, Boolean isChecked) {
        QuickAction quickAction = quickActionListAdapter.getQuickActionsList().get(position);

        this.position = position;
        this.isChecked = isChecked;

        // The limit is checked only when turning an item on. With 4 already selected, a fifth is
        // refused, while turning one off always proceeds.
        if (!quickAction.getQuickActionState() && listSelectedQuickActions.size() >= quickActionsLimitPhone) {
            showDialogTopWarningMessage("You can display up to 4 quick actions for quick access.");
            quickActionListAdapter.changeClickStatus(true);
        } else {
            quickActionsPresenter.updateQuickAction(quickAction);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.main_menu_settings_quick_actions));
    }

    /**
     * Reaction to the setQuickActionsList request.
     *
     * @param isExecutionSuccess, boolean flag which holds the state of the call to setQuickActionsList
     * @param message, string message in case of failure
     */
    @Override
    public void onSetQuickActionsListResult(boolean isExecutionSuccess, String message) {

    }

    /**
     * Reaction to the updateQuickAction request.
     *
     * @param isExecutionSuccess, boolean flag which holds the state of the call to updateQuickAction
     * @param message, string message in case of failure
     */
    @Override
    public void onUpdateQuickActionResult(boolean isExecutionSuccess, String message) {
        // Runs before either branch, so clicks are restored whether the update succeeds or fails.
        quickActionListAdapter.changeClickStatus(true);

        // Check if the update was successful
        if (isExecutionSuccess) {
            // Update Adapter for all Quick Actions List
            quickActionListAdapter.getQuickActionsList().get(position).setQuickActionState(isChecked);
            quickActionListAdapter.notifyDataSetChanged();
            // Add or remove QA in List and Map to Update Frontend
            if (isChecked) {
                listSelectedQuickActions.add(quickActionListAdapter.getQuickActionsList().get(position));
                // Uses the same position key that the failure branch checks with containsKey.
                mapSelectedQuickActions.put(position, quickActionListAdapter.getQuickActionsList().get(position));
            } else {
                mapSelectedQuickActions.remove(position);
                // Saved selections arrive as other objects than the adapter's, so they are matched
                // by id.
                Integer removedId = quickActionListAdapter.getQuickActionsList().get(position).getQuickActionId();
                for (int i = listSelectedQuickActions.size() - 1; i >= 0; i--) {
                    if (listSelectedQuickActions.get(i).getQuickActionId().equals(removedId)) {
                        listSelectedQuickActions.remove(i);
                    }
                }
            }
            // Update Frontend for Selected Quick Actions
            updateSelectedQuickActionsView();

            // This value is changed in order not to get all quick actions again;
            getAllQuickActions = false;
        } else {
            // Check if the Item is on the Selected List or Map
            if (mapSelectedQuickActions.containsKey(position)) {
                // The update was not saved, so the item keeps its selection and its saved state.
                quickActionListAdapter.notifyDataSetChanged();
                updateSelectedQuickActionsView();
            }
            // Logged on every failure, whether or not the item was in the map.
            LogUtils.d("***********************", "onUpdateQuickActionResult: MAX NUMBER REACHED");
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested once the view exists, so the callbacks can touch views already looked up in
        // onCreateView.
        quickActionsPresenter.getQuickActions(getId(), QuickActionsHelper.getDefaultListQuickActions(getContext()));
    }
}
