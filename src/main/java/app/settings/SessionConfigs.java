/*
 * Immutable value that holds five nullable session settings, with equals, hashCode and toString
 * built over all of them.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;
    public final Double samplingRate;
    public final Boolean sessionEnabled;
    public final Integer restartTimeout;

    /**
     * The arguments come in the order enabled flag, sampling rate, restart timeout, cache
     * duration, cache update time, which differs from the order the fields are declared in.
     */
    public SessionConfigs(Boolean bool, Double d, Integer num, Integer num2, Long l) {
        this.sessionEnabled = bool;
        this.samplingRate = d;
        this.restartTimeout = num;
        this.cacheDuration = num2;
        this.cacheUpdatedTime = l;
    }

    /**
     * Returns true for the same instance, false for any non-SessionConfigs, and otherwise compares
     * all five fields with Intrinsics.areEqual, so two nulls count as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SessionConfigs)) {
                return false;
            }
            SessionConfigs sessionConfigs = (SessionConfigs) obj;
            if (!Intrinsics.areEqual(this.sessionEnabled, sessionConfigs.sessionEnabled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.samplingRate, sessionConfigs.samplingRate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.restartTimeout, sessionConfigs.restartTimeout)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cacheDuration, sessionConfigs.cacheDuration)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null field counts as 0, and the running sum is multiplied by 31 before each next field.
     * Example: sessionEnabled true (hash 1231) with the other four null gives 1231 times 31 to the
     * fourth power, which is 1136854351 and still fits in an int.
     */
    public int hashCode() {
        Boolean bool = this.sessionEnabled;
        int iHashCode = 0;
        int iHashCode2 = (bool == null ? 0 : bool.hashCode()) * 31;
        Double d = this.samplingRate;
        int iHashCode3 = (iHashCode2 + (d == null ? 0 : d.hashCode())) * 31;
        Integer num = this.restartTimeout;
        int iHashCode4 = (iHashCode3 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.cacheDuration;
        int iHashCode5 = (iHashCode4 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Long l = this.cacheUpdatedTime;
        if (l != null) {
            iHashCode = l.hashCode();
        }
        return iHashCode5 + iHashCode;
    }

    /**
     * The labels sessionSamplingRate and sessionRestartTimeout do not match the field names
     * samplingRate and restartTimeout.
     */
    public String toString() {
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.samplingRate + ", sessionRestartTimeout=" + this.restartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ")";
    }
}
