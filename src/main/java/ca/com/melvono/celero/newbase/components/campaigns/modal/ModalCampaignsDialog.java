/*
 * Full-screen dialog that shows one campaign as a video, as an image, or as an image with a text
 * and button panel. newInstance sets the campaign, media type and listener on the instance, and
 * onCreateView inflates the layout and lets setupUI pick a build path from the media type. For
 * video campaigns an ExoPlayer is created and released across the lifecycle callbacks, and the
 * playback position is kept between them. Taps on the image, CTA or know-more button first notify
 * the listener. goToUrl then either opens a web link or sends the top activity to an in-app page.
 */
package ca.com.melvono.celero.newbase.components.campaigns.modal;

import android.app.Dialog;
import android.content.Intent;
import android.obledor.com.uicomponents.button.EbkButton;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Util;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.application.ApplicationPageManager;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignEventListener;
import ca.com.melvono.celero.newbase.components.campaigns.CampaignMediaType;
import ca.com.melvono.celero.newbase.objects.CampaignObject;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.LogUtils;

public class ModalCampaignsDialog extends DialogFragment {

    /**
     * The manager fragment uses this as the tag when showing the dialog, and this class uses it as
     * its log tag.
     */
    public static String TAG = ModalCampaignsDialog.class.getSimpleName();

    /**
     * Fetched from the session for the first background image and reused for later ones.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    //PLAYER
    private com.google.android.exoplayer2.ui.PlayerView backgroundVideoPlayerView;
    /**
     * Non-null only between initializePlayer and releasePlayer; onResume treats null as meaning no
     * player has been built yet.
     */
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * releasePlayer saves this and initializePlayer seeks to it, so a paused or stopped video
     * resumes where it was; it starts at 0.
     */
    private long playbackPosition = 0;

    //UI
    private ImageView backgroundImageView;
    private LinearLayout campaignInfoLayout;
    private TextView titleTv, descriptionTv;
    private EbkButton ctaButton, knowMoreButton;

    //DATA
    private CampaignObject campaignObject;
    private CampaignMediaType campaignType;
    /**
     * The fragment that opened the dialog; each tap handler checks it for null before calling it.
     */
    private CampaignEventListener campaignEventListener;

