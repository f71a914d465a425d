/*
 * Shows one release note page. newInstance packs the title, description and image URL into the
 * fragment arguments, and onCreateView inflates the layout and copies those values into its views.
 * Keeping the data in arguments rather than fields lets it survive when the framework recreates
 * the fragment.
 */
package ca.com.melvono.celero.pbc.releaseNotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import com.obledor.android.core.model.database.SessionInformation;

public class ReleaseNotesInfoFragment extends NewBaseFragment {

    private LinearLayout rootView;

    /**
     * Argument keys shared by newInstance and initReleaseNotesInfo; renaming a key on one side
     * breaks the lookup on the other.
     */
    public static final String IMG_URL = "imgUrl";
    public static final String TITLE_ARG = "title";
    public static final String DESC_ARG = "description";


    /**
     * Must run after rootView is inflated. Without arguments the views keep their layout defaults,
     * and a missing key gives null for that value.
     */
    private void initReleaseNotesInfo() {
        Bundle data = getArguments();
        if (data != null) {
            TextView releaseNotesTitle = rootView.findViewById(R.id.release_notes_title);
            releaseNotesTitle.setText(data.getString(TITLE_ARG));
            TextView releaseNotesDesc = rootView.findViewById(R.id.release_notes_description);
            releaseNotesDesc.setText(data.getString(DESC_ARG));
            ImageLoader imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
            // Unlike the dialogs, this loads the image with the loader's default options and
            // without a null check on the URL.
            imageLoader.displayImage(data.getString(IMG_URL), (ImageView) rootView.findViewById(R.id.release_notes_image));
        }
    }


    public static ReleaseNotesInfoFragment newInstance(String title, String content, String urlImg) {
        ReleaseNotesInfoFragment fragment = new ReleaseNotesInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_ARG, title);
        bundle.putString(DESC_ARG, content);
        bundle.putString(IMG_URL, urlImg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_release_notes_info, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        initReleaseNotesInfo();
        return rootView;
    }
}
