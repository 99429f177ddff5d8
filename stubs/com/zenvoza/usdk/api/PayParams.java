package com.zenvoza.usdk.api;

/**
 * Stand-in for the uSDK host's payment bean, filled by the game and handed to the plug-in's pay.
 */
public class PayParams {
	private String serverPayData;
	private String productName;
	private String roleLevel;
	private String roleName;

	public String getServerPayData() {
		return serverPayData;
	}

	public void setServerPayData(String serverPayData) {
		this.serverPayData = serverPayData;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
