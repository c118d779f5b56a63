/*
 * Calls SDKEntry.poll with a 1-based round number and then sleeps 30 seconds, repeating until
 * stopPoll is set. The flag is checked only between rounds, so stopping can lag by up to one
 * sleep; an interrupt during the sleep is logged and the loop continues.
 */
package com.dornebex.sdk;

import android.app.Activity;

/**
 * 订单轮询
 * @purpose: 每30秒轮询一次，直到停止标志被置位
 */
final class OrderPollRunnable
  implements Runnable
{
  private final Activity activity;
  private SDKEntry entry;
  
  OrderPollRunnable(SDKEntry sdkEntry, Activity activity)
  {
    this.entry = sdkEntry;
    this.activity = activity;
  }

  public final void run()
  {
	  int round=0;
	  while (!this.entry.stopPoll)
	    {
	      round++;
	      this.entry.poll(this.activity,round);
	      try
	      {
	        Thread.sleep(30000L);
	      }
	      catch (InterruptedException e)
	      {
	        e.printStackTrace();
	      }
	    }
  }
}
