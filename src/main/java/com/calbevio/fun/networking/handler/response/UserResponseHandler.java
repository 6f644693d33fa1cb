/*
 * Turns raw Retrofit responses for account and related requests into stored state and screen
 * changes for the activity the handler was built with. Most methods read the body once as a
 * string, parse it with Gson into a bean, and persist the result through SharedPreferencesUtils or
 * the app-wide uploader from ApplicationClass. They then call back into that activity after
 * checking its concrete type with instanceof. Successful login and registration replace the task
 * with SelectHomeActivity, optionally carrying the style and template ids given to the
 * constructor. Facebook registration chains steps: save the session, download the Facebook picture
 * with Glide, upload it through UserHandler, then pass that result to
 * processResponseProfilePicture. Exceptions are caught and printed rather than passed to callers.
 */
package com.calbevio.fun.networking.handler.response;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.BaseActivity;
import com.calbevio.fun.activities.EditProfileActivity;
import com.calbevio.fun.activities.LoginActivity;
import com.calbevio.fun.activities.ProfileListActivity;
import com.calbevio.fun.activities.RegisterActivity;
import com.calbevio.fun.activities.SelectHomeActivity;
import com.calbevio.fun.activities.StyleActivity;
import com.calbevio.fun.activities.SubscriptionActivity;
import com.calbevio.fun.bean.AlbumSFResponse;
import com.calbevio.fun.bean.ErrorBody;
import com.calbevio.fun.bean.FacebookBean.ProfilePictureFBBean;
import com.calbevio.fun.bean.MovieResponseBean;
import com.calbevio.fun.bean.ProfilePictureBean;
import com.calbevio.fun.bean.userBeans.Session;
import com.calbevio.fun.networking.handler.UserHandler;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.SharedPreferencesUtils;
import com.calbevio.fun.utils.Utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A handler is bound to one activity for its whole life; every screen callback casts that activity
 * to the type it expects and skips screens of other types.
 */
public class UserResponseHandler {

    /**
     * Log tag used when failure bodies are logged by the album, films and purchases handlers.
     */
    private String ERROR_TAG = "UserResponseHandlerError";
    /**
     * Target of navigation, dialogs, preferences and screen callbacks; finish() is called on it
     * after a successful login or registration.
     */
    Activity context;
    /**
     * Forwarded as the "style_id" and "template_id" extras to SelectHomeActivity by the email
     * login, Facebook login and email register paths; both are null with the one-argument
     * constructor, and then no extra is added.
     */
    private String idStyle, idTemplate;

    /**
     * Leaves idStyle and idTemplate null, so no extras are attached when navigating home.
     */
    public UserResponseHandler(Activity context) {
        this.context = context;
    }

    /**
     * Used when login or registration should carry a chosen style and template through to the home
     * screen; either may be null on its own.
     */
    public UserResponseHandler(Activity context, String idStyle, String idTemplate) {
        this.context = context;
        this.idStyle = idStyle;
        this.idTemplate = idTemplate;
    }

