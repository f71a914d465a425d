/*
 * Full-screen landscape viewer for cheque images. It shows either one image given by a file path
 * or a two-page pager holding the front and back. A switch and the pager stay in step: selecting a
 * page moves the switch, and tapping the switch moves the pager.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.mdc;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.pvt.accounts.chequesImage.ChequeTabAdapter;
import ca.com.melvono.celero.utils.ImagerClassUtils;
import ca.com.melvono.celero.widgetModule.SwitchRadioButton;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class NewShowChequeActivity extends NewBaseActivity implements SwitchRadioButton.OnClickSwitchRadioButtonHandle {

    public static final String EXTRA_CHEQUE_IMAGE_PATH = "EXTRA_CHEQUE_IMAGE_PATH";

    public static final String EXTRA_CHEQUE_FRONT = "EXTRA_CHEQUE_FRONT";
    public static final String EXTRA_CHEQUE_BACK = "EXTRA_CHEQUE_BACK";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String MOBILE_DEPOSIT = "mobile_deposit";
    public static final String TRANSACTIONS = "transactions";
    public static final String TYPE = "type_of_screen";
    TextView toolbarTitle;
    ViewPager chequeImageVP;
    SwitchRadioButton showChequeSwitch;
    ImageView chequeIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape orientation is requested before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_show_cheque);
        toolbarTitle = findViewById(R.id.show_cheque_toolbar_title_tv);
        chequeImageVP = findViewById(R.id.show_cheque_image_viewpager);
        showChequeSwitch = findViewById(R.id.show_cheque_switch);
        showChequeSwitch.setCallback(this);
        chequeIV = findViewById(R.id.show_cheque_image);
        findViewById(R.id.toolbar_show_cheque).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the toolbar closes the viewer.
                finish();
            }
        });

        // Without extras the views are set up but nothing is shown and the default title is not
        // set.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        Bundle extras = getIntent().getExtras();
        String defaultTitle = getString(R.string.account_transaction_cheque_title);
        // Falls back to the default title unless the extra passes StringUtils.isNotBlank.
        String title = StringUtils.isNotBlank(extras.getString(EXTRA_TITLE)) ? extras.getString(EXTRA_TITLE) : defaultTitle;

        toolbarTitle.setText(title);

        // A single image path takes priority; the front and back slider is built only when this
        // key is absent.
        if (extras.containsKey(EXTRA_CHEQUE_IMAGE_PATH)) {
            showChequeImage(extras.getString(EXTRA_CHEQUE_IMAGE_PATH));
        } else {
            createSliderImage(extras);
        }

    }

    /**
     * The list always holds two entries, so index 0 is the front and index 1 is the back even when
     * a side is missing. A blank side becomes an empty string in its place.
     */
    private void createSliderImage(Bundle extras) {
        showChequeSwitch.setVisibility(View.VISIBLE);
        chequeImageVP.setVisibility(View.VISIBLE);
        ArrayList<String> chequeImages = new ArrayList<>();
        if (StringUtils.isNotBlank(extras.getString(EXTRA_CHEQUE_FRONT))) {
            chequeImages.add(extras.getString(EXTRA_CHEQUE_FRONT));
        } else {
            chequeImages.add("");
        }

        if (StringUtils.isNotBlank(extras.getString(EXTRA_CHEQUE_BACK))) {
            chequeImages.add(extras.getString(EXTRA_CHEQUE_BACK));
        } else {
            chequeImages.add("");
        }

        // The screen type is passed to the adapter only when present; otherwise the adapter is
        // built from the images alone.
        if (extras.getString(TYPE) != null) {
            chequeImageVP.setAdapter(new ChequeTabAdapter(chequeImages, extras.getString(TYPE)));
        } else {

            chequeImageVP.setAdapter(new ChequeTabAdapter(chequeImages));
        }
        chequeImageVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 sets the switch to its left state, and any other page sets it to the
                // right.
                if (i == 0) {
                    showChequeSwitch.setActualConditionLeft();
                } else {
                    showChequeSwitch.setActualConditionRight();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void showChequeImage(String path) {
        Bitmap imageBitmap = ImagerClassUtils.getImageBitmapFromPath(path);

        chequeIV.setImageBitmap(imageBitmap);
        chequeIV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickSwitch(String state) {
        // In single-image mode the pager has no adapter, so switch taps do nothing.
        if (chequeImageVP == null || chequeImageVP.getAdapter() == null || chequeImageVP.getAdapter().getCount() <= 0) {
            return;
        }
        // The state is compared with the localized back label. A match selects page 1 and any
        // other state selects page 0, the front.
        if (getString(R.string.account_transaction_cheque_back).equals(state)) {
            chequeImageVP.setCurrentItem(1);
        } else {
            chequeImageVP.setCurrentItem(0);
        }
    }
}
