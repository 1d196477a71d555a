/*
 * Builds a sheet with one button per crop ratio. Each button gets a CropRatioClickListener that
 * holds the button, this fragment and the option's label-and-ratio pair. Ratios are width:height
 * integer pairs, and a null ratio stands for a free crop.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.crop.CropRatioClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import kotlin.Pair;

import me.pellerio.cutegif.R;

/** The crop-ratio sheet: free, square and common w:h ratios; cropRatio is the one chosen. */
public final class VideoCropFragment extends BottomSheetDialogFragment {
    /**
     * Starts out null until something assigns it.
     */
    public Pair<Integer, Integer> cropRatio;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each pair is a label followed by its ratio. Only the free and square labels come from
        // string resources; the numeric ratios are shown literally.
        Pair[] options = {
                new Pair(getString(R.string.crop_ratio_), null), new Pair(getString(R.string.crop_square), new Pair(1, 1)),
                new Pair("4:3", new Pair(4, 3)), new Pair("3:2", new Pair(3, 2)), new Pair("16:9", new Pair(16, 9))};
        for (Pair option : options) {
            MaterialButton button = new MaterialButton(inflater.getContext());
            button.setText((String) option.getFirst());
            button.setOnClickListener(new CropRatioClickListener(button, this, option));
            layout.addView(button);
        }
        return layout;
    }
}
