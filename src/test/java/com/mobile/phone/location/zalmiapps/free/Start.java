/*
 * Follows the app's chain of screens from the launcher until a screen starts none, printing each
 * screen's class name and then its views depth first. Each TextView prints its text, or its hint
 * in brackets when the text is empty.
 */
package com.mobile.phone.location.zalmiapps.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host here, Robolectric: `mvn -B test -Dtest=Start`. It opens the launcher's
 * screen, lets the splash run, follows each screen that is started, and prints each one's class
 * and texts. Not named like a test, so the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Activity screen = AppRun.launch();
		while (screen != null) {
			System.out.println("== " + screen.getClass().getSimpleName());
			print(screen.getWindow().getDecorView());
			// Idling lets delayed starts such as the splash's run before next reads them; a screen
			// that starts nothing ends the loop.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			screen = AppRun.next(screen);
		}
	}

	private static void print(View view) {
		// Buttons and edit fields are TextViews too, so they print here; an empty one with no hint
		// prints as [null].
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