    /**
     * Email login: a 200 with a parsed session saves it and replaces the task with
     * SelectHomeActivity; any other code shows the server's friendly message when present and logs
     * out of Facebook. The Tracker may be null, in which case no analytics event is sent.
     */
    public void processResponseLogin(Response<ResponseBody> response, final Tracker mTracker) {
        try {

            // Only 200 counts as success; a 201 goes to the error branch.
            if (response.code() == 200) {
                if (response.body() != null) {
                    // ResponseBody.string() consumes the stream, so the body can be read only
                    // once.
                    final String apiResponse = response.body().string();
                    final Session sessionBean = new Gson().fromJson(apiResponse, Session.class);

                    if (Utils.isActivityAvailable(context)) {
                        // Gson yields null for an empty body; then nothing is saved and the user
                        // stays on the current screen.
                        if (sessionBean != null) {

                            if (mTracker != null) {
                                GAUtils.sendEvent(mTracker, "user", "login", "email");
                            }
                            // Persisted only after the null check, so an empty parse result never
                            // overwrites the stored user.
                            SharedPreferencesUtils.saveUserToPrfs(context, sessionBean);
                            Intent intent = new Intent(context, SelectHomeActivity.class);
                            if (idStyle != null)
                                intent.putExtra("style_id", idStyle);
                            if (idTemplate != null)
                                intent.putExtra("template_id", idTemplate);
                            // NEW_TASK with CLEAR_TASK discards the existing back stack so
                            // SelectHomeActivity becomes the task root and Back cannot return to
                            // login; finish() then closes this screen as well.
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                            context.finish();
                        }
                    }
                } else {
                    // A 200 with no body is handled only by logging out of Facebook; no dialog is
                    // shown.
                    Utils.logOutFacebook();
                }

            } else {
                if (response.errorBody() != null) {
                    final String errorResponse = response.errorBody().string();
                    final ErrorBody errorBody = new Gson().fromJson(errorResponse, ErrorBody.class);

                    if (Utils.isActivityAvailable(context)) {
                        if (errorBody != null && errorBody.getFriendlyMessage() != null) {
                            // The friendly message is appended directly after login_fail_msg, with
                            // no separator added here.
                            DialogUtils.getAlertDialog(context,
                                    context.getString(R.string.login_fail_title),
                                    context.getString(R.string.login_fail_msg) + errorBody.getFriendlyMessage());
                        }
                    }
                }
                // Runs for every non-200 code, even when there is no error body or the activity is
                // gone.
                Utils.logOutFacebook();
            }

        } catch (Exception e) {
            // Unlike the other handlers, a read or parse failure here also wipes stored
            // preferences besides logging out of Facebook.
            e.printStackTrace();
            Utils.logOutFacebook();
            SharedPreferencesUtils.clearPreferences(context);
        }
    }

