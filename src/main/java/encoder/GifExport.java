/*
 * Turns a span of a video file into an animated GIF and stores it in the shared image collection.
 * The constructor copies every setting from the screen's intent. run() then samples frames with
 * MediaMetadataRetriever, crops and scales each one, and feeds them to AnimatedGifEncoder, which
 * writes into memory. Finally it saves the bytes and hands the new URI on. Progress and failures
 * go to the owning screen chosen by kind, and interrupting the running thread ends the work
 * quietly.
 */
package encoder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.pellerio.cutegif.FileSavedActivity;
import me.pellerio.cutegif.R;
import me.pellerio.cutegif.VideoToGifPerformerActivity;
import me.pellerio.cutegif.VideoToGifPerformerSkiActivity;

import messages.MessageTask;
import tasks.UiThreadTask;

/**
 * One export, read from the screen's intent, for kind 3 (default method), 4 (Ski: all frames read
 * before encoding) and 5 (fallback: the whole video with the default choices). Frames are taken
 * every speed/fps seconds of video from start to end, or until none is left, so the GIF plays at
 * the chosen speed.
 */
public final class GifExport {

    public final Activity activity;
    public final int kind;
    public final String path;
    public final long startMs;
    public final long endMs;
    public final Rect crop;
    public final float speed;
    public final int fps;
    public final int width;
    public final int quality;

    public GifExport(Activity activity, int kind) {
        Intent intent = activity.getIntent();
        this.activity = activity;
        this.kind = kind;
        this.path = intent.getStringExtra("EXTRA_VIDEO_PATH");
        this.startMs = intent.getLongExtra("EXTRA_START_MS", 0L);
        // The default end is a thousandth of the largest long, so endMs * 1000 in run() cannot
        // overflow. With no end given, frames are read until the retriever returns none.
        this.endMs = intent.getLongExtra("EXTRA_END_MS", Long.MAX_VALUE / 1000);
        this.crop = intent.getParcelableExtra("EXTRA_CROP_RECT");
        this.speed = intent.getFloatExtra("EXTRA_SPEED", 1.0f);
        this.fps = intent.getIntExtra("EXTRA_FRAME_RATE", 10);
        this.width = intent.getIntExtra("EXTRA_WIDTH", 320);
        this.quality = intent.getIntExtra("EXTRA_QUALITY", 10);
    }

