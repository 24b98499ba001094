/*
 * Shows the bitmap passed under the "photo" argument as a square made of two, three, four or nine
 * TouchImageView tiles, some of them flipped copies, and lets the user pick one of 28 arrangements
 * from a horizontal list. onCreateView reads the bitmap and the screen width, builds the
 * arrangement for entry 0, and wires the list and the apply and discard buttons. A tap on a list
 * entry calls applyMirror, which rebuilds the tiles through one of the layout methods, fills them
 * with plain or flipped copies made by flip, and stores the entry number in mode. Each layout
 * method gives every tile a listener whose onMove switches on that shared mode to decide which
 * other tiles follow the moved one and which of them get a reflected x or y offset. Apply
 * snapshots the whole square into a new bitmap and hands it to HomeFragment.
 */
package cinfo.advanced.gallery.Edit.fragments;

import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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

import cinfo.advanced.gallery.Edit.utils.TouchImageView;
import cinfo.advanced.gallery.R;

import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_PARENT_TOP;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;

/**
 * The fields below are shared by the layout methods, applyMirror and every tile listener, so mode,
 * the tile fields and matrixValues must describe the same arrangement whenever a tile is moved.
 */
public class MirrorFragment extends Fragment {

    /**
     * Thumbnail for each list entry, looked up by adapter position. getItemCount returns this
     * array's length, so it has to keep the same number of entries as mirror_text and as
     * applyMirror has cases (28 each); onBindViewHolder reads both arrays at the same index.
     */
    public static int[] mirror_image = {R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter,
            R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter,
            R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter,
            R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter, R.drawable.originalfilter};

    /**
     * Caption for each list entry. Entry n is read at the same position as mirror_image[n], and
     * tapping it runs applyMirror case n.
     */
    public static String[] mirror_text = {"M-0", "M-1", "M-2", "M-3", "M-4", "M-5", "M-6", "M-7", "M-8", "M-9", "M-10", "M-11", "M-12"
            , "M-13", "M-14", "M-15", "M-16", "M-17", "M-18", "M-19", "M-20", "M-21", "M-22", "M-23", "M-24", "M-25", "M-26", "M-27"};
    /**
     * Buttons from the inflated layout; apply hands the result on and discard leaves without one.
     */
    ImageView apply, discard;
    /**
     * Filled in once in onCreateView. Only its width is read, and it becomes screenwidth.
     */
    DisplayMetrics displayMetrics;
    /**
     * screenwidth sizes the whole square and every tile; for example, 1080 px gives a 1080 x 1080
     * container. selectedPosition is the list entry shown with the blue background. It starts at 0
     * because onCreateView builds the arrangement for entry 0.
     */
    int screenwidth, screenheight, selectedPosition = 0;
    /**
     * Horizontal manager for the entry list; the click handler asks it for the visible range to
     * decide whether to scroll.
     */
    LinearLayoutManager layoutManager;
    /**
     * The one adapter instance. It reads mirror_image, mirror_text and selectedPosition and calls
     * back into applyMirror.
     */
    MirrorRecycleAdapter mirrorAdapter;
    LinearLayout ll;
    RecyclerView recyclerView;
    /**
     * Source photo. Every tile shows either this bitmap or a new bitmap made from it by flip, so
     * it is never drawn on directly.
     */
    Bitmap bmp;
    SeekBar sb;


    /**
     * Tiles of the current arrangement. Each layout method creates new views only for the fields
     * it uses. Fields beyond that keep views from an earlier arrangement, which are no longer in
     * the container after removeViews.
     */
    TouchImageView image1, image2, image3, image4, image5, image6, image7, image8, image9;

    /**
     * Square container that holds the tiles. Every layout method resets it to screenwidth by
     * screenwidth, and apply turns it into the output bitmap.
     */
    RelativeLayout zoomlayout;
    /**
     * Scratch values for the reflected offset most recently computed in a listener. They are
     * written and consumed within the same onMove call.
     */
    float initialX, initialY;
    /**
     * One shared 3x3 buffer that receives the moved tile's image matrix through getValues. Each
     * listener fills it immediately before reading MTRANS_X or MTRANS_Y, so no listener depends on
     * what another left in it.
     */
    float[] matrixValues = new float[9];
    /**
     * Type code for flip that scales y by -1, turning the picture upside down.
     */
    static final int FLIP_VERTICAL = 1;

