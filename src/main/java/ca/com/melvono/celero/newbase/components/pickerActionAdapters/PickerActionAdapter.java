/*
 * Binds a list of PickerActionSetupInfo entries to RecyclerView rows that show an HTML label, an
 * optional icon and an arrow. onCreateViewHolder inflates the row, and ViewHolder looks up its
 * three views once. onBindViewHolder then fills those views from the entry at the bound position.
 * Disabled entries are dimmed and get no click listener. Enabled entries forward a click to the
 * entry's list action with the row position.
 */
package ca.com.melvono.celero.newbase.components.pickerActionAdapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;

import java.util.List;

public class PickerActionAdapter extends RecyclerView.Adapter<PickerActionAdapter.ViewHolder> {
    private List<PickerActionSetupInfo> actions;

    public PickerActionAdapter(List<PickerActionSetupInfo> actions) {
        this.actions = actions;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called on it.
        return actions != null ? actions.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PickerActionSetupInfo info = actions.get(position);

        // The label is parsed as HTML, so markup in it is rendered as styled text.
        holder.mLabelView.setText(Html.fromHtml(info.getLabel()));

        // -1 means the entry has no icon, and the icon background is cleared.
        if (info.getIconId() != -1){
            holder.mIconView.setBackground(holder.itemView.getContext().getDrawable(info.getIconId()));
        } else {
            holder.mIconView.setBackground(null);
        }

        if (info.isDisabled()) {
            holder.itemView.setEnabled(false);
            // Icon and arrow fade to 40% opacity, and refreshDrawableState lets state-dependent
            // drawables follow the new enabled state.
            holder.mIconView.setAlpha(0.4f);
            holder.mArrowView.setAlpha(0.4f);
            holder.itemView.refreshDrawableState();
        } else {
            holder.itemView.setEnabled(true);
            holder.mIconView.setAlpha(1.0f);
            holder.mArrowView.setAlpha(1.0f);
            holder.itemView.refreshDrawableState();
            holder.itemView.setOnClickListener((view) -> {
                // The position passed is the one captured when this row was bound.
                info.getListAction().onClickItem(position);
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_picker_action, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIconView, mArrowView;
        private TextView mLabelView;

        public ViewHolder(View view) {
            super(view);
            mIconView = view.findViewById(R.id.viewIcon);
            mLabelView = view.findViewById(R.id.labelDescriptionView);
            mArrowView = view.findViewById(R.id.arrowIv);
        }
    }
}
