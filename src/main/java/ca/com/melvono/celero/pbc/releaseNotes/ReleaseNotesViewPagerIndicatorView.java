/*
 * Draws the dot indicator for a release-notes ViewPager and drives the toolbar's skip/done text as
 * pages change. Callers set the flags, the skip interface and an optional page listener, then call
 * setViewPager, which stores the pager, its adapter and the toolbar layouts and runs updateLayout;
 * setSelectedPosition also reruns it. updateLayout rebuilds one dot per counted page, replaces its
 * own page-change listener on the pager, and forwards each pager event to the caller's listener
 * before updating the selected dot and the toolbar. With shouldShowFirst false, the first page
 * gets no dot and dot indices are one less than page positions.
 */
package ca.com.melvono.celero.pbc.releaseNotes;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.ReleaseNotesSkipInterface;
import ca.com.melvono.celero.utils.UnitConverterClass;

public class ReleaseNotesViewPagerIndicatorView extends LinearLayout {

    /**
     * Codes sent to onSkipInterface: DONE from the last page or from a pager with fewer than two
     * counted pages, SKIP from the other pages.
     */
    public static final int DONE = 8;
    public static final int SKIP = 16;
    private LinearLayout mRootView;
    private ViewPager mViewPager;
    /**
     * Number of dots: the adapter count, or one fewer when shouldShowFirst is false.
     */
    private int mCount = 0;
    /**
     * Index of the highlighted dot, not always the pager position; after the first page with
     * shouldShowFirst false, it is the position minus one.
     */
    private int mSelectedPosition = 0;
    private int dotsPadding = 0;
    /**
     * When false, the first pager page is treated as an intro with no dot, and the indicator is
     * hidden while that page is selected.
     */
    private boolean shouldShowFirst = true;
    private boolean askToUpdate = false;
    private PagerAdapter mAdapter;
    /**
     * Optional listener supplied by the caller; every pager event is forwarded to it first.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Listener this view registers on the pager, kept so it can be removed before a new one is
     * added.
     */
    private ViewPager.OnPageChangeListener mPageListener;
    private ReleaseNotesViewPagerAdapter releaseNotesViewPagerAdapter;
    private TextView skipText;
    private LinearLayout toolbarGoBackLayout, toolbarSkipLayout;
    private ReleaseNotesSkipInterface releaseNotesSkipInterface;
    private Context context;

    public ReleaseNotesViewPagerIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public ReleaseNotesViewPagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReleaseNotesViewPagerIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so mRootView is this
        // LinearLayout and the dots become its direct children.
        mRootView = (LinearLayout) inflater.inflate(R.layout.item_widgets_pager_indicator, this, true);
        String patternSpace = "2.5";
        // Horizontal padding on each side of a dot, converted once from dp to pixels.
        dotsPadding = UnitConverterClass.convertDpToPx(Float.parseFloat(patternSpace), context);
    }

    /**
     * Only re-tints existing dots; it relies on the first mCount children being the ImageViews
     * that updateLayout created.
     */
    private void updateDots(Resources res) {
        for (int index = 0; index < mCount; index++) {
            if (index == mSelectedPosition) {
                ((ImageView) mRootView.getChildAt(index)).setImageDrawable(res.getDrawable(R.drawable.release_notes_pager_indicator_selected));
            } else {
                ((ImageView) mRootView.getChildAt(index)).setImageDrawable(res.getDrawable(R.drawable.release_notes_pager_indicator));
            }
        }
    }

    private void updateLayout() {
        // Does nothing until setViewPager has supplied a pager; toolbarSkipLayout and
        // releaseNotesViewPagerAdapter are then used without null checks, so they must be set as
        // well.
        if (mViewPager != null) {

            Resources res = context.getResources();

            if (shouldShowFirst) {
                mCount = mAdapter != null ? mAdapter.getCount() : 0;
            } else {
                // Example: an adapter with 4 pages and shouldShowFirst false gives 3 dots, one
                // each for pages 1 to 3.
                mCount = mAdapter != null ? mAdapter.getCount() - 1 : 0; // -1 due to exclude one page
            }

            // Clearing the dots and removing the old listener first keeps a single set of dots and
            // a single registered listener, however often this runs.
            mRootView.removeAllViews();
            if (mPageListener != null) {
                mViewPager.removeOnPageChangeListener(mPageListener);
            }

            // One page or none gets no dots and goes straight to the DONE action in the else
            // branch.
            if (mCount > 1) {
                for (int i = 0; i < mCount; i++) {
                    ImageView dot = new ImageView(context);
                    dot.setPadding(dotsPadding, 0, dotsPadding, 0);
                    if (i == mSelectedPosition) {
                        dot.setImageDrawable(res.getDrawable(R.drawable.release_notes_pager_indicator_selected));
                    } else {
                        dot.setImageDrawable(res.getDrawable(R.drawable.release_notes_pager_indicator));
                    }
                    mRootView.addView(dot, i);
                }

                // When the first page has no dot and the selection is at 0, the indicator starts
                // invisible but still takes up its space.
                if (shouldShowFirst || mSelectedPosition != 0) {
                    mRootView.setVisibility(View.VISIBLE);
                } else {
                    mRootView.setVisibility(View.INVISIBLE);
                }
                skipText = toolbarSkipLayout.findViewById(R.id.skip_done_release_notes_toolbar);
                skipText.setText(getContext().getString(R.string.toolbar_release_notes_skip));

                if ("true".equalsIgnoreCase(String.valueOf(Boolean.TRUE))) {
                    skipText.setVisibility(View.VISIBLE);
                } else {
                    skipText.setVisibility(View.GONE);
                }

                skipText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        releaseNotesSkipInterface.onSkipInterface(SKIP);
                    }
                });

                releaseNotesViewPagerAdapter.setAskForUpdate(askToUpdate);
                mPageListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (mListener != null) {
                            mListener.onPageScrollStateChanged(state);
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                        if (mListener != null) {
                            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (mListener != null) {
                            mListener.onPageSelected(position);
                        }

                        // In ask-to-update mode only the back layout and the tracked index change
                        // before the dots are re-tinted; the skip text keeps its current action.
                        if (askToUpdate) {
                            toolbarGoBackLayout.setVisibility(View.INVISIBLE);
                            mSelectedPosition = position;
                        } else if (shouldShowFirst) {
                            mSelectedPosition = position;
                            mRootView.setVisibility(VISIBLE);
                            // Last dot, for example position 3 of 4 pages: the toolbar text
                            // switches to done and its click reports DONE instead of SKIP.
                            if (position == mCount - 1) {
                                toolbarGoBackLayout.setVisibility(View.INVISIBLE);
                                toolbarSkipLayout.setVisibility(View.VISIBLE);
                                skipText.setVisibility(View.VISIBLE);
                                skipText.setText(getContext().getString(R.string.toolbar_release_notes_done));
                                skipText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        releaseNotesSkipInterface.onSkipInterface(DONE);
                                    }
                                });
                            } else {
                                toolbarGoBackLayout.setVisibility(View.INVISIBLE);

                                if ("true".equalsIgnoreCase(String.valueOf(Boolean.TRUE))) {
                                    toolbarSkipLayout.setVisibility(View.VISIBLE);
                                } else {
                                    toolbarSkipLayout.setVisibility(View.GONE);
                                }
                                skipText.setText(getContext().getString(R.string.toolbar_release_notes_skip));
                                // The listener is replaced again so that scrolling back from the
                                // last page restores the SKIP action.
                                skipText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        releaseNotesSkipInterface.onSkipInterface(SKIP);
                                    }
                                });
                            }
                        } else if (position < 1) { // We don't want to show first page
                            // Position 0 is the intro page with no dot: the indicator hides and
                            // the method returns before updateDots, so no dot is re-tinted.
                            mSelectedPosition = position;
                            mRootView.setVisibility(INVISIBLE);
                            return;
                        } else {
                            // Shifts the pager position to a dot index, so position 2 highlights
                            // dot 1.
                            mSelectedPosition = position - 1;
                            mRootView.setVisibility(VISIBLE);
                        }
                        updateDots(res);
                    }
                };
                mViewPager.addOnPageChangeListener(mPageListener);
            } else {
                // With fewer than two counted pages, no dots or page listener are added and the
                // toolbar offers only DONE.
                skipText = toolbarSkipLayout.findViewById(R.id.skip_done_release_notes_toolbar);
                skipText.setVisibility(View.VISIBLE);
                skipText.setText(getContext().getString(R.string.toolbar_release_notes_done));
                skipText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        releaseNotesSkipInterface.onSkipInterface(DONE);
                    }
                });
            }
        }
    }

    /**
     * The page listener reads this flag at every page change, but the adapter receives it only
     * when updateLayout next runs.
     */
    public void setAskToUpdate(boolean askToUpdate) {
        this.askToUpdate = askToUpdate;
    }

    public void setInterfaceSkip(ReleaseNotesSkipInterface releaseNotesSkipInterface) {
        this.releaseNotesSkipInterface = releaseNotesSkipInterface;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Takes a dot index and rebuilds the whole layout; it has no effect until setViewPager has
     * run.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        updateLayout();
    }

    /**
     * The dot count follows this flag only on the next updateLayout, while the page listener reads
     * it at every page change.
     */
    public void setShouldShowFirst(boolean shouldShowFirst) {
        this.shouldShowFirst = shouldShowFirst;
    }


    /**
     * The adapter is read from the pager at this point, so it must be set on the pager first; the
     * separately passed releaseNotesViewPagerAdapter only receives the askToUpdate flag.
     */
    public void setViewPager(ViewPager view, LinearLayout toolbarGoBackLayout, LinearLayout toolbarSkipLayout, ReleaseNotesViewPagerAdapter releaseNotesViewPagerAdapter) {
        mViewPager = view;
        mAdapter = view.getAdapter();
        this.toolbarGoBackLayout = toolbarGoBackLayout;
        this.toolbarSkipLayout = toolbarSkipLayout;
        this.releaseNotesViewPagerAdapter = releaseNotesViewPagerAdapter;
        updateLayout();
    }

}
