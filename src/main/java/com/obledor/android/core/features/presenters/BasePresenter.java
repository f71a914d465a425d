package com.obledor.android.core.features.presenters;

import com.obledor.android.core.model.permissions.ValidatePermissions;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * Base of the core presenters.
 */
public class BasePresenter<V extends MvpView> extends MvpPresenter<V> {

    /**
     * A fresh permission check for each request, so that permissions and listener of one request
     * never carry over to the next.
     */
    public ValidatePermissions.Builder getValidatePermissions() {
        return new ValidatePermissions.Builder();
    }

}
