package ca.com.melvono.celero;

import ca.com.melvono.celero.configs.MainConfigs;
import ca.com.melvono.celero.configs.ProductView;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.obledor.android.core.CoreApplicationClass;
import com.ralderel.sdk.core.RalderelSdk;
import com.ralderel.sdk.visitor.VisitorSdk;

/**
 * The app's Application. It gives the core the app's own texts, holds the product view chosen at
 * start-up and the process-wide login and sign-out flags.
 */
public class MobileApplicationClass extends CoreApplicationClass {

    /**
     * True from a successful login until logout.
     */
    private static boolean isLoggedIn = false;

    /**
     * True after the user signed out on purpose, so the login screen does not prompt for
     * biometrics on its own.
     */
    private static boolean isSignOut = false;

    private ProductView productView;

    /**
     * Starts the chat SDK with the application, as the SDK's own application class does.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        RalderelSdk.initialize(this, VisitorSdk.getInstance());
    }

    /**
     * The running application (set by the core in onCreate).
     */
    public static MobileApplicationClass getInstance() {
        return (MobileApplicationClass) CoreApplicationClass.getInstance();
    }

    /**
     * The app's activity on top, as a FragmentActivity (every screen of the app is one), so
     * callers can reach its fragment manager; null when none is on top.
     */
    @Override
    public FragmentActivity getTopActivity() {
        Activity activity = super.getTopActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /**
     * The product view the splash screen set; one is made when a screen is reached without the
     * splash (a restored process).
     */
    public ProductView getProductView() {
        if (productView == null) {
            productView = new ProductView();
        }
        return productView;
    }

    public void setProductView(ProductView productView) {
        this.productView = productView;
    }

    public static boolean getIsLoggedIn() {
        return isLoggedIn;
    }

    public void setIsLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public static boolean getIsSignOut() {
        return isSignOut;
    }

    public void setIsSignOut(boolean signOut) {
        isSignOut = signOut;
    }

    /**
     * The app's secret text for the local database, keystore and local encryption. The sources
     * hold no value for it, so the app's own name and package stand in.
     */
    @Override
    public String getAppText() {
        return MainConfigs.APP_NAME + "|" + getPackageName();
    }

    /**
     * Password of encrypted request/response bodies (MainConfigs.ENCRYPT_BODY is off). The sources
     * hold no value for it, so the same text as getAppText is used.
     */
    @Override
    public String getAppEncryptKeyText() {
        return getAppText();
    }

    /**
     * Pinned server key. The sources give none, so no server certificate matches and a pinned
     * connection is refused.
     */
    @Override
    public String getRsaPublicKey() {
        return "";
    }

    /**
     * Expected signing certificate. The sources give none; null turns the signature check off
     * (MainConfigs.SHOULD_CHECK_APP_SIGNATURE is off too).
     */
    @Override
    public String getSignatureKey() {
        return null;
    }
}
