package app.ui;

import android.media.MediaPlayer;
import android.view.View;

import core.AppContextProvider;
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
                AppContextProvider companion = VideoToGifActivity.Companion;
                Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                videoToGifActivity.finish();
                return;
            case 1:
                AppContextProvider companion2 = VideoToGifActivity.Companion;
                Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                androidx.fragment.app.m_2 fragment = (PlaybackSpeedBottomSheet) videoToGifActivity.playbackSpeedSheet.getValue();
                androidx.fragment.app.h0_2 fragmentManager = videoToGifActivity.s.c();
                // show the bottom sheet as a dialog fragment
                fragment.i0 = false;
                fragment.j0 = true;
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                // Each sheet is passed its own tag string. Keep the two tags distinct between the
                // speed and crop sheets.
                transaction.e(0, fragment, "BottomSheetVideoToGif2PlaybackSpeed", 1);
                transaction.d(false);
                return;
            case 2:
                AppContextProvider companion3 = VideoToGifActivity.Companion;
                Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                androidx.fragment.app.m_2 fragment2 = (VideoCropFragment) videoToGifActivity.cropRatioSheet.getValue();
                androidx.fragment.app.h0_2 fragmentManager2 = videoToGifActivity.s.c();
                // These are the same steps as for the playback speed sheet, using the crop ratio
                // fragment and its tag.
                fragment2.i0 = false;
                fragment2.j0 = true;
                fragmentManager2.getClass();
                androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(fragmentManager2);
                transaction2.e(0, fragment2, "BottomSheetVideoToGif2CropRatio", 1);
                transaction2.d(false);
                return;
            default:
                AppContextProvider companion4 = VideoToGifActivity.Companion;
                Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
                MediaPlayer mediaPlayer = videoToGifActivity.mMediaPlayer;
                // mMediaPlayer must be set before play/pause is pressed. When it is null,
                // throwUninitializedPropertyAccessException throws, so the throw null after it is
                // never reached.
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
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
