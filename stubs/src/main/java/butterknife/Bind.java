// Stand-in for ButterKnife 7's @Bind field annotation (butterknife.Bind, absent from ButterKnife 8.8.1 which the
// project uses otherwise). Only ButtonDefineFragment carries it; ButterKnife 8 neither processes nor reads it.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
