/*
 * Builds the pages of the onboarding carousel. For each position it inflates a view with one
 * release note's title, optional image and description, adds the view to the pager and returns the
 * view itself as the page key. destroyItem and isViewFromObject depend on that key being the view:
 * one removes it from the container and the other matches it by identity. The inflater comes from
 * the application context, so pages are inflated with that context rather than the dialog's.
 */
package ca.com.melvono.celero.pbc.releaseNotes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;

import java.util.List;

public class ReleaseNotesViewPagerAdapter extends PagerAdapter {

    /**
     * Created once from the application context and reused for every page.
     */
    private LayoutInflater mInflater;
    private List<ReleaseNote> listUpdates;
    private Button releaseNotesOkBt;
    private Boolean askForUpdate = false;
    private ReleaseNotesOnboardDialog dialog;
    private String updateUrl;

    public ReleaseNotesViewPagerAdapter(List<ReleaseNote> listUpdates, ReleaseNotesOnboardDialog dialog, String updateUrl) {
        mInflater = LayoutInflater.from(MobileApplicationClass.getInstance().getContext());
        this.listUpdates = listUpdates;
        this.dialog = dialog;
        this.updateUrl = updateUrl;
    }

    /**
     * Removes the view that instantiateItem returned for this position; the cast holds because
     * every page key is a view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return listUpdates.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated view as the key
        // object.
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added explicitly below, because PagerAdapter expects the
        // adapter to attach its own page views.
        View rootView = mInflater.inflate(R.layout.item_release_notes, null, false);
        ReleaseNote releaseNote = listUpdates.get(position);
        TextView release_notes_title = rootView.findViewById(R.id.release_notes_title);
        release_notes_title.setText(releaseNote.getTitle());
        ImageView release_notes_img = rootView.findViewById(R.id.release_notes_image);
        ImageLoader imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
        // These options cache decoded images in memory and on disk and apply EXIF orientation, so
        // a revisited page can reuse its cached image.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // Notes without a phone image keep the layout's default image view content.
        if (releaseNote.getImagePhone() != null) {
            imageLoader.displayImage(releaseNote.getImagePhone(), release_notes_img, options);
        }
        TextView release_notes_description = rootView.findViewById(R.id.release_notes_description);
        release_notes_description.setText(releaseNote.getDescription());
        // The view must be added before it is returned, because ViewPager only shows views the
        // adapter has placed in the container.
        container.addView(rootView);
        return rootView;
    }

    public void setAskForUpdate(Boolean askForUpdate) {
        this.askForUpdate = askForUpdate;
    }

    public void setVisibilityButtonOkGotIt(int visibility) {
        releaseNotesOkBt.setVisibility(visibility);
    }

    public void setVisibilityButtonUpdateApp(int visibility) {
        releaseNotesOkBt.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            askForUpdate = true;
            releaseNotesOkBt.setText(CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.general_update));
        } else {
            askForUpdate = false;
            releaseNotesOkBt.setText(CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.release_notes_ok_bt));
        }
    }
}
