package android.obledor.com.uicomponents;

/**
 * Attribute ids of the custom drawable states that ViewState and ButtonVariant merge into a view's drawable state.
 */
public final class AttrIds {

    /**
     * Values are the pinned ids of res/values/public.xml (type attr), in the name order of the
     * sibling id classes. They are compile-time constants, copied into each reader.
     */
    public static final int state_disabled = 0x7f010319;
    public static final int state_error = 0x7f01031b;
    public static final int state_ghost = 0x7f01031c;
    public static final int state_primary = 0x7f01031f;
    public static final int state_secondary = 0x7f010320;
    public static final int state_success = 0x7f010321;
}
