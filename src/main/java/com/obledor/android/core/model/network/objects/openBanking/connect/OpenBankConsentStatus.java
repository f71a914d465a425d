package com.obledor.android.core.model.network.objects.openBanking.connect;

/**
 * Status values of an open banking consent, as the server sends them.
 */
public class OpenBankConsentStatus {

    public static final String Valid = "Valid";
    public static final String Rejected = "Rejected";

    private OpenBankConsentStatus() {
    }
}
