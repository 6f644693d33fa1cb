/*
 * Turns Retrofit responses into Gson-parsed beans and passes the results to whichever Activity the
 * handler was built with, checking that Activity's concrete class before each call. A config
 * response starts a second request for templates. Those templates are merged into every genre of
 * the config and stored on the application uploader, after which a StyleActivity starts its
 * purchase check. Media uploads add the returned Media to the caller's collection and stamp its id
 * on the picked image. Job creation and polling drive a WaitingActivity, while delete and gallery
 * responses go to the profile, options or opening screens. Most failures end in a dialog only when
 * the Activity is still available.
 */
package com.calbevio.fun.networking.handler.response;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.calbevio.fun.ApplicationClass;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.MoreOptionsActivity;
import com.calbevio.fun.activities.OpenScreenActivity;
import com.calbevio.fun.activities.ProfileListActivity;
import com.calbevio.fun.activities.StyleActivity;
import com.calbevio.fun.activities.WaitingActivity;
import com.calbevio.fun.bean.Config;
import com.calbevio.fun.bean.ErrorBody;
import com.calbevio.fun.bean.Movie;
import com.calbevio.fun.bean.StoryList;
import com.calbevio.fun.bean.movieMakingBeans.Genre.Genre;
import com.calbevio.fun.bean.movieMakingBeans.TemplateList;
import com.calbevio.fun.bean.movieMakingBeans.jobBeans.Job;
import com.calbevio.fun.bean.movieMakingBeans.mediaBeans.Media;
import com.calbevio.fun.bean.movieMakingBeans.mediaBeans.MediaResponse;
import com.calbevio.fun.customimagepicker.model.Image;
import com.calbevio.fun.networking.handler.MovieHandler;
import com.calbevio.fun.utils.DialogUtils;
import com.calbevio.fun.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves one Activity, and each method asks that Activity's type before casting, so
 * the same handler can be shared by several screens that each react to only some responses.
 */
public class MovieResponseHandler {
    /**
     * The receiver of every result; it is also handed to MovieHandler so the follow-up template
     * request reports back to the same screen.
     */
    Activity context;

	/**
	 * Tag used by Log.e for raw error bodies from the upload, job, publish and delete calls.
	 */
	private String ERROR_TAG = "MovieResponseHandlerError";
	public MovieResponseHandler(Activity context) {
		super();
		this.context = context;
	}

