/*
 * Finds known beacons near the device: it validates the input, sets up the Kontakt SDK with the
 * supplied API key and creates a proximity manager with iBeacon and Eddystone listeners, then
 * fetches the list of known beacons through BeaconsModel. When the fetch succeeds, the list is
 * stored and, if the input asked for it, scanning starts. Each iBeacon seen for the first time is
 * matched against the stored list, and every match is recorded and sent to the view. getBeacons
 * must succeed before startScanning or stopScanning, since both use the proximity manager it
 * creates. onDestroy disconnects that manager.
 */
package com.obledor.android.core.features.presenters.beacons;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.beacons.BeaconsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.beacons.BeaconsView;
import com.obledor.android.core.model.input.beacons.BeaconsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.beacons.BeaconDetails;
import com.obledor.android.core.model.network.objects.beacons.BeaconInfo;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.beacons.ResponseBeaconsAvailable;
import com.obledor.android.core.utils.LogUtils;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.manager.ProximityManagerFactory;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleEddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleIBeaconListener;
import com.kontakt.sdk.android.common.KontaktSDK;
import com.kontakt.sdk.android.common.log.LogLevel;
import com.kontakt.sdk.android.common.log.Logger;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import retrofit2.Response;

import java.util.ArrayList;

import moxy.InjectViewState;

@InjectViewState
public class BeaconsPresenter extends BasePresenter<BeaconsView> implements BeaconsModel.BeaconsCallback {

    private static final String TAG = BeaconsPresenter.class.getSimpleName();
    private BeaconsModel beaconsModel;
    /**
     * Groups this presenter's requests in BaseModel, so the loading indicator is shown or hidden
     * only when no other task with the same tag is pending.
     */
    private Integer componentTag;

    private String apiKEY;
    private Boolean launchNotification = false;
    /**
     * Overwritten from the input on each getBeacons call; scanning starts after a successful fetch
     * only when this is true.
     */
    private Boolean startScan = true;

    private ProximityManager proximityManager;
    /**
     * Known beacons from the server, replaced on each successful fetch; while it is empty,
     * checkBeacon matches nothing.
     */
    private ArrayList<BeaconDetails.BeaconDetailsResult> beaconsDetails = new ArrayList<>();
    /**
     * Each distinct beacon (UUID, major, minor) seen so far. This class never clears it, so a
     * beacon is checked against the known list once, when first seen.
     */
    private ArrayList<BeaconInfo> detectedBeacons = new ArrayList<>();
    /**
     * Detected beacons that matched an entry of the known list, in the order they were found.
     */
    private ArrayList<BeaconDetails.BeaconDetailsResult> validBeacons = new ArrayList<>();

    private void beaconResult(BeaconDetails.BeaconDetailsResult beacon) {
        getViewState().onBeaconFound(beacon);
    }

    /**
     * All three fields are compared as strings, and every matching entry is reported, so duplicate
     * entries in the known list produce more than one report. Major 1 and minor 2 arrive as "1"
     * and "2", so an entry with major "01" would not match.
     */
    private void checkBeacon(BeaconInfo beaconInfo) {
        if (beaconsDetails != null && !beaconsDetails.isEmpty() && beaconInfo != null) {
            for (BeaconDetails.BeaconDetailsResult beacon : beaconsDetails) {
                if (beaconInfo.getProximityUUID().equals(beacon.getuUid()) &&
                        beaconInfo.getMajor().equals(beacon.getMajor())
                        && beaconInfo.getMinor().equals(beacon.getMinor())) {
                    LogUtils.v(TAG, beacon.getMessage() + beacon.getData());
                    validBeacons.add(beacon);
                    beaconResult(beacon);
                }
            }
        }
    }

    private EddystoneListener createEddystoneListener() {
        return new SimpleEddystoneListener() {
            @Override
            public void onEddystoneDiscovered(IEddystoneDevice eddystone, IEddystoneNamespace namespace) {
                Gson serializer = new Gson();
                LogUtils.v(TAG, serializer.toJson(eddystone));
                LogUtils.v(TAG, serializer.toJson(namespace));
            }
        };
    }

