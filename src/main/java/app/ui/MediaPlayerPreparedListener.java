/*
 * Applies playback settings when a MediaPlayer finishes preparing, chosen by the mode given at
 * construction: every mode scales the video to fit and loops it, and only modes other than 0 and 1
 * also mute it.
 */
package app.ui;

import android.media.MediaPlayer;

public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;

    public MediaPlayerPreparedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                mediaPlayer.setLooping(true);
                return;
            case 1:
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                mediaPlayer.setLooping(true);
                return;
            default:
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                mediaPlayer.setLooping(true);
                // Zero gain on both the left and right channels silences playback.
                mediaPlayer.setVolume(0.0f, 0.0f);
                return;
        }
    }
}
