/*
 * Connects the e-statements fragment to its four presenters through Moxy's presenter binding.
 * getPresenterFields lists one PresenterField per presenter field on ViewEStatementsFragment. Each
 * field names its target field as the tag and passes a null presenter id. It builds a presenter
 * through providePresenter and writes the presenter Moxy hands back into the fragment through
 * bind. The fields it assigns are package-private, so this class must stay in the fragment's
 * package.
 */
package ca.com.melvono.celero.pvt.eStatements;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

/**
 * Typed to ViewEStatementsFragment so that bind can write to the fragment's fields directly,
 * without reflection.
 */
public class ViewEStatementsFragment$$PresentersBinder extends moxy.PresenterBinder<ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment> {

    public ViewEStatementsFragment$$PresentersBinder() {
        super();
    }

    @Override
    @NonNull
    public List<PresenterField<? super ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment>> getPresenterFields() {
        // The initial capacity of 4 matches the four binders added below, so adding a presenter
        // means adding a binder here as well.
        List<PresenterField<? super ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment>> presenterBinders = new ArrayList<>(4);
        presenterBinders.add(new ViewEStatementsFragment$$PresentersBinder.ViewEStatementsPresenterBinder());
        presenterBinders.add(new ViewEStatementsFragment$$PresentersBinder.GetEStatementDocumentPresenterBinder());
        presenterBinders.add(new ViewEStatementsFragment$$PresentersBinder.ContentPresenterBinder());
        presenterBinders.add(new ViewEStatementsFragment$$PresentersBinder.UserCredentialPresenterBinder());
        return presenterBinders;
    }

    /**
     * Fills viewEStatementsPresenter, which loads the yearly statement list for the selected
     * account.
     */
    public class ViewEStatementsPresenterBinder extends PresenterField<ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment> {

        public ViewEStatementsPresenterBinder() {
            // The tag repeats the fragment's field name, the null second argument leaves the
            // presenter id unset, and the class tells Moxy which presenter type this field holds.
            super(
                    "viewEStatementsPresenter",
                    null,
                    ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsPresenter.class
            );
        }

        @Override
        public void bind(@NonNull ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment target, @NonNull MvpPresenter presenter) {
            // The cast matches the class given to the constructor, because Moxy passes back the
            // presenter that providePresenter created for this field.
            target.viewEStatementsPresenter = (ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsPresenter) presenter;
        }

        @Override
        @NonNull
        public MvpPresenter<?> providePresenter(@NonNull ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment delegate) {
            // The delegate is ignored, so every presenter starts with no state taken from the
            // fragment.
            return new ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsPresenter();
        }
    }


    /**
     * Fills getEStatementDocumentPresenter, which fetches one statement's file after a statement
     * row is tapped.
     */
    public class GetEStatementDocumentPresenterBinder extends PresenterField<ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment> {

        public GetEStatementDocumentPresenterBinder() {
            super(
                    "getEStatementDocumentPresenter",
                    null,
                    ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentPresenter.class
            );
        }

        @Override
        public void bind(@NonNull ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment target, @NonNull MvpPresenter presenter) {
            // Writes the package-private field that the fragment uses in onEStatementClicked.
            target.getEStatementDocumentPresenter = (ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentPresenter) presenter;
        }

        @Override
        @NonNull
        public MvpPresenter<?> providePresenter(@NonNull ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment delegate) {
            return new ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentPresenter();
        }
    }


    /**
     * Fills contentPresenter, which loads the explanation text shown above the statement list.
     */
    public class ContentPresenterBinder extends PresenterField<ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment> {

        public ContentPresenterBinder() {
            super(
                    "contentPresenter",
                    null,
                    com.obledor.android.core.features.presenters.contents.ContentPresenter.class
            );
        }

        @Override
        public void bind(@NonNull ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment target, @NonNull MvpPresenter presenter) {
            // The target field is declared in the fragment, although the presenter class comes
            // from the core library.
            target.contentPresenter = (com.obledor.android.core.features.presenters.contents.ContentPresenter) presenter;
        }

        @Override
        @NonNull
        public MvpPresenter<?> providePresenter(@NonNull ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment delegate) {
            return new com.obledor.android.core.features.presenters.contents.ContentPresenter();
        }
    }


    /**
     * Fills userCredentialPresenter, which the fragment calls from onCreate to learn the member
     * id.
     */
    public class UserCredentialPresenterBinder extends PresenterField<ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment> {

        public UserCredentialPresenterBinder() {
            super(
                    "userCredentialPresenter",
                    null,
                    ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialPresenter.class
            );
        }

        @Override
        public void bind(@NonNull ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment target, @NonNull MvpPresenter presenter) {
            // This presenter type lives in the e-transfers OTP package but is bound here like the
            // others.
            target.userCredentialPresenter = (ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialPresenter) presenter;
        }

        @Override
        @NonNull
        public MvpPresenter<?> providePresenter(@NonNull ca.com.melvono.celero.pvt.eStatements.ViewEStatementsFragment delegate) {
            // Each binder builds its presenter the same way, with a no-argument constructor.
            return new ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialPresenter();
        }
    }

}
