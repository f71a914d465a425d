/*
 * Supplies Moxy with the four injected presenter fields of AliasRecoveryStep1Fragment.
 * getPresenterFields returns one inner binder per field. Each binder passes the field's name as
 * its tag and the presenter class to its superclass. providePresenter builds a fresh presenter
 * with a no-argument constructor, and bind casts the presenter it receives and writes it straight
 * into the fragment's field. Because bind assigns the fields directly, they must stay non-private
 * and in this package, and each registered class must match the cast and the field's declared
 * type.
 */
package ca.com.melvono.celero.pbc.aliasrecovery;

public class AliasRecoveryStep1Fragment$$PresentersBinder extends moxy.PresenterBinder<ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment> {

    @Override
    public java.util.List<moxy.presenter.PresenterField<? super ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment>> getPresenterFields() {
        // The capacity of 4 matches the four binders added below; a new injected field in the
        // fragment needs one more binder here.
        java.util.List<moxy.presenter.PresenterField<? super ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment>> presenters = new java.util.ArrayList<moxy.presenter.PresenterField<? super ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment>>(4);

        presenters.add(new ContentGroupPresenterBinder());
        presenters.add(new GenericTablePresenterBinder());
        presenters.add(new ValidateRecoverUsernamePresenterBinder());
        presenters.add(new RecoverUsernameByContactPresenterBinder());

        return presenters;
    }

    /**
     * Fills the fragment's contentGroupPresenter field; the tag is that field's name and the class
     * is the one providePresenter creates.
     */
    public class ContentGroupPresenterBinder extends moxy.presenter.PresenterField<ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment> {
        public ContentGroupPresenterBinder() {
            super(
                    "contentGroupPresenter",
                    null,
                    com.obledor.android.core.features.presenters.contents.ContentGroupPresenter.class
            );
        }

        @Override
        public void bind(ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment target, moxy.MvpPresenter presenter) {
            // The cast relies on Moxy handing back a presenter of the class registered in the
            // constructor above.
            target.contentGroupPresenter = (com.obledor.android.core.features.presenters.contents.ContentGroupPresenter)presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment target) {
            // The target is not consulted, so the presenter is built without any fragment state.
            return new com.obledor.android.core.features.presenters.contents.ContentGroupPresenter();
        }
    }

    /**
     * Fills genericTablePresenter, which the fragment uses to load the country table for its
     * dialing-code picker.
     */
    public class GenericTablePresenterBinder extends moxy.presenter.PresenterField<ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment> {
        public GenericTablePresenterBinder() {
            super(
                    "genericTablePresenter",
                    null,
                    ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter.class
            );
        }

        @Override
        public void bind(ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment target, moxy.MvpPresenter presenter) {
            // Direct field assignment; the fragment reads this field from onCreate onward.
            target.genericTablePresenter = (ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter)presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment target) {
            return new ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter();
        }
    }

    /**
     * Fills validateRecoverUsernamePresenter, which sends the contact that is to receive a
     * one-time code.
     */
    public class ValidateRecoverUsernamePresenterBinder extends moxy.presenter.PresenterField<ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment> {
        public ValidateRecoverUsernamePresenterBinder() {
            super(
                    "validateRecoverUsernamePresenter",
                    null,
                    ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernamePresenter.class
            );
        }

        @Override
        public void bind(ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment target, moxy.MvpPresenter presenter) {
            // Same pattern as the other binders: cast to the registered class, then assign the
            // field.
            target.validateRecoverUsernamePresenter = (ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernamePresenter)presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment target) {
            return new ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernamePresenter();
        }
    }

    /**
     * Fills recoverUsernameByContactPresenter, which the fragment calls once a contact is
     * confirmed.
     */
    public class RecoverUsernameByContactPresenterBinder extends moxy.presenter.PresenterField<ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment> {
        public RecoverUsernameByContactPresenterBinder() {
            super(
                    "recoverUsernameByContactPresenter",
                    null,
                    ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername.RecoverUsernameByContactPresenter.class
            );
        }

        @Override
        public void bind(ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment target, moxy.MvpPresenter presenter) {
            // The field type and this cast must name the same class, or binding fails at runtime.
            target.recoverUsernameByContactPresenter = (ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername.RecoverUsernameByContactPresenter)presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(ca.com.melvono.celero.pbc.aliasrecovery.AliasRecoveryStep1Fragment target) {
            return new ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername.RecoverUsernameByContactPresenter();
        }
    }
}
