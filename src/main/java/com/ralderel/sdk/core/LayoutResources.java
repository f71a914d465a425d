package com.ralderel.sdk.core;

/**
 * Resource ids of the SDK's layouts (type 0x0d, inferred from the type order; numbered in free
 * places of the app-wide layout numbers, pinned in res/values/public_sdk.xml).
 */
public final class LayoutResources {

    public static final int activity_launch_external_activity_for_result = 2131558427;
    public static final int floating_ui_container = 2131558457;
    public static final int loading_view = 2131558458;
    public static final int marker_overlay_container = 2131558459;
}
