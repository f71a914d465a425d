/*
 * Shows a campaign banner inside an ExpandableLayout at a position chosen when the fragment is
 * created. onCreateView reads that position, builds the click listener and asks the content group
 * presenter for the FORYOU group. The success callback parses the result into CampaignObjects, and
 * createUI hands them to one of two view adapters chosen by position, then expands the layout.
 * Outcomes go to an optional CampaignsListener. Banner, CTA and know-more clicks are sent through
 * the events presenter as CLICK responses built from campaignContent and the position.
 */
package ca.com.melvono.celero.newbase.components.campaigns.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignEventListener;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignMediaType;
import ca.com.melvono.celero.components.campaigns.CampaignPosition;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignResponseType;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignUtils;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignViewAdapter;
import ca.com.melvono.celero.newbase.components.expandableLayout.ExpandableLayout;
import ca.com.melvono.celero.newbase.objects.CampaignObject;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.campaigns.CampaignEventsView;
import com.obledor.android.core.features.views.campaigns.CampaignsView;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.input.campaigns.GetCampaignsContentInput;
import com.obledor.android.core.model.input.campaigns.SetCampaignResponseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.output.campaigns.CampaignContent;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;


import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class BannerCampaignFragment extends NewBaseFragment implements CampaignsView, CampaignEventsView, ContentGroupView {

    private static final String BANNER_CAMPAIGN_POSITION = "BANNER_CAMPAIGN_POSITION";
    /**
     * Derived from the class, so every instance shares it. It is the first argument of each
     * request input built here.
     */
    private static final Integer COMPONENT_TAG = BannerCampaignFragment.class.hashCode();
    /**
     * These three fields are filled by the presenter binder, which assigns them directly, so they
     * must not be made private.
     */
    @InjectPresenter
    CampaignsPresenter campaignsPresenter;
    @InjectPresenter
    CampaignEventsPresenter campaignEventsPresenter;
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    /**
     * Created in onCreateView and passed to the adapters in createUI, so it exists before any
     * campaign view is built.
     */
    CampaignEventListener campaignEventListener;
    private RelativeLayout containerView;
    private ExpandableLayout expandableLayout;
    /**
     * Stays PRE_LOGIN when the fragment was created without arguments.
     */
    private CampaignPosition campaignPosition = CampaignPosition.PRE_LOGIN;
    private CampaignViewAdapter dashboardCampaignViewAdapter;
    private CampaignViewAdapter preLoginCampaignViewAdapter;
    private View dismissButton;
    private CampaignContent campaignContent;
    private CampaignsListener campaignsListener;

    /**
     * Both adapters are built up front; createUI chooses one per position, so each instance uses
     * only one of them.
     */
    public BannerCampaignFragment() {
        dashboardCampaignViewAdapter = new GeneralCampaignViewAdapter();
        preLoginCampaignViewAdapter = new PreLoginCampaignViewAdapter();
    }

    /**
     * Needs containerView and expandableLayout from onCreateView. PRE_LOGIN and
     * TRANSACTION_CONCLUSION set direction 1, and the dashboard and products positions set
     * direction 0. Only PRE_LOGIN uses the pre-login adapter. A position not listed skips building
     * and expanding, but still wires the dismiss button.
     */
    private void createUI(CampaignPosition campaignPosition, List<CampaignObject> campaignObjectList, CampaignMediaType campaignMediaType) {
        switch (campaignPosition) {
            case PRE_LOGIN:
                expandableLayout.setDirection(1);
                preLoginCampaignViewAdapter.createCampaignView(campaignMediaType, this, expandableLayout, campaignObjectList, campaignEventListener);
                expandableLayout.expand();
                break;
            case DASHBOARD_TOP:
            case DASHBOARD_BOTTOM:
            case PRODUCTS_TOP:
            case PRODUCTS_BOTTOM:
                expandableLayout.setDirection(0);
                dashboardCampaignViewAdapter.createCampaignView(campaignMediaType, this, expandableLayout, campaignObjectList, campaignEventListener);
                expandableLayout.expand();
                break;
            case TRANSACTION_CONCLUSION:
                expandableLayout.setDirection(1);
                dashboardCampaignViewAdapter.createCampaignView(campaignMediaType, this, expandableLayout, campaignObjectList, campaignEventListener);
                expandableLayout.expand();
                break;
        }

        // Looked up in the whole container after the adapter has built its view. Either check
        // makes a missing button a no-op.
        dismissButton = containerView.findViewById(R.id.campaign_dismiss_iv);
        if (dismissButton != null) {
            // Reads the field, not the parameter; both callers pass the field, so they match.
            dismissButton.setVisibility(this.campaignPosition == CampaignPosition.PRE_LOGIN ? View.GONE : View.VISIBLE);
        }
        if (dismissButton != null)
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapses before telling the listener; the listener's onDismiss here does
                    // nothing.
                    expandableLayout.collapse();
                    campaignEventListener.onDismiss();
                }
            });
    }

    /**
     * Reads campaignContent, which only onGetCampaignsSuccess assigns, together with the current
     * position code and the given response code.
     */
    private SetCampaignResponseInput getCampaignResponseInput(Integer responseCode) {
        return new SetCampaignResponseInput(COMPONENT_TAG,
                null, null,
                campaignPosition.getPosition(),
                campaignContent.getContentKey(),
                responseCode,
                null);
    }

    /**
     * Requests campaign content for the single current position; the reply arrives in
     * onGetCampaignsSuccess or onGetCampaignsFailed.
     */
    private void getCampaigns() {
        ArrayList<Integer> positions = new ArrayList<>();
        positions.add(campaignPosition.getPosition());
        GetCampaignsContentInput getCampaignsContentInput = new GetCampaignsContentInput(COMPONENT_TAG,
                null, null,
                positions,
                null);
        campaignsPresenter.getCampaignsContent(getCampaignsContentInput);
    }

    /**
     * The reply arrives in onGetContentGroupSuccess or onGetContentGroupFailed.
     */
    private void getLoginFilteredByActiveCampaigns() {
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.FORYOU));
    }

    /**
     * The position travels as a serializable argument, so a fragment rebuilt from its arguments
     * shows the same position.
     */
    public static BannerCampaignFragment newInstance(CampaignPosition campaignPosition) {
        BannerCampaignFragment componentFragment = new BannerCampaignFragment();
        Bundle args = new Bundle();
        args.putSerializable(BANNER_CAMPAIGN_POSITION, campaignPosition);
        componentFragment.setArguments(args);
        return componentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView requires; the framework adds the returned
        // view.
        containerView = (RelativeLayout) inflater.inflate(R.layout.fragment_banner_campaigns_container, container, false);
        expandableLayout = (ExpandableLayout) containerView.findViewById(R.id.expandable_card);
        // Read before the request below, so the callbacks and createUI see the requested position.
        if (getArguments() != null) {
            campaignPosition = (CampaignPosition) getArguments().getSerializable(BANNER_CAMPAIGN_POSITION);
        }
        // All three click kinds send the same CLICK response code.
        campaignEventListener = new CampaignEventListener() {
            @Override
            public void onBannerClick() {
                campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
            }

            @Override
            public void onCtaClick() {
                campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
            }

            @Override
            public void onKnowMoreClick() {
                campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
            }

            @Override
            public void onDismiss() {

            }
        };

        // Runs on every view creation, so a recreated view requests its content again.
        getLoginFilteredByActiveCampaigns();


        return containerView;
    }

    @Override
    public void onGetCampaignPositionsSuccess(GetCampaignPositionsOutput response) {

    }

    @Override
    public void onGetCampaignPositionsFailed(String message, ErrorObj errorObj) {

    }

    /**
     * Uses only the first campaign in the list. An empty image list returns before anything is
     * built and without telling the listener.
     */
    @Override
    public void onGetCampaignsSuccess(GetCampaignContentOutput response) {
        //noinspection ConstantConditions
        campaignContent = response.getCampaignsList().get(0);

        List<CampaignObject> campaignObjects = new ArrayList<>();
        CampaignMediaType mediaType = CampaignMediaType.fromCode(campaignContent.getMediaTypeCode());
        if (campaignContent.getImageDataList().size() < 1)
            return;

        // CAROUSEL replaces the list with the parser's result; IMAGE, CUSTOM_MEDIA and TEXT each
        // add one object. A media type not listed leaves the list empty, so no view is built, yet
        // the listener still reports success.
        switch (mediaType) {
            case IMAGE:
                CampaignObject imageCampaign = CampaignUtils.parseImageCampaign(campaignContent);
                campaignObjects.add(imageCampaign);
                break;
            case CAROUSEL:
                campaignObjects = CampaignUtils.parseCarouselCampaign(campaignContent);
                break;
            case CUSTOM_MEDIA:
                CampaignObject customCampaign = CampaignUtils.parseCustomCampaign(campaignContent);
                campaignObjects.add(customCampaign);
                break;
            case TEXT:
                CampaignObject textCampaign = CampaignUtils.parseTextCampaign(campaignContent);
                campaignObjects.add(textCampaign);
                break;
        }

        if (!campaignObjects.isEmpty())
            createUI(campaignPosition, campaignObjects, mediaType);

        if (campaignsListener != null) {
            campaignsListener.onGetCampaignsWithSuccess();
        }
    }

    @Override
    public void onGetCampaignsFailed(String message, ErrorObj errorObj) {
        if (campaignsListener != null) {
            campaignsListener.onGetCampaignsWithFailure();
        }
    }

    @Override
    public void onSetCampaignResponseSuccess(SetCampaignResponseOutput response) {

    }

    @Override
    public void onSetCampaignResponseFailed(String message, ErrorObj errorObj) {

    }

    /**
     * A null response, a null result or empty content counts as failure. Otherwise the content is
     * parsed and always shown as a carousel.
     */
    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        if (response == null || response.getResult() == null || org.springframework.util.CollectionUtils.isEmpty(response.getResult().getContent())) {
            if (campaignsListener != null) {
                campaignsListener.onGetCampaignsWithFailure();
            }
            return;
        }
        List<CampaignObject> campaignObjects = CampaignUtils.parseForYouCampaignWithContent(response.getResult().getContent());
        if (CollectionUtils.isNotEmpty(campaignObjects)) {
            CampaignMediaType mediaType = CampaignMediaType.CAROUSEL;
            if (!campaignObjects.isEmpty())
                createUI(campaignPosition, campaignObjects, mediaType);

            if (campaignsListener != null) {
                campaignsListener.onGetCampaignsWithSuccess();
            }
        } else {
            if (campaignsListener != null) {
                campaignsListener.onGetCampaignsWithFailure();
            }
        }
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj errorObj) {
        if (campaignsListener != null) {
            campaignsListener.onGetCampaignsWithFailure();
        }
    }

    @Override
    public void onGetResponseCodesSuccess(CampaignEventResponseCodesOutput response) {

    }

    @Override
    public void onGetResponseCodesFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetResponseTypesSuccess(CampaignEventsResponseTypesOutput response) {

    }

    @Override
    public void onGetResponseTypesFailed(String message, ErrorObj errorObj) {

    }

    /**
     * Optional; with null, results are not reported. It must be set before a reply arrives to
     * receive it.
     */
    public void setCampaignsListener(CampaignsListener campaignsListener) {
        this.campaignsListener = campaignsListener;
    }

    public interface CampaignsListener {
        void onGetCampaignsWithSuccess();

        void onGetCampaignsWithFailure();
    }

}
