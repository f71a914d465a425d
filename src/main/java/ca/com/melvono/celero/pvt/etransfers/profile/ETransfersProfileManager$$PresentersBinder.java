/*
 * Tells the Moxy library which presenters to create and inject into an ETransfersProfileManager.
 * getPresenterFields returns one PresenterField for each @InjectPresenter field of the fragment,
 * then appends the fields declared for NewBaseTransactionManagerFragment. Each field object names
 * its target field and presenter class, builds a fresh presenter when Moxy asks for one, and
 * writes that presenter into the fragment through bind.
 */
package ca.com.melvono.celero.pvt.etransfers.profile;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ETransfersProfileManager$$PresentersBinder extends PresenterBinder<ETransfersProfileManager> {
    @Override
    public List<PresenterField<? super ETransfersProfileManager>> getPresenterFields() {

        // Capacity 3 covers this class's own fields; the list grows when addAll appends the base
        // class fields.
        List<PresenterField<? super ETransfersProfileManager>> presenters = new ArrayList<>(3);

        presenters.add(new ETransfersProfilePresenterBinder());
        presenters.add(new GenericTablePresenterBinder());
        presenters.add(new ContentPresenterBinder());
        // Needed because the fragment extends NewBaseTransactionManagerFragment; without this line
        // the inherited presenter fields would never be filled.
        presenters.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;

    }

    public class ETransfersProfilePresenterBinder extends PresenterField<ETransfersProfileManager> {
        public ETransfersProfilePresenterBinder() {
            super("eTransfersProfilePresenter", null, ETransfersProfilePresenter.class);
        }

        @Override
        public void bind(ETransfersProfileManager target, MvpPresenter presenter) {
            // Writes the fragment's field directly, which works only because the presenter fields
            // there are package-private and this binder is in the same package.
            target.eTransfersProfilePresenter = (ETransfersProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersProfileManager delegateView) {
            return new ETransfersProfilePresenter();
        }
    }


    public class GenericTablePresenterBinder extends PresenterField<ETransfersProfileManager> {
        public GenericTablePresenterBinder() {
            super("genericTablePresenter", null, GenericTablePresenter.class);
        }

        @Override
        public void bind(ETransfersProfileManager target, MvpPresenter presenter) {
            target.genericTablePresenter = (GenericTablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersProfileManager delegateView) {
            return new GenericTablePresenter();
        }
    }

    public class ContentPresenterBinder extends PresenterField<ETransfersProfileManager> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(ETransfersProfileManager target, MvpPresenter presenter) {
            target.contentPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersProfileManager delegateView) {
            return new ContentGroupPresenter();
        }
    }


}
