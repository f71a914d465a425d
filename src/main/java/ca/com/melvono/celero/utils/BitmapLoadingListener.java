/*
 * Shows images loaded by Universal Image Loader on a target view, either as an ImageView's bitmap
 * or as a background drawable, optionally replacing the image with a blurred version after layout.
 * It also drives the ImagePersonalizationUtils queue: starting a load sets its isLoading flag, and
 * each end state, whether completed, failed or cancelled, calls executePendingImageLoader.
 */
package ca.com.melvono.celero.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class BitmapLoadingListener implements ImageLoadingListener {

    private Resources resources;
    private View viewToSetBackground;
    private boolean blurImage = false;

    public BitmapLoadingListener(Resources resources, View viewToSetBackground) {
        this.resources = resources;
        this.viewToSetBackground = viewToSetBackground;
    }

    public BitmapLoadingListener(Resources resources, View viewToSetBackground, boolean blurImage) {
        this.resources = resources;
        this.viewToSetBackground = viewToSetBackground;
        this.blurImage = blurImage;
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {
        ImagePersonalizationUtils.isLoading = true;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ImagePersonalizationUtils.executePendingImageLoader();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(loadedImage != null){
            setBitmapToView(loadedImage);
            if(blurImage){
                // The blur is computed from the view after the next layout pass, once the
                // unblurred bitmap has been set; the listener then removes itself so the blur runs
                // only once.
                viewToSetBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        setBitmapToView(BlurBuilder.blur(viewToSetBackground));
                        viewToSetBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
        // This is reached even when loadedImage is null, so the pending queue still advances.
        ImagePersonalizationUtils.executePendingImageLoader();

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        ImagePersonalizationUtils.executePendingImageLoader();
    }

    public void setBitmapToView(Bitmap bitmap) {
        if (viewToSetBackground instanceof ImageView) {
            ((ImageView) viewToSetBackground).setImageBitmap(bitmap);
        } else {
            // setBackground does not exist below Jelly Bean, so the older setBackgroundDrawable is
            // used there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                viewToSetBackground.setBackgroundDrawable(new BitmapDrawable(resources, bitmap));
            } else {
                viewToSetBackground.setBackground(new BitmapDrawable(resources, bitmap));
            }
        }
    }


}
