// Stand-in for Facebook Audience Network's AdSettings (ad services are not rebuilt here).
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
