/*
 * Relays the product flow definition result and loading state from a presenter to any attached
 * screens, and queues each call as a command for a screen that attaches later. Each public method
 * queues its command first, returns if no view is attached, and otherwise calls every view before
 * releasing the command with afterApply. All commands use OneExecutionStateStrategy, so each is
 * delivered once and then removed; the success command stores its argument in a field named
 * output.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductFlowDefinitionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductFlowDefinitionView$$State extends MvpViewState<ProductFlowDefinitionView> implements ProductFlowDefinitionView {

  /**
   * Fresh command per call; repeated hide calls made while detached all stay queued.
   */
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) return;

    for(ProductFlowDefinitionView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  /**
   * The message and error object are captured before the view check, so the failure is not lost if
   * no view is attached.
   */
  public void onProductFlowDefinitionFailed(String errorMessage, ErrorObj error) {
    OnProductFlowDefinitionFailedCommand onProductFlowDefinitionFailedCommand = new OnProductFlowDefinitionFailedCommand(errorMessage, error);
    viewCommands.beforeApply(onProductFlowDefinitionFailedCommand);

    if (hasNotView()) return;

    for(ProductFlowDefinitionView view : views) {
      view.onProductFlowDefinitionFailed(errorMessage, error);
    }

    viewCommands.afterApply(onProductFlowDefinitionFailedCommand);
  }

  /**
   * The flow definition result is queued first and released only once every attached view has
   * received it.
   */
  public void onProductFlowDefinitionSuccess(ProductFlowDefinitionOutput response) {
    OnProductFlowDefinitionSuccessCommand onProductFlowDefinitionSuccessCommand = new OnProductFlowDefinitionSuccessCommand(response);
    viewCommands.beforeApply(onProductFlowDefinitionSuccessCommand);

    if (hasNotView()) return;

    for(ProductFlowDefinitionView view : views) {
      view.onProductFlowDefinitionSuccess(response);
    }

    viewCommands.afterApply(onProductFlowDefinitionSuccessCommand);
  }

  /**
   * Queueing before the view check lets a view that attaches later still show the loading state.
   */
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for(ProductFlowDefinitionView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<ProductFlowDefinitionView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ProductFlowDefinitionView mvpView) {
      mvpView.hideLoading();
    }
  }

  /**
   * The failure arguments are held in public final fields; the error object is stored as errorObj.
   */
  public class OnProductFlowDefinitionFailedCommand extends ViewCommand<ProductFlowDefinitionView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnProductFlowDefinitionFailedCommand(String errorMessage, ErrorObj error) {
      super("onProductFlowDefinitionFailed", OneExecutionStateStrategy.class);this.errorMessage = errorMessage;

      this.errorObj = error;
    }

    @Override
    public void apply(ProductFlowDefinitionView mvpView) {
      mvpView.onProductFlowDefinitionFailed(errorMessage, errorObj);
    }
  }

  /**
   * The flow definition result is kept in output until the command is applied to a view.
   */
  public class OnProductFlowDefinitionSuccessCommand extends ViewCommand<ProductFlowDefinitionView> {
    public final ProductFlowDefinitionOutput output;

    OnProductFlowDefinitionSuccessCommand(ProductFlowDefinitionOutput response) {
      super("onProductFlowDefinitionSuccess", OneExecutionStateStrategy.class);this.output = response;

    }

    @Override
    public void apply(ProductFlowDefinitionView mvpView) {
      mvpView.onProductFlowDefinitionSuccess(output);
    }
  }

  /**
   * Has no arguments; applying it only asks the view to show loading.
   */
  public class ShowLoadingCommand extends ViewCommand<ProductFlowDefinitionView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ProductFlowDefinitionView mvpView) {
      mvpView.showLoading();
    }
  }
}
