/*
 * Renders a details list as a vertical series of sections, each with an optional header and a
 * block of key/value rows. Each list item is one group: onBindViewHolder fills the holder's header
 * TextView and rebuilds its LinearLayout of rows from the group's values, inflating one row layout
 * per value. The holder looks up both views once, when it is created, so binding reuses them.
 */
package ca.com.melvono.celero.pvt.transactions.withHeaders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.payments.bills.ObjectDetailValuesWithHeader;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.util.List;

public class TransactionWithHeadersKeyValueAdapter extends RecyclerView.Adapter<TransactionWithHeadersKeyValueAdapter.TransactionWithHeadersKeyValueViewHolder> {

    /**
     * Declared as List<Object>, yet every element must be an ObjectDetailValuesWithHeader, because
     * onBindViewHolder casts each item without checking its type.
     */
    private List<Object> objectDetailValuesWithHeaders;

    TransactionWithHeadersKeyValueAdapter(List<Object> objectDetailValuesWithHeaders) {
        this.objectDetailValuesWithHeaders = objectDetailValuesWithHeaders;
    }

    @Override
    public TransactionWithHeadersKeyValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_header_key_value_list, parent, false);
        return new TransactionWithHeadersKeyValueViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.objectDetailValuesWithHeaders.size();
    }

    @Override
    public void onBindViewHolder(TransactionWithHeadersKeyValueViewHolder holder, int position) {

        // A list element of any other type throws ClassCastException here.
        ObjectDetailValuesWithHeader objectDetailValuesWithHeader = (ObjectDetailValuesWithHeader) objectDetailValuesWithHeaders.get(position);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the header. The VISIBLE
        // branch restores the header on a recycled holder that an earlier bind had hidden.
        if (TextUtils.isEmpty(objectDetailValuesWithHeader.getHeaderText())) {
            holder.header.setVisibility(View.GONE);
        } else {
            holder.header.setVisibility(View.VISIBLE);
            holder.header.setText(objectDetailValuesWithHeader.getHeaderText());
        }

        // Rows from a previous bind are removed first, then rows are inflated only when the holder
        // has fewer child views than the group has values, appending every value.
        if (holder.keyValueHolder != null) {
            holder.keyValueHolder.removeAllViews();
        }
        // After the removal above, the child count is 0, so a group with 3 values passes this
        // check and gets 3 fresh rows, while a group with no values adds nothing.
        if (holder.keyValueHolder == null || holder.keyValueHolder.getChildCount() < objectDetailValuesWithHeader.getObjectDetailValues().size()) {
            for (int j = 0; j < objectDetailValuesWithHeader.getObjectDetailValues().size(); j++) {

                ObjectDetailValue objectDetailValue = objectDetailValuesWithHeader.getObjectDetailValues().get(j);

                View view;
                // The row is inflated against the holder to get its layout params but is not
                // attached, because addView below attaches it.
                view = LayoutInflater.from(holder.keyValueHolder.getContext()).inflate(R.layout.adapter_key_value_list, holder.keyValueHolder, false);

                TextView key = view.findViewById(R.id.key_tv);
                TextView value = view.findViewById(R.id.value_tv);

                key.setText(objectDetailValue.getText());
                value.setText(objectDetailValue.getValue());

                holder.keyValueHolder.addView(view);
            }
        }
    }

    /**
     * Holds the header text and the row container, both looked up once from
     * adapter_header_key_value_list.
     */
    class TransactionWithHeadersKeyValueViewHolder extends RecyclerView.ViewHolder {

        private TextView header;
        private LinearLayout keyValueHolder;

        TransactionWithHeadersKeyValueViewHolder(View itemView) {
            super(itemView);
            this.header = itemView.findViewById(R.id.key_value_header);
            this.keyValueHolder = itemView.findViewById(R.id.key_value_holder);
        }
    }

}
