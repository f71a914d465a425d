/*
 * Tells Moxy which presenters PfmFragment needs and how to hand them over. getPresenterFields
 * returns two field binders, one for ContentPresenter and one for GetPfmWidgetPresenter. Each
 * binder builds a new presenter in providePresenter and stores it into the fragment's matching
 * field in bind. The name passed to each super constructor is the name of the fragment field that
 * binder fills.
 */
package ca.com.melvono.celero.newbase.pvt.more.pfm;

import ca.com.melvono.celero.newbase.pvt.more.pfm.mvp.GetPfmWidgetPresenter;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PfmFragment$$PresentersBinder extends PresenterBinder<PfmFragment> {
    @Override
    public List<PresenterField<? super PfmFragment>> getPresenterFields() {
        // The capacity of 2 matches the two binders added below.
        List<PresenterField<? super PfmFragment>> presenters = new ArrayList<>(2);
        presenters.add(new ContentPresenterBinder());
        presenters.add(new PfmWidgetPresenterBinder());
        return presenters;
    }

    public class ContentPresenterBinder extends PresenterField<PfmFragment> {
        @Override
        public MvpPresenter<?> providePresenter(PfmFragment target) {
            return new ContentPresenter();
        }

        @Override
        public void bind(PfmFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter for this field always builds a
            // ContentPresenter.
            target.contentPresenter = (ContentPresenter) presenter;
        }

        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }
    }

    public class PfmWidgetPresenterBinder extends PresenterField<PfmFragment> {
        @Override
        public MvpPresenter<?> providePresenter(PfmFragment target) {
            return new GetPfmWidgetPresenter();
        }

        @Override
        public void bind(PfmFragment target, MvpPresenter presenter) {
            target.pfmWidgetPresenter = (GetPfmWidgetPresenter) presenter;
        }

        public PfmWidgetPresenterBinder() {
            super("pfmWidgetPresenter", null, GetPfmWidgetPresenter.class);
        }
    }
}
