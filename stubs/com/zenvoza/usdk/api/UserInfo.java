package com.zenvoza.usdk.api;

/**
 * Stand-in for the uSDK host's signed-in user: the uSDK user id and token the game is given.
 */
public class UserInfo {
	private final String userId;
	private final String token;

	public UserInfo(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}
}
