/*
 * Builds banner campaign views inside a host fragment's root view for three media types.
 * createCampaignView stores the event listener in the inherited field, then switches on the media
 * type. A carousel shows the whole list in a rotating pager with optional arrow buttons. Custom
 * media and plain image use only the first campaign. Each setup method inflates its layout through
 * the inherited inflateLayout and fills it, loads images through the session's configured image
 * loader with caching off, and wires taps through the inherited setOpenUrlClickListener.
 */
package ca.com.melvono.celero.newbase.components.campaigns.banner;

import android.obledor.com.uicomponents.button.EbkButton;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.adapter.InfiniteAutoScrollViewPager;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignEventListener;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignMediaType;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignViewAdapter;
import ca.com.melvono.celero.newbase.objects.CampaignObject;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.SSLSocketUtils;

import java.util.List;

/**
 * Class that has the base implementation of the CampaignViewAdapter class.
 * This class handles creating the campaign views (Carousel, CustomMedia and Image).
 *
 */
public class GeneralCampaignViewAdapter extends CampaignViewAdapter {

    /**
     * Rotation interval handed to the carousel pager's setInterval; the pre-login adapter uses the
     * same 10000 value.
     */
    private static final int SLIDE_ROTATION_INTERVAL = 10000;

    /**
     * Shows every campaign in one pager and passes the listener stored by createCampaignView, so
     * it must run after that field is set.
     */
    private void setupCarouselUI(List<CampaignObject> campaigns, final Fragment fragment, ViewGroup rootView) {
        final View carouselView = inflateLayout(rootView, fragment.getLayoutInflater(), R.layout.banner_caroussel_campaign_layout);
        final InfiniteAutoScrollViewPager viewPager = carouselView.findViewById(R.id.horizontal_campaign_vp);

        viewPager.setInterval(SLIDE_ROTATION_INTERVAL);
        viewPager.setAdapter(new CarouselCampaignPagerAdapter(fragment.getActivity(), campaigns, true, campaignEventListener));

        // The arrows are made visible and wired only when there are two or more campaigns; with a
        // single campaign they keep whatever visibility the layout gives them.
        if (campaigns.size() > 1) {
            ImageView leftArrowIV = carouselView.findViewById(R.id.left_arrow_iv);
            leftArrowIV.setVisibility(View.VISIBLE);
            leftArrowIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steps one page back with smooth scrolling; the right arrow below does the
                    // same one page forward.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                }
            });

            ImageView rightArrowIV = carouselView.findViewById(R.id.right_arrow_iv);
            rightArrowIV.setVisibility(View.VISIBLE);
            rightArrowIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            });

            // In right-to-left layouts both arrow images are turned 180 degrees so they point the
            // mirrored way, while their click handlers still step -1 and +1.
            if (CoreApplicationClass.isRtl()) {
                leftArrowIV.setRotation(180);
                rightArrowIV.setRotation(180);
            }
        }
    }

    private void setupCustomMediaUI(CampaignObject campaign, final Fragment fragment, ViewGroup rootView) {
        final View customMediaView = inflateLayout(rootView, fragment.getLayoutInflater(), R.layout.banner_custom_media_campaign_layout);
        ImageView customCampaignImageIV = customMediaView.findViewById(R.id.campaign_image_iv);
        TextView campaignTitleTV = customMediaView.findViewById(R.id.campaign_title_tv);
        TextView campaignContentTV = customMediaView.findViewById(R.id.campaign_content_tv);
        EbkButton knowMoreButton = customMediaView.findViewById(R.id.know_more_button);
        EbkButton ctaActionButton = customMediaView.findViewById(R.id.cta_button);
        LinearLayout buttonContainer = customMediaView.findViewById(R.id.campaign_button_container);

        // Images are fetched fresh each time, with no memory or disk cache, and EXIF orientation
        // is honoured when decoding.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();

        ImageLoader imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();

        // Without an image URL the image view is left as inflated and no load is started.
        if (!TextUtils.isEmpty(campaign.getImageUrl())) {
            imageLoader.displayImage(campaign.getImageUrl(), customCampaignImageIV, displayImageOptions);
        }

        setStringInView(campaignTitleTV, campaign.getTitle());
        setStringInView(campaignContentTV, campaign.getDescription());

        // The CTA button needs both an action and a label; if either is empty it is collapsed with
        // GONE.
        if (!TextUtils.isEmpty(campaign.getCtaAction()) && !TextUtils.isEmpty(campaign.getCtaText())) {
            setButtonText(ctaActionButton, campaign.getCtaText());
            setOpenUrlClickListener(fragment.getActivity(), ctaActionButton, campaign.getCtaAction(), ClickType.Cta);
        } else {
            ctaActionButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(campaign.getKnowMoreUrl())) {
            setOpenUrlClickListener(fragment.getActivity(), knowMoreButton, campaign.getKnowMoreUrl(), ClickType.KnowMore);
        } else {
            knowMoreButton.setVisibility(View.GONE);
        }
        // When neither button ends up visible, for example a campaign with no CTA text and no
        // know-more URL, the whole container is collapsed too, so no empty button row takes space.
        if (knowMoreButton.getVisibility() != View.VISIBLE && ctaActionButton.getVisibility() != View.VISIBLE) {
            buttonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a single tappable banner image that spans the screen width and is half as tall as it
     * is wide.
     */
    private void setupImageUI(CampaignObject campaign, final Fragment fragment, ViewGroup rootView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        View imageView = inflateLayout(rootView, fragment.getLayoutInflater(), R.layout.banner_image_campaign_layout);
        final ImageView imageIV = imageView.findViewById(R.id.campaign_image_iv);

        if (campaign != null) {
            // Forces a 2:1 aspect in pixels: a 1080 px wide display gives a 540 px tall image.
            imageIV.getLayoutParams().height = width / 2;
            // SSLSocketUtils is given the image URL before the loader fetches it, so this call has
            // to stay ahead of displayImage.
            SSLSocketUtils.addCertificateValidationToHttpsConnection(campaign.getImageUrl());
            ImageLoader imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .considerExifParams(true)
                    .build();
            imageLoader.displayImage(campaign.getImageUrl(), imageIV, displayImageOptions);
            // Tapping anywhere on the image opens the know-more URL, reported as a Banner click.
            setOpenUrlClickListener(fragment.getActivity(), imageIV, campaign.getKnowMoreUrl(), ClickType.Banner);
        }
    }

    @Override
    public void createCampaignView(CampaignMediaType mediaType, final Fragment fragment, ViewGroup rootView, List<CampaignObject> campaigns, CampaignEventListener campaignEventListener) {
        // Returns without touching the root view when the fragment is not attached, since the
        // setup methods need its activity and layout inflater.
        if (!fragment.isAdded())
            return;
        // Stored before the switch so the carousel pager adapter receives this call's listener
        // rather than an earlier one.
        this.campaignEventListener = campaignEventListener;
        switch (mediaType) {
            case CAROUSEL:
                setupCarouselUI(campaigns, fragment, rootView);
                break;
            case CUSTOM_MEDIA:
                // Custom media and image show only the first campaign; any other media type, such
                // as TEXT, matches no case and inflates nothing.
                setupCustomMediaUI(campaigns.get(0), fragment, rootView);
                break;
            case IMAGE:
                setupImageUI(campaigns.get(0), fragment, rootView);
                break;
        }
    }

}
