/*
 * Fills the pages of an auto-scrolling campaign carousel, one CampaignObject per page. bindView
 * loads the image through Universal Image Loader, shows the title and description only when
 * present, and shows the CTA and know-more buttons only when their data exists. A button click
 * reports to the CampaignEventListener first. It then opens a web-style URL in a browser, or, for
 * a link containing obledorApp, moves the top activity to the in-app page named after
 * AndroidMenuUrl. The button row is hidden when neither button shows.
 */
package ca.com.melvono.celero.newbase.components.campaigns.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.adapter.InfiniteAutoScrollPagerAdapter;
import ca.com.melvono.celero.newbase.application.ApplicationPageManager;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignEventListener;
import ca.com.melvono.celero.newbase.objects.CampaignObject;

import com.obledor.android.core.model.database.SessionInformation;

import java.util.List;

public class CarouselCampaignPagerAdapter extends InfiniteAutoScrollPagerAdapter<CampaignObject> {
    private CampaignEventListener campaignEventListener;

    /**
     * infiniteScroll is handed to the base adapter. The listener is used on every button click, so
     * it must not be null.
     */
    public CarouselCampaignPagerAdapter(Context context, List<CampaignObject> items, boolean infiniteScroll, CampaignEventListener eventListener) {
        super(context, items, infiniteScroll);
        this.campaignEventListener = eventListener;
    }

    @Override
    protected void bindView(View convertView, int position, int viewType) {
        // position is used directly as the index into itemList.
        CampaignObject item = itemList.get(position);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.campaign_image_iv);
        TextView title = (TextView) convertView.findViewById(R.id.campaign_title_tv);
        TextView description = (TextView) convertView.findViewById(R.id.campaign_content_tv);
        Button knowMoreButton = (Button) convertView.findViewById(R.id.know_more_button);
        Button ctaButton = (Button) convertView.findViewById(R.id.cta_button);
        LinearLayout buttonsContainer = (LinearLayout) convertView.findViewById(R.id.campaign_button_container);

        // Memory-only caching keeps images off disk, and EXIF data is honoured when decoding, so
        // photos keep their stored orientation.
        ImageLoader imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();

        DisplayImageOptions selectedImageOptions = 
                new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(false)
                        .considerExifParams(true)
                        .build();

        imageLoader.displayImage(item.getImageUrl(), imageView, selectedImageOptions);

        // Only null hides these views; an empty string still leaves them visible.
        if (item.getTitle() != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getTitle());
        } else {
            title.setVisibility(View.GONE);
        }
        if (item.getDescription() != null) {
            description.setVisibility(View.VISIBLE);
            description.setText(item.getDescription());
        } else {
            description.setVisibility(View.GONE);
        }

        // The CTA shows only when both the action and the label are non-empty.
        if (TextUtils.isEmpty(item.getCtaAction()) || TextUtils.isEmpty(item.getCtaText())) {
            ctaButton.setVisibility(View.GONE);
        } else {
            ctaButton.setText(item.getCtaText());
            ctaButton.setVisibility(View.VISIBLE);

            ctaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reported before the URL is examined, so a click counts even when the URL
                    // matches neither branch.
                    campaignEventListener.onCtaClick();
                    String url = item.getCtaAction();
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        Uri uri = Uri.parse(url);
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            uri = Uri.parse("http://" + url);
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        context.startActivity(intent);
                    } else if (url != null && url.contains("obledorApp")) {
                        // Example: a suffix "AndroidMenuUrl=cards&x=1" splits into "=cards&x=1",
                        // keeps "=cards" before the first &, and drops the "=" to give "cards".
                        String[] separatedUrl = url.split("AndroidMenuUrl");
                        if (separatedUrl.length > 1) {
                            String menuKey = separatedUrl[1].split("&")[0];
                            menuKey = menuKey.replace("=", "");

                            // Navigation happens only if the key is known, the top activity is a
                            // NewBaseActivity, and the page is registered; otherwise the click
                            // does nothing more.
                            if (!ApplicationPageTag.isUnknown(menuKey) &&
                                    MobileApplicationClass.getInstance().getTopActivity() instanceof NewBaseActivity) {
                                NewBaseActivity topActivity = (NewBaseActivity) MobileApplicationClass.getInstance().getTopActivity();
                                ApplicationPageTag applicationPageTag = ApplicationPageTag.fromString(menuKey);
                                topActivity.getApplicationPageManager();
                                if (ApplicationPageManager.existApplicationPage(applicationPageTag)) {
                                    topActivity.goToFragment(applicationPageTag);
                                }
                            }
                        }
                    }
                }
            });
        }

        // Follows the same browser-or-in-app flow as the CTA, but reports onKnowMoreClick.
        if (!TextUtils.isEmpty(item.getKnowMoreUrl())) {
            knowMoreButton.setVisibility(View.VISIBLE);
            knowMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    campaignEventListener.onKnowMoreClick();
                    String url = item.getKnowMoreUrl();
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        Uri uri = Uri.parse(url);
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            uri = Uri.parse("http://" + url);
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        context.startActivity(intent);
                    } else if (url != null && url.contains("obledorApp")) {
                        String[] separatedUrl = url.split("AndroidMenuUrl");
                        if (separatedUrl.length > 1) {
                            String menuKey = separatedUrl[1].split("&")[0];
                            menuKey = menuKey.replace("=", "");

                            if (!ApplicationPageTag.isUnknown(menuKey) &&
                                    MobileApplicationClass.getInstance().getTopActivity() instanceof NewBaseActivity) {
                                NewBaseActivity topActivity = (NewBaseActivity) MobileApplicationClass.getInstance().getTopActivity();
                                ApplicationPageTag applicationPageTag = ApplicationPageTag.fromString(menuKey);
                                topActivity.getApplicationPageManager();
                                if (ApplicationPageManager.existApplicationPage(applicationPageTag)) {
                                    topActivity.goToFragment(applicationPageTag);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            knowMoreButton.setVisibility(View.GONE);
        }

        // Every branch above sets both buttons' visibility, so this check doesn't depend on the
        // view's earlier state.
        if (knowMoreButton.getVisibility() != View.VISIBLE && ctaButton.getVisibility() != View.VISIBLE) {
            buttonsContainer.setVisibility(View.GONE);
        } else {
            buttonsContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View inflateView(int viewType, ViewGroup parentView, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.top_banner_caroussel_campaign_item, parentView, false);
    }
}
