// Stand-in for ExoPlayer 2.9's SimpleExoPlayer (a renderer): it decodes nothing. prepare reads
// the source's MP4 header for the duration off the main thread, then reports buffering and
// ready, or an error for a source it cannot read; play-state changes go to the listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long durationMs = -1;
    private boolean released;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady)
            return;
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void prepare(MediaSource mediaSource) {
        // Only an ExtractorMediaSource is accepted, and only an MP4 whose header gives a duration
        // can become ready, unlike ExoPlayer, which plays many container formats.
        final Uri uri = ((ExtractorMediaSource) mediaSource).getUri();
        setState(STATE_BUFFERING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long duration = -1;
                Exception failure = null;
                try {
                    duration = readDurationMs(uri);
                } catch (Exception e) {
                    failure = e;
                }
                final long found = duration;
                final Exception error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released)
                            return;
                        if (error != null || found < 0) {
                            setState(STATE_IDLE);
                            for (EventListener listener : listeners)
                                listener.onPlayerError(new ExoPlaybackException(error));
                        } else {
                            durationMs = found;
                            setState(STATE_READY);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Unlike ExoPlayer, no position is stored or moved: onSeekProcessed is reported at once and
     * the state is unchanged.
     */
    public void seekTo(long positionMs) {
        for (EventListener listener : listeners)
            listener.onSeekProcessed();
    }

    @Override
    public long getDuration() {
        // This is -1 until prepare succeeds, unlike ExoPlayer, which returns C.TIME_UNSET while
        // the duration is unknown.
        return durationMs;
    }

    public void release() {
        released = true;
        listeners.clear();
    }

    private void setState(int state) {
        this.state = state;
        notifyState();
    }

    private void notifyState() {
        for (EventListener listener : listeners)
            listener.onPlayerStateChanged(playWhenReady, state);
    }

    /** The duration of the movie header box ("mvhd") of an MP4 file, in milliseconds. */
    private long readDurationMs(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        try (InputStream raw = "http".equals(scheme) || "https".equals(scheme)
                ? new URL(uri.toString()).openStream()
                : context.getContentResolver().openInputStream(uri.getScheme() == null ? Uri.fromFile(new java.io.File(uri.toString())) : uri)) {
            DataInputStream in = new DataInputStream(raw);
            long read = 0;
            while (read < 64 * 1024 * 1024) {
                long size = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                read += 8;
                if (type == 0x6d6f6f76) // "moov": its boxes follow
                    continue;
                if (type == 0x6d766864) { // "mvhd"
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return timescale == 0 ? -1 : duration * 1000 / timescale;
                }
                if (size < 8)
                    return -1;
                long skip = size - 8;
                read += skip;
                while (skip > 0)
                    skip -= in.skip(skip);
            }
            return -1;
        }
    }
}
