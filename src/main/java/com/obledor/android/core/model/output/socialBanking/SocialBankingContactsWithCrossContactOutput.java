/*
 * Wraps the phone contacts, as passed in, in an output. BaseOutput's no-argument constructor is
 * used, so no error, status or headers are set.
 */
package com.obledor.android.core.model.output.socialBanking;

import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

/**
 * The phone contacts, marked with what the bank knows of them.
 */
public class SocialBankingContactsWithCrossContactOutput extends BaseOutput implements Serializable {

    /**
     * Stored exactly as passed to the constructor, with no copy or null check.
     */
    private List<PhoneContact> phoneContacts;

    public SocialBankingContactsWithCrossContactOutput(List<PhoneContact> phoneContacts) {
        this.phoneContacts = phoneContacts;
    }
}
