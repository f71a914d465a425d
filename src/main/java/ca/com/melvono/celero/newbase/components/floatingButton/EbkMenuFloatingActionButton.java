/*
 * Builds a layout that pairs a main floating action button with a column of menu rows that expand
 * and collapse next to it. Each constructor inflates a fixed layout, reads optional XML attributes
 * for the main button's color, icon and description, and loads default open, close and rotation
 * animations. Callers then pass items to setMenuItems, which builds one row per item and attaches
 * the main button's toggle handler. openMenu and closeMenu flip isFabOpen, and the accessibility
 * delegate reads that flag to label the click action as expand or collapse.
 */
package ca.com.melvono.celero.newbase.components.floatingButton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.obledor.com.uicomponents.StyleableIds;
import android.obledor.com.uicomponents.button.FloatingActionObject;
import android.obledor.com.uicomponents.utils.AccessibilityUtils;
import android.obledor.com.uicomponents.utils.ButtonDrawableState;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import ca.com.melvono.celero.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralderel.sdk.visitor.VisitorSdk;

import java.util.ArrayList;
import java.util.List;

public class EbkMenuFloatingActionButton extends RelativeLayout {

    /**
     * Stays null for the one-argument constructor, so XML attributes are read only when inflated
     * from XML.
     */
    private AttributeSet mAttributeSet;
    private Context context;
    private FloatingActionButton mFloatingActionButton;
    private Animation itemFabOpen;
    private Animation itemFabClose;
    private Animation mainFabRotateClock;
    private Animation mainFabRotateAntiClock;
    private boolean isFabOpen;
    private LinearLayout mMenuOptionsArea;
    private View mRootView;
    /**
     * Holds a color resource ID, not an ARGB value, and 0 means unset.
     */
    private int mMainButtonColor;
    private int mMainButtonIcon;
    private int mMenuItemBackgroundColor;
    private String mMainButtonContentDescription;

    private MainButtonRotationType mainButtonRotationType;

    /**
     * Extra drawable states that onCreateDrawableState merges into the view's own. initializeView
     * resets it to null, so only the base states apply until it is assigned.
     */
    private ButtonDrawableState actualState;
    /**
     * Holds two views per menu item, the button and its label, which open and close animate
     * together. It is null until setMenuItems runs.
     */
    private List<View> actionsViews;


    public EbkMenuFloatingActionButton(Context context) {
        super(context);
        this.context = context;
        initializeView();
    }

