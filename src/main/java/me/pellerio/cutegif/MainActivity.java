/*
 * Start screen. Users who have not accepted the current EULA are sent to EulaActivity, and this
 * screen closes. Otherwise it shows buttons to pick a video, pick a JPEG motion photo, see what's
 * new and see the open-source license.
 */
package me.pellerio.cutegif;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.tencent.mmkv.MMKV;

import app.ui.ActionClickListener;
import app.ui.AppSettings;
import app.ui.BaseActivity;
import app.ui.BindingLazyInitializer;
import app.ui.Defaults;
import callbacks.ResultCallback;
import core.AppContextProvider;
import databinding.MainBinding;
import util.LazyValue;

public final class MainActivity extends BaseActivity {
    public static final AppContextProvider Companion = new AppContextProvider(1, 0);

    public final LazyValue binding = new LazyValue(new BindingLazyInitializer(this, 9));

    /**
     * Registered as a field, so registration happens before the activity starts, as the Activity
     * Result API requires; the picked URI goes to ResultCallback kind 1.
     */
    public final ActivityResultLauncher<String> pickVideo = registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultCallback(1, this));

    /**
     * Same contract, with results going to ResultCallback kind 2.
     */
    public final ActivityResultLauncher<String> pickMotionPhoto = registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultCallback(2, this));

    @Override
    public final void onCreate() {
        // A missing setting reads as 0, which is below EULA_VERSION, so a first launch always
        // shows the agreement.
        if (((MMKV) AppSettings.mmkv.getValue()).decodeInt("int_accepted_eula_version", 0) < EulaActivity.EULA_VERSION) {
            EulaActivity.Companion.start(this);
            finish();
            return;
        }
        final MainBinding binding = (MainBinding) this.binding.get();
        setContentView(binding.root);
        binding.mbPickVideo.setOnClickListener(v -> this.pickVideo.launch("video/*"));
        binding.mbImportMvimg.setOnClickListener(v -> this.pickMotionPhoto.launch("image/jpeg"));
        binding.mbWhatsNew.setOnClickListener(new ActionClickListener(Defaults.hapticConstant, binding.mbWhatsNew, this, 7));
        binding.mbOpenSourceLicense.setOnClickListener(new ActionClickListener(Defaults.hapticConstant, binding.mbOpenSourceLicense, this, 8));
    }
}
