/*
 * Checks that ProductGetDocumentPresenter, driven through a mock HTTP server, leaves the loading
 * indicator hidden after the server refuses the request. The recording view stores the ErrorObj of
 * a failure and tracks showLoading and hideLoading as a single boolean. setUp starts the server
 * and attaches the view, and tearDown detaches it and shuts the server down.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obledor.android.core.CoreTestApplication;
import com.obledor.android.core.CoreTestSession;
import com.obledor.android.core.features.views.productSubscription.ProductGetDocumentView;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * ProductGetDocumentPresenter reports the server's answer to its view, the view being attached the
 * way Moxy attaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class ProductGetDocumentPresenterTest {

    private MockWebServer server;
    private final RecordingView view = new RecordingView();
    private ProductGetDocumentPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = CoreTestSession.startServer();
        presenter = new ProductGetDocumentPresenter();
        presenter.attachView(view);
    }

    @After
    public void tearDown() throws Exception {
        presenter.detachView(view);
        server.shutdown();
    }

    @Test
    public void aDocumentTheServerRefusesHidesTheLoadingItShowed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"Status\":\"Error\",\"Error\":{\"Code\":\"DOC:0001\",\"Message\":\"No document\",\"VisibleToHuman\":true}}"));

        // The input's values only need to produce a request; the mock server returns the queued
        // reply whatever is asked for.
        presenter.getDocument(new GetDocumentsInput(52, null, 7, 3));
        // The wait ends once the failure callback has stored the ErrorObj, and loading is asserted
        // only after that, so hideLoading must already have run by then.
        CoreTestSession.awaitOnMainLooper(() -> view.error != null);

        assertEquals("DOC:0001", view.error.getCode());
        assertFalse(view.loading);
    }

    private static class RecordingView implements ProductGetDocumentView {
        /**
         * Holds the last state the presenter set: true after showLoading, false after hideLoading.
         */
        boolean loading;
        ErrorObj error;

        @Override
        public void onProductGetDocumentFailed(String errorMessage, ErrorObj errorObj) {
            error = errorObj;
        }

        /**
         * Left empty because the test queues only an error reply.
         */
        @Override
        public void onProductGetDocumentSuccess(ProductGetDocumentOutput output) {
        }

        @Override
        public void showLoading() {
            loading = true;
        }

        @Override
        public void hideLoading() {
            loading = false;
        }
    }
}
