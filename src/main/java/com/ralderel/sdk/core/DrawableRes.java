package com.ralderel.sdk.core;

/**
 * Resource ids of the SDK's drawables (pinned in res/values/public_sdk.xml).
 */
public final class DrawableRes {

    public static final int private_selected = 2131231339;
}
