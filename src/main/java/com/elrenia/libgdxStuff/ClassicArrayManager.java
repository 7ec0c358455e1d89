/*
 * Keeps the state of a grid of coloured blocks and power pieces for a tap-to-clear game. Calculate
 * lays out the cell boundaries and fills the grid at random, and handleTouch maps a screen point
 * to a cell and clears it. A tapped colour clears its connected same-coloured group only when the
 * group has at least three cells. Power pieces clear an area, a whole row or column, or every cell
 * of one colour, and can set off other power pieces within their reach. Each cleared colour cell
 * adds 50 to totalScore and lowers that colour's blockCounter; when a counter reaches zero, a coin
 * is placed in the last row, once per colour. Calculate must run after construction and before any
 * touch, because it creates the Random and the coordinate tables that the other methods read.
 */
package com.elrenia.libgdxStuff;

import android.os.Message;

import com.elrenia.blockcrushtrend.ClassicActivity;
import com.elrenia.blockcrushtrend.Music_Manager;

import java.util.Random;

public class ClassicArrayManager {

    /**
     * Number of colours drawn for normal cells, so colour values run from 0 to no_of_eggs-1;
     * handleTouch checks only these colours for coins.
     */
    int no_of_eggs = 3;
    int pre_color = C.NIL, no_of_coin = 3;
    /**
     * i and j are shared loop counters: setRaws uses both, and setPositions and
     * destroyAllOfSameColor loop on the field j, so each of these calls overwrites the value the
     * others left.
     */
    int w, h, i, j;
    Random rand;
    int eggSize;
    int TargetBlocks;
    /**
     * Remaining cells to clear for each colour, starting at TargetBlocks. Clearing a cell of
     * colour c lowers blockCounter[c], and a value of zero or less triggers that colour's coin.
     */
    int [] blockCounter;
    /**
     * Cell contents indexed [row][column]: 0 to 5 are colours, and other values are C constants
     * for empty cells, power pieces, animations and coins.
     */
    int pos[][] = new int[30][30];
    /**
     * Column boundaries: column k spans x[k] to x[k+1]. The array y holds the same for rows.
     */
    int x[] = new int[30];
    int y[] = new int[30];
    int Animation_Counter[][] = new int[30][30];
    int Animation_delay_Counter[][] = new int[30][30];
    int Ba_Counter[][] = new int[30][30];
    int Ba_Counter1[][] = new int[30][30];
    int Ele_Counter[][] = new int[30][30];
    /**
     * Per-cell sweep speed, set by the row and column discharges.
     */
    int speed[][] = new int[30][30];
    boolean minus_two_flag = false;
    long totalScore=0;
    /**
     * Per-colour coin flags; coin_introduced ensures each colour's coin is placed only once per
     * Calculate.
     */
    boolean coin_introduced[] ;
    boolean coin_reached[] ;
    boolean coin_passed[] ;

    public ClassicArrayManager()
    {
        // Must be set before Calculate, since intializeArrays copies it into every blockCounter
        // entry.
        TargetBlocks = 50;
        blockCounter =new int[6];
        coin_introduced =new boolean[6];
        coin_reached = new boolean[6];
        coin_passed = new boolean[6];
    }

    /**
     * Restarts the board for the given size. intializeArrays runs first so the coordinates setRaws
     * writes are not wiped afterwards, and the Random is created before setRaws because
     * setPositions draws from it.
     */
    public void Calculate(int width, int height)
    {
        w = width;
        h = height;

        rand = new Random();

        intializeArrays();

        setRaws();
    }

