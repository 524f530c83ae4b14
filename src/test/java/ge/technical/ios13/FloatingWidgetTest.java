package ge.technical.ios13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatingWidgetTest {
    @Before
    public void serviceNotRunning() {
        constant.isRun = false;
    }

    @Test
    public void withoutOverlayPermissionTheStartAsksForItAndStartsNoService() {
        MainActivity activity = LauncherStart.start();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5469, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:ge.technical.ios13", request.intent.getDataString());
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void withOverlayPermissionTheStartStartsTheServiceOnce() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = LauncherStart.start();
        assertEquals(FloatingWidgetService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        LauncherStart.start();
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void serviceShowsAButtonThatOpensTheHomeUntilItIsDestroyed() {
        constant.isRun = true;
        ServiceController<FloatingWidgetService> service = Robolectric.buildService(FloatingWidgetService.class).create();
        ShadowWindowManagerImpl windowManager = (ShadowWindowManagerImpl) shadowOf((WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, windowManager.getViews().size());
        windowManager.getViews().get(0).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        service.destroy();
        assertTrue(windowManager.getViews().isEmpty());
        assertFalse(constant.isRun);
    }
}
