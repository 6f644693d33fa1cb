/*
 * Fetches the signed-in Facebook user's profile and media through Graph API requests and hands the
 * results to the app's own registration call and media-picker screens. Registration reads the
 * profile fields, builds a register body with the email and token, posts it through a user
 * handler, and passes the reply with the parsed profile picture to a response handler. Media
 * loading is chained: each outcome of the video request leads on to the album request, which
 * starts one photo request per non-empty album, so a video album, when there is one, is added
 * first. Paging state lives on the album and collection objects as an "after" cursor, which the
 * next-page methods read and then replace. All requests run asynchronously, and the callbacks
 * check that the screen is still present before touching it.
 */
package com.calbevio.fun.networking.handler.response;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.LoginActivity;
import com.calbevio.fun.activities.RegisterActivity;
import com.calbevio.fun.activities.fragments.ImagePickerFragment;
import com.calbevio.fun.activities.fragments.SelectMediaSourceFragment;
import com.calbevio.fun.bean.Album;
import com.calbevio.fun.bean.AlbumCollection;
import com.calbevio.fun.bean.FacebookBean.AlbumResponseBean;
import com.calbevio.fun.bean.FacebookBean.PhotoResponseBean;
import com.calbevio.fun.bean.FacebookBean.ProfilePictureFBBean;
import com.calbevio.fun.bean.FacebookBean.VideoAlbumResponseBean;
import com.calbevio.fun.bean.userBeans.RegisterBean;
import com.calbevio.fun.networking.handler.UserHandler;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacebookInfoHandler {
	/**
	 * Used only by registration; set by the Activity constructor, and left null by the others.
	 */
	Activity activity;
	/**
	 * Used by every media method to refresh the screen, so those methods need an instance built
	 * with the Fragment constructor.
	 */
	Fragment fragment;

	public FacebookInfoHandler(Activity activity) {
		this.activity = activity;
	}

	public FacebookInfoHandler(Fragment fragment) {
		this.fragment = fragment;
	}

	public FacebookInfoHandler() {
	}

	/**
	 * Does nothing when there is no current access token. Otherwise it asks for the profile, and
	 * the callback turns it into a register call whose reply or failure is handled on the stored
	 * activity.
	 */
	public void registerUserFromFB(final Tracker tracker) {
		final AccessToken accessToken = AccessToken.getCurrentAccessToken();
		GraphRequest request;
		/* make the API call */
		if (accessToken != null) {
			request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
				@Override
				public void onCompleted(JSONObject object, GraphResponse response) {
					/* handle the result */
					RegisterBean bean = new RegisterBean();

					try {
						// JSONObject.getString throws when the key is absent, for example when no
						// email is returned, and a null object throws too; both cases land in the
						// catch below.
						bean.setEmail(object.getString("email"));
						bean.setFacebookToken(accessToken.getToken().toString());
						bean.setAppid(accessToken.getApplicationId());

						UserHandler userHandler = new UserHandler(activity);
						Map<String, String> paramsMap = new HashMap<>();
						// Fixed request parameters sent with every Facebook registration.
						paramsMap.put("useheader", "1");
						paramsMap.put("appAgent", "android");
						paramsMap.put("device", "android-native");
						// The picture field arrives as a nested JSON object; it is parsed here and
						// later handed to the response handler together with the server reply.
						ProfilePictureFBBean picture = new Gson().fromJson(object.getString("picture"), ProfilePictureFBBean.class);
						// The request body is the register bean serialized to JSON, holding the
						// email, token and app id.
						userHandler.register(new Callback<ResponseBody>() {

							@Override
							public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
								// The reply is only processed when the activity is still
								// available.
								if (Utils.isActivityAvailable(activity))
									new UserResponseHandler(activity).processResponseRegisterFacebook(response, picture, tracker);
							}

							@Override
							public void onFailure(Call<ResponseBody> call, Throwable t) {
								// On a network failure the progress bar of the login or register
								// screen is dismissed and a no-connection dialog is shown. The
								// Facebook logout sits outside the check, so it runs even when the
								// activity is gone.
								if (Utils.isActivityAvailable(activity)) {
									if (activity instanceof LoginActivity)
										((LoginActivity) activity).dismissProgressBar();

									if (activity instanceof RegisterActivity)
										((RegisterActivity) activity).dismissProgressBar();

									DialogUtils.getAlertDialog(activity, activity.getString(R.string.no_connection_title), activity.getString(R.string.no_connection));
								}
								Utils.logOutFacebook();
							}
						}, paramsMap, Utils.objectToJson(bean));

					} catch (Exception e) {
						// The dialog is chosen by whether a profile came back: a non-null object
						// with a missing field gives the user-cancel dialog, while a null object
						// gives the connection-failed dialog. Either way the Facebook session is
						// then logged out.
						e.printStackTrace();
						if (Utils.isActivityAvailable(activity)) {
							if (activity instanceof LoginActivity)
								((LoginActivity) activity).dismissProgressBar();

							if (activity instanceof RegisterActivity)
								((RegisterActivity) activity).dismissProgressBar();

							if (object != null)
								DialogUtils.getAlertDialog(activity, activity.getString(R.string.user_cancel_title), activity.getString(R.string.user_cancel_msg));
							else
								DialogUtils.getAlertDialog(activity, activity.getString(R.string.facebook_connection_failed_title),
								                           activity.getString(R.string.facebook_connection_failed_msg));
						}
						Utils.logOutFacebook();
					}
				}
			});
			Bundle parameters = new Bundle();
			// Only email and picture are read from these fields in the callback above.
			parameters.putString("fields", "id,birthday,email,first_name,last_name,gender,picture");
			request.setParameters(parameters);
			request.executeAsync();

		}
	}

	/**
	 * Builds a single video album from the first page of uploaded videos and then moves on to the
	 * photo albums. The video album is added before that call, so getUserAlbums finds a non-empty
	 * collection and changes its page size.
	 */
	public void getUserVideoAlbums(final AlbumCollection albumCollection) {
		if (AccessToken.getCurrentAccessToken() != null) {
			GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/videos/uploaded", null, HttpMethod.GET,
			                                        new GraphRequest.Callback() {
				                                        public void onCompleted(GraphResponse response) {
					                                        // A failed request or an empty video list adds no
					                                        // video album, but the albums are still loaded.
					                                        if (response != null && response.getError() == null) {
						                                        VideoAlbumResponseBean videoAlbumResponseBean = new Gson().fromJson(response.getRawResponse(), VideoAlbumResponseBean.class);
						                                        if (videoAlbumResponseBean.getData().size() > 0) {
							                                        Album album = new Album();
							                                        album.addToContentList(videoAlbumResponseBean);
							                                        album.setVideoAlbum(true);
							                                        // Fragment.getString needs an attached fragment, so
							                                        // a detached one gets the fixed name instead.
							                                        if (fragment.isAdded())
								                                        album.setName(fragment.getString(R.string.video_album_title));
							                                        else
								                                        album.setName("Videos");
							                                        // The count is the size of this first page only, at
							                                        // most 54 with the limit below; the next-page method
							                                        // adds to it.
							                                        album.setCount(videoAlbumResponseBean.getData().size());
							                                        // The cursor is stored only when a next page exists;
							                                        // otherwise the album's cursor is left unset.
							                                        if (videoAlbumResponseBean.getPaging().getNext() != null)
								                                        album.setNextRequest(videoAlbumResponseBean.getPaging().getCursors().getAfter());
							                                        albumCollection.addAlbums(album);
							                                        getUserAlbums(albumCollection);
						                                        } else
							                                        getUserAlbums(albumCollection);
					                                        } else
						                                        getUserAlbums(albumCollection);
				                                        }
			                                        });
			Bundle parameters = new Bundle();
			// Up to 54 videos per page, the same page size the photo requests use.
			parameters.putString("limit", "54");
			parameters.putString("fields", "length,source,picture");
			request.setParameters(parameters);
			request.executeAsync();


		}
	}

	/**
	 * Expects the album to hold the cursor stored by an earlier page. Each page adds its videos
	 * and count, for example 54 + 20 = 74. The cursor is cleared on the last page, on an empty
	 * page or on an error, which ends paging for this album.
	 */
	public void getUserVideoAlbumsNextPage(final Album album) {
		if (AccessToken.getCurrentAccessToken() != null) {
			GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/videos/uploaded", null, HttpMethod.GET,
			                                        new GraphRequest.Callback() {
				                                        public void onCompleted(GraphResponse response) {
					                                        if (response != null && response.getError() == null) {
						                                        VideoAlbumResponseBean videoAlbumResponseBean = new Gson().fromJson(response.getRawResponse(), VideoAlbumResponseBean.class);
						                                        if (videoAlbumResponseBean.getData().size() > 0) {
							                                        album.addToContentList(videoAlbumResponseBean);
							                                        album.setCount(album.getCount() + videoAlbumResponseBean.getData().size());

							                                        if (videoAlbumResponseBean.getPaging().getNext() != null)
								                                        album.setNextRequest(videoAlbumResponseBean.getPaging().getCursors().getAfter());
							                                        else
								                                        album.setNextRequest(null);

							                                        // Only an ImagePickerFragment that is still attached
							                                        // and visible is told to refresh.
							                                        if (Utils.isActivityAvailable(fragment.getActivity()) && fragment.isAdded() && fragment.isVisible()) {
								                                        if (fragment instanceof ImagePickerFragment)
									                                        ((ImagePickerFragment) fragment).notifyDataSetChanged();
							                                        }
						                                        } else
							                                        album.setNextRequest(null);
					                                        } else
						                                        album.setNextRequest(null);
				                                        }
			                                        });
			Bundle parameters = new Bundle();
			parameters.putString("limit", "54");
			// Resumes right after the last page loaded.
			parameters.putString("after", album.getNextRequest());
			parameters.putString("fields", "length,source,picture");
			request.setParameters(parameters);
			request.executeAsync();
		}
	}

	/**
	 * Loads the first page of photo albums into the collection and starts a photo request for each
	 * one kept, then shows the collection on the source screen.
	 */
	public void getUserAlbums(final AlbumCollection albumCollection) {
		// Read before the request starts, so it reflects whether a video album was already added.
		boolean isFullCheck = !albumCollection.getAlbums().isEmpty();
		if (AccessToken.getCurrentAccessToken() != null) {
			GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/albums", null, HttpMethod.GET,
			                                        new GraphRequest.Callback() {
				                                        public void onCompleted(GraphResponse response) {
					                                        if (response != null && response.getError() == null) {
						                                        AlbumResponseBean albumResponse = new Gson().fromJson(response.getRawResponse(), AlbumResponseBean.class);
						                                        // Unlike the next-page method, the cursor is left
						                                        // unchanged when there is no next page.
						                                        if (albumResponse != null && albumResponse.getPaging() != null && albumResponse.getPaging().getNext() != null)
							                                        albumCollection.setNextRequest(albumResponse.getPaging().getCursors().getAfter());
						                                        for (int i = 0; i < albumResponse.getData().size(); i++) {
							                                        // Albums with no items are skipped. Each kept album
							                                        // starts its own photo request at once, so a page
							                                        // with 10 non-empty albums starts 10 requests that
							                                        // finish in any order.
							                                        if (albumResponse.getData().get(i).getCount() > 0) {
								                                        Album album = new Album();
								                                        album.setId(albumResponse.getData().get(i).getId());
								                                        album.setName(albumResponse.getData().get(i).getName());
								                                        album.setCount(albumResponse.getData().get(i).getCount());
								                                        albumCollection.addAlbums(album);
								                                        getUserPhotos(album);
							                                        }
						                                        }
					                                        }
					                                        // A failed request shows the albums held so far
					                                        // too, so the progress does not stay.
					                                        if (Utils.isActivityAvailable(fragment.getActivity())) {
						                                        if (fragment.isAdded() && fragment.isVisible()) {
							                                        // Only a SelectMediaSourceFragment gets the progress
							                                        // dismissed, scrolling enabled and the list set.
							                                        if (fragment instanceof SelectMediaSourceFragment) {
								                                        ((SelectMediaSourceFragment) fragment).dismissProgressBar();
								                                        ((SelectMediaSourceFragment) fragment).setScrollFlags(true);
								                                        ((SelectMediaSourceFragment) fragment).setRecyclerView(albumCollection);
							                                        }
						                                        }
					                                        }
				                                        }
			                                        });

			// Ask for one album more when the collection already holds an album.
			Bundle parameters = new Bundle();
			parameters.putString("fields", "count,name");
			// With a video album already in the collection 25 albums are asked for; with none, 24.
			if (isFullCheck)
				parameters.putString("limit", "25");
			else
				parameters.putString("limit", "24");
			request.setParameters(parameters);
			request.executeAsync();
		}
	}

	/**
	 * Loads the next page of albums after the collection's cursor, adds the non-empty ones with
	 * their photo requests, and refreshes the source screen.
	 */
	public void getUserAlbumsNextPage(final AlbumCollection albumCollection) {
		if (AccessToken.getCurrentAccessToken() != null) {
			GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/albums", null, HttpMethod.GET,
			                                        new GraphRequest.Callback() {
				                                        public void onCompleted(GraphResponse response) {
					                                        if (response != null && response.getError() == null) {
						                                        AlbumResponseBean albumResponse = new Gson().fromJson(response.getRawResponse(), AlbumResponseBean.class);
						                                        for (int i = 0; i < albumResponse.getData().size(); i++) {
							                                        if (albumResponse.getData().get(i).getCount() > 0) {
								                                        Album album = new Album();
								                                        album.setId(albumResponse.getData().get(i).getId());
								                                        album.setName(albumResponse.getData().get(i).getName());
								                                        album.setCount(albumResponse.getData().get(i).getCount());
								                                        albumCollection.addAlbums(album);
								                                        getUserPhotos(album);
							                                        }
						                                        }
						                                        // Clearing the cursor to null on the last page marks
						                                        // that no more album pages remain.
						                                        if (albumResponse.getPaging().getNext() != null)
							                                        albumCollection.setNextRequest(albumResponse.getPaging().getCursors().getAfter());
						                                        else
							                                        albumCollection.setNextRequest(null);
						                                        if (Utils.isActivityAvailable(fragment.getActivity())) {
							                                        if (fragment.isAdded() && fragment.isVisible()) {
								                                        if (fragment instanceof SelectMediaSourceFragment) {
									                                        ((SelectMediaSourceFragment) fragment).notifyDataSetChanged(false);
								                                        }
							                                        }
						                                        }

					                                        }
				                                        }
			                                        });

			Bundle parameters = new Bundle();
			parameters.putString("after", albumCollection.getNextRequest());
			parameters.putString("fields", "count,name");
			parameters.putString("limit", "24");
			request.setParameters(parameters);
			request.executeAsync();
		}
	}

	/**
	 * Loads one page of up to 54 photos for an album, keeping only the images field. It serves
	 * both the first page, when the album has no cursor, and later pages, when it has one.
	 */
	public void getUserPhotos(final Album album) {
		if (AccessToken.getCurrentAccessToken() != null) {
			GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + album.getId() + "/photos", null, HttpMethod.GET,
			                                        new GraphRequest.Callback() {
				                                        public void onCompleted(GraphResponse response) {
					                                        // The raw reply is parsed and appended to the
					                                        // album's content before the cursor is updated.
					                                        PhotoResponseBean photoResponse = new Gson().fromJson(response.getRawResponse(), PhotoResponseBean.class);
					                                        album.addToContentList(photoResponse);
					                                        /* safe calling of gson object */
					                                        if (photoResponse != null && photoResponse.getPaging() != null && photoResponse.getPaging().getNext() != null)
						                                        album.setNextRequest(photoResponse.getPaging().getCursors().getAfter());
					                                        else
						                                        album.setNextRequest(null);

					                                        // Both picker screens can show album photos, so
					                                        // whichever type the fragment is gets refreshed
					                                        // while it is attached and visible.
					                                        if (Utils.isActivityAvailable(fragment.getActivity()) && fragment.isAdded() && fragment.isVisible()) {
						                                        if (fragment instanceof SelectMediaSourceFragment)
							                                        ((SelectMediaSourceFragment) fragment).notifyDataSetChanged();

						                                        if (fragment instanceof ImagePickerFragment)
							                                        ((ImagePickerFragment) fragment).notifyDataSetChanged();
					                                        }
				                                        }
			                                        });

			Bundle parameters = new Bundle();
			parameters.putString("limit", "54");

			// A new album has a null cursor, so no "after" is sent and the first page is fetched;
			// an empty cursor is treated the same way.
			if (album.getNextRequest() != null && !album.getNextRequest().isEmpty())
				parameters.putString("after", album.getNextRequest());

			parameters.putString("fields", "images");
			request.setParameters(parameters);
			request.executeAsync();
		}
	}
}
