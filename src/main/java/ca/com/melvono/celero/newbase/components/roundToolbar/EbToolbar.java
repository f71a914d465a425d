/*
 * Configures an activity's app bar: the navigation icon, the toolbar and app bar colors, a
 * transparent status bar for scrollable layouts, and an entry for adding or editing a background
 * photo drawn by ToolbarRoundBackground. It holds the activity and references to the views it
 * changes, and most methods skip a view that is null. resetToolbar returns navigation, window and
 * background to their defaults and hides the photo entry. setupAddBackground shows the entry again
 * and needs setBackgroundPhotoLl, imageToolbar and both photo layouts to be set.
 */
package ca.com.melvono.celero.newbase.components.roundToolbar;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.R;

import com.google.android.material.appbar.AppBarLayout;

import java.io.Serializable;

import moxy.MvpAppCompatActivity;

public class EbToolbar implements Serializable {
    private static final long serialVersionUID = 1905122041950251101L;

    private final MvpAppCompatActivity activity;
    private final boolean isScrollable;
    /**
     * Becomes true only when setupAddBackground runs on a scrollable toolbar; resetToolbar sets it
     * back to false.
     */
    private boolean canAddBackground;

    private LinearLayout addPhotoLl;
    private LinearLayout editPhotoLl;
    private LinearLayout setBackgroundPhotoLl;
    private ToolbarRoundBackground imageToolbar;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private TextView toolbarTitleTv;

    public EbToolbar(MvpAppCompatActivity activity, boolean isScrollable) {
        this.activity = activity;
        this.isScrollable = isScrollable;
        this.canAddBackground = false;
    }

    /**
     * Shows the add entry while the round background holds no bitmap and the edit entry once it
     * does, so one of the two is visible.
     */
    private void setPhotoAction() {
        if (imageToolbar.hasBackground()) {
            addPhotoLl.setVisibility(View.GONE);
            editPhotoLl.setVisibility(View.VISIBLE);
        } else {
            addPhotoLl.setVisibility(View.VISIBLE);
            editPhotoLl.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only to scrollable toolbars: the translucent-status flag is cleared and the status
     * bar color is made transparent.
     */
    private void setupCoordinatorLayoutWindow() {
        if (activity != null && isScrollable) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * With an icon, the custom drawable replaces the default up arrow. Without one, the title gets
     * a general_margin_16 start margin and the default up button is enabled. The content
     * description applies either way, and nothing happens without a support action bar.
     */
    private void setupNavigationIcon(@Nullable Integer navigationIcon, @Nullable String navigationContentDescription) {
        if (activity != null && activity.getSupportActionBar() != null) {
            if (navigationIcon != null && toolbar != null) {
                final Drawable drawableIcon = ContextCompat.getDrawable(activity, navigationIcon);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                toolbar.setNavigationIcon(drawableIcon);
            } else {
                if (toolbarTitleTv != null) {
                    // The cast requires the title view's layout params to be LinearLayout params.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbarTitleTv.getLayoutParams();
                    params.setMarginStart(activity.getResources().getDimensionPixelOffset(R.dimen.general_margin_16));
                    toolbarTitleTv.setLayoutParams(params);
                    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            }

            if (toolbar != null) {
                toolbar.setNavigationContentDescription(navigationContentDescription);
            }
        }
    }

    public void attachNavigationListener(View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    /**
     * Returns this same instance unchanged, so it can end a chain of calls.
     */
    public EbToolbar create() {
        return this;
    }

    public void resetToolbar(@Nullable Integer navigationIcon,
                             @Nullable String navigationContentDescription) {
        setupNavigationIcon(navigationIcon, navigationContentDescription);
        setupCoordinatorLayoutWindow();

        if (imageToolbar != null) {
            imageToolbar.setToolbarBackground(null);
            // The sentinel makes setYChange restore the full initial height.
            imageToolbar.setYChange(ToolbarRoundBackground.MAX_DEFAULT_TOOLBAR_SIZE);
        } else if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), R.color.appBackgroundColor));
        }

        if (setBackgroundPhotoLl != null) {
            setBackgroundPhotoLl.setVisibility(View.GONE);
        }
        canAddBackground = false;

        // Clears FLAG_LAYOUT_NO_LIMITS from the activity window
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * A null id restores appBackgroundColor on both the toolbar and the app bar.
     * R.color.transparent is compared by resource id, not by color value. For it, the toolbar
     * background is cleared, the app bar is made transparent and its outline provider is removed,
     * so no elevation shadow is drawn. Any other id is resolved and applied to both views.
     */
    public void setToolbarBackgroundColor(Integer colorId) {
        if (toolbar != null && appBarLayout != null) {
            if (colorId != null) {
                toolbar.setBackground(null);
                if (colorId != R.color.transparent) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), colorId));
                    appBarLayout.setBackgroundColor(ContextCompat.getColor(appBarLayout.getContext(), colorId));
                } else {
                    appBarLayout.setBackgroundColor(ContextCompat.getColor(appBarLayout.getContext(), R.color.transparent));
                    appBarLayout.setOutlineProvider(null);
                }
            } else {
                appBarLayout.setBackgroundColor(ContextCompat.getColor(appBarLayout.getContext(), R.color.appBackgroundColor));
                toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), R.color.appBackgroundColor));
            }
        }
    }

    /**
     * Does nothing for a non-scrollable toolbar.
     */
    public void setupAddBackground(View.OnClickListener listener) {
        if (isScrollable) {
            canAddBackground = true;
            setBackgroundPhotoLl.setVisibility(View.VISIBLE);
            setPhotoAction();
            setBackgroundPhotoLl.setClickable(true);
            setBackgroundPhotoLl.setOnClickListener(listener);
        }
    }
}
