/*
 * Plain holder: each field is a string set and read back unchanged, with no checks.
 */
package com.zenvoza.usdk.api;

/**
 * Stand-in for the uSDK host's role bean, filled by the game and submitted to the plug-in.
 */
public class GameInfo {
	private String serverId;
	private String serverName;
	private String roleId;
	private String roldName;
	private String roleLevel;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoldName() {
		return roldName;
	}

	public void setRoldName(String roldName) {
		this.roldName = roldName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
}
