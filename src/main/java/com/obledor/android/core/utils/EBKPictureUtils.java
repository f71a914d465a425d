package com.obledor.android.core.utils;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

public class EBKPictureUtils {

    private boolean checkDeviceRooted(Context context) {
        RootBeer rootBeer = new RootBeer(context);
        return rootBeer.isRooted();
    }


    /**
     * Each call builds a fresh RootBeer for the given context.
     */
    public boolean isDeviceRooted(Context context) {
        return checkDeviceRooted(context);
    }

}
