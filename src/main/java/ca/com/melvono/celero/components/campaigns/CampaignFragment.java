/*
 * Loads one content entry, chosen by a module and key from the fragment arguments, through
 * ContentPresenter and shows its title, description and image. newInstance stores the pair,
 * onCreate reads it back, and onCreateView builds the layout in its loading state and sends the
 * request. The presenter answers through showLoading, onGetContentSuccess or onGetContentFailed.
 * Until a usable result arrives the loading/error panel stays visible, and after a failure tapping
 * it repeats the request with the saved module and key.
 */
package ca.com.melvono.celero.components.campaigns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.UmbracoUtils;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import moxy.presenter.InjectPresenter;

public class CampaignFragment extends NewBaseFragment implements ContentView {

    @InjectPresenter
    ContentPresenter contentPresenter;

    private static final String CONTENT_MODULE_TAG = "CONTENT_MODULE_TAG";
    private static final String CONTENT_KEY_TAG = "CONTENT_KEY_TAG";
    /**
     * Derived from the class object's hash, so every instance of this fragment sends the same tag
     * with its request.
     */
    private static final Integer COMPONENT_TAG = CampaignFragment.class.hashCode();

    private String contentModule;
    private String contentKey;
    /**
     * Only set to true when a load fails or returns no result. Retry taps are ignored until then.
     */
    private boolean errorLoadingContent = false;

    private View rootView;
    private View campaignLoadingErrorLayoutLl;
    private View campaignLayoutRl;
    private TextView campaignLoadingErrorTv;
    private ImageView campaignImageIv;
    private TextView campaignTitleTv;
    private TextView campaignSubtitleTv;
    private TextView campaignDescriptionTv;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    /**
     * Before the first failure and after a success the flag is false, so taps do nothing; after a
     * failure each tap sends a new request.
     */
    private View.OnClickListener campaignErrorTapRetry = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(errorLoadingContent)
                getCampaignContent(contentModule, contentKey);
        }
    };

    /**
     * A null module or key sends no request, and since no failure is then recorded, the panel
     * keeps its loading text; otherwise the pair is saved so retries reuse it.
     */
    private void getCampaignContent(String module, String key) {
        if(module != null && key != null) {
            contentModule = module;
            contentKey = key;
            contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG.intValue(), module, key));
        }
    }

    /**
     * Starts with the content hidden and the panel shown with loading text; the panel itself is
     * the retry target.
     */
    private void initLayoutUI() {
        campaignLayoutRl = rootView.findViewById(R.id.campaign_layout_rl);
        campaignLayoutRl.setVisibility(View.GONE);
        campaignLoadingErrorLayoutLl = rootView.findViewById(R.id.campaign_loading_error_layout_ll);
        campaignLoadingErrorLayoutLl.setVisibility(View.VISIBLE);
        campaignLoadingErrorLayoutLl.setOnClickListener(campaignErrorTapRetry);
        campaignLoadingErrorTv = rootView.findViewById(R.id.campaign_loading_error_tv);
        campaignLoadingErrorTv.setText(getString(R.string.content_loading));
        campaignTitleTv = rootView.findViewById(R.id.campaign_title_tv);
        campaignSubtitleTv = rootView.findViewById(R.id.campaign_subtitle_tv);
        campaignDescriptionTv = rootView.findViewById(R.id.campaign_description_tv);
        campaignImageIv = rootView.findViewById(R.id.campaign_image_iv);
    }

    public static CampaignFragment newInstance(String contentModule, String contentKey) {
        CampaignFragment fragment = new CampaignFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT_MODULE_TAG, contentModule);
        args.putString(CONTENT_KEY_TAG, contentKey);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.campaign_fragment, container, false);
        initLayoutUI();
        // Cleared for each new view so the first successful response after it loads the image into
        // the new ImageView.
        imageLoader = null;
        getCampaignContent(contentModule, contentKey);
        return rootView;
    }

    @Override
    public void onGetContentFailed(String tag, ErrorObj error) {
        errorLoadingContent = true;
        campaignLoadingErrorTv.setText(getString(R.string.content_error));
    }

    @Override
    public void onGetContentSuccess(ResponseContent responseContent) {
        // A response without a result is handled like a failure, so the panel becomes retryable.
        if(responseContent.getResult() != null) {
            errorLoadingContent = false;
            campaignTitleTv.setText(responseContent.getResult().getTitle());
            // The subtitle is always hidden but keeps its space in the layout.
            campaignSubtitleTv.setVisibility(View.INVISIBLE);
            campaignDescriptionTv.setText(responseContent.getResult().getDescription());
            // The image is only requested on the first successful response for each view. Later successes, such
            // as after a retry, keep the image already shown.
            if(imageLoader == null) {
                String url = responseContent.getResult().getContentImage().getUrl().getLarge();
                imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
                imageLoader.displayImage(url, campaignImageIv);
            }
            // Only a usable result swaps the panel for the content.
            campaignLoadingErrorLayoutLl.setVisibility(View.GONE);
            campaignLayoutRl.setVisibility(View.VISIBLE);
        } else {
            errorLoadingContent = true;
            campaignLoadingErrorTv.setText(getString(R.string.content_error));
        }
    }

    @Override
    public void showLoading() {
        // Also resets the text after an error, so a retry shows loading again.
        campaignLoadingErrorTv.setText(getString(R.string.content_loading));
    }

    /**
     * Nothing to hide here: the panel is replaced only by onGetContentSuccess.
     */
    @Override
    public void hideLoading() {
    }
}
