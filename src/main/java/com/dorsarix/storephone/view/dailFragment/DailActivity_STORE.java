/*
 * Runs a dial-pad screen. A keypad grid and a paste popup feed characters into a number field that
 * cannot be edited directly, and a text watcher resizes and regroups that text and looks up a
 * location for its prefix. The call button then dials the result. AndroidAnnotations binds the
 * views and click handlers and calls init after the layout is bound, while onCreate must first set
 * mActivity, which init and the helpers read. The field's text is the shared state: input, delete,
 * the paste handler and the intent extra all write it, and mHandler closes the one-time hint popup
 * after a delay.
 */
package com.dorsarix.storephone.view.dailFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.CommunicationUtils;
import com.dorsarix.storephone.utils.DensityUtil;
import com.dorsarix.storephone.utils.LocationDBUtils;
import com.dorsarix.storephone.utils.PhoneNumberSPUtil;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.SecurityPermissionUtils;
import com.dorsarix.storephone.widget.CreateDialog;
import com.dorsarix.storephone.widget.DigitsEditText;
import com.dorsarix.storephone.widget.MyPopupWindow;
import com.dorsarix.storephone.widget.MyToast;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.statistic.easytrace.EasyTraceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is bound by the generated DailActivity_STORE_ subclass, which is why initGridView can
 * cast mActivity to that type.
 */
@EActivity(R.layout.layout_activity_dail_store)
public class DailActivity_STORE extends EasyTraceActivity {

	@ViewById(R.id.titleRL)
	RelativeLayout mTitleRL;
	
	@ViewById(R.id.ellipsisTV)
	TextView mEllipsisTV;
	
	@ViewById(R.id.titleBackIV)
    ImageView mTitleBackIV;
	
	@ViewById(R.id.callIV)
	ImageView mCallIV;
	
	@ViewById(R.id.deleteIV)
	ImageView mDeleeteIV;
	
	@ViewById(R.id.phonenumRL)
	RelativeLayout mPhoneNumRL;
	
	@ViewById(R.id.divideLineView)
	View mDivideLineView;

	@ViewById(R.id.keyboardGV)
    GridView mkeyboardGV;
	
	@ViewById(R.id.phonenumET)
    DigitsEditText mPhonenumET;
	@ViewById(R.id.attributionTV)
	TextView attributionTV;
	
    private Activity mActivity;
    private List<HashMap<String, String>> mKeyList;
    private HashMap<String, String> mTempHashMap;
    private KeyboardAdapter mKeyboardAdapter;
    /**
     * Parsed from the string SDK field; onBackPressed compares it with 5 to decide whether to
     * apply its exit animation.
     */
    int version = Integer.valueOf(Build.VERSION.SDK);
    
    public static int MSG_CLOSE_POPWINDOWS = 0;
	/**
	 * Its only message closes the hint popup, and initPupWindow posts it 1500 ms after the hint is
	 * shown.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_CLOSE_POPWINDOWS) {
				closePopWindow(mShakePW);
			}
		}
	};
	/**
	 * mShakePW is the one-time hint and mShakePastPW the paste menu; mShakeLayout and mHoleTitleRL
	 * are reassigned by whichever popup was built last.
	 */
	private MyPopupWindow mShakePW = null;
	private MyPopupWindow mShakePastPW = null;
	private View mShakeLayout, mHoleTitleRL;
    
	@Click(R.id.deleteIV)
	void clickDeleteIV() {
		delete();
	}
	
	@Click(R.id.titleBackIV)
	void clickTitleBackIV() {
		onBackPressed();
	}
	
	@LongClick(R.id.deleteIV)
	void longClickDeleteIV() {
		// Clearing the field sends the watcher into its empty case, which resets the text size and
		// hides the location label.
		mPhonenumET.setText("");
	}
	
	@LongClick(R.id.phonenumRL)
	boolean longClickPhonenumRL() {
		initPastPupWindow();
		// Returning true consumes the long press, so no regular click follows it.
		return true;
	}
	