    /**
     * Type code for flip that scales x by -1, giving a left-right mirror image. Any value other
     * than these two makes flip return null.
     */
    static final int FLIP_HORIZONTAL = 2;
    /**
     * Number of the arrangement currently shown, equal to the applyMirror case that ran last.
     * Every tile listener switches on it. It starts at 0 because onCreateView builds case 0's
     * layout by hand.
     */
    int mode = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.new_frag_mirror_layout, container, false);
        // TRIM_MEMORY_RUNNING_LOW exists from API 16 (JELLY_BEAN), hence the version check before
        // the host activity's onTrimMemory callback is invoked directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }
        apply = view.findViewById(R.id.apply);
        discard = view.findViewById(R.id.discard);
        // The container whose children are replaced on every arrangement change; it must exist
        // before setImageVertically runs below.
        zoomlayout = view.findViewById(R.id.img_rel);
        ll = view.findViewById(R.id.seek_lay);
        sb = view.findViewById(R.id.seekBar);

        // Arguments must be present and hold a Bitmap under "photo". If they do not, bmp is null
        // and the flip call below fails at src.getWidth().
        bmp = getArguments().getParcelable("photo");

        displayMetrics = new DisplayMetrics();
        // Reads the size of the default display in pixels. Only the width is used afterwards,
        // because the editing area is always a square of that width.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenheight = displayMetrics.heightPixels;
        screenwidth = displayMetrics.widthPixels;


        // Must come before any setImageBitmap call, because setImageVertically is what creates
        // image1 and image2; it also needs zoomlayout and screenwidth, which are set above.
        setImageVertically();
        // Same bitmaps as applyMirror case 0: the photo on the left and its mirror image on the
        // right. mode is already 0, so the listeners attached above behave as they would after
        // case 0.
        image1.setImageBitmap(bmp);
        image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));


        recyclerView = view.findViewById(R.id.recycle);
        // The list's own size does not depend on its contents, which are the fixed 28 entries.
        recyclerView.setHasFixedSize(true);
        mirrorAdapter = new MirrorRecycleAdapter();
        // Horizontal and not reversed, so entry 0 is at the left edge and the scroll logic in the
        // click handler moves left by decreasing positions.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mirrorAdapter);
        // The entry list slides in with the slide_up animation each time this view is created.
        Animation slide_up = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_up);
        recyclerView.startAnimation(slide_up);
        // Apply renders the current tiles, with their present zoom and pan, into one bitmap and
        // opens HomeFragment with it.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The drawing cache must be on for getDrawingCache to return a rendering of the
                // container and all its tiles. The bitmap is built from it before the cache is
                // switched off at the end of the handler.
                zoomlayout.setDrawingCacheEnabled(true);
                Bitmap mapBitmap = Bitmap.createBitmap(zoomlayout.getDrawingCache());

                Bundle bundle = new Bundle();
                // HomeFragment receives the result under the key "bitmap", not "photo".
                bundle.putParcelable("bitmap", mapBitmap);
                HomeFragment hf = new HomeFragment();
                // setArguments has to run before the transaction attaches hf.
                hf.setArguments(bundle);
                // Not shown again, so its saved state keeps no copy of the photo.
                getArguments().remove("photo");
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // replace removes this fragment from R.id.container. This transaction is not put
                // on the back stack.
                transaction.replace(R.id.container, hf);
                // commit only schedules the transaction, so zoomlayout is still attached when its
                // cache is switched off on the next line.
                transaction.commit();
                zoomlayout.setDrawingCacheEnabled(false);
                // After the result is handed on, the host's trim-memory callback is invoked with
                // the strongest level.
                getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);

            }
        });
        // Discard leaves without passing any bitmap on, so the chosen arrangement and any zoom or
        // pan are dropped.
        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the most recent back-stack entry of this fragment manager, then invokes the
                // host's trim-memory callback like apply does.
                getFragmentManager().popBackStack();
                getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        // Both lifecycle callbacks invoke the host activity's onTrimMemory with
        // TRIM_MEMORY_COMPLETE after calling the superclass.
        super.onPause();
        getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);

    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);

    }

    /**
     * Turns list position pos into an arrangement. The layout method runs first because it creates
     * the tile views; the bitmaps go in next; mode is set last for the listeners. Every flip call
     * allocates a new bitmap the size of bmp. Case 19, for example, makes four: one horizontal,
     * one vertical, and a vertical one that is then flipped horizontally. Values outside 0 to 27
     * reach default and leave the tiles and mode unchanged.
     */
    private void applyMirror(int pos) {
        switch (pos) {
            // Two columns with the photo on the left and its mirror on the right, so the shared
            // edge shows a reflection.
            case 0:
                setImageVertically();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 0;
                break;
            // The same two columns with the sides swapped: the mirror image on the left and the
            // original on the right.
            case 1:
                setImageVertically();
                image1.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image2.setImageBitmap(bmp);

                mode = 1;
                break;
            // Two identical unflipped columns. Case 3 uses two mirrored columns, so neither case
            // has a reflected edge.
            case 2:
                setImageVertically();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(bmp);
                mode = 2;
                break;
            case 3:
                setImageVertically();
                image1.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 3;
                break;
            // Two columns again, but the right tile is upside down (FLIP_VERTICAL) instead of
            // mirrored.
            case 4:
                setImageVertically();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(flip(bmp, FLIP_VERTICAL));
                mode = 4;
                break;
            // setImageHorizontally stacks the tiles as rows, image1 on top and image2 below. Here
            // the bottom row is upside down, so the photo reflects across the horizontal edge.
            case 5:
                setImageHorizontally();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(flip(bmp, FLIP_VERTICAL));
                mode = 5;
                break;
            // Rows with the upside-down copy on top and the original underneath.
            case 6:
                setImageHorizontally();
                image1.setImageBitmap(flip(bmp, FLIP_VERTICAL));
                image2.setImageBitmap(bmp);
                mode = 6;
                break;
            case 7:
                setImageHorizontally();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(bmp);
                mode = 7;
                break;
            // Rows where the bottom copy is mirrored left-right rather than turned upside down.
            case 8:
                setImageHorizontally();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 8;
                break;
            // Three tiles of the same orientation: unflipped here, mirrored in case 10, and as
            // rows in cases 11 and 12.
            case 9:
                setThreeImagesVertically();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(bmp);
                image3.setImageBitmap(bmp);
                mode = 9;
                break;
            case 10:
                setThreeImagesVertically();
                image1.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image3.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 10;
                break;
            case 11:
                setThreeImagesHorizontally();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(bmp);
                image3.setImageBitmap(bmp);
                mode = 11;
                break;
            case 12:
                setThreeImagesHorizontally();
                image1.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image3.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 12;
                break;
            // Three rows. image3 sits in the middle row (see setThreeImagesHorizontally), so the
            // mirrored copy is the centre strip between two originals.
            case 13:
                setThreeImagesHorizontally();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(bmp);
                image3.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 13;
                break;
            // Four columns: image1 and image2 are the left half and show the original, and image3
            // and image4 are the right half and show mirrored copies. Case 15 swaps the halves.
            case 14:
                setFourImagesVertically();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(bmp);
                image3.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image4.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 14;
                break;
            case 15:
                setFourImagesVertically();
                image1.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image3.setImageBitmap(bmp);
                image4.setImageBitmap(bmp);
                mode = 15;
                break;
            case 16:
                setFourImagesVertically();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(bmp);
                image3.setImageBitmap(bmp);
                image4.setImageBitmap(bmp);
                mode = 16;
                break;
            // Four columns that alternate original and mirror from left to right. Case 18 starts
            // with the mirror.
            case 17:
                setFourImagesVertically();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image3.setImageBitmap(bmp);
                image4.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 17;
                break;
            case 18:
                setFourImagesVertically();
                image1.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image2.setImageBitmap(bmp);
                image3.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image4.setImageBitmap(bmp);
                mode = 18;
                break;
            // Quadrants as placed by setFourImagesBoxLay: image1 top-left, image2 top-right,
            // image3 bottom-left, image4 bottom-right. Each neighbour is a reflection of the tile
            // beside it, which gives a four-way kaleidoscope.
            case 19:
                setFourImagesBoxLay();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image3.setImageBitmap(flip(bmp, FLIP_VERTICAL));
                // A vertical flip followed by a horizontal flip scales both axes by -1, the same
                // as a 180-degree turn. It costs two allocations, because the intermediate bitmap
                // is made and then flipped again.
                image4.setImageBitmap(flip(flip(bmp, FLIP_VERTICAL), FLIP_HORIZONTAL));
                mode = 19;
                break;
            // The same four-way reflection with the horizontal roles swapped: the mirrored copy is
            // top-left and the 180-degree copy bottom-left.
            case 20:
                setFourImagesBoxLay();
                image1.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image2.setImageBitmap(bmp);
                image3.setImageBitmap(flip(flip(bmp, FLIP_HORIZONTAL), FLIP_VERTICAL));
                image4.setImageBitmap(flip(bmp, FLIP_VERTICAL));
                mode = 20;
                break;
            // The four-way reflection with the vertical roles swapped: the upside-down copies are
            // on the top row.
            case 21:
                setFourImagesBoxLay();
                image1.setImageBitmap(flip(bmp, FLIP_VERTICAL));
                image2.setImageBitmap(flip(flip(bmp, FLIP_VERTICAL), FLIP_HORIZONTAL));
                image3.setImageBitmap(bmp);
                image4.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 21;
                break;
            // The four-way reflection turned fully around: the 180-degree copy is top-left and the
            // original bottom-right.
            case 22:
                setFourImagesBoxLay();
                image1.setImageBitmap(flip(flip(bmp, FLIP_HORIZONTAL), FLIP_VERTICAL));
                image2.setImageBitmap(flip(bmp, FLIP_VERTICAL));
                image3.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image4.setImageBitmap(bmp);
                mode = 22;
                break;
            case 23:
                setFourImagesBoxLay();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(bmp);
                image3.setImageBitmap(bmp);
                image4.setImageBitmap(bmp);
                mode = 23;
                break;
            // Quadrants that are all mirrored. Case 23 uses four originals and case 25 alternates
            // original and mirror in each row.
            case 24:
                setFourImagesBoxLay();
                image1.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image3.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image4.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 24;
                break;
            case 25:
                setFourImagesBoxLay();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image3.setImageBitmap(bmp);
                image4.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 25;
                break;
            // Three-by-three grid of mirrored copies, which makes nine flip allocations. Case 27
            // shows nine originals.
            case 26:
                nineImageBoxLayout();
                image1.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image2.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image3.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image4.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image5.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image6.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image7.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image8.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                image9.setImageBitmap(flip(bmp, FLIP_HORIZONTAL));
                mode = 26;
                break;
            case 27:
                nineImageBoxLayout();
                image1.setImageBitmap(bmp);
                image2.setImageBitmap(bmp);
                image3.setImageBitmap(bmp);
                image4.setImageBitmap(bmp);
                image5.setImageBitmap(bmp);
                image6.setImageBitmap(bmp);
                image7.setImageBitmap(bmp);
                image8.setImageBitmap(bmp);
                image9.setImageBitmap(bmp);
                mode = 27;
                break;

            default:

                break;

        }

    }

    /**
     * Builds a mirrored copy of src. preScale on a fresh identity matrix yields a pure scale of -1
     * on one axis. createBitmap then moves the transformed image back to the origin. For example,
     * for a 400 px wide source under FLIP_HORIZONTAL, pixel column 10 ends up as column 389. The
     * result has src's width and height, and src itself is left unchanged.
     */
    public Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == FLIP_VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == FLIP_HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            // Any type other than the two constants returns null. Every caller in this class
            // passes one of the two constants.
            return null;
        }
        // Filtering is on (true), which smooths sampling under the matrix; a pure flip needs no
        // resampling.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Layout for modes 0 to 4: two columns, each half the screen width and the full square height.
     * For example, 1080 px gives two 540 x 1080 tiles. With an odd width such as 1081, integer
     * division gives 540 per tile, so one pixel column between them stays empty.
     */
    public void setImageVertically() {
        // Earlier tiles are detached first so that only the new ones are left in the container.
        removeViews();
        image1 = new TouchImageView(getContext());
        // CENTER_CROP fills the tall tile with the photo and cuts off whatever does not fit.
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // ALIGN_PARENT_LEFT pins image1 to the left edge; image2 below is pinned to the right
        // edge, so the two halves meet in the middle.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenwidth / 2, screenwidth);
        layoutParams1.addRule(ALIGN_PARENT_LEFT);
        // resetZoom is called on each new view before it is laid out.
        image1.resetZoom();
        image1.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenwidth / 2, screenwidth);
        layoutParams2.addRule(ALIGN_PARENT_RIGHT);
        image2.resetZoom();
        image2.setLayoutParams(layoutParams2);

        // Tiles are added before their listeners are set. Each listener reads the image fields
        // when it runs, not when it is created, so it always acts on the views of the current
        // arrangement.
        zoomlayout.addView(image1);
        zoomlayout.addView(image2);
        image1scrollTouch();
        image2scrollTouch();
        // The container is set to a centred screenwidth square on every call.
        // RelativeLayout.LayoutParams here assume that zoomlayout's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (screenwidth, screenwidth);
        layoutParams.addRule(CENTER_IN_PARENT);
        zoomlayout.setLayoutParams(layoutParams);

    }

    /**
     * Layout for modes 5 to 8: two full-width rows of half the square's height, image1 at the top
     * and image2 at the bottom.
     */
    public void setImageHorizontally() {
        removeViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenwidth, screenwidth / 2);
        layoutParams3.addRule(ALIGN_PARENT_TOP);
        image1.resetZoom();
        image1.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenwidth, screenwidth / 2);
        layoutParams4.addRule(ALIGN_PARENT_BOTTOM);
        image2.resetZoom();
        image2.setLayoutParams(layoutParams4);

        zoomlayout.addView(image1);
        zoomlayout.addView(image2);
        image1scrollTouch();
        image2scrollTouch();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (screenwidth, screenwidth);
        layoutParams.addRule(CENTER_IN_PARENT);
        zoomlayout.setLayoutParams(layoutParams);
    }

    /**
     * Layout for modes 9 and 10: three columns a third of the width, such as 360 px of 1080.
     * image1 is pinned left, image2 right and image3 centred, so from left to right the order is
     * image1, image3, image2.
     */
    public void setThreeImagesVertically() {
        removeViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3 = new TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth);
        layoutParams5.addRule(ALIGN_PARENT_LEFT);
        image1.resetZoom();
        image1.setLayoutParams(layoutParams5);


        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth);
        layoutParams6.addRule(ALIGN_PARENT_RIGHT);
        image2.resetZoom();
        image2.setLayoutParams(layoutParams6);


        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth);
        layoutParams7.addRule(CENTER_IN_PARENT);

        image3.resetZoom();
        image3.setLayoutParams(layoutParams7);

        zoomlayout.addView(image1);
        zoomlayout.addView(image2);
        zoomlayout.addView(image3);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (screenwidth, screenwidth);
        layoutParams.addRule(CENTER_IN_PARENT);
        zoomlayout.setLayoutParams(layoutParams);
    }

    /**
     * Layout for modes 11 to 13: three full-width rows a third of the height. image1 is at the
     * top, image2 at the bottom and image3 in the middle.
     */
    public void setThreeImagesHorizontally() {
        removeViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image3 = new TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenwidth, screenwidth / 3);
        layoutParams3.addRule(ALIGN_PARENT_TOP);
        image1.resetZoom();
        image1.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenwidth, screenwidth / 3);
        layoutParams4.addRule(ALIGN_PARENT_BOTTOM);
        image2.resetZoom();
        image2.setLayoutParams(layoutParams4);

        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(screenwidth, screenwidth / 3);
        layoutParams5.addRule(CENTER_IN_PARENT);
        image3.resetZoom();
        image3.setLayoutParams(layoutParams5);

        zoomlayout.addView(image1);
        zoomlayout.addView(image2);
        zoomlayout.addView(image3);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (screenwidth, screenwidth);
        layoutParams.addRule(CENTER_IN_PARENT);
        zoomlayout.setLayoutParams(layoutParams);
    }

    /**
     * Layout for modes 14 to 18: four quarter-width columns. setMarginStart exists from API 17,
     * which is why the method is marked for JELLY_BEAN_MR1.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setFourImagesVertically() {
        removeViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image3 = new TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image4 = new TouchImageView(getContext());
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // For 1080 px, each column is 270 px. image1 is pinned left (x 0), image2 has a start
        // margin of 270, image3 has a start margin of 540, and image4 is pinned right (x 810),
        // which gives the order image1 to image4 from left to right.
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(screenwidth / 4, screenwidth);
        layoutParams6.addRule(ALIGN_PARENT_LEFT);
        image1.resetZoom();
        image1.setLayoutParams(layoutParams6);

        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(screenwidth / 4, screenwidth);
        // The two middle columns use start margins instead of alignment rules, because
        // RelativeLayout has no rule for a quarter position.
        layoutParams7.setMarginStart(screenwidth / 4);
        image2.resetZoom();
        image2.setLayoutParams(layoutParams7);


        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(screenwidth / 4, screenwidth);
        layoutParams8.setMarginStart(screenwidth / 2);
        image3.resetZoom();
        image3.setLayoutParams(layoutParams8);

        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(screenwidth / 4, screenwidth);
        layoutParams9.addRule(ALIGN_PARENT_RIGHT);
        image4.resetZoom();
        image4.setLayoutParams(layoutParams9);

        zoomlayout.addView(image1);
        zoomlayout.addView(image2);
        zoomlayout.addView(image3);
        zoomlayout.addView(image4);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        image4scrollTouch();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (screenwidth, screenwidth);
        layoutParams.addRule(CENTER_IN_PARENT);
        zoomlayout.setLayoutParams(layoutParams);
    }

    /**
     * Layout for modes 19 to 25: four half-by-half quadrants, for example 540 x 540 in a 1080
     * square. Each tile gets two alignment rules, one per axis, to pick its corner.
     */
    public void setFourImagesBoxLay() {
        removeViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image3 = new TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image4 = new TouchImageView(getContext());
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // image1 top-left, image2 top-right (587), image3 bottom-left (595) and image4
        // bottom-right (602). The listeners' reflected offsets depend on this placement.
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(screenwidth / 2, screenwidth / 2);
        layoutParams6.addRule(ALIGN_PARENT_LEFT);
        layoutParams6.addRule(ALIGN_PARENT_TOP);
        image1.resetZoom();
        image1.setLayoutParams(layoutParams6);

        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(screenwidth / 2, screenwidth / 2);

        layoutParams7.addRule(ALIGN_PARENT_RIGHT);
        layoutParams7.addRule(ALIGN_PARENT_TOP);
        image2.resetZoom();
        image2.setLayoutParams(layoutParams7);


        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(screenwidth / 2, screenwidth / 2);

        layoutParams8.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams8.addRule(ALIGN_PARENT_LEFT);
        image3.resetZoom();
        image3.setLayoutParams(layoutParams8);

        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(screenwidth / 2, screenwidth / 2);

        layoutParams9.addRule(ALIGN_PARENT_RIGHT);
        layoutParams9.addRule(ALIGN_PARENT_BOTTOM);
        image4.resetZoom();
        image4.setLayoutParams(layoutParams9);

        zoomlayout.addView(image1);
        zoomlayout.addView(image2);
        zoomlayout.addView(image3);
        zoomlayout.addView(image4);
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        image4scrollTouch();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (screenwidth, screenwidth);
        layoutParams.addRule(CENTER_IN_PARENT);
        zoomlayout.setLayoutParams(layoutParams);
    }


    /**
     * Layout for modes 26 and 27: a three-by-three grid of cells a third of the width on each
     * side. Numbering runs row by row, so image1 to image3 are the top row, image4 to image6 the
     * middle row and image7 to image9 the bottom row.
     */
    public void nineImageBoxLayout() {
        removeViews();
        image1 = new TouchImageView(getContext());
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2 = new TouchImageView(getContext());
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image3 = new TouchImageView(getContext());
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image4 = new TouchImageView(getContext());
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image5 = new TouchImageView(getContext());
        image5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image6 = new TouchImageView(getContext());
        image6.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image7 = new TouchImageView(getContext());
        image7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image8 = new TouchImageView(getContext());
        image8.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image9 = new TouchImageView(getContext());
        image9.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth / 3);
        layoutParams10.addRule(ALIGN_PARENT_LEFT);
        layoutParams10.addRule(ALIGN_PARENT_TOP);
        image1.resetZoom();
        image1.setLayoutParams(layoutParams10);

        // The middle column uses CENTER_HORIZONTAL and the middle row uses CENTER_VERTICAL, so the
        // centre cells stay centred even when the width is not divisible by three.
        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth / 3);
        layoutParams11.addRule(CENTER_HORIZONTAL);
        layoutParams11.addRule(ALIGN_PARENT_TOP);
        image2.resetZoom();
        image2.setLayoutParams(layoutParams11);

        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth / 3);
        layoutParams12.addRule(ALIGN_PARENT_RIGHT);
        layoutParams12.addRule(ALIGN_PARENT_TOP);
        image3.resetZoom();
        image3.setLayoutParams(layoutParams12);

        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth / 3);
        layoutParams13.addRule(ALIGN_PARENT_LEFT);
        layoutParams13.addRule(CENTER_VERTICAL);
        image4.resetZoom();
        image4.setLayoutParams(layoutParams13);

        // CENTER_IN_PARENT alone places image5 in the centre cell.
        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth / 3);
        layoutParams14.addRule(CENTER_IN_PARENT);
        image5.resetZoom();
        image5.setLayoutParams(layoutParams14);

        RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth / 3);
        layoutParams15.addRule(CENTER_VERTICAL);
        layoutParams15.addRule(ALIGN_PARENT_RIGHT);
        image6.resetZoom();
        image6.setLayoutParams(layoutParams15);

        RelativeLayout.LayoutParams layoutParams16 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth / 3);
        layoutParams16.addRule(ALIGN_PARENT_LEFT);
        layoutParams16.addRule(ALIGN_PARENT_BOTTOM);
        image7.resetZoom();
        image7.setLayoutParams(layoutParams16);

        RelativeLayout.LayoutParams layoutParams17 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth / 3);
        layoutParams17.addRule(CENTER_HORIZONTAL);
        layoutParams17.addRule(ALIGN_PARENT_BOTTOM);
        image8.resetZoom();
        image8.setLayoutParams(layoutParams17);

        RelativeLayout.LayoutParams layoutParams18 = new RelativeLayout.LayoutParams(screenwidth / 3, screenwidth / 3);
        layoutParams18.addRule(ALIGN_PARENT_RIGHT);
        layoutParams18.addRule(ALIGN_PARENT_BOTTOM);
        image9.resetZoom();
        image9.setLayoutParams(layoutParams18);

        zoomlayout.addView(image1);
        zoomlayout.addView(image2);
        zoomlayout.addView(image3);
        zoomlayout.addView(image4);
        zoomlayout.addView(image5);
        zoomlayout.addView(image6);
        zoomlayout.addView(image7);
        zoomlayout.addView(image8);
        zoomlayout.addView(image9);
        // All nine tiles get listeners. Listeners of image5 to image9 act only in modes 26 and 27.
        image1scrollTouch();
        image2scrollTouch();
        image3scrollTouch();
        image4scrollTouch();
        image5scrollTouch();
        image6scrollTouch();
        image7scrollTouch();
        image8scrollTouch();
        image9scrollTouch();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (screenwidth, screenwidth);
        layoutParams.addRule(CENTER_IN_PARENT);
        zoomlayout.setLayoutParams(layoutParams);
    }

    /**
     * Detaches whatever the nine fields currently point at, regardless of which layout created
     * them. Every layout method calls it first, so the container holds only the tiles of one
     * arrangement at a time.
     */
    public void removeViews() {
        zoomlayout.removeView(image1);
        zoomlayout.removeView(image2);
        zoomlayout.removeView(image3);
        zoomlayout.removeView(image4);
        zoomlayout.removeView(image5);
        zoomlayout.removeView(image6);
        zoomlayout.removeView(image7);
        zoomlayout.removeView(image8);
        zoomlayout.removeView(image9);
    }

    /**
     * Feeds the horizontal entry list. Entries come from the two static arrays, and the highlight
     * follows the outer selectedPosition.
     */
    class MirrorRecycleAdapter extends RecyclerView.Adapter<MirrorRecycleAdapter.ItemRowHolder> {

        @Override
        public MirrorRecycleAdapter.ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null root, so the item's root layout_ attributes from XML are not
            // applied and the layout manager supplies its default params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_effect_img, null);
            return new MirrorRecycleAdapter.ItemRowHolder(v);
        }

        /**
         * Binds the thumbnail and caption for position and attaches a click listener that captures
         * that position.
         */
        @Override
        public void onBindViewHolder(MirrorRecycleAdapter.ItemRowHolder holder, final int position) {
            holder.img.setImageResource(mirror_image[position]);
            holder.txt.setText(mirror_text[position]);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the tapped entry, rebuilds the tiles for it, then
                    // notifyDataSetChanged rebinds every row so the blue background moves to the
                    // new selection.
                    selectedPosition = position;
                    applyMirror(selectedPosition);
                    notifyDataSetChanged();
                    // The visible range is read to keep the tapped entry away from the list's
                    // edges.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    // Tapping the first or second visible entry scrolls one entry to the left,
                    // unless it is entry 0. For example, with entries 5 to 9 visible, tapping 6
                    // scrolls to 5.
                    if (selectedPosition == firstVisibleItemPosition || selectedPosition == firstVisibleItemPosition + 1) {
                        if (selectedPosition != 0)
                            recyclerView.smoothScrollToPosition(selectedPosition - 1);
                    } else if (selectedPosition == lastVisibleItemPosition
                            || selectedPosition == lastVisibleItemPosition - 1) {
                        recyclerView.smoothScrollToPosition(selectedPosition + 1);
                    }
                }
            });
            // Both branches set a background, because recycled holders would otherwise keep the
            // blue from a previous binding.
            if (selectedPosition == position) {
                holder.img.setBackgroundColor(Color.BLUE);
            } else {
                holder.img.setBackgroundColor(Color.TRANSPARENT);
            }

        }

        @Override
        public int getItemCount() {

            // The entry count follows mirror_image; mirror_text is indexed by the same positions.
            return mirror_image.length;
        }

        /**
         * Caches the thumbnail and caption views of one list row so binding does not look them up
         * again.
         */
        class ItemRowHolder extends RecyclerView.ViewHolder {
            ImageView img;
            TextView txt;

            ItemRowHolder(View view) {
                super(view);
                this.img = view.findViewById(R.id.recycleImage);
                this.txt = view.findViewById(R.id.txt_effect);
            }
        }
    }

