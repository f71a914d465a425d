/*
 * A RelativeLayout that, in each constructor, inflates a layout holding a LoadingView into itself
 * and shows it. The addView override keeps children added later in front of the last child.
 * showLoadingView and hideLoadingView toggle the loading view and its clickability.
 */
package ca.com.melvono.celero.controller;

import android.content.Context;
import android.obledor.com.uicomponents.loadingView.LoadingView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ca.com.melvono.celero.R;

import java.io.Serializable;

public class SuperRelativeLayout extends RelativeLayout implements Serializable {
    private static final long serialVersionUID = 1905122041950251205L;
    private LoadingView loadingView;

    public SuperRelativeLayout(Context context) {
        super(context);
        initializeViews(context);
    }

    public SuperRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        initializeViews(context);
    }

    public SuperRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.super_relative_layout, this);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.show();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Index -1 means "append". With n children it becomes n - 1, so the new child is inserted
        // before the current last one. During the first inflation there are no children, so -1
        // stays -1 and the child is appended.
        if (index == -1) {
            //To avoid putting the child in the position of the loading view, we force it to
            //always set it before the loading view.
            index = getChildCount() - 1;
        }
        super.addView(child, index, params);
    }

    public void hideLoadingView() {
        // A clickable view takes the touches landing on it. While shown, it keeps taps from the
        // children under it; hiding drops this as well.
        loadingView.setClickable(false);
        loadingView.hide();
    }

    public void showLoadingView() {
        loadingView.setClickable(true);
        loadingView.show();
    }
}
