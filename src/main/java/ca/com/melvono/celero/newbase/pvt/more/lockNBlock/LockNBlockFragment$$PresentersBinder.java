/*
 * Tells the Moxy framework how to supply the six presenters of LockNBlockFragment.
 * getPresenterFields returns one PresenterField per presenter. When Moxy needs a presenter it asks
 * that field's providePresenter for a new instance, then passes the instance to bind, which stores
 * it in the matching fragment field. The fragment fields written here are the ones marked
 * @InjectPresenter, so they must stay non-private and keep exactly these types, or the assignments
 * and casts below no longer compile or fail.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock;

import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.mvp.GetCardSettingsPresenter;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.mvp.SetCardLimitPresenter;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.mvp.SetCardLockPresenter;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.mvp.SetCardNicknamePresenter;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.mvp.SetFullCardLockPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LockNBlockFragment$$PresentersBinder extends PresenterBinder<LockNBlockFragment> {

    public LockNBlockFragment$$PresentersBinder() {
        super();
    }

    @Override
    public List<PresenterField<? super LockNBlockFragment>> getPresenterFields() {
        // One entry per @InjectPresenter field, so the initial capacity of 6 matches the count. A
        // presenter added to the fragment also needs its binder added here, or its field stays
        // null.
        List<PresenterField<? super LockNBlockFragment>> presenters = new ArrayList(6);
        presenters.add(new GetCardSettingsPresenterBinder());
        presenters.add(new SetCardNicknamePresenterBinder());
        presenters.add(new SetCardLockPresenterBinder());
        presenters.add(new SetFullCardLockPresenterBinder());
        presenters.add(new SetCardLimitPresenterBinder());
        presenters.add(new ContentGroupPresenterBinder());


        return presenters;
    }

    /**
     * Pairs a field tag with a presenter class and fills one fragment field, as every binder in
     * this class does.
     */
    public class ContentGroupPresenterBinder extends PresenterField<LockNBlockFragment> {

        public ContentGroupPresenterBinder() {
            // The tag is the fragment field's name and the class is what this presenter is created
            // as. The null argument is passed to the base constructor in the same way in all six
            // binders.
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }
        @Override
        public  void bind(LockNBlockFragment target, MvpPresenter presenter) {
            // The cast matches the class given to the constructor, so Moxy must only pass in a
            // presenter built for this field.
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(LockNBlockFragment target) {
            // Built with no arguments, and the target is not used, so the presenter takes nothing
            // from the fragment when it is created.
            return new ContentGroupPresenter();
        }
    }


    public class SetCardLimitPresenterBinder extends PresenterField<LockNBlockFragment> {

        public SetCardLimitPresenterBinder() {
            super("setCardLimitPresenter", null, SetCardLimitPresenter.class);
        }

        @Override
        public  void bind(LockNBlockFragment target, MvpPresenter presenter) {
            // The fragment calls this field from its limit callback.
            target.setCardLimitPresenter = (SetCardLimitPresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(LockNBlockFragment target) {
            return new SetCardLimitPresenter();
        }
    }


    public class SetFullCardLockPresenterBinder extends PresenterField<LockNBlockFragment> {

        public SetFullCardLockPresenterBinder() {
            super("setFullCardLockPresenter", null, SetFullCardLockPresenter.class);
        }

        @Override
        public  void bind(LockNBlockFragment target, MvpPresenter presenter) {
            // The fragment sends full-lock requests through this field from onCheckedChanged.
            target.setFullCardLockPresenter = (SetFullCardLockPresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(LockNBlockFragment target) {
            return new SetFullCardLockPresenter();
        }
    }


    public class SetCardLockPresenterBinder extends PresenterField<LockNBlockFragment> {

        public SetCardLockPresenterBinder() {
            super("setCardLockPresenter", null, SetCardLockPresenter.class);
        }

        @Override
        public  void bind(LockNBlockFragment target, MvpPresenter presenter) {
            // The fragment uses this field for both simple locks and category-list locks.
            target.setCardLockPresenter = (SetCardLockPresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(LockNBlockFragment target) {
            return new SetCardLockPresenter();
        }
    }


    public class SetCardNicknamePresenterBinder extends PresenterField<LockNBlockFragment> {

        public SetCardNicknamePresenterBinder() {
            super("setCardNicknamePresenter", null, SetCardNicknamePresenter.class);
        }

        @Override
        public  void bind(LockNBlockFragment target, MvpPresenter presenter) {
            // The fragment calls this field from its save-nickname click listener.
            target.setCardNicknamePresenter = (SetCardNicknamePresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(LockNBlockFragment target) {
            return new SetCardNicknamePresenter();
        }
    }


    public class GetCardSettingsPresenterBinder extends PresenterField<LockNBlockFragment> {

        public GetCardSettingsPresenterBinder() {
            super("getCardSettingsPresenter", null, GetCardSettingsPresenter.class);
        }

        @Override
        public  void bind(LockNBlockFragment target, MvpPresenter presenter) {
            // The fragment calls this field each time a card is selected and after a failed limit
            // change.
            target.getCardSettingsPresenter = (GetCardSettingsPresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(LockNBlockFragment target) {
            return new GetCardSettingsPresenter();
        }
    }

}
