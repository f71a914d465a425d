/*
 * Tells Moxy which presenter fields of ETransferSendMoneyManager to fill and how to create them.
 * getPresenterFields returns one PresenterField per presenter declared in the manager, followed by
 * the fields from ETransfersBaseManager's binder, so inherited presenters are bound as well. Each
 * nested binder pairs a tag and presenter class with two methods: providePresenter builds a new
 * instance, and bind casts the presenter and writes it straight into the matching package-visible
 * field of the manager.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney;

import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager$$PresentersBinder;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters.ManageContactsPresenter;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.presenter.IsAutodepositContactPresenter;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.presenter.SendMoneyPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ETransferSendMoneyManager$$PresentersBinder extends PresenterBinder<ETransferSendMoneyManager> {

    @Override
    public List<PresenterField<? super ETransferSendMoneyManager>> getPresenterFields() {
        // The capacity of 5 covers the five binders declared here; the parent fields appended
        // afterwards simply grow the list.
        List<PresenterField<? super ETransferSendMoneyManager>> list = new ArrayList(5);
        list.add(new ContentPresenterBinder());
        list.add(new ContentGroupPresenterBinder());
        list.add(new ManageContactsPresenterBinder());
        list.add(new IsAutodepositContactPresenterBinder());
        list.add(new SendMoneyPresenterBinder());

        // The parent binder's fields come after this class's own; without this line the presenters
        // declared in ETransfersBaseManager would never be bound.
        list.addAll(new ETransfersBaseManager$$PresentersBinder().getPresenterFields());

        return list;
    }

    /**
     * Binds contentPresenter, which the manager uses for the single tooltip content request.
     */
    public class ContentPresenterBinder extends PresenterField<ETransferSendMoneyManager> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(ETransferSendMoneyManager target, MvpPresenter presenter) {
            // The cast expects the presenter built by providePresenter below; a presenter of any
            // other type would throw ClassCastException here.
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferSendMoneyManager target) {
            // The target is ignored; every call builds a new presenter with no arguments.
            return new ContentPresenter();
        }
    }

    /**
     * Binds contentGroupPresenter, which loads the e-transfers content group for the manager.
     */
    public class ContentGroupPresenterBinder extends PresenterField<ETransferSendMoneyManager> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(ETransferSendMoneyManager target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferSendMoneyManager target) {
            return new ContentGroupPresenter();
        }
    }

    /**
     * Binds manageContactsPresenter, which serves the paged contact list requests.
     */
    public class ManageContactsPresenterBinder extends PresenterField<ETransferSendMoneyManager> {
        public ManageContactsPresenterBinder() {
            super("manageContactsPresenter", null, ManageContactsPresenter.class);
        }

        @Override
        public void bind(ETransferSendMoneyManager target, MvpPresenter presenter) {
            target.manageContactsPresenter = (ManageContactsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferSendMoneyManager target) {
            return new ManageContactsPresenter();
        }
    }

    /**
     * Binds isAutodepositContactPresenter, which runs the autodeposit check for a contact.
     */
    public class IsAutodepositContactPresenterBinder extends PresenterField<ETransferSendMoneyManager> {
        public IsAutodepositContactPresenterBinder() {
            super("isAutodepositContactPresenter", null, IsAutodepositContactPresenter.class);
        }

        @Override
        public void bind(ETransferSendMoneyManager target, MvpPresenter presenter) {
            target.isAutodepositContactPresenter = (IsAutodepositContactPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferSendMoneyManager target) {
            return new IsAutodepositContactPresenter();
        }
    }

    /**
     * Binds sendMoneyPresenter, which the manager uses for both the simulated and the real send.
     */
    public class SendMoneyPresenterBinder extends PresenterField<ETransferSendMoneyManager> {
        public SendMoneyPresenterBinder() {
            super("sendMoneyPresenter", null, SendMoneyPresenter.class);
        }

        @Override
        public void bind(ETransferSendMoneyManager target, MvpPresenter presenter) {
            target.sendMoneyPresenter = (SendMoneyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferSendMoneyManager target) {
            return new SendMoneyPresenter();
        }
    }
}
