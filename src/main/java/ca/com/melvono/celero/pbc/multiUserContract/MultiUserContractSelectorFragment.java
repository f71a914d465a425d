/*
 * Shows the session's user profiles, sorted by name, in a child fragment as either a carousel or a
 * searchable list, and sends the chosen profile to SelectProfilePresenter.
 * initializeElementsFromUI builds userProfiles and carouselItems in the same order, wires the
 * views, computes margins and then opens carousel mode. It must run before either layout method,
 * because both use params, the buttons and the margins. A successful selection stores the
 * small-business flag and opens the private area. A failed one shows a dialog that offers retry
 * with the same selectedPos, or logout.
 */
package ca.com.melvono.celero.pbc.multiUserContract;

import android.content.Intent;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.DialogTextContent;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.carousel.CarouselFragment;
import android.obledor.com.uicomponents.carousel.CarouselItem;
import android.obledor.com.uicomponents.listener.OnItemClickListener;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.controller.SearchableListFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pbc.PublicActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.utils.ImageUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class MultiUserContractSelectorFragment extends NewBaseFragment implements OnItemClickListener, SelectProfileView {

    private static final String TAG = MultiUserContractSelectorFragment.class.getSimpleName();
    /**
     * Class hash code sent as the component tag in every SelectProfileInput built here.
     */
    private static final Integer COMPONENT_TAG = MultiUserContractSelectorFragment.class.hashCode();

    ///////////////////
    // P R E S E N T E R

    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;

    // V A R I A B L E S

    private TextView selectYourProfileTv;
    private Button selectBtn;
    private Button cancelSliderBtn;
    private TextView viewAsTv;

    private SuperRelativeLayout rootView;

    private Fragment fragment;

    private FrameLayout profileSelectorFl;

    private String firstName;

    /**
     * Index into userProfiles of the last profile sent to the presenter; the failure dialog's
     * retry reuses it.
     */
    private int selectedPos = 0;

    private List<CarouselItem> carouselItems ;
    private List<UserProfile> userProfiles;

    /**
     * True while the carousel child is shown; the "view as" listener flips between the two layouts
     * on it.
     */
    private boolean carouselMode;

    /**
     * One LayoutParams object, reused and re-margined by both layout methods.
     */
    private ViewGroup.MarginLayoutParams params;

    /**
     * Pixel margins, set in initializeElementsFromUI before the first layout call.
     */
    private int top = 0, side = 0, bottom = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields across configuration changes, but onCreateView
        // still rebuilds the lists and views each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_multiuser_contract, container, false);

        rootView.hideLoadingView();

        initializeElementsFromUI();
        hideLoading();

        // Counts the idling resource down for this class once the view is built; the select
        // listener counts it up when a selection starts.
        UriIdlingResource.getUriIdlingResource().decrement(getClass());

        return rootView;
    }

    ////////////////////////////
    //      M V P
    ////////////////////////////

    @Override
    public void showLoading() {
        // Only a LoginActivity host shows a loading indicator; other hosts get nothing.
        if (this.getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).onShowLoading();
    }

    @Override
    public void hideLoading() {
        if (this.getActivity() instanceof LoginActivity)
            ((LoginActivity) this.getActivity()).onHideLoading();
    }

    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile responseSelectProfile) {
        // The user type's corporate value becomes the session's small-business flag before the
        // private activity opens.
        MobileSessionInformation.getSingleton().setSmallBusiness(responseSelectProfile.getResult().getUserType().getCorporate());
        startPrivateActivity();
    }

    @Override
    public void onSelectProfileFailed(String errorMsg, ErrorObj error) {
        // Retry resends the profile at selectedPos, so it repeats exactly the selection that
        // failed.
        AlertButtonListener alertRetryListener = () ->{
            SelectProfileInput selectProfileInput = new SelectProfileInput(COMPONENT_TAG, null, userProfiles.get(selectedPos));
            selectProfilePresenter.doSelectProfile(selectProfileInput);
        };
        AlertButtonListener alertLogoutListener = () ->{
            if (getActivity() != null)
                ((PublicActivity) getActivity()).doLogout();
        };

        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getValue());
        alertDialogFragment.message = new DialogTextContent(errorMsg);
        alertDialogFragment.firstButtonModel = new EbkAlertButton(getResources().getString(R.string.error_retry),alertRetryListener);
        alertDialogFragment.secondButtonModel = new EbkAlertButton(getResources().getString(R.string.general_logout),alertLogoutListener);
        // With touch dismissal off, the user has to pick retry or logout.
        alertDialogFragment.dismissOnTouch = false;
        alertDialogFragment.show(getChildFragmentManager(), AlertDialogFragment.TAG);
    }

    ////////////////////////////
    //      O T H E R S
    ////////////////////////////

    @Override
    public void onItemClicked(int selectedPos) {
        // The clicked position is stored and then used directly as an index into userProfiles.
        this.selectedPos = selectedPos;
        SelectProfileInput selectProfileInput = new SelectProfileInput(COMPONENT_TAG, null, userProfiles.get(selectedPos));
        selectProfilePresenter.doSelectProfile(selectProfileInput);
    }

    /**
     * Replaces whatever child sits in profile_selector_fl with the current fragment, tagged with
     * its simple class name.
     */
    private void fragmentReplacer() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The child belongs to this fragment's own manager. The child is tagged with its simple class
        // name.
        if (fragmentManager != null) {

            fragmentManager
                    .beginTransaction()
                    .replace(R.id.profile_selector_fl,
                            fragment,
                            fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    /**
     * In list mode, tapping a row triggers onItemClicked, so the select and cancel buttons are
     * hidden. The container keeps side margins and loses 80 px from the bottom margin; with a
     * bottom of 200 px the list gets 120 px.
     */
    private void listViewLayout() {
        carouselMode = false;
        fragment = SearchableListFragment.newInstance(carouselItems, getResources().getString(R.string.profile_switch_search), getResources().getString(R.string.profile_switch_no_results), this, true);
        fragmentReplacer();
        selectBtn.setVisibility(View.GONE);
        cancelSliderBtn.setVisibility(View.GONE);
        viewAsTv.setText(getResources().getString(R.string.profile_switch_view_slider));
        params.setMargins(side, top, side, bottom-80);
        profileSelectorFl.setLayoutParams(params);
    }

    /**
     * In carousel mode, choosing needs the explicit select button, so both buttons are shown. The
     * side and bottom margins are zero.
     */
    private void carouselLayout() {
        carouselMode = true;
        fragment = CarouselFragment.newInstance(carouselItems, 3, 0, true, this);
        fragmentReplacer();
        selectBtn.setVisibility(View.VISIBLE);
        cancelSliderBtn.setVisibility(View.VISIBLE);
        viewAsTv.setText(getResources().getString(R.string.profile_switch_view_list));

        params.setMargins(0, top, 0, 0);

        profileSelectorFl.setLayoutParams(params);
    }


    /**
     * Takes no arguments because the profile data comes from the session when the view is built.
     */
    public static MultiUserContractSelectorFragment newInstance() {
        MultiUserContractSelectorFragment multiUserContractSelectorFragment = new MultiUserContractSelectorFragment();
        return multiUserContractSelectorFragment;
    }

    private void initializeElementsFromUI() {
        // Profiles are sorted with case-sensitive String.compareTo, so "Zeta" sorts before
        // "alpha".
        userProfiles = SessionInformation.getSingleton().getUserProfiles();

        if(CollectionUtils.isNotEmpty(userProfiles)){
            Collections.sort(userProfiles, new Comparator<UserProfile>() {
                @Override
                public int compare(UserProfile o1, UserProfile o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });
        }

        carouselItems = new ArrayList<>();

        // A null list leaves carouselItems empty, and the carousel then opens with no items.
        if (userProfiles != null) {
            for (int i = 0; i < userProfiles.size(); i++) {
                Bitmap userImage = null;

                // An image is decoded and circled only when a non-empty Base64 string is present;
                // otherwise the item has a null bitmap.
                if(StringUtils.isNotEmpty(userProfiles.get(i).getImage()))
                    userImage = ImageUtils.getCircledBitmap(ImageUtils.convertBase64ToBitmap(userProfiles.get(i).getImage()));

                // The item id is the loop index i, which ties each carousel entry to the
                // userProfiles element at the same position.
                CarouselItem carouselItem = new CarouselItem(
                        i,
                        getIsSBImage(userProfiles.get(i)),
                        " " + userProfiles.get(i).getName(),
                        14,
                        2,
                        getResources().getColor(R.color.white),
                        userImage);

                carouselItems.add(carouselItem);
            }
        }

        firstName = FormatterUtils.getFirstName(SessionInformation.getSingleton().getCustomerName());

        selectYourProfileTv = rootView.findViewById(R.id.select_your_profile_tv);
        // A null first name is shown as an empty string in the welcome message.
        selectYourProfileTv.setText(getResources().getString(
                R.string.profile_switch_welcome_message,
                firstName == null ? "" : firstName));

        viewAsTv = rootView.findViewById(R.id.view_as_tv);
        viewAsTv.setOnClickListener(viewAsClickEventListener);

        profileSelectorFl = rootView.findViewById(R.id.profile_selector_fl);

        selectBtn = rootView.findViewById(R.id.select_btn);
        selectBtn.setOnClickListener(selectClickEventListener);

        //  Logs the user out

        cancelSliderBtn = rootView.findViewById(R.id.cancel_slider_btn);
        cancelSliderBtn.setOnClickListener(cancelSliderSelectorClickEventListener);

        // Dimensions are converted to pixels and rounded; top and side both use the same margin
        // resource.
        top = Math.round(getActivity().getResources().getDimension(R.dimen.margin));
        side = Math.round(getActivity().getResources().getDimension(R.dimen.margin));
        // The bottom margin sums the button height and the 40 margin before rounding, which leaves
        // room for the buttons below.
        bottom = Math.round(getActivity().getResources().getDimension(R.dimen.generic_button_height) + getActivity().getResources().getDimension(R.dimen.general_margin_40));

        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Carousel mode is the initial layout; this call needs the views and params set above.
        carouselLayout();
    }

    //  L I S T E N E R S

    private View.OnClickListener viewAsClickEventListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (carouselMode)
                listViewLayout();
            else
                carouselLayout();
        }
    };
    private View.OnClickListener selectClickEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UriIdlingResource.getUriIdlingResource().increment(getClass());
            // The cast to CarouselFragment holds because this button is visible only in carousel
            // mode.
            selectedPos = ((CarouselFragment) (fragment)).getCurrentItem();
            SelectProfileInput selectProfileInput = new SelectProfileInput(COMPONENT_TAG, null, userProfiles.get(selectedPos));
            selectProfilePresenter.doSelectProfile(selectProfileInput);
        }
    };
    private View.OnClickListener cancelSliderSelectorClickEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Logs out through the host activity, and skips it if the fragment is detached.
            if (getActivity() != null)
                ((PublicActivity) getActivity()).doLogout();
        }
    };

    private void startPrivateActivity() {
        // Marks the application as logged in before the private activity starts.
        MobileApplicationClass.getInstance().setIsLoggedIn(true);

        Intent menuIntent = new Intent(getActivity(), PrivateActivityWithNavigation.class);

        // requireActivity throws if the fragment is detached; an existing e-transfer value is
        // passed on as the ETRANSFER_DL extra.
        if (((LoginActivity) requireActivity()).getETransfer() != null)
            menuIntent.putExtra("ETRANSFER_DL", ((LoginActivity) getActivity()).getETransfer());

        // gotoAction is forwarded and then cleared on the login activity so it is handed over only
        // once.
        if(getActivity() != null && getActivity() instanceof LoginActivity && ((LoginActivity) getActivity()).getGotoAction() != null){
            menuIntent.putExtra("gotoAction", ((LoginActivity) getActivity()).getGotoAction());
            ((LoginActivity) getActivity()).setGotoAction(null);
        }

        startActivity(menuIntent);
        // Finishing the login activity removes it from the back stack behind the private activity.
        getActivity().finish();
    }

}
