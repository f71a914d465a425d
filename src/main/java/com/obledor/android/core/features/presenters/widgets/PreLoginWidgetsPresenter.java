/*
 * Silently authenticates the device for the configured user, then loads the pre-login product
 * widgets and favourites and orders them by the widget ids saved locally. getWidgets or
 * getFavourites builds an encrypted device credential and requests the alias's credential groups.
 * The callbacks then run login, then profile selection, then the network fetch for each requested
 * kind. Each fetch is paired with a local read of saved ids through static success flags, which
 * all instances share. Whichever of the two results arrives second triggers the organize step,
 * which reports to the view and to an optional SystemWidgetsListener and saves the resulting id
 * order back.
 */
package com.obledor.android.core.features.presenters.widgets;

import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.auth.SelectProfileModel;
import com.obledor.android.core.features.models.prelogin.PreLoginWidgetsModel;
import com.obledor.android.core.features.models.auth.LoginModel;
import com.obledor.android.core.features.models.favorites.FavoritesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.widgets.StoreIdWidgetsInDatabaseInput;
import com.obledor.android.core.model.input.widgets.WidgetsEnabledInput;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class PreLoginWidgetsPresenter extends BasePresenter<PreLoginWidgetsView>
        implements PreLoginWidgetsModel.PublicWidgetsCallback,
        FavoritesModel.FavoritesCallback, LoginModel.LoginListener,
        SelectProfileModel.SelectProfileListener, LoginModel.AliasCredentialsListener {
    private static final String TAG = PreLoginWidgetsPresenter.class.getSimpleName();
    /**
     * Used as the message of the code "15" error raised when device authentication is not alone in
     * a credential group.
     */
    private static final String ERROR_ACCESS_CODE_TYPE_ID_NOT_AUTHORIZED = "errorAccessCodeTypeIDNotAuthorized";
    /**
     * getWidgets and getFavourites record which fetches must run once profile selection succeeds.
     * A call made while a login chain is already running only sets its flag, so that chain also
     * performs its fetch.
     */
    private static boolean getWidgets = false;
    private static boolean getFavourites = false;
    /**
     * Stops a second alias/login chain from starting while one is running. It is cleared when the
     * alias lookup or login succeeds or fails, and when the single-group check rejects the
     * credential.
     */
    private static boolean loginRequested = false;
    /**
     * Each kind has two success flags, one for the network result and one for the locally saved id
     * list. The organize step runs only when both are true for the same kind.
     */
    private static boolean getProductsWidgetsSuccess = false;
    private static boolean getProductsWidgetsFromDbSuccess = false;
    private static boolean getFavouritesWidgetsSuccess = false;
    private static boolean getFavouritesWidgetsFromDbSuccess = false;
    /**
     * Last network responses, kept so the organize step can run when the later local read arrives.
     */
    private static Response<ResponsePreLoginWidgets> responseProductWidgets;
    private static Response<ResponseCustomerFavorites> responseFavourites;
    /**
     * Saved widget id order read from local storage; its position in the list becomes the display
     * order.
     */
    private static ArrayList<String> favouritesIdWidgetsListDB;
    private static ArrayList<String> productsIdWidgetsListDB;
    /**
     * Optional second receiver of results next to the view state; it stays null until
     * setSystemWidgetsInterface is called, and every use is null-checked.
     */
    private SystemWidgetsListener systemWidgetsListener;

    /**
     * Overwritten by every public entry point and passed to BaseModel.existPendingTasks, which
     * decides whether loading is shown or hidden or left to another running task.
     */
    private Integer componentTag;
    /**
     * Kept from the latest getWidgets or getFavourites input and passed on to the fetches that
     * start after profile selection.
     */
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();
    /**
     * Set by getFavouritesFromDB so that the local-id callback also hands the raw id list to the
     * view.
     */
    private Boolean onlyFavouritesDB;
    /**
     * The chained assignment starts both onlyStore and onlyFavouritesDB as false. onlyStore marks
     * a save started by the products organize step, onlyStoreFavourites one started by the
     * favourites organize step. The store-result callbacks then skip reporting it to the
     * view and reset the flag.
     */
    private Boolean onlyStore = onlyFavouritesDB = false;
    private Boolean onlyStoreFavourites = false;
    /**
     * Holds the single device-authentication credential. When it is not empty, the alias callback
     * checks that this credential type stands alone in some group.
     */
    private ArrayList<AuthCredential> authCredentials = new ArrayList<>();
    /**
     * Built when the chain starts and consumed by the login call in
     * onGetAliasAvailableCredentialsSuccess.
     */
    private LoginPresenterInput loginPresenterInput;
    /**
     * Chosen by checkAndSetKeyStoreType before each encrypt call.
     */
    private KeyStoreType keyStoreTypeToUse;

    /**
     * The authentication key is used only when it already exists and the device authentication
     * access code is registered. Otherwise the device authentication key is selected and
     * createKeys is called for it on every such call.
     */
    private void checkAndSetKeyStoreType() {
        if (NewKeyStoreHelper.getInstance().checkKeyExistance(KeyStoreType.AUTHENTICATION_KEY) &&
                ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
            keyStoreTypeToUse = KeyStoreType.AUTHENTICATION_KEY;
        } else {
            keyStoreTypeToUse = KeyStoreType.DEVICE_AUTHENTICATION_KEY;
            NewKeyStoreHelper.getInstance().createKeys(keyStoreTypeToUse);
        }
    }

    /**
     * Checks if there is a credential group that contains only a credential of the given type.
     */
    private boolean hasCredentialOnSingleGroup(int accessCodeTypeID) {
        boolean hasCredentialTypeValue = false;
        //check if access code type id value is on single credential group
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();

        if (aliasAvailableCredentialsOutput != null) {
            for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {
                for (CredentialDescription credential : groupCredential.getListCredentials()) {
                    //search for group which contains a credential of given type
                    if (credential.getAccessCodeTypeId().equals(accessCodeTypeID)) {
                        //check if selected group contains only given credential
                        if (groupCredential.getListCredentials().size() == 1) {
                            // The break leaves only the inner loop; the outer loop keeps scanning,
                            // but once set the result stays true. Example with the device type:
                            // groups [[device],[password, otp]] give true, while [[device,
                            // password]] gives false. A null session output also gives false.
                            hasCredentialTypeValue = true;
                            //break inner loop
                            break;
                        }
                    }
                }
            }
        }
        return hasCredentialTypeValue;
    }

    private void organizeFavouritesWidgets() {
        ArrayList<Favourite> favouritesList = new ArrayList<>();
        ArrayList<Favourite> favouritesListOrderedByDB = new ArrayList<>();
        if (responseFavourites != null && responseFavourites.body() != null
                && responseFavourites.body().getResult() != null
                && responseFavourites.body().getResult().getItems() != null) {
            favouritesList = responseFavourites.body().getResult().getItems();
        }

        //Preservar ordenação dos ids do widget vindos do SP na base de dados local
        if (favouritesIdWidgetsListDB != null && favouritesIdWidgetsListDB.size() > 0 && favouritesList.size() > 0) {
            // Builds the ordered list by walking the saved ids in order and appending each
            // favourite whose id matches. Favourites with no saved id are left out. Example: saved
            // ["b","a"] and received [a,b,c] give [b,a], and c is dropped.
            for (int i = 0; i < favouritesIdWidgetsListDB.size(); i++) {
                for (int j = 0; j < favouritesList.size(); j++) {
                    if (favouritesIdWidgetsListDB.get(i).equals(favouritesList.get(j).getiD())) {
                        favouritesListOrderedByDB.add(favouritesList.get(j));
                    }
                }
            }
            // The ids of the ordered list are saved back, so favourites that have since
            // disappeared from the server response are removed from the stored order.
            ArrayList<String> idWidgetsArrayList = new ArrayList<>();

            for (int i = 0; i < favouritesListOrderedByDB.size(); i++) {
                idWidgetsArrayList.add(favouritesListOrderedByDB.get(i).getiD());
            }
            // Set before the save so that onStoredPublicFavouritesIdWidgetsFromDatabaseResult
            // swallows this internal save instead of reporting it to the view.
            onlyStoreFavourites = true;
            storeFavouritesIdWidgetsInDatabase(new StoreIdWidgetsInDatabaseInput(componentTag, null, idWidgetsArrayList));
        }

        // The save started above may still be running, so the loading indicator can stay visible
        // here.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The view gets the ordered list, which is empty when no ids are saved. The listener gets
        // the full unordered list received from the server.
        if (favouritesList != null) {
            getViewState().onGetPreLoginFavouritesWidgetsSuccess(favouritesListOrderedByDB);
            if (systemWidgetsListener != null) {
                systemWidgetsListener.onGetPreLoginFavouritesWidgetsSuccessInterface(favouritesList);
            }
        } else {
            getViewState().onGetPreLoginFavouritesWidgetsSuccess(null);
            if (systemWidgetsListener != null) {
                systemWidgetsListener.onGetPreLoginFavouritesWidgetsSuccessInterface(null);
            }
        }
    }

    /**
     * Merges the network widget list with the saved id order, reports it, and saves the resulting
     * id order.
     */
    private void organizeProductsWidgets() {
        ArrayList<PreLoginWidgets> productsWidgetsList = new ArrayList<>();
        if (responseProductWidgets != null && responseProductWidgets.body() != null
                && responseProductWidgets.body().getResult() != null
                && responseProductWidgets.body().getResult().getWidgets() != null) {
            // The cast requires the result's list to be an ArrayList at runtime; any other List
            // type throws ClassCastException here.
            productsWidgetsList = (ArrayList<PreLoginWidgets>) responseProductWidgets.body().getResult().getWidgets();
        }

        //Preservar ordenação dos ids do widget vindos do SP na base de dados local
        if (productsIdWidgetsListDB != null && productsIdWidgetsListDB.size() > 0 && productsWidgetsList != null && productsWidgetsList.size() > 0) {
            // A widget whose id string matches saved position i gets order i. Unmatched widgets
            // keep the order value from the response. Example: saved ["7","3"] and widgets 3(order
            // 0), 7(order 1), 9(order 5) become 7→0, 3→1, 9→5, which sorts to [7,3,9].
            for (int i = 0; i < productsIdWidgetsListDB.size(); i++) {
                for (int j = 0; j < productsWidgetsList.size(); j++) {
                    if (productsIdWidgetsListDB.get(i).equals(productsWidgetsList.get(j).getId().toString())) {
                        productsWidgetsList.get(j).setOrder(i);
                    }
                }
            }
            // Collections.sort is stable, so widgets with equal order values keep their response
            // order.
            Collections.sort(productsWidgetsList, new Comparator<PreLoginWidgets>() {
                @Override
                public int compare(PreLoginWidgets item, PreLoginWidgets t1) {
                    return item.getOrder().compareTo(t1.getOrder());
                }
            });

            // The sorted ids are saved back, so a widget new on the server is appended to the
            // stored order at its sorted place. For the example above this saves ["7","3","9"].
            ArrayList<String> idWidgetsArrayList = new ArrayList<>();

            for (int i = 0; i < productsWidgetsList.size(); i++) {
                idWidgetsArrayList.add(productsWidgetsList.get(i).getId().toString());
            }
            // Marks this save as internal so its result callback does not report it to the view.
            onlyStore = true;
            storeProductsIdWidgetsInDatabase(new StoreIdWidgetsInDatabaseInput(componentTag, null, idWidgetsArrayList));
        }
        // Runs even when no ids are saved, so the view then receives the widgets sorted by the
        // server's own order values.
        Collections.sort(productsWidgetsList, new Comparator<PreLoginWidgets>() {
            @Override
            public int compare(PreLoginWidgets widget1, PreLoginWidgets widget2) {
                return widget1.getOrder().compareTo(widget2.getOrder());
            }
        });

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // When the network result arrived before the local ids, the view already got the unordered
        // list in onGetPublicWidgetsSuccess, and this call reports it again, ordered.
        getViewState().onGetPreLoginWidgetsSuccess(productsWidgetsList);
        if (systemWidgetsListener != null) {
            systemWidgetsListener.onGetPreLoginWidgetsSuccessInterface(productsWidgetsList);
        }
    }

    /**
     * Starts the login chain that ends in getWidgetsWithLogin. A null input is reported as error
     * code "5" through the widgets failure callback.
     */
    public void getWidgets(WidgetsInput widgetsInput) {
        if (widgetsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGetPreLoginWidgetsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);

            return;
        }

        // Must run before encrypt below so keyStoreTypeToUse is set.
        checkAndSetKeyStoreType();

        // Clears both product flags so results from an earlier round cannot trigger the organize
        // step for this one.
        getProductsWidgetsSuccess = false;
        getProductsWidgetsFromDbSuccess = false;
        componentTag = widgetsInput.getComponentTag();
        extendedProperties = widgetsInput.getExtendedProperties();

        // Set before the username check, so a call that returns early still leaves the flag on for
        // any chain that is already running.
        getWidgets = true;
        LoginModel loginModel = new LoginModel(this, this);
        String deviceKey;

        // With no configured username the call ends here without showing loading or reporting
        // anything.
        if (ConfigData.getConfigUsername() == null) {
            //dont do anything if there is no configured username
            return;
        }

        // Loading is shown only when no other task for this component tag is pending; otherwise
        // that task's indicator stays in place.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        } //else continue showing loading from original task
        String username = ConfigData.getConfigUsername();

        // The device key is the device authentication type id followed by the trimmed omnichannel
        // code and the trimmed device id, with nothing between them. If either value is empty, an
        // empty key is used.
        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
            deviceKey = String.valueOf(CredentialType.DEVICE_AUTHENTICATION.getTypeId()) + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
        } else {
            deviceKey = "";
        }

        String encodedKey;
        // Without the mandatory permissions nothing is encrypted, and error code "13" is sent with
        // an empty list.
        if (getValidatePermissions().validateMandatoryPermissions()) {
            encodedKey = NewKeyStoreHelper.getInstance().encrypt(keyStoreTypeToUse, deviceKey);

            // When encryption returns an empty value no request starts, and no callback follows.
            if (!TextUtils.isEmpty(encodedKey)) {
                // If a chain is already running, only getWidgets was set above, and the running
                // chain picks it up in onSelectProfileSuccess.
                if (!loginRequested) {
                    loginRequested = true;
                    AuthCredential credential = new AuthCredential(encodedKey, null, false, CredentialType.DEVICE_AUTHENTICATION.getTypeId());
                    authCredentials = new ArrayList<>();
                    authCredentials.add(credential);

                    // Kept for the later login call; the alias lookup must succeed first.
                    loginPresenterInput = new LoginPresenterInput(componentTag, null, username, authCredentials);
                    // The first network step of the chain; its callbacks continue in
                    // onGetAliasAvailableCredentialsSuccess or
                    // onGetAliasAvailableCredentialsFailed.
                    loginModel.getAliasAvailableCredentials(false, null, new AliasAvailableCredentialsInput(componentTag, null, username, widgetsInput.getAliasExtendedProperties()));
                }
            }
        } else {
            String errorMessage = CoreApplicationClass.getInstance().getContext().getResources()
                    .getString(R.string.permission_check_error_message);
            ErrorObj errorObj = new ErrorObj("13", null, errorMessage, null, false);

            getViewState().onMandatoryPermissionsFailed(errorMessage, errorObj, new ArrayList<>());
        }
    }

    /**
     * Runs after profile selection has succeeded. It starts both halves of the products pair: the
     * local read of saved ids and the network fetch. Their callbacks meet in
     * organizeProductsWidgets.
     */
    public void getWidgetsWithLogin(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGetPreLoginWidgetsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);

            return;
        }

        // Resets the pair so only this round's two results can trigger ordering.
        getProductsWidgetsSuccess = false;
        getProductsWidgetsFromDbSuccess = false;
        PreLoginWidgetsModel preLoginWidgetsModel = new PreLoginWidgetsModel(this);
        componentTag = baseInput.getComponentTag();

        if (ConfigData.getConfigUsername() == null) {
            //dont do anything if there is no configured username
            return;
        }


        // The configured username goes with the widgets request in the ITSAPP-USER header.
        HashMap<String, String> headers = new HashMap<String, String>() {{
            put("ITSAPP-USER", ConfigData.getConfigUsername());
        }};

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        } //else continue showing loading from original task

        // The local read and the network fetch start one after the other without waiting. Either
        // callback may arrive first, and the success flags sort out the order.
        preLoginWidgetsModel.loadProductsWidgetIds();
        preLoginWidgetsModel.getPublicWidgets(false, headers, baseInput);
    }

    /**
     * Same chain as getWidgets, but it marks favourites for fetching after profile selection. It
     * clears both the product and the favourite success flags.
     */
    public void getFavourites(WidgetsInput widgetsInput) {
        if (widgetsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGetPreLoginFavouritesWidgetsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);

            return;
        }

        checkAndSetKeyStoreType();

        getProductsWidgetsSuccess = false;
        getProductsWidgetsFromDbSuccess = false;
        getFavouritesWidgetsSuccess = false;
        getFavouritesWidgetsFromDbSuccess = false;

        componentTag = widgetsInput.getComponentTag();
        extendedProperties = widgetsInput.getExtendedProperties();

        getFavourites = true;
        LoginModel loginModel = new LoginModel(this, this);
        FavoritesModel favoritesModel = new FavoritesModel(this);
        String deviceKey;

        if (ConfigData.getConfigUsername() == null) {
            //dont do anything if there is no configured username
            return;
        }

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        } //else continue showing loading from original task

        String username = ConfigData.getConfigUsername();

        if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
            deviceKey = String.valueOf(CredentialType.DEVICE_AUTHENTICATION.getTypeId()) + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
        } else {
            // Unlike getWidgets, a missing omnichannel code or device id falls back to a fixed
            // literal here, not to an empty string.
            deviceKey = "dummyText";
        }

        String encodedKey;
        if (getValidatePermissions().validateMandatoryPermissions()) {
            encodedKey = NewKeyStoreHelper.getInstance().encrypt(keyStoreTypeToUse, deviceKey);

            if (!TextUtils.isEmpty(encodedKey)) {
                // As in getWidgets, a running chain absorbs this call through the getFavourites
                // flag.
                if (!loginRequested) {
                    loginRequested = true;
                    AuthCredential credential = new AuthCredential(encodedKey, null, false, CredentialType.DEVICE_AUTHENTICATION.getTypeId());
                    authCredentials = new ArrayList<>();
                    authCredentials.add(credential);

                    loginPresenterInput = new LoginPresenterInput(componentTag, null, username, authCredentials);
                    loginModel.getAliasAvailableCredentials(false, null, new AliasAvailableCredentialsInput(componentTag, null, username, widgetsInput.getAliasExtendedProperties()));
                }
            }
        } else {
            String errorMessage = CoreApplicationClass.getInstance().getContext().getResources()
                    .getString(R.string.permission_check_error_message);
            ErrorObj errorObj = new ErrorObj("13", null, errorMessage, null, false);

            getViewState().onMandatoryPermissionsFailed(errorMessage, errorObj, new ArrayList<>());
        }
    }

    /**
     * Starts the favourites pair after profile selection: the saved favourite ids from local
     * storage and the favourites from the network. No username check or header is applied here.
     */
    public void getFavouritesWithLogin(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGetPreLoginWidgetsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);

            return;
        }

        getFavouritesWidgetsSuccess = false;
        getFavouritesWidgetsFromDbSuccess = false;
        componentTag = baseInput.getComponentTag();
        FavoritesModel favoritesModel = new FavoritesModel(this);
        PreLoginWidgetsModel preLoginWidgetsModel = new PreLoginWidgetsModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        } //else continue showing loading from original task

        // Either result may arrive first; organizeFavouritesWidgets runs when the second one
        // lands.
        preLoginWidgetsModel.loadFavouritesWidgetIds();
        favoritesModel.loadFavorites(false, null, baseInput);
    }

    /**
     * Reads only the saved favourite ids and hands them to the view, with no login or network
     * call; a null input is ignored.
     */
    public void getFavouritesFromDB(BaseInput baseInput) {
        if (baseInput == null) {
            return;
        }
        componentTag = baseInput.getComponentTag();

        // If a network favourites result from an earlier round is still flagged as a success, the
        // local callback also runs the organize step again with that cached response.
        onlyFavouritesDB = true;
        getFavouritesWidgetsFromDbSuccess = false;

        PreLoginWidgetsModel preLoginWidgetsModel = new PreLoginWidgetsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        } //else continue showing loading from original task
        preLoginWidgetsModel.loadFavouritesWidgetIds();
    }

    /**
     * Saves the given product widget id order; a null input reports false immediately. The result
     * comes back through onStoredPublicProductsIdWidgetsFromDatabaseResult.
     */
    public void storeProductsIdWidgetsInDatabase(StoreIdWidgetsInDatabaseInput storeIdWidgetsInDatabaseInput) {
        if (storeIdWidgetsInDatabaseInput == null) {
            getViewState().onStoredProductsIdWidgetsInDatabaseResult(false);
            return;
        }
        componentTag = storeIdWidgetsInDatabaseInput.getComponentTag();
        PreLoginWidgetsModel preLoginWidgetsModel = new PreLoginWidgetsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        } //else continue showing loading from original task
        preLoginWidgetsModel.saveProductsWidgetIds(storeIdWidgetsInDatabaseInput.getIdWidgetsArrayList());
    }

    /**
     * The favourites counterpart of storeProductsIdWidgetsInDatabase; its result comes back
     * through onStoredPublicFavouritesIdWidgetsFromDatabaseResult.
     */
    public void storeFavouritesIdWidgetsInDatabase(StoreIdWidgetsInDatabaseInput storeIdWidgetsInDatabaseInput) {
        if (storeIdWidgetsInDatabaseInput == null) {
            getViewState().onStoredFavouritesIdWidgetsInDatabaseResult(false);
            return;
        }
        componentTag = storeIdWidgetsInDatabaseInput.getComponentTag();
        PreLoginWidgetsModel preLoginWidgetsModel = new PreLoginWidgetsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        } //else continue showing loading from original task
        preLoginWidgetsModel.saveFavouritesWidgetIds(storeIdWidgetsInDatabaseInput.getIdWidgetsArrayList());
    }

    /**
     * Passes the enabled state for product widgets on to the model; a null input is ignored.
     */
    public void setProductsWidgetsEnabled(WidgetsEnabledInput widgetsEnabledInput) {
        if (widgetsEnabledInput == null) {
            return;
        }
        componentTag = widgetsEnabledInput.getComponentTag();

        PreLoginWidgetsModel preLoginWidgetsModel = new PreLoginWidgetsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        } //else continue showing loading from original task
        preLoginWidgetsModel.setProductsWidgetsEnabled(widgetsEnabledInput.isState());
    }

    /**
     * Passes the enabled state for favourite widgets on to the model; a null input is ignored.
     */
    public void setFavouritesWidgetsEnabled(WidgetsEnabledInput widgetsEnabledInput) {
        if (widgetsEnabledInput == null) {
            return;
        }
        componentTag = widgetsEnabledInput.getComponentTag();
        PreLoginWidgetsModel preLoginWidgetsModel = new PreLoginWidgetsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        } //else continue showing loading from original task
        preLoginWidgetsModel.setFavouritesWidgetsEnabled(widgetsEnabledInput.isState());
    }

    public void onGetPublicWidgetsFromDatabaseResult(ArrayList<PreLoginWidgets> widgetsFromDatabase) {

    }

    /**
     * Clears getWidgets, so a later profile selection does not fetch widgets again for this round.
     */
    @Override
    public void onGetPublicWidgetsFailed(String message, ErrorObj errorObj) {
        getProductsWidgetsSuccess = false;
        getWidgets = false;
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        } //else continue showing loading from original task

        getViewState().onGetPreLoginWidgetsFailed(message, errorObj);
        if (systemWidgetsListener != null) {
            systemWidgetsListener.onGetPreLoginWidgetsFailedInterface(message, errorObj);
        }
    }

    /**
     * Caches the response. If the saved ids are already loaded the combined list is ordered;
     * otherwise the server list is reported as received. In that case the local callback later
     * reports it again, ordered.
     */
    @Override
    public void onGetPublicWidgetsSuccess(Response<ResponsePreLoginWidgets> response) {
        responseProductWidgets = response;
        getProductsWidgetsSuccess = true;
        getWidgets = false;
        if (getProductsWidgetsFromDbSuccess) {
            organizeProductsWidgets();
        } else {
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            } //else continue showing loading from original task
            // A response without a body, result or widget list is reported as a success with null.
            if (response != null && response.body() != null
                    && response.body().getResult() != null
                    && response.body().getResult().getWidgets() != null) {

                ArrayList<PreLoginWidgets> productsWidgetsList = (ArrayList<PreLoginWidgets>) response.body().getResult().getWidgets();

                getViewState().onGetPreLoginWidgetsSuccess(productsWidgetsList);
                if (systemWidgetsListener != null) {
                    systemWidgetsListener.onGetPreLoginWidgetsSuccessInterface(productsWidgetsList);
                }
            } else {
                getViewState().onGetPreLoginWidgetsSuccess(null);
                if (systemWidgetsListener != null) {
                    systemWidgetsListener.onGetPreLoginWidgetsSuccessInterface(null);
                }
            }
        }
    }

    /**
     * Not a model callback; it forwards a stored flag to the view unchanged.
     */
    public void onStoredPublicWidgetsInDatabaseResult(Boolean stored) {
        getViewState().onStoredProductsIdWidgetsInDatabaseResult(stored);
    }

    /**
     * The local half of the products pair; it orders only when the network half has already
     * succeeded.
     */
    @Override
    public void onGetPublicProductsIdWidgetsFromDatabaseResult(ArrayList<String> widgets) {
        productsIdWidgetsListDB = widgets;
        getProductsWidgetsFromDbSuccess = true;
        if (getProductsWidgetsSuccess) {
            organizeProductsWidgets();
        }
    }

    /**
     * The view's loading state is updated for every save, but the result is only reported for
     * saves requested from outside.
     */
    @Override
    public void onStoredPublicProductsIdWidgetsFromDatabaseResult(Boolean stored) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        } //else continue showing loading from original task

        // onlyStore is reset after every save result, so the next save is reported again.
        if (!onlyStore) {
            getViewState().onStoredProductsIdWidgetsInDatabaseResult(stored);
        }
        onlyStore = false;
    }

    /**
     * The local half of the favourites pair. The same call can both run the organize step and, for
     * getFavouritesFromDB, report the raw ids.
     */
    @Override
    public void onGetPublicFavouritesIdWidgetsFromDatabaseResult(ArrayList<String> widgets) {
        favouritesIdWidgetsListDB = widgets;
        getFavouritesWidgetsFromDbSuccess = true;
        if (getFavouritesWidgetsSuccess) {
            organizeFavouritesWidgets();
        }

        // The raw saved ids go to the view and the listener, and the flag is cleared so later
        // reads of the ids stay silent.
        if (onlyFavouritesDB) {
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            } //else continue showing loading from original task
            getViewState().onGetFavouritesIdWidgetsSuccess(widgets);
            if (systemWidgetsListener != null) {
                systemWidgetsListener.onGetFavouritesIdWidgetsSuccessInterface(widgets);
            }
            onlyFavouritesDB = false;
        }
    }

    /**
     * Same suppression rule as the products save result, using onlyStoreFavourites.
     */
    @Override
    public void onStoredPublicFavouritesIdWidgetsFromDatabaseResult(Boolean stored) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        } //else continue showing loading from original task

        if (!onlyStoreFavourites) {
            getViewState().onStoredFavouritesIdWidgetsInDatabaseResult(stored);
        }
        onlyStoreFavourites = false;
    }

    /**
     * Clears getFavourites so a later profile selection does not fetch favourites again.
     */
    @Override
    public void onFavoritesFailed(String message, ErrorObj errorObj) {
        getFavouritesWidgetsSuccess = false;
        getFavourites = false;
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        } //else continue showing loading from original task

        getViewState().onGetPreLoginFavouritesWidgetsFailed(message, errorObj);
        if (systemWidgetsListener != null) {
            systemWidgetsListener.onGetPreLoginFavouritesWidgetsFailedInterface(message, errorObj);
        }
    }

    /**
     * Unlike products, nothing reaches the view until the saved favourite ids have loaded and the
     * organize step runs.
     */
    @Override
    public void onFavoritesSuccess(Response<ResponseCustomerFavorites> response) {
        responseFavourites = response;
        getFavouritesWidgetsSuccess = true;
        getFavourites = false;
        if (getFavouritesWidgetsFromDbSuccess) {
            organizeFavouritesWidgets();
        }
    }

    /**
     * Stores the available credential groups for this user and, if device authentication
     * is allowed, performs the login
     *
     * @param response of Available Authentication Type groups
     */
    @Override
    public void onGetAliasAvailableCredentialsSuccess(Response<ResponseListGroupCredential> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        } //else continue showing loading from original task
        // Stored in the session singleton before the check below, because
        // hasCredentialOnSingleGroup reads the groups from there.
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOut = new AliasAvailableCredentialsOutput(response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(), response.body().getResult().getGroupCredentials());
        SessionInformation.getSingleton().setAliasAvailableCredentialsOutput(aliasAvailableCredentialsOut);

        // authCredentials holds the device credential once the chain has started, so this check
        // applies to every chain started here.
        if (authCredentials != null && authCredentials.size() > 0) {
            if (!hasCredentialOnSingleGroup(CredentialType.DEVICE_AUTHENTICATION.getTypeId())) {
                loginRequested = false;
                // The chain stops with error code "15", reported through the widgets failure
                // callbacks, and loginRequested is cleared so a new call can retry.
                ErrorObj errorObj = new ErrorObj("15", null, ERROR_ACCESS_CODE_TYPE_ID_NOT_AUTHORIZED, null, false);
                getViewState().onGetPreLoginWidgetsFailed(errorObj.getMessage(), errorObj);
                if (systemWidgetsListener != null) {
                    systemWidgetsListener.onGetPreLoginWidgetsFailedInterface(errorObj.getMessage(), errorObj);
                }
                return;
            }
        }

        // Logs in with the credential and username saved when the chain started.
        new LoginModel(this, this).login(null, loginPresenterInput);
    }

    @Override
    public void onGetAliasAvailableCredentialsFailed(String message, ErrorObj errorObj) {
        // Clears loginRequested and both network success flags. The failure is sent to the widgets
        // failure callbacks, whichever fetch started the chain.
        loginRequested = false;
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        } //else continue showing loading from original task
        getProductsWidgetsSuccess = false;
        getFavouritesWidgetsSuccess = false;

        getViewState().onGetPreLoginWidgetsFailed(message, errorObj);
        if (systemWidgetsListener != null) {
            systemWidgetsListener.onGetPreLoginWidgetsFailedInterface(message, errorObj);
        }
    }

    @Override
    public void onLoginSuccess(Response<ResponseLogin> response) {
        loginRequested = false;
        // Profile selection follows login. It uses the profile currently selected in the session,
        // and its success callback starts the actual fetches.
        SelectProfileModel selectProfileModel = new SelectProfileModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        } //else continue showing loading from original task

        UserProfile currentUserProfileLogged = SessionInformation.getSingleton().getUserProfileSelected();
        SelectProfileInput selectProfileInput = new SelectProfileInput(componentTag, null, currentUserProfileLogged);
        selectProfileModel.selectProfile(false, null, selectProfileInput, true);
    }

    /**
     * Ends the chain: clears loginRequested and both network success flags, then reports through
     * the widgets failure callbacks.
     */
    @Override
    public void onLoginFailed(String message, ErrorObj errorObj) {
        loginRequested = false;
        getProductsWidgetsSuccess = false;
        getFavouritesWidgetsSuccess = false;

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        } //else continue showing loading from original task

        getViewState().onGetPreLoginWidgetsFailed(message, errorObj);
        if (systemWidgetsListener != null) {
            systemWidgetsListener.onGetPreLoginWidgetsFailedInterface(message, errorObj);
        }
    }

    /**
     * Registers the optional second receiver; passing null stops further listener calls.
     */
    public void setSystemWidgetsInterface(SystemWidgetsListener systemWidgetsListener) {
        this.systemWidgetsListener = systemWidgetsListener;
    }

    @Override
    public void onSelectProfileSuccess(Response<ResponseSelectProfile> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        } //else continue showing loading from original task

        // Carries the component tag and the extended properties from the latest call that started
        // or joined the chain.
        BaseInput baseInput = new BaseInput(componentTag, extendedProperties);

        // Both fetches run when both flags are set, for example when getWidgets and getFavourites
        // were called during one chain.
        if (getWidgets) {
            getWidgetsWithLogin(baseInput);
        }
        if (getFavourites) {
            getFavouritesWithLogin(baseInput);
        }
    }

    /**
     * Profile selection failed: both network success flags are cleared and the failure goes to the
     * widgets failure callbacks.
     */
    @Override
    public void onSelectProfileFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        } //else continue showing loading from original task
        getProductsWidgetsSuccess = false;
        getFavouritesWidgetsSuccess = false;

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        } //else continue showing loading from original task
        getViewState().onGetPreLoginWidgetsFailed(message, errorObj);
        if (systemWidgetsListener != null) {
            systemWidgetsListener.onGetPreLoginWidgetsFailedInterface(message, errorObj);
        }
    }

    /**
     * Mirrors the view's result callbacks for a receiver outside the view state. It is notified
     * after the view each time.
     */
    public interface SystemWidgetsListener {

        void onGetPreLoginWidgetsSuccessInterface(ArrayList<PreLoginWidgets> widgetsList);

        void onGetPreLoginWidgetsFailedInterface(String message, ErrorObj errorObj);

        /**
         * Receives the full server favourites list, not the list ordered by saved ids that the
         * view gets.
         */
        void onGetPreLoginFavouritesWidgetsSuccessInterface(ArrayList<Favourite> favouritesList);

        void onGetPreLoginFavouritesWidgetsFailedInterface(String message, ErrorObj errorObj);

        void onGetFavouritesIdWidgetsSuccessInterface(ArrayList<String> list);
    }
}
