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
  
  OrderPollRunnable(SDKEntry sdkEntry, Activity paramActivity)
  {
    this.entry = sdkEntry;
    this.activity = paramActivity;
  }

  public final void run()
  {
	  int j=0;
	  while (!this.entry.stopPoll)
	    {
	      j++;
	      this.entry.poll(this.activity,j);
	      try
	      {
	        Thread.sleep(30000L);
	      }
	      catch (InterruptedException localInterruptedException)
	      {
	        localInterruptedException.printStackTrace();
	      }
	    }
  }
}
