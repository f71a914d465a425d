/*
 * Settings screen for replacing or resetting two pictures: the round profile photo and the
 * full-screen background drawn by the host activity. Each click records which picture is being
 * edited, checks permissions through the customer image presenter, then has LoadPhotoHelper pick
 * or capture an image. The helper's callbacks lead to cropSelectedImage and onImageCropped, which
 * route the result by editingCustomerPicture. Profile photos are sent as Base64 PNG through
 * CustomerImageManagementPresenter, while backgrounds are saved to internal storage and their path
 * is stored through BackgroundImageManagementPresenter. Presenter replies come back through the
 * view callbacks, which update the views, the session singletons and the host activity.
 */
package ca.com.melvono.celero.pvt.settings.customizePictures;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.utils.ImagePersonalizationUtils;
import ca.com.melvono.celero.utils.ImagerClassUtils;
import ca.com.melvono.celero.utils.LoadPhotoHelper;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.UnitConverterClass;

import com.obledor.android.core.features.presenters.backgroundImageManagement.BackgroundImageManagementPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.features.views.backgroundImageManagement.BackgroundImageManagementView;
import com.obledor.android.core.features.views.configurations.SettingsConfigurationView;
import com.obledor.android.core.features.views.customerImageManagement.CustomerImageManagementView;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.backgroundImageManagement.BackgroundImageSetPathInput;
import com.obledor.android.core.model.input.customerImageManagement.UpdateCustomerImageInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import org.joda.time.DateTime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class CustomizePicturesFragment extends NewBaseFragment implements BackgroundImageManagementView, CustomerImageManagementView, SettingsConfigurationView, LoadPhotoHelper.LoadPhotoListener {
    private static final String TAG = CustomizePicturesFragment.class.getSimpleName();
    /**
     * Hash code of the class object, so it is the same for every instance within a process. It is
     * passed as the first argument of every presenter input built in this fragment.
     */
    private static final Integer COMPONENT_TAG = CustomizePicturesFragment.class.hashCode();
    /**
     * Matches the 60 by 60 crop size that cropSelectedImage requests for the profile picture.
     */
    public static final int PROFILE_DEFAULT_WIDTH_DP = 60;
    public static final int PROFILE_DEFAULT_HEIGHT_DP = 60;


    /**
     * Must already be injected when onCreate calls getLocale on it after super.onCreate.
     */
    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;
    /**
     * Set only by onGetLanguageRegionDefinitionSuccess, in reply to the getLocale call in
     * onCreate. onResume reads it directly, so that reply has to arrive before the first onResume.
     */
    private LanguageRegionDefinition languageRegionDefinition;

    /**
     * Null means no custom background, and setBackgroundImageLayout turns that into the bundled
     * default drawable.
     */
    private String backgroundImagePath;
    @InjectPresenter
    BackgroundImageManagementPresenter backgroundImageManagementPresenter;

    @InjectPresenter
    CustomerImageManagementPresenter customerImageManagementPresenter;

    private SuperRelativeLayout rootView;
    private CircleImageView profilePictureCiv;

    /**
     * Base64 PNG of the last profile picture sent to the server, or null after a reset.
     * onUpdateCustomerImageSuccess uses null to choose the default avatar over
     * customerProfilePicture.
     */
    private String encodedPicture;
    /**
     * Bitmap handed to the session after a successful update: the scaled photo, or a bundled
     * default after a reset.
     */
    private Bitmap customerProfilePicture = null;

    /**
     * Read lazily in cropSelectedImage and cached from then on.
     */
    private DisplayMetrics displayMetrics;
    private LoadPhotoHelper loadPhotoHelper;
    /**
     * Only the background listeners set it, always to Background. setBackgroundImage builds the
     * saved file name from it, so it stays null until one of those listeners has been clicked.
     */
    private ImagePersonalizationUtils.ImageType imageType;
    /**
     * Marks the target of the next cropped image: true for the profile photo, false for the
     * background. Every button sets it on click, before any dialog, picker or camera opens, and
     * both cropSelectedImage and onImageCropped branch on it.
     */
    private boolean editingCustomerPicture = false;

    public CustomizePicturesFragment() {
    }

    /**
     * The bundle is empty, so the fragment takes no parameters.
     */
    public static CustomizePicturesFragment newInstance() {
        Bundle args = new Bundle();
        CustomizePicturesFragment fragment = new CustomizePicturesFragment();
        fragment.setArguments(args);
        //use this to pass params
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The light status bar flag, which draws dark status icons, exists only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            Window window = getActivity().getWindow();
            // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are what
            // let setStatusBarColor take effect, so both steps must come before it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.appBackgroundColor));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker and camera results go straight to loadPhotoHelper, which was created with this
        // fragment as its listener. super is not called.
        loadPhotoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the locale lookup that fills languageRegionDefinition for onResume.
        settingsConfigurationsPresenter.getLocale(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container. The cast requires the layout root to be a
        // SuperRelativeLayout, which showLoading and hideLoading rely on.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_pictures, container, false);
        // Created before initLayoutUI wires the buttons, since every click path ends in a
        // loadPhotoHelper call.
        loadPhotoHelper = new LoadPhotoHelper(getActivity(), this, this);
        initLayoutUI();
        ((PrivateActivityWithNavigation) requireActivity()).setBackgroundImageForEntireScreen(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.background_image, null));
        // The bundled background is shown first. This request asks for the stored path, and
        // setBackgroundImageLayout replaces the default if a path exists.
        getBackgroundImage();
        getCustomerProfilePicture();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Configuration carrying only the locale is pushed into the application resources.
        // Strings looked up afterwards, including the action bar title set below, then use the
        // saved language. setLocale exists only from API 24, so older versions assign the locale
        // field instead.
        Configuration config = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(languageRegionDefinition.getLocale());
        } else {
            config.locale = languageRegionDefinition.getLocale();
        }
        getActivity().getApplicationContext().getResources().updateConfiguration(config, getActivity().getApplicationContext().getResources().getDisplayMetrics());
        NetworkService.cleanCache();
        setActionBarTitle(getTitleCurrentPage());
    }

    private void initLayoutUI() {
        // Each of the two rows has take, add and reset buttons. The listeners are final fields,
        // already built at construction, before onCreateView runs this.
        profilePictureCiv = rootView.findViewById(R.id.profile_picture);

        rootView.findViewById(R.id.profile_take_picture_action).setOnClickListener(customerTakePictureListener);
        rootView.findViewById(R.id.profile_add_photo_action).setOnClickListener(customerUploadPictureListener);
        rootView.findViewById(R.id.profile_reset_picture_action).setOnClickListener(customerResetPictureListener);

        rootView.findViewById(R.id.background_take_picture_action).setOnClickListener(backgroundTakePictureListener);
        rootView.findViewById(R.id.background_add_picture_action).setOnClickListener(backgroundUploadPictureListener);
        rootView.findViewById(R.id.background_reset_picture_action).setOnClickListener(backgroundResetPictureListener);
    }

    /**
     * Asks for confirmation first. On yes, the success message appears immediately and
     * setCustomerProfileImage(null) sends a null picture; onUpdateCustomerImageSuccess then turns
     * the reply into the default avatar.
     */
    private final View.OnClickListener customerResetPictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editingCustomerPicture = true;
            CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
            dialogBuilder.setMessage(getString(R.string.customizePictures_reset_profile_picture));
            dialogBuilder.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSuccessMessage(getString(R.string.personalization_photo_reset_success_message));
                    setCustomerProfileImage(null);
                }
            });
            dialogBuilder.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            dialogBuilder.setNegativeButtonText(getString(R.string.general_no));
            dialogBuilder.setPositiveButtonText(getString(R.string.general_yes_reset));
            dialogBuilder.build()
                    .show(getChildFragmentManager(), TAG);
        }
    };


    /**
     * On yes, the default drawable is shown immediately and a null path is stored.
     * onSetBackgroundImagePathResult then asks a PrivateActivity host to refresh its background.
     */
    private final View.OnClickListener backgroundResetPictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editingCustomerPicture = false;
            CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
            dialogBuilder.setMessage(getString(R.string.personalization_take_picture_reset_title));
            dialogBuilder.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateActivityWithNavigation pvtActivity = (PrivateActivityWithNavigation) requireActivity();
                    pvtActivity.setBackgroundImageForEntireScreen(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.background_image, null));
                    BackgroundImageSetPathInput input = new BackgroundImageSetPathInput(COMPONENT_TAG, null, null
                    );
                    backgroundImageManagementPresenter.setBackgroundImagePath(input);
                }
            });
            dialogBuilder.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            dialogBuilder.setNegativeButtonText(getString(R.string.general_no));
            dialogBuilder.setPositiveButtonText(getString(R.string.general_yes_reset));
            dialogBuilder.build()
                    .show(getFragmentManager(), TAG);
        }
    };


    /**
     * Checks permissions through the presenter's ValidatePermissions without adding CAMERA, then
     * opens the picker. imageType is left unchanged, since the profile path never reads it.
     */
    private final View.OnClickListener customerUploadPictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editingCustomerPicture = true;
            ValidatePermissions.ValidatePermissionsListener listener = new ValidatePermissions.ValidatePermissionsListener() {
                @Override
                public void onPermissionsValid() {
                    loadPhotoHelper.selectPicture();
                }

                @Override
                public void onMandatoryPermissionDenied(String deniedPermission, List<String> deniedPermissions) {
                    // Only logged; this path shows the user no message.
                    Logger.d("onPermissionsDenied: WRITE_EXTERNAL_STORAGE");
                }

                @Override
                public void userInvalidateMandatoryPermission(String deniedPermissionMessage, List<String> userDisabledPermissions) {
                }
            };
            customerImageManagementPresenter.getValidatePermissions().setListener(listener).checkPermissions();
        }
    };


    private final View.OnClickListener backgroundUploadPictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editingCustomerPicture = false;
            // Must be set before the picker opens, because setBackgroundImage builds the file name
            // from it after the crop.
            imageType = ImagePersonalizationUtils.ImageType.Background;
            ValidatePermissions.ValidatePermissionsListener listener = new ValidatePermissions.ValidatePermissionsListener() {
                @Override
                public void onPermissionsValid() {
                    loadPhotoHelper.selectPicture();
                }

                @Override
                public void onMandatoryPermissionDenied(String deniedPermission, List<String> deniedPermissions) {
                    Logger.d("onPermissionsDenied: WRITE_EXTERNAL_STORAGE");
                }

                @Override
                public void userInvalidateMandatoryPermission(String deniedPermissionMessage, List<String> userDisabledPermissions) {
                }
            };

            customerImageManagementPresenter.getValidatePermissions().setListener(listener).checkPermissions();
        }
    };


    private final View.OnClickListener customerTakePictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editingCustomerPicture = true;
            ValidatePermissions.ValidatePermissionsListener listener = new ValidatePermissions.ValidatePermissionsListener() {
                @Override
                public void onPermissionsValid() {
                    loadPhotoHelper.capturePicture();
                }

                @Override
                public void onMandatoryPermissionDenied(String deniedPermission, List<String> deniedPermissions) {
                    Logger.d("onPermissionsDenied: " + deniedPermissions.toString());
                    Logger.d("onPermissionsDenied: " + deniedPermissions.toString());
                }

                @Override
                public void userInvalidateMandatoryPermission(String deniedPermissionMessage, List<String> userDisabledPermissions) {
                }
            };
            // CAMERA joins the mandatory permissions for this check, and capturePicture is called
            // from onPermissionsValid.
            customerImageManagementPresenter.getValidatePermissions().addMandatoryPermissions(Manifest.permission.CAMERA).setListener(listener).checkPermissions();
        }
    };

    private final View.OnClickListener backgroundTakePictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editingCustomerPicture = false;
            imageType = ImagePersonalizationUtils.ImageType.Background;
            ValidatePermissions.ValidatePermissionsListener listener = new ValidatePermissions.ValidatePermissionsListener() {
                @Override
                public void onPermissionsValid() {
                    loadPhotoHelper.capturePicture();
                }

                @Override
                public void onMandatoryPermissionDenied(String deniedPermission, List<String> deniedPermissions) {
                    Logger.d("onPermissionsDenied: " + deniedPermissions.toString());
                    Logger.d("onPermissionsDenied: " + deniedPermissions.toString());
                    // Unlike the profile capture path, this one also shows the denied permission
                    // string to the user as an error.
                    showErrorMessage(deniedPermission);
                }

                @Override
                public void userInvalidateMandatoryPermission(String deniedPermissionMessage, List<String> userDisabledPermissions) {
                }
            };
            customerImageManagementPresenter.getValidatePermissions().addMandatoryPermissions(Manifest.permission.CAMERA).setListener(listener).checkPermissions();
        }
    };


    @Override
    public void showLoading() {
        // The loading state is drawn by the root SuperRelativeLayout itself.
        rootView.showLoadingView();
    }


    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * Resets the host's background before super.onDestroyView, so the full-screen picture set here
     * does not stay behind on the next screen. requireActivity throws IllegalStateException if the
     * fragment is already detached.
     */
    @Override
    public void onDestroyView() {
        ((PrivateActivityWithNavigation) requireActivity()).resetBackground();
        super.onDestroyView();
    }

    private void getBackgroundImage() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        // The result arrives in onGetBackgroundImagePathResult.
        backgroundImageManagementPresenter.getBackgroundImagePath(baseInput);
    }


    private void setBackgroundImageLayout() {
        // Decodes the whole file at full resolution, and only the non-null branch below uses the
        // bitmap.
        Bitmap backgroundBitmap = BitmapFactory.decodeFile(backgroundImagePath);
        Drawable backgroundDrawable;
        if (backgroundImagePath == null) {
            PrivateActivityWithNavigation pvtActivity = (PrivateActivityWithNavigation) requireActivity();
            pvtActivity.setBackgroundImageForEntireScreen(ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.background_image, null));
        } else {
            backgroundDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
            PrivateActivityWithNavigation pvtActivity = (PrivateActivityWithNavigation) requireActivity();
            pvtActivity.setBackgroundImageForEntireScreen(backgroundDrawable);
        }

    }

    private void setBackgroundImage(Bitmap bitmap) {

        // Written to the app's internal files directory, so the write itself needs no storage
        // permission.
        File filesDir = getActivity().getFilesDir();
        // Timestamp suffix gives each saved background a new file name
        DateTime stamp = DateTime.now();
        String date = String.valueOf(stamp.getMillis());
        // The suffix is raw epoch milliseconds appended with no separator, so a stamp of
        // 1234567890 gives the type's filename followed directly by 1234567890.
        File imageFile = new File(filesDir, imageType.getFilename() + date);
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value of 100 is ignored and the full cropped bitmap
            // is stored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Logger.e(TAG, "Error saving background: " + e.getMessage());
            // On a write failure the method returns before storing a path, so the previously
            // stored background path stays in place.
            return;
        }

        // Only the absolute path is sent, and onSetBackgroundImagePathResult follows.
        BackgroundImageSetPathInput input = new BackgroundImageSetPathInput(COMPONENT_TAG, null, imageFile.getAbsolutePath());
        backgroundImageManagementPresenter.setBackgroundImagePath(input);
    }

    @Override
    public void onGetBackgroundImagePathResult(String backgroundImagePath) {
        // A null path here means the default background.
        this.backgroundImagePath = backgroundImagePath;
        setBackgroundImageLayout();
    }

    @Override
    public void onSetBackgroundImagePathResult(Boolean responseValue) {
        // The Boolean result is not checked; the host is refreshed either way.
        refreshBackgroundImageOnApp();
    }


    @Override
    public void onImageSelected(Uri uri) {
        // The uri is not passed on. Both the pick and capture paths go to the same crop step on
        // loadPhotoHelper.
        cropSelectedImage();
    }

    @Override
    public void onImageCaptured(Uri uri) {
        cropSelectedImage();
    }

    private void cropSelectedImage() {
        Point displaySize;
        int title;
        if (editingCustomerPicture) {
            // Profile crops request 60 by 60 with the boolean set to true, while the background
            // branch passes false.
            displaySize = new Point(60, 60);
            title = R.string.personalization_take_picture_edit_photo;
            loadPhotoHelper.cropPicture(displaySize.x, displaySize.y, true, title);
        } else {
            if (displayMetrics == null) {
                displayMetrics = getResources().getDisplayMetrics();
            }
            // Screen size in pixels is converted to dp and rounded to the nearest int, so 359.6
            // becomes 360. The background crop therefore matches the full display size in dp.
            int screenWidthInDp = Math.round(UnitConverterClass.convertPxToDp(displayMetrics.widthPixels, getActivity()));
            int screenHeightInDp = Math.round(UnitConverterClass.convertPxToDp(displayMetrics.heightPixels, getActivity()));
            displaySize = new Point(screenWidthInDp, screenHeightInDp);
            title = R.string.personalization_take_picture_edit_background;
            loadPhotoHelper.cropPicture(displaySize.x, displaySize.y, false, title);
        }
    }

    @Override
    public void onImageCropped(Bitmap croppedImage) {
        String message;
        if (editingCustomerPicture) {
            // The profile photo is scaled, encoded and sent here. The view itself changes only
            // later, in onUpdateCustomerImageSuccess.
            setCustomerProfileImage(croppedImage);
            message = getString(R.string.personalization_take_picture_update_success);
        } else {
            Drawable backgroundDrawable;
            // The background is shown on the host at once, then saved to a file and its path
            // stored.
            backgroundDrawable = new BitmapDrawable(getResources(), croppedImage);
            PrivateActivityWithNavigation pvtActivity = (PrivateActivityWithNavigation) requireActivity();
            pvtActivity.setBackgroundImageForEntireScreen(backgroundDrawable);
            setBackgroundImage(croppedImage);
            message = getString(R.string.personalization_take_background_update_success);
        }
        // The success message is shown as soon as the crop is handled, before any presenter reply.
        showDialogTopSuccessMessage(message);
    }

    private void getCustomerProfilePicture() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        // The result comes back through onCustomerImageSuccess or onCustomerImageFailed.
        customerImageManagementPresenter.getCustomerImage(baseInput);
    }

    /**
     * Of the SettingsConfigurationView callbacks, only onGetLanguageRegionDefinitionSuccess does
     * anything in this fragment.
     */
    @Override
    public void onSetEncryptedBodySuccess(Boolean responseValue) {

    }

    @Override
    public void onGetOfflineModeSuccess(boolean isAllowed) {

    }

    @Override
    public void onSetOfflineModeSuccess(Boolean responseValue) {

    }

    @Override
    public void onGetOfflineARSuccess(boolean isAllowed) {

    }

    @Override
    public void onSetOfflineARSuccess(Boolean responseValue) {

    }

    @Override
    public void onGetEndpointSuccess(String endpoint) {

    }

    @Override
    public void onSetEndpointSuccess(Boolean responseValue) {

    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition) {
        this.languageRegionDefinition = languageRegionDefinition;
    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean responseValue) {

    }

    @Override
    public void onGetEncryptedBodySuccess(boolean EncryptBodyEnabled) {

    }

    @Override
    public void onCustomerImageFailed(String message, ErrorObj error) {
        // A failed load still shows the default avatar before the error message appears.
        setCustomerProfilePictureLayout(null);
        showErrorMessage(message);
    }

    @Override
    public void onCustomerImageSuccess(ResponseBase64 response) {
        setCustomerProfilePictureLayout(response);
    }

    private void setCustomerProfilePictureLayout(ResponseBase64 responseBase64) {
        byte[] photoArray;
        Bitmap bmCustumerPhoto = null;
        if (responseBase64 != null) {
            // Base64.decode throws IllegalArgumentException on malformed input rather than
            // returning null.
            photoArray = Base64.decode(responseBase64.getBase64Result(), Base64.DEFAULT);
            if (photoArray != null) {
                // decodeByteArray returns null for bytes that are not a decodable image.
                bmCustumerPhoto = BitmapFactory.decodeByteArray(photoArray, 0, photoArray.length);

            }
            // When decoding fails or no session singleton exists, the view keeps whatever image it
            // already had.
            if (bmCustumerPhoto != null && SessionInformation.getSingleton() != null) {
                profilePictureCiv.setImageBitmap(bmCustumerPhoto);
            }
        } else {
            // Small business accounts get the business avatar, and all others get the generic user
            // picture.
            if (MobileSessionInformation.getSingleton().isSmallBusiness()) {
                profilePictureCiv.setImageResource(R.drawable.business_photo_avatar);
            } else {
                profilePictureCiv.setImageResource(R.drawable.ic_user_picture);
            }
        }


    }

    private void setCustomerProfileImage(Bitmap photo) {
        if (photo != null) {
            // Passed through scaledImage with 150 by 150 before encoding, so the upload and the
            // session bitmap come from the same scaled image.
            photo = ImagerClassUtils.scaledImage(photo, 150, 150);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
            customerProfilePicture = photo;
            // Base64.DEFAULT inserts a newline every 76 characters of the encoded string.
            encodedPicture = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        } else {
            if (MobileSessionInformation.getSingleton() != null && MobileSessionInformation.getSingleton().isSmallBusiness()) {
                // For a reset the session gets user_photo_small or the business avatar. The view,
                // by contrast, later shows ic_user_picture or the business avatar.
                customerProfilePicture = BitmapFactory.decodeResource(getResources(), R.drawable.business_photo_avatar);
            } else {
                customerProfilePicture = BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_small);
            }

            // A reset sends the update with a null picture.
            encodedPicture = null;
        }
        UpdateCustomerImageInput input = new UpdateCustomerImageInput(COMPONENT_TAG, null, encodedPicture);
        customerImageManagementPresenter.updateCustomerImage(input);
    }

    @Override
    public void onUpdateCustomerImageFailed(String message, ErrorObj error) {
        // The server message is dropped in favour of a fixed localized string.
        showErrorMessage(getResources().getString(R.string.personalization_photo_error_message));
    }

    @Override
    public void onUpdateCustomerImageSuccess(ResponseGeneric responseGeneric) {
        // A null response leaves the view, the session and the activity untouched.
        if (responseGeneric != null) {
            if (encodedPicture == null) {
                if (MobileSessionInformation.getSingleton().isSmallBusiness()) {
                    profilePictureCiv.setImageResource(R.drawable.business_photo_avatar);
                } else {
                    profilePictureCiv.setImageResource(R.drawable.ic_user_picture);
                }
            } else {
                profilePictureCiv.setImageBitmap(customerProfilePicture);
            }

            // The session singleton, the host activity and CustomLogin each receive the same
            // bitmap. The session is updated before the activity refresh.
            SessionInformation.getSingleton().setProfilePicture(customerProfilePicture);
            refreshCustomerProfilePicture();
            CustomLogin.setPicture(customerProfilePicture);
        }

    }


    private void showErrorMessage(String errorMessage) {
        showDialogTopErrorMessage(errorMessage);
    }

    private void showSuccessMessage(String message) {
        showDialogTopSuccessMessage(message);
    }

    private void refreshBackgroundImageOnApp() {
        // Only a PrivateActivity host can refresh. Any other host, or no host at all, is skipped
        // silently.
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).refreshBackgroundImage();
        }
    }

    /**
     * Public, unlike the background refresh, but it applies the same host check.
     */
    public void refreshCustomerProfilePicture() {
        if (getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).refreshCustomerProfilePicture();
        }
    }


}
