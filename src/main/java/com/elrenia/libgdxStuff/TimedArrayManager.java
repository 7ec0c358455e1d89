/*
 * Keeps a grid of block codes for a tap-to-clear block game: it fills the grid randomly, turns
 * touch coordinates into cells, clears cells and adds to the score. Calculate must run first,
 * because it creates the Random, computes the pixel edges in x and y and fills pos. handleTouch
 * sends a tap either to destroy, for codes 0..5, or to handle_power. handle_power, BombBlast,
 * Blast9 and the two discharge sweeps call each other, so one power block can set off others. The
 * fields i and j also serve as loop counters in several methods, so their values carry no meaning
 * between calls.
 */
package com.elrenia.libgdxStuff;

import com.elrenia.blockcrushtrend.Music_Manager;

import java.util.Random;

public class TimedArrayManager {
    int no_of_rows;
    Random rand;
    int h, i, j;
    /**
     * Colours are drawn with rand.nextInt(no_of_eggs), so a fresh colour block is 0, 1 or 2.
     */
    int no_of_eggs=3;
    int pre_color=C.NIL;
    int w;
    /**
     * Every grid array is fixed at 30x30, and setPositions writes column C.COLUMNS, so C.RAWS and
     * C.COLUMNS must stay well below 30.
     */
    int[][] pos=new int[30][30];
    /**
     * x[k] is the left pixel edge of column k, and y[k] is the bottom pixel edge of row k; setRaws
     * fills both.
     */
    int[] x=new int[30];
    int[] y=new int[30];
    int total_crushed=0;
    int[][] Animation_Counter =new int[30][30];
    int[][] Animation_delay_Counter =new int[30][30];
    int[][] Ba_Counter =new int[30][30];
    int[][] Ba_Counter1 =new int[30][30];
    int[][] Ele_Counter =new int[30][30];
    int[][] speed =new int[30][30];
    boolean minus_two_flag =false;
    
    long totalScore=0;

    boolean goHome=false;
    boolean gameOver=false;
    /**
     * Lowered by one for each colour block cleared, in every clearing path.
     */
    int TargetBlocks;
    int eggSize;



    public TimedArrayManager()
    {



    }
    public void Calculate (int w, int h) {

        this.w = w;
        this.h = h;

        rand=new Random();
        // nextInt(3)+3 gives 3, 4 or 5, and setPositions fills rows 0 through this value
        // inclusive, so 4 to 6 rows start filled.
        no_of_rows =rand.nextInt(3)+3;

	/*---------------------------setting up				x,y position matrix  				----------------------------*/

        intializeArrays();

        // Must come after intializeArrays, which zeroes x and y; in the other order the reset
        // would wipe the computed edges.
        setRaws();
    }

    private void setRaws()
    {

        for (i = 0; i <= C.COLUMNS; i++) {
            // Example: with leftMargin 10 and texWidth 40, x[2] = 90. The loop includes C.COLUMNS,
            // so x[C.COLUMNS] is the right edge of the last column.
            x[i] = TextureManager.leftMargin + TextureManager.texWidth * i;
        }

        for (i = 0; i <= C.RAWS; i++)
        {
            // Running to C.RAWS inclusive gives the top edge y[C.RAWS], which handleTouch uses as
            // its upper bound.
            y[i] =  TextureManager.bottomMargin + TextureManager.texHeight * i - C.getHeight(6) ;
        }

        /*--------------MANAGE INITIAL BLOCKS-----------------------------------
            */
        for (i = 0; i < C.RAWS ; i++) {
            for (j = 0; j < C.COLUMNS; j++) {

                // Clears the playable area before setPositions overwrites the bottom rows.
                pos[i][j] = C.EMPTY;

            }
        }



        setPositions();
    }

