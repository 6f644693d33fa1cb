/*
 * Shows a film title field and a three-column image grid in one of three modes, chosen from the
 * fragment arguments. The modes are image editing (an "image_list" argument), title editing (a
 * TITLE argument), or the default production screen, which reads the title and selected media from
 * the shared uploader. onCreate picks the mode and the analytics screen name. onCreateView fills
 * in the title and image list, then setViews sets visibility and listeners, and setRecyclerView
 * attaches the adapter. Every button tap, and every title change in title mode, is passed to the
 * host activity through the listener interface.
 */
package com.calbevio.fun.activities.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.adapters.FilmStripAdapter;
import com.calbevio.fun.customimagepicker.model.Image;
import com.calbevio.fun.customimagepicker.recycler.GridSpacingItemDecoration;
import com.calbevio.fun.databinding.FragmentFilmStripMainBinding;
import com.calbevio.fun.utils.Constants;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.PostCallback;
import com.calbevio.fun.utils.Utils;

import java.util.ArrayList;

public class FilmStripMainFragment extends Fragment {
    /**
     * Argument keys: TITLE carries the title to edit, and home marks the home-screen variant of
     * the default mode.
     */
    private static final String EDIT_TITLE = "TITLE";
    private static final String EDIT_IMAGES = "IMAGES";
    private static final String HOME = "home";

    private FragmentFilmStripMainBinding binding;
    private onFilmStripMainFragmentListener interactionListener;

    private ArrayList<Image> images;

    private GridLayoutManager layoutManager;
    private GridSpacingItemDecoration itemOffsetDecoration;

    /**
     * Mode flags, set only in onCreate. In setViews image mode is checked first, so it wins over
     * title mode.
     */
    private boolean isEditingTitle;
    private boolean isEditingImages;

    private Tracker tracker;
    private String screenName;
    /**
     * Latch that keeps the "add-title" analytics event to at most once per fragment instance, sent
     * on the first non-empty title text.
     */
    private boolean sendChangedEvent;

    public FilmStripMainFragment() {
        // Required empty public constructor
    }

