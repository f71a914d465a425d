/*
 * Wraps the list of CredentialDescription entries found under the "ListCredentials" key, and
 * passes the extended properties to ResponseResultObject through its constructor.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupCredential extends ResponseResultObject implements Serializable {

    /**
     * The empty-list default is always replaced by the constructor argument, so passing null
     * leaves this null. Gson instances built without a constructor skip the initializer too, so a
     * missing key also gives null.
     */
    @SerializedName("ListCredentials")
    private List<CredentialDescription> listCredentials = new ArrayList<>();

    public GroupCredential(List<ExtendedPropertie> objectExtendedPropertiesList,  List<CredentialDescription> listCredentials) {
        super(objectExtendedPropertiesList);
        this.listCredentials = listCredentials;
    }

    public List<CredentialDescription> getListCredentials() {
        return listCredentials;
    }

    public void setListCredentials(List<CredentialDescription> listCredentials) {
        this.listCredentials = listCredentials;
    }

    @Override
    public String toString() {
        return "GroupCredential{" +
                "listCredentials=" + listCredentials +
                '}';
    }
}
