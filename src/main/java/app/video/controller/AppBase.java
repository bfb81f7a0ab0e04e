/*
 * Subclasses s without adding any members of its own.
 */
package app.video.controller;

import d.h.a.s;

public class AppBase extends s {
}
