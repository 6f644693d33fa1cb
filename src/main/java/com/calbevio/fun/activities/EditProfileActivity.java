/*
 * Lets the signed-in user edit their first name, last name and profile photo, with the fields
 * prefilled from the session kept in shared preferences. A new photo comes from the gallery or the
 * camera, goes through the crop screen, and is only previewed and marked pending until the user
 * saves. On save, changed names are sent first; if a photo is also pending, its upload is chained
 * from the name callback, otherwise it starts at once. The isUploadingName and isUploadingPicture
 * flags are shared by all callbacks and hold back the progress dialog's dismissal and every toast
 * until both uploads have finished. showNotSavedToast records a failure so that a single fail
 * toast replaces the success toast.
 */
package com.calbevio.fun.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.JsonObject;
import com.calbevio.fun.R;
import com.calbevio.fun.bean.userBeans.Session;
import com.calbevio.fun.databinding.ActivityEditProfileBinding;
import com.calbevio.fun.networking.handler.UserHandler;
import com.calbevio.fun.networking.handler.response.UserResponseHandler;
import com.calbevio.fun.utils.Constants;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.GAUtils;
import com.calbevio.fun.utils.PostCallback;
import com.calbevio.fun.utils.SharedPreferencesUtils;
import com.calbevio.fun.utils.Utils;
import com.calbevio.fun.utils.customgravityview.Common;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type Edit profile activity.
 */
public class EditProfileActivity extends BaseActivity {

