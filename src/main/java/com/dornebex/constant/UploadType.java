package com.dornebex.constant;

/**
 * 角色信息上传的类型
 */
public enum UploadType {
	ENTERGAME, LEVELUP
}
