/*
 * Process-wide holder that passes a bank-connection request to ConnectBankManagerActivity.
 * connectBank stores the input and listener and then starts the activity, which reads them back
 * through the getters. Only the latest call's values are kept, so a second connectBank before the
 * flow ends replaces the listener the activity will use.
 */
package com.obledor.android.core.utils.openBanking;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.utils.openBanking.manageRequests.ConnectBankManagerActivity;
import com.obledor.android.core.utils.openBanking.manageRequests.ConnectToBankListener;

import java.io.Serializable;

public class ConnectBankManager implements Serializable {

    private static ConnectBankManager instance = null;

    private ConnectToBankListener connectToBankListener;
    private GetUrlOpenBankingInput getUrlOpenBankingInput;

    private ConnectBankManager(){

    }

    public static ConnectBankManager getInstance(){
        // Created lazily on first use and kept for the life of the process.
        if(instance == null)
            instance = new ConnectBankManager();

        return instance;
    }

    public void connectBank(GetUrlOpenBankingInput urlOpenBankingInput, ConnectToBankListener connectToBankListener){
        this.connectToBankListener = connectToBankListener;
        this.getUrlOpenBankingInput = urlOpenBankingInput;
        CoreApplicationClass.getInstance().getContext().startActivity(ConnectBankManagerActivity.createManagerIntent());
    }

    public ConnectToBankListener getConnectToBankListener() {
        return connectToBankListener;
    }

    public GetUrlOpenBankingInput getGetUrlOpenBankingInput() {
        return getUrlOpenBankingInput;
    }
}
