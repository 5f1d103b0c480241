/*
 * Maps each app store constant to the fixed string id reported for it, read through getId. Nothing
 * here looks a string back up to a constant, and the ids mix letter cases and digits.
 */
package com.letv.tracker.enums;

public enum AppStore {
	Store360("360"), Baidu("baidu"), Wandoujia("wandoujia"), Hiapk("AndroidMarket"), Anzhi(
			"anzhi"), GPlay("googleplay"), Zs91("91zhushou"), AppMi("xiaomi"), AppMy(
			"tencentyyb"), Appchina("yingyonghui"), Gfan("jifeng"), Nduoa("Nduo"), MobileMM(
			"mobileMM"), MarketEoe("youyi"), StoreWo("woshangcheng"), Ggmark("3GAndroid"), Mumayi(
			"mumayi"), Apper163("163App"), MarketSogou("sogoumarket"), Sogoutools(
			"sogoutools"), Paojiao("paojiao"), Appcenter("taobao"), LenovoMM(
			"leStore"), Nearme("nearme"), Coolmart("coolmart"), Anzhuoapk(
			"gioneestore"), Hicloud("huawei"), Samsung("samsung"), Meizu(
			"meizu"), StoreVivo("vivo"), StoreHTC("htcstore");

	/**
	 * Set once by the constructor and never reassigned within this enum.
	 */
	private String storeId;

	AppStore(String storeId) {
		this.storeId = storeId;
	}

	public final String getId() {
		return this.storeId;
	}
}
