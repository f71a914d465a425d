/*
 * Builds the profile screen from the session singleton. It shows the customer name, the selected
 * profile's name when that is a business profile, the username and the last access time. It also
 * shows a picture that falls back to a default icon, a change-profile button hidden for
 * single-profile sessions, a menu list for MORE_PROFILE_PAGE_TAG and a logout button. Every value
 * is read once when the view is created, so a session change appears only after the view is
 * rebuilt. Both buttons act only when the host activity is a PrivateActivityWithNavigation.
 */
package ca.com.melvono.celero.newbase.pvt.more;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseMenuFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.pickerActionAdapters.PickerActionAdapter;
import ca.com.melvono.celero.newbase.utils.BitmapUtils;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.springframework.util.StringUtils;

public class MoreProfileFragment extends NewBaseMenuFragment {

    /**
     * Set in onCreateView, and null before that runs.
     */
    Button changeProfileBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_profile, container, false);

        boolean isSingleProfile = SessionInformation.getSingleton().isSingleProfile();

        // Captured once for the last-access line. The business-profile check below reads the
        // singleton again instead of using this value.
        UserProfile userProfileSelected = SessionInformation.getSingleton().getUserProfileSelected();

        TextView titleIV = rootView.findViewById(R.id.nameTv);
        CircleImageView picture = rootView.findViewById(R.id.userProfilePictureIv);

        loadUserPhoto(picture, SessionInformation.getSingleton().getProfilePicture());

        titleIV.setText(SessionInformation.getSingleton().getCustomerName());

        // The profile line appears only for a business profile whose name passes
        // StringUtils.hasText. Otherwise profileTv keeps the visibility set in the layout.
        if ( SessionInformation.getSingleton().getUserProfileSelected() != null &&
             MobileCredentialsUtils.isBusinessProfile(SessionInformation.getSingleton().getUserProfileSelected()) &&
             StringUtils.hasText(SessionInformation.getSingleton().getUserProfileSelected().getName()) ){

            TextView profileTxt = rootView.findViewById(R.id.profileTv);

            profileTxt.setVisibility(View.VISIBLE);

            // For a profile named Ops, this reads as the user-profile label string, a space, then
            // Ops.
            profileTxt.setText(String.format("%s %s", getString(R.string.main_menu_user_profile), SessionInformation.getSingleton().getUserProfileSelected().getName()));
        }

        TextView userNameTv = rootView.findViewById(R.id.userNameTv);

        // Reads as the label, a colon, a space, then the username.
        userNameTv.setText(String.format("%s: %s", getString(R.string.main_menu_user_name), SessionInformation.getSingleton().getUsername()));

        TextView lastAccessTv = rootView.findViewById(R.id.lastAccessTv);

        // With no selected profile, the last-access text keeps whatever the layout sets.
        if (userProfileSelected != null) {
            lastAccessTv.setText(String.format("%s: %s", getString(R.string.main_menu_last_access),
                    DateUtils.convertServerDateToDisplayDateTime(userProfileSelected.getLastAccessDate())));
        }

        changeProfileBtn = rootView.findViewById(R.id.change_profile_btn);

        // GONE removes the button from the layout, so it takes no space on single-profile
        // sessions.
        if (isSingleProfile) {
            changeProfileBtn.setVisibility(View.GONE);
        } else {
            changeProfileBtn.setVisibility(View.VISIBLE);
            changeProfileBtn.setOnClickListener(v -> {
                // instanceof is false for a null activity, so a click after the fragment detaches
                // does nothing.
                if (getActivity() instanceof PrivateActivityWithNavigation){
                    openChangeProfileScreen();
                }
            });
        }

        final RecyclerView activitiesListView = rootView.findViewById(R.id.profileOptionsListView);
        activitiesListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        PickerActionAdapter adapter = createMenuAdapter(ApplicationPageTag.MORE_PROFILE_PAGE_TAG, true);
        activitiesListView.setAdapter(adapter);

        View logoutButton = rootView.findViewById(R.id.logoutButton);
        // The same instanceof check guards the cast, so logout runs only from a
        // PrivateActivityWithNavigation.
        logoutButton.setOnClickListener(view -> {
            if (getActivity() instanceof PrivateActivityWithNavigation){
                ((PrivateActivityWithNavigation) getActivity()).doLogoutAndGoToLogin();
            }
        });
        return rootView;
    }

    private void loadUserPhoto(CircleImageView picture, Bitmap profilePicture) {
        // Rendered from the top activity only for comparison with the stored picture.
        // Bitmap.sameAs matches on size, config and pixel data, and the null check before it means
        // sameAs is never passed null.
        Bitmap defaultBitmap =
                BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), getDefaultIcon());

        // A missing picture or one equal to the default icon shows the default icon
        Bitmap photoToSet =
                profilePicture == null || defaultBitmap.sameAs(profilePicture)
                        ? BitmapUtils.getBitmapFromDrawable(
                        MobileApplicationClass.getInstance().getContext(), getDefaultIcon())
                        : profilePicture;

        // The bitmap shown is either the stored picture or a new default icon built from the
        // application context, never defaultBitmap itself.
        picture.setImageBitmap(photoToSet);
    }

    /**
     * Small-business sessions get the business avatar, and every other session gets the generic
     * user picture.
     */
    private int getDefaultIcon(){
        if (MobileSessionInformation.getSingleton().isSmallBusiness())
            return R.drawable.business_photo_avatar;
        return R.drawable.ic_user_picture;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the toolbar after the required super call on each resume.
        updateToolbarMenuForExistingFragment();
    }
}
