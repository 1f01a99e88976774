/*
 * Robolectric test that launches the app with no one logged in and checks the activities that
 * open, in order, and that the welcome screen shows its login and register buttons.
 */
package cn.cyririo.jinlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cyririo.jinlin.activity.SplashActivity;
import cn.cyririo.jinlin.activity.WelcomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Launch, splash, then the welcome screen when nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherLeadsThroughSplashToWelcome() throws Exception {
        Phone phone = new Phone().launch().wait(2500);
        // opened lists each activity started, in order, so any extra screen or a different order
        // fails the test.
        assertEquals(Arrays.asList(DispatchActivity.class, SplashActivity.class, WelcomeActivity.class), phone.opened);
        assertTrue(phone.find("login_btn").isShown());
        assertTrue(phone.find("register_btn").isShown());
    }
}
