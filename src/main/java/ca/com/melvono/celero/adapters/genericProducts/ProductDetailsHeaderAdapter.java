/*
 * Supplies the section headers for a product details list through the sticky headers library,
 * keyed on each detail row. Each header view holds a title and a divider. Binding compares the
 * row's display text against localized string resources, combined with the numeric product type,
 * to decide whether the row opens a labelled section. A matching row shows a title and hides the
 * divider; any other row shows only the divider.
 */
package ca.com.melvono.celero.adapters.genericProducts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.objects.DetailValueTooltipObject;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.util.ArrayList;

public class ProductDetailsHeaderAdapter implements StickyHeadersAdapter<ProductDetailsHeaderAdapter.ViewHolder> {

    /**
     * Numeric product type code; when null, no condition can match, so every row gets a divider
     * and never a title.
     */
    private Integer productType;
    /**
     * Detail rows in display order; the same positions the row adapter uses are looked up here.
     */
    private ArrayList<ObjectDetailValue> detailsList;

    public ProductDetailsHeaderAdapter(Integer productType, ArrayList<ObjectDetailValue> detailsList) {
        this.productType = productType;
        this.detailsList = detailsList;
    }

    /**
     * The header id is the element's hashCode, so rows are told apart only by how
     * ObjectDetailValue computes its hash; two rows with equal hashes get the same id.
     */
    @Override
    public long getHeaderId(int position) {
        return detailsList.get(position) instanceof ObjectDetailValue ? detailsList.get(position).hashCode() : ((DetailValueTooltipObject) (detailsList.get(position))).hashCode();
    }

    @Override
    public void onBindViewHolder(final ProductDetailsHeaderAdapter.ViewHolder holder, final int position) {
        // Only the RTL case sets alignment here; nothing on this path resets it for left-to-right.
        if (CoreApplicationClass.isRtl()) {
            holder.headerTv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }
        // Matching is done on the row's visible text, so it relies on the data carrying the same
        // localized string that the resources hold in the current language.
        String pojoName = detailsList.get(position).getText();
        // Header views are recycled, so the title is hidden first and each branch below sets both
        // the title and the divider visibility.
        holder.headerTv.setVisibility(View.GONE);

        // Product type codes: 18 account, 12 loan, 1 savings, 2 credit card, 3 debit card, 19 prepaid card
        if (productType != null && productType.intValue() == 18 && pojoName.equals(holder.context.getResources().getString(R.string.my_accounts_balance))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.my_accounts_balance_label));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.GONE);
        } else if (productType != null && productType.intValue() == 12 && pojoName.equals(holder.context.getResources().getString(R.string.loans_details_borrowed_amount))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.cards_credit_balance));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.GONE);
        } else if (productType != null && productType.intValue() == 1 && pojoName.equals(holder.context.getResources().getString(R.string.savings_balances_balance))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.my_accounts_balance_label));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.GONE);
        } else if (productType != null && productType.intValue() == 1 && pojoName.equals(holder.context.getResources().getString(R.string.savings_interest_rate_value))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.savings_interest_rate_label));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.GONE);
        } else if (productType != null && productType.intValue() == 2 && pojoName.equals(holder.context.getResources().getString(R.string.cards_credit_limit))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.my_accounts_balance_label));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.GONE);
        } else if (productType != null && productType.intValue() == 2 && pojoName.equals(holder.context.getResources().getString(R.string.cards_credit_associated_chequing_account))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.cards_credit_associated_account_container));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.GONE);
        } else if (productType != null &&
                ((productType.intValue() == 3 && pojoName.equals(holder.context.getResources().getString(R.string.cards_debit_associated_chequing_account))) ||
                        (productType.intValue() == 19 && pojoName.equals(holder.context.getResources().getString(R.string.cards_debit_associated_chequing_account))))) {
            holder.headerTv.setText(holder.context.getResources().getString(R.string.cards_debit_associated_label));
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.detailsDividerView.setVisibility(View.GONE);
        } else {
            holder.headerTv.setVisibility(View.GONE);
            holder.detailsDividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ProductDetailsHeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        // The header layout must contain details_header_tv and details_divider_view, which the
        // ViewHolder looks up.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_details_header, parent, false);

        return new ProductDetailsHeaderAdapter.ViewHolder(itemView, parent.getContext());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView headerTv;
        View detailsDividerView;
        /**
         * Kept so binding can resolve the string resources it compares against and displays.
         */
        Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            headerTv = itemView.findViewById(R.id.details_header_tv);
            detailsDividerView = itemView.findViewById(R.id.details_divider_view);
        }

    }
}
