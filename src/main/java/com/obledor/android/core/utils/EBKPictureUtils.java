package com.obledor.android.core.utils;

import android.content.Context;

public class EBKPictureUtils {

    private boolean checkPictureCropped(Context context) {
        PictureTools pictureTools = new PictureTools(context);
        return pictureTools.isPictureCropped();
    }


    /**
     * Each call builds a fresh PictureTools for the given context.
     */
    public boolean isPictureCropped(Context context) {
        return checkPictureCropped(context);
    }

}
