/*
 * Shows the details of one branch or ATM, built entirely from the extras of the Intent that
 * started it. onCreate sets up the window, status bar and toolbar, then reads the extras into a
 * BranchInfo through getBranchInfo. From that it sets the icon, type and title, and shows or hides
 * each address and contact row. It then wires the close button to back and builds the floating
 * shortcut menu, which calls getBranchInfo again and gets a second, separate BranchInfo. The
 * public key constants are the contract for whoever builds the Intent.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin.branches;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.branches.BranchAddress;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class BranchesDetailsActivity extends NewBaseActivity {

    /**
     * Extra keys callers must use when starting this activity; getBranchInfo reads BRANCH_TYPE as
     * an int and every other key as a String.
     */
    public static final String
            BRANCH_TYPE = "branchType",
            BRANCH_ADDRESS = "branchAddress",
            BRANCH_CITY = "branchCity",
            BRANCH_ZIPCODE = "branchZipCode",
            BRANCH_TYPE_DESCRIPTION = "branchTypeDescription",
            BRANCH_TITLE = "branchTitle",
            BRANCH_HOURS = "branchHours",
            BRANCH_PHONE = "branchPhone",
            BRANCH_EMAIL = "branchEmail";

    public static final String TAG = BranchesDetailsActivity.class.getName();

    /**
     * Plain holder filled only by getBranchInfo.
     */
    private class BranchInfo {
        int type;
        String branchTypeDescription;
        String title;
        String hours;
        String phone;
        String email;
        BranchAddress addressInfo;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context in the app's locale configuration before passing it to super,
        // so resources for this screen resolve in that locale.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    /**
     * Returns null only when the Intent has no extras. Otherwise an absent key yields 0 for type
     * and null for a string, and addressInfo is always a new non-null BranchAddress, even with no
     * address keys; onCreate relies on that when it reads the street, zip code and city.
     */
    private BranchInfo getBranchInfo() {
        Intent myIntent = getIntent();
        Bundle extras = myIntent.getExtras();

        if (extras != null) {

            BranchInfo branchInfo = new BranchInfo();
            branchInfo.type = extras.getInt(BRANCH_TYPE);
            branchInfo.branchTypeDescription = extras.getString(BRANCH_TYPE_DESCRIPTION);
            branchInfo.title = extras.getString(BRANCH_TITLE);
            branchInfo.hours = extras.getString(BRANCH_HOURS);
            branchInfo.phone = extras.getString(BRANCH_PHONE);
            branchInfo.email = extras.getString(BRANCH_EMAIL);
            branchInfo.addressInfo = new BranchAddress(extras.getString(BRANCH_ADDRESS), extras.getString(BRANCH_CITY), null,
                    extras.getString(BRANCH_ZIPCODE));

            return branchInfo;

        }

        return null;
    }

    /**
     * Shows or hides a whole row: the parent becomes VISIBLE with the child's text set when the
     * value has a non-whitespace character, and GONE otherwise; for example "  " hides the row. If
     * the parent is missing from the layout, nothing happens.
     */
    private void populateTextView(int parentId, int childId, String value) {

        LinearLayout parent = findViewById(parentId);

        if (parent == null) {
            return;
        }

        if (StringUtils.isNotBlank(value)) {
            parent.setVisibility(View.VISIBLE);
            ((TextView) findViewById(childId)).setText(value);
        } else {
            parent.setVisibility(View.GONE);
        }

    }

    /**
     * Sets only the round icon: type 1001 gets the ATM drawable, and any other type, including the
     * default 0 from a missing extra, gets the branch drawable.
     */
    private void populateHeaders(BranchInfo info) {

        Drawable profilePic;

        // Type 1001 is shown with the ATM icon
        if (info.type == 1001) {
            profilePic = ContextCompat.getDrawable(((CircleImageView) findViewById(R.id.branch_icon_image)).getContext(), R.drawable.map_atm);
        } else {
            profilePic = ContextCompat.getDrawable(((CircleImageView) findViewById(R.id.branch_icon_image)).getContext(), R.drawable.map_branch);
        }

        ((CircleImageView) findViewById(R.id.branch_icon_image)).setImageDrawable(profilePic);

    }

    /**
     * Collects shortcuts in a fixed order, Call, SendEmailTo, GetDirections, each only when its
     * data is present. For example, a set phone with a blank email gives [Call, GetDirections] and
     * passes email as null. GetDirections is added whenever extras exist, since getBranchInfo
     * never leaves addressInfo null.
     */
    private void createFloatingActionShortcutsMenu() {

        BranchInfo branchInfo = getBranchInfo();

        if (branchInfo == null) {
            return;
        }

        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> options = new ArrayList<>();

        String phone = null;
        String email = null;
        BranchAddress address = null;

        if (StringUtils.isNotBlank(branchInfo.phone)) {
            options.add(FloatingActionShortcutsManager.BottomBarButtonType.Call);
            phone = branchInfo.phone;
        }

        if (StringUtils.isNotBlank(branchInfo.email)) {
            options.add(FloatingActionShortcutsManager.BottomBarButtonType.SendEmailTo);
            email = branchInfo.email;
        }

        if (branchInfo.addressInfo != null) {
            options.add(FloatingActionShortcutsManager.BottomBarButtonType.GetDirections);
            address = branchInfo.addressInfo;
        }

        // Create menu fragment
        if (findViewById(R.id.floating_action_shortcuts_fl) != null) {

            FloatingActionShortcutsManager fragment = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.BranchesShortcutPageArgs(options,
                    EbkMenuFloatingActionButton.MainButtonRotationType.Degress90, email, phone, address), R.drawable.ic_sc_float_main_details);

            // replace swaps out any fragment already in the container; commit schedules the
            // transaction rather than running it immediately.
            getSupportFragmentManager().beginTransaction().replace(R.id.floating_action_shortcuts_fl, fragment).commit();

        }

    }

    @Override
    public void formatToolbarIcons() {

        // Any exception in this block, such as a missing view making setVisibility throw, is
        // logged and the remaining lines are skipped.
        try {

            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                // Only right-to-left layouts get the mirrored gradient background; otherwise the
                // toolbar keeps its existing background.
                if (CoreApplicationClass.isRtl()) {

                    toolbar.setBackground(ContextCompat.getDrawable
                            (this, R.drawable.shape_rtl_obledor_gradient));
                }
            }

            // Of the toolbar containers listed here, only the generic toolbar_container stays
            // visible.
            findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_send_message).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_close).setVisibility(View.GONE);
            findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);

        } catch (Exception e) {
            LogUtils.e(TAG, "Error handling toolbar: " + e.toString());
        }

    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity and does not call super.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_branches_details);

        Window window = this.getWindow();
        // Paints the status bar in the app background colour. The next lines replace all system UI
        // flags with the light-status-bar flag alone, which PreLoginOptionsFragment.onDestroy
        // later clears.
        window.setStatusBarColor(this.getColor(R.color.appBackgroundColor));
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Clearing the fullscreen flag keeps the status bar visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        startToolbar(NewBaseActivity.ToolbarIcon.backBlack);
        setTitle(R.string.branches_details_title);
        // Runs after startToolbar and setTitle, so it adjusts the toolbar those calls set up.
        formatToolbarIcons();

        // With no extras, only the toolbar and close button are set up, and
        // createFloatingActionShortcutsMenu returns early.
        BranchInfo branchInfo = getBranchInfo();

        if (branchInfo != null) {

            populateHeaders(branchInfo);

            // The type and title keep the layout's text when StringUtils.isNotBlank returns false. The rows below
            // are hidden in that case.
            if (StringUtils.isNotBlank(branchInfo.branchTypeDescription)) {
                ((TextView) findViewById(R.id.branch_type)).setText(branchInfo.branchTypeDescription);
            }

            if (StringUtils.isNotBlank(branchInfo.title)) {
                ((TextView) findViewById(R.id.branch_title)).setText(branchInfo.title);
            }

            // Rows are filled in layout order, and each hides itself when its value is blank.
            populateTextView(R.id.branch_address, R.id.branch_address_text, branchInfo.addressInfo.getStreet());
            populateTextView(R.id.branch_zip_code, R.id.branch_zip_code_text, branchInfo.addressInfo.getZipCode());
            populateTextView(R.id.branch_city, R.id.branch_city_text, branchInfo.addressInfo.getCity());
            populateTextView(R.id.branch_hours, R.id.branch_hours_text, branchInfo.hours);
            populateTextView(R.id.branch_phone, R.id.branch_phone_text, branchInfo.phone);
            populateTextView(R.id.branch_email, R.id.branch_email_text, branchInfo.email);

        }

        // The close button behaves exactly like back and finishes the activity.
        findViewById(R.id.branches_details_filter_close).setOnClickListener(view -> onBackPressed());

        // Reads the extras again through getBranchInfo instead of reusing branchInfo from above.
        createFloatingActionShortcutsMenu();

    }
}
