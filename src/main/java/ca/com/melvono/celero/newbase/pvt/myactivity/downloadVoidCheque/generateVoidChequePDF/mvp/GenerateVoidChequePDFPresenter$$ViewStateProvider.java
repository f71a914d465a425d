/*
 * Supplies the presenter's view state: each getViewState call returns a new
 * GenerateVoidChequePDFView$$State, which buffers commands and forwards them to attached views.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.mvp;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GenerateVoidChequePDFPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        GenerateVoidChequePDFView$$State mvpViewState = new GenerateVoidChequePDFView$$State();
        return mvpViewState;
    }
}
