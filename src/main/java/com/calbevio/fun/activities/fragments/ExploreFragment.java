/*
 * Shows one story as a full-screen sequence of image and video items, advancing through them with
 * a segmented progress bar, taps, swipes and long presses. The position into the story's content
 * drives every view update: setStoryOnView draws the item, images start their progress segment
 * once Glide finishes, and videos start theirs when the ExoPlayer listener first reports ready.
 * Seen content ids are kept in a list and written to shared preferences per story as the position
 * moves forward. The player is created in onStart or onResume, released in onPause and onStop, and
 * navigation to other stories, previews or the home screen goes through the host activity's
 * listener.
 */
package com.calbevio.fun.activities.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.calbevio.fun.R;
import com.calbevio.fun.bean.Content;
import com.calbevio.fun.bean.Story;
import com.calbevio.fun.bean.VideoCache;
import com.calbevio.fun.customsegmentedprogressbar.SegmentedProgressBar;
import com.calbevio.fun.databinding.FragmentExploreBinding;
import com.calbevio.fun.utils.BlurTransformation;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.SharedPreferencesUtils;
import com.calbevio.fun.utils.Utils;

import java.util.ArrayList;

public class ExploreFragment extends BaseFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView, so delayed runnables and player or
     * animation callbacks check it before touching views.
     */
    private FragmentExploreBinding binding;
    /**
     * Index into the story's content; it can briefly be -1 or equal to the content size after a
     * skip, which isThereContent catches before the item is read.
     */
    private int pos;
    private Story story;
    /**
     * The host activity, assigned in onAttach; setViews calls it during onCreateView, which relies
     * on onAttach having already run.
     */
    private exploreInteractionListener interactionListener;
    private boolean withoutSession;
    /**
     * Content ids, as strings, already viewed in this story; the list is written back whole to
     * shared preferences whenever a new id is added.
     */
    private ArrayList<String> moviesSeen;
    private GestureDetector gestureDetector;
    private AlphaAnimation alphaAnimation;
    private SimpleExoPlayer player;
    /**
     * True between preparing a new video and its first ready state, so the listener starts a fresh
     * progress segment instead of resuming the paused one.
     */
    private boolean isStartingVideo;

    /**
     * The two argument keys written here are the ones onCreate reads back into story and pos.
     */
    public static ExploreFragment newInstance(Story story, int pos) {
        ExploreFragment exploreFragment = new ExploreFragment();
        Bundle args = new Bundle();
        args.putParcelable("story_list", story);
        args.putInt("story_movie_pos", pos);
        exploreFragment.setArguments(args);
        return exploreFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            story = getArguments().getParcelable("story_list");
            pos = getArguments().getInt("story_movie_pos");
        }

        // taking from shared prefs movies which were seen in that story
        moviesSeen = SharedPreferencesUtils.getCurrentSeenMoviesArray(getContext(), story.getIdstory(), story.getContent());

        if (moviesSeen == null) {
            moviesSeen = new ArrayList<>();
        }

        // Taps step between items, a long press pauses or resumes, and a fling changes story or
        // opens a preview; the detector is fed by the background's touch listener in setViews.
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                handleTap(e.getX());
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                storyPauseResume();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                swipeMotion(e1, e2, velocityX, velocityY);
                return false;
            }
        });
    }

    /**
     * For video, flipping playWhenReady makes the player listener pause or resume the progress
     * bar; for images the bar is toggled directly since no player drives it.
     */
    public void storyPauseResume() {
        if (isContentVideo()) {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        } else {
            toggleProgressPauseState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore, container, false);
        setViews();
        return binding.getRoot();
    }


    public void setStoryOnView() {
        if (getContext() != null) {
            if (isContentVideo()) {
                setVideoStoryOnView();
            } else {
                setImageStoryOnView();
            }
        }
    }

    /**
     * The blurred, centre-cropped thumbnail fills the area behind the video frame, with a black
     * drawable on load failure.
     */
    public void setVideoStoryOnView() {
        binding.videoFrameLayout.setVisibility(View.VISIBLE);
        Glide.with(binding.background.getContext()).load(story.getContent().get(pos).getImgurl())
                .apply(new RequestOptions()
                        .error(R.drawable.black_background)
                        .transforms(new CenterCrop(), new BlurTransformation(getContext(), 10f))
                ).into(binding.background);
        binding.makeAFilmLikeThis.setText(story.getContent().get(pos).getButtontext());
        binding.description.setText(story.getContent().get(pos).getDescription());
        binding.swipeTextView.setVisibility(View.VISIBLE);
        // After 2 s the swipe hint starts its fade; the check is repeated inside the runnable
        // because the view may be gone or the user may have moved to an image item by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null && isContentVideo()) {
                    binding.swipeTextView.startAnimation(getAlphaAnimation());
                }
            }
        }, 2000);

    }

    public void setImageStoryOnView() {
        // Stops any video from the previous item so it does not keep playing under the image.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        binding.videoFrameLayout.setVisibility(View.GONE);
        Glide.with(binding.background.getContext()).load(story.getContent().get(pos).getImgurl())
                .apply(new RequestOptions()
                        .error(R.drawable.black_background)
                        .transforms(new CenterCrop())
                )
                .addListener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        startProgress();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        startProgress();
                        return false;
                    }
                })
                .into(binding.background);
        // Cancels a pending fade so the hint does not reappear after being hidden.
        binding.swipeTextView.clearAnimation();
        binding.swipeTextView.setVisibility(View.GONE);
        binding.makeAFilmLikeThis.setText(story.getContent().get(pos).getButtontext());
        binding.description.setText(story.getContent().get(pos).getDescription());
    }

    public void setViews() {

        if (story != null) {
            // Runs inside onCreateView, so the host listener must already be attached.
            interactionListener.setAnalyticString(getAnalyticString());
            sendAnalyticExploreGalleryEvent();
            setStoryOnView();
            Glide.with(binding.logoStory.getContext()).load(story.getLogourl()).into(binding.logoStory);
            binding.closeButton.setOnClickListener(Utils.setBackButton(getActivity()));
            binding.makeAFilmLikeThis.setOnClickListener(makeListener());
            // Completed segments are set from pos so entering at a later item shows earlier items
            // as done.
            binding.segmentedProgressbar.setCompletedSegments(pos);
            binding.segmentedProgressbar.setSegmentCount(story.getContent().size());
            binding.segmentedProgressbar.setListener(new SegmentedProgressBar.ProgressListener() {
                @Override
                public void onNext() {
                    // Called when the current segment's time runs out: the position moves forward,
                    // the new item is marked seen, and it is displayed.
                    pos++;
                    if (isThereContent())
                        saveSeenMovieToPrfs();
                    showNextMovie();
                }

                @Override
                public void onCompleted() {
                    interactionListener.goToNextStory(true);
                }
            });

            // Returning true claims the whole touch sequence, which the gesture detector needs to
            // see the down, move and up events of a tap or fling.
            binding.background.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
        }
        // Marks the item the fragment opened on as seen, since only forward moves record it
        // otherwise.
        if (isThereContent())
            saveSeenMovieToPrfs();
    }


    public void handleTap(float x) {
        if (binding != null ) {

            // Integer halving of the width: with a width of 1081, half is 540, so a tap at x = 540
            // counts as right and goes forward.
            if (x >= binding.background.getMeasuredWidth() / 2) {
                GAUtils.sendEvent(mTracker, getAnalyticString(), "tap-right");
                skipToNextMovie();
            } else {
                GAUtils.sendEvent(mTracker, getAnalyticString(), "tap-left");
                skipToPreviousMovie();
            }
        }
    }

    private void skipToPreviousMovie() {
        // From pos 0 this gives -1, which is out of range and sends the user to the previous
        // story; other out-of-range values do nothing.
        pos--;
        if (isThereContent()) {
            binding.segmentedProgressbar.setCompletedSegments(pos);
            showNextMovie();
        } else {
            if (pos < 0) {
                interactionListener.goToNextStory(false);
            }
        }
    }

    public void skipToNextMovie() {
        // Past the last item, for example pos 4 of 4 items becoming 4, the content check fails and
        // the next story is requested instead.
        pos++;
        if (isThereContent()) {
            saveSeenMovieToPrfs();
            binding.segmentedProgressbar.incrementCompletedSegments();
            showNextMovie();
        } else {
            interactionListener.goToNextStory(true);
        }
    }

    /**
     * Despite the name, this shows whatever item pos now points to, and is used for backward moves
     * as well.
     */
    public void showNextMovie() {
        interactionListener.setAnalyticString(getAnalyticString());
        sendAnalyticExploreGalleryEvent();
        setStoryOnView();
        // For video, preparing the media waits 100 ms after the view switch; isStartingVideo is
        // set first so the coming ready state starts a new segment.
        if (isContentVideo()) {
            isStartingVideo = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVideoOnView();
                }
            }, 100);
        }

    }

    private View.OnClickListener makeListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeTemplate();
            }
        };
    }

    private void storeTemplate() {
        // Bounds check keeps a click during an out-of-range pos from indexing past the content
        // list.
        if (pos >= 0 && pos < story.getContent().size()) {
            interactionListener.goToHome(story.getContent().get(pos).getIdgenre(), story.getContent().get(pos).getIdtemplate());
        }
    }

    public interface exploreInteractionListener {
        void goToHome(String idGenre, String idTemplate);

        void goToNextStory(boolean positive);

        void goToNextStoryBySwipe(boolean positive, int StoryPos);

        void setAnalyticString(String analyticString);

        void goToPreview(String url);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface; any other host fails right away instead of later
        // on a null listener.
        if (context instanceof exploreInteractionListener) {
            interactionListener = (exploreInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement exploreInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Dropped with the view so a new animation, bound to the new binding through its listener,
        // is built for the next view.
        alphaAnimation = null;
    }


    public void setPlayer() {
        // Builds the player only when the fragment is attached, the activity is usable and pos
        // points to content.
        if (isAdded() && Utils.isActivityAvailable(getActivity()) && isThereContent()) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
            binding.video.setPlayer(player);
            player.setPlayWhenReady(true);
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Ready while meant to play means media is on screen: the spinner hides and
                    // the segment either starts fresh for a new video or resumes after buffering
                    // or a pause.
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        setBufferingProgressVisibility(false);
                        if (isStartingVideo) {
                            isStartingVideo = false;
                            startProgress(player);
                        } else {
                            resumeProgress();
                        }
                    } else if (playWhenReady) {
                        setBufferingProgressVisibility(true);
                        pauseProgress();
                        // might be idle (plays after prepare()),
                        // buffering (plays when data available)
                        // or ended (plays when seek away from end)
                    } else {
                        pauseProgress();
                        // player paused in any state
                    }
                }

                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }
            });
            // The built-in playback controls are hidden; taps and presses are handled by the
            // gesture detector instead.
            binding.video.setUseController(false);
            if (isContentVideo()) {
                isStartingVideo = true;
                setVideoOnView();
            }
        }
    }


    /**
     * Prepares the current item's video URL, reading through the shared cache when one is
     * available and straight from the network otherwise; a non-video item just pauses the player.
     */
    public void setVideoOnView() {
        if (getContext() != null) {
            if (isContentVideo() && player != null) {
                player.setPlayWhenReady(true);
                // The user agent is built from the app name string resource.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));
                SimpleCache simpleCache = VideoCache.getInstance(getContext());
                if (simpleCache != null) {
                    CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, dataSourceFactory);
                    MediaSource videoSource = new ExtractorMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(story.getContent().get(pos).getVideourl()));
                    player.prepare(videoSource);
                } else {
                    MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(story.getContent().get(pos).getVideourl()));
                    player.prepare(videoSource);
                }
            } else if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

    }

    /**
     * Only detaches and releases; onPause is where the field is cleared, and setPlayer replaces it
     * with a new instance.
     */
    public void releasePlayer() {
        binding.video.setPlayer(null);
        if (player != null) {
            player.release();
        }
    }

    /**
     * Paired with onStop so a player exists only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        setPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    /**
     * Built once per view and reused: a 2 s fade from opaque to transparent, after which the hint
     * is set to GONE so it stays hidden when the animation ends.
     */
    private AlphaAnimation getAlphaAnimation() {
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(2000);

            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (binding != null)
                        binding.swipeTextView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return alphaAnimation;
    }

    /**
     * Guarded by isPaused so repeated pause events from the player listener are harmless.
     */
    public void pauseProgress() {
        if (binding != null && !binding.segmentedProgressbar.isPaused()) {
            binding.segmentedProgressbar.pause();
        }
    }

    public void toggleProgressPauseState() {
        if (binding != null) {
            if (!binding.segmentedProgressbar.isPaused()) {
                binding.segmentedProgressbar.pause();
            } else {
                binding.segmentedProgressbar.resume();
            }
        }
    }

    /**
     * Resumes only a paused bar, and only when pos points to content.
     */
    public void resumeProgress() {
        if (binding != null) {
            if (binding.segmentedProgressbar.isPaused() && isThereContent()) {
                binding.segmentedProgressbar.resume();
            }
        }
    }

    /**
     * The item's duration string is seconds: "5" becomes 5000 ms; Long.decode also accepts hex or
     * octal forms, and a bad or missing value is caught and no segment starts.
     */
    public void startProgress() {
        try {
            if (binding != null && isThereContent()) {
                long duration = (Long.decode(story.getContent().get(pos).getDuration())) * 1000;
                binding.segmentedProgressbar.playSegment(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Used for video items once the player is ready, so the player's real length is known.
     */
    public void startProgress(Player player) {

        try {
            if (binding != null && isThereContent()) {
                long duration = (Long.decode(story.getContent().get(pos).getDuration())) * 1000;
                // Never let the segment run longer than the video itself.
                if (player != null) {
                    try {
                        // Example: a stated 15 s gives 15000 ms; if the video lasts 12000 ms the
                        // segment is cut to 12000 - 1010 = 10990 ms so it ends just before the
                        // video does.
                        if (duration > player.getDuration()) {
                            duration = player.getDuration() - 1010;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    binding.segmentedProgressbar.playSegment(duration);
                } else {
                    binding.segmentedProgressbar.playSegment(duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void swipeMotion(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Screen y grows downward, so a negative diffY means the finger moved up.
        int diffY = (int) (e2.getY() - e1.getY());
        int diffX = (int) (e2.getX() - e1.getX());

        // Mainly horizontal flings change story: from (100,500) to (400,520), diffX 300 beats
        // diffY 20 and, being positive, asks for the previous story, logged as swipe-left.
        if (Math.abs(diffX) > Math.abs(diffY)) {
            if (diffX > 0) {
                GAUtils.sendEvent(mTracker, getAnalyticString(), "swipe-left");
                interactionListener.goToNextStoryBySwipe(false, pos);
            } else {
                GAUtils.sendEvent(mTracker, getAnalyticString(), "swipe-right");
                interactionListener.goToNextStoryBySwipe(true, pos);
            }
        } else {
            // Vertical flings open a preview only for video items and only when moving up or
            // level; a downward fling does nothing.
            if (isContentVideo() && diffY <= 0 ) {
                GAUtils.sendEvent(mTracker, getAnalyticString(), "swipe-up");
                interactionListener.goToPreview(story.getContent().get(pos).getVideourl());
            }
        }

    }

    @Override
    public void onPause() {
        // Playback is stopped and the view detached before release, so nothing plays while the
        // fragment is paused. The released player is dropped, and onResume makes a new one.
        if (binding != null && player != null) {
            // The player is cleared after release so onResume knows to build a new one.
            player.setPlayWhenReady(false);
            binding.video.setPlayer(null);
            player.release();
            player = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // Restarts the current segment's timing since playback or the image timer begins
            // again.
            binding.segmentedProgressbar.resetCurrentSegment();
            if (player == null) {
                setPlayer();
            }
            // setPlayer can refuse to build a player, so this is checked again before use.
            if (player != null) {
                binding.video.setPlayer(player);
                // Returns the video to its start before the item is redrawn.
                player.seekTo(0);
                if (isContentVideo()) {
                    setVideoOnView();
                } else {
                    setImageStoryOnView();
                }
            }
        }
    }

   public void saveSeenMovieToPrfs() {
        // The contains check keeps each content id in the list once, so preferences are written
        // only when something new was seen.
        if (moviesSeen != null && !moviesSeen.contains(String.valueOf(story.getContent().get(pos).getIdcontent()))) {
            moviesSeen.add(String.valueOf(story.getContent().get(pos).getIdcontent()));
            SharedPreferencesUtils.saveMoviesToPrfs(getContext(), story.getIdstory(), moviesSeen);
        }
    }

    /**
     * Guard used before any read of the current item; pos may be outside the list after a skip.
     */
    public boolean isThereContent() {
        return story != null && story.isContentNotNull(pos);
    }

    public boolean isContentVideo() {
        return story != null && story.isContentVideo(pos);
    }

    public void setBufferingProgressVisibility(boolean show) {
        if (binding != null) {
            binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty string with no content, "image" for images, "video" for video with a non-empty movie
     * id, and "film" for video without one.
     */
    public String getAnalyticString() {
        return isThereContent() ? !isContentVideo() ? "image" : (story.getContent().get(pos).getIdMovie() != null && !story.getContent().get(pos).getIdMovie().isEmpty() ? "video" : "film") : "";
    }

    public void sendAnalyticExploreGalleryEvent() {
        if (isThereContent()) {
            String storyName = story.getTitle();
            if (storyName != null && !storyName.isEmpty()) {
                // A title such as "Summer Trip" is sent as "Summer_Trip"; a null or empty title
                // becomes an empty label.
                if (storyName.contains(" ")) {
                    storyName = storyName.replace(" ", "_");
                }
            } else {
                storyName = "";
            }
            GAUtils.sendEvent(mTracker, "explore-gallery", storyName, getAnalyticString());
        }
    }
}