    private ActivityEditProfileBinding binding;
    /**
     * URI of the cropped image, set when the crop screen returns OK and uploaded only when the
     * user saves.
     */
    private Uri userPhoto;
    private boolean showInternetError;
    private BottomSheetDialog pictureDialog;
    /**
     * FileProvider URI of the file the camera app writes into; kept between launching the camera
     * and its result, then handed to the crop screen.
     */
    private Uri photoURI;
    /**
     * shouldUpdatePhoto turns true after a successful crop and shouldUpdateName after a save that
     * changed a name; they stay true until a setter clears them.
     */
    private boolean shouldUpdatePhoto, shouldUpdateName;
    /**
     * In-flight flags for the two uploads; the progress dialog, toasts and no-connection dialog
     * all wait until both are false. showNotSavedToast marks a failed upload so the fail toast is
     * shown once.
     */
    private boolean isUploadingPicture, isUploadingName, showNotSavedToast;
    /**
     * The two permission codes tell onRequestPermissionsResult whether to resume the gallery or
     * the camera; the two image codes tell onActivityResult which picker returned. The crop screen
     * uses its own request code.
     */
    private int GALLERY_WRITE_EXTERNAL_CODE = 100;
    private int CAMERA_WRITE_EXTERNAL_CODE = 103;
    private int REQUEST_IMAGE_CODE = 101;
    private int REQUEST_IMAGE_CAPTURE_CODE = 102;
    /**
     * Created lazily on first use and reused, so chained uploads share one dialog.
     */
    private AlertDialog progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before settingUpView and setIME run, since both reach the views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        Utils.setStatusBarTransparent(this);
        settingUpView();
        setIME();
    }

    /**
     * Setting up view.
     */
    public void settingUpView() {
        // With no stored session or user, the fields and photo stay empty, but the button
        // listeners below are still attached.
        Session user = SharedPreferencesUtils.getUserFromPrfs(this);
        if (user != null && user.getUser() != null) {
            if (user.getUser().getFirstName() != null && !user.getUser().getFirstName().isEmpty()) {
                binding.nameEdit.append(user.getUser().getFirstName());
            }
            if (user.getUser().getLastName() != null && !user.getUser().getLastName().isEmpty()) {
                binding.lastNameEdit.append(user.getUser().getLastName());
            }
            if (user.getUser().getPhoto() != null && !user.getUser().getPhoto().isEmpty()) {
                // The signature key makes Glide treat the photo as a new image whenever the stored
                // signature value changes, so a cached copy of an older photo is not reused.
                Glide.with(this).load(Uri.parse(user.getUser().getPhoto()))
                        .apply(RequestOptions.circleCropTransform())
                        .apply(RequestOptions.placeholderOf(R.drawable.profile_photo_grey))
                        .apply(RequestOptions.errorOf(R.drawable.profile_photo_grey))
                        .apply(RequestOptions.signatureOf(new ObjectKey(user.getUser().getSignatureImage())))
                        .into(binding.editProfilePicture);

            }
        }
        binding.saveChangesButton.setOnClickListener(validateFields());
        binding.editProfilePictureButton.setOnClickListener(showBottomSheetDialog());
        binding.backButton.setOnClickListener(backListener());
    }

    private View.OnClickListener backListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
    }

    private View.OnClickListener validateFields() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the typed names with the stored session and writes any change into that
                // session object before it is sent. Clearing a field counts as a change, so an
                // empty name is sent.
                Session user = SharedPreferencesUtils.getUserFromPrfs(EditProfileActivity.this);
                String name = binding.nameEdit.getText().toString();
                String lastName = binding.lastNameEdit.getText().toString();

                if (!lastName.equals(user.getUser().getLastName())) {
                    user.getUser().setLastName(lastName);
                    shouldUpdateName = true;
                    GAUtils.sendEvent(mTracker, "edit-profile", "change-lastname");
                }
                if (!name.equals(user.getUser().getFirstName())) {
                    user.getUser().setFirstName(name);
                    shouldUpdateName = true;
                    GAUtils.sendEvent(mTracker, "edit-profile", "change-name");
                }
                if (shouldUpdateName) {
                    // Full name is rebuilt from both parts after the edits, e.g. first "Ana" and
                    // last "Ruiz" give "Ana Ruiz".
                    user.getUser().setFullName(user.getUser().getFirstName() + " " + user.getUser().getLastName());
                    isUploadingName = true;
                    updateProfile(user);
                }
                // When the names also changed, the photo waits: isUploadingPicture must already be
                // true when the name callback runs, because that callback starts the photo upload.
                // With only a photo change, the upload starts here.
                if (shouldUpdatePhoto) {
                    isUploadingPicture = true;
                    if (!shouldUpdateName) {
                        uploadProfilePicture(userPhoto);
                    }
                }
            }
        };
    }

    /**
     * Update profile.
     *
     * @param user the user
     */
    public void updateProfile(final Session user) {
        // A null session skips the request entirely, so no progress dialog is shown.
        if (user != null) {
            showProgressBar();
            JsonObject params = new JsonObject();
            params.addProperty("firstName", user.getUser().getFirstName());
            params.addProperty("lastName", user.getUser().getLastName());

            UserHandler userHandler = new UserHandler(this);
            // Set here as well so the dismiss guard holds even when this method is called from
            // somewhere other than the save button.
            isUploadingName = true;
            userHandler.updateProfile(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Cleared before the response is handed on, so dismiss or toast calls made
                    // from then on are no longer held back by the name upload.
                    isUploadingName = false;
                    UserResponseHandler userResponseHandler = new UserResponseHandler(EditProfileActivity.this);
                    userResponseHandler.processResponseUpdateProfile(response, user);

                    // Any HTTP response counts as finished here. If a photo is pending, the dialog
                    // stays open and the chained upload dismisses it later.
                    if (!isUploadingPicture) {
                        dismissProgressBar();
                        GAUtils.sendEvent(mTracker, "edit-profile", "saved");
                    } else {
                        uploadProfilePicture(userPhoto);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    isUploadingName = false;
                    // A photo chained behind the name is not uploaded now, so it is not pending.
                    isUploadingPicture = false;
                    showNotSavedToast = true;
                    dismissProgressBar();
                    showFailToast();
                }
            }, user.getUser().getIdUser(), user.getIdSession(), Utils.objectToJson(params));

        }
    }

    private View.OnClickListener showBottomSheetDialog() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBottomSheetDialog();
            }
        };
    }

    private void getBottomSheetDialog() {
        // The sheet and its listeners are built once; later taps only reshow the same dialog.
        if (pictureDialog == null) {
            pictureDialog = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.bottomsheet_edit_profile, null);
            pictureDialog.setContentView(view);
            Button sheetTakePicture = view.findViewById(R.id.sheetTakePicture);
            Button sheetChoosePicture = view.findViewById(R.id.sheetChoosPicture);
            TextView sheetCancel = view.findViewById(R.id.sheetCancel);
            sheetCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isActivityAvailable(EditProfileActivity.this)) {
                        if (pictureDialog.isShowing()) {
                            GAUtils.sendEvent(mTracker, "edit-profile", "change-photo", "cancel");
                            pictureDialog.dismiss();
                        }
                    }
                }
            });
            sheetChoosePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gallery and camera both need WRITE_EXTERNAL_STORAGE. Without it, the request
                    // code set here lets onRequestPermissionsResult resume the right action, and
                    // the sheet is dismissed in either case.
                    boolean hasPermissionWriteExternal = ContextCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (hasPermissionWriteExternal)
                        goToGallery();
                    else if (!hasPermissionWriteExternal) {
                        ActivityCompat.requestPermissions(EditProfileActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_WRITE_EXTERNAL_CODE);
                    }
                    pictureDialog.dismiss();
                }
            });
            sheetTakePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean hasPermissionWriteExternal = ContextCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (hasPermissionWriteExternal)
                        goToCamera();
                    else if (!hasPermissionWriteExternal) {
                        ActivityCompat.requestPermissions(EditProfileActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_WRITE_EXTERNAL_CODE);
                    }
                    pictureDialog.dismiss();
                }
            });

            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
            // Peek height equal to the device height makes the sheet open fully expanded instead
            // of partly collapsed.
            bottomSheetBehavior.setPeekHeight(Common.getDeviceHeight(this));
            DialogUtils.setLargeBottomDialogs(this, view.findViewById(R.id.mainLinearLayout));
            pictureDialog.show();
        } else {
            // Reshown only when it is not already visible and no other dialog is flagged through
            // Constants.IS_DIALOG_SHOWING.
            if (!pictureDialog.isShowing() && !Constants.IS_DIALOG_SHOWING)
                pictureDialog.show();
        }
    }

    private void goToGallery() {
        GAUtils.sendEvent(mTracker, "edit-profile", "change-photo", "choose-photo");
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // If no app can handle the pick intent, the exception is printed and nothing else happens.
        try {
            startActivityForResult(intent, REQUEST_IMAGE_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToCamera() {
        GAUtils.sendEvent(mTracker, "edit-profile", "change-photo", "take-photo");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Starts only if some camera app can handle the intent. An IOException while creating the
        // file leaves photoFile null, so the camera is never launched.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoURI = FileProvider.getUriForFile(this,
                        getString(R.string.file_provider), photoFile);
                // Below API 21 each matching camera app gets read and write access to the URI
                // explicitly; from 21 on the code relies on the intent alone.
                if (Build.VERSION.SDK_INT < 21) {
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because a single permission is requested. An empty
        // result array, as from a cancelled request, is ignored.
        if (requestCode == GALLERY_WRITE_EXTERNAL_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goToGallery();
            } else {
                showDialogPermissionDenied();
            }
        }

        if (requestCode == CAMERA_WRITE_EXTERNAL_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goToCamera();
            } else {
                showDialogPermissionDenied();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Gallery picks and camera shots both feed the crop screen, and only the crop result is
        // kept as the new photo.
        if (requestCode == REQUEST_IMAGE_CODE && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            CropImage.activity(intent.getData()).start(this);
        }
        if (requestCode == REQUEST_IMAGE_CAPTURE_CODE && resultCode == Activity.RESULT_OK && photoURI != null) {
            CropImage.activity(photoURI).start(this);
            // Cleared so the same capture cannot be cropped twice by a later result.
            photoURI = null;
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            // A successful crop only previews the image and marks it pending; nothing is uploaded
            // until save.
            if (resultCode == RESULT_OK) {
                userPhoto = result.getUri();
                shouldUpdatePhoto = true;
                Glide.with(this).load(userPhoto)
                        .apply(RequestOptions.circleCropTransform())
                        .apply(RequestOptions.placeholderOf(R.drawable.profile_photo_grey))
                        .apply(RequestOptions.errorOf(R.drawable.profile_photo_grey))
                        .into(binding.editProfilePicture);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        return image;
    }

    /**
     * Upload profile picture.
     *
     * @param userPhoto the user photo
     */
    public void uploadProfilePicture(Uri userPhoto) {
        // Reloads the session for the user and session ids. A null session or null URI skips the
        // upload with no dialog or toast.
        Session user = SharedPreferencesUtils.getUserFromPrfs(this);
        if (user != null && userPhoto != null) {
            // Treats the URI's path as a local file path.
            File file = new File(userPhoto.getPath());
            showProgressBar();
            UserHandler userHandler = new UserHandler(this);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The image is sent as a multipart part named "file_contents" with media type
            // image/jpg and the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file_contents", file.getName(), requestBody);
            isUploadingPicture = true;
            userHandler.setProfilePicture(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Any HTTP response ends the upload; the response handler then decides how to
                    // treat it.
                    isUploadingPicture = false;
                    dismissProgressBar();
                    GAUtils.sendEvent(mTracker, "edit-profile", "saved");
                    UserResponseHandler userResponseHandler = new UserResponseHandler(EditProfileActivity.this);
                    userResponseHandler.processResponseProfilePicture(response, user);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    isUploadingPicture = false;
                    showNotSavedToast = true;
                    dismissProgressBar();
                    showFailToast();

                }
            }, user.getUser().getIdUser(), user.getIdSession(), body);
        }
    }

    /**
     * Show progress bar.
     */
    public void showProgressBar() {
        if (progress == null) {
            progress = DialogUtils.getProgressbar(this);
        }
        // The showing check stops a chained upload from opening a second copy of an already
        // visible dialog.
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    /**
     * Dismiss progress bar.
     */
    public void dismissProgressBar() {
        if (Utils.isActivityAvailable(this)) {
            // Stays open while either upload is running, so a name update followed by a photo
            // upload shows one continuous dialog.
            if (progress != null && progress.isShowing() && !isUploadingName && !isUploadingPicture) {
                progress.dismiss();
            }
        }
    }

    /**
     * Show toast.
     *
     * @param text       the text
     * @param toastLong the toastLong
     */
    public void showToast(String text, boolean toastLong) {
        if (Utils.isActivityAvailable(this)) {
            // Toasts are held back while either upload is still running.
            if (!isUploadingName && !isUploadingPicture) {
                Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Show success or fail toast.
     */
    public void showSuccessOrFailToast() {
        // Picks the toast from the failure flag set by the upload callbacks.
        if (showNotSavedToast) {
            showFailToast();
        } else {
            showSuccessToast();
        }
    }

    /**
     * Show success toast.
     */
    public void showSuccessToast() {
        if (Utils.isActivityAvailable(this)) {
            // Shown only after both uploads finish without failure, and the screen then closes as
            // if back was pressed.
            if (!isUploadingName && !isUploadingPicture && !showNotSavedToast) {
                Toast.makeText(this, R.string.changes_saved, Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        }
    }

    /**
     * Show fail toast.
     */
    public void showFailToast() {
        if (Utils.isActivityAvailable(this)) {
            if (!isUploadingName && !isUploadingPicture && showNotSavedToast) {
                // Cleared before showing, so each failure produces one toast.
                showNotSavedToast = false;
                Toast.makeText(this, R.string.changes_not_saved, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Set IME.
     */
    public void setIME() {
        // The keyboard action on the first name moves focus to the last name. On the last name it
        // hides the keyboard and triggers save as if the button were tapped.
        Utils.setIMEEditText(binding.nameEdit, new PostCallback() {
            @Override
            public void callback() {
                binding.lastNameEdit.requestFocus();
            }
        });
        Utils.setIMEEditText(binding.lastNameEdit, new PostCallback() {
            @Override
            public void callback() {
                Utils.hideKeyboard(EditProfileActivity.this);
                binding.saveChangesButton.requestFocus();
                binding.saveChangesButton.performClick();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The analytics event depends on whether a dialog is flagged as showing; the screen closes
        // in both cases.
        if (!Constants.IS_DIALOG_SHOWING) {
            GAUtils.sendEvent(mTracker, "edit-profile", "back");
        } else {
            GAUtils.sendEvent(mTracker, "edit-profile", "change-photo", "cancel");
        }
        super.onBackPressed();
    }

    /**
     * Show no internet dialog.
     */
    public void showNoInternetDialog() {
        // Shows the dialog only when no upload is running and the flag is set, and clears the flag
        // first so it appears once.
        if (!isUploadingPicture && !isUploadingName && showInternetError) {
            showInternetError = false;
            if (Utils.isActivityAvailable(this)) {
                DialogUtils.getAlertDialog(this, getString(R.string.no_connection_title), getString(R.string.no_connection));
            }
        }
    }

    /**
     * Sets should update photo.
     *
     * @param shouldUpdatePhoto the should update photo
     */
    public void setShouldUpdatePhoto(boolean shouldUpdatePhoto) {
        // Lets other code reset the pending-photo state that the save button checks.
        this.shouldUpdatePhoto = shouldUpdatePhoto;
    }

    /**
     * Sets should update name.
     *
     * @param shouldUpdateName the should update name
     */
    public void setShouldUpdateName(boolean shouldUpdateName) {
        this.shouldUpdateName = shouldUpdateName;
    }

    /**
     * Show dialog permission denied.
     */
    public void showDialogPermissionDenied() {
        // The positive action opens this app's system details screen, where the user can grant the
        // permission; the negative action has no callback.
        DialogUtils.showBottomDialog(this, getString(R.string.permission_text),
                ContextCompat.getDrawable(this, R.drawable.modal_photos), getString(R.string.go_settings), getString(R.string.cancel), new PostCallback() {
                    @Override
                    public void callback() {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen view on every resume, including returns from the picker, camera and
        // crop screens.
        GAUtils.changeScreen(mTracker, "edit-profile");
    }
}
