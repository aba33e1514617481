package app.message;

/**
 * Posted by the launcher once the ad config is loaded; the App then starts the ad SDK.
 */
public class SplashReadyEvent {
}
