/*
 * Groups customer products by type into collapsible header rows, each showing the type name, its
 * product count and a nested list drawn by CustomerProductsListAdapter. The constructor sorts the
 * products through TransactionRulesManager. It then calls getHeadersTypes to collect the distinct
 * types and getProductByType to build the per-type lists; that pair runs in this order again after
 * every change to items. There is one row per distinct type. While binding, a blank account number
 * is resolved from selectedIndex across the groups and passed to each nested adapter. Header taps
 * expand or collapse the nested list and report the position to ExpandableRecyclerHeaderClick.
 */
package ca.com.melvono.celero.adapters.products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.interfaces.ProductListItemPositionInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.ExpandCollapseViewAnimation;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import org.apache.commons.lang3.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public class CustomerProductsAdapter extends RecyclerView.Adapter<CustomerProductsAdapter.ViewHolder> {

    private ArrayList<CustomerProduct> items;
    private int layout;
    private NewBaseActivity activity;
    /**
     * Distinct product types in order of first appearance in items; each entry is one header row.
     */
    private ArrayList<Integer> typesOfProducts = new ArrayList<>();
    /**
     * Type mapped to its products, kept in the same order as in items.
     */
    private HashMap<Integer, ArrayList<CustomerProduct>> listOfProductsByType = new HashMap<>();
    private ExpandableRecyclerHeaderClick expandableRecyclerHeaderClick;
    private ProductListItemPositionInterface productListItemPositionInterface;
    private Boolean isProductChooser;
    /**
     * A running total of products in the groups bound so far. It is used to find which group
     * selectedIndex falls into.
     */
    int allProductsCount = 0;
    /**
     * An index into all products laid out group after group in row order; a negative value skips
     * resolution.
     */
    private int selectedIndex;
    /**
     * The selected account's number. When blank, it is filled in during binding from selectedIndex
     * and then handed to every nested adapter.
     */
    private String accountNumber;

    public CustomerProductsAdapter(NewBaseActivity activity, int layout, ArrayList<CustomerProduct> items, ExpandableRecyclerHeaderClick expandableRecyclerHeaderClick, ProductListItemPositionInterface productListItemPositionInterface, boolean isProductChooser, int selectedIndex, String selectedAccountNumber) {
        this.activity = activity;
        this.layout = layout;
        this.items = TransactionRulesManager.getSortProductsByType(items);
        this.expandableRecyclerHeaderClick = expandableRecyclerHeaderClick;
        this.productListItemPositionInterface = productListItemPositionInterface;
        this.selectedIndex = selectedIndex;
        this.isProductChooser = isProductChooser;
        this.accountNumber = selectedAccountNumber;
        getHeadersTypes();
        getProductByType();
    }

    /**
     * Returns 0 for a type with no group, so callers can skip it.
     */
    private Integer counterProducts(Integer type) {
        Integer counter = 0;
        if (listOfProductsByType.containsKey(type)) {
            counter = listOfProductsByType.get(type).size();
        }
        return counter;
    }

    /**
     * The direction follows the nested list's current visibility: GONE means show the up arrow and
     * expand, anything else means show the down arrow and collapse. The holder's position is
     * passed so the listener knows which header changed.
     */
    private void expandOrCollapseAnimation(ViewHolder holder) {
        if (holder.productsRecyclerView.getVisibility() == View.GONE) {
            holder.customerProductsCollapse.setImageDrawable(activity.getDrawable(R.drawable.ic_other_arrow_up));
            ExpandCollapseViewAnimation.expand(holder.productsRecyclerView, holder.emptyView, expandableRecyclerHeaderClick, holder.getAdapterPosition());
        } else {
            holder.customerProductsCollapse.setImageDrawable(activity.getDrawable(R.drawable.ic_other_arrow_down_celero));
            ExpandCollapseViewAnimation.collapse(holder.productsRecyclerView, holder.emptyView, expandableRecyclerHeaderClick, holder.getAdapterPosition());
        }
    }


    /**
     * Rebuilt from scratch so that types no longer present disappear. For example, types [1, 1, 3,
     * 1] give [1, 3].
     */
    private void getHeadersTypes() {
        typesOfProducts = new ArrayList<>();
        for (CustomerProduct customerProduct : items) {
            boolean add = true;
            for (Integer exist : typesOfProducts) {
                if (Objects.equals(exist, customerProduct.getType())) {
                    add = false;
                }
            }
            if (add) {
                typesOfProducts.add(customerProduct.getType());
            }
        }
    }

    /**
     * Must run after getHeadersTypes, since it iterates typesOfProducts. Each new group is a
     * mutable ArrayList so later products can be appended to it.
     */
    private void getProductByType() {
        listOfProductsByType = new HashMap<>();
        for (Integer type : typesOfProducts) {
            for (CustomerProduct customerProduct : items) {
                if (Objects.equals(customerProduct.getType(), type)) {
                    if (!listOfProductsByType.containsKey(type)) {
                        listOfProductsByType.put(type, new ArrayList<>(Collections.singletonList(customerProduct)));
                    } else {
                        listOfProductsByType.get(type).add(customerProduct);
                    }
                }
            }
        }
    }

    /**
     * Appends to the existing list and regroups, but sends no change notice, so the rows update
     * only on a later notify.
     */
    public void changeProductsData(ArrayList<CustomerProduct> itemsToAdd) {
        items.addAll(itemsToAdd);
        getHeadersTypes();
        getProductByType();
    }

    public void clear() {
        // The count is taken from the header types before they are reset; emptying typesOfProducts
        // is what brings getItemCount to zero.
        final int size = getItemCount();
        items.clear();
        typesOfProducts = new ArrayList<>();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return typesOfProducts == null ? 0 : typesOfProducts.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!typesOfProducts.isEmpty()) {
            // The row position indexes the header types, not the products.
            int accountType = typesOfProducts.get(position);
            if (counterProducts(accountType) != 0) {
                // A copy of the group, so the nested adapter's clear() empties the copy and leaves
                // the map's list intact.
                ArrayList<CustomerProduct> accountTypeList = new ArrayList<>();
                accountTypeList.addAll(listOfProductsByType.get(accountType));

                // Resolve the selected account number from the overall selected index across the type groups
                if (StringUtils.isBlank(accountNumber) && CollectionUtils.isNotEmpty(accountTypeList)) {
                    // Worked example: groups of sizes 3 and 2 with selectedIndex 4. The first bind
                    // makes the total 3, and 4 < 3 fails. The second bind makes it 5, and 4 - (5 -
                    // 2) = 1 picks the second product of the second group. Once a number is found,
                    // the blank check stops further resolution.
                    if (selectedIndex >= 0) {
                        allProductsCount = allProductsCount + accountTypeList.size();
                        if (selectedIndex < allProductsCount) {
                            accountNumber = accountTypeList.get(selectedIndex - (allProductsCount-accountTypeList.size())).getNumber();
                        }
                    }
                }

                // The header reads the type name followed by the count in parentheses, for example
                // "Accounts (3)".
                StringBuilder sb = new StringBuilder(TransactionRulesManager.getCustomerProductTypeName(accountType, activity))
                        .append(MessageFormat.format(" ({0})", counterProducts(accountType)));
                holder.customerProductsHeaderTv.setText(sb);
                // A fresh nested adapter is created on each bind, carrying the account number as
                // resolved so far.
                CustomerProductsListAdapter listAdapter = new CustomerProductsListAdapter(activity, R.layout.adapter_customer_accounts, accountTypeList, productListItemPositionInterface, isProductChooser, accountNumber);
                holder.productsRecyclerView.setAdapter(listAdapter);
                // The listener is set again on each bind so that it acts on the holder now showing
                // this type.
                holder.headerViewLl.setOnClickListener(v -> expandOrCollapseAnimation(holder));
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView customerProductsHeaderTv;
        ImageView customerProductsCollapse;
        RecyclerView productsRecyclerView;
        View headerViewLl;
        View emptyView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The idling counter is raised before the view setup and lowered after it, so it is
            // back to its earlier value once the constructor ends.
            UriIdlingResource.getUriIdlingResource().increment(getClass());
            emptyView = itemView.findViewById(R.id.empty_view);
            headerViewLl = itemView.findViewById(R.id.header_view);
            customerProductsHeaderTv = (TextView) itemView.findViewById(R.id.customer_products_header_tv);
            customerProductsCollapse = (ImageView) itemView.findViewById(R.id.customer_products_collapse_bt);
            productsRecyclerView = (RecyclerView) itemView.findViewById(R.id.list_products_rv);
            // Each nested list needs its own vertical layout manager before its adapter can lay
            // out rows.
            productsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            UriIdlingResource.getUriIdlingResource().decrement(getClass());
        }
    }

    /**
     * Replaces the list without the sort the constructor applies, then regroups; no change notice
     * is sent.
     */
    public void setCustomerProductsList(ArrayList<CustomerProduct> customerProductsList) {
        items = customerProductsList;
        getHeadersTypes();
        getProductByType();
    }


}
