/*
 * Tells the Moxy framework which presenter fields EnhancedMessagesSliderFragment has and how to
 * fill them. getPresenterFields returns two field descriptors. For each one, Moxy calls
 * providePresenter to create the presenter and then bind to assign it to the matching
 * package-private field of the fragment. The string passed to each super constructor is the name
 * of the field that descriptor fills.
 */
package ca.com.melvono.celero.newbase.components.enhancedMessages;

import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesPresenter;

import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EnhancedMessagesSliderFragment$$PresentersBinder extends PresenterBinder<EnhancedMessagesSliderFragment> {
    @Override
    public List<PresenterField<? super EnhancedMessagesSliderFragment>> getPresenterFields() {
        // The capacity of 2 matches the two descriptors added below.
        List<PresenterField<? super EnhancedMessagesSliderFragment>> presenterBinders = new ArrayList<>(2);

        presenterBinders.add(new EnhancedMessagesSliderFragment$$PresentersBinder.MessageDetailsPresenterBinder());
        presenterBinders.add(new EnhancedMessagesSliderFragment$$PresentersBinder.MarketingMessagesPresenterBinder());
        return presenterBinders;
    }


    public class MessageDetailsPresenterBinder extends PresenterField<EnhancedMessagesSliderFragment> {
        public MessageDetailsPresenterBinder() {
            super("messageDetailsPresenter", null, MessageDetailsPresenter.class);
        }

        public void bind(EnhancedMessagesSliderFragment target, MvpPresenter presenter) {
            // The untyped MvpPresenter is cast to the field's type; the class passed to the
            // constructor ties this descriptor to MessageDetailsPresenter, so the cast matches
            // what providePresenter creates.
            target.messageDetailsPresenter = (MessageDetailsPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(EnhancedMessagesSliderFragment target) {
            // Builds a new presenter with no arguments; the target fragment is not consulted.
            return new MessageDetailsPresenter();
        }
    }

    public class MarketingMessagesPresenterBinder extends PresenterField<EnhancedMessagesSliderFragment> {
        public MarketingMessagesPresenterBinder() {
            super("marketingMessagesPresenter", null, MarketingMessagesPresenter.class);
        }

        public void bind(EnhancedMessagesSliderFragment target, MvpPresenter presenter) {
            // Same pattern as the details binder: cast and assign to the fragment's marketing
            // presenter field.
            target.marketingMessagesPresenter = (MarketingMessagesPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(EnhancedMessagesSliderFragment target) {
            return new MarketingMessagesPresenter();
        }
    }
}
