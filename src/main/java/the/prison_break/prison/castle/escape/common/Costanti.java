package the.prison_break.prison.castle.escape.common;

import the.prison_break.prison.castle.escape.BuildConfig;

public class Costanti 
{
	public static final boolean DEBUG = BuildConfig.DEBUG;
	
	public static final String PACKAGE_NAME = "the.prison_break.prison.castle.escape";
	
	// placeholders: the ids of the outside services are not in the source
	public static final String DOWNLOAD_PACKAGE_NAME = "download.package.placeholder";
	public static final String ANALYTICS_ID = "UA-00000000-0";
	public static final String ADMOB_ID = "admob-banner-id";
	public static final String ADMOB_INTERSTITIAL = "admob-interstitial-id";
	public static final String CHARTBOOST_APPID = "chartboost-app-id";
	public static final String CHARTBOOST_APP_SIGNATURE = "chartboost-app-signature";
	
	// the house-ad server: the stand-in in stubs/ on this machine
	public static final String PUB_URL = "http://localhost:8765/pub?v=1";
	
	// minutes between two fetches of the house-ad config
	public static final int MINUTI_ATTESA = 60;
	// minutes between two skips with the coin
	public static final int MINUTI_ATTESA_CHIAVE = 30;

}
