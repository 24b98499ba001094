/*
 * View source for a wheel, which builds item and empty-item views from recycled convertViews, and
 * lets observers register for data-set changes.
 */
package cinfo.advanced.gallery.HidePhoto.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	View getItem(int index, View convertView, ViewGroup parent);

	int getItemsCount();

	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
