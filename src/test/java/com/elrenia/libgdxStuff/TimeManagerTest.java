/*
 * Plain JUnit is enough here, since TimeManager measures from System.currentTimeMillis; start_time
 * is moved back instead of waiting. With a total of 75 and 10.5 s gone, rem is 64, shown as 01:04.
 * Past the total it reports over and rem stops at 0.
 */
package com.elrenia.libgdxStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeManagerTest {

	@Test
	public void theDigitsCountDownToOver() {
		TimeManager time = new TimeManager();
		time.total = 75;
		time.start_time = System.currentTimeMillis() - 10_500;
		time.calculate();
		assertEquals(64, time.rem);
		assertEquals("01:04", "" + time.m1 + time.m2 + ":" + time.s1 + time.s2);
		assertFalse(time.over);

		time.start_time -= 65_000;
		time.calculate();
		assertTrue(time.over);
		time.start_time -= 10_000;
		time.calculate();
		assertEquals(0, time.rem);
		assertEquals("00:00", "" + time.m1 + time.m2 + ":" + time.s1 + time.s2);
	}

	@Test
	public void aPauseIsNotCounted() throws InterruptedException {
		TimeManager time = new TimeManager();
		time.start_time = System.currentTimeMillis() - 5_500;
		time.pause();
		Thread.sleep(1_200);
		time.resume();
		time.calculate();
		assertEquals(24, time.rem);
		assertEquals(0, time.pauseTime, 0);

		TimeManager nearlyOver = new TimeManager();
		nearlyOver.start_time = System.currentTimeMillis() - 28_500;
		nearlyOver.pause();
		// Moving start_time and pauseTime back together puts the extra 5 s inside the pause, so
		// only 28.5 s count and 1 s is left. resume itself refreshes the digits.
		nearlyOver.start_time -= 5_000;
		nearlyOver.pauseTime -= 5_000;
		nearlyOver.resume();
		assertFalse(nearlyOver.over);
		assertEquals("00:01", "" + nearlyOver.m1 + nearlyOver.m2 + ":" + nearlyOver.s1 + nearlyOver.s2);
	}

	@Test
	public void timeCanBeAddedAndTaken() {
		TimeManager time = new TimeManager();
		time.start_time -= 500;
		// 30 s plus 5, less the 0.5 s gone, leaves 34.
		time.addTime(5);
		time.calculate();
		assertEquals(34, time.rem);
		time.LessTime(40);
		time.calculate();
		assertTrue(time.over);
	}
}
