/*
 * Shows a drawer group row, with its icon and HTML-formatted label, and turns the icon when the
 * group opens or closes. bind fills the views from a NavigationDrawerObject, setExpanded sets the
 * icon's resting rotation, and onExpansionToggled plays a spin. Both rotation paths run only on
 * API level 11 and above.
 */
package ca.com.melvono.celero.pvt.navigationDrawer;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import ca.com.melvono.celero.R;

/**
 * ViewHolder for the expandable group
 * Should Match R.layout.navigation_drawer_group
 */
public class MenuGroupViewHolder extends ParentViewHolder {

	private final ImageView	navigationDrawerGroupIconIv;
	private TextView		navigationDrawerGroupLabelTv;

	/**
	 * Angles are in degrees; 360 and 0 look the same on screen, so the icon's resting orientation
	 * does not change with expansion and only the animation shows movement.
	 */
	private static final float	INITIAL_POSITION	= 0.0f;
	private static final float	ROTATED_POSITION	= 360.0f;

	public MenuGroupViewHolder(View itemView) {
		super(itemView);

		navigationDrawerGroupIconIv = (ImageView) itemView.findViewById(R.id.navigation_drawer_group_icon_iv);
		navigationDrawerGroupLabelTv = (TextView) itemView.findViewById(R.id.navigation_drawer_group_label_tv);
	}

	public void bind(NavigationDrawerObject navigationDrawerObject) {
		navigationDrawerGroupIconIv.setImageResource(navigationDrawerObject.getIcon());
		// Html.fromHtml parses markup in the label, so labels can carry tags such as bold, while
		// plain text shows as is.
		navigationDrawerGroupLabelTv.setText(Html.fromHtml(navigationDrawerObject.getLabel()));
	}

	@Override
	public void onExpansionToggled(boolean expanded) {
		super.onExpansionToggled(expanded);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// The spin runs only when the library passes false: the icon turns a full circle from
			// -360 to 0 degrees about its center in 200 ms.
			if (!expanded){
				RotateAnimation rotate =
						new RotateAnimation(-360, INITIAL_POSITION, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				rotate.setDuration(200);
				// setFillAfter keeps the final frame (0 degrees) once the animation ends rather
				// than snapping back to the start.
				rotate.setFillAfter(true);
				navigationDrawerGroupIconIv.startAnimation(rotate);
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void setExpanded(boolean expanded) {
		// super runs first so the library's expansion state is updated before the icon is rotated.
		super.setExpanded(expanded);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			navigationDrawerGroupIconIv.setRotation(expanded ? ROTATED_POSITION : INITIAL_POSITION);
		}
	}
}
