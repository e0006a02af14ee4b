/*
 * Retrofit converter factory that picks a hand-written converter for each service method. Request
 * bodies are matched on the declared parameter type, and response bodies on a marker annotation
 * placed on the method. In both cases it returns null when nothing matches. Retrofit then moves on
 * to the next registered factory, so this factory only takes over the types and annotations it
 * knows.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.request.converter.annotation.AdminsClientResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.IdResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.LockedMenuResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.MandatoryCritaryResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.MenuResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.ProductResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.QuickSearchResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.SitesClientResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.SitesResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.StringBoolResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.StringResult;
import com.ralneno.immofacile_tablet.view.ActionView;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CraftFactory extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Matching is a substring test on the type's string form, so a parameterized type whose
        // text contains one of these class names also matches. The checks run top to bottom and
        // the first hit wins.
        String requestType = type.toString();

        if(requestType.contains(CustomerSearchCriteria.class.getName())) {
            // Each match returns a new converter instance. Retrofit asks for converters per
            // service method, so that is how often these are created.
            return new CustomerSCConverter();
        }
        if(requestType.contains(ProductSearchCriteria.class.getName())) {
            return new ProductSCConverter();
        }
        if(requestType.contains(BAL.class.getName())) {
            return new BALConverter();
        }
        if(requestType.contains(ActionView.UpdateAction.class.getName())) {
            return new UpdateNotificationConverter();
        }
        if(requestType.contains(Bien.class.getName())) {
            return new BienConverter();
        }
        if(requestType.contains(PdfEntity.class.getName())) {
            return new PdfConverter();
        }

        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations are scanned in declaration order, and the first recognized marker decides
        // the converter. The declared return type is not looked at, so the marker must agree with
        // what the method returns.
        for (Annotation annotation : annotations) {
            if(annotation.annotationType() == StringResult.class) {
                return new StringConverter();
            }

            if(annotation.annotationType() == ProductResult.class) {
                return new CreateProductConverter();
            }

            if(annotation.annotationType() == StringBoolResult.class) {
                return new StringBoolConverter();
            }

            if(annotation.annotationType() == MandatoryCritaryResult.class) {
                return new MandatoryCritaryConverter();
            }

            if(annotation.annotationType() == SitesResult.class) {
                return new SitesConverter();
            }

            if(annotation.annotationType() == MenuResult.class) {
                return new MenuConverter();
            }

            if(annotation.annotationType() == LockedMenuResult.class) {
                return new LockedMenuConverter();
            }

            if(annotation.annotationType() == QuickSearchResult.class) {
                return new QuickSearchConverter();
            }

            if(annotation.annotationType() == SitesClientResult.class) {
                return new SitesClientConverter();
            }

            if(annotation.annotationType() == AdminsClientResult.class) {
                return new AdminsClientConverter();
            }

            if(annotation.annotationType() == IdResult.class) {
                return new IdConverter();
            }

        }
        // With no marker annotation, returning null leaves the response to factories registered
        // after this one.
        return null;
    }
}
