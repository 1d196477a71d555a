/*
 * On any playback error, stops the editor's video, opens the fallback screen with the same video
 * path and closes the editor.
 */
package app.ui;

import android.media.MediaPlayer;
import android.widget.VideoView;

import me.pellerio.cutegif.VideoToGifActivity;
import me.pellerio.cutegif.VideoToGifVideoFallbackActivity;

/** A video the player can't play is handed to the fallback screen, which converts it whole. */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoView videoView;
    public final VideoToGifActivity activity;

    public VideoErrorListener(VideoView videoView, VideoToGifActivity activity) {
        this.videoView = videoView;
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.videoView.stopPlayback();
        VideoToGifVideoFallbackActivity.Companion.launch(this.activity, this.activity.videoPath());
        this.activity.finish();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
