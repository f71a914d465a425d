package com.ralderel.sdk.visitor.internal.navigation;

import android.net.Uri;

import androidx.core.util.Pair;

import com.ralderel.sdk.core.internal.driver.Driver;
import com.ralderel.sdk.core.internal.driver.NavigationAction;

public class VisitorNavigationDriver implements Driver {
    /**
     * The flag holds the inverse: true means disabled, and isEnabled returns its negation. The
     * driver starts enabled.
     */
    private boolean enabled = false;

    @Override
    public boolean isEnabled() {
        return !enabled;
    }

    @Override
    public void disable() {
        this.enabled = true;
    }

    @Override
    public Pair<NavigationAction, Uri> parseUrl(Uri url) {
        // All routing decisions are made by FragmentRouter from the URL fragment.
        return FragmentRouter.parseFragment(url);
    }

    @Override
    public void enable() {
        this.enabled = false;
    }

    @Override
    public String getName() {
        return "visitor-mobile";
    }
}
