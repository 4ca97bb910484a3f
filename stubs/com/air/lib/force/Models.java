/* Stand-in for the com.air.lib.force SDK's models (not served here). */
package com.air.lib.force;

public class Models {

    public static class MyReward {
        public int amount;
    }
}
