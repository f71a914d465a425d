package com.obledor.android.core.utils.oauth.authorizationService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.oauth.authorizationService.logout.resultManagement.LogoutManagementActivity;

import net.openid.appauth.AuthorizationManagementActivity;

/**
 * Open {@link LogoutManagementActivity} or {@link AuthorizationManagementActivity} depending on the path of the received data
 */
public class EbkRedirectUriReceiverActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent().getData() != null && SessionInformation.getSingleton().getOauthClientRedirectUri() != null) {
            //Check whether the configured redirect URI contains the path of the received data
            String uriPath = getIntent().getData().getPath();
            Intent intent;
            if(uriPath != null && SessionInformation.getSingleton().getOauthClientRedirectUri().contains(uriPath)){
                //Returned values from an authorization request
                intent = AuthorizationManagementActivity.createResponseHandlingIntent(this, getIntent().getData());
            }else{
                //Returned values from the end session request
                intent = LogoutManagementActivity.createResponseHandlingIntent(getIntent().getData());
            }
            startActivity(intent);
        }
        finish();

    }
}