// *****************************  image 1 touch  **************************************************

    public void image1scrollTouch() {

        // After image1 has been dragged or zoomed, brings the other tiles of the current mode
        // along. Each follower is passed to setZoom with image1. A follower that shows a mirror of
        // image1 across their shared edge then also gets setNewX or setNewY with a reflected
        // offset: image size minus tile size plus image1's translation.
        image1.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

            @Override
            public void onMove() {
                // The branch depends on the arrangement shown, because the number of tiles and
                // which of them are mirrored differ from mode to mode.
                switch (mode) {
                    case 0:
                        // image1's matrix is copied into the shared buffer before image2 changes,
                        // so MTRANS_X below is image1's own translation.
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        // Reflected x: scaled image width minus the tile width plus image1's x
                        // translation. For example, with a 1000 px scaled image, 540 px tiles and
                        // tx = -100, this gives 1000 - 540 - 100 = 360 for setNewX.
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        image2.setNewX(initialX);
                        break;
                    case 1:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        image2.setNewX(initialX);
                        break;
                    case 2:
                        // Both columns have the same orientation, so image2 only follows image1's
                        // zoom and gets no reflected offset.
                        image2.setZoom(image1);
                        break;
                    case 3:
                        image2.setZoom(image1);
                        break;
                    case 4:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        image2.setNewX(initialX);
                        break;
                    case 5:
                        // Rows: the tile height is screenwidth / 2, so the offset is reflected on
                        // y. For example, a scaled height of 900 px, 540 px rows and a ty of -60
                        // give 900 - 540 - 60 = 300.
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image2.setNewY(initialY);
                        break;
                    case 6:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image2.setNewY(initialY);
                        break;
                    case 7:
                        image2.setZoom(image1);
                        break;
                    case 8:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image2.setNewY(initialY);
                        break;
                    // All three tiles share one orientation and only follow image1's zoom.
                    case 9:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        break;
                    case 10:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        break;
                    case 11:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        break;
                    case 12:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        break;
                    case 13:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        break;
                    // With four 270 px columns of 1080, the offset subtracts screenwidth / 4. For
                    // example, a scaled width of 600 and a tx of -50 give 600 - 270 - 50 = 280.
                    // image3 and image4 hold the mirrored half in case 14, so both get it, while
                    // image2 only follows the zoom.
                    case 14:
                        image2.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image3.setNewX(initialX);
                        image4.setNewX(initialX);
                        break;
                    case 15:
                        image2.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image3.setNewX(initialX);
                        image4.setNewX(initialX);
                        break;
                    case 16:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        break;
                    // Alternating columns: image2 and image4 are the mirrored ones in case 17, so
                    // they take the reflected x and image3 only follows the zoom.
                    case 17:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image2.setNewX(initialX);
                        image4.setNewX(initialX);
                        break;
                    case 18:
                        image1.getImageMatrix().getValues(matrixValues);
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image2.setNewX(initialX);
                        image4.setNewX(initialX);

                        break;
                    // In the quadrants, image2 differs from image1 horizontally, image3
                    // vertically, and image4 on both axes. So image2 gets the reflected x, image3
                    // the reflected y, and image4 both.
                    case 19:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        // Here image1's matrix is read after the followers are updated, and the
                        // offsets use image1's own translation.
                        image1.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        // Quadrant height is also screenwidth / 2, because the square has the same
                        // size on both sides.
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image2.setNewX(initialX);
                        image3.setNewY(initialY);
                        image4.setNewX(initialX);
                        image4.setNewY(initialY);
                        break;
                    case 20:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image2.setNewX(initialX);
                        image3.setNewY(initialY);
                        image4.setNewX(initialX);
                        image4.setNewY(initialY);
                        break;
                    case 21:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image2.setNewX(initialX);
                        image3.setNewY(initialY);
                        image4.setNewX(initialX);
                        image4.setNewY(initialY);
                        break;
                    case 22:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image2.setNewX(initialX);
                        image3.setNewY(initialY);
                        image4.setNewX(initialX);
                        image4.setNewY(initialY);

                        break;
                    case 23:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        break;
                    case 24:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        break;
                    // Case 25 alternates within each row, so only the right-hand quadrants image2
                    // and image4 get the reflected x.
                    case 25:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image1.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        image2.setNewX(initialX);
                        image4.setNewX(initialX);
                        break;
                    // In the nine-cell grids every tile has the same orientation, so all eight
                    // others only follow image1's zoom.
                    case 26:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image5.setZoom(image1);
                        image6.setZoom(image1);
                        image7.setZoom(image1);
                        image8.setZoom(image1);
                        image9.setZoom(image1);
                        break;
                    case 27:
                        image2.setZoom(image1);
                        image3.setZoom(image1);
                        image4.setZoom(image1);
                        image5.setZoom(image1);
                        image6.setZoom(image1);
                        image7.setZoom(image1);
                        image8.setZoom(image1);
                        image9.setZoom(image1);
                        break;
                }

            }
        });
    }

