package com.calbevio.fun.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;
import com.calbevio.fun.R;
import com.calbevio.fun.activities.FilmStripActivity;
import com.calbevio.fun.activities.MoreOptionsActivity;
import com.calbevio.fun.customimagepicker.model.Image;

import java.util.ArrayList;

public class FilmStripUtils {

    /**
     * Forwards only to FilmStripActivity or MoreOptionsActivity. A null or any other context is
     * ignored.
     */
    public static void selectImage(final Context context, final Image image) {
        if (context != null) {
            if (context instanceof FilmStripActivity) {
                ((FilmStripActivity) context).selectImage(image);
            }
            if (context instanceof MoreOptionsActivity) {
                ((MoreOptionsActivity) context).selectImage(image);
            }
        }
    }


    /***
     * the is the toolTip view that shall be shown to user depending on inputs
     * @param activity Activity from which we came in. Important for toolTip library to bind toolTip to <code>activity</code>
     * @param anchor container around which tooltip will be anchored
     * @param rootContainer container the tooltip is attached to
     * @param dismiss call to be executed when tooltip is disappearing
     * @param images selected images; only their count is used
     * @return Tooltip object
     */
    public static Tooltip setTooltip(Activity activity, View anchor, ViewGroup rootContainer, final PostCallback dismiss, final ArrayList<Image> images){
        // images must not be null.
        return setTooltip(activity,anchor,rootContainer,dismiss,images.size());
    }

    /**
     * The text depends on size: below 5 gives the "less than five" hint, exactly 100 gives the
     * limit text, and anything else gives a hint that auto-dismisses after 6000 ms. dismiss must
     * be non-null, since the listener calls it unconditionally.
     */
    public static Tooltip setTooltip(Activity activity, View anchor, ViewGroup rootContainer, final PostCallback dismiss, int size){
        final ViewGroup toolTipView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.tooltip_layout, null);
        TextView textView = (TextView) toolTipView.getChildAt(0);
        // Full width so the centred text spans the tooltip.
        toolTipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        
        Tooltip.Builder builder = new Tooltip.Builder(activity)
                .anchor(anchor, 3)
                .content(toolTipView)
                .animate(new TooltipAnimation(4, 400))
                .withTip(new Tooltip.Tip(30, 15, ContextCompat.getColor(activity, R.color.greenButton)))
                .cancelable(false)
                .withListener(new Tooltip.Listener() {
                    @Override
                    public void onDismissed() {
                        dismiss.callback();
                    }
                })
                .into(rootContainer);
        // The text is set after into() but before show(). textView sits inside the content view
        // already given to the builder, so the change still appears.
        if(size<Constants.PICTURE_MIN) {
            textView.setText(R.string.film_less_than_five_tooltip);
        }
        else if(size==Constants.PICTURE_MAX){
            // Only Portuguese gets the smaller tooltip_portuguese text size.
            if(Utils.getDeviceLanguage().equals("pt")){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.tooltip_portuguese));
            }
            textView.setText(R.string.film_limit_reached_tooltip);
        }
        else {
            textView.setText(R.string.film_more_better_tooltip);
            //auto dismiss if there are more than 4 movies selected
            builder.autoCancel(Constants.TOOLTIP_AUTOCANCEL_MILLI);
        }
        return builder.show();
    }
}
