/*
 * Stands between the presenter and any attached ContactUsView. Each method wraps its call in a
 * command and records it with viewCommands.beforeApply. It returns early if no view is attached;
 * otherwise it calls every attached view and then afterApply. Every command uses
 * OneExecutionStateStrategy, so Moxy delivers a command once, either immediately or to the next
 * view that attaches, and then drops it.
 */
package ca.com.melvono.celero.pbc.contacts;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ContactUsView$$State extends MvpViewState<ContactUsView> implements ContactUsView {
  @Override public void onContactUsSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
    OnContactUsSuccessCommand onContactUsSuccessCommand = new OnContactUsSuccessCommand(responseObjectResultDefault);
    viewCommands.beforeApply(onContactUsSuccessCommand);

    // With no view attached, the command stays queued and is delivered when a view attaches.
    if (hasNotView()) return;

    for (ContactUsView view : views) {
      view.onContactUsSuccess(responseObjectResultDefault);
    }

    // After all views have received the call, the strategy can drop the command.
    viewCommands.afterApply(onContactUsSuccessCommand);
  }

  @Override public void onContactUsFailed(String message, ErrorObj errorObj) {
    OnContactUsFailedCommand onContactUsFailedCommand = new OnContactUsFailedCommand(message, errorObj);
    viewCommands.beforeApply(onContactUsFailedCommand);

    if (hasNotView()) return;

    for (ContactUsView view : views) {
      view.onContactUsFailed(message, errorObj);
    }

    viewCommands.afterApply(onContactUsFailedCommand);
  }

  @Override public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for (ContactUsView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) return;

    for (ContactUsView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  public class OnContactUsSuccessCommand extends ViewCommand<ContactUsView> {
    /**
     * The response is kept so apply can replay it to a view that attaches later.
     */
    public final ResponseObjectResultDefault response;

    OnContactUsSuccessCommand(ResponseObjectResultDefault response) {
      // The string is the command's tag, which Moxy uses to identify it in the queue.
      super("onContactUsSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override public void apply(ContactUsView mvpView) {
      mvpView.onContactUsSuccess(response);
    }
  }

  public class OnContactUsFailedCommand extends ViewCommand<ContactUsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnContactUsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onContactUsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override public void apply(ContactUsView mvpView) {
      mvpView.onContactUsFailed(errorMessage, errorObj);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ContactUsView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override public void apply(ContactUsView mvpView) {
      mvpView.showLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<ContactUsView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override public void apply(ContactUsView mvpView) {
      mvpView.hideLoading();
    }
  }
}
