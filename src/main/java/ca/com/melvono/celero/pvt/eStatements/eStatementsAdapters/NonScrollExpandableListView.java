package ca.com.melvono.celero.pvt.eStatements.eStatementsAdapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An expandable list that takes its full content height, for placing inside a parent that does the
 * scrolling.
 */
public class NonScrollExpandableListView extends ExpandableListView {

    public NonScrollExpandableListView(Context context) {
        super(context);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Measures the list at its full content height so that it does not scroll by itself.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Calculate an expand spec and pass it to the super method
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        // The shift by 2 keeps the size inside the 30 bits a MeasureSpec leaves for size, since
        // the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);

        //Set this view's layout height to its measured height
        getLayoutParams().height = getMeasuredHeight();
    }
}
