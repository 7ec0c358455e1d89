/*
 * Keeps the grid state for an endless block-clearing game: a grid of cell codes, the pixel edges
 * of each row and column, per-cell animation counters and a running score. Calculate must run
 * first; it builds the edges from TextureManager sizes and fills the grid with random colours and
 * occasional powers. handleTouch maps a touch to a cell, then either clears the matching group of
 * plain blocks or fires the power there. Powers clear areas, rows, columns or a colour, and
 * trigger any other powers they reach. Cleared cells become C.NIL and each cleared plain block
 * adds 50 to totalScore; EndlessGameView reads these arrays to draw the grid and later refills
 * cleared cells.
 */
package com.elrenia.libgdxStuff;

import com.elrenia.blockcrushtrend.Music_Manager;

import java.util.Random;

public class EndlessArrayManager {
	/**
	 * Fields i and j serve as loop counters in several methods, so those loops share them rather
	 * than each holding its own.
	 */
	int h,w,i,j;
	int no_of_eggs=3,pre_color = C.NIL;
	/**
	 * Cell codes by row then column; values 0 to 5 are plain blocks, and other codes are powers,
	 * their animations or C.NIL.
	 */
	int pos[][] = new int [30][30];
	/**
	 * Pixel left edge of each column; x[c+1] is the right edge of column c, so hit tests and
	 * sweeps read one entry past the last column.
	 */
	int x[] = new int [30];
	/**
	 * Pixel bottom edge of each row, built the same way as x, so y[C.RAWS] is the top of the grid.
	 */
	int y[] = new int [30];
	
	/**
	 * Frame index of a cell's clear animation; a finished power animation sets it to 10, leaving
	 * one step before the column collapses.
	 */
	int Animation_Counter[][] = new int [30][30];
	/**
	 * Render frames counted between animation steps.
	 */
	int Animation_delay_Counter[][] = new int [30][30];
	/**
	 * Frame index of the bomb explosion; Ba_Counter1 below does the same for the 3 by 3 blast.
	 */
	int Ba_Counter[][] = new int [30][30];
	int Ba_Counter1[][] = new int [30][30];
	int Ele_Counter[][] = new int [30][30];
	/**
	 * Per-cell sweep speed in pixels per frame for the row and column discharges.
	 */
	int speed[][] = new int[30][30];
	Random rand;
	boolean minus_two_flag = false;
	int TargetBlocks;
	long totalScore = 0;
	int eggSize;

	public EndlessArrayManager() {}
	
	/**
	 * Stores the screen size, resets every per-cell array, then lays out the edges and fills the
	 * grid; totalScore is not touched, so a score set before this call carries over.
	 */
	public void Calculate(int w,int h)
	{
		this.w = w;
		this.h = h;
		rand = new Random();
		intializeArrays();
		setRaws();
	}

	private void setRaws() {
		for(i=0;i<=C.COLUMNS;i++)
			x[i] = TextureManager.leftMargin+TextureManager.texWidth*i;
		for(i=0;i<=C.RAWS;i++)
			y[i] = (TextureManager.bottomMargin+(TextureManager.texHeight*i))-C.getHeight(6);
		// Every cell cleared here is overwritten by setPositions below.
		for(i=0;i<C.RAWS;i++)
		{
			for(j=0;j<C.COLUMNS;j++){
				pos[i][j]=C.NIL;
			}
		}
		setPositions();
	}

	private void setPositions() {
		// Each cell first gets a random colour from 0 to no_of_eggs-1 (0 to 2 with the default 3).
		// A second draw from 0 to C.POWERRATIO-1 turns it into a power only when the draw equals
		// that power's code, so the same constants serve as draw outcomes and as cell codes.
		for (int i = 0; i <= C.RAWS ; i++) {
			for (j = 0; j <= C.COLUMNS; j++) {
				pos[i][j] = rand.nextInt(no_of_eggs);
				switch (rand.nextInt(C.POWERRATIO)) {
				case C.BOMB:
					Ba_Counter[i][j] = 0;
					pos[i][j] = C.BOMB;
					break;
				case C.BLAST9:
					Ba_Counter1[i][j] = 0;
					pos[i][j] = C.BLAST9;
					break;
				case C.COLORBOMB:
					pos[i][j] = C.COLORBOMB;
					break;
				case C.DISCHARGE_RAW:
					pos[i][j] = C.DISCHARGE_RAW;
					break;
				case C.DISCHARGE_COLUMN:
					pos[i][j] = C.DISCHARGE_COLUMN;
					break;
				}
			}
		}
	}

