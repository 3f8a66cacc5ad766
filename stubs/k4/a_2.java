// Stand-in for Gson's TypeToken under its shrunk name: new a_2<T>(){}.e() gives the type T.
package k4;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {

    // getType
    public Type e() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