    /**
     * Major and minor are turned into decimal strings and the UUID into its toString text, which
     * is the form checkBeacon compares against the known list.
     */
    private IBeaconListener createIBeaconListener() {
        return new SimpleIBeaconListener() {
            @Override
            public void onIBeaconDiscovered(IBeaconDevice iBeacon, IBeaconRegion region) {
                BeaconInfo tempBeaconInfo = new BeaconInfo("" + iBeacon.getMajor()
                        , "" + iBeacon.getMinor(), iBeacon.getProximityUUID().toString());
                // An empty list holds nothing to compare against, so the first beacon is recorded
                // and checked straight away.
                if (detectedBeacons.size() == 0) {
                    detectedBeacons.add(tempBeaconInfo);
                    checkBeacon(tempBeaconInfo);
                } else {
                    boolean known = false;
                    for (BeaconInfo beaconInfo : detectedBeacons) {
                        if (tempBeaconInfo.getMajor().equals(beaconInfo.getMajor())
                                && tempBeaconInfo.getMinor().equals(beaconInfo.getMinor()) &&
                                tempBeaconInfo.getProximityUUID().equals(beaconInfo.getProximityUUID())) {
                            known = true;
                            // a match was found, so iterating further is not needed
                            break;
                        }
                    }
                    // Only beacons not seen before are recorded and checked, so repeated discovery
                    // callbacks for the same beacon are not reported again.
                    if (!known) {
                        detectedBeacons.add(tempBeaconInfo);
                        checkBeacon(tempBeaconInfo);
                    }
                }
            }
        };
    }

    /**
     * Must run before fetchBeacons, because a successful fetch may call startScanning, which needs
     * the manager created here.
     */
    private void initializeFindBeaconService() {
        KontaktSDK.initialize(apiKEY)
                .setDebugLoggingEnabled(true)
                .setLogLevelEnabled(LogLevel.VERBOSE, true);
        // Runs after the SDK setup, so Logger debug logging ends up turned off even though the
        // initializer enabled it.
        Logger.setDebugLoggingEnabled(false);

        // A repeated getBeacons call replaces the manager, and the old one is disconnected so its
        // connection does not stay open.
        if (proximityManager != null) {
            proximityManager.disconnect();
        }
        proximityManager = ProximityManagerFactory.create(CoreApplicationClass.getInstance().getContext());

        proximityManager.setIBeaconListener(createIBeaconListener());
        proximityManager.setEddystoneListener(createEddystoneListener());
    }

    /**
     * Removes the cached response stored under the beacons path.
     */
    public void cleanCacheBeacons() {
        NetworkService.cleanResponseFromCache("public/beacons");
    }

    /**
     * Null input is reported with error code "5" and the localized invalid-input message. An empty
     * API key is reported with no ErrorObj, but componentTag, apiKEY and startScan have already
     * been overwritten by then.
     */
    public void getBeacons(BeaconsInput beaconsInput) {
        if (beaconsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetBeaconsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = beaconsInput.getComponentTag();
        apiKEY = beaconsInput.getApiKEY();
        startScan = beaconsInput.getStartScan();
        if (TextUtils.isEmpty(apiKEY)) {
            getViewState().onGetBeaconsFailed("Kontaktio apiKEY is mandatory!", null);
            return;
        }
        initializeFindBeaconService();
        beaconsModel = new BeaconsModel(this);

        // The loading indicator is shown only if no task for this tag is already pending, since a
        // pending task means it is already showing.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        beaconsModel.fetchBeacons(true, null, beaconsInput);
    }

    @Override
    public void onGetBeaconsFailed(String message, ErrorObj errorObj) {
        // The loading indicator is cleared only if no other task for this tag is still pending,
        // and the failure is passed on to the view.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetBeaconsFailed(message, errorObj);
    }

    /**
     * Assumes a non-null body and result, because both are dereferenced directly.
     */
    @Override
    public void onGetBeaconsSuccess(Response<ResponseBeaconsAvailable> response) {

        //receive list of beacons
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The new list is used only for beacons detected after this point. Beacons already in
        // detectedBeacons are not checked again.
        beaconsDetails = response.body().getResult().getListBeacons();
        if (startScan == true) {
            startScanning();
        }
    }

    /**
     * connect works asynchronously, and scanning begins only when the service reports it is ready.
     * Calling this before getBeacons has created the manager fails on the null field.
     */
    public void startScanning() {
        proximityManager.connect(new OnServiceReadyListener() {
            @Override
            public void onServiceReady() {
                proximityManager.startScanning();
            }
        });
    }

    /**
     * Needs the manager created by getBeacons, like startScanning.
     */
    public void stopScanning() {
        proximityManager.stopScanning();
    }

    /**
     * The manager may be null if getBeacons never got past input validation, hence the check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (proximityManager != null) {
            proximityManager.disconnect();
        }
    }

}
