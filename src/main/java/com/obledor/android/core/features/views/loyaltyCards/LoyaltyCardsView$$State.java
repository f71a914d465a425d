/*
 * Sits between the loyalty-cards presenter and its attached views. Each LoyaltyCardsView call made
 * on this object is wrapped in a command, recorded in the inherited viewCommands queue, passed to
 * every attached view, and then removed from the queue. Every method follows the same order:
 * beforeApply, the hasNotView early return, the loop over views, then afterApply, and every
 * command is built with Moxy's OneExecutionStateStrategy. As a result, a call made while no view
 * is attached stays queued and is replayed to the next view that attaches, while a call made with
 * views present is delivered at once and is not replayed later. The nested command classes keep
 * each call's arguments in final fields and repeat the call in apply when the queue is replayed.
 */
package com.obledor.android.core.features.views.loyaltyCards;

import com.obledor.android.core.features.presenters.loyaltyCards.LoyaltyCardsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;

import java.util.ArrayList;
import java.util.UUID;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Declares no fields of its own. The views collection of attached views and the viewCommands queue
 * of pending commands both come from MvpViewState, and every interface method here only reads or
 * updates those two.
 */
public class LoyaltyCardsView$$State extends MvpViewState<LoyaltyCardsView> implements LoyaltyCardsView {

