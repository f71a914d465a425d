/*
 * Signs the demo customer in against a bank server started for each test, opens the More tab and
 * walks its menus, checking that Profile, Security settings, Alert settings and Information show
 * what the bank's data holds. The bank's data is changed before sign-in to shape the screens (a
 * stored picture and a turned-off operation). It is changed again mid-test, where a renamed menu
 * entry is expected only after Logout and a fresh sign-in. pngBase64 builds the picture the bank
 * hands back, so the bitmap on the profile page can be checked against its size.
 */
package ca.com.melvono.celero.newbase.pvt.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import bankserver.BankData;
import bankserver.BankServer;

/** Job 70: the More tab and its menus, as the bank sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class MoreMenusTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own bank server, which tearDown ends, so changes to its data stay
        // within one test.
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /** A one-colour PNG of that size, as Base64, the way the bank stores a customer's picture. */
    static String pngBase64(int width, int height, int rgb) throws Exception {
        // The whole image is filled with the given colour, and the graphics context is disposed
        // before the PNG is written. The basic Base64 encoder returns one string with no line
        // breaks.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /**
     * Job 70: the More tab lists the bank's menus; Profile shows the customer's photo, name, alias and
     * last access with its entries; Security leaves out the page whose operation the bank turned off;
     * Alert settings lists its pages.
     */
    @Test
    public void job70_moreMenusShowTheBanksEntriesAndProfile() throws Exception {
        BankData data = bank.getData();
        // Width and height differ (48 by 32), so the checks on the photo's bitmap below can tell a
        // kept size from a swapped or squared one.
        data.setPicture(data.customer("demo"), pngBase64(48, 32, 0x2E7D32));
        for (BankData.TransactionConfig t : data.transactionConfigs()) {
            if (t.id == 1000039) t.enabled = false; // change password turned off for demo's bank
        }
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(home, R.id.nav_more);
        // Each entry is awaited in turn, since the menus come from the bank after the tab is
        // tapped.
        for (String entry : new String[]{"Profile", "General settings", "Security settings", "Alert settings", "Information"}) {
            BankTestSession.await("More › " + entry, () -> BankTestSession.showsText(home, entry));
        }

        BankTestSession.tap(home, "Profile");
        BankTestSession.await("the profile page", () -> home.findViewById(R.id.nameTv) != null && home.findViewById(R.id.nameTv).isShown());
        assertTrue(BankTestSession.showsText(home, "Alex Martin"));
        // The alias is checked with the leading ": " that the page shows before it.
        assertTrue(BankTestSession.showsText(home, ": demo"));
        String lastAccess = ((android.widget.TextView) home.findViewById(R.id.lastAccessTv)).getText().toString();
        // Fails if the last-access text ends in the word "null", which string concatenation of a
        // missing value produces; the text itself is the failure message.
        assertFalse(lastAccess, lastAccess.endsWith("null"));
        assertTrue(BankTestSession.showsText(home, "Contact information"));
        assertTrue(BankTestSession.showsText(home, "Pictures"));
        Bitmap photo = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.userProfilePictureIv)).getDrawable()).getBitmap();
        assertEquals(48, photo.getWidth());
        assertEquals(32, photo.getHeight());

        // Each onBackPressed returns to the More list, so the next entry can be tapped by its
        // text.
        home.onBackPressed();
        BankTestSession.tap(home, "Security settings");
        BankTestSession.await("Security › Biometrics", () -> BankTestSession.showsText(home, "Biometrics"));
        assertFalse(BankTestSession.showsText(home, "Change password"));

        home.onBackPressed();
        BankTestSession.tap(home, "Alert settings");
        BankTestSession.await("Alert settings › Account alerts", () -> BankTestSession.showsText(home, "Account alerts"));

        home.onBackPressed();
        BankTestSession.tap(home, "Information");
        // Opens Contacts from Information and goes back, then expects Branches on screen again.
        BankTestSession.tap(home, "Contacts");
        BankTestSession.settle(300);
        home.onBackPressed();
        BankTestSession.settle(300);
        BankTestSession.assertOnScreen(home, "Branches");

        // the bank renames an entry; the next sign-in shows the bank's menus of that session
        bank.getData().menu("moreGeneralSettingsPageTag").description = "App settings";
        // Back to More, then Profile, whose Logout ends the session; the rename made above is
        // expected only after the new sign-in.
        BankTestSession.tapTab(home, R.id.nav_more);
        BankTestSession.tap(home, "Profile");
        BankTestSession.tap(home, "Logout");
        PrivateActivityWithNavigation again = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.tapTab(again, R.id.nav_more);
        BankTestSession.await("More › App settings", () -> BankTestSession.showsText(again, "App settings"));
        BankTestSession.assertOnScreen(again, "App settings");
    }
}
