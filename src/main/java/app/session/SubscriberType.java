/*
 * Three subscriber kinds; ContinuationImpl holds one of them across suspension.
 */
package app.session;

public enum SubscriberType {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
