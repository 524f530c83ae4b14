package ge.technical.ios13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The app pages, opening an app, and the widget page. A page holds two rows of four here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h335dp-xhdpi")
public class AppsTest {
    /** Binds item p of a list the launcher shows. */
    static RecyclerView.ViewHolder bind(RecyclerView list, RecyclerView.Adapter adapter, int p) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, p);
        return holder;
    }

    static RecyclerView.ViewHolder bind(RecyclerView list, int p) {
        return bind(list, list.getAdapter(), p);
    }

    static pageAdapter.AppsAdapter page(MainActivity activity, int p) {
        return (pageAdapter.AppsAdapter) ((pageAdapter.ViewHolder) bind(activity.findViewById(R.id.gridAppsHorizontal), p)).apps.getAdapter();
    }

    static ArrayList<String> names(pageAdapter.AppsAdapter apps) {
        ArrayList<String> names = new ArrayList<String>();
        for (appItems item : apps.apps) {
            names.add(item.getName());
        }
        return names;
    }

    /** Taps app i and returns what it started. */
    static Intent tap(MainActivity activity, RecyclerView.Adapter apps, int i) {
        bind(activity.findViewById(R.id.gridAppsHorizontal), apps, i).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void install(int apps) {
        for (int i = 1; i <= apps; i++) {
            LauncherStart.install("App " + i, "com.example.app" + i, "com.example.app" + i + ".Main");
        }
    }

    @Test
    public void pagesHoldTheirAppsWhenTheLastPageIsFullAndWhenItSpills() {
        install(7);
        MainActivity activity = LauncherStart.start();
        RecyclerView grid = activity.findViewById(R.id.gridAppsHorizontal);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(13, page(activity, 0).getItemCount());
        assertEquals(Arrays.asList("Launcher", "App 1", "App 2", "App 3", "App 4", "App 5", "App 6", "App 7"), names(page(activity, 1)));
        install(8);
        activity = LauncherStart.start();
        grid = activity.findViewById(R.id.gridAppsHorizontal);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("App 8"), names(page(activity, 2)));
    }

    @Test
    public void tapStartsAnInstalledAppAndIgnoresOneWithoutLaunchIntent() {
        install(1);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.broken";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        MainActivity activity = LauncherStart.start();
        shadowOf(activity).clearNextStartedActivities();
        assertEquals("com.example.app1.Main", tap(activity, page(activity, 1), 1).getComponent().getClassName());
        assertEquals("com.example.broken", page(activity, 1).apps.get(2).getName());
        assertNull(tap(activity, page(activity, 1), 2));
    }

    @Test
    public void tapOnABuiltInEntryOpensTheDevicesAppOfThatKind() {
        MainActivity activity = LauncherStart.start();
        shadowOf(activity).clearNextStartedActivities();
        Intent[] expected = {
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY),
                new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA),
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC),
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MAPS),
                new Intent(AlarmClock.ACTION_SHOW_ALARMS),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com")),
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL),
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET),
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com")),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.messenger.com")),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com")),
                new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:ge.technical.ios13"))};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i].toUri(0), tap(activity, page(activity, 0), i).toUri(0));
        }
    }

    @Test
    public void suggestionsCardShowsTheFirstFourInstalledAppsThatOpenOnTap() {
        install(4);
        MainActivity activity = LauncherStart.start();
        shadowOf(activity).clearNextStartedActivities();
        WidgetAdapter.ViewHolder card = (WidgetAdapter.ViewHolder) bind(activity.findViewById(R.id.recyclerViewWidget), 0);
        assertEquals("APP SUGGESTIONS", card.title.getText().toString());
        pageAdapter.AppsAdapter apps = (pageAdapter.AppsAdapter) card.apps.getAdapter();
        assertEquals(Arrays.asList("Launcher", "App 1", "App 2", "App 3"), names(apps));
        assertEquals("com.example.app2.Main", tap(activity, apps, 2).getComponent().getClassName());
    }

    @Test
    public void suggestionsCardHasNoAppsWhenNoneAreInstalled() {
        // the launcher itself is the one user-installed app until it counts as a system app
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("ge.technical.ios13").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        MainActivity activity = LauncherStart.start();
        WidgetAdapter.ViewHolder card = (WidgetAdapter.ViewHolder) bind(activity.findViewById(R.id.recyclerViewWidget), 0);
        assertEquals("APP SUGGESTIONS", card.title.getText().toString());
        assertEquals(0, card.apps.getAdapter().getItemCount());
    }

    @Test
    public void bannerLoadsOnceWhenThePagerMovesToTheWidgetPage() {
        MainActivity activity = LauncherStart.start();
        ViewPager pager = activity.findViewById(R.id.pager);
        TextView banner = activity.findViewById(R.id.mAdViewBanner1);
        assertEquals("", banner.getText().toString());
        pager.setCurrentItem(0, false);
        assertEquals("Ad", banner.getText().toString());
        banner.setText("");
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        assertEquals("", banner.getText().toString());
    }
}
