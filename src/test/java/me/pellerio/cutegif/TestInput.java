package me.pellerio.cutegif;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.VideoView;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The input a test gives the app through Robolectric: the media store stand-in, files and players. */
final class TestInput {
    static MediaStoreProvider mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A row of the media store holding bytes, as the app's exports make them. */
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
        encoder.setDelay(100);
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            encoder.addFrame(frame);
        }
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

    /** A player that keeps the scaling mode it is given. */
    static final class Player extends MediaPlayer {
        int scalingMode;

        @Override
        public void setVideoScalingMode(int mode) {
            this.scalingMode = mode;
        }
    }

    /** Prepares a player at full volume for the video view, as its playback would. */
    static Player prepared(VideoView view) {
        Player player = new Player();
        player.setVolume(1f, 1f);
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        return player;
    }
}
