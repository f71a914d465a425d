/*
 * Turns a list of customer products into swipeable pages for a ViewPager. For each position it
 * inflates one card and fills it with the product's name, its number, its formatted balance and
 * currency, and a main-account icon shown only for the default product. The card is added to the
 * container and returned as its own page key. destroyItem removes that same view when the pager no
 * longer needs it. A tap on a card looks up the product at that position when the tap happens and
 * hands it to the listener, if one was given.
 */
package ca.com.melvono.celero.newbase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.pvt.products.CustomerProductsEnum;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.utils.FormatterClass;

import java.util.ArrayList;

/**
 * One card per product in the dashboard's product slider: name, number (cards masked), balance
 * and whether it is the main account. A tap on a card goes to the listener.
 */
public class HorizontalProductSliderAdapter extends PagerAdapter {

    /**
     * Told which product's card was tapped.
     */
    public interface OnProductClickListener {
        void onProductClick(CustomerProduct product);
    }

    /**
     * Held as given and read on every call: getCount takes its size each time, and a tap reads the
     * entry at tap time.
     */
    private final ArrayList<CustomerProduct> customerProductList;
    /**
     * May be null; taps are then ignored.
     */
    private final OnProductClickListener onProductClickListener;

    public HorizontalProductSliderAdapter(ArrayList<CustomerProduct> customerProductList, OnProductClickListener onProductClickListener) {
        this.customerProductList = customerProductList;
        this.onProductClickListener = onProductClickListener;
    }

    @Override
    public int getCount() {
        return customerProductList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the card view itself, because instantiateItem returns the same view it
        // adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching (false), so the container gives it layout params; the one
        // explicit addView below attaches it.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_horizontal_product_slider, container, false);
        CustomerProduct customerProduct = customerProductList.get(position);

        SuperRelativeLayout srl = itemView.findViewById(R.id.adapter_slider_srl);
        // The card's data is filled right here, so the wrapper's loading view is hidden at once.
        srl.hideLoadingView();

        ((TextView) itemView.findViewById(R.id.dashboard_main_account_name)).setText(customerProduct.getName());

        // Debit (3), credit (2) and prepaid (19) cards show a masked card number.
        boolean isCard = customerProduct.getType() == CustomerProductsEnum.DEBIT_CARD.getId() || customerProduct.getType() == CustomerProductsEnum.CREDIT_CARD.getId() || customerProduct.getType() == CustomerProductsEnum.PREPAID_CARD.getId();
        ((TextView) itemView.findViewById(R.id.dashboard_main_account_number)).setText(isCard
                ? FormatterClass.formatStringToMaskedCardNumber(customerProduct.getDisplayNumber())
                : FormatterClass.formatStringToBankAccount(customerProduct.getDisplayNumber()));

        // Both text views are filled by one call, which formats the balance together with its
        // currency.
        TextView amount = itemView.findViewById(R.id.dashboard_main_account_balance);
        TextView currency = itemView.findViewById(R.id.dashboard_main_account_currency);
        MobileCurrencyUtils.formatAmountAndCurrency(amount, customerProduct.getBalance(), currency, customerProduct.getCurrency());

        ((ImageView) itemView.findViewById(R.id.main_account_icon)).setVisibility(customerProduct.getDefault() ? View.VISIBLE : View.GONE);

        // The lambda captures the position and looks up the product only when tapped, so it reads
        // the list as it is then.
        itemView.setOnClickListener(v -> {
            if (onProductClickListener != null) {
                onProductClickListener.onProductClick(customerProductList.get(position));
            }
        });

        // Both the add here and the remove in destroyItem are needed: the pager leaves adding and
        // removing page views to the adapter.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
