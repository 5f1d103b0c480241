package com.letv.android.letvlive.home;

/**
 * Singleton holder.
 */
final class HomeProviderHolder {

    /** Instance holder. */
    static HomeDataProvider instance = new HomeDataProvider();

}
