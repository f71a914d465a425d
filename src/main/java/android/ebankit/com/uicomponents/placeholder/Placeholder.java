package android.ebankit.com.uicomponents.placeholder;

/**
 * Has no fields or methods.
 */
public class Placeholder
{
}
