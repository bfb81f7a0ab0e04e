// Stand-in for the native-templates NativeTemplateStyle: a is the main background colour.
package d.d.b.a.a;

import android.graphics.drawable.ColorDrawable;

public class a {
    public ColorDrawable a;
}
