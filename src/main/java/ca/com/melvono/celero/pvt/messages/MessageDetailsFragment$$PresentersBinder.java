/*
 * Tells the Moxy presenter framework about the three presenters MessageDetailsFragment holds:
 * details, delete and send. Each nested PresenterField names the fragment field it fills and
 * builds a new presenter of its type when asked. It then writes that presenter into the matching
 * field through a cast. The list holds only these three entries and takes nothing from a
 * superclass binder.
 */
package ca.com.melvono.celero.pvt.messages;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MessageDetailsFragment$$PresentersBinder extends PresenterBinder<MessageDetailsFragment> {

    @Override
    public List<PresenterField<? super MessageDetailsFragment>> getPresenterFields() {
        // Capacity 3 matches the three entries added below.
        List<PresenterField<? super MessageDetailsFragment>> presenters = new ArrayList<>(3);

        presenters.add(new MessageDetailsFragment$$PresentersBinder.MessageDetailsPresenterBinder());
        presenters.add(new MessageDetailsFragment$$PresentersBinder.MessageDeletePresenterBinder());
        presenters.add(new MessageDetailsFragment$$PresentersBinder.MessageSendPresenterBinder());
        return presenters;
    }
    public class MessageSendPresenterBinder extends PresenterField<MessageDetailsFragment> {

        public MessageSendPresenterBinder() {
            super("messageSendPresenter", null, MessageSendPresenter.class);
        }

        @Override
        public void bind(@NonNull MessageDetailsFragment target, @NonNull MvpPresenter presenter) {
            // Writes straight into the package-visible field, so the fragment's
            // messageSendPresenter must stay non-private and in this package.
            target.messageSendPresenter = (MessageSendPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull MessageDetailsFragment delegated) {
            // Each call returns a new, unshared presenter; the framework decides when to call it.
            return new MessageSendPresenter();
        }
    }

    public class MessageDeletePresenterBinder extends PresenterField<MessageDetailsFragment> {

        public MessageDeletePresenterBinder() {
            super("messageDeletePresenter", null, MessageDeletePresenter.class);
        }

        @Override
        public void bind(@NonNull MessageDetailsFragment target, @NonNull MvpPresenter presenter) {
            // The cast holds because the framework pairs this field with the presenter from
            // providePresenter below.
            target.messageDeletePresenter = (MessageDeletePresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull MessageDetailsFragment delegated) {
            return new MessageDeletePresenter();
        }
    }

    public class MessageDetailsPresenterBinder extends PresenterField<MessageDetailsFragment> {

        public MessageDetailsPresenterBinder() {
            super("messageDetailsPresenter", null, MessageDetailsPresenter.class);
        }

        @Override
        public void bind(@NonNull MessageDetailsFragment target, @NonNull MvpPresenter presenter) {
            // Fills messageDetailsPresenter, which the fragment uses in getMessageDetails as soon
            // as its view is created.
            target.messageDetailsPresenter = (MessageDetailsPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull MessageDetailsFragment delegated) {
            return new MessageDetailsPresenter();
        }
    }
}
