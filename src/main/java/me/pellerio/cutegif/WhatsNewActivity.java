/*
 * Shows the what's-new screen: onCreate sets the bound layout, fills the version label from the
 * version_X string resource with a fixed text, and wires the button to an ActionClickListener
 * carrying the shared haptic constant.
 */
package me.pellerio.cutegif;

import databinding.WhatsNewBinding;

import com.google.android.material.button.MaterialButton;

import util.LazyValue;

import core.AppContextProvider;

import app.ui.ActionClickListener;
import app.ui.BaseActivity;
import app.ui.BindingLazyInitializer;
import app.ui.Defaults;

public final class WhatsNewActivity extends BaseActivity {

    public static final AppContextProvider Companion = new AppContextProvider(23, 0);

    /**
     * The binding is created lazily on its first get(), which happens in onCreate.
     */
    public final LazyValue binding = new LazyValue(new BindingLazyInitializer(this, 8));

    @Override
    public final void onCreate() {
        final WhatsNewBinding binding = (WhatsNewBinding) this.binding.get();
        setContentView(binding.root);
        binding.versionText.setText(getString(R.string.version_X, "2024.3"));
        final MaterialButton button = binding.button;
        button.setOnClickListener(new ActionClickListener(Defaults.hapticConstant, button, this, 6));
    }
}
