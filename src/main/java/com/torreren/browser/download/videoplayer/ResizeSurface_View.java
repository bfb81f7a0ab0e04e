/*
 * Sizes a SurfaceView to show a video in one of the modes "Stretch", "Fit Screen" or "100%". The
 * layout width and height come from the screen's orientation and pixel size, the area the caller
 * offers, and the video's own dimensions. resize computes the size, writes it into the existing
 * layout params, fixes the surface buffer to the video's size and shows the view.
 * computeAspectRatio supplies the ratio that resize divides and multiplies by. The size fields
 * start at -1 and are only read through their getters.
 */
package com.torreren.browser.download.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class ResizeSurface_View extends SurfaceView {
    public int maxHeight = -1;
    public int maxWidth = -1;
    public int minHeight = -1;
    public int minWidth = -1;
    public int zoomPercentage = -1;

    public ResizeSurface_View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public int getZoomPercentage() {
        return this.zoomPercentage;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public int getMinWidth() {
        return this.minWidth;
    }

    public int getMinHeight() {
        return this.minHeight;
    }

    /**
     * availableWidth and availableHeight bound only the "Fit Screen" and portrait "100%" paths,
     * while the other modes use the full screen pixels. The view must already have layout params,
     * because they are fetched and changed in place.
     */
    public void resize(float availableWidth, float availableHeight, int videoWidth, int videoHeight, String mode) {
        String scaleMode = mode;
        String zoomMode;
        // "100%" is laid out like "Fit Screen" first and shrunk afterwards
        if (mode == "100%") {
            zoomMode = "100%";
            scaleMode = "Fit Screen";
        } else {
            zoomMode = null;
        }
        int height;
        int width;
        // A zero or negative video dimension skips all sizing and gives a 0 by 0 view, which is
        // still made visible.
        if (videoWidth > 0 && videoHeight > 0) {
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            int margin = (int) (getContext().getResources().getDisplayMetrics().density * 0.0F);
            // In portrait this is width over height and in landscape height over width, so
            // branches of the same shape multiply or divide differently per orientation.
            float aspectRatio = computeAspectRatio(videoWidth, videoHeight);
            if (scaleMode == "Stretch") {
                height = heightPixels;
                width = widthPixels;
            } else {
                float scaled;
                if (widthPixels < heightPixels) {
                    float fitted;
                    if (videoWidth > videoHeight) {
                        // Example: a portrait 1080x1920 screen, a 1920x1080 video and 1080x1700
                        // available give a ratio of 1.778 and a fitted height of 607.5, so the
                        // view is 1080 wide and 607 high.
                        if (scaleMode == "Fit Screen") {
                            fitted = availableWidth / aspectRatio;
                            if (fitted > availableHeight) {
                                height = (int) availableHeight;
                                scaled = availableHeight * aspectRatio;
                                width = (int) scaled;
                            } else {
                                height = (int) fitted;
                                width = (int) availableWidth;
                            }
                        } else {
                            // Non-fit modes fill the screen height and let the width follow the
                            // ratio, which can exceed the screen width.
                            scaled = heightPixels * aspectRatio;
                            height = heightPixels;
                            width = (int) scaled;
                        }
                    } else if (videoWidth > videoHeight) {
                        width = 0;
                        height = 0;
                    } else if (scaleMode == "Fit Screen") {
                        scaled = availableHeight * aspectRatio;
                        if (scaled > availableWidth) {
                            fitted = availableWidth / aspectRatio;
                            height = (int) fitted;
                            width = (int) availableWidth;
                        } else {
                            height = (int) availableHeight;
                            width = (int) scaled;
                        }
                    } else {
                        scaled = heightPixels * aspectRatio;
                        height = heightPixels;
                        width = (int) scaled;
                    }
                } else if (widthPixels > heightPixels) {
                    if (videoWidth > videoHeight) {
                        // Here the ratio is height over width, so this is the height the video
                        // would need at full screen width.
                        float fitted = widthPixels * aspectRatio;
                        height = (int) fitted;
                        int overflow = heightPixels - height;
                        if (scaleMode != "Fit Screen") {
                            double sign = overflow < 0 ? -1 : 1;
                            // The sign makes the added term positive when overflow is negative.
                            // For example, a 1920x1080 screen with a 1920x1200 video gives fitted
                            // 1200 and overflow -120, so the height is 1380 and the width 2208.
                            height = (int) (sign * 1.5 * overflow + height);
                            scaled = height / aspectRatio;
                            width = (int) scaled;
                        } else if (!(fitted <= videoHeight)) {
                            if (height < heightPixels) {
                                width = widthPixels;
                            } else {
                                width = widthPixels + overflow;
                                height = (int) (overflow * 1.5 + height);
                            }
                        } else {
                            height = heightPixels - margin;
                            scaled = height / aspectRatio;
                            width = (int) scaled;
                        }
                    } else if (videoWidth >= videoHeight) {
                        height = heightPixels - margin;
                        width = height;
                    } else if (scaleMode != "Fit Screen") {
                        height = (int) (widthPixels * aspectRatio);
                        width = widthPixels;
                    } else {
                        height = heightPixels - margin;
                        scaled = height / aspectRatio;
                        width = (int) scaled;
                    }
                } else {
                    width = 0;
                    height = 0;
                }
            }
            // "100%" starts from the "Fit Screen" size. Landscape screens halve one side and
            // rederive the other, while portrait screens take two thirds of the available side.
            if (zoomMode == "100%") {
                if (videoWidth > videoHeight) {
                    float scaled;
                    if (widthPixels > heightPixels) {
                        width /= 2;
                        scaled = width * aspectRatio;
                    } else {
                        width = (int) (availableWidth / 1.5);
                        scaled = width / aspectRatio;
                    }
                    height = (int) scaled;
                } else {
                    float scaled;
                    if (widthPixels > heightPixels) {
                        height /= 2;
                        scaled = height / aspectRatio;
                    } else {
                        height = (int) (availableHeight / 1.5);
                        scaled = height * aspectRatio;
                    }
                    width = (int) scaled;
                }
            }
        } else {
            width = 0;
            height = 0;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        setLayoutParams(layoutParams);
        // The buffer keeps the video's pixel size while the layout size scales it on screen.
        getHolder().setFixedSize(videoWidth, videoHeight);
        setVisibility(VISIBLE);
    }

    public final float computeAspectRatio(int width, int height) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // At least one int is cast before dividing so the fraction is kept. A zero dimension would
        // give infinity or NaN, and resize calls this only after checking that both dimensions are
        // positive.
        return displayMetrics.widthPixels < displayMetrics.heightPixels ? (float) width / height : (float) height / width;
    }
}
