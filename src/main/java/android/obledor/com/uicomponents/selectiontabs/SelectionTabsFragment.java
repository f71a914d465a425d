/*
 * Shows a row of tab buttons in a LinearLayout, with one equal-weight button for each non-null
 * SelectionTabsButton in its list. newInstance stores the list in the fragment arguments.
 * onCreateView inflates the layout, applies an optional background colour, reads the list back
 * from the arguments, and then inflates, binds and adds each button. The binder uses the Context
 * saved in onAttach, which the framework calls before onCreateView. Each tap is forwarded to that
 * tab's OnButtonClickListener.
 */
package android.obledor.com.uicomponents.selectiontabs;

import android.content.Context;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * General control to place selection tab buttons at the bottom of a screen.
 */
public class SelectionTabsFragment extends Fragment implements Serializable {

    /**
     * Fragment tag.
     */
    public static final String TAG = SelectionTabsFragment.class.getSimpleName();

    /**
     * Fragment layout.
     */
    public int mSelectionTabsLayout;

    /**
     * List with all data to build and bind buttons.
     */
    public ArrayList<SelectionTabsButton> mButtonsList;

    /**
     * If we need to set a background color.
     */
    public Integer mBackgroundColor;

    private Context context;
    private LinearLayout linearLayout;

    public SelectionTabsFragment() {
        // Defaults for a fragment created without arguments: the built-in layout and an empty
        // list, which produce no buttons.
        this.mSelectionTabsLayout = LayoutIds.fragment_selection_tabs_view;
        this.mButtonsList = new ArrayList<>();
    }

    /**
     * Factory method to get the new instance of the fragment.
     *
     * @param iconButtonsList Selection tabs icon buttons list
     * @return Selection tabs fragment
     */
    public static SelectionTabsFragment newInstance(ArrayList<SelectionTabsButton> iconButtonsList) {
        SelectionTabsFragment f = new SelectionTabsFragment();
        Bundle bdl = new Bundle();
        // Stored as Serializable under the fixed key that onCreateView reads back. Because the
        // framework keeps fragment arguments, the list survives when the fragment is recreated.
        bdl.putSerializable("SelectionTabListButtonsTag", iconButtonsList);
        f.setArguments(bdl);
        return f;
    }

    private void setUISettings() {
        if (mButtonsList != null && !mButtonsList.isEmpty()) {
            for (final SelectionTabsButton tab : mButtonsList) {
                if (tab != null) {
                    // A null parent means the template's own layout parameters are dropped, so
                    // parameters are set on the next lines instead.
                    Button button = (Button) getLayoutInflater().inflate(LayoutIds.template_selection_tabs_bottom_button, null);
                    // MATCH_PARENT with an equal weight of 1 on every button gives each an equal
                    // share of the row, so three tabs take a third each.
                    LinearLayout.LayoutParams defaultParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                    button.setLayoutParams(defaultParams);

                    SelectionTabsButtonBinder.bind(tab, button, context);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at tap time, so a listener set on the tab after
                            // the button is built still takes effect.
                            tab.getSelectionTabsButtonClickInterface().buttonClicked();
                        }
                    });

                    linearLayout.addView(button);

                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the binder's resource lookups, which run during onCreateView after attachment.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mSelectionTabsLayout, container, false);

        linearLayout = (LinearLayout) view.findViewById(UiComponentIds.selection_tabs_ll);
        // mBackgroundColor is a colour resource id resolved with no theme. It must be set before
        // the view is created to take effect.
        if (mBackgroundColor != null) {
            linearLayout.setBackgroundColor(ResourcesCompat.getColor(getResources(), mBackgroundColor, null));
        }

        // When arguments exist they replace mButtonsList entirely, and a missing key leaves the
        // list null so no buttons are added. A list set directly on the field is used only when
        // the fragment has no arguments.
        if (getArguments() != null) {
            mButtonsList = (ArrayList<SelectionTabsButton>) getArguments().getSerializable("SelectionTabListButtonsTag");
        }

        setUISettings();
        return view;
    }

    /**
     * Numbers kept in SelectionTabsButton's iconPosition field. fromValue maps a number back to
     * its constant and falls back to top when nothing matches.
     */
    public enum IconPosition {
        ICON_POSITION_TOP(0), ICON_POSITION_BOTTOM(1), ICON_POSITION_LEFT(2), ICON_POSITION_RIGHT(3);

        private int mValue;

        IconPosition(int value) {
            mValue = value;
        }

        public static IconPosition fromValue(int value) {
            IconPosition[] icons = IconPosition.values();
            for (IconPosition item : icons) {
                if (item.getValue() == value) {
                    return item;
                }
            }

            return ICON_POSITION_TOP;
        }

        public int getValue() {
            return mValue;
        }
    }
}
