/*
 * Collects the photos and videos for a film, from the device gallery or from Facebook albums,
 * keeps a running count with tooltips, and then opens the film strip screen. onCreate binds the
 * layout, setVars loads the uploader's selected media, and setViews puts either the album list or
 * a Facebook login prompt into contentView, depending on whether a Facebook access token exists.
 * Picking happens in an ImagePickerFragment tagged CAMERA_PICKER or FACEBOOK_PICKER. Asking it to
 * finish (onDone) returns the selection through finishPickImages, which merges it into
 * combinedImages. The flags filmStripClicked, styleClicked, previewClicked and pickingImages
 * record why onDone was called, so finishPickImages knows whether to open the film strip, stay
 * put, or pop the picker.
 */
package com.calbevio.fun.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.AccessToken;
import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;
import com.google.android.gms.analytics.Tracker;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.fragments.ImagePickerFragment;
import com.calbevio.fun.activities.fragments.PreviewFragment;
import com.calbevio.fun.activities.fragments.SelectMediaNoFBFragment;
import com.calbevio.fun.activities.fragments.SelectMediaSourceFragment;
import com.calbevio.fun.bean.AlbumCollection;
import com.calbevio.fun.bean.movieMakingBeans.FilmProductionBean;
import com.calbevio.fun.bean.userBeans.Session;
import com.calbevio.fun.customimagepicker.ImagePickerConfig;
import com.calbevio.fun.customimagepicker.model.Image;
import com.calbevio.fun.customimagepicker.utils.ConfigUtils;
import com.calbevio.fun.databinding.ActivityHomeBinding;
import com.calbevio.fun.utils.Constants;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.PostCallback;
import com.calbevio.fun.utils.SelectMediaUtils;
import com.calbevio.fun.utils.SharedPreferencesUtils;
import com.calbevio.fun.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces of the source, no-Facebook, picker and preview fragments, so
 * each of those fragments reports back to this activity.
 */