    /**
     * Facebook login: the parsed session says whether the Facebook account already has a user.
     * Existing users are saved and sent home as in email login; new ones are passed to
     * FacebookInfoHandler to register. Progress bars on LoginActivity or RegisterActivity are
     * dismissed on success, on error bodies and on exceptions.
     */
    public void processResponseLoginFacebook(Response<ResponseBody> response, final Tracker mTracker) {
        try {

            if (response.code() == 200) {
                if (response.body() != null) {
                    final String apiResponse = response.body().string();
                    final Session sessionBean = new Gson().fromJson(apiResponse, Session.class);
                    // A null parse result throws here and falls into the catch, which dismisses
                    // progress and logs out of Facebook.
                    if (sessionBean.isUserExist()) {

                        if (Utils.isActivityAvailable(context)) {
                            if (mTracker != null) {
                                GAUtils.sendEvent(mTracker, "user", "login", "facebook");
                            }
                            if (context instanceof LoginActivity) {
                                ((LoginActivity) context).dismissProgressBar();
                            }
                            if (context instanceof RegisterActivity) {
                                ((RegisterActivity) context).dismissProgressBar();
                            }
                            SharedPreferencesUtils.saveUserToPrfs(context, sessionBean);
                            final Intent intent = new Intent(context, SelectHomeActivity.class);
                            if (idStyle != null)
                                intent.putExtra("style_id", idStyle);
                            if (idTemplate != null)
                                intent.putExtra("template_id", idTemplate);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                            context.finish();
                        }

                    } else {
                        // No progress bar is dismissed in this branch.
                        new FacebookInfoHandler(context).registerUserFromFB(mTracker);
                    }
                } else {
                    Utils.logOutFacebook();
                }

            } else {
                // Facebook logout here happens only when an error body exists; a non-200 without
                // one leaves the progress bar and the Facebook session as they are.
                if (response.errorBody() != null) {
                    final String errorResponse = response.errorBody().string();
                    final ErrorBody errorBody = new Gson().fromJson(errorResponse, ErrorBody.class);

                    if (Utils.isActivityAvailable(context)) {
                        // The progress is dismissed whether or not the body has a message.
                        if (context instanceof LoginActivity) {
                            ((LoginActivity) context).dismissProgressBar();
                        }
                        if (context instanceof RegisterActivity) {
                            ((RegisterActivity) context).dismissProgressBar();
                        }
                        if (errorBody != null && errorBody.getFriendlyMessage() != null) {
                            DialogUtils.getAlertDialog(context,
                                    context.getString(R.string.login_fail_title),
                                    context.getString(R.string.login_fail_msg) + errorBody.getFriendlyMessage());
                        }
                    }
                    Utils.logOutFacebook();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A body that cannot be read or parsed ends the attempt as an error does.
            if (context instanceof LoginActivity) {
                ((LoginActivity) context).dismissProgressBar();
            }
            if (context instanceof RegisterActivity) {
                ((RegisterActivity) context).dismissProgressBar();
            }
            Utils.logOutFacebook();
        }
    }

    /**
     * Facebook registration expects 201. The new session is saved at once, then the Facebook
     * picture from bean is downloaded and uploaded as the user's photo; the download failure,
     * upload failure and upload response paths can each end on SelectHomeActivity, never with the
     * style and template extras.
     */
    public void processResponseRegisterFacebook(Response<ResponseBody> response,
                                                final ProfilePictureFBBean bean, final Tracker mTracker) {
        try {

            // Only 201 counts as success here; a 200 is handled as an error.
            if (response.code() == 201) {
                if (response.body() != null) {
                    final String apiResponse = response.body().string();
                    final Session respBean = new Gson().fromJson(apiResponse, Session.class);

                    // Saved before the activity check, so the new account is stored even if the
                    // screen has gone; respBean is also captured by the callbacks below for the
                    // upload and its result.
                    SharedPreferencesUtils.saveUserToPrfs(context, respBean);

                    if (Utils.isActivityAvailable(context)) {

                        // Download the Facebook picture and upload it as the profile picture
                        Glide.with(context).downloadOnly().load(Uri.parse(bean.getData().getUrl())).
                                listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                Target<File> target, boolean isFirstResource) {

                                        // Download failed: registration still completes and the
                                        // user goes home with no photo upload attempted.
                                        if (Utils.isActivityAvailable(context)) {
                                            GAUtils.sendEvent(mTracker, "user", "register-completed", "facebook");
                                            if (context instanceof RegisterActivity) {
                                                ((RegisterActivity) context).dismissProgressBar();
                                            }
                                            if (context instanceof LoginActivity) {
                                                ((LoginActivity) context).dismissProgressBar();
                                            }
                                            final Intent intent = new Intent(context, SelectHomeActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            context.startActivity(intent);
                                            context.finish();
                                        }

                                        // Returning false lets Glide go on to notify the target of
                                        // the failure as usual.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model,
                                                                   Target<File> target, DataSource dataSource,
                                                                   boolean isFirstResource) {
                                        try{

                                            // The cached file is sent as image/png whatever format
                                            // the downloaded picture has, under the form field
                                            // file_contents with the cache file's name.
                                            final RequestBody
                                                    requestFile = RequestBody.create(MediaType.parse("image/png"), resource);
                                            final MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file_contents", resource.getName(), requestFile);

                                            final UserHandler handler = new UserHandler(context);
                                            // The upload carries the user id and session id from
                                            // the registration response just saved.
                                            handler.setProfilePicture(new Callback<ResponseBody>() {
                                                @Override
                                                public void onResponse(Call<ResponseBody> call,
                                                                       Response<ResponseBody> response) {

                                                    // Any HTTP response, success or not, is passed on;
                                                    // processResponseProfilePicture decides whether to
                                                    // store the photo and performs the navigation.
                                                    GAUtils.sendEvent(mTracker, "user", "register-completed", "facebook");
                                                    if (context instanceof LoginActivity) {
                                                        ((LoginActivity) context).dismissProgressBar();
                                                    }
                                                    if (context instanceof RegisterActivity) {
                                                        ((RegisterActivity) context).dismissProgressBar();
                                                    }
                                                    // A fresh handler is made because only the context
                                                    // is needed; the returned photo value is written
                                                    // into respBean and saved again there.
                                                    new UserResponseHandler(context).processResponseProfilePicture(response, respBean);
                                                }

                                                @Override
                                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                    // Network failure of the upload: registration still
                                                    // counts as completed and the user goes home without
                                                    // a photo.
                                                    if (Utils.isActivityAvailable(context)) {
                                                        GAUtils.sendEvent(mTracker, "user", "register-completed", "facebook");
                                                        if (context instanceof LoginActivity) {
                                                            ((LoginActivity) context).dismissProgressBar();
                                                        } else if (context instanceof RegisterActivity) {
                                                            ((RegisterActivity) context).dismissProgressBar();
                                                        }
                                                        final Intent intent = new Intent(context, SelectHomeActivity.class);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        context.startActivity(intent);
                                                        context.finish();
                                                    }
                                                }
                                            }, respBean.getUser().getIdUser(), respBean.getIdSession(), fileToUpload);
                                        }catch (Exception e){e.printStackTrace();}

                                        // Returning true tells Glide the resource was handled
                                        // here, so the target is not given it.
                                        return true;
                                    }
                                }).submit();
                    }

                } else {
                    // A 201 with no body only logs out of Facebook; progress is not dismissed
                    // here.
                    Utils.logOutFacebook();
                }

            } else {
                if (response.errorBody() != null) {
                    final String errorResponse = response.errorBody().string();
                    final ErrorBody errorBody = new Gson().fromJson(errorResponse, ErrorBody.class);
                    if (Utils.isActivityAvailable(context)) {
                        // The progress is dismissed whether or not the body has a message.
                        if (context instanceof LoginActivity) {
                            ((LoginActivity) context).dismissProgressBar();
                        }
                        if (context instanceof RegisterActivity) {
                            ((RegisterActivity) context).dismissProgressBar();
                        }
                        if (errorBody != null && errorBody.getFriendlyMessage() != null) {
                            DialogUtils.getAlertDialog(context,
                                    context.getString(R.string.login_fail_title),
                                    context.getString(R.string.login_fail_msg) + errorBody.getFriendlyMessage());
                        }
                    }
                    Utils.logOutFacebook();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A body that cannot be read or parsed releases the screen as an error does.
            if (context instanceof LoginActivity) {
                ((LoginActivity) context).dismissProgressBar();
            }
            if (context instanceof RegisterActivity) {
                ((RegisterActivity) context).dismissProgressBar();
            }
        }
    }

    /**
     * Email registration accepts 200 or 201 and, like email login, saves the session and replaces
     * the task with SelectHomeActivity carrying any style and template ids. A success code with no
     * body, or a failure code without an error body, changes nothing on screen.
     */
    public void processResponseRegister(Response<ResponseBody> response, final Tracker mTracker) {
        try {
            if (response.code() == 201 || response.code() == 200) {
                if (response.body() != null) {
                    final String apiResponse = response.body().string();
                    final Session respBean = new Gson().fromJson(apiResponse, Session.class);

                    if (Utils.isActivityAvailable(context)) {

                        if (mTracker != null) {
                            GAUtils.sendEvent(mTracker, "user", "register-completed", "email");
                        }
                        SharedPreferencesUtils.saveUserToPrfs(context, respBean);
                        final Intent intent = new Intent(context, SelectHomeActivity.class);
                        if (idStyle != null)
                            intent.putExtra("style_id", idStyle);
                        if (idTemplate != null)
                            intent.putExtra("template_id", idTemplate);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        context.finish();

                    }
                }
            } else if (response.errorBody() != null) {
                final String errorResponse = response.errorBody().string();
                final ErrorBody errorBody = new Gson().fromJson(errorResponse, ErrorBody.class);
                if (Utils.isActivityAvailable(context)) {
                    if (errorBody != null && errorBody.getFriendlyMessage() != null) {
                        DialogUtils.getAlertDialog(context,
                                context.getString(R.string.login_fail_title),
                                context.getString(R.string.login_fail_msg) + errorBody.getFriendlyMessage());
                    }
                }
                Utils.logOutFacebook();
            }
        } catch (Exception e) {
            // Exceptions are only printed; unlike processResponseLogin, no preference is cleared
            // and no Facebook logout happens.
            e.printStackTrace();
        }
    }

    /**
     * On 200, stores the bean's content value as the user's photo in the passed session and saves
     * it. On EditProfileActivity it reports the result; on RegisterActivity or LoginActivity, both
     * success and an error-body failure lead to SelectHomeActivity, so a failed photo upload does
     * not block registration.
     */
    public void processResponseProfilePicture(Response<ResponseBody> response, Session session) {
        try {
            if (response.code() == 200) {
                if (response.body() != null) {
                    final String apiResponse = response.body().string();
                    final ProfilePictureBean pictureBean = new Gson().fromJson(apiResponse, ProfilePictureBean.class);
                    final String picture = pictureBean.getContent();
                    // Mutates the caller's Session object in place before saving it, so the
                    // caller's reference also carries the new photo.
                    session.getUser().setPhoto(picture);
                    SharedPreferencesUtils.saveUserToPrfs(context, session);
                    if (Utils.isActivityAvailable(context)) {
                        // The photo flag is cleared before showSuccessOrFailToast is called, the
                        // same order processResponseUpdateProfile uses with the name flag.
                        if (context instanceof EditProfileActivity) {
                            ((EditProfileActivity) context).setShouldUpdatePhoto(false);
                            ((EditProfileActivity) context).showSuccessOrFailToast();
                        }
                        if (context instanceof RegisterActivity || context instanceof LoginActivity) {
                            final Intent intent = new Intent(context, SelectHomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                            context.finish();
                        }
                    }

                }

            } else if (response.errorBody() != null) {
                // The error body is read and discarded; its content is not shown.
                response.errorBody().string();
                if (Utils.isActivityAvailable(context)) {
                    if (context instanceof EditProfileActivity) {
                        ((EditProfileActivity) context).showFailToast();
                    }
                    if (context instanceof RegisterActivity || context instanceof LoginActivity) {
                        final Intent intent = new Intent(context, SelectHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        context.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing in the response is parsed: a 200 saves the session exactly as the caller passed it,
     * and any other code only reports failure on EditProfileActivity.
     */
    public void processResponseUpdateProfile(Response<ResponseBody> response, Session session) {
        try {
            // Only 200 counts as success here; a 201 or 204 falls into the failure branch.
            if (response.code() == 200) {
                SharedPreferencesUtils.saveUserToPrfs(context, session);
                if (Utils.isActivityAvailable(context)) {
                    if (context instanceof EditProfileActivity) {
                        ((EditProfileActivity) context).setShouldUpdateName(false);
                        ((EditProfileActivity) context).showSuccessOrFailToast();
                    }
                }

            } else {
                if (Utils.isActivityAvailable(context)) {
                    if (context instanceof EditProfileActivity) {
                        ((EditProfileActivity) context).showFailToast();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creating an album stores its id in the app-wide uploader from ApplicationClass, so the id
     * outlives this handler and its activity.
     */
    public void processCreateAlbum(Response<ResponseBody> response) {
        String apiResponse, errorResponse;
        AlbumSFResponse respBean;
        try {
            if (response.code() == 200 || response.code() == 201) {
                // A missing body throws here and is caught below, leaving the uploader's album id
                // unchanged.
                apiResponse = response.body().string();
                respBean = new Gson().fromJson(apiResponse, AlbumSFResponse.class);
                ApplicationClass.getUploader().setIdAlbum(respBean.getData().getAlbum().getIdAlbum());
            } else {
                errorResponse = response.errorBody().string();
                // Failures only reach the log; no screen is told.
                Log.e(ERROR_TAG, errorResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers the user's films to ProfileListActivity; firstLoad separates the initial load,
     * which may show the empty state, from later loads.
     */
    public void processGetUserFilms(Response<ResponseBody> response, boolean firstLoad) {
        String apiResponse, errorResponse;
        MovieResponseBean respBean;
        try {
            if (response.code() == 200 || response.code() == 201) {
                apiResponse = response.body().string();
                respBean = new Gson().fromJson(apiResponse, MovieResponseBean.class);

                if (Utils.isActivityAvailable(context)) {
                    if (context instanceof ProfileListActivity) {
                        // Example: a first load with an empty data list hides progress and films
                        // and shows the empty view; a first load with three films calls
                        // listOrderRemoveTask(bean, false); any later load calls it with true,
                        // even when empty.
                        if (firstLoad) {
                            if (respBean.getData().isEmpty()) {
                                ((ProfileListActivity) context).changeProgressVisibilityStatus(false);
                                ((ProfileListActivity) context).changeEmptyVisibilityStatus(true);
                                ((ProfileListActivity) context).changeFilmVisibilityStatus(false);
                            } else {
                                ((ProfileListActivity) context).listOrderRemoveTask(respBean, false);
                            }
                        } else {
                            ((ProfileListActivity) context).listOrderRemoveTask(respBean, true);
                        }
                    }
                }
            } else {
                // On failure only the progress indicator is hidden; the list and empty views keep
                // their current state.
                errorResponse = response.errorBody().string();
                if (Utils.isActivityAvailable(context)) {
                    if (context instanceof ProfileListActivity) {
                        ((ProfileListActivity) context).changeProgressVisibilityStatus(false);
                    }
                }
                Log.e(ERROR_TAG, errorResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a purchase check, records the result app-wide through the uploader, then lets
     * StyleActivity refresh premium styles or SubscriptionActivity report the restore result.
     */
    public void processGetPurchases(Response<ResponseBody> response) {
        String apiResponse, errorResponse;
        try {
            if (response.code() == 200 || response.code() == 201) {
                apiResponse = response.body().string();
                final Gson gson = new Gson();
                final JsonObject purchaseObj = gson.fromJson(apiResponse, JsonObject.class);
                // If the JSON lacks isValidPurchase, get returns null and getAsBoolean throws, so
                // the catch runs and the stored subscription flag keeps its old value.
                final JsonElement validPurchaseElement = purchaseObj.get("isValidPurchase") ;
                boolean isValidPurchase = validPurchaseElement.getAsBoolean();
                ApplicationClass.getUploader().setUserIsSubscribed(isValidPurchase);
                // Unlike the other handlers, this checks only that context is non-null, not
                // Utils.isActivityAvailable.
                if(context!=null){
                    if (context instanceof StyleActivity) {
                        ((StyleActivity) context).updatePremiumStyles(isValidPurchase);
                    }
                    if (context instanceof SubscriptionActivity) {
                        ((SubscriptionActivity) context).showRestoreResult(isValidPurchase);
                    }
                }
            } else {
                // Set false before the error body is read, so any code other than 200 or 201
                // clears the subscription even if reading the body then fails.
                ApplicationClass.getUploader().setUserIsSubscribed(false);
                errorResponse = response.errorBody().string();
                if(context!=null){
                    if (context instanceof StyleActivity) {
                        // StyleActivity is cast to BaseActivity for the dialog helper, then
                        // premium styles are refreshed with false.
                        DialogUtils.getAlertDialog((BaseActivity) context,
                                context.getString(R.string.subscription_error_title),
                                context.getString(R.string.subscription_unexpected_detailed));
                        ((StyleActivity) context).updatePremiumStyles(false);
                    }
                    if (context instanceof SubscriptionActivity) {
                        ((SubscriptionActivity) context).showRestoreFailed();
                    }
                }

                Log.e(ERROR_TAG, errorResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
