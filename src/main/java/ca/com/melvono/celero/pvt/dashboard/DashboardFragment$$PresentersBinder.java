/*
 * Tells the Moxy library how to supply the three presenters of DashboardFragment.
 * getPresenterFields returns one PresenterField per presenter. For each one, Moxy calls
 * providePresenter to get an instance and bind to store it in the fragment field of the same name.
 * Each binder writes a package-visible field directly, so field names and types here must stay in
 * step with the @InjectPresenter fields in DashboardFragment.
 */
package ca.com.melvono.celero.pvt.dashboard;

import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesPresenter;

import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardFragment$$PresentersBinder extends PresenterBinder<DashboardFragment> {
    public DashboardFragment$$PresentersBinder() {
    }

    @Override
    public List<PresenterField<? super DashboardFragment>> getPresenterFields() {
        // Sized for exactly the three binders added below, in the order counter, marketing,
        // details.
        ArrayList presenters = new ArrayList(3);
        presenters.add(new MessagesCounterPresenterBinder());
        presenters.add(new MarketingMessagesPresenterBinder());
        presenters.add(new MessageDetailsPresenterBinder());
        return presenters;
    }

    /**
     * Supplies the fragment's messageDetailsPresenter field.
     */
    public class MessageDetailsPresenterBinder extends PresenterField<DashboardFragment> {
        public MessageDetailsPresenterBinder() {
            // The first argument is the fragment field's name, and the class argument must match
            // the cast made in bind.
            super("messageDetailsPresenter", null, MessageDetailsPresenter.class);
        }

        @Override
        public void bind(DashboardFragment target, MvpPresenter presenter) {
            // The cast assumes the presenter passed in is of the class given to the constructor;
            // any other type throws ClassCastException.
            target.messageDetailsPresenter = (MessageDetailsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFragment target) {
            // Builds a fresh presenter with no arguments; the target fragment is not used to
            // create it.
            return new MessageDetailsPresenter();
        }
    }

    /**
     * Supplies the fragment's marketingMessagesPresenter field, on the same pattern as the binder
     * above.
     */
    public class MarketingMessagesPresenterBinder extends PresenterField<DashboardFragment> {
        public MarketingMessagesPresenterBinder() {
            super("marketingMessagesPresenter", null, MarketingMessagesPresenter.class);
        }

        @Override
        public void bind(DashboardFragment target, MvpPresenter presenter) {
            target.marketingMessagesPresenter = (MarketingMessagesPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFragment target) {
            return new MarketingMessagesPresenter();
        }
    }

    /**
     * Supplies the fragment's messagesCounterPresenter field, on the same pattern as the binders
     * above.
     */
    public class MessagesCounterPresenterBinder extends PresenterField<DashboardFragment> {
        public MessagesCounterPresenterBinder() {
            super("messagesCounterPresenter", null, MessagesCounterPresenter.class);
        }

        @Override
        public void bind(DashboardFragment target, MvpPresenter presenter) {
            target.messagesCounterPresenter = (MessagesCounterPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardFragment target) {
            return new MessagesCounterPresenter();
        }
    }
}
