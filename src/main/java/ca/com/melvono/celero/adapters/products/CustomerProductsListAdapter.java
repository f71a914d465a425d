/*
 * Renders one group of customer products as rows with name, number, optional nickname,
 * main-account icon and a balance in two text sizes. In chooser mode the selected account is
 * highlighted. Debit, credit and prepaid cards show a fixed chooser name, a masked card number and
 * a nickname in place of the label. Other products show their display number and label. A row tap
 * reports the display number to the outer ProductListItemPositionInterface and redraws every row.
 * This class also implements that interface: onItemClickedAccountNumber stores the number to
 * highlight, and onItemClicked does nothing.
 */
package ca.com.melvono.celero.adapters.products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.ProductListItemPositionInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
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

public class CustomerProductsListAdapter extends RecyclerView.Adapter<CustomerProductsListAdapter.ViewHolder> implements ProductListItemPositionInterface {

    private final int layout;
    private final NewBaseActivity activity;
    /**
     * The group list handed in by CustomerProductsAdapter; clear() empties it.
     */
    private final ArrayList<CustomerProduct> customerProductList;
    private final ProductListItemPositionInterface productListItemPositionInterface;
    private final Boolean isProductChooser;
    /**
     * The display number of the row to highlight, compared ignoring case.
     */
    private String accountNumber;

    CustomerProductsListAdapter(NewBaseActivity activity, int layout, ArrayList<CustomerProduct> customerProductList, ProductListItemPositionInterface productListItemPositionInterface, boolean isProductChooser, String accountNumber) {
        this.activity = activity;
        this.layout = layout;
        this.customerProductList = customerProductList;
        this.productListItemPositionInterface = productListItemPositionInterface;
        this.isProductChooser = isProductChooser;
        this.accountNumber = accountNumber;
    }

    public void clear() {
        // The size is read before clearing so the removal notice covers every former row.
        final int size = customerProductList.size();
        customerProductList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return customerProductList == null ? 0 : customerProductList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView productNameTv;
        TextView productNumberTv;
        TextView productLabel;
        TextView productNickname;
        TextView productBalanceTv;
        CircleImageView favouriteIconView;
        View productDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            favouriteIconView = (CircleImageView) itemView.findViewById(R.id.main_account_iv);
            productNameTv = (TextView) itemView.findViewById(R.id.product_name);
            productNumberTv = (TextView) itemView.findViewById(R.id.product_number);
            productLabel = (TextView) itemView.findViewById(R.id.product_label);
            productNickname = (TextView) itemView.findViewById(R.id.product_nickname);
            productBalanceTv = (TextView) itemView.findViewById(R.id.product_balance);
            productDescription = itemView.findViewById(R.id.account_rl);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The display number of the product at the holder's position at click time is
            // reported.
            productListItemPositionInterface.onItemClickedAccountNumber(customerProductList.get(getAdapterPosition()).getDisplayNumber());
            // All rows are rebound so their highlight is drawn again against accountNumber.
            notifyDataSetChanged();

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Forced visible on each bind because holders are reused.
        holder.productDescription.setVisibility(View.VISIBLE);
        CustomerProduct customerProduct = customerProductList.get(position);

        // Visibility is set here and again by the BooleanUtils check below, which also sets the
        // icon and its content description.
        if (customerProduct.getDefault()) {
            holder.favouriteIconView.setVisibility(View.VISIBLE);
        } else {
            holder.favouriteIconView.setVisibility(View.GONE);
        }
        holder.productNameTv.setText(customerProduct.getName());

        // The card types take the else branch; any other product type shows the label, the balance
        // and its display number.
        if (!(customerProduct.getType() == CustomerProductsEnum.DEBIT_CARD.getId() || customerProduct.getType() == CustomerProductsEnum.CREDIT_CARD.getId() || customerProduct.getType() == CustomerProductsEnum.PREPAID_CARD.getId())) {
            holder.productLabel.setVisibility(View.VISIBLE);
            holder.productBalanceTv.setVisibility(View.VISIBLE);
            holder.productNickname.setVisibility(View.GONE);
            holder.productNumberTv.setText(customerProduct.getDisplayNumber());
        } else {
            // For cards, this replaces the name set just above with a fixed chooser string.
            holder.productNameTv.setText(activity.getResources().getString(R.string.manage_debit_cards_product_chooser_name));
            holder.productNumberTv.setText(FormatterClass.formatStringToMaskedCardNumber(customerProduct.getNumber()));
            holder.productLabel.setVisibility(View.GONE);
            // The nickname is shown only when it is non-blank, and it is hidden otherwise so a
            // reused row does not keep the old one.
            if (StringUtils.isNotBlank(ProductUtils.getNicknameFromProduct(customerProduct))) {
                holder.productNickname.setVisibility(View.VISIBLE);
                holder.productNickname.setText(ProductUtils.getNicknameFromProduct(customerProduct));
            } else {
                holder.productNickname.setVisibility(View.GONE);
            }
        }

        if (customerProduct.getType() == CustomerProductsEnum.CREDIT_CARD.getId()) {
            customerProduct.getAvaibleBalance();
        } else {
            customerProduct.getBalance();
        }
        // Credit cards show the available balance and other products show the balance. The string
        // is parsed with Double.valueOf, and the cross-currency flag is passed to the formatter.
        String amount = customerProduct.getType() == CustomerProductsEnum.CREDIT_CARD.getId() ? customerProduct.getAvaibleBalance() : customerProduct.getBalance();
        String balanceText = String.format("%s", MobileCurrencyUtils.formatAmountWithCurrency(customerProduct.getCurrency(), Double.valueOf(amount), MobileCurrencyUtils.isCrossCurrency(customerProduct.getCurrency())));

        // The formatted balance is split into an amount part and a currency part, each with its
        // own dimension size.
        holder.productBalanceTv.setText(TextUtils.convertAmountInTwoSizesString(balanceText,
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListAmountTextSize),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.AccountListCurrencyTextSize)));


        // The row is highlighted only in chooser mode with a matching display number; for example
        // "ab12" matches "AB12".
        if (isProductChooser && customerProduct.getDisplayNumber().equalsIgnoreCase(accountNumber)) {
            holder.productDescription.setBackground(activity.getResources().getDrawable(R.drawable.layout_border_round_corners_selected));
        } else {
            holder.productDescription.setBackground(activity.getResources().getDrawable(R.drawable.layout_border_round_corners));
        }


        // BooleanUtils.isTrue treats a null default flag as false, so such a product gets no icon.
        if (BooleanUtils.isTrue(customerProduct.getDefault())) {
            holder.favouriteIconView.setContentDescription(holder.itemView.getResources().getString(R.string.accessibilityGeneral_mainAccount));
            holder.favouriteIconView.setImageResource(R.drawable.ic_main_account_select);
            holder.favouriteIconView.setVisibility(View.VISIBLE);
        } else {
            holder.favouriteIconView.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public void onItemClickedAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
