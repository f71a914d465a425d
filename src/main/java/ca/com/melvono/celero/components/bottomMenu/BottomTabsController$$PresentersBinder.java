/*
 * Tells Moxy how to fill the two @InjectPresenter fields of BottomTabsController.
 * getPresenterFields returns one PresenterField per field. Each PresenterField creates a new
 * presenter in providePresenter and, in bind, casts it to the field's type and stores it in the
 * matching controller field.
 */
package ca.com.melvono.celero.components.bottomMenu;

import com.obledor.android.core.features.presenters.favouritesManagement.InsertFavoritePresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class BottomTabsController$$PresentersBinder extends moxy.PresenterBinder<BottomTabsController> {
    @Override
    public List<moxy.presenter.PresenterField<? super BottomTabsController>> getPresenterFields() {
        // Capacity 2 matches the two field descriptors added below.
        List<moxy.presenter.PresenterField<? super BottomTabsController>> presenters = new ArrayList<>(2);

        presenters.add(new BottomTabsController$$PresentersBinder.InsertFavoritePresenterBinder());
        presenters.add(new BottomTabsController$$PresentersBinder.OperationDetailPresenterBinder());

        return presenters;
    }

    public class InsertFavoritePresenterBinder extends moxy.presenter.PresenterField<BottomTabsController> {

        public InsertFavoritePresenterBinder() {
            // The field's name, a null second argument and the presenter class are what describe
            // this field to the library.
            super(
                    "insertFavoritePresenter",
                    null,
                    InsertFavoritePresenter.class
            );
        }

        @Override
        public void bind(BottomTabsController target, moxy.MvpPresenter presenter) {
            // The cast assumes the presenter is the InsertFavoritePresenter that providePresenter
            // created. The target field is package-private, so this class can assign it from the
            // same package.
            target.insertFavoritePresenter = (InsertFavoritePresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(BottomTabsController target) {
            // Builds a new presenter on each call and reads nothing from the target.
            return new InsertFavoritePresenter();
        }
    }


    public class OperationDetailPresenterBinder extends moxy.presenter.PresenterField<BottomTabsController> {

        public OperationDetailPresenterBinder() {
            super(
                    "operationDetailPresenter",
                    null,
                    OperationDetailPresenter.class
            );
        }

        @Override
        public void bind(BottomTabsController target, moxy.MvpPresenter presenter) {
            // Same pattern as above, for operationDetailPresenter.
            target.operationDetailPresenter = (OperationDetailPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(BottomTabsController target) {
            return new OperationDetailPresenter();
        }
    }

}