    /**
     * Worked order: if the presenter calls showLoading and then hideLoading while no view is
     * attached, both commands stay queued in that order. A view that attaches later then receives
     * showLoading followed by hideLoading, each once.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // beforeApply must run before the view check, because with OneExecutionStateStrategy it
        // appends the command to the queue. That way the call is kept even when the method returns
        // early below.
        viewCommands.beforeApply(showLoadingCommand);

        // Returning here skips afterApply, which leaves the command queued for the next view that
        // attaches. Calling afterApply on this path would drop the command with nothing delivered,
        // and the call would be lost.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call, in the iteration order of views. With two views
        // attached, each sees showLoading exactly once.
        for (LoyaltyCardsView view : views) {
            view.showLoading();
        }

        // afterApply takes the delivered command back off the queue, so a view that attaches later
        // will not be shown the loading state again.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Nothing merges or replaces commands here. A pending hideLoading undoes a pending
        // showLoading only because it is replayed after it, and both stay in the queue until a
        // view arrives.
        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onAddLoyaltyCardCategoryFailed(String errorMessage, ErrorObj errorObj) {
        // errorMessage and errorObj pass through unchecked, so a null for either reaches the
        // command and the views exactly as given.
        OnAddLoyaltyCardCategoryFailedCommand onAddLoyaltyCardCategoryFailedCommand = new OnAddLoyaltyCardCategoryFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onAddLoyaltyCardCategoryFailedCommand);

        // On the no-view path this failure stays queued, so a view that attaches much later is
        // still told about it, once.
        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onAddLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onAddLoyaltyCardCategoryFailedCommand);
    }

    @Override
    public void onAddLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
        // The command stores the caller's list reference. If the caller changes that list after
        // this call while no view is attached, the replayed command delivers the changed contents.
        OnAddLoyaltyCardCategorySuccessCommand onAddLoyaltyCardCategorySuccessCommand = new OnAddLoyaltyCardCategorySuccessCommand(loyaltyCardCategoriesList);
        viewCommands.beforeApply(onAddLoyaltyCardCategorySuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onAddLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }

        viewCommands.afterApply(onAddLoyaltyCardCategorySuccessCommand);
    }

    @Override
    public void onGetLoyaltyCardCategoryByCategoryId(LoyaltyCardCategory loyaltyCardCategory) {
        // As with every method here, two calls in a row with no view attached queue two separate
        // commands. A late view receives both categories, in call order.
        OnGetLoyaltyCardCategoryByCategoryIdCommand onGetLoyaltyCardCategoryByCategoryIdCommand = new OnGetLoyaltyCardCategoryByCategoryIdCommand(loyaltyCardCategory);
        viewCommands.beforeApply(onGetLoyaltyCardCategoryByCategoryIdCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onGetLoyaltyCardCategoryByCategoryId(loyaltyCardCategory);
        }

        viewCommands.afterApply(onGetLoyaltyCardCategoryByCategoryIdCommand);
    }

    @Override
    public void onGetLoyaltyCardCategoriesFailed(String errorMessage, ErrorObj errorObj) {
        // Category-load failures are queued independently of category-load successes. A failure
        // followed by a success, both with no view, replays as a failure and then a success.
        OnGetLoyaltyCardCategoriesFailedCommand onGetLoyaltyCardCategoriesFailedCommand = new OnGetLoyaltyCardCategoriesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetLoyaltyCardCategoriesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onGetLoyaltyCardCategoriesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetLoyaltyCardCategoriesFailedCommand);
    }

    @Override
    public void onGetLoyaltyCardCategoriesSuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList, LoyaltyCardsPresenter.Filters categoriesFilter) {
        // The filter travels in the same command as the list, so a replay pairs each list with the
        // filter it was loaded under, even when several loads queue up.
        OnGetLoyaltyCardCategoriesSuccessCommand onGetLoyaltyCardCategoriesSuccessCommand = new OnGetLoyaltyCardCategoriesSuccessCommand(loyaltyCardCategoriesList, categoriesFilter);
        viewCommands.beforeApply(onGetLoyaltyCardCategoriesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onGetLoyaltyCardCategoriesSuccess(loyaltyCardCategoriesList, categoriesFilter);
        }

        viewCommands.afterApply(onGetLoyaltyCardCategoriesSuccessCommand);
    }

    @Override
    public void onDeleteLoyaltyCardCategoryFailed(String errorMessage, ErrorObj errorObj) {
        // Keeps the same beforeApply-first order as the others, so a failed delete reported with
        // no view attached is not lost.
        OnDeleteLoyaltyCardCategoryFailedCommand onDeleteLoyaltyCardCategoryFailedCommand = new OnDeleteLoyaltyCardCategoryFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDeleteLoyaltyCardCategoryFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onDeleteLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDeleteLoyaltyCardCategoryFailedCommand);
    }

    @Override
    public void onDeleteLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
        // The list passed here reaches the views unchanged; this method neither filters it nor
        // compares it with earlier lists.
        OnDeleteLoyaltyCardCategorySuccessCommand onDeleteLoyaltyCardCategorySuccessCommand = new OnDeleteLoyaltyCardCategorySuccessCommand(loyaltyCardCategoriesList);
        viewCommands.beforeApply(onDeleteLoyaltyCardCategorySuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onDeleteLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }

        viewCommands.afterApply(onDeleteLoyaltyCardCategorySuccessCommand);
    }

    @Override
    public void onUpdateLoyaltyCardCategoryFailed(String errorMessage, ErrorObj errorObj) {
        // The error arguments are held only by the command and the views; this class keeps no copy
        // once afterApply has run.
        OnUpdateLoyaltyCardCategoryFailedCommand onUpdateLoyaltyCardCategoryFailedCommand = new OnUpdateLoyaltyCardCategoryFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onUpdateLoyaltyCardCategoryFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onUpdateLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onUpdateLoyaltyCardCategoryFailedCommand);
    }

    @Override
    public void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
        // The queue and delivery steps are the same as for add and delete of a category; only the
        // view method invoked differs.
        OnUpdateLoyaltyCardCategorySuccessCommand onUpdateLoyaltyCardCategorySuccessCommand = new OnUpdateLoyaltyCardCategorySuccessCommand(loyaltyCardCategoriesList);
        viewCommands.beforeApply(onUpdateLoyaltyCardCategorySuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onUpdateLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }

        viewCommands.afterApply(onUpdateLoyaltyCardCategorySuccessCommand);
    }

    @Override
    public void onAddLoyaltyCardFailed(String errorMessage, ErrorObj errorObj) {
        // The card-level methods from here on mirror the category-level ones above, using the same
        // queue, view loop and strategy.
        OnAddLoyaltyCardFailedCommand onAddLoyaltyCardFailedCommand = new OnAddLoyaltyCardFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onAddLoyaltyCardFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onAddLoyaltyCardFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onAddLoyaltyCardFailedCommand);
    }

    @Override
    public void onAddLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCardsList) {
        // Each successful add queues its own command with its own list reference. Three quick adds
        // with no view replay three lists, and the last one replayed is the last one passed.
        OnAddLoyaltyCardSuccessCommand onAddLoyaltyCardSuccessCommand = new OnAddLoyaltyCardSuccessCommand(loyaltyCardsList);
        viewCommands.beforeApply(onAddLoyaltyCardSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onAddLoyaltyCardSuccess(loyaltyCardsList);
        }

        viewCommands.afterApply(onAddLoyaltyCardSuccessCommand);
    }

    @Override
    public void onGetLoyaltyCardsFailed(String errorMessage, ErrorObj errorObj) {
        // When views are attached, the loop runs before afterApply. If a view throws inside
        // onGetLoyaltyCardsFailed, afterApply is never reached and the command stays queued.
        OnGetLoyaltyCardsFailedCommand onGetLoyaltyCardsFailedCommand = new OnGetLoyaltyCardsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetLoyaltyCardsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onGetLoyaltyCardsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetLoyaltyCardsFailedCommand);
    }

    @Override
    public void onGetLoyaltyCardsSuccess(ArrayList<LoyaltyCard> loyaltyCardsList, LoyaltyCardsPresenter.Filters loyaltyCardsFilter, UUID categoryId) {
        // categoryId is kept alongside the list and filter, so a delayed delivery still names the
        // category the cards were loaded for. A null id is passed on unchanged.
        OnGetLoyaltyCardsSuccessCommand onGetLoyaltyCardsSuccessCommand = new OnGetLoyaltyCardsSuccessCommand(loyaltyCardsList, loyaltyCardsFilter, categoryId);
        viewCommands.beforeApply(onGetLoyaltyCardsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onGetLoyaltyCardsSuccess(loyaltyCardsList, loyaltyCardsFilter, categoryId);
        }

        viewCommands.afterApply(onGetLoyaltyCardsSuccessCommand);
    }

    @Override
    public void onDeleteLoyaltyCardFailed(String errorMessage, ErrorObj errorObj) {
        // Like the other failure methods, this only forwards errorMessage and errorObj; reading or
        // showing them is left to the view.
        OnDeleteLoyaltyCardFailedCommand onDeleteLoyaltyCardFailedCommand = new OnDeleteLoyaltyCardFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDeleteLoyaltyCardFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onDeleteLoyaltyCardFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDeleteLoyaltyCardFailedCommand);
    }

    @Override
    public void onDeleteLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCardsList) {
        // The list reference is stored as given, so an empty list is queued and delivered like any
        // other.
        OnDeleteLoyaltyCardSuccessCommand onDeleteLoyaltyCardSuccessCommand = new OnDeleteLoyaltyCardSuccessCommand(loyaltyCardsList);
        viewCommands.beforeApply(onDeleteLoyaltyCardSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onDeleteLoyaltyCardSuccess(loyaltyCardsList);
        }

        viewCommands.afterApply(onDeleteLoyaltyCardSuccessCommand);
    }

    @Override
    public void onUpdateLoyaltyCardFailed(String errorMessage, ErrorObj errorObj) {
        // Same pattern: queue first, stop if no view, deliver to all views, then dequeue.
        OnUpdateLoyaltyCardFailedCommand onUpdateLoyaltyCardFailedCommand = new OnUpdateLoyaltyCardFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onUpdateLoyaltyCardFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onUpdateLoyaltyCardFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onUpdateLoyaltyCardFailedCommand);
    }

    @Override
    public void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCardsList) {
        // As the last interface method, this follows the same four steps, so a change to that
        // order must be made in every method to keep them consistent.
        OnUpdateLoyaltyCardSuccessCommand onUpdateLoyaltyCardSuccessCommand = new OnUpdateLoyaltyCardSuccessCommand(loyaltyCardsList);
        viewCommands.beforeApply(onUpdateLoyaltyCardSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyCardsView view : views) {
            view.onUpdateLoyaltyCardSuccess(loyaltyCardsList);
        }

        viewCommands.afterApply(onUpdateLoyaltyCardSuccessCommand);
    }

    /**
     * Replays showLoading when the queue is restored onto a view. It takes no arguments, so every
     * queued instance behaves the same.
     */
    public class ShowLoadingCommand extends ViewCommand<LoyaltyCardsView> {
        ShowLoadingCommand() {
            // The second argument picks the strategy that viewCommands looks up for this command
            // in beforeApply and afterApply. Changing it changes whether a call made with no view
            // is kept, replaced or replayed.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The counterpart of ShowLoadingCommand. The two are independent queue entries, and neither
     * removes the other.
     */
    public class HideLoadingCommand extends ViewCommand<LoyaltyCardsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * apply forwards the two stored values in the order onAddLoyaltyCardCategoryFailed declares
     * them.
     */
    public class OnAddLoyaltyCardCategoryFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAddLoyaltyCardCategoryFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAddLoyaltyCardCategoryFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onAddLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the list reference taken at call time. The list's state when apply runs is what the
     * view sees.
     */
    public class OnAddLoyaltyCardCategorySuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList;

        OnAddLoyaltyCardCategorySuccessCommand(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
            super("onAddLoyaltyCardCategorySuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardCategoriesList = loyaltyCardCategoriesList;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onAddLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }
    }

    /**
     * Carries a single category rather than a list, matching the one-argument view method it
     * replays.
     */
    public class OnGetLoyaltyCardCategoryByCategoryIdCommand extends ViewCommand<LoyaltyCardsView> {
        public final LoyaltyCardCategory loyaltyCardCategory;

        OnGetLoyaltyCardCategoryByCategoryIdCommand(LoyaltyCardCategory loyaltyCardCategory) {
            super("onGetLoyaltyCardCategoryByCategoryId", OneExecutionStateStrategy.class);
            this.loyaltyCardCategory = loyaltyCardCategory;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onGetLoyaltyCardCategoryByCategoryId(loyaltyCardCategory);
        }
    }

    /**
     * Both fields are final, so a queued failure is replayed with exactly the message and error
     * object it was created with.
     */
    public class OnGetLoyaltyCardCategoriesFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetLoyaltyCardCategoriesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetLoyaltyCardCategoriesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onGetLoyaltyCardCategoriesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Keeping the filter in the same command as the list is what keeps them paired when a queue
     * holding several loads is replayed.
     */
    public class OnGetLoyaltyCardCategoriesSuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList;
        public final LoyaltyCardsPresenter.Filters categoriesFilter;

        OnGetLoyaltyCardCategoriesSuccessCommand(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList, LoyaltyCardsPresenter.Filters categoriesFilter) {
            super("onGetLoyaltyCardCategoriesSuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardCategoriesList = loyaltyCardCategoriesList;
            this.categoriesFilter = categoriesFilter;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onGetLoyaltyCardCategoriesSuccess(loyaltyCardCategoriesList, categoriesFilter);
        }
    }

    /**
     * The stored values are handed to onDeleteLoyaltyCardCategoryFailed unchanged, with no checks,
     * when the queue is restored.
     */
    public class OnDeleteLoyaltyCardCategoryFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDeleteLoyaltyCardCategoryFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteLoyaltyCardCategoryFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onDeleteLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }
    }

