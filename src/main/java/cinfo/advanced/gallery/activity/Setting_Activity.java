/*
 * A settings screen that keeps three switches in step with the values stored through Constant. The
 * app-lock switch turns the lock off itself. Turning it on only offers a choice of PIN or pattern
 * and hands over to QuestionActivity. onResume then reads the stored lock back, so the switch and
 * the change-password row show what was really saved. The photo vault and sound switches write
 * every change straight to Constant.
 */
package cinfo.advanced.gallery.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cinfo.advanced.gallery.Pattern.ChangePinActivity;
import cinfo.advanced.gallery.Pattern.PattrenActivity;
import cinfo.advanced.gallery.Pattern.QuestionActivity;
import cinfo.advanced.gallery.R;

/**
 * Settings: the app lock (on with a PIN or a pattern, change password, off), the photo vault
 * entry in the drawer and the sound of the video screens.
 */
public class Setting_Activity extends AppCompatActivity {

    private Switch swapplock, swphotovault, swsound;
    private TextView tvchangepwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        swapplock = (Switch) findViewById(R.id.swapplock);
        swphotovault = (Switch) findViewById(R.id.swphotovault);
        swsound = (Switch) findViewById(R.id.swsound);
        tvchangepwd = (TextView) findViewById(R.id.tvchangepwd);

        // The stored values are applied before the change listeners are attached, so loading them
        // writes nothing back.
        swphotovault.setChecked(Constant.getphotovault(this));
        swsound.setChecked(Constant.getsound(this));

        // A click listener, not a checked-change listener, so the setChecked calls here and in
        // onResume don't trigger it; only taps do.
        swapplock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked already holds the tapped state, so true means the user is trying to
                // turn the lock on.
                if (swapplock.isChecked()) {
                    // Stays off until a PIN or pattern has been set.
                    swapplock.setChecked(false);
                    new AlertDialog.Builder(Setting_Activity.this)
                            .setTitle("Choose Lock Type")
                            .setPositiveButton("PIN", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The chosen type travels on to QuestionActivity as "pin" or
                                    // "pattern".
                                    openQuestion("pin");
                                }
                            })
                            .setNegativeButton("Pattern", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openQuestion("pattern");
                                }
                            })
                            .show();
                } else {
                    // Turning the lock off takes effect at once and hides the change-password row.
                    Constant.setApplicationLockvalue(Setting_Activity.this, false);
                    tvchangepwd.setVisibility(View.GONE);
                }
            }
        });
        tvchangepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored type is compared ignoring case, and any value other than "pattern"
                // opens the PIN-change screen.
                if (Constant.getPasswordType(Setting_Activity.this).equalsIgnoreCase("pattern")) {
                    Intent intent = new Intent(Setting_Activity.this, PattrenActivity.class);
                    // CHANGE set to true opens the pattern screen to change an existing pattern.
                    intent.putExtra("CHANGE", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(Setting_Activity.this, ChangePinActivity.class));
                }
            }
        });
        swphotovault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setphotovault(Setting_Activity.this, isChecked);
            }
        });
        swsound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setsound(Setting_Activity.this, isChecked);
            }
        });
    }

    /**
     * Starts QuestionActivity with the lock type under LOCK_TYPE. The switch stays unchecked here,
     * and only onResume turns it on once a lock has been stored.
     */
    private void openQuestion(String lockType) {
        Intent intent = new Intent(Setting_Activity.this, QuestionActivity.class);
        intent.putExtra("LOCK_TYPE", lockType);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return, for example from QuestionActivity or a
        // change-password screen, so the stored value overrides whatever the switch showed.
        boolean lock = Constant.getApplicationLocvalue(this);
        swapplock.setChecked(lock);
        tvchangepwd.setVisibility(lock ? View.VISIBLE : View.GONE);
    }
}
