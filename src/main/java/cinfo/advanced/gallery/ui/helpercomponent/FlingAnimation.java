/*
 * Simulates a decaying fling one frame at a time. Each update turns the current velocities into a
 * displacement for the elapsed time, reports it to the listener, and shrinks both velocities by
 * factor. The return value and onComplete together mark the end of the fling. The threshold stays
 * fixed at 10, since only the velocities, factor and listener can be set.
 */
package cinfo.advanced.gallery.ui.helpercomponent;

public class FlingAnimation implements Animation {
	private float velocityX;
	private float velocityY;
	private float factor = .95f;
	private float threshold = 10;

	private FlingAnimationListener listener;

	@Override
	public boolean update(GestureImageView view, long deltaTimeMillis) {
		float seconds = (float) deltaTimeMillis / 1000;

		float deltaX = velocityX * seconds;
		float deltaY = velocityY * seconds;

		// The decay comes after the step is computed, so this frame moves at the old speed. For
		// example, 1000 becomes 950 with the default factor.
		velocityX = velocityX * factor;
		velocityY = velocityY * factor;

		// the fling keeps going until both velocities have fallen under the threshold
		boolean moving = Math.abs(velocityX) > threshold
				|| Math.abs(velocityY) > threshold;

		if (listener != null) {
			listener.onMove(deltaX, deltaY);
			if (!moving) {
				listener.onComplete();
			}
		}

		return moving;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public void setFactor(float factor) {
		this.factor = factor;
	}

	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}
}
