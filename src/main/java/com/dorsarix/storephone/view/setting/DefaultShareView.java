/*
 * Shows a share menu as a full-screen, half-transparent popup holding up to ten platform buttons
 * laid out in one to three rows. The constructor inflates the menu and configures the popup in
 * findViews, then adds tap-outside dismissal in install. makeView fills the buttons from a list of
 * ShareAppInfo and then shows the popup. Each button carries its ShareAppInfo as a tag, and a
 * single shared click listener dismisses the popup and passes that tag to the inherited share
 * listener. The static map supplies the top icon drawable for each SharePlatform.
 */
package com.dorsarix.storephone.view.setting;

import android.view.View;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.widget.ShareMenuViewGroup;
import com.ut.share.SharePlatform;
import com.ut.share.data.ShareAppInfo;

import pnf.this_.object.does.not.Exist;

public class DefaultShareView
    extends com.ut.share.view.AbstractShareView
{

    private com.dorsarix.storephone.widget.ShareMenuViewGroup mMenuViewGroup;
    private android.view.View mMenuRootView;
    private android.view.View mMenuContentRootView;
    private android.app.Activity mContext;
    private android.widget.PopupWindow mMenu;
    private android.view.animation.Animation showAnimation;
    private android.widget.TextView mTitleView;
    /**
     * Maps each platform to the drawable drawn above its button; LaiwangShare and LaiwangActivity
     * share one icon. A platform missing here gives a null Integer, which fillView unboxes into an
     * int, so every listed platform needs an entry.
     */
    private static final java.util.Map<com.ut.share.SharePlatform, java.lang.Integer> SHARE_PT_2_ICON = new java.util.HashMap<com.ut.share.SharePlatform,java.lang.Integer>();
    /**
     * One listener serves all ten buttons; the popup closes before the share callback runs, and a
     * click whose tag isn't a ShareAppInfo, or that arrives with no share listener set, only
     * closes it.
     */
    private android.view.View.OnClickListener mListener = new android.view.View.OnClickListener() {


        @Override
        public void onClick(android.view.View v) {
            Exist.b(Exist.a() ? 1 : 0);
            mMenu.dismiss();
            Object _tag = v.getTag();
            if (((_tag!= null)&&(_tag instanceof ShareAppInfo))&&(mShareListener!= null)) {
                com.ut.share.data.ShareAppInfo appInfo = ((ShareAppInfo)_tag);
                mShareListener.onShare(appInfo);
            }
        }

    }
    ;

    static {
        SHARE_PT_2_ICON.put(SharePlatform.LaiwangChat, R.drawable.laiwang_chat);
        SHARE_PT_2_ICON.put(SharePlatform.LaiwangShare, R.drawable.laiwang_share);
        SHARE_PT_2_ICON.put(SharePlatform.LaiwangActivity, R.drawable.laiwang_share);
        SHARE_PT_2_ICON.put(com.ut.share.SharePlatform.SinaWeibo, R.drawable.share_weibo);
        SHARE_PT_2_ICON.put(com.ut.share.SharePlatform.Weixin, R.drawable.share_weixin);
        SHARE_PT_2_ICON.put(com.ut.share.SharePlatform.WeixinPengyouquan, R.drawable.share_weixin_pengyou);
        SHARE_PT_2_ICON.put(com.ut.share.SharePlatform.Wangxin, R.drawable.share_wangxin);
        SHARE_PT_2_ICON.put(com.ut.share.SharePlatform.TencentWeibo, R.drawable.share_tencent_weibo);
        SHARE_PT_2_ICON.put(com.ut.share.SharePlatform.QZone, R.drawable.share_qzone);
        SHARE_PT_2_ICON.put(com.ut.share.SharePlatform.SMS, R.drawable.share_sms);
        SHARE_PT_2_ICON.put(com.ut.share.SharePlatform.Copy, R.drawable.share_copy);
    }

    public DefaultShareView(android.app.Activity context) {
        mContext = context;
        findViews();
        install();
    }

    private void findViews() {
        Exist.b(Exist.a() ? 1 : 0);
        showAnimation = android.view.animation.AnimationUtils.loadAnimation(mContext, R.anim.push_up_in_for_menu);
        // Overrides whatever duration the animation resource declares, making the slide-in take
        // 200 ms.
        showAnimation.setDuration(200);
        mMenuRootView = android.view.LayoutInflater.from(mContext).inflate(R.layout.share_main, null);
        mMenuContentRootView = mMenuRootView.findViewById(R.id.share_main_content_root);
        mMenuViewGroup = ((ShareMenuViewGroup) mMenuRootView.findViewById(R.id.share_main_content_container));
        mTitleView = ((TextView) mMenuRootView.findViewById(R.id.share_main_content_title));
        mMenu = new android.widget.PopupWindow(mContext);
        mMenu.setContentView(mMenuRootView);
        mMenu.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        // Both dimensions fill the parent, so the popup covers the whole window; the
        // half-transparent background below dims the screen around the menu, and focusable lets
        // the popup take key and touch focus.
        mMenu.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mMenu.setFocusable(true);
        android.graphics.drawable.ColorDrawable dw = new android.graphics.drawable.ColorDrawable(mContext.getResources().getColor(R.color.half_transparent));
        mMenu.setBackgroundDrawable(dw);
    }

    private void install() {
        Exist.b(Exist.a() ? 1 : 0);
        mMenuRootView.setOnTouchListener(new android.view.View.OnTouchListener() {


            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                Exist.b(Exist.a() ? 1 : 0);
                // The content panel's top edge in root coordinates; touches above it fall on the
                // dimmed area.
                int height = mMenuContentRootView.getTop();
                int y = ((int) event.getY());
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    // Only a release above the panel dismisses; for example, with the panel top at
                    // 900 px, lifting a finger at y = 400 closes the menu, while at y = 1000 it
                    // stays open.
                    if (y<height) {
                        mMenu.dismiss();
                    }
                }
                // Consumes every touch on the root so nothing passes through to the window beneath
                // the popup.
                return true;
            }

        });
    }

    /**
     * Fills the button slots in list order, up to ten; items past the tenth are ignored, and an
     * empty list throws at list.get(0) because the first slot is filled without a size check.
     */
    public void fillView(String title, java.util.List<ShareAppInfo> list) {
        Exist.b(Exist.a() ? 1 : 0);
        // A null or empty title keeps whatever text the title view already has.
        if ((title!= null)&&(title.length()> 0)) {
            mTitleView.setText(title);
        }
        TextView tx = ((TextView) mMenuRootView.findViewById(R.id.share_main_menu1));
        tx.setCompoundDrawablesWithIntrinsicBounds(0, SHARE_PT_2_ICON.get(list.get(0).getSpt()), 0, 0);
        tx.setText(list.get(0).getName());
        tx.setTag(list.get(0));
        tx.setOnClickListener(mListener);
        if (list.size() >= 2) {
            TextView tx1 = ((TextView) mMenuRootView.findViewById(R.id.share_main_menu2));
            tx1.setCompoundDrawablesWithIntrinsicBounds(0, SHARE_PT_2_ICON.get(list.get(1).getSpt()), 0, 0);
            tx1.setText(list.get(1).getName());
            tx1.setTag(list.get(1));
            tx1.setOnClickListener(mListener);
        }
        if (list.size() >= 3) {
            TextView tx1 = ((TextView) mMenuRootView.findViewById(R.id.share_main_menu3));
            tx1.setText(list.get(2).getName());
            tx1.setTag(list.get(2));
            tx1.setOnClickListener(mListener);
            tx1.setCompoundDrawablesWithIntrinsicBounds(0, SHARE_PT_2_ICON.get(list.get(2).getSpt()), 0, 0);
        }
        if (list.size() >= 4) {
            TextView tx1 = ((TextView) mMenuRootView.findViewById(R.id.share_main_menu4));
            tx1.setText(list.get(3).getName());
            tx1.setTag(list.get(3));
            tx1.setOnClickListener(mListener);
            tx1.setCompoundDrawablesWithIntrinsicBounds(0, SHARE_PT_2_ICON.get(list.get(3).getSpt()), 0, 0);
        }
        if (list.size() >= 5) {
            TextView tx1 = ((TextView) mMenuRootView.findViewById(R.id.share_main_menu5));
            tx1.setText(list.get(4).getName());
            tx1.setTag(list.get(4));
            tx1.setOnClickListener(mListener);
            tx1.setCompoundDrawablesWithIntrinsicBounds(0, SHARE_PT_2_ICON.get(list.get(4).getSpt()), 0, 0);
        }
        if (list.size() >= 6) {
            TextView tx1 = ((TextView) mMenuRootView.findViewById(R.id.share_main_menu6));
            tx1.setText(list.get(5).getName());
            tx1.setTag(list.get(5));
            tx1.setOnClickListener(mListener);
            tx1.setCompoundDrawablesWithIntrinsicBounds(0, SHARE_PT_2_ICON.get(list.get(5).getSpt()), 0, 0);
        }
        if (list.size() >= 7) {
            TextView tx1 = ((TextView) mMenuRootView.findViewById(R.id.share_main_menu7));
            tx1.setText(list.get(6).getName());
            tx1.setTag(list.get(6));
            tx1.setOnClickListener(mListener);
            tx1.setCompoundDrawablesWithIntrinsicBounds(0, SHARE_PT_2_ICON.get(list.get(6).getSpt()), 0, 0);
        }
        if (list.size() >= 8) {
            TextView tx1 = ((TextView) mMenuRootView.findViewById(R.id.share_main_menu8));
            tx1.setText(list.get(7).getName());
            tx1.setTag(list.get(7));
            tx1.setOnClickListener(mListener);
            tx1.setCompoundDrawablesWithIntrinsicBounds(0, SHARE_PT_2_ICON.get(list.get(7).getSpt()), 0, 0);
        }
        if (list.size() >= 9) {
            TextView tx1 = ((TextView) mMenuRootView.findViewById(R.id.share_main_menu9));
            tx1.setText(list.get(8).getName());
            tx1.setTag(list.get(8));
            tx1.setOnClickListener(mListener);
            tx1.setCompoundDrawablesWithIntrinsicBounds(0, SHARE_PT_2_ICON.get(list.get(8).getSpt()), 0, 0);
        }
        if (list.size() >= 10) {
            TextView tx1 = ((TextView) mMenuRootView.findViewById(R.id.share_main_menu10));
            tx1.setText(list.get(9).getName());
            tx1.setTag(list.get(9));
            tx1.setOnClickListener(mListener);
            tx1.setCompoundDrawablesWithIntrinsicBounds(0, SHARE_PT_2_ICON.get(list.get(9).getSpt()), 0, 0);
        }
        // Row count follows the item count: up to 4 items hide rows two and three and use one
        // line, 5 to 8 hide row three and use two lines, and more than 8 use three. For example, 6
        // items fill slots one to six, hide row three and set two lines.
        if (list.size() <= 4) {
            mMenuRootView.findViewById(R.id.share_main_layout2).setVisibility(View.GONE);
            mMenuRootView.findViewById(R.id.share_main_layout3).setVisibility(View.GONE);
            mMenuViewGroup.setLines(1);
        }
        if ((list.size() > 4)&&(list.size() <= 8)) {
            mMenuRootView.findViewById(R.id.share_main_layout3).setVisibility(View.GONE);
            mMenuViewGroup.setLines(2);
        }
        if (list.size() > 8) {
            mMenuViewGroup.setLines(3);
        }
    }

    /**
     * Anchors to the activity's decor view at bottom center with no offset; the activity's window
     * must exist, so this is meant for use while the activity is showing.
     */
    public void show() {
        Exist.b(Exist.a() ? 1 : 0);
        mMenu.showAtLocation(mContext.getWindow().getDecorView(), android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
        mMenu.update();
        // Animates only the content panel, so the slide-in plays on the menu while the dimmed
        // backdrop appears at once.
        mMenuContentRootView.startAnimation(showAnimation);
    }

    @Override
    public void makeView(String title, java.util.List<ShareAppInfo> list) {
        Exist.b(Exist.a() ? 1 : 0);
        fillView(title, list);
        show();
    }

}
