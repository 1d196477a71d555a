/*
 * Runs when the editor's video is ready. It stores the player and the video size on the editor,
 * sets looping and speed, and stretches the trim and cursor sliders over the duration. The crop
 * view gets a blank bitmap of the video's size, so crop coordinates come out in video pixels.
 */
package app.ui;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import me.pellerio.cutegif.VideoToGifActivity;
import util.AspectRatio;

/**
 * Once the video is prepared: keeps the player and the video's size, spans both sliders over the
 * video (in units of 100 ms), gives the crop view an image of the video's size and applies the
 * playback speed.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoToGifActivity activity;

    public VideoPreparedListener(VideoToGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoToGifActivity activity = this.activity;
        activity.mediaPlayer = mediaPlayer;
        activity.videoSize = new AspectRatio(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        // Looping covers the whole clip; ProgressTick keeps playback inside the trim range.
        mediaPlayer.setLooping(true);
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(activity.playbackSpeed));
        // Converts the duration from milliseconds to slider units; for example, 12340 ms gives an
        // end of 123.4.
        float end = ((Integer) activity.videoDuration.get()) / 100.0f;
        RangeSlider trimSlider = activity.trimSlider();
        trimSlider.setValueTo(end);
        // Resets both trim handles to span the full clip, from 0 to the end.
        trimSlider.setValues(0.0f, end);
        Slider cursor = activity.binding().sliderCursor;
        cursor.setValueTo(end);
        // ALPHA_8 uses one byte per pixel, so a 1920 by 1080 frame takes about 2 MB; the bitmap
        // serves only to give the image its size.
        activity.binding().cropImageView.setImageBitmap(Bitmap.createBitmap(activity.videoSize.width, activity.videoSize.height, Bitmap.Config.ALPHA_8));
        activity.binding().rl.requestLayout();
        activity.refreshTrimInfo();
    }
}
