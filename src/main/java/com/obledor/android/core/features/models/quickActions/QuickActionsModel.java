/*
 * Loads and saves the user's selected quick actions through DatabaseCache rather than the network,
 * and delivers results to a QuickActionsCallback on the Android main thread via observeOn. Loading
 * and saving are independent, and each subscription forwards every emitted value to the listener.
 */
package com.obledor.android.core.features.models.quickActions;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class QuickActionsModel extends BaseModel {

    private QuickActionsCallback listener;

    public QuickActionsModel(QuickActionsCallback listener) {
        this.listener = listener;
    }

    public void loadSelectedQuickActions() {
        DatabaseCache.loadQuickActions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object quickActions) {
                        // The cache emits a plain Object, so it is cast to ArrayList<QuickAction>
                        // here; a value of another type would throw ClassCastException inside this
                        // consumer.
                        listener.onGetSelectedQuickActionsSuccess((ArrayList<QuickAction>) quickActions);
                    }
                });
    }

    public void saveSelectedQuickActions(ArrayList<QuickAction> listOfSelectedQuickActions) {
        DatabaseCache.saveQuickActions(listOfSelectedQuickActions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The Boolean emitted by saveQuickActions is unboxed into the listener's
                        // boolean parameter.
                        listener.onSetSelectedQuickActionsResult(aBoolean);
                    }
                });
    }

    public interface QuickActionsCallback {
        void onSetSelectedQuickActionsResult(boolean result);

        void onGetSelectedQuickActionsSuccess(ArrayList<QuickAction> quickActions);
    }
}
