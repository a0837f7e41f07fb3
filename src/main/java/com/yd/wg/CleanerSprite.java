/*
 * A sprite that cycles through its animation frames as it is drawn, and on each run step either
 * rises steadily or, in state 1, bobs up and down.
 */
package com.yd.wg;

import android.graphics.Bitmap;

public class CleanerSprite extends Sprite {
	public float speed[]={2,3,4};
	public int _State=0;
	public int _speed=-5;
	public int _INDEX=0;
	public CleanerSprite(int Act,int index,Bitmap[] bmp_array,int[][] act_array){
		super(Act,index,bmp_array,act_array);
		_State=0;
		_INDEX=0;
	}
	
	@Override
	public void draw(float _posY) {
		int id=act_Array[Act][index++]; // 更新动画序列
		UtilsBitmap.drawBitmap(bmp_array[id], posX, posY-_posY, 34);
		if(index>act_Array[Act].length-1){ // 当前动画的下一帧
			index = 0; // 动画第一帧
		}
	}
	
	public void run(float _posY){
		if(_State==1){
			_INDEX++;
			// The sign flips on every sixth call. Starting from _speed -5, posY grows by 5 on
			// calls 1–5, then shrinks by 5 on calls 6–11.
			if(_INDEX>5){
				_INDEX=0;
				_speed*=-1;
			}
			posY-=_speed;
		}else{
			posY-=3;
		}
	}
	

}
