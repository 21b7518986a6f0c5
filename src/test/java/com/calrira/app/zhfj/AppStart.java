/*
 * Walks from the splash through up to three more started screens, printing each screen's texts and
 * any dialog. It taps 同意 and the boot page's enter button so the walk can go on. Each next screen
 * is built from the intent that the one before it started.
 */
package com.calrira.app.zhfj;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the manifest's launcher activity under Robolectric with the app's own
 * MyApplication against the stand-in back-end, and prints what each screen shows. Run it with
 * {@code mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = Ui.open(SplashActivity.class, null);
        show(screen);
        Ui.advance(3000);
        // If a dialog is up after the splash's delay, its 同意 button is tapped so the start can go
        // on.
        if (Ui.dialog() != null) {
            System.out.println("[dialog] " + Ui.dialogTexts());
            System.out.println("(tapping 同意)");
            Ui.click(screen, "同意");
        }
        // Three steps bound the walk, and it stops early once no screen starts within Ui.waitFor's
        // wait.
        for (int step = 0; step < 3; step++) {
            Intent next = waitNext();
            if (next == null) {
                break;
            }
            screen = Ui.open(activityClass(next), next);
            show(screen);
            if (screen instanceof BootPageActivity) {
                System.out.println("(tapping the boot page's button)");
                screen.findViewById(R.id.btn_enter).performClick();
            }
        }
    }

    private static Intent waitNext() {
        final Intent[] next = new Intent[1];
        try {
            Ui.waitFor("the next screen", () -> (next[0] = Ui.nextStarted()) != null);
        } catch (AssertionError e) {
            return null;
        }
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity screen) {
        System.out.println("[screen] " + screen.getClass().getSimpleName() + ": " + Ui.texts(screen));
    }
}
