package com.ralderel.sdk.core.internal.webbridge;

import com.ralderel.sdk.core.internal.state.Configuration;

import org.json.JSONObject;

/**
 * This interface provides methods for further extending and configuring the core module.
 */
public interface ModuleExtension {

    /**
     * Adds some parameters to a configuration builder
     *
     * @param configBuilder the configuration builder to extend.
     * @return the configuration builder to continue with.
     */
    Configuration.Builder configure(Configuration.Builder configBuilder);

    /**
     * Called from initialize after the core settings are applied and before the callback resolves.
     */
    void onInitialize(Configuration config);

    /**
     * Receives the whole texts object after the loading texts have been set.
     */
    void onLocalizedTexts(JSONObject texts);
}
