/*
 * Stand-in for QuadFlask's colour picker (com.flask.colorpicker), which no registry serves here.
 * The dialog's positive button: gets the chosen colour.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
