/*
 * Backs one list row with up to four text lines, a thumbnail, an optional end-action icon and a
 * status icon. The constructors look up all child views once. The adapter must call
 * setListPosition on each bind so a row click reports the right index to
 * ViewHolderGenericListener. Text setters map the line enum to its TextView, set the text and an
 * optional color, and make that line visible. Amounts are shown in CAD, with separate text sizes
 * for the integer and decimal parts.
 */
package ca.com.melvono.celero.components.viewHolder;

import android.text.SpannedString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Custom RecyclerView.ViewHolder for RecyclerView list items containing support for single endAction
 * for use in lists that need to show different types of information
 */
public class ViewHolderGeneric extends RecyclerView.ViewHolder {

	private CircleImageView operationThumbnail;
	private ImageView endAction;
	private TextView firstLineTV;
	private TextView secondLineTV;
	private TextView thirdLineTV;
	private TextView fourthLineTV;
	private ViewHolderGenericListener callback;
	private ViewHolderGenericEndActionListener callbackEnd;
	/**
	 * Stays 0 until setListPosition is called; it is read at click time, not when the listener is
	 * attached.
	 */
	private int listPosition;
	private View statusNewInIcon;

	public ViewHolderGeneric(final View adapterView, final ViewHolderGenericListener callback) {
		super(adapterView);
		this.callback = callback;
		createLayout(adapterView);
	}

	public ViewHolderGeneric(final View adapterView, final ViewHolderGenericListener callback, ViewHolderGenericEndActionListener callbackEnd) {
		super(adapterView);
		this.callback = callback;
		// callbackEnd must be assigned before createLayout, because the end action is wired and
		// shown only when it is non-null.
		this.callbackEnd = callbackEnd;
		createLayout(adapterView);
	}

	/**
	 * Binds the child views from the parent view
	 *
	 * @param view The parent view
	 */
	private void createLayout(View view) {
		this.firstLineTV = view.findViewById(R.id.adapter_view_holder_generic_first_line);
		this.secondLineTV = view.findViewById(R.id.adapter_view_holder_generic_second_line);
		this.thirdLineTV = view.findViewById(R.id.adapter_view_holder_generic_third_line);
		this.fourthLineTV = view.findViewById(R.id.adapter_view_holder_generic_fourth_line);
		this.operationThumbnail = view.findViewById(R.id.adapter_view_holder_generic_thumbnail);
		this.endAction = view.findViewById(R.id.adapter_view_holder_generic_end_action_iv);
		this.statusNewInIcon = view.findViewById(R.id.adapter_view_holder_generic_status_new_icon);
		view.setClickable(true);
		view.setEnabled(true);
		// The row click is bound to a child view with this id, not the root, and it expects
		// callback to be non-null.
		view.findViewById(R.id.adapter_view_holder_generic_recycler_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				callback.onViewClicked(listPosition);
			}
		});
		// Without an end listener the end action keeps the visibility from its layout.
		if (callbackEnd != null) {
			endAction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					callbackEnd.onEndOperationClicked();
				}
			});
			endAction.setVisibility(View.VISIBLE);
		}
	}


	private TextView getTextViewByLine(ViewHolderGenericTypesEnum line) {
		switch (line) {
			case FIRST_LINE:
				return firstLineTV;
			case SECOND_LINE:
				return secondLineTV;
			case THIRD_LINE:
				return thirdLineTV;
			case FOURTH_LINE:
				return fourthLineTV;
		}
		return null;
	}

	public void setTextLine(ViewHolderGenericTypesEnum line, String text) {
		// A color of -1 means the current text color is kept.
		setTextLine(line, new SpannedString(text), -1);
	}

	public void setTextLine(ViewHolderGenericTypesEnum line, String text, int textColorRes) {
		setTextLine(line, new SpannedString(text), textColorRes);
	}

	public void setTextLine(ViewHolderGenericTypesEnum line, SpannedString text, int textColorRes) {
		TextView tv = getTextViewByLine(line);
		if (tv == null) {
			return;
		}
		tv.setText(text);
		// -1 is the sentinel for no change; any other value is passed straight to setTextColor as
		// a color int.
		if (textColorRes != -1) {
			tv.setTextColor(textColorRes);
		}
		// Lines are only ever made visible here; nothing in this class hides them again.
		tv.setVisibility(View.VISIBLE);
	}

	public void setTextLine(ViewHolderGenericTypesEnum line, Double amount) {
		// A null amount shows "-". Otherwise the value is formatted with the CAD currency and
		// passed to convertAmountInTwoSizesString with the integer-part and decimal-part text
		// sizes in pixels.
		setTextLine(line,
				amount == null ? new SpannedString("-")
						:
						TextUtils.convertAmountInTwoSizesString(
								MobileCurrencyUtils.formatAmountWithCurrency("CAD", amount.doubleValue()),
								MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountIntPartTextSize),
								MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountDecimalPartTextSize)), -1);
	}

	public void changeIconThumbnail(int resIdThumbnail) {
		operationThumbnail.setImageResource(resIdThumbnail);
		// The thumbnail is made visible here and never hidden by this class.
		operationThumbnail.setVisibility(View.VISIBLE);
	}

	public CircleImageView getOperationThumbnail() {
		return operationThumbnail;
	}

	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
	}
}
