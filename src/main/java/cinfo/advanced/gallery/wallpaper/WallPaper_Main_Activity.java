/*
 * Runs a wallpaper browser screen with a toolbar holding search and filter controls, a side drawer
 * listing image categories, and a fragment container that gets a fresh TabsFragment each time a
 * category is picked. Each category row and toolbar control first stores a numeric action code in
 * fbCloseAction or admobCloseAction and then shows a loaded interstitial from one of two ad SDKs.
 * That ad's close callback reads the code and performs the deferred action. When no ad is ready,
 * the same action runs directly. The chosen category is written to the static TYPE string. Filter
 * choices from a dialog are kept in fields that the search action forwards to
 * WallPaper_ListActivity. onCreate sets up ads, permissions and views in that order, and findId
 * must bind the category rows before setFragments or setSelection touch them.
 */
package cinfo.advanced.gallery.wallpaper;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.activity.Constant;
import cinfo.advanced.gallery.activity.MainActivity;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;
import cinfo.advanced.gallery.wallpaper.DataModel.Utils;
import cinfo.advanced.gallery.wallpaper.fragment.TabsFragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.onesignal.OneSignal;

/**
 * Almost all screen state lives in instance fields. TYPE and FONT_NAME are static, so they outlive
 * a restart of this activity, although findId sets TYPE back to "beautiful" on every onCreate.
 */
