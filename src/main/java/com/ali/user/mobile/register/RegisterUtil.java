/*
 * Helpers for the registration screens. fillData flattens grouped country-code responses into one
 * list of region rows. As it goes, it fills a letter-to-position map and a letter list, and it
 * records the China number pattern on AliUserRegisterActivity. setPucLink makes a checkbox's link
 * text open a given URL in HtmlActivity.
 */
package com.ali.user.mobile.register;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ali.user.mobile.register.adapter.RegionInfo;
import com.ali.user.mobile.register.ui.AliUserRegisterActivity;
import com.ali.user.mobile.ui.widget.AUCheckboxWithLinkText;
import com.ali.user.mobile.webview.HtmlActivity;
import com.alipay.aliusergw.biz.shared.processer.register.vo.CountryCodeInfo;
import com.alipay.aliusergw.biz.shared.processer.register.vo.CountryCodeRes;
import com.taobao.verify.Verifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pnf.this_.object.does.not.Exist;

public class RegisterUtil {
    public RegisterUtil() {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    /**
     * Walks each group in order, then each code within it. The first row of each group shows the
     * letter header, and its flat position is stored under the group index. Both collections must
     * be non-null and are appended to, not cleared. Example: group A with 3 codes then B with 2
     * gives rows 0 to 4, letterMap A→0 and B→3, and mLetterList [A, B].
     */
    public static ArrayList<RegionInfo> fillData(List<CountryCodeRes> mRegionRes,HashMap<String, Integer> letterMap,List<String> mLetterList) {
        Exist.b(Exist.a() ? 1 : 0);
    	ArrayList<RegionInfo> mList = new ArrayList<RegionInfo>();
        int i, j, countIndex = 0;
        for (i = 0; i < mRegionRes.size(); i++) {
            CountryCodeRes countryCodeRes = (CountryCodeRes) mRegionRes.get(i);
            List<CountryCodeInfo> tCodeList = countryCodeRes.countryCodeList;
            for (j = 0; j < tCodeList.size(); j++) {
                CountryCodeInfo tInfo = tCodeList.get(j);
                RegionInfo temp = new RegionInfo();
                // The "#" group becomes the common-regions section. Its first row is labelled 常用
                // and the group index is rewritten to ★ on the passed-in response object, so
                // letterMap and mLetterList use ★ as its key.
                if (countryCodeRes.index.equals("#")) {
                    temp.mCharacter = "常用";
                    countryCodeRes.index = "★";
                }
                else {
                    temp.mCharacter = countryCodeRes.index;
                }
                if (j == 0) {
                    temp.isDisplayLetter = true;
                    letterMap.put(countryCodeRes.index, countIndex);
                    mLetterList.add(countryCodeRes.index);
                }
                else {
                    temp.isDisplayLetter = false;
                }
                temp.mRegionName = tInfo.country;
                // The code is stored as a string by concatenation; for example 86 becomes "86".
                temp.mRegionNumber = tInfo.countryCode + "";
                temp.mDomain = tInfo.domain;
                temp.mRegularExpression = tInfo.regular;

                // Only a row whose domain is CN, in any letter case, sets the static phone
                // pattern. If several rows match, the last one wins; if none match, the pattern
                // keeps its previous value.
                if (!TextUtils.isEmpty(temp.mDomain) && "CN".equals(temp.mDomain.toUpperCase())) {
                    AliUserRegisterActivity.mPattern = temp.mRegularExpression;
                }
                countIndex++;
                mList.add(temp);
            }
        }
        return mList;
    }
	
	public static void setPucLink(final Activity app,AUCheckboxWithLinkText registerCheckboxWithLinkText,final String linkUri){
		Exist.b(Exist.a() ? 1 : 0);
		// The link text must be clickable and focusable for the listener below to receive clicks.
		registerCheckboxWithLinkText.getLinkTextView().setClickable(true);
		registerCheckboxWithLinkText.getLinkTextView().setFocusable(true);
		registerCheckboxWithLinkText.getLinkTextView()
		.setOnClickListener(new View.OnClickListener(){
            {
                if (Boolean.FALSE) {
                    System.out.println(Verifier.class);
                }
            }

            @Override
            public void onClick(View v) {
            	Exist.b(Exist.a() ? 1 : 0);
            	// Opens HtmlActivity with linkUri as its URL extra. The activity is started from
            	// app, not from the clicked view's context.
            	Intent intentHtmlActivity = new Intent();
    			intentHtmlActivity.setClass(v.getContext(), HtmlActivity.class);
    			intentHtmlActivity.putExtra(HtmlActivity.URL, linkUri);
    			app.startActivity(intentHtmlActivity);
				
            }
        });
	}
	
}
