/*
 * Hosts the cheque photo screen in landscape. It reads the photo type and an optional title from
 * the launching intent's extras, shows the title and a close button, and puts a capture fragment
 * into the content frame. Devices on Lollipop or newer get TakePhotoFragment, and older ones get
 * OldTakePhotoFragment, both built from the same type. The fragment reports back by setting this
 * activity's result with a bundle keyed by the constants declared here.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.takePhoto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ca.com.melvono.celero.R;

import org.apache.commons.lang3.StringUtils;

public class TakePhotoActivity extends AppCompatActivity {

    /**
     * PHOTO_BUNDLE is the result extra holding the bundle, inside which PHOTO_BITMAP carries the
     * saved file path and PHOTO_TYPE the cheque type. PHOTO_TYPE is also the launch extra that
     * carries the type in.
     */
    public static final String PHOTO_BUNDLE = "bundle_photo";
    public static final String PHOTO_TYPE = "photo_type";
    public static final String PHOTO_BITMAP = "photo_bitmap";
    public static final String PHOTO_TYPE_FRONT = "front_camera";
    public static final String PHOTO_TYPE_BACK = "back_camera";

    private String type = "";

    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landascape_activity);
        String title = "";
        if (getIntent() != null) {
            type = getIntent().getExtras().getString(PHOTO_TYPE);
            title = getIntent().getExtras().getString(EXTRA_TITLE);
        }

        FragmentTransaction transaction = (getSupportFragmentManager()).beginTransaction()
                .replace(R.id.main_content_frame, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? TakePhotoFragment.newInstance(type) : OldTakePhotoFragment.newInstance(type));
        TextView titleTextView = findViewById(R.id.take_photo_title);
        // An empty or missing title keeps the text from the layout.
        if (StringUtils.isNotEmpty(title)) {
            titleTextView.setText(title);
        }
        ((ImageView) findViewById(R.id.take_photo_close_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes without calling setResult, so the caller gets the default
                // cancelled result.
                finish();
            }
        });
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape is requested again on every resume, alongside the fragment's own request.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


}
