/*
 * Shows the open-source license screen: onCreate takes the lazily built binding, makes its root
 * the content view and wires its button to an ActionClickListener that carries the shared haptic
 * constant.
 */
package me.pellerio.cutegif;

import databinding.OpenSourceLicenseBinding;

import com.google.android.material.button.MaterialButton;

import util.LazyValue;

import app.ui.ActionClickListener;
import app.ui.BindingLazyInitializer;
import app.ui.Defaults;
import app.ui.BaseActivity;

import core.AppContextProvider;

public final class OpenSourceLicenseActivity extends BaseActivity {
    public static final AppContextProvider Companion = new AppContextProvider(14, 0);

    /**
     * The binding is built on the first get(), which happens inside onCreate and not at
     * construction.
     */
    public final LazyValue binding = new LazyValue(new BindingLazyInitializer(this, 7));

    @Override
    public final void onCreate() {
        final OpenSourceLicenseBinding binding = (OpenSourceLicenseBinding) this.binding.get();
        setContentView(binding.root);
        final MaterialButton button = binding.button;
        button.setOnClickListener(new ActionClickListener(Defaults.hapticConstant, button, this, 2));
    }
}
