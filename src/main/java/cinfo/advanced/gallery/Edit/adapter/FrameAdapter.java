/*
 * Lists ten frame thumbnails in a horizontal RecyclerView. Tapping one decodes the full frame at
 * the same index of a parallel array, scales it to the photo size and shows it in the shared
 * ImageView. The adapter also stores that bitmap and its opacity in static fields of
 * FrameFragment. A settings icon on the selected row slides a panel holding the SeekBar in and
 * out, and the SeekBar sets the frame's alpha. The selection index and two panel flags live in the
 * adapter, and every bound row's listeners read and write them.
 */
package cinfo.advanced.gallery.Edit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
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

import cinfo.advanced.gallery.Edit.fragments.FrameFragment;
import cinfo.advanced.gallery.R;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ItemRowHolder> {
    private ImageView image;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private LinearLayout linearLayout;
    private Context context;
    private SeekBar bar;
    /**
     * Every decoded frame is stretched to exactly imageWidth by imageHeight, whatever its own
     * aspect ratio.
     */
    private int imageHeight;
    private int imageWidth;

    /**
     * The adapter keeps these views from the hosting screen and changes image, bar and
     * linearLayout directly from its click and slider listeners.
     */
    public FrameAdapter(ImageView image, Context context, RecyclerView recyclerView, LinearLayoutManager layoutManager, LinearLayout linearLayout, SeekBar bar, int imageHeight, int imageWidth) {
        this.image = image;
        this.context = context;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
        this.bar = bar;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
    }

    /**
     * These are the thumbnails shown in the list; framesi at the same index is the bitmap applied
     * on tap, so both arrays must keep the same order and length.
     */
    private static int[] frames = {R.drawable.fb1,R.drawable.fb2,R.drawable.fb3,R.drawable.fb4,R.drawable.fb5,R.drawable.fb6,R.drawable.fb7,R.drawable.fb8,R.drawable.fb9,R.drawable.fb10};
    private static int[] framesi = {R.drawable.fb1i,R.drawable.fb2i,R.drawable.fb3i,R.drawable.fb4i,R.drawable.fb5i,R.drawable.fb6i,R.drawable.fb7i,R.drawable.fb8i,R.drawable.fb9i,R.drawable.fb10i};

    /**
     * Index of the highlighted row, or -1 before the first tap, so that no row shows the highlight
     * or the settings icon.
     */
    private int selectedPosition = -1;
    /**
     * Set once the panel has run its slide-up animation and been made visible; after that,
     * settings taps only toggle its translation.
     */
    private boolean isSlided = false;
    /**
     * True while the panel sits at translation 0 (shown), false while it is pushed down by its own
     * height (hidden).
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
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {
        itemRowHolder.img.setImageResource(frames[i]);
        itemRowHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                image.setVisibility(View.VISIBLE);

                // Decodes the full frame rather than the thumbnail; getResizedBitmap recycles this
                // source if it makes a scaled copy, so only resized is kept.
                Bitmap img = BitmapFactory.decodeResource(context.getResources(), framesi[i]);
                FrameFragment.alpha = 1.0f;
                Bitmap resized = getResizedBitmap(img, imageWidth, imageHeight);
                FrameFragment.frame = resized;
                image.setImageBitmap(resized);
                // Moves the slider to full opacity to match alpha 1.0; when the value changes, the
                // SeekBar listener applies it to the image.
                bar.setProgress(100);
                // Hides the panel on every new pick, and the flag below keeps the settings toggle
                // in step.
                linearLayout.animate().translationY(linearLayout.getHeight());
                isVisible = false;

                selectedPosition = i;
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                // Keeps an earlier neighbour in view: with first visible 3, tapping 3 or 4 scrolls
                // toward 2, while tapping 0 has no earlier item and scrolls nothing.
                if (selectedPosition == firstVisible || selectedPosition == firstVisible + 1) {
                    if (selectedPosition != 0)
                        recyclerView.smoothScrollToPosition(selectedPosition - 1);
                } else if (selectedPosition == lastVisible || selectedPosition == (lastVisible - 1) || selectedPosition == (firstVisible - 2)) {
                    // Near the right edge the list scrolls toward the next item; with last visible
                    // 6, tapping 5 or 6 scrolls toward 7.
                    recyclerView.smoothScrollToPosition(selectedPosition + 1);
                }

                // Rebinds every row, so the old highlight clears and the new row gets the
                // background and the settings icon.
                notifyDataSetChanged();
            }
        });

        if (selectedPosition == i) {
            // setBackground exists only from API 16, so older devices skip the highlight drawable
            // but still show the settings icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                itemRowHolder.img.setBackground(context.getResources().getDrawable(R.drawable.background));
            itemRowHolder.setting.setVisibility(View.VISIBLE);
        } else {
            itemRowHolder.img.setBackgroundColor(Color.TRANSPARENT);
            itemRowHolder.setting.setVisibility(View.GONE);
        }

        itemRowHolder.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first tap the panel is animated up and made visible, and the toggle below
                // then puts it at translation 0.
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

                linearLayout.invalidate();
            }
        });


        // Each bind sets this listener again on the shared SeekBar, replacing the earlier one;
        // progress is divided by 100, so 75 gives alpha 0.75.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
               image.setAlpha(i/100.0f);
               FrameFragment.alpha = i/100.0f;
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
        // The count comes from the thumbnail array, so framesi needs at least as many entries.
        return frames.length;
    }

    /**
     * Scales bm to newWidth by newHeight and recycles bm unless createBitmap returned it unscaled,
     * so callers must not use the source afterwards. A zero source dimension gives an infinite
     * scale.
     */
    private Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // For example, a 400×200 source sized to 800×600 gets scales of 2.0 and 3.0, so it is
        // stretched unevenly.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        if (resizedBitmap != bm) {
            bm.recycle();
        }
        return resizedBitmap;
    }
}
