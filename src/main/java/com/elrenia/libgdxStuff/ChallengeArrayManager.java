/*
 * Keeps the board for the challenge mode as a grid of integer cell codes, maps touch points to
 * cells and clears cells while adding to totalScore and total_crushed. Calculate must run first:
 * it creates the Random, zeroes the counters, computes pixel edges from the TextureManager margins
 * and tile size, and fills the grid. handleTouch finds the touched cell and sends plain colours to
 * the flood fill in destroy, the three time codes to Three_power and everything else to
 * handle_power. From there Blast9, BombBlast and the row and column discharges call handle_power
 * again, so powers chain. Cleared cells become C.NIL, and newCube fills a single cell. Several
 * methods share the fields i and j as loop counters.
 */
package com.elrenia.libgdxStuff;

import android.os.Message;

import com.elrenia.blockcrushtrend.ChallengeActivity;
import com.elrenia.blockcrushtrend.Music_Manager;

import java.util.Random;

public class ChallengeArrayManager {
	Random rand;
	int w, h;
	/**
	 * Plain colours are drawn from 0 to no_of_eggs - 1, so 3 gives codes 0, 1 and 2.
	 */
	int no_of_eggs = 3;
	int pre_color = C.NIL;
	int eggSize;
	int i, j;
	/**
	 * Indexed [row][column]; holds C codes.
	 */
	int[][] pos = new int[30][30];
	/**
	 * Pixel edges: column c lies between x[c] and x[c+1], and row r between y[r] and y[r+1].
	 */
	int[] x = new int[30];
	int[] y = new int[30];
	int TargetBlocks=500;
	int total_crushed=0;
	int Animation_Counter[][] = new int[30][30];
	int Animation_delay_Counter[][] = new int[30][30];
	int Ba_Counter[][] = new int[30][30];
	int Ba_Counter1[][] = new int[30][30];
	int Ele_Counter[][] = new int[30][30];
	int speed[][] = new int[30][30];
	boolean minus_two_flag = false;
	long totalScore = 0;
	boolean[] coin_introduced = new boolean[6];
	boolean[] coin_reached = new boolean[6];
	boolean[] coin_passed = new boolean[6];

	// Common Functions
	public void Calculate(int w, int h) {
		this.w = w;
		this.h = h;
		rand = new Random();
		intializeArrays();
		setRaws();
		
	}

	

	private void setRaws() {
		// Intial Raw and Column positions
		for (i = 0; i <= C.COLUMNS; i++) {
			// With leftMargin 10 and texWidth 40, x[2] = 90.
			x[i] = TextureManager.leftMargin + (TextureManager.texWidth * i);
		}

		for (i = 0; i <= C.RAWS; i++) {// row==i,
			// Every row edge is shifted down by C.getHeight(6).
			y[i] = TextureManager.bottomMargin + (TextureManager.texHeight * i) - C.getHeight(6);
		}

		// Intializing whole array for no images

		for (i = 0; i < C.RAWS; i++) {
			for (j = 0; j < C.COLUMNS; j++) {
				pos[i][j] = C.NIL;
			}
		}
		// Overwrites the C.NIL fill above with random codes.
		setPositions();
	}

	private void setPositions() {
		for (int i = 0; i <= C.RAWS; i++) {
			for (j = 0; j <= C.COLUMNS; j++) {
				// Draws a colour first; the roll below replaces it only when the roll equals a
				// power code. With POWERRATIO 150, the 8 values 6–10 and 112–114 match, so about 8
				// in 150 cells get a power.
				pos[i][j] = rand.nextInt(no_of_eggs);
				switch (rand.nextInt(C.POWERRATIO)) {
					case C.BLAST9 :
						Ba_Counter1[i][j] = 0;
						pos[i][j] = C.BLAST9;
						break;
					case C.DISCHARGE_RAW :
						pos[i][j] = C.DISCHARGE_RAW;
						break;
					case C.DISCHARGE_COLUMN :
						pos[i][j] = C.DISCHARGE_COLUMN;
						break;
					case C.BOMB :
						Ba_Counter[i][j] = 0;
						pos[i][j] = C.BOMB;
						break;
					case C.COLORBOMB :
						pos[i][j] = C.COLORBOMB;
						break;
					case C.DANGERBOMB :
						pos[i][j] = C.DANGERBOMB;
						break;
					case C.LESS5BOMB :
						pos[i][j] = C.LESS5BOMB;
						break;
					case C.PLUS5BOMB :
						pos[i][j] = C.PLUS5BOMB;
						break;

					default :
						break;
				}
			}
		}
	}

