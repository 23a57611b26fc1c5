package converter;

import android.text.TextUtils;

import app.annotation.ParamName;
import com.renrevia.sklad.data.remote.dto.base.OrDelimiterCollection;
import com.renrevia.sklad.data.remote.dto.filter.TypeFilterParam;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Writes request parameters whose server form is not their name: a TypeFilterParam goes out as
 * its server value, an OrDelimiterCollection as name=a|b with the name its @ParamName gives.
 */
public class ResponseConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == TypeFilterParam.class) {
            return value -> ((TypeFilterParam) value).getServerValue();
        }
        if (type == OrDelimiterCollection.class) {
            String name = "";
            for (Annotation annotation : annotations) {
                if (annotation instanceof ParamName) {
                    name = ((ParamName) annotation).name() + "=";
                }
            }
            String prefix = name;
            return value -> prefix + TextUtils.join("|", ((OrDelimiterCollection) value).getCollection());
        }
        return null;
    }
}
