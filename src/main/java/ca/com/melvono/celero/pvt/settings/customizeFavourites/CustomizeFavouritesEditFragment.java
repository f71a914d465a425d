/*
 * Edits one saved favourite (its picture, its visibility on the home page and its name) and sends
 * the change through FavoritesManagementPresenter. newInstance or onCreate supplies the Favourite
 * and the update listener, onCreate builds the LoadPhotoHelper and asks for the locale, and
 * onCreateView inflates the layout and wires the controls in initializeUI. Picking or taking a
 * photo passes a permission check, then the helper's select or capture, a crop, and
 * onImageCropped, which scales an oversized image to 200 by 200 pixels and stores a Base64 copy on
 * the favourite. The changesToSave flag, set by picture and visibility edits, decides together
 * with a name comparison whether Save calls the server or just hands the favourite back.
 */
package ca.com.melvono.celero.pvt.settings.customizeFavourites;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.toggle.EbkToggle;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.CloseGenericDialogInterface;
import ca.com.melvono.celero.interfaces.FavouritesInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.LoadPhotoHelper;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.PermissionsUtils;
import ca.com.melvono.celero.utils.UnitConverterClass;

import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.features.views.configurations.SettingsConfigurationView;
import com.obledor.android.core.features.views.customerImageManagement.CustomerImageManagementView;
import com.obledor.android.core.features.views.favouritesManagement.FavoritesManagementView;
import com.obledor.android.core.model.input.favouritesManagement.UpdateCustomerFavoriteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.permissions.ValidatePermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Of the many presenter view callbacks below, only the favourite-update results and the language
 * definition change any state here; the rest have empty bodies.
 */
public class CustomizeFavouritesEditFragment extends NewBaseFragment implements FavoritesManagementView, LoadPhotoHelper.LoadPhotoListener, CustomerImageManagementView, SettingsConfigurationView {

    private static final String TAG = CustomizeFavouritesEditFragment.class.getSimpleName();
    /**
     * This is the identity hash of the class object, passed as the first argument of each
     * UpdateCustomerFavoriteInput; it is the same for every instance within one process.
     */
    private static final Integer COMPONENT_TAG = CustomizeFavouritesEditFragment.class.hashCode();

    /**
     * These are the codes kept in pendingOperation so executePendingOperation knows which photo
     * action to resume; it resets the field to -1, which matches neither code.
     */
    private static final int SELECT_PICTURE = 0;
    private static final int CAPTURE_PICTURE = 1;
    /**
     * Both values are passed to cropPicture for selected and for captured images alike.
     */
    private static final int BENEFICIARY_DEFAULT_HEIGHT_DP = 60;
    private static final int BENEFICIARY_DEFAULT_WIDTH_DP = 60;
    /**
     * This limit is applied to the name field through MobileViewUtils.defineMaxInputLength in
     * initializeUI.
     */
    private static final int MAX_INPUT_LENGTH_FOR_NAME = 25;
    private static final String FAVOURITE_ARG = "favourite";


    private SuperRelativeLayout rootView;
    private Favourite favourite;
    /**
     * The flag is set when the picture or the visible toggle changes and cleared only in
     * onUpdateFavoriteSuccess; a name change alone is detected by comparison at save time instead.
     */
    private boolean changesToSave = false;
    /**
     * Holds the last picture encoded by setPicture; the same string is written into favourite.
     */
    private String base64image;
    private CircleImageView favouriteThumbnail;

    private LanguageRegionDefinition languageRegionDefinition;

    /**
     * These are the upper bounds for a cropped picture. A larger image is scaled to exactly these
     * sizes on both axes, so a non-square crop loses its aspect ratio.
     */
    private static final int SERVER_PIC_WIDTH_PX = 200;
    private static final int SERVER_PIC_HEIGHT_PX = 200;
    private CeleroEditText nameValueCetv;

    /**
     * The fragment's PresentersBinder creates each of these presenters and assigns it here, which
     * is why these fields are package-visible rather than private.
     */
    @InjectPresenter
    CustomerImageManagementPresenter customerImageManagementPresenter;

    @InjectPresenter
    FavoritesManagementPresenter favoritesManagementPresenter;
    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;

    private CloseGenericDialogInterface closeInterface;
    private FavouritesInterface onFavouriteUpdateInterface;

    private LoadPhotoHelper loadPhotoHelper;
    /**
     * Holds the photo action to retry after a permission grant in onRequestPermissionsResult; it
     * is set only when a mandatory permission is denied.
     */
    private int pendingOperation;

