/*
 * Shows a grid of images the user can select from inside a host activity, and reports selection
 * count, selection changes, finished picks, remove taps and denied permission back through
 * OnImagePickerListener. The config and screen name come from the arguments set by newInstance.
 * onCreateView builds the presenter and the RecyclerViewManager, and every onResume reloads the
 * data. In gallery mode this first needs storage permission, then the presenter, attached to this
 * view, loads images and answers through the ImagePickerView methods; remove and Facebook modes
 * show lists already held in the config. onDestroyView aborts loading, detaches the presenter and
 * drops the manager and binding.
 */
package com.calbevio.fun.activities.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.Tracker;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.customimagepicker.ImageFileLoader;
import com.calbevio.fun.customimagepicker.ImagePickerConfig;
import com.calbevio.fun.customimagepicker.ImagePickerPresenter;
import com.calbevio.fun.customimagepicker.interfaces.ImagePickerView;
import com.calbevio.fun.customimagepicker.interfaces.OnFolderClickListener;
import com.calbevio.fun.customimagepicker.interfaces.OnImageClickListener;
import com.calbevio.fun.customimagepicker.interfaces.OnImageSelectedListener;
import com.calbevio.fun.customimagepicker.model.Folder;
import com.calbevio.fun.customimagepicker.model.Image;
import com.calbevio.fun.customimagepicker.recycler.RecyclerViewManager;
import com.calbevio.fun.customimagepicker.utils.ConfigUtils;
import com.calbevio.fun.databinding.FragmentImagePickerBinding;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.Utils;

import java.util.List;

public class ImagePickerFragment extends Fragment implements ImagePickerView {

    /**
     * Argument key shared by both newInstance forms and onCreate for the analytics screen name.
     */
    private static String SCREEN_NAME = "screen";

    /*
    * Member variables
    * */
    private int GALLERY_PERMISSION = 108;
    /**
     * Read from the arguments in onCreateView and decides the mode: folder, remove, Facebook or
     * gallery.
     */
    private ImagePickerConfig config;
    private ImagePickerPresenter presenter;
    /**
     * Null before onCreateView and after onDestroyView, so the public entry points check it before
     * use.
     */
    private RecyclerViewManager recyclerViewManager;
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    FragmentImagePickerBinding binding;

    // Google Analytics
    private Tracker tracker;

    // Screen name for tracker id
    private String screenName;

    /*
     * Constructor of Fragment
     * */

    public ImagePickerFragment() {
    }

    /*
    * Communication to the host activity
    * */
    OnImagePickerListener interactionListener;

    /**
     * Callbacks the host activity must implement; onAttach enforces this with a cast.
     */
    public interface OnImagePickerListener {
        void finishPickImages(List<Image> imageList);
        void selectionChanged(List<Image> imageList);
        void setPictureNumber(int number);
        void cancel();
        void permissionDenied();
        void remove();
    }

