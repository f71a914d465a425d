/*
 * Binds bottom-sheet items to a RecyclerView. Each row is inflated from adapter_bottom_sheet_item
 * and shows the item's text. Tapping a row passes its position to that item's own click callback.
 * The adapter reads the list it was given on every count and every bind.
 */
package ca.com.melvono.celero.components.bottomSheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;

import java.util.List;

public class EbkBottomSheetAdapter extends RecyclerView.Adapter<EbkBottomSheetAdapter.ViewHolder> {

    private List<EbkBottomSheetDialog.BottomSheetItemObject> sheetItemObjects;

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView bootomSheetItemTv;

        public ViewHolder(View view) {
            super(view);
            bootomSheetItemTv = view.findViewById(R.id.bottom_sheet_item_tv);
        }
    }

    public EbkBottomSheetAdapter(List<EbkBottomSheetDialog.BottomSheetItemObject> sheetItemObjects) {
        this.sheetItemObjects = sheetItemObjects;
    }

    @Override
    public int getItemCount() {
        return sheetItemObjects.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener captures the position at bind time, so a tap on the third row reports 2;
        // items whose callback is null ignore taps.
        EbkBottomSheetDialog.BottomSheetItemObject item = sheetItemObjects.get(position);
        holder.bootomSheetItemTv.setText(item.getItemText());
        holder.itemView.setOnClickListener(view -> {
            if (item.getSheetClickInterface() != null) {
                item.getSheetClickInterface().onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bottom_sheet_item, parent, false);
        return new ViewHolder(view);
    }
}
