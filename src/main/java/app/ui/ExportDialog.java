/*
 * Builds the export dialog from three spinners over the editor's frame-rate, width and colour
 * lists. On confirm, it gathers those choices into an intent for one of two performer activities,
 * along with the editor's trim range, crop rectangle, speed and video path. The spinners are read
 * back by child index, so the order of construction fixes which spinner is which. The intent goes
 * through the editor's launcher, so any result comes back to the editor.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import me.pellerio.cutegif.R;
import me.pellerio.cutegif.VideoToGifActivity;
import me.pellerio.cutegif.VideoToGifPerformerActivity;
import me.pellerio.cutegif.VideoToGifPerformerSkiActivity;

/** Frame rate, width and colour choice (defaults preselected), then the chosen performer is launched. */
public final class ExportDialog implements DialogInterface.OnClickListener {
    public final VideoToGifActivity activity;
    /**
     * Vertical container whose children 0, 1 and 2 are the frame-rate, width and colour spinners,
     * in that order.
     */
    public final LinearLayout box;

    public ExportDialog(VideoToGifActivity activity) {
        this.activity = activity;
        this.box = new LinearLayout(activity);
        this.box.setOrientation(LinearLayout.VERTICAL);
        // The order of these three calls must match the indexes chosen() uses in onClick. Each
        // preset must be an element of its list for the spinner to start on it.
        addChoice((List<?>) activity.frameRateOptions.get(), R.string.export_fps_X, 10);
        addChoice((List<?>) activity.resolutionOptions.get(), R.string.export_width_X, 320);
        addChoice((List<?>) activity.colorOptions.get(), R.string.export_quality_X, 10);
    }

    public final void show() {
        new MaterialAlertDialogBuilder(this.activity).setTitle(R.string.export).setView(this.box).setPositiveButton(R.string.export, this).setNegativeButton(R.string.export_cancel, null).show();
    }

    private void addChoice(List<?> options, int label, int preset) {
        List<String> labels = new ArrayList<>();
        for (Object option : options) {
            // Each label is the string resource formatted with the option value; for example,
            // width 320 fills 320 into export_width_X.
            labels.add(this.activity.getString(label, option));
        }
        Spinner spinner = new Spinner(this.activity);
        spinner.setAdapter(new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_dropdown_item, labels));
        // indexOf compares with equals on the boxed value, so the int preset matches an Integer
        // entry of the same value.
        spinner.setSelection(options.indexOf(preset));
        this.box.addView(spinner);
    }

    private int chosen(int index, Object options) {
        // Maps the selected position back into the option list. This relies on the list keeping
        // the order it had when the labels were built, and on its entries being Integers.
        return (Integer) ((List<?>) options).get(((Spinner) this.box.getChildAt(index)).getSelectedItemPosition());
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoToGifActivity a = this.activity;
        // Trim values are in 100 ms units, so each is multiplied by 100 and rounded; for example,
        // a handle at 12.5 becomes 1250 ms.
        List<Float> trim = a.trimSlider().getValues();
        // The editor's checkbox chooses between the Ski performer and the default performer; both
        // receive the same set of extras.
        a.launcher.launch(new Intent(a, a.binding().mcbUseSkiExportMethod.isChecked() ? VideoToGifPerformerSkiActivity.class : VideoToGifPerformerActivity.class)
                .putExtra("EXTRA_VIDEO_PATH", a.videoPath())
                .putExtra("EXTRA_START_MS", (long) Math.round(trim.get(0) * 100.0f))
                .putExtra("EXTRA_END_MS", (long) Math.round(trim.get(1) * 100.0f))
                .putExtra("EXTRA_CROP_RECT", a.cropRect().rect)
                .putExtra("EXTRA_SPEED", a.playbackSpeed)
                .putExtra("EXTRA_FRAME_RATE", chosen(0, a.frameRateOptions.get()))
                .putExtra("EXTRA_WIDTH", chosen(1, a.resolutionOptions.get()))
                .putExtra("EXTRA_QUALITY", chosen(2, a.colorOptions.get())));
    }
}
