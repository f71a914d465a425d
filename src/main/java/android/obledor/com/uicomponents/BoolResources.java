package android.obledor.com.uicomponents;

/**
 * Boolean resource ids of the UI components.
 */
public final class BoolResources {

    /**
     * Values are the pinned ids of res/values/public.xml (type bool), in the name order of the
     * sibling id classes. They are compile-time constants, copied into each reader.
     */
    public static final int isTablet = 0x7f050002;
}
