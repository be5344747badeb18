/*
 * Robolectric tests of the silence generator screen. One test sets the second and millisecond
 * wheels and checks that generating produces a file of that length, handed to the result screen.
 * The other leaves every wheel at zero and checks that nothing starts and a toast explains why.
 */
package studio.britefen.audioedit.activity.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import studio.britefen.audioedit.activity.DoneActivity;
import studio.britefen.audioedit.bean.Music;
import util.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BlankActivityTest {

    /** 0 min, 2 s, 500 ms on the wheels: generate makes 2.5 s of silence and opens the result screen with it. */
    @Test
    public void generatesSilenceOfTheChosenLength() throws Exception {
        BlankActivity activity = Robolectric.buildActivity(BlankActivity.class, HomeTile.tap(5)).setup().get();
        // The test treats each wheel index as its value: index 2 on the seconds wheel plus index
        // 500 on the milliseconds wheel gives 2 s + 500 ms = 2500 ms.
        activity.binding.secondWheel.setSelection(2);
        activity.binding.millisecondWheel.setSelection(500);
        activity.binding.generateButton.performClick();

        Intent done = null;
        // Up to 200 rounds of a 50 ms sleep followed by a looper idle, about 10 s, for the
        // generation to finish and start the result screen.
        for (int i = 0; i < 200 && done == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            done = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(done);
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        Music music = done.getParcelableExtra("music");
        // A 60 ms tolerance allows for frame rounding when the duration is read back from the
        // file.
        assertEquals(2500, TimeFormatter.getDuration(music.path), 60);
    }

    /** All wheels at 0: nothing is made, the screen says the length can't be 0. */
    @Test
    public void refusesZeroLength() {
        BlankActivity activity = Robolectric.buildActivity(BlankActivity.class).setup().get();
        activity.binding.generateButton.performClick();

        // A null progressDialog means generation never began.
        assertNull(activity.progressDialog);
        assertEquals("时长不能为0", ShadowToast.getTextOfLatestToast());
    }
}
