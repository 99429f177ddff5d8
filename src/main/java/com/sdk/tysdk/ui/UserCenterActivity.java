/*
 * Hosts the SDK's user centre as fragments stacked in the content view, with MineFragment at the
 * bottom. Rows on the Mine page call onJump, which takes a page or builds one from its tag, hides
 * Mine and pushes the page onto the back stack under that tag. TYEvent delivers two events to this
 * activity between onCreate and onDestroy. A user switch finishes the activity and logs out, and
 * an auto-login change is saved to preferences.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.sdk.tysdk.TYEvent.Subscribe;
import com.sdk.tysdk.TYEvent.TYEvent;
import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.event.AutoLoginEvent;
import com.sdk.tysdk.event.SwitchUserEvent;
import com.sdk.tysdk.fragment.AddIDFragment;
import com.sdk.tysdk.fragment.MineFragment;
import com.sdk.tysdk.fragment.WebViewFragment;
import com.sdk.tysdk.interfaces.MineFragActionListener;
import com.sdk.tysdk.interfaces.OnFragJumpListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user centre: the Mine page, and over it each page it jumps to; back leaves the top page. The
 * floating ball shows again when it closes.
 */
public class UserCenterActivity extends Activity implements OnFragJumpListener, MineFragActionListener {
    /**
     * The bottom page, which onJump hides under each page it pushes; it is never removed here.
     */
    private MineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TYEvent.getDefault().register(this);
        // After recreation the FragmentManager has already restored the Mine page under its tag,
        // so that page is reused and no second one is added.
        mineFragment = (MineFragment) getFragmentManager().findFragmentByTag(MineFragment.TAG);
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance(this, this);
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, mineFragment, MineFragment.TAG).commit();
        }
    }

    @Override
    public void onJump(Fragment fragment, String tag, String data) {
        // A non-null fragment is shown as given. With null, the tag picks the page to build, and
        // an unknown tag opens nothing.
        if (fragment == null && AddIDFragment.TAG.equals(tag)) {
            fragment = new AddIDFragment(this);
        } else if (fragment == null && WebViewFragment.TAG.equals(tag)) {
            try {
                JSONObject page = new JSONObject(data);
                fragment = WebViewFragment.newInstance(page.getString("url"), page.getString("title"), this);
            } catch (JSONException e) {
                return;
            }
        } else if (fragment == null) {
            return;
        }
        // Popping the back stack entry named tag undoes both the add and the hide, which is how
        // back brings the Mine page into view again.
        getFragmentManager().beginTransaction().hide(mineFragment)
                .add(android.R.id.content, fragment, tag).addToBackStack(tag).commit();
    }

    @Subscribe
    public void onEvent(SwitchUserEvent event) {
        // The activity finishes first; LogOut is then given the switch-user callback kept on
        // TYSDKManager.
        finish();
        TYFactory.getTYApi().LogOut(this, TYSDKManager.sSwitchUserCallBack);
    }

    @Subscribe
    public void onEvent(AutoLoginEvent event) {
        // Stores the event's flag; UserCenterTest reads it back with getisShowQuikLogin after
        // clicking the auto-login box.
        PreferencesUtils.setisShowQuikLogin(this, event.isAutoLogin());
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering further events to this destroyed activity.
        TYEvent.getDefault().unregister(this);
        FloatWindowView.getInstance(this).setVisibility(View.VISIBLE);
        super.onDestroy();
    }
}
