/*
 * Declares what a beacon screen receives: a found beacon's details, or a failure with a title and
 * an ErrorObj.
 */
package com.obledor.android.core.features.views.beacons;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.beacons.BeaconDetails;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface BeaconsView extends BaseView {

    void onGetBeaconsFailed(String errorTitle, ErrorObj errorMsg);

    void onBeaconFound(BeaconDetails.BeaconDetailsResult beaconDetails);

}
