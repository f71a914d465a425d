/*
 * Holds the request body for an access-code change: an alias, the old and new codes and an
 * access-code type id, which Gson serializes under the annotated names alongside the base
 * transaction fields. The long constructor passes the transaction metadata to the base class and
 * stores all four change values exactly as given. The short constructor uses the base class's
 * no-argument constructor. It also passes both codes through
 * FetchSecretTask.encryptPasswordInteractionID and trims the result, so callers of the short form
 * hand in plain codes.
 */
package ca.com.melvono.celero.pvt.settings.changeAccessCode.service;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChangeAccessCodeCustomInput extends BaseTransactionInput {

    @SerializedName("Alias")
    private String alias;

    /**
     * The JSON key is the annotation text as written, not the field name. Renaming the field
     * leaves the wire name unchanged, but editing the annotation changes what the service
     * receives.
     */
    @SerializedName("OldAcessCode")
    private String oldAccessCode;

    @SerializedName("newAcessCode")
    private String newAccessCode;

    /**
     * Serialized as AccessCodeTypeId even though the field is named accessCodeId; the short
     * constructor fills it from its accessCodeTypeId parameter.
     */
    @SerializedName("AccessCodeTypeId")
    private int accessCodeId;

    public ChangeAccessCodeCustomInput(Integer idTask, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, String transactionId,
                                 String hostName, ScheduleInput scheduleInput, String description, String reference,
                                 String note, Date date, String alias,
                                 String oldAccessCode, String newAccessCode, int accessCodeId) {
        // Only the transaction metadata goes to the base class; the codes below are kept
        // untouched, with no encryption or trimming.
        super(idTask, extendedProperties, headers, transactionId, hostName, scheduleInput,
                description, reference, note, date);
        this.alias = alias;
        this.oldAccessCode = oldAccessCode;
        this.newAccessCode = newAccessCode;
        this.accessCodeId = accessCodeId;
    }

    public ChangeAccessCodeCustomInput(String alias, String oldAccessCode, String newAccessCode, int accessCodeTypeId) {
        this.alias = alias;
        // trim() runs on the encrypted output, not on the plain code, so any whitespace in the
        // typed code is encrypted along with it.
        this.oldAccessCode = FetchSecretTask.encryptPasswordInteractionID(oldAccessCode).trim();
        this.newAccessCode = FetchSecretTask.encryptPasswordInteractionID(newAccessCode).trim();
        accessCodeId = accessCodeTypeId;
    }

    public int getAccessCodeId() {
        return accessCodeId;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public String getOldAccessCode() {
        return oldAccessCode;
    }

    public void setAccessCodeId(int accessCodeId) {
        this.accessCodeId = accessCodeId;
    }

    /**
     * Setters store the value as given, bypassing the encryption the short constructor applies.
     */
    public void setNewAccessCode(String newAccessCode) {
        this.newAccessCode = newAccessCode;
    }

    public void setOldAccessCode(String oldAccessCode) {
        this.oldAccessCode = oldAccessCode;
    }
}
