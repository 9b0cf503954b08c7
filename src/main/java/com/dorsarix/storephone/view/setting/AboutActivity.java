/*
 * Screen for product information and settings. onCreate binds the title bar and the rows and makes
 * the activity the shared click handler; the two environment-switch rows are made visible only
 * when CommonUtils.getLogSwitch() is true. onClick dispatches by view id: back finishes, the check
 * row runs getAppVersion, two rows open HybridActivity with a URL extra, the version row opens
 * WVActivity through openWV, and the switch rows show pickers that persist through
 * PreferenceHelper. getAppVersion stores the fetched update info in mUpdateResponseData inside
 * handleData, and updateUI then reads it to pick an update dialog whose two listeners share
 * mAlertDialog.
 */
package com.dorsarix.storephone.view.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.taobao.windvane.config.ModuleConfig;
import android.taobao.windvane.webview.ParamsParcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.network.MtopDorsarixShopNoAndroidConstantResponseData;
import com.dorsarix.storephone.service.UpdateService;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.PhoneInfoHelper;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.widget.ProgressDialogHandle;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import pnf.this_.object.does.not.Exist;

public class AboutActivity extends Activity implements View.OnClickListener {

    /**
     * Set to this in onCreate; the anonymous and inner listeners use it as their Context.
     */
    private Activity mActivity;
    private RelativeLayout mAboutCheckRL;
    private RelativeLayout mAboutIntroduceRL;
    private RelativeLayout mAboutRL;
    private RelativeLayout mAboutVersion;

    private ImageView mTitleBackIV;
    private TextView mTitleTextTV;

    private TextView mVersionTV;

    private RelativeLayout mSwitchRL;
    private TextView mSwitchTV;
    private RelativeLayout mH5SwitchRL;
    private TextView mH5SwitchTV;

    /**
     * The update dialog that is showing, assigned in updateUI; both update listeners dismiss it.
     */
    private AliDialog mAlertDialog;

    /**
     * Latest update-check result, written in handleData and read in updateUI, including for the
     * confirm listener's download URL.
     */
    private MtopDorsarixShopNoAndroidConstantResponseData mUpdateResponseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Exist.b(Exist.a()?1:0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_about);
        mActivity = this;

        mTitleBackIV = (ImageView) findViewById(R.id.titleBackIV);
        mTitleBackIV.setOnClickListener(this);
        mTitleTextTV = (TextView) findViewById(R.id.titleTV);
        mTitleTextTV.setText("关于产品");

        mAboutCheckRL = (RelativeLayout) findViewById(R.id.AboutCheckRL);
        mAboutCheckRL.setOnClickListener(this);
        mAboutIntroduceRL = (RelativeLayout) findViewById(R.id.AboutIntroduceRL);
        mAboutIntroduceRL.setOnClickListener(this);
        mAboutRL = (RelativeLayout) findViewById(R.id.AboutRL);
        mAboutRL.setOnClickListener(this);
        mSwitchRL = (RelativeLayout) findViewById(R.id.SwitchRL);
        mSwitchRL.setOnClickListener(this);
        mH5SwitchRL = (RelativeLayout) findViewById(R.id.H5SwitchRL);
        mH5SwitchRL.setOnClickListener(this);

        // Only this branch changes the rows' visibility; with the switch off they keep the
        // visibility the layout gives them.
        if (CommonUtils.getLogSwitch()) {
            mSwitchRL.setVisibility(View.VISIBLE);
            (findViewById(R.id.line_below_switchTV)).setVisibility(View.VISIBLE);
            mH5SwitchRL.setVisibility(View.VISIBLE);
            (findViewById(R.id.line_below_H5WwitchTV)).setVisibility(View.VISIBLE);
        }
        mSwitchTV = (TextView) findViewById(R.id.SwitchTV);
        mH5SwitchTV = (TextView) findViewById(R.id.H5SwitchTV);
        // This has to come after both TextViews are bound, since it writes their text.
        setEnvTextView();