    private void setRaws()
    {
        // COLUMNS+1 boundaries are stored so the last column has a right edge; with leftMargin 20
        // and texWidth 60, x[0]=20 and x[1]=80.
        for (i = 0; i <= C.COLUMNS; i++)
        {
            x[i] = ( TextureManager.leftMargin + TextureManager.texWidth*i );
        }
        for (i = 0; i <= C.RAWS; i++)
        {
            // decrementing 6 for a space between bottommargin and explosion
            y[i] = ( TextureManager.bottomMargin + TextureManager.texHeight*i - C.getHeight(6.0F)) ;
        }
        // intialise all eggs at nil
        for (i = 0; i < C.RAWS; i++) {
            for (j = 0; j < C.COLUMNS; j++) {
                pos[i][j] = C.NIL;
            }
        }
        // setPositions then overwrites every cell, including row RAWS and column COLUMNS, with a
        // random colour or power piece.
        setPositions();
    }

    private void setPositions()
    {

    	for(int i=0;i<=C.RAWS;i++)
    	{
    		for(j=0;j<=C.COLUMNS;j++)
    		{

    			pos[i][j] = rand.nextInt( no_of_eggs );
                // A second roll decides power pieces: the colour from the line above is replaced
                // only when the roll equals one of the constants below, and any other roll keeps
                // it.
                switch( rand.nextInt( C.POWERRATIO ) )
                {

                    case C.BOMB :
                        Ba_Counter[i][j]=0 ;
                        pos[i][j] = C.BOMB ;
                        break ;

                    case C.COLORBOMB :
                        pos[i][j] = C.COLORBOMB ;
                        break ;
                        
                    case C.DISCHARGE_COLUMN :
                        pos[i][j] = C.DISCHARGE_COLUMN ;
                        break ;

                    case C.BLAST9 :
                    	Ba_Counter1[i][j]=0 ;
                        pos[i][j] = C.BLAST9 ;
                        break ;

                    case C.DISCHARGE_RAW :
                        pos[i][j] = C.DISCHARGE_RAW ;
                        break ;

                    case C.LESS5BOMB :
                        pos[i][j] = C.LESS5BOMB ;
                        break ;

                    case C.DANGERBOMB :
                        pos[i][j] = C.DANGERBOMB ;
                        break ;

                    case C.PLUS5BOMB :
                        pos[i][j] = C.PLUS5BOMB ;
                        break ;
                }

    		}
    	}
    	

    }
    private void intializeArrays()
    {
        // x and y are cleared here and refilled by setRaws straight afterwards.
        for(int i=0;i<30;i++)
        {
            for(int j=0;j<30;j++)
            {
                x[i]=0;
                y[j]=0;
                Animation_Counter[i][j]=0;
                Animation_delay_Counter[i][j]=0;
                Ele_Counter[i][j]=0;
                Ba_Counter[i][j]=0;
                speed[i][j]= 0;
                Ba_Counter1[i][j]=0;
            }   
        }
        for(int i=0; i<6 ; i++)
        {
            coin_introduced[i] = false ;
            coin_reached[i] = false ;
            coin_passed[i] = false ;
            // Each counter restarts at TargetBlocks, for example 50 cells of each colour to clear
            // before that colour's coin appears.
            blockCounter[i] = TargetBlocks;
        }
    }



    /**
     * Returns the row whose band holds Y strictly between its two boundaries, or -1 otherwise; a Y
     * lying exactly on a boundary matches no row.
     */
    int findTouchedRaw(float Y)
    {
        int touched_raw = -1;
        for (int j = 0 ; j<C.RAWS ; j++ )
        {
            if ( Y>y[j] && Y<y[j+1] )
            {
                touched_raw = j;
                break;
            }
        }
        return touched_raw;
    }

    /**
     * Same search over x; it can return COLUMNS, which handleTouch rejects with its column_touch <
     * COLUMNS check.
     */
    int findTouchedColumn(float X)
    {
        int touched_column = -1;
        for (int i = 0 ; i<=C.COLUMNS ; i++ )
        {
            if ( X>x[i] && X<x[i+1] )
            {
                touched_column = i;
                break;
            }
        }
        return touched_column;
    }

