package cinfo.advanced.gallery.HidePhoto.widget;

/**
 * Listener notified when an item of a WheelView is clicked, given the index of that item.
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
