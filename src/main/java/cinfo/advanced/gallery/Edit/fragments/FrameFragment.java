/*
 * Shows the photo from the "photo" argument with a horizontal list of frames below it.
 * FrameAdapter is given the overlay view, the opacity seek bar and the photo's size. The static
 * fields frame and alpha are read when apply is pressed. Apply blends the frame over the photo
 * into a new bitmap of the photo's size and hands it to a new HomeFragment under "bitmap",
 * replacing this fragment. Discard pops the back stack.
 */
package cinfo.advanced.gallery.Edit.fragments;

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

import cinfo.advanced.gallery.Edit.adapter.FrameAdapter;
import cinfo.advanced.gallery.R;

public class FrameFragment extends Fragment {
    RecyclerView recyclerview;

    ImageView image2,apply,discard;
    ImageView imageView;
    TextView txt,bar_txt;
    RelativeLayout imgRel;
    Bitmap bitmap;
    LinearLayout seek_lay;
    SeekBar seekBar;

    /**
     * Set by FrameAdapter when a frame is picked; apply does nothing while it is null.
     */
    public static Bitmap frame;
    /**
     * Holds the result for HomeFragment; created fresh in every onCreateView.
     */
    Bundle bundle;

    /**
     * Photo size in pixels; both stay 0 when no photo was passed.
     */
    int imageWidth,imageHeight;
    /**
     * overlay multiplies it by 255 to get the frame's paint alpha, so 1 draws the frame fully
     * opaque and 0.5 gives (int)127.5 = 127.
     */
    public static float alpha;
    FrameAdapter adapter;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.vintage_frag,container,false);

        // The RUNNING_LOW level constant exists from API 16 on; the call goes to the activity's
        // own onTrimMemory callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }
        imageView=(ImageView)view.findViewById(R.id.image);
        apply=(ImageView)view.findViewById(R.id.apply);
        discard=(ImageView)view.findViewById(R.id.discard);
        txt=(TextView)view.findViewById(R.id.text);
        txt.setText(R.string.frame_fragment_text);
        bar_txt=(TextView)view.findViewById(R.id.bar_text);
        bar_txt.setText(R.string.opacity_text);
        image2=(ImageView)view.findViewById(R.id.image2);
        imgRel=(RelativeLayout)view.findViewById(R.id.img_rel);
        seek_lay=(LinearLayout)view.findViewById(R.id.seek_lay);
        seekBar=(SeekBar)view.findViewById(R.id.seekBar);
        seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));


        bundle=new Bundle();
        bitmap = getArguments().getParcelable("photo");
        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            // These must be set before the adapter is built below, because it receives them as
            // plain int values.
            imageWidth=bitmap.getWidth();
            imageHeight=bitmap.getHeight();
        }

        // Size the frame overlay to the measured image once layout has run
        new Handler().postDelayed(new Runnable() {
            public void run() {
                int imgWidth = imageView.getMeasuredWidth();
                int imgHeight = imageView.getMeasuredHeight();
                // The overlay gets the ImageView's measured box rather than the photo's pixel
                // size, so it covers exactly the view.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imgWidth,imgHeight);
                image2.setLayoutParams(lp);

            }
        },50);
        recyclerview=(RecyclerView)view.findViewById(R.id.recyclerview);
        // Declares that the list's own size does not change with its content, so item changes do
        // not force the RecyclerView to relayout itself.
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager ll=new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerview.setLayoutManager(ll);

        // Height is passed before width here, the reverse of the order used elsewhere in this
        // file.
        adapter=new FrameAdapter(image2, getContext(),recyclerview, ll,seek_lay,seekBar,imageHeight,imageWidth);
        recyclerview.setAdapter(adapter);
        Animation slide_up = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_up);
        recyclerview.startAnimation(slide_up);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blends the current frame over the source at the current opacity; the result
                // keeps the photo's size. Does nothing while no frame has been picked yet.
                if (frame == null) {
                    return;
                }
                // Blends onto the untouched argument photo, not what image2 shows, so the result
                // depends only on frame and alpha at tap time.
                Bitmap bmap=overlay(bitmap,frame);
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
        * Draws bmp1 unchanged, then draws bmp2 at its own pixel size from the top-left corner at
        * the alpha opacity. A frame larger than the photo is clipped, and a smaller one leaves the
        * rest of the photo uncovered. The result takes bmp1's size and config, and neither input
        * is modified.
        */
       public Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();
        paint.setAlpha( (int)(alpha * 255) );

        // The null paint draws the photo fully opaque; only the frame gets the opacity.
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, paint);
        return bmOverlay;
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
}
