/*
 * RecyclerView adapter that draws one row per ScheduledItem, showing the formatted amount, a payee
 * or destination-account label, a date and an icon, all worked out from the item's fields and its
 * extended-property list. The list is kept by reference, and add, insert, addAll, remove and clear
 * change it in place, each firing the matching item notification so RecyclerView stays in step.
 * The adapter is built for one of two fragments. A row click stores the clicked adapter position,
 * which getPosition returns, and then calls showDetail on whichever fragment was supplied, so
 * getPosition already holds that row when showDetail runs.
 */
package ca.com.melvono.celero.adapters.scheduledOrders;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledOrdersFragment;
import ca.com.melvono.celero.pvt.transfers.scheduledOrders.ScheduledPaymentsFragment;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;

import java.util.Arrays;
import java.util.List;

public class ScheduledOrdersListViewAdapter extends RecyclerView.Adapter<ScheduledOrdersListViewAdapter.ViewHolder> {

    private static String EXTENDED_PROPERTIE_BILL_PAYE_NAME_ID = "BillPayeeName";
    private static String EXTENDED_PROPERTIE_BILL_ID = "BillId";
    private static String EXTENDED_PROPERTIE_PERIODICITY_ID = "Periodicity";
    /**
     * Compared with the Periodicity value: when they match, the payee label is built from a masked
     * number in the recurring-pay string instead of the raw payee name.
     */
    private static String EXTENDED_PROPERTIE_PERIODICITY_VALUE = "SingleExecution";
    private final String RECURRENCE_TYPE_TAG = "RecurrenceType";
    /**
     * RecurrenceType values matched in populateTransactionTypeImage: "0" selects the scheduled
     * icon and "2" the immediate bill-pay icon; any other value keeps the recurring icon.
     */
    private final String SCHEDULED_VALUE = "0";
    private final String IMMEDIATE_VALUE = "2";
    /**
     * Stored as given by the constructor, so changes made through this adapter also show up in the
     * caller's list.
     */
    private List<ScheduledItem> scheduledItemList;
    private ScheduledOrdersFragment scheduledOrdersFragment;
    private ScheduledPaymentsFragment scheduledPaymentsFragment;
    private int layout;
    /**
     * Set only by the row click listener, so it holds the last clicked row, not the last bound
     * one.
     */
    private int position;

    /**
     * Only the orders fragment is set here; the payments fragment stays null, so clicks go to the
     * orders fragment.
     */
    public ScheduledOrdersListViewAdapter(int layout, List<ScheduledItem> scheduledItemList,
                                          ScheduledOrdersFragment fragment) {
        super();
        this.layout = layout;
        this.scheduledItemList = scheduledItemList;
        this.scheduledOrdersFragment = fragment;
    }

    public ScheduledOrdersListViewAdapter(int layout, List<ScheduledItem> scheduledItemList,
                                          ScheduledPaymentsFragment fragment) {
        super();
        this.layout = layout;
        this.scheduledItemList = scheduledItemList;
        this.scheduledPaymentsFragment = fragment;
    }

    public void add(ScheduledItem scheduledItem) {
        insert(scheduledItem, scheduledItemList.size());
    }

    /**
     * New items go at the end, so the inserted range starts at the old size; with 3 items and a
     * 2-element array the range is positions 3 and 4.
     */
    public void addAll(ScheduledItem[] array) {
        int size = scheduledItemList.size();
        scheduledItemList.addAll(size, Arrays.asList(array));
        notifyItemRangeInserted(size, array.length);
    }

    public void clear() {
        // The size must be read before clearing, or the removal notice would cover zero rows.
        int size = scheduledItemList.size();
        scheduledItemList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        if (scheduledItemList == null)
            return 0;
        return scheduledItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }

    public int getPosition() {
        return position;
    }

