/*
 * Shows the system's device-credential confirmation screen and reports the outcome through the
 * static NewKeyStoreHelper.authenticationCallback, finishing once that outcome is known.
 * newIntentToCallActivity builds the launch intent, and onCreate opens the prompt with request
 * code 85. onActivityResult then maps RESULT_OK to true and any other result to false. The
 * callback has to be set before the activity starts.
 */
package com.obledor.android.core.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;

public class KeyStoreAuthenticationActivity extends Activity {

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Replaces the override with the base context's configuration, which attachBaseContext
        // gave the session locale, keeping only the override's uiMode.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context in the session locale, so the prompt texts read from resources appear
        // in the app's language.
        super.attachBaseContext(newBase.createConfigurationContext(
                LocaleUtils.applyLocaleDefinitionsContext()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 85) {
            if (resultCode == Activity.RESULT_OK) {
                if (NewKeyStoreHelper.authenticationCallback != null)
                    NewKeyStoreHelper.authenticationCallback.onAuthenticationResult(true);
            } else {
                if (NewKeyStoreHelper.authenticationCallback != null)
                    NewKeyStoreHelper.authenticationCallback.onAuthenticationResult(false);

            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the first creation opens the prompt; after a recreation, the prompt already running
        // still delivers its result to onActivityResult.
        if (savedInstanceState == null)
            showCredentialPrompt();
    }

    private void showCredentialPrompt() {
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = mKeyguardManager.createConfirmDeviceCredentialIntent(getResources().getString(R.string.fingerprint_hint), getResources().getString(R.string.fingerprint_description));
        // Without an intent no result arrives here, so the callback is invoked with a failed
        // result and the activity is finished directly.
        if (intent != null) {
            startActivityForResult(intent, 85);
        } else {
            if (NewKeyStoreHelper.authenticationCallback != null)
                NewKeyStoreHelper.authenticationCallback.onAuthenticationResult(false);
            finish();
        }
    }

    public static Intent newIntentToCallActivity() {
        Intent it = new Intent(CoreApplicationClass.getInstance().getContext(), KeyStoreAuthenticationActivity.class);

        // The intent is built on the application context rather than an activity, and starting it
        // from there requires FLAG_ACTIVITY_NEW_TASK.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return it;
    }
}
