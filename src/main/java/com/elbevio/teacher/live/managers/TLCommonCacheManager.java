/*
 * Caches the device IP address and a request-header string derived from it, behind a lazily
 * created singleton. getIp fills an empty cache with the Wi-Fi address at once and starts a thread
 * that later replaces it with NetworkUtils.getIPAddress(true). Both cached strings are read and
 * written under the instance lock.
 */
package com.elbevio.teacher.live.managers;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.elbevio.teacher.live.ui.config.bean.ConfigBean;
import com.elbevio.teacher.live.utils.TLRequestHeaderUtils;
import com.draletix.common.utils.TextUtil;
import com.draletix.sdk.utils.L;

public class TLCommonCacheManager {
	private static TLCommonCacheManager instance;
	private ConfigBean configBean;
	private String cachedIp="",cachedIpHeader="";
	private TLCommonCacheManager() {
	}

	public static TLCommonCacheManager getInstance() {
		if (instance == null) {
			synchronized (TLCommonCacheManager.class) {
				if (instance == null) {
					instance = new TLCommonCacheManager();
				}
			}
		}
		return instance;
	}


	private void refreshIp(){
		String ip = NetworkUtils.getIPAddress(true);
		synchronized (this) {
			cachedIp = ip;
			// Emptying the header forces getIpHeader to rebuild it from the new address on its
			// next call.
			cachedIpHeader = "";
		}
		L.INSTANCE.d(" 获取的 ip:" +ip);
	}

	public synchronized String getIp() {
		if(TextUtil.isEmpty(cachedIp)){
			// When nothing is cached, refreshIp runs on a new thread while this call returns the
			// result of NetworkUtils.getIpAddressByWifi(). The thread's result overwrites cachedIp later.
			new Thread(() -> refreshIp()).start();
			cachedIp = NetworkUtils.getIpAddressByWifi();
		}
		return cachedIp;
	}

	public synchronized String getIpHeader() {
		if(TextUtils.isEmpty(cachedIpHeader)){
			StringBuilder ipHeader = new StringBuilder();
			String ip = getInstance().getIp();
			if(!TextUtil.isEmpty(ip)){
				String[] ss = ip.split("\\.");
				for(String s:ss){
					if(!TextUtil.isEmpty(s)){
						try {
							ipHeader.append(TLRequestHeaderUtils.formatHexByte(Integer.parseInt(s)));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
			}
			cachedIpHeader = ipHeader.toString();
		}
		return cachedIpHeader;
	}

	public void prefetchIp(){
		// Calling this early starts the background refresh before any header is needed.
		getIp();
	}

	public void setConfigBean(ConfigBean bean) {
		this.configBean = bean;
	}
}
