/*
 * Moxy binder that supplies ConnectBankManagerActivity with its single ConnectToBankPresenter.
 * getPresenterFields lists one field description, which is used to create the presenter through
 * providePresenter and to assign it through bind.
 */
package com.obledor.android.core.utils.openBanking.manageRequests;

import com.obledor.android.core.features.presenters.openBanking.ConnectToBankPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Class that uses for bind presenters with Activity and InjectPresenter annotation
 */
public class ConnectBankManagerActivity$$PresentersBinder extends PresenterBinder<ConnectBankManagerActivity> {

    @Override
    public List<PresenterField<? super ConnectBankManagerActivity>> getPresenterFields() {
        List<PresenterField<? super ConnectBankManagerActivity>> presenters = new ArrayList<>(1);
        presenters.add(new ConnectToBankPresenterBinder());
        return presenters;
    }

    public class ConnectToBankPresenterBinder extends PresenterField<ConnectBankManagerActivity> {

        public ConnectToBankPresenterBinder() {
            super("connectToBankPresenter",
                    null,
                    ConnectToBankPresenter.class);
        }

        @Override
        public void bind(ConnectBankManagerActivity target, MvpPresenter presenter) {
            // Writes the field directly, so connectToBankPresenter in the activity must stay
            // visible to this package and must not be private.
            target.connectToBankPresenter = (ConnectToBankPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ConnectBankManagerActivity delegate) {
            // Returns a new presenter, built with no constructor arguments, on each call.
            return new ConnectToBankPresenter();
        }
    }
}
