/*
 * Forwards each ContactInfoView call to every attached view and also records it as a Moxy command,
 * so a caller can use the view state before any view is attached. Each public method wraps its
 * arguments in the matching nested command and passes it to viewCommands.beforeApply. Only if
 * views are attached does it call the same method on each of them, then afterApply. All seven
 * commands use OneExecutionStateStrategy. Under that strategy, a call made with no view attached
 * stays queued and is replayed once, through the command's apply, to the next view that attaches.
 */
package ca.com.melvono.celero.pvt.updateContactInfo;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ContactInfoView$$State extends MvpViewState<ContactInfoView> implements ContactInfoView {
    public void hideContactKeyboard() {
        ContactInfoView$$State.HideContactKeyboardCommand command = new ContactInfoView$$State.HideContactKeyboardCommand();
        // beforeApply must come before the delivery loop: it queues the command, and that is what
        // keeps the call when no view is attached, because the whole block below is skipped in
        // that case.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when nothing is attached; the method then returns with the command
        // still queued for later replay.
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContactInfoView view = (ContactInfoView)iterator.next();
                view.hideContactKeyboard();
            }

            // afterApply runs only after every attached view has received the call; under
            // OneExecutionStateStrategy it drops the command from the queue, so a view attaching
            // later does not get it a second time.
            this.viewCommands.afterApply(command);
        }
    }

    public void hideLoading() {
        ContactInfoView$$State.HideLoadingCommand command = new ContactInfoView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContactInfoView view = (ContactInfoView)iterator.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    public void onGetContactFailed(String message, ErrorObj errorObj) {
        // Both arguments are captured in the command, so a deferred replay passes the same message
        // and ErrorObj, null ones included, that a direct call would have passed.
        ContactInfoView$$State.OnGetContactFailedCommand command = new ContactInfoView$$State.OnGetContactFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContactInfoView view = (ContactInfoView)iterator.next();
                view.onGetContactFailed(message, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    public void onGetContactSuccess(ContactInfoDto contactInfoDto) {
        // The command stores the DTO reference itself, not a copy, so a replay hands over the
        // object as it is at replay time.
        ContactInfoView$$State.OnGetContactSuccessCommand command = new ContactInfoView$$State.OnGetContactSuccessCommand(contactInfoDto);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContactInfoView view = (ContactInfoView)iterator.next();
                view.onGetContactSuccess(contactInfoDto);
            }

            this.viewCommands.afterApply(command);
        }
    }

    public void onUpdateContactFailed(String message, ErrorObj errorObj) {
        // Same capture-then-deliver sequence as onGetContactFailed, but the command is keyed
        // separately, so a queued get failure and a queued update failure do not replace each
        // other.
        ContactInfoView$$State.OnUpdateContactFailedCommand command = new ContactInfoView$$State.OnUpdateContactFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContactInfoView view = (ContactInfoView)iterator.next();
                view.onUpdateContactFailed(message, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    public void onUpdateContactSuccess(ResponseObjectResultCredentials credentials) {
        // The credentials response is held by the command until it is delivered, either directly
        // below or on replay.
        ContactInfoView$$State.OnUpdateContactSuccessCommand command = new ContactInfoView$$State.OnUpdateContactSuccessCommand(credentials);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContactInfoView view = (ContactInfoView)iterator.next();
                view.onUpdateContactSuccess(credentials);
            }

            this.viewCommands.afterApply(command);
        }
    }

    public void showLoading() {
        // showLoading and hideLoading are separate commands; if both are queued while detached, a
        // new view receives both in call order, so it ends in whichever state came last.
        ContactInfoView$$State.ShowLoadingCommand command = new ContactInfoView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContactInfoView view = (ContactInfoView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * No arguments to keep, so apply just repeats the call on the view that the view state
     * supplies.
     */
    public class HideLoadingCommand extends ViewCommand<ContactInfoView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ContactInfoView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ContactInfoView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ContactInfoView view) {
            view.showLoading();
        }
    }

    public class OnUpdateContactSuccessCommand extends ViewCommand<ContactInfoView> {
        /**
         * Kept only until the command is delivered; replay passes this exact object to
         * onUpdateContactSuccess.
         */
        public final ResponseObjectResultCredentials response;

        OnUpdateContactSuccessCommand(ResponseObjectResultCredentials response) {
            super("onUpdateContactSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(ContactInfoView view) {
            view.onUpdateContactSuccess(this.response);
        }
    }

    public class OnUpdateContactFailedCommand extends ViewCommand<ContactInfoView> {
        /**
         * Both values are final and set once in the constructor, so a replay cannot differ from
         * the original call.
         */
        public final ErrorObj errorObj;
        public final String errorMessage;

        OnUpdateContactFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUpdateContactFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ContactInfoView view) {
            view.onUpdateContactFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetContactSuccessCommand extends ViewCommand<ContactInfoView> {
        public final ContactInfoDto contactInfoDto;

        OnGetContactSuccessCommand(ContactInfoDto contactInfoDto) {
            super("onGetContactSuccess", OneExecutionStateStrategy.class);
            this.contactInfoDto = contactInfoDto;
        }

        public void apply(ContactInfoView view) {
            view.onGetContactSuccess(this.contactInfoDto);
        }
    }

    public class OnGetContactFailedCommand extends ViewCommand<ContactInfoView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        OnGetContactFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetContactFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ContactInfoView view) {
            view.onGetContactFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * The keyboard request is queued like the others, so a view attaching after the call still
     * receives it once.
     */
    public class HideContactKeyboardCommand extends ViewCommand<ContactInfoView> {
        HideContactKeyboardCommand() {
            super("hideContactKeyboard", OneExecutionStateStrategy.class);
        }

        public void apply(ContactInfoView view) {
            view.hideContactKeyboard();
        }
    }
}
