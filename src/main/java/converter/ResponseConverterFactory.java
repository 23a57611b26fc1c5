package converter;

import com.renrevia.sklad.data.remote.dto.filter.TypeFilterParam;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Writes request parameters whose server form is not their name: a TypeFilterParam goes out as
 * its server value.
 */
public class ResponseConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == TypeFilterParam.class) {
            return value -> ((TypeFilterParam) value).getServerValue();
        }
        return null;
    }
}
