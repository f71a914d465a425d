/*
 * Maps a URL's fragment to a navigation action and, for forward moves, a target URL. The patterns
 * are tried in order, and each must match the whole fragment.
 */
package com.ralderel.sdk.visitor.internal.navigation;

import android.net.Uri;

import androidx.core.util.Pair;

import com.ralderel.sdk.core.internal.driver.NavigationAction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FragmentRouter {
    private static final Pattern CONVERSATIONS_PATTERN = Pattern.compile("^/conversations$");
    private static final Pattern PIN_PATTERN = Pattern.compile("^/conversations/pin$");
    private static final Pattern MESSAGING_PATTERN = Pattern.compile("^/conversations/[\\w-]*?/messaging.*");
    private static final Pattern FILES_PATTERN = Pattern.compile("^/conversations/([\\w-]*?)/files.*");

    public static Pair<NavigationAction, Uri> parseFragment(Uri url) {
        String fragment = url.getFragment();

        // A missing fragment or exactly "/conversations" empties the stack and gives no target.
        if (fragment == null || CONVERSATIONS_PATTERN.matcher(fragment).matches()) {
            return new Pair<>(NavigationAction.NAVIGATE_STACK_EMPTY, null);
        }

        // The pin page leads back to the conversation list.
        if (PIN_PATTERN.matcher(fragment).matches()) {
            return new Pair<>(NavigationAction.NAVIGATE_TO,
                    url.buildUpon().encodedFragment("/conversations").build());
        }

        // For example, "/conversations/ab-1/messaging/x" leads to "/conversations".
        if (MESSAGING_PATTERN.matcher(fragment).matches()) {
            return new Pair<>(NavigationAction.NAVIGATE_TO,
                    url.buildUpon().encodedFragment("/conversations").build());
        }

        Matcher filesMatcher = FILES_PATTERN.matcher(fragment);
        // "/conversations/ab-1/files/3" captures "ab-1" and targets "/conversations/ab-1". The id
        // may be empty, so "/conversations//files" targets "/conversations/".
        if (filesMatcher.matches()) {
            String uid = filesMatcher.group(1);
            return new Pair<>(NavigationAction.NAVIGATE_TO,
                    url.buildUpon().encodedFragment("/conversations/" + uid).build());
        }

        // Any other fragment, including ids that contain a slash, navigates back.
        return new Pair<>(NavigationAction.NAVIGATE_BACK, null);
    }
}
