/*
 * Supplies the reply/new-message fragment with its MessageSendPresenter through the Moxy presenter
 * machinery. getPresenterFields exposes a single field descriptor. Moxy calls providePresenter on
 * it to build a fresh MessageSendPresenter, then calls bind to store that presenter in the
 * fragment's messageSendPresenter field, which must not be private for the assignment to compile.
 */
package ca.com.melvono.celero.pvt.messages;

import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class MessagesNewReplyMessageFragment$$PresentersBinder extends moxy.PresenterBinder<MessagesNewReplyMessageFragment> {
    @Override
    public List<moxy.presenter.PresenterField<? super MessagesNewReplyMessageFragment>> getPresenterFields() {
        List<moxy.presenter.PresenterField<? super MessagesNewReplyMessageFragment>> presenters=new ArrayList<>(1);

        presenters.add(new MessageSendPresenterBinder());

        return presenters;
    }

    public class MessageSendPresenterBinder extends PresenterField<MessagesNewReplyMessageFragment> {
        public MessageSendPresenterBinder() {
            super(
                "messageSendPresenter",

                
                null,
                MessageSendPresenter.class
            );
        }

        @Override
        public void bind(MessagesNewReplyMessageFragment target, MvpPresenter presenter) {
            // The cast is unchecked, so the presenter passed in is expected to be the one
            // providePresenter returned.
            target.messageSendPresenter = (MessageSendPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MessagesNewReplyMessageFragment delegateTarget) {
            return new MessageSendPresenter();
        }
    }
}