// *****************************  image 2 touch  **************************************************


    public void image2scrollTouch() {
        // Same scheme as image1's listener with image2 as the moved tile: followers get
        // setZoom(image2), and mirrored neighbours get offsets that use image2's translation.
        image2.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {

                // Modes 0 to 8 have only two tiles, so image1 is the only follower.
                switch (mode) {
                    case 0:
                        // image2's matrix is read first; its MTRANS value is the source of the
                        // reflected offset set on image1.
                        image2.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image2);

                        initialX = ((image2.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        break;
                    case 1:
                        image2.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image2);

                        initialX = ((image2.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        break;
                    case 2:
                        image1.setZoom(image2);
                        break;
                    case 3:
                        image1.setZoom(image2);
                        break;
                    case 4:
                        image2.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image2);

                        initialX = ((image2.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        break;
                    case 5:
                        image2.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image2);

                        initialY = ((image2.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewY(initialY);
                        break;
                    case 6:
                        image2.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image2);

                        initialY = ((image2.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewY(initialY);
                        break;
                    case 7:
                        image1.setZoom(image2);
                        break;
                    case 8:
                        image2.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image2);
                        initialY = ((image2.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewY(initialY);
                        break;
                    case 9:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        break;
                    case 10:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        break;
                    case 11:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        break;
                    case 12:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        break;
                    case 13:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        break;
                    // In case 14, image2 is in the unflipped left half together with image1, so
                    // image1 only follows the zoom, and image3 and image4 take the reflected x.
                    case 14:
                        image1.setZoom(image2);
                        image2.getImageMatrix().getValues(matrixValues);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        // The scaled width comes from image1, which setZoom has just updated from
                        // image2. The translation comes from image2's own matrix.
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image3.setNewX(initialX);
                        image4.setNewX(initialX);
                        break;
                    case 15:
                        image1.setZoom(image2);
                        image2.getImageMatrix().getValues(matrixValues);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image3.setNewX(initialX);
                        image4.setNewX(initialX);
                        break;
                    case 16:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);

                        break;
                    // In case 17, image2 is a mirrored column, so the reflected x goes to the
                    // unflipped image1 and image3, and image4 only follows the zoom.
                    case 17:
                        image2.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        image3.setNewX(initialX);
                        break;
                    case 18:
                        image2.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        image3.setNewX(initialX);
                        break;
                    // image2 is the top-right quadrant. image1 differs from it horizontally and
                    // gets x; image4 differs vertically and gets y; image3 differs on both axes
                    // and gets both.
                    case 19:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        image2.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        // The vertical offset uses image2's scaled height, while the horizontal
                        // one above uses image1's width.
                        initialY = ((image2.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewX(initialX);
                        image3.setNewX(initialX);
                        image3.setNewY(initialY);
                        image4.setNewY(initialY);
                        break;
                    case 20:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        image2.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image2.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewX(initialX);
                        image3.setNewX(initialX);
                        image3.setNewY(initialY);
                        image4.setNewY(initialY);
                        break;
                    case 21:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        image2.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image2.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewX(initialX);
                        image3.setNewX(initialX);
                        image3.setNewY(initialY);
                        image4.setNewY(initialY);
                        break;
                    case 22:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        image2.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image2.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewX(initialX);
                        image3.setNewX(initialX);
                        image3.setNewY(initialY);
                        image4.setNewY(initialY);
                        break;
                    case 23:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        break;
                    case 24:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        break;
                    // When image2 is moved in case 25, the left-hand quadrants image1 and image3
                    // take the reflected x.
                    case 25:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        image2.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        image3.setNewX(initialX);
                        break;
                    // Nine-cell grids: every other tile follows image2 with setZoom only.
                    case 26:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        image5.setZoom(image2);
                        image6.setZoom(image2);
                        image7.setZoom(image2);
                        image8.setZoom(image2);
                        image9.setZoom(image2);
                        break;
                    case 27:
                        image1.setZoom(image2);
                        image3.setZoom(image2);
                        image4.setZoom(image2);
                        image5.setZoom(image2);
                        image6.setZoom(image2);
                        image7.setZoom(image2);
                        image8.setZoom(image2);
                        image9.setZoom(image2);
                        break;
                }
            }
        });
    }

// *****************************  image 3 touch  **************************************************

    public void image3scrollTouch() {
        // Listener for image3, which exists only in modes 9 to 27, so the switch has no cases for
        // the two-tile modes and any other mode does nothing.
        image3.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // In the three-tile modes 9 to 13 the other two tiles only follow image3's zoom.
                switch (mode) {
                    case 9:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        break;
                    case 10:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        break;
                    case 11:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        break;
                    case 12:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        break;
                    case 13:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        break;
                    // In case 14, image3 is in the mirrored right half, so the unflipped image1
                    // and image2 take the reflected x and image4 only follows the zoom.
                    case 14:
                        image3.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        // As with the other tiles, the width comes from image1 after its setZoom
                        // and the translation from image3's matrix.
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        image2.setNewX(initialX);

                        break;

                    case 15:
                        image3.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        image2.setNewX(initialX);
                        break;
                    case 16:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);

                        break;
                    // In case 17, image3 is an unflipped column, so the mirrored image2 and image4
                    // take the reflected x.
                    case 17:
                        image3.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image2.setNewX(initialX);
                        image4.setNewX(initialX);
                        break;
                    case 18:
                        image3.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image2.setNewX(initialX);
                        image4.setNewX(initialX);
                        break;
                    // image3 is the bottom-left quadrant. image1 above it gets y, image4 beside it
                    // gets x, and the diagonal image2 gets both.
                    case 19:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        image3.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewY(initialY);
                        image2.setNewX(initialX);
                        image2.setNewY(initialY);
                        image4.setNewX(initialX);
                        break;
                    case 20:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        image3.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewY(initialY);
                        image2.setNewX(initialX);
                        image2.setNewY(initialY);
                        image4.setNewX(initialX);
                        break;
                    case 21:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        image3.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewY(initialY);
                        image2.setNewX(initialX);
                        image2.setNewY(initialY);
                        image4.setNewX(initialX);
                        break;
                    case 22:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        image3.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewY(initialY);
                        image2.setNewX(initialX);
                        image2.setNewY(initialY);
                        image4.setNewX(initialX);
                        break;
                    case 23:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        break;
                    case 24:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        break;
                    // In case 25, image3 is bottom-left and unflipped, so the right-hand image2
                    // and image4 take the reflected x.
                    case 25:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        image3.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        image2.setNewX(initialX);
                        image4.setNewX(initialX);
                        break;
                    case 26:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        image5.setZoom(image3);
                        image6.setZoom(image3);
                        image7.setZoom(image3);
                        image8.setZoom(image3);
                        image9.setZoom(image3);
                        break;
                    case 27:
                        image1.setZoom(image3);
                        image2.setZoom(image3);
                        image4.setZoom(image3);
                        image5.setZoom(image3);
                        image6.setZoom(image3);
                        image7.setZoom(image3);
                        image8.setZoom(image3);
                        image9.setZoom(image3);
                        break;
                }

            }
        });
    }

// *****************************  image 4 touch  ****************************************************

    public void image4scrollTouch() {
        // Listener for image4, which exists from mode 14 on, so only cases 14 to 27 act.
        image4.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (mode) {

                    // In case 14, image4 shares the mirrored half with image3, so image1 and
                    // image2 take the reflected x and image3 only follows the zoom.
                    case 14:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        image2.setNewX(initialX);
                        break;
                    case 15:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        image2.setNewX(initialX);
                        break;
                    case 16:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        break;
                    // In case 17, image4 is a mirrored column, so the unflipped image1 and image3
                    // take the reflected x.
                    case 17:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        image3.setNewX(initialX);
                        break;
                    case 18:
                        image4.getImageMatrix().getValues(matrixValues);
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        initialX = ((image1.getImageWidth()) - screenwidth / 4) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        image3.setNewX(initialX);
                        break;
                    // image4 is the bottom-right quadrant. image3 beside it gets x, image2 above
                    // it gets y, and the diagonal image1 gets both.
                    case 19:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewX(initialX);
                        image1.setNewY(initialY);
                        image2.setNewY(initialY);
                        image3.setNewX(initialX);
                        break;
                    case 20:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewX(initialX);
                        image1.setNewY(initialY);
                        image2.setNewY(initialY);
                        image3.setNewX(initialX);
                        break;
                    case 21:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewX(initialX);
                        image1.setNewY(initialY);
                        image2.setNewY(initialY);
                        image3.setNewX(initialX);
                        break;
                    case 22:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        initialY = ((image1.getImageHeight()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_Y];
                        image1.setNewX(initialX);
                        image1.setNewY(initialY);
                        image2.setNewY(initialY);
                        image3.setNewX(initialX);
                        break;
                    case 23:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        break;
                    case 24:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        break;
                    // In case 25, image4 is mirrored, so the left-hand image1 and image3 take the
                    // reflected x.
                    case 25:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image4.getImageMatrix().getValues(matrixValues);
                        initialX = ((image1.getImageWidth()) - screenwidth / 2) + matrixValues[Matrix.MTRANS_X]; //x value
                        image1.setNewX(initialX);
                        image3.setNewX(initialX);
                        break;
                    case 26:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image5.setZoom(image4);
                        image6.setZoom(image4);
                        image7.setZoom(image4);
                        image8.setZoom(image4);
                        image9.setZoom(image4);
                        break;
                    case 27:
                        image1.setZoom(image4);
                        image2.setZoom(image4);
                        image3.setZoom(image4);
                        image5.setZoom(image4);
                        image6.setZoom(image4);
                        image7.setZoom(image4);
                        image8.setZoom(image4);
                        image9.setZoom(image4);
                        break;


                }

            }
        });
    }

