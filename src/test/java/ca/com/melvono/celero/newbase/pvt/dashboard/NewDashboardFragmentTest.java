package ca.com.melvono.celero.newbase.pvt.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;

import com.obledor.android.core.model.database.SessionInformation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
     * picture; the bottom bar's tabs have their words.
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
        // the account's shortcuts and the way to all operations, each with its word
        View payBill = home.findViewById(R.id.product_first_shortcut_ll);
        assertSeen(payBill);
        assertTrue(BankTestSession.holdsText(payBill, home.getString(R.string.dashboard_shortcut_paybill_title)));
        TextView allOperations = home.findViewById(R.id.latest_transactions_show_more_tv);
        assertEquals("Show more", allOperations.getText().toString());
        assertSeen(allOperations);
        // each tab of the bottom bar says where it leads
        BankTestSession.assertOnScreen(home, home.getString(R.string.app_menu_nav_move_money));
    }

    /** Job 31: the dashboard's slider, swiped to the savings account, opens the transactions of that account. */
    @Test
    public void job31_aSliderAccountOpensItsOwnTransactions() throws Exception {
        BankData data = bank.getData();
        data.addOperation(data.customer("demo").profiles.get(0).products.get(1), 4, "Interest paid", "12.50", 0);
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.await("the slider", () -> home.findViewById(R.id.horizontal_product_vp) != null
                && ((ViewPager) home.findViewById(R.id.horizontal_product_vp)).getAdapter() != null);
        ((ViewPager) home.findViewById(R.id.horizontal_product_vp)).setCurrentItem(1);
        BankTestSession.settle(300);
        View savings = BankTestSession.shownWithText(home.findViewById(R.id.horizontal_product_vp), "High Interest Savings");
        while (!savings.hasOnClickListeners()) savings = (View) savings.getParent();
        savings.performClick();
        BankTestSession.await("the savings' transactions", () -> BankTestSession.showsText(home, "Interest paid"));
        BankTestSession.assertOnScreen(home, "Interest paid");
        assertFalse(BankTestSession.showsText(home, "Bill payment - City Hydro"));
    }

    /**
     * Job 31: a customer without products signs in to the first-access widget, which asks the bank for the
     * kinds of account it opens; no server error stands in its place.
     */
    @Test
    public void job31_customerWithoutProductsGetsTheFirstAccessWidget() throws Exception {
        BankData data = bank.getData();
        data.addProfile(data.addCustomer("robin", "Robin2468", "Robin Gray", "+15145550111", false), "200300499", "Robin Gray", false);

        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("robin", "Robin2468");

        BankTestSession.await("the first-access widget", () -> home.findViewById(R.id.first_access_dashboard_widget) != null);
        BankTestSession.settle(1000);
        BankTestSession.assertOnScreen(home.findViewById(R.id.first_access_dashboard_widget));
        assertFalse(BankTestSession.showsOnScreenOrInDialog(home, home.getString(R.string.error_server_timeout)));
    }

    /**
     * Job 33: after sign-in the dashboard opens the bank's popup campaign (its title, text and call
     * to action); the call to action reaches the bank's campaign events as a click on that
     * campaign and hands the campaign's link to the host. A campaign at another position stays off
     * the popup.
     */
    @Test
    public void job33_popupCampaignShowsAndItsLinkIsAnsweredAtTheBank() throws Exception {
        BankData data = bank.getData();
        BankData.Campaign elsewhere = data.addCampaign(26, "CUSTOM_MEDIA", "Open an account today", "Before you sign in.");
        BankData.Campaign travel = data.addCampaign(29, "CUSTOM_MEDIA", "Travel rewards card", "Earn three points a dollar abroad.");
        travel.ctaLabel = "Apply now";
        travel.clickUrl = "https://bank.example/travel";
        travel.readMoreUrl = "https://bank.example/travel/terms";

        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");

        Dialog[] popup = new Dialog[1];
        BankTestSession.await("the popup campaign", () -> (popup[0] = ShadowDialog.getLatestDialog()) != null
                && popup[0].isShowing() && BankTestSession.shownWithText(popup[0].getWindow().getDecorView(), "Travel rewards card") != null);
        View window = popup[0].getWindow().getDecorView();
        assertNotNull(BankTestSession.shownWithText(window, "Earn three points a dollar abroad."));
        assertNull(BankTestSession.shownWithText(window, elsewhere.title));
        assertTrue(data.campaignResponses().isEmpty());
        BankTestSession.assertOnScreen(window.findViewById(R.id.modal_close_iv));
        BankTestSession.assertOnScreen(BankTestSession.shownWithText(window, "Know more"));

        View cta = BankTestSession.shownWithText(window, "Apply now");
        assertNotNull(cta);
        cta.performClick();
        BankTestSession.await("the campaign response at the bank", () -> !data.campaignResponses().isEmpty());

        BankData.CampaignResponse response = data.campaignResponses().get(0);
        assertEquals(29, response.positionKey);
        assertEquals(travel.contentKey, response.contentKey);
        assertEquals(Integer.valueOf(1), response.responseTypeKey);
        assertEquals(1, data.campaignResponses().size());
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://bank.example/travel", opened.getDataString());
    }

    /**
     * Job 33: the screen is recreated (turned) while the popup campaign shows; the restored popup,
     * which has lost its campaign, closes and the dashboard goes on.
     */
    @Test
    public void job33_popupCampaignClosesWhenTheScreenIsRecreated() throws Exception {
        bank.getData().addCampaign(29, "CUSTOM_MEDIA", "Travel rewards card", "Earn three points a dollar abroad.");
        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");
        BankTestSession.await("the popup campaign", () -> BankTestSession.dialogSays("Travel rewards card"));

        PrivateActivityWithNavigation turned = BankTestSession.turn(home);
        assertTrue(turned.findViewById(R.id.bottom_nav).isShown());
        assertFalse(BankTestSession.dialogSays("Travel rewards card"));
    }

    /**
     * Job 34: the dashboard's slider shows the bank's enhanced (marketing) messages; closing one
     * marks it read at the bank and takes it off the slider.
     */
    @Test
    public void job34_enhancedMessagesShowOnTheDashboardAndClosingOneMarksItRead() throws Exception {
        BankData data = bank.getData();
        BankData.MarketingMessage second = data.addMarketingMessage("Travel insurance", "<p>Cover your next trip from the app.</p>");
        second.id = 902;
        second.typeId = 201;

        PrivateActivityWithNavigation home = BankTestSession.signInToDashboard("demo", "Demo1234");

        View[] slide = new View[1];
        BankTestSession.await("the first enhanced message on the slider", () -> (slide[0] = slideShowing(home, "4% on new savings")) != null);
        assertNotNull(slideShowing(home, "Cover your next trip"));
        TextView readMore = slide[0].findViewById(R.id.read_more);
        assertEquals("Read more", readMore.getText().toString());
        assertSeen(readMore);
        assertSeen(slide[0].findViewById(R.id.close_icon));
        slide[0].findViewById(R.id.close_icon).performClick();
        BankTestSession.await("the message read at the bank", () -> data.marketingMessages().get(0).read);
        assertFalse(data.marketingMessages().get(1).read);
        BankTestSession.await("the closed message off the slider", () -> slideShowing(home, "4% on new savings") == null);
        assertNotNull(slideShowing(home, "Cover your next trip"));
    }

    /** Scrolls the dashboard to the view and asserts that a person sees it. */
    private static void assertSeen(View view) throws InterruptedException {
        BankTestSession.settle(200);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        BankTestSession.assertOnScreen(view);
    }

    /** The slide of the dashboard's slider whose page shows that text, or null. */
    private static View slideShowing(PrivateActivityWithNavigation home, String text) {
        ViewPager pager = home.findViewById(R.id.messages_horizontal_vp);
        if (pager == null) return null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView page = pager.getChildAt(i).findViewById(R.id.webView);
            if (page != null && shadowOf(page).getLastLoadDataWithBaseURL() != null
                    && shadowOf(page).getLastLoadDataWithBaseURL().data.contains(text)) return pager.getChildAt(i);
        }
        return null;
    }

    private static String pngBase64() throws Exception {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