    public final void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this.path);
            ByteArrayOutputStream gif = new ByteArrayOutputStream();
            AnimatedGifEncoder encoder = new AnimatedGifEncoder();
            encoder.start(gif);
            encoder.setRepeat(0);
            // Each frame is shown for 1000 / fps ms, rounded down: fps 10 gives 100 ms and fps 15
            // gives 66 ms.
            encoder.setDelay(1000 / this.fps);
            encoder.setQuality(this.quality);
            // Expected frame count, used only for progress: a 0–3000 ms span at fps 10 and speed 2
            // gives ceil(3000 * 10 / 2000) = 15.
            int total = (int) Math.ceil((this.endMs - this.startMs) * this.fps / (this.speed * 1000.0));
            List<Bitmap> frames = new ArrayList<>();
            int count = 0;
            for (; !Thread.currentThread().isInterrupted(); count++) {
                // Example: speed 2 and fps 10 step 200000 µs per frame, so 15 frames from 0.0 s to
                // 2.8 s, each shown for 100 ms, replay the span at twice its speed.
                long timeUs = this.startMs * 1000 + Math.round(count * this.speed * 1000000.0 / this.fps);
                // Past the end, or when the retriever has no frame, the frame is null and the loop
                // stops, so count ends as the number of frames taken.
                Bitmap frame = timeUs < this.endMs * 1000 ? retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST) : null;
                if (frame == null) {
                    break;
                }
                frame = scale(frame);
                // Kind 4 keeps every scaled frame in memory and encodes only after reading ends;
                // other kinds encode each frame at once.
                if (this.kind == 4) {
                    frames.add(frame);
                    skiProgress(R.string.export_reading_frames, count, total);
                } else {
                    encoder.addFrame(frame);
                    progress(count, total, gif.size());
                }
            }
            for (int i = 0; i < frames.size() && !Thread.currentThread().isInterrupted(); i++) {
                encoder.addFrame(frames.get(i));
                skiProgress(R.string.export_encoding, i, frames.size());
            }
            // An interrupted export ends here without saving or reporting anything.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            if (count == 0) {
                fail(R.string.export_no_frame);
                return;
            }
            encoder.finish();
            deliver(save(gif));
        } catch (IOException | RuntimeException e) {
            // Also reached when scale finds that the crop lies outside the frame, or when saving
            // throws.
            fail(R.string.export_failed);
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    private Bitmap scale(Bitmap frame) {
        Rect rect = new Rect(0, 0, frame.getWidth(), frame.getHeight());
        // Rect.intersect shrinks rect to its overlap with the crop; it returns false and leaves
        // rect unchanged when they do not overlap.
        if (this.crop != null && !rect.intersect(this.crop)) {
            throw new IllegalArgumentException("crop");
        }
        Bitmap cropped = Bitmap.createBitmap(frame, rect.left, rect.top, rect.width(), rect.height());
        // The height keeps the cropped aspect ratio and is at least 1: a 640×360 crop at width 320
        // becomes 320×180.
        return Bitmap.createScaledBitmap(cropped, this.width, Math.max(1, Math.round(rect.height() * (float) this.width / rect.width())), true);
    }

    private Uri save(ByteArrayOutputStream gif) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "GIF_" + System.currentTimeMillis() + ".gif");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/gif");
        Uri uri = this.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = this.activity.getContentResolver().openOutputStream(uri)) {
            gif.writeTo(out);
        }
        return uri;
    }

    private void progress(int index, int total, long bytes) {
        String frames = this.activity.getString(R.string.export_frame_X_of_Y, index + 1, total);
        // Kind 3 gets the frame text, an integer percent and the GIF's size so far in bytes; frame
        // 5 of 15 gives 5 * 100 / 15 = 33. Any other kind gets a frame-count message on the UI
        // thread.
        if (this.kind == 3) {
            ((VideoToGifPerformerActivity) this.activity).updateProgress(frames, (index + 1) * 100 / total, bytes);
        } else {
            this.activity.runOnUiThread(new MessageTask(this.activity, 6, this.activity.getString(R.string.export_frames_X, index + 1)));
        }
    }

    private void skiProgress(int stage, int index, int total) {
        ((VideoToGifPerformerSkiActivity) this.activity).updateProgress((index + 1) * 100 / total, this.activity.getString(stage), this.activity.getString(R.string.export_frame_X_of_Y, index + 1, total));
    }

    /**
     * Reports on the owning screen: kind 3 through updateProgress with no percent or size, kind 4
     * through showMessage, and other kinds through a MessageTask run on the UI thread.
     */
    private void fail(int message) {
        String text = this.activity.getString(message);
        if (this.kind == 3) {
            ((VideoToGifPerformerActivity) this.activity).updateProgress(text, null, null);
        } else if (this.kind == 4) {
            ((VideoToGifPerformerSkiActivity) this.activity).showMessage(text);
        } else {
            this.activity.runOnUiThread(new MessageTask(this.activity, 6, text));
        }
    }

    private void deliver(Uri uri) {
        // Kind 5 opens the saved-file screen itself; kinds 3 and 4 return the URI as result data
        // to the screen that started them.
        if (this.kind == 5) {
            FileSavedActivity.Companion.launch(this.activity, uri);
        } else {
            this.activity.setResult(Activity.RESULT_OK, new Intent().setData(uri));
        }
        // Afterwards the screen's worker is interrupted and the screen is finished, on the UI
        // thread.
        this.activity.runOnUiThread(new UiThreadTask(this.activity, true));
    }
}
