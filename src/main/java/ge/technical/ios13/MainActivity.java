/*
 * Runs a home-screen launcher activity with a fake status bar, dock buttons, a web search box,
 * paged app icons and a widget list. onCreate wires the views, a battery receiver, a signal
 * listener and the rewarded-ad unlock panel. On the first onResume it sizes the app pages and
 * starts ReadApps, which builds the app list in apps(); its onPostExecute sets up the ViewPager
 * and chains XmlParsing, which fills the widget list. Rewarded ads are preloaded by loadAd or
 * fetched on demand by showOnTime, and each reward raises a persisted "ad" counter up to 4. The
 * public static lists and views let other classes reach this state.
 */
package ge.technical.ios13;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class MainActivity extends AppCompatActivity {
    /**
     * Every home-screen item: first the 13 fixed entries tagged with page 0, then each
     * user-installed app tagged with its page number. It is rebuilt from scratch in apps().
     */
    public static ArrayList<appItems> ItemsArray;
    appItems PI;

    public static ArrayList<appItemsWidget> ItemsWidgetArray;
    appItemsWidget WG;
    public static WidgetAdapter WidgetAdapter;
    public static pageAdapter pageAdapter;

    /**
     * One entry per page of icons; pageAdapter receives it as its data.
     */
    public static ArrayList<appPages> PagesArray;
    appPages PG;

    public static LinearLayout ad_unlock;
    WizardPagerAdapter WP;
    ViewPager VP;
    /**
     * Number of rewarded ads watched, read from the "ad" preference and capped at 4 by rewarded();
     * the unlock button shows 4 minus this value.
     */
    public static int internalHasAdPublic;

    LayoutInflater li;
    RewardedAd mRewardedAd;
    SharedPreferences.Editor editor;
    SharedPreferences reader;
    TextView btnExitLauncher;
    TextView btnUnlock;
    TextView battery;
    TextView cell;
    TextView operator;

    /**
     * True from onCreate or onResume until onPause.
     */
    public static boolean statusInApp;
    RelativeLayout Content;
    RelativeLayout main;
    public static ImageView wifi;
    public static ImageView rotationStatus;
    public static ImageView antenna;
    public static ImageView chargeStatus;
    public static ProgressBar ProgressBar;

    ImageView call;
    ImageView contact;
    ImageView msg;
    ImageView setting;

    TelephonyManager tManager;
    AntennaPhoneStateListener customPhoneStateListener = new AntennaPhoneStateListener(this);

    /**
     * Stays null until the first onResume, which uses it as a guard so that each activity instance
     * reads the installed apps only once.
     */
    RecyclerViewPager recyclerViewPage = null;
    RecyclerView recyclerViewWidget;
    AdView adView;

    EditText search;
    String MY_PREFS_NAME = "launcher";
    int hasAd = 0;
    int page = 0;

    int appcount = 0;
    boolean statusShowed = false;
    boolean adVisited = false;

    /**
     * Request code for the overlay-permission screen; onActivityResult matches it.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    /**
     * Handles ACTION_BATTERY_CHANGED. The level extra is shown as text and also used directly as
     * the progress value.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            battery.setText(String.valueOf(level) + "% ");
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging, so it also gets the green bar and the charge
            // icon.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
            if (isCharging) {
                chargeStatus.setVisibility(View.VISIBLE);
                ProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.green_progress));
            } else {
                chargeStatus.setVisibility(View.GONE);
                // The checks run in order and the later ones override: level 50 gives white, 15
                // gives yellow, and 8 first sets yellow and then red.
                if (level > 20) {
                    ProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.white_progress));
                }
                if (level <= 20) {
                    ProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.yellow_progress));
                }
                if (level <= 10) {
                    ProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.red_progress));
                }
            }
            ProgressBar.setProgress(level);
        }
    };

    Uri uri;
    /**
     * Number of icon rows that fit on one page. onResume computes it before ReadApps starts, and
     * apps() uses it to break the app list into pages.
     */
    int calcRowInOnePage = 0;
    boolean newsLoad = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the navigation bar is hidden here; hideNavBar and onWindowFocusChanged later apply
        // the full immersive flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_main_mobile);
        ad_unlock = findViewById(R.id.ad_unlock);
        ad_unlock.setVisibility(View.GONE);
        btnUnlock = findViewById(R.id.btnUnlock);
        btnExitLauncher = findViewById(R.id.btnExitLauncher);
        editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();

        reader = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // The label shows the ads still needed, so a stored value of 1 gives "Unlock (3)".
        internalHasAdPublic = reader.getInt("ad", 0);
        btnUnlock.setText("Unlock (" + (4 - internalHasAdPublic) + ")");
        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "Please Wait..." label doubles as a busy flag, so repeated taps cannot start
                // a second ad. The label is restored when the ad is closed or fails to load.
                if (!btnUnlock.getText().toString().equals("Please Wait...")) {
                    btnUnlock.setText("Please Wait...");
                    showVideo();
                }
            }
        });
        btnExitLauncher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        startLoading = findViewById(R.id.startLoading);
        statusInApp = true;
        main = findViewById(R.id.main);
        search = findViewById(R.id.search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; any other action returns false and is left to
                // the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } catch (Exception e) {

                    }
                    try {
                        // The query is URL-encoded as UTF-8 and placed after "#q=". If no activity
                        // handles the view intent, the exception is swallowed and the method
                        // returns false.
                        Uri uri = Uri.parse("https://www.google.com/search?#q=" + URLEncoder.encode(search.getText().toString(), "UTF-8"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {

                    }
                }
                return false;
            }
        });
        cell = findViewById(R.id.cell);
        battery = findViewById(R.id.battery);
        Content = findViewById(R.id.Content);
        wifi = findViewById(R.id.wifi);
        rotationStatus = findViewById(R.id.rotationStatus);
        antenna = findViewById(R.id.antenna);
        chargeStatus = findViewById(R.id.chargeStatus);
        ProgressBar = findViewById(R.id.ProgressBar);
        operator = findViewById(R.id.operator);

        call = findViewById(R.id.call);
        contact = findViewById(R.id.contact);
        msg = findViewById(R.id.msg);
        setting = findViewById(R.id.setting);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_DIAL);
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Appending an empty path leaves the contacts content URI itself, which opens
                    // the contacts list.
                    i.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, ""));
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        });
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Without a data URI, this MIME type alone picks the messaging app.
                    i.setType("vnd.android-dir/mms-sms");
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                } catch (Exception e) {
                }
            }
        });
        tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // One listener instance follows the signal; onDestroy releases it.
        tManager.listen(customPhoneStateListener,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        try {
            // Registering for this sticky broadcast also delivers the current battery state, so
            // the level shows at once rather than waiting for the next change.
            registerReceiver(mBatInfoReceiver, new
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        } catch (Exception e) {
        }

        // The carrier name is read once here; onSignalStrengthsChanged updates only the antenna
        // icon.
        String carrier = tManager.getNetworkOperatorName();
        operator.setText(carrier);

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // This is only a first check; onWindowFocusChanged refreshes the wifi and cell icons each
        // time focus changes.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                wifi.setVisibility(View.VISIBLE);
            }
        } else {
            wifi.setVisibility(View.GONE);
        }
        // Below API 23 the overlay permission is granted at install, so the service starts
        // directly; from API 23 on, PermissionOverlay checks it first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startFloatingWidgetService();
        } else {
            PermissionOverlay();
        }
        // Starts with the unlock panel hidden and its label in step with the stored counter.
        rebuildAd();

    }

    /**
     * Divides the width in pixels by density and rounds, so 1080 px at density 3.0 gives 360 dp.
     */
    public static int getScreenWidthInDPs(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return Math.round(dm.widthPixels / dm.density);
    }

    /**
     * Returns the screen height in dp, rounded.
     */
    public static int getScreenHeightInDPs(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return Math.round(dm.heightPixels / dm.density);
    }

    /**
     * Truncates rather than rounds: 100 px at density 2.625 is 38.09, which gives 38.
     */
    public static int dpFromPx(final Context context, final int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Scales by physical horizontal dpi over 160 instead of by density, using system resources.
     * With xdpi 320 the factor is 2, so 290 px gives 145.
     */
    private int convertPxToDp(int px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(px / (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * The inverse of convertPxToDp, using this activity's resources: with xdpi 320, 145 dp gives
     * 290 px.
     */
    private int convertDpToPx(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * The themed getDrawable overload exists from API 21; older versions use the deprecated form.
     */
    Drawable readDrawable(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(id, getTheme());
        } else {
            return getResources().getDrawable(id);
        }
    }
    LinearLayout startLoading;

    /**
     * Builds PagesArray and ItemsArray from scratch, then attaches adapters and starts the
     * rewarded-ad load. It is called from ReadApps.doInBackground, off the main thread, so the
     * part that touches views is posted to the main thread, where it runs before
     * ReadApps.onPostExecute. Any exception while reading the apps is swallowed by the caller.
     */
    void apps() {
        PagesArray = new ArrayList<appPages>();
        ItemsArray = new ArrayList<appItems>();
        // Each fixed entry uses the package name "system" and the current page, which is 0 on the
        // first run.
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.photos));
        PI.setName("Photos");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.camera));
        PI.setName("Camera");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);

        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.music));
        PI.setName("Music");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.map));
        PI.setName("Maps");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.clock));
        PI.setName("Clock");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.youtube));
        PI.setName("YouTube");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);

        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.mail));
        PI.setName("Mail");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.store));
        PI.setName("App Store");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.browser));
        PI.setName("Safari");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.facebook));
        PI.setName("Facebook");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.messenger));
        PI.setName("Messenger");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.instagram));
        PI.setName("Instagram");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        PI = new appItems();
        PI.setImgIcon(readDrawable(R.mipmap.assistive));
        PI.setName("Assistive");
        PI.setPackageName("system");
        PI.setPageName(page);
        ItemsArray.add(PI);
        // Page 0 is registered only after all 13 fixed entries.
        PG = new appPages();
        PG.setName(page);
        PagesArray.add(PG);
        // Installed apps start on page 1.
        page = 1;

        int appsInRow = 0;
        int rowcounter = 0;
        for (ApplicationInfo packageInfo : getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            // Keeps only apps that have neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP, that is,
            // user-installed apps.
            if ((packageInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) == 0) {
                // For each kept app, the full package list is fetched again and scanned for the
                // same package name. Each match adds one item, whose label and icon come from that
                // PackageInfo.
                List<PackageInfo> existPInfos = getPackageManager().getInstalledPackages(0);
                for (int j = 0; j < existPInfos.size(); j++) {
                    PackageInfo existPInfo = existPInfos.get(j);
                    if (existPInfo.packageName.equals(packageInfo.packageName)) {
                        // A new page is added once calcRowInOnePage full rows are placed. Example
                        // with 5 rows per page and 22 apps: the first 20 fill page 1, app 21 moves
                        // to page 2 and adds an entry, and the final check adds one more. That
                        // gives 3 entries, page 0 plus two app pages.
                        if (rowcounter == calcRowInOnePage) {
                            page = page + 1;
                            PG = new appPages();
                            PG.setName(page);
                            PagesArray.add(PG);
                            rowcounter = 0;
                        }
                        String appname = existPInfo.applicationInfo.loadLabel(getPackageManager()).toString();
                        String pn = packageInfo.packageName;
                        PI = new appItems();
                        Drawable drawable;
                        try {
                            drawable = existPInfo.applicationInfo.loadIcon(getPackageManager());
                            PI.setImgIcon(drawable);
                        } catch (Exception e) {
                            // If loading the icon throws, the item falls back to the unknown
                            // mipmap.
                            drawable = getResources().getDrawable(R.mipmap.unknown);

                        }
                        PI.setImgIcon(drawable);
                        PI.setName(appname);
                        PI.setPackageName(pn);
                        Log.d("items", "" + PI.getPackageName());
                        PI.setPageName(page);
                        ItemsArray.add(PI);
                        appsInRow++;
                        // Rows hold four icons; rowcounter counts completed rows on the current
                        // page.
                        if (appsInRow == 4) {
                            rowcounter++;
                            appsInRow = 0;
                        }
                    }
                }
            }
        }
        // Adds the closing page entry only if at least one app was placed; with no user apps, page
        // 0 is the only page.
        if (appsInRow != 0 || rowcounter != 0) {
            PG = new appPages();
            PG.setName(page);
            PagesArray.add(PG);
        }
        Log.d("item page", "" + page);
        Log.d("App Count", "" + appcount);
        // recyclerViewPage was found in onResume before ReadApps started, so it is set here. The
        // widget list gets only its layout manager now and its adapter later in XmlParsing. loadAd
        // preloads an ad so that an unlock tap can show it at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pageAdapter = new pageAdapter(MainActivity.this, PagesArray);
                recyclerViewPage.setAdapter(pageAdapter);

                recyclerViewWidget = findViewById(R.id.recyclerViewWidget);
                recyclerViewWidget.setHasFixedSize(true);
                recyclerViewWidget.setItemViewCacheSize(200);
                recyclerViewWidget.setDrawingCacheEnabled(true);
                recyclerViewWidget.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                GridLayoutManager gridLayoutManagerWidget = new GridLayoutManager(MainActivity.this, 1);
                gridLayoutManagerWidget.setOrientation(RecyclerView.VERTICAL);
                recyclerViewWidget.setLayoutManager(gridLayoutManagerWidget);
                loadAd();
            }
        });

    }

    private void startFloatingWidgetService() {
        try {
            // The flag is set before the service starts, so later calls in the same process skip
            // it; any exception is swallowed.
            if (!constant.isRun) {
                constant.isRun = true;
                Intent intent = new Intent(MainActivity.this, FloatingWidgetService.class);
                startService(intent);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Rereads the stored count, adds one unless it is already 4, and saves it. Example: stored 2
     * becomes 3, the label reads "Unlock (1)" and the panel stays visible; stored 3 becomes 4, the
     * label reads "Unlock (0)" and the panel is hidden.
     */
    void rewarded() {
        adVisited = true;
        internalHasAdPublic = reader.getInt("ad", 0);
        if (internalHasAdPublic != 4) {
            ++internalHasAdPublic;
            editor.putInt("ad", internalHasAdPublic);
            editor.apply();
            editor.commit();
        }
        btnUnlock.setText("Unlock (" + (4 - internalHasAdPublic) + ")");
        if (internalHasAdPublic == 4) {
            ad_unlock.setVisibility(View.GONE);
        } else {
            ad_unlock.setVisibility(View.VISIBLE);
        }
    }

    void rebuildAd() {
        {
            // This always hides the panel; in the shown code only rewarded() makes it visible
            // again.
            ad_unlock.setVisibility(View.GONE);
            btnUnlock.setText("Unlock (" + (4 - internalHasAdPublic) + ")");
        }

    }

    /**
     * Closing an ad, with or without the reward, clears it and gives the unlock button back.
     */
    FullScreenContentCallback adClosed = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Apart from apps(), no step reloads the ad, so once it is cleared the next unlock tap
            // goes through showOnTime.
            mRewardedAd = null;
            btnUnlock.setText("Unlock (" + (4 - internalHasAdPublic) + ")");
        }
    };

    /**
     * A preloaded ad is shown if one exists; otherwise one is fetched and shown right away by
     * showOnTime. The ad is cleared after the reward is earned or when it is closed.
     */
    void showVideo() {
        if (mRewardedAd != null) {
            mRewardedAd.setFullScreenContentCallback(adClosed);
            // The reward listener runs only when the reward is earned; closing the ad is handled
            // separately by adClosed.
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    rewarded();
                    mRewardedAd = null;
                }
            });
        } else {
            showOnTime();
        }

    }


    /**
     * With sticky immersive mode, the bars reappear briefly on a swipe and then hide again.
     */
    private void hideNavBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system can clear these flags when another window takes focus, so they are applied
        // again on every focus change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // The rotation icon is shown only when auto-rotate is off.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            rotationStatus.setVisibility(View.INVISIBLE);
        } else {
            rotationStatus.setVisibility(View.VISIBLE);
        }
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Wifi and mobile each show one icon and hide the other. Other network types leave both
        // icons unchanged, and having no network hides only the wifi icon.
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                wifi.setVisibility(View.VISIBLE);
                cell.setVisibility(View.GONE);
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                cell.setVisibility(View.VISIBLE);
                wifi.setVisibility(View.GONE);
            }
        } else {
            wifi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        hideNavBar();
        statusInApp = true;
        // Runs once per activity instance, before anything has read the app list.
        if (recyclerViewPage == null) {
            recyclerViewPage = findViewById(R.id.gridAppsHorizontal);
            recyclerViewPage.setHasFixedSize(true);
            recyclerViewPage.setItemViewCacheSize(200);
            recyclerViewPage.setDrawingCacheEnabled(true);
            recyclerViewPage.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            int hi = getScreenHeightInDPs(MainActivity.this);
            Log.d("height", "" + hi);

            // Rows are the screen height minus 145 dp, divided by 95 dp and truncated by integer
            // division. The round trip through pixels can move each value by 1. Example: an 800 dp
            // screen gives (800 - 145) / 95 = 6 rows.
            calcRowInOnePage = (hi - (convertPxToDp(convertDpToPx(145)))) / (convertPxToDp(convertDpToPx(95)));
            GridLayoutManager gridLayoutManagerPage = new GridLayoutManager(MainActivity.this, 1);
            gridLayoutManagerPage.setOrientation(GridLayoutManager.HORIZONTAL);
            recyclerViewPage.setLayoutManager(gridLayoutManagerPage);
            // The loading view stays visible until ReadApps.onPostExecute hides it.
            startLoading.setVisibility(View.VISIBLE);
            new ReadApps("").execute("");
        }

        try {
            // A new listener is set on every resume; showing or hiding the keyboard hides the
            // navigation bar again.
            KeyboardVisibilityEvent.setEventListener(MainActivity.this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean b) {
                    hideNavBar();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Preloads an ad. If loading fails, mRewardedAd stays null, so showVideo falls back to
     * showOnTime.
     */
    void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getResources().getString(R.string.ad_rewarded), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("FadeMove", loadAdError.toString());
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                Log.d("FadeMove", "Ad was loaded.");
            }
        });
    }

    /**
     * Loads a rewarded ad and shows it as soon as it arrives. A failed load gives the unlock button
     * back, so a tap tries again.
     */
    void showOnTime() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getResources().getString(R.string.ad_rewarded), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("FadeMove", loadAdError.toString());
                // Restoring the label ends the busy state, so the next tap starts a new request.
                btnUnlock.setText("Unlock (" + (4 - internalHasAdPublic) + ")");
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                // Uses the same dismiss callback as a preloaded ad, so closing either one clears
                // it and restores the label.
                mRewardedAd.setFullScreenContentCallback(adClosed);
                mRewardedAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        rewarded();
                        mRewardedAd = null;
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        statusInApp = false;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the signal listener; an error while unregistering the battery receiver is
        // swallowed.
        tManager.listen(customPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        try {
            unregisterReceiver(mBatInfoReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * An inner class, so it can update the static antenna view directly.
     */
    public class AntennaPhoneStateListener extends PhoneStateListener {
        Context mContext;

        public AntennaPhoneStateListener(Context context) {
            mContext = context;
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            try {
                // Finds getLteRsrp by scanning the public methods, calls it with no arguments and
                // parses the result. LTE RSRP is a negative dBm value, so its absolute value is
                // used: -85 gives 85.
                Method[] methods = SignalStrength.class.getMethods();
                for (Method mthd : methods) {
                    if (mthd.getName().equals("getLteRsrp")) {
                        int ss = Integer.parseInt(mthd.invoke(signalStrength).toString());
                        ss = Math.abs(ss);
                        // Mapping of the absolute value: 10 or less, or 90 and above, gives
                        // antenna1; 70 to 89 gives antenna3; 50 to 69 gives antenna4; 11 to 49
                        // gives antenna5.
                        if (ss <= 10) {
                            antenna.setImageResource(R.mipmap.antenna1);
                        } else if (ss >= 90)
                            antenna.setImageResource(R.mipmap.antenna1);
                        else if (ss >= 70) {
                            antenna.setImageResource(R.mipmap.antenna3);
                        } else if (ss >= 50) {
                            antenna.setImageResource(R.mipmap.antenna4);

                        } else {
                            antenna.setImageResource(R.mipmap.antenna5);
                        }
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On API 23 and above, this opens the overlay-permission screen if the permission is missing;
     * otherwise it starts the widget service. onActivityResult starts it once the permission is
     * granted there.
     */
    public void PermissionOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            } else {
                startFloatingWidgetService();

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked again on return because the user may have left it off; the
        // result code is not used.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE && Settings.canDrawOverlays(this)) {
            startFloatingWidgetService();
        }
    }

    /********************************************************************************************************
     * ---> AsyncTask       ReadApps
     ********************************************************************************************************/
    public class ReadApps extends AsyncTask<String, Void, String> {
        public ReadApps(String s) {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                apps();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resp) {
            // The pager opens on item 1, so one swipe reaches item 0, which holds the banner.
            WP = new WizardPagerAdapter();
            VP = findViewById(R.id.pager);
            VP.setAdapter(WP);
            VP.setCurrentItem(1);
            VP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int pos, float posOff, int posOffsetPixels) {
                    // onPageScrolled reports the left page of the pair in view, so position 0
                    // means item 0 is at least partly showing. Once adView is set, the banner is
                    // not loaded again.
                    if (pos == 0) {
                        if (adView == null) {
                            try {
                                adView = findViewById(R.id.mAdViewBanner1);
                                adView.loadAd(new AdRequest.Builder().build());
                            } catch (Exception exception) {
                            }
                        }
                    }
                }

                @Override
                public void onPageSelected(int p) {
                }

                @Override
                public void onPageScrollStateChanged(int s) {
                }
            });
            // Adds a bounce effect when the pager is dragged past either end.
            OverScrollDecoratorHelper.setUpOverScroll(VP);
            startLoading.setVisibility(View.GONE);

            // Started only now, so its adapter is set on recyclerViewWidget after apps() has found
            // that view.
            new XmlParsing("").execute((String) null);

        }
    }


    /************************************************
     * ---> AsyncTask     XmlParsing
     ************************************************/
    public class XmlParsing extends AsyncTask<String, Void, String> {
        String urls;


        public XmlParsing(String url) {
            urls = url;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Builds a fresh list holding a single "APP SUGGESTIONS" card of type 0, with
                // empty URL and content.
                ItemsWidgetArray = new ArrayList<appItemsWidget>();


                WG = new appItemsWidget();
                WG.setTitle("APP SUGGESTIONS");
                WG.setType(0);
                WG.setUrlId("");
                WG.setTitleImg(readDrawable(R.mipmap.siri));
                WG.setContent("");

                WG.setImgContent("");
                ItemsWidgetArray.add(WG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String resp) {
            try {
                // If setting the adapter throws, newsLoad is set to false and the widget list is
                // left empty.
                WidgetAdapter = new WidgetAdapter(MainActivity.this, ItemsWidgetArray);
                recyclerViewWidget.setAdapter(WidgetAdapter);
            } catch (Exception e) {
                newsLoad = false;
            }
        }
    }


}
