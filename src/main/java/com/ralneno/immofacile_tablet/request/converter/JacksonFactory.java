/*
 * Jackson-backed Retrofit converter factory built around one shared ObjectMapper. Responses are
 * read with a reader made for the declared return type. When a body is not valid JSON, the parse
 * error is rethrown with the service method's HTTP annotation attached as its request payload, so
 * the failure names the endpoint. Request bodies are handed to Retrofit's stock Jackson converter,
 * built on the same mapper.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.util.RequestPayload;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.OPTIONS;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public class JacksonFactory extends Converter.Factory {

    private final ObjectMapper mapper;

    public JacksonFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Nullable
    @GET
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        // The reader is built once, when Retrofit requests this converter for a method, and the
        // lambda reuses it for every response of that method.
        final ObjectReader reader = mapper.readerFor(javaType);
        return (Converter<ResponseBody, Object>) body -> {
            try {
                return reader.readValue(body.charStream());
            } catch (JsonParseException e) { //on complète la description du parse exception pour avoir la requête
                String request = null;
                // Every annotation is checked, so if several HTTP-method annotations were present,
                // the last one wins. Its toString text becomes the payload attached to the error.
                for (Annotation annotation : annotations) {
                    if (annotation.annotationType() == GET.class) {
                        request = annotation.toString();
                    }
                    if (annotation.annotationType() == POST.class) {
                        request = annotation.toString();
                    }
                    if (annotation.annotationType() == PUT.class) {
                        request = annotation.toString();
                    }
                    if (annotation.annotationType() == DELETE.class) {
                        request = annotation.toString();
                    }
                    if (annotation.annotationType() == PATCH.class) {
                        request = annotation.toString();
                    }
                    if (annotation.annotationType() == OPTIONS.class) {
                        request = annotation.toString();
                    }
                }
                if(request != null) {
                    // Only JsonParseException is enriched here. Other I/O or mapping errors pass
                    // through unchanged, and so does a parse error when no HTTP annotation was
                    // found.
                    throw e.withRequestPayload(new RequestPayload(request));
                } else throw e;
            } finally {
                // The body is closed after a successful read and on every failure path.
                body.close();
            }
        };
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // A new stock Jackson factory is created on every call, wrapping the same mapper.
        return JacksonConverterFactory.create(mapper).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

}
