package com.obledor.android.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Converts pictures to and from the Base64 text kept in the database: the bitmap is stored as a
 * Base64 PNG string, and a stored value read back as a blob holds that string's bytes.
 */
public class BarcodeUtils {

    public static String encodeBitmapToByteArray(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap decodeBitmapToByteArray(byte[] encoded) {
        if (encoded == null) return null;
        byte[] data = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
