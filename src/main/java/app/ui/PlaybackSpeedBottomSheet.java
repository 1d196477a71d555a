/*
 * Lists the editor's speed options as buttons, each tagged with its Float value. A tap stores that
 * speed on the editor, applies it to the player if one exists, relabels the speed button, updates
 * the duration label and closes the sheet. Both methods assume the hosting activity is the editor.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import me.pellerio.cutegif.VideoToGifActivity;

/** The playback-speed sheet: one button a speed; the choice sets the editor's speed. */
public final class PlaybackSpeedBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (Float speed : (List<Float>) ((VideoToGifActivity) requireActivity()).speedOptions.get()) {
            MaterialButton button = new MaterialButton(inflater.getContext());
            // Float concatenation gives labels such as "0.25x" and "1.0x"; the editor's speed
            // button uses the same format.
            button.setText(speed + "x");
            button.setTag(speed);
            button.setOnClickListener(this);
            layout.addView(button);
        }
        return layout;
    }

    @Override
    public final void onClick(View view) {
        VideoToGifActivity activity = (VideoToGifActivity) requireActivity();
        activity.playbackSpeed = (Float) view.getTag();
        // Before the video is prepared there is no player; VideoPreparedListener applies the
        // stored speed once there is.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.setPlaybackParams(new android.media.PlaybackParams().setSpeed(activity.playbackSpeed));
        }
        activity.binding().mbPlaybackSpeed.setText(activity.playbackSpeed + "x");
        activity.updateDurationLabel();
        dismiss();
    }
}
