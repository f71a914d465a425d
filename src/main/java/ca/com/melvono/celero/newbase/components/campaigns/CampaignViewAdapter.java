package ca.com.melvono.celero.newbase.components.campaigns;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.obledor.com.uicomponents.button.EbkButton;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.application.ApplicationPageManager;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.objects.CampaignObject;

import com.obledor.android.core.utils.LogUtils;

import java.util.List;

/**
 * Builds the view of a campaign banner into its container. Subclasses lay out each media type;
 * this base inflates the layouts, fills texts and wires the links (a web address opens in the
 * browser, an app link "...AndroidMenuUrl=pageTag..." opens that page of the app) and tells the
 * campaign listener about the click.
 */
public abstract class CampaignViewAdapter {

    private static final String TAG = CampaignViewAdapter.class.getSimpleName();
    private static final String APP_LINK_MARKER = "obledorApp";
    private static final String APP_LINK_MENU_KEY = "AndroidMenuUrl";

    /**
     * Which part of the campaign was tapped, so the right event is reported.
     */
    protected enum ClickType {
        Banner, Cta, KnowMore
    }

    protected CampaignEventListener campaignEventListener;

    public abstract void createCampaignView(CampaignMediaType mediaType, Fragment fragment, ViewGroup rootView,
                                            List<CampaignObject> campaigns, CampaignEventListener campaignEventListener);

    /**
     * Inflates a layout into the banner's container and returns it.
     */
    protected View inflateLayout(ViewGroup rootView, LayoutInflater inflater, int layoutId) {
        View view = inflater.inflate(layoutId, rootView, false);
        rootView.addView(view);
        return view;
    }

    /**
     * Shows the text, or hides the view when there is none.
     */
    protected void setStringInView(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    protected void setButtonText(EbkButton button, String text) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * A tap on the view reports the click and opens the url (nothing is opened without one).
     */
    protected void setOpenUrlClickListener(final Activity activity, View view, final String url, final ClickType clickType) {
        view.setOnClickListener(v -> {
            if (campaignEventListener != null) {
                switch (clickType) {
                    case Cta:
                        campaignEventListener.onCtaClick();
                        break;
                    case KnowMore:
                        campaignEventListener.onKnowMoreClick();
                        break;
                    default:
                        campaignEventListener.onBannerClick();
                        break;
                }
            }
            openUrl(activity, url);
        });
    }

    private void openUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        if (Patterns.WEB_URL.matcher(url).matches()) {
            Uri uri = Uri.parse(url);
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                uri = Uri.parse("http://" + url);
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                LogUtils.e(TAG, "No application to open " + url);
            }
        } else if (url.contains(APP_LINK_MARKER)) {
            String[] separatedUrl = url.split(APP_LINK_MENU_KEY);
            if (separatedUrl.length > 1) {
                String menuKey = separatedUrl[1].split("&")[0].replace("=", "");
                if (!ApplicationPageTag.isUnknown(menuKey)
                        && MobileApplicationClass.getInstance().getTopActivity() instanceof NewBaseActivity) {
                    NewBaseActivity topActivity = (NewBaseActivity) MobileApplicationClass.getInstance().getTopActivity();
                    ApplicationPageTag applicationPageTag = ApplicationPageTag.fromString(menuKey);
                    if (ApplicationPageManager.existApplicationPage(applicationPageTag)) {
                        topActivity.goToFragment(applicationPageTag);
                    }
                }
            }
        }
    }
}