	@Click(R.id.callIV)
	void clickCallIV() {
		// Ignores taps within 500 ms of the previous one. Spaces added by the watcher's 3-4-4
		// grouping are stripped before dialing, so "138 1234 5678" becomes "13812345678".
		if(!CommonUtils.isFastDoubleClick(500)) {
			String mNumtemp = mPhonenumET.getText().toString();
			mNumtemp = mNumtemp.replace(" ", "");
			if(CreateDialog.callAvilible(mActivity, true)){
				TBS.Page.ctrlClicked(CT.Button, "Dail");
				call(mNumtemp);
			}
			
		}
	}
	
	private void call(String phoneNum) {
		String mUserSecretNum = PreferenceHelper.getUserSecretPhoneNum();
		if(!TextUtils.isEmpty(phoneNum)) {
			// The stored secret number is dialed first, with the typed number appended after a
			// comma; an empty field only shows a toast instead.
			CommunicationUtils.call(mActivity, mUserSecretNum + "," + phoneNum);
		} else {
			new MyToast(this).showinfo(mActivity.getString(R.string.phonenum_null_info));
		}
	}
	
	@AfterViews
	void init() {
		
		// With no input type and no focus the system keyboard stays away, so text only arrives
		// through the keypad grid, the paste popup or the intent extra.
		mPhonenumET.setInputType(InputType.TYPE_NULL);
		mPhonenumET.setFocusable(false);
		mDivideLineView.setVisibility(View.INVISIBLE);
		mTitleRL.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		mTitleBackIV.setImageResource(R.drawable.store_icon_close);
		mTitleBackIV.setBackgroundResource(R.drawable.select_bg_search_green);
		
		initGridView();
		initPupWindow();
	}
	
