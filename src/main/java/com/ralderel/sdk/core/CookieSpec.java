/*
 * Immutable description of one cookie, holding its name, value and expiry date. It can be built
 * from raw fields or from java.net.HttpCookie objects, where CookieUtils works out the expiry.
 * Equality covers all three fields, so a HashSet of specs drops duplicate cookies.
 */
package com.ralderel.sdk.core;

import java.net.HttpCookie;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.ralderel.sdk.core.internal.utils.CookieUtils;

/**
 * Representation of a Http Cookie to be passed to {@link RalderelCoreApi#setCookies(Set)}
 */
public class CookieSpec {

    private final String name;
    private final String value;
    private final Date expires;

    public CookieSpec(final String name, final String value, final Date expires) {
        this.name = name;
        this.value = value;
        this.expires = expires;
    }

    public CookieSpec(HttpCookie httpCookie) {
        this(httpCookie.getName(), httpCookie.getValue(), CookieUtils.getExpiryDate(httpCookie));
    }

    /**
     * Builds one spec per cookie in the list. Cookies with equal name, value and expiry collapse
     * into one entry, so three cookies where two match give a set of two. An empty list gives an
     * empty set.
     */
    public static Set<CookieSpec> fromCookies(List<HttpCookie> httpCookies) {
        Set<CookieSpec> output = new HashSet<>();
        for (HttpCookie httpCookie : httpCookies) {
            output.add(new CookieSpec(httpCookie.getName(), httpCookie.getValue(), CookieUtils.getExpiryDate(httpCookie)));
        }
        return output;
    }

    public Date getExpires() {
        return expires;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || CookieSpec.class != obj.getClass()) {
            return false;
        }

        CookieSpec cookie = (CookieSpec) obj;
        // expires is compared with Objects.equals, so two cookies that both have no expiry count
        // as equal. hashCode hashes the same three fields, which keeps it consistent with this
        // method.
        return this.name.equals(cookie.name) &&
                this.value.equals(cookie.value) &&
                Objects.equals(this.expires, cookie.expires);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value, expires);
    }
}
