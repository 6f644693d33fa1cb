/*
 * Runs the second step of a password reset. It shows the address the code was mailed to, checks
 * the code the user types with the server, and can ask the server to send the email again. The
 * host activity must implement the listener. The listener is cast in onAttach, toggles a progress
 * indicator around each request, and receives the email and the accepted code to move on. The
 * email comes from the argument bundle written by newInstance and read in onCreate. The binding
 * lives only between onCreateView and onDestroyView, so setError and the resend reply check it
 * before touching views.
 */
package com.calbevio.fun.activities.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.calbevio.fun.databinding.FragmentForgotPasswordStep2Binding;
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

public class ForgotPasswordStep2Fragment extends Fragment {
    /**
     * Key under which newInstance stores the email and onCreate reads it back.
     */
    private static String EMAIL_TAG = "email";

    /**
     * Host activity, set in onAttach; every callback checks it for null before calling it.
     */
    private FPStep2FragmentListener interactionListener;
    private FragmentForgotPasswordStep2Binding mBinding;
    /**
     * Address the code was sent to; it stays null when the arguments lack it and is then passed on
     * unchanged to the title text and both requests.
     */
    private String email;
    private Tracker mTracker;

    /**
     * Contract the host activity must fulfil; goToStep3 receives the email together with the code
     * the server accepted.
     */
    public interface FPStep2FragmentListener {
        void goToStep3(String email, String token);

        void changeProgressVisibility(boolean show);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is rethrown with the context's name, so a host without the interface
            // fails at attach time rather than on the first callback.
            interactionListener = (FPStep2FragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement FPStep2FragmentListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTracker != null) {
            GAUtils.changeScreen(mTracker, "reset_password_code");
        }
    }

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * email travels in the argument bundle.
     */
    public ForgotPasswordStep2Fragment() {
        // Required empty public constructor
    }

    public static ForgotPasswordStep2Fragment newInstance(String email) {
        ForgotPasswordStep2Fragment fragment = new ForgotPasswordStep2Fragment();
        Bundle args = new Bundle();
        // The bundle is kept across recreation, so the email survives configuration changes.
        args.putString(EMAIL_TAG, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is only assigned when the bundle holds a non-null email.
        if (getArguments() != null && getArguments().getString(EMAIL_TAG) != null) {
            email = getArguments().getString(EMAIL_TAG);
        }
        // When no activity is available the tracker stays null, and onResume then skips the screen
        // report.
        if (Utils.isActivityAvailable(getActivity())) {
            mTracker = ((ApplicationClass) getActivity().getApplication()).getDefaultTracker();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned root to the container
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_step2,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViews();
    }

    private void setViews() {
        // The email is formatted into the first-step title; a successful resend later swaps in the
        // second-step title.
        mBinding.titleLabel.setText(getString(R.string.fp_title_first_step2, email));
        mBinding.resend.setOnClickListener(resendEmailListener());
        mBinding.confirmTokenButton.setOnClickListener(confirmTokenListener());
        // The keyboard action on the code field only hides the keyboard; it does not submit the
        // code.
        Utils.setIMEEditText(mBinding.codeEdit, new PostCallback() {
            @Override
            public void callback() {
                Utils.hideKeyboard(getActivity());
            }
        });
    }

    private View.OnClickListener confirmTokenListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                // The code is sent exactly as typed, and only an empty string is rejected locally,
                // so for example a single space still goes to the server.
                final String token = mBinding.codeEdit.getText().toString();
                if (!token.isEmpty()) {
                    // Any previous error is hidden before the new request starts.
                    mBinding.errorLabel.setVisibility(View.GONE);
                    confirmToken(token);
                } else {
                    setError(R.string.fp_token_empty);
                }
            }
        };
    }

    /**
     * Validates if the token is valid
     *
     * @param token
     */
    private void confirmToken(final String token) {
        // The progress indicator shown here is hidden again in both onResponse and onFailure.
        if (interactionListener != null) {
            interactionListener.changeProgressVisibility(true);
        }
        // Arguments are the callback, then the code, then the email.
        new UserHandler(getContext()).confirmToken(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (interactionListener != null) {
                    interactionListener.changeProgressVisibility(false);
                }
                // Only 200 counts as accepted; any other status, such as 400 or 500, shows the
                // not-valid message.
                if (response.code() == 200) {
                    GAUtils.sendEvent(mTracker, "password", "add", "code");
                    // Code is valid, go to the next step
                    if (interactionListener != null) {
                        interactionListener.goToStep3(email, token);
                    }
                } else {
                    setError(R.string.fp_token_not_valid);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (interactionListener != null) {
                    interactionListener.changeProgressVisibility(false);
                }
                // On a transport failure a no-connection dialog appears, but only while the
                // activity is still available; the error label is left unchanged.
                if (Utils.isActivityAvailable(getActivity()))
                    DialogUtils.getAlertDialog(getActivity(),
                            getActivity().getString(R.string.no_connection_title),
                            getActivity().getString(R.string.no_connection));
            }
        }, token, email);
    }

    private View.OnClickListener resendEmailListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here is what lets the asynchronous replies detect that the view is
        // gone.
        mBinding = null;
    }

    private void sendEmail() {
        if (interactionListener != null) {
            interactionListener.changeProgressVisibility(true);
        }
        // The request body is the single-field object {"email": email}, serialized by
        // Utils.objectToJson.
        JsonObject json = new JsonObject();
        json.addProperty("email", email);
        new UserHandler(getContext()).sendPasswordEmail(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (interactionListener != null) {
                    interactionListener.changeProgressVisibility(false);
                }
                // A resend succeeds only on 201, unlike the 200 expected when confirming the code.
                // The screen is told only while it is still shown.
                if (response.code() == 201) {
                    GAUtils.sendEvent(mTracker, "password", "resend", "email");
                    if (mBinding != null) {
                        DialogUtils.getAlertDialog(getActivity(), getString(R.string.resent_dialog_title),
                                getString(R.string.resent_dialog_msg, email));
                        mBinding.titleLabel.setText(getString(R.string.fp_title_second_step2, email));
                    }
                } else {
                    // On any other status the server message is parsed from the error body as
                    // ErrorBody JSON. If reading or parsing the body fails, the error is only
                    // printed and the label is left unchanged.
                    if (response.errorBody() != null) {
                        try {
                            String errorBody = response.errorBody().string();
                            ErrorBody error = new Gson().fromJson(errorBody, ErrorBody.class);
                            if (mBinding != null && error != null) {
                                mBinding.errorLabel.setVisibility(View.VISIBLE);
                                mBinding.errorLabel.setText(error.getMessage());
                            }
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (interactionListener != null) {
                    interactionListener.changeProgressVisibility(false);
                }
                if (Utils.isActivityAvailable(getActivity()))
                    DialogUtils.getAlertDialog(getActivity(),
                            getActivity().getString(R.string.no_connection_title),
                            getActivity().getString(R.string.no_connection));
            }
        }, Utils.objectToJson(json));
    }

    /**
     * Sets the text before making the label visible; other classes may also call it because it is
     * public.
     */
    public void setError(int errorId) {
        // A reply that comes after the view is gone has nothing to show.
        if (mBinding == null) {
            return;
        }
        mBinding.errorLabel.setText(errorId);
        mBinding.errorLabel.setVisibility(View.VISIBLE);
    }
}
