package com.calbevio.fun.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.adapters.ExploreListAdapter;
import com.calbevio.fun.activities.adapters.ProfileFilmsAdapter;
import com.calbevio.fun.activities.fragments.BottomSheetFilmOptions;
import com.calbevio.fun.activities.fragments.BottomSheetPrivacy;
import com.calbevio.fun.activities.fragments.BottomSheetSettingsProfile;
import com.calbevio.fun.activities.fragments.BottomSheetSharing;
import com.calbevio.fun.bean.Content;
import com.calbevio.fun.bean.Movie;
import com.calbevio.fun.bean.MovieResponseBean;
import com.calbevio.fun.bean.Story;
import com.calbevio.fun.bean.movieMakingBeans.Genre.Genre;
import com.calbevio.fun.bean.movieMakingBeans.jobBeans.JobData;
import com.calbevio.fun.bean.userBeans.Session;
import com.calbevio.fun.databinding.ActivityProfileListBinding;
import com.calbevio.fun.networking.handler.MovieHandler;
import com.calbevio.fun.networking.handler.UserHandler;
import com.calbevio.fun.networking.handler.response.MovieResponseHandler;
import com.calbevio.fun.networking.handler.response.UserResponseHandler;
import com.calbevio.fun.utils.Constants;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.PostCallback;
import com.calbevio.fun.utils.SharedPreferencesUtils;
import com.calbevio.fun.utils.SideMarginItemDecoration;
import com.calbevio.fun.utils.Utils;
import com.calbevio.fun.utils.customgravityview.Common;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as listener for the four bottom sheets, so sheet actions such as privacy updates, deletes
 * and downloads call back into this activity, which updates its list and closes the sheet by its
 * tag.
 */
