/*
 * Binds each LockType of a list-style category to a row with a title, a toggle and a lock image.
 * The toggle starts from the LockType's stored status. Each change updates the image, reports
 * through SetLockInterface.onSetListLock with the category code given to the constructor, and then
 * stores the new state on the LockType itself.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.adapters;

import android.obledor.com.uicomponents.toggle.EbkToggle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.LockNBlockFragment;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.LockType;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class LockNBlockListSettingAdapter extends RecyclerView.Adapter<LockNBlockListSettingAdapter.ViewHolder> {

    private final List<LockType> lockTypes;
    private final LockNBlockFragment.SetLockInterface setLockInterface;
    /**
     * Code of the parent category. It is passed unchanged with every toggle event.
     */
    private final String lockCategoryCode;

    public LockNBlockListSettingAdapter(List<LockType> lockTypeList, String lockCategoryCode, LockNBlockFragment.SetLockInterface setLockTypeInterface) {
        this.lockTypes = lockTypeList;
        this.lockCategoryCode = lockCategoryCode;
        this.setLockInterface = setLockTypeInterface;
    }

    @Override
    public int getItemCount() {
        return lockTypes.size();
    }

    @Override
    public LockNBlockListSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lockblock_child_list_locktype, parent, false);
        return new LockNBlockListSettingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LockNBlockListSettingAdapter.ViewHolder holder, final int position) {
        String lockOptionDescription = "";
        if (StringUtils.isNotBlank(lockTypes.get(position).getDescription())) {
            lockOptionDescription = lockTypes.get(position).getDescription();
        }
        holder.lockOptionTitleTV.setText(lockOptionDescription);

        // Setting up toggle
        holder.lockOptionToggle.setOnCheckedChangeListener(null);
        // With a null status, the toggle keeps whatever checked state the recycled view already
        // had.
        if (lockTypes.get(position) != null) {
            if (lockTypes.get(position).getStatus() != null) {
                Boolean currentStatus = lockTypes.get(position).getStatus();
                holder.lockOptionToggle.setChecked(currentStatus == Boolean.TRUE);
            }
        }
        // The image follows the toggle's state after it has been restored, so it matches the
        // switch even when the status was null.
        LockNBlockFragment.setLockedUnlockedImage(holder.lockUnlockedIV, holder.lockOptionToggle.isChecked());
        // Order on a change: image, then listener, then setStatus. The listener therefore sees the
        // LockType before its status is updated.
        holder.lockOptionToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LockNBlockFragment.setLockedUnlockedImage(holder.lockUnlockedIV, isChecked);
            setLockInterface.onSetListLock(lockTypes.get(position), lockCategoryCode, holder.lockOptionToggle.isChecked());
            lockTypes.get(position).setStatus(holder.lockOptionToggle.isChecked());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView lockOptionTitleTV;
        EbkToggle lockOptionToggle;
        ImageView lockUnlockedIV;

        /**
         * Looks up the title, lock image and toggle once per inflated view so binds can reuse
         * them.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            itemView.setClickable(true);

            lockOptionTitleTV = (TextView) itemView.findViewById(R.id.list_lock_option_tv);
            lockUnlockedIV = (ImageView) itemView.findViewById(R.id.list_locked_unlocked_iv);

            lockOptionToggle = (EbkToggle) itemView.findViewById(R.id.list_lock_option_toggle);
        }
    }
}
