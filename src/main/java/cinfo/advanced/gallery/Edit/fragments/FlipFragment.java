/*
 * Lets the user mirror or turn the photo passed under "photo" in the fragment's arguments,
 * previews each result in an ImageView, and then either hands the shown image on or goes back. The
 * source bitmap is kept in bmp and never changed. Each button builds a new bitmap from bmp: the
 * rotate buttons use the running rotation total, and the flip buttons use their own toggle flag.
 * As a result, the preview shows only the latest button's transform. Apply reads the bitmap back
 * out of the ImageView and passes it to a new HomeFragment under "bitmap", replacing this
 * fragment. Discard pops the back stack.
 */
package cinfo.advanced.gallery.Edit.fragments;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cinfo.advanced.gallery.R;

public class FlipFragment extends Fragment {
    /**
     * Type codes for flip; any other value makes flip return null.
     */
    static final int FLIP_VERTICAL = 1;
    static final int FLIP_HORIZONTAL = 2;
    ImageView discard, f_hor, f_ver, rotate_r, rotate_l, apply;

    ImageView imageView;
    LinearLayout linearLayout;
    /**
     * Running sum in degrees, +90 per right tap and -90 per left tap. It is never wrapped, so
     * three left taps give -270, which draws the same as 90.
     */
    int rotation;
    /**
     * Toggle flags, one per axis; each only picks which branch its own button's next tap takes.
     */
    boolean isFlippedH = false;
    boolean isFlippedV = false;
    Bitmap bmp;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.flip_fragment,container,false);

        // The RUNNING_LOW level constant exists from API 16 on; the call goes to the activity's
        // own onTrimMemory callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }
        imageView=(ImageView)view.findViewById(R.id.image);
        discard=(ImageView)view.findViewById(R.id.discard);
        apply=(ImageView)view.findViewById(R.id.apply);
        f_hor=(ImageView)view.findViewById(R.id.f_hor);
        f_ver=(ImageView)view.findViewById(R.id.f_ver);
        rotate_l=(ImageView)view.findViewById(R.id.buttonRotateLeft);
        rotate_r=(ImageView)view.findViewById(R.id.buttonRotateRight);
        linearLayout=(LinearLayout)view.findViewById(R.id.viewtoanimate);
        Animation slide_up = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_up);
        linearLayout.startAnimation(slide_up);
        // May be null; every handler below except discard checks bmp before using it.
        bmp=getArguments().getParcelable("photo");
        if (bmp != null) {
            imageView.setImageBitmap(bmp);
        }
        f_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps alternate: the first shows bmp mirrored top to bottom, the second shows it
                // mirrored twice, which is the unmirrored image.
                if (!isFlippedV) {
                    if (bmp != null) {
                        imageView.setImageBitmap(flip(bmp, FLIP_VERTICAL));
                    }
                    isFlippedV = true;
                } else {
                    if (bmp != null) {
                        imageView.setImageBitmap(flip(flip(bmp, FLIP_VERTICAL), FLIP_VERTICAL));
                    }
                    isFlippedV = false;
                }
            }
        });

        f_hor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same alternation as the vertical button, mirroring left to right instead.
                if (!isFlippedH) {
                    if (bmp != null) {
                        imageView.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                    }
                    isFlippedH = true;
                } else {
                    if (bmp != null) {
                        imageView.setImageBitmap(flip(flip(bmp, FLIP_HORIZONTAL),FLIP_HORIZONTAL));
                    }
                    isFlippedH = false;
                }



            }
        });



        rotate_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation always starts again from bmp with the full total, so resampling errors
                // from earlier taps do not build up, and any flip on screen is dropped.
                rotation += 90;
                if(bmp!=null) {
                    imageView.setImageBitmap(getRotatedBitmap(bmp));
                }
            }
        });


        rotate_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotation -= 90;
                if(bmp!=null) {
                    imageView.setImageBitmap(getRotatedBitmap(bmp));
                }
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a photo there is nothing to send.
                if (bmp == null) {
                    return;
                }
                Bundle bundle=new Bundle();
                // The drawable was set through setImageBitmap, so it is a BitmapDrawable holding
                // whichever transform was shown last.
                Bitmap bmap=((BitmapDrawable)imageView.getDrawable()).getBitmap();
                bundle.putParcelable("bitmap",bmap);
                HomeFragment hf=new HomeFragment();
                hf.setArguments(bundle);
                // Not shown again, so its saved state keeps no copy of the photo.
                getArguments().remove("photo");
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // No addToBackStack call, so this replace is not recorded on the back stack.
                transaction.replace(R.id.container, hf);
                transaction.commit();
                getActivity().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        });
        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous back-stack entry without passing any bitmap on.
                getFragmentManager().popBackStack();
                getActivity().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        });

        return view;
    }

    /**
     * Returns a new bitmap of the argument turned by the current rotation total. createBitmap
     * sizes the result to the turned bounds, so a 400x300 photo at 90 degrees comes back 300x400.
     */
    private Bitmap getRotatedBitmap(Bitmap bitmap) {

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation,bitmap.getWidth(),bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() , bitmap.getHeight(), matrix, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the strongest trim level to the activity on every pause, and again on every
        // resume below.
        getActivity().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }
    /**
     * Returns a mirrored copy of src of the same size, with the other axis unchanged; src must not
     * be null.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if(type == FLIP_VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        }
        else if(type == FLIP_HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
