/*
 * Declares the presenters of the dashboard fragment to the Moxy library. Moxy reads the three
 * fields returned here and, for each one, asks the field descriptor to create a presenter and then
 * to assign it into the fragment. The fragment's presenter fields are package-private, which is
 * why this binder sits in the same package and can write to them directly.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard;

import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.core.features.presenters.dashboard.DashboardSetupPresenter;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewDashboardFragment$$PresentersBinder extends PresenterBinder<NewDashboardFragment> {
    public NewDashboardFragment$$PresentersBinder() {
    }

    /**
     * Builds a new list of three field descriptors on each call: the message counter, the
     * dashboard setup and the customer image, in that order. The capacity of 3 matches the number
     * of entries added.
     */
    public List<PresenterField<? super NewDashboardFragment>> getPresenterFields() {
        List<PresenterField<? super NewDashboardFragment>> presenters = new ArrayList<>(3);
        presenters.add(new NewDashboardFragment$$PresentersBinder.MessagesCounterPresenterBinder());
        presenters.add(new NewDashboardFragment$$PresentersBinder.DashboardPresenterBinder());
        presenters.add(new NewDashboardFragment$$PresentersBinder.CustomerImagePresenterBinder());
        return presenters;
    }

    /**
     * Describes the fragment's dashboardPresenter field. The constructor gives the base descriptor
     * the field name and the presenter class, and passes no explicit id.
     */
    public class DashboardPresenterBinder extends PresenterField<NewDashboardFragment> {
        public DashboardPresenterBinder() {
            super("dashboardPresenter", null, DashboardSetupPresenter.class);
        }

        /**
         * The cast assumes Moxy passes back the instance that providePresenter created for this
         * descriptor.
         */
        public void bind(NewDashboardFragment target, MvpPresenter presenter) {
            target.dashboardPresenter = (DashboardSetupPresenter)presenter;
        }

        /**
         * Creates a new presenter with no arguments. The fragment argument is not used.
         */
        public MvpPresenter<?> providePresenter(NewDashboardFragment delegateView) {

            return new DashboardSetupPresenter();
        }
    }

    /**
     * Describes the messagesCounterPresenter field in the same way: the field name, no id, and the
     * presenter class.
     */
    public class MessagesCounterPresenterBinder extends PresenterField<NewDashboardFragment> {
        public MessagesCounterPresenterBinder() {
            super("messagesCounterPresenter", null, MessagesCounterPresenter.class);
        }

        public void bind(NewDashboardFragment target, MvpPresenter presenter) {
            target.messagesCounterPresenter = (MessagesCounterPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(NewDashboardFragment delegateView) {
            return new MessagesCounterPresenter();
        }
    }

    /**
     * Describes the customerImagePresenter field. Like the other two descriptors, it creates a new
     * presenter and writes the Moxy instance straight into the fragment field.
     */
    public class CustomerImagePresenterBinder extends PresenterField<NewDashboardFragment> {
        public CustomerImagePresenterBinder() {
            super("customerImagePresenter", null, CustomerImagePresenter.class);
        }

        public void bind(NewDashboardFragment target, MvpPresenter presenter) {
            target.customerImagePresenter = (CustomerImagePresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(NewDashboardFragment delegateView) {

            return new CustomerImagePresenter();
        }
    }
}
