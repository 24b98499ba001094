/*
 * Offers twenty vintage filters in a horizontal RecyclerView, with entry 0 using R.drawable.none
 * for both the thumbnail and the applied bitmap. Tapping an item decodes the filter at the same
 * index, scales it to the photo size and shows it at 0.3 opacity in the shared ImageView. The
 * adapter also stores the bitmap and alpha in static fields of VintageFragment. The selected row
 * gets a blue background and a settings icon that slides a panel with the SeekBar in and out, and
 * the SeekBar sets the filter's alpha up to 0.6. The selection index and panel flags are adapter
 * state shared by all rows.
 */
package cinfo.advanced.gallery.Edit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cinfo.advanced.gallery.Edit.fragments.VintageFragment;
import cinfo.advanced.gallery.R;

public class VintageAdapter extends RecyclerView.Adapter<VintageAdapter.ItemRowHolder> {
    private ImageView image;
    private LinearLayoutManager ll;
    private RecyclerView recyclerView;
    private LinearLayout linearLayout;
    private Context context;
    private SeekBar bar;
    private int imageHeight;
    /**
     * Every decoded filter is stretched to exactly imageWidth by imageHeight.
     */
    private int imageWidth;

    /**
     * The adapter keeps these views from the hosting screen and changes image, bar and
     * linearLayout directly from its listeners.
     */
    public VintageAdapter(ImageView image, LinearLayoutManager ll, RecyclerView recyclerView, LinearLayout linearLayout, SeekBar bar, Context context, int imageHeight, int imageWidth) {
        this.image = image;
        this.ll = ll;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.bar = bar;
        this.context = context;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
    }

    /**
     * These bitmaps are applied on tap, while vintageFilter_icon holds the thumbnails; the two
     * arrays pair by index, so their order and length must match.
     */
    private static int[] vintageFilter = {R.drawable.none,R.drawable.v1,R.drawable.v2,R.drawable.v3,R.drawable.v4,R.drawable.v5,R.drawable.v6,R.drawable.v7,R.drawable.v8,R.drawable.v9,R.drawable.v10,R.drawable.v11,R.drawable.v12,R.drawable.v13,R.drawable.v14,R.drawable.v15,R.drawable.v16,R.drawable.v17,R.drawable.v18,R.drawable.v19};
    private static int[] vintageFilter_icon = {R.drawable.none,R.drawable.v1i,R.drawable.v2i,R.drawable.v3i,R.drawable.v4i,R.drawable.v5i,R.drawable.v6i,R.drawable.v7i,R.drawable.v8i,R.drawable.v9i,R.drawable.v10i,R.drawable.v11i,R.drawable.v12i,R.drawable.v13i,R.drawable.v14i,R.drawable.v15i,R.drawable.v16i,R.drawable.v17i,R.drawable.v18i,R.drawable.v19i};

    /**
     * Index of the highlighted row, or -1 when none has been picked.
     */
    private int selectedPosition = -1;
    /**
     * Set once the panel has run its slide-up animation and been made visible.
     */
    private boolean isSlided = false;
    /**
     * True while the panel sits at translation 0, false while it is pushed down by its own height.
     */
    private boolean isVisible = false;

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_images_v_o_f, null);
        return new ItemRowHolder(view);
    }

    class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView setting;

        ItemRowHolder(View itemView) {
            super(itemView);
            this.img = itemView.findViewById(R.id.recycleImage);
            this.setting = itemView.findViewById(R.id.settingImage);
        }
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int pos) {

        // The thumbnail comes from the icon array, while the click below applies vintageFilter at
        // the same pos.
        itemRowHolder.img.setImageResource(vintageFilter_icon[pos]);

        itemRowHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each new filter starts at 0.3 alpha, and setProgress(30) keeps the slider at the
                // value the listener maps to 0.3.
                image.setAlpha(0.3f);
                VintageFragment.alpha = 0.3f;
                image.setVisibility(View.VISIBLE);

                bar.setProgress(30);
                // Hides the panel on every new pick and clears the flag, so the next settings tap
                // shows it again.
                linearLayout.animate().translationY(linearLayout.getHeight());
                isVisible = false;

                // Decodes the full filter; getResizedBitmap recycles this source when it makes a
                // scaled copy, so only resized is kept.
                Bitmap img = BitmapFactory.decodeResource(context.getResources(), vintageFilter[pos]);
                Bitmap resized = getResizedBitmap(img, imageWidth, imageHeight);

                VintageFragment.vintage = resized;
                image.setImageBitmap(resized);

                selectedPosition = pos;
                int firstVisible = ll.findFirstVisibleItemPosition();
                int lastVisible = ll.findLastVisibleItemPosition();
                // With first visible 5, tapping 5 or 6 jumps at once to 4 so an earlier neighbour
                // stays visible; position 0 is left in place.
                if (selectedPosition == firstVisible || selectedPosition == firstVisible + 1) {
                    if (selectedPosition != 0)
                        recyclerView.scrollToPosition(selectedPosition - 1);
                } else if (selectedPosition == lastVisible || selectedPosition == (lastVisible - 1) || selectedPosition == (lastVisible + 1)) {
                    // With last visible 9, tapping 8, 9 or 10 smoothly scrolls toward the
                    // following position.
                    recyclerView.smoothScrollToPosition(selectedPosition + 1);
                }

                // Rebinds every row so that only selectedPosition shows the blue background and
                // the settings icon.
                notifyDataSetChanged();
            }
        });

        // With -1 no row matches, so every row is bound transparent with the icon gone.
        if (selectedPosition == pos) {
            itemRowHolder.img.setBackgroundColor(Color.BLUE);
            itemRowHolder.setting.setVisibility(View.VISIBLE);
        } else {
            itemRowHolder.img.setBackgroundColor(Color.TRANSPARENT);
            itemRowHolder.setting.setVisibility(View.GONE);
        }

        itemRowHolder.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap runs slide_up and makes the panel visible; later taps only switch
                // translationY between 0 and the panel's height.
                if (!isSlided) {
                    Animation anim = AnimationUtils.loadAnimation(context,R.anim.slide_up);
                    linearLayout.startAnimation(anim);
                    linearLayout.setVisibility(View.VISIBLE);
                    isSlided = true;
                }
                if (!isVisible) {
                    linearLayout.animate().translationY(0);
                    isVisible = true;
                } else {
                    linearLayout.animate().translationY(linearLayout.getHeight());
                    isVisible = false;
                }

                // Requests a redraw of the panel after its visibility or translation changes.
                linearLayout.invalidate();
            }
        });

        // Caps filter alpha at 0.6, since progress divides by 100; e.g. 60 gives 0.6. Progress is
        // not reset here on bind.
        bar.setMax(60);

        // Each bind sets this listener on the shared SeekBar again, replacing the earlier one; the
        // image and VintageFragment.alpha always get the same value.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                image.setAlpha(i/100.0f);
                VintageFragment.alpha = i/100.0f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from vintageFilter, so vintageFilter_icon needs at least as many
        // entries.
        return vintageFilter.length;
    }

    /**
     * Scales bitmap to exactly width by height and recycles the source unless createBitmap returned
     * it unscaled, so the caller keeps only the returned bitmap.
     */
    private Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // For example, a 200×400 source sized to 600×600 gets scales of 3.0 and 1.5, so it is
        // stretched unevenly.
        float scaleW = ((float) width) / w;
        float scaleH = ((float) height) / h;
        Matrix mat = new Matrix();
        mat.postScale(scaleW, scaleH);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mat, false);
        if (resizedBitmap != bitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }
}