	/**
     * 初始化GridView
     */
    private void initGridView() {
        initData();
        mKeyboardAdapter = new KeyboardAdapter((DailActivity_STORE_) mActivity, mKeyList);
        mkeyboardGV.setAdapter(mKeyboardAdapter);
        //短按
        mkeyboardGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,  
                    int position, long id) {
            		// Only the *, 0 and # cells (positions 9 to 11 in initData's order) are
            		// handled here; the character inserted is read back from the cell's number
            		// label.
            		if(position == 9 || position == 10 || position == 11) {
                    	TextView mNum = (TextView) view.findViewById(R.id.keyboardItemNumTV);
    					input(mNum.getText().toString());
                    }
            }
        });
        //长按
        mkeyboardGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Long press on * inserts a comma and on 0 a plus; every long press is consumed,
				// even when nothing is inserted.
				if(position == 9) {
					input(",");
				} else if(position == 10) {
						input("+");
				}
				return true;
			}
		});
        
        // Attached after initData has loaded any TEL extra, so that preset text does not pass
        // through this watcher; only later edits do.
        mPhonenumET.addTextChangedListener(new PhoneNumberWatcher());
    }
    
    /**
     * All logic sits in onTextChanged. Calling setText from there re-enters it with the new text,
     * so each rewrite must produce a length that no branch rewrites again.
     */
    private class PhoneNumberWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String mNumtemp;
			if(s.length() == 0) {
				mPhonenumET.setTextSize(16);
				mEllipsisTV.setVisibility(View.GONE);
				attributionTV.setVisibility(View.INVISIBLE);
				attributionTV.setText("");
				
			} else if(s.length() <= 11) {
				mPhonenumET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				mEllipsisTV.setVisibility(View.GONE);
				// An 11-character number starting with 1 and containing no spaces is grouped
				// 3-4-4, so "13812345678" becomes "138 1234 5678". The result has 13 characters,
				// which the next pass leaves alone.
				if(s.toString().startsWith("1") && s.length() == 11
						&& !s.toString().contains(" ")) {
					mNumtemp = s.subSequence(0, 3) + " " + s.subSequence(3, 7) + " " + s.subSequence(7, 11);
					mPhonenumET.setText(mNumtemp);
					mPhonenumET.setSelection(mNumtemp.length());
				} 
				
			} else if(s.length() > 11 && s.length() <= 14) {
				mPhonenumET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
				mEllipsisTV.setVisibility(View.GONE);
				// Strips the grouping once the text moves off 13 characters. Deleting from "138
				// 1234 5678" gives 12 characters and typing one more gives 14; either is collapsed
				// back to plain digits, 10 or 12 of them.
				if(s.toString().startsWith("1") 
						&& (s.length() == 12 || s.length() == 14) 
						&& s.toString().contains(" ")) {
					mNumtemp = s.toString().replace(" ", "");
					mPhonenumET.setText(mNumtemp);
					mPhonenumET.setSelection(mNumtemp.length());
				}
				
			} else if(s.length() > 14 && s.length() < 16) {
					mPhonenumET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
					mEllipsisTV.setVisibility(View.GONE);
			
			} else if(s.length() == 16) {
				mPhonenumET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
				mEllipsisTV.setVisibility(View.GONE);
			
			} else if(s.length() > 16) {
				mEllipsisTV.setVisibility(View.VISIBLE);
			}
			
			// Lookups use the text without spaces, filtered by PhoneNumberSPUtil. With a leading
			// 0, a 3- or 4-character area code is queried, and shrinking to 2 or fewer clears the
			// label.
			String phoneNumber = PhoneNumberSPUtil.filterNumber(s.toString().replace(" ", ""));
			if(phoneNumber.startsWith("0") && (phoneNumber.length() == 3 || phoneNumber.length() == 4)) {
				queryNumberLocation(phoneNumber);
			} else if(phoneNumber.startsWith("0") && phoneNumber.length() <= 2) {
				if(!TextUtils.isEmpty(attributionTV.getText().toString())) {
					attributionTV.setVisibility(View.INVISIBLE);
					attributionTV.setText("");
				}
			}
			
			// For numbers starting with 1 the first seven digits are the key. They are queried
			// only while the label is empty, so later digits do not repeat the lookup, and the
			// label clears when six or fewer remain. Text that jumps past seven at once, as from
			// paste, is looked up by its first seven digits.
			if(phoneNumber.startsWith("1") && phoneNumber.length() == 7 
					&& TextUtils.isEmpty(attributionTV.getText().toString())) {
				queryNumberLocation(phoneNumber);
			}else if(phoneNumber.startsWith("1") && phoneNumber.length() <= 6) {
				if(!TextUtils.isEmpty(attributionTV.getText().toString())) {
						attributionTV.setVisibility(View.INVISIBLE);
						attributionTV.setText("");
				}
			} else if(attributionTV.getText().toString().length() == 0 
					&& phoneNumber.startsWith("1") && phoneNumber.length() > 7){
				queryNumberLocation(phoneNumber.substring(0, 7));
			}
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
    	
    }
    
	@Override
    public void onBackPressed() {
		this.finish();
		// The transition is applied right after finish so it replaces the default closing
		// animation; super.onBackPressed still runs afterwards.
		if(version >= 5) {
			overridePendingTransition(R.anim.slide_up_out, R.anim.slide_down_out);
		}
        super.onBackPressed();
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mActivity = this;
        SecurityPermissionUtils.checkCallPermission(this);
		
	}
    
    /**
     * Exceptions from the location database are swallowed, leaving the label as it was. An empty
     * result keeps the label hidden only when it is already empty; otherwise the label is shown
     * and set to the result, even an empty one.
     */
    private void queryNumberLocation(String number) {
		try {
			String location = LocationDBUtils.getInstance().queryNumberLocation(number);
			if(TextUtils.isEmpty(location) && TextUtils.isEmpty(attributionTV.getText().toString())) {
				attributionTV.setVisibility(View.INVISIBLE);
				attributionTV.setText("");
			} else {
				attributionTV.setVisibility(View.VISIBLE);
				attributionTV.setText(location);
			}
		} catch (Exception e) {
			
		}
	}
	
    /**
     * 初始化数据
     */
    private void initData() {
        // Builds twelve single-entry maps, key label to letters, in keypad order 1 to 9, *, 0, #;
        // the positions tested by the grid listeners depend on this order.
        mKeyList = new ArrayList<HashMap<String, String>>();
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("1", "");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("2", "ABC");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("3", "DEF");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("4", "GHI");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("5", "JKL");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("6", "MNO");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("7", "PQRS");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("8", "TUV");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("9", "WXYZ");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("*", "");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("0", "  +");
        mKeyList.add(mTempHashMap);
        mTempHashMap = new HashMap<String, String>();
        mTempHashMap.put("#", "");
        mKeyList.add(mTempHashMap);
        
        //读取Intent中传入的号码
		Intent mIntent = getIntent();
		// Preloads a number passed as the TEL extra and puts the cursor at its end.
		if(mIntent != null) {
			String num = mIntent.getStringExtra("TEL");
			if(!TextUtils.isEmpty(num)) {
				mPhonenumET.setText(num);
				mPhonenumET.setSelection(mPhonenumET.length());
			}
		}
	}
    
    /**
     * 在光标处插入文本
     * @param text 要插入的文本
     */
    public void input(String text) {
    	Editable eb = mPhonenumET.getEditableText();
        // Inserts at the current selection start rather than appending.
        eb.insert(mPhonenumET.getSelectionStart(), text);
    }

    
    /**
     * 删除键事件
     */
    private void delete() {
    	// Moving the cursor to the end first means the key always removes the last character,
    	// whatever the selection was; an empty field is left untouched.
    	mPhonenumET.setSelection(mPhonenumET.length());
        if(mPhonenumET.getSelectionStart() > 0) {
        	Editable eb = mPhonenumET.getEditableText();
        	eb.delete(mPhonenumET.getSelectionStart()-1, mPhonenumET.getSelectionStart());
        }
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it; the TEL extra itself is read
		// only in initData, when the views are first bound.
		setIntent(intent);
	}
    
    private void closePopWindow(MyPopupWindow shakePW) {
		if (shakePW != null) {
			shakePW.dismiss();
		}
	}
	
	/**
	 * Reads and clears the stored first-open flag, so this returns true only on the first call
	 * after the flag has been set.
	 */
	private boolean isFirstStart() {
		boolean flag = false;
		if (PreferenceHelper.getFirstOpenDailActivityFlag() == true) {
			flag = true;
			PreferenceHelper.setFirstOpenDailActivityFlag(false);
		}
		return flag;
	}
    
    private void initPupWindow() {
    	if (isFirstStart()) {
    		mShakeLayout = LayoutInflater.from(this).inflate(R.layout.shake,
    				null);
    		// The hint is anchored to the number field despite the field name, and shown 40 dp
    		// right and 80 dp up from the drop-down position.
    		mHoleTitleRL = findViewById(R.id.phonenumET);
    		((TextView) mShakeLayout.findViewById(R.id.shakewordTV))
    				.setText("长按可粘贴号码");
    		mShakePW = new MyPopupWindow(mShakeLayout,
    				DensityUtil.dip2px(mActivity, 104),
    				DensityUtil.dip2px(mActivity, 44));
    		mShakePW.setOutsideTouchable(true);
    		mShakeLayout.post(new Runnable() {
    			@Override
    			public void run() {
    				// The popup cannot be shown until the window has a token. This re-posts itself
    				// every 10 ms until it does.
    				if (mActivity.getWindow().getDecorView().getWindowToken() == null) {
    					if (!mActivity.isFinishing()) {
    						mHandler.postDelayed(this, 10);
    					}
    					return;
    				}
    				// Once shown, the hint queues MSG_CLOSE_POPWINDOWS so mHandler dismisses it
    				// 1.5 seconds later.
    				mShakePW.showAsDropDown(mHoleTitleRL,
    						DensityUtil.dip2px(mActivity, 40),
    						DensityUtil.dip2px(mActivity, -80));
    				mShakePW.update();
    				Message msg = Message.obtain();
    				msg.what = MSG_CLOSE_POPWINDOWS;
    				mHandler.sendMessageDelayed(msg, 1500);
    			}
    		});
    	}
    }
    
    private String getClipboardDigit(String text) {
        String temp="";
        for (int i=0;i<text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                temp+=text.charAt(i);
            }
        }
        return temp;
    }
    
    private void initPastPupWindow() {
    	// Dismisses a paste popup still on screen before building a new one, so repeated long
    	// presses never stack popups.
    	if (mShakePastPW != null && mShakePastPW.isShowing()) {
			closePopWindow(mShakePastPW);
		}
    	
		mShakeLayout = LayoutInflater.from(this).inflate(R.layout.shake, null);
		mHoleTitleRL = findViewById(R.id.phonenumRL);
		TextView tv = ((TextView) mShakeLayout
				.findViewById(R.id.shakewordTV));
		tv.setText("粘贴");
		mShakePastPW = new MyPopupWindow(mShakeLayout,
				DensityUtil.dip2px(mActivity, 104),
				DensityUtil.dip2px(mActivity, 44));
		// A background drawable is set because PopupWindow needs one for outside touches to
		// dismiss it.
		mShakePastPW.setBackgroundDrawable(new BitmapDrawable());
		mShakePastPW.setOutsideTouchable(true);

        //noinspection deprecation
        tv.setOnClickListener(new View.OnClickListener() {
                @Override
				public void onClick(View v) {
				try {

				    ClipboardManager mClipboard = (ClipboardManager) mActivity
                            .getSystemService(Activity.CLIPBOARD_SERVICE);
				    // Any exception here, such as a clipboard holding no text, ends in the same
				    // "no number" toast.
				    String str = getPhoneNumFromStr(mClipboard.getText().toString());

                    if (!TextUtils.isEmpty(str)) {
				        MyToast mToast = new MyToast(mActivity);
				        mToast.showinfo("已复制号码到拨号栏");
				        // Clearing the location label before setText lets the watcher's
				        // empty-label checks run a fresh lookup for the pasted number.
				        attributionTV.setVisibility(View.INVISIBLE);
				        attributionTV.setText("");
				        mPhonenumET.setText(str);
				        mPhonenumET.setSelection(mPhonenumET.length());
				    } else {
				        MyToast mToast = new MyToast(mActivity);
				        mToast.showinfo("剪贴板中没有号码");
	                }
				} catch (Exception e) {
				    MyToast mToast = new MyToast(mActivity);
				    mToast.showinfo("剪贴板中没有号码");
				}
				// The popup closes after every tap, whether or not a number was found.
				closePopWindow(mShakePastPW);
			}
		});

		mShakePastPW.showAsDropDown(mHoleTitleRL,
				DensityUtil.dip2px(mActivity, 20),
				DensityUtil.dip2px(mActivity, -100));
		mShakePastPW.update();
	}
	
	private String getPhoneNumFromStr(String str) {
		String result = "";
       if (TextUtils.isEmpty(str)) {       	
       } else {
            // Mobile form: a 1, one character from the bracketed class, then nine digits, 11
            // characters in all. It is searched anywhere in the text, so "call 13912345678 now"
            // yields "13912345678".
            Pattern mMobilePhone = Pattern.compile("1{1}[3,5,6,7,8]{1}[0-9]{9}");
            // Landline form: a 0, two or three digits, optional hyphens, then seven or eight
            // digits, as in "010-12345678". It is tried only when no mobile match exists, and
            // empty input returns an empty string.
            Pattern mLandline = Pattern.compile("[0]{1}[0-9]{2,3}-*[0-9]{7,8}");
       	    Matcher mMobilePhoneMatcher = mMobilePhone.matcher(str);
       	    if (mMobilePhoneMatcher.find()) {
       	    	result = mMobilePhoneMatcher.group();
       	    } else {
       	    	mMobilePhoneMatcher = mLandline.matcher(str);
       	    	if (mMobilePhoneMatcher.find()) {
       	    		result = mMobilePhoneMatcher.group();
       	    	} else {
       	    		result = "";
       	    	}	
       	    	
       	    }
     
       }
	 return result;	
	}
	
}
