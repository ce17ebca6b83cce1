// Stand-in for the Vidgyor player SDK (not served by any registry): only what the app calls.
package com.vidgyor.livemidroll.vidgyorPlayerManager;

/** Vidgyor's player state holder. The stand-in never casts, so there is nothing to stop. */
public class VidgyorStatusInit {
    public static void stopCasting() {
    }
}
