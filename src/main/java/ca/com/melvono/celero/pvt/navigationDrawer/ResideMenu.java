package ca.com.melvono.celero.pvt.navigationDrawer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu of the legacy private area. Attached to an activity, it takes the activity's content
 * into itself and lays it over a full-screen background and the menu list (the navigation drawer's
 * expandable list). Opening the menu moves the content aside (scaled, optionally turned in 3D) to
 * uncover the list on the left (direction 0) or on the right (direction 1); a tap on the moved
 * content, the back key of the activity or a swipe closes it. A horizontal swipe opens it unless
 * that direction is disabled or the swipe starts on an ignored view.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private static final long ANIMATION_DURATION = 250L;
    private static final float MENU_WIDTH_FRACTION = 0.75f;
    private static final float ROTATION_3D = 10f;

    /**
     * Told when the menu opens and closes.
     */
    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private final ImageView imageViewBackground;
    private final RecyclerView expandableListView;
    private final int touchSlop;
    private final List<View> ignoredViews = new ArrayList<>();
    private final List<Integer> disabledSwipeDirection = new ArrayList<>();

    private View viewActivity;
    private OnMenuListener menuListener;
    private boolean isOpened;
    private int openedDirection = DIRECTION_LEFT;
    private float scaleValue = 0.5f;
    private boolean use3D;
    private boolean shadowVisible = true;

    private float downX;
    private float downY;
    private boolean swipeHandled;
    private boolean touchStartedInIgnoredView;

    /**
     * @param toolbar the activity's toolbar, which moves with the activity's content
     */
    public ResideMenu(Context context, View toolbar) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;

        imageViewBackground = new ImageView(context);
        imageViewBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageViewBackground, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        expandableListView = new RecyclerView(context);
        expandableListView.setLayoutManager(new LinearLayoutManager(context));
        expandableListView.setVisibility(View.GONE);
        addView(expandableListView, new LayoutParams(getMenuWidth(), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
    }

    private int getMenuWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels * MENU_WIDTH_FRACTION);
    }

    /**
     * Moves the activity's content into the menu and puts the menu in its place in the window.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup viewDecor = (ViewGroup) activity.getWindow().getDecorView();
        viewActivity = viewDecor.getChildAt(0);
        viewDecor.removeViewAt(0);
        addView(viewActivity, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewDecor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setResideMenuBackground();
    }

    /**
     * Shows the background image behind the menu.
     */
    public void setResideMenuBackground() {
        imageViewBackground.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_image));
    }

    public void addAllMenuItems(NavigationDrawerExpandableListAdapter adapter) {
        expandableListView.setAdapter(adapter);
    }

    public RecyclerView getExpandableListView() {
        return expandableListView;
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * The scale of the activity's content while the menu is open.
     */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    /**
     * A swipe starting on this view does not open or close the menu.
     */
    public void addIgnoredView(View view) {
        if (view != null) {
            ignoredViews.add(view);
        }
    }

    /**
     * Swiping no longer opens the menu of this direction (DIRECTION_LEFT or DIRECTION_RIGHT).
     */
    public void setSwipeDirectionDisable(int direction) {
        if (!disabledSwipeDirection.contains(direction)) {
            disabledSwipeDirection.add(direction);
        }
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void openMenu(int direction) {
        if (viewActivity == null) {
            return;
        }
        openedDirection = direction;
        LayoutParams params = (LayoutParams) expandableListView.getLayoutParams();
        params.gravity = direction == DIRECTION_LEFT ? Gravity.LEFT : Gravity.RIGHT;
        expandableListView.setLayoutParams(params);
        expandableListView.setAlpha(0f);
        expandableListView.setVisibility(View.VISIBLE);
        expandableListView.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();

        int menuWidth = getMenuWidth();
        viewActivity.setPivotX(direction == DIRECTION_LEFT ? 0 : viewActivity.getWidth());
        viewActivity.setPivotY(viewActivity.getHeight() / 2f);
        if (shadowVisible) {
            viewActivity.setElevation(getResources().getDisplayMetrics().density * 16);
        }
        viewActivity.animate()
                .translationX(direction == DIRECTION_LEFT ? menuWidth : -menuWidth)
                .scaleX(scaleValue)
                .scaleY(scaleValue)
                .rotationY(use3D ? (direction == DIRECTION_LEFT ? -ROTATION_3D : ROTATION_3D) : 0f)
                .setDuration(ANIMATION_DURATION)
                .start();
        isOpened = true;
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        if (viewActivity == null) {
            return;
        }
        viewActivity.animate()
                .translationX(0f)
                .scaleX(1f)
                .scaleY(1f)
                .rotationY(0f)
                .setDuration(ANIMATION_DURATION)
                .withEndAction(() -> {
                    viewActivity.setElevation(0f);
                    expandableListView.setVisibility(View.GONE);
                })
                .start();
        expandableListView.animate().alpha(0f).setDuration(ANIMATION_DURATION).start();
        boolean wasOpened = isOpened;
        isOpened = false;
        if (wasOpened && menuListener != null) {
            menuListener.closeMenu();
        }
    }

    private boolean isInIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    private boolean isOnActivityView(MotionEvent ev) {
        Rect rect = new Rect();
        return viewActivity != null && viewActivity.getGlobalVisibleRect(rect)
                && rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                swipeHandled = false;
                touchStartedInIgnoredView = isInIgnoredView(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeHandled || touchStartedInIgnoredView) {
                    break;
                }
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2) {
                    if (!isOpened) {
                        // A swipe to the right uncovers the left menu, and the other way round.
                        int direction = dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
                        if (!disabledSwipeDirection.contains(direction)) {
                            swipeHandled = true;
                            openMenu(direction);
                        }
                    } else if ((openedDirection == DIRECTION_LEFT && dx < 0) || (openedDirection == DIRECTION_RIGHT && dx > 0)) {
                        swipeHandled = true;
                        closeMenu();
                    }
                    if (swipeHandled) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swipeHandled) {
                    return true;
                }
                // While open, a tap on the moved content closes the menu instead of reaching it.
                if (isOpened && isOnActivityView(ev)) {
                    closeMenu();
                    return true;
                }
                break;
            default:
                break;
        }
        if (swipeHandled) {
            return true;
        }
        if (isOpened && ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOnActivityView(ev)) {
            // The tap is kept for the close on ACTION_UP.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
