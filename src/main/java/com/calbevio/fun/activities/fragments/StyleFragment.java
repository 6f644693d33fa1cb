package com.calbevio.fun.activities.fragments;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.Tracker;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.StyleActivity;
import com.calbevio.fun.activities.adapters.StyleAdapter;
import com.calbevio.fun.bean.movieMakingBeans.Genre.Genre;
import com.calbevio.fun.bean.movieMakingBeans.Template;
import com.calbevio.fun.customimagepicker.recycler.GridSpacingItemDecoration;
import com.calbevio.fun.databinding.FragmentStyleBinding;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.Utils;

import java.util.List;

public class StyleFragment extends Fragment {
    /**
     * Bundle keys; the style key holds a genre position, not an id.
     */
    private static String STYLE_TAG = "style";
    private static String TEMPLATE_TAG = "template";
    private static String STORED_BOOLEAN = "wasDataStored";
    private static String IS_VERTICAL = "isVertical";
    private static final String HOME = "home";
    private GridLayoutManager layoutManager;
    /**
     * Positions handed to StyleAdapter when dataWasStored is true, from arguments or resolved from
     * ids.
     */
    private int storedGenre;
    private int storedTemplate;
    private boolean dataWasStored,isVertical;
    private Template selectedTemplate;
    private GridSpacingItemDecoration itemOffsetDecoration;
    /**
     * Id strings from the string factory, converted to positions by the three-argument
     * setRecyclerView.
     */
    private String idStyle , idTemplate;
    private FragmentStyleBinding binding;
    private Tracker tracker;
    private String screenName;

