/*
 * Drives the Pictures page under Robolectric and checks where each picture ends up. Setup starts a
 * bank server for each test and teardown ends it. The test leaves the gallery once without a
 * choice, then calls chooseAndCrop twice: once for the photo and once for the background.
 * chooseAndCrop fakes the gallery's answer with a generated PNG file, opens the cropper from the
 * intent the app started, confirms the crop, and hands the cropper's result back to the dashboard
 * activity. The photo is checked on the bank's customer record, the background as a file in the
 * app's files directory, and then the landing after logout is checked.
 */
package ca.com.melvono.celero.pvt.settings.customizePictures;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.settings.SettingsViews;
import ca.com.melvono.celero.utils.imageCropper.ImageCropperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 72: the profile photo and the background image, from More › Profile › Pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class CustomizePicturesTest {

    /**
     * Set in setUp and ended in tearDown, so each test method gets a bank started just for it.
     */
    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        // Runs before every test method, so the sign-in in the test has a server to answer it.
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs @After even when the test fails, so the bank is ended after a failing test
        // too.
        BankTestSession.end(bank);
    }

    /** A picture of the gallery: a PNG file of one colour and that size. */
    private static Uri galleryPicture(Activity activity, String name, int colour, int width, int height) throws Exception {
        // ARGB_8888 gives four bytes per pixel. For example, the 720×1280 portrait is a bitmap of
        // 720 × 1280 pixels before compression.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One flat colour is enough for the cropper to load and show.
        bitmap.eraseColor(colour);
        // The file goes in the activity's own cache directory, so the file: URI built from it can
        // be read by the app under test.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This URI becomes the data of the fake gallery result, as a real picker would return it.
        return Uri.fromFile(file);
    }

    /** Taps the action (its word on screen), chooses that picture in the gallery and confirms the crop. */
    private static void chooseAndCrop(PrivateActivityWithNavigation home, String action, Uri picture) throws InterruptedException {
        BankTestSession.assertOnScreen(home, action);
        BankTestSession.tap(home, action);
        // Picks the started intent whose action is ACTION_GET_CONTENT, which is the one to answer
        // with a picture.
        Intent gallery = BankTestSession.awaitStarted(home, "the gallery", i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        // Robolectric's shadow delivers RESULT_OK and the picture URI to the dashboard's
        // onActivityResult for that exact intent, as if the user picked it.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        // The component must be checked for null first, because an implicit intent has none. Only
        // an explicit launch of ImageCropperActivity matches.
        Intent crop = BankTestSession.awaitStarted(home, "the cropper", i -> i.getComponent() != null
                && ImageCropperActivity.class.getName().equals(i.getComponent().getClassName()));
        // Robolectric only records the started intent. The cropper must be built and shown from it
        // here, or it never runs.
        ImageCropperActivity cropper = BankTestSession.show(ImageCropperActivity.class, crop);
        BankTestSession.await("the picture to crop", () -> cropper.findViewById(R.id.image_cropper_confirm_btn) != null
                && cropper.findViewById(R.id.image_cropper_confirm_btn).isShown());
        // The confirm button can be visible before the image is decoded, so the test also waits
        // for the crop view's drawable.
        BankTestSession.await("the picture in the cropper", () -> ((ImageView) cropper.findViewById(R.id.crop_image_view)).getDrawable() != null);
        // Gives layout a short time to settle before the visibility checks that follow.
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(cropper.findViewById(R.id.close_button));
        BankTestSession.assertOnScreen(cropper.findViewById(R.id.cancel_btn));
        BankTestSession.assertOnScreen(cropper, "Confirm");
        BankTestSession.tap(cropper, "Confirm");
        // isFinishing turns true once the cropper has called finish, and by then its result code
        // and intent are set.
        BankTestSession.await("the crop done", cropper::isFinishing);
        // Robolectric does not chain results between activities. The cropper's result is forwarded
        // to the dashboard's handler for the crop request, with the same code and data it set.
        shadowOf(home).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * Job 72: leaving the gallery without a choice changes nothing; a photo chosen and cropped is stored
     * at the bank as the customer's picture, which the page shows; a background chosen and cropped is kept in a local file,
     * and after the logout it lies behind the landing, whose Login button leads to the dashboard again; at the start's size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void job72_profilePhotoAtTheBankAndBackgroundKeptLocally() throws Exception {
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.tap(home, "Pictures");
        BankTestSession.await("the pictures page", () -> home.findViewById(R.id.profile_add_photo_action) != null
                && home.findViewById(R.id.profile_add_photo_action).isShown());
        // Fetched once and read again later. The awaits on demo.picture count on this being the
        // object the bank updates.
        BankData.Customer demo = bank.getData().customer("demo");

        BankTestSession.tap(home, "Choose photo");
        Intent gallery = BankTestSession.awaitStarted(home, "the gallery", i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        // RESULT_CANCELED with null data stands for backing out of the gallery without a choice.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        BankTestSession.settle(300);
        // No cropper or other activity may have started after the cancel. getNextStartedActivity
        // also takes the next intent off Robolectric's queue.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(demo.picture);

        // A blue 720×1280 portrait goes through the same gallery-and-crop path that the background
        // uses later.
        chooseAndCrop(home, "Choose photo", galleryPicture(home, "portrait.png", Color.BLUE, 720, 1280));
        BankTestSession.await("the photo at the bank", () -> demo.picture != null && !demo.picture.isEmpty());
        BankTestSession.await("the confirmation", () -> SettingsViews.dialogShows("Picture update success."));
        BankTestSession.assertOnScreen(home.findViewById(R.id.profile_picture));

        chooseAndCrop(home, "Choose background", galleryPicture(home, "lake.png", Color.GREEN, 1080, 1920));
        BankTestSession.await("the background kept on the device", () -> {
            // listFiles returns null if the directory can't be listed, hence the null check.
            // Exactly one non-empty file with the prefix must exist, so a second copy would fail.
            File[] kept = home.getFilesDir().listFiles((dir, name) -> name.startsWith("background_image_"));
            return kept != null && kept.length == 1 && kept[0].length() > 0;
        });
        BankTestSession.await("the confirmation", () -> SettingsViews.dialogShows("Background update success."));

        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.tap(home, "Logout");
        // The login screen is not shown on its own in Robolectric. It is built from the intent the
        // logout started.
        LoginActivity login = BankTestSession.show(LoginActivity.class, BankTestSession.awaitStarted(home, "the login screen",
                next -> LoginActivity.class.getName().equals(next.getComponent().getClassName())));
        // The landing's rootImageView needs a drawable, which is the background kept on the device
        // before logout.
        BankTestSession.await("the background", () -> login.rootImageView.getDrawable() != null);
        BankTestSession.assertOnScreen(login.rootImageView);
        BankTestSession.await("the landing", () -> BankTestSession.showsText(login, "Welcome, Alex"));
        BankTestSession.assertOnScreen(login, "Welcome, Alex");
        // assertOnScreen returns the view it found, so the Login button is clicked directly.
        BankTestSession.assertOnScreen(login, "Login").performClick();
        BankTestSession.signIn(login, "demo", "Demo1234");
        // Signing in again starts a new PrivateActivityWithNavigation, which is shown from its
        // intent like the login screen.
        PrivateActivityWithNavigation again = BankTestSession.show(PrivateActivityWithNavigation.class, BankTestSession.awaitStarted(login,
                "the private area", next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName())));
        BankTestSession.await("the dashboard", () -> again.findViewById(R.id.bottom_nav) != null && again.findViewById(R.id.bottom_nav).isShown());
    }
}
