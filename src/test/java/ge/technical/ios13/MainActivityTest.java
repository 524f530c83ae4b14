package ge.technical.ios13;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsTheAppPagesOnceTheAppsAreReadAndKeepsTheNavigationBarHidden() {
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loading = activity.findViewById(R.id.startLoading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        do {
            shadowOf(getMainLooper()).idle();
        } while (executor.runAll() > 0);
        assertEquals(View.GONE, loading.getVisibility());
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RecyclerView) activity.findViewById(R.id.gridAppsHorizontal)).getAdapter().getItemCount() >= 1);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerViewWidget)).getAdapter().getItemCount());
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Test
    public void searchKeyOpensAWebSearchOfTheEncodedText() {
        MainActivity activity = LauncherStart.start();
        shadowOf(activity).clearNextStartedActivities();
        EditText search = activity.findViewById(R.id.search);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, search.getImeOptions());
        search.setText("cats & dogs");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.google.com/search?#q=cats+%26+dogs", intent.getDataString());
    }

    @Test
    public void dockOpensDialerContactsMessagingAndSettings() {
        MainActivity activity = LauncherStart.start();
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.call).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.contact).performClick();
        Intent contacts = shadowOf(activity).getNextStartedActivity();
        assertTrue(contacts.getDataString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString()));
        activity.findViewById(R.id.msg).performClick();
        assertEquals("vnd.android-dir/mms-sms", shadowOf(activity).getNextStartedActivity().getType());
        activity.findViewById(R.id.setting).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    @Test
    public void statusBarShowsBatteryOperatorNetworkAndRotationLock() {
        app.sendStickyBroadcast(battery(57, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Magti");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        MainActivity activity = LauncherStart.start();
        activity.onWindowFocusChanged(true);
        assertEquals("57% ", ((TextView) activity.findViewById(R.id.battery)).getText().toString());
        assertEquals(57, ((ProgressBar) activity.findViewById(R.id.ProgressBar)).getProgress());
        assertEquals("Magti", ((TextView) activity.findViewById(R.id.operator)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cell).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wifi).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rotationStatus).getVisibility());
    }

    int batteryDrawable(MainActivity activity, int level, int status) {
        app.sendBroadcast(battery(level, status));
        shadowOf(getMainLooper()).idle();
        ProgressBar bar = activity.findViewById(R.id.ProgressBar);
        return shadowOf(bar.getProgressDrawable()).getCreatedFromResId();
    }

    @Test
    public void batteryColourFollowsLevelAndCharging() {
        MainActivity activity = LauncherStart.start();
        assertEquals(R.drawable.green_progress, batteryDrawable(activity, 5, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chargeStatus).getVisibility());
        assertEquals(R.drawable.green_progress, batteryDrawable(activity, 100, BatteryManager.BATTERY_STATUS_FULL));
        assertEquals(R.drawable.white_progress, batteryDrawable(activity, 21, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(View.GONE, activity.findViewById(R.id.chargeStatus).getVisibility());
        assertEquals(R.drawable.yellow_progress, batteryDrawable(activity, 20, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(R.drawable.red_progress, batteryDrawable(activity, 10, BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    int antenna(MainActivity activity, final int rsrp) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(new SignalStrength() {
            @Override
            public int getLteRsrp() {
                return rsrp;
            }
        });
        ImageView antenna = activity.findViewById(R.id.antenna);
        return shadowOf(antenna.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signalIconFollowsTheLteSignal() {
        MainActivity activity = LauncherStart.start();
        assertEquals(R.mipmap.antenna1, antenna(activity, -100));
        assertEquals(R.mipmap.antenna3, antenna(activity, -75));
        assertEquals(R.mipmap.antenna4, antenna(activity, -55));
        assertEquals(R.mipmap.antenna5, antenna(activity, -45));
        assertEquals(R.mipmap.antenna1, antenna(activity, -10));
        assertEquals(R.mipmap.antenna5, antenna(activity, -20));
        assertEquals(R.mipmap.antenna1, antenna(activity, Integer.MAX_VALUE));
    }

    @Test
    public void aDestroyedLauncherStopsFollowingTheSignal() {
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        int icon = antenna(controller.get(), -100);
        controller.destroy();
        assertEquals(icon, antenna(controller.get(), -75));
    }

    @Test
    public void eachRewardRaisesTheUnlockCountUpToFourThenHidesThePanel() {
        app.getSharedPreferences("launcher", Context.MODE_PRIVATE).edit().putInt("ad", 2).commit();
        MainActivity activity = LauncherStart.start();
        TextView unlock = activity.findViewById(R.id.btnUnlock);
        View panel = activity.findViewById(R.id.ad_unlock);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("Unlock (2)", unlock.getText().toString());
        unlock.performClick();
        assertEquals("Unlock (1)", unlock.getText().toString());
        assertEquals(View.VISIBLE, panel.getVisibility());
        unlock.performClick();
        assertEquals("Please Wait...", unlock.getText().toString());
        shadowOf(getMainLooper()).idle();
        assertEquals("Unlock (0)", unlock.getText().toString());
        assertEquals(View.GONE, panel.getVisibility());
        unlock.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Unlock (0)", unlock.getText().toString());
        assertEquals(4, app.getSharedPreferences("launcher", Context.MODE_PRIVATE).getInt("ad", 0));
        activity.findViewById(R.id.btnExitLauncher).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockButtonComesBackWhenNoAdLoads() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = LauncherStart.start();
        TextView unlock = activity.findViewById(R.id.btnUnlock);
        unlock.performClick();
        shadowOf(getMainLooper()).runOneTask();
        assertEquals("Unlock (4)", unlock.getText().toString());
    }
}
