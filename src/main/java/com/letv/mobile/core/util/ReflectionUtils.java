package com.letv.mobile.core.util;

import java.lang.reflect.Field;

public final class ReflectionUtils {

    /**
     * Reads a field of the object even when the field is not public.
     */
    public static Object getFieldValue(Field field, Object object) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(object);
    }
}
