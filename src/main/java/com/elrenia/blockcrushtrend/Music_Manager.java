/*
 * Keeps all game audio in static fields, so any screen can play sounds by class name without
 * holding a reference. The constructor must run once with a Context before any static method is
 * called: it creates the MediaPlayers for the menu, in-game and game-over tracks and loads short
 * effects into one SoundPool, storing the sample ids it returns. The shared Mute flag gates each
 * effect and track start. game_Start and game_stop swap between the menu track and the in-game
 * track, and release frees the players and the pool.
 */
package com.elrenia.blockcrushtrend;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class Music_Manager {
	public static MediaPlayer Player;
	public static MediaPlayer game_Player;
	public static MediaPlayer game_OverPlayer;
	Context mcontext;
	/**
	 * Sample ids returned by SoundPool.load, valid only after the constructor has run.
	 */
	static int add_coin, color_bomb, add_raw, bomb_blast, button, connector, crash, flipcolumn;
	static int game_over, level_change, row, set_coin, time_up, un_match;
	/**
	 * play_object indexes this array, so its id must be from 0 to 11.
	 */
	private static int[] soundID = new int[12];
	private static SoundPool spool;
	/**
	 * Shared mute switch, checked by every play method and by startMediaPlayer, game_Start,
	 * game_OverStart and game_Overstop.
	 */
	static Boolean Mute = false;

	Music_Manager(Context _context) {
		Player = MediaPlayer.create(_context, R.raw.bgstart);
		Player.setLooping(true);
		game_Player = MediaPlayer.create(_context, R.raw.bgplay);
		game_Player.setLooping(true);
		game_OverPlayer = MediaPlayer.create(_context, R.raw.gameover);
		game_OverPlayer.setLooping(false);
		// Allows up to 10 simultaneous streams on stream type 3, the music stream; the last
		// argument is the sample-rate quality.
		spool = new SoundPool(10, 3, 0);
		add_coin = spool.load(_context, R.raw.addcoin, 1);
		add_raw = spool.load(_context, R.raw.addrow, 1);
		bomb_blast = spool.load(_context, R.raw.bombblast, 1);
		button = spool.load(_context, R.raw.button, 1);
		connector = spool.load(_context, R.raw.connector, 1);
		crash = spool.load(_context, R.raw.crash, 1);
		game_over = spool.load(_context, R.raw.gameover, 1);
		level_change = spool.load(_context, R.raw.levelchange, 1);
		color_bomb = spool.load(_context, R.raw.slice9, 1);
		row = spool.load(_context, R.raw.addrow, 1);
		set_coin = spool.load(_context, R.raw.selfcoin, 1);
		time_up = spool.load(_context, R.raw.timeup, 1);
		un_match = spool.load(_context, R.raw.unmatch, 1);
		flipcolumn = spool.load(_context, R.raw.flipcolumn, 1);
	}
	public static void startMediaPlayer() {
		if (!Mute && Player != null) {
			Player.start();
		}
	}
	public static void stopMediaPlayer() {
		if (Player != null) {
			Player.pause();
		}
	}
	public static void play_object(int id) {
		if (!Mute) {
			// The arguments after the sample id are left and right volume, priority 1, loop 0
			// (play once) and rate 1 (normal speed).
			spool.play(soundID[id], 100, 100, 1, 0, 1);
		}
	}
	public static void play_addcoin() {
		if (!Mute) {
			spool.play(add_coin, 100, 100, 1, 0, 1);
		}
	}
	public static void play_colorbomb() {
		if (!Mute) {
			spool.play(color_bomb, 100, 100, 1, 0, 1);
		}
	}
	public static void play_flipcolumn() {
		if (!Mute) {
			spool.play(flipcolumn, 100, 100, 1, 0, 1);
		}
	}
	public static void play_addraw() {
		if (!Mute) {
			spool.play(add_raw, 100, 100, 1, 0, 1);
		}
	}

	public static void play_bomb_blast() {
		if (!Mute) {
			spool.play(bomb_blast, 100, 100, 1, 0, 1);
		}
	}

	public static void play_button() {
		if (!Mute) {
			spool.play(button, 100, 100, 1, 0, 1);
		}
	}

	public static void play_connector() {
		if (!Mute) {
			spool.play(connector, 100, 100, 1, 0, 1);
		}
	}

	public static void play_crash() {
		if (!Mute) {
			spool.play(crash, 100, 100, 1, 0, 1);
		}
	}

	public static void play_gameover() {
		if (!Mute) {
			spool.play(game_over, 100, 100, 1, 0, 1);
		}
	}

	public static void play_level_change() {
		if (!Mute) {
			spool.play(level_change, 100, 100, 1, 0, 1);
		}
	}

	/**
	 * Reuses the color bomb sample.
	 */
	public static void play_longest_chain() {
		if (!Mute) {
			spool.play(color_bomb, 100, 100, 1, 0, 1);
		}
	}

	public static void play_row() {
		if (!Mute) {
			spool.play(row, 100, 100, 1, 0, 1);
		}
	}

	public static void play_set_coin() {
		if (!Mute) {
			spool.play(set_coin, 100, 100, 1, 0, 1);
		}
	}

	public static void play_time_up() {
		if (!Mute) {
			spool.play(time_up, 100, 100, 1, 0, 1);
		}
	}

	public static void play_un_match() {
		if (!Mute) {
			spool.play(un_match, 100, 100, 1, 0, 1);
		}
	}

	public static void Mute_Task() {
		Mute = true;
		stopMediaPlayer();
	}

	public static void sound_Task() {
		Mute = false;
		startMediaPlayer();
	}

	public static void game_Start() {
		if (!Mute) {
			// Starts the in-game loop unless muted, and pauses the menu loop either way.
			game_Player.start();
		}
		stopMediaPlayer();
	}
	public static void game_stop() {
		if (game_Player != null) {
			game_Player.pause();
		}
		// Pauses the in-game loop, then resumes the menu loop unless muted.
		startMediaPlayer();
	}
	public static void game_OverStart() {
		if (!Mute) {
			game_OverPlayer.start();
		}
	}
	public static void game_Overstop() {
		if (!Mute) {
			game_OverPlayer.pause();
		}
	}
	/**
	 * The two game players are set to null after release, so their null checks skip them on later
	 * calls.
	 */
	public static void release() {
		System.out.println("Release called");
		if (Player != null) {
			System.out.println("Media player not null");
			Player.release();
		}
		if (game_Player != null) {
			game_Player.release();
			game_Player = null;
		}
		if (game_OverPlayer != null) {
			game_OverPlayer.release();
			game_OverPlayer = null;
		}
		spool.release();
	}
}
