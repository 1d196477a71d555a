/*
 * Shows a just-saved GIF or video from its content URI, with its size, and offers back, done,
 * delete and share. The binding and the URI are both computed lazily on first use. onCreate picks
 * the preview by MIME type, plays it and queries the file size.
 */
package me.pellerio.cutegif;

import android.database.Cursor;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.view.View;

import app.ui.BaseActivity;
import app.ui.FileSavedClickListener;
import app.ui.FileSavedLazyInitializer;
import app.ui.MediaPlayerPreparedListener;
import core.AppContextProvider;
import databinding.FileSavedBinding;
import util.LazyValue;
import util.UriUtils;

public final class FileSavedActivity extends BaseActivity {
    public static final AppContextProvider Companion = new AppContextProvider(3, 0);

    public final LazyValue binding = new LazyValue(new FileSavedLazyInitializer(this, 0));
    public final LazyValue savedFileUri = new LazyValue(new FileSavedLazyInitializer(this, 1));

    public final Uri getSavedFileUri() {
        return (Uri) this.savedFileUri.get();
    }

    @Override
    public final void onCreate() {
        final FileSavedBinding binding = (FileSavedBinding) this.binding.get();
        setContentView(binding.root);
        final Uri uri = getSavedFileUri();
        final String mimeType = UriUtils.getMimeType(uri);
        // A null MIME type counts as not video, so the file is shown as an image.
        final boolean video = mimeType != null && mimeType.startsWith("video/");
        if (video) {
            binding.acivPreview.setVisibility(View.GONE);
            // Prepared-listener kind 0 is used here; the import screen uses kinds 1 and 2,
            // depending on sound.
            binding.vvPreview.setOnPreparedListener(new MediaPlayerPreparedListener(0));
            binding.vvPreview.setVideoURI(uri);
            binding.vvPreview.start();
        } else {
            binding.vvPreview.setVisibility(View.GONE);
            binding.acivPreview.setImageURI(uri);
            // Only an Animatable drawable is started; any other drawable is shown still.
            if (binding.acivPreview.getDrawable() instanceof Animatable) {
                ((Animatable) binding.acivPreview.getDrawable()).start();
            }
        }
        binding.mtvXxxSavedToGallery.setText(video ? R.string.video_saved_to_gallery : R.string.gif_saved_to_gallery);
        // try-with-resources skips closing a null cursor, and a null or empty result shows a size
        // of 0.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            binding.mtvFileSize.setText(Formatter.formatFileSize(this, cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0));
        }
        // Back, done, delete and share get listener actions 0 to 3, and each listener also holds
        // its own button.
        binding.mbBack.setOnClickListener(new FileSavedClickListener(binding.mbBack, this, 0));
        binding.mbDone.setOnClickListener(new FileSavedClickListener(binding.mbDone, this, 1));
        binding.mbDelete.setOnClickListener(new FileSavedClickListener(binding.mbDelete, this, 2));
        binding.mbShare.setOnClickListener(new FileSavedClickListener(binding.mbShare, this, 3));
    }
}
