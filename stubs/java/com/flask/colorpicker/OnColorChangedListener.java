/*
 * Stand-in for QuadFlask's colour picker (com.flask.colorpicker), which no registry serves here.
 * Told each new colour of the picker.
 */
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