public class SelectHomeActivity extends BaseActivity implements SelectMediaSourceFragment.OnSelectMediaListener, SelectMediaNoFBFragment.SelectMediaNoFBFragmentListener,
        ImagePickerFragment.OnImagePickerListener, PreviewFragment.OnPreviewFragmentListener {

    /**
     * Tag of the preview fragment; onBackPressed uses it to restore the light colours before
     * popping the preview.
     */
    private static final String HOME_PREVIEW = "home_preview";

    private ImagePickerConfig config;
    /**
     * Returned by the uploader's getSelectedMedia. It is handed to the picker config as the
     * preselected images, and picker results are merged into it by SelectMediaUtils.
     */
    private ArrayList<Image> combinedImages;
    private AlbumCollection facebookAlbums;
    private ActivityHomeBinding binding;

    /**
     * pickingImages is true while a picker fragment is open, which makes back ask the picker to
     * finish instead of popping it. showPermissionDeniedDialog is set by permissionDenied and
     * consumed once by showPermissionDenied.
     */
    private boolean showPermissionDeniedDialog, pickingImages;
    /**
     * Index into facebookAlbums of the album last opened; finishPickImages passes it on when
     * merging Facebook results.
     */
    private int lastPositionClicked;
    private String idTemplate, idStyle;

    /**
     * Each tooltip is non-null only while shown. Its dismiss callback sets it back to null and
     * resets the matching canShow flag to true.
     */
    private Tooltip lessThanFive, moreBetter, limitReached;
    /**
     * A canShow flag is false while its tooltip is up, so repeated counts in the same band do not
     * show it again. filmStripClicked and styleClicked record which button triggered the picker's
     * onDone.
     */
    private boolean canShowLess5 = true, canShowMoreBetter = true, canShowLimitReached = true, filmStripClicked = false, styleClicked = false;
    /**
     * While true, finishPickImages leaves the picker on screen so the preview can replace it.
     */
    private boolean previewClicked = false;

    private Tracker tracker;

    private String FACEBOOK_PICKER = "facebook_picker";
    private String CAMERA_PICKER = "camera_picker";
    private final String FACEBOOK_ALBUM_FRAGMENT = "facebook_album";
    private final String LOG_IN_FACEBOOK_FRAGMENT = "no_facebook_album";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setVars and setViews, which both use it. setVars must also
        // run before setViews, which reads combinedImages and facebookAlbums.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        Utils.setStatusBarTransparent(this);
        setVars();
        setViews();
        tracker = ((ApplicationClass) getApplication()).getDefaultTracker();
    }

    public void setViews() {
        setSupportActionBar(binding.myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.frameFilm.setOnClickListener(filmStripClick());

        // Restores the counter and film frame when media was already selected. A tooltip is shown
        // only below PICTURE_MIN or exactly at PICTURE_MAX.
        if (combinedImages.size() > 0) {
            binding.pictureNumber.setText(Integer.toString(combinedImages.size()));
            binding.frameFilm.setVisibility(View.VISIBLE);

            if ((combinedImages.size() < Constants.PICTURE_MIN) || combinedImages.size() == Constants.PICTURE_MAX) {
                showTooltip(combinedImages.size());
            }
        }

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a picker is visible, the flag is set and onDone makes the picker send its
                // selection through finishPickImages, which then opens the film strip. With no
                // picker on screen, the film strip opens at once.
                if (getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER) != null && getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER).isVisible()) {
                    styleClicked = true;
                    ((ImagePickerFragment) getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER)).onDone();
                } else if (getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER) != null && getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER).isVisible()) {
                    styleClicked = true;
                    ((ImagePickerFragment) getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER)).onDone();
                } else {
                    goToFilmStrip();
                }
            }
        });

        // With a Facebook token the album list is shown; otherwise the login prompt is shown.
        // switchFragment later swaps the prompt for the list.
        if (AccessToken.getCurrentAccessToken() != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.contentView, SelectMediaSourceFragment.newInstance(facebookAlbums, true), FACEBOOK_ALBUM_FRAGMENT).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.contentView, SelectMediaNoFBFragment.newInstance(true), LOG_IN_FACEBOOK_FRAGMENT).commit();
        }

        binding.miniProfilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToProfileList();
            }
        });
    }

    public void setUserViews() {
        Session user = SharedPreferencesUtils.getUserFromPrfs(this);

        // Nothing is loaded unless the session, user and photo all exist. The signature key
        // changes Glide's cache key whenever getSignatureImage changes, so a new photo is fetched
        // instead of being served from cache.
        if (user != null && user.getUser() != null && user.getUser().getPhoto() != null) {
            Glide.with(this).load(Uri.parse(user.getUser().getPhoto())).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.placeholderOf(R.drawable.profile_photo_grey))
                    .apply(RequestOptions.errorOf(R.drawable.profile_photo_grey)).apply(RequestOptions.signatureOf(new ObjectKey(user.getUser().getSignatureImage()))).into(binding.miniProfilePicture);
        }
    }


    private void goToProfileList(){
        GAUtils.sendEvent(tracker, "profile", "access");
        Intent i = new Intent(this, ProfileListActivity.class);
        // SINGLE_TOP reuses the profile activity if it is already on top, instead of stacking a
        // second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }


    public void setVars() {
        facebookAlbums = new AlbumCollection();
        combinedImages = ApplicationClass.getUploader().getSelectedMedia();

        config = ConfigUtils.getDefaultConfig();

        // The done button starts visible only from PICTURE_MIN selected items up; setPictureNumber
        // adjusts it later.
        if (combinedImages.size() >= Constants.PICTURE_MIN) {
            binding.doneButtonLayout.setVisibility(View.VISIBLE);
        }

        // Both ids stay null without extras. When present, they are forwarded by goToStyle and
        // goToFilmStrip.
        if (getIntent() != null && getIntent().getExtras() != null) {
            idTemplate = getIntent().getExtras().getString("template_id");
            idStyle = getIntent().getExtras().getString("style_id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The alert only warns; the style request and profile refresh below still run.
        if (!Utils.isInternetAvailable(this)) {
            DialogUtils.getAlertDialog(this, getString(R.string.no_internet_title), getString(R.string.no_internet_msg));
        }

        // Runs on every resume but fetches only while the style list is empty. setUserViews
        // reloads the mini profile picture from the stored session each time the activity comes
        // back to the foreground.
        startStyleRequest();
        setUserViews();
    }

    @Override
    public void onClickCameraRoll() {
        if (isActivityAtLeastResumed()) {
            GAUtils.sendEvent(tracker, "source", "camera_roll");
            pickingImages = true;

            // The picker opens with the current selection preselected. Facebook mode false sends
            // its result down the local branch of finishPickImages.
            config.setSelectedImages(combinedImages);
            config.setFacebookMode(false);

            binding.miniProfilePicture.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.VISIBLE);

            // The back stack entry lets back return to the source list; the four animations are
            // enter, exit, pop-enter and pop-exit.
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.contentView, ImagePickerFragment.newInstance(config, "moviemaker_content_camera-roll"), CAMERA_PICKER).addToBackStack(null).commit();
        }
    }

    @Override
    public void switchFragment() {
        // Replaces the login prompt with the album list without a back stack entry, so back does
        // not bring the prompt back.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentView, SelectMediaSourceFragment.newInstance(facebookAlbums, true), FACEBOOK_ALBUM_FRAGMENT).commit();
    }

    @Override
    public void sendGAEvent(boolean isPermission) {
        if (isPermission) {
            GAUtils.sendEvent(tracker, "source", "facebook", "continue-permission");
        } else {
            GAUtils.sendEvent(tracker, "source", "facebook");
        }
    }


    /**
     * position indexes facebookAlbums.getAlbums(); it is kept in lastPositionClicked for merging
     * the results.
     */
    public void onClickAlbum(int position) {
        if (isActivityAtLeastResumed()) {
            pickingImages = true;
            lastPositionClicked = position;

            config.setFacebookMode(true);
            config.setSelectedImages(combinedImages);
            config.setFacebookAlbum(facebookAlbums.getAlbums().get(position));

            binding.miniProfilePicture.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.VISIBLE);

            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.contentView, ImagePickerFragment.newInstance(config, "moviemaker_content_Facebook_albuns"), FACEBOOK_PICKER).addToBackStack(null)
                    .commit();

        }
    }


    // returns data from ImagePickerFragment
    @Override
    public void finishPickImages(List<Image> images) {
        // Cleared first, so the onBackPressed below pops the picker rather than calling pickImages
        // again.
        pickingImages = false;

        // isFacebookMode reflects the picker last opened, because each open sets it.
        if (!config.isFacebookMode())
            SelectMediaUtils.finishPickingLocalImages(images, combinedImages);
        else
            SelectMediaUtils.finishPickingFacebookImages(facebookAlbums, combinedImages, lastPositionClicked, images);

        // The film strip button and the done button both lead to the film strip. Otherwise the
        // picker is popped unless a preview is opening in its place.
        if (filmStripClicked) {
            filmStripClicked = false;
            goToFilmStrip();
        } else if (styleClicked) {
            styleClicked = false;
            goToFilmStrip();
        } else if (!previewClicked) {
            onBackPressed();
        }
    }


    /**
     * Left empty: the activity tracks the count through setPictureNumber and the final selection
     * through finishPickImages.
     */
    @Override
    public void selectionChanged(List<Image> selectedImages) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void remove() {

    }

    // set Picture Counter dependent on selectedImages
    @Override
    public void setPictureNumber(int selectedCount) {
        // The film frame is shown from one item up and is never hidden here.
        binding.pictureNumber.setText(Integer.toString(selectedCount));

        if (selectedCount > 0) {
            binding.frameFilm.setVisibility(View.VISIBLE);
        }

        if (binding.frameFilm.getVisibility() == View.VISIBLE) {
            showTooltip(selectedCount);
        }

        // At exactly PICTURE_MIN neither branch runs, so the done button keeps its state; the
        // moreBetter dismiss callback in showTooltip can reveal it. Below the minimum it is
        // hidden; above it, it is shown and moreBetter is closed.
        if (selectedCount < Constants.PICTURE_MIN) {
            binding.doneButtonLayout.setVisibility(View.GONE);
            changePadding();
        }

        if (selectedCount > Constants.PICTURE_MIN) {
            binding.doneButtonLayout.setVisibility(View.VISIBLE);
            changePadding();
            if (moreBetter != null) {
                moreBetter.dismiss();
            }
        }
    }

    @Override
    public void permissionDenied() {
        // Clearing pickingImages lets onBackPressed pop the picker. The flag then makes
        // showPermissionDenied show the dialog on that same back press.
        pickingImages = false;
        showPermissionDeniedDialog = true;
        onBackPressed();
    }



    private void showPermissionDenied() {
        // Shown once per denial. The settings button opens the system app-details screen for this
        // package, built from a "package" URI. The dismiss callback logs the sources screen.
        if (showPermissionDeniedDialog) {
            showPermissionDeniedDialog = false;
            GAUtils.changeScreen(tracker, "moviemaker_content_camera-roll_not-allowed");
            DialogUtils.showBottomDialogWithDismissListener(this, getString(R.string.permission_text), ContextCompat.getDrawable(this, R.drawable.modal_photos),
                    getString(R.string.go_settings), getString(R.string.cancel), new PostCallback() {
                        @Override
                        public void callback() {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }, null, new PostCallback() {
                        @Override
                        public void callback() {
                            GAUtils.changeScreen(tracker, "moviemaker_content_sources");
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // While picking, back only asks the picker to finish. finishPickImages then clears the
        // flag and calls back again, and that second call pops the picker.
        if (pickingImages) {
            pickImages();
        } else {

            // Leaving either picker restores the profile picture and hides the back arrow.
            if(getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER) != null && getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER).isVisible()) {
                binding.miniProfilePicture.setVisibility(View.VISIBLE);
                binding.backButton.setVisibility(View.GONE);
            }

            if(getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER) != null && getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER).isVisible()) {
                binding.miniProfilePicture.setVisibility(View.VISIBLE);
                binding.backButton.setVisibility(View.GONE);
            }

            // Popping the preview restores the toolbar and white colours, then returns early, so
            // no back event, padding change or permission dialog follows.
            if(Utils.isFragmentVisible(this, HOME_PREVIEW)){
                previewClicked = false;
                setPreview(false);
                super.onBackPressed();
                return;
            }

            GAUtils.sendEvent(tracker, "back");
            super.onBackPressed();

            // Runs after the pop, so the padding is applied to the source fragment that is now
            // visible.
            changePadding();
            showPermissionDenied();
        }
    }

    private void pickImages() {
        // Each visible picker gets onDone; its result arrives in finishPickImages.
        if (Utils.isFragmentVisible(this, CAMERA_PICKER))
            ((ImagePickerFragment) (getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER))).onDone();

        if (Utils.isFragmentVisible(this, FACEBOOK_PICKER))
            ((ImagePickerFragment) (getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER))).onDone();
    }

    public Tooltip getLessThanFive() {
        // When no tooltip is up, any call creates and shows one; otherwise the one on screen is
        // returned.
        if (lessThanFive == null) {
            lessThanFive = getTooltipBuilder(R.string.less_than_five_tooltip, new PostCallback() {
                @Override
                public void callback() {
                    canShowLess5 = true;
                    lessThanFive = null;
                }
            }).show();
        }

        return lessThanFive;
    }

    public Tooltip getMoreBetter(final PostCallback dismiss) {
        if (moreBetter == null) {
            // The caller's callback runs before the reset. This tooltip also closes itself after
            // TOOLTIP_AUTOCANCEL_MILLI.
            moreBetter = getTooltipBuilder(R.string.more_better_tooltip, new PostCallback() {
                @Override
                public void callback() {
                    if (dismiss != null) {
                        dismiss.callback();
                    }

                    canShowMoreBetter = true;
                    moreBetter = null;
                }
            }).autoCancel(Constants.TOOLTIP_AUTOCANCEL_MILLI).show();
        }

        return moreBetter;
    }

    public Tooltip getLimitReached() {
        if (limitReached == null) {
            limitReached = getTooltipBuilder(R.string.limit_reached_tooltip, new PostCallback() {
                @Override
                public void callback() {
                    canShowLimitReached = true;
                    limitReached = null;
                }
            }).show();
        }

        return limitReached;
    }

    public Tooltip.Builder getTooltipBuilder(int id, final PostCallback dismiss) {
        // The tooltip text goes into the first child of the inflated layout. The tooltip is
        // anchored to the film frame, drawn into the toolbar layout, and does not close on touch.
        // Its dismiss listener calls dismiss.callback, and every caller here passes a non-null
        // one.
        ViewGroup tv = (ViewGroup) getLayoutInflater().inflate(R.layout.tooltip_layout, null);
        ((TextView) tv.getChildAt(0)).setText(id);
        return new Tooltip.Builder(this).anchor(binding.frameFilm, 0).content(tv).cancelable(false).animate(new TooltipAnimation(4, 400))
                .withListener(new Tooltip.Listener() {
                    @Override
                    public void onDismissed() {
                        dismiss.callback();
                    }
                }).withTip(new Tooltip.Tip(30, 15, ContextCompat.getColor(this, R.color.greenButton))).withPadding(15).into(binding.toolbarLayout);
    }

    public void showTooltip(int selectedCount) {
        // The count falls into three bands: below PICTURE_MIN, from PICTURE_MIN up to but not
        // including PICTURE_MAX, and exactly PICTURE_MAX. Each band shows its own tooltip once and
        // closes the others.
        if ((selectedCount < Constants.PICTURE_MIN) && canShowLess5) {
            canShowLess5 = false;
            getLessThanFive();
            getLimitReached().dismiss();
            if (moreBetter != null) {
                getMoreBetter(null).dismiss(!canShowMoreBetter);
            }
        } else if ((selectedCount >= Constants.PICTURE_MIN && selectedCount < Constants.PICTURE_MAX) && canShowMoreBetter) {
            // moreBetter appears only while the done button is hidden. When it is dismissed, the
            // button is revealed unless lessThanFive is still showing (canShowLess5 false).
            if (binding.doneButtonLayout.getVisibility() == View.GONE) {
                canShowMoreBetter = false;
                getMoreBetter(new PostCallback() {
                    @Override
                    public void callback() {
                        if (canShowLess5) {
                            binding.doneButtonLayout.setVisibility(View.VISIBLE);
                            changePadding();
                        }
                    }
                });
            }
            getLessThanFive().dismiss(!canShowLess5);
            getLimitReached().dismiss(!canShowLimitReached);
        } else if (selectedCount == Constants.PICTURE_MAX && canShowLimitReached) {
            canShowLimitReached = false;
            getLimitReached();
            getLessThanFive().dismiss();
            getMoreBetter(null).dismiss(!canShowMoreBetter);
        }
    }




    /*---------------------------------------------------FilmStrip------------------------------------------------*/


    public View.OnClickListener filmStripClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the done button, except that filmStripClicked is set.
                if (getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER) != null && getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER).isVisible()) {
                    filmStripClicked = true;
                    ((ImagePickerFragment) getSupportFragmentManager().findFragmentByTag(CAMERA_PICKER)).onDone();
                } else if (getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER) != null && getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER).isVisible()) {
                    filmStripClicked = true;
                    ((ImagePickerFragment) getSupportFragmentManager().findFragmentByTag(FACEBOOK_PICKER)).onDone();
                } else {
                    goToFilmStrip();
                }
            }
        };
    }


    public void goToStyle() {
        // The analytics label names the screen the user left from. The Facebook check runs last,
        // so it wins if both tags match.
        String action = "content-sources";

        if (Utils.isFragmentVisible(this, CAMERA_PICKER))
            action = "camera-roll";

        if (Utils.isFragmentVisible(this, FACEBOOK_PICKER))
            action = "facebook-albuns";

        GAUtils.sendEvent(tracker, "film-production", "next", action);

        // Upload starts in the background before the style screen opens; the album title is stored
        // as null.
        ApplicationClass.getUploader().uploadMediaBackground(this);
        FilmProductionBean filmProductionBean = new FilmProductionBean(true);
        filmProductionBean.setTitle(null);

        ApplicationClass.getUploader().setTitleAlbum(filmProductionBean.getTitle());

        Intent intent = new Intent(this, StyleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (idStyle != null) {
            intent.putExtra("style_id", idStyle);
        }

        if (idTemplate != null) {
            intent.putExtra("template_id", idTemplate);
        }

        // The production bean goes to StyleActivity alongside any template and style ids.
        intent.putExtra("movie_maker_item", filmProductionBean);
        startActivity(intent);
    }

    public void goToFilmStrip() {
        String action = "content-sources";

        if (Utils.isFragmentVisible(this, CAMERA_PICKER))
            action = "camera-roll";

        if (Utils.isFragmentVisible(this, FACEBOOK_PICKER))
            action = "facebook-albuns";

        GAUtils.sendEvent(tracker, "film-strip", action);

        // Upload starts in the background before leaving, whichever source triggered it.
        ApplicationClass.getUploader().uploadMediaBackground(this);

        Intent intent = new Intent(this, FilmStripActivity.class);

        if (idStyle != null) {
            intent.putExtra("style_id", idStyle);
        }

        if (idTemplate != null) {
            intent.putExtra("template_id", idTemplate);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    public void startStyleRequest() {
        // Fetches genres only when the uploader has no styles cached, so repeated resumes cost no
        // extra calls.
        if (ApplicationClass.getUploader().getStyles() == null || ApplicationClass.getUploader().getStyles().isEmpty()) {
            ApplicationClass.getUploader().getGenresAPICall(this);
        }
    }

    public void changePadding() {
        boolean showButton = binding.doneButtonLayout.getVisibility() == View.VISIBLE ? true : false;
        // The bottom space is larger while the done button is visible, presumably so it does not
        // cover the grid. The album list is padded only when it holds more than two albums.
        int newPadding = showButton ? getResources().getDimensionPixelOffset(R.dimen.grid_bottom_space) : getResources().getDimensionPixelOffset(R.dimen.margin_bottom);

        if (Utils.isFragmentAvailable(this, FACEBOOK_ALBUM_FRAGMENT) && facebookAlbums != null && facebookAlbums.getAlbums() != null && facebookAlbums.getAlbums().size() > 2) {
            SelectMediaSourceFragment selectFragment = (SelectMediaSourceFragment) getSupportFragmentManager().findFragmentByTag(FACEBOOK_ALBUM_FRAGMENT);
            selectFragment.setPadding(newPadding);
        }

        // The login prompt, when present, always gets the new padding.
        if (Utils.isFragmentAvailable(this, LOG_IN_FACEBOOK_FRAGMENT)) {
            SelectMediaNoFBFragment selectFragment = (SelectMediaNoFBFragment) getSupportFragmentManager().findFragmentByTag(LOG_IN_FACEBOOK_FRAGMENT);
            selectFragment.setPadding(newPadding);
        }
    }

    /*---------------------------------------------------Preview------------------------------------------------*/

    public void onLongClickImage(Image image) {
        if (Utils.isFragmentVisible(this, CAMERA_PICKER) || Utils.isFragmentAvailable(this, FACEBOOK_PICKER)) {
            // Set before pickImages so finishPickImages does not pop the picker. The preview
            // fragment below replaces it on the back stack. Videos open in their own activity
            // instead, so the flag is reset there at once.
            previewClicked = true;
            pickImages();

            // Images open in the preview fragment after the dark colours are set;
            // setPreview(false) in onBackPressed undoes them.
            if (!image.isVideo()) {
                setPreview(true);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                        .replace(R.id.contentView, PreviewFragment.newInstance(image), HOME_PREVIEW).addToBackStack(null).commit();
            } else {

                // Videos open in their own activity; the picker stays in contentView.
                Intent i = new Intent(this, VideoActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("image_object", image);
                startActivity(i);
                previewClicked = false;
            }
        }

    }

    /**
     * Preview mode hides the toolbar and turns the status bar and root black; normal mode restores
     * white with the light status bar flag.
     */
    private void setPreview(boolean isPreview) {
        if (isPreview) {
            Utils.setStatusBarColor(R.color.black, this, false);
            binding.myToolbar.setVisibility(View.GONE);
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        } else {
            Utils.setStatusBarColor(R.color.white, this, true);
            binding.myToolbar.setVisibility(View.VISIBLE);
            binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        }
    }

    @Override
    public void closePreview() {
        // Clears the flag, then goes back, which takes the HOME_PREVIEW branch and pops the
        // preview.
        previewClicked = false;
        onBackPressed();
    }


}
