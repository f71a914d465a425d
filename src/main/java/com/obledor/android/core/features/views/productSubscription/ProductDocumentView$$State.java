/*
 * Forwards product document results, document delete results and loading state from a presenter to
 * attached screens, and queues each call so that a screen attaching later is not left out. Each
 * public method builds a command holding its arguments, queues it, returns early with no view
 * attached, otherwise calls each view and then releases the command. Every command uses
 * OneExecutionStateStrategy, so it is delivered once and then dropped. The success commands store
 * their argument in a field named output even though the parameter is named response.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductDocumentOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductDocumentView$$State extends MvpViewState<ProductDocumentView> implements ProductDocumentView {

  /**
   * Each call queues a fresh command, so show and hide calls made while no view is attached are
   * replayed later in the same order.
   */
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) return;

    for(ProductDocumentView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  /**
   * The delete failure has its own command, separate from the fetch failure, so both can wait in
   * the queue at once.
   */
  public void onDeleteProductDocumentFailed(String errorMessage, ErrorObj error) {
    OnDeleteProductDocumentFailedCommand onDeleteProductDocumentFailedCommand = new OnDeleteProductDocumentFailedCommand(errorMessage, error);
    viewCommands.beforeApply(onDeleteProductDocumentFailedCommand);

    // With no view attached the command stays queued and afterApply is not reached.
    if (hasNotView()) return;

    for(ProductDocumentView view : views) {
      view.onDeleteProductDocumentFailed(errorMessage, error);
    }

    viewCommands.afterApply(onDeleteProductDocumentFailedCommand);
  }

  /**
   * The delete result is queued before delivery and released only after every attached view has
   * been called.
   */
  public void onDeleteProductDocumentSuccess(ProductDocumentOutput response) {
    OnDeleteProductDocumentSuccessCommand onDeleteProductDocumentSuccessCommand = new OnDeleteProductDocumentSuccessCommand(response);
    viewCommands.beforeApply(onDeleteProductDocumentSuccessCommand);

    if (hasNotView()) return;

    for(ProductDocumentView view : views) {
      view.onDeleteProductDocumentSuccess(response);
    }

    viewCommands.afterApply(onDeleteProductDocumentSuccessCommand);
  }

  /**
   * Same queue, check and deliver order as the delete failure, under the fetch method's name.
   */
  public void onProductDocumentFailed(String errorMessage, ErrorObj error) {
    OnProductDocumentFailedCommand onProductDocumentFailedCommand = new OnProductDocumentFailedCommand(errorMessage, error);
    viewCommands.beforeApply(onProductDocumentFailedCommand);

    if (hasNotView()) return;

    for(ProductDocumentView view : views) {
      view.onProductDocumentFailed(errorMessage, error);
    }

    viewCommands.afterApply(onProductDocumentFailedCommand);
  }

  /**
   * The fetch result reaches each attached view as the same object.
   */
  public void onProductDocumentSuccess(ProductDocumentOutput response) {
    OnProductDocumentSuccessCommand onProductDocumentSuccessCommand = new OnProductDocumentSuccessCommand(response);
    viewCommands.beforeApply(onProductDocumentSuccessCommand);

    if (hasNotView()) return;

    for(ProductDocumentView view : views) {
      view.onProductDocumentSuccess(response);
    }

    viewCommands.afterApply(onProductDocumentSuccessCommand);
  }

  /**
   * If no view is attached, showLoading stays queued until one attaches, and is then applied once.
   */
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for(ProductDocumentView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<ProductDocumentView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ProductDocumentView mvpView) {
      mvpView.hideLoading();
    }
  }

  /**
   * Keeps the delete failure message and error object in final fields for replay.
   */
  public class OnDeleteProductDocumentFailedCommand extends ViewCommand<ProductDocumentView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnDeleteProductDocumentFailedCommand(String errorMessage, ErrorObj error) {
      // The super call shares its line with the first assignment; both final fields have to be set
      // in this constructor.
      super("onDeleteProductDocumentFailed", OneExecutionStateStrategy.class);this.errorMessage = errorMessage;

      this.errorObj = error;
    }

    @Override
    public void apply(ProductDocumentView mvpView) {
      mvpView.onDeleteProductDocumentFailed(errorMessage, errorObj);
    }
  }

  /**
   * The argument is stored as output, and apply passes that field back to the view.
   */
  public class OnDeleteProductDocumentSuccessCommand extends ViewCommand<ProductDocumentView> {
    public final ProductDocumentOutput output;

    OnDeleteProductDocumentSuccessCommand(ProductDocumentOutput response) {
      // The constructor parameter is named response but is assigned to output.
      super("onDeleteProductDocumentSuccess", OneExecutionStateStrategy.class);this.output = response;

    }

    @Override
    public void apply(ProductDocumentView mvpView) {
      mvpView.onDeleteProductDocumentSuccess(output);
    }
  }

  /**
   * Holds the fetch failure arguments so a late view receives the original message and error
   * object.
   */
  public class OnProductDocumentFailedCommand extends ViewCommand<ProductDocumentView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnProductDocumentFailedCommand(String errorMessage, ErrorObj error) {
      super("onProductDocumentFailed", OneExecutionStateStrategy.class);this.errorMessage = errorMessage;

      this.errorObj = error;
    }

    @Override
    public void apply(ProductDocumentView mvpView) {
      mvpView.onProductDocumentFailed(errorMessage, errorObj);
    }
  }

  /**
   * Keeps the fetch result in output until the queued command is applied.
   */
  public class OnProductDocumentSuccessCommand extends ViewCommand<ProductDocumentView> {
    public final ProductDocumentOutput output;

    OnProductDocumentSuccessCommand(ProductDocumentOutput response) {
      super("onProductDocumentSuccess", OneExecutionStateStrategy.class);this.output = response;

    }

    @Override
    public void apply(ProductDocumentView mvpView) {
      mvpView.onProductDocumentSuccess(output);
    }
  }

  /**
   * Carries no data; applying it only tells the view to show loading.
   */
  public class ShowLoadingCommand extends ViewCommand<ProductDocumentView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ProductDocumentView mvpView) {
      mvpView.showLoading();
    }
  }
}
