/*
 * Loads release notes through ReleaseNotesPresenter and shows them as swipeable pages with a dot
 * indicator. onCreateView inflates the layout and immediately asks the presenter for the notes.
 * The presenter answers through the ReleaseNotesView callbacks, which hide the loading view and
 * then either build the pager from ReleaseNotesInfoViewPagerAdapter or show an error alert
 * offering a retry or a return to the home page. The loading hooks do nothing while rootView is
 * null.
 */
package ca.com.melvono.celero.pbc.releaseNotes;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;

import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;
import com.obledor.android.core.features.views.releaseNotes.ReleaseNotesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;
import com.google.android.material.tabs.TabLayout;

import moxy.presenter.InjectPresenter;

public class ReleaseNotesFragment extends NewBaseFragment implements ReleaseNotesView {

    /**
     * Sent as the tag in every BaseInput request. It is the hash code of the class object, not a
     * fixed literal.
     */
    public static final int COMPONENT_TAG = ReleaseNotesFragment.class.hashCode();
    private ViewPager releasesViewPager;
    @InjectPresenter
    ReleaseNotesPresenter presenter;
    private SuperRelativeLayout rootView;

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatToolbarIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_release_notes,
                container, false);
        releasesViewPager = rootView.findViewById(R.id.news_pager);
        // The request goes out before super.onCreateView runs, after rootView has been inflated so
        // the loading and result callbacks have views to act on.
        getReleaseNotes();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void getReleaseNotes() {
        presenter.getReleaseNotes(new BaseInput(COMPONENT_TAG, null));
    }

    @Override
    public void onGetReleaseNotesFailed(String message, ErrorObj error) {
        hideLoading();
        AlertButtonListener okBtListener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                // Retry sends the same request again in a new BaseInput with the same tag.
                getReleaseNotes();
            }
        };
        AlertButtonListener goHomePageBtlistener = new AlertButtonListener() {

            @Override
            public void buttonClicked() {
                goToPage(ApplicationPageTag.GOTO_HOMEPAGE);
            }
        };
        String okStr = getResources().getString(R.string.error_retry);
        EbkAlertButton okBt = new EbkAlertButton(okStr, okBtListener);
        EbkAlertButton goHomeBt = new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), goHomePageBtlistener);
        // No title is passed, so the presenter's message is the only text in the alert body.
        showAlertWithTwoButtons(null, message, okBt, goHomeBt, AlertDialogFragment.AlertType.ERROR.getValue(),true);

    }

    @Override
    public void onGetReleaseNotesSuccess(ReleaseNotesOutput releaseNotes) {
        hideLoading();
        // A new adapter is created on every success, so a successful retry replaces any pages
        // shown before.
        initViewPager(releaseNotes);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getTitleCurrentPage());
    }

    private void initViewPager(ReleaseNotesOutput releaseNotes) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        ReleaseNotesInfoViewPagerAdapter viewPagerAdapter = new ReleaseNotesInfoViewPagerAdapter(getChildFragmentManager(), releaseNotes);
        // The adapter is attached before setupWithViewPager so the tab layout can build one dot
        // per note during setup.
        releasesViewPager.setAdapter(viewPagerAdapter);
        TabLayout tabLayout = rootView.findViewById(R.id.tabDots);
        tabLayout.setupWithViewPager(releasesViewPager);
    }

    @Override
    public void showLoading() {
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

}
