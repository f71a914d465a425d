/*
 * Loads one modal campaign for a popup position, shows it, and reports clicks on it. newInstance
 * stores the position in the arguments, and onCreate reads it back and asks CampaignsPresenter for
 * the content at that single position. onGetCampaignsSuccess turns the first returned content into
 * a CampaignObject according to its media type. openCampaign then shows that object in a
 * ModalCampaignsDialog with this fragment as listener. Banner, CTA and know-more taps in the
 * dialog come back here and go out through CampaignEventsPresenter as click responses built from
 * the stored position and campaign.
 */
package ca.com.melvono.celero.newbase.components.campaigns.modal;

import android.os.Bundle;

import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignEventListener;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignMediaType;
import ca.com.melvono.celero.components.campaigns.CampaignPosition;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignResponseType;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignUtils;
import ca.com.melvono.celero.newbase.objects.CampaignObject;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.core.features.views.campaigns.CampaignEventsView;
import com.obledor.android.core.features.views.campaigns.CampaignsView;
import com.obledor.android.core.model.input.campaigns.GetCampaignsContentInput;
import com.obledor.android.core.model.input.campaigns.SetCampaignResponseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.CampaignContent;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class ModalCampaignManagerFragment extends NewBaseFragment implements CampaignsView, CampaignEventsView, CampaignEventListener {

    private static final String MODAL_ZONE_TAG = "MODAL_ZONE_TAG";
    /**
     * Hash of the Class object itself, so every instance in one process puts the same tag into
     * both the content request and the response input.
     */
    private static final Integer COMPONENT_TAG = ModalCampaignManagerFragment.class.hashCode();

    /**
     * Set only from the arguments in onCreate; every request built here reads its position from
     * it.
     */
    private CampaignPosition modalPositionInput;

    @InjectPresenter
    CampaignsPresenter campaignsPresenter;
    @InjectPresenter
    CampaignEventsPresenter campaignEventsPresenter;

    /**
     * Filled by onGetCampaignsSuccess; getCampaignResponseInput reads the content key of whatever
     * campaign arrived last.
     */
    private CampaignObject campaignObject;

    /**
     * Combines the stored position and the current campaign's content key with the given response
     * code and leaves the other fields null. It needs both modalPositionInput and campaignObject
     * set; this holds for dialog taps, because the dialog is opened only after a campaign has been
     * parsed.
     */
    private SetCampaignResponseInput getCampaignResponseInput(Integer responseCodeId){
        return new SetCampaignResponseInput(COMPONENT_TAG, null, null, modalPositionInput.getPosition(),
                campaignObject.getContentKey(), responseCodeId, null);
    }

    private void getCampaigns(){
        // The list holds exactly one position, so the presenter is asked about a single zone.
        ArrayList<Integer> campaignPositionsList = new ArrayList<>();
        campaignPositionsList.add(modalPositionInput.getPosition());
        GetCampaignsContentInput getCampaignsContentInput = new GetCampaignsContentInput(COMPONENT_TAG,
                null, null, campaignPositionsList, null);

        campaignsPresenter.getCampaignsContent(getCampaignsContentInput);
    }

    /**
     * The position travels in the arguments Bundle, so it survives the framework recreating the
     * fragment, whereas plain fields on the instance would not.
     */
    public static ModalCampaignManagerFragment newInstance(CampaignPosition modalPositionInput) {
        ModalCampaignManagerFragment fragment = new ModalCampaignManagerFragment();
        Bundle args = new Bundle();
        args.putSerializable(MODAL_ZONE_TAG, modalPositionInput);
        fragment.setArguments(args);
        return fragment;
    }

    private void openCampaign(CampaignObject campaignObject, CampaignMediaType mediaType){
        // The dialog opens only if CampaignUtils.checkCampaignObject accepts the parsed object.
        if(CampaignUtils.checkCampaignObject(campaignObject)){
            // Only the two popup positions open a dialog; any other position falls through and
            // nothing is shown. The child fragment manager ties the dialog to this fragment.
            switch (modalPositionInput){
                case PRE_LOGIN_POPUP:
                case DASHBOARD_POPUP:
                    ModalCampaignsDialog.newInstance(campaignObject, mediaType, this).show(getChildFragmentManager(), ModalCampaignsDialog.TAG);
                    break;
            }
        }
    }

    @Override
    public void onBannerClick() {
        // Banner, CTA and know-more taps all report the same CLICK response type.
        campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, a configuration change keeps this fragment and skips
        // onCreate, so the campaign request is not sent again on rotation.
        setRetainInstance(true);
        if(getArguments()!=null){
            modalPositionInput = (CampaignPosition) getArguments().getSerializable(MODAL_ZONE_TAG);
        }
        // Runs after the arguments are read, because the request needs modalPositionInput.
        getCampaigns();
    }

    @Override
    public void onCtaClick() {
        campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onGetCampaignPositionsFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetCampaignPositionsSuccess(GetCampaignPositionsOutput output) {

    }

    @Override
    public void onGetCampaignsFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetCampaignsSuccess(GetCampaignContentOutput output) {
        // Cleared first, so a media type that matches none of the cases hands null, rather than
        // the previous campaign, to openCampaign's check.
        campaignObject = null;
        CampaignMediaType campaignMediaType;

        // Only the first entry is used, matching the single position requested in getCampaigns.
        CampaignContent contentObject = output.getCampaignsList().get(0);
        campaignMediaType = CampaignMediaType.fromCode(contentObject.getMediaTypeCode());
        switch (campaignMediaType){
            case CUSTOM_MEDIA:
                campaignObject = CampaignUtils.parseCustomCampaign(contentObject);
                break;
            case IMAGE:
                campaignObject = CampaignUtils.parseImageCampaign(contentObject);
                break;
            case VIDEO:
                campaignObject = CampaignUtils.parseVideoCampaign(contentObject);
                break;
        }

        // The media type goes along so the dialog knows which layout path to build.
        openCampaign(campaignObject, campaignMediaType);
    }

    @Override
    public void onGetResponseCodesFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetResponseCodesSuccess(CampaignEventResponseCodesOutput responseCodesList) {

    }

    @Override
    public void onGetResponseTypesFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onGetResponseTypesSuccess(CampaignEventsResponseTypesOutput responseTypesList) {

    }

    @Override
    public void onKnowMoreClick() {
        campaignEventsPresenter.setCampaignResponse(getCampaignResponseInput(CampaignResponseType.CLICK.getKey()));

    }

    @Override
    public void onSetCampaignResponseFailed(String message, ErrorObj errorObj) {

    }

    @Override
    public void onSetCampaignResponseSuccess(SetCampaignResponseOutput output) {

    }
}
