/*
 * First password-reset step: the user enters an email, and tapping send hides the keyboard,
 * validates the address and posts it through UserHandler. A 201 response sends the host to step
 * two with that email. Error bodies show their message in errorLabel, and network failures show a
 * no-connection dialog. The host activity implements the listener for the progress indicator and
 * navigation. The listener and binding are cleared on detach and view destruction, so the
 * asynchronous callbacks check both before use.
 */
package com.calbevio.fun.activities.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.bean.ErrorBody;
import com.calbevio.fun.databinding.FragmentForgotPasswordStep1Binding;
import com.calbevio.fun.networking.handler.UserHandler;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.PostCallback;
import com.calbevio.fun.utils.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordStep1Fragment extends Fragment {
    private FragmentForgotPasswordStep1Binding binding;
    private FPStep1FragmentListener interactionListener;
    private Tracker tracker;

    public ForgotPasswordStep1Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // tracker stays null when no activity is available, and onResume skips the screen report
        // in that case.
        if (Utils.isActivityAvailable(getActivity())) {
            tracker = ((ApplicationClass) getActivity().getApplication()).getDefaultTracker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (tracker != null) {
            GAUtils.changeScreen(tracker, "reset_password");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement FPStep1FragmentListener, or attaching fails with a message
            // naming the activity.
            interactionListener = (FPStep1FragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement FPStep1FragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that network callbacks arriving after detach skip the host calls.
        interactionListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_forgot_password_step1, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The response handler checks binding for null before showing an error, since the reply
        // may arrive after the view is gone.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setViews();
    }

    public void setViews() {
        binding.sendButton.setOnClickListener(sendEmailListener());
        Utils.setIMEEditText(binding.emailEdit, new PostCallback() {
            @Override
            public void callback() {
                Utils.hideKeyboard(getActivity());
            }
        });
    }

    private View.OnClickListener sendEmailListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                // Hides any earlier error before the new attempt.
                binding.errorLabel.setVisibility(View.GONE);

                validateFields();
            }
        };
    }

    /**
     * Validate email field
     */
    private void validateFields() {
        String email = binding.emailEdit.getText().toString();

        if (!email.isEmpty()) {
            email = email.trim();
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                sendEmail(email);
            } else {
                binding.errorLabel.setVisibility(View.VISIBLE);
                binding.errorLabel.setText(R.string.fp_email_not_valid);
            }
        }
    }

    private void sendEmail(final String email) {
        if(interactionListener != null) {
            // The progress indicator is shown here and hidden in both onResponse and onFailure.
            interactionListener.changeProgressVisibility(true);
        }
        // The request body is {"email": email}, turned into a request body by Utils.objectToJson.
        JsonObject json = new JsonObject();
        json.addProperty("email", email);

        UserHandler uh = new UserHandler(getContext());
        uh.sendPasswordEmail(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(interactionListener != null) {
                    interactionListener.changeProgressVisibility(false);
                }

                // Only 201 counts as success. Any other status with an error body shows the
                // server's message, while the screen is still shown; without a body, or with one
                // that is not an ErrorBody, nothing is shown.
                if (response.code() == 201) {
                    // The analytics event is sent before navigating to step two.
                    GAUtils.sendEvent(tracker, "password", "send", "email");
                    if (interactionListener != null) {
                        interactionListener.goToStep2(email);
                    }
                } else if (response.errorBody() != null) {
                    try {
                        String errorBody = response.errorBody().string();
                        // An error body that is not valid ErrorBody JSON throws JsonParseException
                        // and is only logged.
                        ErrorBody err = new Gson().fromJson(errorBody, ErrorBody.class);
                        if (binding != null && err != null) {
                            binding.errorLabel.setVisibility(View.VISIBLE);
                            binding.errorLabel.setText(err.getMessage());
                        }
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(interactionListener != null) {
                    interactionListener.changeProgressVisibility(false);
                }

                // The dialog needs a live activity, and getActivity() may be null once the
                // fragment is detached.
                if (Utils.isActivityAvailable(getActivity())) {
                    DialogUtils.getAlertDialog(getActivity(),
                            getActivity().getString(R.string.no_connection_title),
                            getActivity().getString(R.string.no_connection));
                }
            }
        }, Utils.objectToJson(json));
    }

    /**
     * Contract the host activity implements for navigation to step two and the progress indicator.
     */
    public interface FPStep1FragmentListener {
        void goToStep2(String email);

        void changeProgressVisibility(boolean needChange);
    }
}
