package com.zenrania.utils;

public class Constants {
    /**
     * The web service's base address; the system property "shivpuran.base" points it elsewhere.
     */
    public static final String BASE = System.getProperty("shivpuran.base", "https://ws.contenthost.example/shivpuran/");
    public static final String FileURL = BASE + "audio/";
    public static final String URL = BASE + "shivpuran.php";
    /**
     * Not final, unlike the URLs, so any code can change it at runtime.
     */
    public static int TIMELIMIT = 60000;
}
