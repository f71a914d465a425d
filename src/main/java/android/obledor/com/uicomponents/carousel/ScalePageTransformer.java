package android.obledor.com.uicomponents.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    /**
     * The parent ViewPager of this transformer.
     */
    private ViewPager parent;

    @Override
    public void transformPage(@NonNull View view, float position) {

        if (parent == null) {
            parent = (ViewPager) view.getParent();
        }

        // position 0 -> center
        // position -1 -> left most view
        // position +1 -> right most view
        // position < -1 -> far left views
        // position > +1 -> far right views

        // Scale the view down the farther it is from the center
        float scale = Math.max(0f, 1 - Math.abs(position));
        view.setScaleY(scale);
        view.setScaleX(scale);
    }
}
