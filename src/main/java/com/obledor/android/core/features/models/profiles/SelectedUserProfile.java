package com.obledor.android.core.features.models.profiles;

import com.obledor.android.core.features.models.auth.SelectProfileModel;
import com.obledor.android.core.model.network.objects.login.UserProfile;

/**
 * The profile the user works under: the one SelectProfileModel stores on every successful profile
 * selection.
 */
public class SelectedUserProfile {

    public static UserProfile getSelectedUserProfile() {
        return SelectProfileModel.getLastProfile();
    }
}
