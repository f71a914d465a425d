/*
 * Shows the top-level list of lock categories and picks one of three row layouts from each
 * LockCategoryList's lock group: a simple toggle row, an expandable row of limit items, or an
 * expandable row of list items. Each row shows its description and extra text from
 * umbracoContentHashMap, looked up by lock type code. Limit rows and list rows each track one
 * expanded position. Tapping a title flips that position, rotates the arrow, attaches a new child
 * adapter over the category's LockType list, and rebinds all rows. User changes go out through the
 * shared SetLockInterface and are written back into the LockType objects.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.adapters;

import android.obledor.com.uicomponents.toggle.EbkToggle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.LockNBlockFragment;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.LockCategoryList;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.LockType;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LockNBlockSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are matched against getLockGroup(). Any other group value falls to the simple layout,
     * both in onCreateViewHolder and in onBindViewHolder.
     */
    private static final int LOCKTYPE_SIMPLE = 0;
    private static final int LOCKTYPE_LIMIT = 1;
    private static final int LOCKTYPE_LIST = 2;

    private final ArrayList<LockCategoryList> lockCategoryList;
    private final HashMap<String, String> umbracoContentHashMap;
    LockNBlockFragment.SetLockInterface setLockInterface;
    /**
     * -1 means nothing is expanded. Limit rows use mExpandedPositionList and list rows use
     * mExpandedPosition, so one of each can be open at the same time.
     */
    private int mExpandedPosition = -1;
    private int mExpandedPositionList = -1;
    /**
     * Passed unchanged to each LockNBlockLimitSettingAdapter as the highest allowed POS and ATM
     * amounts.
     */
    private final int posLimitAmount;
    private final int atmLimitAmount;

    public LockNBlockSettingsAdapter(ArrayList<LockCategoryList> lockCategoryList,
                                     LockNBlockFragment.SetLockInterface setLockQuickInterface, HashMap<String, String> umbracoContentHashMap, int posAmount, int atmAmount) {
        this.lockCategoryList = lockCategoryList;
        this.umbracoContentHashMap = umbracoContentHashMap;

        this.atmLimitAmount = atmAmount;
        this.posLimitAmount = posAmount;
        this.setLockInterface = setLockQuickInterface;
    }

    @Override
    public int getItemCount() {
        // A null category list gives an empty list instead of a NullPointerException.
        if (lockCategoryList == null) {
            return 0;
        } else {
            return lockCategoryList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // The adapter position itself is the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The lock group value is used directly as the view type, so it must be 0, 1 or 2 to pick
        // the matching layout.
        return lockCategoryList.get(position).getLockGroup();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case LOCKTYPE_LIMIT:
                // Cards with Limit may contain ATM Limit and POS Limit
                vh = new LimitCardSettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_locknblock_list_limit_locktype, parent, false));
                break;
            case LOCKTYPE_LIST:
                // List rows inflate the same layout as limit rows. ListCardSettingViewHolder looks
                // up the same view ids as LimitCardSettingViewHolder.
                vh = new ListCardSettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_locknblock_list_limit_locktype, parent, false));
                break;
            default:
                vh = new SimpleCardSettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_locknblock_simple_locktype, parent, false));
                break;
        }
        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        boolean isExpanded;
        // getLockType() is used without a null check, so each category needs a lock type before it
        // can be bound.
        String lockOptionDescription = lockCategoryList.get(position).getLockType().getDescription();
        String lockOptionUmbracoContent = "";
        // Extra text is looked up by lock type code. With a null code, or a map value that StringUtils.isNotBlank
        // rejects, it stays empty and the TextView is cleared below.
        if (lockCategoryList.get(position).getLockType().getCode() != null) {
            if (StringUtils.isNotBlank(umbracoContentHashMap.get(lockCategoryList.get(position).getLockType().getCode()))) {
                lockOptionUmbracoContent = umbracoContentHashMap.get(lockCategoryList.get(position).getLockType().getCode());
            }
        }

        int viewType = getItemViewType(position);
        switch (viewType) {
            case LOCKTYPE_LIMIT:
                // isExpanded is captured when the row is bound. The click lambda flips from that
                // captured value.
                isExpanded = (position == mExpandedPositionList);
                final LimitCardSettingViewHolder limitH = (LimitCardSettingViewHolder) holder;

                if (StringUtils.isNotBlank(lockOptionDescription)) {
                    limitH.lockOptionTV.setText(lockOptionDescription);
                } else {
                    limitH.lockOptionTV.setText("");
                }
                if (StringUtils.isNotBlank(lockOptionUmbracoContent)) {
                    limitH.lockOptionUmbracoTV.setText(lockOptionUmbracoContent);
                } else {
                    limitH.lockOptionUmbracoTV.setText("");
                }
                // The child list is shown only for the expanded row. Every other limit row is
                // collapsed on each bind.
                limitH.limitLockTypeList.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                limitH.itemView.setActivated(isExpanded);
                limitH.titleLockCardRL.setOnClickListener(view -> {
                    // Example: row 3 closed, tap: mExpandedPositionList becomes 3 and the arrow
                    // turns 0→180. Tap again: it becomes -1 and the arrow turns 180→360. Opening a
                    // different limit row closes the first, because only one position is stored.
                    mExpandedPositionList = isExpanded ? -1 : position;
                    rotateArrow(limitH, isExpanded ? 180 : 0, isExpanded ? 360 : 180);
                    // The child adapter is rebuilt on every tap, including a collapse.
                    // notifyDataSetChanged then rebinds all rows so their visibility follows the
                    // new expanded position.
                    setupLimitAdapter(limitH, lockCategoryList.get(position).getListLockType());
                    notifyDataSetChanged();
                });
                break;
            case LOCKTYPE_LIST:
                isExpanded = (position == mExpandedPosition);
                final ListCardSettingViewHolder customH = (ListCardSettingViewHolder) holder;

                if (StringUtils.isNotBlank(lockOptionDescription)) {
                    customH.lockOptionTV.setText(lockOptionDescription);
                } else {
                    customH.lockOptionTV.setText("");
                }
                if (StringUtils.isNotBlank(lockOptionUmbracoContent)) {
                    customH.lockOptionUmbracoTV.setText(lockOptionUmbracoContent);
                } else {
                    customH.lockOptionUmbracoTV.setText("");
                }
                customH.listLockTypeList.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                customH.itemView.setActivated(isExpanded);
                customH.titleLockCardRL.setOnClickListener(view -> {
                    mExpandedPosition = isExpanded ? -1 : position;
                    rotateArrow(customH, isExpanded ? 180 : 0, isExpanded ? 360 : 180);
                    // The category's own lock type code becomes the lockCategoryCode that the
                    // child adapter sends with each toggle.
                    setupListAdapter(customH, lockCategoryList.get(position).getListLockType(), lockCategoryList.get(position).getLockType().getCode(), setLockInterface);
                    notifyDataSetChanged();
                });
                break;
            default:
            case LOCKTYPE_SIMPLE:
                final SimpleCardSettingViewHolder simpleH = (SimpleCardSettingViewHolder) holder;

                if (StringUtils.isNotBlank(lockOptionDescription)) {
                    simpleH.lockOptionTV.setText(lockOptionDescription);
                } else {
                    simpleH.lockOptionTV.setText("");
                }
                if (StringUtils.isNotBlank(lockOptionUmbracoContent)) {
                    simpleH.lockOptionUmbracoContent.setText(lockOptionUmbracoContent);
                } else {
                    simpleH.lockOptionUmbracoContent.setText("");
                }

                // A null status is treated as FALSE, so the toggle shows as off.
                Boolean status = Boolean.FALSE;
                if (lockCategoryList.get(position).getLockType().getStatus() != null) {
                    status = lockCategoryList.get(position).getLockType().getStatus();
                }
                if (status != null) {
                    // The listener is cleared before setChecked, so restoring state on a recycled
                    // view does not report a change through the previous row's listener.
                    simpleH.lockOptionToggle.setOnCheckedChangeListener(null);
                    simpleH.lockOptionToggle.setChecked(status);
                }

                LockNBlockFragment.setLockedUnlockedImage(simpleH.lockUnlockedIV, simpleH.lockOptionToggle.isChecked());
                // Order on a change: image, then onSetSimpleLock, then setStatus. The listener
                // sees the LockType before its status is updated.
                simpleH.lockOptionToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    LockNBlockFragment.setLockedUnlockedImage(simpleH.lockUnlockedIV, simpleH.lockOptionToggle.isChecked());
                    setLockInterface.onSetSimpleLock(lockCategoryList.get(position).getLockType(), simpleH.lockOptionToggle.isChecked());
                    lockCategoryList.get(position).getLockType().setStatus(isChecked);
                });
                break;
        }
    }

    /**
     * Finds the arrow by id in the row each time and rotates it about its centre for 250 ms.
     * setFillAfter keeps the end angle once the animation stops, so 180 leaves it turned and 360
     * brings it back to the start.
     */
    private void rotateArrow(RecyclerView.ViewHolder holder, int startAngle, int endAngle) {
        RotateAnimation rotateAnim = new RotateAnimation(startAngle, endAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(250);
        ImageView expandOptionArrow = holder.itemView.findViewById(R.id.limit_locktype_arrow_iv);
        expandOptionArrow.startAnimation(rotateAnim);
        rotateAnim.setFillAfter(true);
    }

    /**
     * Each call builds a new adapter with its own LinearLayoutManager. Edits persist across
     * collapses because the child works on the category's own LockType objects.
     */
    private void setupLimitAdapter(LimitCardSettingViewHolder h, List<LockType> lockTypeList) {
        RecyclerView.Adapter<LockNBlockLimitSettingAdapter.ViewHolder> rvAdapter = new LockNBlockLimitSettingAdapter(lockTypeList, atmLimitAmount, posLimitAmount, setLockInterface);
        rvAdapter.setHasStableIds(true);
        h.limitLockTypeList.setHasFixedSize(true);
        h.limitLockTypeList.setLayoutManager(new LinearLayoutManager(h.itemView.getContext()));
        h.limitLockTypeList.setAdapter(rvAdapter);
    }

    /**
     * Same steps as setupLimitAdapter, but it creates a LockNBlockListSettingAdapter that also
     * receives the category code and listener.
     */
    private void setupListAdapter(ListCardSettingViewHolder h, List<LockType> lockTypeList, String lockCategoryCode, LockNBlockFragment.SetLockInterface setLockInterface) {
        LockNBlockListSettingAdapter rvAdapter = new LockNBlockListSettingAdapter(lockTypeList, lockCategoryCode, setLockInterface);
        rvAdapter.setHasStableIds(true);
        h.listLockTypeList.setHasFixedSize(true);
        h.listLockTypeList.setLayoutManager(new LinearLayoutManager(h.itemView.getContext()));
        h.listLockTypeList.setAdapter(rvAdapter);
    }

    public static class SimpleCardSettingViewHolder extends RecyclerView.ViewHolder {
        TextView lockOptionTV;
        TextView lockOptionUmbracoContent;
        EbkToggle lockOptionToggle;
        ImageView lockUnlockedIV;

        /**
         * Looks up the title, extra text, lock image and toggle once per inflated simple row.
         */
        public SimpleCardSettingViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);

            lockOptionTV = (TextView) itemView.findViewById(R.id.lock_option_tv);
            lockOptionUmbracoContent = (TextView) itemView.findViewById(R.id.lock_option_umbraco_tv);
            lockUnlockedIV = (ImageView) itemView.findViewById(R.id.locked_unlocked_iv);

            lockOptionToggle = (EbkToggle) itemView.findViewById(R.id.lock_option_toggle);
        }
    }

    public static class LimitCardSettingViewHolder extends RecyclerView.ViewHolder {
        TextView lockOptionTV;
        TextView lockOptionUmbracoTV;
        ImageView expandOptionArrow;
        ConstraintLayout constraintLayout;
        RelativeLayout titleLockCardRL;
        RecyclerView limitLockTypeList;

        /**
         * Looks up the title bar, texts, arrow and nested RecyclerView once per inflated limit
         * row.
         */
        public LimitCardSettingViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);

            constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.expandable_item_cl);
            lockOptionTV = (TextView) itemView.findViewById(R.id.limit_locktype_tv);
            lockOptionUmbracoTV = (TextView) itemView.findViewById(R.id.limit_locktype_umbraco_tv);
            expandOptionArrow = (ImageView) itemView.findViewById(R.id.limit_locktype_arrow_iv);
            limitLockTypeList = (RecyclerView) itemView.findViewById(R.id.limit_locktype_list_rv);
            titleLockCardRL = (RelativeLayout) itemView.findViewById(R.id.limit_locktype_rl);
        }
    }

    public static class ListCardSettingViewHolder extends RecyclerView.ViewHolder {
        TextView lockOptionTV;
        TextView lockOptionUmbracoTV;
        ImageView expandOptionArrow;
        RelativeLayout titleLockCardRL;
        RecyclerView listLockTypeList;

        /**
         * Uses the same ids as the limit row holder, because list rows are inflated from the same
         * layout.
         */
        public ListCardSettingViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);

            lockOptionTV = (TextView) itemView.findViewById(R.id.limit_locktype_tv);
            lockOptionUmbracoTV = (TextView) itemView.findViewById(R.id.limit_locktype_umbraco_tv);
            expandOptionArrow = (ImageView) itemView.findViewById(R.id.limit_locktype_arrow_iv);
            listLockTypeList = (RecyclerView) itemView.findViewById(R.id.limit_locktype_list_rv);
            titleLockCardRL = (RelativeLayout) itemView.findViewById(R.id.limit_locktype_rl);
        }
    }
}
