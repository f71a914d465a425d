/*
 * Wraps runtime permission checks and requests for fragments and activities, and reports denied
 * permissions after the system answers. The request methods return true when nothing is missing;
 * when they return false a request has been started and its answer arrives later in the caller's
 * permission result callback with the given requestCode. That callback's arrays can then be passed
 * to checkPermissionsResult, which shows a top error alert listing the denied permissions through
 * getPermissionDescription.
 */
package ca.com.melvono.celero.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.topAlert.TopAlertTextObject;
import ca.com.melvono.celero.components.topAlert.TopAlertView;

import java.util.ArrayList;

public class PermissionsUtils {

	/**
	 * Request codes that callers pass as requestCode so their result callback can tell requests
	 * apart.
	 */
	public static final int PERMISSION_REQUEST_CODE = 55;
	public static final int REQUEST_ACCESS_FINE_LOCATION = 0;
	public static final int REQUEST_READ_PHONE_STATE = 1;
	public static final int REQUEST_CAMERA = 2;
	public static final int REQUEST_READ_CONTACTS = 3;
	public static final int REQUEST_READ_EXTERNAL_STORAGE = 4;
	public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 5;
	public static final int REQUEST_AUDIO_RECORDER = 6;
	public static final int REQUEST_NOTIFICATION = 7;

	public static boolean requestPermissionIfNeeded(Fragment fragment, String permission, int requestCode) {

		// The fragment must be attached, since its host activity supplies the context for the
		// check.
		if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
			// Permission has not been granted
			if (fragment.shouldShowRequestPermissionRationale(permission)) {
				fragment.requestPermissions(new String[] { permission },
						requestCode);

			} else {
				fragment.requestPermissions(new String[] { permission },
						requestCode);
			}
			// False means a request was launched, not that the permission was denied; the outcome
			// is only known in the result callback.
			return false;
		} else {
			// Permission has already been granted.
			return true;
		}
	}

	public static boolean requestMultiplePermissionsIfNeeded(Fragment fragment, String[] permissions, int requestCode) {
		// Collects the indexes of permissions not yet granted so that only those are requested, in
		// their original order.
		ArrayList<Integer> list = new ArrayList<>();
		for (int i = 0; i < permissions.length; i++) {
			if (ContextCompat.checkSelfPermission(fragment.getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
				list.add(i);
			}
		}

		if (list.isEmpty()) {
			return true;
		} else {
			String[] toRequestPermissions = new String[list.size()];
			for (int i = 0; i < toRequestPermissions.length; i++) {
				toRequestPermissions[i] = permissions[list.get(i)];
			}
			// Example: for {CAMERA, ACCESS_FINE_LOCATION} with CAMERA already granted, only
			// ACCESS_FINE_LOCATION is requested.
			fragment.requestPermissions(toRequestPermissions, requestCode);
			return false;
		}
	}


	public static boolean requestPermissionIfNeeded(AppCompatActivity parent, String permission, int requestCode) {
		if (ContextCompat.checkSelfPermission(parent, permission) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(parent, new String[] { permission },
					requestCode);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Requests, in a single request, those of the given permissions that are not granted yet.
	 *
	 * @param permissions array of permissions
	 * @return true if all permissions were already granted, false if a request was made.
	 */
	public static boolean requestMultiplePermissionsIfNeeded(AppCompatActivity parent, String[] permissions, int requestCode) {
		// Same index filtering as the Fragment overload, but the request goes through
		// ActivityCompat on the activity.
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < permissions.length; i++) {
			if (ContextCompat.checkSelfPermission(parent, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
				list.add(i);
			}
		}

		if (!list.isEmpty()) {
			String[] toRequestPermissions = new String[list.size()];
			for (int i = 0; i < toRequestPermissions.length; i++) {
				toRequestPermissions[i] = permissions[list.get(i)];
			}
			ActivityCompat.requestPermissions(parent, toRequestPermissions,
					requestCode);
			return false;
		}
		return true;
	}
	/**
	 * Checks the results of a permission request and shows an error alert listing the denied permissions.
	 *
	 * @param context
	 * @param permissions
	 * @param grantResults
	 * @return true if all permissions were granted
	 */
	public static boolean checkPermissionsResult(Context context, String[] permissions, int[] grantResults, FragmentManager fm) {
		String message = context.getString(R.string.error_permissions_missing);

		boolean isOk = true;
		// permissions and grantResults are read pairwise by index, so grantResults must be at
		// least as long as permissions.
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				isOk = false;
				// Each denied permission adds one line; a permission without a description
				// contributes an empty line.
				message += "\n" + getPermissionDescription(context, permissions[i]);
			}
		}
		if (!isOk) {
			// Shown only when at least one permission was denied, titled with the general alert
			// text.
			final TopAlertView dialog = TopAlertView.createTopAlert(TopAlertView.TopAlertType.ERROR.id(), new TopAlertTextObject(message));
			dialog.mTitleInfo = new TopAlertTextObject(context.getResources().getString(R.string.general_alert));
			dialog.show(fm, TopAlertView.TAG);
		}
		return isOk;
	}

	public static String getPermissionDescription(Context context, String permission) {

		int descriptionResource;
		// Both location permissions share one text; only location, camera and write storage have
		// descriptions.
		switch (permission) {
			case Manifest.permission.ACCESS_FINE_LOCATION:
			case Manifest.permission.ACCESS_COARSE_LOCATION:
				descriptionResource = R.string.error_permissions_location;
				break;
			case Manifest.permission.CAMERA:
				descriptionResource = R.string.error_permissions_camera;
				break;
			case Manifest.permission.WRITE_EXTERNAL_STORAGE:
				descriptionResource = R.string.error_permissions_write_external_storage;
				break;
			default:
				descriptionResource = 0;
				break;
		}

		// Zero marks a permission without a description, which yields an empty string instead of a
		// resource lookup.
		if (descriptionResource != 0) {
			return context.getString(descriptionResource);
		}
		return "";

	}

}
