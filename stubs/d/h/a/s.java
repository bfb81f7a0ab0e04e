// Stand-in for an unidentified library base class under its short name; the code only extends it
// (app.video.controller.AppBase) and calls no member on it.
package d.h.a;

public class s {
}
