/*
 * Tells the Moxy presenter framework which presenters MessageDetailsActivity holds. It lists one
 * MessagesTypesPresenter entry for the activity's messagesTypesPresenter field, followed by the
 * entries that SessionActivity's binder reports. Each entry creates a fresh presenter on request
 * and writes the instance back into the activity field.
 */
package ca.com.melvono.celero.pvt.messages;

import androidx.annotation.NonNull;

import ca.com.melvono.celero.SessionActivity$$PresentersBinder;

import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessageDetailsActivity$$PresentersBinder extends PresenterBinder<MessageDetailsActivity> {

    @Override
    public List<PresenterField<? super MessageDetailsActivity>> getPresenterFields() {
        List<PresenterField<? super MessageDetailsActivity>> presenters = new ArrayList<>(1);
        presenters.add(new MessageDetailsActivity$$PresentersBinder.MessagesTypesPresenterBinder());

        // The superclass entries are appended after this activity's own entry, so the list starts
        // with the MessagesTypesPresenter field and then holds whatever SessionActivity declares.
        presenters.addAll(new SessionActivity$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class MessagesTypesPresenterBinder extends PresenterField<MessageDetailsActivity> {

        public MessagesTypesPresenterBinder() {
            super("messagesTypesPresenter", null, MessagesTypesPresenter.class);
        }

        @Override
        public void bind(@NonNull MessageDetailsActivity target, @NonNull MvpPresenter presenter) {
            // The cast assumes the framework passes the presenter that providePresenter created
            // for this field.
            target.messagesTypesPresenter = (MessagesTypesPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull MessageDetailsActivity delegated) {
            return new MessagesTypesPresenter();
        }
    }
}
