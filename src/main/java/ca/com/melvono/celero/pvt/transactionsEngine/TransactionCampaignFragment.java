/*
 * Loads one campaign (title, description and large image) through ContentPresenter, for the module
 * and key passed to newInstance. The loading/error panel is visible until a success response swaps
 * it for the campaign layout. When a key containing "Result_L" or "Result_R" but not "DEFAULT"
 * fails or returns no result, the matching default key is requested once. If the default key then
 * fails, the panel shows an error, and tapping it starts again from the original key. requestedKey
 * tells each callback which key its response belongs to.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.UmbracoUtils;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import moxy.presenter.InjectPresenter;

public class TransactionCampaignFragment extends NewBaseFragment implements ContentView {

    private static final String CONTENT_MODULE_TAG = "CONTENT_MODULE_TAG";
    private static final String CONTENT_KEY_TAG = "CONTENT_KEY_TAG";
    /**
     * Hash of the class object, so every instance in the same process sends the same component id
     * with its content request.
     */
    private static final Integer COMPONENT_TAG = TransactionCampaignFragment.class.hashCode();
    private String contentModule;
    /**
     * contentKey always holds the key from the arguments, while requestedKey may be a default key
     * after a fallback.
     */
    private String contentKey;
    private String requestedKey;

    private View rootView;
    private View campaignLayoutLl;
    private View campaignLoadingErrorLayoutLl;
    private TextView campaignLoadingErrorTv;
    private TextView campaignTitleTv;
    private TextView campaignDescriptionTv;
    private ImageView campaignImageIv;
    /**
     * Set only after the default key has failed. The tap retry works only while it is true, so a
     * tap during loading sends no duplicate request.
     */
    private boolean errorLoadingContent = false;
    /**
     * Non-null once an image has been requested for the current view.
     */
    private ImageLoader imageLoader;

    @InjectPresenter
    ContentPresenter contentPresenter;

    public TransactionCampaignFragment() {
    }

    public static TransactionCampaignFragment newInstance(String component_module, String component_key) {
        TransactionCampaignFragment fragment = new TransactionCampaignFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT_MODULE_TAG, component_module);
        args.putString(CONTENT_KEY_TAG, component_key);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentModule = getArguments().getString(CONTENT_MODULE_TAG);
            contentKey = getArguments().getString(CONTENT_KEY_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transaction_campaign_fragment, container, false);

        initLayoutUI();
        // Reset on each new view so a recreated view loads its image again instead of keeping an
        // empty image view.
        imageLoader = null;
        getCampaignContent(contentModule, contentKey);

        return rootView;
    }

    private void initLayoutUI() {
        campaignLayoutLl = rootView.findViewById(R.id.campaign_layout_ll);
        campaignLayoutLl.setVisibility(View.GONE);
        campaignLoadingErrorLayoutLl = rootView.findViewById(R.id.campaign_loading_error_layout_ll);
        campaignLoadingErrorLayoutLl.setVisibility(View.VISIBLE);
        campaignLoadingErrorLayoutLl.setOnClickListener(campaignErrorTapRetry);
        campaignLoadingErrorTv = rootView.findViewById(R.id.campaign_loading_error_tv);
        campaignLoadingErrorTv.setText(getString(R.string.content_loading));
        campaignTitleTv = rootView.findViewById(R.id.campaign_title_tv);
        campaignDescriptionTv = rootView.findViewById(R.id.campaign_description_tv);
        campaignImageIv = rootView.findViewById(R.id.campaign_image_iv);
    }

    private void getCampaignContent(String module, String key) {
        // With either value missing no request is made, and the panel keeps its "loading" text.
        if (module == null || key == null) {
            return;
        }

        // Set before the request so the callbacks can compare against the key actually sent.
        requestedKey = key;
        contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG.intValue(), module, key));
    }

    private View.OnClickListener campaignErrorTapRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (errorLoadingContent) {
                // Retries from the original key, so a tap goes through the default fallback again
                // if that key still fails.
                getCampaignContent(contentModule, contentKey);
            }
        }
    };

    @Override
    public void onGetContentSuccess(ResponseContent response) {
        if (response.getResult() != null) {
            errorLoadingContent = false;
            campaignTitleTv.setText(response.getResult().getTitle());
            campaignDescriptionTv.setText(response.getResult().getDescription());
            // The image is loaded only on the first successful result for each view. Later
            // successes update the text but keep the first image.
            if (imageLoader == null) {
                // Assumes a success result always carries a content image with a large URL.
                String imageUrl = response.getResult().getContentImage().getUrl().getLarge();
                imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
                imageLoader.displayImage(imageUrl, campaignImageIv);
            }
            campaignLoadingErrorLayoutLl.setVisibility(View.GONE);
            campaignLayoutLl.setVisibility(View.VISIBLE);
        } else {
            // Example: "TRX12-Result_L" contains "Result_L" but not "DEFAULT", so
            // "DEFAULTMB_TRX-Result_L" is requested. If that default also returns no result,
            // neither branch matches and the panel stays as it is.
            if (requestedKey.contains("Result_L") && !requestedKey.contains("DEFAULT")) {
                getCampaignContent(contentModule, "DEFAULTMB_TRX-Result_L");
            } else if (requestedKey.contains("Result_R") && !requestedKey.contains("DEFAULT")) {
                getCampaignContent(contentModule, "DEFAULTMB_TRX-Result_R");
            }
        }
    }

    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj error) {
        // Uses the same fallback as an empty result. Only a failed default or unsuffixed key
        // reaches the error branch and enables the tap retry.
        if (requestedKey.contains("Result_L") && !requestedKey.contains("DEFAULT")) {
            getCampaignContent(contentModule, "DEFAULTMB_TRX-Result_L");
        } else if (requestedKey.contains("Result_R") && !requestedKey.contains("DEFAULT")) {
            getCampaignContent(contentModule, "DEFAULTMB_TRX-Result_R");
        } else {
            errorLoadingContent = true;
            campaignLoadingErrorTv.setText(getString(R.string.content_error));

        }
    }

    @Override
    public void showLoading() {
        // Replaces any earlier error text while a new request is in progress.
        campaignLoadingErrorTv.setText(getString(R.string.content_loading));
    }

    /**
     * Left empty; the panel is swapped for the campaign only in onGetContentSuccess.
     */
    @Override
    public void hideLoading() {

    }

}
