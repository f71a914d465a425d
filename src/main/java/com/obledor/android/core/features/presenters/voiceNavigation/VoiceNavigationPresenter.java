/*
 * Turns the words of a spoken phrase into a navigation result for the view, after loading the
 * customer's accounts and favourites. `getVoiceNavigationResultObject` checks and stores the
 * input, then starts a chain of calls. The accounts request succeeds into
 * `onGetCurrentAccountsSuccess`, which stores the products and requests favourites. That success
 * lands in `onFavoritesSuccess`, which stores the favourites and runs `voiceNavigationHandler`.
 * The handler reads all four stored lists, so it depends on both earlier steps having filled them.
 * A failure in either request is sent to `onVoiceNavigationServiceFailed`.
 */
package com.obledor.android.core.features.presenters.voiceNavigation;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.currentAccounts.CurrentAccountsModel;
import com.obledor.android.core.features.models.favorites.FavoritesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.voiceNavigation.VoiceNavigationView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.VoiceNavigation.VoiceNavigationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceCommand;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceNavigationResult;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.utils.LogUtils;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class VoiceNavigationPresenter extends BasePresenter<VoiceNavigationView> implements FavoritesModel.FavoritesCallback, CurrentAccountsModel.CurrentAccountsCallback {
    private static final String TAG = VoiceNavigationPresenter.class.getSimpleName();
    /**
     * Tag of the current request. It goes into each model's `BaseInput` and is checked with
     * `BaseModel.existPendingTasks` to decide whether loading is shown or hidden.
     */
    private Integer componentTag;
    /**
     * Words of the spoken phrase. They are compared as they are with each command's vocabulary and
     * with lower-cased favourite names.
     */
    private ArrayList<String> userCommands;
    private ArrayList<Favourite> favourites;
    /**
     * Accounts from the current-accounts response. Type 3 reads the default account's balance and
     * currency from this list.
     */
    private List<GenericAccount> customerProducts;
    private ArrayList<VoiceCommand> voiceCommands;

    /**
     * First network step of the chain. Loading is shown only when no task under `componentTag` is
     * already pending.
     */
    private void getCurrentAccounts() {
        CurrentAccountsModel currentAccountsModel = new CurrentAccountsModel(this);

        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().showLoading();
        }

        currentAccountsModel.getCurrentAccounts(true, null, new BaseInput(this.componentTag, null));
    }

    /**
     * Second network step, started only from `onGetCurrentAccountsSuccess`.
     */
    private void getFavorites() {
        FavoritesModel favoritesModel = new FavoritesModel(this);
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().showLoading();
        }
        favoritesModel.loadFavorites(true, null, new BaseInput(componentTag, null));
    }

    /**
     * This method iterates through the words list of the voice command formed and search for the first voice command that belongs to the voice commands list.
     * A matched voice command of an unsupported type yields null.
     *
     * @return VoiceCommand
     */
    private VoiceCommand selectedVoiceCommand() {
        // Words form the outer loop, so word order wins over command order. With words
        // `["pay","balance"]`, where "balance" belongs to command 0 and "pay" to command 1,
        // command 1 is chosen because "pay" is checked first.
        for (String word : this.userCommands) {

            for (int i = 0; i < this.voiceCommands.size(); i++) {
                if (this.voiceCommands.get(i).getVoiceCommands().contains(word)) {

                    // The first match ends the search even when its type is unsupported. Later
                    // words and commands are not tried.
                    switch (this.voiceCommands.get(i).getType()) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            return this.voiceCommands.get(i);
                        default:
                            return null;
                    }
                }
            }

        }

        return null;
    }

    private void voiceNavigationHandler() {
        VoiceNavigationResult result;
        int amount;
        ArrayList<Favourite> finalFavourites = new ArrayList<>();
        VoiceCommand voiceCommand;

        // When no command matches, control reaches `onVoiceNavigationInvalidCommand` at the end of
        // the method.
        if ((voiceCommand = selectedVoiceCommand()) != null) {
            switch (voiceCommand.getType()) {
                case 0:
                    result = new VoiceNavigationResult(null, null, null, 0, null);
                    getViewState().onVoiceNavigationSuccess(result);
                    break;
                case 1:
                    result = new VoiceNavigationResult(null, null, null, 1, null);
                    amount = 0;
                    // Every word is tried as an integer, and the last one that parses sets
                    // `amount`. Words that do not parse only log the exception. With
                    // `["pay","20","mom"]`, amount becomes 20, and any favourite whose lower-cased
                    // name contains one of the words is collected.
                    for (String word : this.userCommands) {

                        try {
                            amount = Integer.parseInt(word);
                        } catch (NumberFormatException e) {
                            LogUtils.e(TAG, e.getMessage());
                        }

                        for (Favourite favourite : this.favourites) {
                            if (favourite.getName().toLowerCase().contains(word)) {
                                finalFavourites.add(favourite);
                            }
                        }

                    }

                    // Only a positive amount is stored. Zero, or a last parsed value of zero or
                    // less, leaves the amount as constructed.
                    if (amount > 0) {
                        result.setAmount(String.valueOf(amount));
                    }

                    // This checks all loaded favourites, not the matched ones. So when the
                    // customer has favourites but none matched, an empty list is still set.
                    if (!this.favourites.isEmpty()) {
                        result.setFavourites(finalFavourites);
                    }

                    getViewState().onVoiceNavigationSuccess(result);
                    break;
                case 2:
                    result = new VoiceNavigationResult(null, null, null, 2, null);

                    for (String word : this.userCommands) {

                        for (Favourite favourite : this.favourites) {
                            if (favourite.getName().toLowerCase().contains(word)) {
                                finalFavourites.add(favourite);
                            }
                        }

                    }

                    // Type 2 needs at least one matching favourite. Otherwise the view is told the
                    // favourite is invalid and no result is sent.
                    if (!finalFavourites.isEmpty()) {
                        result.setFavourites(finalFavourites);
                    } else {
                        getViewState().onVoiceNavigationInvalidFavourite();
                        return;
                    }

                    getViewState().onVoiceNavigationSuccess(result);
                    break;
                case 3:
                    result = new VoiceNavigationResult(null, null, null, 3, null);

                    // Every product is scanned. If more than one is marked default, the last one's
                    // balance and currency are kept.
                    for (GenericAccount p : this.customerProducts) {
                        if (p.getDefault()) {
                            result.setAmount(p.getBalance());
                            result.setCurrency(p.getCurrency());
                        }
                    }

                    // A null amount means no default account was found, or that account had no
                    // balance. Either way the view is told there is no main account.
                    if (result.getAmount() == null) {
                        getViewState().onVoiceNavigationNoMainAccount();
                        return;
                    }

                    getViewState().onVoiceNavigationSuccess(result);
                    break;
                case 4:
                    result = new VoiceNavigationResult(null, null, null, 4, null);
                    // Type 4 carries only the page id taken from the matched command.
                    result.setPageId(voiceCommand.getPageID());
                    getViewState().onVoiceNavigationSuccess(result);
                    break;
            }
            // Returning here ensures the invalid-command callback fires only when nothing matched.
            return;
        }
        getViewState().onVoiceNavigationInvalidCommand();
    }

    /**
     * Entry point of the chain. A null input is reported as a service failure with error code "5"
     * and the localized invalid-input message.
     */
    public void getVoiceNavigationResultObject(VoiceNavigationInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onVoiceNavigationServiceFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // The tag is stored before the emptiness check, so it is updated even when the input is
        // rejected as an invalid command.
        this.componentTag = input.getComponentTag();

        // An empty word list or an empty command list can never match. It is rejected before any
        // network request.
        if (input.getUserCommands().isEmpty() || input.getVoiceCommands().isEmpty()) {
            getViewState().onVoiceNavigationInvalidCommand();
            return;
        }

        this.userCommands = input.getUserCommands();
        this.voiceCommands = input.getVoiceCommands();
        getCurrentAccounts();
    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onVoiceNavigationServiceFailed(message, errorObj);
    }

    @Override
    public void onFavoritesSuccess(Response<ResponseCustomerFavorites> response) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        // The body is read without a null check. When the result or its items are null, loading is
        // still hidden but the handler does not run, so the view gets no navigation result.
        if (response != null && response.body().getResult() != null && response.body().getResult().getItems() != null) {
            favourites = response.body().getResult().getItems();

            voiceNavigationHandler();
        }
    }

    @Override
    public void onGetCurrentAccountsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onVoiceNavigationServiceFailed(message, errorObj);
    }

    @Override
    public void onGetCurrentAccountsSuccess(Response<ResponseGenericAccounts> response) {
        if (!BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }

        // When the result or its account list is null, favourites are never requested and the
        // chain stops after hiding loading.
        if (response != null && response.body().getResult() != null && response.body().getResult().getGenericAccount() != null) {
            customerProducts = response.body().getResult().getGenericAccount();

            getFavorites();
        }
    }

    /**
     * Removes the cached response kept under the current-accounts path through `NetworkService`.
     */
    public void cleanCacheCurrentAccounts() {
        NetworkService.cleanResponseFromCache("private/currentAccount/currentAccounts");
    }

    /**
     * Removes the cached response kept under the customer-favourites path.
     */
    public void cleanCacheCustomerFavorites() {
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
    }
}