	private void intializeArrays() {
		// Clears all 30 entries of x and y as well as every counter grid.
		for(int m=0;m<30;m++)
			for(int n =0;n<30;n++)
			{
				x[m] = 0;
				y[n] = 0;
				Animation_Counter[m][n] = 0;
				Animation_delay_Counter[m][n] = 0;
				Ele_Counter[m][n] = 0;
				Ba_Counter[m][n] = 0;
				speed[m][n] = 0;
				Ba_Counter1[m][n] = 0;
			}
	}

	/**
	 * Returns the row whose bottom and top edges strictly enclose Y, or -1; a touch exactly on an
	 * edge matches no row.
	 */
	int findTouchedRaw(float Y) {
		for (int temp = 0; temp < C.RAWS; temp++)
			if (Y > y[temp] && Y < y[temp + 1])
				return temp;
		return  -1;
	}

	/**
	 * Same rule for columns, using the left and right edges in x.
	 */
	int findTouchedColumn(float X) {
		for (int temp = 0; temp <= C.COLUMNS; temp++)
			if (X > x[temp] && X < x[temp + 1])
				return temp;
		return -1;
	}

	/**
	 * Touches outside the grid box skip the lookups, which leaves both indices at -1 so nothing
	 * happens. Plain blocks go through destroy, and any other code goes through handle_power,
	 * where codes without a case do nothing.
	 */
	public void handleTouch(float touchX2, float touchY2) {
		int column_touch=-1,raw_touch=-1;
		if(touchX2>=x[0] && touchX2<=x[C.COLUMNS] && touchY2>=y[0] && touchY2<=y[C.RAWS]){
		 raw_touch = findTouchedRaw(touchY2);
		 column_touch = findTouchedColumn(touchX2);
		}
		if(column_touch>=0 && column_touch<C.COLUMNS && raw_touch>=0 && raw_touch<C.RAWS)
		{
			if(pos[raw_touch][column_touch]>=0 && pos[raw_touch][column_touch]<=5){
				Music_Manager.play_crash();
				destroy(raw_touch,column_touch);
			}
			else
				handle_power(raw_touch,column_touch);
		}
		
	}
	private void Discharge_COLUMN(int rt,int ct)			// Discharge column
	{
		speed[rt][ct] = 0;
		TextureManager.down_sprite.setPosition(
				x[ct], y[rt]);
		TextureManager.up_sprite.setPosition(
				x[ct], y[rt]);
		// Speed is the larger of the distance up to the top row and y[rt] itself, divided by 12;
		// for y[rt]=300 and y[C.RAWS-1]=900 it is max(600,300)/12 = 50.
		int t1 = y[C.RAWS - 1] - y[rt];
		int t2 = y[rt];
		if (t1 > t2)
			speed[rt][ct] = t1 / 12;
		else
			speed[rt][ct] = t2 / 12;
		// Setting the animation code before the sweep means the sweep meets that code, not
		// DISCHARGE_COLUMN, at the source cell.
		pos[rt][ct] = C.DISCHARGE_COLUMN_ANIMATION;
		EleColumn_Generate(rt,ct);
	}	// Discharge column ends
		