    /**
     * Set on the player view only, from onStart or onResume for video campaigns; with the sticky
     * immersive flag a swipe shows the bars briefly and they hide again.
     */
    private void hideSystemUi() {
        backgroundVideoPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    private void releasePlayer() {
        if (simpleExoPlayer != null) {
            // Read before release, since the field is nulled right after and the next
            // initializePlayer seeks to this value.
            playbackPosition = simpleExoPlayer.getCurrentPosition();
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    private void initializePlayer() {
        // A video campaign with no video URL falls back to its image and leaves the player null,
        // so each later onResume runs this fallback again.
        if (campaignObject.getVideoUrl() != null) {
            simpleExoPlayer = new SimpleExoPlayer.Builder(getActivity(), new DefaultRenderersFactory(getActivity())).setTrackSelector(new com.google.android.exoplayer2.trackselection.DefaultTrackSelector())
                    .setLoadControl(new com.google.android.exoplayer2.DefaultLoadControl()).build();

            backgroundVideoPlayerView.setPlayer(simpleExoPlayer);

            simpleExoPlayer.setPlayWhenReady(true);
            // The seek comes before prepare, and prepare is called with resetPosition false, so
            // the restored position is kept instead of starting over at 0.
            simpleExoPlayer.seekTo(playbackPosition);
            // repeat the video indefinitely
            simpleExoPlayer.setRepeatMode(2);

            MediaSource mediaSource = buildMediaSource(Uri.parse(campaignObject.getVideoUrl()));
            simpleExoPlayer.prepare(mediaSource, false, false);
        } else {
            backgroundImageView.setVisibility(View.VISIBLE);
            backgroundVideoPlayerView.setVisibility(View.GONE);
            setBackgroundImage(campaignObject.getImageUrl());
        }
    }

    private void goToUrl(String url) {
        // A web link opens in an external viewer through ACTION_VIEW; any other string is tried as
        // an in-app page link.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            Uri webpage = Uri.parse(url);
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                webpage = Uri.parse("http://" + url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            getActivity().startActivity(intent);
        } else {
            if (url != null) {
                if (url.contains("obledorApp")) {
                    // Takes the text after the marker, up to the first '&', and strips '='. For
                    // example, "...AndroidMenuUrl=PAGE&x=1" splits to "=PAGE&x=1", then to
                    // "=PAGE", then to "PAGE".
                    String[] splitByURL = url.split("AndroidMenuUrl");
                     if(splitByURL.length > 1){
                        String menuToGo = splitByURL[1].split("&")[0].replace("=", "");
                        if (!ApplicationPageTag.isUnknown(menuToGo)) {
                            // How the page is reached depends on the top activity, and any other
                            // activity type does nothing. In this branch the dialog stays open
                            // while the page changes.
                            if (MobileApplicationClass.getInstance().getTopActivity() instanceof NewBaseActivity) {
                                NewBaseActivity activity = (NewBaseActivity) MobileApplicationClass.getInstance().getTopActivity();
                                ApplicationPageTag applicationPageTag = ApplicationPageTag.fromString(menuToGo);
                                if (ApplicationPageManager.existApplicationPage(applicationPageTag)) {
                                    activity.goToFragment(applicationPageTag);
                                }
                            } else if (MobileApplicationClass.getInstance().getTopActivity() instanceof LoginActivity) {
                                // On the login screen the page is stored as a pending internal
                                // link and the screen switches to the login form. Only this branch
                                // dismisses the dialog, and it does so even when the page does not
                                // exist.
                                LoginActivity activity = (LoginActivity) MobileApplicationClass.getInstance().getTopActivity();
                                ApplicationPageTag applicationPageTag = ApplicationPageTag.fromString(menuToGo);
                                if (ApplicationPageManager.existApplicationPage(applicationPageTag)) {
                                    activity.setInternalLinkPage(applicationPageTag);
                                    activity.setCurrentLoginScreenType(LoginActivity.LoginScreenType.LOGIN);
                                    activity.updateUIByScreenType();
                                }
                                dismiss();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored by the system has lost its campaign and listener (they are not kept in
        // the arguments), so it closes before its view is built.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here, once the dialog window exists, so the dialog slides up when shown.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touches on the dialog's own window do not pass through the activity, so the session
        // countdown is reset here on each touch down. Cancelling and then starting restarts it
        // from its full duration.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    if (MobileSessionInformation.getSingleton().getCountDownTimer() != null) {
                        MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                        MobileSessionInformation.getSingleton().getCountDownTimer().start();
                    }
                }
                // The event is still delivered normally after the timer reset.
                return super.dispatchTouchEvent(ev);
            }
        };

        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }


        // Let's now return the dialog!.
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Inflated with attachToRoot false; the dialog attaches the returned view itself.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.dialog_modal_campaigns, container, false);

        ImageView closeImageView = view.findViewById(R.id.modal_close_iv);
        backgroundImageView = view.findViewById(R.id.modal_background_iv);
        backgroundVideoPlayerView = view.findViewById(R.id.modal_background_video_view);
        campaignInfoLayout = view.findViewById(R.id.custom_info_layout);
        titleTv = view.findViewById(R.id.modal_title_tv);
        descriptionTv = view.findViewById(R.id.modal_description_tv);
        ctaButton = view.findViewById(R.id.modal_cta_button);
        knowMoreButton = view.findViewById(R.id.modal_know_more_button);

        closeImageView.setOnClickListener(view1 -> dismiss());

        // Runs after every view is looked up, since each setup path touches them.
        setupUI();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Util.SDK_INT checks split the player work into two pairs. At 23 or below, onPause releases
        // the player and onResume rebuilds it. Above 23, onStop releases it and onStart rebuilds
        // it. Only one pair ever acts.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (campaignType == CampaignMediaType.VIDEO) {
                releasePlayer();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (campaignType == CampaignMediaType.VIDEO) {
            hideSystemUi();
            // Up to 23 the player is always rebuilt here after onPause freed it. Above 23 onStart
            // has already built it, so this runs only when no player exists, as in the image
            // fallback.
            if (Util.SDK_INT <= Build.VERSION_CODES.M || simpleExoPlayer == null) {
                initializePlayer();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full screen, transparent background and no dim, so only the layout's own content
            // covers the screen; back can cancel the dialog.
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setDimAmount(0);
            WindowManager.LayoutParams windowManagerLayout = window.getAttributes();
            windowManagerLayout.y = 1;
            window.setAttributes(windowManagerLayout);
        }
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (campaignType == CampaignMediaType.VIDEO) {
                hideSystemUi();
                initializePlayer();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (campaignType == CampaignMediaType.VIDEO) {
                releasePlayer();
            }
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after the manager has saved its state throws IllegalStateException. Any
        // exception here is logged at verbose level and the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            LogUtils.v(TAG, e.toString());
        }
    }

    /**
     * Callers must use this factory rather than the constructor, because setupUI and the tap
     * handlers read these three fields; the listener may be null, since each handler checks it.
     */
    public static ModalCampaignsDialog newInstance(CampaignObject campaignObject, CampaignMediaType campaignType, CampaignEventListener campaignEventListener) {
        ModalCampaignsDialog fragmentDialog = new ModalCampaignsDialog();
        fragmentDialog.campaignEventListener = campaignEventListener;
        fragmentDialog.campaignObject = campaignObject;
        fragmentDialog.campaignType = campaignType;

        return fragmentDialog;
    }

    private void setupUI() {
        // Each case shows the background view it needs and hides the other one.
        switch (campaignType) {
            case VIDEO:
                setupVideoCampaign();
                break;
            case CUSTOM_MEDIA:
                setupCustomCampaign();
                break;
            case IMAGE:
                setupImageCampaign();
                break;
        }
    }

    /**
     * Image background with the info panel always shown, even when setupInfoLayoutContents finds
     * nothing to fill it with.
     */
    private void setupCustomCampaign() {
        backgroundImageView.setVisibility(View.VISIBLE);
        backgroundVideoPlayerView.setVisibility(View.GONE);
        campaignInfoLayout.setVisibility(View.VISIBLE);
        setBackgroundImage(campaignObject.getImageUrl());
        setupInfoLayoutContents();
    }

    /**
     * The player itself is built later, in onStart or onResume, not here; the info panel appears
     * only if setupInfoLayoutContents finds content.
     */
    private void setupVideoCampaign() {
        backgroundImageView.setVisibility(View.GONE);
        backgroundVideoPlayerView.setVisibility(View.VISIBLE);
        backgroundVideoPlayerView.setResizeMode(4);
        setupInfoLayoutContents();
    }

    private void setupImageCampaign() {
        backgroundImageView.setVisibility(View.VISIBLE);
        backgroundVideoPlayerView.setVisibility(View.GONE);
        campaignInfoLayout.setVisibility(View.GONE);
        setBackgroundImage(campaignObject.getImageUrl());

        // Without a know-more URL the image gets no click listener, and tapping it does nothing.
        if (campaignObject.getKnowMoreUrl() != null) {
            backgroundImageView.setOnClickListener(view -> {
                if (campaignEventListener != null) campaignEventListener.onBannerClick();
                goToUrl(campaignObject.getKnowMoreUrl());
            });
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        return new ProgressiveMediaSource.Factory(new com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri);
    }

    /**
     * Memory and disk caching are both off, so each call loads the image again; EXIF orientation
     * is honored when it is drawn.
     */
    private void setBackgroundImage(String imageUrl) {
        if (imageLoader == null) {
            imageLoader = SessionInformation.getSingleton().getConfiguredImageLoader();
        }

        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();

        imageLoader.displayImage(imageUrl, backgroundImageView, options);
    }

    private void setupInfoLayoutContents() {
        // Each field with text shows it and marks the panel as needed, and a missing field hides
        // its own view. For example, with only a description set, the title, CTA and know-more
        // views are hidden, the description is shown, and the panel becomes visible.
        boolean hasContentToShow = false;
        if (campaignObject.getTitle() != null) {
            hasContentToShow = true;
            titleTv.setText(campaignObject.getTitle());
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (campaignObject.getDescription() != null) {
            hasContentToShow = true;
            descriptionTv.setText(campaignObject.getDescription());
        } else {
            descriptionTv.setVisibility(View.GONE);
        }

        if (campaignObject.getCtaText() != null) {
            hasContentToShow = true;
            ctaButton.setText(campaignObject.getCtaText());
        } else {
            ctaButton.setVisibility(View.GONE);
        }

        // The CTA listener depends only on the action, so a CTA with an action but no text stays
        // hidden yet still holds a listener.
        if (campaignObject.getCtaAction() != null) {
            ctaButton.setOnClickListener(view -> {
                if (campaignEventListener != null) campaignEventListener.onCtaClick();
                goToUrl(campaignObject.getCtaAction());
            });
        }


        if (campaignObject.getKnowMoreUrl() != null) {
            hasContentToShow = true;
            knowMoreButton.setOnClickListener(view -> {
                if (campaignEventListener != null) campaignEventListener.onKnowMoreClick();
                goToUrl(campaignObject.getKnowMoreUrl());
            });
        } else {
            knowMoreButton.setVisibility(View.GONE);
        }

        // The panel is only ever made visible here, never hidden, so when nothing has content it
        // keeps whatever visibility the setup path or the layout gave it.
        if (hasContentToShow) campaignInfoLayout.setVisibility(View.VISIBLE);
    }

}
