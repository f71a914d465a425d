/*
 * Holds the credential groups returned for an alias request, on top of the BaseOutput error,
 * status, extended properties and headers. It is Serializable, and the list can be replaced after
 * construction through the setter.
 */
package com.obledor.android.core.model.output.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AliasAvailableCredentialsOutput extends BaseOutput implements Serializable {

    /**
     * The only constructor overwrites this empty-list default, so passing null leaves the field
     * null.
     */
    private List<GroupCredential> groupCredentials = new ArrayList<>();

    public AliasAvailableCredentialsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> header, List<GroupCredential> groupCredentials) {
        super(error, status, extendedProperties, header);
        // Stores the caller's list by reference, so later changes to that list show through
        // getGroupCredentials.
        this.groupCredentials = groupCredentials;
    }

    public List<GroupCredential> getGroupCredentials() {
        return groupCredentials;
    }

    public void setGroupCredentials(List<GroupCredential> groupCredentials) {
        this.groupCredentials = groupCredentials;
    }

    @Override
    public String toString() {
        return "AliasAvailableCredentialsOutput{" +
                "groupCredentials=" + groupCredentials +
                '}';
    }
}
