/*
 * Lets the user crop an image and hands the result back to the host activity. newInstance stores
 * the arguments, and onCreate reads them into fields. onCreateView sets the crop view's minimum
 * frame and crop mode, then asks the session's configured image loader to load the Uri with this
 * fragment as listener. The listener callbacks toggle the loading view and the confirm button, or
 * show an error alert on failure. Confirming runs OnImageCroppedAsyncTask, which saves the cropped
 * bitmap in the background and finishes the activity with RESULT_OK. Cancelling finishes it with
 * RESULT_CANCELED.
 */
package ca.com.melvono.celero.utils.imageCropper;

import android.app.Activity;
import android.content.Intent;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.button.EbkButton;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.LoadPhotoHelper;

import com.obledor.android.core.model.database.SessionInformation;
import com.isseiaoki.simplecropview.CropImageView;

public class ImageCropperFragment extends NewBaseFragment implements ImageLoadingListener {

    private Uri imageToCropUri;
    private int desiredWidth;
    private int desiredHeight;
    private boolean cropAsCircle;
    private CropImageView cropImageView;
    private SuperRelativeLayout rootView;
    private boolean imageIsToSave;
    private EbkButton confirmBtn;

    /**
     * Keys are shared with ImageCropperActivity, so Intent extras and fragment arguments use the
     * same names.
     */
    public static ImageCropperFragment newInstance(Uri imagePath, int desiredImageWidth, int desiredImageHeight, boolean cropAsCircle, boolean imageIsToSave){
        ImageCropperFragment fragment = new ImageCropperFragment();
        Bundle args = new Bundle();
        args.putParcelable(ImageCropperActivity.IMAGE_PATH_TAG, imagePath);
        args.putInt(ImageCropperActivity.IMAGE_WIDTH_TAG, desiredImageWidth);
        args.putInt(ImageCropperActivity.IMAGE_HEIGHT_TAG, desiredImageHeight);
        args.putBoolean(ImageCropperActivity.CROP_AS_CIRCLE_TAG, cropAsCircle);
        args.putBoolean(ImageCropperActivity.IMAGE_IS_TO_SAVE, imageIsToSave);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if(arguments != null){
            imageToCropUri = arguments.getParcelable(ImageCropperActivity.IMAGE_PATH_TAG);
            desiredWidth = arguments.getInt(ImageCropperActivity.IMAGE_WIDTH_TAG);
            desiredHeight = arguments.getInt(ImageCropperActivity.IMAGE_HEIGHT_TAG);
            cropAsCircle = arguments.getBoolean(ImageCropperActivity.CROP_AS_CIRCLE_TAG, false);
            imageIsToSave = arguments.getBoolean(ImageCropperActivity.IMAGE_IS_TO_SAVE, true);
        }

        // Keeps this instance, and so its fields, across configuration changes instead of
        // rebuilding it from the arguments.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_image_cropper, container, false);
        rootView.hideLoadingView();
        cropImageView = (CropImageView) rootView.findViewById(R.id.crop_image_view);
        // The minimum frame grows with the square root of width plus height. For 300 by 200,
        // sqrt(500) is about 22.4, giving 22 dp. With both at the default -1 the root is NaN,
        // which Math.round turns into 0.
        int extremities = (int) Math.round(Math.sqrt(desiredWidth + desiredHeight));

        cropImageView.setMinFrameSizeInDp(extremities);

        if(cropAsCircle){
            cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
        }else{
            cropImageView.setCropMode(CropImageView.CropMode.CUSTOM);
            // Only custom mode is given the width-to-height ratio.
            calculateAndSetCustomRatio();
        }

        // Loading is asynchronous. onLoadingComplete enables the confirm button, and
        // onLoadingCancelled disables it.
        SessionInformation.getSingleton().getConfiguredImageLoader().loadImage(imageToCropUri.toString(), this);

        confirmBtn = (EbkButton) rootView.findViewById(R.id.image_cropper_confirm_btn);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The crop is taken on the main thread; only saving the bitmap moves to the
                // background task.
                Bitmap croppedBitmap = cropImageView.getCroppedBitmap();
                new OnImageCroppedAsyncTask().execute(croppedBitmap);
            }
        });

        EbkButton cancelBtn = (EbkButton) rootView.findViewById(R.id.cancel_btn);

        cancelBtn.setOnClickListener(view -> {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        });

        formatToolbarIcons();

        return rootView;
    }

    /**
     * Reduces the desired size to its smallest integer ratio: 1200 by 800 has gcd 400, so the
     * ratio set is 3:2.
     */
    private void calculateAndSetCustomRatio() {
        int gcd;

        if(desiredWidth > desiredHeight){
            gcd = gcd(desiredWidth, desiredHeight);
        }else{
            gcd = gcd(desiredHeight, desiredWidth);
        }

        cropImageView.setCustomRatio(desiredWidth / gcd, desiredHeight / gcd);
    }

    /**
     * Euclid's algorithm by recursion: gcd(1200, 800) calls gcd(800, 400), then gcd(400, 0), which
     * returns 400.
     */
    private int gcd(int a, int b) {
        if(b == 0){
            return a;
        }else{
            return gcd(b, a % b);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        rootView.showLoadingView();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        rootView.hideLoadingView();

        EbkAlertButton okAlertButton = new EbkAlertButton(getResources().getString(R.string.celero_ok), new AlertButtonListener() {
            @Override
            public void buttonClicked() {}
        });

        EbkAlertButton dashboard = new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                // Leaves the cropper through the workflow's "dashboardPage" goto action.
                MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) getActivity(),
                        "dashboardPage", null, false);
            }
        });

        // The error alert offers OK, whose listener does nothing beyond closing the alert, and a
        // dashboard button.
        showAlertWithTwoButtons(null, getResources().getString(R.string.error_image_cropper), okAlertButton,
                dashboard, AlertDialogFragment.AlertType.ERROR.getValue(), true);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // The increment and decrement bracket setting the bitmap and hiding the loading view, on
        // the shared UriIdlingResource counter keyed by this class.
        UriIdlingResource.getUriIdlingResource().increment(this.getClass());
        cropImageView.setImageBitmap(loadedImage);

        rootView.hideLoadingView();

        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());

        // Looks the button up again if the field is still null when this callback arrives.
        if(confirmBtn == null){
            confirmBtn = (EbkButton) rootView.findViewById(R.id.image_cropper_confirm_btn);
        }

        confirmBtn.setEnabled(true);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        rootView.hideLoadingView();
        confirmBtn.setEnabled(false);
    }

    /**
     * An inner class, so it can reach the fragment's rootView, imageIsToSave and activity.
     */
    class OnImageCroppedAsyncTask extends AsyncTask<Bitmap, Void, Intent>{

        @Override
        protected void onPreExecute() {
            rootView.showLoadingView();
        }

        @Override
        protected Intent doInBackground(Bitmap... params) {
            Intent result = new Intent();
            Uri savedImage = LoadPhotoHelper.saveBitmapAsFile(getActivity(), params[0], imageIsToSave);
            // Frees the cropped bitmap's pixels once the file is written. The bitmap must not be
            // drawn or read after this.
            params[0].recycle();
            // The caller reads the saved image's Uri from this "cropResult" extra.
            result.putExtra("cropResult", savedImage);
            return result;
        }

        @Override
        protected void onPostExecute(Intent result) {
            rootView.hideLoadingView();
            // The result Intent is set before finishing, so the caller receives the Uri in its
            // result callback.
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

}
