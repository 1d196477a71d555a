package me.pellerio.cutegif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The input a test gives the app through Robolectric: the media store stand-in, video frames. */
final class TestInput {
    static MediaStoreProvider mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A video of count w x h frames, one every stepMs, each of another colour; returns its path. */
    static String video(int count, long stepMs, int w, int h) {
        String path = "/sdcard/" + UUID.randomUUID() + ".mp4";
        for (int i = 0; i < count; i++) {
            Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(i * 25 % 256, 255 - i * 25 % 256, i * 60 % 256));
            ShadowMediaMetadataRetriever.addFrame(path, i * stepMs * 1000, frame);
        }
        return path;
    }

    /** A GIF89a's logical screen width and height and its frame count. */
    static int[] gif(Context context, Uri uri) throws IOException {
        byte[] b;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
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
}
