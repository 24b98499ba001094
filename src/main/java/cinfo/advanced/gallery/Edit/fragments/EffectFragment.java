/*
 * Shows the photo passed in the arguments under "photo", with a horizontal strip of sixteen filter
 * thumbnails below it; tapping one renders the photo through the shared GPUImage with that filter
 * and shows the result. A strip position indexes imgFilter and filterName in parallel. The same
 * number picks a default filter in applyEffect and, for the nine adjustable ones, a bar-scaled
 * filter in increaseDecreaseFilter, both built on the static base strength eff. Each render first
 * sets a filter on gpuImage and then calls getBitmapWithFilterApplied on the untouched original
 * bitmap, so effects do not stack. Apply hands the displayed bitmap to a new HomeFragment, and
 * discard pops the back stack.
 */
package cinfo.advanced.gallery.Edit.fragments;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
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

import cinfo.advanced.gallery.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class EffectFragment extends Fragment
{
    TextView txt;
    RecyclerView recyclerview;
    RecyclerViewDataAdapter adapter;
    /**
     * Position of the highlighted thumbnail. It starts at 0, the unfiltered original, and decides
     * which row is drawn blue and whether its settings icon shows.
     */
    int selectedPosition=0;
    /**
     * Original photo from the arguments; every filtered preview is rendered from it, not from the
     * image view's current content.
     */
    Bitmap bitmap;
    /**
     * Set once the slider panel has played its first slide-up animation and been made visible;
     * after that only translation moves it.
     */
    boolean isSlided=false;
    /**
     * Shared renderer whose filter is set by applyEffect and the slider code; each ItemRowHolder
     * constructor replaces it with a new instance.
     */
    GPUImage gpuImage;
    SeekBar sb;
    ImageView imageView;
    /**
     * Base strength for every filter builder: contrast and gamma start at 2.0, exposure at 2.0/4 =
     * 0.5 and hue at 2.0*10 = 20.
     */
    static float eff=2.0f;
    Bundle bundle;
    LinearLayout ll;
    /**
     * True while the slider panel ll sits at translation 0, in view; false once it has been pushed
     * down by its own height.
     */
    boolean isVisible=false;
    ImageView apply,discard;
    RelativeLayout imgRel;
    LinearLayoutManager layoutManager;

    /**
     * Thumbnail for each strip position. It must stay index-aligned with filterName, and
     * getItemCount takes this length. Position p above 0 maps to FilterType ordinal p-1, so 3 is
     * GAUSSIAN_BLUR.
     */
    public static int[] imgFilter={R.drawable.originalfilter,

            R.drawable.contrasfilter,R.drawable.gammafilter,
            R.drawable.blurfilter,R.drawable.greyfilter,R.drawable.exposurefilter,
            R.drawable.huefilter,R.drawable.crosshatchfilter,R.drawable.colorspacefilter,
            R.drawable.matrixfilter,R.drawable.vignettefilter,R.drawable.dilationfilter,
            R.drawable.sepiafilter,R.drawable.redfilter,R.drawable.greenfilter,R.drawable.bluefilter};

    /**
     * Label under each thumbnail, in the same order as imgFilter; position 0 is the unfiltered
     * photo.
     */
    public static String[] filterName={"Original","Contrast","Gamma","Blur","Gray","Exposure","Hue","CrossHatch","ColorSpace",
            "Matrix","Vignette","Dilation","Sepia","Red","Green","Blue"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.effect_fragment, container,false);

        // TRIM_MEMORY_RUNNING_LOW exists only from API 16, hence the version check; the call goes
        // straight to the activity's own onTrimMemory handler.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }

        txt =(TextView)view.findViewById(R.id.text);
        txt.setText(R.string.effects_fragment_text);
        gpuImage = new GPUImage(getContext());
        sb =(SeekBar)view.findViewById(R.id.seekBar);
        // Tints the bar's progress drawable by multiplying its colours with white.
        sb.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));

        imageView =(ImageView)view.findViewById(R.id.image);
        apply=(ImageView) view.findViewById(R.id.apply);
        discard=(ImageView)view.findViewById(R.id.discard);
        imgRel=(RelativeLayout)view.findViewById(R.id.img_rel);
        ll=(LinearLayout)view.findViewById(R.id.seek_lay);

        // Reused by the apply button to carry the edited bitmap to HomeFragment.
        bundle=new Bundle();


        // getArguments() must be non-null here; a missing "photo" entry leaves bitmap null and the
        // image view unchanged.
        bitmap = getArguments().getParcelable("photo");

        if(bitmap!=null)
        {
            imageView.setImageBitmap(bitmap);
        }

        recyclerview=(RecyclerView)view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        adapter=new RecyclerViewDataAdapter();
        // Horizontal, not reversed; the tap handler later reads its visible range to scroll the
        // strip.
        layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);

        final Animation slide_up = AnimationUtils.loadAnimation(getContext(),R.anim.slide_up);
        recyclerview.startAnimation(slide_up);


        apply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Takes whatever the preview shows now, filtered or original; the cast needs the
                // image view to hold a BitmapDrawable.
                Bitmap bmap =((BitmapDrawable)imageView.getDrawable()).getBitmap();
                bundle.putParcelable("bitmap", bmap);
                HomeFragment hf=new HomeFragment();
                hf.setArguments(bundle);
                // Not shown again, so its saved state keeps no copy of the photo.
                getArguments().remove("photo");
                // Replaces this fragment inside R.id.container; no addToBackStack call is made on
                // this transaction.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.container, hf);
                transaction.commit();
                getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        });

        discard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Returns to the previous back-stack entry, dropping any filtered preview without
                // passing it on.
                getFragmentManager().popBackStack();
                getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        });
        return view;
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }



    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder>
    {
        @Override
        public ItemRowHolder onCreateViewHolder(final ViewGroup viewGroup, int i)
        {
            // Inflated with no parent; the RecyclerView attaches the view itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_effect_img,null);
            return new ItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i)
        {
            // Both arrays are read at the same position, so their order must match.
            itemRowHolder.img.setImageResource(imgFilter[i]);
            itemRowHolder.txt.setText(filterName[i]);

            // The listener captures i from this bind. notifyDataSetChanged below rebinds every
            // row, which keeps each holder's listener matched to its current position.
            itemRowHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Sets the default filter before rendering. No case matches 0, which is why
                    // that branch shows the original bitmap instead.
                    applyEffect(i);
                    // Resets the bar so scaling for the new filter starts at its default, e.g.
                    // contrast eff + 0/8 = 2.0.
                    sb.setProgress(0);
                    selectedPosition=i;

                    // Hides the slider panel by pushing it down by its own height.
                    ll.animate().translationY(ll.getHeight());
                    isVisible=false;

                    // Clears the old preview first, so it is not left on screen when bitmap is
                    // null.
                    imageView.setImageBitmap(null);
                    if (i == 0) {
                        if(bitmap!=null)
                        {
                            imageView.setImageBitmap(bitmap);
                        }

                    } else {
                        if(bitmap!=null)
                        {
                            imageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied(bitmap));
                        }

                    }

                    // A new listener replaces the old one on each tap, so the bar adjusts the
                    // filter at the last tapped position i.
                    sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                    {
                        // Last reported bar position. It is read only when the touch ends, so the
                        // preview is rendered once per drag and not at each step.
                        int progressChange = 0;

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean b)
                        {
                            progressChange = progress;
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }


                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar)
                        {
                            // Sets the default filter first. increaseDecreaseFilter then replaces
                            // it for the nine adjustable positions; for the others the default
                            // stays.
                            applyEffect(i);
                            increaseDecreaseFilter();
                            if(bitmap!=null) {
                                imageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied(bitmap));
                            }
                        }
                        // Builds the filter for position i scaled by the bar. Example: progress 15
                        // gives 15/8 = 1.875, so contrast = 2.0 + 1.875 = 3.875.
                        private void increaseDecreaseFilter()
                        {
                            switch (i)
                            {

                                case 1:gpuImage.setFilter(new GPUImageContrastFilter(eff+(progressChange/8f)));
                                    break;
                                case 2: gpuImage.setFilter(new GPUImageGammaFilter(eff+(progressChange/8f)));
                                    break;
                                // Exposure moves more slowly: progress 24 gives 0.5 + 24/24 = 1.5.
                                case 5:gpuImage.setFilter(new GPUImageExposureFilter(eff/4+(progressChange/24f)));
                                    break;
                                // Hue scales the bar directly. Progress 0 gives 0 rather than the
                                // default 20 from createFilterForType, and progress 10 gives 20.
                                case 6:gpuImage.setFilter(new GPUImageHueFilter(eff*progressChange));
                                    break;
                                // Only the red and alpha diagonal entries follow the bar, starting
                                // from eff/2 = 1.0. Progress 8 makes them 2.0, while green and
                                // blue stay at eff = 2.0 with intensity 1.0.
                                case 9:gpuImage.setFilter(new GPUImageColorMatrixFilter(1.0f,
                                        new float[] { eff/2+(progressChange/8f), 0.0f, 0.0f, 0.0f,
                                                0.0f, eff, 0.0f, 0.0f,
                                                0.0f, 0.0f, eff, 0.0f,
                                                0.0f, 0.0f, 0.0f, eff/2+(progressChange/8f) }));
                                    break;
                                // The centre stays at (0.5, 0.5). Only the vignette colour follows
                                // the bar: progress 24 gives {2.3, 1.0, 2.0}.
                                case 10:gpuImage.setFilter(new GPUImageVignetteFilter(new PointF(eff/4,eff/4),
                                        new float[] {0.3f+(progressChange/12f), 0.0f+(progressChange/24f), 0.0f+(progressChange/12f)},
                                        0.1f, 0.7f));
                                    break;
                                // Raises one channel from 1.2 by progress/20: progress 20 gives
                                // red 2.2 with the others at 1.0. Cases 14 and 15 do the same for
                                // green and blue.
                                case 13:gpuImage.setFilter(new GPUImageRGBFilter(1.2f+(progressChange/20f), 1.0f, 1.0f));
                                    break;
                                case 14:gpuImage.setFilter(new GPUImageRGBFilter(1.0f, 1.2f+(progressChange/20f), 1.0f));
                                    break;
                                case 15:gpuImage.setFilter(new GPUImageRGBFilter(1.0f, 1.0f, 1.2f+(progressChange/20f)));
                                    break;
                            }
                        }


                    });
                    // Rebinds all rows so the blue highlight and the settings icon move to the new
                    // selection.
                    notifyDataSetChanged();
                    int firstItemPos =layoutManager.findFirstVisibleItemPosition();
                    int lastItemPos = layoutManager.findLastVisibleItemPosition();
                    // If the tapped item is the first or second visible one, the strip scrolls one
                    // step left to reveal its neighbour. For example, with first visible 3,
                    // tapping 4 scrolls to 3; position 0 has nothing before it.
                    if(selectedPosition == firstItemPos || selectedPosition == firstItemPos + 1) {
                        if (selectedPosition != 0) {
                            recyclerview.smoothScrollToPosition(selectedPosition - 1);
                        }
                    }
                    else if(selectedPosition == lastItemPos || selectedPosition == lastItemPos - 1) {
                        // Mirror case at the right edge: with last visible 7, tapping 6 scrolls to
                        // 7.
                        recyclerview.smoothScrollToPosition(selectedPosition + 1);
                    }
                }
            });



            if(selectedPosition==i)
            {
                itemRowHolder.img.setBackgroundColor(Color.BLUE);

                // The positions not excluded here are exactly those increaseDecreaseFilter handles
                // (1, 2, 5, 6, 9, 10, 13, 14, 15). The settings icon therefore appears only where
                // the bar has an effect, so change both together.
                if (selectedPosition!=0 && selectedPosition!=3 && selectedPosition!=4 && selectedPosition!=7 && selectedPosition!=8 && selectedPosition!=11 && selectedPosition!=12)
                {
                    itemRowHolder.settings.setVisibility(View.VISIBLE);
                }
                else
                {
                    itemRowHolder.settings.setVisibility(View.GONE);
                    // Selecting a filter without settings also hides the slider panel.
                    ll.animate().translationY(ll.getHeight());
                    isVisible=false;
                }
            }

            else
            {
                // A recycled holder may have been the selected row, so both the highlight and the
                // icon are reset explicitly.
                itemRowHolder.img.setBackgroundColor(Color.TRANSPARENT);
                itemRowHolder.settings.setVisibility(View.GONE);
            }

            itemRowHolder.settings.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The first open plays the slide-up animation and makes the panel visible;
                    // later taps only toggle its translation.
                    if(!isSlided)
                    {
                        final Animation slide_up = AnimationUtils.loadAnimation(getContext(),R.anim.slide_up);
                        ll.startAnimation(slide_up);
                        ll.setVisibility(View.VISIBLE);
                        isSlided=true;
                    }


                    // Toggles between in view (translation 0) and pushed below by its height,
                    // keeping isVisible in step.
                    if (!isVisible)
                    {
                        ll.animate().translationY(0);
                        isVisible=true;
                    }
                    else
                    {
                        ll.animate().translationY(ll.getHeight());
                        isVisible=false;
                    }
                    ll.invalidate();
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // The count comes from the thumbnail array, giving sixteen positions, 0 to 15.
            return imgFilter.length;
        }

        class ItemRowHolder extends RecyclerView.ViewHolder
        {
            ImageView img,settings;
            TextView txt;

            ItemRowHolder(View view)
            {
                super(view);
                img=(ImageView)view.findViewById(R.id.recycleImage);
                settings=(ImageView)view.findViewById(R.id.settingImage);
                txt=(TextView)view.findViewById(R.id.txt_effect);
                // Replaces the fragment-wide renderer each time a holder is created; filters set
                // later go to the newest instance.
                gpuImage = new GPUImage(getContext());
            }
        }

        /**
         * Maps a strip position to its default filter through FilterType, position p to ordinal
         * p-1. For 0 or any value above 15, the current filter stays unchanged.
         */
        private void applyEffect(int pos)
        {
            switch (pos)
            {
                case 1: gpuImage.setFilter(createFilterForType(getContext(), FilterType.CONTRAST));
                    break;
                case 2: gpuImage.setFilter(createFilterForType(getContext(), FilterType.GAMMA));
                    break;
                case 3: gpuImage.setFilter(createFilterForType(getContext(), FilterType.GAUSSIAN_BLUR));
                    break;
                case 4: gpuImage.setFilter(createFilterForType(getContext(), FilterType.GRAYSCALE));
                    break;
                case 5: gpuImage.setFilter(createFilterForType(getContext(), FilterType.EXPOSURE));
                    break;
                case 6: gpuImage.setFilter(createFilterForType(getContext(), FilterType.HUE));
                    break;
                case 7: gpuImage.setFilter(createFilterForType(getContext(), FilterType.CROSSHATCH));
                    break;
                case 8: gpuImage.setFilter(createFilterForType(getContext(), FilterType.COLORSPACE));
                    break;
                case 9: gpuImage.setFilter(createFilterForType(getContext(), FilterType.MATRIX));
                    break;
                case 10: gpuImage.setFilter(createFilterForType(getContext(), FilterType.VIGNETTE));
                    break;
                case 11: gpuImage.setFilter(createFilterForType(getContext(), FilterType.DILATION));
                    break;
                case 12: gpuImage.setFilter(createFilterForType(getContext(), FilterType.SEPIA));
                    break;
                case 13: gpuImage.setFilter(createFilterForType(getContext(), FilterType.RED));
                    break;
                case 14: gpuImage.setFilter(createFilterForType(getContext(), FilterType.GREEN));
                    break;
                case 15: gpuImage.setFilter(createFilterForType(getContext(), FilterType.BLUE));
                    break;
            }
        }
    }

    /**
     * Declared in strip order, so ordinal + 1 equals the thumbnail position.
     */
    private enum FilterType
    {
        CONTRAST,
        GAMMA,
        GAUSSIAN_BLUR,
        GRAYSCALE,
        EXPOSURE,
        HUE,
        CROSSHATCH,
        COLORSPACE,
        MATRIX,
        VIGNETTE,
        DILATION,
        SEPIA,
        RED,
        GREEN,
        BLUE
    }

    /**
     * Builds each filter at its default strength from eff. Every FilterType constant has a case,
     * so the result is non-null.
     */
    private static GPUImageFilter createFilterForType(final Context context, final FilterType type)
    {
        GPUImageFilter filter=null;
        switch (type)
        {
            case CONTRAST:
                filter = new GPUImageContrastFilter(eff);
                break;
            case GAMMA:
                filter = new GPUImageGammaFilter(eff);
                break;
            case GAUSSIAN_BLUR:
                filter = new GPUImageGaussianBlurFilter();
                break;
            case GRAYSCALE:
                filter = new GPUImageGrayscaleFilter();
                break;
            case EXPOSURE:
                filter = new GPUImageExposureFilter(eff/4);
                break;
            case HUE:
                filter = new GPUImageHueFilter(eff*10);
                break;
            case CROSSHATCH:
                filter = new GPUImageCrosshatchFilter();
                break;
            case COLORSPACE:
                filter = new GPUImageCGAColorspaceFilter();
                break;
            case MATRIX:
                // Intensity eff/2 = 1.0, with red and alpha scaled by 1.0 and green and blue by
                // 2.0, the same as the bar's progress-0 case.
                filter = new GPUImageColorMatrixFilter(eff/2,
                    new float[] { eff/2, 0.0f, 0.0f, 0.0f,
                                  0.0f, eff, 0.0f, 0.0f,
                            0.0f, 0.0f, eff, 0.0f,
                            0.0f, 0.0f, 0.0f, eff/2 });
                break;
            case VIGNETTE:
                // eff/4 = 0.5 on both axes.
                PointF centerPoint = new PointF();
                centerPoint.x = eff/4;
                centerPoint.y = eff/4;
                filter = new GPUImageVignetteFilter(centerPoint,
                    new float[] {0.3f, 0.0f, 0.0f},
                    0.1f, 0.7f);
                break;
            case DILATION:
                filter=new GPUImageDilationFilter(1);
                break;
            case SEPIA:
                filter=new GPUImageSepiaFilter();
                break;
            case RED:
                // Each channel filter lifts one channel to 1.2 and leaves the other two at 1.0.
                filter = new GPUImageRGBFilter(1.2f, 1.0f, 1.0f);
                break;
            case GREEN:
                filter = new GPUImageRGBFilter(1.0f, 1.2f, 1.0f);
                break;
            case BLUE:
                filter = new GPUImageRGBFilter(1.0f, 1.0f, 1.2f);
                break;
        }
        return filter;
    }
}