	private void intializeArrays() {
		for (int i = 0; i < 30; i++) {
			for (int j = 0; j < 30; j++) {
				x[i] = 0;
				y[j] = 0;
				Animation_Counter[i][j] = 0;
				Animation_delay_Counter[i][j] = 0;
				Ele_Counter[i][j] = 0;
				Ba_Counter[i][j] = 0;
				speed[i][j] = 0;
				Ba_Counter1[i][j] = 0;
			}
		}
	}

	/**
	 * Returns the row j with y[j] < Y < y[j+1]. A point exactly on an edge matches no row and
	 * gives -1.
	 */
	int findTouchedRaw(float Y) {
		for (int j = 0; j < C.RAWS; j++) {
			if ((Y > y[j] && Y < y[j + 1])) {
				return j;
			}
		}
		return -1;
	}

	int findTouchedColumn(float X) {
		for (int i = 0; i <= C.COLUMNS; i++) {

			if (X > x[i] && X < x[i + 1]) {
				return i;
			}
		}
		return -1;
	}

	public void handleTouch(float touchX2, float touchY2) {
		int column_touch = -1;
		int raw_touch = -1;
		// A touch outside the outer edges leaves both indices at -1.
		if(touchX2>=x[0]&& touchX2<=x[C.COLUMNS]&&touchY2>=y[0]&&touchY2<=y[C.RAWS]){
			raw_touch = findTouchedRaw(touchY2);
			column_touch = findTouchedColumn(touchX2);
		}
		// Misses and out-of-range indices are ignored.
		if (column_touch < 0 || column_touch >= C.COLUMNS || raw_touch < 0 || raw_touch >= C.RAWS){
			
			
		}
		else {
			if (pos[raw_touch][column_touch] >= 0 && pos[raw_touch][column_touch] <= 5) {
				Music_Manager.play_crash();
				destroy(raw_touch, column_touch);
			} else if (pos[raw_touch][column_touch] >= C.DANGERBOMB && pos[raw_touch][column_touch] <= C.PLUS5BOMB) {
				Three_power(raw_touch, column_touch);
			} else {
				handle_power(raw_touch, column_touch);
			}
			
		}

	}

	

	/**
	 * DANGERBOMB only sends message 6 to ChallengeActivity.gameHandler and leaves the cell
	 * unchanged. LESS5BOMB and PLUS5BOMB move the timer by 5 and switch the cell to its animation
	 * code.
	 */
	private void Three_power(int i, int j) {
		switch (pos[i][j]) {
			case C.DANGERBOMB :
				Message msg = new Message();
				msg.what = 6;
				ChallengeActivity.gameHandler.sendMessage(msg);
				break;
			case C.LESS5BOMB :

				Animation_delay_Counter[i][j] = 0;
				Ba_Counter1[i][j] = 0;
				Music_Manager.play_un_match();
				ITSELF_Discharge(i, j);
				pos[i][j] = C.LESS_5_ANIMATION;
				ChallengeGameView.tManager.LessTime(5);
				break;
			case C.PLUS5BOMB :

				Animation_delay_Counter[i][j] = 0;
				Ba_Counter1[i][j] = 0;
				Music_Manager.play_time_up();
				ITSELF_Discharge(i, j);
				pos[i][j] = C.PLUS_5_ANIMATION;
				ChallengeGameView.tManager.addTime(5);
				break;

			default :
				break;
		}
	}

	private void ITSELF_Discharge(int i, int j) {
		Animation_Counter[i][j] = 0;
		pos[i][j] += C.NIL;

	}

	private void Discharge_COLUMN(int rt, int ct) {
		speed[rt][ct] = 0;
		TextureManager.down_sprite.setPosition(x[ct], y[rt]);
		TextureManager.up_sprite.setPosition(x[ct], y[rt]);
		// Speed is the larger of the distances to the top row edge and to y = 0, divided by 12.
		// With y[rt] = 100 and y[RAWS-1] = 400, top_diff is 300 and speed is 25.
		int top_diff = y[C.RAWS - 1] - y[rt];
		int bottom_diff = y[rt];
		if (top_diff > bottom_diff) {
			speed[rt][ct] = top_diff / 12;
		} else {
			speed[rt][ct] = bottom_diff / 12;
		}

		// The cell is marked before the sweep, so the sweep's handle_power call on this cell hits
		// the default case and does not recurse.
		pos[rt][ct] = C.DISCHARGE_COLUMN_ANIMATION;
		EleColumn_Generate(rt, ct);

	}

	private void Discharge_RAW(int rt, int ct) {
		speed[rt][ct] = 0;

		TextureManager.left_sprite.setPosition(x[ct], y[rt]);
		TextureManager.right_sprite.setPosition(x[ct], y[rt]);
		int left_diff = x[ct];
		int right_diff = x[C.COLUMNS - 1] - x[ct];
		if (left_diff > right_diff) {
			speed[rt][ct] = left_diff / 15;
		} else {
			speed[rt][ct] = right_diff / 15;
		}
		// Set before EleRaw_Generate for the same reason as in Discharge_COLUMN.
		pos[rt][ct] = C.DISCHARGE_RAW_ANIMATION;
		EleRaw_Generate(rt, ct);

	}

