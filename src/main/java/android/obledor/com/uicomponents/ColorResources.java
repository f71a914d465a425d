package android.obledor.com.uicomponents;

/**
 * Colour resource ids of the UI components.
 */
public final class ColorResources {

    /**
     * Values are the pinned ids of res/values/public.xml (type color), in the name order of the
     * sibling id classes. They are compile-time constants, copied into each reader.
     */
    public static final int appBackgroundColor = 0x7f06001d;
    public static final int primaryColorAlpha40 = 0x7f0600b6;
}
