/*
 * Builds one ViewPager page per customer product, showing its name, a number, its balance with
 * currency and a default-product icon. The number uses the masked card format for debit, credit
 * and prepaid card types and the bank account format for every other type. instantiateItem
 * inflates the page, adds it to the container and returns the page view itself as the key object,
 * which isViewFromObject compares and destroyItem removes. Tapping a page opens the screen that
 * ProductUtils picks for the product type, passing the product's external number in a PageData
 * through MobileApplicationWorkFlow.
 */
package ca.com.melvono.celero.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.ProductUtils;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.utils.FormatterClass;

import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.pvt.products.CustomerProductsEnum;

import java.util.ArrayList;

public class HorizontalProductSliderAdapter extends PagerAdapter {

    //========================================================================
    // Private properties
    //========================================================================

    private NewBaseActivity baseActivity;

    /**
     * Held by reference; getCount, every page and every click handler read products from it by
     * position.
     */
    private ArrayList<CustomerProduct> customerProductList;



    //========================================================================
    // Constructor
    //========================================================================

    public HorizontalProductSliderAdapter(NewBaseActivity baseActivity, ArrayList<CustomerProduct> customerProductList) {
        this.baseActivity = baseActivity;
        this.customerProductList = customerProductList;

    }

    @Override
    public int getCount() {
        return customerProductList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages serve as their own key objects, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false because the page is added to the container explicitly
        // further down.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(baseActivity).inflate(R.layout.adapter_horizontal_product_slider, container, false);

        SuperRelativeLayout srl = (SuperRelativeLayout) itemView.findViewById(R.id.adapter_slider_srl);

        // The page's data is filled in at once, so the layout's loading view is hidden.
        srl.hideLoadingView();

        ((TextView)itemView.findViewById(R.id.dashboard_main_account_name)).setText(customerProductList.get(position).getName());

        ((TextView)itemView.findViewById(R.id.dashboard_main_account_number)).setText(
                (customerProductList.get(position).getType() != CustomerProductsEnum.DEBIT_CARD.getId() &&
                        customerProductList.get(position).getType() != CustomerProductsEnum.CREDIT_CARD.getId() &&
                        customerProductList.get(position).getType() != CustomerProductsEnum.PREPAID_CARD.getId())?
                        FormatterClass.formatStringToBankAccount(customerProductList.get(position).getDisplayNumber()) :
                        FormatterClass.formatStringToMaskedCardNumber(customerProductList.get(position).getDisplayNumber()));

        TextView amount = (TextView)itemView.findViewById(R.id.dashboard_main_account_balance);
        TextView currency = (TextView)itemView.findViewById(R.id.dashboard_main_account_currency);

        CustomerProduct customerProduct = customerProductList.get(position);

        // MobileCurrencyUtils fills both the amount view and the currency view from the product's
        // balance and currency.
        MobileCurrencyUtils.formatAmountAndCurrency(amount, customerProduct.getBalance(), currency, customerProduct.getCurrency());

        ((ImageView)itemView.findViewById(R.id.main_account_icon)).setVisibility((customerProductList.get(position).getDefault()) ? View.VISIBLE : View.GONE);

        // A PagerAdapter must add its page to the container itself as well as return it.
        container.addView(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the final position and reads the product from the list at tap
                // time. Only the external number is set in PageData; the other four arguments are
                // null.
                PageData pageData = new PageData(null, null, customerProductList.get(position).getExternalNumber(), null, null);

                MobileApplicationWorkFlow.parseGotoAction(baseActivity, ProductUtils.getRedirection(customerProductList.get(position).getType()), pageData, false);
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

}
