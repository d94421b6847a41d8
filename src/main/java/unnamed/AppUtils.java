/*
 * Static helpers shared across the app: the locale tag for request headers, readable byte sizes,
 * resource-string formatting with MessageFormat, reading a stream into a string, a connectivity
 * check, and the Gson used for server replies and asset parsing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Locale;

public class AppUtils {
	/**
	 * 获得当前语言版本符
	 */
	public static String getLanguageTag() {
		// Joins language and country, so zh and CN give zh_CN; HttpPostTask sends this as the lang
		// header.
		return Locale.getDefault().getLanguage() + "_"
				+ Locale.getDefault().getCountry();
	}

	
	
	/**
	 * Picks the unit by range using 1024 multiples: 512 gives 512B, 1536 gives 1KB because KB uses
	 * integer division, and 1572864 gives 1.50MB with two half-up decimals.
	 */
	public static String formatSize(long size) {
		// 1024 cubed still fits in an int before widening; GB * KB below is long arithmetic.
		long GB = 1024 * 1024 * 1024;// 定义GB的计算常量
		long MB = 1024 * 1024;// 定义MB的计算常量
		long KB = 1024;// 定义KB的计算常量
		// 判断文件的大小是否大于MB并且小于GB
		if (size >= MB && size < GB) {
			BigDecimal val1 = new BigDecimal(Double.valueOf("" + size)
					.toString());
			BigDecimal val2 = new BigDecimal(Double.valueOf("" + MB).toString());
			// 返回的是MB的大小
			return val1.divide(val2, 2, BigDecimal.ROUND_HALF_UP).toString()
					+ "MB";
			// and判断文件的大小是差大于KB小于MB
		} else if (size >= KB && size < MB)
			// 返回的是Kb的大小
			return size / KB + "KB";
		else if (size >= 0 && size < KB)
			return size + "B";
		else if (size >= GB && size < (GB * KB)) {
			// 返回的是GB的大小
			BigDecimal val1 = new BigDecimal(Double.valueOf("" + size)
					.toString());
			BigDecimal val2 = new BigDecimal(Double.valueOf("" + GB).toString());
			return val1.divide(val2, 2, BigDecimal.ROUND_HALF_UP).toString()
					+ "GB";

		} else {
			BigDecimal val1 = new BigDecimal(Double.valueOf("" + size)
					.toString());
			BigDecimal val2 = new BigDecimal(Double.valueOf("" + (GB * KB))
					.toString());
			// 返回的是TB的大小
			return val1.divide(val2, 2, BigDecimal.ROUND_HALF_UP).toString()
					+ "TB";
		}
	}
	

	
	/**
	 * Get Resource String
	 */
	public static String getText(final Context context, final int id){
		return context.getResources().getText(id).toString();
	}
	
	/**
	 * Format Resource String
	 */
	public static String formatResource(final Context context, final int id, final Object args){
		// args goes to MessageFormat as the argument array for the {n} placeholders in the
		// resource string.
		return new MessageFormat(getText(context, id)).format(args);
	}
	
	/**
	 * Reads into a buffer sized by available() and decodes it as UTF-8. The stream is closed here,
	 * and any exception returns the empty string.
	 */
	public static String readText(final InputStream is){
		String json  ="";
		try {
			final byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (Exception e) {
			
		}
		return json;
	}
	
	public static String formatMessage(final String pattern, final Object[] args){
		return new  MessageFormat(pattern).format(args);
	}
	
	public static boolean isNetworkAvailable(final Context context)
	{
	    NetworkInfo info = ((ConnectivityManager) context
	            .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	    // No active network counts as unavailable.
	    return info != null && info.isAvailable();
	}
	
	public static Gson createGson(){
		// Date fields parse and print as yyyy-MM-dd HH:mm:ss; each call builds a new Gson.
		return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	}
}
