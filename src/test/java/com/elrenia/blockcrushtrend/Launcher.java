package com.elrenia.blockcrushtrend;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, in its host Robolectric: runs the main screen for a few
 * seconds, prints its visible controls and writes a screenshot to target/main-screen.png. Run it
 * with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		MainActivity main = Host.launch();
		Host.realTime(3000);
		View screen = main.getWindow().getDecorView();
		System.out.println("Main screen " + screen.getWidth() + "x" + screen.getHeight() + ", visible controls:");
		print(screen);
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File file = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	private static void print(View view) {
		if (view.isShown() && view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
			int[] at = new int[2];
			view.getLocationOnScreen(at);
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " ("
					+ view.getClass().getSimpleName() + ") at " + at[0] + "," + at[1] + " size " + view.getWidth()
					+ "x" + view.getHeight() + (view.isClickable() ? ", clickable" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
