package me.pellerio.cutegif;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/** The input a test gives the app through Robolectric: media store, videos, files and players. */
final class TestInput {
    static MediaStoreProvider mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The editor's intent for a video whose duration the retriever reads; null: unreadable. */
    static Intent editor(String path, String durationMs) {
        if (durationMs != null) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        }
        return new Intent(RuntimeEnvironment.getApplication(), VideoToGifActivity.class).putExtra("EXTRA_VIDEO_PATH", path);
    }

    /** A video of count w x h frames of different colours, one each 100 ms; returns its path. */
    static String video(String path, int count, int w, int h) {
        for (int i = 0; i < count; i++) {
            Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFF000000 | (i + 1) * 0x1F3D5B);
            ShadowMediaMetadataRetriever.addFrame(path, i * 100000L, frame);
        }
        return path;
    }

    /** Waits for an export screen's worker, then runs the UI work it posted. */
    static <T extends Activity> T finished(T activity) throws Exception {
        ((Thread) activity.getClass().getField("worker").get(activity)).join(60000);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A GIF89a's logical screen width and height and its frame count. */
    static int[] gif(Uri uri) throws IOException {
        byte[] b;
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            b = in.readAllBytes();
        }
        if (!new String(b, 0, 6).equals("GIF89a")) {
            throw new IOException("not a GIF89a");
        }
        int frames = 0;
        int p = 13 + ((b[10] & 0x80) != 0 ? 3 << ((b[10] & 7) + 1) : 0);
        while (b[p] != 0x3B) {
            if (b[p] == 0x2C) {
                frames++;
                p += 11 + ((b[p + 9] & 0x80) != 0 ? 3 << ((b[p + 9] & 7) + 1) : 0);
            } else {
                p += 2;
            }
            while (b[p] != 0) {
                p += (b[p] & 0xFF) + 1;
            }
            p++;
        }
        return new int[]{(b[6] & 0xFF) | (b[7] & 0xFF) << 8, (b[8] & 0xFF) | (b[9] & 0xFF) << 8, frames};
    }

    /** A media store row holding bytes, as the app's exports make them. */
    static Uri saved(Uri collection, String mimeType, byte[] bytes) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        Uri uri = resolver.insert(collection, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        return uri;
    }

    static byte[] gif() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(out);
        encoder.addFrame(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        encoder.finish();
        return out.toByteArray();
    }

    static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** MP4-shaped bytes: an ftyp box (size field, type, brands) and an mdat box. */
    static byte[] mp4() {
        return "\0\0\0\u0014ftypisom\0\0\u0002\0isom\0\0\0\u000cmdat\u0001\u0002\u0003\u0004".getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A device's player of a width x height video, keeping the scaling mode it is given. */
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
            return this.width;
        }

        @Override
        public int getVideoHeight() {
            return this.height;
        }

        @Override
        public void setVideoScalingMode(int mode) {
            this.scalingMode = mode;
        }
    }

    /** Prepares a player at full volume and hands it to the video view's listener, as a device does. */
    static Player prepared(VideoView view, int width, int height) throws IOException {
        Player player = new Player(width, height);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("player"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        player.setDataSource("player");
        player.prepare();
        player.setVolume(1f, 1f);
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        return player;
    }
}
