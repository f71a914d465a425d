/*
 * Declares the single GET endpoint and leaves the response body untyped as Object.
 */
package ca.com.melvono.celero.customNetwork;

import retrofit2.http.GET;
import retrofit2.Call;

public interface MobileApiInterface {

    @GET("/answers?order=desc&sort=activity&site=stackoverflow")
    Call<Object> getCustomService();
}
