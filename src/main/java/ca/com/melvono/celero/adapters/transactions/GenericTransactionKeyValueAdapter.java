/*
 * Shows a list of ObjectDetailValue entries as key/value rows in a RecyclerView. The list is held
 * by reference, so insert, remove, add, addAll and clear change the caller's list and then raise
 * the matching notify call to keep the view in step. On bind, each row gets its key text and its
 * value, split into two text sizes when the key is "amount". Its divider's visibility follows the
 * divider flag and itemsPerLine.
 */
package ca.com.melvono.celero.adapters.transactions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.utils.TextUtils;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class GenericTransactionKeyValueAdapter extends RecyclerView.Adapter<GenericTransactionKeyValueAdapter.ViewHolder> {

    private final int layout;
    /**
     * Typed as Object, but onBindViewHolder casts every entry to ObjectDetailValue, so only such
     * entries may be stored here.
     */
    private final ArrayList<Object> detailsList;
    private final boolean divider;
    private final int itemsPerLine;

    public GenericTransactionKeyValueAdapter(int layout, ArrayList<Object> detailsList, boolean divider, int itemsPerLine) {
        this.layout = layout;
        this.detailsList = detailsList;
        this.divider = divider;
        this.itemsPerLine = itemsPerLine;
    }

    /**
     * Strips every "$" and reports whether the rest parses as a double: "$12.50" becomes "12.50"
     * and gives true, "12,50" gives false, and null or empty gives false before any parsing.
     */
    private boolean isAmount(String value){

        if(StringUtils.isEmpty(value)){
            return false;
        }

        value = value.replace("$", "");

        try {
            Double.valueOf(value);

            return true;
        }catch (NumberFormatException nex){
            return false;
        }
    }

    /**
     * Exact match ignoring case: "Amount" and "AMOUNT" match, "Total amount" does not; the key
     * must not be null.
     */
    private boolean isAmountKey(String key){
        return key.compareToIgnoreCase("amount") == 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView keyTv;
        TextView valueTv;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            keyTv = itemView.findViewById(R.id.key_tv);
            valueTv = itemView.findViewById(R.id.value_tv);
            divider = itemView.findViewById(R.id.detail_divider);
        }
    }

    /**
     * The list is changed before notifying, so the count the RecyclerView reads already includes
     * the new row; position may range from 0 to the current size.
     */
    public void insert(ObjectDetailValue mMessage, int position) {
        detailsList.add(position, mMessage);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        detailsList.remove(position);
        notifyItemRemoved(position);
    }

    public void add(ObjectDetailValue d) {
        insert(d, detailsList.size());
    }

    /**
     * The count is read before clearing, since the list is empty afterwards and the removed range
     * would be zero long.
     */
    public void clear() {
        int count = detailsList.size();
        detailsList.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void addAll(ObjectDetailValue[] d) {
        int startIndex = detailsList.size();
        detailsList.addAll(startIndex, Arrays.asList(d));
        notifyItemRangeInserted(startIndex, d.length);
    }

    @Override
    public GenericTransactionKeyValueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View viewItem = inflater.inflate(layout, parent, false);
        return new GenericTransactionKeyValueAdapter.ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ObjectDetailValue t = (ObjectDetailValue) detailsList.get(position);

        // With itemsPerLine 0 the divider flag decides; otherwise the flag is ignored and only
        // every itemsPerLine-th row shows one, e.g. 2 shows it at positions 0, 2 and 4. The zero
        // check also keeps the modulo from dividing by zero.
        if(divider && itemsPerLine == 0){
            viewHolder.divider.setVisibility(View.VISIBLE);
        }else if(itemsPerLine != 0 && position % itemsPerLine == 0){
            viewHolder.divider.setVisibility(View.VISIBLE);
        }else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        viewHolder.keyTv.setText(t.getText());

        // The two pixel sizes come from dimension resources through the application context; any
        // other key shows the value text unchanged.
        boolean isAmount = isAmountKey(t.getText());
        viewHolder.valueTv.setText(isAmount ? TextUtils.convertAmountInTwoSizesString(t.getValue(), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountIntPartTextSize), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountDecimalPartTextSize)) : t.getValue());

    }

    /**
     * Ids are plain positions, so they shift after an insert or remove.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemCount() {
        return detailsList == null ? 0 : detailsList.size();
    }

}
