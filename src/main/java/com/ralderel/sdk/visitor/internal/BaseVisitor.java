/*
 * Base for the visitor SDK that hands a new VisitorModule to the core API and exposes the request
 * callback.
 */
package com.ralderel.sdk.visitor.internal;

import com.ralderel.sdk.core.SdkConfig;
import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.visitor.RequestCallback;
import com.ralderel.sdk.visitor.VisitorSdk;

public abstract class BaseVisitor extends RalderelCoreApi<VisitorModule>
{
    /**
     * The tag is taken from VisitorSdk's simple name.
     */
    private static final String TAG = VisitorSdk.class.getSimpleName();
    protected RequestCallback callback;

    protected BaseVisitor()
    {
        super(new VisitorModule());
    }

    /**
     * Returns null unless a subclass has assigned the callback field.
     */
    public RequestCallback getCallback() {
        return callback;
    }

    @Override
    public synchronized void configure(SdkConfig config) {
        super.configure(config);
    }
}
