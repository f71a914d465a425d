/*
 * Holds two lazily created process-wide singletons: a controller and a bridge factory module. The
 * controller stores a capturer along with sets of active ids and private areas. Each time the
 * factory's create runs, it snapshots the controller's ids and areas under their own locks. It
 * then passes those copies, together with the currently stored capturer, to a new CapturingModule.
 * Both singletons are created under the class lock, so concurrent first calls share one instance.
 */
package com.ralderel.sdk.module.cobrowsing;

import android.app.Application;

import com.ralderel.sdk.core.Interceptor;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.webbridge.BaseModule;
import com.ralderel.sdk.core.internal.webbridge.BridgeFactory;
import com.ralderel.sdk.module.cobrowsing.capture.Capturer;
import com.ralderel.sdk.module.cobrowsing.internal.CapturingModule;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CobrowsingModule {

    /**
     * Returns the shared co-browsing controller.
     */
    public static CapturerTarget getController() {
        return obtainController();
    }

    private static ControllerImpl controller;
    /**
     * Synchronized on the class so that two first callers cannot create two controllers; the
     * factory reads its state from this same instance.
     */
    private static synchronized ControllerImpl obtainController() {
        if (controller == null) {
            controller = new ControllerImpl();
        }
        return controller;
    }

    private static CobrowsingModuleImpl module;
    private static synchronized CobrowsingModuleImpl obtainModule() {
        if (module == null) {
            module = new CobrowsingModuleImpl();
        }
        return module;
    }

    @SuppressWarnings("unused")
    public static Interceptor getModule() {
        return obtainModule();
    }

    private static class ControllerImpl implements CapturerTarget {

        /**
         * Locked on itself while create copies it.
         */
        private final Set<Integer> activeIds = new HashSet<>();
        private final Map<String, PrivateArea> areas = new HashMap<>();
        /**
         * Stored as given; create passes whichever capturer is held at that moment, which is null
         * if setCapturer was never called.
         */
        private Capturer capturer;

        @Override
        public void setCapturer(Capturer capturer) {
            this.capturer = capturer;
        }
    }

    private static class CobrowsingModuleImpl implements Interceptor, BridgeFactory {

        @Override
        public String getModuleName() {
            return CobrowsingModuleImpl.class.getSimpleName();
        }
        @Override
        public BaseModule create(final WebViewDriver webViewDriver, final Application application) {
            HashSet<Integer> activeIdsCopy;
            Set<Integer> activeIds = CobrowsingModule.obtainController().activeIds;
            synchronized (activeIds) {
                // Copies are taken so the new module keeps a fixed snapshot even if the
                // controller's collections change later.
                activeIdsCopy = new HashSet<>(activeIds);
            }
            HashSet<PrivateArea> privateAreaCopy;
            Map<String, PrivateArea> areas = CobrowsingModule.obtainController().areas;
            synchronized (areas) {
                privateAreaCopy = new HashSet<>(areas.values());
            }
            return new CapturingModule(webViewDriver, application.getApplicationContext(), activeIdsCopy, privateAreaCopy, CobrowsingModule.obtainController().capturer);
        }
    }
}
