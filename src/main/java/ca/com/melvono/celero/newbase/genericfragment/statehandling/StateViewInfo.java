/*
 * Holds a title given either as a literal string or as a resource id, plus a description id with a
 * flag. Text is resolved through the application instance each time it is read, not at
 * construction. The click listener is transient, so serialization keeps only the display data.
 */
package ca.com.melvono.celero.newbase.genericfragment.statehandling;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.newbase.genericfragment.IconInfo;

import java.io.Serializable;

/**
 * What a state view (empty list, error) shows: icon, title, description, and whether a tap on it
 * retries.
 */
public class StateViewInfo implements Serializable {

    private final IconInfo icon;
    private final int titleId;
    private final String title;
    private final int descriptionId;
    private final boolean showDescription;
    private final boolean showRetryIcon;
    /**
     * Not serialized: a deserialized copy has no listener, and its view does not react to taps.
     */
    private transient StateClickListener stateClickListener;

    /**
     * Only the constructor that takes showRetryIcon can turn the retry icon on; the others pass
     * false.
     */
    public StateViewInfo(IconInfo icon, int titleId, int descriptionId, boolean showDescription) {
        this(icon, titleId, null, descriptionId, showDescription, false);
    }

    public StateViewInfo(IconInfo icon, int titleId, int descriptionId, boolean showDescription, boolean showRetryIcon) {
        this(icon, titleId, null, descriptionId, showDescription, showRetryIcon);
    }

    public StateViewInfo(IconInfo icon, String title, int descriptionId, boolean showDescription) {
        this(icon, 0, title, descriptionId, showDescription, false);
    }

    /**
     * All three public constructors funnel into this one, each leaving either title or titleId
     * unset.
     */
    private StateViewInfo(IconInfo icon, int titleId, String title, int descriptionId, boolean showDescription, boolean showRetryIcon) {
        this.icon = icon;
        this.titleId = titleId;
        this.title = title;
        this.descriptionId = descriptionId;
        this.showDescription = showDescription;
        this.showRetryIcon = showRetryIcon;
    }

    public IconInfo getIcon() {
        return icon;
    }

    public CharSequence getTitle() {
        // A literal title takes precedence over titleId.
        if (title != null) {
            return title;
        }
        // A titleId of 0 means no title, giving null.
        return titleId != 0 ? MobileApplicationClass.getInstance().getText(titleId) : null;
    }

    /**
     * Null when the description is not shown.
     */
    public CharSequence getDescription() {
        // Both the flag and a non-zero id are required. For example, getFavouritesWidgetEmptyState
        // passes 0 and false, so this returns null.
        if (!showDescription || descriptionId == 0) {
            return null;
        }
        return MobileApplicationClass.getInstance().getText(descriptionId);
    }

    public boolean isShowRetryIcon() {
        return showRetryIcon;
    }

    public StateClickListener getStateClickListener() {
        return stateClickListener;
    }

    public void setStateClickListener(StateClickListener stateClickListener) {
        this.stateClickListener = stateClickListener;
    }
}