    public void insert(ScheduledItem object, int index) {
        scheduledItemList.add(index, object);
        notifyItemInserted(index);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Builds the row text in steps: a scan of extended properties, a label override for
        // non-bill items, amount formatting, date choice, then the icon.
        ScheduledItem item = scheduledItemList.get(position);
        String amount = "";
        String operationType = "";
        String date = "";
        String periodicity = "";
        boolean isImmediateBillPay = false;
        boolean isPayBill = false;

        // Periodicity is read during this same pass, so it only affects the payee label if its
        // property comes before BillPayeeName; in the opposite order periodicity is still "" and
        // the raw payee name is used.
        for (ExtendedPropertie ext : item.getExtendedProperties()) {
            if (EXTENDED_PROPERTIE_BILL_ID.equalsIgnoreCase(ext.getiD())) {
                isPayBill = true;
            }
            if (EXTENDED_PROPERTIE_PERIODICITY_ID.equalsIgnoreCase(ext.getiD())) {
                periodicity = ext.getValue();
            }
            if (EXTENDED_PROPERTIE_BILL_PAYE_NAME_ID.equalsIgnoreCase(ext.getiD())) {
                if (EXTENDED_PROPERTIE_PERIODICITY_VALUE.equalsIgnoreCase(periodicity)) {
                    operationType = (MobileApplicationClass.getInstance().getResources().getString(R.string
                            .scheduled_recurring_pay_to, FormatterUtils.formatStringToMaskedCardNumber(ext.getValue())));
                } else {
                    operationType = ext.getValue();
                }
            }
            if (RECURRENCE_TYPE_TAG.equalsIgnoreCase(ext.getiD()) && IMMEDIATE_VALUE.equalsIgnoreCase(ext.getValue())) {
                isImmediateBillPay = true;
            }
        }

        // For items with no BillId property, any label from the loop is replaced with
        // "ToAccountName - destination id", or with the destination id alone when that name is
        // missing or empty.
        if (!isPayBill) {
            String extendedPropertyValueFromKey = getExtendedPropertyValueFromKey(item, "ToAccountName");
            if (!TextUtils.isEmpty(extendedPropertyValueFromKey)) {
                operationType = extendedPropertyValueFromKey.concat(" - ").concat(FormatterUtils.formatDecimalToString(item.getDestinationAccountId()));
            } else {
                operationType = FormatterUtils.formatDecimalToString(item.getDestinationAccountId());
            }
        }

        String currency = item.getCurrency();
        amount = MobileCurrencyUtils.formatAmountWithCurrency(currency, Double.valueOf(item.getAmount()), MobileCurrencyUtils.isCrossCurrency(currency));
        amount = String.format("%s", amount);

        // Immediate bill pays show the begin date and all others show the item date. In both cases
        // a value that formats the same as the minimum date "0001-01-01T00:00:00" is shown as "-".
        if (isImmediateBillPay) {
            if (!MobileDateUtils.formatStringDate("0001-01-01T00:00:00").equals(MobileDateUtils.formatStringDate(item.getBeginDate()))) {
                date = MobileDateUtils.formatStringDate(item.getBeginDate());
            } else {
                date = "-";
            }
        } else {
            if (!MobileDateUtils.formatStringDate("0001-01-01T00:00:00").equals(MobileDateUtils.formatStringDate(item.getDate
                    ()))) {
                date = MobileDateUtils.formatStringDate(item.getDate());
            } else {
                date = "-";
            }
        }

        // The amount string is split into two text sizes, read from the amount and currency
        // dimension resources.
        holder.transactionAmountTv.setText(ca.com.melvono.celero.newbase.utils.TextUtils.convertAmountInTwoSizesString(amount, MobileApplicationClass
                        .getInstance().getContext().getResources().getDimensionPixelSize(R.dimen
                        .scheduleOrderAdapterAmountTextSize),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen
                        .scheduleOrderAdapterCurrencyTextSize)));
        holder.transactionOperationTypeTv.setText(operationType);
        holder.transactionDateTv.setText(date);
        populateTransactionTypeImage(item, holder.transactionTypeIv);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    public void remove(int position) {
        scheduledItemList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the value of the first property whose id matches the key, ignoring case, or "" when
     * none match.
     */
    private String getExtendedPropertyValueFromKey(ScheduledItem scheduledItem, String key) {
        String value = "";
        List<ExtendedPropertie> extendedPropertyList = scheduledItem.getExtendedProperties();
        for (ExtendedPropertie item : extendedPropertyList) {
            if (item.getiD().equalsIgnoreCase(key)) {
                return item.getValue();
            }
        }

        return value;
    }

    /**
     * Starts from the recurring icon. The first RecurrenceType entry whose value is "0" or "2"
     * decides the icon and ends the scan; entries with other values are passed over. A null
     * property list keeps the recurring icon.
     */
    private void populateTransactionTypeImage(ScheduledItem scheduledItem, ImageView transactionTypeImageIv) {
        int imageResource = R.drawable.tr_transfer_recurring;
        if (scheduledItem.getExtendedProperties() != null) {
            for (ExtendedPropertie ext : scheduledItem.getExtendedProperties()) {
                if (RECURRENCE_TYPE_TAG.equalsIgnoreCase(ext.getiD())) {
                    if (SCHEDULED_VALUE.equalsIgnoreCase(ext.getValue())) {
                        imageResource = R.drawable.tr_transfer_scheduled;
                        break;
                    } else if (IMMEDIATE_VALUE.equalsIgnoreCase(ext.getValue())) {
                        imageResource = R.drawable.tr_immeddiate_pay_bill;
                        break;
                    }
                }
            }
        }

        Drawable drawable = MobileApplicationClass.getInstance().getResources().getDrawable(imageResource);
        transactionTypeImageIv.setImageDrawable(drawable);
    }

    /**
     * A non-static inner class, so its click listener can write the adapter's position field and
     * reach the fragments.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView transactionTypeIv;
        TextView transactionAmountTv;
        TextView transactionOperationTypeTv;
        TextView transactionDateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            transactionTypeIv = (ImageView) itemView.findViewById(R.id.transaction_type_image);
            transactionAmountTv = (TextView) itemView.findViewById(R.id.transaction_amount_tv);
            transactionOperationTypeTv = (TextView) itemView.findViewById(R.id.transaction_operation_type_tv);
            transactionDateTv = (TextView) itemView.findViewById(R.id.transaction_date_tv);

            // The listener sits on the recycler_view_row child inside the row layout, not on
            // itemView itself.
            itemView.findViewById(R.id.recycler_view_row).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read when the click happens, so the position stays correct even after rows
                    // are inserted or removed.
                    position = getAdapterPosition();

                    // At most one fragment is non-null, because each constructor sets only one of
                    // them.
                    if (scheduledOrdersFragment != null) {
                        scheduledOrdersFragment.showDetail();
                    } else if (scheduledPaymentsFragment != null) {
                        scheduledPaymentsFragment.showDetail();
                    }
                }
            });
        }
    }
}
