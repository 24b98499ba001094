/*
 * Runs the main gallery screen. It requests storage and camera permissions, builds a three-tab
 * pager whose fragments depend on the stored list/grid choice, and wires two side drawers with
 * navigation entries and view settings (view type, grid columns, sort field and direction, theme
 * colour). Preferences are read and written through Constant, and most setting changes store a
 * value and then restart the activity with finish() plus startActivity(getIntent()) so onCreate
 * rebuilds with it. Drawer entries show a loaded interstitial first; the FB_AD or AD_MOB field
 * records which entry was tapped so the dismissal callback opens the matching screen.
 */
package cinfo.advanced.gallery.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cinfo.advanced.gallery.HidePhoto.ui.activity.PhotoVault_Home_Activity;
import cinfo.advanced.gallery.Pattern.UnlockActivity;
import cinfo.advanced.gallery.Pattern.User;
import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.SavePhoto.SmarteyeListActivity;
import cinfo.advanced.gallery.ads.AdActivityFirst;
import cinfo.advanced.gallery.ads.cinfo_advanced_gallery_const;
import cinfo.advanced.gallery.component.PhoneMediaControl;
import cinfo.advanced.gallery.wallpaper.WallPaper_Main_Activity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ss.bottomnavigation.TabItem;

import eu.long1.spacetablayout.SpaceTabLayout;