    public EbkMenuFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.mAttributeSet = attrs;
        initializeView();
    }

    public EbkMenuFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.mAttributeSet = attrs;
        initializeView();
    }

    public EbkMenuFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.mAttributeSet = attrs;
        initializeView();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableStates;
        if (actualState != null) {
            // Reserves room for actualState's states before merging them, so the returned array
            // can hold both sets.
            drawableStates = super.onCreateDrawableState(extraSpace + actualState.getDrawableStates().length);
            RelativeLayout.mergeDrawableStates(drawableStates, actualState.getDrawableStates());
        } else {
            drawableStates = super.onCreateDrawableState(extraSpace);
        }
        return drawableStates;
    }

    /**
     * Takes a drawable resource ID, resolved through the context.
     */
    public void setMainButtonIcon(int mainButtonIcon) {
        this.mMainButtonIcon = mainButtonIcon;
        mFloatingActionButton.setImageDrawable(context.getDrawable(mainButtonIcon));
    }

    public void setMainButtonColor(int mainButtonColor) {
        this.mMainButtonColor = mainButtonColor;
        // The resource ID is resolved to a color here and wrapped as a single-color tint.
        mFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(mMainButtonColor)));
    }

    public void setMainButtonContentDescription(String contentDescription) {
        this.mMainButtonContentDescription = contentDescription;
        mFloatingActionButton.setContentDescription(contentDescription);
    }

    public void setMainButtonRotationType(MainButtonRotationType mainButtonRotationType) {
        this.mainButtonRotationType = mainButtonRotationType;

        // Only Degress90 gets the 90-degree pair. Unspecified and Degress45 both load the same
        // default pair that initializeView uses. A null argument throws NullPointerException at
        // this switch.
        switch (mainButtonRotationType) {
            case Degress90:
                mainFabRotateClock = AnimationUtils.loadAnimation(context, R.anim.fab_rotate_clock_90);
                mainFabRotateAntiClock = AnimationUtils.loadAnimation(context, R.anim.fab_rotate_anticlock_90);
                break;
            default:
                mainFabRotateClock = AnimationUtils.loadAnimation(context, R.anim.fab_rotate_clock);
                mainFabRotateAntiClock = AnimationUtils.loadAnimation(context, R.anim.fab_rotate_anticlock);
                break;
        }
    }

    /**
     * Only stored: the color reaches rows built by later setMenuItems calls, so call this before
     * setMenuItems.
     */
    public void setMenuItemBackgroundColor(int menuItemBackgroundColor) {
        this.mMenuItemBackgroundColor = menuItemBackgroundColor;
    }

    public void setMenuItems(List<FloatingActionObject> menuItems) {
        // A fresh list is created on each call. Item rows added by an earlier call are removed
        // from mMenuOptionsArea first.
        if (mMenuOptionsArea != null) {
            mMenuOptionsArea.removeAllViews();
        }
        actionsViews = new ArrayList<>();
        for (FloatingActionObject floatingActionObject : menuItems) {
            addMenuAction(floatingActionObject);
        }
        mRootView.requestLayout();

        // Replaces any earlier listener, so the main button has exactly one toggle handler.
        mFloatingActionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFabOpen) {
                    closeMenu();
                } else {
                    openMenu();
                }
            }
        });
    }

    /**
     * Each constructor assigns context and mAttributeSet before calling this, because the
     * inflation and attribute reads below depend on both.
     */
    private void initializeView() {
        actualState = null;
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the inflated children.
        mRootView = LayoutInflater.from(context).inflate(R.layout.ebk_menu_floating_action_button, this, true);
        mFloatingActionButton = (FloatingActionButton) mRootView.findViewById(R.id.mainFloatingAction);
        mMenuOptionsArea = (LinearLayout) mRootView.findViewById(R.id.menuOptionsArea);

        if (mAttributeSet != null) {
            getAttributesFromXmlAndStoreLocally();
        }

        // A value of 0 means the attribute was absent, and the layout's own styling is kept.
        if (mMainButtonColor != 0) {
            mFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(this.mMainButtonColor)));
        }

        if (mMainButtonIcon != 0) {
            mFloatingActionButton.setImageDrawable(context.getDrawable(mMainButtonIcon));
        }

        if (!TextUtils.isEmpty(mMainButtonContentDescription)) {
            mFloatingActionButton.setContentDescription(mMainButtonContentDescription);
        }

        // The spacer view is made visible only when VisitorSdk reports itself initialized.
        // Otherwise it keeps the visibility set in the layout.
        if (VisitorSdk.getInstance().isInitialized()) {
            mRootView.findViewById(R.id.spaceFloatingButton).setVisibility(VISIBLE);
        }

        itemFabOpen = AnimationUtils.loadAnimation(context, R.anim.fab_open);
        itemFabClose = AnimationUtils.loadAnimation(context, R.anim.fab_close);
        // These defaults are replaced if setMainButtonRotationType is called later.
        mainFabRotateClock = AnimationUtils.loadAnimation(context, R.anim.fab_rotate_clock);
        mainFabRotateAntiClock = AnimationUtils.loadAnimation(context, R.anim.fab_rotate_anticlock);

        // Checked once, at construction. The delegate reads isFabOpen each time node info is
        // built, so its label follows the current state.
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            ViewCompat.setAccessibilityDelegate(mRootView.findViewById(R.id.mainFloatingAction), new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    boolean isOpen = EbkMenuFloatingActionButton.this.isFabOpen;
                    CharSequence clickActionLabel = host.getResources().getText(isOpen ? R.string.accessibilityGeneral_collapse : R.string.accessibilityGeneral_expand);
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, clickActionLabel));
                }
            });
        }
    }

    /**
     * Must run only after setMenuItems has created actionsViews. It reads mMenuItemBackgroundColor
     * at the moment the row is built.
     */
    private void addMenuAction(final FloatingActionObject floatingActionObject) {
        if (mMenuOptionsArea != null) {
            // Passing this with attachToRoot false lets the row take layout params from this
            // parent, while the row itself is added to mMenuOptionsArea below.
            RelativeLayout actionView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ebk_float_action_menu_item, this, false);
            FloatingActionButton mItemFloatingActionButton = (FloatingActionButton) actionView.findViewById(R.id.itemFloatingAction);
            TextView mItemDescription = (TextView) actionView.findViewById(R.id.itemDescription);

            if (mMenuItemBackgroundColor != 0) {
                mItemFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(this.mMenuItemBackgroundColor)));
            }

            mItemFloatingActionButton.setImageDrawable(context.getDrawable(floatingActionObject.getActionIconId()));
            // The description resource is used both as the button's spoken description and as the
            // visible label text.
            mItemFloatingActionButton.setContentDescription(context.getString(floatingActionObject.getActionDescriptionId()));
            mItemDescription.setText(floatingActionObject.getActionDescriptionId());

            mItemFloatingActionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    floatingActionObject.getActionsListener().onAction();
                }
            });

            actionsViews.add(mItemFloatingActionButton);
            actionsViews.add(mItemDescription);

            mMenuOptionsArea.addView(actionView);
        }
    }


    private void openMenu() {
        isFabOpen = true;
        // The area is made visible before the item animations start. closeMenu hides it again
        // once the items have faded out.
        mMenuOptionsArea.setVisibility(VISIBLE);

        for (View view : actionsViews) {
            // A single Animation instance is shared by every item view, so all rows animate in
            // step.
            view.startAnimation(itemFabOpen);
        }
        // Opening rotates the main icon clockwise, and closeMenu plays the anticlockwise
        // counterpart.
        mFloatingActionButton.startAnimation(mainFabRotateClock);
    }

    private void closeMenu() {
        isFabOpen = false;
        for (View view : actionsViews) {
            view.startAnimation(itemFabClose);
        }
        // A faded item keeps its place and would still take taps, so the area goes once the fade
        // has run, unless the menu was opened again meanwhile.
        mMenuOptionsArea.postDelayed(() -> {
            if (!isFabOpen) mMenuOptionsArea.setVisibility(GONE);
        }, itemFabClose.getDuration());
        mFloatingActionButton.startAnimation(mainFabRotateAntiClock);
    }

    private void getAttributesFromXmlAndStoreLocally() {
        // The indices below are positions in this styleable array: 0 item background, 1 main
        // color, 2 description, 3 icon. getString returns null when the description is absent,
        // which initializeView handles with TextUtils.isEmpty.
        TypedArray typedArray = context.obtainStyledAttributes(mAttributeSet, StyleableIds.EbkMenuFloatingActionButton);

        this.mMainButtonColor = typedArray.getResourceId(1, 0);
        this.mMainButtonIcon = typedArray.getResourceId(3, 0);
        this.mMenuItemBackgroundColor = typedArray.getResourceId(0, 0);
        this.mMainButtonContentDescription = typedArray.getString(2);
        // The TypedArray must be recycled after reading and must not be used afterwards.
        typedArray.recycle();
    }

    public enum MainButtonRotationType {
        Unspecified(0),
        Degress45(1),
        Degress90(2);
        private int mValue;

        MainButtonRotationType(int key) {
            this.mValue = key;
        }

        public int id() {
            return mValue;
        }

        /**
         * Unknown IDs fall back to Unspecified, so fromId(5) returns Unspecified.
         */
        public static MainButtonRotationType fromId(int value) {
            for (MainButtonRotationType item : MainButtonRotationType.values()) {
                if (item.mValue == value) {
                    return item;
                }
            }
            return MainButtonRotationType.Unspecified;
        }
    }
}
