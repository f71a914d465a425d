/*
 * Fetches the current push token on a JobIntentService worker thread, stores it with ConfigData
 * and subscribes to the topics in TOPICS. It then records success or failure under
 * "sentTokenToServer" and sends the local "registrationComplete" broadcast.
 */
package ca.com.melvono.celero.pbc.pushNotifications;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.LogUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RegistrationIntentService extends JobIntentService
{
    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    private static final String[] TOPICS = {"global"};

    /**
     * Written by the token task's listener; it stays null until a successful result arrives.
     */
    private String token = null;

    @Override
    protected void onHandleWork(Intent intent)
    {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try
        {
            Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
            // Runnable::run runs the listener on whichever thread completes the task, not on the
            // main thread, so it does not need the main thread while this worker blocks.
            tokenTask.addOnCompleteListener(Runnable::run, task -> {
                if (!task.isSuccessful())
                {
                    LogUtils.v(TAG, "Fetching FCM registration token failed" + task.getException());
                    return;
                }

                token = task.getResult();
            });
            // Blocks the worker thread until the token task finishes; a failed task makes await
            // throw, which leads to the catch block and the false flag.
            Tasks.await(tokenTask);

            // Subscribe to topic channels
            subscribeTopics();

            // Save the token
            ConfigData.setSyncPushToken(token);
            LogUtils.v(TAG, "Firebase Registration Token stored");

            // The subscription tasks are not awaited, so this flag reflects the token fetch and
            // storage but not whether the topic subscriptions succeed.
            mSharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e)
        {
            LogUtils.e(TAG, "Failed to complete token refresh\n" + e.getLocalizedMessage());

            mSharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

        // Notify that registration has completed
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

    }

    private void sendRegistrationToServer(String token)
    {

    }

    /**
     * Subscribe to the FCM topics defined by the TOPICS constant.
     */
    private void subscribeTopics()
    {
        for (String topic : TOPICS)
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

}
