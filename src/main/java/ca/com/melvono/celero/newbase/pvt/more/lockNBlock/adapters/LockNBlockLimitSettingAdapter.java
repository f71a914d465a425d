/*
 * Binds each LockType in a limit category to a row that shows its current limit and lets the user
 * edit, save or clear it. onBindViewHolder reads the description, code and limit from the LockType
 * at the row's position. The code picks the highest allowed amount and the labels: atmLimitAmount
 * for "ATMLMT", posLimitAmount for "POSLMT", otherwise 0. Each row switches between a read-only
 * show group and an edit group, and the handlers below keep only one of them visible. Save and
 * delete call SetLockInterface.onSetLockLimit first, then write the new limit into the same
 * LockType, so a later rebind shows the stored value.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.LockNBlockFragment;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.LockType;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class LockNBlockLimitSettingAdapter extends RecyclerView.Adapter<LockNBlockLimitSettingAdapter.ViewHolder> {

    /**
     * Rows in display order. This is the list reference passed in, and its LockType objects are
     * changed in place when a limit is saved or deleted.
     */
    private final List<LockType> lockTypes;
    /**
     * Upper bounds that a typed whole number is checked against. They also fill the ATM and POS
     * description text.
     */
    private final int atmLimitAmount;
    private final int posLimitAmount;
    private final LockNBlockFragment.SetLockInterface setLockInterface;

    public LockNBlockLimitSettingAdapter(List<LockType> lockTypeList, int atmAmount, int posAmount, LockNBlockFragment.SetLockInterface setLockTypeInterface) {
        this.lockTypes = lockTypeList;
        this.atmLimitAmount = atmAmount;
        this.posLimitAmount = posAmount;
        this.setLockInterface = setLockTypeInterface;
    }

    @Override
    public int getItemCount() {
        return lockTypes.size();
    }

    @Override
    public LockNBlockLimitSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_locknblock_child_limit_locktype, parent, false);
        return new LockNBlockLimitSettingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LockNBlockLimitSettingAdapter.ViewHolder holder, final int position) {
        // The description stays an empty string unless StringUtils.isNotBlank accepts it.
        String lockOptionDescription = "";
        if (StringUtils.isNotBlank(lockTypes.get(position).getDescription())) {
            lockOptionDescription = lockTypes.get(position).getDescription();
        }
        holder.lockOptionTitleTV.setText(lockOptionDescription);

        String lockTypeCode = "";
        if (StringUtils.isNotBlank(lockTypes.get(position).getCode())) {
            lockTypeCode = lockTypes.get(position).getCode();
        }

        int limitAmountValue = 0;
        // A null limit counts as 0, and 0 shows as "no limit set": the prompt text, an empty edit
        // field and the unlocked image.
        if (lockTypes.get(position).getLimit() != null) {
            limitAmountValue = lockTypes.get(position).getLimit();
        }
        // Example: a limit of 500 shows the formatted amount in the summary, "500" in the edit
        // field, and the locked image.
        if (limitAmountValue > 0) {
            holder.amountValueTV.setText(MobileCurrencyUtils.formatAmountWithCurrency(limitAmountValue));
            holder.limitAmountET.setText(String.valueOf(limitAmountValue));
            LockNBlockFragment.setLockedUnlockedImage(holder.lockUnlockedIV, true);
        } else {
            holder.amountValueTV.setText(R.string.general_enter_amount);
            holder.limitAmountET.setText("");
            LockNBlockFragment.setLockedUnlockedImage(holder.lockUnlockedIV, false);
        }

        // Maximum amount allowed for this lock type
        int baseAmountLimitValue = 0;
        // The code comparison ignores case. Any other code leaves the bound at 0, so no positive
        // amount can pass the save check for that row.
        if ("ATMLMT".equalsIgnoreCase(lockTypeCode)) {
            baseAmountLimitValue = atmLimitAmount;
            holder.amountHeaderTV.setText(holder.itemView.getContext().getString(R.string.manage_debit_cards_locktype_atm_limit_amount_floating_label));
            holder.limitAmountET.setLabelText(holder.itemView.getContext().getString(R.string.manage_debit_cards_locktype_atm_limit_amount_floating_label));
            holder.lockOptionDescriptionTV.setText(holder.itemView.getContext().getString(R.string.manage_debit_cards_locktype_atm_limit_amount_description_label, MobileCurrencyUtils.formatAmountWithCurrency(baseAmountLimitValue)));
        } else if ("POSLMT".equalsIgnoreCase(lockTypeCode)) {
            baseAmountLimitValue = posLimitAmount;
            holder.amountHeaderTV.setText(holder.itemView.getContext().getString(R.string.manage_debit_cards_locktype_pos_limit_amount_floating_label));
            holder.limitAmountET.setLabelText(holder.itemView.getContext().getString(R.string.manage_debit_cards_locktype_pos_limit_amount_floating_label));
            holder.lockOptionDescriptionTV.setText(holder.itemView.getContext().getString(R.string.manage_debit_cards_locktype_pos_limit_amount_description_label, MobileCurrencyUtils.formatAmountWithCurrency(baseAmountLimitValue)));
        } else {
            holder.limitAmountET.setLabelText(holder.itemView.getContext().getString(R.string.general_amount));
            holder.amountHeaderTV.setText(holder.itemView.getContext().getString(R.string.general_amount));
            holder.lockOptionDescriptionTV.setText("");
        }

        // Every bind resets the row to show mode, so a recycled view does not keep the edit group
        // open from another position.
        holder.showLimitGroup.setVisibility(View.VISIBLE);
        holder.editLimitGroup.setVisibility(View.GONE);

        // Edit only swaps the groups. The field already holds the stored limit, or is empty, from
        // the bind above.
        holder.editLimitIV.setOnClickListener(item -> {
            holder.showLimitGroup.setVisibility(View.GONE);
            holder.editLimitGroup.setVisibility(View.VISIBLE);
        });

        // Copied into an effectively final local so the save lambda can capture it. The bound is
        // fixed when the row is bound.
        final int currentLimit = baseAmountLimitValue;
        holder.saveLimitIV.setOnClickListener(item -> {

            try {
                // The field text goes through MobileViewUtils.getStringAmountNoSymbols before
                // parsing. Empty or non-numeric text makes parseInt throw NumberFormatException,
                // which gets the same error message as an out-of-range amount.
                String amountGiven = MobileViewUtils.getStringAmountNoSymbols(holder.limitAmountET.getText());
                int givenAmount = Integer.parseInt(amountGiven);

                // Example with a bound of 1000: 0 is rejected, 1000 is accepted, and 1001 shows
                // the error with "1000" filled in.
                if (givenAmount > 0 && givenAmount <= currentLimit) {
                    LockNBlockFragment.setLockedUnlockedImage(holder.lockUnlockedIV, true);
                    // The listener gets the LockType before its limit is updated here, and it is
                    // the same object that is then changed.
                    setLockInterface.onSetLockLimit(lockTypes.get(position), givenAmount);
                    lockTypes.get(position).setLimit(givenAmount);
                    holder.amountValueTV.setText(MobileCurrencyUtils.formatAmountWithCurrency(givenAmount));
                    holder.showLimitGroup.setVisibility(View.VISIBLE);
                    holder.editLimitGroup.setVisibility(View.GONE);
                } else {
                    holder.limitAmountET.showErrorMessage(holder.itemView.getContext().getString(R.string.manage_debit_cards_locktype_pos_limit_amount_error_label, String.valueOf(currentLimit)));
                }
            } catch (NumberFormatException ex) {
                holder.limitAmountET.showErrorMessage(holder.itemView.getContext().getString(R.string.manage_debit_cards_locktype_pos_limit_amount_error_label, String.valueOf(currentLimit)));
            }
        });

        // Close only hides the edit group. Typed text stays in the field and the summary keeps the
        // last saved amount.
        holder.closeLimitIV.setOnClickListener(item -> {
            holder.showLimitGroup.setVisibility(View.VISIBLE);
            holder.editLimitGroup.setVisibility(View.GONE);
        });

        // Delete reports 0 and stores 0, which a later bind treats the same as a null limit.
        holder.deleteLimitIV.setOnClickListener(item -> {
            LockNBlockFragment.setLockedUnlockedImage(holder.lockUnlockedIV, false);
            setLockInterface.onSetLockLimit(lockTypes.get(position), 0);
            lockTypes.get(position).setLimit(0);
            holder.amountValueTV.setText(R.string.general_enter_amount);
            holder.limitAmountET.setText("");
            holder.showLimitGroup.setVisibility(View.VISIBLE);
            holder.editLimitGroup.setVisibility(View.GONE);
        });
    }

    /**
     * Looks up every row view once per inflated view. The whole-amount text watcher is attached
     * here, so it is added once per view rather than again on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView lockOptionTitleTV, lockOptionDescriptionTV;
        ImageView lockUnlockedIV;
        Group showLimitGroup, editLimitGroup;

        // Show Layout views
        TextView amountHeaderTV, amountValueTV;
        ImageView editLimitIV;

        // Edit Layout views
        CeleroEditText limitAmountET;
        ImageView saveLimitIV, closeLimitIV, deleteLimitIV;

        public ViewHolder(final View itemView) {
            super(itemView);
            itemView.setClickable(true);

            lockOptionTitleTV = (TextView) itemView.findViewById(R.id.limit_lock_option_title_tv);
            lockOptionDescriptionTV = (TextView) itemView.findViewById(R.id.limit_lock_option_description_tv);
            lockUnlockedIV = (ImageView) itemView.findViewById(R.id.locked_unlocked_iv);

            showLimitGroup = (Group) itemView.findViewById(R.id.show_limit_layout_group);
            editLimitGroup = (Group) itemView.findViewById(R.id.edit_limit_layout_group);

            amountHeaderTV = (TextView) itemView.findViewById(R.id.amount_header_tv);
            amountValueTV = (TextView) itemView.findViewById(R.id.amount_value_tv);

            editLimitIV = (ImageView) itemView.findViewById(R.id.edit_limit_amount_iv);
            limitAmountET = (CeleroEditText) itemView.findViewById(R.id.limit_amount_et);
            limitAmountET.addTextChangedListener(MobileViewUtils.getWholeAmountTextWatcher(limitAmountET));

            saveLimitIV = (ImageView) itemView.findViewById(R.id.save_limit_amount_iv);
            closeLimitIV = (ImageView) itemView.findViewById(R.id.close_limit_amount_iv);
            deleteLimitIV = (ImageView) itemView.findViewById(R.id.delete_limit_amount_iv);

        }
    }
}
