package ca.com.melvono.celero.utils.draggablerecyclerviewhelper;

import android.content.Context;

/**
 * A {@link androidx.recyclerview.widget.LinearLayoutManager} for lists whose rows are moved,
 * inserted and removed while they are laid out (drag and drop, reloads). Predictive item
 * animations are turned off, so a change of the data during a layout pass does not leave the
 * layout with positions that no longer exist.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
