package ca.com.melvono.celero.newbase.genericfragment;

import java.io.Serializable;

/**
 * Icon of a state view: a drawable, or an animation (its JSON text) with the dimension
 * resources of its width and height.
 */
public class IconInfo implements Serializable {

    private int iconDrawable;
    private String jsonAnimation;
    private int widthDimen;
    private int heightDimen;

    public IconInfo(int iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public IconInfo(String jsonAnimation, int widthDimen, int heightDimen) {
        this.jsonAnimation = jsonAnimation;
        this.widthDimen = widthDimen;
        this.heightDimen = heightDimen;
    }

    /**
     * Drawable resource, 0 for an animated icon.
     */
    public int getIconDrawable() {
        return iconDrawable;
    }

    public String getJsonAnimation() {
        return jsonAnimation;
    }

    public int getWidthDimen() {
        return widthDimen;
    }

    public int getHeightDimen() {
        return heightDimen;
    }
}
