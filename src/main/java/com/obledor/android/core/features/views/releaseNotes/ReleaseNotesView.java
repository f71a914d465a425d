/*
 * Failure/success callbacks for release notes; unlike the neighbouring views, this interface
 * extends Moxy's MvpView directly rather than BaseView.
 */
package com.obledor.android.core.features.views.releaseNotes;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;

import moxy.MvpView;

public interface ReleaseNotesView extends MvpView {

    void onGetReleaseNotesFailed(String message, ErrorObj errorObj);

    void onGetReleaseNotesSuccess(ReleaseNotesOutput releaseNotesOutput);

}
