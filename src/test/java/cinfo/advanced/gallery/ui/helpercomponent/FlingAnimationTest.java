/*
 * Checks that a fling with x velocity 1000 and factor 0.5 reports x moves through its listener
 * while update returns true. It then makes one final move and completes once when update returns
 * false.
 */
package cinfo.advanced.gallery.ui.helpercomponent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FlingAnimationTest {

    @Test
    public void aFlingMovesUntilBothVelocitiesFallUnderTheThreshold() {
        final List<Float> moves = new ArrayList<>();
        // An array, so the anonymous listener can count completions.
        final int[] completed = {0};
        FlingAnimation fling = new FlingAnimation();
        fling.setListener(new FlingAnimationListener() {
            @Override
            public void onMove(float deltaX, float deltaY) {
                moves.add(deltaX);
                assertEquals(0f, deltaY, 0f);
            }

            @Override
            public void onComplete() {
                completed[0]++;
            }
        });
        fling.setVelocityX(1000);
        fling.setVelocityY(0);
        fling.setFactor(0.5f);

        // 1000 -> 500 -> 250 -> ... -> 7.8 : six steps keep moving, the seventh ends the fling.
        int steps = 0;
        while (fling.update(null, 100)) {
            steps++;
            assertEquals(0, completed[0]);
        }
        assertEquals(6, steps);
        assertEquals(1, completed[0]);
        assertEquals(7, moves.size());
        // With 100 ms steps the first move is 1000 × 0.1 = 100, and the second, at velocity 500,
        // is 50; the seventh is 1.5625, below 2.
        assertEquals(100f, moves.get(0), 0.001f);
        assertEquals(50f, moves.get(1), 0.001f);
        assertFalse(moves.contains(0f));
        assertTrue(moves.get(6) < 2f);
    }
}
