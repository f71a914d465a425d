/*
 * Dashboard header showing the customer's picture and a welcome line with the customer name. When
 * the session holds more than one profile, it also shows the selected profile name and a
 * switch-profile control. onCreateView fills these from the SessionInformation singleton and at
 * once asks CustomerImagePresenter for the picture; the answer arrives through
 * onCustomerImageSuccess or onCustomerImageFailed. A decoded image is stored in the session,
 * pushed to the host PrivateActivity and saved with CustomLogin. An empty result saves and shows a
 * default avatar, while a failure only saves one; the business avatar is used when
 * MobileSessionInformation marks a small business. refreshCustomerProfilePicture redraws the
 * picture from the session.
 */
package ca.com.melvono.celero.pvt.dashboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obledor.android.core.utils.LogUtils;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.core.features.views.customerImage.CustomerImageView;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

import moxy.presenter.InjectPresenter;

public class DashboardProfileFragment extends NewBaseFragment implements CustomerImageView {

    private final static String TAG = DashboardProfileFragment.class.getSimpleName();
    private static final Integer COMPONENT_TAG = DashboardProfileFragment.class.hashCode();

    @InjectPresenter
    CustomerImagePresenter customerImagePresenter;

    private CircleImageView dashboardProfilePictureIv;

    public static DashboardProfileFragment newInstance() {
        return new DashboardProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, but onCreateView still runs for each
        // new view, so the picture is requested again every time the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_profile, container, false);

        // This must be assigned before getCustomerImage, because the response callbacks draw into
        // this view.
        dashboardProfilePictureIv = (CircleImageView) view.findViewById(R.id.dashboard_profile_picture);
        getCustomerImage();

        LinearLayout switchProfileLl = (LinearLayout) view.findViewById(R.id.change_profile_ll);

        switchProfileLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChangeProfileScreen();
            }
        });

        if (MobileSessionInformation.getSingleton() != null) {
            // A single-profile session has nothing to switch to, so the control is hidden.
            if (SessionInformation.getSingleton().isSingleProfile()) {
                switchProfileLl.setVisibility(View.GONE);
            } else {
                switchProfileLl.setVisibility(View.VISIBLE);
            }
        }

        if (SessionInformation.getSingleton() != null) {
            if (StringUtils.isNotEmpty(SessionInformation.getSingleton().getCustomerName())) {
                TextView usernameTv = (TextView) view.findViewById(R.id.dashboard_username_tv);
                String customerName = SessionInformation.getSingleton().getCustomerName();
                if (!TextUtils.isEmpty(customerName)) {
                    usernameTv.setText(getResources().getString(R.string.dashboard_welcome_menu, customerName));
                }
            }

            // Example: in a multi-profile session whose selected profile is named "Ops", the label
            // reads the switch-profile text, a space and "Ops", with "Ops" passed to boldString as
            // the part to emphasise.
            if (!SessionInformation.getSingleton().isSingleProfile() &&
                    SessionInformation.getSingleton().getUserProfileSelected() != null &&
                    StringUtils.isNotEmpty(SessionInformation.getSingleton().getUserProfileSelected().getName())) {
                TextView profileNameTv = (TextView) view.findViewById(R.id.dashboard_profile_name_tv);
                profileNameTv.setVisibility(View.VISIBLE);
                profileNameTv.setText(
                        MobileViewUtils.boldString(getString(R.string.profile_switch_profile) +
                                        " " + SessionInformation.getSingleton().getUserProfileSelected().getName(),
                                SessionInformation.getSingleton().getUserProfileSelected().getName()));
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getCustomerImage() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        customerImagePresenter.getCustomerImage(baseInput);
    }

    @Override
    public void onCustomerImageFailed(String errorMessage, ErrorObj error) {
        // Any error takes this path: the default avatar is saved for the current user in
        // CustomLogin, but the picture on screen is not changed here.
        String username = SessionInformation.getSingleton().getUsername();
        String customerName = "";
        if (StringUtils.isNotEmpty(SessionInformation.getSingleton().getCustomerName())) {
            customerName = SessionInformation.getSingleton().getCustomerName();
        }
        int avatarResId = R.drawable.user_photo_small;
        // The business avatar replaces the personal one only when MobileSessionInformation flags a
        // small business.
        if (MobileSessionInformation.getSingleton().isSmallBusiness()) {
            avatarResId = R.drawable.business_photo_avatar;
        }
        CustomLogin.addNewUser(username, customerName, BitmapFactory.decodeResource(getResources(), avatarResId), null);
        CustomLogin.setPicture(BitmapFactory.decodeResource(getResources(), avatarResId));
    }

    @Override
    public void onCustomerImageSuccess(ResponseBase64 base64Response) {
        // A null response, a null result or an empty string all fall to the default-avatar branch
        // below.
        if (base64Response != null && base64Response.getBase64Result() != null && !base64Response.getBase64Result().isEmpty()) {
            byte[] bytes = Base64.decode(base64Response.getBase64Result(), Base64.DEFAULT);
            if (bytes != null) {
                // decodeByteArray returns null for bytes that are not an image; in that case
                // nothing is updated, and the default branch is not taken either.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // The picture is only applied when the session exists and has a customer name;
                // otherwise the decoded bitmap is dropped.
                if (bitmap != null && SessionInformation.getSingleton() != null && SessionInformation.getSingleton().getCustomerName() != null) {
                    SessionInformation.getSingleton().setProfilePicture(bitmap);
                    // Telling the host activity lets its other picture views refresh from the
                    // bitmap just stored in the session.
                    if (getActivity() instanceof PrivateActivity && getActivity() != null) {
                        PrivateActivity activity = (PrivateActivity) getActivity();
                        activity.refreshCustomerProfilePictureDashBoard();
                    }
                    dashboardProfilePictureIv.setImageBitmap(bitmap);

                    // The saved user entry and the current CustomLogin picture get the same bitmap
                    // as the screen.
                    CustomLogin.addNewUser(SessionInformation.getSingleton().getUsername(), SessionInformation.getSingleton().getCustomerName(), bitmap, null);
                    CustomLogin.setPicture(bitmap);
                }
            }
        } else {

            String username = SessionInformation.getSingleton().getUsername();
            String customerName = SessionInformation.getSingleton().getCustomerName();

            // In the small-business branch, the on-screen image is the resource that getIsSBImage
            // returns for the selected profile, and it is set only when a profile is selected;
            // otherwise the view keeps its current image.
            if (MobileSessionInformation.getSingleton() != null && MobileSessionInformation.getSingleton().isSmallBusiness()) {
                CustomLogin.addNewUser(username, customerName, BitmapFactory.decodeResource(getResources(), R.drawable.business_photo_avatar), null);
                CustomLogin.setPicture(BitmapFactory.decodeResource(getResources(), R.drawable.business_photo_avatar));
                if (SessionInformation.getSingleton() != null && SessionInformation.getSingleton().getUserProfileSelected() != null) {
                    dashboardProfilePictureIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), getIsSBImage(SessionInformation.getSingleton().getUserProfileSelected())));
                }
            } else {
                CustomLogin.addNewUser(username, customerName, BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_small), null);
                CustomLogin.setPicture(BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_small));
                dashboardProfilePictureIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_small));
            }

            // Clearing the session picture means a later refreshCustomerProfilePicture will not
            // overwrite the default avatar.
            SessionInformation.getSingleton().setProfilePicture(null);
            if (getActivity() instanceof PrivateActivity && getActivity() != null) {
                PrivateActivity activity = (PrivateActivity) getActivity();
                activity.refreshCustomerProfilePictureDashBoard();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void refreshCustomerProfilePicture() {
        // Does nothing before the view exists or when the session holds no picture; any exception
        // from setting the bitmap is logged and not rethrown.
        if (dashboardProfilePictureIv != null && SessionInformation.getSingleton().getProfilePicture() != null) {
            try {
                dashboardProfilePictureIv.setImageBitmap(SessionInformation.getSingleton().getProfilePicture());
            } catch (Exception e) {
                LogUtils.e(TAG, "Error setting up dashboard profile picture");
            }
        }
    }
}
