/*
 * Tells the Moxy library which presenters PrivateActivityWithNavigation holds and how to create
 * and attach each one. getPresenterFields hands Moxy one PresenterField per presenter. For each
 * field, Moxy uses the tag and class given to the constructor, calls providePresenter to build an
 * instance when it needs one, and passes a presenter to bind, which writes it into the matching
 * activity field. All six inner binders follow these same steps and differ only in field, tag and
 * presenter type.
 */
package ca.com.melvono.celero.newbase;

import ca.com.melvono.celero.pbc.ralderel.mvp.RalderelPresenter;
import ca.com.melvono.celero.pvt.coreDate.CoreDatePresenter;
import ca.com.melvono.celero.pvt.messages.marketingMessages.MarketingMessagesPresenter;
import ca.com.melvono.celero.pvt.transactionRules.TransactionRulesPresenter;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PrivateActivityWithNavigation$$PresentersBinder extends PresenterBinder<PrivateActivityWithNavigation> {
        @Override
        public List<PresenterField<? super PrivateActivityWithNavigation>> getPresenterFields() {
            // The capacity of six matches the six binders added below. Moxy receives the fields in
            // this list order, and a new presenter field needs its binder added here too.
            List<PresenterField<? super PrivateActivityWithNavigation>> presenterFields = new ArrayList<>(6);
            presenterFields.add(new LogoutPresenterBinder());
            presenterFields.add(new TransactionRulesPresenterBinder());
            presenterFields.add(new CoreDatePresenterBinder());
            presenterFields.add(new MarketingMessagesPresenterBinder());
            presenterFields.add(new MessageDetailsPresenterBinder());
            presenterFields.add(new RalderelPresenterBinder());
            return presenterFields;
        }

        /**
         * Binds logoutPresenter, which drives doLogoutAndGoToLogin and the onLogout callbacks.
         */
        public class LogoutPresenterBinder extends PresenterField<PrivateActivityWithNavigation> {
            public LogoutPresenterBinder() {
                // The tag is the field name and the second argument is left null. The class tells
                // Moxy which presenter type this field holds.
                super("logoutPresenter", null, LogoutPresenter.class);
            }

            @Override
            public void bind(PrivateActivityWithNavigation target, MvpPresenter presenter) {
                // The cast holds for a presenter of the class given in the constructor. The
                // assignment reaches the activity field because that field is package-private and
                // this binder is in the same package.
                target.logoutPresenter = (LogoutPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(PrivateActivityWithNavigation target) {
                // Builds a new presenter with its no-argument constructor; the target activity is
                // not used.
                return new LogoutPresenter();
            }
        }

        /**
         * Binds transactionRulesPresenter, which the activity asks for all transaction rules in
         * onCreate.
         */
        public class TransactionRulesPresenterBinder extends PresenterField<PrivateActivityWithNavigation> {
            public TransactionRulesPresenterBinder() {
                super("transactionRulesPresenter", null, TransactionRulesPresenter.class);
            }

            @Override
            public void bind(PrivateActivityWithNavigation target, MvpPresenter presenter) {
                target.transactionRulesPresenter = (TransactionRulesPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(PrivateActivityWithNavigation target) {
                return new TransactionRulesPresenter();
            }
        }

        /**
         * Binds coreDatePresenter, whose result sets the date returned by the activity's
         * getCoreDate.
         */
        public class CoreDatePresenterBinder extends PresenterField<PrivateActivityWithNavigation> {
            public CoreDatePresenterBinder() {
                super("coreDatePresenter", null, CoreDatePresenter.class);
            }

            @Override
            public void bind(PrivateActivityWithNavigation target, MvpPresenter presenter) {
                target.coreDatePresenter = (CoreDatePresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(PrivateActivityWithNavigation target) {
                return new CoreDatePresenter();
            }
        }

        /**
         * Binds marketingMessagesPresenter, which loads the intercept messages at start.
         */
        public class MarketingMessagesPresenterBinder extends PresenterField<PrivateActivityWithNavigation> {
            public MarketingMessagesPresenterBinder() {
                super("marketingMessagesPresenter", null, MarketingMessagesPresenter.class);
            }

            @Override
            public void bind(PrivateActivityWithNavigation target, MvpPresenter presenter) {
                target.marketingMessagesPresenter = (MarketingMessagesPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(PrivateActivityWithNavigation target) {
                return new MarketingMessagesPresenter();
            }
        }

        /**
         * Binds messageDetailsPresenter, which is called once for each intercept message the user
         * closed.
         */
        public class MessageDetailsPresenterBinder extends PresenterField<PrivateActivityWithNavigation> {
            public MessageDetailsPresenterBinder() {
                super("messageDetailsPresenter", null, MessageDetailsPresenter.class);
            }

            @Override
            public void bind(PrivateActivityWithNavigation target, MvpPresenter presenter) {
                target.messageDetailsPresenter = (MessageDetailsPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(PrivateActivityWithNavigation target) {
                return new MessageDetailsPresenter();
            }
        }

        /**
         * Uses the same pattern, for ralderelPresenter. The activity calls it only when VisitorSdk.getInstance().isInitialized()
         * is true.
         */
        public class RalderelPresenterBinder extends PresenterField<PrivateActivityWithNavigation> {
            public RalderelPresenterBinder() {
                super("ralderelPresenter", null, RalderelPresenter.class);
            }

            @Override
            public void bind(PrivateActivityWithNavigation target, MvpPresenter presenter) {
                // This field is assigned like the others whether or not VisitorSdk is initialised;
                // the SDK check only decides whether the configuration is requested.
                target.ralderelPresenter = (RalderelPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(PrivateActivityWithNavigation target) {
                return new RalderelPresenter();
            }
        }

}
