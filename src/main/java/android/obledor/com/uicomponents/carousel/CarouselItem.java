/*
 * Holds, without setters, what one carousel page shows: an id, an image as a bitmap or drawable
 * resource, text with its size and color, and a type code. The adapter reads type 0 as image only,
 * 1 as text only and 2 as both. It prefers the bitmap over the resource and treats 0 for the
 * resource, text size or color as not set.
 */
package android.obledor.com.uicomponents.carousel;

import android.graphics.Bitmap;

public class CarouselItem {
    private int id;
    private int imageResource;
    private String text;
    private float textSize;
    /**
     * Filled from the constructor's typeItem argument, and toString prints it under that name.
     */
    private int type;
    private int textColor;
    private Bitmap imageBitmap;

    public CarouselItem(int id, int imageResource, String text, float textSize, int typeItem, int textColor, Bitmap imageBitmap) {
        this.id = id;
        this.imageResource = imageResource;
        this.text = text;
        this.textSize = textSize;
        this.type = typeItem;
        this.textColor = textColor;
        this.imageBitmap = imageBitmap;
    }

    public int getId() {
        return id;
    }


    public Bitmap getImageBitmap() {
        return imageBitmap;
    }


    public int getImageResource() {
        return imageResource;
    }


    public String getText() {
        return text;
    }


    public int getTextColor() {
        return textColor;
    }


    public float getTextSize() {
        return textSize;
    }


    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CarouselItem{" +
                "id=" + id +
                ", imageResource=" + imageResource +
                ", text='" + text + '\'' +
                ", textSize=" + textSize +
                ", typeItem=" + type +
                ", textColor=" + textColor +
                ", imageBitmap=" + imageBitmap +
                '}';
    }
}
