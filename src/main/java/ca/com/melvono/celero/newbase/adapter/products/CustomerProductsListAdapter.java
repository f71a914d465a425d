/*
 * Draws one row per CustomerProduct of a single type group, filling in the name, number,
 * main-account badge and formatted balance; cards get a generic name and a masked number instead.
 * Row taps work in two modes. In chooser mode, selectedIndex moves to the tapped row, the account
 * number is reported through ProductListItemPositionInterface, and the whole list redraws to move
 * the highlight. Otherwise the tap opens the product's transactions page through NewBaseActivity.
 * In my-products mode an options button passes the product to ProductAdapterInterface.
 */
package ca.com.melvono.celero.newbase.adapter.products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.ProductListItemPositionInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.productContainer.ProductContainerPageArgs;
import ca.com.melvono.celero.newbase.pvt.products.ProductAdapterInterface;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.ProductUtils;
import ca.com.melvono.celero.pvt.products.CustomerProductsEnum;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.utils.FormatterClass;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class CustomerProductsListAdapter extends RecyclerView.Adapter<CustomerProductsListAdapter.ViewHolder> {
    /**
     * The top activity at construction time, used for resources and navigation.
     */
    private final FragmentActivity activity;
    /**
     * Held by reference from the caller, so clear empties the caller's list too.
     */
    private final ArrayList<CustomerProduct> customerProductList;
    private final ProductListItemPositionInterface productListItemPositionInterface;
    private final boolean isMyProducts;
    private final ProductAdapterInterface productAdapterInterface;
    private final int layout;
    /**
     * Row drawn with the selected border in chooser mode; taps change it.
     */
    private int selectedIndex;
    private Boolean isProductChooser = false;

    public CustomerProductsListAdapter(int layout, ArrayList<CustomerProduct> customerProductList,
                                       ProductListItemPositionInterface productListItemPositionInterface,
                                       Boolean isProductChooser, int selectedIndex, boolean isMyProducts,
                                       ProductAdapterInterface productAdapterInterface) {
        activity = MobileApplicationClass.getInstance().getTopActivity();
        this.layout = layout;
        this.customerProductList = customerProductList;
        this.productListItemPositionInterface = productListItemPositionInterface;
        this.isProductChooser = isProductChooser;
        this.selectedIndex = selectedIndex;
        this.isMyProducts = isMyProducts;
        this.productAdapterInterface = productAdapterInterface;
    }

    /**
     * Size is captured first so the removal notice spans all the former rows.
     */
    public void clear() {
        int i = customerProductList.size();
        customerProductList.clear();
        notifyItemRangeRemoved(0, i);
    }

    @Override
    public CustomerProductsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new CustomerProductsListAdapter.ViewHolder(v);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id.
        return pos;
    }

    @Override
    public int getItemCount() {
        if (customerProductList == null) {
            return 0;
        } else {
            return customerProductList.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Visibility and background are set on every bind because holders are reused.
        holder.mainLayout.setVisibility(View.VISIBLE);
        CustomerProduct customerProduct = customerProductList.get(position);

        // BooleanUtils.isTrue treats null as false, so only an explicit TRUE shows the
        // main-account badge.
        if (BooleanUtils.isTrue(customerProduct.getDefault()))
        {
            holder.mainAccountIV.setContentDescription(holder.itemView.getResources().getString(R.string.accessibilityGeneral_mainAccount));
            holder.mainAccountIV.setImageResource(R.drawable.ic_main_account_select);
            holder.mainAccountIV.setVisibility(View.VISIBLE);
        }
        else
            holder.mainAccountIV.setVisibility(View.GONE);

        // Card types overwrite this name just below.
        holder.productNameTv.setText(customerProduct.getName());

        // Debit cards show a generic name and a masked card number

        if (customerProduct.getType() == CustomerProductsEnum.DEBIT_CARD.getId() || customerProduct.getType() == CustomerProductsEnum.CREDIT_CARD.getId() || customerProduct.getType() == CustomerProductsEnum.PREPAID_CARD.getId()) {
            // Debit, credit and prepaid cards all get the same generic name, a masked number and
            // no label.
            holder.productNameTv.setText(activity.getResources().getString(R.string.manage_debit_cards_product_chooser_name));
            holder.productNumberTv.setText(FormatterClass.formatStringToMaskedCardNumber(customerProduct.getNumber()));
            holder.productLabel.setVisibility(View.GONE);
            // productNickname is null when the inflated layout has no such view, and then the
            // nickname step is skipped.
            if (holder.productNickname != null) {
                String nickname = ProductUtils.getNicknameFromProduct(customerProduct);
                if (StringUtils.isNotEmpty(nickname)) {
                    holder.productNickname.setVisibility(View.VISIBLE);
                    holder.productNickname.setText(nickname);
                } else {
                    holder.productNickname.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-card rows show the label and the raw number; the nickname view is not touched on
            // this path.
            holder.productLabel.setVisibility(View.VISIBLE);
            holder.productNumberTv.setText(customerProduct.getNumber());
        }


        String balance = customerProduct.getBalance();
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null, so the balance must be a plain numeric string; the "%s" format leaves the
        // formatted amount unchanged.
        balance = String.format("%s", MobileCurrencyUtils.formatAmountWithCurrency(customerProduct.getCurrency(),
                Double.valueOf(balance),
                MobileCurrencyUtils.isCrossCurrency(customerProduct.getCurrency())));
        // Draws the amount and the currency at two text sizes, taken from the amount and currency
        // dimensions.
        holder.firstContainerValueTv.setText(TextUtils.convertAmountInTwoSizesString(balance, MobileApplicationClass.getInstance()
                .getContext().getResources().getDimensionPixelSize(R.dimen.AccountListAmountTextSize),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListCurrencyTextSize)));

        // Only the row at selectedIndex gets the selected border, and only in chooser mode; every
        // other bind resets to the plain border.
        if (isProductChooser && selectedIndex == position) {
            holder.mainLayout.setBackground(activity.getResources().getDrawable(R.drawable.layout_border_round_corners_selected));
        } else {
            holder.mainLayout.setBackground(activity.getResources().getDrawable(R.drawable.layout_border_round_corners));
        }

        // The options button appears only in my-products mode, and its listener captures this
        // row's product.
        if (isMyProducts) {
            holder.otherActionsIb.setContentDescription(holder.itemView.getResources().getString(R.string.accessibilityGeneral_options) + " " + customerProduct.getName());
            holder.otherActionsIb.setVisibility(View.VISIBLE);
            holder.otherActionsIb.setOnClickListener(v -> {
                if (productAdapterInterface != null) {
                    productAdapterInterface.onOtherOptionsClick(customerProduct);
                }
            });
        } else {
            holder.otherActionsIb.setVisibility(View.GONE);
        }
    }

    /**
     * The whole row is the click target; onClick reads the current adapter position, so it follows
     * inserts and moves.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView mainAccountIV;
        TextView productNameTv;
        TextView productNumberTv;
        TextView productNickname;
        TextView productLabel;
        TextView firstContainerValueTv;
        View mainLayout;
        View productAccountInfoLL;
        ImageButton otherActionsIb;

        public ViewHolder(View itemView) {
            super(itemView);

            mainAccountIV = itemView.findViewById(R.id.main_account_iv);
            productNameTv = itemView.findViewById(R.id.product_name);
            productNumberTv = itemView.findViewById(R.id.product_number);
            productNickname = itemView.findViewById(R.id.product_nickname);
            productLabel = itemView.findViewById(R.id.product_label);
            firstContainerValueTv = itemView.findViewById(R.id.first_container_value);
            mainLayout = itemView.findViewById(R.id.account_rl);
            productAccountInfoLL = itemView.findViewById(R.id.layout_account_info_ll);
            otherActionsIb = itemView.findViewById(R.id.other_options_ib);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Records the tapped position and reports its number, then notifyDataSetChanged
            // redraws so both the old and the new row update their border.
            if (isProductChooser) {
                selectedIndex = getAdapterPosition();

                if (productListItemPositionInterface != null) {
                    productListItemPositionInterface.onItemClickedAccountNumber(customerProductList.get(getAdapterPosition()).getNumber());
                }
                notifyDataSetChanged();
            } else {
                // Opens the transactions container for the tapped product's display number and
                // type.
                CustomerProduct customerProduct = customerProductList.get(getAdapterPosition());

                ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(ProductContainerPageArgs.ContainerType.Transactions,
                        customerProduct.getDisplayNumber(),
                        ProductContainerPageArgs.ProductType.fromValue(customerProduct.getType()),
                        0);

                // Nothing happens when the activity captured at construction is not a
                // NewBaseActivity; otherwise navigation runs first and then closeBaseDialog.
                if (activity instanceof NewBaseActivity) {
                    ((NewBaseActivity) activity).goToFragment(ApplicationPageTag.GOTO_CURRENT_ACCOUNT_TRANSACTIONS,
                            productContainerPageArgs, ProductContainerPageArgs.class);
                    ((NewBaseActivity) activity).closeBaseDialog();
                }
            }
        }

    }
}
