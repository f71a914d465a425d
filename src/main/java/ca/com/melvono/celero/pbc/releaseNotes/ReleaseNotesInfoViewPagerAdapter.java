/*
 * Feeds ReleaseNotesFragment's pager with one ReleaseNotesInfoFragment for each note in a
 * ReleaseNotesOutput.
 */
package ca.com.melvono.celero.pbc.releaseNotes;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.output.releaseNotes.ReleaseNotesOutput;

import java.util.List;

public class ReleaseNotesInfoViewPagerAdapter extends FragmentPagerAdapter {
    private List<ReleaseNote> releaseNotes;

    public ReleaseNotesInfoViewPagerAdapter(FragmentManager fm, ReleaseNotesOutput releaseNotesOutput) {
        super(fm);
        // The list is stored as returned, and the page count follows its size, so an empty list
        // gives no pages.
        releaseNotes = releaseNotesOutput.getReleaseNotes();
    }

    @Override
    public int getCount() {
        return releaseNotes.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager has no fragment for the position
        // yet, so each page is built once per position and then reused.
        ReleaseNote releaseNote = releaseNotes.get(position);
        return ReleaseNotesInfoFragment.newInstance(releaseNote.getTitle(), releaseNote.getDescription(), releaseNote.getImagePhone());
    }


}
