package me.pellerio.cutegif;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The input a test gives the app through Robolectric: media store, videos, files and players. */
final class TestInput {
    static MediaStoreProvider mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent started(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A video of count w x h frames of different colours, 100 ms apart. */
    static String video(String path, int count, int w, int h) {
        for (int i = 0; i < count; i++) {
            Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFF000000 | (i + 1) * 0x1F3D5B);
            ShadowMediaMetadataRetriever.addFrame(path, i * 100000L, frame);
        }
        return path;
    }

    static <T extends Activity> T finished(T activity) throws Exception {
        ((Thread) activity.getClass().getField("worker").get(activity)).join(60000);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static byte[] bytes(Uri uri) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /** A GIF89a's logical screen width and height and its frame count. */
    static int[] gif(Uri uri) throws IOException {
        byte[] gif = bytes(uri);
        assertEquals("GIF89a", new String(gif, 0, 6));
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(gif)));
        return new int[]{gif[6] & 0xFF | (gif[7] & 0xFF) << 8, gif[8] & 0xFF | (gif[9] & 0xFF) << 8, reader.getNumImages(true)};
    }

    /** MP4-shaped bytes: an ftyp box (size field, type, brands) and an mdat box. */
    static byte[] mp4() throws IOException {
        return "\0\0\0\u0014ftypisom\0\0\u0002\0isom\0\0\0\u000cmdat\u0001\u0002\u0003\u0004".getBytes("ISO-8859-1");
    }

    static final class Player extends MediaPlayer {
        final int width;
        final int height;
        int scalingMode;

        Player(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getVideoWidth() {
            return width;
        }

        @Override
        public int getVideoHeight() {
            return height;
        }

        @Override
        public void setVideoScalingMode(int mode) {
            scalingMode = mode;
        }
    }

    /** Hands a prepared full-volume player to the view's listener, as a device does. */
    static Player prepared(VideoView view, int width, int height) throws IOException {
        Player player = new Player(width, height);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("player"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        player.setDataSource("player");
        player.prepare();
        player.setVolume(1f, 1f);
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        return player;
    }

    /** Checks a preview's player loops scaled to fit; returns its volume. */
    static float looping(VideoView view) throws IOException {
        Player player = prepared(view, 16, 16);
        assertEquals(1, player.scalingMode);
        assertTrue(player.isLooping());
        return shadowOf(player).getLeftVolume() + shadowOf(player).getRightVolume();
    }
}
