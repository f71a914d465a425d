/*
 * Delivers the customer-image screen's calls (loading on/off, image loaded as a ResponseBase64,
 * image failed) to whatever views are attached, and keeps them for a view that is not yet
 * attached. Each method records a command in viewCommands, loops over the attached views, then
 * acknowledges the command so the one-execution strategy drops it. Calls made while no view is
 * attached stay recorded and are applied once to the next view that attaches.
 */
package com.obledor.android.core.features.views.customerImage;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CustomerImageView$$State extends MvpViewState<CustomerImageView> implements CustomerImageView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recorded ahead of the view check, so an image result that comes back while the screen is
        // detached is not lost.
        viewCommands.beforeApply(hideLoadingCommand);

        // Early exit without acknowledging the command, which is what keeps it queued for later
        // delivery.
        if (hasNotView()) return;

        for (CustomerImageView view : views) {
            view.hideLoading();
        }

        // The acknowledgement after delivery. It removes the command so it is not shown a second
        // time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCustomerImageFailed(String message, ErrorObj err) {
        OnCustomerImageFailedCommand onCustomerImageFailedCommand = new OnCustomerImageFailedCommand(message, err);
        viewCommands.beforeApply(onCustomerImageFailedCommand);

        if (hasNotView()) return;

        for (CustomerImageView view : views) {
            view.onCustomerImageFailed(message, err);
        }

        viewCommands.afterApply(onCustomerImageFailedCommand);
    }

    @Override
    public void onCustomerImageSuccess(ResponseBase64 responseBase64) {
        // Wraps the same ResponseBase64 reference that was passed in. A later replay shows the
        // view the object from this call.
        OnCustomerImageSuccessCommand onCustomerImageSuccessCommand = new OnCustomerImageSuccessCommand(responseBase64);
        viewCommands.beforeApply(onCustomerImageSuccessCommand);

        if (hasNotView()) return;

        for (CustomerImageView view : views) {
            view.onCustomerImageSuccess(responseBase64);
        }

        viewCommands.afterApply(onCustomerImageSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (CustomerImageView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CustomerImageView> {
        HideLoadingCommand() {
            // The tag labels the command in the queue. The strategy class makes it a one-time
            // delivery.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerImageView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CustomerImageView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerImageView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnCustomerImageSuccessCommand extends ViewCommand<CustomerImageView> {
        public final ResponseBase64 response;

        OnCustomerImageSuccessCommand(ResponseBase64 responseBase64) {
            super("onCustomerImageSuccess", OneExecutionStateStrategy.class);
            this.response = responseBase64;
        }

        @Override
        public void apply(CustomerImageView mvpView) {
            mvpView.onCustomerImageSuccess(response);
        }
    }

    public class OnCustomerImageFailedCommand extends ViewCommand<CustomerImageView> {
        public final String errorMessage;
        /**
         * Kept with the message so the view can still get both failure details if the call has to
         * wait for it to attach.
         */
        public final ErrorObj errorObj;

        OnCustomerImageFailedCommand(String message, ErrorObj err) {
            super("onCustomerImageFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = err;
        }

        @Override
        public void apply(CustomerImageView mvpView) {
            // Called during replay to hand the stored failure to a view that is now attached.
            mvpView.onCustomerImageFailed(errorMessage, errorObj);
        }
    }
}
