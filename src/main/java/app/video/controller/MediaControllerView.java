package app.video.controller;

/**
 * Has no methods. ScreenSize casts its callback to VideoController.
 */
public interface MediaControllerView {
}
