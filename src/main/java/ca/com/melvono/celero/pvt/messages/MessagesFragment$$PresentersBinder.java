/*
 * Moxy presenter binder for MessagesFragment: it declares one presenter field, creates a
 * MessagesTypesPresenter for it and assigns that presenter to the fragment's
 * messagesTypesPresenter field.
 */
package ca.com.melvono.celero.pvt.messages;

import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessagesFragment$$PresentersBinder extends PresenterBinder<MessagesFragment> {

    @Override
    public List<PresenterField<? super MessagesFragment>> getPresenterFields() {
        List<PresenterField<? super MessagesFragment>> list = new ArrayList<>(1);
        list.add(new MessagesTypesPresenterBinder());
        return list;
    }


    public class MessagesTypesPresenterBinder extends PresenterField<MessagesFragment> {
        public MessagesTypesPresenterBinder() {
            // The tag string matches the target field name, and the class is the presenter type
            // this field holds.
            super("messagesTypesPresenter", null, MessagesTypesPresenter.class);
        }

        @Override
        public void bind(MessagesFragment target, MvpPresenter presenter) {
            // The target field is package-private, which lets this binder in the same package
            // assign it directly.
            target.messagesTypesPresenter = (MessagesTypesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessagesFragment target) {
            return new MessagesTypesPresenter();
        }
    }
}
