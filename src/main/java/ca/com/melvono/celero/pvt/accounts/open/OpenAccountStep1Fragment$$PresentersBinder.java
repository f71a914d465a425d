/*
 * Tells the Moxy presenter machinery which presenter fields OpenAccountStep1Fragment has and how
 * to fill them. getPresenterFields returns one PresenterField per injected field. For each field,
 * Moxy calls providePresenter to create an instance when it has none stored, and bind then casts
 * that instance and writes it into the fragment. The five inner classes follow one pattern and
 * differ only in field name, presenter class and cast. The direct field assignments compile
 * because the fragment fields are package-private and this class shares their package.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import ca.com.melvono.celero.pvt.accounts.open.intended.OpenAccountIntendedPresenter;
import ca.com.melvono.celero.pvt.accounts.open.openingQuestions.OpenAccountQuestionsPresenter;
import ca.com.melvono.celero.pvt.sin.SinPresenter;
import ca.com.melvono.celero.pvt.transfers.crossCurrency.ExchangePresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Typed on the fragment, so every binder's bind and providePresenter receive the concrete fragment
 * rather than a general view.
 */
public class OpenAccountStep1Fragment$$PresentersBinder extends PresenterBinder<OpenAccountStep1Fragment> {

    @Override
    public List<PresenterField<? super OpenAccountStep1Fragment>> getPresenterFields() {
        // The capacity of 5 matches the five binders added below. A fragment field whose binder is
        // not listed here is never assigned and stays null.
        List<PresenterField<? super OpenAccountStep1Fragment>> presenters = new ArrayList<>(5);
        presenters.add(new ContentGroupPresenterBinder());
        presenters.add(new ExchangePresenterBinder());
        presenters.add(new SinPresenterBinder());
        presenters.add(new OpenAccountIntendedPresenterBinder());
        presenters.add(new OpenAccountQuestionsPresenterBinder());
        return presenters;
    }

    /**
     * Presenters launcher for OpenAccountStep1Fragment
     */
    public class ContentGroupPresenterBinder extends PresenterField<OpenAccountStep1Fragment> {
        public ContentGroupPresenterBinder() {
            // The first argument is the fragment's field name, used as the tag, and the second is
            // null. The third tells Moxy which presenter class this field holds.
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(OpenAccountStep1Fragment target, MvpPresenter presenter) {
            // The cast relies on Moxy handing back the instance made by providePresenter, a
            // ContentGroupPresenter; the other four binders rely on the same pairing.
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OpenAccountStep1Fragment delegateAccess) {
            return new ContentGroupPresenter();
        }

    }

    /**
     * Presenters launcher for OpenAccountStep1Fragment
     */
    public class ExchangePresenterBinder extends PresenterField<OpenAccountStep1Fragment> {
        public ExchangePresenterBinder() {
            super("exchangePresenter", null, ExchangePresenter.class);
        }

        @Override
        public void bind(OpenAccountStep1Fragment target, MvpPresenter presenter) {
            target.exchangePresenter = (ExchangePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OpenAccountStep1Fragment delegateAccess) {
            return new ExchangePresenter();
        }

    }

    /**
     * Presenters launcher for OpenAccountStep1Fragment
     */
    public class SinPresenterBinder extends PresenterField<OpenAccountStep1Fragment> {
        public SinPresenterBinder() {
            super("sinPresenter", null, SinPresenter.class);
        }

        @Override
        public void bind(OpenAccountStep1Fragment target, MvpPresenter presenter) {
            target.sinPresenter = (SinPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OpenAccountStep1Fragment delegateAccess) {
            return new SinPresenter();
        }

    }

    /**
     * Presenters launcher for OpenAccountStep1Fragment
     */
    public class OpenAccountIntendedPresenterBinder extends PresenterField<OpenAccountStep1Fragment> {
        public OpenAccountIntendedPresenterBinder() {
            super("openAccountIntendedPresenter", null, OpenAccountIntendedPresenter.class);
        }

        @Override
        public void bind(OpenAccountStep1Fragment target, MvpPresenter presenter) {
            target.openAccountIntendedPresenter = (OpenAccountIntendedPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OpenAccountStep1Fragment delegateAccess) {
            return new OpenAccountIntendedPresenter();
        }

    }

    /**
     * Presenters launcher for OpenAccountStep1Fragment
     */
    public class OpenAccountQuestionsPresenterBinder extends PresenterField<OpenAccountStep1Fragment> {
        public OpenAccountQuestionsPresenterBinder() {
            super("openAccountQuestionsPresenter", null, OpenAccountQuestionsPresenter.class);
        }

        @Override
        public void bind(OpenAccountStep1Fragment target, MvpPresenter presenter) {
            target.openAccountQuestionsPresenter = (OpenAccountQuestionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OpenAccountStep1Fragment delegateAccess) {
            return new OpenAccountQuestionsPresenter();
        }

    }
}
