package app.message;

/**
 * Asks the main screen to restart the app, e.g. after the colour style changed.
 */
public class RestartAppEvent {
}
