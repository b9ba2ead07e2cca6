package com.bridelia.emo_motion.util;

/**
 * Estimates distance in metres from a Bluetooth RSSI reading.
 */
public class RssiUtil {

    /**
     * n is the path-loss exponent. A is the |RSSI| expected at one metre.
     */
    private final static double n_Value = 2.5;
    private final static double A_Value = 50;

    // Log-distance path loss model: 10^((|rssi| - A) / (10 * n))
    public static double getDistance(int rssi) {
        // The sign is dropped, so -75 and 75 give the same distance.
        rssi = Math.abs(rssi);
        // For -75: (75 - 50) / 25 = 1, giving 10 m. For -50 the result is 1 m.
        return Math.pow(10,(rssi - A_Value) / ( 10 * n_Value));
    }
}
