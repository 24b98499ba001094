package cinfo.advanced.gallery.Edit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can pan with one finger and zoom with two (1x to 4x of the fit that its
 * scale type asks for); the picture always covers the view where it is large enough. Each move
 * tells the OnTouchImageViewListener, so linked views can copy the zoom (setZoom) or take a
 * mirrored offset (setNewX, setNewY: the picture's left or top edge is placed at minus that value).
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    public interface OnTouchImageViewListener {
        void onMove();
    }

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private float zoom = 1f;
    private ScaleType fitType;
    private OnTouchImageViewListener touchImageViewListener;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        // Goes to super because the override below only records the fit; the view always draws
        // through the matrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom is kept between 1 and 4, and only the ratio is applied around the pinch
                // centre. Example: at zoom 3.5 a factor of 1.5 is capped to 4, so the matrix
                // scales by 4/3.5.
                float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                matrix.postScale(newZoom / zoom, newZoom / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = newZoom;
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The requested type only chooses the fit in fitImage: CENTER_CROP covers the view, any
        // other type fits inside it.
        fitType = scaleType;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's size, which is 0 before the first layout.
        fitImage();
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchImageViewListener = listener;
    }

    /** Back to zoom 1, centred. */
    public void resetZoom() {
        zoom = 1f;
        fitImage();
    }

    /** Takes the zoom and the offset of img. */
    public void setZoom(TouchImageView img) {
        zoom = img.zoom;
        // The whole matrix is copied; placeImage then clamps it to this view's own size.
        matrix.set(img.matrix);
        placeImage();
    }

    public void setNewX(float x) {
        matrix.getValues(values);
        // placeImage clamps afterwards, so the value holds only inside the allowed range. Example:
        // setNewX(50) puts the left edge at -50 when the picture overhangs by at least 50.
        values[Matrix.MTRANS_X] = -x;
        matrix.setValues(values);
        placeImage();
    }

    public void setNewY(float y) {
        matrix.getValues(values);
        values[Matrix.MTRANS_Y] = -y;
        matrix.setValues(values);
        placeImage();
    }

    /** The width of the picture as shown, zoom included. */
    public float getImageWidth() {
        matrix.getValues(values);
        // The matrix holds only scale and translation, so MSCALE_X is the fit times the zoom.
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X];
    }

    public float getImageHeight() {
        matrix.getValues(values);
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_Y];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first; the switch below handles only the pan.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // Pans only with one finger; with two, the scale detector moves the picture.
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                }
                // Updated on every move, including two-finger ones, so lifting a finger does not
                // make the picture jump.
                last.set(event.getX(), event.getY());
                placeImage();
                if (touchImageViewListener != null) {
                    touchImageViewListener.onMove();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Keeps tracking a finger that stays: if pointer 0 lifts, pointer 1 is used,
                // otherwise pointer 0.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(stays), event.getY(stays));
                break;
        }
        // Consumes every event so the move and up events keep arriving.
        return true;
    }

    /** Scales the picture to the fit its scale type asks for, times the zoom, centred. */
    private void fitImage() {
        // Waits for both a picture and a laid-out size; setImageBitmap and onSizeChanged call
        // again later.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = getDrawable().getIntrinsicWidth();
        float height = getDrawable().getIntrinsicHeight();
        // Example: a 1000x500 picture in a 500x500 view gets scale 1 with CENTER_CROP (1000 wide,
        // offset -250), otherwise 0.5 (500x250, offset 125 from the top).
        float scale = fitType == ScaleType.CENTER_CROP
                ? Math.max(getWidth() / width, getHeight() / height)
                : Math.min(getWidth() / width, getHeight() / height);
        matrix.setScale(scale * zoom, scale * zoom);
        matrix.postTranslate((getWidth() - width * scale * zoom) / 2, (getHeight() - height * scale * zoom) / 2);
        placeImage();
    }

    /** Keeps the picture over the view (centred on a side where it is smaller) and shows it. */
    private void placeImage() {
        float imageWidth = getImageWidth();
        float imageHeight = getImageHeight();
        matrix.getValues(values);
        values[Matrix.MTRANS_X] = limit(values[Matrix.MTRANS_X], imageWidth, getWidth());
        values[Matrix.MTRANS_Y] = limit(values[Matrix.MTRANS_Y], imageHeight, getHeight());
        matrix.setValues(values);
        setImageMatrix(matrix);
    }

    private static float limit(float offset, float imageSize, float viewSize) {
        if (imageSize <= viewSize) {
            // A side smaller than the view is centred, and any offset asked for is ignored.
            return (viewSize - imageSize) / 2;
        }
        // A larger side may move only between viewSize - imageSize and 0, so no gap shows.
        // Example: a 1500 side in a 1000 view allows offsets from -500 to 0.
        return Math.max(viewSize - imageSize, Math.min(0, offset));
    }
}
