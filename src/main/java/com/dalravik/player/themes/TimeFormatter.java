package com.dalravik.player.themes;

public class TimeFormatter {
	
	public TimeFormatter() {}

	/**
	 * Turns a seek percentage into a position truncated to whole seconds. 50% of 215500 ms gives
	 * 215 s, then 107.5, then 107, so it returns 107000.
	 */
	public int computeOffset(int seekPercentage,int songDurationMillis) 
	{
		int songDurationSeconds=songDurationMillis/1000;
		return (int) (((double) seekPercentage / 100) *songDurationSeconds) * 1000;
	}
	
	/**
	 * Progress percentage from whole seconds, truncated. 65000 of 215000 ms gives 65/215, which
	 * returns 30. A total under 1000 ms divides by zero seconds: NaN yields 0 and infinity yields
	 * Integer.MAX_VALUE.
	 */
	public  int percentage(long currentMillis, long totalMillis) 
	{
	       long currentSeconds = currentMillis / 1000;
	       long totalSeconds = totalMillis / 1000;
	       
	       double percentage = (((double) currentSeconds) / totalSeconds) * 100;
	    
	           return (int) percentage;
	}
	
	public String formatDuration(long durationMillis)
    {
	        // Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds, formatted as "1:02:05".
	        int hours = (int) (durationMillis / (1000 * 60 * 60));
	        int minutes = (int) (durationMillis % (1000 * 60 * 60)) / (1000 * 60);
	        int seconds = (int) ((durationMillis % (1000 * 60 * 60)) % (1000 * 60) / 1000);
	       
	        // Prepending 0 to seconds if it is one digit	       
	        String secondsString = "";
	        String hoursString = "";
	        if (hours > 0) {
	            // After an hour field, minutes are padded to two digits too.
	            hoursString = hours + (minutes < 10 ? ":0" : ":");
	        }
	        // Seconds are always padded to two digits.
	        if (seconds < 10) {
	            secondsString = "0" + seconds;
	        } else {
	        	 secondsString = "" + seconds;
	          }
	        return hoursString + minutes + ":" + secondsString;
	   }

	    

}
