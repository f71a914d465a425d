/*
 * Exposes the call feature as a lazily created, process-wide module object. getModule hands out a
 * single CallModuleImpl, which as a BridgeFactory builds one WebCallModule for each WebViewDriver
 * it is given, passing the application context.
 */
package com.ralderel.sdk.module.call;

import android.app.Application;

import com.ralderel.sdk.core.Interceptor;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.webbridge.BaseModule;
import com.ralderel.sdk.core.internal.webbridge.BridgeFactory;
import com.ralderel.sdk.module.call.session.WebCallModule;

public class CallModule {

  private static CallModuleImpl instance = null;

  private CallModule() {}

  /**
   * Synchronized so that concurrent first calls still create only one instance.
   */
  private static synchronized CallModuleImpl getInstance() {
    if (instance == null) {
      instance = new CallModuleImpl();
    }
    return instance;
  }

  public static Interceptor getModule() {
    return getInstance();
  }

  private static class CallModuleImpl implements Interceptor, BridgeFactory {

    @Override
    public BaseModule create(WebViewDriver webViewDriver, Application application) {
      return new WebCallModule(webViewDriver, application.getApplicationContext());
    }

    @Override
    public String getModuleName() {
      // Reports "CallModuleImpl", the nested class's simple name.
      return CallModuleImpl.class.getSimpleName();
    }
  }
}
