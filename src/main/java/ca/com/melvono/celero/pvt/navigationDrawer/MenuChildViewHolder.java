/*
 * Holds the label TextView of a drawer child row, looked up once when the holder is created so
 * that bind only has to set text.
 */
package ca.com.melvono.celero.pvt.navigationDrawer;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

import ca.com.melvono.celero.R;

/**
 * ViewHolder for the expandable child
 * Should Match R.layout.navigation_drawer_child
 */
public class MenuChildViewHolder extends ChildViewHolder {

	private TextView	navigationDrawerChildLabelTv;

	public MenuChildViewHolder(View itemView) {
		super(itemView);

		// The inflated layout must contain this id; otherwise findViewById returns null and bind
		// throws a NullPointerException.
		navigationDrawerChildLabelTv = (TextView) itemView.findViewById(R.id.navigation_drawer_child_label_tv);
	}

	public void bind(MenuChild menuChild) {
		navigationDrawerChildLabelTv.setText(menuChild.getLabel());
	}
}
