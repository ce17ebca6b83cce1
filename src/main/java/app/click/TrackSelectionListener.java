/*
 * Callback interface that receives a selected track's label as a string.
 */
package app.click;

public interface TrackSelectionListener {
    void onTrackSelected(String selectedTrackLabel);
}
