package ca.com.melvono.celero.newbase.pvt.dashboard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import com.obledor.android.core.model.database.SessionInformation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import bankserver.BankData;
import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class NewDashboardFragmentTest {

    private BankServer bank;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 31: after sign-in the dashboard's widgets show the bank's data of the customer: the
     * latest operations (one made today among them), the favourites, the count of unread
     * messages on the toolbar's envelope (one more message sent by the bank) and the stored
     * picture.
     */
    @Test
    public void job31_widgetsShowTheCustomersLatestOperationsFavouritesMessagesAndPicture() throws Exception {
        BankData data = bank.getData();
        BankData.Customer demo = data.customer("demo");
        data.setPicture(demo, pngBase64());
        data.addMessage(demo, "Rates are changing", "New savings rates apply from next month.", false);
        data.addOperation(demo.profiles.get(0).products.get(1), 4, "Transfer to Everyday Chequing", "75.00", 0);

        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");

        BankTestSession.await("the latest operations",
                () -> BankTestSession.showsText(home, "Transfer to Everyday Chequing")
                        && BankTestSession.showsText(home, "e-Transfer to Sam Taylor")
                        && BankTestSession.showsText(home, "Bill payment - City Hydro"));
        BankTestSession.await("the favourite", () -> BankTestSession.showsText(home, "Savings top-up"));
        BankTestSession.await("the count of unread messages", () -> {
            TextView badge = home.findViewById(R.id.messages_badge_text);
            return badge != null && badge.isShown() && badge.getText().toString().equals("2");
        });
        assertEquals(2, data.unreadMessages(demo));
        BankTestSession.await("the customer's picture", () -> SessionInformation.getSingleton().getProfilePicture() != null);
    }

    private static String pngBase64() throws Exception {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
