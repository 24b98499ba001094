/*
 * Lets the user frame a photo received in the fragment arguments, then hands the framed result on
 * to a HomeFragment. Outside mode bakes a solid border into an enlarged copy of the photo with
 * addBorderToBitmap, can round its corners with roundCorner, and pads the image view so that its
 * background forms a second frame. Inside mode shows the plain photo and draws a translucent
 * stroked rectangle into a separate overlay bitmap, shown in iv. Seek bars and colour pickers
 * write shared fields, and each listener redraws from those fields, so changing one setting keeps
 * the others.
 */
package cinfo.advanced.gallery.Edit.fragments;

import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import cinfo.advanced.gallery.R;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * Views and settings live in instance fields, so every listener created in onCreateView reads and
 * writes the same state.
 */
public class BorderFragment extends Fragment {


    /**
     * apply captures the framed picture and moves on to HomeFragment; discard pops the back stack
     * without capturing anything.
     */
    ImageView apply, discard;
    /**
     * imageView shows the photo or its bordered copy; iv holds the inside-mode overlay rectangles
     * drawn over it.
     */
    ImageView iv, imageView;
    /**
     * imgRel wraps the picture: its padding and background form the inside-mode outer frame, and
     * its drawing cache is what apply captures. The other layouts are control groups that the two
     * mode buttons show and hide.
     */
    RelativeLayout imgRel, r_radius, r_opacity, rel_iop, rel_ir, rel_i_outer, rel_o_outer;
    Button oo_color, oi_color;
    Button i_color, i_rColor;
    /**
     * The six bars cover the inner and outer border widths of each mode, plus the overlay opacity
     * and the corner radius.
     */
    SeekBar sb_innerBorder_outside, sb_outerBorder_outside, sb_outerBorder_inside,
            sb_op, sb_r, sb_innerBorder_inside;
    /**
     * colori is the outside-mode border colour and color is the overlay stroke colour.
     * p_innerBorder is the last progress of the outside inner-border bar; the border width is
     * twice that value. progressOpacity and progressStroke feed the overlay alpha and stroke
     * width.
     */
    int colori, color,
            p_innerBorder, progressOpacity, progressStroke;
    /**
     * Both mode buttons keep these two flags opposite. Because they are instance fields, a view
     * rebuilt for the same fragment instance starts in the last chosen mode.
     */
    boolean isOutsideSelected = true;
    boolean isInsideSelected = false;
    Button inside, outside;
    LinearLayout viewtoanimate;
    /**
     * bitmap is the unmodified photo that every border rebuild starts from; borderedBitmap is the
     * latest square-cornered bordered copy, the input to corner rounding.
     */
    Bitmap bitmap, borderedBitmap;
    Bundle bundle;
    /**
     * Background colour given to imgRel whenever inside mode is chosen.
     */
    int colorRel;
    /**
     * Starting colour of all four colour pickers; nothing in this class changes it.
     */
    private int currentBackgroundColor = Color.WHITE;