	/**
	 * Walks every row of column j. Colour cells are cleared for 50 points each; any other code
	 * goes to handle_power, so powers lying in the line fire too.
	 */
	public void EleColumn_Generate(int i, int j) {
		for (int temp = 0; temp < C.RAWS; temp++) {
			if (pos[temp][j] >= 0 && pos[temp][j] <= 5) {
				totalScore += 50;
				total_crushed += 1;
				pos[temp][j] = C.NIL;
				Animation_Counter[temp][j]=0;
				
			} else {
				handle_power(temp, j);
			}
		}
	}

	public void EleRaw_Generate(int i, int j) {
		for (int temp = 0; temp < C.COLUMNS; temp++) {
			if (pos[i][temp] >= 0 && pos[i][temp] <= 5) {
				totalScore += 50;
				total_crushed += 1;
				pos[i][temp] = C.NIL;
				Animation_Counter[i][temp]=0;
			} else {
				handle_power(i, temp);
			}
		}
	}

	/**
	 * Only the five power codes act here; C.NIL, animation codes and the three time codes fall to
	 * the default case.
	 */
	private void handle_power(int i, int j) {
		switch (pos[i][j]) {
			case C.BLAST9 :
				Music_Manager.play_connector();
				Animation_delay_Counter[i][j] = 0;
				Ba_Counter1[i][j] = 0;

				Blast9(i, j);
				speed[i][j] = 0;
				// After the 3x3 blast, the cell's full column and row are swept; Discharge_RAW
				// runs last, so the cell ends as DISCHARGE_RAW_ANIMATION.
				Discharge_COLUMN(i, j);
				Discharge_RAW(i, j);
				break;

			case C.DISCHARGE_RAW :
				Music_Manager.play_row();
				speed[i][j] = 0;
				Discharge_RAW(i, j);
				break;

			case C.DISCHARGE_COLUMN :
				Music_Manager.play_row();
				speed[i][j] = 0;
				Discharge_COLUMN(i, j);
				break;

			case C.BOMB :
				Music_Manager.play_bomb_blast();
				Ba_Counter[i][j] = 0;
				BombBlast(i, j);
				break;

			case C.COLORBOMB :
				Music_Manager.play_colorbomb();
				destroyAllOfSameColor(i, j);
				break;

			default :
				break;
		}
	}

	/**
	 * Clears every cell of a randomly drawn colour, not the colour of any touched cell, and resets
	 * Animation_Counter across the whole grid.
	 */
	private void destroyAllOfSameColor(int r, int c) {
		pos[r][c] = C.NIL;
		int color = rand.nextInt(no_of_eggs);
		total_crushed--;
		for (int i = 0; i < C.RAWS; i++) {
			for (j = 0; j < C.COLUMNS; j++) {
				Animation_Counter[i][j]=0;
				if (pos[i][j] == color) {
					total_crushed++;
					pos[i][j] = C.NIL;
					totalScore += 50;
				}
			}
		}

	}

