/*
 * Robolectric tests of the recording screen with the test acting as the device. One test installs
 * a fake microphone that delivers silence in real time. It starts the recording screen from home
 * tile 4 and creates the RecordService the screen asks for. It records for about 1.5 s, pauses,
 * saves and checks the file given to the result screen. The other test, with no free uses left,
 * checks that save opens the membership screen instead. An @After method clears both the fake
 * microphone and the free-use count so later tests start from the defaults.
 */
package studio.britefen.audioedit.activity.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

import com.blankj.utilcode.util.SPUtils;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity;

import java.util.Arrays;

import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;
import studio.britefen.audioedit.service.RecordService;
import util.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RecordActivityTest {

    @After
    public void clearMicrophoneAndFreeUses() {
        ShadowAudioRecord.clearSource();
        SPUtils.getInstance().remove("freeTimes");
    }

    /**
     * Record, pause, save: the result screen gets the take as a playable file. The test is the device: its
     * microphone gives 44.1 kHz 16-bit mono as fast as time passes, and it starts the service the screen asks for.
     */
    @Test
    public void recordsPausesAndSavesTake() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Each read sleeps as long as that many bytes take at 44100 samples/s × 2
                    // bytes = 88200 bytes/s, so 8820 bytes wait 100 ms. An interrupt ends the read
                    // with 0 bytes.
                    Thread.sleep(size * 1000L / 88200);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Fills the requested slice with zeros, so the take is silence of the right
                // length.
                Arrays.fill(data, offset, offset + size, (byte) 0);
                return size;
            }
        });
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, HomeTile.tap(4)).setup().get();
        activity.binding.recordButton.performClick();
        // The started service is only recorded and never run, so the test checks it is
        // RecordService, then builds and creates it from that intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RecordService.class.getName(), service.getComponent().getClassName());
        ServiceController<RecordService> recording = Robolectric.buildService(RecordService.class, service).create();

        Thread.sleep(1500);
        // The second press on the record button pauses, and idling lets the pause finish before
        // saving.
        activity.binding.recordButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.saveButton.performClick();

        Intent done = shadowOf(activity).getNextStartedActivity();
        assertNotNull(done);
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        Music music = done.getParcelableExtra("music");
        assertEquals(activity.recordPath, music.path);
        long duration = TimeFormatter.getDuration(music.path);
        // About 1.5 s was recorded, so the saved file must last between 1 and 2.5 s, which allows
        // for start-up and timing slack.
        assertTrue("duration " + duration, duration > 1000 && duration < 2500);
        activity.binding.finishButton.performClick();
        // The screen is finished first, then the service built by the test is destroyed, so no
        // recording thread outlives the test.
        recording.destroy();
    }

    /** With the free uses spent and no member signed in, save opens the membership screen instead of the result. */
    @Test
    public void saveWithoutFreeUsesOpensMembership() {
        SPUtils.getInstance().put("freeTimes", 0);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        activity.binding.recordButton.performClick();
        // Saving right after pressing record checks only the free-use gate, which must open
        // VIPSubscriptionActivity.
        activity.binding.saveButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VIPSubscriptionActivity.class.getName(), next.getComponent().getClassName());
        activity.binding.finishButton.performClick();
    }
}
