/*
 * Lists the accounts of one product group inside a financial overview header row. getItemCount and
 * onBindViewHolder both scan the shared product list for the first product whose type equals the
 * type given at construction, and both use that product's items. The row count is that product's
 * item count. Row i shows item i's account number and its value in currency format, with a
 * negative color when the item is not positive, and takes the color of the inner chart entry whose
 * label equals the item's description.
 */
package ca.com.melvono.celero.adapters.financialOverview;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.pvt.financialOverview.FinancialOverviewChartFragment;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionProductObject;

import java.util.ArrayList;

public class FinancialOverviewListViewAdapter extends RecyclerView.Adapter<FinancialOverviewListViewAdapter.ViewHolder> {
    private FinancialOverviewChartFragment.AdapterObject inner;
    /**
     * The product type id that selects the group. Only the first product with this type in the
     * list is used.
     */
    private int type;
    private ArrayList<IntegratedPositionProductObject> products;
    private String currency;
    private Activity activity;

    FinancialOverviewListViewAdapter(Activity activity, ArrayList<IntegratedPositionProductObject> products, FinancialOverviewChartFragment.AdapterObject inner, int type, String currency) {
        this.inner = inner;
        this.type = type;
        this.products = products;
        this.currency = currency;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // These empty defaults are never parsed. getItemCount returns 0 when no product has the
        // type, so rows are bound only when the loop below finds a match.
        String collectionValue = "";
        String collectionDescription = "";
        String collectionAccount = "";
        Boolean isPossitive = false;
        for (IntegratedPositionProductObject object : products) {
            if (object.getProductType() == type) {
                collectionValue = object.getItems().get(i).getValue().toString();
                // The sign comes from the item's own flag, not from comparing the value with zero.
                isPossitive = object.getItems().get(i).getIsPositive();
                collectionAccount = object.getItems().get(i).getAccountNumber();
                collectionDescription = object.getItems().get(i).getDescription();
                break;
            }
        }
        // The item value is parsed as a double and split into the same two text sizes the header
        // rows use.
        holder.balanceTV.setText(TextUtils.convertAmountInTwoSizesString(MobileCurrencyUtils.formatAmountWithCurrency(currency, Double.parseDouble(collectionValue)), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.FinancialOverviewListHeaderAmountTextSize), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.FinancialOverviewListHeaderCurrencyTextSize)));
        if (!isPossitive && activity != null) {
            holder.balanceTV.setTextColor(activity.getResources().getColor(R.color.negative_amount));
        } else {
            holder.balanceTV.setTextColor(holder.defaultBalanceColors);
        }
        // The title shows the account number. The description is used only to pick the color.
        holder.titleTv.setText(collectionAccount);
        // Every chart label is checked. If more than one equals the description, the last match
        // sets the color, and if none matches, the background is left as it was.
        for (int index = 0; index < inner.getxVals().size(); index++)
            if (inner.getxVals().get(index).equals(collectionDescription)) {
                holder.view.setBackgroundColor(inner.getChosenColors().get(index));
            }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_financial_overview_list, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is empty or no product has the chosen type.
        int count = 0;
        for (IntegratedPositionProductObject object : products) {
            if (object.getProductType() == type) {
                count = object.getItems().size();
                break;
            }
        }
        return count;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView balanceTV;
        /**
         * Taken from the layout before any bind, so it restores the default color on rows that
         * showed a negative amount earlier.
         */
        ColorStateList defaultBalanceColors;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleTv = itemView.findViewById(R.id.financial_overview_list_title_tv);
            this.balanceTV = itemView.findViewById(R.id.financial_overview_list_balance_tv);
            this.defaultBalanceColors = balanceTV.getTextColors();
            this.view = itemView.findViewById(R.id.financial_overview_list_view);
        }
    }
}
