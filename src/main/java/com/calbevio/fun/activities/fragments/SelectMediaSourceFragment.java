/*
 * Shows the media-source picker: a camera-roll row, a debug billing button and a two-column grid
 * of Facebook albums. The host must implement OnSelectMediaListener, because setViews calls it
 * while the view is being created. An album collection that is already filled goes straight into
 * the grid. An empty one starts the Facebook path: a login prompt when there is no access token,
 * otherwise a fetch through FacebookInfoHandler. Further pages are requested from the grid's
 * scroll listener, which the isLoading flag guards until notifyDataSetChanged(boolean) clears it.
 */
package com.calbevio.fun.activities.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.Tracker;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.DebugBillingActivity;
import com.calbevio.fun.activities.SelectHomeActivity;
import com.calbevio.fun.activities.adapters.FacebookAlbumAdapter;
import com.calbevio.fun.bean.AlbumCollection;
import com.calbevio.fun.databinding.FragmentSelectMediaSourceBinding;
import com.calbevio.fun.networking.handler.response.FacebookInfoHandler;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.Utils;

import java.util.Arrays;

public class SelectMediaSourceFragment extends Fragment{

    /**
     * Bundle key for the home flag; onCreate reads it to choose the analytics screen name.
     */
    private static final String HOME = "home";
    /**
     * Set in onAttach and cleared in onDetach, so clicks and setViews rely on the fragment being
     * attached.
     */
    private OnSelectMediaListener crCallback;
    /**
     * Created only on the no-token path in setFacebook; onActivityResult hands login results to
     * it.
     */
    private CallbackManager callbackManager;
    private FragmentSelectMediaSourceBinding binding ;
    private FacebookAlbumAdapter adapter;
    private Tracker tracker;
    private String screenName;
    private GridLayoutManager layoutManager;
    /**
     * Set true when a next-page request starts, and cleared only when
     * notifyDataSetChanged(boolean) is called with false, so one page loads at a time.
     */
    private boolean isLoading;

    /**
     * The albums are stored under the class's simple name, the same key onCreateView reads back.
     */
    public static SelectMediaSourceFragment newInstance(AlbumCollection albums , boolean isHome) {
        SelectMediaSourceFragment fragment = new SelectMediaSourceFragment();

        Bundle args = new Bundle();
        args.putBoolean(HOME, isHome);
        args.putParcelable(AlbumCollection.class.getSimpleName(), albums);
        fragment.setArguments(args);
        return fragment;
    }

    public SelectMediaSourceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments screenName stays null, and that null is what onResume passes to
        // GAUtils.
        if (getArguments() != null) {
            if (getArguments().getBoolean(HOME))
                screenName = "moviemaker_content_sources";
            else
                screenName = "film-editing_content_add";
        }

