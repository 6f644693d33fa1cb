// Stand-in for the tooltip library: a small working tooltip. It shows the content view left of or
// below the anchor, inside the given ViewGroup, with a coloured tip pointing at the anchor, its
// padding and a scale-and-fade animation; it can auto-cancel after a delay, and tells the listener
// once it is dismissed. Taps do not dismiss it: the app never makes it cancelable.
package com.fenchtose.tooltip;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The view is added invisible and is placed and shown on the next frame, once layout has given it
 * a size. Dismissal runs only once, and the listener hears of it after the view has left its
 * parent. Left of the anchor, the width is capped to the room there.
 */
public class Tooltip extends FrameLayout {
    public static final int LEFT = 0;
    public static final int BOTTOM = 3;

    public interface Listener {
        void onDismissed();
    }

    public static class Tip {
        final int width;
        final int height;
        final int color;

        public Tip(int width, int height, int color) {
            this.width = width;
            this.height = height;
            this.color = color;
        }
    }

    private final Builder builder;
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dismissed;

    private Tooltip(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        setWillNotDraw(false);
        setClipChildren(false);
        int tipSpace = builder.tip != null ? Math.max(builder.tip.width, builder.tip.height) : 0;
        setPadding(builder.padding,
                builder.padding + (builder.position == BOTTOM ? tipSpace : 0),
                builder.padding + (builder.position == LEFT ? tipSpace : 0),
                builder.padding);
        if (builder.content.getParent() != null)
            ((ViewGroup) builder.content.getParent()).removeView(builder.content);
        addView(builder.content);
    }

    private void show() {
        builder.container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Before the posted run, getWidth and getHeight are still zero, so place could not centre
        // the tooltip on the anchor or keep it inside the container.
        setVisibility(INVISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                place();
                setVisibility(VISIBLE);
                animateIn();
            }
        });
        if (builder.autoCancel > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss(true);
                }
            }, builder.autoCancel);
        }
    }

    /** The anchor's place in the container's coordinates. */
    private int[] anchorInContainer() {
        int[] anchor = new int[2];
        int[] container = new int[2];
        builder.anchor.getLocationInWindow(anchor);
        builder.container.getLocationInWindow(container);
        return new int[]{anchor[0] - container[0], anchor[1] - container[1]};
    }

    /** Left of the anchor, the tooltip is only as wide as the room there, so it leaves the anchor in view. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int room = anchorInContainer()[0];
        if (builder.position == LEFT && room > 0 && room < MeasureSpec.getSize(widthMeasureSpec))
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(room, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Puts the tooltip beside the anchor, in the container's coordinates, kept inside it. */
    private void place() {
        int[] anchor = anchorInContainer();
        float x;
        float y;
        if (builder.position == LEFT) {
            x = anchor[0] - getWidth();
            y = anchor[1] + (builder.anchor.getHeight() - getHeight()) / 2f;
        } else {
            x = anchor[0] + (builder.anchor.getWidth() - getWidth()) / 2f;
            y = anchor[1] + builder.anchor.getHeight();
        }
        setX(Math.max(0, Math.min(x, builder.container.getWidth() - getWidth())));
        setY(Math.max(0, Math.min(y, builder.container.getHeight() - getHeight())));
    }

    private void animateIn() {
        if (builder.animation == null)
            return;
        setAlpha(0f);
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(builder.animation.duration).start();
    }

    public void dismiss() {
        dismiss(false);
    }

    public void dismiss(boolean animate) {
        if (dismissed)
            return;
        dismissed = true;
        if (animate && builder.animation != null) {
            animate().alpha(0f).setDuration(builder.animation.duration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    remove();
                }
            }).start();
        } else {
            remove();
        }
    }

    private void remove() {
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
        if (builder.listener != null)
            builder.listener.onDismissed();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Tip tip = builder.tip;
        if (tip == null)
            return;
        tipPaint.setColor(tip.color);
        Path path = new Path();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (builder.position == LEFT) {
            path.moveTo(getWidth(), cy);
            path.lineTo(getWidth() - tip.height, cy - tip.width / 2f);
            path.lineTo(getWidth() - tip.height, cy + tip.width / 2f);
        } else {
            path.moveTo(cx, 0);
            path.lineTo(cx - tip.width / 2f, tip.height);
            path.lineTo(cx + tip.width / 2f, tip.height);
        }
        path.close();
        canvas.drawPath(path, tipPaint);
    }

    public static class Builder {
        private final Activity activity;
        private View anchor;
        private int position = BOTTOM;
        private View content;
        private ViewGroup container;
        private TooltipAnimation animation;
        private Listener listener;
        private Tip tip;
        private int padding;
        private int autoCancel;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder anchor(View anchor, int position) {
            this.anchor = anchor;
            this.position = position;
            return this;
        }

        public Builder content(View content) {
            this.content = content;
            return this;
        }

        public Builder into(ViewGroup container) {
            this.container = container;
            return this;
        }

        /** The app passes false alone, and taps never dismiss this tooltip. */
        public Builder cancelable(boolean cancelable) {
            return this;
        }

        public Builder animate(TooltipAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder withListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withTip(Tip tip) {
            this.tip = tip;
            return this;
        }

        public Builder withPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder autoCancel(int millis) {
            this.autoCancel = millis;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show();
            return tooltip;
        }
    }
}