	private void Discharge_RAW(int rt,int ct)			// Discharge Raw
	{
		speed[rt][ct] = 0;
		TextureManager.left_sprite.setPosition(x[ct],
				y[rt]);
		TextureManager.right_sprite.setPosition(
				x[ct], y[rt]);
		// Same rule across the row, divided by 15; for x[ct]=150 and x[C.COLUMNS-1]=600 it is
		// max(150,450)/15 = 30.
		int t1 = x[ct];
		int t2 = x[C.COLUMNS - 1] - x[ct];
		if (t1 > t2)
			speed[rt][ct] = t1 / 15;
		else
			speed[rt][ct] = t2 / 15;
		pos[rt][ct] = C.DISCHARGE_RAW_ANIMATION;
		EleRaw_Generate(rt,ct);
	}
	/**
	 * Clears column j from bottom to top: plain blocks score 50 and become C.NIL with their clear
	 * animation restarted, and any other code goes to handle_power, so powers in the column fire
	 * in turn.
	 */
	public void EleColumn_Generate(int i,int j) {
		int temp;
		for (temp = 0; temp < C.RAWS; temp++) {
			if (pos[temp][j] >= 0 && pos[temp][j] <= 5) {
				totalScore += 50;
				pos[temp][j] = C.NIL;
				Animation_Counter[temp][j] = 0;
			}
			else
				handle_power(temp,j);
		}
		
	}
	/**
	 * Same sweep along row i.
	 */
	public void EleRaw_Generate(int i,int j) {
		int temp;
		for (temp = 0; temp < C.COLUMNS; temp++) {
			if (pos[i][temp] >= 0 && pos[i][temp] <= 5) {
				totalScore += 50;
				pos[i][temp] = C.NIL;
				Animation_Counter[i][temp] = 0;
			}
			else
				handle_power(i,temp);
		}
		
	}
	/**
	 * Dispatches a power cell to its effect. BLAST9 clears a 3 by 3 block and then sweeps both its
	 * column and its row; each step overwrites the cell code, so DISCHARGE_RAW_ANIMATION is the
	 * code that gets drawn.
	 */
	private void handle_power(int i,int j) {
		switch(pos[i][j]){
		case C.COLORBOMB:
			Music_Manager.play_colorbomb();
			destroyAllOfSameColor(i,j);
			break;
		case C.BOMB:
			Ba_Counter[i][j] = 0;
			BombBlast(i,j);
			break;
		case C.BLAST9:
			Music_Manager.play_connector();
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Blast9(i,j);
			speed[i][j] = 0;
			Discharge_COLUMN(i,j);
			Discharge_RAW(i,j);
			break;
		case C.DISCHARGE_RAW:
			Music_Manager.play_row();
			speed[i][j] = 0;
			Discharge_RAW(i,j);
			break;
		case C.DISCHARGE_COLUMN:
			Music_Manager.play_row();
			speed[i][j] = 0;
			Discharge_COLUMN(i,j);
			break;
		}
	}
	private void destroyAllOfSameColor(int r,int c) {
		pos[r][c]=C.NIL;
		// The colour cleared is chosen at random, not taken from any touched block; every cell's
		// clear animation is restarted, whether it is cleared or not.
		int color = rand.nextInt(no_of_eggs);
		for(int i=0;i<C.RAWS;i++)
			for(j=0;j<C.COLUMNS;j++)
			{
				Animation_Counter[i][j] = 0;
				if (pos[i][j] == color) {
					pos[i][j] = C.NIL;
					totalScore+=50;
				}
			}
	}

	/**
	 * Collects the group of cells with the same code that are joined edgewise to the touched one.
	 */
	private void destroy(int r,int c) {
				Stack STACK = new Stack();
				STACK.push(r, c);
				int stack_counter;
				int stack_raw, stack_column;
				if (r>0 && pos[r][c] == pos[r - 1][c])
					STACK.push(r - 1, c);
				if (r<C.RAWS-1 && pos[r][c] == pos[r + 1][c])
					STACK.push(r + 1, c);
				if (c>0 && pos[r][c] == pos[r][c - 1])
					STACK.push(r, c - 1);
				if (c<C.COLUMNS-1 && pos[r][c] == pos[r][c + 1])
					STACK.push(r, c + 1);
				// STACK.top is read again on every pass, so cells pushed during the loop are
				// checked in turn and the group grows outward.
				for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {
					stack_raw = STACK.x[stack_counter];
					stack_column = STACK.y[stack_counter];

					if (stack_raw != 0
							&& (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column]))
						STACK.push(stack_raw - 1, stack_column);

					if (stack_raw != C.RAWS-1
							&& (pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column]))
						STACK.push(stack_raw + 1, stack_column);

