package com.obledor.android.core.model.output.socialBanking;

import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;

import java.util.List;

/**
 * Receives the phone contacts once they have been read.
 */
public interface SocialBankingContactsListInterface {

    void onGetContactsFinished(List<PhoneContact> phoneContacts);
}
