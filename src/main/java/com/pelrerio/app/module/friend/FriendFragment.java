/*
 * Contact list fragment that keeps the library's list setup but hides its own title bar.
 */
package com.pelrerio.app.module.friend;

import com.hyphenate.easeui.ui.EaseContactListFragment;

public class FriendFragment extends  EaseContactListFragment {

    @Override
    protected void setUpView() {
        super.setUpView();
        hideTitleBar();
    }

}
