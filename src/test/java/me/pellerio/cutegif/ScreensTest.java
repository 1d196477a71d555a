/*
 * Tests the app's simple screens and the main screen's pickers. The EULA state is the int stored
 * under int_accepted_eula_version in the default MMKV instance. Main sends a first start to the
 * EULA screen, which either closes or stores the value and returns to main. Later starts stay on
 * main, whose buttons open the other screens or a content picker.
 */
package me.pellerio.cutegif;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static me.pellerio.cutegif.TestInput.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void firstStartShowsEulaWhereDeclineClosesAndAcceptOpensMain() {
        // Nothing is stored yet, so main starts the EULA screen and finishes.
        MainActivity main = open(MainActivity.class, null);
        started(main, EulaActivity.class);
        assertTrue(main.isFinishing());
        EulaActivity eula = open(EulaActivity.class, null);
        eula.findViewById(R.id.mbDecline).performClick();
        assertTrue(eula.isFinishing());
        // Decline leaves the stored int at the default 0.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("int_accepted_eula_version", 0));
        eula = open(EulaActivity.class, null);
        eula.findViewById(R.id.mbAccept).performClick();
        assertEquals(202400000, MMKV.defaultMMKV().decodeInt("int_accepted_eula_version", 0));
        started(eula, MainActivity.class);
        assertTrue(eula.isFinishing());
        MainActivity later = open(MainActivity.class, null);
        // With the accepted value stored, main starts no other screen.
        assertNull(shadowOf(later).getNextStartedActivity());
        later.findViewById(R.id.mbWhatsNew).performClick();
        started(later, WhatsNewActivity.class);
        later.findViewById(R.id.mbOpenSourceLicense).performClick();
        started(later, OpenSourceLicenseActivity.class);
    }

    @Test
    public void whatsNewShowsVersionAndCloses() {
        WhatsNewActivity whatsNew = open(WhatsNewActivity.class, null);
        assertEquals("Version 2024.3", text(whatsNew, R.id.versionText));
        whatsNew.findViewById(R.id.button).performClick();
        assertTrue(whatsNew.isFinishing());
    }

    @Test
    public void licencesShowTextAndClose() {
        OpenSourceLicenseActivity licences = open(OpenSourceLicenseActivity.class, null);
        assertEquals(licences.getString(R.string.open_source_licenses_text), text(licences, R.id.mtvLicenses));
        licences.findViewById(R.id.button).performClick();
        assertTrue(licences.isFinishing());
    }

    @Test
    public void mainCopiesAPickedVideoOrMotionPhotoToTheCacheAndOpensItsScreen() throws Exception {
        // Stored first, so main does not send this test to the EULA screen.
        MMKV.defaultMMKV().encode("int_accepted_eula_version", 202400000);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked");
        // Three known bytes, so the copy made for the next screen can be compared byte for byte.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        for (boolean video : new boolean[]{true, false}) {
            MainActivity main = open(MainActivity.class, null);
            main.findViewById(video ? R.id.mbPickVideo : R.id.mbImportMvimg).performClick();
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals(video ? "video/*" : "image/jpeg", pick.getType());
            // Answers the picker with a file Uri, as a picker would on success.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            Intent next = started(main, video ? VideoToGifActivity.class : ImportMvimgActivity.class);
            String path = next.getStringExtra(video ? "EXTRA_VIDEO_PATH" : "EXTRA_MVIMG_PATH");
            // The path passed on must name a copy holding the same three bytes.
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(path).toPath()));
        }
    }
}
