/*
 * Defines compile-time constants: base URLs for the main server and the identity server, both on
 * the local loopback address at port 8080, a maps key, and boolean feature and security flags.
 */
package ca.com.melvono.celero.configs;

public class Configs {

    /*
       Network Configuration.
     */
    public static final String[] SERVER_URLS = new String[]{
            "http://127.0.0.1:8080"
    };

    /*
        Identity server URLs configuration
     */
    public static final String[] SERVER_IDS_URLS = new String[]{
            "http://127.0.0.1:8080/ids"
    };

    public static final boolean OAUTH_ENABLE = true;

    /*
      Google Maps Configuration.
     */
    public static final String API_KEY_MAPS = "YOUR_MAPS_API_KEY";

    /*
      Some features Flags Configuration.
     */
    public static final boolean USE_CERTIFICATE_PINNING = true;
    /**
     * These are compile-time constants, so their values are copied into any class that reads them;
     * changing one means rebuilding those classes as well.
     */
    public static final boolean BYPASS_SELF_SIGNED_CA = false;
    public static final boolean DEVICE_ID_FROM_PHONE = false;

    public static final boolean WITH_INDENDED_USE = false;
    public static final boolean RELEASE_TOUR_USE_SKIP = true;

    public static final boolean SHOULD_CHECK_FINGERPRINT_CHANGE = true;

    /*
      Anti-Attack Flags Configuration
     */

    public static final boolean SHOULD_DETECT_ROOTED = false;
    public static final boolean SHOULD_CHECK_EMULATOR_DETECTION = false;

}
