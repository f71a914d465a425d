/*
 * Builds a two-level product list: each outer row is one product type, with a header showing the
 * type name and product count, and an inner list drawn by CustomerProductsListAdapter. The
 * constructor and the setters derive typesOfProducts, which sets the row order, from items, and
 * then group items into listOfProductsByType; the two must be rebuilt together, in that order,
 * whenever items change. Five account types always get a row, but onBindViewHolder hides a row's
 * header when the type has no products and opening an account is not allowed. Tapping a header
 * expands or collapses the inner list, and the add button passes the row's type to
 * ProductAdapterInterface.
 */
package ca.com.melvono.celero.newbase.adapter.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.products.ExpandableRecyclerHeaderClick;
import ca.com.melvono.celero.interfaces.ProductListItemPositionInterface;
import ca.com.melvono.celero.newbase.pvt.products.ProductAdapterInterface;
import ca.com.melvono.celero.pvt.accounts.open.CanOpenAccountEnum;
import ca.com.melvono.celero.pvt.products.CustomerProductsEnum;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesManager;
import ca.com.melvono.celero.utils.ExpandCollapseViewAnimation;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import com.obledor.android.core.utils.collections.CollectionUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public class CustomerProductsAdapter extends RecyclerView.Adapter<CustomerProductsAdapter.ViewHolder> {
    /**
     * Layout resource inflated for every outer row.
     */
    private final int layout;
    /**
     * Source products: the constructor stores a type-sorted copy, setCustomerProductsList stores
     * the given list as is, and changeProductsData appends to it.
     */
    private ArrayList<CustomerProduct> items;
    private final ProductListItemPositionInterface productListItemPositionInterface;
    private final Boolean isProductChooser;
    private final Boolean isMyProducts;
    /**
     * Distinct product types in display order, one outer row per entry, so its size is the item
     * count.
     */
    private ArrayList<Integer> typesOfProducts = new ArrayList<>();
    /**
     * Products grouped by type id; a type with no products has no key at all, and counterProducts
     * turns that into 0.
     */
    private HashMap<Integer, ArrayList<CustomerProduct>> listOfProductsByType = new HashMap<>();
    private final ProductAdapterInterface productAdapterInterface;
    private final int selectedIndex;
    private final ExpandableRecyclerHeaderClick expandableRecyclerHeaderClick;
    /**
     * Type of the row most recently bound; onBindViewHolder sets it and
     * hasAuthorizationToOpenAccount reads it, so it only matches the current row during a bind.
     */
    private Integer typeInteger;


    /**
     * Holds one type row's views: the header, the inner list, the add button and the empty-state
     * views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView customerProductsCollapse;
        TextView customerProductsHeaderTv;
        RecyclerView productsRecyclerView;
        View headerViewLl;

        LinearLayout addNewProductButtonLl;

        View emptyView;

        //ViewHolder for empty state
        View emptyStateLayout;
        TextView stateMessageTv;

        public ViewHolder(View itemView) {
            super(itemView);
            headerViewLl = itemView.findViewById(R.id.header_view);
            emptyView = itemView.findViewById(R.id.empty_view);

            customerProductsHeaderTv = itemView.findViewById(R.id.customer_products_header_tv);
            customerProductsCollapse = itemView.findViewById(R.id.customer_products_collapse_bt);

            addNewProductButtonLl = itemView.findViewById(R.id.add_new_product_button_ll);

            productsRecyclerView = itemView.findViewById(R.id.list_products_rv);
            // Each holder gets its own vertical layout manager, with the current top activity as
            // its context.
            LinearLayoutManager llm = new LinearLayoutManager(MobileApplicationClass.getInstance().getTopActivity(), LinearLayoutManager.VERTICAL, false);
            productsRecyclerView.setLayoutManager(llm);

            //Declare empty state view
            emptyStateLayout = itemView.findViewById(R.id.emptyStateLayout);
            stateMessageTv = itemView.findViewById(R.id.state_message_tv);
            // The message is set once per holder; the full bind path in onBindViewHolder then
            // hides this layout.
            stateMessageTv.setText(R.string.customer_product_list_empty_state);
        }
    }

    public CustomerProductsAdapter(int layout, ArrayList<CustomerProduct> items,
                                   ProductListItemPositionInterface productListItemPositionInterface,
                                   boolean isProductChooser, int selectedIndex, boolean isMyProducts,
                                   ProductAdapterInterface productAdapterInterface,
                                   ExpandableRecyclerHeaderClick expandableRecyclerHeaderClick) {
        this.layout = layout;
        // Header order follows the first appearance of each type in this list, except for the
        // account types that getHeadersTypes puts at fixed indices.
        this.items = TransactionRulesManager.getSortProductsByType(items);
        this.productListItemPositionInterface = productListItemPositionInterface;
        this.selectedIndex = selectedIndex;
        this.isMyProducts = isMyProducts;
        this.isProductChooser = isProductChooser;
        this.productAdapterInterface = productAdapterInterface;
        this.expandableRecyclerHeaderClick = expandableRecyclerHeaderClick;
        // Order matters: getProductByType iterates typesOfProducts, so the headers must be built
        // first.
        getHeadersTypes();
        getProductByType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Uses the inner list's visibility as the expanded state: GONE means collapsed, so the call
     * expands the list and turns the arrow up; otherwise it collapses the list and turns the arrow
     * down. On expand the add button comes back only when the row allowed opening accounts, and on
     * collapse it is always hidden. The adapter position is passed so
     * ExpandableRecyclerHeaderClick learns which row changed.
     */
    private void expandOrCollapseAnimation(Context context, ViewHolder holder, boolean isWithAccountPermission) {
        //Verify which view will be shown
        if (holder.productsRecyclerView.getVisibility() == View.GONE) {
            holder.customerProductsCollapse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other_arrow_up));
            ExpandCollapseViewAnimation.expand(holder.productsRecyclerView, holder.emptyView, expandableRecyclerHeaderClick, holder.getAdapterPosition());
            if (holder.addNewProductButtonLl.getVisibility() == View.GONE && isWithAccountPermission) {
                holder.addNewProductButtonLl.setVisibility(View.VISIBLE);
            }
        } else {
            holder.customerProductsCollapse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other_arrow_down_celero));
            ExpandCollapseViewAnimation.collapse(holder.productsRecyclerView, holder.emptyView, expandableRecyclerHeaderClick, holder.getAdapterPosition());
            holder.addNewProductButtonLl.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds typesOfProducts from items, keeping each type's first appearance and skipping
     * duplicates by a linear scan, then inserts any missing account type at a fixed index 0-4.
     * Each index is valid because the earlier steps leave at least that many entries. Example:
     * types [SAVING, X] stay [SAVING, X]; CURRENT goes to 0 giving [CURRENT, SAVING, X]; SAVING is
     * present; TERM goes to 2 giving [CURRENT, SAVING, TERM, X]; INSURANCE and SECURITIES follow
     * at 3 and 4.
     */
    private void getHeadersTypes() {
        typesOfProducts = new ArrayList<>();
        for (CustomerProduct item : items) {
            boolean isNewType = true;
            for (Integer typeId : typesOfProducts) {
                if (Objects.equals(typeId, item.getType())) {
                    isNewType = false;
                }
            }
            if (isNewType) {
                typesOfProducts.add(item.getType());
            }
        }
        // add placeholder types for the account headers that are missing, so those headers
        // can still be shown and offer to open an account
        if (!typesOfProducts.contains(CustomerProductsEnum.CURRENT_ACCOUNT.getId())) {
            typesOfProducts.add(0, CustomerProductsEnum.CURRENT_ACCOUNT.getId());
        }
        if (!typesOfProducts.contains(CustomerProductsEnum.SAVING_ACCOUNT.getId())) {
            typesOfProducts.add(1, CustomerProductsEnum.SAVING_ACCOUNT.getId());
        }
        if (!typesOfProducts.contains(CustomerProductsEnum.TERM_DEPOSIT.getId())) {
            typesOfProducts.add(2, CustomerProductsEnum.TERM_DEPOSIT.getId());
        }
        if (!typesOfProducts.contains(CustomerProductsEnum.INSURANCE_ACCOUNT.getId())) {
            typesOfProducts.add(3, CustomerProductsEnum.INSURANCE_ACCOUNT.getId());
        }
        if (!typesOfProducts.contains(CustomerProductsEnum.SECURITIES_ACCOUNT.getId())) {
            typesOfProducts.add(4, CustomerProductsEnum.SECURITIES_ACCOUNT.getId());
        }
    }

    /**
     * Groups items by type, creating each list on its first match and keeping items order within
     * it. Placeholder account types get no entry, and when items is empty the map stays empty.
     */
    private void getProductByType() {
        listOfProductsByType = new HashMap<>();
        for (Integer typeId : typesOfProducts) {
            if (!CollectionUtils.isEmpty(items)) {
                for (CustomerProduct item : items) {
                    if (Objects.equals(item.getType(), typeId)) {
                        if (!listOfProductsByType.containsKey(typeId)) {
                            listOfProductsByType.put(typeId, new ArrayList<CustomerProduct>(Collections.singletonList(item)));
                        } else {
                            listOfProductsByType.get(typeId).add(item);
                        }
                    }
                }
            }

        }
    }

    /**
     * Appends without re-sorting, so new types get headers after the existing ones, then rebuilds
     * headers and groups; it sends no change notification.
     */
    public void changeProductsData(ArrayList<CustomerProduct> cpl) {
        items.addAll(cpl);
        getHeadersTypes();
        getProductByType();
    }

    /**
     * Row count is captured before emptying so the removal notice covers every old row; afterwards
     * getItemCount is 0 until the headers are rebuilt, while listOfProductsByType is left as it
     * was.
     */
    public void clear() {
        int size = getItemCount();
        items.clear();
        typesOfProducts = new ArrayList<>();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the position.
        return pos;
    }

    @Override
    public int getItemCount() {
        if (typesOfProducts == null) {
            return 0;
        } else {
            return typesOfProducts.size();
        }
    }

    /**
     * Returns the number of grouped products for the type, or 0 for a type with no entry, such as
     * a placeholder account header.
     */
    private Integer counterProducts(Integer type) {
        if (listOfProductsByType.containsKey(type)) {
            return listOfProductsByType.get(type).size();
        } else {
            return 0;
        }
    }

    /**
     * Reads typeInteger, so the result only means something after onBindViewHolder has set it for
     * a row. Returns true only when the type maps to an open-account transaction and that
     * transaction id is among the session's config ids; a type with no mapping gives false.
     */
    public final boolean hasAuthorizationToOpenAccount() {
        boolean hasAuthorization = false;
        if (CanOpenAccountEnum.getProductTypeOpenAccountTransactionId(typeInteger) != null) {
            hasAuthorization = SessionInformation.getSingleton().getConfigsIds().contains(Objects.requireNonNull(CanOpenAccountEnum.getProductTypeOpenAccountTransactionId(typeInteger)).getTransactionID());
        }
        return hasAuthorization;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The top activity supplies drawables, strings and the context for the inner adapter.
        final Context context = MobileApplicationClass.getInstance().getTopActivity();
        final boolean isCorporateGroup = CorporateGroupsPresenter.isCorporateGroupUser();


        if (!typesOfProducts.isEmpty()) {
            // Position indexes typesOfProducts directly, one row per type.
            typeInteger = typesOfProducts.get(position);
            boolean hasAuthorizationToOpenAccount = hasAuthorizationToOpenAccount();
            Integer count = counterProducts(typeInteger);
            // Starts from whatever filterCanTransactProducts returns for an empty list; this row's
            // products are appended below.
            ArrayList<CustomerProduct> tempList = TransactionRulesManager.filterCanTransactProducts(new ArrayList<>());

            // Opening an account needs all of these: one of the five account types, the
            // my-products mode, a user who is neither corporate nor small business, and the
            // session authorization checked above.
            boolean isWithAccountPermission = (typeInteger == CustomerProductsEnum.CURRENT_ACCOUNT.getId()
                    || typeInteger == CustomerProductsEnum.SAVING_ACCOUNT.getId()
                    || typeInteger == CustomerProductsEnum.TERM_DEPOSIT.getId()
                    || typeInteger == CustomerProductsEnum.INSURANCE_ACCOUNT.getId()
                    || typeInteger == CustomerProductsEnum.SECURITIES_ACCOUNT.getId())
                    && isMyProducts
                    && !isCorporateGroup
                    && !MobileSessionInformation.getSingleton().isSmallBusiness()
                    && hasAuthorizationToOpenAccount;

            // without products, only display the header view if isWithAccountPermission is true
            if (count != 0) {
                // A non-zero count means the type has a map entry, so get does not return null
                // here.
                tempList.addAll(listOfProductsByType.get(typeInteger));
            } else {
                if (!isWithAccountPermission) {   //this will remove the header
                    // Returning here skips the title, the inner adapter and the add-button setup
                    // for this row.
                    holder.headerViewLl.setVisibility(View.GONE);
                    return;
                }
            }

            // Chooser mode shows only the product rows, with no header and no empty view.
            if (isProductChooser) {
                holder.headerViewLl.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.GONE);
            } else {
                holder.headerViewLl.setVisibility(View.VISIBLE);
            }
            // Example: three products of a type give "<type name> (3)"; MessageFormat applies
            // locale grouping to larger counts.
            StringBuilder header = new StringBuilder(TransactionRulesManager.getCustomerProductTypeName(typeInteger, context))
                    .append(MessageFormat.format(" ({0})", count));
            holder.customerProductsHeaderTv.setText(header);

            // A new inner adapter is made on each bind, always with the adapter_customer_products
            // row layout, whatever this.layout is.
            CustomerProductsListAdapter customerProductsAdapter = new CustomerProductsListAdapter(R.layout.adapter_customer_products, tempList,
                    productListItemPositionInterface, isProductChooser, selectedIndex, isMyProducts, productAdapterInterface);

            holder.productsRecyclerView.setAdapter(customerProductsAdapter);

            //SHOW BUTTONS FOR OPEN ACCOUNTS

            LinearLayout addNewProductButtonLl = holder.addNewProductButtonLl;
            if (isWithAccountPermission) {
                addNewProductButtonLl.setVisibility(View.VISIBLE);



                // Accessibility text joins the accounts header, the add label and the generic
                // button word across a line break.
                holder.addNewProductButtonLl.setContentDescription(context.getString(R.string.product_list_header_accounts)
                        + System.lineSeparator()
                        + context.getString(R.string.myProducts_addNewButton) + " "
                        + context.getString(R.string.accessibilityGeneral_button));

                // Copied into a final local so the click lambda keeps this row's type rather than
                // the shared typeInteger field, which later binds overwrite.
                final int intype = typeInteger;

                holder.addNewProductButtonLl.setOnClickListener(v -> {
                    if (productAdapterInterface != null) {
                        productAdapterInterface.onAddNewProductClick(intype);
                    }
                });

            } else {
                addNewProductButtonLl.setVisibility(View.GONE);
            }

            //Hide empty state
            holder.emptyStateLayout.setVisibility(View.GONE);

            //Set on header click to expand or collapse your view.
            final boolean isWithAccountPermissionFinal = isWithAccountPermission;
            // The listener captures this bind's permission, so expanding shows the add button only
            // on permitted rows.
            holder.headerViewLl.setOnClickListener(view -> expandOrCollapseAnimation(context, holder, isWithAccountPermissionFinal));
        }
    }

    public void setCustomerProductsList(ArrayList<CustomerProduct> customerProductList) {
        // Replaces items with the given list as is, with no type sort unlike the constructor, then
        // rebuilds headers before groups; it sends no change notification.
        this.items = customerProductList;
        getHeadersTypes();
        getProductByType();
    }
}
