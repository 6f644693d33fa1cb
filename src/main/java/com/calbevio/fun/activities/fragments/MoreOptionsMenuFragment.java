/*
 * Shows a film's options menu: style with genre and template thumbnails, a photo and video preview
 * with counts, the title, the orientation, delete, and an update button. Each tap is forwarded to
 * the host activity through OnFragmentMoreOptionsListener. Most taps also log an analytics event
 * through mTracker, which is inherited from BaseFragment. Images, title and orientation arrive as
 * newInstance arguments, with the uploader in ApplicationClass supplying the fallback title and
 * the selected genre and template. onCreateView runs setViews to fill every section and wire the
 * listeners. The host can push new data later through the public setters, which touch views only
 * while the view exists.
 */
package com.calbevio.fun.activities.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.bean.movieMakingBeans.Genre.Genre;
import com.calbevio.fun.bean.movieMakingBeans.Template;
import com.calbevio.fun.customimagepicker.model.Image;
import com.calbevio.fun.databinding.FragmentMoreOptionsMenuBinding;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.Utils;

import java.util.ArrayList;

public class MoreOptionsMenuFragment extends BaseFragment {

    /**
     * Argument key for the title; "image_list" and IS_VERTICAL are the other argument keys.
     */
    private static final String TITLE_FILM = "title";
    /**
     * Not null after onCreate when arguments exist; a missing list becomes empty.
     */
    private ArrayList<Image> images;
    private String title;

    /**
     * Set in onAttach and null after onDetach, so the click listeners work only while the fragment
     * is attached.
     */
    private OnFragmentMoreOptionsListener mListener;
    private FragmentMoreOptionsMenuBinding binding;
    private boolean isVertical;

    private static final String IS_VERTICAL = "isVertical";

    /**
     * Null images or a null title are allowed; onCreate replaces them.
     */
    public static MoreOptionsMenuFragment newInstance(ArrayList<Image> images, String title, boolean isVertical) {
        MoreOptionsMenuFragment fragment = new MoreOptionsMenuFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("image_list", images);
        args.putString(TITLE_FILM, title);
        args.putBoolean(IS_VERTICAL, isVertical);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing list is replaced by an empty one, so the counts read 0 and the preview
            // hides all four thumbnails.
            if (getArguments().getParcelableArrayList("image_list") != null) {
                images = getArguments().getParcelableArrayList("image_list");
            } else {
                images = new ArrayList<>();
            }

            // Without a title argument, the uploader's album title is shown.
            if (getArguments().getString(TITLE_FILM) != null) {
                title = getArguments().getString(TITLE_FILM);
            } else {
                title = ApplicationClass.getUploader().getTitleAlbum();
            }

            // A missing flag reads as false, so the menu shows horizontal.
            isVertical = getArguments().getBoolean(IS_VERTICAL);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setViews, which fills the views and attaches listeners to
        // them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_options_menu, container, false);
        setViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the setters that check binding ignore calls made while there is no view.
        binding = null;
    }

    /**
     * Fills the sections from the stored fields and the uploader, then wires one listener per
     * option. updateOrientation runs last to apply the stored flag.
     */
    public void setViews(){
        setGenreViewData();
        setEditPhotoVideosData();
        setTitleData();
        binding.styleOptionLayout.setOnClickListener(styleClick());
        binding.photosVideoOptionLayout.setOnClickListener(editMediaClick());
        binding.filmTitleOptionLayout.setOnClickListener(editTitleClick());
        binding.deleteOption.setOnClickListener(deleteClick());
        binding.doneButton.setOnClickListener(updateClick());
        binding.orientationOptionLayout.setOnClickListener(orientationClick());
        updateOrientation(isVertical);
    }


