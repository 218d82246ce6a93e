package com.garnobex.model;

/**
 * A promoted app from the ad config: display name, store package and icon (a URL, then the cached
 * file's path once ImageCacheTask has downloaded it).
 */
public class App {
    public String name;
    public String packageName;
    public String iconUrl;
}
