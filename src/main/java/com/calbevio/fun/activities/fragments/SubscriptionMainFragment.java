/*
 * Shows the subscription offer for a selected template: it loads the template image behind a
 * shimmer placeholder, wires the close, terms and restore actions, and shows a monthly purchase
 * button once billing data is available. Billing lives in the host activity, which must implement
 * OnSubsManFragment. When the view is created with no cached SKU list, the fragment asks the host
 * to start billing, and the host answers through setSubscriptions, hideProgressShowError or
 * setSubscriptionError. The SKU list is kept in a field, so a list that arrives while there is no
 * binding is stored and shown when onViewCreated runs.
 */
package com.calbevio.fun.activities.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.calbevio.fun.R;
import com.calbevio.fun.bean.movieMakingBeans.Template;
import com.calbevio.fun.databinding.FragmentSubscriptionMainBinding;
import com.calbevio.fun.utils.Utils;

import java.util.ArrayList;

public class SubscriptionMainFragment extends BaseFragment {

    private OnSubsManFragment mListener;
    private FragmentSubscriptionMainBinding binding;
    private Template template;
    private ArrayList<SkuDetails> subscriptions;

    public static SubscriptionMainFragment newInstance(Template template) {
        SubscriptionMainFragment fragment = new SubscriptionMainFragment();
        Bundle args = new Bundle();
        // The template goes into the arguments bundle under "template_object" so it is restored
        // with the fragment; onCreate reads it back with the same key.
        args.putParcelable("template_object", template);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            template = getArguments().getParcelable("template_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription_main, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViews();

        // A cached list means billing already answered for this instance, so the button is rebuilt
        // without asking the host again; otherwise the host starts billing and later calls the
        // setters below.
        if (subscriptions == null || subscriptions.isEmpty())
            mListener.startBillingService();
        else
            setSubscriptionButton();
    }

    private void setViews() {
        // Both guards make this a no-op without a view or a live activity, and in that case the
        // template image is not loaded either.
        if (binding == null) return;

        if (!Utils.isActivityAvailable(getActivity())) return;

        binding.close.setOnClickListener(Utils.setBackButton(getActivity()));

        binding.includeSubsMenu.termsPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.goToTerms();
            }
        });

        binding.includeSubsMenu.restorePurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.restorePurchase();
            }
        });

        //Template main image
        if (template != null && template.getImage() != null) {
            // Shows a fresh shimmer drawable while loading and ip_placeholder on failure,
            // center-crops the image and cross-fades it in.
            Glide.with(binding.templateSelected.getContext())
                    .load(template.getImage())
                    .apply(new RequestOptions()
                            .placeholder(getShimmerDrawable())
                            .error(R.drawable.ip_placeholder)
                            .centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.templateSelected);
        }
    }

    public interface OnSubsManFragment {

        void startBillingService();

        void onPurchaseStart();

        void goToTerms();

        void restorePurchase();
    }

    /**
     * Builds a new alpha-highlight shimmer on each call, with dropoff 2, tilt 180 degrees and
     * highlight alpha 0.7 over base alpha 0.9, so each Glide request gets its own placeholder
     * drawable.
     */
    public ShimmerDrawable getShimmerDrawable() {
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDropoff(2f)
                .setTilt(180)
                .setHighlightAlpha(0.7f)
                .setBaseAlpha(0.9f)
                .build();
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);
        return shimmerDrawable;
    }

    //Fragment commons API
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSubsManFragment) {
            // Any context that does not implement the listener is rejected here with a
            // RuntimeException.
            mListener = (OnSubsManFragment) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnSubsManFragment");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is dropped only in onDestroy, and each callback below checks it, so a
        // billing answer that arrives late touches no views.
        binding = null;
    }

    //Subscription callbacks
    public void hideProgressShowError() {
        if (binding == null) return;
        binding.includeSubsMenu.progressBar.setVisibility(View.GONE);
        binding.includeSubsMenu.errorText.setText(R.string.subscription_error);
        binding.includeSubsMenu.errorText.setVisibility(View.VISIBLE);
    }

    private void setSubscriptionButton() {
        if (subscriptions == null || subscriptions.isEmpty() || binding == null)
            return;

        // Only the first SKU is used: its formatted price string, for example "$4.99", is inserted
        // into the subscription_monthly text.
        binding.includeSubsMenu.monthlySubs.setText(getString(R.string.subscription_monthly,
                subscriptions.get(0).getPrice()));
        binding.includeSubsMenu.monthlySubs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPurchaseStart();
            }
        });
        // The spinner is hidden and the button revealed only after the text and listener are set,
        // so the button never appears without a price.
        binding.includeSubsMenu.progressBar.setVisibility(View.GONE);
        binding.includeSubsMenu.monthlySubs.setVisibility(View.VISIBLE);
    }

    public void setSubscriptionError() {
        if (binding == null) return;
        // hideProgressShowError does the visibility changes and sets the generic text, which the
        // next line overwrites, so the calls must stay in this order.
        hideProgressShowError();
        binding.includeSubsMenu.errorText.setText(R.string.subscriptions_unsupported);
    }

    public void setSubscriptions(ArrayList<SkuDetails> subscriptions) {
        // A null or empty list is ignored, which keeps any earlier list and leaves the spinner
        // showing.
        if (subscriptions == null || subscriptions.isEmpty()) return;
        this.subscriptions = subscriptions;
        setSubscriptionButton();
    }

}
