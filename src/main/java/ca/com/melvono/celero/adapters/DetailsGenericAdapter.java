/*
 * Displays a mixed list of objects as detail rows in a RecyclerView. getItemViewType picks a row
 * type from each item's runtime class (String, BalanceObject or ObjectDetailValue),
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the item
 * back and fills that holder. Every row type carries a bottom margin view, which is shown only on
 * the last row and only when haveBottomBar is set. On balance and key-value rows the help icon is
 * hidden on each bind and shown again only when the item matches a known tooltip; setToolTipOn
 * then wires a tap on the icon to a HelpPopup.
 */
package ca.com.melvono.celero.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.HelpPopup;
import ca.com.melvono.celero.objects.BalanceObject;
import ca.com.melvono.celero.objects.DetailValueTooltipObject;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.CurrencyUtils;

import java.util.ArrayList;

public class DetailsGenericAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids that getItemViewType returns and that both onCreateViewHolder and
     * onBindViewHolder switch on, so the three values must stay distinct.
     */
    private static final int TYPE_STRING = 0;
    private static final int TYPE_BALANCE = 1;
    private static final int TYPE_KEYVALUE = 2;

    /**
     * Holds the caller's list by reference; its size is the item count and its order sets the
     * positions.
     */
    private ArrayList<Object> items;
    private Context mContext;
    /**
     * Defaults to true, so the two-argument constructor shows the last row's margin; passing false
     * to the three-argument one keeps every margin hidden.
     */
    private boolean haveBottomBar = true;


    public DetailsGenericAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
        this.mContext = context;
    }

    public DetailsGenericAdapter(Context context, ArrayList<Object> items, boolean haveBottomBar) {
        this.items = items;
        this.mContext = context;
        this.haveBottomBar = haveBottomBar;
    }


    public class ViewHolderBalance extends RecyclerView.ViewHolder {
        TextView typeTv;
        TextView balanceTv;
        TextView currencyTv;
        ImageView helpTooltip;
        View bottomBarMarginView;

        ViewHolderBalance(View i) {
            super(i);
            typeTv = (TextView) i.findViewById(R.id.balance_contabilistic_label);
            balanceTv = (TextView) i.findViewById(R.id.balance_contabilistic);
            currencyTv = (TextView) i.findViewById(R.id.currency_contabilistic);
            helpTooltip = (ImageView) i.findViewById(R.id.help_tooltip);
            bottomBarMarginView = i.findViewById(R.id.details_list_bottom_bar_margin);
        }
    }

    public class ViewHolderString extends RecyclerView.ViewHolder {
        TextView titleTv;
        View bottomBarMarginView;

        ViewHolderString(View i) {
            super(i);
            titleTv = (TextView) i.findViewById(R.id.title);
            // The title view starts hidden; binding sets its text but never changes its
            // visibility.
            titleTv.setVisibility(View.GONE);
            bottomBarMarginView = i.findViewById(R.id.details_list_bottom_bar_margin);
        }
    }

    public class ViewHolderKeyValue extends RecyclerView.ViewHolder {
        TextView labelTv;
        TextView valueTv;
        ImageView helpTooltip;
        View bottomBarMarginView;

        ViewHolderKeyValue(View i) {
            super(i);
            labelTv = (TextView) i.findViewById(R.id.details_list_label);
            valueTv = (TextView) i.findViewById(R.id.details_list_value);
            helpTooltip = (ImageView) i.findViewById(R.id.help_tooltip);
            bottomBarMarginView = i.findViewById(R.id.details_list_bottom_bar_margin);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For a view type outside the three cases no branch runs, and null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;

        switch (viewType) {
            case TYPE_STRING:
                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_details_generic_title, parent, false);
                viewHolder = new ViewHolderString(view);
                break;
            case TYPE_BALANCE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_details_generic_balance, parent, false);
                viewHolder = new ViewHolderBalance(view);
                break;
            case TYPE_KEYVALUE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_details_generic_detail, parent, false);
                viewHolder = new ViewHolderKeyValue(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The item and its type come from the same position, so each cast below matches the class
        // test in getItemViewType.
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_STRING:
                ViewHolderString viewHolderString = (ViewHolderString) holder;
                viewHolderString.titleTv.setText((String) item);
                // Holders are recycled, so visibility is set on both branches. With 6 items and
                // haveBottomBar true, only position 5 shows the margin.
                if (haveBottomBar &&
                        position == getItemCount() - 1) {
                    viewHolderString.bottomBarMarginView.setVisibility(View.VISIBLE);
                } else {
                    viewHolderString.bottomBarMarginView.setVisibility(View.GONE);
                }
                break;
            case TYPE_BALANCE:
                ViewHolderBalance viewHolderBalance = (ViewHolderBalance) holder;

                if (haveBottomBar &&
                        position == getItemCount() - 1) {
                    viewHolderBalance.bottomBarMarginView.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBalance.bottomBarMarginView.setVisibility(View.GONE);
                }

                BalanceObject balanceObject = (BalanceObject) item;

                // The sign is read from the raw value string, so "-12.50" gets the negative color
                // and "12.50" the positive one. Cases 2 and 4 below overwrite this color.
                if (balanceObject.getValue().contains("-")) {
                    viewHolderBalance.balanceTv.setTextColor(mContext.getResources().getColor(R.color.negative_amount));
                } else {
                    viewHolderBalance.balanceTv.setTextColor(mContext.getResources().getColor(R.color.positive_amount));
                }

                // Type labels are matched against localized strings, ignoring case. A label
                // matching neither has its tooltip hidden.
                viewHolderBalance.helpTooltip.setVisibility(View.GONE);
                if (balanceObject.getType().equalsIgnoreCase(mContext.getResources().getString(R.string.my_accounts_balance))) {
                    // setToolTipOn both shows the icon and replaces its click listener, so a
                    // recycled holder never keeps the tooltip text of an earlier row.
                    setToolTipOn(viewHolderBalance.helpTooltip, mContext.getResources().getString(R.string.tooltip_book_balance));
                } else if (balanceObject.getType().equalsIgnoreCase(mContext.getResources().getString(R.string.my_accounts_available_balance))) {
                    setToolTipOn(viewHolderBalance.helpTooltip, mContext.getResources().getString(R.string.tooltip_available_balance));
                }

                // The balance object type chooses formatting and color. Types 0 and 3 format with
                // no fallback, 1 falls back to dashes, 2 also paints the amount stop_red, 4 paints
                // it go_green, and any other value shows "-" in all three views.
                switch (balanceObject.getBalanceObjectType()) {

                    // Unlike cases 1 and 2, formatting here runs outside a try block, so an
                    // exception from CurrencyUtils leaves onBindViewHolder.
                    case 0:
                    case 3:

                        viewHolderBalance.typeTv.setText(balanceObject.getType());
                        viewHolderBalance.balanceTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(balanceObject.getValue(), balanceObject.getCurrency(), true, true));
                        viewHolderBalance.currencyTv.setText(balanceObject.getCurrency());

                        break;
                    case 1:

                        viewHolderBalance.typeTv.setText(balanceObject.getType());

                        // On a formatting failure the balance shows "-" and the currency view is
                        // cleared.
                        try {
                            viewHolderBalance.balanceTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(balanceObject.getValue(), balanceObject.getCurrency(), true, true));
                            viewHolderBalance.currencyTv.setText(balanceObject.getCurrency());
                        } catch (Exception e) {
                            viewHolderBalance.balanceTv.setText("-");
                            viewHolderBalance.currencyTv.setText("");
                        }

                        break;
                    case 2:

                        viewHolderBalance.typeTv.setText(balanceObject.getType());
                        // Set here so it overrides the sign-based color above, whether or not the
                        // formatting that follows succeeds.
                        viewHolderBalance.balanceTv.setTextColor(mContext.getResources().getColor(R.color.stop_red));

                        try {
                            viewHolderBalance.balanceTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(balanceObject.getValue(), balanceObject.getCurrency(), true, true));
                            viewHolderBalance.currencyTv.setText(balanceObject.getCurrency());
                        } catch (Exception e) {
                            viewHolderBalance.balanceTv.setText("-");
                            viewHolderBalance.currencyTv.setText("");
                        }

                        break;
                    case 4:

                        viewHolderBalance.typeTv.setText(balanceObject.getType());
                        viewHolderBalance.balanceTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(balanceObject.getValue(), balanceObject.getCurrency(), true, true));
                        viewHolderBalance.balanceTv.setTextColor(mContext.getResources().getColor(R.color.go_green));
                        viewHolderBalance.currencyTv.setText(balanceObject.getCurrency());

                        // The parse result is not used. A value Double.parseDouble rejects, such
                        // as "1,5", switches the color to text_light, while "15.00" keeps
                        // go_green.
                        try {
                            double amount = Double.parseDouble(balanceObject.getValue());
                        } catch (NumberFormatException e) {
                            viewHolderBalance.balanceTv.setTextColor(mContext.getResources().getColor(R.color.text_light));
                        }

                        break;
                    // Reached when getBalanceObjectType is outside 0 to 4. The sign color and
                    // tooltip set above still apply.
                    default:
                        viewHolderBalance.typeTv.setText("-");
                        viewHolderBalance.balanceTv.setText("-");
                        viewHolderBalance.currencyTv.setText("-");
                        break;
                }

                break;

            case TYPE_KEYVALUE:
                ViewHolderKeyValue viewHolderKeyValue = (ViewHolderKeyValue) holder;

                // Same last-row margin rule as the other row types.
                if (haveBottomBar && position == getItemCount() - 1) {
                    viewHolderKeyValue.bottomBarMarginView.setVisibility(View.VISIBLE);
                } else {
                    viewHolderKeyValue.bottomBarMarginView.setVisibility(View.GONE);
                }

                ObjectDetailValue objectDetailValue;
                // Hidden first so that a recycled holder drops an earlier tooltip; only the four
                // recognised tooltip identifiers below show it again.
                viewHolderKeyValue.helpTooltip.setVisibility(View.GONE);
                // DetailValueTooltipObject is handled as an ObjectDetailValue, which is why
                // getItemViewType gives it TYPE_KEYVALUE. Plain ObjectDetailValue items never get
                // a tooltip.
                if (item instanceof DetailValueTooltipObject) {
                    DetailValueTooltipObject detailValueTO = (DetailValueTooltipObject) item;
                    objectDetailValue = detailValueTO;

                    // The tooltip identifier is compared with string resource ids; an identifier
                    // matching none of them leaves the icon hidden.
                    if (detailValueTO.getTooltipIdentifier() == R.string.my_accounts_iban) {
                        setToolTipOn(viewHolderKeyValue.helpTooltip, mContext.getResources().getString(R.string.tooltip_iban));
                        viewHolderKeyValue.valueTv.setText(objectDetailValue.getValue());
                    } else if (detailValueTO.getTooltipIdentifier() == R.string.my_accounts_nib) {
                        setToolTipOn(viewHolderKeyValue.helpTooltip, mContext.getResources().getString(R.string.tooltip_nib));
                        viewHolderKeyValue.valueTv.setText(objectDetailValue.getValue());
                    } else if (detailValueTO.getTooltipIdentifier() == R.string.my_accounts_bic_swift) {
                        setToolTipOn(viewHolderKeyValue.helpTooltip, mContext.getResources().getString(R.string.tooltip_bic_swift));
                    } else if (detailValueTO.getTooltipIdentifier() == R.string.my_accounts_book_balance) {
                        setToolTipOn(viewHolderKeyValue.helpTooltip, mContext.getResources().getString(R.string.tooltip_book_balance));
                    }
                } else {
                    objectDetailValue = (ObjectDetailValue) item;
                }

                // Label and value are written for every key-value item, with or without a tooltip.
                viewHolderKeyValue.labelTv.setText(objectDetailValue.getText());
                viewHolderKeyValue.valueTv.setText(objectDetailValue.getValue());
                break;
        }
    }

    /**
     * Makes the icon visible and replaces any earlier click listener, so rebinding a recycled view
     * never stacks listeners. Each tap builds a fresh HelpPopup with the text captured at bind
     * time and shows it anchored to the tapped view.
     */
    private void setToolTipOn(View v, final String text) {
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HelpPopup(mContext, text).show(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);

        // Subclasses of ObjectDetailValue, such as DetailValueTooltipObject, fall into
        // TYPE_KEYVALUE. Any other class, or a null item, yields -1.
        if (object instanceof String) {
            return TYPE_STRING;
        } else if (object instanceof BalanceObject) {
            return TYPE_BALANCE;
        } else if (object instanceof ObjectDetailValue) {
            return TYPE_KEYVALUE;
        }

        return -1;
    }

}
