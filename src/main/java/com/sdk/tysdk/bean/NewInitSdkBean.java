/*
 * Builds the init config from JSON: each entry of the indexconfig array becomes an IndexconfigBean
 * with its title and httpurl, kept in array order; a missing array leaves the list empty.
 */
package com.sdk.tysdk.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The init config; indexconfig lists the user centre's pages by title. */
public class NewInitSdkBean {
    public List<IndexconfigBean> indexconfig = new ArrayList<>();

    public NewInitSdkBean(JSONObject data) {
        JSONArray array = data.optJSONArray("indexconfig");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            IndexconfigBean bean = new IndexconfigBean();
            // optString yields an empty string for an absent key, so the bean's fields are never
            // null.
            bean.title = item.optString("title");
            bean.httpurl = item.optString("httpurl");
            indexconfig.add(bean);
        }
    }

    public static class IndexconfigBean {
        public String title;
        public String httpurl;
    }
}
