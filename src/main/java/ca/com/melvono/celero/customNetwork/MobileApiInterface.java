package ca.com.melvono.celero.customNetwork;

import j.a0.f_2;
import j.d_2;

public interface MobileApiInterface {

    /**
     * Path and query are fixed here. Callers vary only the url, headers and flag passed to
     * createCustomService.
     */
    @f_2("/answers?order=desc&sort=activity&site=stackoverflow")
    d_2<Object> getCustomService();
}
