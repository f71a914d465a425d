/*
 * Supplies one page per pre-login campaign to a ViewPager, each with a circular picture, a title
 * and a description. Pages are inflated on demand in instantiateItem, added to the container and
 * returned as their own key object. isViewFromObject compares that object by identity, and
 * destroyItem removes the page. When a campaign has a CTA action, tapping its page either opens it
 * in a browser when it looks like a web URL, or, for an in-app link, tells the LoginActivity on
 * top which page to open after login.
 */
package ca.com.melvono.celero.newbase.components.campaigns.banner.preLogin;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignEventListener;
import ca.com.melvono.celero.newbase.objects.CampaignObject;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.obledor.android.core.model.database.SessionInformation;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class PreLoginBottomCarouselCampaignViewPagerAdapter extends PagerAdapter {

    private NewBaseActivity baseActivity;
    private CampaignEventListener campaignEventListener;
    /**
     * Campaign list behind the pages; its size is the page count and it is indexed directly by
     * page position.
     */
    private List<CampaignObject> mData;
    private LayoutInflater mInflater;

    public PreLoginBottomCarouselCampaignViewPagerAdapter(NewBaseActivity baseActivity,
                                                          CampaignEventListener campaignEventListener, List<CampaignObject> data) {
        super();

        this.mInflater = LayoutInflater.from(baseActivity);
        this.mData = data;
        this.baseActivity = baseActivity;
        this.campaignEventListener = campaignEventListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final CampaignObject campaignObject = mData.get(position);

        // Inflated without a parent and attached to the container at the end, so the page is added
        // exactly once.
        View view = mInflater.inflate(R.layout.item_pre_login_carousel_campaign, null, false);

        CircleImageView imageIV = view.findViewById(R.id.campaign_picture_iv);
        TextView titleTV = view.findViewById(R.id.campaign_title_tv);
        TextView descriptionTV = view.findViewById(R.id.campaign_description_tv);
        // An empty title or description collapses its text view with GONE instead of leaving a
        // blank line.
        if (!TextUtils.isEmpty(campaignObject.getTitle())) {
            titleTV.setText(campaignObject.getTitle());
        } else {
            titleTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(campaignObject.getDescription())) {
            descriptionTV.setText(campaignObject.getDescription());
        } else {
            descriptionTV.setVisibility(View.GONE);
        }

        ImageLoader imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();
        imageLoader.displayImage(campaignObject.getImageUrl(), imageIV, displayImageOptions);
        // A page whose CTA action is blank gets no click listener and ignores taps.
        if (StringUtils.isNotBlank(campaignObject.getCtaAction())) {
            view.setOnClickListener(view1 -> {
                String link = campaignObject.getCtaAction();
                if (Patterns.WEB_URL.matcher(link).matches()) {
                    Uri uri = Uri.parse(link);
                    if (!link.startsWith("http://") && !link.startsWith("https://")) {
                        uri = Uri.parse("http://" + link);
                    }
                    baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else if (link != null && link.contains("obledorApp")) {
                    // Internal link: the target page name follows "AndroidMenuUrl" up to the next '&'
                    String[] pageNames = link.split("AndroidMenuUrl");
                    // A link without the AndroidMenuUrl marker splits into one piece and the tap
                    // is ignored.
                    if (pageNames.length > 1) {
                        // For example, obledorApp?AndroidMenuUrl=Payments&x=1 yields
                        // =Payments&x=1, is cut at the first & to =Payments, and then loses every
                        // = to give Payments.
                        String namePage = pageNames[1];
                        String[] namePageSplit = namePage.split("&");
                        String nameActualPage = namePageSplit[0];
                        nameActualPage = nameActualPage.replace("=", "");
                        // The page is handed over only when the top activity is a LoginActivity,
                        // which records the target page, switches to the LOGIN screen and
                        // refreshes its UI; anywhere else the tap does nothing.
                        if (MobileApplicationClass.getInstance().getTopActivity() instanceof LoginActivity) {
                            ((LoginActivity) MobileApplicationClass.getInstance().getTopActivity()).setInternalLinkPage(ApplicationPageTag.fromString(nameActualPage));
                            ((LoginActivity) MobileApplicationClass.getInstance().getTopActivity()).setCurrentLoginScreenType(LoginActivity.LoginScreenType.LOGIN);
                            ((LoginActivity) MobileApplicationClass.getInstance().getTopActivity()).updateUIByScreenType();
                        }
                    }
                }
            });
        }
        // The ViewPager expects instantiateItem to attach the page it returns, so the view is
        // added to the container here.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so an identity check
        // is enough.
        return view == (View) object;
    }
}
