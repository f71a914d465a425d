package ca.com.melvono.celero;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import androidkeystore.AndroidKeyStoreProvider;
import bankserver.BankData;
import bankserver.BankServer;

/**
 * Shared set-up of the app's start tests and of StartApp: the stand-in bank on a free port of
 * 127.0.0.1, with the app's keys, and the app's stored endpoint (the setting the Settings screen
 * writes) pointing at it; waits that run the main looper, where the app's callbacks arrive.
 */
public final class BankTestSession {

    private BankTestSession() {
    }

    public static BankServer startBank() throws Exception {
        com.obledor.android.core.CoreTestSession.deliverCallbacksOnMainThread();
        // the chat's cached display size is the process's: a test's display (its qualifiers) is measured anew
        Field displaySize = com.ralderel.sdk.core.internal.utils.DisplayUtils.class.getDeclaredField("cachedSize");
        displaySize.setAccessible(true);
        displaySize.set(null, null);
        // the device's key store, where the app keeps its OAuth state
        AndroidKeyStoreProvider.install();
        MobileApplicationClass app = ApplicationProvider.getApplicationContext();
        // the chat SDK's activity and orientation trackers, which its start makes once a process,
        // follow this test's application: an earlier test's trackers saw none of its screens
        com.ralderel.sdk.core.internal.utils.DefaultActivityTracker.reset();
        com.ralderel.sdk.core.internal.utils.OrientationTracker.uninstall();
        com.ralderel.sdk.core.RalderelSdk.initialize(app, com.ralderel.sdk.visitor.VisitorSdk.getInstance());
        // what the login screen and the login ask for, granted as on an earlier start
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BankServer bank = new BankServer(BankData.sample(), 0, app.getAppText(), app.getAppEncryptKeyText());
        bank.start();
        SessionInformation.getSingleton().initDatabaseHelper();
        ConfigData.setProjectEndpoint(bank.getBaseUrl());
        ConfigData.setProjectIDSEndpoint(bank.getIdentityUrl());
        return bank;
    }

