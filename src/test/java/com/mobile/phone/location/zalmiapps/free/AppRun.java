/*
 * Drives the app under Robolectric the way its intents do: launch builds the activity that the
 * launcher intent names, and next opens the intent a screen started, so tests follow the app's own
 * startActivity calls instead of building screens directly. Every screen it opens is fully set up
 * and ready for clicks. home depends on the splash delay being shorter than the two seconds it
 * idles the main looper.
 */
package com.mobile.phone.location.zalmiapps.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Runs the app as its user does: from the launcher's intent, opening each screen that another starts. */
final class AppRun {
	private AppRun() {
	}

	/** The launcher's screen, as the home screen starts it. */
	static Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** The launcher's screen, then the screen that it opens once its delay has run. */
	static Activity home() {
		Activity splash = launch();
		// Robolectric's main looper is paused, so the splash's posted task runs only when the
		// looper is idled past its 1500 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return next(splash);
	}

	/** Opens the screen that the intent names, or returns null for no intent. */
	static Activity open(Intent intent) {
		if (intent == null) {
			return null;
		}
		try {
			// The intent must name a component; without one, getComponent returns null and this
			// line throws.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup runs create, start, postCreate, resume and visible in turn, so the views are
			// laid out before any click.
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the screen that the given one started last, or returns null when it started none. */
	static Activity next(Activity from) {
		// getNextStartedActivity consumes the intent, so calling next twice on the same screen
		// does not open it twice.
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Clicks a view of the screen and opens the screen that the click starts, if any. */
	static Activity click(Activity screen, int id) {
		// performClick runs the listener synchronously, so any intent it starts is already
		// recorded when next reads it.
		screen.findViewById(id).performClick();
		return next(screen);
	}
}
