/*
 * Exposes the drawable's arc field as an animatable Float property; get and set ignore their
 * object argument and act on the captured drawable, and each set triggers a redraw.
 */
package progress.drawable;

import android.util.Property;

public class ArcProperty extends Property<CircularProgressDrawable, Float> {

    public final CircularProgressDrawable drawable;

    public ArcProperty(CircularProgressDrawable drawable, Class<Float> type, String name) {
        super(type, name);
        this.drawable = drawable;
    }

    @Override
    public Float get(CircularProgressDrawable object) {
        return this.drawable.arc;
    }

    @Override
    public void set(CircularProgressDrawable object, Float value) {
        this.drawable.arc = value;
        this.drawable.invalidateSelf();
    }
}
