/*
 * Declares an empty public class; it has no declared members.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.enhancedMessages;

public class EnhancedMessagesHorizontalSliderAdapter {
}
