package me.pellerio.cutegif;

import android.app.Activity;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsEulaAndAcceptOpensMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(EulaActivity.class.getName(), nextScreen(main));
        assertTrue(main.isFinishing());
        EulaActivity eula = Robolectric.buildActivity(EulaActivity.class).setup().get();
        eula.findViewById(R.id.mbAccept).performClick();
        assertEquals(202400000, MMKV.defaultMMKV().decodeInt("int_accepted_eula_version", 0));
        assertEquals(MainActivity.class.getName(), nextScreen(eula));
        assertTrue(eula.isFinishing());
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, shadowOf(later).getNextStartedActivity());
        later.findViewById(R.id.mbWhatsNew).performClick();
        assertEquals(WhatsNewActivity.class.getName(), nextScreen(later));
        later.findViewById(R.id.mbOpenSourceLicense).performClick();
        assertEquals(OpenSourceLicenseActivity.class.getName(), nextScreen(later));
    }

    @Test
    public void eulaDeclineCloses() {
        EulaActivity eula = Robolectric.buildActivity(EulaActivity.class).setup().get();
        eula.findViewById(R.id.mbDecline).performClick();
        assertTrue(eula.isFinishing());
        assertEquals(0, MMKV.defaultMMKV().decodeInt("int_accepted_eula_version", 0));
    }

    @Test
    public void whatsNewShowsVersionAndCloses() {
        WhatsNewActivity activity = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        assertEquals("Version 2024.3", TestInput.text(activity, R.id.versionText));
        activity.findViewById(R.id.button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void licencesShowTextAndClose() {
        OpenSourceLicenseActivity activity = Robolectric.buildActivity(OpenSourceLicenseActivity.class).setup().get();
        assertEquals(activity.getString(R.string.open_source_licenses_text), TestInput.text(activity, R.id.mtvLicenses));
        activity.findViewById(R.id.button).performClick();
        assertTrue(activity.isFinishing());
    }
}
