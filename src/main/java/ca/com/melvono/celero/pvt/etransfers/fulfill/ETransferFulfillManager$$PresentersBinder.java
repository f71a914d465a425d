/*
 * Supplies the table Moxy uses to inject presenters into ETransferFulfillManager. Each entry can
 * create one presenter and store it into the matching manager field. getPresenterFields lists the
 * manager's own three entries first, then appends the base manager binder's entries, so inherited
 * presenter fields are filled as well.
 */
package ca.com.melvono.celero.pvt.etransfers.fulfill;

import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager$$PresentersBinder;
import ca.com.melvono.celero.pvt.etransfers.fulfill.mvp.FulFillPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ETransferFulfillManager$$PresentersBinder extends PresenterBinder<ETransferFulfillManager> {

    @Override
    public List<PresenterField<? super ETransferFulfillManager>> getPresenterFields() {
        // Capacity 3 fits the three local entries; the list grows past it when the base binder's
        // entries are appended.
        List<PresenterField<? super ETransferFulfillManager>> presenters = new ArrayList<>(3);

        presenters.add(new ContentGroupPresenterBinder());
        presenters.add(new ContentPresenterBinder());
        presenters.add(new FulFillPresenterBinder());
        // Without this step the presenter fields declared in ETransfersBaseManager would never be
        // bound for this subclass.
        presenters.addAll(new ETransfersBaseManager$$PresentersBinder().getPresenterFields());

        return presenters;
    }
    

    /**
     * providePresenter builds a fresh ContentGroupPresenter with no arguments. bind casts the
     * presenter it is handed back into the manager field, so the two methods must agree on the
     * type.
     */
    public class ContentGroupPresenterBinder extends PresenterField<ETransferFulfillManager> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(ETransferFulfillManager target, MvpPresenter presenter) {
            // Writing the field directly works because it is package-private in the manager and
            // this binder is in the same package.
            target.contentGroupPresenter = ((ContentGroupPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferFulfillManager delegateProvider) {
            return new ContentGroupPresenter();
        }
    }

    public class ContentPresenterBinder extends PresenterField<ETransferFulfillManager> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(ETransferFulfillManager target, MvpPresenter presenter) {
            target.contentPresenter = ((ContentPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferFulfillManager delegateProvider) {
            return new ContentPresenter();
        }
    }
    
    /**
     * Same pattern as the two entries above, for the presenter that fetches and executes the
     * fulfil calls.
     */
    public class FulFillPresenterBinder extends PresenterField<ETransferFulfillManager> {
        public FulFillPresenterBinder() {
            super("fulFillPresenter", null, FulFillPresenter.class);
        }

        @Override
        public void bind(ETransferFulfillManager target, MvpPresenter presenter) {
            target.fulFillPresenter = ((FulFillPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferFulfillManager delegateProvider) {
            return new FulFillPresenter();
        }
    }
}
