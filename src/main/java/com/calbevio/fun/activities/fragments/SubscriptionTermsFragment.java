/*
 * Shows the subscription offer in its policy variant: the terms link is hidden, the description
 * switches to the policy text, the close and restore actions are wired, and a monthly purchase
 * button appears once billing data exists. The host activity must implement onSubsTermsListener
 * and runs billing. When the view is created without a cached SKU list, the fragment asks the host
 * to start billing, and the host answers through setSubscriptions, hideProgressShowError or
 * setSubscriptionError. The SKU list lives in a field, so the view can be rebuilt from it without
 * a new billing request.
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
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.calbevio.fun.R;
import com.calbevio.fun.bean.movieMakingBeans.Template;
import com.calbevio.fun.databinding.FragmentSubscriptionTermsBinding;
import com.calbevio.fun.utils.Utils;

import java.util.ArrayList;

public class SubscriptionTermsFragment extends BaseFragment {

    private onSubsTermsListener mListener;
    private FragmentSubscriptionTermsBinding binding;
    private ArrayList<SkuDetails> subscriptions;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViews();

        // With no cached list the host starts billing; otherwise the stored list fills the button
        // straight away.
        if (subscriptions == null || subscriptions.isEmpty())
            mListener.startBillingService();
        else
            setSubscriptionButton();
    }

    private void setViews() {
        // This is a no-op without a view or a live activity, which leaves the terms link and
        // description at their layout defaults.
        if (binding == null) return;

        if (!Utils.isActivityAvailable(getActivity())) return;

        binding.close.setOnClickListener(Utils.setBackButton(getActivity()));

        //Terms hidden
        binding.includeSubsMenu.termsPolicy.setVisibility(View.GONE);
        //Description changed
        binding.includeSubsMenu.description.setText(R.string.subscription_description_policy);

        binding.includeSubsMenu.restorePurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.restorePurchase();
            }
        });
    }

    public interface onSubsTermsListener {

        void startBillingService();

        void onPurchaseStart();

        void restorePurchase();
    }

    /**
     * Returns an alpha-highlight shimmer with dropoff 2, tilt 180 degrees and highlight alpha 0.7
     * over base alpha 0.9, built as a new drawable on each call.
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

    public static SubscriptionTermsFragment newInstance(Template template) {
        SubscriptionTermsFragment fragment = new SubscriptionTermsFragment();
        Bundle args = new Bundle();
        args.putParcelable("template_object", template);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription_terms, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement onSubsTermsListener makes attaching fail with a
        // RuntimeException.
        if (context instanceof onSubsTermsListener) {
            mListener = (onSubsTermsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes the restore handler, which checks for null, do nothing once
        // the host is detached.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is released only in onDestroy; the callbacks below check it before writing
        // to views.
        binding = null;
    }

    public void hideProgressShowError() {
        if (binding == null) return;
        binding.includeSubsMenu.progressBar.setVisibility(View.GONE);
        binding.includeSubsMenu.errorText.setText(R.string.subscription_error);
        binding.includeSubsMenu.errorText.setVisibility(View.VISIBLE);
    }

    private void setSubscriptionButton() {
        if (subscriptions == null || subscriptions.isEmpty() || binding == null)
            return;

        // Only the first SKU's formatted price is shown, inside the subscription_monthly text, and
        // the spinner is hidden only after the text and listener are in place.
        binding.includeSubsMenu.monthlySubs.setText(getString(R.string.subscription_monthly,
                subscriptions.get(0).getPrice()));
        binding.includeSubsMenu.monthlySubs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPurchaseStart();
            }
        });
        binding.includeSubsMenu.progressBar.setVisibility(View.GONE);
        binding.includeSubsMenu.monthlySubs.setVisibility(View.VISIBLE);
    }

    public void setSubscriptionError() {
        if (binding == null) return;
        // Order matters: hideProgressShowError shows the error view with the generic text, and the
        // next line replaces that text with the unsupported message.
        hideProgressShowError();
        binding.includeSubsMenu.errorText.setText(R.string.subscriptions_unsupported);
    }

    public void setSubscriptions(ArrayList<SkuDetails> subscriptions, boolean shouldShow) {
        // A null or empty list is ignored, and any earlier list is kept.
        if (subscriptions == null || subscriptions.isEmpty()) return;
        this.subscriptions = subscriptions;
        // The list is stored either way. With shouldShow false the button stays hidden until
        // setSubscriptions is called again with true, or until the view is recreated and
        // onViewCreated uses the stored list.
        if (shouldShow)
            setSubscriptionButton();
    }
}
