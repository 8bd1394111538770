package com.zenrania.utils;

public class Constants {
    public static final String FileURL = "https://ws.contenthost.example/shivpuran/audio/";
    public static final String URL = "https://ws.contenthost.example/shivpuran/shivpuran.php";
    /**
     * Not final, unlike the URLs, so any code can change it at runtime.
     */
    public static int TIMELIMIT = 60000;
}