    /**
     * Replays the list from a successful category delete; like every command here, it is removed
     * by afterApply once delivered.
     */
    public class OnDeleteLoyaltyCardCategorySuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList;

        OnDeleteLoyaltyCardCategorySuccessCommand(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
            super("onDeleteLoyaltyCardCategorySuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardCategoriesList = loyaltyCardCategoriesList;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onDeleteLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }
    }

    /**
     * Failure command for category updates, structured the same as the add and delete failure
     * commands.
     */
    public class OnUpdateLoyaltyCardCategoryFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnUpdateLoyaltyCardCategoryFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUpdateLoyaltyCardCategoryFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onUpdateLoyaltyCardCategoryFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the category list reported after an update, for replay to a view that attaches later.
     */
    public class OnUpdateLoyaltyCardCategorySuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList;

        OnUpdateLoyaltyCardCategorySuccessCommand(ArrayList<LoyaltyCardCategory> loyaltyCardCategoriesList) {
            super("onUpdateLoyaltyCardCategorySuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardCategoriesList = loyaltyCardCategoriesList;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onUpdateLoyaltyCardCategorySuccess(loyaltyCardCategoriesList);
        }
    }

    /**
     * First of the card-level commands; its fields and apply mirror
     * OnAddLoyaltyCardCategoryFailedCommand.
     */
    public class OnAddLoyaltyCardFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnAddLoyaltyCardFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAddLoyaltyCardFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onAddLoyaltyCardFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the list of cards reported after an add. Several instances can sit in the queue at
     * once, one per call.
     */
    public class OnAddLoyaltyCardSuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCard> loyaltyCardsList;

        OnAddLoyaltyCardSuccessCommand(ArrayList<LoyaltyCard> loyaltyCardsList) {
            super("onAddLoyaltyCardSuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardsList = loyaltyCardsList;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onAddLoyaltyCardSuccess(loyaltyCardsList);
        }
    }

    /**
     * Replays a card-load failure with the message and error object captured when the presenter
     * reported it.
     */
    public class OnGetLoyaltyCardsFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnGetLoyaltyCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetLoyaltyCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onGetLoyaltyCardsFailed(errorMessage, errorObj);
        }
    }

