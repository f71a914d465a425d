/*
 * Supplies the pages of a ViewPager from a list of PreLoginWidget models. It inflates one page per
 * widget when the pager asks for it and removes the page when the pager discards it. Each page
 * shows the widget's name and an amount: either the balance with a currency symbol, or the balance
 * as a capped percentage of a reference value. A thumbnail is chosen from the widget type. The
 * inflated page itself is returned as the page key, which is why isViewFromObject compares the
 * view with the key by equality.
 */
package ca.com.melvono.celero.pbc.preLogin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import java.util.List;

public class PreLoginWidgetsViewPagerAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    /**
     * The list is kept by reference, so getCount follows its current size; the pager has to be
     * notified if the list changes.
     */
    private List<PreLoginWidget> mData;

    public PreLoginWidgetsViewPagerAdapter(Context context, List<PreLoginWidget> modelObjects) {
        mInflater = LayoutInflater.from(context);
        this.mData = modelObjects;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        PreLoginWidget preLoginWidget = mData.get(position);
        View layout = mInflater.inflate(R.layout.item_pre_login_widgets, null, false);

        layout.findViewById(R.id.widgetView).setVisibility(View.VISIBLE);

        // A null or empty name leaves the layout's default text in place rather than clearing it.
        if (!TextUtils.isEmpty(preLoginWidget.getName())) {
            TextView nameTv = (TextView) layout.findViewById(R.id.name_tv);
            nameTv.setText(preLoginWidget.getName());
        }

        TextView amountTv = (TextView) layout.findViewById(R.id.amount_tv);
        TextView currencyTv = (TextView) layout.findViewById(R.id.currency_tv);

        if (preLoginWidget.isPercentage()) {
            // Example: balance 50 against a reference of 200 gives 25.0, shown with two decimals
            // plus " %"; anything above 100, such as 250 against 200 giving 125, is shown as 100.
            Double percentage = (preLoginWidget.getBalance() / preLoginWidget.getValueForPercentage()) * 100;
            if (percentage > 100) {
                amountTv.setText(FormatterUtils.formatNumberToDisplayXDecimals("100", 2) + " %");
            } else {
                amountTv.setText(FormatterUtils.formatNumberToDisplayXDecimals(Double.toString(percentage), 2) + " %");
            }
            currencyTv.setVisibility(View.GONE);
        } else {
            amountTv.setText(FormatterUtils.formatNumberToDisplayXDecimals(preLoginWidget.getBalance().toString(), 2));
            String currencySymbol;
            currencySymbol = MobileCurrencyUtils.getCurrencySymbol(preLoginWidget.getCurrency());
            currencyTv.setText(currencySymbol);
            currencyTv.setVisibility(View.VISIBLE);
        }

        // Type 0 keeps the layout's own thumbnail, type 2 selects the card image, and every other
        // nonzero type gets the account image.
        if (preLoginWidget.getType() != 0) {
            ImageView thumbnailIv = (ImageView) layout.findViewById(R.id.thumbnailView);
            int thumbnailRes;
            if (preLoginWidget.getType() != 2) { //assumes is an account
                thumbnailRes = R.drawable.wgt_account;
            } else {
                thumbnailRes = R.drawable.wgt_card;
            }
            thumbnailIv.setImageResource(thumbnailRes);
        }

        collection.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
