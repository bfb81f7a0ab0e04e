/*
 * Exposes the drawable's angle field as an animatable Float property; get and set ignore their
 * object argument and always act on the drawable given to the constructor, and each set redraws
 * it.
 */
package progress.drawable;

import android.util.Property;

public class AngleProperty extends Property<CircularProgressDrawable, Float> {

    public final CircularProgressDrawable drawable;

    public AngleProperty(CircularProgressDrawable drawable, Class<Float> type, String name) {
        super(type, name);
        this.drawable = drawable;
    }

    @Override
    public Float get(CircularProgressDrawable object) {
        return this.drawable.angle;
    }

    @Override
    public void set(CircularProgressDrawable object, Float value) {
        // The value is unboxed here, so a null value throws instead of being stored.
        this.drawable.angle = value;
        this.drawable.invalidateSelf();
    }
}
