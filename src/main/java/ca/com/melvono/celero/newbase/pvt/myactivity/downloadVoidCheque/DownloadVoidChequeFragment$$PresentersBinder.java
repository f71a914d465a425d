/*
 * Tells the Moxy framework which presenters DownloadVoidChequeFragment holds and how to fill them.
 * getPresenterFields returns one PresenterField per injected field, in the order content group,
 * cheque details, PDF generation. Each field object creates a new presenter in providePresenter
 * and stores the presenter it is given into the fragment's field in bind. The cast in bind assumes
 * the presenter handed in is of the class given to the super constructor.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque;

import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.mvp.VoidChequeDetailsPresenter;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.mvp.GenerateVoidChequePDFPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DownloadVoidChequeFragment$$PresentersBinder extends PresenterBinder<DownloadVoidChequeFragment> {
    @Override
    public List<PresenterField<? super DownloadVoidChequeFragment>> getPresenterFields() {
        // The capacity of 3 matches the three binders added below; adding another injected
        // presenter to the fragment needs another binder in this list.
        List<PresenterField<? super DownloadVoidChequeFragment>> result = new ArrayList<>(3);
        result.add(new ContentGroupPresenterBinder());
        result.add(new VoidChequeDetailsPresenterBinder());
        result.add(new GenerateVoidChequePDFPresenterBinder());
        return result;
    }

    public class ContentGroupPresenterBinder extends PresenterField<DownloadVoidChequeFragment> {
        public ContentGroupPresenterBinder() {
            // The name string matches the fragment field this binder assigns in bind; the null
            // argument and the class go to PresenterField unchanged.
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(DownloadVoidChequeFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's field, so that field must stay non-private and
            // visible from this package.
            target.contentGroupPresenter = (ContentGroupPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DownloadVoidChequeFragment target) {
            // The target is not used, so each new presenter starts with no state taken from the
            // fragment.
            return new ContentGroupPresenter();
        }
    }

    public class VoidChequeDetailsPresenterBinder extends PresenterField<DownloadVoidChequeFragment> {
        public VoidChequeDetailsPresenterBinder() {
            super("voidChequeDetailsPresenter", null, VoidChequeDetailsPresenter.class);
        }

        @Override
        public void bind(DownloadVoidChequeFragment target, MvpPresenter presenter) {
            target.voidChequeDetailsPresenter = (VoidChequeDetailsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DownloadVoidChequeFragment target) {
            return new VoidChequeDetailsPresenter();
        }
    }

    public class GenerateVoidChequePDFPresenterBinder extends PresenterField<DownloadVoidChequeFragment> {
        public GenerateVoidChequePDFPresenterBinder() {
            super("generateVoidChequePDFPresenter", null, GenerateVoidChequePDFPresenter.class);
        }

        @Override
        public void bind(DownloadVoidChequeFragment target, MvpPresenter presenter) {
            target.generateVoidChequePDFPresenter = (GenerateVoidChequePDFPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DownloadVoidChequeFragment target) {
            return new GenerateVoidChequePDFPresenter();
        }
    }
}
