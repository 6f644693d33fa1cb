/*
 * Shows a list of stories passed in the launching intent, one ExploreFragment at a time, and moves
 * between them by button or swipe, remembering which movie was showing in each story left by
 * swipe. Requests to show a story or open a video that arrive while the activity is not resumed
 * are stored in flags and replayed from onResume. Making a film sends two analytics events and
 * then opens either the registration screen or the source selection screen, depending on the
 * intent's no_session flag. Back presses also report an analytics event before the normal back
 * handling.
 */
package com.calbevio.fun.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;

import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.fragments.ExploreFragment;
import com.calbevio.fun.activities.fragments.PreviewFragment;
import com.calbevio.fun.bean.Story;
import com.calbevio.fun.databinding.ActivityExploreBinding;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ExploreActivity extends BaseActivity implements ExploreFragment.exploreInteractionListener
        , PreviewFragment.OnPreviewFragmentListener {

    /**
     * Fragment tags; PREVIEW_TAG is only looked up, through isFragmentAvailable in onBackPressed,
     * to choose the analytics label for closing.
     */
    private final String PREVIEW_TAG = "preview";
    private final String STORY_TAG = "story";
    private ActivityExploreBinding binding;
    private ArrayList<Story> stories;
    private int storyPos;
    /**
     * Set when a story change is asked for while not resumed; onResume clears it and calls
     * goToStoryFragment.
     */
    private boolean showStoryFragment;
    private boolean withoutSession;
    private int moviePos;
    /**
     * Together with video, holds a pending goToPreview call that onResume replays.
     */
    private boolean showPreviewFragment;
    private String video;

    private String currentAnalyticString;

    /**
     * Maps a story index to the movie index last seen in it, so swiping back to that story resumes
     * there.
     */
    private HashMap<Integer, Integer> moviePosFromStory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_explore);
        Utils.setStatusBarTransparent(this);
        // setVars must run first because setViews reads stories and storyPos; without a story_list
        // extra, stories stays null and setViews fails.
        setVars();
        setViews();
    }

    private void setViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ExploreFragment.newInstance(stories.get(storyPos),
                        moviePos), STORY_TAG)
                .commit();
    }

    private void setVars() {
        currentAnalyticString = "";
        moviePosFromStory = new HashMap<>();
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getParcelableArrayList("story_list") != null)
                stories = getIntent().getExtras().getParcelableArrayList("story_list");
            // Skipping a zero value leaves the field at its default of 0, so the outcome is the
            // same as assigning it.
            if (getIntent().getExtras().getInt("story_pos") != 0) {
                storyPos = getIntent().getExtras().getInt("story_pos");
            }
            if (getIntent().getExtras().getInt("story_movie_pos") != 0) {
                moviePos = getIntent().getExtras().getInt("story_movie_pos");
            }
            withoutSession = getIntent().getExtras().getBoolean("no_session");
        }
    }

    @Override
    public void goToHome(String styleId, String templateId) {
        // The array order matters: doInBackground reads templateId as the event value and styleId
        // as the event name.
        new SendGAData().execute(new String[]{templateId, styleId});
        if (!withoutSession) {
            GAUtils.sendEvent(mTracker, "make-film", "film producing");
            goToSelectSource(styleId, templateId);
        } else {
            GAUtils.sendEvent(mTracker, "make-film", "create account");
            goToRegister(styleId, templateId);
        }
    }

    private void goToRegister(String styleId, String templateId) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("style_id", styleId);
        intent.putExtra("template_id", templateId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void goToSelectSource(String styleId, String templateId) {
        Intent intent = new Intent(this, SelectHomeActivity.class);
        intent.putExtra("style_id", styleId);
        intent.putExtra("template_id", templateId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void goToPreview(String video) {
        // The activity is only started while resumed; otherwise the URL is kept and onResume
        // retries.
        if (this.isActivityAtLeastResumed()) {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("video_url", video);
            startActivity(intent);
        } else {
            showPreviewFragment = true;
            this.video = video;
        }

    }

    @Override
    public void goToNextStory(boolean nextStory) {
        if (nextStory)
            storyPos = storyPos + 1;
        else
            storyPos = storyPos - 1;
        // With 3 stories at index 2, going next gives 3, which is out of range, so the activity
        // backs out; storyPos is left at 3.
        if (storyPos < stories.size() && storyPos >= 0)
            goToStoryFragment();
        else
            onBackPressed();
    }


    @Override
    public void goToNextStoryBySwipe(boolean nextStory, int moviePos) {
        // Only a valid movie index for the current story is saved; others are ignored.
        if (moviePos < stories.get(storyPos).getContent().size() && moviePos >= 0) {
            moviePosFromStory.put(storyPos, moviePos);
        }
        boolean outOfBounds = false;
        if (nextStory) {
            storyPos = storyPos + 1;
            // Clamping keeps storyPos valid: with 3 stories at index 2, next gives 3, which is
            // reset to 2 and flagged, so no transition happens.
            if (storyPos >= stories.size()) {
                storyPos = stories.size() - 1;
                outOfBounds = true;
            }
        } else {
            storyPos = storyPos - 1;
            if (storyPos < 0) {
                storyPos = 0;
                outOfBounds = true;
            }
        }
        // Next slides the new fragment in from the right; previous reverses both animations.
        int enterAnim = R.anim.enter_from_right;
        int exitAnim = R.anim.exit_to_left;
        if (!nextStory) {
            enterAnim = R.anim.enter_from_left;
            exitAnim = R.anim.exit_to_right;
        }

        if (!outOfBounds) {
            // A story never visited by swipe has no entry, so it opens at movie 0.
            int pos = moviePosFromStory.get(storyPos) != null ? moviePosFromStory.get(storyPos) : 0;
            goToStoryFragmentWithAnim(enterAnim, exitAnim, pos);
        }
    }

    @Override
    public void setAnalyticString(String analyticString) {
        currentAnalyticString = analyticString;
    }

    private void goToStoryFragment() {
        if (storyPos < stories.size() && storyPos >= 0) {
            if (this.isActivityAtLeastResumed()) {
                Utils.setStatusBarTransparent(this);
                // This path always opens the story at movie 0, unlike the swipe path.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, ExploreFragment.newInstance(stories.get(storyPos), 0), STORY_TAG).commit();
            } else {
                showStoryFragment = true;
            }

        }
    }

    private void goToStoryFragmentWithAnim(int enterAnim, int exitAnim, int pos) {
        if (storyPos < stories.size() && storyPos >= 0) {
            if (this.isActivityAtLeastResumed()) {
                Utils.setStatusBarTransparent(this);
                getSupportFragmentManager().beginTransaction().setCustomAnimations(enterAnim, exitAnim).replace(R.id.container, ExploreFragment.newInstance(stories.get(storyPos), pos), STORY_TAG).commit();
            } else {
                // The replay in onResume goes through goToStoryFragment, so the deferred swipe
                // loses its animation and starts at movie 0.
                showStoryFragment = true;
            }

        }
    }

    @Override
    public void closePreview() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A visible preview fragment means the close came from swiping down; otherwise it is
        // counted as the close button.
        if (isFragmentAvailable(PREVIEW_TAG)) {
            Utils.setStatusBarTransparent(this);
            GAUtils.sendEvent(mTracker, currentAnalyticString, "close", "swipe-down");
        } else {
            GAUtils.sendEvent(mTracker, currentAnalyticString, "close", "button-x");
        }
        // A NullPointerException from the superclass back handling is caught, so callers such as
        // closePreview and goToNextStory return normally.
        try {
            super.onBackPressed();
        } catch (NullPointerException ignored) {
        }
    }

    public boolean isFragmentAvailable(String tag) {
        // All four checks must hold; a fragment that is found but detached or hidden counts as
        // unavailable.
        return Utils.isActivityAvailable(this)
                && getSupportFragmentManager().findFragmentByTag(tag) != null
                && getSupportFragmentManager().findFragmentByTag(tag).isAdded()
                && getSupportFragmentManager().findFragmentByTag(tag).isVisible();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.changeScreen(mTracker, "explore");
        // Each flag is cleared before its replay, so a replay that is deferred again sets its flag
        // afresh.
        if (showStoryFragment) {
            showStoryFragment = false;
            goToStoryFragment();
        }
        if (showPreviewFragment) {
            showPreviewFragment = false;
            if (video != null)
                goToPreview(video);
        }
    }

    // Reports the chosen style (by slug when known) and template
    private class SendGAData extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            // value is the template id and name is the style id, following the order set in
            // goToHome.
            String value = strings[0];
            String name = strings[1];
            // Style slugs are looked up only when the uploader has a non-empty style list;
            // otherwise the raw style id is reported.
            if (ApplicationClass.getUploader().getStyles() != null && !ApplicationClass.getUploader().getStyles().isEmpty()) {
                try {
                    // A non-numeric style id throws here, and the catch leaves name as the raw id.
                    int idgenre = Integer.valueOf(name);
                    String styleName = "";
                    for (int i = 0; i < ApplicationClass.getUploader().getStyles().size(); i++) {
                        if (ApplicationClass.getUploader().getStyles().get(i).getIdgenre() == idgenre) {
                            styleName = ApplicationClass.getUploader().getStyles().get(i).getSlug();
                            break;
                        }
                    }
                    // If no style has a matching genre id, styleName stays empty and the numeric
                    // id is reported instead.
                    if (!styleName.isEmpty())
                        name = styleName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs on the background thread, reusing the activity's tracker field.
            GAUtils.sendEvent(mTracker, "choice", name, value);
            return null;
        }
    }
}
