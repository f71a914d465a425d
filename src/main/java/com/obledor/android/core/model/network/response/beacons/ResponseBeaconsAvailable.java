/*
 * Models the body of a beacons-available API reply for Gson. The outer object passes the shared
 * error, messages, success flag, meta info and request id to its parent, and its "Result" key maps
 * to a nested result that holds the "Beacons" array as a list of beacon detail entries. Callers
 * reach the list through getResult() and then getListBeacons(). Either step can yield null if the
 * reply lacks that key.
 */
package com.obledor.android.core.model.network.response.beacons;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.beacons.BeaconDetails;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseBeaconsAvailable extends ResponseObject implements Serializable {
    /**
     * A fixed serial version keeps Java serialization of a stored response from relying on a
     * compiler-computed value, which shifts when members change.
     */
    private static final long serialVersionUID = 4448481349531715504L;
    @SerializedName("Result")
    private ResponseBeaconsResult result;

    public ResponseBeaconsAvailable(ErrorObj errorObj, List<ApiMessages> messagesArrayList, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseBeaconsResult result) {
        super(errorObj, messagesArrayList, success, metaInfo, requestId);
        this.result = result;
    }


    public ResponseBeaconsResult getResult() {
        return result;
    }

    public void setResult(ResponseBeaconsResult result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an enclosing response instance.
     */
    public static class ResponseBeaconsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = -7053364750789240416L;

        @SerializedName("Beacons")
        private ArrayList<BeaconDetails.BeaconDetailsResult> listBeacons;

        public ResponseBeaconsResult(ArrayList<BeaconDetails.BeaconDetailsResult> listBeacons, List<ExtendedPropertie> extendedProperties) {
            super(extendedProperties);
            this.listBeacons = listBeacons;
        }

        public ArrayList<BeaconDetails.BeaconDetailsResult> getListBeacons() {
            return listBeacons;
        }

        public void setListBeacons(ArrayList<BeaconDetails.BeaconDetailsResult> listBeacons) {
            this.listBeacons = listBeacons;
        }
    }

}
