/*
 * Builds the pre-login campaign views for carousel, text and custom media types into a fragment's
 * root view. createCampaignView stores the event listener and switches on the media type. Text and
 * custom media render only the first campaign. The carousel hands the whole list to
 * PreLoginBottomCarouselCampaignViewPagerAdapter inside an auto-scrolling pager paired with a dot
 * indicator. The single-campaign layouts make the entire inflated view one tap target that opens
 * the know-more URL.
 */
package ca.com.melvono.celero.newbase.components.campaigns.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignEventListener;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignMediaType;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignViewAdapter;
import ca.com.melvono.celero.newbase.components.campaigns.banner.preLogin.PreLoginBottomCarouselCampaignViewPagerAdapter;
import ca.com.melvono.celero.newbase.components.campaigns.banner.preLogin.PreLoginBottomCarouselCampaignViewPagerIndicatorView;
import ca.com.melvono.celero.newbase.objects.CampaignObject;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.SSLSocketUtils;

import java.util.List;

/**
 * Class that is used on the PreLogin Campaigns.
 * This class handles creating the PreLogin Campaign models (Carousel, Text and CustomMedia).
 *
 */
public class PreLoginCampaignViewAdapter extends CampaignViewAdapter {

    /**
     * Milliseconds between automatic slide changes in the pre-login carousel, that is 10 seconds.
     */
    private static final int SLIDE_ROTATION_INTERVAL = 10000;

    /**
     * The host activity is cast to NewBaseActivity for the page adapter, so this carousel needs
     * such an activity; any other activity makes the cast throw ClassCastException.
     */
    private void setupCarouselUI(List<CampaignObject> campaigns, final Fragment fragment, ViewGroup rootView) {
        final View view = inflateLayout(rootView, fragment.getLayoutInflater(), R.layout.prelogin_carousel_campaign_layout);

        PreLoginBottomCarouselCampaignViewPagerAdapter bottomViewPagerAdapter =
                new PreLoginBottomCarouselCampaignViewPagerAdapter((NewBaseActivity) fragment.getActivity(),
                        campaignEventListener, campaigns);
        AutoScrollViewPager autoScrollViewPager = view.findViewById(R.id.pagerView);
        // The adapter is set before the indicator is attached because setViewPager reads the
        // pager's adapter once to count the dots.
        autoScrollViewPager.setAdapter(bottomViewPagerAdapter);

        PreLoginBottomCarouselCampaignViewPagerIndicatorView indicatorView = view.findViewById(R.id.indicatorView);
        // Must come before setViewPager, which builds the dots from this flag; true gives one dot
        // for every campaign page.
        indicatorView.setShouldShowFirst(true);
        indicatorView.setViewPager(autoScrollViewPager);

        autoScrollViewPager.setInterval(SLIDE_ROTATION_INTERVAL);
        // Rotation begins after one full interval, so the first slide stays up for 10 seconds
        // before the first automatic change.
        autoScrollViewPager.startAutoScroll(SLIDE_ROTATION_INTERVAL);
    }

    private void setupCustomMediaUI(CampaignObject campaign, final Fragment fragment, ViewGroup rootView) {
        final View view = inflateLayout(rootView, fragment.getLayoutInflater(), R.layout.prelogin_custom_media_campaign_layout);
        ImageView customCampaignPreloginPictureIV = view.findViewById(R.id.custom_campaign_picture_iv);
        TextView customCampaignPreloginTitleTV = view.findViewById(R.id.custom_campaign_title_tv);
        TextView customCampaignPreloginDescriptionTV = view.findViewById(R.id.custom_campaign_description_tv);

        setStringInView(customCampaignPreloginTitleTV, campaign.getTitle());
        setStringInView(customCampaignPreloginDescriptionTV, campaign.getDescription());

        // The image URL is given to SSLSocketUtils before the loader fetches it; the load skips
        // memory and disk cache and honours EXIF orientation.
        SSLSocketUtils.addCertificateValidationToHttpsConnection(campaign.getImageUrl());
        ImageLoader imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();
        imageLoader.displayImage(campaign.getImageUrl(), customCampaignPreloginPictureIV, displayImageOptions);

        // The whole inflated view, not just the picture, opens the know-more URL as a Banner
        // click.
        setOpenUrlClickListener(fragment.getActivity(), view, campaign.getKnowMoreUrl(), ClickType.Banner);
    }

    /**
     * Text-only variant: it shows the title and description, and a tap anywhere on the view opens
     * the know-more URL.
     */
    private void setupTextUI(CampaignObject campaign, final Fragment fragment, ViewGroup rootView) {
        final View view = inflateLayout(rootView, fragment.getLayoutInflater(), R.layout.prelogin_text_campaign_layout);
        TextView textCampaignTitleTV = view.findViewById(R.id.text_campaign_title_tv);
        TextView textCampaignDescriptionTV = view.findViewById(R.id.text_campaign_description_tv);

        setStringInView(textCampaignTitleTV, campaign.getTitle());
        setStringInView(textCampaignDescriptionTV, campaign.getDescription());

        setOpenUrlClickListener(fragment.getActivity(), view, campaign.getKnowMoreUrl(), ClickType.Banner);
    }

    @Override
    public void createCampaignView(CampaignMediaType mediaType, final Fragment fragment, ViewGroup rootView, List<CampaignObject> campaigns, CampaignEventListener campaignEventListener) {
        // Nothing is built for a fragment that is not attached, since inflation and the click
        // targets need its activity.
        if (!fragment.isAdded())
            return;
        // Assigned before the switch so the carousel page adapter receives this call's listener.
        this.campaignEventListener = campaignEventListener;
        switch (mediaType) {
            case CAROUSEL:
                setupCarouselUI(campaigns, fragment, rootView);
                break;
            // IMAGE matches no case here, so an image campaign inflates nothing in the pre-login
            // area.
            case TEXT:
                setupTextUI(campaigns.get(0), fragment, rootView);
                break;
            case CUSTOM_MEDIA:
                setupCustomMediaUI(campaigns.get(0), fragment, rootView);
                break;
        }
    }

}
