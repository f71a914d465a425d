/*
 * Lazily created, process-wide visitor SDK singleton; deInitialize clears the stored instance
 * after the base teardown.
 */
package com.ralderel.sdk.visitor;

import android.annotation.SuppressLint;

import com.ralderel.sdk.core.SdkConfig;
import com.ralderel.sdk.visitor.internal.BaseVisitor;

public class VisitorSdk extends BaseVisitor {
    @SuppressLint("StaticFieldLeak")
    private static VisitorSdk instance;

    private VisitorSdk(){
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized VisitorSdk getInstance() {
        if(instance == null) {
            instance = new VisitorSdk();
        }
        return instance;
    }

    @Override
    public synchronized void configure(SdkConfig sdkConfig) {
        super.configure(sdkConfig);
    }

    @Override
    protected synchronized void deInitialize(){
        super.deInitialize();
        // With the instance cleared, the next getInstance builds a new object.
        VisitorSdk.instance = null;
    }
}
