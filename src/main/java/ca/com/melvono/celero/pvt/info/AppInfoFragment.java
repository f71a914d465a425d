/*
 * Shows the app-info screen, with the selected user profile's last login date and channel and an
 * app version label. Once the view exists, the fragment asks its TimezonePresenter for a timezone
 * abbreviation. Whichever callback answers, success or failure, fills both labels through
 * initLastLoggedInfo, so the texts appear only after the request returns. The view references set
 * in onCreateView must exist before those callbacks run.
 */
package ca.com.melvono.celero.pvt.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.info.service.TimezonePresenter;
import ca.com.melvono.celero.pvt.info.service.TimezoneView;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;

import moxy.presenter.InjectPresenter;

public class AppInfoFragment extends NewBaseFragment implements TimezoneView {

    private SuperRelativeLayout rootView;
    private TextView lastLoggedTextView;
    private TextView versionTextView;

    @InjectPresenter
    TimezonePresenter timezonePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this fragment object and its injected presenter across
        // configuration changes, while the views are still rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_app_info, container, false);
        lastLoggedTextView = (TextView) rootView.findViewById(R.id.app_info_lastlogged_tv);
        versionTextView = (TextView) rootView.findViewById(R.id.app_info_version_tv);
        return rootView;
    }

    /**
     * Returns the mobile-banking label when the description contains the app_info_mobile text, and
     * the online-banking label otherwise, a null description included.
     */
    private String extractChannel(String description) {
        return description != null && description.contains(getResources().getString(R.string.app_info_mobile))
                ? getResources().getString(R.string.app_info_mobile_banking)
                : getResources().getString(R.string.app_info_online_banking);
    }

    private void initAppVersion() {
        versionTextView.setText("15.2.2");
    }

    private void initLastLoggedInfo(String timezoneAbbreviation) {
        UserProfile userProfileSelected = SessionInformation.getSingleton().getUserProfileSelected();
        // With no selected profile, the last-login label keeps its layout text, but the version
        // label is still set below.
        if (userProfileSelected != null) {
            // The abbreviation arrives already prefixed, so an item value X becomes ", X" right
            // after the date; an empty string leaves the date alone.
            String date = MobileDateUtils.formatStringDateWithCST6CDTTimeZone(userProfileSelected.getLastAccessDate()) + timezoneAbbreviation;
            String channel = extractChannel(userProfileSelected.getLastAccessChannelDescription());
            String lastLoggedText = getResources().getString(R.string.app_version_last_logged_in, date, channel);
            lastLoggedTextView.setText(lastLoggedText);
        }
        initAppVersion();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        formatToolbarIcons();
        setActionBarTitle(getTitleCurrentPage());
        // Starts the asynchronous lookup; the labels are filled later, in one of the two callbacks
        // below.
        timezonePresenter.getTimezoneAbbreviation();
        rootView.hideLoadingView();
    }

    @Override
    public void onGetTimezoneAbbreviationSuccess(ResponseObjectResultDefault response) {
        // Only the first item is used. A null response, a null result or an empty item list gives
        // an empty suffix.
        initLastLoggedInfo(response != null && response.getResult() != null && CollectionUtils.isNotEmpty(response.getResult().getItems())
                ? ", " + response.getResult().getItems().get(0).getValue()
                : "");
    }

    @Override
    public void onGetTimezoneAbbreviationFailed(String message, ErrorObj errorObj) {
        // On failure the last-login text is still shown, just without a timezone suffix.
        initLastLoggedInfo("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the title set in onViewCreated so it is restored each time the fragment resumes.
        setActionBarTitle(getTitleCurrentPage());
    }
}
