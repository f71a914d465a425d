/*
 * Shows details of one branch or ATM, passed in as intent extras under the BRANCH_* keys. onCreate
 * styles the toolbar and rebuilds the data with getBranchInfo. It sets a blurred header and an
 * icon, then fills either the ATM section or the branch section, hiding every row whose value is
 * null or empty. Afterwards a bottom bar offers call, email and directions buttons for whichever
 * of those values exist. getBranchInfo reads the extras on each call, so onCreate and
 * createNavigateToBottomMenu each build their own copy.
 */
package ca.com.melvono.celero.pvt.branches;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.utils.BlurBuilder;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.branches.BranchAddress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BranchesDetailsActivity extends NewBaseActivity {

    public static final String TAG = BranchesDetailsActivity.class.getName();

    /**
     * Intent extra keys a caller must use. getBranchInfo reads all of them as strings except
     * BRANCH_DRIVE_THROUGH, which it reads as a boolean.
     */
    public static final String BRANCH_TYPE = "branchType";
    public static final String BRANCH_TITLE = "branchTitle";
    public static final String BRANCH_HOURS = "branchHours";
    public static final String BRANCH_PHONE = "branchPhone";
    public static final String BRANCH_EMAIL = "branchEmail";
    public static final String BRANCH_SERVICES = "branchServices";
    public static final String BRANCH_ADDRESS = "branchAddress";
    public static final String BRANCH_CITY = "branchCity";
    public static final String BRANCH_ZIPCODE = "branchZipCode";
    public static final String BRANCH_PROVINCE = "branchProvince";
    public static final String BRANCH_DRIVE_THROUGH = "branchDriveThrough";

    /**
     * Keeps only the plain toolbar container visible and hides the voice, historic, search,
     * send-message, close and transaction variants; right-to-left layouts also get the RTL
     * gradient background.
     */
    @Override
    public void formatToolbarIcons() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            if (CoreApplicationClass.isRtl()) {
                toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rtl_obledor_gradient));
            }

            findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_send_message).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_close).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);

        } catch (Exception ex) {
            Logger.i(TAG, "Error handling toolbar: " + ex.toString());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_branches_details);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        startToolbar(false);

        setActionBarTitle(getResources().getString(R.string.branches_details_title));

        formatToolbarIcons();

        BranchInfo branchInfo;

        branchInfo = getBranchInfo();

        // With no extras at all, nothing is filled and the layout keeps its defaults.
        if (branchInfo != null) {

            populateHeaders(branchInfo);

            TextView textView = (TextView) findViewById(R.id.branch_title);
            textView.setText(branchInfo.title);

            LinearLayout branchDetailsLL = (LinearLayout) findViewById(R.id.branch_details_ll);
            LinearLayout atmsDetailsLL = (LinearLayout) findViewById(R.id.atm_details_ll);

            // The same case-insensitive test against the localized ATM label as in
            // populateHeaders; any type that differs from that label other than in case shows the
            // branch section.
            boolean showATMDetails = branchInfo.type.equalsIgnoreCase(getString(R.string.filter_account_search_atm));
            if (showATMDetails) {
                branchDetailsLL.setVisibility(View.GONE);
                atmsDetailsLL.setVisibility(View.VISIBLE);

                populateTextView(R.id.atms_hours, R.id.atm_hours_text, branchInfo.hours);
                // The street comes from the BranchAddress built in getBranchInfo, which always
                // exists when extras are present.
                populateTextView(R.id.atm_address, R.id.atm_address_text, branchInfo.addressInfo.getStreet());
                populateTextView(R.id.atm_city, R.id.atm_city_text, branchInfo.city);
                populateTextView(R.id.atm_province, R.id.atm_province_text, branchInfo.province);
                populateTextView(R.id.atm_postal_code, R.id.atm_postal_code_text, branchInfo.zipCode);
                // Starts as the localized no and switches to yes only when the drive-through extra
                // is true; a missing extra reads as false, so the row shows no.
                String booleanValue = getString(R.string.general_no);
                booleanValue = branchInfo.driveThrough ? getString(R.string.general_yes) : booleanValue;
                populateTextView(R.id.atms_drive_through, R.id.atms_drive_through_text, booleanValue);

            } else {
                branchDetailsLL.setVisibility(View.VISIBLE);
                atmsDetailsLL.setVisibility(View.GONE);

                // Branch rows never show city, province, postal code or drive-through; those
                // appear only in the ATM section.
                populateTextView(R.id.branch_address, R.id.branch_address_text, branchInfo.addressInfo.getStreet());
                populateTextView(R.id.branch_hours, R.id.branch_hours_text, branchInfo.hours);
                populateTextView(R.id.branch_phone, R.id.branch_phone_text, branchInfo.phone);
                populateTextView(R.id.branch_email, R.id.branch_email_text, branchInfo.email);
                populateTextView(R.id.branch_services, R.id.branch_services_text, branchInfo.services);
            }

        }

        // Runs even when there are no extras, and in that case adds no bottom menu.
        createNavigateToBottomMenu();

    }

    /**
     * Builds the action bar from a fresh copy of the extras. Call is added when the phone is
     * non-empty, SendEmailTo when the email is non-empty, and GetDirections when an address object
     * exists. For example, a branch with a phone but no email gets Call then GetDirections, in
     * that order.
     */
    private void createNavigateToBottomMenu() {

        ArrayList<Integer> buttons = new ArrayList<>();

        BranchInfo branchInfo;
        branchInfo = getBranchInfo();

        if (branchInfo != null) {
            if (branchInfo.phone != null && !branchInfo.phone.isEmpty()) {
                buttons.add(BottomTabsController.BottomBarButtonType.Call.id());
            }

            if (branchInfo.email != null && !branchInfo.email.isEmpty()) {
                buttons.add(BottomTabsController.BottomBarButtonType.SendEmailTo.id());
            }

            // getBranchInfo always creates addressInfo, so this check passes whenever extras
            // exist, even if the address extra itself is missing.
            if (branchInfo.addressInfo != null) {
                buttons.add(BottomTabsController.BottomBarButtonType.GetDirections.id());
            }

            // The controller receives the button ids together with the phone, email and address
            // behind them.
            BottomTabsController bottomTabsController = BottomTabsController.newInstance(buttons, branchInfo.phone, branchInfo.email, branchInfo.addressInfo);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace leaves a single controller in the bottom menu container even if this runs
            // again.
            fragmentTransaction.replace(R.id.bottom_menu_actions, bottomTabsController).commit();
        }

    }

    /**
     * Returns null when the intent carries no extras. Otherwise every field is read, with a
     * missing string key giving null and a missing drive-through key giving false.
     */
    private BranchInfo getBranchInfo() {
        Bundle extras;
        extras = getIntent().getExtras();
        BranchInfo branchInfo = null;

        if (extras != null) {
            branchInfo = new BranchInfo();
            branchInfo.type = extras.getString(BRANCH_TYPE);
            branchInfo.title = extras.getString(BRANCH_TITLE);
            branchInfo.hours = extras.getString(BRANCH_HOURS);
            branchInfo.phone = extras.getString(BRANCH_PHONE);
            branchInfo.email = extras.getString(BRANCH_EMAIL);
            branchInfo.services = extras.getString(BRANCH_SERVICES);
            branchInfo.city = extras.getString(BRANCH_CITY);
            branchInfo.zipCode = extras.getString(BRANCH_ZIPCODE);
            branchInfo.driveThrough = extras.getBoolean(BRANCH_DRIVE_THROUGH);
            branchInfo.province = extras.getString(BRANCH_PROVINCE);

            String address = extras.getString(BRANCH_ADDRESS);
            // The address object reuses the city and postal code extras, and its third argument is
            // left null.
            branchInfo.addressInfo = new BranchAddress(address, extras.getString(BRANCH_CITY), null, extras.getString(BRANCH_ZIPCODE));
        }

        return branchInfo;
    }

    private void populateHeaders(BranchInfo branchInfo) {
        int iconId;
        Drawable drawable;

        // A type matching, ignoring case, the localized ATM filter label gets the ATM icon. The same
        // resource is decoded and blurred for the header background.
        if (branchInfo.type.equalsIgnoreCase(getString(R.string.filter_account_search_atm))) {
            drawable = getResources().getDrawable(R.drawable.map_atm);
            iconId = R.drawable.map_atm;
        } else {
            drawable = getResources().getDrawable(R.drawable.map_branch);
            iconId = R.drawable.map_branch;
        }

        Bitmap bkg = BitmapFactory.decodeResource(getResources(), iconId);
        bkg = BlurBuilder.blur(getBaseContext(), bkg);
        ((ImageView) findViewById(R.id.header_background_image)).setImageBitmap(bkg);

        // The unblurred drawable chosen above goes into the round icon that sits over the blurred
        // header.
        CircleImageView circleImageView = findViewById(R.id.branch_icon_image);
        circleImageView.setImageDrawable(drawable);

    }

    /**
     * Each detail is a row layout holding a text view. A null or empty value hides the whole row,
     * so a label never shows without a value. A present value makes the row visible again.
     */
    private void populateTextView(int lineId, int textViewId, String text) {
        LinearLayout lineLayout = findViewById(lineId);
        if (text == null || text.isEmpty()) {
            lineLayout.setVisibility(View.GONE);
        } else {
            lineLayout.setVisibility(View.VISIBLE);
            TextView textView = findViewById(textViewId);
            textView.setText(text);
        }
    }

    /**
     * Plain holder for the values read from the extras; only getBranchInfo fills it.
     */
    private class BranchInfo {
        String type;
        String title;
        String hours;
        String phone;
        String email;
        String services;
        BranchAddress addressInfo;
        String city;
        String province;
        String zipCode;
        boolean driveThrough;
    }
}
