package id.co.privelor.android.data.kurioapi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Reads and writes a type annotated with {@link AutoGson} as its AutoValue implementation, which
 * AutoValue names AutoValue_Name (AutoValue_Outer_Inner for a nested type) in the same package.
 */
final class AutoGsonAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isAnnotationPresent(AutoGson.class)) {
            return null;
        }
        String name = rawType.getName();
        int packageEnd = name.lastIndexOf('.') + 1;
        String autoValueName = name.substring(0, packageEnd) + "AutoValue_"
                + name.substring(packageEnd).replace('$', '_');
        try {
            return (TypeAdapter<T>) gson.getAdapter(Class.forName(autoValueName));
        } catch (ClassNotFoundException e) {
            throw new JsonParseException("No AutoValue class " + autoValueName + " for " + name, e);
        }
    }
}
