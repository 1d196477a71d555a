/*
 * Provides lazy values for the import screen: its view binding, and the video part cut out of the
 * motion photo named by the EXTRA_MVIMG_PATH extra. Extraction reads the whole file into memory
 * and searches backwards for an MP4 header. Everything from that header to the end is written to
 * the cache as mvimg.mp4.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import databinding.ImportMvimgBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.pellerio.cutegif.ImportMvimgActivity;
import me.pellerio.cutegif.R;

/**
 * Lazy values of ImportMvimgActivity: kind 0 builds the view binding; any other kind writes the
 * motion photo's video to the cache and gives that file's path, or null when the photo holds none.
 */
public final class ImportMvimgLazyInitializer extends Lambda implements Function0 {
    public final int kind;
    public final ImportMvimgActivity activity;

    public ImportMvimgLazyInitializer(ImportMvimgActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                View root = this.activity.getLayoutInflater().inflate(R.layout.activity_import_mvimg, null, false);
                return new ImportMvimgBinding((LinearLayoutCompat) root, root.findViewById(R.id.vvPreview), root.findViewById(R.id.mcbSound), root.findViewById(R.id.mbSave), root.findViewById(R.id.mbConvert));
            default:
                String path = this.activity.getIntent().getStringExtra("EXTRA_MVIMG_PATH");
                try {
                    byte[] bytes = Files.readAllBytes(Paths.get(path));
                    // The video is an MP4 appended to the JPEG: it starts with the size field of its ftyp box.
                    for (int i = bytes.length - 4; i >= 4; i--) {
                        if (bytes[i] == 'f' && bytes[i + 1] == 't' && bytes[i + 2] == 'y' && bytes[i + 3] == 'p') {
                            File video = new File(this.activity.getCacheDir(), "mvimg.mp4");
                            // Files.write creates or truncates the file, so each extraction
                            // replaces the previous one.
                            Files.write(video.toPath(), Arrays.copyOfRange(bytes, i - 4, bytes.length));
                            return video.getPath();
                        }
                    }
                } catch (IOException exception) {
                    // An unreadable photo is treated as one without a video.
                }
                return null;
        }
    }
}
