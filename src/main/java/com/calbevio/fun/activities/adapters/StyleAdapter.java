/*
 * Shows a vertical list of genre rows, each either collapsed to a thumbnail or expanded to a large
 * image, an orientation radio group and a horizontal list of templates. One TemplateAdapter is
 * shared by the inner lists of all rows, and expanding a row by a click switches that adapter to
 * the clicked genre's templates and then refreshes every row. Per-genre state lives in three maps
 * keyed by genre id: the chosen template, whether the genre's templates are still on their first
 * showing, and whether vertical orientation was chosen. The constructor with saved positions
 * restores an earlier selection once: setData seeds the maps, the first bind of the saved row
 * sends its template to the activity, and the first posted runnable scrolls to that row. Rows
 * whose genre id is 0 show only a running shimmer.
 */
package com.calbevio.fun.activities.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.calbevio.fun.R;
import com.calbevio.fun.bean.movieMakingBeans.Genre.Genre;
import com.calbevio.fun.bean.movieMakingBeans.Template;
import com.calbevio.fun.utils.CustomRadioButton;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.OffsetItemDecoration;
import com.calbevio.fun.utils.StyleTemplateUtils;
import com.calbevio.fun.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.ViewHolder> {
    private Activity context;

    private ArrayList<Genre> genres;
    /**
     * Index into genres of the single expanded row, or -1 for none; each bind compares its
     * position against this one value, so at most one row is shown expanded.
     */
    private int expandedPos = -1;

    /**
     * Shared by all rows' inner lists; a click that expands a genre loads that genre's templates,
     * paid flag and saved template into it.
     */
    private TemplateAdapter templateAdapter;

    /**
     * Saved indexes from a previous session, -1 when absent; they only drive restoration while
     * loadingStoredPos is true.
     */
    private int templatePosSaved = -1;
    private int genrePosSaved = -1;
    /**
     * Genre id to the template chosen in that genre; every non-empty setData clears it before
     * seeding at most one entry.
     */
    private HashMap<Integer, Template> savedTemplates;
    /**
     * Genre id to true until the genre's templates have been opened once or a template was saved
     * for it; the value is handed to TemplateAdapter.setFirstLoad.
     */
    private HashMap<Integer, Boolean> firstTimeLoading;
    /**
     * Genre id to true for vertical orientation; a missing key is read as horizontal everywhere it
     * is used.
     */
    private HashMap<Integer, Boolean> verticalConfig;
    /**
     * One-shot restore flag, set only by the constructor with saved positions and cleared on the
     * first bind of the saved row.
     */
    private boolean loadingStoredPos;
    /**
     * One-shot scroll flag; the second constructor leaves it false, so that adapter never scrolls
     * on bind.
     */
    private boolean loadingStoredPosScroll;
    /**
     * Orientation given to whichever genre setData restores.
     */
    private boolean orientationSaved;

    /**
     * When genrePosSaved is above -1 it must index list, and when both saved positions are set
     * templatePosSaved must index that genre's templates, or the get calls throw
     * IndexOutOfBoundsException.
     */
    public StyleAdapter(List<Genre> list, Activity context, int genrePosSaved, int templatePosSaved, boolean orientationSaved) {
        this.genres = new ArrayList<>();
        this.expandedPos = genrePosSaved;
        this.context = context;
        // With a null or empty list templateAdapter is made later, by setData. The restored genre
        // row starts expanded, so the templates are that genre's even without a saved template.
        if (list != null && !list.isEmpty()) {
            if (genrePosSaved > -1) {
                this.templateAdapter = new TemplateAdapter(list.get(genrePosSaved).getTemplates(), list.get(genrePosSaved).isPaid(), this.context);
            } else {
                this.templateAdapter = new TemplateAdapter(list.get(0).getTemplates(), list.get(0).isPaid(), this.context);
            }
        }
        this.savedTemplates = new HashMap<>();
        this.firstTimeLoading = new HashMap<>();
        this.verticalConfig = new HashMap<>();
        this.loadingStoredPos = true;
        this.templatePosSaved = templatePosSaved;
        this.genrePosSaved = genrePosSaved;
        this.loadingStoredPosScroll = true;
        this.orientationSaved = orientationSaved;
        // Runs last because setData reads templatePosSaved, genrePosSaved and loadingStoredPos,
        // which are assigned just above.
        setData(list);
    }

    /**
     * No saved positions: expandedPos stays -1 so all rows start collapsed, and both loading flags
     * stay false, so setData can only restore from the stored template and binds neither push a
     * template nor scroll.
     */
    public StyleAdapter(List<Genre> list, Activity context, boolean orientationSaved) {
        this.genres = new ArrayList<>();
        this.context = context;
        if (list != null && !list.isEmpty()) {
            this.templateAdapter = new TemplateAdapter(list.get(0).getTemplates(), list.get(0).isPaid(), this.context);
        }
        this.savedTemplates = new HashMap<>();
        this.firstTimeLoading = new HashMap<>();
        this.verticalConfig = new HashMap<>();
        this.orientationSaved = orientationSaved;
        setData(list);
    }

    /**
     * Returns the live list, so changes made through it bypass the adapter's notifications.
     */
    public ArrayList<Genre> getData() {
        return genres;
    }

    /**
     * Null or empty input is ignored, leaving genres and all maps as they were; verticalConfig is
     * never cleared here, only added to.
     */
    public void setData(List<Genre> items) {
        if (items != null && !items.isEmpty()) {
            genres.clear();
            genres.addAll(items);
            // An adapter built with no genres gets its template list with the first data.
            if (templateAdapter == null) {
                templateAdapter = new TemplateAdapter(items.get(0).getTemplates(), items.get(0).isPaid(), this.context);
            }

            // Marks each incoming genre as first-time; for genres with ids 5 and 7 this puts 5 and
            // 7 to true, while entries for other ids stay.
            for(int i = 0; i < items.size(); i++) {
                firstTimeLoading.put(items.get(i).getIdgenre(), true);
            }

            //When records are updated clear saved templates
            savedTemplates.clear();
            Template template = StyleTemplateUtils.getSavedTemplate(context);
            // Saved positions win over the stored template. Example: genrePosSaved 2 and
            // templatePosSaved 1 store template 1 of genres[2] under genres[2]'s id. Once the
            // saved row has been bound loadingStoredPos is false, so later calls fall back to the
            // stored template.
            if(templatePosSaved != -1 && genrePosSaved != -1 && loadingStoredPos) {
                firstTimeLoading.put(items.get(genrePosSaved).getIdgenre(), false);
                savedTemplates.put(items.get(genrePosSaved).getIdgenre(), items.get(genrePosSaved).getTemplates().get(templatePosSaved));
                verticalConfig.put(items.get(genrePosSaved).getIdgenre(), orientationSaved);
            }
            //Otherwise restore the stored template
            else if (template != null) {
                // Keyed by the template's own genre id, which is used as given and not checked
                // against items.
                savedTemplates.put(template.getIdgenre(), template);
                firstTimeLoading.put(template.getIdgenre(), false);
                verticalConfig.put(template.getIdgenre(), orientationSaved);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each holder gets its own horizontal LinearLayoutManager, while every inner list is given
        // the same templateAdapter.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.style_item, viewGroup, false));
        holder.setManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));

        RecyclerView templateList = holder.templateList;

        // The checks leave an adapter, layout manager or decoration already on the inflated list
        // in place, so each is added at most once; with no template adapter yet the list gets
        // none.
        if (this.templateAdapter != null && templateList.getAdapter() == null) {
            templateList.setAdapter(this.templateAdapter);
        }

        if (templateList.getLayoutManager() == null) {
            templateList.setLayoutManager(holder.manager);
        }

        // The inner horizontal list is kept out of nested scrolling with the vertical parent.
        if (templateList.isNestedScrollingEnabled()) {
            templateList.setNestedScrollingEnabled(false);
        }

        if (templateList.getItemDecorationCount() < 1) {
            templateList.addItemDecoration(new OffsetItemDecoration(context));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean isExpanded = position == expandedPos;

        // Genre id 0 marks a placeholder row that only runs the shimmer; any other id stops the
        // shimmer and loads the images.
        if (genres.get(position).getIdgenre() != 0) {
            //Destroy shimmer
            clearShimmer(holder.shimmerEffect);

            // The thumbnail shows a fresh shimmer drawable while loading, whereas the expanded
            // image below uses the static placeholder; both use ip_placeholder on error.
            Glide.with(holder.imageView.getContext())
                    .load(genres.get(position).getImageUrl())
                    .apply(new RequestOptions().placeholder(getShimmerDrawable()).error(R.drawable.ip_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imageView);

            Glide.with(holder.imageViewExpanded.getContext())
                    .load(genres.get(position).getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.ip_placeholder).error(R.drawable.ip_placeholder))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imageViewExpanded);

            holder.arrow.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.templateList.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.imageViewExpanded.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.radioConstraint.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            // The thumbnail becomes INVISIBLE rather than GONE when expanded, so it still takes up
            // layout space.
            holder.imageView.setVisibility(!isExpanded ? View.VISIBLE : View.INVISIBLE);
            // Each premium badge shows only for premium-style genres, and only in the matching
            // collapsed or expanded state.
            holder.premium.setVisibility(!isExpanded && genres.get(position).isPremiumStyle() ? View.VISIBLE : View.INVISIBLE);
            holder.premiumExpanded.setVisibility(isExpanded && genres.get(position).isPremiumStyle() ? View.VISIBLE : View.GONE);
            setPremiumColor(holder, genres.get(position).isPaid());

            // Orientation controls are set only on the expanded row; collapsed rows hide them.
            if (isExpanded) {
                // Horizontal is always checkable for a paid genre, vertical only if the genre
                // allows it; the checked button follows verticalConfig, horizontal when the key is
                // missing.
                if (genres.get(position).isPaid()) {

                    holder.horizontalButton.setCheckable(true);
                    holder.verticalButton.setCheckable(genres.get(position).isVerticalEnabled());

                    boolean vertical = verticalConfig.get(genres.get(position).getIdgenre()) != null && verticalConfig.get(genres.get(position).getIdgenre());
                    holder.verticalColors(vertical, genres.get(position).isVerticalEnabled());

                    if (vertical) {
                        // RadioGroup reports both clearCheck and setChecked to the change listener
                        // set in ViewHolder, so this binding also passes through that listener.
                        holder.radioGroup.clearCheck();
                        holder.verticalButton.setChecked(vertical);
                    } else {
                        holder.radioGroup.clearCheck();
                        holder.horizontalButton.setChecked(!vertical);
                    }

                    // The shared template adapter takes this row's orientation.
                    templateAdapter.setVerticalViews(vertical);
                } else {
                    // When isPaid is false both buttons are unchecked and made uncheckable, both
                    // labels go grey and templates use the horizontal layout.
                    holder.horizontalButton.setChecked(false);
                    holder.verticalButton.setCheckable(false);
                    holder.horizontalButton.setCheckable(false);
                    holder.horizontalColors(false, false);
                    holder.verticalColors(false, false);
                    templateAdapter.setVerticalViews(false);
                }
            }

            // The listeners capture isExpanded and position at bind time; every click ends in
            // notifyDataSetChanged, so all rows are rebound with fresh values.
            holder.imageView.setOnClickListener(this.expandClick(isExpanded, position));
            holder.imageViewExpanded.setOnClickListener(this.expandClick(isExpanded, position));

            // One-shot restore: the first bind of the saved row sends its saved template and
            // orientation to the template adapter and the activity.
            if (loadingStoredPos) {
                if (position == genrePosSaved) {
                    loadingStoredPos = false;
                    templateAdapter.setSavedTemplate(savedTemplates.get(genres.get(genrePosSaved).getIdgenre()));
                    StyleTemplateUtils.setTemplateOnActivity(context, savedTemplates.get(genres.get(genrePosSaved).getIdgenre()), false, verticalConfig.containsKey(genres.get(genrePosSaved).getIdgenre()) ? verticalConfig.get(genres.get(genrePosSaved).getIdgenre()) : false);
                }
            }
            // Posted so it runs after this item is laid out; every bind posts one, but only the
            // first to run scrolls.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    //Scroll to the stored genre only once, after the item is laid out
                    if (loadingStoredPosScroll) {
                        loadingStoredPosScroll = false;
                        StyleTemplateUtils.scrollToGenrePos(context, genrePosSaved);
                    }
                }
            });

        } else {
            // Placeholder rows keep shimmering until rebound with a real genre id.
            holder.shimmerEffect.startShimmer();
        }
    }

    /**
     * A true freePaid shows premium_active on both badge images, false shows premium_unlocked.
     */
    private void setPremiumColor(ViewHolder holder, boolean freePaid) {
        if (context != null && holder != null) {
            holder.premiumImageExpanded.setImageDrawable(ContextCompat.getDrawable(context, freePaid ? R.drawable.premium_active : R.drawable.premium_unlocked));
            holder.premiumImage.setImageDrawable(ContextCompat.getDrawable(context, freePaid ? R.drawable.premium_active : R.drawable.premium_unlocked));
        }
    }

    /**
     * Toggles expansion: a click on the expanded row sets expandedPos to -1, a click on any other
     * row expands it. Example: with row 3 expanded, tapping row 5 gives 5; tapping row 5 again
     * after the rebind gives -1.
     */
    private View.OnClickListener expandClick(final boolean isExpanded, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandedPos = isExpanded ? -1 : position;

                if (expandedPos != -1) {
                    RecyclerView styleList = StyleTemplateUtils.getStyleRecyclerView(context);
                    if (styleList != null) {
                        StyleTemplateUtils.collapseAppBarLayout(context);
                        styleList.smoothScrollToPosition(position);
                    }

                    // The genre's saved template is sent to the activity, null if none was chosen
                    // yet, with its orientation.
                    StyleTemplateUtils.setTemplateOnActivity(context, savedTemplates.get(genres.get(expandedPos).getIdgenre()), false, verticalConfig.containsKey(genres.get(expandedPos).getIdgenre()) ? verticalConfig.get(genres.get(expandedPos).getIdgenre()) : false);

                    // Here position equals expandedPos; the shared template adapter is pointed at
                    // the new genre, and its first-load flag is read before it is set to false, so
                    // only the genre's first expansion counts as first load.
                    templateAdapter.setRecyclerView(StyleTemplateUtils.getTemplateRecyclerView(context));
                    templateAdapter.setData(genres.get(expandedPos).getTemplates());
                    templateAdapter.setFirstLoad(firstTimeLoading.get(genres.get(position).getIdgenre()));
                    templateAdapter.setSavedTemplate(savedTemplates.get(genres.get(expandedPos).getIdgenre()));
                    templateAdapter.setFreeOrPaid(genres.get(expandedPos).isPaid());
                    firstTimeLoading.put(genres.get(position).getIdgenre(), false);
                } else {
                    // Collapsing clears the template held by the activity.
                    StyleTemplateUtils.setTemplateOnActivity(context, null, false, false);
                }
                // Rebinding every row collapses the previously expanded one and refreshes the
                // click listeners.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    public void setInternalRecyclerView(RecyclerView internalRecycler) {
    }

    /**
     * Stores the template under the expanded genre's id; ignored when no row is expanded.
     */
    public void setSavedTemplates(Template template) {
        if (expandedPos > -1 && expandedPos < genres.size()) {
            this.savedTemplates.put(genres.get(expandedPos).getIdgenre(), template);
        }
    }

    /**
     * Also ends the genre's first-load state. Only expandedPos is range-checked here, so position
     * must itself index genres.
     */
    public void setSavedTemplates(Template template, int position) {
        if (expandedPos > -1 && expandedPos < genres.size()) {
            this.savedTemplates.put(genres.get(position).getIdgenre(), template);
            firstTimeLoading.put(genres.get(position).getIdgenre(), false);
        }
    }

    /**
     * Base alpha 1 and intensity 0 leave the content fully opaque without a highlight, then the
     * animation is stopped.
     */
    public void clearShimmer(ShimmerFrameLayout container) {
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().setBaseAlpha(1).setIntensity(0).build();
        container.setShimmer(shimmer);
        container.stopShimmer();
        container.clearAnimation();
    }

    /**
     * Builds a new drawable each call, so each Glide request owns its placeholder: highlight alpha
     * 0.5, dropoff 2, tilt 180.
     */
    public static ShimmerDrawable getShimmerDrawable() {
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDropoff(2f)
                .setTilt(180f)
                .setHighlightAlpha(0.50F)
                .build();

        // This is the placeholder for the imageView
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);
        return shimmerDrawable;
    }

    /**
     * -1 when no row is expanded.
     */
    public int getExpandedPos() {
        return expandedPos;
    }

    /**
     * Forwards the template position to the shared template adapter when it exists, then rebinds
     * every row either way.
     */
    public void updatePremium(int position) {
        if (templateAdapter != null) {
            templateAdapter.selectTemplate(position);
        }
        notifyDataSetChanged();
    }

    /**
     * The listeners registered here find their genre through getAdapterPosition and read and write
     * the adapter's genres, maps and template adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutManager manager;

        ConstraintLayout root;
        ImageView imageView;
        ImageView imageViewExpanded;
        ImageView arrow;
        RecyclerView templateList;
        ShimmerFrameLayout shimmerEffect;
        ConstraintLayout radioConstraint;
        RadioGroup radioGroup;
        CustomRadioButton horizontalButton;
        CustomRadioButton verticalButton;
        TextView horizontal;
        TextView vertical;
        FrameLayout premium;
        FrameLayout verticalFrame;
        FrameLayout premiumExpanded;
        ImageView premiumImage;
        ImageView premiumImageExpanded;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            imageView = itemView.findViewById(R.id.image);
            imageViewExpanded = itemView.findViewById(R.id.imageExpanded);
            arrow = itemView.findViewById(R.id.arrow);
            templateList = itemView.findViewById(R.id.templateList);
            shimmerEffect = itemView.findViewById(R.id.shimmer_view_container);
            radioConstraint = itemView.findViewById(R.id.radioGroupConstraint);
            radioGroup = itemView.findViewById(R.id.radioGroup);
            horizontalButton = itemView.findViewById(R.id.horizontalButton);
            verticalButton = itemView.findViewById(R.id.verticalButton);
            horizontal = itemView.findViewById(R.id.horizontalText);
            vertical = itemView.findViewById(R.id.verticalText);
            verticalFrame = itemView.findViewById(R.id.verticalTextFrame);
            premium = itemView.findViewById(R.id.premiumLayout);
            premiumExpanded = itemView.findViewById(R.id.premiumLayoutExpanded);
            premiumImage = itemView.findViewById(R.id.premiumImage);
            premiumImageExpanded = itemView.findViewById(R.id.premiumExpandedImage);

            verticalButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps when the activity is unavailable or the holder is not bound to
                    // a valid position.
                    if (!Utils.isActivityAvailable(context) || genres == null || getAdapterPosition() < 0 || getAdapterPosition() >= genres.size()) { return; }

                    // Only a paid genre without vertical support reacts here, with an analytics
                    // event and a bottom sheet; other orientation changes go through the group
                    // listener.
                    if (genres.get(getAdapterPosition()).isPaid() && !genres.get(getAdapterPosition()).isVerticalEnabled()) {
                        StyleTemplateUtils.sendOrientationGAEvent(context, "Vertical_not_available");
                        DialogUtils.showBottomSheetWithDividerButton(context,
                                context.getString(R.string.orientation_disabled_msg),
                                ContextCompat.getDrawable(context, R.drawable.dialog_vertical_orientation),
                                true
                        );
                    }
                }
            });

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    if (!Utils.isActivityAvailable(context)) { return; }

                    // Horizontal colours are updated before the position check, so they follow the
                    // button even when the holder is unbound.
                    horizontalColors(horizontalButton.isChecked(), true);

                    if (genres == null || getAdapterPosition() < 0 || getAdapterPosition() >= genres.size()) { return; }

                    // Orientation is stored and applied only for genres that allow vertical.
                    // Example: genre 7 with vertical checked puts 7 to true, switches templates to
                    // vertical and sends the selected template, if any, with vertical true.
                    if (genres.get(getAdapterPosition()).isVerticalEnabled()) {
                        verticalConfig.put(genres.get(getAdapterPosition()).getIdgenre(), verticalButton.isChecked());
                        verticalColors(verticalButton.isChecked(), true);
                        templateAdapter.setVerticalViews(verticalButton.isChecked());

                        StyleTemplateUtils.sendOrientationGAEvent(context, verticalButton.isChecked() ? "vertical" : "horizontal");

                        Template template = templateAdapter.getSelectedTemplate();
                        if (template != null) {
                            StyleTemplateUtils.setTemplateOnActivity(context, template, false, verticalButton.isChecked());
                        }
                    }
                }
            });
        }

        public RecyclerView getTemplateList() {
            return templateList;
        }

        /**
         * onCreateViewHolder calls this before it reads manager to attach it to the list.
         */
        public void setManager(LinearLayoutManager manager) {
            this.manager = manager;
        }


        /**
         * disponible false gives grey text and icon; otherwise white when activo, dark grey-blue
         * when not. Does nothing if the activity is unavailable.
         */
        public void horizontalColors(boolean activo, boolean disponible) {
            if (!Utils.isActivityAvailable(context)) { return; }

            if (disponible) {
                if (activo) {
                    horizontal.setTextColor(ContextCompat.getColor(context, R.color.white));
                    horizontal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_horizontal_white, 0, 0, 0);
                } else {
                    horizontal.setTextColor(ContextCompat.getColor(context, R.color.darkGreyBlue));
                    horizontal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_horizontal_blue, 0, 0, 0);
                }
            } else {
                horizontal.setTextColor(ContextCompat.getColor(context, R.color.paleGrey));
                horizontal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_horizontal_gray, 0, 0, 0);
            }
        }

        /**
         * Reflects the button state, which binding sets from verticalConfig.
         */
        public boolean isVerticalSelected() { return verticalButton.isChecked(); }

        /**
         * Same colour mapping as horizontalColors, with the vertical icons.
         */
        public void verticalColors(boolean activo, boolean disponible) {
            if (!Utils.isActivityAvailable(context)) { return; }

            if (disponible) {
                if (activo) {
                    vertical.setTextColor(ContextCompat.getColor(context, R.color.white));
                    vertical.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vertical_white, 0,0, 0);
                } else {
                    vertical.setTextColor(ContextCompat.getColor(context, R.color.darkGreyBlue));
                    vertical.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vertical_blue, 0, 0, 0);
                }
            } else {
                vertical.setTextColor(ContextCompat.getColor(context, R.color.paleGrey));
                vertical.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vertical_grey, 0, 0, 0);
            }
        }
    }
}