					if (stack_column != C.COLUMNS-1
							&& (pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1]))
						STACK.push(stack_raw, stack_column + 1);

					if (stack_column != 0
							&& (pos[stack_raw][stack_column]) == pos[stack_raw][stack_column - 1])
						STACK.push(stack_raw, stack_column - 1);
				}
				// A top of 2 or more clears the group, and 10 or more plays the long-chain sound
				// instead. Smaller groups only play the mismatch sound and change nothing.
				if (STACK.top >= 2) {
					if(STACK.top>=10)
						Music_Manager.play_longest_chain();
					else
						Music_Manager.play_crash();
					minus_two_flag = false;
					for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {
						Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
						Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
						if (pos[STACK.x[stack_counter]][STACK.y[stack_counter]] >= 0 && pos[STACK.x[stack_counter]][STACK.y[stack_counter]] <= 5) {
							totalScore += 50;
							pos[STACK.x[stack_counter]][STACK.y[stack_counter]] = C.NIL;
						}
					}
				} else {
					Music_Manager.play_un_match();
				}
		
	}

	/**
	 * Refills one cell with the same random draw as setPositions; EndlessGameView calls it for the
	 * top row after a column drops.
	 */
	public void newCube(int i, int j) {
			pos[i][j] = rand.nextInt(no_of_eggs);
			switch (rand.nextInt(C.POWERRATIO)) {
			case C.BOMB:
				Ba_Counter[i][j] = 0;
				pos[i][j] = C.BOMB;
				break;

			case C.BLAST9:
				pos[i][j] = C.BLAST9;
				break;

			case C.COLORBOMB:
				pos[i][j] = C.COLORBOMB;
				break;

			case C.DISCHARGE_RAW:
				pos[i][j] = C.DISCHARGE_RAW;
				break;

			case C.DISCHARGE_COLUMN:
				pos[i][j] = C.DISCHARGE_COLUMN;
				break;
			default:
				break;
			}

	}
	private void BombBlast(int rt,int ct)			   // For Bomb
	{
		int raw_start, column_start, raw_end, column_end;
		pos[rt][ct] = C.BOMB_ANIMATION;
		// Covers a 5 by 5 area around the bomb, clipped to the grid; at rt=0, ct=1 it spans rows 0
		// to 2 and columns 0 to 3.
		raw_start = rt - 2;
		column_start = ct - 2;
		raw_end = rt + 2;
		column_end = ct + 2;
		if (raw_start < 0)
			raw_start = 0;
		if (column_start < 0)
			column_start = 0;
		if (raw_end > (C.RAWS-1))
			raw_end = C.RAWS-1;
		if (column_end > (C.COLUMNS-1))
			column_end = C.COLUMNS-1;
		for (int i = raw_start; i <= raw_end; i++) {
			for (int j = column_start; j <= column_end; j++) {
				// Powers in the area fire first; a plain block is then scored and cleared.
				if (pos[i][j] > 5)
					handle_power(i,j);
				if (pos[i][j] >= 0 && pos[i][j] <= 5) {
					totalScore += 50;
					pos[i][j] = C.NIL;
					Animation_Counter[i][j] = 0;
				}

			}
		}

	}	// For Bomb Ends
	private void Blast9(int rt, int ct) { // 3*3
		int raw_start, column_start, raw_end, column_end;
		pos[rt][ct] = C.BLAST9_ANIMATION;
		// Same as BombBlast, but over a 3 by 3 area reaching one cell each way.
		raw_start = rt - 1;
		column_start = ct - 1;
		raw_end = rt + 1;
		column_end = ct + 1;
		if (raw_start < 0)
			raw_start = 0;
		if (column_start < 0)
			column_start = 0;
		if (raw_end > (C.RAWS-1))
			raw_end = C.RAWS-1;
		if (column_end > (C.COLUMNS-1))
			column_end = C.COLUMNS-1;
		for (int i = raw_start; i <= raw_end; i++) {
			for (int j = column_start; j <= column_end; j++) {
				if (pos[i][j] > 5)
					handle_power(i,j);
				if (pos[i][j] >= 0 && pos[i][j] <= 5) {
					totalScore += 50;
					pos[i][j] = C.NIL;
					Animation_Counter[i][j] = 0;
				}
			}
		}
	}
}
