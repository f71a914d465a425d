/*
 * Checks runtime permissions for the current activity and reports the outcome through a listener.
 * A Builder collects mandatory and optional permission names, and checkPermissions runs the check
 * in the ValidatePermissions constructor. That constructor reports success at once, reports
 * mandatory permissions already permanently denied, or starts ValidatePermissionsActivity to ask
 * for the missing ones. The listener is kept in a static field so that activity can reach it and
 * report later results, which means only the latest builder's listener is active at a time.
 */
package com.obledor.android.core.model.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import com.obledor.android.core.CoreApplicationClass;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ValidatePermissions {

    private ArrayList<String> mandatoryPermissions = new ArrayList<>();
    protected static ValidatePermissionsListener listener;

    /**
     * Each permission in allPermissions that is not granted fails the check; a mandatory one is
     * also recorded when ValidatePermissionsActivity considers it permanently denied. For example,
     * with CAMERA mandatory and permanently denied plus one missing optional permission, the
     * listener gets userInvalidateMandatoryPermission for CAMERA and no activity starts.
     */
    private ValidatePermissions(Builder builder) {
        mandatoryPermissions.addAll(builder.mandatoryPermissions);
        listener = builder.listener;
        // context is set only when the application's context was an Activity when the Builder was
        // created; otherwise nothing is checked and the listener is told the permissions are
        // valid.
        if (builder.context != null) {
            boolean allValid = true;
            List<String> invalidPermissions = new ArrayList<>();
            List<String> invalidPermissionsMandatory = new ArrayList<>();
            for (String permission : builder.allPermissions) {
                if (!permissionsAreAllowed(permission)) {
                    invalidPermissions.add(permission);
                    if (mandatoryPermissions.contains(permission)) {
                        if (ValidatePermissionsActivity.isPermissionPermanentlyDenied(permission, false)) {
                            invalidPermissionsMandatory.add(permission);
                        }
                    }

                    allValid = false;
                }
            }

            if (!allValid) {
                Intent intent = ValidatePermissionsActivity.createIntent(mandatoryPermissions, builder.allPermissions);
                // When a mandatory permission is permanently denied, no activity is started, and
                // the message and list name the permanently denied mandatory permissions.
                if (invalidPermissionsMandatory.size() > 0) {
                    if (listener != null) {
                        listener.userInvalidateMandatoryPermission(ValidatePermissionsActivity.buildMandatoryMessage(invalidPermissionsMandatory), invalidPermissionsMandatory);
                    }
                } else {
                    builder.context.get().startActivity(intent);
                }
            } else {
                if (listener != null) {
                    listener.onPermissionsValid();
                }
            }
        } else {
            if (listener != null) {
                listener.onPermissionsValid();
            }
        }
    }

    public static boolean notificationsAllowed() {
        return NotificationManagerCompat.from(CoreApplicationClass.getInstance().getContext()).areNotificationsEnabled();
    }

    /**
     * Returns true only if every non-empty name is granted; null and empty names are skipped, so
     * an empty or all-blank list yields true.
     */
    public static boolean permissionsAreAllowed(String... permissions) {
        for (String permission : permissions) {
            if (permission == null || permission.isEmpty()) {
                continue;
            }
            if (CoreApplicationClass.getInstance().getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    public interface ValidatePermissionsListener {
        void userInvalidateMandatoryPermission(String message, List<String> permission);

        void onMandatoryPermissionDenied(String message, List<String> permission);

        void onPermissionsValid();
    }

    public static class Builder {
        private List<String> mandatoryPermissions = new ArrayList<>();
        private String[] allPermissions;
        private ValidatePermissionsListener listener;
        private WeakReference<Activity> context;

        /**
         * The constructor's mandatory names also become the initial allPermissions array; if the
         * application context is not an Activity, neither field is filled and allPermissions stays
         * null.
         */
        public Builder(String... mandatoryPermissions) {
            Context context = CoreApplicationClass.getInstance().getContext();

            if (context instanceof Activity) {
                this.context = new WeakReference<>((Activity) context);
                this.mandatoryPermissions = new ArrayList<>(Arrays.asList(mandatoryPermissions));
                this.allPermissions = mandatoryPermissions;
            }
        }

        /**
         * Mandatory names are added without duplicates, but allPermissions is appended to as it
         * is, so it can hold a name twice; the activity skips repeats when it handles results.
         */
        public Builder addMandatoryPermissions(String... mandatoryPermissions) {
            List<String> permissions = Arrays.asList(mandatoryPermissions);
            for (String string : mandatoryPermissions) {
                if (!this.mandatoryPermissions.contains(string)) {
                    this.mandatoryPermissions.add(string);
                }
            }
            List<String> merged = new ArrayList<>();
            if (this.allPermissions != null) {
                merged.addAll(Arrays.asList(this.allPermissions));
            }
            merged.addAll(permissions);
            this.allPermissions = merged.toArray(new String[0]);

            return this;
        }

        public ValidatePermissions checkPermissions() {
            return new ValidatePermissions(this);
        }

        public Builder setListener(ValidatePermissionsListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Replaces allPermissions with the given optional names followed by the current mandatory
         * ones, so a second call drops the first call's optional names, while mandatory names
         * added later are still appended.
         */
        public Builder setOptionalPermissions(String... optionalPermissions) {
            List<String> optionalPermissionsList = new ArrayList<String>();
            optionalPermissionsList.addAll(Arrays.asList(optionalPermissions));
            optionalPermissionsList.addAll(this.mandatoryPermissions);
            this.allPermissions = optionalPermissionsList.toArray(new String[0]);
            return this;
        }

        /**
         * Checks only the mandatory names against current grants, without requesting anything or
         * notifying the listener.
         */
        public boolean validateMandatoryPermissions() {
            return permissionsAreAllowed(mandatoryPermissions.toArray(new String[0]));
        }
    }
}