    /**
     * The only command with three fields. apply passes list, filter and category id in that order,
     * matching onGetLoyaltyCardsSuccess.
     */
    public class OnGetLoyaltyCardsSuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCard> loyaltyCardsList;
        public final LoyaltyCardsPresenter.Filters loyaltyCardsFilter;
        public final UUID categoryId;

        OnGetLoyaltyCardsSuccessCommand(ArrayList<LoyaltyCard> loyaltyCardsList, LoyaltyCardsPresenter.Filters loyaltyCardsFilter, UUID categoryId) {
            super("onGetLoyaltyCardsSuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardsList = loyaltyCardsList;
            this.loyaltyCardsFilter = loyaltyCardsFilter;
            this.categoryId = categoryId;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onGetLoyaltyCardsSuccess(loyaltyCardsList, loyaltyCardsFilter, categoryId);
        }
    }

    /**
     * The stored pair reaches onDeleteLoyaltyCardFailed unchanged when the command is applied.
     */
    public class OnDeleteLoyaltyCardFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnDeleteLoyaltyCardFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteLoyaltyCardFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onDeleteLoyaltyCardFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the list reported after a card delete; the reference, not a copy, is what apply passes
     * on.
     */
    public class OnDeleteLoyaltyCardSuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCard> loyaltyCardsList;

