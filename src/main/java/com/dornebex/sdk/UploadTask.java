package com.dornebex.sdk;

import android.app.Activity;

import com.dornebex.constant.Constant;
import com.dornebex.constant.UploadType;
import com.dornebex.util.AsyncHttp;
import com.dornebex.util.SDKSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传角色信息（进入游戏、升级）
 */
final class UploadTask implements Runnable {
	private final Map<String, String> params = new HashMap<String, String>();
	private final Activity activity;

	UploadTask(SDKEntry entry, UploadType type, Activity activity, String roleId, String roleName,
			String level, String groupId, String groupName, String diamond, String vipLevel) {
		this.activity = activity;
		params.put("type", type.name());
		params.put("uid", entry.uid);
		params.put("game_code", SDKSettings.gameId);
		params.put("channel_code", SDKSettings.channelId);
		params.put("role_id", roleId);
		params.put("role_name", roleName);
		params.put("level", level);
		params.put("group_id", groupId);
		params.put("group_name", groupName);
		params.put("diamond", diamond);
		params.put("vip_level", vipLevel);
	}

	@Override
	public final void run() {
		AsyncHttp.doPostAsync(2, Constant.BaseUrl + "api/role_upload.php", params,
				new UploadResponse(this, activity, null, activity));
	}
}
