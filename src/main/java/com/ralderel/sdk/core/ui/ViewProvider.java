package com.ralderel.sdk.core.ui;

import android.content.Context;
import android.view.View;

/**
 * Builds a view on demand for the given context.
 */
public interface ViewProvider {
    /**
     * Creates a view.
     *
     * @param context the android context.
     * @return  The created {@link View}.
     */
    View createView(Context context);
}