        OnDeleteLoyaltyCardSuccessCommand(ArrayList<LoyaltyCard> loyaltyCardsList) {
            super("onDeleteLoyaltyCardSuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardsList = loyaltyCardsList;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onDeleteLoyaltyCardSuccess(loyaltyCardsList);
        }
    }

    /**
     * Failure command for card updates, built and replayed like the other failure commands.
     */
    public class OnUpdateLoyaltyCardFailedCommand extends ViewCommand<LoyaltyCardsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        OnUpdateLoyaltyCardFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUpdateLoyaltyCardFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onUpdateLoyaltyCardFailed(errorMessage, errorObj);
        }
    }

    /**
     * Last command class. Like the rest, it takes its strategy from the constructor call and
     * forwards its stored list in apply.
     */
    public class OnUpdateLoyaltyCardSuccessCommand extends ViewCommand<LoyaltyCardsView> {
        public final ArrayList<LoyaltyCard> loyaltyCardsList;

        OnUpdateLoyaltyCardSuccessCommand(ArrayList<LoyaltyCard> loyaltyCardsList) {
            super("onUpdateLoyaltyCardSuccess", OneExecutionStateStrategy.class);
            this.loyaltyCardsList = loyaltyCardsList;
        }

        @Override
        public void apply(LoyaltyCardsView mvpView) {
            mvpView.onUpdateLoyaltyCardSuccess(loyaltyCardsList);
        }
    }
}
