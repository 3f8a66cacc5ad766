// Stand-in for Gson under its shrunk name: hands on to Gson.
package e4;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class e_2 {

    private final Gson gson = new Gson();

    // fromJson
    public <T> T i(String json, Type type) {
        return gson.fromJson(json, type);
    }

    // toJson
    public String q(Object object) {
        return gson.toJson(object);
    }
}
