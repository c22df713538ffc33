/*
 * Holds one notification's data: id, type, title, content, a month/day/hour/minute time and an
 * active flag. Each field is public, and its Get/Set pair reads or writes it directly with no
 * checks. Numbers default to zero, isActive defaults to 1, and the strings start null.
 */
package com.zenrivo.notification;

public class NotificationInfo {

	public int id = 0;
	public int type = 0;
	public String title;
	public String content;
	public int month = 0;
	public int day = 0;
	public int hour = 0;
	public int min = 0;
	public int isActive = 1;
	
	public int GetId(){
		return id;
	}
	
	public void SetId(int v){
		id = v;
	}
	
	public int GetType(){
		return type;
	}
	
	public void SetType(int v){
		type = v;
	}
	
	public String GetTitle(){
		return title;
	}
	
	public void SetTitle(String v){
		title = v;
	}
	
	public String GetContent(){
		return content;
	}
	
	public void SetContent(String v){
		content = v;
	}
	
	public int GetMonth(){
		return month;
	}
	
	public void SetMonth(int v){
		month = v;
	}
	
	public int GetDay(){
		return day;
	}
	
	public void SetDay(int v){
		day = v;
	}
	
	public int GetHour(){
		return hour;
	}
	
	public void SetHour(int v){
		hour = v;
	}
	
	public int GetMin(){
		return min;
	}
	
	public void SetMin(int v){
		min = v;
	}
	
	public int GetActive(){
		return isActive;
	}
	
	public void SetActive(int v){
		isActive = v;
	}
}
