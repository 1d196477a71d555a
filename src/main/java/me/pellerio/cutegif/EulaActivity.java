/*
 * Shows the license agreement before anything else. MainActivity opens it while the stored
 * accepted version is below EULA_VERSION. Here the binding is built lazily on first use, and the
 * decline and accept buttons get listeners with actions 0 and 1.
 */
package me.pellerio.cutegif;

import app.ui.BaseActivity;
import app.ui.BindingLazyInitializer;
import app.ui.Defaults;
import app.ui.EulaButtonClickListener;
import core.AppContextProvider;
import databinding.EulaBinding;
import util.LazyValue;

public final class EulaActivity extends BaseActivity {
    public static final AppContextProvider Companion = new AppContextProvider(2, 0);

    public static final int EULA_VERSION = 202400000;

    public final LazyValue binding = new LazyValue(new BindingLazyInitializer(this, 10));

    @Override
    public final void onCreate() {
        final EulaBinding binding = (EulaBinding) this.binding.get();
        setContentView(binding.root);
        binding.mbDecline.setOnClickListener(new EulaButtonClickListener(Defaults.hapticConstant, binding.mbDecline, this, 0));
        binding.mbAccept.setOnClickListener(new EulaButtonClickListener(Defaults.hapticConstant, binding.mbAccept, this, 1));
    }
}
