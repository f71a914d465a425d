/*
 * Stands between a presenter and its CustomerProductsMDCView views: each of the four view calls
 * becomes a command object that is queued, passed straight to every attached view and then
 * dropped. Each command class holds the call's arguments and repeats the call in apply, which Moxy
 * uses when it replays the queue to a view that attaches later.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command, so calls made while no view is attached are replayed once
 * a view attaches.
 */
public class CustomerProductsMDCView$$State extends MvpViewState<CustomerProductsMDCView>
    implements CustomerProductsMDCView {
  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    // Queues the command before any view is touched; under OneExecutionStateStrategy it joins the
    // end of the queue.
    viewCommands.beforeApply(command);

    // With no view attached the method ends here, before afterApply, so the command stays queued
    // until a view attaches.
    if (hasNotView()) return;

    // Calls every attached view directly rather than through the command.
    for (CustomerProductsMDCView view : views) {
      view.hideLoading();
    }

    // Under OneExecutionStateStrategy this removes the command again, so a view that attaches
    // later does not receive it a second time.
    viewCommands.afterApply(command);
  }

  @Override
  public void onGetCustomerProductsFailed(String errorMessage, ErrorObj errorObj) {
    // The message and error object are stored in the command, so a view attached later gets the
    // same values.
    OnGetCustomerProductsFailedCommand command = new OnGetCustomerProductsFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerProductsMDCView view : views) {
      view.onGetCustomerProductsFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void onGetCustomerProductsSuccess(CoreProductCollection coreProductCollection) {
    OnGetCustomerProductsSuccessCommand command = new OnGetCustomerProductsSuccessCommand(coreProductCollection);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerProductsMDCView view : views) {
      view.onGetCustomerProductsSuccess(coreProductCollection);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CustomerProductsMDCView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Every command is built with its method name and OneExecutionStateStrategy, the same strategy
   * the view interface declares for its two own methods.
   */
  public class HideLoadingCommand extends ViewCommand<CustomerProductsMDCView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CustomerProductsMDCView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetCustomerProductsFailedCommand extends ViewCommand<CustomerProductsMDCView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    OnGetCustomerProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetCustomerProductsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(CustomerProductsMDCView mvpView) {
      mvpView.onGetCustomerProductsFailed(errorMessage, errorObj);
    }
  }

  public class OnGetCustomerProductsSuccessCommand extends ViewCommand<CustomerProductsMDCView> {
    public final CoreProductCollection coreProductCollection;

    OnGetCustomerProductsSuccessCommand(CoreProductCollection coreProductCollection) {
      super("onGetCustomerProductsSuccess", OneExecutionStateStrategy.class);
      this.coreProductCollection = coreProductCollection;
    }

    @Override
    public void apply(CustomerProductsMDCView mvpView) {
      mvpView.onGetCustomerProductsSuccess(coreProductCollection);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<CustomerProductsMDCView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CustomerProductsMDCView mvpView) {
      mvpView.showLoading();
    }
  }

}
