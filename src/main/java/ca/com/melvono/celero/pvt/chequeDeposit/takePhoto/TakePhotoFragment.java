/*
 * Runs the camera for one photo per opening: onResume starts a background thread and opens the
 * camera once the preview surface exists, and onPause closes the camera, then stops the thread.
 * Opening checks the permission and picks the back camera and sizes, and the open callback starts
 * a repeating preview. A tap stops the preview and sends one still capture to an ImageReader,
 * whose listener saves the JPEG on the background thread. cameraDevice, captureSession,
 * imageReader and the capturing flag are shared by the UI thread and the camera callbacks.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.takePhoto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.AutoFitTextureView;
import ca.com.melvono.celero.utils.ImagerClassUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Takes a photo of one side of a cheque with the back camera (camera2 API), in landscape. The
 * preview fills an AutoFitTextureView; the capture button takes a JPEG, which is scaled down to at
 * most 1600x1200 and saved in the app's files as "<type>.jpg". The path and the type go back to
 * the caller in a bundle under TakePhotoActivity.PHOTO_BUNDLE on the activity's intent, as
 * OldTakePhotoFragment does.
 */
public class TakePhotoFragment extends Fragment {

    private static final String TAG = TakePhotoFragment.class.getName();
    /**
     * Argument key for the cheque side passed to newInstance; its value also names the saved file.
     */
    private static final String TYPE_CHEQUE = "type_check";
    /**
     * Request code matched in onRequestPermissionsResult; results for other codes go to the
     * superclass.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int MAX_WIDTH = 1600;
    private static final int MAX_HEIGHT = 1200;

    private AutoFitTextureView textureView;
    /**
     * Replaced in onViewCreated by the argument, and keeps its default when there are no arguments
     * or no such key.
     */
    private String typeCheque = "";
    /**
     * Fixed per type, so a second photo of the same side writes over the first file.
     */
    private File file;

    private String cameraId;
    /**
     * Non-null only between onOpened and a close, disconnect or error; takePicture and the session
     * callback test it before use.
     */
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewRequestBuilder;
    private ImageReader imageReader;
    private Size previewSize;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * Set when a capture is sent and cleared only when sending fails or the camera closes, so
     * further taps are ignored meanwhile.
     */
    private boolean capturing;