    public void handleTouch(float touchX2, float touchY2)
    {
        int column_touch = -1;
        int raw_touch = -1;

        // Points outside the outer boundaries skip the search and keep both indices at -1.
        if( touchX2 >= x[0] && touchX2 <= x[C.COLUMNS] && touchY2 >= y[0] && touchY2 <= y[C.RAWS] )
        {
        	raw_touch = findTouchedRaw(touchY2);
        	column_touch = findTouchedColumn(touchX2);
        }
        if( column_touch >= 0 && column_touch < C.COLUMNS && raw_touch >= 0 && raw_touch < C.RAWS  )
        {
            // Colours clear their group, values from DANGERBOMB to PLUS5BOMB go to Three_power,
            // and everything else goes to handle_power, which ignores values it has no case for.
            if (pos[raw_touch][column_touch] >=0 && pos[raw_touch][column_touch] <= 5)
            {
                Music_Manager.play_crash();
                destroy(raw_touch,column_touch);
            }
            else if(pos[raw_touch][column_touch] >=C.DANGERBOMB && pos[raw_touch][column_touch] <= C.PLUS5BOMB )
            {
                Three_power(raw_touch,column_touch);
            }
            else
            {
                handle_power(raw_touch,column_touch);
            }
        }
        // Checked after every tap, whether or not it cleared anything. For example, once
        // blockCounter[1] falls from 2 to -1, coin 1 is placed and coin_introduced[1] prevents a
        // second one.
        for( int c = 0; c < no_of_eggs ; c++ ) {
            if(blockCounter[c] <= 0 && coin_introduced[c] == false)
            {
                coin_introduced[c] = true  ;
                introduce( c ) ;
                Music_Manager.play_addcoin();
            }
        }
    }

    /**
     * DANGERBOMB only posts message 6 to ClassicActivity.gameHandler and leaves the cell
     * unchanged. The two timer pieces become their animation values and change the time by 5
     * through ClassicGameView.tManager.
     */
    private void Three_power(int i,int j) {
        switch( pos[i][j] )
        {
         case C.DANGERBOMB:
             Message msg = new Message();
             msg.what = 6 ;
             ClassicActivity.gameHandler.sendMessage( msg );
             break;

         case C.LESS5BOMB:
             Animation_delay_Counter[i][j]  = 0;
             Ba_Counter1[i][j] = 0 ;
             Music_Manager.play_un_match() ;
             ITSELF_Discharge( i  ,  j) ;
             pos[i][j] = C.LESS_5_ANIMATION;
             ClassicGameView.tManager.LessTime( 5 );
             break;

         case C.PLUS5BOMB:
             Animation_delay_Counter[i][j]  = 0;
             Ba_Counter1[i][j] = 0 ;
             Music_Manager.play_time_up() ;
             ITSELF_Discharge( i  ,  j) ;
             pos[i][j] = C.PLUS_5_ANIMATION;
             ClassicGameView.tManager.addTime( 5 );
             break;
        }
    }
    /**
     * Resets the cell's animation and shifts its value by C.NIL; in Three_power that value is then
     * replaced by an animation constant.
     */
    private void ITSELF_Discharge(int i , int j)
    {
        Animation_Counter[i][j] = 0 ;
        pos[i][j] += C.NIL ;
    }

    /**
     * Places coin c+C.COIN1 in row RAWS-1 at a random column from 0 to COLUMNS-2, redrawing while
     * the chosen cell holds a value above 5. At least one cell in that range must hold 5 or less,
     * otherwise the loop keeps drawing.
     */
    void introduce(int c)
    {
        int tp = 0 ;

        tp = rand.nextInt(C.COLUMNS-1);
        while(pos[C.RAWS-1][tp] > 5)
        {
            tp = rand.nextInt(C.COLUMNS-1);	
        }
        pos[C.RAWS-1][tp] = c+C.COIN1 ;
        System.out.println("Introduce called at pos="+(C.RAWS-1)+":"+tp + "  color:"+c);
    }