// *****************************  image 5 touch  **************************************************

    public void image5scrollTouch() {
        // Listener for the centre cell of the nine-cell grid. It acts only in modes 26 and 27,
        // where all tiles share one orientation, so the other eight follow with setZoom and no
        // reflected offsets.
        image5.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            float lastX = 0;

            @Override
            public void onMove() {
                switch (mode) {

                    case 26:
                        image1.setZoom(image5);
                        image2.setZoom(image5);
                        image3.setZoom(image5);
                        image4.setZoom(image5);
                        image6.setZoom(image5);
                        image7.setZoom(image5);
                        image8.setZoom(image5);
                        image9.setZoom(image5);
                        break;
                    case 27:
                        image1.setZoom(image5);
                        image2.setZoom(image5);
                        image3.setZoom(image5);
                        image4.setZoom(image5);
                        image6.setZoom(image5);
                        image7.setZoom(image5);
                        image8.setZoom(image5);
                        image9.setZoom(image5);
                        break;


                }

            }
        });
    }

// *****************************  image 6 touch  **************************************************

    public void image6scrollTouch() {
        // Listener for the middle-right cell of the nine-cell grid. Modes 26 and 27 pass it to
        // setZoom of the other eight tiles.
        image6.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            float lastX = 0;

            @Override
            public void onMove() {
                switch (mode) {

                    case 26:
                        image1.setZoom(image6);
                        image2.setZoom(image6);
                        image3.setZoom(image6);
                        image4.setZoom(image6);
                        image5.setZoom(image6);
                        image7.setZoom(image6);
                        image8.setZoom(image6);
                        image9.setZoom(image6);
                        break;
                    case 27:
                        image1.setZoom(image6);
                        image2.setZoom(image6);
                        image3.setZoom(image6);
                        image4.setZoom(image6);
                        image5.setZoom(image6);
                        image7.setZoom(image6);
                        image8.setZoom(image6);
                        image9.setZoom(image6);
                        break;


                }

            }
        });
    }

