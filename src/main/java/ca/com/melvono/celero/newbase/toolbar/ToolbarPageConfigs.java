/*
 * Describes how one page's toolbar should look, covering title type, title or custom title, logo,
 * menu ids, navigation icon, colors, styles, tabs, elevation and collapse, for
 * ToolbarHelper.updateToolbarResources to apply. Instances come from a Parcel or from one of
 * several constructors, and Java serialization uses custom hooks: writeObject appends the
 * navigation bitmap as PNG bytes after the default fields, and readObject decodes them back. The
 * custom title is transient and the hooks do not write it, so after deserialization getTitle falls
 * back to the plain title.
 */
package ca.com.melvono.celero.newbase.toolbar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;

public class ToolbarPageConfigs implements Serializable {
    /**
     * A color resource id that the helper resolves with ContextCompat.getColor; null means the
     * default app background color.
     */
    private Integer backgroundColor;
    private transient Bitmap customNavigationIcon;
    /**
     * Holds either a String or a spanned CharSequence, hence the Object type; it is not
     * serialized.
     */
    private transient Object customTitle;
    private boolean showTabs;
    private boolean hasElevation;
    private boolean hideNavigationIcon;
    /**
     * Drawable id set as the logo for the Icon title type.
     */
    private Integer iconIdRes;
    /**
     * Ids of the menu items to show; every other item managed by ToolbarHelper is hidden.
     */
    private List<Integer> listMenuIds;
    private String title;
    private Integer titleStyle;
    private Integer subTitleStyle;
    private String subTitle;
    private ToolbarTitleType toolbarTitleType;
    private boolean hasCollapseAnimation;

    /**
     * Reads in a fixed order (title, custom title, presence byte and icon id, bitmap, presence
     * byte and color, presence byte and title style, then three boolean bytes), so the writer must
     * use the same order; fields not read, such as the title type and menu ids, stay null or
     * false.
     */
    protected ToolbarPageConfigs(Parcel in) {
        title = in.readString();
        customTitle = in.readString();
        // A zero byte means the value was absent and keeps null; any other byte is followed by the
        // int.
        if (in.readByte() == 0) {
            iconIdRes = null;
        } else {
            iconIdRes = in.readInt();
        }
        customNavigationIcon = in.readParcelable(Bitmap.class.getClassLoader());
        if (in.readByte() == 0) {
            backgroundColor = null;
        } else {
            backgroundColor = in.readInt();
        }
        if (in.readByte() == 0) {
            titleStyle = null;
        } else {
            titleStyle = in.readInt();
        }
        showTabs = in.readByte() != 0;
        hasElevation = in.readByte() != 0;
        hideNavigationIcon = in.readByte() != 0;
    }

    /**
     * Leaves colors, styles, tabs, elevation and collapse at null or false, so the helper uses its
     * defaults and removes any collapsing header.
     */
    public ToolbarPageConfigs(ToolbarTitleType toolbarTitleType, String title, Integer iconIdRes, Bitmap customNavigationIcon, List<Integer> listMenuIds) {
        this.toolbarTitleType = toolbarTitleType;
        this.title = title;
        this.iconIdRes = iconIdRes;
        this.customNavigationIcon = customNavigationIcon;
        this.listMenuIds = listMenuIds;
        this.customTitle = null;
        this.hideNavigationIcon = false;
        // Every constructor starts without a subtitle; only setSubTitle supplies one.
        subTitle = null;
    }

    public ToolbarPageConfigs(ToolbarTitleType toolbarTitleType, String title, Integer iconIdRes, Bitmap customNavigationIcon, List<Integer> listMenuIds, boolean showTabs, boolean hasElevation) {
        this.toolbarTitleType = toolbarTitleType;
        this.title = title;
        this.iconIdRes = iconIdRes;
        this.customNavigationIcon = customNavigationIcon;
        this.listMenuIds = listMenuIds;
        this.customTitle = null;
        this.showTabs = showTabs;
        this.hasElevation = hasElevation;
        this.hideNavigationIcon = false;
        subTitle = null;


    }

    /**
     * Same as the next constructor, but it also sets the subtitle style.
     */
    public ToolbarPageConfigs(ToolbarTitleType toolbarTitleType, String title, String customTitle, Integer iconIdRes, Bitmap customNavigationIcon, List<Integer> listMenuIds, Integer backgroundColor, Integer titleStyle, Integer subTitleStyle, boolean hasElevation, boolean hasCollapseAnimation) {
        this.toolbarTitleType = toolbarTitleType;
        this.title = title;
        this.customTitle = customTitle;
        this.iconIdRes = iconIdRes;
        this.customNavigationIcon = customNavigationIcon;
        this.listMenuIds = listMenuIds;
        this.backgroundColor = backgroundColor;
        this.titleStyle = titleStyle;
        this.subTitleStyle = subTitleStyle;
        this.hasElevation = hasElevation;
        this.hideNavigationIcon = false;
        this.hasCollapseAnimation = hasCollapseAnimation;
        subTitle = null;
    }

