/*
 * Sits between the presenter and any attached ManageContactsView. Each interface method wraps its
 * arguments in a command, queues it with viewCommands.beforeApply, forwards the call to every
 * attached view and then calls afterApply. Under OneExecutionStateStrategy, a command that reached
 * a view is dropped in afterApply. A command issued with no view attached stays queued, is
 * replayed once through its apply when a view attaches, and is then dropped. The four inner
 * command classes keep the call's arguments in final fields for that replay.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view;

import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponseCollection;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class ManageContactsView$$State extends MvpViewState<ManageContactsView>
    implements ManageContactsView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Queuing comes before the view check so that a call made while detached is kept; in the
    // reverse order, a list result arriving while the screen is detached would be lost.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, and that is what leaves the command in the queue for
    // replay.
    if (hasNotView()) return;

    for (ManageContactsView view : views) {
      view.hideLoading();
    }

    // afterApply lets the strategy remove the command, so a view attaching later is not told to
    // hide the loading indicator a second time.
    viewCommands.afterApply(command);
  }

  @Override
  public void onGetETransfersContactsListFailed(String message, ErrorObj errorObj) {
    OnGetETransfersContactsListFailedCommand command = new OnGetETransfersContactsListFailedCommand(message, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ManageContactsView view : views) {
      view.onGetETransfersContactsListFailed(message, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onGetETransfersContactsListSuccess(ContactsResponseCollection contactsResponseCollection) {
    // The command keeps the same collection reference, not a copy, so a replay delivers the object
    // as it is at replay time.
    OnGetETransfersContactsListSuccessCommand command = new OnGetETransfersContactsListSuccessCommand(contactsResponseCollection);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ManageContactsView view : views) {
      view.onGetETransfersContactsListSuccess(contactsResponseCollection);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (ManageContactsView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class HideLoadingCommand extends ViewCommand<ManageContactsView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ManageContactsView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetETransfersContactsListFailedCommand extends ViewCommand<ManageContactsView> {
    public final String message;

    public final ErrorObj errorObj;

    OnGetETransfersContactsListFailedCommand(String message, ErrorObj errorObj) {
      super("onGetETransfersContactsListFailed", OneExecutionStateStrategy.class);
      this.message = message;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(ManageContactsView mvpView) {
      mvpView.onGetETransfersContactsListFailed(message, errorObj);
    }
  }

  public class OnGetETransfersContactsListSuccessCommand extends ViewCommand<ManageContactsView> {
    public final ContactsResponseCollection contactsResponseCollection;

    OnGetETransfersContactsListSuccessCommand(ContactsResponseCollection contactsResponseCollection) {
      super("onGetETransfersContactsListSuccess", OneExecutionStateStrategy.class);
      this.contactsResponseCollection = contactsResponseCollection;
    }

    @Override
    public void apply(ManageContactsView mvpView) {
      mvpView.onGetETransfersContactsListSuccess(contactsResponseCollection);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ManageContactsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ManageContactsView mvpView) {
      mvpView.showLoading();
    }
  }

}
