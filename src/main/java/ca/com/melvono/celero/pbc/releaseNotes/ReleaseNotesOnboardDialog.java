/*
 * Shows a list of release notes as an onboarding carousel in a full-width, untitled,
 * non-cancelable dialog. onCreate connects a ViewPager to ReleaseNotesViewPagerAdapter and hands
 * it, with the back and skip toolbar layouts, to ReleaseNotesViewPagerIndicatorView. The indicator
 * reports skip actions through a callback that closes the dialog. setAskToUpdate must be called
 * before the dialog is created, because its value is copied to the indicator only in onCreate.
 */
package ca.com.melvono.celero.pbc.releaseNotes;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.utils.StringUtils;

import java.util.List;

public class ReleaseNotesOnboardDialog extends Dialog {
    private ViewPager viewPager;
    /**
     * Boxed but starts as false, so the indicator never receives null unless a caller sets null.
     */
    private Boolean askToUpdate = false;
    private List<ReleaseNote> releaseNotesList;
    private String updateUrl;
    private LinearLayout toolbarGoBackLayout;
    private LinearLayout toolbarSkipLayout;

    public ReleaseNotesOnboardDialog(Activity context, List<ReleaseNote> releaseNotesList, String updateUrl) {
        super(context);
        this.releaseNotesList = releaseNotesList;
        this.updateUrl = updateUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_release_notes);
        getWindow().setBackgroundDrawable(null);
        setCancelable(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        toolbarGoBackLayout = findViewById(R.id.toolbar_go_back_ll);
        toolbarSkipLayout = findViewById(R.id.toolbar_skip_ll);
        viewPager = findViewById(R.id.pagerView);
        ReleaseNotesViewPagerAdapter releaseNotesViewPagerAdapter = new ReleaseNotesViewPagerAdapter(releaseNotesList, this, updateUrl);
        viewPager.setAdapter(releaseNotesViewPagerAdapter);
        ReleaseNotesViewPagerIndicatorView releaseNotesViewPagerIndicatorView = findViewById(R.id.indicatorView);
        releaseNotesViewPagerIndicatorView.setShouldShowFirst(true);
        releaseNotesViewPagerIndicatorView.setAskToUpdate(askToUpdate);
        // The indicator passes a position. Only position 8 also stores the current app version in
        // ConfigData before closing; any other position just closes the dialog.
        releaseNotesViewPagerIndicatorView.setInterfaceSkip(position -> {
                if(position == 8){
                    ConfigData.setReleaseNotesAppVersion(StringUtils.getAppVersion());
                }
                dismiss();
        });
        releaseNotesViewPagerIndicatorView.setViewPager(viewPager, toolbarGoBackLayout, toolbarSkipLayout, releaseNotesViewPagerAdapter);
        // Going back jumps straight to the first page, updating the indicator's selection as well
        // as the pager.
        toolbarGoBackLayout.setOnClickListener(view -> {
            releaseNotesViewPagerIndicatorView.setSelectedPosition(0);
            viewPager.setCurrentItem(0);
        });
        // Set after the indicator is wired, so the skip layout ends up visible whatever visibility
        // it had before.
        toolbarSkipLayout.setVisibility(View.VISIBLE);
    }

    public void setAskToUpdate(Boolean askToUpdate) {
        this.askToUpdate = askToUpdate;
    }
}
