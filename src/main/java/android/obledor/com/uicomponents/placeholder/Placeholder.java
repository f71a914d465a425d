/*
 * Declares an empty public class with no fields, methods or explicit constructors.
 */
package android.obledor.com.uicomponents.placeholder;

public class Placeholder
{
}
