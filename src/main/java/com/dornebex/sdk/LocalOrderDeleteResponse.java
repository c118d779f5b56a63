/*
 * Handles the reply to resending the first queued local order. On success, or on an error once
 * SDKEntry's shared retry count has reached 5, it resets that count, deletes the order's stored
 * record and drops index 0 of SDKEntry.localOrders.
 */
package com.dornebex.sdk;

import android.app.Activity;

import com.dornebex.util.SHLog;
import com.dornebex.util.ShHttpResponse;

/**
 * 处理本地数据库掉单重发请求的响应
 */

final class LocalOrderDeleteResponse extends ShHttpResponse {
    private final Activity activity;
    private SDKEntry entry;

    LocalOrderDeleteResponse(SDKEntry sdkEntry,final Activity dialogActivity, String loadingMsg, Activity activity) {
        super(dialogActivity, loadingMsg);
        this.entry = sdkEntry;
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String msg) {
        // Below 5 the error is ignored and the order stays at the head of localOrders.
        if (this.entry.count >= 5) {
            SHLog.e("处理本地数据库掉单失败，并且超过5次，不再重发！！！");
            entry.count = 0;
            SDKEntry.excuteDeleteItem(this.activity, SDKEntry.localOrders.get(0));
            SDKEntry.localOrders.remove(0);
        }
    }

    @Override
    public final void onSuccess(int code, String msg) {
        SHLog.e("处理本地数据库掉单成功！！！");
        entry.count = 0;
        // The record is deleted before the list removal, so get(0) still refers to the same order.
        SDKEntry.excuteDeleteItem(this.activity, SDKEntry.localOrders.get(0));
        SDKEntry.localOrders.remove(0);
    }

}
