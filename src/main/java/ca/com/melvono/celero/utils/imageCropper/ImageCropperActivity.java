/*
 * Runs the image-cropping screen. It reads the image Uri, target width and height, circle flag,
 * save flag and an optional title resource from the launching Intent. It then sets up the toolbar
 * title and the close button. On first creation only, it puts an ImageCropperFragment built from
 * those values into the content frame. That fragment later sets this activity's result and
 * finishes it.
 */
package ca.com.melvono.celero.utils.imageCropper;

import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;
import ca.com.melvono.celero.controller.AutoResizeTextView;

public class ImageCropperActivity extends SessionActivity {

    private static final String TAG = ImageCropperActivity.class.getSimpleName();

    public static final String IMAGE_PATH_TAG = "imagePath";
    public static final String IMAGE_WIDTH_TAG = "imageWidth";
    public static final String IMAGE_HEIGHT_TAG = "imageHeight";
    public static final String CROP_AS_CIRCLE_TAG = "cropAsCircle";
    public static final String IMAGE_IS_TO_SAVE = "imageIsToSave";
    /**
     * Returned for the width, height and title id when the Intent lacks them.
     */
    public static final int DEFAULT_VALUE = -1;
    public static final String CROP_TYPE_TITLE = "crop_type_title";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_cropper);

        Uri imagePath = getIntent().getParcelableExtra(IMAGE_PATH_TAG);
        int desiredImageWidth = getIntent().getIntExtra(IMAGE_WIDTH_TAG, DEFAULT_VALUE);
        int desiredImageHeight = getIntent().getIntExtra(IMAGE_HEIGHT_TAG, DEFAULT_VALUE);
        boolean cropAsCircle = getIntent().getBooleanExtra(CROP_AS_CIRCLE_TAG, false);
        boolean imageIsToSave = getIntent().getBooleanExtra(IMAGE_IS_TO_SAVE, true);
        // The title extra is read as an int and passed to setText, so a caller sends a string
        // resource id under this key.
        int imageCropperType = getIntent().getIntExtra(CROP_TYPE_TITLE, DEFAULT_VALUE);
        AutoResizeTextView title = (AutoResizeTextView) findViewById(R.id.dialog_container_toolbar_title_tv);

        if(title != null){
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // hasExtra is tested instead of comparing with DEFAULT_VALUE, so the default title
            // appears only when the key is absent.
            if(getIntent().hasExtra(CROP_TYPE_TITLE)){
                title.setText(imageCropperType);
            }else{
                title.setText(R.string.personalization_image_croper_title);
            }
        }

        ImageView closeButton = (ImageView) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageCropperActivity.this.finish();
            }
        });


        // savedInstanceState is non-null on recreation. The fragment manager then restores the
        // retained fragment, and adding another would stack a second cropper.
        if(savedInstanceState == null){
            ImageCropperFragment imageCropperFragment = ImageCropperFragment.newInstance(imagePath, desiredImageWidth, desiredImageHeight, cropAsCircle, imageIsToSave);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, imageCropperFragment).commit();
        }
    }
}
