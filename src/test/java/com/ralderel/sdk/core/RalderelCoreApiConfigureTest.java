/*
 * Attaches the Robolectric application to the VisitorSdk instance and builds a config whose one
 * added interceptor gives the name "ForeignModule". It then checks that configure throws an
 * IllegalArgumentException whose message contains that name.
 */
package com.ralderel.sdk.core;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ralderel.sdk.visitor.VisitorSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * configure takes only the SDK's own modules; any other module is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RalderelCoreApiConfigureTest {

    @Test
    public void refusesAModuleThatIsNotTheSdks() {
        RalderelCoreApi<?> sdk = VisitorSdk.getInstance();
        sdk.attachApplication(RuntimeEnvironment.getApplication());
        SdkConfig config = new SdkConfig.SdkConfigBuilder("https://chat.example.com", "api-key", null, null)
                .addInterceptor(() -> "ForeignModule")
                .build();

        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> sdk.configure(config));
        // The message is also passed as the assertion text, so a failure shows what configure
        // reported.
        assertTrue(error.getMessage(), error.getMessage().contains("ForeignModule"));
    }
}
