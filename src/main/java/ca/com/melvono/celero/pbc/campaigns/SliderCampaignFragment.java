/*
 * Shows an auto-scrolling campaign slider with one bullet indicator per page. When the activity is
 * created, the slider is first filled with placeholder campaigns, and then marketing content is
 * requested from ContentGroupPresenter. A successful response rebuilds the adapter and bullets
 * through setSliderAdapter. A failure only logs, so the placeholders stay on screen. rootView must
 * already be inflated by onCreateView before setSliderAdapter runs.
 */
package ca.com.melvono.celero.pbc.campaigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.SliderCampaignPagerAdapter;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.UnitConverterClass;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class SliderCampaignFragment extends NewBaseFragment implements ContentGroupView {
    private static final String TAG = SliderCampaignFragment.class.getSimpleName();

    private View rootView;
    private SliderCampaignPagerAdapter loginCampaignsPagerAdapter;
    private AutoScrollViewPager autoScrollViewPager;

    /**
     * The class hash code tags the content request so its result can be told apart from other
     * tasks.
     */
    private static final Integer COMPONENT_TAG = SliderCampaignFragment.class.hashCode();
    private static final int SCROLL_DURATION = 5000;
    private static final int INITIAL_DELAY_DURATION = 1000;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    /**
     * Builds three placeholder entries from string resources through the application singleton, so
     * it works without a fragment context.
     */
    public static ArrayList<ResponseContent.ResponseContentResult> getDummyCampaigns() {
        ArrayList<ResponseContent.ResponseContentResult> dummyContentGroupObjs = new ArrayList<>();

        dummyContentGroupObjs.add(
                new ResponseContent.ResponseContentResult(
                        null,
                        "http://www.vendor.example",
                        null,
                        null,
                        MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_title_1),
                        MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_description_1),
                        null,
                        null));

        dummyContentGroupObjs.add(
                new ResponseContent.ResponseContentResult(
                        null,
                        "http://www.vendor.example",
                        null,
                        null,
                        MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_title_2),
                        MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_description_2),
                        null,
                        null));

        dummyContentGroupObjs.add(
                new ResponseContent.ResponseContentResult(
                        null,
                        "http://www.vendor.example",
                        null,
                        null,
                        MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_title_2),
                        MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.dummy_campaing_description_2),
                        null,
                        null));

        return dummyContentGroupObjs;
    }

    /**
     * The result comes back asynchronously through onGetContentGroupSuccess or
     * onGetContentGroupFailed.
     */
    private void getLoginFilteredByActiveCampaigns() {
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.MARKETING));
    }


    public static SliderCampaignFragment newInstance() {
        SliderCampaignFragment fragment = new SliderCampaignFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Both callers pass through here: onActivityCreated with null, which shows placeholders, and
     * the success callback with real content. A response counts as usable only if every level down
     * to a non-empty content list is present.
     */
    private void setSliderAdapter(ResponseContentGroup responseContentGroup) {
        autoScrollViewPager = rootView.findViewById(R.id.auto_scroll_view_pager);

        ArrayList<ResponseContent.ResponseContentResult> campaignsList;
        if (responseContentGroup != null && responseContentGroup.getResult() != null && responseContentGroup.getResult().getContent() != null && responseContentGroup.getResult().getContent().size() != 0) {

            // The old adapter is cleared before a new one replaces it, so it drops its items.
            if (loginCampaignsPagerAdapter != null) {
                loginCampaignsPagerAdapter.clear();
            }
            campaignsList = responseContentGroup.getResult().getContent();
        } else {
            // No content received: fall back to the placeholder campaigns
            if (loginCampaignsPagerAdapter != null) {
                loginCampaignsPagerAdapter.clear();
            }
            campaignsList = getDummyCampaigns();
        }
        // A new adapter is built on every call rather than reusing the old one. Auto-scroll then
        // advances every 5000 ms, with the first move after 1000 ms.
        loginCampaignsPagerAdapter = new SliderCampaignPagerAdapter(getActivity(), campaignsList);
        autoScrollViewPager.setAdapter(loginCampaignsPagerAdapter);
        autoScrollViewPager.setInterval(SCROLL_DURATION);
        autoScrollViewPager.startAutoScroll(INITIAL_DELAY_DURATION);

        LinearLayout infoBulletsContainer = rootView.findViewById(R.id.content_counter_ll);
        // Existing bullets are removed so repeated calls do not add a second row of indicators.
        infoBulletsContainer.removeAllViews();
        ArrayList<ImageView> contentCounterViewArrayList = new ArrayList<>();
        for (int i = 0; i < campaignsList.size(); i++) {
            ImageView bullet = new ImageView(getActivity());
            bullet.setBackgroundResource(R.drawable.pre_login_campaign_circle_shape);
            // The first bullet starts selected because the pager opens on page 0.
            if (i == 0) {
                bullet.setBackgroundResource(R.drawable.pre_login_campaign_circle_selected_shape);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 10 dp right margin is converted to pixels for the current display density.
            layoutParams.setMargins(0, 0, UnitConverterClass.convertDpToPx(10, getActivity()), 0);
            bullet.setLayoutParams(layoutParams);
            contentCounterViewArrayList.add(bullet);
            infoBulletsContainer.addView(bullet);
        }

        autoScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Taking the position modulo the list size keeps the index in range if the pager
                // reports a position beyond the list. For example, with 3 campaigns, page 4
                // highlights bullet 1.
                if (campaignsList != null && campaignsList.size() > 0) {
                    int index = i % campaignsList.size();
                    for (int ii = 0; ii < contentCounterViewArrayList.size(); ii++) {
                        if (ii == index) {
                            contentCounterViewArrayList.get(ii).setBackgroundResource(R.drawable.pre_login_campaign_circle_selected_shape);
                        } else {
                            contentCounterViewArrayList.get(ii).setBackgroundResource(R.drawable.pre_login_campaign_circle_shape);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment instance survives configuration changes. onCreateView still inflates a
        // fresh rootView each time.
        setRetainInstance(true);

        // The slider shows placeholders right away and is replaced once the request succeeds.
        setSliderAdapter(null);
        getLoginFilteredByActiveCampaigns();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_slider_campaign, container, false);
        return rootView;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
        Logger.d("onGetContentGroupSuccess");
        setSliderAdapter(responseContentGroup);
    }

    @Override
    public void onGetContentGroupFailed(String errorMessage, ErrorObj errorObj) {
        // The placeholders or the last shown content stay visible.
        Logger.d("onGetContentGroupFailed");
    }


}