    /*
    * ImagePickerView implements
    * */
    @Override
    public void showLoading(boolean active) {
        // The progress bar and the list are shown one at a time, and the empty-state text stays
        // hidden in both states.
        binding.progressBar.setVisibility(active ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(active ? View.GONE : View.VISIBLE);
        binding.tvEmptyImages.setVisibility(View.GONE);
    }

    @Override
    public void showFetchCompleted(List<Image> imageList, List<Folder> folderList) {
        // Folder mode applies only when a config exists and asks for it; a null config falls back
        // to the flat image list.
        if (config == null || !config.isFolderMode()) {
            setImageAdapter(imageList);
        } else {
            setFolderAdapter(folderList);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Only a NullPointerException gets a specific message; a null throwable or any other type
        // shows the generic text.
        String message = "Unknown Error";
        if (throwable != null) {
            if (throwable instanceof NullPointerException) {
                message = "Images do not exist";
            }
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {
        binding.progressBar.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.tvEmptyImages.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCapturedImage() {

    }

    @Override
    public void finishPickImages(List<Image> imageList) {
        // Passes the list to the host unchanged; interactionListener is null after onDetach.
        interactionListener.finishPickImages(imageList);
    }

    /*
    * Setup RecyclerView using RecyclerViewManager
    * */
    private void setImageAdapter(List<Image> imageList) {
        // Skips the update when the activity is unavailable or the manager is not built or already
        // cleared, as when a load finishes after onDestroyView.
        if(Utils.isActivityAvailable(getActivity())) {
            if (recyclerViewManager != null) {
                recyclerViewManager.setImageAdapter(imageList);
                updateNumberPicture();
            }
        }
    }

    private void setFolderAdapter(List<Folder> folderList) {
        recyclerViewManager.setFolderAdapter(folderList);
        updateNumberPicture();
    }

    /*
    * Factory and lifecycle methods of the Fragment
    * */
    public static ImagePickerFragment newInstance(ImagePickerConfig config, String screen) {
        // The config is stored under the class simple name, the same key onCreateView reads it
        // back with.
        ImagePickerFragment fragment = new ImagePickerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ImagePickerConfig.class.getSimpleName(), config);
        args.putString(SCREEN_NAME, screen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the first form, but also stores the album name under "album_name".
     */
    public static ImagePickerFragment newInstance(ImagePickerConfig config, String albumName, String screen) {
        ImagePickerFragment fragment = new ImagePickerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ImagePickerConfig.class.getSimpleName(), config);
        args.putString("album_name", albumName);
        args.putString(SCREEN_NAME, screen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is rethrown with a message naming the context, so a host that does not
            // implement the interface fails at attach time.
            interactionListener = (OnImagePickerListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnImagePickerListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer refers to the activity after detach.
        interactionListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tracker comes from the application object, which needs getActivity to be non-null
        // here; that holds once the fragment is attached.
        tracker = ((ApplicationClass) getActivity().getApplication()).getDefaultTracker();

        // Get the screen name for tracker id
        if (getArguments() != null) {
            // A missing screen name becomes an empty string. Without arguments, screenName stays
            // null.
            screenName = getArguments().getString(SCREEN_NAME) == null ? "" : getArguments().getString(SCREEN_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again on every view creation; the config must be present, because
        // config.isRemoveMode() is dereferenced below.
        config = getArguments().getParcelable(ImagePickerConfig.class.getSimpleName());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_picker, null, false);
        // The presenter is built before the recycler, so an immediate auto-return through onDone
        // already finds a presenter.
        setupComponents();
        setupRecyclerView(config);

        // Remove mode shows the remove title and wires the remove button. Facebook mode with an
        // album shows the album name. Every other case, including Facebook mode without an album,
        // shows the camera title.
        if (config.isRemoveMode()) {
            binding.pickerTitle.setText(R.string.remove_fragment_title);
            binding.pickerTitle.setVisibility(View.VISIBLE);
            binding.removeButton.setOnClickListener(removePictures());
        } else if (config.isFacebookMode() && config.getFacebookAlbum() != null) {
            binding.pickerTitleBlue.setText(config.getFacebookAlbum().getName());
            binding.pickerTitleBlue.setVisibility(View.VISIBLE);
        } else {
            binding.pickerTitleBlue.setText(R.string.camera_title);
            binding.pickerTitleBlue.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }

    private void setupRecyclerView(ImagePickerConfig config) {
        recyclerViewManager = new RecyclerViewManager(binding.recyclerView, config, getResources().getConfiguration().orientation, this);
        recyclerViewManager.setupAdapters(new OnImageClickListener() {
            @Override
            public boolean onImageClick(boolean isSelected) {
                // The adapter gets back whatever selectImage decides for this click.
                return recyclerViewManager.selectImage(isSelected);
            }
        }, new OnFolderClickListener() {
            @Override
            public void onFolderClick(Folder folder) {
                folder.getImages();
            }
        });

        recyclerViewManager.setImageSelectedListener(new OnImageSelectedListener() {
            @Override
            public void onSelectionUpdate(List<Image> selectedImage) {
                // On each selection change the counter and host are refreshed, and the host
                // receives the manager's full selection rather than the callback argument.
                updateNumberPicture();
                interactionListener.selectionChanged(recyclerViewManager.getSelectedImages());

                // When ConfigUtils.shouldReturn accepts the config and at least one image is
                // selected, picking ends at once through onDone.
                if (ConfigUtils.shouldReturn(config, false) && !selectedImage.isEmpty()) {
                    onDone();
                }
            }
        });
    }

    private void updateNumberPicture() {
        // Invalidating the options menu makes the host rebuild its menu for the new selection
        // count.
        getActivity().invalidateOptionsMenu();
        interactionListener.setPictureNumber(recyclerViewManager.getSelectedNumber());
        // The remove button exists only in remove mode: 0 selected hides it, and for example 3
        // selected shows it.
        if (config.isRemoveMode()) {
            if (recyclerViewManager.getSelectedNumber() > 0) {
                binding.removeButton.setVisibility(View.VISIBLE);
            } else {
                binding.removeButton.setVisibility(View.GONE);
            }
        }
    }

    public void onDone() {
        // Needs the presenter from setupComponents; does nothing while the manager is cleared.
        if (recyclerViewManager != null && recyclerViewManager.getSelectedImages() != null) {
            presenter.onDoneSelectImages(recyclerViewManager.getSelectedImages());
        }
    }

    private void setupComponents() {
        // The loader is built with the current activity. Attaching this view lets the presenter's
        // results come back through the ImagePickerView methods.
        presenter = new ImagePickerPresenter(new ImageFileLoader(getActivity()));
        presenter.attachView(this);
    }


    /*
     * Storage permission needed to load the gallery images
     * */
    private void getDataWithPermission() {
        // Facebook and remove data come from the config and need no storage access. Gallery mode
        // loads at once if WRITE_EXTERNAL_STORAGE is granted, and otherwise asks for it; the
        // answer arrives in onRequestPermissionsResult.
        if (config.isFacebookMode() || config.isRemoveMode()) {
            getData();
        } else {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getData();
            } else {
                requestWriteExternalPermission();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == GALLERY_PERMISSION) {
            // An empty result array, as from a cancelled request, counts as a denial. Only the
            // first entry is checked because only one permission is requested.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getData();
            } else {
                interactionListener.permissionDenied();
            }
        }
    }

    private void requestWriteExternalPermission() {
        if(getActivity() != null) {
            // Fragment.requestPermissions routes the result to this fragment's
            // onRequestPermissionsResult with GALLERY_PERMISSION as the request code.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    GALLERY_PERMISSION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so data is reloaded after the permission dialog or after returning
        // from another screen.
        getDataWithPermission();
        GAUtils.changeScreen(tracker, screenName);
    }

    private void getData() {
        // Any running load is aborted first, so repeated resumes do not stack loads and an older
        // load cannot overwrite a newer one.
        presenter.abortLoad();

        if (config != null) {
            // Gallery is used when neither flag is set. Remove mode wins when both flags are set.
            // Facebook mode with a null album loads nothing.
            if (!config.isRemoveMode() && !config.isFacebookMode()) {
                presenter.loadImages(config);
            } else if (config.isRemoveMode()) {
                showFetchCompleted(config.getPickerList(), null);
            } else if (config.getFacebookAlbum() != null) {
                showFetchCompleted(config.getFacebookAlbum().getContent(), null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Aborting and detaching keeps late results from reaching views that are about to be
        // released.
        if (presenter != null) {
            presenter.abortLoad();
            presenter.detachView();
        }

        if(getActivity() != null) {
            // Frees Glide's in-memory image cache along with the view.
            Glide.get(getActivity()).clearMemory();
        }
        if (recyclerViewManager != null) {
            // After this the manager is null, so selectAll, removeAll and notifyDataSetChanged
            // return without effect until a new view is built.
            recyclerViewManager.clearRecycler();
            recyclerViewManager = null;
        }
        binding= null;
    }

    public void selectAll() {
        // Only in remove mode; marks every entry of the config's picker list, then refreshes the
        // counter and the remove button.
        if (recyclerViewManager != null && config != null && config.isRemoveMode()) {
            recyclerViewManager.selectAll(config.getPickerList());
            updateNumberPicture();
        }
    }

    public void removeAll() {
        if (recyclerViewManager != null && config != null && config.isRemoveMode()) {
            // Remove-mode counterpart of selectAll that clears the selection and refreshes the
            // same indicators.
            recyclerViewManager.unselectAll();
            updateNumberPicture();
        }
    }

    public void notifyDataSetChanged(){
        // The small progress bar is hidden even when there is no manager to refresh.
        dismissSmallProgressBar();
        if (recyclerViewManager != null) {
            recyclerViewManager.notifyDataSetChanged(false);
        }
    }

    public void dismissSmallProgressBar() {
        // The checks skip the update while the fragment is not attached or has no view, as on the
        // back stack.
        if(isAdded() && binding != null) {
            binding.smallProgressBar.setVisibility(View.GONE);
        }
    }

    public void showSmallProgressBar() {
        if(isAdded() && binding != null) {
            binding.smallProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a listener that forwards the tap to the host's remove callback; onCreateView wires
     * it only in remove mode.
     */
    public View.OnClickListener removePictures() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interactionListener.remove();
            }
        };
    }

}
