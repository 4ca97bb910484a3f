/*
 * Keeps the app's persistent state in one private SharedPreferences file, read and written through
 * static getters and setters. It holds rating and first-run flags, the timestamps that gate timed
 * buttons, the boost, the daily reward and the roulette, plus the balance, the spin count and
 * per-feature enable switches. Every method uses the shared preferences field, so init must run
 * before any other call. Times are epoch milliseconds compared with the current clock. Writes use
 * apply, which updates the in-memory values at once and saves to disk in the background.
 */
package com.elnerel.cardenter.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class Settings {


    /**
     * Null until init is called, so any accessor used before that throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    // Rate Us
    public static boolean isAppRated() {
        return preferences.getBoolean("rate", false);
    }
    public static void setRateUs(boolean isRate) {
        preferences.edit().putBoolean("rate",isRate).apply();
    }

    // Boost stays active for one hour after it is set
    public static boolean isBoosted() {
        // With nothing stored, the default 0 keeps this false. After setBoosted at time T it stays
        // true until T + 3,600,000 ms.
        return preferences.getLong("boosted", 0) >= new Date().getTime();
    }

    public static void setBoosted() {
        // Stores the moment the boost ends rather than when it starts, so isBoosted needs only one
        // comparison. Calling this again restarts the hour from now.
        preferences.edit().putLong("boosted", new Date().getTime() + 3600000L).apply();
    }

    // Time On Button
    public static long getTime() {return preferences.getLong("time", new Date().getTime()); }
    public static void setTime(long time) {preferences.edit().putLong("time", time).apply();}

    public static boolean isTimeChanged() { return preferences.getBoolean("time_changed", false); }
    public static void setTimeChanged(boolean timeChanged) {preferences.edit().putBoolean("time_changed", timeChanged).apply();}


    public static boolean isTimerButtonActive() {
        // True while the stored time is still in the future. With nothing stored, getTime falls
        // back to the current time, read after the left side, so the check is false unless the
        // clock advances between the two reads.
        return new Date().getTime() < getTime();
    }
    // End OF Time on Button


    // Bonus Roulette Time On Button
    public static long getRouletteTime(){
        // As with getTime, a missing value defaults to the current moment.
        return preferences.getLong("rouletteTime", new Date().getTime());
    }
    public static void setRouletteTime(long time) {
        preferences.edit().putLong("rouletteTime", time).apply();
    }
    // End OF Bonus Roulette Time On Button

    public static long getDailyTime(){
        return preferences.getLong("daily_time", new Date().getTime());
    }
    public static void setDailyTime(long time) {
        preferences.edit().putLong("daily_time", time).apply();
    }


    public static boolean isFirstRateDialog() {
        // Reads the flag and clears it in the same call, so this returns true only on the first
        // call and false on every later one.
        boolean isFirstRateDialog = preferences.getBoolean("rate_dialog", true);
        if(isFirstRateDialog)
            preferences.edit().putBoolean("rate_dialog", false).apply();
        return isFirstRateDialog;
    }

    //Start App Time
    public static Long getStartTime(){
        // Returns a boxed Long; 0 means no start time has been saved.
        return   preferences.getLong("date", 0L);
    }
    public static void setStartTime(long time) {preferences.edit().putLong("date", time).apply();}


    public static Long getStartUpTime(){
        return   preferences.getLong("up_time", 0L);
    }
    public static void setStartUpTime(long time) {preferences.edit().putLong("up_time", time).apply();}
    //End Time

    // Balance is stored under the user's login
    public static void addToBalance(int amount) { preferences.edit().putInt(getLogin(), getBalance() + amount).apply();}
    /**
     * The key is the login string itself, so each login keeps its own balance. addToBalance reads
     * this value and writes the sum back.
     */
    public static int getBalance() {return preferences.getInt(getLogin(), 0);}

    //User Settings
    public static void setEmail(String email) {preferences.edit().putString("bitcoinEmail", email).apply();}
    public static String getEmail() { return preferences.getString("bitcoinEmail","");}

    public static String getLogin() { return preferences.getString("login","");}
    // End User Settings

    //Bonus Roulette Twists

    public static void addSpin() {
        // Raises the count to at least one. Because setTwistCount adds rather than replaces, a
        // stored 0 becomes 1.
        if (getTwistCount() < 1) {
            setTwistCount(1);
        }
    }
    public static int getTwistCount() {return preferences.getInt("twistCount", 1);}
    public static void setTwistCount(int twists) {
        // Adds twists to the stored count (default 1), so callers pass a change, not a new total.
        // For example, a stored 2 and twists of -1 leave 1.
        int count = preferences.getInt("twistCount", 1) + twists;
        preferences.edit().putInt("twistCount", count).apply();
        }

    //End Bonus Roulette Twists

    //First Redeem Open Activity
    public static boolean isFirstRedeemOpen(){
        // Same read-and-clear pattern as isFirstRateDialog: true only the first time.
        boolean isFirstRedeemOpen = preferences.getBoolean("first_redeem", true);
        if(isFirstRedeemOpen)
            preferences.edit().putBoolean("first_redeem", false).apply();
        return isFirstRedeemOpen;
    }

    /**
     * This flag and each enable flag below default to true, so a feature counts as enabled until
     * false is stored for it.
     */
    public static boolean isMediationEnable() {return preferences.getBoolean("mediation", true);}

    public static void setVungelEnable(boolean isEnable) {preferences.edit().putBoolean("vungel", isEnable).apply();}
    public static boolean isVungelEnable() {return preferences.getBoolean("vungel", true);}

    public static void setFyberVideolEnable(boolean isEnable) {preferences.edit().putBoolean("fyber_video", isEnable).apply();}
    public static boolean isFyberVideoEnable() {return preferences.getBoolean("fyber_video", true);}

    public static void setAdColonyEnable(boolean isEnable) {preferences.edit().putBoolean("adcolony", isEnable).apply();}
    public static boolean isAdColonyEnable() {return preferences.getBoolean("adcolony", true);}

    public static void setAppLovinEnable(boolean isEnable) {preferences.edit().putBoolean("applovin", isEnable).apply();}

    public static boolean isAppNextEnable() {return preferences.getBoolean("appnext", true);}
    public static void setAppNextEnable(boolean isEnable) {preferences.edit().putBoolean("appnext", isEnable).apply();}

    public static boolean isAppLovinEnable() {return preferences.getBoolean("applovin", true);}

    public static boolean isDebug(){
        return preferences.getBoolean("debug", false);
    }

    public static void setDebug(boolean debug) {
        preferences.edit().putBoolean("debug", debug).apply();
    }

    public static boolean isFirstStart() {
        // Clears the flag on the first read, so later starts return false.
        boolean isFirstStart = preferences.getBoolean("first_start", true);
        if(isFirstStart)
            preferences.edit().putBoolean("first_start", false).apply();
        return isFirstStart;
    }

    public static boolean isDailyRewardActive() {
        long dailyTime = getDailyTime();
        // With no stored daily time, the default is the current moment, read before this clock, so
        // the reward is available on first use. Storing a future time through setDailyTime closes
        // it until that moment.
        return new Date().getTime() >= dailyTime;
    }

    public static int getRewardDay() {
        return preferences.getInt("reward_day", 0);
    }

    // Cycles through reward days 0..6
    public static void setNextRewardDay() {
        int rewardDay = getRewardDay();
        rewardDay++;
        // For example, day 6 becomes 7, which wraps back to 0.
        if (rewardDay > 6)
            rewardDay = 0;
        preferences.edit().putInt("reward_day", rewardDay).apply();
    }


}
