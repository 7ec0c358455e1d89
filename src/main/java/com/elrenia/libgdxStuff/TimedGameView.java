/*
 * Runs a timed block-crushing level as a libGDX application inside an Android activity. create
 * sets up the camera and textures and calls reload, which reads the saved level and score and
 * sizes the target, time and egg count for the next level. Each render frame draws the grid from
 * manager.pos, moves cell animations forward by changing the manager's arrays, checks for level-up
 * or game over, and adds a new row on a timer. Results go to TimedActivity.gameHandler as Message
 * objects, with what codes 1, 2, 3, 6 and 9. Touches reach manager.handleTouch only while
 * touch_lock is false.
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
import com.elrenia.blockcrushtrend.TimedActivity;

public class TimedGameView extends AndroidApplication implements InputProcessor,ApplicationListener{
	public static TimeManager tManager;
	/**
	 * Static, so shared by every instance. mid_screen is true while the clock is paused for an
	 * overlay, and touch_lock stops touchUp from passing touches on.
	 */
	public static boolean mid_screen = false, touch_lock = false, direction = false, start_animation = false,once=true ;
	static float screenWidth,screenHeight;
	int speed_to_move = 60;
	public TimedArrayManager manager;
	Vector3 touchPos = new Vector3();
	float TouchX=0,TouchY=0,infoX,infoY,new_time,old_time,scale;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	String time_text;
	TextureManager textureManager;
	int counter=0,delay_cnt=0,level=1,spareCounter=0,time_bonus=0; 
	public long score = 0;
	boolean show_help=true,game_up = false;
	Stack stack;
	/**
	 * Base number of seconds between automatic new rows; time spent paused is added on top in
	 * render.
	 */
	float no_of_second = 5;


	@Override
   public void create() {
		   
		   System.out.println("OnCreate Called");
			screenWidth=Gdx.graphics.getWidth();
			screenHeight=Gdx.graphics.getHeight();
			System.out.println("Width="+screenWidth+"Height="+screenHeight);
			camera = new OrthographicCamera(screenWidth,screenHeight);
	        camera.setToOrtho(false, screenWidth, screenHeight);
	        textureManager = new TextureManager(screenWidth, screenHeight);
	        TextureManager.create_sprite();
	        
			// Scaled against a 1196x720 reference screen, so on a 1196-wide screen infoX is 1196 -
			// 530 = 666.
			infoX=(screenWidth-getWidth(530));
			infoY=(screenHeight-getHeight(65));
			// Must run after screenWidth and screenHeight are set, because it passes them to
			// manager.Calculate.
			reload();
		
			
	        batch = new SpriteBatch();
           Gdx.input.setInputProcessor( this );
         }
	
	public void pause_time(){
		tManager.pause();
		mid_screen=true;
	}
	public void resume_time(){
		mid_screen=false;
		tManager.resume();
	}
	public void reload(){
		delay_cnt = 0;
		// The stored value is the last level finished, so play continues at the next one.
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		
		mid_screen = false;
		tManager = new TimeManager();
		manager = new TimedArrayManager();
		touch_lock = false;
	    game_up = false;
		manager.TargetBlocks= 50;
		// All three bands use the same target and time formula and differ only in no_of_eggs. For
		// example, level 3 gives 50 + 2*5 = 60 target blocks and a total of 32; level 101 gives 5
		// eggs, 550 blocks and 130.
		if(level <= 50 ){
			manager.no_of_eggs = 3;
			manager.TargetBlocks += (level-1)*5;
			tManager.total = level-1 + 30;
		}else if(level<=100){
			manager.no_of_eggs = 4;
			manager.TargetBlocks += (level-1)*5;
			tManager.total = level-1 + 30;
		}else{
			manager.no_of_eggs = 5;
			manager.TargetBlocks += (level-1)*5;
			tManager.total = level-1 + 30;
		}
		
		new_time=0;
		old_time=0;
		manager.totalScore = score;
		manager.Calculate((int)screenWidth, (int)screenHeight);
	};
   
	 @Override
	   public void dispose() {
		batch.dispose();
		TextureManager.texture.dispose();
		};
	 
	 @Override
	 public void render() {
		 Gdx.gl.glClearColor( 1, 1, 1, 1 );
		 Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
		 
		 batch.begin();
		 TextureManager.sprite.draw(batch);
		//draw block;
		 drawScreen();
		 
		 /*CHECK LEVEL UP*/
		 if(gameup()){
			 // Worked out again on every frame of the level-up delay, 25 points per unit of
			 // remaining time, so the value sent is the one from the frame that sends it.
			 time_bonus  = tManager.rem * 25;
			 delay_cnt++;
			 touch_lock = true;
			// Waits about 61 frames before showing the level-up screen. Setting mid_screen then
			// makes sure the three messages go out only once.
			if(!mid_screen && delay_cnt > 60){
				delay_cnt = 0;
				mid_screen = true;
				tManager.pause();
				//this is where you show levelup show time score
				
				Message msg = new Message();
				msg.what = 1;
				msg.obj = time_text;
				 TimedActivity.gameHandler.sendMessage(msg);
				 
				//send total score
				 Message newmsg = new Message();
				 newmsg.what = 2;
				 newmsg.obj = manager.totalScore;
				 TimedActivity.gameHandler.sendMessage(newmsg);
				 
				 Message bonus = new Message();
				 bonus.what = 3;
				 bonus.obj = time_bonus;
				 TimedActivity.gameHandler.sendMessage(bonus);
				}
		 }else if(!mid_screen && (tManager.over || manager.gameOver)){
			 // stop;
			 touch_lock = true;
			 delay_cnt++;
			 // After 31 frames it sends the game-over message. pause_time sets mid_screen, which
			 // stops this branch from firing again.
			 if(delay_cnt > 30 ){
				delay_cnt = 0;
				//HANDLER- gameover title
				Message msg = new Message();
				    msg.what=6; 
				    TimedActivity.gameHandler.sendMessage(msg);
			    pause_time();//stop time
			}	  
		 }
		 
		 //logic - add new raw based on time gone on default screen
		 tManager.calculate();
		 // Cast to whole seconds. With old_time 10, no_of_second 5 and pauseTime 0, a row is added
		 // once new_time reaches 15, or at once if only one row is left.
		 new_time = (int)(tManager.timegone/1000.0);
		 if(new_time>=old_time+no_of_second + tManager.pauseTime || manager.isOnly1Raw()){
			 manager.add_newraw();
			 old_time = new_time;
		 }
		 
		 //HANDLER - SENT TARGET BLOCKS AND TIME ; 
			 time_text =""+ tManager.m1 + tManager.m2 +":"+tManager.s1+tManager.s2;
			 counter++;
		 // Sends the target and time every 20 frames instead of every frame, which limits the
		 // messages posted to the handler.
		 if(counter == 20){
				counter = 0;
				//HANDLER
				Message msg = new Message();
			    msg.what=1;
			    msg.arg1 = manager.TargetBlocks;
			    msg.obj = time_text;
			    TimedActivity.gameHandler.sendMessage(msg);
				   
				Message msg_score = new Message();
				msg_score.what = 2; //BIG SCORE
				msg_score.obj = manager.totalScore;
				TimedActivity.gameHandler.sendMessage(msg_score);
			} 
		// Sends close code 9 when no level has been finished yet. Clearing C.isVisible makes it a
		// one-time message.
		if(C.isVisible && PreferenceManager.getLevel()==0){
			C.isVisible = false;
			Message msg_close = new Message();
			msg_close.what = 9; 
			TimedActivity.gameHandler.sendMessage(msg_close);
		} 
		 
		//ADJUST SCREEN
		manager.adjustscreen();
		
		
		
		batch.end(); //last	
	 }
	/**
	 * True once TargetBlocks has dropped to zero or below.
	 */
	private boolean gameup(){
		boolean up = true;
		if(manager.TargetBlocks > 0){
			up = false;
		}
		return up;
	}
	
	private void drawScreen(){
		// Walks rows and columns from the highest index down to 0, choosing what to draw from each
		// cell's code.
		for(int i=C.RAWS -1;i>=0;i--){
			for(int j=C.COLUMNS-1; j>=0;j--){
				// Codes 0 to 5 index block_sprite directly.
				if((manager.pos[i][j]>=0) && (manager.pos[i][j]<=5)){				//color-blocks				
					TextureManager.block_sprite[manager.pos[i][j]].setPosition(manager.x[j], manager.y[i]);				
					TextureManager.block_sprite[manager.pos[i][j]].draw(batch);				
				}
				else if((manager.pos[i][j]==C.BOMB)){ //BOMB
					// Resets the delay counter while the item is at rest, so a later animation in
					// this cell starts its timing from zero.
					manager.Animation_delay_Counter[i][j] =0;
					TextureManager.bomb_sprite.setPosition(manager.x[j],manager.y[i]);
					TextureManager.bomb_sprite.draw(batch);
					
				}
				else if((manager.pos[i][j]==C.COLORBOMB)){
				//COLOR BOMB
					manager.Animation_delay_Counter[i][j] =0;
					TextureManager.color_bomb_sprite.setPosition(manager.x[j],manager.y[i]);
					TextureManager.color_bomb_sprite.draw(batch);
					
				}
				else if((manager.pos[i][j]==C.BLAST9)){
				//BLAST REGION
					manager.Animation_delay_Counter[i][j] =0;
					TextureManager.blast9_sprite.setPosition(manager.x[j],manager.y[i]);
					TextureManager.blast9_sprite.draw(batch);
					
				}else if((manager.pos[i][j]==C.BLAST9_ANIMATION)){ //BLAST
					//BLAST ANIMATION
					drawBlast9Animation(i,j);
				}
				else if((manager.pos[i][j]==C.DISCHARGE_RAW)){
					//HORIZONTAL CRUSHER
					TextureManager.HCrusher_sprite.setPosition(manager.x[j],manager.y[i]);
					TextureManager.HCrusher_sprite.draw(batch);
				}
				else if((manager.pos[i][j]==C.DISCHARGE_RAW_ANIMATION)){
					//Crusher in motion
					drawRawDischargeAnimation(i,j);
				}
				else if((manager.pos[i][j]==C.DISCHARGE_COLUMN)){
					//VERTICAL CRUSHER
					TextureManager.VCrusher_sprite.setPosition(manager.x[j],manager.y[i]);
					TextureManager.VCrusher_sprite.draw(batch);
				}
				else if((manager.pos[i][j]==C.DISCHARGE_COLUMN_ANIMATION)){
					drawColumnDischargeAnimation(i,j);
				}
				else if((manager.pos[i][j]==C.NIL)){ 
					//ANIMATION REGION
					drawAnimation(i,j);					
				}
				else if((manager.pos[i][j]==C.BOMB_ANIMATION)){
					drawBombAnimation(i,j);
				}
			}
		}
		
	}
	/**
	 * Shows block_animation_sprite frames in order, moving on one frame every third call. Once the
	 * counter reaches 11, the cell is removed and the column closes up.
	 */
	private void drawAnimation(int i,int j)
	{
		manager.Animation_delay_Counter[i][j]++;
		// Frame 11 is drawn only if the counter sat at 11 before this call; the collapse below
		// runs in the same call in which the counter reaches 11.
		if(manager.Animation_Counter[i][j]<=11){
			TextureManager.block_animation_sprite[manager.Animation_Counter[i][j]].setPosition(manager.x[j],manager.y[i]);
			TextureManager.block_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
		}
		if(manager.Animation_delay_Counter[i][j]>2)
		{
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] =0;
		}
		if(manager.Animation_Counter[i][j]>=11)
		{
			// Shift the column down one cell from row i. A cell above that is still animating
			// (code 100 to 110) is skipped and keeps its place: the cell two above moves down
			// instead, and the shift goes on from the cell that it left.
			for(int temp=i; temp<C.RAWS-1;temp++){
				//skip over cells that are still animating
				if((manager.pos[temp+1][j] >=C.ANIMATION) && (manager.pos[temp+1][j] <= C.COLORBOMB_ANIMATION)){
					if(temp <= C.RAWS -3 ){
						manager.pos[temp][j] = manager.pos[temp+2][j];
						manager.pos[temp+2][j] = C.NIL;
						manager.Animation_Counter[temp+2][j] = 11;
						temp++;
					}	
				}else{
				    manager.pos[temp][j] = manager.pos[temp+1][j];
				}
			}
			// Fills the top row of the column that just shifted down.
			manager.newCube(C.RAWS-1, j);
		}
	}
	
    void drawBombAnimation(int i,int j){   	
    	// Centres the larger blast sprite on the cell by taking off half the sprite size and
    	// adding half the tile size.
    	TextureManager.bomb_animation_sprite[manager.Ba_Counter[i][j]].setPosition(manager.x[j]-TextureManager.bomb_animation_sprite[manager.Ba_Counter[i][j]].getWidth()/2.0f +TextureManager.texWidth/2,manager.y[i] - TextureManager.bomb_animation_sprite[manager.Ba_Counter[i][j]].getHeight()/2.0f+TextureManager.texHeight/2);
		TextureManager.bomb_animation_sprite[manager.Ba_Counter[i][j]].draw(batch);
		// Moves on one frame every render, so the 23-frame bomb sequence lasts 23 renders.
		manager.Ba_Counter[i][j]++;
		
		//last image
		if(manager.Ba_Counter[i][j]>=23)
		{
			manager.Ba_Counter[i][j] = 0;
			manager.pos[i][j] =C.NIL;
			// Starting at 10 makes drawAnimation show only its last frame or two before the column
			// collapses.
			manager.Animation_Counter[i][j]=10; //direct animation call
		} 	
    }
    
	void drawBlast9Animation(int i,int j){   	
    	TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j]-TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]].getWidth()/2.0f +TextureManager.texWidth/2,manager.y[i] - TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]].getHeight()/2.0f+TextureManager.texHeight/2);
		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]].draw(batch);
		manager.Animation_delay_Counter[i][j]++;
		// Moves on one frame every second render, so 10 frames take about 20 renders.
		if(manager.Animation_delay_Counter[i][j] > 1 ){
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}
		
		//last image
		if(manager.Ba_Counter1[i][j]>=10)
		{
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] =C.NIL;
			manager.Animation_Counter[i][j]=10; //direct animation call
		} 	
    }
    
	private void drawColumnDischargeAnimation(int i,int j){
		
		// A speed of zero or less means not yet set, so it is given 50 pixels per frame.
		if(manager.speed[i][j] <= 0 ){
			manager.speed[i][j] = 50;
		}
		// The shared up and down sprites are moved from wherever they are now; their starting
		// position is not set here.
		TextureManager.down_sprite.translateY(-manager.speed[i][j]);
		TextureManager.up_sprite.translateY(manager.speed[i][j]);
		
		TextureManager.down_sprite.draw(batch);
		TextureManager.up_sprite.draw(batch);
		
		// Ends once either half leaves the board: the lower one at y 0, or the upper one past
		// manager.y[C.RAWS].
		if(TextureManager.down_sprite.getY() <=0 || TextureManager.up_sprite.getY() >manager.y[C.RAWS]){
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j]=10; //animation call
		}
	}
	
	private void drawRawDischargeAnimation(int i,int j){
		
		if(manager.speed[i][j] <= 0 ){
			// The row crusher moves faster than the column crusher, 70 pixels per frame against
			// 50.
			manager.speed[i][j] = 70;
		}
	
		TextureManager.left_sprite.translateX(-manager.speed[i][j]);
		TextureManager.right_sprite.translateX(manager.speed[i][j]);
		
		TextureManager.left_sprite.draw(batch);
		TextureManager.right_sprite.draw(batch);
		
		// Unlike the column case, both halves must reach their edges before the cell is cleared.
		if(TextureManager.left_sprite.getX() <=0 && TextureManager.right_sprite.getX() >= manager.x[C.COLUMNS]){
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j]=10; //ANIMATION CALL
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
    	// Reads the pointer from Gdx.input instead of the parameters. unproject turns screen
    	// pixels, which count y from the top, into camera coordinates, which count y from the
    	// bottom, as manager.handleTouch expects.
    	if(!touch_lock){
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
	 * Scales a value given for a 720-pixel-high reference to the real height, truncated to an int.
	 */
	public static int getHeight(float height){
		return (int)(screenHeight*height/720.0f);
	}
	public static int getWidth(float width){
		return (int)(screenWidth*width/1196.0f);
	}

}