    /**
     * Sets the column sweep speed from the longer distance to an edge, divided into 12 steps. With
     * y[rt]=300 and y[RAWS-1]=900, top_diff is 600 and bottom_diff is 300, so speed is 50.
     */
    private void Discharge_COLUMN( int rt , int ct )
    {
        speed[rt][ct] = 0 ;
        TextureManager.down_sprite.setPosition(x[ct],y[rt]); 
        TextureManager.up_sprite.setPosition(x[ct],y[rt]); 
        int top_diff = y[C.RAWS-1] - y[rt];
        int bottom_diff = y[rt];
        if( top_diff > bottom_diff)
        {
            speed[rt][ct] = top_diff/12;
        }
        else
        {
            speed[rt][ct] = bottom_diff/12;
        }

        // The cell takes its animation value before the sweep, so when EleColumn_Generate reaches
        // this row it reads that value instead of the discharge piece.
        pos[rt][ct] = C.DISCHARGE_COLUMN_ANIMATION ;
        EleColumn_Generate(rt , ct) ;
    }
    /**
     * Row version of Discharge_COLUMN, using 15 steps: x[ct]=100 and x[COLUMNS-1]=400 give
     * right_diff 300 and a speed of 20.
     */
    private void Discharge_RAW(int rt , int ct)
    {
        speed[rt][ct] = 0 ;
        TextureManager.left_sprite.setPosition(x[ct],y[rt]); 
        TextureManager.right_sprite.setPosition(x[ct],y[rt]); 
        int left_diff = x[ct];
        int right_diff = x[C.COLUMNS-1] - x[ct];
        if( left_diff > right_diff)
        {
            speed[rt][ct] = left_diff/15;
        }
        else
        {
            speed[rt][ct] = right_diff/15;
        }
        pos[rt][ct] = C.DISCHARGE_RAW_ANIMATION ;
        EleRaw_Generate( rt , ct ) ;
    }

    /**
     * Clears every row of column j. Colours score 50 and lower their counter, and any other value
     * goes to handle_power, which sets off other power pieces in the column.
     */
    public void EleColumn_Generate(int i, int j)
    {   
        for (int temp = 0; temp < C.RAWS; temp++) 
        {
            if(pos[temp][j] >= 0 && pos[temp][j] <= 5 )
            {
                totalScore = totalScore + 50;
                blockCounter[pos[temp][j]]--;
                pos[temp][j] = C.NIL ;
                Animation_Counter[temp][j] = 0 ;
            }
            else
            {
                handle_power( temp, j );
            }
            
        }
    }
    /**
     * Same sweep across every column of row i.
     */
    public void EleRaw_Generate( int i, int j)
    {
        for (int temp = 0; temp < C.COLUMNS; temp++)
        {
            if(pos[i][temp] >= 0 && pos[i][temp] <= 5 )
            {
                totalScore = totalScore + 50;
                blockCounter[pos[i][temp]]--;
                pos[i][temp] = C.NIL ;
                Animation_Counter[i][temp] = 0 ;
            }
            else
            {
                handle_power( i, temp );
            }
        }
    }

    /**
     * Fires a power piece according to its value. Any value without a case, such as the timer and
     * danger pieces, is left unchanged.
     */
    private void handle_power(int i, int j)
    {
        switch( pos[i][j] )
        {
            case C.BLAST9 :
                Music_Manager.play_connector() ;
                Animation_delay_Counter[i][j]  = 0 ;
                Ba_Counter1[i][j] = 0 ;
                Blast9( i  , j) ;
                speed[i][j] = 0 ;
                // After the 3x3 blast, the column and row discharges also sweep the whole column
                // and row. Each overwrites the cell, so it ends up holding
                // DISCHARGE_RAW_ANIMATION.
                Discharge_COLUMN( i  ,  j) ;
                Discharge_RAW( i  ,  j) ;
                break ;

            case C.BOMB : 
                Music_Manager.play_bomb_blast() ;
                Ba_Counter[i][j] = 0 ;
                BombBlast( i,j);
                break ;

            case C.DISCHARGE_RAW :
                Music_Manager.play_row() ;
                speed[i][j] = 0 ;
                Discharge_RAW( i  ,  j) ;
                break ;

            case C.DISCHARGE_COLUMN :
                Music_Manager.play_row() ;
                speed[i][j] = 0 ;
                Discharge_COLUMN( i  ,  j) ;
                break ;

            case C.COLORBOMB :
                Music_Manager.play_colorbomb() ;
                destroyAllOfSameColor( i, j );
                break;
        }
    }
    /**
     * The colour to clear is drawn at random rather than taken from a neighbour. The loop resets
     * Animation_Counter on every cell and uses the field j as its counter.
     */
    private void destroyAllOfSameColor(int r, int c) {
        
        pos[r][c] = C.NIL;
        
        int color = rand.nextInt(no_of_eggs);

        // This increment is offset by the per-cell decrements. With 8 cells of that colour cleared,
        // blockCounter[color] falls by 7.
        blockCounter[color]++;

        for(int i=0;i<C.RAWS;i++)
        {
            for(j=0;j<C.COLUMNS;j++){
                Animation_Counter[i][j] = 0 ;
                if( pos[i][j] == color){

                    blockCounter[color]--;
                    pos[i][j] = C.NIL;
                    totalScore= totalScore + 50;
                }
            }
        }
    }