    public static TakePhotoFragment newInstance(String typeCheque) {
        TakePhotoFragment fragment = new TakePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_CHEQUE, typeCheque);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_take_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            typeCheque = getArguments().getString(TYPE_CHEQUE, "");
        }
        file = new File(requireActivity().getFilesDir(), typeCheque + ".jpg");
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        textureView = view.findViewById(R.id.texture);
        view.findViewById(R.id.capture_photo).setOnClickListener(v -> takePicture());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread comes first, because openCamera and the camera callbacks post to
        // backgroundHandler.
        startBackgroundThread();
        // A texture that is already available, as after a pause, does not fire
        // onSurfaceTextureAvailable again, so the camera opens directly.
        if (textureView.isAvailable()) {
            openCamera(textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // The camera is closed before its thread stops, while the handler its callbacks use still
        // runs.
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    /**
     * Only availability opens the camera; size changes are ignored, and returning true from
     * onSurfaceTextureDestroyed lets the view release the SurfaceTexture.
     */
    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
            openCamera(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
        }
    };

    /**
     * Runs on backgroundHandler, which openCamera passes to the camera manager.
     */
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            cameraDevice = camera;
            createPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.e(TAG, "Camera error " + error);
            camera.close();
            cameraDevice = null;
        }
    };

    private final ImageReader.OnImageAvailableListener onImageAvailableListener = reader -> {
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        // For JPEG the first plane holds the whole compressed file; it is copied out before the
        // image is closed, since the buffer goes back to the reader.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        image.close();
        savePhoto(bytes);
    };

    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("ChequeCamera");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        // quitSafely lets messages already queued run, and join waits for the thread to end before
        // the handler is dropped.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        backgroundThread = null;
        backgroundHandler = null;
    }

    /**
     * The permission is checked at run time just below, before manager.openCamera is reached.
     */
    @SuppressLint("MissingPermission")
    private void openCamera(int width, int height) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Opening stops here and resumes from onRequestPermissionsResult once the user
            // answers.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // No usable back camera means no camera is opened and no message is shown.
            if (!setUpCameraOutputs(manager, width, height)) {
                return;
            }
            manager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "Could not open the camera", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array, which comes when the request is interrupted, counts as a
            // denial and finishes the activity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A result that comes before onResume leaves the opening to onResume.
                if (isResumed() && textureView.isAvailable()) {
                    openCamera(textureView.getWidth(), textureView.getHeight());
                }
            } else if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Picks the back camera, the largest JPEG size and a preview size that fits the view with the
     * capture's aspect ratio.
     */
    private boolean setUpCameraOutputs(CameraManager manager, int width, int height) throws CameraAccessException {
        // The loop returns on the first back camera with a stream map, so later back cameras are
        // never examined.
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing == null || facing != CameraCharacteristics.LENS_FACING_BACK) {
                continue;
            }
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                continue;
            }
            // Areas are multiplied as long and the difference is reduced with Long.signum, since a
            // long difference cannot be returned as the comparator's int.
            Comparator<Size> byArea = (a, b) -> Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
            // The largest JPEG size by area wins: of 4032x3024 (12,192,768 pixels) and 1920x1080
            // (2,073,600), it takes 4032x3024.
            Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), byArea);
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler);

            // The capture size is the ratio target, so the preview has the same aspect ratio as
            // the saved photo.
            previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class), width, height, largest);
            textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
            cameraId = id;
            return true;
        }
        return false;
    }

    /**
     * Keeps the largest size with exactly the capture's aspect ratio whose width fits the view's
     * longer side and height its shorter side. With ratio 4032x3024 and a 2000x1080 view,
     * 1440x1080 qualifies (1080*4032 = 1440*3024 = 4,354,560), 1920x1080 fails the ratio and
     * 1600x1200 is too tall, so 1440x1080 beats 640x480. With no match it falls back to the first
     * offered size, whatever its ratio.
     */
    private static Size choosePreviewSize(Size[] choices, int width, int height, Size aspectRatio) {
        Size best = null;
        for (Size option : choices) {
            // Cross-multiplying in long compares ratios without division rounding or int overflow.
            boolean sameRatio = (long) option.getHeight() * aspectRatio.getWidth() == (long) option.getWidth() * aspectRatio.getHeight();
            if (sameRatio && option.getWidth() <= Math.max(width, height) && option.getHeight() <= Math.min(width, height)
                    && (best == null || option.getWidth() * option.getHeight() > best.getWidth() * best.getHeight())) {
                best = option;
            }
        }
        return best != null ? best : choices[0];
    }

    /**
     * Called from onOpened on the camera thread; it returns quietly if the texture is gone or the
     * camera was closed meanwhile.
     */
    private void createPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            if (texture == null || cameraDevice == null) {
                return;
            }
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            // The preview request targets only the preview surface, but the session also lists the
            // reader's surface, so the still capture can target it without a new session.
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // The camera may have closed while the session was being set up; the
                            // session is then left unused.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                Log.e(TAG, "Could not start the preview", e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            Log.e(TAG, "Preview configuration failed");
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Could not create the preview", e);
        }
    }

    private void takePicture() {
        // Ignores taps before the preview session exists and any tap while a capture is in flight.
        if (cameraDevice == null || captureSession == null || capturing) {
            return;
        }
        try {
            capturing = true;
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            captureSession.stopRepeating();
            // No capture callback is passed; the photo arrives only through the reader's
            // onImageAvailableListener.
            captureSession.capture(captureBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            capturing = false;
            Log.e(TAG, "Could not take the picture", e);
        }
    }

    /**
     * Runs on the camera thread: scales the JPEG down, writes it and hands the result back. A photo
     * that cannot be decoded or written goes back as cancelled, with no path.
     */
    private void savePhoto(byte[] jpeg) {
        boolean saved = false;
        // decodeByteArray gives null for bytes it cannot decode, which leaves saved false.
        Bitmap source = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (source != null) {
            // The helper may return the source bitmap itself, which the recycle step below allows
            // for.
            Bitmap result = ImagerClassUtils.getResizedAndScaleBitmap(source, MAX_WIDTH, MAX_HEIGHT);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG quality 80; saved is true only if compress reports success and no
                // IOException occurred.
                saved = result.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                Log.e(TAG, "Could not save the picture", e);
            }
            if (result != source) {
                result.recycle();
            }
            source.recycle();
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean photoSaved = saved;
        // setResult and finish run on the UI thread, not on the camera thread this method runs on.
        activity.runOnUiThread(() -> {
            if (!photoSaved) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            Intent intent = activity.getIntent();
            Bundle photoBundle = new Bundle();
            // The key PHOTO_BITMAP carries the file path, not image data.
            photoBundle.putString(TakePhotoActivity.PHOTO_BITMAP, file.getPath());
            photoBundle.putString(TakePhotoActivity.PHOTO_TYPE, typeCheque);
            // The activity's own launching intent, with the bundle added, is sent back as the
            // result data.
            intent.putExtra(TakePhotoActivity.PHOTO_BUNDLE, photoBundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    /**
     * Closes session, device and reader in that order and clears each field, so a repeated call
     * does nothing; resetting capturing lets the next opening take a photo.
     */
    private void closeCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        capturing = false;
    }
}
