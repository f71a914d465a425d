/*
 * Shows a single switch that reflects and changes whether the watch is enabled. When the view is
 * created, the switch takes its state from the injected presenter. Each later toggle sends a
 * WatchEnabledInput carrying the new checked state to setWatchEnabled. A failure is shown as a top
 * error dialog, and a success changes nothing on screen. Moxy must bind watchSettingsPresenter
 * before onCreateView reads it.
 */
package ca.com.melvono.celero.pvt.settings.watch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.CustomSwitchButton;

import com.obledor.android.core.features.presenters.watchSettings.WatchSettingsPresenter;
import com.obledor.android.core.features.views.watchSettings.WatchSettingsView;
import com.obledor.android.core.model.input.watchSettings.WatchEnabledInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.google.android.gms.wearable.Node;

import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Watch settings fragment.
 */
public class WatchSettingsFragment extends NewBaseFragment implements WatchSettingsView {
    /**
     * The class hash code is the same for every instance in one process, so all requests from this
     * screen carry the same tag.
     */
    private static final Integer COMPONENT_TAG = WatchSettingsFragment.class.hashCode();

    private View rootView;
    private CustomSwitchButton watchSwitch;
    private Boolean isWearConnected;
    private Boolean isGearConnected;

    @InjectPresenter
    WatchSettingsPresenter watchSettingsPresenter;

    public WatchSettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_watch_settings, container, false);

        watchSwitch = rootView.findViewById(R.id.watch_settings_switch);
        // The checked state is set before the listener is attached, so the initial setChecked
        // never triggers setWatchEnabled.
        if (watchSettingsPresenter.getWatchEnabledState()) {
            watchSwitch.setChecked(true);
        } else {
            watchSwitch.setChecked(false);
        }
        watchSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The second argument is null; only the tag and the new checked value are supplied.
            WatchEnabledInput watchEnabledInput = new WatchEnabledInput(COMPONENT_TAG, null, isChecked);
            watchSettingsPresenter.setWatchEnabled(watchEnabledInput);
        });

        return rootView;
    }

    @Override
    public void onSetWatchEnabledSuccess() {

    }

    @Override
    public void onSetWatchEnabledFailed(String message, ErrorObj errorObj) {
        // Only the message is shown; the switch keeps the state the user toggled to.
        showDialogTopErrorMessage(message);
    }

    public interface NodeConnectivityCheckInterface {
        void onCompletedTask(List<Node> nodeList);
    }
}
