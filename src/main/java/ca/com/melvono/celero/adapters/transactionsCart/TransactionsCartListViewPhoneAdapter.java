/*
 * Shows the cart's transactions as swipeable rows followed by one footer row holding execute-all
 * and delete-all buttons. Positions 0 to size-1 map straight onto transactionCartSelectedItemList
 * and position size is the footer, so the footer always sits after the last item. Row taps,
 * checkbox changes, edit, delete and both footer buttons are passed to TransactionsCartInterface,
 * the row callbacks carrying the holder's adapter position. Footer button state comes from
 * hasItemsSelected and the cached footerViewHolder. changeFooterViewAlpha updates the buttons at
 * once when the footer exists, and binding the footer applies the saved flag.
 */
package ca.com.melvono.celero.adapters.transactionsCart;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.TransactionsCartInterface;
import ca.com.melvono.celero.objects.TransactionCartSelectedItem;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.obledor.android.core.utils.CurrencyUtils;

import java.util.List;

public class TransactionsCartListViewPhoneAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder>
{
    /**
     * View type for the single trailing footer row; it has to differ from what
     * super.getItemViewType returns for transaction rows so onCreateViewHolder can tell them
     * apart.
     */
    private static final int FOOTER_VIEW = 1;

    private List<TransactionCartSelectedItem> transactionCartSelectedItemList;

    /**
     * Cached by onCreateViewHolder so selection changes can enable or disable the footer buttons
     * directly; null until the footer is first created.
     */
    private FooterViewHolder footerViewHolder;

    /**
     * Last value given to changeFooterViewAlpha, kept so a footer bound later still gets enabled
     * buttons when items are selected.
     */
    private boolean hasItemsSelected = false;

    private TransactionsCartInterface transactionsCartInterface;

    public TransactionsCartListViewPhoneAdapter(List<TransactionCartSelectedItem> transactionCartSelectedItemList,
                                                TransactionsCartInterface transactionsCartInterface) {
        this.transactionCartSelectedItemList = transactionCartSelectedItemList;
        this.transactionsCartInterface = transactionsCartInterface;
    }

    /**
     * Notifying the exact inserted position lets RecyclerView animate the new row and shift the
     * footer down by one.
     */
    private void insert(TransactionCartSelectedItem item, int position) {
        transactionCartSelectedItemList.add(position, item);
        notifyItemInserted(position);
    }

    public void add(TransactionCartSelectedItem item) {
        insert(item, transactionCartSelectedItemList.size());
    }

    /**
     * Rows are appended before the footer: with 3 items and 2 added, positions 3 and 4 are
     * reported as inserted and the footer moves from 3 to 5.
     */
    public void addAll(List<TransactionCartSelectedItem> dataList) {
        int position = this.transactionCartSelectedItemList.size();
        this.transactionCartSelectedItemList.addAll(position, dataList);
        notifyItemRangeInserted(position, dataList.size());
    }

