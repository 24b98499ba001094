/*
 * Vintage texture screen: it shows the photo passed under "photo" and lets VintageAdapter preview
 * textures in image2 over it. On apply it blends the chosen texture onto the photo at the chosen
 * opacity and passes the result to a new HomeFragment under "bitmap". The texture and opacity are
 * the static fields vintage and alpha, which this class only reads. Discard pops back to the
 * screen that opened this one.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import cinfo.advanced.gallery.Edit.adapter.VintageAdapter;
import cinfo.advanced.gallery.R;

public class VintageFragment extends Fragment {
    /**
     * Static, so a texture chosen on an earlier visit is still set when this screen opens again,
     * and apply accepts it at once.
     */
    public static Bitmap vintage;
    /**
     * Opacity that overlay() multiplies by 255, so 1 is fully opaque. It is 0 until set.
     */
    public static float alpha;
    ImageView image2,apply,discard;
    ImageView imageView;
    Bitmap bitmap;
    TextView txt,bar_txt;
    SeekBar seekBar;
    Bundle bundle;
    int imageWidth,imageHeight;
    RecyclerView recyclerview;
    RelativeLayout imgRel;
    LinearLayout seek_lay;
    VintageAdapter adapter;
    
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
            txt.setText(R.string.vintage_fragment_text);

        bar_txt=(TextView)view.findViewById(R.id.bar_text);
            bar_txt.setText(R.string.opacity_text);

        seekBar=(SeekBar)view.findViewById(R.id.seekBar);
            seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));

        imgRel=(RelativeLayout)view.findViewById(R.id.img_rel);
        seek_lay=(LinearLayout)view.findViewById(R.id.seek_lay);

        bundle=new Bundle();

        // If "photo" is missing, the image view stays empty and both sizes stay 0.
        bitmap=getArguments().getParcelable("photo");
        if(bitmap!=null){
            imageView.setImageBitmap(bitmap);
            imageWidth=bitmap.getWidth();
            imageHeight=bitmap.getHeight();
        }

        recyclerview=(RecyclerView)view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager ll=new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);
        recyclerview.setLayoutManager(ll);
        // Receives the bitmap's pixel height and width, height first. This screen, unlike the
        // overlay one, never resizes image2 to match imageView.
        adapter=new VintageAdapter(image2,ll,recyclerview,seek_lay,seekBar,getContext(),imageHeight,imageWidth);
        Log.d("imageHeight..",""+imageHeight);
        Log.d("imageWidth..",""+imageWidth);
        recyclerview.setAdapter(adapter);

        Animation slide_up= AnimationUtils.loadAnimation(getContext(),R.anim.slide_up);
        recyclerview.startAnimation(slide_up);

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while no texture has been chosen yet.
                if (vintage == null) {
                    return;
                }
                // bitmap must be non-null, because overlay() reads its width, height and config.
                Bitmap bmap=overlay(bitmap,vintage);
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
                // Runs right after commit, while this fragment is still attached to its activity.
                getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        });

        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the HomeFragment whose button added this screen to the back stack.
                // That screen keeps its own image, so nothing is passed back.
                getFragmentManager().popBackStack();
                getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        });

        return view;
    }

    public Bitmap overlay(Bitmap bmp1,Bitmap bmp2){
        // Draws bmp1 unscaled on a new bitmap of the same size and config, then draws bmp2 at the
        // origin at its own size with paint alpha (int)(255 * alpha). For example, alpha 0.4 gives
        // 102. Parts of bmp2 beyond bmp1's bounds are clipped.
        Bitmap bmOverlay=Bitmap.createBitmap(bmp1.getWidth(),bmp1.getHeight(),bmp1.getConfig());
        Canvas canvas=new Canvas(bmOverlay);
        Paint paint=new Paint();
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
