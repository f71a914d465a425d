/*
 * Shows a list of strings as single-choice rows. Tapping a row stores its position and redraws
 * every row, so only that row shows the check image. The listener is then told of the tap and can
 * read the choice back through getSelectedItem.
 */
package ca.com.melvono.celero.adapters.eTransfers;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;

import java.util.ArrayList;

public class eTransfersContactsEmailNumberAdapter extends RecyclerView.Adapter<eTransfersContactsEmailNumberAdapter.ViewHolder> {

    private ArrayList<String> itemList;
    private ETransferContactDetailListener callback;
    /**
     * A value of -1 means nothing is selected. It stays -1 until the first tap, so callers of
     * getSelectedItem must handle that value.
     */
    private int selectedPosition = -1;

    public eTransfersContactsEmailNumberAdapter(ArrayList<String> itemList, ETransferContactDetailListener callback) {
        this.itemList = itemList;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id, so ids follow positions rather than the strings
        // themselves.
        return position;
    }

    public int getSelectedItem(){
        return selectedPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemValue;
        ImageView checkedImage;
        View dividerTop;

        public ViewHolder(View itemView) {
            super(itemView);
            this.dividerTop = itemView.findViewById(R.id.divider_top);
            this.itemValue = itemView.findViewById(R.id.etransfers_contact_email_number_tv);
            this.checkedImage = itemView.findViewById(R.id.etransfers_contact_email_number_selected_iv);
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String item = itemList.get(position);

        // The check image is set both ways on each bind because holders are recycled and may still
        // show an earlier row's state.
        if(selectedPosition == position){
            holder.checkedImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkedImage.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the divider's space on the other rows. Only the first
        // row draws a top line, while all rows keep the same height.
        holder.dividerTop.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);

        holder.itemValue.setText(item);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds every row so the previously checked row loses its
                // image. The listener is called afterwards, so getSelectedItem already returns the
                // new position inside onClickItem.
                selectedPosition = position;
                notifyDataSetChanged();
                callback.onClickItem();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_etransfers_contact_email_number_item, parent, false);
        return new ViewHolder(view);
    }

    public interface ETransferContactDetailListener{
        void onClickItem();
    }
}
