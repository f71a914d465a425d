/*
 * Selects what ToolbarHelper shows: a text title, a logo icon, or neither.
 */
package ca.com.melvono.celero.newbase.toolbar;

public enum ToolbarTitleType
{
    Title,
    Icon,
    None
}
