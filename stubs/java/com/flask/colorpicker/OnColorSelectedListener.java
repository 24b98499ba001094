/*
 * Stand-in for QuadFlask's colour picker (com.flask.colorpicker), which no registry serves here.
 * Told the colour a tap on the palette chose.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
