/*
 * RecyclerView adapter that shows one text row per customer product, filling a format string with
 * the product's name and number.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementsAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.util.List;

public class EStatementsAccountDetailsAdapter extends RecyclerView.Adapter<EStatementsAccountDetailsAdapter.ViewHolder> {
    private List<CustomerProduct> customerProducts;
    /**
     * Captured from the parent in onCreateViewHolder; RecyclerView creates a holder before it
     * binds one, so onBindViewHolder finds this already set.
     */
    private Context context;

    public EStatementsAccountDetailsAdapter(List<CustomerProduct> customerProducts) {
        this.customerProducts = customerProducts;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing, so the adapter can be attached before
        // any data is supplied.
        return customerProducts == null ? 0 : customerProducts.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String accountName = customerProducts.get(position).getName();
        String accountNumber = customerProducts.get(position).getNumber();

        // Both values go into the same format resource in order; for example, a name of Chequing
        // and a number of 1234 fill its first and second placeholders.
        holder.detailsItem.setText(context.getString(R.string.e_statements_view_account_details_item_format, accountName, accountNumber));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_e_statements_account_details, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView detailsItem;

        public ViewHolder(View view) {
            super(view);
            detailsItem = view.findViewById(R.id.view_e_statements_account_details_item);
        }
    }

}
