/*
 * Checks RssiUtil.getDistance: -50 gives 1.0 and -75 gives 10.0, so 25 more units mean ten times
 * the distance, whatever the sign.
 */
package com.bridelia.emo_motion.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RssiUtilTest {

    @Test
    public void distanceFollowsThePathLossModelAndIgnoresTheSign() {
        assertEquals(1.0, RssiUtil.getDistance(-50), 1e-9);
        assertEquals(10.0, RssiUtil.getDistance(-75), 1e-9);
        assertEquals(RssiUtil.getDistance(-75), RssiUtil.getDistance(75), 1e-9);
    }
}
