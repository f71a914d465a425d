package ca.com.melvono.celero;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the service calls in flight, so that UI tests can wait until the app is idle. Screens
 * increment it before a request and decrement it when the answer (or failure) arrives.
 */
public class UriIdlingResource {

    private static UriIdlingResource uriIdlingResource;

    private final AtomicInteger counter = new AtomicInteger(0);

    private UriIdlingResource() {
    }

    public static synchronized UriIdlingResource getUriIdlingResource() {
        if (uriIdlingResource == null) {
            uriIdlingResource = new UriIdlingResource();
        }
        return uriIdlingResource;
    }

    /**
     * @param caller class that starts the request (kept for the call sites' readability)
     */
    public void increment(Class caller) {
        counter.incrementAndGet();
    }

    /**
     * Never goes below zero, so an extra decrement after an error does not leave it busy later.
     */
    public void decrement(Class caller) {
        counter.updateAndGet(value -> value > 0 ? value - 1 : 0);
    }

    /**
     * True when no request is in flight.
     */
    public boolean isIdleNow() {
        return counter.get() == 0;
    }
}