    /**
     * Default mode. isHome only changes the analytics screen name; images come from the uploader's
     * selection.
     */
    public static FilmStripMainFragment newInstance(boolean isHome) {
        FilmStripMainFragment fragment = new FilmStripMainFragment();
        Bundle args = new Bundle();
        args.putBoolean(HOME, isHome);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Title mode: the given text is put into the title field and the image grid is hidden.
     */
    public static FilmStripMainFragment newInstance(String title) {
        FilmStripMainFragment fragment = new FilmStripMainFragment();
        Bundle args = new Bundle();
        args.putString(EDIT_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Image mode: the list is parceled into the arguments and read back in onCreate.
     */
    public static FilmStripMainFragment newInstance(ArrayList<Image> imageList) {
        FilmStripMainFragment fragment = new FilmStripMainFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("image_list", imageList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. A failed cast is rethrown with a message
        // that names the activity.
        try {
            interactionListener = (onFilmStripMainFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onFilmStripMainFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments both flags stay false and screenName stays null; images are then
        // loaded in onCreateView.
        if(getArguments() != null) {
            // This returns null when the key is absent, which is how image mode is told apart from
            // the other two.
            images = getArguments().getParcelableArrayList("image_list");
            if (images != null) {
                isEditingImages = true;
            } else {
                images = ApplicationClass.getUploader().getSelectedMedia();
            }

            if (getArguments().getString(EDIT_TITLE) != null) isEditingTitle = true;

            // The home flag takes priority over title mode for the screen name: newInstance(true)
            // gives "moviemaker_content_film_strip", and newInstance("x") gives
            // "film-editing_title".
            if (getArguments().getBoolean(HOME)){
                screenName = "moviemaker_content_film_strip";
            } else {
                screenName = isEditingTitle ? "film-editing_title" : "film-editing_content";
            }
        }

        // tracker stays null when no activity is available, and onResume still passes it to
        // GAUtils.
        if (Utils.isActivityAvailable(getActivity())) {
            tracker = ((ApplicationClass) getActivity().getApplication()).getDefaultTracker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is reported on every resume, not only the first.
        GAUtils.changeScreen(tracker, screenName);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_film_strip_main, null, false);

        // In default mode the images and title are re-read from the uploader each time the view is
        // built, so changes made on other screens show when the user returns.
        if (!isEditingImages) {
            if (isEditingTitle) {
                binding.filmTitleEdit.setText(getArguments().getString(EDIT_TITLE));
            } else {
                images = ApplicationClass.getUploader().getSelectedMedia();
                if(!ApplicationClass.getUploader().isTitleEmpty()) {
                    binding.filmTitleEdit.append(ApplicationClass.getUploader().getTitleAlbum());
                }
            }
        }

        // Both calls read images, which must already be set by onCreate or the branch above.
        setViews();
        setRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping these view references lets setItemDecoration's null check start fresh when the
        // next view is created.
        binding = null;
        layoutManager = null;
        itemOffsetDecoration = null;
    }

    public void setRecyclerView() {
        FilmStripAdapter filmStripAdapter = new FilmStripAdapter(getContext(), images);
        // Three columns; setItemDecoration(3) also sets the span count and must run after
        // layoutManager exists.
        layoutManager = new GridLayoutManager(getContext(), 3);

        binding.imageGrid.setLayoutManager(layoutManager);
        setItemDecoration(3);

        binding.imageGrid.setAdapter(filmStripAdapter);
    }

    private void setItemDecoration(int columns) {
        // Removing the previous decoration keeps spacing from being applied twice if this runs
        // again on the same grid.
        if (itemOffsetDecoration != null) {
            binding.imageGrid.removeItemDecoration(itemOffsetDecoration);
        }
        itemOffsetDecoration =
                new GridSpacingItemDecoration(columns, getResources().getDimensionPixelSize(R.dimen.ip_item_padding), false);

        binding.imageGrid.addItemDecoration(itemOffsetDecoration);
        layoutManager.setSpanCount(columns);
    }

    public void setViews() {
        setEditText();
        // Image mode hides the title and done button; title mode hides the grid and list buttons
        // and shows clear; default mode shows both title and grid.
        if (isEditingImages) {
            binding.doneButton.setVisibility(View.GONE);
            binding.filmTitleEdit.setVisibility(View.GONE);
            binding.filmLabel.setVisibility(View.GONE);
            binding.imageGridTitle.setVisibility(View.VISIBLE);
            binding.addButton.setVisibility(View.VISIBLE);
            binding.reoderButton.setVisibility(View.VISIBLE);
            binding.removeButton.setVisibility(View.VISIBLE);

            setImagesToView();
        } else if (isEditingTitle) {
            binding.doneButton.setVisibility(View.GONE);

            binding.filmTitleEdit.setVisibility(View.VISIBLE);
            binding.filmLabel.setVisibility(View.VISIBLE);
            binding.clearButton.setVisibility(View.VISIBLE);
            binding.imageGridTitle.setVisibility(View.GONE);
            binding.imageGridFrame.setVisibility(View.GONE);
            binding.tapToAddMessage.setVisibility(View.GONE);
            binding.addArrow.setVisibility(View.GONE);
            binding.addButton.setVisibility(View.GONE);
            binding.reoderButton.setVisibility(View.GONE);
            binding.removeButton.setVisibility(View.GONE);

            binding.clearButton.setOnClickListener(clearListener());
            binding.filmTitleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //Nothing to do
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change sends the full current text to the host, including "" after a
                    // clear.
                    interactionListener.setCheckVisibility(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //Nothing to do
                }
            });
        }else {
            binding.filmTitleEdit.setVisibility(View.VISIBLE);
            binding.filmLabel.setVisibility(View.VISIBLE);
            binding.imageGridTitle.setVisibility(View.VISIBLE);
            binding.addButton.setVisibility(View.VISIBLE);
            binding.reoderButton.setVisibility(View.VISIBLE);
            binding.removeButton.setVisibility(View.VISIBLE);

            // The done button appears only once the count reaches Constants.PICTURE_MIN, and is
            // hidden below it.
            if(images.size() >= Constants.PICTURE_MIN){
                binding.doneButton.setVisibility(View.VISIBLE);
            } else {
                binding.doneButton.setVisibility(View.GONE);
            }

            binding.filmTitleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //Nothing to do
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text does not trip the latch, so clearing the title and then typing
                    // still sends the event only once.
                    if (!sendChangedEvent && s != null) {
                        try {
                            if (!s.toString().isEmpty()) {
                                sendChangedEvent = true;
                                GAUtils.sendEvent(tracker, "film-production", "add-title");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //Nothing to do
                }
            });

            setImagesToView();
        }

        // Listeners are attached in every mode, including buttons hidden above.
        setButtons();
        binding.doneButton.setOnClickListener(doneButtonListener());
        binding.addButton.setOnClickListener(addButtonClick());
        binding.removeButton.setOnClickListener(removePictureButton());
        binding.reoderButton.setOnClickListener(reorderButtonListener());
    }

    private View.OnClickListener clearListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" also fires the title-mode TextWatcher, so the host receives an empty
                // title.
                GAUtils.sendEvent(tracker, "edit-film", "erase-title");
                binding.filmTitleEdit.setText("");
            }
        };
    }

    private View.OnClickListener addButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interactionListener.onAddClickListener();
            }
        };
    }

    private View.OnClickListener removePictureButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interactionListener.onRemoveClickListener();
            }
        };
    }

    private View.OnClickListener reorderButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interactionListener.onReorderClickListener();
            }
        };
    }

    private View.OnClickListener doneButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interactionListener.onDoneButtonListener();
            }
        };
    }

    public void setImagesToView() {
        // An empty list shows the tap-to-add hint and arrow in place of the grid.
        if (images.isEmpty()) {
            binding.tapToAddMessage.setVisibility(View.VISIBLE);
            binding.addArrow.setVisibility(View.VISIBLE);
            binding.imageGridFrame.setVisibility(View.GONE);
        } else {
            binding.tapToAddMessage.setVisibility(View.GONE);
            binding.addArrow.setVisibility(View.GONE);
            binding.imageGridFrame.setVisibility(View.VISIBLE);
        }
    }

    public void setEditText() {
        Utils.setIMEEditText(binding.filmTitleEdit, new PostCallback() {
            @Override
            public void callback() {
                Utils.hideKeyboard(getActivity());
            }
        });
    }

    public String getTitle() {
        // Only valid while the view exists; binding is null before onCreateView and after
        // onDestroyView.
        return binding.filmTitleEdit.getText().toString();
    }

    public void setButtons() {
        // Button looks by count: 0 greys reorder and remove; PICTURE_MAX greys add; 1 greys
        // reorder; any other count uses normal icons. Only icons and label colours change, and the
        // click listeners stay attached.
        if (images.isEmpty()) {
            setIcon(binding.reorderIcon, R.drawable.ic_reorder_disabled);
            setDisabledColor(binding.reorderLabel);
            setIcon(binding.removeIcon, R.drawable.ic_remove_disabled);
            setDisabledColor(binding.removeLabel);
            setIcon(binding.addIcon, R.drawable.ic_add);
        } else if (images.size() == Constants.PICTURE_MAX) {
            setIcon(binding.addIcon, R.drawable.ic_add_disabled);
            setDisabledColor(binding.addLabel);
            setIcon(binding.reorderIcon, R.drawable.ic_reorder);
            setIcon(binding.removeIcon, R.drawable.ic_remove);
        } else if (images.size() == 1) {
            setIcon(binding.reorderIcon, R.drawable.ic_reorder_disabled);
            setDisabledColor(binding.reorderLabel);
            setIcon(binding.addIcon, R.drawable.ic_add);
            setIcon(binding.removeIcon, R.drawable.ic_remove);
        } else {
            setIcon(binding.addIcon, R.drawable.ic_add);
            setIcon(binding.reorderIcon, R.drawable.ic_reorder);
            setIcon(binding.removeIcon, R.drawable.ic_remove);
        }
    }

    public void setIcon(ImageView imageView, int drawable) {
        // Uses getContext(), so the fragment must be attached.
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), drawable));
    }

    public void setDisabledColor(TextView textView) {
        textView. setTextColor(ContextCompat.getColor(getContext(), R.color.paleGrey));
    }

    /**
     * Contract the host activity implements to handle the list actions, the done action and title
     * changes.
     */
    public interface onFilmStripMainFragmentListener {
        void onAddClickListener();
        void onRemoveClickListener();
        void onReorderClickListener();
        void onDoneButtonListener();
        void setCheckVisibility(String charSequence);
    }
}
