package app.ui.res;

/**
 * Defines the shape of a screen.
 */
public enum ScreenShape {

    /**
     * Portrait.
     */
    PORTRAIT,

    /**
     * Landscape.
     */
    LANDSCAPE,

    /**
     * Square.
     */
    SQUARE

}
