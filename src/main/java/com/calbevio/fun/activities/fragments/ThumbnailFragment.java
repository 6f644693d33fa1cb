/*
 * Displays one generated film as a card: the signed-in user's avatar and name from stored
 * preferences, the film's thumbnail and title from the JobData passed to newInstance, and play,
 * more-options and share buttons. Clicks are forwarded to the host activity, which must implement
 * OnThumbnailFragmentListener. The share click first switches the button label to the saving text,
 * and the host can change it later through setShareButtonText. The views are filled once, inside
 * onCreateView, and the binding is released in onDestroyView.
 */
package com.calbevio.fun.activities.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.calbevio.fun.R;
import com.calbevio.fun.bean.movieMakingBeans.jobBeans.JobData;
import com.calbevio.fun.bean.userBeans.User;
import com.calbevio.fun.databinding.FragmentThumbnailBinding;
import com.calbevio.fun.utils.SharedPreferencesUtils;
import com.calbevio.fun.utils.Utils;

public class ThumbnailFragment extends Fragment {

    private OnThumbnailFragmentListener interactionListener;
    private FragmentThumbnailBinding binding;
    private JobData generatedFilm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast itself is the check, so a host without the listener fails as soon as the
            // fragment attaches, with a message naming the required interface.
            interactionListener = (OnThumbnailFragmentListener) context;
        } catch (ClassCastException castException) {
            /** The activity does not implement the listener */
            throw new ClassCastException(context.toString() + " must implement OnThumbnailFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    public static ThumbnailFragment newInstance(JobData generatedFilm) {
        ThumbnailFragment fragment = new ThumbnailFragment();
        Bundle args = new Bundle();
        args.putParcelable("job_object", generatedFilm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The film is read only when present in the arguments; otherwise generatedFilm stays null
        // and setViews skips every film-related view.
        if (getArguments() != null && getArguments().getParcelable("job_object") != null) {
            generatedFilm = getArguments().getParcelable("job_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_thumbnail, null, false);
        // setViews runs right after inflation because it writes into the binding, so the views are
        // filled before the root is returned.
        setViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view, which is why setShareButtonText checks it before
        // writing.
        binding = null;
    }

    public void setViews() {

        // Returns before touching any view if the activity is gone, since the user lookup below
        // uses it as a context.
        if (!Utils.isActivityAvailable(getActivity())) return;

        User user = SharedPreferencesUtils.getUserFromPrfs(getActivity()).getUser();
        if (user != null) {

            //User picture
            if (user.getPhoto() != null) {
                // Circle-crops the avatar and shows the grey profile drawable while loading and on
                // error. The signature built from getSignatureImage makes Glide treat the same
                // photo URL as a new cache entry whenever that value changes.
                Glide.with(this)
                        .load(Uri.parse(user.getPhoto()))
                        .apply(RequestOptions.circleCropTransform())
                        .apply(RequestOptions.placeholderOf(R.drawable.profile_photo_grey))
                        .apply(RequestOptions.errorOf(R.drawable.profile_photo_grey))
                        .apply(RequestOptions.signatureOf(new ObjectKey(user.getSignatureImage())))
                        .into(binding.avatarPicture);
            }

            //Username
            if (user.getFullName() != null) {
                binding.fullname.setText(user.getFullName());
            }
        }

        if (generatedFilm != null) {

            //Thumbnail picture
            if (generatedFilm.getThumbnailUrl() != null) {
                // Center-crops the thumbnail, shows ip_placeholder while loading or on failure,
                // and cross-fades the image in.
                Glide.with(this)
                        .load(Uri.parse(generatedFilm.getThumbnailUrl()))
                        .apply(RequestOptions.centerCropTransform())
                        .apply(RequestOptions.placeholderOf(R.drawable.ip_placeholder))
                        .apply(RequestOptions.errorOf(R.drawable.ip_placeholder))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(binding.thumbnailPicture);
            }

            //Movie title
            if (generatedFilm.getTitle() != null) {
                binding.filmTitle.setText(generatedFilm.getTitle());
            }

            //Play movie
            if (generatedFilm.getVideoUrl() != null) {
                // The play button gets a listener only when the film has a video URL; otherwise
                // nothing is attached to it here.
                binding.playButton.setOnClickListener(playButtonListener());
            }
        }

        //More options in the thumbnail
        binding.moreOptionsButton.setOnClickListener(moreOptionListener());

        //Share button in the thumbnail
        binding.shareButton.setOnClickListener(shareOptionListener());
    }

    public interface OnThumbnailFragmentListener {
        void goToPreviewFragment();

        void goToMoreOptions();

        void shareClick();

    }

    private View.OnClickListener playButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionListener.goToPreviewFragment();
            }
        };
    }

    private View.OnClickListener moreOptionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionListener.goToMoreOptions();
            }
        };
    }

    private View.OnClickListener shareOptionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label changes to the saving text before the host is told, so it is already
                // showing when shareClick runs.
                setShareButtonText(R.string.saving);
                interactionListener.shareClick();
            }
        };
    }


    /**
     * Ignored once the activity is gone, or the fragment is no longer added or has no view, so a
     * late call from the host changes nothing.
     */
    public void setShareButtonText(int stringRes) {
        if (!Utils.isActivityAvailable(getActivity()))
            return;
        if (this.isAdded() && binding != null) {
            binding.shareButton.setText(stringRes);
        }
    }
}
