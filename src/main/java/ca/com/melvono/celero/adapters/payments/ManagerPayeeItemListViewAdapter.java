/*
 * Lists saved payees with each payee's name, a masked account number and a delete icon. Taps on
 * the delete icon are reported through ManagerPayeeItemListActionsListener along with the row
 * position, and the listener owner decides what deleting means. A null list is shown as empty.
 */
package ca.com.melvono.celero.adapters.payments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import ca.com.melvono.celero.utils.FormatterUtils;

import java.util.List;

public class ManagerPayeeItemListViewAdapter extends RecyclerView.Adapter<ManagerPayeeItemListViewAdapter.ViewHolder> {

    private ManagerPayeeItemListActionsListener delegate;
    private List<PayeeObject> payeesList;

    public ManagerPayeeItemListViewAdapter(List<PayeeObject> payeesList, ManagerPayeeItemListActionsListener listener) {
        this.payeesList = payeesList;
        this.delegate = listener;
    }

    @Override
    public int getItemCount() {
        return payeesList != null ? payeesList.size() : 0;
    }

    /**
     * Returns the held list itself, so the caller sees the same list the adapter reads from.
     */
    public List<PayeeObject> getPayeesList() {
        return payeesList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int pos) {

        final PayeeObject item = payeesList.get(pos);
        viewHolder.payeeTitleTv.setText(item.getPayeeName());
        // The account number is masked by FormatterUtils before display.
        viewHolder.payeeAccountTv.setText(FormatterUtils.formatStringToMaskedCardNumber(item.getPayeeAccountNumber()));
        viewHolder.payeeDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is fixed when the row is bound; it stays that value until this row is bound
                // again.
                delegate.actionDelete(pos);
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_payee_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView payeeTitleTv, payeeAccountTv;
        private ImageView payeeDeleteIv;

        public ViewHolder(View itemView) {
            super(itemView);

            payeeTitleTv = itemView.findViewById(R.id.adapter_payee_item_title_tv);
            payeeAccountTv = itemView.findViewById(R.id.adapter_payee_item_account_tv);
            payeeDeleteIv = itemView.findViewById(R.id.adapter_payee_item_delete_iv);
        }
    }

    /**
     * Callback for the owner of the list, receiving the position of the row whose delete icon was
     * tapped.
     */
    public interface ManagerPayeeItemListActionsListener {
        void actionDelete(int pos);
    }
}
