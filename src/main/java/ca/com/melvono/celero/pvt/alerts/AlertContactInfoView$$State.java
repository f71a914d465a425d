/*
 * Sits between AlertContactInfoPresenter and its attached views. Every view method builds a
 * command, records it with viewCommands.beforeApply, calls each attached view, and then calls
 * viewCommands.afterApply. When no view is attached it stops after recording, so Moxy can apply
 * the command once a view attaches. Every command uses OneExecutionStateStrategy, so it is not
 * replayed after delivery.
 */
package ca.com.melvono.celero.pvt.alerts;

import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AlertContactInfoView$$State extends MvpViewState<AlertContactInfoView> implements AlertContactInfoView {
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Recorded first so that a call arriving while no view is attached is still applied later.
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (AlertContactInfoView view : views) {
      view.hideLoading();
    }

    // Skipped when there is no view, which leaves the command queued until it can be applied.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGetContactFailed(String message, ErrorObj errorObj) {
    // The message and ErrorObj are stored in the command so that a later replay passes the same
    // values.
    OnGetContactFailedCommand onGetContactFailedCommand = new OnGetContactFailedCommand(message, errorObj);
    viewCommands.beforeApply(onGetContactFailedCommand);

    if (hasNotView()) {
      return;
    }

    for (AlertContactInfoView view : views) {
      view.onGetContactFailed(message, errorObj);
    }

    viewCommands.afterApply(onGetContactFailedCommand);
  }

  @Override
  public void onGetContactSuccess(ContactInfoDto response) {
    OnGetContactSuccessCommand onGetContactSuccessCommand = new OnGetContactSuccessCommand(response);
    viewCommands.beforeApply(onGetContactSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (AlertContactInfoView view : views) {
      view.onGetContactSuccess(response);
    }

    viewCommands.afterApply(onGetContactSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (AlertContactInfoView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<AlertContactInfoView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AlertContactInfoView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetContactFailedCommand extends ViewCommand<AlertContactInfoView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetContactFailedCommand(String errorMessage, ErrorObj errorObj) {
      // The name identifies the command, and the strategy decides whether it survives delivery.
      super("onGetContactFailed", OneExecutionStateStrategy.class);

      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(AlertContactInfoView mvpView) {
      mvpView.onGetContactFailed(errorMessage, errorObj);
    }
  }

  public class OnGetContactSuccessCommand extends ViewCommand<AlertContactInfoView> {
    /**
     * Keeps the DTO reference from the presenter, which is delivered as is on apply.
     */
    public final ContactInfoDto contactInfoDto;

    OnGetContactSuccessCommand(ContactInfoDto contactInfoDto) {
      super("onGetContactSuccess", OneExecutionStateStrategy.class);

      this.contactInfoDto = contactInfoDto;
    }

    @Override
    public void apply(AlertContactInfoView mvpView) {
      mvpView.onGetContactSuccess(contactInfoDto);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<AlertContactInfoView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AlertContactInfoView mvpView) {
      mvpView.showLoading();
    }
  }
}
