/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * PDFDocumentsView$$State, so callers never share one instance.
 */
package com.obledor.android.core.features.presenters.pdf;

import com.obledor.android.core.features.views.pdf.PDFDocumentsView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PDFDocumentsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PDFDocumentsView$$State();
    }

}