public class ProfileListActivity extends BaseActivity implements
        BottomSheetSharing.ShareDialogFragmentListener,
        BottomSheetPrivacy.PrivacyDialogFragmentListener,
        BottomSheetFilmOptions.FilmOptionsDialogFragmentListener,
    BottomSheetSettingsProfile.SettingsDialogFragmentListener {
    private ActivityProfileListBinding binding;
    /**
     * needPagination becomes true once the first page is shown and false when an empty page
     * arrives; isLoading blocks a second page request while one is in flight and is cleared on the
     * success and failure paths shown here.
     */
    private boolean needPagination, isLoading;
    /**
     * Number of films already fetched, sent with each request; advanced by setOffset and lowered
     * by one in updateProfileList after a delete.
     */
    private int offset;
    /**
     * Created lazily by changeProgressDialogVisibility and reused for every blocking network call.
     */
    private AlertDialog progressDialog;
    /**
     * Built once by getSnackbar and shown while a further page loads.
     */
    private Snackbar snackbar;
    /**
     * Same list instance the adapter receives in setRecyclerView, so removing from it here changes
     * what the adapter shows once notified.
     */
    private ArrayList<Movie> films;

    /**
     * Tags under which each bottom sheet is added, used later to look it up, test its visibility
     * and dismiss it.
     */
    private final String SHARE_TAG = "share_dialog_fragment";
    private final String PRIVACY_TAG = "privacy_dialog_fragment";
    private final String OPTIONS_TAG = "options_fragment";
    private final String SETTINGS_TAG = "settings_fragment";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setViews, since every view access goes through it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_profile_list);
        Utils.setStatusBarTransparent(this);
        // Starts the first film load and the stories load; user details are filled in onResume
        // instead, which runs after this.
        setViews();
    }

    /**
     * Fills the header from the stored session and is rerun on each resume, so changes made in
     * EditProfileActivity appear on return. With no session the labels are left as they are, but
     * the header still opens the editor.
     */
    public void setUserViews(){
        if(Utils.isActivityAvailable(this)){
            Session session = SharedPreferencesUtils.getUserFromPrfs(this);

            if(session != null && session.getUser() != null){
                if(session.getUser().getPhoto() != null && !session.getUser().getPhoto().isEmpty()){
                    // The signature key ties the cached image to the user's signature value, so
                    // changing that value makes Glide treat the photo as new instead of reusing
                    // its cache for the same URL.
                    Glide.with(this)
                            .load(session.getUser().getPhoto())
                            .apply(RequestOptions.circleCropTransform())
                            .apply(RequestOptions.placeholderOf(R.drawable.profile_photo_grey_big))
                            .apply(RequestOptions.errorOf(R.drawable.profile_photo_grey_big))
                            .apply(RequestOptions.signatureOf(new ObjectKey(session.getUser().getSignatureImage())))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.profilePicture);
                }

                // Tracks a missing first name, because the last-name label only gets a fallback
                // when both names are empty; a first name with no last name leaves that label
                // untouched.
                boolean emptyFirstName = false;

                if(session.getUser().getFirstName() != null && !session.getUser().getFirstName().isEmpty()){
                    binding.nameLabel.setText(session.getUser().getFirstName());
                }else {
                    emptyFirstName = true;
                    binding.nameLabel.setText("");
                }

                if(session.getUser().getLastName() != null && !session.getUser().getLastName().isEmpty()){
                    binding.lastnameLabel.setText(session.getUser().getLastName());
                } else if(emptyFirstName){
                    // Fallback order is username, then userName, then the part of the email before
                    // the at sign; if none applies the label is cleared.
                    String username = "";

                    if(session.getUser().getUsername() != null && !session.getUser().getUsername().isEmpty()){
                        username = session.getUser().getUsername();
                    }else if(session.getUser().getUserName() != null && !session.getUser().getUserName().isEmpty()){
                        username = session.getUser().getUserName();
                    }else if(session.getUser().getEmail() != null && !session.getUser().getEmail().isEmpty()){
                        // For "user@host" the sign is at index 4 and "user" is taken; an email
                        // starting with the sign gives index 0 and one without it gives -1, both
                        // fail the check and leave the label empty.
                        int posArroba = session.getUser().getEmail().indexOf("@");

                        if(posArroba > 0 && posArroba < session.getUser().getEmail().length()){
                            username = session.getUser().getEmail().substring(0, posArroba);
                        }
                    }

                    binding.lastnameLabel.setText(username);
                }

                if(session.getUser().getEmail() != null && !session.getUser().getEmail().isEmpty()){
                    binding.emailLabel.setText(session.getUser().getEmail());
                }
            }

            binding.profileLayout.setOnClickListener(profileListener());
        }
    }

    private View.OnClickListener profileListener(){
        return new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                goToEditProfile();
            }
        };
    }

    /**
     * SINGLE_TOP makes a repeated tap reuse the editor if it is already on top rather than
     * stacking another.
     */
    private void goToEditProfile(){
        GAUtils.sendEvent(mTracker, "user", "edit-profile");
        Intent i = new Intent(ProfileListActivity.this, EditProfileActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * isLoading is set before the first request so scroll-triggered pagination cannot start until
     * setRecyclerView or a failure clears it.
     */
    public void setViews(){
        isLoading = true;
        getFilms(true);
        getExploreContent();
        binding.closeButton.setOnClickListener(closeListener());
        binding.settingButton.setOnClickListener(settingsListener());
        binding.promoQuestion.setOnClickListener(promoQuestionMarkListener());

        binding.nestedScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (Utils.isActivityAvailable(ProfileListActivity.this) && binding != null) {
                    // The last child of the scroll view is the content whose bottom marks the end
                    // of scrolling.
                    View view = binding.nestedScroll.getChildAt(binding.nestedScroll.getChildCount() - 1);

                    // diff is zero only at the exact bottom: a child ending at 2000 px in an 800
                    // px high view scrolled to 1200 gives 2000 - (800 + 1200) = 0 and asks for the
                    // next page; paginate itself drops the call when no pages remain or a load is
                    // running.
                    int diff = (view.getBottom() - (binding.nestedScroll.getHeight() + binding.nestedScroll.getScrollY()));

                    if (diff == 0) {
                        paginate();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.changeScreen(mTracker, "profile");
        setUserViews();
        // Refreshes seen markers on stories, since viewing them in ExploreActivity can change what
        // is stored as seen.
        checkStoriesState();
    }

    /**
     * firstLoad shows the full progress layout; later pages rely on the snackbar shown by
     * paginate. Nothing is requested without a stored user, and the progress layout then stays as
     * just set.
     */
    public void getFilms(final boolean firstLoad){
        changeProgressVisibilityStatus(firstLoad);
        Session session = SharedPreferencesUtils.getUserFromPrfs(this);

        if(session != null && session.getUser() != null){
            new UserHandler(this).getUserFilms(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The response handler receives firstLoad so it can tell a first page from one
                    // to append.
                    new UserResponseHandler(ProfileListActivity.this).processGetUserFilms(response, firstLoad);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only later pages show the loading snackbar, so only they need it dismissed.
                    if(!firstLoad){
                        dismissSnackBar();
                    }

                    // Clearing isLoading lets the next scroll retry, and it asks for the same
                    // offset because setOffset was not reached.
                    isLoading = false;
                    changeProgressVisibilityStatus(false);

                }
            }, session.getUser().getIdUser(), session.getIdSession(), offset);
        }
    }

    public void changeProgressVisibilityStatus(boolean isVisible){
        binding.progressBarLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    public void changeEmptyVisibilityStatus(boolean isVisible){
        binding.emptyList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void changeFilmVisibilityStatus(boolean isVisible){
        binding.filmList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves every film awaiting approval to the front while keeping the relative order of both
     * groups. Walking backwards lets elements be removed during the loop without skipping any; the
     * collected films come out reversed and are flipped back. For [A, B*, C, D*] with starred
     * films awaiting approval, items becomes [D, B], then [B, D], and the data ends as [B, D, A,
     * C].
     */
    public void moveInReviewToFirst(MovieResponseBean responseBean){
        ArrayList<Movie> items = new ArrayList<>();

        for (int i = responseBean.getData().size() - 1; i >= 0; i--) {

            Movie movie = responseBean.getData().get(i);

            if (movie.getStatus() == Constants.PERMISSION_STATUS_ONAPPROVAL) {
                items.add(movie);
                responseBean.getData().remove(movie);
            }
        }

        if (!items.isEmpty()) {
            Collections.reverse(items);
            responseBean.getData().addAll(0, items);
        }

    }

    /**
     * Used for the first page: replaces the list and adapter outright and enables pagination.
     * Nested scrolling is turned off so the outer scroll view does the scrolling and its listener
     * in setViews can see the bottom.
     */
    public void setRecyclerView(MovieResponseBean responseBean){
        needPagination = true;
        films = responseBean.getData();
        ProfileFilmsAdapter adapter = new ProfileFilmsAdapter(films, this);
        binding.filmList.setLayoutManager(new LinearLayoutManager(this));
        binding.filmList.setAdapter(adapter);
        binding.filmList.setNestedScrollingEnabled(false);

        changeProgressVisibilityStatus(false);
        changeFilmVisibilityStatus(true);
        isLoading = false;
    }

    /**
     * Drops films that are both unapproved and curated; unapproved films in non-curated genres
     * stay. Iterates from the end so a removal does not shift indices still to be visited.
     */
    private void removeUnapprovedFilms(ArrayList<Movie> movies) {
        for (int i = movies.size()-1; i >=0; i--) {
            if(movies.get(i).getStatus() == Constants.PERMISSION_STATUS_UNAPPROVED && movies.get(i).isCurated()){
                movies.remove(movies.get(i));
            }
        }
    }

    /**
     * Films awaiting approval ignore the tap; others open the player with only their URL and
     * title.
     */
    public void goToPreviewActivity(Movie movie) {

        if (movie.getStatus() != Constants.PERMISSION_STATUS_ONAPPROVAL) {
            GAUtils.sendEvent(mTracker, "film-in-profile", "play");

            JobData jobData = new JobData();
            jobData.setUri(movie.getBaseUrl());
            jobData.setTitle(movie.getTitle());
            Intent intent = new Intent(ProfileListActivity.this, VideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("movie", jobData);
            startActivity(intent);
        }
    }

    /**
     * Opens the share sheet unless one is already visible. isDownload reuses the same sheet for
     * downloading, and then the share event is skipped because downloadMovie sends its own.
     */
    public void showBottomDialogShare(Movie movie, boolean isDownload){

        if(getSupportFragmentManager().findFragmentByTag(SHARE_TAG) == null || !getSupportFragmentManager().findFragmentByTag(SHARE_TAG).isVisible()){
            if(!isDownload){
                GAUtils.sendEvent(mTracker, "film-in-profile", "share");
            }

            JobData jobData = new JobData();
            jobData.setUri(movie.getBaseUrl());
            jobData.setTitle(movie.getTitle());
            jobData.setIdmovie(movie.getIdMovie());

            DialogFragment dialogFragment = BottomSheetSharing.newInstance(jobData, isDownload, true);
            dialogFragment.show(getSupportFragmentManager(), SHARE_TAG);
        }
    }

    /**
     * Because && binds tighter than ||, the resumed check applies only when a sheet with this tag
     * already exists; with none, the sheet is shown regardless.
     */
    public void showBottomDialogMoreOptions(Movie movie){

        if(getSupportFragmentManager().findFragmentByTag(OPTIONS_TAG) == null || !(getSupportFragmentManager().findFragmentByTag(OPTIONS_TAG).isVisible()) && isActivityAtLeastResumed()){
            GAUtils.sendEvent(mTracker, "film-in-profile", "more-options");
            DialogFragment dialogFragment = BottomSheetFilmOptions.newInstance(movie);
            dialogFragment.show(getSupportFragmentManager(), OPTIONS_TAG);
        }
    }

    @Override
    public void downloadAndFinishShare() {

    }

    /**
     * Dismisses only a visible share sheet while the activity is at least resumed; otherwise
     * nothing happens.
     */
    @Override
    public void finishShare() {
        if(getSupportFragmentManager().findFragmentByTag(SHARE_TAG) != null && getSupportFragmentManager().findFragmentByTag(SHARE_TAG).isVisible() && isActivityAtLeastResumed()){
            BottomSheetSharing shareDialogFragment = (BottomSheetSharing) getSupportFragmentManager().findFragmentByTag(SHARE_TAG);
            shareDialogFragment.dismiss();
        }
    }

    @Override
    public void downloadFinish() {

    }

    /**
     * Reached from the privacy sheet and from changePermission; updates the row's privacy in the
     * adapter, then closes the privacy sheet if it is showing.
     */
    @Override
    public void updateMovie(String idMovie, int permission) {
        ((ProfileFilmsAdapter)binding.filmList.getAdapter()).updateItemPrivacy(idMovie, permission);
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        if(getSupportFragmentManager().findFragmentByTag(PRIVACY_TAG) != null && getSupportFragmentManager().findFragmentByTag(PRIVACY_TAG).isVisible() && isActivityAtLeastResumed()){
            BottomSheetPrivacy privacyDialog = (BottomSheetPrivacy) getSupportFragmentManager().findFragmentByTag(PRIVACY_TAG);
            privacyDialog.dismiss();
        }
    }

    public View.OnClickListener closeListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        };
    }

    /**
     * A close event is sent only when no bottom sheet or promo dialog is visible, as the press
     * then leaves the screen; either way the press is passed on, closing whatever is on top.
     */
    @Override
    public void onBackPressed() {

        if(!Utils.isFragmentVisible(this, PRIVACY_TAG) && !Utils.isFragmentVisible(this, SETTINGS_TAG) && !Utils.isFragmentVisible(this, OPTIONS_TAG) && !Utils.isFragmentVisible(this, SHARE_TAG)){
            if(!Constants.IS_DIALOG_SHOWING){
                GAUtils.sendEvent(mTracker, "close-profile");
            }
        }
        super.onBackPressed();
    }

    /**
     * Handles pages after the first. An empty page ends pagination, and the empty state appears
     * only if nothing was loaded at all; otherwise the page is appended through the adapter. Both
     * paths hide the snackbar and clear isLoading.
     */
    public void updateFilmList(MovieResponseBean responseBean){

        if(responseBean.getData().isEmpty()){
            needPagination = false;
            if(films.isEmpty()){
                changeFilmVisibilityStatus(false);
                changeEmptyVisibilityStatus(true);
            }

        }else {
            ((ProfileFilmsAdapter)binding.filmList.getAdapter()).updateFilmList(responseBean.getData());
        }
        dismissSnackBar();
        isLoading = false;
    }

    /**
     * A page shorter than the limit advances the offset by its own size, while a full page takes
     * the offset returned by the server. With a limit of 10, a page of 4 films at offset 20 leaves
     * 24.
     */
    public void setOffset(MovieResponseBean responseBean){

        if(responseBean.getData().size() < Integer.valueOf(Constants.LIMIT_FILMS)){
            offset = offset + responseBean.getData().size();
        }else {
            offset = responseBean.getOffset();
        }

    }

    /**
     * Scroll listener for the film RecyclerView that asks for the next page once the last item is
     * on screen.
     */
    private RecyclerView.OnScrollListener pagination(){
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItemPos = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // With 5 rows visible from position 15 out of 20 items, 5 + 15 >= 20 fires;
                    // firstVisibleItemPos is -1 when nothing is laid out, which the second test
                    // excludes.
                    if((visibleItemCount+firstVisibleItemPos) >= totalItemCount && firstVisibleItemPos >= 0 && needPagination && !isLoading){
                        isLoading = true;
                        new GetFilmPages().execute();
                    }
            }
        };
    }

    /**
     * Called from the scroll view listener; isLoading is set before starting so repeated bottom
     * events while a page loads are ignored.
     */
    public void paginate(){

        if(needPagination && !isLoading){
            isLoading = true;
            showSnackbar();
            new GetFilmPages().execute();
        }

    }

    /**
     * Wraps getFilms(false) in an AsyncTask; the network call it starts reports back through its
     * own callback.
     */
    private class GetFilmPages extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            getFilms(false);
            return null;
        }
    }

    /**
     * Private films need confirmation first: accepting makes them public unlisted through
     * changePermission, which then opens the share sheet, and cancelling does nothing. Other films
     * go straight to sharing.
     */
    public void checkMoviePermissionToShare(Movie movie){
        if(movie.getPermission() == Constants.PERMISSION_PRIVATE){
            DialogUtils.showBottomDialog(this, getString(R.string.privacy_warning_msg), ContextCompat.getDrawable(this, R.drawable.dialog_private), getString(R.string.privacy_warning_accept), getString(R.string.privacy_warning_cancel), new PostCallback() {
                @Override
                public void callback() {
                    changePermission(movie);
                }
            }, null);
        }else {
            showBottomDialogShare(movie, false);
        }
    }

    /**
     * Always sets the permission to public unlisted. On success the row is updated, the privacy
     * sheet is closed if visible, and the share sheet opens; a server error or failure shows the
     * no-connection alert.
     */
    public void changePermission(final Movie selectedMovie){

        if(Utils.isActivityAvailable(this)){
            changeProgressDialogVisibility(true);
            String idSession = SharedPreferencesUtils.getUserFromPrfs(this).getIdSession();
            int permission = Constants.PERMISSION_PUBLIC_UNLISTED;
            // The request body is the permission object serialized to JSON with Gson.
            String jsonPermission = new Gson().toJson(Utils.getUpdatePermissionObject(permission));


            if(idSession != null && selectedMovie != null && selectedMovie.getIdMovie() != null){
                new MovieHandler(ProfileListActivity.this).publishUpdateMovie(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(response.isSuccessful()){
                            changeProgressDialogVisibility(false);
                            updateMovie(selectedMovie.getIdMovie(), permission);
                            showBottomDialogShare(selectedMovie, false);
                        }else if(Utils.isActivityAvailable(ProfileListActivity.this)){
                            changeProgressDialogVisibility(false);
                            DialogUtils.getAlertDialog(ProfileListActivity.this, getString(R.string.no_connection_title), getString(R.string.no_connection));
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        if(Utils.isActivityAvailable(ProfileListActivity.this)){
                            changeProgressDialogVisibility(false);
                            DialogUtils.getAlertDialog(ProfileListActivity.this, getString(R.string.no_connection_title), getString(R.string.no_connection));
                        }
                    }
                }, idSession, selectedMovie.getIdMovie(), jsonPermission);
            }

        }
    }

    /**
     * Replaces the app bar's behavior with a fresh one whose drag callback returns canDrag, so
     * dragging the app bar itself can be switched on or off.
     */
    public void coordinatorScroll(final boolean canDrag){

        if (binding.appBarLayout.getLayoutParams() != null) {

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();

            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return canDrag;
                }
            });

            layoutParams.setBehavior(behavior);
        }
    }

    /**
     * Closes the options sheet, then asks for confirmation showing the film thumbnail; only
     * confirming calls deleteMovieCall. The third callback sets the reported screen back to
     * profile.
     */
    @Override
    public void deleteMovie(final Movie selectedMovie) {
        dismissOptionDialog();
        GAUtils.sendEvent(mTracker, "options_film-in-profile", "delete-film-in-profile");
        GAUtils.changeScreen(mTracker, "delete_film-in-profile");

        DialogUtils.showDeleteFilmDialog(ProfileListActivity.this, selectedMovie.getThumbnailUrl(), new PostCallback() {
                    @Override
                    public void callback() {
                        GAUtils.sendEvent(mTracker, "delete_film-in-profile", "ok");
                        deleteMovieCall(selectedMovie);
                    }
                }, new PostCallback() {
                    @Override
                    public void callback() {
                        GAUtils.sendEvent(mTracker, "delete_film-in-profile", "cancel");
                    }
                },
                new PostCallback() {
                    @Override
                    public void callback() {
                        GAUtils.changeScreen(mTracker, "profile");
                    }
                });

    }

    /**
     * Every response, successful or not, goes to the response handler with the film; the progress
     * dialog is hidden after the handler returns.
     */
    public void deleteMovieCall(final Movie movie){
        changeProgressDialogVisibility(true);
        Session session = SharedPreferencesUtils.getUserFromPrfs(this);

        new MovieHandler(ProfileListActivity.this).deleteMovie(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        new MovieResponseHandler(ProfileListActivity.this).processDeleteMovie(response, movie);
                        changeProgressDialogVisibility(false);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        changeProgressDialogVisibility(false);

                        if(Utils.isActivityAvailable(ProfileListActivity.this)){
                            DialogUtils.getAlertDialog(ProfileListActivity.this, getString(R.string.no_connection_title), getString(R.string.no_connection));
                        }
                    }
                }, session.getIdSession(), movie.getIdMovie());
    }

    /**
     * Reuses the share sheet in download mode.
     */
    @Override
    public void downloadMovie(Movie movie) {
        dismissOptionDialog();
        GAUtils.sendEvent(mTracker, "options_film-in-profile", "shared", "download");
        showBottomDialogShare(movie, true);
    }


    /**
     * The options sheet is closed before the privacy sheet opens so only one is on screen.
     */
    @Override
    public void changePrivacy(Movie movie) {
        GAUtils.sendEvent(mTracker, "options_film-in-profile", "change-privacy");
        dismissOptionDialog();
        showPrivacyDialog(movie);
    }

    /**
     * Passes the current permission and id; the sheet reports a change back through updateMovie.
     */
    public void showPrivacyDialog(Movie movie){

        if(getSupportFragmentManager().findFragmentByTag(PRIVACY_TAG) == null || !getSupportFragmentManager().findFragmentByTag(PRIVACY_TAG).isVisible()){
            DialogFragment dialogFragment = BottomSheetPrivacy.newInstance(movie.getPermission(), movie.getIdMovie());
            dialogFragment.show(getSupportFragmentManager(), PRIVACY_TAG);
        }
    }

    @Override
    public void dismissOptionDialog() {
        if(getSupportFragmentManager().findFragmentByTag(OPTIONS_TAG) != null && getSupportFragmentManager().findFragmentByTag(OPTIONS_TAG).isVisible()){
            BottomSheetFilmOptions dialogFilmOptions = (BottomSheetFilmOptions) getSupportFragmentManager().findFragmentByTag(OPTIONS_TAG);
            dialogFilmOptions.dismiss();
        }
    }

    /**
     * Removes a deleted film from the shared list and refreshes the adapter. offset drops by one
     * first, even when the film is not in the list, so the next page starts one lower. The empty
     * state is shown only once pagination has also ended.
     */
    public void updateProfileList(Movie movie){
        offset--;
        if(films.contains(movie)){
            films.remove(movie);
            ((ProfileFilmsAdapter)binding.filmList.getAdapter()).notifyDataSetChanged();

            if(films.isEmpty() && !needPagination){
                changeFilmVisibilityStatus(false);
                changeEmptyVisibilityStatus(true);
            }
        }
    }

    /**
     * The second check covers a null result from DialogUtils, in which case the call does nothing.
     */
    public void changeProgressDialogVisibility(boolean isVisible){

        if(progressDialog == null){
            progressDialog = DialogUtils.getProgressbar(this);
        }

        if(progressDialog != null){
            if(isVisible){
                progressDialog.show();
            }else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void dismissSettingsDialog() {
        if(getSupportFragmentManager().findFragmentByTag(SETTINGS_TAG) != null && getSupportFragmentManager().findFragmentByTag(SETTINGS_TAG).isVisible()){
            BottomSheetSettingsProfile dialogFilmOptions = (BottomSheetSettingsProfile) getSupportFragmentManager().findFragmentByTag(SETTINGS_TAG);
            dialogFilmOptions.dismiss();
        }
    }

    /**
     * Same precedence as in showBottomDialogMoreOptions: the resumed check applies only when a
     * settings sheet already exists.
     */
    public void showBottomDialogProfileSettings(){
        if(getSupportFragmentManager().findFragmentByTag(SETTINGS_TAG) == null || !getSupportFragmentManager().findFragmentByTag(SETTINGS_TAG).isVisible() && isActivityAtLeastResumed()){
            GAUtils.sendEvent(mTracker, "settings");
            DialogFragment dialogFilmOptions = new BottomSheetSettingsProfile();
            dialogFilmOptions.show(getSupportFragmentManager(), SETTINGS_TAG);
        }

    }

    public View.OnClickListener settingsListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialogProfileSettings();
            }
        };
    }

    /**
     * Loads the stories; the response handler processes them. On failure the no-connection alert
     * appears only while the activity is available.
     */
    public void getExploreContent(){
        new MovieHandler(this).getNewGallery(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                new MovieResponseHandler(ProfileListActivity.this).processResponseNewGallery(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(Utils.isActivityAvailable(ProfileListActivity.this)){
                    DialogUtils.getAlertDialog(ProfileListActivity.this, getString(R.string.no_connection_title), getString(R.string.no_connection));
                }
            }
        });
    }


    /**
     * A story is seen only when every content id is among its stored seen ids; no stored ids marks
     * it unseen, while stored ids with no content count as seen. An exception stops the marking
     * loop, but the list is still built or refreshed. justUpdate refreshes the existing adapter
     * instead of creating one.
     */
    public void checkStoriesState(final ArrayList<Story> stories, final boolean justUpdate){

        try {
            for (Story story : stories) {
                ArrayList<String> ids = SharedPreferencesUtils.getCurrentSeenMoviesArray(ProfileListActivity.this, story.getIdstory(), story.getContent());

                boolean isSeen;

                if(ids != null && !ids.isEmpty()){
                    isSeen = true;
                    for (Content content : story.getContent()) {
                        if(!ids.contains(String.valueOf(content.getIdcontent()))){
                            isSeen = false;
                            break;
                        }
                    }
                    story.setSeen(isSeen);
                }else {
                    story.setSeen(false);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if(!justUpdate){
            setExploreRecycler(stories);
        }else {
            binding.exploreList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Rechecks only when the stories list is visible and already holds an ExploreListAdapter, so
     * before the first stories response it does nothing.
     */
    public void checkStoriesState(){

        if(binding.exploreList.getVisibility() == View.VISIBLE && binding.exploreList.getAdapter() instanceof ExploreListAdapter){
           checkStoriesState(((ExploreListAdapter)binding.exploreList.getAdapter()).getStories(), true);
        }
    }

    /**
     * Swaps the skeleton placeholder for the real list once stories are available.
     */
    public void setExploreRecycler(ArrayList<Story> stories){

        ExploreListAdapter exploreAdapter = new ExploreListAdapter(stories, ProfileListActivity.this);
        binding.exploreList.setAdapter(exploreAdapter);
        binding.exploreList.addItemDecoration(new SideMarginItemDecoration(this));
        binding.exploreSkeleton.setVisibility(View.GONE);
        binding.exploreList.setVisibility(View.VISIBLE);
    }

    /**
     * Hands over the whole story list and the tapped position.
     */
    public void goToExplore(ArrayList<Story> stories, int element){
        Intent explore = new Intent(this, ExploreActivity.class);
        explore.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        explore.putParcelableArrayListExtra("story_list", stories);
        explore.putExtra("story_pos", element);
        startActivity(explore);
    }

    private View.OnClickListener promoQuestionMarkListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPromoDialog();
            }
        };
    }

    /**
     * Constants.IS_DIALOG_SHOWING is a shared flag that keeps a second promo sheet from opening
     * and that onBackPressed also reads; it is set before showing and cleared both on dismiss and
     * when the cancel text is tapped.
     */
    private void openPromoDialog(){

        if(!Constants.IS_DIALOG_SHOWING){

            if(Utils.isActivityAvailable(this)){
                GAUtils.sendEvent(mTracker, "curation_info");
                Constants.IS_DIALOG_SHOWING = true;
                final BottomSheetDialog dialog = new BottomSheetDialog(this);

                View view = getLayoutInflater().inflate(R.layout.bottomsheet_how_disney_works, null);

                dialog.setContentView(view);

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Constants.IS_DIALOG_SHOWING = false;
                    }
                });

                TextView text = dialog.findViewById(R.id.sheetCancel);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Constants.IS_DIALOG_SHOWING = false;
                        if (dialog != null && Utils.isActivityAvailable(ProfileListActivity.this)) {
                            GAUtils.changeScreen(mTracker, "profile");
                            dialog.dismiss();
                        }
                    }
                });

                TextView termsDisney = dialog.findViewById(R.id.disneyTermsTextView);

                // Builds link-styled terms text whose link tap sends an event; if null, the text
                // view keeps its layout text.
                SpannableString termsText = Utils.getTermsForSpecialStyle(this, getString(R.string.term_disney_explanation), getString(R.string.terms_policy) + ".", getString(R.string.disney_terms_link), new PostCallback() {
                    @Override
                    public void callback() {

                        GAUtils.sendEvent(mTracker, "curation", "link", "terms_disney");
                    }
                });

                if(termsText != null){
                    // LinkMovementMethod lets the clickable span respond to taps.
                    termsDisney.setMovementMethod(LinkMovementMethod.getInstance());
                    termsDisney.setText(termsText);
                }

                // A peek height of the full device height opens the sheet fully instead of partly.
                BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
                mBehavior.setPeekHeight(Common.getDeviceHeight(this));

                GAUtils.changeScreen(mTracker, "profile_curation");
                dialog.show();
                DialogUtils.setLargeBottomDialogs(this, dialog.findViewById(R.id.dialogLinear));
            }

        }
    }

    /**
     * Curation flags depend on the genre styles, so if none are cached the config is fetched
     * first; on failure the chain stops here and only isLoading is cleared.
     */
    public void checkStyles(final MovieResponseBean responseBean, final boolean justUpdate){
        ArrayList<Genre> styles = ApplicationClass.getUploader().getStyles();

        if(styles != null && !styles.isEmpty()){
            checkIfItsCuratedTask(responseBean, justUpdate);
        }else {
            new MovieHandler(this).getConfig(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    new MovieResponseHandler(ProfileListActivity.this).processResponseConfig(response);
                    checkIfItsCuratedTask(responseBean, justUpdate);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    isLoading = false;
                }
            }, "android-native");
        }
    }

    private void checkIfItsCuratedTask(MovieResponseBean responseBean, boolean justUpdate){
        new checkIfItsCuratedOperation(responseBean, justUpdate).execute();
    }


    /**
     * Sets each film's curated flag from its genre, updates the offset and removes curated
     * unapproved films in the background; onPostExecute then appends when justUpdate is set or
     * builds the list otherwise.
     */
    private class checkIfItsCuratedOperation extends AsyncTask<Void, Void, Void> {
        private MovieResponseBean responseBean;
        private boolean justUpdate;

        public checkIfItsCuratedOperation(MovieResponseBean responseBean, boolean justUpdate){
            this.justUpdate = justUpdate;
            this.responseBean = responseBean;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            if(responseBean != null && responseBean.getData() != null){
                ArrayList<Genre> styles = ApplicationClass.getUploader().getStyles();

                if(styles != null && !styles.isEmpty()){

                    for (int i = 0; i < responseBean.getData().size(); i++) {

                        for (int j = 0; j < styles.size(); j++) {

                            // The first matching genre wins; films whose genre is not among the
                            // styles keep their current curated value.
                            if(responseBean.getData().get(i).getIdGenre() == styles.get(j).getIdgenre()){
                                responseBean.getData().get(i).setCurated(styles.get(j).isGenreCurated());
                                break;
                            }
                        }
                    }
                }

                // The offset counts the page as the server sent it, before any film is removed.
                setOffset(responseBean);
                removeUnapprovedFilms(responseBean.getData());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(responseBean != null){
                if(justUpdate){
                    // The progress layout is hidden here for appended pages; setRecyclerView hides
                    // it for the first.
                    changeProgressVisibilityStatus(false);
                    updateFilmList(responseBean);
                }else {
                    setRecyclerView(responseBean);
                }
            }
        }
    }

    /**
     * Starting point for processing a fetched page; justUpdate false marks the first page.
     */
    public void listOrderRemoveTask(MovieResponseBean responseBean, boolean justUpdate){
        new ListOrderRemoveFilmsOperation(responseBean, justUpdate).execute();
    }

    public void changePrivacyFromProfile(Movie movie){
        GAUtils.sendEvent(mTracker, "film-in-profile", "changing-privacy");
        showPrivacyDialog(movie);
    }


    private class ListOrderRemoveFilmsOperation extends AsyncTask<Void, Void, Void> {
        private MovieResponseBean responseBean;
        private boolean justUpdate;

        public ListOrderRemoveFilmsOperation(MovieResponseBean responseBean, boolean justUpdate){
            this.justUpdate = justUpdate;
            this.responseBean = responseBean;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            if(responseBean != null && !justUpdate){
                moveInReviewToFirst(responseBean);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            checkStyles(responseBean, justUpdate);
        }
    }

    public void showSnackbar(){
        if(Utils.isActivityAvailable(this) && getSnackbar() != null){
            getSnackbar().show();
        }
    }

    public void dismissSnackBar(){
        if(Utils.isActivityAvailable(this) && getSnackbar() != null && getSnackbar().isShown()){
            getSnackbar().dismiss();
        }
    }

    /**
     * Builds the indefinite loading snackbar once: white background, full width, no padding and a
     * tinted spinner inserted before the text. If Snackbar.make throws, the field stays null and
     * the next call tries again; a later styling error leaves a partly styled snackbar that is
     * kept.
     */
    public Snackbar getSnackbar(){

        if(snackbar == null){

            try {
                snackbar = Snackbar.make(binding.coordinator, getString(R.string.loading), Snackbar.LENGTH_INDEFINITE);

                ViewGroup contentLay = (ViewGroup) snackbar.getView().findViewById(R.id.snackbar_text).getParent();

                ProgressBar item = new ProgressBar(this);
                contentLay.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                snackbar.getView().setPadding(0, 0, 0, 0);
                snackbar.getView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                TextView tv = contentLay.findViewById(R.id.snackbar_text);
                tv.setTextColor(ContextCompat.getColor(this, R.color.darkGreyBlue));
                tv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                item.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.greenButton), PorterDuff.Mode.MULTIPLY);

                contentLay.addView(item, 0);

                int padding = getResources().getDimensionPixelOffset(R.dimen.padding_snackbar);

                item.setPadding(padding, padding, padding, padding);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return snackbar;
    }


}
