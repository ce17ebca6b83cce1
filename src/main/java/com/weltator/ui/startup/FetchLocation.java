/*
 * Holds the last known coordinates, address and country ISO code in static fields shared by the
 * whole process, with plain getters and setters over them. Coordinates read 0.0 and the strings
 * Constant.EMPTY until a setter runs. Nothing synchronizes reads and writes across threads.
 */
package com.weltator.ui.startup;

import com.weltator.sharedpreferences.Constant;

public class FetchLocation {
    public static double lattitute;
    public static double longitude;
    public static String address = Constant.EMPTY, countryISOCode = Constant.EMPTY;

    public static String getCountryISOCode() {
        return countryISOCode;
    }

    public static void setCountryISOCode(String countryISOCode) {
        FetchLocation.countryISOCode = countryISOCode;
    }

    public static String getAddress() {
        return address;
    }

    public static void setAddress(String address) {
        FetchLocation.address = address;
    }

    public static double getLattitute() {
        return lattitute;
    }

    public static void setLattitute(double lattitute) {
        FetchLocation.lattitute = lattitute;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double longitude) {
        FetchLocation.longitude = longitude;
    }
}