// *****************************  image 7 touch  **************************************************

    public void image7scrollTouch() {
        // Listener for the bottom-left cell of the nine-cell grid. It works like the other grid
        // listeners, so moving it brings the other eight along.
        image7.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            float lastX = 0;

            @Override
            public void onMove() {
                switch (mode) {

                    case 26:
                        image1.setZoom(image7);
                        image2.setZoom(image7);
                        image3.setZoom(image7);
                        image4.setZoom(image7);
                        image5.setZoom(image7);
                        image6.setZoom(image7);
                        image8.setZoom(image7);
                        image9.setZoom(image7);
                        break;
                    case 27:
                        image1.setZoom(image7);
                        image2.setZoom(image7);
                        image3.setZoom(image7);
                        image4.setZoom(image7);
                        image5.setZoom(image7);
                        image6.setZoom(image7);
                        image8.setZoom(image7);
                        image9.setZoom(image7);
                        break;


                }

            }
        });
    }

// *****************************  image 8 touch  **************************************************

    public void image8scrollTouch() {
        // Listener for the bottom-middle cell of the nine-cell grid, acting in modes 26 and 27
        // only.
        image8.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            float lastX = 0;

            @Override
            public void onMove() {
                switch (mode) {

                    case 26:
                        image1.setZoom(image8);
                        image2.setZoom(image8);
                        image3.setZoom(image8);
                        image4.setZoom(image8);
                        image5.setZoom(image8);
                        image6.setZoom(image8);
                        image7.setZoom(image8);
                        image9.setZoom(image8);
                        break;
                    case 27:
                        image1.setZoom(image8);
                        image2.setZoom(image8);
                        image3.setZoom(image8);
                        image4.setZoom(image8);
                        image5.setZoom(image8);
                        image6.setZoom(image8);
                        image7.setZoom(image8);
                        image9.setZoom(image8);
                        break;


                }

            }
        });
    }

// *****************************  image 9 touch  **************************************************

    public void image9scrollTouch() {
        // Listener for the bottom-right cell of the nine-cell grid. In modes 26 and 27 the other
        // eight tiles follow it through setZoom.
        image9.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            float lastX = 0;

            @Override
            public void onMove() {
                switch (mode) {

                    case 26:
                        image1.setZoom(image9);
                        image2.setZoom(image9);
                        image3.setZoom(image9);
                        image4.setZoom(image9);
                        image5.setZoom(image9);
                        image6.setZoom(image9);
                        image7.setZoom(image9);
                        image8.setZoom(image9);
                        break;
                    case 27:
                        image1.setZoom(image9);
                        image2.setZoom(image9);
                        image3.setZoom(image9);
                        image4.setZoom(image9);
                        image5.setZoom(image9);
                        image6.setZoom(image9);
                        image7.setZoom(image9);
                        image8.setZoom(image9);
                        break;


                }

            }
        });
    }


}
