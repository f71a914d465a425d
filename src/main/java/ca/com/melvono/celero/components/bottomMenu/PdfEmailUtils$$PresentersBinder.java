/*
 * Lists the three presenter slots that Moxy fills in a PdfEmailUtils fragment: email, custom PDF
 * and core PDF. Each nested PresenterField pairs a field name and a presenter class with a factory
 * that builds a fresh presenter. Its bind step then stores that presenter in the matching
 * package-private field of the fragment. The fragment calls those fields directly, so binding has
 * to happen before any of its generate or send methods run.
 */
package ca.com.melvono.celero.components.bottomMenu;

import ca.com.melvono.celero.components.bottomMenu.pdfCustom.PDFCustomDocumentPresenter;

import com.obledor.android.core.features.presenters.email.EmailDocumentsPresenter;
import com.obledor.android.core.features.presenters.pdf.PDFDocumentsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PdfEmailUtils$$PresentersBinder extends PresenterBinder<PdfEmailUtils> {
    @Override
    public List<PresenterField<? super PdfEmailUtils>> getPresenterFields() {
        // Capacity three matches the three binders added below; adding a presenter field to
        // PdfEmailUtils means adding another entry here.
        List<PresenterField<? super PdfEmailUtils>> objects = new ArrayList<>(3);

        objects.add(new PdfEmailUtils$$PresentersBinder.EmailDocumentsPresenterBinder());
        objects.add(new PdfEmailUtils$$PresentersBinder.PdfCustomDocumentPresenterBinder());
        objects.add(new PdfEmailUtils$$PresentersBinder.PdfDocumentsPresenterBinder());

        return objects;
    }

    public class EmailDocumentsPresenterBinder extends PresenterField<PdfEmailUtils> {
        public EmailDocumentsPresenterBinder() {
            super("emailDocumentsPresenter", null, EmailDocumentsPresenter.class);
        }

        /**
         * The cast assumes the presenter handed in is the EmailDocumentsPresenter built by
         * providePresenter; any other type fails with a ClassCastException.
         */
        @Override
        public void bind(PdfEmailUtils target, MvpPresenter presenter) {
            target.emailDocumentsPresenter = (EmailDocumentsPresenter) presenter;
        }

        /**
         * The presenter is built with no arguments and takes nothing from target.
         */
        @Override
        public MvpPresenter<?> providePresenter(PdfEmailUtils target) {
            return new EmailDocumentsPresenter();
        }
    }

    public class PdfCustomDocumentPresenterBinder extends PresenterField<PdfEmailUtils> {
        public PdfCustomDocumentPresenterBinder() {
            super("pdfCustomDocumentPresenter", null, PDFCustomDocumentPresenter.class);
        }

        /**
         * The same field-name, class, cast and factory pattern as the email binder, here for the
         * checking-account PDF presenter.
         */
        @Override
        public void bind(PdfEmailUtils target, MvpPresenter presenter) {
            target.pdfCustomDocumentPresenter = (PDFCustomDocumentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PdfEmailUtils target) {
            return new PDFCustomDocumentPresenter();
        }
    }

    public class PdfDocumentsPresenterBinder extends PresenterField<PdfEmailUtils> {
        public PdfDocumentsPresenterBinder() {
            super("pdfDocumentsPresenter", null, PDFDocumentsPresenter.class);
        }

        @Override
        public void bind(PdfEmailUtils target, MvpPresenter presenter) {
            target.pdfDocumentsPresenter = (PDFDocumentsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PdfEmailUtils target) {
            return new PDFDocumentsPresenter();
        }
    }
}
