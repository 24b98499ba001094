/*
 * Overlay picker screen: it shows the photo passed under "photo" and lets OverlayAdapter preview
 * overlays in a second image view laid over it. On apply it blends the chosen overlay onto the
 * photo and hands the result to a new HomeFragment. The chosen overlay and its opacity live in the
 * static fields overlay and alpha, which this class reads but never assigns. Discard pops the back
 * stack to the screen that opened this one.
 */
package cinfo.advanced.gallery.Edit.fragments;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cinfo.advanced.gallery.Edit.adapter.OverlayAdapter;
import cinfo.advanced.gallery.R;

public class OverlayFragment extends Fragment {
    /**
     * Static, so it outlives this fragment: a choice made on an earlier visit is still set when
     * the screen opens again, and apply will use it.
     */
    public static Bitmap overlay;
    /**
     * overlay() scales this by 255 for the paint alpha, so 1 means fully opaque. It is 0 until
     * something sets it.
     */
    public static float alpha;
    ImageView image2,apply,discard;
    ImageView imageView;
    TextView txt,seek_txt;
    Bitmap bitmap;
    SeekBar seekBar;
    Bundle bundle;
    RecyclerView recyclerview;
    RelativeLayout imgRel;
    int imageHeight,imageWidth;
    LinearLayout seek_lay;
    OverlayAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.vintage_frag,container,false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }

        imageView=(ImageView)view.findViewById(R.id.image);
        image2=(ImageView)view.findViewById(R.id.image2);
        apply=(ImageView)view.findViewById(R.id.apply);
        discard=(ImageView)view.findViewById(R.id.discard);

        txt=(TextView)view.findViewById(R.id.text);
            txt.setText(R.string.overlays_fragment_text);

        seek_txt=(TextView)view.findViewById(R.id.bar_text);
            seek_txt.setText(R.string.opacity_text);

        imgRel=(RelativeLayout)view.findViewById(R.id.img_rel);
        seek_lay=(LinearLayout)view.findViewById(R.id.seek_lay);

        seekBar=(SeekBar)view.findViewById(R.id.seekBar);
            seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));

        bundle=new Bundle();

        // With no "photo" entry, the image stays empty and the sizes passed to the adapter stay 0.
        bitmap=getArguments().getParcelable("photo");
        if (bitmap!=null){
            imageView.setImageBitmap(bitmap);
            imageWidth=bitmap.getWidth();
            imageHeight=bitmap.getHeight();
        }

        // Size the overlay view to match the laid-out base image
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int imageWidth=imageView.getMeasuredWidth();
                int imageHeight=imageView.getMeasuredHeight();
                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(imageWidth,imageHeight);
				image2.setLayoutParams(lp);
            }
        },50);

        recyclerview=(RecyclerView)view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager ll=new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);
        recyclerview.setLayoutManager(ll);
        // The adapter receives the bitmap's pixel height and width, in that order, not the view's
        // on-screen size.
        adapter=new OverlayAdapter(image2,ll,recyclerview,seek_lay,seekBar,getContext(),imageHeight,imageWidth);
        recyclerview.setAdapter(adapter);

        Animation slide_up= AnimationUtils.loadAnimation(getContext(),R.anim.slide_up);
        recyclerview.startAnimation(slide_up);

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while no overlay has been picked yet.
                if (overlay == null) {
                    return;
                }
                // bitmap must be non-null here, since overlay() reads its size and config.
                Bitmap bmap=overlay(bitmap,overlay);
                bundle.putParcelable("bitmap",bmap);
                HomeFragment hf=new HomeFragment();
                hf.setArguments(bundle);
                // Not shown again, so its saved state keeps no copy of the photo.
                getArguments().remove("photo");

                imageView=null;
                image2=null;

                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                transaction.replace(R.id.container,hf);
                transaction.commit();
            }
        });

        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popping returns to the HomeFragment that added this screen to the back stack.
                // That screen restores its image from its own fields, so nothing is handed back.
                getFragmentManager().popBackStack();
                getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        });

        return view;
    }

    public Bitmap overlay(Bitmap bmp1,Bitmap bmp2){
        // The result has bmp1's size and config. bmp1 is drawn unscaled at the origin, then bmp2
        // at the top-left at its own pixel size, so any part beyond bmp1's bounds is clipped. A
        // smaller bmp2 leaves the rest of bmp1 uncovered.
        Bitmap bmOverlay=Bitmap.createBitmap(bmp1.getWidth(),bmp1.getHeight(),bmp1.getConfig());
        Canvas canvas=new Canvas(bmOverlay);
        Paint paint=new Paint();
        // For example, alpha 0.5 gives (int) 127.5 = 127.
        paint.setAlpha((int) (255 * alpha));
        canvas.drawBitmap(bmp1, new Matrix(),null);
        canvas.drawBitmap(bmp2,0,0,paint);
        return bmOverlay;
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }
}