    private void setPositions()
    {
        // Both bounds are inclusive, so column C.COLUMNS is filled even though handleTouch never
        // accepts it.
        for (int i = 0; i <= no_of_rows; i++) {
			for (j = 0; j <= C.COLUMNS; j++)
            {
                // The colour is rolled first and replaced only when a second roll in
                // 0..C.POWERRATIO-1 equals one of the power codes in the switch.
                pos[i][j]=rand.nextInt(no_of_eggs);
                // a few cells are randomly turned into power blocks
                switch(rand.nextInt(C.POWERRATIO))
                {
                    case C.BLAST9 :
                        Ba_Counter1[i][j]=0;
                        pos[i][j]=C.BLAST9;
                        break;
                    case C.BOMB:
                        Ba_Counter[i][j]=0;

                        pos[i][j]=C.BOMB;
                        break;
                    case C.DISCHARGE_RAW :

                        pos[i][j]=C.DISCHARGE_RAW;
                        break;


                    case C.COLORBOMB :

                        pos[i][j]=C.COLORBOMB;
                        break;

                    case C.DISCHARGE_COLUMN :
                        pos[i][j]=C.DISCHARGE_COLUMN;
                        break;




                }

            }
        }

    }

    private void intializeArrays()
    {
        for (int i= 0; i < 30; i++) {
            for (int j = 0; j < 30; j++) {
                // The inner loop zeroes x[i] and y[j] many times over, but the end result is
                // simply all zeros.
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
     * Returns the first row whose edges strictly enclose Y. Example: with y = {100, 140, 180}, Y =
     * 150 returns 1. A touch exactly on an edge returns -1.
     */
    int findTouchedRaw(float Y)
    {

        for(int j=0;j<C.RAWS;j++)
            if(Y>y[j] && Y<y[j+1])//CHECK THE j rAW
            {
                return j;
            }
        return -1;
    }

    int findTouchedColumn(float X)
    {
        for(int i = 0; i<=C.COLUMNS; i++)
            if(X > x[i] && X < x[i+1])//CHECK THE I COLUMN
            {
                return i; 		// found in column I
            }
        return -1;
    }

    public void handleTouch(float touchX2, float touchY2)
    {


        int column_touch=-1;
        int raw_touch=-1;

        // Taps outside the grid's outer edges skip the lookup, so both indices stay -1 and the
        // check below ignores them.
        if(touchX2 >= x[0] && touchX2 <= x[C.COLUMNS] && touchY2 >=y[0] && touchY2 <= y[C.RAWS])
        {
            raw_touch=findTouchedRaw(touchY2);
            column_touch=findTouchedColumn(touchX2);

        }


        if(column_touch >= 0 && column_touch < C.COLUMNS && raw_touch >= 0 && raw_touch < C.RAWS ){


            // Codes 0..5 count as colour blocks. Any other code goes to handle_power, whose switch
            // has no default, so codes it does not list do nothing.
            if(pos[raw_touch][column_touch]>=0 && pos[raw_touch][column_touch]<=5)
            {
                Music_Manager.play_crash();
                // destroy then plays its own result sound as well.
                destroy(raw_touch, column_touch);
            }
            else
            {

                handle_power(raw_touch,column_touch);
            }

        }

    }


    private void Discharge_COLUMN(int rt,int ct)
    {

        speed[rt][ct] =0;
        TextureManager.down_sprite.setPosition(x[ct], y[rt]);
        TextureManager.up_sprite.setPosition(x[ct], y[rt]);

        // The speed comes from the larger distance to the top or bottom edge. Example: y[rt] = 300
        // and y[C.RAWS-1] = 700 give top_diff 400, so speed = 400/12 = 33 after integer division.
        int top_diff=y[C.RAWS-1]-y[rt];
        int bottom_diff=y[rt];

        if(top_diff>bottom_diff)
            speed[rt][ct] =top_diff/12;
        else
            speed[rt][ct] =bottom_diff/12;


        // vertical discharge animation state
        pos[rt][ct]=C.DISCHARGE_COLUMN_ANIMATION;

        EleColumn_Generate(rt,ct);
    }


    private void Discharge_RAW(int rt,int ct)
    {

        speed[rt][ct] =0;
        TextureManager.left_sprite.setPosition(x[ct], y[rt]);
        TextureManager.right_sprite.setPosition(x[ct], y[rt]);

        int left_diff=x[ct];
        // The same idea as the vertical case, but it measures horizontal distance and divides by
        // 15.
        int right_diff=x[C.COLUMNS-1]-x[ct];

        if(left_diff>right_diff)
            speed[rt][ct] =left_diff/15;
        else
            speed[rt][ct] =right_diff/15;

        // horizontal discharge animation state
        pos[rt][ct]=C.DISCHARGE_RAW_ANIMATION;

        EleRaw_Generate(rt,ct);


    }

    /*----------------------------VERTICAL ELECTRICITY GENERATED-------------------------------------*/
    public void EleColumn_Generate(int i,int j)
    {

        for(int temp=0;temp<C.RAWS;temp++)
        {
            // Each colour block in the column scores 50 and lowers TargetBlocks. Every other cell
            // goes to handle_power, which lets power blocks in the column chain.
            if(pos[temp][j]>=0 && pos[temp][j]<=5)
            {

                totalScore+=50;
                TargetBlocks--;
                pos[temp][j] =C.NIL;
                Animation_Counter[temp][j]=0;



            }
            else
            {
                handle_power(temp, j);
            }
        }


    }
    /*--------------------------HORIZONTAL ELECTRICITY GENERATED--------------------------------------*/


    public void EleRaw_Generate(int i,int j)
    {
        for(int temp=0;temp<C.COLUMNS;temp++)
        {

            // The same rule as the column sweep, applied along row i.
            if(pos[i][temp]>=0 && pos[i][temp]<=5)
            {

                totalScore+=50;
                TargetBlocks--;
                pos[i][temp] =C.NIL;
                Animation_Counter[i][temp]=0;


            }
            else
            {

                handle_power(i, temp);

            }
        }

    }

    private void handle_power(int i,int j)
    {
        switch(pos[i][j])
        {



            case C.BLAST9 :

                Music_Manager.play_connector();
                Animation_delay_Counter[i][j]=0;
                Ba_Counter1[i][j]=0;
                // Blast9 clears the 3x3 area first, and then both line discharges run from the
                // same cell. Each discharge overwrites pos[i][j], so the cell ends up holding
                // C.DISCHARGE_RAW_ANIMATION.
                Blast9(i,j);
                speed[i][j]=0;
                Discharge_COLUMN(i,j);
                Discharge_RAW(i,j);

                break;


            case C.DISCHARGE_RAW :
                Music_Manager.play_row();
                speed[i][j]=0;
                Discharge_RAW(i,j);


                break;



            case C.DISCHARGE_COLUMN :
                Music_Manager.play_row();

                speed[i][j]=0;
                Discharge_COLUMN(i,j);
                break;



            case C.BOMB :
                Music_Manager.play_bomb_blast();
                Ba_Counter[i][j]=0;

                BombBlast(i,j);

                break;
            case C.COLORBOMB :

                Music_Manager.play_colorbomb();
                // The colour removed is picked at random, not taken from any neighbouring cell.
                destroyAllOfSameColor(i,j);

                break;


        }// end of switch

    }


    private void destroyAllOfSameColor(int r,int c)
    {
        // The triggering cell is cleared first. The scan resets Animation_Counter on every cell,
        // clears only cells equal to the rolled colour, and does not trigger power blocks.
        pos[r][c]=C.NIL;
        int color=rand.nextInt(no_of_eggs);
        for(int i=0;i<C.RAWS;i++)
        {
            for(j=0;j<C.COLUMNS;j++)
            {
                Animation_Counter[i][j]=0;
                if(pos[i][j]==color)
                {

                    TargetBlocks--;
                    pos[i][j] =C.NIL;
                    totalScore+=50;

                }



            }
        }



    }

    /**
     * Flood fill. The tapped cell and its equal-coded neighbours are pushed, and then entries are
     * read from index 0 up to top, pushing equal neighbours of each one.
     */
    private void destroy(int r,int c)
    {
        Stack STACK = new Stack();
        STACK.push(r, c);


        if(r>0)
        {

            if(pos[r][c]==pos[r-1][c])
                STACK.push(r-1, c);

        }
        if(r<C.RAWS-1)
        {

            if(pos[r][c]==pos[r+1][c])
                STACK.push(r+1, c);

        }
        if(c>0)
        {
            if(pos[r][c]==pos[r][c-1])
                STACK.push(r, c-1);
        }
        if(c<C.COLUMNS-1)
        {
            if(pos[r][c]==pos[r][c+1])
                STACK.push(r, c+1);
        }

        int stack_counter=0;

        while (stack_counter<=STACK.top)
        {
            int stack_raw = STACK.x[stack_counter];
            int stack_column = STACK.y[stack_counter];

            if (stack_raw != 0)
            {
                if (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column])
                    STACK.push(stack_raw - 1, stack_column);
            }

            if(stack_raw != C.RAWS-1)
            {

                if(pos[stack_raw][stack_column]==pos[stack_raw+1][stack_column])
                    STACK.push(stack_raw+1, stack_column);
            }

            if(stack_column != C.COLUMNS-1)
            {
                if(pos[stack_raw][stack_column]==pos[stack_raw][stack_column+1])
                    STACK.push(stack_raw, stack_column+1);
            }
            if(stack_column != 0)
            {
                if(pos[stack_raw][stack_column]==pos[stack_raw][stack_column-1])
                    STACK.push(stack_raw, stack_column-1);
            }

            stack_counter++;
        }//while loop end

        // top is the last index, so top >= 2 means three or more blocks. Example: a tap plus two
        // matching neighbours gives top 2, which clears 3 blocks and lowers TargetBlocks by 3.
        if(	STACK.top>=2 )
        {

            // top >= 10 means a chain of 11 or more blocks.
            if(STACK.top>=10)
                Music_Manager.play_longest_chain();
            else
                Music_Manager.play_crash();


            minus_two_flag =false;
            TargetBlocks-=STACK.top+1;

            for(int i = 0;i <= STACK.top;i++)
            {

                Animation_Counter[STACK.x[i]][STACK.y[i]] = 0;
                Animation_delay_Counter[STACK.x[i]][STACK.y[i]] = 0;

                if (pos [STACK.x[i]][STACK.y[i]] >=0 && pos [STACK.x[i]][STACK.y[i]] <=5) {
                    totalScore += 50;
                    pos[STACK.x[i]][STACK.y[i]] =C.NIL;
                }
            }
        }
        else
        {
            // A group of fewer than three leaves the grid unchanged and only plays a sound.
            Music_Manager.play_un_match();
        }


    }

    public void newCube (int i, int j)
    {
        pos[i][j] = C.EMPTY;
    }

    // Clears the 5x5 area around the bomb, triggering any power blocks inside
    private void BombBlast (int rt, int ct)
    {

        // Marked before the loop so that passing over the centre does not call handle_power on
        // this bomb again.
        pos[rt][ct] = C.BOMB_ANIMATION;

        int raw_start, column_start, raw_end ,column_end;

        raw_start = rt - 2;
        column_start = ct - 2;
        raw_end = rt + 2;
        column_end = ct + 2;

        // Clamping keeps the square inside the grid. Example: rt = 0 and ct = C.COLUMNS-1 give
        // rows 0..2 and the last three columns.
        if (raw_start < 0)
            raw_start = 0;

        if(column_start <0)
            column_start = 0;

        if (raw_end > C.RAWS - 1)
            raw_end = C.RAWS - 1;

        if (column_end > C.COLUMNS - 1)
            column_end = C.COLUMNS - 1;
        for (int i = raw_start; i <= raw_end; i++)
        {
            for (int j= column_start; j <= column_end; j++)
            {

                // Power blocks inside the area are set off first. The check below then clears any
                // colour block still left at that cell.
                if(pos [i][j] > 5)
                    handle_power(i,j);

                if (pos [i][j] >=0 && pos [i][j]<=5)
                {
                    totalScore += 50;
                    TargetBlocks--;
                    pos[i][j] =C.NIL;
                    Animation_Counter[i][j] = 0;
                }

            }
        }

    }

    // Clears the 3x3 area around the connector, triggering any power blocks inside
    private void Blast9(int rt, int ct) {

        pos[rt][ct] = C.BLAST9_ANIMATION;
        int raw_start, column_start, raw_end, column_end;

        raw_start = rt - 1;
        column_start = ct - 1;
        raw_end = rt + 1;
        column_end = ct + 1;

        if (raw_start < 0)
            raw_start = 0;

        if (column_start < 0)
            column_start = 0;

        if (raw_end > C.RAWS - 1)
            raw_end = C.RAWS - 1;

        if (column_end > C.COLUMNS - 1)
            column_end = C.COLUMNS - 1;
        for (int i = raw_start; i <= raw_end; i++) {
            for (int j = column_start; j <= column_end; j++) {

                if(pos [i][j] > 5)
                    handle_power(i,j);

                if (pos[i][j] >= 0 && pos[i][j] <= 5) {
                    totalScore += 50;
                    TargetBlocks--;
                    pos[i][j] = C.NIL;
                    Animation_Counter[i][j] = 0;


                }

            }
        }

    }

    public void add_newraw() {

        Music_Manager.play_addraw();

        int i, j;
        // The check happens before the shift. Even when gameOver is set, the top row is still
        // overwritten and a new row is added.
        if(!isRawEmpty(C.RAWS -1))
        {

            gameOver=true;
        }
        // Copying from the top row downwards reads each row before it is overwritten.
        for(i= C.RAWS -1; i>0; i--)
        {
            for(j=0; j<C.COLUMNS; j++)
            {
                pos[i][j]=pos[i-1][j];
            }
        }
        for(j=0; j<C.COLUMNS; j++)
        {
            // The new bottom row is rolled the same way as the starting rows.
            newnotVoid(0, j);
        }

    }


    public void newnotVoid(int i,int j)
    {


        pos[i][j]=rand.nextInt(no_of_eggs);


        switch(rand.nextInt(C.POWERRATIO))
        {
            case C.BOMB:
                Ba_Counter[i][j]=0;

                pos[i][j] = C.BOMB;
                break;

            case C.BLAST9:
                pos[i][j] = C.BLAST9;
                break;

            case C.DISCHARGE_COLUMN:

                pos[i][j] = C.DISCHARGE_COLUMN;
                break;

            case C.DISCHARGE_RAW :

                pos[i][j] =C.DISCHARGE_RAW;
                break;

            case C.COLORBOMB :

                pos[i][j] =C.COLORBOMB;
                break;



        }

    }

    public void adjustscreen() {

        boolean played = false;
        // One right-to-left pass, so an empty column keeps pulling from its left neighbour down to
        // column 0. Example: [A, B, -, D] becomes [-, A, B, D]. With two gaps, [A, -, -, D]
        // becomes [-, A, -, D], so each call closes one gap.
        for (int j = C.COLUMNS - 1; j > 0; j--) {

            if (iscolumnempty(j)) {
                for (int i = 0; i < C.RAWS; i++)
                {
                    // The sound flag is set only when a non-empty cell actually moves.
                    if (pos[i][j - 1] != C.EMPTY)
                        if (played == false)
                            played = true;

                    pos[i][j] = pos[i][j - 1];
                    pos[i][j - 1] = C.EMPTY;
                }
            }
        }

        if (played == true)
            Music_Manager.play_flipcolumn();

    }


    public boolean iscolumnempty(int j) {
        boolean ans = true;
        for (int i = 0; i < C.RAWS; i++) {
            if (pos[i][j] != C.EMPTY) {
                ans = false;
                break;
            }
        }
        return ans;
    }

    public boolean isRawEmpty(int k) {
        boolean ans = true;
        // Scans the whole row without stopping early; the result is the same either way.
        for (int i = 0; i < C.COLUMNS; i++) {
            if (pos[k][i] != C.EMPTY) {
                ans = false;
            }

        }
        return ans;
    }

    public boolean isOnly1Raw() {
        boolean ans = true;
        for (i = 0; i < C.COLUMNS; i++) {
            // Checks only row 1. It returns false if any cell there holds a code in 0..C.COIN6 or
            // in C.ANIMATION..C.COLORBOMB_ANIMATION.
            if ((pos[1][i] >= 0 && pos[1][i] <= C.COIN6)
                    || (pos[1][i] >= C.ANIMATION


                    && pos[1][i] <= C.COLORBOMB_ANIMATION)) {
                ans = false;
            }
        }
        return ans;
    }



}
