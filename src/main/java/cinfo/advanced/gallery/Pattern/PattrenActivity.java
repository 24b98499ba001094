/*
 * Guides the user through setting a lock pattern as a small state machine driven by PatternView's
 * callback. isEnteringOldPattern gates a check against the stored pattern, and isEnteringFirstTime
 * decides whether a drawing is the first attempt or the repeat. mPattern holds the first attempt
 * for the comparison. Only a matching repeat enables confirm and fills cfm_string, which confirm
 * writes to Constant together with the lock flag and the type "pattern" before going back to
 * MainActivity.
 */
package cinfo.advanced.gallery.Pattern;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.activity.Constant;
import cinfo.advanced.gallery.activity.MainActivity;

/**
 * Sets a lock pattern by asking for it twice; it is saved only after both match and confirm is
 * pressed. Started with CHANGE, it first asks for the current pattern.
 */
public class PattrenActivity extends AppCompatActivity {

    private PatternView pattern_view;
    private TextView profile_name;
    private Button reset;
    private Button confirmpwd;
    private String mPattern = "";
    boolean isEnteringOldPattern;
    /**
     * Starts true, so the first drawing after the old-pattern check, or without it, is taken as
     * the first attempt.
     */
    boolean isEnteringFirstTime = true;
    private String cfm_string;
    Animation shake;
    Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pattren);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        isEnteringOldPattern = getIntent().getBooleanExtra("CHANGE", false);

        reset = (Button) findViewById(R.id.reset);
        confirmpwd = (Button) findViewById(R.id.confirmpwd);
        profile_name = (TextView) findViewById(R.id.profile_name);
        pattern_view = (PatternView) findViewById(R.id.pattern_view);

        // Both buttons stay off until there is a first attempt to reset or a matching repeat to
        // confirm.
        confirmpwd.setEnabled(false);
        reset.setEnabled(false);
        profile_name.setText(isEnteringOldPattern ? "Draw Old Pattern" : "Draw Pattern");

        pattern_view.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternDrawn(String pattern) {
                if (isEnteringOldPattern) {
                    // Compares with the stored password string, the value confirm writes. On a
                    // match isEnteringFirstTime is still true, so the next drawing starts the new
                    // pattern.
                    if (Constant.getconfirm_password_string(PattrenActivity.this).equals(pattern)) {
                        isEnteringOldPattern = false;
                        profile_name.setText("Draw New Pattern");
                    } else {
                        profile_name.setText("Your old Pattern Not Match");
                        profile_name.startAnimation(shake);
                        vibrator.vibrate(300);
                        Toast.makeText(PattrenActivity.this, "Your old Pattern Not Match", Toast.LENGTH_SHORT).show();
                    }
                } else if (isEnteringFirstTime) {
                    // The next drawing is compared with this one instead of replacing it.
                    mPattern = pattern;
                    isEnteringFirstTime = false;
                    reset.setEnabled(true);
                    profile_name.setText("Re-Draw Pattern");
                } else if (mPattern.equals(pattern)) {
                    confirmpwd.setEnabled(true);
                    profile_name.setText("Pattern Match");
                    // cfm_string is set only here, so confirm, which reads it, is enabled only
                    // once it holds a matched pattern.
                    cfm_string = pattern;
                } else {
                    Toast.makeText(getApplicationContext(), "Both Pattern did not match - Try again",
                            Toast.LENGTH_SHORT).show();
                    // mPattern is not cleared; the next drawing overwrites it because
                    // isEnteringFirstTime is true again.
                    isEnteringFirstTime = true;
                    profile_name.setText("Draw Pattern");
                    reset.setEnabled(false);
                    confirmpwd.setEnabled(false);
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not bring back the old-pattern step: once passed, isEnteringOldPattern
                // stays false.
                isEnteringFirstTime = true;
                profile_name.setText("Draw Pattern");
                confirmpwd.setEnabled(false);
                reset.setEnabled(false);
            }
        });
        confirmpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lock flag, password and type are written together, so the lock screen sees a
                // pattern type with a matching stored string.
                Constant.setApplicationLockvalue(PattrenActivity.this, true);
                Constant.setconfirm_password_string(PattrenActivity.this, cfm_string);
                Constant.setPasswordType(PattrenActivity.this, "pattern");
                Toast.makeText(PattrenActivity.this, "Pattern set", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(PattrenActivity.this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
                // this one included, are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