    /**
     * The size is read before clearing because the removed range has to be reported from the old
     * count; the footer then remains as the only row, at position 0.
     */
    public void clear() {
        int size = this.transactionCartSelectedItemList.size();
        this.transactionCartSelectedItemList.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Both button helpers assume footerViewHolder is set; they are only reached after the null
     * check in changeFooterViewAlpha or while binding the footer.
     */
    private void disableButtons(){
        footerViewHolder.deleteAllSelectedBtn.setEnabled(false);
        footerViewHolder.deleteAllSelectedBtn.setAlpha(0.3f);

        footerViewHolder.executeAllSelectedBtn.setEnabled(false);
        footerViewHolder.executeAllSelectedBtn.setAlpha(0.3f);
    }

    private void enableButtons(){
        footerViewHolder.deleteAllSelectedBtn.setEnabled(true);
        footerViewHolder.deleteAllSelectedBtn.setAlpha(1f);

        footerViewHolder.executeAllSelectedBtn.setEnabled(true);
        footerViewHolder.executeAllSelectedBtn.setAlpha(1f);
    }

    public void changeFooterViewAlpha(boolean has){
        // The flag is stored before the null check so the state survives until the footer exists,
        // where onBindViewHolder applies it.
        this.hasItemsSelected = has;

        if(footerViewHolder == null)
            return;

        if(has){
            enableButtons();
        } else {
            disableButtons();
        }
    }

    /**
     * Id of the SwipeLayout inside each transaction row layout, the same for every position, which
     * the swipe adapter base class uses to find each row's swipe view.
     */
    public int getSwipeLayoutResourceId(int position) {
        return R.id.recyclerview_swipe;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position size, one past the last item, is the footer; with an empty list that is
        // position 0.
        return (position == transactionCartSelectedItemList.size())?
                FOOTER_VIEW : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows; otherwise one footer follows the items, so 0 items give 1 row
        // and 3 items give 4.
        return transactionCartSelectedItemList == null ? 0 :
                transactionCartSelectedItemList.size() == 0? 1 : transactionCartSelectedItemList.size() + 1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if(viewType == FOOTER_VIEW){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_transactions_cart_buttons, parent, false);
            footerViewHolder = new FooterViewHolder(view);
            viewHolder = footerViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_transactions_cart_phone, parent, false);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The loading view is hidden on every bind whenever the row's root view is a
        // SuperRelativeLayout.
        View root = holder.itemView.getRootView();
        if(root instanceof SuperRelativeLayout){
            ((SuperRelativeLayout)root).hideLoadingView();
        }

        if(holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;

            TransactionCartSelectedItem item = transactionCartSelectedItemList.get(position);

            // The listener is attached before setChecked. A recycled checkbox still holds the
            // listener bound to its previous position, and this order keeps that old listener from
            // firing. When the checked state differs, the bind itself fires this listener, which
            // sets the background and reports the selection. The reported position is the holder's
            // current adapter position.
            vh.operationCheckCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int currentPosition = vh.getAdapterPosition();
                    if (isChecked) {
                        vh.itemView.setBackground(MobileApplicationClass.getInstance().getContext().getResources().getDrawable(R.drawable.layout_border_round_corners_transactions_selected));
                    } else {
                        vh.itemView.setBackground(MobileApplicationClass.getInstance().getContext().getResources().getDrawable(R.drawable.layout_border_round_corners_transactions));
                    }
                    if (currentPosition != RecyclerView.NO_POSITION)
                        transactionsCartInterface.selectionChanged(currentPosition, isChecked);
                }
            });

            int icon = FavouriteOperationsUtils.getOperationDefaultIconResId(null, transactionCartSelectedItemList.get(position).getCartTransactionItem().getTransactionId(), false, false);

            vh.operationThumbnailIv.setImageResource(icon);
            vh.operationCheckCb.setChecked(item.isSelected());
            vh.operationTypeTv.setText(FavouriteOperationsUtils.getTransactionIdTypeName(MobileApplicationClass.getInstance().getContext(), item.getCartTransactionItem().getTransactionId().intValue()));

            // TextUtils.isEmpty covers both null and empty descriptions, and both show a dash.
            if(TextUtils.isEmpty(item.getCartTransactionItem().getTransactionDescription()))
                vh.operationDescriptionTv.setText("-");
            else
                vh.operationDescriptionTv.setText(item.getCartTransactionItem().getTransactionDescription());

            // A missing value or one whose signum is 0 shows a dash with an empty currency view
            // instead of a formatted zero.
            if (item.getCartTransactionItem().getTransactionValue() == null
                    || item.getCartTransactionItem().getTransactionValue().signum() == 0) {
                vh.operationAmountTv.setText("-");
                vh.operationCurrencyTv.setText("");
            } else {
                // Non-zero values are formatted from their string form using the transaction's
                // currency, and the currency itself goes in the separate currency view.
                vh.operationAmountTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(item.getCartTransactionItem().getTransactionValue().toString(), item.getCartTransactionItem().getTransactionCurrency(), true, true));
                vh.operationCurrencyTv.setText(item.getCartTransactionItem().getTransactionCurrency());
            }
        } else if(holder instanceof FooterViewHolder){
            // The footer is only ever enabled here. It starts disabled from its constructor, and
            // any later disabling is done by changeFooterViewAlpha.
            if(hasItemsSelected)
                enableButtons();
        }
    }

    /**
     * Inner class so its listeners can reach the outer transactionsCartInterface. Listeners are
     * set once per holder and read getAdapterPosition at click time, so they report the row's
     * current position after inserts and removals, not the one it was first bound at.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView operationTypeTv;
        TextView operationDescriptionTv;
        TextView operationAmountTv;
        TextView operationCurrencyTv;
        ImageView operationThumbnailIv;
        CheckBox operationCheckCb;
        View cartListItemDeleteButton;
        View cartListItemEditButton;
        SwipeLayout swipeLayout;
        View mainLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.main_layout);
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transactionsCartInterface.getTransactionPosition(getAdapterPosition());
                }
            });

            operationCheckCb = ((CheckBox) itemView.findViewById(R.id.operation_check_cb));
            operationThumbnailIv = ((ImageView) itemView.findViewById(R.id.operation_thumbnail_iv));
            operationTypeTv = ((TextView) itemView.findViewById(R.id.operation_type_tv));
            operationDescriptionTv = ((TextView) itemView.findViewById(R.id.operation_description_tv));

            cartListItemDeleteButton = itemView.findViewById(R.id.cart_list_item_delete_button);
            cartListItemDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transactionsCartInterface.onDeleteButtonClick(getAdapterPosition());
                }
            });

            cartListItemEditButton = itemView.findViewById(R.id.cart_list_item_edit_button);
            cartListItemEditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transactionsCartInterface.onEditButtonClick(getAdapterPosition());
                }
            });

            operationAmountTv = ((TextView) itemView.findViewById(R.id.operation_amount_tv));
            operationCurrencyTv = ((TextView) itemView.findViewById(R.id.operation_currency_tv));

            // PullOut mode slides the revealed view in beside the row; dragging from the right
            // edge reveals right_ll.
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.recyclerview_swipe);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, itemView.findViewById(R.id.right_ll));
            swipeLayout.addDrag(SwipeLayout.DragEdge.Left, null);
        }
    }

    /**
     * Both buttons start disabled at 0.3 alpha, the same look disableButtons gives, until a
     * selection enables them.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        Button executeAllSelectedBtn;
        Button deleteAllSelectedBtn;

        public FooterViewHolder(View itemView) {
            super(itemView);

            executeAllSelectedBtn = ((Button) itemView.findViewById(R.id.execute_all_selected_btn));
            executeAllSelectedBtn.setEnabled(false);
            executeAllSelectedBtn.setAlpha(0.3f);
            executeAllSelectedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transactionsCartInterface.onExecuteAllSelectedButtonClick();
                }
            });

            deleteAllSelectedBtn = ((Button) itemView.findViewById(R.id.delete_all_selected_btn));
            deleteAllSelectedBtn.setEnabled(false);
            deleteAllSelectedBtn.setAlpha(0.3f);
            deleteAllSelectedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transactionsCartInterface.onDeleteAllSelectedButtonClick();
                }
            });
        }
    }

    /**
     * Removes one transaction row and notifies that position, so the rows below it and the footer
     * shift up by one.
     */
    public void remove(int position){
        this.transactionCartSelectedItemList.remove(position);
        notifyItemRemoved(position);
    }
}
