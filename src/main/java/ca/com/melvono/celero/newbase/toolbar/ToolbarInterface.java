/*
 * Lets a host be told whether back navigation is possible and when toolbar configs change.
 */
package ca.com.melvono.celero.newbase.toolbar;

public interface ToolbarInterface
{
    //region Public Functions
    public abstract void onToolbarNavigationUpdate(boolean canGoBackwards);

    void onToolbarResourcesUpdate(ToolbarPageConfigs toolbarPageConfigs);
    //endregion
}
