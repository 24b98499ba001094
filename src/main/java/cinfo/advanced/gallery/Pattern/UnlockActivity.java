/*
 * Gates entry to the app. onCreate reads the stored password type once and shows either the PIN
 * pad with its dots or the pattern grid. Both inputs feed checkPassword, which compares the input
 * with the stored password string. A match either opens MainActivity and finishes or, with the
 * EXIT extra, only finishes. A miss clears the PIN pad, shakes the title and vibrates for 300 ms.
 * forgotPassword is static and works on any Activity it is given, finishing that activity on a
 * correct answer.
 */
package cinfo.advanced.gallery.Pattern;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.activity.Constant;
import cinfo.advanced.gallery.activity.MainActivity;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

/**
 * The lock screen: asks for the PIN or the pattern, by the stored password type. The right one
 * opens MainActivity, or only finishes when started with EXIT on leaving the app; a wrong one
 * shakes and says so. Forgot password asks the stored security question.
 */
public class UnlockActivity extends AppCompatActivity {

    public static final String TAG = "PinLockView";

    private PinLockView mPinLockView;
    private IndicatorDots mIndicatorDots;
    private PatternView pattern_view;
    private TextView profile_name;
    private TextView tvforgotpwd;
    private boolean isPattern;
    /**
     * True when started with the EXIT extra; then a correct password only closes this screen and
     * opens nothing.
     */
    private boolean EXIT;
    Animation shake;
    Vibrator vibrator;

    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            // The pad calls this once the PIN reaches the length set below, 4 digits.
            checkPassword(pin);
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
        setContentView(R.layout.activity_unlock);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        EXIT = getIntent().getBooleanExtra("EXIT", false);
        // Case is ignored, so "Pattern" also selects the grid; any other stored type shows the PIN
        // pad.
        isPattern = Constant.getPasswordType(this).equalsIgnoreCase("pattern");

        profile_name = (TextView) findViewById(R.id.profile_name);
        tvforgotpwd = (TextView) findViewById(R.id.tvforgotpwd);
        mPinLockView = (PinLockView) findViewById(R.id.pin_lock_view);
        mIndicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);
        pattern_view = (PatternView) findViewById(R.id.pattern_view);

        if (isPattern) {
            profile_name.setText("Draw Pattern");
            mPinLockView.setVisibility(View.GONE);
            mIndicatorDots.setVisibility(View.GONE);
        } else {
            profile_name.setText("Enter Pin");
            pattern_view.setVisibility(View.GONE);
        }

        // The pad is set up in both modes, even when it is hidden.
        mPinLockView.attachIndicatorDots(mIndicatorDots);
        mPinLockView.setPinLockListener(mPinLockListener);
        mPinLockView.setPinLength(4);
        mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        mIndicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FILL_WITH_ANIMATION);

        pattern_view.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternDrawn(String pattern) {
                checkPassword(pattern);
            }
        });
        tvforgotpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPassword(UnlockActivity.this);
            }
        });
    }

    private void checkPassword(String password) {
        // Exact, case-sensitive comparison: a PIN "1234" opens only if the stored string is
        // "1234".
        if (Constant.getconfirm_password_string(this).equals(password)) {
            if (!EXIT) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } else {
            // Clears the entered digits so the next PIN starts empty; in pattern mode this only
            // touches the hidden pad, and the grid clears on the next touch down.
            mPinLockView.resetPinLockView();
            String message = isPattern ? "Wrong Pattern" : "Wrong Pin";
            profile_name.setText(message);
            profile_name.startAnimation(shake);
            vibrator.vibrate(300);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the stored security question; the stored answer opens the setup of a new PIN or
     * pattern, by the stored password type, in place of the calling screen.
     */
    public static void forgotPassword(final Activity activity) {
        // Inflated with no parent, so the dialog gets the view as it is set below.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        final EditText edtforgotans = (EditText) view.findViewById(R.id.edtforgotans);
        new AlertDialog.Builder(activity)
                .setTitle("Forgot Password")
                .setMessage(Constant.getforgot_pwdquestion(activity))
                .setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Case is ignored but spaces are not: "Blue" matches a stored "blue",
                        // while " blue" does not.
                        if (edtforgotans.getText().toString().equalsIgnoreCase(Constant.getforgot_pwdans(activity))) {
                            // Same type check as onCreate, so the setup screen opened matches the
                            // lock screen that was shown.
                            if (Constant.getPasswordType(activity).equalsIgnoreCase("pattern")) {
                                activity.startActivity(new Intent(activity, PattrenActivity.class));
                            } else {
                                activity.startActivity(new Intent(activity, PinLockActivity.class));
                            }
                            // Closes the calling screen, so leaving the new setup does not return
                            // to it.
                            activity.finish();
                        } else {
                            // AlertDialog buttons dismiss the dialog, so another try needs Forgot
                            // password to be tapped again.
                            Toast.makeText(activity, "Wrong Answer", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
