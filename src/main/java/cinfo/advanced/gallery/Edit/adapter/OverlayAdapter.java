/*
 * Shows sixteen overlay thumbnails in a horizontal RecyclerView. Tapping one decodes the overlay
 * at the same index of overlays_to_set, scales it to the photo size and shows it at 0.3 opacity in
 * the shared ImageView. The adapter also stores that bitmap and alpha in static fields of
 * OverlayFragment. The selected row gets a blue background and a settings icon that slides a panel
 * with the SeekBar in and out, and the SeekBar sets the overlay's alpha. The selection and panel
 * flags live in the adapter and are shared by all rows' listeners.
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

import cinfo.advanced.gallery.Edit.fragments.OverlayFragment;
import cinfo.advanced.gallery.R;

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.ItemRowHolder> {
    private ImageView image;
    private RecyclerView recyclerView;
    private LinearLayoutManager ll;
    private LinearLayout linearLayout;
    private Context context;
    private SeekBar bar;
    private int imageHeight;
    private int imageWidth;

    /**
     * The adapter keeps these views from the hosting screen and changes image, bar and
     * linearLayout directly rather than reporting choices back.
     */
    public OverlayAdapter(ImageView image, LinearLayoutManager ll, RecyclerView recyclerView, LinearLayout linearLayout, SeekBar bar, Context context, int imageHeight, int imageWidth) {
        this.image = image;
        this.recyclerView = recyclerView;
        this.ll = ll;
        this.linearLayout = linearLayout;
        this.bar = bar;
        this.context = context;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
    }

    private static int[] overlays = {R.drawable.o1, R.drawable.o2, R.drawable.o3, R.drawable.o4, R.drawable.o5, R.drawable.o6, R.drawable.o7, R.drawable.o8, R.drawable.o9, R.drawable.o10, R.drawable.o11, R.drawable.o12, R.drawable.o13, R.drawable.o14, R.drawable.o15, R.drawable.o16};
    /**
     * These bitmaps are applied on tap, while overlays holds the thumbnails; the same index pairs
     * them, so order and length must match.
     */
    private static int overlays_to_set[] = {R.drawable.oo1, R.drawable.oo2, R.drawable.oo3, R.drawable.oo4, R.drawable.oo5, R.drawable.oo6, R.drawable.oo7, R.drawable.oo8, R.drawable.oo9, R.drawable.oo10, R.drawable.oo11, R.drawable.oo12, R.drawable.oo13, R.drawable.oo14, R.drawable.oo15, R.drawable.oo16 };

    /**
     * The selected row index; -1 means nothing is picked yet and no row is highlighted.
     */
    private int sel_pos = -1;
    /**
     * Set after the first settings tap has run the slide-up animation and made the panel visible.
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
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {
        itemRowHolder.img.setImageResource(overlays[i]);
        itemRowHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every new overlay starts at 0.3 alpha, and setProgress(30) below moves the
                // slider to the value that the listener maps to that same 0.3.
                image.setAlpha(0.3f);
                OverlayFragment.alpha = 0.3f;
                image.setVisibility(View.VISIBLE);

                bar.setProgress(30);
                // Hides the panel whenever a new overlay is picked, and resets the flag so that
                // the next settings tap shows it again.
                linearLayout.animate().translationY(linearLayout.getHeight());
                isVisible = false;

                // Decodes the full overlay, not the thumbnail; getResizedBitmap recycles this
                // source if it makes a scaled copy.
                Bitmap img = BitmapFactory.decodeResource(context.getResources(), overlays_to_set[i]);
                Bitmap resized = getResizedBitmap(img, imageWidth, imageHeight);
                OverlayFragment.overlay = resized;
                image.setImageBitmap(resized);

                sel_pos = i;

                int firstVisible = ll.findFirstVisibleItemPosition();
                int lastVisible = ll.findLastVisibleItemPosition();

                // With first visible 4, tapping 4 or 5 jumps at once, without animation, to 3 so
                // an earlier neighbour stays visible.
                if (sel_pos == firstVisible || sel_pos == firstVisible + 1) {
                    // Position 0 has no earlier item, so it is left where it is.
                    if (sel_pos != 0)
                        recyclerView.scrollToPosition(sel_pos - 1);
                } else if (sel_pos == lastVisible || sel_pos == (lastVisible - 1) || sel_pos == (lastVisible + 1)) {
                    // With last visible 9, tapping 8, 9 or 10 smoothly scrolls toward the
                    // following position.
                    recyclerView.smoothScrollToPosition(sel_pos + 1);
                }
                // Rebinds all rows so that only the new sel_pos keeps the blue background and
                // settings icon.
                notifyDataSetChanged();
            }
        });

        if (sel_pos == i) {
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
            }
        });

        // Max 60 caps overlay alpha at 0.6 since progress is divided by 100; e.g. 45 gives 0.45.
        bar.setMax(60);
        // Each bind sets this listener on the shared SeekBar again, replacing the earlier one;
        // both drags and setProgress calls that change the value update the image and
        // OverlayFragment.alpha.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                image.setAlpha(i/100.0f);
                OverlayFragment.alpha = i/100.0f;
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
        // The count comes from the thumbnail array, so overlays_to_set needs at least as many
        // entries.
        return overlays.length;
    }

    /**
     * Scales bm to exactly newWidth by newHeight and recycles bm unless createBitmap returned it
     * unscaled; the caller must not touch the source afterwards.
     */
    private Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // For example, a 300×300 source sized to 900×600 gets scales of 3.0 and 2.0, so the
        // overlay is stretched unevenly to fill the photo.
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
