/*
 * Holds the optional title and navigation-icon flag that RestrictedDefaultPageFragment copies into
 * its page's toolbar configs; the class is Serializable and both fields are plain values, so it
 * needs no custom serialization hooks.
 */
package ca.com.melvono.celero.newbase.pvt.restrictedDefaultPage;

import java.io.Serializable;

public class RestrictedDefaultPageArgs implements Serializable {
    /**
     * if not empty, will replace whole resource text
     */
    private String pageTitle;
    /**
     * The fragment copies this value as is, so false also clears a hide flag set earlier on the
     * toolbar configs.
     */
    private boolean hideNavigationIcon;

    public RestrictedDefaultPageArgs(String pageTitle, boolean hideNavigationIcon) {
        this.pageTitle = pageTitle;
        this.hideNavigationIcon = hideNavigationIcon;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public boolean isHideNavigationIcon() {
        return hideNavigationIcon;
    }

    public void setHideNavigationIcon(boolean hideNavigationIcon) {
        this.hideNavigationIcon = hideNavigationIcon;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public String toString() {
        return "RestrictedDefaultPageArgs{" +
                "pageTitle='" + pageTitle + '\'' +
                ", hideNavigationIcon=" + isHideNavigationIcon() +
                '}';
    }
}
