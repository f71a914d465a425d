package com.obledor.android.core.features.views;

import moxy.MvpView;

/**
 * Base contract of every core screen: the presenters show and hide a loading indicator around
 * their requests.
 */
public interface BaseView extends MvpView {

    void showLoading();

    void hideLoading();

}
