/*
 * Shows the pre-login "For You" list of campaign items. onCreateView builds the views and asks
 * CampaignsPresenter for content at the FOR_YOU position. The presenter answers through
 * onGetCampaignsSuccess or onGetCampaignsFailed, and both pass through populateListProducts. That
 * method filters the items, switches between the list and the empty view, and hides the parent's
 * loading view. Clicks in the adapter come back through ListCampaignEventListener and are reported
 * as CLICK responses through CampaignEventsPresenter. The lifecycle hooks clear the fullscreen
 * window flags while the list is shown and turn the no-limits layout flag back on in onStop.
 */
package ca.com.melvono.celero.newbase.pbc.preLogin.forYou;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.components.campaigns.CampaignPosition;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignResponseType;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignUtils;
import ca.com.melvono.celero.newbase.objects.CampaignObject;
import ca.com.melvono.celero.newbase.pbc.preLogin.PreLoginManagerFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.obledor.android.core.features.presenters.campaigns.CampaignEventsPresenter;
import com.obledor.android.core.features.presenters.campaigns.CampaignsPresenter;
import com.obledor.android.core.features.views.campaigns.CampaignEventsView;
import com.obledor.android.core.features.views.campaigns.CampaignsView;
import com.obledor.android.core.model.input.campaigns.GetCampaignsContentInput;
import com.obledor.android.core.model.input.campaigns.SetCampaignResponseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ForYouListFragment extends NewBaseFragment implements CampaignsView, CampaignEventsView {

  /**
   * Sent as the component id in every request input. It is derived from the class, so every
   * instance of this fragment sends the same value.
   */
  private static final Integer COMPONENT_TAG = ForYouListFragment.class.hashCode();
  @InjectPresenter
  CampaignsPresenter campaignsPresenter;

  @InjectPresenter
  CampaignEventsPresenter campaignEventsPresenter;

  private Button goBackButton;

  private RelativeLayout noContentsView;

  private SuperRecyclerView productsListView;

  private PreLoginManagerFragment managerFragment;

  private ForYouListViewAdapter forYouListViewAdapter;

  /**
   * Only the position, content and response-type keys are filled in; every other argument of the
   * input is null.
   */
  private SetCampaignResponseInput getCampaignResponseInput(Integer responseTypeKey, Integer positionKey, Integer contentKey) {
    return new SetCampaignResponseInput(COMPONENT_TAG, null, null,
            positionKey,
            contentKey,
            responseTypeKey,
            null);
  }

  /**
   * Requests content for exactly one position, FOR_YOU; the result arrives asynchronously in
   * onGetCampaignsSuccess or onGetCampaignsFailed.
   */
  private void getForYouCampaigns() {
    ArrayList<Integer> forYouPositions = new ArrayList<>();
    forYouPositions.add(CampaignPosition.FOR_YOU.getPosition());
    GetCampaignsContentInput getCampaignsContentInput = new GetCampaignsContentInput(COMPONENT_TAG, null, null, forYouPositions, null);
    campaignsPresenter.getCampaignsContent(getCampaignsContentInput);
  }

  /**
   * Each call returns a new anonymous listener that is handed to the adapter. CTA, banner and
   * know-more clicks are all reported as CLICK with the item's position and content keys. A
   * dismiss sends no request.
   */
  private ListCampaignEventListener getListCampaignEventListener() {
    return new ListCampaignEventListener() {
      @Override
      public void onCtaClick(Integer positionKey, Integer contentKey) {
        SetCampaignResponseInput setCampaignResponseInput =
                getCampaignResponseInput(CampaignResponseType.CLICK.getKey(), positionKey, contentKey);
        campaignEventsPresenter.setCampaignResponse(setCampaignResponseInput);
      }

      @Override
      public void onBannerClick(Integer positionKey, Integer contentKey) {
        SetCampaignResponseInput setCampaignResponseInput =
                getCampaignResponseInput(CampaignResponseType.CLICK.getKey(), positionKey, contentKey);
        campaignEventsPresenter.setCampaignResponse(setCampaignResponseInput);
      }

      @Override
      public void onDismiss(Integer positionKey, Integer contentKey) {
      }

      @Override
      public void onKnowMoreClick(Integer positionKey, Integer contentKey) {
        SetCampaignResponseInput setCampaignResponseInput =
                getCampaignResponseInput(CampaignResponseType.CLICK.getKey(), positionKey, contentKey);
        campaignEventsPresenter.setCampaignResponse(setCampaignResponseInput);
      }
    };
  }

  public static ForYouListFragment newInstance() {
    return new ForYouListFragment();
  }

  /**
   * Keeps only the items CampaignUtils.checkCampaignObject accepts. A null argument would throw
   * here, but both callers pass a non-null list.
   */
  private void populateListProducts(List<CampaignObject> campaignObjects) {
    List<CampaignObject> forYouList = new ArrayList<>();
    for (CampaignObject campaignObject : campaignObjects) {
      if (CampaignUtils.checkCampaignObject(campaignObject)) {
        forYouList.add(campaignObject);
      }
    }
    // With nothing left after filtering, the list is hidden and the no-contents layout shown. A
    // failed request ends up here too, through an empty list.
    if (forYouList.isEmpty()) {
      productsListView.setVisibility(View.GONE);
      noContentsView.setVisibility(View.VISIBLE);
    } else {
      noContentsView.setVisibility(View.GONE);
      productsListView.setVisibility(View.VISIBLE);
      // A new adapter is built only when none exists or the current one has no items. onCreateView
      // sets the field to null first, so each new view gets an adapter built from this result.
      if (forYouListViewAdapter == null || forYouListViewAdapter.getItemCount() == 0) {
        // The host activity must be a LoginActivity; any other host makes this cast throw
        // ClassCastException.
        forYouListViewAdapter = new ForYouListViewAdapter((LoginActivity) getActivity(), forYouList, getListCampaignEventListener());
        productsListView.setAdapter(forYouListViewAdapter);
      }
    }
    // Runs on both the empty and the non-empty path, so the parent's loading view is dismissed
    // once a response has been handled.
    hideLoading();
  }

  @Override
  public void hideLoading() {
    managerFragment.hideLoadingView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The parent must be a PreLoginManagerFragment. The loading methods, the back button and the
    // campaign callbacks all use this reference, so it has to be set before onCreateView issues
    // the request.
    managerFragment = (PreLoginManagerFragment) getParentFragment();
    if (getActivity() != null && getActivity() instanceof NewBaseActivity) {
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      ((NewBaseActivity) getActivity()).startToolbar(NewBaseActivity.ToolbarIcon.backWhite);
      // The toolbar and title are set up only when the host is a NewBaseActivity; onResume sets
      // the title again on every return.
      setActionBarTitle(getString(R.string.preLogin_forYouTitle));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // The root of fragment_for_you_list must be a RelativeLayout, or this cast throws.
    RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_for_you_list, container, false);
    productsListView = rootView.findViewById(R.id.products_rv);
    productsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    noContentsView = rootView.findViewById(R.id.no_contents_layout);

    goBackButton = rootView.findViewById(R.id.button_go_back);
    goBackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Back navigation goes through the parent manager rather than the activity.
        managerFragment.onBackPressed();
      }
    });

    // Resets the adapter so populateListProducts builds one for this view, even when the fragment
    // is coming back from the back stack with a stale adapter.
    forYouListViewAdapter = null;
    // The request is sent each time the view is created, so returning to this screen fetches the
    // campaigns again.
    getForYouCampaigns();

    return rootView;
  }

  @Override
  public void onGetCampaignPositionsFailed(String errorMessage, ErrorObj error) {

  }

  @Override
  public void onGetCampaignPositionsSuccess(GetCampaignPositionsOutput result) {

  }

  @Override
  public void onGetCampaignsFailed(String errorMessage, ErrorObj error) {
    // A failure is shown the same way as an empty result: the no-contents view, with loading
    // hidden.
    populateListProducts(new ArrayList<>());
  }

  @Override
  public void onGetCampaignsSuccess(GetCampaignContentOutput result) {
    // The raw campaigns are parsed into CampaignObjects first, then filtered in
    // populateListProducts.
    populateListProducts(CampaignUtils.parseForYouCampaign(result.getCampaignsList()));
  }

  @Override
  public void onGetResponseCodesFailed(String errorMessage, ErrorObj error) {

  }

  @Override
  public void onGetResponseCodesSuccess(CampaignEventResponseCodesOutput result) {

  }

  @Override
  public void onGetResponseTypesFailed(String errorMessage, ErrorObj error) {

  }

  @Override
  public void onGetResponseTypesSuccess(CampaignEventsResponseTypesOutput result) {

  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() != null) {
      // Clears these flags again on each resume, because onStop turns the no-limits flag back on.
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    // The settings entry is hidden on every resume, after the window flags are cleared.
    hideSettings();
    setActionBarTitle(getString(R.string.preLogin_forYouTitle));
  }

  @Override
  public void onSetCampaignResponseFailed(String errorMessage, ErrorObj error) {

  }

  @Override
  public void onSetCampaignResponseSuccess(SetCampaignResponseOutput result) {

  }

  @Override
  public void onStop() {
    super.onStop();
    if (getActivity() != null) {
      // Passing the same value as flag and mask turns FLAG_LAYOUT_NO_LIMITS on for the window
      // after this screen stops.
      getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
  }

  @Override
  public void showLoading() {
    // Delegates to the parent manager, which owns the loading view that this fragment shares with
    // its siblings.
    managerFragment.showLoadingView();
  }

  /**
   * Extends Serializable, so implementations can be stored wherever serialization is required. The
   * anonymous implementation above also captures this fragment.
   */
  public interface ListCampaignEventListener extends Serializable {
    void onCtaClick(Integer positionKey, Integer contentKey);

    void onBannerClick(Integer positionKey, Integer contentKey);

    void onDismiss(Integer positionKey, Integer contentKey);

    void onKnowMoreClick(Integer positionKey, Integer contentKey);
  }
}
