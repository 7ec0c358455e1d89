/*
 * Runs the libGDX side of the endless mode: it builds the camera, the textures and an
 * EndlessArrayManager, redraws the grid every frame and passes finished touches to the manager.
 * drawScreen picks a sprite or an animation routine for each cell by its code. The animation
 * routines advance the manager's counters, and each power animation ends by setting its cell to
 * C.NIL with the clear counter at 10. drawAnimation then plays the last clear step, drops the
 * column above by one and refills its top cell. Every 30 frames the score is sent to
 * EndlessActivity's handler and saved through PreferenceManager.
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
import com.elrenia.blockcrushtrend.EndlessActivity;

import java.util.Random;

public class EndlessGameView extends AndroidApplication implements
		InputProcessor, ApplicationListener {

	/**
	 * touch_lock stops touchUp from reaching the manager; reload clears it.
	 */
	public static boolean mid_screen = false,
			touch_lock = true, direction = false,
			start_animation = false, once=true;
	private OrthographicCamera camera;
	private SpriteBatch batch;

	TextureManager tm;
	/**
	 * Screen size, static so that getHeight and getWidth can scale by it.
	 */
	static float w, h;
	Vector3 touchPos = new Vector3();
	Random rand;
	int level = 1;
	public long score = 0;
	/**
	 * Frames since the score was last sent; reset at 30.
	 */
	private int counter;
	public long tmp_flybird=0,tmp;
	public EndlessArrayManager manager;
	String time_text;
	private Message msg;
	@Override
	public void create() {
		System.out.println("OnCreate Called");
		rand = new Random();
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		System.out.println("Width=" + w + "Height=" + h);
		camera = new OrthographicCamera(w, h);
		// Passing false puts the origin at the bottom left, matching the manager's y edges, which
		// grow upward.
		camera.setToOrtho(false, w, h);
		tm = new TextureManager(w, h);
		tm.create_sprite();
		// reload runs after TextureManager is built because Calculate reads its static margins and
		// tile size to place the grid.
		reload();
		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);
	}
		
	public void reload() {
		level = PreferenceManager.getLevel()+1;
		score = PreferenceManager.getScore();
		mid_screen = false;
		manager = new EndlessArrayManager();
		touch_lock = false;
		// Seeding totalScore before Calculate lets the saved score carry on, since Calculate does
		// not reset it.
		manager.totalScore = PreferenceManager.getScore();
		manager.Calculate((int)w,(int)h);
	}

	@Override
	public void dispose() {
		batch.dispose();
		tm.texture.dispose();
	}

	@Override
	public void render() {
	
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		tm.sprite.draw(batch);
		drawScreen();
		counter++;
		if (counter >= 30) {
			counter = 0;
			msg = new Message();
			// Message code 2 carries the current totalScore to EndlessActivity's handler, and the
			// same value is stored through PreferenceManager.putScore.
			msg.what = 2;
			msg.obj = manager.totalScore;
			EndlessActivity.gameHandler.sendMessage(msg);
			PreferenceManager.putScore(manager.totalScore,0);
		}
		batch.end();
	}

	private void drawScreen() {
			// Rows run from top to bottom, so when a clear animation shifts a column, the cells
			// above were already drawn this frame and show the change on the next one.
			for (int i = C.RAWS - 1; i >= 0; i--) {
				for (int j = C.COLUMNS - 1; j >= 0; j--) {
					if (manager.pos[i][j] >= 0 && manager.pos[i][j] <= 5) {
						tm.block_sprite[manager.pos[i][j]].setPosition(
								manager.x[j], manager.y[i]);
						tm.block_sprite[manager.pos[i][j]].draw(batch);
					} else if (manager.pos[i][j] == C.BOMB) {
						// Holding the delay at zero while a power sits idle means its later
						// animation starts counting from zero.
						manager.Animation_delay_Counter[i][j] = 0;
						tm.bomb_sprite.setPosition(manager.x[j],
								manager.y[i]);
						tm.bomb_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.COLORBOMB) {
						manager.Animation_delay_Counter[i][j] = 0;
						tm.color_bomb_sprite.setPosition(manager.x[j],
								manager.y[i]);
						tm.color_bomb_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.BLAST9) {
						manager.Animation_delay_Counter[i][j] = 0;
						tm.blast9_sprite.setPosition(manager.x[j],
								manager.y[i]);
						tm.blast9_sprite.draw(batch);
					}
					else if (manager.pos[i][j] == C.BLAST9_ANIMATION) {
						drawBlast9Animation(i, j);
					}
					else if (manager.pos[i][j] == C.DISCHARGE_RAW) {
						tm.HCrusher_sprite.setPosition(manager.x[j],
								manager.y[i]);
						tm.HCrusher_sprite.draw(batch);
					} else if(manager.pos[i][j] == C.DISCHARGE_RAW_ANIMATION){
						drawRawDischargeAnimation(i,j);
					} else if (manager.pos[i][j] == C.DISCHARGE_COLUMN) {
						tm.VCrusher_sprite.setPosition(manager.x[j],
								manager.y[i]);
						tm.VCrusher_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.DISCHARGE_COLUMN_ANIMATION)
						drawColumnDischargeAnimation(i,j);
					else if (manager.pos[i][j] == C.NIL) {
						drawAnimation(i,j);
					} else if(manager.pos[i][j] == C.BOMB_ANIMATION){
						drawBombAnimation(i,j);
					}
				}
			}
	}

	private void drawAnimation(int i,int j) {
		// The delay counts every frame and the frame index steps once the delay passes 2. Each
		// frame therefore shows for 3 renders, about 33 renders from 0 to 11.
		manager.Animation_delay_Counter[i][j]++;
		if ( manager.Animation_Counter[i][j] <= 11) {
			tm.block_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(manager.x[j], manager.y[i]);
			tm.block_animation_sprite[manager.Animation_Counter[i][j]]
					.draw(batch);
		}
		if (manager. Animation_delay_Counter[i][j] > 2) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		// At 11, each cell above moves down by one and the top cell is refilled. Counters are not
		// moved with the blocks, so this cell keeps 11, and a C.NIL that drops into it collapses
		// again next frame without replaying.
		if (manager.Animation_Counter[i][j] >= 11) {
			int temp ;
			for (temp = i; temp < C.RAWS - 1; temp++) {
				// A cell above that is still animating is skipped and keeps its place. The block two
				// rows up drops instead, and the shift goes on from the cell that it left.
				if (manager.pos[temp + 1][j] >= C.ANIMATION && manager.pos[temp + 1][j] <= C.COLORBOMB_ANIMATION) {
					if (temp <= (C.RAWS-3)) {
						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager. Animation_Counter[temp + 2][j] = 11;
						temp++;
					}
				} else
					manager.pos[temp][j] = manager.pos[temp + 1][j];
			}
			manager.newCube((C.RAWS - 1), j);
		}
	}
	void drawBombAnimation(int i,int j) {
		// Centres the larger explosion frame on the cell: its left edge is x minus half the frame
		// width plus half the tile width.
		tm.bomb_animation_sprite[manager.Ba_Counter[i][j]]
				.setPosition(manager.x[j] - tm.bomb_animation_sprite[manager.Ba_Counter[i][j]].getWidth()/2+tm.texWidth/2,
						manager.y[i] - tm.bomb_animation_sprite[manager.Ba_Counter[i][j]].getHeight()/2+tm.texHeight/2);
		tm.bomb_animation_sprite[manager.Ba_Counter[i][j]].draw(batch);
		// Steps one frame per render; after 23 frames the cell becomes C.NIL with the clear
		// counter at 10, so drawAnimation plays one more step and then drops the column.
		manager.Ba_Counter[i][j]++;
		if (manager.Ba_Counter[i][j] >= 23) {
			manager.Ba_Counter[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
		
	}
	void drawBlast9Animation(int i,int j) {
		tm.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
				.setPosition(manager.x[j] - tm.blast9_animation_sprite[manager.Ba_Counter1[i][j]].getWidth()/2+tm.texWidth/2,
						manager.y[i] - tm.blast9_animation_sprite[manager.Ba_Counter1[i][j]].getHeight()/2+tm.texHeight/2);
		tm.blast9_animation_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		// Steps every second render, so the 10 frames take about 20 renders before the cell hands
		// over to drawAnimation.
		if (manager.Animation_delay_Counter[i][j] > 1) 
		{
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		if (manager.Ba_Counter1[i][j] >= 10) {
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
		
	}
	private void drawColumnDischargeAnimation(int i,int j) {
		// A speed of 0 from an unset cell falls back to 50 pixels per frame.
		if (manager.speed[i][j] <= 0)
			manager.speed[i][j] = 50;
		tm.down_sprite.translateY(-manager.speed[i][j]);
		tm.up_sprite.translateY(manager.speed[i][j]);

		tm.down_sprite.draw(batch);
		tm.up_sprite.draw(batch);
		// The sweep ends as soon as either sprite leaves the grid.
		if (tm.down_sprite.getY() <= 0
				|| tm.up_sprite.getY() > manager.y[C.RAWS]) {
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
		
	}
	private void drawRawDischargeAnimation(int i,int j) {
		if (manager.speed[i][j] <= 0)
			manager.speed[i][j] = 70;
		tm.left_sprite.translateX(-manager.speed[i][j]);
		tm.right_sprite.translateX(manager.speed[i][j]);
		tm.left_sprite.draw(batch);
		tm.right_sprite.draw(batch);
		// Unlike the column sweep, both sprites must be past their edges before the cell is
		// released.
		if (tm.left_sprite.getX() <= 0
				&& tm.right_sprite.getX() >= manager.x[C.COLUMNS]) {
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
		if (!touch_lock) {
			// Reads the current pointer position rather than the parameters, and unprojects it
			// from screen coordinates, where y grows downward, into camera coordinates.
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
	 * Scales a length laid out for a 720-pixel-high screen to this one; with h = 1080,
	 * getHeight(6) gives 9.
	 */
	public static int getHeight(float h1) {
		return (int) (h * h1 / 720);
	}

	/**
	 * Same for a 1196-pixel-wide layout; with w = 598, getWidth(100) gives 50.
	 */
	public static int getWidth(float width) {
		return (int) (w * width / 1196);
	}
}
