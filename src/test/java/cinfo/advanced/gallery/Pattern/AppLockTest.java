/*
 * Drives the app lock through its screens: the settings switch, a dialog choosing PIN or pattern,
 * QuestionActivity, the PIN or pattern setup, and MainActivity, then UnlockActivity with right and
 * wrong entries. Values are written and read through Constant's setters and getters, and storeLock
 * writes them directly so that a test can skip the setup. Helpers start activities and idle the
 * looper, take the next started intent from the shadow queue, type PIN digits by finding keypad
 * views by their text, and draw patterns as touch events. Prompt texts and toasts are compared as
 * exact strings.
 */
package cinfo.advanced.gallery.Pattern;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.activity.Constant;
import cinfo.advanced.gallery.activity.MainActivity;
import cinfo.advanced.gallery.activity.Setting_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume, and the idle then runs anything those steps
        // posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Asserts the activity started cls next and returns that intent. */
    private static Intent next(Activity activity, Class<?> cls) {
        // Each call takes one intent from the queue, so two calls check two successive starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the digit keys of the activity's PIN keypad. */
    private static void pin(Activity activity, String digits) {
        View keypad = activity.findViewById(R.id.pin_lock_view);
        for (char digit : digits.toCharArray()) {
            ArrayList<View> keys = new ArrayList<View>();
            // The digit is matched against the views' text; get(0) throws if no key shows it.
            keypad.findViewsWithText(keys, String.valueOf(digit), View.FIND_VIEWS_WITH_TEXT);
            keys.get(0).performClick();
        }
    }

    /** Draws one stroke through the given dots of the activity's 3x3 pattern grid. */
    private static void draw(Activity activity, int... dots) {
        View grid = activity.findViewById(R.id.pattern_view);
        // Cell size of the 3x3 grid; the grid must be laid out, hence the check that w is
        // positive.
        float w = grid.getWidth() / 3f, h = grid.getHeight() / 3f;
        assertTrue(w > 0);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Dots are numbered 0..8 by rows, so dot 5 is column 2, row 1, and touches the cell
            // centre (2.5w, 1.5h).
            float x = (dots[i] % 3 + 0.5f) * w, y = (dots[i] / 3 + 0.5f) * h;
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == dots.length - 1) {
                // The stroke ends with ACTION_UP at the last dot; only the first event is
                // ACTION_DOWN.
                grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static void answerForgotQuestion(String answer) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog must show the stored question before the answer is typed and the positive
        // button pressed.
        assertEquals("What is your most memorable thing?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edtforgotans)).setText(answer);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the lock on in the settings with the given lock type and answers the question. */
    private static Intent lockOnThroughSettings(int typeButton, String lockType) {
        Setting_Activity settings = start(Setting_Activity.class);
        // The switch opens a dialog; the tests use the positive button for PIN and the negative
        // one for pattern.
        click(settings, R.id.swapplock);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(typeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent question = next(settings, QuestionActivity.class);
        assertEquals(lockType, question.getStringExtra("LOCK_TYPE"));

        QuestionActivity activity = start(QuestionActivity.class, question);
        ((EditText) activity.findViewById(R.id.edtanswer)).setText("Rex");
        click(activity, R.id.btndone);
        // The answer must be stored before the setup screen for the chosen lock type starts.
        assertEquals("Rex", Constant.getforgot_pwdans(activity));
        return next(activity, lockType.equals("pin") ? PinLockActivity.class : PattrenActivity.class);
    }

    private static void storeLock(String type, String password) {
        // A plain activity, built without setup, serves only as the Context for the preference
        // setters.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        Constant.setApplicationLockvalue(context, true);
        Constant.setPasswordType(context, type);
        Constant.setconfirm_password_string(context, password);
        Constant.setforgot_pwdquestion(context, "What is your most memorable thing?");
        Constant.setforgot_pwdans(context, "Rex");
    }

    @Test
    public void pinSetInSettingsThenLockScreenChecksIt() {
        Intent setup = lockOnThroughSettings(DialogInterface.BUTTON_POSITIVE, "pin");
        PinLockActivity pinLock = start(PinLockActivity.class, setup);
        pin(pinLock, "1234");
        // The first entry of four digits switches the prompt to re-entry.
        assertEquals("Re-Enter Pin", text(pinLock, R.id.profile_name));
        pin(pinLock, "1234");
        assertEquals("Pin Match", text(pinLock, R.id.profile_name));
        click(pinLock, R.id.confirmpwd);
        next(pinLock, MainActivity.class);
        assertTrue(Constant.getApplicationLocvalue(pinLock));
        assertEquals("pin", Constant.getPasswordType(pinLock));
        assertEquals("1234", Constant.getconfirm_password_string(pinLock));

        UnlockActivity unlock = start(UnlockActivity.class);
        assertEquals(View.GONE, unlock.findViewById(R.id.pattern_view).getVisibility());
        // The first two digits are right but the order is wrong.
        pin(unlock, "1243");
        assertEquals("Wrong Pin", text(unlock, R.id.profile_name));
        assertEquals("Wrong Pin", ShadowToast.getTextOfLatestToast());
        // A wrong PIN shows the message, starts an animation on it, and starts nothing.
        assertNotNull(unlock.findViewById(R.id.profile_name).getAnimation());
        assertNull(shadowOf(unlock).getNextStartedActivity());
        pin(unlock, "1234");
        next(unlock, MainActivity.class);
        assertTrue(unlock.isFinishing());

        // Started with EXIT on leaving the home, the right PIN only closes the lock screen.
        Intent exit = new Intent(unlock, UnlockActivity.class).putExtra("EXIT", true);
        UnlockActivity onExit = start(UnlockActivity.class, exit);
        pin(onExit, "1234");
        assertNull(shadowOf(onExit).getNextStartedActivity());
        assertTrue(onExit.isFinishing());
    }

    @Test
    public void changePinRefusesAWrongOldPinAndOffersTheQuestion() {
        storeLock("pin", "1234");
        Setting_Activity settings = start(Setting_Activity.class);
        click(settings, R.id.tvchangepwd);
        ChangePinActivity change = start(ChangePinActivity.class, next(settings, ChangePinActivity.class));
        // The forgot link stays hidden until an old PIN has been rejected.
        assertEquals(View.INVISIBLE, change.findViewById(R.id.tvforgotpwd).getVisibility());
        pin(change, "4321");
        assertEquals("Your old Pin Not Match", text(change, R.id.profile_name));
        assertNull(shadowOf(change).getNextStartedActivity());
        assertEquals(View.VISIBLE, change.findViewById(R.id.tvforgotpwd).getVisibility());
        pin(change, "1234");
        next(change, PinLockActivity.class);

        click(change, R.id.tvforgotpwd);
        // The stored answer typed in lower case is accepted here.
        answerForgotQuestion("rex");
        next(change, PinLockActivity.class);
    }

    @Test
    public void forgotPasswordOpensTheSetupOnlyForTheStoredAnswer() {
        storeLock("pin", "1234");
        UnlockActivity unlock = start(UnlockActivity.class);
        click(unlock, R.id.tvforgotpwd);
        answerForgotQuestion("Tom");
        // A wrong answer shows a toast and leaves the lock screen open.
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unlock).getNextStartedActivity());
        assertFalse(unlock.isFinishing());

        click(unlock, R.id.tvforgotpwd);
        answerForgotQuestion("Rex");
        // The right answer opens the PIN setup and closes the lock screen.
        next(unlock, PinLockActivity.class);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void patternSetInSettingsThenLockScreenChecksIt() {
        Intent setup = lockOnThroughSettings(DialogInterface.BUTTON_NEGATIVE, "pattern");
        PattrenActivity pattern = start(PattrenActivity.class, setup);
        draw(pattern, 0, 1, 2, 5);
        assertEquals("Re-Draw Pattern", text(pattern, R.id.profile_name));
        draw(pattern, 0, 1, 2, 5);
        assertEquals("Pattern Match", text(pattern, R.id.profile_name));
        click(pattern, R.id.confirmpwd);
        next(pattern, MainActivity.class);
        assertTrue(Constant.getApplicationLocvalue(pattern));
        assertEquals("pattern", Constant.getPasswordType(pattern));
        // A pattern is stored as its dot numbers joined in order, so 0, 1, 2, 5 becomes "0125".
        assertEquals("0125", Constant.getconfirm_password_string(pattern));

        UnlockActivity unlock = start(UnlockActivity.class);
        // In pattern mode the PIN keypad is hidden, as the pattern grid was in PIN mode.
        assertEquals(View.GONE, unlock.findViewById(R.id.pin_lock_view).getVisibility());
        draw(unlock, 0, 3, 6);
        assertEquals("Wrong Pattern", text(unlock, R.id.profile_name));
        assertNotNull(unlock.findViewById(R.id.profile_name).getAnimation());
        assertNull(shadowOf(unlock).getNextStartedActivity());
        draw(unlock, 0, 1, 2, 5);
        next(unlock, MainActivity.class);

        UnlockActivity forgot = start(UnlockActivity.class);
        click(forgot, R.id.tvforgotpwd);
        answerForgotQuestion("Rex");
        // With a stored pattern, the forgot flow opens the pattern setup.
        next(forgot, PattrenActivity.class);
    }

    @Test
    public void patternChangeAsksTheOldPatternFirst() {
        storeLock("pattern", "0125");
        Setting_Activity settings = start(Setting_Activity.class);
        click(settings, R.id.tvchangepwd);
        Intent intent = next(settings, PattrenActivity.class);
        PattrenActivity change = start(PattrenActivity.class, intent);
        draw(change, 0, 3, 6);
        assertEquals("Your old Pattern Not Match", text(change, R.id.profile_name));
        draw(change, 0, 1, 2, 5);
        // Only after the old pattern matches does the prompt ask for a new one.
        assertEquals("Draw New Pattern", text(change, R.id.profile_name));
        draw(change, 6, 7, 8);
        draw(change, 6, 7, 8);
        click(change, R.id.confirmpwd);
        // The new pattern, drawn twice, replaces the old one as "678".
        assertEquals("678", Constant.getconfirm_password_string(change));
    }

    @Test
    public void aMismatchedSecondEntryStartsOver() {
        PinLockActivity pinLock = start(PinLockActivity.class);
        pin(pinLock, "1234");
        pin(pinLock, "1235");
        // A second entry that differs resets the prompt to the first step and leaves the confirm
        // button disabled.
        assertEquals("Both PIN did not match - Try again", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter Pin", text(pinLock, R.id.profile_name));
        assertFalse(pinLock.findViewById(R.id.confirmpwd).isEnabled());

        PattrenActivity pattern = start(PattrenActivity.class);
        draw(pattern, 0, 1, 2);
        draw(pattern, 0, 1, 4);
        assertEquals("Both Pattern did not match - Try again", ShadowToast.getTextOfLatestToast());
        assertEquals("Draw Pattern", text(pattern, R.id.profile_name));
        assertFalse(pattern.findViewById(R.id.confirmpwd).isEnabled());
    }

    @Test
    public void anEmptyAnswerIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("LOCK_TYPE", "pin");
        QuestionActivity question = start(QuestionActivity.class, intent);
        click(question, R.id.btndone);
        // An empty answer puts an error on the field and starts no activity.
        assertEquals("Answer is Required", ((EditText) question.findViewById(R.id.edtanswer)).getError());
        assertNull(shadowOf(question).getNextStartedActivity());
    }
}
