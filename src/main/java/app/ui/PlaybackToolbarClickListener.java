package app.ui;

import android.media.MediaPlayer;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import me.pellerio.cutegif.VideoToGifActivity;

/**
 * Toolbar click handler for the video-to-GIF screen. The action value picks the behavior: 0 closes
 * the screen, 1 opens the playback speed sheet, 2 opens the crop ratio sheet, and any other value
 * toggles playback.
 */
public final class PlaybackToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final VideoToGifActivity activity;

    public PlaybackToolbarClickListener(VideoToGifActivity videoToGifActivity, int action) {
        this.action = action;
        this.activity = videoToGifActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoToGifActivity videoToGifActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                videoToGifActivity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                // show the bottom sheet as a dialog fragment
                // Each sheet is passed its own tag string. Keep the two tags distinct between the
                // speed and crop sheets.
                ((PlaybackSpeedBottomSheet) videoToGifActivity.playbackSpeedSheet.getValue()).show(videoToGifActivity.getSupportFragmentManager(), "BottomSheetVideoToGif2PlaybackSpeed");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                // These are the same steps as for the playback speed sheet, using the crop ratio
                // fragment and its tag.
                ((VideoCropFragment) videoToGifActivity.cropRatioSheet.getValue()).show(videoToGifActivity.getSupportFragmentManager(), "BottomSheetVideoToGif2CropRatio");
                return;
            default:
                Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                MediaPlayer mediaPlayer = videoToGifActivity.mediaPlayer;
                // mediaPlayer must be set before play/pause is pressed. When it is null,
                // throwUninitializedPropertyAccessException throws, so the throw null after it is
                // never reached.
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                    throw null;
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    return;
                } else {
                    mediaPlayer.start();
                    return;
                }
        }
    }
}
