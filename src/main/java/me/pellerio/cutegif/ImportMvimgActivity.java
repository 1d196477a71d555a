/*
 * Previews the video taken from a motion photo and offers to save it or convert it. The video path
 * is computed lazily on first use. When the path is null, the screen shows a short warning and
 * closes before any layout is set or the binding is built.
 */
package me.pellerio.cutegif;

import android.widget.Toast;

import app.ui.BaseActivity;
import app.ui.ImportMvimgClickListener;
import app.ui.ImportMvimgLazyInitializer;
import app.ui.MediaPlayerPreparedListener;
import core.AppContextProvider;
import databinding.ImportMvimgBinding;
import util.LazyValue;

public final class ImportMvimgActivity extends BaseActivity {
    public static final AppContextProvider Companion = new AppContextProvider(4, 0);

    public final LazyValue binding = new LazyValue(new ImportMvimgLazyInitializer(this, 0));
    public final LazyValue videoPath = new LazyValue(new ImportMvimgLazyInitializer(this, 1));

    public final String videoPath() {
        return (String) this.videoPath.get();
    }

    @Override
    public final void onCreate() {
        if (videoPath() == null) {
            Toast.makeText(this, R.string.no_video_in_photo, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        final ImportMvimgBinding binding = (ImportMvimgBinding) this.binding.get();
        setContentView(binding.root);
        // Sound, save and convert get listener actions 0, 1 and 2.
        binding.mcbSound.setOnClickListener(new ImportMvimgClickListener(this, 0));
        binding.mbSave.setOnClickListener(new ImportMvimgClickListener(this, 1));
        binding.mbConvert.setOnClickListener(new ImportMvimgClickListener(this, 2));
        preview();
    }

    /** Plays the video looping, with sound only when the Sound checkbox is on. */
    public final void preview() {
        final ImportMvimgBinding binding = (ImportMvimgBinding) this.binding.get();
        // The checkbox is read only at this point, so preview() must run again after a change for
        // the new sound setting to take effect.
        binding.vvPreview.setOnPreparedListener(new MediaPlayerPreparedListener(binding.mcbSound.isChecked() ? 1 : 2));
        binding.vvPreview.setVideoPath(videoPath());
        binding.vvPreview.start();
    }
}