    public ToolbarPageConfigs(ToolbarTitleType toolbarTitleType, String title, String customTitle, Integer iconIdRes, Bitmap customNavigationIcon, List<Integer> listMenuIds, Integer backgroundColor, Integer titleStyle, boolean hasElevation, boolean hasCollapseAnimation) {
        this.toolbarTitleType = toolbarTitleType;
        this.title = title;
        this.customTitle = customTitle;
        this.iconIdRes = iconIdRes;
        this.customNavigationIcon = customNavigationIcon;
        this.listMenuIds = listMenuIds;
        this.backgroundColor = backgroundColor;
        this.titleStyle = titleStyle;
        this.hasElevation = hasElevation;
        this.hideNavigationIcon = false;
        this.hasCollapseAnimation = hasCollapseAnimation;
        subTitle = null;
    }

    /**
     * Putting the icon id first keeps this overload distinct; it is the only constructor that
     * takes the hide-navigation flag as an argument.
     */
    public ToolbarPageConfigs(Integer iconIdRes, ToolbarTitleType toolbarTitleType, String title, String customTitle, Bitmap customNavigationIcon, List<Integer> listMenuIds, Integer backgroundColor, Integer titleStyle, boolean showTabs, boolean hasElevation, boolean hideNavigationIcon, boolean hasCollapseAnimation) {
        this.iconIdRes = iconIdRes;
        this.toolbarTitleType = toolbarTitleType;
        this.title = title;
        this.customTitle = customTitle;
        this.customNavigationIcon = customNavigationIcon;
        this.listMenuIds = listMenuIds;
        this.backgroundColor = backgroundColor;
        this.titleStyle = titleStyle;
        this.showTabs = showTabs;
        this.hasElevation = hasElevation;
        this.hideNavigationIcon = hideNavigationIcon;
        this.hasCollapseAnimation = hasCollapseAnimation;
        subTitle = null;
    }

    /**
     * When no image bytes follow the default fields, readObject reaches the end of the custom data
     * and throws OptionalDataException, which leaves the icon null, as does an object that is not
     * a byte array.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
        try {
            byte[] img = (byte[])ois.readObject();
            if (img != null && img.length > 0) {
                customNavigationIcon = BitmapFactory.decodeByteArray(img, 0, img.length);
            }
        } catch (OptionalDataException | ClassCastException e) {
            customNavigationIcon = null;
        }
    }

    /**
     * Writes nothing extra when the icon is null or PNG compression fails; PNG is lossless, so the
     * quality value of 100 has no effect.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        if (customNavigationIcon != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (customNavigationIcon.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                byte[] img = stream.toByteArray();
                oos.writeObject(img);
            }
        }
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Bitmap getCustomNavigationIcon() {
        return customNavigationIcon;
    }

    /**
     * Either stored form comes back as a CharSequence, so spans on a custom title survive.
     */
    public CharSequence getCustomTitle() {
        return customTitle instanceof String ? (String)customTitle : (CharSequence)customTitle;
    }

    public Integer getIconIdRes() {
        return iconIdRes;
    }

    public List<Integer> getListMenuIds() {
        return listMenuIds;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Integer getSubTitleStyle() {
        return subTitleStyle;
    }

    /**
     * A custom title takes priority and is flattened to a String, dropping spans; e.g. custom
     * title "Accounts" with title "Home" yields "Accounts".
     */
    public String getTitle() {
        if (customTitle != null) {
            return customTitle instanceof String ? (String)customTitle : customTitle.toString();
        } else {
            return title;
        }
    }

    public Integer getTitleStyle() {
        return titleStyle;
    }

    public ToolbarTitleType getToolbarTitleType() {
        return toolbarTitleType;
    }

    public boolean hasCollapseAnimation() {
        return hasCollapseAnimation;
    }

    public boolean isHasElevation() {
        return hasElevation;
    }

    public boolean isHideNavigationIcon() {
        return hideNavigationIcon;
    }

    public boolean isShowTabs() {
        return showTabs;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCustomNavigationIcon(Bitmap customNavigationIcon) {
        this.customNavigationIcon = customNavigationIcon;
    }

    /**
     * A String argument selects the String overload below; both write the same field.
     */
    public void setCustomTitle(CharSequence customTitle) {
        this.customTitle = customTitle;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public void setHasElevation(boolean hasElevation) {
        this.hasElevation = hasElevation;
    }

    public void setHideNavigationIcon(boolean hideNavigationIcon) {
        this.hideNavigationIcon = hideNavigationIcon;
    }

    public void setListMenuIds(List<Integer> listMenuIds) {
        this.listMenuIds = listMenuIds;
    }

    public void setShowTabs(boolean showTabs) {
        this.showTabs = showTabs;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setToolbarTitleType(ToolbarTitleType toolbarTitleType) {
        this.toolbarTitleType = toolbarTitleType;
    }


}
