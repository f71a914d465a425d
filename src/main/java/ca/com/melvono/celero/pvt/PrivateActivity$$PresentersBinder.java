/*
 * Tells the Moxy library which presenters PrivateActivity holds and how to fill them.
 * getPresenterFields returns one PresenterField per annotated field: six for PrivateActivity,
 * followed by all of SessionActivity's. Each field object can create a fresh presenter and can
 * write a given presenter into the matching activity field. The activity fields assigned here must
 * stay non-private and keep the names and types used below, or this class no longer compiles.
 */
package ca.com.melvono.celero.pvt;

import ca.com.melvono.celero.SessionActivity$$PresentersBinder;
import ca.com.melvono.celero.pvt.coreDate.CoreDatePresenter;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesPresenter;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesPresenter;

import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PrivateActivity$$PresentersBinder extends PresenterBinder<PrivateActivity> {
    @Override
    public List<PresenterField<? super PrivateActivity>> getPresenterFields() {
        // The capacity of 6 covers only this class's own entries; the list grows when the
        // superclass entries are appended.
        List<PresenterField<? super PrivateActivity>> presenters = new ArrayList<>(6);
        presenters.add(new MarketingMessagesPresenterBinder());
        presenters.add(new MessageDetailsPresenterBinder());
        presenters.add(new CurrenciesPresenterBinder());
        presenters.add(new CoreDatePresenterBinder());
        presenters.add(new OperationDetailPresenterBinder());
        presenters.add(new TransactionRulesPresenterBinder());
        // Appends the superclass's entries after the six above, so the presenters declared in
        // SessionActivity are listed alongside this class's own.
        presenters.addAll(new SessionActivity$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * Entry for marketingMessagesPresenter; the five classes below follow the same pattern, each
     * with its own field name and presenter type.
     */
    public class MarketingMessagesPresenterBinder extends PresenterField<PrivateActivity> {

        public MarketingMessagesPresenterBinder() {
            // The string is the name of the activity field this entry fills; the second argument
            // is left null for every entry here.
            super("marketingMessagesPresenter", null, MarketingMessagesPresenter.class);
        }

        @Override
        public void bind(PrivateActivity target, MvpPresenter presenter) {
            // The cast assumes the presenter came from providePresenter below; a presenter of
            // another type would throw ClassCastException.
            target.marketingMessagesPresenter = (MarketingMessagesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PrivateActivity target) {
            // Builds a new presenter with no arguments on each call; the target activity is not
            // used.
            return new MarketingMessagesPresenter();
        }
    }

    public class MessageDetailsPresenterBinder extends PresenterField<PrivateActivity> {

        public MessageDetailsPresenterBinder() {
            super("messageDetailsPresenter", null, MessageDetailsPresenter.class);
        }

        @Override
        public void bind(PrivateActivity target, MvpPresenter presenter) {
            target.messageDetailsPresenter = (MessageDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PrivateActivity target) {
            return new MessageDetailsPresenter();
        }
    }

    /**
     * Fills currenciesPresenter with a presenter from the core library's package rather than this
     * app's own package.
     */
    public class CurrenciesPresenterBinder extends PresenterField<PrivateActivity> {

        public CurrenciesPresenterBinder() {
            super("currenciesPresenter", null, CurrenciesPresenter.class);
        }

        @Override
        public void bind(PrivateActivity target, MvpPresenter presenter) {
            target.currenciesPresenter = (CurrenciesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PrivateActivity target) {
            return new CurrenciesPresenter();
        }
    }

    public class CoreDatePresenterBinder extends PresenterField<PrivateActivity> {

        public CoreDatePresenterBinder() {
            super("coreDatePresenter", null, CoreDatePresenter.class);
        }

        @Override
        public void bind(PrivateActivity target, MvpPresenter presenter) {
            target.coreDatePresenter = (CoreDatePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PrivateActivity target) {
            return new CoreDatePresenter();
        }
    }

    public class OperationDetailPresenterBinder extends PresenterField<PrivateActivity> {

        public OperationDetailPresenterBinder() {
            super("operationDetailPresenter", null, OperationDetailPresenter.class);
        }

        @Override
        public void bind(PrivateActivity target, MvpPresenter presenter) {
            target.operationDetailPresenter = (OperationDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PrivateActivity target) {
            return new OperationDetailPresenter();
        }
    }

    public class TransactionRulesPresenterBinder extends PresenterField<PrivateActivity> {

        public TransactionRulesPresenterBinder() {
            super("transactionRulesPresenter", null, TransactionRulesPresenter.class);
        }

        @Override
        public void bind(PrivateActivity target, MvpPresenter presenter) {
            target.transactionRulesPresenter = (TransactionRulesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PrivateActivity target) {
            // As in the other entries, nothing from the activity is passed in, so the presenter
            // starts without any state taken from PrivateActivity.
            return new TransactionRulesPresenter();
        }
    }
}
