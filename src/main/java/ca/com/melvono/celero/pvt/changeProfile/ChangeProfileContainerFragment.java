/*
 * Lets the user pick another banking profile and switch the session to it. When its view is built,
 * it takes the profiles from SessionInformation, sorts them by name with the currently selected
 * profile moved to the front, turns each into a carousel item, and puts a SearchableListFragment
 * in profile_selector_fl with itself as the click listener. A click stores the index in
 * selectedPos and opens a confirmation dialog. Confirming sends that profile to
 * SelectProfilePresenter, whose showLoading and hideLoading calls are forwarded to the parent
 * ChangeProfileDialogFragment. On success it records the small-business flag, marks the app logged
 * in, restarts PrivateActivityWithNavigation in a fresh task and closes the dialog. On failure it
 * offers retry or logout. Both confirm and retry read userProfiles at selectedPos, so the list
 * order built here must not change between a click and the request.
 */
package ca.com.melvono.celero.pvt.changeProfile;

import android.content.Intent;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.DialogTextContent;
import android.obledor.com.uicomponents.carousel.CarouselItem;
import android.obledor.com.uicomponents.listener.OnItemClickListener;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SearchableListFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.CloseGenericDialogInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ChangeProfileContainerFragment extends NewBaseFragment implements OnItemClickListener, SelectProfileView {
    /**
     * The hash of the Class object stays the same for the whole process, so every instance sends
     * the same tag with its SelectProfileInput.
     */
    private static final Integer COMPONENT_TAG = ChangeProfileContainerFragment.class.hashCode();
    private CloseGenericDialogInterface closeInterface;
    private SuperRelativeLayout rootView;
    /**
     * Filled by the generated presenter binder, which assigns this field directly.
     */
    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;
    /**
     * The list received from getUserProfiles, sorted and edited in place by
     * sortDefaultProfileFirst; index i here is the profile shown as carousel item i.
     */
    private List<UserProfile> userProfiles;
    private int selectedPos = 0;

    private void initializeElementsFromUI() {
        // Reloaded on every view creation, so each new view re-sorts the current session list.
        this.userProfiles = SessionInformation.getSingleton().getUserProfiles();
        sortDefaultProfileFirst();
        List<CarouselItem> carouselItems = new ArrayList<>();
        if (userProfiles != null) {
            for (int i = 0; i < userProfiles.size(); i++) {
                Bitmap bitmap = null;
                // A null or empty image string leaves bitmap null, so the item is built with no
                // picture.
                if (userProfiles.get(i).getImage() != null && !userProfiles.get(i).getImage().equals("")) {
                    // The Base64 text is decoded into a bitmap first and then cropped to a circle.
                    bitmap = ImageUtils.getCircledBitmap(ImageUtils.convertBase64ToBitmap(userProfiles.get(i).getImage()));
                }
                // Item i is built from userProfiles.get(i), which is why onItemClicked can use its
                // position directly as an index into userProfiles.
                carouselItems.add(new CarouselItem(i, getIsSBImage(userProfiles.get(i)), userProfiles.get(i).getName(), 14.0f, 2, getResources().getColor(R.color.colorBaseDark), bitmap));
            }
        }
        // Passing this makes the list report clicks back through onItemClicked.
        SearchableListFragment searchableListFragment = SearchableListFragment.newInstance(carouselItems, getResources().getString(R.string.profile_switch_search), getResources().getString(R.string.profile_switch_no_results), this, false);
        FragmentManager fragmentManager = getFragmentManager();
        // When the fragment manager is null, no list is placed and the view stays empty.
        if (fragmentManager != null) {
            // replace removes any list already in the container, so rebuilding the view does not
            // stack lists.
            fragmentManager.beginTransaction().replace(R.id.profile_selector_fl, searchableListFragment, searchableListFragment.getClass().getSimpleName()).commit();
        }

    }

    public static ChangeProfileContainerFragment newInstance() {
        return new ChangeProfileContainerFragment();
    }

    /**
     * Example: with ["Personal", "Business", "Joint"] and "Personal" selected, the sort gives
     * Business, Joint, Personal, the loop removes Personal, and the insert gives Personal,
     * Business, Joint. Null or empty lists are left alone. The session must have a selected
     * profile, and every profile must have a non-null name.
     */
    private void sortDefaultProfileFirst() {
        if (CollectionUtils.isNotEmpty(userProfiles)) {
            Collections.sort(userProfiles, new Comparator<UserProfile>() {
                @Override
                public int compare(UserProfile userProfile, UserProfile userProfile1) {
                    // Case-sensitive ordering, so uppercase names sort before lowercase ones.
                    return userProfile.getName().compareTo(userProfile1.getName());
                }
            });
            for (int i = 0; i < userProfiles.size(); i++) {
                // Matches ignoring case and removes only the first match.
                if (userProfiles.get(i).getName().equalsIgnoreCase(SessionInformation.getSingleton().getUserProfileSelected().getName())) {
                    userProfiles.remove(i);
                    break;
                }
            }
            // The inserted object is the session's selected profile, not the removed element. If
            // no name matched, nothing was removed and the list grows by one.
            userProfiles.add(0, SessionInformation.getSingleton().getUserProfileSelected());
        }
    }

    private void startPrivateActivity() {
        MobileApplicationClass.getInstance().setIsLoggedIn(true);
        Intent intent = new Intent(getActivity(), PrivateActivityWithNavigation.class);
        // CLEAR_TASK with NEW_TASK discards the current task's activities, so the private area
        // starts over under the new profile.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Needs setCloseInterface to have been called first; ChangeProfileDialogFragment does this
        // in its onCreate.
        closeInterface.closeInterface();
    }

    @Override
    public void hideLoading() {
        // Assumes the parent is a ChangeProfileDialogFragment; any other parent type throws
        // ClassCastException, and with no parent the call does nothing.
        ChangeProfileDialogFragment changeProfileDialogFragment = (ChangeProfileDialogFragment) getParentFragment();
        if (changeProfileDialogFragment != null) {
            changeProfileDialogFragment.hideLoading();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The same instance, with its userProfiles, selectedPos and presenter, survives
        // configuration changes, and the dialog fragment keeps re-adding this one instance.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (SuperRelativeLayout) layoutInflater.inflate(R.layout.fragment_change_profile_container, viewGroup, false);
        // The loading overlay starts hidden; the parent dialog's overlay shows progress while a
        // request runs.
        this.rootView.hideLoadingView();
        initializeElementsFromUI();
        return this.rootView;
    }

    @Override
    public void onItemClicked(int position) {
        // Stored in a field so that both the confirm listener and the retry listener in
        // onSelectProfileFailed send the same profile.
        selectedPos = position;
        SessionInformation.getSingleton().getUserProfileSelected().getName();
        CeleroDialogBuilder builder = new CeleroDialogBuilder();
        builder.setMessage(getString(R.string.profile_switch_switch_profile_message1));
        builder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectProfileInput selectProfileInput = new SelectProfileInput(COMPONENT_TAG, null,
                        userProfiles.get(selectedPos));
                selectProfilePresenter.doSelectProfile(selectProfileInput);
            }
        });
        builder.setPositiveButtonText(getString(R.string.profile_switch_switch_profiles));
        builder.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the whole change-profile dialog, not only the confirmation.
                closeInterface.closeInterface();
            }
        });
        builder.setNegativeButtonText(getResources().getString(R.string.celero_cancel));
        CeleroDialog confirmationDialog = builder.build();
        confirmationDialog.show(getActivity().getSupportFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    @Override
    public void onSelectProfileFailed(String errorMsg, ErrorObj errorObj) {
        AlertButtonListener retryListener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                SelectProfileInput selectProfileInput = new SelectProfileInput(COMPONENT_TAG, null,
                        userProfiles.get(selectedPos));
                selectProfilePresenter.doSelectProfile(selectProfileInput);
            }
        };

        AlertButtonListener logoutListener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                if (getActivity() != null) {
                    ((SessionActivity) getActivity()).doLogoutAndGoToLogin();
                }
            }


        };

        AlertDialogFragment errorDialog = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getValue());
        errorDialog.message = new DialogTextContent(errorMsg);
        errorDialog.firstButtonModel = new EbkAlertButton(getResources().getString(R.string.error_retry), retryListener);
        errorDialog.secondButtonModel = new EbkAlertButton(getResources().getString(R.string.general_logout), logoutListener);
        // Touches outside the alert do not dismiss it, so the user has to choose retry or logout.
        errorDialog.dismissOnTouch = false;
        errorDialog.show(getFragmentManager(), AlertDialogFragment.TAG);
    }

    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile responseSelectProfile) {
        // Set before startPrivateActivity so the flag is already in place when the new activity
        // starts.
        MobileSessionInformation.getSingleton().setSmallBusiness(responseSelectProfile.getResult().getUserType().getCorporate());
        startPrivateActivity();
    }

    /**
     * Must be called before the user can confirm or cancel, since both paths call closeInterface.
     */
    public void setCloseInterface(CloseGenericDialogInterface closeInterface) {
        this.closeInterface = closeInterface;
    }

    @Override
    public void showLoading() {
        // Forwards to the parent dialog's overlay and has the same parent-type rule as
        // hideLoading.
        ChangeProfileDialogFragment changeProfileDialogFragment = (ChangeProfileDialogFragment) getParentFragment();
        if (changeProfileDialogFragment != null) {
            changeProfileDialogFragment.showLoading();
        }
    }
}
