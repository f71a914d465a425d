package ca.com.melvono.celero.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ca.com.melvono.celero.utils.imageCropper.ImageCropperActivity;

import com.obledor.android.core.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a picture for the personalisation screens: picked from the gallery or taken with the
 * camera, then cropped in {@link ImageCropperActivity}. The screen forwards its activity results
 * to {@link #onActivityResult}, and the listener hears of each step.
 */
public class LoadPhotoHelper {

    private static final String TAG = LoadPhotoHelper.class.getSimpleName();

    private static final int REQUEST_SELECT_PICTURE = 7001;
    private static final int REQUEST_CAPTURE_PICTURE = 7002;
    private static final int REQUEST_CROP_PICTURE = 7003;

    /**
     * Key under which {@link ImageCropperActivity} returns the Uri of the cropped picture.
     */
    private static final String CROP_RESULT_TAG = "cropResult";
    private static final String CAPTURE_FILE_PREFIX = "capture_";
    private static final String CROP_FILE_PREFIX = "crop_";
    private static final String IMAGE_FILE_EXTENSION = ".png";

    /**
     * Receives the picture at each step.
     */
    public interface LoadPhotoListener {
        void onImageSelected(Uri uri);

        void onImageCaptured(Uri uri);

        void onImageCropped(Bitmap bitmap);
    }

    private final FragmentActivity activity;
    private final Fragment fragment;
    private final LoadPhotoListener listener;
    /**
     * The picture picked or taken last; it is the one cropped by {@link #cropPicture}.
     */
    private Uri imageUri;

    public LoadPhotoHelper(FragmentActivity activity, Fragment fragment, LoadPhotoListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * Opens the gallery; the result arrives in {@link LoadPhotoListener#onImageSelected}.
     */
    public void selectPicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, REQUEST_SELECT_PICTURE);
    }

    /**
     * Opens the camera, which writes the photo to a file in the app's cache; the result arrives in
     * {@link LoadPhotoListener#onImageCaptured}.
     */
    public void capturePicture() {
        try {
            File photoFile = File.createTempFile(CAPTURE_FILE_PREFIX, ".jpg", activity.getCacheDir());
            imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivityForResult(intent, REQUEST_CAPTURE_PICTURE);
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.e(TAG, "Unable to open the camera: " + e);
        }
    }

    /**
     * Opens the cropper on the last picked or taken picture; the result arrives in
     * {@link LoadPhotoListener#onImageCropped}.
     *
     * @param width        the wanted width (dp)
     * @param height       the wanted height (dp)
     * @param cropAsCircle whether the crop frame is a circle
     * @param title        the string resource of the cropper's title
     */
    public void cropPicture(int width, int height, boolean cropAsCircle, int title) {
        if (imageUri == null) {
            return;
        }
        Intent intent = new Intent(activity, ImageCropperActivity.class);
        intent.putExtra(ImageCropperActivity.IMAGE_PATH_TAG, imageUri);
        intent.putExtra(ImageCropperActivity.IMAGE_WIDTH_TAG, width);
        intent.putExtra(ImageCropperActivity.IMAGE_HEIGHT_TAG, height);
        intent.putExtra(ImageCropperActivity.CROP_AS_CIRCLE_TAG, cropAsCircle);
        intent.putExtra(ImageCropperActivity.CROP_TYPE_TITLE, title);
        fragment.startActivityForResult(intent, REQUEST_CROP_PICTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_PICTURE:
                if (data != null && data.getData() != null) {
                    imageUri = data.getData();
                    listener.onImageSelected(imageUri);
                }
                break;
            case REQUEST_CAPTURE_PICTURE:
                if (imageUri != null) {
                    listener.onImageCaptured(imageUri);
                }
                break;
            case REQUEST_CROP_PICTURE:
                Uri croppedUri = data != null ? (Uri) data.getParcelableExtra(CROP_RESULT_TAG) : null;
                Bitmap bitmap = loadBitmap(croppedUri);
                if (bitmap != null) {
                    listener.onImageCropped(bitmap);
                }
                break;
            default:
                break;
        }
    }

    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            LogUtils.e(TAG, "Unable to read the cropped picture: " + e);
            return null;
        }
    }

    /**
     * Writes the bitmap as PNG to a new file of the app: in its files folder when the picture is to
     * be kept, otherwise in its cache.
     *
     * @return the file's Uri, or null when it could not be written
     */
    public static Uri saveBitmapAsFile(FragmentActivity activity, Bitmap bitmap, boolean imageIsToSave) {
        if (activity == null || bitmap == null) {
            return null;
        }
        File folder = imageIsToSave ? activity.getFilesDir() : activity.getCacheDir();
        File imageFile = new File(folder, CROP_FILE_PREFIX + System.currentTimeMillis() + IMAGE_FILE_EXTENSION);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return Uri.fromFile(imageFile);
        } catch (IOException e) {
            LogUtils.e(TAG, "Unable to save the picture: " + e);
            return null;
        }
    }
}
