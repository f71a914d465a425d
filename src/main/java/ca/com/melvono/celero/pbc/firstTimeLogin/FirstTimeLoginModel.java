/*
 * Sends the four first-time-login requests (delegate registration, legacy login, user or corporate
 * registration, and alias check) through the CeleroConstants.FirstTimeLoginInterface service. Each
 * method wraps its listener in a BaseModelInterface adapter, builds the Retrofit Call and hands
 * both to executeTask along with the caller's task id. The adapter forwards a failure's message
 * and ErrorObj unchanged and, on success, passes only the response body, dropping the Call and the
 * raw Response. register is the only method with a branch, choosing its endpoint from the
 * small-business flag.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register.RegisterDelegateInput;
import ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginInput;
import ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterInput;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class FirstTimeLoginModel extends BaseModel {

    public void registerDelegate(Integer taskId, RegisterDelegateInput input, RegisterDelegateListener registerListener) {

        // Adapts the base callbacks to the listener: failures pass the message and error through
        // as received, and success passes result.body().
        BaseModelInterface<ResponseObjectResultDefault> baseModelInterface = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                registerListener.onRegisterDelegateFailed(errorMessage, error);

            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> result) {
                registerListener.onRegisterDelegateSuccess(result.body());
            }
        };

        // createCustomService is called anew for each request. The interface method only builds
        // the Call, and nothing is sent until executeTask runs it.
        Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(null, false, CeleroConstants.FirstTimeLoginInterface.class, null).registerDelegate(input);
        // The task id is passed straight through to executeTask; the class argument matches the
        // Call's response type.
        executeTask(taskId, call, baseModelInterface, ResponseObjectResultDefault.class);
    }

    /**
     * Same adapter pattern as registerDelegate, sending LegacyLoginInput to the legacyLogin
     * endpoint and reporting to LegacyLoginListener.
     */
    public void legacyLogin(Integer taskId, LegacyLoginInput input, LegacyLoginListener legacyLoginListener) {
        BaseModelInterface<ResponseObjectResultDefault> baseModelInterface = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                legacyLoginListener.onLegacyLoginFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> result) {
                legacyLoginListener.onLegacyLoginSuccess(result.body());
            }
        };

        Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(null, false, CeleroConstants.FirstTimeLoginInterface.class, null).legacyLogin(input);
        executeTask(taskId, call, baseModelInterface, ResponseObjectResultDefault.class);
    }

    /**
     * The flag is a parameter rather than stored state, so each call picks its endpoint
     * independently.
     */
    public void register(Integer taskId, RegisterInput input, RegisterListener registerListener, boolean isSmallBusiness) {
        BaseModelInterface<ResponseObjectResultDefault> baseModelInterface = new BaseModelInterface<ResponseObjectResultDefault>() {

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                registerListener.onRegisterFailed(errorMessage, error);

            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> result) {
                registerListener.onRegisterSuccess(result.body());
            }
        };
        // One service instance serves both endpoints, so only the call differs.
        CeleroConstants.FirstTimeLoginInterface api = NetworkService.createCustomService(null, false, CeleroConstants.FirstTimeLoginInterface.class, null);

        // isSmallBusiness true sends the input to registerCorporate and false sends it to
        // registerUser; both report through the same RegisterListener.
        Call<ResponseObjectResultDefault> call = isSmallBusiness ? api.registerCorporate(input) : api.registerUser(input);
        executeTask(taskId, call, baseModelInterface, ResponseObjectResultDefault.class);
    }

    /**
     * Unlike the other requests, it sends a bare account-number string instead of an input object.
     */
    public void verifyAlias(Integer taskId, String accountNumber, VerifyAliasListener verifyAliasListener) {
        BaseModelInterface<ResponseObjectResultDefault> baseModelInterface = new BaseModelInterface<ResponseObjectResultDefault>() {

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                verifyAliasListener.onVerifyAliasFailed(errorMessage, error);

            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> result) {
                verifyAliasListener.onVerifyAliasSuccess(result.body());
            }
        };

        Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(null, false, CeleroConstants.FirstTimeLoginInterface.class, null).verifyAlias(accountNumber);
        executeTask(taskId, call, baseModelInterface, ResponseObjectResultDefault.class);
    }

    /**
     * Each listener pairs one success callback, given the response body, with one failure
     * callback, given the message and ErrorObj from the base model.
     */
    public interface VerifyAliasListener {
        void onVerifyAliasSuccess(ResponseObjectResultDefault result);

        void onVerifyAliasFailed(String errorMessage, ErrorObj error);
    }

    public interface RegisterListener {
        void onRegisterSuccess(ResponseObjectResultDefault result);

        void onRegisterFailed(String errorMessage, ErrorObj error);
    }

    public interface RegisterDelegateListener {
        void onRegisterDelegateSuccess(ResponseObjectResultDefault result);

        void onRegisterDelegateFailed(String errorMessage, ErrorObj error);
    }

    public interface LegacyLoginListener {
        void onLegacyLoginSuccess(ResponseObjectResultDefault result);

        void onLegacyLoginFailed(String errorMessge, ErrorObj error);
    }
}
