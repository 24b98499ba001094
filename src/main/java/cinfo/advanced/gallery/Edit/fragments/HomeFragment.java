/*
 * Main editing screen: it shows the picture named by the launching intent, or an edited image
 * handed back by a tool screen, and sends the user into each editing tool. Each tool button puts
 * the current image under "photo" in a shared Bundle, replaces this fragment in R.id.container and
 * adds that step to the back stack. The overlay and vintage screens return their result as a new
 * instance of this class with a "bitmap" argument. Apply writes whatever the image view shows to a
 * PNG on external storage, registers it with the media store and closes the activity. Reset
 * reloads the original, and discard or the back key asks before closing.
 */
package cinfo.advanced.gallery.Edit.fragments;

import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import cinfo.advanced.gallery.Edit.utils.ImageUtils;
import cinfo.advanced.gallery.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class HomeFragment extends Fragment {
    public ImageView imageView,apply,discard;
    public ImageView crop,effect,vintage,overlay,frame,border,mirror,orientation,reset;
    /**
     * Holds the edited image while one is on screen. It is null when the original is shown or
     * after a reset, and then the tool buttons send originalBitmap instead.
     */
    Bitmap bitmap;
    /**
     * The edited image this screen was opened with, kept here rather than in the arguments.
     */
    Bitmap edited;
    Bundle extras;
    /**
     * Value of the "picture" extra in the activity's intent. ImageUtils loads the unedited image
     * from it on first display and on reset.
     */
    String picture;
    /**
     * Unedited image loaded from picture; it is set only when no edited image is shown.
     */
    Bitmap originalBitmap;
    HorizontalScrollView horizontalScrollView;

    @Override
    public void onResume() {
        // Calls the activity's own onTrimMemory handler at the complete level each time this
        // screen resumes or pauses. This is a direct method call on the activity, not a
        // system-wide trim.
        super.onResume();
        getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.home_fragment,container,false);
        // TRIM_MEMORY_RUNNING_LOW exists only from API 16 (Jelly Bean), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }
        imageView=(ImageView)view.findViewById(R.id.image);
        apply=(ImageView)view.findViewById(R.id.apply);
        discard=(ImageView)view.findViewById(R.id.discard);
        horizontalScrollView=(HorizontalScrollView)view.findViewById(R.id.scrollView);

        // The launching intent must carry extras, because extras is dereferenced on the next line.
        extras=getActivity().getIntent().getExtras();
        picture=extras.getString("picture");

        getActivity().setTitle("Home");
        // getArguments() must not be null here. Each fragment that opens this screen sets a
        // Bundle, but the "bitmap" key may be absent, which leaves bitmap null. The image is moved
        // out of the arguments into edited, so the saved state keeps no copy of it, and edited
        // shows it again when this screen comes back from the back stack or is rotated.
        setRetainInstance(true);
        if (getArguments().containsKey("bitmap")) {
            edited=getArguments().getParcelable("bitmap");
            getArguments().remove("bitmap");
        }
        // With no edited image, the original is reloaded from picture every time the view is
        // created, including each return from the back stack.
        bitmap=edited;
        if(bitmap!=null){
            imageView.setImageBitmap(bitmap);
        }else {
            originalBitmap = ImageUtils.getInstant().getCompressedBitmap(picture);
            imageView.setImageBitmap(originalBitmap);
        }

        // One Bundle serves every tool button of this view. Each click overwrites its "photo"
        // entry before passing it on as the tool fragment's arguments, so tool fragments opened
        // from the same view share one Bundle object.
        final Bundle bundle=new Bundle();

        crop=(ImageView)view.findViewById(R.id.btn_crop);
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the edited image if there is one, else the original.
                if (bitmap!=null){
                    bundle.putParcelable("photo",bitmap);
                }else {
                    bundle.putParcelable("photo", originalBitmap);
                }
                CropFragment cf=new CropFragment();
                cf.setArguments(bundle);
                // Adding the replace to the back stack lets a tool's discard button pop back to
                // this same instance.
                FragmentTransaction transaction=HomeFragment.this.getFragmentManager().beginTransaction();
                transaction.replace(R.id.container,cf);
                transaction.addToBackStack(null);
                transaction.commit();
                // Both fields are dropped once the image is handed off. When this instance's view
                // is rebuilt, onCreateView assigns them again from edited or from picture.
                bitmap=null;
                originalBitmap=null;
            }
        });

        effect=(ImageView)view.findViewById(R.id.btn_effect);
        effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmap!=null){
                    bundle.putParcelable("photo",bitmap);
                }else {
                    bundle.putParcelable("photo", originalBitmap);
                }
                EffectFragment ef=new EffectFragment();
                ef.setArguments(bundle);
                FragmentTransaction transaction=HomeFragment.this.getFragmentManager().beginTransaction();
                transaction.replace(R.id.container,ef);
                transaction.addToBackStack(null);
                transaction.commit();
                bitmap=null;
                originalBitmap=null;
            }
        });

        vintage=(ImageView)view.findViewById(R.id.btn_vintage);
        vintage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmap!=null){
                    bundle.putParcelable("photo",bitmap);
                }else {
                    bundle.putParcelable("photo", originalBitmap);
                }
                VintageFragment vf=new VintageFragment();
                vf.setArguments(bundle);
                FragmentTransaction transaction=HomeFragment.this.getFragmentManager().beginTransaction();
                transaction.replace(R.id.container,vf);
                transaction.addToBackStack(null);
                transaction.commit();
                bitmap=null;
                originalBitmap=null;
            }
        });

        overlay=(ImageView)view.findViewById(R.id.btn_overlay);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmap!=null){
                    bundle.putParcelable("photo",bitmap);
                }else {
                    bundle.putParcelable("photo", originalBitmap);
                }
                OverlayFragment of=new OverlayFragment();
                of.setArguments(bundle);
                FragmentTransaction transaction=HomeFragment.this.getFragmentManager().beginTransaction();
                transaction.replace(R.id.container,of);
                transaction.addToBackStack(null);
                transaction.commit();
                bitmap=null;
                originalBitmap=null;
            }
        });

        frame=(ImageView)view.findViewById(R.id.btn_frame);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmap!=null){
                    bundle.putParcelable("photo",bitmap);
                }else {
                    bundle.putParcelable("photo", originalBitmap);
                }
                FrameFragment ff=new FrameFragment();
                ff.setArguments(bundle);
                // Same hand-off as the buttons above; only the tool fragment class differs.
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                transaction.replace(R.id.container,ff);
                transaction.addToBackStack(null);
                transaction.commit();
                bitmap=null;
                originalBitmap=null;
            }
        });

        border=(ImageView)view.findViewById(R.id.btn_border);
        border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmap!=null){
                    bundle.putParcelable("photo",bitmap);
                }else {
                    bundle.putParcelable("photo", originalBitmap);
                }
                BorderFragment bf=new BorderFragment();
                bf.setArguments(bundle);
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                transaction.replace(R.id.container,bf);
                transaction.addToBackStack(null);
                transaction.commit();
                bitmap=null;
                originalBitmap=null;
            }
        });

        orientation=(ImageView)view.findViewById(R.id.btn_orientation);
        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmap!=null){
                    bundle.putParcelable("photo",bitmap);
                }else {
                    bundle.putParcelable("photo", originalBitmap);
                }
                // The orientation button opens FlipFragment.
                FlipFragment ff=new FlipFragment();
                ff.setArguments(bundle);
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                transaction.replace(R.id.container,ff);
                transaction.addToBackStack(null);
                transaction.commit();
                bitmap=null;
                originalBitmap=null;
            }
        });

        mirror=(ImageView)view.findViewById(R.id.btn_mirror);
        mirror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bitmap!=null){
                    bundle.putParcelable("photo",bitmap);
                }else {
                    bundle.putParcelable("photo", originalBitmap);
                }
                MirrorFragment mf=new MirrorFragment();
                mf.setArguments(bundle);
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                transaction.replace(R.id.container,mf);
                transaction.addToBackStack(null);
                transaction.commit();
                bitmap=null;
                originalBitmap=null;
            }
        });

        reset=(ImageView)view.findViewById(R.id.btn_reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog=new AlertDialog.Builder(getContext());
                alertDialog.setTitle("Confirm Reset...");
                alertDialog.setMessage("Discard All Changes??");
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes reloads the unedited image from picture and clears bitmap, so the
                        // next tool click sends originalBitmap.
                        originalBitmap = ImageUtils.getInstant().getCompressedBitmap(picture);
                        imageView.setImageBitmap(originalBitmap);
                        bitmap=null;
                        Toast.makeText(getContext(),"Changes are removed.",Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getContext(),"Changes are kept.",Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });

        // The root view must be focusable and hold focus to receive key events through its
        // OnKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Only the release of the back key opens the exit dialog. The listener returns
                // true for every key, down events included, so the default back handling does not
                // run while this view has focus.
                if(keyEvent.getAction() == KeyEvent.ACTION_UP)
                    if(keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        Log.d("tag","keyCode: "+keyCode);
                        confirmExit();
                    }
                return true;
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String folder_main = "PicEditor";

                // Creates PicEditor/Images under the external storage root if it is missing. If
                // the folder can't be made, opening the stream below throws and the catch block
                // handles it.
                File f = new File(Environment.getExternalStorageDirectory(), "/PicEditor/"+"Images/");
                if (!f.exists()) {
                    f.mkdirs();
                }
                // Saves what the image view currently shows, edited or original. The drawable must
                // be a BitmapDrawable, which setImageBitmap provides.
                Bitmap bmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + '/' + folder_main + '/' + "Images/";
                OutputStream fOutputStream = null;
                // The name uses the current time in milliseconds, so saves made in different
                // milliseconds get distinct names.
                File file = new File(path + '/', "picEditor" + System.currentTimeMillis() + ".png");
                try {
                    fOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    bmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
                    addImageToGallery(file.getAbsolutePath(), getContext());
                    Log.d("Image","Saved....");
                    Toast.makeText(getContext(),"Image Saved Successfully",Toast.LENGTH_SHORT).show();
                    fOutputStream.close();
                    // The activity is finished only on success. On an exception the error is
                    // logged, the stream is closed if it was opened, and the screen stays open.
                    getActivity().finish();
                } catch (Exception e) {
                    Log.e("SAVE_IMAGE", e.getMessage(), e);
                    try {
                        if (fOutputStream != null) {
                            fOutputStream.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
        return view;
    }

    private void confirmExit() {
        // Used by both the discard button and the back key. With setCancelable(false), only the
        // dialog's buttons can close it, not back or a touch outside it.
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setCancelable(false)
                .setTitle("Confirm Exit...")
                .setMessage("Want to Exit ??")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Log.d("dialog","cancel.....");
                    }
                });

        AlertDialog alertDialog=builder.create();
        alertDialog.show();
        // getButton returns the buttons only once the dialog has been shown, so the text colours
        // are set after show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Registers an existing file with the media store so gallery apps list it, as a PNG, the
     * format the editor saves in.
     */
    public static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        // DATE_TAKEN is in milliseconds since the epoch, which matches System.currentTimeMillis().
        // DATA gives the media store the absolute path of the file, which must already exist.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
