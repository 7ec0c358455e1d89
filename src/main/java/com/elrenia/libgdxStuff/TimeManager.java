package com.elrenia.libgdxStuff;

public class TimeManager {
	
	public double current_time;
	public double start_time,timegone=0,pauseTime=0;
	public int seconds=0, mins=0;
	public short m1=0, m2=0, s1=0, s2=0;
	public boolean over;
	int total=30,rem=0;
	TimeManager(){
		over=false;
		start_time = System.currentTimeMillis();
	}
	
	/**
	 * Counts down from total seconds. For example, 12.4 s elapsed of 30 gives rem 17, shown as
	 * 00:17. The digits stay frozen once over is set.
	 */
	public void calculate() {
		current_time = System.currentTimeMillis();
		timegone = current_time - start_time;
		if(!over){
		rem=(int)(total-(timegone/1000));
		m1=(short) ((rem/60)/10);
		m2=(short) ((rem/60)%10);
		s1=(short) ((rem%60)/10);
		s2=(short) ((rem%60)%10);
		mins=(int)((timegone/1000)/60);
		seconds = (int)((timegone/1000)%60);	
		}
		if(rem<=0){
			over=true;
		}
	}
	
	public void pause() {
		System.out.println("Time Pause Called");
		calculate();
		pauseTime = current_time;
	}
	public void addTime(int sec){
		System.out.println("Time Pause Called");
		total+=sec;
	}
	public void LessTime(int sec){
		System.out.println("Time Pause Called");
		total-=sec;
	}
	/**
	 * Moves start_time forward by the paused span so that time is not counted, then counts the
	 * time again. A pauseTime of 0 means no pause is pending.
	 */
	public void resume() {
		System.out.println("Time Resume Called");
		if (pauseTime!=0) {
			start_time = start_time + (System.currentTimeMillis() - pauseTime);
			System.out.println(pauseTime+" pt"+ " st"+start_time);
		}
		pauseTime=0;
		calculate();
	}
	
}
