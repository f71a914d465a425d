/*
 * Shows a live camera preview in a SurfaceView using the older android.hardware.Camera API, takes
 * one picture when a button is tapped, then crops and rescales it and writes it as a JPEG into the
 * app's files directory, named after the cheque type. The camera handle mCamera is shared by the
 * fragment and its inner CameraView. The fragment opens the camera when the view is created and on
 * resume, and releases it on pause. The view's surface callbacks start the preview or release the
 * camera. The saved path and the type go back through the host activity's result before the
 * activity finishes.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.takePhoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.obledor.android.core.utils.LogUtils;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.ImagerClassUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class OldTakePhotoFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = OldTakePhotoFragment.class.getName();

    /**
     * Argument key for the cheque type string that newInstance stores and onViewCreated reads
     * back.
     */
    private static final String TYPE_CHEQUE = "type_check";

    private View mRootView;

    private Camera mCamera;

    private SurfaceHolder surfaceHolder;

    private File mFile;

    private CameraView mCameraView;

    private String typeCheque = "";


    /**
     * Capture callbacks passed to takePicture; they stay null until onViewCreated assigns them,
     * and only the JPEG callback does any work.
     */
    Camera.ShutterCallback shutterCallback;
    Camera.PictureCallback rawCallback;
    Camera.PictureCallback jpegCallback;



    /**
     * @return a new instance of {@link OldTakePhotoFragment}, adding the parameters into a bundle and
     * setting them as arguments.
     */
    public static OldTakePhotoFragment newInstance(String typeCheque) {
        OldTakePhotoFragment fragment = new OldTakePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_CHEQUE, typeCheque);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_old_take_photo, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // onViewCreated runs before this method, so typeCheque already holds the argument and the
        // file is named typeCheque plus .jpg rather than built from the empty default.
        mFile = new File(getActivity().getFilesDir(), typeCheque + ".jpg");
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPause() {
        // The camera is released before super, so it is free again while this screen is in the
        // background; onResume opens it anew.
        destroyCamera();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    /**
     * The null check makes a second call do nothing, since both onPause and surfaceDestroyed can
     * reach here.
     */
    private void destroyCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRootView = view;
        view.findViewById(R.id.capture_photo).setOnClickListener(this);
        typeCheque = getArguments().getString(TYPE_CHEQUE);

        openCamera();

        Button capture = mRootView.findViewById(R.id.capture_photo);
        // This replaces the listener set at the top of this method, so taps on the capture button
        // run this handler rather than the fragment's empty onClick.
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCamera != null) {
                    // The three callback fields are read when the button is tapped, so assigning
                    // them further down in this method still takes effect.
                    mCamera.takePicture(shutterCallback, rawCallback, jpegCallback);
                }
            }
        });

        rawCallback = new Camera.PictureCallback() {
           @Override
           public void onPictureTaken(byte[] data, Camera camera) {
            }
        };

        shutterCallback = new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
            }
        };

        jpegCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                FileOutputStream outStream = null;
                ByteArrayOutputStream out = null;
                boolean saved = false;
                Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
                // Crops a fixed border: it starts 150 px from the left and 600 px from the top and
                // keeps width-600 by height-1100. For a 4000x3000 picture that is a 3400x1900
                // region at (150, 600), which drops 450 px on the right and 500 px at the bottom.
                // A picture narrower than 600 px or shorter than 1100 px gives a non-positive
                // size, and createBitmap throws.
                Bitmap result = Bitmap.createBitmap(source, 150,600, source.getWidth()-600, source.getHeight()-1100);
                result = ImagerClassUtils.getResizedAndScaleBitmap(result, 1600, 1200);
                out = new ByteArrayOutputStream();
                // The image is encoded as JPEG at quality 80 into memory, and the bytes are
                // written to mFile in one call below.
                result.compress(Bitmap.CompressFormat.JPEG, 80, out);

                try {
                    outStream = new FileOutputStream(mFile);
                    outStream.write(out.toByteArray());
                    // saved becomes true only once the write returns, and it decides between
                    // RESULT_OK and RESULT_CANCELED.
                    saved = true;
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                } finally {
                    // Both bitmaps are recycled whether or not the write succeeded.
                    result.recycle();
                    source.recycle();
                    try {
                        if (outStream != null) {
                            outStream.flush();
                            outStream.close();
                        }
                        // The result reuses the activity's launching intent and adds a bundle with
                        // the file path and cheque type under TakePhotoActivity's keys. This runs
                        // even after a failed write, but it is skipped if flush or close throws.
                        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
                        Bundle photoBundle = new Bundle();
                        photoBundle.putString(TakePhotoActivity.PHOTO_BITMAP, mFile.getPath());
                        photoBundle.putString(TakePhotoActivity.PHOTO_TYPE, typeCheque);
                        intent.putExtra(TakePhotoActivity.PHOTO_BUNDLE, photoBundle);
                        getActivity().setResult(saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
                        getActivity().finish();
                    } catch (IOException ioe) {
                        LogUtils.e(TAG, ioe.getMessage());
                    } finally {
                        safeClose(out);
                    }
                }

            }
        };
    }

    /**
     * Preview surface for the shared camera: its constructor stores the camera and holder in the
     * outer fields, and its surface callbacks start the preview or release the camera.
     */
    public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

        /**
         * Constructor of the view.
         */
        public CameraView(Context context, Camera camera) {
            super(context);

            // Set mCamera pointer
            mCamera = camera;

            // Intialize the surface holder
            surfaceHolder = getHolder();

            // Add a callback to the surface holder
            synchronized (surfaceHolder) {
                surfaceHolder.addCallback(this);
            }
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        }

        @Override
        public void surfaceChanged(final SurfaceHolder holder, final int format,
                                   final int width, final int height) {

            if (holder.getSurface() == null) {
                // preview surface does not exist
                return;
            }

            // stop preview before making changes
            try {
                // The preview is stopped before it is rebound to a changed surface; if no preview
                // is running, the exception is ignored.
                mCamera.stopPreview();
            } catch (Exception e) {
                // ignore: tried to stop a non-existent preview
            }

            // start preview with new settings
            try {

                if (mCamera != null) {
                    mCamera.setPreviewDisplay(holder);
                    mCamera.startPreview();
                } else {
                    // With no camera, for example after surfaceDestroyed released it, a new one is
                    // opened, and that step also swaps in a new CameraView.
                    openCamera();
                }

            } catch (IOException e) {
            }
        }

        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
        }

        @Override
        public void surfaceDestroyed(final SurfaceHolder holder) {
            // Releases the camera whenever this surface goes away.
            destroyCamera();
        }
    }

    private void safeClose(ByteArrayOutputStream out) {
        if (out != null) {
            try {
                out.close();
                out.flush();
            } catch (IOException ioe) {
                Log.e(TAG, ioe.getMessage());
            }
        }
    }

    private void safeClose(FileOutputStream outStream) {
        if (outStream != null) {
            try {
                outStream.flush();
                outStream.close();
            } catch (IOException ioe) {
                Log.e(TAG, ioe.getMessage());
            }
        }
    }

    private void openCamera() {
        try {
            // Camera.open with no argument picks the first back-facing camera. Any failure here,
            // such as the camera being held elsewhere, is swallowed and leaves no preview.
            mCamera = Camera.open();
            setAppropriateCameraPictureSize(mCamera.getParameters());
            if (mCamera != null) {
                FrameLayout camera_view = mRootView.findViewById(R.id.texture);
                if (mCameraView != null) {
                    // The callback is detached before the old view is removed, so that view's
                    // surfaceDestroyed cannot release the camera that was just opened.
                    mCameraView.getHolder().removeCallback(mCameraView);
                    camera_view.removeView(mCameraView);
                }
                // The new view's constructor also reassigns mCamera and surfaceHolder.
                mCameraView = new CameraView(getContext(), mCamera);//create a SurfaceView to show camera data
                camera_view.addView(mCameraView);//add the SurfaceView to the layout
            }
        } catch (Exception e) {
        }
    }

    private void setAppropriateCameraPictureSize(final Camera.Parameters params) {

        final List<Camera.Size> sizes = params.getSupportedPictureSizes();
        Camera.Size sizeGrand = null;

        // first supported size larger than 1600x1200
        for (Camera.Size size : sizes) {
            if (1600 < size.width
                    && 1200 < size.height) {
                sizeGrand = size;
                break;
            }
        }

        if (null != sizeGrand) {
            params.setPictureSize(sizeGrand.width, sizeGrand.height);
        }

        // No color effect, prefer continuous focus
        params.setColorEffect(Camera.Parameters.EFFECT_NONE);
        if (params.getSupportedFocusModes() != null
                && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // When both continuous modes are supported, this later call wins and continuous-video
        // stays set.
        if (params.getSupportedFocusModes() != null
                && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        // The changed parameters only take effect once they are set back on the camera.
        if (this.mCamera != null) {
            mCamera.setParameters(params);
        }
    }
}