    /**
     * Processa a resposta de configuração e, se válida, busca os templates.
     * @param response
     */
	public void processResponseConfig(final Response<ResponseBody> response) {

		// Any exception thrown while reading or parsing the body, or while starting the template
		// request, lands in the catch below and shows the same no-connection dialog as an HTTP
		// error.
		try {
            if(response.code() == 200) {
                if (response.body() != null) {
                    // A ResponseBody can be consumed only once, so the text is read into a local
                    // and parsed from there.
                    final String resp = response.body().string();
                    Gson gson = new Gson();
                    final Config respBean = gson.fromJson(resp, Config.class);

                    // Gson returns null for an empty body, so an empty 200 response ends here
                    // silently with no template request and no dialog.
                    if(respBean != null){
                        MovieHandler movieHandler = new MovieHandler(context);
                        // respBean is final so this callback can capture it. Templates are
                        // therefore always requested only after a config has parsed, and both
                        // travel together into processResponseTemplates.
                        movieHandler.getTemplates(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                processResponseTemplates(response, respBean);
                            }

                            // A transport failure on the template request is reported only on
                            // StyleActivity; other screens get no feedback.
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                                if (Utils.isActivityAvailable(context) && context instanceof StyleActivity) {
                                    DialogUtils.getAlertDialog(context, context.getString(R.string.no_connection_title), context.getString(R.string.no_connection));
                                }
                            }
                        }, "android-native");

                    }

                }
            }else{
                // Only exactly 200 counts as success here, so a 201 or any other code goes down
                // this error path.
                if(response.errorBody() != null) {
                    String errorResp = response.errorBody().string();
                    Gson gson = new Gson();
                    ErrorBody errorBody = gson.fromJson(errorResp, ErrorBody.class);
                    if (Utils.isActivityAvailable(context) && errorBody != null) {
                        errorBody.getFriendlyMessage();
                    }
                    if (Utils.isActivityAvailable(context) && context instanceof StyleActivity) {
                        DialogUtils.getAlertDialog(context, context.getString(R.string.no_connection_title), context.getString(R.string.no_connection));
                    }

                }else{
					// Without an error body there is nothing to parse, but the StyleActivity still
					// gets the no-connection dialog.
					if (Utils.isActivityAvailable(context) && context instanceof StyleActivity) {
						DialogUtils.getAlertDialog(context, context.getString(R.string.no_connection_title), context.getString(R.string.no_connection));
					}
                }
            }

		} catch (Exception e) {

			e.printStackTrace();

			if (Utils.isActivityAvailable(context)) {
				if (context instanceof StyleActivity) {
					DialogUtils.getAlertDialog(context, context.getString(R.string.no_connection_title), context.getString(R.string.no_connection));
				}
			}
		}

	}

    /**
     * Expects the Config parsed by processResponseTemplates' caller. If its movie maker or genre
     * list is null, the resulting exception is caught and shown as the no-connection dialog.
     */
    public void processResponseTemplates(final Response<ResponseBody> response, Config respBean) {

        try {
            if(response.code() == 200) {
                if (response.body() != null) {
                    final String resp = response.body().string();
                    Gson gson = new Gson();
                    TemplateList templates = gson.fromJson(resp, TemplateList.class);

                    if(templates != null){

                        // Each genre receives the full template data list, and the enriched genre
                        // list is then copied to the uploader held by ApplicationClass. Later code
                        // reads styles from there rather than from this Config.
                        for (Genre genre: respBean.getMovieMaker().getGenres()) {
                            genre.addToTemplateList(templates.getData());
                        }
                        //copy to static
                        ApplicationClass.getUploader().setStyles(respBean.getMovieMaker().getGenres());


                    }

                    // Runs after any 200 response with a body, even when the templates parsed to
                    // null and the genres were left unchanged.
                    if (context != null && context instanceof StyleActivity) {
                        ((StyleActivity)context).startCheckPurchase();
                    }
                }
            }else{
                if(response.errorBody() != null) {
                    String errorResp = response.errorBody().string();
                    Gson gson = new Gson();
                    ErrorBody errorBody = gson.fromJson(errorResp, ErrorBody.class);
                    if (Utils.isActivityAvailable(context) && errorBody != null) {
                        errorBody.getFriendlyMessage();
                    }

                    if (Utils.isActivityAvailable(context) && context instanceof StyleActivity) {
                        DialogUtils.getAlertDialog(context, context.getString(R.string.no_connection_title), context.getString(R.string.no_connection));
                    }

                }else{
					if (Utils.isActivityAvailable(context) && context instanceof StyleActivity) {
						DialogUtils.getAlertDialog(context, context.getString(R.string.no_connection_title), context.getString(R.string.no_connection));
					}
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

            if (Utils.isActivityAvailable(context)) {
                if (context instanceof StyleActivity) {
                    DialogUtils.getAlertDialog(context, context.getString(R.string.no_connection_title), context.getString(R.string.no_connection));
                }
            }
        }

    }

	/**
	 * Callback que salva o id de cada mídia enviada.
	 * @param response
	 * @param image
	 */
	public void processMediaUpload(Response<ResponseBody> response, ArrayList<Media> allMedia, Image image) {
		// Both 200 and 201 count as a successful upload here, unlike the config and template
		// handlers.
		try {
            if (response.code() == 200 || response.code() == 201) {
                String resp = response.body().string();
                Gson gson = new Gson();
                MediaResponse responseObject = gson.fromJson(resp, MediaResponse.class);
				// The list keeps arrival order and does not check for duplicates. Processing the
				// same upload twice adds two entries.
				allMedia.add(responseObject.getData());
				// Links the locally picked image to the server-side media id, so later job data
				// can refer to it.
				image.setIdCalbevio(responseObject.getData().getIdMidia());

			} else {
                // This dereferences errorBody directly. If it throws, the catch below shows the
                // same WaitingActivity dialog.
                String errorResp = response.errorBody().string();
                Log.e(ERROR_TAG, errorResp);
				if (context instanceof WaitingActivity) {
					if (Utils.isActivityAvailable(context)) {
						((WaitingActivity) context).problemMeliesDialog();
					}
				}
			}

		} catch (Exception e) {

			if (context instanceof WaitingActivity) {
				if (Utils.isActivityAvailable(context)) {
					((WaitingActivity) context).problemMeliesDialog();
				}
			}

			e.printStackTrace();
		}
	}
    /**
     * Callback que salva o id de cada mídia enviada.
     * @param response
     * @param allMedia
     */
    public void processMediaUpload(Response<ResponseBody> response, HashMap<String, Media> allMedia, Image image) {
        try {
            if (response.code() == 200 || response.code() == 201) {
                String resp = response.body().string();
                Gson gson = new Gson();
                MediaResponse responseObject = gson.fromJson(resp, MediaResponse.class);
                // Entries are keyed by media id. A repeated id, for example two responses both
                // returning id "a", replaces the earlier entry instead of adding a second one.
                allMedia.put(responseObject.getData().getIdMidia(), responseObject.getData());
                image.setIdCalbevio(responseObject.getData().getIdMidia());

            } else {
                String errorResp = response.errorBody().string();
                Log.e(ERROR_TAG, errorResp);
                if (context instanceof WaitingActivity) {
                    if (Utils.isActivityAvailable(context)) {
                        ((WaitingActivity) context).problemMeliesDialog();
                    }
                }
            }

        } catch (Exception e) {

            if (context instanceof WaitingActivity) {
                if (Utils.isActivityAvailable(context)) {
                    ((WaitingActivity) context).problemMeliesDialog();
                }
            }

            e.printStackTrace();
        }
    }

	/**
	 * A created job needs a non-empty idjob. With one, WaitingActivity continues via jobInProcess
	 * with 0, where processGetJob passes 100. A blank id, an error status or any exception all end
	 * in problemMeliesDialog.
	 */
	public void processPostJob(Response<ResponseBody> response) {
		try {
            if (response.code() == 200 || response.code() == 201) {

                String resp = response.body().string();
                Gson gson = new Gson();
                Job jobResponse = gson.fromJson(resp, Job.class);
				if (context instanceof WaitingActivity) {
					if (Utils.isActivityAvailable(context)) {
						if (jobResponse.getIdjob() != null && !jobResponse.getIdjob().isEmpty()) {
                            ((WaitingActivity) context).jobInProcess(jobResponse, 0);
						} else {
							((WaitingActivity) context).problemMeliesDialog();
						}
					}
				}
			} else {
                String errorResp = response.errorBody().string();
                Log.e(ERROR_TAG, errorResp);
                // The parsed error body is not used further; the outcome is the same dialog for
                // every error status.
                ErrorBody errorBody = (new Gson()).fromJson(errorResp, ErrorBody.class);

                if (context instanceof WaitingActivity) {
					if (Utils.isActivityAvailable(context)) {
						((WaitingActivity) context).problemMeliesDialog();
					}
				}
			}

		} catch (Exception e) {
			if (context instanceof WaitingActivity) {
				if (Utils.isActivityAvailable(context)) {
					((WaitingActivity) context).problemMeliesDialog();
				}
			}

			e.printStackTrace();
		}
	}

	/**
	 * Polls one job. The status comparison is exact and case-sensitive. "PENDING" forwards the
	 * job's own progress and keeps polling, "SUCCESS" forces progress to 100 and calls jobDone,
	 * and any other value shows the problem dialog.
	 */
	public void processGetJob(Response<ResponseBody> response) {
		try {
            if (response.code() == 200 || response.code() == 201) {
                String resp = response.body().string();
                Gson gson = new Gson();
                Job jobResponse = gson.fromJson(resp, Job.class);
                // A response without an idjob is treated as still in process rather than as an
                // error.
                if (jobResponse.getIdjob() != null && !jobResponse.getIdjob().isEmpty()) {
                    // A null status throws here, and the catch turns that into the problem dialog.
                    if (jobResponse.getStatus().equals("PENDING")) {
                        if (context instanceof WaitingActivity) {
                            if (Utils.isActivityAvailable(context)) {
                                ((WaitingActivity) context).setProgressNumber(jobResponse.getJobData().getProgress());
                                ((WaitingActivity) context).jobInProcess(jobResponse, 100);
                            }
                        }
                    } else if (jobResponse.getStatus().equals("SUCCESS")) {
                        if (context instanceof WaitingActivity) {
                            if (Utils.isActivityAvailable(context)) {
                                ((WaitingActivity) context).setProgressNumber(100);
                                ((WaitingActivity) context).jobDone(jobResponse);
                            }
                        }
                    } else {
                        ((WaitingActivity) context).problemMeliesDialog();
                    }
                } else {
					((WaitingActivity) context).jobInProcess(jobResponse,100);
                }
            }else{
                String errorResp = response.errorBody().string();
                Log.e(ERROR_TAG, errorResp);
                ErrorBody errorBody = (new Gson()).fromJson(errorResp, ErrorBody.class);
                if (context instanceof WaitingActivity) {
                    if (Utils.isActivityAvailable(context)) {
                        ((WaitingActivity) context).problemMeliesDialog();
                    }
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
			if (context instanceof WaitingActivity) {
				if (Utils.isActivityAvailable(context)) {
					((WaitingActivity) context).problemMeliesDialog();
				}
			}

		}
	}

	/**
	 * Delegates with a null movie, so a ProfileListActivity receives updateProfileList(null).
	 */
	public void processDeleteMovie(Response<ResponseBody> response) {
		processDeleteMovie(response, null);
	}


	/**
	 * The body is read and discarded. Errors are only logged, and no screen is notified in either
	 * case.
	 */
	public void processPublishUpdateMovie(Response<ResponseBody> response) {
		try {
            if (response.code() == 200 || response.code() == 201) {
                String message = response.body().string();
				if(Utils.isActivityAvailable(context)){
				}
            } else {
                String errorResp = response.errorBody().string();
                Log.e(ERROR_TAG, errorResp);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
	}


    /**
     * On success, MoreOptionsActivity returns home and ProfileListActivity refreshes using the
     * deleted movie. Failures are logged or printed only, with no dialog.
     */
    public void processDeleteMovie(Response<ResponseBody> response, Movie movie) {
        try {
            if (response.code() == 200 || response.code() == 201) {
                // The body is not used; closing it frees the connection.
                response.body().close();
                // Both checks run independently, so an Activity of either class gets its own
                // reaction.
                if(Utils.isActivityAvailable(context)){
                    if(context instanceof MoreOptionsActivity)
                        ((MoreOptionsActivity)context).goToHome();
                    if(context instanceof ProfileListActivity)
                        ((ProfileListActivity)context).updateProfileList(movie);
                }

            } else {
                String errorResp = response.errorBody().string();
                Log.e(ERROR_TAG, errorResp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * A 200 gallery response goes to ProfileListActivity with false as the second argument, or to
	 * OpenScreenActivity's explore screen. An empty body that parses to null does nothing.
	 */
	public void processResponseNewGallery(Response<ResponseBody> response) {
		try {
            if(response.code() == 200) {
                if (response.body() != null) {
                    final String resp = response.body().string();
                    Gson gson = new Gson();
                    StoryList gallery = gson.fromJson(resp, StoryList.class);
                    if(gallery!=null) {
                        if (Utils.isActivityAvailable(context)) {
                            if(context instanceof ProfileListActivity)
                                ((ProfileListActivity) context).checkStoriesState(gallery.getStories(), false);

                            if(context instanceof OpenScreenActivity)
                                ((OpenScreenActivity) context).goToExplore(gallery.getStories());

                        }
                    }
                }
            }else{
                // An error body is parsed but leads to no UI action. Exceptions are only printed.
                if(response.errorBody() != null) {
                    String errorResp = response.errorBody().string();
                    Gson gson = new Gson();
                    ErrorBody errorBody = gson.fromJson(errorResp, ErrorBody.class);

                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