    /**
     * Flood fill from the tapped cell. Entries are read in push order from index 0 up to
     * STACK.top, and each one pushes its equal-valued neighbours, so the list grows into the
     * connected group.
     */
    private void destroy(int r, int c)
    {
        int stack_counter=0 ;
        Stack STACK = new Stack() ;
        STACK.push(r, c);
        if( r>0 && pos[r][c] ==  pos[r-1][c])
        {
            STACK.push( r-1, c);
        }
        if( r<C.RAWS-1 && pos[r][c] == pos[r+1][c])
        {
            STACK.push(r+1, c);
        }

        if( c > 0 && pos[r][c] == pos[r][c-1] )
        {
            STACK.push( r, c-1);
        }
        if( c < C.COLUMNS-1 && pos[r][c] == pos[r][c+1])
        {
            STACK.push( r, c+1);
        }

        while( stack_counter<=STACK.top )
        {
            int stack_raw = STACK.x[stack_counter];
            int stack_column = STACK.y[stack_counter];
            if( stack_raw != 0 &&  (pos[stack_raw][stack_column] ==  pos[stack_raw-1][stack_column]))
            {
                STACK.push( stack_raw-1, stack_column);
            }
            if( stack_raw != C.RAWS-1 && pos[stack_raw][stack_column] == pos[stack_raw+1][stack_column])
            {
                STACK.push(stack_raw+1, stack_column);
            }

            if( stack_column != C.COLUMNS-1 && pos[stack_raw][stack_column] == pos[stack_raw][stack_column+1])
            {
                STACK.push( stack_raw, stack_column+1);
            }
            if( stack_column != 0 && pos[stack_raw][stack_column] == pos[stack_raw][stack_column-1] )
            {
                STACK.push( stack_raw, stack_column-1);
            }
            stack_counter++;

        }

        // top is the last index, so top >= 2 means at least three entries, and top >= 10 (eleven
        // or more) plays the long-chain sound.
        if(STACK.top >= 2)
        {
            if( STACK.top >= 10 ){
                Music_Manager.play_longest_chain();
            }
            else{
                Music_Manager.play_crash();
            }
            minus_two_flag = false ;
            // Lowers the counter in one step, before the loop clears the cells, while the first
            // entry (the tapped cell) still holds its colour. A group of 4 has top 3 and lowers
            // the counter by 4.
            blockCounter[pos[STACK.x[0]][STACK.y[0]]] -= STACK.top+1;
            for( stack_counter=0;stack_counter<=STACK.top;stack_counter++)
            {
                Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
                Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
                if(pos[STACK.x[stack_counter]][STACK.y[stack_counter]] >=0 && pos[STACK.x[stack_counter]][STACK.y[stack_counter]] <=5)
                {
                    totalScore = totalScore + 50;
                    pos[STACK.x[stack_counter]][STACK.y[stack_counter]] = C.NIL;
                }
            }
        }                
        else
        {
            Music_Manager.play_un_match();
        }

    }

