/*
 * Robolectric tests of how the app moves between its screens, driven only through clicks and
 * AppRun so that just the intents the app starts are followed. They cover the splash handoff, the
 * mode buttons that cycle through the Alarm, Location and SIM screens with a slide animation, the
 * info dialogs, the help screen, and the exit screen reached by pressing back. NEXT_SCREEN is
 * indexed with the same i as each test's per-screen id array, so the two arrays must stay in step.
 */
package com.mobile.phone.location.zalmiapps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/** From the Alarm Mode screen to the Location Mode screen, then the SIM screen, then back. */
	private static final int[] NEXT_SCREEN = {R.id.location_xonnari, R.id.numberdisabel, R.id.alaramactivity};

	@Test
	public void launcherShowsSplashThenOpensAlarmModeScreen() {
		Activity splash = AppRun.launch();
		assertTrue(splash instanceof SplashActivity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// isFinishing is true once finish() has run, even though the activity is not destroyed
		// here.
		assertTrue(splash.isFinishing());
		assertTrue(AppRun.next(splash) instanceof HomeActivity);
	}

	@Test
	public void modeButtonsSlideToEachScreenAndFinishTheOldOne() {
		Activity screen = AppRun.home();
		// The walk goes Alarm, Location, SIM, Alarm, SIM, Location, Alarm, so each screen's two
		// buttons to the other screens are clicked once; numberdisabel exists on two screens.
		int[] buttons = {R.id.location_xonnari, R.id.numberdisabel, R.id.alaramactivity, R.id.numberdisabel,
				R.id.locationdisabel, R.id.alaramactivity};
		Class<?>[] opened = {Locationsend.class, Mobilenumber.class, HomeActivity.class, Mobilenumber.class,
				Locationsend.class, HomeActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			Activity next = AppRun.click(screen, buttons[i]);
			assertEquals(opened[i], next.getClass());
			assertTrue(screen.isFinishing());
			// Both transition ids are read from the screen being left, which set them as it
			// started the next one.
			assertEquals(R.anim.slide_in_left, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.slide_out_righ, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
			screen = next;
		}
	}

	@Test
	public void infoButtonOpensDialogThatItsButtonCloses() {
		Activity screen = AppRun.home();
		// The Alarm Mode screen's info button has its own id, and the other two screens share
		// alaraminfo.
		int[] info = {R.id.alaraminfo_xonnari, R.id.alaraminfo, R.id.alaraminfo};
		for (int i = 0; i < info.length; i++) {
			screen.findViewById(info[i]).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			// The close button is looked up in the dialog's views, not the screen's.
			dialog.findViewById(R.id.button).performClick();
			assertFalse(dialog.isShowing());
			screen = AppRun.click(screen, NEXT_SCREEN[i]);
		}
	}

	@Test
	public void helpButtonOpensHelpWithItsTextsAndBackLeavesIt() {
		Activity screen = AppRun.home();
		int[] help = {R.id.helpuserred_xonnari, R.id.helpuser, R.id.helpusermobile};
		for (int i = 0; i < help.length; i++) {
			Activity helpScreen = AppRun.click(screen, help[i]);
			assertTrue(helpScreen instanceof HelpActivity);
			// Help opens on top of the mode screen without finishing it, so the loop can carry on
			// from that screen after back.
			assertFalse(screen.isFinishing());
			for (int id : new int[] {R.id.textView1, R.id.textView3, R.id.textView5, R.id.textView8, R.id.textView10}) {
				assertTrue(((TextView) helpScreen.findViewById(id)).getText().length() > 0);
			}
			// Only the banner's presence is checked, since no ad ever loads into it here.
			assertNotNull(helpScreen.findViewById(R.id.adView));
			helpScreen.onBackPressed();
			assertTrue(helpScreen.isFinishing());
			screen = AppRun.click(screen, NEXT_SCREEN[i]);
		}
	}

	@Test
	public void backOnAlarmModeScreenOpensExitScreenWhoseButtonsWork() {
		Activity home = AppRun.home();
		// Back finishes the Alarm Mode screen and starts the exit screen instead of leaving the
		// app.
		home.onBackPressed();
		assertTrue(home.isFinishing());
		Activity exit = AppRun.next(home);
		assertTrue(exit instanceof Backactivity_independence);

		// The "no" button starts the app again from the splash.
		assertTrue(AppRun.click(exit, R.id.noo_indepn) instanceof SplashActivity);
		exit.findViewById(R.id.disco_indepn).performClick();
		// This button sends the user to a store through a market: link and leaves the exit screen
		// open; only the yes button finishes it.
		Intent store = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
		assertFalse(exit.isFinishing());
		exit.findViewById(R.id.yess_indepn).performClick();
		assertTrue(exit.isFinishing());
	}
}
