package android.taobao.common;

import android.taobao.util.ImageUrlHelper;
import android.taobao.util.TaoSdkHelper;

import java.util.TreeMap;

/**
 * 工具类
 *
 *
 */
public class TaoToolBox {

    /**
     * Only static helpers; never instantiated.
     */
    private TaoToolBox() {
	}

	/**
	 * 判断字符串是否为空
	 * @param string
	 * @return
	 */
	public static Boolean isEmpty(String string) {
		// A string of only spaces counts as non-empty, and only null or "" return true.
		if ( string == null || "".equals(string)) {
			return true;
		}

		return false;
	}

	/**
	 * 图片URL根据不同屏幕分辨率替换规则
	 * @param String 待处理图片URL
	 * @return String 输出替换成适当分辨率图片URL
	 */
	public static String picUrlProcess(String picUrl,int screenWidth){
		// These methods only pass the call on to ImageUrlHelper or TaoSdkHelper and add no checks
		// of their own.
		return ImageUrlHelper.picUrlProcess(picUrl, screenWidth);
	}

	/**
	 * 获得一个字符串，在源字符串中出现的次数
	 *
	 * @param src
	 * @param regex
	 * @return
	 */
	public static int getStringOnNum(String src, String regex, int tag) {
		return TaoSdkHelper.getStringOnNum(src, regex, tag);
	}

	/**
	 * 对请求参数排序签名
	 * @param treeMap
	 * @param appSecret
	 * @return
	 */
	public static String sign(TreeMap<String,String> treeMap,String appSecret){
		// A TreeMap hands its keys over in sorted key order rather than insertion order.
		return TaoSdkHelper.sign(treeMap, appSecret);
	}

	/**
	 * 解析图片地址信息
	 * @param picUrl
	 * @return
	 */
	public static ImageUrlHelper.ImageUrlInfo parseImageUrl(String picUrl){
		return ImageUrlHelper.parseImageUrl(picUrl);
	}

	/**
	 * 图片地址合成
	 * @param urlInfo
	 * @return
	 */
	public static String fullURL(ImageUrlHelper.ImageUrlInfo urlInfo){
		return ImageUrlHelper.fullURL(urlInfo);
	}
}