	// Main Destroy Function**********
	private void destroy(int r, int c) {
		// Flood fill: the loop below reads STACK.top on every pass, so cells pushed during the
		// walk are expanded as well. A group is STACK.top + 1 cells.
		Stack STACK = new Stack();
		STACK.push(r, c);
		if (r > 0)
			if (pos[r][c] == pos[r - 1][c])
				STACK.push(r - 1, c);
		if (r < C.RAWS - 1)
			if (pos[r][c] == pos[r + 1][c])
				STACK.push(r + 1, c);
		if (c > 0)
			if (pos[r][c] == pos[r][c - 1])
				STACK.push(r, c - 1);
		if (c < C.COLUMNS - 1)
			if (pos[r][c] == pos[r][c + 1])
				STACK.push(r, c + 1);

		for (int x = 0; x <= STACK.top; x++) {
			int stack_raw = STACK.x[x];
			int stack_column = STACK.y[x];

			if (stack_raw != 0) {
				if (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column])
					STACK.push(stack_raw - 1, stack_column);
			}
			if (stack_raw != C.RAWS - 1) {
				if (pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column])
					STACK.push(stack_raw + 1, stack_column);
			}
			if (stack_column != C.COLUMNS - 1) {
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1])
					STACK.push(stack_raw, stack_column + 1);
			}
			if (stack_column != 0) {
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column - 1])
					STACK.push(stack_raw, stack_column - 1);
			}
		}

		// top >= 2 means at least three cells; 11 or more cells play the longest-chain sound.
		if (STACK.top >= 2) {
			if (STACK.top >= 10) {
				Music_Manager.play_longest_chain();
			} else {
				Music_Manager.play_crash();
			}

			minus_two_flag = false;
			total_crushed += STACK.top + 1;

			for (int x = 0; x <= STACK.top; x++) {

				Animation_Counter[STACK.x[x]][STACK.y[x]] = 0;
				Animation_delay_Counter[STACK.x[x]][STACK.y[x]] = 0;
				if (pos[STACK.x[x]][STACK.y[x]] >= 0 && pos[STACK.x[x]][STACK.y[x]] <= 5) {
					totalScore += 50;
					pos[STACK.x[x]][STACK.y[x]] = C.NIL;
				}
			}
		} else {
			// A group smaller than three costs 20 from total_crushed, which is clamped at 0.
			total_crushed -= 20;
			if (total_crushed < 0) {
				total_crushed = 0;
			}
			Music_Manager.play_un_match();
		}
	}

	/**
	 * Refills one cell with the same odds as setPositions.
	 */
	public void newCube(int i, int j) {
		pos[i][j] = rand.nextInt(no_of_eggs);
		switch (rand.nextInt(C.POWERRATIO)) {
			case C.BLAST9 :
				pos[i][j] = C.BLAST9;
				break;
			case C.DISCHARGE_RAW :
				pos[i][j] = C.DISCHARGE_RAW;
				break;
			case C.DISCHARGE_COLUMN :
				pos[i][j] = C.DISCHARGE_COLUMN;
				break;
			case C.BOMB :
				Ba_Counter[i][j] = 0;
				pos[i][j] = C.BOMB;
				break;
			case C.COLORBOMB :
				pos[i][j] = C.COLORBOMB;
				break;
			case C.DANGERBOMB :
				pos[i][j] = C.DANGERBOMB;
				break;
			case C.LESS5BOMB :
				pos[i][j] = C.LESS5BOMB;
				break;
			case C.PLUS5BOMB :
				pos[i][j] = C.PLUS5BOMB;
				break;
			default :
				break;
		}
	}

	/**
	 * Affects a 5x5 square clipped to the grid. For rt = 0 and ct = 15 it covers rows 0–2 and
	 * columns 13–15. The centre is marked first, so handle_power on it does nothing.
	 */
	private void BombBlast(int rt, int ct) {
		pos[rt][ct] = C.BOMB_ANIMATION;
		int raw_start, column_start, raw_end, column_end;
		raw_start = rt - 2;
		column_start = ct - 2;
		raw_end = rt + 2;
		column_end = ct + 2;

		if (raw_start < 0) {
			raw_start = 0;
		}
		if (column_start < 0) {
			column_start = 0;
		}
		if (raw_end > C.RAWS - 1) {
			raw_end = C.RAWS - 1;
		}
		if (column_end > C.COLUMNS - 1) {
			column_end = C.COLUMNS - 1;
		}
		for (int i = raw_start; i <= raw_end; i++) {
			for (int j = column_start; j <= column_end; j++) {
				// Powers in the square fire before the colour check. A cell that handle_power
				// leaves as a colour is then cleared as well.
				if (pos[i][j] > 5)
				{
					handle_power(i, j);
				}
				if (pos[i][j] >= 0 && pos[i][j] <= 5) {
					totalScore += 50;
					total_crushed++;
					pos[i][j] = C.NIL;
					Animation_Counter[i][j]=0;
				}
			}
		}

	}

	/**
	 * Same scheme as BombBlast, but with a 3x3 square.
	 */
	private void Blast9(int rt, int ct) {
		pos[rt][ct] = C.BLAST9_ANIMATION;

		int raw_start, column_start, raw_end, column_end;
		raw_start = rt - 1;
		column_start = ct - 1;
		raw_end = rt + 1;
		column_end = ct + 1;

		if (raw_start < 0) {
			raw_start = 0;
		}
		if (column_start < 0) {
			column_start = 0;
		}
		if (raw_end > C.RAWS - 1) {
			raw_end = C.RAWS - 1;
		}
		if (column_end > C.COLUMNS - 1) {
			column_end = C.COLUMNS - 1;
		}
		for (int i = raw_start; i <= raw_end; i++) {
			for (int j = column_start; j <= column_end; j++) {
				if (pos[i][j] > 5)
				{
					handle_power(i, j);
				}
				if (pos[i][j] >= 0 && pos[i][j] <= 5) {
					totalScore += 50;
					total_crushed++;
					pos[i][j] = C.NIL;
					Animation_Counter[i][j]=0;
				}
			}
		}

	}

	

}
