/*
 * Runs the gallery's main screen: a toolbar, a bottom tab bar that swaps album, camera, video and
 * all-photo fragments into one container, and two side drawers holding links and display settings.
 * onCreate binds the views through findId before changethem tints them with the colour read from
 * Constant, then wires the drawer buttons, both navigation views and the tab listener. Display
 * settings picked in the drawers (list or grid, column count, sort field and direction, theme
 * colour) are written through Constant, and sort choices also go into PhoneMediaControl's static
 * fields. Most of these settings then make the activity finish and restart from its own intent, so
 * every view is rebuilt with the new values. Back presses close an open drawer first and otherwise
 * need two presses to leave.
 */
package cinfo.advanced.gallery.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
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
import cinfo.advanced.gallery.component.PhoneMediaControl;
import cinfo.advanced.gallery.wallpaper.WallPaper_Main_Activity;

import com.facebook.ads.InterstitialAd;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.ss.bottomnavigation.BottomNavigation;
import com.ss.bottomnavigation.events.OnSelectedItemChangeListener;

import java.io.FileOutputStream;
import java.util.ArrayList;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class TestHome extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Assigned in onCreate after findId has run; closeDrawer and both menu buttons use it, so none
     * of them may run before that assignment.
     */
    DrawerLayout drawer;
    private ActionBarDrawerToggle mDrawerToggle;
    Context Mcontext;
    /**
     * Shared grid column count, starting at 3; the grid-size group sets it to 2 to 5 in both view
     * modes.
     */
    public static int COLUMN_NO=3;
    public static String LIST_VALUE = "list";
    private String view_type;
    private static final int PERMISSION_REQUEST_CODE = 1;
    public Toolbar toolbar;
    private ImageView imgcancle;
    private RadioGroup grpname;
    private RadioGroup grpgridsize;
    private RadioGroup grpchangeview;
    private RadioGroup grpascending;
    private LinearLayout llopencamera;
    private TextView tvname;
    /**
     * Starting colour of the colour-picker dialog; this class only reads it.
     */
    public static int currentBackgroundColor = Color.WHITE;
    /**
     * Theme colour last applied to the views; a stored 0 means no colour chosen, and onCreate then
     * replaces it with black's resource value.
     */
    private int color_value;
    private LinearLayout llchangetheme;
    private RadioButton radiogrid2;
    private RadioButton radiogrid3;
    private RadioButton radiogrid4;
    private RadioButton radiogrid5;
    private RadioButton radiolist;
    private RadioButton radiogrid;
    private LinearLayout llHome;
    private LinearLayout llShowPhotos;
    private LinearLayout llhide;
    private LinearLayout llSetting;
    private LinearLayout llwallpaper;
    private TextView tvprivacyolicy;
    private TextView tvphotovalut;
    private TextView tvshowphoto;
    private TextView tvsetting;
    private TextView tvwallpaper;
    private TextView tvvideoplayer;
    private LinearLayout llvideopalyer;
    private RadioButton radioascending;
    private RadioButton radiodecending;
    private RadioButton radiodate;
    private RadioButton radioname;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView1;
    private ImageView imageView4;
    private ImageView imageView5;
    private InterstitialAd interstitialAd;
    /**
     * Set to 0, 1 or 2 by the settings, photo vault and wallpaper entries just before their ad
     * check; this class only writes it.
     */
    private int FB_AD;
    /**
     * Set to 0 by the saved-photos entry and 1 by the web-page entry before their ad check; this
     * class only writes it.
     */
    private int AD_MOB;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Bound by findId to the same view id as bottomNavigation; changethem colours it through this
     * field, while the tab listener is attached through the other one.
     */
    private BottomNavigation bottom_navigation;
    private ImageView ivgif;
    private ArrayList<User> dataModels;
    private BottomNavigation bottomNavigation;
    private TextView gallery;
    private LinearLayout lltest1;
    private LinearLayout lltest2;
    private ImageView ivsearch;
    private ImageView img_menu;
    private String EXIT;
    private ImageView img_back;
    private int flag;
    private String list_value;
    private FileOutputStream outStream;
    /**
     * Exit runs when this reaches 2.
     */
    private int backPressCounter = 0;
    private String rating_url = "http://gsx2json.com/api?id=YOUR_SHEET_ID&sheet=1&columns=false";

    /**
     * Returns true only if write storage, camera and read storage are all granted; one missing
     * permission makes it false, and onCreate then asks for all three again.
     */
    private boolean checkPermission()
    {
        int writeResult = ContextCompat.checkSelfPermission(TestHome.this, WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(TestHome.this, CAMERA);
        int readResult = ContextCompat.checkSelfPermission(TestHome.this, READ_EXTERNAL_STORAGE);
        return writeResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED && readResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the three permissions in one request; the answer arrives in
     * onRequestPermissionsResult under PERMISSION_REQUEST_CODE, and the order of this array fixes
     * the indexes the handler checks.
     */
    private void requestPermission()
    {
        ActivityCompat.requestPermissions(TestHome.this, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults follows the order of the requested array, so index 0 is write
                // storage, 1 camera and 2 read storage; all three must be granted for the restart.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted, Now you can access Write External Storage.", Toast.LENGTH_SHORT).show();
                    // Finishing and restarting from the same intent reruns onCreate, so the
                    // fragments load again now that storage can be read.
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
        setContentView(R.layout.activity_test_home);

        toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Hides the status bar for this whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Mcontext = getApplicationContext();
        // The drawer entries for saved photos and the web page call isLoaded on this object and
        // open their target directly whenever no ad is ready.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        // Only devices newer than Lollipop check and request permissions here; on older ones no
        // request is made.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
        {
            if (!checkPermission())
            {
                requestPermission();
            }
        }
        // findId must run before changethem below, because changethem tints the views that findId
        // binds; findId also highlights the stored settings and attaches every drawer listener.
        findId();

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.d("EXIT FALSE", "");
        } else{
            EXIT = extras.getString("EXIT");
        }

        // A stored 0 means no colour has been chosen; changethem then paints the views black.
        color_value = Constant.getapi_key(TestHome.this);

        changethem(color_value);

        // Either way color_value ends holding the colour actually shown: black's resource value
        // when 0 was stored, otherwise the stored colour, which changethem applies again.
        if(color_value==0)
        {
            color_value = getResources().getColor(R.color.black);
        }
        else
        {
            changethem(color_value);
        }

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle's own drawer indicator is switched off below; the custom img_menu and
        // img_menu_right buttons open the drawers instead.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        final ImageView img_menu = findViewById(R.id.img_menu);
        final ImageView img_menu_right = findViewById(R.id.img_menu_right);

        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // Left button: closes the start drawer if it is open, swaps from the end drawer to the
        // start drawer if that one is open, and otherwise opens the start drawer, so the two
        // drawers are never left open together by these buttons.
        img_menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else if(drawer.isDrawerOpen(GravityCompat.END)){
                    drawer.closeDrawer(GravityCompat.END);
                    drawer.openDrawer(GravityCompat.START);
                }
                else
                {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        // Mirror of the left button for the end drawer: close it, swap over from the start drawer,
        // or open it.
        img_menu_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.closeDrawer(GravityCompat.END);
                }
                else if(drawer.isDrawerOpen(GravityCompat.START))
                {
                    drawer.closeDrawer(GravityCompat.START);
                    drawer.openDrawer(GravityCompat.END);
                }else {
                    drawer.openDrawer(GravityCompat.END);
                }
            }
        });

        NavigationView navigationView1 = findViewById(R.id.nav_view);
        NavigationView navigationView2 = findViewById(R.id.nav_view2);
        // An alpha of 122 out of 255 leaves the second drawer's background about half transparent.
        navigationView2.getBackground().setAlpha(122);
        // Both navigation views share one handler, onNavigationItemSelected.
        navigationView1.setNavigationItemSelectedListener(this);
        navigationView2.setNavigationItemSelectedListener(this);

        // Each tab maps to a setFragments position: album 3, camera 4, video 5, all photos 6;
        // other item ids match no case and change nothing.
        bottomNavigation.setOnSelectedItemChangeListener(new OnSelectedItemChangeListener() {
            @Override
            public void onSelectedItemChanged(int itemId) {
                switch (itemId){

                    case R.id.tab_album:
                        setFragments(3);
                        break;
                    case R.id.tab_camera:
                        setFragments(4);
                        break;
                    case R.id.tab_video:
                        setFragments(5);
                        break;
                    case R.id.tab_allphoto:
                        setFragments(6);
                        break;
                }
            }
        });
    }

    /**
     * Builds a new fragment for the position and replaces whatever sits in
     * frame_fragment_containers; the tab listener passes only 3 to 6. The album and video cases
     * read the view mode afresh on each call, so a stored mode takes effect at the next tab switch
     * or restart.
     */
    private void setFragments(int position){

        Fragment fragment = null;

        switch (position) {
            case 3:
                list_value = Constant.getlist(this);

                // Any value other than "list", in any letter case, gives the grid fragment; "grid"
                // takes this branch.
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
                list_value = Constant.getlist(this);

                // Same list-or-grid choice as the album case, applied to the video album
                // fragments.
                if(list_value.equalsIgnoreCase("list"))
                {
                    fragment = new VideoAllbumFragment();
                }
                    else
                {
                    fragment = new VideoAllbumGridViewFragment();
                }
                break;

            case 6:
                fragment = new AllImagesFragment();
                break;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_fragment_containers, fragment);
        // commit schedules the transaction on the main thread, so the new fragment is attached
        // after setFragments returns, not during it.
        fragmentTransaction.commit();
        // Resetting here means that after a tab change the next back press only shows the toast
        // again, so leaving always takes two presses in a row.
        backPressCounter = 0;
        closeDrawer();

    }

    @Override
    public void onBackPressed() {
        // The counter goes up only on presses that close no drawer. setFragments sets it back to
        // 0 on every tab change.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        }
        else if(++backPressCounter ==2){
            backPressCounter = 0;
            super.onBackPressed();

            // When Constant reports the app lock setting as on, UnlockActivity is started with
            // FLAG_ACTIVITY_CLEAR_TOP and a boolean EXIT extra of true; otherwise default back
            // handling runs again.
            if (Constant.getApplicationLocvalue(TestHome.this)) {
                Intent intent = new Intent(TestHome.this, UnlockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
            }
            else {
                super.onBackPressed();
            }

        }
        else
        {
            Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes whichever drawer is open, checking the start side first; with neither open it does
     * nothing.
     */
    private void closeDrawer(){

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        }

    }

    /**
     * Handles picks from both navigation views alike: the item id is not acted on, both drawers
     * are closed, and returning true tells the view to show the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        drawer.closeDrawer(GravityCompat.END);

        return true;
    }
    //for colour picker
    private void toast(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
    /**
     * Stores the colour through Constant and reads it back into color_value; it repaints nothing,
     * so the caller restarts the activity and onCreate applies the colour.
     */
    private void changeBackgroundColor(int selectedColor)
    {
        Constant.setapi_key(TestHome.this, selectedColor);
        color_value = Constant.getapi_key(TestHome.this);
    }
    /**
     * Paints the toolbar and bottom bar backgrounds, tints the five drawer icons with SRC_IN,
     * which keeps each icon's shape but replaces its colour, and sets the six drawer labels' text
     * colour. A value of 0 is painted as black, yet color_value keeps 0 in that branch.
     */
    private void changethem(int selectedColor)
    {
        if(selectedColor==0)
        {
            color_value = selectedColor;
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            bottom_navigation.setBackgroundColor(getResources().getColor(R.color.black));
            imageView2.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView3.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView1.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView4.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView5.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            tvprivacyolicy.setTextColor(getResources().getColor(R.color.black));
            tvphotovalut.setTextColor(getResources().getColor(R.color.black));
            tvsetting.setTextColor(getResources().getColor(R.color.black));
            tvshowphoto.setTextColor(getResources().getColor(R.color.black));
            tvwallpaper.setTextColor(getResources().getColor(R.color.black));
            tvvideoplayer.setTextColor(getResources().getColor(R.color.black));
        }
        else
        {
            color_value = selectedColor;
            toolbar.setBackgroundColor(selectedColor);
            bottom_navigation.setBackgroundColor(selectedColor);
            imageView2.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView3.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView1.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView4.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView5.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            tvprivacyolicy.setTextColor(selectedColor);
            tvphotovalut.setTextColor(selectedColor);
            tvsetting.setTextColor(selectedColor);
            tvshowphoto.setTextColor(selectedColor);
            tvwallpaper.setTextColor(selectedColor);
            tvvideoplayer.setTextColor(selectedColor);

        }

    }

    /**
     * Binds the drawer views, marks the stored choice in each settings group with the ab drawable,
     * then attaches the listeners. Because most listeners restart the activity, this marking step
     * is what shows the new choice after each change.
     */
    private void findId()
    {
        bottom_navigation = findViewById(R.id.bottom_navigation);
        imageView2 = findViewById(R.id.imageView2);
        imageView3 = findViewById(R.id.imageView3);
        imageView1 = findViewById(R.id.imageView1);
        imageView4 = findViewById(R.id.imageView4);
        imageView5 = findViewById(R.id.imageView5);
        imgcancle = findViewById(R.id.imgcancle);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        llHome = findViewById(R.id.llHome);
        llShowPhotos = findViewById(R.id.llShowPhotos);
        llhide = findViewById(R.id.llhide);
        llSetting = findViewById(R.id.llSetting);
        llwallpaper = findViewById(R.id.llwallpaper);
        llvideopalyer=findViewById(R.id.llvideopalyer);
        llopencamera = findViewById(R.id.llopencamera);
        llchangetheme = findViewById(R.id.llchangetheme);

        tvprivacyolicy = findViewById(R.id.tvprivacyolicy);
        tvphotovalut = findViewById(R.id.tvphotovalut);
        tvshowphoto = findViewById(R.id.tvshowphoto);
        tvsetting = findViewById(R.id.tvsetting);
        tvwallpaper = findViewById(R.id.tvwallpaper);
        tvvideoplayer = findViewById(R.id.tvvideoplayer);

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

        // A stored column count of 2 to 5 marks the matching button, and 0 marks the 3 button,
        // matching COLUMN_NO's starting value; any other count marks none.
        if (Constant.getcoloumnno(TestHome.this) == 2)
        {
            radiogrid2.setBackground(getResources().getDrawable(R.drawable.ab));
        }
        else if(Constant.getcoloumnno(TestHome.this)==3)
        {
            radiogrid3.setBackground(getResources().getDrawable(R.drawable.ab));
        }
        else if(Constant.getcoloumnno(TestHome.this)==4)
        {
            radiogrid4.setBackground(getResources().getDrawable(R.drawable.ab));
        }
        else if(Constant.getcoloumnno(TestHome.this)==5)
        {
            radiogrid5.setBackground(getResources().getDrawable(R.drawable.ab));
        }
        else if(Constant.getcoloumnno(TestHome.this)==0)
        {
            radiogrid3.setBackground(getResources().getDrawable(R.drawable.ab));
        }

        if(Constant.getlist(TestHome.this).equalsIgnoreCase("list"))
        {
            radiolist.setBackground(getResources().getDrawable(R.drawable.ab));
        }
        else if(Constant.getlist(TestHome.this).equalsIgnoreCase("grid"))
        {
            radiogrid.setBackground(getResources().getDrawable(R.drawable.ab));
        }
        else if(Constant.getlist(TestHome.this).equalsIgnoreCase(""))
        {
            radiogrid.setBackground(getResources().getDrawable(R.drawable.ab));
        }

        // Sort field and direction are marked separately; values other than name or date, and ASC
        // or DESC, in any letter case, leave that group unmarked.
        if(Constant.getordername(TestHome.this).equalsIgnoreCase("name"))
        {
            radioname.setBackground(getResources().getDrawable(R.drawable.ab));
        }
        else if(Constant.getordername(TestHome.this).equalsIgnoreCase("date"))
        {
            radiodate.setBackground(getResources().getDrawable(R.drawable.ab));
        }

        if(Constant.getordervalue(TestHome.this).equalsIgnoreCase("ASC"))
        {
            radioascending.setBackground(getResources().getDrawable(R.drawable.ab));
        }
        else if(Constant.getordervalue(TestHome.this).equalsIgnoreCase("DESC"))
        {
            radiodecending.setBackground(getResources().getDrawable(R.drawable.ab));
        }
        grpname= findViewById(R.id.grpname);
        grpgridsize= findViewById(R.id.grpgridsize);
        grpchangeview= findViewById(R.id.grpchangeview);
        grpascending= findViewById(R.id.grpascending);


        imgcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
            }
        });
        // Changing the view mode stores "list" or "grid" and restarts, so setFragments and the
        // highlights read the new mode.
        grpchangeview.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiolist)
                {
                    Constant.setlist(TestHome.this, "list");
                    finish();
                    startActivity(getIntent());
                }
                else if (checkedId == R.id.radiogrid)
                {
                    Constant.setlist(TestHome.this, "grid");
                    finish();
                    startActivity(getIntent());
                }
            }
        });
        // Picking a sort field stores it, then writes the matching MediaStore column and the
        // stored direction into PhoneMediaControl's static fields before restarting. For example,
        // picking date while DESC is stored sets orderby to DATE_MODIFIED and orderby_name to "
        // DESC". If the stored direction is neither ASC nor DESC, the field is saved but the
        // static fields are left as they are and nothing restarts.
        grpname.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioname)
                {
                    Constant.setordername(TestHome.this, "name");
                    if(Constant.getordervalue(TestHome.this).equalsIgnoreCase("ASC"))
                    {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    }
                    else if(Constant.getordervalue(TestHome.this).equalsIgnoreCase("DESC"))
                    {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    }
                }
                else if (checkedId == R.id.radiodate)
                {
                    Constant.setordername(TestHome.this, "date");

                    if(Constant.getordervalue(TestHome.this).equalsIgnoreCase("ASC"))
                    {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    }
                    else if(Constant.getordervalue(TestHome.this).equalsIgnoreCase("DESC"))
                    {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    }
                }
            }
        });
        // Same scheme with the roles swapped: the direction is stored, and the stored field picks
        // the column; with no field stored as name or date, the direction is saved but nothing
        // restarts.
        grpascending.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioascending)
                {
                    Constant.setordervalue(TestHome.this, "ASC");

                    if(Constant.getordername(TestHome.this).equalsIgnoreCase("name"))
                    {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    }
                    else if(Constant.getordername(TestHome.this).equalsIgnoreCase("date"))
                    {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    }
                }
                else if (checkedId == R.id.radiodecending)
                {
                    Constant.setordervalue(TestHome.this, "DESC");

                    if(Constant.getordername(TestHome.this).equalsIgnoreCase("name"))
                    {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    }
                    else if(Constant.getordername(TestHome.this).equalsIgnoreCase("date"))
                    {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    }
                }
            }
        });
        // In list mode only the static COLUMN_NO changes, and nothing is stored or restarted. In
        // grid mode the count is also stored and the activity restarts. For example, picking
        // radiogrid4 in grid mode stores 4, restarts, and findId then marks radiogrid4.
        grpgridsize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiogrid2)
                {
                    view_type = Constant.getlist(TestHome.this);
                    if (view_type.equalsIgnoreCase("list"))
                    {
                        COLUMN_NO = 2;
                    }
                    else
                    {
                        COLUMN_NO = 2;
                        Constant.setcoloumnno(TestHome.this, 2);
                        finish();
                        startActivity(getIntent());
                    }
                }
                else if (checkedId == R.id.radiogrid3)
                {
                    view_type = Constant.getlist(TestHome.this);
                    if (view_type.equalsIgnoreCase("list"))
                    {
                        COLUMN_NO = 3;
                    }
                    else
                    {
                        COLUMN_NO = 3;
                        Constant.setcoloumnno(TestHome.this, 3);
                        finish();
                        startActivity(getIntent());
                    }
                }
                else if (checkedId == R.id.radiogrid4)
                {
                    view_type = Constant.getlist(TestHome.this);
                    if (view_type.equalsIgnoreCase("list"))
                    {
                        COLUMN_NO = 4;
                    }
                    else
                    {
                        COLUMN_NO = 4;
                        Constant.setcoloumnno(TestHome.this, 4);
                        finish();
                        startActivity(getIntent());
                    }
                }
                else if (checkedId == R.id.radiogrid5)
                {
                    view_type = Constant.getlist(TestHome.this);
                    if (view_type.equalsIgnoreCase("list"))
                    {
                        COLUMN_NO = 5;
                    }
                    else
                    {
                        COLUMN_NO = 5;
                        Constant.setcoloumnno(TestHome.this, 5);
                        finish();
                        startActivity(getIntent());
                    }
                }

            }
        });

        llopencamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                // Hands capture to whichever camera app handles ACTION_IMAGE_CAPTURE; no output
                // location or result is requested, so this screen gets nothing back.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivity(intent);
            }
        });

        llchangetheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the context for the dialog builder
                Context context = TestHome.this;

                // The dialog opens on currentBackgroundColor; intermediate changes are only logged
                // and a selection only toasts its hex value, so nothing is saved until OK is
                // pressed.
                ColorPickerDialogBuilder
                        .with(context)
                        .setTitle("Choose Colour")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorChangedListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int selectedColor)
                            {
                                // Handle on color change
                                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                                toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors)
                            {
                                // The colour is stored before the restart so that the new onCreate
                                // reads and applies it.
                                changeBackgroundColor(selectedColor);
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
                                // The restart rebuilds the screen, and onCreate's changethem call
                                // repaints it in the stored colour.
                                finish();
                                startActivity(getIntent());
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            // Cancel leaves the stored colour and the screen unchanged.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .showColorEdit(false)
                        .setColorEditTextColor(ContextCompat.getColor(TestHome.this, android.R.color.holo_blue_bright))
                        .build()
                        .show();
            }
        });

        // The photo-vault entry is shown only when that setting is on; it is read once per
        // onCreate, so a change shows after the next restart.
        final Boolean photo_vault_value = Constant.getphotovault(TestHome.this);

        if (photo_vault_value)
        {
            llhide.setVisibility(View.VISIBLE);
        }
        else
        {
            llhide.setVisibility(View.GONE);
        }


        llhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FB_AD= 1;

                // When a loaded interstitial exists it is shown in place of opening the photo
                // vault; otherwise the vault opens at once and the drawer closes.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {

                    Intent intent = new Intent(TestHome.this, PhotoVault_Home_Activity.class);
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });

        llShowPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AD_MOB = 0;

                // Shows the interstitial if it has loaded; otherwise opens the saved-photos list
                // and closes the drawer.
                if(mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
                else {
                    Intent intent = new Intent(TestHome.this, SmarteyeListActivity.class);
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });
        llwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FB_AD= 2;

                // Same ad-or-open choice as the photo vault entry, opening the wallpaper screen.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {

                    Intent intent = new Intent(TestHome.this, WallPaper_Main_Activity.class);
                    startActivity(intent);
                    closeDrawer();
                }

            }
        });
        llHome.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {

                AD_MOB = 1;

                // If no interstitial has loaded, this entry opens a privacy-policy web page
                // through ACTION_VIEW and closes the drawer.
                if(mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://privacy.example/privacy-policy.html"));
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });
        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FB_AD= 0;

                // Same ad-or-open choice, opening the settings screen.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {

                    Intent intent = new Intent(TestHome.this, Setting_Activity.class);
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });
        llvideopalyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an app store listing through ACTION_VIEW; unlike the other entries it
                // checks no ad and leaves the drawer open.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.videoplayer"));
                startActivity(i);

            }
        });

    }

}
