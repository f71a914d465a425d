package ca.com.melvono.celero.interfaces;

/**
 * Lets the widget settings pages close the widget configuration and refresh the widget list.
 */
public interface ManageWidgetInterface {

    void closeWidget();

    void updateWidgetList();
}
