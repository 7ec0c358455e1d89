/*
 * Builds every sprite the game draws from image sheets under data/ and sizes them for the screen.
 * The constructor stores the screen size and derives margins and tile sizes from a 1196x720 design
 * layout. create_sprite then cuts frames out of each sheet into the static sprite fields and
 * arrays. Because create_sprite is static but reads w, h and the tile sizes, a TextureManager must
 * be constructed first. The Texture objects also need libGDX's graphics context. The static
 * texture and region fields are reused as scratch for each sheet.
 */
package com.elrenia.libgdxStuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureManager {
	public static Texture texture, texture2;
	public static Sprite temp;
	public static TextureRegion region;
	public static Sprite sprite;
	public static Sprite[] block_sprite = new Sprite[6];
	public static Sprite[] box_sprite = new Sprite[6];
	public static Sprite[] block_animation_sprite = new Sprite[12];
	public static Sprite[] blast9_animation_sprite = new Sprite[11];
	public static Sprite[] bomb_animation_sprite = new Sprite[24];
	public static Sprite[] nest_egg_sprite = new Sprite[5];
	public static Sprite[] coin_sprite = new Sprite[6];
	public static Sprite[] TimePlus_sprite = new Sprite[26];
	public static Sprite[] TimeMinus_sprite = new Sprite[26];
	/**
	 * Running frame index for the time-power loop. It is reset to 0 once all 26 frames are built.
	 */
	public static int temp1 = 0;
	public static float h;
	public static float w;
	/**
	 * top and left act as scratch cursors for the box sheet loop and keep their values from one
	 * iteration to the next.
	 */
	public static int topMargin, bottomMargin, leftMargin, rightMargin,top,left;
	public static int blockWidth, blockHeight;
	public static int texWidth, texHeight;
	public static Sprite color_bomb_sprite, bomb_sprite, VCrusher_sprite, HCrusher_sprite, blast9_sprite;
	public static Sprite left_sprite, right_sprite, down_sprite, up_sprite;
	public static Sprite progress, progress_bg;
	public static Sprite danger_sprite, less5_sprite, plus5_sprite;

	/**
	 * Example: for a 1920x1080 screen, texHeight = getHeight(65) = 97 and texWidth = getWidth(68)
	 * = 109. That gives blockHeight = (int)87.3 = 87 and blockWidth = (int)98.1 = 98.
	 */
	public TextureManager(float w2, float h2) {
		w = w2;
		h = h2;
		// Top and bottom margins are percentages of h taken from C.top and C.bottom. Left and
		// right margins are 5% and 4% of w.
		topMargin = (int) ((h * C.top) / 100);
		bottomMargin = (int) ((h * C.bottom) / 100);
		leftMargin = (int) (w * 5f / 100);
		rightMargin = (int) (w * 4f / 100);
		texHeight = getHeight(65);
		texWidth = getWidth(68);
		// Blocks use 90% of a tile cell, truncated, which leaves a gap between neighbouring
		// blocks.
		blockWidth = (int) (texWidth - texWidth * 0.1);
		blockHeight = (int) (texHeight - texHeight * 0.1);
	}

	/**
	 * Reloads the coin sheet and refills only coin_sprite[0], sized to one block.
	 */
	public void create_coin(int index) {
		texture = new Texture(Gdx.files.internal("data/coin_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
		coin_sprite[0] = new Sprite(region);
		coin_sprite[0].setSize((blockWidth), (blockHeight));
		coin_sprite[0].setOrigin(coin_sprite[0].getWidth() / 2, coin_sprite[0].getHeight() / 2);
	}

	/**
	 * Must run after the constructor, because every size below comes from w, h, blockWidth,
	 * blockHeight, texWidth and texHeight.
	 */
	public static void create_sprite() {
		// sprite background
		texture = new Texture(Gdx.files.internal("data/play_bg.jpg"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
		sprite = new Sprite(region);
		sprite.setSize(w, h);
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		sprite.setPosition(0, 0);

		texture = new Texture(Gdx.files.internal("data/coin_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
		coin_sprite[0] = new Sprite(region);
		coin_sprite[0].setSize(blockWidth, blockHeight);
		coin_sprite[0].setOrigin(coin_sprite[0].getWidth() / 2, coin_sprite[0].getHeight() / 2);

		texture = new Texture(Gdx.files.internal("data/block_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for (int i = 0; i <= 5; i++) {
			// All six coin_sprite slots point to the same Sprite as slot 0, so changing one
			// changes all of them. Block frames are 68x68 cells stacked down the sheet.
			coin_sprite[i] = coin_sprite[0];
			region = new TextureRegion(texture, 0, i * 68, 68, 68);
			block_sprite[i] = new Sprite(region);
			block_sprite[i].setSize((blockWidth), (blockHeight));
		}
		texture = new Texture(Gdx.files.internal("data/box_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The box sheet is two columns of 58x48 cells. Tracing i: 0→(0,0), 1→(58,0), 2→(0,48),
		// 3→(58,48), 4→(0,96), 5→(58,96).
		for (int i = 0; i <= 5; i++) {
			if (i < 2) {
				left = i * 58;
				top = 0;
			} else {
				if (i % 2 == 0) {

					top = (i / 2) * 48;
					left = 0;

				} else {
					// Odd i past 1 changes only left and reuses the top set by the even i before
					// it.
					left = 58;

				}
			}

			region = new TextureRegion(texture, left, top, 58, 48);
			box_sprite[i] = new Sprite(region);
			box_sprite[i].setSize((blockWidth), (blockHeight));

		}
		// sprite block crushing animation
		texture = new Texture(Gdx.files.internal("data/block_animation_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for (int i = 0; i < 12; i++) {
			// Crushing frames are 85x85 cells stacked down the sheet and drawn at full tile size
			// rather than block size.
			region = new TextureRegion(texture, 0, i * 85, 85, 85);
			block_animation_sprite[i] = new Sprite(region);
			block_animation_sprite[i].setSize((texWidth), (texHeight));
		}

		// power sprites: color bomb, bomb, vertical crusher, horizontal crusher, blast 9

		texture = new Texture(Gdx.files.internal("data/power_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The power sheet is one column of 68px cells at y = 0, 68, 136, 204 and 272.
		region = new TextureRegion(texture, 0, 0, 68, 68);
		color_bomb_sprite = new Sprite(region);
		color_bomb_sprite.setSize((blockWidth), (blockHeight));

		region = new TextureRegion(texture, 0, 68, 68, 68);
		bomb_sprite = new Sprite(region);
		bomb_sprite.setSize((blockWidth), (blockHeight));

		region = new TextureRegion(texture, 0, 136, 68, 68);
		VCrusher_sprite = new Sprite(region);
		VCrusher_sprite.setSize((blockWidth), (blockHeight));

		region = new TextureRegion(texture, 0, 204, 68, 68);
		HCrusher_sprite = new Sprite(region);
		HCrusher_sprite.setSize((blockWidth), (blockHeight));

		region = new TextureRegion(texture, 0, 272, 68, 68);
		blast9_sprite = new Sprite(region);
		blast9_sprite.setSize((blockWidth), (blockHeight));

		texture = new Texture(Gdx.files.internal("data/blast9_texture1.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for (int i = 0; i < 11; i++) {
			region = new TextureRegion(texture, 0, i * 93, 93, 93);
			blast9_animation_sprite[i] = new Sprite(region);
			// Blast frames are drawn at three tiles each way, so they cover a 3x3 area.
			blast9_animation_sprite[i].setSize((texWidth * 3), (texHeight * 3));
		}

		// bomb animation, first 12 frames
		texture = new Texture(Gdx.files.internal("data/bomb_animation_texture11.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// i is declared outside the loops so the second sheet can reuse it. The second loop writes
		// to slots i + 12, filling slots 12 to 23 after the first sheet's 0 to 11.
		int i;
		for (i = 0; i < 12; i++) {
			region = new TextureRegion(texture, 0, i * 80, 76, 80);
			bomb_animation_sprite[i] = new Sprite(region);
			bomb_animation_sprite[i].setSize((texWidth * 5), (texHeight * 5));
		}

		// bomb animation, last 12 frames
		texture = new Texture(Gdx.files.internal("data/bomb_animation_texture22.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		for (i = 0; i < 12; i++) {
			region = new TextureRegion(texture, 0, i * 80, 76, 80);
			bomb_animation_sprite[i + 12] = new Sprite(region);
			bomb_animation_sprite[i + 12].setSize((texWidth * 5), (texHeight * 5));
		}

		// ///////////////////sprite left right animation/////////
		texture = new Texture(Gdx.files.internal("data/left_right_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The 144x56 strips are squeezed into one tile.
		region = new TextureRegion(texture, 0, 0, 144, 56);
		left_sprite = new Sprite(region);
		left_sprite.setSize(texWidth, texHeight);

		region = new TextureRegion(texture, 0, 56, 144, 56);
		right_sprite = new Sprite(region);
		right_sprite.setSize(texWidth, texHeight);
		// ///////////////////sprite down up animation/////////
		texture = new Texture(Gdx.files.internal("data/top_down_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		region = new TextureRegion(texture, 0, 0, 56, 144);
		down_sprite = new Sprite(region);
		down_sprite.setSize(texWidth, texHeight);
		region = new TextureRegion(texture, 56, 0, 56, 144);
		up_sprite = new Sprite(region);
		up_sprite.setSize(texWidth, texHeight);
		// //////PROGRESS BAR////////////////////////////
		texture = new Texture(Gdx.files.internal("data/progress_texture.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The progress sprites are never resized, so they keep the 400x44 size of their regions.
		region = new TextureRegion(texture, 0, 0, 400, 44);
		progress = new Sprite(region);

		region = new TextureRegion(texture, 0, 44, 400, 44);
		progress_bg = new Sprite(region);

		// //////////////////DANGER BLOCKS///////////////////////

		texture = new Texture(Gdx.files.internal("data/newpower.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// This sheet lays its three 68px cells across one row, at x = 0, 68 and 136.
		region = new TextureRegion(texture, 0, 0, 68, 68);
		danger_sprite = new Sprite(region);
		danger_sprite.setSize((blockWidth), (blockHeight));

		region = new TextureRegion(texture, 68, 0, 68, 68);
		less5_sprite = new Sprite(region);
		less5_sprite.setSize((blockWidth), (blockHeight));

		region = new TextureRegion(texture, 136, 0, 68, 68);
		plus5_sprite = new Sprite(region);
		plus5_sprite.setSize((blockWidth), (blockHeight));

		// ////////////////TIME power////////////////////////
		texture = new Texture(Gdx.files.internal("data/timeplus.png"));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		texture2 = new Texture(Gdx.files.internal("data/timeminus.png"));
		texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Three passes of 7 frames plus one pass of 5 give 26 frames, filling indexes 0 to 25 at y
		// = temp1 * 130 in both sheets. Each frame is scaled from a 130px design size.
		for (int q = 0; q < 4; q++) {
			if (q < 3) {
				for (int j = 0; j < 7; j++) {
					region = new TextureRegion(texture, 0, temp1 * 130, 130, 130);
					TimePlus_sprite[temp1] = new Sprite(region);
					TimePlus_sprite[temp1].setSize(getWidth(130), getHeight(130));

					region = new TextureRegion(texture2, 0, temp1 * 130, 130, 130);
					TimeMinus_sprite[temp1] = new Sprite(region);
					TimeMinus_sprite[temp1].setSize(getWidth(130), getHeight(130));
					temp1++;
				}

			} else {
				for (int j = 0; j < 5; j++) {
					region = new TextureRegion(texture, 0, temp1 * 130, 130, 130);
					TimePlus_sprite[temp1] = new Sprite(region);
					TimePlus_sprite[temp1].setSize(getWidth(130), getHeight(130));

					region = new TextureRegion(texture2, 0, temp1 * 130, 130, 130);
					TimeMinus_sprite[temp1] = new Sprite(region);
					TimeMinus_sprite[temp1].setSize(getWidth(130), getHeight(130));
					temp1++;
				}
			}
			// temp1 first reaches 26 at the end of the last pass. Resetting it there lets a later
			// call to create_sprite start again from frame 0.
			if (temp1 >= 26)
				temp1 = 0;
		}

	}

	/**
	 * Scales a design-pixel height against a 720-high layout. For example, on h = 1080, d = 130
	 * gives 195.
	 */
	public static int getHeight(float d) {
		return (int) ((d * h) / 720);
	}

	/**
	 * Scales a design-pixel width against a 1196-wide layout. For example, on w = 1920, d = 130
	 * gives (int)208.7 = 208.
	 */
	public static int getWidth(float d) {
		return (int) ((w * d) / 1196);
	}

}
