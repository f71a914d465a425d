package com.ralderel.sdk.core.internal;

import android.app.Application;

import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.webbridge.BaseModule;
import com.ralderel.sdk.core.internal.webbridge.BridgeFactory;
import com.ralderel.sdk.core.internal.webbridge.ModuleExtension;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Wires the optional modules (call, co-browsing, ...) into a driver.
 */
public final class DriverUtils {

    private DriverUtils() {
    }

    /**
     * Creates a module from each factory (the module registers itself with the driver), adds it
     * to modules, and adds it to extensions when it also extends the core module's configuration.
     *
     * @return the capability names of all created modules, in factory order, without duplicates.
     */
    public static Set<String> initComponents(List<BaseModule> modules, List<ModuleExtension> extensions,
                                             List<BridgeFactory> factories, WebViewDriver driver,
                                             Application application) {
        Set<String> capabilities = new LinkedHashSet<>();
        for (BridgeFactory factory : factories) {
            BaseModule module = factory.create(driver, application);
            modules.add(module);
            if (module instanceof ModuleExtension) {
                extensions.add((ModuleExtension) module);
            }
            for (String capability : module.getMethodNames()) {
                capabilities.add(capability);
            }
        }
        return capabilities;
    }
}