import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * recognise the answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private FileOutputStream outStream;
    Context Mcontext;
    private LinearLayout llHome, llSetting, llShowPhotos, llhide, llwallpaper, llvideopalyer, llchangetheme;
    private ArrayList<User> dataModels;
    private ActionBarDrawerToggle mDrawerToggle;
    private ImageView ivgif, ivsearch, img_back, img_menu;
    public Toolbar toolbar;
    private TextView gallery, tvshowphoto, tvphotovalut, tvsetting, tvwallpaper, tvvideoplayer, tvprivacyolicy;
    private SpaceTabLayout tabLayout;
    private int color_value = 0;
    private RadioButton radiolist, radiogrid2, radiogrid3, radiogrid4, radiogrid5, radiogrid, radiodate, radioname, radioascending, radiodecending;
    /**
     * Used as the colour picker's starting colour; this class only reads it, so the picker opens
     * on white unless other code changes it.
     */
    public static int currentBackgroundColor = Color.WHITE;
    private DrawerLayout drawer;
    private RadioGroup grpchangeview, grpgridsize, grpname, grpascending;
    private ImageView imgcamera, imgcancle, imgchangetheme;
    private TextView tvgridsize, tvchangeview, shortby;
    /**
     * Set by the grid-size radios in findId. The list-mode path sets it without saving it through
     * Constant; the grid-mode path also saves it.
     */
    public static int COLUMN_NO = 0;
    private String view_type;
    public static String LIST_VALUE = "list";
    private String list_value;
    List<Fragment> fragmentList;
    private TextView tvname;
    private View llopencamera;
    private FloatingActionButton fab;
    private TabItem tab_album, tab_camera, tab_video, tab_allphoto;
    private ImageView imageView2, imageView3, imageView4, imageView5, imageView1;
    private String EXIT;
    /**
     * Static, so the count survives the finish-and-restart cycles this screen uses. It is reset to
     * 0 on exit and whenever setFragments swaps a page.
     */
    private static int backPressCounter = 0;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    /**
     * Selects the screen that onInterstitialDismissed opens for the Facebook interstitial: 0
     * settings, 1 photo vault, 2 wallpapers. A click handler sets it just before calling show().
     */
    private int FB_AD;
    /**
     * Selects what onAdClosed does for the AdMob interstitial: 0 saved-photo list, 1 privacy
     * policy page in a browser, 2 settings.
     */
    private int AD_MOB;
    /**
     * Flag taken from the matching row of the rating sheet in appRate; it stays 0 when no row
     * matches.
     */
    private int flag;
    /**
     * Full request address for appRate, built from the constant base URL plus query parameters.
     */
    private String rating_url = cinfo_advanced_gallery_const.RATING_SHEET_URL + "?id=YOUR_SHEET_ID&sheet=1&columns=false";

    /**
     * Returns true only when all three permissions are granted; if any one is missing the result
     * is false and onCreate asks for all three again.
     */
    private boolean checkPermission() {
        int writeResult = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(this, CAMERA);
        int readResult = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        return writeResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED && readResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for all three permissions in one system dialog; the answer arrives asynchronously in
     * onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults follows the order of the requested array: write storage, camera,
                // read storage. If the user dismisses the dialog the array is empty, so the length
                // check sends that case to the denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted, Now you can access Write External Storage.", Toast.LENGTH_SHORT).show();
                    // Restarts the activity so onCreate and the fragments run again now that media
                    // access is allowed.
                    finish();
                    startActivity(getIntent());
                } else {
                    Toast.makeText(this, "Permission Denied, You have to grant Permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Mcontext = getApplicationContext();
        // LOLLIPOP is API 21, so the permission check runs only on API 22 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!checkPermission()) {
                // The request does not block; onCreate goes on to build the whole UI while the
                // dialog is showing.
                requestPermission();
            }
        }
        // getExtras() returns null when the launching intent carried no extras, so the EXIT lookup
        // is skipped in that case.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.d("EXIT FALSE", "");
        } else {
            EXIT = extras.getString("EXIT");
        }
        drawer = findViewById(R.id.drawer_layout);
        // drawer is assigned first because the listeners that findId registers close the drawer
        // through this field. findId also binds img_menu, ivgif and img_back, which the code below
        // uses.
        findId();
        /*
         * FACEBOOK_ADD_INTRESTITIAL
         * FACEBOOK_ADD_INTRESTITIAL
         * */
        if (cinfo_advanced_gallery_const.isActive_ad) {
            // Loading starts at once and finishes asynchronously; the listener set just below
            // receives later events.
            interstitialAd = new InterstitialAd(this, cinfo_advanced_gallery_const.FB_INTRESTITIAL_AD_PUB_ID_1);
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Runs after the user closes the ad and opens the screen recorded in
                        // FB_AD, so the tapped entry's destination is reached whether or not the
                        // ad was shown.
                        if (FB_AD == 0) {
                            Intent intent = new Intent(MainActivity.this, Setting_Activity.class);
                            startActivity(intent);
                            closeDrawer();
                        } else if (FB_AD == 1) {
                            Intent intent = new Intent(MainActivity.this, PhotoVault_Home_Activity.class);
                            startActivity(intent);
                            closeDrawer();
                        } else if (FB_AD == 2) {
                            Intent intent = new Intent(MainActivity.this, WallPaper_Main_Activity.class);
                            startActivity(intent);
                            closeDrawer();
                        }
                        // Starts loading a fresh ad once this one is dismissed, so a later drawer
                        // tap can show another one.
                        interstitialAd.loadAd();
                    }
                });
            } catch (Exception e) {

            }

            /*
             *AD_MOB_INTRESTITIAL
             *AD_MOB_INTRESTITIAL
             * */
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            try {
                // Ad unit id and listener are set before the first load at the end of this block.
                mInterstitialAd.setAdUnitId(cinfo_advanced_gallery_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_2);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {

                        // Mirrors the FB_AD routing for AdMob: the value set by the tapped entry
                        // picks the destination after the ad closes.
                        if (AD_MOB == 0) {
                            Intent intent = new Intent(MainActivity.this, SmarteyeListActivity.class);
                            startActivity(intent);
                            closeDrawer();
                        } else if (AD_MOB == 1) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("http://privacy-policy.example/privacy-policy.html"));
                            startActivity(i);
                            closeDrawer();
                        } else if (AD_MOB == 2) {
                            Intent intent = new Intent(MainActivity.this, Setting_Activity.class);
                            startActivity(intent);
                        }
                        // Requests the next ad after each close, so a later tap finds one ready if
                        // it has finished loading.
                        requestNewInterstitial();
                    }
                });
                // First AdMob load. It happens only when ads are active, so mInterstitialAd stays
                // null otherwise, and the click handlers check for that.
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }
        tab_album = findViewById(R.id.tab_album);
        tab_camera = findViewById(R.id.tab_camera);
        tab_video = findViewById(R.id.tab_video);
        tab_allphoto = findViewById(R.id.tab_allphoto);
        imageView2 = findViewById(R.id.imageView2);
        imageView3 = findViewById(R.id.imageView3);
        imageView1 = findViewById(R.id.imageView1);
        imageView4 = findViewById(R.id.imageView4);
        imageView5 = findViewById(R.id.imageView5);
        tvprivacyolicy = findViewById(R.id.tvprivacyolicy);
        tvphotovalut = findViewById(R.id.tvphotovalut);
        tvshowphoto = findViewById(R.id.tvshowphoto);
        tvsetting = findViewById(R.id.tvsetting);
        tvwallpaper = findViewById(R.id.tvwallpaper);
        tvvideoplayer = findViewById(R.id.tvvideoplayer);
        // toolbar is assigned here, after the ad setup. changethem below depends on it, so this
        // assignment must stay ahead of the theme call.
        toolbar = findViewById(R.id.toolbar1);
        // Hides the toolbar's own menu image; the left drawer is opened by the
        // ActionBarDrawerToggle set up below.
        img_menu.setVisibility(View.GONE);
        final ImageView img_menu_right = findViewById(R.id.img_menu_right);
        // Glide decodes the drawable as an animated GIF into the toolbar icon.
        Glide.with(this)
                .load(R.drawable.ad).asGif().into(ivgif);
        ivgif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AdActivityFirst.class);
                startActivity(intent);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The toolbar must be the support action bar before the toggle is bound to it. syncState
        // draws the drawer indicator to match the drawer's current open or closed state.
        setSupportActionBar(toolbar);
        // Local variable that shadows the field but refers to the same drawer_layout view.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        // A stored value of "list" (case ignored) selects the list fragments; any other value,
        // including "grid" or an empty string, selects the grid variants.
        list_value = Constant.getlist(MainActivity.this);
        if (list_value.equalsIgnoreCase("list")) {
            // Fragment order gives the tab order: photos at position 0, camera at 1, videos at 2.
            fragmentList = new ArrayList<>();
            fragmentList.add(new ListFragment());
            fragmentList.add(new CameraFragment());
            fragmentList.add(new VideoAllbumFragment());
        } else {
            fragmentList = new ArrayList<>();
            fragmentList.add(new GalleryFragment());
            fragmentList.add(new CameraFragment());
            fragmentList.add(new VideoAllbumGridViewFragment());
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (SpaceTabLayout) findViewById(R.id.spaceTabLayout);
        // Passing savedInstanceState lets the tab layout restore its selected tab after a
        // configuration change.
        tabLayout.initialize(viewPager, getSupportFragmentManager(), fragmentList, savedInstanceState);
        tabLayout.setTabOneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the current tab index as a toast, for example "1" while the camera tab is
                // selected.
                Toast.makeText(getApplication(), tabLayout.getCurrentPosition() + "", Toast.LENGTH_SHORT).show();
            }
        });

        toolbar.setNavigationIcon(R.drawable.menu);
        // color_value holds the stored theme colour; 0 means no colour saved. Example: stored 0
        // gives the default palette through changethem(0), after which color_value becomes the
        // black resource. A stored non-zero colour reaches changethem twice, and both calls apply
        // the same colours.
        color_value = Constant.getapi_key(this);
        changethem(color_value);
        if (color_value == 0) {
            color_value = getResources().getColor(R.color.black);
        } else {
            changethem(color_value);
        }
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the camera app with no output location and no result callback; the
                // camera app handles saving.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivity(intent);
            }
        });
        toolbar.setNavigationIcon(R.drawable.menu);

        // Toggles the right-hand drawer. If it is open it closes. If the left drawer is open, that
        // one closes and the right one opens. If neither is open, the right one opens.
        img_menu_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Check if the right drawer is open
                if (drawer.isDrawerOpen(GravityCompat.END)) {
                    // Close the right drawer
                    drawer.closeDrawer(GravityCompat.END);
                }
                // If the left drawer is open
                else if (drawer.isDrawerOpen(GravityCompat.START)) {
                    // Close the left drawer
                    drawer.closeDrawer(GravityCompat.START);
                    // Open the right drawer
                    drawer.openDrawer(GravityCompat.END);
                }
                // If neither drawer is open
                else {
                    // Open the right drawer
                    drawer.openDrawer(GravityCompat.END);
                }
            }
        });
        // The rating check runs only while the stored flag is 0. Tapping the rating dialog's store
        // button stores 1, so later launches skip it.
        if (Constant.getflag(this) == 0) {
            appRate();
        }
    }

    /**
     * Builds an AdMob request and starts loading into mInterstitialAd; the listener set in
     * onCreate reacts when the loaded ad is closed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Binds the toolbar, drawer and settings widgets and wires their listeners. It runs before the
     * toolbar field is assigned in onCreate.
     */
    private void findId() {
        img_back = findViewById(R.id.img_back);
        img_menu = findViewById(R.id.img_menu);
        ivsearch = findViewById(R.id.ivsearch);
        ivgif = findViewById(R.id.ivgif);
        tvname = findViewById(R.id.tvname);
        img_back.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);
        tvname.setTextSize(25);
        tvname.setText("Gallery");

        // Two navigation views: nav_view is the left drawer and nav_view2 the right one.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        NavigationView navigationView2 = (NavigationView) findViewById(R.id.nav_view2);
        // Alpha runs from 0 to 255, so 122 makes the right drawer background roughly half
        // transparent.
        navigationView2.getBackground().setAlpha(122);
        // Any left-drawer item restores the menu icon and closes the left drawer; returning true
        // marks the item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                img_menu.setImageResource(R.drawable.menu);
                drawer.closeDrawer(GravityCompat.START);
                return true;
            }

        });

        llHome = findViewById(R.id.llHome);
        llShowPhotos = findViewById(R.id.llShowPhotos);
        llhide = findViewById(R.id.llhide);
        llSetting = findViewById(R.id.llSetting);
        llwallpaper = findViewById(R.id.llwallpaper);
        llvideopalyer = findViewById(R.id.llvideopalyer);
        // The photo vault entry is shown only when Constant reports the vault as enabled.
        Boolean photo_vault_value = Constant.getphotovault(this);
        if (photo_vault_value) {
            llhide.setVisibility(View.VISIBLE);
        } else {
            llhide.setVisibility(View.GONE);
        }
        // Each ad-backed entry sets its selector before show(), because the dismissal callback
        // reads it only after the user closes the ad. When no ad is loaded, the destination opens
        // at once.
        llhide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FB_AD = 1;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, PhotoVault_Home_Activity.class);
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });
        llShowPhotos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AD_MOB = 0;
                // isLoaded is the AdMob check; the null test covers the case where ads were
                // inactive and mInterstitialAd was never created.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, SmarteyeListActivity.class);
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });
        llwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FB_AD = 2;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, WallPaper_Main_Activity.class);
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });
        llHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AD_MOB = 1;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // Opens the same privacy policy page that onAdClosed opens for AD_MOB == 1.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://privacy-policy.example/privacy-policy.html"));
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });
        llSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FB_AD = 0;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, Setting_Activity.class);
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });
        llvideopalyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing through ACTION_VIEW with no interstitial in between.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.videoplayer"));
                startActivity(i);
            }
        });

        radiogrid2 = findViewById(R.id.radiogrid2);
        radiogrid3 = findViewById(R.id.radiogrid3);
        radiogrid4 = findViewById(R.id.radiogrid4);
        radiogrid5 = findViewById(R.id.radiogrid5);
        radiolist = findViewById(R.id.radiolist);
        radiogrid = findViewById(R.id.radiogrid);
        radioascending = findViewById(R.id.radioascending);
        radiodecending = findViewById(R.id.radiodecending);
        radiodate = findViewById(R.id.radiodate);
        radioname = findViewById(R.id.radioname);
        imgcamera = findViewById(R.id.imgcamera);
        imgchangetheme = findViewById(R.id.imgchangetheme);
        imgcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivity(intent);
            }
        });
        imgchangetheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a flower-style colour wheel (density 12) starting from
                // currentBackgroundColor; only the OK button changes the theme.
                ColorPickerDialogBuilder
                        .with(MainActivity.this)
                        .setTitle("Choose Colour")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorChangedListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int selectedColor) {
                                // Handle on color change
                                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                // Integer.toHexString prints the ARGB int unsigned, so opaque blue
                                // 0xFF2196F3 shows as "onColorSelected: 0xff2196f3".
                                toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Saves the picked colour through Constant. Nothing is recoloured
                                // here; the restart below makes onCreate read it and pass it to
                                // changethem.
                                changeBackgroundColor(selectedColor);
                                // Builds a list from the non-null colours in allColors, one line
                                // per colour, for example "\r\n#FF2196F3" for 0xFF2196F3. Null
                                // slots are skipped.
                                if (allColors != null) {
                                    StringBuilder sb = null;
                                    for (Integer color : allColors) {
                                        if (color == null)
                                            continue;
                                        if (sb == null)
                                            sb = new StringBuilder("Color List:");
                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }
                                }
                                // Restarts the screen so the new theme colour is applied from
                                // onCreate.
                                finish();
                                startActivity(getIntent());
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .showColorEdit(false)
                        .setColorEditTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_blue_bright))
                        .build()
                        .show();

            }
        });
        grpname = findViewById(R.id.grpname);
        grpgridsize = findViewById(R.id.grpgridsize);
        grpchangeview = findViewById(R.id.grpchangeview);
        grpascending = findViewById(R.id.grpascending);
        imgcancle = findViewById(R.id.imgcancle);
        tvgridsize = findViewById(R.id.tvgridsize);
        tvchangeview = findViewById(R.id.tvchangeview);
        shortby = findViewById(R.id.shortby);
        imgcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
            }
        });
        // Saves "list" or "grid" and restarts, because onCreate chooses the tab fragments only
        // once, from this stored value.
        grpchangeview.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiolist) {
                    Constant.setlist(MainActivity.this, "list");
                    finish();
                    startActivity(getIntent());
                } else if (checkedId == R.id.radiogrid) {
                    Constant.setlist(MainActivity.this, "grid");
                    finish();
                    startActivity(getIntent());
                }
            }
        });
        // Saves the sort field, then pairs it with the stored direction and writes both to
        // PhoneMediaControl's static fields as a column name and a direction string with a leading
        // space, for example "date_modified" and " DESC". If neither ASC nor DESC is stored yet,
        // only the field name is saved and no restart happens.
        grpname.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioname) {
                    Constant.setordername(MainActivity.this, "name");
                    if (Constant.getordervalue(MainActivity.this).equalsIgnoreCase("ASC")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    } else if (Constant.getordervalue(MainActivity.this).equalsIgnoreCase("DESC")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiodate) {
                    Constant.setordername(MainActivity.this, "date");
                    if (Constant.getordervalue(MainActivity.this).equalsIgnoreCase("ASC")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    } else if (Constant.getordervalue(MainActivity.this).equalsIgnoreCase("DESC")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    }
                }
            }
        });

        // The reverse of the sort-field handler: saves the direction, then takes the column from
        // the stored field. If the stored field is neither "name" nor "date", only the direction
        // is saved and the screen stays as it is.
        grpascending.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioascending) {
                    Constant.setordervalue(MainActivity.this, "ASC");
                    if (Constant.getordername(MainActivity.this).equalsIgnoreCase("name")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    } else if (Constant.getordername(MainActivity.this).equalsIgnoreCase("date")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiodecending) {
                    Constant.setordervalue(MainActivity.this, "DESC");
                    if (Constant.getordername(MainActivity.this).equalsIgnoreCase("name")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    } else if (Constant.getordername(MainActivity.this).equalsIgnoreCase("date")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    }
                }
            }
        });

        // Grid size applies only in grid view. In list view, COLUMN_NO changes but nothing is
        // stored, and a non-cancelable alert asks the user to switch views first. In grid view,
        // for example tapping radiogrid4 sets COLUMN_NO to 4, stores 4 through setcoloumnno and
        // restarts.
        grpgridsize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiogrid2) {
                    view_type = Constant.getlist(MainActivity.this);
                    if (view_type.equalsIgnoreCase("list")) {
                        COLUMN_NO = 2;
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert)).setCancelable(false).setTitle("Alert").setMessage("To Change Grid size , you have to Change Application View as Grid View first..").setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // The alert is shown before its buttons are styled, because the buttons
                        // are created when the dialog is shown.
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    } else {
                        COLUMN_NO = 2;
                        Constant.setcoloumnno(MainActivity.this, 2);
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiogrid3) {
                    view_type = Constant.getlist(MainActivity.this);
                    if (view_type.equalsIgnoreCase("list")) {
                        COLUMN_NO = 3;
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert)).setCancelable(false).setTitle("Alert").setMessage("To Change Grid size , you have to Change Application View as Grid View first..").setPositiveButton("Done", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    } else {
                        COLUMN_NO = 3;
                        Constant.setcoloumnno(MainActivity.this, 3);
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiogrid4) {
                    view_type = Constant.getlist(MainActivity.this);
                    if (view_type.equalsIgnoreCase("list")) {
                        COLUMN_NO = 4;
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert)).setCancelable(false).setTitle("Alert").setMessage("To Change Grid size , you have to Change Application View as Grid View first..").setPositiveButton("Done", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    } else {
                        COLUMN_NO = 4;
                        Constant.setcoloumnno(MainActivity.this, 4);
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiogrid5) {
                    view_type = Constant.getlist(MainActivity.this);
                    if (view_type.equalsIgnoreCase("list")) {
                        COLUMN_NO = 5;
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert)).setCancelable(false).setTitle("Alert").setMessage("To Change Grid size , you have to Change Application View as Grid View first..").setPositiveButton("Done", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    } else {
                        COLUMN_NO = 5;
                        Constant.setcoloumnno(MainActivity.this, 5);
                        finish();
                        startActivity(getIntent());
                    }
                }
            }
        });


    }

    /**
     * Recolours the toolbar, drawer icons and labels, and highlights the radio buttons that match
     * the stored preferences. It has three cases: 0 for the default palette, Color.WHITE for a
     * white toolbar with black text, and any other value applied as the accent colour.
     */
    private void changethem(int selectedColor) {
        // Default palette: black drawer icons and labels with a drawable highlight behind each
        // stored choice.
        if (selectedColor == 0) {
            color_value = selectedColor;
            toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
            imageView2.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            imageView3.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            imageView1.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            imageView4.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            imageView5.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            tvprivacyolicy.setTextColor(getResources().getColor(R.color.black));
            tvphotovalut.setTextColor(getResources().getColor(R.color.black));
            tvsetting.setTextColor(getResources().getColor(R.color.black));
            tvshowphoto.setTextColor(getResources().getColor(R.color.black));
            tvwallpaper.setTextColor(getResources().getColor(R.color.black));
            tvvideoplayer.setTextColor(getResources().getColor(R.color.black));

            // Highlights the stored column count; when none is stored (0), the 3-column radio gets
            // the highlight.
            if (Constant.getcoloumnno(MainActivity.this) == 2) {
                radiogrid2.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(MainActivity.this) == 3) {
                radiogrid3.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(MainActivity.this) == 4) {
                radiogrid4.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(MainActivity.this) == 5) {
                radiogrid5.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(MainActivity.this) == 0) {
                radiogrid3.setBackground(getResources().getDrawable(R.drawable.ab));
            }
            // An empty stored view type highlights the grid button in this branch.
            if (Constant.getlist(MainActivity.this).equalsIgnoreCase("list")) {
                radiolist.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getlist(MainActivity.this).equalsIgnoreCase("grid")) {
                radiogrid.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getlist(MainActivity.this).equalsIgnoreCase("")) {
                radiogrid.setBackground(getResources().getDrawable(R.drawable.ab));
            }
            // When no sort field or direction is stored, neither radio in that group gets a
            // highlight.
            if (Constant.getordername(MainActivity.this).equalsIgnoreCase("name")) {
                radioname.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getordername(MainActivity.this).equalsIgnoreCase("date")) {
                radiodate.setBackground(getResources().getDrawable(R.drawable.ab));
            }
            if (Constant.getordervalue(MainActivity.this).equalsIgnoreCase("ASC")) {
                radioascending.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getordervalue(MainActivity.this).equalsIgnoreCase("DESC")) {
                radiodecending.setBackground(getResources().getDrawable(R.drawable.ab));
            }

            // Setting headers and the theme and camera buttons take the toolbar colour resource in
            // the default palette.
            tvgridsize.setTextColor(getResources().getColor(R.color.toolbar_color));
            shortby.setTextColor(getResources().getColor(R.color.toolbar_color));
            tvchangeview.setTextColor(getResources().getColor(R.color.toolbar_color));
            imgchangetheme.getBackground().setTint(getResources().getColor(R.color.toolbar_color));
            imgcamera.getBackground().setTint(getResources().getColor(R.color.toolbar_color));


        } else if (selectedColor == Color.WHITE) {
            color_value = selectedColor;
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            tvname.setTextColor(getResources().getColor(R.color.black));
            imageView2.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            imageView3.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            imageView1.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            imageView4.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            imageView5.setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            tvprivacyolicy.setTextColor(getResources().getColor(R.color.black));
            tvphotovalut.setTextColor(getResources().getColor(R.color.black));
            tvsetting.setTextColor(getResources().getColor(R.color.black));
            tvshowphoto.setTextColor(getResources().getColor(R.color.black));
            tvwallpaper.setTextColor(getResources().getColor(R.color.black));
            tvvideoplayer.setTextColor(getResources().getColor(R.color.black));


        } else {
            // Custom colour: the chosen colour goes on the toolbar, icons, labels, tab bar and the
            // backgrounds of the selected radios.
            color_value = selectedColor;
            toolbar.setBackgroundColor(selectedColor);
            imageView2.setColorFilter(selectedColor, android.graphics.PorterDuff.Mode.SRC_IN);
            imageView3.setColorFilter(selectedColor, android.graphics.PorterDuff.Mode.SRC_IN);
            imageView1.setColorFilter(selectedColor, android.graphics.PorterDuff.Mode.SRC_IN);
            imageView4.setColorFilter(selectedColor, android.graphics.PorterDuff.Mode.SRC_IN);
            imageView5.setColorFilter(selectedColor, android.graphics.PorterDuff.Mode.SRC_IN);

            tvprivacyolicy.setTextColor(selectedColor);
            tvphotovalut.setTextColor(selectedColor);
            tvsetting.setTextColor(selectedColor);
            tvshowphoto.setTextColor(selectedColor);
            tvwallpaper.setTextColor(selectedColor);
            tvvideoplayer.setTextColor(selectedColor);
            // The title is set white so it stays readable on the coloured toolbar.
            tvname.setTextColor(getResources().getColor(R.color.white));
            tabLayout.setTabColor(selectedColor);
            imgchangetheme.setBackgroundColor(selectedColor);
            imgcamera.setBackgroundColor(selectedColor);
            if (Constant.getlist(MainActivity.this).equalsIgnoreCase("list")) {
                radiolist.setBackgroundColor(selectedColor);

            } else if (Constant.getlist(MainActivity.this).equalsIgnoreCase("grid")) {
                radiogrid.setBackgroundColor(selectedColor);
            } else if (Constant.getlist(MainActivity.this).equalsIgnoreCase("")) {
                // An empty stored view type highlights the list button in this branch.
                radiolist.setBackgroundColor(selectedColor);
            }
            // Highlights the stored column count; a stored 0 highlights the 5-column radio in this
            // branch.
            if (Constant.getcoloumnno(MainActivity.this) == 2) {
                radiogrid2.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(MainActivity.this) == 3) {
                radiogrid3.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(MainActivity.this) == 4) {
                radiogrid4.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(MainActivity.this) == 5) {
                radiogrid5.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(MainActivity.this) == 0) {
                radiogrid5.setBackgroundColor(selectedColor);
            }
            if (Constant.getordername(MainActivity.this).equalsIgnoreCase("name")) {
                radioname.setBackgroundColor(selectedColor);
            } else if (Constant.getordername(MainActivity.this).equalsIgnoreCase("date")) {
                radiodate.setBackgroundColor(selectedColor);
            }
            if (Constant.getordervalue(MainActivity.this).equalsIgnoreCase("ASC")) {
                radioascending.setBackgroundColor(selectedColor);
            } else if (Constant.getordervalue(MainActivity.this).equalsIgnoreCase("DESC")) {
                radiodecending.setBackgroundColor(selectedColor);
            }

            tvgridsize.setTextColor(selectedColor);
            shortby.setTextColor(selectedColor);
            tvchangeview.setTextColor(selectedColor);
            imgcamera.getBackground().setTint(selectedColor);
            imgchangetheme.getBackground().setTint(selectedColor);
        }
    }

    /**
     * Saves the colour and reads it back, so color_value matches what Constant holds. Callers
     * restart the screen to make it visible.
     */
    private void changeBackgroundColor(int selectedColor) {
        Constant.setapi_key(MainActivity.this, selectedColor);
        color_value = Constant.getapi_key(this);
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Paints the home, setting, show-photos and vault entries white.
     */
    private void setSelection(LinearLayout selectedLayout) {
        llHome.setBackgroundColor(Color.WHITE);
        llSetting.setBackgroundColor(Color.WHITE);
        llShowPhotos.setBackgroundColor(Color.WHITE);
        llhide.setBackgroundColor(Color.WHITE);
    }

    /**
     * Closes at most one drawer, checking the left one first; if neither is open it does nothing.
     */
    private void closeDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        }
    }

    /**
     * A press that only closes a drawer does not count toward the two presses needed to exit.
     */
    @Override
    public void onBackPressed() {
        // Looks up the same drawer_layout view again rather than using the field.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            // Pre-increment, so the second press in a row reaches 2. Example: the first press sets
            // the count to 1 and shows the toast; the second sets it to 2, resets it to 0 and
            // leaves.
            if (++backPressCounter == 2) {
                backPressCounter = 0;
                // The activity's normal back handling runs before the app-lock check below.
                super.onBackPressed();
                // When the app lock is enabled, UnlockActivity is launched with CLEAR_TOP and a
                // boolean EXIT extra set to true.
                if (Constant.getApplicationLocvalue(this)) {
                    Intent intent = new Intent(this, UnlockActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("EXIT", true);
                    startActivity(intent);
                } else {
                    super.onBackPressed();
                }
            } else {
                Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Required by the NavigationView interface this class implements; the left drawer's items are
     * handled by the anonymous listener set in findId.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        return true;
    }

    /**
     * Maps a position code to a fragment: 3 photos (list or grid by stored view), 4 camera, 5
     * videos (list or grid), 6 all images, 10 grid gallery. It replaces the content of
     * frame_fragment_containers and closes any open drawer.
     */
    private void setFragments(int position) {
        Fragment fragment = null;

        switch (position) {

            case 3:
                list_value = Constant.getlist(MainActivity.this);
                if (list_value.equalsIgnoreCase("list")) {
                    fragment = new ListFragment();
                } else {
                    fragment = new GalleryFragment();
                }
                break;
            case 4:
                fragment = new CameraFragment();
                break;

            case 5:
                list_value = Constant.getlist(MainActivity.this);
                if (list_value.equalsIgnoreCase("list")) {
                    fragment = new VideoAllbumFragment();
                } else {
                    fragment = new VideoAllbumGridViewFragment();
                }
                break;

            case 6:
                fragment = new AllImagesFragment();
                break;
            case 10:
                fragment = new GalleryFragment();
                break;


        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_fragment_containers, fragment);
        transaction.commit();
        // Switching pages restarts the two-press exit count.
        backPressCounter = 0;
        closeDrawer();
    }

    /**
     * Fetches the rating sheet as JSON with AQuery and maps it to User with Gson. It takes the
     * flag from the row whose appid matches a fixed id and shows a store prompt when that flag is
     * non-zero.
     */
    private void appRate() {
        AQuery aq = new AQuery(this);
        aq.ajax(rating_url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {

                // json is null when the request fails or the reply is not valid JSON; in that case
                // nothing is shown.
                if (json != null) {

                    // Turns the org.json object back into text and parses it as a Gson tree so
                    // Gson can bind it to User.
                    JsonElement sheetJson = new JsonParser().parse(json.toString()); // JsonObject.
                    Type userType = new TypeToken<User>() {
                    }.getType();
                    User jsonFormate = new Gson().fromJson(sheetJson, userType);
                    dataModels = jsonFormate.getRows();

                    // Scans every row; if several rows match, the last one's flag wins, and with
                    // no match flag keeps its earlier value.
                    for (int i = 0; i < dataModels.size(); i++) {
                        if (dataModels.get(i).getAppid().equalsIgnoreCase("glorious.gallery.photovideo")) {
                            flag = dataModels.get(i).getFlag();
                        }
                    }
                    if (flag == 0) {
                        Log.d("Flage_value = ", String.valueOf(0));
                    } else {


                        // Uses the platform AlertDialog, not the support one used elsewhere in
                        // this class. The dialog cannot be cancelled and has only the store
                        // button, so tapping that button is the only way to close it.
                        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(MainActivity.this);

                        View dialogView = getLayoutInflater().inflate(R.layout.component_app_rate_dialog, null);


                        alertDialogBuilder.setView(dialogView);

                        alertDialogBuilder
                                .setCancelable(false)
                                .setPositiveButton("Go to Store", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Stores 1 before leaving, so onCreate stops calling
                                        // appRate on later launches.
                                        Constant.setflag(MainActivity.this, 1);
                                        // The market: scheme is handled by an installed store app.
                                        // NO_HISTORY keeps the store out of this task's back
                                        // stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a
                                        // separate document.
                                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                        try {

                                            startActivity(goToMarket);

                                        } catch (ActivityNotFoundException e) {

                                            // Fallback when no app handles market: links; opens
                                            // the web store page for this package instead.
                                            startActivity(new Intent(Intent.ACTION_VIEW,

                                                    Uri.parse("http://play.google.com/store/apps/details?id="

                                                            + getPackageName())));
                                        }
                                    }
                                });

                        // create alert dialog
                        android.app.AlertDialog alertDialog = alertDialogBuilder.create();

                        // show it
                        alertDialog.show();
                    }
                }
            }
        });
    }
}
