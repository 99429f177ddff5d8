package com.tygrm.sdk.bean;

import com.tygrm.sdk.constan.UserUploadType;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's role report, filled by the game's plug-in.
 */
public class TYRUploadInfo {
	private final Map<String, String> fields = new HashMap<String, String>();

	public void setRoleid(String roleid) {
		fields.put("roleid", roleid);
	}

	public void setRolename(String rolename) {
		fields.put("rolename", rolename);
	}

	public void setRolelevel(String rolelevel) {
		fields.put("rolelevel", rolelevel);
	}

	public void setZoneid(String zoneid) {
		fields.put("zoneid", zoneid);
	}

	public void setZonename(String zonename) {
		fields.put("zonename", zonename);
	}

	public void setBalance(String balance) {
		fields.put("balance", balance);
	}

	public void setVip(String vip) {
		fields.put("vip", vip);
	}

	public void setPartyname(String partyname) {
		fields.put("partyname", partyname);
	}

	public void setAttach(String attach) {
		fields.put("attach", attach);
	}

	public void setType(UserUploadType type) {
		fields.put("type", type.name());
	}

	/** The report as the channel server takes it. */
	public Map<String, String> toParams() {
		return new HashMap<String, String>(fields);
	}
}