    /**
     * Inflates the layout, wires every control, sets the slider defaults and ends by drawing the
     * first outside-mode border. Most defaults are set with setProgress before that bar's listener
     * is attached, so setting them triggers no redraw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.border_fragment, container, false);
        // The guard limits the call to API 16 and up, where the TRIM_MEMORY_RUNNING_LOW level
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
        getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        }
        imageView = (ImageView) view.findViewById(R.id.image);
        iv = (ImageView) view.findViewById(R.id.image2);
        apply = (ImageView) view.findViewById(R.id.apply);
        discard = (ImageView) view.findViewById(R.id.discard);
        imgRel = (RelativeLayout) view.findViewById(R.id.img_rel);
        rel_ir = (RelativeLayout) view.findViewById(R.id.rel_inner);
        rel_iop = (RelativeLayout) view.findViewById(R.id.rel_inRect);
        r_radius = (RelativeLayout) view.findViewById(R.id.rel_radius);
        r_opacity = (RelativeLayout) view.findViewById(R.id.rel_opacity);
        rel_i_outer = (RelativeLayout) view.findViewById(R.id.rel_inside_outer);
        rel_o_outer = (RelativeLayout) view.findViewById(R.id.rel_outside_outer);


        // The slide-up animation plays once, each time the view is created.
        viewtoanimate = (LinearLayout) view.findViewById(R.id.viewtoanimate);
        Animation slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        viewtoanimate.startAnimation(slide_up);


        outside = (Button) view.findViewById(R.id.btn_o);
        inside = (Button) view.findViewById(R.id.btn_i);
        oo_color = (Button) view.findViewById(R.id.btn_obc);
        oi_color = (Button) view.findViewById(R.id.btn_obc_inside);
        i_color = (Button) view.findViewById(R.id.btn_ibc);
        i_rColor = (Button) view.findViewById(R.id.btn_ibcRect);

        sb_innerBorder_outside = (SeekBar) view.findViewById(R.id.seekBarInner);
        sb_outerBorder_outside = (SeekBar) view.findViewById(R.id.seekBarOuter);
        sb_outerBorder_inside = (SeekBar) view.findViewById(R.id.seekBarOuter_inside);
        sb_op = (SeekBar) view.findViewById(R.id.seekBarOpacity);
        sb_r = (SeekBar) view.findViewById(R.id.seekBarRadius);
        sb_innerBorder_inside = (SeekBar) view.findViewById(R.id.seekBarInnerRect);
        sb_innerBorder_outside.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        sb_outerBorder_outside.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        sb_outerBorder_inside.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        sb_op.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        sb_r.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
        sb_innerBorder_inside.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));


        // The photo arrives under the "photo" key; apply removes that key once the result has been
        // passed on.
        bitmap = getArguments().getParcelable("photo");
        if (bitmap != null) {
            // colori still holds its default 0 here; this image is replaced by the black border
            // built at the end of this method.
            imageView.setImageBitmap(addBorderToBitmap(bitmap, 5, colori));


        }
        // On a fresh instance isOutsideSelected starts true, so outside mode is the initial state.
        if (isOutsideSelected) {
            outside.setBackgroundColor(Color.DKGRAY);
            inside.setBackgroundColor(Color.GRAY);
            isInsideSelected = false;
            // The 5 px padding lets the white background show as a thin outer frame around the
            // baked-in border.
            imageView.setPadding(5, 5, 5, 5);
            imageView.setBackgroundColor(Color.WHITE);
            // Width 10 equals the inner-border bar's default progress of 5, doubled as its
            // listener does.
            borderedBitmap = addBorderToBitmap(bitmap, 10, colori);
            imageView.setImageBitmap(borderedBitmap);


        }

        // Inside mode leaves the photo unbordered and frames it with imgRel's padding plus a
        // translucent overlay rectangle.
        inside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isInsideSelected = true;
                isOutsideSelected = false;
                rel_o_outer.setVisibility(View.GONE);
                rel_i_outer.setVisibility(View.VISIBLE);

                // The plain photo is shown because in this mode the frame comes from the layout
                // and the overlay, not from pixels baked into the image.
                imageView.setImageBitmap(bitmap);
                imageView.setPadding(0, 0, 0, 0);
                // Clearing imageView's padding and padding imgRel by 5 px moves the visible outer
                // frame onto imgRel, coloured with colorRel (white unless oi_color picked
                // another).
                imgRel.setPadding(5, 5, 5, 5);
                imgRel.setBackgroundColor(colorRel);
                outside.setBackgroundColor(Color.GRAY);
                inside.setBackgroundColor(Color.DKGRAY);
                r_opacity.setVisibility(View.VISIBLE);
                r_radius.setVisibility(View.GONE);
                rel_iop.setVisibility(View.VISIBLE);
                rel_ir.setVisibility(View.GONE);


                // Unlike the slider handlers, this first overlay is sized to the photo itself
                // rather than to the view. ARGB_4444 keeps 4 bits per channel.
                Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(overlay);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.BLACK);
                // The stroke is centred on the rectangle edge, so with width 30 at x = 5 it spans
                // -10 to 20 and leaves a 20 px band inside the bitmap. Alpha 50 of 255 keeps the
                // band faint.
                paint.setStrokeWidth(30);
                paint.setAlpha(50);
                paint.setStyle(Paint.Style.STROKE);

                float leftx = 5;
                float topy = 5;
                float rightx = bitmap.getWidth() - 5;
                float bottomy = bitmap.getHeight() - 5;
                canvas.drawRect(leftx, topy, rightx, bottomy, paint);
                iv.setVisibility(View.VISIBLE);
                iv.setImageBitmap(overlay);


            }
        });


        // Outside mode hides the overlay and rebuilds the baked-in border from the stored colour
        // and width.
        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOutsideSelected = true;
                isInsideSelected = false;
                // iv is only hidden; its last overlay image stays set until the next inside-mode
                // draw.
                iv.setVisibility(View.GONE);

                // Removing imgRel's padding takes away the inside-mode frame, so only imageView's
                // padding frame remains.
                imgRel.setPadding(0, 0, 0, 0);
                rel_o_outer.setVisibility(View.VISIBLE);
                rel_i_outer.setVisibility(View.GONE);

                imageView.setPadding(5, 5, 5, 5);
                outside.setBackgroundColor(Color.DKGRAY);
                inside.setBackgroundColor(Color.GRAY);
                r_opacity.setVisibility(View.GONE);
                r_radius.setVisibility(View.VISIBLE);
                rel_iop.setVisibility(View.GONE);
                rel_ir.setVisibility(View.VISIBLE);
                // Switching back to outside mode rebuilds the border from the stored colour and the
                // current inner-border width.
                borderedBitmap = addBorderToBitmap(bitmap, p_innerBorder * 2, colori);
                imageView.setImageBitmap(borderedBitmap);

            }
        });
        if (isInsideSelected) {
            outside.setBackgroundColor(Color.GRAY);
            inside.setBackgroundColor(Color.DKGRAY);
            imgRel.setPadding(5, 5, 5, 5);
            // Here the frame is black, whereas the inside button uses colorRel.
            imgRel.setBackgroundColor(Color.BLACK);
            isOutsideSelected = false;
            r_opacity.setVisibility(View.VISIBLE);
            r_radius.setVisibility(View.GONE);

        }


        // Picks the outside-mode outer frame colour.
        oo_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("Choose color")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                // The toast only reports colours while the wheel is browsed; only
                                // the ok button applies a colour.
                                Toast.makeText(getContext(), "onColorSelected: 0x" + Integer.toHexString(selectedColor), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {


                                // imageView's background is visible only through its padding, so
                                // this colours the frame whose width sb_outerBorder_outside sets.
                                imageView.setBackgroundColor(selectedColor);
                                oo_color.setBackgroundColor(selectedColor);


                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });


        // Picks the inside-mode outer frame colour shown around imgRel's padding.
        oi_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("Choose color")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                Toast.makeText(getContext(), "onColorSelected: 0x" + Integer.toHexString(selectedColor), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Stored so that the next inside-mode click restores the same
                                // frame colour.
                                colorRel = selectedColor;
                                imgRel.setBackgroundColor(selectedColor);
                                oi_color.setBackgroundColor(selectedColor);

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Runs before any click can happen, so the first inside-mode frame is white.
        colorRel = Color.WHITE;

        // The bar allows 0 to 35 px and starts at the 5 px padding that the inside click applies.
        sb_outerBorder_inside.setMax(35);
        sb_outerBorder_inside.setProgress(5);

        sb_outerBorder_inside.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Padding imgRel by i px reveals an i-px band of its background colour around the
                // picture.
                imgRel.setPadding(i, i, i, i);
                // The overlay is sized to the view and redrawn from the current colour, stroke and
                // opacity, so resizing the frame keeps the overlay's look.
                Bitmap overlay = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(overlay);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStrokeWidth(progressStroke);
                // Progress is doubled into the 0 to 255 alpha range: progress 50 gives alpha 100.
                paint.setAlpha(progressOpacity * 2);
                paint.setStyle(Paint.Style.STROKE);
                // The rectangle sits on the bitmap's own edges, so only the inner half of the
                // centred stroke is visible: a stroke of 30 gives a 15 px band.
                float leftx = 0;
                float topy = 0;
                float rightx = imageView.getWidth();
                float bottomy = imageView.getHeight();
                canvas.drawRect(leftx, topy, rightx, bottomy, paint);
                iv.setVisibility(View.VISIBLE);
                iv.setImageBitmap(overlay);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release the same overlay is drawn again from the same fields.
                Bitmap overlay = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(overlay);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStrokeWidth(progressStroke);
                paint.setAlpha(progressOpacity * 2);
                paint.setStyle(Paint.Style.STROKE);
                float leftx = 0;
                float topy = 0;
                float rightx = imageView.getWidth();
                float bottomy = imageView.getHeight();
                canvas.drawRect(leftx, topy, rightx, bottomy, paint);
                iv.setVisibility(View.VISIBLE);
                iv.setImageBitmap(overlay);
            }
        });


        // Picks the colour of the border baked into the photo in outside mode.
        i_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("Choose color")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                Toast.makeText(getContext(), "onColorSelected: 0x" + Integer.toHexString(selectedColor), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                i_color.setBackgroundColor(selectedColor);
                                // Stored so that the outside button and the inner-border bar
                                // rebuild with this colour.
                                colori = selectedColor;
                                // Rebuilds with the last inner-border width, so picking a colour
                                // keeps the current thickness.
                                borderedBitmap = addBorderToBitmap(bitmap, p_innerBorder * 2, colori);
                                imageView.setImageBitmap(borderedBitmap);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });

        // Rounds the corners of the outside-mode result.
        sb_r.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progress = i;

                // Radius is progress × 4, so progress 10 gives 40 px corners. Rounding always
                // starts from borderedBitmap, so repeated moves never compound. Any later border
                // rebuild replaces the rounded image with a square one.
                imageView.setImageBitmap(roundCorner(borderedBitmap, progress * 4));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Max 35 allows a baked-in border of up to 70 px; p_innerBorder is set to match the bar's
        // start position.
        sb_innerBorder_outside.setMax(35);
        sb_innerBorder_outside.setProgress(5);
        p_innerBorder = 5;


        // All listeners read colori when they are called, so setting it after they are created
        // still makes black the first border colour.
        colori = Color.BLACK;
        sb_innerBorder_outside.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {


                p_innerBorder = i;
                // Progress 12 gives a 24 px border, so a 100 × 80 photo becomes a 148 × 128
                // bitmap.
                borderedBitmap = addBorderToBitmap(bitmap, p_innerBorder * 2, colori);
                imageView.setImageBitmap(borderedBitmap);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // progressStroke is kept equal to the bar's start value, so overlays drawn before this bar
        // moves use a 30 px stroke.
        sb_innerBorder_inside.setProgress(30);
        progressStroke = 30;
        sb_innerBorder_inside.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each move allocates a new view-sized overlay bitmap and replaces iv's image with
                // it.
                progressStroke = i;


                Bitmap overlay = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(overlay);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStrokeWidth(progressStroke);
                paint.setAlpha(progressOpacity * 2);
                paint.setStyle(Paint.Style.STROKE);
                float leftx = 0;
                float topy = 0;
                float rightx = imageView.getWidth();
                float bottomy = imageView.getHeight();
                canvas.drawRect(leftx, topy, rightx, bottomy, paint);
                iv.setVisibility(View.VISIBLE);
                iv.setImageBitmap(overlay);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Starting at 50, the overlay alpha is 100 of 255.
        sb_op.setProgress(50);
        progressOpacity = 50;
        sb_op.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progressOpacity = i;

                Bitmap overlay = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(overlay);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStrokeWidth(progressStroke);
                paint.setAlpha(progressOpacity * 2);
                paint.setStyle(Paint.Style.STROKE);
                // This handler insets the rectangle by 5 px, so a 30 px stroke leaves a 20 px
                // band, unlike the 15 px band from the handlers that draw on the edges.
                float leftx = 5;
                float topy = 5;
                float rightx = imageView.getWidth() - 5;
                float bottomy = imageView.getHeight() - 5;
                canvas.drawRect(leftx, topy, rightx, bottomy, paint);
                iv.setVisibility(View.VISIBLE);
                iv.setImageBitmap(overlay);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Default overlay stroke colour, read by every overlay drawn after this point.
        color = Color.BLACK;
        i_rColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("Choose color")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                Toast.makeText(getContext(), "onColorSelected: 0x" + Integer.toHexString(selectedColor), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Stored so that later stroke, opacity and frame changes redraw
                                // the overlay in this colour.
                                color = selectedColor;
                                i_rColor.setBackgroundColor(selectedColor);


                                Bitmap overlay = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_4444);
                                Canvas canvas = new Canvas(overlay);
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                paint.setColor(color);
                                paint.setStrokeWidth(progressStroke);
                                paint.setAlpha(progressOpacity * 2);
                                paint.setStyle(Paint.Style.STROKE);
                                float leftx = 0;
                                float topy = 0;
                                float rightx = imageView.getWidth();
                                float bottomy = imageView.getHeight();
                                canvas.drawRect(leftx, topy, rightx, bottomy, paint);
                                iv.setVisibility(View.VISIBLE);
                                iv.setImageBitmap(overlay);

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });


        // Outside-mode outer frame width, 0 to 30 px, starting at 5 px to match the initial
        // padding.
        sb_outerBorder_outside.setMax(30);
        sb_outerBorder_outside.setProgress(5);


        sb_outerBorder_outside.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // imageView's padding widens the band of its background colour around the bordered
                // photo.
                imageView.setPadding(i, i, i, i);
                Bitmap overlay = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(overlay);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStrokeWidth(progressStroke);
                paint.setAlpha(progressOpacity * 2);
                paint.setStyle(Paint.Style.STROKE);
                float leftx = 5;
                float topy = 5;
                float rightx = imageView.getWidth() - 5;
                float bottomy = imageView.getHeight() - 5;
                canvas.drawRect(leftx, topy, rightx, bottomy, paint);
                // The overlay is rebuilt in either mode but made visible only in inside mode; in
                // outside mode iv keeps whatever visibility it last had.
                if (isInsideSelected) {
                    iv.setVisibility(View.VISIBLE);
                }


                iv.setImageBitmap(overlay);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Captures the framed picture as it is drawn on screen and passes it to a new
        // HomeFragment.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cache is taken from imgRel, so its padding and background colour become part
                // of the captured bitmap.
                imgRel.setDrawingCacheEnabled(true);
                imgRel.buildDrawingCache(true);


                Bitmap bmap = Bitmap.createBitmap(imgRel.getDrawingCache());


                bundle = new Bundle();
                // HomeFragment receives the result under the "bitmap" key.
                bundle.putParcelable("bitmap", bmap);

                HomeFragment hf = new HomeFragment();

                hf.setArguments(bundle);
                // Not shown again, so its saved state keeps no copy of the photo.
                getArguments().remove("photo");
                // replace is committed without addToBackStack, so this transaction adds no
                // back-stack entry.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.container, hf);
                transaction.commit();
                // Like onPause and onResume, this calls the activity's onTrimMemory at
                // TRIM_MEMORY_COMPLETE.
                getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
                imageView = null;

            }
        });

        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the back stack without saving any result.
                getFragmentManager().popBackStack();

                getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        });

        // Final initial state: a black 10 px border, the width the inner-border bar's default of 5
        // yields.
        borderedBitmap = addBorderToBitmap(bitmap, 10, colori);
        imageView.setImageBitmap(borderedBitmap);
        return view;
    }


    /**
     * The output grows by borderWidth on every side. A stroked rectangle is drawn into it, and the
     * source is then drawn over its centre, so the source covers the inner half of the stroke.
     */
    protected Bitmap addBorderToBitmap(Bitmap srcBitmap, int borderWidth, int borderColor) {
        //borderWidth is the border width in pixels
        //returns an increased bitmap size adding border color

        Bitmap dstBitmap = Bitmap.createBitmap(srcBitmap.getWidth() + borderWidth * 2, srcBitmap.getHeight() + borderWidth * 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(dstBitmap);
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setAntiAlias(true);

        // The stroke is centred on this rectangle. With width 10 on a 100 × 80 photo, the canvas
        // is 120 × 100 and the rectangle runs from 5 to 115 by 5 to 95, so the stroke covers 0 to
        // 10 on each side. With odd widths, integer halving shifts the rectangle by half a pixel.
        Rect rect = new Rect(borderWidth / 2, borderWidth / 2, canvas.getWidth() - borderWidth / 2, canvas.getHeight() - borderWidth / 2);
        canvas.drawRect(rect, paint);
        // The source is drawn at offset borderWidth, just inside the stroke band.
        canvas.drawBitmap(srcBitmap, borderWidth, borderWidth, null);
        return dstBitmap;
    }

    /**
     * Both pause and resume call the activity's onTrimMemory at TRIM_MEMORY_COMPLETE.
     */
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
    /**
     * Returns a copy of src, the same size, with its corners cut to the given radius. A filled
     * rounded rectangle is drawn first, then the source is drawn in SRC_IN mode, which keeps
     * source pixels only where that shape is opaque, so the corners outside it stay transparent.
     */
    public static Bitmap roundCorner(Bitmap src, float round) {
        // Source image size
        int width = src.getWidth();
        int height = src.getHeight();
        // create result bitmap output
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        // set canvas for painting
        Canvas canvas = new Canvas(result);
        // Filling with fully transparent pixels makes everything outside the rounded shape
        // transparent in the result.
        canvas.drawARGB(0, 0, 0, 0);

        // configure paint
        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        // configure rectangle for embedding
        final Rect rect = new Rect(0, 0, width, height);
        // Source and destination rectangles are both the full bitmap, so the source is drawn
        // unscaled.
        final RectF rectF = new RectF(rect);

        // draw Round rectangle to canvas
        canvas.drawRoundRect(rectF, round, round, paint);

        // create Xfer mode
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // draw source image to canvas
        canvas.drawBitmap(src, rect, rect, paint);

        // return final image
        return result;
    }
}
