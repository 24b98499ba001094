/*
 * Text source for a wheel: item strings by index, item count and maximum length.
 */
package cinfo.advanced.gallery.HidePhoto.widget;

public interface WheelAdapter {

	String getItem(int index);

	int getItemsCount();

	int getMaximumLength();
}
