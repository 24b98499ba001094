/*
 * Checks the user's current PIN before letting them set a new one. PinLockView collects four
 * digits and calls the listener's onComplete, which compares them with the PIN that Constant has
 * stored. A match opens PinLockActivity, where the new PIN is entered. A mismatch clears the entry
 * and shakes, vibrates and toasts. The forgot-password link hands off to UnlockActivity.
 */
package cinfo.advanced.gallery.Pattern;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.activity.Constant;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

public class ChangePinActivity extends AppCompatActivity {

    public static final String TAG = "PinLockView";

    private PinLockView mPinLockView;
    private TextView profile_name;
    private IndicatorDots mIndicatorDots;
    TextView tvforgotpwd;
    Animation shake;
    Vibrator vibrator;
    /**
     * PinLockView calls onComplete once the entry reaches the length set in onCreate, so the pin
     * it receives always has four digits.
     */
    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            // The forgot-password link is shown after any completed attempt, matching or not, and
            // nothing in this class hides it again.
            tvforgotpwd.setVisibility(View.VISIBLE);
            Constant.getconfirm_password_string(ChangePinActivity.this);
            // The stored PIN is the cfm_string that PinLockActivity saved through
            // Constant.setconfirm_password_string, so both screens must use the same four-digit
            // length.
            if (Constant.getconfirm_password_string(ChangePinActivity.this).equals(pin.toString())) {

                Intent iPinMatch = new Intent(ChangePinActivity.this, PinLockActivity.class);
                startActivity(iPinMatch);
                Toast.makeText(ChangePinActivity.this, "Enter New Pin", Toast.LENGTH_SHORT).show();
            } else {
                // Clears the digits and indicator dots so that the next attempt starts from empty.
                mPinLockView.resetPinLockView();
                profile_name.setText("Your old Pin Not Match");
                profile_name.startAnimation(shake);
                // Vibrator.vibrate takes milliseconds, so this buzzes for 0.3 seconds.
                vibrator.vibrate(300);
                Toast.makeText(ChangePinActivity.this, "Your old Pin Not Match", Toast.LENGTH_SHORT).show();

            }
            Log.d(TAG, "Pin complete");
        }

        @Override
        public void onEmpty() {
            Log.d(TAG, "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            Log.d(TAG, "Pin changed, new length " + pinLength);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_change_pin_lock);
        // The vibrator and the shake animation are prepared here, before the listener is attached,
        // because a mismatch in onComplete uses both.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake_x);


        profile_name = (TextView) findViewById(R.id.profile_name);
        profile_name.setText("Enter Old Pin");
        tvforgotpwd = (TextView) findViewById(R.id.tvforgotpwd);
        tvforgotpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnlockActivity.forgotPassword(ChangePinActivity.this);
            }
        });
        mPinLockView = (PinLockView) findViewById(R.id.pin_lock_view);
        mIndicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);

        // The dots must be attached so they fill as digits are typed, and the listener must be
        // registered, or onComplete never runs.
        mPinLockView.attachIndicatorDots(mIndicatorDots);
        mPinLockView.setPinLockListener(mPinLockListener);

        // Four digits matches the length PinLockActivity uses when it saves the PIN, so a stored
        // PIN can be reproduced exactly here.
        mPinLockView.setPinLength(4);
        mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));

        mIndicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FILL_WITH_ANIMATION);

    }
}
