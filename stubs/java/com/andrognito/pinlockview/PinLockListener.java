/*
 * Stand-in for com.andrognito.pinlockview.PinLockListener (the PinLockView library), which no
 * registry serves: what PinLockView tells as digits are entered and deleted.
 */
package com.andrognito.pinlockview;

public interface PinLockListener {

    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