    /**
     * Draws one cell the same way setPositions does, except that the BLAST9 case does not reset
     * Ba_Counter1.
     */
    public void newCube( int i , int j )
    {
        pos[i][j] = rand.nextInt( no_of_eggs );
        switch( rand.nextInt( C.POWERRATIO ) )
        {

            case C.BOMB :
                Ba_Counter[i][j]=0 ;
                pos[i][j] = C.BOMB ;
                break ;

            case C.COLORBOMB :
                pos[i][j] = C.COLORBOMB ;
                break ;
                
            case C.DISCHARGE_COLUMN :
                pos[i][j] = C.DISCHARGE_COLUMN ;
                break ;

            case C.BLAST9 :
                pos[i][j] = C.BLAST9 ;
                break ;

            case C.DISCHARGE_RAW :
                pos[i][j] = C.DISCHARGE_RAW ;
                break ;

            case C.LESS5BOMB :
                pos[i][j] = C.LESS5BOMB ;
                break ;

            case C.DANGERBOMB :
                pos[i][j] = C.DANGERBOMB ;
                break ;

            case C.PLUS5BOMB :
                pos[i][j] = C.PLUS5BOMB ;
                break ;
        }
    }

    /**
     * Clears a 5x5 square around the bomb, clamped to the grid; rt=0 and ct=1 give rows 0 to 2 and
     * columns 0 to 3. The bomb's own cell becomes BOMB_ANIMATION first, so the sweep reads that
     * value there.
     */
    private void BombBlast(int rt, int ct) {
        pos[rt][ct] = C.BOMB_ANIMATION;
        int raw_start = rt-2;
        int column_start = ct-2;
        int raw_end = rt + 2;
        int column_end = ct +2;
        if( raw_start < 0)
        {
            raw_start = 0;
        }
        if( column_start < 0)
        {
            column_start = 0;
        }
        if( raw_end > C.RAWS-1)
        {
            raw_end = C.RAWS-1;
        }
        if( column_end > C.COLUMNS-1)
        {
            column_end = C.COLUMNS-1;
        }
        for(int i = raw_start; i<=raw_end; i++)
        {
            for(int j = column_start; j<=column_end; j++)
            {
                // Power pieces fire first, and the colour check below reads whatever value
                // handle_power leaves in the cell.
                if(pos[i][j] > 5)
                {
                    handle_power( i , j ) ;
                }
                if(pos[i][j] >= 0 && pos[i][j] <= 5 )
                {
                    totalScore = totalScore + 50;
                    blockCounter[pos[i][j]]--;
                    pos[i][j] = C.NIL;
                    Animation_Counter[i][j] = 0 ;
                }
            }
        }
    }

    /**
     * Same sweep as BombBlast over a 3x3 square; rt=RAWS-1 clamps raw_end to RAWS-1, which leaves
     * only two rows.
     */
    private void Blast9(int rt, int ct) {
        pos[rt][ct] = C.BLAST9_ANIMATION;
        int raw_start = rt-1;
        int column_start = ct-1;
        int raw_end = rt + 1;
        int column_end = ct +1;
        if( raw_start < 0)
        {
            raw_start = 0;
        }
        if( column_start < 0)
        {
            column_start = 0;
        }
        if( raw_end > C.RAWS-1)
        {
            raw_end = C.RAWS-1;
        }
        if( column_end > C.COLUMNS-1)
        {
            column_end = C.COLUMNS-1;
        }
        for(int i = raw_start; i<=raw_end; i++)
        {
            for(int j = column_start; j<=column_end; j++)
            {
                if(pos[i][j] > 5)
                {
                    handle_power( i , j ) ;
                }
                if(pos[i][j] >= 0 && pos[i][j] <= 5 )
                {
                    totalScore = totalScore + 50;
                    blockCounter[pos[i][j]]--;
                    pos[i][j] = C.NIL;
                    Animation_Counter[i][j] = 0 ;
                }
            }
        }
    }
}