public class WallPaper_Main_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the search word for the current category. Every category path assigns it right after
     * setFragments returns. Because commit() only schedules the fragment transaction, code that
     * runs when the new fragment is attached already sees the updated value.
     */
    public static String TYPE = "";
    public static String FONT_NAME = "GOTHAM-PRO-REGULAR-59672299620DD_20170825_121950607.OTF";
    public Toolbar toolbar;
    /**
     * Links requestPermission to onRequestPermissionsResult. A result with any other request code
     * falls through the switch and is ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    // which action runs once the AdMob / Facebook interstitial is closed
    int admobCloseAction;
    /**
     * Codes used by the Facebook close handler are 1 to 21. Code 1 collapses the search bar, and
     * codes 2 to 21 open the categories at odd setFragments positions. The same number means
     * different things in the two fields: admobCloseAction 1 opens the filter dialog, while
     * fbCloseAction 1 closes the search bar.
     */
    int fbCloseAction;
    /**
     * Assigned in onCreate from R.id.drawer_layout. The local drawer variables in onCreate and
     * onBackPressed look up the same view, so all of them refer to one DrawerLayout.
     */
    private DrawerLayout drawer;
    /**
     * Replaces the first toggle built in onCreate as the drawer's listener and owns the toolbar
     * navigation click handling.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    private Utils utils;
    /**
     * Toolbar colour as an int read through Constant.getapi_key. changeBackgroundColor treats 0 as
     * the default colour and Color.WHITE as a special case, and stores any other value back into
     * this field.
     */
    private int color_value_tool;
    /**
     * Facebook Audience Network interstitial. It stays null when ads are inactive, which is why
     * every click handler checks for null before asking isAdLoaded.
     */
    private InterstitialAd interstitialAd;

    private ImageView img_back, img_menu, img_menu_right, ivsearch, img_filter, ivcancle;
    private EditText etsearch;
    private TextView tvname;
    /**
     * One row per category, 39 in total. Rows wired to the Facebook ad map to odd setFragments
     * positions (1, 3, … 39), and rows wired to the AdMob ad map to even positions (2, 4, … 38).
     */
    private LinearLayout llHome, llfood, llnature, llflower, lltravel, llmusic, llplaces, llfeelings, llcars, llfashion, llhealth, llbusiness, llanimals, llbuldings, llCoffee, llFruits, llReligion, llocean, llSports, llScience, llPeople, llrain, llwedding, llShoes, llBook, llKitty, llTea, llwater, llSummer, llSpring, llSunset, llsunrise, llwinter, llmountains, lldogs, llchildren, llbirds, llclouds, lllove;
    private View linearLayout;
    /**
     * The filter values color_value, orientation, min_width and min_height are written only by the
     * OK button of alertFormElements. Until that button runs they remain null, so a search made
     * before any filtering sends null extras to WallPaper_ListActivity.
     */
    private String color_value;
    private String ckeckboxtrasperent;
    private String ckeckboxall;
    private String ckeckboxblack;
    private String min_width;
    private String min_height;
    private String orientation;
    /**
     * Application context captured in onCreate. It lives as long as the process rather than this
     * activity.
     */
    Context Mcontext;
    /**
     * AdMob interstitial. Like the Facebook one, it exists only when
     * cinfo_advanced_gallery_const.isActive_ad is true at onCreate time.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Incremented by each onBackPressed and reset to 0 by setFragments, so it counts back presses
     * since the last category switch.
     */
    private int backPressCounter = 0;
    /**
     * Returns true only when all three permissions are granted, so the request in onCreate is
     * made while any one of them is missing.
     */
    private boolean checkPermission() {
        // ContextCompat.checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED for
        // each of the three permissions checked here.
        int storageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int phoneStateResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        return storageResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED && phoneStateResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for all three permissions in one system dialog. The answer arrives later in
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * grantResults is ordered like the requested array: storage at 0, camera at 1, phone state at
     * 2. An empty array, which the system delivers when the request is interrupted, takes the
     * denied branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only when all three entries are PERMISSION_GRANTED does the activity restart
                // itself. Any single denial leads to the toast below.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted, Now you can access Write External Storage.", Toast.LENGTH_SHORT).show();
                    // finish() followed by startActivity(getIntent()) relaunches this screen with
                    // the same intent. The new instance's onCreate passes checkPermission and
                    // skips the request.
                    finish();
                    startActivity(getIntent());
                } else {
                    // On denial the activity keeps running without the permissions. The request is
                    // made again on the next onCreate, because checkPermission will still fail.
                    Toast.makeText(this, "Permission Denied, You cannot access Write External Storage.", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a fixed order: ads are created before findId wires the clicks
        // that show them, and findId runs before changeBackgroundColor touches ivsearch, img_back
        // and tvname.
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_wallpaper_main);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Mcontext = getApplicationContext();
        // Starts the OneSignal push SDK with its builder defaults before any layout work.
        OneSignal.startInit(this).init();
        // check storage, camera and phone state permissions
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Runtime permission checks are made only above API level 21. Older devices skip them
            // entirely.
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // Utils is built on the application context rather than this activity.
        utils = new Utils(getApplicationContext());
        utils.isInternetConnected(WallPaper_Main_Activity.this);
        // Both interstitials exist only while ads are active. When they are off, interstitialAd
        // and mInterstitialAd stay null, which the null checks in the click handlers allow for.
        if (cinfo_advanced_gallery_const.isActive_ad) {
            // The Facebook interstitial starts loading at once. Its listener is attached inside
            // the try block that follows.
            interstitialAd = new InterstitialAd(this, cinfo_advanced_gallery_const.FB_INTRESTITIAL_AD_PUB_ID_2);
            if (cinfo_advanced_gallery_const.isActive_ad) {
                interstitialAd.loadAd();
                // If attaching the listener throws, the exception is discarded. The ad then has no
                // dismiss handling, and onCreate carries on.
                try {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        // Runs when the user closes the Facebook ad. It performs the action the
                        // tapped control deferred, according to fbCloseAction.
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Code 1 comes from ivcancle: it restores the title and search icon,
                            // hides the search field, cancel and filter icons, and hides the
                            // keyboard.
                            if (fbCloseAction == 1) {
                                tvname.setVisibility(View.VISIBLE);
                                etsearch.setVisibility(View.GONE);
                                ivcancle.setVisibility(View.GONE);
                                img_filter.setVisibility(View.GONE);
                                ivsearch.setVisibility(View.VISIBLE);
                                hidekeyboard();
                            } else if (fbCloseAction == 2) {
                                setFragments(1);
                                TYPE = "beautiful";
                                setSelection(llHome);
                            } else if (fbCloseAction == 3) {
                                setFragments(3);
                                TYPE = "food";
                                setSelection(llfood);
                            } else if (fbCloseAction == 4) {
                                setFragments(5);
                                TYPE = "travel";
                                setSelection(lltravel);
                            } else if (fbCloseAction == 5) {
                                setFragments(7);
                                TYPE = "places";
                                setSelection(llplaces);
                            } else if (fbCloseAction == 6) {
                                setFragments(9);
                                TYPE = "cars";
                                setSelection(llcars);
                            } else if (fbCloseAction == 7) {
                                setFragments(11);
                                TYPE = "health";
                                setSelection(llhealth);
                            } else if (fbCloseAction == 8) {
                                setFragments(13);
                                TYPE = "animals";
                                setSelection(llanimals);
                            } else if (fbCloseAction == 9) {
                                setFragments(15);
                                TYPE = "coffee";
                                setSelection(llCoffee);
                            } else if (fbCloseAction == 10) {
                                setFragments(17);
                                TYPE = "religion";
                                setSelection(llReligion);
                            } else if (fbCloseAction == 11) {
                                setFragments(19);
                                TYPE = "sports";
                                setSelection(llSports);
                            } else if (fbCloseAction == 12) {
                                setFragments(21);
                                TYPE = "people";
                                setSelection(llPeople);
                            } else if (fbCloseAction == 13) {
                                setFragments(23);
                                TYPE = "wedding";
                                setSelection(llwedding);
                            } else if (fbCloseAction == 14) {
                                setFragments(25);
                                TYPE = "books";
                                setSelection(llBook);
                            } else if (fbCloseAction == 15) {
                                setFragments(27);
                                TYPE = "tea";
                                setSelection(llTea);
                            } else if (fbCloseAction == 16) {
                                setFragments(29);
                                TYPE = "summer";
                                setSelection(llSummer);
                            } else if (fbCloseAction == 17) {
                                setFragments(31);
                                TYPE = "sunset";
                                setSelection(llSunset);
                            } else if (fbCloseAction == 18) {
                                setFragments(33);
                                TYPE = "winter";
                                setSelection(llwinter);
                            } else if (fbCloseAction == 19) {
                                setFragments(35);
                                TYPE = "dog";
                                setSelection(lldogs);
                            } else if (fbCloseAction == 20) {
                                setFragments(37);
                                TYPE = "clouds";
                                setSelection(llclouds);
                            } else if (fbCloseAction == 21) {
                                setFragments(39);
                                TYPE = "love";
                                setSelection(lllove);
                            }
                            // Starts a fresh load after every dismissal so that a later tap can
                            // show an ad again. Until that load completes, isAdLoaded is false and
                            // taps run their action directly.
                            interstitialAd.loadAd();
                        }

                        // A load error leaves isAdLoaded false. Every Facebook-backed control then
                        // takes its direct branch, so the app keeps working without ads.
                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } catch (Exception e) {
                }
            }
            // The AdMob interstitial is created whenever ads are active. It serves the search
            // icon, the filter icon and the rows with even setFragments positions.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            if (cinfo_advanced_gallery_const.isActive_ad) {
                try {
                    // The ad unit id is set before any loadAd call, which the AdMob SDK requires.
                    mInterstitialAd.setAdUnitId(cinfo_advanced_gallery_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_2);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        // Runs when the AdMob ad is closed and dispatches on admobCloseAction.
                        @Override
                        public void onAdClosed() {
                            // Code 0 comes from ivsearch: it hides the title, shows the search
                            // field with its cancel and filter icons, focuses the field and asks
                            // for the soft keyboard.
                            if (admobCloseAction == 0) {
                                tvname.setVisibility(View.GONE);
                                etsearch.setVisibility(View.VISIBLE);
                                ivcancle.setVisibility(View.VISIBLE);
                                img_filter.setVisibility(View.VISIBLE);
                                ivsearch.setVisibility(View.GONE);
                                etsearch.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(
                                        INPUT_METHOD_SERVICE);
                                imm.showSoftInput(etsearch, InputMethodManager.SHOW_IMPLICIT);
                            } else if (admobCloseAction == 1) {
                                alertFormElements();
                            } else if (admobCloseAction == 4) {
                                setFragments(6);
                                TYPE = "music";
                                setSelection(llmusic);
                            } else if (admobCloseAction == 5) {
                                setFragments(8);
                                TYPE = "feelings";
                                setSelection(llfeelings);
                            } else if (admobCloseAction == 6) {
                                setFragments(10);
                                TYPE = "fashion";
                                setSelection(llfashion);
                            } else if (admobCloseAction == 7) {
                                setFragments(12);
                                TYPE = "business";
                                setSelection(llbusiness);
                            } else if (admobCloseAction == 8) {
                                setFragments(14);
                                TYPE = "buildings";
                                setSelection(llbuldings);
                            } else if (admobCloseAction == 9) {
                                setFragments(16);
                                TYPE = "fruits";
                                setSelection(llFruits);
                            } else if (admobCloseAction == 10) {
                                setFragments(18);
                                TYPE = "ocean";
                                setSelection(llocean);
                            } else if (admobCloseAction == 11) {
                                setFragments(20);
                                TYPE = "science";
                                setSelection(llScience);
                            } else if (admobCloseAction == 12) {
                                setFragments(22);
                                TYPE = "rain";
                                setSelection(llrain);
                            } else if (admobCloseAction == 13) {
                                setFragments(24);
                                TYPE = "shoes";
                                setSelection(llShoes);
                            } else if (admobCloseAction == 14) {
                                setFragments(26);
                                TYPE = "kitty";
                                setSelection(llKitty);
                            } else if (admobCloseAction == 15) {
                                setFragments(28);
                                TYPE = "water";
                                setSelection(llwater);
                            } else if (admobCloseAction == 16) {
                                setFragments(30);
                                TYPE = "spring";
                                setSelection(llSpring);
                            } else if (admobCloseAction == 17) {
                                setFragments(32);
                                TYPE = "sunrise";
                                setSelection(llsunrise);
                            } else if (admobCloseAction == 18) {
                                setFragments(34);
                                TYPE = "mountain";
                                setSelection(llmountains);
                            } else if (admobCloseAction == 19) {
                                setFragments(36);
                                TYPE = "children";
                                setSelection(llchildren);
                            } else if (admobCloseAction == 20) {
                                setFragments(38);
                                TYPE = "birds";
                                setSelection(llbirds);
                            }
                            // Reloads after every close, whatever the code was, so the next tap
                            // has a chance of a ready ad.
                            requestNewInterstitial();
                        }
                    });
                    // First load, made only after the listener is set, so that the close of the
                    // very first ad is dispatched.
                    requestNewInterstitial();
                } catch (Exception e) {
                }
            }

        }

        // The field must be set here because setFragments, which findId calls, ends in closeDrawer
        // and uses it.
        drawer = findViewById(R.id.drawer_layout);

        // Binds views, wires every click handler and shows the first category. It must come before
        // the lines below that use img_menu, img_back and tvname.
        findId();

        toolbar = findViewById(R.id.toolbar1);
        // img_menu is bound in findId, which is why this line follows that call.
        img_menu.setVisibility(View.GONE);
        // findId hid img_back, so this handler fires only once the view is made visible again. It
        // sends the tap through onBackPressed.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Makes toolbar1 the action bar. This must happen before the toolbars are built, as they
        // take the toolbar as a constructor argument.
        setSupportActionBar(toolbar);

        // Local variable with the same view id as the drawer field. It shadows the field for the
        // rest of onCreate, including inside the mDrawerToggle subclass.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        // setDrawerListener keeps a single listener. This first toggle is replaced as listener
        // further down and contributes only its syncState call.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Sets the menu icon explicitly. With the drawer indicator disabled later, this icon stays
        // until one of the handlers below swaps it.
        toolbar.setNavigationIcon(R.drawable.menu);

        // onDrawerStateChanged does not call the superclass. When the drawer enters
        // STATE_SETTLING, this code closes it if isDrawerOpen still reports open and opens it
        // otherwise, changing the toolbar icon to match.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerStateChanged(int newState) {
                if (newState == DrawerLayout.STATE_SETTLING) {
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        toolbar.setNavigationIcon(R.drawable.menu);
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        toolbar.setNavigationIcon(R.drawable.back_btn);
                        drawer.openDrawer(GravityCompat.START);
                    }
                    // Invalidating the options menu makes the system rebuild it after each drawer
                    // change.
                    invalidateOptionsMenu();
                }
            }
        };

        // From here on mDrawerToggle is the drawer's only listener, so the state logic above runs
        // for both drag and programmatic movement.
        drawer.setDrawerListener(mDrawerToggle);
        // With the indicator disabled, the toggle no longer draws its own icon. Toolbar navigation
        // taps go to the listener below instead of the toggle's default handling.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // Toggles the drawer from the toolbar's navigation icon. It shows back_btn while the
        // drawer opens and menu while it closes.
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    toolbar.setNavigationIcon(R.drawable.menu);
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    toolbar.setNavigationIcon(R.drawable.back_btn);
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });

        // The int read through Constant.getapi_key is handled as a colour by
        // changeBackgroundColor.
        color_value_tool = Constant.getapi_key(this);

        changeBackgroundColor(color_value_tool);
    }

    /**
     * Builds a fresh AdRequest for every load. It is called only inside the ad setup and the AdMob
     * close handler, where mInterstitialAd is non-null.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Binds the toolbar views and the 39 category rows, attaches all their click handlers, and
     * finishes by showing the home category.
     */
    private void findId() {

        img_back = findViewById(R.id.img_back);
        img_menu = findViewById(R.id.img_menu);
        img_menu_right = findViewById(R.id.img_menu_right);
        // img_menu_right is hidden for this screen, and img_back is hidden a few lines further
        // down.
        img_menu_right.setVisibility(View.GONE);
        ivsearch = findViewById(R.id.ivsearch);
        img_filter = findViewById(R.id.img_filter);
        ivcancle = findViewById(R.id.ivcancle);
        etsearch = findViewById(R.id.etsearch);
        tvname = findViewById(R.id.tvname);


        img_back.setVisibility(View.GONE);
        // setTextSize with a single float argument is in scaled pixels, so the title follows the
        // user's font size setting.
        tvname.setTextSize(25);
        tvname.setText("WallPaper");
        // Reacts only to the keyboard's search action. It starts WallPaper_ListActivity with the
        // typed text as TYPE plus the current filter fields, then collapses the search bar.
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(WallPaper_Main_Activity.this, WallPaper_ListActivity.class);
                    // The typed text is sent as typed, including an empty string when the user
                    // submits nothing.
                    intent.putExtra("TYPE", etsearch.getText().toString());
                    intent.putExtra("color", color_value);
                    intent.putExtra("orientation", orientation);
                    intent.putExtra("min_width", min_width);
                    intent.putExtra("min_height", min_height);
                    startActivity(intent);

                    // Returns the toolbar to its title state, the same layout the cancel icon
                    // produces.
                    tvname.setVisibility(View.VISIBLE);
                    etsearch.setVisibility(View.GONE);
                    ivcancle.setVisibility(View.GONE);
                    ivsearch.setVisibility(View.VISIBLE);
                    img_filter.setVisibility(View.GONE);

                    handled = true;
                }
                // Returning false for other actions lets the editor's default handling run.
                return handled;
            }
        });
        // Sets code 0 before showing the ad, so the AdMob close handler opens the search field.
        // Without a loaded ad, the else branch opens it immediately with the same steps.
        ivsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                admobCloseAction = 0;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    tvname.setVisibility(View.GONE);
                    etsearch.setVisibility(View.VISIBLE);
                    ivcancle.setVisibility(View.VISIBLE);
                    img_filter.setVisibility(View.VISIBLE);
                    ivsearch.setVisibility(View.GONE);
                    etsearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    // SHOW_IMPLICIT asks for the keyboard only as a request. The requestFocus call
                    // above gives it a focused field to attach to.
                    imm.showSoftInput(etsearch, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        // Sets fbCloseAction to 1 so that the Facebook dismiss handler collapses the search bar.
        // Without a loaded ad it collapses immediately.
        ivcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fbCloseAction = 1;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    tvname.setVisibility(View.VISIBLE);
                    etsearch.setVisibility(View.GONE);
                    ivcancle.setVisibility(View.GONE);
                    img_filter.setVisibility(View.GONE);
                    ivsearch.setVisibility(View.VISIBLE);
                    hidekeyboard();
                }
            }
        });
        // Sets admobCloseAction to 1 so that the filter dialog opens after the AdMob ad closes, or
        // right away when no ad is loaded.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                admobCloseAction = 1;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    alertFormElements();
                }


            }
        });

        // Every drawer menu item, whatever it is, just closes the drawer. Returning true marks the
        // tapped item as selected.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // img_menu stays hidden from onCreate on, so this icon change is not visible to
                // the user.
                img_menu.setImageResource(R.drawable.menu);
                drawer.closeDrawer(GravityCompat.START);
                return true;
            }
        });
        // The rows must be bound before their listeners are set, and before the setFragments and
        // setSelection calls at the end of findId.
        llHome = findViewById(R.id.llHome);
        llfood = findViewById(R.id.llfood);
        llnature = findViewById(R.id.llnature);
        llflower = findViewById(R.id.llflower);
        lltravel = findViewById(R.id.lltravel);
        llmusic = findViewById(R.id.llmusic);
        llplaces = findViewById(R.id.llplaces);
        llfeelings = findViewById(R.id.llfeelings);
        llcars = findViewById(R.id.llcars);
        llfashion = findViewById(R.id.llfashion);
        llhealth = findViewById(R.id.llhealth);
        llbusiness = findViewById(R.id.llbusiness);
        llanimals = findViewById(R.id.llanimals);
        llbuldings = findViewById(R.id.llbuldings);
        llCoffee = findViewById(R.id.llCoffee);
        llFruits = findViewById(R.id.llFruits);
        llReligion = findViewById(R.id.llReligion);
        llocean = findViewById(R.id.llocean);
        llSports = findViewById(R.id.llSports);
        llScience = findViewById(R.id.llScience);
        llPeople = findViewById(R.id.llPeople);
        llrain = findViewById(R.id.llrain);
        llwedding = findViewById(R.id.llwedding);
        llShoes = findViewById(R.id.llShoes);
        llBook = findViewById(R.id.llBook);
        llKitty = findViewById(R.id.llKitty);
        llTea = findViewById(R.id.llTea);
        llwater = findViewById(R.id.llwater);
        llSummer = findViewById(R.id.llSummer);
        llSpring = findViewById(R.id.llSpring);
        llSunset = findViewById(R.id.llSunset);
        llsunrise = findViewById(R.id.llsunrise);
        llwinter = findViewById(R.id.llwinter);
        llmountains = findViewById(R.id.llmountains);
        lldogs = findViewById(R.id.lldogs);
        llchildren = findViewById(R.id.llchildren);
        llbirds = findViewById(R.id.llbirds);
        llclouds = findViewById(R.id.llclouds);
        lllove = findViewById(R.id.lllove);

        // Home is Facebook code 2 and position 1: with an ad ready, the switch waits for
        // dismissal; otherwise it happens here.
        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fbCloseAction = 2;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(1);
                    TYPE = "beautiful";
                    setSelection(llHome);
                }
            }
        });

        // Nature and flower work differently from every other row: the fragment switches first and
        // the ad is shown afterwards. admobCloseAction 2 therefore has no branch in onAdClosed.
        llnature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 2;
                setFragments(2);
                TYPE = "nature";
                setSelection(llnature);
                // If no AdMob ad is loaded, nothing further happens, because the category is
                // already shown.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });
        // Food uses Facebook code 3, which the dismiss handler turns into position 2 × 3 − 3 = 3,
        // the same position the direct branch uses.
        llfood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 3;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(3);
                    TYPE = "food";
                    setSelection(llfood);
                }

            }
        });


        // Flower follows the nature pattern with admobCloseAction 3: position 4 is shown at once,
        // and the ad, if loaded, appears over it.
        llflower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                admobCloseAction = 3;
                setFragments(4);
                TYPE = "flowers";
                setSelection(llflower);
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });
        // Travel uses Facebook code 4, which maps to position 5.
        lltravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 4;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(5);
                    TYPE = "travel";
                    setSelection(lltravel);
                }

            }
        });
        // Music is the first AdMob row with a deferred switch: code 4 maps to position 2 × 4 − 2 =
        // 6 in onAdClosed, matching the direct branch.
        llmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 4;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(6);
                    TYPE = "music";
                    setSelection(llmusic);
                }

            }
        });
        // The rows below alternate between the two ad SDKs. Each direct branch repeats the
        // position, TYPE and row used in the matching close handler, so changing one side means
        // changing the other.
        llplaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 5;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(7);
                    TYPE = "places";
                    setSelection(llplaces);
                }

            }
        });
        llfeelings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 5;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(8);
                    TYPE = "feelings";
                    setSelection(llfeelings);
                }

            }
        });
        llcars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 6;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(9);
                    TYPE = "cars";
                    setSelection(llcars);
                }

            }
        });

        llfashion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 6;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(10);
                    TYPE = "fashion";
                    setSelection(llfashion);
                }

            }
        });
        llhealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 7;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(11);
                    TYPE = "health";
                    setSelection(llhealth);
                }

            }
        });

        llbusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 7;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(12);
                    TYPE = "business";
                    setSelection(llbusiness);
                }

            }
        });
        llanimals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 8;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(13);
                    TYPE = "animals";
                    setSelection(llanimals);
                }

            }
        });

        llbuldings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 8;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(14);
                    TYPE = "buildings";
                    setSelection(llbuldings);
                }

            }
        });

        llCoffee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 9;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(15);
                    TYPE = "coffee";
                    setSelection(llCoffee);
                }

            }
        });

        llFruits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 9;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(16);
                    TYPE = "fruits";
                    setSelection(llFruits);
                }
            }
        });

        // Religion uses Facebook code 10, which maps to position 17.
        llReligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 10;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(17);
                    TYPE = "religion";
                    setSelection(llReligion);
                }

            }
        });

        llocean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 10;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(18);
                    TYPE = "ocean";
                    setSelection(llocean);
                }
            }
        });



        llSports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 11;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(19);
                    TYPE = "sports";
                    setSelection(llSports);
                }

            }
        });
        // Science uses AdMob code 11, which maps to position 20.
        llScience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 11;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(20);
                    TYPE = "science";
                    setSelection(llScience);
                }
            }
        });
        llPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 12;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(21);
                    TYPE = "people";
                    setSelection(llPeople);
                }

            }
        });
        llrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 12;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(22);
                    TYPE = "rain";
                    setSelection(llrain);
                }
            }
        });
        llwedding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 13;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(23);
                    TYPE = "wedding";
                    setSelection(llwedding);
                }

            }
        });
        llShoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 13;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(24);
                    TYPE = "shoes";
                    setSelection(llShoes);
                }
            }
        });
        llBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 14;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(25);
                    TYPE = "books";
                    setSelection(llBook);
                }

            }
        });
        llKitty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 14;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(26);
                    TYPE = "kitty";
                    setSelection(llKitty);
                }
            }
        });
        llTea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 15;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(27);
                    TYPE = "tea";
                    setSelection(llTea);
                }

            }
        });
        llwater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 15;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(28);
                    TYPE = "water";
                    setSelection(llwater);
                }
            }
        });
        llSummer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 16;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(29);
                    TYPE = "summer";
                    setSelection(llSummer);
                }

            }
        });
        llSpring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 16;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(30);
                    TYPE = "spring";
                    setSelection(llSpring);
                }
            }
        });
        llSunset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 17;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(31);
                    TYPE = "sunset";
                    setSelection(llSunset);
                }

            }
        });
        llsunrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 17;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(32);
                    TYPE = "sunrise";
                    setSelection(llsunrise);
                }
            }
        });
        // Winter uses Facebook code 18, which maps to position 33.
        llwinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 18;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(33);
                    TYPE = "winter";
                    setSelection(llwinter);
                }

            }
        });
        llmountains.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 18;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(34);
                    TYPE = "mountain";
                    setSelection(llmountains);
                }
            }
        });
        lldogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 19;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(35);
                    TYPE = "dog";
                    setSelection(lldogs);
                }

            }
        });
        llchildren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 19;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(36);
                    TYPE = "children";
                    setSelection(llchildren);
                }
            }
        });
        // Clouds uses Facebook code 20, which maps to position 37.
        llclouds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 20;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(37);
                    TYPE = "clouds";
                    setSelection(llclouds);
                }

            }
        });
        // Birds uses AdMob code 20, the highest AdMob code, which maps to position 38.
        llbirds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                admobCloseAction = 20;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    setFragments(38);
                    TYPE = "birds";
                    setSelection(llbirds);
                }
            }
        });
        // Love uses Facebook code 21, the highest Facebook code, which maps to the last position,
        // 39.
        lllove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fbCloseAction = 21;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    setFragments(39);
                    TYPE = "love";
                    setSelection(lllove);
                }

            }
        });

        // The first category is shown without an ad. Because findId runs inside onCreate, the home
        // row is loaded before the user sees the screen.
        setFragments(1);
        TYPE = "beautiful";
        setSelection(llHome);
    }

    /**
     * Uses whichever view holds focus to find the window token. When nothing is focused, the
     * method does nothing.
     */
    public void hidekeyboard() {

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Paints all 39 category rows white. setFragments calls it, and every category path calls it
     * again right after.
     */
    private void setSelection(LinearLayout selectedLayout) {

        llHome.setBackgroundColor(getResources().getColor(R.color.white));
        llflower.setBackgroundColor(getResources().getColor(R.color.white));
        llfood.setBackgroundColor(getResources().getColor(R.color.white));
        llnature.setBackgroundColor(getResources().getColor(R.color.white));
        llmusic.setBackgroundColor(getResources().getColor(R.color.white));
        lltravel.setBackgroundColor(getResources().getColor(R.color.white));
        llplaces.setBackgroundColor(getResources().getColor(R.color.white));
        llfeelings.setBackgroundColor(getResources().getColor(R.color.white));
        llcars.setBackgroundColor(getResources().getColor(R.color.white));
        llfashion.setBackgroundColor(getResources().getColor(R.color.white));
        llhealth.setBackgroundColor(getResources().getColor(R.color.white));
        llbusiness.setBackgroundColor(getResources().getColor(R.color.white));
        llanimals.setBackgroundColor(getResources().getColor(R.color.white));
        llbuldings.setBackgroundColor(getResources().getColor(R.color.white));
        llCoffee.setBackgroundColor(getResources().getColor(R.color.white));
        llFruits.setBackgroundColor(getResources().getColor(R.color.white));
        llReligion.setBackgroundColor(getResources().getColor(R.color.white));
        llocean.setBackgroundColor(getResources().getColor(R.color.white));
        llSports.setBackgroundColor(getResources().getColor(R.color.white));
        llScience.setBackgroundColor(getResources().getColor(R.color.white));
        llPeople.setBackgroundColor(getResources().getColor(R.color.white));
        llrain.setBackgroundColor(getResources().getColor(R.color.white));
        llwedding.setBackgroundColor(getResources().getColor(R.color.white));
        llShoes.setBackgroundColor(getResources().getColor(R.color.white));
        llBook.setBackgroundColor(getResources().getColor(R.color.white));
        llKitty.setBackgroundColor(getResources().getColor(R.color.white));
        llTea.setBackgroundColor(getResources().getColor(R.color.white));
        llwater.setBackgroundColor(getResources().getColor(R.color.white));
        llSummer.setBackgroundColor(getResources().getColor(R.color.white));

        llSpring.setBackgroundColor(getResources().getColor(R.color.white));
        llSunset.setBackgroundColor(getResources().getColor(R.color.white));
        llsunrise.setBackgroundColor(getResources().getColor(R.color.white));
        llwinter.setBackgroundColor(getResources().getColor(R.color.white));
        llmountains.setBackgroundColor(getResources().getColor(R.color.white));
        lldogs.setBackgroundColor(getResources().getColor(R.color.white));
        llchildren.setBackgroundColor(getResources().getColor(R.color.white));
        llclouds.setBackgroundColor(getResources().getColor(R.color.white));
        llbirds.setBackgroundColor(getResources().getColor(R.color.white));
        lllove.setBackgroundColor(getResources().getColor(R.color.white));


    }

    /**
     * Called at the end of every setFragments, so picking any category also closes the drawer.
     */
    private void closeDrawer() {
        img_menu.setImageResource(R.drawable.menu);
        drawer.closeDrawer(GravityCompat.START);
    }


    /**
     * Does not call the superclass. An open drawer is closed, and otherwise MainActivity is
     * started with the flags described below instead of finishing this activity normally.
     */
    @Override
    public void onBackPressed() {
        // Counts presses since the last category switch, because setFragments sets this back to 0.
        backPressCounter++;
        // Looks the drawer up again by id. It is the same view stored in the drawer field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            // FLAG_ACTIVITY_CLEAR_TASK takes effect only with FLAG_ACTIVITY_NEW_TASK; together they
            // clear this activity and the screens beneath it from the back stack.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The NavigationView in findId has its own anonymous listener, which handles drawer item taps.
     * This implementation only reports any item it receives as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }
    /**
     * Every caller passes a position from 1 to 39, one per category row. Each case builds a new
     * TabsFragment and marks its row. Which category the fragment shows is carried by TYPE, which
     * callers assign after this method returns.
     */
    private void setFragments(int position) {
        Fragment fragment = null;
        switch (position) {
            case 1:
                fragment = new TabsFragment();
                setSelection(llHome);
                break;
            case 2:
                fragment = new TabsFragment();
                setSelection(llnature);
                break;
            case 3:
                fragment = new TabsFragment();
                setSelection(llfood);
                break;
            case 4:
                fragment = new TabsFragment();
                setSelection(llflower);
                break;
            case 5:
                fragment = new TabsFragment();
                setSelection(lltravel);
                break;
            case 6:
                fragment = new TabsFragment();
                setSelection(llmusic);
                break;
            case 7:
                fragment = new TabsFragment();
                setSelection(llplaces);
                break;
            case 8:
                fragment = new TabsFragment();
                setSelection(llfeelings);
                break;
            case 9:
                fragment = new TabsFragment();
                setSelection(llcars);
                break;
            case 10:
                fragment = new TabsFragment();
                setSelection(llfashion);
                break;
            case 11:
                fragment = new TabsFragment();
                setSelection(llhealth);
                break;
            case 12:
                fragment = new TabsFragment();
                setSelection(llbusiness);
                break;
            case 13:
                fragment = new TabsFragment();
                setSelection(llanimals);
                break;
            case 14:
                fragment = new TabsFragment();
                setSelection(llbuldings);
                break;
            case 15:
                fragment = new TabsFragment();
                setSelection(llCoffee);
                break;
            case 16:
                fragment = new TabsFragment();
                setSelection(llFruits);
                break;
            case 17:
                fragment = new TabsFragment();
                setSelection(llReligion);
                break;
            case 18:
                fragment = new TabsFragment();
                setSelection(llocean);
                break;
            case 19:
                fragment = new TabsFragment();
                setSelection(llSports);
                break;
            case 20:
                fragment = new TabsFragment();
                setSelection(llScience);
                break;
            case 21:
                fragment = new TabsFragment();
                setSelection(llPeople);
                break;
            case 22:
                fragment = new TabsFragment();
                setSelection(llrain);
                break;
            case 23:
                fragment = new TabsFragment();
                setSelection(llwedding);
                break;
            case 24:
                fragment = new TabsFragment();
                setSelection(llShoes);
                break;
            case 25:
                fragment = new TabsFragment();
                setSelection(llBook);
                break;
            case 26:
                fragment = new TabsFragment();
                setSelection(llKitty);
                break;
            case 27:
                fragment = new TabsFragment();
                setSelection(llTea);
                break;
            case 28:
                fragment = new TabsFragment();
                setSelection(llwater);
                break;
            case 29:
                fragment = new TabsFragment();
                setSelection(llSummer);
                break;
            case 30:
                fragment = new TabsFragment();
                setSelection(llSpring);
                break;
            case 31:
                fragment = new TabsFragment();
                setSelection(llSunset);
                break;
            case 32:
                fragment = new TabsFragment();
                setSelection(llsunrise);
                break;
            case 33:
                fragment = new TabsFragment();
                setSelection(llwinter);
                break;
            case 34:
                fragment = new TabsFragment();
                setSelection(llmountains);
                break;
            case 35:
                fragment = new TabsFragment();
                setSelection(lldogs);
                break;
            case 36:
                fragment = new TabsFragment();
                setSelection(llchildren);
                break;
            case 37:
                fragment = new TabsFragment();
                setSelection(llclouds);
                break;
            case 38:
                fragment = new TabsFragment();
                setSelection(llbirds);
                break;
            case 39:
                fragment = new TabsFragment();
                setSelection(lllove);
                break;

        }
        // replace removes whatever fragment is in frame_fragment_containers and adds the new one,
        // so only one category fragment is attached at a time.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_fragment_containers, fragment);
        // commit() schedules the transaction on the main thread rather than running it inline.
        // This is why TYPE, assigned after return, is set before the fragment is attached.
        transaction.commit();
        // Starts the back-press count over for the new category.
        backPressCounter = 0;
        closeDrawer();
    }

    // change toolbar background color
    private void changeBackgroundColor(int selectedColor) {

        // Three cases are handled. 0 uses the toolbar_color resource with white-tinted icons.
        // Color.WHITE only turns the title black and leaves the toolbar background unchanged. Any
        // other value, for example Color.RED, tints the icons, becomes the toolbar background and
        // is stored in color_value_tool.
        if (selectedColor == 0) {
            ivsearch.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
            img_back.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
            toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        } else if (selectedColor == Color.WHITE) {

            tvname.setTextColor(getResources().getColor(R.color.black));

        } else {
            ivsearch.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
            img_back.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
            // Only this branch stores the colour, so the field keeps 0 or Color.WHITE exactly as
            // read in onCreate.
            color_value_tool = selectedColor;
            toolbar.setBackgroundColor(selectedColor);
        }
    }


    /**
     * Each call inflates a new form, so the dialog never shows earlier choices. The OK button
     * copies the form into the filter fields that the search action sends. There is no other
     * button, and dismissing the dialog without OK leaves the fields untouched.
     */
    public void alertFormElements() {

        final LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached, because the AlertDialog becomes the view's
        // parent through setView.
        final View formElementsView = factory.inflate(R.layout.filter_dialouge, null, false);
        // genderRadioGroup is the id that holds the orientation choices. Its checked button's
        // label becomes orientation.
        final RadioGroup orientationRadioGroup = (RadioGroup) formElementsView.findViewById(R.id.genderRadioGroup);
        final RadioGroup colorRadioGroup = (RadioGroup) formElementsView.findViewById(R.id.colorRadioGroup);
        final EditText etwidth = (EditText) formElementsView.findViewById(R.id.etwidth);
        final EditText etheight = (EditText) formElementsView.findViewById(R.id.etheight);

        // setView replaces the standard message area with the inflated form. show() builds and
        // displays the dialog in one step.
        new AlertDialog.Builder(this)
                .setView(formElementsView)
                .setTitle("Image Filter")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    public void onClick(DialogInterface dialog,
                                        int id) {

                        // getCheckedRadioButtonId returns View.NO_ID when nothing is checked. In
                        // that case orientation keeps its previous value, which may still be null.
                        if (orientationRadioGroup.getCheckedRadioButtonId() != View.NO_ID) {
                            RadioButton orientationButton = (RadioButton) formElementsView
                                    .findViewById(orientationRadioGroup.getCheckedRadioButtonId());
                            if (orientationButton.getText().toString().equalsIgnoreCase("")) {
                                orientation = "";
                            } else {
                                orientation = orientationButton.getText().toString();
                            }
                        }
                        // Same rule for colour: the checked button's label text becomes
                        // color_value, and an unchecked group leaves the field as it was.
                        if (colorRadioGroup.getCheckedRadioButtonId() != View.NO_ID) {
                            RadioButton colorButton = (RadioButton) formElementsView
                                    .findViewById(colorRadioGroup.getCheckedRadioButtonId());
                            if (colorButton.getText().toString().equalsIgnoreCase("")) {
                                color_value = "";
                            } else {
                                color_value = colorButton.getText().toString();
                            }
                        }
                        // Width and height are kept as raw text and not parsed. An empty box
                        // stores "", so pressing OK with blank boxes clears any earlier size while
                        // unchecked radio groups keep theirs.
                        if (etwidth.getText().toString().equalsIgnoreCase("")) {
                            min_width = "";
                        } else {
                            min_width = (etwidth.getText().toString());
                        }
                        if (etheight.getText().toString().equalsIgnoreCase("")) {
                            min_height = "";
                        } else {
                            min_height = (etheight.getText().toString());
                        }
                        // Closes the dialog. The new filter values take effect only when the next
                        // search is submitted from etsearch.
                        dialog.cancel();

                    }
                })
                .show();
    }


}
