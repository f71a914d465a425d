/*
 * Shows each QuickAction as a row with its name, an icon, and a check mark that is visible when
 * the action's state is true. For a Favourite, the icon comes from a base64 image or a default for
 * its type; for a NavigationDrawerObject, it comes from that object's drawable id. A tap changes
 * nothing in the adapter itself. Instead it passes the position and the opposite of the current
 * state to the OnItemClickListener, then blocks further taps until changeClickStatus(true) is
 * called.
 */
package ca.com.melvono.celero.adapters.quickActions;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.navigationDrawer.NavigationDrawerObject;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.UnitConverterClass;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuickActionListAdapter extends RecyclerView.Adapter<QuickActionListAdapter.ViewHolder> {

    public static final String TAG = "QuickActionListAdapter";

    private List<QuickAction> quickActionList;
    private Context context;
    /**
     * Click gate shared by all rows. onClick sets it to false, so only one tap reaches the
     * listener until the gate is turned back on.
     */
    private boolean isEnabled = true;

    private OnItemClickListener itemClickListener;

    public QuickActionListAdapter(Context context, List<QuickAction> quickActionList, OnItemClickListener onclickListener) {
        this.context = context;
        this.quickActionList = quickActionList;
        this.itemClickListener = onclickListener;
    }

    /**
     * Has to be called with true after a tap has been handled, otherwise every later tap on any
     * row is ignored.
     */
    public void changeClickStatus(boolean isEnable) {
        this.isEnabled = isEnable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_quick_actions_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        if (quickActionList.get(i).getQuickActionState()) {
            viewHolder.quickActionCheckedIV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.quickActionCheckedIV.setVisibility(View.GONE);
        }
        viewHolder.quickActionNameTV.setText(quickActionList.get(i).getQuickActionName());

        Boolean isFavourite = quickActionList.get(i).getQuickActionObject() instanceof Favourite;
        if (isFavourite) {
            Favourite favourite = (Favourite) quickActionList.get(i).getQuickActionObject();
            Drawable drawable = null;

            // A stored image takes priority over the type. When the image is empty and the type is
            // null, the drawable stays null and the icon view is cleared.
            if (!TextUtils.isEmpty(favourite.getImage())) {
                drawable = new BitmapDrawable(context.getResources(), UnitConverterClass.base64toBitmap(favourite.getImage()));
            } else if (favourite.getType() != null) {
                // Falls back to the default operation icon resource for the favourite's type.
                final int resId = FavouriteOperationsUtils.getOperationDefaultIconResId(null, favourite.getType(), false, false);
                drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
            }
            viewHolder.quickActionImageIv.setImageDrawable(drawable);
        }else if (quickActionList.get(i).getQuickActionObject() instanceof NavigationDrawerObject){
            NavigationDrawerObject navigationDrawerObject = (NavigationDrawerObject) quickActionList.get(i).getQuickActionObject();
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), navigationDrawerObject.getIcon(), null);
            viewHolder.quickActionImageIv.setImageDrawable(drawable);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when items move and does not identify a
        // particular QuickAction.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        return quickActionList != null ? quickActionList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView quickActionImageIv;
        TextView quickActionNameTV;
        ImageView quickActionCheckedIV;

        public ViewHolder(View itemView) {
            super(itemView);
            quickActionImageIv = itemView.findViewById(R.id.quick_action_icon_iv);
            quickActionNameTV = itemView.findViewById(R.id.quick_action_name_tv);
            quickActionCheckedIV = itemView.findViewById(R.id.quick_action_checked_iv);

            quickActionCheckedIV = itemView.findViewById(R.id.quick_action_checked_iv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (isEnabled) {
                isEnabled = false;
                // Read at tap time, so the position follows the adapter's current data rather than
                // the index used when the row was bound.
                int adapterPosition = getAdapterPosition();
                boolean setCheckValue;
                // The listener gets the inverse of the stored state, for example true when the
                // check mark is hidden. Updating the item and refreshing the row are left to the
                // listener.
                boolean QuickActionState = quickActionList.get(adapterPosition).getQuickActionState();
                if (QuickActionState) {
                    setCheckValue = false;
                } else {
                    setCheckValue = true;
                }
                itemClickListener.onItemClick(adapterPosition, setCheckValue);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Boolean setCheckedValue);
    }

    /**
     * Returns the adapter's own list reference, so changes made to it appear once the adapter is
     * notified of them.
     */
    public List<QuickAction> getQuickActionsList() {
        return quickActionList;
    }
}
