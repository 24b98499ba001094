/*
 * Sets a new four-digit PIN in two steps. The first completed entry is kept in mPin, and the
 * second must match it. A match enables the confirm button, which stores the PIN and the lock
 * settings through Constant and opens MainActivity. A mismatch, or the reset button, returns to
 * the first step. The two boolean flags carry the step between onComplete calls, and the back key
 * is ignored.
 */
package cinfo.advanced.gallery.Pattern;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.activity.Constant;
import cinfo.advanced.gallery.activity.MainActivity;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

public class PinLockActivity extends AppCompatActivity {

    public static final String TAG = "PinLockView";

    private PinLockView mPinLockView;
    private TextView profile_name;
    private IndicatorDots mIndicatorDots;
    private Button reset;
    private Button confirmpwd;

    /**
     * First entry of the pair; empty until the first onComplete stores the entered PIN.
     */
    private String mPin = "";
     /**
      * Together these form a two-state step marker: every path that changes them sets exactly one
      * to true.
      */
     boolean isEnteringFirstTime =true;
    boolean isEnteringSecondTime=false;

    /**
     * Set only when the two entries match; confirm is enabled on that same path, so a click never
     * saves a stale value.
     */
    private String cfm_string;




    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            // The completed digits are already in pin, so the view is cleared at once, ready for
            // the next entry.
            mPinLockView.resetPinLockView();
            reset.setEnabled(true);

            // First entry: remember it and move to the confirmation step.
            if (isEnteringFirstTime) {
                mPin = pin;
                isEnteringFirstTime = false;
                isEnteringSecondTime=true;

                profile_name.setText("Re-Enter Pin");


            }else if (isEnteringSecondTime) {

                // After a match the step stays on the second entry, so another four digits are
                // compared with mPin again, and a mismatch then disables confirm.
                if (mPin.matches(pin)) {

                    confirmpwd.setEnabled(true);

                    profile_name.setText("Pin Match");
                    cfm_string = pin;
                }
                else {
                    Toast.makeText(getApplicationContext(), "Both PIN did not match - Try again",
                            Toast.LENGTH_SHORT).show();
                    // A mismatch discards mPin's role by restarting at the first step; the next
                    // completed entry overwrites it.
                    isEnteringFirstTime=true;
                    isEnteringSecondTime=false;

                    profile_name.setText("Enter Pin");

                    reset.setEnabled(false);
                    confirmpwd.setEnabled(false);
                }

            }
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
        setContentView(R.layout.activity_pin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        reset = (Button) findViewById(R.id.reset);
        confirmpwd = (Button) findViewById(R.id.confirmpwd);
        profile_name = (TextView) findViewById(R.id.profile_name);

        // Both buttons stay disabled until at least one PIN has been entered.
        confirmpwd.setEnabled(false);
        reset.setEnabled(false);
        profile_name.setText("Enter Pin");

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the first step and clears the view, discarding any partial or matched
                // entry.
                isEnteringFirstTime = true;

                isEnteringSecondTime=false;
                profile_name.setText("Enter Pin");

                confirmpwd.setEnabled(false);
                reset.setEnabled(false);
                mPinLockView.resetPinLockView();
            }
        });
        confirmpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves that the lock is on, the PIN itself, which ChangePinActivity later checks
                // against, and the lock type "pin".
                Constant.setApplicationLockvalue(PinLockActivity.this, true);
                Constant.setconfirm_password_string(PinLockActivity.this, cfm_string);
                Constant.setPasswordType(PinLockActivity.this,"pin");
                Toast.makeText(PinLockActivity.this, "Pin set", Toast.LENGTH_SHORT).show();

                // After the PIN is saved, the user is taken to the main screen.
                Intent pinlockintent = new Intent(PinLockActivity.this, MainActivity.class);
                pinlockintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pinlockintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(pinlockintent);

            }
        });

        mPinLockView = (PinLockView) findViewById(R.id.pin_lock_view);
        mIndicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);

        mPinLockView.attachIndicatorDots(mIndicatorDots);
        mPinLockView.setPinLockListener(mPinLockListener);

        mPinLockView.setPinLength(4);
        mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));

        mIndicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FILL_WITH_ANIMATION);





    }

    /**
     * An empty body keeps the back key from closing this screen, so it is left through confirm.
     */
    @Override

    public void onBackPressed() {

    }

}