    /**
     * Each listener factory below forwards its tap to the host; this one and updateClick log no
     * analytics event.
     */
    private View.OnClickListener orientationClick() {
        return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.clickChangeOrientation();
                }
            };
    }

    private View.OnClickListener updateClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.clickUpdate();
            }
        };
    }

    /**
     * Must be called while the view exists, since binding.getRoot() is used at once. The change is
     * posted to the root's message queue; if the view is destroyed before it runs, binding is null
     * and the exception is caught and printed.
     */
    public void setUpdateVisibility(final boolean isVisible){

        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isVisible) {
                        binding.doneButtonLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.doneButtonLayout.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e){
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void setTitleData(){
        // Reapplies the stored title, for example when a new view is built.
        setTitleData(title);
    }


    public void setTitleData(String title) {
        // A null title keeps the current text. A new one is kept for a view made again later, and
        // the text is updated only while the fragment is attached and has its view.
        if (title != null) {
            this.title = title;
        }
        if (title != null && isAdded() && binding != null) {
            binding.filmTitle.setText(title);
        }
    }

    public void setGenreViewData(Genre genre, Template template) {
        // Genre and template are both required; if either is null the section keeps its previous
        // content. Each thumbnail shows the placeholder while loading and on error.
        if (genre != null && template != null && isAdded() && binding != null) {
            binding.styleName.setText(genre.getName());
            Glide.with(this)
                    .load(genre.getImageUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ip_placeholder)
                            .error(R.drawable.ip_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.genreThumbnail);

            Glide.with(this)
                    .load(template.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ip_placeholder)
                            .error(R.drawable.ip_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.templateThumbnail);
        }
    }

    public void setEditPhotoVideosData(){
       // Uses the images from the arguments; the one-argument form does not replace the stored
       // list.
       setEditPhotoVideosData(images);
    }

    public void setEditPhotoVideosData(ArrayList<Image> images) {
        if (images != null && isAdded() && binding != null) {
            // For example, 3 photos and 2 videos show 5 here and pass 3 and 2 to the formatted
            // string.
            binding.pictureNumber.setText(String.valueOf(images.size()));
            binding.numberPhotosVideos.setText(getString(R.string.n_photos_n_videos, photoCount(images), videoCount(images)));
            // Shows up to four thumbnails in list order. An empty list hides all four with GONE. A
            // shorter list fills from image1 and hides the remaining slots with 4
            // (View.INVISIBLE), so they keep their space. For example, 2 items fill image1 and
            // image2, and image3 and image4 become invisible. loadImage shows a slot again.
            if (images.isEmpty()) {
                binding.image1.setVisibility(View.GONE);
                binding.image2.setVisibility(View.GONE);
                binding.image3.setVisibility(View.GONE);
                binding.image4.setVisibility(View.GONE);
            } else if (images.size() >= 4) {
                loadImage(images.get(0).getThumbnailPath(), binding.image1);
                loadImage(images.get(1).getThumbnailPath(), binding.image2);
                loadImage(images.get(2).getThumbnailPath(), binding.image3);
                loadImage(images.get(3).getThumbnailPath(), binding.image4);
            } else if (images.size() >= 3) {
                loadImage(images.get(0).getThumbnailPath(), binding.image1);
                loadImage(images.get(1).getThumbnailPath(), binding.image2);
                loadImage(images.get(2).getThumbnailPath(), binding.image3);
                binding.image4.setVisibility(4);
            } else if (images.size() >= 2) {
                loadImage(images.get(0).getThumbnailPath(), binding.image1);
                loadImage(images.get(1).getThumbnailPath(), binding.image2);
                binding.image3.setVisibility(4);
                binding.image4.setVisibility(4);
            } else if (images.size() >= 1) {
                loadImage(images.get(0).getThumbnailPath(), binding.image1);
                binding.image2.setVisibility(4);
                binding.image3.setVisibility(4);
                binding.image4.setVisibility(4);
            }

            // The large image is hidden in every non-empty-view case this method handles.
            binding.bigImage.setVisibility(View.GONE);
        }
    }

    /**
     * The placeholder shows while loading and on error, then cross-fades to the loaded image. A
     * slot hidden by a shorter list before is shown again.
     */
    public void loadImage(String url, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ip_placeholder)
                        .error(R.drawable.ip_placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public void setGenreViewData(){
        // Reads the current genre and template from the uploader each time, so the section
        // reflects the latest selection.
        setGenreViewData(ApplicationClass.getUploader().getSelectedGenre(), ApplicationClass.getUploader().getSelectedTemplate());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a RuntimeException instead
        // of on the first tap.
        if (context instanceof OnFragmentMoreOptionsListener) {
            mListener = (OnFragmentMoreOptionsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentMoreOptionsListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private View.OnClickListener styleClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs an "edit-film" event with the action name, then forwards the tap to the
                // host.
                GAUtils.sendEvent(mTracker, "edit-film", "change-style");
                mListener.clickStyleOption();
            }
        };
    }

    private View.OnClickListener editMediaClick(){
       return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GAUtils.sendEvent(mTracker, "edit-film", "edit-photos-videos");
                mListener.clickEditMedia();
            }
        };
    }

    private View.OnClickListener editTitleClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GAUtils.sendEvent(mTracker, "edit-film", "edit-title");
                mListener.clickEditTitle();
            }
        };
    }

    private View.OnClickListener deleteClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GAUtils.sendEvent(mTracker, "edit-film", "delete-film");
                mListener.clickDeleteMovie();
            }
        };
    }


    /**
     * Host actions for each option; the fragment only forwards taps and changes no film data
     * itself.
     */
    public interface OnFragmentMoreOptionsListener {
        void clickStyleOption();
        void clickEditMedia();
        void clickEditTitle();
        void clickDeleteMovie();
        void clickChangeOrientation();
        void clickUpdate();
    }

    /**
     * Counts items whose isVideo is false; together with videoCount it always adds up to the list
     * size.
     */
    public int photoCount(ArrayList<Image> images) {
        int photosCount = 0;
       for(int i = 0; i < images.size(); i++){
           if(!images.get(i).isVideo()){
               photosCount++;
           }
       }
        return photosCount;
    }

    public int videoCount(ArrayList<Image> images) {
        int videosCount = 0;
        for(int i = 0; i < images.size(); i++){
            if(images.get(i).isVideo()){
                videosCount++;
            }
        }
        return videosCount;
    }

    /**
     * Picks the drawable and label for the orientation, for example true gives the vertical icon
     * and text.
     */
    public void updateOrientation(boolean isVertical){
        int orientationResource;
        int orientationTextResource;
        if(isVertical){
            orientationResource = R.drawable.more_options_vertical;
            orientationTextResource = R.string.vertical;
        }else{
            orientationResource = R.drawable.more_options_horizontal;
            orientationTextResource = R.string.horizontal;
        }
        // Kept for a view made again later. Views are updated only when Utils.isActivityAvailable
        // accepts the activity and the view exists, so the host can call this safely at any time.
        this.isVertical = isVertical;
        if(Utils.isActivityAvailable(getActivity()) && binding != null) {
            binding.orientationImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), orientationResource));
            binding.selectedOrientation.setText(orientationTextResource);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the fixed screen name "more-options" on every resume.
        GAUtils.changeScreen(mTracker, "more-options");
    }
}
