package me.pellerio.cutegif;

import android.content.Intent;
import android.media.MediaPlayer;

import java.io.IOException;

import media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The input a test gives the app through Robolectric: the media store stand-in, videos, players. */
final class TestInput {
    static MediaStoreProvider mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A video at path whose duration the retriever reads; null gives an unreadable one. */
    static Intent video(String path, String durationMs) {
        if (durationMs != null) {
            ShadowMediaMetadataRetriever.addMetadata(path, 9, durationMs);
        }
        return new Intent(RuntimeEnvironment.getApplication(), VideoToGifActivity.class).putExtra("EXTRA_VIDEO_PATH", path);
    }

    /** A prepared player of a width x height video, as a device's VideoView hands it on. */
    static MediaPlayer player(int width, int height) throws IOException {
        MediaPlayer player = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return width;
            }

            @Override
            public int getVideoHeight() {
                return height;
            }
        };
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("player"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        player.setDataSource("player");
        player.prepare();
        return player;
    }
}