        // Without an available activity the tracker stays null for onResume.
        if(Utils.isActivityAvailable(getActivity()))
            tracker = (((ApplicationClass) getActivity().getApplication()).getDefaultTracker());
    }

    @Override
    public void onResume() {
        super.onResume();
        GAUtils.changeScreen(tracker, screenName);
    }

    /**
     * Only the bottom padding is set; the call does nothing before the view exists or after
     * onDestroyView.
     */
    public void setPadding(int bottomPadding){
        if(binding != null)
            binding.facebookAlbums.setPadding(0,0,0,bottomPadding);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here with a message naming the
            // context.
            crCallback = (OnSelectMediaListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnSelectMediaListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        crCallback = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent and attachToRoot false, so the container's layout params are not
        // applied.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_media_source, null , false);

        setViews();
        // This assumes the arguments from newInstance are present; a missing bundle or albums
        // entry would fail here.
        final AlbumCollection albums = getArguments().getParcelable(AlbumCollection.class.getSimpleName());

        // An empty list shows the divider and starts the Facebook flow; albums passed back in with
        // content skip login and are shown directly.
        if (albums.getAlbums().isEmpty()) {
            binding.includeMenu.dividerBelowFacebook.setVisibility(View.VISIBLE);
            setFacebook(albums);
        } else {
            setRecyclerView(albums);
            binding.includeMenu.dividerBelowFacebook.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping adapter means the next setFacebook with a token fetches again instead of just
        // revealing the grid.
        binding = null;
        layoutManager = null;
        adapter = null;
    }

    public void setViews(){
        // Sets the host's title to R.string.next each time the view is built.
        crCallback.setTitle(R.string.next);

        binding.includeMenu.cameraRollLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crCallback.onClickCameraRoll();
            }
        });


        // Opens the debug billing screen
        binding.includeMenu.billingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),DebugBillingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivity(intent);
            }
        });
    }

    public void setFacebook(final AlbumCollection albums) {

        // With no token the collapsing header is pinned (flags 0), a login callback is registered,
        // and tapping the Facebook row opens the login.
        if (AccessToken.getCurrentAccessToken() == null) {
            setScrollFlags(false);
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // On login success the progress bar is shown and the video albums are
                            // loaded into the same collection.
                            showProgressBar();
                            new FacebookInfoHandler(SelectMediaSourceFragment.this).getUserVideoAlbums(albums);
                        }
                        @Override
                        public void onCancel() {
                            // A cancelled or failed login shows the empty-albums message and hides
                            // the expand arrow.
                            binding.emptyAlbums.setVisibility(View.VISIBLE);
                            binding.includeMenu.facebookArrow.setVisibility(View.GONE);
                        }
                        @Override
                        public void onError(FacebookException exception) {
                            binding.emptyAlbums.setVisibility(View.VISIBLE);
                            binding.includeMenu.facebookArrow.setVisibility(View.GONE);
                        }
                    });

            binding.includeMenu.facebookRollLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is checked again at tap time, so a session that now exists does
                    // not prompt a second login.
                    if (AccessToken.getCurrentAccessToken() == null) {
                        LoginManager.getInstance().logInWithReadPermissions(SelectMediaSourceFragment.this, Arrays.asList("public_profile", "email", "user_photos",
                                "user_videos"));
                    }
                }
            });
        } else {
            // With a token, albums are fetched only when no adapter exists yet; otherwise the grid
            // is simply made visible again.
            if(adapter == null) {
                showProgressBar();
                new FacebookInfoHandler(SelectMediaSourceFragment.this).getUserVideoAlbums(albums);
            }
            else
                binding.facebookAlbums.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true makes the header scroll away and exit until collapsed; false clears all flags so it
     * stays fixed.
     */
    public void setScrollFlags(boolean flag){
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) binding.collapsingLayout.getLayoutParams();
        if (flag) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        else {
            params.setScrollFlags(0);
        }
    }

    public void setRecyclerView(AlbumCollection facebookAlbums){
        // A non-empty collection shows the grid with a down arrow, two columns and nested
        // scrolling off so the outer layout scrolls, and adds the pagination listener.
        if(!facebookAlbums.getAlbums().isEmpty()) {
            binding.emptyAlbums.setVisibility(View.GONE);
            binding.facebookAlbums.setVisibility(View.VISIBLE);
            binding.includeMenu.facebookArrow.setVisibility(View.VISIBLE);
            if(getContext() != null)
                binding.includeMenu.facebookArrow.setImageDrawable(ContextCompat.getDrawable(getContext() , R.drawable.ic_arrow_down));
            adapter = new FacebookAlbumAdapter(facebookAlbums , getContext());
            layoutManager = new GridLayoutManager(getContext() , 2);
            binding.facebookAlbums.setLayoutManager(layoutManager);
            binding.facebookAlbums.setNestedScrollingEnabled(false);
            binding.facebookAlbums.setAdapter(adapter);
            binding.facebookAlbums.addOnScrollListener(pagination());

            // After the grid appears, a SelectHomeActivity host is asked to adjust its padding.
            if(Utils.isActivityAvailable(getActivity()) && getActivity() instanceof SelectHomeActivity)
                    ((SelectHomeActivity)getActivity()).changePadding();
        }
        else {
            binding.emptyAlbums.setVisibility(View.VISIBLE);
            binding.includeMenu.facebookArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the grid without touching the isLoading guard.
     */
    public void notifyDataSetChanged(){
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Passing false lets onScrolled request the next page again.
     */
    public void notifyDataSetChanged(boolean isLoading){
        this.isLoading = isLoading;
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the login activity's result to the Facebook callback manager so the registered
        // callback runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private RecyclerView.OnScrollListener pagination() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Example: 6 visible, first at 14, 20 total gives 20 >= 20, so a load starts.
                // firstItem >= 0 excludes -1 (no visible item), and a null next request means
                // there are no more pages.
                if (layoutManager != null && adapter != null) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstItem = layoutManager.findFirstVisibleItemPosition();

                    if ((visibleItemCount + firstItem >= totalItemCount) &&
                            firstItem >= 0 && adapter.getData().getNextRequest() != null && !isLoading) {
                        // Set before the request so later scroll events do not send duplicate
                        // requests.
                        isLoading = true;
                        new FacebookInfoHandler(SelectMediaSourceFragment.this).getUserAlbumsNextPage(adapter.getData());
                    }
                }
            }
        };
    }

    public void showProgressBar()
    {
        binding.includeMenu.progressBar.setVisibility(View.VISIBLE);
    }

    public void dismissProgressBar()
    {
        // Hides the divider as well as the progress bar.
        binding.includeMenu.dividerBelowFacebook.setVisibility(View.GONE);
        binding.includeMenu.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs the same padding adjustment once the view exists.
        if(Utils.isActivityAvailable(getActivity()) && getActivity() instanceof SelectHomeActivity)
            ((SelectHomeActivity)getActivity()).changePadding();
    }

    public interface OnSelectMediaListener {
        void onClickCameraRoll();
        void setTitle(int idString);
    }
}