    public static StyleFragment newInstance(int selectedGenre, int selectedTemplate ,boolean isHome , boolean isVertical) {
        Bundle args = new Bundle();

        args.putInt(TEMPLATE_TAG , selectedTemplate);
        args.putInt(STYLE_TAG , selectedGenre);
        // Only this factory marks the positions as stored, so the adapter opens with them
        // selected.
        args.putBoolean(STORED_BOOLEAN , true);
        args.putBoolean(HOME, isHome);
        args.putBoolean(IS_VERTICAL, isVertical);
        StyleFragment fragment = new StyleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the ids as strings; positions are found later by matching them against the loaded
     * genres.
     */
    public static StyleFragment newInstance(String selectedGenre, String selectedTemplate , boolean isHome) {
        Bundle args = new Bundle();
        args.putString("style_id" , selectedGenre);
        args.putString("template_id" , selectedTemplate);
        args.putBoolean(HOME, isHome);
        StyleFragment fragment = new StyleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No preselection, so dataWasStored keeps its default of false.
     */
    public static StyleFragment newInstance(boolean isHome) {
        Bundle args = new Bundle();
        args.putBoolean(HOME, isHome);
        StyleFragment fragment = new StyleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public StyleFragment() {
        // Required empty public constructor
    }


    @Override
    public void onResume() {
        super.onResume();
        GAUtils.changeScreen(tracker, screenName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_style, container, false);

        checkStylesCall();

        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears view references; methods such as collapseAppBarLayout and getRecyclerView assume
        // the view still exists.
        binding = null;
        layoutManager = null;
        itemOffsetDecoration = null;
    }

    public void collapseAppBarLayout(){
        // Collapses the app bar with animation.
        binding.appBarLayout.setExpanded(false , true);
    }

    public void checkStylesCall(){
        /*
        Cancels any pending styles call. If the styles are missing (or empty inside StyleActivity)
        the activity loads them again; otherwise the stored styles are shown.
         */
        ApplicationClass.getUploader().cancelStylesCall();
        // Null styles, or empty styles with a StyleActivity host, make that activity load the
        // data. Otherwise, with the activity available, a StyleActivity host starts its purchase
        // check and any other host gets the list built here, with or without the id preselection.
        if(ApplicationClass.getUploader().getStyles() == null ||
                (ApplicationClass.getUploader().getStyles() .isEmpty() && getActivity() instanceof StyleActivity))
            ((StyleActivity)getActivity()).getData();
        else if(Utils.isActivityAvailable(getActivity()))
            if(getActivity() instanceof StyleActivity)
                ((StyleActivity) getActivity()).startCheckPurchase();
            else
                if(idStyle == null && idTemplate == null)
                    // set styles from uploader
                    setRecyclerView(ApplicationClass.getUploader().getStyles());
                else
                    // set styles from uploader with the style and template chosen by the user
                    setRecyclerView(ApplicationClass.getUploader().getStyles(), idTemplate, idStyle);
    }

    public void setRecyclerView(List<Genre> genreList){
        // Skipped while detached, so the progress bar stays visible.
        if(getActivity() != null) {

            StyleAdapter adapter;
            // The stored constructor opens the list at storedGenre with storedTemplate selected.
            if(dataWasStored)
                adapter = new StyleAdapter(genreList, getActivity() , storedGenre ,storedTemplate ,isVertical);
            else
                adapter = new StyleAdapter(genreList, getActivity(),isVertical);
            // Span 1 matches setItemDecoration(1); the layout manager must be set before
            // setItemDecoration uses it.
            layoutManager = new GridLayoutManager(getActivity(), 1);
            binding.styleGrid.setLayoutManager(layoutManager);
            setItemDecoration(1);
            binding.styleGrid.setAdapter(adapter);
            binding.progressBar.setVisibility(View.GONE);
            binding.styleGrid.setVisibility(View.VISIBLE);
        }
    }


    public void setRecyclerView(List<Genre> genreList , String idTemplates , String idStyles){
        int templateId, styleId;
        // A null or non-numeric id falls back to 0; for example "12" gives 12 and "abc" gives 0.
        try {
            templateId = Integer.valueOf(idTemplates);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            templateId = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            templateId = 0;
        }
        try {
            styleId = Integer.valueOf(idStyles);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            styleId = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            styleId = 0;
        }

        // The first genre whose id matches is used. Example: style id 7 at index 2 with template
        // id 30 at index 1 gives storedGenre 2 and storedTemplate 1. With no template match
        // storedTemplate keeps its earlier value; with no genre match dataWasStored is left
        // unchanged.
        for(int i=0; i< genreList.size(); i++)
            if(genreList.get(i).getIdgenre() == styleId) {
                dataWasStored = true;
                storedGenre = i;
                for (int j = 0; j < genreList.get(i).getTemplates().size(); j++) {
                    if (genreList.get(i).getTemplates().get(j).getIdtemplate() == templateId) {
                        storedTemplate = j;
                        break;
                    }
                }
                break;
            }
        setRecyclerView(genreList);
    }

    /**
     * Needs the view and the adapter to exist.
     */
    public void setSavedTemplate(Template curatedTemplate) {
        ((StyleAdapter)binding.styleGrid.getAdapter()).setSavedTemplates(curatedTemplate);
    }

    /**
     * Any earlier decoration is removed first so the spacing is not added twice when the list is
     * rebuilt.
     */
    private void setItemDecoration(int spanCount) {
        if (itemOffsetDecoration != null)
            binding.styleGrid.removeItemDecoration(itemOffsetDecoration);
        itemOffsetDecoration = new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.ip_item_padding), false);
        binding.styleGrid.addItemDecoration(itemOffsetDecoration);
        layoutManager.setSpanCount(spanCount);
    }

    /**
     * setRecyclerView hides this progress bar again.
     */
    public void showPlaceHolders(){
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public RecyclerView getRecyclerView(){
        return binding.styleGrid;
    }

    /**
     * Returns the template list of the expanded genre only while that row has a bound view holder;
     * it is null when the row is scrolled off or the view is gone.
     */
    public RecyclerView getTemplateRecycler(){
        if(binding != null && binding.styleGrid != null && binding.styleGrid.getAdapter() != null) {
            int expandedPosition = ((StyleAdapter) binding.styleGrid.getAdapter()).getExpandedPos();
            if (binding.styleGrid.findViewHolderForAdapterPosition(expandedPosition) != null)
                return ((StyleAdapter.ViewHolder) binding.styleGrid.findViewHolderForAdapterPosition(expandedPosition)).getTemplateList();
        }
        return null;
    }

    /**
     * The genre, template position and curated flag are written before the vertical flag, so an
     * exception there still leaves the first three saved.
     */
    public void saveTemplateToUploader(Template curatedTemplate){
        if(curatedTemplate != null) {
            int styleSelected = getSelectedGenrePos();
            int templateSelected = getSelectedTemplatePos(curatedTemplate, styleSelected);
            ApplicationClass.getUploader().setTemplate(templateSelected);
            ApplicationClass.getUploader().setGenre(styleSelected);
            ApplicationClass.getUploader().setCurated(curatedTemplate.isCurated());
            try {
                ApplicationClass.getUploader().setVertical(isVerticalSelected());
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    public boolean isVerticalSelected(){
        boolean isVerticalSelected;
        try {
            int expandedPosition = ((StyleAdapter) binding.styleGrid.getAdapter()).getExpandedPos();
            // If the expanded row has no bound holder, or any lookup fails, the result is false.
            isVerticalSelected = binding.styleGrid.findViewHolderForAdapterPosition(expandedPosition) != null ?
                    ((StyleAdapter.ViewHolder) binding.styleGrid.findViewHolderForAdapterPosition(expandedPosition)).isVerticalSelected() :
                    false;
        } catch (Exception e) {
            e.printStackTrace();
            isVerticalSelected = false;
        }
        return isVerticalSelected;
    }

    /**
     * The expanded row's position in the adapter doubles as the selected genre position.
     */
    public int getSelectedGenrePos(){
        return ((StyleAdapter) binding.styleGrid.getAdapter()).getExpandedPos();
    }

    public int getSelectedTemplatePos(Template curatedTemplate , int styleSelected){
        // Looks up the selectedTemplate field in that genre's templates; indexOf gives -1 when it
        // is null or absent.
        return ApplicationClass.getUploader().getStyles().get(styleSelected).getTemplates().indexOf(selectedTemplate);
    }

    public Template getSelectedTemplate(){
        return selectedTemplate;
    }

    public void setSelectedTemplate(Template selectedTemplate){
        this.selectedTemplate = selectedTemplate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For the string and plain factories getInt returns 0 and the id strings come back null
        // when absent.
        if (getArguments() != null) {
            dataWasStored = getArguments().getBoolean(STORED_BOOLEAN);
            storedGenre = getArguments().getInt(STYLE_TAG);
            storedTemplate = getArguments().getInt(TEMPLATE_TAG);
            idStyle = getArguments().getString("style_id");
            idTemplate = getArguments().getString("template_id");
            if(getArguments().getBoolean(HOME))
                screenName = "moviemaker_style";
            else
                screenName = "film-editing_style";
            isVertical = getArguments().getBoolean(IS_VERTICAL);
        }
        // Falls back to the home screen name when there were no arguments.
        if(screenName == null || screenName.isEmpty())
            screenName = "moviemaker_style";

        if(Utils.isActivityAvailable(getActivity()))
            tracker = ((ApplicationClass) getActivity().getApplication()).getDefaultTracker();
    }

    /**
     * Called only after the view exists; the adapter must already be set.
     */
    public void setSelectedPremiumTemplate(int selectedPremiumTemplate){
        if(binding != null)
            ((StyleAdapter) binding.styleGrid.getAdapter()).updatePremium(selectedPremiumTemplate);
    }

    public void notifyStyleDataSetChanged(){
        if(binding != null)
            ((StyleAdapter) binding.styleGrid.getAdapter()).notifyDataSetChanged();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