    /**
     * These listeners are built during field initialisation, before onCreate. They read
     * loadPhotoHelper and the presenters only when clicked, after the view exists.
     */
    private View.OnClickListener deletePhotoListener = getDeletePhotoListener();
    private View.OnClickListener loadPhotoListener = getLoadPhotoListener();
    private View.OnClickListener takePhotoListener = getTakePhotoListener();


    /**
     * Deleting does not clear the image: it substitutes the tr_other drawable, which setPicture
     * encodes and stores like any chosen photo, so the favourite is marked as changed.
     */
    private void confirmDeletePhoto() {
        //set default image
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tr_other);
        setPicture(bitmap);
    }

    /**
     * Runs the action recorded when permissions were denied, then resets to -1 so a later grant
     * does not repeat it.
     */
    private void executePendingOperation() {
        if (pendingOperation == SELECT_PICTURE) {
            loadPhotoHelper.selectPicture();
        } else if (pendingOperation == CAPTURE_PICTURE) {
            loadPhotoHelper.capturePicture();
        }
        pendingOperation = -1;
    }

    private View.OnClickListener getDeletePhotoListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeletePhoto();
            }
        };
    }

    private View.OnClickListener getLoadPhotoListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds no permission of its own before checking, unlike the take-photo listener,
                // which adds CAMERA. On denial it records SELECT_PICTURE for the retry.
                ValidatePermissions.ValidatePermissionsListener validatePermissionsListener = new ValidatePermissions.ValidatePermissionsListener() {
                    @Override
                    public void onPermissionsValid() {
                        loadPhotoHelper.selectPicture();
                    }

                    @Override
                    public void onMandatoryPermissionDenied(String message, List<String> perms) {
                        Logger.i("onPermissionsDenied: WRITE_EXTERNAL_STORAGE");
                        pendingOperation = SELECT_PICTURE;
                    }

                    @Override
                    public void userInvalidateMandatoryPermission(String title, List<String> explanations) {

                    }
                };

                customerImageManagementPresenter.getValidatePermissions()
                        .setListener(validatePermissionsListener)
                        .checkPermissions();
            }
        };
    }

    private View.OnClickListener getTakePhotoListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CAMERA is added as a mandatory permission before the check; a denial records
                // CAPTURE_PICTURE so the capture can be retried after a grant.
                ValidatePermissions.ValidatePermissionsListener listener = new ValidatePermissions.ValidatePermissionsListener() {
                    @Override
                    public void onPermissionsValid() {
                        loadPhotoHelper.capturePicture();
                    }

                    @Override
                    public void onMandatoryPermissionDenied(String message, List<String> perms) {
                        Logger.i("onPermissionsDenied: " + perms.toString());
                        Logger.i("onPermissionsDenied: " + perms.toString());
                        pendingOperation = CAPTURE_PICTURE;
                    }

                    @Override
                    public void userInvalidateMandatoryPermission(String title, List<String> explanations) {

                    }
                };
                customerImageManagementPresenter.getValidatePermissions()
                        .setListener(listener)
                        .addMandatoryPermissions(Manifest.permission.CAMERA)
                        .checkPermissions();
            }
        };
    }

    private void initializeUI() {
        favouriteThumbnail = (CircleImageView) rootView.findViewById(R.id.favorite_thumbnail);
        // The thumbnail starts from the favourite's stored image, so an unchanged picture is sent
        // back as it was.
        FavouriteOperationsUtils.setFavouriteImage(favouriteThumbnail, getActivity(), favourite, false, false);
        rootView.findViewById(R.id.favorite_edit_delete_photo).setOnClickListener(deletePhotoListener);
        rootView.findViewById(R.id.favorite_edit_load_photo).setOnClickListener(loadPhotoListener);
        rootView.findViewById(R.id.favorite_edit_take_photo).setOnClickListener(takePhotoListener);

        EbkToggle visibleSwitch = (EbkToggle) rootView.findViewById(R.id.visible_switch);

        // The toggle is set from the favourite before its listener is attached, so this initial
        // setChecked does not mark a change to save.
        if (favourite.getVisible()) {
            visibleSwitch.setChecked(true);
        } else {
            visibleSwitch.setChecked(false);
        }

        visibleSwitch.setLabelText(getString(R.string.edit_favorite_visible_question_homepage));
        visibleSwitch.setToggleLabelStyle(R.style.RobotoMedium14Body);
        visibleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes the held Favourite in place, before the server has accepted anything.
                favourite.setVisible(isChecked);
                changesToSave = true;
            }
        });

        nameValueCetv = (CeleroEditText) rootView.findViewById(R.id.favourite_name_input);
        nameValueCetv.setText(favourite.getName());
        MobileViewUtils.defineMaxInputLength(nameValueCetv, MAX_INPUT_LENGTH_FOR_NAME);

        EbkButton saveBtn = (EbkButton)rootView.findViewById(R.id.favorite_edit_save_changes);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name never saves: validateText is called only so the field shows its
                // error, and its result is ignored.
                if (TextUtils.isEmpty(nameValueCetv.getText())) {
                    nameValueCetv.validateText();
                    return;
                }
                // Saves when the picture or visibility changed, or when the name is valid and
                // differs from the stored one. For example, retyping the same name with no other
                // edit skips the server and returns the favourite to the listener. Because of
                // short-circuiting, validateText runs here only when changesToSave is false.
                if (changesToSave || (nameValueCetv.validateText() && !favourite.getName().equals(nameValueCetv.getText()))) {
                    setFavourite();
                } else {
                    onFavouriteUpdateInterface.onFavouriteUpdate(favourite);
                }
            }
        });
    }

    /**
     * The fields are assigned directly, and the favourite is also kept in the arguments for a
     * fragment the system recreates from saved state. setRetainInstance keeps this instance across
     * configuration changes.
     */
    public static CustomizeFavouritesEditFragment newInstance(Favourite favourite, FavouritesInterface onFavouriteUpdateInterface) {
        CustomizeFavouritesEditFragment customizeFavouritesEditFragment = new CustomizeFavouritesEditFragment();
        customizeFavouritesEditFragment.favourite = favourite;
        customizeFavouritesEditFragment.onFavouriteUpdateInterface = onFavouriteUpdateInterface;
        Bundle args = new Bundle();
        args.putSerializable(FAVOURITE_ARG, favourite);
        customizeFavouritesEditFragment.setArguments(args);
        return customizeFavouritesEditFragment;
    }

    /**
     * Sends the favourite's current image and visibility with the name as typed; favourite's own
     * name is updated only after success, in onUpdateFavoriteSuccess.
     */
    private void setFavourite() {
        UpdateCustomerFavoriteInput updateCustomerFavorite = new UpdateCustomerFavoriteInput(COMPONENT_TAG,
                null, favourite.getiD(), favourite.getImage(), nameValueCetv.getText(), favourite.getVisible());

        favoritesManagementPresenter.updateCustomerFavorite(updateCustomerFavorite);
    }

    /**
     * Encodes whatever drawable the thumbnail now shows rather than the bitmap argument, and
     * stores it on favourite so setFavourite sends it.
     */
    private void setPicture(Bitmap bitmap) {
        favouriteThumbnail.setImageBitmap(bitmap);
        base64image = UnitConverterClass.drawableToBase64(favouriteThumbnail.getDrawable());
        favourite.setImage(base64image);
        changesToSave = true;
    }

    /**
     * The loading callbacks go to rootView, so they rely on onCreateView having inflated it.
     */
    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker, camera and crop results reach the helper through here; nothing is forwarded
        // while the helper has not been built.
        if (loadPhotoHelper != null) {
            loadPhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        // Recreated from saved state: the favourite comes back from the arguments and the host
        // activity, which newInstance was given, is the listener again.
        if (favourite == null) {
            favourite = (Favourite) getArguments().getSerializable(FAVOURITE_ARG);
            onFavouriteUpdateInterface = (FavouritesInterface) getActivity();
        }

        // The helper reports back to this fragment through onImageSelected, onImageCaptured and
        // onImageCropped.
        loadPhotoHelper = new LoadPhotoHelper(getActivity(), this, this);

        // The locale is requested here; the answer arrives in onGetLanguageRegionDefinitionSuccess
        // and is read by onResume.
        settingsConfigurationsPresenter.getLocale(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_favourite_edit, container, false);

        // initializeUI needs rootView set and favourite loaded, so it runs after inflation and
        // after onCreate has filled favourite.
        initializeUI();
        return rootView;
    }

    @Override
    public void onCustomerImageFailed(String operationTag, ErrorObj e) {

    }

    @Override
    public void onCustomerImageSuccess(ResponseBase64 result) {

    }

    @Override
    public void onDeleteFavoriteFailed(String operationTag, ErrorObj e) {

    }

    @Override
    public void onDeleteFavoriteSuccess(ResponseGeneric response) {

    }

    @Override
    public void onGetEncryptedBodySuccess(boolean encryptedBody) {

    }

    @Override
    public void onGetEndpointSuccess(String endpoint) {

    }

    @Override
    public void onGetLanguageRegionDefinitionSuccess(LanguageRegionDefinition languageRegionDefinition) {
        // This stored value is what onResume applies to the application resources.
        this.languageRegionDefinition = languageRegionDefinition;
    }

    @Override
    public void onGetOfflineARSuccess(boolean isOfflineARMode) {

    }

    @Override
    public void onGetOfflineModeSuccess(boolean offlineMode) {

    }

    @Override
    public void onImageCaptured(Uri uri) {
        // Captured and selected images both go straight to cropping at the same target size, and
        // the uri argument is not read here.
        loadPhotoHelper.cropPicture(BENEFICIARY_DEFAULT_WIDTH_DP, BENEFICIARY_DEFAULT_HEIGHT_DP, true, R.string.personalization_take_picture_edit_favourite);
    }

    @Override
    public void onImageCropped(Bitmap bitmap) {
        Bitmap resized = bitmap;
        // For example, a 640 by 480 crop becomes 200 by 200 and a 150 by 150 crop is kept as is; a
        // 300 by 100 crop is also scaled, because either side above 200 triggers it.
        if (bitmap.getWidth() > SERVER_PIC_WIDTH_PX || bitmap.getHeight() > SERVER_PIC_HEIGHT_PX) {
            resized = Bitmap.createScaledBitmap(bitmap, SERVER_PIC_WIDTH_PX, SERVER_PIC_HEIGHT_PX, false);
        }
        setPicture(resized);
    }

    @Override
    public void onImageSelected(Uri uri) {
        loadPhotoHelper.cropPicture(BENEFICIARY_DEFAULT_WIDTH_DP, BENEFICIARY_DEFAULT_HEIGHT_DP, true, R.string.personalization_take_picture_edit_favourite);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored; when the result check passes, the action recorded on
        // denial is run.
        if (requestCode == 55) {
            if (PermissionsUtils.checkPermissionsResult(getActivity(), permissions, grantResults, getFragmentManager())) {
                executePendingOperation();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On every resume this applies the locale from languageRegionDefinition to the application
        // resources, using setLocale from API 24 and the locale field below that. It therefore
        // relies on onGetLanguageRegionDefinitionSuccess having already run.
        Configuration config = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(languageRegionDefinition.getLocale());
        } else {
            config.locale = languageRegionDefinition.getLocale();
        }
        getActivity().getApplicationContext().getResources().updateConfiguration(config, getActivity().getApplicationContext().getResources().getDisplayMetrics());

        NetworkService.cleanCache();
    }

    @Override
    public void onSetEncryptedBodySuccess(Boolean param) {

    }

    @Override
    public void onSetEndpointSuccess(Boolean param) {

    }

    @Override
    public void onSetLanguageRegionDefinitionSuccess(Boolean param) {

    }

    @Override
    public void onSetOfflineARSuccess(Boolean param) {

    }

    @Override
    public void onSetOfflineModeSuccess(Boolean param) {

    }

    @Override
    public void onUpdateCustomerImageFailed(String operationTag, ErrorObj e) {

    }

    @Override
    public void onUpdateCustomerImageSuccess(ResponseGeneric result) {

    }

    @Override
    public void onUpdateFavoriteFailed(String operationTag, ErrorObj e) {
        // The error dialog shows the operation tag, and changesToSave stays as it was, so pressing
        // Save again resends the same edit.
        showDialogTopErrorMessage(operationTag);
    }

    @Override
    public void onUpdateFavoriteSuccess(ResponseGeneric result) {
        // Re-encodes the shown thumbnail and takes the name from the field, so the favourite
        // matches what was sent. It then clears changesToSave and notifies the listener before the
        // cached response for the favourites path is dropped.
        Drawable newImage = favouriteThumbnail.getDrawable();
        favourite.setImage(UnitConverterClass.drawableToBase64(newImage));
        favourite.setName(nameValueCetv.getText());
        changesToSave = false;
        onFavouriteUpdateInterface.onFavouriteUpdate(favourite);
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
    }

    public void setCloseInterface(CloseGenericDialogInterface closeInterface) {
        this.closeInterface = closeInterface;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }
}
