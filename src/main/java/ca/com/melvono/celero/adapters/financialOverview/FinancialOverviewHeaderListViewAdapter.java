/*
 * Builds the financial overview list: one header row per product group. Each row shows a title and
 * account-type label chosen by the group's product type, the group's total in currency format, its
 * percentage share and a color from the outer chart. It also nests a
 * FinancialOverviewListViewAdapter for that group's accounts. Each nested adapter gets the same
 * product list, the inner chart data, the currency and the activity, and picks its own group by
 * product type. Colors follow list index, so row i takes the outer chart's i-th chosen color, and
 * the product list and the chart's color list must be in the same order.
 */
package ca.com.melvono.celero.adapters.financialOverview;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.pvt.financialOverview.FinancialEnum;
import ca.com.melvono.celero.pvt.financialOverview.FinancialOverviewChartFragment;
import ca.com.melvono.celero.pvt.financialOverview.FinancialOverviewFragment;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionProductObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class FinancialOverviewHeaderListViewAdapter extends RecyclerView.Adapter<FinancialOverviewHeaderListViewAdapter.ViewHolder> {
    private ArrayList<IntegratedPositionProductObject> products;
    /**
     * Chart data for the groups. Only its chosen colors are read here, one per row index.
     */
    private FinancialOverviewChartFragment.AdapterObject outer;
    /**
     * Passed unchanged to each nested adapter, which matches account descriptions against its
     * labels to color account rows.
     */
    private FinancialOverviewChartFragment.AdapterObject inner;
    private Activity activity;
    private String currency;

    public FinancialOverviewHeaderListViewAdapter(Activity activity, ArrayList<IntegratedPositionProductObject> products,
                                                  FinancialOverviewChartFragment.AdapterObject outer, FinancialOverviewChartFragment.AdapterObject inner, String currency) {
        this.activity = activity;
        this.outer = outer;
        this.inner = inner;
        this.products = products;
        this.currency = currency;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        IntegratedPositionProductObject element = products.get(i);
        int accountTypeID = element.getProductType();
        // The BigDecimal total is turned into a string and then parsed as a double for formatting.
        // For example, 1234.50 becomes "1234.50" and then 1234.5.
        String finalBalance = element.getTotalValue().toString();
        // Zero counts as positive, so only totals below zero get the negative color.
        Boolean isPossitive = element.getTotalValue().compareTo(BigDecimal.ZERO) >= 0;
        // The formatted amount is split into two text sizes taken from dimension resources, one
        // for the amount and one for the currency.
        holder.headerBalanceTV.setText(TextUtils.convertAmountInTwoSizesString(MobileCurrencyUtils.formatAmountWithCurrency(currency, Double.parseDouble(finalBalance)), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.FinancialOverviewListHeaderAmountTextSize), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.FinancialOverviewListHeaderCurrencyTextSize)));
        // When activity is null, the default colors are used even for a negative total.
        if (!isPossitive && activity != null) {
            holder.headerBalanceTV.setTextColor(activity.getResources().getColor(R.color.negative_amount));
        } else {
            // The colors captured when the holder was created restore the original look on a
            // recycled row that last showed a negative total.
            holder.headerBalanceTV.setTextColor(holder.defaultBalanceColors);
        }
        // Some product types share labels. Current account and overdraft both read as current
        // accounts, and other liabilities and other products and services both read as other.
        switch (FinancialEnum.getFinancialEnum(accountTypeID)) {
            case CURRENT_ACCOUNT:
            case OVERDRAFT:
                holder.headerTitleTv.setText(activity.getString(R.string.integrated_position_all_current_accounts));
                holder.headerAccountTypeTv.setText(activity.getString(R.string.integrated_position_current_accounts));
                break;
            case OTHER_ASSETS:
                holder.headerTitleTv.setText(activity.getString(R.string.integrated_position_all_investments_accounts));
                holder.headerAccountTypeTv.setText(activity.getString(R.string.integrated_position_investment_accounts));
                break;
            case ESCROW_ACCOUNT:
                holder.headerTitleTv.setText(activity.getString(R.string.integrated_position_all_savings_accounts));
                holder.headerAccountTypeTv.setText(activity.getString(R.string.integrated_position_all_savings_accounts_child));
                break;
            case INCOME_CREDIT_ACCOUNT:
                holder.headerTitleTv.setText(activity.getString(R.string.integrated_position_all_retirement));
                holder.headerAccountTypeTv.setText(activity.getString(R.string.integrated_position_retirement));
                break;
            case FINANCIAL_CREDIT_ACCOUNT:
                holder.headerTitleTv.setText(activity.getString(R.string.integrated_position_all_loans_and_mortgages));
                holder.headerAccountTypeTv.setText(activity.getString(R.string.integrated_position_loans_and_mortgages));
                break;
            case OTHER_LIABILITIES:
            case OTHER_PRODUCTS_AND_SERVICES:
                holder.headerTitleTv.setText(activity.getString(R.string.integrated_position_all_other));
                holder.headerAccountTypeTv.setText(activity.getString(R.string.integrated_position_other));
                break;
        }
        // The group's share comes from FinancialOverviewFragment.getAccountGroupPercentage and is
        // shown with two decimals, a space and a literal percent sign in the default locale. For
        // example, 12.345 gives "12.35 %", or "12,35 %" in a locale that uses a decimal comma.
        String percent = String.format(Locale.getDefault(), "%.2f %%", FinancialOverviewFragment.getAccountGroupPercentage(element, accountTypeID));
        holder.percentageTv.setText(percent);
        // The background is set only when the outer chart has chosen colors and the entry at this
        // index is non-null. Otherwise the row keeps the color from the layout or from an earlier
        // bind.
        if (CollectionUtils.isNotEmpty(outer.getChosenColors()) && outer.getChosenColors().get(i) != null)
            holder.headerView.setBackgroundColor(outer.getChosenColors().get(i));
        // A new layout manager and nested adapter are made on every bind, so a recycled header row
        // always lists the accounts of the group it is now bound to.
        holder.innerDataSuperRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        FinancialOverviewListViewAdapter adapter = new FinancialOverviewListViewAdapter(activity, products, inner, accountTypeID, currency);
        holder.innerDataSuperRecyclerView.setAdapter(adapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_financial_overview_header_list, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View headerView;
        TextView headerTitleTv;
        TextView headerAccountTypeTv;
        TextView percentageTv;
        TextView headerBalanceTV;
        SuperRecyclerView innerDataSuperRecyclerView;
        /**
         * Taken from the layout before any bind changes the text color, so it holds the default
         * look.
         */
        ColorStateList defaultBalanceColors;


        public ViewHolder(View itemView) {
            super(itemView);
            this.headerAccountTypeTv = itemView.findViewById(R.id.financial_overview_header_list_account_type_tv);
            this.headerTitleTv = itemView.findViewById(R.id.financial_overview_header_list_title_tv);
            this.percentageTv = itemView.findViewById(R.id.financial_overview_header_list_percentage_tv);
            this.headerBalanceTV = itemView.findViewById(R.id.financial_overview_header_list_balance_tv);
            this.headerView = itemView.findViewById(R.id.financial_overview_header_list_view);
            this.innerDataSuperRecyclerView = itemView.findViewById(R.id.financial_overview_list_srv);
            this.defaultBalanceColors = this.headerBalanceTV.getTextColors();
            // The divider decoration is added once here rather than in onBindViewHolder, so
            // rebinding a row does not stack extra dividers.
            this.innerDataSuperRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(activity));
        }
    }
}
