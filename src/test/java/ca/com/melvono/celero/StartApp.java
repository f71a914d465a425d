package ca.com.melvono.celero;

import android.app.Dialog;
import android.content.Intent;

import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.SplashScreenActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import bankserver.BankServer;

/**
 * The start command (README, "Start"): runs the app under Robolectric from its launcher screen
 * against the stand-in bank, lets the splash go through its checks to the login screen, signs the sample customer in to the
 * dashboard, and saves
 * a picture of each screen it shows in target/screens. Not a test: run it with
 * {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BankServer bank = BankTestSession.startBank();
        bank.setVerbose(true);
        File screens = new File(System.getProperty("screens.dir", "target/screens"));
        screens.mkdirs();
        try {
            System.out.println("Bank stand-in on " + bank.getBaseUrl());
            SplashScreenActivity splash = BankTestSession.launchSplash();
            BankTestSession.saveScreen(splash.getWindow().getDecorView(), "01-splash");
            Intent next = BankTestSession.awaitNextStarted(splash);
            LoginActivity login = BankTestSession.show(LoginActivity.class, next);
            BankTestSession.settle(2000);
            BankTestSession.saveScreen(login.getWindow().getDecorView(), "02-login");
            // The server's release notes open a dialog over the login screen, in its own window.
            Dialog notes = ShadowDialog.getLatestDialog();
            if (notes != null && notes.isShowing()) {
                BankTestSession.saveScreen(notes.getWindow().getDecorView(), "03-release-notes");
                notes.dismiss();
            }
            // The landing's login choice: the alias and password form.
            login.goToLoginFragment();
            BankTestSession.settle(2000);
            BankTestSession.saveScreen(login.getWindow().getDecorView(), "04-login-form");
            // The sample customer signs in; the dashboard shows the customer's products.
            BankTestSession.signIn(login, "demo", "Demo1234");
            PrivateActivityWithNavigation dashboard = BankTestSession.show(PrivateActivityWithNavigation.class,
                    BankTestSession.awaitNextStarted(login));
            BankTestSession.settle(3000);
            BankTestSession.saveScreen(dashboard.getWindow().getDecorView(), "05-dashboard");
            System.out.println("Screens saved in " + screens.getAbsolutePath());
        } finally {
            BankTestSession.end(bank);
        }
    }
}
