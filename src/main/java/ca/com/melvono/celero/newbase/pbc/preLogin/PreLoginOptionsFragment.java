/*
 * Shows a pre-login menu with a content-driven header and two options, contacts and branches, each
 * handing off to the host LoginActivity. onCreate captures the host, and onCreateView requests the
 * header text through the injected ContentPresenter before building the list. The presenter
 * answers through onGetContentSuccess, which fills the header, or onGetContentFailed, which does
 * nothing. onDestroy undoes the light status bar that BranchesDetailsActivity switches on.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.components.pickerActionAdapters.PickerActionAdapter;
import ca.com.melvono.celero.newbase.components.pickerActionAdapters.PickerActionSetupInfo;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PreLoginOptionsFragment extends NewBaseFragment implements ContentView {

    /**
     * Set in onCreate by casting the host activity, so the fragment must be hosted by a
     * LoginActivity or that cast throws ClassCastException; the option callbacks in getOptions
     * depend on it.
     */
    private LoginActivity loginActivity;

    private TextView headerTv;

    @InjectPresenter
    ContentPresenter contentPresenter;

    /**
     * Tag sent with the content request, taken from the hash code of this class's Class object.
     */
    protected static Integer COMPONENT_TAG = PreLoginOptionsFragment.class.hashCode();

    public PreLoginOptionsFragment() {

    }

    /**
     * Builds the rows in display order, contacts first and then branches; each callback ignores
     * the clicked position and forwards to loginActivity.
     */
    private List<PickerActionSetupInfo> getOptions() {

        final List<PickerActionSetupInfo> list = new ArrayList<>();

        list.add(new PickerActionSetupInfo(R.drawable.ic_menu_contacts, getString(R.string.contacts_menu_entry_title), (position -> {
            loginActivity.goToContactUs();
        })));
        list.add(new PickerActionSetupInfo(R.drawable.mm_find_us, getString(R.string.preLogin_branchesTitle), (position -> {
            loginActivity.goToBranches();
        })));

        return list;
    }

    public static PreLoginOptionsFragment newInstance() {
        return new PreLoginOptionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginActivity = (LoginActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_pre_login_options, container, false);

        // A new request is made on every onCreateView, and the answer arrives in
        // onGetContentSuccess or onGetContentFailed rather than here.
        contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.PRELOGIN_OPTIONS, UmbracoEnum.PRELOGIN_OPTIONS_HEADER));

        headerTv = view.findViewById(R.id.pre_login_options_header_tv);
        RecyclerView optionsList = view.findViewById(R.id.preLoginOptionsListView);
        // A LinearLayoutManager with no extra arguments lays the rows out vertically.
        optionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        PickerActionAdapter adapter = new PickerActionAdapter(getOptions());
        optionsList.setAdapter(adapter);
        return view;
    }

    /**
     * Restores the status bar gradient and clears the light status bar flag
     * when this Fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NewBaseActivity.setStatusBarGradient(getActivity());
        View decorView =
                requireActivity().getWindow().getDecorView();
        // ANDing with the complement clears only the light-status-bar bit and keeps every other
        // visibility flag already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /*** CONTENT CALLBACKS ***/

    @Override
    public void onGetContentSuccess(ResponseContent response) {
        // Every link is checked so a partial response leaves the header as it is. The text is
        // applied only when StringUtils.isNotBlank returns true.
        if (response != null && response.getResult() != null && StringUtils.isNotBlank(response.getResult()
                .getValueAsText())) {
            headerTv.setText(response.getResult().getValueAsText());
        }
    }

    /**
     * On failure the header keeps whatever text the layout gives it.
     */
    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj error) {
    }

}
