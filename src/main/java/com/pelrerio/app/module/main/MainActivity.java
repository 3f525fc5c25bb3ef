/*
 * Main screen with three tabs. Their fragments are all added once to the same container and then
 * shown or hidden, so each keeps its state across tab switches. tabs and fragments are parallel
 * arrays: entry i of one goes with entry i of the other, and selectTab depends on that. An
 * EVENT_OPEN_F1 event jumps back to the first tab, and activity and permission results are passed
 * on to every fragment.
 */
package com.pelrerio.app.module.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mitera.view.library.TabView;
import com.pelrerio.app.R;
import com.pelrerio.app.module.main.fragment.home.HomeFragment;
import com.pelrerio.app.module.main.fragment.message.MessageFragment;
import com.pelrerio.app.module.main.fragment.my.MyFragment;
import com.pelrerio.base_library.utils.base.BaseActivity;
import com.pelrerio.base_library.utils.event.BaseEvent;

/**
 * 主界面：首页、消息、我的三个tab
 */
public class MainActivity extends BaseActivity {

    /**
     * Same length and order as fragments; selectTab uses one index for both arrays.
     */
    private TabView[] tabs;
    private Fragment[] fragments;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabs = new TabView[]{(TabView) findViewById(R.id.tabHome), (TabView) findViewById(R.id.tabMessage),
                (TabView) findViewById(R.id.tabMy)};
        tabs[0].setIcon(R.mipmap.tab_home_normal, R.mipmap.tab_home_selected);
        tabs[0].setText("首页");
        tabs[1].setIcon(R.mipmap.tab_message_normal, R.mipmap.tab_message_selected);
        tabs[1].setText("消息");
        tabs[2].setIcon(R.mipmap.tab_my_normal, R.mipmap.tab_my_selected);
        tabs[2].setText("我的");

        // Order must match tabs above: home, message, my.
        fragments = new Fragment[]{new HomeFragment(), new MessageFragment(), new MyFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.flContent, fragments[i]);
            // A per-iteration copy that the listener captures; for example, clicking tabs[1] calls
            // selectTab(1) and opens the message fragment.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // All three fragments are added in one transaction, and selectTab(0) then hides the other
        // two.
        transaction.commit();
        selectTab(0);
    }

    @Override
    public void initData() {

    }

    /**
     * 显示第index个fragment，隐藏其它的
     */
    private void selectTab(int index) {
        // Every fragment is shown or hidden on each call, so the result does not depend on the
        // previous tab. Example: index 2 shows MyFragment and hides home and message.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                tabs[i].select();
                transaction.show(fragments[i]);
            } else {
                tabs[i].unselect();
                transaction.hide(fragments[i]);
            }
        }
        // 事件可能在界面不可见时到来
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void handleEventOnMainThread(BaseEvent event) {
        if (event.type == BaseEvent.EVENT_OPEN_F1) {
            selectTab(0);
        }
    }

    /**
     * MyFragment 通过本Activity选图和申请权限，结果交给各fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, so each must check requestCode itself.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
