/*
 * Shows one release note in a full-width, untitled, non-cancelable dialog with a title, an
 * optional image, a description and an update button that opens urlUpdate in a viewing activity.
 * Callers set it up through the setters before showing it, because onCreate reads updateInfo,
 * isMandatory, releaseNumber and urlUpdate directly. When the dialog is not mandatory, the back
 * key and two extra buttons close it through dismissDialog, which tells the optional callback
 * first. The "no remind" button also stores releaseNumber in ConfigData. When the dialog is
 * mandatory, only the update button responds, and it does not dismiss the dialog.
 */
package ca.com.melvono.celero.pbc.releaseNotes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;

import java.io.Serializable;

public class ReleaseNotesDialog extends Dialog implements Serializable {

    private static final long serialVersionUID = 1905122041950251203L;
    private View rootView;
    /**
     * Must be set before the dialog is created, because onCreate dereferences it without a null
     * check.
     */
    private ReleaseNote updateInfo;
    /**
     * Read once in onCreate to decide whether the dismiss buttons appear, and again on every back
     * press, so changing it after creation only affects the back key.
     */
    private boolean isMandatory = false;
    private ReleaseNotesCallback releaseNotesCallback;
    private String urlUpdate;
    private String releaseNumber;

    public ReleaseNotesDialog(Context context) {
        super(context);
    }

    /**
     * Notifies the callback before dismissing, so the listener runs while the dialog is still
     * showing. It is only reached from non-mandatory paths.
     */
    private void dismissDialog() {
        if(releaseNotesCallback != null){
            releaseNotesCallback.onDismissReleaseNotes();
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // A mandatory dialog ignores the back key entirely instead of falling back to the default
        // cancel behaviour.
        if (!isMandatory) {
            dismissDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features cannot be changed once content is
        // set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_release_notes_update);
        getWindow().setBackgroundDrawable(null);
        // With the onBackPressed override, this stops outside touches and the back key from
        // cancelling the dialog, so it only closes through dismissDialog.
        setCancelable(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        rootView = findViewById(R.id.content_frame);
        TextView release_notes_title = rootView.findViewById(R.id.release_notes_title);
        release_notes_title.setText(updateInfo.getTitle());
        ImageView release_notes_img = rootView.findViewById(R.id.release_notes_image);

        ImageLoader imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // When the note has no phone image, the image view keeps its layout default.
        if (updateInfo.getImagePhone() != null) {
            imageLoader.displayImage(updateInfo.getImagePhone(), release_notes_img, options);
        }
        TextView release_notes_description = rootView.findViewById(R.id.release_notes_description);
        release_notes_description.setText(updateInfo.getDescription());
        if (!isMandatory) {
            findViewById(R.id.no_remind_me_again_bt).setVisibility(View.VISIBLE);
            findViewById(R.id.no_remind_me_again_bt).setOnClickListener(v -> {
                // Only this button stores releaseNumber; the remind-later button below closes the
                // dialog without storing anything.
                ConfigData.setReleaseNotesAppVersion(releaseNumber);
                dismissDialog();
            });

            findViewById(R.id.remind_me_later_bt).setVisibility(View.VISIBLE);
            findViewById(R.id.remind_me_later_bt).setOnClickListener(v -> {
                dismissDialog();
            });
        }
        findViewById(R.id.update_now_bt).setOnClickListener(v -> {
            // A null or empty URL makes the button do nothing, and the dialog stays open either
            // way.
            if (!TextUtils.isEmpty(urlUpdate)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlUpdate));
                MobileApplicationClass.getInstance().getContext().startActivity(intent);
            }
        });
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setReleaseNotesCallback(ReleaseNotesCallback releaseNotesCallback) {
        this.releaseNotesCallback = releaseNotesCallback;
    }

    public void setReleaseNumber(String releaseNumber) {
        this.releaseNumber = releaseNumber;
    }

    public void setUpdateInfo(ReleaseNote updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUrlUpdate(String urlUpdate) {
        this.urlUpdate = urlUpdate;
    }

    public interface ReleaseNotesCallback{
        void onDismissReleaseNotes();
    }
}
