/*
 * Creates the default Storage, backed by PreferenceStorage from the given Android context.
 */
package com.ralderel.sdk.core;

import android.content.Context;

import com.ralderel.sdk.core.internal.utils.PreferenceStorage;

public final class StorageFactory {

  public static Storage createStorage(Context context) {
    return new PreferenceStorage(context);
  }

}
