package com.garnobex.animatedeffect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start of the app in its host (README): the server stand-in runs, the launcher activity Splash
 * opens the home screen, and what that screen shows is printed. Run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		MainActivity home = Hosted.startHome();
		StringBuilder screen = new StringBuilder("Home screen (" + home.getClass().getSimpleName() + "):\n");
		print(home.getWindow().getDecorView(), screen);
		System.out.println(screen);
	}

	static void print(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append("  ").append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
	}
}
