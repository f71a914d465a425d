/*
 * Fetches user info off the main thread: doInBackground sends the bearer token to the userinfo
 * endpoint, reads the whole body and wraps it in UserInfo, and onPostExecute hands the result to
 * the callback on the main thread.
 */
package com.obledor.android.core.utils.oauth.authorizationService.userInfo;

import android.net.Uri;
import android.os.AsyncTask;

import com.obledor.android.core.utils.oauth.authorizationService.ServiceUtils;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.GetUserInfoRequest;
import com.obledor.android.core.utils.oauth.authorizationService.userInfo.objects.UserInfo;

import okio.BufferedSource;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class GetUserInfoAsyncTask extends AsyncTask<Void, Void, UserInfo> {

    private GetUserInfoTaskCallback callback;
    private GetUserInfoRequest request;

    public GetUserInfoAsyncTask(final GetUserInfoRequest request, final GetUserInfoTaskCallback callback) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    protected UserInfo doInBackground(Void... voidz) {
        HttpURLConnection conn = null;
        try {
            //a realização do pedido de info aqui!
            conn = ServiceUtils.getOpenConnection(Uri.parse(request.getUserInfoEndpoint()));
            // The token string is sent verbatim as the header value, so it must already include
            // any scheme prefix.
            conn.setRequestProperty("Authorization", request.getBearerToken());
            conn.setInstanceFollowRedirects(false);
            InputStream responseStream = conn.getInputStream();
            final String userInfoDeserialized;
            try (BufferedSource source = Okio.buffer(Okio.source(responseStream))) {
                // The whole body is read as UTF-8, and try-with-resources closes the source
                // together with the stream.
                userInfoDeserialized = source.readString(StandardCharsets.UTF_8);
            }

            // Malformed JSON still yields a non-null UserInfo whose getters all return null.
            return new UserInfo(userInfoDeserialized);
        } catch (IOException e) {
            // onPostExecute reports the failure to the callback with a null result.
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(final UserInfo result) {
        super.onPostExecute(result);
        // The callback is invoked even on failure, receiving null after an IOException.
        callback.onTaskCompleted(result);
    }
}
