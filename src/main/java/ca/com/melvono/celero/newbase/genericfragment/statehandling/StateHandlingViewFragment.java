/*
 * newInstance keeps the StateViewInfo in a field, not in the arguments. onCreateView builds a
 * centred vertical LinearLayout in code and adds, in order, the icon, title, description and retry
 * icon, each only when the info provides it. When the info has a click listener, the whole layout
 * becomes the tap target.
 */
package ca.com.melvono.celero.newbase.genericfragment.statehandling;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.UnitConverterClass;

/**
 * Shows a state (an empty list or an error) in place of a page's content: icon, title,
 * description and, when the state has a listener, a tap that retries.
 */
public class StateHandlingViewFragment extends NewBaseFragment {

    private StateViewInfo stateViewInfo;

    public static StateHandlingViewFragment newInstance(StateViewInfo stateViewInfo) {
        StateHandlingViewFragment fragment = new StateHandlingViewFragment();
        fragment.stateViewInfo = stateViewInfo;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 24 dp of padding, converted with the inflater's context and used on all four sides.
        int padding = UnitConverterClass.convertDpToPx(24f, inflater.getContext());
        LinearLayout rootLayout = new LinearLayout(inflater.getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.setPadding(padding, padding, padding, padding);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A state restored by the system has lost its info; the view stays empty.
        if (stateViewInfo == null) {
            return rootLayout;
        }

        // Only a drawable icon is drawn. An IconInfo built from an animation keeps a drawable of 0
        // and is skipped here.
        if (stateViewInfo.getIcon() != null && stateViewInfo.getIcon().getIconDrawable() != 0) {
            ImageView icon = new ImageView(inflater.getContext());
            icon.setImageResource(stateViewInfo.getIcon().getIconDrawable());
            rootLayout.addView(icon);
        }

        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.text_dark));
        // The plain setTextSize overload takes scaled pixels, so 18 follows the user's font size.
        title.setTextSize(18);
        // getTitle can return null when neither a string nor a resource id was given; the title
        // view then stays empty but is still added.
        title.setText(stateViewInfo.getTitle());
        rootLayout.addView(title);

        CharSequence descriptionText = stateViewInfo.getDescription();
        // Null when the info hides its description or has no description id, so no view is added.
        if (descriptionText != null) {
            TextView description = new TextView(inflater.getContext());
            description.setGravity(Gravity.CENTER);
            description.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.secondaryTextColor));
            description.setText(descriptionText);
            rootLayout.addView(description);
        }

        if (stateViewInfo.isShowRetryIcon()) {
            ImageView retry = new ImageView(inflater.getContext());
            // Platform drawable, so it needs no app resource.
            retry.setImageResource(android.R.drawable.ic_popup_sync);
            rootLayout.addView(retry);
        }

        if (stateViewInfo.getStateClickListener() != null) {
            // The listener is read from the info at tap time rather than captured when the view is
            // built.
            rootLayout.setOnClickListener(v -> stateViewInfo.getStateClickListener().onStateClick());
        }
        return rootLayout;
    }
}
