/*
 * Handles the reply to resending the first realtime order. Success forwards the reply to the pay
 * callback, deletes the stored record and resets SDKEntry's shared retry count. Both paths remove
 * index 0 of realtimeOrders and realtimeOrderRecords together, which keeps the two lists in step.
 */
package com.dornebex.sdk;

import android.app.Activity;

import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.SHLog;
import com.dornebex.util.ShHttpResponse;

/**
 * 实时掉单的处理响应段
 */

final class RealtimeOrderResponse extends ShHttpResponse {
    private final Activity activity;
    private final PayCallback callback;
    private SDKEntry entry;

    RealtimeOrderResponse(SDKEntry sdkEntry, final Activity dialogActivity, String loadingMsg, final PayCallback callback, Activity activity) {
        super(dialogActivity, loadingMsg);
        this.entry = sdkEntry;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * 不进行提示，超过5次后不再重发，并移除该订单的记录
     */
    @Override
    public final void onError(int code, String msg) {
        // Below 5 nothing changes, and the order stays at the head of both lists.
        if (this.entry.count >= 5) {
            SHLog.e("处理实时掉单失败，并且超过5次，不再重发！！！");
            SDKEntry.realtimeOrders.remove(0);
            SDKEntry.realtimeOrderRecords.remove(0);
            entry.count = 0;
        }
    }

    @Override
    public final void onSuccess(int code, String msg) {
        SHLog.e("处理实时掉单成功！！！");
        this.callback.onPaySuccess(code, msg);
        // The record is deleted before the removals, so get(0) still refers to this order.
        SDKEntry.excuteDeleteItem(this.activity, SDKEntry.realtimeOrderRecords.get(0));
        SDKEntry.realtimeOrders.remove(0);
        SDKEntry.realtimeOrderRecords.remove(0);
        entry.count = 0;
    }

}
