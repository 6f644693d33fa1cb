/*
 * Runs a registration screen built on the login layout. onCreate binds the layout, sets up the
 * tilting background, the Facebook button, the view texts and the keyboard actions, then keeps the
 * template and style ids from the launching intent. Submitting the form trims and validates the
 * email and password, then register posts them through UserHandler. A Facebook login success calls
 * the same register method with the token and application id, which is sent as a login instead.
 * Responses go to UserResponseHandler with the saved ids and tracker, while showProgressBar and
 * dismissProgressBar share one dialog field.
 */
package com.calbevio.fun.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.bean.userBeans.LoginBean;
import com.calbevio.fun.bean.userBeans.RegisterBean;
import com.calbevio.fun.databinding.ActivityLoginBinding;
import com.calbevio.fun.networking.handler.UserHandler;
import com.calbevio.fun.networking.handler.response.UserResponseHandler;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.PackageUtils;
import com.calbevio.fun.utils.PostCallback;
import com.calbevio.fun.utils.Utils;
import com.calbevio.fun.utils.customgravityview.GravityView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity{

    /**
     * Created in setFacebook and fed by onActivityResult, so results from the Facebook login
     * screen reach the callback registered on the button.
     */
    private CallbackManager callbackManager;
    private ActivityLoginBinding binding;
    /**
     * Built on the first showProgressBar call and reused after that, so later dismissals act on
     * the same dialog.
     */
    private AlertDialog progress;
    private Tracker tracker;
    /**
     * Assigned in setGravityView; onResume and onPause call into it, so it must be set before the
     * first resume.
     */
    private GravityView gravityView;

    /**
     * Read from the launching intent's extras and left null when absent; both ids go to every
     * UserResponseHandler and back to OpenScreenActivity.
     */
    private String idTemplate;
    private String idStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The binding must exist before the four setup calls below, since each of them reads views
        // from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        Utils.setStatusBarTransparent(RegisterActivity.this);
        setGravityView();
        setFacebook();
        setViews();
        setIME();
        if(getIntent()!=null && getIntent().getExtras()!=null){
            idTemplate = getIntent().getExtras().getString("template_id");
            idStyle = getIntent().getExtras().getString("style_id");
        }
        // Used by onResume for the screen name, by the terms link event and by the response
        // handlers.
        tracker = ((ApplicationClass) getApplication()).getDefaultTracker();
    }

    /**
     * Turns the login layout into a sign-up form: the forgot label is hidden, the terms label is
     * shown, and the main button is relabelled and routed to validateFieldRegister. It does
     * nothing when Utils reports the activity unavailable.
     */
    public void setViews(){
        if(!Utils.isActivityAvailable(RegisterActivity.this)){
            return;
        }
        String version = getString(R.string.version) + " " + PackageUtils.getVersion(this);
        binding.versionCode.setText(version);
        binding.forgotLabel.setVisibility(View.GONE);
        binding.termsLabel.setVisibility(View.VISIBLE);
        binding.loginButton.setText(getString(R.string.create_account));
        binding.loginButton.setOnClickListener(validateFieldRegister());
        binding.termsLabel.setOnClickListener(goToTermsAndConditions());
        binding.backButton.setOnClickListener(Utils.setBackButton(this));
    }

    /**
     * Returns a listener that opens EditProfileActivity; SINGLE_TOP reuses an instance already on
     * top instead of stacking a second one.
     */
    private View.OnClickListener checkStoragePermission(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent editProfileIntent = new Intent(RegisterActivity.this, EditProfileActivity.class);
                editProfileIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(editProfileIntent);
            }
        };
    }

    public void setGravityView(){
        try{
            gravityView = GravityView.getInstance(this);
            gravityView.setImage(binding.bgLogin, R.drawable.login_background_greenish);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.changeScreen(tracker, "register");
        // Paired with unRegisterListener in onPause, so listening is limited to the time the
        // screen is resumed.
        gravityView.registerListener();
    }

    @Override
    protected void onPause(){
        super.onPause();
        gravityView.unRegisterListener();
    }

    @Override
    public void onBackPressed(){
        // Does not call super; it starts OpenScreenActivity with the saved ids, and NEW_TASK with
        // CLEAR_TASK drops the current task, so back cannot return here.
        Intent intent = new Intent(this, OpenScreenActivity.class);
        if(idStyle!=null){
            intent.putExtra("style_id", idStyle);
        }
        if(idTemplate!=null){
            intent.putExtra("template_id", idTemplate);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Forwarding to callbackManager is what triggers the onSuccess, onCancel and onError
        // methods registered in setFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showProgressBar(){
        if(progress == null){
            progress = DialogUtils.getProgressbar(this);
        }
        // The isShowing check keeps repeated calls from showing the dialog twice.
        if(!progress.isShowing()){
            progress.show();
        }
    }

    public void dismissProgressBar(){
        // Network callbacks can arrive after the activity is gone, so dismissal is skipped then.
        if(!Utils.isActivityAvailable(this)){
            return;
        }
        if(progress != null && progress.isShowing()){
            progress.dismiss();
        }
    }

    public void setFacebook(){
        callbackManager = CallbackManager.Factory.create();

        binding.loginFacebookButton.setReadPermissions("public_profile", "email", "user_photos", "user_videos");

        // The visible button forwards its clicks to the real Facebook button, which starts the SDK
        // login flow.
        binding.fakeLoginFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.loginFacebookButton.performClick();
            }
        });

        binding.loginFacebookButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>(){
            @Override
            public void onSuccess(LoginResult loginResult){
                AccessToken accessToken = loginResult.getAccessToken();
                // A null token, a cancel or an error does nothing, so no progress dialog or
                // message appears.
                if(accessToken!=null){
                    String token = accessToken.getToken();
                    String id = accessToken.getApplicationId();
                    // With isFacebook true, register sends a LoginBean through logIn rather than a
                    // registration.
                    register(token, id, true);
                }
            }

            @Override
            public void onCancel(){

            }

            @Override
            public void onError(FacebookException error){

            }
        });
    }

    public void setIME(){
        // The IME action on the email field moves focus to the password; on the password it clicks
        // the main button, running the same validation as a tap.
        Utils.setIMEEditText(binding.emailEdit, new PostCallback() {
            @Override
            public void callback() {
                binding.passwordEdit.requestFocus();
            }
        });

        Utils.setIMEEditText(binding.passwordEdit, new PostCallback() {
            @Override
            public void callback() {
                binding.loginButton.performClick();
            }
        });
    }

    /**
     * Marks each empty field's label with an asterisk. An empty email, or a password that is
     * empty or under 5 characters, returns false.
     */
    public boolean requiredFieldValidation(String email, String password){
        boolean filledFields = true;

        boolean isFilledEmail  = (email!=null && !email.isEmpty());
        boolean isFilledPassword = (password!=null && !password.isEmpty());

        if(!isFilledEmail){
            binding.emailLabel.setText(getString(R.string.email) + " *");
            filledFields = false;
        }else{
            binding.emailLabel.setText(getString(R.string.email));
        }

        if(!isFilledPassword){
            binding.passwordLabel.setText(getString(R.string.password) + " *");
            filledFields = false;
        }else{
            binding.passwordLabel.setText(getString(R.string.password));
            int length = password.length();
            // Four characters such as "abcd" are refused, while "abcde" passes. The length dialog
            // appears only with a filled email, because an empty email already gets the
            // missing-credentials dialog below.
            if(length < 5){
                if(isFilledEmail)
                    DialogUtils.getAlertDialog(this, getString(R.string.password_min_title), getString(R.string.password_min_msg));
                filledFields = false;
            }
        }

        // The required label and its dialog depend only on emptiness. For example, a filled email
        // with the password "abc" hides the label but still returns false.
        if(isFilledEmail && isFilledPassword){
            binding.requiredFieldsLabel.setVisibility(View.GONE);
        }else{
            binding.requiredFieldsLabel.setVisibility(View.VISIBLE);
            DialogUtils.getAlertDialog(this, getString(R.string.missing_credentials_title), getString(R.string.missing_credentials_msg));
        }
        return filledFields;
    }

    /**
     * Checks the password with the same rules as requiredFieldValidation but leaves the labels
     * alone. It stops at the first failing rule: an empty password shows the missing-credentials
     * dialog, and one to four characters show the minimum-length dialog.
     */
    public boolean passwordFieldValidation(EditText passwordEditText, String password){
        boolean isPasswordFilled = (password!=null && !password.isEmpty());
        if(!isPasswordFilled){
            DialogUtils.getAlertDialog(this, getString(R.string.missing_credentials_title), getString(R.string.missing_credentials_msg));
            return false;
        }else{
            if(password.length() < 5){
                DialogUtils.getAlertDialog(this, getString(R.string.password_min_title), getString(R.string.password_min_msg));
                return false;
            }
        }
        return true;
    }

    private View.OnClickListener validateFieldRegister(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(RegisterActivity.this);
                boolean filledFields;
                // Trimmed before validation, so the length check counts only what is sent: "  abc "
                // is 3 characters and is refused.
                String email = binding.emailEdit.getText().toString().trim();
                String password = binding.passwordEdit.getText().toString().trim();
                // Only a true result from the validation starts a request; on false the dialogs
                // and labels set above are the only feedback.
                filledFields = requiredFieldValidation(email, password);
                if(filledFields){
                    register(email, password, false);
                }
            }
        };
    }

    // For Facebook logins, email and password carry the access token and the application id.
    public void register(String email, String password, boolean isFacebook){
        // Shown before either request. The registration path dismisses it on both response and
        // failure, while the Facebook path dismisses it here only on failure.
        showProgressBar();
        UserHandler handler = new UserHandler(this);
        Map<String, String> headers = new HashMap<>();
        // Both requests carry these same three headers.
        headers.put("useheader", "1");
        headers.put("appAgent", "android");
        headers.put("device", "android-native");
        OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();

        if(!isFacebook){
            RegisterBean registerBean = new RegisterBean(email, password, Utils.getDeviceLanguage());
            // The OneSignal user id is attached only when a subscription state exists and its
            // permission is enabled; otherwise the bean goes without a device id.
            if(status!=null && status.getPermissionStatus().getEnabled()) registerBean.setIddevice(status.getSubscriptionStatus().getUserId());
            handler.register(new Callback<ResponseBody>(){
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response){
                    UserResponseHandler userResponseHandler = new UserResponseHandler(RegisterActivity.this, idStyle, idTemplate);
                    // Dismissed before the response is processed, so any screen the handler opens
                    // is not covered by the dialog.
                    dismissProgressBar();
                    userResponseHandler.processResponseRegister(response, tracker);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t){
                    dismissProgressBar();
                    // The no-connection dialog is shown only if the activity can still display it.
                    if(Utils.isActivityAvailable(RegisterActivity.this)){
                        DialogUtils.getAlertDialog(RegisterActivity.this, RegisterActivity.this.getString(R.string.no_connection_title), RegisterActivity.this.getString(R.string.no_connection));
                    }
                }
            }, headers, Utils.objectToJson(registerBean));
        }else{
            // The fourth argument, true, marks this bean as the Facebook variant, with the token
            // and application id in the email and password slots.
            LoginBean loginBean = new LoginBean(email, password, Utils.getDeviceLanguage(), true);
            if(status!=null && status.getPermissionStatus().getEnabled()) loginBean.setIddevice(status.getSubscriptionStatus().getUserId());
            handler.logIn(new Callback<ResponseBody>(){
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response){
                    UserResponseHandler userResponseHandler = new UserResponseHandler(RegisterActivity.this, idStyle, idTemplate);
                    userResponseHandler.processResponseLoginFacebook(response, tracker);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t){
                    dismissProgressBar();
                    if(Utils.isActivityAvailable(RegisterActivity.this)){
                        DialogUtils.getAlertDialog(RegisterActivity.this, RegisterActivity.this.getString(R.string.no_connection_title), RegisterActivity.this.getString(R.string.no_connection));
                    }
                }
            }, headers, Utils.objectToJson(loginBean));
        }
    }

    /**
     * Returns a listener that opens SelectHomeActivity in a fresh task and finishes this one.
     */
    private View.OnClickListener goToHome(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, SelectHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        };
    }

    /**
     * Logs an analytics event, then opens the terms URL in any app that can view it. The
     * resolveActivity check skips startActivity when no app handles the link, which avoids an
     * ActivityNotFoundException.
     */
    private View.OnClickListener goToTermsAndConditions(){
        return new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(Utils.isActivityAvailable(RegisterActivity.this)){
                    GAUtils.sendEvent(tracker, "terms-conditions", "link");
                    String url = getString(R.string.terms_link);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    if(i.resolveActivity(getPackageManager())!=null){
                        startActivity(i);
                    }
                }
            }
        };
    }

}
