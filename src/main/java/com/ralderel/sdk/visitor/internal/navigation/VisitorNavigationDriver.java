/*
 * Navigation driver named "visitor-mobile" that hands URL parsing to FragmentRouter and keeps an
 * enabled flag switched by enable and disable.
 */
package com.ralderel.sdk.visitor.internal.navigation;

import android.net.Uri;

import androidx.core.util.Pair;

import com.ralderel.sdk.core.internal.driver.Driver;
import com.ralderel.sdk.core.internal.driver.NavigationAction;

public class VisitorNavigationDriver implements Driver {
    /**
     * True means disabled, and isEnabled returns its negation. The driver starts enabled.
     */
    private boolean disabled = false;

    @Override
    public boolean isEnabled() {
        return !disabled;
    }

    @Override
    public void disable() {
        this.disabled = true;
    }

    @Override
    public Pair<NavigationAction, Uri> parseUrl(Uri url) {
        return FragmentRouter.parseFragment(url);
    }

    @Override
    public void enable() {
        this.disabled = false;
    }

    @Override
    public String getName() {
        return "visitor-mobile";
    }
}
