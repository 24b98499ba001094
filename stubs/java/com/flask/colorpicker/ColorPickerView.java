/*
 * Stand-in for QuadFlask's colour picker (com.flask.colorpicker), which no registry serves here.
 * The palette: rows of swatches, density hues bright, dark and pale, then greys from white to
 * black; a tap chooses a swatch's colour, and a strip under them shows the chosen one. Both wheel
 * types show this same palette.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private int selectedColor;
    private final View preview;
    private OnColorChangedListener changedListener;
    private OnColorSelectedListener selectedListener;

    /**
     * Here density is the number of swatches in each of the four rows, while in the library's
     * ColorPickerView it sets how many rings of colours the wheel draws.
     */
    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        setOrientation(VERTICAL);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        float[][] shades = {{1, 1}, {1, 0.55f}, {0.45f, 1}, {0, -1}};
        for (float[] shade : shades) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < density; i++) {
                int color = shade[1] < 0
                        ? Color.HSVToColor(new float[]{0, 0, 1 - i / (float) (density - 1)})
                        : Color.HSVToColor(new float[]{360f * i / density, shade[0], shade[1]});
                View swatch = new View(context);
                swatch.setBackgroundColor(color);
                swatch.setTag(color);
                swatch.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedColor((Integer) view.getTag());
                        if (selectedListener != null) {
                            selectedListener.onColorSelected(selectedColor);
                        }
                    }
                });
                LayoutParams params = new LayoutParams(0, size, 1);
                params.setMargins(1, 1, 1, 1);
                row.addView(swatch, params);
            }
            addView(row);
        }
        preview = new View(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        setSelectedColor(initialColor);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        boolean changed = color != selectedColor;
        selectedColor = color;
        preview.setBackgroundColor(color);
        if (changed && changedListener != null) {
            changedListener.onColorChanged(color);
        }
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        changedListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
    }
}
