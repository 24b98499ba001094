package cinfo.advanced.gallery.adapter;

import android.widget.BaseAdapter;

/**
 * The base of the album and photo adapters that the fragments and VideoPreviewlist set on their
 * list and grid views.
 */
public abstract class BaseFragmentAdapter extends BaseAdapter {
}
