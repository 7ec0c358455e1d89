/*
 * Runs one level of a libGDX block-clearing game inside an Android activity, drawing the board,
 * the target boxes and the timer each frame. create sets up the camera, font and textures, then
 * reload reads the saved level and score to set the number of targets, the block counts and the
 * time limit. Each render call draws the grid held in manager.pos; the animation helpers move
 * cells through their frame counters and rewrite the grid as they finish. Coins that reach the
 * bottom row fly to their box, and render then checks for a win or a time-out and reports time,
 * score and results to ClassicActivity.gameHandler through numbered messages. touchUp turns a
 * screen tap into world coordinates for manager.handleTouch unless touch_lock is set.
 */
package com.elrenia.libgdxStuff;

import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.elrenia.blockcrushtrend.ClassicActivity;

import java.util.Random;

/**
 * Serves as the Android activity, the libGDX application listener and the input processor at once;
 * its static flags outlive any one instance and are reachable by class name.
 */
public class ClassicGameView extends AndroidApplication implements
		InputProcessor, ApplicationListener {

	TextWrapper target_text;
	/**
	 * Four timer digits shaped as "m1m2:s1s2", rebuilt at the end of every render and sent with
	 * message code 1.
	 */
	String time_text;
	private OrthographicCamera camera;
	/**
	 * Frames counted since every coin reached its box; the result messages wait until this passes
	 * 30.
	 */
	int delay_cnt;

	private SpriteBatch batch;

	/**
	 * True while the game is paused or finished; it stops the timer update in render and keeps the
	 * end-of-level messages from being sent again.
	 */
	public static boolean mid_screen = false;
	/**
	 * Set once every target's coin has passed; touchUp ignores taps while it is true, and only
	 * reload clears it.
	 */
	public static boolean touch_lock = false;
	float scale;
	public ClassicArrayManager manager;
	/**
	 * Number of frames a coin takes to fly to its box, which is also the row length of speedX and
	 * speedY.
	 */
	int speed_to_move = 40;
	/**
	 * Screen size read in create; getWidth and getHeight scale layout constants against it.
	 */
	static float w, h;
	int texWidth, texHeight, leftMargin, rightMargin, topMargin, bottomMargin,
			objWidth, objHeight, eggWidth, eggHeight;
	public static boolean direction = false;
	public static boolean start_animation = false;
	public static boolean once = true;

	Vector3 touchPos = new Vector3();
	boolean first_touch = true;
	float TouchX = 0, TouchY = 0;

	float speed = 12;
	int down_speed = 0;

	/**
	 * Left edges of up to six target boxes along the top; y is their shared bottom edge.
	 */
	float[] x = new float[6];
	float y;
	float diffx, diffy, theta;

	/**
	 * Frame counter that triggers the periodic time and score messages every 20 frames.
	 */
	int counter = 0;

	int HintCounter = 0;
	public static TimeManager tManager;

	Random rand;
	Stack s;

	// ----Text Writing ----
	BitmapFont font;

	// ivars
	public long score = 0;
	public long tmp = 0;
	public long tmp_flybird = 0;

	// EFFECT
	boolean draw_nest[] = new boolean[5];
	boolean[] first = { true, true, true, true, true };

	// INITIALIZATION
	public ClassicGameView() {
		super();
		// Flight paths and step counters are built here, before create and reload run, because
		// reload writes step and coin pickup writes the paths.
		speedX = new float[6][speed_to_move];
		speedY = new float[6][speed_to_move];
		step = new int[6];
	}

	@Override
	public void create() {
		System.out.println("OnCreate Called");
		rand = new Random();
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();

		// The first box sits getWidth(470) in from the right edge; with w = 1196 that is 470, so
		// offset = 726.
		float offset = w - getWidth(470);
		x[5] = x[4] = x[3] = x[2] = x[1] = x[0] = offset;
		// With h = 720 this gives y = 720 - 60 = 660.
		y = h - getHeight(60);

		System.out.println("Width=" + w + "Height=" + h);

		camera = new OrthographicCamera(w, h);

		camera.setToOrtho(false, w, h);
		font = new BitmapFont(
				Gdx.files.internal("data/font1.fnt"), Gdx.files.internal("data/font1_0.png"),
				false);
		// Textures must be created before reload, which reads the width of box_sprite[0].
		tm = new TextureManager(w, h);
		TextureManager.create_sprite();

		reload();
		batch = new SpriteBatch();
		// Registering this object routes touches to touchUp below.
		Gdx.input.setInputProcessor(this);

	}

	public void pause_time() {
		tManager.pause();
		mid_screen = true;
	}

	public void resume_time() {
		mid_screen = false;
		tManager.resume();
	}

	int level = 1;

	/**
	 * Resets all per-level state. level is the saved level plus one; for level 3 the target block
	 * count grows by 20 and the time total becomes 32. Targets are 3 up to level 50, 4 up to 100
	 * and 5 beyond.
	 */
	public void reload() {
		delay_cnt = 0;
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		mid_screen = false;
		tManager = new TimeManager();
		manager = new ClassicArrayManager();
		touch_lock = false;
		if (level <= 50) {
			manager.no_of_eggs = 3;
			manager.TargetBlocks = manager.TargetBlocks + (level - 1) * 10;
			tManager.total = (level - 1) + 30;
		} else if (level <= 100) {
			manager.no_of_eggs = 4;
			manager.TargetBlocks = manager.TargetBlocks + (level - 1) * 10;
			tManager.total = (level - 1) + 30;
		} else {
			manager.no_of_eggs = 5;
			manager.TargetBlocks = manager.TargetBlocks + (level - 1) * 10;
			tManager.total = (level - 1) + 30;
		}
		if (touch_lock) {
			tManager.total = tManager.total + 2;
		}

		manager.totalScore = PreferenceManager.getScore();
		manager.Calculate((int) w, (int) h);
		float tw = TextureManager.box_sprite[0].getWidth();
		// Each box after the first starts one box width plus getWidth(10) to the right of the
		// previous one; with tw = 100 and w = 1196, x[1] = 726 + 100 + 10 = 836. step is reset so
		// any flight starts from its first point.
		for (int i = 0; i < 6; i++) {
			if (i > 0) {
				x[i] = (x[i - 1] + tw) + getWidth(10);
			}
			step[i] = 0;
		}
	}

	@Override
	public void dispose() {
		batch.dispose();
		TextureManager.texture.dispose();
		font.dispose();
	}

	TextureManager tm;

	@Override
	public void render() {
		// we clear the screen with a white color
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// The background sprite is drawn first so the board and boxes layer over it.
		TextureManager.sprite.draw(batch);
		drawScreen();
		for (int i = 0; i < manager.no_of_eggs; i++) {
			if (checktouchlock()) {
				touch_lock = true;
			}
			// Each target is in one of three states: coin reached (drawn in its box), coin passed
			// (drawn along its flight path), or neither (box with its remaining count).
			if (manager.coin_reached[i]) {
				TextureManager.coin_sprite[i].setPosition(x[i], y);
				TextureManager.coin_sprite[i].draw(batch);
			} else {
				if (manager.coin_passed[i]) {
					draw_flyCoin(i);
				} else {
					TextureManager.box_sprite[i].setPosition(x[i], y);
					TextureManager.box_sprite[i].draw(batch);
					// Negative counts are clamped to zero before display.
					if (manager.blockCounter[i] < 0) {
						manager.blockCounter[i] = 0;
					}
					// "%2d" pads with a space that is then turned into a zero, so 7 shows as "07";
					// counts of 100 or more show three digits.
					target_text = new TextWrapper(
							String.format("%2d", manager.blockCounter[i])
									.replace(" ", "0"), x[i]
							+ TextureManager.texWidth / 5,
							(float) (y + TextureManager.texHeight / 1.7));
					target_text.draw(batch, font);
				}
			}
			// The win check runs once per frame, on the last target's iteration.
			if (i == manager.no_of_eggs - 1) {
				if (gameup()) {
					delay_cnt++;
					// The wait of over 30 frames leaves the last coin on screen briefly; setting
					// mid_screen first stops the messages from repeating on later frames.
					if (!mid_screen && delay_cnt > 30) {

						mid_screen = true;
						tManager.pause();
						// Bonus is 25 per remaining second unit of tManager.rem; rem = 12 gives
						// 300.
						time_bonus = tManager.rem * 25;
						System.out.println("Minutes=" + tManager.mins
								+ "   Seconds=" + tManager.rem + "   Time Bonus="
								+ time_bonus);
						// Codes 1, 2 and 3 carry time text, total score and bonus; each send uses
						// a fresh Message because Android refuses to send a Message that is still
						// queued.
						Message msg = new Message();
						msg.what = 1;
						msg.obj = time_text;
						ClassicActivity.gameHandler.sendMessage(msg);
						Message msg1 = new Message();
						msg1.what = 2;
						msg1.obj = manager.totalScore;
						ClassicActivity.gameHandler.sendMessage(msg1);
						Message msg2 = new Message();
						msg2.obj = time_bonus;
						msg2.what = 3;
						ClassicActivity.gameHandler.sendMessage(msg2);
					}
				}
			}
		}
		// The timer only advances while play is active; running out sends code 6 and pauses the
		// clock.
		if (!mid_screen) {
			tManager.calculate();
			if (tManager.over || tManager.s2 < 0) {
				mid_screen = true;
				if (tManager.over || tManager.s2 < 0) {
					Message msg = new Message();
					msg.what = 6;
					ClassicActivity.gameHandler.sendMessage(msg);
					pause_time();
				}
			}
		}
		// Clamping keeps the displayed seconds digit from going negative after time runs out.
		if (tManager.s2 < 0) {
			tManager.s2 = 0;
		}
		time_text = String.valueOf(tManager.m1) + String.valueOf(tManager.m2)
				+ ":" + String.valueOf(tManager.s1)
				+ String.valueOf(tManager.s2);
		counter++;
		if (counter == 20) {
			counter = 0;
			Message msg = new Message();
			msg.what = 1;
			msg.obj = time_text;
			ClassicActivity.gameHandler.sendMessage(msg);
			Message msg1 = new Message();
			msg1.what = 2;
			msg1.obj = manager.totalScore;
			ClassicActivity.gameHandler.sendMessage(msg1);

		}

		// Sends code 9 once when the flag is set on saved level 0; clearing the flag first keeps
		// it from firing every frame.
		if (C.isVisible && PreferenceManager.getLevel() == 0) {
			C.isVisible = false;
			Message msg = new Message();
			msg.what = 9;
			ClassicActivity.gameHandler.sendMessage(msg);
		}

		batch.end();

	}

	/**
	 * True only if every coin among the first no_of_coin has reached its box; with no coins it is
	 * true.
	 */
	private boolean gameup() {
		boolean up = true;
		for (int i = 0; i < manager.no_of_coin; i++) {
			if (manager.coin_reached[i] == false) {
				up = false;
			}
		}
		return up;
	}

	/**
	 * True once every target's coin has passed, which locks touch input.
	 */
	private boolean checktouchlock() {
		boolean up = true;
		for (int i = 0; i < manager.no_of_eggs; i++) {
			if (manager.coin_passed[i] == false) {
				up = false;
			}
		}
		return up;
	}

	/**
	 * Walks the grid from the highest row and column index down; each cell code picks a sprite or
	 * an animation step. The helpers change manager.pos while the loop runs, so later cells can
	 * see values written earlier in the same frame.
	 */
	private void drawScreen() {
		for (int raw = C.RAWS - 1; raw >= 0; raw--) {
			for (int column = C.COLUMNS - 1; column >= 0; column--) {

				// A special piece found in row 0 is cleared through the normal block animation;
				// this check runs for every cell visited, not only row 0.
				if (manager.pos[0][column] == C.DANGERBOMB
						|| manager.pos[0][column] == C.LESS5BOMB
						|| manager.pos[0][column] == C.PLUS5BOMB) {
					drawItSelfAnimation(0, column);
				}

				// Codes 0 to 5 are plain blocks and index block_sprite directly.
				if (manager.pos[raw][column] >= 0
						&& manager.pos[raw][column] <= 5) {
					TextureManager.block_sprite[manager.pos[raw][column]].setPosition(
							manager.x[column], manager.y[raw]);
					TextureManager.block_sprite[manager.pos[raw][column]].draw(batch);
				}

				else if (manager.pos[raw][column] >= C.COIN1
						&& manager.pos[raw][column] <= C.COIN6) {
					TextureManager.coin_sprite[manager.pos[raw][column] - C.COIN1]
							.setPosition(manager.x[column], manager.y[raw]);
					TextureManager.coin_sprite[manager.pos[raw][column]
							- C.COIN1].draw(batch);
					if (raw == 0) {
						step[manager.pos[raw][column]
								- C.COIN1] = 0;
						AnimationHandler(manager.x[column], manager.y[raw],
								x[manager.pos[raw][column]
										- C.COIN1], y,
								manager.pos[raw][column]
										- C.COIN1);
						manager.coin_passed[manager.pos[raw][column]
								- C.COIN1] = true;
						manager.pos[raw][column] = C.NIL;
						manager.Animation_Counter[raw][column] = 10;
					}
				}

				else if (manager.pos[raw][column] == C.BOMB) {
					// Resetting the delay counter lets a later animation in this cell start its
					// timing from zero.
					manager.Animation_delay_Counter[raw][column] = 0;
					TextureManager.bomb_sprite.setPosition(manager.x[column],
							manager.y[raw]);
					TextureManager.bomb_sprite.draw(batch);
				}

				else if (manager.pos[raw][column] == C.COLORBOMB) {
					manager.Animation_delay_Counter[raw][column] = 0;
					TextureManager.color_bomb_sprite.setPosition(manager.x[column],
							manager.y[raw]);
					TextureManager.color_bomb_sprite.draw(batch);
				}

				else if (manager.pos[raw][column] == C.BLAST9) {
					manager.Animation_delay_Counter[raw][column] = 0;
					TextureManager.blast9_sprite.setPosition(manager.x[column],
							manager.y[raw]);
					TextureManager.blast9_sprite.draw(batch);
				}

				else if (manager.pos[raw][column] == C.BLAST9_ANIMATION) {
					drawBlast9Animation(raw, column);
				}

				else if (manager.pos[raw][column] == C.DISCHARGE_RAW) {
					TextureManager.HCrusher_sprite.setPosition(manager.x[column],
							manager.y[raw]);
					TextureManager.HCrusher_sprite.draw(batch);
				}

				else if (manager.pos[raw][column] == C.DISCHARGE_RAW_ANIMATION) {
					drawRawDischargeAnimation(raw, column);
				}

				else if (manager.pos[raw][column] == C.DISCHARGE_COLUMN) {
					TextureManager.VCrusher_sprite.setPosition(manager.x[column],
							manager.y[raw]);
					TextureManager.VCrusher_sprite.draw(batch);
				}

				else if (manager.pos[raw][column] == C.DISCHARGE_COLUMN_ANIMATION) {
					drawColumnDischargeAnimation(raw, column);
				}

				else if (manager.pos[raw][column] == C.NIL) {
					drawAnimation(raw, column);
				}

				else if (manager.pos[raw][column] == C.BOMB_ANIMATION) {
					drawBombAnimation(raw, column);
				}

				else if (manager.pos[raw][column] == C.DANGERBOMB) {
					TextureManager.danger_sprite.setPosition(manager.x[column],
							manager.y[raw]);
					TextureManager.danger_sprite.draw(batch);
				}
				else if (manager.pos[raw][column] == C.LESS5BOMB) {
					TextureManager.less5_sprite.setPosition(manager.x[column],
							manager.y[raw]);
					TextureManager.less5_sprite.draw(batch);
				} else if (manager.pos[raw][column] == C.PLUS5BOMB) {
					TextureManager.plus5_sprite.setPosition(manager.x[column],
							manager.y[raw]);
					TextureManager.plus5_sprite.draw(batch);
				} else if (manager.pos[raw][column] == C.LESS_5_ANIMATION) {
					drawLess5Animation(raw, column);
				}

				else if (manager.pos[raw][column] == C.PLUS_5_ANIMATION) {
					drawPlus5Animation(raw, column);
				}

				else if (manager.pos[raw][column] == C.NIL) {
					drawAnimation(raw, column);
				}

			}
		}
	}

	/**
	 * Draws nothing; it only turns the cell into a cleared cell that drawAnimation plays out from
	 * frame 10.
	 */
	private void drawItSelfAnimation(int raw, int column) {
		manager.pos[raw][column] = C.NIL;
		manager.Animation_Counter[raw][column] = 10;
		System.out
				.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");

	}

	/**
	 * Centres each frame on the cell by subtracting half the sprite size and adding half the tile
	 * size. The frame advances every fourth call, so 10 frames take 40 calls before the cell is
	 * cleared.
	 */
	private void drawPlus5Animation(int raw, int column) {
		TextureManager.TimePlus_sprite[manager.Ba_Counter1[raw][column]].setPosition(
				(manager.x[column])
						- TextureManager.TimePlus_sprite[manager.Ba_Counter1[raw][column]]
								.getWidth() / 2 + TextureManager.texWidth / 2,
				(manager.y[raw])
						- TextureManager.TimePlus_sprite[manager.Ba_Counter1[raw][column]]
								.getHeight() / 2 + TextureManager.texHeight / 2);
		TextureManager.TimePlus_sprite[manager.Ba_Counter1[raw][column]].draw(batch);
		manager.Animation_delay_Counter[raw][column]++;
		if (manager.Animation_delay_Counter[raw][column] > 3) {
			manager.Ba_Counter1[raw][column]++;
			manager.Animation_delay_Counter[raw][column] = 0;
		}
		if (manager.Ba_Counter1[raw][column] >= 10) {
			manager.Ba_Counter1[raw][column] = 0;
			manager.pos[raw][column] = C.NIL;
			manager.Animation_Counter[raw][column] = 10;
		}
	}

	/**
	 * Same timing as the plus animation: 10 frames, one every four calls, then the cell is
	 * cleared.
	 */
	private void drawLess5Animation(int raw, int column) {
		TextureManager.TimeMinus_sprite[manager.Ba_Counter1[raw][column]].setPosition(
				(manager.x[column])
						- TextureManager.TimePlus_sprite[manager.Ba_Counter1[raw][column]]
								.getWidth() / 2 + TextureManager.texWidth / 2,
				(manager.y[raw])
						- TextureManager.TimePlus_sprite[manager.Ba_Counter1[raw][column]]
								.getHeight() / 2 + TextureManager.texHeight / 2);
		TextureManager.TimeMinus_sprite[manager.Ba_Counter1[raw][column]].draw(batch);
		manager.Animation_delay_Counter[raw][column]++;
		if (manager.Animation_delay_Counter[raw][column] > 3) {
			manager.Ba_Counter1[raw][column]++;
			manager.Animation_delay_Counter[raw][column] = 0;
		}
		if (manager.Ba_Counter1[raw][column] >= 10) {
			manager.Ba_Counter1[raw][column] = 0;
			manager.pos[raw][column] = C.NIL;
			manager.Animation_Counter[raw][column] = 10;
		}
	}

	/**
	 * Moves the coin one precomputed point per frame; after speed_to_move frames it counts as
	 * reached and is drawn in its box.
	 */
	private void draw_flyCoin(int i) {
		TextureManager.coin_sprite[i].setPosition(speedX[i][step[i]], speedY[i][step[i]]);
		TextureManager.coin_sprite[i].draw(batch);
		step[i]++;
		if (step[i] >= speed_to_move) {
			step[i] = 0;
			manager.coin_reached[i] = true;
		}
	}

	/**
	 * Plays the clear animation from Animation_Counter, advancing it every third call. Starting at
	 * 10, the third call raises it to 11 and collapses the column: each cell takes the value from
	 * above, skipping over a cell still in an animation code range by pulling from two rows up.
	 * newCube then refills the top row.
	 */
	private void drawAnimation(int raw, int column) {
		manager.Animation_delay_Counter[raw][column]++;
		if (manager.Animation_Counter[raw][column] <= 11) {
			TextureManager.block_animation_sprite[manager.Animation_Counter[raw][column]]
					.setPosition(manager.x[column], manager.y[raw]);
			TextureManager.block_animation_sprite[manager.Animation_Counter[raw][column]]
					.draw(batch);
		}
		if (manager.Animation_delay_Counter[raw][column] > 2) {
			manager.Animation_Counter[raw][column]++;
			manager.Animation_delay_Counter[raw][column] = 0;
		}
		if (manager.Animation_Counter[raw][column] >= 11) {
			for (int temp = raw; temp < C.RAWS - 1; temp++) {
				if (manager.pos[temp + 1][column] >= C.ANIMATION
						&& manager.pos[temp + 1][column] <= C.COLORBOMB_ANIMATION) {
					if (temp <= C.RAWS - 3) {
						manager.pos[temp][column] = manager.pos[temp + 2][column];
						manager.pos[temp + 2][column] = C.NIL;
						manager.Animation_Counter[temp + 2][column] = 11;
						temp++;
					}
				} else {
					manager.pos[temp][column] = manager.pos[temp + 1][column];
				}

			}
			manager.newCube(C.RAWS - 1, column);

			return;
		}
	}

	/**
	 * Advances one frame per call and clears the cell after 23 frames.
	 */
	void drawBombAnimation(int raw, int column) {
		TextureManager.bomb_animation_sprite[manager.Ba_Counter[raw][column]].setPosition(
				(manager.x[column])
						- TextureManager.bomb_animation_sprite[manager.Ba_Counter[raw][column]]
								.getWidth() / 2 + TextureManager.texWidth / 2,
				(manager.y[raw])
						- TextureManager.bomb_animation_sprite[manager.Ba_Counter[raw][column]]
								.getHeight() / 2 + TextureManager.texHeight / 2);
		TextureManager.bomb_animation_sprite[manager.Ba_Counter[raw][column]].draw(batch);
		manager.Ba_Counter[raw][column]++;
		if (manager.Ba_Counter[raw][column] >= 23) {
			manager.Ba_Counter[raw][column] = 0;
			manager.pos[raw][column] = C.NIL;
			manager.Animation_Counter[raw][column] = 10;
		}
	}

	/**
	 * Advances every second call, so 10 frames take 20 calls before the cell is cleared.
	 */
	void drawBlast9Animation(int raw, int column) {
		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[raw][column]]
				.setPosition(
						(manager.x[column])
								- TextureManager.blast9_animation_sprite[manager.Ba_Counter1[raw][column]]
										.getWidth() / 2 + TextureManager.texWidth / 2,
						(manager.y[raw])
								- TextureManager.blast9_animation_sprite[manager.Ba_Counter1[raw][column]]
										.getHeight() / 2 + TextureManager.texHeight / 2);
		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[raw][column]]
				.draw(batch);
		manager.Animation_delay_Counter[raw][column]++;
		if (manager.Animation_delay_Counter[raw][column] > 1) {
			manager.Ba_Counter1[raw][column]++;
			manager.Animation_delay_Counter[raw][column] = 0;
		}
		if (manager.Ba_Counter1[raw][column] >= 10) {
			manager.Ba_Counter1[raw][column] = 0;
			manager.pos[raw][column] = C.NIL;
			manager.Animation_Counter[raw][column] = 10;
		}
	}

	/**
	 * Moves the down and up sprites apart by 50 px a frame unless a speed is already set; the cell
	 * clears when either one leaves the board.
	 */
	private void drawColumnDischargeAnimation(int raw, int column) {
		if (manager.speed[raw][column] <= 0) {
			manager.speed[raw][column] = 50;
		}
		TextureManager.down_sprite.translateY(-manager.speed[raw][column]);
		TextureManager.up_sprite.translateY(manager.speed[raw][column]);
		TextureManager.down_sprite.draw(batch);
		TextureManager.up_sprite.draw(batch);
		if (TextureManager.down_sprite.getY() <= 0
				|| TextureManager.up_sprite.getY() > manager.y[C.RAWS]) {
			manager.pos[raw][column] = C.NIL;
			manager.Animation_Counter[raw][column] = 10;
		}
	}

	/**
	 * Moves the left and right sprites apart by 70 px a frame; the cell clears only when both have
	 * passed their edges.
	 */
	private void drawRawDischargeAnimation(int raw, int column) {
		if (manager.speed[raw][column] <= 0) {
			manager.speed[raw][column] = 70;
		}
		TextureManager.left_sprite.translateX(-manager.speed[raw][column]);
		TextureManager.right_sprite.translateX(manager.speed[raw][column]);
		TextureManager.left_sprite.draw(batch);
		TextureManager.right_sprite.draw(batch);
		if (TextureManager.left_sprite.getX() <= 0
				&& TextureManager.right_sprite.getX() >= manager.x[C.COLUMNS]) {
			manager.pos[raw][column] = C.NIL;
			manager.Animation_Counter[raw][column] = 10;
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
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	int time_bonus;

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// The position is read again from Gdx.input, and unproject turns the y-down screen point
		// into camera world coordinates before the manager sees it.
		if (!touch_lock) {
			HintCounter = 0;
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			manager.handleTouch(touchPos.x, touchPos.y);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * Scales a height given for a 720-pixel screen; with h = 1080, getHeight(60) = 90.
	 */
	public static int getHeight(float k) {
		k = h * k / 720f;
		return (int) k;
	}

	/**
	 * Scales a width given for a 1196-pixel screen; with w = 1920, getWidth(470) = 754 after
	 * truncation.
	 */
	public static int getWidth(float k) {
		k = w * k / 1196f;
		return (int) k;
	}

	boolean show_help = true;

	/**
	 * Fills a straight path of speed_to_move points from the source toward the target. With sx =
	 * 0, dx = 400 and 40 points, each step adds 10, giving 0 to 390; the final jump into the box
	 * happens when the coin is marked reached.
	 */
	void AnimationHandler(float sx, float sy, float dx, float dy, int cubeNO) {
		dx = dx - sx;
		dy = dy - sy;
		dx = dx / speed_to_move;
		dy = dy / speed_to_move;
		speedX[cubeNO][0] = sx;
		speedY[cubeNO][0] = sy;
		for (int i = 1; i < speed_to_move; i++) {
			speedX[cubeNO][i] = speedX[cubeNO][i - 1] + dx;
			speedY[cubeNO][i] = speedY[cubeNO][i - 1] + dy;
		}

	}

	float[][] speedX;
	float[][] speedY;
	int[] step;
	int a = 0;

	/**
	 * Swings scale between 0.8 and 1.5 in steps of 0.0003 per call, reversing direction at each
	 * bound.
	 */
	private void animateHint() {
		if (!direction) {
			if (scale < 1.5f) {
				scale += 0.0003f;
			} else {
				direction = true;
			}

		} else {
			if (scale > 0.8f) {
				scale -= 0.0003f;
			} else {
				direction = false;
			}
		}

	}

}
