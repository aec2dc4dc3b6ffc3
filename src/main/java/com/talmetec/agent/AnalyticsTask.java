/*
 * Runs one analytics action on its own thread, chosen by taskType: 0 flushes the cache, 1 sends a
 * payload, 2 refreshes configuration and 3 sends an event. A static lock shared by all instances
 * makes tasks run their actions one at a time.
 */
package com.talmetec.agent;

import android.content.Context;
import android.util.Log;

final class AnalyticsTask extends Thread {
	private static final Object lock = new Object();
	
	private Context context;
	private String payload;
	private String connectionType;
	private int taskType;
	private String category;
	private String eventLabel;
	private int eventValue;
	
    AnalyticsTask(Context context, String payload, String connectionType){
        this.context = context;
        // Type 1: send this payload.
        this.taskType = 1;
        this.payload = payload;
        this.connectionType = connectionType;
    }
    
    AnalyticsTask(Context context, String payload){
        this.context = context;
        // Type 2: refresh configuration.
        this.taskType = 2;
        this.payload = payload;
    }
    
    AnalyticsTask(Context context){
    	this.context = context;
    	// Type 0: flush the cache.
    	this.taskType = 0;
    }
    
	@Override
	public final void run() {
		try {
	        // The lock is static, so tasks started on different threads still run their bodies one
	        // after another.
	        synchronized(lock) {
	            if(this.taskType == 0){
	                try{
	                	// A null context skips the flush and only logs in debug mode.
	                	if(this.context == null){
	                		if(AgentConfig.debugEnabled)
	                			Log.e("MobclickAgent", "unexpected null context in invokehander flag=0");
	                	} else
	                		AnalyticsAgent.instance.flushCache(this.context);
	                } catch(Exception e){
	                    if(AgentConfig.debugEnabled)
	                    {
	                        Log.e("MobclickAgent", "unexpected null context in invokehander flag=0");
	                        e.printStackTrace();
	                    }
	                }
	            } else if(this.taskType == 1)
	            	AnalyticsAgent.instance.sendPayload(this.context, this.payload);
	            else if(this.taskType == 2)
	            	AnalyticsAgent.instance.refreshConfig(this.context);
	            else if(taskType == 3)
	            	AnalyticsAgent.instance.sendEvent(this.context, this.category, this.eventLabel, this.eventValue);
	        }
		} catch(Exception e){
			// Any failure is swallowed and logged only in debug mode, so the thread ends quietly.
			if(AgentConfig.debugEnabled){
				Log.e("MobclickAgent", "Exception occurred in invokehander.");
				e.printStackTrace();
			}
		}
	}
}
