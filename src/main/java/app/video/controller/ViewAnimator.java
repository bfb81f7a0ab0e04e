package app.video.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides or fades one view. A Builder chain starts by itself on the next turn of the main looper,
 * once its callers have set it up: every view of the chain animates at the same time, onStart
 * runs as they begin and onStop once the last one has ended.
 */
public class ViewAnimator {
    public View view;
    public float[] translationY;
    public float[] alpha;
    /**
     * Milliseconds; 300 unless duration is set.
     */
    public long duration = 300L;

    public ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator of(View view) {
        return new ViewAnimator(view);
    }

    public Builder animate() {
        return new Builder(this);
    }

    /**
     * With a single value the view moves from where it stands now.
     */
    public void translateTo(float y) {
        translationY = new float[]{y};
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    // Of two values the first is where the view starts; the last is where it ends.
    public void start(Runnable endAction) {
        ViewPropertyAnimator animator = view.animate().setDuration(duration);
        if (translationY != null) {
            if (translationY.length > 1) {
                view.setTranslationY(translationY[0]);
            }
            animator.translationY(translationY[translationY.length - 1]);
        }
        if (alpha != null) {
            if (alpha.length > 1) {
                view.setAlpha(alpha[0]);
            }
            animator.alpha(alpha[alpha.length - 1]);
        }
        // withEndAction runs only when the animation ends normally; a cancelled animation does not
        // count down its chain.
        animator.withEndAction(endAction).start();
    }

    public static class Builder {
        public ViewAnimator animator;
        public Runnable onStart;
        public Runnable onStop;
        public List<Builder> chain;

        public Builder(ViewAnimator animator) {
            this(animator, new ArrayList<>());
            // The post runs after the current call chain returns, so every then() and setter of
            // the same turn is already in the list. Only this constructor posts.
            new Handler(Looper.getMainLooper()).post(this::startChain);
        }

        /**
         * All builders of one chain share this list, so one startChain starts them all.
         */
        public Builder(ViewAnimator animator, List<Builder> chain) {
            this.animator = animator;
            this.chain = chain;
            chain.add(this);
        }

        public Builder translationY(float... values) {
            animator.translationY = values;
            return this;
        }

        public Builder alpha(float... values) {
            animator.alpha = values;
            return this;
        }

        public Builder duration(long duration) {
            animator.setDuration(duration);
            return this;
        }

        /**
         * The new builder posts nothing; the first builder's post starts it with the rest.
         */
        public Builder then(View view) {
            return new Builder(new ViewAnimator(view), chain);
        }

        public Builder onEnd(Runnable action) {
            onStop = action;
            return this;
        }

        /**
         * Every onStart runs before any animation begins.
         */
        public void startChain() {
            for (Builder builder : chain) {
                if (builder.onStart != null) {
                    builder.onStart.run();
                }
            }
            // An array so the end actions can count down together. With 3 views the count goes 2,
            // 1, then 0, and only that last end runs every onStop.
            final int[] running = {chain.size()};
            for (Builder builder : chain) {
                builder.animator.start(() -> {
                    if (--running[0] > 0) {
                        return;
                    }
                    for (Builder ended : chain) {
                        if (ended.onStop != null) {
                            ended.onStop.run();
                        }
                    }
                });
            }
        }
    }
}
