/*
 * Runs one timed challenge round of a block-crushing grid on libGDX and reports its state to
 * ChallengeActivity.gameHandler through Android Messages. create reads the screen size, loads
 * textures and calls reload, which sets the level's target block count and time limit. Each render
 * call draws the grid from manager.pos, the progress bar and any running animations, then checks
 * for a win, a time-out and the periodic status messages. Animations keep their per-cell state in
 * manager's counter arrays and end by setting a cell to C.NIL, and that in turn makes the column
 * shift down. The static mid_screen and touch_lock flags are shared by render, touchUp and the
 * pause methods.
 */
package com.elrenia.libgdxStuff;

import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.elrenia.blockcrushtrend.ChallengeActivity;

public class ChallengeGameView extends AndroidApplication implements
		InputProcessor, ApplicationListener {

	/**
	 * px and py are the progress bar's lower-left corner, computed once in create.
	 */
	float scale, px, py;
	/**
	 * mid_screen set true stops the clock checks in render, and touch_lock set true makes touchUp
	 * ignore input.
	 */
	public static boolean mid_screen = false, touch_lock = true,
			direction = false, start_animation = false, once = true;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	int speed_to_move = 60;
	Vector3 touchPos = new Vector3();
	float TouchX = 0, TouchY = 0;
	int counter = 0, delay_cnt = 0;
	int level = 1;
	public long score = 0;
	public ChallengeArrayManager manager;
	TextureManager textures;
	/**
	 * Whole seconds of tManager.timegone, used to take five crushed blocks off the progress once
	 * per interval.
	 */
	float old_time, new_time;
	int spareCounter = 0;
	public static TimeManager tManager;
	String time_text;
	int time_bonus = 0;
	/**
	 * Static so that the static getWidth and getHeight can scale by them; they stay 0 until create
	 * runs.
	 */
	static float screenWidth;
	static float screenHeight;
	boolean show_help = true, game_up = false;
	/**
	 * Interval in seconds between progress deductions.
	 */
	float no_of_second = 1f;
	Stack stack;

	@Override
	public void create() {
		System.out.println("OnCreate Called");
		// The screen size must be read first because the camera, TextureManager and
		// getWidth/getHeight all scale by it.
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		System.out.println("Width=" + screenWidth + "Height=" + screenHeight);
		camera = new OrthographicCamera(screenWidth, screenHeight);
		camera.setToOrtho(false, screenWidth, screenHeight);
		// Loading Textures For One time
		textures = new TextureManager(screenWidth, screenHeight);
		TextureManager.create_sprite();

		// On a 1196x720 screen this gives px = 666 and py = 655, so the bar sits near the top
		// right.
		px = screenWidth - getWidth(530);
		py = screenHeight - getHeight(65);
		reload();
		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);

	}

	/**
	 * mid_screen set true makes render skip tManager.calculate, so the time-out check is stopped
	 * as well.
	 */
	public void pause_time() {
		tManager.pause();
		mid_screen = true;

	}

	public void resume_time() {
		mid_screen = false;
		tManager.resume();

	}

	/**
	 * Rebuilds the time and grid managers for the saved level, so any earlier manager state is
	 * dropped.
	 */
	public void reload() {
		// The stored level is zero-based, so a stored value of 0 plays level 1.
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		delay_cnt = 0;
		mid_screen = false;
		tManager = new TimeManager();
		manager = new ChallengeArrayManager();
		manager.total_crushed = 0;
		touch_lock = false;
		game_up = false;
		int no = PreferenceManager.getNo();
		// Levels & Time & Target Score
		if (level < 6) {
			// For levels 1 to 5, level % 6 equals level; level 3 adds 140 blocks to the new
			// manager's base and gets 3*5+50 = 65 time units.
			manager.TargetBlocks += ((level - 1) * 70);
			tManager.total = ((level % 6) * 5) + 50;
		} else if (level < 12) {
			// Level 8 adds 500+140 = 640 blocks and gets 2*5+90 = 100 time units.
			manager.TargetBlocks += 500 + ((level - 6) * 70);
			tManager.total = ((level % 6) * 5) + 90;
		} else {
			// From level 12 on, each multiple of 6 raises the step count; with a stored no of 0,
			// level 12 uses no = 1, adding 700 blocks and giving 110 time units. The incremented
			// value is used only here.
			if (level % 6 == 0) {
				no++;
				System.out.println("6% called && No=" + no);
				manager.TargetBlocks += 500 + (no * (200));
				tManager.total = 90 + (no * 20);
			} else {
				// With no = 0, level 13 adds 570 blocks and gets 95 time units.
				manager.TargetBlocks += 500 + (no * (200)) + ((level % 6) * 70);
				tManager.total = 90 + (no * 20) + ((level % 6) * 5);
			}
		}
		// The round's score starts from the saved score so that it accumulates across levels.
		manager.totalScore = score;
		manager.Calculate((int) screenWidth, (int) screenHeight);
	}

	@Override
	public void dispose() {
		batch.dispose();
		TextureManager.texture.dispose();
	}

	@Override
	public void render() {

		// Clears to white, then draws the background before the grid so the grid is drawn on top.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		TextureManager.sprite.draw(batch);
		drawScreen();
		/* Drawing Progress Bar */
		TextureManager.progress_bg.setSize(getWidth(400), getHeight(48));
		TextureManager.progress_bg.setPosition(px, py);
		TextureManager.progress_bg.draw(batch);
		// getProgressWidth also detects the win: at 100% it sets game_up and touch_lock, so it
		// must be called every frame.
		TextureManager.progress.setSize(getProgressWidth(), getHeight(47));
		TextureManager.progress.setPosition(px, py);
		TextureManager.progress.draw(batch);

		if (!game_up) {
			new_time = (int) (tManager.timegone / 1000.0);
			// Example: with old_time 10, no_of_second 1 and pauseTime 0, the block count drops by
			// 5 at 11 s, never below 0.
			if (new_time >= old_time + no_of_second + tManager.pauseTime) {
				manager.total_crushed -= 5;
				if (manager.total_crushed < 0) {
					manager.total_crushed = 0;
				}
				old_time = new_time;
			}
		}

		if (game_up) {

			// Waits 80 frames after the win so that the last animations can play. mid_screen then
			// ensures the results are sent only once.
			delay_cnt++;
			if (!mid_screen && delay_cnt >= 80) {
				mid_screen = true;
				tManager.pause();
				// The bonus is 25 per remaining unit; tManager.rem = 12 gives 300.
				time_bonus = tManager.rem * 25;
				System.out.println("Minutes=" + tManager.mins + "   Seconds="
						+ tManager.rem + "   Time Bonus=" + time_bonus);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = time_text;
				ChallengeActivity.gameHandler.sendMessage(msg);
				Message msg1 = new Message();
				msg1.what = 2;
				msg1.obj = manager.totalScore;
				ChallengeActivity.gameHandler.sendMessage(msg1);
				Message msg2 = new Message();
				msg2.obj = time_bonus;
				msg2.what = 3;
				ChallengeActivity.gameHandler.sendMessage(msg2);
			}
		}
		// After a win, mid_screen is already true, so a time-out is never reported on top of it.
		if (!mid_screen) {
			tManager.calculate();
			// Either a time-over flag or a negative seconds digit ends the round, which sends
			// message 6 and freezes the clock.
			if (tManager.over || tManager.s2 < 0) {
				mid_screen = true;
				if (tManager.over || tManager.s2 < 0) {
					Message msg = new Message();
					msg.what = 6;
					ChallengeActivity.gameHandler.sendMessage(msg);
					pause_time();
				}
			}

		}
		// Clamps the seconds digit so the shown time never holds a negative digit.
		if (tManager.s2 < 0) {
			tManager.s2 = 0;
		}
		// Digits m1=0, m2=1, s1=3, s2=5 give "01:35".
		time_text = tManager.m1 + "" + tManager.m2 + ":" + tManager.s1 + ""
				+ tManager.s2;
		// Sends the time and score every 20 frames rather than every frame.
		counter++;
		if (counter == 20) {
			counter = 0;
			Message msg = new Message();
			msg.what = 1;
			msg.obj = time_text;
			ChallengeActivity.gameHandler.sendMessage(msg);
			Message msg1 = new Message();
			msg1.what = 2;
			msg1.obj = manager.totalScore;
			ChallengeActivity.gameHandler.sendMessage(msg1);
		}
		// Clearing C.isVisible makes message 9 go out once, and only when the saved level is 0.
		if(C.isVisible && PreferenceManager.getLevel() == 0)
		{
			C.isVisible=false;
			Message msg=new Message();
			msg.what=9;
			ChallengeActivity.gameHandler.sendMessage(msg);
		}
		batch.end();

	}

	/**
	 * True only when every one of the first no_of_eggs entries has reached; with zero entries it
	 * returns true.
	 */
	private boolean gameup() {
		boolean up = true;
		for (int i = 0; i < manager.no_of_eggs; i++) {
			if (!manager.coin_reached[i]) {
				up = false;
			}
		}
		return up;
	}

	/**
	 * Same all-entries test as gameup, over coin_passed.
	 */
	private boolean checktouchlock() {
		boolean up = true;
		for (int i = 0; i < manager.no_of_eggs; i++) {
			if (!manager.coin_passed[i]) {
				up = false;
			}
		}
		return up;
	}

	private void drawScreen() {

		// Every pass first turns any power item in row 0 into an empty cell, so power items that
		// reach the bottom row are removed.
		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {
				if (manager.pos[0][j] == C.DANGERBOMB || manager.pos[0][j] == C.LESS5BOMB
						|| manager.pos[0][j] == C.PLUS5BOMB) {
					drawItSelfAnimation(0, j);
				}
				// Values 0 to 5 are plain blocks and index block_sprite directly.
				if (manager.pos[i][j] >= 0 && manager.pos[i][j] <= 5) {

					{
						TextureManager.block_sprite[manager.pos[i][j]]
								.setPosition(manager.x[j], manager.y[i]);
						TextureManager.block_sprite[manager.pos[i][j]]
								.draw(batch);
					}
				} else if (manager.pos[i][j] == C.BOMB) {
					// Static power items reset their delay counter so a later animation on this
					// cell starts from zero.
					manager.Animation_delay_Counter[i][j] = 0;
					TextureManager.bomb_sprite.setPosition(manager.x[j],
							manager.y[i]);
					TextureManager.bomb_sprite.draw(batch);
				} else if (manager.pos[i][j] == C.COLORBOMB) {
					manager.Animation_delay_Counter[i][j] = 0;
					TextureManager.color_bomb_sprite.setPosition(manager.x[j],
							manager.y[i]);
					TextureManager.color_bomb_sprite.draw(batch);
				} else if (manager.pos[i][j] == C.BLAST9) {
					manager.Animation_delay_Counter[i][j] = 0;
					TextureManager.blast9_sprite.setPosition(manager.x[j],
							manager.y[i]);
					TextureManager.blast9_sprite.draw(batch);
				} else if (manager.pos[i][j] == C.BLAST9_ANIMATION) {
					drawBlast9Animation(i, j);
				} else if (manager.pos[i][j] == C.DISCHARGE_RAW) {
					TextureManager.HCrusher_sprite.setPosition(manager.x[j],
							manager.y[i]);
					TextureManager.HCrusher_sprite.draw(batch);
				} else if (manager.pos[i][j] == C.DISCHARGE_RAW_ANIMATION) {
					drawRawDischargeAnimation(i, j);
				} else if (manager.pos[i][j] == C.DISCHARGE_COLUMN) {
					TextureManager.VCrusher_sprite.setPosition(manager.x[j],
							manager.y[i]);
					TextureManager.VCrusher_sprite.draw(batch);
				} else if (manager.pos[i][j] == C.DISCHARGE_COLUMN_ANIMATION) {
					drawColumnDischargeAnimation(i, j);

				} else if (manager.pos[i][j] == C.NIL) {

					// An empty cell plays the crush frames and then collapses its column in
					// drawAnimation.
					drawAnimation(i, j);

				} else if (manager.pos[i][j] == C.BOMB_ANIMATION) {

					drawBombAnimation(i, j);
				} else if (manager.pos[i][j] == C.DANGERBOMB) {

					TextureManager.danger_sprite.setPosition(manager.x[j],
							manager.y[i]);
					TextureManager.danger_sprite.draw(batch);

				} else if (manager.pos[i][j] == C.LESS5BOMB) {
					TextureManager.less5_sprite.setPosition(manager.x[j],
							manager.y[i]);
					TextureManager.less5_sprite.draw(batch);

				} else if (manager.pos[i][j] == C.PLUS5BOMB) {
					TextureManager.plus5_sprite.setPosition(manager.x[j],
							manager.y[i]);
					TextureManager.plus5_sprite.draw(batch);

				} else if (manager.pos[i][j] == C.LESS_5_ANIMATION) {
					drawLess5Animation(i, j);
				} else if (manager.pos[i][j] == C.PLUS_5_ANIMATION) {
					drawPlus5Animation(i, j);
				}
			}
		}

	}

	// A power item that reached the bottom row is removed and starts the crush animation.
	private void drawItSelfAnimation(int i, int j) {
		manager.pos[i][j] = C.NIL;
		manager.Animation_Counter[i][j] = 10;
		System.out
				.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");
	}

	/**
	 * Each frame is centred on the cell by subtracting half the frame size and adding half the
	 * block size. The frame advances on every fourth call, so the 10 frames last 40 calls before
	 * the cell becomes empty at crush frame 10.
	 */
	private void drawPlus5Animation(int i, int j) {
		TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]]
				.setPosition(
						manager.x[j]
								- TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]]
										.getWidth() / 2 + TextureManager.texWidth
								/ 2,
						manager.y[i]
								- TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]]
										.getHeight() / 2
								+ TextureManager.texHeight / 2);
		TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_delay_Counter[i][j] > 3) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Ba_Counter1[i][j] >= 10) {
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}

	/**
	 * Uses the same timing and ending as drawPlus5Animation, with the minus frames.
	 */
	private void drawLess5Animation(int i, int j) {
		TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]]
				.setPosition(
						manager.x[j]
								- TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]]
										.getWidth() / 2 + TextureManager.texWidth
								/ 2,
						manager.y[i]
								- TextureManager.TimePlus_sprite[manager.Ba_Counter1[i][j]]
										.getHeight() / 2
								+ TextureManager.texHeight / 2);
		TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_delay_Counter[i][j] > 3) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Ba_Counter1[i][j] >= 10) {
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}

	/**
	 * Crush frames advance every third call. Starting at 10, frame 10 shows for three calls, the
	 * counter reaches 11 and the column shifts in that same call.
	 */
	private void drawAnimation(int i, int j) {

		manager.Animation_delay_Counter[i][j]++;
		// block_animation_sprite needs at least 12 frames because counters up to 11 are drawn.
		if (manager.Animation_Counter[i][j] <= 11) {
			TextureManager.block_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(manager.x[j], manager.y[i]);
			TextureManager.block_animation_sprite[manager.Animation_Counter[i][j]]
					.draw(batch);
		}
		if (manager.Animation_delay_Counter[i][j] > 2) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		// Each cell takes the value of the cell above it, and row index increases upward. An
		// animating cell above is jumped: its upper neighbour moves down instead, and that upper
		// cell becomes empty at counter 11, so it collapses on its next call.
		if (manager.Animation_Counter[i][j] >= 11) {
			// Shift the column down, skipping cells that are still animating
			for (int temp = i; temp < C.RAWS - 1; temp++) {

				if (manager.pos[temp + 1][j] >= C.ANIMATION
						&& manager.pos[temp + 1][j] <= C.COLORBOMB_ANIMATION) {
					// At the second-highest row there is no cell two above, so the cell keeps its
					// value.
					if (temp <= C.RAWS - 3) {
						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager.Animation_Counter[temp + 2][j] = 11;
						temp++;
					}

				} else {
					manager.pos[temp][j] = manager.pos[temp + 1][j];

				}

			}
			// Refills the vacated top row with a new block.
			manager.newCube(C.RAWS - 1, j);

			return;

		}
	}

	/**
	 * Advances one frame per call with no delay, so the 23 frames take 23 calls before the cell is
	 * emptied.
	 */
	void drawBombAnimation(int i, int j) {
		TextureManager.bomb_animation_sprite[manager.Ba_Counter[i][j]]
				.setPosition(
						manager.x[j]
								- TextureManager.bomb_animation_sprite[manager.Ba_Counter[i][j]]
										.getWidth() / 2 + TextureManager.texWidth
								/ 2,
						manager.y[i]
								- TextureManager.bomb_animation_sprite[manager.Ba_Counter[i][j]]
										.getHeight() / 2
								+ TextureManager.texHeight / 2);
		TextureManager.bomb_animation_sprite[manager.Ba_Counter[i][j]]
				.draw(batch);
		manager.Ba_Counter[i][j]++;
		if (manager.Ba_Counter[i][j] >= 23) {
			manager.Ba_Counter[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}

	/**
	 * Frames advance every second call, so 10 frames take 20 calls. The row and column sweeps are
	 * driven in the same calls, so they run alongside the blast.
	 */
	void drawBlast9Animation(int i, int j) {
		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
				.setPosition(
						manager.x[j]
								- TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
										.getWidth() / 2 + TextureManager.texWidth
								/ 2,
						manager.y[i]
								- TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
										.getHeight() / 2
								+ TextureManager.texHeight / 2);
		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
				.draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Ba_Counter1[i][j] >= 10) {
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
		// Discharge ALL RAW AND COLUMNS

		drawColumnDischargeAnimation(i, j);
		drawRawDischargeAnimation(i, j);

	}

	private void drawColumnDischargeAnimation(int i, int j) {

		// A non-positive speed defaults to 50 pixels per frame.
		if (manager.speed[i][j] <= 0) {
			manager.speed[i][j] = 50;
		}
		TextureManager.down_sprite.translateY(-manager.speed[i][j]);
		TextureManager.up_sprite.translateY(manager.speed[i][j]);
		TextureManager.down_sprite.draw(batch);
		TextureManager.up_sprite.draw(batch);
		// Ends when the down sweep reaches the bottom or the up sweep passes manager.y[C.RAWS],
		// which means y holds RAWS+1 entries.
		if (TextureManager.down_sprite.getY() <= 0
				|| TextureManager.up_sprite.getY() > manager.y[C.RAWS]) {
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}

	private void drawRawDischargeAnimation(int i, int j) {

		// Horizontal sweeps default to 70 pixels per frame.
		if (manager.speed[i][j] <= 0) {
			manager.speed[i][j] = 70;
		}
		TextureManager.left_sprite.translateX(-manager.speed[i][j]);
		TextureManager.right_sprite.translateX(manager.speed[i][j]);
		TextureManager.left_sprite.draw(batch);
		TextureManager.right_sprite.draw(batch);
		// Unlike the column sweep, this one ends only when both sprites have passed their edges.
		if (TextureManager.left_sprite.getX() <= 0
				&& TextureManager.right_sprite.getX() >= manager.x[C.COLUMNS]) {
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Touches are ignored while the touch is locked.
		if (!touch_lock) {
			// unproject turns the y-down touch position into camera coordinates with the origin at
			// the bottom left, because setToOrtho was given false. These are the coordinates
			// manager.handleTouch receives.
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			manager.handleTouch(touchPos.x, touchPos.y);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * Scales from a 720-pixel design height and truncates; on a 360-pixel-high screen
	 * getHeight(48) = 24.
	 */
	static public int getHeight(float DESIGN_HEIGHT) {
		return (int) ((screenHeight * DESIGN_HEIGHT) / 720);
	}

	/**
	 * Scales from a 1196-pixel design width; on a 598-pixel-wide screen getWidth(400) = 200.
	 */
	static public int getWidth(float DESIGN_WIDTH) {
		return (int) ((screenWidth * DESIGN_WIDTH) / 1196);
	}

	public float getPercentage(int score) {
		// Negative counts are clamped to 0, so the bar never shrinks below empty.
		if (score < 0) {
			score = 0;
		}
		// For example, 350 crushed of a 700 target gives 50.
		return (score) * 100 / manager.TargetBlocks;
	}

	public float getProgressWidth() {
		float percentage = getPercentage(manager.total_crushed);
		float full_width = getWidth(400);
		// Reaching the target ends the round here and locks touch, so no further moves count.
		if (percentage >= 100) {
			percentage = 100;
			game_up = true;
			touch_lock = true;
		}
		// At 50% with a 200-pixel full width, the bar is 100 pixels wide.
		return (percentage * full_width) / 100;
	}

}
