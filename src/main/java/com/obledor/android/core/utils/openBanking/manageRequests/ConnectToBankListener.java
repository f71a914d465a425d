package com.obledor.android.core.utils.openBanking.manageRequests;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Told by ConnectBankManagerActivity how connecting to a bank goes: loading shown and hidden
 * around its requests, then success or the failure message with its error.
 */
public interface ConnectToBankListener {
    void showLoading();

    void hideLoading();

    void onConnectToBankSuccess();

    void onConnectToBankFailed(String message, ErrorObj error);
}