        mVersionTV = (TextView) findViewById(R.id.versionTV);
        // append keeps any text the layout already has in front of the version number.
        mVersionTV.append(PhoneInfoHelper.getVersion_number());
        mAboutVersion = (RelativeLayout) findViewById(R.id.AboutVersion);
        mAboutVersion.setOnClickListener(this);
    }

    /**
     * Does nothing when the log switch is off. The stored native value picks one of three suffixes
     * (0, 1 or 2) and the stored H5 value picks one of two (0 or 1), each added after the base
     * string resource; any other value leaves the text as it was. For example, env 2 gives
     * switch_env followed by the third label.
     */
    private void setEnvTextView() {
        Exist.b(Exist.a()?1:0);
        if (CommonUtils.getLogSwitch()) {
            //native环境设置
            int env = PreferenceHelper.getEnvValue();
            switch (env) {
                case 0:
                    mSwitchTV.setText(getResources().getString(R.string.switch_env) + "(线上)");
                    break;
                case 1:
                    mSwitchTV.setText(getResources().getString(R.string.switch_env) + "(预发)");
                    break;
                case 2:
                    mSwitchTV.setText(getResources().getString(R.string.switch_env) + "(日常)");
                    break;
            }

            //H5环境设置
            int h5Env = PreferenceHelper.getH5EnvValue();
            switch (h5Env) {
                case 0:
                    mH5SwitchTV.setText(getResources().getString(R.string.H5_switch_env) + "(在线)");
                    break;
                case 1:
                    mH5SwitchTV.setText(getResources().getString(R.string.H5_switch_env) + "(离线)");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        Exist.b(Exist.a()?1:0);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Exist.b(Exist.a()?1:0);

        // Built for every click, but only the two HybridActivity rows use it.
        Intent mIntent = new Intent(mActivity, HybridActivity.class);
        switch (v.getId()) {
            case R.id.titleBackIV:
                finish();
                break;
            case R.id.AboutCheckRL:
                // A click event is recorded before the version check starts.
                TBS.Page.ctrlClicked(CT.Button, "UpdateVersion");

                getAppVersion();
                break;
            case R.id.AboutIntroduceRL:

                mIntent.putExtra("INTENT_EXTRA_URL", getString(R.string.version_intro_url));
                mIntent.putExtra("INTENT_EXTRA_TAG", 2);
                mIntent.putExtra("INTENT_EXTRA_TAG", 3);
                startActivity(mIntent);
                break;
            case R.id.AboutRL:
                mIntent.putExtra("INTENT_EXTRA_URL", getString(R.string.version_protocol_url));
                mIntent.putExtra("INTENT_EXTRA_TAG", 2);
                mIntent.putExtra("INTENT_EXTRA_TAG", 4);
                startActivity(mIntent);
                break;
            case R.id.AboutVersion:
                openWV(getString(R.string.aboutversion), CommonUtils.getAboutVersionUrl(), false);
                break;
            //native环境设置
            case R.id.SwitchRL:
                // The item index is also the stored env value: positions 0, 1 and 2 map to values
                // 0, 1 and 2, in the same order as the labels in setEnvTextView.
                String[] choice_switch = new String[]{"线上", "预发", "日常"};

                AlertDialog dialog_switch = new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.btn_star)
                        .setTitle("环境设置")
                        .setItems(choice_switch, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Exist.b(Exist.a()?1:0);
                                int env = PreferenceHelper.getEnvValue();
                                // Choosing the value already stored only shows a toast; nothing is
                                // saved, and no logout or finish happens.
                                if (env == which) {
                                    Toast.makeText(AboutActivity.this, "环境相同，不做更改！",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    switch (which) {
                                        case 0:
                                            Toast.makeText(AboutActivity.this, "你选择了线上环境，请手动结束程序后重启程序", Toast.LENGTH_SHORT).show();
                                            PreferenceHelper.setEnvValue(0);
                                            mSwitchTV.setText(getResources().getString(R.string.switch_env) + "(线上)");
                                            break;
                                        case 1:
                                            Toast.makeText(AboutActivity.this, "你选择了预发环境，请手动结束程序后重启程序", Toast.LENGTH_SHORT).show();
                                            PreferenceHelper.setEnvValue(1);
                                            mSwitchTV.setText(getResources().getString(R.string.switch_env) + "(预发)");
                                            break;
                                        case 2:
                                            Toast.makeText(AboutActivity.this, "你选择了日常环境，请手动结束程序后重启程序", Toast.LENGTH_SHORT).show();
                                            PreferenceHelper.setEnvValue(2);
                                            mSwitchTV.setText(getResources().getString(R.string.switch_env) + "(日常)");
                                            break;
                                    }

                                    // After a real change, a local FINISH broadcast goes out, the
                                    // user is logged out and this screen closes; the toast asks
                                    // for a manual restart.
                                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("FINISH"));
                                    CommonUtils.loginOut(mActivity, true);
                                    finish();
                                }
                            }
                        }).create();
                dialog_switch.show();
                break;

            //H5环境设置
            case R.id.H5SwitchRL:
                // Index 0 maps to H5 value 0 and index 1 to value 1, matching setEnvTextView.
                String[] choice_h5switch = new String[]{"在线", "离线"};
                AlertDialog dialog_h5switch = new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.btn_star)
                        .setTitle("H5环境设置")
                        .setItems(choice_h5switch, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Exist.b(Exist.a()?1:0);
                                int env = PreferenceHelper.getH5EnvValue();
                                if (env == which) {
                                    Toast.makeText(AboutActivity.this, "H5环境相同，不做更改！",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    switch (which) {
                                        case 0:
                                            Toast.makeText(AboutActivity.this, "你选择了H5在线环境!", Toast.LENGTH_SHORT).show();
                                            PreferenceHelper.setH5EnvValue(0);
                                            mH5SwitchTV.setText(getResources().getString(R.string.H5_switch_env) + "(在线)");
                                            // Besides persisting the choice, this sets the
                                            // in-memory packageApp_forceOnline flag: true for
                                            // value 0, false for value 1. Unlike the native
                                            // switch, no broadcast, logout or finish follows.
                                            ModuleConfig.getInstance().packageApp_forceOnline = true;
                                            break;
                                        case 1:
                                            Toast.makeText(AboutActivity.this, "你选择了H5离线环境!", Toast.LENGTH_SHORT).show();
                                            PreferenceHelper.setH5EnvValue(1);
                                            mH5SwitchTV.setText(getResources().getString(R.string.H5_switch_env) + "(离线)");
                                            ModuleConfig.getInstance().packageApp_forceOnline = false;
                                            break;
                                    }
                                }
                            }
                        }).create();
                dialog_h5switch.show();
                break;
        }
    }

    /**
     * 检查版本也更新
     */
    private void getAppVersion() {
        Exist.b(Exist.a()?1:0);
        // This info toast appears before the request is made.
        new MyToast(mActivity).showinfo(getString(R.string.update_hint));

        new ProgressDialogHandle(mActivity) {
            @Override
            public String[] initialContent() {
                Exist.b(Exist.a()?1:0);
                return null;
            }

            @Override
            public void handleData() {
                Exist.b(Exist.a()?1:0);
                // The result is kept on the field so that updateUI, a separate callback, can read
                // it.
                mUpdateResponseData = RequestManager.getAPPUpdateInfo();
            }

            @Override
            public void updateUI() {
                Exist.b(Exist.a()?1:0);
                // A result of 1 shows an optional update dialog and 2 a forced one, with the force
                // flag passed to both listeners; any other value only shows a toast. Cases 1 and 2
                // dereference mUpdateResponseData for the URL and hint.
                switch (CommonUtils.isNeedUpdate(mUpdateResponseData)) {
                    case 1://需要更新
                        mAlertDialog = CreateDialog.updateDialog(mActivity, getString(R.string.update_title),
                                getString(R.string.need_update_hint), new CancelUpdateClickListen(false),
                                new UpdateConfirmClickListen(mUpdateResponseData.getUpdateUrl(), false),
                                mUpdateResponseData.getHint());
                        break;
                    case 2:// 需要强制更新
                        mAlertDialog = CreateDialog.updateDialog(mActivity, getString(R.string.update_title),
                                getString(R.string.need_force_update_hint), new CancelUpdateClickListen(true),
                                new UpdateConfirmClickListen(mUpdateResponseData.getUpdateUrl(), true),
                                mUpdateResponseData.getHint());
                        break;
                    default://不需要更新
                        new MyToast(mActivity).showinfo(getString(R.string.not_need_update_hint));
                        break;
                }
            }
        }.start(0L);
    }

    /**
     * 点击更新监听
     */
    private class UpdateConfirmClickListen implements View.OnClickListener {
        /**
         * Passed unchanged to UpdateService as the "url" extra.
         */
        String mUrl;
        private boolean forceUpdate;

        public UpdateConfirmClickListen(String mUrl, boolean forceUpdate) {
            this.mUrl = mUrl;
            this.forceUpdate = forceUpdate;
        }

        public void onClick(View view) {
            Exist.b(Exist.a()?1:0);
            Intent mIntent = new Intent(mActivity, UpdateService.class);
            mIntent.putExtra("url", mUrl);
            startService(mIntent);
            AliDialog.dismiss(mActivity, mAlertDialog);
            // For a forced update, the download is started first, then this screen closes and
            // FINISH is broadcast locally.
            if (forceUpdate) {
                finish();
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("FINISH"));
            }
        }
    }

    /**
     * 取消更新监听
     */
    private class CancelUpdateClickListen implements View.OnClickListener {
        private boolean forceUpdate;

        public CancelUpdateClickListen(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void onClick(View view) {
            Exist.b(Exist.a()?1:0);
            AliDialog.dismiss(mActivity, mAlertDialog);
            // Cancelling a forced update exits the same way as confirming it, so this screen is
            // not kept after declining.
            if (forceUpdate) {
                finish();
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("FINISH"));
            }
        }
    }

    /**
     * 打开H5页面
     */
    private void openWV(String tv, String url, boolean is_level_one) {
        Exist.b(Exist.a()?1:0);
        // The JS bridge is enabled and the nav bar and loading indicator are turned off; the
        // object travels as the PARAMS extra.
        ParamsParcelable params = new ParamsParcelable();
        params.setJsbridgeEnabled(true);
        params.setNavBarEnabled(false);
        params.setShowLoading(false);
        Intent mIntent = new Intent(AboutActivity.this, WVActivity.class);
        mIntent.putExtra("URL", url);
        mIntent.putExtra("PARAMS", params);
        mIntent.putExtra("H5_TITLE", tv);
        // is_level_one is sent as the FLAG extra; the About-version row passes false.
        mIntent.putExtra("FLAG", is_level_one);
        startActivity(mIntent);
    }

}