    /**
     * Stops the bank, forgets the session and drops the app's local broadcast receivers: the private
     * area registers one for the end of a session that only its logout removes, and the next test's
     * broadcasts would reach it.
     */
    public static void end(BankServer bank) throws ReflectiveOperationException {
        bank.stop();
        // the app keeps its session state in statics, which the next test's classes share: the next
        // test starts as a new process does, not signed in or out, no products known, the
        // dashboard not yet left, no widget's page waiting, no language chosen (the next start stores the default in its new database),
        // no e-Transfer link pending, no FileProvider roots of the last test's files directory, no
        // OAuth manager (its authorization service keeps the browsers of the device it was made on)
        // and no pages built (a page keeps the data it was last opened with)
        MobileApplicationClass.getInstance().setIsLoggedIn(false);
        Field signOut = MobileApplicationClass.class.getDeclaredField("isSignOut");
        signOut.setAccessible(true);
        signOut.set(null, false);
        SessionInformation.getSingleton().setUserHasProducts(false);
        SessionInformation.getSingleton().setHasPassedDashboardOnce(false);
        SessionInformation.getSingleton().setLanguageRegionDefinition(null);
        // no home-screen widget's account or favourite waiting to be opened
        MobileSessionInformation.getSingleton().setAccountNumber(null);
        SessionInformation.getSingleton().setFavouriteFromWidgets(null);
        com.obledor.android.core.utils.oauth.AuthManager.resetInstance();
        ca.com.melvono.celero.newbase.application.AllApplicationPages.clearList();
        Field link = LoginActivity.class.getDeclaredField("eTransfer");
        link.setAccessible(true);
        link.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs the main looper until done, for 20 s at most, its clock going on as time passes (so
     * frames are drawn and posted work runs as on a device).
     */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not within 20 s: " + what);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Launches the splash as the launcher does. */
    public static SplashScreenActivity launchSplash() {
        return Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Waits for the next screen that the app starts. */
    public static Intent awaitNextStarted(Activity from) throws InterruptedException {
        return awaitStarted(from, "a next screen after " + from.getClass().getSimpleName(), next -> true);
    }

    /**
     * Waits for the next screen that the app starts and that fits, passing over others. The starts
     * of all screens are one log, read here through the shadow of any activity.
     */
    public static Intent awaitStarted(Activity from, String what, Predicate<Intent> which) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(what, () -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (which.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The splash's checks done, the login screen that it starts, shown. */
    public static LoginActivity launchToLogin() throws InterruptedException {
        return show(LoginActivity.class, awaitNextStarted(launchSplash()));
    }

    /** Types the alias, goes on, then types the password and signs in, as a person does. */
    public static void signIn(LoginActivity login, String alias, String password) throws InterruptedException {
        await("the login fields", () -> login.findViewById(R.id.username_cetv) != null);
        ((EbkEditTextView) login.findViewById(R.id.username_cetv)).setText(alias);
        login.findViewById(R.id.login_button).performClick();
        await("the password field", () -> login.findViewById(R.id.password_cetv).isShown());
        ((EbkEditTextView) login.findViewById(R.id.password_cetv)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    /** Types the code that the bank sent by SMS for the alias's sign-in, and goes on. */
    public static void enterSmsCode(LoginActivity login, BankServer bank, String alias) throws InterruptedException {
        await("the code sent by SMS", () -> bank.getData().lastSmsCode(alias) != null);
        ((EbkEditTextView) login.findViewById(R.id.password_cetv)).setText(bank.getData().lastSmsCode(alias));
        login.findViewById(R.id.login_button).performClick();
    }

    /**
     * From the launcher to Jordan's business dashboard: the login form, his alias and password, the
     * SMS code the bank sent, and the profile that the profile choice offers first (Lee Design Inc.).
     */
    public static PrivateActivityWithNavigation signInToJordansBusiness(BankServer bank) throws InterruptedException {
        LoginActivity login = launchToLogin();
        login.goToLoginFragment();
        signIn(login, "jordan", "Jordan5678");
        enterSmsCode(login, bank, "jordan");
        await("the choice of profile", () -> login.findViewById(R.id.select_btn) != null && login.findViewById(R.id.select_btn).isShown());
        login.findViewById(R.id.select_btn).performClick();
        PrivateActivityWithNavigation home = show(PrivateActivityWithNavigation.class, awaitNextStarted(login));
        await("the business dashboard", () -> showsText(home, "Business Chequing"));
        return home;
    }

    /**
     * From the launcher to the dashboard: the splash, the login form, the alias and password of a
     * customer who signs in without an SMS code and has one profile; returns the private area shown.
     */
    public static PrivateActivityWithNavigation signInToDashboard(String alias, String password) throws InterruptedException {
        LoginActivity login = launchToLogin();
        login.goToLoginFragment();
        signIn(login, alias, password);
        PrivateActivityWithNavigation home = show(PrivateActivityWithNavigation.class, awaitStarted(login,
                "the private area", next -> PrivateActivityWithNavigation.class.getName().equals(next.getComponent().getClassName())));
        await("the dashboard", () -> home.findViewById(R.id.bottom_nav) != null && home.findViewById(R.id.bottom_nav).isShown());
        return home;
    }

    /** Taps a tab of the bottom bar (R.id.nav_dashboard, nav_my_products, nav_move_money, nav_activity, nav_more). */
    public static void tapTab(PrivateActivityWithNavigation home, int tabId) throws InterruptedException {
        BottomNavigationView bar = home.findViewById(R.id.bottom_nav);
        bar.findViewById(tabId).performClick();
        settle(200);
    }

    /**
     * Taps the shown view that holds that text (a menu row, a button, a link), as a person does: the
     * click goes to the nearest clickable view that holds it. Waits for it to be shown.
     */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        await("\"" + text + "\" to tap", () -> (found[0] = shownWithText(activity.getWindow().getDecorView(), text)) != null);
        View target = found[0];
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : found[0]).performClick();
        settle(200);
    }

    /** True when a TextView of the tree, shown or not (a dialog's, a list row's), holds that text. */
    public static boolean holdsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holdsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The TextView of the tree, shown or not, whose text is exactly that; null when none is. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = withText(group.getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The shown TextView of the tree whose text is exactly that; null when none is. */
    public static View shownWithText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = shownWithText(group.getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The shown view of the tree with that id; null when none is. */
    public static View shownWithId(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = shownWithId(group.getChildAt(i), id);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /**
     * Opens the floating menu shown in that window (an activity's or a dialog's) with its main
     * button, unless it is open already, and taps its action of that label, which must be on screen.
     */
    public static void floatingAction(View window, String label) throws InterruptedException {
        View[] main = new View[1];
        await("the floating menu", () -> (main[0] = shownWithId(window, R.id.mainFloatingAction)) != null);
        if (shownWithId(window, R.id.menuOptionsArea) == null) {
            main[0].performClick();
            settle(200);
        }
        View[] found = new View[1];
        await("the action " + label, () -> (found[0] = shownWithText(window, label)) != null);
        assertOnScreen(found[0]);
        ((View) found[0].getParent()).findViewById(R.id.itemFloatingAction).performClick();
        settle(200);
    }

    /** Job 76's way: More › Security settings › Biometrics turns the fingerprint on, its terms accepted. */
    public static void turnFingerprintOn(PrivateActivityWithNavigation home) throws InterruptedException {
        tapTab(home, R.id.nav_more);
        tap(home, "Security settings");
        tap(home, "Biometrics");
        await("the fingerprint details", () -> showsText(home, "Sign in with your fingerprint"));
        home.findViewById(R.id.biometric_details_activate_button).findViewById(R.id.ebkButton).performClick();
        await("the terms", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.terms_dialog_accept_bt) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.terms_dialog_accept_bt).findViewById(R.id.ebkButton).performClick();
        await("the activation", () -> dialogSays("Enrolment activate success."));
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Asserts that a field of the app's own kind shows its letters as dots. */
    public static void assertHidden(View field) {
        assertTrue(((EditText) field.findViewById(R.id.floating_label_edit_text)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** True when a shown dialog (a top alert, a chooser) holds a text that contains that text. */
    public static boolean dialogSays(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && holdsText(dialog.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    /** Whether the activity, or the latest dialog while it is shown, holds that text. */
    public static boolean showsOnScreenOrInDialog(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return showsText(activity, text)
                || (dialog != null && dialog.isShowing() && holdsText(dialog.getWindow().getDecorView(), text));
    }

    /** Clicks the button of the shown EbkButton with that id (steps' buttons share ids; hidden steps keep theirs). */
    public static void pressShown(View root, int id) throws InterruptedException {
        View button = shownWithId(root, id);
        assertTrue("a shown view " + id, button != null);
        button.findViewById(R.id.ebkButton).performClick();
        settle(200);
    }

    /** Taps the row of a shown dialog (a chooser's list) that holds exactly that text. */
    public static void tapInDialog(String text) throws InterruptedException {
        View[] found = new View[1];
        await("\"" + text + "\" in a dialog", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && (found[0] = withText(dialog.getWindow().getDecorView(), text)) != null) return true;
            }
            return false;
        });
        View target = found[0];
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        settle(200);
    }

    /** Starts the activity of that intent (one the app asked for) and shows it. */
    public static <T extends Activity> T show(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Recreates the screen from its saved state, as turning the device does, and gives the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turn(T activity) throws InterruptedException {
        activity.recreate();
        settle(1000);
        Activity turned = MobileApplicationClass.getInstance().getTopActivity();
        assertTrue(turned != activity && activity.getClass().isInstance(turned));
        return (T) turned;
    }

    /** Runs the main looper for that long, as the screen goes on working. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        await("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /** True when a shown TextView of the window holds that text. */
    public static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    private static boolean showsText(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Asserts that a person sees the view, once the screen has been laid out (waiting for it as
     * await does): shown, with a width and a height, and drawn inside its window (not cut off by its
     * parents, nor below or beside the window) once the parts that scroll have brought it in, as a
     * person scrolls to it.
     */
    public static void assertOnScreen(View view) {
        waitQuietly("on screen: " + view, () -> {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && insideWindow(view);
        });
        assertTrue("shown: " + view, view.isShown());
        assertTrue("a size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("inside the window: " + view, insideWindow(view));
    }

    /** Asserts that a TextView holding that text is on screen (see assertOnScreen) and returns it. */
    public static View assertOnScreen(Activity activity, String text) {
        View[] found = new View[1];
        waitQuietly("\"" + text + "\" on screen",
                () -> (found[0] = onScreenWithText(activity.getWindow().getDecorView(), text)) != null);
        assertTrue("\"" + text + "\" on screen", found[0] != null);
        return found[0];
    }

    private static void waitQuietly(String what, BooleanSupplier done) {
        try {
            await(what, done);
        } catch (AssertionError | InterruptedException e) {
            // the assertions that follow say what is wrong
        }
    }

    private static boolean insideWindow(View view) {
        Rect seen = new Rect();
        View window = view.getRootView();
        return view.getGlobalVisibleRect(seen) && !seen.isEmpty()
                && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(seen);
    }

    private static View onScreenWithText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.getHeight() > 0 && insideWindow(view) ? view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = onScreenWithText(group.getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /**
     * Draws a window as it is shown into target/screens/NAME.png, for a person to look at (the test
     * class needs {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)} for a real picture).
     */
    public static void saveScreen(View window, String name) throws IOException {
        File file = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Saved " + file);
    }

    /** Asserts that the text's colour and the nearest background colour behind it are far enough apart to be read. */
    public static void assertReadable(TextView text) {
        int behind = Color.WHITE; // the window's light background
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable) {
                behind = ((ColorDrawable) v.getBackground()).getColor();
                break;
            }
        }
        assertTrue("readable: " + text.getText(), ColorUtils.calculateContrast(text.getCurrentTextColor(), behind) >= 4.5);
    }

    /** The package of the browser that installBrowser puts on the device. */
    public static final String BROWSER = "org.example.browser";

    /** A browser on the device, as AppAuth looks for one (http and https, with a signature). */
    public static void installBrowser() {
        Context app = ApplicationProvider.getApplicationContext();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = BROWSER;
        packageInfo.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = BROWSER;
        browser.activityInfo.name = BROWSER + ".Browser";
        browser.filter = new IntentFilter(Intent.ACTION_VIEW);
        browser.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        browser.filter.addDataScheme("http");
        browser.filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
    }
}
