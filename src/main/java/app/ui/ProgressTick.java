/*
 * Runs as a self-reposting loop on the video view. Each pass reads the player position and, if
 * playback has left the trim range, jumps back to the in-point. It then moves the cursor slider to
 * the position, in the same 100 ms units as the sliders.
 */
package app.ui;

import android.media.MediaPlayer;

import com.google.android.material.slider.Slider;

import java.util.List;

import me.pellerio.cutegif.VideoToGifActivity;

/**
 * The editor's progress tick (kind 14), every 50 ms: the cursor slider follows playback, and
 * playback that leaves the trim range goes back to the in-point.
 */
public final class ProgressTick implements Runnable {
    public final int kind;
    public final VideoToGifActivity activity;

    public ProgressTick(int kind, VideoToGifActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MediaPlayer mediaPlayer = this.activity.mediaPlayer;
        if (mediaPlayer != null) {
            List<Float> values = this.activity.trimSlider().getValues();
            // Converts milliseconds to slider units; for example, 2350 ms becomes 23.5.
            float position = mediaPlayer.getCurrentPosition() / 100.0f;
            // The out-point is exclusive, so reaching it exactly also jumps back; a paused player
            // is left where it is.
            if (mediaPlayer.isPlaying() && (position < values.get(0) || position >= values.get(1))) {
                this.activity.seekTo(values.get(0));
                position = values.get(0);
            }
            Slider cursor = this.activity.binding().sliderCursor;
            // The value is clamped to the cursor's range because a Slider rejects values outside
            // valueFrom to valueTo.
            cursor.setValue(Math.max(cursor.getValueFrom(), Math.min(cursor.getValueTo(), position)));
        }
        // Reposts even while there is no player, so the loop is already running when the player
        // appears.
        this.activity.videoView().postDelayed(this, 50L);
    }
}
