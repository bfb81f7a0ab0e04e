package app.video.controller;

/**
 * Has no methods. PlayerGestureListener casts its callback to VideoController.
 */
public interface MediaControllerView {
}
