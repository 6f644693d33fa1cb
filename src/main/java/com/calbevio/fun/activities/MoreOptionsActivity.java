/*
 * Lets the user change a film that was already generated and then either resubmit it or delete it.
 * The editable parts are its style and template, its orientation, its title and its media, which
 * can be added from the camera roll or Facebook albums, removed, reordered or previewed. Every
 * screen is a fragment swapped into one container under a string tag, and the activity is every
 * fragment's listener, so results come back here through callbacks such as finishPickImages,
 * reorderedList and styleDone. Edits go into working fields while the uploader singleton keeps the
 * committed values: setVars snapshots those values so that leaving with unsaved edits can restore
 * them, and UpdateTask writes the edited values back before opening the waiting screen.
 * onBackPressed routes on whichever tagged fragment is visible. On the remove and reorder screens
 * it runs in two steps: the first press asks the fragment for its result, and the callback then
 * decides whether to confirm or to press back again.
 */
package com.calbevio.fun.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.facebook.AccessToken;
import com.fenchtose.tooltip.Tooltip;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.fragments.BottomSpecialPolicy;
import com.calbevio.fun.activities.fragments.FilmStripMainFragment;
import com.calbevio.fun.activities.fragments.ImagePickerFragment;
import com.calbevio.fun.activities.fragments.MoreOptionsMenuFragment;
import com.calbevio.fun.activities.fragments.PreviewFragment;
import com.calbevio.fun.activities.fragments.ReorderFragment;
import com.calbevio.fun.activities.fragments.SelectMediaNoFBFragment;
import com.calbevio.fun.activities.fragments.SelectMediaSourceFragment;
import com.calbevio.fun.activities.fragments.StyleFragment;
import com.calbevio.fun.bean.AlbumCollection;
import com.calbevio.fun.bean.movieMakingBeans.FilmProductionBean;
import com.calbevio.fun.bean.movieMakingBeans.Genre.Genre;
import com.calbevio.fun.bean.movieMakingBeans.Template;
import com.calbevio.fun.bean.movieMakingBeans.UploaderSingleton;
import com.calbevio.fun.bean.movieMakingBeans.jobBeans.JobData;
import com.calbevio.fun.customimagepicker.ImagePickerConfig;
import com.calbevio.fun.customimagepicker.model.Image;
import com.calbevio.fun.customimagepicker.utils.ConfigUtils;
import com.calbevio.fun.databinding.ActivityMoreOptionsBinding;
import com.calbevio.fun.networking.handler.MovieHandler;
import com.calbevio.fun.networking.handler.response.MovieResponseHandler;
import com.calbevio.fun.utils.Constants;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.FilmStripUtils;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.PostCallback;
import com.calbevio.fun.utils.SelectMediaUtils;
import com.calbevio.fun.utils.SharedPreferencesUtils;
import com.calbevio.fun.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreOptionsActivity extends BaseActivity implements
        MoreOptionsMenuFragment.OnFragmentMoreOptionsListener,
        SelectMediaNoFBFragment.SelectMediaNoFBFragmentListener,
        SelectMediaSourceFragment.OnSelectMediaListener,
        ImagePickerFragment.OnImagePickerListener,
        FilmStripMainFragment.onFilmStripMainFragmentListener,
        ReorderFragment.OnReorderFragmentListener,
        PreviewFragment.OnPreviewFragmentListener,
        BottomSpecialPolicy.SpecialPolicyDialogFragmentListener {
    /**
     * Tag of the curated-template policy sheet, used to show it and to find it again in
     * dismissSpecialPolicyDialog.
     */
    private static final String POLICY_DIALOG = "policy_dialog";
    /**
     * Request code for the subscription screen; onActivityResult acts only on this code together
     * with RESULT_OK.
     */
    private static final int SUBSCRIPTION_REQUEST = 10;
    private ActivityMoreOptionsBinding binding;
    /**
     * Albums shown by the Facebook source screen; onClickAlbum indexes it by position, and the
     * Facebook merge in finishPickImages reads it together with lastPositionClicked.
     */
    private AlbumCollection facebookAlbums;
    /**
     * Working copy of the film's media; changes here reach the uploader only when UpdateTask runs
     * with contentEdited set.
     */
    private ArrayList<Image> editedSelectedMedia;
    /**
     * One picker configuration reused by every picker screen; its Facebook and remove modes are
     * set each time a picker opens, and finishPickImages reads them back to know which kind of
     * screen answered.
     */
    private ImagePickerConfig config;
    /**
     * Scratch selection handed to the add pickers; it is refilled from editedSelectedMedia
     * whenever a picker opens and cleared after a confirmed pick.
     */
    private ArrayList<Image> listToEdit;
    /**
     * Snapshot of the uploader's media taken at start, put back by showCancelDialog when the user
     * leaves with unsaved edits.
     */
    private ArrayList<Image> previousSelectedMedia;
    /**
     * Set by setPictureNumber in remove mode when every item is selected; it flips the select
     * button between select all and deselect all.
     */
    private boolean limitReached;
    /**
     * The four edited flags feed hasBeenEdited, which gates both the update button and the
     * confirmation shown when leaving.
     */
    private boolean contentEdited;
    /**
     * Tells finishPickImages that the pick came from the check button, so the result merges into
     * the film instead of only into listToEdit; it is reset after use.
     */
    private boolean doneIsClicked;
    /**
     * Set after a confirmed pick; the next back press on the source screen then returns straight
     * to the menu.
     */
    private boolean shouldGoToOptions;
    /**
     * Marks the first step of the two-step back on the remove and reorder screens. It is true
     * while the activity waits for the fragment's result, and it is cleared once that screen is
     * left or the user chooses to stay.
     */
    private boolean backPressed;
    private boolean titleEdited;
    private boolean orientationEdited;
    private boolean templateEdited;
    private boolean refreshViews;
    /**
     * Reference to the shown too-few-items tooltip; null means none is showing, so setTooltip
     * creates at most one.
     */
    private Tooltip lessThan5Tooltip;
    /**
     * Reference to the shown limit tooltip, handled the same way as the too-few tooltip.
     */
    private Tooltip limitTooltip;
    /**
     * Position in facebookAlbums of the album last opened, needed when its picks are merged.
     */
    private int lastPositionClicked;
    private String previousTitle;
    private String title;
    /**
     * The film being edited, read from the job_object extra; its title is the baseline for
     * titleEdited and its id is sent when deleting.
     */
    private JobData generatedFilm;
    /**
     * templatePos indexes the templates of the genre at stylePos in the uploader's styles list;
     * both are working values until an update stores them.
     */
    private int templatePos;
    private int stylePos;
    /**
     * The previous fields hold the uploader values read in setVars, so that showCancelDialog can
     * restore them.
     */
    private int previousTemplatePos;
    private int previousStylePos;
    private boolean curated;
    private boolean previousCurated;
    private boolean isVertical;
    private boolean previousVertical;
    /**
     * Shared progress dialog, built lazily by getProgress and dropped in onPause while hidden.
     */
    private AlertDialog progress;
    /**
     * Set once the user confirms leaving with edits, so the replayed back press on the menu
     * finishes without asking again.
     */
    private boolean goBack;
    /**
     * Tags under which screens are put into the container; isFragmentAvailable looks them up to
     * learn which screen is showing.
     */
    private final String MAIN_MENU = "menu";
    private final String STYLE_FRAGMENT = "style";
    private final String CAMERA_PICKER = "camera_picker";
    private final String FACEBOOK_PICKER = "facebook_picker";
    private final String FILM_STRIP_TITLE = "edit_title";
    private final String FILM_STRIP_IMAGE = "edit_images";
    private final String FILM_STRIP_REMOVE = "edit_remove";
    private final String FILM_STRIP_REORDER = "edit_reorder";
    private final String FILM_STRIP_PREVIEW = "edit_preview";
    private final String FACEBOOK_ALBUM_FRAGMENT = "facebook_album";
    private final String LOG_IN_FACEBOOK_FRAGMENT = "no_facebook_album";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_options);
        Utils.setStatusBarColor(R.color.darkGreyBlue, this, false);
        // setVars runs first because setViews hands the working media, title and orientation to
        // the menu fragment.
        setVars();
        setViews();
    }

    /**
     * Sets the toolbar to its menu state and wires its buttons; cancel and back both run
     * onBackPressed. The menu goes in without a back-stack entry, so it is the bottom screen, and
     * a back press there reaches the activity's own handling.
     */
    public void setViews() {
        binding.toolbarRoot.pictureNumberTitle.setText(R.string.more_options);
        binding.toolbarRoot.backButton.setVisibility(View.GONE);
        binding.toolbarRoot.cancelButton.setVisibility(View.VISIBLE);
        binding.toolbarRoot.checkButton.setOnClickListener(checkClickListener());
        binding.toolbarRoot.cancelButton.setOnClickListener(cancelClickListener());
        binding.toolbarRoot.backButton.setOnClickListener(cancelClickListener());
        binding.toolbarRoot.selectButton.setOnClickListener(selectButtonListener());
        MoreOptionsMenuFragment moreOptionsFragment =
                MoreOptionsMenuFragment.newInstance(editedSelectedMedia, title, isVertical);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContent, moreOptionsFragment, MAIN_MENU).commit();
    }

    /**
     * Requires a job_object extra: without it generatedFilm stays null and reading its title
     * throws. Working and previous values both start from the uploader singleton; the two media
     * fields are new lists that hold the same Image objects.
     */
    public void setVars() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getParcelable("job_object") != null) {
                generatedFilm = getIntent().getExtras().getParcelable("job_object");
            }
        }
        facebookAlbums = new AlbumCollection();
        editedSelectedMedia = new ArrayList<>();
        editedSelectedMedia.addAll(ApplicationClass.getUploader().getSelectedMedia());
        config = ConfigUtils.getDefaultConfig();
        listToEdit = new ArrayList<>();
        // The working title starts from the film's title, while previousTitle comes from the
        // uploader.
        title = generatedFilm.getTitle();
        previousSelectedMedia = new ArrayList<>();
        previousSelectedMedia.addAll(ApplicationClass.getUploader().getSelectedMedia());
        previousTitle = ApplicationClass.getUploader().getTitleAlbum();
        templatePos = ApplicationClass.getUploader().getTemplate();
        previousTemplatePos = ApplicationClass.getUploader().getTemplate();
        stylePos = ApplicationClass.getUploader().getGenre();
        previousStylePos = ApplicationClass.getUploader().getGenre();
        previousCurated = ApplicationClass.getUploader().isCurated();
        previousVertical = ApplicationClass.getUploader().isVertical();
        isVertical = ApplicationClass.getUploader().isVertical();
    }

    /**
     * true hides the title and swaps cancel for back; the check button is left to setTemplate,
     * which shows it once the choice differs. false restores the menu toolbar and hides check.
     */
    public void setStyleView(boolean setView) {
        if (setView) {
            binding.toolbarRoot.pictureNumberTitle.setVisibility(View.GONE);
            binding.toolbarRoot.backButton.setVisibility(View.VISIBLE);
            binding.toolbarRoot.cancelButton.setVisibility(View.GONE);
        } else {
            binding.toolbarRoot.pictureNumberTitle.setVisibility(View.VISIBLE);
            binding.toolbarRoot.checkButton.setVisibility(View.GONE);
            binding.toolbarRoot.backButton.setVisibility(View.GONE);
            binding.toolbarRoot.cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the toolbar between the media strip, which shows the item count and its tooltip,
     * and the menu state, which shows the screen title and hides any tooltip.
     */
    public void setEditMediasView(boolean setView) {
        if (setView) {
            binding.toolbarRoot.pictureNumberTitle.setText(getString(R.string.total_items, editedSelectedMedia.size()));
            binding.toolbarRoot.backButton.setVisibility(View.VISIBLE);
            binding.toolbarRoot.cancelButton.setVisibility(View.GONE);
            // Shows the tooltip for too few items or for the maximum count, as the current size
            // calls for.
            setTooltip(editedSelectedMedia.size());
        } else {
            binding.toolbarRoot.pictureNumberTitle.setText(R.string.more_options);
            binding.toolbarRoot.backButton.setVisibility(View.GONE);
            binding.toolbarRoot.cancelButton.setVisibility(View.VISIBLE);
            dismissTooltips();
        }
    }

    /**
     * Both cases use the same fragment class: given the media list it is the media strip under
     * FILM_STRIP_IMAGE, and given the title it is the title editor under FILM_STRIP_TITLE. Either
     * goes on the back stack, so back returns to the menu.
     */
    public void setFilmStripOnView(boolean fromEditMedias) {
        if (fromEditMedias) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right)
                    .replace(R.id.fragmentContent, FilmStripMainFragment.newInstance(editedSelectedMedia), FILM_STRIP_IMAGE)
                    .addToBackStack(null).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right)
                    .replace(R.id.fragmentContent, FilmStripMainFragment.newInstance(title), FILM_STRIP_TITLE)
                    .addToBackStack(null).commit();
        }
    }

    /**
     * Picks the source screen by whether a Facebook access token exists: with one, the album
     * chooser; without one, the screen offered when there is no Facebook login.
     */
    public void setSelectMediaSourceOnView() {
        if (AccessToken.getCurrentAccessToken() != null) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right)
                    .replace(R.id.fragmentContent, SelectMediaSourceFragment.newInstance(facebookAlbums, false), FACEBOOK_ALBUM_FRAGMENT)
                    .addToBackStack(null).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right)
                    .replace(R.id.fragmentContent, new SelectMediaNoFBFragment(), LOG_IN_FACEBOOK_FRAGMENT)
                    .addToBackStack(null).commit();
        }
    }

    /**
     * Called with the template chosen in the style screen, and does nothing unless that screen is
     * showing. Check and cancel appear only when the choice differs from the working selection
     * (genre at stylePos, template at templatePos) in template id or genre id, or when
     * verticalState differs from the uploader's orientation. Example: template 12 in vertical
     * sends the label 12_vertical. When setState is true, the template is also stored as the
     * fragment's saved one.
     */
    public void setTemplate(Template template, boolean setState, boolean verticalState) {
        if (isFragmentAvailable(STYLE_FRAGMENT)) {
            StyleFragment styleFragment = ((StyleFragment) getSupportFragmentManager().findFragmentByTag(STYLE_FRAGMENT));
            styleFragment.setSelectedTemplate(template);
            // A null template or a negative position counts as unchanged, which also keeps the
            // indexed lookups from running with -1.
            if (template != null && stylePos > -1 && templatePos > -1
                    && (template.getIdtemplate() != ApplicationClass.getUploader().getStyles().get(stylePos).getTemplates().get(templatePos).getIdtemplate() ||
                        template.getIdgenre() != ApplicationClass.getUploader().getStyles().get(stylePos).getIdgenre() ||
                        ApplicationClass.getUploader().isVertical() != verticalState)) {
                String label = Integer.toString(template.getIdtemplate()).concat("_" + ((verticalState) ? "vertical" : "horizontal"));
                GAUtils.sendEvent(mTracker, "style", template.getGenreName(), label);
                binding.toolbarRoot.checkButton.setVisibility(View.VISIBLE);
                binding.toolbarRoot.backButton.setVisibility(View.GONE);
                binding.toolbarRoot.cancelButton.setVisibility(View.VISIBLE);
            } else {
                binding.toolbarRoot.checkButton.setVisibility(View.GONE);
                binding.toolbarRoot.backButton.setVisibility(View.VISIBLE);
                binding.toolbarRoot.cancelButton.setVisibility(View.GONE);
            }
            if (setState) {
                styleFragment.setSavedTemplate(template);
            }
        }
    }

    /**
     * True when any of the four areas changed; orientationEdited returns to false when the
     * orientation is toggled back.
     */
    public boolean hasBeenEdited() {
        return (titleEdited || contentEdited || templateEdited || orientationEdited);
    }

    @Override
    public void clickStyleOption() {
        // The style screen opens on the working positions and orientation, so re-entering shows
        // the last confirmed choice rather than the committed one.
        setStyleView(true);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right)
                .replace(R.id.fragmentContent, StyleFragment.newInstance(stylePos, templatePos, false, isVertical), STYLE_FRAGMENT)
                .addToBackStack(null).commit();
    }

    @Override
    public void clickEditMedia() {
        // Media editing and title editing both open the film strip fragment; the boolean chooses
        // which variant and toolbar are used.
        setEditMediasView(true);
        setFilmStripOnView(true);
    }

    @Override
    public void clickEditTitle() {
        setTitleView(true);
        setFilmStripOnView(false);
    }

    @Override
    public void clickDeleteMovie() {
        // Three callbacks: confirm logs and deletes, cancel only logs, and the third sets the
        // analytics screen back to the menu.
        GAUtils.changeScreen(mTracker, "more-options_delete-film");
        DialogUtils.showDeleteFilmDialog(this, generatedFilm.getThumbnailUrl(), new PostCallback() {
            @Override
            public void callback() {
                GAUtils.sendEvent(mTracker, "delete-film", "ok");
                deleteMovie();
            }
        }, new PostCallback() {
            @Override
            public void callback() {
                GAUtils.sendEvent(mTracker, "delete-film", "cancel");
            }
        }, new PostCallback() {
            @Override
            public void callback() {
                GAUtils.changeScreen(mTracker, "more-options");

            }
        });
    }

    /**
     * Shows the progress dialog, then starts UpdateTask after 500 ms. The no-argument Handler
     * posts to the calling thread's looper, which is the main thread for a click.
     */
    @Override
    public void clickUpdate() {
        getProgress(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new UpdateTask().execute();

            }
        }, 500);
    }

    /**
     * Acts only for a stylePos inside the styles list. If that style allows vertical and the menu
     * is showing, it toggles isVertical and sets orientationEdited against the uploader's value,
     * so two toggles leave the flag false. In the remaining in-range case, the
     * orientation-disabled sheet is shown instead.
     */
    @Override
    public void clickChangeOrientation() {
        if (stylePos < ApplicationClass.getUploader().getStyles().size() && stylePos >= 0) {
            if (ApplicationClass.getUploader().getStyles().get(stylePos).isVerticalEnabled() && isFragmentAvailable(MAIN_MENU)) {
                this.isVertical = !isVertical;
                GAUtils.sendEvent(mTracker, "edit-film", "orientation", (this.isVertical) ? "vertical" : "horizontal");
                orientationEdited = ApplicationClass.getUploader().isVertical() != isVertical;
                ((MoreOptionsMenuFragment) getSupportFragmentManager().findFragmentByTag(MAIN_MENU)).updateOrientation(isVertical);
                ((MoreOptionsMenuFragment) getSupportFragmentManager().findFragmentByTag(MAIN_MENU)).setUpdateVisibility(editedSelectedMedia.size() < Constants.PICTURE_MIN || !hasBeenEdited() ? false : true);
            } else {
                GAUtils.sendEvent(mTracker, "edit-film", "orientation", "Vertical_not_available");
                DialogUtils.showBottomSheetWithDividerButton(this, getString(R.string.orientation_disabled_msg),
                        ContextCompat.getDrawable(this, R.drawable.dialog_vertical_orientation), true);
            }
        }
    }

    /**
     * Hands the built bean and a more_options marker to the waiting screen.
     */
    public void goToWaiting(FilmProductionBean item) {
        Intent intent = new Intent(this, WaitingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("movie_maker_item", item);
        intent.putExtra("more_options", true);
        startActivity(intent);
    }

    /**
     * Method to delete a movie
     */
    public void deleteMovie() {
        //Enable progress
        getProgress(true);
        // The session id from saved preferences and the film's id identify the film to delete.
        String idSession = SharedPreferencesUtils.getUserFromPrfs(this).getIdSession();
        MovieHandler movieHandler = new MovieHandler(this);
        movieHandler.deleteMovie(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //Disable progress
                getProgress(false);
                // Progress is hidden first, then the response handler processes the result.
                new MovieResponseHandler(MoreOptionsActivity.this).processDeleteMovie(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //Disable progress
                getProgress(false);
                // The dialog is shown only if the activity is still usable, since the failure can
                // arrive after it has gone.
                if (Utils.isActivityAvailable(MoreOptionsActivity.this)) {
                    DialogUtils.getAlertDialog(MoreOptionsActivity.this, getString(R.string.no_connection_title), getString(R.string.no_connection));
                }
            }
        }, idSession, generatedFilm.getIdmovie());
    }

    /**
     * Clears the uploader's content and starts the home screen as a fresh task, replacing the
     * current one, then finishes this activity.
     */
    public void goToHome() {
        ApplicationClass.getUploader().clearContent();
        Intent intent = new Intent(this, SelectHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Each branch checks one tagged screen before the default pop; because every screen replaces
     * the same container, the branch for the screen on display is the one that acts. Branches that
     * return stop without popping. The others reset the toolbar for the screen below;
     * super.onBackPressed then pops the back stack, or finishes when only the menu is left, and
     * refreshViews updates the menu.
     */
    @Override
    public void onBackPressed() {
        if (isFragmentAvailable(STYLE_FRAGMENT)) {
            GAUtils.sendEvent(mTracker, "edit-film", "change-style", "cancel");
            setStyleView(false);
        }
        if ((isFragmentAvailable(FACEBOOK_ALBUM_FRAGMENT) || isFragmentAvailable(LOG_IN_FACEBOOK_FRAGMENT))) {
            GAUtils.sendEvent(mTracker, "back");
            // After a confirmed pick, the source screen and the media strip beneath it both leave
            // the stack, one popped here and one by the default handling. The menu then shows and
            // its toolbar is restored.
            if (shouldGoToOptions) {
                shouldGoToOptions = false;
                getSupportFragmentManager().popBackStack();
                setEditMediasView(false);
            }
        }
        // Back from a picker returns to the source screen, so the toolbar takes the media strip's
        // back-only state and shows the film's count.
        if (isFragmentAvailable(CAMERA_PICKER) || isFragmentAvailable(FACEBOOK_PICKER)) {
            GAUtils.sendEvent(mTracker, "edit-film", "add-media", "cancel");
            binding.toolbarRoot.backButton.setVisibility(View.VISIBLE);
            binding.toolbarRoot.cancelButton.setVisibility(View.GONE);
            binding.toolbarRoot.checkButton.setVisibility(View.GONE);
            binding.toolbarRoot.pictureNumberTitle.setText(getString(R.string.total_items, editedSelectedMedia.size()));
        }
        if (isFragmentAvailable(FILM_STRIP_IMAGE)) {
            GAUtils.sendEvent(mTracker, "edit-film", "back");
            setEditMediasView(false);
            dismissTooltips();
        }
        // Two-step back: the first press only asks the picker for its selection and returns.
        // finishPickImages then either asks for confirmation or presses back again with
        // backPressed set, which lands in the else branch, resets the toolbar and lets the pop
        // happen.
        if (isFragmentAvailable(FILM_STRIP_REMOVE)) {
            if (!backPressed) {
                backPressed = true;
                ((ImagePickerFragment) getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REMOVE)).onDone();
                return;
            } else {
                GAUtils.sendEvent(mTracker, "edit-film", "remove", "cancel");
                backPressed = false;
                setRemoveView(false);
                setTooltip(editedSelectedMedia.size());
            }
        }
        // The same two steps for reordering, with reorderedList deciding. This also runs after the
        // check button: the order was just applied, so if the fragment reports it again,
        // reorderedList finds no change and leaves without asking.
        if (isFragmentAvailable(FILM_STRIP_REORDER)) {
            if (!backPressed) {
                backPressed = true;
                ((ReorderFragment) getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REORDER)).getReorderedImages();
                return;
            } else {
                GAUtils.sendEvent(mTracker, "edit-film", "reorder", "cancel");
                backPressed = false;
                setReorderView(false);
            }
        }
        if (isFragmentAvailable(FILM_STRIP_TITLE)) {
            GAUtils.sendEvent(mTracker, "edit-film", "title", "cancel");
            // The keyboard opened for the title field is hidden before the editor is popped.
            Utils.hideKeyboard(this);
            setTitleView(false);
        }
        if (isFragmentAvailable(FILM_STRIP_PREVIEW)) {
            // Leaving the preview restores the status bar, toolbar and background that
            // setPreview(true) changed.
            setPreview(false);
        }
        // Leaving the activity with unsaved edits asks first; goBack, set by that dialog, lets the
        // replayed press through.
        if (isFragmentAvailable(MAIN_MENU)) {
            if (goBack || !hasBeenEdited()) {
                GAUtils.sendEvent(mTracker, "more-options", "cancel");
            } else {
                showCancelDialog();
                return;
            }
        }
        super.onBackPressed();
        refreshViews();
    }

    /**
     * The confirming callback puts back the uploader values snapshotted in setVars for each edited
     * area, then replays the back press with goBack set, which passes the menu check and finishes.
     * A template edit restores genre, template, curated flag and orientation together.
     */
    private void showCancelDialog() {
        DialogUtils.getAlertDialogGeneric(this, getString(R.string.are_you_sure),
                getString(R.string.go_back_more_options_msg, "\uD83E\uDD14"),
                getString(R.string.ok_button), getString(R.string.cancel_film_stay), null,
                new PostCallback() {
                    @Override
                    public void callback() {
                        goBack = true;
                        if (titleEdited) {
                            ApplicationClass.getUploader().setTitleAlbum(previousTitle);
                        }
                        if (contentEdited) {
                            ApplicationClass.getUploader().setSelectedMedia(previousSelectedMedia);
                        }
                        if (templateEdited) {
                            ApplicationClass.getUploader().setTemplate(previousTemplatePos);
                            ApplicationClass.getUploader().setGenre(previousStylePos);
                            ApplicationClass.getUploader().setCurated(previousCurated);
                            ApplicationClass.getUploader().setVertical(previousVertical);
                        }
                        if (orientationEdited) {
                            ApplicationClass.getUploader().setVertical(previousVertical);
                        }
                        onBackPressed();
                    }
                }, null);
    }

    /**
     * The first callback clears backPressed, so the user stays and a later back starts both steps
     * over. The second replays the back press with backPressed still set, which leaves the reorder
     * screen without applying the new order.
     */
    private void showCancelReorderDialog() {
        DialogUtils.getAlertDialogGeneric(this, getString(R.string.are_you_sure),
                getString(R.string.back_reorder),
                getString(R.string.ok_button), getString(R.string.cancel_film_stay),
                new PostCallback() {
                    @Override
                    public void callback() {
                        backPressed = false;
                    }
                }, new PostCallback() {
                    @Override
                    public void callback() {
                        onBackPressed();
                    }
                }, null);
    }

    /**
     * As for reordering: staying clears backPressed, while leaving replays back with it set, so
     * the selection is closed without removing anything from editedSelectedMedia.
     */
    private void showCancelRemoveDialog() {
        DialogUtils.getAlertDialogGeneric(this, getString(R.string.are_you_sure),
                getString(R.string.back_remove),
                getString(R.string.ok_button), getString(R.string.cancel_film_stay),
                new PostCallback() {
                    @Override
                    public void callback() {
                        backPressed = false;
                    }
                }, new PostCallback() {
                    @Override
                    public void callback() {
                        onBackPressed();
                    }
                }, null);
    }

    /**
     * Runs after each back press, but acts only once a confirmation has set the refreshViews flag
     * and the menu is showing. It pushes the working style, template, title, orientation and
     * update-button state to the menu. Any exception, such as an index outside the styles list, is
     * printed and leaves the menu as it was.
     */
    public void refreshViews() {
        try {
            if (refreshViews && isFragmentAvailable(MAIN_MENU)) {
                MoreOptionsMenuFragment optionsFragment = (MoreOptionsMenuFragment) getSupportFragmentManager().findFragmentByTag(MAIN_MENU);
                optionsFragment.setGenreViewData(ApplicationClass.getUploader().getStyles().get(stylePos),
                        ApplicationClass.getUploader().getStyles().get(stylePos).getTemplates().get(templatePos));
                optionsFragment.setTitleData(title);
                optionsFragment.setUpdateVisibility((editedSelectedMedia.size() < Constants.PICTURE_MIN || !hasBeenEdited()) ? false : true);
                optionsFragment.updateOrientation(isVertical);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StyleFragment getStyleFragment() {
        return (StyleFragment) getSupportFragmentManager().findFragmentByTag(STYLE_FRAGMENT);
    }

    /**
     * Reads the style screen's choice into the working fields. templateEdited is set when genre,
     * template or orientation differ from the uploader's current ones, and choosing the committed
     * style again clears it. The back press then closes the style screen, and refreshViews updates
     * the menu.
     */
    public void styleDone() {
        StyleFragment styleFragment = (StyleFragment) getSupportFragmentManager().findFragmentByTag(STYLE_FRAGMENT);
        Template selectedTemplate = styleFragment.getSelectedTemplate();
        stylePos = styleFragment.getSelectedGenrePos();
        templatePos = styleFragment.getSelectedTemplatePos(selectedTemplate, stylePos);
        // Needs a selected template; checkCuratedFilm checks for null before calling, while
        // dismissSpecialPolicyDialog does not.
        this.curated = selectedTemplate.isCurated();
        this.isVertical = styleFragment.isVerticalSelected();
        if (!ApplicationClass.getUploader().getStyles().get(stylePos).equals(ApplicationClass.getUploader().getSelectedGenre()) ||
                !selectedTemplate.equals(ApplicationClass.getUploader().getSelectedTemplate()) ||
                isVertical != ApplicationClass.getUploader().isVertical()) {
            GAUtils.sendEvent(mTracker, "edit-film", "change-style", "changed");
            templateEdited = true;
        } else {
            templateEdited = false;
        }
        refreshViews = true;
        onBackPressed();
    }

    /**
     * A curated template needs the policy sheet accepted first; its dismissSpecialPolicyDialog
     * callback then runs styleDone. Other templates finish at once, and with no template selected
     * the check does nothing.
     */
    public void checkCuratedFilm() {
        StyleFragment styleFragment = (StyleFragment) getSupportFragmentManager().findFragmentByTag(STYLE_FRAGMENT);
        Template selectedTemplate = styleFragment.getSelectedTemplate();
        if (selectedTemplate != null) {
            if (selectedTemplate.isCurated()) {
                showPolicyDialog();
            } else {
                styleDone();
            }
        }
    }

    private void showPolicyDialog() {
        BottomSpecialPolicy special = new BottomSpecialPolicy();
        special.show(getSupportFragmentManager(), POLICY_DIALOG);
    }

    /**
     * In the style screen the check confirms the style. Elsewhere one click confirms whichever
     * screen shows: pickers through pickImages, the reorder screen by asking for its order, and
     * the title editor by reading its text. The refresh flag is then set and back is pressed to
     * leave the screen.
     */
    private OnClickListener checkClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFragmentAvailable(STYLE_FRAGMENT)) {
                    checkCuratedFilm();
                } else {
                    pickImages(true);
                    if (getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REORDER) != null && getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REORDER).isVisible()) {
                        GAUtils.sendEvent(mTracker, "edit-film", "reorder", "ok");
                        ((ReorderFragment) getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REORDER)).getReorderedImages();
                    }
                    if (getSupportFragmentManager().findFragmentByTag(FILM_STRIP_TITLE) != null && getSupportFragmentManager().findFragmentByTag(FILM_STRIP_TITLE).isVisible()) {
                        GAUtils.sendEvent(mTracker, "edit-film", "title", "ok");
                        // titleEdited compares with the film's title as loaded, so typing the
                        // original title back clears the flag.
                        title = ((FilmStripMainFragment) getSupportFragmentManager().findFragmentByTag(FILM_STRIP_TITLE)).getTitle();
                        if (!title.equals(generatedFilm.getTitle())) {
                            titleEdited = true;
                        } else {
                            titleEdited = false;
                        }
                    }
                    refreshViews = true;
                    onBackPressed();
                }
            }
        };
    }

    /**
     * isDone is true from the check button and false from a long-click preview; it is stored
     * before onDone so that finishPickImages can route the result.
     */
    public void pickImages(boolean isDone) {
        if (getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER) != null && getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER).isVisible()) {
            this.doneIsClicked = isDone;
            GAUtils.sendEvent(mTracker, "edit-film", "add-media", "ok");
            ((ImagePickerFragment) getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER)).onDone();
        }
        if (getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER) != null && getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER).isVisible()) {
            this.doneIsClicked = isDone;
            GAUtils.sendEvent(mTracker, "edit-film", "add-media", "ok");
            ((ImagePickerFragment) getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER)).onDone();
        }
    }

    private OnClickListener cancelClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
    }

    /**
     * Remove mode swaps back for cancel and shows the select-all button; leaving it restores back,
     * hides select-all and shows the new count with its tooltip.
     */
    public void setRemoveView(boolean setView) {
        if (setView) {
            binding.toolbarRoot.backButton.setVisibility(View.GONE);
            binding.toolbarRoot.cancelButton.setVisibility(View.VISIBLE);
            binding.toolbarRoot.selectButton.setVisibility(View.VISIBLE);
            dismissTooltips();
        } else {
            binding.toolbarRoot.backButton.setVisibility(View.VISIBLE);
            binding.toolbarRoot.cancelButton.setVisibility(View.GONE);
            binding.toolbarRoot.selectButton.setVisibility(View.GONE);
            setTooltip(editedSelectedMedia.size());
            binding.toolbarRoot.pictureNumberTitle.setText(getString(R.string.total_items, editedSelectedMedia.size()));
        }
    }

    /**
     * The title editor hides the count title and offers only back; leaving returns the toolbar to
     * the menu state, hiding check.
     */
    public void setTitleView(boolean setView) {
        if (setView) {
            binding.toolbarRoot.pictureNumberTitle.setVisibility(View.GONE);
            binding.toolbarRoot.cancelButton.setVisibility(View.GONE);
            binding.toolbarRoot.backButton.setVisibility(View.VISIBLE);
            dismissTooltips();
        } else {
            binding.toolbarRoot.cancelButton.setVisibility(View.VISIBLE);
            binding.toolbarRoot.checkButton.setVisibility(View.GONE);
            binding.toolbarRoot.backButton.setVisibility(View.GONE);
            binding.toolbarRoot.pictureNumberTitle.setVisibility(View.VISIBLE);
            setTooltip(editedSelectedMedia.size());
        }
    }

    /**
     * The reorder screen shows check and cancel; leaving hides them, shows back for the media
     * strip, and shows the count tooltip again.
     */
    public void setReorderView(boolean setView) {
        if (setView) {
            binding.toolbarRoot.checkButton.setVisibility(View.VISIBLE);
            binding.toolbarRoot.cancelButton.setVisibility(View.VISIBLE);
            binding.toolbarRoot.backButton.setVisibility(View.GONE);
            dismissTooltips();
        } else {
            binding.toolbarRoot.checkButton.setVisibility(View.GONE);
            binding.toolbarRoot.cancelButton.setVisibility(View.GONE);
            binding.toolbarRoot.backButton.setVisibility(View.VISIBLE);
            setTooltip(editedSelectedMedia.size());

        }
    }

    /**
     * The picker works on listToEdit, a copy of editedSelectedMedia, so the film's list changes
     * only when the check button is pressed.
     */
    @Override
    public void onClickCameraRoll() {
        // The picker starts from a fresh copy, so earlier cancelled picks leave no trace.
        listToEdit.clear();
        listToEdit.addAll(editedSelectedMedia);
        config.setSelectedImages(listToEdit);
        config.setFacebookMode(false);
        config.setRemoveMode(false);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right)
                .replace(R.id.fragmentContent, ImagePickerFragment.newInstance(config, "film-editing_content_add"), CAMERA_PICKER)
                .addToBackStack(null).commit();
    }

    /**
     * Pops the current screen and puts the source chooser in its place on a new back-stack entry.
     */
    @Override
    public void switchFragment() {
        getSupportFragmentManager().popBackStack();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right)
                .replace(R.id.fragmentContent, SelectMediaSourceFragment.newInstance(facebookAlbums, false))
                .addToBackStack(null).commit();
    }

    @Override
    public void finishPickImages(List<Image> list) {
        if (!config.isRemoveMode()) {
            // doneIsClicked decides where the result goes. After the check button, picks are
            // merged into editedSelectedMedia and the film counts as edited. Otherwise, as on
            // long-click preview, they only update the working copy listToEdit, so the selection
            // survives the preview.
            if (doneIsClicked) {
                doneIsClicked = false;
                contentEdited = true;
                shouldGoToOptions = true;
                // Local picks and Facebook picks merge differently; the Facebook merge needs the
                // album list and the index of the album that was opened.
                if (!config.isFacebookMode()) {
                    SelectMediaUtils.finishPickingLocalImages(list, editedSelectedMedia);
                } else {
                    SelectMediaUtils.finishPickingFacebookImages(facebookAlbums, editedSelectedMedia, lastPositionClicked, list);
                }
                // Clearing listToEdit ends the scratch selection; the next picker refills it from
                // the film's media.
                listToEdit.clear();
            } else {
                if (!config.isFacebookMode()) {
                    SelectMediaUtils.finishPickingLocalImages(list, listToEdit);
                } else {
                    SelectMediaUtils.finishPickingFacebookImages(facebookAlbums, listToEdit, lastPositionClicked, list);
                }
            }
        } else {
            // Remove mode, which always marks the content as edited. With backPressed set, the
            // list is the pending selection: a non-empty one asks before it is discarded, and an
            // empty one just leaves. Without it (the remove button), the selected items are taken
            // out of editedSelectedMedia and the count updated. Back is then pressed with
            // backPressed true, which closes the screen through the else branch in onBackPressed.
            contentEdited = true;
            if (backPressed) {
                if (list != null && !list.isEmpty()) {
                    showCancelRemoveDialog();
                } else {
                    onBackPressed();
                }
            } else {
                backPressed = true;
                if (editedSelectedMedia != null) {
                    editedSelectedMedia.removeAll(list);
                }
                binding.toolbarRoot.pictureNumberTitle.setText(getString(R.string.total_items, editedSelectedMedia.size()));
                onBackPressed();
            }
        }
    }

    /**
     * Called with the picker's current count. Example in remove mode with 8 items: 8 selected sets
     * limitReached and the button offers deselect all, while 7 selected offers select all.
     */
    @Override
    public void setPictureNumber(int number) {
        binding.toolbarRoot.pictureNumberTitle.setText(getString(R.string.total_items, number));
        if (!config.isRemoveMode()) {
            // In add mode, check and cancel appear once the count differs from the film's own
            // count.
            if (number != editedSelectedMedia.size()) {
                binding.toolbarRoot.backButton.setVisibility(View.GONE);
                binding.toolbarRoot.cancelButton.setVisibility(View.VISIBLE);
                binding.toolbarRoot.checkButton.setVisibility(View.VISIBLE);
            }
            setTooltip(number);
        } else {
            limitReached = (number == editedSelectedMedia.size());
            if (limitReached) {
                binding.toolbarRoot.selectButton.setText(R.string.deselect_all);
            } else {
                binding.toolbarRoot.selectButton.setText(R.string.select_all);
            }
        }
    }

    @Override
    public void selectionChanged(List<Image> list) {

    }

    /**
     * Keeps at most one tooltip of each kind: below PICTURE_MIN the too-few tooltip, at exactly
     * PICTURE_MAX the limit tooltip, and otherwise both are dismissed. The callback passed in
     * clears the reference, so a new tooltip can be shown later.
     */
    public void setTooltip(int number) {
        if (number < Constants.PICTURE_MIN) {
            if (lessThan5Tooltip == null) {
                lessThan5Tooltip = FilmStripUtils.setTooltip(this,
                        binding.toolbarRoot.pictureNumberTitle, binding.viewGroupRoot, new PostCallback() {
                            @Override
                            public void callback() {
                                lessThan5Tooltip = null;
                            }
                        }, number);
            }
        } else if (number == Constants.PICTURE_MAX) {
            if (limitTooltip == null) {
                limitTooltip = FilmStripUtils.setTooltip(this,
                        binding.toolbarRoot.pictureNumberTitle, binding.viewGroupRoot, new PostCallback() {
                            @Override
                            public void callback() {
                                limitTooltip = null;
                            }
                        }, number);
            }
        } else {
            dismissTooltips();
        }
    }

    private void dismissTooltips() {
        if (limitTooltip != null) {
            limitTooltip.dismiss(true);
        }
        if (lessThan5Tooltip != null) {
            lessThan5Tooltip.dismiss(true);
        }
    }

    @Override
    public void sendGAEvent(boolean isAllowed) {

    }


    /**
     * Leaves the picker first, then offers to open this app's details page in system settings,
     * addressed by a package URI.
     */
    @Override
    public void permissionDenied() {
        onBackPressed();
        DialogUtils.showBottomDialog(this, getString(R.string.permission_text), ContextCompat.getDrawable(this,
                R.drawable.modal_photos), getString(R.string.go_settings),
                getString(R.string.cancel), new PostCallback() {
                    @Override
                    public void callback() {
                        Intent appSettings = new Intent();
                        appSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        appSettings.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(appSettings);
                    }
                }, null);
    }


    @Override
    public void cancel() {
        //Do nothing
    }

    /**
     * Applies a removal only while the remove screen shows: onDone sends the selection to
     * finishPickImages with backPressed false, which removes the items and closes the screen.
     */
    @Override
    public void remove() {
        if (getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REMOVE) != null && getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REMOVE).isVisible()) {
            ((ImagePickerFragment) getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REMOVE)).onDone();
            GAUtils.sendEvent(mTracker, "edit-film", "remove", "removed");
            refreshViews = true;
        }
    }

    /**
     * idAlbum is a position in facebookAlbums and is kept for the merge; as with the camera roll,
     * the picker starts from a copy of the film's media.
     */
    public void onClickAlbum(int idAlbum) {
        listToEdit.clear();
        listToEdit.addAll(editedSelectedMedia);
        lastPositionClicked = idAlbum;
        config.setFacebookMode(true);
        config.setRemoveMode(false);
        config.setSelectedImages(listToEdit);
        config.setFacebookAlbum(facebookAlbums.getAlbums().get(idAlbum));
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right)
                .replace(R.id.fragmentContent, ImagePickerFragment.newInstance(config, "film-editing_content_add"), FACEBOOK_PICKER)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAddClickListener() {
        // Adding is offered only below PICTURE_MAX items.
        if (editedSelectedMedia.size() < Constants.PICTURE_MAX) {
            GAUtils.sendEvent(mTracker, "edit-film", "add-content");
            setSelectMediaSourceOnView();
        }
    }

    @Override
    public void onRemoveClickListener() {
        // Removing needs at least one item; the picker runs in remove mode over the film's media.
        if (!editedSelectedMedia.isEmpty()) {
            GAUtils.sendEvent(mTracker, "edit-film", "remove-media");
            config.setRemoveMode(true);
            config.setFacebookMode(false);
            config.setPickerList(editedSelectedMedia);
            setRemoveView(true);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right)
                    .replace(R.id.fragmentContent, ImagePickerFragment.newInstance(config, "film-editing_content_remove"), FILM_STRIP_REMOVE)
                    .addToBackStack(null).commit();
        }
    }

    @Override
    public void onReorderClickListener() {
        // Reordering needs at least two items.
        if (editedSelectedMedia.size() > 1) {
            GAUtils.sendEvent(mTracker, "edit-film", "reorder");
            setReorderView(true);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right)
                    .replace(R.id.fragmentContent, ReorderFragment.newInstance(editedSelectedMedia, false), FILM_STRIP_REORDER)
                    .addToBackStack(null).commit();
        }
    }

    @Override
    public void onDoneButtonListener() {
    }

    /**
     * Check is offered only for a non-empty title that differs from the working one. For example,
     * with the working title Trip, typing Trip or clearing the field shows back only.
     */
    @Override
    public void setCheckVisibility(String title) {
        if (!title.equals(this.title) && !title.isEmpty()) {
            binding.toolbarRoot.cancelButton.setVisibility(View.VISIBLE);
            binding.toolbarRoot.backButton.setVisibility(View.GONE);
            binding.toolbarRoot.checkButton.setVisibility(View.VISIBLE);
        } else {
            binding.toolbarRoot.cancelButton.setVisibility(View.GONE);
            binding.toolbarRoot.backButton.setVisibility(View.VISIBLE);
            binding.toolbarRoot.checkButton.setVisibility(View.GONE);
        }
    }

    /**
     * isSameList uses List.equals, so it needs the same items in the same order. With backPressed
     * set, this is the first step of back: a changed order asks before it is discarded, and an
     * unchanged one leaves. Otherwise (the check button), a non-empty changed list replaces the
     * film's media in place.
     */
    @Override
    public void reorderedList(List<Image> finalList) {
        boolean isSameList = finalList.equals(editedSelectedMedia);
        if (backPressed) {
            if (!isSameList) {
                showCancelReorderDialog();
            } else {
                onBackPressed();
            }
        } else {
            if (finalList != null && !finalList.isEmpty()) {
                if (editedSelectedMedia != null && !isSameList) {
                    editedSelectedMedia.clear();
                    editedSelectedMedia.addAll(finalList);
                }
            }
            // An unchanged order keeps an earlier add or remove as an edit.
            if (!isSameList) {
                contentEdited = true;
            }
        }
    }

    /**
     * Photos open in the preview screen, with the black styling applied first; videos open a
     * separate activity that receives the image as an extra.
     */
    public void selectImage(Image image) {
        if (!image.isVideo()) {
            setPreview(true);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right)
                    .replace(R.id.fragmentContent, PreviewFragment.newInstance(image), FILM_STRIP_PREVIEW)
                    .addToBackStack(null).commit();
        } else {
            Intent intent = new Intent(this, VideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("image_object", image);
            startActivity(intent);
        }
    }

    /**
     * Preview mode hides the toolbar and turns the status bar and background black; leaving
     * restores the dark status bar and the white background.
     */
    public void setPreview(boolean setView) {
        if (setView) {
            Utils.setStatusBarColor(R.color.black, this, false);
            binding.toolbarRoot.myToolbar.setVisibility(View.GONE);
            binding.viewGroupRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        } else {
            Utils.setStatusBarColor(R.color.darkGreyBlue, this, false);
            binding.toolbarRoot.myToolbar.setVisibility(View.VISIBLE);
            binding.viewGroupRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        }
    }

    @Override
    public void closePreview() {
        onBackPressed();
    }

    /**
     * Acts only on the remove screen and toggles on limitReached: with everything selected it
     * clears the selection, otherwise it selects all.
     */
    private OnClickListener selectButtonListener() {
        return (new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REMOVE) != null && getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REMOVE).isVisible()) {
                    if (limitReached) {
                        ((ImagePickerFragment) getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REMOVE)).removeAll();
                    } else {
                        GAUtils.sendEvent(mTracker, "edit-film", "remove", "select-all");
                        ((ImagePickerFragment) getSupportFragmentManager().findFragmentByTag(FILM_STRIP_REMOVE)).selectAll();
                    }
                }
            }
        });
    }


    /**
     * Creates the dialog on first use and again after onPause dropped it. Showing or hiding is
     * skipped when the activity is no longer usable, and hiding dismisses only a showing dialog.
     */
    public void getProgress(boolean show) {
        if (progress == null) {
            progress = DialogUtils.getProgressbar(this);
        }
        if (Utils.isActivityAvailable(this)) {
            if (show) {
                progress.show();
            } else {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
        }
    }

    /**
     * Builds the request bean off the main thread and writes the confirmed edits into the uploader
     * singleton; onPostExecute, on the main thread, hides progress and opens the waiting screen.
     */
    private class UpdateTask extends AsyncTask<Void, Void, FilmProductionBean> {
        @Override
        protected FilmProductionBean doInBackground(Void... param) {
            UploaderSingleton uploaderSingleton = ApplicationClass.getUploader();
            FilmProductionBean filmProductionBean = new FilmProductionBean(true);
            // An edited title goes through setNewTitle, while an unedited one sends the uploader's
            // current title.
            if (titleEdited) {
                setNewTitle(title, filmProductionBean);
            } else {
                filmProductionBean.setTitle(uploaderSingleton.getTitleAlbum());
            }
            // Media is only stored in the uploader; the bean built here does not carry it.
            if (contentEdited) {
                uploaderSingleton.setSelectedMedia(editedSelectedMedia);
            }
            // A template edit sends the ids of the working genre and template and stores the
            // working positions, curated flag and orientation. Without one, the ids of the
            // uploader's selected template are sent.
            if (templateEdited) {
                Genre genre = uploaderSingleton.getStyles().get(stylePos);
                filmProductionBean.setTemplate(Integer.toString(genre.getTemplates().get(templatePos).getIdtemplate()));
                filmProductionBean.setGenre(Integer.toString(genre.getIdgenre()));
                filmProductionBean.setOrientation((isVertical) ? "vertical" : "horizontal");
                uploaderSingleton.setTemplate(templatePos);
                UploaderSingleton.getUploader().setGenre(stylePos);
                uploaderSingleton.setCurated(curated);
                uploaderSingleton.setVertical(isVertical);
            } else {
                Template selectedTemplate = ApplicationClass.getUploader().getSelectedTemplate();
                filmProductionBean.setTemplate(Integer.toString(selectedTemplate.getIdtemplate()));
                filmProductionBean.setGenre(Integer.toString(selectedTemplate.getIdgenre()));
            }
            // An orientation toggle sets the bean's orientation from isVertical. Otherwise it
            // takes the uploader's orientation, which is read after a template edit may have
            // stored isVertical.
            if (orientationEdited) {
                filmProductionBean.setOrientation(!isVertical ? "horizontal" : "vertical");
                uploaderSingleton.setVertical(isVertical);
            } else {
                filmProductionBean.setOrientation(uploaderSingleton.getOrientation());
            }
            return filmProductionBean;
        }

        @Override
        protected void onPostExecute(FilmProductionBean filmProductionBean) {
            getProgress(false);
            goToWaiting(filmProductionBean);
        }
    }

    /**
     * Sends an empty title when the uploader has no title of its own and the given title equals
     * the film's title. Otherwise it stores the title in the uploader and sends it.
     */
    public void setNewTitle(String title, FilmProductionBean filmProductionBean) {
        if (ApplicationClass.getUploader().isTitleEmpty() && title != null && generatedFilm != null && generatedFilm.getTitle() != null && title.equals(generatedFilm.getTitle())) {
            filmProductionBean.setTitle("");
        } else {
            ApplicationClass.getUploader().setTitleAlbum(title);
            filmProductionBean.setTitle(title);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the reference to a hidden dialog, so the next getProgress call builds a new one. A
        // shown dialog is kept, so that the running request can still dismiss it.
        if (progress != null && !progress.isShowing()) {
            progress = null;
        }
    }

    /**
     * Opens the subscription screen for the template and waits for a result under
     * SUBSCRIPTION_REQUEST.
     */
    public void goToSubscription(Template template) {
        Intent intent = new Intent(this, SubscriptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("template_object", template);
        startActivityForResult(intent, SUBSCRIPTION_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, the template is read back from the result extras, and the styles are
        // unlocked once the confirmation dialog calls back.
        if (requestCode == SUBSCRIPTION_REQUEST && resultCode == Activity.RESULT_OK) {
            Template template = data.getExtras().getParcelable("template_object");
            DialogUtils.showSubsConfirmedDialog(this, new PostCallback() {
                @Override
                public void callback() {
                    updatePremiumStyles(template);
                }
            });
        }
    }

    /**
     * Runs when the policy sheet is accepted: it closes the sheet and completes the style choice.
     */
    @Override
    public void dismissSpecialPolicyDialog() {
        if (isFragmentAvailable(POLICY_DIALOG)) {
            ((BottomSpecialPolicy) getSupportFragmentManager().findFragmentByTag(POLICY_DIALOG)).dismiss();
            styleDone();
        }
    }

    /**
     * Marks every genre as paid and every template as paid by the user, and looks for the bought
     * template by genre id and template id. selectedPremiumTemplate is that template's index
     * within its own genre; it stays 0 if nothing matches, and a later match overrides an earlier
     * one. Example: a match as third template of its genre gives 2. The local dialog shadows the
     * field and is dismissed before returning.
     */
    public void updatePremiumStyles(Template template) {
        AlertDialog progress = DialogUtils.getProgressbar(this);
        if (progress != null) {
            try {
                progress.show();
                ArrayList<Genre> genres = ApplicationClass.getUploader().getStyles();
                StyleFragment styleFragment = (StyleFragment) getSupportFragmentManager().findFragmentByTag(STYLE_FRAGMENT);
                if (styleFragment != null) {
                    if (!genres.isEmpty()) {
                        int selectedPremiumTemplate = 0;
                        for (int i = 0; i < genres.size(); i++) {
                            genres.get(i).setPaid(true);
                            for (int j = 0; j < genres.get(i).getTemplates().size(); j++) {
                                genres.get(i).getTemplates().get(j).setUserHasPaid(true);
                                if (genres.get(i).getIdgenre() == template.getIdgenre()
                                        && genres.get(i).getTemplates().get(j).getIdtemplate() == template.getIdtemplate()) {
                                    selectedPremiumTemplate = j;
                                }
                            }
                        }
                        styleFragment.setSelectedPremiumTemplate(selectedPremiumTemplate);
                        styleFragment.notifyStyleDataSetChanged();
                    }
                } else {
                    progress.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }
    }


    /**
     * Only in an add picker: it first saves the current picks into listToEdit, so they survive the
     * preview, then shows the image.
     */
    public void onLongClickImage(Image image) {
        if (isFragmentAvailable(CAMERA_PICKER) || isFragmentAvailable(FACEBOOK_PICKER)) {
            pickImages(false);
            selectImage(image);
        }
    }

    /**
     * A screen counts as showing only when the activity is still usable and a fragment found by
     * the tag is both added and visible; hidden fragments give false.
     */
    public boolean isFragmentAvailable(String tag) {
        return (Utils.isActivityAvailable(this) && getSupportFragmentManager().findFragmentByTag(tag) != null
                && getSupportFragmentManager().findFragmentByTag(tag).isAdded()
                && getSupportFragmentManager().findFragmentByTag(tag).isVisible());
    }

    public void sendOrientationGAEvent(String orientation) {

    }
}
