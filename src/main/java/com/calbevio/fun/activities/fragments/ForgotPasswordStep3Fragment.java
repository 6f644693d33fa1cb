/*
 * Runs the last step of a password reset. The user types a new password twice, the entries are
 * checked locally, and they are sent with the email and confirmed code to the server. On success
 * the fragment shows a success layout, blocks back navigation and logs the user in with the new
 * password. Email and code come from the arguments set by newInstance, and the host activity must
 * implement the listener. The listener is cleared in onDetach and the binding in onDestroyView, so
 * the callbacks check both before use.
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
import com.google.gson.JsonObject;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OSSubscriptionState;
import com.onesignal.OneSignal;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.bean.userBeans.LoginBean;
import com.calbevio.fun.databinding.FragmentForgotPasswordStep3Binding;
import com.calbevio.fun.networking.handler.UserHandler;
import com.calbevio.fun.networking.handler.response.UserResponseHandler;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.PostCallback;
import com.calbevio.fun.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordStep3Fragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String EMAIL_TAG = "email";
    private static final String TOKEN_TAG = "token";
    private FragmentForgotPasswordStep3Binding mBinding;
    private FPStep3FragmentListener interactionListener;
    private String email;
    private String token;
    /**
     * Set only after the server accepts the change, and read by login; it is null before that.
     */
    private String password;
    private Tracker mTracker;

    public ForgotPasswordStep3Fragment() {
        // Required empty public constructor
    }

    /**
     * disableBack is called once the password has changed, so the user cannot return to the
     * earlier steps.
     */
    public interface FPStep3FragmentListener {
        void changeProgressVisibility(boolean show);

        void disableBack();
    }

    public static ForgotPasswordStep3Fragment newInstance(String email, String token) {
        ForgotPasswordStep3Fragment fragment = new ForgotPasswordStep3Fragment();
        Bundle args = new Bundle();
        args.putString(EMAIL_TAG, email);
        args.putString(TOKEN_TAG, token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key leaves the matching field null, and it is then sent as such in the
        // request.
        if (getArguments() != null) {
            email = getArguments().getString(EMAIL_TAG);
            token = getArguments().getString(TOKEN_TAG);
        }
        if (Utils.isActivityAvailable(getActivity())) {
            mTracker = ((ApplicationClass) getActivity().getApplication()).getDefaultTracker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTracker != null) {
            GAUtils.changeScreen(mTracker, "new-password");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_step3,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViews();
    }

    private void setViews() {
        // The keyboard action on the first field moves focus to the confirmation field. On the
        // confirmation field it clicks the button, so submitting from the keyboard runs the same
        // validation.
        Utils.setIMEEditText(mBinding.passwordEdit, new PostCallback() {
            @Override
            public void callback() {
                mBinding.confirmPasswordEdit.requestFocus();
            }
        });
        Utils.setIMEEditText(mBinding.confirmPasswordEdit, new PostCallback() {
            @Override
            public void callback() {
                mBinding.changePasswordButton.performClick();
            }
        });
        mBinding.changePasswordButton.setOnClickListener(changePasswordListener());
    }

    private View.OnClickListener changePasswordListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A previous error is hidden before validation, so a stale message never stays
                // next to a new result.
                mBinding.errorLabel.setVisibility(View.GONE);
                Utils.hideKeyboard(getActivity());
                validateFields();
            }
        };
    }

    /**
     * Both checks always run, and the second setError overwrites the first. For example, "abc" and
     * "abd" fail both checks and the label ends showing the mismatch message. "abcd" is too short
     * at 4 characters, while "abcde" typed twice passes.
     */
    private void validateFields() {
        boolean valid = true;
        String password = mBinding.passwordEdit.getText().toString();
        String confirmPassword = mBinding.confirmPasswordEdit.getText().toString();

        if (password.length() < 5 ||
                confirmPassword.length() < 5) {
            setError(R.string.password_min_msg);
            valid = false;
        }

        if (!password.equals(confirmPassword)) {
            setError(R.string.password_missmatch);
            valid = false;
        }

        if (valid) {
            // Reached only when both checks pass; the server receives both entries.
            savePassword(password, confirmPassword);
        }
    }

    private void savePassword(final String password, final String confirmPassword) {
        if (interactionListener != null) {
            interactionListener.changeProgressVisibility(true);
        }
        // The body carries email, password, passwordConfirm and idtoken, the last holding the code
        // accepted in the previous step.
        JsonObject json = new JsonObject();
        json.addProperty("email", email);
        json.addProperty("password", password);
        json.addProperty("passwordConfirm", confirmPassword);
        json.addProperty("idtoken", token);

        new UserHandler(getContext()).changePassword(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (interactionListener != null) {
                    interactionListener.changeProgressVisibility(false);
                }
                // Only 200 counts as success; any other status shows the invalid-code message, not
                // a password message.
                if (response.code() == 200) {
                    GAUtils.sendEvent(mTracker, "password", "new", "save");
                    // Stored in the field before login runs because login reads the field, not
                    // this parameter.
                    ForgotPasswordStep3Fragment.this.password = password;
                    // The success layout is shown before the login request starts, so it is
                    // visible while that request runs.
                    setSuccess();
                    login();
                } else {
                    setError(R.string.fp_token_not_valid);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the previous step, this checks with instanceof instead of catching a failed cast.
        if (context instanceof FPStep3FragmentListener) {
            interactionListener = (FPStep3FragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FPStep3FragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that replies arriving after detach do not call the old activity.
        interactionListener = null;
    }

    public void setSuccess() {
        // The screen change is reported each time this is called, whether or not the view still
        // exists.
        GAUtils.changeScreen(mTracker, "new-password_successful");
        // The layouts are swapped only while the view is still there.
        if (mBinding != null) {
            mBinding.passwordLayout.setVisibility(View.GONE);
            mBinding.successLayout.setVisibility(View.VISIBLE);
        }
        if (interactionListener != null) {
            interactionListener.disableBack();
        }
    }

    public void setError(int errorId) {
        // A reply that comes after the view is gone has nothing to show.
        if (mBinding == null) {
            return;
        }
        mBinding.errorLabel.setText(errorId);
        mBinding.errorLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Logs in with the email, the new password and the device language; the false flag is passed
     * to LoginBean as is.
     */
    public void login() {
        final String appAgent = "android";
        final String device = "android-native";
        final String useheader = "1";

        final LoginBean request =
                new LoginBean(email, password, Utils.getDeviceLanguage(), false);

        // When a OneSignal subscription state exists, its user id is attached to the login request
        // as the device id.
        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
        if (status != null) {
            final OSSubscriptionState phoneState = status.getSubscriptionStatus();
            request.setIddevice(phoneState.getUserId());
        }

        UserHandler handler = new UserHandler(getActivity());
        // Fixed headers sent with every login from this screen.
        Map<String, String> headers = new HashMap<>();
        headers.put("useheader", useheader);
        headers.put("appAgent", appAgent);
        headers.put("device", device);

        handler.logIn(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every reply, including error statuses, goes to UserResponseHandler with a null
                // second argument. This fragment neither hides progress nor shows an error label
                // for the login.
                UserResponseHandler handler = new UserResponseHandler(getActivity());
                handler.processResponseLogin(response, null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure shows the no-connection dialog only while the activity is
                // available.
                if (Utils.isActivityAvailable(getActivity()))
                    DialogUtils.getAlertDialog(getActivity(),
                            getActivity().getString(R.string.no_connection_title),
                            getActivity().getString(R.string.no_connection));
            }
        }, headers, Utils.objectToJson(request));
    }
}
